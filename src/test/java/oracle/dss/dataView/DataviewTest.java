/*
 * Tests the shared Dataview plumbing through View, a minimal concrete subclass: locale reaching
 * the resource bundle and the title, off-screen image creation, the title's XML round trip through
 * BaseTitleXML, and the ControllerAdapter's selection events. Each test builds fresh views, so no
 * state passes between tests.
 */
package oracle.dss.dataView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingConstants;

import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.ObjectNode;

import org.junit.Test;

/**
 * The plumbing of Dataview that Graph and Gauge rest on: locale to bundles, off-screen images,
 * the title settings through the first commit's BaseTitleXML, and the
 * controller's selection events.
 */
public class DataviewTest
{
    @Test
    public void localeReachesBundleAndImagesExistOffScreen()
    {
        View v = new View();
        v.setLocale(new Locale("pt"));
        // The expected text is the Portuguese word, so getIntlString must look up the bundle for
        // the view's locale and not the default one.
        assertEquals("P\u00e1gina", v.getIntlString("Page"));
        // setLocale on the view also passes the locale on to its title.
        assertEquals(new Locale("pt"), v.getDataviewTitle().getLocale());
        Image img = v.createImage(30, 20);
        assertNotNull(img);
        // The image is created off screen, so its width can be read with no image observer.
        assertEquals(30, img.getWidth(null));
    }

    @Test
    public void titleStyleIsSavedOnlyWhenOverridden()
    {
        View v = new View();
        BaseTitle t = v.getDataviewTitle();
        BaseTitleXML xml = new BaseTitleXML(t, "1");
        // Nothing differs from the defaults yet, so getXML(false) writes no node and returns null.
        assertNull(xml.getXML(false));

        t.setText("Sales &[Page]");
        t.setUnderline(true);
        t.setHorizontalAlignment(SwingConstants.CENTER);
        ObjectNode node = xml.getXML(false);
        // The font was never changed, so fontName stays out of the node even though the text,
        // underline and alignment were written.
        assertNull(node.getProperty("fontName"));

        View w = new View();
        // The node is read into a different view's title, so the checks below cover the XML round
        // trip rather than shared objects.
        new BaseTitleXML(w.getDataviewTitle(), "1").setXML(node, "1", 0);
        BaseTitle u = w.getDataviewTitle();
        assertEquals("Sales &[Page]", u.getUnParseText());
        // The unparsed text keeps the page token, while getText shows it resolved to 1.
        assertEquals("Sales 1", u.getText());
        assertTrue(u.isUnderline());
        assertEquals(SwingConstants.CENTER, u.getHorizontalAlignment());

        // resetStyle acts on the title the writer was built on, turning underline off and
        // restoring the default font size.
        xml.resetStyle();
        assertFalse(t.isUnderline());
        assertEquals(DataviewDefaultValues.getBaseTitleFontSize(), t.getFont().getSize());
    }

    @Test
    public void controllerTellsSelectionAndHonoursVeto()
    {
        View v = new View();
        ControllerAdapter c = new ControllerAdapter(v);
        final List<ViewEvent> selected = new ArrayList<ViewEvent>();
        // A one-element array lets the anonymous listener read a flag that the test changes later;
        // a captured local could not be reassigned.
        final boolean[] veto = {false};
        c.addViewListener(new ViewListener()
        {
            public void componentSelecting(ViewEvent e)
            {
                // Consuming the selecting event is the veto: once the flag is set,
                // fireComponentSelecting returns false.
                if (veto[0])
                    e.consume();
            }

            public void componentSelected(ViewEvent e)
            {
                selected.add(e);
            }

            public void viewMouseEvent(ViewEvent e)
            {
            }

            public void viewFocusEvent(ViewEvent e)
            {
            }
        });
        ComponentHandle h = c.getNonDataComponent(v.getDataviewSubtitle());
        // A handle for the subtitle carries ID 7 and refers back to the subtitle object itself.
        assertEquals(7, h.getID());
        assertSame(v.getDataviewSubtitle(), h.getComponent());
        assertTrue(c.fireComponentSelecting(v, h));
        c.fireComponentSelected(v, h);
        assertSame(h, selected.get(0).getComponentHandle());
        veto[0] = true;
        assertFalse(c.fireComponentSelecting(v, h));

        v.getDataviewTitle().setSelected(true);
        // The title was marked selected just before, so this checks that
        // changeTitleSelectedState(false) clears it.
        c.changeTitleSelectedState(false);
        assertFalse(v.getDataviewTitle().isSelected());
    }

    /** The smallest concrete view: what Graph and Gauge supply is not under test here. */
    static class View extends Dataview
    {
        private static final long serialVersionUID = 1L;
        /**
         * Each abstract member is stubbed with a no-op or a fixed null, false, 0 or "1", so a View
         * can be built with no Graph or Gauge behind it.
         */
        protected void refreshData() { }
        public void resetEverything(int val) { }
        public void resetSuper(int val, String version) { }
        public void resetXMLProps() { }
        public String getVersion() { return "1"; }
        public int getViewType() { return 0; }
        public void setContext() { }
        public boolean setXML(String xml, int val) { return false; }
        public boolean readXML(InputStream in, int val) { return false; }
        public boolean setXMLAsString(String xml) { return false; }
        protected DataviewXML getViewXML() { return null; }
        protected ObjectNode getObjectNode(boolean all) { return null; }
        public ObjectNode getPagingControlXML(boolean all) { return null; }
        public void setPagingControlXML(ObjectNode node, String version, int val) { }
        public PersistableAttributes getPersistableAttributes(PersistableAttributes a) { return a; }
        public int getPresentationHeight() { return 0; }
        public int getPresentationWidth() { return 0; }
        public boolean selectObject(ComponentHandle h) { return false; }
        public ComponentHandle getSelectedObject() { return null; }
        public void setBackgroundTransparent(boolean t) { }
        public boolean isPrintOrPreviewMode() { return false; }
        public void updatePageItems() { }
        public boolean isSwapAllowed() { return false; }
        public void setSwapAllowed(boolean b) { }
    }
}
