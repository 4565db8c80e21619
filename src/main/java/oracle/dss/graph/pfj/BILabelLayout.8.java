package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.legend.impl.LegendArea;
import oracle.javatools.annotations.Concealed;

/**
 * The BILabelLayout class is responsible for the logic to determine the location of the various on-graph objects such as labels, legend, etc.
 */
@Concealed
public class BILabelLayout
{
  private int m_commonGraphMarginV;
  private int m_commonGraphMarginH;
  private int m_commonGraphLegendGapH;

  private int m_maxBottomY;     // maximum bottom position of the legend

  private boolean m_reset = false;
  private boolean m_plotAreaDisplay = false;
  
  private CommonGraph m_commonGraph;

  private void doLegendAutoLayoutLR(Graphics g, LegendObj legend, Access access, JChart_Base chart, Perspective pfj, int position, int graphType, boolean second)
  {
    int maxLegendWidth = 10666;
    
    boolean legendScrolling = (pfj.getLegendScrolling()==1);

    if( !m_plotAreaDisplay )
      maxLegendWidth = 32000;
    
    int customMaxLegendWidth = -1;
    // the maximum legend width may be given as a percentage, e.g. "10%"
    String maxWidth = m_commonGraph.getLegendArea().getMaxWidth();
    if( maxWidth != null && maxWidth.endsWith("%") )
    {
        try
        {
            // Every '%' is stripped before parsing. Values outside 0..100 or unparseable text
            // leave the default. Example: "25%" gives 32000 * 0.25 = 8000.
            double pct = Double.parseDouble(maxWidth.replaceAll("%", ""));
            if( pct >= 0 && pct <= 100)
                customMaxLegendWidth = (int)(32000 * (pct/100)); 

        }
        catch( NumberFormatException ex )
        {
            // do nothing
        }
    }
    if( customMaxLegendWidth != -1 )
        maxLegendWidth = customMaxLegendWidth;
    
    boolean wordWrapWhenPossible = "whenPossible".equals(m_commonGraph.getPFJ().getLegendAreaWordWrapBehavior());
     
    // The legend orientation is set to 0 before any sizing.
    pfj.putToLookNoCalc(new IdentObj(2000), Attr.LegendOrient, Integer.valueOf(0), !m_reset);
    
    Rectangle titleRect = null;
    Rectangle subtitleRect = null;
    Rectangle footnoteRect = null;

    boolean wordWrap = false;

    boolean titleVisible = pfj.getTitleDisplay();
    boolean subtitleVisible = pfj.getSubtitleDisplay();
    boolean footnoteVisible = pfj.getFootnoteDisplay();

    boolean isPie = _isPieFrame(graphType);
    boolean isFunnel = _isFunnelFrame(graphType);
    IdentObj frameId;
    if( isPie )
      frameId = pfj.getPieFrame();
    else if( isFunnel )
      frameId = pfj.getFunnelFrame();
    else
      frameId = pfj.getFrame();
    
    // The rectangles are cloned so later edits to rFrame do not change the stored values until
    // they are written back.
    Rectangle rFrame = (Rectangle)pfj.getRect(frameId).clone();
    Rectangle rLegend = (Rectangle)pfj.getRect(pfj.getLegendArea()).clone();
    VC vc = pfj.getVC();
    int markerSize = pfj.getLegendMarkerSize();
    int markerWidthVc = vc.destToVirtWidth(markerSize);

    if( titleVisible )
      titleRect = pfj.getRect(pfj.getTitle());
    if( subtitleVisible )
      subtitleRect = pfj.getRect(pfj.getSubtitle());
    if( footnoteVisible )
      footnoteRect = pfj.getRect(pfj.getFootnote());

    int vspace = vc.destToVirtHeight(2);

    int plotAreaY1 = rFrame.y + rFrame.height;
    
    int maxTopPos = 16000;
    int maxBottomPos = -16000;

    boolean alongEdge = m_commonGraph.getLegendArea().isAlongGraphEdge();
    if (!alongEdge)
    {
      if (position == 2)
      {
        // For position 2, a title, subtitle or footnote reaching into the legend strip at the
        // 16000 edge limits the legend height. Otherwise the strip at the -16000 edge is checked.
        if(titleRect != null && titleRect.x + titleRect.width > 16000 - maxLegendWidth - m_commonGraphLegendGapH*2)
          maxTopPos = titleRect.y - m_commonGraphMarginV;
        // The subtitle can only lower maxTopPos, never raise it above the limit set by the title.
        if(subtitleRect != null && subtitleRect.x + subtitleRect.width > 16000 - maxLegendWidth - m_commonGraphLegendGapH*2 && maxTopPos > subtitleRect.y - m_commonGraphMarginV)
          maxTopPos = subtitleRect.y - m_commonGraphMarginV;
        if(footnoteRect != null && footnoteRect.x + footnoteRect.width > 16000 - maxLegendWidth - m_commonGraphLegendGapH*2)
          maxBottomPos = footnoteRect.y + footnoteRect.height + m_commonGraphMarginV;
      }
      else
      {
        if(titleRect != null && titleRect.x < - 16000 + maxLegendWidth + m_commonGraphLegendGapH*2)
          maxTopPos = titleRect.y - m_commonGraphMarginV;
        if(subtitleRect != null && subtitleRect.x < - 16000 + maxLegendWidth + m_commonGraphLegendGapH*2 && maxTopPos > subtitleRect.y - m_commonGraphMarginV)
          maxTopPos = subtitleRect.y - m_commonGraphMarginV;
        if(footnoteRect != null && footnoteRect.x < - 16000 + maxLegendWidth + m_commonGraphLegendGapH*2)         
          maxBottomPos = footnoteRect.y + footnoteRect.height + m_commonGraphMarginV;
      }
      // When custom layout bit 2 is set and a title exists, the top is lowered further by the
      // title separator and a margin.
      if( (pfj.getCustomLayout() & 2) != 0
          && titleRect != null )
      {
          maxTopPos -= pfj.getTitleSeparatorYAdjustment() + pfj.getVC().destToVirtHeight(pfj.updateMargin( 16, true)) + m_commonGraphMarginV;
      }
    }

    // The bottom limit is kept in a field; it stays -16000 unless a footnote lowers the space.
    m_maxBottomY = maxBottomPos;
    int maxLegendHeight = maxTopPos - maxBottomPos;

    // The box margins are removed first, so the sizes below describe only the content.
    maxLegendHeight -= legend.DOUBLE_BOX_MARGIN_HT;
    maxLegendWidth -= legend.DOUBLE_BOX_MARGIN_W;

    int reqHeight = 0;
    int reqWidth = 0;

    if (pfj.isLegendMultiSection())
    {
      // Multi-section legends are measured in destination units and converted back to virtual
      // units.
      int maxLegendWidthDest = vc.virtToDestWidth(maxLegendWidth);
      int maxLegendHeightDest = vc.virtToDestHeight(maxLegendHeight);

      LegendArea legendArea = legend.initMultiSection(maxLegendWidthDest, maxLegendHeightDest);
      reqWidth = vc.destToVirtWidth(legendArea.getWidth());
      reqHeight = vc.destToVirtHeight(legendArea.getHeight());

    }
    else
    {
      Dimension legendTitleDim = LegendObj.calcLegendTitleDim(maxLegendWidth, pfj);
      int legendTitleHeight = legendTitleDim.height;
      int legendTitleWidth = legendTitleDim.width;

      // The legend title's height is reserved out of the available height.
      maxLegendHeight = maxLegendHeight - legendTitleHeight;
      // get # series and string width
      String[] referenceLineLabels = getReferenceObjectLabels(pfj);

        int range;
        int totalNumSeries;
        String drillText = getDrillText(pfj);
        if( isFunnel )
        {
          totalNumSeries = pfj.getThresholdCount();
          range = totalNumSeries;
        }
        else
        {
          totalNumSeries = access.getNumSeries();
          // range is the series span shown in the legend and drives the heights. totalNumSeries
          // drives the label array and may be larger.
          range = legend.getSeriesRange()-legend.getSeriesStart();
          if( chart.isSingleSeriesOnly() )
            totalNumSeries = 1;
        }
      int seriesLabelsInData = totalNumSeries;

      // select point
      String selectPointText = null;
      if( graphType == 99 )
      {
        totalNumSeries++;
        selectPointText = pfj.getTextString(new IdentObj(509));
      }

      if( !isFunnel )
      {
        totalNumSeries += referenceLineLabels.length;
        if( drillText != null )
          ++totalNumSeries;
      }
      String[] labels = new String[totalNumSeries];
      int[] fullWrappedLineCount = new int[totalNumSeries];
      boolean truncatedText = false;

      int j = 0;
      int k = 0;
      // The drill text, when present, takes slot 0. It is followed by the series labels, then the
      // select-point text, then the reference labels.
      if( !isFunnel && drillText != null )
      {
        labels[k++] = drillText;
      }

      for (int i = 0; i < totalNumSeries-k; ++i)
      {
        if( isFunnel )
        {
           labels[i+k] = pfj.getThresholdText(i);
        }
        else if( i == seriesLabelsInData && selectPointText != null )
        {
          labels[i+k] = selectPointText;
        }
        else if( i >= seriesLabelsInData )
        {
          labels[i+k] = referenceLineLabels[j++];
        }
        else
        {
          labels[i+k] = pfj.getSeriesLabel(pfj.getEffectiveSeriesOffset() + i);
        }
        
        // Missing labels become empty strings, so later code never sees null entries.
        if( labels[i+k] == null )
          labels[i+k] = "";
      }

      IdentObj idLegendText = pfj.getLegendText();
      int fontSize;
      // The font size is in destination units: either converted from the virtual size or taken as
      // absolute.
      if( !pfj.getFontSizeAbsolute(idLegendText) )
        fontSize = pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(idLegendText));
      else
        fontSize = pfj.getFontSize(idLegendText);
      int fontStyle = getJavaFontStyle(pfj.getFontStyle(idLegendText));
      String fontName = pfj.getFontName(idLegendText);

      Font font = new Font(fontName, fontStyle, fontSize);

      FontMetrics fm = ImageViewExportXMLWriter.getFontMetrics(g, font);

      int fontHeight = TextStyleObj.getFontHeight(fm, pfj.getFontMetricsResolver());
      int fontHeightVc = vc.destToVirtHeight(fontHeight);
      int markerHeightVc = vc.destToVirtHeight(markerSize);

      int markerLabelHeight = Math.max(fontHeightVc, markerHeightVc);

      int fontDescent = pfj.getFontMetricsResolver().getDescent(fm);
      fontDescent = vc.destToVirtHeight(fontDescent);

      // determine the string width to be the size of "..." + minLengthToPrint characters
      int minLen = pfj.getMinLength(pfj.getLegendText());
      int minTextWidth = 0;
      if( minLen > 0 )
      {
        // labels[0] may be the drill text rather than a series label. Shorter labels use minLen
        // widths of "a" plus "...".
        if (totalNumSeries > 0 && labels[0] != null && labels[0].length() >= minLen)
        {
          minTextWidth = pfj.getFontMetricsResolver().stringWidth(labels[0].substring(0,minLen) + "...", fm);
        }
        else
        {
          minTextWidth = pfj.getFontMetricsResolver().stringWidth("a",fm)*minLen + pfj.getFontMetricsResolver().stringWidth("...",fm);
        }
      }

      // layout has to be finished even when the legend is not displayed
      reqHeight= markerLabelHeight * range + (range-1)*vspace;

      // The unwrapped height is kept so it can be restored if wrapping does not help.
      int oldReqHeight = reqHeight;

      // A hidden legend still gets rectangles, sized for the title box only.
      if (!pfj.getLegendDisplay())
      {
        reqWidth = legendTitleWidth + legend.DOUBLE_BOX_MARGIN_W;
        reqHeight = legendTitleHeight + legend.BOX_MARGIN_HT;
        setRectangles(position, rLegend, rFrame, graphType, isPie, frameId, pfj, reqWidth, reqHeight, alongEdge);
        return;
      }

      // A single column is used when the labels fit the height or scrolling is on; otherwise they
      // go into multiple columns.
      if (reqHeight < maxLegendHeight || (reqHeight >= maxLegendHeight && legendScrolling))
      {
        if ((maxLegendWidth > markerWidthVc + legend.getMarkersLabels().MKR_MARGIN))
        {

          // Wrapping must leave at least two lines per label, or one in whenPossible mode.
          int minWrapLineCount = 2;
          if( wordWrapWhenPossible)
             minWrapLineCount = 1;
          int minWrapHeight = fontHeightVc*minWrapLineCount*range + (range-1)*vspace;
          // we can only do wrapping if it's worth it
          if( maxLegendHeight > minWrapHeight)
          {
            int maxStrWidth = 0;
            int maxStrWidthVc;
            int minWidth;
            int wrappedLines = 0;

            for (int i = 0; i < totalNumSeries; ++i)
            {
              if( labels[i] != null )
              {
                int w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);
                if (w > maxStrWidth)
                  maxStrWidth = w;
              }
            }

            maxStrWidthVc = vc.destToVirtWidth(maxStrWidth);
            minWidth = 3200;

            // wont always fit two lines
            int twoPerLineHeight = fontHeightVc*2*range + (range-1)*vspace;
            // When two lines per label cannot fit, the floor becomes the full label width, so
            // wrapping is only tried at that width or wider.
            if (twoPerLineHeight > maxLegendHeight)
              minWidth = maxStrWidthVc;

            // if the max width is set, then we will not grow beyond it no matter what happens
            if( customMaxLegendWidth != -1 )
            {
                minWidth = customMaxLegendWidth;
            }


            if( maxStrWidthVc < minWidth )
            {
              reqWidth = maxStrWidthVc;
            }
            else
            {
              // if there are no blanks to wrap at, then the entire label has to be on one line
              boolean oneWord = true;
              int wordWidth = 0;
              for (int i = 0; i < totalNumSeries; ++i)
              {
                if( labels[i] != null )
                {
                  int count = 0;
                  StringTokenizer tokens = new StringTokenizer(labels[i], " ");

                  while( tokens.hasMoreTokens() )
                  {
                    count++;
                    String word = tokens.nextToken();
                    int w = pfj.getFontMetricsResolver().stringWidth(word, fm);
                    if( w > wordWidth )
                      wordWidth = w;
                  }

                  if( count > 1 )
                  {
                    oneWord = false;
                  }
                }
              }

              if( oneWord )
              {
                reqWidth = maxStrWidthVc;
                if( reqWidth > maxLegendWidth )
                reqWidth = maxLegendWidth;
              }
              else
              {

                // for a pie chart the minimum width is constrained by the ratio of the destination rectangle,
                // otherwise the maximum is just maxLegendWidth
                boolean done = false;

                // it can be shrunk to a max width of the next largest word
                minWidth = Math.max(minWidth, vc.destToVirtWidth(wordWidth)) ;

                Rectangle destRect = vc.getDestCoords();
                double ratio = Math.abs(destRect.width) / (double) destRect.height;
                List allVectors = new ArrayList();
                
                // Each pass wraps every label at minWidth and measures the height. The loop ends
                // when the height fits, or when a cap below sets done; otherwise minWidth grows at
                // the end of the pass.
                while( !done )
                {
                  // A pie whose destination is wider than 1.34:1 with no custom maximum stops as
                  // soon as the longest label fits in the spare width. Example: an 800x400
                  // destination leaves 800 - 536 = 264 destination units.
                  if( isPie && ratio > 1.34 && customMaxLegendWidth == -1 )
                  {
                    // the pie may be very limited in size - in this case we just need to make the legend as big
                    // as the longest non-breakable string.
                    int extraWidthVc = vc.destToVirtWidth(destRect.width - (int)((double)destRect.height * 1.34));

                    if( maxStrWidthVc < extraWidthVc )
                    {
                      minWidth = maxStrWidthVc;
                      done = true;
                    }
                  }
                  else if( minWidth > maxLegendWidth )
                  {
                    minWidth = maxLegendWidth;
                    done = true;
                  }

                  // On the second pass the width is pinned to maxLegendWidth on every iteration,
                  // overriding the growth step.
                  if (second) {
                    minWidth = maxLegendWidth;
                  }

                  // Wrapping is assumed from here on; it is cleared again if it turns out not to
                  // help.
                  wordWrap = true;
                  List strs = null;
                  wrappedLines = 0;
                  
                  // temporary variable for minding max wrapped lines, etc...
                  int maxWrappedLines = 0;

                  for (int i = 0; i < totalNumSeries; ++i)
                  {
                    if( labels[i] != null )
                    {
                      strs = new ArrayList();

                      // what matters here is the measuring string and number of wrapped lines...so we don't need
                      // to set anything other than the truncate parameters....
                      TextStyleObj tsObj = new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, false, false, false, pfj.getLocale());
                      tsObj.setTextTruncate(true, -1, 1);
                      // The wrap width is passed in destination units.
                      fullWrappedLineCount[i] =  tsObj.extractLinesWordWrap(labels[i], strs, vc.virtToDestWidth(minWidth), fm, pfj.getFontMetricsResolver());

                      if( tsObj.isTextTruncated() )
                        truncatedText = true;

                      if( !wordWrapWhenPossible )
                      {
                          allVectors.add(strs);

                          // figure out the height if we have word wrapping in legend.
                          if( strs != null )
                              maxWrappedLines = Math.max(maxWrappedLines, fullWrappedLineCount[i]);

                          // Breaking here leaves the remaining labels out of allVectors, and their
                          // fullWrappedLineCount stays 0.
                          if( (fontHeightVc*(maxWrappedLines)*range + (range-1)*vspace) > maxLegendHeight )
                          {
                              // there is no more room in height...can stop word wrapping right now
                              break;
                          }
                          
                      }
                      else
                      {
                          // this shows word wrapping when possible...
                          // need to make sure that the maximum number of allowed lines is enough
                          int currentLineCount = fullWrappedLineCount[i];
                          if( (fontHeightVc*(currentLineCount)*range + (range-1)*vspace) > maxLegendHeight )
                          {
                              // here, we actually have too many lines
                              do
                              {
                                  // A label is never truncated below the line count already
                                  // reached by earlier labels, because every label is shown with
                                  // that same count.
                                  if( currentLineCount <= maxWrappedLines )
                                  {
                                      // we can't go below the line count of the other labels,
                                      // so the string will be truncated
                                      break;
                                  }

                                  currentLineCount--;

                                  // truncate the text so it fits into the line count and extract the lines again
                                  tsObj.setTextTruncate(true, currentLineCount, 1);
                                  // strs is refilled with the truncated lines, so allVectors holds
                                  // what will actually be drawn.
                                  currentLineCount = tsObj.extractLinesWordWrap(labels[i], strs, vc.virtToDestWidth(minWidth), fm, pfj.getFontMetricsResolver());
                              }
                              while( (fontHeightVc*(currentLineCount)*range + (range-1)*vspace) >= maxLegendHeight );
                          }
                          
                          // add the vectors to the end, so we are consistently using same info
                          allVectors.add(strs);
                          
                          // set the new currentLineCount
                          if( strs != null )
                              maxWrappedLines = Math.max(maxWrappedLines, currentLineCount);
                      }     
                    }
                  }

                  // the number of wrapped lines cannot be greater than maxWrappedLines
                  wrappedLines = maxWrappedLines;

                  reqHeight = fontHeightVc*(wrappedLines)*range + (range-1)*vspace;

                  if (!done && reqHeight > maxLegendHeight)
                  {
                    // When the wrapped labels are still too tall, the width grows in proportion to
                    // the overflow. Example: reqHeight 3000, maxLegendHeight 2000 and minWidth
                    // 4000 give 4000 + 1.5*0.5*4000 = 7000.
                    minWidth += (int)((float)reqHeight / (float)maxLegendHeight * .5 * (float)minWidth);
                  }

                  if( reqHeight <= maxLegendHeight )
                  {
                    done = true;
                  }
                }

                // constrain the width to the longest wrapped line
                if( minWidth < maxLegendWidth && reqHeight < maxLegendHeight )
                {
                  int longSubString = 0;

                  Iterator e = allVectors.iterator();
                  while( e.hasNext() )
                  {
                    List v = (List)e.next();
                    Iterator enum2 = v.iterator();

                    while( enum2.hasNext() )
                    {
                      String nextElem = (String)enum2.next();
                      int len = pfj.getFontMetricsResolver().stringWidth(nextElem, fm);
                      if( len > longSubString )
                        longSubString = len;
                    }
                  }

                  minWidth = vc.destToVirtWidth(longSubString);

                  // if the wrapped width is close to the width of the whole string, wrapping does not help
                  if( minWidth + maxStrWidthVc*.1 >= maxStrWidthVc || minWidth + vc.destToVirtWidth(15) >= maxStrWidthVc )
                  {
                    wordWrap = false;
                    pfj.putToLookNoCalc(pfj.getLegendText(), Attr.TextWrap, Boolean.FALSE, !m_reset);
                    // This restores the unwrapped single-line height saved before wrapping was
                    // tried.
                    reqHeight = oldReqHeight;
                    minWidth = maxStrWidthVc;
                  }
                }
                if( reqHeight > maxLegendHeight )
                {
                  // we went too high... chop down till it fits
                  for( int i=1; i < wrappedLines; i++ )
                  {
                    int ht = fontHeightVc*i*range + (range-1)*vspace;
                    if( ht >= maxLegendHeight )
                    {
                      break;
                    }
                    else
                    {
                      reqHeight = ht;
                    }
                  }
                }
                reqWidth = minWidth;
              }
            }

            reqHeight += legend.DOUBLE_BOX_MARGIN_HT;
            
            // A legend laid along the graph edge always takes the full available height.
            if (alongEdge)
              reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;

            reqWidth = reqWidth + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + markerWidthVc;

            if( reqWidth < legendTitleWidth )
            {
              reqWidth = legendTitleWidth;
            }

            reqWidth += legend.DOUBLE_BOX_MARGIN_W;

            // This write follows the wrap decision and overrides the earlier Boolean.FALSE write.
            pfj.putToLookNoCalc(pfj.getLegendText(), Attr.TextWrap, Boolean.valueOf(wordWrap), !m_reset);

            // this will give all line counts equal to maximum amount up to this height
            int[] displayWrappedLineCount =  new int[totalNumSeries];
            // Every label starts at the shared wrapped line count. Only the whenPossible mode
            // raises individual counts.
            for( int i=0; i < totalNumSeries; i++ )
                displayWrappedLineCount[i] = wrappedLines;

            // grow the legend and display more lines up toward the maximum height
            if( wordWrapWhenPossible)
            {
                int[] lineMissingCount = new int[totalNumSeries];

                // populate lineMissingCount to be the number of lines missing from the lines currently shown
                for( int i=0; i < totalNumSeries; i++ )
                {
                    // there is at least one missing line
                   if( fullWrappedLineCount[i] > wrappedLines ) 
                       lineMissingCount[i] = fullWrappedLineCount[i] - wrappedLines;      
                }
                
                // Spare height is handed out one line at a time, visiting labels in order, until a
                // line does not fit or no label is missing lines.
                while( reqHeight < maxLegendHeight )
                {
                    // sum of the lines still missing after this pass; zero means everything fits
                    int missingCount = 0;
                    boolean terminated = false;
                    
                    for( int i=0; i < totalNumSeries; i++)
                    {
                        if( lineMissingCount[i] > 0 )
                        {
                            int nextHeight = reqHeight + fontHeightVc;
                            if( nextHeight > maxLegendHeight )
                            {
                                // the next line does not fit in the allocated box
                                  terminated = true;

                                     break;
                            }
                            else
                            {
                                // show one more line of label i
                                reqHeight = nextHeight;
                                displayWrappedLineCount[i]++;
                               lineMissingCount[i]--;
                               // Only labels that received a line in this pass add to
                               // missingCount. Labels with none missing would add zero anyway.
                               missingCount += lineMissingCount[i];
                            }
                        }   
                    }
                    
                    if( terminated || missingCount == 0 )
                    {
                        break;
                    }
                }
                
                // lines still missing mean the text is truncated
                for( int i=0; i < totalNumSeries; i++)
                    if( lineMissingCount[i] > 0 )
                    {
                        truncatedText = true;
                        break;
                    }
            }
            
            // Per-label line counts are passed on only when wrapping is in effect.
            if( wordWrap )
                legend.setWrappedLines(displayWrappedLineCount, truncatedText);   


          }

          // no room for wrapping, so no word wrap is used
          else
          {
            reqHeight += legend.DOUBLE_BOX_MARGIN_HT;
            int maxStrWidth = 0;
            
            for (int i = 0; i < totalNumSeries; ++i)
            {
              if( labels[i] != null )
              {
                int w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);
                if (w > maxStrWidth)
                  maxStrWidth = w;
              }
            }
            reqWidth = vc.destToVirtWidth(maxStrWidth) + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + markerWidthVc;

            if( reqWidth < legendTitleWidth )
                reqWidth = legendTitleWidth;
          
            if( reqWidth > maxLegendWidth )
              reqWidth = maxLegendWidth;
            reqWidth += legend.DOUBLE_BOX_MARGIN_W;
            
            if (alongEdge)
              reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;
          }

        }

        else
        {
          // the marker area is too narrow to show the labels
          legend.getMarkersLabels().setDrawLabels(false);

          // With labels hidden, the single-column height is kept and the width becomes the full
          // maximum plus marker margins.
          reqWidth = maxLegendWidth + legend.getMarkersLabels().DOUBLE_MKR_MARGIN;
          reqHeight += legendTitleHeight;

          setRectangles(position, rLegend, rFrame, graphType, isPie, frameId, pfj, reqWidth, reqHeight, alongEdge);
          return;
        }
      }
      else
      {
        if ((maxLegendWidth > markerWidthVc + legend.getMarkersLabels().MKR_MARGIN))
        {
          int columns;
          {

            if (maxLegendHeight <= 0)
            {
              columns = 1;
            }
            else
            {
              // The column count is rounded up. Example: reqHeight 2500 and maxLegendHeight 1000
              // give 3 columns. The guard above avoids dividing by a zero or negative height.
              columns = reqHeight / maxLegendHeight;
              if (reqHeight % maxLegendHeight != 0)
                columns++;
            }

            // compute new required height
            int labelsPerColumn = range / columns;
            int reqHeightPerCol = markerLabelHeight * labelsPerColumn + (labelsPerColumn-1)*vspace;
            if (reqHeightPerCol + markerLabelHeight + vspace < maxLegendHeight)
            {
              reqHeightPerCol += markerLabelHeight + vspace;
              labelsPerColumn++;
            }

            // labelsPerColumn is 0 only when range is smaller than columns.
            if (labelsPerColumn == 0)
              columns = 1;
            else
            {
              // The columns are recomputed from the full label count, which includes drill,
              // select-point and reference labels.
              columns = totalNumSeries / labelsPerColumn;
              if (totalNumSeries % labelsPerColumn != 0)
                columns++;
            }


            pfj.putToLookNoCalc(new IdentObj(2000), Attr.LegendMarkersPerRow, columns, !m_reset);

            int widthPerColumn = maxLegendWidth / columns;

            // If a column cannot hold a marker, its margins and the minimum text, the column count
            // is reduced and the series count capped to columns times rows.
            if( widthPerColumn < markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minTextWidth) )
            {
              logAllMarkersError();
              // we were unable to match up the scale with min length
              columns = maxLegendWidth / (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minTextWidth));

              pfj.putToLookNoCalc(new IdentObj(2000), Attr.LegendMarkersPerRow, columns, !m_reset);
              pfj.putToLookNoCalc(new IdentObj(2000), Attr.LegendSeriesCount, columns * labelsPerColumn, !m_reset);

              // With no minimum text length the labels are hidden and only markers are drawn.
              if( minTextWidth <= 0 )
              {
                legend.getMarkersLabels().setDrawLabels(false);
              }

              reqWidth = columns * (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minTextWidth));
            }
            else
            {
              // now we compute the width that it takes
              int maxStrWidth = 0;
              for (int i = 0; i < totalNumSeries; ++i)
              {
                if( labels[i] != null )
                {
                  int w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);
                  if (w > maxStrWidth)
                    maxStrWidth = w;
                }
              }

              int actualWidthPerCol = markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(maxStrWidth);
              reqWidth = actualWidthPerCol * columns;
              if (reqWidth > maxLegendWidth)
                reqWidth = maxLegendWidth;
            }

            if (reqWidth < legendTitleWidth)
              reqWidth = legendTitleWidth;

            reqWidth += legend.DOUBLE_BOX_MARGIN_W;
            reqHeight = reqHeightPerCol + legend.DOUBLE_BOX_MARGIN_HT;
            
            if (alongEdge)
              reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;
          }
        }

        else
        {
          // the marker area is too narrow to show the labels
          legend.getMarkersLabels().setDrawLabels(false);

          reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;
          reqWidth = maxLegendWidth + legend.DOUBLE_BOX_MARGIN_W;
          reqHeight += legendTitleHeight;

          setRectangles(position, rLegend, rFrame, graphType, isPie, frameId, pfj, reqWidth, reqHeight, alongEdge);
          return;
        }

      }
      // The second pass casts chart to JChart_2D_Pie, so it must only be requested for pie charts.
      // It returns without setting rectangles when the pie's required width is negative or exceeds
      // the frame.
      if( second )
      {
         // second pass: recompute the width of the pie frame
         int pieFrameWidthDc = pfj.getVC().virtToDestWidth(rFrame.width);
         JChart_2D_Pie pieChart = (JChart_2D_Pie)chart;
         int reqPieWidth = pieChart.calcReqWidth(rFrame);
         if( reqPieWidth < 0 )
           return;

         int extraFrameWidth = pieFrameWidthDc - reqPieWidth;
         if( extraFrameWidth < 0 )
           return;

         rFrame.width = pfj.getVC().destToVirtWidth(reqPieWidth);

         // now the rFrame.width has been updated.
         // we need to calculate the new max legend width
         maxLegendWidth = 32000 - rFrame.width - ( legend.getMarkersLabels().DOUBLE_MKR_MARGIN + markerWidthVc + legend.DOUBLE_BOX_MARGIN_W + m_commonGraphMarginH);
         if( position == 3 )
             rFrame.x = 16000 - m_commonGraphMarginH - rFrame.width;
         
         pfj.putToLookNoCalc(frameId, Attr.PieFrameRect, rFrame, !m_reset);
      }
      reqHeight += legendTitleHeight;
    }

    setRectangles(position, rLegend, rFrame, graphType, isPie, frameId, pfj, reqWidth, reqHeight, alongEdge);
  }

}
