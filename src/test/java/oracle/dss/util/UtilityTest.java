/*
 * Checks compareXMLVersions, which compares dot-separated version strings part by part as numbers.
 */
package oracle.dss.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilityTest
{
  @Test
  public void xmlVersionsCompareNumericallyPartByPart()
  {
    // 9 is less than 10 as a number, though "2.9" sorts after "2.10" as text. Missing trailing
    // parts count as zero, so "3.0" equals "3.0.0".
    assertTrue(Utility.compareXMLVersions("2.9", "2.10") < 0);
    assertTrue(Utility.compareXMLVersions("3.0.1", "3.0") > 0);
    assertEquals(0, Utility.compareXMLVersions("3.0", "3.0.0"));
    // settings saved without a version are older than any version
    assertTrue(Utility.compareXMLVersions(null, "1.0") < 0);
    // An empty string also counts as older than "1.0".
    assertTrue(Utility.compareXMLVersions("1.0", "") > 0);
  }
}
