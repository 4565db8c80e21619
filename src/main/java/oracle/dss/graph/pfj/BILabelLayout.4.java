package oracle.dss.graph.pfj;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.javatools.annotations.Concealed;

/**
 * Reserves room around the plot frame for data axis labels and titles, and for chart titles. Side
 * codes used throughout, per getAxisSides and the frame adjustment in doDataAxisAutoLayout: 0
 * left, 1 top, 2 right, 3 bottom, in a space where y grows upward.
 */
@Concealed
public class BILabelLayout
{

	/** Reset state of the layout. */
	private boolean m_reset = false;
	/** Indicates whether or not the plot area is displayed. */
	private boolean m_plotAreaDisplay = false;
	/** Reference to common graph associated with this object. */
	private CommonGraph m_commonGraph;

	/**
	 * Checks the x and y data axis regions for free space.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param labels
	 *            An array of arrays containing the labels for each of the data
	 *            axis.
	 * @param context
	 *            the data context used to generate the labels.
	 * @param graph
	 *            reference to the common graph.
	 * @param circular
	 *            Indicates the axis is the circle of labels for an angular
	 *            axis.
	 * @return True if the x and y data axis are in valid workspace.
	 */
	private boolean isDataAxisLayoutValid(Perspective pfj, Graphics g,
			List []labels, Object context, CommonGraph graph, boolean circular)
	{
		// With no plot area, no axis space is needed, so any layout passes.
		if(!m_plotAreaDisplay)
			return true;
		if(circular)
			return isCircularLabelsLayoutValid(pfj, g, null, graph, true,
					labels[7]);
		boolean horiz_chart = pfj.isChartOrientHorz();
		IdentObj idLabel, idTitle;
		int axis_side, sides[];
		IdentObj idFrame = pfj.getFrame();
		// Index 8 uses the pie frame and checks only the right side with overhang at the top. The
		// ordinary axes are then not checked.
		if(labels[8] != null)
		{
			idLabel = pfj.getY1Label();
			idTitle = pfj.getY1Title();
			if(!validateDataAxisSide(pfj, g, pfj.getPieFrame(), idLabel,
					idTitle, labels[8], 2, 1))
				return false;
			return true;
		}
		// Index 7 holds X1 labels, index 0 holds Y1 and index 1 holds Y2. The check stops at the
		// first side that collides.
		if(labels[7] != null)
		{
			idLabel = pfj.getX1Label();
			idTitle = pfj.getX1Title();
			axis_side = pfj.getAxisSide(pfj.getX1Axis());
			sides = getAxisSides(axis_side, horiz_chart, true);
			if(sides[0] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[7], sides[0], sides[2]))
					return false;
			}
			if(sides[1] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[7], sides[1], sides[2]))
					return false;
			}
		}
		if(labels[0] != null)
		{
			idLabel = pfj.getY1Label();
			idTitle = pfj.getY1Title();
			axis_side = pfj.getAxisSide(pfj.getY1Axis());
			sides = getAxisSides(axis_side, horiz_chart, false);
			if(sides[0] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[0], sides[0], sides[2]))
					return false;
			}
			if(sides[1] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[0], sides[1], sides[2]))
					return false;
			}
		}
		if(labels[1] != null)
		{
			idLabel = pfj.getY2Label();
			idTitle = pfj.getY2Title();
			axis_side = pfj.getAxisSide(pfj.getY2Axis());
			sides = getAxisSides(axis_side, horiz_chart, false);
			if(sides[0] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[1], sides[0], sides[2]))
					return false;
			}
			if(sides[1] != -1)
			{
				if(!validateDataAxisSide(pfj, g, idFrame, idLabel, idTitle,
						labels[1], sides[1], sides[2]))
					return false;
			}
		}
		return true;
	} // isDataAxisLayoutValid

	/**
	 * Generates available space to display labels and titles for each of the
	 * data axis. Adjusts the frame accordingly.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param labels
	 *            An array of arrays containing the labels for each of the data
	 *            axis.
	 * @param context
	 *            the data context used to generate the labels.
	 * @param circular
	 *            Indicates the axis is the circle of labels for an angular
	 *            axis.
	 */
	private void doDataAxisAutoLayout(Perspective pfj, Graphics g,
			List []labels, Object context, boolean circular)
	{
		// With no plot area, the frame is left untouched.
		if(!m_plotAreaDisplay)
			return;
		if(circular)
		{ // need to reserve space for labels on chart circle
			doCircularLabelsAutoLayout(pfj, g, null, labels[7], true);
			return;
		}
		// Space needed on each side, indexed by side code. Each axis raises a slot to its own
		// need, so axes on the same side share the larger amount instead of adding together.
		int extra[] = new int[4];
		boolean horiz_chart = pfj.isChartOrientHorz();
		boolean isBiDiNeeded=false;
		// A flipped axis on a vertical chart mirrors the Y axes. Y1 moves from the left to the
		// right and Y2 from the right to the left, and this is stored after the frame is set.
		isBiDiNeeded=m_commonGraph.getPFJ().isAxisFlipped()&&(!m_commonGraph.getPFJ().isChartOrientHorz());

		IdentObj idLabel, idTitle, idFrame;
		int axis_side, space, sides[];
		Attr attr;

		idFrame = pfj.getFrame();
		attr = Attr.FrameRect;

		if(labels[7] != null)
		{
			idLabel = pfj.getX1Label();
			idTitle = pfj.getX1Title();
			axis_side = pfj.getAxisSide(pfj.getX1Axis());
			sides = getAxisSides(axis_side, horiz_chart, true);
			if(sides[0] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[7], sides[0]);
				if(space > extra[sides[0]])
					extra[sides[0]] = space;
			}
			if(sides[1] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[7], sides[1]);
				if(space > extra[sides[1]])
					extra[sides[1]] = space;
			}
			if(sides[2] != -1)
			{
				space = getRequiredDataAxisPerpendSpace(pfj, g, idLabel,
						idTitle, labels[7], sides[2]);
				if(space > extra[sides[2]])
					extra[sides[2]] = space;
			}
			/*
			 * Add space to accommodate the first label so that it is not cut
			 * off.
			 */
			/*
			 * this is only applicable if the label is at the 0.0 position,
			 * meaning the y axis is not visible.
			 */
			boolean y1Hidden = ((!m_commonGraph.getY1Axis().isVisible()||(!m_commonGraph.getY1TickLabel().isVisible())));
			int rotation = pfj.getTextRotation (idLabel);
			boolean rotated = ((rotation == 90) || (rotation == 270));
			// When the Y1 axis or its tick labels are hidden, the first X label sits at the frame
			// corner. Half its width is reserved on the left so it is not clipped. Labels at 90 or
			// 270 degrees are skipped.
			if(y1Hidden&&labels!=null&&(!rotated))
				extra[0] = reserveSpaceForFirstLabel(pfj, g, labels[7],
						idLabel, extra[0], true,false);
		}
		if(labels[0] != null)
		{
			idLabel = pfj.getY1Label();
			idTitle = pfj.getY1Title();
			axis_side = pfj.getAxisSide(pfj.getY1Axis());
			/*
			 * Swap the axis side for BiDi charts
			 */

			if(isBiDiNeeded&&axis_side==0)
				axis_side=1;
			sides = getAxisSides(axis_side, horiz_chart, false);
			if(sides[0] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[0], sides[0]);
				if(space > extra[sides[0]])
					extra[sides[0]] = space;
			}
			if(sides[1] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[0], sides[1]);
				if(space > extra[sides[1]])
					extra[sides[1]] = space;
			}
			if(sides[2] != -1)
			{
				space = getRequiredDataAxisPerpendSpace(pfj, g, idLabel,
						idTitle, labels[0], sides[2]);
				if(space > extra[sides[2]])
					extra[sides[2]] = space;
			}
			/*
			 * Add space to accommodate the first label so that it is not cut
			 * off.
			 */
			/*
			 * this is only applicable if the label is at the 0.0,0.0 position,
			 * meaning the x or o axis is not visible.
			 */
			boolean o1Hidden = ((!m_commonGraph.getO1Axis().isVisible()
					 || !m_commonGraph.getO1TickLabel().isVisible()));
			boolean x1Hidden = ((!m_commonGraph.getX1Axis().isVisible()
					 || !m_commonGraph.getX1TickLabel().isVisible()));
			int rotation = pfj.getTextRotation (idLabel);
			boolean rotated = ((rotation == 90) || (rotation == 270));
			// On a horizontal chart the first value label overhangs the left edge by half its
			// width. On a vertical chart it overhangs the bottom by half its height, or by half
			// its length when rotated. Rotated labels on horizontal charts get nothing.
			if(horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(!rotated))
				extra[0] = reserveSpaceForFirstLabel(pfj, g, labels[0],
						idLabel, extra[0], true,false);
			else if (!horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(!rotated))
				extra[3] = reserveSpaceForFirstLabel(pfj, g, labels[0],
						idLabel, extra[3],false,false);
			else if(!horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(rotated))
				extra[3] = reserveSpaceForFirstLabel(pfj, g, labels[0],
						idLabel, extra[3], true,true);
		}
		if(labels[1] != null)
		{
			idLabel = pfj.getY2Label();
			idTitle = pfj.getY2Title();
			axis_side = pfj.getAxisSide(pfj.getY2Axis());
			/*
			 * Swap the axis side for BiDi charts
			 */

			if(isBiDiNeeded&&axis_side==1)
				axis_side=0;
			sides = getAxisSides(axis_side, horiz_chart, false);
			if(sides[0] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[1], sides[0]);
				if(space > extra[sides[0]])
					extra[sides[0]] = space;
			}
			if(sides[1] != -1)
			{
				space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
						labels[1], sides[1]);
				if(space > extra[sides[1]])
					extra[sides[1]] = space;
			}
			if(sides[2] != -1)
			{
				space = getRequiredDataAxisPerpendSpace(pfj, g, idLabel,
						idTitle, labels[1], sides[2]);
				if(space > extra[sides[2]])
					extra[sides[2]] = space;
			}
			/*
			 * Add space to accommodate the first label so that it is not cut
			 * off.
			 */
			/*
			 * this is only applicable if the label is at the 0.0,0.0 position,
			 * meaning the x or o axis is not visible.
			 */
			boolean o1Hidden = ((!m_commonGraph.getO1Axis().isVisible()
					 || !m_commonGraph.getO1TickLabel().isVisible()));
			boolean x1Hidden = ((!m_commonGraph.getX1Axis().isVisible()
					 || !m_commonGraph.getX1TickLabel().isVisible()));
			int rotation = pfj.getTextRotation (idLabel);
			boolean rotated = ((rotation == 90) || (rotation == 270));
			if(horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(!rotated))
				extra[0] = reserveSpaceForFirstLabel(pfj, g, labels[1],
						idLabel, extra[0], true,false);
			else if (!horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(!rotated))
				extra[3] = reserveSpaceForFirstLabel(pfj, g, labels[1],
						idLabel, extra[3],false,false);
			else if(!horiz_chart&&(o1Hidden||x1Hidden)&&labels!=null&&(rotated))
				extra[3] = reserveSpaceForFirstLabel(pfj, g, labels[1],
						idLabel, extra[3], true,true);			
		}
		// The pie frame replaces the frame as the target, but the space already collected for the
		// other axes still applies to it.
		if(labels[8] != null)
		{
			idFrame = pfj.getPieFrame();
			attr = Attr.PieFrameRect;
			idLabel = pfj.getY1Label();
			idTitle = pfj.getY1Title();
			space = getRequiredDataAxisSpace(pfj, g, idLabel, idTitle,
					labels[8], 2);
			if(space > extra[2])
				extra[2] = space;
			space = getRequiredDataAxisPerpendSpace(pfj, g, idLabel, idTitle,
					labels[8], 1);
			if(space > extra[1])
				extra[1] = space;
		}
		/*
		 * adjust frame to contain region not reserved by data axis
		 */
		Rectangle rFrame = new Rectangle(pfj.getRect(idFrame));
		// For example, frame (0,0,1000,800) with extra {50,0,30,40} becomes (50,40,920,760).
		rFrame.x += extra[0];
		rFrame.width -= extra[0];
		rFrame.width -= extra[2];
		rFrame.y += extra[3];
		rFrame.height -= extra[3];
		rFrame.height -= extra[1];
		pfj.putToLookNoCalc(idFrame, attr, rFrame, !m_reset);
		
		// Stores the mirrored Y axis sides and swaps the title rotations, so drawing matches the
		// space just reserved.
		if(isBiDiNeeded)
		{
		pfj.putToLookNoCalc(pfj.getY1Axis(), Attr.AxisSide, 1,!m_reset);
		pfj.putToLookNoCalc(pfj.getY2Axis(),Attr.Y2AxisSide,0,!m_reset);
		/* Swap title rotation for BiDi charts */
		pfj.putToLookNoCalc(pfj.getY1Title(),Attr.TextRotation,270,!m_reset);
		pfj.putToLookNoCalc(pfj.getY2Title(),Attr.TextRotation,90,!m_reset);
		}
	} // doDataAxisAutoLayout

	/**
	 * Reserve space to accommodate the first label so that it is not cut off.
	 * This is only applicable if the label is at the 0.0 position, meaning
	 * the x or o axis is not visible.
	 * 
	 * @param pfj The perspective.
	 * @param g The graphics context.
	 * @param labels The labels.
	 * @param idLabel The id for the label.
	 * @param extra The starting extra space to reserve.
	 * @param widthOrHeight True to use the string width, false to use the
	 *            font height.
	 * @param rotated Indicates the label is rotated.
	 * @return New extra space.
	 */
	private int reserveSpaceForFirstLabel(Perspective pfj, Graphics g, List labels,
			IdentObj idLabel, int extra,boolean widthOrHeight,boolean rotated)
	{
		int width =0;
		// The margin is 10 dest units, or 1 in render mode 2, where no cap applies.
		int default_margin = 10;
		if (pfj.getRenderMode()  == 2)
			default_margin = 1;
		if(labels != null&&labels.size()>0)
		{
			String firstLabel = (String)labels.get(0);
			FontMetrics fm = getFontMetrics(g, pfj, idLabel);
			if(!rotated)
			    if(widthOrHeight)
			    {
			    	// Half of (label width + 2). For an 80-unit label this is half of 82, capped
			    	// at the conversion of 30 units outside render mode 2.
			    	width = pfj.getVC().destToVirtWidth(
			    			pfj.getFontMetricsResolver().stringWidth(firstLabel, fm)
								+ 2) / 2;
			    	// width is capped at 3 times the basic margin
			    	if (pfj.getRenderMode() != 2)
			    		if (width > pfj.getVC().destToVirtWidth(default_margin*3))
			    			width = pfj.getVC().destToVirtWidth(default_margin*3);
			    }
			    else
			    {
			    	if (pfj.getRenderMode() != 2)
			    	{
			    		width = pfj.getVC().destToVirtHeight(
			    				pfj.getFontMetricsResolver().getHeight(fm) + 2) / 2;
			    		// width is capped at 3 times the basic margin
			    		if (width > pfj.getVC().destToVirtHeight(default_margin*3))
			    			width = pfj.getVC().destToVirtHeight(default_margin*3);
			    	}
			    	else
			    	{
                        // half of label height, less the font descent
			    		width =  pfj.getVC().destToVirtHeight(
			    			pfj.getFontMetricsResolver().getHeight(fm)) / 2;
	                    int descentVC = pfj.getVC().destToVirtHeight (
	                      (int)Math.ceil(pfj.getFontMetricsResolver().getDescent(fm)));
	                    width =  width - descentVC;
			    	}
			    }
			    else
			    {// we are rotating
			    	// reserve half the length of the string
			    	width = pfj.getVC().destToVirtHeight(
			    			pfj.getFontMetricsResolver().stringWidth(firstLabel, fm)
								+ 2) / 2;
			    	// width is capped at 3 times the basic margin
                    if (pfj.getRenderMode() != 2)
                        if (width > pfj.getVC().destToVirtHeight(default_margin*3))
                            width = pfj.getVC().destToVirtHeight(default_margin*3);

			    }
	    	// With a non-empty list, the result never falls below extra.
	    	if(width < extra)
	    		return extra;
		}
		return width;
	} // reserveSpaceForFirstLabel

	/**
	 * Identifies an axis's relative sides based upon the current chart
	 * orientation.
	 * 
	 * @param axis_side
	 *            A constant indicating the axis's placement.
	 * @param horiz_chart
	 *            Indicates the chart is horizontal
	 * @param isX
	 *            Indicates we are determining the sides of the x data axis.
	 * @return An array of three slots which contains a constant indicating the
	 *         beginning side, ending side and perpendicular side. An unused
	 *         side is represented as -1.
	 */
	private static int[] getAxisSides(int axis_side, boolean horiz_chart,
			boolean isX)
	{
		int sides[] = new int[3];
		// sides[2] is written by both branches with the same value, so the perpendicular side
		// depends only on orientation.
		if((axis_side == 0)
				|| (axis_side == 2))
		{
			if((horiz_chart && isX) || (!horiz_chart && !isX))
			{ // left side
				sides[0] = 0;
				sides[2] = 1;
			}
			else
			{ // bottom side
				sides[0] = 3;
				sides[2] = 2;
			}
		}
		else
			sides[0] = -1;
		if((axis_side == 1)
				|| (axis_side == 2))
		{
			if((horiz_chart && isX) || (!horiz_chart && !isX))
			{ // right side
				sides[1] = 2;
				sides[2] = 1;
			}
			else
			{ // top side
				sides[1] = 1;
				sides[2] = 2;
			}
		}
		else
			sides[1] = -1;
		return sides;
	} // getAxisSides

	/**
	 * Checks the workspace for free space to display a axis title and the axis
	 * labels.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param frame
	 *            Bounding area for current axis.
	 * @param label
	 *            The actual label.
	 * @param title
	 *            The actual title.
	 * @param strings
	 *            The actual set of labels.
	 * @param side
	 *            The side of chart which this axis is positioned.
	 * @param side2
	 *            The side of chart which the labels and title are rotated
	 *            towards.
	 * @return True if there is sufficient available region.
	 */
	private static boolean validateDataAxisSide(Perspective pfj, Graphics g,
			IdentObj frame, IdentObj label, IdentObj title, List strings,
			int side, int side2)
	{
		int virt_height;
		virt_height = getRequiredDataAxisSpace(pfj, g, label, title, strings,
				side);
		int perpendHeight = getRequiredDataAxisPerpendSpace(pfj, g, label,
				title, strings, side2);
		Rectangle rFrame = pfj.getRect(frame);
		// With a 3D offset, the strip starts at the shifted face when that face lies further out
		// on this side, so it does not overlap the extrusion.
		Point p = adjustFrameFor3D(pfj, rFrame);
		int dx = p.x - rFrame.x;
		int dy = p.y - rFrame.y;
		Rectangle area = null;
		switch(side)
		{
			case 0:
				if(dx < 0)
				{
					area = new Rectangle(p.x - virt_height, p.y, virt_height,
							rFrame.height + perpendHeight);
				}
				else
				{
					area = new Rectangle(rFrame.x - virt_height, rFrame.y,
							virt_height, rFrame.height + perpendHeight);
				}
				break;
			case 2:
				if(dx > 0)
				{
					area = new Rectangle(p.x + rFrame.width, p.y, virt_height,
							rFrame.height + perpendHeight);
				}
				else
				{
					area = new Rectangle(rFrame.x + rFrame.width, rFrame.y,
							virt_height, rFrame.height + perpendHeight);
				}
				break;
			case 3:
				if(dy < 0)
				{
					area = new Rectangle(p.x, p.y - virt_height,
							rFrame.width + perpendHeight, virt_height);
				}
				else
				{
					area = new Rectangle(rFrame.x, rFrame.y - virt_height,
							rFrame.width + perpendHeight, virt_height);
				}
				break;
			case 1:
				if(dy > 0)
				{
					area = new Rectangle(p.x, p.y + rFrame.height,
							rFrame.width + perpendHeight, virt_height);
				}
				else
				{
					area = new Rectangle(rFrame.x, rFrame.y + rFrame.height,
							rFrame.width + perpendHeight, virt_height);
				}
				break;
		} // switch
		return !intersectsComponents(pfj, area);
	} // validateDataAxisSide

	/**
	 * Gets the additional space required in the direction perpendicular to the
	 * labels and title.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param label
	 *            The actual label.
	 * @param title
	 *            The actual title.
	 * @param strings
	 *            The actual set of labels.
	 * @param side
	 *            The side of chart which this axis is positioned.
	 * @return The additional space in perspective coordinates.
	 */
	private static int getRequiredDataAxisPerpendSpace(Perspective pfj,
			Graphics g, IdentObj label, IdentObj title, List strings, int side)
	{
		boolean isVertical = (side == 1);
		boolean rotated = (pfj.getTextRotation(label) != 0);
		FontMetrics fm = getFontMetrics(g, pfj, label);
		int height = getPFJFontHeight(fm, pfj.getFontMetricsResolver());
		// On the top side with rotated labels, or on any other side with unrotated labels, the
		// overhang is the longest label width; otherwise it is the font height.
		if((isVertical && rotated) || (!isVertical && !rotated))
		{
			height = 0;
			for(int i = 0; i < strings.size(); i++)
			{
				String text = (String)strings.get(i);
				if(text != null)
				{
					int len = pfj.getFontMetricsResolver().stringWidth(text, fm);
					if(len > height)
						height = len;
				}
			}
		}
		// Only half the extent overhangs the frame end, because a label is centred on its tick.
		height /= 2;
		int virt_height;
	    int graph_margin = 10;
		if (pfj.getRenderMode()  == 2)
			graph_margin = 1;
		// The test is 1.4*h < margin, so the result is max(0, 1.4*h - margin), truncated. With h =
		// 10 and a margin of 10 this gives 4, and with h = 5 it gives 0.
		if(height < (pfj.updateMargin(graph_margin, true) - (height * 0.4)))
		{
			height = 0;
		}
		else
		{
			height = (int)(height - ((pfj.updateMargin(graph_margin, true)
					 - (height * 0.4))));
		}
		if(isVertical)
			virt_height = pfj.getVC().destToVirtHeight(height);
		else
			virt_height = pfj.getVC().destToVirtWidth(height);
		return virt_height;
	} // getRequiredDataAxisPerpendSpace

	/**
	 * Gets the space required to display a axis title and the axis labels.
	 * 
	 * @param pfj
	 *            Reference to perspective.
	 * @param g
	 *            Reference to graphic context.
	 * @param label
	 *            The actual label.
	 * @param title
	 *            The actual title.
	 * @param strings
	 *            The actual set of labels.
	 * @param side
	 *            The side of chart which this axis is positioned.
	 * @return The required space.
	 */
	private static int getRequiredDataAxisSpace(Perspective pfj, Graphics g,
			IdentObj label, IdentObj title, List strings, int side)
	{
		boolean isVertical = side == 0 || side == 2;
		int titleHeight = getAxisTitleHeight(g, pfj, title, isVertical);
		// With labels hidden, only the axis title takes space.
		if (pfj.getDisplay(label) == false)
			return titleHeight;
		// Any non-zero rotation counts here, unlike the 90/270-only test used for first-label
		// reservation.
		boolean rotated = (pfj.getTextRotation(label) != 0);
		boolean staggered = (pfj.getLabelStagger(label));
		FontMetrics fm = getFontMetrics(g, pfj, label);
		int height = getPFJFontHeight(fm, pfj.getFontMetricsResolver());
		// On the left and right sides, unrotated labels stack horizontally, so the longest width
		// counts; rotated labels on top or bottom do too. In the other cases one font height is
		// enough. Null entries are skipped.
		if((isVertical && !rotated) || (!isVertical && rotated))
		{
			height = 0;
			for(int i = 0; i < strings.size(); i++)
			{
				String text = (String)strings.get(i);
				if(text != null)
				{
					int len = pfj.getFontMetricsResolver().stringWidth(text, fm);
					if(len > height)
						height = len;
				}
			}
		}
		// Staggered labels take two rows, so the depth doubles.
		if(staggered)
			height *= 2;
		height += pfj.updateMargin(5, true);
		int virt_height;
		// titleHeight is added after conversion to virtual units, and pixel units are not applied
		// to it.
		if(isVertical)
			virt_height = pfj.getVC().destToVirtWidth(height) + titleHeight;
		else
			virt_height = pfj.getVC().destToVirtHeight(height) + titleHeight;
		return virt_height;
	} // getRequiredDataAxisSpace

	/**
	 * Generates available space needed to display chart titles. Adjusts the
	 * frame accordingly.
	 * 
	 * @param g
	 *            Reference to graphic context.
	 * @param pfj
	 *            Reference to perspective.
	 * @param title
	 *            The actual title.
	 * @param subtitle
	 *            The actual subtitle.
	 * @param footnote
	 *            The actual footnote.
	 * @param alongEdge
	 *            Estimates space needed for the case of rotation along an edge.
	 *            This results in much larger regions than conventionally
	 *            required.
	 */
	private void doTitlesAutoLayout(Graphics g, Perspective pfj,
			TitleObj title, TitleObj subtitle, TitleObj footnote,
			boolean alongEdge)
	{
		IdentObj titleID = pfj.getTitle();
		IdentObj subtitleID = pfj.getSubtitle();
		// When bit 1 of the custom layout is clear, both the title and subtitle rects are
		// computed, and the subtitle is moved below the title.
		if((pfj.getCustomLayout() & 1) == 0)
		{
			Rectangle titleRect = calculateTitleRect(g, pfj, title, titleID,
					pfj.getTitleString(), subtitleID, alongEdge);
			if(titleRect != null)
			{
				pfj.putToLookNoCalc(pfj.getTitle(), Attr.TitleRect, titleRect,
						!m_reset);
			}
			Rectangle subtitleRect = calculateTitleRect(g, pfj, subtitle,
					subtitleID, pfj.getSubtitleString(), titleID, alongEdge);
			if(subtitleRect != null)
			{
				if(pfj.getDisplay(titleID))
				{
					// Lowers the subtitle by the title height plus a 5-unit gap.
					subtitleRect.y = subtitleRect.y - titleRect.height
							- pfj.getVC().destToVirtHeight(5);
				}
				pfj.putToLookNoCalc(pfj.getSubtitle(), Attr.SubtitleRect,
						subtitleRect, !m_reset);
			}
		}
		else
		{ // auto layout those titles set visible
			// With custom layout, only titles that are displayed and non-empty are placed. Both
			// together use the joint calculation.
			if(pfj.getDisplay(subtitleID)
					&& !pfj.getSubtitleString().equals(""))
			{
				if(pfj.getDisplay(titleID) && !pfj.getTitleString().equals(""))
					calculateTitleSubtitleRect(g, pfj, title, subtitle,
							alongEdge);
				else
				{
					Rectangle subtitleRect = calculateTitleRect(g, pfj,
							subtitle, subtitleID, pfj.getSubtitleString(),
							titleID, alongEdge);
					if(subtitleRect != null)
					{
						pfj.putToLookNoCalc(pfj.getSubtitle(),
								Attr.SubtitleRect, subtitleRect, !m_reset);
					}
				}
			}
			else
			{
				Rectangle titleRect = calculateTitleRect(g, pfj, title,
						titleID, pfj.getTitleString(), subtitleID, alongEdge);
				if(titleRect != null)
				{
					pfj.putToLookNoCalc(pfj.getTitle(), Attr.TitleRect,
							titleRect, !m_reset);
				}
			}
		}
		// The footnote is placed in every case.
		Rectangle footnoteRect = calculateFootnoteRect(g, pfj, footnote,
				alongEdge);
		if(footnoteRect != null)
		{
			pfj.putToLookNoCalc(pfj.getFootnote(), Attr.FootnoteRect,
					footnoteRect, !m_reset);
		}
	} // doTitlesAutoLayout
} // BILabelLayout
