/*
 * Tests that settings made through a gauge's threshold, tick label, metric label, indicator, plot
 * area and legend reach three outputs: the decoded PNG, the Flash export XML and the saved
 * settings XML. Most tests start from styledGauge, a new 400 by 120 gauge holding one value of 30.
 * They check the PNG by scanning pixels for exact or nearby colours, and the export XML by
 * searching for substrings. Round trips save one gauge's XML, load it into a fresh gauge of the
 * same size and data, and compare the two gauges' PNG pixels one by one.
 */
package oracle.dss.gauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import oracle.dss.dataView.managers.ViewFormat;

import org.junit.Test;

/**
 * Settings made through the Gauge's components (a threshold, the tick labels' format, the metric
 * label's font) reach the drawn PNG, the export XML and the saved settings.
 */
public class GaugeComponentsTest
{
  private static final Color LOW = new Color(10, 200, 10);
  private static final Color HIGH = new Color(0, 0, 200);

  /**
   * Builds a new gauge on each call, so no test sees another's changes.
   */
  private static Gauge styledGauge()
  {
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{30}}));
    gauge.setImageSize(new Dimension(400, 120));
    // One boundary at 50 splits the scale into section 0 below it and section 1 above it, which
    // take LOW and HIGH.
    gauge.getThreshold().setValue(0, 50);
    gauge.getThreshold().setFillColor(0, LOW);
    gauge.getThreshold().setFillColor(1, HIGH);
    ViewFormat vf = new ViewFormat();
    vf.setDecimalDigit(2);
    gauge.getTickLabel().setViewFormat(vf);
    gauge.getMetricLabel().setFont(new Font("Serif", Font.ITALIC, 20));
    return gauge;
  }

  @Test
  public void thresholdColoursFillTheirSectionsOfTheScale() throws Exception
  {
    BufferedImage img = StatusMeterGaugeTest.png(styledGauge());
    // A value of -1 means the colour has not been seen yet; the bounds are gathered over all rows.
    int lowLast = -1, highFirst = -1, highLast = -1, lowFirst = -1;
    for (int y = 0; y < img.getHeight(); y++)
    {
      for (int x = 0; x < img.getWidth(); x++)
      {
        int rgb = img.getRGB(x, y);
        if (rgb == LOW.getRGB())
        {
          // The -1 start value would always win Math.min, so the first hit is taken as it is.
          lowFirst = lowFirst < 0 ? x : Math.min(lowFirst, x);
          lowLast = Math.max(lowLast, x);
        }
        else if (rgb == HIGH.getRGB())
        {
          highFirst = highFirst < 0 ? x : Math.min(highFirst, x);
          highLast = Math.max(highLast, x);
        }
      }
    }
    assertTrue(lowFirst >= 0 && highFirst >= 0);
    // section 0 (below 50) takes the left half of the scale, section 1 the right half
    assertTrue(lowLast < highFirst);
    // The left edge of HIGH, measured from LOW's left edge, as a share of the whole coloured span.
    // For example, lowFirst 2, highFirst 200 and highLast 398 give 198 / 396 = 0.5.
    assertEquals(0.5, (highFirst - lowFirst) / (double)(highLast - lowFirst), 0.02);

    // the metric label, the lowest text, is drawn in its 20 point font (a 12 point digit is ~9 px tall)
    int bottom = img.getHeight() - 1;
    // Walks up to the lowest row with a dark pixel, then climbs while the row above is still dark.
    // For example, bottom 110 and top 95 give a height of 16, which passes.
    while (bottom > 0 && !darkRow(img, bottom))
      bottom--;
    int top = bottom;
    while (top > 0 && darkRow(img, top - 1))
      top--;
    assertTrue("label height " + (bottom - top + 1), bottom > 0 && bottom - top + 1 >= 12);
  }

  private static boolean darkRow(BufferedImage img, int y)
  {
    for (int x = 0; x < img.getWidth(); x++)
    {
      Color c = new Color(img.getRGB(x, y), true);
      // Anti-aliased, faint pixels fail the alpha limit, and the LOW and HIGH fills fail because
      // each has a channel at 200.
      if (c.getAlpha() > 200 && c.getRed() < 90 && c.getGreen() < 90 && c.getBlue() < 90)
        return true;
    }
    return false;
  }

  @Test
  public void componentSettingsReachTheExportXML() throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    styledGauge().exportToFlash(out, false, false);
    String xml = out.toString("UTF-8");
    // These are LOW (10, 200, 10) and HIGH (0, 0, 200) written as hex.
    assertTrue(xml, xml.contains("fc=\"#0AC80A\"") && xml.contains("fc=\"#0000C8\""));
    // The ViewFormat's two decimal digits show in the boundary label and the scale's end label.
    assertTrue(xml, xml.contains(">50.00</t>") && xml.contains(">100.00</t>"));
    // The font's family and size come first, then its style; Font.ITALIC is 2.
    assertTrue(xml, xml.contains("v=\"Serif,20,2,"));
  }

  @Test
  public void settingsOfPartsAndEffectsSurviveReadXMLAndSetXMLAsString() throws Exception
  {
    // the parts' settings, the indicator's and plot area's effects (gauge attributes) and the
    // legend's (gauge set attributes)
    Gauge styled = styledGauge();
    SFX sfx = styled.getIndicator().getBarSFX();
    sfx.setFillType(2);
    sfx.setGradientDirection(3);
    sfx.setGradientStopColor(LOW, 0);
    sfx.setGradientStopColor(HIGH, 1);
    styled.getPlotArea().getSFX().setFillType(2);
    styled.getLegendArea().setVisible(true);
    String saved = styled.getXML(false);
    int[] expected = pixels(styled);

    Gauge read = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{30}}));
    read.setImageSize(new Dimension(400, 120));
    assertTrue(read.readXML(new ByteArrayInputStream(saved.getBytes("UTF-8")), true));
    // Every ARGB pixel must match, so any setting that is lost on reading shows as a changed
    // pixel.
    assertTrue(Arrays.equals(expected, pixels(read)));

    Gauge set = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{30}}));
    set.setImageSize(new Dimension(400, 120));
    assertTrue(set.setXMLAsString(saved));
    assertTrue(Arrays.equals(expected, pixels(set)));
  }

  @Test
  public void everyMetricOfTheDataSpecificationSurvivesSetXMLAsString() throws Exception
  {
    Gauge saved = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{30}}));
    saved.getDataSpecification().setMetrics(Arrays.asList("Sales", "Cost", "Profit"));
    Gauge read = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{30}}));
    assertTrue(read.setXMLAsString(saved.getXML(false)));
    // List equality also checks the order of the metrics.
    assertEquals(Arrays.asList("Sales", "Cost", "Profit"), read.getDataSpecification().getMetrics());
  }

  @Test
  public void legendShowsASwatchAndTextForEachThresholdSection() throws Exception
  {
    Color[] colors = {new Color(200, 0, 0), new Color(250, 200, 0), new Color(0, 150, 0)};
    Color area = new Color(230, 230, 250);
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{65}}));
    gauge.setImageSize(new Dimension(400, 160));
    gauge.getThreshold().setValue(0, 40);
    gauge.getThreshold().setValue(1, 80);
    for (int i = 0; i < 3; i++)
      gauge.getThreshold().setFillColor(i, colors[i]);
    gauge.getLegendArea().setVisible(true);
    gauge.getLegendArea().setFillColor(area);
    gauge.getLegendTitle().setText("Status");

    // the PNG: within the legend area (right of the gauge), a swatch in each section's colour, and text
    BufferedImage img = StatusMeterGaugeTest.png(gauge);
    int left = img.getWidth();
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        left = img.getRGB(x, y) == area.getRGB() ? Math.min(left, x) : left;
    assertTrue(left > img.getWidth() / 2);
    int[] count = new int[3];
    int text = 0;
    for (int x = left; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
      {
        for (int i = 0; i < 3; i++)
          count[i] += img.getRGB(x, y) == colors[i].getRGB() ? 1 : 0;
        // Pixels close to black are counted as the legend's text.
        text += near(img.getRGB(x, y), Color.black) ? 1 : 0;
      }
    assertTrue(Arrays.toString(count), count[0] > 50 && count[1] > 50 && count[2] > 50 && text > 100);

    // the export XML: the legend area, the title, the swatches in the sections' colours and their texts
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    gauge.exportToFlash(out, false, false);
    String xml = out.toString("UTF-8");
    // The search starts at the legend area's marker, so the threshold colours drawn on the scale
    // cannot satisfy the swatch checks. C80000, FAC800 and 009600 are the three section colours in
    // hex.
    String legend = xml.substring(xml.indexOf("O=\"LA\""));
    assertTrue(xml, legend.contains("O=\"LegendTitle\">Status</t>") && legend.contains("O=\"LT\" fc=\"#C80000\""));
    assertTrue(xml, legend.contains("fc=\"#FAC800\"") && legend.contains("fc=\"#009600\""));
    assertTrue(xml, legend.contains(">Below 40</t>") && legend.contains(">From 40 to 80</t>") && legend.contains(">Above 80</t>"));
  }

  @Test
  public void gaugeSetBackgroundDrawsItsGradient() throws Exception
  {
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{30}}));
    gauge.setImageSize(new Dimension(400, 120));
    SFX sfx = gauge.getGaugeSetBackground().getSFX();
    sfx.setFillType(2);
    sfx.setGradientStopColor(LOW, 0);
    sfx.setGradientStopColor(HIGH, 1);
    BufferedImage img = StatusMeterGaugeTest.png(gauge);
    // left to right from the first stop's colour to the second's
    assertTrue(near(img.getRGB(0, 0), LOW) && near(img.getRGB(399, 0), HIGH));
  }

  private static boolean near(int rgb, Color c)
  {
    Color p = new Color(rgb);
    // Channel differences are summed and alpha is ignored. For example, (12, 195, 14) against LOW
    // gives 2 + 5 + 4 = 11, which is near.
    return Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen()) + Math.abs(p.getBlue() - c.getBlue()) < 40;
  }

  private static int[] pixels(Gauge gauge) throws Exception
  {
    BufferedImage img = StatusMeterGaugeTest.png(gauge);
    // With a null array, getRGB returns a new array of width times height pixels in row order, one
    // row every width entries.
    return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
  }
}
