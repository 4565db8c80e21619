package oracle.dss.legend;

/**
 * Where a legend item's label goes relative to its marker. START and END follow the text
 * direction (START is LEFT left-to-right and RIGHT in bidi layouts).
 */
public enum LabelPosition
{
    /**
     * TOP, BOTTOM, LEFT and RIGHT do not change with text direction; only START and END do.
     */
    TOP, BOTTOM, LEFT, RIGHT, START, END
}
