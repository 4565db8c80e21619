/*
 * Stand-in for oracle.bali.share.datatransfer.TransferUtils (no package registry serves it):
 * data-transfer helpers.
 */
package oracle.bali.share.datatransfer;

import java.awt.datatransfer.DataFlavor;

/**
 * Data-transfer helpers.
 */
public final class TransferUtils
{
  private TransferUtils()
  {
  }

  /**
   * Whether a flavor offered by a transfer serves the flavor asked for: same MIME type and same
   * representation class.
   */
  public static boolean supportsDataFlavor(DataFlavor offered, DataFlavor wanted)
  {
    return offered != null && offered.equals(wanted);
  }
}
