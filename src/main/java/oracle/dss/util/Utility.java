package oracle.dss.util;

/**
 * Helpers shared by the views.
 */
public class Utility
{
  /**
   * Compares two XML version numbers such as "2.7.5.5" part by part, as numbers; a missing part
   * counts as 0, and a null or empty version is older than any other.
   * @return &lt; 0 if ver1 is older than ver2, 0 if they are the same, &gt; 0 if ver1 is newer
   */
  public static int compareXMLVersions(String ver1, String ver2)
  {
    boolean none1 = ver1 == null || ver1.trim().length() == 0;
    boolean none2 = ver2 == null || ver2.trim().length() == 0;
    if (none1 || none2)
      return none1 == none2 ? 0 : (none1 ? -1 : 1);
    String[] p1 = ver1.trim().split("\\.");
    String[] p2 = ver2.trim().split("\\.");
    for (int i = 0; i < Math.max(p1.length, p2.length); i++)
    {
      // Parts compare as numbers, not text. "2.10" is newer than "2.9", and "2.7" equals "2.7.0".
      int c = Long.compare(part(p1, i), part(p2, i));
      if (c != 0)
        return c;
    }
    return 0;
  }

  /** The number at a part of a version; 0 past its end, and the leading digits of a part. */
  private static long part(String[] parts, int i)
  {
    if (i >= parts.length)
      return 0;
    // Only the leading digits count: "5b" is 5, and "beta" is 0.
    String digits = parts[i].replaceFirst("^(\\d*).*$", "$1");
    // A part of over 19 digits overflows long, and Long.parseLong throws NumberFormatException.
    return digits.length() == 0 ? 0 : Long.parseLong(digits);
  }
}
