/*
 * Checks how rules keyed on a QDR, a set of dimension and member pairs, choose number formats. A
 * graph rule formatter holding one rule bundle formats a value with the rule's format when the
 * cell's QDR matches, and with the given base format otherwise, leaving the base unchanged. The
 * tests also cover subset and exact matching, the order in which matching rules apply, and saved
 * rules read back from XML.
 */
package oracle.dss.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.Vector;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.QDR;
import oracle.dss.util.xml.ObjectNode;

import org.junit.Test;

public class QDRRuleTest
{
    /**
     * Percent format with one decimal, so 0.256 shows as "25.6%".
     */
    private static ViewFormat percentOneDigit()
    {
        ViewFormat vf = new ViewFormat();
        vf.setNumberType(ViewFormat.NUMBER_TYPE_PERCENT);
        vf.setDecimalDigit(1);
        return vf;
    }

    /**
     * US format with two decimals and scale factor 0, so 0.256 shows as "0.26".
     */
    private static ViewFormat twoDigits()
    {
        ViewFormat base = new ViewFormat();
        base.setLocale(Locale.US);
        base.setDecimalDigit(2);
        base.setScaleFactor(0);
        return base;
    }

    /**
     * Wraps a single bundle in a formatter; null is passed as the first argument to setBundles.
     */
    private static GraphRuleFormatter formatterWith(RuleBundle rb)
    {
        GraphRuleFormatter f = new GraphRuleFormatter(false);
        Vector bundles = new Vector();
        bundles.add(rb);
        f.setBundles(null, bundles);
        return f;
    }

    @Test
    public void qdrRuleGivesItsCellTheFormatAndOthersTheDefault()
    {
        RuleBundle rb = new RuleBundle();
        rb.addRule(new DiscriminatorRule(new QDRDiscriminator(new QDR(null, ";Product:Tents;Year:2004"),
                                                              QDRDiscriminator.EXACT), percentOneDigit()));
        GraphRuleFormatter f = formatterWith(rb);
        ViewFormat base = twoDigits();

        // This cell's QDR equals the rule's exactly, so the percent format applies; the next cell
        // differs in Year and falls back to the base.
        assertEquals("25.6%", f.formatDataValue(0.256, base, 0, 1, 2, false, new QDR(null, ";Product:Tents;Year:2004"), false));
        assertEquals("0.26", f.formatDataValue(0.256, base, 0, 1, 3, false, new QDR(null, ";Product:Tents;Year:2005"), false));
        // the component's own format is left as it was
        assertEquals(ViewFormat.NUMBER_TYPE_NUMBER, base.getNumberType());
    }

    @Test
    public void subsetRuleMatchesEveryMemberOfItsDimensionAndExactRuleNeedsAllDimensions()
    {
        // A QDR that names only the Page dimension, with no member.
        QDRDiscriminator layer = new QDRDiscriminator(new QDR(null, "Page", null), QDRDiscriminator.SUBSET);
        QDRDiscriminator exact = new QDRDiscriminator(new QDR(null, ";Page:P1"), QDRDiscriminator.EXACT);
        RuleContext cell = new RuleContext();
        cell.put("QDR", new QDR(null, ";Page:P1;Year:2004"));
        RuleContext other = new RuleContext();
        other.put("QDR", new QDR(null, ";Year:2004"));

        // Subset matching needs only the Page dimension to be present, whatever its member, and
        // the other context lacks it. Exact matching fails on the cell because the cell also
        // carries Year. An empty context, with no QDR entry, matches nothing.
        assertTrue(layer.evaluate(cell));
        assertFalse(layer.evaluate(other));
        assertFalse(exact.evaluate(cell));
        assertFalse(layer.evaluate(new RuleContext()));
    }

    @Test
    public void laterRuleWinsAndInitialFormatStaysUnchanged()
    {
        ViewFormat scaled = new ViewFormat();
        scaled.setDecimalDigit(3);
        // Both rules match the same QDR and are applied in the order they were added.
        RuleBundle rb = new RuleBundle();
        QDR qdr = new QDR(null, ";Year:2004");
        rb.addRule(new DiscriminatorRule(new QDRDiscriminator(qdr, QDRDiscriminator.EXACT), percentOneDigit()));
        rb.addRule(new DiscriminatorRule(new QDRDiscriminator(qdr, QDRDiscriminator.EXACT), scaled));
        RuleContext ctx = new RuleContext();
        ctx.put("QDR", new QDR(null, ";Year:2004"));
        ViewFormat init = twoDigits();

        // Returns the resolved format, built starting from init.
        ViewFormat out = (ViewFormat)ResolutionService.resolveRules(ctx, init, rb);

        // The result shows both rules: percent from the first, and three decimals from the later
        // one, overriding the first rule's one decimal. init still formats 0.126 as "0.13".
        assertEquals("12.600%", out.DoubleToString(0.126));
        assertEquals("0.13", init.DoubleToString(0.126));
    }

    @Test
    public void savedRulesReadBackStillFormatTheirCell()
    {
        RuleBundle rb = new RuleBundle();
        rb.addRule(new DiscriminatorRule(new QDRDiscriminator(new QDR(null, ";Year:2004"), QDRDiscriminator.EXACT),
                                         percentOneDigit()));
        // Saves the formatter with its bundle; the bundles are read back from the "RuleBundles"
        // container.
        ObjectNode xml = formatterWith(rb).getXML(false, null);

        GraphRuleFormatter read = new GraphRuleFormatter(false);
        read.setXML(xml.getContainer("RuleBundles"), null, "1", 0);

        // The rule read back still matches the 2004 cell and gives "25.6%" over the two-decimal
        // base.
        assertEquals("25.6%", read.formatDataValue(0.256, twoDigits(), 0, 0, 0, false, new QDR(null, ";Year:2004"), false));
    }
}
