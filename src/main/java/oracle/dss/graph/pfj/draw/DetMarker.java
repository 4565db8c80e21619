package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.dss.dataView.XMLWriterCallback;
import oracle.dss.graph.DataStyleType;
import oracle.dss.graph.pfj.CustomMarkerTemplate;
import oracle.dss.graph.pfj.GraphExportXMLWriter;
import oracle.dss.graph.pfj.JChart_2D;
import oracle.dss.graph.pfj.JChart_Base;
import oracle.dss.graph.pfj.MarkerTemplate;
import oracle.dss.graph.pfj.MarkerTemplateArray;
import oracle.dss.graph.pfj.ObjClassID;
import oracle.dss.graph.pfj.VC;
import oracle.dss.presutil.PresUtils;
import oracle.dss.util.containers.Marker;
import oracle.dss.util.renderers.MDOXMLRenderer;

public class DetMarker extends DetObj
{
  private static final long serialVersionUID = 1L;

  private List<Point> m_destCoords;
  private List<Integer> m_destSizes = new ArrayList<Integer>();
  private int m_markerShape;
  private List<IdentObj> m_identObjs;
  private List<DetLabel> m_detLabels;
  private List<String> m_analyticLayerColor;
  private List<String> m_analyticLayerShape;
  
  // custom marker template
  private CustomMarkerTemplate m_ctm;
  private boolean shouldOutputMarkerDef;

  public DetMarker(Detectiv detectiv, IdentObj id, int markerShape, int destX,
                   int destY, int destSize, BlackBoxIF blackBox)
  {
    super(detectiv, id, blackBox, false, true);
    m_markerShape = markerShape;

    // add the first marker
    m_destCoords = new ArrayList<Point>();
    // The first point goes through add() so m_destCoords, m_destSizes and m_identObjs stay
    // index-aligned from the start; every later method relies on index i meaning the same point in
    // all three lists.
    add(destX, destY, destSize, id);
  }
  
  // Add the marker defined in the parameters to the DetMarker as long as
  // the DetMarker agrees that it can handle it.
  // Otherwise, return a new DetMarker to contain this one.
  static public DetMarker addMarker(Detectiv detectiv, IdentObj id, 
                                    int markerShape, int destX,
                                    int destY, int destSize, 
                                    BlackBoxIF blackBox, DetMarker marker)
  {
      // Can we just add to the marker?
      if (marker   != null                               // valid marker given
          && marker.m_blackBox == blackBox               // fillstyle matches
          && marker.m_markerShape == markerShape         // marker type matches
                 // size matches, or this is a bubble graph with different value
          && (detectiv.getPerspective().isChartBubble() ||
                                      (marker.m_destSizes.get(0) == destSize))
          && marker.getSeriesID() == id.getSeriesID()    // series match
          && marker.getObjectID() == id.getObjectID()    // datapoints match
          && marker.getMiscID() == id.getMiscID()        // misc info matches
          && marker.getStackID() == id.getStackID()      // stack ids match
          && (detectiv.getPerspective().getToolTipCallBack() == null || 
                  detectiv.getPerspective().getToolTipCallBack().getCustomToolTipCallback() == null)  // no custom tooltip shown
          )
      {
          // A merged marker covers consecutive group IDs starting at its own, so the next point
          // must have group getGroupID() + number of points held; e.g. first group 4 with 3 points
          // accepts only group 7, any other group starts a new DetMarker.
          int nextGroup = marker.getGroupID() + marker.m_destCoords.size();
          // Is the new point in the appropriate sequence for the marker?
          if(nextGroup == id.getGroupID())
          {
              marker.add(destX, destY, destSize, id);
              return marker;
          }
      }
      return new DetMarker(detectiv, id, markerShape, destX, destY, destSize, blackBox);
      
  }
  
  /**
   * Add builder chart attributes to be written to XML, to detectable object markers
   */
  public void addMarkerAttributes(String key, Object val)
  {
	  // A value of the wrong type is still stored as " ", keeping the colour and shape lists
	  // aligned with the calls made.
	  String attribVal = " ";
	if (key.equals(DataStyleType.UNDERLAY_COLOR.toString())) {

		if (m_analyticLayerColor == null) {
			m_analyticLayerColor = new ArrayList<String>();
		}
		if (val instanceof Color) {
			attribVal = PresUtils.toHexStringWithAlpha(((Color) val).getRGB());
		}

		m_analyticLayerColor.add(attribVal);

	} else if (key.equals(DataStyleType.UNDERLAY_SHAPE.toString())) {

		if (m_analyticLayerShape == null) {
			m_analyticLayerShape = new ArrayList<String>();
		}
		if (val instanceof DataStyleType.Shape) {
			attribVal = convertDataStyleShapeToString((DataStyleType.Shape) val);
		}

		m_analyticLayerShape.add(attribVal);

	}
  }
  
  public void addMarkerLabel(DetLabel detLabel) {
    if(m_detLabels == null) {
      m_detLabels = new ArrayList<DetLabel>();
    }
    
    m_detLabels.add(detLabel);
  }

  /**
   * Equality depends only on the current identified object, so two markers whose m_id are equal
   * compare equal whatever their points.
   */
  public boolean equals(Object obj)
  {
    if (!(obj instanceof DetMarker)) return false;

    DetMarker other = (DetMarker)obj;
    if(m_id.equals(other.m_id))
      return true;
    else
      return false;
  }
  
  public Rectangle getBounds()
  {
    Rectangle bounds = null;
     
    for(int i = 0; i < m_destCoords.size(); i++)
    {
      Point p = m_destCoords.get(i);
      // Each point's size serves as both its width and height; the result is the union of the
      // squares of all merged points.
      int destSize = m_destSizes.get(i);
      
      if(bounds == null)
      {
        bounds = new Rectangle(p.x, p.y, destSize, destSize);
      }
      else
      {
        bounds.add(new Rectangle(p.x, p.y, destSize, destSize));
      }
    }
    // Bounds are built in destination coordinates and returned in virtual ones; the loop needs at
    // least one point, which the constructor always adds.
    return m_Detectiv.getPerspective().getVC().destToVirt(bounds);
  }
  
  public void hilite(Graphics g, VC vc)
  {
  }
  
  public boolean isPointInObj(int x, int y, VC vc)
  {
    // Hit testing uses the box around all merged points, so a click between two points of the same
    // marker also hits it.
    return m_bDetectable && getBounds().contains(x, y);
  }
  
  public boolean isPointInObj(Point pt, VC vc) 
  {
    return isPointInObj(pt.x, pt.y, vc);
  }
  
  public void paintIt(Graphics g, VC vc)
  {
    // no implementation   
  }

  public void renderItToSVG(Map context) throws IOException, Exception
  {
    // no SVG support for markers
  }

  public void renderItToXML(Map context) throws IOException, Exception
  {
    GraphExportXMLWriter writer = (GraphExportXMLWriter) context.get("xmlWriter");

    // The custom marker definition is written ahead of the marker element when requested, so the
    // element can refer to it by ID.
    if ( shouldOutputMarkerDef ) {
      Marker marker = m_ctm.getMarker();
      MDOXMLRenderer mdox = new MDOXMLRenderer( writer );
      mdox.drawShape( marker );
    }

    String link = null;
    // only write a link when data links are enabled and a link exists
    boolean bLink = m_Detectiv.getPerspective().isDataLinkEnabled();
    if (bLink)
    {
      link = m_Detectiv.getPerspective().getLink(this);
      if(link == null || link.length() < 1)
        bLink = false;
    }

    String drillJS = writer.getDrillJS(this);
    boolean bDrilling = drillJS != null && drillJS.length() > 0;

    boolean bLiveScroll = (m_Detectiv.getPerspective().getZoomAndScroll() == 0);
    // The view counts as zoomed only when a range slider exists and the XML is written with a VC
    // other than the perspective's own.
    boolean bZoomed = (m_Detectiv.getPerspective().getHorzRangeSlider() != null
                       || m_Detectiv.getPerspective().getY1RangeSlider() != null
                       || m_Detectiv.getPerspective().getY2RangeSlider() != null)
                      && (context.get("xmlVC") != m_Detectiv.getPerspective().getVC());
    boolean bBubbleGraph = m_Detectiv.getPerspective().getJGraphType().isBubble();

    // clip the bubbles to the plot area frame
    String sPlotAreaClip = null;
    // Bubbles are clipped only when the view is not both live-scrolling and zoomed, and only for
    // object ID 259 once the exceptional offset is stripped.
    if (bBubbleGraph && (!bLiveScroll || !bZoomed)
        && ObjClassID.stripExceptionalOffset(getObjectID()) == 259)
      sPlotAreaClip = writeBubbleClipRect(m_Detectiv, writer, context);

    boolean bElementStarted = false;
    String shape = convertMarkerShapeToString(m_markerShape);
    // A custom template overrides the built-in shape code with the ID of its marker.
    if ( m_ctm != null ) {
      // use the id of the custom marker template as the shape
      shape = m_ctm.getMarker().getID();
    }

    String customProperty = null;
    XMLWriterCallback xmlCallback = m_Detectiv.getPerspective().getCommonGraph()
                                      .getXMLWriterCallback();
    if (xmlCallback != null)
    {
      StringBuilder sb = new StringBuilder();

      // The XML callback reads its custom property from whichever IdentObj is current, so m_id is
      // switched to each merged point and the writer re-initialised before asking for the value.
      for (IdentObj id : m_identObjs)
      {
        // reset identified object to start with
        m_id = id;
        writer.init(this);

        String value = xmlCallback.getCustomProperty();
        if (value != null)
          sb.append(value);
        // "~;" separates the values of the merged points; an empty value still gets a separator so
        // the positions line up with m_identObjs.
        sb.append("~;");
      }
      if (sb.length() > 0)
        sb.setLength(sb.length() - 2);
      customProperty = sb.toString();

      // reset identified object
      m_id = (IdentObj) m_identObjs.get(0);
      writer.init(this);
    }

    // Nothing below is written when the writer declines to start the element, including labels and
    // shape attributes.
    bElementStarted = writer.startMarkerElement(m_id, m_blackBox, shape, 
                                  m_destCoords, m_destSizes);
    if (bElementStarted)
    {
      // write out markers attributes
      if (bDrilling)
        writer.writeAttribute("drillJs", drillJS);
      if (bLink)
        writer.writeAttribute("link", link);
      if (sPlotAreaClip != null)
        writer.writeAttribute("clip", sPlotAreaClip);

      boolean bTooltipTemplate = writer.useTooltipTemplate(m_id);

      if (!bTooltipTemplate)
      {
        writeTooltipAttribute(writer, bDrilling);
      }
      
      // write out visual effects for marker
      writer.writeVisualEffectsAttributes(m_visualEffectsMap);

      if (m_analyticLayerColor != null) {
 		   StringBuilder attrib = new StringBuilder();

 	      for (int i = 0; i < m_analyticLayerColor.size(); i++)
 	      {
 	         attrib.append(m_analyticLayerColor.get(i) + ",");
 	      }

 	      // The list is only created when a value is added, so it holds at least one entry and
 	      // removing the final comma is safe; e.g. two colours give "x,y".
 	      attrib.deleteCharAt(attrib.length() - 1);

 	      writer.writeAttribute("umc", attrib.toString());
      }

      if (m_analyticLayerShape != null) {
    	   StringBuilder attrib = new StringBuilder();

   	      for (int i = 0; i < m_analyticLayerShape.size(); i++)
   	      {
   	         attrib.append(m_analyticLayerShape.get(i) + ",");
   	      }

   	      // Same as above: a non-null list always has an entry, so there is a trailing comma to
   	      // remove.
   	      attrib.deleteCharAt(attrib.length() - 1);

   	      writer.writeAttribute("ums", attrib.toString());
     }

      if (customProperty != null)
      {
        writer.writeAttribute("Z", customProperty);
      }

      // Write out the gradient effects for this shape
      writer.writeFillChildren(m_id, m_blackBox, MARKER_GRADIENT_RECT);
      writer.writeBorderChildren(m_id, m_blackBox, MARKER_GRADIENT_RECT);

      int graphID = m_Detectiv.getPerspective().getReferenceObjectGraphID(m_id.getObjectID());
      if (graphID != -1 &&
          m_Detectiv.getPerspective().getReferenceObjectDisplay(graphID) == 2)
      {
		// render out reference objects element for marker
        writer.writeReferenceObjectsElement(m_id);
      }

      // render the marker labels last
      if(m_detLabels != null) {
        // Labels are rendered inside the marker element, after its attributes and fill/border
        // children, so they nest under this marker.
        for(int i = 0; i < m_detLabels.size(); i++) {
          m_detLabels.get(i).renderXML(context);
        }
      }
      
      // write shape attributes
      for (IdentObj id : m_identObjs)
      {
        // reset identified object to start with
        m_id = id;
        writer.init(this);

        writer.writeShapeAttributesElement();
      }

      // reset identified object
      m_id = (IdentObj) m_identObjs.get(0);

      writer.endElement();    
    }
  }

  private void writeTooltipAttribute(GraphExportXMLWriter writer, boolean bDrilling)
                                     throws IOException, Exception
  {
    // short-circuit
    if (writer.hasAlt())
      return;

    // A single point writes its tooltip through writeTooltipAttribute; merged markers build one
    // "t" attribute with a "~;"-separated entry per point instead.
    if (m_identObjs.size() <= 1)
    {
      // tooltips are due to custom tooltip callback
      String[] tooltipsArray = null;
      tooltipsArray = m_Detectiv.getPerspective().getUserTooltipStrings(this);
      if (bDrilling && tooltipsArray == null)
        tooltipsArray = new String[] { writer.getDrillTooltip(this) };
      boolean bTooltips = (tooltipsArray != null && tooltipsArray.length > 0);

      // key point here is this is an attribute on marker group
      //  note: we only write out an attribute if there is a custom tooltip
      // otherwise we write out the default to tt
      if (bTooltips)
        writer.writeTooltipAttribute(tooltipsArray);
      else
        writer.writeCachedAttribute("tt", "f", null);
    }
    else   // merged markers
    {
      // each detected object has one tooltip, however a series
      //  of objects can be detected in one group.  So we need to
      //  buffer the current detected object and cache all of the
      //  tooltip data for inclusion upon exiting.
      StringBuilder sb = new StringBuilder();
      final String LINE_SEP = System.getProperty( "line.separator" );

      for(IdentObj id : m_identObjs)
      {
        // reset identified object to start with
        m_id = id;

        // tooltips are due to custom tooltip callback
        String[] tooltipsArray = null;
        tooltipsArray = m_Detectiv.getPerspective().getUserTooltipStrings(this);
        if (bDrilling && tooltipsArray == null)
          sb.append(writer.getDrillTooltip(this));
        else if (tooltipsArray != null)
        {
          for (int i = 0; i < tooltipsArray.length; i++)
          {
            if (tooltipsArray[i] != null && tooltipsArray[i].length() > 0)
            {
              // Entries within one point's tooltip are joined by the platform line separator; the
              // first entry of a point is never preceded by one.
              if (sb.length() > 0 && i > 0)
                sb.append(LINE_SEP);
              sb.append(tooltipsArray[i]);           
            }
          }
        }
        // tooltip boundary
        sb.append("~;");
      }
      if (sb != null && sb.length() > 0)
      {
        // Removes the final "~;" boundary.
        sb.setLength(sb.length() - 2);
        writer.writeAttribute("t", sb.toString());
      }

      // do not use an ALT tooltip for merged markers
      writer.writeCachedAttribute("tt", "f", null);

      // reset identified object
      m_id = (IdentObj) m_identObjs.get(0);
    }
  }

  protected static String writeBubbleClipRect(Detectiv detectiv, GraphExportXMLWriter writer, Map context)
    throws IOException, Exception
  {
    // The clip path is written once per context and its reference cached under "xmlPlotAreaClip";
    // later bubble markers reuse it instead of writing a second clipPath.
    String sPlotAreaClip = (String) context.get("xmlPlotAreaClip");
    if (sPlotAreaClip == null)
    {
      Rectangle frameRect = null;
      JChart_Base chart = detectiv.getPerspective().getGraphObject();
      // 2D charts clip to the adjusted frame rectangle; other charts use the perspective's frame
      // rect. Both are converted from virtual to destination coordinates.
      if (chart instanceof JChart_2D)
        frameRect = detectiv.getPerspective().getVC()
                  .virtToDest(((JChart_2D) chart).getFrameObj().calcAdjustedFrameRect());
      else
        frameRect = detectiv.getPerspective().getVC()
                  .virtToDest(detectiv.getPerspective().getFrameRect(false));

      // add a clip path around the plot area, written once per context
      if (frameRect != null)
      {
        writer.startElement("clipPath");
        String clipID = "plotAreaClip";
        writer.writeAttribute("id", clipID);
        // Builds the reference "(#plotAreaClip)" used as the marker's clip attribute.
        StringBuilder sb = new StringBuilder("(#");
        sb.append(clipID);
        sb.append(")");
        sPlotAreaClip = sb.toString();
        context.put("xmlPlotAreaClip", sPlotAreaClip);

        if (writer.startRectElement(frameRect))
          writer.endElement();

        writer.endElement();
      }
    }
    
    return sPlotAreaClip;
  }
  
  public void setBounds(Rectangle rBounds)
  {
    // not implemented
  }
  
  public Polygon getShape(VC vc)
  {
    return null;
  }

  public boolean isMoveable()
  {
    return super.isMoveable();
  }
  
  // Set the custom marker template for this marker
  public void setCustomMarkerTemplate(CustomMarkerTemplate ctm) {
    m_ctm = ctm;
  }

  public void shouldOutputMarkerDef(boolean should) {
    shouldOutputMarkerDef = should;
  }

  /**
   * Adds one point; coordinate, size and IdentObj are appended together so the three lists keep
   * equal length.
   */
  public void add(int destX, int destY, int size, IdentObj id)
  {
    m_destCoords.add(new Point(destX, destY));
    m_destSizes.add(Integer.valueOf(size));
    if (m_identObjs == null)
      m_identObjs = new ArrayList<IdentObj>();
    m_identObjs.add(id);   
  }

  /**
   * Returns a string representation of the specified marker shape.
   */
  public static String convertMarkerShapeToString(int type)
  {
    // Codes 2 and 9 both become an oval; an unlisted code returns null, which reaches
    // startMarkerElement as the shape.
    switch(type)
    {
      case 2:
      case 9:
        return MARKER_TYPE_OVAL;

      case 1:
        return MARKER_TYPE_RECT;
        
      case 3:
        return MARKER_TYPE_DIAMOND;

      case 5:
        return MARKER_TYPE_PLUS;
        
      case 6:
        return MARKER_TYPE_TRIANGLE_DN;

      case 7:
        return MARKER_TYPE_TRIANGLE_UP;
        
      case 11:
        return MARKER_TYPE_HUMAN;

      default:
        return null;
    }
  }
  
  public static String convertDataStyleShapeToString(DataStyleType.Shape shape){

		if (shape.equals(DataStyleType.Shape.CIRCLE)) {
			return "c";

		} else if (shape.equals(DataStyleType.Shape.SQUARE)) {
			return "s";
		} else if (shape.equals(DataStyleType.Shape.DIAMOND)) {
			return "d";
		} else if (shape.equals(DataStyleType.Shape.PLUS)) {
			return "p";
		} else if (shape.equals(DataStyleType.Shape.TRIANGLE_DN)) {
			return "td";
		} else if (shape.equals(DataStyleType.Shape.TRIANGLE_UP)) {
			return "t";
		} else if (shape.equals(DataStyleType.Shape.HUMAN)) {
			return "h";
		}

		return null;
 }
  
  
 public static MarkerTemplate convertStringToMarkerShape(String type) {
	// Only circle, square, diamond and the two triangles map back; "p", "h" and unknown codes
	// return null. A null type throws NullPointerException.
	if (type.equals("c")){
		return MarkerTemplateArray.PRESET_CIRCLE;
		}
	else if(type.equals("s")){
		return MarkerTemplateArray.PRESET_SQUARE;
		}
	else if(type.equals("d")){
		return MarkerTemplateArray.PRESET_DIAMOND;
		}
	else if(type.equals("td")){
		return MarkerTemplateArray.PRESET_TRIANGLE_DN;
		
		}
	else if(type.equals("t")){
		return MarkerTemplateArray.PRESET_TRIANGLE_UP;
		
		}
	 return null;
	}

public static MarkerTemplate getMarkerTemplate(DataStyleType.Shape shape) {
		
		MarkerTemplate val = null;

		if (shape.equals(DataStyleType.Shape.SQUARE)) {
			val = MarkerTemplateArray.PRESET_SQUARE;
		} else if (shape.equals(DataStyleType.Shape.CIRCLE)) {
			val = MarkerTemplateArray.PRESET_CIRCLE;
		} else if (shape.equals(DataStyleType.Shape.DIAMOND)) {
			val = MarkerTemplateArray.PRESET_DIAMOND;
		} else if (shape.equals(DataStyleType.Shape.TRIANGLE_DN)) {
			val = MarkerTemplateArray.PRESET_TRIANGLE_DN;
		} else if (shape.equals(DataStyleType.Shape.TRIANGLE_UP)) {
			val = MarkerTemplateArray.PRESET_TRIANGLE_UP;
		} else if (shape.equals(DataStyleType.Shape.PLUS)) {
			val = MarkerTemplateArray.PRESET_PLUS;
		} else if (shape.equals(DataStyleType.Shape.HUMAN)) {
			val = MarkerTemplateArray.PRESET_HUMAN;
		}
		return val;
	}

  /**
   * Zero-sized rectangle handed to the fill and border writers for marker gradients.
   */
  private final static Rectangle MARKER_GRADIENT_RECT = new Rectangle(0, 0, 0, 0);

  // Constants used to create strings representing Marker types
  public final static String MARKER_TYPE_OVAL = "c"; //$NON-NLS-1$
  public final static String MARKER_TYPE_RECT = "s"; //$NON-NLS-1$
  public final static String MARKER_TYPE_DIAMOND   = "d"; //$NON-NLS-1$
  public final static String MARKER_TYPE_PLUS = "p"; //$NON-NLS-1$
  public final static String MARKER_TYPE_TRIANGLE_DN    = "td"; //$NON-NLS-1$
  public final static String MARKER_TYPE_TRIANGLE_UP     = "t"; //$NON-NLS-1$
  public final static String MARKER_TYPE_HUMAN     = "h"; //$NON-NLS-1$

}
