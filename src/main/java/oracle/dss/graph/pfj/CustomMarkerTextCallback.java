package oracle.dss.graph.pfj;

import oracle.dss.graph.pfj.draw.IdentObj;

/** Lets the caller replace the data text the engine draws for an object. */
public interface CustomMarkerTextCallback
{
  /** @return the text to draw instead of the given one */
  String getMarkerText(String text, IdentObj id);
}
