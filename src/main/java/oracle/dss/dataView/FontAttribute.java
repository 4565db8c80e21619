package oracle.dss.dataView;

/**
 * Marks a component that owns a font.
 */
public interface FontAttribute
{
}
