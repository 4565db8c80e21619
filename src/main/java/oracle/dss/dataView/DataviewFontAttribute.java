package oracle.dss.dataView;

/**
 * Marks a view component whose text font can be set.
 */
public interface DataviewFontAttribute
{
}
