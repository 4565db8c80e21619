package oracle.dss.gauge;

import oracle.dss.dataView.managers.ViewFormat;

/** This class controls the attributes of a gauge metric label,
 * that is, the label for the dataview that is associated with the gauge.
 *
 */
public class MetricLabel extends BaseLabel
{
	/** Constructor.
	 *
	 * @param gauge
	 *        The gauge that contains this MetricLabel.
	 */
	public MetricLabel(CommonGauge gauge)
	{
		super(gauge, 18);

		m_fontKey = "MetricLabelFont";
		m_fontColorKey = "MetricLabelColor";
		m_defaultFont = GaugeDefaultValues.getMetricLabelFont();
		m_defaultFontColor = GaugeDefaultValues.getMetricLabelFontColor();
	}

	/**
	 * <P>Returns the view format of the gauge label, creating and storing
	 * a new one if none is set.</P>
	 *
	 * @return <code>ViewFormat</code> of the metric label.
	 * @see #setViewFormat (ViewFormat)
	 */
	public ViewFormat getViewFormat()
	{
		Object vf = m_commonGauge.getAttribute("MetricLabelViewFormat");
		// The first read creates a ViewFormat and stores it, so later reads return the same
		// instance, and changes made to it persist on the gauge.
		if (vf == null)
		{
			vf = new ViewFormat();
			m_commonGauge.setAttribute("MetricLabelViewFormat", vf);
		}

		return ((ViewFormat)vf);
	}
	/**
	 * <P>Sets the view format of the gauge label.</P>
	 *
	 * @param viewFormat
	 *        The <code>ViewFormat</code> of the metric label.
	 * @see #getViewFormat ()
	 */
	public void setViewFormat(ViewFormat viewFormat)
	{
		if (viewFormat == null)
		{
			m_commonGauge.getErrorHandler().log("invalid ViewFormat",
												getClass().getName(),
												"MetricLabel.setViewFormat"
												);
			return;
		}

		// A clone is stored, so later changes to the caller's object do not affect the gauge.
		m_commonGauge.setAttribute("MetricLabelViewFormat",
								(ViewFormat)viewFormat.clone()
								);
	}

	/**
	 * Returns the metric number type. For more information about number types, see oracle.dss.gauge.GaugeConstants.
	 *
	 * @return metric number type
	 *
	 * @see #setNumberType(int)
	 */
	public int getNumberType()
	{
		Object obj = m_commonGauge.getAttribute("MetricLabelNumberType");
		if (obj == null)
		{
			obj = GaugeDefaultValues.getNumberType();
		}

		return ((Integer)obj).intValue();
	}

	/**
	 * Sets the metric number format type. Valid values are 
	 * oracle.dss.gauge.GaugeConstants.NT_AUTOMATIC or 
	 * oracle.dss.gauge.GaugeConstants.NT_USER.
	 *
	 * @param type metric number type
	 * @see #getNumberType()
	 */
	public void setNumberType(int type)
	{
		// Only 0 and 1 are accepted. Other values are logged and leave the stored type unchanged.
		if( type >= 0 && type <= 1)
		{
			m_commonGauge.setAttribute("MetricLabelNumberType",
									type);
		}
		else
		{
			m_commonGauge.getErrorHandler().log("invalid number type",
												getClass().getName(),
												"setNumberType"
												);
		}
	}

	@Override
	public int getPosition()
	{
  		return super.getPosition();
	}

	@Override
	public void setPosition(int position)
	{
  		super.setPosition(position);
	}
}
