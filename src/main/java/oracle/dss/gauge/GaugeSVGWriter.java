package oracle.dss.gauge;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Element;

/**
 * Draws a gauge's DrawableObjects as SVG on batik's SVGGraphics2D. What each component draws is
 * kept in a group of its own, whose class names the component (and whose id adds the data cell
 * of the gauge it belongs to), so that the SVG can be styled and scripted by component.
 */
public class GaugeSVGWriter extends Graphics2DRenderer
{
  public GaugeSVGWriter(SVGGraphics2D g2)
  {
    super(g2);
    _svg = g2;
    // _body collects the finished component groups; it becomes the document's top-level group only
    // in write.
    _body = g2.getDOMFactory().createElementNS("http://www.w3.org/2000/svg", "g");
  }

  /** The component whose drawing follows; a new component starts a new group. */
  public void setCompType(int compType)
  {
    // Drawing for the same component goes on in the current group.
    if (compType != _compType)
    {
      _flushGroup();
      _compType = compType;
    }
  }

  /** The attribute map of the gauge whose component's drawing follows (for its data cell). */
  public void setMap(Map map)
  {
    if (map != _map)
    {
      _flushGroup();
      _map = map;
    }
  }

  /** Streams the SVG document of the given size. */
  public void write(Writer out, int width, int height) throws IOException
  {
    // Flushed first so the last component's drawing also ends up in _body.
    _flushGroup();
    _svg.setSVGCanvasSize(new java.awt.Dimension(width, height));
    _svg.setTopLevelGroup(_body);
    _svg.stream(out, false);
    out.flush();
  }

  // Moves what was drawn since the last component change into its own group.
  private void _flushGroup()
  {
    // batik hands over the group drawn since the last call and starts a new one, which is what
    // splits the drawing by component.
    Element group = _svg.getTopLevelGroup(false);
    // No empty group is added when nothing was drawn since the last change.
    if (!group.hasChildNodes())
      return;
    String name = GaugeEngine.getCompNameForImagemapEnumeration(_compType);
    group.setAttribute("class", name);
    if (_map != null && _map.get("DS_ROW") != null && _map.get("DS_COLUMN") != null)
      group.setAttribute("id", name + "_" + _map.get("DS_ROW") + "_" + _map.get("DS_COLUMN") + "_" + (_count++));
    _body.appendChild(group);
  }

  private SVGGraphics2D _svg;
  private Element _body;
  private int _compType = -1;
  private Map _map;
  private int _count = 0;
}
