package oracle.dss.graph.pfj.draw;

import oracle.dss.graph.pfj.Perspective;

/**
 * A black box with a solid fill only: the object's fill colour, and its
 * border only when one is wanted (e.g. riser borders).
 */
public class SimpleBlackBoxObj extends BlackBoxObj
{
    private boolean m_bBorder;

    public SimpleBlackBoxObj(Perspective perspective, IdentObj id, boolean bBorder)
    {
        super(perspective, id);
        m_bBorder = bBorder;
        // Whatever fill the superclass set up is replaced by a solid fill of its colour.
        m_fill = new FillObj(m_fill.getColor());
        if (!bBorder)
            m_bTransparentBorder = true;
    }

    protected BlackBoxObj newInstance(IdentObj id)
    {
        // New instances keep the border choice.
        return new SimpleBlackBoxObj(m_perspective, id, m_bBorder);
    }
}
