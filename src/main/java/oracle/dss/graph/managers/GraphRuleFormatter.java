package oracle.dss.graph.managers;

import java.util.Vector;

import oracle.adf.share.mt.util.MultiTenantStorage;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.GraphFormatManager;
import oracle.dss.rules.ResolutionService;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.QDR;
import oracle.dss.util.format.DvtNumberConverter;
import oracle.dss.util.xml.ObjectNode;
import oracle.javatools.annotations.Concealed;

/**
 * The class implements a GraphFormatManager. This class uses the RuleManager
 * to determine the format based on the component and value of the data.
 * This class can be subclassed to provide a more customized way of
 * determining format. 
 */

@Concealed
public class GraphRuleFormatter extends RuleManager implements GraphFormatManager
{
  private static final long serialVersionUID = 1L;
  protected ViewFormat m_viewFormat;
  private boolean useViewFormatPool;
  /**
  * Constructor.
  */
  public GraphRuleFormatter()
  {
    super();
    useViewFormatPool = true;
  }
  
  /**
   * Constructor
   * @param usePool Using ViewFormatPool
   */
  public GraphRuleFormatter(boolean usePool)
  {
    super();
    this.useViewFormatPool = usePool;
  }
  
  public void dataSourceChanged()
  {
  }

  /**
   * Returns the decimal exponent of the magnitude, for example 4500 gives 3 and 0.045 gives -2;
   * anything under 1e-15, including 0, gives 0.
   */
  private int _getPowerOfTen(double dValue)
  {
    double testValue = (dValue >= 0.0 ? dValue : -dValue);
    int power = 0;

    if(testValue < 0.000000000000001)
       return 0;
    // Without this check the division loop below would never end for infinity.
    if(testValue == Double.POSITIVE_INFINITY)
       return Integer.MAX_VALUE;
    if (testValue >= 10.0)
    {
      while (testValue >= 10.0) 
      {
        testValue /= 10.0;
        power++;
      }
    }
    else if (testValue < 1.0)
    {
      while (testValue < 1.0) 
      {
        testValue *= 10.0;
        power--;
      }
    }
    return power;
  }
  
/**
 * Maps a scale factor from 1 to 5 onto its power of ten (thousands up to quadrillions); any other
 * value, including 0, gives 0.
 */
private int _getScaleFactorPowerOfTen(int scaleFactor)
{
	int scaleFactorPowerOfTen = 0;

	switch (scaleFactor)
	{
		case 1:
			scaleFactorPowerOfTen = 3;
			break;

		case 2:
			scaleFactorPowerOfTen = 6;
			break;

		case 3:
			scaleFactorPowerOfTen = 9;
			break;

		case 4:
			scaleFactorPowerOfTen = 12;
			break;

		case 5:
			scaleFactorPowerOfTen = 15;
			break;
	}

	return scaleFactorPowerOfTen;
}

  /**
   * Formats the axis label for use on the axes. 
   * The componentFormat and axisID is used in the 
   * rule manager to locate the format.
   * @param data The value to be formatted.
   * @param componentFormat The format of the component.
   * @param maxValue The maximum value of the axis.
   * @param minValue The minimum value of the axis.
   * @param axisID The axis ID.
   * @param isPercent The value is displayed as percent.
   */
  public String formatAxisValue(double data, ViewFormat componentFormat,
                                double maxValue, double minValue, int axisID,
                                boolean isPercent)
  {
    ViewFormat format = null;
    // The instance comes from the pool shared by the current tenant and must be returned to it
    // through releaseInstance on every exit path.
    ViewFormat defaultFormat = viewFormatPool.get().getInstance(this.useViewFormatPool);

    // When a DvtNumberConverter is installed this method produces no text, and the pooled instance
    // is not returned.
    if (defaultFormat.getNumberConverter() instanceof DvtNumberConverter) {
      return "" ;
    }

    double absMax; 
    // Scaling follows the larger magnitude of the two ends, so for an axis from -5000 to 200 the
    // scaling is based on 5000.
    if ((minValue < 0) && (-minValue) > maxValue)
      {absMax = -minValue;}
    else
      {absMax = maxValue;}

    int power = _getPowerOfTen(absMax);
    if (isPercent)
    {
      // Percent values are shown multiplied by 100, which adds two decimal orders of magnitude.
      power += 2;
      defaultFormat.setNumberType(2);
    }
    else
    {
      // For small values the decimal digits grow as the exponent drops: 0.05 has power -2, which
      // gives 3 decimals.
      if (power <= 1)
      {
        defaultFormat.setScaleFactor(0);
        defaultFormat.setDecimalDigit(1-power);
      }
      else if (power >= 16)
      {
        defaultFormat.setScaleFactor(5);
        defaultFormat.setDecimalDigit(0);
      }
      else
      {
        // This rounds (power-1) down to a multiple of 3, so a value of 10^3 still uses no scale
        // factor, while 10^4 (12000) uses thousands.
        switch ((power-1)/3*3)
        {
          case 3:
          defaultFormat.setScaleFactor(1);
          break;
          case 6:
          defaultFormat.setScaleFactor(2);
          break;
          case 9:
          defaultFormat.setScaleFactor(3);
          break;
          case 12:
          defaultFormat.setScaleFactor(4);
          break;
          case 15:
          defaultFormat.setScaleFactor(5);
          break;
          default :
          defaultFormat.setScaleFactor(0);
          break;
        }
        defaultFormat.setDecimalDigit(0);
      }
    }
    // The component format is merged in after the defaults so that its explicit settings override
    // the computed ones.
    defaultFormat.merge(componentFormat);
    defaultFormat.setView(componentFormat.getView());
    defaultFormat.setLocale(componentFormat.getLocale());
    try{
        Vector bundles = getBundles();
        if (bundles != null)
          {
        RuleContext context = new RuleContext();
        context.put("NUMBER_VALUE", data);
        context.put("COMPONENT_TYPE", axisID);
        context.put("ISPERCENT", isPercent);

        format = (ViewFormat)ResolutionService.resolveRules(context, defaultFormat, bundles);
          }
        else
          {
        format = defaultFormat;
          }
      }
    catch (ClassCastException cce)
      {
      // The pooled instance is not returned on this path.
      return Double.toString(data);  
      }
    if (format==null) {
        viewFormatPool.get().releaseInstance(defaultFormat, this.useViewFormatPool);
      return Double.toString(data);
    }
    String ret = format.DoubleToString(data);
    viewFormatPool.get().releaseInstance(defaultFormat, this.useViewFormatPool);
    return ret;
  }

  /** Format the Axis value. 
   * starts with the defaultFormat, applies the componentFormat, then applies rules from either the runtime bundle or the UI bundle. If that fails, returns Double.toString(data).
   * @param data - the value to be formatted
   * @param  componentFormat the format given by the user. The result of the formatting will be based on this format.
   * @param  maxValue The max value of the axis
   * @param  minValue The min value of the axis
   * @param  tickStep The tick step of the axis
   * @param  axisID The ID of the axis
   * @param  isPercent Should the data be formatted as percent
   * @param bLogScale logarithmic scaling was used
   * @param logBase The Log base
  */
  public String formatAxisValue(double data, ViewFormat componentFormat,
                                double maxValue, double minValue, double tickStep, int axisID,
                                boolean isPercent, boolean bLogScale, double logBase)
  {
    ViewFormat defaultFormat = viewFormatPool.get().getInstance(this.useViewFormatPool);

    // The percent number type is applied first so that the component format can still override it
    // during the merge.
    if(isPercent && !(defaultFormat.getNumberConverter() instanceof DvtNumberConverter)) {
        defaultFormat.setNumberType(2);
    }
    defaultFormat.merge(componentFormat);
    defaultFormat.setView(componentFormat.getView());
    defaultFormat.setLocale(componentFormat.getLocale());
    RuleContext context = new RuleContext();
    ViewFormat initFormat = defaultFormat; 
    context.put("NUMBER_VALUE", data);
    context.put("COMPONENT_TYPE", axisID);
    context.put("ISPERCENT", isPercent);
    ViewFormat format = initFormat;
    try{
	    // The runtime bundles are resolved first; if they yield null, the UI bundle is skipped and
	    // the raw value is returned.
	    if (m_bundles!=null)
	    {
	      format = (ViewFormat)ResolutionService.resolveRules(context, initFormat, m_bundles);
	      initFormat=format;
	    }
	    if (m_uiBundle!=null && initFormat!=null)
	    {
	        format = (ViewFormat)ResolutionService.resolveRules(context, initFormat, m_uiBundle);
	    }
    }
    catch (ClassCastException cce)
    {
      return Double.toString(data);  
      }

    if (format==null) {
      return Double.toString(data);
    }

        // Automatic scale and decimals are only computed for settings that neither the user nor a
        // rule has fixed.
        boolean  bUseDefaultScaleFactor = !format.isScaleFactorUsed();
        boolean  bUseDefaultDecimalDigit = !format.isDecimalDigitUsed();

        if (!isPercent)
        {
          if (bUseDefaultScaleFactor || bUseDefaultDecimalDigit)
          {
            if ( !bLogScale)
              formatLinearScaleAxisValue(minValue, maxValue, tickStep, format, bUseDefaultScaleFactor, bUseDefaultDecimalDigit);
            else
              formatLogScaleAxisValue(logBase, data, format, bUseDefaultScaleFactor, bUseDefaultDecimalDigit);
          }  
        }

	    String ret = format.DoubleToString(data);
	    viewFormatPool.get().releaseInstance(defaultFormat, this.useViewFormatPool);
	    return ret;
  }
  
  
  /**
   * Chooses a scale factor from the axis extent and a decimal count from the tick step, so that
   * each tick label differs from its neighbours.
   */
  protected void formatLinearScaleAxisValue(double minValue, double maxValue, double tickStep, ViewFormat format, boolean bUseDefaultScaleFactor, boolean bUseDefaultDecimalDigit)
  {
    double absMax; 
    if ((minValue < 0) && (-minValue) > maxValue)
      {absMax = -minValue;}
    else
      {absMax = maxValue;}

    int power = _getPowerOfTen(absMax);
	DvtNumberConverter converter = null;
    
     if ((format.getNumberConverter() !=null) && (format.getNumberConverter() instanceof DvtNumberConverter))
         converter = (DvtNumberConverter)format.getNumberConverter();

    int scaleFactor = format.getScaleFactor();
    // formatted Number precision
    int decimalPlaces = 0;
    if (converter == null)
        decimalPlaces = format.getDecimalDigit();
    else
        decimalPlaces = 2;
    	   
      if (bUseDefaultScaleFactor) 
    {
      if ( power <= 1)
        {
        scaleFactor = 0;
        }
      else if (power >= 16)
        {
        scaleFactor = 5;
        }
      else
        {
        int scaleFactorPower = (power-1)/3*3;
        
        switch (scaleFactorPower)
        {
        case 3:
          scaleFactor = 1;
          break;
        case 6:
          scaleFactor = 2;
          break;
        case 9:
          scaleFactor = 3;
          break;
        case 12:
          scaleFactor = 4;
          break;
        case 15:
          scaleFactor = 5;
          break;
        default :
          scaleFactor = 0;
          break;
        }
        
      }
   } // end  if bUseDefaultScaleFactor

   if (bUseDefaultDecimalDigit)
   {
      // Variables representing order of magnitude in 10s, where number of decimal places = order of magnitude
            int scaleFactorPowerOfTen = _getScaleFactorPowerOfTen(scaleFactor);
            int tickStepPowerOfTen = _getPowerOfTen(tickStep);  

            // Each step of ten in the scale factor uses one decimal: a step of 500 at scale
            // thousands (10^3) gives 3-2=1 decimal, which shows 0.5K.
            decimalPlaces = scaleFactorPowerOfTen - tickStepPowerOfTen;  
            if (decimalPlaces < 0) 
            decimalPlaces = 0;

		        //normalize data for comparing tickStep to scaled currently formatted number precision
      double scaledTickStep = tickStep;
      double scaledMinVal = minValue < maxValue ? minValue : maxValue; 
      if (scaleFactorPowerOfTen > 0)
      {
                //(tick step or data starting value) * power(10,-currently set scaleFactor)
                scaledTickStep = scaledTickStep * Math.pow(10,-scaleFactorPowerOfTen);
                scaledMinVal = scaledMinVal * Math.pow(10,-scaleFactorPowerOfTen); 
      }
      //There will be 2 fractional parts ignored - they both need to come out zero to pass: start and ticks
      double targetLevOfPrec = 1.00;
      if (decimalPlaces > 0)   // reusing the decimal point holder to help continue to granularity below 1
    	  targetLevOfPrec = Math.pow(10,-decimalPlaces);  
		      
      // whats the normalized tick number closest to the tick beginning (min/max), without wanting to look too close - that last digit will require an extra dec point.	 
      double nearestStepAtTLOP = Math.rint((scaledTickStep / targetLevOfPrec)) * targetLevOfPrec;
      double deltaIncrementAndNearestNumAtTLOP = scaledTickStep - nearestStepAtTLOP;

      double nearestStartAtTLOP = Math.rint((scaledMinVal / targetLevOfPrec)) * targetLevOfPrec;
      double deltaStartAndNearestNumAtTLOP = scaledMinVal - nearestStartAtTLOP;
			                              
 // sometimes data range not evenly divisible with ticks and this method find that before it shows on labels
    if (Math.abs(deltaStartAndNearestNumAtTLOP) >= .1*targetLevOfPrec) 
    { 
        decimalPlaces = decimalPlaces + 1;
    } 
    else if (Math.abs(deltaIncrementAndNearestNumAtTLOP) >= .001*targetLevOfPrec) 
    {
    	//Try to test whether this data range breaks evenly into ticks or not	

        double axisRange = maxValue - minValue;
        if (minValue > maxValue)
            axisRange = minValue - maxValue;
        // The error in the step accumulates across the ticks, so it is checked over the whole
        // range before extra precision is added.
        int numTicks = (int) (Math.floor(axisRange/tickStep));
        double error = Math.abs(deltaIncrementAndNearestNumAtTLOP * numTicks + deltaStartAndNearestNumAtTLOP);
        if (error >= .1*targetLevOfPrec)
        {
        	decimalPlaces = decimalPlaces + 1;
        }
    }


   
// loop to decrement for precision: each step down in scale factor takes away three decimal places
      if (bUseDefaultScaleFactor)  // otherwise user has forced a precision on a particualar data set 
      {
      
        // While more than 2 decimals would be needed, the scale steps down by one level, removing
        // 3 decimals each time; for example scale thousands with 4 decimals becomes no scale with
        // 1 decimal.
        while (scaleFactor != 0 && decimalPlaces > 2)
        {
	        decimalPlaces = decimalPlaces - 3;
	        switch (scaleFactor)
	        {
			case 1:
			  scaleFactor=0;
			  break;
			case 2:
			  scaleFactor=1;
			  break;
			case 3:
			  scaleFactor=2;
			  break;
			case 4:
			  scaleFactor=3;
			  break;
			case 5:
			  scaleFactor=4;
			  break;
	        
	        } //end switch
        } // end loop
      } //end if bUseDefaultScaleFactor=true
  } // end if bUseDefaultDecimalDigit
  // .... end presentation precision/rounding logic
  	         
 	if (bUseDefaultScaleFactor)
 	{
 	     format.setScaleFactor(scaleFactor);
 	}
    if (bUseDefaultDecimalDigit)
    {
    	// Negative decimal counts can remain after the loop above subtracts 3, so they are clamped
    	// to zero.
    	decimalPlaces = (decimalPlaces >=0 ? decimalPlaces : 0);  
        format.setDecimalDigit(decimalPlaces);
    }
  }
  

  protected void formatLogScaleAxisValue(double logBase, double data, ViewFormat format, boolean bUseDefaultScaleFactor, boolean bUseDefaultDecimalDigit)
  {
      // Other log bases leave the format unchanged.
      if ((logBase == 10.0) || (logBase == Math.E))
      {
        //do not let the scale factor create trailing zero
        if (bUseDefaultScaleFactor)
        {
          // With base 10, data of 1000 or more is shown in thousands, so 1000 appears as 1K rather
          // than 1000.
          if ((logBase == 10.0) && (data >= 1000.0) )
            format.setScaleFactor(1);
          else
            format.setScaleFactor(0);
        }
            
        if (bUseDefaultDecimalDigit)
        {
          int power = _getPowerOfTen(data);    
          int scaleFactorPowerOfTen = _getScaleFactorPowerOfTen(format.getScaleFactor());
          int decimalPlaces = scaleFactorPowerOfTen - power;
          decimalPlaces = (decimalPlaces  > 0 ? decimalPlaces : 0);
          format.setDecimalDigit(decimalPlaces);
        }
       }
      else if (logBase == 2.0)
      {
  
        if (bUseDefaultScaleFactor)
          format.setScaleFactor(0);
          
        if (bUseDefaultDecimalDigit)
        {
          // The exponent is rounded to the nearest whole power of two; a value of 0.25 gives -2
          // and therefore 2 decimals. Data that is zero or negative produces a logarithm that is
          // not a finite number.
          int exponent = (int) Math.rint( Math.log(data) /Math.log(2.0) );
          // positive exponents need no decimal places
          if (exponent > 0)
            exponent = 0;

          int scaleFactorPowerOfTen = _getScaleFactorPowerOfTen(format.getScaleFactor());
          int decimalPlaces = scaleFactorPowerOfTen - exponent;
          decimalPlaces = (decimalPlaces  > 0 ? decimalPlaces : 0);
          format.setDecimalDigit(decimalPlaces);
        }
      }
  }
  
  /**
   * Formats the pie label and tool tip value.
   * @param value The value to be formatted.
   * @param componentFormat The format of the component.
   * @param isPercent The value is displayed as percent.
   * @param qdr The QDR of the data point.
   * @param isTooltip Is this for tooltip.
   */
  public String formatPieValue(double value, ViewFormat componentFormat, boolean isPercent, QDR qdr, boolean isTooltip)
  {
    ViewFormat format = null;
    
    int power = _getPowerOfTen(value);
    // The callback flag and the number settings are saved here because componentFormat is changed
    // in place and must be returned to its previous state before the method returns.
    boolean bCallbackUsed = componentFormat.isViewFormatCallbackUsed();
    componentFormat.setViewFormatCallbackUsed(false);
    // Scale Percent by 1% (or 2 powers of 10) and set NumberType to percent
    // Save number type and scale factor for restoration
    boolean bNumberTypeUsed = componentFormat.isNumberTypeUsed();
    boolean bDecimalDigitUsed = componentFormat.isDecimalDigitUsed();
    boolean bScaleFactorUsed = componentFormat.isScaleFactorUsed();
    int numberType = componentFormat.getNumberType();
    int decimalDigit = componentFormat.getDecimalDigit();
    int scaleFactor = componentFormat.getScaleFactor();
    boolean restoreNumberType = false;
    boolean restoreScaleFactor = false;

    if (isPercent)
    {
      power += 2;
      componentFormat.setNumberType(2);
      restoreNumberType = true;
      componentFormat.setScaleFactor(0);
      restoreScaleFactor = true;
    }
    // Only settings the caller has not marked as used receive the computed defaults.
    setDefaultScaleValues(componentFormat, power, bDecimalDigitUsed, bScaleFactorUsed);
    format = componentFormat;
    
    try
    {
    	if (m_bundles!=null||m_uiBundle!=null)
    	{
		RuleContext context = new RuleContext();
	  
		context.put("NUMBER_VALUE", value);
		context.put("ISPERCENT", isPercent);
		  
		// set the qdr if a qdr is specified, otherwise use the default qdr 
		if (qdr != null)
			context.put("QDR", qdr);

    	if (m_bundles!=null)
    	{
			  format = (ViewFormat)ResolutionService.resolveRules(context,
			  	format, m_bundles);
    	}
    	if (m_uiBundle!=null && format!=null)
    	{
		    format = (ViewFormat)ResolutionService.resolveRules(context, format, m_uiBundle);
    	}
    	}
    }
    catch (ClassCastException cce)
    {
      format = null;      
      }

    String sval;
     
    if (format==null) 
    sval = Double.valueOf(value).toString();
    else 
    sval = format.DoubleToString(value);
    
    if (restoreNumberType)
    {
      componentFormat.setNumberType(numberType);
      componentFormat.setNumberTypeUsed(bNumberTypeUsed);
    }

    if (!bDecimalDigitUsed)
    {
      componentFormat.setDecimalDigit(decimalDigit);
      componentFormat.setDecimalDigitUsed(bDecimalDigitUsed);
    }

    // The scale factor is also restored when percent mode forced it to 0, even if the caller had
    // set it explicitly.
    if (!bScaleFactorUsed  ||  restoreScaleFactor)
    {
      componentFormat.setScaleFactor(scaleFactor);
      componentFormat.setScaleFactorUsed(bScaleFactorUsed);
    }

    componentFormat.setViewFormatCallbackUsed(bCallbackUsed);

    return sval;
  }
  
  /**
   * Formats the data label and tool tip value.
   * @param data The value to be formatted.
   * @param componentFormat The format of the component.
   * @param axisID The axis ID.
   * @param column The column of data point.
   * @param row The row of data point
   * @param isPercent The value is displayed as percent.
   * @param qdr The QDR of the data point.
   * @param isTooltip Is this for tooltip.
   */
  public String formatDataValue(double data, ViewFormat componentFormat,
                                int axisID, int column, int row,
                                boolean isPercent, QDR qdr, boolean isTooltip)
  {
    ViewFormat format = null;

    int power = _getPowerOfTen(data);
    boolean bCallbackUsed = componentFormat.isViewFormatCallbackUsed();
    componentFormat.setViewFormatCallbackUsed(false);
    // Save number type, decimal digit, scale factor for restoration
    boolean bNumberTypeUsed = componentFormat.isNumberTypeUsed();
    boolean bDecimalDigitUsed = componentFormat.isDecimalDigitUsed();
    boolean bScaleFactorUsed = componentFormat.isScaleFactorUsed();
    int numberType = componentFormat.getNumberType();
    int decimalDigit = componentFormat.getDecimalDigit();
    int scaleFactor = componentFormat.getScaleFactor();
    boolean restoreNumberType = false;
    boolean restoreScaleFactor = false;

    // Scale Percent by 1% (or 2 powers of 10) and set NumberType to percent
    if (isPercent)
    {
      power += 2;
      componentFormat.setNumberType(2);
      restoreNumberType = true;
      componentFormat.setScaleFactor(0);
      restoreScaleFactor = true;
    }
    setDefaultScaleValues(componentFormat, power, bDecimalDigitUsed, bScaleFactorUsed);
    format = componentFormat;
    
    try
    {
		if (m_bundles!=null||m_uiBundle!=null)
		{
	      RuleContext context = new RuleContext();
		  
		  context.put("NUMBER_VALUE", data);
		  // Rules can match on the cell position as well as on the value.
		  context.put("POSITION", new DataComponentInfo(row, column));//the row and column of the data point
		  context.put("COMPONENT_TYPE", axisID);
		  context.put("ISPERCENT", isPercent);
		  
		  // set the qdr if a qdr is specified, otherwise use the default qdr 
		  if (qdr != null)
		    context.put("QDR", qdr);

		  if (m_bundles!=null)
		    format = (ViewFormat)ResolutionService.resolveRules(context,
		  		componentFormat, m_bundles);
		  if (m_uiBundle!=null && format!=null)
		    format = (ViewFormat)ResolutionService.resolveRules(context, format, m_uiBundle);
		}
	}
    catch (ClassCastException cce)
    {
      format = null;      
    }

    String sval;
     
    if (format==null)
      sval = Double.valueOf(data).toString();
    else
      sval = format.DoubleToString(data);

    // restore number type
    if (restoreNumberType)
    {
      componentFormat.setNumberType(numberType);
      componentFormat.setNumberTypeUsed(bNumberTypeUsed);
    }
    // restore decimal digit
    if (!bDecimalDigitUsed)
    {
      componentFormat.setDecimalDigit(decimalDigit);
      componentFormat.setDecimalDigitUsed(bDecimalDigitUsed);
    }
    // restore scale factor
    if (!bScaleFactorUsed  ||  restoreScaleFactor)
    {
      componentFormat.setScaleFactor(scaleFactor);
      componentFormat.setScaleFactorUsed(bScaleFactorUsed);
    }

    componentFormat.setViewFormatCallbackUsed(bCallbackUsed);

    return sval;
  }
  
  /**
   * Method not used in default implementation.
   */
  public Object formatDataValue(DataviewCommon view, Object data,
    int column, int row, int[] pageHPos, ViewFormat vf)
  {
    return null;
  }

  @Concealed
  public ObjectNode getXML(boolean allProperties, DataviewCommon dataview)
  {
    return ((ObjectNode)getXML(allProperties, "FormatManager", dataview));
  }
  
  public void setUIBundle(DataviewCommon view, RuleBundle bundle)
  {
    super.setUIBundle(view, bundle);
    if (view != null)
    {
      view.dataFormatChanged();
      view.repaint();
    }
  }
  
  private void setDefaultScaleValues(ViewFormat defaultFormat, int power, boolean isDecimalDigitUsed, boolean isScaleFactorUsed)
    {
      // compute default decimalDigit and scaleFactor values based on power
      int  decimalDigit;
      int  scaleFactor;
      // This branch and the next compute the same result: 3 decimals at power 0, one fewer for
      // each order above, and more for small values.
      if (power <= 0)
      {
        scaleFactor = 0;
        decimalDigit = 3 - power;
      }
      else if (power <= 2)
      {
        scaleFactor = 0;
        decimalDigit = 3 - power;
      }
      else if (power >= 16)
      {
        scaleFactor = 5;
          // Above 10^15, the decimals shrink until none are shown once the power is 18 or more.
          if (power - 15 < 3)
            decimalDigit = 3 - (power - 15);
          else 
          decimalDigit = 0;
      }
      else
      {
        int scale;
        scale = ((power - 1)/3*3);
        
        switch (scale)
        {
          case 3:
            scaleFactor = 1;
            break;
          case 6:
            scaleFactor = 2;
            break;
          case 9:
            scaleFactor = 3;
            break;
          case 12:
            scaleFactor = 4;
            break;
          case 15:
            scaleFactor = 5;
            break;
          default :
            scaleFactor = 0;
            break;
        }
        // Keeps about four significant digits: 45000 has power 4 and scale 3, which gives 2
        // decimals, shown as 45.00K.
        decimalDigit = 3 - (power - scale);
      }
      if (!isDecimalDigitUsed)
        defaultFormat.setDecimalDigit(decimalDigit);
      if (!isScaleFactorUsed)
        defaultFormat.setScaleFactor(scaleFactor);
    }
  

  /**
   * Returns true if the formatter is using format rules from any rule bundle 
   * whether from loaded rule bundles or the formatting rule bundle.
   */
  @Concealed
  public boolean isUsingRuleBundles()
  {
    return (m_bundles != null || m_uiBundle != null);
  }

  /**
   * There is one pool per tenant, created lazily. The Vector is synchronized, but the check and
   * the removal in getInstance are two separate calls.
   */
  private static MultiTenantStorage<ViewFormatPool> viewFormatPool  = new MultiTenantStorage<ViewFormatPool>() {
    @Override
    protected ViewFormatPool initialValue() {
      return new ViewFormatPool();
    }
  };
  
  private static class ViewFormatPool {
    private Vector<ViewFormat> m_pool = new Vector<ViewFormat>();
    public ViewFormatPool() {
    }
    
    public ViewFormat getInstance(boolean usePool) {
      ViewFormat ret = null;
      if (usePool && !this.m_pool.isEmpty()) {
        try
        {          
          ret = (ViewFormat) this.m_pool.remove(0);
          // A reused instance is reinitialized so that settings from its last use do not carry
          // over.
          ret.init();
        }
        catch (IndexOutOfBoundsException e)
        {
          ret = new ViewFormat();
        }
      }
      else
      {
        ret = new ViewFormat();
      }
      return ret;
    }
    public void releaseInstance(ViewFormat vf, boolean usePool) {
      if (usePool && vf != null) {
        this.m_pool.add(vf);
      }
    }
  }
  
}
