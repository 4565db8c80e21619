package oracle.dss.gauge;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.pivot.PageItem;
import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.bali.ewt.util.WindowUtils;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerAdapter;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.pagingControl.PageItemComponentHandle;
import oracle.dss.pagingControl.PagingComponent;
import oracle.dss.util.DataException;
import oracle.javatools.annotations.Concealed;

/**
 * Allow for a user to interact with the Gauge view. Reports on mouse and key
 * events and notifies the associated listeners for the given events.
 */
public class GaugeControllerAdapter extends ControllerAdapter implements GaugeController, PropertyChangeListener,
                                                                        PagingPivotListener
{
  private static final long serialVersionUID = 1L;

  /** Constructor **/
  public GaugeControllerAdapter(Gauge g, GaugeModel gaugeModel)
  {
    super(g);
    m_gauge = g;
    m_model = gaugeModel;
    m_isCursorOnResizeHandle = false;

    //register for key events
    g.getPagingControl().addKeyListener(this);
    //register for mouse events
    g.getPagingControl().addMouseListener(this);
    //register for mouse motion events
    g.getPagingControl().addMouseMotionListener(this);
    //register for focus events 
    g.getPagingControl().addFocusListener(this);

    // Registers for propertyChangeEvents on the paging component.
    g.getPagingControl().getPagingComponent().addPropertyChangeListener(this);
    g.getPagingControl().getPagingComponent().addPivotListener(this);
  }

  /**
   * Process key events
   */
  public void keyPressed(KeyEvent e)
  {
    processViewKeyEvent(e, null);
  }

  /**
   * Process key events
   */
  public void keyReleased(KeyEvent e)
  {
    processViewKeyEvent(e, null);
  }

  /**
   * Process key events
   */
  public void keyTyped(KeyEvent e)
  {
    processViewKeyEvent(e, null);
  }

  /**
   * Determine which object to be passed by the mouse event
   */
  public void mouseClicked(MouseEvent e)
  {
    processViewMouseEvent(e, null);

  }

  /**
   * Determine which object to be passed by the mouse event
   */
  @Concealed
  public void mousePressed(MouseEvent e)
  {
    mouseEvent = e;
    if (e.getSource() instanceof ViewComponent)
    {
      ComponentHandle c = getNonDataComponent((ViewComponent)e.getSource());
      
      // set focus
      if (c.getID() == 6 || c.getID() == 7 
          || c.getID() == 8)
      {
        Component comp = (Component)e.getSource();
        // A component that cannot take focus would not get it from requestFocus, so focus is
        // requested on the root of its hierarchy instead.
        if (!comp.isFocusable())
        {
          Component rootComponent = SwingUtilities.getRoot(comp);
          rootComponent.requestFocus();
        }
        
        // select the handle later on the event thread
        final ComponentHandle compHandle = c;
        // Selection is deferred to a later event-thread pass, so processViewMouseEvent below
        // handles the press before the selected handle changes.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            setSelectedObject(compHandle);
          }
        });
      }
      
      processViewMouseEvent(e, c);
    }
    else
    {
      // For sources other than a ViewComponent the gauge does its own hit test, and the press is
      // forwarded only when that selected something.
      boolean selected = m_gauge.selectObjectFromEvent(e);
      if (selected)
        processViewMouseEvent(e, m_gauge.getSelectedObject());
    }

  }

  /**
   * Determine which object to be passed by the mouse event
   */
  public void mouseReleased(MouseEvent e)
  {
    processViewMouseEvent(e, null);
  }

  /**
   * Determine which object to be passed by the mouse event
   */
  public void mouseEntered(MouseEvent e)
  {
    processViewMouseEvent(e, null);
  }

  /**
   * Determine which object to be passed by the mouse event
   */
  public void mouseExited(MouseEvent e)
  {
    processViewMouseEvent(e, null);
  }

  /**
   * Determine which object to be passed by the mouse motion event
   */
  public void mouseDragged(MouseEvent e)
  {
    processViewMouseMotionEvent(e, null);

  }

  /**
   * Determine which object to be passed by the mouse motion event
   */
  public void mouseMoved(MouseEvent e)
  {
    processViewMouseMotionEvent(e, null);
  }

  /** 
   * Performs a pivot gesture on the paging control, if the controller
   * actions allow it.
   */
  public void pivot(PagingPivotEvent e)
  {
    int flags = 0;
    try
    {
      int si = e.getSourceIndex();
      int di = e.getDestinationIndex();
      if (si < di)
        flags = 3;
      else
        flags = 2;
      // The cursor is set on every component of the gauge's window for the gesture, and finally
      // restores type 0 whether canPivot, the gesture or the error path ends it.
      setCursor(WindowUtils.getWindow(m_gauge), getCursorType(2));
      if (m_gauge.getGaugeModel().getControllerActions().canPivot(m_gauge, 2,
          2, si, di, flags))
        m_gauge.getGaugeModel().getControllerActions().pivotGestureHappened(m_gauge, 2,
            2, si, di, flags);
    }
    catch (DataException exception)
    {
      m_gauge.getErrorHandler().error(exception, this.getClass().getName(), "pivot");
    }
    finally
    {
      setCursor(WindowUtils.getWindow(m_gauge), getCursorType(0));
    }

  }

  /** 
   * Performs a swap gesture on the paging control, if the controller
   * actions allow it.
   */
  public void swap(PagingPivotEvent e)
  {
    try
    {
      int si = e.getSourceIndex();
      int di = e.getDestinationIndex();
      // Same cursor handling as pivot; the swap always passes flag 1 to canPivot and
      // pivotGestureHappened.
      setCursor(WindowUtils.getWindow(m_gauge), getCursorType(2));
      if (m_gauge.getGaugeModel().getControllerActions().canPivot(m_gauge, 2,
          2, si, di, 1))
        m_gauge.getGaugeModel().getControllerActions().pivotGestureHappened(m_gauge, 2,
            2, si, di, 1);
    }
    catch (DataException exception)
    {
      m_gauge.getErrorHandler().error(exception, this.getClass().getName(), "swap");
    }
    finally
    {
      setCursor(WindowUtils.getWindow(m_gauge), getCursorType(0));
    }

  }

  /**
   * Set the cursor of the component and all of it's sub-components.
   */
  protected void setCursor(Component component, Cursor c)
  {
    // Each child keeps its own cursor, so the whole subtree is walked depth-first rather than
    // setting the parent alone.
    component.setCursor(c);
    if(component instanceof Container)
    {
      Container cont = (Container)component;
      for (int i = 0; i< cont.getComponentCount(); i++)
        setCursor(cont.getComponent(i), c);
    }
  }  

  private final static void selectPageItem(Dataview view, long pi)
  {
    // Nothing happens without a paging control and component, or for a negative index; the index
    // is narrowed to int for getItem.
    if(view.getPagingControl() != null && view.getPagingControl().getPagingComponent() != null && pi >= 0)
      view.getPagingControl().getPagingComponent().setSelectedItem(view.getPagingControl().getPagingComponent().getItem((int)pi));
  }

  /** Set the object selected.
   * 
   *  This method may be used to programatically select different gauge component handles.
   * @param c A ComponentHandle refering to the newly selected object.
   */
  public void setSelectedObject(ComponentHandle c)
  {
    m_selectedObject = c;

    // While this flag is set, propertyChange ignores the paging component's selectedIndex events,
    // so selecting a page item here does not call back into m_gauge.selectObject.
    _m_selectingPageItem = true;

    changeTitleSelectedState(false);
    
    // Only titles and page items fire componentSelected; any other handle, or null, is stored
    // without notifying listeners.
    if(c != null && c.getComponent() instanceof BaseTitle)
    {
      BaseTitle titleObj = (BaseTitle)c.getComponent();
      titleObj.setSelected(true);
      fireComponentSelected(m_gauge, c);
    }
    else
    {
      if (c instanceof PageItemComponentHandle)
      {
        PageItemComponentHandle pid = (PageItemComponentHandle)c;
        selectPageItem(m_gauge, pid.getPageItem());
        fireComponentSelected(m_gauge, c);
      }
    }
    _m_selectingPageItem = false;

  }

  /**  Get the object selected.
   *
   * @return ComponentHandle refering to the selected object.
   */
  public ComponentHandle getSelectedObject()
  {
    return m_selectedObject;
  }
  
  /**
   * Sets the cursor type.
   */
  public void setCursorType(Cursor c, int type)
  {
    // m_cursor is replaced only while it equals the cursor registered for this type, checked
    // before super changes that registration.
    if (m_cursor != null && m_cursor.equals(getCursorType(type)))
      m_cursor = c;
    
    
    // Valid types are 0 to 16 inclusive; any other type is logged and the registration is left
    // unchanged.
    if ((type >= 0) && (type <= 16))
    {
      super.setCursorType(c, type);
    }
    else
    {
      // Cursor is invalid.
      m_gauge.getErrorHandler().log("invalid cursor type", this.getClass().getName(),
          "setCursorType(Cursor c, int type)");
    }
  }
  
  /**
   * Forces the java wait cursor when isForcedWaitCursor = true.
   */
  public void setWaitCursorForced(boolean yesNo)
  {
    // need to call the super of setWaitCursorForced
    super.setWaitCursorForced(yesNo);
    
    // we need to re-set the global cursor
    setGaugeCursor(m_currentComponentHandle);
  }
  /**
   * Selects the page item on the gauge when the selected index of the
   * paging component changes.
   */
  @Concealed
  public void propertyChange(PropertyChangeEvent pce)
  {
    // Only selectedIndex changes from a PagingComponent are handled; an item the component cannot
    // locate (index -1) is ignored.
    if (!_m_selectingPageItem && (pce.getSource() instanceof PagingComponent) && 
       (pce.getPropertyName() == "selectedIndex"))
    {
        PagingComponent dpc = (PagingComponent) pce.getSource();
        PageItem pi = dpc.getSelectedItem();
        
        int index = dpc.getIndex(pi);
        if (index != -1)
            m_gauge.selectObject(new PageItemComponentHandle(4, "PageItem", dpc, index));
    }
  }
  
    public void setGaugeCursor( int id )
    {
        // The cursor follows only the wait state: the wait cursor while m_isWaitCursor is set,
        // otherwise the default cursor, reassigned only when different.
        if (m_isWaitCursor)
        {
          if ((m_cursor == null) || !m_cursor.equals(m_waitCursor))
              m_cursor = m_waitCursor;
        }
        else if ((m_cursor == null) || (!m_cursor.equals(m_defaultCursor)))
              m_cursor = m_defaultCursor;
    }
    
  /**
   * Clean up object resources when not in used.
   */
  public void cleanUp()
  {
    // Undoes the key, mouse, motion and focus registrations made in the constructor.
    super.cleanUp();
    m_gauge.getPagingControl().removeKeyListener(this);
    //unregister for mouse events
    m_gauge.getPagingControl().removeMouseListener(this);
    //unregister for mouse motion events
    m_gauge.getPagingControl().removeMouseMotionListener(this);
    //unregister for focus events 
    m_gauge.getPagingControl().removeFocusListener(this);
    m_gauge.getPagingControl().getPagingComponent().removePivotListener(this);
  }

  /* Holds reference to object for the gauge. */
  protected Gauge m_gauge = null; //reference to gauge object

  /* Implementation of datamodel for the gauge.*/
  protected GaugeModel m_model = null;

  //current ComponentHandle
  protected int m_selectedComponentHandle = -1;
  protected int m_currentComponentHandle;

  /** Controller will maintain state information on whether or not the resize cursor is visible. 
   *  We will use this as an indication on whether or not we are already displaying the related cursor.
   **/
  protected boolean m_isCursorOnResizeHandle;

  /** Stores the current resize cursor status.**/
  protected int m_resizeCursorValue;
  
  /**
   * Handle to the current object in the gauge.
   */
  protected ComponentHandle m_currentHandle = null;
  
  protected ComponentHandle m_selectedObject = null;
  
  protected Cursor m_cursor = null;

  
  private boolean _m_selectingPageItem = false; // When setting the page Item from here, we don't want to change the selected item in the PagingComponent.
}
