package oracle.dss.gauge;

import oracle.javatools.annotations.Concealed;

/**
 * <P>  The legend area is a rectangular area of the gauge that contains the legend.
 * This class enables you to decide whether to display the area 
 * as well as customize the area, for example, its color and border.
 * <P>
 */
public class LegendArea extends BaseFrame
{
	/**
	 * Constructor.
	 * 
	 * @param gauge
	 *        The gauge that contains this area.
	 */
	public LegendArea(CommonGauge gauge)
	{
		super(gauge, 27);
		m_visibleKey = "LegendAreaVisible";
		m_fillColorKey = "LegendAreaFillColor";
		m_borderColorKey = "LegendAreaBorderColor";

		m_sfxID = 27;

		m_defaultVisible = GaugeDefaultValues.isLegendAreaVisible();
		m_defaultFillColor = GaugeDefaultValues.getLegendAreaFillColor();
		m_defaultBorderColor = GaugeDefaultValues.getLegendAreaBorderColor();

		// token is coming from gauge set stored in the parent
		m_isGaugeSetComponent = true;
	}
	
	/**
	 * <P>  Returns the position of the legend area.  
	 * 
	 * The valid values are:
	 * <ul>
	 * <li>LAP_TOP
	 * <li>LAP_RIGHT
	 * <li>LAP_BOTTOM
	 * <li>LAP_LEFT
	 * </ul>
	 * @return The position of the legend area.
	 * @see #setPosition(int)
	 */
	public int getPosition()
	{
		// The position is stored on the gauge set rather than on this gauge, so it is shared
		// across the set.
		Object obj = m_commonGauge.getGaugeSetAttribute("LegendAreaPosition");
		if (obj == null)
		{
			return GaugeDefaultValues.getLegendAreaPosition();
		}
		else
		{
			// The stored value is assumed to be an Integer; setPosition only stores values from 0
			// to 3.
			return ((Integer)obj).intValue();
		}
	}
	
	/**
	 * <P>  Specifies the legend area position.  
	 * Valid values are:
	 * <ul>
	 * <li>LAP_TOP
	 * <li>LAP_RIGHT
	 * <li>LAP_BOTTOM
	 * <li>LAP_LEFT
	 * </ul>
	 * @param position
	 *        The position of the legend area.
	 * @see #getPosition()
	 */
	public void setPosition(int position)
	{
		// Codes run from 0 to 3 (top, bottom, right, left, as used by the conversion methods
		// below). Any other value is logged and leaves the stored position unchanged.
		if( position >= 0 && position <= 3)
		{
			m_commonGauge.setGaugeSetAttribute("LegendAreaPosition", position);
		}
		else
		{
			m_commonGauge.getErrorHandler().log("invalid position", getClass().getName(), "setPosition");
		}
	}
	/**
	 * <P>  Converts its string parameter to a corresponding integer value.
	 * @param position
	 *        The String representation of the position.
	 *        
	 * @return  The corresponding integer representation of the String representation.
	 */
	@Concealed
	public static int convertPositionToInt(String position)
	{
		// Unrecognized strings, including "LAP_TOP" and "top", map to 0, meaning top. A null
		// string throws NullPointerException.
		int iPosition = 0;
		
		if (position.equals("LAP_RIGHT") || position.equalsIgnoreCase("right"))
	 		iPosition = 2;
	 	else if (position.equals("LAP_LEFT") || position.equalsIgnoreCase("left"))
	 		iPosition = 3;
	 	else if (position.equals("LAP_BOTTOM") || position.equalsIgnoreCase("bottom"))
	 		iPosition = 1;
		
		return iPosition;
	}
	
	/**
	 * <P>  Converts its integer parameter to its corresponding String value.
	 * @param position
	 *        The integer representation of the position.
	 *        
	 * @return  The corresponding String representation.
	 */
	@Concealed
	public static String convertPositionToString(int position)
	{
		// Any code other than 1, 2 or 3 maps to "LAP_TOP".
		String iPosition = "LAP_TOP"; // default top
		
		if (position == 2)
			iPosition = "LAP_RIGHT";
		else if (position == 3)
			iPosition = "LAP_LEFT";
		else if (position == 1)
			iPosition = "LAP_BOTTOM";
		
		return iPosition;
	}
};
