package oracle.dss.rules;

/**
 * A set of format or style settings that rules can merge: the settings marked as used on the
 * merged object override those of this object. Resolution works on clones, so the initial
 * object handed to {@link ResolutionService} is never changed.
 */
public interface Mergeable extends Cloneable
{
    /**
     * Copies the settings that <code>other</code> marks as used onto this object.
     */
    void merge(Mergeable other);

    /**
     * A copy of this object with the same settings.
     */
    Object clone();
}
