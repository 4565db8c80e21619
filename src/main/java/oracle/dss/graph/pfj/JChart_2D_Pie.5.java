package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;

/**
 * Draws pie charts.
 */
public class JChart_2D_Pie extends JChart_2D {

    // Pie Properties
    double m_fRingPct;
    double m_fPieTilt;  // The tilt of the Y plane
    int m_nPieFeelerTextDisplay;
    boolean m_bSliceLabelVisibility;

    int m_nRadius;
    double m_fPieTotal;
    Rectangle m_rPieFrame;

    List<PieSliceObj> m_slices;
    int m_nSliceCount;
    int m_nPieLabelHeight;

    int m_nXCenter, m_nYCenter;

    Vector m_vectStrLabels;

    Rectangle2D m_arc2DBounds;

    TextStyleObj m_pieLabelTextStyleObj;

    VC m_VC;

    private void drawSlices() {

        ArrayList<PieSliceObj> sliceList = new ArrayList(m_nSliceCount + 2);
        for (PieSliceObj slice : m_slices) {
            if (slice.m_bSliceDeleted) continue;
            // Angles are fractions of a full turn. A slice that contains angle 0 and also reaches
            // 0.25 or 0.75 is replaced by two pieces that meet at 1.0, so each piece has its start
            // below its end. For example, start 0.7 and end 0.3 give pieces 0.7..1.0 and 1.0..1.3,
            // each with m_fPiePct 0.3.
            if (slice.containsAngle(0.0) && (slice.containsAngle(0.25) || slice.containsAngle(0.75))) {
                //Split the slice into start -> 1 and 1 -> end + 1
                double fCurr = slice.m_fAngleStart;
                double fNext = 1;
                PieSliceObj newSlice = createSliceObj(m_nXCenter,
                        m_nYCenter,
                        m_nRadius,
                        fCurr, fNext,
                        slice.m_nDetatch,
                        slice.m_fAngleDet,
                        m_fPieTilt,
                        m_fRingPct,
                        m_VC);
                // Both pieces take m_nSliceCount as their index and are flagged as split. They
                // exist only in this local list, and split slices get no label in
                // drawAllSliceLabels.
                newSlice.m_nSliceIdx = m_nSliceCount;
                newSlice.m_nSeriesID = slice.m_nSeriesID;
                newSlice.m_nGroupID = slice.m_nGroupID;
                newSlice.m_fPiePct = fNext - fCurr;
                newSlice.m_fSliceValue = slice.m_fSliceValue;
                newSlice.m_bSliceDeleted = slice.m_bSliceDeleted;
                newSlice.m_nDetatchAdj = slice.m_nDetatchAdj;
                newSlice.m_bSliceSplit = true;
                sliceList.add(newSlice);

                fCurr = 1.0;
                fNext = slice.m_fAngleEnd + 1;

                newSlice = createSliceObj(m_nXCenter,
                        m_nYCenter,
                        m_nRadius,
                        fCurr, fNext,
                        slice.m_nDetatch,
                        slice.m_fAngleDet,
                        m_fPieTilt,
                        m_fRingPct,
                        m_VC);
                newSlice.m_nSliceIdx = m_nSliceCount;
                newSlice.m_nSeriesID = slice.m_nSeriesID;
                newSlice.m_nGroupID = slice.m_nGroupID;
                newSlice.m_fPiePct = fNext - fCurr;
                newSlice.m_fSliceValue = slice.m_fSliceValue;
                newSlice.m_bSliceDeleted = slice.m_bSliceDeleted;
                newSlice.m_nDetatchAdj = slice.m_nDetatchAdj;
                newSlice.m_bSliceSplit = true;
                sliceList.add(newSlice);
            } else {
                sliceList.add(slice);
            }
        }
        //Sort the slices into painter's order so that exploded slices overlap correctly
        for (int i = 0; i < sliceList.size() - 1; i++) {
            // This is a pairwise exchange sort. After each inner loop, position i holds the
            // smallest distance found among i..end, so the list ends in ascending distance and
            // later slices paint over earlier ones. Ties are swapped as well, so equal slices do
            // not keep their input order. Angles are reread on every comparison because swaps
            // change which slice sits at i.
            for (int j = i + 1; j < sliceList.size(); j++) {
                double iStartAngle = sliceList.get(i).m_fAngleStart;
                double iEndAngle = sliceList.get(i).m_fAngleEnd;
                double jStartAngle = sliceList.get(j).m_fAngleStart;
                double jEndAngle = sliceList.get(j).m_fAngleEnd;

                // The extent adds a full turn when the slice wraps past 0; for example, 0.9 to 0.1
                // gives 0.2.
                double iExtent = (iStartAngle < iEndAngle) ? iEndAngle - iStartAngle : iEndAngle + 1.0 - iStartAngle;
                double jExtent = (jStartAngle < jEndAngle) ? jEndAngle - jStartAngle : jEndAngle + 1.0 - jStartAngle;
                //Convert all angles to a 0..1/2 range
                iStartAngle = (iStartAngle >= 0.5 || (iEndAngle == 0.0 && iStartAngle < 0.5)) ? 1.0 - iStartAngle : iStartAngle;
                // Folding maps an angle a >= 0.5 to 1 - a, so 0.8 becomes 0.2. A start below 0.5
                // is also folded when the slice ends exactly at 0.0.
                jStartAngle = (jStartAngle >= 0.5 || (jEndAngle == 0.0 && jStartAngle < 0.5)) ? 1.0 - jStartAngle : jStartAngle;
                // An end at or past 0.5 stays unfolded when the slice began before 0.5. For
                // example, 0.3 to 0.6 has extent 0.3 and keeps 0.6, so a slice spanning the half
                // turn gets a distance above 0.5 and draws last.
                iEndAngle = (iEndAngle < 0.5 || iEndAngle - iExtent < 0.5) ? iEndAngle : 1.0 - iEndAngle;
                jEndAngle = (jEndAngle < 0.5 || jEndAngle - jExtent < 0.5) ? jEndAngle : 1.0 - jEndAngle;
                //Now sort
                double iDist = Math.max(iStartAngle, iEndAngle);
                double jDist = Math.max(jStartAngle, jEndAngle);
                if (jDist <= iDist) {
                    PieSliceObj tempObj = sliceList.get(i);
                    sliceList.set(i, sliceList.get(j));
                    sliceList.set(j, tempObj);
                }
            }
        }

        for (PieSliceObj slice : sliceList) {
            if (slice.m_bSliceDeleted) continue;
            // The box is the slice ellipse around its tip in destination coordinates.
            // m_arc2DBounds is overwritten for each slice, so it only describes the slice being
            // drawn.
            Point2D pt = m_VC.virtToDest(slice.m_ptTip);
            double cornerX = pt.getX() - slice.m_xRadius;
            double cornerY = pt.getY() - slice.m_yRadius;
            double width = slice.m_xRadius * 2.0;
            double height = slice.m_yRadius * 2.0;
            m_arc2DBounds = new Rectangle2D.Double(cornerX, cornerY, width, height);
            // peripheral slices go into different parts
            if (((slice.m_fAngleStart >= 0.75 || slice.m_fAngleStart <= 0.25) && (slice.m_fAngleEnd >= 0.75 || slice.m_fAngleEnd <= 0.25)) &&
                    (slice.m_fAngleAvg <= 0.25 || slice.m_fAngleAvg >= 0.75))
  {
                // A slice whose start, end and average all lie within 0.75..0.25, through angle 0,
                // draws its crust first and its ring last. Side edges are drawn only for small
                // data sets, in an order chosen by m_nSliceSide.
                drawSliceCrust(slice);
                if (m_bSmallDataSet) {
                    if (slice.m_nSliceSide == 1) {
                        drawSliceLeftEdge(slice);
                        drawSliceRightEdge(slice);
                    } else {
                        drawSliceRightEdge(slice);
                        drawSliceLeftEdge(slice);
                    }
                }
                drawSliceRing(slice);
            } else if ((slice.m_fAngleStart >= 0.25 && slice.m_fAngleStart <= 0.75) &&
                        (slice.m_fAngleEnd >= 0.25 && slice.m_fAngleEnd <= 0.75) &&
                        (slice.m_fAngleAvg >= 0.25 && slice.m_fAngleAvg <= 0.75)) {
                // A slice lying wholly within 0.25..0.75 uses the reverse order: ring first, crust
                // last.
                drawSliceRing(slice);
                if (m_bSmallDataSet) {
                    if (slice.m_nSliceSide == 1) {
                        drawSliceLeftEdge(slice);
                        drawSliceRightEdge(slice);
                    } else {
                        drawSliceRightEdge(slice);
                        drawSliceLeftEdge(slice);
                    }
                }
                drawSliceCrust(slice);
            } else {
                // In the remaining cases the order of edges, ring and crust depends on which
                // quarter the start and end fall in. A start above the end means the slice crosses
                // angle 0.
                if (slice.m_fAngleStart <= slice.m_fAngleEnd) {
                    if (slice.m_fAngleStart <= 0.25) {
                        if (slice.m_fAngleEnd <= 0.5) {
                            drawSliceLeftEdge(slice);
                            drawSliceRing(slice);
                            drawSliceCrust(slice);
                            drawSliceRightEdge(slice);
                        } else {
                            drawSliceLeftEdge(slice);
                            drawSliceRightEdge(slice);
                            drawSliceRing(slice);
                            drawSliceCrust(slice);
                        }
                    } else {
                        drawSliceRightEdge(slice);
                        drawSliceRing(slice);
                        drawSliceLeftEdge(slice);
                        drawSliceCrust(slice);
                    }
                } else //Start lies after End
                  {
                    if (slice.m_fAngleEnd <= 0.25) {
                        drawSliceRightEdge(slice);
                        drawSliceRing(slice);
                        drawSliceLeftEdge(slice);
                        drawSliceCrust(slice);
                    } else {
                        if (slice.m_fAngleEnd <= 0.5) {
                            drawSliceRightEdge(slice);
                            drawSliceRing(slice);
                            drawSliceCrust(slice);
                            drawSliceLeftEdge(slice);
                        } else {
                            drawSliceLeftEdge(slice);
                            drawSliceRing(slice);
                            drawSliceRightEdge(slice);
                            drawSliceCrust(slice);
                        }
                    }
                }
            }
        }
    }

    /**
     * For pie-bar graphs a disabled label becomes empty, and an empty or null label draws nothing.
     * Other graphs fall back to the group label when the pie-bar string is null or empty.
     */
    private void drawPieGroupLabel(int nPieGroup)
    {
        // Draw the Group Labels for this Pie
        String szPieLabel = null;
        // For a pie-bar graph, use the Pie/Bar label.
        if(m_gt.isPieBarType())
        {
            // See if this label drawing is enabled
            if(!m_Perspective.getPieBarLabelDisplay())
                szPieLabel = "";
            else
                szPieLabel = m_Perspective.getPieBarLabelString();
        }
        else
        {
            szPieLabel = m_Perspective.getPieBarLabelString();
            if ((szPieLabel == null) || ("".equals(szPieLabel)))
            {
                // Get the pie label from the Perspective's GroupLabel
                szPieLabel = m_Perspective.getGroupLabel(nPieGroup);
            }
        }

        if (szPieLabel != null && szPieLabel.length() > 0){

            // Draw the group labels
            int nLowestY = m_rPieFrame.y;

            // Make the label width slightly less than the container width
            int nLabelSize = (int)((double)m_rPieFrame.width / 1.2);
            // The label sits at the top of the pie frame, centered on the pie, at 1/1.2 of the
            // frame width. For example, a 600-wide frame gives a 500-wide label.
            Rectangle rGroupLabel = new Rectangle(m_nXCenter -(nLabelSize / 2),
                    nLowestY, nLabelSize, m_nPieLabelHeight);

            IdentObj id;
            if (m_gt.isPieBarType())
            {
                id = new IdentObj(296);
                id.setMiscID(nPieGroup);
            }
            else
            {
                id = new IdentObj(296, -3, nPieGroup);
            }
            // Truncate the pie label if it is wider than the label area
            int displacement = 1;
            Graphics graphics = m_Perspective.getGraphicsContext();
            Font font = m_pieLabelTextStyleObj.getFont(m_VC);
            FontMetrics fm = graphics.getFontMetrics(font);
            // The width is converted to virtual units so that it compares with nLabelSize.
            int pieLabelWidth = m_VC.destToVirtWidth(
                    m_Perspective.getFontMetricsResolver().stringWidth(szPieLabel, fm));
            java.util.List stringList = new java.util.ArrayList();
            // An over-wide label is word-wrapped, and only the first wrapped line is shown. The
            // full text is passed as fullText and also stored on the perspective.
            if (pieLabelWidth > nLabelSize)
            {
                m_pieLabelTextStyleObj.setTextTruncated(true);
                m_pieLabelTextStyleObj.setTextTruncate(true, displacement, 0);
                m_pieLabelTextStyleObj.setWordWrap(true);
                m_pieLabelTextStyleObj.extractLinesWordWrap(szPieLabel, stringList, nLabelSize, fm,
                        m_Perspective.getFontMetricsResolver());
                m_Perspective.setTitleTruncated(true, 296);
                // Keep the full label text for the truncated label
                m_Perspective.setTextString(id, szPieLabel);
            }

            String truncatedLabel = szPieLabel;
            String fullText = null;

            if(stringList.size() > 0)
            {
                truncatedLabel = (String)stringList.get(0);
                fullText = szPieLabel;
            }
            BlackBoxObj blackBoxLabel = new BlackBoxObj(m_Perspective, id);

            // Add underline formatting (style bit 4) to the Label object if the drilling is enabled.
            if (m_Perspective.getDrillCallback().isDrillingEnabled()) {
                // Only bit 4 is replaced: the id's underline bit is copied in and the other style
                // bits are kept.
                int underline = m_Perspective.getFontStyle(id) & 4;
                m_pieLabelTextStyleObj.setFontStyle((m_pieLabelTextStyleObj.getFontStyle() & ~4) | underline);
            }

            new DetLabel(  m_Detectiv,
                    id,
                    truncatedLabel,
                    fullText,
                    rGroupLabel,
                    m_pieLabelTextStyleObj,
                    blackBoxLabel,
                    false /* no collision */ );
        }
    }

    private void drawRingLabel(int nPieGroup) {

        String szFormatPattern = m_Perspective.getPieRingTotalFormatPattern();
        int nFormat = m_Perspective.getPieRingTotalFormat();
        // The ring label box is a square 1.5 times the radius, centered on the pie; a radius of 80
        // gives 120 by 120.
        double fLabelSize = m_nRadius * 1.5;
        int nLabelSize = (int)fLabelSize;
        Dimension labelDim = new Dimension(nLabelSize, nLabelSize);
        // Percent formats show 1.0, the whole pie, instead of the total.
        double fDataTextValue = (TDGNumberFormat.isPercentFormat(nFormat)) ? 1.0 : m_fPieTotal;


        String str;
        // A number format callback, when present, takes precedence over the format pattern.
        if(m_Perspective.isNumberFormatCallBack()) {
            m_Perspective.getNumberFormatCallBack().setState(2, -3, -3,
                    -1, -3);
            str = m_Perspective.getNumberFormatCallBack().toString(fDataTextValue);
        }
        else
            str =  TDGNumberFormat.toString(m_Perspective, nFormat,
                    fDataTextValue, szFormatPattern);


        IdentObj id = m_Perspective.getPieRingLabel();
        BlackBoxObj blackBoxLabel = new BlackBoxObj(m_Perspective, id);
        boolean bPieRingLabelFontSizeAbsolute = m_Perspective.getFontSizeAbsolute(id);
        TextStyleObj textStyleObj = new TextStyleObj(m_Perspective.m_fontCache,
                m_Perspective.getFontName(id),
                m_Perspective.getFontStyle(id),
                bPieRingLabelFontSizeAbsolute,
                m_Perspective.getFontSize(id),
                m_Perspective.getFontSizeVC(id),
                m_Perspective.getTextRotation(id),
                0, 0, false, false, m_Perspective.getTextWrap(id),
                m_Perspective.getLocale());
        Graphics gx = m_Perspective.getGraphicsContext();
        Vector vStrRingLabels = new Vector();
        vStrRingLabels.addElement(str);
        int nFontSizeVC;
        // An absolute font size is in destination units and is converted to a virtual height.
        if (bPieRingLabelFontSizeAbsolute)
            nFontSizeVC = m_VC.destToVirtHeight(m_Perspective.getFontSize(id));
        else
            nFontSizeVC = m_Perspective.getFontSizeVC(id);
        textStyleObj.formatAndAutofit(gx, m_Perspective,
                m_Perspective.getAutofit(id),
                m_Perspective.getTextAutofitMin(), m_Perspective.getTextAutofitMax(),
                nFontSizeVC, vStrRingLabels, labelDim, m_VC);

        // The rectangle is built from labelDim after autofitting.
        Rectangle rRingLabel = new Rectangle(m_nXCenter - (labelDim.width / 2), m_nYCenter - (labelDim.height / 2),
                labelDim.width, labelDim.height);
        // The black box keeps the id as returned by the perspective; only the label's id carries
        // the pie group.
        id = new IdentObj(id.getObjectID(), -3, nPieGroup);
        new DetLabel( m_Detectiv,
                id,
                str,
                rRingLabel,
                textStyleObj,
                blackBoxLabel,
                false );
    }

    /**
     * Label rectangles are laid out only for feeler display modes 1 and 4 with visible labels.
     * Drawing afterwards does not depend on the mode.
     */
    private void drawAllSliceLabels() {
        // Draw the Slice Labels

        // Draw the constraint Labels
        if ((m_nPieFeelerTextDisplay == 1 || m_nPieFeelerTextDisplay == 4)
                && m_bSliceLabelVisibility) {
            // All the slices have to be done

            ArrayList pieSliceObjAllLeftV = new ArrayList();
            ArrayList pieSliceObjAllRightV = new ArrayList();

            PieSliceObj atZero = null;
            PieSliceObj PieSliceObjAllLeft[];
            PieSliceObj PieSliceObjAllRight[];

            int sliceID = 0;
            String labelText = null;

            for (PieSliceObj slice : m_slices) {
                if (slice.m_bSliceDeleted) continue;
                if (slice.m_bSliceSplit) continue; //We don't want labels for split slices
                labelText = m_vectStrLabels.get(slice.m_nSliceIdx).toString();
                sliceID++;

                // Initialize the sorted slices arrays
                if (slice.m_nSliceSide == 0) {
                    // Add slice to left hand side vector in order
                    if (pieSliceObjAllLeftV.size() > 0) {
                        // See if this is the last angle in the list
                        PieSliceObj prevSlice =
                                (PieSliceObj) (pieSliceObjAllLeftV.get(pieSliceObjAllLeftV.size() -
                                        1));
                        // Left slices (side 0) are kept in descending m_fAngleAvg and right slices
                        // in ascending order. A new slice is appended when it passes the last one;
                        // otherwise it is inserted before the first slice it precedes.
                        if (prevSlice.m_fAngleAvg > slice.m_fAngleAvg) {
                            // This is the last in the list
                            pieSliceObjAllLeftV.add(slice);

                        } else {
                            // Find its place with a simple linear search
                            for (int i = 0; i < pieSliceObjAllLeftV.size(); i++) {
                                prevSlice = (PieSliceObj) (pieSliceObjAllLeftV.get(i));
                                if (prevSlice.m_fAngleAvg < slice.m_fAngleAvg) {
                                    pieSliceObjAllLeftV.add(i, slice);
                                    break;
                                }
                            }
                        }
                    } else {
                        pieSliceObjAllLeftV.add(slice);
                    }
                } else  // We have a right side slice
                {
                    if (pieSliceObjAllRightV.size() > 0) {
                        // See if this is the last angle in the list
                        PieSliceObj prevSlice =
                                (PieSliceObj) (pieSliceObjAllRightV.get(pieSliceObjAllRightV.size() -
                                        1));
                        if (prevSlice.m_fAngleAvg < slice.m_fAngleAvg) {
                            // This is the last in the list
                            pieSliceObjAllRightV.add(slice);
                        } else {
                            // Find its place with a simple linear search
                            for (int i = 0; i < pieSliceObjAllRightV.size(); i++) {
                                prevSlice = (PieSliceObj) (pieSliceObjAllRightV.get(i));
                                if (prevSlice.m_fAngleAvg > slice.m_fAngleAvg) {
                                    pieSliceObjAllRightV.add(i, slice);
                                    break;
                                }
                            }
                        }
                    } else {
                        pieSliceObjAllRightV.add(slice);
                    }
                }
            }

            //Now move the special cases
            if (atZero != null) {
                pieSliceObjAllLeftV.add(0, atZero);
            }

            // Create the arrays
            PieSliceObjAllLeft = null;
            PieSliceObjAllRight = null;
            // A side with no slices is passed on as null rather than as an empty array.
            if (pieSliceObjAllLeftV.size() > 0) {
                PieSliceObjAllLeft = new PieSliceObj[pieSliceObjAllLeftV.size()];
                for (int i = 0; i < PieSliceObjAllLeft.length; i++)
                    PieSliceObjAllLeft[i] = (PieSliceObj) (pieSliceObjAllLeftV.get(i));
            }
            if (pieSliceObjAllRightV.size() > 0) {
                PieSliceObjAllRight = new PieSliceObj[pieSliceObjAllRightV.size()];
                for (int i = 0; i < PieSliceObjAllRight.length; i++)
                    PieSliceObjAllRight[i] = (PieSliceObj) (pieSliceObjAllRightV.get(i));
            }
            calcCircularSliceLabelRects(PieSliceObjAllLeft, PieSliceObjAllRight);
        }
        // Now draw the slice labels
        if (!isRenderingClientPie()) {
            // Deleted and split slices never get a label, and nothing is drawn here when rendering
            // a client pie.
            for (PieSliceObj slice : m_slices) {
                if ((!slice.m_bSliceDeleted) && (!slice.m_bSliceSplit) && m_bSliceLabelVisibility)
                    drawSliceLabel(slice);
            }
        }
    }

}
