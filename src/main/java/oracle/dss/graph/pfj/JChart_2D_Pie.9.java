package oracle.dss.graph.pfj;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetArea;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.DetShape;
import oracle.dss.graph.pfj.draw.DetSlice;
import oracle.dss.graph.pfj.draw.FillGradientObj;
import oracle.dss.graph.pfj.draw.FillObj;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.presutil.PresUtils;

/**
 * Class to render 2D pies.
 */
public class JChart_2D_Pie extends JChart_2D {

  // percentage ring size relative to the radius of the pie (0.0 - 1.0)
  double m_fRingPct;

  Vector m_vectStrLabels;
  // marks, per series and group, whether the value is part of the 'Other' grouping
  boolean[][] m_bSeriesPartOfOther;
  // marks, per series and group, whether the value was drawn
  boolean[][] m_bSeriesDrawn;
  // flag is set to true when the drawing of slices determines that there is a 'Other'
  // percentage slice.
  boolean m_bOtherPercentage;
  // bounding box of arcs, for gradients in pies.
  Rectangle2D m_arc2DBounds;

  /**
   * Rectangle of the drill label, as computed by calcDrillLabel.
   */
  Rectangle m_drillLabelRect;

  /**
   * IdentObj used to store formatting information of the drill label.
   */
  IdentObj m_drillLabel;

  /**
   * IdentObj representing the background details of the drill label.
   */
  IdentObj m_drillLabelBox;

  /**
   * Virtual coordinate converter.
   */
  VC m_VC;

  /**
   * Create slice crust from already generated slice, with relevant params
   *
   * @param theSlice      Slice with all relevant params set and ready to generate
   * @param id            IdentObj to use
   * @param blackBox      BlackBoxIF to associate rule with slice crust
   * @param fIntensity    intensity to use
   */
  private void _createSliceCrust(PieSliceObj theSlice, IdentObj id, BlackBoxIF blackBox,
                                 double fIntensity) {

    double startAngle = _calcAngleStart(theSlice);
    double extentAngle = _calcAngleExtent(theSlice);

    // The crust is built from the slice's own arcs, so their angles are saved here, overridden for
    // the call at 90 and put back at 92. The top, ring and side faces of the same slice still need
    // the original angles afterwards.
    double orgAngleStart = theSlice.m_outerArc.getAngleStart();
    double orgAngleExtent = theSlice.m_outerArc.getAngleExtent();

    // set theSlice's data to this crust slice's data
    theSlice.m_outerArc.setAngleStart(startAngle);
    theSlice.m_outerArc.setAngleExtent(extentAngle);
    theSlice.m_outerArc3D.setAngleStart(startAngle);
    theSlice.m_outerArc3D.setAngleExtent(extentAngle);

    // This must run while the arcs hold the crust angles and before they are restored.
    Area crust = _convertShapeToArea(theSlice.m_outerArc, theSlice.m_outerArc3D);

    theSlice.m_outerArc.setAngleStart(orgAngleStart);
    theSlice.m_outerArc.setAngleExtent(orgAngleExtent);
    theSlice.m_outerArc3D.setAngleStart(orgAngleStart);
    theSlice.m_outerArc3D.setAngleExtent(orgAngleExtent);

    if (crust != null) {
      new DetArea(m_Detectiv, id, crust, blackBox, fIntensity, false);
    }
  }

  /**
   * Create slice left side.
   *
   * @param theSlice  PieSliceObj representing some pie slice
   */
  private void drawSliceLeftEdge(PieSliceObj theSlice) {

    // in a split case, don't render the left area of the zeroslice
    if (theSlice.m_bSliceSplit && (theSlice.m_fAngleStart == 0.0)) {
      // When the slice is split, the piece starting at angle 0.0 gets no left face.
      return;
    }

    // The left face, the ring (0.6) and the right face (0.4) each get their own intensity, so the
    // three faces are shaded differently.
    double fIntensity = 0.8;
    int nObjectID = getSliceObjectID(299);
    int s = theSlice.m_nSeriesID;

    IdentObj id;
    if (m_gt.isPieBarType()) {
      id = new IdentObj(nObjectID, s);
      id.setMiscID(theSlice.m_nGroupID);
    } else {
      id = new IdentObj(nObjectID, s, theSlice.m_nGroupID);
    }

    BlackBoxIF blackBox;
    // When auto gradient is on during XML export, the edge colour comes from a crust identity that
    // loops over series. Its gradient is bounded by the box around all arcs rather than by the
    // edge's own shape.
    if (m_autoGradient && m_Perspective.m_bExportingToXML) {
      IdentObj idCrust = new IdentObj(299, id.getSeriesID(), -3, -3, 2000);
      idCrust.setUseSeriesLooping(true);
      blackBox = new BlackBoxObj(m_Perspective, idCrust);
      // use series color instead of group color.
      blackBox = blackBox.runRules(s,  theSlice.m_nGroupID);
      FillObj fill = blackBox.getFillObj();
      if (fill instanceof FillGradientObj)
        ((FillGradientObj)fill).setBoundingBox(m_arc2DBounds);
    } else {
      blackBox = assignSeriesColor(s, theSlice.m_nGroupID);
      blackBox = blackBox.runRules(s, theSlice.m_nGroupID);
    }

    Area leftArea = _createLeftSide(theSlice);

    // The face's misc ID becomes 2000 plus the slice index, for example 2003 for slice 3, and
    // replaces any misc ID set above. Right faces use 3000, rings 5000 and the non-client top
    // 1000.
    id.setMiscID(2000 + theSlice.m_nSliceIdx);
    if (leftArea != null) {
      new DetArea(m_Detectiv, id, leftArea, blackBox, fIntensity, false);
    }
  }

  /**
   * Create slice right side.
   *
   * @param theSlice  PieSliceObj representing some pie slice
   */
  private void drawSliceRightEdge(PieSliceObj theSlice) {

    // in a split case, don't render the right area of the zeroslice
    if (theSlice.m_bSliceSplit && (theSlice.m_fAngleEnd == 0.0)) {
      // When the slice is split, the piece ending at angle 0.0 gets no right face.
      return;
    }

    double fIntensity = 0.4;
    int nObjectID = getSliceObjectID(299);
    int s = theSlice.m_nSeriesID;

    IdentObj id;
    if (m_gt.isPieBarType()) {
      id = new IdentObj(nObjectID, s);
      id.setMiscID(theSlice.m_nGroupID);
    } else {
      id = new IdentObj(nObjectID, s, theSlice.m_nGroupID);
    }

    BlackBoxIF blackBox;
    if (m_autoGradient && m_Perspective.m_bExportingToXML) {
      IdentObj idCrust = new IdentObj(299, id.getSeriesID(), -3, -3, 2000);
      idCrust.setUseSeriesLooping(true);
      blackBox = new BlackBoxObj(m_Perspective, idCrust);
      // use series color instead of group color.
      blackBox = blackBox.runRules(s,  theSlice.m_nGroupID);
      FillObj fill = blackBox.getFillObj();
      if (fill instanceof FillGradientObj)
        ((FillGradientObj)fill).setBoundingBox(m_arc2DBounds);
    } else {
      blackBox = assignSeriesColor(s, theSlice.m_nGroupID);
      blackBox = blackBox.runRules(s, theSlice.m_nGroupID);
    }

    Area rightArea = _createRightSide(theSlice);

    id.setMiscID(3000 + theSlice.m_nSliceIdx);
    if (rightArea != null) {
      new DetArea(m_Detectiv, id, rightArea, blackBox, fIntensity, false);
    }
  }

  /**
   * Create slice ring.
   *
   * @param theSlice  PieSliceObj representing some pie slice
   */
  private void drawSliceRing(PieSliceObj theSlice) {

    // if slice ring thickness equals 0, then do not draw
    // slice ring
    if (m_fRingPct <= 0)
      return;

    double fIntensity = 0.6;
    int nObjectID = getSliceObjectID(299);
    int s = theSlice.m_nSeriesID;

    IdentObj id;
    if (m_gt.isPieBarType()) {
      id = new IdentObj(nObjectID, s);
      id.setMiscID(theSlice.m_nGroupID);
    } else {
      id = new IdentObj(nObjectID, s, theSlice.m_nGroupID);
    }

    // assign color and process the resultant rule
    BlackBoxIF blackBox = assignSeriesColor(s, theSlice.m_nGroupID);
    blackBox = blackBox.runRules(s, theSlice.m_nGroupID);

    id.setMiscID(5000 + theSlice.m_nSliceIdx);

    Area ring = this._createRingArea(theSlice);

    if (ring != null) {
      new DetArea(m_Detectiv, id, ring, blackBox, fIntensity, false);
    }
  }

  /**
   * Create slice top.
   *
   * @param theSlice  PieSliceObj representing some pie slice
   */
  private void drawSliceTop(PieSliceObj theSlice) {

    int nObjectID = this.getSliceObjectID(298);

    IdentObj id;
    if (m_gt.isPieBarType()) {
      id = new IdentObj(nObjectID, theSlice.m_nSeriesID);
      id.setMiscID(theSlice.m_nGroupID);
    } else {
      id = new IdentObj(nObjectID, theSlice.m_nSeriesID, theSlice.m_nGroupID);
    }

    Shape sliceTop = _createTopShape(theSlice);

    if (sliceTop != null) {
      Rectangle2D bounds = sliceTop.getBounds2D();
      // A top whose height or width is 10 or less sets the small-marker flag. Any larger top
      // clears it. A null top leaves the flag as it was.
      if ((bounds != null) && ((bounds.getHeight() <= 10.0) || (bounds.getWidth() <= 10.0))) {
        m_smallMarker = true;
      } else {
        m_smallMarker = false;
      }
    }

    BlackBoxIF blackBox = assignSeriesColor(theSlice.m_nSeriesID, theSlice.m_nGroupID);
    blackBox = blackBox.runRules(theSlice.m_nSeriesID, theSlice.m_nGroupID);

    // update pie slice bounds
    // is this a gradient and an instanceof BlackBoxObj?
    if (blackBox.getFillObj() instanceof FillGradientObj && blackBox instanceof BlackBoxObj) {
      blackBox = new BlackBoxObj((BlackBoxObj)blackBox);
      FillObj fill = blackBox.getFillObj();
      ((FillGradientObj)fill).setBoundingBox(m_arc2DBounds);
    }

    if (isRenderingClientPie()) {
      // The detach distance is stored in virtual units and converted to destination width for the
      // client.
      int explode = m_VC.virtToDestWidth(theSlice.m_nDetatch);
      String customLabel = null;
      // use the slice label when a custom marker text callback is set or zero labels are shown
      if (m_Perspective.getCustomMarkerTextCallback() != null || m_bShowingZeroLabels) {
        // The label list is indexed by slice index, so it must hold an entry for every slice drawn
        // here.
        customLabel = m_vectStrLabels.get(theSlice.m_nSliceIdx).toString();
      }
      new DetSlice(m_Detectiv, id, blackBox, explode, customLabel);
    } else {
      id.setMiscID(1000);
      if (sliceTop instanceof Area) {
        new DetShape(m_Detectiv, id, blackBox, (Area)sliceTop);
      } else if (sliceTop instanceof Arc2D) {
        new DetShape(m_Detectiv, id, blackBox, (Arc2D)sliceTop);
      }
    }
  }

  /**
   * Get the sum of the positive series values for the given group.
   *
   * @param g group index
   * @return sum of positive series values for the given group
   */
  public double getGroupTotal(int g) {
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    double fPosSum = 0.0;

    while (sEnum.hasMoreElements()) {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert((s >= 0) && (s < m_nTotalSeries));
      DatumObj dobj = getDataValue(s, g);
      double fValue = dobj.m_fValue;
      // Only positive values add to the sum, but every call can switch on the value flags. They
      // are never switched off here. Zero counts only when the datum is OK. Example: values 5, 0
      // (OK) and -2 return 5 and set all three flags.
      if (fValue > 0.0) {
        fPosSum += fValue;
        m_positiveVal = true;
      } else if (fValue == 0.0 && dobj.m_bOK) {
        m_zeroVal = true;
      } else if (fValue < 0.0) {
        m_negativeVal = true;
      }
    }

    return fPosSum;
  }

  /**
   * Get the sum of the positive group values for the given series.
   *
   * @param s series index
   * @return sum of positive group values for the given series
   */
  public double getSeriesTotal(int s) {
    GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
    double fPosSum = 0.0;

    while (gEnum.hasMoreElements()) {
      int g = gEnum.nextGroup();
      PfjAssert.pfjAssert((g >= 0) && (g < m_nTotalGroups));
      DatumObj dobj = getDataValue(s, g);
      double fValue = dobj.m_fValue;
      if (fValue > 0.0){
        fPosSum += fValue;
        m_positiveVal = true;
      } else if (fValue == 0.0 && dobj.m_bOK) {
        m_zeroVal = true;
      } else if (fValue < 0.0) {
        m_negativeVal = true;
      }
    }

    return fPosSum;
  }

  /**
   * Get the sum of all the positive data values.
   *
   * @return sum of all positive data values.
   */
  public double getSumTotal() {
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
    double fPosSum = 0.0;

    while (sEnum.hasMoreElements()) {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert((s >= 0) && (s < m_nTotalSeries));
      // The group enumerator is shared by the outer loop, so it must be reset for each series.
      // Without the reset, only the first series would be summed. Unlike the per-group and
      // per-series totals, this sum leaves the value flags untouched.
      gEnum.reset();
      while (gEnum.hasMoreElements()) {
        int g = gEnum.nextGroup();
        PfjAssert.pfjAssert((g >= 0) && (g < m_nTotalGroups));
        double fValue = getDataValue(s, g).m_fValue;
        if (fValue > 0.0){
          fPosSum += fValue;
        }
      }
    }

    return fPosSum;
  }

  /**
   * Creates the array of logical values determining whether a series
   * is part of the 'Other' grouping.
   */
  private void createSeriesPartOfOther(int nNumSeries, int nNumGroups) {
    // Both tracking arrays are indexed [series][group]. isSeriesPartOfOther treats them as unset
    // until both exist.
    m_bSeriesPartOfOther = new boolean[nNumSeries][nNumGroups];
    for (int nSeries = 0; nSeries < nNumSeries; nSeries++) {
      for (int nGroup = 0; nGroup < nNumGroups; nGroup++) {
        m_bSeriesPartOfOther[nSeries][nGroup] = false;
      }
    }
  }

  /**
   * Creates the array of logical values determining whether a series
   * was drawn.
   */
  private void createSeriesDrawn(int nNumSeries, int nNumGroups) {
    m_bSeriesDrawn = new boolean[nNumSeries][nNumGroups];
    for (int nSeries = 0; nSeries < nNumSeries; nSeries++) {
      for (int nGroup = 0; nGroup < nNumGroups; nGroup++) {
        m_bSeriesDrawn[nSeries][nGroup] = false;
      }
    }
  }

  /**
   * Sets values into the m_bSeriesPartOfOther array, to keep track of whether a
   * particular series is part of the 'Other' grouping.
   */
  private void setSeriesPartOfOther(int nSeries, int nGroup, boolean bValue) {
    // A null array is skipped, but a true value still marks that an 'Other' percentage exists.
    // Nothing here clears that flag again.
    if (m_bSeriesPartOfOther != null)
      m_bSeriesPartOfOther[nSeries][nGroup] = bValue;

    if (bValue)
      m_bOtherPercentage = true;
  }

  /**
   * Sets values into the m_bSeriesDrawn array, to keep track of whether a
   * particular series was drawn in the pie.
   */
  private void setSeriesDrawn(int nSeries, int nGroup, boolean bValue) {
    if (m_bSeriesDrawn != null)
      m_bSeriesDrawn[nSeries][nGroup] = bValue;
  }


  /**
   * Returns whether the requested series is treated as part of the 'Other'
   * grouping, which for pie graph types means that none of its groups was drawn.
   *
   * @param nSeries
   * @return boolean
   */
  protected boolean isSeriesPartOfOther(int nSeries) {

    boolean bSeriesIsPartOfOther = false;

    if (!m_Perspective.getOtherSeries() || m_bSeriesDrawn == null || m_bSeriesPartOfOther == null)
      return bSeriesIsPartOfOther;

    int nGraphType = m_Perspective.getGraphType();
    switch (nGraphType) {
      case 55:
      case 56:
      case 93:
      case 94:
        // These types read group 0 only. Types 57 to 60 count over every group instead.
        bSeriesIsPartOfOther = m_bSeriesPartOfOther[nSeries][0];
        break;
      case 57:
      case 58:
      case 59:
      case 60:
        // we need to capture the fact that ALL groups in a certain series
        // are part of the 'Other' grouping.
        int nNumSeriesAssignedToOther = getNumSeriesAssignedToOther(nSeries);
        if (nNumSeriesAssignedToOther == m_nTotalGroups) {
          bSeriesIsPartOfOther = true;
        }
        break;
      default:
        return bSeriesIsPartOfOther;
    }

    // the result finally depends on whether the series was drawn at all
    int nNumSeriesDrawn = getNumSeriesDrawn(nSeries);
    if (nNumSeriesDrawn > 0) {
      bSeriesIsPartOfOther = false;
    } else {
      bSeriesIsPartOfOther = true;
    }

    return bSeriesIsPartOfOther;
  }

  /**
   * Calculates the number of groups for the requested series that were determined to
   * be part of the 'Other' grouping.
   *
   * @param nSeries
   * @return number of groups of the series assigned to the 'Other' grouping.
   */
  private int getNumSeriesAssignedToOther(int nSeries) {
    int nNumSeriesAssignedToOther = 0;
    // The arrays must have at least m_nTotalGroups columns for the series, or this loop indexes
    // past their end.
    for (int nGroup = 0; nGroup < m_nTotalGroups; nGroup++) {
      boolean bOther = m_bSeriesPartOfOther[nSeries][nGroup];
      if (bOther) {
        nNumSeriesAssignedToOther++;
      }
    }
    return nNumSeriesAssignedToOther;
  }

  /**
   * Calculates the number of groups for the requested series that were determined to
   * be drawn.
   *
   * @param nSeries
   * @return number of groups for the requested series that were drawn.
   */
  private int getNumSeriesDrawn(int nSeries) {
    int nNumSeriesDrawn = 0;
    // Same size rule as getNumSeriesAssignedToOther: the drawn array needs m_nTotalGroups columns
    // per series.
    for (int nGroup = 0; nGroup < m_nTotalGroups; nGroup++) {
      boolean bDrawn = m_bSeriesDrawn[nSeries][nGroup];
      if (bDrawn) {
        nNumSeriesDrawn++;
      }
    }
    return nNumSeriesDrawn;
  }

  /**
   * Returns whether an 'Other' percentage slice was found while drawing slices.
   *
   * @return boolean
   */
  protected boolean getOtherPercentageFlag() {
    return m_bOtherPercentage;
  }

  /**
   * Get the bar thickness for this type and look.
   */
  public int getBarThickness() {
    return 0;
  }

  /**
   * Get the pie rotation angle (retrieved from model) in units suitable for pie
   * rendering (0.0 - 1.0 ).
   */
  protected double getPieRotation() {
    // The model angle is in degrees. For example, 90 becomes 0.25 and 360 becomes 1.0.
    double fPieRotAngle = m_Perspective.getPieRotate()/360.0;
    return fPieRotAngle;
  }

  /**
   * Determines which object ID to use when creating a slice.
   * Defaults to the given ID.
   */
  protected int getSliceObjectID(int nDefaultID) { return nDefaultID; };

  /**
   * Gets whether or not the pie/bar graph should create a pie slice.
   */
  protected boolean isPieBarSliceOK() { return false; };

  /**
   * Calculates the drill label's <code>Rectangle</code>, saves it in `m_drillLabelRect'
   * and creates the label and its background.
   */
  private void calcDrillLabel() {

    // create the identity objects first, because the method may leave early.
    m_drillLabel = new IdentObj(232);
    m_drillLabelBox = new IdentObj(230);

    // getTitle reads m_drillLabel, so both identity objects must be assigned above this line. A
    // null title means drilling is off, the label has no text or it is hidden. In that case
    // m_drillLabelRect is not set by this call.
    IdentObj title = getTitle();
    if (title == null)
      return;

    Dimension dimTitleVC = new Dimension(0, 0);
    IdentObj box = getTitleBox();
    String strTitle = m_Perspective.getTextString(title);

    // only proceed when the title is displayed and not empty
    if (m_Perspective.getDisplay(title) && strTitle.length() != 0) {

      // get text style
      TextStyleObj titleTextStyle = getTitleTextStyle();

      // title font size in destination units
      int nTitleFontSizeVC = getTitleFontSizeVC();
      int nDestTitleFontSize = m_VC.virtToDestHeight(nTitleFontSizeVC);

      // convert the font metric to fit client graphics context
      int fontSize = 0;
      // A relative size is stored in virtual units and scaled to the destination. An absolute size
      // is already in destination units.
      if (!m_Perspective.getFontSizeAbsolute(title))
      fontSize = m_VC.virtToDestHeight(m_Perspective.getFontSizeVC(title));
      else
        fontSize = m_Perspective.getFontSize(title);

      int fontStyle = TextStyleObj.getJavaFontStyle(m_Perspective.getFontStyle(title));
      String fontName = m_Perspective.getFontName(title);

      Graphics g = m_Perspective.getGraphicsContext();
      Font font = new Font(fontName, fontStyle, fontSize);

      FontMetrics fm = g.getFontMetrics(font);

      // compute text size
      Dimension dimMax = new Dimension(16000, 16000);
      // The text size is limited to 16000 by 16000 virtual units, converted to destination units.
      dimMax = m_VC.virtToDest(dimMax);

      // use the title's nDestTitleFontSize as the destination's font size.
      Dimension dimTitleDC = titleTextStyle.getTextSizeDC(g, strTitle, nDestTitleFontSize, m_VC, dimMax, null,
                                                          m_Perspective.getFontMetricsResolver());

      dimTitleVC.width = m_VC.destToVirtWidth(dimTitleDC.width);
      dimTitleVC.height = m_VC.destToVirtHeight(dimTitleDC.height);

      Rectangle pieFrame = m_Perspective.getRect(m_Perspective.getPieFrame());

      m_drillLabelRect = new Rectangle();
      // convert the gap distance from dest (pixels) to VC virtual units
      m_drillLabelRect.y = pieFrame.y - m_VC.destToVirtHeight(10) - dimTitleVC.height;

      m_drillLabelRect.width = pieFrame.width;
      m_drillLabelRect.height = dimTitleVC.height;
      m_drillLabelRect.x = pieFrame.x;
      
      // The frame width is converted to destination units so it can be compared with the text's
      // pixel width. The text is truncated only when wrapping is off, and the title is then marked
      // as truncated.
      int rectLength = m_VC.virtToDestWidth(m_drillLabelRect.width);
      String displayText = strTitle;
      if(!m_Perspective.getTextWrap(title) && (rectLength < m_Perspective.getFontMetricsResolver().stringWidth(strTitle, fm))){
        displayText = PresUtils.truncateText(strTitle, fm, 2, rectLength, m_Perspective.getFontMetricsResolver());
        m_Perspective.setAxisTitleTruncated(true, 0, title);
      }
      
      // create drillLabel & background
      if(m_Perspective.getDisplay(box)) {
        BlackBoxIF bbBox = new BlackBoxObj(m_Perspective, box);
        new DetRect(m_Perspective.getDetectiv(), box, m_drillLabelRect.x, m_drillLabelRect.y, m_drillLabelRect.width, m_drillLabelRect.height, bbBox, null, false, true, true);
      }

      BlackBoxIF titleBox = new BlackBoxObj(m_Perspective, title);
      new DetLabel(m_Perspective.getDetectiv(), title, displayText, strTitle, m_drillLabelRect, titleTextStyle, titleBox, m_Perspective.getMoveAxisTitles());
    }
  }
  
  /**
   * gets a textStyle for the title
   * and sets its drillIcon display to true.
   *
   * @return textStyle
   */
  private TextStyleObj getTitleTextStyle(){
    IdentObj title = getTitle();
    boolean bAutofit = m_Perspective.getAutofit(title);
    int nTitleFontSizeVC = getTitleFontSizeVC();
    boolean bTitleFontSizeAbsolute = m_Perspective.getFontSizeAbsolute(title);

    TextStyleObj titleTextStyle = new TextStyleObj(m_Perspective.m_fontCache, m_Perspective.getFontName(title), m_Perspective.getFontStyle(title), bTitleFontSizeAbsolute,
                                                   m_Perspective.getFontSize(title), nTitleFontSizeVC, 0,
                                                   m_Perspective.getTextJustHoriz(title), m_Perspective.getTextJustVert(title), bAutofit, false,
                                                   m_Perspective.getTextWrap(title), m_Perspective.getLocale());

    titleTextStyle.setDisplayDrillIcon(true);
    
    // load the drill icon for the font size, if not loaded yet.
    int fontSize = m_VC.virtToDestHeight(nTitleFontSizeVC);
    // Destination sizes below 18 use the small drill image, 18 and above the large one. Each image
    // is loaded into a static field only once and then shared.
    if (fontSize < 18 &&
        TextStyleObj.SMALL_DRILL_IMAGE == null)
    {
      TextStyleObj.SMALL_DRILL_IMAGE = TextStyleObj.getImageResource(TextStyleObj.class, "images/graph_drill_up.gif");
    }
    else if (fontSize >= 18 &&
             TextStyleObj.LARGE_DRILL_IMAGE == null)
    {
      TextStyleObj.LARGE_DRILL_IMAGE = TextStyleObj.getImageResource(TextStyleObj.class, "images/large_drill_up.gif");
    }
    
    return titleTextStyle;
  }
  
  /**
   * gets titleFontSize Virtual absolute
   * @return nTitleFontSizeVC fontSize
   */
  private int getTitleFontSizeVC(){
    int nTitleFontSizeVC;
    IdentObj title = getTitle();
    boolean bTitleFontSizeAbsolute = m_Perspective.getFontSizeAbsolute(title);
    
    // An absolute size is given in destination units and converted here to virtual units. A
    // relative size is already virtual.
    if (bTitleFontSizeAbsolute)
      nTitleFontSizeVC = m_VC.destToVirtHeight(m_Perspective.getFontSize(title));
    else
      nTitleFontSizeVC = m_Perspective.getFontSizeVC(title);
    
    return nTitleFontSizeVC;
  }
  
  /**
   * gets drillLabel if drilling is enabled and
   * the label has text and is displayed
   *
   * @return title IdentObj
   */
  private IdentObj getTitle(){
    if (m_Perspective.getDrillCallback().isDrillingEnabled() &&
      m_Perspective.getTextString(m_drillLabel) != null &&
      m_Perspective.getDisplay(m_drillLabel))
    {
      return m_drillLabel;
    }
    return null;
  }
  
  /**
   * gets drillLabelBox if drilling is enabled and
   * the label has text and is displayed
   *
   * @return titleBox IdentObj
   */
  private IdentObj getTitleBox(){
    // This is the same condition as getTitle, so the box is returned exactly when the title is.
    if (m_Perspective.getDrillCallback().isDrillingEnabled() &&
      m_Perspective.getTextString(m_drillLabel) != null &&
      m_Perspective.getDisplay(m_drillLabel))
    {
      return m_drillLabelBox;
    }
    return null;
  }
  
  /**
   * Returns whether slices are rendered by the client as DetSlice objects.
   */
  private boolean isRenderingClientPie() {
    HashMap ctx = (HashMap)m_Perspective.getCommonGraph().getContext();
    String imageFormatKey = "imageFormat";
    // This stays empty when the context is null or has no "imageFormat" entry, so a BIDI locale
    // then never renders a client pie.
    String imageFormat = "";
    final String IMAGE_HTML5 = "5";

    if (ctx != null && ctx.get(imageFormatKey) != null) {
      imageFormat = ctx.get(imageFormatKey).toString();
    }

    // Slices are handed to the client only when exporting to XML with graph type 55. In a BIDI
    // locale the image format must also be "5".
    return m_Perspective.isExportingToXML() && m_Perspective.getGraphType() == 55 &&
            (!m_Perspective.isBIDILocale() || imageFormat.equals(IMAGE_HTML5));
  }
}
