package oracle.dss.gauge;

import java.awt.Color;
import java.util.ArrayList;

import oracle.javatools.annotations.Concealed;

/**
 * <P>
 * The class defines an Indicator that is displayed in a gauge plot area.
 * An Indicator can represent an attribute of data, and the attribute
 * can change in a gauge. For example, an attribute that indicates profit or
 * sales changes as time goes on. Many kinds of indicators exist,
 * among them bar, needle, and filled region.
 * <P>
 * The threshold information of an attribute is tied to the threshold
 * color. For example, after a threshold division exists for a specified
 * attributes range, the indicator color changes due to the division.
 * You can customize an indicator further by specifying the indicator fill and border color.
 * This base indicator exists if it is more than an index of attribute value.
 * In a base gauge case, the user can customize the geometric base of
 * the indicator. In a multiple indicator, a new indicator exists if it is in the
 * index of multiple indicators.
 * <P>
 */
public class Indicator extends BaseGaugeComponent
{
	/** Constructor.
	 *
	 * @param gauge
	 *        The gauge that contains this
	 *        Indicator.
	 */
	public Indicator(CommonGauge gauge)
	{
		super(gauge, 14);
	}
	
	/** Looks up the requested attribute in the map and returns the appropriate value.
	  */
	@Concealed
	private Object getFromMap(int number, Attributes attr) {
		Object obj = null;
 
		if (number >= 0) {
			// The value under this name is assumed to be an ArrayList whenever a non-negative
			// location is used; a value stored with location -1 under the same name would fail
			// this cast.
			ArrayList attributeList = 
				(ArrayList)m_commonGauge.getAttribute(attr.getName());
			// A location past the end of the list is not an error; it falls through to the default
			// value.
			if(attributeList != null && number < attributeList.size()) {
				obj = attributeList.get(number);
			}
		} else {
			if(number == - 1) {
				// index -1 addresses the single, non-indexed value
				obj = m_commonGauge.getAttribute(attr.getName());
			}
		}
		
		if(obj != null) {
			return obj;
		} 
		
		return attr.getDefaultValue();
	}

	/** Sets the map to the value passed in 
	  */
	@Concealed
	private void setToMap(int number, Attributes attr, Object objectToSet) {
		// put it in map
		
		if(number >= 0) {
			// The indicator count follows the highest location ever written, plus one. Writing
			// location 4 first makes it 5, even if locations 0 to 3 were never set.
			if(size <= number) {
				size = number + 1;
			}
			
			ArrayList attributeList = 
				(ArrayList)m_commonGauge.getAttribute(attr.getName());
			
			if(attributeList == null) {
				attributeList = new ArrayList();
			}
			
			// pad the list with nulls up to the requested index
			if(attributeList.size() <= number) {
				// Writing location 3 into an empty list adds four nulls (slots 0 to 3), and set()
				// then replaces slot 3. Without this padding, set() would throw
				// IndexOutOfBoundsException.
				for(int i = attributeList.size(); i <= number; i++) {
					attributeList.add(null);
				}
			}
			
			attributeList.set(number, objectToSet);
			// The list is stored back every time, which registers a list that was newly created
			// above; for an existing list, the same object is stored again.
			m_commonGauge.setAttribute(attr.getName(), attributeList);
		} else {
			if(number == - 1) {
				m_commonGauge.setAttribute(attr.getName(), objectToSet);
			}
		}
	}
	
	/**
	 * Returns the highest location passed to setToMap or getSpecificSFX, plus one; reads through
	 * getFromMap never change it.
	 */
	@Concealed
	protected int size() {
		return size;
	}
	
	/**
	 * <P>  Returns the fill color of the indicator which is the first one 
	 * in the plot area.
	 *
	 * @return The fill color of the indicator.
	 * @see #setFillColor(Color)
	 */
	public Color getFillColor()
	{
		return getFillColor(0);
	}
	
	/**
	 <P>   Returns the fill color of the indicator
	 *
	 * @param location	 
	 *        the index in the plot area.
	 *
	 * @return The fill color of the indicator.
	 * @see #setFillColor(Color, int)
	 */
	public Color getFillColor(int location)
	{
		return (Color)getFromMap(location, ATTR_FILLCOLOR);
	}

	/**
	 * <P>  Sets the fill color of the first indicator in the plot area.  This attribute
	 * is ignored a threshold fill color is defined.
	 *
	 * @param fillColor
	 *        The fill color of the indicator.
	 * @see #getFillColor()
	 */
	public void setFillColor(Color fillColor)
	{
		setFillColor(fillColor, 0);
	}
	
	/**
	 * <P>   Sets the fill color of the indicator.  This attribute
	 * is ignored a threshold fill color is defined.
	 *
	 * @param fillColor
	 *        The fill color of the indicator.
	 * @param location
	 *        the index of the indicator in the plot area.
	 *
	 * @see #getFillColor(int)
	 */
	public void setFillColor(Color fillColor, int location)
	{
		setToMap(location, ATTR_FILLCOLOR, fillColor);
	}

	/**
	 * <P>  Returns the border color of the indicator.  This is the first indicator
	 * in the plot area.
	 *
	 * @return The border color of the indicator.
	 * @see #setBorderColor(Color)
	 */
	public Color getBorderColor()
	{
		return getBorderColor(0);
	}
	
	/**
	 * <P>  Returns the border color of the indicator.
	 * 
	 * @param location
	 *        the index of the indicator in the plot area.
	 *
	 * @return The border color of the indicator.
	 * @see #setBorderColor(Color, int)
	 */
	public Color getBorderColor(int location)
	{
		return (Color)getFromMap(location, ATTR_BORDERCOLOR);
	}

	/**
	 * <P>  Sets the border color of the indicator.  This is in the first indicator
	 * position in the plot area.  This attribute is ignored if a threshold border color is defined.
	 *
	 * @param borderColor
	 *        The border color of the indicator.
	 * @see #getBorderColor()
	 */
	public void setBorderColor(Color borderColor)
	{
		setBorderColor(borderColor, 0);
	}

	/** 
	  * <P>  Sets the border color of the indicator.  This attribute is ignored if a threshold 
	  * border color is defined.
	  *
	  * @param borderColor
	  *        The border color of the indicator.
	  * @param location
	  *        the index of the indicator in the plot area.
	  *
	  * @see #getBorderColor(int)
	  */
	public void setBorderColor(Color borderColor, int location)
	{
		setToMap(location, ATTR_BORDERCOLOR, borderColor);
	}

	/**
	 * <P>  Returns the rendering type of the first indicator in the plot area.
	 * The valid values are:
	 * <ul>
	 * <li>IT_LINE -
	 * Physically represents the position of the value as a line.
	 * <li>IT_FILL -
	 * Physically represents the position of the value 
	 * by filled color from the base.
	 * <li>IT_NEEDLE - 
	 * Physically represents the position of the value as a needle.
	 * </ul>
	 *
	 * @return The type of the indicator.
	 * @see #setType(int)
	 */
	public int getType()
	{
		return getType(0);
	}
	
	/**
	 * <P>  Returns the rendering type of the indicator 
	 * in the requested index of the plot area.  
	 * The valid values are:
	 * <ul>
	 * <li>IT_LINE -
	 * Physically represents the position of the value as a line.
	 * <li>IT_FILL -
	 * Physically represents the position of the value 
	 * by filled color from the base.
	 * <li>IT_NEEDLE - 
	 * Physically represents the position of the value as a needle.
	 * </ul>
	 *
	 * @param location
	 *        the index of the indicator in the plot area.
	 * 
	 * @return The type of the indicator.
	 * @see #setType(int, int)
	 */
	public int getType(int location)
	{
		// The stored value is cast straight to Integer, so a value of another type under
		// IndicatorType would throw ClassCastException; setType only ever stores Integers from 0
		// to 2.
		return ((Integer)getFromMap(location, ATTR_TYPE)).intValue();
	}
	
	/**
	 * <P>  Sets the rendering type of the first indicator in the plot area.  
	 * Valid values are:
	 * <ul>
	 * <li>IT_LINE - Physically represents the indicator as a line.
	 * <li>IT_FILL - Physically represents the indicator as a filled color.
	 * <li>IT_NEEDLE - Physically represents the indicator as a needle.
	 * </ul>
	 *
	 * @param type
	 *        The type of the indicator.
	 * @see #getType()
	 */
	public void setType(int type)
	{
		setType(type, 0);
	}	
	
	/** 
	  * <P>   Sets the rendering type of the indicator
	  * in the requested index of the plot area.  
	  * Valid values are:
	  * <ul>
	  * <li>IT_LINE - Physically represents the indicator as a line.
	  * <li>IT_FILL - Physically represents the indicator as a filled color.
	  * <li>IT_NEEDLE - Physically represents the indicator as a needle.
	  * </ul>
	  *
	  * @param type
	  *        The type of the indicator.
	  * @param location
	  *        the index of the indicator in the plot area.
	  *        
	  * @see #getType(int)
	  */
	public void setType(int type, int location)
	{
		// Only 0, 1 and 2 are accepted, matching the codes used by convertTypeToInt and
		// convertTypeToString. An out-of-range type is logged and leaves the stored type
		// unchanged.
		if( !(type >= 0 && type <= 2))
		{
			m_commonGauge.getErrorHandler().log("invalid type",
												getClass().getName(),
												"setIndicatorType"
												);
		}
		else
		{		
				setToMap(location, ATTR_TYPE, type);
		}
	}

	/**
	 * <P>  Returns whether this gauge uses threshold colors to represent the indicator.  
	 *  <code>true</code> indicates that indicator colors use threshold divisions. 
	 *  <code>false</code> indicates otherwise.
	 *
	 * @return <code>true</code> if this gauge uses threshold colors to represent the indicator; 
	 * <code>false</code>.
	 *
	 * @see #setUseThresholdFillColor(boolean) 
	 */
	public boolean isUseThresholdFillColor()
	{
		return isUseThresholdFillColor(0);
	}
	
	
	/**
	 * <P>  Returns whether this gauge uses threshold colors to represent the indicator.  
	 * The location is index of the indicator in a plot area.
	 * 
	 * <code>true</code> indicates that indicator colors use threshold divisions. 
	 * <code>false</code> indicates otherwise.
	 *
	 * @return <code>true</code> if this gauge uses threshold colors to represent the indicator; 
	 * <code>false</code>.
	 *
	 * @param location the index of the indicator in the plot area.
	 * @see #setUseThresholdFillColor(boolean, int) 
	 */
	public boolean isUseThresholdFillColor(int location)
	{
		return ((Boolean)getFromMap(location, ATTR_USETHRESHOLDFILLCOLOR)).booleanValue();
	}

	/**
	 * <P>  Sets whether this gauge uses threshold colors to represent the indicator.  
	 * <code>true</code> indicates that indicator colors use threshold divisions.  
	 * <code>false</code> indicates otherwise.
	 *
	 * @param bUseColor
	 *        <code>true</code> if this gauge uses threshold colors to represent the indicator.  
	 * 
	 * @see #isUseThresholdFillColor() 
	 */
	public void setUseThresholdFillColor(boolean bUseColor)
	{
		setUseThresholdFillColor(bUseColor, 0);
	}	
	
	/**
	 * <P>  Sets whether this gauge uses threshold colors to represent the indicator.  The 
	 * location is the index of the indicator in the plot area.
	 * 
	 * <code>true</code> indicates that indicator colors use threshold divisions.
	 * <code>false</code> indicates otherwise.
	 *
	 * @param bUseColor
	 *        <code>true</code> if this gauge uses threshold colors to represent the indicator.  
	 *
	 * @param location the index of the indicator in the plot area.
	 * @see #isUseThresholdFillColor() 
	 */
	public void setUseThresholdFillColor(boolean bUseColor, int location)
	{
		setToMap(location, ATTR_USETHRESHOLDFILLCOLOR, bUseColor);
	}

	/**
	 * Returns the fill color of the bar.  This is in the location of the
	 * first indicator in a plot area.
	 * 
	 * @return The fill color of the bar.
	 * @see #setBarFillColor(Color)
	 */
	public Color getBarFillColor()
	{
		return getBarFillColor(0);
	}
	
	/**
	 * Returns the fill color of the bar which is in the index of a plotarea.
	 * 
	 * @param location the index of the indicator in the plot area.
	 * @return The fill color of the bar.
	 * @see #setBarFillColor(Color, int)
	 */
	public Color getBarFillColor(int location)
	{
		return (Color)getFromMap(location, ATTR_BARFILLCOLOR);
	}	
	
	/**
	 * Sets the fill color of the bar which is in the location of the
	 * first indicator in a plot area.
	 *
	 * @param barFillColor
	 *        The fill color of the bar.
	 * @see #getBarFillColor()
	 */
	public void setBarFillColor(Color barFillColor)
	{
		setBarFillColor(barFillColor, 0);
	}
	
	/**
	 * Sets the fill color of the bar.
	 *
	 * @param barFillColor
	 *        The fill color of the bar.
	 * @param location the index of the bar in the plot area.
	 * @see #getBarFillColor(int)
	 */
	public void setBarFillColor(Color barFillColor,int location)
	{
		setToMap(location, ATTR_BARFILLCOLOR, barFillColor);
	}	
	
	/** 
	  * <P>  Returns the border color of the bar.  This is the color of the
	  * first indicator in a plot area.
	  *
	  * @return The border color of the bar which is the color of the
	  * indicator whose index in the plot area is 0.
	  * @see #setBarBorderColor(Color)
	  */
	public Color getBarBorderColor()
	{
		return getBarBorderColor(0);
	}

	/** 
	  * <P>  Returns the border color of the bar which is the color of
	  * the indicator in the given plot area.
	  *
	  * @param location the index of the indicator in the plot area.
	  * @return The border color of the bar.
	  * @see #setBarBorderColor(Color,int)
	  */
	public Color getBarBorderColor(int location)
	{
		return (Color)getFromMap(location, ATTR_BARBORDERCOLOR);
	}
	
	/** 
	  * <P>  Sets the border color of the bar which is the color of the
	  * indicator which in the location of the first indicator.
	  *
	  * @param barBorderColor
	  *        The border color of the bar.
	  * @see #getBarBorderColor()
	  */
	public void setBarBorderColor(Color barBorderColor)
	{
		setBarBorderColor(barBorderColor, 0);
	}

	/** 
	  * <P>  Sets the border color of the bar.
	  *
	  * @param barBorderColor
	  *        The border color of the bar.
	  * @param location the index of the indicator in the plot area.
	  * @see #getBarBorderColor(int)
	  */
	public void setBarBorderColor(Color barBorderColor, int location)
	{
		setToMap(location, ATTR_BARBORDERCOLOR, barBorderColor);
	}

	/** 
	 * Returns the fill color of the bar base in a plot area.
	 * @return The bar base fill color.
	 * @see #setBaseFillColor(Color)
	 */
	public Color getBaseFillColor()
	{
		// The base is shared by all indicators, so the base attributes always use the non-indexed
		// slot -1.
		return (Color)getFromMap(-1, ATTR_BASEFILLCOLOR);
	}

	/** 
	 * Sets the fill color of the bar base in a plot area.
	 * @param color The fill color of the bar base.
	 * @see #getBaseFillColor()
	 */
	public void setBaseFillColor(Color color)
	{
		setToMap(-1, ATTR_BASEFILLCOLOR, color);
	}

	/** 
	 * <P>  Returns the border color of the bar base in a plot area.
	 *
	 * @return The bar base border color.
	 * @see #setBaseBorderColor(Color)
	 */
	public Color getBaseBorderColor()
	{
		return (Color)getFromMap(-1, ATTR_BASEBORDERCOLOR);
	}

	/** 
	 * <P>  Sets the border color of the bar base in a plot area.
	 *
	 * @param color The border color of the bar base.
	 * @see #getBaseBorderColor()
	 */
	public void setBaseBorderColor(Color color)
	{
		setToMap(-1, ATTR_BASEBORDERCOLOR, color);
	}

	/**
	 * Returns whether the base of the plot area is to be displayed.
	 * 
	 * <code>true</code> indicates the base is to be displayed. 
	 * <code>false</code> indicates otherwise.
	 *
	 * @return <code>true</code> if the base of the plot area is to be displayed;
	 * <code>false</code> otherwise.
	 * @see #setBaseVisible(boolean)
	 */
	public boolean isBaseVisible()
	{
		// A null or absent value falls back to the default, so the unboxing here relies on the
		// default itself being non-null.
		return ((Boolean)getFromMap(-1, ATTR_BASEVISIBLE)).booleanValue();
	}

	/**
	 * Sets whether the base of the plot area is to be displayed.
	 * <code>true</code> indicates the base is to be displayed. 
	 * <code>false</code> indicates otherwise.
	 *
	 * @param visible
	 *        if <code>true</code>, displays the base of the plot area.
	 * @see #isBaseVisible()
	 */
	public void setBaseVisible(boolean visible)
	{
		setToMap(-1, ATTR_BASEVISIBLE, visible);
	}

	/**
	 * <P>  Converts its string parameter to a corresponding integer value.
	 * @param type
	 *        The String representation of the type.
	 *        
	 * @return  The corresponding integer representation of the String representation.
	 */
	@Concealed
	public static int convertTypeToInt(String type)
	{
		// Any string that matches neither fill nor needle, including "IT_LINE" or an unknown
		// value, maps to 0. A null string throws NullPointerException.
		int iType = 0;

		// The constant form is matched with exact case, while the short form ("fill", "needle") is
		// matched ignoring case.
		if (type.equals(it_fill) || type.equalsIgnoreCase(a_fill))
		{
			iType = 1;
		}	
		else if (type.equals(it_needle) || type.equalsIgnoreCase(a_needle))
		{
			iType = 2;
		}
		
		return iType;
	}

	/**
	 * <P>  Converts its integer parameter to its corresponding String value.
	 * @param type
	 *        The integer representation of the type.
	 *        
	 * @return  The corresponding String representation.
	 */
	@Concealed
	public static String convertTypeToString(int type)
	{
		// Any code other than 1 or 2, including out-of-range values, maps to "IT_LINE".
		String iType = it_line;

		if (type == 1)
			iType = it_fill;
		else if (type == 2)
				iType = it_needle;
		
		return iType;
	}

	@Concealed
	private SFX getSpecificSFX(int number, ArrayList<SFX> theSFX, int compId) {
		SFX theToReturn = null;
		
		if (number >= 0) {
			if(size <= number) {
				size = number + 1;
			}

			if(theSFX.size() <= number) {
				for(int i = theSFX.size(); i <= number; i++) {
					theSFX.add(null);
				}
			}

			if(theSFX.get(number) == null){
				SFX newSFX = new SFX(m_commonGauge, compId, number);
				theSFX.set(number, newSFX);
			}
			
			theToReturn = theSFX.get(number);
		}
		
		return theToReturn;

	}
	
	/** 
	  * <P>  Returns XML attributes for the indicator in the
	  * first plot area that can be altered.
	  *
	  * @return The Indicator SFX for the default indicator; returns <code>null</code>
	  * if the SFX cannot be accessed.
	  */
	public SFX getSFX()
	{
		return getSFX(0);
	}
	
	/** 
	  * <P>  Returns XML attributes for the indicator 
	  * in the requested plot area that can be altered.
	  *
	  * @param location the index of the indicator in the plot area.
	  * @return The Indicator SFX; returns <code>null</code>
	  * if the SFX cannot be accessed.
	  */
	public SFX getSFX(int location)
	{
		// 14 matches the component id passed to the superclass in the constructor.
		return getSpecificSFX(location, m_sfx, 14);
	}
	
	/** 
	  * <P>  Lazily creates and returns the base SFX.
	  *
	  * @return the base SFX. Never returns null.
	  */
	public SFX getBaseSFX()
	{	
		if(m_base_sfx == null)
		{
			// Unlike the indexed SFX objects, the base SFX takes no location, because there is
			// only one base per indicator.
			m_base_sfx = new SFX(m_commonGauge, 30);
		}
		return m_base_sfx;
	}

	/** 
	  * <P>  Returns XML attributes for the bar, which is the first indicator 
	  * in the first plot area that can be altered..
	  * 
	  * @return The Indicator bar SFX; returns <code>null</code>
	  * if the SFX cannot be accessed.
	  */	
	public SFX getBarSFX()	
	{
		return getBarSFX(0);
	}
		
	/** 
	  * <P>  Returns XML attributes for the bar, 
	  * which is the indicator in the requested plot area 
	  * that can be altered..
	  * @param location the index of the indicator in the plot area.
	  * @return The Indicator bar SFX; returns <code>null</code>
	  * if the SFX cannot be accessed.
	  */	
	public SFX getBarSFX(int location)	
	{
		return getSpecificSFX(location, m_bar_sfx, 31);
	}
	
	private static final Attributes ATTR_TYPE = new Attributes("IndicatorType", GaugeDefaultValues.getIndicatorType());
	private static final Attributes ATTR_USETHRESHOLDFILLCOLOR = new Attributes("IndicatorUseThresholdFillColor", 
				                                                                                   GaugeDefaultValues.isIndicatorUseThresholdFillColor());
	private static final Attributes ATTR_FILLCOLOR = new Attributes("IndicatorFillColor", GaugeDefaultValues.getIndicatorFillColor() );
	private static final Attributes ATTR_BORDERCOLOR = new Attributes("IndicatorBorderColor", GaugeDefaultValues.getIndicatorBorderColor() );
	private static final Attributes ATTR_BARFILLCOLOR = new Attributes("IndicatorBarFillColor", GaugeDefaultValues.getIndicatorBarFillColor() );
	private static final Attributes ATTR_BARBORDERCOLOR = new Attributes("IndicatorBarBorderColor", GaugeDefaultValues.getIndicatorBarBorderColor() );
	private static final Attributes ATTR_BASEFILLCOLOR = new Attributes("IndicatorBaseFillColor", GaugeDefaultValues.getIndicatorBaseFillColor() );
	private static final Attributes ATTR_BASEBORDERCOLOR = new Attributes("IndicatorBaseBorderColor", GaugeDefaultValues.getIndicatorBaseBorderColor() );
	private static final Attributes ATTR_BASEVISIBLE = new Attributes("IndicatorBaseVisible", GaugeDefaultValues.isIndicatorBaseVisible() );

    /**
     * One more than the highest location written so far; it is never reduced.
     */
    private int size = 0;

	@Concealed
	protected final static String it_line = "IT_LINE";
	@Concealed
	protected final static String it_fill = "IT_FILL";
	@Concealed
	protected final static String it_needle = "IT_NEEDLE";

	@Concealed
	protected final static String a_line = "line";
	@Concealed
	protected final static String a_fill = "fill";
	@Concealed
	protected final static String a_needle = "needle";
	

	/** Collection of SFXs of the plot area.
	 */
	@Concealed
	protected ArrayList<SFX> m_sfx = new ArrayList<SFX>();
	
	/**
	 * Single base SFX
	 */
	protected SFX m_base_sfx = null;
	
	/** Collection of SFXs of the bar in the plot area.
	 */
	protected ArrayList<SFX> m_bar_sfx = new ArrayList<SFX>();
	
	/**
	 * Pairs a gauge attribute key with the default returned when that key is unset or its slot is
	 * null.
	 */
	private static class Attributes {
		private String nameFromMap = null;
		private Object defaultValue = null;
		public Attributes(String nameFromMap, Object defaultValue) {
			this.nameFromMap = nameFromMap;
			this.defaultValue = defaultValue;
		}
		
		public String getName() {
			return nameFromMap;
		}
		
		public Object getDefaultValue() {
			return defaultValue;
		}
	}
}
