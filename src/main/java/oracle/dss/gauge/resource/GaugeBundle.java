package oracle.dss.gauge.resource;

import java.util.ListResourceBundle;

/**
 * Base (English) entries of the gauge message bundle, used for any locale without a bundle of its
 * own and for any key a locale's bundle lacks. The numeric keys reappear in the "DVT-" prefixes.
 */
public class GaugeBundle extends ListResourceBundle
{
    @Override
    public Object[][] getContents()
    {
        // The same static array is returned on every call. ListResourceBundle reads it into its
        // own lookup.
        return resources;
    }

    /**
     * Keys must be unique. ListResourceBundle refuses null keys and values. {0} and {1} are
     * MessageFormat arguments. The spaces at the ends of the tooltip entries belong to the text,
     * since these pieces are joined to other text.
     */
    static final Object[][] resources = {
        {"22000", "DVT-22000 The METRIC attribute is not available in the given data object"},
        {"22001", "DVT-22001 The metric is greater than the maximum value specified"},
        {"22002", "DVT-22002 The metric is smaller than the minimum value specified"},
        {"22004", "cannot create the gauge image"},

        {"af_dvt_gauge.LABEL_VALUE", "Value: {0}"},
        {"af_dvt_gauge.LABEL_ROW", "Row:"},
        {"af_dvt_gauge.LABEL_COLUMN", "Column:"},
        {"af_dvt_gauge.LABEL_BELOW_THRESHOLD", "Below {0}"},
        {"af_dvt_gauge.LABEL_ABOVE_THRESHOLD", "Above {0}"},
        {"af_dvt_gauge.LABEL_BETWEEN_THRESHOLD", "From {0} to {1}"},
        {"af_dvt_gauge.LABEL_REMOVE_TOP_TICK_BOTTOM", "The Top, Bottom and Tick labels were removed for lack of space."},
        {"af_dvt_gauge.LABEL_REMOVE_TOP_TICK", "The Top and Tick labels were removed for lack of space."},
        {"af_dvt_gauge.LABEL_REMOVE_TOP", "The Top label was removed for lack of space."},
        {"af_dvt_gauge.LABEL_METRIC", "Metric {0}"},
        {"af_dvt_gauge.LABEL_TOOLTIP_METRICNAME_VALUELABEL", "{0} {1}"},
        {"af_dvt_gauge.LABEL_TOOLTIP_LABEL_VALUE", "{0}: {1} "},
        {"af_dvt_gauge.LABEL_TOOLTIP_THRESHOLD_VALUE", "{0}: {1} "},
        {"af_dvt_gauge.LABEL_TOOLTIP_THRESHOLD_PARENTHESIS", " ({0})"}
    };
}
