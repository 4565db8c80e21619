package oracle.dss.dataView;

import java.awt.Dimension;
import java.io.OutputStream;

import oracle.dss.graph.pfj.ThickPFJ;

/**
 * A graph that can be exported as an image: startExport freezes the view, exportGraphToStream
 * writes it, endExport thaws it.
 */
public interface ExportableGraph
{
    boolean startExport();

    void endExport();

    boolean isExporting();

    /**
     * Meant for the frozen view, between startExport and endExport.
     */
    boolean exportGraphToStream(OutputStream out);

    Dimension getImageSize();

    /** The Swing surface the graph engine paints on. */
    ThickPFJ getThickPFJ();
}
