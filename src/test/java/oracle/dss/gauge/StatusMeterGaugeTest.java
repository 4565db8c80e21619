package oracle.dss.gauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * A status meter (horizontal and vertical) exported to PNG shows its indicator up to the data
 * value's place on the scale (0 to 100) and no further.
 */
public class StatusMeterGaugeTest
{
  private static final int BAR = new Color(255, 0, 255).getRGB();
  private static final int PLOT = GaugeDefaultValues.getPlotAreaFillColor(1).getRGB();

  static BufferedImage png(Gauge gauge) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    gauge.exportToPNGWithException(out);
    return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
  }

  private static Gauge gauge(double value, int type, Dimension size)
  {
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{value}}));
    gauge.setGaugeType(type);
    gauge.setImageSize(size);
    gauge.getIndicator().setBarFillColor(new Color(BAR));
    return gauge;
  }

  /**
   * The fraction of the scale the indicator covers, measured along the line (row, or column when
   * vertical) where the indicator's colour runs longest: from the start of the bar to its end,
   * over the start of the bar to the end of the plot area's fill behind it.
   */
  private static double covered(BufferedImage img, boolean vertical)
  {
    int lines = vertical ? img.getWidth() : img.getHeight();
    int len = vertical ? img.getHeight() : img.getWidth();
    double best = -1;
    int bestRun = 0;
    for (int l = 0; l < lines; l++)
    {
      int first = -1, last = -1, plotEnd = -1;
      for (int i = 0; i < len; i++)
      {
        // vertical meters grow upwards: walk each column from the bottom
        int rgb = vertical ? img.getRGB(l, len - 1 - i) : img.getRGB(i, l);
        if (rgb == BAR)
        {
          if (first < 0)
            first = i;
          last = i;
        }
        else if (rgb == PLOT && first >= 0)
          plotEnd = i;
      }
      if (first >= 0 && last - first > bestRun && plotEnd > last)
      {
        bestRun = last - first;
        best = (last - first + 1.0) / (plotEnd - first + 1.0);
      }
    }
    return best;
  }

  @Test
  public void statusMeterIndicatorEndsAtTheValue() throws Exception
  {
    BufferedImage img = png(gauge(60, 1, new Dimension(400, 120)));
    assertEquals(0.6, covered(img, false), 0.02);
  }

  @Test
  public void verticalStatusMeterIndicatorEndsAtTheValue() throws Exception
  {
    BufferedImage img = png(gauge(25, 2, new Dimension(150, 320)));
    assertEquals(0.25, covered(img, true), 0.02);
  }

  @Test
  public void valueAboveTheMaximumStopsAtTheScaleEnd() throws Exception
  {
    BufferedImage img = png(gauge(150, 1, new Dimension(400, 120)));
    int border = GaugeDefaultValues.getPlotAreaBorderColor(1).getRGB();
    int lastBar = -1, plotRight = -1;
    for (int y = 0; y < img.getHeight(); y++)
    {
      for (int x = 0; x < img.getWidth(); x++)
      {
        if (img.getRGB(x, y) == BAR)
          lastBar = Math.max(lastBar, x);
        else if (img.getRGB(x, y) == border)
          plotRight = Math.max(plotRight, x);
      }
    }
    // the bar fills the scale up to the plot area's right border, not past it
    assertTrue(lastBar <= plotRight && plotRight - lastBar <= 3);
  }

  @Test
  public void minorTicksAreDrawnOnAScaleBelowZero() throws Exception
  {
    Color tick = new Color(0, 200, 200);
    for (int type = 1; type <= 2; type++)
    {
      Gauge gauge = gauge(-50, type, new Dimension(300, 300));
      gauge.getDataSpecification().setMinimum("-100");
      gauge.getDataSpecification().setMaximum("-20");
      gauge.getTickMark().setMinorTickCount(1);
      gauge.getTickMark().setMinorTickColor(tick);
      BufferedImage img = png(gauge);
      int count = 0;
      for (int rgb : img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth()))
        count += rgb == tick.getRGB() ? 1 : 0;
      assertTrue("type " + type, count > 0);
    }
  }

  @Test
  public void fractionalMajorTickStepLabelsItsTicksWithinTheScale() throws Exception
  {
    Gauge gauge = gauge(0.4, 1, new Dimension(400, 120));
    gauge.getDataSpecification().setMinimum("0");
    gauge.getDataSpecification().setMaximum("1");
    gauge.getTickMark().setMajorTickStep(0.25);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    gauge.exportToFlash(out, false, false);
    String xml = out.toString("UTF-8");
    for (String label : new String[] {">0.25</t>", ">0.5</t>", ">0.75</t>"})
      assertTrue(label, xml.contains(label));
  }

  @Test
  public void gaugeWithoutDataSaysSo() throws Exception
  {
    Gauge gauge = new Gauge();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    gauge.exportToFlash(out, false, false);
    assertTrue(out.toString("UTF-8").contains(">No data to display</t>"));
  }
}
