package oracle.dss.dataView;

import java.io.Serializable;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * The "viewStyle" metadata a data source gives a layer or member: a style merged into the
 * computed one, and whether the style rules still run afterwards.
 */
public class ViewStyleHandle implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** Values of {@link #getRunRulesForViewStyle}: rules are not run, are run, or keep the earlier decision. */
    public static final int RULES_OFF = 0;
    public static final int RULES_ON = 1;
    public static final int RULES_INHERIT = 2;

    private ViewStyle m_viewStyle;
    private int m_runRules;

    /**
     * runRules is expected to be RULES_OFF, RULES_ON or RULES_INHERIT; it is stored unchecked, as
     * is viewStyle.
     */
    public ViewStyleHandle(ViewStyle viewStyle, int runRules)
    {
        m_viewStyle = viewStyle;
        m_runRules = runRules;
    }

    public ViewStyle getViewStyle()
    {
        return m_viewStyle;
    }

    public int getRunRulesForViewStyle()
    {
        return m_runRules;
    }
}
