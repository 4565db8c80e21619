package oracle.dss.rules;

/**
 * A rule that gives its format or style to every place its discriminator accepts.
 */
public class DiscriminatorRule
{
    private final Discriminator m_discriminator;
    private final Mergeable m_result;

    public DiscriminatorRule(Discriminator discriminator, Mergeable result)
    {
        // Both values may be null. A rule with no discriminator never applies, and resolution
        // skips a rule with no result.
        m_discriminator = discriminator;
        m_result = result;
    }

    public Discriminator getDiscriminator()
    {
        return m_discriminator;
    }

    public Mergeable getResult()
    {
        return m_result;
    }

    /**
     * Whether the rule applies at the place described by the context.
     */
    public boolean evaluate(RuleContext context)
    {
        // A null discriminator means the rule applies nowhere, rather than everywhere.
        return m_discriminator != null && m_discriminator.evaluate(context);
    }

    /**
     * Two rules are equal when they apply to the same places, so a new rule for a place
     * replaces the old one.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof DiscriminatorRule))
            return false;
        Discriminator d = ((DiscriminatorRule)o).m_discriminator;
        // Only the discriminators are compared; the results play no part, so rules with different
        // results can still be equal.
        return m_discriminator == null ? d == null : m_discriminator.equals(d);
    }

    /**
     * Kept consistent with equals: a null discriminator hashes to 0, otherwise the discriminator's
     * own hash is used.
     */
    @Override
    public int hashCode()
    {
        return m_discriminator == null ? 0 : m_discriminator.hashCode();
    }
}
