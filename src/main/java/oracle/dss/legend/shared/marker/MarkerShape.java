package oracle.dss.legend.shared.marker;

/** The built-in shapes of a legend marker. */
public enum MarkerShape
{
    /**
     * These constants are not the strings getBuiltInMarker takes, such as "triangleUp".
     */
    SHAPE_SQUARE, SHAPE_CIRCLE, SHAPE_DIAMOND, SHAPE_PLUS, SHAPE_TRIANGLE_DOWN, SHAPE_TRIANGLE_UP,
    SHAPE_HUMAN
}
