/*
 * Paints DrawableObjects onto the Graphics2D given at construction. drawShape applies a drawable's
 * transform to copies of its shape and clip, then fills, strokes and, for images and labels, draws
 * the content, and finally restores the graphics' clip and transform. renderFill and renderStroke
 * only set the paint, colour and line style, so each must run just before the fill or draw call it
 * serves. drawContainer draws a container's own shape and then each child in turn. While a
 * container draws its own shape, m_selfDrawn holds it so that drawShape does not treat it as a
 * container again.
 */
package oracle.dss.util.shapes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import oracle.dss.util.ErrorHandler;
import oracle.javatools.annotations.Concealed;

/**
 * Implementation of the CommonRenderer interface that uses java.awt.Graphics2D
 * to do the renderings.
 */
@Concealed
public class Graphics2DRenderer implements CommonRenderer
{
  /**
   * Constructor.
   * 
   * @param g Graphics2D object to use for rendering.
   * @param errorHandler Error handler.
   */
  public Graphics2DRenderer(Graphics2D g, ErrorHandler errorHandler)
  {
    m_graphics = g;
    m_errorHandler = errorHandler;
    m_defaultStroke = new BasicStroke();
  }

  /**
   * Fully transparent black, so the next fill or draw still runs but leaves no visible mark.
   */
  private void _handleFillNone()
  {
    m_graphics.setColor(new Color(0, 0, 0, 0));
  }
  
  
  //--------------------------------------------------------------------------
  //                 implements CommonRenderer interface
  //--------------------------------------------------------------------------

  public void drawShape(DrawableObject drawable)
  {
    // A container is drawn through drawContainer; only its own shape takes the single-shape path below.
    if(drawable instanceof Container && drawable != m_selfDrawn)
    {
      drawContainer((Container)drawable);
      return;
    }

    // Clip and transform are saved here and put back at the end, so one drawable's clip or label
    // transform does not carry over to the next.
    Shape origClip = m_graphics.getClip();
    m_origAT = m_graphics.getTransform();
    AffineTransform at = null;
    Shape s = drawable.getShape();  
    Shape clip = drawable.getClipPath();
    at = drawable.getTransform();
    
    // The transform is applied to copies of the shape and clip, not set on the graphics, so
    // renderStroke has to scale the line width itself.
    if(at != null)
    {
      if(s != null)
        s = at.createTransformedShape(s);

      if(clip != null)
        clip = at.createTransformedShape(clip);
    }

    // The drawable's clip replaces any clip the caller set rather than intersecting with it, and a
    // null clip removes clipping while this drawable is drawn.
    m_graphics.setClip(clip);    
    m_graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // Fill goes first so the outline drawn next sits on top of it; a Fill type that renderFill
    // does not recognise leaves the previous paint in force.
    if(drawable.hasFill())
    {
      Fill f = drawable.getFill();
      renderFill(f, s);
      m_graphics.fill(s);
    }

    if(drawable.hasStroke())
    {
      Stroke stroke = drawable.getStroke();
      renderStroke(stroke, at);
      m_graphics.draw(s);
    }

    if(drawable.hasFilter())
    {
      Filter filter = drawable.getFilter();
      renderFilter(filter);
    }

    if(drawable instanceof Image)
    {
      Image img = (Image)drawable;
      // The image is drawn unscaled at the top-left corner of the transformed shape's bounds, so
      // the drawable's transform only moves it.
      at = AffineTransform.getTranslateInstance(s.getBounds2D().getX(), s.getBounds2D().getY());
      m_graphics.drawImage(img.getImage(), at, null);
    }
    else if(drawable instanceof Label)
    {
      Label l = (Label)drawable;
      m_graphics.setColor(l.getFontColor());
      Font f = l.getFont();
      m_graphics.setFont(f);
      FontMetrics fm = m_graphics.getFontMetrics();
      int ascent = fm.getMaxAscent();
      int descent = fm.getMaxDescent();
      String text = l.toString();
      Shape ls = drawable.getShape();
      float x = (float)ls.getBounds2D().getX();
      // Centres the baseline in the untransformed bounds using integer halves; for example y 10,
      // height 20, ascent 13 and descent 4 give 10 + 10 - 2 + 6 = 24.
      float y = (float)(ls.getBounds2D().getY() + ls.getBounds2D().getHeight()/2 - descent/2 + ascent/2);
      // Concatenates the drawable's transform with the graphics transform; it is restored below.
      if(at != null)
        m_graphics.transform(at);
      m_graphics.drawString(text, x, y);
    }

    m_graphics.setTransform(m_origAT);
    m_graphics.setClip(origClip);
  }
  
  public void renderFill(Fill fill, Shape s)
  {
    // Only sets the paint and leaves the fill to the caller; a FillColor whose colour is null
    // becomes transparent.
    if(fill instanceof FillColor)
    {
      FillColor fc = (FillColor) fill;
      Color c = fc.getColor();
      if(c == null)
        _handleFillNone();
      else
        m_graphics.setColor( ( (FillColor) fill).getColor());
    }
    else if(fill instanceof FillGradient)
    {
      // A FillGradient without a GradientObj sets nothing, so the earlier paint stays in force.
      if(((FillGradient)fill).getGradientObj() != null)
      {
        Paint p = ((FillGradient)fill).getGradientObj().getPaint(s);        
        m_graphics.setPaint(p);
      }
    }
    else if(fill instanceof FillTexture)
    {
      FillTexture ft = (FillTexture)fill;
      java.awt.Image img = ft.getImage();
      int height = img.getHeight(null);
      int width = img.getWidth(null);
      java.awt.image.BufferedImage bim = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = bim.createGraphics();
      g.drawImage(img,0,0,null);
      
      g.dispose();
      java.awt.Rectangle r = s.getBounds();
      // An empty shape returns before setPaint, which leaves the earlier paint in place.
      if( (r.width <= 0) || (r.height <= 0) )
        return;
      
      // Tiles are anchored at the user-space origin at the image's own size rather than at the
      // shape, so the pattern does not follow the shape when it moves.
      java.awt.Rectangle or = new java.awt.Rectangle( 0, 0, width, height);
      TexturePaint tp = new TexturePaint(bim, or);
      
      m_graphics.setPaint(tp);
    }
	
  }
  
  public void renderStroke(Stroke stroke, AffineTransform at)
  {
    float w = stroke.getWidth();
    
    if(at != null)
    {
      // Only the x scale factor is used; for example width 1.5 with scaleX 2 strokes at 3.
      double scaleX = at.getScaleX();
      w *= scaleX;
    }
    
    String style = stroke.getStyle();
    
    if(style != null)
    {
	  // "none" and "hidden" draw no outline, as a fill without a colour draws nothing.
	  if(style.equals("none") || style.equals(("hidden")))
      {
        _handleFillNone();
        return;
      }
      else
      {
       // Dashed uses fixed 10-unit dashes and gaps whatever the width; any other named style draws
       // a plain solid line of width w.
       if(style.equals("dashed"))
	   {
         float [] dash = {10};
         m_graphics.setStroke(new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f));
	   }
       else if(style.equals("dotted"))
	   {
         // Dots scale with the width: w 2 gives dash 2 and gap 4, and round caps turn each dash
         // into a rounded dot.
         float [] dash = {w, 2*w};
         m_graphics.setStroke(new BasicStroke(w, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f, dash, 0f));
	   }	   
	   else
         m_graphics.setStroke(new BasicStroke(w));
	  } 
    }
    else if(stroke == null) //non new format
      return;
    else
    {
      // Without a style, every line property comes from the Stroke itself, either its defaults or
      // the values copied from a BasicStroke.
      int cap = stroke.getCap();
      float ml = stroke.getMiterLimit();
      int join = stroke.getJoin();
      float[] dash = stroke.getDash();
      float dp = stroke.getDashPhase();
      m_graphics.setStroke(new BasicStroke(w, cap, join, ml, dash, dp));
    }
        
    // The colour is set after the line style; a null colour makes the outline transparent.
    Color c = stroke.getColor();
    if(c != null)
      m_graphics.setColor(stroke.getColor());
    else
      _handleFillNone();
  }
  
  
  public void renderFilter(Filter filter)
  {
    // nothing to do
  }
  

  //--------------------------------------------------------------------------
  //                      local methods and members
  //--------------------------------------------------------------------------
  private void drawContainer(Container cont)
  {
    if(cont == null)
      return;

    if(cont.getShape() != null) // draw the initial shape of the container
    {
      // Saving and restoring m_selfDrawn lets drawShape take the single-shape path for this
      // container, and lets an enclosing container keep its own marker once this nested call
      // returns.
      Container prev = m_selfDrawn;
      m_selfDrawn = cont;
      drawShape(cont);
      m_selfDrawn = prev;
    }

    // Children are drawn after the container's shape and in iteration order, so later ones paint
    // over earlier ones; a child Container recurses through drawShape.
    Iterator it = cont.getDrawables().iterator();
    while(it.hasNext())
    {
      DrawableObject d = (DrawableObject)(it.next());
      drawShape(d);
    }
  }


  private Graphics2D m_graphics;
  private AffineTransform m_origAT = null;
  private Container m_selfDrawn = null;
  private ErrorHandler m_errorHandler;
  private BasicStroke m_defaultStroke;
}
