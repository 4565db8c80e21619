package oracle.dss.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Qualified data reference: names a piece of data by the member of each dimension that pins it
 * down (e.g. Year:2004, Product:Tents), in the order the pairs were added. A QDR may also carry a
 * target, the dimension (e.g. the measure dimension) the reference is about.
 * <p>
 * The string form is a list of <code>;dimension:member</code> pairs, as data sources build it.
 */
public class QDR
{
  public QDR()
  {
  }

  /**
   * @param target the target dimension: a QDRMember, its name, or null for none
   * @param qdrString pairs written as <code>;dim:member;dim:member</code>; null or "" for none
   */
  public QDR(Object target, String qdrString)
  {
    // The target is set even when the string is null, so a QDR can have a target and no pairs.
    initTarget(target);
    if (qdrString == null)
      return;
    // Empty pieces, such as the one before a leading ';', are skipped. For example,
    // ";Year:2004;Product:Tents" yields two pairs.
    for (String pair : qdrString.split(";"))
    {
      if (pair.length() == 0)
        continue;
      // Only the first colon splits, so "Time:10:30" gives the member "10:30". A piece with no
      // colon names a dimension with no member.
      int colon = pair.indexOf(':');
      if (colon < 0)
        addDimMemberPair(pair, null);
      else
        addDimMemberPair(pair.substring(0, colon), pair.substring(colon + 1));
    }
  }

  /**
   * A QDR with one dimension.
   * @param member the member of the dimension, or null when the QDR names only the dimension
   */
  public QDR(Object target, String dimension, String member)
  {
    initTarget(target);
    addDimMemberPair(dimension, member);
  }

  /** Adds a dimension and its member; a dimension added again takes the new member. */
  public void addDimMemberPair(String dimension, String member)
  {
    // Re-adding a dimension keeps its first place in the order. A null member makes getDimMember
    // answer null, as for an absent dimension.
    m_dims.put(dimension, member == null ? null : new QDRMember(member));
  }

  /** @return the names of the dimensions, in the order they were added */
  public Enumeration getDimensions()
  {
    return Collections.enumeration(m_dims.keySet());
  }

  /** @return the member of a dimension, or null when the QDR does not pin it */
  public QDRMember getDimMember(String dimension)
  {
    return m_dims.get(dimension);
  }

  public void setTarget(QDRMember target)
  {
    m_target = target;
  }

  private void initTarget(Object target)
  {
    // A target that is not a QDRMember is wrapped by its toString.
    m_target = target == null || target instanceof QDRMember ? (QDRMember)target : new QDRMember(target.toString());
  }

  /** @return the target dimension's name, or "" when the QDR has no target */
  public String getMeasureDim()
  {
    // A null target and a target with a null value both give "".
    return m_target == null || m_target.getValue() == null ? "" : m_target.getValue();
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof QDR))
      return false;
    QDR q = (QDR)o;
    // Map equality ignores order, so QDRs with the same pairs added in another order are equal.
    return m_dims.equals(q.m_dims) && (m_target == null ? q.m_target == null : m_target.equals(q.m_target));
  }

  public int hashCode()
  {
    return m_dims.hashCode() * 31 + (m_target == null ? 0 : m_target.hashCode());
  }

  /** @return the pairs as <code>;dim:member</code> text */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, QDRMember> e : m_dims.entrySet())
      sb.append(';').append(e.getKey()).append(':').append(e.getValue() == null ? "" : e.getValue().getValue());
    return sb.toString();
  }

  private QDRMember m_target;
  private final LinkedHashMap<String, QDRMember> m_dims = new LinkedHashMap<String, QDRMember>();
}
