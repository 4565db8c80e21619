package oracle.dss.util.resource;

import java.util.ListResourceBundle;

/**
 * Base (English) entries of the messages shared by the views (the gauge's no-data label).
 */
public class UtilBundle extends ListResourceBundle
{
    /**
     * The key is what callers look up. Bundles for other locales override the text, not the key.
     */
    static final Object[][] resources = {
        {"af_dvt_util.NO_DATA", "No data to display"},
    };

    @Override
    protected Object[][] getContents()
    {
        return resources;
    }
}
