package oracle.dss.pagingControl.resource;

import java.util.ListResourceBundle;

/**
 * Base (English) entries of the paging control's message bundle, used for any locale without a
 * bundle of its own and for any key a locale's bundle lacks.
 */
public class PagingControlBundle extends ListResourceBundle {
    /**
     * Keys are matched by their exact text, spaces included. In "Page Item Description", {0} is
     * the layer name.
     */
    static final Object[][] resources =
    {
        {"Page Items",        "Page Items"},
        {"Page Item Description",  "Press the space bar to see the list of values for {0}"},
        {"go",                "Go"},
        {"accessFormat",       "{0}: Access key = {1}"},
        {"pageDesc",           "Go to the changed page"},
        {"more",          "More..."},
        {"null",          "<null>"}
    };

  protected Object[][] getContents()
  {
    return resources;
  }
}
