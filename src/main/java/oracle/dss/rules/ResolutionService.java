package oracle.dss.rules;

import java.util.Vector;

/**
 * Resolves rules: starting from a clone of the initial format or style, it merges in the result
 * of every rule that applies at the context's place, bundle by bundle and rule by rule, so
 * that later rules win. The initial object is left as it was.
 */
public final class ResolutionService
{
    /**
     * Holds only static methods, so no instance is ever made.
     */
    private ResolutionService()
    {
    }

    /**
     * Resolves the rules of a list of {@link RuleBundle}s; returns the merged clone of
     * <code>init</code>, or null when <code>init</code> is null.
     */
    public static Mergeable resolveRules(RuleContext context, Mergeable init, Vector bundles)
    {
        if (init == null)
            return null;
        // Merging happens on a clone, so init keeps its settings; each call returns a new object.
        Mergeable result = (Mergeable)init.clone();
        if (bundles != null)
        {
            // Bundles merge in list order, so a rule in a later bundle overrides an applying rule
            // in an earlier one.
            for (int i = 0; i < bundles.size(); i++)
                _apply(context, result, (RuleBundle)bundles.elementAt(i));
        }
        return result;
    }

    /**
     * Resolves the rules of one bundle.
     */
    public static Mergeable resolveRules(RuleContext context, Mergeable init, RuleBundle bundle)
    {
        if (init == null)
            return null;
        Mergeable result = (Mergeable)init.clone();
        _apply(context, result, bundle);
        return result;
    }

    private static void _apply(RuleContext context, Mergeable result, RuleBundle bundle)
    {
        // A null bundle contributes nothing, and the result stays a plain clone of init.
        if (bundle == null)
            return;
        for (int i = 0; i < bundle.getCount(); i++)
        {
            DiscriminatorRule rule = bundle.getRule(i);
            // Null entries and rules without a result are skipped. Merges go in index order, so
            // each applying rule overrides the ones before it.
            if (rule != null && rule.getResult() != null && rule.evaluate(context))
                result.merge(rule.getResult());
        }
    }
}
