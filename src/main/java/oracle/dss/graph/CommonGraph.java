package oracle.dss.graph;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.event.EventListenerList;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.dss.dataView.AlertEvent;
import oracle.dss.dataView.AlertListener;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DVTResources;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.LocalXMLDataSource;
import oracle.dss.dataView.NonDataIndexComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.dataView.ThickDataview;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.XMLWriterCallback;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.DataContext;
import oracle.dss.graph.pfj.DrillCallback;
import oracle.dss.graph.pfj.GraphExportXMLWriter;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.JGraphType;
import oracle.dss.graph.pfj.ObjClassID;
import oracle.dss.graph.pfj.TDGMouseState;
import oracle.dss.graph.pfj.VC;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.event.TDGEvent;
import oracle.dss.presutil.FontMetricsResolver;
import oracle.dss.util.CustomStyle;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.WaitData;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.svg.batik.LinearGradientExtension;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGGraphics2D;

/**
 * The logic of the graph shared by the Graph bean and the engine. CommonGraph creates the engine
 * (PFJ), the callbacks the engine reads data, numbers and tooltips through (DataCallback,
 * GraphNumberFormatCallback, ToolTipTextCallback), and the graph's components, each bound to its
 * object in the engine. The graph's settings are kept in the engine's look maps, so the drawing
 * code, the components and the saved XML see the same values. It also exports the drawn graph
 * (PNG, GIF, SVG, the export XML and the imagemap) and maps engine objects to component handles.
 */
public class CommonGraph implements DataviewCommon
{
  /** The version of the saved settings this graph writes. */
  public static final String XML_VERSION = Graph.GRAPH_XML_VERSION_NUMBER;

  /** The most levels of base styles applyStyle follows. */
  private static final int MAX_STYLE_RECURSION = 10;

  /** The name of the root node of the settings. */
  private static final String GRAPH_NODE = "Graph";

  /** The highest graph type number. */
  private static final int MAX_GRAPH_TYPE = 102;

  /** The names of the series effects that the settings write, by their number. */
  private static final String[] s_seriesEffects = {"SE_NONE", "SE_GRADIENT"};

  /**
   * @param locale the locale of the texts
   * @param javaComponent whether the graph is shown in a Swing component
   * @param graph the Graph bean this is the common part of
   * @param errorHandler where errors go; null for the graph's own handler
   */
  public CommonGraph(Locale locale, boolean javaComponent, Graph graph, ErrorHandler errorHandler)
  {
    // A null locale means the JVM's default locale, both here and in setLocale.
    m_locale = (locale == null) ? Locale.getDefault() : locale;
    m_graph = graph;
    // This may be null; getErrorHandler then falls back to the Graph's handler.
    m_errorHandler = errorHandler;
    // The bundle is read before the engine is made.
    updateResourceBundle();
    m_pfj = new PFJ(this);
    m_pfj.setLocale(m_locale);
    // A graph that is not shown in a Swing component is a thin graph to the engine.
    m_pfj.setThinGraph(!javaComponent);
    m_dataCallback = new DataCallback(this);
    m_numberFormatCallback = new GraphNumberFormatCallback(this);
    // The data filter and the number format callback are registered before anything can be drawn.
    m_pfj.setDataGridCallback(m_dataCallback);
    m_pfj.setNumberFormatCallBack(m_numberFormatCallback);
    // The tooltip callback formats through the number format callback, so it is made after it.
    m_toolTipCallback = new ToolTipTextCallback(this, m_numberFormatCallback);
    m_pfj.setToolTipCallBack(m_toolTipCallback);
    m_pfj.setDrillCallback(new DrillCallback()
      {
        public boolean isDrillingEnabled()
        {
          // Both the Graph's switch and the presence of a director and model are checked each time
          // the engine asks.
          return m_graph.isDrillingEnabled() && isDrillingSupported();
        }

        public String getDrillUpLabel(int objectID)
        {
          // The label comes from getIntlString, so a missing key shows the key itself.
          return getIntlString("af_dvt_graph.DRILL_UP");
        }
      });
    // The filter starts with the engine's initial type and with rows shown as series, the field's
    // default (true).
    m_dataCallback.setGraphType(getGraphType());
    m_dataCallback.setSeriesAreRows(m_dataRowShownAsASeries);
  }

  // -------------------------------------------------------------------------------------------
  // The engine, the callbacks and the resources

  public PFJ getPFJ()
  {
    return m_pfj;
  }

  /** The data filter is the DataCallback the engine reads the data through. */
  public DataFilter getDataFilter()
  {
    return m_dataCallback;
  }

  /** @return the handler given to the constructor, else the graph's own */
  public ErrorHandler getErrorHandler()
  {
    // The constructor's handler wins. The Graph's handler is asked only when that one is null.
    return (m_errorHandler != null) ? m_errorHandler : m_graph.getErrorHandler();
  }

  public Locale getLocale()
  {
    return m_locale;
  }

  /** Changes the locale of the texts: the bundles are read again and the graph recalculated. */
  public void setLocale(Locale locale)
  {
    m_locale = (locale == null) ? Locale.getDefault() : locale;
    // The tokens belong to the old locale. Dropping them makes getTokenSubstitution build them
    // again for the new one.
    m_tokenSubstitution = null;
    m_pfj.setLocale(m_locale);
    updateResourceBundle();
    m_toolTipCallback.updateResourceBundle();
    // The engine, the graph's bundle and the tooltip bundle all take the new locale before the
    // graph is laid out again.
    m_pfj.needRecalc();
  }

  /** @return the time zone the engine shows dates in */
  public TimeZone getTimeZone()
  {
    return m_pfj.getTimeZone();
  }

  public void setTimeZone(TimeZone timeZone)
  {
    m_pfj.setTimeZone(timeZone);
    m_pfj.needRecalc();
  }

  /** @return the graph's resource bundle for the locale */
  public static ResourceBundle getGraphResourceBundle(Locale locale)
  {
    if (locale == null)
      return ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle");
    return ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle", locale);
  }

  /** Reads the graph's resource bundle for the current locale. */
  public void updateResourceBundle()
  {
    m_bundle = getGraphResourceBundle(m_locale);
  }

  /**
   * @return the text of the key: from the caller's DVT resources when they have it, else from
   *         the graph's bundle, else the key itself
   */
  public String getIntlString(String key)
  {
    // The caller's DVT resources take precedence over the graph's bundle for every key they hold.
    if (m_dvtResources != null && m_dvtResources.getResourceString(key) != null)
      return m_dvtResources.getResourceString(key);
    try
    {
      return m_bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      // A missing key is logged and the key itself is returned, so the text shows its key instead
      // of failing.
      getErrorHandler().log("missing resource \"" + key + "\"", getClass().getName(),
                            "getIntlString(String key)");
      return key;
    }
  }

  public DVTResources getDVTResources()
  {
    return m_dvtResources;
  }

  /** @return the tokens that title texts may hold, for the current locale */
  public TokenSubstitution getTokenSubstitution()
  {
    if (m_tokenSubstitution == null)
      m_tokenSubstitution = new TokenSubstitution(m_locale);
    return m_tokenSubstitution;
  }

  /** @return what the engine measures texts with */
  public FontMetricsResolver getFontMetricsResolver()
  {
    return m_pfj.getFontMetricsResolver();
  }

  public void setFontMetricsResolver(FontMetricsResolver resolver)
  {
    m_pfj.setFontMetricsResolver(resolver);
    m_pfj.needRecalc();
  }

  /** The Graph is the thick (Swing) dataview. */
  public ThickDataview getThickDataview()
  {
    return m_graph;
  }

  public DataviewXML getViewXML()
  {
    if (m_viewXML == null)
      m_viewXML = new DataviewXML(m_graph);
    return m_viewXML;
  }

  /** @return the form factor of the graph, kept by the engine */
  public GraphConstants.FormFactor getFormFactor()
  {
    // Without an engine value, the form factor is the attribute's default.
    return (GraphConstants.FormFactor) _getObjProp(Attr.FormFactor_2);
  }

  public XMLWriterCallback getXMLWriterCallback()
  {
    return m_xmlWriterCallback;
  }

  /** @return the rendering context: settings of the page the graph is rendered for */
  public Map getContext()
  {
    return m_context;
  }

  /** Starts a new rendering context; exports put their settings in it. */
  public void setContext()
  {
    // Each call drops the earlier context with everything the exports put in it.
    m_context = new HashMap();
  }

  /** @return the version of the settings this graph writes */
  public String getVersion()
  {
    return XML_VERSION;
  }

  public GraphFormatManager getGraphFormatManager()
  {
    return m_formatManager;
  }

  public void setGraphFormatManager(GraphFormatManager manager)
  {
    m_formatManager = manager;
    // The tooltip callback keeps its own reference to the manager, so both are updated.
    m_toolTipCallback.setGraphFormatManager(manager);
    m_pfj.needRecalc();
  }

  public GraphStyleManager getGraphStyleManager()
  {
    return m_styleManager;
  }

  public void setGraphStyleManager(GraphStyleManager manager)
  {
    m_styleManager = manager;
    m_pfj.needRecalc();
  }

  /** Keeps the model that carries out drill and pivot gestures. */
  public void setControllerActions(GraphModelAdapter actions)
  {
    m_controllerActions = actions;
  }

  public CustomToolTipCallback getCustomToolTipCallback()
  {
    return m_toolTipCallback.getCustomToolTipCallback();
  }

  public void setCustomToolTipCallback(CustomToolTipCallback callback)
  {
    m_toolTipCallback.setCustomToolTipCallback(callback);
  }

  public DataErrorTextCallback getDataErrorTextCallback()
  {
    return m_dataErrorTextCallback;
  }

  public void setDataErrorTextCallback(DataErrorTextCallback callback)
  {
    m_dataErrorTextCallback = callback;
  }

  /** @return the callback that formats the tick labels of the axis, or null */
  public TickLabelCallback getTickLabelCallback(int axis)
  {
    return m_tickLabelCallbacks.get(Integer.valueOf(axis));
  }

  public void setTickLabelCallback(TickLabelCallback callback, int axis)
  {
    // Callbacks are kept by axis number. A null callback removes the one for that axis.
    if (callback == null)
      m_tickLabelCallbacks.remove(Integer.valueOf(axis));
    else
      m_tickLabelCallbacks.put(Integer.valueOf(axis), callback);
    m_pfj.needRecalc();
  }

  // -------------------------------------------------------------------------------------------
  // DataviewCommon

  /** The rules that style the components changed: the graph is drawn anew. */
  public void metadataStyleChanged()
  {
    m_pfj.needRecalc();
  }

  /** The rules that format numbers changed: the graph is drawn anew. */
  public void dataFormatChanged()
  {
    m_pfj.needRecalc();
  }

  public void repaint()
  {
    m_graph.repaint();
  }

  /** The background of the graph's view shows through (true) or is painted. */
  public void setBackgroundTransparent(boolean transparent)
  {
    m_graph.setBackgroundTransparent(transparent);
  }

  /** The page items of the paging control are read again from the data. */
  public void updatePageItems()
  {
    m_graph.updatePageItems();
  }

  // -------------------------------------------------------------------------------------------
  // Data

  public DataAccess getDataAccess()
  {
    return m_dataAccess;
  }

  /** Takes the data to show; the filter counts it again and the graph is recalculated. */
  public void setDataAccess(DataAccess dataAccess)
  {
    m_dataAccess = dataAccess;
    // Wait data belongs to the old data, so it is cleared before the filter counts the new data.
    m_waitData.clear();
    m_toolTipCallback.getDataAccess();
    m_dataCallback.setDirty();
    // The drill state is read from the new data. With no director it stays empty.
    saveDrillState();
    m_graph.repaint();
  }

  /** Takes the director that carries out drills on the data. */
  public void setDataDirector(DataDirector dataDirector)
  {
    m_dataDirector = dataDirector;
    // Drill state needs both the director and the data. It is read again whenever either changes.
    saveDrillState();
  }

  /** @return the data source of the graph's model */
  public Object getDataSource()
  {
    // With no model the data source is null.
    return (m_graph.getGraphModel() == null) ? null : m_graph.getGraphModel().getDataSource();
  }

  public GraphModel getModel()
  {
    return m_graph.getGraphModel();
  }

  /** Reads the data again: its counts and which of its members can be drilled. */
  public void refreshData()
  {
    m_dataCallback.setDirty();
    saveDrillState();
  }

  /**
   * The data changed: the filter counts it again and the graph is recalculated; for printing
   * the layout is calculated at once.
   */
  public void setDirty(boolean forPrinting)
  {
    m_dataCallback.setDirty();
    // Only for printing is the layout calculated at once. Otherwise it waits for the next draw.
    if (forPrinting)
      m_pfj.calcWithoutDrawing();
  }

  /** @return the number of rows of the graph's data */
  public int getRowCount() throws EdgeOutOfRangeException
  {
    return m_dataCallback.getRows();
  }

  /** @return the number of columns of the graph's data */
  public int getColumnCount() throws EdgeOutOfRangeException
  {
    return m_dataCallback.getColumns();
  }

  /** @return how many values of the edge one group reads: more than one on the group edge of
   *          the combination types */
  public int getGroupSize(int edge)
  {
    // When rows are series the groups run along the column edge, else along the row edge. Only
    // that edge can have a group size above 1.
    int groupEdge = isDataRowShownAsASeries() ? DataAccess.COLUMN_EDGE : DataAccess.ROW_EDGE;
    if (edge != groupEdge)
      return 1;
    return m_dataCallback.getGroupSize(DataFilterImpl.getGraphCategory(getGraphType()));
  }

  /** @return how many slices of the edge the graph type needs at least to be drawn */
  public int getMinimumGroups(int edge)
  {
    // Worked example: an engine minimum of 2 groups with 3 values per group needs 6 slices on the
    // group edge. Any other edge needs the plain minimum.
    return m_pfj.getValidGroupsMin() * getGroupSize(edge);
  }

  /** @return how many series the graph type needs at least to be drawn */
  public int getMinimumSeries(int edge)
  {
    // The edge is not used: the engine's minimum series count applies to any edge.
    return m_pfj.getValidSeriesMin();
  }

  /** Tooltips name the members of an edge only when the edge has layers. */
  public boolean isGroupSeriesTooltipSupported(int edge)
  {
    try
    {
      // With no data, or an edge the data does not have, the answer is false.
      return m_dataAccess != null && m_dataAccess.getLayerCount(edge) > 0;
    }
    catch (EdgeOutOfRangeException e)
    {
      return false;
    }
  }

  /**
   * Shows a grid of values: one column per column label, one row per row label.
   * @return whether the data was taken
   */
  public boolean setGridData(Object[] colLabels, Object[] rowLabels, Object[][] dataValues)
  {
    // All three arrays must be present, with one row of values per row label. Nothing is changed
    // when the data is refused.
    if (colLabels == null || rowLabels == null || dataValues == null
        || dataValues.length != rowLabels.length)
    {
      getErrorHandler().log("invalid grid data", getClass().getName(), "setGridData");
      return false;
    }
    for (Object[] row : dataValues)
    {
      // Every row must have one value per column label. A single null or short row refuses the
      // whole grid.
      if (row == null || row.length != colLabels.length)
      {
        getErrorHandler().log("invalid grid data", getClass().getName(), "setGridData");
        return false;
      }
    }
    // The grid reaches the graph as a data source set on the Graph.
    m_graph.setDataSource(new LocalXMLDataSource(colLabels, rowLabels, dataValues));
    return true;
  }

  /**
   * Shows tabular data: each element is a row of three (an Object[] or a List): column label,
   * row label, value. Labels keep the order they first appear in; missing cells stay empty.
   * @return whether the data was taken
   */
  public boolean setTabularData(List vList)
  {
    // A null list is refused without a log entry.
    if (vList == null)
      return false;
    List<Object> cols = new ArrayList<Object>();
    List<Object> rows = new ArrayList<Object>();
    Map<List<Object>, Object> cells = new HashMap<List<Object>, Object>();
    for (Object entry : vList)
    {
      // Each element must be an Object[] or a List; any other type fails the cast. Elements past
      // the third are ignored.
      Object[] t = (entry instanceof List) ? ((List) entry).toArray() : (Object[]) entry;
      // One bad element refuses the whole list, and the rows read before it are dropped.
      if (t == null || t.length < 3)
      {
        getErrorHandler().log("invalid tabular data", getClass().getName(), "setTabularData");
        return false;
      }
      // Labels keep their first-seen order. For ("Q1", "East", 5), ("Q2", "East", 7), ("Q1",
      // "West", 3), the columns are Q1, Q2 and the rows East, West.
      if (!cols.contains(t[0]))
        cols.add(t[0]);
      if (!rows.contains(t[1]))
        rows.add(t[1]);
      // A two-element list is used as the key because it compares by contents. A repeated column
      // and row pair keeps the last value.
      List<Object> key = new ArrayList<Object>();
      key.add(t[0]);
      key.add(t[1]);
      cells.put(key, t[2]);
    }
    // Cells never given stay null: the example above gives [[5, 7], [3, null]]. An empty list
    // gives an empty grid, which setGridData accepts.
    Object[][] values = new Object[rows.size()][cols.size()];
    for (int r = 0; r < rows.size(); r++)
    {
      for (int c = 0; c < cols.size(); c++)
      {
        List<Object> key = new ArrayList<Object>();
        key.add(cols.get(c));
        key.add(rows.get(r));
        values[r][c] = cells.get(key);
      }
    }
    return setGridData(cols.toArray(), rows.toArray(), values);
  }

  /** @return what is known of the data still being fetched for the row, or null */
  public WaitData getWaitDataForRow(int row)
  {
    return m_waitData.get(Integer.valueOf(row));
  }

  public void setWaitDataForRow(int row, WaitData waitData)
  {
    // A null wait data removes the row's entry.
    if (waitData == null)
      m_waitData.remove(Integer.valueOf(row));
    else
      m_waitData.put(Integer.valueOf(row), waitData);
  }

  public boolean isDataRowShownAsASeries()
  {
    return m_dataRowShownAsASeries;
  }

  /** Shows the data rows as series (true) or as groups. */
  public void setDataRowShownAsASeries(boolean rowsAsSeries)
  {
    m_dataRowShownAsASeries = rowsAsSeries;
    // The field, the data filter and the tooltip callback must agree on the layout, so all three
    // are set.
    m_dataCallback.setSeriesAreRows(rowsAsSeries);
    m_toolTipCallback.setDataRowShownAsASeries(rowsAsSeries);
  }

  public int getDataModelType()
  {
    return m_pfj.getIntegerProp(Attr.DataModelType);
  }

  /** Sets how the data is laid out: 0 plain, other values Excel or desktop pairs of values. */
  public void setDataModelType(int type)
  {
    m_pfj.setIntegerProp(type, Attr.DataModelType);
    // The caller's setting is recorded before the filter is told of the new layout.
    _override(Attr.DataModelType);
    m_dataCallback.setDataModelType(type);
  }

  public boolean isExcelOrDeskTop()
  {
    return m_dataCallback.isExcelOrDeskTop();
  }

  public boolean isDataUnformattedSupported()
  {
    return m_graph.isDataUnformattedSupported();
  }

  /** @return the label type of the members of the edge that the labels show */
  public String getMemberMetadataLabelType(int edge)
  {
    return m_graph.getMemberMetadataLabelType(edge);
  }

  /** @return the label type of the layers of the edge that the labels show */
  public String getLayerMetadataLabelType(int edge)
  {
    return m_graph.getLayerMetadataLabelType(edge);
  }

  /** @return whether the data can give member labels of the type */
  public boolean isMemberMetadataLabelTypeSupported(String type)
  {
    // A null type is refused here, without asking the Graph.
    return type != null && m_graph.isMemberMetadataLabelTypeSupported(type);
  }

  /** @return whether the data can give layer labels of the type */
  public boolean isLayerMetadataLabelTypeSupported(String type)
  {
    return type != null && m_graph.isLayerMetadataLabelTypeSupported(type);
  }

  public boolean isMetadataViewStyleSupported()
  {
    return m_graph.isMetadataViewStyleSupported();
  }

  public boolean isLayerMetaViewStyleSupported()
  {
    return m_graph.isLayerMetaViewStyleSupported();
  }

  public boolean isMetadataDrillSupported()
  {
    return m_metadataDrillSupported;
  }

  public void setMetadataDrillSupported(boolean value)
  {
    m_metadataDrillSupported = value;
  }

  public boolean isMetadataDateSupported()
  {
    return m_metadataDateSupported;
  }

  public void setMetadataDateSupported(boolean value)
  {
    m_metadataDateSupported = value;
    // The filter counts the data again, because date metadata changes how members are read.
    m_dataCallback.setDirty();
  }

  public boolean isMetadataDateSpanSupported()
  {
    return m_metadataDateSpanSupported;
  }

  public void setMetadataDateSpanSupported(boolean value)
  {
    m_metadataDateSpanSupported = value;
    m_dataCallback.setDirty();
  }

  public boolean isMetadataDrillParentDateSupported()
  {
    return m_metadataDrillParentDateSupported;
  }

  public void setMetadataDrillParentDateSupported(boolean value)
  {
    m_metadataDrillParentDateSupported = value;
    m_dataCallback.setDirty();
  }

  public boolean isMetadataDrillParentDateSpanSupported()
  {
    return m_metadataDrillParentDateSpanSupported;
  }

  public void setMetadataDrillParentDateSpanSupported(boolean value)
  {
    m_metadataDrillParentDateSpanSupported = value;
    m_dataCallback.setDirty();
  }

  /** Whether the data can give metadata values: the view's own setting. */
  public void setMetadataValueSupported(boolean supported)
  {
    m_graph.setMetadataValueSupported(supported);
    // The filter counts the data again with the new setting.
    m_dataCallback.setDirty();
  }

  // -------------------------------------------------------------------------------------------
  // Drilling

  /** The graph drills when it has a data director to carry out drills and a model to ask it. */
  public boolean isDrillingSupported()
  {
    // Both the model, which carries out gestures, and the data director are needed to drill.
    return m_controllerActions != null && m_dataDirector != null;
  }

  /** Keeps, for each slice of the series and group edges, whether its member can be drilled. */
  public void saveDrillState()
  {
    // The state is cleared first. With no director or no data every getDrillState call answers
    // false.
    m_drillState.clear();
    DataDirector dd = m_dataDirector;
    if (dd == null || m_dataAccess == null)
      return;
    // Only edges 0 and 1 get a state.
    for (int edge = 0; edge < 2; edge++)
    {
      try
      {
        int layers = m_dataAccess.getLayerCount(edge);
        int extent = m_dataAccess.getEdgeExtent(edge);
        boolean[] state = new boolean[extent];
        // Only the innermost layer (layers - 1) is asked about. An edge with no layers keeps all
        // false.
        for (int slice = 0; slice < extent && layers > 0; slice++)
          state[slice] = dd.drillOK(edge, layers - 1, slice, 1);
        m_drillState.put(Integer.valueOf(edge), state);
      }
      catch (RuntimeException e)
      {
        getErrorHandler().log("drill state not available", getClass().getName(),
                              "saveDrillState()");
      }
    }
  }

  public void clearDrillState()
  {
    m_drillState.clear();
  }

  /** @return whether the member at the slice of the edge can be drilled */
  public boolean getDrillState(int edge, int index)
  {
    boolean[] state = m_drillState.get(Integer.valueOf(edge));
    // An unknown edge, or an index outside the stored state, answers false.
    return state != null && index >= 0 && index < state.length && state[index];
  }

  /**
   * @return the edge, layer and slice a drill on the component starts from, or null when the
   *         component names no member
   */
  public int[] getDrillParameters(ComponentHandle ch)
  {
    // -1 marks a series or group the handle does not name.
    int series = -1;
    int group = -1;
    if (ch instanceof DataComponentHandle)
    {
      series = ((DataComponentHandle) ch).getSeries();
      group = ((DataComponentHandle) ch).getGroup();
    }
    else if (ch instanceof SeriesComponentHandle)
      series = ((SeriesComponentHandle) ch).getSeries();
    else if (ch instanceof GroupComponentHandle)
      group = ((GroupComponentHandle) ch).getGroup();
    boolean rows = isDataRowShownAsASeries();
    int edge;
    int slice;
    // A data handle names both. Its series wins, so a drill on a data item starts from its series
    // member.
    if (series >= 0)
    {
      edge = rows ? DataAccess.ROW_EDGE : DataAccess.COLUMN_EDGE;
      // The filter maps the graph's series or group index to its row or column in the data. The
      // two can differ once data is filtered.
      slice = rows ? m_dataCallback.getDataAccessRow(series)
                   : m_dataCallback.getDataAccessColumn(series);
    }
    else if (group >= 0)
    {
      edge = rows ? DataAccess.COLUMN_EDGE : DataAccess.ROW_EDGE;
      slice = rows ? m_dataCallback.getDataAccessColumn(group)
                   : m_dataCallback.getDataAccessRow(group);
    }
    else
      return null;
    int layer = 0;
    try
    {
      if (m_dataAccess != null)
        layer = Math.max(0, m_dataAccess.getLayerCount(edge) - 1);
    }
    catch (EdgeOutOfRangeException e)
    {
      // An edge the data does not have gives no drill.
      return null;
    }
    return new int[] {edge, layer, slice};
  }

  /** @return the text that describes the component to a reader: its tooltip, else its name */
  public String getAlternativeText(ComponentHandle ch)
  {
    if (ch == null)
      return null;
    IdentObj id = _getIdentObj(ch);
    if (id != null)
    {
      // The tooltip lines are joined by single spaces. With no engine object or no tooltip lines,
      // the handle's name is used.
      String[] lines = _getTooltipLines(id);
      if (lines.length > 0)
        return String.join(" ", lines);
    }
    return ch.getName();
  }

  // -------------------------------------------------------------------------------------------
  // Settings kept by the engine

  public int getGraphType()
  {
    return m_pfj.getGraphType();
  }

  /** Sets the graph type: the engine draws it, the data filter and tooltips follow it. */
  public void setGraphType(int type)
  {
    // The engine, the data filter and the tooltips all take the new type before the layout is
    // calculated again.
    m_pfj.setGraphType(type);
    m_dataCallback.setGraphType(type);
    m_toolTipCallback.setGraphType(type);
    m_pfj.needRecalc();
  }

  /** @return whether the graph type is one of the pie types */
  public boolean isPie(int type)
  {
    return JGraphType.get(type).isPieType();
  }

  /** @return whether the graph type has a second Y axis */
  public static boolean isDualY(int type)
  {
    return JGraphType.get(type).isDualY();
  }

  /** @return whether the graph type has an ordinal (group) axis */
  public boolean isO1AxisSupported()
  {
    return m_pfj.getJGraphType().getAxisDescriptor().hasO1();
  }

  /** @return whether the bars of the graph type run horizontally */
  public boolean isHorizontal()
  {
    return m_pfj.isChartOrientHorz();
  }

  /** @return the name of the graph type (as the engine names it, e.g. "PIE_RING") */
  public static String convertGraphTypeToString(int graphType)
  {
    return JGraphType.get(graphType).toString();
  }

  /** @return the graph type of a name written by convertGraphTypeToString, or -1 */
  public static int convertGraphTypeToInt(String graphType)
  {
    if (graphType == null)
      return -1;
    // Every type from 0 to MAX_GRAPH_TYPE is tried, ignoring case and the surrounding spaces of
    // the name.
    for (int type = 0; type <= MAX_GRAPH_TYPE; type++)
    {
      if (JGraphType.get(type).toString().equalsIgnoreCase(graphType.trim()))
        return type;
    }
    return -1;
  }

  // The value the engine keeps for a graph-level attribute, or the attribute's default.
  private Object _getObjProp(Attr attr)
  {
    Object value = m_pfj.getObjProp(attr);
    // An attribute the engine holds no value for gives the attribute's default.
    return (value == null) ? attr.getDefault() : value;
  }

  /** @return the number of a series effect name written to the settings (SE_NONE 0, SE_GRADIENT 1), or -1 */
  public static int convertSeriesEffectToInt(String effect)
  {
    // equalsIgnoreCase is false for null, so a null name gives -1.
    for (int i = 0; i < s_seriesEffects.length; i++)
    {
      if (s_seriesEffects[i].equalsIgnoreCase(effect))
        return i;
    }
    return -1;
  }

  public Dimension getImageSize()
  {
    return m_pfj.getImageSize();
  }

  /** Sets the size the graph is laid out and exported at. */
  public void setImageSize(Dimension d)
  {
    m_pfj.setImageSize(d);
    // The layout depends on the size, so the graph is calculated again.
    m_pfj.needRecalc();
  }

  public Dimension getDefaultImageSize()
  {
    return (Dimension) _getObjProp(Attr.DefaultImageSize);
  }

  public void setDefaultImageSize(Dimension d)
  {
    m_pfj.setObjProp(d, Attr.DefaultImageSize);
    _override(Attr.DefaultImageSize);
  }

  public int getColorMode()
  {
    return m_pfj.getColorMode();
  }

  public void setColorMode(int mode)
  {
    m_pfj.setColorMode(mode);
  }

  public int getDepthAngle()
  {
    return m_pfj.getDepthAngle();
  }

  public void setDepthAngle(int angle)
  {
    m_pfj.setDepthAngle(angle);
  }

  public int getDepthRadius()
  {
    return m_pfj.getDepthRadius();
  }

  public void setDepthRadius(int radius)
  {
    m_pfj.setDepthRadius(radius);
  }

  /** 3-D effect: the pies get depth. */
  public boolean is3DEffect()
  {
    // Any nonzero pie depth counts as the 3-D effect.
    return m_pfj.getPieDepth() != 0;
  }

  public void set3DEffect(boolean value)
  {
    // Turning the effect on always sets depth DEFAULT_3D_PIE_DEPTH (20), whatever depth was set
    // before.
    m_pfj.setPieDepth(value ? DEFAULT_3D_PIE_DEPTH : 0);
  }

  public int getPieDepth()
  {
    return m_pfj.getPieDepth();
  }

  public void setPieDepth(int depth)
  {
    m_pfj.setPieDepth(depth);
  }

  public int getPieRotation()
  {
    return m_pfj.getPieRotate();
  }

  public void setPieRotation(int rotation)
  {
    m_pfj.setPieRotate(rotation);
  }

  public int getPieTilt()
  {
    return m_pfj.getPieTilt();
  }

  public void setPieTilt(int tilt)
  {
    m_pfj.setPieTilt(tilt);
  }

  public int getPieBarSeries()
  {
    return m_pfj.getPieBarSeries();
  }

  public void setPieBarSeries(int series)
  {
    m_pfj.setPieBarSeries(series);
  }

  public double getFunnelViewAngle()
  {
    return m_pfj.getFunnelViewAngle();
  }

  public void setFunnelViewAngle(double angle)
  {
    m_pfj.setFunnelViewAngle(angle);
  }

  public double getFunnelRotateAngle()
  {
    return m_pfj.getFunnelRotateAngle();
  }

  public void setFunnelRotateAngle(double angle)
  {
    m_pfj.setFunnelRotateAngle(angle);
  }

  public double getFunnelHeightRatio()
  {
    return m_pfj.getFunnelHeightRatio();
  }

  public void setFunnelHeightRatio(double ratio)
  {
    m_pfj.setFunnelHeightRatio(ratio);
  }

  public int getLegendSeriesCount()
  {
    return m_pfj.getLegendSeriesCount();
  }

  public void setLegendSeriesCount(int count)
  {
    m_pfj.setLegendSeriesCount(count);
  }

  public int getLegendSeriesStart()
  {
    return m_pfj.getLegendSeriesStart();
  }

  public void setLegendSeriesStart(int start)
  {
    m_pfj.setLegendSeriesStart(start);
  }

  public int getLegendScrollbarPresence()
  {
    return m_pfj.getLegendScroll();
  }

  public void setLegendScrollbarPresence(int value)
  {
    m_pfj.setLegendScroll(value);
  }

  public int getScrollbarPresenceGroups()
  {
    return m_pfj.getDataScrollerPresenceGroups();
  }

  public void setScrollbarPresenceGroups(int value)
  {
    m_pfj.setDataScrollerPresenceGroups(value);
  }

  public int getScrollbarPresenceSeries()
  {
    return m_pfj.getDataScrollerPresenceSeries();
  }

  public void setScrollbarPresenceSeries(int value)
  {
    m_pfj.setDataScrollerPresenceSeries(value);
  }

  /** @return how many groups are shown at a time */
  public int getDisplayGroups()
  {
    return m_pfj.getViewableGroups();
  }

  public void setDisplayGroups(int value)
  {
    m_pfj.setViewableGroups(value);
  }

  /** @return how many series are shown at a time */
  public int getDisplaySeries()
  {
    return m_pfj.getViewableSeries();
  }

  public void setDisplaySeries(int value)
  {
    m_pfj.setViewableSeries(value);
  }

  /** @return the first group shown */
  public int getStartGroup()
  {
    return m_pfj.getScrollOffsetGroup();
  }

  public void setStartGroup(int start)
  {
    m_pfj.setScrollOffsetGroup(start);
  }

  /** @return the first series shown */
  public int getStartSeries()
  {
    return m_pfj.getScrollOffsetSeries();
  }

  public void setStartSeries(int start)
  {
    m_pfj.setScrollOffsetSeries(start);
  }

  /** @return the first data row shown: the first series or group, as rows are shown */
  public int getStartRow()
  {
    return isDataRowShownAsASeries() ? getStartSeries() : getStartGroup();
  }

  public void setStartRow(int row)
  {
    if (isDataRowShownAsASeries())
      setStartSeries(row);
    else
      setStartGroup(row);
  }

  /** @return the first data column shown */
  public int getStartColumn()
  {
    return isDataRowShownAsASeries() ? getStartGroup() : getStartSeries();
  }

  public void setStartColumn(int column)
  {
    if (isDataRowShownAsASeries())
      setStartGroup(column);
    else
      setStartSeries(column);
  }

  /** @return the number of series that have their own look before the looks repeat */
  public int getSeriesObjectCount()
  {
    return m_pfj.getSeriesLooping();
  }

  public void setSeriesObjectCount(int count)
  {
    m_pfj.setSeriesLooping(count);
  }

  public int getThresholdObjectCount()
  {
    return m_pfj.getThresholdCount();
  }

  public void setThresholdObjectCount(int count)
  {
    m_pfj.setThresholdCount(count);
  }

  public boolean isMarkerDisplayed()
  {
    return m_pfj.getMarkerDisplay();
  }

  public void setMarkerDisplayed(boolean yesNo)
  {
    m_pfj.setMarkerDisplay(yesNo);
  }

  /** @return 1 when legend markers take the shape of the series markers, else 0 */
  public int getMarkerShapeInLegend()
  {
    return m_pfj.getUseSeriesShapes();
  }

  public void setMarkerShapeInLegend(int inLegend)
  {
    m_pfj.setUseSeriesShapes(inLegend);
  }

  /** Whether the lines of line graphs are drawn (else only their markers). */
  public boolean isLineDataLineDisplayed()
  {
    return m_pfj.getDisplay(m_pfj.getLineRiser());
  }

  public void setLineDataLineDisplayed(boolean yesNo)
  {
    m_pfj.setDisplay(m_pfj.getLineRiser(), yesNo);
  }

  /** Whether lines join the points of scatter graphs. */
  public boolean isScatterDataLineDisplayed()
  {
    // Any line type other than NONE counts as displayed. Setting it on always gives the plain LINE
    // type.
    return m_pfj.getScatterLineType() != GraphConstants.ScatterLineType.NONE;
  }

  public void setScatterDataLineDisplayed(boolean yesNo)
  {
    m_pfj.setScatterLineType(yesNo ? GraphConstants.ScatterLineType.LINE
                                   : GraphConstants.ScatterLineType.NONE);
  }

  public boolean isParetoBarsConnected()
  {
    return m_pfj.getConnectParetoBars();
  }

  public void setParetoBarsConnected(boolean yesNo)
  {
    m_pfj.setConnectParetoBars(yesNo);
  }

  public boolean isGraphicAntialiasing()
  {
    return m_pfj.getPrimitiveAntialiasing();
  }

  public void setGraphicAntialiasing(boolean yesNo)
  {
    m_pfj.setPrimitiveAntialiasing(yesNo);
  }

  public boolean isTextAntialiasing()
  {
    return m_pfj.getTextAntialiasing();
  }

  public void setTextAntialiasing(boolean yesNo)
  {
    m_pfj.setTextAntialiasing(yesNo);
  }

  public boolean isFontSizeAbsolute()
  {
    return m_pfj.getFontSizeAbsolute();
  }

  public void setFontSizeAbsolute(boolean absolute)
  {
    m_pfj.setFontSizeAbsolute(absolute);
  }

  /** Bars and markers take the standard shapes and widths (true) or the series' own. */
  public void setStandardShapeAndWidth(boolean standard)
  {
    m_pfj.setBooleanProp(standard, Attr.StandardShapeAndWidth);
    _override(Attr.StandardShapeAndWidth);
  }

  public int getMarkerTooltipType()
  {
    return m_pfj.getIntegerProp(Attr.MarkerTooltipType);
  }

  public void setMarkerTooltipType(int type)
  {
    // the callback refuses an invalid type; the type it keeps is the one stored
    m_toolTipCallback.setMarkerTooltipType(type);
    m_pfj.setIntegerProp(m_toolTipCallback.getMarkerTooltipType(), Attr.MarkerTooltipType);
    _override(Attr.MarkerTooltipType);
  }

  public int getGroupTooltipLabelType()
  {
    return m_pfj.getIntegerProp(Attr.GroupTooltipLabelType);
  }

  public void setGroupTooltipLabelType(int type)
  {
    m_toolTipCallback.setGroupTooltipLabelType(type);
    // As with the marker tooltip type, the type stored is the one the callback kept.
    m_pfj.setIntegerProp(m_toolTipCallback.getGroupTooltipLabelType(), Attr.GroupTooltipLabelType);
    _override(Attr.GroupTooltipLabelType);
  }

  public int getSeriesTooltipLabelType()
  {
    return m_pfj.getIntegerProp(Attr.SeriesTooltipLabelType);
  }

  public void setSeriesTooltipLabelType(int type)
  {
    m_toolTipCallback.setSeriesTooltipLabelType(type);
    // As with the marker tooltip type, the type stored is the one the callback kept.
    m_pfj.setIntegerProp(m_toolTipCallback.getSeriesTooltipLabelType(), Attr.SeriesTooltipLabelType);
    _override(Attr.SeriesTooltipLabelType);
  }

  public Font getDataErrorFont()
  {
    return (Font) _getObjProp(Attr.DataErrorFont);
  }

  public void setDataErrorFont(Font font)
  {
    m_pfj.setObjProp(font, Attr.DataErrorFont);
    _override(Attr.DataErrorFont);
  }

  public Date getExplicitTimeRangeStart()
  {
    return (Date) m_pfj.getObjProp(Attr.ExplicitTimeRangeStart);
  }

  public void setExplicitTimeRangeStart(Date date)
  {
    m_pfj.setObjProp(date, Attr.ExplicitTimeRangeStart);
    _override(Attr.ExplicitTimeRangeStart);
  }

  public Date getExplicitTimeRangeEnd()
  {
    return (Date) m_pfj.getObjProp(Attr.ExplicitTimeRangeEnd);
  }

  public void setExplicitTimeRangeEnd(Date date)
  {
    m_pfj.setObjProp(date, Attr.ExplicitTimeRangeEnd);
    _override(Attr.ExplicitTimeRangeEnd);
  }

  /** @return the date format of the time axis level (0 years ... ), or null for the default */
  public String getTimeAxisDateFormat(int range)
  {
    return m_timeAxisDateFormats.get(Integer.valueOf(range));
  }

  public void setTimeAxisDateFormat(int range, String format)
  {
    // A null format removes the level's entry, so the level uses the default format again.
    if (format == null)
      m_timeAxisDateFormats.remove(Integer.valueOf(range));
    else
      m_timeAxisDateFormats.put(Integer.valueOf(range), format);
    m_pfj.needRecalc();
  }

  /** @return the text shown when there is no data to draw */
  public String getNoDataErrorText()
  {
    return m_pfj.getTextString(m_pfj.getNoDataErrorText());
  }

  public void setNoDataErrorText(String text)
  {
    m_pfj.setTextString(m_pfj.getNoDataErrorText(), text);
  }

  public int getMaxTickLabelAutoFontSize()
  {
    return m_pfj.getAxisTextAutofitMax();
  }

  public void setMaxTickLabelAutoFontSize(int size)
  {
    m_pfj.setAxisTextAutofitMax(size);
  }

  public int getMinTickLabelAutoFontSize()
  {
    return m_pfj.getAxisTextAutofitMin();
  }

  public void setMinTickLabelAutoFontSize(int size)
  {
    m_pfj.setAxisTextAutofitMin(size);
  }

  public int getAnnotationsVisibility()
  {
    return m_annotationsVisibility;
  }

  /** Shows (1) or hides (0) the annotations. */
  public void setAnnotationsVisibility(int visibility)
  {
    m_annotationsVisibility = visibility;
    // This reaches the annotations that already exist. New annotations take the setting in
    // createAnnotation.
    for (Annotation a : m_annotations)
      m_pfj.setDisplay(a.m_identObj, visibility != 0);
  }

  public int getMouseActions()
  {
    return m_mouseActions;
  }

  /** 1: the mouse selects and drills; 0: the mouse does nothing. */
  public void setMouseActions(int actions)
  {
    m_mouseActions = actions;
  }

  public boolean isMouseMovingEnabled()
  {
    return m_mouseMovingEnabled;
  }

  /** Whether the titles, legend and frames can be dragged. */
  public void setMouseMovingEnabled(boolean yesNo)
  {
    m_mouseMovingEnabled = yesNo;
  }

  /** @return the delay, in milliseconds, before a tooltip shows */
  public int getToolTipDelay()
  {
    return m_toolTipDelay;
  }

  public void setToolTipDelay(int delay)
  {
    m_toolTipDelay = delay;
    // ToolTipManager's shared instance serves every Swing tooltip in the application, not only
    // this graph's.
    javax.swing.ToolTipManager.sharedInstance().setInitialDelay(delay);
  }

  /** @return the size of the GIF export's fonts, in percent of the drawn size */
  public int getScaleFontSizeForGIF()
  {
    return m_scaleFontSizeForGIF;
  }

  public void setScaleFontSizeForGIF(int scale)
  {
    m_scaleFontSizeForGIF = scale;
  }

  /** Lays the graph out by the method (0 none, 1 once, 2 on every change) now. */
  public void doAutoLayout(int method)
  {
    int old = getAutoLayout();
    // The method is set only for this one calculation. The previous value is set back afterwards.
    setAutoLayout(method);
    m_pfj.calcWithoutDrawing();
    setAutoLayout(old);
  }

  public GraphTitle getTitle()
  {
    // Every component is made on first request and kept until resetToDefault drops it. Until then
    // each getter returns the same object.
    if (m_title == null)
      m_title = new GraphTitle(this);
    return m_title;
  }

  public GraphSubtitle getSubtitle()
  {
    if (m_subtitle == null)
      m_subtitle = new GraphSubtitle(this);
    return m_subtitle;
  }

  public GraphFootnote getFootnote()
  {
    if (m_footnote == null)
      m_footnote = new GraphFootnote(this);
    return m_footnote;
  }

  public O1Title getO1Title()
  {
    if (m_o1Title == null)
      m_o1Title = new O1Title(this);
    return m_o1Title;
  }

  public X1Title getX1Title()
  {
    if (m_x1Title == null)
      m_x1Title = new X1Title(this);
    return m_x1Title;
  }

  public Y1Title getY1Title()
  {
    if (m_y1Title == null)
      m_y1Title = new Y1Title(this);
    return m_y1Title;
  }

  public Y2Title getY2Title()
  {
    if (m_y2Title == null)
      m_y2Title = new Y2Title(this);
    return m_y2Title;
  }

  public ZTitle getZTitle()
  {
    if (m_zTitle == null)
      m_zTitle = new ZTitle(this);
    return m_zTitle;
  }

  public O1Axis getO1Axis()
  {
    if (m_o1Axis == null)
      m_o1Axis = new O1Axis(this);
    return m_o1Axis;
  }

  public X1Axis getX1Axis()
  {
    if (m_x1Axis == null)
      m_x1Axis = new X1Axis(this);
    return m_x1Axis;
  }

  public Y1Axis getY1Axis()
  {
    if (m_y1Axis == null)
      m_y1Axis = new Y1Axis(this);
    return m_y1Axis;
  }

  public Y2Axis getY2Axis()
  {
    if (m_y2Axis == null)
      m_y2Axis = new Y2Axis(this);
    return m_y2Axis;
  }

  public O1TickLabel getO1TickLabel()
  {
    if (m_o1TickLabel == null)
      m_o1TickLabel = new O1TickLabel(this);
    return m_o1TickLabel;
  }

  public X1TickLabel getX1TickLabel()
  {
    if (m_x1TickLabel == null)
      m_x1TickLabel = new X1TickLabel(this);
    return m_x1TickLabel;
  }

  public Y1TickLabel getY1TickLabel()
  {
    if (m_y1TickLabel == null)
      m_y1TickLabel = new Y1TickLabel(this);
    return m_y1TickLabel;
  }

  public Y2TickLabel getY2TickLabel()
  {
    if (m_y2TickLabel == null)
      m_y2TickLabel = new Y2TickLabel(this);
    return m_y2TickLabel;
  }

  public ZTickLabel getZTickLabel()
  {
    if (m_zTickLabel == null)
      m_zTickLabel = new ZTickLabel(this);
    return m_zTickLabel;
  }

  public O1MajorTick getO1MajorTick()
  {
    if (m_o1MajorTick == null)
      m_o1MajorTick = new O1MajorTick(this);
    return m_o1MajorTick;
  }

  public X1MajorTick getX1MajorTick()
  {
    if (m_x1MajorTick == null)
      m_x1MajorTick = new X1MajorTick(this);
    return m_x1MajorTick;
  }

  public Y1MajorTick getY1MajorTick()
  {
    if (m_y1MajorTick == null)
      m_y1MajorTick = new Y1MajorTick(this);
    return m_y1MajorTick;
  }

  public Y2MajorTick getY2MajorTick()
  {
    if (m_y2MajorTick == null)
      m_y2MajorTick = new Y2MajorTick(this);
    return m_y2MajorTick;
  }

  public Y1BaseLine getY1BaseLine()
  {
    if (m_y1BaseLine == null)
      m_y1BaseLine = new Y1BaseLine(this);
    return m_y1BaseLine;
  }

  public Y2BaseLine getY2BaseLine()
  {
    if (m_y2BaseLine == null)
      m_y2BaseLine = new Y2BaseLine(this);
    return m_y2BaseLine;
  }

  public Y1ZeroLine getY1ZeroLine()
  {
    if (m_y1ZeroLine == null)
      m_y1ZeroLine = new Y1ZeroLine(this);
    return m_y1ZeroLine;
  }

  public Y2ZeroLine getY2ZeroLine()
  {
    if (m_y2ZeroLine == null)
      m_y2ZeroLine = new Y2ZeroLine(this);
    return m_y2ZeroLine;
  }

  public XPanelGrid getXPanelGrid()
  {
    if (m_xPanelGrid == null)
      m_xPanelGrid = new XPanelGrid(this);
    return m_xPanelGrid;
  }

  public YPanelGrid getYPanelGrid()
  {
    if (m_yPanelGrid == null)
      m_yPanelGrid = new YPanelGrid(this);
    return m_yPanelGrid;
  }

  public ZPanelGrid getZPanelGrid()
  {
    if (m_zPanelGrid == null)
      m_zPanelGrid = new ZPanelGrid(this);
    return m_zPanelGrid;
  }

  public Y3DMarkerGrid getY3DMarkerGrid()
  {
    if (m_y3DMarkerGrid == null)
      m_y3DMarkerGrid = new Y3DMarkerGrid(this);
    return m_y3DMarkerGrid;
  }

  public PlotArea getPlotArea()
  {
    if (m_plotArea == null)
      m_plotArea = new PlotArea(this);
    return m_plotArea;
  }

  public PieFrame getPieFrame()
  {
    if (m_pieFrame == null)
      m_pieFrame = new PieFrame(this);
    return m_pieFrame;
  }

  public PieLabel getPieLabel()
  {
    if (m_pieLabel == null)
      m_pieLabel = new PieLabel(this);
    return m_pieLabel;
  }

  public RingTotalLabel getRingTotalLabel()
  {
    if (m_ringTotalLabel == null)
      m_ringTotalLabel = new RingTotalLabel(this);
    return m_ringTotalLabel;
  }

  public FunnelFrame getFunnelFrame()
  {
    if (m_funnelFrame == null)
      m_funnelFrame = new FunnelFrame(this);
    return m_funnelFrame;
  }

  public ThreeDFloor get3DFloor()
  {
    if (m_3DFloor == null)
      m_3DFloor = new ThreeDFloor(this);
    return m_3DFloor;
  }

  public ThreeDLeftWall get3DLeftWall()
  {
    if (m_3DLeftWall == null)
      m_3DLeftWall = new ThreeDLeftWall(this);
    return m_3DLeftWall;
  }

  public ThreeDRightWall get3DRightWall()
  {
    if (m_3DRightWall == null)
      m_3DRightWall = new ThreeDRightWall(this);
    return m_3DRightWall;
  }

  public ThreeDMarker get3DMarker()
  {
    if (m_3DMarker == null)
      m_3DMarker = new ThreeDMarker(this);
    return m_3DMarker;
  }

  public ThreeDViewMatrix get3DViewMatrix()
  {
    if (m_3DViewMatrix == null)
      m_3DViewMatrix = new ThreeDViewMatrix(this);
    return m_3DViewMatrix;
  }

  public TwoDMarker get2DMarker()
  {
    if (m_2DMarker == null)
      m_2DMarker = new TwoDMarker(this);
    return m_2DMarker;
  }

  public DataLine getDataLine()
  {
    if (m_dataLine == null)
      m_dataLine = new DataLine(this);
    return m_dataLine;
  }

  public DataMarker getDataMarker()
  {
    if (m_dataMarker == null)
      m_dataMarker = new DataMarker(this);
    return m_dataMarker;
  }

  public AreaMarker getAreaMarker()
  {
    if (m_areaMarker == null)
      m_areaMarker = new AreaMarker(this);
    return m_areaMarker;
  }

  public StockMarker getStockMarker()
  {
    if (m_stockMarker == null)
      m_stockMarker = new StockMarker(this);
    return m_stockMarker;
  }

  public VolumeMarker getVolumeMarker()
  {
    if (m_volumeMarker == null)
      m_volumeMarker = new VolumeMarker(this);
    return m_volumeMarker;
  }

  public Connector getConnector()
  {
    if (m_connector == null)
      m_connector = new Connector(this);
    return m_connector;
  }

  public Fitline getFitline()
  {
    if (m_fitline == null)
      m_fitline = new Fitline(this);
    return m_fitline;
  }

  public QuadrantLine getQuadrantLine()
  {
    if (m_quadrantLine == null)
      m_quadrantLine = new QuadrantLine(this);
    return m_quadrantLine;
  }

  public SplitDivider getSplitDivider()
  {
    if (m_splitDivider == null)
      m_splitDivider = new SplitDivider(this);
    return m_splitDivider;
  }

  public ReferenceObjectMarker getReferenceObjectMarker()
  {
    if (m_referenceObjectMarker == null)
      m_referenceObjectMarker = new ReferenceObjectMarker(this);
    return m_referenceObjectMarker;
  }

  public ReferenceObjectText getReferenceObjectText()
  {
    if (m_referenceObjectText == null)
      m_referenceObjectText = new ReferenceObjectText(this);
    return m_referenceObjectText;
  }

  public LegendMarker getLegendMarker()
  {
    if (m_legendMarker == null)
      m_legendMarker = new LegendMarker(this);
    return m_legendMarker;
  }

  public LegendText getLegendText()
  {
    if (m_legendText == null)
      m_legendText = new LegendText(this);
    return m_legendText;
  }

  public UndefinedComponent getUndefinedComponent()
  {
    if (m_undefinedComponent == null)
      m_undefinedComponent = new UndefinedComponent(this);
    return m_undefinedComponent;
  }

  public GraphBackground getGraphBackground()
  {
    if (m_graphBackground == null)
      m_graphBackground = new GraphBackground(this);
    return m_graphBackground;
  }

  public LegendArea getLegendArea()
  {
    if (m_legendArea == null)
      m_legendArea = new LegendArea(this);
    return m_legendArea;
  }

  public LegendTitle getLegendTitle()
  {
    if (m_legendTitle == null)
      m_legendTitle = new LegendTitle(this);
    return m_legendTitle;
  }

  public MarkerText getMarkerText()
  {
    if (m_markerText == null)
      m_markerText = new MarkerText(this);
    return m_markerText;
  }

  public PieFeeler getPieFeeler()
  {
    if (m_pieFeeler == null)
      m_pieFeeler = new PieFeeler(this);
    return m_pieFeeler;
  }

  public Series getSeries()
  {
    if (m_series == null)
      m_series = new Series(this);
    return m_series;
  }

  public Threshold getThreshold()
  {
    if (m_threshold == null)
      m_threshold = new Threshold(this);
    return m_threshold;
  }

  public Slice getSlice()
  {
    // The slice is bound to the engine's slice object when it is made.
    if (m_slice == null)
      m_slice = new Slice(this, m_pfj.getSlice());
    return m_slice;
  }

  public SliceLabel getSliceLabel()
  {
    if (m_sliceLabel == null)
      m_sliceLabel = new SliceLabel(this);
    return m_sliceLabel;
  }

  public ParetoLine getParetoLine()
  {
    if (m_paretoLine == null)
      m_paretoLine = new ParetoLine(this);
    return m_paretoLine;
  }

  public ParetoMarker getParetoMarker()
  {
    if (m_paretoMarker == null)
      m_paretoMarker = new ParetoMarker(this);
    return m_paretoMarker;
  }

  public TimeSelector getTimeSelector()
  {
    if (m_timeSelector == null)
      m_timeSelector = new TimeSelector(this);
    return m_timeSelector;
  }

  public int getAutoLayout()
  {
    return m_pfj.getIntegerProp(Attr.AutoLayout);
  }

  public void setAutoLayout(int value)
  {
    // Each setter of an engine attribute records the caller's setting through _override.
    m_pfj.setIntegerProp(value, Attr.AutoLayout);
    _override(Attr.AutoLayout);
  }

  public int getMaxBarWidth()
  {
    return m_pfj.getIntegerProp(Attr.MaxBarWidth);
  }

  public void setMaxBarWidth(int value)
  {
    m_pfj.setIntegerProp(value, Attr.MaxBarWidth);
    _override(Attr.MaxBarWidth);
  }

  public int getSeriesEffect()
  {
    return m_pfj.getIntegerProp(Attr.SeriesEffect);
  }

  public void setSeriesEffect(int value)
  {
    m_pfj.setIntegerProp(value, Attr.SeriesEffect);
    _override(Attr.SeriesEffect);
  }

  public int getDisplayGroupsLimit()
  {
    return m_pfj.getIntegerProp(Attr.DisplayGroupsLimit);
  }

  public void setDisplayGroupsLimit(int value)
  {
    m_pfj.setIntegerProp(value, Attr.DisplayGroupsLimit);
    _override(Attr.DisplayGroupsLimit);
  }

  public int getDisplaySeriesLimit()
  {
    return m_pfj.getIntegerProp(Attr.DisplaySeriesLimit);
  }

  public void setDisplaySeriesLimit(int value)
  {
    m_pfj.setIntegerProp(value, Attr.DisplaySeriesLimit);
    _override(Attr.DisplaySeriesLimit);
  }

  public int getTimeRangeMode()
  {
    return m_pfj.getIntegerProp(Attr.TimeRangeMode);
  }

  public void setTimeRangeMode(int value)
  {
    m_pfj.setIntegerProp(value, Attr.TimeRangeMode);
    _override(Attr.TimeRangeMode);
  }

  public int getTimeAxisType()
  {
    return m_pfj.getIntegerProp(Attr.TimeAxisType);
  }

  public void setTimeAxisType(int value)
  {
    m_pfj.setIntegerProp(value, Attr.TimeAxisType);
    _override(Attr.TimeAxisType);
  }

  public int getContinuousTimeAxisInterval()
  {
    return m_pfj.getIntegerProp(Attr.ContinuousTimeAxisInterval);
  }

  public void setContinuousTimeAxisInterval(int value)
  {
    m_pfj.setIntegerProp(value, Attr.ContinuousTimeAxisInterval);
    _override(Attr.ContinuousTimeAxisInterval);
  }

  public int getSeriesRolloverBehavior()
  {
    return m_pfj.getIntegerProp(Attr.SeriesRolloverBehavior);
  }

  public void setSeriesRolloverBehavior(int value)
  {
    m_pfj.setIntegerProp(value, Attr.SeriesRolloverBehavior);
    _override(Attr.SeriesRolloverBehavior);
  }

  public int getBarShape()
  {
    return m_pfj.getIntegerProp(Attr.BarShape);
  }

  public void setBarShape(int value)
  {
    m_pfj.setIntegerProp(value, Attr.BarShape);
    _override(Attr.BarShape);
  }

  public int getCustomLayout()
  {
    return m_pfj.getIntegerProp(Attr.CustomLayout);
  }

  public void setCustomLayout(int value)
  {
    m_pfj.setIntegerProp(value, Attr.CustomLayout);
    _override(Attr.CustomLayout);
  }

  public boolean isFrameSizeAutomatic()
  {
    return m_pfj.getBooleanProp(Attr.FrameSizeAutomatic);
  }

  public void setFrameSizeAutomatic(boolean value)
  {
    m_pfj.setBooleanProp(value, Attr.FrameSizeAutomatic);
    _override(Attr.FrameSizeAutomatic);
  }

  public boolean isGroup3DPanels()
  {
    return m_pfj.getBooleanProp(Attr.Group3DPanels);
  }

  public void setGroup3DPanels(boolean value)
  {
    m_pfj.setBooleanProp(value, Attr.Group3DPanels);
    _override(Attr.Group3DPanels);
  }

  public boolean isAlignTickMarks()
  {
    return m_pfj.getBooleanProp(Attr.AlignTickMarks);
  }

  public void setAlignTickMarks(boolean value)
  {
    m_pfj.setBooleanProp(value, Attr.AlignTickMarks);
    _override(Attr.AlignTickMarks);
  }

  public long getRelativeTimeRange()
  {
    return m_pfj.getLongProp(Attr.RelativeTimeRange);
  }

  public void setRelativeTimeRange(long value)
  {
    m_pfj.setLongProp(value, Attr.RelativeTimeRange);
    _override(Attr.RelativeTimeRange);
  }

  // -------------------------------------------------------------------------------------------
  // Reference objects, alerts, annotations and exceptional risers

  /** Creates a reference object; the engine gives it its id. */
  public ReferenceObject createReferenceObject()
  {
    ReferenceObject ro = new ReferenceObject(this);
    // The list keeps the creation order, and ids are looked up in it.
    m_referenceObjects.add(ro);
    return ro;
  }

  /** @return the reference object of the id, or null */
  public ReferenceObject getReferenceObject(int id)
  {
    // The first reference object with the id is returned. The list is searched from the start.
    for (ReferenceObject ro : m_referenceObjects)
    {
      if (ro.getID() == id)
        return ro;
    }
    return null;
  }

  /** @return the reference objects associated with the component (an axis or the series) */
  public List getReferenceObjects(int association)
  {
    List<ReferenceObject> list = new ArrayList<ReferenceObject>();
    for (ReferenceObject ro : m_referenceObjects)
    {
      if (ro.getAssociation() == association)
        list.add(ro);
    }
    return list;
  }

  /** Removes the reference object of the id from the graph and the engine. */
  public void destroyReferenceObject(int id)
  {
    ReferenceObject ro = getReferenceObject(id);
    if (ro != null)
    {
      // Removed from the graph's list before the engine destroys its object. An unknown id changes
      // nothing.
      m_referenceObjects.remove(ro);
      m_pfj.destroyReferenceObject(ro.m_identObj);
    }
  }

  /** Removes the reference objects associated with the component. */
  public void destroyReferenceObjects(int association)
  {
    // getReferenceObjects returns a new list, so removing objects while iterating over it is
    // allowed.
    for (Object ro : getReferenceObjects(association))
      destroyReferenceObject(((ReferenceObject) ro).getID());
  }

  /** @return how the reference objects of the association are shown (2: on demand) */
  public int getReferenceObjectDisplay(int association)
  {
    return m_pfj.getReferenceObjectDisplay(association);
  }

  public void setReferenceObjectDisplay(int association, int display)
  {
    m_pfj.setReferenceObjectDisplay(association, display);
  }

  /** @return the fill effects that the engine keeps as defaults of the reference object index */
  public SFX getReferenceObjectDefaultSFX(int index)
  {
    // A new SFX is made on each call, over the engine's default object of the index.
    return new SFX(this, m_pfj.getReferenceObjectDefault(index));
  }

  /** Creates an alert marker at the x and y values. */
  public Alert createAlert(Object xValue, Object yValue)
  {
    Alert alert = new Alert(this, xValue, yValue);
    m_alerts.add(alert);
    return alert;
  }

  /** @return the alert of the index, in the order they were created */
  public Alert getAlert(int index)
  {
    // An index outside the list gives null.
    return (index >= 0 && index < m_alerts.size()) ? m_alerts.get(index) : null;
  }

  /** Creates an annotation on the data item of the series and group. */
  public Annotation createAnnotation(int series, int group)
  {
    Annotation annotation = new Annotation(this, series, group);
    m_annotations.add(annotation);
    // A new annotation takes the current visibility, matching setAnnotationsVisibility.
    m_pfj.setDisplay(annotation.m_identObj, m_annotationsVisibility != 0);
    return annotation;
  }

  /** @return the annotation of the id on the data item, or null */
  public Annotation getAnnotation(int series, int group, int id)
  {
    for (Annotation a : m_annotations)
    {
      // Series, group and id must all match.
      if (a.m_series == series && a.m_group == group && a.getID() == id)
        return a;
    }
    return null;
  }

  /** @return the font that the engine keeps as the default of new annotations (their text, not their box) */
  public GraphFont getAnnotationDefaultFont()
  {
    return new GraphFont(this, new IdentObj(PFJ.ANNOTATION_ID));
  }

  /** @return the fill effects that the engine keeps as the default of new annotations */
  public SFX getAnnotationDefaultSFX()
  {
    return new SFX(this, m_pfj.getAnnotationBoxDefault());
  }

  /** @deprecated */
  @Deprecated
  public ExceptionalRiser createExceptionalRiser(int series, int group)
  {
    // Past MAX_EXCEPTIONAL_RISERS a creation is logged and null is returned.
    if (m_exceptionalRisers.size() >= oracle.dss.graph.pfj.PerspectiveBase.MAX_EXCEPTIONAL_RISERS)
    {
      getErrorHandler().log("too many exceptional risers", getClass().getName(),
                            "createExceptionalRiser(int series, int group)");
      return null;
    }
    ExceptionalRiser riser = new ExceptionalRiser(series, group);
    m_exceptionalRisers.add(riser);
    return riser;
  }

  /** @deprecated */
  @Deprecated
  public void destroyAllExceptionalRisers()
  {
    m_exceptionalRisers.clear();
  }

  // -------------------------------------------------------------------------------------------
  // Component handles

  /**
   * The components an engine object belongs to: engine object id, component id (the id of the
   * handle), handle kind (0: no series or group, 1: a data item, its series or its group).
   */
  private static final int[][] s_componentIDs = {
    {5, 0, 0}, {4, 1, 0}, {3, 2, 0}, {8, 3, 0}, {10, 4, 0}, {6, 5, 0}, {7, 11, 0}, {9, 12, 0},
    {12, 16, 0}, {2, 27, 0}, {302, 29, 0}, {620, 30, 0}, {1, 31, 0},
    {13, 10, 1}, {14, 13, 1}, {277, 14, 1}, {258, 14, 1}, {259, 14, 1}, {256, 14, 1},
    {303, 14, 1}, {311, 14, 1}, {331, 14, 1}, {298, 38, 1}, {299, 38, 1}, {300, 38, 1},
    {332, 38, 1}, {333, 38, 1}, {621, 38, 1}, {295, 39, 1}, {260, 40, 1}, {294, 34, 1},
    {296, 28, 1}, {270, 24, 1}, {280, 25, 0}, {284, 26, 0}, {288, 33, 0}, {292, 35, 0}, {293, 36, 0},
    {269, 45, 0}, {279, 46, 0}, {283, 47, 0}, {287, 48, 0}, {328, 49, 0}, {603, 50, 0},
    {604, 51, 0}, {605, 52, 0}, {41, 53, 0}, {232, 70, 0}, {233, 71, 0}, {230, 72, 0},
    {231, 73, 0}};

  /** The id of the handle of an engine object that belongs to no component. */
  private static final int UNDEFINED_COMPONENT = 67;

  /**
   * @return the handle of the component that an engine object belongs to: a data handle for a
   *         data item, a series or group handle for an object of one series or group
   */
  public ComponentHandle getGraphComponentHandle(int tdgID, int tdgSeries, int tdgGroup,
                                                 int tdgMiscId)
  {
    // An engine id not in the table belongs to UNDEFINED_COMPONENT. Only the first matching entry
    // counts.
    int componentID = UNDEFINED_COMPONENT;
    int kind = 0;
    for (int[] entry : s_componentIDs)
    {
      if (entry[0] == tdgID)
      {
        componentID = entry[1];
        kind = entry[2];
        break;
      }
    }
    Object component = _getComponent(componentID);
    String name = _getComponentName(componentID);
    ComponentHandle ch = null;
    // Only kind 1 tries a data, series or group handle. If that gives null, a non-data handle with
    // the misc id is used.
    if (kind == 1)
      ch = DataContext.constructComponentHandle(this, componentID, name, component, tdgSeries,
                                                tdgGroup);
    if (ch == null)
      ch = new NonDataIndexComponentHandle(componentID, name, component, tdgMiscId, -1);
    return ch;
  }

  /** @return the handle of the component the mouse is on */
  public ComponentHandle getGraphComponentHandle(TDGMouseState state)
  {
    return getGraphComponentHandle(state, false);
  }

  /**
   * @param bSupportDeadZone whether a mouse on no object counts as on the graph's background
   *        (the dead zone around the drawn objects); else it is on no component
   * @return the handle of the component the mouse is on
   */
  public ComponentHandle getGraphComponentHandle(TDGMouseState state, boolean bSupportDeadZone)
  {
    IdentObj id = (state == null) ? null : state.getIdentObj();
    if (id == null)
    {
      // With the dead zone a mouse on no object counts as on the chart background. Otherwise -1
      // matches no entry and gives the undefined component.
      int objectID = bSupportDeadZone ? m_pfj.getChartBackground().getObjectID() : -1;
      return getGraphComponentHandle(objectID, IdentObj.NA, IdentObj.NA, IdentObj.NA);
    }
    // The exceptional offset is stripped, so an exceptional riser maps to the same component as a
    // plain one.
    return getGraphComponentHandle(ObjClassID.stripExceptionalOffset(id.getObjectID()),
                                   id.getSeriesID(), id.getGroupID(), id.getMiscID());
  }

  // The component of a component id.
  private Object _getComponent(int componentID)
  {
    switch (componentID)
    {
      case 0: return getTitle();
      case 1: return getSubtitle();
      case 2: return getFootnote();
      case 3: return getO1Title();
      case 4: return getX1Title();
      case 5: return getY1Title();
      case 11: return getY2Title();
      case 12: return getZTitle();
      case 16: return getLegendArea();
      case 27: return getPlotArea();
      case 29: return getPieFrame();
      case 30: return getFunnelFrame();
      case 31: return getGraphBackground();
      case 10: return getLegendMarker();
      case 13: return getLegendText();
      case 14: return getSeries();
      case 38: return getSlice();
      case 39: return getSliceLabel();
      case 40: return getMarkerText();
      case 34: return getPieFeeler();
      case 28: return getPieLabel();
      case 24: return getO1TickLabel();
      case 25: return getX1TickLabel();
      case 26: return getY1TickLabel();
      case 33: return getY2TickLabel();
      case 35: return getY1ZeroLine();
      case 36: return getY2ZeroLine();
      case 45: return getO1Axis();
      case 46: return getX1Axis();
      case 47: return getY1Axis();
      case 48: return getY2Axis();
      case 49: return getQuadrantLine();
      case 50: return get3DFloor();
      case 51: return get3DLeftWall();
      case 52: return get3DRightWall();
      case 53: return getFitline();
      // Component ids 70 to 73 share the O1 tick label's component but have their own name,
      // "DrillUpLabel".
      case 70: case 71: case 72: case 73: return getO1TickLabel();
      default: return getUndefinedComponent();
    }
  }

  // The name of a component id: the element name of the component in the imagemap XML.
  private String _getComponentName(int componentID)
  {
    Object component = _getComponent(componentID);
    if (componentID >= 70 && componentID <= 73)
      return "DrillUpLabel";
    // The imagemap element name is the component's simple class name.
    return component.getClass().getSimpleName();
  }

  // The engine object of a handle: the first engine object of its component id, with the
  // handle's series and group.
  private IdentObj _getIdentObj(ComponentHandle ch)
  {
    // The series and group stay -3 for a handle that does not name them.
    int series = -3;
    int group = -3;
    if (ch instanceof DataComponentHandle)
    {
      series = ((DataComponentHandle) ch).getSeries();
      group = ((DataComponentHandle) ch).getGroup();
    }
    else if (ch instanceof SeriesComponentHandle)
      series = ((SeriesComponentHandle) ch).getSeries();
    else if (ch instanceof GroupComponentHandle)
      group = ((GroupComponentHandle) ch).getGroup();
    for (int[] entry : s_componentIDs)
    {
      // Several engine ids share one component id. The first one listed is used, with the handle's
      // series and group.
      if (entry[1] == ch.getID())
        return new IdentObj(entry[0], series, group);
    }
    return null;
  }

  // -------------------------------------------------------------------------------------------
  // Export

  public void exportToPNG(OutputStream out)
  {
    try
    {
      exportToPNGWithException(out);
    }
    catch (Exception e)
    {
      getErrorHandler().error(e, getClass().getName(), "exportToPNG(OutputStream out)");
    }
  }

  /** Writes the graph, drawn at the image size, as a PNG image. */
  public void exportToPNGWithException(OutputStream out) throws IOException, Exception
  {
    // ImageIO.write returns false when it has no writer for the format. That is raised as an
    // IOException.
    if (!ImageIO.write(_drawImage(BufferedImage.TYPE_INT_ARGB), "png", out))
      throw new IOException("no PNG writer");
    out.flush();
  }

  public void exportToGIF(OutputStream out)
  {
    try
    {
      exportToGIFWithException(out);
    }
    catch (Exception e)
    {
      getErrorHandler().error(e, getClass().getName(), "exportToGIF(OutputStream out)");
    }
  }

  /**
   * Writes the graph, drawn at the image size, as a GIF image; its fonts are scaled by the
   * scale for GIF while it is drawn.
   */
  public void exportToGIFWithException(OutputStream out) throws IOException, Exception
  {
    // Only a positive scale other than 100 changes the fonts. 150 gives the factor 1.5.
    boolean scaled = (m_scaleFontSizeForGIF > 0 && m_scaleFontSizeForGIF != 100);
    if (scaled)
      applyFontSizes(m_scaleFontSizeForGIF / 100f);
    try
    {
      if (!ImageIO.write(_drawImage(BufferedImage.TYPE_INT_RGB), "gif", out))
        throw new IOException("no GIF writer");
      out.flush();
    }
    finally
    {
      // The sizes are restored even when drawing or writing fails.
      if (scaled)
        resetFontSizes();
    }
  }

  // Draws the graph, laid out at the image size, into an image of that size.
  private BufferedImage _drawImage(int imageType)
  {
    Dimension d = getImageSize();
    // Each side is at least 1, because BufferedImage refuses a width or height of 0.
    int w = Math.max(1, d.width);
    int h = Math.max(1, d.height);
    BufferedImage image = new BufferedImage(w, h, imageType);
    Graphics2D g = image.createGraphics();
    try
    {
      // Types without alpha are filled white first. A PNG (ARGB) keeps a transparent background.
      if (imageType != BufferedImage.TYPE_INT_ARGB)
      {
        g.setColor(java.awt.Color.white);
        g.fillRect(0, 0, w, h);
      }
      g.setClip(0, 0, w, h);
      // The graph is laid out at the image size before it is printed into the image.
      m_pfj.calcAtImageSize();
      m_pfj.print(g);
    }
    finally
    {
      // The graphics is disposed even when printing fails.
      g.dispose();
    }
    return image;
  }

  public void exportToSVG(OutputStream out, int options, String encoding)
  {
    try
    {
      exportToSVGWithException(out, options, encoding);
    }
    catch (Exception e)
    {
      getErrorHandler().error(e, getClass().getName(), "exportToSVG(OutputStream out, int options, String encoding)");
    }
  }

  public void exportToSVG(Writer writer, int options, String encoding)
  {
    try
    {
      exportToSVGWithException(writer, options, encoding);
    }
    catch (Exception e)
    {
      getErrorHandler().error(e, getClass().getName(), "exportToSVG(Writer writer, int options, String encoding)");
    }
  }

  /** Writes the SVG document in the encoding (UTF-8 when null). */
  public void exportToSVGWithException(OutputStream out, int options, String encoding)
    throws IOException, Exception
  {
    // The writer is flushed, not closed, so the caller's stream stays open.
    Writer writer = new OutputStreamWriter(out, (encoding == null) ? "UTF-8" : encoding);
    exportToSVGWithException(writer, options, encoding);
    writer.flush();
  }

  /**
   * Writes the graph as an SVG document: the display list, laid out at the image size, renders
   * itself through batik's SVGGraphics2D. The options are the mode bits of the Det objects'
   * SVG rendering (2 tooltips, 4 drilling, 0x10 shape attributes, 0x80 time-axis clicks).
   */
  public void exportToSVGWithException(Writer writer, int options, String encoding)
    throws IOException, Exception
  {
    Dimension d = getImageSize();
    org.w3c.dom.Document doc = _newDocument();
    // Gradients go through LinearGradientExtension, batik's extension hook for paints.
    SVGGeneratorContext ctx = SVGGeneratorContext.createDefault(doc);
    ctx.setExtensionHandler(new LinearGradientExtension());
    // With textAsShapes false, batik writes texts as SVG text, not as outlines.
    SVGGraphics2D g2 = new SVGGraphics2D(ctx, false);
    g2.setSVGCanvasSize(d);
    // the chart leaves out what only the screen shows (the pie's glow) while exporting to SVG
    m_pfj.m_bExportingToSVG = true;
    try
    {
      // The layout is recalculated with the SVG flag set, so the export leaves out what only the
      // screen shows.
      m_pfj.needRecalc();
      m_pfj.calcAtImageSize();
      GraphSVGWriter svgWriter = new GraphSVGWriter(g2, m_pfj, "graph",
                                                    new HashMap<IdentObj, Map<String, String>>());
      Map<String, Object> context = new HashMap<String, Object>();
      context.put("svgWriter", svgWriter);
      context.put("svgVC", m_pfj.getVC());
      // The option bits reach the Det objects as "svgMode".
      context.put("svgMode", Integer.valueOf(options));
      context.put("svgIsBubble", Boolean.valueOf(m_pfj.isChartBubble()));
      m_pfj.getDetectiv().renderToSVG(context);
      svgWriter.write(writer, d.width, d.height);
      writer.flush();
    }
    finally
    {
      // Cleared in finally, with another recalculation, so the screen layout is never left in its
      // export form.
      m_pfj.m_bExportingToSVG = false;
      m_pfj.needRecalc();
    }
  }

  // An empty SVG document for batik to write into.
  private static org.w3c.dom.Document _newDocument() throws ParserConfigurationException
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    // The root element is svg, in the SVG namespace, so batik writes into a proper SVG document.
    return f.newDocumentBuilder().getDOMImplementation()
      .createDocument("http://www.w3.org/2000/svg", "svg", null);
  }

  /**
   * Writes the graph's export XML, which a client renderer (Flash) draws from.
   * @param renderDynamic whether the graph takes data pushed from the server
   * @param showDrawing whether the client animates the drawing
   */
  public void exportToFlash(OutputStream out, boolean renderDynamic, boolean showDrawing)
  {
    // The flag is set before the recalculation, so the layout is made for the export XML.
    m_pfj.m_bExportingToXML = true;
    try
    {
      m_pfj.needRecalc();
      m_pfj.calcAtImageSize();
      Dimension d = getImageSize();
      GraphExportXMLWriter writer = new GraphExportXMLWriter(m_pfj, out, getErrorHandler());
      writer.setActiveDataService(renderDynamic);
      writer.setPPRAnimation(showDrawing);
      writer.startGraphElement(d.width, d.height);
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("xmlWriter", writer);
      map.put("xmlVC", m_pfj.getVC());
      m_pfj.getDetectiv().renderToXML(map);
      writer.endGraphElement();
      out.flush();
    }
    catch (Exception e)
    {
      // Failures are logged, not thrown. The finally block still clears the flag.
      getErrorHandler().error(e, getClass().getName(), "exportToFlash(OutputStream out, boolean renderDynamic, boolean showDrawing)");
    }
    finally
    {
      m_pfj.m_bExportingToXML = false;
      m_pfj.needRecalc();
    }
  }

  /**
   * @param detail 0 for the data items only, else every drawn object of a component
   * @return the ImagemapComponents of the drawn objects: handle, outline and tooltip lines
   */
  public Enumeration getImagemapEnumeration(int detail)
  {
    // The outlines come from the layout at the image size, the same layout the image exports draw.
    m_pfj.calcAtImageSize();
    Vector<ImagemapComponent> list = new Vector<ImagemapComponent>();
    VC vc = m_pfj.getVC();
    for (Object o : m_pfj.getDetectiv().getVectorList())
    {
      DetObj det = (DetObj) o;
      IdentObj id = det.getIdent();
      if (id == null)
        continue;
      ComponentHandle ch = getGraphComponentHandle(ObjClassID.stripExceptionalOffset(id.getObjectID()),
                                                   id.getSeriesID(), id.getGroupID(),
                                                   id.getMiscID());
      // Undefined components are always skipped. Detail 0 also skips everything but data items.
      if (ch.getID() == UNDEFINED_COMPONENT
          || (detail == 0 && !(ch instanceof DataComponentHandle)))
        continue;
      Polygon poly = det.getDestShape(vc);
      // An object with no outline cannot be an imagemap area.
      if (poly == null || poly.npoints == 0)
        continue;
      list.add(new ImagemapComponent(ch, poly, _getTooltipLines(id)));
    }
    return list.elements();
  }

  /**
   * The lines of the tooltip of an engine object. The tooltip text separates its lines with [R]
   * and holds tags for the values of a data item: [YV] (its value) and [PIEPCTV] (its share of
   * its pie) are filled in here, formatted as the graph formats them.
   */
  private String[] _getTooltipLines(IdentObj id)
  {
    // No tooltip gives no lines.
    String tip = m_toolTipCallback.getDynamicToolTip(new TDGMouseState(id), false);
    if (tip == null)
      return new String[0];
    int s = id.getSeriesID();
    int g = id.getGroupID();
    // Only a data item (series and group both 0 or above) whose text holds a tag has values filled
    // in.
    if (s >= 0 && g >= 0 && (tip.contains("[YV]") || tip.contains("[PIEPCTV]")))
    {
      boolean pie = isPie(getGraphType());
      double total = 0;
      // The group's series are read along rows or columns, as rows are shown.
      int seriesCount = isDataRowShownAsASeries() ? getRowCount() : getColumnCount();
      for (int i = 0; i < seriesCount; i++)
      {
        double v = m_toolTipCallback.getValue(m_toolTipCallback.getRowID(i, g),
                                              m_toolTipCallback.getColID(i, g));
        // Only positive values make up the total. With 30, 50 and -10 the total is 80, and the
        // share of 30 is 30 / 80 = 0.375.
        if (v > 0)
          total += v;
      }
      double value = m_toolTipCallback.getValue(m_toolTipCallback.getRowID(s, g),
                                                m_toolTipCallback.getColID(s, g));
      int axis = m_toolTipCallback.isAssignedToY2(s) ? 77 : 76;
      tip = tip.replace("[YV]", m_toolTipCallback.getFormattedValue(value, axis, false, pie));
      // With no positive value in the group, [PIEPCTV] is left in the text.
      if (total > 0)
        tip = tip.replace("[PIEPCTV]",
                          m_toolTipCallback.getFormattedValue(value / total, axis, true, pie));
    }
    List<String> lines = new ArrayList<String>();
    // "Sales[R] 100 [R]" gives the lines "Sales" and "100". Blank lines are dropped and the others
    // trimmed.
    for (String line : tip.split("\\[R\\]"))
    {
      if (line.trim().length() > 0)
        lines.add(line.trim());
    }
    return lines.toArray(new String[lines.size()]);
  }

  // -------------------------------------------------------------------------------------------
  // Events

  /** Tells the alert listeners of the view that the graph raised the alert. */
  public void setAlertListenerList(EventListenerList listeners)
  {
    m_alertListeners = listeners;
  }

  /**
   * Tells the alert listeners of the alert (0 legend text truncated, 1 legend markers missing, 2
   * axis title truncated, 3 to 11 inappropriate data, 12 to 15 labels truncated).
   */
  public void processAlertEvent(int id)
  {
    // Without a listener list, no event is made.
    if (m_alertListeners == null)
      return;
    AlertEvent event = null;
    for (AlertListener l : m_alertListeners.getListeners(AlertListener.class))
    {
      // The event is made only when a listener exists, and one event is shared by all listeners.
      if (event == null)
        event = new AlertEvent(m_graph, id);
      l.alertOccurred(event);
    }
  }

  /** The engine has too little data for the graph type. */
  public void notEnoughData(TDGEvent event)
  {
    notEnoughData(new NotEnoughData(event.getDataObject()));
  }

  /** Logs that the graph has too little data to be drawn. */
  public void notEnoughData(NotEnoughData error)
  {
    getErrorHandler().log("not enough data: " + error, getClass().getName(),
                          "notEnoughData(NotEnoughData error)");
  }

  /**
   * Creation of the graph is done: from now on the graph records which of its settings the
   * caller sets while the view is in style override mode.
   */
  public void createPropertyOverrideFlags()
  {
    m_styleOverrideFlags.clear();
    // Until this call no setting counts as the caller's. Earlier flags are dropped.
    m_trackOverrides = true;
  }

  /** @return whether the caller set the attribute (by its Attr id) since the graph was created */
  public boolean isStyleOverrideFlag(int attrID)
  {
    return m_styleOverrideFlags.contains(Integer.valueOf(attrID));
  }

  // Records a setting of the caller.
  private void _override(Attr attr)
  {
    // A setting is recorded only after creation, and only while the Graph is in style override
    // mode.
    if (m_trackOverrides && m_graph.isStyleOverrideMode())
      m_styleOverrideFlags.add(Integer.valueOf(attr.getAttrID()));
  }

  /** Releases the engine and the components. */
  public void cleanUp()
  {
    m_referenceObjects.clear();
    m_alerts.clear();
    m_annotations.clear();
    m_exceptionalRisers.clear();
    m_waitData.clear();
    m_drillState.clear();
    m_alertListeners = null;
    m_dataAccess = null;
    m_dataDirector = null;
  }

  // -------------------------------------------------------------------------------------------
  // Fonts

  /** The text objects whose font sizes applyFontSizes scales. */
  private IdentObj[] _getTextIdents()
  {
    return new IdentObj[] {m_pfj.getTitle(), m_pfj.getSubtitle(), m_pfj.getFootnote(),
      m_pfj.getO1Title(), m_pfj.getX1Title(), m_pfj.getY1Title(), m_pfj.getY2Title(),
      m_pfj.getO2Title(), m_pfj.getLegendText(), m_pfj.getO1Label(), m_pfj.getX1Label(),
      m_pfj.getY1Label(), m_pfj.getY2Label(), m_pfj.getPieSliceLabel(), m_pfj.getPieLabel(),
      m_pfj.getDataText(), m_pfj.getNoDataErrorText()};
  }

  /**
   * Scales the font sizes of the texts by the factor (1.5 makes them half as large again). The
   * sizes before the first scaling are kept for resetFontSizes.
   */
  public void applyFontSizes(float factor)
  {
    for (IdentObj id : _getTextIdents())
    {
      // The size before the first scaling is kept, so scalings do not compound. A 10 point font
      // scaled by 1.5 and then by 2 gives 15 and then 20, not 30.
      Integer original = m_originalFontSizes.get(id);
      if (original == null)
      {
        original = Integer.valueOf(m_pfj.getFontSize(id));
        m_originalFontSizes.put(id, original);
      }
      // Rounded and at least 1: 9 × 1.5 = 13.5 gives 14.
      m_pfj.setFontSize(id, Math.max(1, Math.round(original.intValue() * factor)));
    }
  }

  /** Gives the texts back the sizes they had before applyFontSizes. */
  public void resetFontSizes()
  {
    for (Map.Entry<IdentObj, Integer> e : m_originalFontSizes.entrySet())
      m_pfj.setFontSize(e.getKey(), e.getValue().intValue());
    // Cleared, so the next applyFontSizes reads the sizes afresh.
    m_originalFontSizes.clear();
  }

  /**
   * Aligns the title of an axis (given by the id of the axis or of its title) with the side its
   * axis is on: titles of axes on the far side align to the other end.
   */
  public void autoSetAxisTitleVerticalAlignment(int objectID)
  {
    IdentObj title;
    IdentObj axis;
    // The id may be the axis' or its title's. Y2 is tested first.
    if (objectID == m_pfj.getY2Axis().getObjectID() || objectID == m_pfj.getY2Title().getObjectID())
    {
      title = m_pfj.getY2Title();
      axis = m_pfj.getY2Axis();
    }
    else if (objectID == m_pfj.getY1Axis().getObjectID() || objectID == m_pfj.getY1Title().getObjectID())
    {
      title = m_pfj.getY1Title();
      axis = m_pfj.getY1Axis();
    }
    else if (objectID == m_pfj.getX1Axis().getObjectID() || objectID == m_pfj.getX1Title().getObjectID())
    {
      title = m_pfj.getX1Title();
      axis = m_pfj.getX1Axis();
    }
    else if (objectID == m_pfj.getO1Axis().getObjectID() || objectID == m_pfj.getO1Title().getObjectID())
    {
      title = m_pfj.getO1Title();
      axis = m_pfj.getO1Axis();
    }
    else
      return;
    // The side is read from the engine's layout of the axis at the time of the call.
    int side = m_pfj.getAxisSide(axis);
    m_pfj.setTextJustVert(title, (side == 1) ? 2 : 0);
  }

  // -------------------------------------------------------------------------------------------
  // Settings as XML

  /** The graph-level settings that the saved settings hold, by their Attr names. */
  private static final Attr[] s_xmlAttrs = {Attr.AutoLayout, Attr.MaxBarWidth, Attr.SeriesEffect,
    Attr.DisplayGroupsLimit, Attr.DisplaySeriesLimit, Attr.TimeRangeMode, Attr.TimeAxisType,
    Attr.ContinuousTimeAxisInterval, Attr.SeriesRolloverBehavior, Attr.BarShape,
    Attr.CustomLayout, Attr.FrameSizeAutomatic, Attr.Group3DPanels, Attr.AlignTickMarks,
    Attr.RelativeTimeRange, Attr.DataModelType, Attr.MarkerTooltipType,
    Attr.GroupTooltipLabelType, Attr.SeriesTooltipLabelType, Attr.StandardShapeAndWidth,
    Attr.StylePath, Attr.ColorMode, Attr.DepthAngle, Attr.DepthRadius, Attr.PieDepth,
    Attr.PieRotate, Attr.PieTilt, Attr.PieBarSeries, Attr.FunnelViewAngle,
    Attr.FunnelRotateAngle, Attr.FunnelHeightRatio, Attr.SeriesLooping, Attr.ThresholdCount,
    Attr.ViewableGroups, Attr.ViewableSeries, Attr.ScrollOffsetGroup, Attr.ScrollOffsetSeries,
    Attr.DataScrollerPresenceGroups, Attr.DataScrollerPresenceSeries, Attr.LegendScroll,
    Attr.MarkerDisplay, Attr.UseSeriesShapes, Attr.ConnectParetoBars,
    Attr.PrimitiveAntialiasing, Attr.TextAntialiasing, Attr.FontSizeAbsolute,
    Attr.AxisTextAutofitMax, Attr.AxisTextAutofitMin};

  /** @return the components that keep settings, in the order their settings are written */
  private Object[] _getComponents()
  {
    // This order is both the writing order and the reading order. Calling it makes every component
    // that does not exist yet.
    return new Object[] {
      getTitle(),
      getSubtitle(),
      getFootnote(),
      getO1Title(),
      getX1Title(),
      getY1Title(),
      getY2Title(),
      getZTitle(),
      getO1Axis(),
      getX1Axis(),
      getY1Axis(),
      getY2Axis(),
      getO1TickLabel(),
      getX1TickLabel(),
      getY1TickLabel(),
      getY2TickLabel(),
      getZTickLabel(),
      getO1MajorTick(),
      getX1MajorTick(),
      getY1MajorTick(),
      getY2MajorTick(),
      getY1BaseLine(),
      getY2BaseLine(),
      getY1ZeroLine(),
      getY2ZeroLine(),
      getXPanelGrid(),
      getYPanelGrid(),
      getZPanelGrid(),
      getY3DMarkerGrid(),
      getPlotArea(),
      getPieFrame(),
      getPieLabel(),
      getRingTotalLabel(),
      getFunnelFrame(),
      get3DFloor(),
      get3DLeftWall(),
      get3DRightWall(),
      get3DMarker(),
      get3DViewMatrix(),
      get2DMarker(),
      getDataLine(),
      getDataMarker(),
      getAreaMarker(),
      getStockMarker(),
      getVolumeMarker(),
      getConnector(),
      getFitline(),
      getQuadrantLine(),
      getSplitDivider(),
      getReferenceObjectMarker(),
      getReferenceObjectText(),
      getLegendMarker(),
      getLegendText(),
      getGraphBackground(),
      getLegendArea(),
      getLegendTitle(),
      getMarkerText(),
      getPieFeeler(),
      getSeries(),
      getThreshold(),
      getSlice(),
      getSliceLabel(),
      getParetoLine(),
      getParetoMarker(),
      getTimeSelector()
    };
  }

  /** @return the settings of the graph: its own, and those of its components that have any */
  public ObjectNode getObjectNode(boolean allProperties)
  {
    // The result holds the view's settings, the graph's attributes, the components, and the
    // reference objects, annotations and alerts.
    return _getXML(allProperties, false);
  }

  /** @return the style part of the settings (the components' looks) as XML */
  public String getStyleXML()
  {
    return _getXML(false, true).toXML();
  }

  // Builds the settings: the view's and the graph's attributes, then one node a component.
  private ObjectNode _getXML(boolean allProperties, boolean styleOnly)
  {
    ObjectNode node = new ObjectNode(GRAPH_NODE);
    // The version is written first, so a reader knows the format before the other properties.
    node.addProperty("version", getVersion());
    if (!styleOnly)
    {
      getViewXML().getObjectNode(node, allProperties);
      node.addProperty("graphType", convertGraphTypeToString(getGraphType()));
      // Rows as series is the default, so it is written only when false, unless all properties are
      // asked for.
      if (allProperties || !isDataRowShownAsASeries())
        node.addProperty("dataRowShownAsASeries", isDataRowShownAsASeries());
      for (Attr attr : s_xmlAttrs)
      {
        Object value = _getObjProp(attr);
        // Null is never written. A value equal to the attribute's default is written only when all
        // properties are asked for.
        if (value != null && (allProperties || !value.equals(attr.getDefault())))
          node.addProperty(attr.toString(), value);
      }
      ObjectNode filter = m_dataCallback.getXML(allProperties);
      if (filter != null)
        node.addProperty(filter);
      if (m_styleManager instanceof GraphRuleStyles)
        _addRules(node, ((GraphRuleStyles) m_styleManager).getXML(allProperties, this));
      if (m_formatManager instanceof GraphRuleFormatter)
        _addRules(node, ((GraphRuleFormatter) m_formatManager).getXML(allProperties, this));
    }
    // In get-properties mode 0 the engine reports only what was set, so unset properties stay out;
    // all properties are written with their defaults, so they are read in the normal mode.
    int mode = m_pfj.getGetPropertiesMode();
    if (!allProperties)
      m_pfj.setGetPropertiesMode(0);
    try
    {
      for (Object c : _getComponents())
      {
        // Every component must extend BaseGraphComponent, or this cast fails.
        ObjectNode cNode = _getComponentXML((BaseGraphComponent) c, allProperties, styleOnly);
        // a ContainerNode must go in as a container, or its children are read back as properties
        if (cNode instanceof oracle.dss.util.xml.ContainerNode)
          node.addContainer((oracle.dss.util.xml.ContainerNode) cNode);
        else if (cNode != null)
          node.addProperty(cNode);
      }
    }
    finally
    {
      // The engine's get-properties mode is restored even when a component fails.
      m_pfj.setGetPropertiesMode(mode);
    }
    // A style holds no reference objects, annotations or alerts.
    if (!styleOnly)
    {
      _addContainer(node, "ReferenceObjects", m_referenceObjects, allProperties);
      _addContainer(node, "Annotations", m_annotations, allProperties);
      _addContainer(node, "Alerts", m_alerts, allProperties);
    }
    return node;
  }

  // The node of a component, or null when it has nothing to write: its own settings, or for a
  // style only its look (the series keep theirs, colours included, only in their own format).
  private ObjectNode _getComponentXML(BaseGraphComponent g, boolean allProperties, boolean styleOnly)
  {
    // Outside style mode, and always for the series, the component's own getXML is used.
    if (!styleOnly || g instanceof Series)
      return g.getXML(allProperties);
    ObjectNode n = new ObjectNode(g.getComponentName());
    return g.getStyleXML(allProperties, n) ? n : null;
  }

  // Adds the rules of the style or format manager, when it holds any.
  private static void _addRules(ObjectNode node, ObjectNode rules)
  {
    if (rules != null)
      node.addProperty(rules);
  }

  // Gives the rule-based style or format manager the rules read from its node.
  private void _readRules(ObjectNode rules, Object manager, int reset)
  {
    if (rules != null && manager instanceof RuleManager)
      ((RuleManager) manager).setXML(rules.getContainer("RuleBundles"), this, m_passedInXMLVersion, reset);
  }

  // Writes the nodes of the reference objects, annotations or alerts into a container.
  private void _addContainer(ObjectNode node, String name, List<?> list, boolean allProperties)
  {
    // An empty list writes no container.
    if (list.isEmpty())
      return;
    oracle.dss.util.xml.ContainerNode container = new oracle.dss.util.xml.ContainerNode(name);
    for (Object c : list)
    {
      ObjectNode n;
      if (c instanceof ReferenceObject)
        n = ((ReferenceObject) c).getXML(allProperties, true);
      else if (c instanceof Annotation)
        n = ((Annotation) c).getXML(allProperties, true);
      else
        n = ((Alert) c).getXML(allProperties, true);
      if (n != null)
        container.addContainedObject(n);
    }
    node.addContainer(container);
  }

  /** Reads settings written by getObjectNode into the graph. */
  public void setXML(ObjectNode node, int reset)
  {
    if (node == null)
      return;
    // A nonzero reset clears the graph first, so the settings replace the current ones rather than
    // add to them.
    if (reset != 0)
      resetToDefault(reset);
    PropertyNode version = node.getProperty("version");
    // Components read this field while their settings are read. Missing version text leaves it
    // null.
    m_passedInXMLVersion = (version == null) ? null : version.getValueAsString();
    // Set for the whole read and cleared in finally, even when a component fails.
    m_settingXML = true;
    try
    {
      getViewXML().setXML(node);
      PropertyNode p = node.getProperty("graphType");
      // An unknown type name is ignored, and the current type stays.
      if (p != null && convertGraphTypeToInt(p.getValueAsString()) >= 0)
        setGraphType(convertGraphTypeToInt(p.getValueAsString()));
      p = node.getProperty("dataRowShownAsASeries");
      if (p != null)
        setDataRowShownAsASeries(p.getValueAsBoolean());
      for (Attr attr : s_xmlAttrs)
      {
        p = node.getProperty(attr.toString());
        if (p != null)
          m_pfj.setObjProp(_parse(p, attr.getDefault()), attr);
      }
      // The data filter's settings are found under DataCallback.name.
      ObjectNode filter = node.getPropertyValueAsObjectNode(DataCallback.name, false);
      if (filter != null)
        m_dataCallback.setXML(filter);
      _readRules(node.getPropertyValueAsObjectNode("StyleManager", false), m_styleManager, reset);
      _readRules(node.getPropertyValueAsObjectNode("FormatManager", false), m_formatManager, reset);
      for (Object c : _getComponents())
        _setComponentXML(c, node);
      // Without a reset, these are added to the objects the graph already holds.
      _readContainer(node, "ReferenceObjects");
      _readContainer(node, "Annotations");
      _readContainer(node, "Alerts");
      // The attributes were set on the engine directly, not through the setters, so the callbacks
      // are brought in line here.
      m_dataCallback.setGraphType(getGraphType());
      m_toolTipCallback.setGraphType(getGraphType());
      m_toolTipCallback.setMarkerTooltipType(getMarkerTooltipType());
      m_toolTipCallback.setGroupTooltipLabelType(getGroupTooltipLabelType());
      m_toolTipCallback.setSeriesTooltipLabelType(getSeriesTooltipLabelType());
    }
    finally
    {
      m_settingXML = false;
    }
    // Recalculated once, after all the settings have been read.
    m_pfj.needRecalc();
  }

  // A value of the type of the default, read from its text.
  private static Object _parse(PropertyNode p, Object def)
  {
    if (def instanceof Integer)
      return Integer.valueOf(p.getValueAsInteger());
    if (def instanceof Boolean)
      return Boolean.valueOf(p.getValueAsBoolean());
    if (def instanceof Long)
      return Long.valueOf(p.getValueAsLong());
    if (def instanceof Double)
      return Double.valueOf(p.getValueAsDouble());
    return p.getValueAsString();
  }

  // Gives a component its node of the settings (a ContainerNode for series and thresholds).
  private void _setComponentXML(Object c, ObjectNode node)
  {
    BaseGraphComponent g = (BaseGraphComponent) c;
    ObjectNode n = node.getPropertyValueAsObjectNode(g.getComponentName(), false);
    // Series and thresholds are written as containers, so their node is looked for there.
    if (n == null)
      n = node.getContainer(g.getComponentName());
    if (n != null)
      g.setXML(n);
  }

  // Creates the reference objects, annotations or alerts of a container of the settings.
  private void _readContainer(ObjectNode node, String name)
  {
    oracle.dss.util.xml.ContainerNode container = node.getContainer(name);
    if (container == null)
      return;
    for (Enumeration e = container.getContainedObject(); e.hasMoreElements(); )
    {
      ObjectNode n = (ObjectNode) e.nextElement();
      if (name.equals("ReferenceObjects"))
        createReferenceObject().setXML(n);
      else if (name.equals("Annotations"))
      {
        PropertyNode s = n.getProperty("series");
        PropertyNode g = n.getProperty("group");
        // A missing series or group property reads as 0.
        createAnnotation((s == null) ? 0 : s.getValueAsInteger(),
                         (g == null) ? 0 : g.getValueAsInteger()).setXML(n);
      }
      else
        createAlert(null, null).setXML(n);
    }
  }

  /** Reads settings from XML text. */
  public boolean setXML(String xml, int reset) throws BIIOException, BISAXException, BIParseException
  {
    // Always true; a malformed text throws instead.
    setXML(ObjectNode.parseXML(xml), reset);
    return true;
  }

  /** Reads settings from a stream of XML. */
  public boolean readXML(InputStream in, int reset) throws BIIOException, BISAXException, BIParseException
  {
    setXML(ObjectNode.parseXML(in), reset);
    return true;
  }

  /** Reads settings from XML text; a malformed text is reported as a BIPersistenceException. */
  public boolean setXMLAsString(String xml) throws BIPersistenceException
  {
    try
    {
      return setXML(xml, 0);
    }
    catch (BIIOException | BISAXException | BIParseException e)
    {
      // The three parse failures reach the caller as one persistence exception.
      throw new BIPersistenceException("invalid graph XML", e);
    }
  }

  /** The graph adds nothing to the attributes its store keeps. */
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs)
  {
    // A null argument gives a new, empty set of attributes.
    return (attrs == null) ? new PersistableAttributes() : attrs;
  }

  /** The graph was loaded from a store: its style is applied again and it is drawn anew. */
  public void loadCompleted() throws BIPersistenceException
  {
    try
    {
      // Only the graph's style is applied again, not the base style.
      if (m_style != null)
        applyStyle(m_style, 0, false);
    }
    catch (BIIOException | BISAXException | BIParseException e)
    {
      throw new BIPersistenceException("invalid graph style", e);
    }
    m_pfj.needRecalc();
  }

  /**
   * Resets the graph: the engine forgets the settings set on it, and the components, reference
   * objects, annotations and alerts are dropped (components are made anew when asked for).
   */
  public void resetToDefault(int val)
  {
    // The engine forgets its settings first. Then the graph's own state goes, and the callbacks
    // take the type the engine now reports.
    m_pfj.resetLook();
    m_styleOverrideFlags.clear();
    m_originalFontSizes.clear();
    m_referenceObjects.clear();
    m_annotations.clear();
    m_alerts.clear();
    m_exceptionalRisers.clear();
    m_tickLabelCallbacks.clear();
    m_timeAxisDateFormats.clear();
    // Components are made anew on request, bound to the reset engine.
    _dropComponents();
    m_dataCallback.setGraphType(getGraphType());
    m_toolTipCallback.setGraphType(getGraphType());
    m_pfj.needRecalc();
  }

  // -------------------------------------------------------------------------------------------
  // Styles

  /**
   * Applies a style: its base styles first (up to MAX_STYLE_RECURSION levels), then its own
   * settings. The settings of a default style do not count as the caller's.
   */
  public void applyStyle(CustomStyle style, int recursionLevel, boolean isDefault)
    throws BIIOException, BISAXException, BIParseException
  {
    // Levels 0 to MAX_STYLE_RECURSION are applied, at most 11 styles. A cycle of base styles stops
    // at that depth.
    if (style == null || recursionLevel > MAX_STYLE_RECURSION)
      return;
    // The base styles go first, so this style's own settings win over theirs.
    applyStyle(style.getBaseStyle(), recursionLevel + 1, isDefault);
    String xml = style.getXMLAsString();
    // An empty style adds nothing of its own, but its base styles are still applied.
    if (xml == null || xml.length() == 0)
      return;
    boolean track = m_trackOverrides;
    // While a default style is read, tracking is off. The old flag is restored in finally.
    m_trackOverrides = track && !isDefault;
    try
    {
      // Reset 0 adds the style to the current settings.
      setXML(xml, 0);
    }
    finally
    {
      m_trackOverrides = track;
    }
  }

  public CustomStyle getStyle()
  {
    return m_style;
  }

  /** Makes the style the graph's style and applies it. */
  public void setStyle(CustomStyle style) throws BIIOException, BISAXException, BIParseException
  {
    // The style is kept before it is applied, so loadCompleted can apply it again.
    m_style = style;
    applyStyle(style, 0, false);
  }

  /** Applies the style being edited, which becomes the graph's style. */
  public void editStyle(CustomStyle style) throws BIIOException, BISAXException, BIParseException
  {
    setStyle(style);
  }

  public CustomStyle getBaseStyle()
  {
    return m_baseStyle;
  }

  /** Sets the style the graph's settings start from, and applies it as a default. */
  public void setBaseStyle(CustomStyle style)
  {
    m_baseStyle = style;
    try
    {
      // A malformed base style is logged, not thrown. m_baseStyle is kept all the same.
      applyStyle(style, 0, true);
    }
    catch (BIIOException | BISAXException | BIParseException e)
    {
      getErrorHandler().error(e, getClass().getName(), "setBaseStyle(CustomStyle style)");
    }
  }

  public String getStylePath()
  {
    return (String) m_pfj.getObjProp(Attr.StylePath);
  }

  /** Reads the style settings from the XML file at the path, and applies them. */
  public void setStylePath(String path) throws IOException, BIIOException, BISAXException, BIParseException
  {
    // The path is stored before the file is read, and even when it is null. A null path reads
    // nothing.
    m_pfj.setObjProp(path, Attr.StylePath);
    if (path == null)
      return;
    // A missing file throws FileNotFoundException before anything is read.
    InputStream in = new FileInputStream(new File(path));
    try
    {
      readXML(in, 0);
    }
    finally
    {
      // The stream is closed even when the XML fails to parse.
      in.close();
    }
  }

  // -------------------------------------------------------------------------------------------
  // Fields

  private static final int DEFAULT_3D_PIE_DEPTH = 20;

  /** The settings version the settings being read were written with. */
  protected String m_passedInXMLVersion = null;
  /** Whether settings are being read from XML. */
  protected boolean m_settingXML = false;

  private Locale m_locale;
  private final Graph m_graph;
  private final ErrorHandler m_errorHandler;
  private final PFJ m_pfj;
  private final DataCallback m_dataCallback;
  private final GraphNumberFormatCallback m_numberFormatCallback;
  private final ToolTipTextCallback m_toolTipCallback;
  private ResourceBundle m_bundle;
  private DVTResources m_dvtResources;
  private TokenSubstitution m_tokenSubstitution;
  private DataviewXML m_viewXML;
  private XMLWriterCallback m_xmlWriterCallback;
  private Map m_context = new HashMap();
  private GraphFormatManager m_formatManager;
  private GraphStyleManager m_styleManager;
  private GraphModelAdapter m_controllerActions;
  private DataErrorTextCallback m_dataErrorTextCallback;
  private final Map<Integer, TickLabelCallback> m_tickLabelCallbacks = new HashMap<Integer, TickLabelCallback>();
  private final Map<Integer, String> m_timeAxisDateFormats = new HashMap<Integer, String>();
  private DataAccess m_dataAccess;
  private DataDirector m_dataDirector;
  private final Map<Integer, WaitData> m_waitData = new HashMap<Integer, WaitData>();
  /**
   * Rows are shown as series unless told otherwise. _getXML writes this flag only when it is
   * false.
   */
  private boolean m_dataRowShownAsASeries = true;
  // supported unless told otherwise, as the view's other metadata; the drill state itself comes
  // from the data director (saveDrillState)
  private boolean m_metadataDrillSupported = true;
  private boolean m_metadataDateSupported = false;
  private boolean m_metadataDateSpanSupported = false;
  private boolean m_metadataDrillParentDateSupported = false;
  private boolean m_metadataDrillParentDateSpanSupported = false;
  private final Map<Integer, boolean[]> m_drillState = new HashMap<Integer, boolean[]>();
  /**
   * Annotations are visible (1) by default.
   */
  private int m_annotationsVisibility = 1;
  private int m_mouseActions = 1;
  private boolean m_mouseMovingEnabled = false;
  /**
   * The delay starts as the shared ToolTipManager's delay at the time the graph is made.
   */
  private int m_toolTipDelay = javax.swing.ToolTipManager.sharedInstance().getInitialDelay();
  /**
   * 100 means GIF fonts are not scaled.
   */
  private int m_scaleFontSizeForGIF = 100;
  private final Map<IdentObj, Integer> m_originalFontSizes = new HashMap<IdentObj, Integer>();
  private EventListenerList m_alertListeners;
  private final java.util.Set<Integer> m_styleOverrideFlags = new java.util.HashSet<Integer>();
  /**
   * False until createPropertyOverrideFlags, so settings made during creation are not recorded.
   */
  private boolean m_trackOverrides = false;
  private CustomStyle m_style;
  private CustomStyle m_baseStyle;
  private final List<ReferenceObject> m_referenceObjects = new ArrayList<ReferenceObject>();
  private final List<Alert> m_alerts = new ArrayList<Alert>();
  private final List<Annotation> m_annotations = new ArrayList<Annotation>();
  private final List<ExceptionalRiser> m_exceptionalRisers = new ArrayList<ExceptionalRiser>();

  private GraphTitle m_title;
  private GraphSubtitle m_subtitle;
  private GraphFootnote m_footnote;
  private O1Title m_o1Title;
  private X1Title m_x1Title;
  private Y1Title m_y1Title;
  private Y2Title m_y2Title;
  private ZTitle m_zTitle;
  private O1Axis m_o1Axis;
  private X1Axis m_x1Axis;
  private Y1Axis m_y1Axis;
  private Y2Axis m_y2Axis;
  private O1TickLabel m_o1TickLabel;
  private X1TickLabel m_x1TickLabel;
  private Y1TickLabel m_y1TickLabel;
  private Y2TickLabel m_y2TickLabel;
  private ZTickLabel m_zTickLabel;
  private O1MajorTick m_o1MajorTick;
  private X1MajorTick m_x1MajorTick;
  private Y1MajorTick m_y1MajorTick;
  private Y2MajorTick m_y2MajorTick;
  private Y1BaseLine m_y1BaseLine;
  private Y2BaseLine m_y2BaseLine;
  private Y1ZeroLine m_y1ZeroLine;
  private Y2ZeroLine m_y2ZeroLine;
  private XPanelGrid m_xPanelGrid;
  private YPanelGrid m_yPanelGrid;
  private ZPanelGrid m_zPanelGrid;
  private Y3DMarkerGrid m_y3DMarkerGrid;
  private PlotArea m_plotArea;
  private PieFrame m_pieFrame;
  private PieLabel m_pieLabel;
  private RingTotalLabel m_ringTotalLabel;
  private FunnelFrame m_funnelFrame;
  private ThreeDFloor m_3DFloor;
  private ThreeDLeftWall m_3DLeftWall;
  private ThreeDRightWall m_3DRightWall;
  private ThreeDMarker m_3DMarker;
  private ThreeDViewMatrix m_3DViewMatrix;
  private TwoDMarker m_2DMarker;
  private DataLine m_dataLine;
  private DataMarker m_dataMarker;
  private AreaMarker m_areaMarker;
  private StockMarker m_stockMarker;
  private VolumeMarker m_volumeMarker;
  private Connector m_connector;
  private Fitline m_fitline;
  private QuadrantLine m_quadrantLine;
  private SplitDivider m_splitDivider;
  private ReferenceObjectMarker m_referenceObjectMarker;
  private ReferenceObjectText m_referenceObjectText;
  private LegendMarker m_legendMarker;
  private LegendText m_legendText;
  private UndefinedComponent m_undefinedComponent;
  private GraphBackground m_graphBackground;
  private LegendArea m_legendArea;
  private LegendTitle m_legendTitle;
  private MarkerText m_markerText;
  private PieFeeler m_pieFeeler;
  private Series m_series;
  private Threshold m_threshold;
  private Slice m_slice;
  private SliceLabel m_sliceLabel;
  private ParetoLine m_paretoLine;
  private ParetoMarker m_paretoMarker;
  private TimeSelector m_timeSelector;

  // Drops the components; they are made anew when next asked for.
  private void _dropComponents()
  {
    // Every component getter makes its component again after this. The undefined component is
    // dropped too.
    m_title = null;
    m_subtitle = null;
    m_footnote = null;
    m_o1Title = null;
    m_x1Title = null;
    m_y1Title = null;
    m_y2Title = null;
    m_zTitle = null;
    m_o1Axis = null;
    m_x1Axis = null;
    m_y1Axis = null;
    m_y2Axis = null;
    m_o1TickLabel = null;
    m_x1TickLabel = null;
    m_y1TickLabel = null;
    m_y2TickLabel = null;
    m_zTickLabel = null;
    m_o1MajorTick = null;
    m_x1MajorTick = null;
    m_y1MajorTick = null;
    m_y2MajorTick = null;
    m_y1BaseLine = null;
    m_y2BaseLine = null;
    m_y1ZeroLine = null;
    m_y2ZeroLine = null;
    m_xPanelGrid = null;
    m_yPanelGrid = null;
    m_zPanelGrid = null;
    m_y3DMarkerGrid = null;
    m_plotArea = null;
    m_pieFrame = null;
    m_pieLabel = null;
    m_ringTotalLabel = null;
    m_funnelFrame = null;
    m_3DFloor = null;
    m_3DLeftWall = null;
    m_3DRightWall = null;
    m_3DMarker = null;
    m_3DViewMatrix = null;
    m_2DMarker = null;
    m_dataLine = null;
    m_dataMarker = null;
    m_areaMarker = null;
    m_stockMarker = null;
    m_volumeMarker = null;
    m_connector = null;
    m_fitline = null;
    m_quadrantLine = null;
    m_splitDivider = null;
    m_referenceObjectMarker = null;
    m_referenceObjectText = null;
    m_legendMarker = null;
    m_legendText = null;
    m_undefinedComponent = null;
    m_graphBackground = null;
    m_legendArea = null;
    m_legendTitle = null;
    m_markerText = null;
    m_pieFeeler = null;
    m_series = null;
    m_threshold = null;
    m_slice = null;
    m_sliceLabel = null;
    m_paretoLine = null;
    m_paretoMarker = null;
    m_timeSelector = null;
  }

}
