/*
 * A Swing view that shows one or more gauges. It builds a CommonGauge, which holds the gauge
 * properties and does the rendering and XML work. It also builds a GaugeModelAdapter over the data
 * source and a GaugeControllerAdapter that receives the panel's key and mouse input, and installs
 * both in the Dataview base. Most public methods pass straight through to the common gauge. This
 * class itself handles the panel and paging control, routes selection between controller and
 * common gauge, and pushes data access into the common gauge after data-source and model events.
 * It also paints an offscreen snapshot in print and export mode, suppresses painting while a
 * type-1 data-available event is pending, and refires the common gauge's property changes as its
 * own.
 */
package oracle.dss.gauge;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.graph.ImagemapComponent;
import oracle.dss.graph.pfj.png.PNGException;
import oracle.dss.graph.pfj.png.PNGInvalidParameterException;
import oracle.dss.pagingControl.PageItemComponentHandle;
import oracle.dss.pagingControl.ViewPagingControl;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataSource;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.javatools.annotations.Concealed;

/**
 * Model, controller, data source, sub-components and bound-property support come from Dataview;
 * this class listens to its own CommonGauge so that the gauge's property changes reach this view's
 * listeners.
 */
public class Gauge extends Dataview implements GaugeConstants, PropertyChangeListener, ThickGauge
{


    private static final long serialVersionUID = 1L;

    /**
     * Builds a gauge with no data source; the model adapter is created empty and a source can be
     * attached later through setDataSource.
     */
    public Gauge()
    {
        super();
        _setupGaugeView(null);
    }

    public Gauge(DataSource dataSource)
    {
        super();
        _setupGaugeView(dataSource);
    }

    /**
     * The handler is registered before _setupGaugeView runs, so it is already in place for
     * everything done during setup.
     */
    public Gauge(ErrorHandler eh)
    {
        super();
        addErrorHandler(eh);
        _setupGaugeView(null);
    }

    @Concealed
    public CommonGauge getCommonGauge() {
        return _commonGauge;
    }

    /**
     * Wires the view together in a fixed order: common gauge, override modes off, model, paging
     * control, controller, optional panel, base model and controller, data source, sub-components,
     * property override flags, override modes back on. Later steps read objects made by earlier
     * ones, so reordering can leave fields unset when they are used.
     */
    private void _setupGaugeView(DataSource dataSource)
    {
        // getLocale here goes through the override below, which falls back to the JVM default
        // locale if the base throws.
        _commonGauge = new CommonGauge(getLocale(),this);
        // Listen for changes of the common gauge
        _commonGauge.addPropertyChangeListener(this);

        // Registers the common gauge with the base class before any data or XML work reaches it.
        this.setCommonDataview(_commonGauge);

        // Override modes stay off for the rest of setup and are switched back on only after
        // createPropertyOverrideFlags, so the defaults applied in between run with both modes
        // false.
        setUserOverrideMode(false);
        setStyleOverrideMode(false);

        // With a null source the adapter is built without one; the data source is later read back
        // from the model either way, so both constructors follow one path.
        if (dataSource == null) 
        {
            _gaugeModel = new GaugeModelAdapter(this);
        }
        else
        {
            _gaugeModel = new GaugeModelAdapter(this, dataSource);
        }

        // The paging control must exist before the data-source and sub-component steps below,
        // which use both getPagingControl() and the pagingControl field.
        _createPagingControl();
        // The controller is bound to the model just created, so the two start out consistent.
        _gaugeController = new GaugeControllerAdapter(this, _gaugeModel);

        // The panel exists only when running as a Java component; getSize, the presentation size
        // methods and setBackgroundTransparent all read _gaugePanel and rely on this branch having
        // run.
        if (isJavaComponent())
        {
            // Make the gauge panel
            _gaugePanel = new GaugePanel(_commonGauge);

            // Add event listeners
            _gaugePanel.addKeyListener((GaugeControllerAdapter)_gaugeController);
            // The field is typed as GaugeController, but the listener interfaces are taken from
            // the adapter, hence the casts; the controller set here is always a
            // GaugeControllerAdapter.
            _gaugePanel.addMouseListener((GaugeControllerAdapter)_gaugeController);
            _gaugePanel.addMouseMotionListener((GaugeControllerAdapter)_gaugeController);

            // Add the panel to the view
            this.add(_gaugePanel, "Center");
        }



        // The base setters are used instead of setGaugeModel and setGaugeController, so no
        // GaugeModel or GaugeController property change fires during construction and no old
        // controller is cleaned up.
        super.setModel(_gaugeModel);
        super.setController(_gaugeController);

        // setDataSource is the override below. It hands the model's data access and data director
        // to the common gauge and gives it a fresh DataSpecification.
        setDataSource(getGaugeModel().getDataSource());
        getPagingControl().setDataSource(getGaugeModel().getDataSource());
        // The paging control starts hidden; positionPagingControl below only places it.
        pagingControl.setVisible(false);

        // Add sub-components
        addSubcomponent(_gaugePanel);
        addSubcomponent(pagingControl);

        positionPagingControl(GaugeDefaultValues.getPagingControlPosition());

        // Runs while both override modes are still off, just before they are switched on.
        _commonGauge.createPropertyOverrideFlags();

        setUserOverrideMode(true);
        setStyleOverrideMode(true);
    }


    /**
     * Initializes a gauge.
     * Sets the data source if it is not null.
     * Adds the error handler if it is not null, otherwise removes the old one. */
    protected void _initGauge(DataSource ds, ErrorHandler eh) {
        // A null data source leaves the current one in place, but a null error handler removes the
        // registered one instead of leaving it.
        if (ds != null)
            setDataSource(ds);
        if (eh != null)
            addErrorHandler(eh);
        else
            removeErrorHandler();
    }

    @Concealed
    protected void _createPagingControl()
    {
        pagingControl = new ViewPagingControl(this);
    }

    /**
     * Reports the panel's size, not this container's, so the offscreen snapshot in
     * setPrintOrPreviewMode matches the drawn gauge area.
     */
    @Override
    public Dimension getSize()
    {
        return _gaugePanel.getSize();
    }

    /**
     * Snapshot of the gauge taken when print/preview mode turns on; paint draws it instead of
     * rendering live while the mode is on.
     */
    @Concealed
    protected Image _offscreenImage = null;          // offscreen image in case of exporting to images
    /**
     * Read by paint and isPrintOrPreviewMode; only setPrintOrPreviewMode changes it.
     */
    @Concealed
    protected boolean _printOrPreviewMode = false; 
    /**
     * Set by a type-1 data-available event and cleared by any other type; while true, paint draws
     * nothing.
     */
    @Concealed
    protected boolean _stopRepaints = false;

    /**
     * Three cases: repaints suspended draws nothing; normal mode paints through the base class;
     * print/preview mode copies the snapshot to the origin, or draws nothing if no image could be
     * created.
     */
    @Concealed
    @Override
    public void paint(Graphics g)
    {
        if (_stopRepaints)
            return; // if we are inbetween startDataAvailable and endDataAvailable,
                    // ignore paint until next endDataAvailable.
        if (!_printOrPreviewMode)
            super.paint(g);
        else if (_offscreenImage != null) {
            g.drawImage(_offscreenImage, 0, 0, null); 
        }
    }

    /**
     * Turning the mode on creates the image once at the panel size and fills it by calling paint
     * while the flag is still false, so paint renders live content into it. For a 400x300 panel
     * the image is 400x300 with clip (0,0,400,300). Only then is the flag set; setting it first
     * would make paint copy the empty snapshot onto itself. createImage can return null, and then
     * the mode is on with nothing to draw. Turning the mode off drops the image so the next
     * snapshot is sized afresh.
     */
    @Concealed
    public void setPrintOrPreviewMode(boolean bool) {
        Graphics offg = null;
        if (bool) {
            Dimension size = getSize();
            if (_offscreenImage == null)
                _offscreenImage = createImage(size.width, size.height);
            if (_offscreenImage != null) {
                offg = _offscreenImage.getGraphics();
                offg.setClip(0, 0, size.width, size.height);
                paint(offg);
            }
            _printOrPreviewMode = bool;
        } else {
            _printOrPreviewMode = bool;
            if (offg != null)
                offg.dispose();
            _offscreenImage = null;
        } 
    }

    /**
     * The PNG is produced entirely by the common gauge; this view adds nothing to the output.
     */
    public void exportToPNG(OutputStream out)
    {
        _commonGauge.exportToPNG(out);
    }

    /**
     * Same export as exportToPNG, but PNG errors from the common gauge propagate to the caller.
     */
    public void exportToPNGWithException(OutputStream out)
        throws PNGInvalidParameterException, PNGException 
    {
        _commonGauge.exportToPNGWithException(out);
    }

    /**
     * After exporting, a visible component is revalidated so its layout is refreshed; an unshown
     * component is left alone.
     */
    public void exportToSVG(OutputStream out, int mode, String charEnc) {
        _commonGauge.exportToSVG(out, mode, charEnc);
        if ( isShowing() )
        {
            revalidate();
        }
    }

    public void exportToFlash(OutputStream out, boolean renderDynamic, boolean showDrawing)
    {
        _commonGauge.exportToFlash(out, renderDynamic, showDrawing);
        if ( isShowing() )
        {
            revalidate();
        }
    }

    /**
     * Exceptions from the common gauge propagate; revalidation happens only if the export returned
     * normally.
     */
    public void exportToSVGWithException(OutputStream out, int mode, String charEnc) 
        throws IOException, Exception   {


        _commonGauge.exportToSVGWithException(out, mode, charEnc);

        if ( isShowing() )
        {
            revalidate();
        }
    }



    /**
     * Writer-based twin of the stream SVG export; the character encoding argument is passed
     * through unchanged.
     */
    public void exportToSVG(Writer out, int mode, String charEnc)
    {
        _commonGauge.exportToSVG(out, mode, charEnc);
        if ( isShowing() )
        {
            revalidate();
        }
    }

    public void exportToSVGWithException(Writer out, int mode, String charEnc)
        throws IOException, Exception
    {
        _commonGauge.exportToSVGWithException(out, mode, charEnc);
        if ( isShowing() )
        {
            revalidate();
        }
    }

    public DataSpecification getDataSpecification() {
        return _commonGauge.getDataSpecification();
    }

    /**
     * Replaces the specification held by the common gauge; setDataSource(DataSource) also replaces
     * it with an empty one, so call this after that method, not before.
     */
    public void setDataSpecification(DataSpecification dataSpec) {
        _commonGauge.setDataSpecification(dataSpec);
    }

    @Concealed
    protected GaugeController _gaugeController;
    public GaugeController getGaugeController() {
        return _gaugeController;
    }

    /**
     * The base controller is replaced first. The previous controller is cleaned up before the
     * field changes, and a GaugeController event carries old and new values; with no previous
     * controller nothing is cleaned up.
     */
    @Concealed
    public void setGaugeController(GaugeController controller) {
        super.setController(controller);

        GaugeController oldController = _gaugeController;
        if (oldController != null)
            oldController.cleanUp();
        _gaugeController = controller;
        firePropertyChange(this, "GaugeController", oldController,
                           _gaugeController);
    }


    protected GaugePanel _gaugePanel;

    @Concealed
    protected GaugeModel _gaugeModel;

    /**
     * Reads the field directly; resetEverything and setGaugeModel are the only places after setup
     * that replace it.
     */
    public GaugeModel getGaugeModel() {
        return (GaugeModel)_gaugeModel;
    }

    /**
     * Unlike setGaugeController, the previous model gets no cleanup call; the base model is
     * updated before the event fires.
     */
    @Concealed
    public void setGaugeModel(GaugeModel model) {
        super.setModel(model);
        GaugeModel oldModel = _gaugeModel;
        _gaugeModel = model;
        firePropertyChange(this, "GaugeModel", oldModel, _gaugeModel);
    }

    public Enumeration getImagemapEnumeration(int filter) {
        return _commonGauge.getImagemapEnumeration(filter);
    }


    public Dimension getImageSize() {
        return _commonGauge.getImageSize();
    }

    public void setImageSize(Dimension size) {
        _commonGauge.setImageSize(size);
    }

    /**
     * Any exception from the base lookup yields Locale.getDefault(), which lets _setupGaugeView
     * ask for a locale however far the base has got.
     */
    @Override
    public Locale getLocale()
    {
        try {
            return super.getLocale();
        }
        catch (Exception e) 
        {
            return Locale.getDefault();
        }
    }

    /** Sets the locale of the view; the gauges are laid out anew in it. */
    @Override
    public void setLocale(Locale locale)
    {
        super.setLocale(locale);
        // the Dataview's constructor sets the locale before the common gauge exists
        if (_commonGauge != null)
            _commonGauge.setContext();
    }

    public Dimension getOptimalGaugeSize(Dimension maxSize) { //the maxSize is the amount of width and height available to place the gauge
        return _commonGauge.getOptimalGaugeSize(maxSize);
    }

    /**
     * Paging-control state is stored and restored through the paging control's own object node,
     * separate from the gauge XML.
     */
    @Concealed
    @Override
    public ObjectNode getPagingControlXML(boolean allProperties)
    {
        return getPagingControl().getObjectNode(allProperties);
    }

    @Override
    public void setPagingControlXML(ObjectNode props, String version, int mode) {
        getPagingControl().setObjectNode(props, version, mode);
    }

    /**
     * Height and width come from the panel bounds, so they exclude the paging control and anything
     * else in this container.
     */
    @Override
    public int getPresentationHeight() {
        return _gaugePanel.getBounds().height; 
    }

    @Override
    public int getPresentationWidth() {
        return _gaugePanel.getBounds().width; 
    }

    /**
     * Routes a selection by handle kind. A null handle clears both selections. A page item is
     * rewrapped with this view's paging control and its name looked up from the ID. A title is
     * stored on the controller. Any other handle clears the controller's selection and asks its
     * gauge component to select the cell, using row and column -1 unless it is a data handle. The
     * first three cases return true. The last returns true only if the resulting selection has the
     * same ID.
     */
    @Override
    public boolean selectObject(ComponentHandle comp) {
        if (comp == null) {
            getGaugeController().setSelectedObject(null);
            _commonGauge.selectComponent(null, -1, -1);
            return true;
        }
        if (comp instanceof PageItemComponentHandle) {
            getGaugeController().setSelectedObject(new
                                                   PageItemComponentHandle(comp.getID(),
                                                                           getNameFromID(comp.getID()),
                                                                           getPagingControl(),
                                                                           ((PageItemComponentHandle)comp).getPageItem()));
            return true;
        }
        else if (comp.getComponent() instanceof BaseTitle) {
            getGaugeController().setSelectedObject(comp);
            return true;
        }
        else {
            // Clearing the controller's selection first makes getSelectedObject fall through to
            // the common gauge's selection, which the next call sets.
            getGaugeController().setSelectedObject(null);
            int row = -1;
            int column = -1;
            if (comp instanceof DataComponentHandle)
            {
                row = ((DataComponentHandle) comp).getRow();
                column = ((DataComponentHandle) comp).getColumn();
            }
                                           
            ((BaseGaugeComponent)comp.getComponent()).selectObject(row,column);
        }
        if (getSelectedObject() != null &&
            comp.getID() == getSelectedObject().getID())
            return true;
        return false;
    }

    /**
     * Selection by mouse position happens in the common gauge; the view is repainted whether or
     * not anything was hit.
     */
    @Concealed
    public boolean selectObjectFromEvent(MouseEvent evt) {
        boolean retval = _commonGauge.selectObject(evt);
        repaint();
        return retval;
    }

    /**
     * The controller's selection, such as a title or page item, takes priority; the common gauge's
     * own selection is returned only when the controller holds none.
     */
    @Override
    public ComponentHandle getSelectedObject() {
        ComponentHandle comp = getGaugeController().getSelectedObject();
        if (comp != null)
            return comp;
        comp = _commonGauge.getSelectedObject();
        return comp;
    }


    /**
     * Fixed string passed by resetToDefault to the common gauge's reset.
     */
    @Concealed
    @Override
    public String getVersion() {
        return "11.0.0.0.1";
    }

    @Override
    public int getViewType()
    {
        return 3;
    }

    @Concealed
    @Override
    public boolean isPrintOrPreviewMode()
    {
        return _printOrPreviewMode;
    }

    @Override
    public boolean isSwapAllowed()
    {
        return getPagingControl().isSwapAllowed();
    }

    /**
     * The old value is read from the paging control before the change, so the event carries the
     * real previous value.
     */
    @Override
    public void setSwapAllowed(boolean newVal)
    {
        boolean oldSwapAllowed = getPagingControl().isSwapAllowed();
        getPagingControl().setSwapAllowed(newVal);
        firePropertyChange(this, "SwapAllowed", Boolean.valueOf(oldSwapAllowed),
                           Boolean.valueOf(newVal));
    }

    /**
     * Maps the flag onto the integer reset form: true gives 2 and false gives 0, and the int
     * overload passes that value to the common gauge.
     */
    public boolean readXML(InputStream in, boolean fullReset)
        throws BIIOException, BISAXException, BIParseException {
        int reset = 0;
        if (fullReset == true)
            reset = 2;
        return readXML(in, reset);
    }

    @Override
    public boolean readXML(InputStream in, int reset)
        throws BIIOException, BISAXException, BIParseException {
        return _commonGauge.readXML(in, reset);
    }

    public boolean renderGauges(Graphics2D g2d) {
        return _commonGauge.renderGauges(g2d);
    }

    /**
     * For source 5 the model is kept with drilling disabled and the data source is kept. For any
     * other source a fresh empty model replaces it and the data source is cleared. In both cases
     * the old controller is cleaned up and a new one is bound to the current model. The base
     * setModel and setController are used, so no GaugeModel or GaugeController events fire.
     */
    @Concealed
    @Override
    public void resetEverything(int source)
    {
        if(source == 5)
        {
            _gaugeModel.setDrillingEnabled(false);
        }
        else
        {
            _gaugeModel = new GaugeModelAdapter(this);
        }
        _gaugeController.cleanUp();
        _gaugeController = new GaugeControllerAdapter(this, _gaugeModel);

        setModel(_gaugeModel);
        setController(_gaugeController);
        // Goes through the override below, so the common gauge receives the new model's access and
        // director and an empty specification.
        if (source != 5)
            setDataSource(null);
    }

    @Concealed
    @Override
    public void resetSuper(int source, String version) {
        super.resetToDefault(source, version);
    }

    /**
     * The base resets first, then the common gauge resets with this view's version string.
     */
    @Override
    public void resetToDefault(int source) {
        super.resetToDefault(source);
        _commonGauge.resetToDefault(source,getVersion());
    }

    /**
     * Only the controller's selection is cleared; the common gauge's own selection is left as it
     * was.
     */
    @Concealed
    @Override
    public void resetXMLProps() {
        getGaugeController().setSelectedObject(null);
    }

    @Concealed
    @Override
    public void setContext() {
        _commonGauge.setContext();
    }

    /**
     * The base call must come first so the model's data access and director reflect the new source
     * before they are copied. Any previous DataSpecification is replaced with an empty one; use
     * the two-argument overload to keep a specific one.
     */
    @Override
    public void setDataSource(DataSource ds) {
        super.setDataSource(ds);
        _commonGauge.setDataAccess(this.getModel().getDataAccess());
        _commonGauge.setDataDirector(this.getModel().getDataDirector());
        _commonGauge.setDataSpecification(new DataSpecification());


    }

    /**
     * Same order as the one-argument form, but installs the given specification instead of an
     * empty one.
     */
    public void setDataSource(DataSource ds, DataSpecification dataSpec) {
        super.setDataSource(ds);
        _commonGauge.setDataAccess(this.getModel().getDataAccess());
        _commonGauge.setDataDirector(this.getModel().getDataDirector());
        _commonGauge.setDataSpecification(dataSpec);
    }


    /**
     * Grid data goes straight to the common gauge; the result is the common gauge's own success
     * flag.
     */
    @Concealed
    public boolean setGridData(Object[] header, Object[] columnLabels,
                               Object[] rowLabels, Object[][] data) {
        return _commonGauge.setGridData(header, columnLabels, rowLabels, data);
    }

    /**
     * These four start row and column accessors are not supported. Each only logs through the
     * error handler and changes nothing, and the getters return -1.
     */
    @Concealed
    public int getStartColumn() {
        getErrorHandler().log("unsupported method \'getStartColumn\'", this.getClass().getName(), 
                              "public int getStartColumn()");
        return -1;
    }

    @Concealed
    public void setStartColumn(int startColumn) {
        getErrorHandler().log("unsupported method \'setStartColumn(c)\'", this.getClass().getName(), 
                              "public void setStartColumn(c)");
    }
    public int getStartRow() {
        getErrorHandler().log("unsupported method \'getStartRow\'", this.getClass().getName(), 
                              "public int getStartRow()");
        return -1;
    }

    public void setStartRow(int startRow) {
        getErrorHandler().log("unsupported method \'setStartRow(r)\'", this.getClass().getName(), 
                              "public void setStartRow(r)");

    }

    public boolean setTabularData(Object[] spec, List data) {
        return _commonGauge.setTabularData(spec, data);
    }

    @Override
    public boolean setXML(String xml, int resetType) throws BIIOException, BISAXException, BIParseException {
        return _commonGauge.setXML(xml, resetType);
    }

    /**
     * Wraps the stream in a PrintWriter using the platform default charset. The writer is flushed
     * by the other overload but not closed, so the caller's stream stays open.
     */
    public void writeImagemapXML(OutputStream out, int filter) {
        PrintWriter writer = new PrintWriter(out);
        writeImagemapXML(writer, filter);
    }

    /**
     * Writes a GaugeMap root with one element per imagemap component, named after its handle.
     * Inside go an optional Tooltip with a Line for each non-empty tip and a Geometry with one
     * Vertex per polygon point. A triangle (0,0),(10,0),(5,8) gives three Vertex lines. Tooltip
     * text is escaped, but handle names are written as element names unchanged.
     */
    public void writeImagemapXML(PrintWriter out, int filter) {
        ImagemapComponent comp;
        Enumeration compEnum = getImagemapEnumeration(filter);
        out.println("<?xml version='1.0'?>");
        out.println("<!-- This document contains information for image map generation-->");
        out.println("<GaugeMap>");


        while (compEnum.hasMoreElements()) {

            // 1st step:  Generate Component Line
            comp = (ImagemapComponent)compEnum.nextElement();
            ComponentHandle handle = comp.getComponentHandle();

            Polygon poly = comp.getPlacement();

            out.print("<");
            out.print(handle.getName());
            out.println(">");
            String[] tips = comp.getTooltips();
            if (tips != null && tips.length > 0) {
                out.println("<Tooltip>");
                for (int n = 0; n < tips.length; n++) {
                    // Empty tooltip lines are skipped. If every line is empty, an empty Tooltip
                    // element is still written because the array itself was non-empty.
                    if (tips[n].length() > 0) {
                        out.print("<Line>");
                        out.print(ImageViewExportXMLWriter.escape(tips[n], false));
                        out.println("</Line>");
                    }
                }
                out.println("</Tooltip>");
            }

            // Only the first npoints entries are read, since a Polygon's coordinate arrays can be
            // longer than its point count.
            int iMax = poly.npoints;

            out.println("<Geometry>");

            for (int i = 0; i < iMax; i++) {
                out.print("<Vertex x=\"");
                out.print(poly.xpoints[i]);
                out.print("\" y=\"");
                out.print(poly.ypoints[i]);
                out.println("\" />");
            }
            out.println("</Geometry>");
            out.print("</");
            out.print(handle.getName());
            out.println(">");
        }
        out.println("</GaugeMap>");
        // Flushing is needed because PrintWriter buffers and the stream overload never closes the
        // writer.
        out.flush();
    }

    @Concealed
    @Override
    public void updatePageItems() {
        getPagingControl().updatePageItems();
    }

    /**
     * Each accessor from here to the LED style callback adds nothing of its own: the call goes
     * straight to the common gauge, which holds the values.
     */
    public GaugeSetBackground getGaugeSetBackground() {
        return _commonGauge.getGaugeSetBackground();
    }

    public GaugeBackground getGaugeBackground() {
        return _commonGauge.getGaugeBackground();
    }

    public GaugeFrame getGaugeFrame() {
        return _commonGauge.getGaugeFrame();
    }

    public PlotArea getPlotArea() {
        return _commonGauge.getPlotArea();
    }

    public TickLabel getTickLabel() {
        return _commonGauge.getTickLabel();
    }

    public TickMark getTickMark() {
        return _commonGauge.getTickMark();
    }

    public Indicator getIndicator() {
        return _commonGauge.getIndicator();
    }

    public Threshold getThreshold() {
        return _commonGauge.getThreshold();
    }

    public TopLabel getTopLabel() {
        return _commonGauge.getTopLabel();
    }

    public BottomLabel getBottomLabel() {
        return _commonGauge.getBottomLabel();
    }

    public MetricLabel getMetricLabel() {
        return _commonGauge.getMetricLabel();
    }

    public UpperLabelFrame getUpperLabelFrame() {
        return _commonGauge.getUpperLabelFrame();
    }

    public LowerLabelFrame getLowerLabelFrame() {
        return _commonGauge.getLowerLabelFrame();
    }

    public LegendArea getLegendArea() {
        return _commonGauge.getLegendArea();
    }

    public LegendText getLegendText() {
        return _commonGauge.getLegendText();
    }

    public LegendTitle getLegendTitle() {
        return _commonGauge.getLegendTitle();
    }

    public int getGaugeSetAlignment() {
        return _commonGauge.getGaugeSetAlignment();
    }

    public void setGaugeSetAlignment(int value){
        _commonGauge.setGaugeSetAlignment(value);
    }

    public int getGaugeSetColumnCount() {
        return _commonGauge.getGaugeSetColumnCount();
    }

    public void setGaugeSetColumnCount(int value){
        _commonGauge.setGaugeSetColumnCount(value);
    }

    public int getGaugeSetDirection(){
        return _commonGauge.getGaugeSetDirection();
    }

    public void setGaugeSetDirection(int value){
        _commonGauge.setGaugeSetDirection(value);
    }

    public int getGaugeType(){
        return _commonGauge.getGaugeType();
    }

    public void setGaugeType(int value){
        _commonGauge.setGaugeType(value);
    }

    public int getLEDStyle(){
        return _commonGauge.getLEDStyle();
    }

    public void setLEDStyle(int value){
        _commonGauge.setLEDStyle(value);
    }

    public int getThresholdDialStyle(){
        return _commonGauge.getThresholdDialStyle();
    }

    public void setThresholdDialStyle(int value){
        _commonGauge.setThresholdDialStyle(value);
    }

    public LEDStyleCallback getLEDStyleCallback(){
        return _commonGauge.getLEDStyleCallback();
    }

    public void setLEDStyleCallback(LEDStyleCallback value){
        _commonGauge.setLEDStyleCallback(value);
    }

    @Concealed
    @Override
    public void setBackgroundTransparent(boolean transparent)
    {
        // Both this component and the gauge panel change their opacity,
        // so that what lies behind them can show through.
        this.setOpaque(!transparent);
        _gaugePanel.setOpaque(!transparent);
    }

    /**
     * Static conversions between gauge type names and integers, both done by CommonGauge.
     */
    @Concealed
    public static int convertGaugeTypeToInt(String s){
        return CommonGauge.convertGaugeTypeToInt(s);
    }

    public static String convertGaugeTypeToString(int i){
        return CommonGauge.convertGaugeTypeToString(i);
    }

    /**
     * The source argument is ignored; events go out through boundSupport, whose own source is used
     * for every event from this view, including those relayed from the common gauge.
     */
    @Concealed
    @Override
    protected void firePropertyChange(Object source, String propName, Object oldValue, Object newValue)
    {
        boundSupport.firePropertyChange(propName, oldValue, newValue);
    }

    /**
     * The controller's selection is cleared because it may refer to data that has just been
     * replaced; the null check covers a call made before a controller is set.
     */
    @Concealed
    @Override
    protected void refreshData()
    {
        if(getGaugeController() != null)
        {
            getGaugeController().setSelectedObject(null);
        }
        this.invalidate();
        this.repaint();
    }

    @Concealed
    @Override
    protected void setLayerMetaLongLabelSupported(boolean isSupported)
    {
        super.setLayerMetaLongLabelSupported(isSupported);
    }

    /**
     * Metadata drill and date support flags are kept on the common gauge, while the label and
     * layer flags in the neighbouring overrides stay in the base class.
     */
    @Concealed
    protected void setMetadataDrillSupported(boolean isSupported)
    {
        _commonGauge.setMetadataDrillSupported(isSupported);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Concealed
    protected boolean isMetadataDrillSupported()
    {
        return _commonGauge.isMetadataDrillSupported();
    }

    @Concealed
    @Override
    protected void setDataUnformattedSupported(boolean isSupported)
    {
        super.setDataUnformattedSupported(isSupported);
    }

    @Concealed
    @Override
    protected void setMetadataLongLabelSupported(boolean isSupported)
    {
        super.setMetadataLongLabelSupported(isSupported);
    }

    @Concealed
    @Override
    protected void setMetadataMediumLabelSupported(boolean isSupported)
    {
        super.setMetadataMediumLabelSupported(isSupported);
    }

    @Concealed
    @Override
    protected void setMetadataShortLabelSupported(boolean isSupported)
    {
        super.setMetadataShortLabelSupported(isSupported);
    }

    @SuppressWarnings({"FeatureEnvy"})
    @Concealed
    @Override
    protected void setMetadataValueSupported(boolean isSupported)
    {
        super.setMetadataValueSupported(isSupported);
    }

    @Concealed
    protected void setMetadataDrillParentDateSupported(boolean isSupported)
    {
        _commonGauge.setMetadataDrillParentDateSupported (isSupported);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Concealed
    protected boolean isMetadataDrillParentDateSupported()
    {
        return _commonGauge.isMetadataDrillParentDateSupported ();
    }

    @Concealed
    protected void setMetadataDrillParentDateSpanSupported(boolean isSupported)
    {
        _commonGauge.setMetadataDrillParentDateSpanSupported(isSupported);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Concealed
    protected boolean isMetadataDrillParentDateSpanSupported()
    {
        return _commonGauge.isMetadataDrillParentDateSpanSupported();
    }

    @Concealed
    protected void setMetadataDateSupported(boolean isSupported)
    {
        _commonGauge.setMetadataDateSupported(isSupported);
    }

    @Concealed
    protected void setMetadataDateSpanSupported(boolean isSupported)
    {
        _commonGauge.setMetadataDateSpanSupported(isSupported);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Concealed
    protected boolean isMetadataDateSpanSupported()
    {
        return _commonGauge.isMetadataDateSpanSupported();
    }

    @Concealed
    @Override
    protected void setLayerMetaMediumLabelSupported(boolean isSupported)
    {
        super.setLayerMetaMediumLabelSupported(isSupported);
    }

    @Concealed
    @Override
    protected void setLayerMetaShortLabelSupported(boolean isSupported)
    {
        super.setLayerMetaShortLabelSupported(isSupported);
    }

    @Concealed
    @Override
    protected void setLayerMetaNameSupported(boolean isSupported)
    {
        super.setLayerMetaNameSupported(isSupported);
    }

    /**
     * After the base updates its label type, the common gauge re-reads data so labels change, and
     * the view repaints to show them.
     */
    @Concealed
    @Override
    protected void metadataLabelTypeChanged()
    {
        super.metadataLabelTypeChanged();
        _commonGauge.refreshData();
        repaint();
    }

    @Concealed
    @Override
    public DataviewXML getViewXML()
    {
        return _commonGauge.getViewXML();
    }

    /**
     * Returns the object node built by the common gauge.
     */
    @SuppressWarnings({"JavadocReference"})
    @Concealed
    @Override
    protected ObjectNode getObjectNode(boolean allAttributes) 
    {
        // Persistence of the view is taken over by the common gauge, so its node, not the base
        // class's, is what gets saved.
        return _commonGauge.getObjectNode(allAttributes);
    }

    /** 
     * Passes the alert event on to the common gauge.
     */
    protected void processAlertEvent(int eventID) {
        _commonGauge.processAlertEvent(eventID);
    }


    /**************************************************************************
     * Updates the data access of the common gauge after the model data changed.
     */
    @Concealed
    @Override
    public void modelDataChanged(DataChangedEvent evt) {
        // The data access is fetched from the model after the base has handled the event, so the
        // common gauge sees the model's current access.
        super.modelDataChanged(evt);
        _commonGauge.setDataAccess(this.getModel().getDataAccess());
    }

    // Repaints are suspended while a data-available start event is pending.
    @Concealed
    @Override
    public void modelDataAvailable(DataAvailableEvent evt) {
        // A type-1 event only suspends painting and returns without reaching the base or the
        // common gauge. Any other type clears the suspension, lets the base process it, then
        // refreshes the common gauge's data access. So with events 1 then 2, paint draws nothing
        // between them.
        int t = evt.getType();

        if (t == 1) {
            _stopRepaints = true;
            return;
        }
        else
            _stopRepaints = false;

        super.modelDataAvailable(evt);
        _commonGauge.setDataAccess(this.getModel().getDataAccess());
    }

    /**************************************************************************
     * If any of the common gauge attributes have changed, fire change.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The source is passed but dropped by firePropertyChange, so a change in the common gauge
        // reaches this view's listeners with only the property name and values intact.
        firePropertyChange(evt.getSource(), evt.getPropertyName(),
                           evt.getOldValue(), evt.getNewValue());
    }

    @Override
    public boolean setXMLAsString(String serializedXML) throws BIPersistenceException {
        return _commonGauge.setXMLAsString(serializedXML);
    }

    /** Null arrays are ignored. */
    @Concealed
    @Override
    public void setPersistableComponents(AggregateInfo[] components) {
        if (components != null)
            super.setPersistableComponents(components);
    }

    /**
     * Attribute collection is done by the common gauge, which fills in the supplied attributes
     * object.
     */
    @Concealed
    @Override
    public PersistableAttributes getPersistableAttributes(PersistableAttributes attributes) {
        return _commonGauge.getPersistableAttributes(attributes);
    }


    /**
     * The exporting flag is set before the snapshot is taken. Always returns true, and must be
     * paired with endExport, which turns print/preview mode off and drops the snapshot.
     */
    @Concealed
    public boolean startExport() {
        m_bExporting = true;
        setPrintOrPreviewMode(true);
        return true;
    }

    /**
     * Reverse order of startExport: live painting resumes and the snapshot is released before the
     * flag clears.
     */
    @Concealed
    public void endExport() {
        setPrintOrPreviewMode(false);
        m_bExporting = false;
    }

    @Concealed
    public boolean isExporting()
    {
        return m_bExporting;
    }

    /**
     * Assigned first in _setupGaugeView and never replaced. Most methods assume it is set, and
     * setLocale checks for null because the base constructor runs before it exists.
     */
    private CommonGauge _commonGauge;
    /**
     * Read only through isExporting; true between startExport and endExport.
     */
    private boolean m_bExporting = false;

}
