package oracle.dss.dataView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;

import oracle.dss.pagingControl.ViewPagingControl;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;

/**
 * The Swing base of the views (Graph, Gauge): a panel, laid out as a BorderLayout with the
 * view's body in the centre and its paging control above or below it. It holds what the views
 * share: the model (data source, DataDirector, DataAccess) and controller, the property change
 * listeners, the locale and resource bundle, the error handler, the print titles, the paging
 * control, the metadata label types and the override modes.
 * <p>
 * Its constructor creates the titles, the token substitution and the paging control
 * (createPagingControl, hidden), and sets the default locale; m_bSuperCalled is true once it has
 * run.
 */
public abstract class Dataview extends JPanel
    implements DataviewCommon, DataviewAttributes, ThickDataview
{
    private static final long serialVersionUID = 1L;

    /**
     * The order matters. The titles must exist before setLocale, which passes the locale on to
     * them. The paging control must exist before setPagingControlVisible, which does nothing
     * without one. m_bSuperCalled is set last, so it is true only once every step has run.
     */
    public Dataview()
    {
        // Instance fields such as boundSupport are assigned only after this super call returns.
        // Any overridden method the JPanel constructor runs sees them null, hence the null checks
        // in the listener methods.
        super(new BorderLayout());
        setName(DataviewDefaultValues.getName());
        m_title = new Title(this);
        m_subtitle = new Subtitle(this);
        m_footnote = new Footnote(this);
        setLocale(Locale.getDefault());
        createPagingControl();
        setPagingControlVisible(DataviewDefaultValues.isPagingControlVisible());
        m_bSuperCalled = true;
    }

    // Common part, model and controller

    /** Sets the common logic of the view (CommonGraph, CommonGauge), which the managers notify. */
    public void setCommonDataview(DataviewCommon common)
    {
        m_common = common;
    }

    public DataviewCommon getDataviewCommon()
    {
        return m_common;
    }

    /**
     * Forwards to the common part unless the view is its own common part. A Dataview is a
     * DataviewCommon, so forwarding to itself would recurse without end.
     */
    public void metadataStyleChanged()
    {
        if (m_common != null && m_common != this)
            m_common.metadataStyleChanged();
        repaint();
    }

    public void dataFormatChanged()
    {
        if (m_common != null && m_common != this)
            m_common.dataFormatChanged();
        repaint();
    }

    public DataviewModel getModel()
    {
        return m_model;
    }

    /** Installs the model; setDataSource and setDataDirector go through it. */
    public void setModel(DataviewModel model)
    {
        DataviewModel old = m_model;
        m_model = model;
        firePropertyChange(this, "Model", old, model);
    }

    public Object getController()
    {
        return m_controller;
    }

    public void setController(Object controller)
    {
        Object old = m_controller;
        m_controller = controller;
        firePropertyChange(this, "Controller", old, controller);
    }

    // Data

    /**
     * Hands the data source to the model, which makes the DataDirector and DataAccess, and to the
     * paging control, which pages it.
     */
    public void setDataSource(DataSource dataSource)
    {
        // Needs a model, since m_model is read without a null check, also after cleanUp clears it.
        // The old source is read before the model takes the new one, so the event carries the
        // previous source.
        DataSource old = m_model.getDataSource();
        // A view without a paging control hands the source only to the model.
        if (pagingControl != null)
            pagingControl.setDataSource(dataSource);
        m_model.setDataSource(dataSource);
        firePropertyChange(this, "DataSource", old, dataSource);
    }

    public void setDataDirector(DataDirector dataDirector)
    {
        // Needs a model. Unlike setDataSource, this fires no property change.
        m_model.setDataDirector(dataDirector);
    }

    /** True while the view has no data to show (no model, or the model has no DataAccess). */
    public boolean isDataUnavailable()
    {
        return m_model == null || m_model.getDataAccess() == null;
    }

    /** The data changed (e.g. another page): the page items and the view are refreshed. */
    public void modelDataChanged(DataChangedEvent e)
    {
        updatePageItems();
        refreshData();
    }

    /** New data is available: the page items and the view are refreshed. */
    public void modelDataAvailable(DataAvailableEvent e)
    {
        updatePageItems();
        refreshData();
    }

    /** Data that was being fetched has arrived: the view is drawn again. */
    public void modelWaitDataAvailable(WaitDataAvailableEvent e)
    {
        repaint();
    }

    /** Reloads the view's data from the model and draws it again. */
    protected abstract void refreshData();

    public boolean isDrillingEnabled()
    {
        // With no model, the locally kept value answers, so a value set before any model exists is
        // still reported. setModel does not pass the local value on to the new model.
        return m_model != null ? m_model.isDrillingEnabled() : m_drillingEnabled;
    }

    /** Drilling is a setting of the model once there is one. */
    public void setDrillingEnabled(boolean enabled)
    {
        // The old value is read before either store changes, for the event.
        boolean old = isDrillingEnabled();
        m_drillingEnabled = enabled;
        if (m_model != null)
            m_model.setDrillingEnabled(enabled);
        firePropertyChange(this, "DrillingEnabled", Boolean.valueOf(old), Boolean.valueOf(enabled));
    }

    // Sub-components

    /**
     * Registers a part of the view (its body panel or engine, its paging control); the view
     * passes its locale and enabled state on to the parts that are components. Null is skipped.
     */
    public void addSubcomponent(Object part)
    {
        // Duplicates (by equals) are not added twice, so setEnabled and setLocale reach each part
        // once.
        if (part != null && !m_subcomponents.contains(part))
            m_subcomponents.addElement(part);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Parts that are not Components are kept but skipped here.
        for (Object part : m_subcomponents)
        {
            if (part instanceof Component)
                ((Component) part).setEnabled(enabled);
        }
    }

    /** Swing view: drawn in this process. */
    public boolean isJavaComponent()
    {
        return true;
    }

    /**
     * An offscreen image of the given size. A view that is not on screen has no peer to make
     * one, so it gets a BufferedImage; null only for an empty size.
     */
    public Image createImage(int width, int height)
    {
        // Component.createImage returns null while the view is not displayable (it has no peer).
        Image img = super.createImage(width, height);
        // The size check is needed because BufferedImage throws IllegalArgumentException for a
        // width or height of 0 or less. An empty size therefore still returns null.
        if (img == null && width > 0 && height > 0)
            img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        return img;
    }

    /** Drops the listeners and the parts of the view. */
    public void cleanUp()
    {
        // Only the listeners held by boundSupport are dropped; those also registered on the
        // Component's own list stay there. getPropertyChangeListeners returns an array, so
        // removing inside the loop does not disturb the iteration.
        for (PropertyChangeListener l : boundSupport.getPropertyChangeListeners())
            boundSupport.removePropertyChangeListener(l);
        m_subcomponents.removeAllElements();
        removeAll();
        // After this, isDataUnavailable reports true, and setDataSource and setDataDirector need
        // setModel first.
        m_common = null;
        m_model = null;
        m_controller = null;
    }

    // Paging control

    /** Creates the paging control; called once by the constructor. */
    protected void createPagingControl()
    {
        // Runs from the Dataview constructor, so an override in a subclass runs before the
        // subclass's own fields are initialised.
        pagingControl = new ViewPagingControl(this);
    }

    public ViewPagingControl getPagingControl()
    {
        return pagingControl;
    }

    /** Places the paging control above (0) or below (1) the view's body. */
    public void positionPagingControl(int position)
    {
        // The position is kept even with no paging control, so getPagingControlPosition reports
        // it.
        m_pagingControlPosition = position;
        if (pagingControl != null)
        {
            // The control is taken out and placed again, so it sits in one border slot only. Any
            // value but 1 puts it above (NORTH).
            remove(pagingControl);
            add(pagingControl, position == 1 ? BorderLayout.SOUTH : BorderLayout.NORTH);
            // Lays the panel out again with the moved control.
            revalidate();
        }
    }

    public int getPagingControlPosition()
    {
        return m_pagingControlPosition;
    }

    public void setPagingControlPosition(int position)
    {
        // The old value is read before positionPagingControl overwrites it.
        int old = m_pagingControlPosition;
        positionPagingControl(position);
        firePropertyChange(this, "PagingControlPosition", Integer.valueOf(old), Integer.valueOf(position));
    }

    public boolean isPagingControlVisible()
    {
        // False when there is no paging control.
        return pagingControl != null && pagingControl.isVisible();
    }

    public void setPagingControlVisible(boolean visible)
    {
        // Without a paging control the call does nothing, and isPagingControlVisible stays false.
        if (pagingControl != null)
        {
            pagingControl.setVisible(visible);
            revalidate();
        }
    }

    public int getHTMLPagingControlWidth()
    {
        return m_htmlPagingControlWidth;
    }

    public void setHTMLPagingControlWidth(int width)
    {
        m_htmlPagingControlWidth = width;
    }

    public boolean isHTMLPagingControlAutosubmit()
    {
        return m_htmlPagingControlAutosubmit;
    }

    public void setHTMLPagingControlAutosubmit(boolean autosubmit)
    {
        m_htmlPagingControlAutosubmit = autosubmit;
    }

    /** The name of the view part with a component ID (page item, titles), null for others. */
    public String getNameFromID(int id)
    {
        // Footnote passes 8 to BaseTitle, so case 8 answers with its name. Any ID not listed gives
        // null.
        switch (id)
        {
            case 4:
                return "PageItem";
            case 6:
                return m_title.getComponentName();
            case 7:
                return m_subtitle.getComponentName();
            case 8:
                return m_footnote.getComponentName();
            default:
                return null;
        }
    }

    // Names

    public String getLocalName()
    {
        return m_localName;
    }

    public void setLocalName(String localName)
    {
        m_localName = localName;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    // Metadata label types

    public String getLayerMetadataLabelType(int edge)
    {
        // edge indexes a three-entry array, so only 0 to 2 are valid; other values throw
        // ArrayIndexOutOfBoundsException.
        return m_layerLabelTypes[edge];
    }

    public void setLayerMetadataLabelType(int edge, String type)
    {
        // A null type throws NullPointerException. An unchanged type is a no-op, so the page items
        // are refreshed only on a real change.
        if (!type.equals(m_layerLabelTypes[edge]))
        {
            m_layerLabelTypes[edge] = type;
            metadataLabelTypeChanged();
        }
    }

    public String getMemberMetadataLabelType(int edge)
    {
        return m_memberLabelTypes[edge];
    }

    public void setMemberMetadataLabelType(int edge, String type)
    {
        if (!type.equals(m_memberLabelTypes[edge]))
        {
            m_memberLabelTypes[edge] = type;
            metadataLabelTypeChanged();
        }
    }

    /** A label type changed: the page items show the new labels. */
    protected void metadataLabelTypeChanged()
    {
        updatePageItems();
    }

    /** Whether the data supplies member labels of a type ("label", "shortName", "value" ...). */
    public boolean isMemberMetadataLabelTypeSupported(String type)
    {
        // Only an explicit false from a setter counts, so a type never recorded is reported as
        // supported. Member and layer types share one map and are told apart by their names, e.g.
        // "mediumName" and "dimMediumName".
        return !Boolean.FALSE.equals(m_supported.get(type));
    }

    /** Whether the data supplies layer labels of a type ("layerLabel", "layerName" ...). */
    public boolean isLayerMetadataLabelTypeSupported(String type)
    {
        return !Boolean.FALSE.equals(m_supported.get(type));
    }

    public boolean isDataUnformattedSupported()
    {
        return !Boolean.FALSE.equals(m_supported.get("unformatted"));
    }

    /** Whether the data's layers may carry a "viewStyle" (ViewStyleHandle). */
    public boolean isLayerMetaViewStyleSupported()
    {
        return !Boolean.FALSE.equals(m_supported.get("layerViewStyle"));
    }

    /** Whether the data's members may carry a "viewStyle" (ViewStyleHandle). */
    public boolean isMetadataViewStyleSupported()
    {
        return !Boolean.FALSE.equals(m_supported.get("viewStyle"));
    }

    protected void setDataUnformattedSupported(boolean supported)
    {
        m_supported.put("unformatted", Boolean.valueOf(supported));
    }

    protected void setMetadataLongLabelSupported(boolean supported)
    {
        _setLabelSupported("label", supported, false);
    }

    protected void setMetadataMediumLabelSupported(boolean supported)
    {
        _setLabelSupported("mediumName", supported, false);
    }

    protected void setMetadataShortLabelSupported(boolean supported)
    {
        _setLabelSupported("shortName", supported, false);
    }

    protected void setMetadataValueSupported(boolean supported)
    {
        _setLabelSupported("value", supported, false);
    }

    protected void setLayerMetaLongLabelSupported(boolean supported)
    {
        _setLabelSupported("layerLabel", supported, true);
    }

    protected void setLayerMetaMediumLabelSupported(boolean supported)
    {
        _setLabelSupported("dimMediumName", supported, true);
    }

    protected void setLayerMetaShortLabelSupported(boolean supported)
    {
        _setLabelSupported("dimShortName", supported, true);
    }

    protected void setLayerMetaNameSupported(boolean supported)
    {
        _setLabelSupported("layerName", supported, true);
    }

    // An edge whose label type is no longer supported falls back to the long label.
    private void _setLabelSupported(String type, boolean supported, boolean layer)
    {
        // The answer is stored before the edges are checked, so the is...Supported methods already
        // report it when metadataLabelTypeChanged runs.
        m_supported.put(type, Boolean.valueOf(supported));
        // Marking a type supported changes no edge; edges moved earlier to the fallback stay
        // there.
        if (supported)
            return;
        String[] types = layer ? m_layerLabelTypes : m_memberLabelTypes;
        // The fallback is the default of edge 0 ("layerLabel" or "label"), which is the same for
        // every edge.
        String fallback = layer ? DataviewDefaultValues.getLayerMetadataLabelType(0)
                                : DataviewDefaultValues.getMemberMetadataLabelType(0);
        boolean changed = false;
        for (int i = 0; i < types.length; i++)
        {
            // When the fallback itself is made unsupported, edges keep it, since there is nothing
            // to fall back to. Example: member edges {"shortName", "label", "shortName"} with
            // "shortName" made unsupported become {"label", "label", "label"}.
            if (types[i].equals(type) && !type.equals(fallback))
            {
                types[i] = fallback;
                changed = true;
            }
        }
        // The page items are refreshed once however many edges changed, and not at all when no
        // edge used the type.
        if (changed)
            metadataLabelTypeChanged();
    }

    // Error handler, locale, messages

    public ErrorHandler getErrorHandler()
    {
        return m_errorHandler;
    }

    /** Reports go to eh from now on; null restores the default handler. */
    public void addErrorHandler(ErrorHandler eh)
    {
        // A single handler is held: a new one replaces the old rather than being added beside it.
        m_errorHandler = eh == null ? new DefaultErrorHandler() : eh;
    }

    public void removeErrorHandler()
    {
        m_errorHandler = new DefaultErrorHandler();
    }

    /**
     * Sets the locale of the view: its messages (DataviewBundle), its token substitution, its
     * titles and its parts that are components follow it.
     */
    public void setLocale(Locale locale)
    {
        super.setLocale(locale);
        // getBundle throws MissingResourceException when no bundle for BUNDLE exists at all. For a
        // locale without its own bundle, ResourceBundle's fallback rules apply.
        m_bundle = ResourceBundle.getBundle(BUNDLE, locale);
        // A new TokenSubstitution is made for each locale.
        m_tokenSubstitution = new TokenSubstitution(locale);
        // The titles must already exist; the constructor creates them before its first setLocale.
        m_title.setLocale(locale);
        m_subtitle.setLocale(locale);
        m_footnote.setLocale(locale);
        for (Object part : m_subcomponents)
        {
            if (part instanceof Component)
                ((Component) part).setLocale(locale);
        }
    }

    /** The view's message for a key in the locale of the view; the key itself when missing. */
    public String getIntlString(String key)
    {
        try
        {
            // m_bundle is set by the constructor's setLocale, so after construction it is never
            // null here.
            return m_bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            // The missing key is logged on every call and returned as the text, so a missing entry
            // shows as its key.
            getErrorHandler().log("missing resource " + key, getClass().getName(), "getIntlString");
            return key;
        }
    }

    /** Replaces the tokens (date, time, page) in the titles' texts. */
    public TokenSubstitution getTokenSubstitution()
    {
        return m_tokenSubstitution;
    }

    // Titles

    public BaseTitle getDataviewTitle()
    {
        return m_title;
    }

    public BaseTitle getDataviewSubtitle()
    {
        return m_subtitle;
    }

    public BaseTitle getDataviewFootnote()
    {
        return m_footnote;
    }

    // Override modes

    /** While on, settings changed count as user overrides (saved in the XML). */
    public boolean isUserOverrideMode()
    {
        return m_userOverrideMode;
    }

    public void setUserOverrideMode(boolean on)
    {
        m_userOverrideMode = on;
    }

    /** While on, settings changed count as style overrides. */
    public boolean isStyleOverrideMode()
    {
        return m_styleOverrideMode;
    }

    public void setStyleOverrideMode(boolean on)
    {
        m_styleOverrideMode = on;
    }

    // Property change listeners: the view's own properties are fired through boundSupport.

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        super.addPropertyChangeListener(l);
        // boundSupport is null only while the JPanel constructor runs; a listener added then goes
        // to the Component's list only. Otherwise listeners join both lists. Swing's own changes
        // (name, locale) come through the Component's list, and the view's own through
        // boundSupport.
        if (boundSupport != null)
            boundSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        super.removePropertyChangeListener(l);
        if (boundSupport != null)
            boundSupport.removePropertyChangeListener(l);
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener l)
    {
        super.addPropertyChangeListener(name, l);
        if (boundSupport != null)
            boundSupport.addPropertyChangeListener(name, l);
    }

    public void removePropertyChangeListener(String name, PropertyChangeListener l)
    {
        super.removePropertyChangeListener(name, l);
        if (boundSupport != null)
            boundSupport.removePropertyChangeListener(name, l);
    }

    /** Tells the listeners that a property of the view changed. */
    protected void firePropertyChange(Object source, String name, Object oldValue, Object newValue)
    {
        // The source argument is ignored: boundSupport was made with this view, so every event has
        // the view as its source. PropertyChangeSupport does not fire when old and new values are
        // equal and non-null.
        boundSupport.firePropertyChange(name, oldValue, newValue);
    }

    /** A print run starts: the view is in print mode, and the listeners of "PrintOrPreviewMode" are told. */
    protected void firePrintBegin(Object source)
    {
        // Fires FALSE to TRUE even when a print run is already under way.
        printOrPreviewMode = true;
        firePropertyChange(source, "PrintOrPreviewMode", Boolean.FALSE, Boolean.TRUE);
    }

    /** A print run ended. */
    protected void firePrintEnd(Object source)
    {
        printOrPreviewMode = false;
        firePropertyChange(source, "PrintOrPreviewMode", Boolean.TRUE, Boolean.FALSE);
    }

    // Reset and XML

    public void resetToDefault(int val)
    {
        resetToDefault(val, getVersion());
    }

    /**
     * Puts the view back to its defaults for the XML version given: model and controller
     * (resetEverything), selection, titles, paging control and view settings.
     */
    public void resetToDefault(int val, String version)
    {
        // User override mode is off during the reset so the default values are not recorded as
        // user overrides. The finally block puts the previous mode back even when a reset step
        // throws.
        boolean user = m_userOverrideMode;
        m_userOverrideMode = false;
        try
        {
            resetEverything(val);
            resetXMLProps();
            m_title.resetToDefault();
            m_subtitle.resetToDefault();
            m_footnote.resetToDefault();
            setName(DataviewDefaultValues.getName());
            m_localName = DataviewDefaultValues.getLocalName();
            m_description = DataviewDefaultValues.getDescription();
            m_htmlPagingControlWidth = DataviewDefaultValues.getHTMLPagingControlWidth();
            m_htmlPagingControlAutosubmit = DataviewDefaultValues.isHTMLPagingControlAutosubmit();
            // Three edges, matching the three-entry label type arrays.
            for (int i = 0; i < 3; i++)
            {
                m_layerLabelTypes[i] = DataviewDefaultValues.getLayerMetadataLabelType(i);
                m_memberLabelTypes[i] = DataviewDefaultValues.getMemberMetadataLabelType(i);
            }
            // Uses positionPagingControl, not setPagingControlPosition, so the reset fires no
            // PagingControlPosition event.
            positionPagingControl(DataviewDefaultValues.getPagingControlPosition());
        }
        finally
        {
            m_userOverrideMode = user;
        }
    }

    /** The view's settings as an XML document (all of them, or only those set). */
    public String getXML(boolean allProperties)
    {
        ObjectNode node = getObjectNode(allProperties);
        // Null when the view yields no object node.
        return node == null ? null : node.toXML();
    }

    /** Keeps the persistable objects (styles ...) saved with the view. */
    public void setPersistableComponents(AggregateInfo[] components)
    {
        // The array is kept as given, not copied.
        m_persistables = components;
    }

    public AggregateInfo[] getPersistableComponents()
    {
        return m_persistables;
    }

    // What each view supplies

    public abstract void resetEverything(int val);

    public abstract void resetSuper(int val, String version);

    public abstract void resetXMLProps();

    public abstract String getVersion();

    /** 1: graph, 3: gauge. */
    public abstract int getViewType();

    public abstract void setContext();

    public abstract boolean setXML(String xml, int val) throws BIIOException, BISAXException, BIParseException;

    public abstract boolean readXML(InputStream in, int val) throws BIIOException, BISAXException, BIParseException;

    public abstract boolean setXMLAsString(String xml) throws BIPersistenceException;

    protected abstract DataviewXML getViewXML();

    protected abstract ObjectNode getObjectNode(boolean allProperties);

    public abstract ObjectNode getPagingControlXML(boolean allProperties);

    public abstract void setPagingControlXML(ObjectNode node, String version, int val);

    public abstract PersistableAttributes getPersistableAttributes(PersistableAttributes attrs);

    public abstract int getPresentationHeight();

    public abstract int getPresentationWidth();

    public abstract boolean selectObject(ComponentHandle handle);

    public abstract ComponentHandle getSelectedObject();

    public abstract void setBackgroundTransparent(boolean transparent);

    public abstract boolean isPrintOrPreviewMode();

    public abstract void updatePageItems();

    public abstract boolean isSwapAllowed();

    public abstract void setSwapAllowed(boolean allowed);

    /**
     * Base name handed to ResourceBundle.getBundle in setLocale.
     */
    private static final String BUNDLE = "oracle.dss.dataView.resource.DataviewBundle";

    /** Fires the view's own property changes. */
    protected PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);
    /** True once the Dataview constructor has run. */
    protected boolean m_bSuperCalled = false;
    /** While true the view skips painting (data is being fetched). */
    protected boolean m_stopRepaints = false;
    protected ViewPagingControl pagingControl;
    /** True during a print run (between firePrintBegin and firePrintEnd). */
    protected boolean printOrPreviewMode = false;

    private DataviewCommon m_common;
    private DataviewModel m_model;
    private Object m_controller;
    private ErrorHandler m_errorHandler = new DefaultErrorHandler();
    private ResourceBundle m_bundle;
    private TokenSubstitution m_tokenSubstitution;
    private Title m_title;
    private Subtitle m_subtitle;
    private Footnote m_footnote;
    private Vector<Object> m_subcomponents = new Vector<Object>();
    private AggregateInfo[] m_persistables;
    private boolean m_drillingEnabled = false;
    /**
     * On from construction, so settings made before a reset count as user overrides.
     */
    private boolean m_userOverrideMode = true;
    private boolean m_styleOverrideMode = true;
    private String m_localName = DataviewDefaultValues.getLocalName();
    private String m_description = DataviewDefaultValues.getDescription();
    private int m_pagingControlPosition = DataviewDefaultValues.getPagingControlPosition();
    private int m_htmlPagingControlWidth = DataviewDefaultValues.getHTMLPagingControlWidth();
    private boolean m_htmlPagingControlAutosubmit = DataviewDefaultValues.isHTMLPagingControlAutosubmit();
    /**
     * Indexed by edge 0 to 2; the starting values equal those of DataviewDefaultValues.
     */
    private String[] m_layerLabelTypes = {"layerLabel", "layerLabel", "layerLabel"};
    private String[] m_memberLabelTypes = {"label", "label", "label"};
    /**
     * Empty at first, so every label type counts as supported until a setter records false.
     */
    private HashMap<String, Boolean> m_supported = new HashMap<String, Boolean>();
}
