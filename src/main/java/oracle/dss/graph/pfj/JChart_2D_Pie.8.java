package oracle.dss.graph.pfj;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetPolyline;
import oracle.dss.graph.pfj.draw.FillGradientObj;
import oracle.dss.graph.pfj.draw.FillObj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.SimpleBlackBoxObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.presutil.PresUtils;

public class JChart_2D_Pie extends JChart_2D
{
    int m_nPieFeelerTextDisplay;
    int m_nThickOffset;
    Rectangle m_rPieSliceLabelFrame;
    int m_nSliceCount;
    int m_sliceLabelLeftEdge;
    int m_sliceLabelRightEdge;

    int[]           m_stringWidths;

    String[]        m_fullSliceLabels;
	Vector          m_vectStrLabels;

	Dimension       m_labelDimVC;

	int             m_nLineWidthFeeler;
	int             m_nLineStyleFeeler;
    int             m_feelerTextGapVirt;

	TextStyleObj    m_textStyleFeelers;

    boolean         m_sliceLabelTruncated;

    Rectangle2D     m_arc2DBounds;
    Rectangle2D     m_pieBoundary;

    double          m_widthOfM;
    double          m_fontHeightVC;

    VC              m_VC;
    int            m_sliceLabelFontHeight;
    int m_sliceLabelGap;
    private boolean          m_no_collision = false;
    private boolean          m_circular     = false;

    // this method determines what kind of label/feeler combination to draw and then draws it
    private void drawSliceLabel(PieSliceObj theSlice)
	{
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

        BlackBoxObj rBlackBoxLabel = new BlackBoxObj( m_Perspective, id );
        rBlackBoxLabel.setTransparentFillColor( true );
        rBlackBoxLabel.setTransparentBorderColor( true );

        IdentObj idColor = new IdentObj(294);
        // Saved so the remapping of mode 4 lasts only for this slice. Case 0 returns before the
        // restore, which is harmless because mode 4 never maps to 0.
        int savedValue = m_nPieFeelerTextDisplay;

       // Mode 4 is resolved for each slice. It becomes 1 (feelers to the precomputed label
       // rectangle) when collisions are possible or the pie is circular. Otherwise it becomes 2
       // (label beside the feeler joint).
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
                // Circular layouts get no feeler lines.
                if(!m_circular)
                drawFeelers(theSlice, blackBox);
            }
            break;

            case 2:
            {
		        //Set up the label next to the feeler joint
                if (theSlice.m_nSliceSide == 0)
                {
                    // A left-side label runs from the left label edge up to one gap short of the
                    // joint. It is centered vertically on the joint.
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

                // Mode 2 always calls truncation with the width just computed. Text that already
                // fits is left unchanged.
                truncateLabelAsNeeded(theSlice, rLabel.width, getSliceLabelFontMetrics());
            }
            break;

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

                    // With 20 or more slices there is no fit search. The label goes straight to
                    // the 0.66 point between tip and center.
                    if (m_nSliceCount < 20)
                    {
                        // Take midpoint of arc
                        if(theSlice.m_ringArc != null)
                        {
                            // Halving the extent makes getEndPoint return the arc's midpoint. The
                            // extent is put back at once because the slice keeps this arc.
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
                        // At most two tries: first 0.66 of the way from the tip toward the center,
                        // then 0.5. If neither fits inside the slice, the center falls back to the
                        // 0.66 point when the loop ends.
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
                                // The arc type is switched to PIE for a moment so the Area covers
                                // the wedge down to the center. The slice's own arc type is
                                // restored afterwards.
                                int temp = theSlice.m_outerArc.getArcType();
                                theSlice.m_outerArc.setArcType(Arc2D.PIE);
                                slice = new Area(theSlice.m_outerArc);
                                theSlice.m_outerArc.setArcType(temp);
                            }
                            int x = centerX - dim.width/2;
                            int y = centerY - dim.height/2;
                            Rectangle2D labelRect = new Rectangle(x, y, dim.width, dim.height);

                            // The whole label rectangle must lie inside the slice. A partial
                            // overlap counts as not fitting.
                            if( slice.contains(labelRect) )
                                break; // we can stop looking
                            // label rect does not fit, we need to smaller the point
                            // init to 0.66, loop to check if 0.66 fits, if it doesn't
							// we try 0.5.  gets out of search
                            else
                            {
                                // Exact double comparison is fine here because position only ever
                                // holds the literals 0.66 or 0.5.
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

                    // The final rectangle is sized from m_labelDimVC in every path, not from the
                    // autofit dim used in the fit test.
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

        // Hidden slices still go through placement and truncation but get no label object.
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

		// Adding Double.MIN_VALUE only changes x0 when x0 is zero or tiny. Otherwise equal x
		// values give an infinite slope, or NaN when the y values also match, as the doc allows.
		slope = (y1 - y0) / (x1 - x0);

		return slope;
	}

	/** Create, route, and apply the feelers to the labels specified in the theSlice object.*/
    private void drawFeelers(PieSliceObj theSlice, BlackBoxObj blackBox)
    {
        // Feelers are only drawn for visible slices.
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
	    // Start point: part 0 starts at the slice center, part 2 at the center raised by the
	    // thickness offset. Any other part starts at the pie boundary's left or right edge, at
	    // mid-height minus half the thickness.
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

        // The feeler aims at a point half an "M" width inside the label's near edge, at the
        // label's vertical middle.
        if (theSlice.m_nSliceSide == 0)
            x1 = rLabel.x + rLabel.width - (m_widthOfM / 2);
        else
            x1 = rLabel.x + (m_widthOfM / 2);
        y1 = rLabel.y + rLabel.height / 2;

	      ////////////////////  feeler 1
	      if( x1 - x0 < 0 )
	      {  // if labels left to pie
		      x2 = rLabel.getMaxX();
		      y2 = y0 + getSlope(x0, x0, x1, x2) * (y1 - y0);
	      }
	      else // label on right to pie
	      {
		      x2 = rLabel.getMinX();
		      y2 =  y0 + getSlope(x0, x0, x1, x2) * (y1 - y0);
	      }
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
        // The second point is kept within the label frame's vertical range. x is moved along the
        // line from the start point so the direction is kept.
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

        // A copy with MiscID 100 leaves idFeeler unchanged.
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
	    FontMetrics fm = getSliceLabelFontMetrics();
		String label = (String) m_vectStrLabels.elementAt(theSlice.m_nSliceIdx);
		// need to use display coords for fonts.
		int stringWidthVirt = (int)m_VC.destToVirtWidth(m_stringWidths[theSlice.m_nSliceIdx]);
		int stringHeightVirt = (int)m_VC.destToVirtHeight((fm.getHeight()));
		// The raw dimension is always single-line, whatever wrapping is found below.
		theSlice.setLabelTextRawDim(new Dimension(stringWidthVirt,stringHeightVirt));
		int numLinesUsed = 1;
		int truncateWidth = (int)toWidth;
		// A toWidth of -1 means keep the width already stored in the slice's label text dimension.
		if (toWidth == -1)
			truncateWidth = theSlice.m_LabelTextDim.width;

		if(maxLines > 1)
		{
			int numLinesAvail = maxLines;
			// These settings stay on the shared m_textStyleFeelers after return. drawSliceLabel
			// sets wrap and truncation again for each slice before building its label.
			m_textStyleFeelers.setTextTruncate( true, numLinesAvail, 0 );
		        m_textStyleFeelers.setTextTruncated( false );
			m_textStyleFeelers.setWordWrap( true );

			// check what happens wrapping the text
			List strs = new ArrayList();
			numLinesUsed = m_textStyleFeelers.extractLinesWordWrap(label,strs,m_VC.virtToDestWidth(truncateWidth),fm, m_Perspective.getFontMetricsResolver());
		}

		// Height is whole lines, e.g. font height 12 with 3 lines gives 36.
		int rectHeight = (int)m_fontHeightVC * numLinesUsed;


		theSlice.m_LabelText = label;
		theSlice.m_LabelNumOfLines = numLinesUsed;
		theSlice.setLabelTextDim(new Dimension(truncateWidth, rectHeight));

		return numLinesUsed;
	}

	/**
	 * Returns the largest line count over all slices, at least 1, and 1 for an empty array. Each
	 * slice's label dimension and line count are updated along the way.
	 */
	private int checkWrappingNeeded( PieSliceObj[] pieSliceObjects,int toWidth,int maxLines)
	{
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
		// Example: frame height 600, font height 20 and gap 5 give 24 lines. Over 8 slices that is
		// 3 per slice. The result is always clamped to the range 1 to 3.
		double numberOfLines = (double)m_rPieSliceLabelFrame.height / (double)(m_fontHeightVC+m_sliceLabelGap) ;
		numberOfLines = (numberOfLines / (double)pieSliceObjects.length);
		int numberOfLinesRounded = Math.max( Math.min( 3,(int)Math.floor(numberOfLines) ), 1);
		return numberOfLinesRounded;
	}

	/*  Calculate a single-line, unwrapped label size for each pie slice.
	*/
	private void calcNoWrappedLabelSimple( PieSliceObj[] pieSliceObjects )
	{
		if (pieSliceObjects == null)
			return;

		int fontHeightVC = (int)m_VC.destToVirtHeight(m_sliceLabelFontHeight);
		PieSliceObj theSlice = pieSliceObjects[0];

		for (int i = 0; i < pieSliceObjects.length; i++)
		{
			theSlice = pieSliceObjects[i];
			int labelWidth = (int)m_VC.destToVirtWidth(m_stringWidths[theSlice.m_nSliceIdx]);

			int numLinesUsed = 1;
			// This height adds the feeler text gap, unlike calcIndividualLabelHeight.
			int rectHeight = (fontHeightVC * numLinesUsed ) +  m_feelerTextGapVirt;
			theSlice.m_LabelNumOfLines = numLinesUsed;
			// Marking every slice truncated makes mode 1 in drawSliceLabel run truncation for it.
			theSlice.setTruncated( true );
			theSlice.setWrapped( false );

			theSlice.setLabelTextDim(new Dimension(labelWidth, rectHeight));
		}
	}

	/** Truncate the slice label for a specified pie slice according to the width of the slice.*/
    protected void truncateLabelAsNeeded(PieSliceObj theSlice, int labelWidth, FontMetrics fm)
	{

		  // Compared in destination units because m_stringWidths holds destination widths.
		  if ( m_stringWidths[theSlice.m_nSliceIdx] > m_VC.virtToDestWidth(labelWidth) )
        {
        String label = (String)m_vectStrLabels.elementAt(theSlice.m_nSliceIdx);
        // The untruncated text is saved before it is replaced, so the label object can still carry
        // the full string.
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

        // The gradient path is taken only with auto gradient while exporting to XML. The crust box
        // is the pie's arc bounds shifted down by the thickness offset.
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
            // Split slices ending exactly at 0.0 get IDs 500 higher, so they do not clash with the
            // slice's other part.
            if (theSlice.m_bSliceSplit && (theSlice.m_fAngleEnd == 0.0))
            {
                offset = 500;
            }
            // The slice's angle fields are changed for each _createSliceCrust call and restored at
            // the end, so later users of the slice see the original angles.
            double start = theSlice.m_fAngleStart;
            double end = theSlice.m_fAngleEnd;

            // Example: start 0.2, end 0.8. This block draws 0.2 to 0.25 (7000 range). The next
            // block draws 0.75 to 0.8 (7000 range). The remainder 0.25 to 0.75 gets the 4000
            // range.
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
            // Holds the start after the first split, which may already have moved it to 0.25.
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
}
