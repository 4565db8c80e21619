package oracle.dss.graph;

import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * <b>Graph Builder</b><br>
 * The O1TickLabel class contains both the details of how ordinal axis tick labels are rendered
 * and the methods needed to change and query these characteristics.
 */

public class O1TickLabel extends BaseTickLabel 
       implements oracle.dss.dataView.WordWrapEnabled
{

/**
 * Holds a flag of its own, but isWordWrapEnabled and setWordWrapEnabled never read or write it;
 * they go straight to m_pfj for m_identObj.
 */
protected boolean wordWrapEnabled;

/**
 * Second identity, for the ordinal drill labels. setHorizontalAlignment and setWordWrapEnabled
 * write both identities so the two label kinds stay in step.
 */
@Concealed
protected IdentObj m_identObj2;

/** Common constructor */
@Concealed
public O1TickLabel(CommonGraph pMain)
{
   // The base constructor has to run first, because m_pfj is read just below to fetch both label
   // identities.
   super(pMain);
 
  // get Ordinal labels
  m_identObj = m_pfj.getO1Label();

  // get Ordinal drill labels
  m_identObj2 = m_pfj.getO1DrillLabel();
}

/**
 * Phantom support: selects this object, should it be hidden.
 * @param nSeriesID the label level to be associated with this object when labels are nested.
 * @param nGroupID  the Group ID to be associated with this object.
 * @return true upon success, else false.
 */
public boolean selectObject( int nSeriesID, int nGroupID)
{
    // A negative group id selects nothing and returns false. The shared m_identObj is copied into
    // i1, so setting ids here leaves it untouched.
    if (nGroupID >= 0) {
      IdentObj i1 = new IdentObj(m_identObj);
      // set the ordinal label level if nested
      int nLevels = 0;
      // The level count only matters for nested labels; otherwise nLevels stays 0 and nSeriesID is
      // left as passed.
      if (m_pfj.getNestedLabels()) {
        nLevels = m_pfj.getO1LabelCallBack().getNumLevels();
      }
      // An out-of-range level is clamped to the innermost one. For example, with 3 levels, -1 or 5
      // becomes 2, while 1 stays 1.
      if ((nLevels>0) && ((nSeriesID < 0) || (nSeriesID >= nLevels))) {
        nSeriesID= nLevels - 1;
      }
      if (m_pfj.getNestedLabels() == true) 
        i1.setMiscID(nSeriesID);
      i1.setGroupID(nGroupID);
      // Success means the selection that m_pfj holds afterwards equals the identity that was just
      // requested.
      m_pfj.setSelection(i1);
      return i1.equals(m_pfj.getSelectionID());
    }
    return false;
}


 // Adjusts the horizontal alignment of the labels to suit the current rotation and orientation.
 @Concealed
 void setAutoHorizAlignment()
 {
   // Picks the horizontal justification from the axis orientation and the text rotation. Rotations
   // other than 0, 90 and 270 keep whatever alignment is already set.
   final boolean bIsHorizontal = m_commonGraph.isHorizontal();
   final int gType = m_commonGraph.getGraphType();
   final int nRotation = m_pfj.getTextRotation(m_identObj);
   int alignment = m_pfj.getTextJustHoriz(m_identObj);
   // Graph types 0 through 14 count as three-dimensional. The only thing that depends on this is
   // unrotated labels on a non-horizontal graph.
   boolean bIsThreeD = (gType>=0 &&
                        gType<=14);

   if (bIsHorizontal) {
     switch (nRotation) {
       case 0:
         alignment = 4;
         break;
       case 90:
       case 270:
         alignment = 0;
         break;
       default:
         break;
     }     
   }
   else {
     switch (nRotation) {
       case 0:
         if (bIsThreeD)
           alignment = 2; 
         else 
           alignment = 0;
         break;
       case 90:
         alignment = 4;
         break;
       case 270:
         alignment = 2;
         break;
       default:
         break;
     }
   }

   // The automatic alignment is written with no-XML mode switched on, and the mode is switched
   // back off afterwards. Writing only when the value changes avoids setting a property that is
   // already correct.
   m_pfj.setNoXMLMode(true);
   if (alignment != m_pfj.getTextJustHoriz(m_identObj)) {
     m_pfj.setTextJustHoriz(m_identObj,alignment);
   }
   m_pfj.setNoXMLMode(false);
 }

/**
 * An automatically managed property indicating whether text fitting of labels is automatic.
 * This property controls whether Graph will automatically adjust text to fit based on image
 * dimensions. 
 * @return Returns true if automatic text fitting is enabled, else false.
 */
public boolean isTextFittingAutomatic()
{
    return m_pfj.getAutofit(m_identObj);
}
/**
 * An automatically managed property indicating whether text fitting of labels is automatic.
 * This method controls whether Graph will automatically adjust text to fit based on image
 * dimensions. 
 * @param bAutomatic Enables text fitting automation.
 */

public void setTextFittingAutomatic(boolean bAutomatic)
{
    m_pfj.setAutofit(m_identObj,bAutomatic);
}

/** 
 * Returns the type of rotations Graph will apply to labels if the axis is otherwise too small to accomodate
 * them. 
 * @return Returns one of the Graph.AXIS_ROTATION_XXX constants. 
 */
public int getAutomaticRotation()
{
    return m_pfj.getO1LabelAutoAngle();
}

/**
 * Sets the type of rotations Graph will apply to labels if the axis is otherwise too small to accomodate
 * them. 
 * @param orient One of the Graph.AXIS_ROTATION_XXX constants. 
 */
public void setAutomaticRotation(int orient)
{
  // Only 0, 1 and 2 are accepted, which are the three values that convertAutomaticRotationToInt
  // yields. Anything else is logged and the stored angle is left as it was.
  if ((orient>=0) &&
      (orient<=2))
  {
    m_pfj.setO1LabelAutoAngle(orient);
  }
  else
  {
    m_commonGraph.getErrorHandler().log("invalid value for TextRotation",
                                getClass().getName(),
                                "setAutomaticRotation(int orient)");
  }

}

/**
 * Specifies the horizontal alignment of the tick labels for the Ordinal, or X axis.
 * @param horizontalAlignment New horizontal alignment of the tick labels.
 */
public void setHorizontalAlignment(int horizontalAlignment)
{
  // The base class receives every value, but the drill labels copy only 2, 0, 4 and 10.
  super.setHorizontalAlignment(horizontalAlignment);
  if ((horizontalAlignment == 2) ||
       (horizontalAlignment == 0) ||
       (horizontalAlignment == 4) ||
       (horizontalAlignment == 10))
  {
    m_pfj.setTextJustHoriz(m_identObj2, horizontalAlignment);
  }
}

/**
 * Sets the rotation applied to tick labels.
 * @param orient New rotation, in degrees, applied to the tick label. This value should be in the range [0,360]. 
 */
public void setTextRotation(int orient)
{
   // The range is inclusive, so both 0 and 360 are accepted. Alignment is recalculated only after
   // a successful write, because it depends on the rotation now stored.
   if ( orient < 0 || orient > 360 ) {
     m_commonGraph.getErrorHandler().log("invalid value for TextRotation",
                                getClass().getName(),
                                "setTextRotation(int orient)");
   } else {
     m_pfj.setTextRotation(m_identObj, orient);
   // Realign the labels to match the new rotation.
   setAutoHorizAlignment();
   }
}


/**
 * Returns the number of tick labels to skip between tick labels displayed on the Ordinal, or X, axis.
 * @return The number of tick labels displayed.
 * @see Graph#getTickLabelSkipFirst
 * @see Graph#setTickLabelSkipCount
 * @see Graph#setTickLabelSkipFirst
 * @see Graph#getTickLabelSkipMode
 * @see Graph#setTickLabelSkipMode
 */
public int getTickLabelSkipCount()
{
    return m_pfj.getSkipCount(m_identObj);
}

/**
 * Sets the number of tick labels to skip between tick labels displayed on the Ordinal axis.
 * @see Graph#getTickLabelSkipCount
 * @see Graph#getTickLabelSkipFirst
 * @see Graph#setTickLabelSkipFirst
 * @see Graph#getTickLabelSkipMode
 * @see Graph#setTickLabelSkipMode
 * @param n Value specifying which tick labels will be displayed. This value must not be negative.
 */
public void setTickLabelSkipCount(int n)
{
    // Zero is a valid count here; only negative values are logged and rejected.
    if ( n < 0 ) {
      m_commonGraph.getErrorHandler().log("invalid Tick Label Skip count",
                                          "oracle.dss.graph.O1TickLabel",
                                          "setTickLabelSkipCount(int count)");
    } else {
      m_pfj.setSkipCount(m_identObj, n);
    }
}

/**
 * Returns the first tick label to display on the Ordinal axis.
 * @return integer indicating which tick label will be displayed first.
 * @see Graph#getTickLabelSkipCount
 * @see Graph#setTickLabelSkipCount
 * @see Graph#setTickLabelSkipFirst
 * @see Graph#getTickLabelSkipMode
 * @see Graph#setTickLabelSkipMode
 */
public int getTickLabelSkipFirst()
{
    return m_pfj.getSkipBegin(m_identObj);
}

/**
 * Sets the first tick label to display on the Ordinal axis.
 * @param n indicates which tick label will be displayed first. This value must not be negative.
 * @see Graph#getTickLabelSkipCount
 * @see Graph#getTickLabelSkipFirst
 * @see Graph#setTickLabelSkipCount
 * @see Graph#getTickLabelSkipMode
 * @see Graph#setTickLabelSkipMode
 */
public void setTickLabelSkipFirst(int n)
{
    if ( n < 0 ) {
      m_commonGraph.getErrorHandler().log("invalid first tick label",
                                          getClass().getName(),
                                          "setTickLabelSkipFirst (int first)");
    } else {
      m_pfj.setSkipBegin(m_identObj, n);
    }
}

/**
 * Returns the TickLabelSkipMode.
 * @return Value indicating the type of TickLabelSkipMode that is currently in effect.
 * @see Graph#TLS_NOSKIP
 * @see Graph#TLS_AUTOMATIC
 * @see Graph#TLS_MANUAL
 * @see Graph#setTickLabelSkipMode
 * @see Graph#getTickLabelSkipCount
 * @see Graph#setTickLabelSkipCount
 * @see Graph#getTickLabelSkipFirst
 * @see Graph#setTickLabelSkipFirst
 */
public int getTickLabelSkipMode()
{
    return m_pfj.getAutoSkip(m_identObj);
}

/**
 * Sets the TickLabelSkipMode.
 * @param n Value indicating the type of TickLabelSkipMode that will be in effect.
 * @see Graph#TLS_NOSKIP
 * @see Graph#TLS_AUTOMATIC
 * @see Graph#TLS_MANUAL
 * @see Graph#getTickLabelSkipMode
 * @see Graph#getTickLabelSkipCount
 * @see Graph#setTickLabelSkipCount
 * @see Graph#getTickLabelSkipFirst
 * @see Graph#setTickLabelSkipFirst
 */
public void setTickLabelSkipMode(int n)
{
    // Valid modes run from 0 to 2, in the order NOSKIP, AUTOMATIC, MANUAL.
    if ( ( n < 0 ) || ( n > 2 ) ) {
      m_commonGraph.getErrorHandler().log("invalid TickLabelSkipMode",
                                          getClass().getName(),
                                          "void setTickLabelSkipMode( int mode )");
    } else  {
      m_pfj.setAutoSkip(m_identObj, n);
    }
}

/**
 * Returns the tick label placement. Tick labels can be placed in two rows when
 * this property is set to true.
 * @return Value indicating whether tick label staggering is in use.
 * @see Graph#setTickLabelStaggered
 */
public boolean isTickLabelStaggered()
{
    return m_pfj.getLabelStagger(m_identObj);
}

/**
 * Sets the tick label placement. Tick labels can be placed in two rows when
 * this property is set to true.
 * @param yesno specifies whether tick label staggering is in use.
 * @see Graph#isTickLabelStaggered
 */
public void setTickLabelStaggered(boolean yesno)
{
    m_pfj.setLabelStagger(m_identObj, yesno);
}

    
/**
 * Gets a value indicating whether word wrapping of tick labels is enabled.
 * @return Returns true if word wrapping is enabled, else false.
 */
public boolean isWordWrapEnabled()
{
    return m_pfj.getTextWrap(m_identObj);
}

/**
 * Sets a value indicating whether word wrapping of tick labels is enabled.
 * @param yesNo true enables word wrapping, else false.
 */
public void setWordWrapEnabled(boolean yesNo)
{
    // Wrapping is applied to both ordinal and drill labels, but the getter reads only the ordinal
    // labels.
    m_pfj.setTextWrap(m_identObj,yesNo);
    m_pfj.setTextWrap(m_identObj2,yesNo);
}

@Concealed
protected String getComponentName()
{
    return "O1TickLabel";
}

@Concealed
protected String convertTickLabelSkipModeToString(int value)
{
  // An unknown value falls back to "TLS_NOSKIP", so the string result is never null.
  String skipModeVal = "TLS_NOSKIP";
    switch (value)
    {
      case 0: // TLS_NOSKIP
        skipModeVal = "TLS_NOSKIP";
        break;
      case 1: // TLS_AUTOMATIC
        skipModeVal = "TLS_AUTOMATIC";
        break;
      case 2: // TLS_MANUAL
        skipModeVal = "TLS_MANUAL";
        break;
    };
  return skipModeVal;
}

@Concealed
static public int convertTickLabelSkipModeToInt(String skipMode)
{
    // An unmatched name returns -1. The matching is case-sensitive, and a null string throws
    // because equals is called on it.
    int value = -1;
    if (skipMode.equals("TLS_NOSKIP")) { // TLS_NOSKIP
      value = 0;
    } else if (skipMode.equals("TLS_AUTOMATIC")) { // TLS_AUTOMATIC
      value = 1;
    } else if (skipMode.equals("TLS_MANUAL")) { // TLS_MANUAL
      value = 2;
    }
  return value;
}

@Concealed
static public int convertAutomaticRotationToInt(String rotation)
{
    // An unmatched name returns -1, which setAutomaticRotation then logs and rejects. A null
    // string throws.
    int value = -1;
    if (rotation.equals("AR_NO_ROTATE")) { // AR_NO_ROTATE
      value = 0;
    } else if (rotation.equals("AR_HORIZ_ROTATE_90")) { // AR_HORIZ_ROTATE_90
        value = 1;
    } else if (rotation.equals("AR_HORIZ_ROTATE_270")) { // AR_HORIZ_ROTATE_270
        value = 2;
    }
    return value;
}

  @Concealed
  public void setStyleXML(ObjectNode objNode)
  {
    super.setStyleXML(objNode);

    PropertyNode pProp = objNode.getProperty("tickLabelSkipMode");
    if (pProp != null) {
      // When a JSF map is present, values are stored in it as they are and not applied. The range
      // checks in the setters run only on the direct path.
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("tickLabelSkipMode", Integer.valueOf(convertTickLabelSkipModeToInt(pProp.getValueAsString())));
      else
        setTickLabelSkipMode(convertTickLabelSkipModeToInt(pProp.getValueAsString()));
    }

    pProp = objNode.getProperty("tickLabelSkipCount");
    if (pProp != null) {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("tickLabelSkipCount", Integer.valueOf(pProp.getValueAsString()));
      else
        setTickLabelSkipCount(pProp.getValueAsInteger());
    }

    pProp = objNode.getProperty("tickLabelSkipFirst");
    if (pProp != null) {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("tickLabelSkipFirst", Integer.valueOf(pProp.getValueAsString()));
      else
        setTickLabelSkipFirst(pProp.getValueAsInteger());
    }

    pProp = objNode.getProperty("automaticRotation");
    if (pProp != null) {
      if (m_jsfHashMap != null)
        m_jsfHashMap.put("automaticRotation", Integer.valueOf(convertAutomaticRotationToInt(pProp.getValueAsString())));
      else
        setAutomaticRotation(convertAutomaticRotationToInt(pProp.getValueAsString()));
    }

    // Both tickLabelWrapped and wordWrapEnabled are accepted. When both are present,
    // wordWrapEnabled is read last and wins.
    pProp = objNode.getProperty("tickLabelWrapped");
    if (pProp != null) {
      setWordWrapEnabled(pProp.getValueAsBoolean());
    }
    pProp = objNode.getProperty("wordWrapEnabled");
    if (pProp != null) {
      setWordWrapEnabled(pProp.getValueAsBoolean());
    }
  }


  /**
   * This method gets the style for this component.  <P>This is the programmatic
   *  equivalent of the getStyleXML() method.  The XML that this method
   * generates reflects all the style modifications that have been made to the object that
   * deviate from the default.  To generate the XML for all styles, set allProperties to true.
   * @param allProperties true to indicate that all properties should be saved.
   * @param objNode empty(root) object node in which style values will be placed.
   */
  @Concealed
  public boolean getStyleXML(boolean allProperties, ObjectNode objNode)
  {
    // Each property that m_pfj reports as set adds a node. The result is true when anything was
    // written here or by the base class.
    boolean nodeExists = super.getStyleXML(allProperties, objNode);

    // A null from the Obj getters means the property is unset, and it is left out of the XML.
    Object value = m_pfj.getAutoSkipObj(m_identObj);
    if (value != null) {
      int val = ((Integer)value).intValue();
      objNode.addProperty("tickLabelSkipMode", convertTickLabelSkipModeToString(val));
      nodeExists = true;
    }

    value = m_pfj.getSkipCountObj(m_identObj);
    if (value != null) {
      int val = ((Integer)value).intValue();
      objNode.addProperty("tickLabelSkipCount", val);
      nodeExists = true;
    }
    value = m_pfj.getSkipBeginObj(m_identObj);
    if (value != null) {
      int val = ((Integer)value).intValue();
      objNode.addProperty("tickLabelSkipFirst", val);
      nodeExists = true;
    }
 
    value = m_pfj.getObjProp(Attr.O1LabelAutoAngle);
    if (value != null) {
      final int temp = ((Integer)value).intValue();
      // A stored angle other than 0, 1 or 2 writes no property but still marks the node as
      // existing.
      if (temp == 0)
        objNode.addProperty("automaticRotation", "AR_NO_ROTATE");
      else if (temp == 1)
        objNode.addProperty("automaticRotation", "AR_HORIZ_ROTATE_90");
      else if (temp == 2)
        objNode.addProperty("automaticRotation", "AR_HORIZ_ROTATE_270");
      nodeExists = true;
    }

    value = m_pfj.getTextWrapObj(m_identObj);
    if (value != null) {
      boolean val = ((Boolean)value).booleanValue();
      // Saved only under wordWrapEnabled, whichever of the two names it was read from.
      objNode.addProperty("wordWrapEnabled", val);
      nodeExists = true;
    }

    return nodeExists;
  }


/**
 * These are the default values. The skip count and the first label both reset to 1, not 0.
 */
@Concealed
public void resetStyle()
{
  setWordWrapEnabled(false);
  setTickLabelSkipMode(0);

  setTickLabelSkipCount(1);
  setTickLabelSkipFirst(1);
  setAutomaticRotation(0);
}

}
