package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;

import oracle.dss.graph.pfj.draw.DetLabel;

/**
 * One slice of a pie as JChart_2D_Pie computes it: its angles (fractions of
 * a full turn, normalised into [0,1)), value and share, the arcs and points
 * of its shape, and its label's text, size and placement.
 */
public class PieSliceObj
{
  // identity
  int m_nSeriesID;
  int m_nGroupID;
  int m_nSliceIdx;

  // value and angles
  double m_fSliceValue;
  double m_fPiePct;
  double m_fAngleStart;
  double m_fAngleEnd;
  double m_fAngleAvg;
  double m_fAngleDet;
  int m_nDetatch;
  int m_nDetatchAdj;
  boolean m_bSliceDeleted;
  boolean m_bSliceSplit;
  // 0 when the slice lies on the left of the pie, 1 on the right
  int m_nSliceSide;

  // shape, in destination coordinates except for the virtual tip, center and feeler joint
  double m_xRadius;
  double m_yRadius;
  Point m_ptTip;
  Point m_ptCenter;
  Point m_ptFeelerJoint;
  Arc2D m_outerArc;
  Arc2D m_outerArc3D;
  Arc2D m_ringArc;
  Arc2D m_ringArc3D;
  Point2D m_ptCrustLeft;
  Point2D m_ptCrustRight;
  Point2D m_ptRingLeft;
  Point2D m_ptRingRight;

  // label
  String m_LabelText;
  int m_LabelNumOfLines;
  Rectangle m_LabelRect;
  Rectangle m_LabelCollisionRect;
  boolean m_Collision;
  /**
   * The label sizes and points start as empty objects, so their getters return null only after a
   * setter has been given null.
   */
  Dimension m_LabelTextDim = new Dimension();
  Dimension m_LabelTextRawDim = new Dimension();
  Dimension m_LabelTextGreatestDim = new Dimension();
  Point m_CalcPoint = new Point();
  Point m_LabelOptimalPoint = new Point();

  private int m_nAlgorithm;
  private int m_nPartOfPie;
  private boolean m_bTruncated;
  /**
   * A slice is visible until setVisible(false) is called.
   */
  private boolean m_bVisible = true;
  private boolean m_bWrapped;
  private boolean m_bTooltipNeeded;
  private PieSliceObj m_previousSlice;
  private DetLabel m_label;

  public PieSliceObj()
  {
  }

  /**
   * Whether the angle (a fraction of a full turn) lies strictly inside the
   * slice; a slice whose end is below its start wraps across 0.
   */
  public boolean containsAngle(double fAngle)
  {
    // Both bounds are strict, so an angle exactly on a boundary belongs to neither neighbour, and
    // a slice with start equal to end contains nothing. For example, with start 0.9 and end 0.1
    // the slice wraps: 0.95 and 0.05 are inside, 0.5 is not.
    if (m_fAngleStart <= m_fAngleEnd)
      return fAngle > m_fAngleStart && fAngle < m_fAngleEnd;
    return fAngle > m_fAngleStart || fAngle < m_fAngleEnd;
  }

  /** The label placement algorithm that set the calc point: 0 optimal, 1 cluster, 2 packed. */
  public int getAlgorithm()                 { return m_nAlgorithm; }
  public void setAlgorithm(int nAlgorithm)  { m_nAlgorithm = nAlgorithm; }

  /** Where the label goes (virtual coordinates). */
  public Point getCalcPoint()               { return m_CalcPoint; }
  /**
   * The caller's Point is stored as it is, so changing it later also moves this label.
   */
  public void setCalcPoint(Point pt)        { m_CalcPoint = pt; }

  public Point getLabelOptimalPoint()       { return m_LabelOptimalPoint; }
  /**
   * The Point is stored as given, not copied, as with setCalcPoint.
   */
  public void setLabelOptimalPoint(Point pt) { m_LabelOptimalPoint = pt; }

  public String getLabelText()              { return m_LabelText; }

  public Dimension getLabelTextDim()        { return m_LabelTextDim; }
  /**
   * The Dimension is stored as given, so a caller that changes it later also changes this slice's
   * size.
   */
  public void setLabelTextDim(Dimension d)  { m_LabelTextDim = d; }
  public void setLabelTextRawDim(Dimension d) { m_LabelTextRawDim = d; }

  /** Where the feeler starts: 0 the top face, 1 the side edge of the pie, 2 the crust. */
  public int getPartOfPie()                 { return m_nPartOfPie; }
  public void setPartOfPie(int nPart)       { m_nPartOfPie = nPart; }

  /** The slice before this one in a cluster of colliding labels. */
  public PieSliceObj getPreviousSlice()     { return m_previousSlice; }
  public void setPreviousSlice(PieSliceObj slice) { m_previousSlice = slice; }

  public boolean getTruncated()             { return m_bTruncated; }
  public void setTruncated(boolean b)       { m_bTruncated = b; }

  public boolean getVisible()               { return m_bVisible; }
  public void setVisible(boolean b)         { m_bVisible = b; }

  public boolean getWrapped()               { return m_bWrapped; }
  public void setWrapped(boolean b)         { m_bWrapped = b; }

  /** Marks a label that does not show its whole text, so it needs its tooltip. */
  public void setTooltipNeeded(boolean b)   { m_bTooltipNeeded = b; }

  /** The label drawn for the slice. */
  public void setLabel(DetLabel label)      { m_label = label; }
}
