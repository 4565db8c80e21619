package oracle.dss.gauge;

import oracle.dss.dataView.DataviewModel;
import oracle.dss.util.DataException;

/**
 * The model of a Gauge: its data (a DataviewModel) and the actions the controller asks of it.
 */
public abstract class GaugeModel implements DataviewModel
{
  /** @return the object that carries out the controller's gestures (the model itself) */
  public GaugeModel getControllerActions()
  {
    // Returns this, so gestures reach this model's canPivot and pivotGestureHappened.
    return this;
  }

  public abstract boolean canPivot(Gauge gauge, int fromEdge, int toEdge, int fromLayer,
                                   int toLayer, int flags) throws DataException;

  public abstract void pivotGestureHappened(Gauge gauge, int fromEdge, int toEdge,
                                            int fromLayer, int toLayer, int flags)
    throws DataException;

  public boolean isDrillingEnabled()
  {
    return _drillingEnabled;
  }

  public void setDrillingEnabled(boolean enabled)
  {
    _drillingEnabled = enabled;
  }

  /**
   * Drilling stays off until enabled.
   */
  private boolean _drillingEnabled = false;
}
