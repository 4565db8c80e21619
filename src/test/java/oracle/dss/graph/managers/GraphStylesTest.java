package oracle.dss.graph.managers;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import oracle.dss.dataView.LocalXMLDataSource;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.Graph;
import oracle.dss.graph.PFJ;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.rules.DiscriminatorRule;
import oracle.dss.rules.RuleBundle;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.QDR;
import oracle.dss.util.DataComponentInfo;

import org.junit.Test;

public class GraphStylesTest
{
  @Test
  public void explore() throws Exception
  {
    Graph graph = new Graph();
    graph.setGraphType(55);
    graph.setDataSource(new LocalXMLDataSource(new String[] {"2006"}, new String[] {"Tents", "Boots", "Hats"},
                                               new Double[][] {{10.0, 30.0, 60.0}}));
    graph.setImageSize(new Dimension(500, 400));
    for (int r = 0; r < 3; r++) for (int c = 0; c < 3; c++)
      System.out.println(r + "," + c + " " + new DataComponentInfo(r, c).getQDR(graph.getCommonGraph().getDataAccess(), 1));
    ViewFormat vf = new ViewFormat();
    vf.setDecimalDigit(3);
    RuleBundle rb = new RuleBundle();
    rb.addRule(new DiscriminatorRule(new QDRDiscriminator(new QDR(null, ";RowEdgeLayer:Boots;ColumnEdgeLayer:2006"), QDRDiscriminator.EXACT), vf));
    Vector v = new Vector();
    v.add(rb);
    System.out.println(graph.getGraphFormatManager());
    ((GraphRuleFormatter)graph.getGraphFormatManager()).setBundles(graph, v);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    graph.exportToSVG(out, 0, "UTF-8");
    String svg = out.toString("UTF-8");
    for (String line : svg.split("\n")) if (line.contains("%")) System.out.println(line);
  }
}
