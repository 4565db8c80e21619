/*
 * Supplies the Vietnamese strings for the data view through ResourceBundle, with the same keys as
 * the other language tables. The text is written as Java Unicode escapes, some of them combining
 * marks placed after a base letter, so the source file stays ASCII. getContents returns the shared
 * static table, and ResourceBundle answers lookups from it.
 */
package oracle.dss.dataView.resource;

import java.util.ListResourceBundle;

public class DataviewBundle_vi extends ListResourceBundle
{
    /**
     * Placeholders are filled by number, not by position, so a translation may reorder them.
     * LDSEdgeDim here puts {1} ahead of {0}, and the same two arguments still land in the right
     * places.
     */
    static final Object[][] resources = {
          {"Print","In"},
          {"Dimension","Ki\u0301ch th\u01b0\u01a1\u0301c"},
          {"Member","Tha\u0300nh ph\u00e2\u0300n"},
          {"DimensionMember","Tha\u0300nh ph\u00e2\u0300n ki\u0301ch th\u01b0\u01a1\u0301c"},
          {"&Dimension","&Ki\u0301ch th\u01b0\u01a1\u0301c"},
          {"&Member","&Tha\u0300nh ph\u00e2\u0300n"},
          {"&DimMem","&Tha\u0300nh ph\u00e2\u0300n ki\u0301ch th\u01b0\u01a1\u0301c"},
          {"Page","Trang"},
          {"Row","Ha\u0300ng"},
          {"Column","C\u00f4\u0323t"},
          {"Page Items","Mu\u0323c trang"},
          {"&Page","&Trang"},
          {"&Time","&Th\u01a1\u0300i gian"},
          {"&Date","&Nga\u0300y"},
          {"Time","Th\u01a1\u0300i gian"},
          {"Date","Nga\u0300y"},
          {"LDSPage","Trang {0}"},
          {"LDSRow","Ha\u0300ng {0}"},
          {"LDSColumn","C\u00f4\u0323t {0}"},
          {"LDSCell","\u00d4 {0}"},
          {"LDSEdgeDim","Ki\u0301ch th\u01b0\u01a1\u0301c {1} cu\u0309a {0}"},
          {"LDSDim","Ki\u0301ch th\u01b0\u01a1\u0301c {0}"},
          {"LDSPageMem","Gia\u0301 tri\u0323 s\u00f4\u0301 {0}"},
          {"Threshold {0} exceeds boundary {1}","Ng\u01b0\u01a1\u0303ng {0} v\u01b0\u01a1\u0323t qua\u0301 ranh gi\u01a1\u0301i {1}"},
          {"FlashPlayerDownload","Phi\u00ean ba\u0309n Flash Player b\u0103\u0301t bu\u00f4\u0323c kh\u00f4ng kha\u0309 du\u0323ng. Ha\u0303y ta\u0309i Flash Player {0} tr\u01a1\u0309 l\u00ean t\u01b0\u0300 trang web Adobe ({1})."},
      };

    /**
     * Returns the shared table itself rather than a copy, so callers must not change its rows.
     * ListResourceBundle reads it when building its lookup table.
     */
    @Override
    protected Object[][] getContents()
    {
        return resources;
    }
}
