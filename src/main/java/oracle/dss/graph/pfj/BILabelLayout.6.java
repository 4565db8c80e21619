package oracle.dss.graph.pfj;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.presutil.FontMetricsResolver;
import oracle.javatools.annotations.Concealed;

@Concealed
public class BILabelLayout
{
  private CommonGraph m_commonGraph;

	/**
	 * A rectangle not wholly inside the virtual area counts as intersecting. Otherwise, only
	 * displayed title, subtitle, footnote and legend are tested, and the loop stops at the first
	 * hit.
	 */
	private static boolean intersectsComponents(Perspective pfj, Rectangle rect)
  {
		if(!pfj.getVC().getVirtCoords().contains(rect))
      return true;

		boolean ret = false;

		IdentObj[] ids = { pfj.getTitle(), pfj.getSubtitle(), pfj.getFootnote(),
                       pfj.getLegendArea() };
		for(int i = 0; i < ids.length && !ret; i++)
			if(pfj.getDisplay(ids[i]))
				ret = rect.intersects(pfj.getRect(ids[i]));
		return ret;
	}

  private static int getAxisTitleHeight(Graphics g, Perspective pfj,
                                        IdentObj idTitle, boolean isVertical)
  {
    int titleHeight = 0;
    String strTitle = pfj.getTextString(idTitle);
    // Hidden or empty titles reserve no depth.
    if(strTitle.length() != 0 && pfj.getDisplay(idTitle))
    {
      FontMetrics fm = BILabelLayout.getFontMetrics(g, pfj, idTitle);
      if(isVertical)
        titleHeight = pfj.getVC().destToVirtWidth(
                    BILabelLayout.getPFJFontHeight(fm, pfj.getFontMetricsResolver()) +
                    pfj.updateMargin(10, false));
      else
        titleHeight = pfj.getVC().destToVirtHeight(
                    BILabelLayout.getPFJFontHeight(fm, pfj.getFontMetricsResolver()) +
                    pfj.updateMargin(10, true));
    }
    return titleHeight;
  }

  /**
   * Returns the largest virtual area that can be allocated for the labels,
   * staying clear of the Footnote and Legend bounds.
   */
  private static Rectangle getLabelSpace(Graphics g, Perspective pfj,
                                         IdentObj idTitle, Rectangle rFrame)
  {
    // A horizontal chart orientation puts the labels left of the frame, so depth runs along x.
    boolean isVertical = pfj.isChartOrientHorz();
    int width = 0;
    int height = 0;
    int x = 0;
    int y = 0;

    Point p = adjustFrameFor3D(pfj, rFrame);
    Rectangle rect = new Rectangle(p.x, p.y, rFrame.width, rFrame.height);

    IdentObj idLegend = pfj.getLegendArea();
    Rectangle rLegend = null;
    if(pfj.getDisplay(idLegend))
      rLegend = pfj.getRect(idLegend);

    IdentObj idFootnote = pfj.getFootnote();
    Rectangle rFootnote = null;
    if(pfj.getDisplay(idFootnote))
      rFootnote = pfj.getRect(idFootnote);

    int titleHeight = BILabelLayout.getAxisTitleHeight(g, pfj, idTitle,
                                                              isVertical);
    Rectangle virtual = pfj.getVC().getVirtCoords();
    if(isVertical)
    {
      // Lengthens the band by 100 at each end and ends it a margin short of the frame. The width
      // can come out zero or negative when nothing fits.
      rect.y -= 100;
      rect.height += 200;
      rect.x -= pfj.getVC().destToVirtWidth(pfj.updateMargin(5, false));

      y = rect.y;
      height = rect.height;

      int depthStart = virtual.x;
      // The legend pushes the start only when it lies in the left half and overlaps the band
      // vertically.
      if(rLegend != null && rLegend.x + rLegend.width < virtual.x + virtual.width / 2 &&
         rLegend.y + rLegend.height > rect.y && rLegend.y < rect.y + rect.height)
        depthStart = rLegend.x + rLegend.width;
      x = depthStart + titleHeight;

      width = rect.x - x;
    }
    else
    {
      rect.x -= 100;
      rect.width += 200;
      rect.y -= pfj.getVC().destToVirtHeight(pfj.updateMargin(5, true));

      x = rect.x;
      width = rect.width;

      int depthStart = virtual.y;
      if(rLegend != null && rLegend.y + rLegend.height < virtual.y + virtual.height / 2 &&
         rLegend.x + rLegend.width > rect.x && rLegend.x < rect.x + rect.width)
        depthStart = rLegend.y + rLegend.height;
      // Only the footnote in the top half counts here, and the later of the two edges wins.
      if(rFootnote != null && rFootnote.y + rFootnote.height < virtual.y + virtual.height / 2)
      {
        int newDepthStart = rFootnote.y + rFootnote.height;
        if(newDepthStart > depthStart)
          depthStart = newDepthStart;
      }
      y = depthStart + titleHeight;

      height = rect.y - y;
    }

    return new Rectangle(x, y, width, height);
  }

  /**
   * Bit 1 sets italic and bit 2 sets bold, so 3 gives BOLD | ITALIC.
   */
  public static int getJavaFontStyle(int pfjStyle)
  {
    int fontStyle = Font.PLAIN;
    fontStyle |= ((pfjStyle & 1) != 0 ? Font.ITALIC : Font.PLAIN);
    fontStyle |= ((pfjStyle & 2) != 0 ? Font.BOLD   : Font.PLAIN);
    return fontStyle;
  }

  public static FontMetrics getFontMetrics(Graphics g, Perspective pfj, IdentObj idLabel)
  {
    int fontSize = pfj.getFontSize(idLabel);
    // A relative size is stored in virtual units and is converted to a device height.
    if(!pfj.getFontSizeAbsolute(idLabel))
     fontSize = pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(idLabel));
    int fontStyle = BILabelLayout.getJavaFontStyle(pfj.getFontStyle(idLabel));
    Font labelFont = new Font(pfj.getFontName(idLabel), fontStyle, fontSize);
    return ImageViewExportXMLWriter.getFontMetrics(g, labelFont);
  }

  /**
   * Samples every (skip + 1)th label from skipstart; skip 1 with skipstart 0 reads 0, 2, 4 and so
   * on. Null labels take no slot, so lengths can keep unused trailing entries.
   */
  private static int getLongestLabelWidth(FontMetrics fm, String[] labels, int skip, int skipstart, int[] lengths, FontMetricsResolver resolver)
  {
    int longest = 0;
    int size = labels.length;
    int index = 0;

    for (int i = skipstart; i < size; i += skip + 1)
    {
      String str = labels[i];

      if (str != null)
      {
        int len = resolver.stringWidth(limitString(str, false), fm);

        if(lengths != null)
          lengths[index++] = len;
        if(len > longest)
          longest = len;
      }
    }

    return longest;
  }

  /**
   * True only when there are more than step lengths and every pair step apart averages no more
   * than width. For example, 40 and 60 give 50, which must be within width.
   */
  private static boolean verifyPairLengths(int[] lengths, int step, int width)
  {
    boolean failed = true;

    if(lengths.length > step)
    {
      failed = false;

      for(int l = 0; !failed && l < lengths.length - step; l++)
      {
        int label_width = (lengths[l] + lengths[l + step]) / 2;
        failed = (label_width > width);
      }
    }

    return !failed;
  }

  /**
   * Returns the pixel height of the lines needed, such as 2 lines of 12 giving 24. Returns -1 if
   * fewer than two lines fit in maxHeight, a label needs more than maxLines, or one word is
   * maxWidth or wider.
   */
  private static int wordWrap(FontMetrics fm, String[] labels, int skip, int skipstart, int maxWidth, int maxHeight, FontMetricsResolver resolver)
  {
    int ret = -1;

    int fontHeight = BILabelLayout.getPFJFontHeight(fm, resolver);
    int maxLines = maxHeight / fontHeight;
    if(maxLines > 1)
    {
      int linesNeeded = 1;
      boolean wrapFailed = false;
      int spaceWidth = resolver.charWidth(' ', fm);
      int size = labels.length;

      for(int i = skipstart; !wrapFailed && i < size; i += skip + 1)
      {
        String str = labels[i];
        if(str != null)
        {
          str = limitString(str, false);

          int colPos = 0;
          int lines = 1;

          String separators = " \t\n\r\f";
          StringTokenizer tokenizer = new StringTokenizer(str, separators, true);
          while(!wrapFailed && tokenizer.hasMoreTokens())
          {
            String word = tokenizer.nextToken();
            if(separators.indexOf(word) != -1)
            {
              if(word.equals("\n"))
              {
                // User wants a line break
                colPos = 0;
                if(linesNeeded < ++lines)
                  linesNeeded = lines;

                if(lines > maxLines)
                  wrapFailed = true;
              }
            }
            else
            {
              word = limitString(word, true);
              int width = resolver.stringWidth(word, fm);
              if(width < maxWidth)
              {
                // A space is counted only between words on one line; a wrapped word starts its
                // line at its own width.
                if(colPos != 0)
                  colPos += spaceWidth;
                colPos += width;
                if(colPos > maxWidth)
                {
                  if(++lines > maxLines)
                    wrapFailed = true;
                  else
                  {
                    colPos = width;
                    if(linesNeeded < lines)
                      linesNeeded = lines;
                  }
                }
              }
              else
              {
                wrapFailed = true;
              }
            }
          }
        }
      }

      if(!wrapFailed)
        ret = linesNeeded * fontHeight;
    }
    return ret;
  }

  /**
   * Takes widths from getWordLengths, where -1 marks a forced break. Returns the number of lines,
   * not pixels, or -1 when a word is maxWidth or wider or the lines exceed maxLines.
   */
  private static int wordWrap(FontMetrics fm, List[] words, int maxWidth, boolean canGrow, int maxLines, FontMetricsResolver resolver)
  {
    int ret = -1;
    int linesNeeded = 1;
    boolean wrapFailed = false;
    int spaceWidth = resolver.charWidth(' ', fm);
    int size = words.length;

    for(int i = 0; !wrapFailed && i < size; i++)
    {
      int colPos = 0;
      int lines = 1;
      for(int n = 0; n < words[i].size() && !wrapFailed; n++)
      {
        int width = ((Integer)words[i].get(n)).intValue();
        if(width == -1)
        {
          // User wants a line break
          colPos = 0;
          if(linesNeeded < ++lines)
            linesNeeded = lines;

          if(lines > maxLines)
            wrapFailed = true;
        }
        else if(width < maxWidth)
        {
          if(colPos != 0)
            colPos += spaceWidth;
          colPos += width;
          if(colPos > maxWidth)
          {
            // With canGrow, the wrap fails when the last word of a label, narrower than 15, would
            // spill onto a new line on its own.
            if(++lines > maxLines || (canGrow && n == words[i].size() - 1 && width < 15))
              wrapFailed = true;
            else
            {
              colPos = width;
              if(linesNeeded < lines)
                linesNeeded = lines;
            }
          }
        }
        else
          wrapFailed = true;
      }
    }

    if(!wrapFailed)
      ret = linesNeeded;

    return ret;
  }

  private static List[] getWordLengths(FontMetrics fm, String[] labels, int skip, int skipstart, FontMetricsResolver resolver)
  {
    // This is the count of sampled indices, rounded up. For example, length 10, skipstart 1 and
    // skip 2 give (10 - 1 + 2) / 3 = 3, which covers indices 1, 4 and 7.
    int size = (labels.length - skipstart + skip) / (skip + 1);
    List[] words = new List[size];
    int i;
    for(i = skipstart, size = 0; i < labels.length; i += skip + 1, size++)
    {
      words[size] = new ArrayList(10);
      String str = labels[i];
      // A null label keeps an empty list, so indices stay aligned with the sampled labels.
      if(str != null)
      {
        str = limitString(str, false);

        String separators = " \t\n\r\f";
        StringTokenizer tokenizer = new StringTokenizer(str, separators, true);
        while(tokenizer.hasMoreTokens())
        {
          String word = tokenizer.nextToken();
          if(separators.indexOf(word) != -1)
          {
            if(word.equals("\n"))
              words[size].add(Integer.valueOf(-1));
          }
          else
          {
            word = limitString(word, true);
            int width = resolver.stringWidth(word, fm);
            words[size].add(Integer.valueOf(width));
          }
        }
      }
    }

    return words;
  }

  /**
   * Returns the input unchanged in both modes.
   */
  private static String limitString(String input, boolean isWord)
  {
    return input;
  }

  /**
   * Gets optimal shifts that fit the plot area in the rectangle while obeying
   * the maximum shift constraint.
   * @param long_labels Extra space needed on the first side
   * @param short_labels Extra space needed on the second side
   * @param ratio1 Ratio that converts a first side shift into gained space
   * @param ratio2 Ratio that converts a second side shift into gained space
   * @param maxShift Maximum total shift of the plot area
   * @param nLabels Number of labels
   * @return array of the two shifts, or null
   */
  private static int[] getPlotAreaShifts(int long_labels, int short_labels,
                                          double ratio1, double ratio2,
                                          int maxShift, int nLabels)
  {
    // With both needs zero or less, this returns {0, 0}. With one label, it returns null whenever
    // the two needs add up to more than zero. Otherwise the result is null once the total shift
    // passes maxShift.
    int[] shifts = new int[2];

    if(long_labels > 0 || short_labels > 0)
    {
      if(nLabels == 1)
      {
        if(-short_labels - long_labels < 0)
          return null; // Line up fails

        if(long_labels > 0)
          shifts[0] += (int)(long_labels / ratio1);
        else
          shifts[1] += (int)(short_labels / ratio2);

        if(shifts[0] + shifts[1] > maxShift)
          return null;
      }
      else
      {
        boolean shift_failed = false;

        // Repeat while more than 100 points remain to be made up
        do
        {
          // Shifting a side by delta gains delta * ratio of space and costs the other side delta *
          // (1 - ratio). For example, short_labels 300 with ratio2 0.5 gives delta 600 and adds
          // 600 * (1 - ratio1) to long_labels.
          if(short_labels > 0)
          {
            int delta = (int)(short_labels / ratio2);
            shifts[1] += delta;

            // Shifting one side takes space from the other side
            long_labels += (int)(delta * (1 - ratio1));
            short_labels = 0;
          }

          if(long_labels > 0)
          {
            int delta = (int)(long_labels / ratio1);
            shifts[0] += delta;

            // Shifting one side takes space from the other side
            short_labels += (int)(delta * (1 - ratio2));
            long_labels = 0;
          }

          // The loop repeats only while more than 100 points are still owed on the second side, so
          // small remainders are accepted.
          shift_failed = (shifts[0] + shifts[1] > maxShift);
        }
        while(!shift_failed && short_labels > 100);

        if(shift_failed)
          return null;
      }
    }

    return shifts;
  }

  private void doLegendAutoLayout(Graphics g, LegendObj legend, Access access,
                         JChart_Base jc, Perspective pfj, boolean bReset,
                         int type, boolean second)
  {
    if(legend != null && _isLegendDisplayed() && !_isThreeDSurfaceGraph(type))
    {
      if(!second)
      {
        setLegendProps(pfj);
        legend.init();
      }

      // automatic position of the legend area
      int position = m_commonGraph.getLegendArea().getAutomaticPosition();
      // Positions 2 and 3 go to doLegendAutoLayoutLR on both passes. Other positions are laid out
      // only on the first pass.
      if(position == 2 || position == 3)
        doLegendAutoLayoutLR(g, legend, access, jc, pfj, position, type, second);
      else if(!second)
        doLegendAutoLayoutTB(g, legend, access, jc, pfj, position, type);
    }
  }

}
