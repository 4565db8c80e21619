package oracle.dss.example;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.dss.dataView.LocalXMLDataSource;
import oracle.dss.gauge.Gauge;
import oracle.dss.gauge.GaugeLocalDataSource;
import oracle.dss.graph.BaseTitle;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphConstants;

/**
 * The library's example: a pie graph over the caller's own data and a status meter gauge over a
 * value, written as images, SVG and XML into the folder named by the first argument (default
 * "out"), and shown in one window where a display is present.
 */
public class GraphGaugeExample
{
  public static void main(String[] args) throws IOException
  {
    File dir = new File(args.length > 0 ? args[0] : "out");
    // The result is not checked. If the folder cannot be made, the first FileOutputStream below
    // throws an IOException.
    dir.mkdirs();

    // One group (column) of four regions (rows): the pie shows one slice per region.
    Graph graph = new Graph(new LocalXMLDataSource(new String[] {"2026"},
        new String[] {"North", "South", "East", "West"},
        new Double[][] {{40.0, 25.0, 20.0, 15.0}}));
    graph.setGraphType(GraphConstants.PIE);
    BaseTitle title = (BaseTitle)graph.getTitle();
    title.setText("Sales by region");
    title.setVisible(true);
    graph.setImageSize(new Dimension(480, 360));

    try (OutputStream out = new FileOutputStream(new File(dir, "graph.png")))
    {
      graph.exportToPNG(out);
    }
    // Keep the writer's charset and the encoding name passed to exportToSVG the same. Otherwise
    // the file's bytes would not match the encoding it names.
    try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, "graph.svg")), StandardCharsets.UTF_8))
    {
      graph.exportToSVG(out, 0, "UTF-8");
    }
    Files.write(new File(dir, "graph-settings.xml").toPath(), graph.getXML(false).getBytes(StandardCharsets.UTF_8));

    // A status meter (gauge type 1) showing 65 on its scale.
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{65}}));
    gauge.setGaugeType(1);
    gauge.setImageSize(new Dimension(400, 120));
    try (OutputStream out = new FileOutputStream(new File(dir, "gauge.png")))
    {
      gauge.exportToPNG(out);
    }
    try (OutputStream out = new FileOutputStream(new File(dir, "gauge-export.xml")))
    {
      gauge.exportToFlash(out, false, true);
    }
    System.out.println("wrote graph.png, graph.svg, graph-settings.xml, gauge.png and gauge-export.xml to " + dir);

    // All files are already written at this point. Without a display, creating a JFrame would
    // throw, so the window is skipped.
    if (!GraphicsEnvironment.isHeadless())
    {
      // Swing components are created and shown on the event dispatch thread.
      SwingUtilities.invokeLater(() -> {
        JFrame frame = new JFrame("Graph and Gauge");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        graph.setPreferredSize(new Dimension(480, 360));
        gauge.setPreferredSize(new Dimension(480, 140));
        frame.getContentPane().add(graph, BorderLayout.CENTER);
        frame.getContentPane().add(gauge, BorderLayout.SOUTH);
        // pack sizes the frame from the preferred sizes set above: 480 wide and 360 + 140 high,
        // plus the frame's own borders.
        frame.pack();
        frame.setVisible(true);
      });
    }
  }
}
