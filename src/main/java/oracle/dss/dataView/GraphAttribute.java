package oracle.dss.dataView;

/**
 * The attributes of a graph view that tools read without knowing the Graph class.
 */
public interface GraphAttribute
{
    int getGraphType();

    void setGraphType(int type);

    int getSeriesObjectCount();
}
