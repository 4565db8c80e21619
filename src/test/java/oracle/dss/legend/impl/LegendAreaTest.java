/*
 * Checks that a legend area stacks its sections vertically. It is given two sections, laid out
 * within 400 by 300, then rendered at an offset. The area's width must equal its widest section.
 * Its height must equal the section heights plus one SECTION_GAP between them. Rendering must
 * place each section's box at the offset plus the heights above it.
 */
package oracle.dss.legend.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import oracle.dss.legend.shared.Legend;
import oracle.dss.legend.shared.LegendListItem;
import oracle.dss.legend.shared.LegendSettings;
import oracle.dss.legend.shared.LegendStyles;
import oracle.dss.legend.shared.marker.BuiltInMarker;
import oracle.dss.legend.shared.marker.MarkerShape;
import oracle.dss.legend.shared.text.LegendTitle;
import oracle.dss.legend.shared.text.ListLabelText;
import oracle.dss.util.shapes.DrawableObject;

import org.junit.Test;

public class LegendAreaTest
{
  /**
   * Builds one section with the given title and one red circle marker per label, in label order;
   * with no labels it holds only the title.
   */
  private static Legend section(String title, String... labels)
  {
    Legend legend = new Legend();
    legend.setTitle(new LegendTitle(title));
    for (String label : labels)
      legend.addItem(new LegendListItem(new BuiltInMarker(MarkerShape.SHAPE_CIRCLE, Color.RED, -1, 1.0),
                                        new ListLabelText(label)));
    return legend;
  }

  @Test
  public void sectionsStackInTheirWidestWidth()
  {
    Font font = new Font("Dialog", Font.PLAIN, 12);
    LegendSettings settings = new LegendSettings(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics(),
        new LegendStyles(Color.WHITE, Color.GRAY, 8, false, font, font, Color.BLACK), Locale.US, false);
    // The one-word title and label keep this section narrower than the next one, which the second
    // assertion relies on.
    Legend small = section("A", "one");
    Legend wide = section("Regions", "North America", "Europe");
    LegendArea area = new LegendArea(Arrays.asList(small, wide), settings);
    area.layout(400, 300);

    assertEquals(wide.getWidth(), area.getWidth());
    assertTrue(small.getWidth() < wide.getWidth());
    assertEquals(small.getHeight() + LegendArea.SECTION_GAP + wide.getHeight(), area.getHeight());

    List<DrawableObject> drawables = area.render(20, 30);
    // each section starts with its box: the second one right under the first
    assertEquals(30, drawables.get(0).getBounds().getY(), 0.01);
    // The second box's top is the render origin 30 plus the first section's height plus the gap; a
    // 40-pixel first section with gap g, for example, puts it at 70 + g.
    double secondTop = 30 + small.getHeight() + LegendArea.SECTION_GAP;
    int boxes = 0;
    // Only Rectangles are counted, so circle markers or labels at that same y don't count; exactly
    // one box must start there.
    for (DrawableObject d : drawables)
      if (d instanceof oracle.dss.util.shapes.Rectangle && d.getBounds().getY() == secondTop)
        boxes++;
    assertEquals(1, boxes);
  }
}
