package oracle.dss.gauge;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * The panel a Gauge shows its gauges in: it paints them through the CommonGauge at its size and
 * shows the tooltips of their parts.
 */
public class GaugePanel extends JPanel
{
  public GaugePanel(CommonGauge commonGauge)
  {
    _commonGauge = commonGauge;
    setFocusable(true);
    // the panel shows the tooltips of the gauge parts (getToolTipText(MouseEvent))
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  @Override
  public String getToolTipText(MouseEvent e)
  {
    return _commonGauge.getToolTipText(e);
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    // A panel with no area paints only its background.
    if (getWidth() > 0 && getHeight() > 0)
    {
      // Paints on a copy of the Graphics so the gauge's transforms, paint and hints do not carry
      // over into the panel's own painting; the copy is disposed after.
      Graphics2D g2 = (Graphics2D)g.create();
      _commonGauge.paint(g2, getSize());
      g2.dispose();
    }
  }

  private CommonGauge _commonGauge;
  private static final long serialVersionUID = 1L;
}
