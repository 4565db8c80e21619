package oracle.dss.dataView.managers;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import oracle.dss.rules.Mergeable;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Number format settings of a view component (number type, decimal digits, scale factor) and
 * the formatting of values with them. A setting given through its setter is marked as used;
 * only used settings win when formats are merged by rules. A registered
 * {@link ViewFormatCallback} is told of each change.
 */
public class ViewFormat implements MergeableXML, Serializable
{
    private static final long serialVersionUID = 1L;

    /** Number type: plain number. */
    public static final int NUMBER_TYPE_NUMBER = 0;
    /** Number type: currency of the locale. */
    public static final int NUMBER_TYPE_CURRENCY = 1;
    /** Number type: percent; the value is multiplied by 100 and shown with a percent sign. */
    public static final int NUMBER_TYPE_PERCENT = 2;
    /** Number type: scientific notation. */
    public static final int NUMBER_TYPE_SCIENTIFIC = 3;

    /** Scale factors 0 to 5: none, thousands, millions, billions, trillions, quadrillions. */
    public static final int SCALE_NONE = 0;

    /** Setting ids handed to {@link ViewFormatCallback#formatChanged}. */
    public static final int NUMBER_TYPE = 0;
    public static final int DECIMAL_DIGIT = 1;
    public static final int SCALE_FACTOR = 2;

    private static final String[] s_scaleSuffix = {"", "K", "M", "B", "T", "Q"};
    private static final String[] s_names = {"numberType", "decimalDigit", "scaleFactor"};

    private int m_numberType;
    private int m_decimalDigit;
    private int m_scaleFactor;
    private boolean m_numberTypeUsed;
    private boolean m_decimalDigitUsed;
    private boolean m_scaleFactorUsed;
    private Locale m_locale;
    private Object m_numberConverter;
    /**
     * Not serialised: a deserialised format has no view or callback until they are set again.
     */
    private transient Object m_view;
    private transient ViewFormatCallback m_callback;
    private boolean m_callbackUsed = true;

    public ViewFormat()
    {
        init();
    }

    /**
     * Back to the default settings, none of them used.
     */
    public void init()
    {
        m_numberType = NUMBER_TYPE_NUMBER;
        // Defaults are a plain number with two decimals and no scale. Locale, converter and
        // callback stay, and the callback is not told.
        m_decimalDigit = 2;
        m_scaleFactor = SCALE_NONE;
        m_numberTypeUsed = false;
        m_decimalDigitUsed = false;
        m_scaleFactorUsed = false;
    }

    public int getNumberType()
    {
        return m_numberType;
    }

    public void setNumberType(int numberType)
    {
        int old = m_numberType;
        m_numberType = numberType;
        // Marked used even when the value is unchanged; the callback hears only of real changes.
        m_numberTypeUsed = true;
        _changed(NUMBER_TYPE, old, numberType);
    }

    public int getDecimalDigit()
    {
        return m_decimalDigit;
    }

    public void setDecimalDigit(int decimalDigit)
    {
        int old = m_decimalDigit;
        m_decimalDigit = decimalDigit;
        m_decimalDigitUsed = true;
        _changed(DECIMAL_DIGIT, old, decimalDigit);
    }

    public int getScaleFactor()
    {
        return m_scaleFactor;
    }

    public void setScaleFactor(int scaleFactor)
    {
        int old = m_scaleFactor;
        m_scaleFactor = scaleFactor;
        m_scaleFactorUsed = true;
        _changed(SCALE_FACTOR, old, scaleFactor);
    }

    public boolean isNumberTypeUsed()
    {
        return m_numberTypeUsed;
    }

    public void setNumberTypeUsed(boolean used)
    {
        // Changes only the flag. The value stays but is skipped by merge and by getXML without
        // allProperties.
        m_numberTypeUsed = used;
    }

    public boolean isDecimalDigitUsed()
    {
        return m_decimalDigitUsed;
    }

    public void setDecimalDigitUsed(boolean used)
    {
        m_decimalDigitUsed = used;
    }

    public boolean isScaleFactorUsed()
    {
        return m_scaleFactorUsed;
    }

    public void setScaleFactorUsed(boolean used)
    {
        m_scaleFactorUsed = used;
    }

    /**
     * The locale numbers are formatted for; null means the default locale.
     */
    public Locale getLocale()
    {
        return m_locale;
    }

    public void setLocale(Locale locale)
    {
        m_locale = locale;
    }

    /**
     * A converter that formats numbers in place of these settings (a {@link Format}), or null.
     */
    public Object getNumberConverter()
    {
        return m_numberConverter;
    }

    /**
     * The view this format belongs to.
     */
    public Object getView()
    {
        return m_view;
    }

    public void setView(Object view)
    {
        m_view = view;
    }

    public void setViewFormatCallback(ViewFormatCallback callback)
    {
        m_callback = callback;
    }

    public boolean isViewFormatCallbackUsed()
    {
        return m_callbackUsed;
    }

    /**
     * Whether the callback is told of changes; switched off while a formatter changes the
     * settings for a moment.
     */
    public void setViewFormatCallbackUsed(boolean used)
    {
        m_callbackUsed = used;
    }

    private void _changed(int id, int oldValue, int newValue)
    {
        if (m_callback != null && m_callbackUsed && oldValue != newValue)
            m_callback.formatChanged(id, s_names[id], Integer.valueOf(oldValue), Integer.valueOf(newValue));
    }

    /**
     * Formats a value as the settings say: divided by the scale factor's power of thousand and
     * suffixed with its letter (K, M, B, T, Q), with the given decimal digits, as a number,
     * currency, percent or in scientific notation.
     */
    public String DoubleToString(double value)
    {
        // A converter formats the value alone and ignores every setting, NaN handling included.
        if (m_numberConverter instanceof Format)
            return ((Format)m_numberConverter).format(Double.valueOf(value));
        // NaN and infinities are neither scaled nor suffixed.
        if (Double.isNaN(value) || Double.isInfinite(value))
            return Double.toString(value);
        Locale locale = m_locale != null ? m_locale : Locale.getDefault();
        // Out-of-range scale factors are clamped to 0..5, and negative digit counts to 0.
        int scale = Math.max(0, Math.min(m_scaleFactor, s_scaleSuffix.length - 1));
        int digits = Math.max(0, m_decimalDigit);
        double v = m_numberType == NUMBER_TYPE_PERCENT ? value * 100.0 : value;
        // Example: 1234567 with scale 2 and one digit becomes 1.234567, formatted as "1.2M" in an
        // English locale.
        v /= Math.pow(10.0, 3 * scale);
        NumberFormat nf;
        if (m_numberType == NUMBER_TYPE_SCIENTIFIC)
        {
            // Two digits build the pattern "0.00E0", so 12345 prints as "1.23E4"; no digits give
            // "0E0".
            StringBuilder pattern = new StringBuilder("0");
            if (digits > 0)
                pattern.append('.');
            for (int i = 0; i < digits; i++)
                pattern.append('0');
            nf = new DecimalFormat(pattern.append("E0").toString(), DecimalFormatSymbols.getInstance(locale));
        }
        else
        {
            nf = m_numberType == NUMBER_TYPE_CURRENCY ? NumberFormat.getCurrencyInstance(locale)
                                                       : NumberFormat.getNumberInstance(locale);
            // Minimum and maximum are equal, so the digits are exact: 3 with two digits is "3.00".
            // This overrides the currency's own digit count.
            nf.setMinimumFractionDigits(digits);
            nf.setMaximumFractionDigits(digits);
        }
        // The percent sign follows the scale letter: 125 as a percent with scale 1 and one digit
        // gives "12.5K%".
        String s = nf.format(v) + s_scaleSuffix[scale];
        return m_numberType == NUMBER_TYPE_PERCENT ? s + "%" : s;
    }

    /**
     * Takes the settings that the other format marks as used.
     */
    public void merge(Mergeable other)
    {
        if (!(other instanceof ViewFormat))
            return;
        ViewFormat vf = (ViewFormat)other;
        // Goes through the setters, so merged settings become used here and the callback is told.
        if (vf.m_numberTypeUsed)
            setNumberType(vf.m_numberType);
        if (vf.m_decimalDigitUsed)
            setDecimalDigit(vf.m_decimalDigit);
        if (vf.m_scaleFactorUsed)
            setScaleFactor(vf.m_scaleFactor);
        // The other's converter is taken whenever it has one; a null one keeps ours.
        if (vf.m_numberConverter != null)
            m_numberConverter = vf.m_numberConverter;
    }

    @Override
    public Object clone()
    {
        try
        {
            // Shallow: the copy shares its locale, converter, view and callback with this format.
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    /**
     * The used settings (all with <code>allProperties</code>) as a "ViewFormat" node, or null
     * when there are none.
     */
    public ObjectNode getXML(boolean allProperties)
    {
        ObjectNode node = new ObjectNode("ViewFormat");
        boolean exists = false;
        // Locale and converter are never written.
        if (allProperties || m_numberTypeUsed)
        {
            node.addProperty(s_names[NUMBER_TYPE], m_numberType);
            exists = true;
        }
        if (allProperties || m_decimalDigitUsed)
        {
            node.addProperty(s_names[DECIMAL_DIGIT], m_decimalDigit);
            exists = true;
        }
        if (allProperties || m_scaleFactorUsed)
        {
            node.addProperty(s_names[SCALE_FACTOR], m_scaleFactor);
            exists = true;
        }
        return exists ? node : null;
    }

    public ObjectNode getXML(boolean allProperties, boolean emptyElement)
    {
        ObjectNode node = getXML(allProperties);
        // With emptyElement, a format with nothing to write still yields a node; RuleManager
        // relies on this to name the result.
        return (node == null && emptyElement) ? new ObjectNode("ViewFormat") : node;
    }

    /**
     * Reads the settings that the node holds; the others stay as they are.
     */
    public boolean setXML(ObjectNode node, String version, int reset)
    {
        return setXML(node, version, reset, null);
    }

    /**
     * With a map, the values read are put into it under their names instead of being set.
     */
    public boolean setXML(ObjectNode node, String version, int reset, HashMap map)
    {
        // A null node gives false; any other node gives true, even one that holds none of the
        // settings.
        if (node == null)
            return false;
        for (int id = 0; id < s_names.length; id++)
        {
            PropertyNode p = node.getProperty(s_names[id]);
            if (p == null)
                continue;
            int value = p.getValueAsInteger();
            // With a map nothing here changes. Otherwise the values go through the setters, so
            // they become used and the callback is told.
            if (map != null)
                map.put(s_names[id], Integer.valueOf(value));
            else if (id == NUMBER_TYPE)
                setNumberType(value);
            else if (id == DECIMAL_DIGIT)
                setDecimalDigit(value);
            else
                setScaleFactor(value);
        }
        return true;
    }
}
