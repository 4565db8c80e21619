package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Hashtable;

import oracle.adf.share.mt.util.MultiTenantStorage;
import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Allows painting of borders around a cell.
 */
public class CellBorderPainter
extends      AbstractBorderPainter
implements   Serializable
{
  private static final long serialVersionUID = 1L;
  private Color _color;
  private int  _lineWidth;
  private int _top;
  private int _left;
  private int _bottom;
  private int _right;

  /**
   * All four per-side widths start at lineWidth. The cached insets are cleared so that they are
   * recomputed from the new widths.
   */
  public CellBorderPainter(Color color,
                           int  lineWidth,
                           int  top,
                           int  left,
                           int  bottom,
                           int  right)
  {
    _color     = color;
    _lineWidth = lineWidth;
    //Assign the separate line widths to the individual values
    _topWidth = _lineWidth;
    _leftWidth = _lineWidth;
    _bottomWidth = _lineWidth;
    _rightWidth = _lineWidth;
    _top       = top;
    _left      = left;
    _bottom    = bottom;
    _right     = right;

    _clearInsets();
  }

  /**
   * Painters that are not separate are shared through a per-tenant cache keyed on their
   * constructor values. A separate painter is always new and never cached, because its per-side
   * setters would otherwise change a shared instance.
   */
  public static CellBorderPainter getPainter(Color color,
                                             int  lineWidth,
                                             int  top,
                                             int  left,
                                             int  bottom,
                                             int  right,
                                             boolean separate)
  {
    long mask = 0;
    long ltop = top;
    long lleft = left;
    long lbottom = bottom;
    long lright = right;
    long lhash = color.hashCode();
    long lwidth = lineWidth;
    CellBorderPainter painter = null;
    Long key = null;
    if( !separate )
    {
        // The key packs the fields into a long using overlapping shifts, such as top shifted by 37
        // and left by 34. Only the width is masked, to its low 24 bits. Different argument sets
        // can therefore produce the same key and be given the same cached painter.
        mask |= ((long) (lhash << (33+7))) |
           ((long) (ltop << (33+4))) |
           ((long) (lleft << (33+1))) |
           ((long) (lbottom << (33-2))) |
           ((long) (lright << (33-5))) |
           (lwidth & 0xFFFFFF);
        key = mask;
        painter = (CellBorderPainter)((Hashtable)_sTable.get()).get(key);
    }
    if ((painter == null)||(separate))
    {
        painter = new CellBorderPainter(color, lineWidth, top, left, bottom, right);
        // Once the cache holds more than 300 entries it is replaced with an empty table. This
        // bounds its size at the cost of rebuilding painters.
        if (((Hashtable)_sTable.get()).size() > 300)
            _sTable.set(new Hashtable(50));
        if( !separate )
            ((Hashtable)_sTable.get()).put(key,painter);
    }
    // This is also applied to a painter taken from the cache. Cached keys come only from
    // non-separate requests, so in that case the value written is false.
    painter.setBorderSeparateSetting( separate );
    return painter;
  }

  protected void paintBorder(
      PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    //Headers are painted one pixel narrower and shorter
    if( context.getComponent() instanceof Header || context.getComponent().getParent() instanceof PivotHeader )
    {
      // Headers are painted one pixel narrower and shorter.
      width -= 1;
      height -= 1;
    }

    //If there is a horizontal page break, draw it along the bottom
    try
    {
      // Paint data that is not a ViewStyle raises ClassCastException, which is caught below, and
      // in that case no page break is drawn.
      ViewStyle style = (ViewStyle)context.getPaintData( "Appearance" );
      if( style != null && style.isHPageBreak() && !((Dataview)style.getView()).printOrPreviewMode )
      {
        //One is subtracted from the height so that the page break does not overwrite the one point
        //cell border

        //Draw the page break on the bottom
        BorderPainter.paintBorder
          (g, x, y, width, height, 1, Color.black, 7, 2,
           7, 7);

        // The page break takes the bottom pixel, so the cell border is drawn one pixel shorter.
        // This matches the extra bottom inset added in _constructInsets.
        height--;
      }
    }
    catch( ClassCastException x1 )
    {
      //The paint data is not a ViewStyle; no page break is drawn
    }


    //Separate border
    if( _borderSeparateSetting )
        BorderPainter.paintBorder(g, x, y, width, height, _lineWidth, _color, 
                             _top, _bottom, _left, _right, _topWidth,
                             _bottomWidth, _leftWidth, _rightWidth,
                             _topColor, _bottomColor, _leftColor, _rightColor);
    //Together border
    else
        BorderPainter.paintBorder( g, x, y, width, height, _lineWidth, _color,
                              _top, _bottom, _left, _right );
  }

  public ImmInsets getOwnInsets(PaintContext context)
  {
    try
    {
      ViewStyle style = (ViewStyle)context.getPaintData( "Appearance" );
      if( style != null )
      {
        if( style.isHPageBreak() )
          return _constructInsets( true );
      }
    }
    catch( ClassCastException x )
    {
      //The paint data is not a ViewStyle; use the insets without a page break
    }

    return _constructInsets( false );
  }

  //Sets whether this painter should draw each border separately
  //and using the specific settings (color, width) set below
  //or drawn using CellBorderPainter settings
  public void setBorderSeparateSetting(boolean trueOrFalse) 
  {
      _borderSeparateSetting = trueOrFalse;
  }

  //Returns true if borders are drawn using the different separate settings
  //(if false, they are drawn using all BorderPainter class settings)
  public boolean getBorderSeparateSetting() 
  {
      return _borderSeparateSetting;
  }

  //Set the thickness of the top line of the border
  public void setBorderTopLineWidth(int width) 
  {
      _topWidth = width; 
      _clearInsets();
  }
    
  //Set the thickness of the left line of the border
  public void setBorderLeftLineWidth(int width) 
  {
      _leftWidth = width; 
      _clearInsets();
  }
    
  //Set the thickness of the bottom line of the border
  public void setBorderBottomLineWidth(int width) 
  {
      _bottomWidth = width; 
      _clearInsets();
  }
    
  //Set the thickness of the right line of the border
  public void setBorderRightLineWidth(int width) 
  {
      _rightWidth = width; 
      _clearInsets();
  }

  //Retrieve the value of the top border width
  public int getBorderTopLineWidth() 
  { 
      return _topWidth;
  }

  //Retrieve the value of the left border width
  public int getBorderLeftLineWidth() 
  { 
      return _leftWidth;
  }

  //Retrieve the value of the bottom border width
  public int getBorderBottomLineWidth() 
  { 
      return _bottomWidth;
  }

  //Retrieve the value of the right border width
  public int getBorderRightLineWidth() 
  { 
      return _rightWidth;
  }

  //Sets the top border color
  public void setBorderTopColor(Color color) 
  {
      _topColor = color;
  }
    
  //Sets the left border color
  public void setBorderLeftColor(Color color) 
  {
      _leftColor = color;
  }
    
  //Sets the bottom border color
  public void setBorderBottomColor(Color color) 
  {
      _bottomColor = color;
  }
    
  //Sets the right border color
  public void setBorderRightColor(Color color) 
  {
      _rightColor = color;
  }

  //Retrieve the value of the top border color
  public Color getBorderTopColor() 
  { 
      return _topColor;
  }

  //Retrieve the value of the left border color
  public Color getBorderLeftColor() 
  { 
      return _leftColor;
  }

  //Retrieve the value of the bottom border color
  public Color getBorderBottomColor() 
  { 
      return _bottomColor;
  }

  //Retrieve the value of the right border color
  public Color getBorderRightColor() 
  { 
      return _rightColor;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    // Always reports the border as transparent.
    return true;
  }

  //returns true if the line style draws a border (neither 7 nor 0)
  private boolean anyBorder(int _style)
  {
    return ((_style != 7)&&(_style != 0));
  }

  private void _clearInsets()
  {
    // Both cached inset variants must be dropped whenever a width changes.
    _insets = null;
    _hPageInsets = null;
  }

  //Computes and caches the insets; with a page break the bottom gets one extra pixel
  private ImmInsets _constructInsets(boolean hPageBreak)
  {
     // Two inset variants are cached, one with a page break and one without, so switching between
     // them does not cause a recomputation.
     if( hPageBreak )
     {
       if (_hPageInsets != null) 
           return _hPageInsets;
     }
     else
     {
       if (_insets != null) 
           return _insets;
     }

     ImmInsets insets = null;
     int top = 0;
     int left = 0;
     int bottom = 0;
     int right = 0;

     if( anyBorder(_top) )
     {
         //ensure that the width is 0 or greater
         top = _topWidth;
         if( top < 0 )
             top = 0;

         //Double the insets if it is a double line border
         if( (_top == 6) && (top > 0) )
             top = top + top + 1;
     }
     else
         top = 0;

     if( anyBorder(_left) )
     {
         //ensure that the width is 0 or greater
         left = _leftWidth;
         if( left < 0 )
             left = 0;

         //Double the insets if it is a double line border
         if( (_left == 6) && (left > 0) )
             left = left + left + 1;
     }
     else
         left = 0;

     if( anyBorder(_right) )
     {
         //ensure that the width is 0 or greater
         right = _rightWidth;
         if( right < 0 )
             right = 0;

         //Double the insets if it is a double line border
         if( (_right == 6) && (right > 0) )
             right = right + right + 1;
     }
     else
         right = 0;

     if( anyBorder(_bottom) )
     {
         //ensure that the width is 0 or greater
         bottom = _bottomWidth;
         if( bottom < 0 )
             bottom = 0;

         //Double the insets if it is a double line border
         if( (_bottom == 6) && (bottom > 0) )
             bottom = bottom + bottom + 1;
     }
     else
         bottom = 0;

     if( hPageBreak )
     {
        //Include an extra pixel on the bottom to contain the page break line
        insets = new ImmInsets(top,left,bottom + 1,right);
        _hPageInsets = insets;
     }
     else
     {
        insets = new ImmInsets(top,left,bottom,right);
        _insets = insets;
     }
     return insets;
  }

  // This MultiTenentStorage helps us cache and reuse the references of the CellBorderPainters
  // by the values on the constructor

  private static MultiTenantStorage<Hashtable>  _sTable = new MultiTenantStorage<Hashtable>() 
  {
    @Override
    protected Hashtable initialValue() 
    {
      return new Hashtable(50);
    }
  };

  private ImmInsets _insets;
  private ImmInsets _hPageInsets;
  private int _topWidth = -1;
  private int _bottomWidth = -1;
  private int _leftWidth = -1;
  private int _rightWidth = -1;
  private Color _topColor = null;
  private Color _bottomColor = null;
  private Color _leftColor = null;
  private Color _rightColor = null;
  private boolean _borderSeparateSetting = false;
}
