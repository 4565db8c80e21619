package oracle.dss.graph.pfj;

import java.awt.Rectangle;

import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;

/**
 * A title, subtitle or footnote: its text drawn in the rectangle the layout
 * gave it, cut to the number of lines the layout allows when it does not fit.
 */
public class TitleObj
{
  private Perspective m_Perspective;
  private IdentObj m_id;
  private boolean m_bTruncated = false;
  /**
   * A title may take two lines until the layout calls setTruncated.
   */
  private int m_nMaxLines = 2;

  public TitleObj(Perspective pfj, IdentObj id)
  {
    m_Perspective = pfj;
    m_id = id;
  }

  /**
   * Marks the text as truncated (or not) by the layout, and the number of
   * lines it may take.
   */
  public void setTruncated(boolean bTruncated, int nMaxLines)
  {
    m_bTruncated = bTruncated;
    m_nMaxLines = nMaxLines;
    // The perspective is told as well, keyed by this title's object id.
    m_Perspective.setTitleTruncated(bTruncated, m_id.getObjectID());
  }

  /** Adds the title's label to the display list when it is displayed and has text. */
  public void calc()
  {
    Perspective pfj = m_Perspective;
    String text = pfj.getTextString(m_id);
    // Titles that are hidden, have no text or have empty text add no label.
    if (!pfj.getDisplay(m_id) || text == null || text.length() == 0)
      return;
    // The style is rebuilt on every calc from the title's current properties, so property changes
    // show on the next calc.
    TextStyleObj style = new TextStyleObj(pfj.getFontCache(), pfj.getFontName(m_id), pfj.getFontStyle(m_id),
                                          pfj.getFontSizeAbsolute(m_id), pfj.getFontSize(m_id),
                                          pfj.getFontSizeVC(m_id), pfj.getTextRotation(m_id),
                                          pfj.getTextJustHoriz(m_id), pfj.getTextJustVert(m_id),
                                          pfj.getAutofit(m_id), false, pfj.getTextWrap(m_id), pfj.getLocale());
    // Text is always cut to the line count the layout last allowed.
    style.setTextTruncate(true, m_nMaxLines, 0);
    // This passes on whether the layout already found the text too long.
    style.setTextTruncated(m_bTruncated);
    Rectangle r = pfj.getRect(m_id);
    new DetLabel(pfj.getDetectiv(), m_id, text, r, style, new BlackBoxObj(pfj, m_id));
  }
}
