package oracle.dss.dataView;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A PrinterJob drives a ViewPrinter page by page: pages are prepared in order, a page asked for
 * twice is not prepared again, the run ends when the view has no next page, and the margins
 * come from the PageFormat.
 */
public class ViewPrinterTest
{
    @Test
    public void printablePagesFollowTheLogicalPages()
    {
        Printer p = new Printer(new DataviewTest.View(), 3);
        PageFormat pf = new PageFormat();
        Paper paper = new Paper();
        paper.setSize(500, 700);
        // Right margin is 500 - 50 - 400 = 50 and bottom margin 700 - 40 - 600 = 60.
        paper.setImageableArea(50, 40, 400, 600);
        pf.setPaper(paper);
        Graphics g = new BufferedImage(500, 700, BufferedImage.TYPE_INT_RGB).getGraphics();

        assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 0));
        // Asking for page 0 again prints it again but does not prepare it again.
        assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 0));
        assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 1));
        assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 2));
        // hasNextPage is false after page 2, so page 3 does not exist.
        assertEquals(Printable.NO_SUCH_PAGE, p.print(g, pf, 3));
        assertEquals("[first, 0, 0, next, 1, next, 2]", p.log.toString());
        assertEquals(60, p.bottom());
        assertEquals(50, p.right());
    }

    /** A view printer over a number of logical pages that logs what it is asked to do. */
    static class Printer extends ViewPrinter
    {
        List<String> log = new ArrayList<String>();
        int pages;
        int page;

        Printer(Dataview v, int pages)
        {
            super(v);
            this.pages = pages;
        }

        int bottom() { return bottomMargin; }
        int right() { return rightMargin; }
        public boolean prepareFirstPage(Graphics g) { log.add("first"); page = 0; return true; }
        /**
         * Pages are counted from 0, so the last is pages - 1.
         */
        public boolean hasNextPage() { return page + 1 < pages; }
        public boolean prepareNextPage(Graphics g) { log.add("next"); page++; return true; }
        protected void printToGraphics(Graphics g, PaginationRecord r) { log.add(String.valueOf(page)); }
    }
}
