package oracle.dss.gauge;

import oracle.dss.dataView.LocalDataSource;
import oracle.javatools.annotations.Concealed;

/**
 * Default local data source for the gauge.
 */
@Concealed
public class GaugeLocalDataSource extends LocalDataSource
{
    /** Array data model **/
    protected double[][] defaultGaugeData1 = {{ 63.0}};

    protected boolean m_labelsAreEmpty = false;

    /**
     * Instantiate with default values -- no arg constructor
     */
    public GaugeLocalDataSource()
    {

        // One page, one row and one column holding the single value 63.0.
        pageCount = 1;
        rowCount = 1;
        columnCount = 1;
        currentPage = 0;

        //init the dimensions for this data source
        populateCellData(columnCount, rowCount, defaultGaugeData1);
        updateResourceBundle(getLocale());
 


    }

    /**
     * Instantiate with the given data and empty labels.
     *
     * @param cCount number of columns
     * @param rCount number of rows
     * @param data   cell values
     */
    public GaugeLocalDataSource(int cCount, int rCount, double[][] data)
    {

        // Always one page; currentPage 0 is its only index.
        pageCount = 1;
        rowCount = rCount;
        columnCount = cCount;
        currentPage = 0;

        populateCellData(columnCount, rowCount, data);

        //Populate row labels.
        rowLabels = new String[ rowCount ];        
        // Every label is blank, one per row, column and page; cCount 3 and rCount 2 give two row
        // labels and three column labels, all "".
        for (int i=0; i<rowCount; i++)
        {
            Integer.valueOf(i+1);
            rowLabels[i] = "";
        }
        
        //Populate column labels
        columnLabels = new String[ columnCount ];      
        for (int i=0; i<columnCount; i++)        
        {
            Integer.valueOf(i+1);
            columnLabels[i] = "";
        }
               
        //Populate page labels
        pageLabels = new String[ pageCount ];      
        for ( int i=0 ; i<pageCount ; i++ )        
        {
            Integer.valueOf(i+1);
            pageLabels[i] = "";
        }

        // Set before updateResourceBundle so that updateLabels, when reached from it, takes the
        // bundle branch and keeps the blank labels.
        m_labelsAreEmpty = true;

        updateResourceBundle(getLocale());


    }


    /**
     * Updates labels on the dataslice when the locale changes.
     */
    protected void updateLabels()
    {
       // Blank labels stay blank; only the page word and dimension names are loaded from the
       // bundle.
       if (m_labelsAreEmpty)
       {
           strPage = rBundle.getString("Page");
       
           baseEdgeDim = rBundle.getString("LDSEdgeDim");
           baseDim = rBundle.getString("LDSDim");
           basePageMem = rBundle.getString("LDSPageMem");
       }
       else 
          super.updateLabels();
    }


}
