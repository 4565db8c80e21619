package oracle.dss.gauge;

/**
 * Constants of the gauge, implemented by Gauge.
 */
public interface GaugeConstants
{
  /**
   * The horizontal alignment of text (the tooltips'), with the int codes the components store
   * (SwingConstants' LEFT 2, CENTER 0, RIGHT 4) and the names the export XML writes.
   */
  public static enum HorizontalAlignment
  {
    LEFT(2, "left"), CENTER(0, "center"), RIGHT(4, "right");

    HorizontalAlignment(int code, String fieldName)
    {
      _code = code;
      _fieldName = fieldName;
    }

    public String getFieldName()
    {
      return _fieldName;
    }

    /** The alignment for an int code (an Integer) or a name; the default for anything else. */
    public static HorizontalAlignment getType(Object type)
    {
      for (HorizontalAlignment a : values())
      {
        // An Integer matches the code. A String matches the field name in any case, or the
        // constant's name exactly ("LEFT", not "Left").
        if ((type instanceof Integer && ((Integer)type).intValue() == a._code) ||
            (type instanceof String && (a._fieldName.equalsIgnoreCase((String)type) || a.name().equals(type))))
          return a;
      }
      // Anything unmatched, null included, gets the default.
      return getDefault();
    }

    public static HorizontalAlignment getDefault()
    {
      // The default must be one of the codes 2, 0 or 4. With any other code, getType and
      // getDefault would call each other without end.
      return getType(Integer.valueOf(GaugeDefaultValues.getToolTipHorizontalAlignment()));
    }

    private final int _code;
    private final String _fieldName;
  }
}
