package oracle.dss.graph.pfj.png;

/**
 * Thrown when a PNG export is asked for with an invalid parameter, such as
 * an empty image size or no output stream.
 */
public class PNGInvalidParameterException extends PNGException
{
    private static final long serialVersionUID = 1L;

    /**
     * A PNGException, so catching PNGException also catches this.
     */
    public PNGInvalidParameterException(String message)
    {
        super(message);
    }
}
