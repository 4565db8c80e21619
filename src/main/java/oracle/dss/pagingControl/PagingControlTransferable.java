package oracle.dss.pagingControl;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * What a drag of a paging control carries: the control it started on, in the paging-control
 * flavor (a local object of this class).
 */
public class PagingControlTransferable implements Transferable
{
    /** The flavor of a dragged paging control. */
    public static final DataFlavor pagingControlFlavor =
        new DataFlavor(PagingControlTransferable.class, "Paging Control");

    private final PagingControl m_source;

    private PagingControlTransferable(PagingControl source)
    {
        m_source = source;
    }

    public static Transferable createTransferable(PagingControl pc)
    {
        return new PagingControlTransferable(pc);
    }

    /**
     * The paging control dragged.
     */
    public Object getSource()
    {
        return m_source;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[] {pagingControlFlavor};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // Only the paging-control flavor is accepted; any other flavor is refused.
        return pagingControlFlavor.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
        if (!isDataFlavorSupported(flavor))
            throw new UnsupportedFlavorException(flavor);
        // Returns this transferable, not the control; receivers call getSource to reach the
        // control.
        return this;
    }
}
