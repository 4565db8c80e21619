package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphConstants;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.legend.impl.LegendArea;
import oracle.javatools.annotations.Concealed;

@Concealed
public class BILabelLayout
{
  private int m_commonGraphMarginV;
  private int m_commonGraphMarginH;
  
  private boolean m_reset = false;
  private boolean m_plotAreaDisplay = false;
  private CommonGraph m_commonGraph;

  /**
   * Sizes the legend for top (LEGEND_YON 0) or bottom (1) placement in virtual coordinates. It
   * adjusts the frame for edge-aligned legends and writes both rectangles back.
   */
  private void doLegendAutoLayoutTB(Graphics g, LegendObj legend, Access access, JChart_Base chart, Perspective pfj,
      int LEGEND_YON, int graphType)
  {
      // 32000 is the full virtual span. With the plot area shown, the legend height is held to
      // 8000.
      int maxLegendWidth = 32000;
      int maxLegendHeight = 8000 - legend.DOUBLE_BOX_MARGIN_HT;

      if (!m_plotAreaDisplay)
        maxLegendHeight = 32000 - legend.DOUBLE_BOX_MARGIN_HT;

      VC vc = pfj.getVC();
      boolean alongEdge = m_commonGraph.getLegendArea().isAlongGraphEdge();

      if (!alongEdge)
        maxLegendWidth -= (2 * m_commonGraphMarginH);

      if (alongEdge)
      {
        // One device pixel is reserved so an edge-aligned legend does not spill past the edge.
        maxLegendWidth -= pfj.getVC().destToVirtWidth(1);
      }

      // Sets the legend orientation used for top/bottom placement.
      pfj.putToLookNoCalc(new IdentObj(2000),
          Attr.LegendOrient, Integer.valueOf(1), !m_reset);

      Rectangle titleRect = null;
      Rectangle subtitleRect = null;
      Rectangle footnoteRect = null;

      boolean titleVisible = pfj.getTitleDisplay();
      boolean subtitleVisible = pfj.getSubtitleDisplay();
      boolean footnoteVisible = pfj.getFootnoteDisplay();

      IdentObj frameId;
      Attr attr;

      boolean isPie = _isPieFrame(graphType);
      boolean isFunnel = _isFunnelFrame(graphType);

      // Gets the appropriate frame ID and attribute
      // depending on the current graph type.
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

      // Copies are edited so the stored rectangles change only through the puts at the end.
      Rectangle rFrame = (Rectangle)pfj.getRect(frameId).clone();
      Rectangle rLegend = (Rectangle)pfj.getRect(pfj.getLegendArea()).clone();

      if (titleVisible)
        titleRect = (Rectangle)pfj.getRect(pfj.getTitle()).clone();
      if (subtitleVisible)
        subtitleRect = (Rectangle)pfj.getRect(pfj.getSubtitle()).clone();
      if (footnoteVisible)
        footnoteRect = (Rectangle)pfj.getRect(pfj.getFootnote()).clone();

      int totalWidth;
      int mW;
      int reqWidth = 0;
      Dimension legendTitleDim;
      int legendTitleHeight;

      boolean exceedsWidth = false;

      int reqHeight = 0;
      int range; 
      int totalNumSeries;
      int seriesOnlyLabels;
      int i, j, k;
      int w;

      // Multi-section legends size themselves in device units, so the limits are converted there
      // and back.
      if (pfj.isLegendMultiSection())
      {
        LegendArea legendArea;

        int maxLegendWidthDest = vc.virtToDestWidth(maxLegendWidth);
        int maxLegendHeightDest = vc.virtToDestHeight(maxLegendHeight);
        legendArea = legend.initMultiSection(maxLegendWidthDest, maxLegendHeightDest);
        reqWidth = vc.destToVirtWidth(legendArea.getWidth());
        reqHeight = vc.destToVirtHeight(legendArea.getHeight());
      }
      else
      {

        String drillText;
        String selectPointText = null;

        int maxTextWX = 0;
        int vspace = vc.destToVirtHeight(2);
        int plotAreaY1 = rFrame.y + rFrame.height;
        int minLen;
        int minWidth = 0;

        int fontSize;
        IdentObj idLegendText = pfj.getLegendText();

        if (!pfj.getFontSizeAbsolute(idLegendText))
        {
          fontSize = pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(idLegendText));
        }
        else
        {
          fontSize = pfj.getFontSize(idLegendText);
        }

        int fontStyle = getJavaFontStyle(pfj.getFontStyle(idLegendText));
        String fontName = pfj.getFontName(idLegendText);
        Font font = new Font(fontName, fontStyle, fontSize);
        FontMetrics fm = ImageViewExportXMLWriter.getFontMetrics(g, font);
        int fontHeight = TextStyleObj.getFontHeight(fm, pfj.getFontMetricsResolver());
        int markerSize = pfj.getLegendMarkerSize();
        int markerWidthVc = vc.destToVirtWidth(markerSize);
        int fontHeightVc = vc.destToVirtHeight(fontHeight);
        int markerHeightVc = vc.destToVirtHeight(markerSize);
        // Each row is as tall as the larger of text and marker.
        int markerLabelHeight = Math.max(fontHeightVc, markerHeightVc);
        String[] referenceLineLabels = getReferenceObjectLabels(pfj);

        drillText = getDrillText(pfj);

        minLen = pfj.getMinLength(pfj.getLegendText());

        if (isFunnel)
        {
          totalNumSeries = pfj.getThresholdCount();
          range = totalNumSeries;
        }
        else
        {
          totalNumSeries = access.getNumSeries();
          range = legend.getSeriesRange() - legend.getSeriesStart();

          // Only one label is shown, while range still counts the configured series.
          if (chart.isSingleSeriesOnly())
            totalNumSeries = 1;
        }

        seriesOnlyLabels = totalNumSeries;

        if (graphType == 99)
        {
          totalNumSeries++;
          selectPointText = pfj.getTextString(new IdentObj(509));
        }

        if (!isFunnel)
          totalNumSeries += referenceLineLabels.length;

        if (!isFunnel)
        {
          if (drillText != null)
            totalNumSeries++;
        }

        maxLegendWidth -= legend.DOUBLE_BOX_MARGIN_W;

        String[] labels = new String[totalNumSeries];

        totalWidth = 0;
        mW = 0;
        j = 0;
        k = 0;

        if (!isFunnel)
        {
          if (drillText != null)
          {
            labels[k] = drillText;
            k++;
          }
        }

        // Labels follow the drill text in this order: series labels, then the select-point text in
        // the slot at index seriesOnlyLabels, then reference-line labels.
        for (i = 0; i < totalNumSeries - k; i++)
        {
          if (isFunnel)
          {
            labels[i + k] = pfj.getThresholdText(i);
          }
          else if ((i == seriesOnlyLabels) && (selectPointText != null))
          {
            labels[i + k] = selectPointText;
          }
          else
          {
            if (i >= seriesOnlyLabels)
              labels[i + k] = referenceLineLabels[j++];
            else
              labels[i + k] = pfj.getSeriesLabel(pfj.getEffectiveSeriesOffset() + i);
          }

          // Empty strings keep the width measurement below from meeting null.
          if (labels[i + k] == null)
            labels[i + k] = "";
        }

        // minWidth is the narrowest a label may shrink to: its first minLen characters plus "...".
        // If the first label is shorter, minLen widths of "a" are used instead.
        if (minLen > 0)
        {
          if ((totalNumSeries > 0) && (labels[0] != null) && (labels[0].length() >= minLen))
          {
            minWidth = pfj.getFontMetricsResolver().stringWidth(labels[0].substring(0, minLen) + "...", fm);
          }
          else
          {
            minWidth = (pfj.getFontMetricsResolver().stringWidth("a", fm) * minLen)
                + pfj.getFontMetricsResolver().stringWidth("...", fm);
          }
        }

        // With AUTO spacing every cell is as wide as the widest label, so the total is one cell
        // times range. Example: label 40, marker 100, margins 20 over 5 entries gives 800.
        // Otherwise each cell is sized and recorded on its own. Measuring stops once the width is
        // exceeded.
        for (i = 0; i < totalNumSeries; i++)
        {
          if (!exceedsWidth)
          {
            w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);

            if (GraphConstants.LegendItemSpacing.AUTO.equals(m_commonGraph.getLegendArea().getItemSpacing()))
            {
              if (w > mW)
                mW = w;

              totalWidth = (vc.destToVirtWidth(mW) + markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN)
                  * range;
            }
            else
            {
              totalWidth += vc.destToVirtWidth(w) + markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN;
              legend.setDimCell(i, new Dimension(vc.destToVirtWidth(w) + markerWidthVc
                  + legend.getMarkersLabels().DOUBLE_MKR_MARGIN, markerLabelHeight));
            }
            if (totalWidth > maxLegendWidth)
              exceedsWidth = true;
          }
        }

        legendTitleDim = LegendObj.calcLegendTitleDim(maxLegendWidth, pfj);
        legendTitleHeight = legendTitleDim.height;

        int legendTitleWidth = legendTitleDim.width;

        // The title takes height from the space left for entries.
        maxLegendHeight -= legendTitleHeight;

        if (!pfj.getLegendDisplay())
        {
          reqWidth = legendTitleWidth + legend.DOUBLE_BOX_MARGIN_W;
          reqHeight = legendTitleHeight + legend.BOX_MARGIN_HT;

        }
        else
        {
          if (!exceedsWidth)
          {
            if (!alongEdge)
            {
              reqWidth = totalWidth;

              if (legendTitleWidth > reqWidth)
                reqWidth = legendTitleWidth;
            }
            else
            {
              reqWidth = maxLegendWidth;
            }
            reqWidth += legend.DOUBLE_BOX_MARGIN_W;
            reqHeight = markerLabelHeight + legend.DOUBLE_BOX_MARGIN_HT;
            reqHeight += legendTitleHeight;

          }
          else
          {
            // At least one row and one marker must fit, or the legend takes the whole allowed
            // area.
            if ((maxLegendHeight >= markerLabelHeight)
                && (maxLegendWidth >= markerWidthVc + legend.getMarkersLabels().MKR_MARGIN))
            {
              // n rows need n*rowHeight + (n-1)*vspace, so adding one vspace before dividing
              // counts rows exactly. Example: height 1000, row 180, vspace 20 gives 1020 / 200 = 5
              // rows, using 980.
              int maxRows = (maxLegendHeight + vspace) / (markerLabelHeight + vspace);
              int maxColumns = maxLegendWidth
                  / (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minWidth));

              // Even truncated labels cannot show every entry, so the marker count is capped to
              // the grid. Labels are hidden when no minimum width is set.
              if (maxRows * maxColumns < labels.length)
              {
                logAllMarkersError();

                pfj.putToLookNoCalc(new IdentObj(2000),
                    Attr.LegendMarkersPerRow, Integer.valueOf(maxColumns), !m_reset);
                pfj.putToLookNoCalc(new IdentObj(2000),
                    Attr.LegendSeriesCount, Integer.valueOf(maxRows * maxColumns), !m_reset);

                if (minWidth <= 0)
                  legend.getMarkersLabels().setDrawLabels(false);

                reqHeight = (maxRows * markerLabelHeight) + ((maxRows - 1) * vspace);
                reqWidth = (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN + vc.destToVirtWidth(minWidth))
                    * maxColumns;
              }
              else
              {
                maxTextWX = 0;

                for (i = 0; i < totalNumSeries; i++)
                {
                  if (labels[i] != null)
                  {
                    w = pfj.getFontMetricsResolver().stringWidth(labels[i], fm);

                    if (w > maxTextWX)
                      maxTextWX = w;
                  }
                }

                int widthPerCol = (markerWidthVc + legend.getMarkersLabels().DOUBLE_MKR_MARGIN)
                    + vc.destToVirtWidth(maxTextWX);
                int heightPerCol = markerLabelHeight + vspace;
                int columns = maxLegendWidth / widthPerCol;
                int rows = maxLegendHeight / heightPerCol;

                // Keeps the divisors below nonzero. columns is 0 when one label is wider than the
                // legend.
                if (maxRows == 0)
                  maxRows = 1;
                if (columns == 0)
                  columns = 1;
                if (rows == 0)
                  rows = 1;

                // More rows fit than allowed, so rows are capped and columns become the ceiling of
                // range / rows. Example: range 7, rows 3 gives 3 columns.
                if (rows > maxRows)
                {
                  rows = maxRows;
                  columns = range / rows;

                  if ((range % rows) != 0)
                    columns++;

                  reqWidth = maxLegendWidth;
                }
                else
                {
                  // Rows are the ceiling of range / columns. If that still exceeds maxRows,
                  // columns are recomputed from maxRows.
                  reqWidth = widthPerCol * columns;
                  rows = (range / columns);

                  if ((range % columns) != 0)
                    rows++;

                  if (rows > maxRows)
                  {
                    rows = maxRows;
                    columns = range / rows;

                    if ((range % rows) != 0)
                      columns++;

                    reqWidth = maxLegendWidth;
                  }
                }

                pfj.putToLookNoCalc(new IdentObj(2000),
                    Attr.LegendMarkersPerRow, Integer.valueOf(columns), !m_reset);
                reqHeight = (markerLabelHeight * rows) + ((rows - 1) * vspace);
              }

              if (legendTitleWidth > reqWidth)
                reqWidth = legendTitleWidth;
              if (reqHeight > maxLegendHeight)
                reqHeight = maxLegendHeight;
              if (reqWidth > maxLegendWidth)
                reqWidth = maxLegendWidth;

              reqHeight += legend.DOUBLE_BOX_MARGIN_HT;
              reqHeight += legendTitleHeight;
              reqWidth += legend.DOUBLE_BOX_MARGIN_W;

              // An edge-aligned legend spans the full virtual width.
              if (alongEdge)
                reqWidth = 32000;
            }
            else
            {
              reqWidth = maxLegendWidth + legend.DOUBLE_BOX_MARGIN_W;
              reqHeight = maxLegendHeight + legend.DOUBLE_BOX_MARGIN_HT;
            }
          }
        }

      }

      // Virtual y runs from -16000 to 16000 and grows upward. The legend must stay below the title
      // or subtitle and above the footnote. The subtitle wins over the title because it is checked
      // last.
      int maxTopPos = 16000 - m_commonGraphMarginV;
      int maxBottomPos = -16000 + m_commonGraphMarginV;

      if (titleRect != null)
        maxTopPos = titleRect.y - m_commonGraphMarginV;

      if (subtitleRect != null)
        maxTopPos = subtitleRect.y - m_commonGraphMarginV;

      if (footnoteRect != null)
        maxBottomPos = footnoteRect.y + footnoteRect.height + m_commonGraphMarginV;

      if (LEGEND_YON == 0)
      {
        int oldht = rLegend.height;

        rLegend.height = reqHeight;
        rLegend.width = reqWidth;
        // Centered horizontally on virtual x = 0.
        rLegend.x = -(reqWidth / 2);

        if (!alongEdge)
        {
          // y is the lower edge, so subtracting the height puts the top edge at maxTopPos.
          rLegend.y = maxTopPos - reqHeight;
        }
        else
        {
          // Along the edge the legend sits flush with the top. The frame shrinks by however much
          // the legend outgrew its default rectangle.
          rLegend.y = 16000 - reqHeight;
          rLegend.width -= (vc.destToVirtWidth(1));

          Rectangle defLRect = pfj.getLegendLayout().getDefaultPFJRect(0, true);
          int diff = rLegend.height - defLRect.height;

          rFrame.height -= diff;
        }
      }

      if (LEGEND_YON == 1)
      {
        rLegend.height = reqHeight;
        rLegend.width = reqWidth;
        rLegend.x = -(reqWidth / 2);

        if (!alongEdge)
        {
          rLegend.y = maxBottomPos;
        }
        else
        {
          // Kept one device pixel above the bottom edge. The frame is pushed up and shrunk by the
          // growth beyond the default rectangle.
          rLegend.y = -16000 + vc.destToVirtHeight(1);
          rLegend.width -= (vc.destToVirtWidth(1));

          Rectangle defLRect = pfj.getLegendLayout().getDefaultPFJRect(1, true);
          int diff = rLegend.height - defLRect.height;

          rFrame.y += diff;
          rFrame.height -= diff;

        }

      }

      pfj.putToLookNoCalc(frameId, attr, rFrame, !m_reset);
      pfj.putToLookNoCalc(pfj.getLegendArea(), Attr.LegendAreaRect, rLegend, !m_reset);
  }

}
