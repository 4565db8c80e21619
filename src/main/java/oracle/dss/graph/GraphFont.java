package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

import oracle.dss.dataView.BaseComponentXML;
import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.FontAttribute;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

//************************************************************************
// GraphFont Class
//************************************************************************

/**
 * The GraphFont class provides methods that
 * allow modification of the font associated with an object.
 * <p>
 * Font objects may be retrieved from various parts of most components,
 * including Title objects, axis Scale objects, and labels. All these
 * font objects will have a <code>getFont</code> and <code>setFont</code>
 * method, as defined by the <code>FontAttribute</code> interface.
 * @see Title
 * @see Label
 */
public class GraphFont 
    extends BaseComponentXML
    implements FontAttribute, DataviewFont 
{
  @Concealed   protected String fontTypeface;
  @Concealed   protected int fontStyle;
  @Concealed   protected int fontSize;
  @Concealed   protected Color fontColor;
  @Concealed   protected int graphProportionalFontSize;

  @Concealed   protected CommonGraph m_commonGraph;
  @Concealed   protected PFJ m_pfj;
  @Concealed   protected IdentObj m_identObj;
  @Concealed   protected IdentObj m_identObj2;

  @Concealed   protected static final String a_style = "style";
  @Concealed   protected static final String a_graphProportionalFontSize = "graphProportionalFontSize";


  /**
   * Constructs a GraphFont object.
   * @param graph reference to the CommonGraph object.
   * @param identObj IdentObj of the labels.
   */
  @Concealed  
  public GraphFont(CommonGraph graph, IdentObj identObj)
  {
    m_commonGraph = graph;

    // grab the PFJ reference
    m_pfj = graph.getPFJ();

    m_identObj = identObj;

    // O1 and O2 labels have drill labels that mirror their font settings
    if (identObj.getObjectID() == 270)
    {
      m_identObj2 = m_pfj.getO1DrillLabel();
    }
    else if (identObj.getObjectID() == 274)
    {
      m_identObj2 = m_pfj.getO2DrillLabel();
    }
    else
    {
      m_identObj2 = null;
    }
  }

  /**
   * Gets the foreground color used to draw this component.
   * @return Color The color of this font.
   */
  public Color getGraphFontColor()
  {
    return m_pfj.getFillColor(m_identObj);
  }

  /**
   * Sets the foreground color used to draw this component.
   * @param newColor The new foreground color of this font.
   */
  public void setGraphFontColor( Color newColor )
  {
    if (newColor == null)
    {
      m_commonGraph.getErrorHandler().log("invalid Color value", this.getClass().toString(), "setGraphFontColor( Color newColor )");
      return;
    }
    m_pfj.setFillColor(m_identObj, newColor);
    if (m_identObj2 != null)
    {
	m_pfj.setFillColor(m_identObj2, newColor);
    }
  }

  /**
   * Gets the font size.
   * @return int The absolute size of the font in points.
   */
  public int getGraphFontSize()
  {
    return m_pfj.getFontSize(m_identObj);
  }

  /**
   * Gets the proportional font size, that is, the size of the font proportional to the view
   * size.
   * @return int Returns the font size proportional to the view size.
   */
  public int getGraphProportionalFontSize()
  {
    return m_pfj.getFontSizeVC(m_identObj);
  }

  /**
   * Sets the font size.
   * @param size int The new absolute font size in points.
   */
  public void setGraphFontSize(int size)
  {
    // Sizes below 1 are logged and ignored.
    if (size < 1)
    {
      m_commonGraph.getErrorHandler().log("invalid graph font size", this.getClass().getName(), "setGraphFontSize(int size)");
    }
    else
    {
	m_pfj.setFontSize(m_identObj, size);
    	if (m_identObj2 != null)
    	{
		m_pfj.setFontSize(m_identObj2, size);
    	}
    }
  }

  /**
   * Sets the proportional size of the font, that is, the size of the font proportional to the view
   * size.
   * @param size int The new proportional size of the font.
   */
  public void setGraphProportionalFontSize(int size)
  {
    m_pfj.setFontSizeVC(m_identObj, size);
    if (m_identObj2 != null)
    {
	m_pfj.setFontSizeVC(m_identObj2, size);
    }
  }

  /**
   * Gets the font style.
   * @return int The font style as a bit mask: 1 (italics), 2 (bold),
   * 4 (underline).
   */
  public int getGraphFontStyle()
  {
    return m_pfj.getFontStyle(m_identObj);
  }

  /**
   * Sets the style of the font.
   * @param style int The new font style as a bit mask of 1 (italics), 2 (bold)
   * and 4 (underline). This parameter can have values between 0 and 7.
   */
  public void setGraphFontStyle(int style)
  {
    // Out-of-range styles are logged but still applied.
    if (style < 0 || style > 7)
    {
      m_commonGraph.getErrorHandler().log("invalid graph font size", this.getClass().getName(), "setGraphFontStyle( int style )");
    }
    m_pfj.setFontStyle(m_identObj, style);
    if (m_identObj2 != null)
    {
      // The drill label always gets the underline bit added, e.g. style 2 (bold) becomes 6.
      style = style | 0x4;
      m_pfj.setFontStyle(m_identObj2, style);
    }
  }

  /**
   * Checks to see if the font style is bold.
   * @return <code>true</code> if the font style is <strong>bold</strong>,
   * <code>false</code> otherwise.
   * @see #setFontBold
   */
  public boolean isFontBold()
  {
    return ((m_pfj.getFontStyle(m_identObj) & 2) != 0 );
  }

  /**
   * Checks to see if the font is in an italic style.
   * @return <code>true</code> if the font style is <em>italicized</em>,
   * <code>false</code> otherwise.
   * @see #setFontItalic
   */
  public boolean isFontItalic()
  {
    return ((m_pfj.getFontStyle(m_identObj) & 1) != 0 );
  }

  public boolean isUnderline()
  {
    return ((m_pfj.getFontStyle(m_identObj) & 4) != 0 );
  }

  /**
   * Sets the font style to <strong>bold</strong>.
   * @param bold boolean <code>true</code> a font value of <strong>bold</strong>.
   * This is the default.
   * <br><code>false</code> a font value of <strong>not bold</strong>.
   */
  public void setFontBold(boolean bold)
  {
    int style = m_pfj.getFontStyle(m_identObj);
    if (bold == true)
    {
      style = style | 2;
    }
    else
    {
      style = style & ~2;
    }
    m_pfj.setFontStyle(m_identObj, style);
    if (m_identObj2 != null)
    {
	// The drill label's own style is read and modified, so only the bold bit changes there and its
	// other bits are kept.
	int drillStyle = m_pfj.getFontStyle(m_identObj2);
	if (bold == true)
	{
      		drillStyle = drillStyle | 2;
	}
	else
	{
      		drillStyle = drillStyle & ~2;
	}
	m_pfj.setFontStyle(m_identObj2, drillStyle);
    }
  }

  /**
   * Sets the font style to italic.
   * @param isItalic boolean <code>true</code>
   * Italics font style  <code>false</code>
   * Normal font style.
   */
  public void setFontItalic(boolean isItalic)
  {
    int style = m_pfj.getFontStyle(m_identObj);
    if (isItalic == true)
    {
      style = style | 1;
    }
    else
    {
      style = style & ~1;
    }
    m_pfj.setFontStyle(m_identObj, style);
    if (m_identObj2 != null)
    {
	int drillStyle = m_pfj.getFontStyle(m_identObj2);
	if (isItalic == true)
	{
      		drillStyle = drillStyle | 1;
	}
	else
	{
      		drillStyle = drillStyle & ~1;
	}
	m_pfj.setFontStyle(m_identObj2, drillStyle);
    }
  }

  /**
   * Unlike the other style setters, this one does not touch the drill label.
   */
  public void setUnderline( boolean underline )
  {
    int style = m_pfj.getFontStyle(m_identObj);
    if( underline )
    {
      style = style | 4;
    }
    else
    {
      style = style & ~4;
    }
    m_pfj.setFontStyle(m_identObj, style);
  }

  /**
   * Returns the typeface of the font.
   * @return String Returns the typeface of the font.
   */
  public String getGraphFontTypeface()
  {
    return m_pfj.getFontName(m_identObj);
  }

  /**
   * Sets the font name of this GraphFont.
   * @param name String The name of the font. This can be any font available on the
   * system, including Serif, Dialog, and SansSerif.
   */
  public void setGraphFontTypeface(String name)
  {
    if (name == null)
    {
      m_commonGraph.getErrorHandler().log("invalid font name", this.getClass().toString(), "setGraphFontTypeface");
      return;
    }
    m_pfj.setFontName(m_identObj, name);
    if (m_identObj2 != null)
    {
	m_pfj.setFontName(m_identObj2, name);
    }
  }

  /**
   * Sets the font to the specified font. This method allows you to set the font by providing a Font object.
   * Note that this actually sets the font name, style, and size.
   * @param f Font The new font style of this label.
   * @see oracle.dss.dataView.FontAttribute#setFont
   */
  @Concealed  
  public void setFont(Font f)  
  {
    if (f == null)
    {
      m_commonGraph.getErrorHandler().log("invalid font", this.getClass().toString(), "setFont(Font f)");
      return;
    }

	// Styles other than the four listed leave style at 0 (plain).
	int style = 0;
	switch (f.getStyle())
	{
		case Font.ITALIC:
			style = 0x1;
			break;
		case Font.BOLD:
			style = 0x2;
			break;
		case Font.BOLD + Font.ITALIC:
			style = 0x3;
			break;
		case Font.PLAIN:
			style = 0x0;
			break;
	}

	// keep the underline bit, replace bold and italic
	int newStyle = getGraphFontStyle() & 0x4;
	newStyle = newStyle | style;
	
	m_pfj.setFontName(m_identObj, f.getName());
	if (m_identObj2 != null)
	{
		m_pfj.setFontName(m_identObj2, f.getName());
	}
	m_pfj.setFontStyle(m_identObj, newStyle);
	if (m_identObj2 != null)
	{
		// The drill label keeps its own underline bit rather than copying the primary label's bit.
		newStyle = m_pfj.getFontStyle(m_identObj2) & 0x4;
		newStyle = newStyle | style;
		m_pfj.setFontStyle(m_identObj2, newStyle);
	}
	// The size goes through setGraphFontSize, so a size below 1 is logged and the old size is
	// kept, while the name and style have already changed.
	setGraphFontSize(f.getSize());
  }

  /**
   * Gets a font object that best represents the current font settings. Note that
   * this method gets the font name, style, and size values and constructs the font.
   * The underline setting is not reflected in the returned font.
   * @return Font Returns the font specified for this label.
   * @see oracle.dss.dataView.FontAttribute#getFont
   */
  @Concealed  
  public Font getFont()
  {
	int style = 0;
    
    // Underline (bit 4) is dropped when mapping to a Font, so 5 becomes ITALIC. Values outside 0–7
    // give PLAIN.
    switch (m_pfj.getFontStyle(m_identObj))
	{
		case 0:
		case 4:
			style = Font.PLAIN;
			break;
		case 1:
		case 5:
			style = Font.ITALIC;
			break;
		case 2:
		case 6:
			style = Font.BOLD;
			break;
		case 3:
		case 7:
			style = Font.BOLD + Font.ITALIC;
			break;
	}
    return new Font (getGraphFontTypeface(), style, getGraphFontSize());
  }

  @Concealed  
  protected int convertStyleToInt(String styleName)
  {
    int style = 0;
    // Unknown names, like FS_PLAIN, give 0. A null name throws.
    if(styleName.equals("FS_PLAIN"))
      style = 0;
    else if(styleName.equals("FS_ITALIC"))
      style = 0x1;
    else if(styleName.equals("FS_BOLD"))
      style = 0x2;
    else if(styleName.equals("FS_ITALIC_BOLD"))
      style = 0x3;
    else if(styleName.equals("FS_UNDERLINE"))
      style = 0x4;
    else if(styleName.equals("FS_ITALIC_UNDERLINE"))
      style = 0x5;
    else if(styleName.equals("FS_BOLD_UNDERLINE"))
      style = 0x6;
    else if(styleName.equals("FS_BOLD_ITALIC_UNDERLINE"))
      style = 0x7;

    return style;
  }

  @Concealed  
  protected String getComponentName()
  {
    return "GraphFont";
  }

  @Concealed  
  protected void setObjectId(IdentObj id)
  {
    m_identObj = id;
  }

  @Concealed  
  public boolean getStyleXML(boolean allProperties, ObjectNode compRoot)
  {
    boolean styleOverridden = false;
    Object val;
    // Each property is written only when the object form is non-null; the result tells the caller
    // whether any style was written.
    val = m_pfj.getFontName(m_identObj);
    if (val != null)
    {
      compRoot.addProperty("name", (String)val);
      styleOverridden = true;
    }
    val = m_pfj.getFontSizeObj(m_identObj);
    if (val != null)
    {
      compRoot.addProperty("size", ((Integer)val).intValue());
      styleOverridden = true;
    }
    val = this.getGraphFontColor();
    if (val != null)
    {
      compRoot.addProperty("fontColor", BaseGraphComponent.toHexString(((Color)val).getRGB()));
      styleOverridden = true;
    }
    val = m_pfj.getFontSizeVCObj(m_identObj);
    if (val != null)
    {
      compRoot.addProperty("graphProportionalFontSize", ((Integer)val).intValue());
      styleOverridden = true;
    }
    val = m_pfj.getFontStyleObj(m_identObj);
    if (val != null)
    {
      // A single style mask is written as three separate booleans, which setStyleXML reads back
      // through the individual setters.
      int style = ((Integer)val).intValue();
      compRoot.addProperty("bold", (style & 2) != 0);
      compRoot.addProperty("italic", (style & 1) != 0);
      compRoot.addProperty("underline", (style & 4) != 0);
      styleOverridden = true;
    }

    return styleOverridden;
  }

    @Concealed
    public void setNonstyleXML(ObjectNode node) 
    {
        PropertyNode pNode = (PropertyNode)node.getProperty( "style" );
        if (pNode != null)
            setGraphFontStyle( convertStyleToInt( pNode.getValueAsString()) );
    }

    public void setStyleXML(ObjectNode node, HashMap map) 
    {
        // The map is set only for this call and is cleared in finally even if parsing fails.
        m_jsfHashMap = map;
        try 
        {
            setStyleXML(node);
        }
        finally 
        {
            m_jsfHashMap = null; 
        }

    }    

    @Concealed
    public void setStyleXML(ObjectNode node) 
    {
        PropertyNode pNode = (PropertyNode)node.getProperty( "name" );
        if (pNode != null) 
        {
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("name", pNode.getValueAsString() );
            else
                setGraphFontTypeface( pNode.getValueAsString() );
        }

        pNode = (PropertyNode)node.getProperty( "size" );
        if (pNode != null) 
        {
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("size", pNode.getValueAsInteger() );
            else
                setGraphFontSize(pNode.getValueAsInteger());
        }

        // The proportional size is always applied directly, even when a map is supplied.
        pNode = (PropertyNode)node.getProperty( "graphProportionalFontSize" );
        if (pNode != null) 
        {
            setGraphProportionalFontSize( pNode.getValueAsInteger() );
        }

        pNode = (PropertyNode)node.getProperty( "fontColor" );
        if (pNode != null) 
        {
            Color c = new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString()), true);
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("fontColor", c);
            else
                setGraphFontColor(c);
        }
        
		pNode = (PropertyNode)node.getProperty( "bold" );
		if (pNode != null)
        {
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("bold", pNode.getValueAsBoolean() );
            else
                setFontBold(pNode.getValueAsBoolean());
        }

        pNode = (PropertyNode)node.getProperty( "italic" );
        if (pNode != null)
        {
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("italic", pNode.getValueAsBoolean() );
            else
                setFontItalic(pNode.getValueAsBoolean());
        }

        pNode = (PropertyNode)node.getProperty( "underline" );
        if (pNode != null)
        {
            if (m_jsfHashMap != null)
                m_jsfHashMap.put("underline", pNode.getValueAsBoolean() );
            else
                setUnderline(pNode.getValueAsBoolean());
        }

    }

  @Concealed  
  protected void resetStyle()
  {
    // The reset affects only the primary label, not the drill label. Style 2 means bold, and 1000
    // is the proportional size.
    m_pfj.setFontName( m_identObj, "Sanserif" );
    m_pfj.setFontStyle(m_identObj, 2);
    m_pfj.setFontSize( m_identObj, 12 );
    m_pfj.setFillColor( m_identObj, Color.black );
    m_pfj.setFontSizeVC(m_identObj, 1000);
  }

}
