package oracle.dss.dataView;

/**
 * A title of a view: its text, which may hold tokens (TokenSubstitution), and its alignment.
 */
public interface Titles extends HorizontalAlignment
{
    /** The text with its tokens replaced by their values. */
    String getText();

    /** The text as set, tokens unreplaced. */
    String getUnParseText();

    /**
     * Sets the raw text, and getText replaces its tokens when read.
     */
    void setText(String text);
}
