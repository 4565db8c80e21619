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

  private static Gauge styledGauge()
  {
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{30}}));
    gauge.setImageSize(new Dimension(400, 120));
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
    int lowLast = -1, highFirst = -1, highLast = -1, lowFirst = -1;
    for (int y = 0; y < img.getHeight(); y++)
    {
      for (int x = 0; x < img.getWidth(); x++)
      {
        int rgb = img.getRGB(x, y);
        if (rgb == LOW.getRGB())
        {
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
    assertEquals(0.5, (highFirst - lowFirst) / (double)(highLast - lowFirst), 0.02);

    // the metric label, the lowest text, is drawn in its 20 point font (a 12 point digit is ~9 px tall)
    int bottom = img.getHeight() - 1;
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
    assertTrue(xml, xml.contains("fc=\"#0AC80A\"") && xml.contains("fc=\"#0000C8\""));
    assertTrue(xml, xml.contains(">50.00</t>") && xml.contains(">100.00</t>"));
    assertTrue(xml, xml.contains("v=\"Serif,20,2,"));
  }

  @Test
  public void componentSettingsSurviveTheSavedXML() throws Exception
  {
    String saved = styledGauge().getXML(false);
    Gauge gauge = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{30}}));
    gauge.setXML(saved, 0);
    assertEquals(HIGH, gauge.getThreshold().getFillColor(1));
    assertEquals(50, gauge.getThreshold().getValue(0), 0);
    assertEquals("50.00", gauge.getTickLabel().getViewFormat().DoubleToString(50));
    assertEquals(new Font("Serif", Font.ITALIC, 20), gauge.getMetricLabel().getFont());
  }

  @Test
  public void effectsSurviveReadXMLAndSetXMLAsString() throws Exception
  {
    Gauge styled = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{60}}));
    styled.setImageSize(new Dimension(400, 120));
    SFX sfx = styled.getIndicator().getBarSFX();
    sfx.setFillType(2);
    sfx.setGradientDirection(3);
    sfx.setGradientStopColor(LOW, 0);
    sfx.setGradientStopColor(HIGH, 1);
    styled.getPlotArea().getSFX().setFillType(2);
    String saved = styled.getXML(false);
    int[] expected = pixels(styled);

    Gauge read = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{60}}));
    read.setImageSize(new Dimension(400, 120));
    assertTrue(read.readXML(new ByteArrayInputStream(saved.getBytes("UTF-8")), true));
    assertEquals(HIGH, read.getIndicator().getBarSFX().getGradientStopColor(1));
    assertTrue(Arrays.equals(expected, pixels(read)));

    Gauge set = new Gauge(new GaugeLocalDataSource(1, 1, new double[][] {{60}}));
    set.setImageSize(new Dimension(400, 120));
    assertTrue(set.setXMLAsString(saved));
    assertTrue(Arrays.equals(expected, pixels(set)));
  }

  private static int[] pixels(Gauge gauge) throws Exception
  {
    BufferedImage img = StatusMeterGaugeTest.png(gauge);
    return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
  }
}
