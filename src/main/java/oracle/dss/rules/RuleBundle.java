package oracle.dss.rules;

import java.util.Vector;

/**
 * An ordered list of rules. When several rules apply at one place, later rules win.
 */
public class RuleBundle
{
    /**
     * Index order is merge order. Equal rules are not removed here, so both are kept and the later
     * one wins.
     */
    private final Vector<DiscriminatorRule> m_rules = new Vector<DiscriminatorRule>();

    public void addRule(DiscriminatorRule rule)
    {
        m_rules.addElement(rule);
    }

    public DiscriminatorRule getRule(int index)
    {
        return m_rules.elementAt(index);
    }

    public void removeRule(int index)
    {
        // Later rules shift down one index, keeping their relative order.
        m_rules.removeElementAt(index);
    }

    public int getCount()
    {
        return m_rules.size();
    }
}
