package oracle.dss.dataView;

/**
 * The settings every view has (name, drilling, paging control, metadata label types), which
 * DataviewXML reads and writes.
 */
public interface DataviewAttributes
{
    String getName();

    void setName(String name);

    String getLocalName();

    void setLocalName(String localName);

    String getDescription();

    void setDescription(String description);

    boolean isDrillingEnabled();

    void setDrillingEnabled(boolean enabled);

    boolean isPagingControlVisible();

    void setPagingControlVisible(boolean visible);

    /** 0: above the titles, 1: below them. */
    int getPagingControlPosition();

    /**
     * Dataview stores any value; only 1 places the control below, and every other value places it
     * above.
     */
    void setPagingControlPosition(int position);

    int getHTMLPagingControlWidth();

    void setHTMLPagingControlWidth(int width);

    boolean isHTMLPagingControlAutosubmit();

    void setHTMLPagingControlAutosubmit(boolean autosubmit);

    /** The layer label type of an edge (0 column, 1 row, 2 page), e.g. "layerLabel". */
    String getLayerMetadataLabelType(int edge);

    /**
     * Dataview accepts edges 0 to 2 only. A null type throws NullPointerException.
     */
    void setLayerMetadataLabelType(int edge, String type);

    /** The member label type of an edge (0 column, 1 row, 2 page), e.g. "label". */
    String getMemberMetadataLabelType(int edge);

    void setMemberMetadataLabelType(int edge, String type);
}
