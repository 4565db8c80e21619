package oracle.dss.graph.pfj;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class JChart_2D_Pie extends JChart_2D
  {
    boolean  m_bGTMultiple;       // true == GRAPH_TYPE_MULTIPLE
    int      m_nThickOffset;      // pie "height" - center height converted to pixels
    int      m_nRadius;           // pure radius of ellipse in x (positive) direction
    Rectangle  m_rPieFrame;
    Rectangle  m_rPieSliceLabelFrame;
    int      m_nPieLabelHeight;   // height needed for the pie label
    int      m_sliceLabelLeftEdge;     // it is the left edge of selection rectangle
    int      m_sliceLabelRightEdge;    // it is the right edge of selection rectangle
    int[]    m_stringWidths;
    int      m_pivotLineVirt;
    int      m_feelerTextGapVirt;
    Rectangle2D  m_pieBoundary;
    Rectangle2D  m_pieNewBoundary;
    Dimension2D  m_pieLabelMargin;
    
    double   m_widthOfM;          // it is required by labels in Pie graph
    double   m_fontHeightVC;      // it is required by labels in Pie graph
    double   m_fontHeightDest;    // it is required by labels in Pie graph
    double   m_fXSquashRatio;
    double   m_fYSquashRatio;

    Dimension  m_numberOfPies;    // number of pies (x, y) - good usefull for multiple pies
    /**
     * This field is never reset in calcCircularSliceLabelRects, so it keeps the largest detach
     * seen by any call so far.
     */
    double   m_pieMostDetatchDouble = 0; // it is used to model the shape of label collision rectangle

    VC    m_VC;
  
    // the right and left edge of a slice have highest y-koordinate value
    int  m_leftMostPointOfPie, m_rightMostPointOfPie;
    // gap between labels of the left/right side
    int  m_sliceLabelGap;              
    protected int  m_nBarThickCoord;
    private ArrayList
    m_topRightSlices = new ArrayList(), // ArrayList of PieSliceObj objects
    m_topLeftSlices = new ArrayList(),
    m_botRightSlices = new ArrayList(),
    m_botLeftSlices = new ArrayList();

    
    /**
     * Calculate slice label rectangles based on current summary-based layout objects and slices.
     */
    private void calcCircularSliceLabelRects(
      PieSliceObj[] pieSliceObjAllLeft,
      PieSliceObj[] pieSliceObjAllRight)
    {
      m_pieBoundary = getPieBounds();

      FontMetrics fm = getSliceLabelFontMetrics();

      m_fontHeightDest = fm.getHeight();
      m_fontHeightVC = m_VC.destToVirtHeight(m_fontHeightDest);
      m_widthOfM = m_VC.destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth("M", fm));
      m_rPieSliceLabelFrame = new Rectangle();
      
      double newX, newY, newWidth, newHeight;
      // A pie label takes its height plus one gap off the min-Y side. In a grid with several rows,
      // only the gap is taken.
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
      
      // With several pies across, half an "M" is trimmed from each side.
      if (m_bGTMultiple && m_numberOfPies.width > 1) {
        newX = (double)(m_rPieFrame.getX()) + m_widthOfM/2;
        newWidth = (double)(m_rPieFrame.getWidth()) - m_widthOfM;
      }
      else  {
        newX = (double)(m_rPieFrame.getX());
        newWidth = (double)(m_rPieFrame.getWidth());
      }

      // For pie-bar types, x stays put and the width shrinks, so the bar's thickness plus margin
      // comes off the max-X edge.
      if (m_gt.isPieBarType()) 
          newWidth -= (double)(m_nBarThickCoord + m_Perspective.getVC().destToVirtWidth(m_Perspective.updateMargin(3, false)));
      m_rPieSliceLabelFrame.setRect(newX, newY, newWidth, newHeight);


      
      // Right now we know how far space is available, and Labels are already splited into lines.
      // In the calculation of optimal position, we have to get the farthest detatch point in all
      // pie slices of JoinedLabelLayoutObj
      // loop all of the slices to get the most detatch value.
      if(pieSliceObjAllLeft != null) {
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

     double  pieLabelMarginTempYVC = (m_VC.destToVirtHeight(4)  +
                                      m_fontHeightVC/2 + m_pieMostDetatchDouble* 0.7 + m_nRadius*0.05) * m_fYSquashRatio;

     // The casts truncate the margin toward zero.
     m_pieLabelMargin = new Dimension( (int) (pieLabelMarginTempXVC), (int) (pieLabelMarginTempYVC));

     // The boundary grows by the margin on every side, so its centre stays the same as the pie
     // bounds.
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
      // The left column runs from the frame's left edge to the leftmost pie point, minus the pivot
      // line and feeler gap.
      int  labelWidth = m_leftMostPointOfPie - m_pivotLineVirt - m_feelerTextGapVirt -
                        m_sliceLabelLeftEdge;

      int  maxLines = numberOfLineWrappingAvailable(pieSliceObjAllLeft);
      int  wrappingLines = checkWrappingNeeded(pieSliceObjAllLeft, labelWidth, maxLines);
      // Wrapping counts only when more than one line is needed.
      boolean  wrapping = (wrappingLines > 1) ? true : false;

      // Check out the label occupancy, if the value reaches 0.9, then
      // label relocation is impossible and it doesn't make sense to relocate, it is better
      // to make labels evenly.
       double  occupancy = findLabelOccupancyColumn(pieSliceObjAllLeft);
       // An occupancy of 0, or 0.9 and above, skips optimal placement and packs the labels into
       // evenly spaced rows.
       if(occupancy > 0                  && occupancy < 0.9)
        {
          // every label needs an optimal position first, OPTIMAL_FLAG
          calcCircularSliceOptimal(pieSliceObjAllLeft, true);

          
          if(checkForLabelCollision(pieSliceObjAllLeft))  {

            calcCircularSliceCluster(pieSliceObjAllLeft, true); // CLUSTER_FLAG   

            // we should recalculate the height of the rectangles because they were wrapped 
            checkWrappingNeeded(pieSliceObjAllLeft, -1, wrappingLines);

            classifyTopBottomSlices(pieSliceObjAllLeft, true);

            // Relocation runs only for wrapped labels in a single pie.
            if(wrapping && !m_bGTMultiple)
              calcSliceLabelRelocation(true);
          }
        } 
        else
          calcCircularSlicePacked(pieSliceObjAllLeft, true);

        // Unwrapped labels get the simple pass whichever placement branch ran.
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



   private void calcCircularSliceOptimal( PieSliceObj[] pieSliceObjs, boolean isLeft)
   {
      FontMetrics  fm = getSliceLabelFontMetrics();
     
      int collisionWidth  = m_VC.destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth("M", fm))/2 ;
      int collisionHeight = m_sliceLabelGap/2;

      // x and y are center point of the label in slice label frame.
      int x=0, y=0;
      boolean specialCase = false;

      // a pie without depth skips the special placement below
      if(m_nThickOffset == 0)
        specialCase = true;

      // Slice angles are fractions of a full turn starting at 12 o'clock. Because y = centre -
      // sin, avg 0 gives the largest y, so y grows upward: 0.25 is 3 o'clock, 0.5 is 6 o'clock,
      // 0.75 is 9 o'clock.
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

        double pieFeelerMarginVC  = 0;

        Rectangle  destRect = m_VC.getDestCoords();
        // The 4-pixel feeler margin is converted along the shorter side of the destination area.
        if( Math.abs(destRect.width) > Math.abs(destRect.height))
          pieFeelerMarginVC = m_VC.destToVirtHeight(4);
        else
          pieFeelerMarginVC = m_VC.destToVirtWidth(4);

        // fontHeightVC, textBoxHeightSquashed, distanceFromCenterY are close to caclInvitidualLabelRectangle function
        double distanceFromCenterY = 0;
        // The squash ratios divide here, so a zero ratio gives infinite heights.
        double fontHeightSquashed = m_fontHeightVC/m_fYSquashRatio;
        double textBoxHeightSquashed = trial.getHeight()/m_fYSquashRatio;
          
        // The guard avoids dividing by a zero-height boundary. The ratio is 0 at the vertical
        // centre and about 0.5 at the top or bottom edge.
        if(m_pieBoundary.getHeight() != 0)
          distanceFromCenterY = Math.abs(theSlice.m_ptCenter.y - m_pieBoundary.getCenterY())/m_pieBoundary.getHeight();

        // Extra wrapped lines push a label further out the farther it sits from the centre. For
        // example, a 300-high box with a 100 font, squash 1, at ratio 0.5 adds (300-100)*0.5 =
        // 100.
        double newDistance = pieFeelerMarginVC + 0.05*m_nRadius + 0.7*m_pieMostDetatchDouble +
                                 (fontHeightSquashed/2) +  (textBoxHeightSquashed - fontHeightSquashed) * distanceFromCenterY;

        double fAngle = f12OClock + (theSlice.m_fAngleAvg * Math.PI*2);
        x = (int)(m_pieNewBoundary.getCenterX()) + (int) (Math.cos(fAngle) * m_fXSquashRatio *
                                                         (m_nRadius + newDistance));  
        y = (int)(m_pieNewBoundary.getCenterY()) - (int)(Math.sin(fAngle) *m_fYSquashRatio *
                                                         (m_nRadius +  newDistance));      

         
         // For label of Pie slices on the 'crust'
         if(checkYOnCrust(y) != 0) 
           y -= m_nThickOffset;


         if(isLeft) {
           // For label of Pie slices > 90 degree
           if(!specialCase && theSlice.m_fAngleStart < 0.75 &&
                                 theSlice.m_fAngleEnd > 0.75 && theSlice.m_fAngleAvg < 0.75) {
              specialCase = true;
              // A narrow straddling slice (0.01 to 0.05 of a turn, about 3.6 to 18 degrees) gets
              // its label pinned to the side edge of the enlarged boundary, half the pie thickness
              // below centre.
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
           y = (int) m_rPieSliceLabelFrame.getMaxY() - (int)trial.getHeight()/2;
           x = (int) getXByYBlock( (double)y, m_pieNewBoundary.getHeight(), isLeft);
          }
          else {

           if(y < m_rPieSliceLabelFrame.getMinY() + trial.getHeight()/2) {
             y = (int) m_rPieSliceLabelFrame.getMinY() + (int)trial.getHeight()/2;
             x = (int) getXByYBlock( (double)y, m_pieNewBoundary.getHeight(), isLeft);
           }
          }
          // Both points start equal. Later stages move only the calc point, and relocation steers
          // back toward the optimal one.
          theSlice.setCalcPoint(new Point(x,y));
          theSlice.setLabelOptimalPoint(new Point(x, y));
          theSlice.setAlgorithm(0);

          trial = calcIndividualLabelRectangle(theSlice.getLabelText(), x, y, 
                                                                         3, isLeft);

          // Padding by half an "M" across and half the label gap vertically makes labels closer
          // than that count as colliding.
          theSlice.m_LabelCollisionRect = new Rectangle((int) trial.getMinX()-collisionWidth, (int)trial.getMinY()-collisionHeight,
                                   (int) trial.getWidth()+collisionWidth*2,(int) trial.getHeight()+collisionHeight*2);
        }
     }

  
     private void calcCircularSliceCluster( PieSliceObj[] pieSliceObjs, boolean isLeft)
     {
        // we should reinitialize the PieSliceObj array to set previousSlice pointer to null (if some)
        for(int i=0; i<pieSliceObjs.length; i++) 
        { 
          // Links from an earlier call must be cleared, or the walk-back loop would follow stale
          // chains. The greatest dimension is captured here, before clustering, and
          // calcSliceLabelRelocation later uses it as its move limit.
          pieSliceObjs[i].setPreviousSlice(null);
          pieSliceObjs[i].m_LabelTextGreatestDim = 
                            new Dimension(pieSliceObjs[i].m_LabelTextDim);
        }


        List newCluster = new ArrayList();
        int colliTail = 0;
        // Only adjacent pairs are compared. newCluster holds the current run of colliding labels
        // and is emptied at the first pair that does not collide.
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
       
              // Follow previousSlice links to pull a whole earlier cluster into this one. Index 0
              // never gets a link, so colliTail never goes below 0.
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

          // Only slices marked with algorithm 1 get x recomputed from y. Slices still at 0 from
          // calcCircularSliceOptimal keep their x.
          if(theSlice.getAlgorithm() == 1) {
            double y = theSlice.getCalcPoint().getY();
            double x = getXByYBlock(y, m_pieNewBoundary.getHeight(), isLeft); // pieBoundary, isLeft
            theSlice.getCalcPoint().setLocation(x, y); // setCalcPoint
          }
        }
    } // end of calcCircularSliceCluster(.., ..) method

    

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
      if(j < assigningPoint.length) {
        pieSliceObjs[i].setCalcPoint(assigningPoint[j]);
        pieSliceObjs[i].setAlgorithm(2);
        j += pieSliceObjs[i].m_LabelNumOfLines;
      }
    }
  } // calcCircularSlicePacked(.., .., ..)




  private void calcSliceLabelRelocation(boolean isLeft)
  {
    PieSliceObj theSlice = null;
    PieSliceObj thePrevSlice = null;

    // this ArrayList contains preprocessed slices starting from
    // the highest position of optimal slice (also called calcPoint)
    ArrayList  topSlices, botSlices;
    // These lists are filled by classifyTopBottomSlices, which runs just before this in
    // calcCircularSliceLabelRects.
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
      
      // Since y grows upward, this means the optimal point is above the calculated one. Move
      // toward it, but keep the gap below the previous (higher) label.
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

           // Starting values 3 and 1 force at least one pass. Each pass re-measures the line count
           // at the new x. The loop stops when two passes give the same count.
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

      // The label may move down toward its optimal point only until its bottom edge meets the
      // bottom of its largest box at the current point.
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


    // The bottom list starts a fresh chain, so its first slice is checked only against the frame.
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
        // Mirror of the top case: the label may rise only until its top edge meets the top of its
        // largest box at the current point.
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

   // If the first top label ends above the pie bounds, restore its optimal x and keep its y.
   if(topSlices.size() > 0) {    
     theSlice = (PieSliceObj) topSlices.get(0);
     if( theSlice.getCalcPoint().getY() > m_pieBoundary.getMaxY()) {
       int xOpt = (int)theSlice.getLabelOptimalPoint().getX();
       int yOpt = (int)theSlice.getCalcPoint().getY();
       theSlice.setCalcPoint(new Point(xOpt, yOpt));
     }
   }

   // If the first bottom label ends below the pie bounds, restore its optimal x and keep its y.
   if(botSlices.size() > 0) {
     theSlice = (PieSliceObj) botSlices.get(0);
     if(theSlice.getCalcPoint().getY() < m_pieBoundary.getMinY()) {
       int xOpt = (int)theSlice.getLabelOptimalPoint().getX();
       int yOpt = (int)theSlice.getCalcPoint().getY();
       theSlice.setCalcPoint(new Point(xOpt, yOpt));
     }
   }

  } // calcSliceLabelRelocation(boolean)
}
