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

public class JChart_2D_Pie extends JChart_2D
{
    private static final long serialVersionUID = 1L;
    
    // error or warning flag
    public static final boolean	DEBUG_2D_PIE				= false;		

	public static final int DRILL_LABEL_MARGIN = 10;

	// static perspective properties
	double		m_fRingPct;
	double		m_fPieTilt;
	double		m_fThickness;
	double		m_maxStrLength;

	// number of pie group representation per row
	int			m_nPiesPerRow;
	
	int			m_bPieLabelDisplay;
	
	int			m_nFeelerTextFormat;
	String		m_strFeelerTextFormatPattern;
	
	int			m_nPieFeelerTextDisplay;
	boolean		m_bSliceLabelVisibility;
	
	boolean		m_bGTHasRing;
	boolean		m_bGTProportional;
	boolean     m_bGTMultiple;

	boolean		m_bShowPieTotal;

	boolean		m_bReverseGroups;
	
	int			m_nKissingFeelers;

	// main dynamic properties
	int			m_nThickOffset;	
	int			m_nRadius;
	int			m_nSaveRadius;

	int			m_temp;

	// total to resize pie to user coordinates
	double		m_fPieTotal;
	double		m_fHighestGroupTotal;

	Rectangle	m_rPieFrame;
	Rectangle	m_rPieSliceLabelFrame;
	
	List<PieSliceObj> m_slices;
	int			m_nSliceCount;

	int			m_nLabelHeight;
	int			m_nPieLabelHeight;
	int			m_nXCenter;
	int			m_nYCenter;
	int			m_sliceLabelLeftEdge;
	int			m_sliceLabelRightEdge;
	int[]       m_stringWidths;

	String[]	m_fullSliceLabels;
	int			m_maxLabelWidthDest;

	Vector		m_vectStrLabels;
	Vector		m_leftSliceLabels;
	Vector		m_rightSliceLabels;
	
	FontMetrics m_sliceLabelFM;

	// for pie label footprint calculation
	Dimension	m_labelDimVC;

	// line width and style for feelers
	int			m_nLineWidthFeeler;
	int			m_nLineStyleFeeler;

	// slice label placement after the feelers
	int		m_pivotLineVirt;
	int		m_pivotLineDest;

	// gap between end of feeler and slice label
	int		m_feelerTextGapVirt;
	int		m_feelerTextGapDest;

	// original opi versions of pie frame etc
	Rectangle	m_rOPI_PieFrame;
	
	int m_nPieBarSlice;

	Point2D		m_ptTopSlice;
	Point2D		m_ptBottomSlice;

	TextStyleObj		m_textStyleFeelers; 

	// bit array to aide "other" series implementation
	boolean[][]	m_bSeriesPartOfOther;
	boolean[][]	m_bSeriesDrawn;
	boolean		m_bOtherPercentage;
	
	boolean		m_bLabelsAtTopOrBottom;

	// this flag tracks if the slice labels have been truncated
	boolean		m_sliceLabelTruncated;
	
	// to signal the drawing routines that there is a slice to detach
	boolean		m_DetachPresent;
	Rectangle2D   	m_arc2DBounds;
	BlackBoxObj		m_borderGradientBB;
	
	Rectangle2D	m_pieBoundary;
	Rectangle2D	m_pieNewBoundary;

	Dimension2D m_pieLabelMargin;
	double m_widthOfM;
	double m_fontHeightVC;
	double m_fontHeightDest;
	double m_fXSquashRatio;
	double m_fYSquashRatio;

	int m_numCols = 1;
	int m_numRows = 1;
	// number of pies for [ numCols, numRows ]
	Dimension m_numberOfPies;
	double m_pieLabelMarginValue = 0.0;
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

	Rectangle m_drillLabelRect;
	IdentObj m_drillLabel;
	IdentObj m_drillLabelBox;
	TextStyleObj m_pieLabelTextStyleObj;
	VC m_VC;
	int m_leftMostPointOfPie;
	int m_rightMostPointOfPie;
	int m_sliceLabelFontHeight;
	int m_virtMarginHeight;
	int m_virtMarginWidth;
	int m_sliceLabelGap;

	public static final double SLIGHTLY_SHADED = 0.8;
	public static final double MORE_SHADED = 0.6;
	public static final double MOST_SHADED = 0.4;
	public static final double UNKNOWN_ANGLE = -7.0;
	public static final int TYPE_TOP = 1000;
	public static final int TYPE_LEFT = 2000;
	public static final int TYPE_RIGHT = 3000;
	public static final int TYPE_CRUST = 4000;
	public static final int TYPE_RING = 5000;
	public static final int TYPE_BORDER = 6000;
	public static final int TYPE_CRUST_BACK = 7000;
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

	private Vector m_boundingRects;
	private boolean m_collision = false;
	private boolean m_no_collision = false;
	private boolean m_circular = false;
	protected int m_nBarThickCoord;
	private ArrayList m_topRightSlices = new ArrayList<>();
	private ArrayList m_topLeftSlices = new ArrayList<>();
	private ArrayList m_botRightSlices = new ArrayList<>();
	private ArrayList m_botLeftSlices = new ArrayList<>();
	
	public void calc ()
	{
		// Multiple-pie layouts replace this default with their actual column and row counts.
		m_numberOfPies = new Dimension(1,1); // default: 1 x 1

		calcCommon(false);
		if(m_bGTMultiple)
		    m_numberOfPies = calcMultiplePies();
		else
		    calcSinglePie();
		
		calcDrillLabel();
		
		// The ident object goes with the flag only when labels were truncated; otherwise null
		// clears it.
		if (m_sliceLabelTruncated)
			m_Perspective.setSliceLabelsTruncated(m_sliceLabelTruncated, new IdentObj(295)); 
        else
			m_Perspective.setSliceLabelsTruncated(m_sliceLabelTruncated, null );
        fireInapropriateDataEvent() ; //Bean Event
	}
	
	private void calcCommon (boolean al)
	{
		// When called from calcReqWidth the base calculation is skipped, so state from an earlier
		// full calc is reused.
		if(al == false)
		    super.calc ();
		
		calcHighestGroupTotal ();
		boolean bOtherSeries = m_Perspective.getOtherSeries();
		if (bOtherSeries)
		{
			createSeriesPartOfOther (m_nTotalSeries, m_nTotalGroups);
			createSeriesDrawn (m_nTotalSeries, m_nTotalGroups);
		}

		m_bOtherPercentage 	= false;

		m_VC = m_Perspective.getVC();
		// Per-calc state is reset here so a recalculation never reuses labels, truncation or
		// collision results from the previous layout.
		m_vectStrLabels = null;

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

		m_virtMarginHeight = m_VC.destToVirtHeight(MARGIN);
		m_virtMarginWidth = m_VC.destToVirtWidth(MARGIN);

		// Stays 0, as reset above, unless the pie label display is on.
		if (m_Perspective.getDisplay (296))
			m_nPieLabelHeight = calcPieLabelHeight ();
		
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
		
		m_boundingRects = new Vector();
	}

	public void calcDataScrollers()
	{
		// no-op to prevent graph scrollers from showing up
	}

	/* calcHighestGroupTotal: for the ring */
	private void calcHighestGroupTotal()
	{
		GroupsEnumerator gEnum = new GroupsEnumerator (m_Perspective, m_Access, true);
		int g;
		
		// Stays 0 unless proportional sizing is on. Group totals of 0 or less never raise it.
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

	private Dimension calcMultiplePies ()
	{
		int 	nNumRowsY, nNumColsX, nCurrentGroup;
		double 	fSumTotal = 0.0;

		Rectangle rectSubPie;

		// determine number of pies per row
		nNumColsX = m_nPiesPerRow;
		 // Automatic layout applies only when pies per row is 0; an explicit value is used as
		 // given and only capped below.
		 if (nNumColsX == 0)
		 {
			// rectSubPie is packed to be most like a square
			nNumColsX = (int) Math.sqrt ((double) m_nGroups);

			int destPieFrameHeight = m_VC.virtToDestHeight (m_rOPI_PieFrame.height);
			int destPieFrameWidth  = m_VC.virtToDestWidth  (m_rOPI_PieFrame.width);
			
			// fewer columns for narrow frames
			if ( destPieFrameWidth < (int)(destPieFrameHeight * 0.2) && nNumColsX > 1)
            	nNumColsX--;
            
			// Frames narrower than 20% of their height meet both checks and lose two columns.
			if ( destPieFrameWidth < (int)(destPieFrameHeight * 0.4) && nNumColsX > 1)
            	nNumColsX--;

			// one more column for wide frames, kept only if it saves a row
			if ( destPieFrameWidth > (int)(destPieFrameHeight * 1.3))
			{
				// A wide frame gains a column only if that removes a row, e.g. 10 groups: 3
				// columns give 4 rows, 4 columns give 3 rows, so 4 is kept.
				int numRowsBefore = ( (m_nGroups-1) / (nNumColsX     )) + 1;
				      nNumColsX++;
				int numRowsAfter  = ((m_nGroups-1) / (nNumColsX     )) + 1;
				if(  numRowsBefore == numRowsAfter )
					nNumColsX--;
			}

			// Very wide frames may gain a second extra column under the same rule.
			if ( destPieFrameWidth > (int)(destPieFrameHeight * 2.3))
			{
				int numRowsBefore = ( (m_nGroups-1) / (nNumColsX     )) + 1;
				      nNumColsX++;
				int numRowsAfter  = ((m_nGroups-1) / (nNumColsX     )) + 1;
				if(  numRowsBefore == numRowsAfter )
					nNumColsX--;
			}			

			// Keeps at least one column so the divisions below cannot divide by zero.
			if (nNumColsX < 1)
				nNumColsX = 1;

		} // if m_nPiesPerRow == 0

		int nNumPiesLeftOver;

		// More columns than groups is logged and collapsed into a single row holding every group.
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
			// Rounds the row count up, e.g. 10 groups in 4 columns give 3 rows with 2 pies left
			// over.
			nNumRowsY = ( (m_nGroups-1) / nNumColsX) + 1;
			nNumPiesLeftOver = m_nGroups % nNumColsX;
		}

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
			// Height left after the pie label is reserved, since the label shares the sub-pie
			// frame.
			int rectSubPieDestHt = m_VC.virtToDestHeight (rectSubPie.height - m_nPieLabelHeight);
			int rectSubPieDestWd = m_VC.virtToDestWidth  (rectSubPie.width);

			Rectangle destRect = m_VC.getDestCoords();

			// Aspect ratio of the destination area. When it is wider than tall, the squash moves
			// to X as height over width, so the radius is scaled along the longer axis.
			double	fYSquashRatio = (double)Math.abs(destRect.width)/ destRect.height;
			double 	fXSquashRatio = 1.0;

			if(fYSquashRatio > 1.0)
			{
				fXSquashRatio = 1.0/fYSquashRatio;
				fYSquashRatio = 1.0;
			}

			int radiusDest =  (int) m_VC.virtToDestWidth ( m_nRadius * fXSquashRatio);

			// The diameter may take at most 90% of the sub-pie width and height in device units
			// before it is converted back to virtual units.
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

		m_nSaveRadius = m_nRadius;

		// draw pies starting in lower left, left to right then top to bottom
		int nTopX = m_rOPI_PieFrame.x;
		// Row 0 occupies the last sub-frame height of the frame. Each later row steps one
		// sub-frame height back toward the frame origin.
		int nTopY = m_rOPI_PieFrame.y + m_rOPI_PieFrame.height - rectSubPie.height;

		// Pivot line and feeler gap depend on the sub-pie size, so they are set before any pie is
		// drawn.
		calcPivotLineAndGap (rectSubPie.width, rectSubPie.height);
		
		boolean isBIDI = m_Perspective.isBIDILocale();
		int nCenterLeftOverPieXOffset;
		// Right-to-left locales fill each row from its last group index downward, so group order
		// within a row is mirrored while rows still advance the same way.
		if (isBIDI)
		{
			nCurrentGroup = nNumColsX - 1;
			for (int nRowY = 0; nRowY < nNumRowsY; nRowY++)
			{
				nCurrentGroup = ((nRowY+1) * nNumColsX) - 1;
				if (m_nGroups <= nCurrentGroup)
				{
					// On the last, partial row the column count shrinks to the groups left, e.g.
					// 10 groups, 4 columns: row 2 starts at index 11, so columns drop to 2 and
					// drawing starts at group 9. The reduced count is what gets returned.
					nNumColsX -= ((nCurrentGroup - m_nGroups) + 1);
					nCurrentGroup = m_nGroups - 1;
					// Centers the leftover pies, e.g. frame width 1200, sub-pie width 300, 2
					// leftovers: 600 - 300 = 300 offset. Only a partial row reaches this branch,
					// so nNumPiesLeftOver is non-zero here.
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
						// m_rPieFrame is the same Rectangle instance that is moved each pass, so
						// drawPie must read it before the next move. After the loop it holds the
						// last pie's position.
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
				// True only for the final, partial row, which is centered by the offset below.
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
						m_rPieFrame = rectSubPie;
						double total = drawPie (nCurrentGroup++);
						fSumTotal += total;
					}
				}
			}
		}

		return new Dimension (nNumColsX, nNumRowsY);
	}

    /* calcSinglePie: calculate one pie */
	protected void calcSinglePie()
	{
		m_rPieFrame = m_rOPI_PieFrame;
		// Label height is a quarter of the frame height, capped at 2000.
		m_nLabelHeight = Math.min (2000, (m_rOPI_PieFrame.height / 4) );

		// calculate radius at origin 0x0
		m_nRadius = calcSinglePieRadius (m_rPieFrame, false); 

		// A non-positive radius draws nothing and leaves m_nSaveRadius at its previous value.
		if (m_nRadius <= 0)
			return;

		m_nSaveRadius = m_nRadius;

		// draw the pie at location 0x0
		drawPie (0);				
	}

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
		// Passing true skips super.calc; only the pie-specific state is reset before the radius is
		// measured.
		calcCommon(true);

		return calcSinglePieRadius (pieFrame, true);
	}
}
