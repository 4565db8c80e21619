package oracle.dss.legend.impl;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.legend.shared.Legend;
import oracle.dss.legend.shared.LegendSettings;
import oracle.dss.util.shapes.DrawableObject;

/**
 * The legend area of a graph whose legend has several sections: each section is a shared Legend,
 * and the sections are stacked top to bottom, SECTION_GAP pixels apart. Sizes are device pixels.
 */
public class LegendArea
{
    /** Pixels between two sections. */
    public static final int SECTION_GAP = 6;

    public LegendArea(List<Legend> sections, LegendSettings settings)
    {
        // The list is kept, not copied: sections added to it later are laid out and rendered too.
        m_sections = sections;
        // Settings reach every section before any calc, because calc measures text through them.
        for (Legend section : sections)
            section.setSettings(settings);
    }

    /**
     * Lays the sections out in at most maxWidth pixels: each shrinks to its content, the area is
     * as wide as the widest and as high as all of them with the gaps. maxHeight is the height each
     * section is offered.
     */
    public void layout(int maxWidth, int maxHeight)
    {
        // Reset so a second layout does not add to the previous size.
        m_width = 0;
        m_height = 0;
        for (Legend section : m_sections)
        {
            // Each section is offered the full box; calc and calcFinal shrink it to its content.
            section.setBounds(new Rectangle(0, 0, maxWidth, maxHeight));
            section.calc();
            section.calcFinal();
            // The gap goes only between sections: heights 20 and 30 give 20 + 6 + 30 = 56. While
            // the height is still 0, as after an empty first section, no gap is added.
            if (m_height > 0)
                m_height += SECTION_GAP;
            m_height += section.getHeight();
            m_width = Math.max(m_width, section.getWidth());
        }
    }

    public int getWidth()
    {
        return m_width;
    }

    public int getHeight()
    {
        return m_height;
    }

    /** The drawables of the sections laid out by layout, with the area's top-left at (x, y). */
    public List<DrawableObject> render(int x, int y)
    {
        List<DrawableObject> drawables = new ArrayList<DrawableObject>();
        for (Legend section : m_sections)
        {
            // Uses the sizes found by layout, so layout must run first.
            section.setBounds(new Rectangle(x, y, section.getWidth(), section.getHeight()));
            drawables.addAll(section.render());
            y += section.getHeight() + SECTION_GAP;
        }
        return drawables;
    }

    private List<Legend> m_sections;
    private int m_width;
    private int m_height;
}
