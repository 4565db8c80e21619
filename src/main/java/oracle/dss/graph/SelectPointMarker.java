package oracle.dss.graph;

import oracle.dss.graph.pfj.Attr;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.javatools.annotations.Concealed;

/**
 * The SelectPointMarker holds the x-value location at which the selection
 * point marker is displayed.
 * @exclude
 */
public class SelectPointMarker extends BaseGraphComponent
{
  // *** XML ***
  @Concealed
  public static final String m_MarkerLocationX = "markerLocationX";


  /**
   ************************************************************************
   * Constructor
   * @param gc
   * @exclude
   ************************************************************************
   */
  @Concealed
  public SelectPointMarker(CommonGraph gc)
  {
    super(gc);
  }

  /**
   ************************************************************************
   * Specify the selection point x value to be displayed where the selection
   * point marker appears.  For XYSeries graphs, this routine can be used
   * to locate the selection point by the domain value.
   *
   * @param xvalue Selection point x value to be displayed where the selection point
   * marker appears.
   * @see #getMarkerLocationX
   ************************************************************************
   */
  public void setMarkerLocationX(double xvalue)
  {
    m_pfj.setDoubleProp(xvalue, Attr.MarkerLocationX);
  }

  /**
   ************************************************************************
   * Retrieve the selection point x value to be displayed where the selection
   * point marker appears.  For XYSeries graphs, this routine can be used
   * to locate the selection point by the domain value.

   * @return value The selection point x value to be displayed where the selection point
   * marker appears.
   * @see #setMarkerLocationX
   ************************************************************************
   */
  public double getMarkerLocationX()
  {
    return m_pfj.getDoubleProp(Attr.MarkerLocationX);
  }


  /**
   ************************************************************************
   * The marker cannot be selected.
   *
   * @param layer Ignored.
   * @param group Ignored.
   * @return Always false.
   ************************************************************************
   */
  @Override
  public boolean selectObject(int layer, int group)
  { return false; }


//
  // The following methods and logic provide for XML persistence
  //

  @Concealed
  public void setXML(ObjectNode objectNode)
  {
    PropertyNode pNode = objectNode.getProperty(m_MarkerLocationX);

    if (pNode != null)
    {
      // In map mode, the value is stored under the XML key and not applied to the graph.
      if (m_jsfHashMap != null)
        m_jsfHashMap.put(m_MarkerLocationX, Double.valueOf(pNode.getValueAsDouble()));
      else
      {
        Double dbl = Double.valueOf(pNode.getValueAsDouble());

        setMarkerLocationX(dbl.doubleValue());
      }
    }
  }

  /**   * @exclude   */
  @Concealed
  public ObjectNode getXML(boolean allProperties)
  {
    ObjectNode node = new ObjectNode(getComponentName());
    boolean nodeExists = false;
    // The raw object property is read, so null means the value was never set and nothing is
    // written.
    Object val = m_pfj.getObjProp(Attr.MarkerLocationX);

    if (val != null)
    {
      node.addProperty(m_MarkerLocationX, ((Double)val).doubleValue());
      nodeExists = true;
    }

    // If no marker location was set, null is returned and no empty node is produced.
    if (nodeExists)
      return node;
    else
      return null;
  }

  @Concealed
  protected String getComponentName()
  {
    return "SelectPointMarker";
  }
}
