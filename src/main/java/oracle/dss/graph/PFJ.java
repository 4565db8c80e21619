package oracle.dss.graph;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.List;

import oracle.dss.graph.pfj.BILabelLayout;
import oracle.dss.graph.pfj.BackgroundObj;
import oracle.dss.graph.pfj.DateGroupLabels;
import oracle.dss.graph.pfj.JChart_Base;
import oracle.dss.graph.pfj.KeyState;
import oracle.dss.graph.pfj.LegendObj;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.TDGMouseState;
import oracle.dss.graph.pfj.ThickPFJ;
import oracle.dss.graph.pfj.TitleObj;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.graph.pfj.event.TDGEvent;

/**
 * The graph engine bean. CommonGraph holds it; Graph registers it on its panel for keys and
 * the mouse and hands it the panel to paint on. It keeps the graph type and makes the chart
 * for it; painting lays out titles and legend (BILabelLayout) and calculates the chart when
 * something changed, then paints the display list. Mouse and key events reach the engine's
 * listeners as TDGEvents carrying a TDGMouseState or KeyState.
 */
public class PFJ extends Perspective implements KeyListener, MouseListener, MouseMotionListener
{
  /** Event ids sent to the engine's listeners. */
  public static final int EVENT_AFTER_SELECT = 3959, EVENT_MOUSE_PRESSED = 3965, EVENT_MOUSE_DRAGGED = 3966,
      EVENT_MOUSE_RELEASED = 3967, EVENT_MOUSE_MOVED = 3968, EVENT_KEY_PRESSED = 3969,
      EVENT_KEY_RELEASED = 3970, EVENT_KEY_TYPED = 3971, EVENT_MOUSE_EXITED = 3972,
      EVENT_MOUSE_ENTERED = 3973, EVENT_MOUSE_CLICKED = 3974, EVENT_NOT_ENOUGH_DATA = 3975;

  /**
   * False by default, so currentDest prefers the panel's size.
   */
  private boolean m_bThinGraph = false;
  private boolean m_bScrollBarsOn = false;
  private Object m_lazyDataFetchMessage;
  private BILabelLayout m_labelLayout;

  public PFJ(CommonGraph commonGraph)
  {
    super(commonGraph);
  }

  /** The panel the engine paints on; repaints after a change go to it. */
  public void setThickPFJ(ThickPFJ thickPFJ)
  {
    m_thickPFJ = thickPFJ;
  }

  /** A thin graph has no panel: it is drawn only into images, at the image size. */
  public void setThinGraph(boolean thin)
  {
    m_bThinGraph = thin;
  }

  public void setScrollBarsOn(boolean on)
  {
    m_bScrollBarsOn = on;
    // Scroll bars change the layout, so the picture must be calculated again.
    needRecalc();
  }

  public boolean isScrollBarsOn()
  {
    return m_bScrollBarsOn;
  }

  /** A message shown over the graph while its data is being fetched; null removes it. */
  public void setLazyDataFetchMessage(Object message)
  {
    m_lazyDataFetchMessage = message;
    // Only a repaint: the message is drawn over the picture, so nothing needs recalculating.
    if (m_thickPFJ != null && m_repaints)
      m_thickPFJ.repaint();
  }

  /** The look or the data changed: the next paint calculates the picture again. */
  public void needRecalc()
  {
    // The state is reset even when no repaint is asked (manual redraw or no panel), so the next
    // paint or print recalculates.
    m_nChartState = CALC_TO_BEGIN;
    if (m_thickPFJ != null && m_repaints && !getManualRedraw())
      m_thickPFJ.repaint();
  }

  /** The device rectangle: the panel's size while it has one, else the image size. */
  private Rectangle currentDest()
  {
    if (!m_bThinGraph && m_thickPFJ != null)
    {
      Dimension size = m_thickPFJ.getSize();
      // A panel not yet laid out has zero size; the image size is used then, so the virtual space
      // never maps to an empty rectangle.
      if (size != null && size.width > 0 && size.height > 0)
        return new Rectangle(0, 0, size.width, size.height);
    }
    Dimension size = getImageSize();
    return new Rectangle(0, 0, size.width, size.height);
  }

  /** The panel or image changed size: the virtual space is mapped to the new size. */
  public void doReshape()
  {
    // Only marks the picture for recalculation; no repaint is asked here.
    m_VC.setDestCoords(currentDest());
    m_nChartState = CALC_TO_BEGIN;
  }

  /** Lays out and calculates the picture at the panel's size (else the image size) without drawing it. */
  public void calcWithoutDrawing()
  {
    m_VC.setDestCoords(currentDest());
    calc(getGraphicsContext());
  }

  /** Lays out and calculates the picture at the image size without drawing it, for the exports. */
  public void calcAtImageSize()
  {
    // The panel is ignored so exports come out at the image size even while the graph is on
    // screen.
    Dimension size = getImageSize();
    m_VC.setDestCoords(new Rectangle(0, 0, size.width, size.height));
    calc(getGraphicsContext());
  }

  /**
   * Builds the picture: reads the labels, makes the chart for the graph type if needed, lays
   * out titles, legend and frame, then lets each part add its Det objects to the display list.
   */
  protected void calc(Graphics g)
  {
    // The given graphics is used during the calculation and the previous one restored in finally,
    // even when calc throws.
    Graphics old = m_graphics;
    m_graphics = g;
    try
    {
      // Labels load before the chart and layout so both see the current ones.
      loadLabels();
      destroyCalcLook();
      // Emptied so objects of the last calculation are not painted again.
      m_Detectiv.clear();
      // The chart is made once and kept for later calculations.
      if (m_chart == null)
        m_chart = JChart_Base.createChart(this, m_access);
      m_background = new BackgroundObj(this);
      m_title = new TitleObj(this, getTitle());
      m_subtitle = new TitleObj(this, getSubtitle());
      m_footnote = new TitleObj(this, getFootnote());
      m_legend = new LegendObj(this, m_access);
      boolean legendShown = getLegendDisplay();
      // Calculated before the no-data check, so the background is drawn in both cases.
      m_background.calc();
      // no series or no groups: the listeners are told and the no-data text is shown
      if (m_access.getNumSeries() == 0 || m_access.getNumGroups() == 0)
      {
        String text = getIntlString("af_dvt_graph.LABEL_NO_DATA", getResourceBundle());
        fire(EVENT_NOT_ENOUGH_DATA, text);
        calcNoData(text);
        // Marked complete so paints do not recalculate each time while there is no data; titles,
        // chart and legend add nothing.
        m_nChartState = CHART_COMPLETE;
        return;
      }
      if (m_commonGraph != null)
      {
        // The layout object is made once, on the first calculation with a CommonGraph.
        if (m_labelLayout == null)
          m_labelLayout = new BILabelLayout(m_commonGraph);
        // Auto layout adjusts titles and legend before they calculate; a hidden legend is passed
        // as null.
        if (m_labelLayout.isAutoLayoutEnabled())
          m_labelLayout.adjustProperties(this, m_access, m_chart, 0, legendShown ? m_legend : null, m_title,
                                         m_subtitle, m_footnote, new List[9], m_labelLayout.createContext(), true);
      }
      m_title.calc();
      m_subtitle.calc();
      m_footnote.calc();
      m_chart.calc();
      if (legendShown)
        m_legend.calc();
      // Set only after every part calculated; an exception skips this, so a picture marked for
      // recalculation stays marked.
      m_nChartState = CHART_COMPLETE;
    }
    finally
    {
      m_graphics = old;
    }
  }

  // The no-data text, centred in the graph in the font of the no-data error text.
  private void calcNoData(String text)
  {
    IdentObj id = getNoDataErrorText();
    TextStyleObj style = new TextStyleObj(getFontCache(), getFontName(id), getFontStyle(id), getFontSizeAbsolute(id),
                                          getFontSize(id), getFontSizeVC(id), getTextRotation(id), 0, 0,
                                          getAutofit(id), false, true, getLocale());
    new DetLabel(m_Detectiv, id, text, m_VC.getVirtCoords(), style, new BlackBoxObj(this, id));
  }

  /**
   * Series labels from the data's rows, group labels (dates kept as dates) from its columns;
   * on a time axis the O1 labels are the dates formatted.
   */
  private void loadLabels()
  {
    DataCallback grid = getDataGridCallback();
    m_seriesLabels.clear();
    m_groupLabels.clear();
    // Without a grid callback the labels stay empty.
    if (grid == null)
      return;
    for (int s = 0; s < m_access.getNumSeries(); s++)
    {
      Object label = grid.rowLabel(s);
      // A null row label stays null instead of becoming the string "null".
      setSeriesLabel(s, label == null ? null : label.toString());
    }
    for (int g = 0; g < m_access.getNumGroups(); g++)
      setGroupLabel(g, grid.columnLabel(g));
    // the O1 labels of a time axis are its formatted dates
    if (isTimeAxis() && !(getO1LabelCallBack() instanceof DateGroupLabels))
      setO1LabelCallback(new DateGroupLabels());
    formatDates();
  }

  /** Paints the graph on its panel, calculating it first when something changed. */
  public void paintComponent(Graphics g)
  {
    Rectangle dest = currentDest();
    // A resize found at paint time maps the virtual space to the new size and forces a
    // recalculation.
    if (!dest.equals(m_VC.getDestCoords()))
    {
      m_VC.setDestCoords(dest);
      m_nChartState = CALC_TO_BEGIN;
    }
    if (m_nChartState != CHART_COMPLETE)
      calc(g);
    m_Detectiv.paint(g, m_VC);
    IdentObj selection = getSelectionID();
    // The highlight is drawn after the display list, so it lies on top.
    if (selection != null)
      m_Detectiv.hilite(g, m_VC, selection);
    if (m_lazyDataFetchMessage != null)
    {
      String text = m_lazyDataFetchMessage.toString();
      FontMetrics fm = g.getFontMetrics();
      Rectangle r = m_VC.getDestCoords();
      // Example: a 400x300 panel and a 100-pixel-wide text put the text at x 150 with its baseline
      // at y 150.
      g.drawString(text, r.x + (r.width - fm.stringWidth(text)) / 2, r.y + r.height / 2);
    }
  }

  /** Draws the picture as calculated (calcWithoutDrawing lays it out at the page size). */
  public void print(Graphics g)
  {
    // Calculates with the printer's graphics only when needed, so a layout from calcWithoutDrawing
    // is kept.
    if (m_nChartState != CHART_COMPLETE)
      calc(g);
    m_Detectiv.paint(g, m_VC);
  }

  /**
   * The tooltip of what is drawn under a device point (the panel shows it as the mouse rests
   * there): the lines of getUserTooltipStrings without the empty ones, as HTML lines when there
   * are several; null when tooltips are off or the object has none.
   */
  public String getToolTipText(int x, int y)
  {
    // Until a calculation completes the display list is not current, so there is no tooltip.
    if (!getToolTipDisplay() || m_nChartState != CHART_COMPLETE)
      return null;
    // The hit test works in virtual coordinates, so the device point is converted first.
    DetObj obj = m_Detectiv.getObjAt(m_VC.destToVirtX(x), m_VC.destToVirtY(y), m_VC);
    if (obj == null)
      return null;
    List<String> lines = new java.util.ArrayList<String>();
    for (String line : getUserTooltipStrings(obj))
      if (line.trim().length() > 0)
        lines.add(line);
    if (lines.isEmpty())
      return null;
    if (lines.size() == 1)
      return lines.get(0);
    StringBuilder html = new StringBuilder("<html>");
    for (String line : lines)
      html.append(html.length() > 6 ? "<br>" : "")
          .append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    return html.append("</html>").toString();
  }

  // ---------------------------------------------------------------- mouse and keys

  private void fire(int id, Object data)
  {
    m_EventManager.fireEvent(new TDGEvent(this, id, data));
  }

  /** What is under the mouse: the topmost detectable drawn object, if any. */
  private TDGMouseState mouseState(MouseEvent e)
  {
    DetObj obj = m_Detectiv.getObjAt(m_VC.destToVirtX(e.getX()), m_VC.destToVirtY(e.getY()), m_VC);
    // Nothing under the point gives a state with a null ident and null text.
    IdentObj id = obj == null ? null : obj.getIdent();
    return new TDGMouseState(e, id, id == null ? null : getTextString(id));
  }

  /** Selects the object pressed on (when selection is enabled), then reports the press. */
  public void mousePressed(MouseEvent e)
  {
    TDGMouseState state = mouseState(e);
    if (getSelectionEnable() != 0)
    {
      // With nothing under the mouse the selection is set to null.
      setSelection(state.getIdentObj());
      // AFTER_SELECT fires before MOUSE_PRESSED, so press listeners see the new selection.
      fire(EVENT_AFTER_SELECT, state);
    }
    fire(EVENT_MOUSE_PRESSED, state);
  }

  public void mouseReleased(MouseEvent e)
  {
    fire(EVENT_MOUSE_RELEASED, mouseState(e));
  }

  public void mouseClicked(MouseEvent e)
  {
    fire(EVENT_MOUSE_CLICKED, mouseState(e));
  }

  public void mouseEntered(MouseEvent e)
  {
    fire(EVENT_MOUSE_ENTERED, mouseState(e));
  }

  public void mouseExited(MouseEvent e)
  {
    fire(EVENT_MOUSE_EXITED, mouseState(e));
  }

  public void mouseDragged(MouseEvent e)
  {
    fire(EVENT_MOUSE_DRAGGED, mouseState(e));
  }

  public void mouseMoved(MouseEvent e)
  {
    fire(EVENT_MOUSE_MOVED, mouseState(e));
  }

  public void keyPressed(KeyEvent e)
  {
    fire(EVENT_KEY_PRESSED, new KeyState(e));
  }

  public void keyReleased(KeyEvent e)
  {
    fire(EVENT_KEY_RELEASED, new KeyState(e));
  }

  public void keyTyped(KeyEvent e)
  {
    fire(EVENT_KEY_TYPED, new KeyState(e));
  }
}
