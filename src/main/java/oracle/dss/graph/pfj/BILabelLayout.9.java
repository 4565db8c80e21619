package oracle.dss.graph.pfj;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphConstants;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.presutil.FontMetricsResolver;
import oracle.javatools.annotations.Concealed;

@Concealed
public class BILabelLayout
{
  private static class _PropertyContext
  {
    String[] m_O1Labels;
  }

  // State variables
  private boolean m_reset = false;
  private boolean m_legendDisplay = false;
  private boolean m_plotAreaDisplay = false;
  private CommonGraph m_commonGraph; 
  private int m_commonGraphMarginV;
  private int m_commonGraphMarginH;
  private int m_commonGraphLegendGapV;
  private int m_commonGraphLegendGapH;
  private int m_maxBottomY;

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
          rLegend.y : rLegend.y - (rLegend.y + rLegend.height - y);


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
		    if (pfj.getLegendDisplay() && legendPosition != 3)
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
