package oracle.dss.dataView;

/**
 * Marks a text component whose text may wrap onto several lines.
 */
public interface WordWrapEnabled
{
}
