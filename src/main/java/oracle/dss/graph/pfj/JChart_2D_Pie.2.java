package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;
import java.util.Vector;
import oracle.dss.graph.pfj.draw.TextStyleObj;

/**
 * Two-dimensional pie chart. The members below hold layout state for the feeler slice labels,
 * which calcSinglePieRadius and getSliceLabels refill on each sizing pass.
 */
public class JChart_2D_Pie extends JChart_2D
{

	  double           m_fPieTilt;

	  double           m_maxStrLength;
	  int              m_nPieFeelerTextDisplay;
	  boolean          m_bSliceLabelVisibility;  // true if slice text is going to be drawn

      double           m_fPieTotal;
      double           m_fHighestGroupTotal;

	  boolean          m_bGTMultiple;

	
	// Feeler-related variables
    int          m_nPieLabelHeight;

	int[]        m_stringWidths;  // label width for each slice
	String []    m_fullSliceLabels;
	int          m_maxLabelWidthDest;

	Vector       m_vectStrLabels;
	Vector       m_leftSliceLabels;  // slices on left side of pie
	Vector       m_rightSliceLabels;  // slices on right side of pie

	FontMetrics  m_sliceLabelFM;
	int          m_pivotLineVirt;
	int          m_pivotLineDest;
	int          m_feelerTextGapVirt;
	int          m_feelerTextGapDest;
	TextStyleObj m_textStyleFeelers;
	boolean      m_bLabelsAtTopOrBottom;
	int          m_numCols = 1;
	int          m_numRows = 1;
	VC           m_VC;
	int          m_sliceLabelFontHeight;
	protected int m_nBarThickCoord;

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
	  int radiusDest = 0;
	  int availWidth = pieFrame.width;
	  int availHeight = pieFrame.height;

	  m_maxLabelWidthDest = 0;
	  m_bLabelsAtTopOrBottom = false;

      // All sizing below uses only the first group (relative group 0), including detach, total and
      // labels.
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
      // The compound assignment truncates back to int. For example, 1000 becomes 900, keeping a
      // tenth of the remaining width spare beside the bar.
      availWidth *= 0.9;
    }

    availHeight -= m_nPieLabelHeight;

	
    // If not enough room, then there is no radius
	if (availHeight < 200 || availWidth < 200)
	  return -1;
	
		
	// Calculate feeler line length and feeler text spacing.
	calcPivotLineAndGap(availWidth, availHeight);
	
	// Get destination coordinates so we compute the max radius for which we will
	// still have text to the left and right of the pie.
	Rectangle rect = m_VC.getDestCoords();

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
      // Only small data sets contribute a detach offset. A detach of 20 (percent) gives 0.2 * 1500
      // = 300 virtual units.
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

	if (maxDetach > 0)
	{

	  double fXSquashRatio = 1.0;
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

      // The angle is 3π/2 from 12 o'clock, which is π, so cos is -1. nTipX is the negated
      // horizontal detach, and only its absolute value is used later.
      double fAngle = f12OClock + 3 * Math.PI/2;
	  nTipX = (int)(Math.cos(fAngle)*fXSquashRatio*maxDetach/m_numCols);

      // The angle is -π/2, so sin is -1 and nTipY comes out positive: the full vertical detach,
      // scaled by squash and rows.
      fAngle = f12OClock + 0;
      nTipY = -(int)(Math.sin(fAngle)*fYSquashRatio*maxDetach/m_numRows);

	}
	
	if (m_gt.isPieBarType())
	{
	  m_fHighestGroupTotal = getSumTotal();
      m_fPieTotal = getSumTotal();
	}
	else
      m_fPieTotal = getGroupTotal(g);
	
	// Only a single pie aborts on a non-positive total. With multiple pies, sizing continues even
	// with no positive data.
	if (!m_bGTMultiple && m_fPieTotal <=0)
	{
	  drawNoPositiveData(pieFrame);
	  return -1; // no radius
	}

	
	// Now get longest string length for first group.
	
	FontMetrics fm = getSliceLabelFontMetrics();
	m_sliceLabelFontHeight = m_textStyleFeelers.getFontHeight(fm, m_Perspective.getFontMetricsResolver());
	getSliceLabels(g, fm);
	
	// The detach offset is reserved on both sides of each axis before converting to destination
	// units.
	int availWidthDest = m_VC.virtToDestWidth(availWidth - Math.abs(nTipX)*2);
	int availHeightDest = m_VC.virtToDestHeight(availHeight - Math.abs(nTipY)*2);

	if (m_bSliceLabelVisibility && m_nPieFeelerTextDisplay != 3)
	{
	  // Size the pie so that the slice labels fit to its left and right.

	  boolean bAnimationSupported = m_Perspective.m_bAnimationSupported  &&  !m_bGTMultiple;

	  // Half the height, less room for one label line (or half a line when no label reaches top or
	  // bottom). The result is then shrunk by 1/1.125 or 1/1.0625. Because radiusByHt is int, each
	  // step truncates. For example, 500 - 40 = 460, then 460 / 1.125 = 408.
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

	  int minRadiusByWdDest = (int) m_VC.virtToDestWidth(0.25 * availWidth);  // a quarter of the available width

	  // Radius by height is less than 0.25 * width: use it.
	  // Otherwise set minimum to be 0.25 * width.
	  
	  int minRadiusDest = 0;

	  // The height limit is already below a quarter of the width, so it is the radius and no label
	  // fitting is tried. With withLabels, the result is the destination width: two widest labels,
	  // plus the diameter, plus 26 padding.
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
	    	// With animation, min and max collapse to their midpoint, so the label-driven choices
	    	// below all yield the same radius.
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
		
		if (m_maxLabelWidthDest < minSliceLabelWidthDest) // longest string fits beside the max radius
		{
		  if (withLabels)
		    return m_maxLabelWidthDest * 2 + maxRadiusDest * 2 + 26;
		  else
		    return calcVirtRadius(maxRadiusDest, rect);
		}
		else
		{
		  // In this display mode, the radius grows from the minimum by whatever label room is
		  // spare, up to the maximum. For example, min 100, spare 30 gives 130.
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
		  
		  // Wrapped labels have no fixed width, so the needed width cannot be given.
		  if (withLabels)
			return -1;
          
		  // Number of text lines that fit in the available height
		  double maxNumLines = (double) availHeightDest / m_sliceLabelFontHeight;
		  int numLabelsOnLeft = m_leftSliceLabels.size();
		  int numLabelsOnRight = m_rightSliceLabels.size();

		  // # labels on left/right * 2 lines/label + (num labels + 1) * 0.33 (pie label padding)
		  double minNumWrapLinesReqOnLeft = (double) (numLabelsOnLeft * 2 + (numLabelsOnLeft + 1) * 0.33);
		  double minNumWrapLinesReqOnRight = (double) (numLabelsOnRight * 2 + (numLabelsOnRight + 1) * 0.33);
		  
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
			int widthOfLongestWord = dimLen.width;
	        int widthOfLongestString = dimLen.height;
		    
	        // cap the longest word at a sixth of the available width
            if (widthOfLongestWord != widthOfLongestString)
            	if (availWidthDest / widthOfLongestWord > 6)
            	{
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

			// The radius grows only if a label split over the allowed lines would be narrower than
			// its longest word, and that word still fits beside the smallest pie.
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


	if (withLabels)
      return (radiusDest + 5) * 2;
    else
	  return calcVirtRadius(radiusDest, rect);
  }
 
  /**
   * Packs two results into one Dimension: width is the widest single space-separated word, height
   * is the widest whole label.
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
   * Converts along the axis of the smaller destination side, so the radius fits both directions.
   */
  private int calcVirtRadius(int radiusDest, Rectangle rect)
  {
	if (rect.width < rect.height)
	  return m_VC.destToVirtWidth(radiusDest); 
	else
	  return m_VC.destToVirtHeight(radiusDest);
  }
  
  /**
   * The metrics are created on first use and reused afterwards, even if the feeler text style
   * changes.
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
   * minDiameter is the smaller of half the width and the full height. For 600 x 400, that is 300,
   * giving a pivot of 12 capped to 5 and a gap of 6 capped to 3. For 40, the pivot is 1 raised to
   * 2, and the gap is 0 raised to 1.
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
   * Angles are fractions of a full turn, clockwise from 12 o'clock. Each kept slice's label goes
   * into m_vectStrLabels and m_stringWidths, in enumeration order, and into the left or right list
   * unless the slice is deleted.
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
	m_stringWidths = new int[40]; // initial size; grows as needed

	m_sliceLabelFontHeight = (int) m_textStyleFeelers.getFontHeight(fm, m_Perspective.getFontMetricsResolver());
	
	double fOtherPercentage = (double) m_Perspective.getOtherPercentage()/100.0;
	double fCurrAngle = getPieRotation();
	
	m_maxLabelWidthDest = 0;
	
	SeriesEnumerator sEnum = getResetSeriesEnumerator();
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
      // Negative values never get a label. Zero values get one only when zero labels are shown.
      if (fValue > 0  || ((fValue == 0) && m_bShowingZeroLabels))
      {
	  // Get fraction of the pie taken by this slice
	  double fSlicePct = (double) fValue/m_fPieTotal;
		  
	  // Slices below the "Other" threshold leave no label and do not advance the angle or
	  // nSeriesCount. Their combined share is placed after all other slices.
	  if (bOtherSeries && fSlicePct < fOtherPercentage)
	  {
		fOtherPct += fSlicePct;
		continue;
	  }

	  double fSliceEnd = fCurrAngle + fSlicePct;
 			  
	  // A slice starting exactly on an eighth-turn diagonal is nudged just off it: forward at
	  // 0.125, backward at the others.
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
	  // This is the slice midpoint. For a start of 0.9 and a share of 0.2, it is 1.0, which wraps
	  // to 0.0.
	  double fAngleAvg = (fAngleStart + fDist/2);
	  
	  // Adjust if angle is greater than a full circle.
	  fAngleAvg -= Math.floor(fAngleAvg);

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

	  // nSeriesCount counts labelled slices, not series indexes. The array doubles when full, for
	  // example 40 to 80.
	  if (m_stringWidths.length <= nSeriesCount)
      {
		// copy array to one twice the size
    	int[] newArray = new int[m_stringWidths.length * 2];
    	System.arraycopy(m_stringWidths, 0, newArray, 0, m_stringWidths.length);
    	m_stringWidths = newArray;
      }

	  m_stringWidths[nSeriesCount] = labelWidth;

      // A midpoint within 0.08 of a turn from 12 or 6 o'clock marks labels as reaching the top or
      // bottom, which costs vertical room when sizing.
      if (fAngleAvg < 0.08 ||
		 fAngleAvg > 0.92 ||
		 (fAngleAvg > 0.42 &&
		  fAngleAvg < 0.58))
	  {
		// label will either reach top or bottom of pie.
		m_bLabelsAtTopOrBottom = true;
	  }
	  
	  // Midpoints smaller than the first one have wrapped past 12 o'clock. Those labels are
	  // inserted at the front in their order, so each side list stays ordered clockwise from 12
	  // o'clock.
	  if (firstAngle < 0)
  	    firstAngle = fAngleAvg;
	    
	  if (m_bSmallDataSet)
	  {
    	// Deleted slices still count toward label widths and the top/bottom flag, but get no place
    	// on either side.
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
          if (fAngleAvg < firstAngle && fAngleAvg != 0)
            m_leftSliceLabels.insertElementAt(slabel, leftInsertPos++);
          else
            m_leftSliceLabels.addElement(slabel);
         }
      }
	  fCurrAngle = fSliceEnd;
	  nSeriesCount++;
    }
  }
    
	// Deal with the other series if defined
	if (fOtherPct > 0)
	{
	  // -1 is passed to getLabel and to the delete checks for the "Other" slice.
	  int s = -1;   // series index of the "Other" slice
	  // The value is rebuilt from the collected fraction, so it equals the sum of the folded slice
	  // values only up to rounding.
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

	// The array is sized to match the collected labels; its entries are still null here.
	m_fullSliceLabels = new String[m_vectStrLabels.size()];
  }

}
