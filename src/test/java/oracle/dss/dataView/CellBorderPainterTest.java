/*
 * Paints CellBorderPainter instances into fresh 20 by 20 ARGB images and reads single pixels back:
 * 0 means a pixel was left untouched, and a colour's getRGB value means the border drew there. The
 * tests check which sides are drawn, per-side colour and width set after construction, a page
 * break from a view style that is drawn only until printing begins, and that a thick border fills
 * exactly its top inset.
 */
package oracle.dss.dataView;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import oracle.bali.ewt.painter.PaintContext;
import oracle.dss.graph.Graph;

import org.junit.Test;

public class CellBorderPainterTest
{
    /**
     * A minimal paint context: its component is a plain panel, and it answers null for every
     * paint-data key.
     */
    private static final PaintContext CELL = new PaintContext()
    {
        private final JPanel m_cell = new JPanel();

        public Component getComponent()
        {
            return m_cell;
        }

        public Object getPaintData(Object key)
        {
            return null;
        }
    };

    /**
     * Each call paints the full 20 by 20 area from the origin onto a new, fully transparent image,
     * so no test sees pixels left by another.
     */
    private static BufferedImage paint(CellBorderPainter p)
    {
        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        p.paint(CELL, g, 0, 0, 20, 20);
        g.dispose();
        return img;
    }

    @Test
    public void paintsOnlyTheSidesAskedFor()
    {
        // solid top and bottom, no left and right
        BufferedImage img = paint(new CellBorderPainter(Color.red, 2, 1, 0, 1, 7));
        // Rows 0 and 1 must be red and row 2 empty, so the top border is two pixels thick; row 19
        // holds the bottom border, and the middle of each side column stays clear.
        int red = Color.red.getRGB();
        assertEquals(red, img.getRGB(10, 0));
        assertEquals(red, img.getRGB(10, 1));
        assertEquals(0, img.getRGB(10, 2));
        assertEquals(red, img.getRGB(10, 19));
        assertEquals(0, img.getRGB(0, 10));
        assertEquals(0, img.getRGB(19, 10));
    }

    @Test
    public void separateSettingsGiveEachSideItsColourAndWidth()
    {
        CellBorderPainter p = CellBorderPainter.getPainter(Color.black, 1, 0, 1, 0, 1, true);
        p.setBorderLeftColor(Color.blue);
        p.setBorderRightLineWidth(3);
        BufferedImage img = paint(p);
        // The left border takes its override colour in column 0 only; with width 3 the right
        // border's innermost drawn column is 17, leaving 16 empty, and the top side stays clear.
        assertEquals(Color.blue.getRGB(), img.getRGB(0, 10));
        assertEquals(0, img.getRGB(1, 10));
        assertEquals(Color.black.getRGB(), img.getRGB(17, 10));
        assertEquals(0, img.getRGB(16, 10));
        assertEquals(0, img.getRGB(10, 0));
    }

    @Test
    public void pageBreakOfAViewsStyleIsDrawnOnlyOutsidePrinting()
    {
        Graph graph = new Graph();
        graph.getPagingControl().getViewStyle().setHPageBreak(true);
        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        PaintContext context = graph.getPagingControl().getPagingComponent().getPrintPaintContext(g);
        CellBorderPainter p = new CellBorderPainter(Color.red, 1, 7, 7, 1, 7);
        p.paint(context, g, 0, 0, 20, 20);
        // the dashed break takes the bottom row, the red border the row above it
        assertEquals(Color.black.getRGB(), img.getRGB(1, 19));
        assertEquals(Color.red.getRGB(), img.getRGB(1, 18));

        ((Dataview)graph).firePrintBegin(graph);
        p.paint(context, g, 0, 0, 20, 20);
        assertEquals(Color.red.getRGB(), img.getRGB(1, 19));
    }

    @Test
    public void thickBorderPaintsTheWidthItsInsetsGive()
    {
        CellBorderPainter p = new CellBorderPainter(Color.red, 2, 5, 7, 7, 7);
        BufferedImage img = paint(p);
        // The top inset's height sets where the border ends: row top - 1 is its last red row, and
        // row top stays clear.
        int top = p.getOwnInsets(CELL).top;
        assertEquals(Color.red.getRGB(), img.getRGB(10, top - 1));
        assertEquals(0, img.getRGB(10, top));
    }
}
