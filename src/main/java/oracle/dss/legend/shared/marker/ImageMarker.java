/*
 * Legend marker that draws an image loaded from m_url at m_x, m_y, scaled to the item's width. The
 * image is reloaded on every render call, and a failed load yields an empty list. equals and
 * hashCode look only at m_path, so two markers with the same path but different URLs are equal.
 */
package oracle.dss.legend.shared.marker;

import java.awt.Image;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.dss.util.shapes.DrawableObject;
import oracle.dss.util.svg.batik.DVTSVGLoaderUtils;

public class ImageMarker extends LegendMarker
{
    public ImageMarker(String path, String url)
    {
        super();
        m_path = path;
        m_url = url;
    }


    @Override
    public void calcFinal()
    {
        // nothing to do
    }


    @Override
    public void calc()
    {
        // nothing to do
    }


    @Override
    public List<DrawableObject> render()
    {
        List<DrawableObject> item = new ArrayList<DrawableObject>();

        try
        {
            // A caught IOException is printed and then treated the same as a null image.
            m_image = DVTSVGLoaderUtils.getImage(m_url);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            m_image = null;
        }

        // nothing to draw when the image could not be loaded
        if (m_image == null)
            return item;

        // Make one dimension -1 to ensure the image can be resized to anything horizontally
        // and it still keeps its aspect ratio
        m_image = m_image.getScaledInstance(m_width, -1, Image.SCALE_SMOOTH);

        oracle.dss.util.shapes.Image image = new oracle.dss.util.shapes.Image(m_x, m_y, m_image);

        if (image != null)
            item.add(image);

        return item;
    }


    public String getPath()
    {
        return m_path;
    }


    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object)
    {
        if (this == object)
            return true;
        if (!(object instanceof ImageMarker))
            return false;
        ImageMarker other = (ImageMarker) object;
        if (m_path == null ? other.m_path != null : !m_path.equals(other.m_path))
            return false;
        return true;
    }


    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int PRIME = 37;
        int result = 1;
        result = PRIME * result + (m_path == null ? 0 : m_path.hashCode());
        return result;
    }

    /**
     * This is the only field used by equals and hashCode, whereas m_url is what render actually
     * loads.
     */
    private String m_path;

    private String m_url;

    /**
     * Holds the most recently scaled image, which render overwrites on each call.
     */
    protected Image m_image;

}
