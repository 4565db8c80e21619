package oracle.dss.dataView;

import java.io.Serializable;

import oracle.dss.util.ComponentInfo;
import oracle.dss.util.DataAccess;

/**
 * Identifies a view component by ID, name and component object, and by its ComponentInfo from the
 * subclass. m_dataAccess is not part of equality.
 */
public abstract class ComponentHandle implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * The constructor that stores <code>ID</code>, <code>name</code> and <code>component</code> of a data component
     * @param id    The ID number of the componnet
     * @param name  The name of the component
     * @param comp  The component object
     */
    public ComponentHandle(int id, String name, Object comp)
    {
        ID          = id;
        _name       = name;
        component   = comp;
    }

    /**
     * Gets the component ID number
     * @return The ID number
     */
    public int getID()          
    {
        return ID; 
    }

    /**
     * Gets the name information of the component.
     * @return The name information of the component.
     */
    public String getName()     
    {
        return _name; 
    }

    /**
     * Gets a data component.
     * @return Data component.
     */
    public Object getComponent()
    {
        return component;
    }

    /**
     * Gets the <code>ComponentInfo</code> object for the component.
     * @return ComponenInfo object for the component.
     */
    abstract public ComponentInfo getComponentInfo();

    @Override
    public boolean equals(Object o)
    {
        if ((o == null)||(!(o instanceof ComponentHandle)))
        {
            return false;
        }
        ComponentHandle c = (ComponentHandle)o;
        if (getID() != c.getID())
        {
            return false;
        }
        if (getName() != null)
        {
            if (!getName().equals(c.getName()))
            {
                return false;
            }
        }
        else if (c.getName() != null)
        {
            return false;
        }
        if (getComponent() != null)
        {
            if (!getComponent().equals(c.getComponent()))
            {
                return false;
            }
        }
        else if (c.getComponent() != null)
        {
            return false;
        }
        // The ComponentInfo comes from the subclass, so two handles are equal only if their
        // subclass infos are also equal.
        if (getComponentInfo() != null)
        {
            return (getComponentInfo().equals(c.getComponentInfo()));
        }
        else
        {
            return (c.getComponentInfo() == null);
        }
    }

    @Override
    public int hashCode()
    {
        return ID * 31 + (_name == null ? 0 : _name.hashCode());
    }

    /**
     * Sets the data access object associated with the handle.
     */
    public void setDataAccess(DataAccess access)
    {
        m_dataAccess = access;
    }

    protected DataAccess    m_dataAccess;         // Data access for the handle.
    private int ID;
    private String _name;
    private Object component;
}
