/*
 * Keeps every property in one Object slot array indexed by property id, and a BitSet marking which
 * ids were set. Every setter goes through _set, which stores the value and marks it used. merge,
 * getXML and setXML walk the same ids, so a property's slot, used bit and XML name always agree.
 * Each border property takes five slots after its base (all, left, top, right, bottom), so the ids
 * run 0 to 34.
 */
package oracle.dss.dataView.managers;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.BitSet;

import oracle.dss.rules.Mergeable;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The look of a cell or view part: font, colours, alignment, borders, text decoration, page
 * breaks and graphic bar. Each setter marks its property as used (see
 * {@link #getPropertyUsedFlags}); merging copies only the other style's used properties.
 * Border properties are set per edge: 1 left, 2 top, 4 right, 8 bottom, 15 all four.
 */
public class ViewStyle implements MergeableXML, Serializable
{
    private static final long serialVersionUID = 1L;

    /** Border edges. */
    public static final int BORDER_LEFT = 1;
    public static final int BORDER_TOP = 2;
    public static final int BORDER_RIGHT = 4;
    public static final int BORDER_BOTTOM = 8;
    /**
     * These are bit values for callers, but _edge turns them into slot offsets; BORDER_ALL and any
     * other value, such as 0 or a combination like 3, fall to the shared "all" slot.
     */
    public static final int BORDER_ALL = 15;

    /** Border line styles: 0 none, 1 solid, 2 dashed, 3 dotted, 4 dash-dot, 5 thick, 6 double, 7 none. */
    public static final int BORDER_STYLE_NONE = 0;
    public static final int BORDER_STYLE_SOLID = 1;
    public static final int BORDER_STYLE_DOUBLE = 6;

    // Property ids: the bit of each in the used flags, and its slot in m_values.
    private static final int BACKGROUND = 0, FOREGROUND = 1, SELECT_BACKGROUND = 2, SELECT_FOREGROUND = 3,
        FONT = 4, H_ALIGN = 5, V_ALIGN = 6, UNDERLINE = 7, DOUBLE_UNDERLINE = 8, STRIKE_THROUGH = 9,
        WORD_WRAP = 10, IMAGE_INDEX = 11, IMAGE_TOOLTIP = 12, CELL_EDIT_STYLE = 13, EDIT_BACKGROUND = 14,
        EDIT_FOREGROUND = 15, BAR_COLOR = 16, BAR_VISIBLE = 17, H_PAGE_BREAK = 18, V_PAGE_BREAK = 19,
        BORDER_STYLE = 20, BORDER_COLOR = 25, BORDER_WIDTH = 30, COUNT = 35;

    /**
     * Indexed by id for ids 0 to 19; border names are built by _name instead.
     */
    private static final String[] s_names = {"background", "foreground", "selectBackground",
        "selectForeground", "font", "horizontalAlignment", "verticalAlignment", "underline",
        "doubleUnderline", "strikeThrough", "wordWrapEnabled", "graphicImageIndex",
        "graphicImageTooltip", "cellEditStyle", "editBackground", "editForeground", "graphicBarColor",
        "graphicBarVisible", "hPageBreak", "vPageBreak"};
    /**
     * Indexed by slot offset within a border block, so offset 0 is "All" and offset 2 is "Top".
     */
    private static final String[] s_edges = {"All", "Left", "Top", "Right", "Bottom"};

    /**
     * Colour, font and tooltip slots stay null until set; the constructor fills the others.
     */
    private Object[] m_values = new Object[COUNT];
    /**
     * One bit per id, set only by _set or replaced by setPropertyUsedFlags; it decides what merge
     * copies and what getXML writes.
     */
    private BitSet m_used = new BitSet(COUNT);
    /**
     * Transient, so a deserialized style has no view until setView is called.
     */
    private transient Object m_view;

    /**
     * The defaults are written straight into the slots without marking them used, so merge and
     * getXML without allProperties ignore them.
     */
    public ViewStyle()
    {
        m_values[H_ALIGN] = Integer.valueOf(-1);
        m_values[V_ALIGN] = Integer.valueOf(-1);
        m_values[IMAGE_INDEX] = Integer.valueOf(-1);
        m_values[CELL_EDIT_STYLE] = Integer.valueOf(0);
        // Five slots for each of style and width; the border colour slots stay null.
        for (int i = 0; i < 5; i++)
        {
            m_values[BORDER_STYLE + i] = Integer.valueOf(BORDER_STYLE_NONE);
            m_values[BORDER_WIDTH + i] = Integer.valueOf(1);
        }
        // Ids 7 to 19 are visited, but only 7 to 10, 17, 18 and 19 get FALSE. The skipped ids hold
        // an int, a String or a Color. setXML tells boolean slots by this default, so a wrong
        // default here would make it parse the value with the wrong type.
        for (int id = UNDERLINE; id <= V_PAGE_BREAK; id++)
            if (id <= WORD_WRAP || id == BAR_VISIBLE || id >= H_PAGE_BREAK)
                m_values[id] = Boolean.FALSE;
    }

    /**
     * Marks the property used even when the value equals its default.
     */
    private void _set(int id, Object value)
    {
        m_values[id] = value;
        m_used.set(id);
    }

    private boolean _bool(int id)
    {
        // A null slot reads as false.
        return Boolean.TRUE.equals(m_values[id]);
    }

    private int _int(int id)
    {
        // Only for slots the constructor gives an Integer; a null slot would throw here.
        return ((Integer)m_values[id]).intValue();
    }

    // slot offset of a border edge: 0 all, 1 left, 2 top, 3 right, 4 bottom
    private static int _edge(int edge)
    {
        switch (edge)
        {
            case BORDER_LEFT: return 1;
            case BORDER_TOP: return 2;
            case BORDER_RIGHT: return 3;
            case BORDER_BOTTOM: return 4;
            default: return 0;
        }
    }

    // setting all edges sets each edge too
    private void _setBorder(int base, int edge, Object value)
    {
        // Example: setBorderStyle(BORDER_ALL, 1) gives e = 0, so slot 20 and then slots 21 to 24
        // are set and marked. setBorderStyle(BORDER_LEFT, 1) sets only slot 21 and leaves the
        // "all" slot as it was.
        int e = _edge(edge);
        _set(base + e, value);
        if (e == 0)
            for (int i = 1; i < 5; i++)
                _set(base + i, value);
    }

    public Color getBackground() { return (Color)m_values[BACKGROUND]; }
    public void setBackground(Color c) { _set(BACKGROUND, c); }
    public Color getForeground() { return (Color)m_values[FOREGROUND]; }
    public void setForeground(Color c) { _set(FOREGROUND, c); }
    public Color getSelectBackground() { return (Color)m_values[SELECT_BACKGROUND]; }
    public void setSelectBackground(Color c) { _set(SELECT_BACKGROUND, c); }
    public Color getSelectForeground() { return (Color)m_values[SELECT_FOREGROUND]; }
    public void setSelectForeground(Color c) { _set(SELECT_FOREGROUND, c); }
    public Color getEditBackground() { return (Color)m_values[EDIT_BACKGROUND]; }
    public void setEditBackground(Color c) { _set(EDIT_BACKGROUND, c); }
    public Color getEditForeground() { return (Color)m_values[EDIT_FOREGROUND]; }
    public void setEditForeground(Color c) { _set(EDIT_FOREGROUND, c); }
    public Color getGraphicBarColor() { return (Color)m_values[BAR_COLOR]; }
    public void setGraphicBarColor(Color c) { _set(BAR_COLOR, c); }

    public Font getFont() { return (Font)m_values[FONT]; }
    public void setFont(Font f) { _set(FONT, f); }

    /**
     * Keeps the style and size of the current font (plain 12 when there is none) with another name.
     */
    public void setFontName(String name)
    {
        Font f = getFont();
        setFont(f == null ? new Font(name, Font.PLAIN, 12) : new Font(name, f.getStyle(), f.getSize()));
    }

    /** Swing alignment constants; -1 when not set. */
    public int getHorizontalAlignment() { return _int(H_ALIGN); }
    public void setHorizontalAlignment(int a) { _set(H_ALIGN, Integer.valueOf(a)); }
    public int getVerticalAlignment() { return _int(V_ALIGN); }
    public void setVerticalAlignment(int a) { _set(V_ALIGN, Integer.valueOf(a)); }

    public boolean isUnderline() { return _bool(UNDERLINE); }
    public void setUnderline(boolean b) { _set(UNDERLINE, Boolean.valueOf(b)); }
    public boolean isDoubleUnderline() { return _bool(DOUBLE_UNDERLINE); }
    public void setDoubleUnderline(boolean b) { _set(DOUBLE_UNDERLINE, Boolean.valueOf(b)); }
    public boolean isStrikeThrough() { return _bool(STRIKE_THROUGH); }
    public void setStrikeThrough(boolean b) { _set(STRIKE_THROUGH, Boolean.valueOf(b)); }
    public boolean isWordWrapEnabled() { return _bool(WORD_WRAP); }
    public void setWordWrapEnabled(boolean b) { _set(WORD_WRAP, Boolean.valueOf(b)); }
    public boolean isGraphicBarVisible() { return _bool(BAR_VISIBLE); }
    public void setGraphicBarVisible(boolean b) { _set(BAR_VISIBLE, Boolean.valueOf(b)); }
    public boolean isHPageBreak() { return _bool(H_PAGE_BREAK); }
    public void setHPageBreak(boolean b) { _set(H_PAGE_BREAK, Boolean.valueOf(b)); }
    public boolean isVPageBreak() { return _bool(V_PAGE_BREAK); }
    public void setVPageBreak(boolean b) { _set(V_PAGE_BREAK, Boolean.valueOf(b)); }

    public int getGraphicImageIndex() { return _int(IMAGE_INDEX); }
    public void setGraphicImageIndex(int i) { _set(IMAGE_INDEX, Integer.valueOf(i)); }
    public String getGraphicImageTooltip() { return (String)m_values[IMAGE_TOOLTIP]; }
    public void setGraphicImageTooltip(String s) { _set(IMAGE_TOOLTIP, s); }
    public int getCellEditStyle() { return _int(CELL_EDIT_STYLE); }
    public void setCellEditStyle(int s) { _set(CELL_EDIT_STYLE, Integer.valueOf(s)); }

    /**
     * With BORDER_ALL, or any non-edge value, this reads the "all" slot, which a later single-edge
     * set does not update.
     */
    public int getBorderStyle(int edge) { return _int(BORDER_STYLE + _edge(edge)); }
    public void setBorderStyle(int edge, int style) { _setBorder(BORDER_STYLE, edge, Integer.valueOf(style)); }
    public Color getBorderColor(int edge) { return (Color)m_values[BORDER_COLOR + _edge(edge)]; }
    public void setBorderColor(int edge, Color c) { _setBorder(BORDER_COLOR, edge, c); }
    public int getBorderWidth(int edge) { return _int(BORDER_WIDTH + _edge(edge)); }
    public void setBorderWidth(int edge, int width) { _setBorder(BORDER_WIDTH, edge, Integer.valueOf(width)); }

    /**
     * The flags of the properties that were set, one bit a property.
     */
    public BitSet getPropertyUsedFlags()
    {
        // Returns a copy, so changing it does not change this style's flags.
        return (BitSet)m_used.clone();
    }

    public void setPropertyUsedFlags(BitSet flags)
    {
        // Null clears every flag. The values stay; flags set here for unset slots make merge copy
        // those slots' defaults or nulls.
        m_used = flags == null ? new BitSet(COUNT) : (BitSet)flags.clone();
    }

    /**
     * The view this style belongs to.
     */
    public Object getView()
    {
        return m_view;
    }

    /**
     * Sets the view this style belongs to; painters read the view's print mode from it.
     */
    public void setView(Object view)
    {
        m_view = view;
    }

    /**
     * Takes every property that the other style has set.
     */
    public void merge(Mergeable other)
    {
        if (!(other instanceof ViewStyle))
            return;
        ViewStyle vs = (ViewStyle)other;
        // Walks only the set bits of the other style. Example: if it set FONT (4) and the left
        // border style (21), only slots 4 and 21 are copied here and marked used; the references
        // are shared.
        for (int id = vs.m_used.nextSetBit(0); id >= 0; id = vs.m_used.nextSetBit(id + 1))
            _set(id, vs.m_values[id]);
    }

    @Override
    public Object clone()
    {
        try
        {
            ViewStyle vs = (ViewStyle)super.clone();
            // The array and BitSet are copied so setters on the clone do not reach this style; the
            // values inside are shared.
            vs.m_values = m_values.clone();
            vs.m_used = (BitSet)m_used.clone();
            return vs;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    private static String _name(int id)
    {
        if (id < BORDER_STYLE)
            return s_names[id];
        // Example: id 27 is below BORDER_WIDTH, so it is "borderColor", and (27 - 20) % 5 = 2
        // gives "borderColorTop".
        String kind = id < BORDER_COLOR ? "borderStyle" : id < BORDER_WIDTH ? "borderColor" : "borderWidth";
        return kind + s_edges[(id - BORDER_STYLE) % 5];
    }

    /**
     * The set properties (all with <code>allProperties</code>) as a "ViewStyle" node: colours
     * as RGB integers, fonts as "name,style,size".
     */
    public ObjectNode getXML(boolean allProperties, boolean emptyElement)
    {
        ObjectNode node = new ObjectNode("ViewStyle");
        boolean exists = false;
        for (int id = 0; id < COUNT; id++)
        {
            Object v = m_values[id];
            // Null slots are always skipped, even with allProperties, so unset colours and fonts
            // never appear.
            if ((!allProperties && !m_used.get(id)) || v == null)
                continue;
            // getRGB includes alpha, and setXML rebuilds with hasAlpha true, so transparency
            // survives a round trip.
            if (v instanceof Color)
                node.addProperty(_name(id), ((Color)v).getRGB());
            else if (v instanceof Font)
                node.addProperty(_name(id), ((Font)v).getName() + "," + ((Font)v).getStyle() + "," + ((Font)v).getSize());
            else if (v instanceof Boolean)
                node.addProperty(_name(id), ((Boolean)v).booleanValue());
            else if (v instanceof Integer)
                node.addProperty(_name(id), ((Integer)v).intValue());
            else
                node.addProperty(_name(id), v.toString());
            exists = true;
        }
        // With emptyElement, a node with no properties is still returned instead of null.
        return (exists || emptyElement) ? node : null;
    }

    public boolean setXML(ObjectNode node, String version, int reset)
    {
        if (node == null)
            return false;
        // Only names present in the node are read, and each one read is marked used; the others
        // keep their values and flags.
        for (int id = 0; id < COUNT; id++)
        {
            PropertyNode p = node.getProperty(_name(id));
            if (p == null)
                continue;
            boolean color = id == BACKGROUND || id == FOREGROUND || id == SELECT_BACKGROUND || id == SELECT_FOREGROUND
                || id == EDIT_BACKGROUND || id == EDIT_FOREGROUND || id == BAR_COLOR || (id >= BORDER_COLOR && id < BORDER_WIDTH);
            if (color)
                _set(id, new Color(p.getValueAsInteger(), true));
            else if (id == FONT)
            {
                // Expects the three parts name, style and size that getXML writes.
                String[] f = p.getValueAsString().split(",");
                _set(id, new Font(f[0], Integer.parseInt(f[1]), Integer.parseInt(f[2])));
            }
            else if (id == IMAGE_TOOLTIP)
                _set(id, p.getValueAsString());
            else if (m_values[id] instanceof Boolean)
                _set(id, Boolean.valueOf(p.getValueAsBoolean()));
            else
                _set(id, Integer.valueOf(p.getValueAsInteger()));
        }
        // True for any non-null node, whether or not it held a property.
        return true;
    }
}
