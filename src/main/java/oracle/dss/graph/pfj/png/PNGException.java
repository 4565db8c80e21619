package oracle.dss.graph.pfj.png;

/**
 * Thrown when an image cannot be encoded or written as PNG.
 */
public class PNGException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PNGException(String message)
    {
        super(message);
    }

    /**
     * The failure that stopped the export is kept as getCause().
     */
    public PNGException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
