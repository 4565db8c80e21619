/*
 * Stand-in for the UI toolkit component oracle.bali.ewt.header.Header (no package registry serves
 * it). The code only tests components against it, so it is declared and nothing more.
 */
package oracle.bali.ewt.header;

import javax.swing.JComponent;

/**
 * A header component of a table-like view.
 */
public class Header extends JComponent
{
}
