package oracle.dss.graph.managers;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ViewStyleHandle;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.DataFilterImpl;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphStyleManager;
import oracle.dss.rules.ResolutionService;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.GroupComponentInfo;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.SeriesComponentInfo;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.javatools.annotations.Concealed;

/**
 * This class manages the rules style for all objects in graph.
 * @publishedLevel 4
 */

@Concealed
public class GraphRuleStyles extends RuleManager implements GraphStyleManager, Cloneable
{
	private static final long serialVersionUID = 1L;

	/**
	 *@summary Called internally when the data source has changed for <code>Graph</code>, whether by setting a new <code>DataModel</code>, a new <code>DataSource</code>, or in place updating the existing <code>DataSource</code>.
	 */
	@Override
	public void dataSourceChanged()
	{
	}

	/**
	 *@summary Set the list of rule bundles used by Graph.
	 *@param view the graph instance associated with this style manager, (may be null).
	 *@param bundles the list of rule bundles, or null if there is no rule bundle used by graph.
	 */
	@Override
	public void setBundles(DataviewCommon view, Vector bundles)
	{
		// The base class stores the bundles first, so the view notified below sees the new list. A
		// Graph also has its PFJ marked for recalculation.
		super.setBundles(view, bundles);
		if (view != null)
		{
			view.metadataStyleChanged();
			if (view instanceof Graph)
			{
				((Graph) view).getPFJ().needRecalc();
			}

		}

	}

	// Returns null if resolving the rules fails. The caller needs
	// to be able to handle that.
	@Override
	@Concealed
	public ViewStyle getMetadataStyle(Graph view, Object metaData, ViewStyle initStyle, int edge, int depth, int index)
	{
		boolean bRunRules = true;
		boolean bClonedInitStyle = false;

		/* get the viewspecific ,ViewStyleHandle, if any */

		DataAccess baseDataAccess = null;
		// Data access comes from the model when it has one, otherwise from the common graph.
		if (view.getModel() != null)
			baseDataAccess = view.getModel().getDataAccess();
		if (baseDataAccess == null)
			baseDataAccess = view.getCommonGraph().getDataAccess();

		// The layer-level style is merged before the member-level style below. Member settings
		// therefore win where both set a property, and a member handle's run-rules value of 0 or 1
		// overrides the layer's.
		if (view.isLayerMetaViewStyleSupported())
		{
			Object obj = null;
			try
			{
				// Out-of-range errors are logged and leave obj null, so this level is skipped and
				// the lookup goes on.
				obj = baseDataAccess.getLayerMetadata(edge, depth, "viewStyle");
			} catch (EdgeOutOfRangeException coore)
			{
				view.getErrorHandler().log("edge out of range", getClass().getName(), m_getMetadataStyle);
            } catch (LayerOutOfRangeException roore)	{
                view.getErrorHandler().log("layer out of range", getClass().getName(), m_getMetadataStyle);
            }

			ViewStyleHandle vsHandle = null;
			if (obj != null)
				if (obj instanceof ViewStyleHandle)
					vsHandle = (ViewStyleHandle) obj;
				else
					view.getErrorHandler().log("object not ViewStyleHandle type", getClass().getName(), m_getMetadataStyle);

			if (vsHandle != null)
			{
				if (vsHandle.getViewStyle() != null)
				{
					// Clone at most once, so both merges land on one copy and the caller's
					// initStyle is not changed.
					if (bClonedInitStyle == false)
					{
						initStyle = (ViewStyle) initStyle.clone();
						bClonedInitStyle = true;
					}
					initStyle.merge(vsHandle.getViewStyle());
				}
				// 0: don't run rules, 1: run rules, otherwise keep the current value
				if (vsHandle.getRunRulesForViewStyle() == 0)
				{
					bRunRules = false;
				}
				else if (vsHandle.getRunRulesForViewStyle() == 1)
				{
					bRunRules = true;
				}
			}
		}

		if (view.isMetadataViewStyleSupported())
		{
			Object obj = null;
			try
			{
				obj = baseDataAccess.getMemberMetadata(edge, depth, index, "viewStyle");
			} catch (EdgeOutOfRangeException coore)
			{
				view.getErrorHandler().log("edge out of range", getClass().getName(), m_getMetadataStyle);
			} catch (LayerOutOfRangeException roore)
			{
				view.getErrorHandler().log("layer out of range", getClass().getName(), m_getMetadataStyle);
			} catch (SliceOutOfRangeException soore)
			{
				view.getErrorHandler().log("slice out of range", getClass().getName(), m_getMetadataStyle);
			}

			ViewStyleHandle vsHandle = null;
			if (obj != null)
				if (obj instanceof ViewStyleHandle)
					vsHandle = (ViewStyleHandle) obj;
				else
					view.getErrorHandler().log("object not ViewStyleHandle type", getClass().getName(), m_getMetadataStyle);

			if (vsHandle != null)
			{
				if (vsHandle.getViewStyle() != null)
				{
					if (bClonedInitStyle == false)
					{
						initStyle = (ViewStyle) initStyle.clone();
						bClonedInitStyle = true;
					}
					initStyle.merge(vsHandle.getViewStyle());
				}
				if (vsHandle.getRunRulesForViewStyle() == 0)
				{
					bRunRules = false;
				}
				else if (vsHandle.getRunRulesForViewStyle() == 1)
				{
					bRunRules = true;
				}

			}
		}

		// With rules turned off, the merged view styles are returned as they are.
		if (bRunRules == false)
			return initStyle;

		// einfo is shared across calls. Its coordinates must be set before it goes into the
		// context, and the context keeps a reference to that same object.
		if (einfo == null)
			einfo = new EdgeComponentInfo(0, 0, 0);
		einfo.setEdgeDepthIndex(edge, depth, index);

		//Create the context to resolve
		RuleContext location = new RuleContext();
		String type;
		// The value key follows the runtime type: anything neither Number nor Date counts as a
		// string, and a null value adds no key at all.
		if (metaData instanceof Number)
		{
			type = "NUMBER_VALUE";
		}
		else if (metaData instanceof Date)
		{
			type = "DATE_VALUE";
		}
		else
		{
			type = "STRING_VALUE";
		}
		location.put("POSITION", einfo);
		if (metaData != null)
			location.put(type, metaData);
		String layerName = null;
		try
		{
			QDR qdr = null;
			qdr = baseDataAccess.getLayerQDR(edge, depth, 0);
			if(qdr != null)
			{
				location.put("DIMENSIONQDR", qdr);
				Enumeration layers = qdr.getDimensions();
				if (layers.hasMoreElements())
			       layerName = (layers.nextElement()).toString();
			}
		}
		catch(NullPointerException e)
		{
		    view.getErrorHandler().log("DataProvider is null", getClass().getName(), m_getMetadataStyle);
		}
		catch(EdgeOutOfRangeException ee)
		{
		    view.getErrorHandler().log("edge out of range when getting layer QDR", getClass().getName(), m_getMetadataStyle);
		}
		catch(LayerOutOfRangeException le)
		{
		    view.getErrorHandler().log("layer out of range when getting layer QDR", getClass().getName(), m_getMetadataStyle);
		}
		QDR memberQDR = null;
		memberQDR = einfo.getQDR(baseDataAccess, 1);
		if(memberQDR != null)
		{
		   if(layerName != null)
		       memberQDR.setTarget(new QDRMember(layerName));
		   location.put("QDR", memberQDR);
		}

		if (edge == 2)
			location.put("COMPONENT_TYPE", 3);

		//Invoke the ResolutionService to resolve ...
		ViewStyle style = initStyle;

		try
		{
			// Bundles resolve first, and their result is the input to the UI bundle. If that
			// result is null, the UI bundle is skipped and null is returned below.
			if (m_bundles != null)
			{
				style = (ViewStyle) ResolutionService.resolveRules(location, initStyle, m_bundles);
				initStyle = style;
			}
			// The UI bundle is applied on top of the style resolved from the other bundles
			if (m_uiBundle != null && initStyle != null)
				style = (ViewStyle) ResolutionService.resolveRules(location, initStyle, m_uiBundle);
		} catch (ClassCastException e)
		{
			// A resolution result that is not a ViewStyle returns null, as a null result does.
			view.getErrorHandler().log("Class cast exception of ResolutionService", getClass().getName(), m_getMetadataStyle);
			return null;
		}

		if (style == null)
		{
			view.getErrorHandler().log("Error in resolving rules", getClass().getName(), m_getMetadataStyle);
			return null;

		}

		return style;
	}

	// Series and group are mapped to data access coordinates through the graph's data filter.
	@Override
	public GraphStyle getGraphComponentStyle(CommonGraph graph, int series, int group)
	{
		// When both indices are -3, null is returned without touching the data filter.
		if ((graph == null) || ((series == -3) && (group == -3)))
			return null;

		GraphStyle style = null;

		// Orientation decides which index is the row. With data rows shown as series, series 2 and
		// group 5 give row 2, column 5; otherwise they give row 5, column 2.
		int rawRowID = graph.isDataRowShownAsASeries() ? series : group;
		int rawColID = graph.isDataRowShownAsASeries() ? group : series;

		int rowID = graph.getDataFilter().getDataAccessRow(rawRowID);
		int colID = graph.getDataFilter().getDataAccessColumn(rawColID);

		RuleContext context = new RuleContext();

		ComponentInfo ci = null;
		// A -3 column gives a series component and a -3 row a group component; only a cell with
		// both gets a data value.
		if (colID == -3)
			ci = new SeriesComponentInfo(rowID);
		else if (rowID == -3)
			ci = new GroupComponentInfo(colID);
		else
		{
			// The value is read with the raw indices while the component info uses the filtered
			// ones. getDataFilter() must return a DataFilterImpl here, and only Number values are
			// added.
			ci = new DataComponentInfo(rowID, colID);
			// Add the data value to the rule context.
			Object data = ((DataFilterImpl) graph.getDataFilter()).getValue(rawRowID, rawColID);
			if (data instanceof Number)
				context.put("NUMBER_VALUE", data);
		}

		context.put("POSITION", ci);

		DataAccess baseDataAccess = null;
		if (graph.getModel() != null)
			baseDataAccess = graph.getModel().getDataAccess();
		if (baseDataAccess == null)
			baseDataAccess = graph.getDataAccess();

		context.put("DATA_ACCESS", baseDataAccess);
		QDR qdr = null;
		qdr = ci.getQDR(baseDataAccess, 1);
		if (qdr != null)
			context.put("QDR", qdr);

		GraphStyle initStyle = new GraphStyle(graph);

		// Without bundles the result is null, not the freshly built initStyle.
		if (m_bundles != null)
			style = (GraphStyle) ResolutionService.resolveRules(context, initStyle, m_bundles);
		return style;
	}

	@Concealed
	public ObjectNode getXML(boolean allProperties, DataviewCommon dataview)
	{
		return getXML(allProperties, "StyleManager", dataview);
	}

	/**
	 * Allows you to control the attributes of rules in Graph.
	 * 
	 * @param node
	 *            This stores the attributes
	 * @param dataview
	 *            the Graph instance associated with this style manager
	 * @param version
	 *            the version
	 * @param reset
	 *            the reset mode
	 */
	@Override
	@Concealed
	public void setXML(ContainerNode node, DataviewCommon dataview, String version, int reset)
	{
		// Page items are refreshed only after the base class has read the rules from XML.
		super.setXML(node, dataview, version, reset);
		if (dataview instanceof CommonGraph)
			((CommonGraph) dataview).updatePageItems();
	}

	@Override
	public void setUIBundle(DataviewCommon view, RuleBundle bundle)
	{
		// The view is notified and repainted only after the base class stores the bundle.
		super.setUIBundle(view, bundle);

		if (view != null)
		{
			view.metadataStyleChanged();
			view.repaint();
		}
	}


	// Reused by getMetadataStyle instead of creating a new one for every call; not thread safe.
	protected transient EdgeComponentInfo einfo = new EdgeComponentInfo(0, 0, 0);

	private static final boolean DEBUG = false;
    private static final String m_getMetadataStyle = "getMetadataStyle";
}
