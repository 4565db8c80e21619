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

    private static class _PropertyContext
    {
        String[] m_O1Labels;
    }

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
}
