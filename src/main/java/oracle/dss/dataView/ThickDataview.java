package oracle.dss.dataView;

/**
 * A view drawn in this process with Swing (a Dataview), as opposed to one rendered elsewhere.
 */
public interface ThickDataview
{
}
