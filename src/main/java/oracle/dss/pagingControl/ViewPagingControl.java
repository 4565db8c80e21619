package oracle.dss.pagingControl;

import oracle.dss.dataView.Dataview;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The paging control a view (Graph, Gauge) creates and shows above or below its picture,
 * paging the view's data source. Its settings are saved with the view's.
 */
public class ViewPagingControl extends PagingControl
{
    private static final long serialVersionUID = 1L;
    private final transient Dataview m_view;

    /**
     * The view's controller listens to this control (see PagingControl(boolean)).
     */
    public ViewPagingControl(Dataview view)
    {
        // Embedded: the view's controller listens to this control instead of the control's own.
        super(true);
        m_view = view;
        getViewStyle().setView(view);
    }

    /**
     * The view the control belongs to.
     */
    public Dataview getView()
    {
        return m_view;
    }

    /**
     * The settings (swap allowed, view style) as a "PagingControl" node; null when all are
     * defaults and not all are asked for.
     */
    public ObjectNode getObjectNode(boolean allProperties)
    {
        ObjectNode node = new ObjectNode("PagingControl");
        boolean exists = false;
        // swapAllowed is written only when it is off (not the default), unless all properties are
        // asked for.
        if (allProperties || !isSwapAllowed())
        {
            node.addProperty("swapAllowed", isSwapAllowed());
            exists = true;
        }
        // The view style gives null when it has nothing to write, adding no node.
        ObjectNode style = getViewStyle().getXML(allProperties, false);
        if (style != null)
        {
            node.addProperty(style);
            exists = true;
        }
        // Null tells the view there is nothing to save for its paging control.
        return exists ? node : null;
    }

    /**
     * Reads settings written by {@link #getObjectNode}.
     */
    public void setObjectNode(ObjectNode node, String version, int mode)
    {
        if (node == null)
            return;
        PropertyNode p = node.getProperty("swapAllowed");
        // A setting absent from the node keeps its current value.
        if (p != null)
            setSwapAllowed(p.getValueAsBoolean());
        ObjectNode style = node.getPropertyValueAsObjectNode("ViewStyle", true);
        if (style != null)
            getViewStyle().setXML(style, version, mode);
        // Items take font and colours from the view style only when they are made, so they are
        // rebuilt to show the settings just read.
        updatePageItems();
    }
}
