package oracle.dss.rules;

/**
 * Decides whether a rule applies at the place a {@link RuleContext} describes.
 */
public interface Discriminator
{
    /**
     * Rule equality in DiscriminatorRule goes by the discriminator's equals and hashCode. The
     * context is passed on exactly as ResolutionService receives it, so it may be null.
     */
    boolean evaluate(RuleContext context);
}
