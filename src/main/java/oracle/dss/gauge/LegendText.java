package oracle.dss.gauge;

/**
 * <P>  The class is a legend text that is displayed in the legend area.
 * You can create a <code>LegendText</code> instance and customize the
 * font and font color of the legend text.
 * <P>
 * 
 */
public class LegendText extends BaseText
{
	/**
	 * Creates a LegendText instance.
	 * 
	 * @param gauge
	 *        The gauge that contains this
	 *        LegendText.
	 */
	public LegendText(CommonGauge gauge)
	{
		super(gauge, 28);
		m_fontKey = "LegendTextFont";
		m_fontColorKey = "LegendTextFontColor";

		m_defaultFont = GaugeDefaultValues.getLegendTextFont();
		m_defaultFontColor = GaugeDefaultValues.getLegendTextFontColor();

		// token is coming from gauge set stored in the parent
		m_isGaugeSetComponent = true;

	}
	
	/**
	 * <P>  Returns the legend text number type.  Valid values are:
	 * <ul>
	 *  <li>NT_AUTOMATIC -
	 * Represents the number automatically, taking into account the magnitude and precision of the number.
	 * <li>NT_USER -
	 * Represents the number based on the attributes you specify. For example, 
	 * you can show two decimal places of precision if your metric uses U.S. currency.
	 * </ul>
	 * 
	 * @return The number format used by the legend text.
	 * 
	 * @see #setNumberType(int)
	 */
	public int getNumberType()
	{
		// The number type lives on the gauge set, so every gauge in the set shares it.
		Object obj = m_commonGauge.getGaugeSetAttribute("LegendTextNumberType");
		if (obj == null)
		{
			obj = GaugeDefaultValues.getLegendTextNumberType();
		}
		
		return ((Integer)obj).intValue();
	}
	
	/**
	 * <P>  Sets the number format type to be used by the legend text.  Valid values are:
	 * <ul>
	 *  <li>NT_AUTOMATIC -
	 * Represents the number automatically, taking into account the magnitude and precision of the number.
	 * <li>NT_USER -
	 * Represents the number based on the attributes you specify. For example, 
	 * you can show two decimal places of precision if your metric uses U.S. currency.
	 * </ul>
	 *
	 * @param type
	 *        The number type to be used by the legend text.
	 * @see #getNumberType()
	 */
	public void setNumberType(int type)
	{
		// Only 0 and 1 are accepted. Other values are logged and leave the stored type unchanged.
		if( type >= 0 && type <= 1)
		{
			m_commonGauge.setGaugeSetAttribute("LegendTextNumberType", 
											   type
											   );
		}
		else
		{
			m_commonGauge.getErrorHandler().log("invalid number type",
												getClass().getName(),
												"setNumberType(int type)"
												);
		}
	}

	/**
	 * <P>  Set the minimum length of a legend text.
	 *
	 * @param min
	 *        The minimum length.
	 *        
	 * @see #getMinLength()
	 */
	public void setMinLength(int min)
	{
		// No range check is applied here; any int, including a negative one, is stored.
		m_commonGauge.setGaugeSetAttribute("LegendTextMinLength", min);
	}
	
	/**
	 * <P>  Returns the minimum length of a legend text.
	 * 
	 * @return The minimum length of a legend text.
	 * @see #setMinLength(int)
	 */
	public int getMinLength()
	{
		Object obj = m_commonGauge.getGaugeSetAttribute("LegendTextMinLength");
		if (obj == null)
		{
			obj = GaugeDefaultValues.getLegendTextMinLength();
		}
		
		return ((Integer)obj).intValue();
	}
}
