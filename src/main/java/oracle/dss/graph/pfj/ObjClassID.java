package oracle.dss.graph.pfj;

/**
 * Object class ids of the engine. An exceptional riser's object id is its ordinary object id
 * plus a multiple of EXCEPTIONAL_OFFSET, so it can carry its own look while it still belongs to
 * the ordinary class.
 */
public class ObjClassID
{
  public static final int EXCEPTIONAL_OFFSET = 10000;

  /** Returns the ordinary object id of a possibly exceptional one. */
  public static int stripExceptionalOffset(int objectID)
  {
    // Keeps the remainder, e.g. 20258 gives 258; an id below the offset comes back unchanged.
    return objectID >= EXCEPTIONAL_OFFSET ? objectID % EXCEPTIONAL_OFFSET : objectID;
  }

  public static int stripExceptionalOffset(Object objectID)
  {
    // The id must be a Number; anything else fails with a ClassCastException, and null with a
    // NullPointerException.
    return stripExceptionalOffset(((Number)objectID).intValue());
  }
}
