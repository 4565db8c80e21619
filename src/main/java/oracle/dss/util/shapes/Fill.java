package oracle.dss.util.shapes;

/**
 * Base class of the fills a DrawableObject holds: a solid color (FillColor), a gradient
 * (FillGradient) or a pattern texture (FillTexture).
 */
public abstract class Fill
{
}
