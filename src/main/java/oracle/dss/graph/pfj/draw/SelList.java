package oracle.dss.graph.pfj.draw;

import java.util.Vector;

/**
 * The identities of the selected engine objects. Besides the list
 * operations it walks its elements with a cursor: firstElement() rewinds
 * and returns the first identity, hasMoreElements() tells whether the
 * cursor stands on an identity, and nextElement() moves on and returns the
 * next one (null past the end).
 */
public class SelList extends Vector<IdentObj>
{
    private static final long serialVersionUID = 1L;

    private int m_cursor = 0;

    public synchronized IdentObj firstElement()
    {
        m_cursor = 0;
        // Unlike Vector.firstElement, which throws on an empty list, this returns null.
        return isEmpty() ? null : elementAt(0);
    }

    public synchronized boolean hasMoreElements()
    {
        return m_cursor < size();
    }

    public synchronized IdentObj nextElement()
    {
        // The cursor stops at size(), so calls past the end keep returning null.
        if (m_cursor < size())
            m_cursor++;
        return m_cursor < size() ? elementAt(m_cursor) : null;
    }
}
