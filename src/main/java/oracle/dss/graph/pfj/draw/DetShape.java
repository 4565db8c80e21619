package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.GraphExportXMLWriter;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.JChart_2D;
import oracle.dss.graph.pfj.JChart_Base;
import oracle.dss.graph.pfj.ObjClassID;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.VC;
import oracle.dss.graph.pfj.math.FP;

/**
 * Detectable object backed by a java.awt.Shape (area, arc, polygon,
 * ellipse or rectangle).
 */
public class DetShape extends DetObj
{
    private static final long serialVersionUID = 1L;
    private Rectangle m_clipRect;
    private double m_fIntensity = 1.0;
    Shape m_shape = null;
    DetLabel m_detLabel = null;

    /**
     * Base constructor.
     *
     * @param detectiv  the detectiv.
     * @param id        the identifier.
     * @param blackBox  the blackBox.
     */
    private DetShape(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox)
    {
        super(detectiv,id,blackBox);
    }

    /**
     * Constructor.
     *
     * @param detectiv  the detectiv.
     * @param id        the identifier.
     * @param blackBox  the blackBox.
     * @param destArea  the destination Area.
     */
    public DetShape(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, Area destArea)
    {
        this(detectiv,id,blackBox);
        m_shape = destArea;
    }

    /**
     * Constructor.
     *
     * @param detectiv  the detectiv.
     * @param id        the identifier.
     * @param blackBox  the blackBox.
     * @param destArc   the destination Arc.
     */
    public DetShape(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, Arc2D destArc)
    {
        this(detectiv,id,blackBox);
        m_shape = destArc;
    }

    /**
     * Constructor.
     *
     * @param detectiv  the detectiv.
     * @param id        the identifier.
     * @param blackBox  the blackBox.
     * @param destPoly  the destination Polygon.
     */
    public DetShape(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, Polygon destPoly)
    {
        this(detectiv,id,blackBox);
        m_shape = destPoly;
    }

    /**
     * Constructor.
     *
     * @param detectiv  the detectiv.
     * @param id        the identifier.
     * @param blackBox  the blackBox.
     * @param destOval  the destination Ellipse.
     */
    public DetShape(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, Ellipse2D destOval)
    {
        this(detectiv,id,blackBox);
        m_shape = destOval;
    }

    /**
     * Constructor.
     *
     * @param detectiv  the detectiv.
     * @param id        the identifier.
     * @param blackBox  the blackBox.
     * @param destRect  the destination Rectangle.
     */
    public DetShape(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, Rectangle2D destRect)
    {
        this(detectiv,id,blackBox);
        m_shape = destRect;
    }

    /**
     * intensity() method comment.
     *
     * @param  fIntensity  the fIntensity.
     * @return             the DetShape.
     */
    public DetShape intensity(double fIntensity)
    {
        // Sets intensity; base to 1.
        m_fIntensity = fIntensity;
        return this;
    }

    /**
     * hiliteable() method comment.
     *
     * @param  hiliteable  the hiliteable.
     * @return             the DetShape.
     */
    public DetShape hiliteable(boolean hiliteable)
    {
        m_bHiliteable = hiliteable;
        return this;
    } 

    /**
     * clipRect() method comment.
     *
     * @param  clipRect  the clipRect.
     * @return             the DetShape.
     */
    public DetShape clipRect(Rectangle clipRect)
    {
        m_clipRect = clipRect;
        return this;
    } 
    
    /**
     * Determine if two DetShapes are equal.
     *
     * @param   obj  the object to compare.
     * @return       boolean (true or false).
     */
    public boolean equals(Object obj)
    {
        // Two DetShapes are equal when their identifiers are equal.
        if (!(obj instanceof DetShape))
            return false;
        DetShape detShape = (DetShape)obj;

        // Equality depends on the identifier alone, so two shapes with different geometry but the
        // same id are equal; hashCode is not overridden here, so any hashing relies on the
        // inherited one.
        if (m_id.equals(detShape.m_id))
            return true;
        return false;
    }

    /**
     * Fetch the bounds for this detectiv shape.
     *
     * @return  the bounds for this shape.
     */
    public Rectangle getBounds()
    {
        Rectangle bounds = null;
        if (m_shape != null)
        {
            // Bounds are converted from destination to virtual coordinates; a clip rect narrows
            // them, and an empty intersection gives a Rectangle with non-positive size rather than
            // null. Returns null when there is no shape.
            bounds = m_Detectiv.getPerspective().getVC().destToVirt(m_shape.getBounds());
            if (m_clipRect != null)
                bounds = bounds.intersection(
                    m_Detectiv.getPerspective().getVC().destToVirt(m_clipRect));
        }

        return bounds;
    }

    /**
     * Method to hilite the selected shape.
     */
    public void hilite(Graphics g, VC vc)
    {
        // Local variable used for persisting the old value of
        // the clipping rect so we can restore it at the end.
        Shape oldClip = null;

        // If we have a new clipping rect, set the clip here.
        if (m_clipRect != null)
        {
            // The previous clip is saved only when a clip rect is set, and restored under the same
            // test below.
            oldClip = g.getClip();
            g.setClip(m_clipRect);
        }
            
        // Hilite geom in XOR mode.
        g.setXORMode(Color.yellow);
        Graphics2D g2 = (Graphics2D)g;

        if (m_shape != null)
            g2.draw(m_shape);
        g.setPaintMode();

        // If we are using a new clipping rect, set the clip back.
        if (m_clipRect != null)
        {
            g.setClip(oldClip);
        }

        return;
    }

    /**
     * Method to determine if a point is inside this shape.
     * 
     * @param  x
     * @param  y
     * @param  vc
     * @return boolean
     */
    public boolean isPointInObj(int x, int y, VC vc)
    {
        // Does point lie within the shape, and within the clip rect if any.
        return (m_bDetectable && m_shape != null &&
                m_shape.contains(vc.virtToDestX(x), vc.virtToDestY(y)) &&
                (m_clipRect == null ||
                (m_clipRect != null &&
                m_clipRect.contains(vc.virtToDestX(x), vc.virtToDestY(y)))));
    }

    /**
     * Set bounds method comment.
     *
     * @param  rBounds  the rBounds.
     */
    public void setBounds(Rectangle rBounds)
    {
    }

    /**
     * Get Shape method comment.
     *
     * @return  the Shape.
     */
    public Polygon getShape(VC vc)
    {
        // If we are using a new clipping rect, the shape will be
        // changed to reflect that.
        if (m_clipRect != null && m_shape != null)
        {
            return getShape(
                m_shape.getBounds().intersection(m_clipRect), vc, false);
        }
        else if (m_shape instanceof Area)
        {
            // An Area is traced only when it is singular (one closed subpath); otherwise its
            // bounding box is used.
            return getShape(m_shape, vc, ((Area)m_shape).isSingular());
        }
        else if (m_shape instanceof Arc2D)
        {
            return getShape(m_shape, vc, true);
        }
        else if (m_shape instanceof Ellipse2D)
        {
            return getShape(m_shape, vc, true);
        }
        else if (m_shape instanceof Polygon)
            return vc.destToVirt((Polygon)m_shape);
        else if (m_shape instanceof Rectangle2D)
        {
            return getShape(m_shape, vc, false);
        }
        else
        {
            // try a generic guess
            Area area = new Area(m_shape);
            return getShape(area, vc, area.isSingular());
        }
    }

    /**
     * OnPaint method comment.
     *
     * @param  g   the graphics.
     * @param  vc  the vc.
     */
    public void paintIt(Graphics g, VC vc)
    {
        // Local variable used for persisting the old value of
        // the clipping rect so we can restore it at the end.
        Shape oldClip = null;

        // If we have a new clipping rect, set the clip here.
        if (m_clipRect != null)
        {
            oldClip = g.getClip();
            g.setClip(m_clipRect);
        }
            

        // Intensity scaling applies only when intensity differs from 1.0 and the fill type is 1;
        // any other fill type paints with the unchanged fill color.
        if(!FP.equal(m_fIntensity,1.0)
           && m_blackBox.getFillType() == 1)
        {
            // For solid fills, temporarily scale the fill color by the
            // intensity and restore it after painting.
            // fillColor may be null.
            Color colorOrig = m_blackBox.getFillColor();
            if(colorOrig == null)
            {
                // Just paint the original.
                paint(g, m_shape);
            }
            else
            {
                // Each RGB channel is multiplied by the intensity and rounded, alpha is kept: red
                // 200 at intensity 0.5 becomes 100. java.awt.Color throws for a channel outside
                // 0..255, so an intensity above 1 can overflow bright channels and a negative one
                // always fails.
                double fR = colorOrig.getRed() * m_fIntensity;
                double fG = colorOrig.getGreen() * m_fIntensity;
                double fB = colorOrig.getBlue() * m_fIntensity;

                m_blackBox.setFillColor(
                    new Color(
                        FP.round(fR),
                        FP.round(fG),
                        FP.round(fB),
                        colorOrig.getAlpha()));

                paint(g, m_shape);

                // The fill color is shared through the black box, so it must be restored after
                // painting or every later object using it keeps the scaled color; an exception
                // from paint skips this restore.
                m_blackBox.setFillColor(colorOrig);
            }
        }
        else
        {
            paint(g, m_shape);
        }

        // If we have a new clipping rect, set the clip back.
        if (m_clipRect != null)
        {
            // Restores the clip saved above so later objects are not drawn inside this object's
            // clip rect.
            g.setClip(oldClip);
        }
    }

    /**
     * OnPaintSVG method comment.
     *
     * @param  context  the context.
     */
    public void renderItToSVG(Map context) throws IOException, Exception
    {
        if(!FP.equal(m_fIntensity,1.0)
           && m_blackBox.getFillType() == 1)
        {
            // For solid fills, temporarily scale the fill color by the
            // intensity and restore it after rendering.
            Color colorOrig = m_blackBox.getFillColor();
            if(colorOrig == null)
            {
                // Just render the original.
                renderToSVG(context, m_shape);
            }
            else
            {
                double fR = colorOrig.getRed() * m_fIntensity;
                double fG = colorOrig.getGreen() * m_fIntensity;
                double fB = colorOrig.getBlue() * m_fIntensity;

                m_blackBox.setFillColor(
                    new Color(
                        FP.round(fR),
                        FP.round(fG),
                        FP.round(fB),
                        colorOrig.getAlpha()));

                renderToSVG(context, m_shape);

                m_blackBox.setFillColor(colorOrig);
            }
        }
        else
        {
            renderToSVG(context, m_shape);
        }
    }
    
    /**
     * render the object as SVG
     */
    private void renderToSVG(Map context, Shape shape)
                    throws IOException, Exception    
    {
        GraphSVGWriter writer = 
            (GraphSVGWriter)context.get("svgWriter");
        // Test which tooltip/onclick/drilling/href combo we have.
        // If OnClick property changes order of precedence onclick, drilling, href then
        // change the order here. 
        int mode = ((Integer) context.get("svgMode")).intValue();
        boolean bTooltips = 
            ((mode & 2) != 0) ? true : false;
        String[] tooltipsArray = null;
        if (bTooltips)
        {
            // This detectiv.getPerspective() method is used for user tooltips.
            tooltipsArray =
                m_Detectiv.getPerspective().getUserTooltipStrings(this);
        }

        boolean bShapeAttributes =
            ((mode & 0x10) != 0)?true:false;

        String clickEventJS = null;
        boolean bOnClickPresent = 
            (bShapeAttributes && writer.isOnClickPresent())?true:false;
        // A writer-level onclick takes precedence over the click-event script, and either one
        // suppresses drilling below.
        if (bShapeAttributes && !bOnClickPresent)
        {
            clickEventJS = writer.getClickEventJS();
        }
            
        boolean bOnMouseOverOutPresent = 
            (bShapeAttributes && writer.isOnMouseOverOutPresent())?true:false;

        // Test if you have OnMouseOver/Out and if so suppress tooltips.
        if(bOnMouseOverOutPresent)
        {
            bTooltips = false;
        }

        String saAlt=null, saTitle=null, saHRef=null, saTarget=null;
        if (bShapeAttributes)
        {
            saAlt = 
                writer.getShapeAttributesAlt();
            saTitle = 
                writer.getShapeAttributesTitle();
            if (!bOnClickPresent)
            {
                saHRef = 
                    writer.getShapeAttributesHRef();
            }
            saTarget = 
                writer.getShapeAttributesTarget();
        }

        boolean bDrilling = 
            ((mode & 4) != 0)?true:false;
        // Drilling survives only when neither an onclick nor a click-event script is present.
        bDrilling = (bDrilling && !bOnClickPresent && (clickEventJS == null))?
                    true:false;

        String drillJS = null;
        String link = null;

        // draw a link if one is configured
        boolean bLink = m_Detectiv.getPerspective().isDataLinkEnabled();
        if( bLink )
        {
            link = writer.getLink(this);
            if( link == null || link.length() < 1 )
            {
                bLink = false;
            }
        }
        
        if (bDrilling)
        {
            // Get drill Javascript
            drillJS = writer.getDrillJS(this);
            if (drillJS == null || drillJS.length() < 1)
            {
                bDrilling = false;
            }
        }

        // Set up tooltips array.
        if(bTooltips)
        {
            // Use shape attribute alt or title over tooltip if set
            if(saAlt != null)
            {
                tooltipsArray = new String[1];
                tooltipsArray[0] = saAlt;
            }
            else if(saTitle != null)
            {
                tooltipsArray = new String[1];
                tooltipsArray[0] = saTitle;
            }
        }
        // A drill tooltip is used only when no other tooltip text was found.
        if(bDrilling && bTooltips && (tooltipsArray == null))
        {
            tooltipsArray = new String[1];
            tooltipsArray[0] = writer.getDrillTooltip(this);
        }
        bTooltips = bTooltips && 
                    (tooltipsArray != null) && (tooltipsArray.length > 0);
        
        // if applying bubble graph clipping get clip path and store it
        boolean bBubbleGraph = 
            ((Boolean) (context.get("svgIsBubble"))).booleanValue();
        String sPlotAreaClip = null;
        // Object id 259 with its exceptional offset stripped is the one clipped to the plot area
        // in bubble graphs.
        if (bBubbleGraph && 
            (ObjClassID.stripExceptionalOffset(getObjectID()) == 259)) 
        {
            sPlotAreaClip = (String) context.get("svgPlotAreaClip");
            // The clipPath element is written once per context; later shapes reuse the cached
            // url(#...) reference from the context.
            if (sPlotAreaClip == null)
            {
                Rectangle frameRect = 
                    (Rectangle) context.get("svgPlotAreaRect");
                if (frameRect != null)
                {
                    // have element clip to the plot area
                    writer.startElement("clipPath");
                    String clipID = writer.getFilteredBeanName() + "_plotAreaClip";
                    writer.writeAttribute("id", clipID);
                    StringBuilder sb = new StringBuilder();
                    sb.append("url(#");
                    sb.append(clipID);
                    sb.append(")");
                    sPlotAreaClip = sb.toString();
                    context.put("svgPlotAreaClip", sPlotAreaClip);
                    if (writer.startRectElement (frameRect))
                        writer.endElement();
                    writer.endElement();
                }
            }
        }
        
        // An anchor is opened when there is any click behavior or link; href stays empty when a
        // script will handle the click.
        boolean bStartA = bDrilling||bOnClickPresent||(clickEventJS != null)
                          ||(saHRef != null) || bLink;
        boolean bAnchorGroup = false;     
        if(bStartA)
        {
            writer.startElement("a");   
            String href = "";
            // Shape-attribute href wins over the data link, and neither is used when a click-event
            // script or drilling is active.
            if ((clickEventJS == null) && !bDrilling && (saHRef != null))
            {
               href = saHRef;
            }
            else if( (clickEventJS == null) && !bDrilling && bLink )
            {
                href = link;
            }
            writer.writeAttribute("xlink:href", href);
            if(saTarget != null)
            {
                writer.writeAttribute("target",saTarget);
            }
            String strOnclick = null;
            if(clickEventJS != null)
                strOnclick = clickEventJS;
            else if(bDrilling)
                strOnclick = drillJS;
            // The onclick script goes on an inner g element, so two elements must be closed after
            // the shape instead of one.
            if(strOnclick != null)
            {
                bAnchorGroup = true;
                writer.startElement("g");
                writer.writeAttribute("onclick",strOnclick);
            }
        } 
        boolean bElementStarted = false;
        if (shape != null)
            bElementStarted = startSVGElement(writer, shape);
        if (bElementStarted)
        {
            // add id to refobj shape
            // add visibility/pointer-events  Javascript attributes if applicable
            if(m_id.getObjectID() == Perspective.REFERENCE_OBJECT_ID)
            {
                writer.writeAttribute("id", 
                    writer.getReferenceObjectId (m_id.getMiscID()));
                int graphID = 
                    m_Detectiv.getPerspective().getReferenceAssociation(m_id);
                int display = 
                    m_Detectiv.getPerspective().getReferenceObjectDisplay(graphID);
                if (display == 2)
                    writer.writeAttribute("visibility", "hidden");
                writer.writeAttribute("pointer-events", "none");
            }
            if (bShapeAttributes)
            {
                // Write out shape attributes as attributes of the
                // shape element.
                writer.writeShapeAttributes();
            }

            // write out clip path as attribute
            if (sPlotAreaClip != null) {
                writer.writeAttribute("clip-path",sPlotAreaClip);
            }

            if( bTooltips )
            {
                // add OnMouseOver/Out Javascript attributes if applicable
                String onMouseOverJS = null;
                String onMouseOutJS = null;               
                
                List l;
                // Do Mouse over for associated referenced object if
                // refobj is hidden and associated referenced object exists
                int graphID = 
                    m_Detectiv.getPerspective().getReferenceObjectGraphID(
                        m_id.getObjectID());
                if (graphID != -1) {
                    int display = 
                        m_Detectiv.getPerspective().getReferenceObjectDisplay(
                            graphID);
                    // Display value 2 means the reference objects are shown only on mouse over, so
                    // show and hide calls are generated.
                    if (display == 2) {
                        l = writer.getReferenceObjects(m_id);
                        if (l != null) {
                            context.put("svgHasReferenceObj", Boolean.TRUE);
                            StringBuilder strBuf = new StringBuilder();
                            strBuf.append("evt,");
                            // Builds the argument list evt,'a','b'; the list is assumed non-empty,
                            // since an empty list makes l.get(-1) throw.
                            for (int i=0; i<l.size()-1; i++) {
                                strBuf.append("'" + (String) l.get(i) + "',");
                            }
                            strBuf.append("'" + (String) l.get(l.size()-1) + "'");
                            onMouseOverJS = "bi_refObj_show_mOver(" + strBuf.toString() + ");";
                            onMouseOutJS = "bi_refObj_hide_mOut(" + strBuf.toString() + ");";
                        }
                    }
                }
                
                int rbMode = 
                    m_Detectiv.getPerspective().getIntegerProp(
                        Attr.SeriesRolloverBehavior);

                // Non-zero rollover behavior appends the rollover call after any reference-object
                // call, so both run on the same event.
                if(rbMode != 0)
                {
                    String shfOver = "bi_rollover(evt, true, '" + 
                        writer.getSimpleBeanName() + "');";
                    String shfOut = "bi_rollover(evt, false, '" + 
                        writer.getSimpleBeanName() + "');";

                    if(onMouseOverJS != null) onMouseOverJS = onMouseOverJS + 
                        shfOver; else onMouseOverJS = shfOver;
                    if(onMouseOutJS != null) onMouseOutJS = onMouseOutJS + 
                        shfOut; else onMouseOutJS = shfOut;
                }
                                
                writer.writeTooltip(tooltipsArray, onMouseOverJS, onMouseOutJS);
            }
            else
            {      
                // write out onmouseover/out attributes           
                String onMouseOverJS = null;
                String onMouseOutJS = null;              

                // Get rollover for all series
                int rbMode = 
                    m_Detectiv.getPerspective().getIntegerProp(
                        Attr.SeriesRolloverBehavior);
                if(rbMode != 0)
                {
                    // Without tooltips, rollover is attached only to series-related objects,
                    // whereas the tooltip branch above attaches it to every object.
                    if( m_id.isSeriesRelated() )
                    {
                        String shfOver = "bi_rollover(evt, true, '" + 
                            writer.getSimpleBeanName() + "');";
                        String shfOut = "bi_rollover(evt, false, '" + 
                            writer.getSimpleBeanName() + "');";
                        if(onMouseOverJS != null)
                            onMouseOverJS = onMouseOverJS + shfOver; 
                        else 
                            onMouseOverJS = shfOver;
                        if(onMouseOutJS != null) 
                            onMouseOutJS = onMouseOutJS + shfOut; 
                        else 
                            onMouseOutJS = shfOut;
                    }
                }
                List l;
                // Do Mouse over for associated referenced object if
                // refobj is hidden and associated referenced object exists
                int graphID = 
                    m_Detectiv.getPerspective().getReferenceObjectGraphID(
                        m_id.getObjectID());
                if (graphID != -1) {
                    int display = 
                        m_Detectiv.getPerspective().getReferenceObjectDisplay(
                            graphID);
                    if (display == 2) {
                        l = writer.getReferenceObjects(m_id);
                        if (l != null) {
                            context.put("svgHasReferenceObj", Boolean.TRUE);
                            StringBuilder strBuf = new StringBuilder();
                            strBuf.append("evt,");
                            for (int i=0; i<l.size()-1; i++) {
                                strBuf.append("'" + (String) l.get(i) + "',");
                            }
                            strBuf.append("'" + (String) l.get(l.size()-1) + "'");
                            if (onMouseOverJS == null) 
                                onMouseOverJS = "bi_refObj_show_mOver(" + strBuf.toString() + ");";
                            else
                                onMouseOverJS = onMouseOverJS + "bi_refObj_show_mOver(" + strBuf.toString() + ");";
                            if (onMouseOutJS == null) 
                                onMouseOutJS = "bi_refObj_hide_mOut(" + strBuf.toString() + ");";
                            else
                                onMouseOutJS = onMouseOutJS + "bi_refObj_hide_mOut(" + strBuf.toString() + ");";
                        }
                    }
                }

                if(onMouseOverJS != null)
                    writer.writeAttribute("onmouseover", onMouseOverJS);
                if(onMouseOutJS != null)
                    writer.writeAttribute("onmouseout", onMouseOutJS);
                if (saTitle != null)
                    writer.writeTitleElement(saTitle);
            }                     
            // Closes the shape element, which is opened only when bElementStarted is true.
            writer.endElement();
        }
        // Anchor and optional group are closed in reverse order of opening, even when no shape
        // element was started.
        if(bStartA)
        {
            if(bAnchorGroup)
            {
                writer.endElement();
            }
            writer.endElement();
        }
    }
    
    /**
     * OnPaintXML method comment.
     *
     * @param  context  the context.
     */
    public void renderItToXML(Map context) throws IOException, Exception
    {
        // Same temporary intensity scaling of the shared fill color as in paintIt, with the same
        // restore requirement.
        if(!FP.equal(m_fIntensity,1.0)
           && m_blackBox.getFillType() == 1)
        {
            // For solid fills, temporarily scale the fill color by the
            // intensity and restore it after rendering.
            Color colorOrig = m_blackBox.getFillColor();
            if(colorOrig == null)
            {
                // Just render the original.
                renderToXML(context, m_shape);
            }
            else
            {
                double fR = colorOrig.getRed() * m_fIntensity;
                double fG = colorOrig.getGreen() * m_fIntensity;
                double fB = colorOrig.getBlue() * m_fIntensity;

                m_blackBox.setFillColor(
                    new Color(
                        FP.round(fR),
                        FP.round(fG),
                        FP.round(fB),
                        colorOrig.getAlpha()));
 
                renderToXML(context, m_shape);

                m_blackBox.setFillColor(colorOrig);
            }
        }
        else
        {
            renderToXML(context, m_shape);
        }
    }
    
   /**
    * render the object as XML 
    */
    private void renderToXML(Map context, Shape shape)
                throws IOException, Exception    
    {
        GraphExportXMLWriter writer = 
            (GraphExportXMLWriter)context.get("xmlWriter");

        String[] tooltipsArray = null;
        // With a tooltip template, tooltip strings are not computed here and no drill tooltip is
        // added.
        boolean bTooltipTemplate = writer.useTooltipTemplate(m_id);
        if (!bTooltipTemplate)
        {
            tooltipsArray =
                m_Detectiv.getPerspective().getUserTooltipStrings(this);
        }

        // draw a link if one is configured
        boolean bLink = 
           m_Detectiv.getPerspective().isDataLinkEnabled();
        String link = null;
        if( bLink )
        {
            // resolve any token substitution
            link = m_Detectiv.getPerspective().getLink(this);
            if( link == null || link.length() < 1 )
            {
                bLink = false;
            }
        }

        String drillJS = writer.getDrillJS(this);
        boolean bDrilling = drillJS != null && drillJS.length() > 0;

        if (bDrilling && !bTooltipTemplate && tooltipsArray==null)
        {
            tooltipsArray = new String[1];
            tooltipsArray[0] = writer.getDrillTooltip(this);
        }

        boolean bTooltips = 
           tooltipsArray != null && tooltipsArray.length > 0;
        
        boolean bLiveScroll = 
            (m_Detectiv.getPerspective().getZoomAndScroll() == 0);
        boolean bZoomed = 
             (m_Detectiv.getPerspective().getHorzRangeSlider() != null
              || m_Detectiv.getPerspective().getY1RangeSlider() != null
              || m_Detectiv.getPerspective().getY2RangeSlider() != null)
               && (context.get("xmlVC") != m_Detectiv.getPerspective().getVC());

        boolean bBubbleGraph = m_Detectiv.getPerspective().getJGraphType().isBubble();
        String sPlotAreaClip = null;

        // In bubble graphs the plot-area clip is written unless the graph is both in live scroll
        // mode and zoomed into a different view.
        if (bBubbleGraph && (!bLiveScroll || !bZoomed) &&
            (ObjClassID.stripExceptionalOffset(getObjectID()) == 259)) 
        {
            sPlotAreaClip = (String) context.get("xmlPlotAreaClip");
            if (sPlotAreaClip == null)
            {
                Rectangle frameRect = null;
                JChart_Base chart = m_Detectiv.getPerspective().getGraphObject();
                if(chart instanceof JChart_2D)
                {
                    frameRect = m_Detectiv.getPerspective().getVC().virtToDest(
                        ((JChart_2D)chart).getFrameObj().calcAdjustedFrameRect());
                }
                else
                {
                     Rectangle rect = m_Detectiv.getPerspective().getFrameRect(false);
                     frameRect = m_Detectiv.getPerspective().getVC().virtToDest(rect); 
                }
                if(frameRect != null)
                {
                    // have element clip to the plot area
                    writer.startElement("clipPath");
                    // The XML clip id is fixed, and is cached in the context so it is written once
                    // per export.
                    String clipID = "plotAreaClip";
                    writer.writeAttribute("id", clipID);
                    StringBuilder sb = new StringBuilder();
                    sb.append("(#");
                    sb.append(clipID);
                    sb.append(")");
                    sPlotAreaClip = sb.toString();
                    context.put("xmlPlotAreaClip", sPlotAreaClip);
                    if (writer.startRectElement (frameRect))
                         writer.endElement();
                    writer.endElement();
                }
            }
        }
       
        boolean bElementStarted = false;
        Rectangle gradRect = null;
        if (shape != null)
        {
            bElementStarted = startXMLElement(writer, shape);
            gradRect =  shape.getBounds();
        }
        if (bElementStarted)
        {
            if (m_id.getObjectID() == Perspective.REFERENCE_OBJECT_ID)
            {
                int graphID = 
                    m_Detectiv.getPerspective().getReferenceAssociation(m_id);
                int display = 
                    m_Detectiv.getPerspective().getReferenceObjectDisplay(graphID);
                if (display == 2)
                    writer.writeAttribute("v", "h");
            }
        
            // write out clip path as attribute
            if (sPlotAreaClip != null) {
                writer.writeAttribute("clip",sPlotAreaClip);
            }
            writer.writeDataZoomAndScrollEventJsAttributes (this);

            if (bDrilling)
            {
                writer.writeAttribute("drillJs", drillJS);
            }
            if (bLink)
            {
                writer.writeAttribute("link", link);
            }
            // When the writer already has alt text, no tt attribute is written at all.
            if( !writer.hasAlt() )
            {
                // Provide value for "tt" attribute.
                if( bTooltips && tooltipsArray != null )
                {
                    writer.writeTooltipAttribute(tooltipsArray);
                }
                else if (!bTooltipTemplate)
                {
                    // Writes tt="f" when there are no tooltips and no template.
                    writer.writeCachedAttribute(
                           "tt", "f", null);
                }
            }
            
            // add base-shadow effect
            int graphType = m_Detectiv.getPerspective().getGraphType();
            boolean visualEffect = ((m_Detectiv.getPerspective().getVisualEffects() == 1) 
                    || (m_Detectiv.getPerspective().getVisualEffects() == 2) 
                    || (m_Detectiv.getPerspective().getVisualEffects() == 15)) ? true : false;
            boolean threeDEffect = (m_Detectiv.getPerspective().getPieDepth()!=0)?true:false;

            // Only these graph types receive the default base shadow, and only for the 298 and 332
            // fill objects with misc id 1000, a 2D pie depth of 0, and visual effects 1, 2 or 15.
            if ( graphType == 55 ||
                    graphType == 93 ||
                    graphType == 57 ||
                    graphType == 56 ||
                    graphType == 94 ||
                    graphType == 58)
            {
                // shadow is applied at the slice level and not individual fill/border
                if ( (m_id.getObjectID() == 298 || m_id.getObjectID() == 332) &&
                        m_id.getMiscID() == 1000 &&
                        !threeDEffect && visualEffect)
                {
                    // The map is created lazily and kept on the object, so the shadow values
                    // persist for later renders.
                    if (m_visualEffectsMap == null)
                    {
                        m_visualEffectsMap = new HashMap<>();
                    }

                    //default base-shadow values
                    Color sColor = new Color (78,87,101,102);
                    double sDistance = 4.0;
                    double sStrength = 1.0 ;
                    double sAngle = 45.0;
                    double sBlurX = 5.0;
                    double sBlurY = 5.0;
                    int sQuality = 3;
                    int sInner = 0;
                    int sKnockout = 0;
                    int sHide = 0;

                    m_visualEffectsMap.put("shadowColor", sColor);
                    m_visualEffectsMap.put("shadowDistance", sDistance);
                    m_visualEffectsMap.put("shadowStrength", sStrength);
                    m_visualEffectsMap.put("shadowAngle", sAngle);
                    m_visualEffectsMap.put("shadowBlurX", sBlurX);
                    m_visualEffectsMap.put("shadowBlurY", sBlurY);
                    m_visualEffectsMap.put("shadowQuality", sQuality);
                    m_visualEffectsMap.put("shadowInner", sInner);
                    m_visualEffectsMap.put("shadowKnockout", sKnockout);
                    m_visualEffectsMap.put("shadowHide", sHide);
                }
            }

            // Attribute writes must come before the child elements below, since attributes follow
            // the start tag.
            writer.writeVisualEffectsAttributes(m_visualEffectsMap);
            writer.writeCustomPropertyAttribute();
            writer.writeShapeAttributesElement();
            writer.writeFillChildren(m_id, m_blackBox, gradRect);
            writer.writeBorderChildren(m_id, m_blackBox, gradRect);
            // Write reference objects element
            int graphID = 
                m_Detectiv.getPerspective().getReferenceObjectGraphID(
                    m_id.getObjectID());
            if (graphID != -1){
                int display = 
                    m_Detectiv.getPerspective().getReferenceObjectDisplay(
                        graphID);
                if (display == 2)
                {
                    writer.writeReferenceObjectsElement(m_id);
                }
            }

            // The marker label is rendered inside the shape element, before it is closed.
            if (m_detLabel != null)
                m_detLabel.renderXML(context);

            writer.endElement();
        }
    }

    /**
     * Writes optional shape attributes and either a tooltip or a title, then closes the current
     * element; the caller must already have opened it.
     */
    private void _writeShapeAttributes(
        GraphSVGWriter writer, 
        boolean bShapeAttributes,
        boolean bTooltips,
        String saTitle,
        String[] tooltipsArray)
      throws IOException, Exception
    {
        if (bShapeAttributes)
        {
            // Write out shape attributes as attributes 
            writer.writeShapeAttributes();
        }
        if (bTooltips)
        {
            writer.writeTooltip(tooltipsArray);
        }
        else if (saTitle != null)
        {
            writer.writeTitleElement(saTitle);
        }
        writer.endElement();
    }
    
    public void setMarkerLabel (DetLabel detLabel)
    {
             m_detLabel = detLabel;
            
    }

    /**
     * Private method to return a polygon based shape for a given shape.
     *
     * @param  shape      the shape.
     * @param  vc         the vc.
     * @param  bSingular  whether the shape outline may be traced as a polygon.
     */
    private Polygon getShape(Shape shape, VC vc, boolean bSingular)
    {
        if (bSingular)
        {
            // Flattens curves with a flatness of 2, so arcs and ellipses become line segments that
            // a Polygon can hold; vertices are truncated to int, so a path from 0.0 to 10.7 yields
            // 0 and 10.
            final PathIterator pi = shape.getPathIterator(null, 2);
            if (pi != null)
            {
                double[] coords = new double[6];
                int segType = 0;
                Polygon poly = new Polygon();
                while (!pi.isDone()) 
                {
                    segType = pi.currentSegment(coords);

                    // if MOVETO or LINETO
                    // add vertex
                    if ((segType == PathIterator.SEG_MOVETO) || 
                        (segType == PathIterator.SEG_LINETO))
                        poly.addPoint((int)coords[0], (int)coords[1]);
                    // else if CLOSE
                    // return polygon
                    else if (segType == PathIterator.SEG_CLOSE) 
                        return vc.destToVirt(poly);
                    // else unhandled type
                    // return bounding box
                    else 
                        break;
                    pi.next();
                }
            }
        }
        
        // Fallback outline is the four corners of the integer bounds, clockwise from top-left; a
        // 10x5 box at (2,3) gives (2,3),(12,3),(12,8),(2,8).
        Rectangle bounds = shape.getBounds();
        Polygon poly = new Polygon();
        poly.addPoint(bounds.x, bounds.y);
        poly.addPoint(bounds.x + bounds.width, bounds.y);
        poly.addPoint(bounds.x + bounds.width, bounds.y + bounds.height);
        poly.addPoint(bounds.x, bounds.y + bounds.height);
        return vc.destToVirt(poly);
    }
    
    private void paint(Graphics g, Shape shape)
    {
        if (shape instanceof Area)
            m_blackBox.paint(g, (Area)shape);
        else if (shape instanceof Arc2D)
            m_blackBox.paint(g, (Arc2D)shape);
        else if (shape instanceof Ellipse2D)
        {
            // Ellipses are passed as their integer bounds, with flags that the black box paints as
            // an oval.
            m_blackBox.paint(
                g, shape.getBounds(), true, false);
        }
        else if (shape instanceof Polygon)
            m_blackBox.paint(g, (Polygon)shape);
        else if (shape instanceof Rectangle2D)
            m_blackBox.paint(g, shape.getBounds());
    }
    
    private boolean startSVGElement(GraphSVGWriter writer, Shape shape)
      throws IOException, Exception
    {
        if (shape instanceof Area)
            return writer.startElement(m_id, m_blackBox, (Area)shape);
        else if (shape instanceof Arc2D)
            return writer.startElement(m_id, m_blackBox, (Arc2D)shape);
        else if (shape instanceof Ellipse2D)
        {
            return writer.startElement(
                m_id, m_blackBox, shape.getBounds(), true, false);
        }
        else if (shape instanceof Polygon)
            return writer.startElement(m_id, m_blackBox, (Polygon)shape);
        else if (shape instanceof Rectangle2D)
            return writer.startElement(m_id, m_blackBox, shape.getBounds());
        // Returns false for a shape type not handled above, so no element is written and nothing
        // needs closing.
        return false;
    }
    
    private boolean startXMLElement(GraphExportXMLWriter writer, Shape shape)
         throws IOException, Exception
    {
        if (shape instanceof Area)
            return writer.startElement(m_id, m_blackBox, (Area)shape);
        else if (shape instanceof Arc2D)
            return writer.startElement(m_id, m_blackBox, (Arc2D)shape);
        else if (shape instanceof Ellipse2D)
        {
            return writer.startElement(m_id, m_blackBox, shape.getBounds(), true, false);
        }
        else if (shape instanceof Polygon)
            return writer.startElement(m_id, m_blackBox, (Polygon)shape);
        else if (shape instanceof Rectangle2D)
            return writer.startElement(m_id, m_blackBox, shape.getBounds());
        return false;
    }
}
