package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.dss.dataView.AlertEvent;
import oracle.dss.dataView.AlertListener;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.NonDataIndexComponentHandle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.ImagemapComponent;
import oracle.dss.graph.pfj.png.PNGException;
import oracle.dss.graph.pfj.png.PNGInvalidParameterException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.svg.batik.LinearGradientExtension;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGGraphics2D;

/**
 * The logic shared by the gauge views: the settings of the gauges as named attributes (those of
 * each gauge, and those of the whole gauge set), the parts that read and write them, the data,
 * and the GaugeEngines, one a gauge of the set (a cell of the data, or a row when the
 * DataSpecification names the metric columns), which lay out and draw the gauges. It paints the
 * GaugePanel, exports PNG, SVG and the export XML, and saves and restores the settings as XML.
 */
public class CommonGauge implements DataviewCommon
{
  /** @param locale not kept: the gauges read the locale of the view (see getLocale) */
  public CommonGauge(Locale locale, Gauge gauge)
  {
    // Field initializers, including the parts, run before this line, so _gauge is still null while
    // they are built. setRecalcState checks for that.
    _gauge = gauge;
    _dataSpec.setCommonGauge(this);
  }

  // ----- DataviewCommon

  public void metadataStyleChanged()
  {
    // Both states drop the engines, so the data is read again on the next drawing either way.
    setRecalcState(2);
  }

  public void dataFormatChanged()
  {
    setRecalcState(1);
  }

  public void repaint()
  {
    _gauge.repaint();
  }

  // ----- attributes

  /** @return the gauge attribute (null when not set) */
  public Object getAttribute(String name)
  {
    return _attributes.get(name);
  }

  /** Sets a gauge attribute; a change is fired and the gauges are laid out again. */
  public void setAttribute(String name, Object value)
  {
    // put returns the previous value, which is passed to the change event.
    Object old = _attributes.put(name, value);
    setRecalcState(1);
    firePropertyChange(this, name, old, value);
  }

  /** @return the gauge set attribute (null when not set) */
  public Object getGaugeSetAttribute(String name)
  {
    return _gaugeSetAttributes.get(name);
  }

  public void setGaugeSetAttribute(String name, Object value)
  {
    Object old = _gaugeSetAttributes.put(name, value);
    setRecalcState(1);
    firePropertyChange(this, name, old, value);
  }

  /**
   * Asks for a new layout (1) or also a new reading of the data (2) before the next drawing.
   * Either way the engines are made anew at the next drawing, from the current attributes and
   * data (the data of a gauge set is read in one pass), and the gauge is repainted.
   */
  public void setRecalcState(int state)
  {
    _engines = null;
    if (_gauge != null)
      _gauge.repaint();
  }

  /**
   * Takes the attributes set so far (while the Gauge installs itself) as the defaults: the saved
   * settings leave out attributes that still hold them.
   */
  public void createPropertyOverrideFlags()
  {
    _defaults = new HashMap(_attributes);
    _gaugeSetDefaults = new HashMap(_gaugeSetAttributes);
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    _changeSupport.addPropertyChangeListener(l);
  }

  public void firePropertyChange(Object source, String name, Object oldValue, Object newValue)
  {
    // Equal non-null values fire no event. A first setting (old null) always does.
    if (oldValue == null || !oldValue.equals(newValue))
      _changeSupport.firePropertyChange(name, oldValue, newValue);
  }

  public ErrorHandler getErrorHandler()
  {
    return _gauge.getErrorHandler();
  }

  /** @return the locale of the view, which its setLocale changes */
  public Locale getLocale()
  {
    return _gauge.getLocale();
  }

  // ----- gauge set settings

  public int getGaugeType()
  {
    // A stored value that is not an Integer gives the default.
    return _int(_gaugeSetAttributes.get("GaugeType"), GaugeDefaultValues.getGaugeType());
  }

  /** Sets the gauge type: 1 status meter, 2 vertical status meter. */
  public void setGaugeType(int type)
  {
    // An out-of-range type is logged and ignored, and the stored type stays.
    if (type < 1 || type > 2)
    {
      getErrorHandler().log("invalid gauge type", getClass().getName(), "setGaugeType");
      return;
    }
    setGaugeSetAttribute("GaugeType", Integer.valueOf(type));
  }

  public int getGaugeSetAlignment()
  {
    return _int(_gaugeSetAttributes.get("GaugeSetAlignment"), 0);
  }

  /** 0 the gauges fill their cells, 1 left, 2 center, 3 right within a row of the set. */
  public void setGaugeSetAlignment(int value)
  {
    setGaugeSetAttribute("GaugeSetAlignment", Integer.valueOf(value));
  }

  /** @return the number of columns of the gauge set (0: as many as make a square) */
  public int getGaugeSetColumnCount()
  {
    return _int(_gaugeSetAttributes.get("GaugeSetColumnCount"), 0);
  }

  public void setGaugeSetColumnCount(int value)
  {
    setGaugeSetAttribute("GaugeSetColumnCount", Integer.valueOf(value));
  }

  /** @return 0 when the gauges fill the set row by row, 1 column by column */
  public int getGaugeSetDirection()
  {
    return _int(_gaugeSetAttributes.get("GaugeSetDirection"), 0);
  }

  public void setGaugeSetDirection(int value)
  {
    setGaugeSetAttribute("GaugeSetDirection", Integer.valueOf(value));
  }

  public int getLEDStyle()
  {
    return _int(_gaugeSetAttributes.get("LEDStyle"), 0);
  }

  public void setLEDStyle(int value)
  {
    setGaugeSetAttribute("LEDStyle", Integer.valueOf(value));
  }

  public int getThresholdDialStyle()
  {
    return _int(_gaugeSetAttributes.get("ThresholdDialStyle"), 0);
  }

  public void setThresholdDialStyle(int value)
  {
    setGaugeSetAttribute("ThresholdDialStyle", Integer.valueOf(value));
  }

  public LEDStyleCallback getLEDStyleCallback()
  {
    return _ledStyleCallback;
  }

  public void setLEDStyleCallback(LEDStyleCallback value)
  {
    _ledStyleCallback = value;
  }

  public CustomToolTipCallback getCustomToolTipCallback()
  {
    return _customToolTipCallback;
  }

  public void setCustomToolTipCallback(CustomToolTipCallback callback)
  {
    _customToolTipCallback = callback;
  }

  public GaugeXMLWriterCallback getXMLWriterCallback()
  {
    return _xmlWriterCallback;
  }

  public int getAnimationOnDataChange()
  {
    return _int(_gaugeSetAttributes.get("AnimationOnDataChange"), GaugeDefaultValues.getAnimationOnDataChange());
  }

  public int getAnimationOnDisplay()
  {
    return _int(_gaugeSetAttributes.get("AnimationOnDisplay"), GaugeDefaultValues.getAnimationOnDisplay());
  }

  public int getAnimationIndicators()
  {
    return _int(_gaugeSetAttributes.get("AnimationIndicators"), GaugeDefaultValues.getAnimationIndicators());
  }

  public int getAnimationDuration()
  {
    return _int(_gaugeSetAttributes.get("AnimationDuration"), GaugeDefaultValues.getAnimationDuration());
  }

  public Color getAnimationUpColor()
  {
    Object c = _gaugeSetAttributes.get("AnimationUpColor");
    return c instanceof Color ? (Color)c : (Color)GaugeDefaultValues.getAnimationUpColor();
  }

  public Color getAnimationDownColor()
  {
    Object c = _gaugeSetAttributes.get("AnimationDownColor");
    return c instanceof Color ? (Color)c : (Color)GaugeDefaultValues.getAnimationDownColor();
  }

  public static String convertAnimationOnDataChangeToString(int value)
  {
    return _name(ANIMATIONS, value);
  }

  public static String convertAnimationOnDisplayToString(int value)
  {
    return _name(ANIMATIONS, value);
  }

  public static String convertAnimationIndicatorsToString(int value)
  {
    return _name(ANIMATION_INDICATORS, value);
  }

  public static String convertGaugeTypeToString(int type)
  {
    // Any value but 2 gives the status meter name.
    return type == 2 ? "GT_VERTICALSTATUSMETER" : "GT_STATUSMETER";
  }

  public static int convertGaugeTypeToInt(String type)
  {
    // Anything not recognised, null included, gives 1.
    if ("GT_VERTICALSTATUSMETER".equals(type) || "verticalStatusMeter".equalsIgnoreCase(type))
      return 2;
    return 1;
  }

  public boolean isMetadataDrillSupported()                  { return _flag("MetadataDrill"); }
  /**
   * Flags live outside the attributes. They fire no change, trigger no new layout, and
   * getObjectNode does not save them.
   */
  public void setMetadataDrillSupported(boolean b)           { _flags.put("MetadataDrill", b); }
  public boolean isMetadataDrillParentDateSupported()        { return _flag("MetadataDrillParentDate"); }
  public void setMetadataDrillParentDateSupported(boolean b) { _flags.put("MetadataDrillParentDate", b); }
  public boolean isMetadataDrillParentDateSpanSupported()    { return _flag("MetadataDrillParentDateSpan"); }
  public void setMetadataDrillParentDateSpanSupported(boolean b) { _flags.put("MetadataDrillParentDateSpan", b); }
  public boolean isMetadataDateSupported()                   { return _flag("MetadataDate"); }
  public void setMetadataDateSupported(boolean b)            { _flags.put("MetadataDate", b); }
  public boolean isMetadataDateSpanSupported()               { return _flag("MetadataDateSpan"); }
  public void setMetadataDateSpanSupported(boolean b)        { _flags.put("MetadataDateSpan", b); }

  // ----- parts

  public GaugeSetBackground getGaugeSetBackground() { return _gaugeSetBackground; }
  public GaugeBackground getGaugeBackground()       { return _gaugeBackground; }
  public GaugeFrame getGaugeFrame()                 { return _gaugeFrame; }
  public PlotArea getPlotArea()                     { return _plotArea; }
  public TickLabel getTickLabel()                   { return _tickLabel; }
  public TickMark getTickMark()                     { return _tickMark; }
  public Indicator getIndicator()                   { return _indicator; }
  public Threshold getThreshold()                   { return _threshold; }
  public TopLabel getTopLabel()                     { return _topLabel; }
  public BottomLabel getBottomLabel()               { return _bottomLabel; }
  public MetricLabel getMetricLabel()               { return _metricLabel; }
  public UpperLabelFrame getUpperLabelFrame()       { return _upperLabelFrame; }
  public LowerLabelFrame getLowerLabelFrame()       { return _lowerLabelFrame; }
  public LegendArea getLegendArea()                 { return _legendArea; }
  public LegendText getLegendText()                 { return _legendText; }
  public LegendTitle getLegendTitle()               { return _legendTitle; }
  public ToolTips getToolTips()                     { return _toolTips; }

  // ----- data

  public void setDataAccess(DataAccess access)
  {
    _dataAccess = access;
    setRecalcState(2);
  }

  public void setDataDirector(Object director)
  {
    _dataDirector = director;
  }

  public DataSpecification getDataSpecification()
  {
    return _dataSpec;
  }

  public void setDataSpecification(DataSpecification spec)
  {
    // Null gives a fresh specification. Every specification is linked back to this gauge.
    _dataSpec = spec != null ? spec : new DataSpecification();
    _dataSpec.setCommonGauge(this);
    setRecalcState(2);
  }

  /** Reads the data anew (labels of another type, new data). */
  public void refreshData()
  {
    setRecalcState(2);
  }

  /** Nothing of the gauge depends on a context beyond its locale; the gauges are laid out anew. */
  public void setContext()
  {
    setRecalcState(1);
  }

  /**
   * Shows the given numbers: data[row][column], labelled by the row and column labels.
   * @return false when a cell is not a number
   */
  public boolean setGridData(Object[] header, Object[] columnLabels, Object[] rowLabels, Object[][] data)
  {
    if (data == null)
      return false;
    int rows = data.length;
    // The first row sets the column count. A null or shorter later row fails the whole call, while
    // longer rows are cut to that count. Empty data gives a 0 x 0 source and returns true.
    int cols = rows > 0 ? data[0].length : 0;
    double[][] values = new double[rows][cols];
    for (int r = 0; r < rows; r++)
    {
      for (int c = 0; c < cols; c++)
      {
        // A null or non-Number cell fails before the data source is replaced, so the shown data
        // stays.
        if (data[r] == null || c >= data[r].length || !(data[r][c] instanceof Number))
          return false;
        values[r][c] = ((Number)data[r][c]).doubleValue();
      }
    }
    // Missing or null labels become "".
    _gauge.setDataSource(new LabelledDataSource(cols, rows, values, _labels(columnLabels, cols), _labels(rowLabels, rows)));
    return true;
  }

  /**
   * Shows rows of data: spec names the columns, each element of data is a row (an Object[] or a
   * List) of numbers.
   * @return false when a value is not a number
   */
  public boolean setTabularData(Object[] spec, List data)
  {
    if (spec == null || data == null)
      return false;
    Object[][] grid = new Object[data.size()][];
    for (int r = 0; r < grid.length; r++)
    {
      Object row = data.get(r);
      // Each row must be a List or an Object[]; any other type throws ClassCastException. Rows
      // must match spec in length, because spec gives the column labels.
      grid[r] = row instanceof List ? ((List)row).toArray() : (Object[])row;
      if (grid[r] == null || grid[r].length != spec.length)
        return false;
    }
    return setGridData(null, spec, null, grid);
  }

  private static String[] _labels(Object[] labels, int count)
  {
    String[] s = new String[count];
    for (int i = 0; i < count; i++)
      s[i] = labels != null && i < labels.length && labels[i] != null ? labels[i].toString() : "";
    return s;
  }

  /** A GaugeLocalDataSource with the given labels. */
  private static class LabelledDataSource extends GaugeLocalDataSource
  {
    LabelledDataSource(int cols, int rows, double[][] data, String[] columnLabels, String[] rowLabels)
    {
      super(cols, rows, data);
      this.columnLabels = columnLabels;
      this.rowLabels = rowLabels;
    }
  }

  // ----- layout and drawing

  public Dimension getImageSize()
  {
    // A copy is returned so callers cannot change the stored size.
    return _imageSize != null ? new Dimension(_imageSize) : GaugeDefaultValues.getImageSize();
  }

  public void setImageSize(Dimension size)
  {
    // Null goes back to the default size.
    _imageSize = size != null ? new Dimension(size) : null;
    setRecalcState(1);
  }

  /**
   * @return the size (within maxSize) at which each gauge, in its share of the set, shows all
   * its parts (its layout removes no label and needs no scaling) on the least room across its
   * scale: the height of a status meter, the width of a vertical one; along the scale the gauge
   * takes all of its share
   */
  public Dimension getOptimalGaugeSize(Dimension maxSize)
  {
    // The 1 x 1 image only supplies a Graphics2D for measuring; nothing is drawn.
    Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    List<GaugeEngine> engines = _layout(g, maxSize);
    int[] grid = _grid(engines.size());
    // For maxSize 400 x 300 and 5 gauges, the grid is 2 rows by 3 columns, so each share is 133 x
    // 150.
    int cw = Math.max(1, maxSize.width / grid[1]), ch = Math.max(1, maxSize.height / grid[0]);
    int w = 0, h = 0;
    boolean vertical = getGaugeType() == 2;
    for (GaugeEngine e : engines)
    {
      // A vertical gauge takes its narrowest complete width and the full share height. A status
      // meter takes the full width and its shortest complete height.
      w = Math.max(w, vertical ? _smallest(e, g, cw, ch, true) : cw);
      h = Math.max(h, vertical ? ch : _smallest(e, g, cw, ch, false));
    }
    g.dispose();
    // The engines were laid out at trial sizes. Dropping them forces a fresh build, with a new
    // reading of the data, at the next drawing.
    _engines = null;
    // For example, a widest need of 80 across 3 columns gives 240, capped at maxSize.
    return new Dimension(Math.min(maxSize.width, w * grid[1]), Math.min(maxSize.height, h * grid[0]));
  }

  // The smallest width (or height) at which the engine keeps all its parts, by bisection.
  private int _smallest(GaugeEngine e, Graphics2D g, int w, int h, boolean width)
  {
    // This assumes a gauge that fits at some size also fits at any larger one. hi always ends at a
    // size that fits, or at the full share when none does. A share of 150 takes about 8 layouts.
    int lo = 1, hi = width ? w : h;
    while (lo < hi)
    {
      int mid = (lo + hi) / 2;
      Rectangle r = new Rectangle(0, 0, width ? mid : w, width ? h : mid);
      Dimension d = e.layout(g, r);
      // A layout counts only if the engine kept all its parts and its needed size fits the trial
      // rectangle.
      if (e.isComplete() && d.width <= r.width && d.height <= r.height)
        hi = mid;
      else
        lo = mid + 1;
    }
    return hi;
  }

  /** Paints the gauges at the current image size. */
  public boolean renderGauges(Graphics2D g2d)
  {
    // Returns false when any part failed to render.
    return _paint(new Graphics2DRenderer(g2d), g2d, getImageSize());
  }

  /** Paints the gauges in the panel's size. */
  protected void paint(Graphics2D g, Dimension size)
  {
    _paint(new Graphics2DRenderer(g), g, size);
  }

  public void exportToPNG(OutputStream out)
  {
    try
    {
      exportToPNGWithException(out);
    }
    catch (PNGException e)
    {
      getErrorHandler().error(e, getClass().getName(), "exportToPNG");
    }
  }

  public void exportToPNGWithException(OutputStream out) throws PNGInvalidParameterException, PNGException
  {
    Dimension size = getImageSize();
    // The size is checked before an image is allocated, since BufferedImage rejects sizes of zero
    // or less.
    if (out == null || size.width <= 0 || size.height <= 0)
      throw new PNGInvalidParameterException("invalid image size or stream");
    BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    try
    {
      _paint(new Graphics2DRenderer(g), g, size);
    }
    finally
    {
      // The graphics are disposed even if painting throws, and before the image is encoded.
      g.dispose();
    }
    try
    {
      ImageIO.write(image, "png", out);
      // The stream is flushed but not closed; the caller owns it.
      out.flush();
    }
    catch (IOException e)
    {
      // Callers see only the PNG exception types.
      throw new PNGException("cannot write the PNG image", e);
    }
  }

  public void exportToSVG(OutputStream out, int mode, String charEnc)
  {
    try
    {
      exportToSVGWithException(out, mode, charEnc);
    }
    catch (Exception e)
    {
      getErrorHandler().error(e, getClass().getName(), "exportToSVG");
    }
  }

  public void exportToSVG(Writer out, int mode, String charEnc)
  {
    try
    {
      exportToSVGWithException(out, mode, charEnc);
    }
    catch (Exception e)
    {
      getErrorHandler().error(e, getClass().getName(), "exportToSVG");
    }
  }

  public void exportToSVGWithException(OutputStream out, int mode, String charEnc) throws IOException, Exception
  {
    // A null charEnc gives UTF-8, and an unknown name throws before anything is written. The
    // writer is flushed, not closed, so out stays open.
    Writer w = new OutputStreamWriter(out, charEnc != null ? charEnc : "UTF-8");
    exportToSVGWithException(w, mode, charEnc);
    w.flush();
  }

  /**
   * Writes the gauges as SVG. In mode 0 the drawing is plain; otherwise what each component
   * draws is grouped and named (see GaugeSVGWriter).
   */
  public void exportToSVGWithException(Writer out, int mode, String charEnc) throws IOException, Exception
  {
    SVGGeneratorContext ctx = SVGGeneratorContext.createDefault(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
    // the gradients (the overlay's gloss, gradient fills) go out as SVG linearGradients
    ctx.setExtensionHandler(new LinearGradientExtension());
    // With textAsShapes false, text is written as SVG text rather than outlines.
    SVGGraphics2D g2 = new SVGGraphics2D(ctx, false);
    Dimension size = getImageSize();
    GaugeSVGWriter writer = new GaugeSVGWriter(g2);
    // In both modes writer.write puts out the document of size width x height.
    _paint(mode == 0 ? new Graphics2DRenderer(g2) : writer, g2, size);
    writer.write(out, size.width, size.height);
  }

  /**
   * Writes the gauges as the export XML read by the Flash renderer.
   * @param renderDynamic whether the gauges take active data
   * @param showDrawing whether the drawing is animated
   */
  public void exportToFlash(OutputStream out, boolean renderDynamic, boolean showDrawing)
  {
    try
    {
      GaugeExportXMLWriter writer = new GaugeExportXMLWriter(this, out, getErrorHandler());
      writer.setActiveDataService(renderDynamic);
      writer.setPPRAnimation(showDrawing);
      Dimension size = getImageSize();
      Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
      // This lays the gauges out at the image size. The next paint lays them out again at the
      // panel size, because the size differs.
      List<GaugeEngine> engines = _layout(g, size);
      // The element order is the set start, tooltip formatting, each gauge's parts after init,
      // then the set end.
      writer.startGaugeSetElement(size, getGaugeType());
      writer.writeToolTipFormatting();
      for (GaugeEngine e : engines)
      {
        writer.init(e);
        for (DrawableObject d : e.getDrawableObjects())
          d.render(writer);
      }
      writer.endGaugeSetElement();
      g.dispose();
    }
    catch (Exception e)
    {
      // A failure is only reported, so out may already hold part of the XML.
      getErrorHandler().error(e, getClass().getName(), "exportToFlash");
    }
  }

  // Lays the gauges out in size and draws them: the gauge set's background, then each gauge.
  private boolean _paint(GaugeRenderer renderer, Graphics2D g, Dimension size)
  {
    List<GaugeEngine> engines = _layout(g, size);
    Rectangle all = new Rectangle(0, 0, size.width, size.height);
    // The set background (type 23) is drawn first so the gauges cover it.
    if (_gaugeSetBackground.isVisible())
      new DrawableObject.Shape(23, all, null, _gaugeSetBackground.getFillColor(),
                               (HashMap)_gaugeSetAttributes.get("GaugeSetBackgroundSFX"), null).render(renderer);
    boolean ok = true;
    for (GaugeEngine e : engines)
    {
      for (DrawableObject d : e.getDrawableObjects())
      {
        // The selection is recomputed from _selection on every drawing.
        d.setSelected(_isSelected(e, d));
        // Drawing goes on after a failed part; the result is false if any part failed.
        ok &= d.render(renderer);
      }
    }
    return ok;
  }

  // The engines laid out in their cells of the set, built anew when the data or settings changed.
  private List<GaugeEngine> _layout(Graphics2D g, Dimension size)
  {
    // A size change alone keeps the engines and their data and only lays them out again.
    if (_engines == null || !size.equals(_layoutSize))
    {
      if (_engines == null)
        _engines = _createEngines();
      _layoutSize = new Dimension(size);
      int[] grid = _grid(_engines.size());
      // Integer division leaves the remainder pixels unused; 400 / 3 gives 133 and leaves 1.
      int cw = size.width / grid[1], ch = size.height / grid[0];
      for (int i = 0; i < _engines.size(); i++)
      {
        // In a 2 x 3 grid, gauge 4 goes to row 1, column 1 when filling row by row, and to row 0,
        // column 2 when filling column by column.
        int row = getGaugeSetDirection() == 0 ? i / grid[1] : i % grid[0];
        int col = getGaugeSetDirection() == 0 ? i % grid[1] : i / grid[0];
        // The cell is inset by CELL_GAP on every side, so a share under 4 pixels gives a zero or
        // negative size.
        Rectangle cell = new Rectangle(col * cw + CELL_GAP, row * ch + CELL_GAP, cw - 2 * CELL_GAP, ch - 2 * CELL_GAP);
        Dimension need = _engines.get(i).layout(g, cell);
        int align = getGaugeSetAlignment();
        // The gauge is realigned only when it needs less width than its cell. For a cell at x 2
        // with width 129, a need of 100 and center alignment, x is 16.
        if (align != 0 && need.width < cell.width)
        {
          int x = align == 1 ? cell.x : align == 2 ? cell.x + (cell.width - need.width) / 2 : cell.x + cell.width - need.width;
          _engines.get(i).layout(g, new Rectangle(x, cell.y, need.width, cell.height));
        }
      }
    }
    return _engines;
  }

  // rows, columns of the set for n gauges (GaugeSetColumnCount columns, or a square)
  private int[] _grid(int n)
  {
    int cols = getGaugeSetColumnCount();
    // For 5 gauges and no column count, cols is ceil(sqrt(5)) = 3. A count above n is clamped to
    // n, and n = 0 gives a 1 x 1 grid.
    if (cols <= 0)
      cols = (int)Math.ceil(Math.sqrt(Math.max(1, n)));
    cols = Math.max(1, Math.min(cols, Math.max(1, n)));
    int rows = Math.max(1, (int)Math.ceil(n / (double)cols));
    return new int[] {rows, cols};
  }

  /**
   * One engine a gauge: a gauge a row when the DataSpecification names metric columns, else a
   * gauge a data cell; a single gauge without metric when there is no data.
   */
  private List<GaugeEngine> _createEngines()
  {
    List<GaugeEngine> engines = new ArrayList<GaugeEngine>();
    int rows = 0, cols = 0;
    try
    {
      if (_dataAccess != null)
      {
        // A failed extent read is logged and leaves no rows, which gives the single gauge without
        // data.
        rows = _dataAccess.getEdgeExtent(DataAccess.ROW_EDGE);
        cols = _dataAccess.getEdgeExtent(DataAccess.COLUMN_EDGE);
      }
    }
    catch (Exception e)
    {
      getErrorHandler().log(e.getMessage(), getClass().getName(), "_createEngines");
    }
    List<Integer> metricCols = new ArrayList<Integer>();
    // Metric names that match no column label are dropped.
    for (String name : _dataSpec.getMetrics())
    {
      int c = _column(name, cols);
      if (c >= 0)
        metricCols.add(c);
    }
    for (int r = 0; r < rows; r++)
    {
      // With 2 rows and 3 columns and no metrics, there are 6 gauges; with metrics there are 2.
      if (!metricCols.isEmpty())
        engines.add(_createEngine(r, metricCols, cols));
      else
      {
        for (int c = 0; c < cols; c++)
          engines.add(_createEngine(r, Collections.singletonList(c), cols));
      }
    }
    if (engines.isEmpty())
      engines.add(_createEngine(-1, new ArrayList<Integer>(), 0));
    return engines;
  }

  private GaugeEngine _createEngine(int row, List<Integer> metricCols, int cols)
  {
    // Gauge attributes override gauge set attributes of the same key. The copy keeps the DS_ keys
    // of this engine out of the stored maps.
    Map map = new HashMap(_gaugeSetAttributes);
    map.putAll(_attributes);
    List<Double> metrics = new ArrayList<Double>();
    int[] mc = new int[metricCols.size()];
    for (int i = 0; i < mc.length; i++)
    {
      mc[i] = metricCols.get(i);
      metrics.add(_value(row, mc[i]));
    }
    // The placeholder gauge gets a single null metric.
    if (row < 0)
      metrics.add(null);
    // The first metric column gives the gauge its bottom label and its DS_COLUMN.
    int col = mc.length > 0 ? mc[0] : -1;
    map.put("DS_ROW", Integer.valueOf(row));
    map.put("DS_COLUMN", Integer.valueOf(col));
    map.put("DS_METRIC_COLUMNS", mc);
    // "Metric" is set only when the first value is a number.
    if (!metrics.isEmpty() && metrics.get(0) != null)
      map.put("Metric", metrics.get(0));

    // thresholds: from the data when the DataSpecification names them, else the Threshold's values
    List thresholds = _dataSpec.getThresholds();
    if (thresholds != null && !thresholds.isEmpty())
    {
      double[] values = new double[thresholds.size()];
      int[] tc = new int[values.length];
      for (int i = 0; i < values.length; i++)
      {
        // Each entry is a number or a column label. An unresolved one gives NaN, and its column is
        // -1 unless it names a column.
        String spec = (String)thresholds.get(i);
        tc[i] = _column(spec, cols);
        Double v = _resolve(spec, row, cols);
        values[i] = v != null ? v.doubleValue() : Double.NaN;
      }
      map.put("ThresholdValues", values);
      map.put("DS_THRESHOLD_COLUMNS", tc);
    }
    // each threshold section's map also carries its effects
    ArrayList tList = (ArrayList)map.get("THRESHOLD_ATTRIBUTES");
    ArrayList sfxList = (ArrayList)map.get("ThresholdSFX");
    if (sfxList != null)
    {
      ArrayList list = new ArrayList();
      int n = Math.max(tList != null ? tList.size() : 0, sfxList.size());
      for (int i = 0; i < n; i++)
      {
        HashMap tMap = tList != null && i < tList.size() && tList.get(i) != null ? new HashMap((HashMap)tList.get(i)) : new HashMap();
        if (i < sfxList.size() && sfxList.get(i) != null)
          tMap.put("ThresholdSFX", sfxList.get(i));
        list.add(tMap);
      }
      map.put("THRESHOLD_ATTRIBUTES", list);
    }

    Double min = _resolve(_dataSpec.getMinimum(), row, cols);
    Double max = _resolve(_dataSpec.getMaximum(), row, cols);
    String top = row >= 0 ? _label(DataAccess.ROW_EDGE, row) : null;
    String bottom = col >= 0 ? _label(DataAccess.COLUMN_EDGE, col) : null;
    // When min or max does not resolve, 0 and 100 apply.
    return new GaugeEngine(this, map, metrics, min != null ? min.doubleValue() : DEFAULT_MIN,
                           max != null ? max.doubleValue() : DEFAULT_MAX, top, bottom);
  }

  // A number, or the value in the column of that label in the row.
  private Double _resolve(String spec, int row, int cols)
  {
    if (spec == null)
      return null;
    try
    {
      // " 12.5 " is read as 12.5. Anything else is looked up as a column label, which gives null
      // for the placeholder row -1.
      return Double.valueOf(spec.trim());
    }
    catch (NumberFormatException e)
    {
      int c = _column(spec, cols);
      return c >= 0 && row >= 0 ? _value(row, c) : null;
    }
  }

  private int _column(String label, int cols)
  {
    if (label == null)
      return -1;
    // The first column with an equal label wins. Each lookup reads every column label until a
    // match.
    for (int c = 0; c < cols; c++)
    {
      if (label.equals(_label(DataAccess.COLUMN_EDGE, c)))
        return c;
    }
    return -1;
  }

  private Double _value(int row, int col)
  {
    try
    {
      Object v = _dataAccess.getValue(row, col, "dataValue");
      return v instanceof Number ? Double.valueOf(((Number)v).doubleValue()) : null;
    }
    catch (Exception e)
    {
      getErrorHandler().log(e.getMessage(), getClass().getName(), "_value");
      return null;
    }
  }

  private String _label(int edge, int slice)
  {
    try
    {
      Object l = _dataAccess.getSliceLabel(edge, slice, "label");
      // An empty label counts as no label.
      return l != null && l.toString().length() > 0 ? l.toString() : null;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  // ----- selection, imagemaps, alerts

  /** Selects the topmost gauge part under the mouse. @return whether a part was hit */
  public boolean selectObject(MouseEvent evt)
  {
    Object[] hit = _objectAt(evt);
    if (hit == null)
    {
      _selection = null;
      return false;
    }
    GaugeEngine e = (GaugeEngine)hit[0];
    DrawableObject d = (DrawableObject)hit[1];
    // The selection holds component type, part index, data row and data column.
    _selection = new int[] {d.getComponentType(), d.getComponentIndex(), _int(e.getAttribute("DS_ROW"), -1),
                            _int(e.getAttribute("DS_COLUMN"), -1)};
    return true;
  }

  /**
   * @return the tooltip of the gauge part under the mouse, the lines the export XML gives it (as
   * HTML lines when there are several): the plot area's, indicator's, thresholds' and top and
   * bottom labels'; null for other parts and where no part is drawn
   */
  public String getToolTipText(MouseEvent evt)
  {
    Object[] hit = _objectAt(evt);
    if (hit == null)
      return null;
    DrawableObject d = (DrawableObject)hit[1];
    // Type 30 is treated as the plot area. Only the plot area and types 14 to 17 have tooltips.
    int type = d.getComponentType() == 30 ? 11 : d.getComponentType();
    if (type != 11 && (type < 14 || type > 17))
      return null;
    String[] lines = ((GaugeEngine)hit[0])._getFlashToolTipText(17, type, d.getComponentIndex());
    if (lines.length == 0)
      return null;
    // Several lines are wrapped in HTML so a Swing tooltip shows them on separate lines.
    return lines.length == 1 ? lines[0] : "<html>" + String.join("<br>", lines) + "</html>";
  }

  // The engine and the topmost part under the mouse; null when no part is drawn there.
  private Object[] _objectAt(MouseEvent evt)
  {
    // Without a panel size the last layout is used, and none if the gauges were never laid out.
    List<GaugeEngine> engines = _engines != null ? _engines : new ArrayList<GaugeEngine>();
    // hit test the gauges as the panel shows them: an export or a change since the last paint
    // may have laid them out at the image size or dropped the layout
    Dimension size = evt.getComponent() != null ? evt.getComponent().getSize() : null;
    if (size != null && size.width > 0 && size.height > 0)
    {
      Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
      engines = _layout(g, size);
      g.dispose();
    }
    for (GaugeEngine e : engines)
    {
      List<DrawableObject> objects = e.getDrawableObjects();
      // Parts are scanned from the last drawn, so the topmost part wins. Types 22 and 34 are never
      // hit.
      for (int i = objects.size() - 1; i >= 0; i--)
      {
        DrawableObject d = objects.get(i);
        if (d.getComponentType() != 22 && d.getComponentType() != 34 && d.contains(evt.getX(), evt.getY(), true))
          return new Object[] {e, d};
      }
    }
    return null;
  }

  /** Selects the part of the gauge of the data cell (the first gauge for -1, -1); null clears the selection. */
  protected void selectComponent(BaseGaugeComponent comp, int row, int column)
  {
    // Index -1 matches every part of the type.
    _selection = comp != null ? new int[] {comp.getComponentType(), -1, row, column} : null;
    repaint();
  }

  /** @return the handle of the selected part, or null */
  public ComponentHandle getSelectedObject()
  {
    if (_selection == null)
      return null;
    return getGaugeComponentHandle(_selection[0], _selection[1], _selection[2], _selection[3]);
  }

  private boolean _isSelected(GaugeEngine e, DrawableObject d)
  {
    if (_selection == null || d.getComponentType() != _selection[0])
      return false;
    if (_selection[1] >= 0 && d.getComponentIndex() != _selection[1])
      return false;
    // Row and column -1 select the part only in the first gauge.
    if (_selection[2] < 0 && _selection[3] < 0)
      return _engines != null && !_engines.isEmpty() && _engines.get(0) == e;
    return _int(e.getAttribute("DS_ROW"), -1) == _selection[2] && _int(e.getAttribute("DS_COLUMN"), -1) == _selection[3];
  }

  /**
   * @return the handle of a part of a gauge: a data handle (with the data cell) for indicators and
   * thresholds, else a handle with the part's index
   */
  public ComponentHandle getGaugeComponentHandle(int compType, int index, int row, int column)
  {
    String name = GaugeEngine.getCompNameForImagemapEnumeration(compType);
    Object comp = _component(compType);
    // A data handle is made only for types 14 and 15 with both row and column at 0 or more.
    if ((compType == 14 || compType == 15) && row >= 0 && column >= 0)
      return new DataComponentHandle(compType, name, comp, row, column);
    return new NonDataIndexComponentHandle(compType, name, comp, index, -1);
  }

  private Object _component(int compType)
  {
    switch (compType)
    {
      case 10: return _gaugeBackground;
      case 11: case 30: case 31: return _plotArea;
      case 12: return _tickLabel;
      case 13: return _tickMark;
      case 14: return _indicator;
      case 15: return _threshold;
      case 16: return _topLabel;
      case 17: return _bottomLabel;
      case 18: return _metricLabel;
      case 23: return _gaugeSetBackground;
      case 24: return _gaugeFrame;
      case 25: return _upperLabelFrame;
      case 26: return _lowerLabelFrame;
      case 27: return _legendArea;
      case 28: return _legendText;
      case 29: return _legendTitle;
      case 35: return _toolTips;
      default: return null;
    }
  }

  /**
   * @param filter a component type to list only its parts, or 0 for all
   * @return the ImagemapComponents (handle, outline, tooltips) of the drawn parts
   */
  public Enumeration getImagemapEnumeration(int filter)
  {
    Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    List<ImagemapComponent> list = new ArrayList<ImagemapComponent>();
    // The imagemap follows the layout at the image size, not the panel size.
    for (GaugeEngine e : _layout(g, getImageSize()))
    {
      for (DrawableObject d : e.getDrawableObjects())
      {
        int type = d.getComponentType();
        if (type == 22 || type == 34 || (filter != 0 && type != filter))
          continue;
        // Only shapes and labels have outlines; other parts are skipped.
        Shape s = d instanceof DrawableObject.Shape ? ((DrawableObject.Shape)d).getShape() :
                  d instanceof DrawableObject.Label ? ((DrawableObject.Label)d).getBounds() : null;
        if (s == null)
          continue;
        if (d.getAffineTransform() != null)
          s = d.getAffineTransform().createTransformedShape(s);
        list.add(new ImagemapComponent(getGaugeComponentHandle(type, d.getComponentIndex(),
                                                               _int(e.getAttribute("DS_ROW"), -1),
                                                               _int(e.getAttribute("DS_COLUMN"), -1)),
                                       _polygon(s), e._getFlashToolTipText(17, type, d.getComponentIndex())));
      }
    }
    g.dispose();
    return Collections.enumeration(list);
  }

  private static Polygon _polygon(Shape s)
  {
    Polygon p = new Polygon();
    double[] c = new double[6];
    // With flatness 1.0, curves are turned into lines within a pixel. SEG_CLOSE carries no point
    // and is skipped. All subpaths go into one polygon.
    for (PathIterator it = s.getPathIterator(null, 1.0); !it.isDone(); it.next())
    {
      if (it.currentSegment(c) != PathIterator.SEG_CLOSE)
        p.addPoint((int)Math.round(c[0]), (int)Math.round(c[1]));
    }
    return p;
  }

  /** Tells the gauge's AlertListeners of the alert. */
  public void processAlertEvent(int id)
  {
    AlertEvent event = new AlertEvent(_gauge, id);
    // The event's source is the view, not this object.
    for (AlertListener l : _gauge.getListeners(AlertListener.class))
      l.alertOccurred(event);
  }

  // ----- settings as XML

  public DataviewXML getViewXML()
  {
    if (_viewXML == null)
      _viewXML = new DataviewXML(_gauge);
    return _viewXML;
  }

  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs)
  {
    return attrs == null ? new PersistableAttributes() : attrs;
  }

  /**
   * @param allProperties whether the view's settings are written also where they hold defaults
   * @return the settings: the view's, the gauge type, the data specification, and the gauge and
   * gauge set attributes that differ from the defaults
   */
  public ObjectNode getObjectNode(boolean allProperties)
  {
    ObjectNode node = new ObjectNode("Gauge");
    node.addProperty("version", _gauge.getVersion());
    getViewXML().getObjectNode(node, allProperties);
    _dataSpec.getXML(node);
    // Only values that differ from the defaults are written. Before createPropertyOverrideFlags
    // the defaults are empty, so every value is written.
    node.addContainer(_attributesNode("GaugeAttributes", _attributes, _defaults));
    node.addContainer(_attributesNode("GaugeSetAttributes", _gaugeSetAttributes, _gaugeSetDefaults));
    return node;
  }

  public boolean setXML(String xml, int reset) throws BIIOException, BISAXException, BIParseException
  {
    return _setObjectNode(ObjectNode.parseXML(xml), reset);
  }

  public boolean readXML(InputStream in, int reset) throws BIIOException, BISAXException, BIParseException
  {
    return _setObjectNode(ObjectNode.parseXML(in), reset);
  }

  public boolean setXMLAsString(String xml) throws BIPersistenceException
  {
    try
    {
      // Reset 0 keeps the current settings and overlays those read.
      return setXML(xml, 0);
    }
    catch (BIIOException | BISAXException | BIParseException e)
    {
      throw new BIPersistenceException("invalid gauge XML", e);
    }
  }

  /**
   * Returns the settings to their defaults: the attributes back to those taken as defaults and a
   * new data specification.
   */
  public void resetToDefault(int source, String version)
  {
    // These are copies, so later settings leave the defaults unchanged. Flags, image size and
    // callbacks are not reset.
    _attributes = new HashMap(_defaults);
    _gaugeSetAttributes = new HashMap(_gaugeSetDefaults);
    _selection = null;
    setDataSpecification(new DataSpecification());
  }

  private boolean _setObjectNode(ObjectNode node, int reset)
  {
    if (node == null || !"Gauge".equals(node.getName()))
      return false;
    // The reset comes first so the values read win. Keys absent from the XML keep their current
    // values.
    if (reset != 0)
      resetToDefault(reset, null);
    getViewXML().setXML(node);
    ContainerNode spec = node.getContainer("DataSpecification");
    if (spec != null)
      _dataSpec.setXML(spec);
    _readAttributes(node.getContainer("GaugeAttributes"), _attributes);
    _readAttributes(node.getContainer("GaugeSetAttributes"), _gaugeSetAttributes);
    // State 2 makes the data be read again with the new specification.
    setRecalcState(2);
    return true;
  }

  private ContainerNode _attributesNode(String name, Map attributes, Map defaults)
  {
    ContainerNode c = new ContainerNode(name);
    for (Object key : attributes.keySet())
    {
      Object value = attributes.get(key);
      // A key not among the defaults is always written.
      if (defaults != null && defaults.containsKey(key) && _equal(defaults.get(key), value))
        continue;
      // Attribute keys must be Strings; any other key type throws ClassCastException.
      ObjectNode n = _valueNode((String)key, value);
      if (n != null)
        c.addContainedObject(n);
    }
    return c;
  }

  private static boolean _equal(Object a, Object b)
  {
    return a == null ? b == null : a.equals(b);
  }

  /** A value as a node: name, type and text (or contained values for lists and maps); null for a type not saved. */
  private ObjectNode _valueNode(String name, Object value)
  {
    ObjectNode n = new ObjectNode("Attribute");
    n.addProperty("name", name);
    if (value == null)
      n.addProperty("type", "null");
    else if (value instanceof Integer || value instanceof Double || value instanceof Boolean || value instanceof String)
    {
      n.addProperty("type", value.getClass().getSimpleName());
      n.addProperty("value", value.toString());
    }
    else if (value instanceof Color)
    {
      n.addProperty("type", "Color");
      // getRGB includes alpha, so opaque red is written as "ffff0000".
      n.addProperty("value", Integer.toHexString(((Color)value).getRGB()));
    }
    else if (value instanceof Font)
    {
      Font f = (Font)value;
      n.addProperty("type", "Font");
      n.addProperty("value", f.getName() + "," + f.getStyle() + "," + f.getSize());
    }
    else if (value instanceof Point2D)
    {
      n.addProperty("type", "Point");
      // A point always reads back as a Point2D.Double, whatever subclass was saved.
      n.addProperty("value", ((Point2D)value).getX() + "," + ((Point2D)value).getY());
    }
    else if (value instanceof double[] || value instanceof int[])
    {
      StringBuilder sb = new StringBuilder();
      int len = value instanceof double[] ? ((double[])value).length : ((int[])value).length;
      for (int i = 0; i < len; i++)
        sb.append(i > 0 ? "," : "").append(value instanceof double[] ? String.valueOf(((double[])value)[i]) : String.valueOf(((int[])value)[i]));
      n.addProperty("type", value instanceof double[] ? "doubles" : "ints");
      n.addProperty("value", sb.toString());
    }
    else if (value instanceof ViewFormat)
    {
      n.addProperty("type", "ViewFormat");
      ObjectNode vf = ((ViewFormat)value).getXML(true);
      if (vf != null)
        n.addProperty(vf);
    }
    else if (value instanceof List || value instanceof Map)
    {
      boolean list = value instanceof List;
      // List items are named by index but read back in document order. Map keys are written as
      // text and read back as String keys.
      n.addProperty("type", list ? "List" : "Map");
      ContainerNode items = new ContainerNode("Items");
      if (list)
      {
        List l = (List)value;
        for (int i = 0; i < l.size(); i++)
          _addItem(items, Integer.toString(i), l.get(i));
      }
      else
      {
        for (Object e : ((Map)value).entrySet())
          _addItem(items, String.valueOf(((Map.Entry)e).getKey()), ((Map.Entry)e).getValue());
      }
      n.addContainer(items);
    }
    else
    {
      // An unsaved type is logged and left out; on reading, its key keeps its current value.
      getErrorHandler().log("attribute not saved: " + name, getClass().getName(), "getObjectNode");
      return null;
    }
    return n;
  }

  private void _addItem(ContainerNode items, String name, Object value)
  {
    ObjectNode item = _valueNode(name, value);
    if (item != null)
      items.addContainedObject(item);
  }

  private void _readAttributes(ContainerNode c, Map into)
  {
    if (c == null)
      return;
    for (Enumeration e = c.getContainedObject(); e != null && e.hasMoreElements(); )
    {
      ObjectNode n = (ObjectNode)e.nextElement();
      // An unknown type reads as null, and null is stored under the name.
      into.put(n.getProperty("name").getValueAsString(), _readValue(n));
    }
  }

  private Object _readValue(ObjectNode n)
  {
    String type = n.getProperty("type").getValueAsString();
    PropertyNode p = n.getProperty("value");
    String v = p != null ? p.getValueAsString() : null;
    switch (type)
    {
      case "Integer": return Integer.valueOf(v);
      case "Double": return Double.valueOf(v);
      case "Boolean": return Boolean.valueOf(v);
      case "String": return v;
      // Long is used because values such as "ffff0000" exceed int. The int cast and the alpha flag
      // restore the alpha.
      case "Color": return new Color((int)Long.parseLong(v, 16), true);
      case "Font":
      {
        String[] f = v.split(",");
        return new Font(f[0], Integer.parseInt(f[1]), Integer.parseInt(f[2]));
      }
      case "Point":
      {
        String[] xy = v.split(",");
        return new Point2D.Double(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
      }
      case "doubles":
      case "ints":
      {
        String[] s = v.length() == 0 ? new String[0] : v.split(",");
        if ("ints".equals(type))
        {
          int[] a = new int[s.length];
          for (int i = 0; i < s.length; i++)
            a[i] = Integer.parseInt(s[i]);
          return a;
        }
        double[] a = new double[s.length];
        for (int i = 0; i < s.length; i++)
          a[i] = Double.parseDouble(s[i]);
        return a;
      }
      case "ViewFormat":
      {
        ViewFormat vf = new ViewFormat();
        // Both spellings are tried; when both are present, the later one wins.
        for (String name : new String[] {"ViewFormat", "viewFormat"})
        {
          ObjectNode vn = n.getPropertyValueAsObjectNode(name, true);
          if (vn != null)
            vf.setXML(vn, null, 0);
        }
        return vf;
      }
      case "List":
      case "Map":
      {
        ContainerNode items = n.getContainer("Items");
        List list = new ArrayList();
        HashMap map = new HashMap();
        for (Enumeration e = items != null ? items.getContainedObject() : null; e != null && e.hasMoreElements(); )
        {
          ObjectNode item = (ObjectNode)e.nextElement();
          Object value = _readValue(item);
          if ("List".equals(type))
            list.add(value);
          else
            map.put(item.getProperty("name").getValueAsString(), value);
        }
        return "List".equals(type) ? new ArrayList(list) : map;
      }
      default:
        return null;
    }
  }

  private boolean _flag(String name)
  {
    Boolean b = _flags.get(name);
    return b != null && b.booleanValue();
  }

  private static int _int(Object o, int def)
  {
    // Only an Integer is read; a Long, a String or null gives def.
    return o instanceof Integer ? ((Integer)o).intValue() : def;
  }

  private static String _name(String[] names, int value)
  {
    // An out-of-range value gives names[0], "none".
    return value >= 0 && value < names.length ? names[value] : names[0];
  }

  private Gauge _gauge;
  private HashMap _attributes = new HashMap();
  private HashMap _gaugeSetAttributes = new HashMap();
  private HashMap _defaults = new HashMap();
  private HashMap _gaugeSetDefaults = new HashMap();
  private HashMap<String, Boolean> _flags = new HashMap<String, Boolean>();
  private PropertyChangeSupport _changeSupport = new PropertyChangeSupport(this);
  private DataAccess _dataAccess;
  private Object _dataDirector;
  private DataSpecification _dataSpec = new DataSpecification();
  private Dimension _imageSize;
  /**
   * Null means the engines are built again, with the data read, at the next layout.
   */
  private List<GaugeEngine> _engines;
  private Dimension _layoutSize;
  /**
   * The layout is {type, index, row, column}, or null when nothing is selected.
   */
  private int[] _selection;
  private DataviewXML _viewXML;
  private LEDStyleCallback _ledStyleCallback;
  private CustomToolTipCallback _customToolTipCallback;
  private GaugeXMLWriterCallback _xmlWriterCallback;

  private final GaugeSetBackground _gaugeSetBackground = new GaugeSetBackground(this);
  private final GaugeBackground _gaugeBackground = new GaugeBackground(this);
  private final GaugeFrame _gaugeFrame = new GaugeFrame(this);
  private final PlotArea _plotArea = new PlotArea(this);
  private final TickLabel _tickLabel = new TickLabel(this);
  private final TickMark _tickMark = new TickMark(this);
  private final Indicator _indicator = new Indicator(this);
  private final Threshold _threshold = new Threshold(this);
  private final TopLabel _topLabel = new TopLabel(this);
  private final BottomLabel _bottomLabel = new BottomLabel(this);
  private final MetricLabel _metricLabel = new MetricLabel(this);
  private final UpperLabelFrame _upperLabelFrame = new UpperLabelFrame(this);
  private final LowerLabelFrame _lowerLabelFrame = new LowerLabelFrame(this);
  private final LegendArea _legendArea = new LegendArea(this);
  private final LegendText _legendText = new LegendText(this);
  private final LegendTitle _legendTitle = new LegendTitle(this);
  private final ToolTips _toolTips = new ToolTips(this);

  private static final double DEFAULT_MIN = 0;
  private static final double DEFAULT_MAX = 100;
  private static final int CELL_GAP = 2;
  private static final String[] ANIMATIONS = {"none", "auto", "alphaFade", "zoom"};
  private static final String[] ANIMATION_INDICATORS = {"none", "all"};
}
