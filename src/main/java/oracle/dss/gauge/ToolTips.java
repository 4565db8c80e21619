package oracle.dss.gauge;

import oracle.javatools.annotations.Concealed;

/**
    A <b>ToolTips</b> object represents the settings for tool tips.
*/
public class ToolTips extends BaseText
{

    /**
       Constructor.
       @param gauge <code>GaugeSet</code> object.
    */
    public ToolTips(CommonGauge gauge)

    {
        super(gauge, 35);
        m_fontKey = "toolTipFont";
        m_fontColorKey = "toolTipFontColor";
        m_defaultFont      = GaugeDefaultValues.getToolTipFont();
        m_defaultFontColor = GaugeDefaultValues.getToolTipFontColor();
        // These settings are read from and written to the gauge-set attributes, not the
        // single-gauge ones, so they are shared across the set.
        m_isGaugeSetComponent = true;
    }


	/**
       Returns the horizontal alignment.
       @return One of <code>(HALIGN_LEFT, HALIGN_CENTER, HALIGN_RIGHT)</code>.
    */

	public int getHorizontalAlignment()
	{
		 Object obj = m_commonGauge.getGaugeSetAttribute("toolTipHorizontalAlignment");
		 if(obj == null)
		 {
			 return GaugeDefaultValues.getToolTipHorizontalAlignment();
		 }
		 else
		 {
			 return ((Integer)obj).intValue();
		 }
	}
	/**
       Sets the horizontal alignment for tooltip text.
       @param a Horizontal position (one of HALIGN_LEFT,
        HALIGN_CENTER, HALIGN_RIGHT).
    */
	public void setHorizontalAlignment(int a)
	{
        // 2, 0 and 4 are left, center and right
        if((a == 2) || (a == 0) || (a == 4))
			m_commonGauge.setGaugeSetAttribute("toolTipHorizontalAlignment", a);
		else
			m_commonGauge.getErrorHandler().log("invalid position", getClass().getName(), "setHorizontalAlignment(a)");
	}


	/**
    * Returns a component name.
    * In general, this name must not be localized since it is not rendered in graphics.
    */
	@Override
	@Concealed
	protected String getComponentName()
	{
		return "ToolTips";
	}
}
