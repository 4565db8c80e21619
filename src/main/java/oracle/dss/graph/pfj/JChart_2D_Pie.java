/*
 * Lays out and emits a two-dimensional pie graph: one pie, a grid with one pie per group, or a
 * pie-bar pie, each possibly a ring. calc resets shared state in calcCommon, sizes one radius with
 * calcSinglePieRadius and calls drawPie for each pie. drawPie builds PieSliceObj slices, folding
 * small values into an "Other" slice when enabled, paints depth faces back to front, then tops,
 * then lays out and draws slice labels and feelers. Label text and pixel widths are indexed by
 * slice index, so getSliceLabels must walk the series as createSliceObjects does. Virtual y grows
 * upward, and m_VC converts to destination pixels.
 */
package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import java.awt.Font;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.util.Iterator;
import oracle.dss.graph.pfj.draw.DetArea;
import oracle.dss.graph.pfj.draw.DetMetadata;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.FillGradientObj;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetPolyline;
import oracle.dss.graph.pfj.draw.FillObj;
import oracle.dss.graph.pfj.draw.SimpleBlackBoxObj;
import oracle.dss.graph.GraphConstants;
import oracle.dss.presutil.PresUtils;
import java.util.HashMap;
import oracle.dss.graph.pfj.draw.DetShape;
import oracle.dss.graph.pfj.draw.DetSlice;

/**
 * The protected methods getSliceObjectID and isPieBarSliceOK return the given ID and false here.
 * calc and copyParams call the base class versions first, so the base data, the series and group
 * counts and m_gt are ready before any pie-specific work starts.
 */
public class JChart_2D_Pie extends JChart_2D
{
    private static final long serialVersionUID = 1L;
    
    // error or warning flag
    public static final boolean	DEBUG_2D_PIE				= false;		

	public static final int DRILL_LABEL_MARGIN = 10;

	// static perspective properties
	double		m_fRingPct;


	  /**
	   * Tilt as a fraction (percent / 100). Every squash computation removes this share of the
	   * vertical ratio, so a tilt of 0.3 draws the ellipse at 70% of its untilted height.
	   */
	  double           m_fPieTilt;
	/**
	 * Depth as a fraction (percent / 100). drawPie turns it into m_nThickOffset as a share of a
	 * tenth of the frame height, and calcFeelerPoints uses it to push feeler joints further out
	 * near 6 o'clock.
	 */
	double		m_fThickness;

	  /**
	   * Longest label length in characters; getSliceLabels only raises it, and nothing in this
	   * class lowers it again.
	   */
	  double           m_maxStrLength;

	// number of pie group representation per row
	int			m_nPiesPerRow;
	
	/**
	 * An int selector that getLabel switches on: 0 formats the value, 1 the fraction of the pie, 2
	 * uses the series label, 3 the series label with the fraction and 4 the series label with the
	 * value; any other value yields "!".
	 */
	int			m_bPieLabelDisplay;
	
	/**
	 * Number format code and pattern handed to TDGNumberFormat for slice labels whenever no
	 * number-format callback is registered.
	 */
	int			m_nFeelerTextFormat;
	String		m_strFeelerTextFormatPattern;
	  /**
	   * Slice label mode: 0 draws no labels, 1 lays labels out in columns beside the pie joined by
	   * feelers, 2 places each label next to its feeler joint, and other values put the label
	   * inside its slice. Mode 4 is laid out like 1 and mapped to 1 or 2 while drawing; mode 3
	   * also lets calcSinglePieRadius ignore label width.
	   */
	  int              m_nPieFeelerTextDisplay;
	  /**
	   * Display flag of the slice label object; when false no slice labels are measured for
	   * sizing, laid out or drawn.
	   */
	  boolean          m_bSliceLabelVisibility;
	
	/**
	 * The ring, proportional and multiple flags are derived in copyParams by comparing
	 * m_gt.toString() with fixed type names; every proportional type also counts as multiple.
	 */
	boolean		m_bGTHasRing;
	boolean		m_bGTProportional;

	  boolean          m_bGTMultiple;

	/**
	 * Only together with m_bGTHasRing does drawPie draw the pie total in the middle of the ring.
	 */
	boolean		m_bShowPieTotal;

	/**
	 * Data still comes from the forward group enumerator; only the group label and ring label use
	 * the reversed enumerator's group for the same position.
	 */
	boolean		m_bReverseGroups;          // reverse groups or not 
    /**
     * copyParams sets this to 1, which makes calcFeelerPoints start feelers on the rim; any other
     * value starts them inside the slice at the ring plus two thirds of the remaining radius.
     */
    int m_nKissingFeelers = 0;       // true == GRAPH_TYPE_MULTIPLE
    /**
     * Computed by drawPie as depth times (frame height / 10) with integer division; depth 0.5 and
     * height 10000 give 500. The crust, side faces and label positions all shift by it.
     */
    int      m_nThickOffset;      // pie "height" - center height converted to pixels
    /**
     * Radius of the pie being drawn, in virtual units; proportional pies overwrite it from
     * m_nSaveRadius for each pie.
     */
    int      m_nRadius;
	/**
	 * Radius sized for a full pie; drawPie scales from this value and not from m_nRadius, so one
	 * small proportional pie cannot shrink the pies drawn after it.
	 */
	int			m_nSaveRadius;

	int			m_temp;  // true if slice text is going to be drawn

      /**
       * Sum of the positive values of the pie being drawn (all positive data for pie-bar); each
       * slice fraction is value / m_fPieTotal, so zero or less means no slices are drawn.
       */
      double           m_fPieTotal;
      /**
       * Largest group total, computed only for proportional types and set to the grand total for
       * pie-bar; drawPie divides each pie's total by it, and 0.0 switches proportional scaling
       * off.
       */
      double           m_fHighestGroupTotal;           // pure radius of ellipse in x (positive) direction
    /**
     * Frame of the pie being drawn. In single mode it is the same object as m_rOPI_PieFrame, and
     * in multiple mode it is the one rectSubPie that calcMultiplePies moves for each pie, so it
     * describes only the current pie and only during that pie's drawPie.
     */
    Rectangle  m_rPieFrame;
    /**
     * Virtual rectangle that slice labels are kept inside in the columnar modes; rebuilt per pie
     * by calcCircularSliceLabelRects and published through setRect.
     */
    Rectangle  m_rPieSliceLabelFrame;
	
	/**
	 * Slices of the current pie in creation order, rebuilt by drawPie; split halves made by
	 * drawSlices never enter this list. m_nSliceCount equals its size and gives each slice its
	 * index into the label arrays.
	 */
	List<PieSliceObj> m_slices;
	int			m_nSliceCount;

	/**
	 * Set by calcSinglePie to a quarter of the frame height, capped at 2000 virtual units.
	 */
	int			m_nLabelHeight;

	
	// Feeler-related variables
    int          m_nPieLabelHeight;

    /**
     * Virtual centre of the current pie, set by drawPie before any slice geometry is built.
     */
    int m_nXCenter, m_nYCenter;   // height needed for the pie label
    /**
     * Horizontal limits for slice labels, copied from the current pie frame's left and right edges
     * in drawPie; mode 2 labels stretch from the feeler joint to one of these.
     */
    int      m_sliceLabelLeftEdge;     // it is the left edge of selection rectangle
    int      m_sliceLabelRightEdge;

    /**
     * Pixel width of each label by slice index; it starts at 40 entries and doubles as needed.
     * Sizing and label layout read these instead of measuring the text again.
     */
    int[]           m_stringWidths;

    /**
     * Untruncated text by slice index, filled only when truncateLabelAsNeeded shortens the entry
     * in m_vectStrLabels; a null entry means the label is shown in full.
     */
    String[]        m_fullSliceLabels;
	/**
	 * Widest label of the current label set, in pixels.
	 */
	int          m_maxLabelWidthDest;
	/**
	 * Display text of every labelled slice by slice index, with "Other" last;
	 * truncateLabelAsNeeded may replace entries with shortened text.
	 */
	Vector          m_vectStrLabels;
	Vector       m_leftSliceLabels;  // slices on left side of pie
	Vector       m_rightSliceLabels;  // slices on right side of pie

	/**
	 * Cached metrics of the slice label font; calcCommon clears it so each pass measures with the
	 * current style.
	 */
	FontMetrics  m_sliceLabelFM;

	/**
	 * Widest label by one line height, in virtual units; it sizes mode 2 labels and labels inside
	 * slices.
	 */
	Dimension       m_labelDimVC;

	/**
	 * Width and style of the feeler line object, applied to every feeler polyline.
	 */
	int             m_nLineWidthFeeler;
	int             m_nLineStyleFeeler;
	/**
	 * Feeler pivot length and the gap between feeler and text, in virtual units and pixels;
	 * calcPivotLineAndGap keeps the pixel values within 2..5 and 1..3.
	 */
	int          m_pivotLineVirt;
	int          m_pivotLineDest;
    int             m_feelerTextGapVirt;
	int          m_feelerTextGapDest;

	// original opi versions of pie frame etc
	Rectangle	m_rOPI_PieFrame;
	
	/**
	 * Pie-bar series index, validated in copyParams; _createTopShape records the rim end points of
	 * this series' slice.
	 */
	int m_nPieBarSlice;

	/**
	 * Virtual points at the pie-bar slice's two rim ends, or at the top and bottom of the ellipse
	 * when that slice is the whole pie.
	 */
	Point2D		m_ptTopSlice;
	Point2D		m_ptBottomSlice;
    /**
     * Style shared by every slice label. Several methods change its wrap and truncation settings
     * before measuring or drawing, so each user sets what it needs instead of relying on the state
     * left by the last one.
     */
    TextStyleObj m_textStyleFeelers = null; 

	// bit array to aide "other" series implementation
	boolean[][]	m_bSeriesPartOfOther;
	/**
	 * Together with the array above, [series][group] flags rebuilt in calcCommon when the other
	 * series is enabled: whether a value was folded into "Other", and whether it was drawn as a
	 * slice of its own.
	 */
	boolean[][]	m_bSeriesDrawn;
	/**
	 * Set once any value is folded into "Other" in this pass; read through getOtherPercentageFlag.
	 */
	boolean		m_bOtherPercentage;
	/**
	 * Set when some label's mid angle lies within 0.08 of a turn of 12 or 6 o'clock;
	 * calcSinglePieRadius then reserves a full font height instead of half and divides by 1.125
	 * instead of 1.0625.
	 */
	boolean      m_bLabelsAtTopOrBottom;
    /**
     * Raised whenever a slice label is shortened or needs a tooltip; calc reports it to the
     * perspective at the end of the pass.
     */
    boolean m_sliceLabelTruncated = false;         // right edge of inner slice labels
    /**
     * Set by calcLeftAndRightMostPoints whenever a slice has a positive explode distance.
     */
    boolean m_DetachPresent = false;

    /**
     * Destination bounds of the slice drawSlices is drawing; the crust and edge methods read it as
     * the gradient bounding box, so it must be set before they run.
     */
    Rectangle2D     m_arc2DBounds;
	/**
	 * Black box for the depth gradient, built by drawAllSliceTops only when exporting to XML with
	 * depth.
	 */
	BlackBoxObj		m_borderGradientBB;
    /**
     * Virtual bounds of the squashed, tilted pie ellipse from getPieBounds, and below it the same
     * bounds grown by m_pieLabelMargin on every side; labels are placed on the grown ellipse.
     */
    Rectangle2D m_pieBoundary = null;
    Rectangle2D m_pieNewBoundary = null;
    /**
     * Gap between the pie ellipse and the label ellipse per axis, in virtual units.
     */
    Dimension2D  m_pieLabelMargin;

    /**
     * Virtual width of "M", used as horizontal padding around labels.
     */
    double          m_widthOfM;
    double          m_fontHeightVC;      // it is required by labels in Pie graph
    double   m_fontHeightDest;    // it is required by labels in Pie graph
    /**
     * Squash ratios of the pie ellipse, stored by getPieBounds; label placement multiplies radial
     * distances by them.
     */
    double   m_fXSquashRatio;
    double   m_fYSquashRatio;
	/**
	 * Grid size of the current layout; calcSinglePieRadius divides the explode room by them so
	 * each cell reserves only its share.
	 */
	int          m_numCols = 1;
	int          m_numRows = 1;

    /**
     * Grid returned by calcMultiplePies, 1 x 1 otherwise.
     */
    Dimension  m_numberOfPies;
	double m_pieLabelMarginValue = 0.0;
	/**
	 * Largest explode distance among labelled slices, used to widen the label ellipse; it is only
	 * ever raised.
	 */
	double m_pieMostDetatchDouble = 0.0;

	public static final int INFINITE_WIDTH = -1;
	public static final int MAX_LINES_WRAP = 3;
	public static final int PIE_LABEL_MARGIN_VALUE = 4;
	public static final double PIE_LABEL_MARGIN_EXPLODE_RATIO = 0.7;
	public static final double PIE_LABEL_MARGIN_PIESIZE_RATIO = 0.05;
	public static final double PIE_PACKED_OCCUPANCY = 0.9;
	public static final int PIE_LABEL_ON_TOP = 0;
	public static final int PIE_LABEL_ON_MID = 1;
	public static final int PIE_LABEL_ON_BOT = 2;
	public static final int PIE_FEELER_ON_TOP = 0;
	public static final int PIE_FEELER_ON_MID = 1;
	public static final int PIE_FEELER_ON_BOT = 2;
	public static final int PIE_OPTIMAL = 0;
	public static final int PIE_CLUSTER = 1;
	public static final int PIE_PACKED = 2;
	public static final double SINGLE_PIE_MOST_EXPLODED = 1500.0;
	public static final double MULTI_PIE_MOST_EXPLODED = 2000.0;

	/**
	 * Drill label rectangle and identities, built by calcDrillLabel.
	 */
	Rectangle m_drillLabelRect;
	IdentObj m_drillLabel;
	IdentObj m_drillLabelBox;
	/**
	 * Group label style built by calcPieLabelHeight and reused by drawPieGroupLabel.
	 */
	TextStyleObj m_pieLabelTextStyleObj;

    /**
     * Coordinate converter from the perspective, fetched again each pass in calcCommon.
     */
    VC              m_VC;
    // the right and left edge of a slice have highest y-koordinate value
  
    int  m_leftMostPointOfPie, m_rightMostPointOfPie;
    /**
     * Slice label font height in pixels, including leading.
     */
    int            m_sliceLabelFontHeight;
	/**
	 * The 5-pixel MARGIN in virtual units per axis, refreshed in calcCommon.
	 */
	int m_virtMarginHeight;
	int m_virtMarginWidth;
    // gap between labels of the left/right side
    int  m_sliceLabelGap;

	public static final double SLIGHTLY_SHADED = 0.8;
	public static final double MORE_SHADED = 0.6;
	public static final double MOST_SHADED = 0.4;
	public static final double UNKNOWN_ANGLE = -7.0;
	/**
	 * Misc-ID bases used when drawing faces: tops use 1000, left edges 2000 plus the slice index,
	 * right edges 3000 plus it, crusts 4000 or 7000 plus it (plus 500 on the half of a split slice
	 * that ends at 12 o'clock) and ring walls 5000 plus it.
	 */
	public static final int TYPE_TOP = 1000;
	public static final int TYPE_LEFT = 2000;
	public static final int TYPE_RIGHT = 3000;
	public static final int TYPE_CRUST = 4000;
	public static final int TYPE_RING = 5000;
	public static final int TYPE_BORDER = 6000;
	public static final int TYPE_CRUST_BACK = 7000;
	/**
	 * drawFeelers tags each feeler polyline's identity with misc ID 100.
	 */
	public static final int RADIAL_FEELER = 100;
	public static final int PIVOT_FEELER = 200;
	public static final int PPR_AUTOMATIC = 0;
	public static final int MAX_PIELABELHEIGHT = 2500;
	public static final int LABEL_COMPENSATION = 2;
	public static final int AVG_PIELABEL_SIZE = 4;
	public static final int MARGIN = 5;
	public static final int MAX_PIVOT_LINE = 5;
	public static final int MIN_PIVOT_LINE = 2;
	public static final int MAX_FEELER_TEXT_GAP = 3;
	public static final int MIN_FEELER_TEXT_GAP = 1;
	public static final int ADDITIONAL_SPACE = 26;
	public static final int COLLISION_NONE = 0;
	public static final int COLLISION_BOTH = 1;
	public static final int COLLISION_TOP = 2;
	public static final int COLLISION_BOTTOM = 3;
	public static final int kPENETRATING_FEELER = 0;
	public static final int kKISSING_FEELER = 1;
	public static final double FONT_GAP = 0.33;
	public static final double MIN_RADIUS = 0.25;
	private static final int PIE_BAR_MARGIN = 3;

	/**
	 * Destination bounding square of each pie drawn in this pass, in drawing order; returned as is
	 * by getPieRingBounds.
	 */
	private Vector m_boundingRects;
	/**
	 * m_no_collision and m_circular steer how drawSliceLabel resolves mode 4; calcCommon resets
	 * all three to false each pass.
	 */
	private boolean m_collision = false;
    private boolean          m_no_collision = false;
    private boolean          m_circular     = false;              
    /**
     * Bar thickness in virtual units, removed from the width available to a pie-bar pie.
     */
    protected int  m_nBarThickCoord;
    /**
     * Label lists for the relocation pass, emptied and refilled by classifyTopBottomSlices before
     * each use.
     */
    private ArrayList
    m_topRightSlices = new ArrayList(), // ArrayList of PieSliceObj objects
    m_topLeftSlices = new ArrayList(),
    m_botRightSlices = new ArrayList(),
    m_botLeftSlices = new ArrayList();
	
	/**
	 * One layout pass: reset shared state, lay out the pies, add the drill label, and tell the
	 * perspective whether slice labels were shortened, passing a label identity only when they
	 * were.
	 */
	public void calc ()
	{
		// Reset each pass; in multiple mode the grid from calcMultiplePies is stored only after
		// every pie has been drawn.
		m_numberOfPies = new Dimension(1,1); // default: 1 x 1

		calcCommon(false);
		if(m_bGTMultiple)
		    m_numberOfPies = calcMultiplePies();
		else
		    calcSinglePie();
		
		calcDrillLabel();
		
		if (m_sliceLabelTruncated)
			m_Perspective.setSliceLabelsTruncated(m_sliceLabelTruncated, new IdentObj(295)); 
        else
			m_Perspective.setSliceLabelsTruncated(m_sliceLabelTruncated, null );
        fireInapropriateDataEvent() ; //Bean Event
	}
	
	/**
	 * Resets per-pass state and builds the shared styles. calc passes false so the base class lays
	 * out first; calcReqWidth passes true to measure against the existing base layout without
	 * running it again.
	 */
	private void calcCommon (boolean al)
	{
		if(al == false)
		    super.calc ();
		
		// Must precede drawing, since drawPie divides each proportional pie's total by this
		// maximum.
		calcHighestGroupTotal ();
		boolean bOtherSeries = m_Perspective.getOtherSeries();
		// The flag arrays are reallocated each pass, so flags from earlier data cannot carry over
		// into this one.
		if (bOtherSeries)
		{
			createSeriesPartOfOther (m_nTotalSeries, m_nTotalGroups);
			createSeriesDrawn (m_nTotalSeries, m_nTotalGroups);
		}

		m_bOtherPercentage 	= false;

		// A fresh converter each pass; the MARGIN conversions and label gap below depend on it.
		m_VC = m_Perspective.getVC();
		m_vectStrLabels = null;

		// Truncation state and full texts are cleared so getSliceLabels and the label layout start
		// from nothing.
		m_sliceLabelTruncated = false; 
		m_fullSliceLabels = null;

		// reset pie label height; recalculated below when the pie label is displayed
		m_nPieLabelHeight = 0;

		m_collision = false;
		m_no_collision = false;
		m_circular = false;

		// resetting to false for calc()
		m_DetachPresent = false;
		m_sliceLabelFM = null;

		// A 5-pixel margin converted per axis, since virtual units need not scale alike
		// horizontally and vertically.
		m_virtMarginHeight = m_VC.destToVirtHeight(MARGIN);
		m_virtMarginWidth = m_VC.destToVirtWidth(MARGIN);

		// Only a displayed group label reserves a strip; otherwise m_nPieLabelHeight keeps the 0
		// set above.
		if (m_Perspective.getDisplay (296))
			m_nPieLabelHeight = calcPieLabelHeight ();
		
		// The feeler style must exist before the label gap below, which measures through
		// getSliceLabelFontMetrics; since m_sliceLabelFM was cleared above, the metrics come from
		// this new style. The gap is a third of the label font height: a 12-pixel font gives the
		// virtual equivalent of about 4 pixels.
		createFeelerTextStyle ();
		// cache reference resolution gap value for easier use while drawing
		// in horizontal mode
		m_sliceLabelGap = (int)(
			(
				m_VC.destToVirtHeight(
					TextStyleObj.getFontHeight(
						getSliceLabelFontMetrics(), 
						m_Perspective.getFontMetricsResolver()
					)
				)
			) * FONT_GAP
		);
		
		// drawPie appends one square per pie that has positive data.
		m_boundingRects = new Vector();
	}

	public void calcDataScrollers()
	{
		// no-op to prevent graph scrollers from showing up
	}

	/* calcHighestGroupTotal: for the ring */
	private void calcHighestGroupTotal()
	{
		// Only proportional types need the maximum; for other types it stays 0.0, which makes
		// drawPie skip its scaling branch.
		GroupsEnumerator gEnum = new GroupsEnumerator (m_Perspective, m_Access, true);
		int g;
		
		m_fHighestGroupTotal = 0.0;
		if(m_bGTProportional)
		{
			while (gEnum.hasMoreElements())
			{
				g = gEnum.nextGroup();
	
				PfjAssert.pfjAssert (g >= 0 && g < m_nTotalGroups);
	
				double fThisTotal = getGroupTotal (g);
				if (fThisTotal > m_fHighestGroupTotal)
					m_fHighestGroupTotal = fThisTotal;
			}
		}
	}

	/**
	 * Lays out one pie per group in a grid and draws each one, returning columns by rows. Every
	 * pie shares the radius sized for the first group in one cell; proportional types then scale
	 * each pie inside drawPie.
	 */
	private Dimension calcMultiplePies ()
	{
		int 	nNumRowsY, nNumColsX, nCurrentGroup;
		double 	fSumTotal = 0.0;

		Rectangle rectSubPie;

		// determine number of pies per row
		nNumColsX = m_nPiesPerRow;
		 // Column choice when m_nPiesPerRow is 0: start from the square root of the group count,
		 // drop a column for tall narrow frames, and add one for wide frames only if that saves a
		 // row. Example: 7 groups in a frame 2.5 times as wide as high start at 2 columns (4
		 // rows); 3 columns give 3 rows and 4 give 2, so both additions stick, giving 4 x 2 with 3
		 // pies in the last row.
		 if (nNumColsX == 0)
		 {
			// rectSubPie is packed to be most like a square
			nNumColsX = (int) Math.sqrt ((double) m_nGroups);

			// The frame's sides are compared in pixels, because equal virtual lengths need not
			// look equal on screen.
			int destPieFrameHeight = m_VC.virtToDestHeight (m_rOPI_PieFrame.height);
			int destPieFrameWidth  = m_VC.virtToDestWidth  (m_rOPI_PieFrame.width);
			
			// fewer columns for narrow frames
			if ( destPieFrameWidth < (int)(destPieFrameHeight * 0.2) && nNumColsX > 1)
            	nNumColsX--;
            
			if ( destPieFrameWidth < (int)(destPieFrameHeight * 0.4) && nNumColsX > 1)
            	nNumColsX--;

			// one more column for wide frames, kept only if it saves a row
			if ( destPieFrameWidth > (int)(destPieFrameHeight * 1.3))
			{
				int numRowsBefore = ( (m_nGroups-1) / (nNumColsX     )) + 1;
				      nNumColsX++;
				int numRowsAfter  = ((m_nGroups-1) / (nNumColsX     )) + 1;
				if(  numRowsBefore == numRowsAfter )
					nNumColsX--;
			}

			if ( destPieFrameWidth > (int)(destPieFrameHeight * 2.3))
			{
				int numRowsBefore = ( (m_nGroups-1) / (nNumColsX     )) + 1;
				      nNumColsX++;
				int numRowsAfter  = ((m_nGroups-1) / (nNumColsX     )) + 1;
				if(  numRowsBefore == numRowsAfter )
					nNumColsX--;
			}			

			if (nNumColsX < 1)
				nNumColsX = 1;

		} // if m_nPiesPerRow == 0

		int nNumPiesLeftOver;

		// More columns than groups is logged and reduced to a single row holding every group.
		if (nNumColsX > m_nGroups)
		{
			m_Perspective.getErrorHandler().
				log (
					"Attempted using PiesPerRow greater than number of groups.",
					getClass().getName(),
					"calcMultiplePies()"
				);

			nNumRowsY = 1; 
			nNumColsX = m_nGroups; 
			nNumPiesLeftOver = 0;
		}
		else
		{
			// Ceiling division for rows; the leftover is the pie count of a partial last row, and
			// 0 when the last row is full. Example: 7 groups in 3 columns give 3 rows and 1
			// leftover.
			nNumRowsY = ( (m_nGroups-1) / nNumColsX) + 1;
			nNumPiesLeftOver = m_nGroups % nNumColsX;
		}

		// The cell is the frame divided evenly; its size feeds calcSinglePieRadius, which sizes
		// the shared radius from the first group.
		m_numCols = nNumColsX;
		m_numRows = nNumRowsY;

		// create rectSubPie and calculate pie size with origins at arbitrary point 0x0
		rectSubPie = new Rectangle (
			m_rOPI_PieFrame.x,
			m_rOPI_PieFrame.y,
			m_rOPI_PieFrame.width / nNumColsX,
			m_rOPI_PieFrame.height / nNumRowsY);

		// calculate the radii of the pies now (radii are identical for all pies)
		m_nRadius = calcSinglePieRadius (rectSubPie, false);

		// limit the radius to the sub pie frame
		if  ( !m_bSliceLabelVisibility  ||  m_nPieFeelerTextDisplay == 3 )
		{
			// Without side labels, or with labels inside the slices, the radius is also capped at
			// 90% of the cell in pixels across and down, with the group label strip removed from
			// the height. Example: a 200 x 150 pixel cell allows a 135-pixel diameter, so the
			// radius becomes 67.
			int rectSubPieDestHt = m_VC.virtToDestHeight (rectSubPie.height - m_nPieLabelHeight);
			int rectSubPieDestWd = m_VC.virtToDestWidth  (rectSubPie.width);

			Rectangle destRect = m_VC.getDestCoords();

			double	fYSquashRatio = (double)Math.abs(destRect.width)/ destRect.height;
			double 	fXSquashRatio = 1.0;

			if(fYSquashRatio > 1.0)
			{
				fXSquashRatio = 1.0/fYSquashRatio;
				fYSquashRatio = 1.0;
			}

			int radiusDest =  (int) m_VC.virtToDestWidth ( m_nRadius * fXSquashRatio);

			if (radiusDest * 2 > (int)(rectSubPieDestWd * 0.9))
			{
				radiusDest = (int) (rectSubPieDestWd * 0.9 / 2.0);
			}
			if (radiusDest * 2 > (int)(rectSubPieDestHt * 0.9))
			{
				radiusDest = (int) (rectSubPieDestHt * 0.9 / 2.0);
			}
			m_nRadius = calcVirtRadius (radiusDest, destRect);					
			
		}

		// Unscaled radius kept for proportional scaling in drawPie.
		m_nSaveRadius = m_nRadius;

		// draw pies starting in lower left, left to right then top to bottom
		int nTopX = m_rOPI_PieFrame.x;
		// The first row sits at the highest virtual y, and each further row is one cell height
		// lower.
		int nTopY = m_rOPI_PieFrame.y + m_rOPI_PieFrame.height - rectSubPie.height;

		// Feeler sizes are recomputed for a whole cell, replacing the values calcSinglePieRadius
		// left behind.
		calcPivotLineAndGap (rectSubPie.width, rectSubPie.height);
		
		boolean isBIDI = m_Perspective.isBIDILocale();
		int nCenterLeftOverPieXOffset;
		// In a right-to-left locale each row is filled from its last group down, so groups run
		// right to left, and the partial last row is narrowed and centred. The centring offset is
		// half the frame width minus half the leftover pies' width: a 900-wide frame with 300-wide
		// cells and one leftover shifts that pie by 300, into the middle column.
		if (isBIDI)
		{
			nCurrentGroup = nNumColsX - 1;
			for (int nRowY = 0; nRowY < nNumRowsY; nRowY++)
			{
				nCurrentGroup = ((nRowY+1) * nNumColsX) - 1;
				if (m_nGroups <= nCurrentGroup)
				{
					nNumColsX -= ((nCurrentGroup - m_nGroups) + 1);
					nCurrentGroup = m_nGroups - 1;
					nCenterLeftOverPieXOffset = (m_rOPI_PieFrame.width / 2 /* center pie view */) -
												(nNumPiesLeftOver * rectSubPie.width / 2); 
				}
				else
					nCenterLeftOverPieXOffset = 0;
				
				for (int nColX = 0; nColX < nNumColsX; nColX++)
				{
					if (nCurrentGroup < m_nGroups)
					{
						rectSubPie.x = nTopX + (nColX*rectSubPie.width) + nCenterLeftOverPieXOffset;
						rectSubPie.y = nTopY - (nRowY*rectSubPie.height);
						m_rPieFrame = rectSubPie;
						double total = drawPie (nCurrentGroup--);
						fSumTotal += total;
					}
					else
						nCurrentGroup--;
				}
			}
		}
		else
		{
			nCurrentGroup = 0;
			for (int nRowY = 0; nRowY < nNumRowsY; nRowY++)
			{
				// A row that cannot be filled gets the same centring offset; when the leftover is
				// 0 this test never holds.
				if (m_nGroups < nCurrentGroup + nNumColsX)
					nCenterLeftOverPieXOffset = (m_rOPI_PieFrame.width / 2 /* center pie view */) -
												(nNumPiesLeftOver * rectSubPie.width / 2); 
				else
					nCenterLeftOverPieXOffset = 0;
				
				for (int nColX = 0; nColX < nNumColsX; nColX++)
				{
					if (nCurrentGroup < m_nGroups)
					{
						rectSubPie.x = nTopX + (nColX*rectSubPie.width) + nCenterLeftOverPieXOffset;
						rectSubPie.y = nTopY - (nRowY*rectSubPie.height);
						// drawPie reads the cell through m_rPieFrame, so the cell must be moved
						// before each call.
						m_rPieFrame = rectSubPie;
						double total = drawPie (nCurrentGroup++);
						fSumTotal += total;
					}
				}
			}
		}

		// Columns by rows, for example 4 x 2; calc stores it in m_numberOfPies.
		return new Dimension (nNumColsX, nNumRowsY);
	}

    /* calcSinglePie: calculate one pie */
	protected void calcSinglePie()
	{
		// m_rPieFrame is now the very frame object read in copyParams, not a copy, so changes to
		// one are changes to the other.
		m_rPieFrame = m_rOPI_PieFrame;
		m_nLabelHeight = Math.min (2000, (m_rOPI_PieFrame.height / 4) );

		// calculate radius at origin 0x0
		m_nRadius = calcSinglePieRadius (m_rPieFrame, false); 

		// A radius of -1 means the frame is under 200 virtual units in some direction or there is
		// no positive data; in the latter case calcSinglePieRadius has already drawn the message,
		// so nothing more is drawn.
		if (m_nRadius <= 0)
			return;

		m_nSaveRadius = m_nRadius;

		// draw the pie at location 0x0
		drawPie (0);				
	}

	/**
	 * Returns the live vector, which calcCommon replaces at the start of every pass.
	 */
	protected Vector getPieRingBounds() 
	{
		return m_boundingRects;
	}

	/**
	 * Draws the message for a pie without positive data into the pie frame.
	 * @param pieFrame  pieFrame rectangle
	 */
	private void drawNoPositiveData( Rectangle pieFrame) 
	{
		// Draws the localized "no positive data" message into the given frame, using the font
		// settings of the no-data text object.
		IdentObj id = m_Perspective.getNoDataErrorText();
		
		TextStyleObj textStyleObj = new TextStyleObj(m_Perspective.getFontCache(),
				m_Perspective.getFontName(id),		   
				m_Perspective.getFontStyle(id),
				true,									//drawText
				m_Perspective.getFontSize(id),
				m_Perspective.getFontSizeVC(id),
				m_Perspective.getTextRotation(id),
				0,
				0,
				m_Perspective.getAutofit(id),
				false,
				true,
				m_Perspective.getLocale());
	      textStyleObj.setHorizAlign(0);
	      	      
	      BlackBoxObj bbText = new BlackBoxObj(m_Perspective, id);	
		  
		  String message = m_Perspective.getIntlString("af_dvt_graph.LABEL_NO_POSITIVE_DATA", m_Perspective.getResourceBundle());
		  new DetLabel(m_Detectiv,			// Detectiv
						id,					// Object3D
						message,			// message
						pieFrame,			// rect
						textStyleObj,		// style
						bbText);			// drawText
	}

    /* calcReqWidth: */
	public int calcReqWidth (Rectangle pieFrame)
	{
		// Refreshes pie state on top of the existing base layout, then asks for the pixel width
		// that the pie and its labels need instead of a radius. The result is -1 when the frame is
		// under 200 virtual units in a direction, when a single pie has no positive data (the
		// message is drawn as a side effect), or when labels cannot fit in the columnar modes.
		calcCommon(true);

		return calcSinglePieRadius (pieFrame, true);
	}

  /**
   * Calculates the radius of a single pie in the given frame.
   *
   * @param pieFrame The frame available for the pie.
   * @param withLabels Set true to get the total width needed for the pie and its labels
   *                   instead of the radius.
   * @return the pie radius in virtual coordinates, the needed width, or -1.
   */
  private int calcSinglePieRadius(Rectangle pieFrame, boolean withLabels)
  {
	  // Works in mixed units: availWidth and availHeight stay virtual, while radii and label
	  // widths are compared in destination pixels and turned back into virtual units by
	  // calcVirtRadius.
	  int radiusDest = 0;
	  int availWidth = pieFrame.width;
	  int availHeight = pieFrame.height;

	  // Reset so getSliceLabels can raise them for this frame.
	  m_maxLabelWidthDest = 0;
	  m_bLabelsAtTopOrBottom = false;

      // Only the first group is measured; in multiple mode every pie reuses the radius found here.
      GroupsEnumerator gEnum = getResetGroupsEnumerator();
      int group = 0;
      int g = gEnum.getAbsoluteGroup(group);

    /* If we're displaying data in a bar-like manner, then we need to remove
     * the bar from the available frame.
     */

    if (m_gt.isPieBarType() && isPieBarSliceOK())
    {
      // Account for the bar.
      availWidth -= m_nBarThickCoord  + m_Perspective.getVC().destToVirtWidth(m_Perspective.updateMargin(3, false));
      // Pie-bar frames lose the bar and its margin, then keep 90% of the rest: 10000 - (1000 +
      // 300) = 8700 becomes 7830.
      availWidth *= 0.9;
    }

    // The group label strip comes off the height; below 200 virtual units in either direction the
    // method gives up with -1.
    availHeight -= m_nPieLabelHeight;

	
    // If not enough room, then there is no radius
	if (availHeight < 200 || availWidth < 200)
	  return -1;
	
		
	// Calculate feeler line length and feeler text spacing.
	calcPivotLineAndGap(availWidth, availHeight);
	
	// Get destination coordinates so we compute the max radius for which we will
	// still have text to the left and right of the pie.
	Rectangle rect = m_VC.getDestCoords();

	// Becomes the largest explode distance of a positive slice in group g, as detach percent / 100
	// times 1500: 20% gives 300. Only small data sets honour detach, so larger sets keep 0.
	int maxDetach = 0;
	
	
	// First enumerator to see if there is a slice to pull out
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
	while (sEnum.hasMoreElements())
	{
      int s = sEnum.nextSeries();
	  PfjAssert.pfjAssert(s >= 0 && s < m_nTotalSeries);
	  double fValue;
	  if (m_gt.isPieBarType())
        fValue = getSeriesTotal(s);
      else
        fValue = getDataValue(s, g).m_fValue;
      if (fValue > 0 && m_bSmallDataSet) 
	  {
		double fDetach = m_Perspective.getPieSliceDetach(s, g)/100.0;
		int nDetach = 0;
		
		nDetach = (int) (fDetach * 1500.0);
		if (nDetach > maxDetach)
			maxDetach = nDetach;
	  }
	}

	int nTipX = 0;
	int nTipY = 0;

	// Explode room per axis, in virtual units. The x angle is 9 o'clock, so nTipX = -(x squash *
	// maxDetach / columns), and the y angle is 12 o'clock, so nTipY = y squash * maxDetach / rows;
	// both are doubled and removed from the available size below. Example: maxDetach 300, x squash
	// 0.75 and one column take 450 off the width.
	if (maxDetach > 0)
	{

	  double fXSquashRatio = 1.0;
      // An aspect ratio above 1 (wider than tall) moves the squash to x: an 800 x 600 pixel
      // destination gives x 0.75 and y 1.0.
      double fYSquashRatio = (double) Math.abs(rect.width) / (double) rect.height;

      if (fYSquashRatio > 1)
      { 
        fXSquashRatio = 1/fYSquashRatio;
        fYSquashRatio = 1;
      }

      // Account for 2-D tilt
      fYSquashRatio -= fYSquashRatio*m_fPieTilt; 
      
      // Pretend pie's "normal" angle is straight up (-PI/2)
      double f12OClock = -Math.PI/2; 

      double fAngle = f12OClock + 3 * Math.PI/2;
	  nTipX = (int)(Math.cos(fAngle)*fXSquashRatio*maxDetach/m_numCols);

      fAngle = f12OClock + 0;
      nTipY = -(int)(Math.sin(fAngle)*fYSquashRatio*maxDetach/m_numRows);

	}
	
	// Pie-bar pies show series totals, so both the pie total and the proportional maximum are the
	// sum of all positive data.
	if (m_gt.isPieBarType())
	{
	  m_fHighestGroupTotal = getSumTotal();
      m_fPieTotal = getSumTotal();
	}
	else
      m_fPieTotal = getGroupTotal(g);
	
	// A single pie with no positive data shows the message and stops here; in multiple mode each
	// pie reports this itself inside drawPie.
	if (!m_bGTMultiple && m_fPieTotal <=0)
	{
	  drawNoPositiveData(pieFrame);
	  return -1; // no radius
	}

	
	// Now get longest string length for first group.
	
	FontMetrics fm = getSliceLabelFontMetrics();
	// getSliceLabels then fills the left and right label lists, m_vectStrLabels, m_stringWidths
	// and m_maxLabelWidthDest for group g.
	m_sliceLabelFontHeight = m_textStyleFeelers.getFontHeight(fm, m_Perspective.getFontMetricsResolver());
	getSliceLabels(g, fm);
	
	// Available size in pixels after removing the explode room on both sides.
	int availWidthDest = m_VC.virtToDestWidth(availWidth - Math.abs(nTipX)*2);
	int availHeightDest = m_VC.virtToDestHeight(availHeight - Math.abs(nTipY)*2);

	// Label-aware sizing applies only when slice labels are visible and not placed inside the
	// slices.
	if (m_bSliceLabelVisibility && m_nPieFeelerTextDisplay != 3)
	{
	  // Size the pie so that the slice labels fit to its left and right.

	  boolean bAnimationSupported = m_Perspective.m_bAnimationSupported  &&  !m_bGTMultiple;

	  // The height bound leaves a full font height (labels reaching 12 or 6 o'clock, or animation)
	  // or half of one, then divides by 1.125 or 1.0625. Example: height 8000 with a 400-unit font
	  // and top labels gives (4000 - 400) / 1.125 = 3200.
	  int radiusByHt = availHeight / 2;
	  
	  // Leave vertical room for the labels
   	  
	  if (m_bLabelsAtTopOrBottom || bAnimationSupported)
	  {
	    radiusByHt -= m_VC.destToVirtHeight(m_sliceLabelFontHeight);
	  }
	  else
	  {
		radiusByHt -= m_VC.destToVirtHeight(m_sliceLabelFontHeight/2);
	  }
	  
	  if (m_bLabelsAtTopOrBottom || bAnimationSupported)
	  {
		radiusByHt /= 1.125;
	  }
	  else
	  {
		radiusByHt /= 1.0625;
	  }

	  // 	Convert to dest coordinates.

	  int radiusByHtDest = m_VC.virtToDestHeight(radiusByHt);

	  // A quarter of the available width is the lower bound for the radius in label-aware sizing.
	  int minRadiusByWdDest = (int) m_VC.virtToDestWidth(0.25 * availWidth);  // a quarter of the available width

	  // Radius by height is less than 0.25 * width: use it.
	  // Otherwise set minimum to be 0.25 * width.
	  
	  int minRadiusDest = 0;

	  // When the height allows less than that, the height bound is used as is. The width form is
	  // both label widths plus the diameter plus 26 pixels: 80-pixel labels around a 100-pixel
	  // radius need 80 * 2 + 200 + 26 = 386.
	  if (radiusByHtDest < minRadiusByWdDest)
	  {
		int minRadius = calcVirtRadius(radiusByHtDest, rect);
		if (withLabels)
		  return m_maxLabelWidthDest * 2 + radiusByHtDest * 2 + 26;
		else
          return minRadius;
	  }
	  else 
	  {
	    // Otherwise the radius lies between a quarter of the width and the smaller of the height
	    // bound and half the width.
	    int minRadius = calcVirtRadius(minRadiusByWdDest, rect);
		minRadiusDest = minRadiusByWdDest;
		
	    // Set maximum radius to 1/2 of the width
		
		int maxRadiusByWd = availWidth / 2;
		int maxRadiusByWdDest = m_VC.virtToDestWidth(maxRadiusByWd);
		int maxRadiusDest;
		int maxRadius;

		// If the height is less than the max. by width, use height
		
	    if (radiusByHtDest < maxRadiusByWdDest)
		{ 
		  maxRadius = calcVirtRadius(radiusByHtDest, rect); 
		  maxRadiusDest = radiusByHtDest;
	    }
		else
		{
		  maxRadius = calcVirtRadius(maxRadiusByWdDest, rect);
		  maxRadiusDest = maxRadiusByWdDest;
		}

        // if we have animation support just split the difference as 
        // the labelling will not grow and shrink
	    if (bAnimationSupported)
	    {
	    	// With animation the midpoint of that range serves as both bounds.
	    	maxRadiusDest = (minRadiusDest + maxRadiusDest) / 2;
	    	minRadiusDest = maxRadiusDest;
			maxRadius = calcVirtRadius(maxRadiusDest, rect);
			minRadius = calcVirtRadius(minRadiusDest, rect);
		}

        // room for slice labels to left and right
		int maxSliceLabelWidthDest = (availWidthDest - minRadiusDest * 2) / 2;
		int minSliceLabelWidthDest = (availWidthDest - maxRadiusDest * 2) / 2;

        // subtract feeler/text gap in destination coordinates
		maxSliceLabelWidthDest -= m_feelerTextGapDest;
		minSliceLabelWidthDest -= m_feelerTextGapDest;

		// subtract feeler length
		if ((m_nPieFeelerTextDisplay == 1 ||
			m_nPieFeelerTextDisplay == 4) && m_bSliceLabelVisibility)
		{
	      maxSliceLabelWidthDest -= m_pivotLineDest;
		  minSliceLabelWidthDest -= m_pivotLineDest;
		}

		// subtract padding
		maxSliceLabelWidthDest -= 5;
		minSliceLabelWidthDest -= 5;
		
		// The widest label fits beside the largest pie, so the largest radius is used.
		if (m_maxLabelWidthDest < minSliceLabelWidthDest) // longest string fits beside the max radius
		{
		  if (withLabels)
		    return m_maxLabelWidthDest * 2 + maxRadiusDest * 2 + 26;
		  else
		    return calcVirtRadius(maxRadiusDest, rect);
		}
		else
		{
		  // Mode 2 trades radius for label room pixel for pixel: a 150 minimum, 137 of room and a
		  // 100-pixel label give 150 + 37 = 187, capped at the maximum; with no room to spare the
		  // minimum is used.
		  if (m_nPieFeelerTextDisplay == 2 && m_bSliceLabelVisibility) 
		  {
			if (m_maxLabelWidthDest < maxSliceLabelWidthDest)
			{
			  int newRadius = minRadiusDest + (maxSliceLabelWidthDest - m_maxLabelWidthDest);
			  if (newRadius > maxRadiusDest)
			    newRadius = maxRadiusDest;
			  if (withLabels) 
		        return m_maxLabelWidthDest * 2 + newRadius * 2 + 26;
			  else
				return calcVirtRadius(newRadius, rect); // return rect radius
			}
			else
			{
			  if (withLabels)
			    return m_maxLabelWidthDest * 2 + minRadiusDest * 2 + 26;
			  else
			    return calcVirtRadius(minRadiusDest, rect); // return rect radius
			}
		  }
		  
		  // In the other modes the width form returns -1 once the widest label does not fit beside
		  // the largest pie.
		  if (withLabels)
			return -1;
          
		  // Number of text lines that fit in the available height
		  double maxNumLines = (double) availHeightDest / m_sliceLabelFontHeight;
		  int numLabelsOnLeft = m_leftSliceLabels.size();
		  int numLabelsOnRight = m_rightSliceLabels.size();

		  // # labels on left/right * 2 lines/label + (num labels + 1) * 0.33 (pie label padding)
		  double minNumWrapLinesReqOnLeft = (double) (numLabelsOnLeft * 2 + (numLabelsOnLeft + 1) * 0.33);
		  double minNumWrapLinesReqOnRight = (double) (numLabelsOnRight * 2 + (numLabelsOnRight + 1) * 0.33);
		  
		  // Labels that cannot wrap within the height fall back to the same trade as mode 2.
		  if (minNumWrapLinesReqOnLeft > maxNumLines || minNumWrapLinesReqOnRight > maxNumLines)
		  {
			// Labels cannot be wrapped into the available height
			  
			if (m_maxLabelWidthDest < maxSliceLabelWidthDest)
			{
			  int newRadius = minRadiusDest + (maxSliceLabelWidthDest - m_maxLabelWidthDest);
			  if (newRadius > maxRadiusDest)
			    newRadius = maxRadiusDest;
			  return calcVirtRadius(newRadius, rect);
			}
			else
			  return calcVirtRadius(minRadiusDest, rect);  // return min. radius
		  }
		  else
		  {
	        // determine what the maximum width of a word is, just to be sure
	        // that any word in fact does fit.        
		    Dimension dimLen = getLongestStringWidth(fm);
			// The width field of dimLen carries the widest single word and the height field the
			// widest whole label.
			int widthOfLongestWord = dimLen.width;
	        int widthOfLongestString = dimLen.height;
		    
	        // cap the longest word at a sixth of the available width
            if (widthOfLongestWord != widthOfLongestString)
            	if (availWidthDest / widthOfLongestWord > 6)
            	{
			      // Runs only when the widest word is narrower than a sixth of the available width
			      // (by integer division), and then raises it to exactly that sixth: 600 pixels
			      // and a 60-pixel word give 600 / 60 = 10 > 6, so the word counts as 100 pixels.
			      widthOfLongestWord = availWidthDest / 6;
            	}

		    // If enough lines but still have extra width, then truncate radius to
			// the point where the wrapped labels still fit.
		    int numLinesPerLabelOnLeft = (int)(Math.floor(maxNumLines - (numLabelsOnLeft + 1) * 0.33)/numLabelsOnLeft);
		    int numLinesPerLabelOnRight = (int)(Math.floor(maxNumLines - (numLabelsOnRight + 1) * 0.33)/numLabelsOnRight);
			int numLinesPerLabel;
			
			if (numLinesPerLabelOnLeft < numLinesPerLabelOnRight)
			  numLinesPerLabel = numLinesPerLabelOnLeft;
			else
			  numLinesPerLabel = numLinesPerLabelOnRight;

			// If the widest label split over those lines is still narrower than the widest word,
			// and that word fits, the radius gives up room so the word fits: minimum + (label room
			// - word width), capped at the maximum.
			if ((m_maxLabelWidthDest / numLinesPerLabel) < widthOfLongestWord &&
			    widthOfLongestWord < maxSliceLabelWidthDest)
			{
			  int newRadius = minRadiusDest + (maxSliceLabelWidthDest - widthOfLongestWord);
			  if (newRadius > maxRadiusDest)
			    newRadius = maxRadiusDest;
			  return calcVirtRadius(newRadius, rect);
			}
			else
			  return calcVirtRadius(minRadiusDest, rect); // returns min. radius
		  }
		}
	  }
	}

	// slice text not displaying
	if (availWidthDest < availHeightDest)
	  radiusDest = availWidthDest/2 - 5;
	else
	  radiusDest = availHeightDest/2 - 5;


	// Without side labels the radius is half the smaller pixel side minus 5: 600 x 400 gives 195,
	// and the width form gives (195 + 5) * 2 = 400.
	if (withLabels)
      return (radiusDest + 5) * 2;
    else
	  return calcVirtRadius(radiusDest, rect);
  }
 
  /**
   * Both widths are in pixels; words are split on spaces only.
   */
  private Dimension getLongestStringWidth(FontMetrics fm)
  {
      int maxWdLen = 0;
      int maxStrLen = 0;
	  for (int i=0; i<m_vectStrLabels.size(); i++)
	  {
		String label = (String) m_vectStrLabels.elementAt(i);
		int strLen = m_Perspective.getFontMetricsResolver().stringWidth(label, fm);
		
		// keep the widest whole label
		if (strLen > maxStrLen)
		  maxStrLen = strLen;
		if (label != null)
		{
          StringTokenizer tokens = new StringTokenizer(label, " ");
          while (tokens.hasMoreTokens())
          {
            String word = tokens.nextToken();
            int wdLen = m_Perspective.getFontMetricsResolver().stringWidth(word, fm);
            if (wdLen > maxWdLen)
              maxWdLen = wdLen;
          }
		}
	  }
	  return new Dimension(maxWdLen, maxStrLen);
  }

  /**
   * Converts a pixel radius to virtual units along the shorter destination side, so the pie fits
   * that side.
   */
  private int calcVirtRadius(int radiusDest, Rectangle rect)
  {
	if (rect.width < rect.height)
	  return m_VC.destToVirtWidth(radiusDest); 
	else
	  return m_VC.destToVirtHeight(radiusDest);
  }
  
  /**
   * Lazy cache, cleared by calcCommon; the metrics come from the graphics context for the feeler
   * style's font.
   */
  private FontMetrics getSliceLabelFontMetrics()
  {
	if (m_sliceLabelFM == null)
	{
	  Graphics graphics = m_Perspective.getGraphicsContext();
	  Font font = m_textStyleFeelers.getFont(m_VC);
      m_sliceLabelFM = graphics.getFontMetrics (font);

	  return m_sliceLabelFM;
	}
	else
	  return m_sliceLabelFM;
  }

  /**
   * Pivot line and feeler gap scale with the smaller of half the width and the full height, in
   * pixels. Example: 800 x 500 gives 400, a pivot of 16 and a gap of 8, clamped to 5 and 3; 100 x
   * 40 gives 40, a pivot of 1 raised to 2 and a gap of 0 raised to 1. Both virtual values are
   * converted as widths.
   */
  private void calcPivotLineAndGap(int width, int height)
  {
	int availWidthDest = m_VC.virtToDestWidth(width);
	int availHeightDest = m_VC.virtToDestHeight(height);
	
    // take smallest destination evaluation in order to be safe.

	int minDiameter = availWidthDest/2;

	if (availHeightDest < minDiameter)
	  minDiameter = availHeightDest;

	// pivot line: between 2 and 5 pixels
	m_pivotLineDest = (int) (0.04 * minDiameter);

	if (m_pivotLineDest > 5)
	  m_pivotLineDest = 5;
	else if (m_pivotLineDest < 2)
	  m_pivotLineDest = 2;

	m_pivotLineVirt = m_VC.destToVirtWidth(m_pivotLineDest);
	
	// feeler text gap: between 1 and 3 pixels
	m_feelerTextGapDest = (int) (0.02 * minDiameter);
	
	if (m_feelerTextGapDest > 3)
	  m_feelerTextGapDest = 3;
	else if (m_feelerTextGapDest < 1)
	  m_feelerTextGapDest = 1;

	m_feelerTextGapVirt = m_VC.destToVirtWidth(m_feelerTextGapDest);
  }
  
  /**
   * Builds the label text, pixel widths and left and right label lists for group g by walking the
   * series as createSliceObjects does, so entry i of m_vectStrLabels belongs to slice index i.
   * Angles are fractions of a turn, clockwise from 12 o'clock, starting at the pie rotation.
   */
  private void getSliceLabels(int g, FontMetrics fm)
  {
	double fOtherPct = 0;
	double firstAngle = -1;
	int leftInsertPos = 0;
	int rightInsertPos = 0;
	int nSeriesCount = 0;
    boolean bOtherSeries = m_Perspective.getOtherSeries();
	boolean sliceDeleted = false;

	m_leftSliceLabels = new Vector();
	m_rightSliceLabels= new Vector();
	m_vectStrLabels = new Vector();
	// Starts at 40 entries and doubles whenever a slice index reaches the end.
	m_stringWidths = new int[40]; // initial size; grows as needed

	m_sliceLabelFontHeight = m_textStyleFeelers.getFontHeight(fm, m_Perspective.getFontMetricsResolver());
	
	// Other threshold as a fraction: a setting of 5 gives 0.05.
	double fOtherPercentage = m_Perspective.getOtherPercentage()/100.0;
	double fCurrAngle = getPieRotation();
	
	m_maxLabelWidthDest = 0;
	
	SeriesEnumerator sEnum = getResetSeriesEnumerator();
    // Right-to-left locales enumerate the series the other way round, as createSliceObjects does,
    // keeping the indexes aligned.
    if(m_Perspective.isBIDILocale())
      sEnum = getResetSeriesEnumerator(false);

	while (sEnum.hasMoreElements())
	{
      int s = sEnum.nextSeries();
	  PfjAssert.pfjAssert(s >= 0 && s < m_nTotalSeries);
	  double fValue;
	  if (m_gt.isPieBarType())
        fValue = getSeriesTotal(s);
      else
        fValue = getDataValue(s, g).m_fValue;
      // Only positive values, or zeros while zero labels are shown, get a slice; negative and
      // missing values are skipped.
      if (fValue > 0  || ((fValue == 0) && m_bShowingZeroLabels))
      {
	  // Get fraction of the pie taken by this slice
	  double fSlicePct = (double) fValue/m_fPieTotal;
		  
	  // Below the threshold the fraction is only accumulated; the "Other" label is added after the
	  // loop, at the last index.
	  if (bOtherSeries && fSlicePct < fOtherPercentage)
	  {
		fOtherPct += fSlicePct;
		continue;
	  }

	  double fSliceEnd = fCurrAngle + fSlicePct;
 			  
	  // Start angles exactly at 1/8, 3/8, 5/8 or 7/8 of a turn are nudged by 1e-12, the same nudge
	  // createSliceObj applies, so mid angles and sides agree with the slice objects.
	  if (fCurrAngle == 0.125) 
		fCurrAngle += 1e-12;
	  if (fCurrAngle == 0.375) 
		fCurrAngle -= 1e-12;
	  if (fCurrAngle == 0.625) 
		fCurrAngle -= 1e-12;
	  if (fCurrAngle == 0.875) 
		fCurrAngle -= 1e-12;
	  
	  // Mid angle = start within the turn plus half the extent, wrapped into [0, 1). Example:
	  // rotation 0 and fractions 0.3 and 0.7 put the second slice's mid angle at 0.3 + 0.35 =
	  // 0.65, on the left.
	  double fDist = fSliceEnd - fCurrAngle;
	  double fAngleStart = fCurrAngle - Math.floor(fCurrAngle);
	  double fAngleAvg = (fAngleStart + fDist/2);
	  
	  // Adjust if angle is greater than a full circle.
	  fAngleAvg -= Math.floor(fAngleAvg);

	  // Zero values show the localized zero text when the datum is valid and the null text
	  // otherwise.
	  String slabel = getLabel(s, g, fValue, fSlicePct);
	  
	  if (fValue==0 && m_bShowingZeroLabels)
	  {
		if (getDataValue(s, g).m_bOK)
		  slabel = m_Perspective.getIntlString("af_dvt_graph.ZERO_TEXT", null);
		else
		  slabel = m_Perspective.getIntlString("af_dvt_graph.NULL_TEXT", null);
	  }

	  m_vectStrLabels.addElement(slabel);

      int labelWidth = m_Perspective.getFontMetricsResolver().stringWidth(slabel, fm); 
	  
      if (labelWidth > m_maxLabelWidthDest)
	    m_maxLabelWidthDest = labelWidth;

	  if (slabel.length() > m_maxStrLength)
	    m_maxStrLength = slabel.length();

	  // Example: the 41st label grows the array from 40 to 80 entries, keeping earlier widths.
	  if (m_stringWidths.length <= nSeriesCount)
      {
		// copy array to one twice the size
    	int[] newArray = new int[m_stringWidths.length * 2];
    	System.arraycopy(m_stringWidths, 0, newArray, 0, m_stringWidths.length);
    	m_stringWidths = newArray;
      }

	  m_stringWidths[nSeriesCount] = labelWidth;

      // Labels within 0.08 of a turn of 12 or 6 o'clock sit above or below the pie.
      if (fAngleAvg < 0.08 ||
		 fAngleAvg > 0.92 ||
		 (fAngleAvg > 0.42 &&
		  fAngleAvg < 0.58))
	  {
		// label will either reach top or bottom of pie.
		m_bLabelsAtTopOrBottom = true;
	  }
	  
	  // The first labelled slice's angle is the reference. Later slices whose mid angle is smaller
	  // have wrapped past 12 o'clock, so they are inserted ahead of the earlier ones in order, and
	  // each side list then runs clockwise. Example: rotation 0.9 puts the first mid angle near
	  // 0.95, and a next slice at 0.1 goes to the front of the right list.
	  if (firstAngle < 0)
  	    firstAngle = fAngleAvg;
	    
	  if (m_bSmallDataSet)
	  {
    	// Deleted slices keep their text and width in the index-aligned arrays but join neither
    	// side list, so they take no label room.
    	sliceDeleted = (m_Perspective.getPieSliceDelete(s) || m_Perspective.getPieSliceDelete(s, g));
	  }
	  else
		sliceDeleted = false;

	  // Mid angles in (0, 0.5] go to the right side; the rest, including exactly 0, go left.
	  if (!sliceDeleted)
	  {
		
	    // Put strings into array as a function of their angle measured from 12 o'clock moving
		// clock-wise.

	    // Right hand side of pie
        if (fAngleAvg > 0 && fAngleAvg <= 0.5)
        {
          if (fAngleAvg < firstAngle)
			m_rightSliceLabels.insertElementAt(slabel, rightInsertPos++);
          else
            m_rightSliceLabels.addElement(slabel);
        }
        else
        {
          // Left hand side of pie
          if (fAngleAvg < firstAngle && fAngleAvg != 0)
            m_leftSliceLabels.insertElementAt(slabel, leftInsertPos++);
          else
            m_leftSliceLabels.addElement(slabel);
         }
      }
	  // The next slice starts where this one ends even when this one is deleted, matching the
	  // angles of the slice objects.
	  fCurrAngle = fSliceEnd;
	  nSeriesCount++;
    }
  }
    
	// Deal with the other series if defined
	if (fOtherPct > 0)
	{
	  // The "Other" slice uses series -1, which getLabel turns into "Other" in the name modes.
	  int s = -1;   // series index of the "Other" slice
	  double fValue = fOtherPct * m_fPieTotal;
	  double fSlicePct = fOtherPct;
      double fSliceEnd = fCurrAngle + fSlicePct;
			  
	  if (fCurrAngle == 0.125) 
		fCurrAngle += 1e-12;
	  if (fCurrAngle == 0.375) 
		fCurrAngle -= 1e-12;
	  if (fCurrAngle == 0.625) 
		fCurrAngle -= 1e-12;
	  if (fCurrAngle == 0.875) 
		fCurrAngle -= 1e-12;
          
	  double fDist = fSliceEnd - fCurrAngle;
	  double fAngleStart = fCurrAngle - Math.floor(fCurrAngle);
	  double fAngleAvg = (fAngleStart + fDist/2);
		  
	  // Adjust if angle is greater than a full circle.
	  fAngleAvg -= Math.floor(fAngleAvg);
		  
      String slabel = getLabel(s, g, fValue, fSlicePct);

	  m_vectStrLabels.addElement(slabel);
      int labelWidth = m_Perspective.getFontMetricsResolver().stringWidth(slabel, fm); 
          
      if (labelWidth > m_maxLabelWidthDest)
	    m_maxLabelWidthDest = labelWidth;

	  if (slabel.length() > m_maxStrLength)
	    m_maxStrLength = slabel.length();

	  if (m_stringWidths.length <= nSeriesCount)
      {
		// copy array to one twice the size
    	int[] newArray = new int[m_stringWidths.length * 2];
    	System.arraycopy(m_stringWidths, 0, newArray, 0, m_stringWidths.length);
    	m_stringWidths = newArray;
      }
	  m_stringWidths[nSeriesCount] = labelWidth;
          
	  if (fAngleAvg < 0.08 ||
		  fAngleAvg > 0.92 ||
		  (fAngleAvg > 0.42 &&
		  fAngleAvg < 0.58))
	  {
		// label will either reach top or bottom of pie.
		m_bLabelsAtTopOrBottom = true;
      }

	  if (firstAngle < 0)
  	    firstAngle = fAngleAvg;
	    
	  if (m_bSmallDataSet)
	  {
    	sliceDeleted = (m_Perspective.getPieSliceDelete(s) || m_Perspective.getPieSliceDelete(s, g));
	  }
	  else
		sliceDeleted = false;

	  if (!sliceDeleted)
	  {		
	    // Put strings into array as a function of their angle measured from 12 o'clock moving
		// clock-wise.

	    // Right hand side of pie
        if (fAngleAvg > 0 && fAngleAvg <= 0.5)
        {
          if (fAngleAvg < firstAngle)
			m_rightSliceLabels.insertElementAt(slabel, rightInsertPos++);
          else
            m_rightSliceLabels.addElement(slabel);
        }
        else
        {
          // Left hand side of pie
          if (fAngleAvg < firstAngle)
            m_leftSliceLabels.insertElementAt(slabel, leftInsertPos++);
          else
            m_leftSliceLabels.addElement(slabel);
        }
	  }
    }

	// One null entry per label until truncation stores a full text.
	m_fullSliceLabels = new String[m_vectStrLabels.size()];
  }
	/**
	 * Formats one slice label. With a number-format callback it calls setState(1, s, g, -1, -3)
	 * first so the callback formats for this slice; otherwise TDGNumberFormat uses the feeler
	 * format and pattern. The two paths join name and number differently: the callback path uses
	 * ", " in both combined modes, while the other path puts the fraction in parentheses.
	 */
	private String getLabel(int s, int g, double fValue, double fSlicePct) {
		String str;

		switch (m_bPieLabelDisplay) {
			case 0:
				if (m_Perspective.isNumberFormatCallBack()) {
					m_Perspective.getNumberFormatCallBack().setState(1, s, g,
						-1, -3);
					str = m_Perspective.getNumberFormatCallBack().toString(fValue);
				}
				else {
					str = TDGNumberFormat.toString(m_Perspective, m_nFeelerTextFormat, fValue,
									 m_strFeelerTextFormatPattern);
				}
				break;
			case 1:
				if (m_Perspective.isNumberFormatCallBack()) {
					m_Perspective.getNumberFormatCallBack().setState(1, s, g,
						-1, -3);
					str = m_Perspective.getNumberFormatCallBack().toString(fSlicePct);
				}
				else {
					str = TDGNumberFormat.toString(m_Perspective, m_nFeelerTextFormat, fSlicePct,
									 m_strFeelerTextFormatPattern);
				}
				break;
			case 2:
				if (s == -1)
					str = "Other";
				else
					str = m_Perspective.getSeriesLabel(s);
				break;
			case 3:
				if (s == -1)
					str = "Other";
				else
					str = m_Perspective.getSeriesLabel(s);

				if (m_Perspective.isNumberFormatCallBack()) {
					m_Perspective.getNumberFormatCallBack().setState(1, s, g,
						-1, -3);
					str += ", " + m_Perspective.getNumberFormatCallBack().toString(fSlicePct);
				}
				else {
					str += " (" + TDGNumberFormat.toString(m_Perspective, m_nFeelerTextFormat, fSlicePct,
									 m_strFeelerTextFormatPattern) + ")";
				}
				break;
			case 4:
				if (s == -1)
					str = "Other";
				else
					str = m_Perspective.getSeriesLabel(s);

				if (m_Perspective.isNumberFormatCallBack()) {
					m_Perspective.getNumberFormatCallBack().setState(1, s, g,
						-1, -3);
					str += ", " + m_Perspective.getNumberFormatCallBack().toString(fValue);
				}
				else {
					str += ", " + TDGNumberFormat.toString(m_Perspective, m_nFeelerTextFormat, fValue,
									 m_strFeelerTextFormatPattern);
				}
				break;
			default:
				str = "!";
				break;
		}


		// Every label passes through getCustomDataText with the slice's identity, so it can be
		// replaced; for "Other" the series is -1.
		str = m_Perspective.getCustomDataText(str, new IdentObj(295, s, g));
		return str;
	}

	/**
	 * Height of the group label strip in virtual units: font height plus 5 pixels. It measures the
	 * first group's label (the reversed enumerator's when groups are reversed); a single pie
	 * without label text reserves nothing, while multiple pies always reserve the strip. The text
	 * style built here is reused later by drawPieGroupLabel, so this must run first.
	 */
	private int calcPieLabelHeight() {
		GroupsEnumerator gEnum = getResetGroupsEnumerator();
		GroupsEnumerator gEnumRev = getResetGroupsEnumerator(false);

		int iter = 0;
		int g = gEnum.getAbsoluteGroup(iter);
		int gReverse;

		if (m_bReverseGroups) {
			gReverse = gEnumRev.getAbsoluteGroup(iter);
		} else {
			gReverse = g;
		}

		Dimension dimTitleVC = new Dimension(0, 0);

		// Pie Label
		String szPieLabel = null;

		if (m_gt.isPieBarType()) {
			if (m_Perspective.getPieBarLabelDisplay()) {
				szPieLabel = m_Perspective.getPieBarLabelString();
			} else {
				szPieLabel = "";
			}
		} else {
			szPieLabel = m_Perspective.getGroupLabel(gReverse);
		}

		if (!m_bGTMultiple && (szPieLabel == null || szPieLabel.length() <= 0)) {
			return 0;
		}

		IdentObj id;
		if (m_gt.isPieBarType()) {
			id = new IdentObj(296);
			id.setMiscID(gReverse);
		} else
			id = new IdentObj(296, -3, gReverse);

    	boolean bPieGroupLabelFontSizeAbsolute = m_Perspective.getFontSizeAbsolute(id);
		m_pieLabelTextStyleObj = new TextStyleObj(m_Perspective.m_fontCache,
													  m_Perspective.getFontName(id),
													  m_Perspective.getFontStyle(id),
													  bPieGroupLabelFontSizeAbsolute,
													  m_Perspective.getFontSize(id),
													  m_Perspective.getFontSizeVC(id),
													  m_Perspective.getTextRotation(id),
													  m_Perspective.getTextJustHoriz(id),
													  m_Perspective.getTextJustVert(id),
													  m_Perspective.getAutofit(id),
													  false,
													  m_Perspective.getTextWrap(id),
													  m_Perspective.getLocale());

		Graphics graphics = m_Perspective.getGraphicsContext();
		Font font = m_pieLabelTextStyleObj.getFont(m_VC);
		FontMetrics fm = graphics.getFontMetrics(font);
		dimTitleVC.height = m_VC.destToVirtHeight(TextStyleObj.getFontHeight(fm, m_Perspective.getFontMetricsResolver()) + 5);
		return dimTitleVC.height;
	}

    /**
     * Pie graphs use PieFrameObj as their frame.
     */
    @Override
    public void createFrame() {
      m_Frame = new PieFrameObj(m_Perspective);
    }

    /**
     * In multiple mode the labels are rebuilt for this group, because sizing only measured the
     * first; then m_labelDimVC becomes the widest label by one line height.
     */
    private void calcFeelerLabels(int group) {

		if (m_bGTMultiple) {
			FontMetrics fm = getSliceLabelFontMetrics();
			getSliceLabels(group, fm);
		}

		FontMetrics fm = getSliceLabelFontMetrics();
		TextStyleObj textStyleFeelers = m_textStyleFeelers;

		// Height including leading, in pixels, converted to virtual units below.
		int fontHeightIncLeading = TextStyleObj.getFontHeight(fm, m_Perspective.getFontMetricsResolver());
		m_labelDimVC = new Dimension(m_VC.destToVirtWidth(m_maxLabelWidthDest),
									 m_VC.destToVirtHeight(fontHeightIncLeading));
    }

    /**
     * Feeler text has no rotation, horizontal justification 0 and no autofit; font, vertical
     * justification and wrap come from the slice label object.
     */
    private void createFeelerTextStyle() {
		IdentObj idFeeler = m_Perspective.getPieSliceLabel();

		m_textStyleFeelers = new TextStyleObj	(m_Perspective.m_fontCache,
												m_Perspective.getFontName(idFeeler),
												m_Perspective.getFontStyle(idFeeler),
												m_Perspective.getFontSizeAbsolute(idFeeler),
												m_Perspective.getFontSize(idFeeler),
												m_Perspective.getFontSizeVC(idFeeler),
												0, // rotation,
												0,
												m_Perspective.getTextJustVert(idFeeler),
												false, // fAutoFit,
												false,	// fVC,
												m_Perspective.getTextWrap(idFeeler),
												m_Perspective.getLocale());
	}

	@Override
	protected void copyParams() {

		// The base class copies its parameters first, which sets m_gt and the series counts used
		// below.
		super.copyParams();

		// Type flags come from the graph type's name; every proportional type also counts as
		// multiple.
		m_bGTHasRing = (
			(m_gt.toString().equals ("PIE_RING")) ||
			(m_gt.toString().equals ("PIE_RINGMULT")) ||
			(m_gt.toString().equals ("PIE_RINGMULTPROP")) ||
			(m_gt.toString().equals ("PIE_BAR_RING")) ) ?
			true : false;

		m_bGTProportional = ( (m_gt.toString().equals ("PIE_MULTPROP")) ||
					(m_gt.toString().equals ("PIE_RINGMULTPROP")) ) ?
					true : false;

		m_bGTMultiple = ( m_bGTProportional ||
				  (m_gt.toString().equals ("PIE_MULT")) ||
				  (m_gt.toString().equals ("PIE_RINGMULT")) ) ?
				 true : false;


		// Single pies with fewer than 899 series count as small data sets; detach and delete
		// settings apply only to small sets.
		if (!m_bSmallDataSet) {
			if (!m_bGTMultiple) {
				m_bSmallDataSet = m_nSeries < 899;
			}
		}

		// Always 1, so feelers start on the rim.
		m_nKissingFeelers = 1;

		m_fThickness = m_Perspective.getPieDepth() / 100.0;

		m_bShowPieTotal = m_Perspective.getPieRingTotalDisplay();

		m_nPiesPerRow = m_Perspective.getPiesPerRow();

		m_fPieTilt = m_Perspective.getPieTilt() / 100.0;
		m_nPieFeelerTextDisplay = m_Perspective.getPieFeelerTextDisplay();
		m_bSliceLabelVisibility = m_Perspective.getDisplay(m_Perspective.getPieSliceLabel());

		m_bPieLabelDisplay = m_Perspective.getPieLabelDisplay();
		m_bReverseGroups = m_Perspective.getReverseGroups();

		m_nFeelerTextFormat = m_Perspective.getPieFeelerTextFormat();
		m_strFeelerTextFormatPattern = m_Perspective.getPieFeelerTextFormatPattern();

		// Ring size percent, so 50 gives 0.5; only ring types get an inner hole.
		if (m_bGTHasRing)
			m_fRingPct = m_Perspective.getPieRingSize() / 100.0;
		else
			m_fRingPct = 0.0;

		m_nLineWidthFeeler = m_Perspective.getLineWidth(m_Perspective.getPieFeelerLine());
		m_nLineStyleFeeler = m_Perspective.getLineStyle(m_Perspective.getPieFeelerLine());

		m_rOPI_PieFrame = m_Perspective.getRect(new IdentObj(302));

		// An out-of-range pie-bar series is replaced by the first enumerated series and written
		// back to the perspective.
		m_nPieBarSlice = m_Perspective.getPieBarSeries();
		PfjAssert.pfjAssert(m_nPieBarSlice >= 0);
		if (m_nPieBarSlice >= m_nTotalSeries) {
			SeriesEnumerator sEnum = getResetSeriesEnumerator();
			m_nPieBarSlice = sEnum.getFirstSeries();
			m_Perspective.setPieBarSeries(m_nPieBarSlice);
		}

	}

		/**
		 * Top face of one slice in destination pixels. For the pie-bar series it first records the
		 * slice's rim end points, in virtual units, in m_ptTopSlice and m_ptBottomSlice.
		 */
		private Shape _createTopShape(PieSliceObj theSlice) {

			if (theSlice.m_nSeriesID == m_nPieBarSlice) {
				if (theSlice.m_fPiePct < 1.0) {
					m_ptTopSlice = m_VC.destToVirt(theSlice.m_outerArc.getEndPoint());
					m_ptBottomSlice = m_VC.destToVirt(theSlice.m_outerArc.getStartPoint());
				} else {
					m_ptTopSlice = m_VC.destToVirt(new Point2D.Double(theSlice.m_outerArc.getCenterX(), theSlice.m_outerArc.getMinY()));
					m_ptBottomSlice = m_VC.destToVirt(new Point2D.Double(theSlice.m_outerArc.getCenterX(), theSlice.m_outerArc.getMaxY()));
				}
			}

			if (m_fRingPct <= 0) {
				// Cloned so the slice's own arc stays OPEN for later use; a partial slice becomes
				// a PIE wedge, while a full circle stays OPEN because a 360-degree PIE arc adds a
				// segment to the centre.
				Arc2D pieTop = (Arc2D)theSlice.m_outerArc.clone();
				if (theSlice.m_fPiePct < 1.0) { // if not full circle
					pieTop.setArcType (Arc2D.PIE);
				}

				return pieTop;
			} else {
				// Ring types draw the annular sector between the outer and inner arcs.
				return _convertShapeToArea(theSlice.m_outerArc, theSlice.m_ringArc);
			}
		}

		/**
		 * Region between two arcs with the same angles: the first arc forward, then the second
		 * backward, joined into one closed path. Full circles subtract the second ellipse's area
		 * from the first instead. It serves ring tops, ring walls and the crust, the last two
		 * pairing an arc with its copy shifted by the depth. Null when either arc is missing.
		 */
		public static Area _convertShapeToArea(Arc2D shape, Arc2D shape2) {
			if ((shape == null) || (shape2 == null))
				return null;

			if ((shape.getAngleExtent() >= 360.0) && (shape2.getAngleExtent() >= 360.0)) {
				// full circle
				Area outer = new Area(shape);
				outer.subtract(new Area(shape2));
				return outer;
			}

			// shape - shape2 (assumption: both shapes has the same starting
			// and ending angles)
			GeneralPath path = new GeneralPath();
			PathIterator pi = shape.getPathIterator(null);
			if (pi != null)
				path.append(pi, false);

			PathIterator pi2 = ReversePathIterator.getReversePathIterator(shape2);
			if (pi2 != null)
				path.append(pi2, true);

			return new Area(path);
		}

		/**
		 * Side face at the slice's start angle: a quadrilateral from the rim point to the ring
		 * point (the centre without a ring), extended by the depth in pixels, downward on screen.
		 */
		private Area _createLeftSide(PieSliceObj theSlice) {
			GeneralPath path = new GeneralPath();
			path.moveTo(theSlice.m_ptCrustLeft.getX(), theSlice.m_ptCrustLeft.getY());
			path.lineTo(theSlice.m_ptRingLeft.getX(), theSlice.m_ptRingLeft.getY());
			
			path.lineTo(theSlice.m_ptRingLeft.getX(), theSlice.m_ptRingLeft.getY() + 
				m_VC.virtToDestHeight(m_nThickOffset));

			path.lineTo(theSlice.m_ptCrustLeft.getX(), theSlice.m_ptCrustLeft.getY() +
				m_VC.virtToDestHeight(m_nThickOffset));
			
			path.lineTo(theSlice.m_ptCrustLeft.getX(), theSlice.m_ptCrustLeft.getY());
			return new Area(path);
		}

		/**
		 * The matching face at the slice's end angle.
		 */
		private Area _createRightSide(PieSliceObj theSlice) {
			GeneralPath path = new GeneralPath();
			path.moveTo(theSlice.m_ptRingRight.getX(), theSlice.m_ptRingRight.getY());
			path.lineTo(theSlice.m_ptCrustRight.getX(), theSlice.m_ptCrustRight.getY());

			path.lineTo(theSlice.m_ptCrustRight.getX(), theSlice.m_ptCrustRight.getY() +
				m_VC.virtToDestHeight(m_nThickOffset));

			path.lineTo(theSlice.m_ptRingRight.getX(), theSlice.m_ptRingRight.getY() +
				m_VC.virtToDestHeight(m_nThickOffset));

			path.lineTo(theSlice.m_ptRingRight.getX(), theSlice.m_ptRingRight.getY());
			return new Area(path);
		}

		/**
		 * Inner wall of the ring: the ring arc and its copy shifted by the depth.
		 */
		private Area _createRingArea(PieSliceObj theSlice) {
			return _convertShapeToArea(theSlice.m_ringArc, theSlice.m_ringArc3D);
		}

	/**
	 * Samples 100 rim points, one per hundredth of a turn clockwise from 12 o'clock, in virtual
	 * units; points in the lower half (between 0.25 and 0.75) are lowered by the depth so the
	 * outline includes the front crust.
	 */
	private Point[] calcArcPointsForTestPolygon() {
		Point[] points = new Point[100];
		double fPos = 0.00;
		double fXSquashRatio = 1.0, fYSquashRatio;
		double fTilt = m_fPieTilt;
		Rectangle destRect = m_VC.getDestCoords();
		fYSquashRatio = (double) Math.abs(destRect.width) / (double) destRect.height;

		if (fYSquashRatio > 1.0) {
			fXSquashRatio = 1.0/fYSquashRatio;
			fYSquashRatio = 1.0;
		}

		fYSquashRatio -= fYSquashRatio*fTilt;
		double f12OClock = -Math.PI/2.0;
		for (int i = 0; i < 100; ++i) {
			double fAngle = f12OClock + fPos * (2 * Math.PI);
			int nPosX = m_nXCenter + (int) Math.rint((Math.cos(fAngle) * fXSquashRatio * m_nRadius));
			int nPosY = m_nYCenter - (int)(Math.sin(fAngle) * fYSquashRatio * m_nRadius);

			if ((m_nThickOffset > 0) && (fPos > 0.25) && (fPos < 0.75)) {
				nPosY -= (m_nThickOffset);
			}

			points[i] = new Point(nPosX, nPosY);
			fPos += 0.01;
		}

		return points;
	}

	/**
	 * Builds one slice from start and end fractions of a turn: squashed radii, wrapped angles,
	 * side, explode tip, feeler points, the pie's extreme x values and the Java2D arcs, in that
	 * order, since each step reads what the earlier ones stored. An fAngleDet of -7 means explode
	 * along the slice's own mid angle.
	 */
	private PieSliceObj createSliceObj(int nCenterX, int nCenterY,
										int nRadius, double fStart, double fEnd,
										int nDetatch, double fAngleDet,
										double fTilt, double fRing,
										VC vc) {
		PieSliceObj theSlice = new PieSliceObj();

		double fXSquashRatio = 1.0, fYSquashRatio;
		Rectangle destRect = vc.getDestCoords();
		fYSquashRatio = (double) Math.abs(destRect.width) / (double) destRect.height;

		if (fYSquashRatio > 1.0) {
			fXSquashRatio = 1.0/fYSquashRatio;
			fYSquashRatio = 1.0;
		}

		fYSquashRatio -= fYSquashRatio*fTilt;

		// squashed radii in destination coordinates
		theSlice.m_xRadius = vc.virtToDestWidth(nRadius * fXSquashRatio);
		// X and y radii in pixels after squashing and tilting.
		theSlice.m_yRadius = vc.virtToDestHeight(nRadius * fYSquashRatio);

		// Same nudge as getSliceLabels, so both compute identical mid angles.
		if (fStart == .125)
			fStart += .000000000001;
		if (fStart == .375)
			fStart -= .000000000001;
		if (fStart == .625)
			fStart -= .000000000001;
		if (fStart == .875)
			fStart -= .000000000001;

		int nTipX = nCenterX;
		int nTipY = nCenterY;

		double fDist = fEnd - fStart;
		// Set from the angular extent here; createSliceObjects overwrites it with the value
		// fraction.
		theSlice.m_fPiePct = fDist;

		double f12OClock = -Math.PI/2.0;

		theSlice.m_bSliceSplit = false;

		// Angles reduced into [0, 1): start 0.9 and end 1.1 become 0.9 and about 0.1, and the mid
		// angle 1.0 wraps to 0.0.
		theSlice.m_fAngleStart = fStart - Math.floor(fStart);
		theSlice.m_fAngleEnd = fEnd - Math.floor(fEnd);
		theSlice.m_fAngleAvg = fStart + fDist / 2.0;
		theSlice.m_fAngleAvg -= Math.floor(theSlice.m_fAngleAvg);
		calcSlicePositionAndOrient(theSlice);

		theSlice.m_nDetatch = nDetatch;
		// The tip, the centre the slice is drawn around, moves out along the mid angle, or along
		// the given angle so both halves of a split slice move together. Example: detach 300 at 3
		// o'clock moves the tip 300 times the x squash to the right.
		if (nDetatch > 0) { // exploded slice(s)
			double fAngle;
			if (fAngleDet == -7) {
				fAngle = f12OClock + (fStart + fDist / 2.0) * (2 * Math.PI);
			} else {
				fAngle = fAngleDet;
			}

			theSlice.m_fAngleDet = fAngle;

			nTipX = nCenterX + (int)(Math.cos (fAngle) * fXSquashRatio * nDetatch);
			nTipY = nCenterY - (int)(Math.sin (fAngle) * fYSquashRatio * nDetatch);
		}
		theSlice.m_ptTip = new Point(nTipX, nTipY);

		// Mid angle in radians, measured from 12 o'clock; the feeler points follow it.
		double fAngle = f12OClock + theSlice.m_fAngleAvg * (2.0 * Math.PI);

		calcFeelerPoints (theSlice, nTipX, nTipY, nRadius, fAngle, fRing, fXSquashRatio, fYSquashRatio);

		// Extremes are measured from the pie centre, not from the tip.
		calcLeftAndRightMostPoints(nCenterX, nCenterY, nRadius, f12OClock, nDetatch, fXSquashRatio, fYSquashRatio);

		// Arcs come last because they are drawn around the tip with the radii found above.
		calcArcPoints(theSlice);

		return theSlice;
	}

	private double _calcAngleStart(PieSliceObj theSlice) {
		// Java2D arcs count degrees counter-clockwise from 3 o'clock, while slice fractions run
		// clockwise from 12, so the arc starts at the slice's end: start = 360 - end * 360 + 90,
		// reduced once by 360. Example: end 0.5 (6 o'clock) gives 270; end 0.25 gives 360, the
		// same direction as 0.
		double startAngle = 360 - (theSlice.m_fAngleEnd * 360.0) + 90.0;

		if (startAngle > 360.0) {
			startAngle -= 360.0;
		}
		return startAngle;
	}

	private double _calcAngleExtent(PieSliceObj theSlice) {
		double diff = 0;
		if (theSlice.m_fAngleEnd == 0) {
			diff = 360 - (theSlice.m_fAngleStart * 360.0);
		}
		// Equal start and end fractions mean a full circle, giving 360, or, for a slice of no share
		// (a zero value), no arc. A wrapped slice such as start 0.75, end 0.25 gives
		// (360 - 270) + 90 = 180.
		if (theSlice.m_fAngleStart == theSlice.m_fAngleEnd) {
			// full circle, or none
			diff = theSlice.m_fPiePct > 0 ? (360 - (theSlice.m_fAngleStart * 360.0)) + theSlice.m_fAngleEnd * 360.0 : 0;
		} else if (theSlice.m_fAngleEnd > theSlice.m_fAngleStart) { 
			// Plain case: start 0.1 and end 0.35 give 90 degrees.
			diff = theSlice.m_fAngleEnd * 360.0 - (theSlice.m_fAngleStart * 360.0);
		} else {	//fAngleStart > fAngleEnd
			diff = (360 - (theSlice.m_fAngleStart * 360.0)) + theSlice.m_fAngleEnd * 360.0;
		}
		return diff;
	}

	/**
	 * Builds the outer arc around the tip in pixels, its copy shifted down by the depth, and ring
	 * arcs scaled by m_fRingPct. Because the arc runs from the slice end backward, its end point
	 * is the rim point at the slice's start angle (m_ptCrustLeft) and its start point the one at
	 * the end angle (m_ptCrustRight).
	 */
	private void calcArcPoints(PieSliceObj theSlice) {
		Point2D ptTipDest = m_VC.virtToDest(theSlice.m_ptTip);

		double startAngle = _calcAngleStart(theSlice);
		double diff = _calcAngleExtent(theSlice);

		double cornerX = ptTipDest.getX() - theSlice.m_xRadius;
		double cornerY = ptTipDest.getY() - theSlice.m_yRadius;
		double width = theSlice.m_xRadius * 2;
		double height = theSlice.m_yRadius * 2;

		theSlice.m_outerArc = new Arc2D.Double(cornerX, cornerY, width, height, startAngle, diff, Arc2D.OPEN);
		// The shifted copy is lower on screen by the depth in pixels; end points are always read
		// from the unshifted arcs.
		theSlice.m_outerArc3D = new Arc2D.Double(cornerX, cornerY +  m_VC.virtToDestHeight(m_nThickOffset),
			width, height, 
				startAngle, diff, Arc2D.OPEN); // cannt use outerarc3d as the base for getxxxpoint as it has y-offset.

		theSlice.m_ptCrustLeft = theSlice.m_outerArc.getEndPoint();
		theSlice.m_ptCrustRight = theSlice.m_outerArc.getStartPoint();

		if (m_fRingPct > 0.0) {
			cornerX = ptTipDest.getX() - theSlice.m_xRadius * m_fRingPct;
			cornerY = ptTipDest.getY() - theSlice.m_yRadius * m_fRingPct;
			width = theSlice.m_xRadius * m_fRingPct * 2;
			height = theSlice.m_yRadius * m_fRingPct * 2;

			theSlice.m_ringArc = new Arc2D.Double(cornerX, cornerY, width, height, startAngle, diff, Arc2D.OPEN);
			theSlice.m_ringArc3D = new Arc2D.Double(cornerX, cornerY + 
				 m_VC.virtToDestHeight(m_nThickOffset),  width, height, 
					startAngle, diff, Arc2D.OPEN); // cannt use outerarc3d as the base for getxxxpoint as it has y-offset.

			theSlice.m_ptRingLeft = theSlice.m_ringArc.getEndPoint();
			theSlice.m_ptRingRight = theSlice.m_ringArc.getStartPoint();
		} else {
			// Without a ring both inner points are the tip, so side faces run to the slice centre.
			theSlice.m_ptRingLeft = theSlice.m_ptRingRight = ptTipDest;
		}
	}

    //--------------------------------------------------------------------------------------
    // Compute feeler points for labels, then set in slice object
    // - 0,90,180,360 angles have feelers that could hit themselves 
    //--------------------------------------------------------------------------------------
    private void calcFeelerPoints(PieSliceObj theSlice,
                                  int nTipX,
				  int nTipY,
                                  double fRadius,
                                  double f12OClock,
                                  double fRing,
                                  double fXSquashRatio,
                                  double fYSquashRatio)
    {
        // The parameter f12OClock carries the slice's mid angle in radians. m_ptCenter is the rim
        // point along it, computed again below according to the feeler mode.
        int nPosX = nTipX +
        (int)(Math.cos(f12OClock) * fXSquashRatio * fRadius);
        int nPosY = nTipY -
        (int)(Math.sin(f12OClock) * fYSquashRatio * fRadius);

        theSlice.m_ptCenter = new Point(nPosX, nPosY);

        if(m_nKissingFeelers == 1)
        {
            nPosX = nTipX +
            (int)Math.rint(Math.cos(f12OClock) * fXSquashRatio * fRadius);
            nPosY = nTipY -
            (int)(Math.sin(f12OClock) * fYSquashRatio * fRadius);

            theSlice.m_ptCenter = new Point(nPosX, nPosY);
        } else {
            // Inner attachment at the ring plus two thirds of the rest: a ring of 0.5 gives 0.5 +
            // 0.5 / 1.5 = 0.83 of the radius.
            double fAttach = fRadius * (fRing + (1.0 - fRing) / 1.5);

            nPosX = nTipX +
            (int)(Math.cos(f12OClock) * fXSquashRatio * fAttach);
            nPosY = nTipY -
            (int)(Math.sin(f12OClock) * fYSquashRatio * fAttach);
            theSlice.m_ptCenter = new Point(nPosX, nPosY);
        }

        // Helper function calculator.  % of deviation from 90 or 270 deg.
        double fBloom = 0.25 - Math.abs(0.5 - theSlice.m_fAngleAvg);

        if(fBloom < 0.0)
        {
            fBloom = 0.0;
        }

        fBloom *= 4.0;

        // Extension is 1/8 of the radius, shrinking linearly to 0 at 3 and 9 o'clock: mid angle
        // 0.3 gives 0.125 * 0.05 / 0.125 = 0.05.
        double fExtend = 0.125;

        if(theSlice.m_fAngleAvg > 0.125 && theSlice.m_fAngleAvg < 0.375)
        {
            fExtend *= Math.abs(0.25 - theSlice.m_fAngleAvg) / 0.125;
        } else {
            if(theSlice.m_fAngleAvg > 0.625 && theSlice.m_fAngleAvg < 0.875)
            {
                fExtend *= Math.abs(0.75 - theSlice.m_fAngleAvg) / 0.125;
            }
        }

        // Joint distance = radius * (1 + extend + bloom * (0.3 * depth + 0.5 * tilt)). Example:
        // radius 1000 at 6 o'clock with depth 0.2 and tilt 0.4 gives 1000 * (1 + 0.125 + 0.06 +
        // 0.2) = 1385.
        double fAttach =
        fRadius + fRadius * (fExtend + fBloom * (0.3 * m_fThickness + 0.5 * m_fPieTilt));

        nPosX = nTipX +
        (int)(Math.cos(f12OClock) * fXSquashRatio * fAttach);
        nPosY = nTipY -
        (int)(Math.sin(f12OClock) * fYSquashRatio * fAttach);

        theSlice.m_ptFeelerJoint = new Point(nPosX, nPosY);
    } // end calcFeelerPoints 
    
    /**
     * Widens the pie's extreme x values by this slice. Both extremes are taken at 3 and 9 o'clock
     * from the pie centre plus the full explode distance, whatever the slice's own angle: centre
     * 5000, detach 300, radius 2000 and x squash 0.75 give 5000 + 225 + 1500 = 6725 and 5000 - 225
     * - 1500 = 3275.
     */
    private void calcLeftAndRightMostPoints(int nCenterX,
                                                       int nCenterY,
                                                       double fRadius,
                                                       double f12OClock,
                                                       int nDetatch,
                                                       double fXSquashRatio,
                                                       double fYSquashRatio)
    {
        if(nDetatch > 0)
        {
            m_DetachPresent = true;
        }
        
        // find the right most point of this slice.
        double bisectAngle = f12OClock + Math.PI / 2.0;
        int X = nCenterX +
        (int)(Math.cos(bisectAngle) * fXSquashRatio * nDetatch);
        int nRightMost = X + (int)Math.rint(Math.cos(bisectAngle) * fXSquashRatio * fRadius);

        if(nRightMost > m_rightMostPointOfPie)
        {
            m_rightMostPointOfPie = nRightMost;
        }

        bisectAngle = f12OClock + 3.0 * Math.PI / 2.0;

        X = nCenterX +
        (int)(Math.cos(bisectAngle) * fXSquashRatio * nDetatch);
        int nLeftMost = X + (int)Math.rint(Math.cos(bisectAngle) * fXSquashRatio * fRadius);

        if(nLeftMost < m_leftMostPointOfPie)
        {
            m_leftMostPointOfPie = nLeftMost;
        }
    }

    //--------------------------------------------------------------------------------------
    // Record which side of the pie the slice faces
    //--------------------------------------------------------------------------------------
    private void calcSlicePositionAndOrient(PieSliceObj theSlice)
    {
        // Side 1 is the right half, mid angles in (0, 0.5]; side 0 is the left half, including
        // exactly 0.
        if(theSlice.m_fAngleAvg > 0.0 && theSlice.m_fAngleAvg <= 0.5)
        {
            theSlice.m_nSliceSide = 1;
        } else {
            theSlice.m_nSliceSide = 0;
        }
    }
    
    // Render one pie
    private double drawPie(int nPieGroupRel)
    {
        // Initialize the min and max left and right points of the pie, respectively
        m_leftMostPointOfPie = 50000;
        // Sentinels far outside any pie, so the first slice's extremes replace them.
        m_rightMostPointOfPie = -50000;

        GroupsEnumerator gEnum = getResetGroupsEnumerator();
        GroupsEnumerator gEnumRev = getResetGroupsEnumerator(false);

        // Data uses the forward group; the labels later use the reversed one when groups are
        // reversed.
        int g = gEnum.getAbsoluteGroup(nPieGroupRel);

        // Compute thickness offset and center of pie
        m_nThickOffset = (int)(m_fThickness * (m_rPieFrame.height / 10));
        // The centre is raised by half the label strip and half the depth: frame y 0, height
        // 10000, depth 0.5 (offset 500) and a 600 label strip give a centre y of (10000 + 600 +
        // 500) / 2 = 5550.
        m_nXCenter = m_rPieFrame.x + m_rPieFrame.width / 2;
        m_nYCenter =
                    m_rPieFrame.y +
                    (m_rPieFrame.height + m_nPieLabelHeight +
                     m_nThickOffset) / 2;

        // Pie-bar pies move left to leave room for the bar; in right-to-left locales the frame
        // itself moves right by three margins and the pie sits after the bar instead. As
        // m_rPieFrame may be the frame read in copyParams, that frame moves too.
        if(m_gt.isPieBarType() && isPieBarSliceOK())
        {
            m_nXCenter =
                m_rPieFrame.x + (m_rPieFrame.width - m_nBarThickCoord - m_Perspective.getVC().destToVirtWidth(m_Perspective.updateMargin(3,false))) / 2;
            
           if(m_Perspective.isBIDILocale())
           {
                m_rPieFrame.x = m_rPieFrame.x + 3 * m_Perspective.getVC().destToVirtWidth(m_Perspective.updateMargin(3,false));    
                m_nXCenter = m_rPieFrame.x + m_nBarThickCoord + (m_rPieFrame.width - m_Perspective.getVC().destToVirtWidth(m_Perspective.updateMargin(3,false))) / 2; 
           }
        }

        //slice label printable bounds
        m_sliceLabelLeftEdge = (int)m_rPieFrame.getMinX();
        // Slice labels may use the full width of this pie's frame.
        m_sliceLabelRightEdge =   (int)m_rPieFrame.getMaxX();

        m_slices = new ArrayList<PieSliceObj>();

        if(m_gt.isPieBarType())
        {
            m_fPieTotal = getSumTotal();
            m_fHighestGroupTotal = m_fPieTotal;
        } else {
            m_fPieTotal = getGroupTotal(g);
        }

        // With no positive data only the message is drawn, and the total (0 or less) is returned.
        if(m_fPieTotal <= 0.0)
        {
            drawNoPositiveData(m_rPieFrame);
        } else {
            // Proportional pies scale the full radius by their share of the largest total: 3000 *
            // 40 / 100 gives 1200.
            if(m_bGTProportional && m_fHighestGroupTotal > 0.0)
            {
                double fPct = m_fPieTotal / m_fHighestGroupTotal;
                m_nRadius = (int)(m_nSaveRadius * fPct);
            }
            // store bounding rect...
            int radius = 0;
            Rectangle r = m_VC.getDestCoords();
            // The bounding square is converted along the shorter destination side, matching
            // calcVirtRadius.
            if (r.width < r.height)
                radius = m_VC.virtToDestWidth(m_nRadius);
            else
                radius = m_VC.virtToDestHeight(m_nRadius);

            int side = radius * 2;
            int x = m_VC.virtToDestX(m_nXCenter) - radius;
            int y = m_VC.virtToDestY(m_nYCenter) - radius;
            m_boundingRects.add(new Rectangle(x, y, side, side));

            // For client-rendered pies, metadata carries the ellipse bounds, the depth in pixels
            // and the rotation in Java2D degrees, (90 - rotation * 360 + 360) % 360, so a rotation
            // of 0.25 gives 0.
            if (isRenderingClientPie())
            {
                // Create ellipse variables.
                double destXRadius, destYRadius;
                double destX, destY;
                Rectangle2D pieBounds;
                double depth, rotate;

    		// Compute the x and y squash ratios from the destination aspect ratio.
                double fXSquashRatio = 1,
                       fYSquashRatio;
                Rectangle destRect = m_VC.getDestCoords();
    		fYSquashRatio = (double)Math.abs(destRect.width) / destRect.height;

    		// If the y-ratio is larger than one, flip the x and y ratios so that
                // the x-ratio is larger than one instead.
                if (fYSquashRatio > 1.0) {
    		    fXSquashRatio = 1.0 / fYSquashRatio;
    		    fYSquashRatio = 1.0;
                }

                // The y value should take the tilt of the pie into account.
		fYSquashRatio -= fYSquashRatio * m_fPieTilt;

    		// Take the aspect ratio into account.
    		destXRadius = m_VC.virtToDestWidth (m_nRadius * fXSquashRatio);
    		destYRadius = m_VC.virtToDestHeight(m_nRadius * fYSquashRatio);

    		destX = m_VC.virtToDestX(m_nXCenter) - destXRadius;
    		destY = m_VC.virtToDestY(m_nYCenter) - destYRadius;

                pieBounds = new Rectangle2D.Double(destX, destY, 2.0*destXRadius, 2.0*destYRadius);
                depth = m_VC.virtToDestHeight(m_nThickOffset);
                rotate = (90.0 - (getPieRotation() * 360.0) + 360.0) % 360.0;
                DetMetadata.newPieMetadata(m_Detectiv, pieBounds, depth, rotate);
            }

	    // Gradient square 1.34 times the pie's diameter, centred on the pie; the XML glossy
	    // overlay below uses it.
	    int gradientSide = (int)(side * 1.34); // radio of one hundred pixels to seventy five pixels.
	    int gradientX = m_VC.virtToDestX(m_nXCenter) - gradientSide/2;
            int gradientY = m_VC.virtToDestY(m_nYCenter) - gradientSide/2;

            // Do actual drawing...
            createSliceObjects(g);

            // In multiple mode calcFeelerLabels rebuilds m_vectStrLabels for this group; it runs
            // after the slices exist and before any label is drawn.
            if(m_bSliceLabelVisibility) // Compute slice labels for feeler drawing with connecting lines
            {
                calcFeelerLabels(g);
            }
	    // white shine should appear only if there is no pie slide out.
            if(m_Perspective.getPieDepth() == 0 && m_Perspective.getVisualEffects() != 0)
            {
		// check to see if we we have any detach pie slices. 
		// If we do, don't draw the white gradient
                boolean bExploded = false;
                // The glow behind a flat pie is skipped when any slice is exploded.
                for(PieSliceObj slice : m_slices)
                {
                    if (slice.m_nDetatch > 0)
                    {
                        bExploded = true;
                        break;
                    }
                }

		if(!bExploded)
		{
		    // make a white background just larger than the pie if depth is 0, and 
		    // we are not export to SVG or XML
		    if(!(m_Perspective.m_bExportingToSVG || m_Perspective.m_bExportingToXML))
		    {
			// Glow square = diameter * sqrt(2), cornered 0.492 of its side from the centre. The y
			// passed to DetRect is the square's bottom in pixels, which becomes its smallest
			// virtual y because the two y axes run opposite ways.
			IdentObj id = new IdentObj(337);
			int glowRectSide = (int)(side * Math.sqrt(2.0));

			x = (int)(m_VC.virtToDestX(m_nXCenter) - glowRectSide * 0.492);
			y = (int)(m_VC.virtToDestY(m_nYCenter) - glowRectSide * 0.492);

			// Ring types add a pin at 0.12 before the pins shared with plain pies.
			if (m_bGTHasRing == false)
			{
			    m_Perspective.setGradientPinPosition( id, 0.0, 1);
			    m_Perspective.setGradientPinPosition( id, 0.47, 2 );
			    m_Perspective.setGradientPinPosition( id, 0.5, 3 );
			}
			else
			{
			    m_Perspective.setGradientPinPosition( id, 0.12, 0);
			    m_Perspective.setGradientPinPosition( id, 0.15, 1);
			    m_Perspective.setGradientPinPosition( id, 0.47, 2 );
			    m_Perspective.setGradientPinPosition( id, 0.5, 3 );
			}
			
			BlackBoxObj bb = new BlackBoxObj(m_Perspective, id);
			new DetRect(m_Perspective.getDetectiv(), id,
				    m_VC.destToVirtX(x), 
				    m_VC.destToVirtY(y + glowRectSide),
				    m_VC.destToVirtWidth(glowRectSide),  m_VC.destToVirtHeight(glowRectSide),
				    bb, false, false);
		    }
		}

            }

            // Client-rendered pies emit only slice tops, as DetSlice objects; otherwise the depth
            // faces come first so the tops paint over them.
            if (isRenderingClientPie())
            {
                Iterator sliceIterator = m_slices.iterator();

                while (sliceIterator.hasNext())
                {
                    PieSliceObj theSlice = (PieSliceObj)sliceIterator.next();
                    drawSliceTop(theSlice);
                }
            }
            else
            {
                if (m_nThickOffset > 0)
                {
                    drawSlices();
                }
	    
                // draw slice tops
                drawAllSliceTops();
            }

	        // translucent overlay on top of a flat pie for a glossy look when exporting to XML
            if (m_Perspective.getVisualEffects() != 0 && m_Perspective.m_bExportingToXML) {
			    // x and y still hold the bounding square's corner here, since the glow block that
			    // reassigns them runs only when not exporting to XML. Intersecting the pie circle
			    // with the larger concentric gradient circle leaves the pie disc, filled with a
			    // gradient sized to the larger square.
			    if (m_Perspective.getPieDepth() == 0) {
        			IdentObj id = new IdentObj(339);
        			if (!m_bGTHasRing) {
        			    m_Perspective.setGradientNumPins(id, 5);
        			    m_Perspective.setGradientPinPosition(id, 0.0, 0);
        			    m_Perspective.setGradientPinPosition(id, 0.25, 1);
        			    m_Perspective.setGradientPinPosition(id, 0.35, 2);
        			    m_Perspective.setGradientPinPosition(id, 0.50, 3);
        			    m_Perspective.setGradientPinPosition(id, 1.0, 4);

        			    Color color[] = new Color[5];
        	    		color[0] = new Color(255, 255, 255, 60);
        	    		color[1] = new Color(255, 255, 255, 50);
        	    		color[2] = new Color(255, 255, 255, 40);
        	    		color[3] = new Color(255, 255, 255, 30);
        	    		color[4] = new Color(50, 50, 50, 0);
        	    		for (int i = 0; i < 5; i++) {
        	    		    m_Perspective.setGradientPinRightColor(id, color[i], i);
        	    		    m_Perspective.setGradientPinLeftColor(id, color[i], i);
        	    		}
        			} else {
        			    m_Perspective.setGradientNumPins(id, 5);
        			    m_Perspective.setGradientPinPosition(id, 0.25, 0);
        			    m_Perspective.setGradientPinPosition(id, 0.55, 1);
        			    m_Perspective.setGradientPinPosition(id, 0.65, 2);
        			    m_Perspective.setGradientPinPosition(id, 0.75, 3);
        			    m_Perspective.setGradientPinPosition(id, 1.0, 4);
        			    Color color[] = new Color[5];
        	    		color[0] = new Color(0, 0, 0, 0);
        	    		color[1] = new Color(255, 255, 255, 30);
        	    		color[2] = new Color(255, 255, 255, 40);
        	    		color[3] = new Color(255, 255, 255, 30);
        	    		color[4] = new Color(0, 0, 0, 0);
        	    		for (int i = 0; i < 5; i++) {
        	    		    m_Perspective.setGradientPinRightColor(id, color[i], i);
        	    		    m_Perspective.setGradientPinLeftColor(id, color[i], i);
        	    		}
                    }

        			BlackBoxObj gb = new BlackBoxObj(m_Perspective, id);
                    
                    Ellipse2D outer = new Ellipse2D.Double(gradientX, gradientY, gradientSide, gradientSide);
                    Ellipse2D inner = new Ellipse2D.Double(x, y, side, side);
                    Area gradientArea = new Area(outer);
                    gradientArea.intersect(new Area(inner));
        			new DetArea(m_Perspective.getDetectiv(), id, gradientArea, gb, 1.0, false);
    		    }
            }
            // Post-passes
            drawAllSliceLabels();

	    // Slice labels (the call above) come after every shape so they paint on top. The ring
	    // total and group label use the reversed group's index when groups are reversed.
	    int gReverse;

	    if (m_bReverseGroups)
	        gReverse = gEnumRev.getAbsoluteGroup(nPieGroupRel);
	    else
		gReverse = g;

            if(m_bShowPieTotal  && m_bGTHasRing)
            {
                drawRingLabel(gReverse);
            }

            // Drawn only when displayed, matching the strip calcPieLabelHeight reserved under the
            // same test.
            if(m_Perspective.getDisplay(296))
            {
                drawPieGroupLabel(gReverse);
            }
        } // end else if has positive data

        // Returned so calcMultiplePies can add up the totals.
        return m_fPieTotal;
    } // end drawPie 
    //--------------------------------------------------------------------------------------
    // Create slice objects for one pie group; small slices may be grouped into an "other" slice
    //--------------------------------------------------------------------------------------
    private void createSliceObjects(int g)
    {
        // Builds m_slices for group g in angle order from the pie rotation: each admitted value
        // gets a slice covering its fraction of the total, and values under the Other threshold
        // are summed into one last slice with series -1. Neighbours of exploded slices are flagged
        // through m_nDetatchAdj.
        int nDetach = 0;
        double nDataValue;
        double fOtherPct = 0;                  // current % for slices to be grouped in other 
        double fRatioPieFrameToGraphFrame = 1.0;

        // For multiple pies, scale the slice detach by the size of the pie frame relative to 32000
        // so that detached slices stay within the pie frame.
        if(m_bGTMultiple)
        {
	    // height or width depends on what is less
	    double width = m_Perspective.getVC().virtToDestWidth(m_rPieFrame.getWidth());
	    double height = m_Perspective.getVC().virtToDestHeight(m_rPieFrame.getHeight());
            
	    // In multiple mode the explode distance scales with the cell: its virtual height (or
	    // width, when that is smaller on screen) / 32000. Example: a cell 8000 high gives 0.25, so
	    // 20% detach becomes 0.2 * 2000 * 0.25 = 100.
	    if(width < height)
	    {
                fRatioPieFrameToGraphFrame = m_rPieFrame.getWidth() / 32000;
	    }
	    else
	    {
	        fRatioPieFrameToGraphFrame = m_rPieFrame.getHeight() / 32000;
	    }
        }

        boolean bOtherSeries =
	    m_Perspective.getOtherSeries();
        double fOtherPercentage =
        m_Perspective.getOtherPercentage() / 100.0;

        double fCurrAngle = getPieRotation(); // init for starting angle 

        m_nSliceCount = 0;        // - start out with zero slices in pie 

        SeriesEnumerator seriesEnum = getResetSeriesEnumerator();

        if (m_Perspective.isBIDILocale())
             seriesEnum = getResetSeriesEnumerator(false);

        while (seriesEnum.hasMoreElements()) {
            int s = seriesEnum.nextSeries();

		    PfjAssert.pfjAssert(((s>=0) && (s < m_nTotalSeries)));

		    // Pie-bar pies take one series total per slice rather than one group's values.
		    if(m_gt.isPieBarType())
        	    {
        	        nDataValue = getSeriesTotal(s);
		    } else {
        		nDataValue = getDataValue(s, g).m_fValue;
        	     }

		    // Positive values, or zeros while zero labels are shown; other values are only marked
		    // as not drawn.
		    if( (nDataValue > 0.0) || ((nDataValue == 0.0) && (m_bShowingZeroLabels == true)) )
		    {
		        // get pie slice detach values
		        double fDetach;
            
			if (m_bSmallDataSet) 
			{
			    fDetach = m_Perspective.getPieSliceDetach(s,g)/100.0;
			}
			else
			{
			    fDetach = 0.0;
			}   
            // A single pie scales detach by 1500, so 20% gives 300.
            if (!m_bGTMultiple){
					nDetach = (int)(fDetach * 1500);
            }
            else{
					nDetach = (int)(fDetach * 2000 * fRatioPieFrameToGraphFrame);
            }
            double fSlicePct = nDataValue / m_fPieTotal;

            // Fractions under the threshold go into "Other" and are flagged as part of it.
            if(bOtherSeries && fSlicePct < fOtherPercentage)
            {
              fOtherPct += fSlicePct;
              setSeriesPartOfOther(s,g,true);
              
            } else {
              double fSliceEnd;
              fSliceEnd = fCurrAngle + fSlicePct;

              // A slice of no extent is skipped unless zero labels are shown.
              if(fSliceEnd == fCurrAngle && fSlicePct < 0.01 && !m_bShowingZeroLabels)
              {
                  continue;
              }
              
              // -7.0 asks createSliceObj to explode along the slice's mid angle.
              PieSliceObj slice = createSliceObj(m_nXCenter, m_nYCenter, m_nRadius,
                                                 fCurrAngle, fSliceEnd, nDetach,
                                                 -7.0, m_fPieTilt, m_fRingPct, m_VC);

			  slice.m_nSeriesID = s;
              slice.m_nSliceIdx = m_nSliceCount;
              slice.m_nGroupID = g;
              slice.m_fPiePct = fSlicePct;
              slice.m_fSliceValue = nDataValue;
              
              // The previous slice is flagged when this one explodes, and this one when the
              // previous exploded; the wrap between the last and first slices is handled after the
              // loop.
              if(nDetach > 0 && m_nSliceCount > 0)
              {
                ((PieSliceObj)m_slices.get(m_nSliceCount-1)).m_nDetatchAdj = 1;
              }
			  if(m_nSliceCount > 0 && ((PieSliceObj)m_slices.get(m_nSliceCount-1)).m_nDetatch > 0)
			  {
				slice.m_nDetatchAdj = 1;
			  }

			  if(m_bSmallDataSet)
              {
                slice.m_bSliceDeleted = m_Perspective.getPieSliceDelete(s) ||
                                        m_Perspective.getPieSliceDelete(s,g);
              }
              else
              {
                slice.m_bSliceDeleted = false;
              }

              // The next slice starts at this one's end, including for deleted slices, matching
              // getSliceLabels.
              fCurrAngle = fSliceEnd;
              m_slices.add(slice);

              m_nSliceCount++;

            // Drawn flags feed isSeriesPartOfOther.
            if(bOtherSeries)
            {
                setSeriesDrawn(s, g,true);
            }
          }
	    }
		    else if(bOtherSeries)
		    {
		        setSeriesDrawn(s, g, false);
		    }
        }

        // The "Other" slice always comes last, using the detach and delete settings of series -1.
        if(fOtherPct > 0.0)
        {
			int s = -1; // Other slice
			nDataValue = fOtherPct * m_fPieTotal;

            // get pie slice detach values

        	double fDetach;
            
	    	if (m_bSmallDataSet) 
	    	{
				fDetach = m_Perspective.getPieSliceDetach(s,g)/100.0;
	    	}
	    	else
	    	{
				fDetach = 0.0;
	    	}   
            if (!m_bGTMultiple){
					nDetach = (int)(fDetach * 1500);
            }
            else{
					nDetach = (int)(fDetach * 2000 * fRatioPieFrameToGraphFrame);
            }

		    double fSlicePct = fOtherPct;
            double fSliceEnd = fCurrAngle + fSlicePct;

            PieSliceObj slice = createSliceObj(m_nXCenter, m_nYCenter, m_nRadius,
                                               fCurrAngle, fSliceEnd, nDetach,
                                               -7.0, m_fPieTilt, m_fRingPct, m_VC);

            slice.m_nSeriesID = s;
            slice.m_nSliceIdx = m_nSliceCount;
            slice.m_nGroupID = g;
            slice.m_fPiePct = fSlicePct;
            slice.m_fSliceValue = nDataValue;

            if(m_bSmallDataSet)
            {
                slice.m_bSliceDeleted = m_Perspective.getPieSliceDelete(s) ||
                                        m_Perspective.getPieSliceDelete(s,g);
            }
            else
            {
              slice.m_bSliceDeleted = false;
            }

            fCurrAngle = fSliceEnd;
            m_slices.add(slice);

            m_nSliceCount++;
        }
        
        // The first and last slices meet at the rotation start, so they are neighbours too.
        if(m_nSliceCount > 1)
        {
            if(((PieSliceObj)m_slices.get(m_nSliceCount-1)).m_nDetatch > 0)
            {
                ((PieSliceObj)m_slices.get(0)).m_nDetatchAdj = 1;
            }
            if(((PieSliceObj)m_slices.get(0)).m_nDetatch > 0)
            {
                ((PieSliceObj)m_slices.get(m_nSliceCount-1)).m_nDetatchAdj = 1;
            }
        }
        
    }

    //--------------------------------------------------------------------------------------
    // Draw all slice tops
    //--------------------------------------------------------------------------------------
    private void drawAllSliceTops()
    {
        // add a gradient for maximum depth
        if(m_Perspective.m_bExportingToXML && m_Perspective.getPieDepth() > 0)
        {
            // For XML export with depth, a three-pin gradient is built and used as a border
            // gradient with a transparent fill.
            IdentObj id = new IdentObj(340);
            int i, numPins = 3;
            m_Perspective.setFillType( id, 2);
            m_Perspective.setGradientDirection( id, 1 );
            m_Perspective.setGradientNumPins( id, numPins );
            m_Perspective.setGradientPinPosition( id, 0.0, 0 );
            m_Perspective.setGradientPinPosition( id, 0.4, 1 );
            m_Perspective.setGradientPinPosition( id, 1.0, 2 );

            Color color[] = new Color[numPins];
            color[0] = new Color(255, 255, 255, 160);
            color[1] = new Color(0, 0, 0, 120);
            color[2] = new Color(0, 0, 0, 80);

            for (i = 0 ; i < numPins; i++)
            {
                m_Perspective.setGradientPinRightColor(id, color[i], i);
                m_Perspective.setGradientPinLeftColor(id, color[i], i);
            }

            m_borderGradientBB = new BlackBoxObj(m_Perspective, id);
        
            if (m_borderGradientBB.getFillObj() instanceof FillGradientObj)
            {
                m_borderGradientBB.setBorderGradientObj((FillGradientObj)m_borderGradientBB.getFillObj());
                m_borderGradientBB.setTransparentFillColor(true);
            }
        }

        Iterator sliceEnum = m_slices.iterator();
        while (sliceEnum.hasNext()) 
        {
            PieSliceObj theSlice = (PieSliceObj)sliceEnum.next();

            // Tops are drawn for every slice that is neither deleted nor a split half; m_slices
            // holds no split halves, since drawSlices keeps those in a local list.
            if(theSlice.m_bSliceDeleted == false &&
               theSlice.m_bSliceSplit == false)
            {
                drawSliceTop(theSlice);
            }
        }
    }

    /**
     * Draws the depth faces of every slice, back to front.
     */
    private void drawSlices() {

        ArrayList<PieSliceObj> sliceList = new ArrayList(m_nSliceCount + 2);
        for (PieSliceObj slice : m_slices) {
            if (slice.m_bSliceDeleted) continue;
            // A slice that contains 12 o'clock and reaches 3 or 9 o'clock is split at 12 o'clock
            // into start..1 and 1..end+1. Example: 0.8..0.3 becomes 0.8..1.0 and 0.0..0.3; the cut
            // faces at 12 o'clock are then skipped by drawSliceLeftEdge (start 0) and
            // drawSliceRightEdge (end 0).
            if (slice.containsAngle(0.0) && (slice.containsAngle(0.25) || slice.containsAngle(0.75))) {
                //Split the slice into start -> 1 and 1 -> end + 1
                double fCurr = slice.m_fAngleStart;
                double fNext = 1;
                PieSliceObj newSlice = createSliceObj(m_nXCenter,
                        m_nYCenter,
                        m_nRadius,
                        fCurr, fNext,
                        slice.m_nDetatch,
                        slice.m_fAngleDet,
                        m_fPieTilt,
                        m_fRingPct,
                        m_VC);
                newSlice.m_nSliceIdx = m_nSliceCount;
                newSlice.m_nSeriesID = slice.m_nSeriesID;
                newSlice.m_nGroupID = slice.m_nGroupID;
                newSlice.m_fPiePct = fNext - fCurr;
                newSlice.m_fSliceValue = slice.m_fSliceValue;
                newSlice.m_bSliceDeleted = slice.m_bSliceDeleted;
                newSlice.m_nDetatchAdj = slice.m_nDetatchAdj;
                newSlice.m_bSliceSplit = true;
                sliceList.add(newSlice);

                fCurr = 1.0;
                fNext = slice.m_fAngleEnd + 1;

                newSlice = createSliceObj(m_nXCenter,
                        m_nYCenter,
                        m_nRadius,
                        fCurr, fNext,
                        slice.m_nDetatch,
                        slice.m_fAngleDet,
                        m_fPieTilt,
                        m_fRingPct,
                        m_VC);
                newSlice.m_nSliceIdx = m_nSliceCount;
                newSlice.m_nSeriesID = slice.m_nSeriesID;
                newSlice.m_nGroupID = slice.m_nGroupID;
                newSlice.m_fPiePct = fNext - fCurr;
                newSlice.m_fSliceValue = slice.m_fSliceValue;
                newSlice.m_bSliceDeleted = slice.m_bSliceDeleted;
                newSlice.m_nDetatchAdj = slice.m_nDetatchAdj;
                newSlice.m_bSliceSplit = true;
                sliceList.add(newSlice);
            } else {
                sliceList.add(slice);
            }
        }
        //Sort the slices into painter's order so that exploded slices overlap correctly
        for (int i = 0; i < sliceList.size() - 1; i++) {
            for (int j = i + 1; j < sliceList.size(); j++) {
                double iStartAngle = sliceList.get(i).m_fAngleStart;
                double iEndAngle = sliceList.get(i).m_fAngleEnd;
                double jStartAngle = sliceList.get(j).m_fAngleStart;
                double jEndAngle = sliceList.get(j).m_fAngleEnd;

                double iExtent = (iStartAngle < iEndAngle) ? iEndAngle - iStartAngle : iEndAngle + 1.0 - iStartAngle;
                double jExtent = (jStartAngle < jEndAngle) ? jEndAngle - jStartAngle : jEndAngle + 1.0 - jStartAngle;
                //Convert all angles to a 0..1/2 range
                iStartAngle = (iStartAngle >= 0.5 || (iEndAngle == 0.0 && iStartAngle < 0.5)) ? 1.0 - iStartAngle : iStartAngle;
                jStartAngle = (jStartAngle >= 0.5 || (jEndAngle == 0.0 && jStartAngle < 0.5)) ? 1.0 - jStartAngle : jStartAngle;
                iEndAngle = (iEndAngle < 0.5 || iEndAngle - iExtent < 0.5) ? iEndAngle : 1.0 - iEndAngle;
                jEndAngle = (jEndAngle < 0.5 || jEndAngle - jExtent < 0.5) ? jEndAngle : 1.0 - jEndAngle;
                //Now sort
                double iDist = Math.max(iStartAngle, iEndAngle);
                double jDist = Math.max(jStartAngle, jEndAngle);
                if (jDist <= iDist) {
                    PieSliceObj tempObj = sliceList.get(i);
                    sliceList.set(i, sliceList.get(j));
                    sliceList.set(j, tempObj);
                }
            }
        }

        for (PieSliceObj slice : sliceList) {
            if (slice.m_bSliceDeleted) continue;
            Point2D pt = m_VC.virtToDest(slice.m_ptTip);
            double cornerX = pt.getX() - slice.m_xRadius;
            double cornerY = pt.getY() - slice.m_yRadius;
            double width = slice.m_xRadius * 2.0;
            double height = slice.m_yRadius * 2.0;
            // Set per slice before its faces, which use it as the gradient box. Slices wholly in
            // the back half (outside 0.25..0.75) paint crust first and ring wall last, slices
            // wholly in the front half the reverse; side faces in those two cases are drawn only
            // for small data sets, ordered by side.
            m_arc2DBounds = new Rectangle2D.Double(cornerX, cornerY, width, height);
            // peripheral slices go into different parts
            if (((slice.m_fAngleStart >= 0.75 || slice.m_fAngleStart <= 0.25) && (slice.m_fAngleEnd >= 0.75 || slice.m_fAngleEnd <= 0.25)) &&
                    (slice.m_fAngleAvg <= 0.25 || slice.m_fAngleAvg >= 0.75))
  {
                drawSliceCrust(slice);
                if (m_bSmallDataSet) {
                    if (slice.m_nSliceSide == 1) {
                        drawSliceLeftEdge(slice);
                        drawSliceRightEdge(slice);
                    } else {
                        drawSliceRightEdge(slice);
                        drawSliceLeftEdge(slice);
                    }
                }
                drawSliceRing(slice);
            } else if ((slice.m_fAngleStart >= 0.25 && slice.m_fAngleStart <= 0.75) &&
                        (slice.m_fAngleEnd >= 0.25 && slice.m_fAngleEnd <= 0.75) &&
                        (slice.m_fAngleAvg >= 0.25 && slice.m_fAngleAvg <= 0.75)) {
                drawSliceRing(slice);
                if (m_bSmallDataSet) {
                    if (slice.m_nSliceSide == 1) {
                        drawSliceLeftEdge(slice);
                        drawSliceRightEdge(slice);
                    } else {
                        drawSliceRightEdge(slice);
                        drawSliceLeftEdge(slice);
                    }
                }
                drawSliceCrust(slice);
            } else {
                // Slices crossing 3 or 9 o'clock pick one of several face orders by whether start
                // precedes end and where each falls.
                if (slice.m_fAngleStart <= slice.m_fAngleEnd) {
                    if (slice.m_fAngleStart <= 0.25) {
                        if (slice.m_fAngleEnd <= 0.5) {
                            drawSliceLeftEdge(slice);
                            drawSliceRing(slice);
                            drawSliceCrust(slice);
                            drawSliceRightEdge(slice);
                        } else {
                            drawSliceLeftEdge(slice);
                            drawSliceRightEdge(slice);
                            drawSliceRing(slice);
                            drawSliceCrust(slice);
                        }
                    } else {
                        drawSliceRightEdge(slice);
                        drawSliceRing(slice);
                        drawSliceLeftEdge(slice);
                        drawSliceCrust(slice);
                    }
                } else //Start lies after End
                  {
                    if (slice.m_fAngleEnd <= 0.25) {
                        drawSliceRightEdge(slice);
                        drawSliceRing(slice);
                        drawSliceLeftEdge(slice);
                        drawSliceCrust(slice);
                    } else {
                        if (slice.m_fAngleEnd <= 0.5) {
                            drawSliceRightEdge(slice);
                            drawSliceRing(slice);
                            drawSliceCrust(slice);
                            drawSliceLeftEdge(slice);
                        } else {
                            drawSliceLeftEdge(slice);
                            drawSliceRing(slice);
                            drawSliceRightEdge(slice);
                            drawSliceCrust(slice);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the group label in the label strip, centred on the pie and 1/1.2 of the frame width
     * wide (6000 gives 5000). Pie-bar types use the pie-bar label when it is enabled; other types
     * try the pie-bar label string first and fall back to the group label when it is empty.
     */
    private void drawPieGroupLabel(int nPieGroup)
    {
        // Draw the Group Labels for this Pie
        String szPieLabel = null;
        // For a pie-bar graph, use the Pie/Bar label.
        if(m_gt.isPieBarType())
        {
            // See if this label drawing is enabled
            if(!m_Perspective.getPieBarLabelDisplay())
                szPieLabel = "";
            else
                szPieLabel = m_Perspective.getPieBarLabelString();
        }
        else
        {
            szPieLabel = m_Perspective.getPieBarLabelString();
            if ((szPieLabel == null) || ("".equals(szPieLabel)))
            {
                // Get the pie label from the Perspective's GroupLabel
                szPieLabel = m_Perspective.getGroupLabel(nPieGroup);
            }
        }

        if (szPieLabel != null && szPieLabel.length() > 0){

            // Draw the group labels
            int nLowestY = m_rPieFrame.y;

            // Make the label width slightly less than the container width
            int nLabelSize = (int)((double)m_rPieFrame.width / 1.2);
            Rectangle rGroupLabel = new Rectangle(m_nXCenter -(nLabelSize / 2),
                    nLowestY, nLabelSize, m_nPieLabelHeight);

            IdentObj id;
            if (m_gt.isPieBarType())
            {
                id = new IdentObj(296);
                id.setMiscID(nPieGroup);
            }
            else
            {
                id = new IdentObj(296, -3, nPieGroup);
            }
            // Truncate the pie label if it is wider than the label area
            int displacement = 1;
            Graphics graphics = m_Perspective.getGraphicsContext();
            Font font = m_pieLabelTextStyleObj.getFont(m_VC);
            FontMetrics fm = graphics.getFontMetrics(font);
            int pieLabelWidth = m_VC.destToVirtWidth(
                    m_Perspective.getFontMetricsResolver().stringWidth(szPieLabel, fm));
            java.util.List stringList = new java.util.ArrayList();
            // A label wider than the strip is wrapped at the strip's width and only its first line
            // is shown; the full text stays on the label and the title is flagged as truncated.
            if (pieLabelWidth > nLabelSize)
            {
                m_pieLabelTextStyleObj.setTextTruncated(true);
                m_pieLabelTextStyleObj.setTextTruncate(true, displacement, 0);
                m_pieLabelTextStyleObj.setWordWrap(true);
                m_pieLabelTextStyleObj.extractLinesWordWrap(szPieLabel, stringList, nLabelSize, fm,
                        m_Perspective.getFontMetricsResolver());
                m_Perspective.setTitleTruncated(true, 296);
                // Keep the full label text for the truncated label
                m_Perspective.setTextString(id, szPieLabel);
            }

            String truncatedLabel = szPieLabel;
            String fullText = null;

            if(stringList.size() > 0)
            {
                truncatedLabel = (String)stringList.get(0);
                fullText = szPieLabel;
            }
            BlackBoxObj blackBoxLabel = new BlackBoxObj(m_Perspective, id);

            // Add underline formatting (style bit 4) to the Label object if the drilling is enabled.
            if (m_Perspective.getDrillCallback().isDrillingEnabled()) {
                // Only bit 4 of the object's font style is copied onto the text style when
                // drilling is enabled.
                int underline = m_Perspective.getFontStyle(id) & 4;
                m_pieLabelTextStyleObj.setFontStyle((m_pieLabelTextStyleObj.getFontStyle() & ~4) | underline);
            }

            new DetLabel(  m_Detectiv,
                    id,
                    truncatedLabel,
                    fullText,
                    rGroupLabel,
                    m_pieLabelTextStyleObj,
                    blackBoxLabel,
                    false /* no collision */ );
        }
    }

    /**
     * Draws the pie total in a square of 1.5 times the radius centred on the pie. Percent formats
     * are given 1.0, the whole pie, instead of the total, and the text is autofitted within the
     * square.
     */
    private void drawRingLabel(int nPieGroup) {

        String szFormatPattern = m_Perspective.getPieRingTotalFormatPattern();
        int nFormat = m_Perspective.getPieRingTotalFormat();
        double fLabelSize = m_nRadius * 1.5;
        int nLabelSize = (int)fLabelSize;
        Dimension labelDim = new Dimension(nLabelSize, nLabelSize);
        double fDataTextValue = (TDGNumberFormat.isPercentFormat(nFormat)) ? 1.0 : m_fPieTotal;


        String str;
        if(m_Perspective.isNumberFormatCallBack()) {
            m_Perspective.getNumberFormatCallBack().setState(2, -3, -3,
                    -1, -3);
            str = m_Perspective.getNumberFormatCallBack().toString(fDataTextValue);
        }
        else
            str =  TDGNumberFormat.toString(m_Perspective, nFormat,
                    fDataTextValue, szFormatPattern);


        IdentObj id = m_Perspective.getPieRingLabel();
        BlackBoxObj blackBoxLabel = new BlackBoxObj(m_Perspective, id);
        boolean bPieRingLabelFontSizeAbsolute = m_Perspective.getFontSizeAbsolute(id);
        TextStyleObj textStyleObj = new TextStyleObj(m_Perspective.m_fontCache,
                m_Perspective.getFontName(id),
                m_Perspective.getFontStyle(id),
                bPieRingLabelFontSizeAbsolute,
                m_Perspective.getFontSize(id),
                m_Perspective.getFontSizeVC(id),
                m_Perspective.getTextRotation(id),
                0, 0, false, false, m_Perspective.getTextWrap(id),
                m_Perspective.getLocale());
        Graphics gx = m_Perspective.getGraphicsContext();
        Vector vStrRingLabels = new Vector();
        vStrRingLabels.addElement(str);
        int nFontSizeVC;
        if (bPieRingLabelFontSizeAbsolute)
            nFontSizeVC = m_VC.destToVirtHeight(m_Perspective.getFontSize(id));
        else
            nFontSizeVC = m_Perspective.getFontSizeVC(id);
        // The font size is in virtual units, converted from pixels when the size is absolute.
        textStyleObj.formatAndAutofit(gx, m_Perspective,
                m_Perspective.getAutofit(id),
                m_Perspective.getTextAutofitMin(), m_Perspective.getTextAutofitMax(),
                nFontSizeVC, vStrRingLabels, labelDim, m_VC);

        Rectangle rRingLabel = new Rectangle(m_nXCenter - (labelDim.width / 2), m_nYCenter - (labelDim.height / 2),
                labelDim.width, labelDim.height);
        // The identity is rebuilt with the group, so each pie's ring label is distinct.
        id = new IdentObj(id.getObjectID(), -3, nPieGroup);
        new DetLabel( m_Detectiv,
                id,
                str,
                rRingLabel,
                textStyleObj,
                blackBoxLabel,
                false );
    }

    /**
     * In the columnar modes (1 and 4) visible, unsplit slices are sorted into two columns and laid
     * out by calcCircularSliceLabelRects; labels are drawn afterwards unless the client renders
     * the pie.
     */
    private void drawAllSliceLabels() {
        // Draw the Slice Labels

        // Draw the constraint Labels
        if ((m_nPieFeelerTextDisplay == 1 || m_nPieFeelerTextDisplay == 4)
                && m_bSliceLabelVisibility) {
            // All the slices have to be done

            ArrayList pieSliceObjAllLeftV = new ArrayList();
            ArrayList pieSliceObjAllRightV = new ArrayList();

            PieSliceObj atZero = null;
            PieSliceObj PieSliceObjAllLeft[];
            PieSliceObj PieSliceObjAllRight[];

            int sliceID = 0;
            String labelText = null;

            for (PieSliceObj slice : m_slices) {
                if (slice.m_bSliceDeleted) continue;
                if (slice.m_bSliceSplit) continue; //We don't want labels for split slices
                labelText = m_vectStrLabels.get(slice.m_nSliceIdx).toString();
                sliceID++;

                // Initialize the sorted slices arrays
                if (slice.m_nSliceSide == 0) {
                    // Add slice to left hand side vector in order
                    if (pieSliceObjAllLeftV.size() > 0) {
                        // See if this is the last angle in the list
                        PieSliceObj prevSlice =
                                (PieSliceObj) (pieSliceObjAllLeftV.get(pieSliceObjAllLeftV.size() -
                                        1));
                        // The left column is kept in descending mid angle (from near 12 o'clock
                        // down to 6), the right column below in ascending mid angle, so both run
                        // from the top of the pie downward; the layout passes treat index 0 as the
                        // highest label.
                        if (prevSlice.m_fAngleAvg > slice.m_fAngleAvg) {
                            // This is the last in the list
                            pieSliceObjAllLeftV.add(slice);

                        } else {
                            // Find its place with a simple linear search
                            for (int i = 0; i < pieSliceObjAllLeftV.size(); i++) {
                                prevSlice = (PieSliceObj) (pieSliceObjAllLeftV.get(i));
                                if (prevSlice.m_fAngleAvg < slice.m_fAngleAvg) {
                                    pieSliceObjAllLeftV.add(i, slice);
                                    break;
                                }
                            }
                        }
                    } else {
                        pieSliceObjAllLeftV.add(slice);
                    }
                } else  // We have a right side slice
                {
                    if (pieSliceObjAllRightV.size() > 0) {
                        // See if this is the last angle in the list
                        PieSliceObj prevSlice =
                                (PieSliceObj) (pieSliceObjAllRightV.get(pieSliceObjAllRightV.size() -
                                        1));
                        if (prevSlice.m_fAngleAvg < slice.m_fAngleAvg) {
                            // This is the last in the list
                            pieSliceObjAllRightV.add(slice);
                        } else {
                            // Find its place with a simple linear search
                            for (int i = 0; i < pieSliceObjAllRightV.size(); i++) {
                                prevSlice = (PieSliceObj) (pieSliceObjAllRightV.get(i));
                                if (prevSlice.m_fAngleAvg > slice.m_fAngleAvg) {
                                    pieSliceObjAllRightV.add(i, slice);
                                    break;
                                }
                            }
                        }
                    } else {
                        pieSliceObjAllRightV.add(slice);
                    }
                }
            }

            //Now move the special cases
            if (atZero != null) {
                pieSliceObjAllLeftV.add(0, atZero);
            }

            // Create the arrays
            PieSliceObjAllLeft = null;
            PieSliceObjAllRight = null;
            if (pieSliceObjAllLeftV.size() > 0) {
                PieSliceObjAllLeft = new PieSliceObj[pieSliceObjAllLeftV.size()];
                for (int i = 0; i < PieSliceObjAllLeft.length; i++)
                    PieSliceObjAllLeft[i] = (PieSliceObj) (pieSliceObjAllLeftV.get(i));
            }
            if (pieSliceObjAllRightV.size() > 0) {
                PieSliceObjAllRight = new PieSliceObj[pieSliceObjAllRightV.size()];
                for (int i = 0; i < PieSliceObjAllRight.length; i++)
                    PieSliceObjAllRight[i] = (PieSliceObj) (pieSliceObjAllRightV.get(i));
            }
            // A side with no labels passes null, which the layout skips.
            calcCircularSliceLabelRects(PieSliceObjAllLeft, PieSliceObjAllRight);
        }
        // Now draw the slice labels
        if (!isRenderingClientPie()) {
            for (PieSliceObj slice : m_slices) {
                if ((!slice.m_bSliceDeleted) && (!slice.m_bSliceSplit) && m_bSliceLabelVisibility)
                    drawSliceLabel(slice);
            }
        }
    }

    
    /**
     * Calculate slice label rectangles based on current summary-based layout objects and slices.
     */
    private void calcCircularSliceLabelRects(
      PieSliceObj[] pieSliceObjAllLeft,
      PieSliceObj[] pieSliceObjAllRight)
    {
      // getPieBounds also stores the squash ratios that the placement below multiplies by, so it
      // must run first.
      m_pieBoundary = getPieBounds();

      FontMetrics fm = getSliceLabelFontMetrics();

      m_fontHeightDest = fm.getHeight();
      m_fontHeightVC = m_VC.destToVirtHeight(m_fontHeightDest);
      m_widthOfM = m_VC.destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth("M", fm));
      m_rPieSliceLabelFrame = new Rectangle();
      
      double newX, newY, newWidth, newHeight;
      // The label frame leaves out the group label strip plus one label gap, keeps a gap at the
      // bottom in multi-row grids, and loses half an M on each side in multi-column grids; pie-bar
      // pies also lose the bar.
      if(m_nPieLabelHeight > 0) {
         newY = (double)(m_rPieFrame.getMinY()) + m_nPieLabelHeight + m_sliceLabelGap;
         newHeight = (double)(m_rPieFrame.getHeight()) - m_nPieLabelHeight - m_sliceLabelGap;
      }
      else if (m_bGTMultiple && m_numberOfPies.height > 1) {
        newY = (double)(m_rPieFrame.getMinY()) + m_sliceLabelGap;
        newHeight = (double)(m_rPieFrame.getHeight()) - m_sliceLabelGap;
      }
      else   {
        newY = (double)(m_rPieFrame.getMinY());
        newHeight = (double)(m_rPieFrame.getHeight());
      }
      
      if (m_bGTMultiple && m_numberOfPies.width > 1) {
        newX = (double)(m_rPieFrame.getX()) + m_widthOfM/2;
        newWidth = (double)(m_rPieFrame.getWidth()) - m_widthOfM;
      }
      else  {
        newX = (double)(m_rPieFrame.getX());
        newWidth = (double)(m_rPieFrame.getWidth());
      }

      if (m_gt.isPieBarType()) 
          newWidth -= (double)(m_nBarThickCoord + m_Perspective.getVC().destToVirtWidth(m_Perspective.updateMargin(3, false)));
      m_rPieSliceLabelFrame.setRect(newX, newY, newWidth, newHeight);


      
      // Right now we know how far space is available, and Labels are already splited into lines.
      // In the calculation of optimal position, we have to get the farthest detatch point in all
      // pie slices of JoinedLabelLayoutObj
      // loop all of the slices to get the most detatch value.
      if(pieSliceObjAllLeft != null) {
        // Largest explode distance of the labelled slices, for the label margin.
        for(int i=0; i<pieSliceObjAllLeft.length; i++) {
          PieSliceObj theSlice = pieSliceObjAllLeft[i];
            if(theSlice.m_nDetatch > m_pieMostDetatchDouble)
              m_pieMostDetatchDouble = theSlice.m_nDetatch;
        } //  end of 'for' loop
      } // end of 'if' statement

      if(pieSliceObjAllRight != null) {
        for(int i=0; i<pieSliceObjAllRight.length; i++) {
          PieSliceObj theSlice = pieSliceObjAllRight[i];
            if(theSlice.m_nDetatch > m_pieMostDetatchDouble)
              m_pieMostDetatchDouble = theSlice.m_nDetatch;
        } //  end of 'for' loop
      } // end of 'if' statement



      // Calculate the Pie Boundary relocated by Pie Label Margin
      // it is known that Pie Label Margin is
      // (buffer zone + m_fontHeightVC/2 + m_nDetatch*0.7 + m_nRadius*0.05) * squash ratio
     double  pieLabelMarginTempXVC = (m_VC.destToVirtWidth(4)  +
                                      m_fontHeightVC/2 + m_pieMostDetatchDouble* 0.7 + m_nRadius*0.05) * m_fXSquashRatio;

     // Label margin = (4 pixels + half a font height + 0.7 * largest detach + 0.05 * radius) *
     // squash, per axis. Example: 4 pixels as 100 units, a 400-unit font, no detach and radius
     // 2000 give (100 + 200 + 100) * 0.75 = 300 across.
     double  pieLabelMarginTempYVC = (m_VC.destToVirtHeight(4)  +
                                      m_fontHeightVC/2 + m_pieMostDetatchDouble* 0.7 + m_nRadius*0.05) * m_fYSquashRatio;

     m_pieLabelMargin = new Dimension( (int) (pieLabelMarginTempXVC), (int) (pieLabelMarginTempYVC));

     // Label ellipse bounds: the pie bounds grown by the margin on every side.
     m_pieNewBoundary = new Rectangle2D.Double( m_pieBoundary.getX() - m_pieLabelMargin.getWidth(),
                                                m_pieBoundary.getY() - m_pieLabelMargin.getHeight(),
                                                m_pieBoundary.getWidth() + m_pieLabelMargin.getWidth()*2,
                                                m_pieBoundary.getHeight() + m_pieLabelMargin.getHeight()*2);
     m_pieNewBoundary = new Rectangle2D.Double( m_pieBoundary.getX() - m_pieLabelMargin.getWidth(),
                                                m_pieBoundary.getY() - m_pieLabelMargin.getHeight(),
                                                m_pieBoundary.getWidth() + m_pieLabelMargin.getWidth()*2,
                                                m_pieBoundary.getHeight() + m_pieLabelMargin.getHeight()*2);



      // calculate the width of label with wrapping
      if (pieSliceObjAllLeft != null)
      {
      // Width left between the pie's leftmost point and the frame's left edge after pivot and gap;
      // the right column mirrors it.
      int  labelWidth = m_leftMostPointOfPie - m_pivotLineVirt - m_feelerTextGapVirt -
                        m_sliceLabelLeftEdge;

      // Lines per label the height allows, 1 to 3; the labels are wrapped to the width within that
      // limit, which also sets each slice's label size.
      int  maxLines = numberOfLineWrappingAvailable(pieSliceObjAllLeft);
      int  wrappingLines = checkWrappingNeeded(pieSliceObjAllLeft, labelWidth, maxLines);
      boolean  wrapping = (wrappingLines > 1) ? true : false;

      // Check out the label occupancy, if the value reaches 0.9, then
      // label relocation is impossible and it doesn't make sense to relocate, it is better
      // to make labels evenly.
       double  occupancy = findLabelOccupancyColumn(pieSliceObjAllLeft);
       // Below 0.9 occupancy labels start at their ideal spots on the label ellipse; if any
       // collide, colliding runs are stacked, label heights recomputed, and wrapped single-pie
       // labels pulled back toward their ideal spots. At 0.9 or more, or with no lines, labels are
       // spread evenly instead.
       if(occupancy > 0                  && occupancy < 0.9)
        {
          // every label needs an optimal position first, OPTIMAL_FLAG
          calcCircularSliceOptimal(pieSliceObjAllLeft, true);

          
          if(checkForLabelCollision(pieSliceObjAllLeft))  {

            calcCircularSliceCluster(pieSliceObjAllLeft, true); // CLUSTER_FLAG   

            // we should recalculate the height of the rectangles because they were wrapped 
            checkWrappingNeeded(pieSliceObjAllLeft, -1, wrappingLines);

            classifyTopBottomSlices(pieSliceObjAllLeft, true);

            if(wrapping && !m_bGTMultiple)
              calcSliceLabelRelocation(true);
          }
        } 
        else
          calcCircularSlicePacked(pieSliceObjAllLeft, true);

        // Unwrapped labels get single-line sizes; their truncation flags are recomputed by
        // calcCircularSliceFinal.
        if(!wrapping)  
          calcNoWrappedLabelSimple(pieSliceObjAllLeft); 
        
        calcCircularSliceFinal(pieSliceObjAllLeft, true);
   
      }

      if (pieSliceObjAllRight != null)
      {
      int  labelWidth = (m_sliceLabelRightEdge - m_rightMostPointOfPie) - m_pivotLineVirt - m_feelerTextGapVirt;
      int  maxLines = numberOfLineWrappingAvailable(pieSliceObjAllRight);
      int  wrappingLines = checkWrappingNeeded(pieSliceObjAllRight, labelWidth, maxLines);
      boolean  wrapping = (wrappingLines > 1) ? true : false;


        double  occupancy = findLabelOccupancyColumn(pieSliceObjAllRight);

        if(occupancy > 0 && occupancy < 0.9)
        {
          // every label needs an optimal position first, OPTIMAL_FLAG
          calcCircularSliceOptimal(pieSliceObjAllRight, false);

          if(checkForLabelCollision(pieSliceObjAllRight))  {
            calcCircularSliceCluster(pieSliceObjAllRight, false); // CLUSTER_FLAG 

            // we should recalculate the height of the rectangles because they were wrapped
            checkWrappingNeeded(pieSliceObjAllRight, -1, wrappingLines);
         
            classifyTopBottomSlices(pieSliceObjAllRight, false);
            if(wrapping && !m_bGTMultiple)
              calcSliceLabelRelocation(false);
          }
        } 
        else 
          calcCircularSlicePacked(pieSliceObjAllRight, false);

        if(!wrapping)
          calcNoWrappedLabelSimple(pieSliceObjAllRight);

         calcCircularSliceFinal(pieSliceObjAllRight, false);
  
      } // end of analogic if for right side

      m_Perspective.setRect(391, m_rPieSliceLabelFrame);

    } //  calcCircularSliceLabelRects()    



   /**
    * Places each label at its ideal spot on the label ellipse along the slice's mid angle, then
    * stores a collision rectangle padded by half an M across and half a label gap down.
    */
   private void calcCircularSliceOptimal( PieSliceObj[] pieSliceObjs, boolean isLeft)
   {
      FontMetrics  fm = getSliceLabelFontMetrics();
     
      int collisionWidth  = m_VC.destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth("M", fm))/2 ;
      int collisionHeight = m_sliceLabelGap/2;

      // x and y are center point of the label in slice label frame.
      int x=0, y=0;
      // specialCase starts true for flat pies, which disables the placement for slices straddling
      // 3 or 9 o'clock; with depth, only the first such slice per side is treated.
      boolean specialCase = false;

      // a pie without depth skips the special placement below
      if(m_nThickOffset == 0)
        specialCase = true;

      double f12OClock = -Math.PI / 2;

      // Calculate the optimal position of Labels one by one
      for(int i=0; i<pieSliceObjs.length; i++) {
        PieSliceObj theSlice = pieSliceObjs[i];

        int  stringWidthVirt = m_VC.destToVirtWidth(m_stringWidths[theSlice.m_nSliceIdx]);
        int  stringHeightVirt = m_VC.destToVirtHeight(fm.getHeight());

        theSlice.setLabelTextRawDim(new Dimension(stringWidthVirt, stringHeightVirt));

        // maximum number of text lines in a label is 3
        Rectangle  trial = calcIndividualLabelRectangle(theSlice.getLabelText(), 
                                  theSlice.m_ptCenter.x, theSlice.m_ptCenter.y, 3, isLeft);

        // A 4-pixel feeler margin, converted along the shorter destination side.
        double pieFeelerMarginVC  = 0;

        Rectangle  destRect = m_VC.getDestCoords();
        if( Math.abs(destRect.width) > Math.abs(destRect.height))
          pieFeelerMarginVC = m_VC.destToVirtHeight(4);
        else
          pieFeelerMarginVC = m_VC.destToVirtWidth(4);

        // fontHeightVC, textBoxHeightSquashed, distanceFromCenterY are close to caclInvitidualLabelRectangle function
        double distanceFromCenterY = 0;
        // Distance beyond the rim = margin + 5% of the radius + 70% of the largest detach + half a
        // font height, plus the extra height of multi-line labels times the feeler point's
        // distance from the centre level (0 at the middle, up to 0.5 at top or bottom), with
        // heights divided by the y squash. Example: a three-line label 1200 high with a 400 font,
        // at the top, adds 800 * 0.5 = 400.
        double fontHeightSquashed = m_fontHeightVC/m_fYSquashRatio;
        double textBoxHeightSquashed = trial.getHeight()/m_fYSquashRatio;
          
        if(m_pieBoundary.getHeight() != 0)
          distanceFromCenterY = Math.abs(theSlice.m_ptCenter.y - m_pieBoundary.getCenterY())/m_pieBoundary.getHeight();

        double newDistance = pieFeelerMarginVC + 0.05*m_nRadius + 0.7*m_pieMostDetatchDouble +
                                 (fontHeightSquashed/2) +  (textBoxHeightSquashed - fontHeightSquashed) * distanceFromCenterY;

        double fAngle = f12OClock + (theSlice.m_fAngleAvg * Math.PI*2);
        // The point at that distance along the mid angle, lowered by the depth when it falls on
        // the crust or below.
        x = (int)(m_pieNewBoundary.getCenterX()) + (int) (Math.cos(fAngle) * m_fXSquashRatio *
                                                         (m_nRadius + newDistance));  
        y = (int)(m_pieNewBoundary.getCenterY()) - (int)(Math.sin(fAngle) *m_fYSquashRatio *
                                                         (m_nRadius +  newDistance));      

         
         // For label of Pie slices on the 'crust'
         if(checkYOnCrust(y) != 0) 
           y -= m_nThickOffset;


         // A left-column slice straddling 9 o'clock with its mid angle before it and spanning
         // between 0.01 and 0.05 of a turn is pinned to the label ellipse's left edge at mid depth
         // and marked part 1, so its feeler leaves from the pie's side.
         if(isLeft) {
           // For label of Pie slices > 90 degree
           if(!specialCase && theSlice.m_fAngleStart < 0.75 &&
                                 theSlice.m_fAngleEnd > 0.75 && theSlice.m_fAngleAvg < 0.75) {
              specialCase = true;
              if(theSlice.m_fAngleEnd - theSlice.m_fAngleStart < 0.05 &&
                                       theSlice.m_fAngleEnd - theSlice.m_fAngleStart > 0.01) {
                 x = (int)(-m_pieNewBoundary.getWidth()/2 + m_pieNewBoundary.getCenterX());
                 y = (int)(-m_nThickOffset/2 + m_pieNewBoundary.getCenterY());
                 theSlice.setPartOfPie(1);
               }
             }
          }
          else {
            // For label of Pie slices < 90 degree
            if(!specialCase && theSlice.m_fAngleStart < 0.25 &&
                             theSlice.m_fAngleEnd > 0.25 && theSlice.m_fAngleAvg > 0.25)   {
              // Mirror case for the right column at 3 o'clock, with the mid angle after it.
              specialCase = true;
              if(theSlice.m_fAngleEnd - theSlice.m_fAngleStart < 0.05 &&
                                        theSlice.m_fAngleEnd - theSlice.m_fAngleStart > 0.01)  {
                x = (int)(m_pieNewBoundary.getWidth()/2 + m_pieNewBoundary.getCenterX());
                y = (int)(-m_nThickOffset/2 + m_pieNewBoundary.getCenterY());
                theSlice.setPartOfPie(1);
              }
            }
          }


          // If the label exceeds the Pie Slice Label Frame Rectangle, adjust it
          if(y > m_rPieSliceLabelFrame.getMaxY() - trial.getHeight()/2) {
           // Labels leaving the frame vertically are clamped so their half height stays inside,
           // and x is taken on the label ellipse at the new y.
           y = (int) m_rPieSliceLabelFrame.getMaxY() - (int)trial.getHeight()/2;
           x = (int) getXByYBlock( (double)y, m_pieNewBoundary.getHeight(), isLeft);
          }
          else {

           if(y < m_rPieSliceLabelFrame.getMinY() + trial.getHeight()/2) {
             y = (int) m_rPieSliceLabelFrame.getMinY() + (int)trial.getHeight()/2;
             x = (int) getXByYBlock( (double)y, m_pieNewBoundary.getHeight(), isLeft);
           }
          }
          // Calculated and ideal points start equal; algorithm 0 marks the ideal placement.
          theSlice.setCalcPoint(new Point(x,y));
          theSlice.setLabelOptimalPoint(new Point(x, y));
          theSlice.setAlgorithm(0);

          trial = calcIndividualLabelRectangle(theSlice.getLabelText(), x, y, 
                                                                         3, isLeft);

          // Recomputed at the final point before padding.
          theSlice.m_LabelCollisionRect = new Rectangle((int) trial.getMinX()-collisionWidth, (int)trial.getMinY()-collisionHeight,
                                   (int) trial.getWidth()+collisionWidth*2,(int) trial.getHeight()+collisionHeight*2);
        }
     }

  
     /**
      * Stacks labels that overlap their neighbour. Walking down the column, each colliding pair
      * joins the current cluster, which getOptimalYPosition centres on its members' average ideal
      * y; after each restack, earlier labels that now collide are pulled in, following
      * previousSlice links to take in whole earlier clusters. Stacked labels (algorithm 1) then
      * get x on the label ellipse.
      */
     private void calcCircularSliceCluster( PieSliceObj[] pieSliceObjs, boolean isLeft)
     {
        // we should reinitialize the PieSliceObj array to set previousSlice pointer to null (if some)
        for(int i=0; i<pieSliceObjs.length; i++) 
        { 
          // Links and greatest sizes are reset so only collisions found in this pass join
          // clusters; the greatest size keeps each label's size from before stacking.
          pieSliceObjs[i].setPreviousSlice(null);
          pieSliceObjs[i].m_LabelTextGreatestDim = 
                            new Dimension(pieSliceObjs[i].m_LabelTextDim);
        }


        List newCluster = new ArrayList();
        int colliTail = 0;
        for(int colliHead=1; colliHead < pieSliceObjs.length; colliHead++)
        {
          if( checkForLabelCollisionSimple( pieSliceObjs[colliHead-1], pieSliceObjs[colliHead]))
          {
            if(newCluster.size() == 0) {
              colliTail = colliHead-1;
              newCluster.add(pieSliceObjs[colliTail]);  // add previous index because there's a collisiom already
            }
            newCluster.add(pieSliceObjs[colliHead]);
            pieSliceObjs[colliHead].setPreviousSlice(pieSliceObjs[colliHead-1]);
            getOptimalYPosition(newCluster);
          
            // look ahead and behind to pick up all collisiions
            // c10 c8 c5
            // c10 c8 c6
            // c10 c8 c7
            // c10 c9 c8
            // c11 c9 c8 -- need to catch up behind collisiions (max 2 before in previous case)
            while( (colliTail > 0) && (checkForLabelCollisionSimple( pieSliceObjs[colliTail-1], pieSliceObjs[colliTail])) ) {
              pieSliceObjs[colliTail].setPreviousSlice(pieSliceObjs[colliTail-1]);
              // now the pieSliceObjs[colliTail].getPreviousSlice() can not be null
              colliTail--;
              newCluster.add(0, pieSliceObjs[colliTail]);
       
              while( pieSliceObjs[colliTail].getPreviousSlice() != null) {
                colliTail--;
                newCluster.add(0, pieSliceObjs[colliTail]);
              }
              getOptimalYPosition(newCluster);
            } // end of while loop
          } // end of if(checkForLabelCollisionSimple(pieSliceObjs[colliHead-1], pieSliceObjs[colliHead]))
          else
            newCluster.clear();
        } // end of for(colliHead=1;...)  loop

        // calculate x by y
        for(int sliceID=0; sliceID < pieSliceObjs.length; sliceID++) {
          PieSliceObj theSlice = pieSliceObjs[sliceID];

          if(theSlice.getAlgorithm() == 1) {
            double y = theSlice.getCalcPoint().getY();
            double x = getXByYBlock(y, m_pieNewBoundary.getHeight(), isLeft); // pieBoundary, isLeft
            theSlice.getCalcPoint().setLocation(x, y); // setCalcPoint
          }
        }
    } // end of calcCircularSliceCluster(.., ..) method

    

  /**
   * Spreads labels evenly. The column is the line count times the font height plus gaps, but at
   * least the label ellipse height plus the depth; slots are one line apart, and each label takes
   * the next slot and skips as many as it has lines. Example: 10 lines, font 400, gap 132 need
   * 5188; an ellipse plus depth of 7000 gives (7000 + 132) / 532 = 13 slots.
   */
  private void  calcCircularSlicePacked( PieSliceObj[] pieSliceObjs, boolean isLeft)
  {
    int  numberOfRows = getNumberOfTotalLines(pieSliceObjs);


    // height of pie slice string with wrapping depends on number of lines
    int columnHeight = numberOfRows *  (int)(m_fontHeightVC) + (numberOfRows-1) * m_sliceLabelGap;
    int reqHeight = columnHeight;

    // special case when gap between labels exceeds the graph baundary
    if( reqHeight < m_pieNewBoundary.getHeight()+m_nThickOffset)
      columnHeight = (int)(m_pieNewBoundary.getHeight())+m_nThickOffset;

    // ([col height]+[gap])/([height]+[gap])
    int maximumRows = (columnHeight + m_sliceLabelGap)/((int)(m_fontHeightVC) + m_sliceLabelGap);
    Point[] assigningPoint = new Point[maximumRows];

    calcLabelPointLocations(assigningPoint, isLeft, columnHeight);

    // go through the array of pie slices and assign to it label value from assignedPoint
    for(int i=0, j=0; i<pieSliceObjs.length; i++) {
      // Labels beyond the last slot get no slot point here.
      if(j < assigningPoint.length) {
        pieSliceObjs[i].setCalcPoint(assigningPoint[j]);
        pieSliceObjs[i].setAlgorithm(2);
        j += pieSliceObjs[i].m_LabelNumOfLines;
      }
    }
  } // calcCircularSlicePacked(.., .., ..)




  /**
   * For wrapped single-pie labels after stacking, moves each label back toward its ideal y without
   * crossing the label handled before it. Upper labels go from the highest downward, lower labels
   * from the lowest upward, and x always follows the label ellipse.
   */
  private void calcSliceLabelRelocation(boolean isLeft)
  {
    PieSliceObj theSlice = null;
    PieSliceObj thePrevSlice = null;

    // this ArrayList contains preprocessed slices starting from
    // the highest position of optimal slice (also called calcPoint)
    ArrayList  topSlices, botSlices;
    if (isLeft)
    {
       topSlices = m_topLeftSlices;
       botSlices = m_botLeftSlices;
    } 
    else
    {
       topSlices = m_topRightSlices;
       botSlices = m_botRightSlices;
    } // end of if

    int x=0, y=0;
    int sliceID = 0;

    // prepare the array for slices with optimal position higher than calculated.
    for( sliceID=0; sliceID < topSlices.size(); sliceID++)
    {
      theSlice = (PieSliceObj) topSlices.get(sliceID);
      y = (int) theSlice.getCalcPoint().getY();
      x = (int) theSlice.getCalcPoint().getX();
      
      // Ideal spot above the stacked one: move up to it, staying inside the frame (first label) or
      // a gap below the previous label. Rewrapping may change the line count and height, so
      // placement repeats until the count stops changing; the 3 and 1 starting values force one
      // pass.
      if(theSlice.m_LabelOptimalPoint.getY() > theSlice.m_CalcPoint.getY() )
      { // If label in the front position, then it needs to place it in the most top
        // place without colliding with other labels above

        y = (int)theSlice.m_LabelOptimalPoint.getY();

        if( thePrevSlice == null) { // we are considering the first element, so we don't check with previous slice
           // check if we are going too high, if yes, adjust y
           if( y + theSlice.m_LabelTextDim.height > m_rPieSliceLabelFrame.getMaxY())
              y = (int) (m_rPieSliceLabelFrame.getMaxY() - theSlice.m_LabelTextDim.height);
        } 
        else // there is a previous slice
        {
           int numOfOriginalLine = 3; 
           int numOfLine = 1;

           while(numOfOriginalLine != numOfLine) {
              y = (int)theSlice.m_LabelOptimalPoint.getY();
              numOfOriginalLine = numOfLine;


            if(y + theSlice.m_LabelTextDim.height/2 + m_sliceLabelGap >
                          thePrevSlice.getCalcPoint().getY() - thePrevSlice.m_LabelTextDim.height/2) {
               y = (int) ( thePrevSlice.getCalcPoint().getY() -  thePrevSlice.m_LabelTextDim.height/2 -
                           theSlice.m_LabelTextDim.height/2 - m_sliceLabelGap);
            }

            x = (int) getXByYBlock((double)y, m_pieNewBoundary.getHeight(), isLeft); 
            theSlice.setCalcPoint(new Point(x, y));

            numOfLine = calcIndividualLabelHeight(theSlice, -1, theSlice.m_LabelNumOfLines);
          } // loop previousNumOfLine==currentNumOfLine
       } // end of else of if(thePrevSlice == null)
     } // end of if(optimal > calc)
     else { // optimal position not above the calculated one

      // Ideal spot at or below the stacked one: move down toward it, but keep the bottom edge no
      // lower than the stacked bottom edge measured with the pre-stacking height.
      int yBotLimit = y -  theSlice.m_LabelTextGreatestDim.height/2;

      // it is as if I move the label down to check if it is possible to down atall
      // it is inefficient solution, but it is standard
      y = (int)theSlice.m_LabelOptimalPoint.getY();

      if(y - theSlice.m_LabelTextDim.height/2 < yBotLimit)
         y = yBotLimit + theSlice.m_LabelTextDim.height/2;

      } // end of else

      // calculate x by y
      x = (int) getXByYBlock((double)y, m_pieNewBoundary.getHeight(), isLeft); 
      theSlice.setCalcPoint(new Point(x, y));
  
      thePrevSlice = theSlice;
    } // end of for( sliceID=0; sliceID < topSlices.size(); sliceID++)


    thePrevSlice = null;
    // prepare the array for slices with optimal position lower than calculated
    for( sliceID=0; sliceID < botSlices.size(); sliceID++)
    {
      theSlice = (PieSliceObj) botSlices.get(sliceID);  // next highest slice
      y = (int) theSlice.getCalcPoint().getY();
      x = (int) theSlice.getCalcPoint().getX();

      // If label in the front position, then it needs to place it in the most top
      // place without colliding with other labels below
      if(theSlice.m_LabelOptimalPoint.getY() < theSlice.m_CalcPoint.getY() )
      {
        y = (int)theSlice.m_LabelOptimalPoint.getY();

        if(thePrevSlice == null) {
          // Check if we are going too high, if yes, adjust y
          if(y < m_rPieSliceLabelFrame.getMinY())
            y = (int) m_rPieSliceLabelFrame.getMinY();
          }
         else 
         {
           int numOfOriginalLine = 3;
          
           int numOfLine = 1;

           // if number of original line equals to  number of current line, then label was successfuly calculated
           while(numOfOriginalLine != numOfLine) {
            y = (int)theSlice.m_LabelOptimalPoint.getY();
            numOfOriginalLine = numOfLine;


            if(y - theSlice.m_LabelTextDim.height/2 - m_sliceLabelGap <
                          thePrevSlice.getCalcPoint().getY() + thePrevSlice.m_LabelTextDim.height/2) {
               y = (int) ( thePrevSlice.getCalcPoint().getY() +  thePrevSlice.m_LabelTextDim.height/2 +
                           theSlice.m_LabelTextDim.height/2 + m_sliceLabelGap);
            }
           
            x = (int) getXByYBlock((double)y, m_pieNewBoundary.getHeight(), isLeft); 
            theSlice.setCalcPoint(new Point(x, y));
            numOfLine = calcIndividualLabelHeight(theSlice, -1, theSlice.m_LabelNumOfLines);
           } // loop previousNumOfLine==currentNumOfLine
          } // end of else
        } // end of if(opt < calc)
      else
      { // optimal position on the bottom, upward check
        // Mirror: keep the top edge no higher than the stacked top edge measured with the
        // pre-stacking height.
        int yTopLimit = y +  theSlice.m_LabelTextGreatestDim.height/2;

        // as if we move the label up to check if it is possible up atall, though
        // it is inefficient solution, but it is standard

        y = (int)theSlice.m_LabelOptimalPoint.getY();

        if(y + theSlice.m_LabelTextDim.height/2 > yTopLimit )
         y = yTopLimit - theSlice.m_LabelTextDim.height/2;
     } // end of else

     // calculate x by y
     x = (int) getXByYBlock((double)y, m_pieNewBoundary.getHeight(), isLeft); 

     theSlice.setCalcPoint(new Point(x, y)); // calculate the coordinate
     thePrevSlice = theSlice;
   } // end of for( sliceID=0; sliceID < botSlices.size(); sliceID++)

   // A top label still above the pie's top keeps its ideal x, and likewise a bottom label below
   // the pie's bottom.
   if(topSlices.size() > 0) {    
     theSlice = (PieSliceObj) topSlices.get(0);
     if( theSlice.getCalcPoint().getY() > m_pieBoundary.getMaxY()) {
       int xOpt = (int)theSlice.getLabelOptimalPoint().getX();
       int yOpt = (int)theSlice.getCalcPoint().getY();
       theSlice.setCalcPoint(new Point(xOpt, yOpt));
     }
   }

   if(botSlices.size() > 0) {
     theSlice = (PieSliceObj) botSlices.get(0);
     if(theSlice.getCalcPoint().getY() < m_pieBoundary.getMinY()) {
       int xOpt = (int)theSlice.getLabelOptimalPoint().getX();
       int yOpt = (int)theSlice.getCalcPoint().getY();
       theSlice.setCalcPoint(new Point(xOpt, yOpt));
     }
   }

  }


    /**
     * Splits a column for relocation: the leading run of labels above the pie centre goes to the
     * top list in order, and the trailing run at or below it to the bottom list from the lowest
     * up; labels outside those runs join neither list. All four lists are cleared, so one side's
     * relocation must use this result before the other side is classified.
     */
    private void classifyTopBottomSlices(PieSliceObj[] pieSliceObjs, boolean isLeft) {
        PieSliceObj theSlice = null;
        m_topLeftSlices.clear();
        m_topRightSlices.clear();
        m_botLeftSlices.clear();
        m_botRightSlices.clear();

        for (int sliceID = 0; sliceID < pieSliceObjs.length; sliceID++) {
            theSlice = pieSliceObjs[sliceID];
            if (theSlice.getCalcPoint().getY() > m_nYCenter) {
                if (isLeft) {
                    m_topLeftSlices.add(theSlice);
                }
                else {
                    m_topRightSlices.add(theSlice);
                }
            }
            else {
                break;
            }
        }

        for (int sliceID = pieSliceObjs.length - 1; sliceID >= 0; sliceID--) {
            theSlice = pieSliceObjs[sliceID];
            if (theSlice.getCalcPoint().getY() <= m_nYCenter) {
                if (isLeft) {
                    m_botLeftSlices.add(theSlice);
                }
                else {
                    m_botRightSlices.add(theSlice);
                }
            }
            else {
                break;
            }
        }
    }

    /**
     * Virtual rectangle of one label, centred vertically on y. Left-column labels end half an M
     * past x and right-column labels start half an M before it; neither may cross the pie's centre
     * x, and the width is clipped to the label frame. Example: a 2000-wide left label at x 3000
     * spans from 1000 + M/2 to 3000 + M/2.
     */
    private Rectangle calcIndividualLabelRectangle(String label, double x, double y, int maxLines, boolean isLeft) {
        FontMetrics fm = getSliceLabelFontMetrics();
        double width = m_Perspective.getVC().destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth(label, fm));
        double left;
        if (isLeft) {
            left = x - width;
            left += m_widthOfM / 2;
        }
        else {
            left = x;
            left -= m_widthOfM / 2;
        }

        if (isLeft) {
            if ((left + width + m_widthOfM / 2) > m_nXCenter) {
                left = m_nXCenter - width - m_widthOfM / 2;
            }
        }
        else {
            if ((left - m_widthOfM / 2) < m_nXCenter) {
                left = m_nXCenter + m_widthOfM / 2;
            }
        }

        // to keep the label inside the pie slice label space frame
        if (left + width > m_rPieSliceLabelFrame.getMaxX()) {
            width = m_rPieSliceLabelFrame.getMaxX() - left;
        }
        if (left < m_rPieSliceLabelFrame.getMinX()) {
            width = left + width - (int)m_rPieSliceLabelFrame.getMinX();
            left = m_rPieSliceLabelFrame.getMinX();
        }


        int numLinesUsed = 1;
        if (maxLines > 1) {
            // Wrapping at the clipped width gives the line count, and the height is that count
            // times the font height; these calls also leave the shared feeler style set to wrap.
            m_textStyleFeelers.setTextTruncate(true, maxLines, 0);
            m_textStyleFeelers.setTextTruncated(false);
            m_textStyleFeelers.setWordWrap(true);
            List strs = new ArrayList();
            numLinesUsed = m_textStyleFeelers.extractLinesWordWrap(label, strs, m_VC.virtToDestWidth((int)width), fm, m_Perspective.getFontMetricsResolver());
        }

        double height = m_fontHeightVC * numLinesUsed;
        double top = y - height / 2;


        return new Rectangle((int)left, (int)top, (int)width, (int)height);
    }

    /**
     * Raw width comes from the text; a label drawn narrower than that is marked truncated.
     */
    private void calcNoWrapLabelWidth(PieSliceObj theSlice) {
        FontMetrics fm = getSliceLabelFontMetrics();
        theSlice.m_LabelTextRawDim.width = m_Perspective.getVC().destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth(theSlice.getLabelText(), fm));
        theSlice.setTruncated(theSlice.m_LabelTextDim.width < theSlice.m_LabelTextRawDim.width);
    }

    /**
     * Width of the widest wrapped line at the label's current width, with lines past the third
     * joined into the third: five lines "a", "b", "c", "d", "e" become "a", "b", "c d e".
     */
    private int calcWrappedLabelWidth(PieSliceObj theSlice) {
        int maxWidth = 0;
        String text;
        FontMetrics fm = getSliceLabelFontMetrics();
        String label = theSlice.getLabelText();
        int labelWidth = theSlice.getLabelTextDim().width;
        m_textStyleFeelers.setTextTruncate(false, theSlice.m_LabelNumOfLines, 0);
        m_textStyleFeelers.setTextTruncated(false);
        m_textStyleFeelers.setWordWrap(true);
        List strs = new ArrayList();
        int numLinesUsed = m_textStyleFeelers.extractLinesWordWrap(label, strs, m_VC.virtToDestWidth(labelWidth), fm, m_Perspective.getFontMetricsResolver());
        if (numLinesUsed > 3) {  // concatenate line 3 and extra lines
            String lastLine = "";
            for (int i = 2; i < strs.size(); i++) {
                lastLine += strs.get(i);
                if (i != strs.size() - 1) {
                    lastLine += " ";
                }
            }
            strs.set(2, lastLine);
        }
        for (int i = 0; i < strs.size(); i++) {
            text = (String)strs.get(i);
            int widthOfText = m_VC.destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth(text, fm));
            if (widthOfText > maxWidth) {
                maxWidth = widthOfText;
            }
        }

        return maxWidth;

    }


    /**
     * Fixes each label's rectangle at its calculated point. Labels whose centre leaves the frame
     * are hidden; truncated labels, and wrapped labels whose widest line is wider than the
     * rectangle, need a tooltip and set the truncation flag calc reports.
     */
    private void calcCircularSliceFinal(PieSliceObj[] pieSliceObjs, boolean isLeft) {
        PieSliceObj theSlice = null;
        for (int sliceID = 0; sliceID < pieSliceObjs.length; sliceID++) {
            theSlice = pieSliceObjs[sliceID];
            if (theSlice.getPartOfPie() == 0) {
              theSlice.setPartOfPie(checkPartOfSlice(theSlice.m_fAngleAvg));
            }

            Rectangle labelRect = calcIndividualLabelRectangle(theSlice.getLabelText(), theSlice.getCalcPoint().getX(), theSlice.getCalcPoint().getY(), theSlice.m_LabelNumOfLines, isLeft);
            theSlice.m_LabelTextDim.width = (int)labelRect.getWidth();
            if ((labelRect.getCenterY() > m_rPieSliceLabelFrame.getMaxY()) ||
                (labelRect.getCenterY() < m_rPieSliceLabelFrame.getMinY())) {
                theSlice.setVisible(false);
            }

            if (theSlice.getWrapped() == false) {
                calcNoWrapLabelWidth(theSlice);
            }

            if (theSlice.getTruncated()) {
                theSlice.setTooltipNeeded(true);
                m_sliceLabelTruncated = true;
            }
            else if (theSlice.getWrapped() && labelRect.getWidth() < calcWrappedLabelWidth(theSlice)) {
                theSlice.setTooltipNeeded(true);
                m_sliceLabelTruncated = true;
            }
            theSlice.m_LabelRect = labelRect;
        }
    }

    /**
     * Virtual bounds of the squashed, tilted pie ellipse; as a side effect it stores the squash
     * ratios in m_fXSquashRatio and m_fYSquashRatio.
     */
    private Rectangle2D getPieBounds() {
        double fXSquashRatio = 1.0;
        Rectangle destRect = m_VC.getDestCoords();

        double fYSquashRatio = (double)Math.abs(destRect.width) / (double)(destRect.height);
        if (fYSquashRatio > 1.0) {
            fXSquashRatio = 1.0 / fYSquashRatio;
            fYSquashRatio = 1.0;
        }

        fYSquashRatio -= fYSquashRatio * m_fPieTilt;
        m_fYSquashRatio = fYSquashRatio;
        m_fXSquashRatio = fXSquashRatio;

        double virtXRadius = m_nRadius * fXSquashRatio;
        double virtYRadius = m_nRadius * fYSquashRatio;

        double virtX = (double)m_nXCenter - virtXRadius;
        double virtY = (double)m_nYCenter - virtYRadius;

        Rectangle2D pieBounds = new Rectangle2D.Double(virtX, virtY, 2.0 * virtXRadius, 2.0 * virtYRadius);
        return pieBounds;
    }

    // Returns 0 for the flat top, 1 for the crust and 2 for the bottom part
    private int checkYOnCrust(int y) {
        // At or above the label ellipse's centre is the top (0), within one depth below it the
        // crust (1), and lower the bottom (2); a flat pie always gives 0.
        if (m_nThickOffset > 0) {
            if (y >= (m_pieNewBoundary.getY() + m_pieNewBoundary.getHeight() / 2.0)) {
                return 0;
            }
            else if (y > (m_pieNewBoundary.getY() + m_pieNewBoundary.getHeight() / 2.0 - m_nThickOffset)) {
                return 1;
            }
            else {
                return 2;
            }
        }
        else {
            return 0;
        }
    }
    
    /**
     * Slices centred in the lower half, between 0.26 and 0.74 of a turn, on a pie with depth
     * return 2, which starts their feeler a depth lower; others return 0.
     */
    private int checkPartOfSlice(double angle) {
      if (m_nThickOffset > 0 && angle > 0.26 && angle < 0.74) {
        return 2;
      }
      return 0;
    }

    /**
     * x on an ellipse with the label ellipse's width and the given column height: x = centre ±
     * sqrt(a² - dy² * (w / h)²), a being half the width. On the crust dy is 0, and below it y is
     * raised by the depth first. Example: width 8000, column 6000 and dy 1500 give sqrt(16e6 -
     * 2.25e6 * 1.78) ≈ 3464.
     */
    private double getXByYBlock(double y, double columnHeight, boolean isLeft) {
        double x = 0;
        double ratio = m_pieNewBoundary.getWidth() * m_pieNewBoundary.getWidth() / columnHeight / columnHeight;
        double yFromCenterSq = 0;
        double xRadiusSq = m_pieNewBoundary.getWidth() * m_pieNewBoundary.getWidth() / 4;

        if (m_nThickOffset > 0) {
            int checkY = checkYOnCrust((int)y);
            if (checkY == 0) {
                yFromCenterSq = (y - m_pieBoundary.getCenterY()) * (y - m_pieBoundary.getCenterY());
            }
            else if (checkY == 1) {
                yFromCenterSq = 0;
            }
            else if (checkY == 2) {
                yFromCenterSq = ( y + m_nThickOffset - m_pieBoundary.getCenterY()) * ( y + m_nThickOffset - m_pieBoundary.getCenterY());
            }
        }
        else {
            yFromCenterSq = (y - m_pieBoundary.getCenterY()) * (y - m_pieBoundary.getCenterY());
        }
        // The result stays at least half an M from the centre and, below, within the label
        // ellipse's bounds.
        double distX = Math.max(m_widthOfM / 2.0, Math.sqrt(Math.max(0.0, xRadiusSq - yFromCenterSq * ratio)));

        if (isLeft) {
            x = Math.max(m_pieNewBoundary.getMinX(), m_pieBoundary.getCenterX() - distX);
        }
        else {
            x = Math.min(m_pieNewBoundary.getMaxX(), m_pieBoundary.getCenterX() + distX);
        }

        return x;
    }


    /**
     * Stacks a cluster top-down: its height is the labels' heights plus gaps, centred on their
     * average ideal y and kept inside the frame. Example: two 400-high labels with a 100 gap and
     * ideal ys 5000 and 4800 centre at 4900 over 900, so their centres become 5150 and 4650. Each
     * is marked algorithm 1.
     */
    private void getOptimalYPosition(List pieSliceObjs) {
        double averageY = 0.0;
        double height = 0.0;
        for (int i = 0; i < pieSliceObjs.size(); i++) {
            PieSliceObj theSlice = (PieSliceObj)pieSliceObjs.get(i);
            averageY += theSlice.getLabelOptimalPoint().getY();
            height += theSlice.m_LabelTextDim.height;
        }
        height += m_sliceLabelGap * (pieSliceObjs.size() - 1);
        // average y
        averageY /= pieSliceObjs.size();

        if (averageY + height / 2 > m_rPieSliceLabelFrame.getMaxY()) {
            averageY = m_rPieSliceLabelFrame.getMaxY() - height / 2;
        }
        if (averageY - height / 2 < m_rPieSliceLabelFrame.getMinY()) {
            averageY = m_rPieSliceLabelFrame.getMinY() + height / 2;
        }

        int y = (int)(averageY + height / 2);
        for (int i = 0; i < pieSliceObjs.size(); i++) {
            PieSliceObj theSlice = (PieSliceObj)pieSliceObjs.get(i);

            theSlice.getCalcPoint().setLocation(theSlice.getCalcPoint().getX(), y - theSlice.m_LabelTextDim.height / 2);
            theSlice.setAlgorithm(1);
            y -= theSlice.m_LabelTextDim.height + m_sliceLabelGap;
        }
    }

    /**
     * Slot points from the top of the column down, one font height plus gap apart; the first sits
     * half a font below the column top, which is itself lowered by half the depth.
     */
    private void calcLabelPointLocations(Point[] assigningPoint, boolean isLeft, int columnHeight) {
        double x = 0;
        double y = 0;
        y = m_pieNewBoundary.getCenterY() + columnHeight / 2 - m_nThickOffset / 2 - m_fontHeightVC / 2;
        for (int i = 0; i < assigningPoint.length; i++) {
            assigningPoint[i] = new Point(0, 0);
            x = getXByYBlock(y, columnHeight, isLeft);
            assigningPoint[i].setLocation((int)x, (int)y);
            y -= (m_fontHeightVC + m_sliceLabelGap);
        }
    }


    /**
     * Share of the label column the labels need: 12 lines * (400 + 132) = 6384 over an ellipse of
     * 7000 plus a depth of 500 gives 0.85.
     */
    private double findLabelOccupancyColumn(PieSliceObj[] pieSliceObjs) {
        int numberOfRows = getNumberOfTotalLines(pieSliceObjs);
        int reqHeight = numberOfRows * ((int)m_fontHeightVC + m_sliceLabelGap);
        int columnHeight = (int)m_pieNewBoundary.getHeight() + m_nThickOffset;
        double occupancy = (double)reqHeight / columnHeight;
        return occupancy;
    }

    /**
     * Neighbours overlap when the lower label's top edge is above the upper label's bottom edge. A
     * pair never counts when the upper label's centre lies above the frame, or when the lower top
     * edge minus half the upper height lies below it.
     */
    private boolean checkForLabelCollisionSimple(PieSliceObj pieSliceObjUp, PieSliceObj pieSliceObjDown) {
        if (pieSliceObjUp == null || pieSliceObjDown == null) {
            return false;
        }
        else {
            int prevY = (int)pieSliceObjUp.getCalcPoint().getY() - pieSliceObjUp.getLabelTextDim().height / 2;
            int currY = (int)pieSliceObjDown.getCalcPoint().getY() + pieSliceObjDown.getLabelTextDim().height / 2;

            if (prevY + pieSliceObjUp.getLabelTextDim().height / 2 > m_rPieSliceLabelFrame.getMaxY()) {
                return false;
            }
            if (currY - pieSliceObjUp.getLabelTextDim().height / 2 < m_rPieSliceLabelFrame.getMinY()) {
                return false;
            }

            if (currY > prevY) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * True when any two padded rectangles intersect (both are flagged) or any rectangle is not
     * wholly inside the frame; a column of fewer than two labels is never reported.
     */
    private boolean checkForLabelCollision(PieSliceObj[] pieSliceObjs) {
        boolean collision = false;
        if (pieSliceObjs.length < 2) {
            return false;
        }
        for (int i = 0; i < pieSliceObjs.length; i++) {
            Rectangle prev = pieSliceObjs[i].m_LabelCollisionRect;
            for (int j = i + 1; j < pieSliceObjs.length; j++) {
                Rectangle curr = pieSliceObjs[j].m_LabelCollisionRect;
                if (prev.intersects(curr)) {
                    pieSliceObjs[i].m_Collision = true;
                    pieSliceObjs[j].m_Collision = true;
                    collision = true;
                }
            }

            if (! m_rPieSliceLabelFrame.contains(prev)) {
                collision = true;
            }

        }
        return collision;
    }


    /**
     * Total wrapped lines of a column.
     */
    private int getNumberOfTotalLines(PieSliceObj[] pieSliceObjs) {
        int totalLines = 0;
        for (int i = 0; i < pieSliceObjs.length; i++) {
            totalLines += pieSliceObjs[i].m_LabelNumOfLines;
        }
        return totalLines;
    }

    // this method determines what kind of label/feeler combination to draw and then draws it
    private void drawSliceLabel(PieSliceObj theSlice)
	{
        // Draws one slice label: the columnar mode uses the rectangle from layout and adds a
        // feeler, mode 2 sits beside the feeler joint, and other nonzero modes put the label
        // inside the slice.
        Rectangle rLabel = null;
        Graphics gx = m_Perspective.getGraphicsContext();
        
        IdentObj id;
        if (m_gt.isPieBarType())
        {
            id = new IdentObj(295, theSlice.m_nSeriesID);
            id.setMiscID(theSlice.m_nGroupID);
        }
        else
        {
            id = new IdentObj(295,
                theSlice.m_nSeriesID, theSlice.m_nGroupID);
        }

        // The label's own box gets transparent fill and border.
        BlackBoxObj rBlackBoxLabel = new BlackBoxObj( m_Perspective, id );
        rBlackBoxLabel.setTransparentFillColor( true );
        rBlackBoxLabel.setTransparentBorderColor( true );

        IdentObj idColor = new IdentObj(294);
        int savedValue = m_nPieFeelerTextDisplay;

       // Mode 4 is drawn as mode 1 unless m_no_collision is set without m_circular, in which case
       // it is drawn as mode 2; the field is restored after the switch.
       if( (m_nPieFeelerTextDisplay == 4) &&
           !m_no_collision)
         m_nPieFeelerTextDisplay = 1;

       else if( (m_nPieFeelerTextDisplay == 4) && m_circular)
         m_nPieFeelerTextDisplay = 1;

       else if( (m_nPieFeelerTextDisplay == 4) && m_no_collision)
         m_nPieFeelerTextDisplay = 2;

        switch( m_nPieFeelerTextDisplay )
        {
            case 0:
                return;	// no label is created

            // Left-column labels take horizontal alignment 4 and right-column ones 2; a truncated
            // label is shortened to its rectangle, and a feeler is added unless m_circular is set.
            case 1:
            {
                BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, idColor);
                rLabel = theSlice.m_LabelRect;
                if (theSlice.m_nSliceSide == 0)
                    m_textStyleFeelers.setHorizAlign(4);
                else
                    m_textStyleFeelers.setHorizAlign(2);
                if( theSlice.getTruncated() )
                    truncateLabelAsNeeded(theSlice, rLabel.width, getSliceLabelFontMetrics());
                if(!m_circular)
                drawFeelers(theSlice, blackBox);
            }
            break;

            // The rectangle runs between the frame edge and the feeler joint, one line high and
            // centred on the joint; the label is always shortened to fit it.
            case 2:
            {
		        //Set up the label next to the feeler joint
                if (theSlice.m_nSliceSide == 0)
                {
                    rLabel = new Rectangle(m_sliceLabelLeftEdge,
                        theSlice.m_ptFeelerJoint.y - m_labelDimVC.height / 2,
                        theSlice.m_ptFeelerJoint.x - m_sliceLabelLeftEdge - m_feelerTextGapVirt,
                        m_labelDimVC.height);
			        m_textStyleFeelers.setHorizAlign(4);
                }
                else
		        {
                    rLabel = new Rectangle(theSlice.m_ptFeelerJoint.x + m_feelerTextGapVirt,
                        theSlice.m_ptFeelerJoint.y - m_labelDimVC.height / 2,
                        m_sliceLabelRightEdge - theSlice.m_ptFeelerJoint.x,
                        m_labelDimVC.height);
			        m_textStyleFeelers.setHorizAlign(2);
                }

                truncateLabelAsNeeded(theSlice, rLabel.width, getSliceLabelFontMetrics());
            }
            break;

			// Label inside the slice. With fewer than 20 slices its centre is tried 0.66 of the
			// way from the inner point (ring mid-point or pie centre) toward the rim point, then
			// at 0.5 if the autofitted text box does not fit the slice area; if 0.5 also fails the
			// centre returns to 0.66. With 20 or more slices 0.66 is used directly.
			default:
				{
					double position = 0.66;  // 2/3
                    int centerX = 0, centerY = 0, tipX = 0, tipY = 0;
                    int nFontSizeVC;
                    IdentObj idFeeler = m_Perspective.getPieSliceLabel();
                    if(m_Perspective.getFontSizeAbsolute( idFeeler ))
                        nFontSizeVC = m_VC.destToVirtHeight(m_Perspective.getFontSize( idFeeler ));
                    else
                        nFontSizeVC = m_Perspective.getFontSizeVC(idFeeler);

                    if (m_nSliceCount < 20)
                    {
                        // Take midpoint of arc
                        if(theSlice.m_ringArc != null)
                        {
                            // The ring's mid-point is found by halving the arc's extent, reading
                            // its end point and restoring the extent.
                            double extent = theSlice.m_ringArc.getAngleExtent();
                            theSlice.m_ringArc.setAngleExtent( extent/2.0 );
                            Point2D midPoint = theSlice.m_ringArc.getEndPoint(); // get midpoint
                            theSlice.m_ringArc.setAngleExtent( extent );
                            tipX = (int)m_VC.destToVirtX(midPoint.getX());
                            tipY = (int)m_VC.destToVirtY(midPoint.getY());
                        }
                        else
                        {
                            tipX = (int)m_VC.destToVirtX(theSlice.m_ptRingRight.getX());
                            tipY = (int)m_VC.destToVirtY(theSlice.m_ptRingRight.getY());
                        }
                        for(int i=0; i<2; i++)
                        {
                            // This will find the midpoint of the label rectangle
                            int diffX = (int)( Math.abs(theSlice.m_ptCenter.x - tipX) * position);
                            int diffY = (int)( Math.abs(theSlice.m_ptCenter.y - tipY) * position);
                            centerX = theSlice.m_ptCenter.x > tipX ? tipX + diffX : tipX - diffX;
                            centerY = theSlice.m_ptCenter.y > tipY ? tipY + diffY : tipY - diffY;

                            // get bounds for the label and then create rect
                            Dimension dim = new Dimension(32000, 32000);
                            Vector vector = new Vector();
                            vector.add(m_vectStrLabels.elementAt(theSlice.m_nSliceIdx));
                            m_textStyleFeelers.formatAndAutofit( gx, m_Perspective,
                                                        m_Perspective.getAutofit(idFeeler),
                                                        m_Perspective.getTextAutofitMin(),
                                                        m_Perspective.getTextAutofitMax(),
                                                        nFontSizeVC, vector, dim, m_VC );
                            Area slice;
                            if(theSlice.m_ringArc != null)
                                slice = new Area(_convertShapeToArea(theSlice.m_outerArc, theSlice.m_ringArc));
                            else
                            {
                                int temp = theSlice.m_outerArc.getArcType();
                                theSlice.m_outerArc.setArcType(Arc2D.PIE);
                                slice = new Area(theSlice.m_outerArc);
                                theSlice.m_outerArc.setArcType(temp);
                            }
                            int x = centerX - dim.width/2;
                            int y = centerY - dim.height/2;
                            Rectangle2D labelRect = new Rectangle(x, y, dim.width, dim.height);

                            if( slice.contains(labelRect) )
                                break; // we can stop looking
                            // label rect does not fit, we need to smaller the point
                            // init to 0.66, loop to check if 0.66 fits, if it doesn't
							// we try 0.5.  gets out of search
                            else
                            {
                                if(position == 0.66)
                                    position = 0.5;
                                else if(position == 0.5)
                                {
                                    position = 0.66;
                                    diffX = (int)( Math.abs(theSlice.m_ptCenter.x - tipX) * position);
                                    diffY = (int)( Math.abs(theSlice.m_ptCenter.y - tipY) * position);
                                    centerX = theSlice.m_ptCenter.x > tipX ? tipX + diffX : tipX - diffX;
                                    centerY = theSlice.m_ptCenter.y > tipY ? tipY + diffY : tipY - diffY;
                                }
                            } // else

                        } // looping to cut relative point
                    } // looping if slices less then 20
                    // this case is a lot easier then if we have many slices
                    // just use relative point
                    else
                    {
                        // take tip of slice
                        if(theSlice.m_ringArc != null)
                        {
                            double extent = theSlice.m_ringArc.getAngleExtent();
                            theSlice.m_ringArc.setAngleExtent( extent/2.0 );
                            Point2D midPoint = theSlice.m_ringArc.getEndPoint(); // get midpoint
                            theSlice.m_ringArc.setAngleExtent( extent );
                            tipX = (int)m_VC.destToVirtX(midPoint.getX());
                            tipY = (int)m_VC.destToVirtY(midPoint.getY());
                        }
                        else
                        {
                            tipX = (int)m_VC.destToVirtX(theSlice.m_ptTip.getX());
                            tipY = (int)m_VC.destToVirtY(theSlice.m_ptTip.getY());
                        }

                        // This will find the midpoint of the label rectangle
                        int diffX = (int)( Math.abs(theSlice.m_ptCenter.x - tipX) * position);
                        int diffY = (int)( Math.abs(theSlice.m_ptCenter.y - tipY) * position);
                        centerX = theSlice.m_ptCenter.x > tipX ? tipX + diffX : tipX - diffX;
                        centerY = theSlice.m_ptCenter.y > tipY ? tipY + diffY : tipY - diffY;
                    } // else

                    // The rectangle is m_labelDimVC centred on the chosen point.
                    int x = centerX - m_labelDimVC.width/2;
                    int y = centerY - m_labelDimVC.height/2;

					rLabel = new Rectangle(
						x, y,
						m_labelDimVC.width,
						m_labelDimVC.height);
    				break;
                } // default: label inside the slice
        } // switch
        // reset
        m_nPieFeelerTextDisplay = savedValue;

        BlackBoxObj blackBoxLabel;
        boolean bObjectExists = false;
        if (m_gt.isPieBarType())
        {
            IdentObj idBackground = new IdentObj(388, theSlice.m_nSeriesID);
            idBackground.setMiscID(theSlice.m_nGroupID);
        }
        else
        {
            IdentObj idBackground = new IdentObj(388,
                theSlice.m_nSeriesID, theSlice.m_nGroupID);
        }
		blackBoxLabel = new BlackBoxObj(m_Perspective, id);

        // Hidden labels create nothing. Visible ones use the slice's wrap, line count and
        // truncation flags, showing the possibly shortened text and keeping the full text when it
        // was shortened.
        if( theSlice.getVisible() )
        {
		    m_textStyleFeelers.setWordWrap(theSlice.getWrapped());
            m_textStyleFeelers.setTextTruncate( true, theSlice.m_LabelNumOfLines, 0 );
		    m_textStyleFeelers.setTextTruncated( theSlice.getTruncated() );
		    theSlice.setLabel(new DetLabel(
			    m_Detectiv, id, (String) m_vectStrLabels.elementAt(theSlice.m_nSliceIdx),
																m_fullSliceLabels[theSlice.m_nSliceIdx],
			    rLabel, m_textStyleFeelers, blackBoxLabel, bObjectExists));
	    }
    }

	/** Gets the slope of the line from (x0,y0) to (x1,y1).
	 *  The slope = (y1-y0)/(x1-x0), or infinity if x1==x0.
	 */
	private double getSlope( double x0, double y0, double x1, double y1 )
	{
		double slope = 0.0;

		// Prevent divide by zero
		if( x0 == x1 )
			x0 += Double.MIN_VALUE;

		slope = (y1 - y0) / (x1 - x0);

		return slope;
	}

	/** Create, route, and apply the feelers to the labels specified in the theSlice object.*/
    private void drawFeelers(PieSliceObj theSlice, BlackBoxObj blackBox)
    {
        // Feeler from the slice to its label. It starts at the rim point (part 0), the rim point a
        // depth lower (part 2), or the pie's left or right side at mid depth (part 1), and aims at
        // the label's pie-facing side, half an M inside, at mid height.
        if( !theSlice.getVisible() )
            return;

        Rectangle rLabel = null;
        rLabel = theSlice.m_LabelRect;

        Point[] ptPolyline = new Point[2];

        //Build the feeler identity
        IdentObj idFeeler;
        if (m_gt.isPieBarType())
        {
            idFeeler = new IdentObj(294, theSlice.m_nSeriesID);
            idFeeler.setMiscID(theSlice.m_nGroupID);
        }
        else
        {
            idFeeler = new IdentObj(294,
                theSlice.m_nSeriesID, theSlice.m_nGroupID);
        }

        //Set up the start point of the feeler
        double x0,y0,x1,y1,x2,y2,y3, x3;
	    if (theSlice.getPartOfPie() == 0)
	    {
			x0 = theSlice.m_ptCenter.x;
			y0 = theSlice.m_ptCenter.y;
	    }
	    else if (theSlice.getPartOfPie() == 2)
	    {
			x0 = theSlice.m_ptCenter.x;
			y0 = theSlice.m_ptCenter.y - m_nThickOffset;
	    }
	    else //Start from the left or right edge of the pie
	    {
	       if (theSlice.m_nSliceSide == 0)
	       {
		       x0 = m_pieBoundary.getMinX();
		       y0 = (m_pieBoundary.getCenterY() - m_nThickOffset/2);
	       }
	       else
	       {
		       x0 = m_pieBoundary.getMaxX();
		       y0 = (m_pieBoundary.getCenterY() - m_nThickOffset/2);
	       }
	    }
        ptPolyline[0] = new Point((int)x0, (int)y0);

        if (theSlice.m_nSliceSide == 0)
            x1 = rLabel.x + rLabel.width - (m_widthOfM / 2);
        else
            x1 = rLabel.x + (m_widthOfM / 2);
        y1 = rLabel.y + rLabel.height / 2;

	      ////////////////////  feeler 1
	      if( x1 - x0 < 0 )
	      {  // if labels left to pie
		      x2 = rLabel.getMaxX();
		      // Where the line from start to aim point crosses the label's near edge: start (1000,
		      // 5000), aim (500, 6000) and edge x 600 give t = (600 - 1000) / (500 - 1000) = 0.8,
		      // so y = 5800.
		      y2 = y0 + getSlope(x0, x0, x1, x2) * (y1 - y0);
	      }
	      else // label on right to pie
	      {
		      x2 = rLabel.getMinX();
		      y2 =  y0 + getSlope(x0, x0, x1, x2) * (y1 - y0);
	      }
	      // A crossing outside the label's height moves to its top or bottom edge instead, with x
	      // found on the same line.
	      if( (y2 < rLabel.getMinY()) || y2 > rLabel.getMaxY() ) // check if needs to be adjusted
	      {
		      if( (y1 -y0) < 0 )
		      {
			      y2 = rLabel.getMaxY();
			      x2 = x0 + getSlope( y0, y0, y1, y2 ) * (x1 - x0);
		      }
		      else
		      {
			      y2 = rLabel.getMinY();
		      x2 =  x0 + getSlope( y0, y0, y1, y2 ) * (x1 - x0);
		      }

	      }

	      ////////////////////  feeler 2
        y3 = y2;
        x3 = x2;
        // The end is finally kept within the label frame's height along the same line.
        if( y3 > m_rPieSliceLabelFrame.getMaxY() ) // check if needs to be adjusted
	      {
		      y3 = m_rPieSliceLabelFrame.getMaxY();
          x3 = x0 + getSlope(y0, y0, y2, y3) * (x2 - x0);
        }
        else if( y3 < m_rPieSliceLabelFrame.getMinY() ) // check if needs to be adjusted
        {
            y3 = m_rPieSliceLabelFrame.getMinY();
            x3 = x0 + getSlope(y0, y0, y2, y3) * (x2 - x0);
        }
        ptPolyline[1] = new Point( (int)x3, (int)y3 );

        // A fresh identity for the feeler line, tagged 100.
        IdentObj newID = new IdentObj(idFeeler);
        newID.setMiscID(100);

        Vector polylinePts = new Vector(2);
        polylinePts.add(ptPolyline[0]);
        polylinePts.add(ptPolyline[1]);
        new DetPolyline(m_Detectiv, newID, polylinePts,
                                                 blackBox, null, false, false,
                                                 m_nLineWidthFeeler, m_nLineStyleFeeler);
    }

	// only does it for specific pie slice
	private int calcIndividualLabelHeight(PieSliceObj theSlice,int toWidth, int maxLines)
	{
	    // Wraps one label to a width (-1 means its current width) within maxLines and stores its
	    // text, line count and size, the height being the line count times the font height.
	    // Returns the lines used.
	    FontMetrics fm = getSliceLabelFontMetrics();
		String label = (String) m_vectStrLabels.elementAt(theSlice.m_nSliceIdx);
		// need to use display coords for fonts.
		int stringWidthVirt = (int)m_VC.destToVirtWidth(m_stringWidths[theSlice.m_nSliceIdx]);
		int stringHeightVirt = (int)m_VC.destToVirtHeight((fm.getHeight()));
		theSlice.setLabelTextRawDim(new Dimension(stringWidthVirt,stringHeightVirt));
		int numLinesUsed = 1;
		int truncateWidth = (int)toWidth;
		if (toWidth == -1)
			truncateWidth = theSlice.m_LabelTextDim.width;

		if(maxLines > 1)
		{
			int numLinesAvail = maxLines;
			m_textStyleFeelers.setTextTruncate( true, numLinesAvail, 0 );
		        m_textStyleFeelers.setTextTruncated( false );
			m_textStyleFeelers.setWordWrap( true );

			// check what happens wrapping the text
			List strs = new ArrayList();
			numLinesUsed = m_textStyleFeelers.extractLinesWordWrap(label,strs,m_VC.virtToDestWidth(truncateWidth),fm, m_Perspective.getFontMetricsResolver());
		}

		int rectHeight = (int)m_fontHeightVC * numLinesUsed;


		theSlice.m_LabelText = label;
		theSlice.m_LabelNumOfLines = numLinesUsed;
		theSlice.setLabelTextDim(new Dimension(truncateWidth, rectHeight));

		return numLinesUsed;
	}

	private int checkWrappingNeeded( PieSliceObj[] pieSliceObjects,int toWidth,int maxLines)
	{
		// Wraps every label of a column and returns the most lines any label needs; each slice's
		// label size is updated on the way.
		int maxNumLinesNeeded = 1;
		PieSliceObj theSlice=null;
		for (int i = 0; i < pieSliceObjects.length; i++)
		{
			theSlice = pieSliceObjects[i];
			int numLinesUsed =  calcIndividualLabelHeight( theSlice,toWidth, maxLines);
			if(numLinesUsed > maxNumLinesNeeded)
				maxNumLinesNeeded = numLinesUsed;
		}
		return maxNumLinesNeeded;
	}

	private int numberOfLineWrappingAvailable( PieSliceObj[] pieSliceObjects )
	{
		// Lines per label that the frame height allows, floored and kept within 1..3: 10000 / (400
		// + 132) = 18.8 shared by 5 labels gives 3, by 12 labels 1.
		double numberOfLines = (double)m_rPieSliceLabelFrame.height / (double)(m_fontHeightVC+m_sliceLabelGap) ;
		numberOfLines = (numberOfLines / (double)pieSliceObjects.length);
		int numberOfLinesRounded = Math.max( Math.min( 3,(int)Math.floor(numberOfLines) ), 1);
		return numberOfLinesRounded;
	}

	/*  Calculate a single-line, unwrapped label size for each pie slice.
	*/
	private void calcNoWrappedLabelSimple( PieSliceObj[] pieSliceObjects )
	{
		// Gives each label its full single-line width and one font height plus the feeler gap,
		// marked truncated and unwrapped for now.
		if (pieSliceObjects == null)
			return;

		int fontHeightVC = (int)m_VC.destToVirtHeight(m_sliceLabelFontHeight);
		PieSliceObj theSlice = pieSliceObjects[0];

		for (int i = 0; i < pieSliceObjects.length; i++)
		{
			theSlice = pieSliceObjects[i];
			int labelWidth = (int)m_VC.destToVirtWidth(m_stringWidths[theSlice.m_nSliceIdx]);

			int numLinesUsed = 1;
			int rectHeight = (fontHeightVC * numLinesUsed ) +  m_feelerTextGapVirt;
			theSlice.m_LabelNumOfLines = numLinesUsed;
			theSlice.setTruncated( true );
			theSlice.setWrapped( false );

			theSlice.setLabelTextDim(new Dimension(labelWidth, rectHeight));
		}
	}

	/** Truncate the slice label for a specified pie slice according to the width of the slice.*/
    protected void truncateLabelAsNeeded(PieSliceObj theSlice, int labelWidth, FontMetrics fm)
	{

		  // Shortens a label whose stored pixel width exceeds the given virtual width converted to
		  // pixels; the full text goes to m_fullSliceLabels and the shortened text replaces the
		  // display entry, so later uses see the shortened form.
		  if ( m_stringWidths[theSlice.m_nSliceIdx] > m_VC.virtToDestWidth(labelWidth) )
        {
        String label = (String)m_vectStrLabels.elementAt(theSlice.m_nSliceIdx);
        m_fullSliceLabels[theSlice.m_nSliceIdx] = label;

        label = PresUtils.truncateText( label, fm, 0, m_VC.virtToDestWidth(labelWidth), m_Perspective.getFontMetricsResolver() );

            m_vectStrLabels.setElementAt(label, theSlice.m_nSliceIdx);
            m_sliceLabelTruncated = true;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // private void drawSliceCrust( PieSliceObj theSlice )
    // Calls out to create the crust for this slice
    ////////////////////////////////////////////////////////////////////////////////////////

    private void drawSliceCrust(PieSliceObj theSlice)
    {
        // Draws the outer wall. A slice wholly in the back half is one piece with misc ID 7000
        // plus its index, one wholly in the front half one piece with 4000 plus it; a slice
        // crossing 3 or 9 o'clock is cut there, its angles changed for each piece and restored at
        // the end. Example: 0.2..0.4 becomes 0.2..0.25 (7000) and 0.25..0.4 (4000).
        int nObjectID = getSliceObjectID(299);
        //Determine colors for the slice
        int s = theSlice.m_nSeriesID;
        IdentObj id;

        if (m_gt.isPieBarType())
        {
            id = new IdentObj(nObjectID, s);
            id.setMiscID(theSlice.m_nGroupID);
        }
        else
        {
            id = new IdentObj(nObjectID, s, theSlice.m_nGroupID);
        }

        BlackBoxIF blackBox;

        // For XML export with automatic gradients the series' crust box is used, with its gradient
        // box moved down by the depth.
        if( m_autoGradient &&
            m_Perspective.m_bExportingToXML)
        {
            IdentObj idS = new IdentObj( 299, id.getSeriesID() );
            idS.setUseSeriesLooping( true );
            blackBox = new BlackBoxObj( m_Perspective, idS );

            // Resolve rules
            blackBox = blackBox.runRules( s, theSlice.m_nGroupID );

            // Update bounding boxes for gradient fill objects
            FillObj fill = blackBox.getFillObj();
            if( fill instanceof FillGradientObj )
            {
                Rectangle2D crustBounds = new Rectangle2D.Double( m_arc2DBounds.getX(),
                                                                 m_arc2DBounds.getY() + m_VC.virtToDestHeight(m_nThickOffset),
                                                                 m_arc2DBounds.getWidth(),
                                                                 m_arc2DBounds.getHeight() );
                ((FillGradientObj)fill).setBoundingBox( crustBounds );
            }
        } // if
        else
        {
            blackBox = new SimpleBlackBoxObj( m_Perspective, assignSeriesIdent( s, theSlice.m_nGroupID ), m_bWantRiserBorder );
            blackBox = blackBox.runRules( s, theSlice.m_nGroupID );
        }

        double fIntensity = 0.6;

        //Determine the part of the pie where we are drawing this slice.
        if(((theSlice.m_fAngleStart >= 0.75) || (theSlice.m_fAngleStart <= 0.25)) &&
           ((theSlice.m_fAngleEnd >= 0.75) || (theSlice.m_fAngleEnd <= 0.25)) &&
           ((theSlice.m_fAngleAvg <= 0.25) || (theSlice.m_fAngleAvg >= 0.75)))
        {
            //Is all of the crust between 0.75 and 1.0 or 0.0 to 0.25.
            id.setMiscID(7000 + theSlice.m_nSliceIdx);
            _createSliceCrust(theSlice, id, blackBox, fIntensity);
        }
        else if((theSlice.m_fAngleStart >= 0.25) && (theSlice.m_fAngleStart <= 0.75) &&
                (theSlice.m_fAngleEnd >= 0.25) && (theSlice.m_fAngleEnd <= 0.75) &&
                (theSlice.m_fAngleAvg >= 0.25) && (theSlice.m_fAngleAvg <= 0.75))
        {
            //Is all of the crust between 0.25 and 0.75.
            id.setMiscID(4000 + theSlice.m_nSliceIdx);
            _createSliceCrust(theSlice, id, blackBox, fIntensity);
        }
        else
        {
            //The slice crosses 0.25 or 0.75, so its crust is drawn in pieces.
            int offset = 0;
            // The first half of a split slice (end 0) adds 500, so its IDs differ from the second
            // half's.
            if (theSlice.m_bSliceSplit && (theSlice.m_fAngleEnd == 0.0))
            {
                offset = 500;
            }
            double start = theSlice.m_fAngleStart;
            double end = theSlice.m_fAngleEnd;

            if(((theSlice.m_fAngleEnd > theSlice.m_fAngleStart) && (theSlice.m_fAngleStart < 0.25) && (theSlice.m_fAngleEnd > 0.25)) ||
                ((theSlice.m_fAngleEnd <= theSlice.m_fAngleStart) && (theSlice.m_fAngleStart < 0.25)) || (theSlice.m_fAngleStart >= 0.75) )
            {
                id.setMiscID(7000 + theSlice.m_nSliceIdx + offset);

                //Draw from the start to 0.25.
                theSlice.m_fAngleEnd = 0.25;
                _createSliceCrust(theSlice, id, blackBox, fIntensity);
                //Draw from 0.25 to the end.
                theSlice.m_fAngleStart = 0.25;
                theSlice.m_fAngleEnd = end;
            }
            double tempStart = theSlice.m_fAngleStart;
            if( ((theSlice.m_fAngleEnd > theSlice.m_fAngleStart) && (theSlice.m_fAngleStart < 0.75) && (theSlice.m_fAngleEnd > 0.75)) ||
                 ((theSlice.m_fAngleEnd <= theSlice.m_fAngleStart) && ((theSlice.m_fAngleEnd > 0.75) || (theSlice.m_fAngleEnd <= 0.25))) )
            {
                id.setMiscID(7000 + theSlice.m_nSliceIdx + offset);

                //Draw from 0.75 to the end.
                theSlice.m_fAngleStart = 0.75;
                _createSliceCrust(theSlice, id, blackBox, fIntensity);
                //Continue with the start up to 0.75.
                theSlice.m_fAngleStart = tempStart;
                theSlice.m_fAngleEnd = 0.75;
            }

            //Create one for the remaining part of the slice.
            id = new IdentObj(id);
            id.setMiscID(4000 + theSlice.m_nSliceIdx + offset);
            _createSliceCrust(theSlice, id, blackBox, fIntensity);

            //Put back the angle
            theSlice.m_fAngleStart = start;
            theSlice.m_fAngleEnd = end;
        }
    }

  /**
   * Create slice crust from already generated slice, with relevant params
   *
   * @param theSlice      Slice with all relevant params set and ready to generate
   * @param id            IdentObj to use
   * @param blackBox      BlackBoxIF to associate rule with slice crust
   * @param fIntensity    intensity to use
   */
  private void _createSliceCrust(PieSliceObj theSlice, IdentObj id, BlackBoxIF blackBox,
                                 double fIntensity) {

    // Works on the slice's arcs temporarily: angles from the current start and end fractions are
    // set, the wall between the arc and its shifted copy is built, and the original angles are
    // restored.
    double startAngle = _calcAngleStart(theSlice);
    double extentAngle = _calcAngleExtent(theSlice);

    double orgAngleStart = theSlice.m_outerArc.getAngleStart();
    double orgAngleExtent = theSlice.m_outerArc.getAngleExtent();

    // set theSlice's data to this crust slice's data
    theSlice.m_outerArc.setAngleStart(startAngle);
    theSlice.m_outerArc.setAngleExtent(extentAngle);
    theSlice.m_outerArc3D.setAngleStart(startAngle);
    theSlice.m_outerArc3D.setAngleExtent(extentAngle);

    Area crust = _convertShapeToArea(theSlice.m_outerArc, theSlice.m_outerArc3D);

    theSlice.m_outerArc.setAngleStart(orgAngleStart);
    theSlice.m_outerArc.setAngleExtent(orgAngleExtent);
    theSlice.m_outerArc3D.setAngleStart(orgAngleStart);
    theSlice.m_outerArc3D.setAngleExtent(orgAngleExtent);

    if (crust != null) {
      new DetArea(m_Detectiv, id, crust, blackBox, fIntensity, false);
    }
  }

  /**
   * Create slice left side.
   *
   * @param theSlice  PieSliceObj representing some pie slice
   */
  private void drawSliceLeftEdge(PieSliceObj theSlice) {

    // in a split case, don't render the left area of the zeroslice
    if (theSlice.m_bSliceSplit && (theSlice.m_fAngleStart == 0.0)) {
      // The face at the 12 o'clock cut of a split slice is not drawn.
      return;
    }

    // Left face at intensity 0.8 with misc ID 2000 plus the index; XML automatic gradients use the
    // current slice's bounds as the gradient box.
    double fIntensity = 0.8;
    int nObjectID = getSliceObjectID(299);
    int s = theSlice.m_nSeriesID;

    IdentObj id;
    if (m_gt.isPieBarType()) {
      id = new IdentObj(nObjectID, s);
      id.setMiscID(theSlice.m_nGroupID);
    } else {
      id = new IdentObj(nObjectID, s, theSlice.m_nGroupID);
    }

    BlackBoxIF blackBox;
    if (m_autoGradient && m_Perspective.m_bExportingToXML) {
      IdentObj idCrust = new IdentObj(299, id.getSeriesID(), -3, -3, 2000);
      idCrust.setUseSeriesLooping(true);
      blackBox = new BlackBoxObj(m_Perspective, idCrust);
      // use series color instead of group color.
      blackBox = blackBox.runRules(s,  theSlice.m_nGroupID);
      FillObj fill = blackBox.getFillObj();
      if (fill instanceof FillGradientObj)
        ((FillGradientObj)fill).setBoundingBox(m_arc2DBounds);
    } else {
      blackBox = assignSeriesColor(s, theSlice.m_nGroupID);
      blackBox = blackBox.runRules(s, theSlice.m_nGroupID);
    }

    Area leftArea = _createLeftSide(theSlice);

    id.setMiscID(2000 + theSlice.m_nSliceIdx);
    if (leftArea != null) {
      new DetArea(m_Detectiv, id, leftArea, blackBox, fIntensity, false);
    }
  }

  /**
   * Create slice right side.
   *
   * @param theSlice  PieSliceObj representing some pie slice
   */
  private void drawSliceRightEdge(PieSliceObj theSlice) {

    // in a split case, don't render the right area of the zeroslice
    if (theSlice.m_bSliceSplit && (theSlice.m_fAngleEnd == 0.0)) {
      return;
    }

    // Right face at intensity 0.4 with misc ID 3000 plus the index.
    double fIntensity = 0.4;
    int nObjectID = getSliceObjectID(299);
    int s = theSlice.m_nSeriesID;

    IdentObj id;
    if (m_gt.isPieBarType()) {
      id = new IdentObj(nObjectID, s);
      id.setMiscID(theSlice.m_nGroupID);
    } else {
      id = new IdentObj(nObjectID, s, theSlice.m_nGroupID);
    }

    BlackBoxIF blackBox;
    if (m_autoGradient && m_Perspective.m_bExportingToXML) {
      IdentObj idCrust = new IdentObj(299, id.getSeriesID(), -3, -3, 2000);
      idCrust.setUseSeriesLooping(true);
      blackBox = new BlackBoxObj(m_Perspective, idCrust);
      // use series color instead of group color.
      blackBox = blackBox.runRules(s,  theSlice.m_nGroupID);
      FillObj fill = blackBox.getFillObj();
      if (fill instanceof FillGradientObj)
        ((FillGradientObj)fill).setBoundingBox(m_arc2DBounds);
    } else {
      blackBox = assignSeriesColor(s, theSlice.m_nGroupID);
      blackBox = blackBox.runRules(s, theSlice.m_nGroupID);
    }

    Area rightArea = _createRightSide(theSlice);

    id.setMiscID(3000 + theSlice.m_nSliceIdx);
    if (rightArea != null) {
      new DetArea(m_Detectiv, id, rightArea, blackBox, fIntensity, false);
    }
  }

  /**
   * Create slice ring.
   *
   * @param theSlice  PieSliceObj representing some pie slice
   */
  private void drawSliceRing(PieSliceObj theSlice) {

    // if slice ring thickness equals 0, then do not draw
    // slice ring
    if (m_fRingPct <= 0)
      return;

    // Ring wall at intensity 0.6 with misc ID 5000 plus the index.
    double fIntensity = 0.6;
    int nObjectID = getSliceObjectID(299);
    int s = theSlice.m_nSeriesID;

    IdentObj id;
    if (m_gt.isPieBarType()) {
      id = new IdentObj(nObjectID, s);
      id.setMiscID(theSlice.m_nGroupID);
    } else {
      id = new IdentObj(nObjectID, s, theSlice.m_nGroupID);
    }

    // assign color and process the resultant rule
    BlackBoxIF blackBox = assignSeriesColor(s, theSlice.m_nGroupID);
    blackBox = blackBox.runRules(s, theSlice.m_nGroupID);

    id.setMiscID(5000 + theSlice.m_nSliceIdx);

    Area ring = this._createRingArea(theSlice);

    if (ring != null) {
      new DetArea(m_Detectiv, id, ring, blackBox, fIntensity, false);
    }
  }

  /**
   * Create slice top.
   *
   * @param theSlice  PieSliceObj representing some pie slice
   */
  private void drawSliceTop(PieSliceObj theSlice) {

    // Top face. A shape 10 pixels or less in either direction sets m_smallMarker.
    int nObjectID = this.getSliceObjectID(298);

    IdentObj id;
    if (m_gt.isPieBarType()) {
      id = new IdentObj(nObjectID, theSlice.m_nSeriesID);
      id.setMiscID(theSlice.m_nGroupID);
    } else {
      id = new IdentObj(nObjectID, theSlice.m_nSeriesID, theSlice.m_nGroupID);
    }

    Shape sliceTop = _createTopShape(theSlice);

    if (sliceTop != null) {
      Rectangle2D bounds = sliceTop.getBounds2D();
      if ((bounds != null) && ((bounds.getHeight() <= 10.0) || (bounds.getWidth() <= 10.0))) {
        m_smallMarker = true;
      } else {
        m_smallMarker = false;
      }
    }

    BlackBoxIF blackBox = assignSeriesColor(theSlice.m_nSeriesID, theSlice.m_nGroupID);
    blackBox = blackBox.runRules(theSlice.m_nSeriesID, theSlice.m_nGroupID);

    // update pie slice bounds
    // is this a gradient and an instanceof BlackBoxObj?
    if (blackBox.getFillObj() instanceof FillGradientObj && blackBox instanceof BlackBoxObj) {
      // Gradient fills get a new black box built from the rule result before the bounding box is
      // set.
      blackBox = new BlackBoxObj((BlackBoxObj)blackBox);
      FillObj fill = blackBox.getFillObj();
      ((FillGradientObj)fill).setBoundingBox(m_arc2DBounds);
    }

    // Client-rendered pies emit DetSlice with the explode distance in pixels and, when a marker
    // text callback is set or zero labels are shown, the label text; others emit the shape with
    // misc ID 1000.
    if (isRenderingClientPie()) {
      int explode = m_VC.virtToDestWidth(theSlice.m_nDetatch);
      String customLabel = null;
      // use the slice label when a custom marker text callback is set or zero labels are shown
      if (m_Perspective.getCustomMarkerTextCallback() != null || m_bShowingZeroLabels) {
        customLabel = m_vectStrLabels.get(theSlice.m_nSliceIdx).toString();
      }
      new DetSlice(m_Detectiv, id, blackBox, explode, customLabel);
    } else {
      id.setMiscID(1000);
      if (sliceTop instanceof Area) {
        new DetShape(m_Detectiv, id, blackBox, (Area)sliceTop);
      } else if (sliceTop instanceof Arc2D) {
        new DetShape(m_Detectiv, id, blackBox, (Arc2D)sliceTop);
      }
    }
  }

  /**
   * Get the sum of the positive series values for the given group.
   *
   * @param g group index
   * @return sum of positive series values for the given group
   */
  public double getGroupTotal(int g) {
    // Sums positive values and raises the positive, zero (valid zeros only) and negative flags; it
    // never clears them.
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    double fPosSum = 0.0;

    while (sEnum.hasMoreElements()) {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert((s >= 0) && (s < m_nTotalSeries));
      DatumObj dobj = getDataValue(s, g);
      double fValue = dobj.m_fValue;
      if (fValue > 0.0) {
        fPosSum += fValue;
        m_positiveVal = true;
      } else if (fValue == 0.0 && dobj.m_bOK) {
        m_zeroVal = true;
      } else if (fValue < 0.0) {
        m_negativeVal = true;
      }
    }

    return fPosSum;
  }

  /**
   * Get the sum of the positive group values for the given series.
   *
   * @param s series index
   * @return sum of positive group values for the given series
   */
  public double getSeriesTotal(int s) {
    // The same across groups for one series; pie-bar slices use it.
    GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
    double fPosSum = 0.0;

    while (gEnum.hasMoreElements()) {
      int g = gEnum.nextGroup();
      PfjAssert.pfjAssert((g >= 0) && (g < m_nTotalGroups));
      DatumObj dobj = getDataValue(s, g);
      double fValue = dobj.m_fValue;
      if (fValue > 0.0){
        fPosSum += fValue;
        m_positiveVal = true;
      } else if (fValue == 0.0 && dobj.m_bOK) {
        m_zeroVal = true;
      } else if (fValue < 0.0) {
        m_negativeVal = true;
      }
    }

    return fPosSum;
  }

  /**
   * Get the sum of all the positive data values.
   *
   * @return sum of all positive data values.
   */
  public double getSumTotal() {
    // The group enumerator is reset for each series; no data flags are raised here.
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
    double fPosSum = 0.0;

    while (sEnum.hasMoreElements()) {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert((s >= 0) && (s < m_nTotalSeries));
      gEnum.reset();
      while (gEnum.hasMoreElements()) {
        int g = gEnum.nextGroup();
        PfjAssert.pfjAssert((g >= 0) && (g < m_nTotalGroups));
        double fValue = getDataValue(s, g).m_fValue;
        if (fValue > 0.0){
          fPosSum += fValue;
        }
      }
    }

    return fPosSum;
  }

  /**
   * Creates the array of logical values determining whether a series
   * is part of the 'Other' grouping.
   */
  private void createSeriesPartOfOther(int nNumSeries, int nNumGroups) {
    // Sized by total series and groups, every entry false.
    m_bSeriesPartOfOther = new boolean[nNumSeries][nNumGroups];
    for (int nSeries = 0; nSeries < nNumSeries; nSeries++) {
      for (int nGroup = 0; nGroup < nNumGroups; nGroup++) {
        m_bSeriesPartOfOther[nSeries][nGroup] = false;
      }
    }
  }

  /**
   * Creates the array of logical values determining whether a series
   * was drawn.
   */
  private void createSeriesDrawn(int nNumSeries, int nNumGroups) {
    m_bSeriesDrawn = new boolean[nNumSeries][nNumGroups];
    for (int nSeries = 0; nSeries < nNumSeries; nSeries++) {
      for (int nGroup = 0; nGroup < nNumGroups; nGroup++) {
        m_bSeriesDrawn[nSeries][nGroup] = false;
      }
    }
  }

  /**
   * Sets values into the m_bSeriesPartOfOther array, to keep track of whether a
   * particular series is part of the 'Other' grouping.
   */
  private void setSeriesPartOfOther(int nSeries, int nGroup, boolean bValue) {
    if (m_bSeriesPartOfOther != null)
      m_bSeriesPartOfOther[nSeries][nGroup] = bValue;

    // Any true value sets the other-percentage flag for this pass.
    if (bValue)
      m_bOtherPercentage = true;
  }

  /**
   * Sets values into the m_bSeriesDrawn array, to keep track of whether a
   * particular series was drawn in the pie.
   */
  private void setSeriesDrawn(int nSeries, int nGroup, boolean bValue) {
    if (m_bSeriesDrawn != null)
      m_bSeriesDrawn[nSeries][nGroup] = bValue;
  }


  /**
   * Returns whether the requested series is treated as part of the 'Other'
   * grouping, which for pie graph types means that none of its groups was drawn.
   *
   * @param nSeries
   * @return boolean
   */
  protected boolean isSeriesPartOfOther(int nSeries) {

    boolean bSeriesIsPartOfOther = false;

    // False unless the other series is on and both arrays exist; graph types outside the listed
    // codes also return false.
    if (!m_Perspective.getOtherSeries() || m_bSeriesDrawn == null || m_bSeriesPartOfOther == null)
      return bSeriesIsPartOfOther;

    int nGraphType = m_Perspective.getGraphType();
    switch (nGraphType) {
      case 55:
      case 56:
      case 93:
      case 94:
        bSeriesIsPartOfOther = m_bSeriesPartOfOther[nSeries][0];
        break;
      case 57:
      case 58:
      case 59:
      case 60:
        // we need to capture the fact that ALL groups in a certain series
        // are part of the 'Other' grouping.
        int nNumSeriesAssignedToOther = getNumSeriesAssignedToOther(nSeries);
        if (nNumSeriesAssignedToOther == m_nTotalGroups) {
          bSeriesIsPartOfOther = true;
        }
        break;
      default:
        return bSeriesIsPartOfOther;
    }

    // the result finally depends on whether the series was drawn at all
    int nNumSeriesDrawn = getNumSeriesDrawn(nSeries);
    // Whatever the switch found is then replaced: true exactly when no group of the series was
    // drawn.
    if (nNumSeriesDrawn > 0) {
      bSeriesIsPartOfOther = false;
    } else {
      bSeriesIsPartOfOther = true;
    }

    return bSeriesIsPartOfOther;
  }

  /**
   * Calculates the number of groups for the requested series that were determined to
   * be part of the 'Other' grouping.
   *
   * @param nSeries
   * @return number of groups of the series assigned to the 'Other' grouping.
   */
  private int getNumSeriesAssignedToOther(int nSeries) {
    int nNumSeriesAssignedToOther = 0;
    for (int nGroup = 0; nGroup < m_nTotalGroups; nGroup++) {
      boolean bOther = m_bSeriesPartOfOther[nSeries][nGroup];
      if (bOther) {
        nNumSeriesAssignedToOther++;
      }
    }
    return nNumSeriesAssignedToOther;
  }

  /**
   * Calculates the number of groups for the requested series that were determined to
   * be drawn.
   *
   * @param nSeries
   * @return number of groups for the requested series that were drawn.
   */
  private int getNumSeriesDrawn(int nSeries) {
    int nNumSeriesDrawn = 0;
    for (int nGroup = 0; nGroup < m_nTotalGroups; nGroup++) {
      boolean bDrawn = m_bSeriesDrawn[nSeries][nGroup];
      if (bDrawn) {
        nNumSeriesDrawn++;
      }
    }
    return nNumSeriesDrawn;
  }

  /**
   * Returns whether an 'Other' percentage slice was found while drawing slices.
   *
   * @return boolean
   */
  protected boolean getOtherPercentageFlag() {
    return m_bOtherPercentage;
  }

  /**
   * Get the bar thickness for this type and look.
   */
  public int getBarThickness() {
    return 0;
  }

  /**
   * Get the pie rotation angle (retrieved from model) in units suitable for pie
   * rendering (0.0 - 1.0 ).
   */
  protected double getPieRotation() {
    // Degrees to a fraction of a turn: 90 gives 0.25, so the first slice starts at 3 o'clock.
    double fPieRotAngle = m_Perspective.getPieRotate()/360.0;
    return fPieRotAngle;
  }

  /**
   * Determines which object ID to use when creating a slice.
   * Defaults to the given ID.
   */
  protected int getSliceObjectID(int nDefaultID) { return nDefaultID; };

  /**
   * Gets whether or not the pie/bar graph should create a pie slice.
   */
  protected boolean isPieBarSliceOK() { return false; };

  /**
   * Calculates the drill label's <code>Rectangle</code>, saves it in `m_drillLabelRect'
   * and creates the label and its background.
   */
  private void calcDrillLabel() {

    // create the identity objects first, because the method may leave early.
    m_drillLabel = new IdentObj(232);
    // Identities are created before any early return, since getTitle tests m_drillLabel.
    m_drillLabelBox = new IdentObj(230);

    IdentObj title = getTitle();
    if (title == null)
      return;

    Dimension dimTitleVC = new Dimension(0, 0);
    IdentObj box = getTitleBox();
    String strTitle = m_Perspective.getTextString(title);

    // only proceed when the title is displayed and not empty
    if (m_Perspective.getDisplay(title) && strTitle.length() != 0) {

      // get text style
      TextStyleObj titleTextStyle = getTitleTextStyle();

      // title font size in destination units
      int nTitleFontSizeVC = getTitleFontSizeVC();
      int nDestTitleFontSize = m_VC.virtToDestHeight(nTitleFontSizeVC);

      // convert the font metric to fit client graphics context
      int fontSize = 0;
      // Pixel font size: relative sizes are converted from virtual units, absolute ones used as
      // given.
      if (!m_Perspective.getFontSizeAbsolute(title))
      fontSize = m_VC.virtToDestHeight(m_Perspective.getFontSizeVC(title));
      else
        fontSize = m_Perspective.getFontSize(title);

      int fontStyle = TextStyleObj.getJavaFontStyle(m_Perspective.getFontStyle(title));
      String fontName = m_Perspective.getFontName(title);

      Graphics g = m_Perspective.getGraphicsContext();
      Font font = new Font(fontName, fontStyle, fontSize);

      FontMetrics fm = g.getFontMetrics(font);

      // compute text size
      Dimension dimMax = new Dimension(16000, 16000);
      // The title is measured within a 16000-unit square converted to pixels.
      dimMax = m_VC.virtToDest(dimMax);

      // use the title's nDestTitleFontSize as the destination's font size.
      Dimension dimTitleDC = titleTextStyle.getTextSizeDC(g, strTitle, nDestTitleFontSize, m_VC, dimMax, null,
                                                          m_Perspective.getFontMetricsResolver());

      dimTitleVC.width = m_VC.destToVirtWidth(dimTitleDC.width);
      dimTitleVC.height = m_VC.destToVirtHeight(dimTitleDC.height);

      Rectangle pieFrame = m_Perspective.getRect(m_Perspective.getPieFrame());

      // The rectangle is as wide as the pie frame and placed 10 pixels beyond its minimum y edge.
      m_drillLabelRect = new Rectangle();
      // convert the gap distance from dest (pixels) to VC virtual units
      m_drillLabelRect.y = pieFrame.y - m_VC.destToVirtHeight(10) - dimTitleVC.height;

      m_drillLabelRect.width = pieFrame.width;
      m_drillLabelRect.height = dimTitleVC.height;
      m_drillLabelRect.x = pieFrame.x;
      
      int rectLength = m_VC.virtToDestWidth(m_drillLabelRect.width);
      String displayText = strTitle;
      // Without wrapping, a title wider than the rectangle is shortened and flagged as truncated.
      if(!m_Perspective.getTextWrap(title) && (rectLength < m_Perspective.getFontMetricsResolver().stringWidth(strTitle, fm))){
        displayText = PresUtils.truncateText(strTitle, fm, 2, rectLength, m_Perspective.getFontMetricsResolver());
        m_Perspective.setAxisTitleTruncated(true, 0, title);
      }
      
      // create drillLabel & background
      if(m_Perspective.getDisplay(box)) {
        // The background is drawn only when the box object is displayed.
        BlackBoxIF bbBox = new BlackBoxObj(m_Perspective, box);
        new DetRect(m_Perspective.getDetectiv(), box, m_drillLabelRect.x, m_drillLabelRect.y, m_drillLabelRect.width, m_drillLabelRect.height, bbBox, null, false, true, true);
      }

      BlackBoxIF titleBox = new BlackBoxObj(m_Perspective, title);
      new DetLabel(m_Perspective.getDetectiv(), title, displayText, strTitle, m_drillLabelRect, titleTextStyle, titleBox, m_Perspective.getMoveAxisTitles());
    }
  }
  
  /**
   * gets a textStyle for the title
   * and sets its drillIcon display to true.
   *
   * @return textStyle
   */
  private TextStyleObj getTitleTextStyle(){
    IdentObj title = getTitle();
    boolean bAutofit = m_Perspective.getAutofit(title);
    int nTitleFontSizeVC = getTitleFontSizeVC();
    boolean bTitleFontSizeAbsolute = m_Perspective.getFontSizeAbsolute(title);

    TextStyleObj titleTextStyle = new TextStyleObj(m_Perspective.m_fontCache, m_Perspective.getFontName(title), m_Perspective.getFontStyle(title), bTitleFontSizeAbsolute,
                                                   m_Perspective.getFontSize(title), nTitleFontSizeVC, 0,
                                                   m_Perspective.getTextJustHoriz(title), m_Perspective.getTextJustVert(title), bAutofit, false,
                                                   m_Perspective.getTextWrap(title), m_Perspective.getLocale());

    // The drill icon matching the pixel size is loaded once into a static field: the small image
    // under 18 pixels, the large one otherwise.
    titleTextStyle.setDisplayDrillIcon(true);
    
    // load the drill icon for the font size, if not loaded yet.
    int fontSize = m_VC.virtToDestHeight(nTitleFontSizeVC);
    if (fontSize < 18 &&
        TextStyleObj.SMALL_DRILL_IMAGE == null)
    {
      TextStyleObj.SMALL_DRILL_IMAGE = TextStyleObj.getImageResource(TextStyleObj.class, "images/graph_drill_up.gif");
    }
    else if (fontSize >= 18 &&
             TextStyleObj.LARGE_DRILL_IMAGE == null)
    {
      TextStyleObj.LARGE_DRILL_IMAGE = TextStyleObj.getImageResource(TextStyleObj.class, "images/large_drill_up.gif");
    }
    
    return titleTextStyle;
  }
  
  /**
   * gets titleFontSize Virtual absolute
   * @return nTitleFontSizeVC fontSize
   */
  private int getTitleFontSizeVC(){
    int nTitleFontSizeVC;
    IdentObj title = getTitle();
    boolean bTitleFontSizeAbsolute = m_Perspective.getFontSizeAbsolute(title);
    
    // Absolute sizes are converted from pixels to virtual units.
    if (bTitleFontSizeAbsolute)
      nTitleFontSizeVC = m_VC.destToVirtHeight(m_Perspective.getFontSize(title));
    else
      nTitleFontSizeVC = m_Perspective.getFontSizeVC(title);
    
    return nTitleFontSizeVC;
  }
  
  /**
   * gets drillLabel if drilling is enabled and
   * the label has text and is displayed
   *
   * @return title IdentObj
   */
  private IdentObj getTitle(){
    // The drill label counts only when drilling is enabled and the label has text and is
    // displayed; getTitleBox applies the same test.
    if (m_Perspective.getDrillCallback().isDrillingEnabled() &&
      m_Perspective.getTextString(m_drillLabel) != null &&
      m_Perspective.getDisplay(m_drillLabel))
    {
      return m_drillLabel;
    }
    return null;
  }
  
  /**
   * gets drillLabelBox if drilling is enabled and
   * the label has text and is displayed
   *
   * @return titleBox IdentObj
   */
  private IdentObj getTitleBox(){
    if (m_Perspective.getDrillCallback().isDrillingEnabled() &&
      m_Perspective.getTextString(m_drillLabel) != null &&
      m_Perspective.getDisplay(m_drillLabel))
    {
      return m_drillLabelBox;
    }
    return null;
  }
  
  /**
   * Returns whether slices are rendered by the client as DetSlice objects.
   */
  private boolean isRenderingClientPie() {
    // True for XML export of the plain PIE type, unless the locale is right-to-left and the
    // context's image format is not "5"; a missing context or format counts as "".
    HashMap ctx = (HashMap)m_Perspective.getCommonGraph().getContext();
    String imageFormatKey = "imageFormat";
    String imageFormat = "";
    final String IMAGE_HTML5 = "5";

    if (ctx != null && ctx.get(imageFormatKey) != null) {
      imageFormat = ctx.get(imageFormatKey).toString();
    }

    return m_Perspective.isExportingToXML() && m_Perspective.getGraphType() == GraphConstants.PIE &&
            (!m_Perspective.isBIDILocale() || imageFormat.equals(IMAGE_HTML5));
  }
}
