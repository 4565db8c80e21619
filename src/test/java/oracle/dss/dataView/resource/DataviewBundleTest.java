package oracle.dss.dataView.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.dataView.LocalDataSource;
import oracle.dss.util.DataAccess;

import org.junit.Test;

/**
 * A data source's labels come from the message bundle of the locale it is given.
 */
public class DataviewBundleTest
{
  private static Object pageLabel(LocalDataSource ds)
  {
    // Slice index 1 on the page edge, which the expected labels show as page 2.
    return ds.createDataDirector().getDataAccess().getSliceLabel(DataAccess.PAGE_EDGE, 1, "label");
  }

  @Test
  public void pageLabelsFollowTheLocale()
  {
    // The default locale is pinned to English and restored in finally. The first label and the
    // German fallback then do not depend on the machine's locale, and later tests see the default
    // they started with.
    Locale saved = Locale.getDefault();
    Locale.setDefault(Locale.ENGLISH);
    try
    {
      LocalDataSource ds = new LocalDataSource();
      assertEquals("Page 2", pageLabel(ds));
      ds.setLocale(new Locale("pt"));
      assertEquals("P\u00e1gina 2", pageLabel(ds));
      ds.setLocale(new Locale("vi"));
      assertEquals("Trang 2", pageLabel(ds));
      // a locale without a bundle of its own falls back to the base bundle
      ds.setLocale(Locale.GERMAN);
      assertEquals("Page 2", pageLabel(ds));
    }
    finally
    {
      Locale.setDefault(saved);
    }
  }

  /** Every key a locale's bundle holds is also in the base bundle, so no locale misses a text. */
  @Test
  public void baseBundlesHoldEveryKeyOfTheirVariants()
  {
    String[][] variants = {{"oracle.dss.graph.resource.GraphBundle", "vi"},
                           {"oracle.dss.dataView.resource.DataviewBundle", "vi"},
                           {"oracle.dss.dataView.resource.DataviewBundle", "pt"},
                           {"oracle.dss.gauge.resource.GaugeBundle", "vi"},
                           {"oracle.dss.pagingControl.resource.PagingControlBundle", "vi"}};
    for (String[] v : variants)
    {
      // Locale.ROOT loads the base bundle alone, with no fallback to the default locale's variant.
      ResourceBundle base = ResourceBundle.getBundle(v[0], Locale.ROOT);
      for (String key : ResourceBundle.getBundle(v[0], new Locale(v[1])).keySet())
        assertTrue(v[0] + " lacks " + key, base.containsKey(key));
    }
  }
}
