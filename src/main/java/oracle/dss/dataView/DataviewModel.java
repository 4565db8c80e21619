package oracle.dss.dataView;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;

/**
 * The model of a Dataview (GraphModel, GaugeModel): the data source, and the DataDirector and
 * DataAccess through which the view reads it. The model tells its view of new data through the
 * view's modelDataAvailable, modelDataChanged and modelWaitDataAvailable.
 */
public interface DataviewModel
{
    DataSource getDataSource();

    void setDataSource(DataSource dataSource);

    /**
     * Null while there is no data; Dataview then reports its data as unavailable.
     */
    DataAccess getDataAccess();

    DataDirector getDataDirector();

    void setDataDirector(DataDirector dataDirector);

    boolean isDrillingEnabled();

    void setDrillingEnabled(boolean enabled);
}
