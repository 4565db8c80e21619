/*
 * Lays out and renders a legend with a title and three square-marker items into a 300 by 300
 * image. It then checks, by measurement and by pixels, that a label too long for the 160-pixel
 * bounds wraps onto several lines, that the items stack under the title in order, and that each
 * marker is painted in its colour. A second test turns wrapping off and checks that the same text
 * is cut to one line ending in an ellipsis. In both tests, settings and bounds are set before calc
 * and then calcFinal.
 */
package oracle.dss.legend.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Locale;

import oracle.dss.legend.shared.marker.BuiltInMarker;
import oracle.dss.legend.shared.marker.MarkerShape;
import oracle.dss.legend.shared.text.LegendTitle;
import oracle.dss.legend.shared.text.ListLabelText;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Graphics2DRenderer;
import oracle.dss.util.shapes.Label;

import org.junit.Test;

public class LegendTest
{
  /**
   * Long enough not to fit on one line in either legend width used here, so it forces wrapping in
   * one test and truncation in the other.
   */
  private static final String LONG = "Northern region revenue including all affiliated partner stores";

  @Test
  public void laysOutTitleAndItemsStackedWithLongTextWrapped()
  {
    BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    Font font = new Font("Dialog", Font.PLAIN, 12);
    LegendStyles styles = new LegendStyles(Color.WHITE, Color.BLACK, 10, false, font,
                                           font.deriveFont(Font.BOLD), Color.BLACK);

    Legend legend = new Legend();
    legend.setTitle(new LegendTitle("Sales"));
    Color[] colors = {Color.RED, Color.GREEN, Color.BLUE};
    String[] texts = {"East", "West", LONG};
    LegendListItem[] items = new LegendListItem[3];
    for (int i = 0; i < 3; i++)
    {
      items[i] = new LegendListItem(new BuiltInMarker(MarkerShape.SHAPE_SQUARE, colors[i], -1, 1.0),
                                    new ListLabelText(texts[i]));
      legend.addItem(items[i]);
    }
    // The renderer later draws into these same graphics, so one set of font metrics measures both
    // the layout and the drawn text.
    legend.setSettings(new LegendSettings(g, styles, Locale.US, false));
    legend.setBounds(new java.awt.Rectangle(10, 10, 160, 280));
    legend.calc();
    legend.calcFinal();
    // render only returns drawables; nothing reaches the image until the renderer below draws
    // them.
    List<DrawableObject> drawables = legend.render();

    Graphics2DRenderer renderer = new Graphics2DRenderer(g, null);
    for (DrawableObject d : drawables)
      renderer.drawShape(d);

    // the long label is wrapped into lines that fit beside the marker
    FontMetrics fm = g.getFontMetrics(font);
    int labelWidth = items[2].getLabel().getWidth();
    assertTrue(items[2].getLabel().getLines() > 1);
    // 160 - 12 - 10 - 3 = 135, so the wrapped label must fit in at most 135 of the legend's 160
    // pixels.
    assertTrue(labelWidth <= 160 - 12 - 10 - 3);
    // the widest item keeps, in the final layout, the width its label was measured in
    assertEquals(items[2].getWidth() - 10 - 3, labelWidth);
    // Counts the drawn labels whose text is a piece of LONG. Each piece must fit the measured
    // label width, and their number must equal the label's line count, so no line is dropped or
    // drawn twice.
    int lines = 0;
    for (DrawableObject d : drawables)
      if (d instanceof Label && LONG.contains(d.toString()))
      {
        assertTrue(fm.stringWidth(d.toString()) <= labelWidth);
        lines++;
      }
    assertEquals(items[2].getLabel().getLines(), lines);

    // items stacked in order under the title, each below the one before, all inside the legend
    int previousBottom = items[0].getY();
    // The first item must start no higher than the title's bottom edge, which is the legend top 10
    // plus the title height.
    assertTrue(previousBottom >= 10 + legend.getTitle().getHeight());
    for (int i = 0; i < 3; i++)
    {
      assertTrue(items[i].getY() >= previousBottom);
      previousBottom = items[i].getY() + items[i].getHeight();
      // The label's lines, at one font height each, must end within the item, so the item's height
      // made room for every wrapped line.
      assertTrue(items[i].getLabel().getY() + items[i].getLabel().getLines() * fm.getHeight()
                 <= previousBottom);
      // the marker is drawn in its series color
      int mx = items[i].getMarker().getX() + 5, my = items[i].getMarker().getY() + 5;
      // The pixel is sampled 5 pixels right of and below the marker's corner; new Color(..., true)
      // keeps alpha, so a translucent pixel would not match.
      assertEquals(colors[i], new Color(img.getRGB(mx, my), true));
    }
    assertTrue(previousBottom <= 10 + legend.getHeight());
    // The third item's label has at least two lines, so the item must be at least two font heights
    // tall.
    assertTrue(items[2].getHeight() >= 2 * fm.getHeight());
  }

  @Test
  public void noWrapKeepsLongTextOnOneTruncatedLine()
  {
    Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    Font font = new Font("Dialog", Font.PLAIN, 12);
    Legend legend = new Legend();
    ListLabelText label = new ListLabelText(LONG);
    // A null shape is passed to the marker; this test checks only the label.
    legend.addItem(new LegendListItem(new BuiltInMarker(null, Color.RED, -1, 1.0), label));
    // The fourth style argument is true here, where the wrapping test passes false, and with it
    // the long text stays on one line.
    legend.setSettings(new LegendSettings(g, new LegendStyles(Color.WHITE, Color.BLACK, 10, true, font, font,
                                                              Color.BLACK), Locale.US, false));
    legend.setBounds(new java.awt.Rectangle(0, 0, 120, 200));
    legend.calc();
    legend.calcFinal();

    assertEquals(1, label.getLines());
    assertTrue(label.getDisplayText().endsWith("..."));
    // The cut text, ellipsis included, must still fit within the label's width.
    assertTrue(g.getFontMetrics(font).stringWidth(label.getDisplayText()) <= label.getWidth());
  }
}
