package oracle.dss.graph.pfj;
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

  /**
   * Carries labels supplied by the caller; when m_O1Labels is null, the group labels of the
   * viewable column range are used instead.
   */
  private static class _PropertyContext extends Object {
    String[] m_O1Labels;
  };

  private boolean m_reset = false;
  private boolean m_plotAreaDisplay = false;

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
  }// End of doO1LabelsAutoLayout
}
