package oracle.dss.graph.pfj;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.Detectiv;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.legend.impl.LegendArea;
import oracle.dss.legend.shared.Legend;
import oracle.dss.legend.shared.LegendListItem;
import oracle.dss.legend.shared.LegendSettings;
import oracle.dss.legend.shared.LegendStyles;
import oracle.dss.legend.shared.marker.BuiltInMarker;
import oracle.dss.legend.shared.marker.MarkerShape;
import oracle.dss.legend.shared.text.LegendTitle;
import oracle.dss.legend.shared.text.ListLabelText;

/**
 * The legend of the graph: one entry (a marker in the series colour and the
 * series label) per series, in cells laid out in rows and columns inside the
 * legend area rectangle, below the legend title. BILabelLayout sizes the
 * rectangle and may fix the cell sizes and wrapped lines; calc adds the
 * legend's Det objects to the display list. Sizes are virtual units.
 */
public class LegendObj
{
  public static final int BOX_MARGIN_HT = 150;
  public static final int DOUBLE_BOX_MARGIN_HT = 2 * BOX_MARGIN_HT;
  public static final int BOX_MARGIN_W = 150;
  public static final int DOUBLE_BOX_MARGIN_W = 2 * BOX_MARGIN_W;
  // the width of the legend and data scrollers, in device pixels
  private static final int SCROLLER_SIZE = 12;
  private static final int LEGEND_TITLE = 74;

  private Perspective m_pfj;
  private Access m_access;
  private MarkersLabels m_markersLabels = new MarkersLabels();
  // cell sizes the layout fixed, by entry; null entries are measured
  private List<Dimension> m_dimCells = new ArrayList<Dimension>();
  private int[] m_wrappedLines;
  private Rectangle m_rScrollable;
  private boolean m_bInited;
  private int m_nSeriesStart;
  private int m_nSeriesRange;
  // the grid of the last layoutCells
  private int m_nColumns = 1;
  private int m_nRows;
  private boolean m_bColumnMajor;
  private Dimension m_dimGridCell = new Dimension();

  public LegendObj(Perspective pfj, Access access)
  {
    m_pfj = pfj;
    m_access = access;
  }

  /**
   * Collects the entries: the labels of the series in view (one when the
   * chart shows a single series) and the text style of the legend text.
   */
  public void init()
  {
    DataRange range = m_access.getViewableDataRangeSG(m_pfj);
    // The start is held at 0 or above. The end is exclusive and never before the start, so an
    // empty range lists nothing. Rows 2 to 4 give start 2, end 5 and three entries.
    m_nSeriesStart = Math.max(0, range.getRowStart());
    m_nSeriesRange = Math.max(m_nSeriesStart, range.getRowStop() + 1);
    JChart_Base chart = m_pfj.getGraphObject();
    // A single-series chart lists only its first series.
    if (chart != null && chart.isSingleSeriesOnly() && m_nSeriesRange > m_nSeriesStart)
      m_nSeriesRange = m_nSeriesStart + 1;
    List<String> labels = new ArrayList<String>();
    for (int s = m_nSeriesStart; s < m_nSeriesRange; s++)
    {
      String label = m_pfj.getSeriesLabel(s);
      // A missing label becomes "" so that measuring and drawing never meet null.
      labels.add(label != null ? label : "");
    }
    m_markersLabels.m_labels = labels;
    m_markersLabels.m_textStyle = createTextStyle(m_pfj, m_pfj.getLegendText(), false);
    m_markersLabels.m_bDrawLabels = true;
    // Cell sizes and wrap counts fixed for the old entries are dropped.
    m_dimCells.clear();
    m_wrappedLines = null;
    // The truncation mark is cleared here; setWrappedLines sets it again.
    m_pfj.setTitleTruncated(false, m_pfj.getLegendText().getObjectID());
    m_bInited = true;
  }

  /** The first series the legend lists. */
  public int getSeriesStart()
  {
    return m_nSeriesStart;
  }

  /** One past the last series the legend lists. */
  public int getSeriesRange()
  {
    return m_nSeriesRange;
  }

  /** The entries; collected first when init has not run yet. */
  public MarkersLabels getMarkersLabels()
  {
    ensureEntries();
    return m_markersLabels;
  }

  private void ensureEntries()
  {
    // The labels stay null until init has run.
    if (m_markersLabels.m_labels == null)
      init();
  }

  /** Fixes the size of an entry's cell (marker, margins and label). */
  public void setDimCell(int i, Dimension dim)
  {
    // The list is padded with nulls so that any index can be fixed. A null entry is measured.
    while (m_dimCells.size() <= i)
      m_dimCells.add(null);
    m_dimCells.set(i, dim);
  }

  /** The size of an entry's cell: the fixed one, or the measured one. */
  public Dimension getDimCell(int i)
  {
    ensureEntries();
    if (i < m_dimCells.size() && m_dimCells.get(i) != null)
      return m_dimCells.get(i);
    return measureCell(i);
  }

  /**
   * The number of lines each label wraps to, as the layout found, and
   * whether some label still does not show its whole text.
   */
  public void setWrappedLines(int[] lines, boolean bTruncated)
  {
    ensureEntries();
    m_wrappedLines = lines;
    // This changes the shared style, so word wrap applies to every entry.
    m_markersLabels.m_textStyle.setWordWrap(true);
    m_markersLabels.m_textStyle.setTextTruncated(bTruncated);
    m_pfj.setTitleTruncated(bTruncated, m_pfj.getLegendText().getObjectID());
  }

  /**
   * The device rectangle the legend is shown in when it is taller than the
   * room it has; the entries outside it are left out and a scroller is drawn.
   */
  public void setScrollableLegendRect(Rectangle rDest)
  {
    m_rScrollable = rDest;
  }

  /** Keeps a legend out of the strip along the bottom where the group data scroller is. */
  public void adjustForDataScroller(Rectangle rLegend)
  {
    if (m_pfj.getDataScrollerPresenceGroups() == 0)
      return;
    // The strip rises from the bottom edge, -16000, by the scroller height. With a strip top of
    // -15500, a legend at y -16000 with height 3000 becomes y -15500 with height 2500.
    int stripTop = -16000 + m_pfj.getVC().destToVirtHeight(SCROLLER_SIZE);
    if (rLegend.y < stripTop)
    {
      rLegend.height -= stripTop - rLegend.y;
      rLegend.y = stripTop;
    }
  }

  /**
   * Widens a scrolling legend whose entries do not fit in it by the width of
   * its scroller, towards the inside of the graph.
   */
  public void adjustForLegendScroller(Rectangle rLegend)
  {
    // Only scrolling mode 1 gets a scroller.
    if (m_pfj.getLegendScrolling() != 1)
      return;
    ensureEntries();
    Dimension cell = getGridCell();
    int titleHt = calcLegendTitleDim(rLegend.width - DOUBLE_BOX_MARGIN_W, m_pfj).height;
    // At least one row is assumed to fit, and the divisors are held at 1 or above, so an empty
    // cell cannot divide by zero.
    int rowsFit = Math.max(1, (rLegend.height - DOUBLE_BOX_MARGIN_HT - titleHt) / Math.max(1, cell.height));
    int columns = Math.max(1, (rLegend.width - DOUBLE_BOX_MARGIN_W) / Math.max(1, cell.width));
    // The number of rows needed is the entries divided by the columns, rounded up: 7 entries in 3
    // columns need 3 rows.
    if ((getNumEntries() + columns - 1) / columns <= rowsFit)
      return;
    int sw = m_pfj.getVC().destToVirtWidth(SCROLLER_SIZE);
    rLegend.width += sw;
    // A right legend widens to the left, into the graph. Every other position widens to the right.
    if (m_pfj.getLegendLayout().getAutomaticPosition() == LegendLayout.RIGHT)
      rLegend.x -= sw;
  }

  /**
   * Arranges the cells in the legend rectangle: in rows for a horizontal
   * legend (or a wide one with automatic orientation), in columns otherwise.
   */
  public void layoutCells()
  {
    ensureEntries();
    Rectangle r = m_pfj.getRect(m_pfj.getLegendArea());
    Dimension cell = getGridCell();
    // With no entries the grid is still 1 by 1.
    int n = Math.max(1, getNumEntries());
    int width = Math.max(1, r.width - DOUBLE_BOX_MARGIN_W);
    int height = Math.max(1, r.height - DOUBLE_BOX_MARGIN_HT - calcLegendTitleDim(width, m_pfj).height);
    int orient = m_pfj.getLegendOrient();
    // Orientation 0 always fills columns. Orientation 2 fills columns only when the rectangle is
    // taller than it is wide.
    m_bColumnMajor = orient == 0 || (orient == 2 && r.height > r.width);
    int perRow = m_pfj.getIntegerProp(Attr.LegendMarkersPerRow);
    if (!m_bColumnMajor)
    {
      // A positive LegendMarkersPerRow fixes the number of columns, but never more than there are
      // entries.
      m_nColumns = perRow > 0 ? perRow : Math.max(1, width / Math.max(1, cell.width));
      m_nColumns = Math.min(m_nColumns, n);
      m_nRows = (n + m_nColumns - 1) / m_nColumns;
    }
    else
    {
      m_nRows = Math.min(n, Math.max(1, height / Math.max(1, cell.height)));
      // Columns fill down first: 10 entries with 4 rows fitting need 3 columns.
      m_nColumns = (n + m_nRows - 1) / m_nRows;
    }
    m_dimGridCell = cell;
    // The label room is the cell less the marker and its two margins, never below 0.
    m_markersLabels.m_dimLabelCell = new Dimension(Math.max(0, cell.width - markerWidth() - MarkersLabels.DOUBLE_MKR_MARGIN),
                                                   cell.height);
  }

  /**
   * Adds the legend to the display list: its box, its title, and for each
   * entry the marker in the series colour and the label.
   */
  public void calc()
  {
    if (!m_bInited)
      init();
    layoutCells();
    // The flag is cleared so that the next calc collects the entries again.
    m_bInited = false;
    Detectiv det = m_pfj.getDetectiv();
    VC vc = m_pfj.getVC();
    IdentObj areaId = m_pfj.getLegendArea();
    Rectangle r = m_pfj.getRect(areaId);
    new DetRect(det, areaId, r.x, r.y, r.width, r.height, new BlackBoxObj(m_pfj, areaId));

    // y is the lower edge and grows upward, so the entries are laid out down from the top margin.
    int top = r.y + r.height - BOX_MARGIN_HT;
    int left = r.x + BOX_MARGIN_W;
    IdentObj titleId = new IdentObj(LEGEND_TITLE);
    Dimension titleDim = calcLegendTitleDim(r.width - DOUBLE_BOX_MARGIN_W, m_pfj);
    if (titleDim.height > 0)
    {
      top -= titleDim.height;
      new DetLabel(det, titleId, m_pfj.getTextString(titleId),
                   new Rectangle(left, top, r.width - DOUBLE_BOX_MARGIN_W, titleDim.height),
                   createTextStyle(m_pfj, titleId, true), new BlackBoxObj(m_pfj, titleId));
    }

    Rectangle clip = m_rScrollable != null ? vc.destToVirt(m_rScrollable) : null;
    TextStyleObj style = m_markersLabels.m_textStyle;
    int markerW = markerWidth();
    int markerH = vc.destToVirtHeight(m_pfj.getLegendMarkerSize());
    // the labels are drawn in the colour of the legend text, not in the series colour
    BlackBoxObj textBox = new BlackBoxObj(m_pfj, m_pfj.getLegendText());
    for (int i = 0; i < getNumEntries(); i++)
    {
      // Column-major fills down, then across: with 3 rows, entry 5 is at row 2, column 1.
      // Row-major with 4 columns puts entry 5 at row 1, column 1.
      int row = m_bColumnMajor ? i % m_nRows : i / m_nColumns;
      int col = m_bColumnMajor ? i / m_nRows : i % m_nColumns;
      Rectangle cell = new Rectangle(left + col * m_dimGridCell.width, top - (row + 1) * m_dimGridCell.height,
                                     m_dimGridCell.width, m_dimGridCell.height);
      // Only cells that lie wholly inside the shown part are drawn.
      if (clip != null && !clip.contains(cell))
        continue;
      int s = m_nSeriesStart + i;
      IdentObj markerId = new IdentObj(m_pfj.getLegendMarker().getObjectID(), s);
      // The marker loops series colours in the same way as the risers' identity does.
      markerId.setUseSeriesLooping(true);
      new DetRect(det, markerId, cell.x + MarkersLabels.MKR_MARGIN, cell.y + (cell.height - markerH) / 2,
                  markerW, markerH, new BlackBoxObj(m_pfj, markerId));
      // Markers are drawn even when the labels are not.
      if (!m_markersLabels.m_bDrawLabels)
        continue;
      TextStyleObj entryStyle = style;
      // Each entry gets its own style so that its wrap count does not change the shared style. The
      // style keeps the shared truncation mark.
      if (m_wrappedLines != null && i < m_wrappedLines.length)
      {
        // each label wraps to its own number of lines
        entryStyle = createTextStyle(m_pfj, m_pfj.getLegendText(), true);
        entryStyle.setTextTruncate(true, m_wrappedLines[i], 0);
        entryStyle.setTextTruncated(style.isTextTruncated());
      }
      IdentObj textId = new IdentObj(m_pfj.getLegendText().getObjectID(), s);
      int labelX = cell.x + markerW + MarkersLabels.DOUBLE_MKR_MARGIN;
      new DetLabel(det, textId, m_markersLabels.m_labels.get(i),
                   new Rectangle(labelX, cell.y, cell.x + cell.width - labelX, cell.height), entryStyle,
                   textBox);
    }
    // The scroller is drawn only for a clipped legend.
    if (clip != null)
      calcScroller(clip);
  }

  // the scroller of a clipped legend: a bar at the right of the shown part, its thumb the shown share
  private void calcScroller(Rectangle clip)
  {
    Detectiv det = m_pfj.getDetectiv();
    int sw = m_pfj.getVC().destToVirtWidth(SCROLLER_SIZE);
    int rowsShown = Math.max(1, clip.height / Math.max(1, m_dimGridCell.height));
    int x = clip.x + clip.width - sw;
    IdentObj bar = m_pfj.getLegendScroller();
    new DetRect(det, bar, x, clip.y, sw, clip.height, new BlackBoxObj(m_pfj, bar));
    // The thumb is the shown share of the rows, and never more than the whole bar. A 4000-high
    // clip showing 2 of 8 rows gives 1000. It sits at the top of the bar because y is the lower
    // edge.
    int thumbHt = clip.height * Math.min(rowsShown, Math.max(1, m_nRows)) / Math.max(1, m_nRows);
    IdentObj thumb = m_pfj.getLegendScrollerThumb();
    new DetRect(det, thumb, x, clip.y + clip.height - thumbHt, sw, thumbHt, new BlackBoxObj(m_pfj, thumb));
  }

  /**
   * Builds the legend as sections of the shared legend (the series entries
   * under the legend title) and lays it out in the given device size.
   */
  public LegendArea initMultiSection(int maxWidthDest, int maxHeightDest)
  {
    ensureEntries();
    Legend section = new Legend();
    IdentObj titleId = new IdentObj(LEGEND_TITLE);
    String title = m_pfj.getTextString(titleId);
    // The title becomes a section title only when it is shown and has text.
    if (m_pfj.getDisplay(titleId) && title != null && title.length() > 0)
      section.setTitle(new LegendTitle(title));
    for (int i = 0; i < getNumEntries(); i++)
    {
      IdentObj markerId = new IdentObj(m_pfj.getLegendMarker().getObjectID(), m_nSeriesStart + i);
      markerId.setUseSeriesLooping(true);
      // The colour comes from the same marker identity that calc uses, so both legends agree.
      Color color = new BlackBoxObj(m_pfj, markerId).getFillColor();
      section.addItem(new LegendListItem(new BuiltInMarker(MarkerShape.SHAPE_SQUARE, color, -1, 1.0),
                                         new ListLabelText(m_markersLabels.m_labels.get(i))));
    }
    VC vc = m_pfj.getVC();
    IdentObj areaId = m_pfj.getLegendArea();
    IdentObj textId = m_pfj.getLegendText();
    Font font = m_markersLabels.m_textStyle.getFont(vc);
    Font titleFont = createTextStyle(m_pfj, titleId, true).getFont(vc);
    LegendStyles styles = new LegendStyles(m_pfj.getFillColor(areaId), m_pfj.getBorderColor(areaId),
                                           m_pfj.getLegendMarkerSize(), !m_pfj.getTextWrap(textId), font,
                                           titleFont, m_pfj.getFillColor(textId));
    List<Legend> sections = new ArrayList<Legend>();
    sections.add(section);
    LegendArea area = new LegendArea(sections, new LegendSettings(m_pfj.getGraphicsContext(), styles,
                                                                  m_pfj.getLocale(), m_pfj.isBIDILocale()));
    area.layout(maxWidthDest, maxHeightDest);
    return area;
  }

  /**
   * The size of the legend title wrapped to the width (virtual units);
   * empty when the title is not shown.
   */
  public static Dimension calcLegendTitleDim(int maxWidth, Perspective pfj)
  {
    IdentObj titleId = new IdentObj(LEGEND_TITLE);
    String text = pfj.getTextString(titleId);
    // The size is empty when the legend area or its title is hidden, or when there is no text.
    if (!pfj.getDisplay(pfj.getLegendArea()) || !pfj.getDisplay(titleId) || text == null || text.length() == 0)
      return new Dimension(0, 0);
    VC vc = pfj.getVC();
    TextStyleObj style = createTextStyle(pfj, titleId, true);
    FontMetrics fm = pfj.getGraphicsContext().getFontMetrics(style.getFont(vc));
    List lines = new ArrayList();
    // The lines are wrapped at the device width, and there is always at least one.
    int n = Math.max(1, style.extractLinesWordWrap(text, lines, vc.virtToDestWidth(maxWidth), fm,
                                                   pfj.getFontMetricsResolver()));
    int width = 0;
    for (Object line : lines)
      width = Math.max(width, pfj.getFontMetricsResolver().stringWidth(String.valueOf(line), fm));
    // The width is held to maxWidth.
    return new Dimension(Math.min(maxWidth, vc.destToVirtWidth(width)),
                         vc.destToVirtHeight(n * TextStyleObj.getFontHeight(fm, pfj.getFontMetricsResolver())));
  }

  private int getNumEntries()
  {
    return m_markersLabels.m_labels == null ? 0 : m_markersLabels.m_labels.size();
  }

  private int markerWidth()
  {
    return m_pfj.getVC().destToVirtWidth(m_pfj.getLegendMarkerSize());
  }

  // the cell of the grid: as large as the largest cell
  private Dimension getGridCell()
  {
    Dimension cell = new Dimension(0, 0);
    for (int i = 0; i < getNumEntries(); i++)
    {
      Dimension d = getDimCell(i);
      cell.width = Math.max(cell.width, d.width);
      cell.height = Math.max(cell.height, d.height);
    }
    // With no entries the grid cell is measured from an empty label, so it still has room for the
    // marker.
    if (getNumEntries() == 0)
      cell = measureCell(0);
    return cell;
  }

  // an entry's marker, margins and label text, as high as the larger of text and marker
  private Dimension measureCell(int i)
  {
    VC vc = m_pfj.getVC();
    Graphics g = m_pfj.getGraphicsContext();
    FontMetrics fm = g.getFontMetrics(m_markersLabels.m_textStyle.getFont(vc));
    String label = i < getNumEntries() ? m_markersLabels.m_labels.get(i) : "";
    // When labels are off the cell is just the marker and its margins.
    int textW = m_markersLabels.m_bDrawLabels ? vc.destToVirtWidth(m_pfj.getFontMetricsResolver().stringWidth(label, fm)) : 0;
    int lines = 1;
    if (m_wrappedLines != null && i < m_wrappedLines.length)
      lines = Math.max(1, m_wrappedLines[i]);
    int textH = vc.destToVirtHeight(lines * TextStyleObj.getFontHeight(fm, m_pfj.getFontMetricsResolver()));
    int markerH = vc.destToVirtHeight(m_pfj.getLegendMarkerSize());
    // For example, a marker of 300 and text of 1200 make a cell 300 + 200 + 1200 = 1700 wide.
    return new Dimension(markerWidth() + MarkersLabels.DOUBLE_MKR_MARGIN + textW, Math.max(textH, markerH));
  }

  private static TextStyleObj createTextStyle(Perspective pfj, IdentObj id, boolean bWrap)
  {
    return new TextStyleObj(pfj.getFontCache(), pfj.getFontName(id), pfj.getFontStyle(id), pfj.getFontSizeAbsolute(id),
                            pfj.getFontSize(id), pfj.getFontSizeVC(id), 0, 0, pfj.getTextJustVert(id), false, false,
                            bWrap, pfj.getLocale());
  }

  /**
   * The legend's entries: their labels, the text style they are drawn in,
   * and the label part of a cell.
   */
  public static class MarkersLabels
  {
    /** The margin on each side of a marker, virtual units. */
    public static final int MKR_MARGIN = 100;
    public static final int DOUBLE_MKR_MARGIN = 2 * MKR_MARGIN;

    private List<String> m_labels;
    private TextStyleObj m_textStyle;
    private boolean m_bDrawLabels = true;
    private Dimension m_dimLabelCell;

    /** The labels of the entries, by entry. */
    public List getLabels()               { return m_labels; }
    public int getNumLabels()             { return m_labels == null ? 0 : m_labels.size(); }
    public TextStyleObj getTextStyleObj() { return m_textStyle; }
    /** The room for a label in a cell, as the last layout left it. */
    public Dimension getDimLabelCell()    { return m_dimLabelCell; }
    /** Whether the labels are drawn, or the markers alone when there is no room for them. */
    public void setDrawLabels(boolean b)  { m_bDrawLabels = b; }
  }
}
