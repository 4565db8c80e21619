/*
 * Sizes and draws a framed legend box holding an optional title above a vertical run of items and
 * separators. Layout takes three passes that share m_x, m_y, m_width and m_height. calc measures
 * the content and can only shrink the width set by setBounds. calcFinal fixes each item's width
 * and sums the total height. render then places the title and items top to bottom inside a 6-pixel
 * padding, using the same gaps calcFinal counted. Under bidi settings each piece is right-aligned
 * against the inner right edge.
 */
package oracle.dss.legend.shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.dss.legend.shared.text.LegendTitle;
import oracle.dss.legend.shared.visit.LegendVisitContext;
import oracle.dss.legend.shared.visit.LegendVisitor;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.FillColor;
import oracle.dss.util.shapes.Rectangle;
import oracle.dss.util.shapes.Stroke;

public class Legend extends CompositeLegendItem<LegendItem> {
    /**
     * Visits the legend itself first, then its title, then hands the child items to the composite
     * traversal, so a visitor meets the container before anything inside it.
     */
    public void internalAccept(LegendVisitor visitor, LegendVisitContext context) {
        visitor.visit( this, context );

        if (m_title != null)
            m_title.accept(visitor, context);

        super.internalAccept(visitor, context);
    }

    public LegendTitle getTitle() {
        return m_title;
    }

    public void setTitle(LegendTitle title) {
        m_title = title;
    }

    /**
     * Shrinks the legend to the content width that calcLayout measures but never widens it past
     * the width already set. For example, bounds 200 wide with content 150 wide leave a width of
     * 150.
     */
    @Override
    public void calc() {
        int calculatedWidth = calcLayout();
        m_width = Math.min(calculatedWidth, m_width);
    }

    /**
     * Sums the title height, each non-separator item laid out at the width less 12 (6 pixels of
     * padding per side), and 12 for top and bottom padding. Separators add no height of their own,
     * only a wider gap. Example: title 10 with items 20 and 20 and a separator between gives
     * 10+2+20+6+20+12 = 70.
     */
    public void calcFinal() {
        int allocWidth = m_width - 12;
        int titleHeight = 0;
        if (m_title != null)
            titleHeight = m_title.getHeight();
        int runningHeight = titleHeight;
        
        boolean separatorFound = false;

        for (int i = 0; i < m_items.size(); ++i) {
            LegendItem item = m_items.get(i);

            if (item instanceof LegendSeparator) {
                separatorFound = true;
                continue;
            }

            // The first item gets no leading gap only when no title sits above it. A gap is 2
            // pixels, or 6 when a separator came just before.
            if (i > 0 || (i == 0 && m_title != null)) {
                if (separatorFound) {
                    runningHeight += 6;
                    separatorFound = false;
                } else {
                    runningHeight += 2;
                }
            }

            item.setWidth(allocWidth);
            item.calcFinal();
            int itemHeight = item.getHeight();
            runningHeight += itemHeight;
        }

        m_height = runningHeight + 12;
    }

    /**
     * Must follow calcFinal, since the box uses the height it computed. Item heights and gaps here
     * mirror that pass so the content fills the box exactly.
     */
    @Override
    public List<DrawableObject> render() {
        ArrayList<DrawableObject> section = new ArrayList<DrawableObject>();

        // The box is reduced by the stroke width on each axis so the border stays inside the
        // bounds.
        Rectangle box =
            new Rectangle(m_x, m_y, m_width - 2 * borderWidth, m_height - 2 * borderWidth);
        box.setFill(getInstanceFill());
        box.setStroke(getInstanceBorder());
        section.add(box);

        boolean isBidi = m_settings.isBidi();
        int curr_x = (int)(m_x - borderWidth);
        int curr_y = (int)(m_y - borderWidth);
        int titleHeight = 0;
        // Under bidi, curr_x marks the inner right edge, and the title and items are placed so
        // that they end there.
        if (isBidi)
            curr_x += m_width - 6;
        else
            curr_x += 6;

        curr_y += 6;

        int separatorWidth = (int)(m_width - 2 * borderWidth);
        if (m_title != null) {
            titleHeight = m_title.getHeight();
            int titleX = curr_x;
            if (isBidi)
                m_title.setPosition(titleX - m_title.getWidth(), curr_y);
            else
                m_title.setPosition(titleX, curr_y);
            curr_y += titleHeight;

            section.addAll(m_title.render());
        }

        boolean separatorFound = false;

        for (int i = 0; i < m_items.size(); ++i) {
            LegendItem item = m_items.get(i);

            if (item instanceof LegendSeparator) {
                LegendSeparator separator = (LegendSeparator) item;
                // A separator spans the full inner width and sits 3 pixels down, in the middle of
                // the 6-pixel gap that the next item adds.
                separator.setPosition(m_x + 1, curr_y + 3);
                separator.setWidth(separatorWidth);
                section.addAll(separator.render());
                separatorFound = true;
                continue;
            }

            if (i > 0 || (i == 0 && m_title != null)) {
                if (separatorFound) {
                    curr_y += 6;
                    separatorFound = false;
                } else {
                    curr_y += 2;
                }
            }

            item.setWidth(m_width - 12);
            if (isBidi)
                item.setPosition(curr_x - item.getWidth(), curr_y);
            else
                item.setPosition(curr_x, curr_y);
            List<DrawableObject> drawables = item.render();
            curr_y += item.getHeight();
            section.addAll(drawables);
        }

        return section;
    }

    /**
     * Copies position and size from the AWT rectangle. calc later treats this width as an upper
     * bound.
     */
    public void setBounds(java.awt.Rectangle bounds) {
        m_x = bounds.x;
        m_y = bounds.y;
        m_width = bounds.width;
        m_height = bounds.height;
    }

    /**
     * Gives the title and each non-separator item the padded width, and the height left under the
     * title, then lets each measure itself. Separators calculate at their own size. Returns the
     * wider of title and items plus 12 for padding.
     */
    private int calcLayout() {
        Map<Integer, Integer> columnWidths  = new HashMap<Integer, Integer>();
        
        int curr_h = 0;
        int titleHeight = 0;
        int titleWidth = 0;
        int allocWidth = m_width - 12;
        
        if (m_title != null) {
            m_title.setWidth(allocWidth);
            m_title.calc();
            titleHeight = m_title.getHeight();
            titleWidth = m_title.getWidth();
            curr_h = titleHeight;
        }

        for (int i = 0; i < m_items.size(); ++i) {
            LegendItem item = m_items.get(i);

            if (item instanceof LegendSeparator) {
                item.calc();
            } else {
                item.setWidth(allocWidth);
                item.setHeight( m_height - titleHeight );
                item.calc();
            }
        }
        
        // Determine the size of columns
        int currentColumn = 0;
        // currentColumn never changes, so the map ends with one entry, the width of the widest
        // non-separator item.
        int currentColumnWidth = 0;
        
        for (LegendItem item : m_items) {
            if (item instanceof LegendSeparator) {
                continue;
            }
            
            int itemWidth = item.getWidth();
            currentColumnWidth = Math.max(currentColumnWidth, itemWidth);
            columnWidths.put(currentColumn, currentColumnWidth);
        }
        
        // Size of columns is sum of width of each column
        int columnWidthSum = 0;
        for (Integer width : columnWidths.values()) {
            columnWidthSum += width;
        }

        // Example: a title 80 wide and a widest item 120 wide give 132.
        return Math.max( titleWidth, columnWidthSum) + 12;
    }

    @Override
    public Fill getDefaultFill() {
        return new FillColor(m_settings.getStyles().getBackgroundColor());
    }

    /**
     * Border stroke width; render also uses it to inset the background box and the starting point.
     */
    private float borderWidth = 1;
    @Override
    public Stroke getDefaultBorder() {
        Stroke border = new Stroke();
        border.setColor(m_settings.getStyles().getBorderColor());
        border.setWidth(borderWidth);
        return border;
    }

    private LegendTitle m_title;
}
