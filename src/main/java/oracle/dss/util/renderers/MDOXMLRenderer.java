package oracle.dss.util.renderers;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.io.IOException;

import oracle.dss.graph.pfj.GraphExportXMLWriter;
import oracle.dss.util.containers.Marker;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.FillColor;

/**
 * Writes marker definitions into a graph's export XML, so that the marker elements can refer to
 * them by ID: a <code>markerDef</code> element holding one <code>path</code> element per
 * drawable, its outline in SVG path syntax (<code>d</code>) and its fill color
 * (<code>fill</code>, #RRGGBB) when it has one.
 */
public class MDOXMLRenderer
{
  public MDOXMLRenderer(GraphExportXMLWriter writer)
  {
    m_writer = writer;
  }

  /** @throws IOException when the writer cannot write */
  public void drawShape(Marker marker) throws IOException
  {
    // One definition per marker, with a path child for each drawable that has a shape.
    m_writer.startElement("markerDef");
    m_writer.writeAttribute("id", marker.getID());
    for (DrawableObject d : marker.getDrawables())
    {
      // A drawable without a shape writes no path. Its own children, if any, are not visited.
      if (d.getShape() == null)
        continue;
      m_writer.startElement("path");
      m_writer.writeAttribute("d", toPathData(d.getShape()));
      // A drawable's own fill wins over the marker's. Gradient and texture fills write no fill
      // attribute.
      Fill fill = d.getFill() != null ? d.getFill() : marker.getFill();
      if (fill instanceof FillColor && ((FillColor)fill).getColor() != null)
        m_writer.writeAttribute("fill", toHex(((FillColor)fill).getColor()));
      m_writer.endElement();
    }
    m_writer.endElement();
  }

  /** The outline of a shape in SVG path syntax, e.g. "M0 0L8 0L8 8Z". */
  static String toPathData(Shape shape)
  {
    StringBuilder sb = new StringBuilder();
    double[] c = new double[6];
    for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next())
    {
      // c holds up to three points, and the segment type says how many are filled.
      int type = it.currentSegment(c);
      switch (type)
      {
        case PathIterator.SEG_MOVETO: point(sb.append('M'), c, 1); break;
        case PathIterator.SEG_LINETO: point(sb.append('L'), c, 1); break;
        case PathIterator.SEG_QUADTO: point(sb.append('Q'), c, 2); break;
        case PathIterator.SEG_CUBICTO: point(sb.append('C'), c, 3); break;
        // SEG_CLOSE is the only other segment type.
        default: sb.append('Z');
      }
    }
    return sb.toString();
  }

  private static void point(StringBuilder sb, double[] c, int points)
  {
    // Writes x then y for each point, separated by spaces, so a quad writes four numbers.
    for (int i = 0; i < points * 2; i++)
    {
      if (i > 0)
        sb.append(' ');
      double v = c[i];
      // Whole numbers print without ".0" (8.0 as "8"). Others use Double.toString.
      sb.append(v == Math.rint(v) ? String.valueOf((long)v) : String.valueOf(v));
    }
  }

  private static String toHex(Color color)
  {
    // The mask drops alpha, and %06X zero-pads, so 0x00FF00 gives "#00FF00".
    return String.format("#%06X", color.getRGB() & 0xFFFFFF);
  }

  private GraphExportXMLWriter m_writer;
}
