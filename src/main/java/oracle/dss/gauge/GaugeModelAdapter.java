package oracle.dss.gauge;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.DataSource;

/**
 * The default model of a Gauge. It binds the gauge to a DataSource: it takes the source's
 * DataDirector, listens to it, keeps the DataAccess of the latest data, and tells the gauge of
 * data that arrives or changes. Pivot gestures are carried out by the DataDirector.
 */
public class GaugeModelAdapter extends GaugeModel implements DataDirectorListener
{
  public GaugeModelAdapter(Gauge gauge)
  {
    _gauge = gauge;
  }

  public GaugeModelAdapter(Gauge gauge, DataSource dataSource)
  {
    this(gauge);
    setDataSource(dataSource);
  }

  public DataSource getDataSource()
  {
    return _dataSource;
  }

  /** Takes the DataDirector of the source (none for a null source). */
  public void setDataSource(DataSource dataSource)
  {
    _dataSource = dataSource;
    // Each call makes a new DataDirector; setDataDirector detaches the old one.
    setDataDirector(dataSource == null ? null : dataSource.createDataDirector());
  }

  public DataDirector getDataDirector()
  {
    return _dataDirector;
  }

  /** Stops listening to the old director and listens to the new one. */
  public void setDataDirector(DataDirector dataDirector)
  {
    // The old director is detached first, so its events no longer reach this model.
    if (_dataDirector != null)
      _dataDirector.removeDataDirectorListener(this);
    _dataDirector = dataDirector;
    // Cleared so that no DataAccess of the old director survives. It stays null without a
    // director.
    _dataAccess = null;
    if (dataDirector != null)
    {
      dataDirector.addDataDirectorListener(this);
      // If an event set the DataAccess while the listener was being added, that one is kept.
      if (_dataAccess == null)
        _dataAccess = dataDirector.getDataAccess();
    }
  }

  public DataAccess getDataAccess()
  {
    return _dataAccess;
  }

  public void viewDataAvailable(DataAvailableEvent e)
  {
    // An event without a DataAccess keeps the last one.
    if (e.getDataAccess() != null)
      _dataAccess = e.getDataAccess();
    // Forwarded only while this adapter is the gauge's model, so a replaced adapter that still
    // listens stays silent.
    if (_gauge.getModel() == this)
      _gauge.modelDataAvailable(e);
  }

  public void viewDataChanged(DataChangedEvent e)
  {
    if (e.getDataAccess() != null)
      _dataAccess = e.getDataAccess();
    if (_gauge.getModel() == this)
      _gauge.modelDataChanged(e);
  }

  public boolean canPivot(Gauge gauge, int fromEdge, int toEdge, int fromLayer, int toLayer,
                          int flags) throws DataException
  {
    // Without a director no pivot is allowed.
    return _dataDirector != null && _dataDirector.pivotOK(fromEdge, toEdge, fromLayer, toLayer, flags);
  }

  public void pivotGestureHappened(Gauge gauge, int fromEdge, int toEdge, int fromLayer,
                                   int toLayer, int flags) throws DataException
  {
    // Does nothing without a director.
    if (_dataDirector != null)
      _dataDirector.pivot(fromEdge, toEdge, fromLayer, toLayer, flags);
  }

  private Gauge _gauge;
  private DataSource _dataSource;
  private DataDirector _dataDirector;
  private DataAccess _dataAccess;
}
