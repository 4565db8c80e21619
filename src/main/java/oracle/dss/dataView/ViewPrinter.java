package oracle.dss.dataView;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import oracle.dss.util.DataAccess;

/**
 * Base of the printers of the views (GraphPrinter). A print run lays a view out on pages: the
 * page is the paper less its margins; the header and footer strings go in the top and bottom
 * margins, then from top to bottom come the top formatted text, the title, the subtitle, the
 * view's body, the footnote and the bottom formatted text. Texts may hold the tokens of
 * TokenSubstitution ("&amp;[Page]" is the page number).
 * <p>
 * With data that has pages (a page edge), each logical page (a position on the page edge) prints
 * on its own page: the range type says which ones: 0 the current one, 1 all, 2 those given to
 * setPrintRange. The subclass moves through them with prepareFirstPage / prepareNextPage and
 * draws a page with printToGraphics.
 * <p>
 * A ViewPrinter is a java.awt.print.Printable: between startPrint and endPrint, a PrinterJob
 * given this printer prints the pages in order.
 */
public abstract class ViewPrinter implements Printable
{
    public ViewPrinter(Dataview view)
    {
        // Takes the view's title parts and its current size.
        setDataview(view);
    }

    // What the view's printer does

    public abstract boolean prepareFirstPage(Graphics g);

    /**
     * print checks this before each call to prepareNextPage.
     */
    public abstract boolean hasNextPage();

    /**
     * Returning false ends the run: print answers NO_SUCH_PAGE for the asked page.
     * prepareFirstPage works the same way for page 0.
     */
    public abstract boolean prepareNextPage(Graphics g);

    /** Draws the prepared page (everything but the header and footer). */
    protected abstract void printToGraphics(Graphics g, PaginationRecord record);

    // Printable

    /**
     * Prints page pageIndex (from 0) of the run on g, in the layout of pf. The pages are prepared
     * in order; a page asked for again is drawn again without moving on.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
        // Taken on every call, so the header and footer use the margins of the format the job
        // passes for this page.
        setPageFormat(pf);
        // Pages are prepared only forwards. The same index again (a job may ask for a page more
        // than once) redraws the prepared page.
        if (pageIndex != pIndex)
        {
            // Page 0, or nothing prepared yet, starts over from the first page.
            if (pageIndex == 0 || pIndex < 0)
            {
                if (!prepareFirstPage(g))
                    return NO_SUCH_PAGE;
                pIndex = 0;
            }
            // Advances one page at a time up to pageIndex; running out of pages ends the job.
            while (pIndex < pageIndex)
            {
                if (!hasNextPage() || !prepareNextPage(g))
                    return NO_SUCH_PAGE;
                pIndex++;
            }
        }
        // The body is drawn first because printHeaderAndFooter clears the clip to reach the
        // margins.
        printToGraphics(g, record);
        printHeaderAndFooter(g);
        return PAGE_EXISTS;
    }

    // Page setup

    /** Takes the paper size and, as margins, the part of the paper outside the imageable area. */
    public void setPageFormat(PageFormat pf)
    {
        // Sizes are cut to whole points. Example: Letter 612 by 792 with imageable area at 72, 72,
        // sized 468 by 648, gives margins of 72 on every side.
        paperWidth = (int) pf.getWidth();
        paperHeight = (int) pf.getHeight();
        leftMargin = (int) pf.getImageableX();
        topMargin = (int) pf.getImageableY();
        // The right and bottom margins are what remains after the left or top margin and the
        // imageable size.
        rightMargin = paperWidth - leftMargin - (int) pf.getImageableWidth();
        bottomMargin = paperHeight - topMargin - (int) pf.getImageableHeight();
    }

    /** The strings printed in the top and bottom margins of each page (null for none). */
    public void setHeaderAndFooter(String header, String footer)
    {
        m_header = header;
        m_footer = footer;
    }

    /**
     * Which logical pages print: 0 the current one, 1 all, 2 the positions (int[] of the page
     * edge) in selected.
     */
    public void setPrintRange(int type, Vector selected)
    {
        rangeType = type;
        m_selectedHPos = selected;
    }

    /**
     * How the view's body fits the page: 0 as it is (clipped), 1 zoomed by zoomFactor percent,
     * 3 stretched to the page, 4 fitted keeping its proportions.
     */
    public void setPrintScale(int scaleType, int zoomFactor)
    {
        m_graphPrintScaleType = scaleType;
        printZoomFactor = zoomFactor;
    }

    // Logical pages

    /** Makes hPos (a position on the page edge) the view's current logical page. */
    public boolean setLogicalPage(int[] hPos)
    {
        currLogPage.setHPos(hPos);
        // The last index of hPos is the deepest layer given; -1 when there is no position.
        changePageEdgeCurrentHPos(hPos, hPos == null ? -1 : hPos.length - 1);
        return true;
    }

    /** Moves the view's data to the page edge position hPos; nothing for no position. */
    protected void changePageEdgeCurrentHPos(int[] hPos, int maxLayerSpecified)
    {
        // Without a model there is no data to move.
        if (hPos == null || hPos.length == 0 || dataView.getModel() == null)
            return;
        dataView.getModel().getDataDirector().changeEdgeCurrentHPos(DataAccess.PAGE_EDGE, hPos,
                                                                     maxLayerSpecified);
    }

    /** Moves the view's data to the logical page being printed. */
    protected void checkDataSourceLogPage()
    {
        int[] hPos = viewLogPage.getHPos();
        if (hPos != null)
            changePageEdgeCurrentHPos(hPos, hPos.length - 1);
    }

    /** Reads the values of the rows first..last, so a source that fetches lazily loads them. */
    protected void fetchRowBlock(int first, int last)
    {
        // Expects the view to have a model.
        DataAccess da = dataView.getModel().getDataAccess();
        int columns = da.getEdgeExtent(DataAccess.COLUMN_EDGE);
        // Rows first to last inclusive; nothing is read when first > last.
        for (int row = first; row <= last; row++)
        {
            for (int col = 0; col < columns; col++)
                da.getValue(row, col, "value");
        }
    }

    // Layout of a page

    /**
     * The heights of the formatted texts, and the page number for the tokens. g may be null
     * (the pages are being prepared, not yet drawn).
     */
    protected void calcMargins(Graphics g)
    {
        // Set before any text is parsed, so &[Page] gives this page's number.
        dataView.getTokenSubstitution().setPageNumber(m_seqPageNumber);
        // Heights come from line counts and the view's font metrics, so g is not needed here.
        topFTAHeight = m_topFormattedText == null ? 0 : m_topFormattedText.getHeight();
        bottomFTAHeight = m_bottomFormattedText == null ? 0 : m_bottomFormattedText.getHeight();
    }

    /**
     * The heights of the visible titles laid out across width, keeping their screen sizes to put
     * back after printing.
     */
    protected void calcAdornmentsDimension(int width)
    {
        // The screen sizes are kept before _height resizes the titles; putting them back is left
        // to the caller.
        oldTitleSize = title.getSize();
        oldSubtitleSize = subtitle.getSize();
        oldFootnoteSize = footnote.getSize();
        titleHeight = _height(title, width);
        subtitleHeight = _height(subtitle, width);
        footnoteHeight = _height(footnote, width);
    }

    private int _height(BaseTitle t, int width)
    {
        // An invisible title takes no room on the page.
        if (!t.isVisible())
            return 0;
        // The width is set first so that the preferred height is the one wrapped at the page
        // width.
        t.setSize(width, t.getPreferredSize().height);
        return t.getPreferredSize().height;
    }

    /** Draws the header in the top margin and the footer in the bottom margin, centred. */
    protected void printHeaderAndFooter(Graphics g)
    {
        Font f = dataView.getDataviewFootnote().getFont();
        g.setFont(f);
        g.setColor(java.awt.Color.black);
        FontMetrics fm = g.getFontMetrics(f);
        TokenSubstitution ts = dataView.getTokenSubstitution();
        // Drawing the body may leave a clip; clearing it lets the strings reach the margins.
        g.setClip(null);
        // Each string prints only when its margin is at least one line high.
        if (m_header != null && topMargin >= fm.getHeight())
        {
            String s = ts.getParsedString(m_header);
            // Centred across the paper width and within the margin. Example: margin 36, line
            // height 12 and ascent 9 give a baseline at (36 - 12) / 2 + 9 = 21.
            g.drawString(s, (paperWidth - fm.stringWidth(s)) / 2, (topMargin - fm.getHeight()) / 2 + fm.getAscent());
        }
        if (m_footer != null && bottomMargin >= fm.getHeight())
        {
            String s = ts.getParsedString(m_footer);
            // Same centring, offset to the top of the bottom margin.
            g.drawString(s, (paperWidth - fm.stringWidth(s)) / 2,
                         paperHeight - bottomMargin + (bottomMargin - fm.getHeight()) / 2 + fm.getAscent());
        }
    }

    /** Deselects the titles for the print run (the selection frame must not print). */
    protected void saveTitlesFocus()
    {
        viewDim = dataView.getSize();
        // Kept in the order title, subtitle, footnote; restoreTitlesFocus reads the same order.
        m_titleSelected = new boolean[] {title.isSelected(), subtitle.isSelected(), footnote.isSelected()};
        title.setSelected(false);
        subtitle.setSelected(false);
        footnote.setSelected(false);
    }

    protected void restoreTitlesFocus()
    {
        // Nothing to put back when the states were not saved or were already restored.
        if (m_titleSelected == null)
            return;
        title.setSelected(m_titleSelected[0]);
        subtitle.setSelected(m_titleSelected[1]);
        footnote.setSelected(m_titleSelected[2]);
        // Cleared so that a second call does not apply the states again.
        m_titleSelected = null;
    }

    protected void setDataview(Dataview view)
    {
        dataView = view;
        // The casts expect the view's title parts to be these classes.
        title = (Title) view.getDataviewTitle();
        subtitle = (Subtitle) view.getDataviewSubtitle();
        footnote = (Footnote) view.getDataviewFootnote();
        viewDim = view.getSize();
    }

    /**
     * A position on the page edge of the data (the members of its layers), null for none.
     */
    protected static class LogicalPage
    {
        public int[] getHPos()
        {
            return m_hPos;
        }

        public void setHPos(int[] hPos)
        {
            m_hPos = hPos;
        }

        private int[] m_hPos;
    }

    /** Lines of text printed across the page, tokens replaced. */
    protected class FormattedText
    {
        FormattedText(String text)
        {
            m_text = text;
        }

        int getHeight()
        {
            FontMetrics fm = dataView.getFontMetrics(dataView.getDataviewTitle().getFont());
            // The -1 limit keeps trailing empty strings, so text ending with a newline counts one
            // more, blank line. The title font is the one print uses.
            return m_text.split("\n", -1).length * fm.getHeight();
        }

        public void print(Dimension size, Graphics g)
        {
            Font f = dataView.getDataviewTitle().getFont();
            g.setFont(f);
            g.setColor(java.awt.Color.black);
            FontMetrics fm = g.getFontMetrics(f);
            // The first baseline is one ascent down, so the top of the text sits at y 0 of g.
            int y = fm.getAscent();
            for (String line : dataView.getTokenSubstitution().getParsedString(m_text).split("\n", -1))
            {
                g.drawString(line, (size.width - fm.stringWidth(line)) / 2, y);
                y += fm.getHeight();
            }
        }

        private String m_text;
    }

    protected Dataview dataView;
    protected Title title;
    protected Subtitle subtitle;
    protected Footnote footnote;

    // Paper and margins, in points (1/72 inch): US Letter with half inch margins.
    protected int paperWidth = 612;
    protected int paperHeight = 792;
    protected int topMargin = 36;
    protected int bottomMargin = 36;
    protected int leftMargin = 36;
    protected int rightMargin = 36;
    /** The page size of the AWT print job. */
    protected Dimension dimension;
    protected int printableWidth;
    protected int printableHeight;
    /** The size of the view when the run started. */
    protected Dimension viewDim;

    protected int titleHeight;
    protected int subtitleHeight;
    protected int footnoteHeight;
    protected int topFTAHeight;
    protected int bottomFTAHeight;
    protected Dimension oldTitleSize;
    protected Dimension oldSubtitleSize;
    protected Dimension oldFootnoteSize;
    protected FormattedText m_topFormattedText;
    protected FormattedText m_bottomFormattedText;

    /**
     * Scale type 0 prints the body as it is; the zoom factor is in percent.
     */
    protected int m_graphPrintScaleType = 0;
    protected int printZoomFactor = 100;

    protected int rangeType = 0;
    protected Vector m_selectedHPos;
    /** The logical page the view showed when the run started. */
    protected LogicalPage currLogPage = new LogicalPage();
    /** The logical page being printed, and its index in the range. */
    protected LogicalPage viewLogPage = new LogicalPage();
    protected int viewLogPageNum;
    protected boolean currentLogicalPage;
    protected PaginationRecord record;
    /** The page number within the run, counted over all logical pages. */
    protected int m_seqPageNumber;
    /** The index of the page last prepared by print(Graphics, PageFormat, int); -1 for none. */
    protected int pIndex = -1;
    protected boolean m_bPreviewMode = false;

    private String m_header;
    private String m_footer;
    private boolean[] m_titleSelected;
}
