package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.annotations.Concealed;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import java.awt.Font;
import java.util.ArrayList;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetObj;
import java.util.StringTokenizer;
import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.presutil.FontMetricsResolver;
import oracle.dss.graph.GraphConstants;
import oracle.dss.legend.impl.LegendArea;
import java.util.Iterator;

@Concealed
public class BILabelLayout
{
    private boolean m_reset = false;
    private boolean m_plotAreaDisplay = false;
    
    private final static int MINIMUM_FRAME_DEPTH = 3000;
    private final static int MINIMUM_FRAME_EXTENT = 8000;
    private static final double MIN_FONTHEIGHT_RATIO = 1.0d;
    private static final double MIN_FONTHEIGHT_RATIO_WRAP = 1.5d;

    private final static int MIMIMUM_SIGNIFICANT_SHIFT = 100;

    private static final int DEFAULT_LABEL_MARGIN = 100;
    private static final int DEFAULT_WRAPPING_DEPTH = 40;
    private static final int MINIMUM_WRAPPING_GAIN = 15;
    private static final int WRAPPING_DEPTH_INCREMENT = 3;
    
    private static final int MAX_ROTATED_WRAPPED_LINES = 5;

    private static final int DEFAULT_MARGIN = 10;
    private static final int DEFAULT_MARGIN_BI = 1;
    private static final int PAIR_MARGIN = 5;

    private static final int DEFAULT_AXIS_TITLE_MARGIN = 10;
    private static final int DEFAULT_AXIS_MARGIN_INSIDE = 5;
    private static final int INTERSECTING_EXTRA_MARGIN = 3;

    private static final int SIGNIFICANT_DIFF = 1000;

    // layouts of the O1 axis labels
    private final static int LB_PLAIN = 0;		// regular display
    private final static int LB_STAGGERED = 1;	// staggered
    private final static int LB_WORDWRAPPED = 2;	// wordwrapped
    private final static int LB_ROTATED = 3;		// rotated X1 Labels

    // sides
    private final static int LEFT_SIDE = 0;
    private final static int TOP_SIDE = 1;
    private final static int RIGHT_SIDE = 2;
    private final static int BOTTOM_SIDE = 3;

    private static final int GRAPH_MARGIN = 10;
    private static final int GRAPH_MARGIN_BI = 1;
    private static final int GRAPH_LEGEND_GAP = 10;
    private static final int FUNNEL_VERT_MARGIN = 7;

    private CommonGraph m_commonGraph;
    private int m_commonGraphMarginV;
    private int m_commonGraphMarginH;
    private int m_commonGraphLegendGapV;
    private int m_commonGraphLegendGapH;
    
    private int m_maxBottomY;


  /**
   * Carries labels supplied by the caller; when m_O1Labels is null, the group labels of the
   * viewable column range are used instead.
   */
  private static class _PropertyContext extends Object {
    String[] m_O1Labels;
  };

    /** Constructor
     * 
     * @param i_graph common graph
     */
    public BILabelLayout(CommonGraph i_graph)
    {
        m_commonGraph = i_graph;
    }

    /**
     * Is auto layout enabled
     * @return true if auto layout enabled
     */
    public boolean isAutoLayoutEnabled()
    {
        // Any of these enables auto layout. Value 2 also forces a full relayout in
        // adjustProperties even when the current layout passes the checks.
        return m_reset
            || m_commonGraph.getAutoLayout() == 1
            || m_commonGraph.getAutoLayout() == 2;

    }

    /**
     * Do auto layout and reset.
     * @param reset flag
     */
    public void doAutoLayoutAndReset(boolean reset)
    {
        // The flag persists across later calls until it is set again, and it changes how
        // adjustProperties writes positions and properties.
        m_reset = reset;
    }

    /**
     * Log truncation error
     * @param idObj which caused the truncation
     */
    public void logTruncatedError(IdentObj idObj)
    {
        // Checks run in order: legend, O1 labels, then the two slice label IDs. Any other object
        // is reported as an axis title.
        if (idObj.getObjectID() == m_commonGraph.getPFJ().getLegendArea().getObjectID())
        {
            m_commonGraph.processAlertEvent(0);
            m_commonGraph.getErrorHandler().trace("legend text truncated",
                                                    getClass().getName(),
                                                    "logTruncatedError");
        }
        else  if (idObj.getObjectID() == m_commonGraph.getPFJ().getO1Label().getObjectID())
        {
            // Funnel graphs raise alert 15 for truncated O1 labels, and all other types raise 13.
            if (m_commonGraph.getGraphType() == 100)
            {
                m_commonGraph.processAlertEvent(15);
                m_commonGraph.getErrorHandler().trace("O1 Labels truncated",
                                                        getClass().getName(),
                                                        "logTruncatedError");
            }
            else
            {
                m_commonGraph.processAlertEvent(13);
                m_commonGraph.getErrorHandler().trace("O1 Labels truncated",
                                                        getClass().getName(),
                                                        "logTruncatedError");
            }
        }
        else  if (idObj.getObjectID() == 295 || idObj.getObjectID() == 622 )
        {
            m_commonGraph.processAlertEvent(14);
            m_commonGraph.getErrorHandler().trace("Slice Labels truncated",
                                                    getClass().getName(),
                                                    "logTruncatedError");
        }
        else
        {
            m_commonGraph.processAlertEvent(2);
            m_commonGraph.getErrorHandler().trace("axis title truncated",
                                                    getClass().getName(),
                                                    "logTruncatedError");
        }
    }

    /**
     * Log all markers error.
     */
    public void logAllMarkersError()
    {
        m_commonGraph.processAlertEvent(1);
        m_commonGraph.getErrorHandler().log("All legend markers are not displayed",
                                            getClass().getName(),
                                            "logAllMarkersError");
    }

    /**
     * Adjust the properties of the perspective to ensure readable labels, etc.
     * @param pfj perspective
     * @param access data source access object
     * @param chart chart object
     * @param ordType data ordering
     * @param legend legend object
     * @param title title object
     * @param subtitle subtitle object
     * @param footnote footnote object
     * @param dataLabels data labels
     * @param context property context
     * @param plotAreaDisplay plot area display flag
     * @return true if adjustment made, false if not
     */
    @Concealed
    public boolean adjustProperties(Perspective pfj,
                                    Access access,
                                    JChart_Base chart,
                                    int ordType,
                                    LegendObj legend,
                                    TitleObj title,
                                    TitleObj subtitle,
                                    TitleObj footnote,
                                    List[] dataLabels,
                                    Object context,
                                    boolean plotAreaDisplay)
    {
        m_plotAreaDisplay = plotAreaDisplay;

        int graphType = m_commonGraph.getGraphType();
        _setLegendDisplayed(legend);

        // Types 0 to 14 other than 12 get no layout and no property changes. The legend display
        // state is still recorded before this return.
        if (graphType >= 0 && graphType <= 14 && graphType != 12) {
            return false;
        }
        Graphics g = pfj.getGraphicsContext();
        boolean hasO1 = pfj.getJGraphType().getAxisDescriptor().hasO1() || pfj.isContinuousTimeAxis();
        // Circular charts are passed to both the validity checks and the layouts, which treat
        // their labels differently.
        boolean circular = (chart instanceof JChart_2D_Circular);
        boolean alongEdge;

        // Relayout is forced by type 12, reset or auto layout 2. Otherwise it runs only when a
        // validity check fails. The checks short-circuit in this order, and the O1 check runs only
        // when the graph has an O1 axis.
        if (graphType == 12 || m_reset ||
            m_commonGraph.getAutoLayout() == 2
            || !_isTitlesLayoutValid(pfj, g)
            || !_isLegendLayoutValid(pfj, legend, g)
            || (hasO1 && !isO1LabelsLayoutValid(pfj, g, access, ordType, context, circular, m_commonGraph))
            || !isDataAxisLayoutValid(pfj, g, dataLabels, context, m_commonGraph, circular))
        {
            // Type 12 skips the margin setup and returns after the legend position is
            // recalculated, so none of the properties below are written for it.
            if (graphType != 12)
            {
                pfj.setAdditionalBottomAxisMargin(0);

                // Render mode 2 uses the 1-unit margin instead of 10. Vertical margins convert
                // through height and horizontal ones through width.
                if (pfj.getRenderMode() == 2)
                {
                    // smaller margins
                    m_commonGraphMarginV = pfj.getVC().destToVirtHeight(pfj.updateMargin(GRAPH_MARGIN_BI, true));
                    m_commonGraphMarginH = pfj.getVC().destToVirtWidth(pfj.updateMargin(GRAPH_MARGIN_BI, false));
                }
                else
                {
                    m_commonGraphMarginV = pfj.getVC().destToVirtHeight(pfj.updateMargin(GRAPH_MARGIN, true));
                    m_commonGraphMarginH = pfj.getVC().destToVirtWidth(pfj.updateMargin(GRAPH_MARGIN, false));
                }
                m_commonGraphLegendGapV = pfj.getVC().destToVirtHeight(pfj.updateMargin(GRAPH_LEGEND_GAP, true));
                m_commonGraphLegendGapH = pfj.getVC().destToVirtWidth(pfj.updateMargin(GRAPH_LEGEND_GAP, false));
            }
            if (_isLegendDisplayed() &&
                m_commonGraph.getLegendArea().getAutomaticPlacement() == 1)
            {
                // recalculate automatic position
                int position;
                position = pfj.getLegendLayout().calcAutomaticPosition();
                // On reset the computed position becomes the stored position attribute. Otherwise
                // only the automatic position changes.
                if(m_reset)
                {
                    // set the position attribute as well
                    m_commonGraph.getLegendArea().setPosition(position);
                }
                else
                {
                    pfj.getLegendLayout().setAutomaticPosition(position,m_reset);
                }
            }
            if (graphType == 12)
            {
                return true;
            }

            alongEdge = m_commonGraph.getLegendArea().isAlongGraphEdge();
            // the legend is laid out first if it is along the graph edge
            if (alongEdge)
            {
                doLegendAutoLayout(g, legend, access, chart, pfj, m_reset, graphType, false);
                doTitlesAutoLayout(g, pfj, title, subtitle, footnote, alongEdge);
            }
            else
            {
                doTitlesAutoLayout(g, pfj, title, subtitle, footnote, alongEdge);
                doLegendAutoLayout(g, legend, access, chart, pfj, m_reset, graphType, false);
            }
            
            doRangeSliderLayout(pfj,graphType);
            maximizePlotArea(legend, pfj, chart);
            if(m_reset)
            {
                pfj.getLegendLayout().setRectDefault(false);
            }
            // Funnel graphs (type 100) lay out their own labels and never get O1 label layout.
            if (graphType != 100)
            {
                doDataAxisAutoLayout(pfj,g,dataLabels,context,circular);
            }
            else
            {
                doFunnelLabelsAutoLayout(pfj,dataLabels);
            }
            if (hasO1 && graphType != 100)
            {
                doO1LabelsAutoLayout(pfj,g,access,ordType,context,circular,m_commonGraph);
            }
            // after the labels, center the legend
            centerLegend(pfj, legend);
        }

        // turn off autofit of the O1 labels
        IdentObj idLabel = pfj.getO1Label();
        // These writes happen on every call that passes the early return, whether or not a
        // relayout ran.
        pfj.putToLookNoCalc(idLabel, Attr.Autofit, Boolean.FALSE, !m_reset);

        pfj.putToLookNoCalc(new IdentObj(2000), Attr.O1LabelAutoAngle, 0, !m_reset);

        // turn off wrapping of the axis titles
        pfj.putToLookNoCalc(pfj.getX1Title(), Attr.TitleTextWrap, Boolean.FALSE, !m_reset);
        pfj.putToLookNoCalc(pfj.getY1Title(), Attr.TitleTextWrap, Boolean.FALSE, !m_reset);
        pfj.putToLookNoCalc(pfj.getY2Title(), Attr.TitleTextWrap, Boolean.FALSE, !m_reset);
        pfj.putToLookNoCalc(getO1AxisTitle(pfj), Attr.TitleTextWrap, Boolean.FALSE, !m_reset);
        // Auto skip is cleared only when it is currently 1.
        if (pfj.getAutoSkip(idLabel) == 1)
        {
            pfj.putToLookNoCalc(idLabel, Attr.AutoSkip, 0, !m_reset);
        }

        // horizontal graphs: set the justification of the Y labels
        if (m_commonGraph.isHorizontal())
        {
            pfj.putToLookNoCalc(pfj.getY1Label(),
                                Attr.RightTextJustHoriz, 0, !m_reset);
            pfj.putToLookNoCalc(pfj.getY2Label(),
                                Attr.RightTextJustHoriz, 0, !m_reset);
        }
        return true;
    }

    /**
     * Restore the properties.
     * @param pfj perspective
     * @param context property context
     */
    @Concealed
    public void restoreProperties(Perspective pfj, Object context)
    {
    }

    /**
     * Create the property context.
     * @return property context
     */
    @Concealed
    public Object createContext()
    {
        // A new context is created for each call. It holds only an O1 label array.
        return new _PropertyContext();
    }

    private void doCircularLabelsAutoLayout(Perspective pfj,
                                            Graphics g,
                                            Access access,
                                            List labels,
                                            boolean dataAxis)
    {
        int reqLeftWidth = 0;
        int reqRightWidth = 0;
        int reqTopHeight = 0;
        int reqBottomHeight = 0;

        Rectangle frameRect = pfj.getRect(pfj.getFrame());

        // If text is rotated then auto-layout may not be reliable.  Reserve 10%  of frame sides for labels.
        IdentObj labelsID = null;
        if (dataAxis)
        {
            labelsID = pfj.getX1Label();
        }
        else
        {
            labelsID = pfj.getO1Label();
        }
        // Rotated labels skip the measuring below. A fixed 10% is reserved per side: a frame 8000
        // wide loses 800 on each side and x moves by 800.
        if (pfj.getTextRotation(labelsID) != 0)
        {
            reqRightWidth = (int)(frameRect.width*0.1);
            reqLeftWidth = reqRightWidth;
            reqTopHeight= (int)(frameRect.height*0.1);
            reqBottomHeight = reqTopHeight;
            // The checks skip frames too small for 10% to reach 1 unit.
            if (reqRightWidth > 0)
            {
                frameRect.width -= reqRightWidth;
            }
            if (reqLeftWidth > 0)
            {
                frameRect.x += reqLeftWidth;
                frameRect.width -= reqLeftWidth;
            }
            if (reqTopHeight > 0)
            {
                // Top and bottom each also take one graph margin. The bottom reserve plus its
                // margin advances y, so a frame 6000 high with margin m shrinks by 1200 + 2m.
                frameRect.height -= reqTopHeight + pfj.getVC().destToVirtHeight(pfj.updateMargin(GRAPH_MARGIN,true));
            }
            if (reqBottomHeight > 0)
            {
                frameRect.height -= reqBottomHeight + pfj.getVC().destToVirtHeight(pfj.updateMargin(GRAPH_MARGIN,true));
                frameRect.y = frameRect.y + reqBottomHeight + pfj.getVC().destToVirtHeight(pfj.updateMargin(GRAPH_MARGIN,true));
            }
            // The adjusted frame is stored and the method returns without changing text wrapping.
            pfj.putToLookNoCalc(pfj.getFrame(), Attr.FrameRect, frameRect, !m_reset);
            return;
        }
        // compute widths, etc
        Rectangle legendRect = m_commonGraph.getLegendArea().getRect();

        FontMetrics fm;

        double angle;
        double minValue, maxValue, majorGridStep;
        int start = 0, stop = 0;
        DataRange dr;

        if (access != null)
        {
            dr = access.getViewableDataRangeSG(pfj);
            start = dr.getColStart();
            stop = dr.getColStop();
        }
        else
        {
            // Without an access object the label list supplies the count. A null list leaves the
            // frame and wrapping unchanged.
            if (labels == null)
            {
                return;
            }
            start = 0;
            stop = labels.size()-1;
        }
        int nNumLabels = stop - start + 1;

        fm = getFontMetrics(g, pfj, labelsID);
        int fontHeight = getPFJFontHeight(fm, pfj.getFontMetricsResolver());

        majorGridStep = pfj.getX1MajorGridStep();
        maxValue = pfj.getX1ScaleMax();
        minValue = pfj.getX1ScaleMin();

        // relative spacing between groups
        double spaceBetGroups = 1D;
        // Polar: the spacing is the major grid step as a fraction of the scale range, and a zero
        // range keeps 1. Otherwise it is 1/n, so 4 labels sit at offsets 0, 0.25, 0.5 and 0.75. A
        // single label keeps 1.
        if (pfj.getJGraphType().isPolar())
        {
            if (maxValue - minValue != 0)
            {
                spaceBetGroups = majorGridStep / (maxValue - minValue);
            }
        }
        else if (nNumLabels > 1)
        {
            spaceBetGroups = 1D /(double)(nNumLabels);
        }

        // If the legend is placed on a side, the labels on that side must not cross it.
        int position = m_commonGraph.getLegendArea().getAutomaticPosition();

        // x limits that the labels on the left and on the right side cannot cross
        int leftX = -16000;
        // These bounds act as no limit unless a displayed legend sits at position 3 (the left
        // limit becomes its right edge) or position 2 (the right limit becomes its left x).
        int rightX = 16000;

        if (pfj.getDisplay(pfj.getLegendArea()) && position == 3 )
        {
            leftX = legendRect.x  + legendRect.width;
        }
        else if (pfj.getDisplay(pfj.getLegendArea()) && position == 2 )
        {
            rightX = legendRect.x;
        }

        int numLabelsOnTop = 0;
        int numLabelsOnBottom = 0;
        int numLabelsOnRight = 0;
        int numLabelsOnLeft = 0;
        double offset;
        Point pt;
        Rectangle pieRect;
        int maxHalfHeight;
        int labelWidth;
        java.lang.String label;
        for (int i = start; i <= stop; i++)
        {
            offset = i * spaceBetGroups;
            angle = CircularAxisObj.getAngleFromRelAngle(offset, pfj);

            pt = new Point(0,0);

            Point centerFramePosVC = new Point();
            centerFramePosVC.x = frameRect.x + (frameRect.width/2);
            centerFramePosVC.y = frameRect.y + (frameRect.height/2);

            Dimension frameDim = new Dimension();
            frameDim.width  = frameRect.width;
            frameDim.height = frameRect.height;

            Dimension dim = pfj.getVC().getVirtDimension();

            CircularAxisObj.polarToCartesian(pt,angle,1D,frameDim,centerFramePosVC, pfj.getVC());

            label = null;
            if (dataAxis)
            {
                label = (String)labels.get(i);
            }
            else
            {
                label = pfj.getGroupLabel(i);
            }
            labelWidth = 0;
            if (label != null)
            {
                // The width includes one label margin, converted to virtual units. A null label
                // counts as zero width and never forces a reserve.
                labelWidth = pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth(label, fm))
                                           + pfj.getVC().destToVirtWidth(pfj.updateMargin(DEFAULT_MARGIN, false));
            }
            // Angle bands in degrees: within 5 of 0 is right; below 80 is right; 80 to 100 is
            // bottom; up to 185 is left; up to 260 is left; 260 to 280 is top; the rest is right.
            // Top and bottom labels reserve only one font height, while side labels reserve their
            // horizontal overflow.
            if (angle > 360 - 5 || angle < 5) // 355->5D
            {
                // right side
                maxHalfHeight = Math.min(dim.height/2 - pt.y, pt.y + dim.height/2);
                pieRect = new Rectangle(pt.x,
                                        pt.y - maxHalfHeight,
                                        dim.width/2 - pt.x,
                                        2 * maxHalfHeight);
                // The reserve is the largest overflow past the limit over all labels on that side.
                // Example: label width 900, pt.x 3000 and rightX 3500 give a reserve of 400.
                if (labelWidth > rightX - pt.x && reqRightWidth < labelWidth - (rightX - pt.x))
                {
                    reqRightWidth=labelWidth - (rightX - pt.x);
                }
                numLabelsOnRight ++;
            }
            else if (angle < 90 - 10) // 80D)
            {
                // right side
                pieRect = new Rectangle(pt.x, pt.y,	dim.width/2 - pt.x, dim.height/2 - pt.y);
                if (labelWidth > rightX - pt.x && reqRightWidth < labelWidth - (rightX - pt.x))
                {
                    reqRightWidth=labelWidth - (rightX - pt.x);
                }
                numLabelsOnRight ++;
            }
            else if (angle < 90 + 10) // 100D)
            {
                // bottom side
                if (reqBottomHeight < pfj.getVC().destToVirtHeight(fontHeight))
                {
                    reqBottomHeight = pfj.getVC().destToVirtHeight(fontHeight);
                }
                numLabelsOnBottom ++;
            }
            else if (angle < 180 - 5) //175D)
            {
                // left side
                pieRect = new Rectangle(-dim.width/2, pt.y, pt.x + dim.width/2, dim.height/2 - pt.y);
                if (labelWidth > pt.x - leftX && reqLeftWidth < labelWidth - (pt.x - leftX))
                {
                    reqLeftWidth=labelWidth - (pt.x - leftX);
                }
                numLabelsOnLeft ++;
            }
            else if (angle < 180 + 5) //185D)
            {
                // left side
                maxHalfHeight = Math.min(dim.height/2 - pt.y, pt.y + dim.height/2);
                pieRect = new Rectangle(-dim.width/2, pt.y - maxHalfHeight,
                                        pt.x + dim.width/2, 2 * maxHalfHeight);
                if (labelWidth > pt.x - leftX && reqLeftWidth < labelWidth - (pt.x - leftX))
                {
                    reqLeftWidth = labelWidth - (pt.x - leftX);
                }
                numLabelsOnLeft ++;
            }
            else if (angle < 270 - 10) //260D)
            {
                // left side
                pieRect = new Rectangle(-dim.width/2, -dim.height/2,
                                        pt.x + dim.width/2, dim.height/2 + pt.y);
                if (labelWidth > pt.x - leftX && reqLeftWidth < labelWidth - (pt.x - leftX))
                {
                    reqLeftWidth=labelWidth - (pt.x - leftX);
                }
                numLabelsOnLeft ++;
            }
            else if (angle < 270 + 10) //280D)
            {
                // top side
                if (reqTopHeight < pfj.getVC().destToVirtHeight(fontHeight))
                {
                    reqTopHeight = pfj.getVC().destToVirtHeight(fontHeight);
                }
                numLabelsOnTop ++;
            }
            else
            {
                // right side
                pieRect = new Rectangle(pt.x, -dim.height/2,
                                        dim.width/2 - pt.x, pt.y + dim.height/2);
                if (labelWidth > rightX - pt.x && reqRightWidth < labelWidth - (rightX - pt.x))
                {
                    reqRightWidth=labelWidth - (rightX - pt.x);
                }
                numLabelsOnRight ++;
            }
        }
        int frameWidthDC = pfj.getVC().virtToDestWidth(frameRect.width);

        // word-wrapping states of a side
        final int notReqd = 0;
        final int Reqd = 1;
        final int notPossible = 2;

        int wordwrapRight = notReqd;
        // Wrapping is considered only for group labels, never for data axis labels. When a side's
        // reserve exceeds a quarter of the frame width, the reserve is capped at that quarter and
        // the rest of the label must wrap.
        if (reqRightWidth > frameRect.width/4 && !dataAxis)
        {
            wordwrapRight = Reqd;
            reqRightWidth = frameRect.width/4;

            // wrapping is possible only if each label has room for three lines
            int labelHeightDC = frameWidthDC/2/Math.max(numLabelsOnRight, numLabelsOnLeft);

            if(labelHeightDC >= fontHeight * 3)
            {
                // possibly affects one of the top/bottom side
                if (reqTopHeight > 0)
                {
                    // A wrapped side label can spill into the top or bottom band, so a band
                    // already in use gets one more font height.
                    reqTopHeight = reqTopHeight+pfj.getVC().destToVirtHeight(fontHeight);
                }
                if (reqBottomHeight > 0)
                {
                    reqBottomHeight = reqBottomHeight+pfj.getVC().destToVirtHeight(fontHeight);
                }
            }
            else
            {
                wordwrapRight = notPossible;
            }
        }

        int wordwrapLeft = notReqd;
        if (reqLeftWidth > frameRect.width/4 && !dataAxis)
        {
            wordwrapLeft = Reqd;
            reqLeftWidth = frameRect.width/4;

            // wrapping is possible only if each label has room for three lines
            int labelHeightDC = frameWidthDC/2/Math.max(numLabelsOnRight, numLabelsOnLeft);
            if(labelHeightDC >= fontHeight * 3)
            {
                // possibly affects one of the top/bottom side
                if (reqTopHeight > 0)
                {
                    reqTopHeight = reqTopHeight+pfj.getVC().destToVirtHeight(fontHeight);
                }
                if (reqBottomHeight > 0)
                {
                    reqBottomHeight = reqBottomHeight+pfj.getVC().destToVirtHeight(fontHeight);
                }
            }
            else
            {
                wordwrapLeft = notPossible;
            }
        }

        // If one side needs to be word-wrapped and word-wrapping is possible for both sides
        // then set word-wrapping on. If it is not possible for one side then set it off.
        boolean wordwrap = false;
        // A side where wrapping is impossible turns wrapping off for both sides, even if the other
        // side required it. The quarter-width caps set above still apply.
        if (wordwrapRight == notPossible || wordwrapLeft == notPossible)
        {
            wordwrap = false;
        }
        else if (wordwrapRight==Reqd || wordwrapLeft ==Reqd)
        {
            // at least one side needs wrapping and that's okay.
            wordwrap = true;
        }

        // shrink the frame by the space required by the labels
        if (reqRightWidth > 0)
        {
            frameRect.width -= reqRightWidth;
        }
        if (reqLeftWidth > 0)
        {
            frameRect.x += reqLeftWidth;
            frameRect.width -= reqLeftWidth;
        }
        if (reqTopHeight > 0)
        {
            frameRect.height -= reqTopHeight;
        }
        if (reqBottomHeight > 0)
        {
            // The bottom reserve also advances y, matching the rotated case but without the extra
            // graph margin.
            frameRect.height -= reqBottomHeight;
            frameRect.y += reqBottomHeight;
        }
        // The shrunken frame and the wrapping decision are written together, so the frame leaves
        // room for the chosen label layout.
        pfj.putToLookNoCalc(pfj.getFrame(), Attr.FrameRect, frameRect, !m_reset);
        pfj.putToLookNoCalc(labelsID, Attr.TextWrap, wordwrap, !m_reset);
    }

  /**
   * Tests if there is enough room for the circular labels to display.
   *
   * @param pfj the engine for the view
   * @param g the Graphics context in which to perform the work
   * @param access the anchored access for this instance of the scheme
   * @param graph The CommonGraph object.
   * @param dataAxis <code>true</code> if the labels belong to the data axis
   * @param labels the labels to test when no access is given
   * @return <code>true</code> if the labels fit in the space allocated for it;
   * <code>false</code> otherwise.
   */
  private boolean isCircularLabelsLayoutValid(
   Perspective pfj, Graphics g, Access access, CommonGraph graph, boolean dataAxis, List labels)
  {
    // With no plot area displayed there is nothing to lay labels against, so any layout is
    // accepted.
    if( !m_plotAreaDisplay )
      return true;
    // first, collect set of angles from the labels
    int start = 0, stop = 0;
    if( access != null )
    {
      DataRange dr = access.getViewableDataRangeSG(pfj);
      start = dr.getColStart();
      stop = dr.getColStop();
    }
    else
    {
      // Without an access or a label list there is nothing to measure, and the layout is rejected.
      if( labels == null )
        return false;
      start = 0;
      stop = labels.size()-1;
    }
    int nNumLabels = (stop-start)+1;
    IdentObj labelsID = null;
    if( dataAxis )
      labelsID = pfj.getX1Label();
    else
      labelsID = pfj.getO1Label();
    FontMetrics fm = getFontMetrics( g, pfj, labelsID );
    int fontHeight = getPFJFontHeight(fm, pfj.getFontMetricsResolver());
    // Determine min space between labels as 0-1 percentage of axis
    double spaceBetGroups = 1.0/((double)nNumLabels);
    Rectangle frameRect = pfj.getRect( pfj.getFrame() );
    int position = graph.getLegendArea().getPosition();
    Rectangle legendRect = graph.getLegendArea().getRect();
    // available space, minus the legend
    int leftWidth = Math.abs(-16000-frameRect.x),
        rightWidth = 16000-(frameRect.x+frameRect.width),
        leftX = -16000, rightX = 16000;
    if( position == 3 ) // legend on the left
    {
      leftWidth = frameRect.x - (legendRect.x + legendRect.width);
      leftX = legendRect.x + legendRect.width;
    }
    else if( position == 2 ) // legend on the right
    {
      rightWidth = legendRect.x - (frameRect.x + frameRect.width);
      rightX = legendRect.x;
    }
    // A negative width means the legend reaches into the frame on that side, so no label can fit.
    if( leftWidth < 0 || rightWidth < 0 )
      return false;
    for( int i = start; i <= stop; i++ )
    {
      // angle of label's text
      double offset = (((double)i)*spaceBetGroups)+(spaceBetGroups/2.0);
      double angle = CircularAxisObj.getAngleFromRelAngle(offset, pfj);
      Point pt = new Point(0,0);
      // frame rect center
      Point centerFramePosVC = new Point();
      centerFramePosVC.x = frameRect.x + (frameRect.width/2);
      centerFramePosVC.y = frameRect.y + (frameRect.height/2);
      // transform the angle to cartesian coordinates using the
      // max ellipse radius (frame minus margins)
      Dimension frameDim = new Dimension();
      frameDim.width = frameRect.width;
      frameDim.height = frameRect.height;
      Dimension dim = pfj.getVC().getVirtDimension();
      CircularAxisObj.polarToCartesian( pt, angle, 1.0, frameDim,
       centerFramePosVC, pfj.getVC() );
      // label at this angle
      String label = null;
      // On the data axis, labels must hold an entry at every index from start to stop.
      if( dataAxis )
        label = (String)labels.get(i);
      else
        label = pfj.getGroupLabel(i); // useful for o1axis only
      // determine available space at the given angle
      if( (angle > 355) || (angle < 5) ) // right
      {
        int maxHalfHeight = Math.min(dim.height/2-pt.y, pt.y+dim.height/2);
        Rectangle rCurAngle = new Rectangle(pt.x, pt.y-maxHalfHeight, 
         dim.width/2-pt.x, 2*maxHalfHeight);
        if( label == null )
          continue;
        int width = pfj.getVC().destToVirtWidth(
         pfj.getFontMetricsResolver().stringWidth(label, fm));
        // The label runs rightward from its point, so it must fit before the right legend edge or
        // the right limit.
        if( width > rightX-pt.x )
          return false;
      }
      else if( angle < 80 ) // lower right
      {
        Rectangle rCurAngle = new Rectangle(pt.x, pt.y, 
         dim.width/2-pt.x, dim.height/2-pt.y);
        if( label == null )
          continue;
        int width = pfj.getVC().destToVirtWidth(
         pfj.getFontMetricsResolver().stringWidth(label, fm));
        if( width > rightX-pt.x )
          return false;
      }
      else if( angle < 100 ) // bottom
      {
        // for now, let angle 90 pass
        continue;
      }
      else if( angle < 175 ) // lower left
      {
        Rectangle rCurAngle = new Rectangle(-dim.width/2, pt.y, 
         pt.x+dim.width/2, dim.height/2-pt.y);
        if( label == null )
          continue;
        int width = pfj.getVC().destToVirtWidth(
         pfj.getFontMetricsResolver().stringWidth(label, fm));
        // Left-side labels run leftward from their point and must fit after leftX.
        if( width > pt.x-leftX )
          return false;
      }
      else if( angle < 185 ) // left
      {
        int maxHalfHeight = Math.min(dim.height/2-pt.y, pt.y+dim.height/2);
        Rectangle rCurAngle = new Rectangle(-dim.width/2, pt.y-maxHalfHeight, 
         pt.x+dim.width/2, 2*maxHalfHeight);
        if( label == null )
          continue;
        int width = pfj.getVC().destToVirtWidth(
         pfj.getFontMetricsResolver().stringWidth(label, fm));
        if( width > pt.x-leftX )
          return false;
      }
      else if( angle < 260 ) // upper left
      {
        Rectangle rCurAngle = new Rectangle(-dim.width/2, -dim.height/2, 
         pt.x+dim.width/2, dim.height/2+pt.y);
        if( label == null )
          continue;
        int width = pfj.getVC().destToVirtWidth(
         pfj.getFontMetricsResolver().stringWidth(label, fm));
        if( width > pt.x-leftX )
          return false;
      }
      else if( angle < 280 ) // top
      {
        // for now, let angle 270 pass
        continue;
      }
      else // upper right
      {
        Rectangle rCurAngle = new Rectangle(pt.x, -dim.height/2, 
         dim.width/2-pt.x, pt.y+dim.height/2);
        if( label == null )
          continue;
        int width = pfj.getVC().destToVirtWidth(
         pfj.getFontMetricsResolver().stringWidth(label, fm));
        if( width > rightX-pt.x )
          return false;
      }
    } // for i
    return true;
  }

  /**
   * Tests if there is enough room for the O1 labels to display.
   *
   * @param pfj the engine for the view
   * @param g the Graphics context in which to perform the work
   * @param access the anchored access for this instance of the scheme
   * @param ordType the ordinal axis type
   * @param context the area context for a this view
   * @param circular <code>true</code> if graph is circular type;
   * <code>false</code> otherwise
   * @param graph the drawable area
   * @return <code>true</code> if the labels fit in the space allocated for it;
   * <code>false</code> otherwise.
   */
  private boolean isO1LabelsLayoutValid(
   Perspective pfj, Graphics g, Access access, int ordType, Object context,
   boolean circular, CommonGraph graph)
  {
    if( !m_plotAreaDisplay )
      return true;
    // The circular check gets no label list, so it reads group labels and needs a non-null access.
    if( circular )
      return isCircularLabelsLayoutValid( pfj, g, access, graph, false, null );
    // determine if the labels are even on
    IdentObj idLabel = pfj.getO1Label();
    if( !pfj.getDisplay(idLabel) )
      return true;
    // determine whether marks are displayed on edge
    boolean bMarksOnEdge = ordType == 6;
    FontMetrics fm = getFontMetrics( g, pfj, idLabel );
    int fontHeight = getPFJFontHeight(fm, pfj.getFontMetricsResolver());
    int rotation = pfj.getTextRotation(idLabel);
    boolean rotated = ((rotation == 90) || (rotation == 270));
    boolean isVertical = pfj.isChartOrientHorz();
    int labelGap = 0;
    // For labels stacked on a vertical axis, or rotated on a horizontal one, the gap is a fixed
    // margin of 5. Otherwise it comes from the font size.
    if(( isVertical && !rotated ) || ( !isVertical && rotated ) )
      labelGap = pfj.updateMargin( 5, true );
    else
      labelGap = TextStyleObj.calcAxisLabelGap(fm.getFont().getSize());
    // time axis
    if( pfj.isTimeAxis() )
    {
      // potential space available for the nested labels
      Rectangle nestedSpace = BILabelLayout.getLabelSpace(g, pfj, BILabelLayout.getO1AxisTitle(pfj), pfj.getRect(pfj.getFrame()));
      int nested_extent = pfj.getVC().virtToDestWidth(nestedSpace.width);
      int nest_label_extent = nested_extent;
      // On a time axis the O1 label callback must be a DateGroupLabels with at least one label at
      // level 0.
      DateGroupLabels dgLabels = (DateGroupLabels)pfj.getO1LabelCallBack();
      List labels = dgLabels.getAllLabels(0);
      int numLabels = labels.size();
      // Labels centred in cells split the extent into numLabels parts; marks on edge give
      // numLabels-1 intervals. For an extent of 600 and 4 labels that is 150 or 200.
      if( !bMarksOnEdge )
        nest_label_extent = nested_extent/numLabels;
      else 
        if( numLabels > 1 )
          nest_label_extent = nested_extent/(numLabels-1);
      // Labels left undrawn after the last drawn one: 8 labels with a skip count of 2 gives 7 % 3
      // = 1, so the last drawn label is index 6.
      int skipped_at_beg = 0, 
       skipped_at_end = (numLabels-1) % (pfj.getNestedSkipCount(0)+1), 
       last = numLabels-1-skipped_at_end, first_offset, last_offset;
      first_offset = skipped_at_beg*nest_label_extent;
      last_offset = skipped_at_end*nest_label_extent;
      if( !bMarksOnEdge )
      {
        first_offset += nest_label_extent/2;
        last_offset += nest_label_extent/2;
      }
      int first_req = pfj.getFontMetricsResolver().stringWidth( 
       (String)labels.get(0), fm )/2, last_req = 
       pfj.getFontMetricsResolver().stringWidth((String)labels.get(last), fm)/2,
       left_extra = first_req-first_offset;
      // Overhang past the label space is allowed only where it hits no other component.
      if( left_extra > 0 ) // space needed
      {
        left_extra = pfj.getVC().destToVirtWidth(left_extra);
        Rectangle extra = new Rectangle(
         nestedSpace.x-left_extra, nestedSpace.y, left_extra, nestedSpace.height);
        if( intersectsComponents( pfj, extra ) )
          return false;
      }
      int right_extra = last_req-last_offset;
      if( right_extra > 0 ) // space needed
      {
        right_extra = pfj.getVC().destToVirtWidth(right_extra);
        Rectangle extra = new Rectangle(
         nestedSpace.x+nestedSpace.width, nestedSpace.y, right_extra, nestedSpace.height);
        if( intersectsComponents( pfj, extra ) )
          return false;
      }
      int titleHeight = 
       BILabelLayout.getAxisTitleHeight(g, pfj, BILabelLayout.getO1AxisTitle(pfj), false);
      int labelsHeight = fontHeight;
      // A second level of date labels doubles the height needed.
      if( dgLabels.getAllLabels(1) != null )
        labelsHeight *= 2;
      if( nestedSpace.height < pfj.getVC().destToVirtHeight(titleHeight+labelsHeight) )
        return false;
      return true;
    }
    // Outside time axes, access must not be null.
    DataRange dr = access.getViewableDataRangeSG(pfj);
    int start = dr.getColStart();
    int stop = dr.getColStop();
    int nNumLabels = (stop-start)+1;
    if( nNumLabels < 1 )
      return true;
    // create array of labels for the groups
    String[] labels = new String[nNumLabels];
    int j = 0;
    for( int i = start; i <= stop; i++ )
      labels[j++] = pfj.getGroupLabel(i);
    ((_PropertyContext)context).m_O1Labels = labels;
    // potential space available for labels
    Rectangle rFrame = pfj.getRect( pfj.getFrame() );
    Rectangle space = BILabelLayout.getLabelSpace(g, pfj, BILabelLayout.getO1AxisTitle(pfj), rFrame);
    int extent, depth;
    if( isVertical )
    {
      // the o1 axis is vertical
      extent = pfj.getVC().virtToDestHeight(space.height);
      depth = pfj.getVC().virtToDestWidth(space.width);
    }
    else
    {
      extent = pfj.getVC().virtToDestWidth(space.width);
      depth = pfj.getVC().virtToDestHeight(space.height);
    }
    int currentSkip = 0, currentSkipStart = 0;
    // A skip count is honoured only in explicit skip mode (2). Otherwise every label is drawn.
    if( pfj.getAutoSkip(idLabel) == 2 ) // explicit skip mode
    {
      currentSkip = pfj.getSkipCount(idLabel);
      if( currentSkip > 0 )
      {
        currentSkipStart = pfj.getSkipBegin(idLabel);
        // A start past the last label resets to 0, and a start larger than the skip is reduced
        // into one skip cycle: skip 2, start 7 gives 1.
        if( currentSkipStart >= nNumLabels )
          currentSkipStart = 0;
        else if( currentSkipStart > currentSkip )
          currentSkipStart = currentSkipStart % (currentSkip+1);
      }
    }
    else
      currentSkip = 0;
    // Number of labels drawn after skipping, rounded up: 10 labels, start 1, skip 2 gives
    // (10-1+2)/3 = 3, the labels at 1, 4 and 7.
    int currentLabelsAfterSkip = (nNumLabels-currentSkipStart+currentSkip)/(currentSkip+1);
    boolean staggered = pfj.getLabelStagger(idLabel);
    boolean wordWrapped = pfj.getTextWrap(idLabel);
    // test the sizes of the two outermost labels
    if( bMarksOnEdge || (currentSkip > 0) || (staggered) || (currentLabelsAfterSkip == 1) )
    {
    int label_extent = extent;
    if( !bMarksOnEdge )
      label_extent = extent/nNumLabels;
    else if( nNumLabels > 1 )
      label_extent = extent/(nNumLabels-1);
    int skipped_at_beg = currentSkipStart, 
     skipped_at_end = (nNumLabels-currentSkipStart-1) % (currentSkip+1), 
     last = nNumLabels-1-skipped_at_end, first_offset, last_offset;
    first_offset = skipped_at_beg*label_extent;
    last_offset = skipped_at_end*label_extent;
    if( !bMarksOnEdge )
    {
      first_offset += label_extent/2;
      last_offset += label_extent/2;
    }
    // only the two outermost labels are checked here
    int first_req = 0, last_req = 0;
    // When the text runs across the axis, each end label needs half a line height beyond its mark.
    if(( isVertical && !rotated ) || ( !isVertical && rotated ) )
    {
      first_req = fontHeight/2;
      last_req = first_req;
    }
    else
    {
      if( wordWrapped )
      {
        int c_extent;
        if (staggered)
          c_extent = label_extent*2;
        else
          c_extent = label_extent;
        // A wrapped label may spread to its cell width less the gap, half on each side. Staggered
        // labels get two cells.
        first_req = (int)((((double)(c_extent-labelGap))/2));
        last_req = first_req;
      }
      else
      {
        first_req = pfj.getFontMetricsResolver().stringWidth(labels[0], fm)/2;
        last_req = pfj.getFontMetricsResolver().stringWidth(labels[last], fm)/2;
      }
    }
    int left_extra = first_req-first_offset;
    if( left_extra > 0 ) // space needed
    {
      Rectangle extra;
      // On a vertical axis the first label overhangs below the space and the last one above.
      if( isVertical )
      {
        // available space is below
        left_extra = pfj.getVC().destToVirtHeight(left_extra);
        extra = new Rectangle(space.x, space.y+space.height, space.width, left_extra);
      }
      else
      {
        left_extra = pfj.getVC().destToVirtWidth(left_extra);
        extra = new Rectangle(space.x-left_extra, space.y, left_extra, space.height);
      }
      if( intersectsComponents( pfj, extra ) )
        return false;
    }
    int right_extra = last_req-last_offset;
    if( right_extra > 0 ) // space needed
    {
      Rectangle extra;
      if( isVertical )
      {
        // available space is above
        right_extra = pfj.getVC().destToVirtHeight(right_extra);
        extra = new Rectangle(space.x, space.y-right_extra, space.width, right_extra);
      }
      else
      {
        right_extra = pfj.getVC().destToVirtWidth(right_extra);
        extra = new Rectangle(space.x+space.width, space.y, right_extra, space.height);
      }
      if( intersectsComponents( pfj, extra ) )
        return false;
    }
    } // end test for extra space
    // test the total number of labels (with skips)
    int nMaxLabels = (int)(((double)extent)/((double)fontHeight));
    if( bMarksOnEdge )
      nMaxLabels++;
    if( nMaxLabels <= 0 )
      nMaxLabels = 1;
    if( currentLabelsAfterSkip > nMaxLabels )
      return false;

    // a single label already fits
    if( currentLabelsAfterSkip <= 1 )
      return true;

    // next test the label cell sizes
    int cellExtent = 0, cellDepth = 0; // extent is along the axis line
    // Cell extent runs along the axis and depth across it; which of the two spaces each uses
    // depends on orientation and rotation.
    if(( isVertical && rotated ) || ( !isVertical && !rotated ) )
    {
      cellDepth = depth;
      if( bMarksOnEdge && nNumLabels != 1 )
        cellExtent = extent/(nNumLabels-1);
      else
        cellExtent = extent/nNumLabels;
      // Staggered labels alternate between two rows, so each row has half the depth and twice the
      // extent.
      if (staggered)
      {
        cellDepth = cellDepth/2;
        cellExtent = cellExtent*2;
      }
      if( nNumLabels > 1 )
        cellExtent -= labelGap;
      // Skipped labels leave their cells free to the drawn ones.
      cellExtent = cellExtent*(currentSkip+1);
    }
    else
    {
      cellExtent = depth;
      if( bMarksOnEdge && nNumLabels != 1 )
        cellDepth = extent/(nNumLabels-1);
      else
        cellDepth = extent/nNumLabels;
      if (staggered)
      {
        cellDepth *= 2;
        cellExtent = cellExtent/2;
        cellExtent -= labelGap;
      }
      // Skipped labels leave their cells free to the drawn ones.
      cellDepth *= (currentSkip+1);
    }
    // Each cell must hold at least one line of text.
    if( cellDepth < fontHeight )
      return false;
    int[] lengths = new int[ currentLabelsAfterSkip ];
    int maxWidth = getLongestLabelWidth( fm, labels, 
     currentSkip, currentSkipStart, lengths, pfj.getFontMetricsResolver() );
    if( !wordWrapped ) // simple single line labels
    {
      if( maxWidth > cellExtent )
      {
        // Over-long single-line labels are tolerated only when horizontal and unrotated, as long
        // as neighbours do not collide. Staggered labels are compared with the next label in the
        // same row.
        if( isVertical || rotated )
          return false;
        // check whether neighbouring labels overlap
        int step = 1;
        if( staggered )
          step = 2;
        if( !verifyPairLengths( lengths, step, cellExtent-5 ) )
          return false;
      }
    }
    // word wrapped labels
    else if( cellExtent*(cellDepth/fontHeight) < maxWidth )
      return false;
    else if( -1 == wordWrap(fm, labels, currentSkip, currentSkipStart, 
     cellExtent, cellDepth, pfj.getFontMetricsResolver()) )
      return false;
    return true;
  }

  /**
   * Lays out the ordinal axis labels and shrinks the stored frame rectangle to leave room for
   * them, choosing skip, stagger, word wrap or rotation. The chosen settings are written back to
   * the label's Look attributes. The early returns before the frame is stored leave the frame as
   * it was.
   */
  private void doO1LabelsAutoLayout(Perspective pfj,Graphics g, Access access, int ordType, Object context, boolean circular, CommonGraph graph) {    
    if (!m_plotAreaDisplay)
      return;

    if (circular) {
        doCircularLabelsAutoLayout(pfj, g, access, null, false);
        return;
    }

    IdentObj idLabel = null;

    if (pfj.isContinuousTimeAxis())
      idLabel = pfj.getX1Label();
    else
      idLabel = pfj.getO1Label();

    // make a copy so we don't modify the one in the Look table.
    Rectangle rFrame = new Rectangle(pfj.getRect(pfj.getFrame()));
    // A horizontal chart orientation puts the ordinal axis on the vertical side.
    boolean isVertical = pfj.isChartOrientHorz();
    boolean isFlipped = pfj.getO1AxisSide() == 1;
    VC vc = null;
    // With zoom and scroll off, the horizontal range slider's coordinate mapping is used so that
    // labels match the slider's view.
    if( pfj.getZoomAndScroll() == 0 && pfj.getHorzRangeSlider() != null ) {
      vc = pfj.getHorzRangeSlider().getVC();
    } else {
      vc = pfj.getVC();
    }

    // Inset the frame by the height of the axis title.
    if (isVertical) {
      int titleHeight = getAxisTitleHeight(g,pfj, getO1AxisTitle(pfj), true);
      // When the axis is flipped to the far side, the frame only shrinks; its origin stays put.
      if (!isFlipped)
        rFrame.x += titleHeight;
      rFrame.width -= titleHeight;
    } else {
      int titleHeight = getAxisTitleHeight(g,pfj, getO1AxisTitle(pfj), false);
      if (!isFlipped)
        rFrame.y += titleHeight;
      rFrame.height -= titleHeight;
    }

    // Hidden labels still take the title inset, which is stored before returning.
    if (!pfj.getDisplay(idLabel)){
      pfj.putToLookNoCalc(pfj.getFrame(), Attr.FrameRect, rFrame,!m_reset);
      return;
    }

    final int default_margin = pfj.getRenderMode() == 2 ? 1:10;

    boolean bMarksOnEdge = (ordType == 6);
    if (pfj.isContinuousTimeAxis()) bMarksOnEdge = true;
    
    FontMetrics fm = getFontMetrics(g,pfj, idLabel);
    int fontHeight = getPFJFontHeight(fm, pfj.getFontMetricsResolver());

    // Allow enough space for labels space and the labels themselves.
    int labelGapH = TextStyleObj.calcAxisLabelGap(fm.getFont().getSize());
    int labelGapV = 5;
    int labelMarginInsideX = pfj.updateMargin(labelGapV,false);
    int labelMarginInsideY = pfj.updateMargin(labelGapV,true);

    // Add space to borders so that we can map a range for category labels and point labels
    Point p = adjustFrameFor3D(pfj, rFrame);
    int virtExtent; // virtual units        
    int extent;     // dest mapped
    if (isVertical) {
      // Pad the axis by 100 virtual units at each end (200 in total) so that category and point
      // labels can be mapped past the frame; 191 and 198 use the same 100.
      p.y -= 100;
      virtExtent = rFrame.height + 200;
      extent = vc.virtToDestHeight(virtExtent);
    } else {
      p.x -= 100;
      virtExtent = rFrame.width + 200;
      extent = vc.virtToDestWidth(virtExtent);
    }
    // Nothing can be mapped onto a zero or negative extent, so the frame is left unchanged.
    if (extent <= 0) return;                    

    String[] labels;
    int nNumLabels;

    if(pfj.isTimeAxis() || pfj.isContinuousTimeAxis()){            

      double percent = 0.50;    //percentage of plot area used for axis labels

      // Allocate the requested space at either top or bottom of plot area.
      int extra = (int) (rFrame.height * percent); // = need_height
      if (extra <= 0) return;            

      int margin = vc.destToVirtWidth(pfj.updateMargin(default_margin,false));  
      int vert_margin = vc.destToVirtHeight(pfj.updateMargin(default_margin,true));

      Rectangle virtual = vc.getVirtCoords();            
      Rectangle rect1 = null;                        
      Rectangle rect2 = null;            

      Rectangle rFull = new Rectangle(virtual.x + margin, p.y, virtual.width - 2 * margin, extra);

      // Usable space for the labels; a second column is split off when a legend intrudes.
      rect1 = new Rectangle(rFull);
      rect2 = null;

      // Now modify both columns if a legend would intrude.
      IdentObj legend = pfj.getLegendArea();

      if (_isLegendDisplayed()) {
        Rectangle rLegend = pfj.getRect(legend);
        if (rFull.intersects(rLegend)) {
          // legend inside of plot area. Adjust the rectangles to avoid this space.
          Rectangle intct = rFull.intersection(rLegend);
          // Legend lies to the right of the frame origin. If it reaches the top of the label area,
          // the column ends a margin before it. Otherwise a full-height left column (rect2) is
          // split off and rect1 is cut to end above the legend.
          if (intct.x > p.x) {
            if (intct.y <= rFull.y) {
              rect1.width = intct.x - rect1.x - margin;
            } else {
              rect2 = new Rectangle(rFull.x, rFull.y, intct.x - rFull.x - margin, rFull.height);
              rect1.height = intct.y - rFull.y - vert_margin;
            }
          } else {
            // Case where a legend intrudes on the left edge.
            int newX = intct.x + intct.width + margin;

            if (intct.y <= rFull.y) {
              rect1.x = newX;
              rect1.width = rFull.x + rFull.width - newX;
            } else {
              rect2 = new Rectangle(newX, rFull.y, rFull.x + rFull.width - newX, virtExtent);
              rect1.height = intct.y - rFull.y - vert_margin;
            }
          }
        }
      }

      int labelsHeight = fontHeight;

      // On time axes the label callback must be a DateGroupLabels; any other type fails this cast.
      DateGroupLabels dgLabels = (DateGroupLabels)pfj.getO1LabelCallBack(); 

      // A second level of date labels needs a second row.
      int levels = 1; 
      // The level count is recorded before formatDates so that a change in levels can be detected
      // at 211.
      if ((dgLabels.getAllLabels(1)) != null)
      { 
        labelsHeight *= 2; 
        levels = 2;         
      } 

      int reqHt = vc.destToVirtHeight(labelMarginInsideY + labelsHeight);

      // Use the first column unless it lacks room for the labels and a second
      // column exists.
      Rectangle rect;
      // The first column is kept unless it is too shallow and a second column exists.
      if (rect1.height > reqHt || rect2 == null) {
        rect = rect1;
      }
      else {
        rect = rect2;
      }

      // Space between the column start and the frame origin
      int left_space = p.x - rect.x;
      int decrement = 0;
      List dateLabels = dgLabels.getAllLabels(0);

      int req_edge_space = 0;
      if (bMarksOnEdge) {
        // Labels on the edge marks need half their width of room at each end.
        req_edge_space = vc.destToVirtWidth(pfj.getFontMetricsResolver().stringWidth((String) dateLabels.get(0),fm)) / 2;
      }     

      // Whatever the left edge lacks is taken from the frame, which is moved right and narrowed.
      if (left_space < req_edge_space) {
        rFrame.width -= (req_edge_space - left_space);
        rFrame.x += (req_edge_space - left_space);
        left_space = req_edge_space;
      }
      virtExtent = rFrame.width+2*100;
      int right_space = rect.width - virtExtent - left_space;
      if (right_space < req_edge_space) {
        rFrame.width -= (req_edge_space - right_space);
        right_space = req_edge_space;
      }

      pfj.setLeftRightOffsets(left_space+100, right_space+100);

      if (!isFlipped)
        rFrame.y += reqHt;
      rFrame.height -= reqHt;        

      if(m_plotAreaDisplay)
        pfj.putToLookNoCalc(pfj.getFrame(), Attr.FrameRect, rFrame,!m_reset);            

      // Format the date labels; this may add or drop the second level.
      pfj.formatDates();   

      // Adjust the frame when the number of label levels changed.
      if ((dgLabels.getAllLabels(1)) != null && levels==1) 
      {     
        //alter frame size to accomadate axis  
        if (!isFlipped)
          rFrame.y += vc.destToVirtHeight(fontHeight);
        rFrame.height -= vc.destToVirtHeight(fontHeight);
      }
      else if ((dgLabels.getAllLabels(1)) == null && levels==2) 
      {
        if (!isFlipped)
          rFrame.y -= vc.destToVirtHeight(fontHeight);
        rFrame.height += vc.destToVirtHeight(fontHeight);
      }
      // Images under 200 device pixels tall get 3 more pixels of label room.
      if (pfj.getImageSize().height < 200) 
      { 
        if (!isFlipped)
          rFrame.y += vc.destToVirtHeight(3);
        rFrame.height -= vc.destToVirtHeight(3);
      } 

      pfj.putToLookNoCalc(pfj.getFrame(), Attr.FrameRect, rFrame,!m_reset); 

      return;
    }

    // context must be a _PropertyContext; anything else fails this cast.
    labels = ((_PropertyContext) context).m_O1Labels;
    nNumLabels = 0;
    if (labels != null) {
      nNumLabels = labels.length;
    } else {
      DataRange dr = access.getViewableDataRangeSG(pfj);
      int start = dr.getColStart(), stop = dr.getColStop();

      // Bail out if nothing to do or no visible data.
      nNumLabels = stop - start + 1;
      // An empty viewable range returns without storing the frame.
      if (nNumLabels < 1) return;

      // Allocate an array to hold labels associated with the range.
      labels = new String[nNumLabels];

      // Collect the group labels of the viewable range.
      int j = 0;
      for (int i = start; i <= stop; i++)
        labels[j++] = pfj.getGroupLabel(i);
    }

    // Note which things we can do.
    int autorotate = pfj.getO1LabelAutoAngle();
    boolean canRotate = autorotate != 0;
    boolean canSkip = pfj.getAutoSkip(idLabel) == 1 ? true : false;
    // Word wrap is always allowed unless m_reset is set, in which case the label's TextWrap
    // setting decides.
    boolean canWordWrap = m_reset ? pfj.getTextWrap(idLabel) : true;

    // Determine the minimum skip so that the labels fit along the axis at
    // one font height each.
    int minSkip = 0;
    if (canSkip) {
      // Example: extent 100 and fontHeight 12 give nMaxLabels 8; 20 labels then give minSkip
      // ceil(12/8) = 2, which shows every third label (7 labels). With no room for a single label,
      // all but the first are skipped.
      int nMaxLabels = (int) (extent / (fontHeight * 1.0));

      // If fewer labels than max don't skip any.
      if (nMaxLabels == 0)  // always show one label
        minSkip = nNumLabels - 1;
      else if (nNumLabels > nMaxLabels)
        minSkip = (int) Math.ceil((double) (nNumLabels - nMaxLabels) / nMaxLabels);
    }

    boolean stagger = false, rotate = false, wordwrap = false;

    // Calculate the skip variable needed to use label skipping.
    int skip = 0;
    int skipstart = 0;
    if (canSkip)
      skip = minSkip;
    else if (pfj.getAutoSkip(idLabel) == 2) {
      skip = pfj.getSkipCount(idLabel);

      // Calculate a starting label when doing manual skip.
      if (skip > 0) {
        skipstart = pfj.getSkipBegin(idLabel); //skipped labels at beginning
        // A begin past the end resets to 0. Otherwise, if it exceeds skip, it is reduced modulo
        // skip+1, e.g. skip 2 and begin 5 give 2.
        if (skipstart >= nNumLabels)
          skipstart = 0;
        else if (skipstart > skip)
          skipstart = skipstart % (skip + 1);
      }
    }

    // Now loop through a number of strategies evaluating them in some order
    // until one succeeds.
    boolean layoutResolved = false;
    Rectangle virtual = vc.getVirtCoords();            
    int skipForRotate = skip;
    Rectangle rect1 = null;
    Rectangle rect2 = null;
    if (!isVertical) {
      double percent = 0.50;    //percentage of plot area used for axis labels

      // Allocate the requested space at either top or bottom of plot area.
      int extra = (int) (rFrame.height * percent); // = need_height
      if (extra <= 0) return;

      int margin = vc.destToVirtWidth(pfj.updateMargin(default_margin,false));
      int vert_margin = vc.destToVirtHeight(pfj.updateMargin(default_margin,true));

      Rectangle rFull = new Rectangle(virtual.x + margin, p.y, virtual.width - 2 * margin, extra);

      // Usable space for the labels; a second column is split off when a legend intrudes.
      rect1 = new Rectangle(rFull);
      rect2 = null;

      // Now modify both columns if a legend would intrude.
      IdentObj legend = pfj.getLegendArea();

      if (_isLegendDisplayed()) {
        Rectangle rLegend = pfj.getRect(legend);
        if (rFull.intersects(rLegend)) {
          // legend inside of plot area. Adjust the rectangles to avoid this space.
          Rectangle intct = rFull.intersection(rLegend);
          if (intct.x > p.x) {
            if (intct.y <= rFull.y) {
              rect1.width = intct.x - rect1.x - margin;
            } else {
              rect2 = new Rectangle(rFull.x, rFull.y, intct.x - rFull.x - margin, rFull.height);
              rect1.height = intct.y - rFull.y - vert_margin;
            }
          } else {
            // Case where a legend intrudes on the left edge.
            int newX = intct.x + intct.width + margin;

            if (intct.y <= rFull.y) {
              rect1.x = newX;
              rect1.width = rFull.x + rFull.width - newX;
            } else {
              rect2 = new Rectangle(newX, rFull.y, rFull.x + rFull.width - newX, virtExtent);
              rect1.height = intct.y - rFull.y - vert_margin;
            }
          }
        }
      }
    } else {
      double percent = 0.50;    //percentage of plot area used for axis labels

      // Allocate the requested space at either left or right of plot area.
      int extra = (int) (rFrame.width * percent);   //need width
      if (extra <= 0) return;

      // rectangle 1 is on left ...
      rect1 = new Rectangle(p.x, p.y, extra, virtExtent);
    }
    // rect2 is null for vertical axes and whenever no legend splits the area; the column loop
    // stops at the first null.
    Rectangle[] rects = {rect1, rect2};

    // Strategy orders: 0 plain, 1 stagger, 2 word wrap, 3 rotate.
    int[] norm_order = {0, 1, 2, 3}, ww_order = {2, 0, 1, 3}, vert_norm_order = {3, 0, 1, 2},
          vert_ww_order = {3, 2, 0, 1};

    // Try the strategies for each column; if none fits, increase the skip
    // or fall back to rotation. Once layout is determined, adjust the frame.
    while (!layoutResolved) {
      // Ceiling of (nNumLabels - skipstart) / (skip + 1). Example: 10 labels, skipstart 1 and skip
      // 2 show labels 1, 4 and 7, so this is 3, skipped_at_end is 2 and last is 7.
      int nLabelsAfterSkip = (nNumLabels - skipstart + skip) / (skip + 1);
      int skipped_at_end = (nNumLabels - skipstart - 1) % (skip + 1);
      int last = nNumLabels - 1 - skipped_at_end;
      double extra_offset = 0.0;
      if (!bMarksOnEdge)
        extra_offset = .50;

      // Fractions of the axis extent at which the first and last shown labels sit.
      double f1, f2;
      // On a vertical axis the ends are swapped, so c1 belongs to the last label and the half
      // widths at 397-398 swap as well.
      if (isVertical) {
        f2 = 1.0 - (skipstart + extra_offset) / nNumLabels;
        f1 = 1.0 - (skipped_at_end + extra_offset) / nNumLabels;
      } else {
        f1 = 1.0 - (skipstart + extra_offset) / nNumLabels;
        f2 = 1.0 - (skipped_at_end + extra_offset) / nNumLabels;
      }
      int orig = isVertical ? p.y : p.x;
      // Continuing the example horizontally with virtExtent 1000 and extra_offset 0.5: f1 = 0.85
      // and f2 = 0.75, so c1 = orig+150 and c2 = orig+750, the centres of labels 1 and 7.
      int c1 = orig + (int) ((1 - f1) * virtExtent);
      int c2 = orig + (int) (f2 * virtExtent);

      int b1 = pfj.getFontMetricsResolver().stringWidth(labels[skipstart],fm) / 2;    //LeftBorder
      int b2 = pfj.getFontMetricsResolver().stringWidth(labels[last],fm) / 2;      //RightBorder

      // ep1/ep2: outer ends of the first and last label text.
      // ew1/ew2: outer ends of the first and last label cells.
      int ew1, ew2, ep1, ep2;

      int labelGapVC = 0;
      if (isVertical)
      {
        ep1 = c1 - vc.destToVirtHeight(b2);
        ep2 = c2 + vc.destToVirtHeight(b1);
        labelGapVC = vc.destToVirtHeight(labelGapH);
      } else
      {
        ep1 = c1 - vc.destToVirtWidth(b1);
        ep2 = c2 + vc.destToVirtWidth(b2);
        labelGapVC = vc.destToVirtWidth(labelGapH);
      }
      // With marks on the edge there are nNumLabels-1 gaps. A single label keeps the whole extent,
      // which also avoids dividing by zero.
      int cell_extent = virtExtent;
      if (!bMarksOnEdge)
        cell_extent = virtExtent / nNumLabels;
      else {
        if (nNumLabels > 1) {
          cell_extent = virtExtent / (nNumLabels - 1);
        }
      }

      // Half the span of skip+1 cells less the gap. Example: a cell of 100, a gap of 10 and skip 1
      // give 90.
      int blockw = (int) ((cell_extent - labelGapVC) * (skip + 1) / 2.0);
      ew1 = c1 - blockw;
      ew2 = c2 + blockw;

      int endp = orig + virtExtent;  //right extreme
      int[] lengths = new int[nLabelsAfterSkip];

      // find longest label
      int maxWidth = getLongestLabelWidth(fm, labels, skip, skipstart, lengths, pfj.getFontMetricsResolver());

      // Determine if one of the columns can accommodate the labels with this
      // skip count.
      int requiredDepth = 0; // space needed if everything fits
      int maxAvailDepth = 0; // space available (must fit here)
      int extra_l = 0, extra_r = 0; // plot area shifts at both ends
      for (int j = 0; j < rects.length && !layoutResolved && rects[j] != null; j++) {
        // First order of business is to determine the max depth available.
        if (!isVertical)
        {
          maxAvailDepth = vc.virtToDestHeight(rects[j].height)  - labelMarginInsideY; 
        } else
        {
          maxAvailDepth = vc.virtToDestWidth(rects[j].width)  - labelMarginInsideX; 
        }

        requiredDepth = fontHeight; // at least have normal
        // When a second column exists, a first column that cannot hold one text line is passed
        // over.
        if (j == 0 && rects[1] != null && maxAvailDepth < requiredDepth)
          continue;

        // Set up an array to hold order of formatting strategies.
        int left, right;
        int[] check_order = norm_order;
        left = rects[j].x;
        right = rects[j].x + rects[j].width;
        if (isVertical) {
          check_order = vert_norm_order;
          left = rects[j].y;
          right = rects[j].y + rects[j].height;
        }

        // Try word wrapping first if an end label would stick out past the column.
        if ((ep1 < left && ew1 - ep1 > 1000 || right < ep2 && ep2 - ew2 > 1000) && canWordWrap) {
          check_order = ww_order;
          if (isVertical) {
            check_order = vert_ww_order;
          }
        }

        // For each strategy: skip it if the properties rule it out, otherwise
        // compute the plot area shifts and available width and test whether
        // the labels fit.
        int[] plain_shifts = null;
        int availWidth = 0, d1 = 0, d2 = 0;
        for (int n = 0; n < check_order.length && !layoutResolved; n++) {
          int avail_extent = extent;
          int textRotation = pfj.getTextRotation(idLabel);

          // Strategies that contradict a fixed rotation are skipped.
          if (check_order[n] == 3) {
            // Without autorotate, the fixed rotation decides the strategies. Note that on a
            // vertical axis, the non-rotation strategies stand for 90/270 text and "rotate" stands
            // for level text (see 750).
            if (!canRotate && !isVertical && textRotation == 0 ||
                !canRotate && isVertical && (textRotation == 90 || textRotation == 270))
              continue;
          } else {
            if (!canRotate && !isVertical && textRotation != 0 ||
                !canRotate && isVertical && textRotation == 0)
              continue;

            if (canWordWrap && check_order[n] == 2) {
              int extra1 = left - ew1;
              int extra2 = ew2 - right;
              int[] shifts = getPlotAreaShifts(extra1, extra2, f1, f2, virtExtent - 8000, nLabelsAfterSkip);
              // A null result means no plot area shift works, so this strategy is skipped.
              if (shifts == null) continue;
              d1 = shifts[0];
              d2 = shifts[1];
            } else {
              // The plain shifts are computed once per column and shared by plain and stagger.
              if (plain_shifts == null) {
                int extra1 = left - ep1;
                int extra2 = ep2 - right;

                plain_shifts = getPlotAreaShifts(extra1, extra2, f1, f2, virtExtent - 8000, nLabelsAfterSkip);
                if (plain_shifts == null) continue;
              }
              d1 = plain_shifts[0];
              d2 = plain_shifts[1];
            }

            if (isVertical) {
              avail_extent = vc.virtToDestHeight(virtExtent - d1 - d2);
            } else {
              avail_extent = vc.virtToDestWidth(virtExtent - d1 - d2);
            }

            // Width available to each shown label.
            if (bMarksOnEdge && (nLabelsAfterSkip != 1)) {
              // Example: avail_extent 600, skip 1 and 10 labels between marks give 600*2/10 -
              // labelGapH, i.e. 120 minus the gap.
              availWidth = avail_extent * (skip + 1) / (nNumLabels - 1) - labelGapH;
            } else {
              availWidth = avail_extent * (skip + 1) / nNumLabels - labelGapH;
            }
          }

          // Handle each of the possible formatting strategies
          switch (check_order[n]) {
            case 0: // plain labels
              if (!(maxWidth > availWidth) ||
                  //verifyPairLengths works off of label width, not rectangle size
                  (!isVertical && verifyPairLengths(lengths, 1, availWidth - 5)))
              {
                layoutResolved = true;
              }
              break;
            case 1: { // try staggered positions if allowed.
              int staggerDepth = fontHeight * 2; // there's room for 2 rows
              // Alternate labels go on two rows, so each one gets twice the width plus one gap.
              int staggerWidth = availWidth * 2 + labelGapH;

              if (staggerDepth <= maxAvailDepth && // test if space is there
                  (!(maxWidth > staggerWidth) ||
                  //verifyPairLengths works off of label width, not rectangle size
                  (!(isVertical) && verifyPairLengths(lengths, 2, staggerWidth - 5))))
              {

                stagger = true;
                requiredDepth = staggerDepth;

                layoutResolved = true;
              }
              break;
            }
            case 2: { // wrapping
              // maxAvailDepth / fontHeight is an integer line count; the longest label must fit
              // within that many lines of availWidth.
              if (canWordWrap && availWidth > (fontHeight * 1.5) && maxWidth < maxAvailDepth / fontHeight * availWidth) {
                int height = wordWrap(fm, labels, skip, skipstart, availWidth, maxAvailDepth, pfj.getFontMetricsResolver());
                if (height > 0) {
                  layoutResolved = true;
                  requiredDepth = height;

                  // Set flag for wordwrapping
                  wordwrap = true;
                  // Wrapped text is at most availWidth wide, so each end label reaches half of
                  // that.
                  b1 = b2 = (availWidth / 2);
                }
              }
              break;
            }
            case 3:
              // For one up to the maximum number of lines of rotated text, work out
              // the plot area shifts and check that the text fits.
              int max_rotated_wrapped_lines = canWordWrap ? 5 : 1;//Allow for upto 5 lines of word wrap
              int max_lines = 0;
              int[][] deltas = new int[max_rotated_wrapped_lines][2];
              int half;

              for (int l = 0; l < max_rotated_wrapped_lines; l++) {
                if (isVertical)
                  half = vc.destToVirtHeight(fontHeight * (l + 1) / 2);
                else
                  half = vc.destToVirtWidth(fontHeight * (l + 1) / 2);

                int e1 = c1 - half;
                int e2 = c2 + half;

                int[] shifts = getPlotAreaShifts(left - e1, e2 - right, f1, f2, virtExtent - 8000, nLabelsAfterSkip);
                if (shifts == null)
                  break;
                deltas[l][0] = shifts[0];
                deltas[l][1] = shifts[1];

                int new_extent;
                if (isVertical) {
                  new_extent = vc.virtToDestHeight(virtExtent - shifts[0] - shifts[1]);
                } else {
                  new_extent = vc.virtToDestWidth(virtExtent - shifts[0] - shifts[1]);
                }

                int new_avail_width;
                if (bMarksOnEdge && (nLabelsAfterSkip != 1)) {
                  new_avail_width = new_extent * (skip + 1) / (nNumLabels - 1) - labelGapV;
                } else {
                  new_avail_width = new_extent * (skip + 1) / nNumLabels - labelGapV;
                }

                // Stop when the lines no longer fit the available width, taking the
                // text rotation into account.
                if (!((l + 1) * fontHeight <= new_avail_width && textRotation == 0) &&
                    !(Math.min(maxWidth, (l + 1) * fontHeight / Math.abs(Math.sin(Math.toRadians((double) textRotation)))) <= new_avail_width))
                  break;
                max_lines = l + 1;
              }

              if (max_lines < 1)
                      break;
              // Plain rotation is used when the longest label fits the depth and wrapping is off
              // or the label is at most 40 pixels.
              if (maxWidth <= maxAvailDepth && (!canWordWrap || maxWidth <= 40)) {
                      // Plain rotation when the longest label fits the depth and is
                      // too short to be worth wrapping.
                      layoutResolved = true;
                      rotate = true;
                      requiredDepth = maxWidth;
                      d1 = deltas[0][0];
                      d2 = deltas[0][1];
                      b1 = b2 = (fontHeight / 2); // vertical size
                      break;

              }
              else 
              {
                      // Try rotation with word wrapping if it's actually possible given current constraints.
                      if (maxWidth > maxAvailDepth * max_lines)
                              break;

                      List[] w_lengths = getWordLengths(fm, labels, skip, skipstart, pfj.getFontMetricsResolver());
                      
                      // Try wrap depths from 40 upwards in steps of 3.
                      for (int depth = 40; depth <= maxAvailDepth && !layoutResolved; depth += 3) {                            
                          if (maxWidth <= depth * max_lines)
                          {
                                  int lines = wordWrap(fm, w_lengths, depth, ((depth + 3 < maxAvailDepth) ? true : false), max_lines, pfj.getFontMetricsResolver());
                                  if (lines > 0)
                                  {
                                          layoutResolved = true;
                                          rotate = true;
                                          if (lines > 1) // set word wrap if we need it
                                                  wordwrap = true;
                                          requiredDepth = depth;
                                          // The shifts are taken from the row computed for this
                                          // line count.
                                          d1 = deltas[lines - 1][0];
                                          d2 = deltas[lines - 1][1];
                                          b1 = b2 = (fontHeight * lines / 2); // vertical size
                                  }
                          }
                      }
              }
              break;
            default:
              break;
              } // switch      
          if (layoutResolved) {
            extra_l = d1;
            extra_r = d2;
          }

        } // inner categorical layout loop.
      } // outer column loop.

      // Try skipping a label and loop again. If that is not possible, revert
      // to the original skip value and draw rotated.
      if (!layoutResolved) {
        // Reduces to this: skip again only when more than one label is shown, skipping is
        // automatic, autorotate is off and a horizontal axis has rotation 0. Each pass lowers
        // nLabelsAfterSkip, so the loop ends. Otherwise the layout is forced, falling back to
        // rotation at the skip in force before the loop.
        if (!(nLabelsAfterSkip > 1 && canSkip && !canRotate &&
            !(isVertical || pfj.getTextRotation(idLabel) != 0 || isVertical && pfj.getTextRotation(idLabel) == 0))) {
          layoutResolved = true;
          if (nNumLabels > 1 && (canRotate ||
              !isVertical && pfj.getTextRotation(idLabel) != 0 || isVertical && pfj.getTextRotation(idLabel) == 0)) {
            skip = skipForRotate;
            rotate = true;
            requiredDepth = Math.min(maxAvailDepth, maxWidth);
          }
        } else {
          skip++;
        }
      }

      // Adjust the frame rectangle to account for labeling space.
      if (layoutResolved) {

        if (isVertical) {
          int virtReq = vc.destToVirtWidth(requiredDepth + labelMarginInsideX);
          if (!isFlipped)
            rFrame.x += virtReq;
          rFrame.width -= virtReq;

          if (!isFlipped)
            rFrame.y += extra_l;
          rFrame.height -= extra_l + extra_r;
        } else {
          int virtReq = vc.destToVirtHeight(requiredDepth + labelMarginInsideY);
          if (!isFlipped)
            rFrame.y += virtReq;
          rFrame.height -= virtReq;

          if (!isFlipped)
            rFrame.x += extra_l;
          rFrame.width -= (extra_l + extra_r);

          // Check whether the first or last label reaches past the frame edge.
          boolean bLeft = false, bRight = false;
          int width = vc.virtToDestWidth(rFrame.width);
          // b1 and b2 are half widths in device units. A label sticks out when its half width
          // exceeds its centre's distance from the frame edge.
          if (b1 > (1.0 - f1) * width) bLeft = true;
          if (b2 > (1.0 - f2) * width) bRight = true;

          int extra_depth = 0;
          IdentObj label;
          if (bLeft) {
            label = pfj.getY1Label();

            // If y label is not rotated, need 1/2 of font space also.
            if (pfj.getTextRotation(label) == 0) {
              FontMetrics fnm = getFontMetrics(g, pfj, label);
              extra_depth = getPFJFontHeight(fnm, pfj.getFontMetricsResolver()) / 2;
            }
          }
          if (bRight && pfj.getJGraphType().getAxisDescriptor().hasY2()) {
            label = pfj.getY2Label();

            // If the y2 label is not rotated, it also needs half a font height.
            if (pfj.getTextRotation(label) == 0) {
              FontMetrics fnm = getFontMetrics(g, pfj, label);
              int y2_extra_depth = getPFJFontHeight(fnm, pfj.getFontMetricsResolver()) / 2;

              if (stagger && (nLabelsAfterSkip % 2) == 0)
                y2_extra_depth -= fontHeight;
              if (y2_extra_depth > extra_depth)
                extra_depth = y2_extra_depth;
            }
          }

          // Grow the bottom margin when the y axis labels would overlap the end labels.
          if (extra_depth > 0) {
            // Only the excess over the existing inside margin, plus 3 pixels, is added.
            int delta = extra_depth + 3 - labelMarginInsideY;
            if (delta > 0) {
              int v_delta = vc.destToVirtHeight(delta);
              if (!isFlipped)
                rFrame.y += v_delta;
              rFrame.height -= v_delta;

              if (!isFlipped)
                pfj.setAdditionalBottomAxisMargin(v_delta);
            }
          }
        }
      } // update of layout vars if layout resolved
    } // while loop searching for layout strategy

    if (canSkip) {
      // The computed skip is stored as a manual skip (mode 2, the manual mode read at 283),
      // beginning at 0.
      pfj.putToLookNoCalc(idLabel, Attr.AutoSkip, Integer.valueOf(2), !m_reset);
      pfj.putToLookNoCalc(idLabel, Attr.SkipCount, Integer.valueOf(skip), !m_reset);
      pfj.putToLookNoCalc(idLabel, Attr.SkipBegin, Integer.valueOf(0), !m_reset);
    }

    if (canRotate) {
      int rotation = 0;
      if (isVertical && !rotate ||
          !isVertical && rotate) {
        // 90 is used for a horizontal chart orientation or autorotate 1; otherwise 270.
        rotation = (pfj.isChartOrientHorz() || autorotate == 1) ? 90 : 270;
      }        
      pfj.putToLookNoCalc(idLabel, Attr.TextRotation, Integer.valueOf(rotation), m_reset ? false : true);
    }
    
    // Set text justification.
    int align=0, rotation = pfj.getTextRotation(idLabel);
    boolean isTimeAxis = pfj.isTimeAxis() || pfj.isContinuousTimeAxis();

    if( (isVertical && rotation == 0) || (!isVertical && rotation == 90) ) {
      if ( isFlipped&&!isTimeAxis)
          align = 2;
      else
          align = 4;
    }
    else if(!isVertical && rotation == 270 ) {
        if (!isFlipped&&!isTimeAxis)
          align = 2;
        else
          align = 4;
    }
    pfj.putToLookNoCalc(idLabel, Attr.TextJustHoriz, Integer.valueOf(align), m_reset ? false : true);

    pfj.putToLookNoCalc(idLabel, Attr.LabelStagger, Boolean.valueOf(stagger), m_reset ? false: true);
    pfj.putToLookNoCalc(idLabel, Attr.TextWrap, Boolean.valueOf(wordwrap), m_reset ? false : true);
    pfj.putToLookNoCalc(pfj.getFrame(), Attr.FrameRect, rFrame,!m_reset);
  }

	/**
	 * Checks the x and y data axis regions for free space.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param labels
	 *            An array of arrays containing the labels for each of the data
	 *            axis.
	 * @param context
	 *            the data context used to generate the labels.
	 * @param graph
	 *            reference to the common graph.
	 * @param circular
	 *            Indicates the axis is the circle of labels for an angular
	 *            axis.
	 * @return True if the x and y data axis are in valid workspace.
	 */
	private boolean isDataAxisLayoutValid(Perspective pfj, Graphics g,
			List []labels, Object context, CommonGraph graph, boolean circular)
	{
		// With no plot area, no axis space is needed, so any layout passes.
		if(!m_plotAreaDisplay)
			return true;
		if(circular)
			return isCircularLabelsLayoutValid(pfj, g, null, graph, true,
					labels[7]);
		boolean horiz_chart = pfj.isChartOrientHorz();
		IdentObj idLabel, idTitle;
		int axis_side, sides[];
		IdentObj idFrame = pfj.getFrame();
		// Index 8 uses the pie frame and checks only the right side with overhang at the top. The
		// ordinary axes are then not checked.
		if(labels[8] != null)
		{
			idLabel = pfj.getY1Label();
			idTitle = pfj.getY1Title();
			if(!validateDataAxisSide(pfj, g, pfj.getPieFrame(), idLabel,
					idTitle, labels[8], 2, 1))
				return false;
			return true;
		}
		// Index 7 holds X1 labels, index 0 holds Y1 and index 1 holds Y2. The check stops at the
		// first side that collides.
		if(labels[7] != null)
		{
			idLabel = pfj.getX1Label();
			idTitle = pfj.getX1Title();
			axis_side = pfj.getAxisSide(pfj.getX1Axis());
			sides = getAxisSides(axis_side, horiz_chart, true);
			if(sides[0] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[7], sides[0], sides[2]))
					return false;
			}
			if(sides[1] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[7], sides[1], sides[2]))
					return false;
			}
		}
		if(labels[0] != null)
		{
			idLabel = pfj.getY1Label();
			idTitle = pfj.getY1Title();
			axis_side = pfj.getAxisSide(pfj.getY1Axis());
			sides = getAxisSides(axis_side, horiz_chart, false);
			if(sides[0] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[0], sides[0], sides[2]))
					return false;
			}
			if(sides[1] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[0], sides[1], sides[2]))
					return false;
			}
		}
		if(labels[1] != null)
		{
			idLabel = pfj.getY2Label();
			idTitle = pfj.getY2Title();
			axis_side = pfj.getAxisSide(pfj.getY2Axis());
			sides = getAxisSides(axis_side, horiz_chart, false);
			if(sides[0] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[1], sides[0], sides[2]))
					return false;
			}
			if(sides[1] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[1], sides[1], sides[2]))
					return false;
			}
		}
		return true;
	} // isDataAxisLayoutValid

	/**
	 * Generates available space to display labels and titles for each of the
	 * data axis. Adjusts the frame accordingly.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param labels
	 *            An array of arrays containing the labels for each of the data
	 *            axis.
	 * @param context
	 *            the data context used to generate the labels.
	 * @param circular
	 *            Indicates the axis is the circle of labels for an angular
	 *            axis.
	 */
	private void doDataAxisAutoLayout(Perspective pfj, Graphics g,
			List []labels, Object context, boolean circular)
	{
		// With no plot area, the frame is left untouched.
		if(!m_plotAreaDisplay)
			return;
		if(circular)
		{ // need to reserve space for labels on chart circle
			doCircularLabelsAutoLayout(pfj, g, null, labels[7], true);
			return;
		}
		// Space needed on each side, indexed by side code. Each axis raises a slot to its own
		// need, so axes on the same side share the larger amount instead of adding together.
		int extra[] = new int[4];
		boolean horiz_chart = pfj.isChartOrientHorz();
		boolean isBiDiNeeded=false;
		// A flipped axis on a vertical chart mirrors the Y axes. Y1 moves from the left to the
		// right and Y2 from the right to the left, and this is stored after the frame is set.
		isBiDiNeeded=m_commonGraph.getPFJ().isAxisFlipped()&&(!m_commonGraph.getPFJ().isChartOrientHorz());

		IdentObj idLabel, idTitle, idFrame;
		int axis_side, space, sides[];
		Attr attr;

		idFrame = pfj.getFrame();
		attr = Attr.FrameRect;

		if(labels[7] != null)
		{
			idLabel = pfj.getX1Label();
			idTitle = pfj.getX1Title();
			axis_side = pfj.getAxisSide(pfj.getX1Axis());
			sides = getAxisSides(axis_side, horiz_chart, true);
			if(sides[0] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[7], sides[0]);
				if(space > extra[sides[0]])
					extra[sides[0]] = space;
			}
			if(sides[1] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[7], sides[1]);
				if(space > extra[sides[1]])
					extra[sides[1]] = space;
			}
			if(sides[2] != -1)
			{
				space = getRequiredDataAxisPerpendSpace(pfj, g, idLabel,
						idTitle, labels[7], sides[2]);
				if(space > extra[sides[2]])
					extra[sides[2]] = space;
			}
			/*
			 * Add space to accommodate the first label so that it is not cut
			 * off.
			 */
			/*
			 * this is only applicable if the label is at the 0.0 position,
			 * meaning the y axis is not visible.
			 */
			boolean y1Hidden = ((!m_commonGraph.getY1Axis().isVisible()||(!m_commonGraph.getY1TickLabel().isVisible())));
			int rotation = pfj.getTextRotation (idLabel);
			boolean rotated = ((rotation == 90) || (rotation == 270));
			// When the Y1 axis or its tick labels are hidden, the first X label sits at the frame
			// corner. Half its width is reserved on the left so it is not clipped. Labels at 90 or
			// 270 degrees are skipped.
			if(y1Hidden&&labels!=null&&(!rotated))
				extra[0] = reserveSpaceForFirstLabel(pfj, g, labels[7],
						idLabel, extra[0], true,false);
		}
		if(labels[0] != null)
		{
			idLabel = pfj.getY1Label();
			idTitle = pfj.getY1Title();
			axis_side = pfj.getAxisSide(pfj.getY1Axis());
			/*
			 * Swap the axis side for BiDi charts
			 */

			if(isBiDiNeeded&&axis_side==0)
				axis_side=1;
			sides = getAxisSides(axis_side, horiz_chart, false);
			if(sides[0] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[0], sides[0]);
				if(space > extra[sides[0]])
					extra[sides[0]] = space;
			}
			if(sides[1] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[0], sides[1]);
				if(space > extra[sides[1]])
					extra[sides[1]] = space;
			}
			if(sides[2] != -1)
			{
				space = getRequiredDataAxisPerpendSpace(pfj, g, idLabel,
						idTitle, labels[0], sides[2]);
				if(space > extra[sides[2]])
					extra[sides[2]] = space;
			}
			/*
			 * Add space to accommodate the first label so that it is not cut
			 * off.
			 */
			/*
			 * this is only applicable if the label is at the 0.0,0.0 position,
			 * meaning the x or o axis is not visible.
			 */
			boolean o1Hidden = ((!m_commonGraph.getO1Axis().isVisible()
					 || !m_commonGraph.getO1TickLabel().isVisible()));
			boolean x1Hidden = ((!m_commonGraph.getX1Axis().isVisible()
					 || !m_commonGraph.getX1TickLabel().isVisible()));
			int rotation = pfj.getTextRotation (idLabel);
			boolean rotated = ((rotation == 90) || (rotation == 270));
			// On a horizontal chart the first value label overhangs the left edge by half its
			// width. On a vertical chart it overhangs the bottom by half its height, or by half
			// its length when rotated. Rotated labels on horizontal charts get nothing.
			if(horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(!rotated))
				extra[0] = reserveSpaceForFirstLabel(pfj, g, labels[0],
						idLabel, extra[0], true,false);
			else if (!horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(!rotated))
				extra[3] = reserveSpaceForFirstLabel(pfj, g, labels[0],
						idLabel, extra[3],false,false);
			else if(!horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(rotated))
				extra[3] = reserveSpaceForFirstLabel(pfj, g, labels[0],
						idLabel, extra[3], true,true);
		}
		if(labels[1] != null)
		{
			idLabel = pfj.getY2Label();
			idTitle = pfj.getY2Title();
			axis_side = pfj.getAxisSide(pfj.getY2Axis());
			/*
			 * Swap the axis side for BiDi charts
			 */

			if(isBiDiNeeded&&axis_side==1)
				axis_side=0;
			sides = getAxisSides(axis_side, horiz_chart, false);
			if(sides[0] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[1], sides[0]);
				if(space > extra[sides[0]])
					extra[sides[0]] = space;
			}
			if(sides[1] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[1], sides[1]);
				if(space > extra[sides[1]])
					extra[sides[1]] = space;
			}
			if(sides[2] != -1)
			{
				space = getRequiredDataAxisPerpendSpace(pfj, g, idLabel,
						idTitle, labels[1], sides[2]);
				if(space > extra[sides[2]])
					extra[sides[2]] = space;
			}
			/*
			 * Add space to accommodate the first label so that it is not cut
			 * off.
			 */
			/*
			 * this is only applicable if the label is at the 0.0,0.0 position,
			 * meaning the x or o axis is not visible.
			 */
			boolean o1Hidden = ((!m_commonGraph.getO1Axis().isVisible()
					 || !m_commonGraph.getO1TickLabel().isVisible()));
			boolean x1Hidden = ((!m_commonGraph.getX1Axis().isVisible()
					 || !m_commonGraph.getX1TickLabel().isVisible()));
			int rotation = pfj.getTextRotation (idLabel);
			boolean rotated = ((rotation == 90) || (rotation == 270));
			if(horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(!rotated))
				extra[0] = reserveSpaceForFirstLabel(pfj, g, labels[1],
						idLabel, extra[0], true,false);
			else if (!horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(!rotated))
				extra[3] = reserveSpaceForFirstLabel(pfj, g, labels[1],
						idLabel, extra[3],false,false);
			else if(!horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(rotated))
				extra[3] = reserveSpaceForFirstLabel(pfj, g, labels[1],
						idLabel, extra[3], true,true);			
		}
		// The pie frame replaces the frame as the target, but the space already collected for the
		// other axes still applies to it.
		if(labels[8] != null)
		{
			idFrame = pfj.getPieFrame();
			attr = Attr.PieFrameRect;
			idLabel = pfj.getY1Label();
			idTitle = pfj.getY1Title();
			space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
					labels[8], 2);
			if(space > extra[2])
				extra[2] = space;
			space = getRequiredDataAxisPerpendSpace(pfj, g, idLabel, idTitle,
					labels[8], 1);
			if(space > extra[1])
				extra[1] = space;
		}
		/*
		 * adjust frame to contain region not reserved by data axis
		 */
		Rectangle rFrame = new Rectangle(pfj.getRect(idFrame));
		// For example, frame (0,0,1000,800) with extra {50,0,30,40} becomes (50,40,920,760).
		rFrame.x += extra[0];
		rFrame.width -= extra[0];
		rFrame.width -= extra[2];
		rFrame.y += extra[3];
		rFrame.height -= extra[3];
		rFrame.height -= extra[1];
		pfj.putToLookNoCalc(idFrame, attr, rFrame, !m_reset);
		
		// Stores the mirrored Y axis sides and swaps the title rotations, so drawing matches the
		// space just reserved.
		if(isBiDiNeeded)
		{
		pfj.putToLookNoCalc(pfj.getY1Axis(), Attr.AxisSide, 1,!m_reset);
		pfj.putToLookNoCalc(pfj.getY2Axis(),Attr.Y2AxisSide,0,!m_reset);
		/* Swap title rotation for BiDi charts */
		pfj.putToLookNoCalc(pfj.getY1Title(),Attr.TextRotation,270,!m_reset);
		pfj.putToLookNoCalc(pfj.getY2Title(),Attr.TextRotation,90,!m_reset);
		}
	} // doDataAxisAutoLayout

	/**
	 * Reserve space to accommodate the first label so that it is not cut off.
	 * This is only applicable if the label is at the 0.0 position, meaning
	 * the x or o axis is not visible.
	 * 
	 * @param pfj The perspective.
	 * @param g The graphics context.
	 * @param labels The labels.
	 * @param idLabel The id for the label.
	 * @param extra The starting extra space to reserve.
	 * @param widthOrHeight True to use the string width, false to use the
	 *            font height.
	 * @param rotated Indicates the label is rotated.
	 * @return New extra space.
	 */
	private int reserveSpaceForFirstLabel(Perspective pfj, Graphics g, List labels,
			IdentObj idLabel, int extra,boolean widthOrHeight,boolean rotated)
	{
		int width =0;
		// The margin is 10 dest units, or 1 in render mode 2, where no cap applies.
		int default_margin = 10;
		if (pfj.getRenderMode()  == 2)
			default_margin = 1;
		if(labels != null&&labels.size()>0)
		{
			String firstLabel = (String)labels.get(0);
			FontMetrics fm = getFontMetrics(g, pfj, idLabel);
			if(!rotated)
			    if(widthOrHeight)
			    {
			    	// Half of (label width + 2). For an 80-unit label this is half of 82, capped
			    	// at the conversion of 30 units outside render mode 2.
			    	width = pfj.getVC().destToVirtWidth(
			    			pfj.getFontMetricsResolver().stringWidth(firstLabel, fm)
								+ 2) / 2;
			    	// width is capped at 3 times the basic margin
			    	if (pfj.getRenderMode() != 2)
			    		if (width > pfj.getVC().destToVirtWidth(default_margin*3))
			    			width = pfj.getVC().destToVirtWidth(default_margin*3);
			    }
			    else
			    {
			    	if (pfj.getRenderMode() != 2)
			    	{
			    		width = pfj.getVC().destToVirtHeight(
			    				pfj.getFontMetricsResolver().getHeight(fm) + 2) / 2;
			    		// width is capped at 3 times the basic margin
			    		if (width > pfj.getVC().destToVirtHeight(default_margin*3))
			    			width = pfj.getVC().destToVirtHeight(default_margin*3);
			    	}
			    	else
			    	{
                        // half of label height, less the font descent
			    		width =  pfj.getVC().destToVirtHeight(
			    			pfj.getFontMetricsResolver().getHeight(fm)) / 2;
	                    int descentVC = pfj.getVC().destToVirtHeight (
	                      (int)Math.ceil(pfj.getFontMetricsResolver().getDescent(fm)));
	                    width =  width - descentVC;
			    	}
			    }
			    else
			    {// we are rotating
			    	// reserve half the length of the string
			    	width = pfj.getVC().destToVirtHeight(
			    			pfj.getFontMetricsResolver().stringWidth(firstLabel, fm)
								+ 2) / 2;
			    	// width is capped at 3 times the basic margin
                    if (pfj.getRenderMode() != 2)
                        if (width > pfj.getVC().destToVirtHeight(default_margin*3))
                            width = pfj.getVC().destToVirtHeight(default_margin*3);

			    }
	    	// With a non-empty list, the result never falls below extra.
	    	if(width < extra)
	    		return extra;
		}
		return width;
	} // reserveSpaceForFirstLabel

	/**
	 * Identifies an axis's relative sides based upon the current chart
	 * orientation.
	 * 
	 * @param axis_side
	 *            A constant indicating the axis's placement.
	 * @param horiz_chart
	 *            Indicates the chart is horizontal
	 * @param isX
	 *            Indicates we are determining the sides of the x data axis.
	 * @return An array of three slots which contains a constant indicating the
	 *         beginning side, ending side and perpendicular side. An unused
	 *         side is represented as -1.
	 */
	private static int[] getAxisSides(int axis_side, boolean horiz_chart,
			boolean isX)
	{
		int sides[] = new int[3];
		// sides[2] is written by both branches with the same value, so the perpendicular side
		// depends only on orientation.
		if((axis_side == 0)
				|| (axis_side == 2))
		{
			if((horiz_chart && isX) || (!horiz_chart && !isX))
			{ // left side
				sides[0] = 0;
				sides[2] = 1;
			}
			else
			{ // bottom side
				sides[0] = 3;
				sides[2] = 2;
			}
		}
		else
			sides[0] = -1;
		if((axis_side == 1)
				|| (axis_side == 2))
		{
			if((horiz_chart && isX) || (!horiz_chart && !isX))
			{ // right side
				sides[1] = 2;
				sides[2] = 1;
			}
			else
			{ // top side
				sides[1] = 1;
				sides[2] = 2;
			}
		}
		else
			sides[1] = -1;
		return sides;
	} // getAxisSides

	/**
	 * Checks the workspace for free space to display a axis title and the axis
	 * labels.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param frame
	 *            Bounding area for current axis.
	 * @param label
	 *            The actual label.
	 * @param title
	 *            The actual title.
	 * @param strings
	 *            The actual set of labels.
	 * @param side
	 *            The side of chart which this axis is positioned.
	 * @param side2
	 *            The side of chart which the labels and title are rotated
	 *            towards.
	 * @return True if there is sufficient available region.
	 */
	private static boolean validateDataAxisSide(Perspective pfj, Graphics g,
			IdentObj frame, IdentObj label, IdentObj title, List strings,
			int side, int side2)
	{
		int virt_height;
		virt_height = getRequiredDataAxisSpace(pfj, g, label, title, strings,
				side);
		int perpendHeight = getRequiredDataAxisPerpendSpace(pfj, g, label,
				title, strings, side2);
		Rectangle rFrame = pfj.getRect(frame);
		// With a 3D offset, the strip starts at the shifted face when that face lies further out
		// on this side, so it does not overlap the extrusion.
		Point p = adjustFrameFor3D(pfj, rFrame);
		int dx = p.x - rFrame.x;
		int dy = p.y - rFrame.y;
		Rectangle area = null;
		switch(side)
		{
			case 0:
				if(dx < 0)
				{
					area = new Rectangle(p.x - virt_height, p.y, virt_height,
							rFrame.height + perpendHeight);
				}
				else
				{
					area = new Rectangle(rFrame.x - virt_height, rFrame.y,
							virt_height, rFrame.height + perpendHeight);
				}
				break;
			case 2:
				if(dx > 0)
				{
					area = new Rectangle(p.x + rFrame.width, p.y, virt_height,
							rFrame.height + perpendHeight);
				}
				else
				{
					area = new Rectangle(rFrame.x + rFrame.width, rFrame.y,
							virt_height, rFrame.height + perpendHeight);
				}
				break;
			case 3:
				if(dy < 0)
				{
					area = new Rectangle(p.x, p.y - virt_height,
							rFrame.width + perpendHeight, virt_height);
				}
				else
				{
					area = new Rectangle(rFrame.x, rFrame.y - virt_height,
							rFrame.width + perpendHeight, virt_height);
				}
				break;
			case 1:
				if(dy > 0)
				{
					area = new Rectangle(p.x, p.y + rFrame.height,
							rFrame.width + perpendHeight, virt_height);
				}
				else
				{
					area = new Rectangle(rFrame.x, rFrame.y + rFrame.height,
							rFrame.width + perpendHeight, virt_height);
				}
				break;
		} // switch
		return !intersectsComponents(pfj, area);
	} // validateDataAxisSide

	/**
	 * Gets the additional space required in the direction perpendicular to the
	 * labels and title.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param label
	 *            The actual label.
	 * @param title
	 *            The actual title.
	 * @param strings
	 *            The actual set of labels.
	 * @param side
	 *            The side of chart which this axis is positioned.
	 * @return The additional space in perspective coordinates.
	 */
	private static int getRequiredDataAxisPerpendSpace(Perspective pfj,
			Graphics g, IdentObj label, IdentObj title, List strings, int side)
	{
		boolean isVertical = (side == 1);
		boolean rotated = (pfj.getTextRotation(label) != 0);
		FontMetrics fm = getFontMetrics(g, pfj, label);
		int height = getPFJFontHeight(fm, pfj.getFontMetricsResolver());
		// On the top side with rotated labels, or on any other side with unrotated labels, the
		// overhang is the longest label width; otherwise it is the font height.
		if((isVertical && rotated) || (!isVertical && !rotated))
		{
			height = 0;
			for(int i = 0; i < strings.size(); i++)
			{
				String text = (String)strings.get(i);
				if(text != null)
				{
					int len = pfj.getFontMetricsResolver().stringWidth(text, fm);
					if(len > height)
						height = len;
				}
			}
		}
		// Only half the extent overhangs the frame end, because a label is centred on its tick.
		height /= 2;
		int virt_height;
	    int graph_margin = 10;
		if (pfj.getRenderMode()  == 2)
			graph_margin = 1;
		// The test is 1.4*h < margin, so the result is max(0, 1.4*h - margin), truncated. With h =
		// 10 and a margin of 10 this gives 4, and with h = 5 it gives 0.
		if(height < (pfj.updateMargin(graph_margin, true) - (height * 0.4)))
		{
			height = 0;
		}
		else
		{
			height = (int)(height - ((pfj.updateMargin(graph_margin, true)
					 - (height * 0.4))));
		}
		if(isVertical)
			virt_height = pfj.getVC().destToVirtHeight(height);
		else
			virt_height = pfj.getVC().destToVirtWidth(height);
		return virt_height;
	} // getRequiredDataAxisPerpendSpace

	/**
	 * Gets the space required to display a axis title and the axis labels.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param label
	 *            The actual label.
	 * @param title
	 *            The actual title.
	 * @param strings
	 *            The actual set of labels.
	 * @param side
	 *            The side of chart which this axis is positioned.
	 * @return The required space.
	 */
	private static int getRequiredDataAxisSpace(Perspective pfj, Graphics g,
			IdentObj label, IdentObj title, List strings, int side)
	{
		boolean isVertical = side == 0 || side == 2;
		int titleHeight = getAxisTitleHeight(g, pfj, title, isVertical);
		// With labels hidden, only the axis title takes space.
		if (pfj.getDisplay(label) == false)
			return titleHeight;
		// Any non-zero rotation counts here, unlike the 90/270-only test used for first-label
		// reservation.
		boolean rotated = (pfj.getTextRotation(label) != 0);
		boolean staggered = (pfj.getLabelStagger(label));
		FontMetrics fm = getFontMetrics(g, pfj, label);
		int height = getPFJFontHeight(fm, pfj.getFontMetricsResolver());
		// On the left and right sides, unrotated labels stack horizontally, so the longest width
		// counts; rotated labels on top or bottom do too. In the other cases one font height is
		// enough. Null entries are skipped.
		if((isVertical && !rotated) || (!isVertical && rotated))
		{
			height = 0;
			for(int i = 0; i < strings.size(); i++)
			{
				String text = (String)strings.get(i);
				if(text != null)
				{
					int len = pfj.getFontMetricsResolver().stringWidth(text, fm);
					if(len > height)
						height = len;
				}
			}
		}
		// Staggered labels take two rows, so the depth doubles.
		if(staggered)
			height *= 2;
		height += pfj.updateMargin(5, true);
		int virt_height;
		// titleHeight is added after conversion to virtual units, and pixel units are not applied
		// to it.
		if(isVertical)
			virt_height = pfj.getVC().destToVirtWidth(height) + titleHeight;
		else
			virt_height = pfj.getVC().destToVirtHeight(height) + titleHeight;
		return virt_height;
	} // getRequiredDataAxisSpace

	/**
	 * Generates available space needed to display chart titles. Adjusts the
	 * frame accordingly.
	 * 
	 * @param g
	 *            Reference to graphic context.
	 * @param pfj
	 *            Reference to perspective.
	 * @param title
	 *            The actual title.
	 * @param subtitle
	 *            The actual subtitle.
	 * @param footnote
	 *            The actual footnote.
	 * @param alongEdge
	 *            Estimates space needed for the case of rotation along an edge.
	 *            This results in much larger regions than conventionally
	 *            required.
	 */
	private void doTitlesAutoLayout(Graphics g, Perspective pfj,
			TitleObj title, TitleObj subtitle, TitleObj footnote,
			boolean alongEdge)
	{
		IdentObj titleID = pfj.getTitle();
		IdentObj subtitleID = pfj.getSubtitle();
		// When bit 1 of the custom layout is clear, both the title and subtitle rects are
		// computed, and the subtitle is moved below the title.
		if((pfj.getCustomLayout() & 1) == 0)
		{
			Rectangle titleRect = calculateTitleRect(g, pfj, title, titleID,
					pfj.getTitleString(), subtitleID, alongEdge);
			if(titleRect != null)
			{
				pfj.putToLookNoCalc(pfj.getTitle(), Attr.TitleRect, titleRect,
						!m_reset);
			}
			Rectangle subtitleRect = calculateTitleRect(g, pfj, subtitle,
					subtitleID, pfj.getSubtitleString(), titleID, alongEdge);
			if(subtitleRect != null)
			{
				if(pfj.getDisplay(titleID))
				{
					// Lowers the subtitle by the title height plus a 5-unit gap.
					subtitleRect.y = subtitleRect.y - titleRect.height
							- pfj.getVC().destToVirtHeight(5);
				}
				pfj.putToLookNoCalc(pfj.getSubtitle(), Attr.SubtitleRect,
						subtitleRect, !m_reset);
			}
		}
		else
		{ // auto layout those titles set visible
			// With custom layout, only titles that are displayed and non-empty are placed. Both
			// together use the joint calculation.
			if(pfj.getDisplay(subtitleID)
					&& !pfj.getSubtitleString().equals(""))
			{
				if(pfj.getDisplay(titleID) && !pfj.getTitleString().equals(""))
					calculateTitleSubtitleRect(g, pfj, title, subtitle,
							alongEdge);
				else
				{
					Rectangle subtitleRect = calculateTitleRect(g, pfj,
							subtitle, subtitleID, pfj.getSubtitleString(),
							titleID, alongEdge);
					if(subtitleRect != null)
					{
						pfj.putToLookNoCalc(pfj.getSubtitle(),
								Attr.SubtitleRect, subtitleRect, !m_reset);
					}
				}
			}
			else
			{
				Rectangle titleRect = calculateTitleRect(g, pfj, title,
						titleID, pfj.getTitleString(), subtitleID, alongEdge);
				if(titleRect != null)
				{
					pfj.putToLookNoCalc(pfj.getTitle(), Attr.TitleRect,
							titleRect, !m_reset);
				}
			}
		}
		// The footnote is placed in every case.
		Rectangle footnoteRect = calculateFootnoteRect(g, pfj, footnote,
				alongEdge);
		if(footnoteRect != null)
		{
			pfj.putToLookNoCalc(pfj.getFootnote(), Attr.FootnoteRect,
					footnoteRect, !m_reset);
		}
	}
  private boolean m_legendDisplay = false;

  private void calculateTitleSubtitleRect(Graphics g, 
                                          Perspective pfj, 
                                          TitleObj title, 
                                          TitleObj subtitle, 
                                          boolean alongEdge) {
    IdentObj titleID = pfj.getTitle();
    IdentObj subtitleID = pfj.getSubtitle();
    String titleString = pfj.getTitleString();
    String subtitleString = pfj.getSubtitleString();
    // quick exit
    if (!pfj.getDisplay(titleID) && !pfj.getDisplay(subtitleID))
      return;
    // With both strings empty no rectangles are written; only the NoDisplay attribute is set on
    // both.
    if (titleString.equals("") && 
        subtitleString.equals("")) {
      pfj.putToLookNoCalc(titleID, Attr.NoDisplay, Boolean.FALSE, 
                                           !m_reset);
      pfj.putToLookNoCalc(subtitleID, Attr.NoDisplay, Boolean.FALSE, 
                                           !m_reset);
      return;
    }
    // Rotation is forced to 0 because every width below is measured along a horizontal text line.
    pfj.putToLookNoCalc(titleID, Attr.TextRotation, 
                                         Integer.valueOf(0), !m_reset);
    pfj.putToLookNoCalc(subtitleID, Attr.TextRotation, 
                                         Integer.valueOf(0), !m_reset);
    pfj.putToLookNoCalc(titleID, Attr.TextJustVert, 
                                         Integer.valueOf(3), !m_reset);
    pfj.putToLookNoCalc(subtitleID, Attr.TextJustVert, 
                                         Integer.valueOf(3), !m_reset);
    int legendPosition = m_commonGraph.getLegendArea().getAutomaticPosition();
    // common graph rectangle bounds
    int availableWidth = 32000 - 2 * m_commonGraphMarginH;
    int x = -16000 + m_commonGraphMarginH;
    // y is the top limit. Rectangles built below span from y - height up to y.
    int y = 16000 - m_commonGraphMarginV;
    // factor for legend
    if (alongEdge && _isLegendDisplayed()) {
      Rectangle legendRect = pfj.getLegendRect();
      switch (legendPosition) {
      case 0:
        y -= legendRect.height;
        break;
      case 1:
        break;
      case 2:
        availableWidth -= legendRect.width;
        break;
      case 3:
        availableWidth -= legendRect.width;
        x += legendRect.width;
        break;
      }
    }
    // Get the heights of a line of text, and the width of the strings
    // of title and subtitle respectively. 

    FontMetrics tfm = pfj.getFontMetrics(titleID);
    // String widths and font heights come in device units and are converted to virtual units. The
    // wrap width is converted back to device units for extractLinesWordWrap.
    int tWidth = pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().
                                             stringWidth(titleString, tfm));
    double tHeight = pfj.getVC().destToVirtHeight(getPFJFontHeight(tfm, pfj.getFontMetricsResolver()));
    FontMetrics stfm = pfj.getFontMetrics(subtitleID);
    // Get the adjustment
    int titleYAdjust = pfj.getTitleAdjustment(pfj.getTitle());
    int subtitleYAdjust = pfj.getTitleAdjustment(pfj.getSubtitle());
    
    int sWidth = 
      pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth(subtitleString, 
                                                                           stfm));
    double sHeight = pfj.getVC().destToVirtHeight(getPFJFontHeight(stfm, pfj.getFontMetricsResolver()));
    // Need some spacing  
    int gap = pfj.getVC().destToVirtWidth(10);
    int width = tWidth + sWidth + gap;
    // If the title and subtitle do not fit, the title gets at most 60%
    // of the available width and the subtitle the rest.
    if (width > availableWidth) {
      availableWidth -= gap;
      if (tWidth > availableWidth * 0.6)
        tWidth = (int) (availableWidth * 0.6);
      sWidth = availableWidth - (tWidth + gap);
    }

    List tstrs = new ArrayList();
    TextStyleObj tsObj = 
      new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, false, 
                       false, false, pfj.getLocale());
    tsObj.extractLinesWordWrap(titleString, tstrs, 
                               pfj.getVC().virtToDestWidth(tWidth), tfm, 
                               pfj.getFontMetricsResolver());
    int size = tstrs.size();
    // More than two wrapped lines are cut to two lines of height and flagged as truncated. At most
    // two lines the height is one line per wrapped line.
    if (size > 2) {
      tHeight = 2.0 * tHeight; // set height for 2 lines of text
      // mark the title as truncated
      title.setTruncated(true, 2);
      m_commonGraph.processAlertEvent(12);
      m_commonGraph.getErrorHandler().log("title text truncated", 
                                          getClass().getName(), 
                                          "adjustProperties");
    } else
      tHeight = size * tHeight;

    tWidth = 
        pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth((String) tstrs.get(0), tfm));
    // Recompute the subtitle width from the real width of the title's first wrapped line, so the
    // subtitle gets whatever the wrapped title leaves unused.
    sWidth = availableWidth - (tWidth + gap);

    List sstrs = new ArrayList();
    tsObj.extractLinesWordWrap(subtitleString, sstrs, 
                               pfj.getVC().virtToDestWidth(sWidth), stfm, 
                               pfj.getFontMetricsResolver());
    size = sstrs.size();
    if (size > 2) {
      sHeight = 2.0 * sHeight; // set height for 2 lines of text
      // mark the subtitle as truncated
      subtitle.setTruncated(true, 2);
      m_commonGraph.processAlertEvent(12);
      m_commonGraph.getErrorHandler().log("subtitle text truncated", 
                                          getClass().getName(), 
                                          "adjustProperties");
    } else
      sHeight = size * sHeight;
    sWidth = 
        pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth((String) sstrs.get(0), stfm));
    
    // make the title and subtitle with the same height
    tHeight =
      tHeight > sHeight ? tHeight : sHeight;
    sHeight = tHeight;
    int alignment = pfj.getTextJustHoriz(titleID);
    width = tWidth + sWidth + gap;
    // Alignment 4, or 10 in a BIDI locale, pushes the pair to the right end of the available
    // width. Alignment 0 centres it. Any other value leaves x at the left edge.
    if (alignment == 4 || 
        (pfj.isBIDILocale() && alignment == 10)) 
      x += availableWidth - width;
    else if (alignment == 0) 
      x += (availableWidth - width) / 2;

    // Pad the title width, but not the subtitle.
    tWidth += 1;
    Rectangle subtitleRect;
    Rectangle titleRect;
    // In a BIDI locale the subtitle is placed at x and the title to its right, which reverses the
    // left-to-right order.
    if (pfj.isBIDILocale()) {          
      subtitleRect = 
        new Rectangle(x, y - (int) (sHeight) + subtitleYAdjust, (int) (sWidth),
                      (int) sHeight);
      titleRect = 
        new Rectangle(x + sWidth + gap, y - (int) (tHeight) + titleYAdjust, (int) tWidth, (int) tHeight);
    } else {
      // First line, left: title; right: subtitle
      titleRect = 
        new Rectangle(x, y - (int) (tHeight) + titleYAdjust, (int) tWidth, (int) tHeight);
      subtitleRect = 
        new Rectangle(x + tWidth + gap, y - (int) (sHeight) + subtitleYAdjust, (int) sWidth, 
                      (int) (sHeight));
    }

    if (titleRect != null)
      pfj.putToLookNoCalc(pfj.getTitle(), 
                                           Attr.TitleRect, titleRect, 
                                           !m_reset);
    if (subtitleRect != null)
      pfj.putToLookNoCalc(pfj.getSubtitle(), 
                                           Attr.SubtitleRect, subtitleRect, 
                                           !m_reset);
  }

  private Rectangle calculateTitleRect(Graphics g, 
                                       Perspective pfj, 
                                       TitleObj title, 
                                       IdentObj titleID, 
                                       String titleString, 
                                       IdentObj otherTitleID, 
                                       boolean alongEdge) {
    // quick exit
    if (!pfj.getDisplay(titleID))
      return null;
    if (titleString.equals("")) {
      pfj.putToLookNoCalc(titleID, Attr.NoDisplay, Boolean.FALSE, 
                                           !m_reset);
      return null;
    }
    pfj.putToLookNoCalc(titleID, Attr.TextRotation, 
                                         Integer.valueOf(0), !m_reset);
    int legendPosition = m_commonGraph.getLegendArea().getAutomaticPosition();
    // common graph rectangle bounds
    int availableWidth = 32000 - 2 * m_commonGraphMarginH;
    int x = -16000 + m_commonGraphMarginH;
    int y = 16000 - m_commonGraphMarginV;
    // factor for legend
    if (alongEdge && _isLegendDisplayed()) {
      Rectangle legendRect = pfj.getLegendRect();
      switch (legendPosition) {
      case 0:
        y -= legendRect.height;
        break;
      case 1:
        break;
      case 2:
        availableWidth -= legendRect.width;
        break;
      case 3:
        availableWidth -= legendRect.width;
        x += legendRect.width;
        break;
      }
    }
    // Get the height of a line of text, and the width of the title string.

    FontMetrics tfm = pfj.getFontMetrics(titleID);
    int width = 
      pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth(titleString, 
                                                                           tfm));
    int height = pfj.getVC().destToVirtHeight(getPFJFontHeight(tfm, pfj.getFontMetricsResolver()));
    boolean isLongWidth = false;
    // isLongWidth records that the single-line width was clamped, which by itself marks the title
    // as truncated when the other title is displayed.
    if (width > availableWidth) {
      width = availableWidth;
      isLongWidth = true;
    }
    // Wrap the title text within the available width.
    List strs = new ArrayList();
    TextStyleObj tsObj = 
      new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, false, 
                       false, false, pfj.getLocale());
    tsObj.extractLinesWordWrap(titleString, strs, 
                               pfj.getVC().virtToDestWidth(width), tfm, 
                               pfj.getFontMetricsResolver());
    // other title is displayed?
    if (pfj.getDisplay(otherTitleID)) {
      // When the other title is also shown, this title is kept to one line. It is flagged as
      // truncated if it wraps or was wider than the available width, and the height stays at one
      // line.
      if (strs.size() >= 2 || isLongWidth) {
        title.setTruncated(true, 1);
        m_commonGraph.processAlertEvent(12);
        m_commonGraph.getErrorHandler().log("title text truncated", 
                                            getClass().getName(), 
                                            "adjustProperties");
      }
    } else {
      // With no other title, up to two lines are allowed. Three or more lines are cut to two and
      // flagged.
      if (strs.size() > 2) {
        height = 2 * height; // set height for 2 lines of text
        title.setTruncated(true, 2);
        m_commonGraph.processAlertEvent(12);
        m_commonGraph.getErrorHandler().log("title text truncated", 
                                            getClass().getName(), 
                                            "adjustProperties");
      } else {
        int size = strs.size();
        height = size * height;
        // A last line still wider than the wrap width, such as one unbreakable word, counts as
        // truncated at the current line count. Otherwise the truncation flag is cleared.
        if (pfj.getFontMetricsResolver().stringWidth((String) strs.get(size - 1), tfm) > 
            pfj.getVC().virtToDestWidth(width)) {
          title.setTruncated(true, size);
          m_commonGraph.processAlertEvent(12);
          m_commonGraph.getErrorHandler().log("title text truncated", 
                                              getClass().getName(), 
                                              "adjustProperties");
        } else
          title.setTruncated(false, 2);
      }
    }

    int alignment = pfj.getTextJustHoriz(titleID);
    if (alignment == 4 || 
        (pfj.isBIDILocale() && alignment == 10))
      x += availableWidth - width;
    else if (alignment == 0)
      x += (availableWidth - width) / 2;

    // Pad the width.
    width += 1;
    // Get the adjustment
    int YAdjust = pfj.getTitleAdjustment(titleID);
    // The per-title vertical adjustment shifts only the rectangle's y, not its height.
    return new Rectangle(x, y - height + YAdjust, width, height);
  }

  private Rectangle calculateFootnoteRect(
                                          Graphics g, Perspective pfj, TitleObj footnote, boolean alongEdge) {
    IdentObj footnoteID = pfj.getFootnote();
    // quick exit
    if (!pfj.getDisplay(footnoteID))
      return null;
    if (pfj.getFootnoteString().equals("")) {
      pfj.putToLookNoCalc(footnoteID, Attr.NoDisplay, Boolean.FALSE, 
                                           !m_reset);
      return null;
    }
    pfj.putToLookNoCalc(footnoteID, Attr.TextRotation, 
                                         Integer.valueOf(0), !m_reset);
    String footnoteString = pfj.getFootnoteString();
    int legendPosition = m_commonGraph.getLegendArea().getAutomaticPosition();
    // common graph rectangle bounds
    int availableWidth = 32000 - 2 * m_commonGraphMarginH;
    int x = -16000 + m_commonGraphMarginH;
    // The footnote starts at the bottom limit, and its rectangle extends from y by its height.
    // Legend position 1 raises that limit by the legend height.
    int y = -16000 + m_commonGraphMarginV;
    // factor for legend
    if (alongEdge && _isLegendDisplayed()) {
      Rectangle legendRect = pfj.getLegendRect();
      switch (legendPosition) {
      case 0:
        break;
      case 1:
        y += legendRect.height;
        break;
      case 2:
        availableWidth -= legendRect.width;
        break;
      case 3:
        availableWidth -= legendRect.width;
        x += legendRect.width;
        break;
      }
    }
    // Get the heights of a line of text, and the width of the strings
    // of footnote. 
    int fontSize;
    // A relative font size is stored in virtual units and is converted to device height. An
    // absolute size is used as is.
    if (!pfj.getFontSizeAbsolute(footnoteID)) {
      fontSize = 
          pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(footnoteID));
    } else
      fontSize = pfj.getFontSize(footnoteID);
    int fontStyle = getJavaFontStyle(pfj.getFontStyle(footnoteID));
    String fontName = pfj.getFontName(footnoteID);   
    Font font = new Font(fontName, fontStyle, fontSize);
    // Metrics come from g with a font built from the footnote's name, style and size, not from
    // pfj.getFontMetrics.
    FontMetrics tfm = g.getFontMetrics(font);
    int width = 
      pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth(footnoteString, 
                                                                           tfm));
    int height = pfj.getVC().destToVirtHeight(getPFJFontHeight(tfm, pfj.getFontMetricsResolver()));
    // Wrapping happens only when the single-line width overflows. Otherwise the height stays at
    // one line and the truncation flag is cleared.
    if (width > availableWidth) {
      width = availableWidth;
      List strs = new ArrayList();
      TextStyleObj tsObj = 
        new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, 
                         false, false, false, pfj.getLocale());
      tsObj.extractLinesWordWrap(footnoteString, strs, 
                                 pfj.getVC().virtToDestWidth(width), tfm, 
                                 pfj.getFontMetricsResolver());
      if (strs.size() <= 2)
        height = strs.size() * height;
      else {
        height = 2 * height; // set height for 2 lines of text
        // mark the footnote as truncated
        footnote.setTruncated(true, 2);
        m_commonGraph.processAlertEvent(12);
        m_commonGraph.getErrorHandler().log("title text truncated", 
                                            getClass().getName(), 
                                            "calculateFootnoteRect");

      }
    } else
      footnote.setTruncated(false, 1);

    int alignment = pfj.getTextJustHoriz(footnoteID);
    if (alignment == 4 || 
        (pfj.isBIDILocale() && alignment == 10))
      x += availableWidth - width;
    else if (alignment == 0)
      x += (availableWidth - width) / 2;

    // Pad the width
    width += 1;
    // Unlike titles, no vertical adjustment is applied to the footnote.
    return new Rectangle(x, y, width, height);
  }

  // **************************************************************************
  // * _isTitlesLayoutValid
  // * calculates to see if the titles has valid layout. The title layout
  // * is invalid when
  // * 1. titles intersect each other
  // * 2. titles intersect with legend
  // * 3. titles intersect with rect of other graph components
  // **************************************************************************
  @Concealed
  private boolean _isTitlesLayoutValid(Perspective pfj, 
                                       Graphics g) {
    // check to see titles are not intersectting each other
    Rectangle titleRect = pfj.getRect(pfj.getTitle());
    Rectangle subtitleRect = pfj.getRect(pfj.getSubtitle());
    Rectangle footnoteRect = pfj.getRect(pfj.getFootnote());
    IdentObj titleID = pfj.getTitle();
    IdentObj subtitleID = pfj.getSubtitle();
    IdentObj footnoteID = pfj.getFootnote();
    // Each pair is compared only when both members are displayed.
    if (pfj.getDisplay(titleID) && 
        pfj.getDisplay(subtitleID) && 
        titleRect.intersects(subtitleRect)) {
      return false;
    }
    if (pfj.getDisplay(titleID) && 
        pfj.getDisplay(footnoteID) && 
        titleRect.intersects(footnoteRect))
      return false;
    if (pfj.getDisplay(subtitleID) && 
        pfj.getDisplay(footnoteID) && 
        subtitleRect.intersects(footnoteRect))
      return false;

    // check for title intersection
    if (_isTitleLayoutValid(pfj, g, pfj.getTitle(), pfj.getTitleString()) && 
        _isTitleLayoutValid(pfj, g, pfj.getSubtitle(), 
                            pfj.getSubtitleString()) && 
        _isTitleLayoutValid(pfj, g, pfj.getFootnote(), pfj.getFootnoteString()))
      return true;
    else
      return false;
  }

  // **************************************************************************
  // * _isTitleLayoutValid
  // * calculates to see if the title has valid layout. The title layout
  // * is invalid when
  // * 1. title text does not fit in the title rect
  // * 2. title text intersects with legend
  // * 3. title text intersects with rect of other graph components
  // **************************************************************************
  @Concealed
  private boolean _isTitleLayoutValid(Perspective pfj, 
                                      Graphics g, 
                                      IdentObj titleID, 
                                      String titleString) {
    // quick exit
    if (!pfj.getDisplay(titleID))
      return true;
    Rectangle titleRect = pfj.getRect(titleID);
    int titleRotation = pfj.getTextRotation(titleID);
    FontMetrics tfm = pfj.getFontMetrics(titleID);
    List strs = new ArrayList();
    TextStyleObj tsObj = 
      new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, false, 
                       false, false, pfj.getLocale());
    // check to see if any of titles text lines extend beyond the
    // the title rect
    if (titleRotation == 0) {
      tsObj.extractLinesWordWrap(titleString, strs, 
                                 pfj.getVC().virtToDestWidth(titleRect.width), 
                                 tfm, pfj.getFontMetricsResolver());
      for (int i = 0; i < strs.size(); i++) {
        if (pfj.getFontMetricsResolver().stringWidth((String) strs.get(i), tfm) > 
            pfj.getVC().virtToDestWidth(titleRect.width))
          return false;
      }
      // The rectangle must hold one font height per wrapped line. Otherwise the layout is invalid.
      if (titleRect.height < 
          pfj.getVC().destToVirtHeight(getPFJFontHeight(tfm, pfj.getFontMetricsResolver())) * strs.size()) {
          return false;
        }

    } else {
      tsObj.extractLinesWordWrap(titleString, strs, 
                                 pfj.getVC().virtToDestHeight(titleRect.height), 
                                 tfm, 
                                 pfj.getFontMetricsResolver());
      for (int i = 0; i < strs.size(); i++) {
        if (pfj.getFontMetricsResolver().stringWidth((String) strs.get(i), tfm) > 
            pfj.getVC().virtToDestHeight(titleRect.height))
          return false;
      }
      if (titleRect.width <
              pfj.getVC().destToVirtWidth(getPFJFontHeight(tfm, pfj.getFontMetricsResolver())) * strs.size()) {
        return false;
      }
    }

    // check to see title does not intersect with legend rect
    if (_isLegendDisplayed()) {
      Rectangle legendRect = pfj.getLegendRect();
      if (legendRect.intersects(titleRect)) {
        return false;
      }
    }
    // check to see title does not intersect with the graph frame
    IdentObj frameID = null;
    // The frame checked against depends on graph type: the pie frame for types 55 to 60 and 93 to
    // 94, the funnel frame for type 100, and the ordinary frame otherwise.
    if (_isPieFrame(pfj.getGraphType()))
      frameID = pfj.getPieFrame();
    else if (_isFunnelFrame(pfj.getGraphType()))
      frameID = pfj.getFunnelFrame();
    else
      frameID = pfj.getFrame();
    if (pfj.getDisplay(frameID)) {
      Rectangle frameRect = pfj.getRect(frameID);
      if (titleRect.intersects(frameRect)) {
        return false;
      }
    }

    return true;
  }

  // **************************************************************************
  // * _isLegendLayoutValid
  // * calculates to see if the legend has valid layout. The legend layout
  // * is invalid when
  // * 1. legend rectangle intersects with graph frame
  // * 2. legend rectangle intersects with titles
  // * 3. legend has not enough cell size to accomondate all maker label
  // *    image and text.
  // **************************************************************************
  @Concealed
  private boolean _isLegendLayoutValid(Perspective pfj, 
                                       LegendObj legend, 
                                       Graphics g) {
    // quick exit 
    if (!_isLegendDisplayed() || _isThreeDSurfaceGraph(pfj.getGraphType()))
      return true;
    Rectangle legendRect = pfj.getLegendRect();
    // check to see if legend rectangle does not intersect with
    // the graph frame.
    IdentObj frameID = null;
    if (_isPieFrame(pfj.getGraphType()))
      frameID = pfj.getPieFrame();
    else if (_isFunnelFrame(pfj.getGraphType()))
      frameID = pfj.getFunnelFrame();
    else
      frameID = pfj.getFrame();
    if (pfj.getDisplay(frameID)) {
      Rectangle frameRect = pfj.getRect(frameID);
      if (legendRect.intersects(frameRect)) {
        return false;
      }

    }

    // check to see if legend rectangle intersects with title rects,
    // when the legend is not along the edge or is at the top or bottom
    boolean bAlongEdge = m_commonGraph.getLegendArea().isAlongGraphEdge();
    int position = m_commonGraph.getLegendArea().getAutomaticPosition();
    // Titles are checked only when the legend is not along the edge or is at position 0 or 1. At
    // positions 2 and 3 the calculate methods already narrow the title area by the legend width.
    if (!bAlongEdge || 
        position == 0 || 
        position == 1) {
      IdentObj titleID = pfj.getTitle();

      if (pfj.getDisplay(titleID)) {
        Rectangle titleRect = pfj.getRect(titleID);
        if (legendRect.intersects(titleRect))
          return false;
      }
      IdentObj subtitleID = pfj.getSubtitle();

      if (pfj.getDisplay(subtitleID)) {
        Rectangle subtitleRect = pfj.getRect(subtitleID);
        if (legendRect.intersects(subtitleRect))
          return false;
      }
      IdentObj footnoteID = pfj.getFootnote();

      if (pfj.getDisplay(footnoteID)) {
        Rectangle footnoteRect = pfj.getRect(footnoteID);
        if (legendRect.intersects(footnoteRect))
          return false;
      }
    }

    // check to see if the legend cell has enough room for a
    // line of text
    IdentObj legendTextID = pfj.getLegendText();
    boolean bFontSizeAbsolute = pfj.getFontSizeAbsolute(legendTextID);
    // The cell-height check runs only when the legend font size is absolute or text autofit is
    // off.
    if (bFontSizeAbsolute || !pfj.getLegendTextAutofit()) {
      legend.init();

      // Only call layoutCells if there are marker labels.
      if (legend.getMarkersLabels().getNumLabels() > 0) {
          legend.layoutCells();
      }
      int fontSize = pfj.getFontSize(legendTextID);
      if (!bFontSizeAbsolute)
        fontSize = 
            pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(legendTextID));
      int fontStyle = getJavaFontStyle(pfj.getFontStyle(legendTextID));
      Font legTextFont = 
        new Font(pfj.getFontName(legendTextID), fontStyle, fontSize);
      FontMetrics fm = g.getFontMetrics(legTextFont);
      int fontHeight = TextStyleObj.getFontHeight(fm, pfj.getFontMetricsResolver());
      Dimension dimCell = legend.getDimCell(0);


      // Both heights are compared in device units, so the cell height is converted from virtual
      // units first.
      int dimCellHeight = pfj.getVC().virtToDestHeight(dimCell.height);
      if (fontHeight > dimCellHeight)
        return false;
    }

    // remember the detective node count, so the nodes added by the
    // legend calculation can be released afterwards
    int initialDetNodeCount = pfj.getDetectiv().getVectorList().size();
    // The node count was taken before this call, so any detective nodes that calc adds here are
    // the ones released by the loop below.
    if (!pfj.isLegendMultiSection())
      legend.calc();
    Dimension labelCellDim = legend.getMarkersLabels().getDimLabelCell();
    TextStyleObj textStyleObj = legend.getMarkersLabels().getTextStyleObj();
    Dimension maxLabelDim = textStyleObj.getDimLargeTextVC(pfj.getVC());
    List detNodeList = pfj.getDetectiv().getVectorList();
    // Walk backwards from the end so that remove(node) only shifts entries that have already been
    // visited. Only nodes added after initialDetNodeCount are released. Entries that are null, or
    // that have no black box, are left in the list.
    for (int node = detNodeList.size() - 1; node > initialDetNodeCount - 1; node--) {
      DetObj detObj = (DetObj) detNodeList.get(node);
      if (detObj != null) {
        BlackBoxIF bb = detObj.getBlackBox();
        if (bb != null) {
          bb.releaseReferences();
          detNodeList.remove(node);
        }
      }
    }
    // check to see if the largest label fits in the label cell
    if (maxLabelDim != null && labelCellDim != null && 
        (maxLabelDim.width > labelCellDim.width || 
         maxLabelDim.height > labelCellDim.height))
      return false;
    return true;
  }

  private boolean _isThreeDSurfaceGraph(int type) {
    if (type == 12 || 
        type == 13 || 
        type == 14) {
      return true;
    } else
      return false;
  }

  private boolean _isPieFrame(int graphType) {
    if (((graphType >= 55) && 
         (graphType <= 60)) || 
        ((graphType >= 93) && 
         (graphType <= 94))) {
      return true;
    }
    return false;
  }

  private boolean _isFunnelFrame(int graphType) {
    if (graphType == 100) {
      return true;
    }
    return false;
  }

  private boolean _isLegendDisplayed() {
    return m_legendDisplay;
  }

  /**
   * The legend counts as displayed exactly when a non-null legend is given.
   */
  private void _setLegendDisplayed(LegendObj legend) {
    if (legend == null) {
      m_legendDisplay = false;
    } else {
      m_legendDisplay = true;
    }
  }

  // Returns the frame origin shifted by the projection of the 3D depth
  // (depth angle and depth radius).
  private static Point adjustFrameFor3D(Perspective pfj, Rectangle rFrame) {
      Point p = new Point(rFrame.x, rFrame.y);
      int depthAngle = pfj.getDepthAngle();
      int depthRadius = pfj.getDepthRadius();
      // Angles of 0 and 180 or more, and a radius of 0, leave the origin unchanged. Within 1 to
      // 179 degrees dy is never negative.
      if (depthRadius > 0 && depthAngle > 0 && depthAngle < 180) {
          int rMax = (int) (rFrame.width / 3);
          int r = (int) (rMax * depthRadius / 100);
          int dx = (int) (r * Math.cos(depthAngle * Math.PI / 180.0));
          int dy = (int) (r * Math.sin(depthAngle * Math.PI / 180.0));
          // A negative dx, from angles above 90, shifts the point only when the chart is not
          // horizontally oriented.
          if ((dx >= 0) || ((dx < 0) && (!pfj.isChartOrientHorz()))) {
              p.x -= dx;
              p.y -= dy;
          }
      }
      return p;
  }

	/**
	 * A rectangle not wholly inside the virtual area counts as intersecting. Otherwise, only
	 * displayed title, subtitle, footnote and legend are tested, and the loop stops at the first
	 * hit.
	 */
	private static boolean intersectsComponents(Perspective pfj, Rectangle rect)
  {
		if(!pfj.getVC().getVirtCoords().contains(rect))
      return true;

		boolean ret = false;

		IdentObj[] ids = { pfj.getTitle(), pfj.getSubtitle(), pfj.getFootnote(),
                       pfj.getLegendArea() };
		for(int i = 0; i < ids.length && !ret; i++)
			if(pfj.getDisplay(ids[i]))
				ret = rect.intersects(pfj.getRect(ids[i]));
		return ret;
	}

  private static int getAxisTitleHeight(Graphics g, Perspective pfj,
                                        IdentObj idTitle, boolean isVertical)
  {
    int titleHeight = 0;
    String strTitle = pfj.getTextString(idTitle);
    // Hidden or empty titles reserve no depth.
    if(strTitle.length() != 0 && pfj.getDisplay(idTitle))
    {
      FontMetrics fm = BILabelLayout.getFontMetrics(g, pfj, idTitle);
      if(isVertical)
        titleHeight = pfj.getVC().destToVirtWidth(
                    BILabelLayout.getPFJFontHeight(fm, pfj.getFontMetricsResolver()) +
                    pfj.updateMargin(10, false));
      else
        titleHeight = pfj.getVC().destToVirtHeight(
                    BILabelLayout.getPFJFontHeight(fm, pfj.getFontMetricsResolver()) +
                    pfj.updateMargin(10, true));
    }
    return titleHeight;
  }

  /**
   * Returns the largest virtual area that can be allocated for the labels,
   * staying clear of the Footnote and Legend bounds.
   */
  private static Rectangle getLabelSpace(Graphics g, Perspective pfj,
                                         IdentObj idTitle, Rectangle rFrame)
  {
    // A horizontal chart orientation puts the labels left of the frame, so depth runs along x.
    boolean isVertical = pfj.isChartOrientHorz();
    int width = 0;
    int height = 0;
    int x = 0;
    int y = 0;

    Point p = adjustFrameFor3D(pfj, rFrame);
    Rectangle rect = new Rectangle(p.x, p.y, rFrame.width, rFrame.height);

    IdentObj idLegend = pfj.getLegendArea();
    Rectangle rLegend = null;
    if(pfj.getDisplay(idLegend))
      rLegend = pfj.getRect(idLegend);

    IdentObj idFootnote = pfj.getFootnote();
    Rectangle rFootnote = null;
    if(pfj.getDisplay(idFootnote))
      rFootnote = pfj.getRect(idFootnote);

    int titleHeight = BILabelLayout.getAxisTitleHeight(g, pfj, idTitle,
                                                              isVertical);
    Rectangle virtual = pfj.getVC().getVirtCoords();
    if(isVertical)
    {
      // Lengthens the band by 100 at each end and ends it a margin short of the frame. The width
      // can come out zero or negative when nothing fits.
      rect.y -= 100;
      rect.height += 200;
      rect.x -= pfj.getVC().destToVirtWidth(pfj.updateMargin(5, false));

      y = rect.y;
      height = rect.height;

      int depthStart = virtual.x;
      // The legend pushes the start only when it lies in the left half and overlaps the band
      // vertically.
      if(rLegend != null && rLegend.x + rLegend.width < virtual.x + virtual.width / 2 &&
         rLegend.y + rLegend.height > rect.y && rLegend.y < rect.y + rect.height)
        depthStart = rLegend.x + rLegend.width;
      x = depthStart + titleHeight;

      width = rect.x - x;
    }
    else
    {
      rect.x -= 100;
      rect.width += 200;
      rect.y -= pfj.getVC().destToVirtHeight(pfj.updateMargin(5, true));

      x = rect.x;
      width = rect.width;

      int depthStart = virtual.y;
      if(rLegend != null && rLegend.y + rLegend.height < virtual.y + virtual.height / 2 &&
         rLegend.x + rLegend.width > rect.x && rLegend.x < rect.x + rect.width)
        depthStart = rLegend.y + rLegend.height;
      // Only the footnote in the top half counts here, and the later of the two edges wins.
      if(rFootnote != null && rFootnote.y + rFootnote.height < virtual.y + virtual.height / 2)
      {
        int newDepthStart = rFootnote.y + rFootnote.height;
        if(newDepthStart > depthStart)
          depthStart = newDepthStart;
      }
      y = depthStart + titleHeight;

      height = rect.y - y;
    }

    return new Rectangle(x, y, width, height);
  }

  /**
   * Bit 1 sets italic and bit 2 sets bold, so 3 gives BOLD | ITALIC.
   */
  public static int getJavaFontStyle(int pfjStyle)
  {
    int fontStyle = Font.PLAIN;
    fontStyle |= ((pfjStyle & 1) != 0 ? Font.ITALIC : Font.PLAIN);
    fontStyle |= ((pfjStyle & 2) != 0 ? Font.BOLD   : Font.PLAIN);
    return fontStyle;
  }

  public static FontMetrics getFontMetrics(Graphics g, Perspective pfj, IdentObj idLabel)
  {
    int fontSize = pfj.getFontSize(idLabel);
    // A relative size is stored in virtual units and is converted to a device height.
    if(!pfj.getFontSizeAbsolute(idLabel))
     fontSize = pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(idLabel));
    int fontStyle = BILabelLayout.getJavaFontStyle(pfj.getFontStyle(idLabel));
    Font labelFont = new Font(pfj.getFontName(idLabel), fontStyle, fontSize);
    return ImageViewExportXMLWriter.getFontMetrics(g, labelFont);
  }

  /**
   * Samples every (skip + 1)th label from skipstart; skip 1 with skipstart 0 reads 0, 2, 4 and so
   * on. Null labels take no slot, so lengths can keep unused trailing entries.
   */
  private static int getLongestLabelWidth(FontMetrics fm, String[] labels, int skip, int skipstart, int[] lengths, FontMetricsResolver resolver)
  {
    int longest = 0;
    int size = labels.length;
    int index = 0;

    for (int i = skipstart; i < size; i += skip + 1)
    {
      String str = labels[i];

      if (str != null)
      {
        int len = resolver.stringWidth(limitString(str, false), fm);

        if(lengths != null)
          lengths[index++] = len;
        if(len > longest)
          longest = len;
      }
    }

    return longest;
  }

  /**
   * True only when there are more than step lengths and every pair step apart averages no more
   * than width. For example, 40 and 60 give 50, which must be within width.
   */
  private static boolean verifyPairLengths(int[] lengths, int step, int width)
  {
    boolean failed = true;

    if(lengths.length > step)
    {
      failed = false;

      for(int l = 0; !failed && l < lengths.length - step; l++)
      {
        int label_width = (lengths[l] + lengths[l + step]) / 2;
        failed = (label_width > width);
      }
    }

    return !failed;
  }

  /**
   * Returns the pixel height of the lines needed, such as 2 lines of 12 giving 24. Returns -1 if
   * fewer than two lines fit in maxHeight, a label needs more than maxLines, or one word is
   * maxWidth or wider.
   */
  private static int wordWrap(FontMetrics fm, String[] labels, int skip, int skipstart, int maxWidth, int maxHeight, FontMetricsResolver resolver)
  {
    int ret = -1;

    int fontHeight = BILabelLayout.getPFJFontHeight(fm, resolver);
    int maxLines = maxHeight / fontHeight;
    if(maxLines > 1)
    {
      int linesNeeded = 1;
      boolean wrapFailed = false;
      int spaceWidth = resolver.charWidth(' ', fm);
      int size = labels.length;

      for(int i = skipstart; !wrapFailed && i < size; i += skip + 1)
      {
        String str = labels[i];
        if(str != null)
        {
          str = limitString(str, false);

          int colPos = 0;
          int lines = 1;

          String separators = " \t\n\r\f";
          StringTokenizer tokenizer = new StringTokenizer(str, separators, true);
          while(!wrapFailed && tokenizer.hasMoreTokens())
          {
            String word = tokenizer.nextToken();
            if(separators.indexOf(word) != -1)
            {
              if(word.equals("\n"))
              {
                // User wants a line break
                colPos = 0;
                if(linesNeeded < ++lines)
                  linesNeeded = lines;

                if(lines > maxLines)
                  wrapFailed = true;
              }
            }
            else
            {
              word = limitString(word, true);
              int width = resolver.stringWidth(word, fm);
              if(width < maxWidth)
              {
                // A space is counted only between words on one line; a wrapped word starts its
                // line at its own width.
                if(colPos != 0)
                  colPos += spaceWidth;
                colPos += width;
                if(colPos > maxWidth)
                {
                  if(++lines > maxLines)
                    wrapFailed = true;
                  else
                  {
                    colPos = width;
                    if(linesNeeded < lines)
                      linesNeeded = lines;
                  }
                }
              }
              else
              {
                wrapFailed = true;
              }
            }
          }
        }
      }

      if(!wrapFailed)
        ret = linesNeeded * fontHeight;
    }
    return ret;
  }

  /**
   * Takes widths from getWordLengths, where -1 marks a forced break. Returns the number of lines,
   * not pixels, or -1 when a word is maxWidth or wider or the lines exceed maxLines.
   */
  private static int wordWrap(FontMetrics fm, List[] words, int maxWidth, boolean canGrow, int maxLines, FontMetricsResolver resolver)
  {
    int ret = -1;
    int linesNeeded = 1;
    boolean wrapFailed = false;
    int spaceWidth = resolver.charWidth(' ', fm);
    int size = words.length;

    for(int i = 0; !wrapFailed && i < size; i++)
    {
      int colPos = 0;
      int lines = 1;
      for(int n = 0; n < words[i].size() && !wrapFailed; n++)
      {
        int width = ((Integer)words[i].get(n)).intValue();
        if(width == -1)
        {
          // User wants a line break
          colPos = 0;
          if(linesNeeded < ++lines)
            linesNeeded = lines;

          if(lines > maxLines)
            wrapFailed = true;
        }
        else if(width < maxWidth)
        {
          if(colPos != 0)
            colPos += spaceWidth;
          colPos += width;
          if(colPos > maxWidth)
          {
            // With canGrow, the wrap fails when the last word of a label, narrower than 15, would
            // spill onto a new line on its own.
            if(++lines > maxLines || (canGrow && n == words[i].size() - 1 && width < 15))
              wrapFailed = true;
            else
            {
              colPos = width;
              if(linesNeeded < lines)
                linesNeeded = lines;
            }
          }
        }
        else
          wrapFailed = true;
      }
    }

    if(!wrapFailed)
      ret = linesNeeded;

    return ret;
  }

  private static List[] getWordLengths(FontMetrics fm, String[] labels, int skip, int skipstart, FontMetricsResolver resolver)
  {
    // This is the count of sampled indices, rounded up. For example, length 10, skipstart 1 and
    // skip 2 give (10 - 1 + 2) / 3 = 3, which covers indices 1, 4 and 7.
    int size = (labels.length - skipstart + skip) / (skip + 1);
    List[] words = new List[size];
    int i;
    for(i = skipstart, size = 0; i < labels.length; i += skip + 1, size++)
    {
      words[size] = new ArrayList(10);
      String str = labels[i];
      // A null label keeps an empty list, so indices stay aligned with the sampled labels.
      if(str != null)
      {
        str = limitString(str, false);

        String separators = " \t\n\r\f";
        StringTokenizer tokenizer = new StringTokenizer(str, separators, true);
        while(tokenizer.hasMoreTokens())
        {
          String word = tokenizer.nextToken();
          if(separators.indexOf(word) != -1)
          {
            if(word.equals("\n"))
              words[size].add(Integer.valueOf(-1));
          }
          else
          {
            word = limitString(word, true);
            int width = resolver.stringWidth(word, fm);
            words[size].add(Integer.valueOf(width));
          }
        }
      }
    }

    return words;
  }

  /**
   * Returns the input unchanged in both modes.
   */
  private static String limitString(String input, boolean isWord)
  {
    return input;
  }

  /**
   * Gets optimal shifts that fit the plot area in the rectangle while obeying
   * the maximum shift constraint.
   * @param long_labels Extra space needed on the first side
   * @param short_labels Extra space needed on the second side
   * @param ratio1 Ratio that converts a first side shift into gained space
   * @param ratio2 Ratio that converts a second side shift into gained space
   * @param maxShift Maximum total shift of the plot area
   * @param nLabels Number of labels
   * @return array of the two shifts, or null
   */
  private static int[] getPlotAreaShifts(int long_labels, int short_labels,
                                          double ratio1, double ratio2,
                                          int maxShift, int nLabels)
  {
    // With both needs zero or less, this returns {0, 0}. With one label, it returns null whenever
    // the two needs add up to more than zero. Otherwise the result is null once the total shift
    // passes maxShift.
    int[] shifts = new int[2];

    if(long_labels > 0 || short_labels > 0)
    {
      if(nLabels == 1)
      {
        if(-short_labels - long_labels < 0)
          return null; // Line up fails

        if(long_labels > 0)
          shifts[0] += (int)(long_labels / ratio1);
        else
          shifts[1] += (int)(short_labels / ratio2);

        if(shifts[0] + shifts[1] > maxShift)
          return null;
      }
      else
      {
        boolean shift_failed = false;

        // Repeat while more than 100 points remain to be made up
        do
        {
          // Shifting a side by delta gains delta * ratio of space and costs the other side delta *
          // (1 - ratio). For example, short_labels 300 with ratio2 0.5 gives delta 600 and adds
          // 600 * (1 - ratio1) to long_labels.
          if(short_labels > 0)
          {
            int delta = (int)(short_labels / ratio2);
            shifts[1] += delta;

            // Shifting one side takes space from the other side
            long_labels += (int)(delta * (1 - ratio1));
            short_labels = 0;
          }

          if(long_labels > 0)
          {
            int delta = (int)(long_labels / ratio1);
            shifts[0] += delta;

            // Shifting one side takes space from the other side
            short_labels += (int)(delta * (1 - ratio2));
            long_labels = 0;
          }

          // The loop repeats only while more than 100 points are still owed on the second side, so
          // small remainders are accepted.
          shift_failed = (shifts[0] + shifts[1] > maxShift);
        }
        while(!shift_failed && short_labels > 100);

        if(shift_failed)
          return null;
      }
    }

    return shifts;
  }

  private void doLegendAutoLayout(Graphics g, LegendObj legend, Access access,
                         JChart_Base jc, Perspective pfj, boolean bReset,
                         int type, boolean second)
  {
    if(legend != null && _isLegendDisplayed() && !_isThreeDSurfaceGraph(type))
    {
      if(!second)
      {
        setLegendProps(pfj);
        legend.init();
      }

      // automatic position of the legend area
      int position = m_commonGraph.getLegendArea().getAutomaticPosition();
      // Positions 2 and 3 go to doLegendAutoLayoutLR on both passes. Other positions are laid out
      // only on the first pass.
      if(position == 2 || position == 3)
        doLegendAutoLayoutLR(g, legend, access, jc, pfj, position, type, second);
      else if(!second)
        doLegendAutoLayoutTB(g, legend, access, jc, pfj, position, type);
    }
  }

  /**
   * Sizes the legend for top (LEGEND_YON 0) or bottom (1) placement in virtual coordinates. It
   * adjusts the frame for edge-aligned legends and writes both rectangles back.
   */
  private void doLegendAutoLayoutTB(Graphics g, LegendObj legend, Access access, JChart_Base chart, Perspective pfj,
      int LEGEND_YON, int graphType)
  {
      // 32000 is the full virtual span. With the plot area shown, the legend height is held to
      // 8000.
      int maxLegendWidth = 32000;
      int maxLegendHeight = 8000 - legend.DOUBLE_BOX_MARGIN_HT;

      if (!m_plotAreaDisplay)
        maxLegendHeight = 32000 - legend.DOUBLE_BOX_MARGIN_HT;

      VC vc = pfj.getVC();
      boolean alongEdge = m_commonGraph.getLegendArea().isAlongGraphEdge();

      if (!alongEdge)
        maxLegendWidth -= (2 * m_commonGraphMarginH);

      if (alongEdge)
      {
        // One device pixel is reserved so an edge-aligned legend does not spill past the edge.
        maxLegendWidth -= pfj.getVC().destToVirtWidth(1);
      }

      // Sets the legend orientation used for top/bottom placement.
      pfj.putToLookNoCalc(new IdentObj(2000),
          Attr.LegendOrient, Integer.valueOf(1), !m_reset);

      Rectangle titleRect = null;
      Rectangle subtitleRect = null;
      Rectangle footnoteRect = null;

      boolean titleVisible = pfj.getTitleDisplay();
      boolean subtitleVisible = pfj.getSubtitleDisplay();
      boolean footnoteVisible = pfj.getFootnoteDisplay();

      IdentObj frameId;
      Attr attr;

      boolean isPie = _isPieFrame(graphType);
      boolean isFunnel = _isFunnelFrame(graphType);

      // Gets the appropriate frame ID and attribute
      // depending on the current graph type.
      if (isPie)
      {
        frameId = pfj.getPieFrame();
        attr = Attr.PieFrameRect;
      }
      else if (isFunnel)
      {
        frameId = pfj.getFunnelFrame();
        attr = Attr.FunnelFrameRect;
      }
      else
      {
        frameId = pfj.getFrame();
        attr = Attr.FrameRect;
      }

      // Copies are edited so the stored rectangles change only through the puts at the end.
      Rectangle rFrame = (Rectangle)pfj.getRect(frameId).clone();
      Rectangle rLegend = (Rectangle)pfj.getRect(pfj.getLegendArea()).clone();

      if (titleVisible)
        titleRect = (Rectangle)pfj.getRect(pfj.getTitle()).clone();
      if (subtitleVisible)
        subtitleRect = (Rectangle)pfj.getRect(pfj.getSubtitle()).clone();
      if (footnoteVisible)
        footnoteRect = (Rectangle)pfj.getRect(pfj.getFootnote()).clone();

      int totalWidth;
      int mW;
      int reqWidth = 0;
      Dimension legendTitleDim;
      int legendTitleHeight;

      boolean exceedsWidth = false;

      int reqHeight = 0;
      int range; 
      int totalNumSeries;
      int seriesOnlyLabels;
      int i, j, k;
      int w;

      // Multi-section legends size themselves in device units, so the limits are converted there
      // and back.
      if (pfj.isLegendMultiSection())
      {
        LegendArea legendArea;

        int maxLegendWidthDest = vc.virtToDestWidth(maxLegendWidth);
        int maxLegendHeightDest = vc.virtToDestHeight(maxLegendHeight);
        legendArea = legend.initMultiSection(maxLegendWidthDest, maxLegendHeightDest);
        reqWidth = vc.destToVirtWidth(legendArea.getWidth());
        reqHeight = vc.destToVirtHeight(legendArea.getHeight());
      }
      else
      {

        String drillText;
        String selectPointText = null;

        int maxTextWX = 0;
        int vspace = vc.destToVirtHeight(2);
        int plotAreaY1 = rFrame.y + rFrame.height;
        int minLen;
        int minWidth = 0;

        int fontSize;
        IdentObj idLegendText = pfj.getLegendText();

        if (!pfj.getFontSizeAbsolute(idLegendText))
        {
          fontSize = pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(idLegendText));
        }
        else
        {
          fontSize = pfj.getFontSize(idLegendText);
        }

        int fontStyle = getJavaFontStyle(pfj.getFontStyle(idLegendText));
        String fontName = pfj.getFontName(idLegendText);
        Font font = new Font(fontName, fontStyle, fontSize);
        FontMetrics fm = ImageViewExportXMLWriter.getFontMetrics(g, font);
        int fontHeight = TextStyleObj.getFontHeight(fm, pfj.getFontMetricsResolver());
        int markerSize = pfj.getLegendMarkerSize();
        int markerWidthVc = vc.destToVirtWidth(markerSize);
        int fontHeightVc = vc.destToVirtHeight(fontHeight);
        int markerHeightVc = vc.destToVirtHeight(markerSize);
        // Each row is as tall as the larger of text and marker.
        int markerLabelHeight = Math.max(fontHeightVc, markerHeightVc);
        String[] referenceLineLabels = getReferenceObjectLabels(pfj);

        drillText = getDrillText(pfj);

        minLen = pfj.getMinLength(pfj.getLegendText());

        if (isFunnel)
        {
          totalNumSeries = pfj.getThresholdCount();
          range = totalNumSeries;
        }
        else
        {
          totalNumSeries = access.getNumSeries();
          range = legend.getSeriesRange() - legend.getSeriesStart();

          // Only one label is shown, while range still counts the configured series.
          if (chart.isSingleSeriesOnly())
            totalNumSeries = 1;
        }

        seriesOnlyLabels = totalNumSeries;

        if (graphType == 99)
        {
          totalNumSeries++;
          selectPointText = pfj.getTextString(new IdentObj(509));
        }

        if (!isFunnel)
          totalNumSeries += referenceLineLabels.length;

        if (!isFunnel)
        {
          if (drillText != null)
            totalNumSeries++;
        }

        maxLegendWidth -= legend.DOUBLE_BOX_MARGIN_W;

        String[] labels = new String[totalNumSeries];

        totalWidth = 0;
        mW = 0;
        j = 0;
        k = 0;

        if (!isFunnel)
        {
          if (drillText != null)
          {
            labels[k] = drillText;
            k++;
          }
        }

        // Labels follow the drill text in this order: series labels, then the select-point text in
        // the slot at index seriesOnlyLabels, then reference-line labels.
        for (i = 0; i < totalNumSeries - k; i++)
        {
          if (isFunnel)
          {
            labels[i + k] = pfj.getThresholdText(i);
          }
          else if ((i == seriesOnlyLabels) && (selectPointText != null))
          {
            labels[i + k] = selectPointText;
          }
          else
          {
            if (i >= seriesOnlyLabels)
              labels[i + k] = referenceLineLabels[j++];
            else
              labels[i + k] = pfj.getSeriesLabel(pfj.getEffectiveSeriesOffset() + i);
          }

          // Empty strings keep the width measurement below from meeting null.
          if (labels[i + k] == null)
            labels[i + k] = "";
        }

        // minWidth is the narrowest a label may shrink to: its first minLen characters plus "...".
        // If the first label is shorter, minLen widths of "a" are used instead.
        if (minLen > 0)
        {
          if ((totalNumSeries > 0) && (labels[0] != null) && (labels[0].length() >= minLen))
          {
            minWidth = pfj.getFontMetricsResolver().stringWidth(labels[0].substring(0, minLen) + "...", fm);
          }
          else
          {
            minWidth = (pfj.getFontMetricsResolver().stringWidth("a", fm) * minLen)
                + pfj.getFontMetricsResolver().stringWidth("...", fm);
          }
        }

        // With AUTO spacing every cell is as wide as the widest label, so the total is one cell
        // times range. Example: label 40, marker 100, margins 20 over 5 entries gives 800.
        // Otherwise each cell is sized and recorded on its own. Measuring stops once the width is
        // exceeded.
        for (i = 0; i < totalNumSeries; i++)
        {
          if (!exceedsWidth)
          {
            w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);

            if (GraphConstants.LegendItemSpacing.AUTO.equals(m_commonGraph.getLegendArea().getItemSpacing()))
            {
              if (w > mW)
                mW = w;

              totalWidth = (vc.destToVirtWidth(mW) + markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN)
                  * range;
            }
            else
            {
              totalWidth += vc.destToVirtWidth(w) + markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN;
              legend.setDimCell(i, new Dimension(vc.destToVirtWidth(w) + markerWidthVc
                  + legend.getMarkersLabels().DOUBLE_MKR_MARGIN, markerLabelHeight));
            }
            if (totalWidth > maxLegendWidth)
              exceedsWidth = true;
          }
        }

        legendTitleDim = LegendObj.calcLegendTitleDim(maxLegendWidth, pfj);
        legendTitleHeight = legendTitleDim.height;

        int legendTitleWidth = legendTitleDim.width;

        // The title takes height from the space left for entries.
        maxLegendHeight -= legendTitleHeight;

        if (!pfj.getLegendDisplay())
        {
          reqWidth = legendTitleWidth + legend.DOUBLE_BOX_MARGIN_W;
          reqHeight = legendTitleHeight + legend.BOX_MARGIN_HT;

        }
        else
        {
          if (!exceedsWidth)
          {
            if (!alongEdge)
            {
              reqWidth = totalWidth;

              if (legendTitleWidth > reqWidth)
                reqWidth = legendTitleWidth;
            }
            else
            {
              reqWidth = maxLegendWidth;
            }
            reqWidth += legend.DOUBLE_BOX_MARGIN_W;
            reqHeight = markerLabelHeight + legend.DOUBLE_BOX_MARGIN_HT;
            reqHeight += legendTitleHeight;

          }
          else
          {
            // At least one row and one marker must fit, or the legend takes the whole allowed
            // area.
            if ((maxLegendHeight >= markerLabelHeight)
                && (maxLegendWidth >= markerWidthVc + legend.getMarkersLabels().MKR_MARGIN))
            {
              // n rows need n*rowHeight + (n-1)*vspace, so adding one vspace before dividing
              // counts rows exactly. Example: height 1000, row 180, vspace 20 gives 1020 / 200 = 5
              // rows, using 980.
              int maxRows = (maxLegendHeight + vspace) / (markerLabelHeight + vspace);
              int maxColumns = maxLegendWidth
                  / (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minWidth));

              // Even truncated labels cannot show every entry, so the marker count is capped to
              // the grid. Labels are hidden when no minimum width is set.
              if (maxRows * maxColumns < labels.length)
              {
                logAllMarkersError();

                pfj.putToLookNoCalc(new IdentObj(2000),
                    Attr.LegendMarkersPerRow, Integer.valueOf(maxColumns), !m_reset);
                pfj.putToLookNoCalc(new IdentObj(2000),
                    Attr.LegendSeriesCount, Integer.valueOf(maxRows * maxColumns), !m_reset);

                if (minWidth <= 0)
                  legend.getMarkersLabels().setDrawLabels(false);

                reqHeight = (maxRows * markerLabelHeight) + ((maxRows - 1) * vspace);
                reqWidth = (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minWidth))
                    * maxColumns;
              }
              else
              {
                maxTextWX = 0;

                for (i = 0; i < totalNumSeries; i++)
                {
                  if (labels[i] != null)
                  {
                    w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);

                    if (w > maxTextWX)
                      maxTextWX = w;
                  }
                }

                int widthPerCol = (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN)
                    + vc.destToVirtWidth(maxTextWX);
                int heightPerCol = markerLabelHeight + vspace;
                int columns = maxLegendWidth / widthPerCol;
                int rows = maxLegendHeight / heightPerCol;

                // Keeps the divisors below nonzero. columns is 0 when one label is wider than the
                // legend.
                if (maxRows == 0)
                  maxRows = 1;
                if (columns == 0)
                  columns = 1;
                if (rows == 0)
                  rows = 1;

                // More rows fit than allowed, so rows are capped and columns become the ceiling of
                // range / rows. Example: range 7, rows 3 gives 3 columns.
                if (rows > maxRows)
                {
                  rows = maxRows;
                  columns = range / rows;

                  if ((range % rows) != 0)
                    columns++;

                  reqWidth = maxLegendWidth;
                }
                else
                {
                  // Rows are the ceiling of range / columns. If that still exceeds maxRows,
                  // columns are recomputed from maxRows.
                  reqWidth = widthPerCol * columns;
                  rows = (range / columns);

                  if ((range % columns) != 0)
                    rows++;

                  if (rows > maxRows)
                  {
                    rows = maxRows;
                    columns = range / rows;

                    if ((range % rows) != 0)
                      columns++;

                    reqWidth = maxLegendWidth;
                  }
                }

                pfj.putToLookNoCalc(new IdentObj(2000),
                    Attr.LegendMarkersPerRow, Integer.valueOf(columns), !m_reset);
                reqHeight = (markerLabelHeight * rows) + ((rows - 1) * vspace);
              }

              if (legendTitleWidth > reqWidth)
                reqWidth = legendTitleWidth;
              if (reqHeight > maxLegendHeight)
                reqHeight = maxLegendHeight;
              if (reqWidth > maxLegendWidth)
                reqWidth = maxLegendWidth;

              reqHeight += legend.DOUBLE_BOX_MARGIN_HT;
              reqHeight += legendTitleHeight;
              reqWidth += legend.DOUBLE_BOX_MARGIN_W;

              // An edge-aligned legend spans the full virtual width.
              if (alongEdge)
                reqWidth = 32000;
            }
            else
            {
              reqWidth = maxLegendWidth + legend.DOUBLE_BOX_MARGIN_W;
              reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;
            }
          }
        }

      }

      // Virtual y runs from -16000 to 16000 and grows upward. The legend must stay below the title
      // or subtitle and above the footnote. The subtitle wins over the title because it is checked
      // last.
      int maxTopPos = 16000 - m_commonGraphMarginV;
      int maxBottomPos = -16000 + m_commonGraphMarginV;

      if (titleRect != null)
        maxTopPos = titleRect.y - m_commonGraphMarginV;

      if (subtitleRect != null)
        maxTopPos = subtitleRect.y - m_commonGraphMarginV;

      if (footnoteRect != null)
        maxBottomPos = footnoteRect.y + footnoteRect.height + m_commonGraphMarginV;

      if (LEGEND_YON == 0)
      {
        int oldht = rLegend.height;

        rLegend.height = reqHeight;
        rLegend.width = reqWidth;
        // Centered horizontally on virtual x = 0.
        rLegend.x = -(reqWidth / 2);

        if (!alongEdge)
        {
          // y is the lower edge, so subtracting the height puts the top edge at maxTopPos.
          rLegend.y = maxTopPos - reqHeight;
        }
        else
        {
          // Along the edge the legend sits flush with the top. The frame shrinks by however much
          // the legend outgrew its default rectangle.
          rLegend.y = 16000 - reqHeight;
          rLegend.width -= (vc.destToVirtWidth(1));

          Rectangle defLRect = pfj.getLegendLayout().getDefaultPFJRect(0, true);
          int diff = rLegend.height - defLRect.height;

          rFrame.height -= diff;
        }
      }

      if (LEGEND_YON == 1)
      {
        rLegend.height = reqHeight;
        rLegend.width = reqWidth;
        rLegend.x = -(reqWidth / 2);

        if (!alongEdge)
        {
          rLegend.y = maxBottomPos;
        }
        else
        {
          // Kept one device pixel above the bottom edge. The frame is pushed up and shrunk by the
          // growth beyond the default rectangle.
          rLegend.y = -16000 + vc.destToVirtHeight(1);
          rLegend.width -= (vc.destToVirtWidth(1));

          Rectangle defLRect = pfj.getLegendLayout().getDefaultPFJRect(1, true);
          int diff = rLegend.height - defLRect.height;

          rFrame.y += diff;
          rFrame.height -= diff;

        }

      }

      pfj.putToLookNoCalc(frameId, attr, rFrame, !m_reset);
      pfj.putToLookNoCalc(pfj.getLegendArea(), Attr.LegendAreaRect, rLegend, !m_reset);
  }

  private void doLegendAutoLayoutLR(Graphics g, LegendObj legend, Access access, JChart_Base chart, Perspective pfj, int position, int graphType, boolean second)
  {
    int maxLegendWidth = 10666;
    
    boolean legendScrolling = (pfj.getLegendScrolling()==1);

    if( !m_plotAreaDisplay )
      maxLegendWidth = 32000;
    
    int customMaxLegendWidth = -1;
    // the maximum legend width may be given as a percentage, e.g. "10%"
    String maxWidth = m_commonGraph.getLegendArea().getMaxWidth();
    if( maxWidth != null && maxWidth.endsWith("%") )
    {
        try
        {
            // Every '%' is stripped before parsing. Values outside 0..100 or unparseable text
            // leave the default. Example: "25%" gives 32000 * 0.25 = 8000.
            double pct = Double.parseDouble(maxWidth.replaceAll("%", ""));
            if( pct >= 0 && pct <= 100)
                customMaxLegendWidth = (int)(32000 * (pct/100)); 

        }
        catch( NumberFormatException ex )
        {
            // do nothing
        }
    }
    if( customMaxLegendWidth != -1 )
        maxLegendWidth = customMaxLegendWidth;
    
    boolean wordWrapWhenPossible = "whenPossible".equals(m_commonGraph.getPFJ().getLegendAreaWordWrapBehavior());
     
    // The legend orientation is set to 0 before any sizing.
    pfj.putToLookNoCalc(new IdentObj(2000), Attr.LegendOrient, Integer.valueOf(0), !m_reset);
    
    Rectangle titleRect = null;
    Rectangle subtitleRect = null;
    Rectangle footnoteRect = null;

    boolean wordWrap = false;

    boolean titleVisible = pfj.getTitleDisplay();
    boolean subtitleVisible = pfj.getSubtitleDisplay();
    boolean footnoteVisible = pfj.getFootnoteDisplay();

    boolean isPie = _isPieFrame(graphType);
    boolean isFunnel = _isFunnelFrame(graphType);
    IdentObj frameId;
    if( isPie )
      frameId = pfj.getPieFrame();
    else if( isFunnel )
      frameId = pfj.getFunnelFrame();
    else
      frameId = pfj.getFrame();
    
    // The rectangles are cloned so later edits to rFrame do not change the stored values until
    // they are written back.
    Rectangle rFrame = (Rectangle)pfj.getRect(frameId).clone();
    Rectangle rLegend = (Rectangle)pfj.getRect(pfj.getLegendArea()).clone();
    VC vc = pfj.getVC();
    int markerSize = pfj.getLegendMarkerSize();
    int markerWidthVc = vc.destToVirtWidth(markerSize);

    if( titleVisible )
      titleRect = pfj.getRect(pfj.getTitle());
    if( subtitleVisible )
      subtitleRect = pfj.getRect(pfj.getSubtitle());
    if( footnoteVisible )
      footnoteRect = pfj.getRect(pfj.getFootnote());

    int vspace = vc.destToVirtHeight(2);

    int plotAreaY1 = rFrame.y + rFrame.height;
    
    int maxTopPos = 16000;
    int maxBottomPos = -16000;

    boolean alongEdge = m_commonGraph.getLegendArea().isAlongGraphEdge();
    if (!alongEdge)
    {
      if (position == 2)
      {
        // For position 2, a title, subtitle or footnote reaching into the legend strip at the
        // 16000 edge limits the legend height. Otherwise the strip at the -16000 edge is checked.
        if(titleRect != null && titleRect.x + titleRect.width > 16000 - maxLegendWidth - m_commonGraphLegendGapH*2)
          maxTopPos = titleRect.y - m_commonGraphMarginV;
        // The subtitle can only lower maxTopPos, never raise it above the limit set by the title.
        if(subtitleRect != null && subtitleRect.x + subtitleRect.width > 16000 - maxLegendWidth - m_commonGraphLegendGapH*2 && maxTopPos > subtitleRect.y - m_commonGraphMarginV)
          maxTopPos = subtitleRect.y - m_commonGraphMarginV;
        if(footnoteRect != null && footnoteRect.x + footnoteRect.width > 16000 - maxLegendWidth - m_commonGraphLegendGapH*2)
          maxBottomPos = footnoteRect.y + footnoteRect.height + m_commonGraphMarginV;
      }
      else
      {
        if(titleRect != null && titleRect.x < - 16000 + maxLegendWidth + m_commonGraphLegendGapH*2)
          maxTopPos = titleRect.y - m_commonGraphMarginV;
        if(subtitleRect != null && subtitleRect.x < - 16000 + maxLegendWidth + m_commonGraphLegendGapH*2 && maxTopPos > subtitleRect.y - m_commonGraphMarginV)
          maxTopPos = subtitleRect.y - m_commonGraphMarginV;
        if(footnoteRect != null && footnoteRect.x < - 16000 + maxLegendWidth + m_commonGraphLegendGapH*2)         
          maxBottomPos = footnoteRect.y + footnoteRect.height + m_commonGraphMarginV;
      }
      // When custom layout bit 2 is set and a title exists, the top is lowered further by the
      // title separator and a margin.
      if( (pfj.getCustomLayout() & 2) != 0
          && titleRect != null )
      {
          maxTopPos -= pfj.getTitleSeparatorYAdjustment() + pfj.getVC().destToVirtHeight(pfj.updateMargin( 16, true)) + m_commonGraphMarginV;
      }
    }

    // The bottom limit is kept in a field; it stays -16000 unless a footnote lowers the space.
    m_maxBottomY = maxBottomPos;
    int maxLegendHeight = maxTopPos - maxBottomPos;

    // The box margins are removed first, so the sizes below describe only the content.
    maxLegendHeight -= legend.DOUBLE_BOX_MARGIN_HT;
    maxLegendWidth -= legend.DOUBLE_BOX_MARGIN_W;

    int reqHeight = 0;
    int reqWidth = 0;

    if (pfj.isLegendMultiSection())
    {
      // Multi-section legends are measured in destination units and converted back to virtual
      // units.
      int maxLegendWidthDest = vc.virtToDestWidth(maxLegendWidth);
      int maxLegendHeightDest = vc.virtToDestHeight(maxLegendHeight);

      LegendArea legendArea = legend.initMultiSection(maxLegendWidthDest, maxLegendHeightDest);
      reqWidth = vc.destToVirtWidth(legendArea.getWidth());
      reqHeight = vc.destToVirtHeight(legendArea.getHeight());

    }
    else
    {
      Dimension legendTitleDim = LegendObj.calcLegendTitleDim(maxLegendWidth, pfj);
      int legendTitleHeight = legendTitleDim.height;
      int legendTitleWidth = legendTitleDim.width;

      // The legend title's height is reserved out of the available height.
      maxLegendHeight = maxLegendHeight - legendTitleHeight;
      // get # series and string width
      String[] referenceLineLabels = getReferenceObjectLabels(pfj);

        int range;
        int totalNumSeries;
        String drillText = getDrillText(pfj);
        if( isFunnel )
        {
          totalNumSeries = pfj.getThresholdCount();
          range = totalNumSeries;
        }
        else
        {
          totalNumSeries = access.getNumSeries();
          // range is the series span shown in the legend and drives the heights. totalNumSeries
          // drives the label array and may be larger.
          range = legend.getSeriesRange()-legend.getSeriesStart();
          if( chart.isSingleSeriesOnly() )
            totalNumSeries = 1;
        }
      int seriesLabelsInData = totalNumSeries;

      // select point
      String selectPointText = null;
      if( graphType == 99 )
      {
        totalNumSeries++;
        selectPointText = pfj.getTextString(new IdentObj(509));
      }

      if( !isFunnel )
      {
        totalNumSeries += referenceLineLabels.length;
        if( drillText != null )
          ++totalNumSeries;
      }
      String[] labels = new String[totalNumSeries];
      int[] fullWrappedLineCount = new int[totalNumSeries];
      boolean truncatedText = false;

      int j = 0;
      int k = 0;
      // The drill text, when present, takes slot 0. It is followed by the series labels, then the
      // select-point text, then the reference labels.
      if( !isFunnel && drillText != null )
      {
        labels[k++] = drillText;
      }

      for (int i = 0; i < totalNumSeries-k; ++i)
      {
        if( isFunnel )
        {
           labels[i+k] = pfj.getThresholdText(i);
        }
        else if( i == seriesLabelsInData && selectPointText != null )
        {
          labels[i+k] = selectPointText;
        }
        else if( i >= seriesLabelsInData )
        {
          labels[i+k] = referenceLineLabels[j++];
        }
        else
        {
          labels[i+k] = pfj.getSeriesLabel(pfj.getEffectiveSeriesOffset() + i);
        }
        
        // Missing labels become empty strings, so later code never sees null entries.
        if( labels[i+k] == null )
          labels[i+k] = "";
      }

      IdentObj idLegendText = pfj.getLegendText();
      int fontSize;
      // The font size is in destination units: either converted from the virtual size or taken as
      // absolute.
      if( !pfj.getFontSizeAbsolute(idLegendText) )
        fontSize = pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(idLegendText));
      else
        fontSize = pfj.getFontSize(idLegendText);
      int fontStyle = getJavaFontStyle(pfj.getFontStyle(idLegendText));
      String fontName = pfj.getFontName(idLegendText);

      Font font = new Font(fontName, fontStyle, fontSize);

      FontMetrics fm = ImageViewExportXMLWriter.getFontMetrics(g, font);

      int fontHeight = TextStyleObj.getFontHeight(fm, pfj.getFontMetricsResolver());
      int fontHeightVc = vc.destToVirtHeight(fontHeight);
      int markerHeightVc = vc.destToVirtHeight(markerSize);

      int markerLabelHeight = Math.max(fontHeightVc, markerHeightVc);

      int fontDescent = pfj.getFontMetricsResolver().getDescent(fm);
      fontDescent = vc.destToVirtHeight(fontDescent);

      // determine the string width to be the size of "..." + minLengthToPrint characters
      int minLen = pfj.getMinLength(pfj.getLegendText());
      int minTextWidth = 0;
      if( minLen > 0 )
      {
        // labels[0] may be the drill text rather than a series label. Shorter labels use minLen
        // widths of "a" plus "...".
        if (totalNumSeries > 0 && labels[0] != null && labels[0].length() >= minLen)
        {
          minTextWidth = pfj.getFontMetricsResolver().stringWidth(labels[0].substring(0,minLen) + "...", fm);
        }
        else
        {
          minTextWidth = pfj.getFontMetricsResolver().stringWidth("a",fm)*minLen + pfj.getFontMetricsResolver().stringWidth("...",fm);
        }
      }

      // layout has to be finished even when the legend is not displayed
      reqHeight= markerLabelHeight * range + (range-1)*vspace;

      // The unwrapped height is kept so it can be restored if wrapping does not help.
      int oldReqHeight = reqHeight;

      // A hidden legend still gets rectangles, sized for the title box only.
      if (!pfj.getLegendDisplay())
      {
        reqWidth = legendTitleWidth + legend.DOUBLE_BOX_MARGIN_W;
        reqHeight = legendTitleHeight + legend.BOX_MARGIN_HT;
        setRectangles(position, rLegend, rFrame, graphType, isPie, frameId, pfj, reqWidth, reqHeight, alongEdge);
        return;
      }

      // A single column is used when the labels fit the height or scrolling is on; otherwise they
      // go into multiple columns.
      if (reqHeight < maxLegendHeight || (reqHeight >= maxLegendHeight && legendScrolling))
      {
        if ((maxLegendWidth > markerWidthVc + legend.getMarkersLabels().MKR_MARGIN))
        {

          // Wrapping must leave at least two lines per label, or one in whenPossible mode.
          int minWrapLineCount = 2;
          if( wordWrapWhenPossible)
             minWrapLineCount = 1;
          int minWrapHeight = fontHeightVc*minWrapLineCount*range + (range-1)*vspace;
          // we can only do wrapping if it's worth it
          if( maxLegendHeight > minWrapHeight)
          {
            int maxStrWidth = 0;
            int maxStrWidthVc;
            int minWidth;
            int wrappedLines = 0;

            for (int i = 0; i < totalNumSeries; ++i)
            {
              if( labels[i] != null )
              {
                int w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);
                if (w > maxStrWidth)
                  maxStrWidth = w;
              }
            }

            maxStrWidthVc = vc.destToVirtWidth(maxStrWidth);
            minWidth = 3200;

            // wont always fit two lines
            int twoPerLineHeight = fontHeightVc*2*range + (range-1)*vspace;
            // When two lines per label cannot fit, the floor becomes the full label width, so
            // wrapping is only tried at that width or wider.
            if (twoPerLineHeight > maxLegendHeight)
              minWidth = maxStrWidthVc;

            // if the max width is set, then we will not grow beyond it no matter what happens
            if( customMaxLegendWidth != -1 )
            {
                minWidth = customMaxLegendWidth;
            }


            if( maxStrWidthVc < minWidth )
            {
              reqWidth = maxStrWidthVc;
            }
            else
            {
              // if there are no blanks to wrap at, then the entire label has to be on one line
              boolean oneWord = true;
              int wordWidth = 0;
              for (int i = 0; i < totalNumSeries; ++i)
              {
                if( labels[i] != null )
                {
                  int count = 0;
                  StringTokenizer tokens = new StringTokenizer(labels[i], " ");

                  while( tokens.hasMoreTokens() )
                  {
                    count++;
                    String word = tokens.nextToken();
                    int w = pfj.getFontMetricsResolver().stringWidth(word, fm);
                    if( w > wordWidth )
                      wordWidth = w;
                  }

                  if( count > 1 )
                  {
                    oneWord = false;
                  }
                }
              }

              if( oneWord )
              {
                reqWidth = maxStrWidthVc;
                if( reqWidth > maxLegendWidth )
                reqWidth = maxLegendWidth;
              }
              else
              {

                // for a pie chart the minimum width is constrained by the ratio of the destination rectangle,
                // otherwise the maximum is just maxLegendWidth
                boolean done = false;

                // it can be shrunk to a max width of the next largest word
                minWidth = Math.max(minWidth, vc.destToVirtWidth(wordWidth)) ;

                Rectangle destRect = vc.getDestCoords();
                double ratio = Math.abs(destRect.width) / (double) destRect.height;
                List allVectors = new ArrayList();
                
                // Each pass wraps every label at minWidth and measures the height. The loop ends
                // when the height fits, or when a cap below sets done; otherwise minWidth grows at
                // the end of the pass.
                while( !done )
                {
                  // A pie whose destination is wider than 1.34:1 with no custom maximum stops as
                  // soon as the longest label fits in the spare width. Example: an 800x400
                  // destination leaves 800 - 536 = 264 destination units.
                  if( isPie && ratio > 1.34 && customMaxLegendWidth == -1 )
                  {
                    // the pie may be very limited in size - in this case we just need to make the legend as big
                    // as the longest non-breakable string.
                    int extraWidthVc = vc.destToVirtWidth(destRect.width - (int)((double)destRect.height * 1.34));

                    if( maxStrWidthVc < extraWidthVc )
                    {
                      minWidth = maxStrWidthVc;
                      done = true;
                    }
                  }
                  else if( minWidth > maxLegendWidth )
                  {
                    minWidth = maxLegendWidth;
                    done = true;
                  }

                  // On the second pass the width is pinned to maxLegendWidth on every iteration,
                  // overriding the growth step.
                  if (second) {
                    minWidth = maxLegendWidth;
                  }

                  // Wrapping is assumed from here on; it is cleared again if it turns out not to
                  // help.
                  wordWrap = true;
                  List strs = null;
                  wrappedLines = 0;
                  
                  // temporary variable for minding max wrapped lines, etc...
                  int maxWrappedLines = 0;

                  for (int i = 0; i < totalNumSeries; ++i)
                  {
                    if( labels[i] != null )
                    {
                      strs = new ArrayList();

                      // what matters here is the measuring string and number of wrapped lines...so we don't need
                      // to set anything other than the truncate parameters....
                      TextStyleObj tsObj = new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, false, false, false, pfj.getLocale());
                      tsObj.setTextTruncate(true, -1, 1);
                      // The wrap width is passed in destination units.
                      fullWrappedLineCount[i] =  tsObj.extractLinesWordWrap(labels[i], strs, vc.virtToDestWidth(minWidth), fm, pfj.getFontMetricsResolver());

                      if( tsObj.isTextTruncated() )
                        truncatedText = true;

                      if( !wordWrapWhenPossible )
                      {
                          allVectors.add(strs);

                          // figure out the height if we have word wrapping in legend.
                          if( strs != null )
                              maxWrappedLines = Math.max(maxWrappedLines, fullWrappedLineCount[i]);

                          // Breaking here leaves the remaining labels out of allVectors, and their
                          // fullWrappedLineCount stays 0.
                          if( (fontHeightVc*(maxWrappedLines)*range + (range-1)*vspace) > maxLegendHeight )
                          {
                              // there is no more room in height...can stop word wrapping right now
                              break;
                          }
                          
                      }
                      else
                      {
                          // this shows word wrapping when possible...
                          // need to make sure that the maximum number of allowed lines is enough
                          int currentLineCount = fullWrappedLineCount[i];
                          if( (fontHeightVc*(currentLineCount)*range + (range-1)*vspace) > maxLegendHeight )
                          {
                              // here, we actually have too many lines
                              do
                              {
                                  // A label is never truncated below the line count already
                                  // reached by earlier labels, because every label is shown with
                                  // that same count.
                                  if( currentLineCount <= maxWrappedLines )
                                  {
                                      // we can't go below the line count of the other labels,
                                      // so the string will be truncated
                                      break;
                                  }

                                  currentLineCount--;

                                  // truncate the text so it fits into the line count and extract the lines again
                                  tsObj.setTextTruncate(true, currentLineCount, 1);
                                  // strs is refilled with the truncated lines, so allVectors holds
                                  // what will actually be drawn.
                                  currentLineCount = tsObj.extractLinesWordWrap(labels[i], strs, vc.virtToDestWidth(minWidth), fm, pfj.getFontMetricsResolver());
                              }
                              while( (fontHeightVc*(currentLineCount)*range + (range-1)*vspace) >= maxLegendHeight );
                          }
                          
                          // add the vectors to the end, so we are consistently using same info
                          allVectors.add(strs);
                          
                          // set the new currentLineCount
                          if( strs != null )
                              maxWrappedLines = Math.max(maxWrappedLines, currentLineCount);
                      }     
                    }
                  }

                  // the number of wrapped lines cannot be greater than maxWrappedLines
                  wrappedLines = maxWrappedLines;

                  reqHeight = fontHeightVc*(wrappedLines)*range + (range-1)*vspace;

                  if (!done && reqHeight > maxLegendHeight)
                  {
                    // When the wrapped labels are still too tall, the width grows in proportion to
                    // the overflow. Example: reqHeight 3000, maxLegendHeight 2000 and minWidth
                    // 4000 give 4000 + 1.5*0.5*4000 = 7000.
                    minWidth += (int)((float)reqHeight / (float)maxLegendHeight * .5 * (float)minWidth);
                  }

                  if( reqHeight <= maxLegendHeight )
                  {
                    done = true;
                  }
                }

                // constrain the width to the longest wrapped line
                if( minWidth < maxLegendWidth && reqHeight < maxLegendHeight )
                {
                  int longSubString = 0;

                  Iterator e = allVectors.iterator();
                  while( e.hasNext() )
                  {
                    List v = (List)e.next();
                    Iterator enum2 = v.iterator();

                    while( enum2.hasNext() )
                    {
                      String nextElem = (String)enum2.next();
                      int len = pfj.getFontMetricsResolver().stringWidth(nextElem, fm);
                      if( len > longSubString )
                        longSubString = len;
                    }
                  }

                  minWidth = vc.destToVirtWidth(longSubString);

                  // if the wrapped width is close to the width of the whole string, wrapping does not help
                  if( minWidth + maxStrWidthVc*.1 >= maxStrWidthVc || minWidth + vc.destToVirtWidth(15) >= maxStrWidthVc )
                  {
                    wordWrap = false;
                    pfj.putToLookNoCalc(pfj.getLegendText(), Attr.TextWrap, Boolean.FALSE, !m_reset);
                    // This restores the unwrapped single-line height saved before wrapping was
                    // tried.
                    reqHeight = oldReqHeight;
                    minWidth = maxStrWidthVc;
                  }
                }
                if( reqHeight > maxLegendHeight )
                {
                  // we went too high... chop down till it fits
                  for( int i=1; i < wrappedLines; i++ )
                  {
                    int ht = fontHeightVc*i*range + (range-1)*vspace;
                    if( ht >= maxLegendHeight )
                    {
                      break;
                    }
                    else
                    {
                      reqHeight = ht;
                    }
                  }
                }
                reqWidth = minWidth;
              }
            }

            reqHeight += legend.DOUBLE_BOX_MARGIN_HT;
            
            // A legend laid along the graph edge always takes the full available height.
            if (alongEdge)
              reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;

            reqWidth = reqWidth + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + markerWidthVc;

            if( reqWidth < legendTitleWidth )
            {
              reqWidth = legendTitleWidth;
            }

            reqWidth += legend.DOUBLE_BOX_MARGIN_W;

            // This write follows the wrap decision and overrides the earlier Boolean.FALSE write.
            pfj.putToLookNoCalc(pfj.getLegendText(), Attr.TextWrap, Boolean.valueOf(wordWrap), !m_reset);

            // this will give all line counts equal to maximum amount up to this height
            int[] displayWrappedLineCount =  new int[totalNumSeries];
            // Every label starts at the shared wrapped line count. Only the whenPossible mode
            // raises individual counts.
            for( int i=0; i < totalNumSeries; i++ )
                displayWrappedLineCount[i] = wrappedLines;

            // grow the legend and display more lines up toward the maximum height
            if( wordWrapWhenPossible)
            {
                int[] lineMissingCount = new int[totalNumSeries];

                // populate lineMissingCount to be the number of lines missing from the lines currently shown
                for( int i=0; i < totalNumSeries; i++ )
                {
                    // there is at least one missing line
                   if( fullWrappedLineCount[i] > wrappedLines ) 
                       lineMissingCount[i] = fullWrappedLineCount[i] - wrappedLines;      
                }
                
                // Spare height is handed out one line at a time, visiting labels in order, until a
                // line does not fit or no label is missing lines.
                while( reqHeight < maxLegendHeight )
                {
                    // sum of the lines still missing after this pass; zero means everything fits
                    int missingCount = 0;
                    boolean terminated = false;
                    
                    for( int i=0; i < totalNumSeries; i++)
                    {
                        if( lineMissingCount[i] > 0 )
                        {
                            int nextHeight = reqHeight + fontHeightVc;
                            if( nextHeight > maxLegendHeight )
                            {
                                // the next line does not fit in the allocated box
                                  terminated = true;

                                     break;
                            }
                            else
                            {
                                // show one more line of label i
                                reqHeight = nextHeight;
                                displayWrappedLineCount[i]++;
                               lineMissingCount[i]--;
                               // Only labels that received a line in this pass add to
                               // missingCount. Labels with none missing would add zero anyway.
                               missingCount += lineMissingCount[i];
                            }
                        }   
                    }
                    
                    if( terminated || missingCount == 0 )
                    {
                        break;
                    }
                }
                
                // lines still missing mean the text is truncated
                for( int i=0; i < totalNumSeries; i++)
                    if( lineMissingCount[i] > 0 )
                    {
                        truncatedText = true;
                        break;
                    }
            }
            
            // Per-label line counts are passed on only when wrapping is in effect.
            if( wordWrap )
                legend.setWrappedLines(displayWrappedLineCount, truncatedText);   


          }

          // no room for wrapping, so no word wrap is used
          else
          {
            reqHeight += legend.DOUBLE_BOX_MARGIN_HT;
            int maxStrWidth = 0;
            
            for (int i = 0; i < totalNumSeries; ++i)
            {
              if( labels[i] != null )
              {
                int w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);
                if (w > maxStrWidth)
                  maxStrWidth = w;
              }
            }
            reqWidth = vc.destToVirtWidth(maxStrWidth) + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + markerWidthVc;

            if( reqWidth < legendTitleWidth )
                reqWidth = legendTitleWidth;
          
            if( reqWidth > maxLegendWidth )
              reqWidth = maxLegendWidth;
            reqWidth += legend.DOUBLE_BOX_MARGIN_W;
            
            if (alongEdge)
              reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;
          }

        }

        else
        {
          // the marker area is too narrow to show the labels
          legend.getMarkersLabels().setDrawLabels(false);

          // With labels hidden, the single-column height is kept and the width becomes the full
          // maximum plus marker margins.
          reqWidth = maxLegendWidth + legend.getMarkersLabels().DOUBLE_MKR_MARGIN;
          reqHeight += legendTitleHeight;

          setRectangles(position, rLegend, rFrame, graphType, isPie, frameId, pfj, reqWidth, reqHeight, alongEdge);
          return;
        }
      }
      else
      {
        if ((maxLegendWidth > markerWidthVc + legend.getMarkersLabels().MKR_MARGIN))
        {
          int columns;
          {

            if (maxLegendHeight <= 0)
            {
              columns = 1;
            }
            else
            {
              // The column count is rounded up. Example: reqHeight 2500 and maxLegendHeight 1000
              // give 3 columns. The guard above avoids dividing by a zero or negative height.
              columns = reqHeight / maxLegendHeight;
              if (reqHeight % maxLegendHeight != 0)
                columns++;
            }

            // compute new required height
            int labelsPerColumn = range / columns;
            int reqHeightPerCol = markerLabelHeight * labelsPerColumn + (labelsPerColumn-1)*vspace;
            if (reqHeightPerCol + markerLabelHeight + vspace < maxLegendHeight)
            {
              reqHeightPerCol += markerLabelHeight + vspace;
              labelsPerColumn++;
            }

            // labelsPerColumn is 0 only when range is smaller than columns.
            if (labelsPerColumn == 0)
              columns = 1;
            else
            {
              // The columns are recomputed from the full label count, which includes drill,
              // select-point and reference labels.
              columns = totalNumSeries / labelsPerColumn;
              if (totalNumSeries % labelsPerColumn != 0)
                columns++;
            }


            pfj.putToLookNoCalc(new IdentObj(2000), Attr.LegendMarkersPerRow, columns, !m_reset);

            int widthPerColumn = maxLegendWidth / columns;

            // If a column cannot hold a marker, its margins and the minimum text, the column count
            // is reduced and the series count capped to columns times rows.
            if( widthPerColumn < markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minTextWidth) )
            {
              logAllMarkersError();
              // we were unable to match up the scale with min length
              columns = maxLegendWidth / (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minTextWidth));

              pfj.putToLookNoCalc(new IdentObj(2000), Attr.LegendMarkersPerRow, columns, !m_reset);
              pfj.putToLookNoCalc(new IdentObj(2000), Attr.LegendSeriesCount, columns * labelsPerColumn, !m_reset);

              // With no minimum text length the labels are hidden and only markers are drawn.
              if( minTextWidth <= 0 )
              {
                legend.getMarkersLabels().setDrawLabels(false);
              }

              reqWidth = columns * (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minTextWidth));
            }
            else
            {
              // now we compute the width that it takes
              int maxStrWidth = 0;
              for (int i = 0; i < totalNumSeries; ++i)
              {
                if( labels[i] != null )
                {
                  int w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);
                  if (w > maxStrWidth)
                    maxStrWidth = w;
                }
              }

              int actualWidthPerCol = markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(maxStrWidth);
              reqWidth = actualWidthPerCol * columns;
              if (reqWidth > maxLegendWidth)
                reqWidth = maxLegendWidth;
            }

            if (reqWidth < legendTitleWidth)
              reqWidth = legendTitleWidth;

            reqWidth += legend.DOUBLE_BOX_MARGIN_W;
            reqHeight = reqHeightPerCol + legend.DOUBLE_BOX_MARGIN_HT;
            
            if (alongEdge)
              reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;
          }
        }

        else
        {
          // the marker area is too narrow to show the labels
          legend.getMarkersLabels().setDrawLabels(false);

          reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;
          reqWidth = maxLegendWidth + legend.DOUBLE_BOX_MARGIN_W;
          reqHeight += legendTitleHeight;

          setRectangles(position, rLegend, rFrame, graphType, isPie, frameId, pfj, reqWidth, reqHeight, alongEdge);
          return;
        }

      }
      // The second pass casts chart to JChart_2D_Pie, so it must only be requested for pie charts.
      // It returns without setting rectangles when the pie's required width is negative or exceeds
      // the frame.
      if( second )
      {
         // second pass: recompute the width of the pie frame
         int pieFrameWidthDc = pfj.getVC().virtToDestWidth(rFrame.width);
         JChart_2D_Pie pieChart = (JChart_2D_Pie)chart;
         int reqPieWidth = pieChart.calcReqWidth(rFrame);
         if( reqPieWidth < 0 )
           return;

         int extraFrameWidth = pieFrameWidthDc - reqPieWidth;
         if( extraFrameWidth < 0 )
           return;

         rFrame.width = pfj.getVC().destToVirtWidth(reqPieWidth);

         // now the rFrame.width has been updated.
         // we need to calculate the new max legend width
         maxLegendWidth = 32000 - rFrame.width - ( legend.getMarkersLabels().DOUBLE_MKR_MARGIN + markerWidthVc + legend.DOUBLE_BOX_MARGIN_W + m_commonGraphMarginH);
         if( position == 3 )
             rFrame.x = 16000 - m_commonGraphMarginH - rFrame.width;
         
         pfj.putToLookNoCalc(frameId, Attr.PieFrameRect, rFrame, !m_reset);
      }
      reqHeight += legendTitleHeight;
    }

    setRectangles(position, rLegend, rFrame, graphType, isPie, frameId, pfj, reqWidth, reqHeight, alongEdge);
  }

  /**
   * Returns text only when drilling is enabled and the text both exists and is displayed. In every
   * other case it returns null.
   */
  private String getDrillText(Perspective pfj)
  {
    IdentObj idText = new IdentObj(235);
    if (pfj.getDrillCallback().isDrillingEnabled() &&
        (pfj.getTextString(idText) != null)        &&
        (pfj.getDisplay(idText)))
    {
      String szLabel =  pfj.getTextString(idText);  
      return szLabel;
    }
    return null; 
  }

  // Get the array of Reference Object's Labels that are visible.
  private String[] getReferenceObjectLabels(Perspective pfj)
  {
    List      labelList = new ArrayList();
    ArrayList referenceObjects = pfj.getReferenceObjectList();
    if ((referenceObjects != null) && (!referenceObjects.isEmpty()))
    {
      for (int i=0; i<referenceObjects.size(); i++)
      {
        IdentObj roID = (IdentObj)referenceObjects.get(i); 
        // Visibility comes from the reference legend text, but the label comes from the reference
        // object itself.
        if (pfj.getDisplay(pfj.getReferenceLegendText(roID)))
          labelList.add(pfj.getTextString(roID));
      }
    } 
    // Copies the labels in list order. The result is an empty array when there are no reference
    // objects or none are displayed.
    String[] lines = new String[labelList.size()];
    for (int i=0; i<lines.length; i++)
      lines[i] = (String)labelList.get(i);
    return lines;
  }

  // Sets rLegend to its calculated position for a right or left legend
  private void setRectangles(
    int position, 
    Rectangle rLegend,
    Rectangle rFrame,
    int graphType,
    boolean isPie,
    IdentObj frameId,
    Perspective pfj,     
    int reqWidth, int reqHeight, 
    boolean alongEdge)
  {    
    if (position == 2)
    {
      if (alongEdge)
      {
        // An along-edge right legend is inset by 1 device pixel from the right border and is 1
        // pixel shorter. This branch leaves rLegend.y unchanged.
        rLegend.x = 16000 - reqWidth - pfj.getVC().destToVirtWidth(1);
        rLegend.width = reqWidth;
        rLegend.height = reqHeight - pfj.getVC().destToVirtHeight(1);
      }
      else
      {
        rLegend.x      = 16000 - m_commonGraphMarginH - reqWidth;
        rLegend.width  = reqWidth;
        rLegend.height = reqHeight;
      }
      pfj.putToLookNoCalc(pfj.getLegendArea(), Attr.LegendAreaRect, rLegend, !(m_reset));
    }
    else // left
    {
      if (alongEdge)
      {
        // Every position other than 2 is treated as a left legend.
        rLegend.x = -16000;
        rLegend.height = reqHeight - pfj.getVC().destToVirtHeight(1);
      }
      else
      {
        rLegend.x = -16000 + m_commonGraphMarginH;
        rLegend.height = reqHeight;
      }
      rLegend.width  = reqWidth;
      pfj.putToLookNoCalc(pfj.getLegendArea(), Attr.LegendAreaRect, rLegend, !(m_reset));
    }
  }

  // Grows the frame into the space left free by the title, subtitle,
  // footnote, legend and range sliders.
  public void maximizePlotArea(LegendObj legend, Perspective pfj, JChart_Base chart)
  {
    boolean alongEdge = m_commonGraph.getLegendArea().isAlongGraphEdge();
    // Position codes as used here are 0 top, 1 bottom, 2 right and 3 left. The virtual area spans
    // -16000 to 16000 on both axes.
    int position =  m_commonGraph.getLegendArea().getAutomaticPosition();
	
	// Obtain if axis is flipped
    boolean isBIDINeeded = m_commonGraph.getPFJ().isAxisFlipped();

    Rectangle titleRect = null;
    Rectangle subtitleRect = null;
    Rectangle footnoteRect = null;
    Rectangle horzRect = null;
    Rectangle vertRect = null;
    Rectangle y2RangeSliderRect = null;

    RangeSlider horzRS = pfj.getHorzPosRS();
    RangeSlider vertRS = pfj.getVertPosRS(); 

    boolean bHorzRS = false;
    boolean bVertRS = false;
    boolean bY2RS = false;
    boolean bZoomButton = false;

    if (horzRS != null)
    {
      // A reserved but hidden slider still claims its space, so the frame does not jump when the
      // slider is shown.
      bHorzRS = (horzRS.isVisible() ||
                 horzRS.isReserved());
      if (bHorzRS)
        horzRect = horzRS.getRect();
    }
    if (vertRS != null)
    {
      bVertRS = (vertRS.isVisible() ||
                 vertRS.isReserved());
      if (bVertRS)
        vertRect = vertRS.getRect();
    }
    if (pfj.getY2RangeSlider() != null)
    {
      bY2RS = (pfj.getY2RangeSlider().isVisible() ||
               pfj.getY2RangeSlider().isReserved());
      if (bY2RS)
        y2RangeSliderRect = pfj.getY2RangeSlider().getRect();
    }

    // Determine whether zoom button should be added
    // for the range slider(s).
    bZoomButton = (bHorzRS || bVertRS || bY2RS) &&
                  (pfj.getZoomButtonPresence() != 1);

    boolean titleVisible = pfj.getTitleDisplay();    
    boolean subtitleVisible = pfj.getSubtitleDisplay();  
    boolean footnoteVisible = pfj.getFootnoteDisplay();

    int graphType = m_commonGraph.getGraphType();
    boolean isPie = _isPieFrame(graphType);
    boolean isFunnel = _isFunnelFrame(graphType);
    
    IdentObj frameId;
    Attr     attr;
    
    if (isPie) 
    {
      frameId = pfj.getPieFrame();
      attr = Attr.PieFrameRect;
    }
    else if (isFunnel)
    {
      frameId = pfj.getFunnelFrame();
      attr = Attr.FunnelFrameRect;
    }
    else
    {
      frameId = pfj.getFrame();
      attr = Attr.FrameRect;
    }
                                            
    // Rectangle.clone gives copies, so nothing changes in the look table until putToLookNoCalc is
    // called.
    Rectangle rFrame  = (Rectangle)pfj.getRect(frameId).clone();
    Rectangle rLegend = (Rectangle)pfj.getRect(pfj.getLegendArea()).clone();
    
    if (titleVisible)    titleRect    = (Rectangle)(pfj.getRect(pfj.getTitle())).clone();
    if (subtitleVisible) subtitleRect = (Rectangle)(pfj.getRect(pfj.getSubtitle())).clone();
    if (footnoteVisible) footnoteRect = (Rectangle)(pfj.getRect(pfj.getFootnote())).clone();

    // Maximize the plot area according to the visible label elements. 
    // The frame area is pushed up, down, forced onto left, forced onto right
    // based on which label elements are visible.
    
    // First, process the top of the frame.
    // No overlap occurs btwn frame and legend.
    int plotAreaY1 = rFrame.y + rFrame.height;    
    int maxTopY    = 16000;
    int topSpace   = m_commonGraphMarginV;
    boolean legendVisible = _isLegendDisplayed(); 
    // don't go below data scroller
    if (legendVisible)
    {
      // A multi-section legend skips the data scroller adjustment. Every visible legend is still
      // adjusted for its own scroller.
      if (!pfj.isLegendMultiSection())
        legend.adjustForDataScroller(rLegend);
      legend.adjustForLegendScroller(rLegend);
    }
    // In horizontal orientation the Y2 slider sits along the top. It then bounds the frame instead
    // of the legend, title and subtitle.
    if ((y2RangeSliderRect != null) && pfj.isChartOrientHorz())
    {
      // fill space to top of Y2 range slider
      maxTopY = y2RangeSliderRect.y;
    }
    else if (legendVisible && (position == 0) && !alongEdge)
    {
      maxTopY = rLegend.y;
      topSpace = m_commonGraphLegendGapV;
    }
    else
    {
      // Determine top of available frame                                              
      if (legendVisible && (position == 0) && alongEdge)
        maxTopY = rLegend.y;

      // The title overrides a top-legend limit. The subtitle can only lower the limit further.
      if (titleRect != null) 
        maxTopY = titleRect.y;
    
      if (subtitleRect != null) 
        if (maxTopY > subtitleRect.y) 
          maxTopY = subtitleRect.y;
      
      if ( ( (pfj.getCustomLayout() & 2) != 0 ) &&
           ( (pfj.getRenderMode() != 2 || titleRect != null || subtitleRect != null) ) ) {				
        // The position of the separator line is customizable, so use the customized location.
        maxTopY -= (pfj.getTitleSeparatorYAdjustment() + pfj.getVC().destToVirtHeight(pfj.updateMargin(12, true)));
      }
    }
    // End processing of the top

    // Second, process the bottom of the frame.                 
    int maxBottomY = -16000;
    int bottomSpace = m_commonGraphMarginV;

    if (horzRect != null)
    {
      maxBottomY = horzRect.y + horzRect.height;
    }
    else if (legendVisible && (position == 1) && !alongEdge)
    {
      maxBottomY = rLegend.y + rLegend.height;
      bottomSpace = m_commonGraphLegendGapV;
    }
    else
    {
      // Determine bottom of available frame                                              
      if (legendVisible && (position == 1) && alongEdge)
        maxBottomY = rLegend.y + rLegend.height;
    
      if (footnoteRect != null) 
        maxBottomY = footnoteRect.y + footnoteRect.height;       
    }

    if (horzRS != null && bZoomButton)
    {
      int buttonHeight = pfj.getVC().destToVirtHeight(15);
      // Distance from the bottom of the virtual area. When it is less than the zoom button height,
      // the bottom limit is raised to leave exactly the button height.
      int space = maxBottomY + 16000;
      if (space < buttonHeight)
        maxBottomY = -16000 + buttonHeight;
    }

    rFrame.y = maxBottomY + bottomSpace;
    // Virtual y grows upward and rect.y is the bottom edge, so the height is the gap between both
    // limits minus both spacings. For example, top 12000, bottom -14000 and spacings of 200 give a
    // height of 25600.
    rFrame.height = maxTopY - maxBottomY - bottomSpace - topSpace;

    // Adjust frame y to accommodate 3D
    Point p = adjustFrameFor3D(pfj, rFrame);
    int oldFrameY = rFrame.y;
    // The 3D adjustment point p can lie below the frame's base. The frame is shifted up by that
    // distance and line 288 takes the same amount off the height, so the top edge stays put. For
    // example, y -14000 with p.y -14300 gives y -13700 and 300 less height.
    rFrame.y += (rFrame.y - p.y);

    // Remove the amount of space we added.
    rFrame.height -= Math.abs(oldFrameY - p.y);

    int default_margin = 10;
    if (pfj.getRenderMode() == 2) default_margin = 1;

    // Third, process the left side:
    // The default margin or specified space on legend+margin, adjusted for 3D.
    int spacing;
    if (legendVisible && position == 3)
    {
      spacing = rFrame.x - (rLegend.x + m_commonGraphLegendGapH + (rFrame.x - p.x) + rLegend.width);
    }
    else
    {
      spacing = rFrame.x - (-16000 + m_commonGraphMarginH + (rFrame.x - p.x));
    }

    // Moving x left by the same amount it widens keeps the right edge fixed. The right side is
    // then measured from that unchanged edge.
    rFrame.width += spacing;
    rFrame.x     -= spacing;

    // Fourth, process the right side:
    // The default margin or specified space on legend+margin.
    int frameX2 = rFrame.x + rFrame.width;  
    if (legendVisible && position == 2)
      spacing = rLegend.x - m_commonGraphLegendGapH - frameX2;
    else
      spacing = 16000 - m_commonGraphMarginH - frameX2;

    rFrame.width += spacing;

    // Make room for the vertical range sliders beside the frame
    if (vertRect != null)
    {      
	  // Without a flipped axis the vertical slider sits left of the frame, so the frame moves
	  // right. With a flipped axis it sits on the right, so only the width shrinks. Both cases
	  // drop the slider width plus the margin.
	  if (!isBIDINeeded)
		rFrame.x += vertRect.width + pfj.getVC().destToVirtWidth(pfj.updateMargin(default_margin, false));
      
	  rFrame.width -= vertRect.width + pfj.getVC().destToVirtWidth(pfj.updateMargin(default_margin, false));
    }

    if (y2RangeSliderRect != null && !pfj.isChartOrientHorz())
    {
      // The Y2 slider takes the side opposite the vertical slider, so the frame moves right only
      // when the axis is flipped.
      if (isBIDINeeded)
        rFrame.x += y2RangeSliderRect.width + pfj.getVC().destToVirtWidth(pfj.updateMargin(default_margin, false));
      rFrame.width -= y2RangeSliderRect.width + pfj.getVC().destToVirtWidth(pfj.updateMargin(default_margin, false));
    }

    if (vertRS != null && bZoomButton)
    {
      // 6 for inset, 15 button size, 
      int buttonWidth = pfj.getVC().destToVirtWidth(21); 
      int space = rFrame.x + 16000;
      if (space < buttonWidth)
      {
        rFrame.x = -16000 + buttonWidth;
        // Pushes x right by the shortfall and takes the same amount off the width, so the right
        // edge stays fixed. For example, x -15900 with a button width of 400 gives x -15600 and
        // 300 less width.
        rFrame.width = rFrame.width + space - buttonWidth;
      }
    }

    if (isPie && 
        ((getDrillLabel(pfj)) != null))
    {
      // shrink the height of the frame to make room for the drill label
      int titleHeight = getAxisTitleHeight(pfj.getGraphicsContext(),
                                           pfj,
                                           pfj.getO1DrillLabel(),
                                           false);

      rFrame.y += titleHeight;
      rFrame.height -= titleHeight;
    }

    if (((graphType == 35) ||
        (graphType == 23) ||
        (graphType == 47) ||
        (graphType == 96)) &&
        (m_commonGraph.getMarkerText().isVisible() ) &&
        (m_commonGraph.getMarkerText().getMarkerTextPlace() ==  1))
    {
        Font f = m_commonGraph.getMarkerText().getFont();
        java.awt.FontMetrics fm = pfj.getGraphicsContext().getFontMetrics(f);

        int fontHeight =
                    TextStyleObj.getFontHeight(fm, pfj.getFontMetricsResolver());

        // Leave space in the frame to display the marker text.
        rFrame.height -= pfj.getVC().destToVirtHeight(fontHeight);
    }

    // Center frame and legend side by side for pie, polar and radar charts
    // when the legend is aligned to center at the left or right.
    if (GraphConstants.LegendAreaPositionHint.ALIGN_TO_CENTER.equals(
                            m_commonGraph.getLegendArea().getPositionHint()) &&
        ((graphType == 55) || 
        (graphType == 56) ||
          (pfj.getJGraphType().isPolar()) || (pfj.getJGraphType().isRadarType())) &&
        ((position == 2) || (position == 3)))
    {
      VC vc = pfj.getVC();
      int virtSpacing = vc.destToVirtWidth(10);
      int newDestWidth = -1;

      if ((graphType == 55) || 
          (graphType == 56))
      {
        JChart_2D_Pie pieChart = (JChart_2D_Pie)chart;
        int reqWidth = pieChart.calcReqWidth(rFrame);
        // A value of -1 means the pie gives no width, and the frame width is left as computed.
        if (reqWidth != -1)
          newDestWidth = reqWidth; 
      }
      else
      {
        int destWidth = vc.virtToDestWidth(rFrame.width);
        int destHeight = vc.virtToDestHeight(rFrame.height);
        // Width and height are compared in device units, and the frame is narrowed to its height
        // so it becomes square. Wider-than-tall is the only case that changes anything.
        if (destHeight < destWidth)
        {
          newDestWidth = destHeight;
        }  
      }

      if (newDestWidth != -1)
      {
        rFrame.width = vc.destToVirtWidth(newDestWidth);
        // These are aliases, not copies, so setting x on leftItem or rightItem moves rFrame or
        // rLegend directly.
        Rectangle leftItem = rFrame;
        Rectangle rightItem = rLegend;
        if (position == 3)
        {
          leftItem = rLegend;
          rightItem = rFrame;
        } 
        int totalWidth = rFrame.width + rLegend.width + virtSpacing; 

        // Centers the frame, the legend and the gap between them as one block in the 32000-wide
        // virtual area. For example, a total width of 20000 gives a left item at x -10000.
        leftItem.x = -16000 + ((2 * 16000) - totalWidth)/2;
        rightItem.x = leftItem.x + leftItem.width + virtSpacing;
      }

    }

    pfj.putToLookNoCalc(frameId, attr,
                        rFrame, !(m_reset));   

    if (legendVisible &&
        ((position == 3) ||
          (position == 2)) )
    {
      if (!alongEdge && pfj.getLegendScrolling() == 0)
      { 
        // Aligns the legend top with the frame top, since the frame top is y plus height.
        rLegend.y = rFrame.y + (rFrame.height - rLegend.height);
        Rectangle tRect = pfj.getRect(pfj.getTitle());
        Rectangle sRect = pfj.getRect(pfj.getSubtitle());
        int y = -16000; 
        if (!pfj.getTitleDisplay())
          y = sRect.y;
        else if (!pfj.getSubtitleDisplay())
          y = tRect.y;
        else
          y = (tRect.y < sRect.y) ? tRect.y : sRect.y;

        y -= pfj.getVC().destToVirtHeight(12);

        // If the legend top would rise above 12 device pixels below the lower of the title and
        // subtitle, the legend is shifted down by the overlap. Line 452 then keeps it at least 1
        // pixel above the bottom edge.
        rLegend.y = (rLegend.y + rLegend.height > y) ? 
          rLegend.y - (rLegend.y + rLegend.height - y) : rLegend.y;


        int min = -16000 + pfj.getVC().destToVirtHeight(1);
        rLegend.y = (rLegend.y < min) ? min : rLegend.y;    
      }
      else if (!alongEdge && pfj.getLegendScrolling() == 1)
      {
        rLegend.y = rFrame.y + rFrame.height - rLegend.height;
      }
      else
      {
        // Along the edge or while scrolling, the legend starts 1 device pixel above the bottom of
        // the virtual area.
        rLegend.y  = -16000 + pfj.getVC().destToVirtHeight(1);        
      }
      pfj.putToLookNoCalc(pfj.getLegendArea(), Attr.LegendAreaRect, rLegend, !(m_reset));
    }
  }
 
  // Fixed position legend: center a left or right legend vertically beside the frame,
  // and a top or bottom legend horizontally
  public void centerLegend(Perspective pfj, LegendObj legend)
  {
    if (!_isLegendDisplayed()) return;

    Rectangle titleRect = null;
    Rectangle subtitleRect = null;
    Rectangle footnoteRect = null;

    boolean titleVisible = pfj.getTitleDisplay();    
    boolean subtitleVisible = pfj.getSubtitleDisplay();  
    boolean footnoteVisible = pfj.getFootnoteDisplay();

    if (titleVisible)    titleRect    = (Rectangle)(pfj.getRect(pfj.getTitle())).clone();
    if (subtitleVisible) subtitleRect = (Rectangle)(pfj.getRect(pfj.getSubtitle())).clone();
    if (footnoteVisible) footnoteRect = (Rectangle)(pfj.getRect(pfj.getFootnote())).clone();
    
    int position =  m_commonGraph.getLegendArea().getAutomaticPosition();
    boolean alongEdge = m_commonGraph.getLegendArea().isAlongGraphEdge();
    IdentObj frameId;                 
    if (_isPieFrame(pfj.getGraphType())) 
    {
      frameId = pfj.getPieFrame();
    } 
    else 
    {
      frameId = pfj.getFrame();
    }
    Rectangle rFrame  = (Rectangle)pfj.getRect(frameId).clone();
    Rectangle rLegend = (Rectangle)pfj.getRect(pfj.getLegendArea()).clone();
            
    if (!alongEdge && 
        ((position == 2) || (position == 3)))
    {
      if (rLegend.height < rFrame.height)
      {
        // Centers a shorter legend on the frame's middle. For example, frame y -10000 with height
        // 8000 and legend height 2000 gives legend y -7000.
        int center = (rFrame.height/2) + rFrame.y;
        rLegend.y  = center - rLegend.height/2;
      }
      else if (rLegend.height > rFrame.height + rFrame.y - m_maxBottomY)
      {
        // Legend doesn't fit: set y to display area being used.
        if (pfj.getLegendScrolling() == 1) 
        {
          Rectangle clipLegend = new Rectangle(rLegend);
          // if no attachments then offset clipping by 1
          if (m_maxBottomY == -16000)
            clipLegend.y = m_maxBottomY + pfj.getVC().destToVirtHeight(1);
          else
            clipLegend.y = m_maxBottomY;
          // Lowers the height by the amount y moved, so the clipped top edge matches the legend's
          // top edge.
          clipLegend.height = rLegend.height - (clipLegend.y - rLegend.y);
          legend.setScrollableLegendRect(pfj.getVC().virtToDest(clipLegend));
          return;
        }
        else 
        {
          // if no attachments then offset clipping by 1        
          if (m_maxBottomY == -16000)       
            rLegend.y = m_maxBottomY + pfj.getVC().destToVirtHeight(1);
          else
            rLegend.y = m_maxBottomY;
        }
      }
    }

    if (!alongEdge && 
        ((position == 0) || (position == 1)))
    {
      // Centers a top or bottom legend on x = 0. For example, width 6000 gives x -3000.
      rLegend.x = -(rLegend.width/2);
    }

    pfj.putToLookNoCalc(pfj.getLegendArea(), Attr.LegendAreaRect, rLegend, !(m_reset));
  }
       
  // Turn off autofit and automatic legend layout, place markers
  // by locale direction and reset markers per row
  private void setLegendProps(Perspective pfj)
  {
    pfj.putToLookNoCalc(pfj.getLegendText(), 
                        Attr.Autofit, 
                        Boolean.FALSE,
                        !(m_reset)); 

    IdentObj obj = new IdentObj(2000);

    pfj.putToLookNoCalc(obj, Attr.LegendAutomatic,        
                    Boolean.FALSE, 
                    !(m_reset));

    // A BIDI locale uses marker position 1 instead of 0.
    int markerPosition = pfj.isBIDILocale() ? 1 : 0;
    pfj.putToLookNoCalc(obj, Attr.LegendMarkerPosition, Integer.valueOf(markerPosition), !(m_reset));

    pfj.putToLookNoCalc(new IdentObj(2000), Attr.LegendMarkersPerRow,        
                    Integer.valueOf(0), 
                    !(m_reset));
  }
  
  /**
   * Get the int height of a font with the given FontMetrics.

   @param fm FontMetrics object to be checked.
   @param resolver resolver used to determine the font height.

   @return The height of the font.
   */
  private static int getPFJFontHeight(FontMetrics fm, 
                               FontMetricsResolver resolver)
                                    
  {   
    return TextStyleObj.getFontHeight(fm, resolver);
  }
  
  /**
   * The drill label takes precedence. Otherwise a continuous time axis uses the X1 title in place
   * of the O1 title.
   */
  private static IdentObj getO1AxisTitle(Perspective pfj)
  {
    IdentObj obj = getDrillLabel(pfj);
    if (obj != null)
      return obj;
    
    if (pfj.isContinuousTimeAxis())
      return pfj.getX1Title();
    else
      return pfj.getO1Title();
  }
    
  private static IdentObj getDrillLabel(Perspective pfj)
  {
    IdentObj obj = pfj.getO1DrillLabel();
    if (pfj.getDrillCallback().isDrillingEnabled() &&
        (pfj.getTextString(obj) != null) && 
        (pfj.getDisplay(obj)))
    {
      return obj; 
    }
    return null; 
  }
     
  private void doFunnelLabelsAutoLayout(Perspective perspective, List[] labels)
  {
    int extraSpaceVert = 0;
    int extraSpaceHoriz = 0;
    IdentObj frameID =  perspective.getFunnelFrame();
    Attr frameAttr = Attr.FunnelFrameRect;
  }
  
  private void doRangeSliderLayout(Perspective pfj, int graphType)
  {
    int legendPosition = m_commonGraph.getLegendArea().getAutomaticPosition();

    RangeSlider horzRS = pfj.getHorzPosRS();
    RangeSlider vertRS = pfj.getVertPosRS();
	boolean isBIDINeeded = m_commonGraph.getPFJ().isAxisFlipped();

    boolean    isAnyAxisRangeSlider = (horzRS!= null || vertRS!= null 
                                  || pfj.getY2RangeSlider() != null);
                                   
    if (!isAnyAxisRangeSlider)
    {
      // nothing to do
      return;
    }

    // Create range sliders here if they don't already exist.
    if ((horzRS != null || pfj.getY2RangeSlider() != null) && vertRS == null)
    {
      vertRS = new RangeSlider(2000,
                               pfj,
                               0,
                               2000);
      pfj.setVertPosRS(vertRS);                               
    }

    if ((vertRS != null || pfj.getY2RangeSlider() != null) && horzRS == null)
    {   
      horzRS = new RangeSlider(2000,
                               pfj,
                               0,
                               2000);
      pfj.setHorzPosRS(horzRS); 
    }   

    Rectangle horzRect = (horzRS != null) ? horzRS.getRect() : new Rectangle();
    Rectangle vertRect = (vertRS != null) ? vertRS.getRect() : new Rectangle();
    Rectangle y2Rect = 
      (pfj.getY2RangeSlider() != null) ? pfj.getY2RangeSlider().getRect() : new Rectangle();
    
    boolean bOrientHoriz = pfj.isChartOrientHorz(); 

    if (isAnyAxisRangeSlider)
    {
      VC vc = pfj.getVC();
      int y = -16000; 
      int x = y;
      if (pfj.getLegendDisplay() &&  legendPosition == 1)
      {
        Rectangle legendRect = pfj.getRect(12);
        y = legendRect.y + legendRect.height;
      }
      else if (pfj.getFootnoteDisplay()) 
      {
        Rectangle footnoteRect = pfj.getRect(3);
        y = footnoteRect.y + footnoteRect.height;
      }
      if (horzRS != null)
      {
        horzRect.y      = y + m_commonGraphMarginH;
        horzRect.height = vc.destToVirtHeight(15);
      }        
      Rectangle legendRect = pfj.getRect(12);
      if (pfj.getLegendDisplay() && legendPosition == 3)
      {
        x = legendRect.x + legendRect.width;
      }  
      if (vertRS != null)
      {
		if (isBIDINeeded)
        {
			x = 16000;
			
			if (pfj.getLegendDisplay() && legendPosition == 2)
				x -= legendRect.width;
			// With a flipped axis the vertical slider sits on the right, inside a right legend
			// when one is shown, with a margin from that edge.
			vertRect.x = x - vc.destToVirtWidth(15) - m_commonGraphMarginV;
		} 
		else
			vertRect.x = x + m_commonGraphMarginH;
		 
		vertRect.width = vc.destToVirtWidth(15);
      }
      if (pfj.isY2AxisPresent())
      {
        if (!bOrientHoriz)
        { 

		  if (isBIDINeeded)
		  {
		    if (!pfj.getLegendDisplay() || legendPosition != 3)
			{
				x = -16000;
				y2Rect.x = x + m_commonGraphMarginH;
			}
			else
				y2Rect.x = legendRect.x + legendRect.width + m_commonGraphMarginH;
		  }

		  else
		  {
			// Without a flipped axis the Y2 slider sits on the right, left of a right legend when
			// one is shown.
			x = 16000;
			
			if (pfj.getLegendDisplay() && legendPosition == 2)
				x = legendRect.x;
				
			y2Rect.x = x - vc.destToVirtWidth(15) - m_commonGraphMarginH;
		  }
		  
          y2Rect.width = vc.destToVirtWidth(15);
        }
        else
        {
          // 15 button size, 
          y = 16000;

          // draw Y2 slider below the subtitle, the top legend or the title,
          // or at the top of the graph.

          if (pfj.getSubtitleDisplay())
          {
            y = pfj.getRect(4).y;
          }
          else if (pfj.getLegendDisplay() && legendPosition == 0)
          {
            y = pfj.getRect(12).y;
          }
          else if (pfj.getTitleDisplay())
          {
            y = pfj.getRect(5).y;
          }
          y2Rect.y = y - vc.destToVirtHeight(15) - m_commonGraphMarginH;
          y2Rect.height = vc.destToVirtHeight(15);
        }
      }  
    }       
    // Place range sliders into Rectangle table
    pfj.putToLookNoCalc(new IdentObj(pfj.isX1AxisPresent() ?
                                    2003 :
                                    2001),
                        Attr.RangeSliderRect,
                        bOrientHoriz ? vertRect : horzRect,
                        true);
    pfj.putToLookNoCalc(new IdentObj(2004),
                        Attr.RangeSliderRect,
                       bOrientHoriz ? horzRect : vertRect,
                       true);
    pfj.putToLookNoCalc(new IdentObj(2005),
                       Attr.RangeSliderRect,
                       y2Rect,
                       true);
  }
}
