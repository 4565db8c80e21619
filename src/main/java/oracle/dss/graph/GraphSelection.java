package oracle.dss.graph;

import java.io.Serializable;

/**
 * A part of the graph that is selected; GraphSelectionSet holds them.
 */
public abstract class GraphSelection implements Serializable
{
  /**
   * A fixed id keeps serialized selections readable after compatible changes to this class.
   */
  private static final long serialVersionUID = 1L;
}
