package oracle.dss.rules.discriminator;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import oracle.dss.rules.Discriminator;
import oracle.dss.rules.RuleContext;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;

/**
 * A discriminator that accepts the places whose QDR (the "QDR" value of the rule context)
 * matches its own QDR, dimension by dimension.
 */
public class QDRDiscriminator implements Discriminator
{
    /**
     * The place's QDR must name exactly the dimensions and members of this QDR.
     */
    public static final int EXACT = 1;
    /**
     * The place's QDR must name every dimension of this QDR with the same member; a dimension
     * named here without a member matches any member (used for whole layers such as page items).
     */
    public static final int SUBSET = 4;

    private final QDR m_qdr;
    private final int m_type;

    public QDRDiscriminator(QDR qdr, int type)
    {
        m_qdr = qdr;
        m_type = type;
    }

    public QDR getQDR()
    {
        return m_qdr;
    }

    public int getType()
    {
        return m_type;
    }

    public boolean evaluate(RuleContext context)
    {
        // A null context, a missing "QDR" value, or a value that is not a QDR all mean no match.
        Object place = context == null ? null : context.get("QDR");
        if (m_qdr == null || !(place instanceof QDR))
            return false;
        Map<String, String> mine = _members(m_qdr);
        Map<String, String> theirs = _members((QDR)place);
        // Any type other than SUBSET is treated as EXACT. For example, this {Product=Tea} against
        // a place {Product=Tea, Region=East} fails EXACT on the counts 1 vs 2 but passes SUBSET.
        if (m_type != SUBSET && mine.size() != theirs.size())
            return false;
        for (Map.Entry<String, String> e : mine.entrySet())
        {
            // Every dimension named here must be named by the place as well.
            if (!theirs.containsKey(e.getKey()))
                return false;
            String member = e.getValue();
            // A member-less dimension matches any member under SUBSET. Under EXACT the place must
            // also leave it without a member. A named member must be equal to the place's member.
            if (member == null ? m_type != SUBSET && theirs.get(e.getKey()) != null
                               : !member.equals(theirs.get(e.getKey())))
                return false;
        }
        return true;
    }

    // dimension name -> member name (null when the QDR names the dimension without a member)
    private static Map<String, String> _members(QDR qdr)
    {
        Map<String, String> members = new HashMap<String, String>();
        // A null enumeration gives an empty map. An empty QDR matches every place under SUBSET,
        // and only empty places under EXACT.
        Enumeration dims = qdr.getDimensions();
        while (dims != null && dims.hasMoreElements())
        {
            String dim = dims.nextElement().toString();
            QDRMember m = qdr.getDimMember(dim);
            // The null entry is kept on purpose, so that "named without a member" stays distinct
            // from "not named".
            members.put(dim, m == null ? null : m.getValue());
        }
        return members;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof QDRDiscriminator))
            return false;
        QDRDiscriminator d = (QDRDiscriminator)o;
        if (m_type != d.m_type)
            return false;
        // A null QDR is equal only to another null QDR of the same type.
        if (m_qdr == null || d.m_qdr == null)
            return m_qdr == d.m_qdr;
        // Comparison is by dimension and member pairs rather than by QDR identity, so two
        // separately built QDRs naming the same pairs make equal rules.
        return _members(m_qdr).equals(_members(d.m_qdr));
    }

    @Override
    public int hashCode()
    {
        // Built from the same pair map as equals, so equal discriminators hash alike.
        return m_type * 31 + (m_qdr == null ? 0 : _members(m_qdr).hashCode());
    }
}
