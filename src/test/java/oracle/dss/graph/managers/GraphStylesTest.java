package oracle.dss.graph.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.imageio.ImageIO;

import oracle.dss.dataView.LocalXMLDataSource;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.Graph;
import oracle.dss.graph.gui.StyleListEntry;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.QDR;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Style rules and format rules that a caller hands to a Graph change the drawn pie.
 */
public class GraphStylesTest
{
  /**
   * Pure magenta. countNear finds its pixels by a tolerance around this colour.
   */
  private static final Color STYLE_COLOR = new Color(255, 0, 255);

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private static Graph pieGraph()
  {
    Graph graph = new Graph();
    graph.setGraphType(55);
    graph.setDataSource(new LocalXMLDataSource(new String[] {"2006"}, new String[] {"Tents", "Boots", "Hats"},
                                               new Double[][] {{10.0, 30.0, 60.0}}));
    graph.setImageSize(new Dimension(500, 400));
    return graph;
  }

  private static BufferedImage exportPNG(Graph graph) throws Exception
  {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    graph.exportToPNGWithException(png);
    return ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
  }

  // the rule bundles of one rule that gives the cell of Boots in 2006 the look or format
  private static Vector bootsRule(Mergeable lookOrFormat)
  {
    RuleBundle rb = new RuleBundle();
    // The rule reaches only the one cell named by the QDR: Boots in 2006.
    rb.addRule(new DiscriminatorRule(new QDRDiscriminator(new QDR(null, ";RowEdgeLayer:Boots;ColumnEdgeLayer:2006"),
                                                          QDRDiscriminator.EXACT), lookOrFormat));
    Vector bundles = new Vector();
    bundles.add(rb);
    return bundles;
  }

  private static int countNear(BufferedImage image, Color c)
  {
    int n = 0;
    for (int x = 0; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++)
      {
        Color p = new Color(image.getRGB(x, y));
        // A pixel counts when the sum of its channel differences is under 30, so shaded pixels
        // near the colour still count. For example, (250,5,250) is 15 from magenta.
        if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen())
            + Math.abs(p.getBlue() - c.getBlue()) < 30)
          n++;
      }
    return n;
  }

  /**
   * A GraphStyle rule set on the Graph's style manager fills the slice of its cell with the
   * style's colour; a format rule set on its format manager formats that slice's label. The rules
   * travel with the settings: a graph read from them draws the same.
   */
  @Test
  public void styleRuleColoursItsSliceAndFormatRuleFormatsItsLabel() throws Exception
  {
    Graph graph = pieGraph();
    Color bootsColor = graph.getSeries().getColor(1);

    GraphStyle style = new GraphStyle();
    style.setFillColor(STYLE_COLOR);
    ((GraphRuleStyles)graph.getGraphStyleManager()).setBundles(graph, bootsRule(style));
    ViewFormat threeDigits = new ViewFormat();
    threeDigits.setDecimalDigit(3);
    ((GraphRuleFormatter)graph.getGraphFormatManager()).setBundles(graph, bootsRule(threeDigits));

    // Draw a fresh graph read from the settings, not the original, so the rules must travel
    // through getXML and setXML.
    Graph copy = pieGraph();
    copy.setXML(graph.getXML(false), 0);
    BufferedImage image = exportPNG(copy);
    // Boots is 30% of the pie in a 500 by 400 image, far more than 2000 pixels.
    assertTrue("the Boots slice has the style's colour", countNear(image, STYLE_COLOR) > 2000);
    // The integer division lets fewer than 200 stray pixels through. For example, 199 / 200 is 0.
    assertEquals("no slice keeps the Boots series colour", 0, countNear(image, bootsColor) / 200);
    assertTrue("the other slices keep theirs", countNear(image, graph.getSeries().getColor(2)) > 2000);

    ByteArrayOutputStream svg = new ByteArrayOutputStream();
    copy.exportToSVG(svg, 0, "UTF-8");
    String text = svg.toString("UTF-8");
    // Only the Boots cell has the three-digit format. The other slices keep two decimals.
    assertTrue(text, text.contains(">30.000%<"));
    assertTrue(text, text.contains(">60.00%<") && text.contains(">10.00%<"));
  }

  /**
   * A style saved from one graph and chosen from a style list by its path gives another graph
   * the series colours it holds.
   */
  @Test
  public void styleChosenByPathGivesTheGraphItsSeriesColours() throws Exception
  {
    Graph styled = pieGraph();
    styled.getSeries().setColor(STYLE_COLOR, 1);
    File file = folder.newFile("magenta.xml");
    OutputStream out = new FileOutputStream(file);
    // The file is written and closed before setStylePath reads it.
    out.write(styled.createStyle().getXMLAsString().getBytes("UTF-8"));
    out.close();
    StyleListEntry entry = new StyleListEntry(file.getPath(), "Magenta");

    Graph graph = pieGraph();
    Color bootsColor = graph.getSeries().getColor(1);
    graph.setStylePath(entry.getStylePath());

    BufferedImage image = exportPNG(graph);
    assertTrue("the Boots slice has the style's colour", countNear(image, STYLE_COLOR) > 2000);
    assertEquals(0, countNear(image, bootsColor) / 200);
  }
}
