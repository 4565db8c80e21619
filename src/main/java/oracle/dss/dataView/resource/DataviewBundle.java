/*
 * Supplies the default English view messages as key-text pairs, which ListResourceBundle reads
 * through getContents and then looks up by key.
 */
package oracle.dss.dataView.resource;

import java.util.ListResourceBundle;

/**
 * Base (English) entries of the view message bundle, used for any locale without a bundle of its
 * own and for any key a locale's bundle lacks.
 */
public class DataviewBundle extends ListResourceBundle
{
    /**
     * Each row pairs a key with its text, and the keys must be unique. Texts with {0} or {1} are
     * patterns whose placeholders the caller fills in.
     */
    static final Object[][] resources = {
          {"Print","Print"},
          {"Dimension","Dimension"},
          {"Member","Member"},
          {"DimensionMember","Dimension Member"},
          {"&Dimension","&Dimension"},
          {"&Member","&Member"},
          {"&DimMem","&Dimension Member"},
          {"Page","Page"},
          {"Row","Row"},
          {"Column","Column"},
          {"Page Items","Page Items"},
          {"&Page","&Page"},
          {"&Time","&Time"},
          {"&Date","&Date"},
          {"Time","Time"},
          {"Date","Date"},
          {"LDSPage","Page {0}"},
          {"LDSRow","Row {0}"},
          {"LDSColumn","Column {0}"},
          {"LDSCell","Cell {0}"},
          {"LDSEdgeDim","{0} Dimension {1}"},
          {"LDSDim","Dimension {0}"},
          {"LDSPageMem","Value {0}"},
          {"Threshold {0} exceeds boundary {1}","Threshold {0} exceeds boundary {1}"},
          {"FlashPlayerDownload","The required version of Flash Player is not available. Download Flash Player {0} or later from the Adobe web site ({1})."},
      };

    @Override
    protected Object[][] getContents()
    {
        // This returns the shared static array itself. The base class copies the pairs into its
        // lookup table on first use, so later changes to the array go unseen.
        return resources;
    }
}
