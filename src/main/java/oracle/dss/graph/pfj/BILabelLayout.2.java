package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.javatools.annotations.Concealed;

@Concealed
public class BILabelLayout {

  private static class _PropertyContext
  {
    String[] m_O1Labels;
  }

  /** If the plot area is displayed */
  private boolean m_plotAreaDisplay = false;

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
}
