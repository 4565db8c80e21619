package oracle.dss.graph;

import java.util.EnumSet;
import java.util.StringTokenizer;

/**
 * Constants of the graph: the pie graph type, and the enumerated settings the engine keeps in its
 * look maps. The enums are written to the saved settings by their names and read back,
 * case-insensitively, by convertStringToEnum.
 */
public interface GraphConstants
{
    /** The graph type of a single pie. */
    public static final int PIE = 55;

    /** Where an annotation is drawn relative to the chart. */
    public enum AnnotationLocation
    {
        FRONT;

        public static AnnotationLocation convertStringToEnum(String s)
        {
            // Trimming and upper-casing let saved names match in any case with spaces around them;
            // an unknown name throws IllegalArgumentException and a null s NullPointerException.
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
            // Names come out in declaration order, the order EnumSet iterates in, so {LAST, FIRST}
            // gives "FIRST LAST".
            StringBuilder sb = new StringBuilder();
            for (Markers m : set)
            {
                // A space goes only between names, so an empty set gives an empty string.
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
            // Spaces and commas both separate names, so "FIRST,LAST" reads like "FIRST LAST"; an
            // empty string gives an empty set.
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
                // equalsIgnoreCase is false for null, so a null s returns null instead of
                // throwing.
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
