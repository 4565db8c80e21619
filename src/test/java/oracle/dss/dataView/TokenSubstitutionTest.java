/*
 * Checks that TokenSubstitution in the US locale replaces the page, date and time tokens, leaves
 * &[Pages] as typed, and passes text without tokens through unchanged.
 */
package oracle.dss.dataView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** Tokens in title texts are replaced by their values; other text is kept. */
public class TokenSubstitutionTest
{
    @Test
    public void tokensAreReplaced()
    {
        TokenSubstitution ts = new TokenSubstitution(Locale.US);
        ts.setPageNumber(3);
        String today = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(new Date());
        assertEquals("Page 3 of &[Pages] on " + today,
                     ts.getParsedString("Page " + ts.getToken("Page") + " of &[Pages] on &[Date]"));
        // The time changes from moment to moment, so the test checks only that no token marker
        // remains.
        assertFalse(ts.getParsedString("&[Time]").contains("&["));
        assertEquals("plain", ts.getParsedString("plain"));
    }
}
