/*
 * Supplies Vietnamese text for a paging control as a ListResourceBundle, whose lookup reads the
 * key and value pairs returned by getContents.
 */
package oracle.dss.pagingControl.resource;

import java.util.ListResourceBundle;

public class PagingControlBundle_vi extends ListResourceBundle {

    /**
     * Each row pairs a lookup key with its localized value, and {0} and {1} mark positional
     * arguments filled in when the text is formatted.
     */
    static final Object[][] resources =
    {
        {"Page Items",        "Mu\u0323c trang"},
        {"Page Item Description",  "Nh\u00e2\u0301p va\u0300o phi\u0301m ca\u0301ch \u0111\u00ea\u0309 xem danh sa\u0301ch gia\u0301 tri\u0323 cho {0}"},
        {"go",                "\u0110i"},
        {"accessFormat",       "{0}: Ma\u0303 truy c\u00e2\u0323p = {1}"},
        {"pageDesc",           "\u0110i t\u01a1\u0301i trang thay \u0111\u00f4\u0309i"},
        {"more",          "Xem th\u00eam..."},
        {"null",          "<null>"}
    };

    
  /**
   * @return the resource
   */
  @Override
  protected Object[][] getContents()
  {
      return resources;
  }

    
}
