/*
 * Supplies the Vietnamese-locale gauge messages through the standard ListResourceBundle lookup:
 * getContents returns a static key/value table, and ResourceBundle.getString resolves a key,
 * either an exception code or an "af_dvt_gauge." label key, to its text. Values containing {0} or
 * {1} are patterns whose placeholders callers fill with arguments.
 */
package oracle.dss.gauge.resource;

import java.util.ListResourceBundle;

import oracle.javatools.annotations.Concealed;

/**
 * The _vi suffix lets ResourceBundle pick this class for Vietnamese locales; keys not found here
 * fall through to the parent bundle chain.
 */
@Concealed
public class GaugeBundle_vi extends ListResourceBundle
{
    /**
     * Exception keys are numeric code strings rather than names; the first three messages repeat
     * their code after a DVT- prefix.
     */
    public final static String EXC_METRIC_UNAVAILABLE = "22000";
    public final static String EXC_METRIC_GREATER = "22001";
    public final static String EXC_METRIC_SMALLER = "22002";
    public final static String EXC_NO_GAUGE_IMAGE = "22004";


    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so a caller that changed it would
        // change what later lookups see.
        return resources;
    }

    /**
     * Each row is a {key, value} pair that ListResourceBundle loads into a map, so a repeated key
     * would leave only one of its values.
     */
    static final Object[][] resources = {

        {EXC_METRIC_UNAVAILABLE, "DVT-22000 Thu\u00f4\u0323c ti\u0301nh METRIC kh\u00f4ng kha\u0309 du\u0323ng trong \u0111\u00f4\u0301i t\u01b0\u01a1\u0323ng Ba\u0309n \u0111\u00f4\u0300 \u0111a\u0303 cho"},
        {EXC_METRIC_GREATER,  "DVT-22001 S\u00f4\u0301 li\u00ea\u0323u l\u01a1\u0301n h\u01a1n gia\u0301 tri\u0323 t\u00f4\u0301i \u0111a \u0111\u01b0\u01a1\u0323c chi\u0309 \u0111i\u0323nh"},
        {EXC_METRIC_SMALLER,  "DVT-22002 S\u00f4\u0301 li\u00ea\u0323u nho\u0309 h\u01a1n gia\u0301 tri\u0323 t\u00f4\u0301i thi\u00ea\u0309u \u0111\u01b0\u01a1\u0323c chi\u0309 \u0111i\u0323nh"},
        {EXC_NO_GAUGE_IMAGE,  "kh\u00f4ng th\u00ea\u0309 ta\u0323o hi\u0300nh a\u0309nh \u0110\u00f4\u0300ng h\u00f4\u0300 \u0111o"},

        {"af_dvt_gauge.LABEL_VALUE", "Gia\u0301 tri\u0323: {0}"},
        {"af_dvt_gauge.LABEL_ROW", "Ha\u0300ng:"},
        {"af_dvt_gauge.LABEL_COLUMN", "C\u00f4\u0323t:"},
        {"af_dvt_gauge.LABEL_BELOW_THRESHOLD", "D\u01b0\u01a1\u0301i {0}"},
        {"af_dvt_gauge.LABEL_ABOVE_THRESHOLD", "Tr\u00ean {0}"},
        {"af_dvt_gauge.LABEL_BETWEEN_THRESHOLD", "T\u01b0\u0300 {0} \u0111\u00ea\u0301n {1}"},
        {"af_dvt_gauge.LABEL_REMOVE_TOP_TICK_BOTTOM", "Ca\u0301c nha\u0303n Tr\u00ean cu\u0300ng, D\u01b0\u01a1\u0301i cu\u0300ng va\u0300 \u0110a\u0301nh d\u00e2\u0301u \u0111a\u0303 bi\u0323 xo\u0301a do kh\u00f4ng \u0111u\u0309 kh\u00f4ng gian."},
        {"af_dvt_gauge.LABEL_REMOVE_TOP_TICK", "Ca\u0301c nha\u0303n Tr\u00ean cu\u0300ng va\u0300 \u0110a\u0301nh d\u00e2\u0301u \u0111a\u0303 bi\u0323 xo\u0301a do kh\u00f4ng \u0111u\u0309 kh\u00f4ng gian."},
        {"af_dvt_gauge.LABEL_REMOVE_TOP", "Nha\u0303n Tr\u00ean cu\u0300ng \u0111a\u0303 bi\u0323 xo\u0301a do kh\u00f4ng \u0111u\u0309 kh\u00f4ng gian."},
        {"af_dvt_gauge.LABEL_METRIC", "S\u00f4\u0301 li\u00ea\u0323u {0}"},
        {"af_dvt_gauge.LABEL_TOOLTIP_METRICNAME_VALUELABEL", "{0} {1}"},
        {"af_dvt_gauge.LABEL_TOOLTIP_LABEL_VALUE", "{0}: {1} "},
        {"af_dvt_gauge.LABEL_TOOLTIP_THRESHOLD_VALUE", "{0}: {1} "},
        {"af_dvt_gauge.LABEL_TOOLTIP_THRESHOLD_PARENTHESIS", " ({0})"}
    };
}
