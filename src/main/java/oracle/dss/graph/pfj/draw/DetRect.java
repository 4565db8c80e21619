/*
 * Represents one rectangular chart element for hit detection, highlighting, painting and SVG or
 * XML export, and hands the actual drawing to its BlackBoxIF. An object holds either m_rBounds, in
 * the coordinates that virtToDest takes, together with m_rLooseBounds for hit tests, or, when
 * built with the hilite flag, m_rDestBounds, which is mapped back with destToVirt when needed. The
 * m_draw mode chooses between drawing the whole shape, drawing one edge line, or the m_rDestBounds
 * path, and the paint, hilite and export methods all branch on it the same way. The export methods
 * read their writer and mapping from a shared context map and put markers such as
 * svgHasTimeSelector back into it for the caller.
 */
package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import oracle.dss.graph.GraphConstants;
import oracle.dss.graph.pfj.Attr;
import oracle.dss.graph.pfj.GraphExportXMLWriter;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.JChart_2D;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.RangeSliderVC;
import oracle.dss.graph.pfj.VC;

public class DetRect extends DetObj
{
	private static final long serialVersionUID = 1;
	/**
	 * Scale applied to width and height when loose bounds are on; setBounds widens the rectangle
	 * by 2.5% on each side about its center, so hit tests on m_rLooseBounds accept near misses.
	 */
	static public final float SLOP_FACTOR = 1.05f;
	/**
	 * Values 0 to 5 below are the m_draw modes; constructors that don't set m_draw leave it at
	 * Java's default 0, which is PAINT_SHAPE.
	 */
	public static final int PAINT_SHAPE = 0;
	/**
	 * The four LINE_AT modes make hilite draw only the named side of the rectangle, and paintIt
	 * passes m_draw on to the black box.
	 */
	public static final int LINE_AT_TOP = 1;
	public static final int LINE_AT_BOTTOM = 2;
	public static final int LINE_AT_LEFT = 3;
	public static final int LINE_AT_RIGHT = 4;
	/**
	 * Mode for objects that keep m_rDestBounds; bounds, hit tests and painting then use that
	 * rectangle without the virtToDest mapping of m_rBounds.
	 */
	public static final int PERFECT_SQUARE = 5;
	/**
	 * Rectangle in the coordinates passed to virtToDest; every mode other than PERFECT_SQUARE
	 * paints, hilites and exports from it.
	 */
	Rectangle m_rBounds;
	/**
	 * Hit-test rectangle; when m_bLooseBounds is false it is the very same object as m_rBounds, so
	 * changes to one show in the other.
	 */
	Rectangle m_rLooseBounds;
	/**
	 * Rectangle already in the coordinates that virtToDest returns; only the hilite-flag
	 * constructors set it, and PERFECT_SQUARE uses it as is.
	 */
	Rectangle m_rDestBounds;
	boolean	m_bLooseBounds;
	/**
	 * Selects the dotted variant of the black box paint calls and of the writer start calls; only
	 * the bDotted constructor sets it.
	 */
	boolean   m_bDotted = false;
	int		  m_draw;

	/**
	 * Clip area in the same coordinates as m_rBounds; paintIt maps it with virtToDest, while the
	 * exports only use it to choose a branch.
	 */
	Rectangle m_clipRect;

	public DetRect(Detectiv detectiv, IdentObj id, int x, int y, int width, int height, BlackBoxIF blackBox)
	{
		// Not movable, detectable, tight bounds, no clip, PAINT_SHAPE.
		this(detectiv, id, x, y, width, height, blackBox, null, false, true, false);
	}

	public DetRect(Detectiv detectiv, IdentObj id, int x, int y, int width, int height, BlackBoxIF blackBox, boolean bDotted)
	{
		// The full constructor has no dotted parameter, so the flag is set after delegating.
		this(detectiv, id, x, y, width, height, blackBox, null, false, true, false);
		m_bDotted = bDotted;
	}

	public DetRect(Detectiv detectiv, IdentObj id, int x, int y, int width, int height, BlackBoxIF blackBox, boolean bMoveable,
		boolean bDetectable)
	{
		this(detectiv, id, x, y, width, height, blackBox, null, bMoveable, bDetectable, false);
	}

	public DetRect(Detectiv detectiv, IdentObj id, int width, int height, BlackBoxIF blackBox, Rectangle clipRect)
	{
		// Places the rectangle at the origin 0,0 with the given size.
		this(detectiv, id, 0, 0, width, height, blackBox, clipRect, false, true, false);
	}
	
	public DetRect(Detectiv detectiv, IdentObj id, Rectangle r, BlackBoxIF blackBox, Rectangle clipRect)
	{
		this(detectiv, id, r.x, r.y, r.width, r.height, blackBox, clipRect, false, true, false);
	}
	
	public DetRect(Detectiv detectiv, IdentObj id, Rectangle r, BlackBoxIF blackBox, Rectangle clipRect, int type)
	{
		this(detectiv, id, r.x, r.y, r.width, r.height, blackBox, clipRect, false, true, false);
		// Overrides the PAINT_SHAPE default left by the delegated constructor, so any of the
		// m_draw constants can be chosen.
		m_draw = type;
	}
	
	public DetRect(	Detectiv	detectiv,
					IdentObj	id,
					Rectangle	r,
					BlackBoxIF	blackBox,
					boolean		bHiliteable,
					Rectangle	clipRect)
	{
		this(detectiv, id, r, blackBox, bHiliteable);
		// The clip is stored after delegating because the hilite-flag constructor takes none.
		m_clipRect = clipRect;
	}

	public DetRect(	Detectiv	detectiv,
					IdentObj	id, 
					Rectangle	r,
					BlackBoxIF	blackBox,
					boolean		bHiliteable)
	{
		// Passes not movable and detectable, plus the hilite flag, to DetObj.
		super(detectiv, id, blackBox, false, true, bHiliteable);
		// This constructor always selects PERFECT_SQUARE. Bounds, hit testing, hilite and painting
		// then use m_rDestBounds, and m_rBounds stays null here. Code paths that read m_rBounds,
		// such as setBounds, would fail on an object built this way.
		m_draw = PERFECT_SQUARE;
		m_rDestBounds = r;
		// For object ID 277 the effects map is sized from one side of the rectangle: its height
		// when the graph is horizontal, else its width; for example, a horizontal graph whose
		// rectangle is 12 high passes 12.
		if (id.getObjectID() == 277 && m_rDestBounds != null)
		{
			boolean bHorz = m_Detectiv.getPerspective().getJGraphType().isOrientHorz();
			int destWidth = -1;
			if (bHorz)
				destWidth = m_rDestBounds.height;
			else
				destWidth = m_rDestBounds.width;
			setVisualEffectsMap(JChart_2D.getBarEffectsMap(destWidth));
		}		
	}

	public DetRect(	Detectiv	detectiv,
					IdentObj	id, 
					int			x, 
					int			y, 
					int			width, 
					int			height,
					BlackBoxIF	blackBox,
					Rectangle	clipRect,
					boolean		bMoveable,
					boolean		bDetectable,
					boolean		bLooseBounds)
	{
		super(detectiv, id, blackBox, bMoveable, bDetectable);
		m_clipRect = clipRect;
		m_bLooseBounds = bLooseBounds;
		// m_rBounds must exist before setBounds runs, because setBounds writes into it as well as
		// into m_rLooseBounds.
		m_rBounds = new Rectangle(x, y, width, height);
		// With loose bounds, a separate rectangle is made and setBounds then widens it by
		// SLOP_FACTOR; without them, both fields share one object.
		if(bLooseBounds)
		{
			m_rLooseBounds = new Rectangle(x, y, width, height);
			setBounds(x, y, width, height);
		}
		else
		{
			m_rLooseBounds = m_rBounds;
		}
		
		// Same effects-map rule as the hilite-flag constructor, except that m_rBounds is first
		// turned into a width with virtToDestWidth, so the map gets a size in the same space as
		// m_rDestBounds.
		if (id.getObjectID() == 277 && m_rBounds != null)
		{
			boolean bHorz = m_Detectiv.getPerspective().getJGraphType().isOrientHorz();
			int destWidth = -1;
			if (bHorz)
				destWidth = m_Detectiv.getPerspective().getVC().virtToDestWidth(m_rBounds.height);
			else
				destWidth = m_Detectiv.getPerspective().getVC().virtToDestWidth(m_rBounds.width);
			setVisualEffectsMap(JChart_2D.getBarEffectsMap(destWidth));
		}
	}
	
	/**
	 * Compares this DetRect to the specified object.
	 * An object is equal to a DetRect if it is a DetRect with an equal id.
	 * @param obj the object to compare this DetRect against.
	 * @return true if the object is equal to this one.
	 */
	public boolean equals(Object obj)
	{
		// Only the ids are compared, so bounds, draw mode and clip are ignored, and an instance of
		// a DetRect subclass can equal a DetRect.
		if(!(obj instanceof DetRect))
		{
			return false;
		}
		
		DetRect detRect = (DetRect)obj;
		if(m_id.equals(detRect.m_id))
		{
			return true;
		}
		else
		{
			return false;
		}		
	}

	public Rectangle getBounds()
	{
		// Both branches return a fresh Rectangle, so callers may change the result without
		// affecting this object; PERFECT_SQUARE maps m_rDestBounds back through the perspective's
		// getVC().
		if (m_draw == PERFECT_SQUARE)
		{
			Rectangle rect = m_Detectiv.getPerspective().getVC().destToVirt(m_rDestBounds);
			return new Rectangle(rect.x, rect.y, rect.width, rect.height);
		}
		else
			return new Rectangle(m_rBounds.x, m_rBounds.y, m_rBounds.width, m_rBounds.height);
	}

	public Rectangle getLooseBounds()
	{
		// Loose bounds don't apply to PERFECT_SQUARE, so here it matches getBounds; otherwise it
		// copies m_rLooseBounds, which equals m_rBounds unless loose bounds are on.
		if (m_draw == PERFECT_SQUARE)
		{
			Rectangle rect = m_Detectiv.getPerspective().getVC().destToVirt(m_rDestBounds);
			return new Rectangle(rect.x, rect.y, rect.width, rect.height);
		}
		else
			return new Rectangle(m_rLooseBounds.x, m_rLooseBounds.y, m_rLooseBounds.width, m_rLooseBounds.height);
	}

	public void hilite(Graphics g, VC vc)
	{
		if (m_draw == PAINT_SHAPE || m_draw == PERFECT_SQUARE)
		{
			Rectangle dest = null;
			if (m_draw == PERFECT_SQUARE)
			{
				dest = m_rDestBounds;
			}
			else
			{
				dest = vc.virtToDest(m_rBounds);
			}
			// XOR drawing lets a second identical hilite call erase the outline; setPaintMode
			// afterwards restores normal drawing on the same Graphics.
			g.setXORMode(Color.yellow);
			g.drawRect(dest.x, dest.y, dest.width, dest.height);
			g.setPaintMode();
		}
		else
		{
			// The edge modes draw one line along a side of the mapped rectangle; for example,
			// LINE_AT_BOTTOM with dest (10,20,100,40) draws from (10,60) to (110,60).
			Rectangle dest = vc.virtToDest(m_rBounds);
			g.setXORMode(Color.yellow);
			
			// An m_draw value outside the four edge modes leaves all four at 0, which draws a
			// one-point line at the origin.
			int x1 = 0, x2 = 0, y1 = 0, y2 = 0;
			
			if (m_draw == LINE_AT_BOTTOM)
			{
				x1 = dest.x;
				y1 = dest.y + dest.height;
				x2 = dest.x + dest.width;
				y2 = y1;
			}
			else if (m_draw == LINE_AT_TOP)
			{
				x1 = dest.x;
				y1 = dest.y;
				x2 = x1 + dest.width;
				y2 = y1;
			}
			else if (m_draw == LINE_AT_LEFT)
			{
				x1 = dest.x;
				y1 = dest.y;
				x2 = dest.x;
				y2 = dest.y + dest.height;
			}
			else if (m_draw == LINE_AT_RIGHT)
			{			
				x1 = dest.x + dest.width;
				y1 = dest.y;
				x2 = x1;
				y2 = dest.y + dest.height;
			}

			g.drawLine(x1, y1, x2, y2);
			g.setPaintMode();
		}
	}

	public boolean isPointInObj(int x, int y, VC vc)
	{
		// PERFECT_SQUARE maps the point into destination space and tests m_rDestBounds; the other
		// modes test the unmapped point against m_rLooseBounds, so loose bounds widen the hit
		// area. Both paths also require m_bDetectable.
		if (m_draw == PERFECT_SQUARE)
			return m_bDetectable && m_rDestBounds.contains(vc.virtToDestX(x), vc.virtToDestY(y));
		else 
			return m_bDetectable && m_rLooseBounds.contains(x, y);
	}

	public boolean isPointInObj(Point pt, VC vc)
	{
		return isPointInObj(pt.x, pt.y, vc);
	}

	public void paintIt(Graphics g, VC vc)
	{
		if (m_draw == PAINT_SHAPE || m_draw == PERFECT_SQUARE)
		{
			// The current clip is saved, and the mapped m_clipRect is set only when no clip
			// exists, so an existing clip is kept as is; the saved clip, null included, is
			// restored after painting.
			if (m_clipRect != null)
			{
				Rectangle rClip = vc.virtToDest(m_clipRect);
				Shape shape = g.getClip();
				if(shape == null)
				{
					g.setClip(rClip);
				}
				if (m_draw == PERFECT_SQUARE)
				{
					m_blackBox.paint(g, m_rDestBounds);
				}
				else
				{
					// The clipped dotted call passes two flags and the unclipped one below adds a
					// third true; both paint the rectangle returned by virtToDest.
					if (m_bDotted)
					{
						m_blackBox.paint(g, vc.virtToDest(m_rBounds), false, true);
					}
					else
					{
						m_blackBox.paint(g, vc.virtToDest(m_rBounds));
					}
				}
				g.setClip(shape);
			}
			else
			{
				if (m_draw == PERFECT_SQUARE)
				{
					m_blackBox.paint(g, m_rDestBounds);
				}
				else
				{
					if (m_bDotted)
					{
						m_blackBox.paint(g, vc.virtToDest(m_rBounds), false, true, true);
					}
					else
					{
						m_blackBox.paint(g, vc.virtToDest(m_rBounds));
					}
				}
			}
		}
		else
		{
			// The edge modes hand m_draw to the black box so that it can draw the matching side.
			m_blackBox.paint(g, vc.virtToDest(m_rBounds), m_draw);
		}
	}

	public void renderItToSVG(Map context) throws IOException, Exception 
	{
		// The caller must put svgWriter, svgVC and an Integer svgMode into the context; a missing
		// svgMode makes the unboxing below throw NullPointerException.
		GraphSVGWriter writer = (GraphSVGWriter)context.get("svgWriter");
		VC vc = (VC)context.get("svgVC");

		int mode = ((Integer)context.get("svgMode")).intValue();		
		// svgMode is a bit set: 0x2 tooltips, 0x4 drilling, 0x10 shape attributes, 0x80 time axis
		// click; for example, 0x16 turns on tooltips, drilling and shape attributes.
		boolean bTooltips = ((mode & 2) != 0); 
		String[] tooltipsArray = null;
		if (bTooltips)
		{
			tooltipsArray = m_Detectiv.getPerspective().getUserTooltipStrings(this);
		}
		
		boolean bShapeAttributes = ((mode & 0x10) != 0); 
		String clickEventJS = null;
		// An onclick supplied by the writer wins over the generated click script, and that script
		// is only fetched when shape attributes are on.
		boolean bOnClickPresent = (bShapeAttributes && writer.isOnClickPresent());
		if (bShapeAttributes && ! bOnClickPresent) 
			clickEventJS = writer.getClickEventJS();
		
		boolean bOnMouseOverOutPresent = bShapeAttributes && writer.isOnMouseOverOutPresent(); 
		if (bOnMouseOverOutPresent)
			// User mouse events override tooltips
			bTooltips = false;
		
		String saAlt = null;
		String saTitle = null;
		String saHRef = null;
		String saTarget = null;
		if (bShapeAttributes)
		{
			saAlt = writer.getShapeAttributesAlt();
			saTitle = writer.getShapeAttributesTitle();
			if (! bOnClickPresent)
				saHRef = writer.getShapeAttributesHRef();
			saTarget = writer.getShapeAttributesTarget();
		}
		
		boolean bDrilling = (mode & 4) != 0; 
		// Drilling gives way to any other onclick source, so at most one script ends up on the
		// onclick group.
		bDrilling = bDrilling && ! bOnClickPresent && clickEventJS == null; 
		String drillJS = null;
		String link = null;
		boolean bLink = m_Detectiv.getPerspective().isDataLinkEnabled();
				
		if (bLink)
		{
			link = writer.getLink(this);
			// A null or empty link counts as no link.
			if (link == null || link.length() < 1)
				bLink = false;
		}
	
		if (bDrilling)
		{
			drillJS = writer.getDrillJS(this);
			if (drillJS == null || drillJS.length() < 1)
				bDrilling = false;
		}
		// The shape attribute alt text wins over the title, and either one replaces the
		// perspective tooltip strings.
		if (bTooltips)
		{
			if (saAlt != null)
				tooltipsArray = new String[] {saAlt};
			else if (saTitle != null)
				tooltipsArray = new String[] {saTitle};
		}
		// Set the tooltip for this object when drilling is present.
		if (bDrilling && bTooltips && tooltipsArray == null) 
		{
			tooltipsArray = new String[1];
			tooltipsArray[0] = writer.getDrillTooltip(this);
		}
		// From here on, bTooltips means there is at least one tooltip string to write.
		bTooltips = bTooltips && tooltipsArray != null && tooltipsArray.length > 0;
		
		// An anchor wraps the shape whenever there is a click target: drilling, any onclick, an
		// href from shape attributes, or a data link.
		boolean bStartA = (bDrilling || bOnClickPresent || clickEventJS != null || saHRef != null || bLink);
			
		boolean bAnchorGroup = false;	// additional g element start. Necessary when onclick attribute is also necessary
		if (bStartA)
		{
			writer.startElement("a");
			// The href is saHRef, else the data link, but it stays empty when a click script or
			// drilling supplies the action instead, so the attribute is written in every anchor.
			String href = "";
			if (clickEventJS == null && !bDrilling && saHRef != null)
			{
				href = saHRef;
			}
			else if (clickEventJS == null && !bDrilling && bLink)
			{
				href = link;
			}
			writer.writeAttribute("xlink:href", href);
			if (saTarget != null)
				writer.writeAttribute("target", saTarget);
			String strOnclick = null;
			if (clickEventJS != null)
				strOnclick = clickEventJS;
			else if (bDrilling)
				strOnclick = drillJS;
			
			// The onclick goes on an inner g element inside the a, and bAnchorGroup records that
			// one more element must be closed at the end.
			if (strOnclick != null)
			{
				bAnchorGroup = true;
				writer.startElement("g");
				writer.writeAttribute("onclick", strOnclick);
			}
		}
		
		// If this object is part of the time selector, start a group so that the events can be attached
		boolean bTimeSelectorGroup = false;
		// Time selector objects get a group with an id; elements close at the end in reverse order
		// of opening: the shape, the time selector group, the onclick group, then the anchor.
		if (m_id.getObjectID() == Perspective.TIME_SELECTOR_ID)
		{
			bTimeSelectorGroup = true;
			writer.startElement("g");
			writer.writeAttribute("id", writer.getTimeSelectorGroupId());
		}
		
		boolean bElementStarted = false;
		// Follows the same branch order as paintIt, so the SVG element gets the same rectangle and
		// dotted flags that painting uses.
		if (m_draw == PAINT_SHAPE || m_draw == PERFECT_SQUARE)
		{
			if (m_clipRect != null)
			{
				if (m_draw == PERFECT_SQUARE)
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, m_rDestBounds);
				}
				else if (m_bDotted)
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds), false, true);
				}
				else
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds));
				}
			}
			else
			{
				if (m_draw == PERFECT_SQUARE)
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, m_rDestBounds);
				}
				else if (m_bDotted)
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds), false, true, true);
				}
				else
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds));
				}
			}
		}
		else
		{
			bElementStarted = writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds), m_draw);
		}

		// Attributes are written, and endElement is called, only when the writer reports that it
		// opened an element.
		if (bElementStarted)
		{
			// Check for timeaxis jsaxis event
			if (m_id.getObjectID() == 2 && (m_Detectiv.getPerspective().isTimeAxis() || m_Detectiv.getPerspective().isContinuousTimeAxis()))
			{
				if ((mode & 0x80) != 0)
				{
					writer.writeAttribute("onclick", writer.getTimeAxisEventClickJS());				
				}
			}
			
			if (bShapeAttributes)
			{
				writer.writeShapeAttributes();
			}

			// If tooltips are required, write them out
			if (bTooltips)
			{
				String onMouseOverJS = null;
				String onMouseOutJS = null;
				
				// The mouse down and move handlers and the rect id are written only when all four
				// time selector scripts exist; over and out are still passed to the tooltip call
				// even if the others are missing.
				if (bTimeSelectorGroup)
				{
					onMouseOverJS = writer.getTimeSelectorOnMouseOverJS();
					onMouseOutJS = writer.getTimeSelectorOnMouseOutJS();
					String onMouseDownJS = writer.getTimeSelectorOnMouseDownJS();
					String onMouseMoveJS = writer.getTimeSelectorOnMouseMoveJS();
					if (onMouseOverJS != null && onMouseOutJS != null && onMouseDownJS != null && onMouseMoveJS != null) // must all be present or none present
					{
						context.put("svgHasTimeSelector", Boolean.TRUE);
						writer.writeAttribute("id", writer.getTimeSelectorRectId());
						writer.writeAttribute("onmousedown", onMouseDownJS);
						writer.writeAttribute("onmousemove", onMouseMoveJS);
					}
				}
				
				// Processing for reference object first so the function is called before series rollover.
				int graphID = m_Detectiv.getPerspective().getReferenceObjectGraphID(m_id.getObjectID());
				// Reference objects shown on demand add show and hide calls; a list of r1 and r2
				// builds bi_refObj_show_mOver(evt,'r1','r2'); and the matching hide call.
				if (graphID != -1 && m_Detectiv.getPerspective().getReferenceObjectDisplay(graphID) == 2)
				{
					List l = writer.getReferenceObjects(m_id);
					if (l != null)
					{
						// Tells the caller that the page needs the reference-object script; this
						// flag is only ever set to TRUE.
						context.put("svgHasReferenceObj", Boolean.TRUE);
						StringBuilder strBuf = new StringBuilder("evt,");
						for (int i=0; i< l.size()-1; i++)
							strBuf.append("'"+(String)l.get(i)+"',");
						strBuf.append("'"+(String)l.get(l.size()-1)+"'");
						if (onMouseOverJS == null)
							onMouseOverJS = "bi_refObj_show_mOver(" + strBuf.toString() + ");";
						else
							onMouseOverJS += "bi_refObj_show_mOver(" + strBuf.toString() + ");";
						if (onMouseOutJS == null)
							onMouseOutJS = "bi_refObj_hide_mOut(" + strBuf.toString() + ");";
						else
							onMouseOutJS += "bi_refObj_hide_mOut(" + strBuf.toString() + ");";
					}
				}
			
				// Check for the case when mouse over/out should show series rollover effects
				int rbMode = m_Detectiv.getPerspective().getIntegerProp(Attr.SeriesRolloverBehavior);
				// In the tooltip branch, rollover scripts are added for any object and come after
				// the reference-object calls, so those run first.
				if (rbMode != 0)
				{
					String shfOver = "bi_rollover(evt, true, '" + writer.getSimpleBeanName() + "');";
					String shfOut = "bi_rollover(evt, false, '" + writer.getSimpleBeanName() + "');"; 
					if (onMouseOverJS != null)
					{
						onMouseOverJS += shfOver;
					}
					else
					{
						onMouseOverJS = shfOver;
					}
					if (onMouseOutJS != null)
					{
						onMouseOutJS += shfOut;
					}
					else
					{
						onMouseOutJS = shfOut;
					}
				}
				
				// The tooltip writer receives the combined handlers, so this branch writes no
				// onmouseover or onmouseout attribute directly.
				writer.writeTooltip(tooltipsArray, onMouseOverJS, onMouseOutJS);					
			}
			else // tooltips not required. check for mouse over/out events and write them out
			{
				String onMouseOverJS = null;
				String onMouseOutJS = null;
	
				// Check for series rollover mode
				int rbMode = m_Detectiv.getPerspective().getIntegerProp(Attr.SeriesRolloverBehavior);
				// Without tooltips, rollover needs a series-related id and comes first, followed
				// by the reference-object calls and then the time selector scripts.
				if (rbMode != 0 && m_id.isSeriesRelated())
				{
					String shfOver = "bi_rollover(evt, true, '" + writer.getSimpleBeanName() + "');";
					String shfOut = "bi_rollover(evt, false, '" + writer.getSimpleBeanName() + "');";
					
					if (onMouseOverJS != null)
					{
						onMouseOverJS += shfOver;
					}
					else
					{
						onMouseOverJS = shfOver;
					}
					if (onMouseOutJS != null)
					{
						onMouseOutJS += shfOut;
					}
					else
					{
						onMouseOutJS = shfOut;
					}
				}
				
				// Reference object show/hide on demand
				int graphID = m_Detectiv.getPerspective().getReferenceObjectGraphID(m_id.getObjectID());
				if (graphID != -1 && m_Detectiv.getPerspective().getReferenceObjectDisplay(graphID) == 2)
				{
					List l = writer.getReferenceObjects(m_id);
					if (l != null)
					{
						context.put("svgHasReferenceObj", Boolean.TRUE);
						StringBuilder strBuf = new StringBuilder("evt,");
						for (int i=0; i< l.size()-1; i++)
							strBuf.append("'"+(String)l.get(i)+"',");
						strBuf.append("'"+(String)l.get(l.size()-1)+"'");
						if (onMouseOverJS == null)
							onMouseOverJS = "bi_refObj_show_mOver(" + strBuf.toString() + ");";
						else
							onMouseOverJS += "bi_refObj_show_mOver(" + strBuf.toString() + ");";
						if (onMouseOutJS == null)
							onMouseOutJS = "bi_refObj_hide_mOut(" + strBuf.toString() + ");";
						else
							onMouseOutJS += "bi_refObj_hide_mOut(" + strBuf.toString() + ");";							
					}
				}

				if (bTimeSelectorGroup)
				{
					String moverjs = writer.getTimeSelectorOnMouseOverJS();
					if (onMouseOverJS == null)
						onMouseOverJS = moverjs;
					else
						onMouseOverJS += moverjs;					
					String moutjs = writer.getTimeSelectorOnMouseOutJS();
					if (onMouseOutJS == null)
						onMouseOutJS = moutjs;
					else
						onMouseOutJS += moutjs;
					
					String onMouseDownJS = writer.getTimeSelectorOnMouseDownJS();
					String onMouseMoveJS = writer.getTimeSelectorOnMouseMoveJS();
					if (moverjs != null && moutjs != null && onMouseDownJS != null && onMouseMoveJS != null)
					{
						context.put("svgHasTimeSelector", Boolean.TRUE);
						writer.writeAttribute("id", writer.getTimeSelectorRectId());
						writer.writeAttribute("onmousedown", onMouseDownJS);
						writer.writeAttribute("onmousemove", onMouseMoveJS);
					}
				}
				
				if (onMouseOverJS != null)
				{
					writer.writeAttribute("onmouseover", onMouseOverJS);
				}
				if (onMouseOutJS != null)
				{
					writer.writeAttribute("onmouseout", onMouseOutJS);
				}
				
				// If no tooltips and the object has a title specified for it, write it out				
				if (saTitle != null)
				{
					writer.writeTitleElement(saTitle);
				}
			}
			writer.endElement();
		}
		if (bTimeSelectorGroup) // end time selector group
		{
			writer.endElement();
		}
		if (bStartA) // end 'a' group
		{
			if (bAnchorGroup) // end 'g' group
			{
				writer.endElement();
			}
			writer.endElement(); // end </a>
		}		
	}

	public void renderItToXML(Map context) throws IOException, Exception 
	{
		// The context keys here are xmlWriter and xmlVC, plus the optional xmlTranslatedStart and
		// xmlTranslatedEnd for the time selector.
		GraphExportXMLWriter writer = (GraphExportXMLWriter)context.get("xmlWriter");
		VC vc = (VC)context.get("xmlVC");
		
		String[] tooltipsArray = null;
		// With a tooltip template, the perspective tooltip strings and the drill tooltip are both
		// skipped.
		boolean bTooltipTemplate = writer.useTooltipTemplate(m_id);
		if (! bTooltipTemplate)
		{
			tooltipsArray = m_Detectiv.getPerspective().getUserTooltipStrings(this);
		}
		
		String link = null;
		boolean bLink = m_Detectiv.getPerspective().isDataLinkEnabled();
		if (bLink)
		{
			// Unlike the SVG path, the link comes from the perspective, and drilling is on
			// whenever the writer returns a non-empty script, with no mode bits involved.
			link = m_Detectiv.getPerspective().getLink(this);
			if (link == null || link.length() < 1)
				bLink = false;
		}
		String drillJS = writer.getDrillJS(this);
		boolean bDrilling = (drillJS != null) && (drillJS.length() > 0); 
		if (bDrilling && ! bTooltipTemplate && tooltipsArray == null)
		{
			tooltipsArray = new String[1];
			tooltipsArray[0] = writer.getDrillTooltip(this);
		}
		boolean bTooltips = tooltipsArray != null && tooltipsArray.length > 0;
		
		boolean bElementStarted = false;
		Rectangle boundsRect = null;
		
		// For pie graphs, use the translated, optimized pie slice labeling rectangle
		// as the bounds of the pie slice label rectangle, when one is available.
		if (m_id.getObjectID() == 302)
		{
			// The replacement is assigned to the field itself, so it stays in effect for later
			// calls, while m_rLooseBounds keeps the rectangle it had.
			if (m_Detectiv.getPerspective().getGraphType() == GraphConstants.PIE)
			{
				Rectangle rPieSliceLabelFrame = m_Detectiv.getPerspective().getRect(391);

				if (rPieSliceLabelFrame != null && rPieSliceLabelFrame.width != 0 && rPieSliceLabelFrame.height != 0)
					m_rBounds = rPieSliceLabelFrame;
			}
		}
		if (m_draw == PAINT_SHAPE || m_draw == PERFECT_SQUARE)
		{
			if (m_clipRect != null)
			{
				if (m_draw == PERFECT_SQUARE)
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, m_rDestBounds);
				}
				else if (m_bDotted)
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds), false, true);
				}
				else
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds));
				}
				// boundsRect records the rectangle the element was started with, for the fill and
				// border children written below.
				boundsRect = (m_draw == PERFECT_SQUARE) ? m_rDestBounds : vc.virtToDest(m_rBounds);
			}
			else
			{
				if (m_draw == PERFECT_SQUARE)
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, m_rDestBounds);
					boundsRect = m_rDestBounds;
				}
				else if (m_bDotted)
				{
					bElementStarted = writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds), false, true, true);
					boundsRect = vc.virtToDest(m_rBounds);
				}
				else
				{
					Rectangle destBounds = vc.virtToDest(m_rBounds);
					// For alert objects under a RangeSliderVC, the size from the perspective's
					// mapping is kept and centered within the slider's mapping; for example, a
					// slider width of 20 and a perspective width of 10 shift x by 5 and set the
					// width to 10.
					if(vc instanceof RangeSliderVC)
					{
						if(m_id.getObjectID() == Perspective.ALERT_ID)
						{
							Rectangle origDestBounds = m_Detectiv.getPerspective().getVC().virtToDest(m_rBounds);
							destBounds.x += ((destBounds.width - origDestBounds.width) / 2);
							destBounds.y += ((destBounds.height - origDestBounds.height) / 2);
							destBounds.width = origDestBounds.width;
							destBounds.height = origDestBounds.height;
						}
					}
					
					bElementStarted = writer.startElement(m_id, m_blackBox, destBounds);
					boundsRect = new Rectangle(destBounds);
				}
			}
		}
		else
		{
			bElementStarted = writer.startElement(m_id, m_blackBox, vc.virtToDest(m_rBounds), m_draw);
			boundsRect = vc.virtToDest(m_rBounds);
		}
		
		if (bElementStarted)
		{
			// write the time axis event attributes
			if (m_Detectiv.getPerspective().isTimeAxis() || m_Detectiv.getPerspective().isContinuousTimeAxis())
			{
				if (m_id.getObjectID() == 2)
				{
					String timeAxisEventJs = writer.getTimeAxisEventSubmitJS();
					if(timeAxisEventJs != null && timeAxisEventJs.length() > 0)
					{
						writer.writeAttribute("taJS", timeAxisEventJs);
					}
				}
				
				// Add the event handlers for the time selector
				// Add the submit js script and the timeaxis start and end dates and pixels
				if (m_id.getObjectID() == Perspective.TIME_SELECTOR_ID)
				{
					// The time selector element carries the submit script and the axis start and
					// end dates and positions as attributes.
					writer.writeAttribute("tsJS", writer.getTimeSelectorSubmitJS());
					writer.writeAttribute("tasd", m_Detectiv.getPerspective().getStartDateOfTimeAxis());
					writer.writeAttribute("taed", m_Detectiv.getPerspective().getEndDateOfTimeAxis());
					writer.writeAttribute("tasp", m_Detectiv.getPerspective().getStartPixelTimeAxis());
					writer.writeAttribute("taep", m_Detectiv.getPerspective().getEndPixelTimeAxis());
					
					String translatedStart = (String)context.get("xmlTranslatedStart");
					if(translatedStart != null && translatedStart.length() > 0)
					{
						writer.writeAttribute("tranS", translatedStart);
					}
					String translatedEnd = (String)context.get("xmlTranslatedEnd");
					if(translatedEnd != null && translatedEnd.length() > 0)
					{
						writer.writeAttribute("tranE", translatedEnd);
					}
					
					writer.writeAttribute("taR", GraphExportXMLWriter.getTimeAxisResources(m_Detectiv.getPerspective()));
					writer.writeAttribute("timeZone", GraphExportXMLWriter.getTimeZoneOffset(m_Detectiv.getPerspective()));
				}
			}
			
			// All attributes are written before writeShapeAttributesElement and the fill and
			// border children, since an element's attributes must come before its content.
			writer.writeDataZoomAndScrollEventJsAttributes(this);			
			if (bDrilling)
				writer.writeAttribute("drillJs", drillJS);
			if (bLink)
				writer.writeAttribute("link", link);
			writer.writeVisualEffectsAttributes(m_visualEffectsMap);
			// When the writer has alt text, no tooltip attribute is written; otherwise it writes
			// the tooltip attribute, or tt set to f when there are no tooltips and no template.
			if (! writer.hasAlt())
			{
				if (bTooltips)
					writer.writeTooltipAttribute(tooltipsArray);
				else if (! bTooltipTemplate)
					writer.writeCachedAttribute("tt", "f", null);
			}
			
			writer.writeCustomPropertyAttribute();
			writer.writeShapeAttributesElement();
			writer.writeFillChildren(m_id, m_blackBox, boundsRect);
			writer.writeBorderChildren(m_id, m_blackBox, boundsRect);
			
			// If reference object for this object is attached via on demand, write out the element
			int graphID = m_Detectiv.getPerspective().getReferenceObjectGraphID(m_id.getObjectID());
			if (graphID != -1 && m_Detectiv.getPerspective().getReferenceObjectDisplay(graphID) == 2)
			{
				writer.writeReferenceObjectsElement(m_id);
			}
			
			writer.endElement();
		}
	}

	public void setBounds(Rectangle rBounds)
	{
		setBounds(rBounds.x, rBounds.y, rBounds.width, rBounds.height);
	}

	public void setBounds(int x, int y, int w, int h)
	{
		// Writes into the existing m_rBounds, so when loose bounds are off, m_rLooseBounds, being
		// the same object, follows.
		m_rBounds.x = x;
		m_rBounds.y = y;
		m_rBounds.width = w;
		m_rBounds.height = h;

		if(m_bLooseBounds)
		{
			// Loose bounds keep the center and scale each side; for example, (10,20,100,40) gives
			// center (60,40) and size 105 by 42, which becomes (7,19,105,42) after the int casts.
			float xCenter = x + w / 2.0f;
			float yCenter = y + h / 2.0f;
			float fWidth = w * SLOP_FACTOR;
			float fHeight = h * SLOP_FACTOR;

			m_rLooseBounds.x = (int)(xCenter - fWidth / 2.0);
			m_rLooseBounds.y = (int)(yCenter - fHeight / 2.0);
			m_rLooseBounds.width = (int)fWidth;
			m_rLooseBounds.height = (int)fHeight;
		}
	}

	public Polygon getShape(VC vc)
	{
		// A non-null m_rDestBounds occurs only in PERFECT_SQUARE objects; it is mapped back
		// through the given vc before being turned into a polygon.
		if (m_rDestBounds != null)
		{
			return rectToPoly(vc.destToVirt(m_rDestBounds));
		}
		else
			return rectToPoly(m_rBounds);
	}
}
