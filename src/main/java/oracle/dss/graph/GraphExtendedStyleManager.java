/*
 * Computes the ViewStyle for one edge member of a graph by layering three sources over a starting
 * style: a view style attached to the member's layer metadata, one attached to the member itself,
 * and then rule bundles resolved against a RuleContext that describes the member. Both metadata
 * levels are read from the model's DataAccess when the model supplies one, else from the view's
 * own. The member level is applied after the layer level, so its style merges on top and its
 * run-rules flag wins. Failures are logged through the view's error handler, and failed rule
 * resolution yields null.
 */
package oracle.dss.graph;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.dataView.ViewStyleHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.ResolutionService;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.SliceOutOfRangeException;

// Internal class to manage extended metadata styles.
public class GraphExtendedStyleManager {
  private static final String m_getMetadataStyle = "getMetadataStyle";
  /**
   * Returns initStyle itself when nothing is merged and rules are off, a merged clone when a
   * metadata style applies, or the rule-resolved style; null means rule resolution failed. The
   * cloned flag allows at most one clone across both metadata levels, so merges never go into the
   * caller's style object directly.
   */
  public static ViewStyle getMetadataStyle(Vector m_bundles, RuleBundle m_uiBundle, CommonGraph view, Object metaData, ViewStyle initStyle, int edge, int depth, int index ) {
    boolean bRunRules = true;
    EdgeComponentInfo einfo;
    einfo = new EdgeComponentInfo(0, 0, 0);
    boolean bClonedInitStyle = false;
    DataAccess baseDataAccess = null;
    if(view.getModel() != null) {
        baseDataAccess = view.getModel().getDataAccess();
    }
    if(baseDataAccess == null) {
        baseDataAccess = view.getDataAccess();
    }
    // See if view style is supported at level.
    if(view.isLayerMetaViewStyleSupported()) {
      Object obj = null;
      try {
        // A range exception leaves obj null, so after logging, the layer level contributes
        // nothing.
        obj = baseDataAccess.getLayerMetadata(edge, depth, "viewStyle");
      } catch (EdgeOutOfRangeException coore) {
        view.getErrorHandler().log("edge out of range", "GraphStyleRules", m_getMetadataStyle);
      } catch (LayerOutOfRangeException roore) {
        view.getErrorHandler().log("layer out of range", "GraphStyleRules", m_getMetadataStyle);
      }
      ViewStyleHandle vsHandle = null;
      if (obj != null) {
        if (obj instanceof ViewStyleHandle) {
          vsHandle = (ViewStyleHandle) obj;
        } else {
          view.getErrorHandler().log("object not ViewStyleHandle type", "GraphStyleRules", m_getMetadataStyle);
        }
      }
      // Merge in VS.
      if (vsHandle != null) {
        // A handle without a style can still switch rules on or off below; run-rules values other
        // than 0 or 1 keep the current setting.
        if (vsHandle.getViewStyle() != null) {
          if (!bClonedInitStyle) {
            initStyle = (ViewStyle) initStyle.clone();
            bClonedInitStyle = true;
          }
          initStyle.merge(vsHandle.getViewStyle());
        }
        // See if rules should be turned on or off (0 = don't run, 1 = run).
        if (vsHandle.getRunRulesForViewStyle() == 0) {
          bRunRules = false;
        } else if (vsHandle.getRunRulesForViewStyle() == 1) {
          bRunRules = true;
        }
      }
    }
    // See if member style is supported at member level.
    if(view.isMetadataViewStyleSupported()) {
      Object obj = null;
      try {
        // The member lookup runs second, so its run-rules value of 0 or 1 overrides the layer's
        // choice: a layer value of 0 followed by a member value of 1 runs the rules.
        obj = baseDataAccess.getMemberMetadata(edge, depth, index, "viewStyle");
      } catch (EdgeOutOfRangeException coore) {
        view.getErrorHandler().log("edge out of range", "GraphStyleRules", m_getMetadataStyle);
      } catch (LayerOutOfRangeException roore) {
        view.getErrorHandler().log("layer out of range", "GraphStyleRules", m_getMetadataStyle);
      } catch (SliceOutOfRangeException soore) {
        view.getErrorHandler().log("slice out of range", "GraphStyleRules", m_getMetadataStyle);
      }
      ViewStyleHandle vsHandle = null;
      if (obj != null) {
        if (obj instanceof ViewStyleHandle) {
          vsHandle = (ViewStyleHandle) obj;
        } else {
          view.getErrorHandler().log("object not ViewStyleHandle type", "GraphStyleRules", m_getMetadataStyle);
        }
      }
      // Merge in VS.
      if (vsHandle != null) {
        if (vsHandle.getViewStyle() != null) {
          if (!bClonedInitStyle) {
            initStyle = (ViewStyle) initStyle.clone();
            bClonedInitStyle = true;
          }
          initStyle.merge(vsHandle.getViewStyle());
        }
        // See if rules should be turned on or off (0 = don't run, 1 = run).
        if (vsHandle.getRunRulesForViewStyle() == 0) {
          bRunRules = false;
        } else if (vsHandle.getRunRulesForViewStyle() == 1) {
          bRunRules = true;
        }
      }
    }
    // With rules off, the style built so far is returned and the context building and bundle
    // resolution are skipped entirely.
    if(!bRunRules) return initStyle;
    einfo.setEdgeDepthIndex(edge, depth, index);
    RuleContext loc = new RuleContext();
    String type;
    // The metadata's class picks the context key: an Integer goes under NUMBER_VALUE, a Date under
    // DATE_VALUE, and anything else, null included, under STRING_VALUE, though a null value is
    // never stored.
    if (metaData instanceof Number) {
      type = "NUMBER_VALUE";
    } else if (metaData instanceof Date) {
      type = "DATE_VALUE";
    } else {
      type = "STRING_VALUE";
    }

    loc.put("POSITION", einfo);
    if(metaData != null){
      loc.put(type, metaData);
    }
    String layerName = null;
    //QDR
    try {
      QDR qdr = null;
      // The layer QDR is taken at index 0, and the name of its first dimension becomes the target
      // of the member QDR built below.
      qdr = baseDataAccess.getLayerQDR(edge, depth, 0);
      if(qdr != null) {
        loc.put("DIMENSIONQDR", qdr);
        Enumeration layers = qdr.getDimensions();
        if(layers.hasMoreElements()) {
          layerName = layers.nextElement().toString();
        }
      }
    } catch (NullPointerException e) {
      view.getErrorHandler().log("DataProvider is null", "GraphStyleRules", m_getMetadataStyle);
    } catch (EdgeOutOfRangeException ee) {
      view.getErrorHandler().log("edge out of range when getting layer QDR", "GraphStyleRules", m_getMetadataStyle);
    } catch (LayerOutOfRangeException le) {
      view.getErrorHandler().log("layer out of range when getting layer QDR", "GraphStyleRules", m_getMetadataStyle);
    }


    QDR memberQDR = null;
    memberQDR = einfo.getQDR(baseDataAccess, 1);
    if(memberQDR != null) {
      if(layerName != null) {
        memberQDR.setTarget(new QDRMember(layerName));
      }
      loc.put("QDR", memberQDR);
    }

    if (edge == 2) {
      // set the component to layer
      loc.put("COMPONENT_TYPE", 3);
    }

    ViewStyle style = initStyle;
    try {
      if (m_bundles != null) {
        // Resolution is chained, with the general bundles resolving first and their result feeding
        // the UI bundle. If the first pass returns null, initStyle becomes null, the UI pass is
        // skipped, and the null is logged and returned below.
        style = (ViewStyle) ResolutionService.resolveRules(loc, initStyle, m_bundles);
        initStyle = style;
      }
      if ((m_uiBundle != null) && (initStyle != null) ) {
        style = (ViewStyle) ResolutionService.resolveRules(loc, initStyle, m_uiBundle);
      }
    } 
    catch (ClassCastException e) {
      view.getErrorHandler().log("Class cast exception of ResolutionService", "GraphStyleRules", m_getMetadataStyle);
      // A result from either pass that is not a ViewStyle is logged and reported as null instead
      // of propagating the exception.
      return (null);
    }
    if(style == null) {
      view.getErrorHandler().log("Error in resolving rules", "GraphStyleRules", m_getMetadataStyle);
      return null;
    }
    return style;

  }
}
