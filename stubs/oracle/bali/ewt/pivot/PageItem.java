/*
 * Stand-in for the UI toolkit component oracle.bali.ewt.pivot.PageItem (no package registry serves
 * it): one item of a paging bar. The code only names it, so it is declared and nothing more.
 */
package oracle.bali.ewt.pivot;

import javax.swing.JComponent;

/**
 * One page item of a paging component.
 */
public class PageItem extends JComponent
{
}
