/*
 * Reads a title's text, visibility and style from `ObjectNode` properties, writes them back out,
 * and resets them to defaults. When `setXML` is given a map, it looks up the entry for the title's
 * component name and keeps it in `m_jsfHashMap` for the call. While that entry is set, parsed
 * values go into it instead of onto the title. `getXML` and `getStyleXML` add only the properties
 * that `allProperties` asks for or that differ from the defaults or carry a user override flag,
 * and return null when nothing was added. `resetToDefault` and `resetStyle` copy the `d_` fields,
 * loaded from `DataviewDefaultValues` when the object is built, back onto the title.
 */
package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

import oracle.dss.presutil.PresUtils;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

@Concealed
public class BaseTitleXML 
{
	@Concealed
	public BaseTitleXML(BaseTitleAttributes baseTitle, String version)
	{
		_baseTitle = baseTitle;
		_version = version;
	}
	
	@Concealed
	public void setXML(ObjectNode node, String version, int reset, HashMap map)
	{
	  // If the map has no entry for this component name, `m_jsfHashMap` stays null and the call
	  // writes straight to the title, as the three-argument `setXML` does.
	  if(map != null)
	    m_jsfHashMap = (HashMap) map.get(_baseTitle.getComponentName());

	  // The finally block clears the cached map even if parsing throws, so a later plain `setXML`
	  // call does not keep writing into it.
	  try { setXML(node, version, reset); }
	  finally { m_jsfHashMap = null; }
	}

	@Concealed
	public void setXML(ObjectNode node, String version, int reset)
	{
	  // Whether values go to the map or to the title is decided per call from the field that only
	  // the map-taking `setXML` sets.
	  boolean jsfMode = m_jsfHashMap != null;
		// A property missing from the node is skipped, so the title or map keeps whatever value it
		// already had.
		PropertyNode pNode = node.getProperty(a_text);
		if (pNode != null)
		{
		    if(jsfMode) m_jsfHashMap.put(a_text, pNode.getValueAsString());
        else _baseTitle.setText(pNode.getValueAsString());
		}
		
		pNode = node.getProperty(a_visible);
		if (pNode != null)
		{
          if(jsfMode) m_jsfHashMap.put(a_visible, pNode.getValueAsBoolean());
          else _baseTitle.setVisible(pNode.getValueAsBoolean());
		}
		
		setStyleXML(node);
	}
	
	// XML methods
	@Concealed
	public void setStyleXML(ObjectNode node)
	{
	  boolean jsfMode = m_jsfHashMap != null;
		PropertyNode pNode = node.getProperty("fontName");
		if (pNode != null)
		{
			// On the title path, font name, size, bold and italic go to `setStyleProperty` as raw
			// strings with indices 0 to 3. These are the same numbers `getStyleXML` checks with
			// `isUserOverrideFlag`.
			String fontProperty = pNode.getValueAsString();
			if(jsfMode) 
			{
			  m_jsfHashMap.put("fontName", fontProperty);
			}
			else _baseTitle.setStyleProperty(0, fontProperty);
		}
		
		pNode = node.getProperty("fontSize");
		if (pNode != null)
		{
			String fontProperty = pNode.getValueAsString();
			// In map mode, size is stored as an integer and bold and italic as booleans, while the
			// title path receives the unparsed string.
			if(jsfMode) m_jsfHashMap.put("fontSize", pNode.getValueAsInteger());
			else _baseTitle.setStyleProperty(1, fontProperty);
		}
		
		pNode = node.getProperty("fontBold");
		if (pNode != null)
		{
			String fontProperty = pNode.getValueAsString();
			if(jsfMode) m_jsfHashMap.put("fontBold", pNode.getValueAsBoolean());
		    else _baseTitle.setStyleProperty(2, fontProperty);
		}
		
		pNode = node.getProperty("fontItalic");
		if (pNode != null)
		{
			String fontProperty = pNode.getValueAsString();
			if(jsfMode) m_jsfHashMap.put("fontItalic", pNode.getValueAsBoolean());
			else _baseTitle.setStyleProperty(3, fontProperty);
		}
		
		pNode = node.getProperty(a_horzAlign);
		if (pNode != null)
		{
			// Both paths store alignment as the int from `PresUtils`, not as the string read from
			// the node.
			if(jsfMode) m_jsfHashMap.put(a_horzAlign, PresUtils.convertHorizontalAlignmentToInt(pNode.getValueAsString()));
			else _baseTitle.setHorizontalAlignment(PresUtils.convertHorizontalAlignmentToInt(pNode.getValueAsString()));
		}

		pNode = node.getProperty("foreground");
		if (pNode != null)
		{
			// The hex string becomes an int that `Color(int)` treats as RGB only, so the stored
			// color is always fully opaque.
			if(jsfMode) m_jsfHashMap.put("foreground", new Color(DataviewUtils.hexStringToInt(pNode.getValueAsString())));
			else _baseTitle.setForeground(new Color(DataviewUtils.hexStringToInt(pNode.getValueAsString())));
		}

		pNode = node.getProperty("background");
		if (pNode != null)
		{
			if(jsfMode) m_jsfHashMap.put("background", new Color(DataviewUtils.hexStringToInt(pNode.getValueAsString())));
			else _baseTitle.setBackground(new Color(DataviewUtils.hexStringToInt(pNode.getValueAsString())));
		}

		pNode = node.getProperty("underline");
		if (pNode != null)
		{
			if(jsfMode) m_jsfHashMap.put("underline", pNode.getValueAsBoolean());
			else _baseTitle.setUnderline(pNode.getValueAsBoolean());
		}
	}
		
	@Concealed
	public ObjectNode getXML(boolean allProperties) 
	{
		ObjectNode node = new ObjectNode(_baseTitle.getComponentName()) ;
		// Style properties are added first, so in the node they come before text and visibility.
		boolean nodeExists = getStyleXML(allProperties, node);

		// The unparsed title text is both compared with the default and written, so the stored
		// text is the form before parsing.
		if (allProperties || !d_text.equals(_baseTitle.getUnParseText()))
		{
            node.addProperty(a_text, _baseTitle.getUnParseText());
            nodeExists = true;
		}
		
		if (allProperties || d_visible != _baseTitle.isVisible())
		{
            node.addProperty(a_visible, _baseTitle.isVisible());
            nodeExists = true;
		}
		
		// Returning null instead of an empty node lets callers tell that nothing differs from the
		// defaults.
		if(nodeExists) return node;
		else return null;
	}

	@Concealed
	public ObjectNode getStyleXML(boolean allProperties)
	{
		ObjectNode node = new ObjectNode(_baseTitle.getComponentName()) ;
		boolean styleOverridden = getStyleXML(allProperties, node);
		if(styleOverridden) return node;
		else return null;
	}
	
	/**
	 * Each style property is added when `allProperties` is true or its override flag is set. Flags
	 * 0 to 3 cover font name, size, bold and italic; 7 covers alignment, 4 foreground, 5
	 * background and 6 underline. The method returns true if anything was added.
	 */
	private boolean getStyleXML(boolean allProperties, ObjectNode node)
	{
		boolean styleOverridden = false;
		if (allProperties || _baseTitle.isUserOverrideFlag(0))
		{
			node.addProperty("fontName", _baseTitle.getFont().getName());		
			styleOverridden = true;		
		}
		if (allProperties || _baseTitle.isUserOverrideFlag(1))
		{
			node.addProperty("fontSize", _baseTitle.getFont().getSize());		
			styleOverridden = true;		
		}
		if (allProperties || _baseTitle.isUserOverrideFlag(2))
		{
			node.addProperty("fontBold", _baseTitle.getFont().isBold());
			styleOverridden = true;		
		}
		if (allProperties || _baseTitle.isUserOverrideFlag(3))
		{
			node.addProperty("fontItalic", _baseTitle.getFont().isItalic());
			styleOverridden = true;		
		}
		if (allProperties || _baseTitle.isUserOverrideFlag(7))
		{
			node.addProperty(a_horzAlign, PresUtils.convertHorizontalAlignmentToString(_baseTitle.getHorizontalAlignment()));
			styleOverridden = true;		
		}
		if (allProperties || _baseTitle.isUserOverrideFlag(4))
		{
			// Colors are written through `getRGB`, whose int also carries the alpha bits, and then
			// formatted by `DataviewUtils.toHexString`.
			node.addProperty("foreground", DataviewUtils.toHexString(_baseTitle.getForeground().getRGB()));
			styleOverridden = true;
		}
		if (allProperties || _baseTitle.isUserOverrideFlag(5))
		{
			node.addProperty("background", DataviewUtils.toHexString(_baseTitle.getBackground().getRGB()));
			styleOverridden = true;	
		}
		if (allProperties || _baseTitle.isUserOverrideFlag(6))
		{
			node.addProperty("underline", _baseTitle.isUnderline());
			styleOverridden = true;
		}
		return styleOverridden;
	}

	@Concealed
	public void resetToDefault(int reset)
	{
		// Uses the version given to the constructor.
		resetToDefault(reset, _version);
	}
    
	@Concealed
	protected void resetToDefault(int reset, String version)
	{
		// Text and visibility are restored first, then every style property, all from the `d_`
		// fields.
		_baseTitle.setText(d_text);
		_baseTitle.setVisible(d_visible);
	    resetStyle();
	}
	
	@Concealed
	public void resetStyle()
	{
		_baseTitle.setUnderline(d_underline);
		_baseTitle.setBackground(d_background);
		_baseTitle.setForeground(d_foreground);
		// The bold and italic defaults are combined into one font style.
		_baseTitle.setFont(new Font(d_fontName, DataviewUtils.fontStyle(d_fontBold, d_fontItalic), d_fontSize));
		_baseTitle.setHorizontalAlignment(d_horzAlign);
	}

	// Title attribute names
	@Concealed
	static final public String a_visible = "visible";
	@Concealed
	static final public String a_text = "text";

    // BaseTitle Attributes
	@Concealed
	static final public String a_horzAlign = "horzAlign";

	// Default values of title text and visibility
	protected boolean d_visible = DataviewDefaultValues.isBaseTitleVisible();
	/**
	 * The `d_` defaults are read once per instance at construction and are protected, so a
	 * subclass can replace them before a reset or comparison.
	 */
	protected String d_text = DataviewDefaultValues.getBaseTitleText();

	// Default values of title style
	protected boolean d_underline = DataviewDefaultValues.isBaseTitleUnderline();
	protected boolean d_fontBold = DataviewDefaultValues.isBaseTitleFontBold();
	protected boolean d_fontItalic = DataviewDefaultValues.isBaseTitleFontItalic();
	protected String d_fontName = DataviewDefaultValues.getBaseTitleFontName();
	protected int d_fontSize = DataviewDefaultValues.getBaseTitleFontSize();
	protected int d_horzAlign = DataviewDefaultValues.getBaseTitleHorzAlign();
	protected Color d_background = DataviewDefaultValues.getBaseTitleBackground();
	protected Color d_foreground = DataviewDefaultValues.getBaseTitleForeground();
	
	/**
	 * Target of every setter call when no map is cached, and source of every value `getXML`
	 * writes.
	 */
	protected BaseTitleAttributes _baseTitle;
	protected String _version;

	// store property values directly to HashMap
    // for JSF properties caching
  private HashMap m_jsfHashMap = null;
}
