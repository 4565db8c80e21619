package oracle.dss.dataView.managers;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.MergeableXML;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The base of the format and style managers that pick formats and styles by rules: it keeps the
 * list of {@link RuleBundle}s set by the application and the bundle made through the user
 * interface, which subclasses resolve against a rule context, and saves them as XML.
 */
public abstract class RuleManager implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The rule bundles, resolved in order; null when there are none. */
    protected Vector m_bundles;
    /** The bundle made through the user interface, resolved after the others; or null. */
    protected RuleBundle m_uiBundle;

    public RuleManager()
    {
    }

    /**
     * Called when the data source of the view has changed.
     */
    public abstract void dataSourceChanged();

    public Vector getBundles()
    {
        return m_bundles;
    }

    /**
     * @param view    the view that uses this manager (may be null)
     * @param bundles the rule bundles, or null for none
     */
    public void setBundles(DataviewCommon view, Vector bundles)
    {
        // The vector is kept, not copied, so later changes to it change the manager's bundles.
        m_bundles = bundles;
    }

    public void setUIBundle(DataviewCommon view, RuleBundle bundle)
    {
        m_uiBundle = bundle;
    }

    /**
     * The bundles as a node named <code>name</code> holding a "RuleBundles" container: one
     * "RuleBundle" node a bundle (the UI bundle marked "ui"), each with a "Rules" container of
     * the QDR rules whose result can be written. Null when there are no bundles.
     */
    public ObjectNode getXML(boolean allProperties, String name, DataviewCommon dataview)
    {
        // An empty but non-null vector still writes a node with no bundles.
        if (m_bundles == null && m_uiBundle == null)
            return null;
        ObjectNode node = new ObjectNode(name);
        ContainerNode bundles = new ContainerNode("RuleBundles");
        // Application bundles go first and the UI bundle last; setXML tells them apart by the "ui"
        // flag, not by position.
        if (m_bundles != null)
            for (int i = 0; i < m_bundles.size(); i++)
                bundles.addContainedObject(_bundleXML((RuleBundle)m_bundles.elementAt(i), false, allProperties));
        if (m_uiBundle != null)
            bundles.addContainedObject(_bundleXML(m_uiBundle, true, allProperties));
        node.addContainer(bundles);
        return node;
    }

    private static ObjectNode _bundleXML(RuleBundle bundle, boolean ui, boolean allProperties)
    {
        ObjectNode node = new ObjectNode("RuleBundle");
        node.addProperty("ui", ui);
        ContainerNode rules = new ContainerNode("Rules");
        // A null bundle writes an empty Rules container.
        for (int i = 0; bundle != null && i < bundle.getCount(); i++)
        {
            DiscriminatorRule rule = bundle.getRule(i);
            // Rules with other discriminators, or with results that cannot write XML, are left
            // out, so they do not survive a save and load.
            if (!(rule.getDiscriminator() instanceof QDRDiscriminator) || !(rule.getResult() instanceof MergeableXML))
                continue;
            QDRDiscriminator d = (QDRDiscriminator)rule.getDiscriminator();
            // emptyElement is true, so a result with nothing set still gives a node to name.
            ObjectNode result = ((MergeableXML)rule.getResult()).getXML(allProperties, true);
            ObjectNode r = new ObjectNode("Rule");
            r.addProperty("qdr", _qdrString(d.getQDR()));
            r.addProperty("type", d.getType());
            // setXML recreates the result from this class name, and resultName picks the result's
            // node among the rule's properties.
            r.addProperty("class", rule.getResult().getClass().getName());
            r.addProperty("resultName", result.getName());
            r.addProperty(result);
            rules.addContainedObject(r);
        }
        node.addContainer(rules);
        return node;
    }

    // ";dim:member" for each dimension, the form the QDR(Object, String) constructor reads
    private static String _qdrString(QDR qdr)
    {
        // Example: dimensions Product and Region with members TV and East give
        // ";Product:TV;Region:East"; a member with no value gives ";Product:".
        StringBuilder sb = new StringBuilder();
        Enumeration dims = qdr == null ? null : qdr.getDimensions();
        while (dims != null && dims.hasMoreElements())
        {
            String dim = dims.nextElement().toString();
            QDRMember m = qdr.getDimMember(dim);
            sb.append(';').append(dim).append(':');
            if (m != null && m.getValue() != null)
                sb.append(m.getValue());
        }
        return sb.toString();
    }

    /**
     * Reads the bundles from a "RuleBundles" container written by {@link #getXML}; they replace
     * the current ones.
     */
    public void setXML(ContainerNode node, DataviewCommon dataview, String version, int reset)
    {
        // A null node leaves the current bundles untouched; any other node replaces them, even one
        // that holds none.
        if (node == null)
            return;
        Vector bundles = new Vector();
        RuleBundle ui = null;
        Enumeration e = node.getContainedObject();
        while (e != null && e.hasMoreElements())
        {
            // Every contained object is expected to be an ObjectNode.
            ObjectNode b = (ObjectNode)e.nextElement();
            RuleBundle bundle = new RuleBundle();
            ContainerNode rules = b.getContainer("Rules");
            Enumeration re = rules == null ? null : rules.getContainedObject();
            while (re != null && re.hasMoreElements())
            {
                ObjectNode r = (ObjectNode)re.nextElement();
                try
                {
                    // Loaded with this class's loader and not initialised yet; classes that are
                    // not MergeableXML are skipped.
                    Class cls = Class.forName(r.getProperty("class").getValueAsString(), false,
                                              RuleManager.class.getClassLoader());
                    if (!MergeableXML.class.isAssignableFrom(cls))
                        continue;
                    // The result class needs a no-argument constructor.
                    MergeableXML result = (MergeableXML)cls.getDeclaredConstructor().newInstance();
                    result.setXML(r.getPropertyValueAsObjectNode(r.getProperty("resultName").getValueAsString(), true),
                                 version, reset);
                    // Parses the string that _qdrString writes.
                    QDR qdr = new QDR(null, r.getProperty("qdr").getValueAsString());
                    bundle.addRule(new DiscriminatorRule(new QDRDiscriminator(qdr, r.getProperty("type").getValueAsInteger()),
                                                         (Mergeable)result));
                }
                catch (ReflectiveOperationException ex)
                {
                    // a rule whose result class is missing is skipped
                }
            }
            // Bundles without the flag are application bundles; when several are flagged, the last
            // one is kept as the UI bundle.
            PropertyNode p = b.getProperty("ui");
            if (p != null && p.getValueAsBoolean())
                ui = bundle;
            else
                bundles.addElement(bundle);
        }
        // No application bundles is stored as null, the manager's form for none.
        setBundles(dataview, bundles.isEmpty() ? null : bundles);
        setUIBundle(dataview, ui);
    }
}
