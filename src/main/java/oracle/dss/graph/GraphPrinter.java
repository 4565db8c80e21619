package oracle.dss.graph;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JFrame;

import oracle.bali.ewt.painter.PaintContext;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.PaginationRecord;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.javatools.annotations.Concealed;

/**
 * The GraphPrinter class has all methods related to printing a Graph.
 */

public class GraphPrinter extends ViewPrinter
{
  /**
   * Constructs a GraphPrinter for the specified Graph.
   *
   * @param g  A Graph 
   */
  public GraphPrinter(Graph g)
  {
    // The graph's PFJ is fetched once here; the print steps call calcWithoutDrawing and print on
    // this reference.
    super(g);
    graph = g;
    pfj = graph.getPFJ();
  }

  /**
   * Returns an integer value that specifies the type of graph view.
   * @return value of the type of dataview.
   */
  public int getViewPrinterType()
  {
    return 2;
  }

  /**
   * This method prepares the graph to mode print.
   * This method must be called before a series of calls to
   * the printPage method. A typical sequence to print a series of
   * pages looks like the following:
   *<BR/><BR/>
   * <BLOCKQUOTE>
   *      <PRE>
   *      GraphPrinter pr = (GraphPrinter) g.getViewPrinter();
   *      pr.startPrint();
   *      int pageCount = pr.getPageCount();
   *      for (int i=0; i < pageCount; i++)
   *      {
   *          Graphics pg = null;
   *          Image pi = createImage(pr.getPageWidth(), pr.getPageHeight());
   *          pg = pi.getGraphics();
   *          pr.setPageNumber(i + 1);
   *          pr.printPage(pg);
   *      }
   *      pr.endPrint();
   *      </PRE>
   * </BLOCKQUOTE>
   *The endPrint method must be called after calls to printPage have
   *finished.
   *
   * <BR/>
   *
   * Setting up the page setup and page header/footer and logical page
   * is user's repsonsibility. Without explicitly setting these attributes,
   * the graph will be printed in the current logical page considering the default 
   * page setup and default header/footer. 
   *
   *<BR/>
   *<BR/>
   * <B>Note:</B>
   *<BR/>
   * The above function signatures, namely startPrint, endPrint, printPage,
   * provides a mode-print functionality. A mode-print is a mode that puts the
   * developer in the driver seat rather than the ViewPrinter driving the 
   * print loop itself. This mode will be used predominantly for generating 
   * print preview. At any point of time, if the user wants to quit from the
   * print tasks, he can just invoke the endPrint() method and return. <B>Note</B>
   * that the printPage(Graphics g) function is not compatible with the global
   * printPage(PrintJob, JFrame) function and hence none of the aforementioned
   * functions must be used between a startPrint() and endPrint() call.
   *
   * @param bPreviewMode  Preview mode flag; not used by this printer.
   * @return A boolean value (<code>true</code> or <code>false</code>) to indicate if the preparation
   *         was successful.
   *
   */
  public boolean startPrint(boolean bPreviewMode)
  {
      // Both failure checks return before firePrintBegin, so a print-begin event fires only when
      // this method returns true.
      if (graph.isDataUnavailable())
      {
          graph.getErrorHandler().log("data is unavailable to print", getClass().getName(), "startPrint");
          return false;
      }
      if (null == graph.getParent())
      {
        // A graph without a parent is placed in a frame so it can be laid out.
        m_frame = new JFrame();
        // The pack gives the graph its preferred size, its image size; endPrint takes the graph
        // out of the frame and drops it.
        graph.setSize(400, 400);
        m_frame.getContentPane().add("Center", graph);
        m_frame.pack();
      }
      // Each printable dimension must be at least 20 after margins. Example: paperHeight 100 with
      // top and bottom margins of 45 each leaves 10, so printing is refused.
      if (paperHeight - (topMargin+bottomMargin) >= 20 &&
          paperWidth - (leftMargin+rightMargin) >= 20)
        m_insuffSapce = false;
      else
      {
        logInsuffMsg("startPrint");
        return false;
      }

      graph.firePrintBegin(graph);

      // The current position of edge 2 is kept in currLogPage so endPrint can move the graph back
      // to it. A failure is reported but does not stop the print.
      try
      {
        currLogPage.setHPos(graph.getGraphModel().getDataAccess().
                      getEdgeCurrentHPos(2));
      }
      catch(EdgeOutOfRangeException eoore)
      {
        graph.getErrorHandler().error(eoore, getClass().getName(), "startPrint");
      }
      graph.setPrintOrPreviewMode(true);
      saveTitlesFocus();
      graph.repaint();
      // Selection index and sequence count restart at zero for every print run.
      m_selectedIndex=0;
      m_seqPageNumber = 0;
      pIndex = -1;
      return true;
  }

  /**
   * This method prepares the graph to mode print.
   * @return A boolean value (<code>true</code> or <code>false</code>) to indicate if the preparation
   *         was successful.
   */
  public boolean startPrint()
  {
      return startPrint(false);
  }

  /**
    * This method completes the printing of this print job.
    *
    * <B>Notes:</B>
    * This method must be called to correctly terminate the print operation
    * after a series of calls to printPage method.
    *
    */
  public void endPrint()
  {
    // Moves the graph back to the position saved by startPrint. With no saved position the layer
    // index passed is -1.
    try
    {
      int maxLayerSpecified = -1;
      if(currLogPage.getHPos() != null)
          maxLayerSpecified =  currLogPage.getHPos().length - 1;
      changePageEdgeCurrentHPos(currLogPage.getHPos(), maxLayerSpecified);
    }
    catch(DataException de)
    {
      graph.getErrorHandler().error(de, getClass().getName(), "endPrint");
    }
    // Clearing m_insuffSapce lets hasNextPage offer pages again in the next run.
    m_insuffSapce = false;
    restoreTitlesFocus();
    graph.setPrintOrPreviewMode(false);
    m_bPreviewMode = false;
    pIndex = -1;
    graph.validate();
    graph.repaint();
    graph.firePrintEnd(graph);
    // Only a graph that startPrint placed in its own frame is taken out of it.
    if (m_frame != null)
      m_frame.remove(graph);
    m_frame = null;
  }


  /**
   * This method checks if this the first physical page.
   * @return A boolean value (<code>true</code> or <code>false</code>) to indicate whether
   * the Graph is on the first page or not.
   */
   public boolean isFirstPhysicalPage()
   {
     // Always true: each logical page of a graph prints as one physical page.
     return true;
   }

  /**
   * This method checks if this is the last physical page.
   * @return A boolean value (<code>true</code> or <code>false</code>) to indicate whether
   * Graph is on the last page or not.
   */
   public boolean isLastPhysicalPage()
   {
     // Always true for the same reason as isFirstPhysicalPage.
     return true;
   }

  /**
   * Returns the Graph associated with this GraphPrinter.
   * @return The graph.
   */
  public Graph getGraph()
  {
    return graph;
  }

  /**
   * Sets the Graph associated with this GraphPrinter.
   *
   * @param graph  The graph the printer should use.
   */
  public void setGraph(Graph graph)
  {
    this.graph = graph;
    setDataview(graph);
    pfj = graph.getPFJ();
  }

  /**
   * This method is used to determine how the font size should be
   * adjusted when printing; a value of -1 scales the fonts with the
   * graph. It is only for internal use.
   *
   * @exclude from published api
   */
  public void setScaleFontSize(int mask)
  {
    scaleFont = mask;
  }

  /**
   * This method is used to determine how the font size should be
   * adjusted when printing; a value of -1 scales the fonts with the
   * graph. It is only for internal use.
   *
   * @exclude from published api
   */
  public int getScaleFontSize()
  {
    return scaleFont;
  }

  //
  // Methods of superclass we override.

  /**
   * @ignore
   * @param pjob the PrintJob that is used to print.
   * @param currentLogPage indicates whether only the current logical page is printed.
   */
  @Concealed
  protected void printPages(PrintJob pjob, boolean currentLogPage)
  {
    try
    {
      // The job's page size drives the width check here and the height check for each page.
      dimension = pjob.getPageDimension();
    
      int pageNum = 1;
      printableWidth = dimension.width - (leftMargin+rightMargin);
      if (printableWidth < 20)
      {
        logInsuffMsg("printPages");
        return;
      }
      currentLogicalPage = currentLogPage;
      // Printing starts at the current logical page, at the first position of edge 2 when
      // rangeType is 1, or at the first selected position otherwise.
      int[] hPos = null;
      if (currentLogPage)
        hPos = currLogPage.getHPos();
      else
      {
        if ( rangeType == 1)
          hPos = graph.getGraphModel().getDataAccess().
                getFirstHPos(2);
        else if (m_selectedHPos != null && m_selectedHPos.size() > 0)
          hPos = (int[])m_selectedHPos.elementAt(0);
      }
      // With no starting position an empty array is used, so one page is still printed.
      if (hPos == null)
        hPos = new int[0];
  
      // Each pass prints one page. The loop ends when the next position is null, which happens
      // after the first pass when only the current logical page is printed.
      while (hPos != null)
      {
        if (!currentLogPage)
          changePageEdgeCurrentHPos(hPos, hPos.length - 1);
        fetchAllData();
        // Every page draws on its own Graphics from the job and disposes it after the header and
        // footer are drawn.
        Graphics g = pjob.getGraphics();
        record = new PaginationRecord();
        record.pageNum = pageNum++;
        ++m_seqPageNumber;
        viewLogPage.setHPos(hPos);
        calcMargins(g);     
  
        // Computed after calcMargins so it uses the margins set for this page.
        printableHeight = dimension.height - (topMargin+bottomMargin);
        if (printableHeight < 20)
        {
          logInsuffMsg("printPages");
          return;
        }
  
        printToGraphics(g, null);
        printHeaderAndFooter(g);
        g.dispose();
        if (!currentLogPage)
        {
          if ( rangeType == 1)
            hPos = graph.getGraphModel().getDataAccess().
                   getNextHPos(2, hPos);
          else
          {
            ++m_selectedIndex;
            if ( m_selectedHPos != null &&
                 m_selectedHPos.size() > m_selectedIndex)
              hPos = (int[])m_selectedHPos.elementAt(m_selectedIndex);
            else
              hPos = null;
          }
        }
        else hPos = null;
      }
    }
    catch(DataException de)
    {
      graph.getErrorHandler().error(de, getClass().getName(), "printPages");
    }
    finally
    {
      // Runs on every exit, including the early returns for insufficient space, so print mode and
      // the saved page position are restored.
      endPrint();
    }
  }

  /**
   * Prints the page on a graphics object.
   * This method is designed to be used by someone who is in full
   * control of the printing, such as by using printPageLayout.  For
   * example, if the developer is using printPageLayout instead of
   * start-end print technique and still wants the same results as
   * start-end print, they will need to call prepareFirstPage on
   * GraphPrinter and then call printPage on the graphics returned by
   * printPageLayout. If they need to implement pagination they need
   * to call prepareNextPage and prepare(Prev)Page as well.
   *
   * The full view height and width are used, with no margins.
   *
   * @param g interface to paint to.
   * @return A boolean value (<code>true</code> or <code>false</code>) indicating whether
   * the preparation was successful.
   */
   public boolean printPage(Graphics g)
   {
     if (graph.isDataUnavailable())
     {
         graph.getErrorHandler().log("data is unavailable to print", getClass().getName(), "printPage");
         return false;
     }
      // Top and left margins are zeroed only for this call and restored afterwards, so the view
      // prints at the origin using the full view size.
      int oldLeftM = leftMargin;
      int oldTopM = topMargin;
      leftMargin = 0;
      topMargin = 0;
      printableWidth = viewDim.width;
      printableHeight = viewDim.height;
      printToGraphics(g, null);
      leftMargin = oldLeftM;
      topMargin = oldTopM;
      return true;
   }     

  /**
   * @ignore
   * @param g the getGraphics (as Graphics) that is used to print.
   * @param record the PaginationRecord that holds the current pageNum.
   */
  @Concealed
  protected void printToGraphics(Graphics g, PaginationRecord record)
  {
    // The clip and printableHeight are saved because each band below narrows both; they are put
    // back at the end of a full pass.
    Shape savedBounds = g.getClip();
    int savedPrintableHeight = printableHeight;
    // Every vertical g.translate below is added to translatedHeight, which starts at topMargin, so
    // the final translate returns g to the caller's origin.
    g.translate(leftMargin, topMargin);
    // Set bounds to entire drawing area.
    g.setClip(null);
    int pageDims = 0;

    
    try 
    {
	// If the layer count cannot be read, pageDims stays 0 and no paging control is printed.
	pageDims = graph.getGraphModel().getDataAccess().getLayerCount(2);
    }
    catch(EdgeOutOfRangeException eoore)
    {
    }

    calcAdornmentsDimension(printableWidth);

    int prefWidth = 0;
    int prefHeight = 0;
    int translatedWidth = leftMargin;
    int translatedHeight = topMargin;
    

    if (printableHeight < 20)
    {
      logInsuffMsg("printToGraphics");
      return;
    }
    // If the top FTA exists, print it first.
    if (m_topFormattedText != null)
    {
      g.setClip(0, 0, printableWidth, topFTAHeight);
      m_topFormattedText.print(new Dimension(printableWidth,topFTAHeight), g);
      g.translate(0,topFTAHeight);
      translatedHeight += topFTAHeight;
      printableHeight -= topFTAHeight;
    }
    // if the paging control is visible at the top, print it after the top FTA.
    if (graph.isPagingControlVisible() &&
        graph.getPagingControlPosition() == 0 /* top */ &&
        pageDims > 0)
    {
      pagingControlBounds = graph.getPagingControl().getPagingComponent().
              getPageBounds(null, null, 0, 0, printableWidth, printableHeight);
      printableHeight -= pagingControlBounds.height;
      translatedHeight += pagingControlBounds.height;
      g.setClip(0,0, pagingControlBounds.width, pagingControlBounds.height);
      graph.getPagingControl().getPagingComponent().validate();
      PaintContext printContext = graph.getPagingControl().getPagingComponent().
            getPrintPaintContext(g);
      graph.getPagingControl().getPagingComponent().printPage(printContext, null, g);
      g.translate(0,pagingControlBounds.height);
    }

    // Print the title - no chaining, assume bounds.
    if (title.isVisible())
    {
      // The width is set first so the preferred height is taken at the print width. The old size
      // is restored after printing.
      title.setSize(printableWidth, title.getPreferredSize().height);
      prefHeight = title.getPreferredSize().height;
      prefWidth = title.getPreferredSize().width;
      if (prefWidth > printableWidth)
        prefWidth = printableWidth;
      title.setSize(printableWidth, prefHeight);
      titleHeight = prefHeight;
      g.setClip(0, 0, printableWidth, titleHeight);
      title.print(g);
      g.translate(0,titleHeight);
      translatedHeight += titleHeight;
      printableHeight -= titleHeight;
      title.setSize(oldTitleSize);
    }
    
     // Print the subtitle - no chaining, assume bounds.
    if (subtitle.isVisible())
    {
      subtitle.setSize(printableWidth, subtitle.getPreferredSize().height);
      prefHeight = subtitle.getPreferredSize().height;
      prefWidth = subtitle.getPreferredSize().width;
      if (prefWidth > printableWidth)
        prefWidth = printableWidth;
      subtitle.setSize(printableWidth, prefHeight);
      subtitleHeight = prefHeight;
      g.setClip(0, 0, printableWidth, subtitleHeight);
      subtitle.print(g);
      g.translate(0,subtitleHeight);
      translatedHeight += subtitleHeight;
      printableHeight -= subtitleHeight;
      subtitle.setSize(oldSubtitleSize);
    }

    if (printableHeight < 20)
    {
        logInsuffMsg("printToGraphics");
        return;
    }

    // If the bottom paging control is there then print it first.
    if (graph.isPagingControlVisible() &&
        graph.getPagingControlPosition() == 1 /* bottom */ &&
        pageDims > 0)
    {            
      pagingControlBounds = graph.getPagingControl().getPagingComponent().
        getPageBounds(null, null, 0, 0, printableWidth, printableHeight);
      printableHeight -= pagingControlBounds.height;
      translatedHeight += pagingControlBounds.height;
      g.setClip(0,0, pagingControlBounds.width, pagingControlBounds.height);
      graph.getPagingControl().getPagingComponent().validate();
      PaintContext printContext = 
        graph.getPagingControl().getPagingComponent().getPrintPaintContext(g);
      graph.getPagingControl().getPagingComponent().printPage(printContext, null, g);
      g.translate(0,pagingControlBounds.height);
    }

    g.setClip(null);
    Dimension size = graph.getThickPFJ().getSize();
    int clipWidth = 0;
    int clipHeight = 0;
    // Room is reserved for the footnote and bottom formatted text, which are drawn under the graph
    // after the body.
    printableHeight = printableHeight - footnoteHeight - bottomFTAHeight;
    if (printableHeight < 20)
    {
        logInsuffMsg("printToGraphics");
        return;
    }
    
    // Scale type 0 prints at the current size, clipped to whatever fits the printable area.
    if (m_graphPrintScaleType == 0)
    {
      if (printableWidth < size.width)
        clipWidth =  printableWidth;
      else
        clipWidth = size.width;
      if (printableHeight < size.height)
        clipHeight = printableHeight;
      else
        clipHeight = size.height;
      g.setClip(0, 0, clipWidth, clipHeight);
    }
    else if (m_graphPrintScaleType == 3)
    {
      // Scale type 3 stretches the graph to fill the area. The font factor must be computed before
      // setSize, while the height is still the original one: 400 high into 300 gives 0.75.
      if(scaleFont == -1)
          graph.applyFontSizes((float)printableHeight / graph.getThickPFJ().getSize().height);
      graph.getThickPFJ().setSize(printableWidth, printableHeight);
      g.setClip(0, 0, printableWidth, printableHeight);
    }
    else if (m_graphPrintScaleType == 4)
    {
      // Scale type 4 keeps the aspect ratio by taking the smaller ratio. Example: an area of 600
      // by 300 and a graph of 400 by 400 give ratios 1.5 and 0.75, so the graph prints at 300 by
      // 300.
      float ratio;
      float ratio_x = ((float)printableWidth)/((float)size.width);
      float ratio_y = ((float)printableHeight)/((float)size.height);
      if (ratio_x < ratio_y)
        ratio = ratio_x;
      else
        ratio = ratio_y;
      int width = (int)(size.width * ratio);
      int height = (int)(size.height * ratio);
      if(scaleFont == -1)
          graph.applyFontSizes((float)height / graph.getThickPFJ().getSize().height);
      graph.getThickPFJ().setSize(width, height);
      g.setClip(0, 0, width, height);
    }
    else if (m_graphPrintScaleType == 1
             && printZoomFactor != 100)
    {
      // Zoom is a percentage, multiplied before dividing so truncation happens once: 333 wide at
      // 150 gives 499. A zoom of exactly 100 skips this branch, leaving the size and clip
      // unchanged.
      int width = size.width * printZoomFactor/100;
      int height = size.height * printZoomFactor/100;
      if (printableWidth < width)
        clipWidth =  printableWidth;
      else
        clipWidth = width;
      if (printableHeight < height)
        clipHeight = printableHeight;
      else
        clipHeight = height;
      if(scaleFont == -1)
          graph.applyFontSizes((float)height / graph.getThickPFJ().getSize().height);
      graph.getThickPFJ().setSize(width, height);
      g.setClip(0, 0, clipWidth, clipHeight);
    }
    // Drilling is switched off only for the layout pass and switched back on only if it was on
    // before.
    boolean drillEnabled = false;
    if (graph.isDrillingEnabled())
    {
      drillEnabled = true;
      graph.setDrillingEnabled(false);
    }
    pfj.calcWithoutDrawing();
    if (drillEnabled)
    {
      graph.setDrillingEnabled(true);
    }
    pfj.print(g);
    // The graph gets its screen size back. With scaled fonts, the fonts are reset and the layout
    // is recomputed so the screen view matches again.
    graph.getThickPFJ().setSize(size);
    if (scaleFont == -1)
    {
        graph.resetFontSizes();
        pfj.calcWithoutDrawing();
    }
    // The full printable height is restored before the footer bands are placed, because they are
    // positioned from the top of the page rather than below the body.
    printableHeight = savedPrintableHeight;
    // Returns vertically to the page origin; x stays shifted by leftMargin until the final
    // translate.
    g.translate(0, -translatedHeight);
    translatedHeight = 0;

    // If the footnote (bottom) exists then print it out.
    if (footnote.isVisible())
    {
      // Offset from the page origin. Example: printableHeight 700, topMargin 50, bottomFTAHeight
      // 30 and footnoteHeight 40 give 680.
      int footnoteStart = printableHeight+topMargin-(bottomFTAHeight+footnoteHeight);
      g.translate(0, footnoteStart);
      translatedHeight += footnoteStart;
      footnote.setSize(printableWidth, footnote.getPreferredSize().height);
      prefHeight = footnote.getPreferredSize().height;
      prefWidth = footnote.getPreferredSize().width;
      if (prefWidth > printableWidth)
        prefWidth = printableWidth;
      footnote.setSize(printableWidth, prefHeight);
      footnoteHeight = prefHeight;
      g.setClip(0, 0, printableWidth, footnoteHeight);
      footnote.print(g);
      g.translate(0,footnoteHeight);
      translatedHeight += footnoteHeight;
      footnote.setSize(oldFootnoteSize);
    }

    if (m_bottomFormattedText != null)
    {
      // When the footnote printed, g already sits just below it, so the offset is needed only
      // without a footnote.
      if (!footnote.isVisible())
      {
        int bottomFTAStart = printableHeight+topMargin-(bottomFTAHeight+footnoteHeight);
        g.translate(0, bottomFTAStart);
        translatedHeight += bottomFTAStart;
      }
      g.setClip(0, 0, printableWidth, bottomFTAHeight);
      m_bottomFormattedText.print(new Dimension(printableWidth, bottomFTAHeight),g);
      g.translate(0,bottomFTAHeight);
      translatedHeight += bottomFTAHeight;
    }
    // translatedWidth equals leftMargin, so this undoes the margin shift and all vertical moves.
    g.translate(-translatedWidth, -translatedHeight);
    g.setClip(savedBounds);
  }

  /**
   * Goes to the first page of possibly multiple pages. This method is
   * only for internal use. Methods used for multiple page printing
   * are goToFirstPage(), hasNextPage(), goToNextPage, hasPrevPage()
   * and goToPrevPage().
   * @return A boolean value(<code>true</code> or <code>false</code>) to indicate if operation was successful.
   * @exclude from published api
   */
  public boolean goToFirstPage()
  {
    return prepareFirstPage(null);
  }

  /**
   * Prepare the first page of what could possibly be multiple
   * pages. Needs to be called exactly once per paginated report. This
   * method is only for internal use. Methods used for multiple page
   * printing are goToFirstPage(), hasNextPage(), goToNextPage,
   * hasPrevPage() and goToPrevPage().
   * @param g  A graphics object to do the paginating on. This is
   * usually the graphics passed by the printer.
   * @return A boolean value(<code>true</code> or <code>false</code>) to indicate if operation was successful.
   * @exclude from published api
   */
  public boolean prepareFirstPage(Graphics g)
  {
      if (graph.isDataUnavailable())
      {
          graph.getErrorHandler().log("data is unavailable to print", getClass().getName(), "prepareFirstPage");
          return false;
      }
      // Page counters restart here, so this must run once before prepareNextPage or
      // preparePrevPage, which also use the record created below.
      pageNum = 0;
      m_seqPageNumber = 0;
      // rangeType 1 starts at the first position of edge 2 and 0 at the current logical page. Any
      // other value uses the selected position at m_selectedIndex; without one there is no page.
      if ( rangeType == 1)
      {
        try
        {
          viewLogPage.setHPos(graph.getGraphModel().getDataAccess().
                          getFirstHPos(2));
          viewLogPageNum = 0;
        }
        catch(EdgeOutOfRangeException eoore)
        {
          graph.getErrorHandler().error(eoore, getClass().getName(), "prepareFirstPage");
        }
      }
      else if (rangeType == 0)
      {
        viewLogPage.setHPos(currLogPage.getHPos());
        viewLogPageNum = 0;
      }
      else if (m_selectedHPos != null && m_selectedHPos.size() > m_selectedIndex)
      {
        viewLogPage.setHPos((int[])m_selectedHPos.elementAt(m_selectedIndex));
        viewLogPageNum = 0;
      }
      else
        return false;
      checkDataSourceLogPage();  
      fetchAllData();
      if (checkForNoData())
      {
        return false;
      }
      // pageNum becomes 1 for the first page.
      record = new PaginationRecord();
      record.pageNum = ++pageNum;
      ++m_seqPageNumber;
      printableWidth = paperWidth - (leftMargin+rightMargin);
      calcMargins(g);     

      printableHeight = paperHeight - (topMargin+bottomMargin);
      if (printableHeight >= 20 &&
          printableWidth >= 20)
        return true;
      else
      {
        logInsuffMsg("prepareFirstPage");
        // Setting the flag makes hasNextPage return false, so pagination stops.
        m_insuffSapce = true;
        return false;
      }
  }


  /**
    * Checks if there is a next page of possibly multiple pages. This
    * method is only for internal use. Methods used for multiple page
    * printing are goToFirstPage(), hasNextPage(), goToNextPage,
    * hasPrevPage() and goToPrevPage().
    * @return A boolean value (<code>true</code> or <code>false</code>) to indicate if operation was successful.
    * @exclude from published api
    */
  public boolean hasNextPage()
  {
    // Once prepareFirstPage has found too little space, no further pages are offered.
    if (m_insuffSapce)
      return false;
      
    if (graph.isDataUnavailable())
    {
        graph.getErrorHandler().log("data is unavailable to print", getClass().getName(), "hasNextPage");
        return false;
    }      
    try
    {
      // Only rangeType 1 and 2 can have more pages; the current logical page range never does. A
      // data error is reported and treated as no next page.
      if (rangeType == 1 &&
          graph.getGraphModel().getDataAccess().getNextHPos(2,
                                      viewLogPage.getHPos()) != null)
        return true;
      if ( rangeType == 2  &&
          m_selectedHPos != null &&
          m_selectedHPos.size() > m_selectedIndex+1)
        return true;
    }
    catch(DataException de)
    {
      graph.getErrorHandler().error(de, getClass().getName(), "hasNextPage");
    }
    return false;
  }


  /**
   * Goes to the next page of possibly multiple pages. This method is
   * only for internal use. Methods used for multiple page printing
   * are goToFirstPage(), hasNextPage(), goToNextPage, hasPrevPage()
   * and goToPrevPage().
   * @return A boolean value (<code>true</code> or <code>false</code>) to indicate is operation was successful.
   */
  public boolean goToNextPage()
  {
    return prepareNextPage(null);
  }

  /**
   * Prepare the next page of what could possibly be multiple
   * pages. This method is only for internal use. Methods used for
   * multiple page printing are goToFirstPage(), hasNextPage(),
   * goToNextPage, hasPrevPage() and goToPrevPage().
   *
   * @param g  A graphics object to do the paginating on. This is
   * usually the graphics passed by the printer.
   * @return A boolean value (<code>true</code> or <code>false</code>) to indicate is operation was successful.
   * @exclude from published api
   */
  public boolean prepareNextPage(Graphics g)
  {
    if (graph.isDataUnavailable())
    {
        graph.getErrorHandler().log("data is unavailable to print", getClass().getName(), "prepareNextPage");
        return false;
    }

    int[] nextHPos = null;
    try
    {
      // m_selectedIndex advances only when a next selected position exists.
      if ( rangeType == 1)
        nextHPos = graph.getGraphModel().getDataAccess().getNextHPos(
                               2,
                               viewLogPage.getHPos());
      else if ( rangeType == 2 &&
                m_selectedHPos != null &&
                m_selectedHPos.size() > m_selectedIndex+1)
        nextHPos = (int[])m_selectedHPos.elementAt(++m_selectedIndex);
    }
    catch(DataException de)
    {
      graph.getErrorHandler().error(de, getClass().getName(), "prepareNextPage");
    }
    // With no next position nothing changes and the method still returns true; hasNextPage tells
    // whether a page can be reached.
    if (nextHPos != null)
    {
      viewLogPage.setHPos(nextHPos);
      viewLogPageNum++;
      try
      {
        changePageEdgeCurrentHPos(viewLogPage.getHPos(),
                                  viewLogPage.getHPos().length-1);
      }
      catch(DataException de)
      {
        graph.getErrorHandler().error(de, getClass().getName(), "prepareNextPage");
      }
      fetchAllData();
      if (checkForNoData())
      {
        return false;
      }
      ++m_seqPageNumber;
      // record comes from prepareFirstPage, which must have run first.
      record.pageNum = ++pageNum;
      calcMargins(g);
      printableHeight = paperHeight - (topMargin+bottomMargin);
    }
    return true;
  }

  /**
    * Checks if there is a previous page of possibly multiple pages. This
    * method is only for internal use. Methods used for multiple page
    * printing are goToFirstPage(), hasNextPage(), goToNextPage,
    * hasPrevPage() and goToPrevPage().
    * @return A boolean value(<code>true</code> or <code>false</code>) to indicate whether
    * the current page is previous to the
    * viewlog page to be printed.
    * @exclude from published api
    */
  public boolean hasPrevPage()
  {
    if (graph.isDataUnavailable())
    {
        graph.getErrorHandler().log("data is unavailable to print", getClass().getName(), "hasPrevPage");
        return false;
    }      
    try
    {
      if (rangeType == 1 &&
          graph.getGraphModel().getDataAccess().getPrevHPos(2,
                                      viewLogPage.getHPos()) != null)
        return true;
      if (rangeType == 2 &&
          m_selectedHPos != null &&
          m_selectedIndex > 0)
        return true;
    }
    catch(DataException de)
    {
      graph.getErrorHandler().error(de, getClass().getName(), "hasPrevPage");
    }
    return false;
  }

  /**
   * Goes to the previous page of possibly multiple pages. This method is
   * only for internal use. Methods used for multiple page printing
   * are goToFirstPage(), hasNextPage(), goToNextPage, hasPrevPage()
   * and goToPrevPage().
   * @return A boolean value (<code>true</code> or <code>false</code>) to indicate if operation was successful.
   */
   public boolean goToPrevPage()
   {
      return preparePrevPage(null);
   }

  /**
   * Prepare the previous page of what could possibly be multiple
   * pages. This method is only for internal use. Methods used for
   * multiple page printing are goToFirstPage(), hasNextPage(),
   * goToNextPage, hasPrevPage() and goToPrevPage().
   *
   * @param g the getGraphics (as Graphics) that is needed to prepare
   * fields
   * @return A boolean value (<code>true</code> or <code>false</code>) to indicate if operation was successful.
   * @exclude from published api
   */
  public boolean preparePrevPage(Graphics g)
  {
    if (graph.isDataUnavailable())
    {
        graph.getErrorHandler().log("data is unavailable to print", getClass().getName(), "preparePrevPage");
        return false;
    }    
    int[] previous = null;
    try
    {
      // m_selectedIndex moves back only while it is above 0.
      if ( rangeType == 1)
        previous = graph.getGraphModel().getDataAccess().getPrevHPos(
                        2,
                        viewLogPage.getHPos());
      else if (rangeType == 2 &&
               m_selectedHPos != null &&
               m_selectedIndex > 0)
        previous = (int[])m_selectedHPos.elementAt(--m_selectedIndex);
    }
    catch(DataException de)
    {
        graph.getErrorHandler().error(de, getClass().getName(), "preparePrevPage");
    }
    // With no previous position nothing changes and the method still returns true.
    if (previous != null)
    {
      try
      {
        viewLogPage.setHPos(previous);
        viewLogPageNum--;

        changePageEdgeCurrentHPos(viewLogPage.getHPos(), 
                                  viewLogPage.getHPos().length - 1);
      }
      catch(DataException de)
      {
          graph.getErrorHandler().error(de, getClass().getName(), "preparePrevPage");
      }
      fetchAllData();
      if (checkForNoData())
      {
        return false;
      }
      // Both counters step back so page numbers stay in line with the position.
      record.pageNum = --pageNum;
      --m_seqPageNumber;
      calcMargins(g);
      printableHeight = paperHeight - (topMargin + bottomMargin);
    }
    return true;
  }

  /**
   * Sets the logical page to the specified logical page hposition.
   * @param hPos The new logical page hposition.
   * @return A boolean value (<code>true</code> or <code>false</code>) to indicate if the logical
   * page was set in the Graph.
   */
  public boolean setLogicalPage(int[] hPos)
  {
    if (graph.isDataUnavailable())
    {
        graph.getErrorHandler().log("data is unavailable to print", getClass().getName(), "setLogicalPage");
        return false;
    }    
    // Data is fetched at once so the graph holds all rows for the new page.
    super.setLogicalPage(hPos);
    fetchAllData();
    return true;
  }

  //
  // Overrides of chained ViewPrinter methods.  Graph-specific behaviour.
  //

  /**
   * @ignore
   * Set view reference.
   */
  // We will set the titles references, too, since Graphs currently do
  // not support more than one set of titles.
  @Concealed
  protected void setDataview(Dataview dv)
  {
    super.setDataview(dv);
    // Title references are refreshed only when the view is a Graph; otherwise the previous ones
    // remain.
    if (dv instanceof Graph)
    {
      title = (Title)((Graph)dataView).getDataviewTitle();
      subtitle = (Subtitle)((Graph)dataView).getDataviewSubtitle();
      footnote = (Footnote)((Graph)dataView).getDataviewFootnote();
    }
  }

  /**
   * @ignore
   * Just returns false, no data checking specific to graphs.
   */
  @Concealed
  protected boolean checkForNoData()
  {
    // Always false, so the prepare methods never stop for empty data.
    return false;
  }

  /**
   * @ignore
   * In case of graph this method by default fetches all the data.
   */
  @Concealed
  protected void fetchAllData()
  {
    try
    {
      // All rows of edge 1 are fetched in one block, indices 0 to rowCount - 1. With no rows
      // nothing is fetched and the graph is not marked dirty.
      int rowCount = graph.getModel().getDataAccess().
                      getEdgeExtent(1);
      if (rowCount > 0)
      {
        fetchRowBlock(0, rowCount - 1);
        graph.getPFJ().setLazyDataFetchMessage(null);
        // Make sure the image is repainted.
        graph.setDirty(true);
      }
    }
    catch(EdgeOutOfRangeException eoore)
    {
      graph.getErrorHandler().error(eoore, getClass().getName(), "fetchAllData");
    }
  }

  /**
   * @ignore
   */
  @Concealed
  protected void resetCurrentLogicalPage()
  {
    // Resetting the logical page refetches all data for the graph.
    fetchAllData();
  }

  private void logInsuffMsg(String method)
  {
    graph.getErrorHandler().log("Insufficient space to print the View", getClass().getName(), method);
  }

  //
  // Members.
  //
  private boolean m_insuffSapce = false;
  /**
   * Page number within the current pagination run; prepareFirstPage resets it.
   */
  private int pageNum = 0;
  /**
   * -1 scales fonts along with the graph whenever it is resized for printing.
   */
  private int scaleFont = -1;
  /**
   * Index into m_selectedHPos when paging with rangeType 2.
   */
  private int m_selectedIndex = 0;
  private Rectangle pagingControlBounds = null;
  private Graph graph = null;
  private PFJ pfj = null;
  private JFrame m_frame = null;
}
