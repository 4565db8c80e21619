package oracle.dss.legend.shared.visit;

import oracle.dss.legend.shared.Legend;
import oracle.dss.legend.shared.LegendItem;
import oracle.dss.legend.shared.LegendListItem;
import oracle.dss.legend.shared.text.LegendText;

/**
 * Visits the parts of a legend: the legend, its title and list items, their markers and labels.
 * Markers and separators are visited as plain LegendItems.
 */
public interface LegendVisitor
{
    /**
     * Java picks the overload from the argument's declared type, so a part held in a LegendItem
     * variable reaches visit(LegendItem, ...) whatever its class.
     */
    public void visit(Legend legend, LegendVisitContext context);

    public void visit(LegendListItem item, LegendVisitContext context);

    public void visit(LegendText text, LegendVisitContext context);

    public void visit(LegendItem item, LegendVisitContext context);
}
