package oracle.dss.gauge;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * The panel a Gauge shows its gauges in: it paints them through the CommonGauge at its size.
 */
public class GaugePanel extends JPanel
{
  public GaugePanel(CommonGauge commonGauge)
  {
    _commonGauge = commonGauge;
    setFocusable(true);
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if (getWidth() > 0 && getHeight() > 0)
    {
      Graphics2D g2 = (Graphics2D)g.create();
      _commonGauge.paint(g2, getSize());
      g2.dispose();
    }
  }

  private CommonGauge _commonGauge;
  private static final long serialVersionUID = 1L;
}
