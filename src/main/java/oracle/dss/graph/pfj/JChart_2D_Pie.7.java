package oracle.dss.graph.pfj;

import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import oracle.dss.graph.pfj.draw.TextStyleObj;

public class JChart_2D_Pie extends JChart_2D {
    double m_fPieTilt;
    int m_nThickOffset;
    int m_nRadius;			        // Current Radius
    Rectangle m_rPieSliceLabelFrame;            // Territory for Slice Label Text
    int m_nXCenter;
    int m_nYCenter;
    TextStyleObj m_textStyleFeelers = null;
    boolean m_sliceLabelTruncated = false;
    Rectangle2D m_pieBoundary = null;
    Rectangle2D m_pieNewBoundary = null;
    double m_widthOfM;
    double m_fontHeightVC;
    double m_fXSquashRatio;
    double m_fYSquashRatio;

    VC m_VC;
    int m_sliceLabelGap;

    private ArrayList m_topRightSlices = new ArrayList();
    private ArrayList m_topLeftSlices = new ArrayList();
    private ArrayList m_botRightSlices = new ArrayList();
    private ArrayList m_botLeftSlices = new ArrayList();


    /**
     * Top slices are the leading run of the array with calc Y above the center, and bottom slices
     * are the trailing run at or below it, collected in reverse order. A slice in neither run
     * lands in no list, and only the lists for the given side are filled.
     */
    private void classifyTopBottomSlices(PieSliceObj[] pieSliceObjs, boolean isLeft) {
        PieSliceObj theSlice = null;
        m_topLeftSlices.clear();
        m_topRightSlices.clear();
        m_botLeftSlices.clear();
        m_botRightSlices.clear();

        for (int sliceID = 0; sliceID < pieSliceObjs.length; sliceID++) {
            theSlice = pieSliceObjs[sliceID];
            if (theSlice.getCalcPoint().getY() > m_nYCenter) {
                if (isLeft) {
                    m_topLeftSlices.add(theSlice);
                }
                else {
                    m_topRightSlices.add(theSlice);
                }
            }
            else {
                break;
            }
        }

        for (int sliceID = pieSliceObjs.length - 1; sliceID >= 0; sliceID--) {
            theSlice = pieSliceObjs[sliceID];
            if (theSlice.getCalcPoint().getY() <= m_nYCenter) {
                if (isLeft) {
                    m_botLeftSlices.add(theSlice);
                }
                else {
                    m_botRightSlices.add(theSlice);
                }
            }
            else {
                break;
            }
        }
    }

    private Rectangle calcIndividualLabelRectangle(String label, double x, double y, int maxLines, boolean isLeft) {
        FontMetrics fm = getSliceLabelFontMetrics();
        double width = m_Perspective.getVC().destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth(label, fm));
        double left;
        if (isLeft) {
            left = x - width;
            left += m_widthOfM / 2;
        }
        else {
            left = x;
            left -= m_widthOfM / 2;
        }

        // The label may not cross the vertical centerline, with half an M width of margin.
        // Example: x 100, width 40, M 10 on the left gives left 65; with center 100 it is pulled
        // back to 55.
        if (isLeft) {
            if ((left + width + m_widthOfM / 2) > m_nXCenter) {
                left = m_nXCenter - width - m_widthOfM / 2;
            }
        }
        else {
            if ((left - m_widthOfM / 2) < m_nXCenter) {
                left = m_nXCenter + m_widthOfM / 2;
            }
        }

        // to keep the label inside the pie slice label space frame
        if (left + width > m_rPieSliceLabelFrame.getMaxX()) {
            width = m_rPieSliceLabelFrame.getMaxX() - left;
        }
        if (left < m_rPieSliceLabelFrame.getMinX()) {
            width = left + width - (int)m_rPieSliceLabelFrame.getMinX();
            left = m_rPieSliceLabelFrame.getMinX();
        }


        int numLinesUsed = 1;
        if (maxLines > 1) {
            m_textStyleFeelers.setTextTruncate(true, maxLines, 0);
            m_textStyleFeelers.setTextTruncated(false);
            m_textStyleFeelers.setWordWrap(true);
            List strs = new ArrayList();
            numLinesUsed = m_textStyleFeelers.extractLinesWordWrap(label, strs, m_VC.virtToDestWidth((int)width), fm, m_Perspective.getFontMetricsResolver());
        }

        double height = m_fontHeightVC * numLinesUsed;
        double top = y - height / 2;


        return new Rectangle((int)left, (int)top, (int)width, (int)height);
    }

    private void calcNoWrapLabelWidth(PieSliceObj theSlice) {
        FontMetrics fm = getSliceLabelFontMetrics();
        theSlice.m_LabelTextRawDim.width = m_Perspective.getVC().destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth(theSlice.getLabelText(), fm));
        theSlice.setTruncated(theSlice.m_LabelTextDim.width < theSlice.m_LabelTextRawDim.width);
    }

    private int calcWrappedLabelWidth(PieSliceObj theSlice) {
        int maxWidth = 0;
        String text;
        FontMetrics fm = getSliceLabelFontMetrics();
        String label = theSlice.getLabelText();
        int labelWidth = theSlice.getLabelTextDim().width;
        m_textStyleFeelers.setTextTruncate(false, theSlice.m_LabelNumOfLines, 0);
        m_textStyleFeelers.setTextTruncated(false);
        m_textStyleFeelers.setWordWrap(true);
        List strs = new ArrayList();
        int numLinesUsed = m_textStyleFeelers.extractLinesWordWrap(label, strs, m_VC.virtToDestWidth(labelWidth), fm, m_Perspective.getFontMetricsResolver());
        // The joined third line is measured as one string, so the result is at least its width.
        if (numLinesUsed > 3) {  // concatenate line 3 and extra lines
            String lastLine = "";
            for (int i = 2; i < strs.size(); i++) {
                lastLine += strs.get(i);
                if (i != strs.size() - 1) {
                    lastLine += " ";
                }
            }
            strs.set(2, lastLine);
        }
        for (int i = 0; i < strs.size(); i++) {
            text = (String)strs.get(i);
            int widthOfText = m_VC.destToVirtWidth(m_Perspective.getFontMetricsResolver().stringWidth(text, fm));
            if (widthOfText > maxWidth) {
                maxWidth = widthOfText;
            }
        }

        return maxWidth;

    }


    private void calcCircularSliceFinal(PieSliceObj[] pieSliceObjs, boolean isLeft) {
        PieSliceObj theSlice = null;
        for (int sliceID = 0; sliceID < pieSliceObjs.length; sliceID++) {
            theSlice = pieSliceObjs[sliceID];
            // The part of the pie is assigned only when it is still 0, so an earlier value is
            // kept.
            if (theSlice.getPartOfPie() == 0) {
              theSlice.setPartOfPie(checkPartOfSlice(theSlice.m_fAngleAvg));
            }

            Rectangle labelRect = calcIndividualLabelRectangle(theSlice.getLabelText(), theSlice.getCalcPoint().getX(), theSlice.getCalcPoint().getY(), theSlice.m_LabelNumOfLines, isLeft);
            theSlice.m_LabelTextDim.width = (int)labelRect.getWidth();
            if ((labelRect.getCenterY() > m_rPieSliceLabelFrame.getMaxY()) ||
                (labelRect.getCenterY() < m_rPieSliceLabelFrame.getMinY())) {
                theSlice.setVisible(false);
            }

            // Must run after the label width is stored above, because truncation compares against
            // it.
            if (theSlice.getWrapped() == false) {
                calcNoWrapLabelWidth(theSlice);
            }

            if (theSlice.getTruncated()) {
                theSlice.setTooltipNeeded(true);
                // This flag is only ever set to true here, never cleared.
                m_sliceLabelTruncated = true;
            }
            else if (theSlice.getWrapped() && labelRect.getWidth() < calcWrappedLabelWidth(theSlice)) {
                theSlice.setTooltipNeeded(true);
                m_sliceLabelTruncated = true;
            }
            theSlice.m_LabelRect = labelRect;
        }
    }

    private Rectangle2D getPieBounds() {
        double fXSquashRatio = 1.0;
        Rectangle destRect = m_VC.getDestCoords();

        // A wide area squashes X instead of Y. Example: 400x200 gives X 0.5 and Y 1; a tilt of 0.3
        // then makes Y 0.7, so radius 1000 becomes a 500 by 700 ellipse.
        double fYSquashRatio = (double)Math.abs(destRect.width) / (double)(destRect.height);
        if (fYSquashRatio > 1.0) {
            fXSquashRatio = 1.0 / fYSquashRatio;
            fYSquashRatio = 1.0;
        }

        // The ratios are also stored in fields as a side effect of computing the bounds.
        fYSquashRatio -= fYSquashRatio * m_fPieTilt;
        m_fYSquashRatio = fYSquashRatio;
        m_fXSquashRatio = fXSquashRatio;

        double virtXRadius = m_nRadius * fXSquashRatio;
        double virtYRadius = m_nRadius * fYSquashRatio;

        double virtX = (double)m_nXCenter - virtXRadius;
        double virtY = (double)m_nYCenter - virtYRadius;

        Rectangle2D pieBounds = new Rectangle2D.Double(virtX, virtY, 2.0 * virtXRadius, 2.0 * virtYRadius);
        return pieBounds;
    }

    // Returns 0 for the flat top, 1 for the crust and 2 for the bottom part
    private int checkYOnCrust(int y) {
        if (m_nThickOffset > 0) {
            if (y >= (m_pieNewBoundary.getY() + m_pieNewBoundary.getHeight() / 2.0)) {
                return 0;
            }
            else if (y > (m_pieNewBoundary.getY() + m_pieNewBoundary.getHeight() / 2.0 - m_nThickOffset)) {
                return 1;
            }
            else {
                return 2;
            }
        }
        else {
            return 0;
        }
    }
    
    private int checkPartOfSlice(double angle) {
      // The bounds are exclusive, and without thickness every angle counts as the top.
      if (m_nThickOffset > 0 && angle > 0.26 && angle < 0.74) {
        return 2;
      }
      return 0;
    }

    private double getXByYBlock(double y, double columnHeight, boolean isLeft) {
        double x = 0;
        // The column height is mapped onto the ellipse width, so a label row follows the pie's
        // outline. Example: width 200 and columnHeight 200 give ratio 1 and xRadiusSq 10000; a row
        // 60 from the center gets distX = sqrt(10000 - 3600) = 80.
        double ratio = m_pieNewBoundary.getWidth() * m_pieNewBoundary.getWidth() / columnHeight / columnHeight;
        double yFromCenterSq = 0;
        double xRadiusSq = m_pieNewBoundary.getWidth() * m_pieNewBoundary.getWidth() / 4;

        if (m_nThickOffset > 0) {
            // In the crust band the row sits at full radius. Below the crust, y is moved up by the
            // thickness so the lower rim is measured like the top face.
            int checkY = checkYOnCrust((int)y);
            if (checkY == 0) {
                yFromCenterSq = (y - m_pieBoundary.getCenterY()) * (y - m_pieBoundary.getCenterY());
            }
            else if (checkY == 1) {
                yFromCenterSq = 0;
            }
            else if (checkY == 2) {
                yFromCenterSq = ( y + m_nThickOffset - m_pieBoundary.getCenterY()) * ( y + m_nThickOffset - m_pieBoundary.getCenterY());
            }
        }
        else {
            yFromCenterSq = (y - m_pieBoundary.getCenterY()) * (y - m_pieBoundary.getCenterY());
        }
        // The floor of half an M width keeps labels off the vertical centerline. The max with 0
        // stops a NaN from sqrt when y lies beyond the column.
        double distX = Math.max(m_widthOfM / 2.0, Math.sqrt(Math.max(0.0, xRadiusSq - yFromCenterSq * ratio)));

        if (isLeft) {
            x = Math.max(m_pieNewBoundary.getMinX(), m_pieBoundary.getCenterX() - distX);
        }
        else {
            x = Math.min(m_pieNewBoundary.getMaxX(), m_pieBoundary.getCenterX() + distX);
        }

        return x;
    }


    private void getOptimalYPosition(List pieSliceObjs) {
        double averageY = 0.0;
        double height = 0.0;
        for (int i = 0; i < pieSliceObjs.size(); i++) {
            PieSliceObj theSlice = (PieSliceObj)pieSliceObjs.get(i);
            averageY += theSlice.getLabelOptimalPoint().getY();
            height += theSlice.m_LabelTextDim.height;
        }
        height += m_sliceLabelGap * (pieSliceObjs.size() - 1);
        // average y
        averageY /= pieSliceObjs.size();

        // The max clamp runs first and the min clamp last, so a block taller than the frame is
        // pinned to the frame's bottom edge. The gaps count n - 1 times.
        if (averageY + height / 2 > m_rPieSliceLabelFrame.getMaxY()) {
            averageY = m_rPieSliceLabelFrame.getMaxY() - height / 2;
        }
        if (averageY - height / 2 < m_rPieSliceLabelFrame.getMinY()) {
            averageY = m_rPieSliceLabelFrame.getMinY() + height / 2;
        }

        // Labels are stacked downward from the block top in list order, so the list order decides
        // the vertical order.
        int y = (int)(averageY + height / 2);
        for (int i = 0; i < pieSliceObjs.size(); i++) {
            PieSliceObj theSlice = (PieSliceObj)pieSliceObjs.get(i);

            theSlice.getCalcPoint().setLocation(theSlice.getCalcPoint().getX(), y - theSlice.m_LabelTextDim.height / 2);
            theSlice.setAlgorithm(1);
            y -= theSlice.m_LabelTextDim.height + m_sliceLabelGap;
        }
    }

    private void calcLabelPointLocations(Point[] assigningPoint, boolean isLeft, int columnHeight) {
        double x = 0;
        double y = 0;
        // The first row's center is half a font height below the column top. The column is shifted
        // down by half the thickness, and the halves use integer division.
        y = m_pieNewBoundary.getCenterY() + columnHeight / 2 - m_nThickOffset / 2 - m_fontHeightVC / 2;
        for (int i = 0; i < assigningPoint.length; i++) {
            assigningPoint[i] = new Point(0, 0);
            x = getXByYBlock(y, columnHeight, isLeft);
            assigningPoint[i].setLocation((int)x, (int)y);
            y -= (m_fontHeightVC + m_sliceLabelGap);
        }
    }


    private double findLabelOccupancyColumn(PieSliceObj[] pieSliceObjs) {
        int numberOfRows = getNumberOfTotalLines(pieSliceObjs);
        // A value above 1 means the lines cannot fit. Example: 12 lines, font 20 and gap 5 need
        // 300, so against a 250 column the result is 1.2.
        int reqHeight = numberOfRows * ((int)m_fontHeightVC + m_sliceLabelGap);
        int columnHeight = (int)m_pieNewBoundary.getHeight() + m_nThickOffset;
        double occupancy = (double)reqHeight / columnHeight;
        return occupancy;
    }

    private boolean checkForLabelCollisionSimple(PieSliceObj pieSliceObjUp, PieSliceObj pieSliceObjDown) {
        if (pieSliceObjUp == null || pieSliceObjDown == null) {
            return false;
        }
        else {
            // This compares the upper label's bottom edge with the lower label's top edge. It
            // reports no collision when a label already runs out of the frame.
            int prevY = (int)pieSliceObjUp.getCalcPoint().getY() - pieSliceObjUp.getLabelTextDim().height / 2;
            int currY = (int)pieSliceObjDown.getCalcPoint().getY() + pieSliceObjDown.getLabelTextDim().height / 2;

            if (prevY + pieSliceObjUp.getLabelTextDim().height / 2 > m_rPieSliceLabelFrame.getMaxY()) {
                return false;
            }
            if (currY - pieSliceObjUp.getLabelTextDim().height / 2 < m_rPieSliceLabelFrame.getMinY()) {
                return false;
            }

            if (currY > prevY) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    private boolean checkForLabelCollision(PieSliceObj[] pieSliceObjs) {
        boolean collision = false;
        if (pieSliceObjs.length < 2) {
            return false;
        }
        for (int i = 0; i < pieSliceObjs.length; i++) {
            Rectangle prev = pieSliceObjs[i].m_LabelCollisionRect;
            for (int j = i + 1; j < pieSliceObjs.length; j++) {
                Rectangle curr = pieSliceObjs[j].m_LabelCollisionRect;
                // Both slices of an overlapping pair are flagged. The flags are never cleared
                // here.
                if (prev.intersects(curr)) {
                    pieSliceObjs[i].m_Collision = true;
                    pieSliceObjs[j].m_Collision = true;
                    collision = true;
                }
            }

            // A label outside the frame counts as a collision but flags no slice.
            if (! m_rPieSliceLabelFrame.contains(prev)) {
                collision = true;
            }

        }
        return collision;
    }


    private int getNumberOfTotalLines(PieSliceObj[] pieSliceObjs) {
        int totalLines = 0;
        for (int i = 0; i < pieSliceObjs.length; i++) {
            totalLines += pieSliceObjs[i].m_LabelNumOfLines;
        }
        return totalLines;
    }
}
