package oracle.dss.dataView.managers;

/**
 * An object whose look is described by a {@link ViewStyle}.
 */
public interface Styleable
{
    /**
     * The style that gives this object's look.
     */
    ViewStyle getViewStyle();
}
