package oracle.dss.rules;

import oracle.dss.util.xml.ObjectNode;

/**
 * A {@link Mergeable} that is saved with the rules that carry it.
 */
public interface MergeableXML extends Mergeable
{
    /**
     * The settings as an XML node, or null when nothing is to be written.
     */
    ObjectNode getXML(boolean allProperties, boolean emptyElement);

    /**
     * Reads the settings from an XML node written by {@link #getXML}.
     */
    boolean setXML(ObjectNode node, String version, int reset);
}
