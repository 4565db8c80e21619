package oracle.dss.gauge;

import java.awt.Color;

/**
    A <b>TickMark</b> object represents tick marks in a <code>Gauge</code> view.
*/
public class TickMark extends BaseGaugeComponent
{
    /**
       Constructor.
       @param gauge <code>Gauge</code> object.
    */
    public TickMark(CommonGauge gauge)
    {
        super(gauge, 13);
    }

	/**
       Returns the tick mark value.
       @return A flag indicating which metric (max, min and step)
        is rendered as tick marks.
    */
    public int getContent()
    {
        Object obj = m_commonGauge.getAttribute("TickMarkContent");

        if(obj == null)
        {
            return GaugeDefaultValues.getTickMarkContent();
        }
		else
		{
			return ((Integer)obj).intValue();
		}
    }

    /**
       Sets the tick mark value.
       @param content A flag indicating which metric (max, min and step)
        is rendered as tick marks.
    */
    public void setContent(int content)
    {
        // Same 0 to 63 bit range as the tick label content. An out-of-range value is logged and
        // the stored content is left as it was.
        if((content < 0) || (content > 63))
        {
            m_commonGauge.getErrorHandler().log("invalid content value", getClass().getName(), "setTickMarkContent");
        }
		else
		{
			m_commonGauge.setAttribute("TickMarkContent", content);
		}
    }

	/**
	   Returns the number of major tick marks.
	   @return The number of major tick marks.
	*/
	public int getMajorTickCount()
	{
		Object obj = m_commonGauge.getAttribute("MajorTickCount");

        if (obj == null)
        {
            return GaugeDefaultValues.getMajorTickCount();
        }
		else
		{
			return ((Integer)obj).intValue();
		}
	}
	/**
	   Sets the number of major tick marks.
	   @param tickCount Number of major tick marks.
	*/
	public void setMajorTickCount (int tickCount)
	{
		// The count is stored unchecked, so zero or negative counts reach the renderer as given.
		m_commonGauge.setAttribute("MajorTickCount", tickCount);
	}

	/**
	   Returns major tick mark color.
	   @return The major tick mark color.
	*/
	public Color getMajorTickColor ()
	{
		Object obj = m_commonGauge.getAttribute("MajorTickColor");

		if (obj == null)
		{ 
			return GaugeDefaultValues.getMajorTickMarkColor();
		}
		else
		{
			return ((Color)obj);
		}

	}
	/**
	   Sets major tick mark color.
	   @param color Major tick mark color.
	*/
	public void setMajorTickColor (Color color)
	{
		// A null color is stored as null, which makes the getter return the default color again.
		m_commonGauge.setAttribute("MajorTickColor", color);
	}

	 /**
       Returns the number of minor tick marks between major tick marks.
       @return The number of minor tick marks.
    */
	public int getMinorTickCount()
    {
		Object obj = m_commonGauge.getAttribute("MinorTickCount");

        if (obj == null)
        {
			return GaugeDefaultValues.getMinorTickCount();
		}
		else
		{
			return ((Integer)obj).intValue();
		}

    }

	/**
       Sets the number of minor tick marks between major tick marks.
	   @param tickCount Number of minor tick marks.
    */
    public void setMinorTickCount(int tickCount)
    {
		m_commonGauge.setAttribute("MinorTickCount", tickCount);
    }

	/**
	   Returns minor tick mark color.
	   @return The minor tickmark color.
	*/
	public Color getMinorTickColor ()
    {
        Object obj = m_commonGauge.getAttribute("MinorTickColor");

        if (obj == null)
        {
            return GaugeDefaultValues.getMinorTickMarkColor();
        }
        else
        {
            return ((Color)obj);
        }
    }

	/**
	   Sets minor tick mark color.
	   @param color Minor tickmark color.
	*/
	public void setMinorTickColor (Color color)
    {
        m_commonGauge.setAttribute("MinorTickColor", color);
    }

	/**
        Returns the minor tick mark step size (default: 0).
    */
	public double getMinorTickStep()
	{
		Object obj = m_commonGauge.getAttribute("MinorTickStep");
		// Without a stored step the result is 0.0 rather than a GaugeDefaultValues entry. A step
		// of 0 then stands for "no step set".
		if (obj == null)
        {
            return 0.0; // Default
        }
        else
        {
            return ((Double)obj).doubleValue();
        }
	}
	/**
       Sets the minor tick mark step size.
	   @param tickStep Minor tick mark step size.
    */
	public void setMinorTickStep(double tickStep)
	{
		m_commonGauge.setAttribute("MinorTickStep", tickStep);
	}

	/**
       Returns the major tick mark step size (default: 0).
    */
	public double getMajorTickStep()
	{
		Object obj = m_commonGauge.getAttribute("MajorTickStep");
		// Same fallback as the minor step: 0.0 means no major step has been given.
		if (obj == null)
        {
            return 0.0; // Default
        }
        else
        {
            return ((Double)obj).doubleValue();
        }
	}

	/**
       Sets the major tick mark step size.
	   @param tickStep Major tick mark step size.
    */
	public void setMajorTickStep(double tickStep)

	{
		m_commonGauge.setAttribute("MajorTickStep", tickStep);
	}

}
