/*
 * Models one legend entry made of an optional marker and an optional text label, laid out either
 * side by side or stacked. calc measures both parts, calcFinal re-lays out the label at the final
 * width, and render places them by the resolved label position and vertically centres them when
 * side by side. Logical START and END positions turn into LEFT or RIGHT depending on the bidi
 * setting. Items sort by an optional fixed order, while equality and hashing depend only on the
 * marker and label.
 */
package oracle.dss.legend.shared;

import java.util.ArrayList;
import java.util.List;

import oracle.dss.legend.LabelPosition;
import oracle.dss.legend.shared.marker.LegendMarker;
import oracle.dss.legend.shared.text.ListLabelText;
import oracle.dss.legend.shared.visit.LegendVisitContext;
import oracle.dss.legend.shared.visit.LegendVisitor;
import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.shapes.Fill;
import oracle.dss.util.shapes.FillColor;
import oracle.dss.util.shapes.Stroke;

public class LegendListItem extends LegendItem implements Comparable<LegendListItem> {

    public LegendListItem(ListLabelText label) {
        m_label = label;
    }

    public LegendListItem(LegendMarker marker, ListLabelText label) {
        m_marker = marker;
        m_label = label;
    }

    /**
     * Visits the marker and then the label before the item itself, the reverse of Legend, which
     * visits itself first.
     */
    @Override
    public void internalAccept(LegendVisitor visitor, LegendVisitContext context) {
        if (m_marker != null)
            m_marker.accept(visitor, context);

        if (m_label != null)
            m_label.accept(visitor, context);

        visitor.visit( this, context );
    }

    public void setAttributeGroupId( String attrGroupId ) { m_attributeGroupId = attrGroupId; }
    public String getAttributeGroupId() { return m_attributeGroupId; }
    
    public LegendMarker getMarker() {
        return m_marker;
    }

    public ListLabelText getLabel() {
        return m_label;
    }

    /**
     * The marker becomes a square of the styled marker size, and the label gets whatever width is
     * left after the marker and gap. Example: width 100 with marker 10 and gap 3 leaves the label
     * 87. The width then shrinks to the measured marker+gap+label total if that is smaller. An
     * item with neither part keeps its sizes unchanged.
     */
    @Override
    public void calc() {
        if (m_marker == null && m_label == null)
            return;

        int markerSize = 0;
        if (m_marker != null) {
            markerSize = m_settings.getStyles().getMarkerSize();
            m_marker.setWidth(markerSize);
            m_marker.setHeight(markerSize);
            m_marker.calc();
        }

        int spacing = 0;
        if (m_marker != null)
            spacing = m_minGap;

        if (m_label != null) {
            m_label.setWidth(m_width - markerSize - spacing);
            m_label.calc();
        }

        m_width = Math.min(getMarkerWidth() + spacing + getLabelWidth(), m_width);

        // Stacked layouts add the two heights; side-by-side layouts take the taller part.
        m_height = isStacked() ? getMarkerHeight() + getLabelHeight() : Math.max(getMarkerHeight(), getLabelHeight());
    }

    /**
     * TOP and BOTTOM stack the label and marker vertically. All other resolved positions place
     * them side by side.
     */
    private boolean isStacked() {
        LabelPosition labelPosition = getLabelPosition();
        return labelPosition == LabelPosition.TOP || labelPosition == LabelPosition.BOTTOM;
    }

    protected int getMarkerWidth() {
        return m_marker == null ? 0 : m_marker.getWidth();
    }

    protected int getMarkerHeight() {
        return m_marker == null ? 0 : m_marker.getHeight();
    }

    protected int getLabelWidth() {
        return m_label == null ? 0 : m_label.getWidth();
    }

    protected int getLabelHeight() {
        return m_label == null ? 0 : m_label.getHeight();
    }

    /**
     * Only the label is laid out again, inside the final width less the marker and gap. When
     * stacked it gets the height left below the marker. The marker keeps the size calc gave it,
     * and the height is recomputed from the updated label.
     */
    @Override
    public void calcFinal() {
        if (m_marker == null && m_label == null)
            return;

        if (m_label != null) {
            m_label.setHeight(isStacked() ? m_height - getMarkerHeight() : m_height);
            m_label.setWidth(m_width - getMarkerWidth() - (m_marker != null ? m_minGap : 0));
            m_label.calcFinal();
        }

        m_height = isStacked() ? getMarkerHeight() + getLabelHeight() : Math.max(getMarkerHeight(), getLabelHeight());
    }

    /**
     * Assigns the label and marker to top/bottom or left/right slots from the resolved label
     * position, positions each from the item origin, and renders the marker before the label.
     */
    @Override
    public List<DrawableObject> render() {
        LegendItem top = null;
        LegendItem bottom = null;
        LegendItem left = null;
        LegendItem right = null;
        
        LabelPosition labelPosition = getLabelPosition();
        if (labelPosition == LabelPosition.TOP) {
            top = m_label;
            bottom = m_marker;
        } else if (labelPosition == LabelPosition.BOTTOM) {
            top = m_marker;
            bottom = m_label;
        } else if(labelPosition == LabelPosition.LEFT){
            left = m_label;
            right = m_marker;
        } else {
            left = m_marker;
            right = m_label;
        }
        
        int topHeight = 0;
        if (top != null) {
            top.setPosition(m_x, m_y);
            topHeight = top.getHeight();
        }

        // In the stacked cases left is always null, so no gap is added and the bottom part sits
        // directly under the top part.
        if (bottom != null) {
            int spacing = 0;
            if (left != null)
                spacing = m_minGap;
            
            bottom.setPosition(m_x, m_y + topHeight + spacing);
        }

        int leftWidth = 0;
        if (left != null) {
            left.setPosition(m_x, m_y);
            leftWidth = left.getWidth();
        }

        // If the left slot is empty, for example because there is no marker, the right part starts
        // at m_x with no gap.
        if (right != null) {
            int spacing = 0;
            if (left != null)
                spacing = m_minGap;
            
            right.setPosition(m_x + leftWidth + spacing, m_y);
        }

        // centre-align the label and the marker vertically
        if (!isStacked() && m_label != null && m_label.getHeight() < m_height) {
            int labelY = m_label.getY() - (m_label.getHeight() / 2) + (m_height / 2);
            m_label.setPosition(m_label.getX(), labelY);
        }
        
        if (!isStacked() && m_marker != null && m_marker.getHeight() < m_height) {
            int markerY = m_marker.getY() - (m_marker.getHeight() / 2) + (m_height / 2);
            m_marker.setPosition(m_marker.getX(), markerY);
        }

        ArrayList<DrawableObject> listItem = new ArrayList<DrawableObject>();
        if (m_marker != null) {
            listItem.addAll(m_marker.render());
        }

        if (m_label != null) {
            listItem.addAll(m_label.render());
        }
        
        return listItem;
    }

    public void setLabelPosition(LabelPosition labelPosition) {
        this.m_labelPosition = labelPosition;
    }

    /**
     * START maps to LEFT and END to RIGHT in left-to-right layouts, swapped under bidi, and other
     * values pass through unchanged. With the default END, a left-to-right item draws the marker
     * on the left and the label on the right.
     */
    public LabelPosition getLabelPosition() {
        boolean isBidi = m_settings.isBidi();
        LabelPosition labelPosition = m_labelPosition;
        if (m_labelPosition == LabelPosition.START) {
            if (isBidi)
                labelPosition = LabelPosition.RIGHT;
            else
                labelPosition = LabelPosition.LEFT;
        } else if (m_labelPosition == LabelPosition.END) {
            if (isBidi)
                labelPosition = LabelPosition.LEFT;
            else
                labelPosition = LabelPosition.RIGHT;
        }
        
        return labelPosition;
    }

    @Override
    public Fill getDefaultFill() {
        return new FillColor(m_settings.getStyles().getBackgroundColor());
    }

    /**
     * List items draw no border of their own.
     */
    @Override
    public Stroke getDefaultBorder() {
        return null;
    }

    /**
     * Items with a fixed order sort before those without one, and set orders sort in ascending
     * order, so 2 against 5 gives -1. Two items without a fixed order compare as 0.
     */
    public int compareTo(LegendListItem listItem) {

        if (m_fixedOrder == DEFAULT_FIXED_ORDER && listItem.getFixedOrder() == DEFAULT_FIXED_ORDER) {
            return 0;
        }
        
        if (m_fixedOrder == DEFAULT_FIXED_ORDER && listItem.getFixedOrder() != DEFAULT_FIXED_ORDER) {
            return 1;
        }

        if (m_fixedOrder != DEFAULT_FIXED_ORDER && listItem.getFixedOrder() == DEFAULT_FIXED_ORDER) {
            return -1;
        }

        if (m_fixedOrder != DEFAULT_FIXED_ORDER && listItem.getFixedOrder() != DEFAULT_FIXED_ORDER) {
            if (m_fixedOrder > listItem.getFixedOrder()) {
                return 1;
            }
            else if (m_fixedOrder == listItem.getFixedOrder())
                return 0;
            else {
                return -1;
            }
        }
        
        return 0;
    }

    public void setFixedOrder(int fixedOrder) { m_fixedOrder = fixedOrder; }
    public int getFixedOrder() { return m_fixedOrder; }
    public void setClientId( String id ) { clientId = id; }
    public String getClientId() { return clientId; }
    public void setHideAttributes( String attrs ) { m_hideAttrs = attrs; }
    public String getHideAttributes() { return m_hideAttrs; }
    /**
     * Identity, or equal markers and equal labels with null matching null, decides equality. Fixed
     * order, label position, ids and hidden attributes are ignored.
     */
    @Override
    public boolean equals( Object object ) {
        if (this == object)
            return true;

        if (!(object instanceof LegendListItem) ) {
            return false;
        }

        LegendListItem other = (LegendListItem)object;
        if (m_marker == null ? other.m_marker != null : !m_marker.equals(other.m_marker)) {
            return false;
        }
        
        if  (m_label == null ? other.m_label != null : !m_label.equals(other.m_label)) {
            return false;
        }
        
        return true;        
    }

    /**
     * Combines the same two fields that equals compares, so equal items produce the same hash.
     */
    @Override
    public int hashCode() {
        int PRIME =37;
        
        int result = 1;

        result = PRIME * result + ((m_marker == null) ? 0 : m_marker.hashCode());
        result = PRIME * result + ((m_label == null) ? 0 : m_label.hashCode());
        
        return result;
    }

    /**
     * Marks that no fixed order has been set. compareTo places items holding it after all others.
     */
    private static final int DEFAULT_FIXED_ORDER = Integer.MIN_VALUE;

    /**
     * Pixel gap between marker and label, used only when a marker is present.
     */
    protected int m_minGap = 3;
    protected LabelPosition m_labelPosition = LabelPosition.END;

    private LegendMarker m_marker = null;
    private ListLabelText m_label = null;
    private String m_attributeGroupId = null;
    private String m_hideAttrs = null;
    private int m_fixedOrder =  DEFAULT_FIXED_ORDER;
    
    private String clientId = "";
    
}
