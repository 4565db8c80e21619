package oracle.dss.graph.pfj.draw;

import java.awt.geom.Area;

/**
 * A DetShape of an Area in device coordinates (a pie crust, side or ring),
 * painted at an intensity of its fill colour.
 */
public class DetArea extends DetShape
{
    private static final long serialVersionUID = 1L;

    /**
     * destArea is in device coordinates, unlike the virtual coordinates of most Det objects.
     */
    public DetArea(Detectiv detectiv, IdentObj id, Area destArea, BlackBoxIF blackBox, double fIntensity,
                   boolean bHiliteable)
    {
        super(detectiv, id, blackBox, destArea);
        intensity(fIntensity);
        hiliteable(bHiliteable);
    }
}
