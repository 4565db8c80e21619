package oracle.dss.graph.pfj;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;

public class JChart_2D_Pie extends JChart_2D {

	double m_fRingPct;
	double m_fPieTilt;
	double m_fThickness;
	int m_nPiesPerRow;

	boolean m_bGTHasRing;

	boolean m_bGTProportional;
	boolean m_bGTMultiple;
	boolean m_bShowPieTotal;
	int m_nPieFeelerTextDisplay;
	boolean m_bSliceLabelVisibility;
	int m_bPieLabelDisplay;
	boolean m_bReverseGroups;


	int m_nFeelerTextFormat;
	String m_strFeelerTextFormatPattern;

	int m_nKissingFeelers;
	int m_nThickOffset;
	int m_nRadius;
	int m_nXCenter;
	int m_nYCenter;

	Dimension m_labelDimVC;
	int m_maxLabelWidthDest;

	int m_nLineWidthFeeler;
	int m_nLineStyleFeeler;

	Rectangle m_rOPI_PieFrame;

	int m_nPieBarSlice;

	TextStyleObj m_textStyleFeelers;
	TextStyleObj m_pieLabelTextStyleObj;

	VC  m_VC;
	private String getLabel(int s, int g, double fValue, double fSlicePct) {
		String str;

		// 0 is value, 1 is slice percent, 2 is series label, 3 is label with percent, and 4 is
		// label with value. Any other mode yields "!".
		switch (m_bPieLabelDisplay) {
			case 0:
				if (m_Perspective.isNumberFormatCallBack()) {
					m_Perspective.getNumberFormatCallBack().setState(1, s, g,
						-1, -3);
					str = m_Perspective.getNumberFormatCallBack().toString(fValue);
				}
				else {
					str = TDGNumberFormat.toString(m_Perspective, m_nFeelerTextFormat, fValue,
									 m_strFeelerTextFormatPattern);
				}
				break;
			case 1:
				if (m_Perspective.isNumberFormatCallBack()) {
					m_Perspective.getNumberFormatCallBack().setState(1, s, g,
						-1, -3);
					str = m_Perspective.getNumberFormatCallBack().toString(fSlicePct);
				}
				else {
					str = TDGNumberFormat.toString(m_Perspective, m_nFeelerTextFormat, fSlicePct,
									 m_strFeelerTextFormatPattern);
				}
				break;
			case 2:
				// Series -1 is the combined "Other" slice.
				if (s == -1)
					str = "Other";
				else
					str = m_Perspective.getSeriesLabel(s);
				break;
			case 3:
				if (s == -1)
					str = "Other";
				else
					str = m_Perspective.getSeriesLabel(s);

				if (m_Perspective.isNumberFormatCallBack()) {
					m_Perspective.getNumberFormatCallBack().setState(1, s, g,
						-1, -3);
					str += ", " + m_Perspective.getNumberFormatCallBack().toString(fSlicePct);
				}
				else {
					// The built-in formatter wraps the percent in parentheses, while the callback
					// path uses a comma.
					str += " (" + TDGNumberFormat.toString(m_Perspective, m_nFeelerTextFormat, fSlicePct,
									 m_strFeelerTextFormatPattern) + ")";
				}
				break;
			case 4:
				if (s == -1)
					str = "Other";
				else
					str = m_Perspective.getSeriesLabel(s);

				if (m_Perspective.isNumberFormatCallBack()) {
					m_Perspective.getNumberFormatCallBack().setState(1, s, g,
						-1, -3);
					str += ", " + m_Perspective.getNumberFormatCallBack().toString(fValue);
				}
				else {
					str += ", " + TDGNumberFormat.toString(m_Perspective, m_nFeelerTextFormat, fValue,
									 m_strFeelerTextFormatPattern);
				}
				break;
			default:
				str = "!";
				break;
		}


		// Custom data text is applied last, in every display mode.
		str = m_Perspective.getCustomDataText(str, new IdentObj(295, s, g));
		return str;
	}

	private int calcPieLabelHeight() {
		GroupsEnumerator gEnum = getResetGroupsEnumerator();
		GroupsEnumerator gEnumRev = getResetGroupsEnumerator(false);

		int iter = 0;
		// Only the first group, or the first in reverse order, supplies the label used for sizing.
		int g = gEnum.getAbsoluteGroup(iter);
		int gReverse;

		if (m_bReverseGroups) {
			gReverse = gEnumRev.getAbsoluteGroup(iter);
		} else {
			gReverse = g;
		}

		Dimension dimTitleVC = new Dimension(0, 0);

		// Pie Label
		String szPieLabel = null;

		if (m_gt.isPieBarType()) {
			if (m_Perspective.getPieBarLabelDisplay()) {
				szPieLabel = m_Perspective.getPieBarLabelString();
			} else {
				szPieLabel = "";
			}
		} else {
			szPieLabel = m_Perspective.getGroupLabel(gReverse);
		}

		// A single pie with no label reserves no height, but multiple pies always reserve a label
		// row.
		if (!m_bGTMultiple && (szPieLabel == null || szPieLabel.length() <= 0)) {
			return 0;
		}

		IdentObj id;
		if (m_gt.isPieBarType()) {
			id = new IdentObj(296);
			id.setMiscID(gReverse);
		} else
			id = new IdentObj(296, -3, gReverse);

    	boolean bPieGroupLabelFontSizeAbsolute = m_Perspective.getFontSizeAbsolute(id);
		// Side effect: this text style is kept for drawing the pie labels.
		m_pieLabelTextStyleObj = new TextStyleObj(m_Perspective.m_fontCache,
													  m_Perspective.getFontName(id),
													  m_Perspective.getFontStyle(id),
													  bPieGroupLabelFontSizeAbsolute,
													  m_Perspective.getFontSize(id),
													  m_Perspective.getFontSizeVC(id),
													  m_Perspective.getTextRotation(id),
													  m_Perspective.getTextJustHoriz(id),
													  m_Perspective.getTextJustVert(id),
													  m_Perspective.getAutofit(id),
													  false,
													  m_Perspective.getTextWrap(id),
													  m_Perspective.getLocale());

		Graphics graphics = m_Perspective.getGraphicsContext();
		Font font = m_pieLabelTextStyleObj.getFont(m_VC);
		FontMetrics fm = graphics.getFontMetrics(font);
		// Adds 5 destination pixels of padding before converting to virtual height.
		dimTitleVC.height = m_VC.destToVirtHeight(TextStyleObj.getFontHeight(fm, m_Perspective.getFontMetricsResolver()) + 5);
		return dimTitleVC.height;
	}

    @Override
    public void createFrame() {
      m_Frame = new PieFrameObj(m_Perspective);
    }

    private void calcFeelerLabels(int group) {

		if (m_bGTMultiple) {
			FontMetrics fm = getSliceLabelFontMetrics();
			getSliceLabels(group, fm);
		}

		FontMetrics fm = getSliceLabelFontMetrics();
		TextStyleObj textStyleFeelers = m_textStyleFeelers;

		int fontHeightIncLeading = TextStyleObj.getFontHeight(fm, m_Perspective.getFontMetricsResolver());
		// Label size is kept in virtual units, from the widest label and the font height including
		// leading.
		m_labelDimVC = new Dimension(m_VC.destToVirtWidth(m_maxLabelWidthDest),
									 m_VC.destToVirtHeight(fontHeightIncLeading));
    }

    private void createFeelerTextStyle() {
		IdentObj idFeeler = m_Perspective.getPieSliceLabel();

		// Feeler labels are always unrotated, use horizontal justification 0 and never autofit.
		m_textStyleFeelers = new TextStyleObj	(m_Perspective.m_fontCache,
												m_Perspective.getFontName(idFeeler),
												m_Perspective.getFontStyle(idFeeler),
												m_Perspective.getFontSizeAbsolute(idFeeler),
												m_Perspective.getFontSize(idFeeler),
												m_Perspective.getFontSizeVC(idFeeler),
												0, // rotation,
												0,
												m_Perspective.getTextJustVert(idFeeler),
												false, // fAutoFit,
												false,	// fVC,
												m_Perspective.getTextWrap(idFeeler),
												m_Perspective.getLocale());
	}

	@Override
	protected void copyParams() {

		super.copyParams();

		m_bGTHasRing = (
			(m_gt.toString().equals ("PIE_RING")) ||
			(m_gt.toString().equals ("PIE_RINGMULT")) ||
			(m_gt.toString().equals ("PIE_RINGMULTPROP")) ||
			(m_gt.toString().equals ("PIE_BAR_RING")) ) ?
			true : false;

		m_bGTProportional = ( (m_gt.toString().equals ("PIE_MULTPROP")) ||
					(m_gt.toString().equals ("PIE_RINGMULTPROP")) ) ?
					true : false;

		// Multiple also covers the proportional types.
		m_bGTMultiple = ( m_bGTProportional ||
				  (m_gt.toString().equals ("PIE_MULT")) ||
				  (m_gt.toString().equals ("PIE_RINGMULT")) ) ?
				 true : false;


		// Single pies with fewer than 899 series count as a small data set. Multiple pies keep the
		// inherited setting.
		if (!m_bSmallDataSet) {
			if (!m_bGTMultiple) {
				m_bSmallDataSet = m_nSeries < 899;
			}
		}

		m_nKissingFeelers = 1;

		// Percent settings are stored as fractions, e.g. 40 becomes 0.4.
		m_fThickness = m_Perspective.getPieDepth() / 100.0;

		m_bShowPieTotal = m_Perspective.getPieRingTotalDisplay();

		m_nPiesPerRow = m_Perspective.getPiesPerRow();

		m_fPieTilt = m_Perspective.getPieTilt() / 100.0;
		m_nPieFeelerTextDisplay = m_Perspective.getPieFeelerTextDisplay();
		m_bSliceLabelVisibility = m_Perspective.getDisplay(m_Perspective.getPieSliceLabel());

		m_bPieLabelDisplay = m_Perspective.getPieLabelDisplay();
		m_bReverseGroups = m_Perspective.getReverseGroups();

		m_nFeelerTextFormat = m_Perspective.getPieFeelerTextFormat();
		m_strFeelerTextFormatPattern = m_Perspective.getPieFeelerTextFormatPattern();

		if (m_bGTHasRing)
			m_fRingPct = m_Perspective.getPieRingSize() / 100.0;
		else
			m_fRingPct = 0.0;

		m_nLineWidthFeeler = m_Perspective.getLineWidth(m_Perspective.getPieFeelerLine());
		m_nLineStyleFeeler = m_Perspective.getLineStyle(m_Perspective.getPieFeelerLine());

		m_rOPI_PieFrame = m_Perspective.getRect(new IdentObj(302));

		m_nPieBarSlice = m_Perspective.getPieBarSeries();
		PfjAssert.pfjAssert(m_nPieBarSlice >= 0);
		// An out-of-range pie-bar series falls back to the first series and is written back to the
		// perspective.
		if (m_nPieBarSlice >= m_nTotalSeries) {
			SeriesEnumerator sEnum = getResetSeriesEnumerator();
			m_nPieBarSlice = sEnum.getFirstSeries();
			m_Perspective.setPieBarSeries(m_nPieBarSlice);
		}

	}

	Point2D m_ptTopSlice;
	Point2D m_ptBottomSlice;

		private Shape _createTopShape(PieSliceObj theSlice) {

			// For the pie-bar slice, records its outer top and bottom points in virtual
			// coordinates. A full circle uses the ellipse's top and bottom instead.
			if (theSlice.m_nSeriesID == m_nPieBarSlice) {
				if (theSlice.m_fPiePct < 1.0) {
					m_ptTopSlice = m_VC.destToVirt(theSlice.m_outerArc.getEndPoint());
					m_ptBottomSlice = m_VC.destToVirt(theSlice.m_outerArc.getStartPoint());
				} else {
					m_ptTopSlice = m_VC.destToVirt(new Point2D.Double(theSlice.m_outerArc.getCenterX(), theSlice.m_outerArc.getMinY()));
					m_ptBottomSlice = m_VC.destToVirt(new Point2D.Double(theSlice.m_outerArc.getCenterX(), theSlice.m_outerArc.getMaxY()));
				}
			}

			if (m_fRingPct <= 0) {
				Arc2D pieTop = (Arc2D)theSlice.m_outerArc.clone();
				// PIE closure adds the two radii to the center. A full circle stays OPEN so no
				// radius line crosses it.
				if (theSlice.m_fPiePct < 1.0) { // if not full circle
					pieTop.setArcType (Arc2D.PIE);
				}

				return pieTop;
			} else {
				return _convertShapeToArea(theSlice.m_outerArc, theSlice.m_ringArc);
			}
		}

		public static Area _convertShapeToArea(Arc2D shape, Arc2D shape2) {
			if ((shape == null) || (shape2 == null))
				return null;

			// A full ring has no radial edges to join, so the hole is cut out with an area
			// subtraction instead.
			if ((shape.getAngleExtent() >= 360.0) && (shape2.getAngleExtent() >= 360.0)) {
				// full circle
				Area outer = new Area(shape);
				outer.subtract(new Area(shape2));
				return outer;
			}

			// shape - shape2 (assumption: both shapes has the same starting
			// and ending angles)
			GeneralPath path = new GeneralPath();
			PathIterator pi = shape.getPathIterator(null);
			if (pi != null)
				path.append(pi, false);

			PathIterator pi2 = ReversePathIterator.getReversePathIterator(shape2);
			if (pi2 != null)
				path.append(pi2, true);

			return new Area(path);
		}

		private Area _createLeftSide(PieSliceObj theSlice) {
			GeneralPath path = new GeneralPath();
			// Builds a quadrilateral from the crust to the ring edge, extruded down by the
			// thickness in destination units.
			path.moveTo(theSlice.m_ptCrustLeft.getX(), theSlice.m_ptCrustLeft.getY());
			path.lineTo(theSlice.m_ptRingLeft.getX(), theSlice.m_ptRingLeft.getY());
			
			path.lineTo(theSlice.m_ptRingLeft.getX(), theSlice.m_ptRingLeft.getY() + 
				m_VC.virtToDestHeight(m_nThickOffset));

			path.lineTo(theSlice.m_ptCrustLeft.getX(), theSlice.m_ptCrustLeft.getY() +
				m_VC.virtToDestHeight(m_nThickOffset));
			
			path.lineTo(theSlice.m_ptCrustLeft.getX(), theSlice.m_ptCrustLeft.getY());
			return new Area(path);
		}

		private Area _createRightSide(PieSliceObj theSlice) {
			GeneralPath path = new GeneralPath();
			path.moveTo(theSlice.m_ptRingRight.getX(), theSlice.m_ptRingRight.getY());
			path.lineTo(theSlice.m_ptCrustRight.getX(), theSlice.m_ptCrustRight.getY());

			path.lineTo(theSlice.m_ptCrustRight.getX(), theSlice.m_ptCrustRight.getY() +
				m_VC.virtToDestHeight(m_nThickOffset));

			path.lineTo(theSlice.m_ptRingRight.getX(), theSlice.m_ptRingRight.getY() +
				m_VC.virtToDestHeight(m_nThickOffset));

			path.lineTo(theSlice.m_ptRingRight.getX(), theSlice.m_ptRingRight.getY());
			return new Area(path);
		}

		private Area _createRingArea(PieSliceObj theSlice) {
			return _convertShapeToArea(theSlice.m_ringArc, theSlice.m_ringArc3D);
		}

	private Point[] calcArcPointsForTestPolygon() {
		Point[] points = new Point[100];
		double fPos = 0.00;
		double fXSquashRatio = 1.0, fYSquashRatio;
		double fTilt = m_fPieTilt;
		Rectangle destRect = m_VC.getDestCoords();
		fYSquashRatio = (double) Math.abs(destRect.width) / (double) destRect.height;

		if (fYSquashRatio > 1.0) {
			fXSquashRatio = 1.0/fYSquashRatio;
			fYSquashRatio = 1.0;
		}

		fYSquashRatio -= fYSquashRatio*fTilt;
		double f12OClock = -Math.PI/2.0;
		// Samples 100 points at 1% steps, from fraction 0.00 to 0.99. Points between a quarter and
		// three quarters are shifted by the thickness offset.
		for (int i = 0; i < 100; ++i) {
			double fAngle = f12OClock + fPos * (2 * Math.PI);
			int nPosX = m_nXCenter + (int) Math.rint((Math.cos(fAngle) * fXSquashRatio * m_nRadius));
			int nPosY = m_nYCenter - (int)(Math.sin(fAngle) * fYSquashRatio * m_nRadius);

			if ((m_nThickOffset > 0) && (fPos > 0.25) && (fPos < 0.75)) {
				nPosY -= (m_nThickOffset);
			}

			points[i] = new Point(nPosX, nPosY);
			fPos += 0.01;
		}

		return points;
	}

	private PieSliceObj createSliceObj(int nCenterX, int nCenterY,
										int nRadius, double fStart, double fEnd,
										int nDetatch, double fAngleDet,
										double fTilt, double fRing,
										VC vc) {
		PieSliceObj theSlice = new PieSliceObj();

		double fXSquashRatio = 1.0, fYSquashRatio;
		Rectangle destRect = vc.getDestCoords();
		// Keeps the pie round on a non-square destination. For a 200x100 rectangle the ratio is 2,
		// so x becomes 0.5 and y becomes 1. Tilt then flattens y, e.g. tilt 0.3 leaves 0.7.
		fYSquashRatio = (double) Math.abs(destRect.width) / (double) destRect.height;

		if (fYSquashRatio > 1.0) {
			fXSquashRatio = 1.0/fYSquashRatio;
			fYSquashRatio = 1.0;
		}

		fYSquashRatio -= fYSquashRatio*fTilt;

		// squashed radii in destination coordinates
		theSlice.m_xRadius = vc.virtToDestWidth(nRadius * fXSquashRatio);
		theSlice.m_yRadius = vc.virtToDestHeight(nRadius * fYSquashRatio);

		// Moves a start that lies exactly on 45, 135, 225 or 315 degrees off that boundary by
		// 1e-12. The 45-degree start moves forward; the others move back.
		if (fStart == .125)
			fStart += .000000000001;
		if (fStart == .375)
			fStart -= .000000000001;
		if (fStart == .625)
			fStart -= .000000000001;
		if (fStart == .875)
			fStart -= .000000000001;

		int nTipX = nCenterX;
		int nTipY = nCenterY;

		double fDist = fEnd - fStart;

		double f12OClock = -Math.PI/2.0;

		theSlice.m_bSliceSplit = false;

		// Fractions are normalised into [0,1) so that wrapped start and end values compare
		// correctly in the angle helpers.
		theSlice.m_fAngleStart = fStart - Math.floor(fStart);
		theSlice.m_fAngleEnd = fEnd - Math.floor(fEnd);
		theSlice.m_fAngleAvg = fStart + fDist / 2.0;
		theSlice.m_fAngleAvg -= Math.floor(theSlice.m_fAngleAvg);
		calcSlicePositionAndOrient(theSlice);

		theSlice.m_nDetatch = nDetatch;
		if (nDetatch > 0) { // exploded slice(s)
			double fAngle;
			// -7 means no explicit detach angle, so the slice moves outward along its own
			// mid-angle.
			if (fAngleDet == -7) {
				fAngle = f12OClock + (fStart + fDist / 2.0) * (2 * Math.PI);
			} else {
				fAngle = fAngleDet;
			}

			theSlice.m_fAngleDet = fAngle;

			nTipX = nCenterX + (int)(Math.cos (fAngle) * fXSquashRatio * nDetatch);
			nTipY = nCenterY - (int)(Math.sin (fAngle) * fYSquashRatio * nDetatch);
		}
		theSlice.m_ptTip = new Point(nTipX, nTipY);

		double fAngle = f12OClock + theSlice.m_fAngleAvg * (2.0 * Math.PI);

		calcFeelerPoints (theSlice, nTipX, nTipY, nRadius, fAngle, fRing, fXSquashRatio, fYSquashRatio);

		calcLeftAndRightMostPoints(nCenterX, nCenterY, nRadius, f12OClock, nDetatch, fXSquashRatio, fYSquashRatio);

		calcArcPoints(theSlice);

		return theSlice;
	}

	private double _calcAngleStart(PieSliceObj theSlice) {
		// Converts the clockwise-from-12-o'clock end fraction to an Arc2D start angle
		// (counterclockwise from 3 o'clock), so the arc runs from the slice end back to its start.
		// For example, end 0.25 gives 360 - 90 + 90 = 360, and end 0 gives 450, which wraps to 90.
		double startAngle = 360 - (theSlice.m_fAngleEnd * 360.0) + 90.0;

		if (startAngle > 360.0) {
			startAngle -= 360.0;
		}
		return startAngle;
	}

	private double _calcAngleExtent(PieSliceObj theSlice) {
		double diff = 0;
		if (theSlice.m_fAngleEnd == 0) {
			diff = 360 - (theSlice.m_fAngleStart * 360.0);
		}
		// Equal start and end fractions mean a full circle, giving 360. A wrapped slice such as
		// start 0.75, end 0.25 gives (360 - 270) + 90 = 180.
		if (theSlice.m_fAngleStart == theSlice.m_fAngleEnd) {
			// full circle
			diff =  (360 - (theSlice.m_fAngleStart * 360.0)) + theSlice.m_fAngleEnd * 360.0;
		} else if (theSlice.m_fAngleEnd > theSlice.m_fAngleStart) { 
			diff = theSlice.m_fAngleEnd * 360.0 - (theSlice.m_fAngleStart * 360.0);
		} else {	//fAngleStart > fAngleEnd
			diff = (360 - (theSlice.m_fAngleStart * 360.0)) + theSlice.m_fAngleEnd * 360.0;
		}
		return diff;
	}

	private void calcArcPoints(PieSliceObj theSlice) {
		Point2D ptTipDest = m_VC.virtToDest(theSlice.m_ptTip);

		double startAngle = _calcAngleStart(theSlice);
		double diff = _calcAngleExtent(theSlice);

		double cornerX = ptTipDest.getX() - theSlice.m_xRadius;
		double cornerY = ptTipDest.getY() - theSlice.m_yRadius;
		double width = theSlice.m_xRadius * 2;
		double height = theSlice.m_yRadius * 2;

		theSlice.m_outerArc = new Arc2D.Double(cornerX, cornerY, width, height, startAngle, diff, Arc2D.OPEN);
		// Same ellipse as the outer arc, shifted down by the pie thickness to form the bottom rim.
		theSlice.m_outerArc3D = new Arc2D.Double(cornerX, cornerY +  m_VC.virtToDestHeight(m_nThickOffset),
			width, height, 
				startAngle, diff, Arc2D.OPEN); // cannt use outerarc3d as the base for getxxxpoint as it has y-offset.

		// The outer arc starts at the slice's end angle, so its end point is the slice start,
		// stored as the left crust point.
		theSlice.m_ptCrustLeft = theSlice.m_outerArc.getEndPoint();
		theSlice.m_ptCrustRight = theSlice.m_outerArc.getStartPoint();

		if (m_fRingPct > 0.0) {
			cornerX = ptTipDest.getX() - theSlice.m_xRadius * m_fRingPct;
			cornerY = ptTipDest.getY() - theSlice.m_yRadius * m_fRingPct;
			width = theSlice.m_xRadius * m_fRingPct * 2;
			height = theSlice.m_yRadius * m_fRingPct * 2;

			theSlice.m_ringArc = new Arc2D.Double(cornerX, cornerY, width, height, startAngle, diff, Arc2D.OPEN);
			theSlice.m_ringArc3D = new Arc2D.Double(cornerX, cornerY + 
				 m_VC.virtToDestHeight(m_nThickOffset),  width, height, 
					startAngle, diff, Arc2D.OPEN); // cannt use outerarc3d as the base for getxxxpoint as it has y-offset.

			theSlice.m_ptRingLeft = theSlice.m_ringArc.getEndPoint();
			theSlice.m_ptRingRight = theSlice.m_ringArc.getStartPoint();
		} else {
			// Without a ring the inner edge collapses to the tip, so the side faces run to the
			// slice center.
			theSlice.m_ptRingLeft = theSlice.m_ptRingRight = ptTipDest;
		}
	}

}
