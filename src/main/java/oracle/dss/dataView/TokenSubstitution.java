package oracle.dss.dataView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Replaces the tokens in title texts with their values. The items are "Date", "Time" and
 * "Page", written in a text as "&amp;[Date]", "&amp;[Time]" and "&amp;[Page]": the date and time
 * of the parse, in the locale given, and the page number set by the printer (1 until set).
 */
public class TokenSubstitution
{
    public TokenSubstitution(Locale locale)
    {
        // A null locale falls back to the default, so formatting always has one.
        m_locale = locale == null ? Locale.getDefault() : locale;
    }

    /** The names of the items; a fresh array each call, which the caller may overwrite. */
    public String[] getListItems()
    {
        // The array is cloned so callers cannot change the shared item list.
        return ITEMS.clone();
    }

    /** The token that stands for an item in a text, e.g. "&amp;[Date]"; null for an unknown item. */
    public String getToken(String item)
    {
        for (String i : ITEMS)
        {
            if (i.equals(item))
                return "&[" + item + "]";
        }
        return null;
    }

    /** The text with every token replaced by its item's current value. */
    public String getParsedString(String text)
    {
        // A text with no "&[" is returned as is, and so is null.
        if (text == null || text.indexOf("&[") < 0)
            return text;
        // Date and Time use one instant, so they agree.
        Date now = new Date();
        String s = text.replace(getToken("Date"), DateFormat.getDateInstance(DateFormat.SHORT, m_locale).format(now));
        s = s.replace(getToken("Time"), DateFormat.getTimeInstance(DateFormat.SHORT, m_locale).format(now));
        // The page number is 1 unless setPageNumber was called.
        return s.replace(getToken("Page"), String.valueOf(m_pageNumber));
    }

    /** The value of "&amp;[Page]". */
    public void setPageNumber(int page)
    {
        m_pageNumber = page;
    }

    private static final String[] ITEMS = {"Date", "Time", "Page"};
    private Locale m_locale;
    private int m_pageNumber = 1;
}
