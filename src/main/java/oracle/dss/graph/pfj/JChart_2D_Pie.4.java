package oracle.dss.graph.pfj;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetArea;
import oracle.dss.graph.pfj.draw.DetMetadata;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.FillGradientObj;
import oracle.dss.graph.pfj.draw.IdentObj;

public class JChart_2D_Pie extends JChart_2D
{
    double m_fRingPct;                 // percent of pie size for ring 
    double m_fPieTilt;                 // percent of change in axis 
    double m_fThickness;

    boolean m_bSliceLabelVisibility;   // display feeler lables if true 
    boolean m_bGTHasRing;              // graph type contains ring if true 
    boolean m_bGTProportional;         // graph type is multiple/proportional 
    boolean m_bGTMultiple;             // graph type is multiple/proportional OR multiple/non-proportional graph 
    boolean m_bShowPieTotal;           // show pie group total or not 
    boolean m_bReverseGroups;          // reverse groups or not 
    int m_nKissingFeelers = 0;         // set if there are any edge hugging labels, i.e. 0,90,180,360

    int m_nThickOffset;                // thickness offset of the pie
    int m_nRadius;                     // radius of pie
    int m_nSaveRadius;
    double m_fPieTotal;                // total of all values in the pie 
    double m_fHighestGroupTotal;       // highest group total, used for proportional pies

    Rectangle m_rPieFrame;             // location to draw pie 
   
    List<PieSliceObj> m_slices;

    int m_nSliceCount;               // total slices in pie 

    int m_nPieLabelHeight;             // pie Group label height for given font 

    int m_nXCenter, m_nYCenter;        // center of pie 
    int m_sliceLabelLeftEdge;          // left edge of inner slice labels
    int m_sliceLabelRightEdge;         // right edge of inner slice labels
    boolean m_DetachPresent = false;   // true if one or more slices are pulled from the pie 

    BlackBoxObj m_borderGradientBB;    // the black box object to draw the gradient border of the threed pie

    VC m_VC;                           // the master to screen viewport converter 
    
    // horizontal extent of the pie
    int m_leftMostPointOfPie;
    int m_rightMostPointOfPie;
    
    private Vector m_boundingRects;
    protected int m_nBarThickCoord;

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
        // Y is subtracted because screen y grows downward while the angle runs counterclockwise.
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
            // The center point sits part way out from the ring's inner edge. For example, fRing 0
            // gives 2/3 of the radius, and fRing 0.5 gives 0.5 + 0.5/1.5, about 0.83 of the
            // radius.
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

        double fExtend = 0.125;

        // Near the quarter points the extension shrinks linearly to 0 at exactly 0.25 or 0.75. For
        // example, 0.3 gives 0.125 * 0.05 / 0.125 = 0.05. Outside the two bands it stays 0.125.
        if(theSlice.m_fAngleAvg > 0.125 && theSlice.m_fAngleAvg < 0.375)
        {
            fExtend *= Math.abs(0.25 - theSlice.m_fAngleAvg) / 0.125;
        } else {
            if(theSlice.m_fAngleAvg > 0.625 && theSlice.m_fAngleAvg < 0.875)
            {
                fExtend *= Math.abs(0.75 - theSlice.m_fAngleAvg) / 0.125;
            }
        }

        // The feeler joint lies outside the rim. Thick or tilted pies push it further out near the
        // bloom peak, so the label line clears the pie's side.
        double fAttach =
        fRadius + fRadius * (fExtend + fBloom * (0.3 * m_fThickness + 0.5 * m_fPieTilt));

        nPosX = nTipX +
        (int)(Math.cos(f12OClock) * fXSquashRatio * fAttach);
        nPosY = nTipY -
        (int)(Math.sin(f12OClock) * fYSquashRatio * fAttach);

        theSlice.m_ptFeelerJoint = new Point(nPosX, nPosY);
    } // end calcFeelerPoints 
    
    private void calcLeftAndRightMostPoints(int nCenterX,
                                                       int nCenterY,
                                                       double fRadius,
                                                       double f12OClock,
                                                       int nDetatch,
                                                       double fXSquashRatio,
                                                       double fYSquashRatio)
    {
        // This flag is only ever set here, never cleared.
        if(nDetatch > 0)
        {
            m_DetachPresent = true;
        }
        
        // find the right most point of this slice.
        double bisectAngle = f12OClock + Math.PI / 2.0;
        int X = nCenterX +
        (int)(Math.cos(bisectAngle) * fXSquashRatio * nDetatch);
        int nRightMost = X + (int)Math.rint(Math.cos(bisectAngle) * fXSquashRatio * fRadius);

        // Extents only ever widen. drawPie resets them to -50000 and 50000 so the first slice
        // always replaces them.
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
        // An average of exactly 0.0 falls on side 0, together with the whole second half of the
        // turn.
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
        m_rightMostPointOfPie = -50000;

        GroupsEnumerator gEnum = getResetGroupsEnumerator();
        GroupsEnumerator gEnumRev = getResetGroupsEnumerator(false);

        int g = gEnum.getAbsoluteGroup(nPieGroupRel);

        // Compute thickness offset and center of pie
        m_nThickOffset = (int)(m_fThickness * (m_rPieFrame.height / 10));
        m_nXCenter = m_rPieFrame.x + m_rPieFrame.width / 2;
        // The center drops by half of the label height plus the thickness, leaving room for the
        // group label and the pie's side.
        m_nYCenter =
                    m_rPieFrame.y +
                    (m_rPieFrame.height + m_nPieLabelHeight +
                     m_nThickOffset) / 2;

        if(m_gt.isPieBarType() && isPieBarSliceOK())
        {
            // Pie-bar charts shift the pie left to leave room for the bar and a margin. Under BIDI
            // the bar comes first and the pie follows it.
            m_nXCenter =
                m_rPieFrame.x + (m_rPieFrame.width - m_nBarThickCoord - m_Perspective.getVC().destToVirtWidth(m_Perspective.updateMargin(3,false))) / 2;
            
           if(m_Perspective.isBIDILocale())
           {
                // This moves m_rPieFrame.x itself, not a copy. The slice label edges below and
                // every later use of the frame see the shifted value.
                m_rPieFrame.x = m_rPieFrame.x + 3 * m_Perspective.getVC().destToVirtWidth(m_Perspective.updateMargin(3,false));    
                m_nXCenter = m_rPieFrame.x + m_nBarThickCoord + (m_rPieFrame.width - m_Perspective.getVC().destToVirtWidth(m_Perspective.updateMargin(3,false))) / 2; 
           }
        }

        //slice label printable bounds
        m_sliceLabelLeftEdge = (int)m_rPieFrame.getMinX();
        m_sliceLabelRightEdge =   (int)m_rPieFrame.getMaxX();

        m_slices = new ArrayList<PieSliceObj>();

        if(m_gt.isPieBarType())
        {
            // Pie-bar charts use the grand total for both values, so proportional scaling below
            // gives a ratio of 1.
            m_fPieTotal = getSumTotal();
            m_fHighestGroupTotal = m_fPieTotal;
        } else {
            m_fPieTotal = getGroupTotal(g);
        }

        // A zero or negative total draws only the no-data notice. No slices, labels or bounding
        // rect are produced, but the total is still returned.
        if(m_fPieTotal <= 0.0)
        {
            drawNoPositiveData(m_rPieFrame);
        } else {
            if(m_bGTProportional && m_fHighestGroupTotal > 0.0)
            {
                // The radius scales linearly with this pie's share of the largest group. For
                // example, a saved radius of 4000 and totals of 50 against 200 give 1000.
                double fPct = m_fPieTotal / m_fHighestGroupTotal;
                m_nRadius = (int)(m_nSaveRadius * fPct);
            }
            // store bounding rect...
            int radius = 0;
            Rectangle r = m_VC.getDestCoords();
            // The smaller destination dimension decides which converter sizes the square, so it
            // fits the tighter axis.
            if (r.width < r.height)
                radius = m_VC.virtToDestWidth(m_nRadius);
            else
                radius = m_VC.virtToDestHeight(m_nRadius);

            int side = radius * 2;
            int x = m_VC.virtToDestX(m_nXCenter) - radius;
            int y = m_VC.virtToDestY(m_nYCenter) - radius;
            m_boundingRects.add(new Rectangle(x, y, side, side));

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
    		// For example, a destination of 800x400 gives 2.0. It is flipped below to x 0.5 and y
    		// 1.0. A tilt of 0.3 then reduces y to 0.7.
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
                // Pie rotation is a fraction of a turn. This converts it to degrees measured from
                // 3 o'clock. For example, 0.25 gives 0 and 0.5 gives 270. The added 360 keeps the
                // result non-negative for rotations up to 1.25.
                rotate = (90.0 - (getPieRotation() * 360.0) + 360.0) % 360.0;
                DetMetadata.newPieMetadata(m_Detectiv, pieBounds, depth, rotate);
            }

	    int gradientSide = (int)(side * 1.34); // radio of one hundred pixels to seventy five pixels.
	    int gradientX = m_VC.virtToDestX(m_nXCenter) - gradientSide/2;
            int gradientY = m_VC.virtToDestY(m_nYCenter) - gradientSide/2;

            // Do actual drawing...
            createSliceObjects(g);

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
			IdentObj id = new IdentObj(337);
			int glowRectSide = (int)(side * Math.sqrt(2.0));

			// This reassigns x and y, which until now held the pie's bounding square corner. The
			// glow square is side * sqrt(2), offset by 0.492 of its side, so it is very nearly
			// centered on the pie.
			x = (int)(m_VC.virtToDestX(m_nXCenter) - glowRectSide * 0.492);
			y = (int)(m_VC.virtToDestY(m_nYCenter) - glowRectSide * 0.492);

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

            if (isRenderingClientPie())
            {
                // The client pie path draws only tops, with no sides. It also draws deleted and
                // split slices, which drawAllSliceTops skips.
                Iterator sliceIterator = m_slices.iterator();

                while (sliceIterator.hasNext())
                {
                    PieSliceObj theSlice = (PieSliceObj)sliceIterator.next();
                    drawSliceTop(theSlice);
                }
            }
            else
            {
                // Slice sides are drawn only when the pie has depth, and always before the tops so
                // the tops overlap them.
                if (m_nThickOffset > 0)
                {
                    drawSlices();
                }
	    
                // draw slice tops
                drawAllSliceTops();
            }

	        // translucent overlay on top of a flat pie for a glossy look when exporting to XML
            if (m_Perspective.getVisualEffects() != 0 && m_Perspective.m_bExportingToXML) {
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
                    // The inner ellipse reuses x and y from the bounding square computed above.
                    // The glow block that reassigns them never runs while exporting to XML, so
                    // here they still hold the pie's top-left corner in destination coordinates.
                    Ellipse2D inner = new Ellipse2D.Double(x, y, side, side);
                    Area gradientArea = new Area(outer);
                    gradientArea.intersect(new Area(inner));
        			new DetArea(m_Perspective.getDetectiv(), id, gradientArea, gb, 1.0, false);
    		    }
            }
            // Post-passes
            drawAllSliceLabels();

	    int gReverse;

	    // Labels use the reversed group index, while the slices above were built from g.
	    if (m_bReverseGroups)
	        gReverse = gEnumRev.getAbsoluteGroup(nPieGroupRel);
	    else
		gReverse = g;

            if(m_bShowPieTotal  && m_bGTHasRing)
            {
                drawRingLabel(gReverse);
            }

            if(m_Perspective.getDisplay(296))
            {
                drawPieGroupLabel(gReverse);
            }
        } // end else if has positive data

        return m_fPieTotal;
    } // end drawPie 
    //--------------------------------------------------------------------------------------
    // Create slice objects for one pie group; small slices may be grouped into an "other" slice
    //--------------------------------------------------------------------------------------
    private void createSliceObjects(int g)
    {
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
            
	    if(width < height)
	    {
                // The choice of axis is made in destination units, but the ratio uses virtual
                // units. For example, a frame of 8000 gives 0.25, so a 20% detach becomes 0.2 *
                // 2000 * 0.25 = 100, against 0.2 * 1500 = 300 for a single pie.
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

        // Under BIDI the series enumerate in reverse, so slices run the other way around the pie.
        if (m_Perspective.isBIDILocale())
             seriesEnum = getResetSeriesEnumerator(false);

        while (seriesEnum.hasMoreElements()) {
            int s = seriesEnum.nextSeries();

		    PfjAssert.pfjAssert(((s>=0) && (s < m_nTotalSeries)));

		    if(m_gt.isPieBarType())
        	    {
        	        nDataValue = getSeriesTotal(s);
		    } else {
        		nDataValue = getDataValue(s, g).m_fValue;
        	     }

		    // Negative values never produce a slice. A zero value produces one only when zero
		    // labels are shown.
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
            if (!m_bGTMultiple){
					nDetach = (int)(fDetach * 1500);
            }
            else{
					nDetach = (int)(fDetach * 2000 * fRatioPieFrameToGraphFrame);
            }
            double fSlicePct = nDataValue / m_fPieTotal;

            // Small slices do not advance fCurrAngle. Their shares collect into a single "other"
            // slice added after all regular slices.
            if(bOtherSeries && fSlicePct < fOtherPercentage)
            {
              fOtherPct += fSlicePct;
              setSeriesPartOfOther(s,g,true);
              
            } else {
              double fSliceEnd;
              fSliceEnd = fCurrAngle + fSlicePct;

              // This skips a slice whose share is too small to move the angle. A skipped slice is
              // not counted and is not marked as drawn.
              if(fSliceEnd == fCurrAngle && fSlicePct < 0.01 && !m_bShowingZeroLabels)
              {
                  continue;
              }
              
              PieSliceObj slice = createSliceObj(m_nXCenter, m_nYCenter, m_nRadius,
                                                 fCurrAngle, fSliceEnd, nDetach,
                                                 -7.0, m_fPieTilt, m_fRingPct, m_VC);

			  slice.m_nSeriesID = s;
              slice.m_nSliceIdx = m_nSliceCount;
              slice.m_nGroupID = g;
              slice.m_fPiePct = fSlicePct;
              slice.m_fSliceValue = nDataValue;
              
              // Neighbors of a detached slice get m_nDetatchAdj set in both directions. This keeps
              // m_nSliceIdx equal to the slice's position in m_slices, which the
              // get(m_nSliceCount-1) lookups rely on.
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

              fCurrAngle = fSliceEnd;
              m_slices.add(slice);

              m_nSliceCount++;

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

        if(fOtherPct > 0.0)
        {
			// A series of -1 marks the "other" slice. Its value is rebuilt from the summed share.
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
        
        // The first and last slices are neighbors around the circle. With a single slice there is
        // no neighbor to adjust.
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
            IdentObj id = new IdentObj(340);
            int i, numPins = 3;
            m_Perspective.setFillType( id, 2);
            m_Perspective.setGradientDirection( id, 1 );
            m_Perspective.setGradientNumPins( id, numPins );
            m_Perspective.setGradientPinPosition( id, 0.0, 0 );
            m_Perspective.setGradientPinPosition( id, 0.4, 1 );
            m_Perspective.setGradientPinPosition( id, 1.0, 1 );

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

            // Deleted and split slices are not drawn here.
            if(theSlice.m_bSliceDeleted == false &&
               theSlice.m_bSliceSplit == false)
            {
                drawSliceTop(theSlice);
            }
        }
    }
}
