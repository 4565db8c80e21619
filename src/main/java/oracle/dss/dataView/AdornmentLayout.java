package oracle.dss.dataView;

import java.awt.FlowLayout;

/**
 * The flow layout of a view's adornments (titles); DataviewUtils aligns it.
 */
public class AdornmentLayout extends FlowLayout
{
    /**
     * FlowLayout is Serializable. The fixed ID keeps saved forms of this class readable.
     */
    private static final long serialVersionUID = 1L;
}
