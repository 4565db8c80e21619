package oracle.dss.graph;

import java.util.EnumSet;
import java.util.StringTokenizer;

/**
 * Constants of the graph: the graph type numbers that the engine and the sample data switch on,
 * and the enumerated settings the engine keeps in its look maps. The enums are written to the
 * saved settings by their names and read back, case-insensitively, by convertStringToEnum.
 */
public interface GraphConstants
{
    /** The first 3-D graph type; types up to THREED_LAST are the 3-D charts. */
    public static final int THREED_FIRST = 0;
    /** The 3-D area ribbon graph types. */
    public static final int THREED_AREA_RIBBON = 6;
    /** The 3-D surface graph type, the one 3-D type laid out like the 2-D charts. */
    public static final int THREED_SURFACE = 12;
    /** The last 3-D graph type. */
    public static final int THREED_LAST = 14;
    /** The single pie graph type. */
    public static final int PIE = 55;
    /** The last graph type of the first pie range (PIE to PIE_LAST). */
    public static final int PIE_LAST = 60;
    /** The pie graph types numbered after the sparkchart and scatter types. */
    public static final int PIE_2 = 93;
    /** The last pie graph type. */
    public static final int PIE_2_LAST = 94;
    /** The Pareto graph type. */
    public static final int PARETO = 96;
    /** The funnel graph type. */
    public static final int FUNNEL = 100;
    /** The box plot graph type of five values per group. */
    public static final int BOX_PLOT_5 = 101;
    /** The box plot graph type of seven values per group. */
    public static final int BOX_PLOT_7 = 102;

    /** Where an annotation is drawn relative to the chart. */
    public enum AnnotationLocation
    {
        FRONT;

        public static AnnotationLocation convertStringToEnum(String s)
        {
            return valueOf(s.trim().toUpperCase());
        }
    }

    /** What an annotation is positioned on. */
    public enum AnnotationPosition
    {
        DATA_VALUE;

        public static AnnotationPosition convertStringToEnum(String s)
        {
            return valueOf(s.trim().toUpperCase());
        }
    }

    /** How bubble sizes relate to their values. */
    public enum BubbleMarkerSizing
    {
        RELATIVE
    }

    /** Whether the data cursor is shown. */
    public enum DataCursor
    {
        AUTO
    }

    /** How the data cursor moves. */
    public enum DataCursorBehavior
    {
        AUTO
    }

    /** The size class of the graph: a sparkchart gets its own sample data. */
    public enum FormFactor
    {
        AUTO, SPARKCHART
    }

    /** What clicking a pie slice does. */
    public enum InteractiveSliceBehavior
    {
        NONE
    }

    /** How the legend area is aligned on its side of the graph. */
    public enum LegendAreaPositionHint
    {
        ALIGN_TO_EDGE, ALIGN_TO_CENTER;

        public static LegendAreaPositionHint convertStringToEnum(String s)
        {
            return valueOf(s.trim().toUpperCase());
        }
    }

    /** The spacing between legend items. */
    public enum LegendItemSpacing
    {
        AUTO;

        public static LegendItemSpacing convertStringToEnum(String s)
        {
            return valueOf(s.trim().toUpperCase());
        }
    }

    /** Whether the magnifying lens is shown. */
    public enum MagnifyLens
    {
        OFF
    }

    /** The default markers that a line series shows. */
    public enum Markers
    {
        AUTO, FIRST, LAST, HIGH, LOW;

        /** Joins the names of the set with spaces, e.g. "FIRST LAST". */
        public static String convertEnumSetToString(EnumSet<Markers> set)
        {
            StringBuilder sb = new StringBuilder();
            for (Markers m : set)
            {
                if (sb.length() > 0)
                    sb.append(' ');
                sb.append(m.name());
            }
            return sb.toString();
        }

        /** Reads a set written by convertEnumSetToString; names may be in any case. */
        public static EnumSet<Markers> convertStringToEnumSet(String s)
        {
            EnumSet<Markers> set = EnumSet.noneOf(Markers.class);
            StringTokenizer st = new StringTokenizer(s, " ,");
            while (st.hasMoreTokens())
                set.add(valueOf(st.nextToken().toUpperCase()));
            return set;
        }
    }

    /** How the minor grid step of an axis is chosen. */
    public enum MinorGridStepType
    {
        AUTO;

        /** Returns the type named by s in any case, or null when s names none. */
        public static MinorGridStepType getType(String s)
        {
            for (MinorGridStepType t : values())
            {
                if (t.name().equalsIgnoreCase(s))
                    return t;
            }
            return null;
        }
    }

    /** How the points of a scatter series are joined: not at all, or by lines. */
    public enum ScatterLineType
    {
        NONE, LINE
    }
}
