/*
 * Checks ViewFormat number formatting with scale factors, decimal digits and the currency type in
 * the US locale, and its merge, which takes only the settings another format has marked as used.
 * It also checks ViewStyle merge on a clone, with a border set for all edges and then overridden
 * for one.
 */
package oracle.dss.dataView.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Locale;

import org.junit.Test;

public class ViewFormatTest
{
    private static ViewFormat us()
    {
        ViewFormat vf = new ViewFormat();
        vf.setLocale(Locale.US);
        return vf;
    }

    @Test
    public void formatsWithScaleFactorDecimalsAndNumberType()
    {
        ViewFormat vf = us();
        vf.setScaleFactor(1);
        vf.setDecimalDigit(2);
        // Scale factor 1 divides by a thousand: 12345.678 becomes 12.345678, rounded to two digits
        // with a K suffix; scale factor 2 turns -4512345 into -4.512345, shown as -4.5M.
        assertEquals("12.35K", vf.DoubleToString(12345.678));
        vf.setScaleFactor(2);
        vf.setDecimalDigit(1);
        assertEquals("-4.5M", vf.DoubleToString(-4512345));
        vf.setScaleFactor(0);
        vf.setNumberType(ViewFormat.NUMBER_TYPE_CURRENCY);
        vf.setDecimalDigit(0);
        // With no scaling and no decimals, 1234.6 rounds to 1235 and gets the US currency sign and
        // grouping separator.
        assertEquals("$1,235", vf.DoubleToString(1234.6));
    }

    @Test
    public void mergeTakesOnlyUsedSettingsAndTellsTheCallback()
    {
        ViewFormat target = us();
        target.setDecimalDigit(4);
        // An array, so the lambda can increment a count it could not reassign.
        final int[] told = {0};
        target.setViewFormatCallback((id, name, oldValue, newValue) -> told[0]++);
        ViewFormat other = new ViewFormat();
        other.setScaleFactor(1);

        target.merge(other);

        // The decimal digits stay 4 because the other format never set them; its scale factor is
        // taken, and that single change reaches the callback once.
        assertEquals(4, target.getDecimalDigit());
        assertEquals(1, target.getScaleFactor());
        assertEquals(1, told[0]);
        // init resets the format, including the mark that the scale factor was set.
        target.init();
        assertFalse(target.isScaleFactorUsed());
    }

    @Test
    public void viewStyleMergeCopiesSetPropertiesAndAllEdgesBorder()
    {
        ViewStyle base = new ViewStyle();
        base.setForeground(java.awt.Color.red);
        ViewStyle rule = new ViewStyle();
        rule.setBorderStyle(ViewStyle.BORDER_ALL, ViewStyle.BORDER_STYLE_SOLID);
        rule.setBorderStyle(ViewStyle.BORDER_LEFT, ViewStyle.BORDER_STYLE_DOUBLE);

        // The merge goes into a clone, so base is untouched, as the last assertion checks; the red
        // foreground survives because the rule set none.
        ViewStyle merged = (ViewStyle)base.clone();
        merged.merge(rule);

        assertEquals(java.awt.Color.red, merged.getForeground());
        assertEquals(ViewStyle.BORDER_STYLE_SOLID, merged.getBorderStyle(ViewStyle.BORDER_TOP));
        assertEquals(ViewStyle.BORDER_STYLE_DOUBLE, merged.getBorderStyle(ViewStyle.BORDER_LEFT));
        assertEquals(ViewStyle.BORDER_STYLE_NONE, base.getBorderStyle(ViewStyle.BORDER_TOP));
    }
}
