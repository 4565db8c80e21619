package oracle.dss.graph.gui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * An entry in a style list.  A StyleListEntry gives the full path of the
 * style (file path or a short arbitrary string) and the name of the style.
 * The name may be taken from a resource bundle through a message key when a
 * locale or resource bundle is specified.  A StyleListEntry also has a method
 * to test if it is a reference to a built-in style.
 * StyleListEntries are compared by comparing their full paths.
 */
public class StyleListEntry
{
  /**
   * Constructor.
   */
  public StyleListEntry()
  {
    // Both path and name stay null until set, so this entry equals no other entry, not even
    // another default-constructed one.
    this(null, null);
  }
  /**
   * Constructor.
   * @param stylePath The path of the style (file name or other unique id)
   * @param styleName The name of the style
   */
  public StyleListEntry(String stylePath, String styleName)
  {
    this(stylePath, styleName, null);
  }
 
  /**
   * Constructor for resource bundle based styles.
   * @param stylePath The path of the style (file name or other unique id).
   * @param resourceKey The message key in the resource bundle that contains
   * the name of the style.
   * @param isStandard The style refers to a built-in style.
   */
  public StyleListEntry(String stylePath, String resourceKey, boolean isStandard)
  {
    // The key is passed as the third argument so it is stored as the message key, not as the
    // display name; the name stays null until a bundle is available.
    this(stylePath, null, resourceKey);
    _isStandard = isStandard;
  }
  
  /**
   * Constructor.
   * @param stylePath The path of the style (file name or other unique id).
   * @param styleName The name of the style. When a message key and a resource
   * bundle are available, the name from the resource bundle is used instead.
   * @param resourceKey The message key in the resource bundle - contains the
   * name of the style.
   */
  public StyleListEntry(String stylePath, String styleName, String resourceKey)
  {
    // The key is only used once a bundle is set, either directly or through setLocale.
    m_key = resourceKey;
    m_stylePath = stylePath;
    m_styleName = styleName;
  }

  /**
   * Returns true of the entry has the same style path as the argument.
   * @param o The comparison object, it should be a StyleListEntry.
   */
  public boolean equals(Object o)
  {
    // Entries match on style path alone, so two entries with different names but the same path are
    // equal; a null path on either side never matches anything but the same instance.
    if (o instanceof StyleListEntry)
    {
      StyleListEntry dEntry = (StyleListEntry)o;
      if (this == dEntry) return true;
      String dStylePath = dEntry.getStylePath();
      String sStylePath = this.getStylePath();
      if (dStylePath != null && sStylePath != null &&
        sStylePath.equals(dStylePath))
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Gets the style path (the file name or other arbitrary string unique id).
   */
  public String getStylePath()
  {
    return m_stylePath;
  }
  /**
   * Gets the display name of the style.
   */
  public String getStyleName()
  {
    // Once a bundle and key exist, the looked-up text overwrites the stored name, so a name passed
    // to the constructor is lost on the first call after a locale is set.
    if (m_key != null && m_bundle != null)
      m_styleName = m_bundle.getString(m_key);
    return m_styleName;
  }

  /**
   * Sets the Locale used for this entry. Whenever this function
   * is called, it causes a new resource bundle to be retrieved, which may
   * cause a time-consuming class search. It should be called once during
   * initialization, and not for every repaint.
   *
   * @param locale The Locale in which the resource bundle should be sought.
   */
  public void setLocale(Locale locale)
  {
    m_locale = locale;
    // Each call performs a fresh bundle lookup, which can be slow.
    updateResourceBundle();
  }
  
  /**
   * Call to set the resource bundle.  Subclasses may use the message key
   * to get message text specific to the style.
   */ 
  protected void setResourceBundle(ResourceBundle bundle)
  {
    m_bundle = bundle;
  }

  /**
   * This method can be overridden in a more specific subclass.
   */
  protected void updateResourceBundle()
  {
    try
    {
      // A null locale falls back to the JVM default locale rather than leaving the bundle unset.
      if (m_locale != null)
        m_bundle = ResourceBundle.getBundle(
          "oracle.dss.graph.gui.resource.GraphGUIBundleBase",
          m_locale, this.getClass().getClassLoader());
      else
        m_bundle = ResourceBundle.getBundle(
          "oracle.dss.graph.gui.resource.GraphGUIBundleBase",
          Locale.getDefault(), this.getClass().getClassLoader());
    }
    catch (MissingResourceException mre)
    {
      // When the bundle cannot be found, getStyleName keeps returning the name given to the
      // constructor.
      m_bundle = null;
    }
  }
  
  /**
   * Returns true if this entry contains a built in style.
   */
  public boolean isStandardStyle()
  {
    return _isStandard;
  }

  // the message key used to get the name of the style
  protected String m_key;

  // the full path of a file or an arbitrary unique id used to identify the
  // style in an outside program
  protected String m_stylePath;
  
  // denotes if this style is standard
  private boolean _isStandard = false;
  
  // the name or a user-friendly description of the style
  protected String m_styleName;

  // the Locale used to look up the resource bundle
  protected Locale m_locale = null;
  
  // the resource bundle used to get the style name and other resources
  protected ResourceBundle m_bundle = null;
}
