package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.text.DecimalFormatSymbols;

import javax.swing.SwingConstants;

import oracle.dss.dataView.managers.Styleable;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.presutil.PresUtils;
import oracle.dss.util.Utility;
import oracle.javatools.annotations.Concealed;
import oracle.javatools.mt.annotation.CodeSharingSafe;

/**
 * This class provides several utility methods used by the crosstab internally.
 */
public class DataviewUtils 
{
  /**
   * Internal method to determine if an edgestyle has a border.
   * @param s The edgestyle.
   * @return True if the edgestyle has a border.
   */
  @Concealed
  public static boolean hasBorder( int s )
  {
    // edge styles 0 and 7 draw no border
    boolean b = s != 0 && s != 7;
    return b;
  }
  
  /**
   * Scales a value by a zoom factor.
   * @param size The value to scale.
   * @param zoomFactor The amount to scale.
   * @return The scaled value.
   */
  public static int scaleByZoom( int size, int zoomFactor )
  {
    // Zoom is a percentage and the product is truncated toward zero. For example, size 15 at zoom
    // 150 gives 22, from 22.5.
    int s = (int)( size * (zoomFactor/100.f) );    
    return s;
  }

  /**
   * Inverse scaling a value by a zoom factor.
   * @param size The value to scale.
   * @param zoomFactor The amount to scale.
   * @return The scaled value.
   */
  public static int scaleDownByZoom( int size, int zoomFactor )
  {
    // This is rounded rather than truncated, so 22 at zoom 150 gives round(14.67) = 15 and the
    // scaleByZoom example above comes back to its start. A zoom of 0 does not throw: float
    // division yields infinity, which rounds to Integer.MAX_VALUE for a positive size.
    int s = Math.round( size / (zoomFactor/100.f) );    
    return s;
  }

  /**
   * Method used to adjust the height of a font to account for
   * the vertical space taken by an underline or double-underline.
   * This is performed to account for the fact that some editors
   * extend the bounds of the edit control to fill the cell, so
   * the font needs to know it took that much space when rendering.
   * 
   * @param height The font height
   * @param underline If true, the font style is underlined.
   * @param doubleunderline If true, the font style is double-underlined.
   * @return The adjusted font height.
   */
  public static int adjustForEnhancedFont( int height, boolean underline,
                                           boolean doubleunderline )
  {
    int h = height;

    // Double underline is tested first, so it wins when both flags are set. It adds 6 against 3
    // for a single underline.
    if (doubleunderline) {
      h += 2 /* bottom border */
           + 2 /* extra line from the doubleline support */
           + 2 /* thickness of the line */;
    }
    else if( underline ) {
      h += 2 /* bottom border */
           + 1 /* thickness of the line */;
    }
    return h;
  }

  /**
   * Internal implementation method to copy style properties from one
   * styleable object to another.
   * @param toStyleable The destination style object.
   * @param fromStyleable The source style object.
   */
  @Concealed
  public static void copyStyleProperties( Styleable toStyleable,
                                          Styleable fromStyleable )
  {
    ViewStyle to = toStyleable.getViewStyle();
    ViewStyle from = fromStyleable.getViewStyle();

    to.setBackground( from.getBackground() );
    to.setForeground( from.getForeground() );
    to.setSelectBackground( from.getSelectBackground() );
    to.setSelectForeground( from.getSelectForeground() );
    to.setFont( from.getFont() );
    to.setHorizontalAlignment( from.getHorizontalAlignment() );
    to.setVerticalAlignment( from.getVerticalAlignment() );

    // edges: 15 = all, 1 = left, 2 = top, 4 = right, 8 = bottom
    to.setBorderStyle( 15, from.getBorderStyle( 15 ) );
    to.setBorderStyle( 1, from.getBorderStyle( 1 ) );
    to.setBorderStyle( 4, from.getBorderStyle( 4 ) );
    to.setBorderStyle( 2, from.getBorderStyle( 2 ) );
    to.setBorderStyle( 8, from.getBorderStyle( 8 ) );

    to.setBorderColor( 15, from.getBorderColor( 15 ) );
    to.setBorderColor( 1, from.getBorderColor( 1 ) );
    to.setBorderColor( 2, from.getBorderColor( 2 ) );
    to.setBorderColor( 4, from.getBorderColor( 4 ) );
    to.setBorderColor( 8, from.getBorderColor( 8 ) );

    to.setBorderWidth( 15, from.getBorderWidth( 15 ) );
    to.setBorderWidth( 1, from.getBorderWidth( 1 ) );
    to.setBorderWidth( 2, from.getBorderWidth( 2 ) );
    to.setBorderWidth( 4, from.getBorderWidth( 4 ) );
    to.setBorderWidth( 8, from.getBorderWidth( 8 ) );

    to.setUnderline( from.isUnderline() );
    to.setDoubleUnderline( from.isDoubleUnderline() );
    to.setStrikeThrough( from.isStrikeThrough() );
    to.setWordWrapEnabled( from.isWordWrapEnabled() );
    to.setGraphicImageIndex( from.getGraphicImageIndex() );
    to.setGraphicImageTooltip( from.getGraphicImageTooltip() );
    to.setCellEditStyle( from.getCellEditStyle() );
    to.setEditBackground( from.getEditBackground() );
    to.setEditForeground( from.getEditForeground() );
    to.setGraphicBarColor( from.getGraphicBarColor() );
    to.setGraphicBarVisible( from.isGraphicBarVisible() );

    to.setHPageBreak(from.isHPageBreak());
    to.setVPageBreak(from.isVPageBreak());
    
    // Set after all the setters above, so the source's flags are what remain on the target.
    to.setPropertyUsedFlags(from.getPropertyUsedFlags());
  }

  static void setFlowAlignment( LayoutManager lm, int swingAlignment )
  {
    // Any other layout manager is left alone, and an alignment not listed below changes nothing.
    if( !(lm instanceof AdornmentLayout) )
    {
      return;
    }
    AdornmentLayout flow = (AdornmentLayout)lm;
    switch( swingAlignment )
    {
      case SwingConstants.CENTER:
        flow.setAlignment( FlowLayout.CENTER );
        break;
      case SwingConstants.LEFT:
        flow.setAlignment( FlowLayout.LEFT );
        break;
      case SwingConstants.RIGHT:
        flow.setAlignment( FlowLayout.RIGHT );
        break;
    }
  }

  /**
   * Internally used method.
   * @param view
   * @param pi
   */
  @Concealed
  public static final void selectPageItem(Dataview view, long pi)
  {
    // Negative indexes are skipped. The index is narrowed to int, so values above
    // Integer.MAX_VALUE wrap.
    if(view.getPagingControl() != null && view.getPagingControl().getPagingComponent() != null && pi >= 0)
    {
      view.getPagingControl().getPagingComponent().setSelectedItem(view.getPagingControl().getPagingComponent().getItem((int)pi));
    }
  }
  
  public static int convertVertAlignToEWT( int align )
  {
    // Returns -1 for any alignment with no EWT counterpart.
    int ewtAlign = -1;
    switch( align )
    {
      case SwingConstants.BOTTOM:
        ewtAlign = VERTICAL_JUSTIFY_BOTTOM;
        break;
      case SwingConstants.TOP:
        ewtAlign = VERTICAL_JUSTIFY_TOP;
        break;
      case SwingConstants.CENTER:
        ewtAlign = VERTICAL_JUSTIFY_MIDDLE;
        break;
    }
    return ewtAlign;
  }
  
  public static int convertHorizAlignToEWT( int align )
  {
    // LEADING maps to the default justification. TRAILING and other values give -1.
    int ewtAlign = -1;
    switch( align )
    {
      case SwingConstants.LEFT:
        ewtAlign = HORIZONTAL_JUSTIFY_LEFT;
        break;
      case SwingConstants.RIGHT:
        ewtAlign = HORIZONTAL_JUSTIFY_RIGHT;
        break;
      case SwingConstants.CENTER:
        ewtAlign = HORIZONTAL_JUSTIFY_CENTER;
        break;
      case SwingConstants.LEADING:
        ewtAlign = HORIZONTAL_JUSTIFY_DEFAULT;
        break;
    }
    return ewtAlign;
  }
  public static int convertVertAlignToJava( int ewtAlign )
  {
    int align = -1;
    switch( ewtAlign )
    {
      case VERTICAL_JUSTIFY_BOTTOM:
        align = SwingConstants.BOTTOM;
        break;
      case VERTICAL_JUSTIFY_TOP:
        align = SwingConstants.TOP;
        break;
      case VERTICAL_JUSTIFY_MIDDLE:
        align = SwingConstants.CENTER;
        break;
    }
    return align;
  }
  
  public static int convertHorizAlignToJava( int ewtAlign )
  {
    // Default justification maps back to LEADING, so LEADING round-trips through
    // convertHorizAlignToEWT.
    int align = -1;
    switch( ewtAlign )
    {
      case HORIZONTAL_JUSTIFY_DEFAULT:
        align = SwingConstants.LEADING;
        break;
      case HORIZONTAL_JUSTIFY_LEFT:
        align = SwingConstants.LEFT;
        break;
      case HORIZONTAL_JUSTIFY_RIGHT:
        align = SwingConstants.RIGHT;
        break;
      case HORIZONTAL_JUSTIFY_CENTER:
        align = SwingConstants.CENTER;
        break;
    }
    return align;
  }
  
  
  /**
   *   Compares two strings that are in XMLVersion number format.
   *   Returns: < 0 if ver1 < ver2  = 0 if ver1 == ver2   > 0 if ver1 > ver2 
   */
  public static int compareXMLVersions( String ver1, String ver2 )
  {
    return Utility.compareXMLVersions( ver1,  ver2 );
  }
  
  /** 
  * Helper method to convert an integer into a hexadecimal string value.
  */
  public static String toHexString( int value )
  {
    return( PresUtils.toHexString( value ) );
  }

  /** 
  * Takes a string hexadecimal representation, dropping its first
  * character (the leading #), and returns the corresponding integer value.
  */
  @Deprecated
  public static int hexStringToInt( String str )
  {
    // The first character is dropped unchecked. An empty string throws
    // StringIndexOutOfBoundsException, and a value above 7FFFFFFF throws NumberFormatException
    // because parseInt is signed.
    String noPound = str.substring(1);
    return(Integer.parseInt(noPound, 16));
  }

  /** 
   * Takes a string hexadecimal representation, dropping its first
   * character (the leading #), and returns the corresponding Java Color
   * value.  For ARGB numbers with the leading alpha value, a special
   * parse of the ARGB number will be done.  Returns null if the value
   * cannot be parsed.
   */
  public static Color hexStringToColor( String str )
  {
    // This is outside the try, so an empty string throws here instead of returning null.
    String noPound = str.substring(1);

    try
    {
      // Handle alpha value, if present
      if( noPound.length() == 8 )
      {
        // Eight digits are split as AARRGGBB. Each pair fits parseInt, whereas the whole value
        // above 7FFFFFFF would not. For example, "#80FF0000" gives red with alpha 128.
        int a = Integer.parseInt( noPound.substring(0, 2), 16 );
        int r = Integer.parseInt( noPound.substring(2, 4), 16 );
        int g = Integer.parseInt( noPound.substring(4, 6), 16 );
        int b = Integer.parseInt( noPound.substring(6, 8), 16 );
        return( new Color(r, g, b, a) );
      }
      else
      {
        // Any other length is read as RGB with alpha forced to 255. Bits above the low 24 are
        // ignored.
        return( new Color(Integer.parseInt(noPound, 16), false) );
      }
    }
    catch( NumberFormatException nfex )
    {
      System.out.println( "NumberFormatException for " + noPound +
                          " in hexStringToColor" );
      return( null );
    }
  }

  /**
   * Helper method to convert BOTH/BOLD/ITALICS into a java.awt.Font style.
   * If both bold and italic are false, it returns Font.PLAIN.
   */
    public static int fontStyle( boolean bold, boolean italic )
    {
      int s = Font.PLAIN;
      if( bold )
        s |= Font.BOLD;
      if( italic )
        s |= Font.ITALIC;
      return( s );
    }
    
  /**
   * Helper method to return an Double object if the String can be parsed
   * with a NumberFormat object for a given Locale else it returns null.
   * 
   * The string cannot contain any symbols, digits, chars, etc. not defined by
   * the Locale.  Parsing is on a "best-try" basis because the parse is done
   * from beginning to end of the string, ignoring any leading/trailing spaces.
   */
  public static Double toDouble( String value,
                                 java.util.Locale locale,
                                 java.text.NumberFormat numberFormat ) 
  {
    Double doubleObj = null;
    // The value must not be null. Leading and trailing spaces are removed before the separator
    // swap.
    String trimValue = value.trim();
    DecimalFormatSymbols decFmtSym = null;
    if( locale == null )
    {
      decFmtSym = new DecimalFormatSymbols();
    }
    else
    {
      decFmtSym = new DecimalFormatSymbols( locale );
    }
    // convert regular spaces to the no-break space when the locale
    // uses it as its grouping separator
    char separator = decFmtSym.getGroupingSeparator();
    // When the locale groups digits with a no-break space, a typed regular space would otherwise
    // stop the parse there and the value would be rejected.
    if( separator == '\u00A0' )
    {
      value = trimValue.replace( ' ', separator );
    }
    else
    {
      value = trimValue;
    }
    
    if( numberFormat == null )
    {
      if( locale == null )
      {
        numberFormat = java.text.NumberFormat.getNumberInstance();
      }
      else
      {
        numberFormat = java.text.NumberFormat.getNumberInstance( locale );
      }
    }
    java.text.ParsePosition parsePos = new java.text.ParsePosition( 0 );
    Number num = numberFormat.parse( value, parsePos );
    // The whole string must be consumed. "12abc" parses 12 but stops at index 2, so null is
    // returned. An empty string matches the length check, but parse yields null, so null is
    // returned.
    if( parsePos.getIndex() == value.length() )
    {
      if( num != null )
      {
        if( num instanceof Double )
        {
          doubleObj = (Double)num;
        }
        else
        {
          // Long results are widened to double, and magnitudes above 2^53 may lose precision.
          doubleObj = Double.valueOf( num.doubleValue() );
        }
      }
    }
    return doubleObj;
  }  // toDouble
   
  /**
   * Convenience method which sets the cursor on the container and all of its
   * children.
   * @param component to set cursor
   * @param c the cursor
   */
  public static void setCursor(Component component, Cursor c)
  {
    component.setCursor(c);
    if (component instanceof Container)
    {
      Container cont = (Container) component;
      // Recurses depth-first, so every nested descendant gets the cursor.
      for (int i = 0; i < cont.getComponentCount(); i++)  
      {
        setCursor(cont.getComponent(i), c);
      }
    }
  }

  /**
   * Obtains a thread local string builder for scratch use.  This string builder may be shared 
   * between different uses.
   *
   * @return string builder for scratch use
   */
  public static StringBuilder getSharedStringBuilder(ThreadLocal<StringBuilder> tl)
  {
    StringBuilder sb = tl.get();
    // The same builder is handed to every caller on this thread. One use must finish before the
    // next call, because the next call clears it.
    if (sb == null)
    {
      sb = new StringBuilder();
      tl.set(sb);
    }
    else
    {
      // It is cleared instead of replaced, so its grown capacity is kept between uses.
      sb.setLength(0);
    }
    return sb;
  }
  
  public static StringBuilder getSharedStringBuilder()
  {
    return getSharedStringBuilder(_STRINGBUILDER);
  }

  /**
   * Obtains a thread local string builder for secondary scratch usage.  This string builder may be shared 
   * between different uses.
   *
   * @return string builder for scratch use
   */
  public static StringBuilder getSharedStringBuilder2()
  {
    return getSharedStringBuilder(_STRINGBUILDER2);
  }

  /**
   * Obtains a thread local string builder for scratch use.  This string builder may be shared 
   * between different uses and has the initial input value added to it.
   *
   * @return string builder for scratch use
   * @param tl The ThreadLocal
   * @param s the initial value of the string builder
   */
  public static StringBuilder getSharedStringBuilder(ThreadLocal<StringBuilder> tl, String s)
  {
    // The builder is cleared before s is appended, so it holds exactly s.
    return getSharedStringBuilder(tl).append(s);
  }

  /**
   * Obtains a thread local string builder for scratch use.  This string builder may be shared 
   * between different uses and has the initial input value added to it.
   *
   * @return string builder for scratch use
   * @param s the initial value of the string builder
   */
  public static StringBuilder getSharedStringBuilder(String s)
  {
    return getSharedStringBuilder().append(s);
  }

  /**
   * Obtains a secondary thread local string builder for scratch use.  This string builder may be shared 
   * between different uses and has the initial input value added to it.
   *
   * @return string builder for scratch use
   * @param s the initial value of the string builder
   */
  public static StringBuilder getSharedStringBuilder2(String s)
  {
    // Uses the second thread-local builder, so a caller holding the first one can still get a
    // separate scratch buffer.
    return getSharedStringBuilder2().append(s);
  }

  /**
   * Thread local string builder for scratch usage.  Should not be used
   * in scenarios where nesting of calls (or multiple uses of local string builder at the same time)
   * will occur.
   */
  @CodeSharingSafe("StaticField")
  private static final ThreadLocal<StringBuilder> _STRINGBUILDER = new ThreadLocal<StringBuilder>();

  /**
   * Thread local string builder for secondary scratch usage.  Should not be used
   * in scenarios where nesting of calls (or multiple uses of local string builder at the same time)
   * will occur.
   */
  @CodeSharingSafe("StaticField")
  private static final ThreadLocal<StringBuilder> _STRINGBUILDER2 = new ThreadLocal<StringBuilder>();

  /** EWT alignment constants **/
  private static final int VERTICAL_JUSTIFY_BOTTOM = 2;
  private static final int VERTICAL_JUSTIFY_MIDDLE = 1;
  private static final int VERTICAL_JUSTIFY_TOP=0;

  private static final int HORIZONTAL_JUSTIFY_LEFT = 1;
  private static final int HORIZONTAL_JUSTIFY_CENTER = 3;
  private static final int HORIZONTAL_JUSTIFY_RIGHT = 2;
  private static final int HORIZONTAL_JUSTIFY_DEFAULT = 0;

}
