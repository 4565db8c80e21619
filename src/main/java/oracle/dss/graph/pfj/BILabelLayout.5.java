package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.javatools.annotations.Concealed;

/**
 * Lays out the title, subtitle, footnote and legend labels of a graph, and
 * checks whether their placement is valid.
 */
@Concealed
public class BILabelLayout {

  private int m_commonGraphMarginV;
  private int m_commonGraphMarginH;
  private boolean m_reset = false;
  private boolean m_legendDisplay = false;
  private CommonGraph m_commonGraph;

  private void calculateTitleSubtitleRect(Graphics g, 
                                          Perspective pfj, 
                                          TitleObj title, 
                                          TitleObj subtitle, 
                                          boolean alongEdge) {
    IdentObj titleID = pfj.getTitle();
    IdentObj subtitleID = pfj.getSubtitle();
    String titleString = pfj.getTitleString();
    String subtitleString = pfj.getSubtitleString();
    // quick exit
    if (!pfj.getDisplay(titleID) && !pfj.getDisplay(subtitleID))
      return;
    // With both strings empty no rectangles are written; only the NoDisplay attribute is set on
    // both.
    if (titleString.equals("") && 
        subtitleString.equals("")) {
      pfj.putToLookNoCalc(titleID, Attr.NoDisplay, Boolean.FALSE, 
                                           !m_reset);
      pfj.putToLookNoCalc(subtitleID, Attr.NoDisplay, Boolean.FALSE, 
                                           !m_reset);
      return;
    }
    // Rotation is forced to 0 because every width below is measured along a horizontal text line.
    pfj.putToLookNoCalc(titleID, Attr.TextRotation, 
                                         Integer.valueOf(0), !m_reset);
    pfj.putToLookNoCalc(subtitleID, Attr.TextRotation, 
                                         Integer.valueOf(0), !m_reset);
    pfj.putToLookNoCalc(titleID, Attr.TextJustVert, 
                                         Integer.valueOf(3), !m_reset);
    pfj.putToLookNoCalc(subtitleID, Attr.TextJustVert, 
                                         Integer.valueOf(3), !m_reset);
    int legendPosition = m_commonGraph.getLegendArea().getAutomaticPosition();
    // common graph rectangle bounds
    int availableWidth = 32000 - 2 * m_commonGraphMarginH;
    int x = -16000 + m_commonGraphMarginH;
    // y is the top limit. Rectangles built below span from y - height up to y.
    int y = 16000 - m_commonGraphMarginV;
    // factor for legend
    if (alongEdge && _isLegendDisplayed()) {
      Rectangle legendRect = pfj.getLegendRect();
      switch (legendPosition) {
      case 0:
        y -= legendRect.height;
        break;
      case 1:
        break;
      case 2:
        availableWidth -= legendRect.width;
        break;
      case 3:
        availableWidth -= legendRect.width;
        x += legendRect.width;
        break;
      }
    }
    // Get the heights of a line of text, and the width of the strings
    // of title and subtitle respectively. 

    FontMetrics tfm = pfj.getFontMetrics(titleID);
    // String widths and font heights come in device units and are converted to virtual units. The
    // wrap width is converted back to device units for extractLinesWordWrap.
    int tWidth = pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().
                                             stringWidth(titleString, tfm));
    double tHeight = pfj.getVC().destToVirtHeight(getPFJFontHeight(tfm, pfj.getFontMetricsResolver()));
    FontMetrics stfm = pfj.getFontMetrics(subtitleID);
    // Get the adjustment
    int titleYAdjust = (int)pfj.getTitleAdjustment(pfj.getTitle());
    int subtitleYAdjust = (int)pfj.getTitleAdjustment(pfj.getSubtitle());
    
    int sWidth = 
      pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth(subtitleString, 
                                                                           stfm));
    double sHeight = pfj.getVC().destToVirtHeight(getPFJFontHeight(stfm, pfj.getFontMetricsResolver()));
    // Need some spacing  
    int gap = pfj.getVC().destToVirtWidth(10);
    int width = tWidth + sWidth + gap;
    // If the title and subtitle do not fit, the title gets at most 60%
    // of the available width and the subtitle the rest.
    if (width > availableWidth) {
      availableWidth -= gap;
      if (tWidth > availableWidth * 0.6)
        tWidth = (int) (availableWidth * 0.6);
      sWidth = availableWidth - (tWidth + gap);
    }

    List tstrs = new ArrayList();
    TextStyleObj tsObj = 
      new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, false, 
                       false, false, pfj.getLocale());
    tsObj.extractLinesWordWrap(titleString, tstrs, 
                               pfj.getVC().virtToDestWidth(tWidth), tfm, 
                               pfj.getFontMetricsResolver());
    int size = tstrs.size();
    // More than two wrapped lines are cut to two lines of height and flagged as truncated. At most
    // two lines the height is one line per wrapped line.
    if (size > 2) {
      tHeight = 2.0 * tHeight; // set height for 2 lines of text
      // mark the title as truncated
      title.setTruncated(true, 2);
      m_commonGraph.processAlertEvent(12);
      m_commonGraph.getErrorHandler().log("title text truncated", 
                                          getClass().getName(), 
                                          "adjustProperties");
    } else
      tHeight = size * tHeight;

    tWidth = 
        pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth((String) tstrs.get(0), tfm));
    // Recompute the subtitle width from the real width of the title's first wrapped line, so the
    // subtitle gets whatever the wrapped title leaves unused.
    sWidth = availableWidth - (tWidth + gap);

    List sstrs = new ArrayList();
    tsObj.extractLinesWordWrap(subtitleString, sstrs, 
                               pfj.getVC().virtToDestWidth(sWidth), stfm, 
                               pfj.getFontMetricsResolver());
    size = sstrs.size();
    if (size > 2) {
      sHeight = 2.0 * sHeight; // set height for 2 lines of text
      // mark the subtitle as truncated
      subtitle.setTruncated(true, 2);
      m_commonGraph.processAlertEvent(12);
      m_commonGraph.getErrorHandler().log("subtitle text truncated", 
                                          getClass().getName(), 
                                          "adjustProperties");
    } else
      sHeight = size * sHeight;
    sWidth = 
        pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth((String) sstrs.get(0), stfm));
    
    // make the title and subtitle with the same height
    tHeight =
      tHeight > sHeight ? tHeight : sHeight;
    sHeight = tHeight;
    int alignment = pfj.getTextJustHoriz(titleID);
    width = tWidth + sWidth + gap;
    // Alignment 4, or 10 in a BIDI locale, pushes the pair to the right end of the available
    // width. Alignment 0 centres it. Any other value leaves x at the left edge.
    if (alignment == 4 || 
        (pfj.isBIDILocale() && alignment == 10)) 
      x += availableWidth - width;
    else if (alignment == 0) 
      x += (availableWidth - width) / 2;

    // Pad the title width, but not the subtitle.
    tWidth += 1;
    Rectangle subtitleRect;
    Rectangle titleRect;
    // In a BIDI locale the subtitle is placed at x and the title to its right, which reverses the
    // left-to-right order.
    if (pfj.isBIDILocale()) {          
      subtitleRect = 
        new Rectangle(x, y - (int) (sHeight) + subtitleYAdjust, (int) (sWidth),
                      (int) sHeight);
      titleRect = 
        new Rectangle(x + sWidth + gap, y - (int) (tHeight) + titleYAdjust, (int) tWidth, (int) tHeight);
    } else {
      // First line, left: title; right: subtitle
      titleRect = 
        new Rectangle(x, y - (int) (tHeight) + titleYAdjust, (int) tWidth, (int) tHeight);
      subtitleRect = 
        new Rectangle(x + tWidth + gap, y - (int) (sHeight) + subtitleYAdjust, (int) sWidth, 
                      (int) (sHeight));
    }

    if (titleRect != null)
      pfj.putToLookNoCalc(pfj.getTitle(), 
                                           Attr.TitleRect, titleRect, 
                                           !m_reset);
    if (subtitleRect != null)
      pfj.putToLookNoCalc(pfj.getSubtitle(), 
                                           Attr.SubtitleRect, subtitleRect, 
                                           !m_reset);
  }

  private Rectangle calculateTitleRect(Graphics g, 
                                       Perspective pfj, 
                                       TitleObj title, 
                                       IdentObj titleID, 
                                       String titleString, 
                                       IdentObj otherTitleID, 
                                       boolean alongEdge) {
    // quick exit
    if (!pfj.getDisplay(titleID))
      return null;
    if (titleString.equals("")) {
      pfj.putToLookNoCalc(titleID, Attr.NoDisplay, Boolean.FALSE, 
                                           !m_reset);
      return null;
    }
    pfj.putToLookNoCalc(titleID, Attr.TextRotation, 
                                         Integer.valueOf(0), !m_reset);
    int legendPosition = m_commonGraph.getLegendArea().getAutomaticPosition();
    // common graph rectangle bounds
    int availableWidth = 32000 - 2 * m_commonGraphMarginH;
    int x = -16000 + m_commonGraphMarginH;
    int y = 16000 - m_commonGraphMarginV;
    // factor for legend
    if (alongEdge && _isLegendDisplayed()) {
      Rectangle legendRect = pfj.getLegendRect();
      switch (legendPosition) {
      case 0:
        y -= legendRect.height;
        break;
      case 1:
        break;
      case 2:
        availableWidth -= legendRect.width;
        break;
      case 3:
        availableWidth -= legendRect.width;
        x += legendRect.width;
        break;
      }
    }
    // Get the height of a line of text, and the width of the title string.

    FontMetrics tfm = pfj.getFontMetrics(titleID);
    int width = 
      pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth(titleString, 
                                                                           tfm));
    int height = pfj.getVC().destToVirtHeight(getPFJFontHeight(tfm, pfj.getFontMetricsResolver()));
    boolean isLongWidth = false;
    // isLongWidth records that the single-line width was clamped, which by itself marks the title
    // as truncated when the other title is displayed.
    if (width > availableWidth) {
      width = availableWidth;
      isLongWidth = true;
    }
    // Wrap the title text within the available width.
    List strs = new ArrayList();
    TextStyleObj tsObj = 
      new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, false, 
                       false, false, pfj.getLocale());
    tsObj.extractLinesWordWrap(titleString, strs, 
                               pfj.getVC().virtToDestWidth(width), tfm, 
                               pfj.getFontMetricsResolver());
    // other title is displayed?
    if (pfj.getDisplay(otherTitleID)) {
      // When the other title is also shown, this title is kept to one line. It is flagged as
      // truncated if it wraps or was wider than the available width, and the height stays at one
      // line.
      if (strs.size() >= 2 || isLongWidth) {
        title.setTruncated(true, 1);
        m_commonGraph.processAlertEvent(12);
        m_commonGraph.getErrorHandler().log("title text truncated", 
                                            getClass().getName(), 
                                            "adjustProperties");
      }
    } else {
      // With no other title, up to two lines are allowed. Three or more lines are cut to two and
      // flagged.
      if (strs.size() > 2) {
        height = 2 * height; // set height for 2 lines of text
        title.setTruncated(true, 2);
        m_commonGraph.processAlertEvent(12);
        m_commonGraph.getErrorHandler().log("title text truncated", 
                                            getClass().getName(), 
                                            "adjustProperties");
      } else {
        int size = strs.size();
        height = size * height;
        // A last line still wider than the wrap width, such as one unbreakable word, counts as
        // truncated at the current line count. Otherwise the truncation flag is cleared.
        if (pfj.getFontMetricsResolver().stringWidth((String) strs.get(size - 1), tfm) > 
            pfj.getVC().virtToDestWidth(width)) {
          title.setTruncated(true, size);
          m_commonGraph.processAlertEvent(12);
          m_commonGraph.getErrorHandler().log("title text truncated", 
                                              getClass().getName(), 
                                              "adjustProperties");
        } else
          title.setTruncated(false, 2);
      }
    }

    int alignment = pfj.getTextJustHoriz(titleID);
    if (alignment == 4 || 
        (pfj.isBIDILocale() && alignment == 10))
      x += availableWidth - width;
    else if (alignment == 0)
      x += (availableWidth - width) / 2;

    // Pad the width.
    width += 1;
    // Get the adjustment
    int YAdjust = (int)pfj.getTitleAdjustment(titleID);
    // The per-title vertical adjustment shifts only the rectangle's y, not its height.
    return new Rectangle(x, y - height + YAdjust, width, height);
  }

  private Rectangle calculateFootnoteRect(
                                          Graphics g, Perspective pfj, TitleObj footnote, boolean alongEdge) {
    IdentObj footnoteID = pfj.getFootnote();
    // quick exit
    if (!pfj.getDisplay(footnoteID))
      return null;
    if (pfj.getFootnoteString().equals("")) {
      pfj.putToLookNoCalc(footnoteID, Attr.NoDisplay, Boolean.FALSE, 
                                           !m_reset);
      return null;
    }
    pfj.putToLookNoCalc(footnoteID, Attr.TextRotation, 
                                         Integer.valueOf(0), !m_reset);
    String footnoteString = pfj.getFootnoteString();
    int legendPosition = m_commonGraph.getLegendArea().getAutomaticPosition();
    // common graph rectangle bounds
    int availableWidth = 32000 - 2 * m_commonGraphMarginH;
    int x = -16000 + m_commonGraphMarginH;
    // The footnote starts at the bottom limit, and its rectangle extends from y by its height.
    // Legend position 1 raises that limit by the legend height.
    int y = -16000 + m_commonGraphMarginV;
    // factor for legend
    if (alongEdge && _isLegendDisplayed()) {
      Rectangle legendRect = pfj.getLegendRect();
      switch (legendPosition) {
      case 0:
        break;
      case 1:
        y += legendRect.height;
        break;
      case 2:
        availableWidth -= legendRect.width;
        break;
      case 3:
        availableWidth -= legendRect.width;
        x += legendRect.width;
        break;
      }
    }
    // Get the heights of a line of text, and the width of the strings
    // of footnote. 
    int fontSize;
    // A relative font size is stored in virtual units and is converted to device height. An
    // absolute size is used as is.
    if (!pfj.getFontSizeAbsolute(footnoteID)) {
      fontSize = 
          pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(footnoteID));
    } else
      fontSize = pfj.getFontSize(footnoteID);
    int fontStyle = getJavaFontStyle(pfj.getFontStyle(footnoteID));
    String fontName = pfj.getFontName(footnoteID);   
    Font font = new Font(fontName, fontStyle, fontSize);
    // Metrics come from g with a font built from the footnote's name, style and size, not from
    // pfj.getFontMetrics.
    FontMetrics tfm = g.getFontMetrics(font);
    int width = 
      pfj.getVC().destToVirtWidth(pfj.getFontMetricsResolver().stringWidth(footnoteString, 
                                                                           tfm));
    int height = pfj.getVC().destToVirtHeight(getPFJFontHeight(tfm, pfj.getFontMetricsResolver()));
    // Wrapping happens only when the single-line width overflows. Otherwise the height stays at
    // one line and the truncation flag is cleared.
    if (width > availableWidth) {
      width = availableWidth;
      List strs = new ArrayList();
      TextStyleObj tsObj = 
        new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, 
                         false, false, false, pfj.getLocale());
      tsObj.extractLinesWordWrap(footnoteString, strs, 
                                 pfj.getVC().virtToDestWidth(width), tfm, 
                                 pfj.getFontMetricsResolver());
      if (strs.size() <= 2)
        height = strs.size() * height;
      else {
        height = 2 * height; // set height for 2 lines of text
        // mark the footnote as truncated
        footnote.setTruncated(true, 2);
        m_commonGraph.processAlertEvent(12);
        m_commonGraph.getErrorHandler().log("title text truncated", 
                                            getClass().getName(), 
                                            "calculateFootnoteRect");

      }
    } else
      footnote.setTruncated(false, 1);

    int alignment = pfj.getTextJustHoriz(footnoteID);
    if (alignment == 4 || 
        (pfj.isBIDILocale() && alignment == 10))
      x += availableWidth - width;
    else if (alignment == 0)
      x += (availableWidth - width) / 2;

    // Pad the width
    width += 1;
    // Unlike titles, no vertical adjustment is applied to the footnote.
    return new Rectangle(x, y, width, height);
  }

  // **************************************************************************
  // * _isTitlesLayoutValid
  // * calculates to see if the titles has valid layout. The title layout
  // * is invalid when
  // * 1. titles intersect each other
  // * 2. titles intersect with legend
  // * 3. titles intersect with rect of other graph components
  // **************************************************************************
  @Concealed
  private boolean _isTitlesLayoutValid(Perspective pfj, 
                                       Graphics g) {
    // check to see titles are not intersectting each other
    Rectangle titleRect = pfj.getRect(pfj.getTitle());
    Rectangle subtitleRect = pfj.getRect(pfj.getSubtitle());
    Rectangle footnoteRect = pfj.getRect(pfj.getFootnote());
    IdentObj titleID = pfj.getTitle();
    IdentObj subtitleID = pfj.getSubtitle();
    IdentObj footnoteID = pfj.getFootnote();
    // Each pair is compared only when both members are displayed.
    if (pfj.getDisplay(titleID) && 
        pfj.getDisplay(subtitleID) && 
        titleRect.intersects(subtitleRect)) {
      return false;
    }
    if (pfj.getDisplay(titleID) && 
        pfj.getDisplay(footnoteID) && 
        titleRect.intersects(footnoteRect))
      return false;
    if (pfj.getDisplay(subtitleID) && 
        pfj.getDisplay(footnoteID) && 
        subtitleRect.intersects(footnoteRect))
      return false;

    // check for title intersection
    if (_isTitleLayoutValid(pfj, g, pfj.getTitle(), pfj.getTitleString()) && 
        _isTitleLayoutValid(pfj, g, pfj.getSubtitle(), 
                            pfj.getSubtitleString()) && 
        _isTitleLayoutValid(pfj, g, pfj.getFootnote(), pfj.getFootnoteString()))
      return true;
    else
      return false;
  }

  // **************************************************************************
  // * _isTitleLayoutValid
  // * calculates to see if the title has valid layout. The title layout
  // * is invalid when
  // * 1. title text does not fit in the title rect
  // * 2. title text intersects with legend
  // * 3. title text intersects with rect of other graph components
  // **************************************************************************
  @Concealed
  private boolean _isTitleLayoutValid(Perspective pfj, 
                                      Graphics g, 
                                      IdentObj titleID, 
                                      String titleString) {
    // quick exit
    if (!pfj.getDisplay(titleID))
      return true;
    Rectangle titleRect = pfj.getRect(titleID);
    int titleRotation = pfj.getTextRotation(titleID);
    FontMetrics tfm = pfj.getFontMetrics(titleID);
    List strs = new ArrayList();
    TextStyleObj tsObj = 
      new TextStyleObj(null, null, 0, false, 0, 0, 0, 0, 0, false, 
                       false, false, pfj.getLocale());
    // check to see if any of titles text lines extend beyond the
    // the title rect
    if (titleRotation == 0) {
      tsObj.extractLinesWordWrap(titleString, strs, 
                                 pfj.getVC().virtToDestWidth(titleRect.width), 
                                 tfm, pfj.getFontMetricsResolver());
      for (int i = 0; i < strs.size(); i++) {
        if (pfj.getFontMetricsResolver().stringWidth((String) strs.get(i), tfm) > 
            pfj.getVC().virtToDestWidth(titleRect.width))
          return false;
      }
      // The rectangle must hold one font height per wrapped line. Otherwise the layout is invalid.
      if (titleRect.height < 
          pfj.getVC().destToVirtHeight(getPFJFontHeight(tfm, pfj.getFontMetricsResolver())) * strs.size()) {
          return false;
        }

    } else {
      tsObj.extractLinesWordWrap(titleString, strs, 
                                 pfj.getVC().virtToDestHeight(titleRect.height), 
                                 tfm, 
                                 pfj.getFontMetricsResolver());
      for (int i = 0; i < strs.size(); i++) {
        if (pfj.getFontMetricsResolver().stringWidth((String) strs.get(i), tfm) > 
            pfj.getVC().virtToDestHeight(titleRect.height))
          return false;
      }
      if (titleRect.width <
              pfj.getVC().destToVirtWidth(getPFJFontHeight(tfm, pfj.getFontMetricsResolver())) * strs.size()) {
        return false;
      }
    }

    // check to see title does not intersect with legend rect
    if (_isLegendDisplayed()) {
      Rectangle legendRect = pfj.getLegendRect();
      if (legendRect.intersects(titleRect)) {
        return false;
      }
    }
    // check to see title does not intersect with the graph frame
    IdentObj frameID = null;
    // The frame checked against depends on graph type: the pie frame for types 55 to 60 and 93 to
    // 94, the funnel frame for type 100, and the ordinary frame otherwise.
    if (_isPieFrame(pfj.getGraphType()))
      frameID = pfj.getPieFrame();
    else if (_isFunnelFrame(pfj.getGraphType()))
      frameID = pfj.getFunnelFrame();
    else
      frameID = pfj.getFrame();
    if (pfj.getDisplay(frameID)) {
      Rectangle frameRect = pfj.getRect(frameID);
      if (titleRect.intersects(frameRect)) {
        return false;
      }
    }

    return true;
  }

  // **************************************************************************
  // * _isLegendLayoutValid
  // * calculates to see if the legend has valid layout. The legend layout
  // * is invalid when
  // * 1. legend rectangle intersects with graph frame
  // * 2. legend rectangle intersects with titles
  // * 3. legend has not enough cell size to accomondate all maker label
  // *    image and text.
  // **************************************************************************
  @Concealed
  private boolean _isLegendLayoutValid(Perspective pfj, 
                                       LegendObj legend, 
                                       Graphics g) {
    // quick exit 
    if (!_isLegendDisplayed() || _isThreeDSurfaceGraph(pfj.getGraphType()))
      return true;
    Rectangle legendRect = pfj.getLegendRect();
    // check to see if legend rectangle does not intersect with
    // the graph frame.
    IdentObj frameID = null;
    if (_isPieFrame(pfj.getGraphType()))
      frameID = pfj.getPieFrame();
    else if (_isFunnelFrame(pfj.getGraphType()))
      frameID = pfj.getFunnelFrame();
    else
      frameID = pfj.getFrame();
    if (pfj.getDisplay(frameID)) {
      Rectangle frameRect = pfj.getRect(frameID);
      if (legendRect.intersects(frameRect)) {
        return false;
      }

    }

    // check to see if legend rectangle intersects with title rects,
    // when the legend is not along the edge or is at the top or bottom
    boolean bAlongEdge = m_commonGraph.getLegendArea().isAlongGraphEdge();
    int position = m_commonGraph.getLegendArea().getAutomaticPosition();
    // Titles are checked only when the legend is not along the edge or is at position 0 or 1. At
    // positions 2 and 3 the calculate methods already narrow the title area by the legend width.
    if (!bAlongEdge || 
        position == 0 || 
        position == 1) {
      IdentObj titleID = pfj.getTitle();

      if (pfj.getDisplay(titleID)) {
        Rectangle titleRect = pfj.getRect(titleID);
        if (legendRect.intersects(titleRect))
          return false;
      }
      IdentObj subtitleID = pfj.getSubtitle();

      if (pfj.getDisplay(subtitleID)) {
        Rectangle subtitleRect = pfj.getRect(subtitleID);
        if (legendRect.intersects(subtitleRect))
          return false;
      }
      IdentObj footnoteID = pfj.getFootnote();

      if (pfj.getDisplay(footnoteID)) {
        Rectangle footnoteRect = pfj.getRect(footnoteID);
        if (legendRect.intersects(footnoteRect))
          return false;
      }
    }

    // check to see if the legend cell has enough room for a
    // line of text
    IdentObj legendTextID = pfj.getLegendText();
    boolean bFontSizeAbsolute = pfj.getFontSizeAbsolute(legendTextID);
    // The cell-height check runs only when the legend font size is absolute or text autofit is
    // off.
    if (bFontSizeAbsolute || !pfj.getLegendTextAutofit()) {
      legend.init();

      // Only call layoutCells if there are marker labels.
      if (legend.getMarkersLabels().getNumLabels() > 0) {
          legend.layoutCells();
      }
      int fontSize = pfj.getFontSize(legendTextID);
      if (!bFontSizeAbsolute)
        fontSize = 
            pfj.getVC().virtToDestHeight(pfj.getFontSizeVC(legendTextID));
      int fontStyle = getJavaFontStyle(pfj.getFontStyle(legendTextID));
      Font legTextFont = 
        new Font(pfj.getFontName(legendTextID), fontStyle, fontSize);
      FontMetrics fm = g.getFontMetrics(legTextFont);
      int fontHeight = TextStyleObj.getFontHeight(fm, pfj.getFontMetricsResolver());
      Dimension dimCell = legend.getDimCell(0);


      // Both heights are compared in device units, so the cell height is converted from virtual
      // units first.
      int dimCellHeight = pfj.getVC().virtToDestHeight(dimCell.height);
      if (fontHeight > dimCellHeight)
        return false;
    }

    // remember the detective node count, so the nodes added by the
    // legend calculation can be released afterwards
    int initialDetNodeCount = pfj.getDetectiv().getVectorList().size();
    // The node count was taken before this call, so any detective nodes that calc adds here are
    // the ones released by the loop below.
    if (!pfj.isLegendMultiSection())
      legend.calc();
    Dimension labelCellDim = legend.getMarkersLabels().getDimLabelCell();
    TextStyleObj textStyleObj = legend.getMarkersLabels().getTextStyleObj();
    Dimension maxLabelDim = textStyleObj.getDimLargeTextVC(pfj.getVC());
    List detNodeList = pfj.getDetectiv().getVectorList();
    // Walk backwards from the end so that remove(node) only shifts entries that have already been
    // visited. Only nodes added after initialDetNodeCount are released. Entries that are null, or
    // that have no black box, are left in the list.
    for (int node = detNodeList.size() - 1; node > initialDetNodeCount - 1; node--) {
      DetObj detObj = (DetObj) detNodeList.get(node);
      if (detObj != null) {
        BlackBoxIF bb = detObj.getBlackBox();
        if (bb != null) {
          bb.releaseReferences();
          detNodeList.remove(node);
        }
      }
    }
    // check to see if the largest label fits in the label cell
    if (maxLabelDim != null && labelCellDim != null && 
        (maxLabelDim.width > labelCellDim.width || 
         maxLabelDim.height > labelCellDim.height))
      return false;
    return true;
  }

  private boolean _isThreeDSurfaceGraph(int type) {
    if (type == 12 || 
        type == 13 || 
        type == 14) {
      return true;
    } else
      return false;
  }

  private boolean _isPieFrame(int graphType) {
    if (((graphType >= 55) && 
         (graphType <= 60)) || 
        ((graphType >= 93) && 
         (graphType <= 94))) {
      return true;
    }
    return false;
  }

  private boolean _isFunnelFrame(int graphType) {
    if (graphType == 100) {
      return true;
    }
    return false;
  }

  private boolean _isLegendDisplayed() {
    return m_legendDisplay;
  }

  /**
   * The legend counts as displayed exactly when a non-null legend is given.
   */
  private void _setLegendDisplayed(LegendObj legend) {
    if (legend == null) {
      m_legendDisplay = false;
    } else {
      m_legendDisplay = true;
    }
  }

  // Returns the frame origin shifted by the projection of the 3D depth
  // (depth angle and depth radius).
  private static Point adjustFrameFor3D(Perspective pfj, Rectangle rFrame) {
      Point p = new Point(rFrame.x, rFrame.y);
      int depthAngle = pfj.getDepthAngle();
      int depthRadius = pfj.getDepthRadius();
      // Angles of 0 and 180 or more, and a radius of 0, leave the origin unchanged. Within 1 to
      // 179 degrees dy is never negative.
      if (depthRadius > 0 && depthAngle > 0 && depthAngle < 180) {
          int rMax = (int) (rFrame.width / 3);
          int r = (int) (rMax * depthRadius / 100);
          int dx = (int) (r * Math.cos(depthAngle * Math.PI / 180.0));
          int dy = (int) (r * Math.sin(depthAngle * Math.PI / 180.0));
          // A negative dx, from angles above 90, shifts the point only when the chart is not
          // horizontally oriented.
          if ((dx >= 0) || ((dx < 0) && (!pfj.isChartOrientHorz()))) {
              p.x -= dx;
              p.y -= dy;
          }
      }
      return p;
  }

}
