package oracle.dss.gauge;

import oracle.dss.dataView.XMLWriterCallback;

/**
 * The export XML writer's callback for a gauge: before the writer asks it for the custom
 * property of a component, it is told the component's type and the data cell (row, column)
 * of the gauge the component belongs to.
 */
public abstract class GaugeXMLWriterCallback extends XMLWriterCallback
{
  public void setRowIndex(int row)
  {
    _row = row;
  }

  public int getRowIndex()
  {
    return _row;
  }

  public void setColumnIndex(int column)
  {
    _column = column;
  }

  public int getColumnIndex()
  {
    return _column;
  }

  /**
   * The writer sets this for each component before asking for its custom property.
   */
  public void setCompType(int compType)
  {
    _compType = compType;
  }

  public int getCompType()
  {
    return _compType;
  }

  /**
   * -1 means not set.
   */
  private int _row = -1;
  private int _column = -1;
  private int _compType = -1;
}
