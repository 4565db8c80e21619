package oracle.dss.util;

/**
 * The set of member metadata type names (e.g. "label", "shortName") that a data access can
 * answer in <code>getMemberMetadata</code> and <code>getSliceLabel</code>.
 */
public class MetadataMap extends DataMap
{
  public MetadataMap(String[] types)
  {
    // A null array gives an empty map, as in DataMap.
    super(types);
  }
}
