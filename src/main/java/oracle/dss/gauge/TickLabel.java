package oracle.dss.gauge;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.javatools.annotations.Concealed;

/**
    A <b>TickLabel</b> object represents tick labels in a <code>Gauge</code> view.
    <code>TickLabel</code> is a <code>BaseText</code> object; therefore, it
    extends <code>BaseText</code> and has an associated <code>ViewFormat</code> object.
*/

public class TickLabel extends BaseText
{
    public static final String name = "TickLabel";

    @Concealed
    protected static final String tc_none      = "TC_NONE";
    @Concealed
    private   static final String tc_majortick = "TC_MAJOR_TICK";
    @Concealed
    protected static final String tc_minmax    = "TC_MIN_MAX";
    @Concealed
    protected static final String tc_increments= "TC_INCREMENTS";
    @Concealed
    protected static final String tc_threshold = "TC_THRESHOLD";
    @Concealed
    protected static final String tc_metric    = "TC_METRIC";

    @Concealed
    protected static final String a_none       = "none";
    @Concealed
    private   static final String a_majorTick  = "majortick";
    @Concealed
    protected static final String a_minMax     = "minmax";
    @Concealed
    protected static final String a_increments = "increments";
    @Concealed
    protected static final String a_threshold  = "threshold";
    @Concealed
    protected static final String a_metric     = "metric";

    @Concealed
    protected static final String tlp_interior = "TLP_INTERIOR";
    @Concealed
    protected static final String tlp_exterior = "TLP_EXTERIOR";

    @Concealed
    protected static final String a_interior = "interior";
    @Concealed
    protected static final String a_exterior = "exterior";

    /**
       Constructor.
       @param gauge <code>Gauge</code> object.
    */
    public TickLabel(CommonGauge gauge)
    {
        super(gauge, 12);
        m_fontKey = "TickLabelFont";
        m_fontColorKey = "TickLabelColor";
        m_defaultFont = GaugeDefaultValues.getTickLabelFont();
        m_defaultFontColor = GaugeDefaultValues.getTickLabelFontColor();
    }

    /**
       Returns the content.
       Any combination of the metrics available below.
       @return Metrics. Bitwise OR of <code>(TC_NONE, TC_MIN_MAX, TC_INCREMENTS,
        TC_THRESHOLD, TC_METRIC)</code>.
    */
    public int getContent()
    {
        Object obj = m_commonGauge.getAttribute("TickLabelContent");

        if(obj == null)
            return GaugeDefaultValues.getTickLabelContent();
        else
            return ((Integer)obj).intValue();
    }

    /**
       Sets the metrics (or values) indicating which part of the labels are rendered
       in graphics.
       @param content Metrics. Bitwise OR of
       <code>(TC_NONE, TC_MIN_MAX, TC_INCREMENTS,
       TC_THRESHOLD, TC_METRIC)</code>.
    */
    public void setContent(int content)
    {
        // Values above 63 are rejected, which allows every combination of the low six bits. An
        // invalid value is only logged and the stored content stays unchanged.
        if((content < 0) || (content > 63))
        {
            m_commonGauge.getErrorHandler().log("invalid content value", getClass().getName(), "TickLabel.setContent");
        }
        else
        {
            m_commonGauge.setAttribute("TickLabelContent", content);
        }
    }

    /**
       Converts the content property of the tick label
       to an int value from a String value.
       @param s The String value of the content.
       @return The int value of the content, or -1 if nothing is recognized.
    */
    @Concealed
    public static int convertTickContentToInt(String s)
    {
        int tlc = 0;

        String lws = null;

        // "none" wins over everything else: any string containing it yields 0 even if other tokens
        // are present. The check is case-sensitive, unlike the lowercase checks below.
        if(s.contains(tc_none) || s.contains(a_none) )
            tlc = 0;
        else
        {
            // all converted to lower case for comparison
            lws = s.toLowerCase();

            // A match on either the all-caps token in the original string or the lowercase word in
            // a lowercased copy counts, so "TC_MIN_MAX" and "MinMax" both set the same bits.
            if((s.indexOf(tc_minmax) != -1) || (lws.indexOf(a_minMax) != -1)  )
                tlc |= 3;

            if((s.indexOf(tc_increments) != -1) || (lws.indexOf(a_increments) != -1) )
                tlc |= 4;

            if((s.indexOf(tc_threshold) != -1) || (lws.indexOf(a_threshold) != -1) )
                tlc |= 8;

            if((s.indexOf(tc_metric) != -1) || (lws.indexOf(a_metric) != -1)  )
                tlc |= 0x10;

            // Major tick ORs in 7, the min/max bits plus the increments bit, so "majortick" alone
            // gives the same result as "minmax,increments".
            if((s.indexOf(tc_majortick) != -1) || (lws.indexOf(a_majorTick) != -1)  )
                tlc |= 7;

            // Nothing recognized returns -1, which keeps it apart from an explicit "none" that
            // returns 0. A caller that passes -1 to setContent has it logged and rejected.
            if(tlc == 0)
                tlc = -1;
        }

        return tlc;
    }

    /**
       Returns the label position.
       @return Label positions.
        <code>(TLP_INTERIOR, TLP_EXTERIOR).</code>
    */
    public int getPosition()
    {
        Object obj = m_commonGauge.getAttribute("TickLabelPosition");

        if(obj == null)
            return GaugeDefaultValues.getTickLabelPosition();
        else
            return ((Integer)obj).intValue();
    }

    /**
       Sets the label position.
       @param position Label positions. One of <code>(TLP_INTERIOR, TLP_EXTERIOR)</code>.
    */
    public void setPosition(int position)
    {
        if((position < 0) || (position > 1))
        {
            m_commonGauge.getErrorHandler().log("invalid position value", getClass().getName(), "TickLabel.setPosition");
        }
        else
            m_commonGauge.setAttribute("TickLabelPosition", position);
    }

    /**
       Convert the label position property of the tick label to
       int value from String value.
       @param s The String value of the label position.
       @return The int value of the label position.
    */
    @Concealed
    public static int convertTickLabelPositionToInt(String s)
    {
        int tlp;

        // Matching here is exact and case-sensitive, unlike the content parser. Any other string
        // falls back to the default position instead of signalling an error.
        if( ( s.equals(tlp_interior) == true ) ||(s.equals(a_interior) == true))
            tlp = 0;
        else
            if( ( s.equals(tlp_exterior) == true ) || (s.equals(a_exterior) == true ) )
                tlp = 1;
            else
                tlp = GaugeDefaultValues.getTickLabelPosition();

        return tlp;
    }


    /**
       Returns the associated <code>ViewFormat</code> object which specifies the
       visual format of the label. If there is no associated
       <code>ViewFormat</code> object, a new one is created.
       @return A <code>ViewFormat</code> object.
    */
    public ViewFormat getViewFormat()
    {
        ViewFormat vf = (ViewFormat) m_commonGauge.getAttribute("TickLabelViewFormat");

        // The new ViewFormat is stored at once, so later calls return the same instance and edits
        // to it take effect on the gauge.
        if(vf == null)
        {
            vf = new ViewFormat();

            m_commonGauge.setAttribute("TickLabelViewFormat", vf);
        }

        return vf;
    }

    /**
       Sets a <code>ViewFormat</code> object.
       @param viewFormat The new <code>ViewFormat</code> object.
    */
    public void setViewFormat(ViewFormat viewFormat)
    {
        if(viewFormat == null)
        {
            m_commonGauge.getErrorHandler().log("invalid ViewFormat", getClass().getName(), "TickLabel.setViewFormat");
        }
        else
            m_commonGauge.setAttribute("TickLabelViewFormat", (ViewFormat)viewFormat.clone());
    }

    /**
       Returns the numeric data type.
       @return The numeric data type.
    */
    public int getNumberType()
    {
        Object obj = m_commonGauge.getAttribute("TickLabelNumberType");

        // Unlike the other getters, the default is passed through the same Integer cast, so it
        // must come back boxed as an Integer.
        if(obj == null)
            obj = GaugeDefaultValues.getNumberType();

        return ((Integer)obj).intValue();
    }

    /**
		Sets the numeric data type.
        @param type The numeric data type, 0 or 1.
    */
    public void setNumberType(int type)
    {
        // Only 0 and 1 are accepted; anything else is logged and ignored.
        if((type < 0) || (type > 1))
        {
            m_commonGauge.getErrorHandler().log("invalid number type", getClass().getName(), "setNumberType");
        }
        else
            m_commonGauge.setAttribute("TickLabelNumberType", type);
    }

}
