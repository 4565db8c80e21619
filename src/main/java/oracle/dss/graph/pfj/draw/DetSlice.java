package oracle.dss.graph.pfj.draw;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.Map;

import oracle.dss.graph.pfj.DatumObj;
import oracle.dss.graph.pfj.GraphExportXMLWriter;

/**
 * A pie slice that the client of the export XML draws itself, from the pie
 * metadata (DetMetadata) and the data: the chart makes these instead of
 * slice shapes only while it exports for such a client. It carries the
 * slice's look, value and tooltip, how far it is pulled out (pixels) and
 * its label, and has no geometry on this side, so it paints nothing and is
 * never hit.
 */
public class DetSlice extends DetExportOnly
{
    private int m_explode;
    private String m_label;

    public DetSlice(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, int explode, String label)
    {
        // Not moveable or detectable, but hiliteable.
        super(detectiv, id, blackBox, false, false, true);
        m_explode = explode;
        m_label = label;
    }

    /** None: the client lays the slice out. */
    public Rectangle getBounds()
    {
        return null;
    }

    public void setBounds(Rectangle rBounds)
    {
        // the client lays the slice out
    }

    public void renderItToXML(Map context) throws IOException, Exception
    {
        GraphExportXMLWriter writer = (GraphExportXMLWriter)context.get("xmlWriter");
        if (writer.startSliceElement(m_id, m_blackBox, m_explode, m_label))
        {
            // the client sizes the slice by its value, and shows its tooltip as DetShape's
            DatumObj datum = m_Detectiv.getPerspective().getAccess().getDataValue(m_id.getSeriesID(), m_id.getGroupID());
            // A value that is missing or not OK is left out of the element.
            if (datum != null && datum.m_bOK)
                writer.writeAttribute("v", datum.m_fValue);
            // A tooltip is written only when the writer has no alt text and no tooltip template
            // for this identity.
            if (!writer.hasAlt() && !writer.useTooltipTemplate(m_id))
                writer.writeTooltipAttribute(m_Detectiv.getPerspective().getUserTooltipStrings(this));
            // An empty rectangle, since the slice has no bounds on this side.
            writer.writeFillChildren(m_id, m_blackBox, new Rectangle());
            writer.endElement();
        }
    }
}
