package oracle.dss.graph;

import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The graph exported for other renderers: SVG, the export XML and the image map. */
public class GraphRenderersTest
{
  @Test
  public void scratch() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(GraphConstants.PIE);
    graph.setImageSize(new Dimension(400, 300));
    ((BaseTitle) graph.getTitle()).setText("Sales");
    ((BaseTitle) graph.getTitle()).setVisible(true);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToSVGWithException(out, 2, null);
    System.out.println(out.toString("UTF-8"));
    out.reset();
    graph.exportToFlash(out, true, false);
    System.out.println(out.toString("UTF-8"));
    out.reset();
    graph.writeImagemapXML(out, 0);
    System.out.println(out.toString("UTF-8"));
  }
}
