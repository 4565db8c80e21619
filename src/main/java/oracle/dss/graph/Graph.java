package oracle.dss.graph;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.BeanInfo;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JPanel;

import oracle.dss.dataView.AlertListener;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.GraphAttribute;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.ImageViewExportXMLWriter;
import oracle.dss.dataView.LocalXMLDataSource;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.dataView.ThickDataview;
import oracle.dss.dataView.Titles;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.UIParetoLine;
import oracle.dss.dataView.UISeriesColor;
import oracle.dss.dataView.UIThresholdColor;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.graph.pfj.ObjClassID;
import oracle.dss.graph.pfj.TDGMouseState;
import oracle.dss.graph.pfj.ThickPFJ;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.pagingControl.PageItemComponentHandle;
import oracle.dss.pagingControl.ViewPagingControl;
import oracle.dss.presutil.FontMetricsResolver;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.CustomStyle;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.javatools.annotations.Concealed;

public class Graph extends Dataview implements DataviewAttributes, ExportableGraph,
		GraphConstants, UIGraphType, ThickGraph, UIDataview,
		GraphAttribute {
	private static final long serialVersionUID = 1L;

	/** the type of the component **/
	public static final String GRAPH_TYPE = "comp_subtype1";

	@Concealed
	public static final String GRAPH_XML_VERSION_NUMBER = "11.1.1.0";

	// Constructors
	/** Constructor for the Graph. **/
	public Graph() {
		this._setupGraphView(null, null, null, 0, null);
		setDataSource(new SampleDataSource(this.getCommonGraph()));
	}

	/**
	 * Constructor for the Graph.
	 *
	 * @param ds
	 *            a <code>DataSource</code> object
	 */
	public Graph(DataSource ds) {
		this._setupGraphView(null, null, ds, 0, null);
	}

	/**
	 * Constructor for the Graph.
	 *
	 * @param ds
	 *            a <code>DataSource</code> object
	 *
	 * @param tsb
	 *            an <code>int</code> graph type
	 */
	public Graph(DataSource ds, int tsb) {
		this._setupGraphView(null, null, ds, tsb, null);
	}

	/**
	 * Constructor for the Graph.
	 *
	 * @param eh
	 *            an <code>ErrorHandler</code> object
	 */
	public Graph(ErrorHandler eh) {
		this._setupGraphView(null, null, null, 0, eh);
		setDataSource(new SampleDataSource(this.getCommonGraph()));
	}

	/**
	 * Initialization of the Graph.
	 *
	 * @param gm
	 *            a <code>GraphModel</code> object
	 *
	 * @param gc
	 *            a <code>GraphController</code> instance
	 *
	 * @param ds
	 *            a <code>DataSource</code> objects
	 *
	 * @param tsb
	 *            an <code>int</code> graph type
	 *
	 * @param eh
	 *            an <code>ErrorHandler</code> objects
	 */
	private void _setupGraphView(GraphModel gm, GraphController gc, DataSource ds,
			int tsb, ErrorHandler eh) {
		m_commonGraph = new CommonGraph(this.getLocale(), isJavaComponent(),
				this, eh);
		setCommonDataview(m_commonGraph);

		// override flags stay off while the graph is being set up
		this.setUserOverrideMode(false);
		this.setStyleOverrideMode(false);

		m_pfj = m_commonGraph.getPFJ();
		m_pfj.setThinGraph(!isJavaComponent());

		// A null model is replaced by a GraphModelAdapter, built with the given DataSource when
		// there is one. The cast to GraphModelAdapter further down requires that any model
		// reaching this point is of that class.
		if (gm == null) {
			if (ds == null) {
				gm = new GraphModelAdapter(this);
			} else {
				gm = new GraphModelAdapter(this, ds);
			}
		}

		m_graphModel = gm;

		// The Swing panel exists only for the Java component. It forwards key and mouse events to
		// the PFJ and is registered as the PFJ's thick surface. When isJavaComponent() is false,
		// m_gPanel stays null, yet several methods below use it without checking.
		if (isJavaComponent()) {
			m_gPanel = new GraphPanel();
			m_gPanel.addKeyListener(m_pfj);
			m_gPanel.addMouseListener(m_pfj);
			m_gPanel.addMouseMotionListener(m_pfj);
			this.add(m_gPanel, "Center");
			m_pfj.setThickPFJ(m_gPanel);
		}

		setBackgroundTransparent(true);

		// swapping must be allowed before the controller is created
		setSwapAllowed(true);

		// As with the model, a null controller is replaced by a default adapter that wraps the
		// model chosen above.
		if (gc == null) {
			gc = new GraphControllerAdapter(this, gm);
		}

		m_graphController = gc;

		// The model and controller are installed on the superclass before the DataSource is set,
		// because setDataSource reads getModel() to hand DataAccess and DataDirector to
		// CommonGraph.
		super.setModel(gm);
		super.setController(gc);
		setDataSource(getGraphModel().getDataSource());
		// The paging control is created by the superclass through createPagingControl. Every use
		// of it here is guarded because it may be null.
		if (pagingControl != null) {
			getPagingControl().setDataSource(getGraphModel().getDataSource());
		}

		if (pagingControl != null) {
			pagingControl.setVisible(false);
		}

		// The PFJ is added as a subcomponent before the paging control, and the paging control is
		// positioned only after it has been added.
		addSubcomponent(m_pfj);
		if (pagingControl != null) {
			addSubcomponent(pagingControl);
			positionPagingControl(GraphDefaultValues.getPagingControlPosition());
		}

		m_commonGraph.setAlertListenerList(listenerList);

		// This cast fails with ClassCastException if a caller supplies a model that is not a
		// GraphModelAdapter.
		m_commonGraph.setControllerActions((GraphModelAdapter) gm);

		m_commonGraph.setGraphFormatManager(gm.getGraphFormatManager());
		m_commonGraph.setGraphStyleManager(gm.getGraphStyleManager());

		// The override flags are created only now, after all setup defaults are in place. The two
		// modes are then switched on, so that later property changes count as overrides.
		m_commonGraph.createPropertyOverrideFlags();
		this.setUserOverrideMode(true);
		this.setStyleOverrideMode(true);

		// Scroll bars are turned on and the range slider off for every newly set-up graph.
		m_pfj.setScrollBarsOn(true);
		m_pfj.setUseRangeSlider(false);

	}

	private ComponentHandle getGraphComponentHandle(int tdgID, int tdgSeries,
			int tdgGroup, int tdgMiscId) {
		return m_commonGraph.getGraphComponentHandle(tdgID, tdgSeries, tdgGroup,
				tdgMiscId);
	}

	@Concealed
	protected void createPagingControl() {
		pagingControl = new ViewPagingControl(this);
	}
	

	// Used by the dataview common to fire property changes.
		@Override
		@Concealed
		protected void firePropertyChange(Object source, String fieldName,
				Object oldObject, Object newObject) {
			boundSupport.firePropertyChange(fieldName, oldObject, newObject);
		}

	// Methods overriding the ones in Component and CommonXXX
	@Override
	public void resetToDefault(int val) {
		m_commonGraph.resetToDefault(val);
		this.setSwapAllowed(true);
	}

	/**
	 * A val of 5 keeps the existing model and replaces only its format manager, style manager and
	 * drilling flag; the format manager is told whether a ThickDataview exists. Any other val
	 * discards the model and builds a fresh adapter. In both cases the old controller is cleaned
	 * up and a new one is bound to the model that is now current. Sample data is reloaded only for
	 * values other than 5, so a value of 5 keeps the current data.
	 */
	@Override
	@Concealed
	public void resetEverything(int val) {
		if (val == 5) {
			ThickDataview td = m_commonGraph.getThickDataview();
			m_graphModel.setGraphFormatManager(new GraphRuleFormatter(td != null));
			m_graphModel.setGraphStyleManager(new GraphRuleStyles());
			m_graphModel.setDrillingEnabled(false);
		} else {
			m_graphModel = new GraphModelAdapter(this);
		}

		m_graphController.cleanUp();
		m_graphController = new GraphControllerAdapter(this, m_graphModel);
		this.setModel(m_graphModel);
		this.setController(m_graphController);

		if (val != 5)
			setDataSource(new SampleDataSource(this.getCommonGraph()));
	}

	@Override
	@Concealed
	public void resetSuper(int val, String version) {
		super.resetToDefault(val, version);
	}

	@Override
	@Concealed
	public void resetXMLProps() {
		getGraphController().setSelectedObject(null);
	}

	/**
	 * Sets the version number of the xml used
	 *
	 * @param version
	 *            version number of the xml to be used
	 * @return true if every part of the version is a number, false if not.
	 */
	public boolean setVersion(String version) {
		StringTokenizer st = new StringTokenizer(version, ".", false);
		while (st.hasMoreTokens()) {
			try {
				Integer.parseInt(st.nextToken());
			} catch (NumberFormatException e) {
				return false;
			}
		}

		// The reset with level 1 runs only after every token has parsed.
		this.resetToDefault(1, version);
		return true;

	}

	@Override
	@Concealed
	public String getVersion() {
		return GRAPH_XML_VERSION_NUMBER;
	}

	/** Release/clean-up all objects created by the Graph. **/
	@Override
	public void cleanUp() {
		m_commonGraph.cleanUp();
		m_graphController.cleanUp();
		m_graphController = null;
		m_sampleDataSource = null;

		m_gPanel.removeKeyListener(m_pfj);
		m_gPanel.removeMouseListener(m_pfj);
		m_gPanel.removeMouseMotionListener(m_pfj);

		m_pfj = null;

		super.cleanUp();
	}

	/**
	 * Adds the mouse motion listener provided.
	 *
	 * @param mml
	 *            a <code>MouseMotionListener</code> object
	 */
	@Override
	public synchronized void addMouseMotionListener(MouseMotionListener mml) {
		super.addMouseMotionListener(mml);
		m_gPanel.addMouseMotionListener(mml);
	}

	/**
	 * Removes the mouse motion listener provided.
	 *
	 * @param mml
	 *            a <code>MouseMotionListener</code> object
	 */
	@Override
	public synchronized void removeMouseMotionListener(MouseMotionListener mml) {
		super.removeMouseMotionListener(mml);
		m_gPanel.removeMouseMotionListener(mml);
	}

	/**
	 * Add the mouse listener provided.
	 *
	 * @param ml
	 *            a <code>MouseListener</code> object
	 */
	@Override
	public synchronized void addMouseListener(MouseListener ml) {
		super.addMouseListener(ml);
		m_gPanel.addMouseListener(ml);
	}

	/**
	 * Removes the mouse listener provided.
	 *
	 * @param ml
	 *            a <code>MouseListener</code> object
	 */
	@Override
	public synchronized void removeMouseListener(MouseListener ml) {
		super.removeMouseListener(ml);
		m_gPanel.removeMouseListener(ml);
	}

	/**
	 * Adds the key listener provided.
	 *
	 * @param kl
	 *            a <code>KeyListener</code> object
	 */
	@Override
	public synchronized void addKeyListener(KeyListener kl) {
		super.addKeyListener(kl);
		m_gPanel.addKeyListener(kl);
	}

	/**
	 * Removes the key listener provided.
	 *
	 * @param kl
	 *            a <code>KeyListener</code> object
	 */
	@Override
	public synchronized void removeKeyListener(KeyListener kl) {
		super.removeKeyListener(kl);
		m_gPanel.removeKeyListener(kl);
	}

	/**
	 * Register the alert listener provided as the <code>listener</code>.
	 *
	 * @param listener
	 *            an <code> AlertListener</code> objects
	 */
	public synchronized void addAlertListener(AlertListener listener) {
		listenerList.add(AlertListener.class, listener);
	}

	/**
	 * Remove the alert listener provided as the <code>listener</code>.
	 *
	 * @param listener
	 *            an <code> AlertListener</code> objects
	 */
	public synchronized void removeAlertListener(AlertListener listener) {
		listenerList.remove(AlertListener.class, listener);
	}

	/**
	 * Each export method delegates the rendering. It then revalidates only a graph that is on
	 * screen, so layout that changed during the export is redone for display.
	 */
	public void exportToGIF(OutputStream out) {
		m_commonGraph.exportToGIF(out);
		if (isShowing())
			revalidate();
	}

	public void exportToGIFWithException(OutputStream out) throws IOException,
			Exception {
		m_commonGraph.exportToGIFWithException(out);
		if (isShowing())
			revalidate();
	}

	public void exportToPNG(OutputStream out) {
		m_commonGraph.exportToPNG(out);
		if (isShowing())
			this.revalidate();
	}

	public void exportToPNGWithException(OutputStream out) throws IOException,
			Exception {
		m_commonGraph.exportToPNGWithException(out);
		if (isShowing())
			this.revalidate();
	}

	public void exportToSVG(OutputStream out, int options, String encoding) {
		m_commonGraph.exportToSVG(out, options, encoding);
		if (isShowing())
			revalidate();
	}

	public void exportToFlash(OutputStream out, boolean renderDynamic,
			boolean showDrawing) {
		m_commonGraph.exportToFlash(out, renderDynamic, showDrawing);
		if (isShowing())
			revalidate();
	}

	public void exportToSVGWithException(OutputStream out, int options,
			String encoding) throws IOException, Exception {
		m_commonGraph.exportToSVGWithException(out, options, encoding);
		if (isShowing())
			revalidate();
	}

	public void exportToSVG(Writer writer, int options, String encoding) {
		m_commonGraph.exportToSVG(writer, options, encoding);
		if (isShowing())
			revalidate();
	}

	public void exportToSVGWithException(Writer writer, int options,
			String encoding) throws IOException, Exception {
		m_commonGraph.exportToSVGWithException(writer, options, encoding);
		if (isShowing())
			revalidate();
	}

	public boolean isO1AxisSupported() {
		return m_commonGraph.isO1AxisSupported();
	}

	@Concealed
	public ComponentHandle getGraphComponentHandle(TDGMouseState tdg_mouse_state) {
		return getGraphComponentHandle(tdg_mouse_state, false);
	}

	/**
	 * When bSupportDeadZone is true, CommonGraph is asked to allow a dead zone when mapping the
	 * mouse state to a component. The one-argument form passes false.
	 */
	@Concealed
	public ComponentHandle getGraphComponentHandle(TDGMouseState tdg_mouse_state,
			boolean bSupportDeadZone) {
		return m_commonGraph.getGraphComponentHandle(tdg_mouse_state,
				bSupportDeadZone);
	}

	/**
	 * Returns the graph controller associated with this graph control.
	 *
	 * @return a <code> GraphController</code> objects
	 */
	public GraphController getGraphController() {
		return m_graphController;
	}

	/**
	 * Sets the contoller for the graph. A default GraphController is created if
	 * this utility method is not called. The existing controller is cleaned
	 * up.
	 *
	 * @param controller
	 *            a <code>GraphController</code> instance
	 */
	@Concealed
	public void setGraphController(GraphController controller) {
		super.setController(controller);
		GraphController old = m_graphController;
		if (old != null)
			old.cleanUp();

		m_graphController = controller;

		firePropertyChange(this, "GraphController", old, m_graphController);
	}

	/**
	 * Returns the graph format manager associated with this graph control.
	 *
	 * @return a <code> GraphFormatManager</code> objects
	 */
	public GraphFormatManager getGraphFormatManager() {
		if (m_graphModel != null)
			return m_graphModel.getGraphFormatManager();

		return null;
	}

	/**
	 * Sets the graph format manager associated with this graph control.
	 *
	 * @param m
	 *            a <code> GraphFormatManager</code> object
	 */
	@Concealed
	public void setGraphFormatManager(GraphFormatManager m) {
		if (m_graphModel != null) {
			GraphFormatManager old = m_graphModel.getGraphFormatManager();
			m_graphModel.setGraphFormatManager(m);
			firePropertyChange(this, "GraphFormatManager", old, m);
			m_commonGraph.setGraphFormatManager(m);
		}
	}

	/**
	 * Returns the graph style manager associated with this graph control.
	 *
	 * @return a <code> GraphStyleManager</code> objects
	 */
	public GraphStyleManager getGraphStyleManager() {
		if (m_graphModel != null)
			return m_graphModel.getGraphStyleManager();

		return null;
	}

	/**
	 * Sets the graph style manager associated with this graph control.
	 *
	 * @param m
	 *            a <code>GraphStyleManager</code> object
	 */
	@Concealed
	public void setGraphStyleManager(GraphStyleManager m) {
		if (m_graphModel != null) {
			GraphStyleManager old = m_graphModel.getGraphStyleManager();
			m_graphModel.setGraphStyleManager(m);
			m_commonGraph.setGraphStyleManager(m);
			firePropertyChange(this, "GraphStyleManager", old, m);
		}
	}

	/**
	 * Returns the graph model associated with this graph control.
	 *
	 * @return a <code> GraphModel</code> objects
	 */
	public GraphModel getGraphModel() {
		return m_graphModel;
	}

	/**
	 * Sets the graph model for this graph control.
	 *
	 * @param gm
	 *            a <code>GraphModel</code> object
	 */
	@Concealed
	public void setGraphModel(GraphModel gm) {
		super.setModel(gm);
		GraphModel oldVal = m_graphModel;
		m_graphModel = gm;
		firePropertyChange(this, "GraphModel", oldVal, m_graphModel);
	}

	/**
	 * Returns the PFJ associated with this graph control.
	 *
	 * @return a <code>PFJ</code> objects
	 */
	@Concealed
	public PFJ getPFJ() {
		return m_pfj;
	}

	/**
	 * Returns the Common associated with this graph control.
	 *
	 * @return a <code>CommonGraph</code> objects
	 */
	@Concealed
	public CommonGraph getCommonGraph() {
		return m_commonGraph;
	}

	/**
	 * A selection held by the controller takes precedence. Otherwise the PFJ's selection ID is
	 * converted into a handle. The object ID has its exceptional offset stripped first, so
	 * exceptional risers resolve to the same component class as ordinary ones.
	 */
	@Override
	public ComponentHandle getSelectedObject() {
		if (getGraphController().getSelectedObject() != null)
			return getGraphController().getSelectedObject();

		IdentObj id = m_pfj.getSelectionID();
		if (id == null)
			return null;
		int tdgID = ObjClassID.stripExceptionalOffset(id.getObjectID());
		int tdgSeries = id.getSeriesID();
		int tdgGroup = id.getGroupID();
		int tdgMiscId = id.getMiscID();
		return getGraphComponentHandle(tdgID, tdgSeries, tdgGroup, tdgMiscId);
	}

	@Override
	@Concealed
	public void modelDataChanged(DataChangedEvent e) {
		super.modelDataChanged(e);
		m_commonGraph.setDataAccess(getModel().getDataAccess());
	}

	/**
	 * An event of type 1 only turns repaints off and returns, so neither the superclass nor
	 * CommonGraph sees it. Any other type turns repaints back on, forwards the event, and then
	 * hands the model's current DataAccess to CommonGraph. The superclass call comes first so that
	 * the DataAccess passed on is the one left after it has run.
	 */
	@Override
	@Concealed
	public void modelDataAvailable(DataAvailableEvent dae) {
		if (dae.getType() == 1) {
			m_stopRepaints = true;
			return;
		}
		m_stopRepaints = false;
		super.modelDataAvailable(dae);
		m_commonGraph.setDataAccess(getModel().getDataAccess());
	}

	@Override
	@Concealed
	protected void refreshData() {
		if (getGraphController() != null)
			getGraphController().setSelectedObject(null);
		m_commonGraph.refreshData();
		this.invalidate();
		this.repaint();
	}

	@Override
	public void setDataSource(DataSource dataSource) {
		super.setDataSource(dataSource);
		m_commonGraph.setDataAccess(getModel().getDataAccess());
		m_commonGraph.setDataDirector(getModel().getDataDirector());
	}

	/**
	 * A null director is replaced by an empty local XML source with no columns, no rows and no
	 * values, so the superclass never receives null.
	 */
	@Override
	@Concealed
	public void setDataDirector(DataDirector value) {
		if (value == null) {
			value = new LocalXMLDataSource(new String[] {}, new String[] {},
					new Double[][] {});
		}
		super.setDataDirector(value);
	}

	/**
	 * A null selection clears both the PFJ and the controller and returns true. Page items and
	 * titles cannot be selected in the PFJ, so they are recorded only on the controller. All other
	 * handles must carry a BaseGraphComponent, or the cast below throws ClassCastException.
	 */
	@Override
	public boolean selectObject(ComponentHandle selection) {

		if (selection == null) {
			getPFJ().setSelection((IdentObj) null);
			getGraphController().setSelectedObject(null);
			return true; // better to be safe & clear the selection, than to not
							// select at all!
		}

		// PageItems cannot be selected on PFJ.
		if (selection instanceof PageItemComponentHandle) {
			getGraphController().setSelectedObject(
					new PageItemComponentHandle(selection.getID(),
							getNameFromID(selection.getID()),
							getPagingControl(),
							((PageItemComponentHandle) selection).getPageItem()));
			return true;
		}

		if (selection.getComponent() instanceof oracle.dss.dataView.BaseTitle) {
			getGraphController().setSelectedObject(selection);
			return true;
		}

		getGraphController().setSelectedObject(null);
		// Series and group both start at 0, so a handle of none of the listed kinds selects series
		// 0, group 0. For a GroupComponentHandle, the layer value is the one passed as the series.
		int s = 0, g = 0;
		if (selection instanceof SeriesComponentHandle)
			s = ((SeriesComponentHandle) selection).getSeries();
		else if (selection instanceof GroupComponentHandle) {
			g = ((GroupComponentHandle) selection).getGroup();
			s = ((GroupComponentHandle) selection).getLayer();
		} else if (selection instanceof DataComponentHandle) {
			s = ((DataComponentHandle) selection).getSeries();
			g = ((DataComponentHandle) selection).getGroup();
		}

		BaseGraphComponent component = (BaseGraphComponent) selection
				.getComponent();

		component.selectObject(s, g);

		// check if there is a selection
		ComponentHandle ch = getSelectedObject();

		if (ch != null) {
			// and if it is the one we were talking about
			if (selection.getID() == getSelectedObject().getID()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Disabling sets mouse actions to 0. Enabling restores 1 only when the value is currently 0,
	 * so a non-zero setting chosen earlier survives being enabled again.
	 */
	@Override
	@Concealed
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			if (getMouseActions() == 0)
				setMouseActions(1);
		} else
			setMouseActions(0);
	}

	/**
	 * Directs the PFJscheme engine to use standard shape for default rendering
	 * or as custom shape
	 *
	 * @param standardShape
	 *            boolean flag to indicate whether or not to use custom shape
	 */
	public void setStandardShape(boolean standardShape) {
		m_commonGraph.setStandardShapeAndWidth(standardShape);
	}

	/**
	 * Gets the <code> GraphTypeConverter</code> object set by the graph control.
	 *
	 * @return a <code> GraphTypeConverter</code> object
	 */
	public GraphTypeConverter getGraphTypeConverter() {
		return m_converter;
	}

	/**
	 * Sets the <code> GraphTypeConverter</code> object for the graph control.
	 *
	 * @param converter
	 *            a <code> GraphTypeConverter</code> object
	 */
	public void setGraphTypeConverter(GraphTypeConverter converter) {
		m_converter = converter;
	}

	/**
	 * The superclass may call setLocale during its own construction, before CommonGraph exists.
	 * m_bSuperCalled guards against that case. Sample data is relocalised only when the model's
	 * source is a SampleDataSource.
	 */
	@Override
	public void setLocale(Locale loc) {
		super.setLocale(loc);
		if (!m_bSuperCalled)
			return;
		m_commonGraph.setLocale(loc);
		if (getGraphModel().getDataSource() instanceof SampleDataSource) {
			((SampleDataSource) getGraphModel().getDataSource()).setLocale(loc);
		}
	}

	public void setTimeZone(TimeZone timeZone) {
		m_commonGraph.setTimeZone(timeZone);
	}

	public TimeZone getTimeZone() {
		return m_commonGraph.getTimeZone();
	}

	public int getGroupSize(int edge) {
		return m_commonGraph.getGroupSize(edge);
	}

	/**
	 * Returns the minimum number of <code>groups</code> along the specified
	 * edge.
	 *
	 * @param edge
	 *            a <code>int</code> indicating the edge
	 * @return the minimum number of groups
	 */
	public int getMinimumGroups(int edge) {
		return m_commonGraph.getMinimumGroups(edge);
	}

	/**
	 * Returns the minimum number of <code>Series</code> along the specified
	 * edge.
	 *
	 * @param edge
	 *            a <code>int</code> indicating the edge
	 * @return the minimum number of series
	 */
	public int getMinimumSeries(int edge) {
		return m_commonGraph.getMinimumSeries(edge);
	}

	/**
	 * Creates an <code>ExceptionalRiser</code> for the given series and group
	 * number.
	 *
	 * @param series
	 *            a int indicating the series number
	 * @param group
	 *            a int indicating the group number
	 * @deprecated
	 */
	@Deprecated
	public ExceptionalRiser createExceptionalRiser(int series, int group) {
		return m_commonGraph.createExceptionalRiser(series, group);
	}

	/**
	 * Destroys all the <code> ExceptionalRisers</code> that has been created for
	 * this graph.
	 *
	 * @deprecated
	 */
	@Deprecated
	public void destroyAllExceptionalRisers() {
		m_commonGraph.destroyAllExceptionalRisers();
	}

	@Concealed
	public void setCustomLayout(int t) {
		m_commonGraph.setCustomLayout(t);
	}

	public int getCustomLayout() {
		return m_commonGraph.getCustomLayout();
	}

	public void setAutoLayout(int type) {
		m_commonGraph.setAutoLayout(type);
	}

	public int getAutoLayout() {
		return m_commonGraph.getAutoLayout();
	}

	public void doAutoLayout(int method) {
		m_commonGraph.doAutoLayout(method);
	}

	/**
	 * Gets the current bar shape information for this <code>Graph</code>.
	 *
	 * @return an <code>int</code> with the current bar shape type.
	 */
	public int getBarShape() {
		return m_commonGraph.getBarShape();
	}

	/**
	 * Sets the bar shape type to the given value for this <code>Graph</code>.
	 *
	 * @param shapeType
	 *            a <code>int</code> with the new bar shape type.
	 */
	public void setBarShape(int shapeType) {
		m_commonGraph.setBarShape(shapeType);
	}

	public void setColorMode(int colorMode) {
		m_commonGraph.setColorMode(colorMode);
	}

	public int getColorMode() {
		return m_commonGraph.getColorMode();
	}

	public int getDataDirectorType() {
		// not implemented
		return 0;
	}

	public void setDataDirectorType(int datadirectorAttribute) {
		// not implemented
		return;
	}

	/** internal use only **/
	@Deprecated
	@Concealed
	public boolean isDataRowShownAsASeries() {
		return m_commonGraph.isDataRowShownAsASeries();
	}

	/**
	 * Sets the option to group the display based on the data row of the data
	 *
	 * @param datarowshownAsASeries
	 *            the boolean that sets the option
	 */
	@Deprecated
	@Concealed
	public void setDataRowShownAsASeries(boolean datarowshownAsASeries) {
		m_commonGraph.setDataRowShownAsASeries(datarowshownAsASeries);
	}

	public int getDepthAngle() {
		return m_commonGraph.getDepthAngle();
	}

	public void setDepthAngle(int a) {
		m_commonGraph.setDepthAngle(a);
	}

	public int getDepthRadius() {
		return m_commonGraph.getDepthRadius();
	}

	public void setDepthRadius(int depthRadius) {
		m_commonGraph.setDepthRadius(depthRadius);
	}

	public int getDisplayGroups() {
		return m_commonGraph.getDisplayGroups();
	}

	/**
	 * Set the number of groups displayed.
	 */
	public void setDisplayGroups(int val) {
		m_commonGraph.setDisplayGroups(val);
	}

	public int getDisplayGroupsLimit() {
		return m_commonGraph.getDisplayGroupsLimit();
	}

	/**
	 * Set the limit on the number of groups displayed.
	 */
	public void setDisplayGroupsLimit(int val) {
		m_commonGraph.setDisplayGroupsLimit(val);
	}

	public int getDisplaySeries() {
		return m_commonGraph.getDisplaySeries();
	}

	/**
	 * Set the number of series displayed.
	 */
	public void setDisplaySeries(int val) {
		m_commonGraph.setDisplaySeries(val);
	}

	public int getDisplaySeriesLimit() {
		return m_commonGraph.getDisplaySeriesLimit();
	}

	/**
	 * Set the limit on the number of series displayed.
	 */
	public void setDisplaySeriesLimit(int val) {
		m_commonGraph.setDisplaySeriesLimit(val);
	}

	public boolean isFrameSizeAutomatic() {
		return m_commonGraph.isFrameSizeAutomatic();
	}

	public void setFrameSizeAutomatic(boolean yesNo) {
		m_commonGraph.setFrameSizeAutomatic(yesNo);
	}

	/**
	 * Gets the present graph type for the <code>Graph</code>.
	 *
	 * @return an <code>int</code> with the current graph type.
	 */
	@Override
	public int getGraphType() {
		return m_commonGraph.getGraphType();
	}

	/**
	 * Sets the graph type for the <code>Graph</code>.
	 *
	 * @param type
	 *            an <code>int</code> with the new graph type.
	 */
	@Override
	public void setGraphType(int type) {
		m_commonGraph.setGraphType(type);
	}

	public void setTimeAxisType(int type) {
		m_commonGraph.setTimeAxisType(type);
	}

	public int getTimeAxisType() {
		return m_commonGraph.getTimeAxisType();
	}

	public void setContinuousTimeAxisInterval(int interval) {
		m_commonGraph.setContinuousTimeAxisInterval(interval);
	}

	public int getContinuousTimeAxisInterval() {
		return m_commonGraph.getContinuousTimeAxisInterval();
	}

	/**
	 * Gets the tooltip type for the group level.
	 *
	 * @return an <code>int</code> with the group tooltip label type.
	 */
	public int getGroupTooltipLabelType() {
		return m_commonGraph.getGroupTooltipLabelType();
	}

	/**
	 * Sets the tooltip type for the group level.
	 *
	 * @param type
	 *            an <code>int</code> with the new tooltip label type.
	 */
	public void setGroupTooltipLabelType(int type) {
		m_commonGraph.setGroupTooltipLabelType(type);
	}

	/**
	 * Gets the size for the Graphics instances of this <code>Graph</code>.
	 *
	 * @return a <code>Dimension</code> with the current image size.
	 */
	@Override
	public Dimension getImageSize() {
		return m_commonGraph.getImageSize();
	}

	/**
	 * Sets the size to be used for the <code>Graphics</code> instances of this
	 * <code>Graph</code>.
	 *
	 * @param d
	 *            a <code>Dimension</code> with the new image size.
	 */
	public void setImageSize(Dimension d) {
		m_commonGraph.setImageSize(d);
	}

	public Dimension getDefaultImageSize() {
		return m_commonGraph.getDefaultImageSize();
	}

	public void setDefaultImageSize(Dimension d) {
		m_commonGraph.setDefaultImageSize(d);
	}

	public boolean isLineDataLineDisplayed() {
		return m_commonGraph.isLineDataLineDisplayed();
	}

	public void setLineDataLineDisplayed(boolean yesNo) {
		m_commonGraph.setLineDataLineDisplayed(yesNo);
	}

	public boolean isGraphicAntialiasing() {
		return m_commonGraph.isGraphicAntialiasing();
	}

	public void setGraphicAntialiasing(boolean yesNo) {
		m_commonGraph.setGraphicAntialiasing(yesNo);
	}

	public boolean isTextAntialiasing() {
		return m_commonGraph.isTextAntialiasing();
	}

	public void setTextAntialiasing(boolean yesNo) {
		m_commonGraph.setTextAntialiasing(yesNo);
	}

	/** Returns whether the markers are displayed or not */
	public boolean isMarkerDisplayed() {
		return m_commonGraph.isMarkerDisplayed();
	}

	public void setMarkerDisplayed(boolean yesNo) {
		m_commonGraph.setMarkerDisplayed(yesNo);
	}

	/**
	 * Returns whether legend markers have the shape of the series' markers.
	 */
	@Concealed
	public boolean isMarkerShapeInLegend() {
		return (getMarkerShapeInLegend() == 1);
	}

	/**
	 * Sets to use marker shapes in legend symbols.
	 *
	 * @param yesNo
	 *            a <code> boolean</code> indicating if using marker shapes or
	 *            not
	 */
	@Concealed
	public void setMarkerShapeInLegend(boolean yesNo) {
		setMarkerShapeInLegend((yesNo) ? (1) : (0));
	}

	public int getMarkerShapeInLegend() {
		return m_commonGraph.getMarkerShapeInLegend();
	}

	public void setMarkerShapeInLegend(int inLegend) {
		m_commonGraph.setMarkerShapeInLegend(inLegend);
	}

	public int getMarkerTooltipType() {
		return m_commonGraph.getMarkerTooltipType();
	}

	/**
	 * Sets the tooltip type for markers.
	 *
	 * @param type
	 *            an <code>int</code> with the new tooltip type.
	 */
	public void setMarkerTooltipType(int type) {
		m_commonGraph.setMarkerTooltipType(type);
	}

	/**
	 * Returns the mouse actions used for canvas manipulation.
	 */
	@Concealed
	public int getMouseActions() {
		return m_commonGraph.getMouseActions();
	}

	/**
	 * Sets the mouse actions needed for canvas manipulation.
	 *
	 * @param mouseActions
	 *            an <code>int</code> mouse actions
	 */
	@Concealed
	public void setMouseActions(int mouseActions) {
		m_commonGraph.setMouseActions(mouseActions);
	}

	public boolean isMouseMovingEnabled() {
		return m_commonGraph.isMouseMovingEnabled();
	}

	public void setMouseMovingEnabled(boolean yesNo) {
		m_commonGraph.setMouseMovingEnabled(yesNo);
	}

	public void setAlignTickMarks(boolean alignTickMarks) {
		m_commonGraph.setAlignTickMarks(alignTickMarks);
	}

	public boolean isAlignTickMarks() {
		return m_commonGraph.isAlignTickMarks();
	}

	public boolean isFontSizeAbsolute() {
		return m_commonGraph.isFontSizeAbsolute();
	}

	public void setFontSizeAbsolute(boolean isAbsolute) {
		m_commonGraph.setFontSizeAbsolute(isAbsolute);
	}

	/**
	 * A null name is logged and ignored. The name is then applied to the typeface of every text
	 * component. For each font it replaces only the family; the style and size are kept. The
	 * title, subtitle and footnote returned here must be the graph subclasses, or the casts throw.
	 */
	public void setFontName(String name) {
		if (name == null) {
			getErrorHandler().log("null font name",
					this.getClass().getName(), m_method_setFontName);
			return;
		}

		// apply the same name to the data error font
		Font font = this.getDataErrorFont();
		font = new Font(name, font.getStyle(), font.getSize());
		setDataErrorFont(font);

		// apply the same name to titles
		((GraphTitle) getTitle()).getGraphFont().setGraphFontTypeface(name);
		((GraphSubtitle) getSubtitle()).getGraphFont().setGraphFontTypeface(
				name);
		((GraphFootnote) getFootnote()).getGraphFont().setGraphFontTypeface(
				name);
		getO1Title().getGraphFont().setGraphFontTypeface(name);
		getX1Title().getGraphFont().setGraphFontTypeface(name);
		getY1Title().getGraphFont().setGraphFontTypeface(name);
		getY2Title().getGraphFont().setGraphFontTypeface(name);
		getZTitle().getGraphFont().setGraphFontTypeface(name);

		// apply the same name to labels
		getLegendText().getGraphFont().setGraphFontTypeface(name);
		getMarkerText().getGraphFont().setGraphFontTypeface(name);
		getO1TickLabel().getGraphFont().setGraphFontTypeface(name);
		getPieLabel().getGraphFont().setGraphFontTypeface(name);
		getRingTotalLabel().getGraphFont().setGraphFontTypeface(name);
		getSliceLabel().getGraphFont().setGraphFontTypeface(name);
		getX1TickLabel().getGraphFont().setGraphFontTypeface(name);
		getY1TickLabel().getGraphFont().setGraphFontTypeface(name);
		getY2TickLabel().getGraphFont().setGraphFontTypeface(name);
		getZTickLabel().getGraphFont().setGraphFontTypeface(name);

		// for Paging Control
		if (this.getPagingControl() != null)
			this.getPagingControl().getViewStyle().setFontName(name);
		
		// for components of Dataview
		Font f = this.getDataviewTitle().getFont();
		Font f2 = new Font(name, f.getStyle(), f.getSize());
		this.getDataviewTitle().setFont(f2);

		f = this.getDataviewSubtitle().getFont();
		f2 = new Font(name, f.getStyle(), f.getSize());
		this.getDataviewSubtitle().setFont(f2);

		f = this.getDataviewFootnote().getFont();
		f2 = new Font(name, f.getStyle(), f.getSize());
		this.getDataviewFootnote().setFont(f2);
	}

	/**
	 * Returns whether the pareto bars are connected.
	 */
	public boolean isParetoBarsConnected() {
		return m_commonGraph.isParetoBarsConnected();
	}

	public void setParetoBarsConnected(boolean yesNo) {
		m_commonGraph.setParetoBarsConnected(yesNo);
	}

	public int getPieDepth() {
		return m_commonGraph.getPieDepth();
	}

	public void setPieDepth(int depth) {
		m_commonGraph.setPieDepth(depth);
	}

	public int getPieRotation() {
		return m_commonGraph.getPieRotation();
	}

	public void setPieRotation(int rotation) {
		m_commonGraph.setPieRotation(rotation);
	}

	public int getPieTilt() {
		return m_commonGraph.getPieTilt();
	}

	public void setPieTilt(int tilt) {
		m_commonGraph.setPieTilt(tilt);
	}

	/**
	 * Returns height of the Presentation area used by the pfj.
	 */
	@Override
	public int getPresentationHeight() {
		return m_gPanel.getBounds().height;
	}

	/**
	 * Returns the width of the Presentation area used by the pfj.
	 */
	@Override
	public int getPresentationWidth() {
		return m_gPanel.getBounds().width;
	}

	public boolean isScatterDataLineDisplayed() {
		return m_commonGraph.isScatterDataLineDisplayed();
	}

	/**
	 * The getPresentation methods read the panel bounds, so they return 0 before the panel has
	 * been laid out.
	 */
	public void setScatterDataLineDisplayed(boolean yesNo) {
		m_commonGraph.setScatterDataLineDisplayed(yesNo);
	}

	/**
	 * Returns the series effect.
	 *
	 * @return an <code>int</code> with the current series effect
	 */
	public int getSeriesEffect() {
		return m_commonGraph.getSeriesEffect();
	}

	/**
	 * Set how the (perpendicular) series effect should manifest.
	 *
	 * @param effect
	 *            an <code>int</code> with the new series effect
	 */
	public void setSeriesEffect(int effect) {
		m_commonGraph.setSeriesEffect(effect);
	}

	/**
	 * The number of series objects.
	 *
	 * @return the number of <code>Series</code> in the <code>Graph</code>.
	 */
	@Override
	public int getSeriesObjectCount() {
		return m_commonGraph.getSeriesObjectCount();
	}

	/**
	 * Sets the number of series objects.
	 *
	 * @param val
	 *            the number of <code>Series</code> in the <code>Graph</code>.
	 */
	public void setSeriesObjectCount(int val) {
		m_commonGraph.setSeriesObjectCount(val);
	}

	/**
	 * Sets the number of threshold objects.
	 *
	 * @param val
	 *            the number of <code>Threshold</code> in the <code>Graph</code>.
	 */
	public void setThresholdObjectCount(int val) {
		m_commonGraph.setThresholdObjectCount(val);
	}

	public int getThresholdObjectCount() {
		return m_commonGraph.getThresholdObjectCount();
	}

	/**
	 * Gets the tooltip type for the series level.
	 *
	 * @return an <code>int</code> with the series tooltip label type.
	 */
	public int getSeriesTooltipLabelType() {
		return m_commonGraph.getSeriesTooltipLabelType();
	}

	/**
	 * Sets the tooltip type for the series level.
	 *
	 * @param type
	 *            an <code>int</code> with the new tooltip label type.
	 */
	public void setSeriesTooltipLabelType(int type) {
		m_commonGraph.setSeriesTooltipLabelType(type);
	}

	public void setSeriesRolloverBehavior(int b) {
		m_commonGraph.setSeriesRolloverBehavior(b);
	}

	public int getSeriesRolloverBehavior() {
		return m_commonGraph.getSeriesRolloverBehavior();
	}

	/**
	 * Will controls the scrollbar presence for the groups.
	 *
	 * @return an <code>int</code> with the current scrollbar presence
	 */
	public int getScrollbarPresenceGroups() {
		return m_commonGraph.getScrollbarPresenceGroups();
	}

	/**
	 * Will controls the scrollbar presence for the group.
	 *
	 * @param val
	 *            the new scrollbar presence.
	 */
	public void setScrollbarPresenceGroups(int val) {
		m_commonGraph.setScrollbarPresenceGroups(val);
	}

	/**
	 * Will controls the scrollbar presence for the series.
	 *
	 * @return an <code>int</code> with the current scrollbar presence
	 */
	public int getScrollbarPresenceSeries() {
		return m_commonGraph.getScrollbarPresenceSeries();
	}

	/**
	 * Will controls the scrollbar presence for the series.
	 *
	 * @param val
	 *            the new scrollbar presence.
	 */
	public void setScrollbarPresenceSeries(int val) {
		m_commonGraph.setScrollbarPresenceSeries(val);
	}

	/**
	 * Returns the current setting for the index of the first displayable group
	 * on the view.
	 *
	 * @return <code>int</code> With the current start group
	 */
	public int getStartGroup() {
		return m_commonGraph.getStartGroup();
	}

	/**
	 * Sets the index for the first displayable group on the view.
	 *
	 * @param start
	 *            an <code>int</code> with the new start group
	 */
	public void setStartGroup(int start) {
		m_commonGraph.setStartGroup(start);
	}

	public int getStartColumn() {
		return m_commonGraph.getStartColumn();
	}

	/**
	 * Sets the index for the first displayable column on the view.
	 *
	 * @param col
	 *            an <code>int</code> with the new start column
	 */

	public void setStartColumn(int col) {
		m_commonGraph.setStartColumn(col);
	}

	public int getStartSeries() {
		return m_commonGraph.getStartSeries();
	}

	/**
	 * Sets the index for the first displayable series on the view.
	 *
	 * @param series
	 *            an <code>int</code> with the new start series
	 */
	public void setStartSeries(int series) {
		m_commonGraph.setStartSeries(series);
	}

	public int getStartRow() {
		return m_commonGraph.getStartRow();
	}

	/**
	 * Sets the index for the first displayable row on the view.
	 *
	 * @param row
	 *            an <code>int</code> with the new start row
	 */
	public void setStartRow(int row) {
		m_commonGraph.setStartRow(row);
	}

	public int getToolTipDelay() {
		return m_commonGraph.getToolTipDelay();
	}

	public void setToolTipDelay(int delay) {
		m_commonGraph.setToolTipDelay(delay);
	}

	@Concealed
	public int getZoomDirection() {
		return m_pfj.getZoomDirection();
	}

	/**
	 * Only 0, 1 and 2 are passed on to the PFJ. Any other value is logged and the current
	 * direction is kept.
	 */
	@Concealed
	public void setZoomDirection(int direction) {
		switch (direction) {
		case 0:
		case 1:
		case 2:
			m_pfj.setZoomDirection(direction);
			break;
		default:
			getErrorHandler().log("invalid axes",
					this.getClass().getName(), "setZoomDirection(int axes)");
			break;
		}
	}

	public boolean isHorizontal() {
		return m_pfj.isChartOrientHorz();
	}

	/**
	 * Returns the <code>CustomToolTipCallback</code> class for this
	 * <code>Graph</code>.
	 *
	 * @return an <code>CustomToolTipCallback</code>.
	 */
	public CustomToolTipCallback getCustomToolTipCallback() {
		return m_commonGraph.getCustomToolTipCallback();
	}

	/**
	 * Set the <code>CustomToolTipCallback</code> to given a value for this
	 * <code>Graph</code>.
	 *
	 * @param ctc
	 *            an <code>CustomToolTipCallback</code> with the new
	 *            CustomToolTipCallback.
	 */
	public void setCustomToolTipCallback(CustomToolTipCallback ctc) {
		m_commonGraph.setCustomToolTipCallback(ctc);
	}

	public DataErrorTextCallback getDataErrorTextCallback() {
		return m_commonGraph.getDataErrorTextCallback();
	}

	public void setDataErrorTextCallback(DataErrorTextCallback ctc) {
		m_commonGraph.setDataErrorTextCallback(ctc);
	}

	public AreaMarker getAreaMarker() {
		return m_commonGraph.getAreaMarker();
	}

	public Connector getConnector() {
		return m_commonGraph.getConnector();
	}

	public DataLine getDataLine() {
		return m_commonGraph.getDataLine();
	}

	public DataMarker getDataMarker() {
		return m_commonGraph.getDataMarker();
	}

	public GraphBackground getGraphBackground() {
		return m_commonGraph.getGraphBackground();
	}

	public Titles getFootnote() {
		return m_commonGraph.getFootnote();
	}

	public LegendArea getLegendArea() {
		return m_commonGraph.getLegendArea();
	}

	public LegendTitle getLegendTitle() {
		return m_commonGraph.getLegendTitle();
	}

	public LegendMarker getLegendMarker() {
		return m_commonGraph.getLegendMarker();
	}

	public LegendText getLegendText() {
		return m_commonGraph.getLegendText();
	}

	/**
	 * Gets the funnel frame of this graph
	 *
	 * @return funnel frame
	 */
	public FunnelFrame getFunnelFrame() {
		return m_commonGraph.getFunnelFrame();
	}

	/**
	 * get viewAngle of funnel in 3D funnel
	 *
	 * @return viewAngle
	 */
	@Concealed
	public double getFunnelViewAngle() {
		return m_commonGraph.getFunnelViewAngle();
	}

	/**
	 * set viewAngle of funnel in 3D funnel; Also set the RotateAngle of funnel
	 * to the same
	 *
	 * @param viewAngle
	 */
	@Concealed
	public void setFunnelViewAngle(double viewAngle) {
		// Setting the view angle also sets the rotate angle to the same value. To give the funnel
		// a different rotate angle, call setFunnelRotateAngle after this method.
		m_commonGraph.setFunnelViewAngle(viewAngle);

		this.setFunnelRotateAngle(viewAngle);
	}

	/**
	 * get RotateAngle of funnel in 3D funnel
	 *
	 * @return RotateAngle
	 */
	@Concealed
	public double getFunnelRotateAngle() {
		return m_commonGraph.getFunnelRotateAngle();
	}

	/**
	 * set RotateAngle of funnel in 3D funnel
	 *
	 * @param rotateAngle
	 */
	@Concealed
	public void setFunnelRotateAngle(double rotateAngle) {
		m_commonGraph.setFunnelRotateAngle(rotateAngle);
	}

	/**
	 * get the ratio of the up/down funnel radius
	 *
	 * @return ratio
	 */
	@Concealed
	public double getFunnelHeightRatio() {
		return m_commonGraph.getFunnelHeightRatio();
	}

	/**
	 * set the ratio of the up/down funnel radius
	 *
	 * @param ratio
	 */
	@Concealed
	public void setFunnelHeightRatio(double ratio) {
		m_commonGraph.setFunnelHeightRatio(ratio);
	}

	/**
	 * Gets the fitline for this graph
	 *
	 * @return Fitline object
	 */
	public Fitline getFitline() {
		return m_commonGraph.getFitline();
	}

	public MarkerText getMarkerText() {
		return m_commonGraph.getMarkerText();
	}

	public O1Axis getO1Axis() {
		return m_commonGraph.getO1Axis();
	}

	public O1MajorTick getO1MajorTick() {
		return m_commonGraph.getO1MajorTick();
	}

	public O1TickLabel getO1TickLabel() {
		return m_commonGraph.getO1TickLabel();
	}

	public O1Title getO1Title() {
		return m_commonGraph.getO1Title();
	}

	public PieFeeler getPieFeeler() {
		return m_commonGraph.getPieFeeler();
	}

	public PieFrame getPieFrame() {
		return m_commonGraph.getPieFrame();
	}

	public PieLabel getPieLabel() {
		return m_commonGraph.getPieLabel();
	}

	public PlotArea getPlotArea() {
		return m_commonGraph.getPlotArea();
	}

	public QuadrantLine getQuadrantLine() {
		return m_commonGraph.getQuadrantLine();
	}

	public RingTotalLabel getRingTotalLabel() {
		return m_commonGraph.getRingTotalLabel();
	}

	public Series getSeries() {
		return m_commonGraph.getSeries();
	}

	@Override
	@Concealed
	public UISeriesColor getUISeriesColor() {
		return m_commonGraph.getSeries();
	}

	@Override
	@Concealed
	public UIThresholdColor getUIThresholdColor() {
		return m_commonGraph.getThreshold();
	}

	public Threshold getThreshold() {
		return m_commonGraph.getThreshold();
	}

	public Slice getSlice() {
		return m_commonGraph.getSlice();
	}

	public SliceLabel getSliceLabel() {
		return m_commonGraph.getSliceLabel();
	}

	public StockMarker getStockMarker() {
		return m_commonGraph.getStockMarker();
	}

	/**
	 * Gets the properties for the Pareto line
	 *
	 * @return ParetoLine object
	 */
	public UIParetoLine getParetoLine() {
		return m_commonGraph.getParetoLine();
	}

	public ParetoMarker getParetoMarker() {
		return m_commonGraph.getParetoMarker();
	}

	public Titles getSubtitle() {
		return m_commonGraph.getSubtitle();
	}

	public ThreeDFloor get3DFloor() {
		return m_commonGraph.get3DFloor();
	}

	public ThreeDLeftWall get3DLeftWall() {
		return m_commonGraph.get3DLeftWall();
	}

	public ThreeDRightWall get3DRightWall() {
		return m_commonGraph.get3DRightWall();
	}

	public ThreeDMarker get3DMarker() {
		return m_commonGraph.get3DMarker();
	}

	public ThreeDViewMatrix get3DViewMatrix() {
		return m_commonGraph.get3DViewMatrix();
	}

	public SplitDivider getSplitDivider() {
		return m_commonGraph.getSplitDivider();
	}

	public TimeSelector getTimeSelector() {
		return m_commonGraph.getTimeSelector();
	}

	public Titles getTitle() {
		return m_commonGraph.getTitle();
	}

	public TwoDMarker get2DMarker() {
		return m_commonGraph.get2DMarker();
	}

	public VolumeMarker getVolumeMarker() {
		return m_commonGraph.getVolumeMarker();
	}

	public X1Axis getX1Axis() {
		return m_commonGraph.getX1Axis();
	}

	public X1MajorTick getX1MajorTick() {
		return m_commonGraph.getX1MajorTick();
	}

	public X1TickLabel getX1TickLabel() {
		return m_commonGraph.getX1TickLabel();
	}

	public X1Title getX1Title() {
		return m_commonGraph.getX1Title();
	}

	public XPanelGrid getXPanelGrid() {
		return m_commonGraph.getXPanelGrid();
	}

	public Y1Axis getY1Axis() {
		return m_commonGraph.getY1Axis();
	}

	public Y1MajorTick getY1MajorTick() {
		return m_commonGraph.getY1MajorTick();
	}

	public Y1TickLabel getY1TickLabel() {
		return m_commonGraph.getY1TickLabel();
	}

	public Y1Title getY1Title() {
		return m_commonGraph.getY1Title();
	}

	public Y1ZeroLine getY1ZeroLine() {
		return m_commonGraph.getY1ZeroLine();
	}

	public Y2Axis getY2Axis() {
		return m_commonGraph.getY2Axis();
	}

	public Y2MajorTick getY2MajorTick() {
		return m_commonGraph.getY2MajorTick();
	}

	public Y1BaseLine getY1BaseLine() {
		return m_commonGraph.getY1BaseLine();
	}

	public Y2BaseLine getY2BaseLine() {
		return m_commonGraph.getY2BaseLine();
	}

	public Alert getAlert(int index) {
		return m_commonGraph.getAlert(index);
	}

	public Alert createAlert(Object dimensionValue, Object dimensionValue1) {
		return m_commonGraph.createAlert(dimensionValue, dimensionValue1);
	}

	public Annotation createAnnotation(int series, int group) {
		return m_commonGraph.createAnnotation(series, group);
	}

	public void setAnnotationsVisibility(int annotationsVisibility) {
		m_commonGraph.setAnnotationsVisibility(annotationsVisibility);
	}

	public int getAnnotationsVisibility() {
		return m_commonGraph.getAnnotationsVisibility();
	}

	public ReferenceObject createReferenceObject() {
		return m_commonGraph.createReferenceObject();
	}

	public ReferenceObject getReferenceObject(int id) {
		return m_commonGraph.getReferenceObject(id);
	}

	public List getReferenceObjects(int edge) {
		return m_commonGraph.getReferenceObjects(edge);
	}

	public void destroyReferenceObject(int referenceObjectHandle) {
		m_commonGraph.destroyReferenceObject(referenceObjectHandle);
	}

	public void destroyReferenceObjects(int edge) {
		m_commonGraph.destroyReferenceObjects(edge);
	}

	public int getReferenceObjectDisplay(int edge) {
		return m_commonGraph.getReferenceObjectDisplay(edge);
	}

	public void setReferenceObjectDisplay(int edge, int display) {
		m_commonGraph.setReferenceObjectDisplay(edge, display);
	}

	public ReferenceObjectMarker getReferenceObjectMarker() {
		return m_commonGraph.getReferenceObjectMarker();
	}

	public ReferenceObjectText getReferenceObjectText() {
		return m_commonGraph.getReferenceObjectText();
	}

	public Y2TickLabel getY2TickLabel() {
		return m_commonGraph.getY2TickLabel();
	}

	public Y2Title getY2Title() {
		return m_commonGraph.getY2Title();
	}

	public Y2ZeroLine getY2ZeroLine() {
		return m_commonGraph.getY2ZeroLine();
	}

	public Y3DMarkerGrid getY3DMarkerGrid() {
		return m_commonGraph.getY3DMarkerGrid();
	}

	public YPanelGrid getYPanelGrid() {
		return m_commonGraph.getYPanelGrid();
	}

	public ZPanelGrid getZPanelGrid() {
		return m_commonGraph.getZPanelGrid();
	}

	public ZTickLabel getZTickLabel() {
		return m_commonGraph.getZTickLabel();
	}

	public ZTitle getZTitle() {
		return m_commonGraph.getZTitle();
	}

	public void setTickLabelCallback(TickLabelCallback cb, int axality) {
		m_commonGraph.setTickLabelCallback(cb, axality);
	}

	public TickLabelCallback getTickLabelCallback(int axality) {
		return m_commonGraph.getTickLabelCallback(axality);
	}

	@Concealed
	public UndefinedComponent getUndefinedComponent() {
		return m_commonGraph.getUndefinedComponent();
	}

	@Override
	public boolean setXML(String xml, int val) throws BIIOException,
			BISAXException, BIParseException {
		return m_commonGraph.setXML(xml, val);
	}

	@Override
	public boolean readXML(InputStream in, int val) throws BIIOException,
			BISAXException, BIParseException {
		return m_commonGraph.readXML(in, val);
	}

	public Enumeration getImagemapEnumeration(int detail) {
		return m_commonGraph.getImagemapEnumeration(detail);
	}

	/**
	 * The PrintWriter wraps the stream without closing it. The overload it calls flushes at the
	 * end, so all output reaches os.
	 */
	public void writeImagemapXML(OutputStream os, int level) {
		PrintWriter out = new PrintWriter(os);
		writeImagemapXML(out, level);
	}

	/**
	 * Writes one element per image map component, named after its handle. Group and Series
	 * children appear only for indices of 0 or more, so -1 marks "not applicable". A
	 * DataComponentHandle gets both children. Tooltip lines that are empty are skipped, and the
	 * Tooltip element is omitted when the array is null or empty. Every polygon vertex becomes a
	 * Vertex element. Tooltip lines are escaped as XML text.
	 */
	public void writeImagemapXML(PrintWriter out, int level) {
		Enumeration enu = this.getImagemapEnumeration(level);
		ImagemapComponent ic = null;
		Polygon poly = null;

		out.println("<?xml version='1.0'?>");
		out
				.println("<!-- This document contains information for image map generation-->");
		out.println("<GraphMap>");

		while (enu.hasMoreElements()) {
			ic = (ImagemapComponent) enu.nextElement();
			ComponentHandle ch = ic.getComponentHandle();
			poly = ic.getPlacement();

			out.print("<");
			out.print(ch.getName());
			out.println(">");

			// print additional identification attributes
			int series = -1;
			int group = -1;
			if (ch instanceof DataComponentHandle) {
				series = ((DataComponentHandle) ch).getSeries();
				group = ((DataComponentHandle) ch).getGroup();
			} else if (ch instanceof SeriesComponentHandle)
				series = ((SeriesComponentHandle) ch).getSeries();
			else if (ch instanceof GroupComponentHandle)
				group = ((GroupComponentHandle) ch).getGroup();

			if (group >= 0) {
				out.print("<Group>");
				out.print(group);
				out.println("</Group>");
			}
			if (series >= 0) {
				out.print("<Series>");
				out.print(series);
				out.println("</Series>");
			}

			// process tooltips
			String[] tooltips = ic.getTooltips();
			if (tooltips != null && tooltips.length > 0) {
				out.println("<Tooltip>");
				for (int i = 0; i < tooltips.length; i++) {
					if (tooltips[i].length() > 0) {
						out.print("<Line>");
						out.print(ImageViewExportXMLWriter.escape(tooltips[i], false));
						out.println("</Line>");
					}
				}
				out.println("</Tooltip>");
			}

			// process geometry
			int iMax = poly.npoints;
			out.println("<Geometry>");
			for (int i = 0; i < iMax; i++) {
				out.print("<Vertex x=\"");
				out.print(poly.xpoints[i]);
				out.print("\" y=\"");
				out.print(poly.ypoints[i]);
				out.println("\" />");
			}
			out.println("</Geometry>");

			// finish processing...
			out.print("</");
			out.print(ch.getName());
			out.println(">");
		}
		out.println("</GraphMap>");
		out.flush();
	}

	/**
	 * Specified The "Scale Font Size For GIF" attribute
	 *
	 * @param scale
	 */
	public void setScaleFontSizeForGIF(int scale) {
		m_commonGraph.setScaleFontSizeForGIF(scale);
	}

	/**
	 * Specified The "Scale Font Size For GIF" attribute
	 *
	 * @returns scale
	 */
	public int getScaleFontSizeForGIF() {
		return m_commonGraph.getScaleFontSizeForGIF();
	}

	/**
	 * Transparent means non-opaque. The flag is applied to both this container and the inner panel
	 * so that the two agree.
	 */
	@Override
	@Concealed
	public void setBackgroundTransparent(boolean flag) {
		this.setOpaque(!flag);
		m_gPanel.setOpaque(!flag);
	}

	protected void processAlertEvent(int id) {
		m_commonGraph.processAlertEvent(id);
	}

	@Concealed
	public void drawImage(Image img, int x, int y, Graphics g) {
		m_gPanel.drawImage(img, x, y, g);
	}

	/**
	 * Painting is skipped outright while m_stopRepaints is set, which modelDataAvailable does for
	 * events of type 1 and clears for every other type. In print or preview mode the snapshot in
	 * m_offscreenImage is drawn instead of a live paint. If no snapshot could be made, nothing is
	 * drawn at all.
	 */
	@Override
	@Concealed
	public void paint(Graphics g) {
		if (m_stopRepaints)
			return;
		
		if (!m_printOrPreviewMode)
			super.paint(g);
		else if (m_offscreenImage != null)
			g.drawImage(m_offscreenImage, 0, 0, null);
	}

	/**
	 * Order matters: the lazy-fetch message is cleared, the graph is marked dirty and the PFJ is
	 * told to recalculate, and only then is the event forwarded. Drill state is cleared last,
	 * after the superclass has handled the new data.
	 */
	@Override
	@Concealed
	public void modelWaitDataAvailable(WaitDataAvailableEvent WaitData) {
		// Empty the message
		this.m_pfj.setLazyDataFetchMessage(null);
		// Load the graph, recalc the graph, repaint the graph
		// and remove the selection, in that order.
		m_commonGraph.setDirty(true);
		m_pfj.needRecalc();
		super.modelWaitDataAvailable(WaitData);
		m_commonGraph.clearDrillState();
	}

	/**
	 * attribute - PieBarSeries will allow the pie bar to select a predominant
	 * series
	 *
	 * @param val
	 *            predominant series number
	 */
	public void setPieBarSeries(int val) {
		m_commonGraph.setPieBarSeries(val);
	}

	public int getPieBarSeries() {
		return m_commonGraph.getPieBarSeries();
	}

	/**
	 * Returns whether the current graph type is a dual-y graph.
	 */
	public boolean isDualY() {
		return CommonGraph.isDualY(getGraphType());
	}

	// Utility method for our developers, but we don't want to expose this as
	// API
	@Concealed
	public void setPrintOrPreviewMode(boolean val) {
		Graphics g = null;

		if (isJavaComponent())
			m_gPanel.setPrintOrPreviewMode(val);

		// The mode flag is set only after the snapshot has been painted. Otherwise paint would
		// draw the image that is still being filled.
		if (val) {
			Dimension size = getSize();
			if (m_offscreenImage == null)
				m_offscreenImage = createImage(size.width, size.height);
			if (m_offscreenImage != null) {
				g = m_offscreenImage.getGraphics();
				g.setClip(0, 0, size.width, size.height);
				paint(g);
			}
			m_printOrPreviewMode = val;
		} else {
			m_printOrPreviewMode = val;
			if (g != null)
				g.dispose();
			m_offscreenImage = null;
		}
	}

	/**
	 * Converts the graphType to a String.
	 *
	 * @param graphType
	 *            an <code>int</code> to convert
	 * @return a <code>String</code> object
	 */
	public static String convertGraphTypeToString(int graphType) {
		return CommonGraph.convertGraphTypeToString(graphType);
	}

	/**
	 * Converts the graphType to an int.
	 *
	 * @param graphType
	 *            a <code>String</code> to convert
	 * @return an <code>int</code> graph type
	 */
	@Concealed
	public static int convertGraphTypeToInt(String graphType) {
		return CommonGraph.convertGraphTypeToInt(graphType);
	}

	// For package use
	@Override
	@Concealed
	public boolean isPrintOrPreviewMode() {
		return m_printOrPreviewMode;
	}

	@Override
	@Concealed
	public void updatePageItems() {
		if (this.getPagingControl() != null)
			this.getPagingControl().updatePageItems();
	}

	// called by Dataview to apply viewformat to tick labels and marker text
	@Override
	@Concealed
	public void applyViewFormat(ComponentHandle ch, ViewFormat vf) {
		if (vf != null) {
			Object co = ch.getComponent();
			// apply formatting to member tick labels and tooltips
			if (co instanceof BaseDataAxis) {
				((BaseDataAxis) co).setViewFormat(vf);
			} else if (co instanceof SliceLabel) {
				((SliceLabel) co).setViewFormat(vf);
			} else if (co instanceof MarkerText) {
				((MarkerText) co).setViewFormat(vf, 0);
			}
		}
	}

	/**
	 * This mirrors applyViewFormat but checks the types in a different order. Types that match
	 * none of the checks return null.
	 */
	@Override
	@Concealed
	public ViewFormat getComponentViewFormat(ComponentHandle ch) {
		Object co = ch.getComponent();

		if (co instanceof SliceLabel) {
			SliceLabel sl = (SliceLabel) co;
			return sl.getViewFormat();
		} else if (co instanceof MarkerText) {
			MarkerText mt = (MarkerText) co;
			return mt.getViewFormat(0);
		} else if (co instanceof BaseDataAxis) {
			BaseDataAxis bda = (BaseDataAxis) co;
			ViewFormat vf = bda.getViewFormat();

			return vf;
		}
		return null;
	}

	@Override
	@Concealed
	protected void firePrintBegin(Object source) {
		super.firePrintBegin(source);
	}

	@Override
	@Concealed
	protected void firePrintEnd(Object source) {
		super.firePrintEnd(source);
	}

	@Concealed
	protected void updateResourceBundle() {
		m_commonGraph.updateResourceBundle();
	}

	@Override
	@Concealed
	public void setContext() {
		m_commonGraph.setContext();
	}

	@Override
	@Concealed
	protected DataviewXML getViewXML() {
		return m_commonGraph.getViewXML();
	}

	// Node routines for XML in-proc
	@Override
	@Concealed
	protected ObjectNode getObjectNode(boolean xmlNodes) {
		return m_commonGraph.getObjectNode(xmlNodes);
	}

	@Override
	@Concealed
	public ObjectNode getPagingControlXML(boolean allProperties) {
		if (this.getPagingControl() == null)
			return null;
		return this.getPagingControl().getObjectNode(allProperties);
	}

	@Override
	public void setPagingControlXML(ObjectNode classNode, String version,
			int val) {
		if (this.getPagingControl() != null)
			this.getPagingControl().setObjectNode(classNode, version, val);
	}

	@Concealed
	protected void setXML(ObjectNode classNode, int val) {
		m_commonGraph.setXML(classNode, val);
	}

	@Override
	public boolean setXMLAsString(String xml) throws BIPersistenceException {
		return m_commonGraph.setXMLAsString(xml);
	}
	
	/**
	 * The first CustomStyle found among the persistables becomes the base style; any later ones
	 * are ignored. loadCompleted runs even when the array is null, and any exception it throws is
	 * swallowed.
	 */
	@Override
	@Concealed
	public void setPersistableComponents(AggregateInfo[] persistables) {
		//Need to check all the persisitable objects for a style attribute
		//if you find one, then we need to set that at this point to the style
		//for the graph
		if (persistables != null) {
			super.setPersistableComponents(persistables);
			for (int i = 0; i < persistables.length; ++i) {
				Persistable aggregate = persistables[i].getPersistable();
				if (aggregate instanceof CustomStyle) {
					setBaseStyle((CustomStyle)aggregate);
					break;
				}
			}
		}	
		
		try{
			loadCompleted();
		} catch (Exception e){
			
		}
		
	}
	
	@Override
	@Concealed
	public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs) {
		return m_commonGraph.getPersistableAttributes(attrs);
	}

	@Concealed
	public void loadCompleted() throws BIPersistenceException {
		m_commonGraph.loadCompleted();
	}

	public boolean setTabularData(List vList) {
		return m_commonGraph.setTabularData(vList);
	}
	
	/**
	 * The first call builds a SampleDataSource bound to CommonGraph. Later calls reuse that
	 * instance and reapply its data. cleanUp drops the instance, so the next call builds a new
	 * one.
	 */
	@Concealed
	public void applySampleData() {
		if (m_sampleDataSource == null) {
			m_sampleDataSource = new SampleDataSource(getCommonGraph());
		} else {
			m_sampleDataSource.setSampleDataSource();
		}
	}

	@Concealed 
	public boolean setGridData(Object[] colLabels, Object[] rowLabels, Object[][] dataValues) {
		return m_commonGraph.setGridData(colLabels, rowLabels, dataValues);
	}

	public int getColumnCount() throws EdgeOutOfRangeException {
		return m_commonGraph.getColumnCount();
	}

	public int getRowCount() throws EdgeOutOfRangeException {
		return m_commonGraph.getRowCount();
	}


	/**
	 * Edge 1 reads row labels; every other edge reads column labels. CommonGraph's data filter
	 * must be a DataCallback, or the cast throws. The type argument is not used.
	 */
	public Object getDataAccessSliceLabel(int edge, int sliceNumber, String type) throws EdgeOutOfRangeException, SliceOutOfRangeException {
		if (edge == 1)
			return ((DataCallback) m_commonGraph.getDataFilter()).rowLabel(sliceNumber);
		else
			return ((DataCallback) m_commonGraph.getDataFilter()).columnLabel(sliceNumber);
	}

	@Concealed
	protected void setMetadataDrillSupported(boolean val) {
		m_commonGraph.setMetadataDrillSupported(val);
	}
	@Concealed
	protected boolean isMetadataDrillSupported() {
		return m_commonGraph.isMetadataDrillSupported();
	}

	@Override
	@Concealed
	protected void setDataUnformattedSupported(boolean val) {
		super.setDataUnformattedSupported(val);
	}

	@Override
	@Concealed
	protected void setMetadataLongLabelSupported(boolean supported) {
		super.setMetadataLongLabelSupported(supported);
	}

	@Override
	@Concealed
	protected void setMetadataMediumLabelSupported(boolean supported) {
		super.setMetadataMediumLabelSupported(supported);
	}

	@Override
	@Concealed
	protected void setMetadataShortLabelSupported(boolean supported) {
		super.setMetadataShortLabelSupported(supported);
	}

	@Override
	@Concealed
	protected void setMetadataValueSupported(boolean supported) {
		super.setMetadataValueSupported(supported);
	}

	@Concealed
	protected void setMetadataDrillParentDateSupported(boolean value) {
		m_commonGraph.setMetadataDrillParentDateSupported(value);
	}
	
	@Concealed
	protected boolean isMetadataDrillParentDateSupported() {
		return m_commonGraph.isMetadataDrillParentDateSupported();
	}
	
	@Concealed
	protected void setMetadataDrillParentDateSpanSupported(boolean value) {
		m_commonGraph.setMetadataDrillParentDateSpanSupported(value);
	}
	
	@Concealed
	protected boolean isMetadataDrillParentDateSpanSupported() {
		return m_commonGraph.isMetadataDrillParentDateSpanSupported();
	}
	
	@Concealed
	protected void setMetadataDateSupported(boolean value) {
		m_commonGraph.setMetadataDateSupported(value);
	}
	
	@Concealed
	protected void setMetadataDateSpanSupported(boolean value) {
		m_commonGraph.setMetadataDateSpanSupported(value);
	}
	
	@Concealed
	protected boolean isMetadataDateSpanSupported() {
		return m_commonGraph.isMetadataDateSpanSupported();
	}
	
	@Override
	@Concealed
	protected void setLayerMetaMediumLabelSupported(boolean value) {
		super.setLayerMetaMediumLabelSupported(value);
	}

	@Override
	@Concealed
	protected void setLayerMetaShortLabelSupported(boolean value) {
		super.setLayerMetaShortLabelSupported(value);
	}

	@Override
	@Concealed
	protected void setLayerMetaNameSupported(boolean value) {
		super.setLayerMetaNameSupported(value);
	}

	@Override
	@Concealed
	protected void metadataLabelTypeChanged() {
		super.metadataLabelTypeChanged();
		m_commonGraph.setDirty(true);
		m_pfj.needRecalc();
		this.repaint();
	}

	public void beginAxisChanges() {
	}
	
	public void endAxisChanges() {

	}

	/**
	 * Without a paging control the flag is kept locally, and no event is fired. With one, the
	 * paging control holds the value and listeners get the old and new values. setup calls this
	 * before the controller exists, so no event reaches a controller then.
	 */
	@Override
	public void setSwapAllowed(boolean swapAllowed) {
		if (getPagingControl() == null){
			this.m_swapAllowed = swapAllowed;
			return;
		}
		boolean b = this.getPagingControl().isSwapAllowed();
		this.getPagingControl().setSwapAllowed(swapAllowed);
		firePropertyChange(this, "SwapAllowed", Boolean.valueOf(b),Boolean.valueOf(swapAllowed));

	}

	@Override
	public boolean isSwapAllowed() {
		if (getPagingControl() == null)
			return this.m_swapAllowed;
		return this.getPagingControl().isSwapAllowed();
	}

	@Override
	@Concealed
	protected void setLayerMetaLongLabelSupported(boolean value) {
		super.setLayerMetaLongLabelSupported(value);
	}

	@Concealed
	public void notEnoughData(NotEnoughData error) {
		m_commonGraph.notEnoughData(error);
	}
	
	public boolean isGroupSeriesTooltipSupported(int edge) {
		return m_commonGraph.isGroupSeriesTooltipSupported(edge);
	}

	public DataFilter getDataFilter() {
		return m_commonGraph.getDataFilter();
	}

	@Concealed
    protected boolean isStyleOverrideFlag(int attrID) {
    	return m_commonGraph.isStyleOverrideFlag(attrID);
    }

	public void setMaxBarWidth(int maxBarWidth) {
		m_commonGraph.setMaxBarWidth(maxBarWidth);

	}

	public int getMaxBarWidth() {
		return m_commonGraph.getMaxBarWidth();
	}
	
	@Override
	public void setDrillingEnabled(boolean val){
		//call super.setDrillingEnabled() to set drilling in model
		super.setDrillingEnabled(val);
		//then have the PFJ recalculate
		m_pfj.needRecalc();
	}
	
	@Concealed
	protected void saveDrillState() {
		m_commonGraph.saveDrillState();
	}

	public int getMaxTickLabelAutoFontSize() {
		return m_commonGraph.getMaxTickLabelAutoFontSize();
	}

	public void setMaxTickLabelAutoFontSize(int maxTickLabelAutoFontSize) {
		m_commonGraph.setMaxTickLabelAutoFontSize(maxTickLabelAutoFontSize);
	}

	public int getMinTickLabelAutoFontSize() {
		return m_commonGraph.getMinTickLabelAutoFontSize();
	}

	public void setMinTickLabelAutoFontSize(int minTickLabelAutoFontSize) {
		m_commonGraph.setMinTickLabelAutoFontSize(minTickLabelAutoFontSize);
	}
	
	//Specifies the number of series to include in a legend.
	public int getLegendSeriesCount() {

		return m_commonGraph.getLegendSeriesCount();

	}

	public void setLegendSeriesCount(
			int legendSeriesCount) {
		m_commonGraph.setLegendSeriesCount(legendSeriesCount);
	}

	public int getLegendSeriesStart() {
		return m_commonGraph.getLegendSeriesStart();
	}

	public void setLegendSeriesStart(int value) {
		m_commonGraph.setLegendSeriesStart(value);
	}

	public int getLegendScrollbarPresence() {
		return m_commonGraph.getLegendScrollbarPresence();
	}

	public void setLegendScrollbarPresence(int value) {
		m_commonGraph.setLegendScrollbarPresence(value);
	}

	@Concealed		
	public boolean isGroup3DPanels() {
		return m_commonGraph.isGroup3DPanels();
	}
	
	@Concealed
	public void setGroup3DPanels(boolean value) {
		m_commonGraph.setGroup3DPanels(value);
	}
	
	public void setExplicitTimeRangeStart(java.util.Date date) {
		m_commonGraph.setExplicitTimeRangeStart(date);
	}
	
	public java.util.Date getExplicitTimeRangeStart() {
		return m_commonGraph.getExplicitTimeRangeStart();
	}
	
	public void setExplicitTimeRangeEnd(java.util.Date date) {
		m_commonGraph.setExplicitTimeRangeEnd(date);
	}
	
	public java.util.Date getExplicitTimeRangeEnd() {
		return m_commonGraph.getExplicitTimeRangeEnd();
	}
	public void setTimeRangeMode(int value) {
		m_commonGraph.setTimeRangeMode(value);
	}
	

	public int getTimeRangeMode() {
		return m_commonGraph.getTimeRangeMode();
	}
	
	public void setRelativeTimeRange(long value) {
		m_commonGraph.setRelativeTimeRange(value); 
	}
	
	public long getRelativeTimeRange() {
		return m_commonGraph.getRelativeTimeRange();
	}
	
	/**
	 * The PFJ is laid out at the panel size without drawing, and its previous image size is then
	 * restored. When the panel is missing or has a zero width or height, the layout runs at the
	 * current image size instead.
	 */
	public void calculatePlacement() {
		// calculate the pfj layout at the panel size, then restore the image size
		
		Dimension oldSize = m_pfj.getImageSize(); 
		if (m_gPanel != null && m_gPanel.getBounds() != null && m_gPanel.getBounds().width > 0 && m_gPanel.getBounds().height > 0) { 
			m_pfj.setImageSize(m_gPanel.getSize()); 
			
		}
		
		m_pfj.calcWithoutDrawing();
		m_pfj.setImageSize(oldSize);
		
	}
	
	/**
	 * Page items get a metadata style computed from the current bundles, starting from the paging
	 * control's style. All other handles return null.
	 */
	@Override
	@Concealed
	public ViewStyle getComponentViewStyle(ComponentHandle ch){
		if (ch instanceof PageItemComponentHandle) {
			GraphStyleManager gsm = this.getCommonGraph().getGraphStyleManager();
			return GraphExtendedStyleManager.getMetadataStyle(gsm.getBundles(), null, this.getCommonGraph(), null, this.getPagingControl().getViewStyle(), 2, ((PageItemComponentHandle) ch).getPageItem(), 0);
		}
		
		return null;
	}

	/**
	 * Only page items are styled. The style becomes a DiscriminatorRule keyed on the layer QDR of
	 * that page item, targeted at the layer's name. The rule goes into the first bundle, which is
	 * created when the list is empty. An equal rule already present is removed first, so repeated
	 * calls do not pile up duplicates. When the data access or QDR is missing nothing changes, and
	 * any exception is swallowed.
	 */
	@Override
	@Concealed
	public void applyViewStyle(ComponentHandle ch, ViewStyle style) {
		DataAccess da = getGraphModel().getDataAccess();
		if (da == null)
			return;
			
		if (ch instanceof PageItemComponentHandle) {
			try {
				QDR qdr = null;
				
				qdr = da.getLayerQDR(2, ((PageItemComponentHandle) ch).getPageItem(), 0);
				if (qdr != null) {
					qdr.setTarget(new QDRMember(da.getLayerMetadata(2, ((PageItemComponentHandle) ch).getPageItem(), "layerName").toString()));
					QDRDiscriminator qdrd = new QDRDiscriminator(qdr, 4);
					DiscriminatorRule dr = new DiscriminatorRule(qdrd, style);
					
					// A null bundle list is replaced by a new Vector. That Vector is handed back
					// through setBundles, so the manager receives the list it was missing.
					Vector gsmBun = this.getGraphStyleManager().getBundles();
					if (gsmBun == null)
						gsmBun = new Vector();
					
					RuleBundle rb = null;
					if (gsmBun.size() == 0){
						rb = new RuleBundle();
						gsmBun.addElement(rb);
					} else {
						rb = (RuleBundle)gsmBun.elementAt(0);
					}
					
					// check & remove previous rule
					// this is to prevent duplicate rules on same component
					int i=0;
					int numberOfRules = rb.getCount();
					while (i < numberOfRules) {
						if ( (rb.getRule(i) instanceof DiscriminatorRule) &&
								(dr != null) &&
								(rb.getRule(i).equals(dr))) {
							rb.removeRule(i);
							break;
						}
						i++;
					}
					
					rb.addRule(dr);		
					this.getGraphStyleManager().setBundles(this, gsmBun);
				}
			} catch (Exception ex) {
			}
		}		
	}

	@Override
	@Concealed
	public String getIntlString(String keyString) {
		return m_commonGraph.getIntlString(keyString);
	}
	

	@Override
	public int getViewType() {
		return 1;
	}

	public Font getDataErrorFont() {
		return m_commonGraph.getDataErrorFont();
	}

	public void setDataErrorFont(Font dataErrorFont) {
		m_commonGraph.setDataErrorFont(dataErrorFont);
	}

	@Concealed
	public void setDataModelType(int dataModelType) {
		m_commonGraph.setDataModelType(dataModelType);
	}

	@Concealed
	public int getDataModelType() {
		return m_commonGraph.getDataModelType();
	}

	public void setTimeAxisDateFormat(int range, String format) {
		m_commonGraph.setTimeAxisDateFormat(range, format);
	}

	public String getTimeAxisDateFormat(int range) {
		return m_commonGraph.getTimeAxisDateFormat(range);
	}

	public void setNoDataErrorText(String errorText) {
		m_commonGraph.setNoDataErrorText(errorText);
	}

	public String getNoDataErrorText() {
		return m_commonGraph.getNoDataErrorText();
	}

	@Concealed
	public void applyFontSizes(float percentOrDimensionChange) {
		m_commonGraph.applyFontSizes(percentOrDimensionChange);
	}

	@Concealed
	protected void resetFontSizes() {
		m_commonGraph.resetFontSizes();
	}

	@Concealed
	public void setDirty(boolean forPrinting) {
		m_commonGraph.setDirty(forPrinting);
	}

	// setting the font resolver
	@Concealed
	public void setFontMetricsResolver(FontMetricsResolver resolver) {
		getCommonGraph().setFontMetricsResolver(resolver);
	}

	@Concealed
	public FontMetricsResolver getFontMetricsResolver() {
		return getCommonGraph().getFontMetricsResolver();
	}
	
	@Override
	@Concealed
	public DataviewCommon getDataviewCommon() {
		return this;
	}
	
	@Override
	@Concealed
	public ViewStyle getMetadataStyle(Object metadata, ViewStyle initStyle, int edge, int depth, int index) {
		GraphStyleManager gsm = this.getCommonGraph().getGraphStyleManager();
		return GraphExtendedStyleManager.getMetadataStyle(gsm.getBundles(), null, this.getCommonGraph(), metadata, initStyle, 2, depth, index);
	}
	
	@Override
	@Concealed
	public ViewStyle getPagingControlViewStyle() {
		if (this.getPagingControl() == null)
			return null;
		return this.getPagingControl().getViewStyle();
	}
	

	/**
	 * Drilling is switched off for the duration of the export. It is remembered in m_drillEnabled
	 * so that endExport can switch it back on. Print-or-preview mode freezes the view into a
	 * snapshot while exporting.
	 */
	@Override 
	@Concealed
	public boolean startExport(){
		m_bExporting = true;
		m_drillEnabled = this.isDrillingEnabled();
		if(m_drillEnabled){
			super.setDrillingEnabled(false);
		}
		this.setPrintOrPreviewMode(true);
		return true;
	}
	
	/**
	 * Drilling is restored only if startExport turned it off. m_drillEnabled is set afresh by
	 * every startExport, so each endExport follows the setting found at the start of its export.
	 */
	@Override
	@Concealed
	public void endExport(){
		this.setPrintOrPreviewMode(false);
		m_bExporting = false;
		if(m_drillEnabled)
			super.setDrillingEnabled(true);
	}
	
	@Override
	@Concealed
	public boolean isExporting(){
		return m_bExporting;
	}
	
	@Concealed
    protected boolean getDrillState(int edge, int index) {
    	return m_commonGraph.getDrillState(edge, index);
    }
    
	@Concealed
	protected boolean isPie(int type) {
		return m_commonGraph.isPie(type);
	}
	@Concealed
	public boolean isExcelOrDeskTop() {
		return m_commonGraph.isExcelOrDeskTop();
	}

	@Override
	@Concealed
	public ThickPFJ getThickPFJ() {
		return m_gPanel;
	}

	@Concealed
	protected SampleDataSource m_sampleDataSource = null;
	@Concealed
	protected GraphTypeConverter m_converter = null;
	@Concealed
	protected Image m_offscreenImage = null;
	@Concealed
	protected boolean m_printOrPreviewMode = false;

	private static final String m_method_setFontName = "void setFontName(String name)";

	@Override
	@Concealed
	public boolean isDrillingSupported() {
		return m_commonGraph.isDrillingSupported();
	}
	
	@Concealed
	public int[] getDrillParameters(ComponentHandle ch) {
		return m_commonGraph.getDrillParameters(ch);
	}

	@Concealed
	public String getAlternativeText(ComponentHandle ch) {
		return m_commonGraph.getAlternativeText(ch);
	}

	@Concealed
	protected void applyStyle(CustomStyle style, int recursionLevel, boolean isDefault) throws BIIOException, BISAXException,
	BIParseException {
		m_commonGraph.applyStyle(style, recursionLevel, isDefault);
	}

	@Concealed
	public CustomStyle getStyle() {
		return m_commonGraph.getStyle();
	}

	@Concealed
	public void setStyle(CustomStyle style) throws BIIOException, BISAXException,
	BIParseException {
		m_commonGraph.setStyle(style);
	}

	public String getStylePath() {
		return m_commonGraph.getStylePath();
	}

	public void setStylePath(String stylePath) throws IOException,
			BIIOException, BISAXException, BIParseException {
		m_commonGraph.setStylePath(stylePath);
	}

	/**
	 * The new style is typed "GraphStyle" and filled from the current style XML and base style.
	 * createGraphStyle instead captures the whole graph XML and is typed "Graph".
	 */
	@Concealed
	public CustomStyle createStyle() {
		CustomStyle newStyle = new CustomStyle();
		newStyle.setPersistableObjectType("GraphStyle");
		updateStyle(newStyle);
		return newStyle;
	}
	
	@Concealed
	public void editStyle(CustomStyle style) throws BIIOException, BISAXException,
	BIParseException {
		m_commonGraph.editStyle(style);
	}

	@Concealed
	public CustomStyle createGraphStyle() {
		CustomStyle newStyle = new CustomStyle(this.getXML(false));
		newStyle.setPersistableObjectType("Graph");
		newStyle.setBaseStyle(this.getBaseStyle());
		return newStyle;
	}					

	/**
	 * A null style is logged and left unchanged. Otherwise the style's XML is replaced by this
	 * graph's style XML, and its base style is replaced as well.
	 */
	@Concealed
	public void updateStyle(CustomStyle style) {
		if (style == null) {
			getErrorHandler().log("invalid style argument", this.getClass().getName(), "public void updateStyle(CustomStyle style)");
		} else {
			style.setXMLAsString(this.getStyleXML());
			style.setBaseStyle(getBaseStyle());
		}
	}

	@Concealed
	public String getStyleXML() {
		return m_commonGraph.getStyleXML();
	}

	@Concealed
	public CustomStyle getBaseStyle() {
		return m_commonGraph.getBaseStyle();
	}

	@Concealed
	public void setBaseStyle(CustomStyle style) {
		m_commonGraph.setBaseStyle(style);
	}
	
	@Concealed
	public void set3DEffect(boolean value) {	
		m_commonGraph.set3DEffect(value);		
	}
	
	@Concealed
	public boolean is3DEffect(){
		return m_commonGraph.is3DEffect();
	}
	
	/**
	 * Always exports as PNG and reports true. Errors are not reported here;
	 * exportToPNGWithException is the variant that throws them.
	 */
	@Override
	@Concealed
	public boolean exportGraphToStream(OutputStream out){
		this.exportToPNG(out);
		return true;
	}
	
	/**
	 * The Swing surface the PFJ draws on. Painting is delegated to the PFJ. Every size or bounds
	 * change triggers a reshape and recalculation, so the layout follows the panel size.
	 */
	private class GraphPanel extends JPanel implements ThickPFJ, ViewComponent {
		private static final long serialVersionUID = 1L;

		public GraphPanel() {
			super();
			// the panel shows the engine's tooltips (getToolTipText(MouseEvent))
			javax.swing.ToolTipManager.sharedInstance().registerComponent(this);
		}

		public String getToolTipText(java.awt.event.MouseEvent e) {
			return getPFJ().getToolTipText(e.getX(), e.getY());
		}
		
		/**
		 * Works the same way as the outer setPrintOrPreviewMode: the snapshot is painted before
		 * the flag is set, and the image is dropped when the mode is turned off.
		 */
		public void setPrintOrPreviewMode(boolean val) {
			Graphics g = null;
			if (val) {
				Dimension size = getSize();
				if (m_pfjOffscreenImage == null)
					m_pfjOffscreenImage = createImage(size.width, size.height);
				if (m_pfjOffscreenImage != null) {
					g = m_pfjOffscreenImage.getGraphics();
					g.setClip(0, 0, size.width, size.height);
					paint(g);
				}
				m_pfjPrintOrPreviewMode = val;
			} else {
				m_pfjPrintOrPreviewMode = val;
				if (g != null)
					g.dispose();
				m_pfjOffscreenImage = null;
			}
		}

		public void paint(Graphics g) {
			if (!m_pfjPrintOrPreviewMode)
				super.paint(g);
			else if (m_pfjOffscreenImage != null)
				g.drawImage(m_pfjOffscreenImage, 0, 0, null);
		}

		public void paintComponent(Graphics g) {
			getPFJ().paintComponent(g);
		}

		public void drawImage(Image img, int x, int y, Graphics g) {
			g.drawImage(img, x, y, this);
		}

		public void setSize(Dimension d) {
			super.setSize(d);
			getPFJ().doReshape();
			getPFJ().needRecalc();
		}

		public void setSize(int width, int height) {
			super.setSize(width, height);
			getPFJ().doReshape();
			getPFJ().needRecalc();
		}

		public void setBounds(Rectangle r) {
			super.setBounds(r);
			getPFJ().doReshape();
			getPFJ().needRecalc();
		}

		public void setBounds(int x, int y, int width, int height) {
			super.setBounds(x, y, width, height);
			getPFJ().doReshape();
			getPFJ().needRecalc();
		}

		/** The size the graph draws at without a panel size, its image size: a frame packs around it. */
		public Dimension getPreferredSize() {
			return getPFJ().getImageSize();
		}
		
		public void updatePageItems() {
		}

		protected Image m_pfjOffscreenImage = null;
		protected boolean m_pfjPrintOrPreviewMode = false;

		/**
		 * Returns the fixed ID 9 and the name "Graph" for this view component.
		 */
		public int getID() {
			return 9;
		}

		public String getComponentName() {
			return "Graph";
		}
		
		public BeanInfo getBeanInfo() {
			return null;
		}
	}

	@Concealed
	protected PFJ m_pfj;
	private GraphPanel m_gPanel = null;
	@Concealed
	protected GraphController m_graphController;
	@Concealed
	protected GraphModel m_graphModel;
	private String m_drillDimension = null;
	private boolean m_bExporting = false;	
	private boolean m_drillEnabled = false ;
	private boolean m_swapAllowed = true;
	private CommonGraph m_commonGraph;
}
