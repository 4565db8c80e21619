package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;

/**
 * The settings of a view title that BaseTitleXML saves and restores. The user override flags
 * are 0 font name, 1 font size, 2 bold, 3 italic, 4 foreground, 5 background, 6 underline,
 * 7 horizontal alignment.
 */
public interface BaseTitleAttributes
{
    /**
     * The name of the title's XML node.
     */
    String getComponentName();

    /**
     * The text with its tokens not yet replaced.
     */
    String getUnParseText();

    void setText(String text);

    boolean isVisible();

    void setVisible(boolean visible);

    Font getFont();

    void setFont(Font font);

    /** Sets one part of the font from its XML text: 0 name, 1 size, 2 bold, 3 italic. */
    void setStyleProperty(int index, String value);

    Color getForeground();

    void setForeground(Color color);

    Color getBackground();

    void setBackground(Color color);

    boolean isUnderline();

    void setUnderline(boolean underline);

    int getHorizontalAlignment();

    void setHorizontalAlignment(int alignment);

    /** Whether the user set the property of a flag (see the class comment). */
    boolean isUserOverrideFlag(int flag);
}
