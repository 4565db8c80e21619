package oracle.dss.graph.pfj;

import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks a shape's outline backwards, so that two outlines can be joined into one closed path
 * (the top and bottom arcs of a 3D pie crust).
 */
public class ReversePathIterator
{
  /** The arc's outline from its end point back to its start point. */
  public static PathIterator getReversePathIterator(Arc2D arc)
  {
    // collect the segments as point lists: the start point, then each segment's points
    List<double[]> segs = new ArrayList<double[]>();
    double[] c = new double[6];
    double lastX = 0, lastY = 0;
    for (PathIterator it = arc.getPathIterator(null); !it.isDone(); it.next())
    {
      int type = it.currentSegment(c);
      // This is the number of points the segment carries: 3 for a cubic, 2 for a quad, 1 for a
      // line or move.
      int n = type == PathIterator.SEG_CUBICTO ? 3 : (type == PathIterator.SEG_QUADTO ? 2 : 1);
      // Close segments are dropped, so the reversed path stays open and the caller closes the
      // joined outline.
      if (type == PathIterator.SEG_CLOSE)
        continue;
      if (type != PathIterator.SEG_MOVETO)
        segs.add(new double[] {lastX, lastY, c[0], c[1], c[2], c[3], c[4], c[5], n});
      // The segment's last point is the next segment's start. After the loop it is the arc's end
      // point, where the reversed path begins.
      lastX = c[2 * n - 2];
      lastY = c[2 * n - 1];
    }
    Path2D.Double path = new Path2D.Double();
    path.moveTo(lastX, lastY);
    for (int i = segs.size() - 1; i >= 0; i--)
    {
      double[] s = segs.get(i);
      int n = (int)s[8];
      // s[0..1] is the segment's start, s[2..] its points in order; reversed, the control points
      // come in the opposite order and the segment ends at its old start
      if (n == 3)
        path.curveTo(s[4], s[5], s[2], s[3], s[0], s[1]);
      else if (n == 2)
        path.quadTo(s[2], s[3], s[0], s[1]);
      else
        path.lineTo(s[0], s[1]);
    }
    return path.getPathIterator(null);
  }
}
