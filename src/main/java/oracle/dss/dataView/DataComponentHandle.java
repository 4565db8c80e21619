package oracle.dss.dataView;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;

/**
 * A handle for one data cell. Row and column come from the DataComponentInfo. Group and series are
 * derived from row and column according to seriesAreRows, or are given explicitly.
 */
public class DataComponentHandle extends ComponentHandle
{
    private static final long serialVersionUID = 1L;
    /**
     * Creates a <code>DataComponentHandle</code> object.
     * @param id    The ID number of the component
     * @param name  The name of the component
     * @param comp  The component object
     * @param r     The data row index of the component
     * @param c     The data column index of the component
     */
    public DataComponentHandle(int id, String name, Object comp, int r, int c)
    {
        super(id, name, comp);

        _dataInfo = new DataComponentInfo(r, c);
        m_group  = getColumn();
        m_series = getRow();
    }

    /**
     * Creates a <code>DataComponentHandle</code> object.
     * @param id    The ID number of the component
     * @param name  The name of the component
     * @param comp  The component object
     * @param r     The data row index of the component
     * @param c     The data column index of the component
     * @param seriesAreRows Whether the series are laid out in rows
     */
    public DataComponentHandle(int id, String name, Object comp, int r, int c, boolean seriesAreRows)
    {
        super(id, name, comp);

        _dataInfo = new DataComponentInfo(r, c);
        // When series are rows, series is the row and group is the column. Otherwise the two are
        // swapped. For example, with r=2, c=5 and seriesAreRows=false, the group is 2 and the
        // series is 5.
        m_group  = seriesAreRows ? getColumn() : getRow();
        m_series = seriesAreRows ? getRow() : getColumn();
        m_seriesAreRows = seriesAreRows;
    }

    /**
     * Creates a <code>DataComponentHandle</code> object.
     * @param id    The ID number of the component
     * @param name  The name of the component
     * @param comp  The component object
     * @param dataInfo The <code>DataComponentInfo</code> object of the component
     */
    public DataComponentHandle(int id, String name, Object comp, DataComponentInfo dataInfo)
    {
        super(id, name, comp);

        _dataInfo = dataInfo;
        m_group  = getColumn();
        m_series = getRow();
    }

    /**
     * Creates a <code>DataComponentHandle</code> object.
     * @param id    The ID number of the component
     * @param name  The name of the component
     * @param comp  The component object
     * @param info The <code>DataComponentInfo</code> object of the component
     * @param seriesAreRows The flags that indicate if slices of layer obejct
     * are structure in rows or columns
     */
    public DataComponentHandle(int id, String name, Object comp, DataComponentInfo info, 
                               boolean seriesAreRows)
    {
        // Like the int-based overload, this constructor stores seriesAreRows in
        // m_seriesAreRows.
        super(id, name, comp);

        _dataInfo = info;
        m_group  = seriesAreRows ? getColumn() : getRow();
        m_series = seriesAreRows ? getRow() : getColumn();
        m_seriesAreRows = seriesAreRows;
    }

    /**
     * Creates a <code>DataComponentHandle</code> object.
     * @param id    The ID number of the component
     * @param name  The name of the component
     * @param comp  The component object
     * @param row   The data row index of the component
     * @param column The data column index of the component
     * @param group The column index of group field
     * @param series The row index of series field
     */
    public DataComponentHandle(int id, String name, Object comp, int row, int column, int group, int series)
    {
        super(id, name, comp);

        _dataInfo = new DataComponentInfo(row, column);
        m_group  = group;
        m_series = series;
        m_seriesAndGroups = true;
    }

    /**
     * Creates a <code>DataComponentHandle</code> object.
     * @param id    The ID number of the component
     * @param name  The name of the component
     * @param comp  The component object
     * @param info The <code>DataComponentInfo</code> object of the component
     * @param group The column index of group field
     * @param series The row index of series field
     */
    public DataComponentHandle(int id, String name, Object comp, DataComponentInfo info, int group, int series)
    {
        super(id, name, comp);

        _dataInfo = info;
        m_group  = group;
        m_series = series;
        m_seriesAndGroups = true;
    }

  /**
   * Get a value of a data element from the associated DataAccess object.
   * @param attrName Name of the attribute associated with the value.
   * @return Value object at specified [r,c,name]
   */
    public Object getValue(String attrName)
    {
        // Returns null when there is no data access or when the lookup throws.
        if (m_dataAccess != null) {
            try {
                return m_dataAccess.getValue(getRow(), getColumn(), attrName);
            }
            catch (Exception exp) {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds one Attributes object per layer on the series edge, which is the row edge when series
     * are rows. It returns null if m_dataAccess is null or any call throws, because the
     * NullPointerException is swallowed by the same catch.
     */
    public Attributes[] getSeriesAttributes()
    {
        int edge = DataAccess.COLUMN_EDGE;
        if (m_seriesAreRows) {
            edge = DataAccess.ROW_EDGE;
        }
        try {
            int layers = m_dataAccess.getLayerCount(edge);
            Attributes[] attrs = new Attributes[layers];
            for (int i=0; i<layers; ++i) {
                attrs[i] = new Attributes(m_dataAccess, i, getSeries(), edge);
            }
            return attrs;
        }
        catch (Exception e) {

        }
        return null;
    }

    public Attributes[] getGroupAttributes()
    {
        int edge = DataAccess.ROW_EDGE;
        if (m_seriesAreRows) {
            edge = DataAccess.COLUMN_EDGE;
        }
        try {
            int layers = m_dataAccess.getLayerCount(edge);
            Attributes[] attrs = new Attributes[layers];
            for (int i=0; i<layers; ++i) {
                attrs[i] = new Attributes(m_dataAccess, i, m_group, edge);
            }
            return attrs;
        }
        catch (Exception e) {

        }
        return null;
    }

    /**
     * Gets the data row index of the component
     * @return The data row index of the component
     */
    public int getRow()         
    {
        return _dataInfo.getRow(); 
    }

    /**
     * Gets the data column index of the component
     * @return The data column index of the component
     */
    public int getColumn()      
    {
        return _dataInfo.getColumn(); 
    }

    public int getSeries()      
    {
        return m_series; 
    }

    public int getGroup()       
    {
        return m_group; 
    }

    @Override
    public String toString() 
    {
        if (m_seriesAndGroups)
        {
          return getClass().getName() + " [Name=" + getName() + ",series=" + m_series + ",group=" + m_group + "]";
        }
        else
        {
          return getClass().getName() + " [Name=" + getName() + "," + _dataInfo.toString() + "]";
        }
    }

    @Override
    public ComponentInfo getComponentInfo() 
    {
        return _dataInfo;
    }

    public boolean isSeriesComponent()      
    { 
        return m_seriesComponent; 
    }

    public void setSeriesComponent(boolean series)   
    { 
        m_seriesComponent = series; 
    }

    /**
     * Changes only which edge the attribute lookups use. Group and series computed at construction
     * are not recomputed.
     */
    public void setSeriesAreRows(boolean seriesAreRows){
        m_seriesAreRows = seriesAreRows;
    }


  @Override
    public boolean equals(Object o)
    {
        if ((o == null)||(!(o instanceof DataComponentHandle)))
        {
            return false;
        }
        DataComponentHandle c = (DataComponentHandle)o;
        // Beyond the base checks, the series and group indexes must also match, so handles on the
        // same cell with a different orientation are not equal.
        if (!super.equals(c) || getSeries() != c.getSeries() ||
            getGroup() != c.getGroup())
        {
            return false;
        }
        return true;
    }
  
    private boolean             m_seriesComponent = true;       /**< Flag that indicates component is part of a series  */
    private boolean             m_seriesAndGroups = false;
    private int                 m_group;                        /**< Index of group field                               */
    private int                 m_series;                       /**< Index of series field                              */
    protected boolean           m_seriesAreRows;
    private DataComponentInfo   _dataInfo;

    ///////////////////////////////////////////////////////////////////////////
    // Special keys for getComponent()
    ///////////////////////////////////////////////////////////////////////////
    public static final String UNFORMATTED_VALUE = "dataValue";
    public static final String ROW_KEY = "dataRowKey";
    public static final String KEY_PATH = "dataKeyPath";

}
