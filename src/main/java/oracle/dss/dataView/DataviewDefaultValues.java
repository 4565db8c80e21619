package oracle.dss.dataView;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * The default values of the settings of a view and of its titles; a setting equal to its default
 * is left out of the saved XML.
 */
public class DataviewDefaultValues
{
    public static String getName()
    {
        // The same empty name is what resetToDefault restores through setName.
        return "";
    }

    public static String getLocalName()
    {
        return "";
    }

    public static String getDescription()
    {
        return "";
    }

    public boolean isDrillingEnabled()
    {
        return false;
    }

    /** Hidden until the data has pages to choose from. */
    public static boolean isPagingControlVisible()
    {
        return false;
    }

    /** 0: the paging control sits above the titles. */
    public static int getPagingControlPosition()
    {
        // positionPagingControl puts any value but 1 above (NORTH).
        return 0;
    }

    public static int getHTMLPagingControlWidth()
    {
        return 0;
    }

    public static boolean isHTMLPagingControlAutosubmit()
    {
        return true;
    }

    public static String getLayerMetadataLabelType(int edge)
    {
        // The same for every edge, so the edge-0 fallback in Dataview fits all three.
        return "layerLabel";
    }

    public static String getMemberMetadataLabelType(int edge)
    {
        // The same for every edge; Dataview falls back to edge 0's value when a member label type
        // becomes unsupported.
        return "label";
    }

    // Titles of a view (print title, subtitle, footnote): hidden and empty until set.

    public static boolean isBaseTitleVisible()
    {
        return false;
    }

    public static String getBaseTitleText()
    {
        return "";
    }

    public static boolean isBaseTitleUnderline()
    {
        return false;
    }

    public static boolean isBaseTitleFontBold()
    {
        return false;
    }

    public static boolean isBaseTitleFontItalic()
    {
        return false;
    }

    public static String getBaseTitleFontName()
    {
        return "Dialog";
    }

    public static int getBaseTitleFontSize()
    {
        return 12;
    }

    /** SwingConstants.LEFT */
    public static int getBaseTitleHorzAlign()
    {
        return SwingConstants.LEFT;
    }

    public static Color getBaseTitleBackground()
    {
        return Color.white;
    }

    public static Color getBaseTitleForeground()
    {
        return Color.black;
    }
}
