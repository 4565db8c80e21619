package oracle.dss.util.shapes;

import oracle.dss.presutil.GradientObj;

/** Gradient fill; the GradientObj builds the paint for the shape being filled. */
public class FillGradient extends Fill
{
  public FillGradient(GradientObj gradientObj)
  {
    // Kept as given; the paint is built only when the fill is rendered.
    m_gradientObj = gradientObj;
  }

  public GradientObj getGradientObj()
  {
    return m_gradientObj;
  }

  private GradientObj m_gradientObj;
}
