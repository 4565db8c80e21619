package oracle.dss.graph.pfj;

/**
 * The frame of a pie chart: the rectangle the pies and their labels are
 * laid out in (the look's pie frame).
 */
public class PieFrameObj extends FrameObj
{
  public PieFrameObj(Perspective pfj)
  {
    // This frame's rectangle is the perspective's pie frame.
    super(pfj, pfj.getPieFrame());
  }
}
