/*
 * Connects a graph's view to user input and drill, pivot and selection actions. The constructor
 * registers this object with the graph's PFJ, its thick PFJ component and the optional paging
 * control, and cleanUp removes the same registrations. PFJ events reach perspectiveEvent, which
 * sends each event ID to a private handler. Mouse and key handlers save the event in mouseEvent
 * and pass it on through the inherited processView methods. Pointer movement updates shared state
 * (the component under the pointer, whether it can drill, the Shift flag and the resize-handle
 * flag), which later clicks and setGraphCursor read. Paging pivot and swap gestures become
 * controller actions on the model, and a wait cursor shows while each one runs.
 */
package oracle.dss.graph;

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
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerAdapter;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.graph.pfj.KeyState;
import oracle.dss.graph.pfj.TDGMouseState;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.event.TDGEvent;
import oracle.dss.graph.pfj.event.TDGListener;
import oracle.dss.pagingControl.PageItemComponentHandle;
import oracle.dss.pagingControl.PagingComponent;
import oracle.dss.util.DataException;
import oracle.dss.util.GroupComponentInfo;
import oracle.javatools.annotations.Concealed;

/**
 * The processView methods, mouseEvent, m_isWaitCursor and cursor fields such as m_waitCursor,
 * m_drillCursor and m_moveCursor are not declared here, so they come from ControllerAdapter.
 */
@Concealed 
public class GraphControllerAdapter extends ControllerAdapter 
      implements GraphController, 
                 TDGListener,
                 PagingPivotListener,
                 PropertyChangeListener
{
  private static final long serialVersionUID = 1L;
  
  /**
    * Create a controller for the Graph specified.
    * @param graph The graph associated with this controller.
    * @param model The model of the graph.
    */
 public GraphControllerAdapter(Graph graph, GraphModel model)
 {
   // The superclass is built first; the fields below are set afterwards, so superclass setup
   // cannot see m_graph, m_model or m_pfj.
   super(graph);

   m_graph = graph;
   m_model = model;
   // The PFJ is cached once. perspectiveEvent only handles events whose source is this same
   // object, and cleanUp removes the listener from it.
   m_pfj = m_graph.getPFJ();
   m_pfj.addPerspectiveListener(this);
   // The resize-handle flag starts false; only a resize event from the PFJ turns it on, through
   // _resizeHandle.
   m_isCursorOnResizeHandle = false;
   
   // The thick PFJ can be absent. The same null check guards its removal in cleanUp.
   if (m_graph.getThickPFJ() != null)
    ((Component) m_graph.getThickPFJ()).addFocusListener(this);

   // The paging control is optional. When it is present, its paging component is used without a
   // null check, so it must exist by the time this constructor runs.
   if (graph.getPagingControl() != null)
   {
     graph.getPagingControl().addKeyListener(this);
     graph.getPagingControl().addMouseListener(this);
     graph.getPagingControl().addMouseMotionListener(this);
     graph.getPagingControl().addFocusListener(this);
     graph.getPagingControl().getPagingComponent().addPropertyChangeListener(this);
     graph.getPagingControl().getPagingComponent().addPivotListener(this);
   }
 }
  
  /**
    * Selects a pressed title and forwards the event to the view.
    */
  @Override
  @Concealed
  public void mousePressed(MouseEvent e)
  {
   // The event is stored before dispatch so that inherited code handling this press sees the
   // current event.
   mouseEvent = e;
   // The source must be a ViewComponent, and the returned handle must be non-null, because its ID
   // is read straight away.
   final ComponentHandle c = getNonDataComponent((ViewComponent)e.getSource());
   
   // title components
   if ((c.getID()==6 || 
        c.getID()==7 || 
        c.getID()==8))
   {
     Component comp = (Component)e.getSource();
     // If the clicked title cannot take focus, the root component requests focus instead, so that
     // later key events still reach a listener.
     if (!comp.isFocusTraversable ())
     {
       Component rootComponent = (Component)SwingUtilities.getRoot ((Component)comp );         
       rootComponent.requestFocus ();
     }
     
     // Selection is deferred until after the current event has been dispatched, which is why c is
     // final. processViewMouseEvent below therefore runs before the title is selected.
     SwingUtilities.invokeLater(new Runnable()
     {
       public void run()
       {
         setSelectedObject(c);
       }
     }
     );
   }
   // Every press is forwarded, whether or not it hit a title.
   processViewMouseEvent(e,c);
   
  }


public void pivot(PagingPivotEvent e)
{
try
{
  // Pivot direction comes from the order of the two indexes: moving from index 1 to index 4 gives
  // direction 3, and moving from 4 to 1, or to the same index, gives 2.
  int srcIndex = e.getSourceIndex();
  int dstIndex = e.getDestinationIndex();
  int direction=0;

  if (srcIndex<dstIndex)
    direction = 3;
  else
    direction = 2;

  // wait cursor while pivoting
  setCursor (WindowUtils.getWindow(m_graph), getCursorType(2));

  // The gesture is only performed when canPivot accepts the same arguments, so a refused pivot
  // changes nothing.
  if (m_graph.getGraphModel().getControllerActions().canPivot(m_graph,
    2, 2, srcIndex, dstIndex, direction))
    m_graph.getGraphModel().getControllerActions().pivotGestureHappened(m_graph,
    2, 2, srcIndex, dstIndex, direction);
}
catch (DataException dex)
{
  // A DataException is reported with the method name rather than being thrown to the paging
  // component.
  m_graph.getErrorHandler().error (dex, this.getClass().getName(), "pivot");
}
finally
{
  // Cursor type 0 is restored in finally, so a failed or refused pivot still leaves the window in
  // its normal state.
  setCursor (WindowUtils.getWindow(m_graph), getCursorType(0));
}
}

public void swap(PagingPivotEvent e)
{
try
{
  // Same as pivot, except that the direction argument is always 1, whatever the index order.
  int srcIndex = e.getSourceIndex();
  int dstIndex = e.getDestinationIndex();

  setCursor (WindowUtils.getWindow(m_graph), getCursorType(2));

  if (m_graph.getGraphModel().getControllerActions().canPivot(m_graph,
    2, 2, srcIndex, dstIndex, 1))
    m_graph.getGraphModel().getControllerActions().pivotGestureHappened(m_graph,
    2, 2, srcIndex, dstIndex, 1);
}
catch (DataException dex)
{
  m_graph.getErrorHandler().error (dex, this.getClass().getName(), "swap");
}
finally
{
  setCursor (WindowUtils.getWindow(m_graph), getCursorType(0));
}
}
  // We have our own version of this to ensure that all subobjects get the cursor.
  protected void setCursor(Component component, Cursor c)
  {
    // The cursor is applied depth-first to every descendant, so a window holding a panel with two
    // buttons receives four calls.
    component.setCursor(c);
    if (component instanceof Container)
    {
      Container cont = (Container)component;
      for (int i = 0; i < cont.getComponentCount(); i++)
        setCursor(cont.getComponent(i), c);
    }
  }

  private boolean _isDrillUpComponent(int id)
  {
    // True only for IDs 70 through 73; _mouseClicked uses this to send those clicks to _drillUp
    // instead of the normal drill path.
    boolean drillUp = false;
    switch (id)
    {
      // drill-up labels
      case 70:
      case 71:
      case 72: 
      case 73: 
        drillUp = true;
        break;
      default:
        break;
    }
    return drillUp;
  }

  private void _drillUp(ComponentHandle id)
  {
    // The axis depends on whether data rows are shown as series. With rows as series, IDs 71–73
    // use axis 1 and ID 70 uses axis 0; otherwise it is the reverse.
    boolean bSeriesAreRows = m_graph.isDataRowShownAsASeries();
    int axis = bSeriesAreRows ? 1 : 0;
    
    if (id.getID() == 70)
      axis = bSeriesAreRows ? 0 : 1;
    try
    {
      // Drill type 16 is passed to both canDrill and drillGestureHappened, with both positional
      // arguments set to 0.
      int type = 16;
      
      // Drilling is only tried when the chosen axis has at least one layer; if it has none, the
      // click does nothing.
      if ( m_model.getDataAccess().getLayerCount(axis) > 0 )
        if ( m_model.getControllerActions().canDrill(m_graph,axis,
                             0,0, type) )
          m_model.getControllerActions().drillGestureHappened(m_graph, axis, 
                                   0, 0, type);
    }
    catch (DataException dex)
    {
      // The error is logged under "_mouseClicked" because _mouseClicked is this method's only
      // caller.
      m_graph.getErrorHandler().error(dex,this.getClass().getName(),"_mouseClicked");
    }
  }

  private boolean _canDrill(ComponentHandle id)
  {
    boolean canDrill = false;
    boolean bSeriesAreRows = m_graph.isDataRowShownAsASeries();
    
    // All three graph flags must be true; if any is false the result stays false for every ID.
    if (m_graph.isDrillingEnabled() && m_graph.isDrillingSupported() &&
        m_graph.isMetadataDrillSupported())
    {
      switch (id.getID())
      {
        case 10:
        case 13:
        case 32:
        {
          // Series components read their drill state on the series axis. A pie graph holds a
          // DataComponentHandle for these IDs and other graphs hold a SeriesComponentHandle, so
          // the cast must match the graph type or it throws ClassCastException.
          int axis = bSeriesAreRows ? 1 : 0;
          int group = 0;
          if (m_graph.isPie(m_graph.getGraphType()))
            group = ((DataComponentHandle)id).getSeries();
          else
            group = ((SeriesComponentHandle)id).getSeries();
          canDrill = m_graph.getDrillState( axis, group );
          break;
        }

        case 14:
        case 38:
        case 40:
        {
          // These IDs are always DataComponentHandles; the series index chooses the drill state.
          int axis = bSeriesAreRows ? 1 : 0;
          canDrill = m_graph.getDrillState( axis, 
                                            ((DataComponentHandle)id).getSeries() );
          break;
        }
        
        case 17:
        case 18:
        case 59:
        {
          int axis = bSeriesAreRows ? 1 : 0;
          canDrill = m_graph.getDrillState( axis, ((SeriesComponentHandle)id).getSeries() );
          break;
        }
        
        case 24:
        case 28:
        {
          // Group labels carry GroupComponentInfo. The layer test applies only to the first layer
          // of a time axis.
          GroupComponentInfo gci=(GroupComponentInfo)(id.getComponentInfo()); 
          //This is for x-axis labels which has to be checked for time-axis
          //And different cases where time manager is having two levels
          //In that case, do not set doubleclick
          if(m_pfj.isTimeAxis() && gci.getLayer()==0)
          {
            // When the time-axis labels have two levels, drilling on a first-layer label is turned
            // off, and break leaves the switch before the drill state is read.
            if(m_pfj.getO1LabelCallBack().getNumLevels()==2)
            {
              canDrill = false;
              break;
            }
          }        
          // Group components use the axis opposite to the series case: axis 0 when rows are
          // series.
          int axis = bSeriesAreRows ? 0 : 1;
          canDrill = m_graph.getDrillState( axis, ((GroupComponentHandle)id).getGroup() );
          break;
        }
        
        case 70: 
        case 71: 
        case 72: 
        case 73: 
          // Drill-up labels can always drill once the three flags allow it; the fall-through into
          // default has no further effect.
          canDrill = true;
        default:
          break;
      }
    }
    return canDrill;
  }

  private boolean _isMovableSubcomponent(int selectedComponent)
  {
    // IDs that show the move cursor when they are the selected component and mouse moving is
    // enabled (see setGraphCursor).
    switch (selectedComponent)
    {
    case 0:
    case 1:
    case 2:
    case 16:
    case 27:
    case 29:
    case 83:
      return true;
    default:
      return false;
    }
  }

  private void _mouseMoved(TDGEvent event)
  {
    TDGMouseState state = (TDGMouseState) event.getDataObject();
    // A null handle is allowed here. It leaves m_currentComponentHandle and m_currentHandle
    // unchanged and is still forwarded.
    ComponentHandle id = m_graph.getGraphComponentHandle(state);
    if (id != null)
      m_currentComponentHandle = id.getID();
    
    // The drill state and the cursor are only recomputed when the pointer reaches a different
    // handle, so moving within one component does not repeat _canDrill.
    if ((id != null) && !id.equals(m_currentHandle))
    {
      m_currentHandle = id;
      m_canDrill = _canDrill(id);
      setGraphCursor(m_currentComponentHandle);
    }
    
    mouseEvent = state.getMouseEvent();
    processViewMouseMotionEvent(state.getMouseEvent(), id);
  }

  private void _mousePressed(TDGEvent event)
  {
    TDGMouseState state = (TDGMouseState) event.getDataObject();
    ComponentHandle id = m_graph.getGraphComponentHandle(state);
    mouseEvent = state.getMouseEvent();
    processViewMouseEvent(state.getMouseEvent(), id);
  }

  private void _mouseDragged(TDGEvent event)
  {
    TDGMouseState state = (TDGMouseState) event.getDataObject();
    ComponentHandle id = m_graph.getGraphComponentHandle(state);

    // Repaints are suspended while the placement flags change and resumed in finally, so an
    // exception cannot leave the PFJ unable to repaint.
    m_pfj.stopRepaints();

    try
    {
      _updatePlacementFlags();
    }
    finally
    {
      m_pfj.resumeRepaints();
    }
    // The drag is forwarded only after the flags are updated.
    mouseEvent = state.getMouseEvent();
    processViewMouseMotionEvent(state.getMouseEvent(),id);
  }

  private void _mouseClicked(TDGEvent event)
  {
    TDGMouseState state = (TDGMouseState) event.getDataObject();
    // Unlike _mouseMoved, the handle must be non-null here, because its ID is read below.
    ComponentHandle id = m_graph.getGraphComponentHandle(state);
    mouseEvent = state.getMouseEvent();
    processViewMouseEvent(state.getMouseEvent(),id);
    
    // Number of clicks needed to drill: labels and drill-up labels need a single click, and data,
    // series and any unlisted IDs need two. For example, a group label (24) drills on one click
    // and a marker (10) on a double click.
    int clickCount = 2;
    
    // number of clicks that triggers a drill on this component
    switch (id.getID())
    {
    case 18:
    case 24:
    case 28:
    case 59:
    case 70:
    case 71:
    case 72:
    case 73:
        clickCount = 1; 

        break;
    case 10:
    case 13:
    case 14:
    case 17:
    case 32:
    case 38:
    case 40:
        clickCount = 2;
        break;
    default:
      break;
    }
    
    // Only a left-button click with exactly the required count drills, and only when the model
    // allows drilling and the graph is enabled. A triple click on ID 10 is therefore only
    // forwarded as a view event.
    if (SwingUtilities.isLeftMouseButton(state.getMouseEvent()) &&
        state.getMouseEvent().getClickCount() == clickCount &&
        m_model.isDrillingEnabled() &&
        m_graph.isEnabled())
    {
      // m_canDrill is not recomputed here; it holds the value _mouseMoved computed when the
      // pointer last entered a new handle.
      if ( m_canDrill )
      {
        if ( _isDrillUpComponent( id.getID() ) )
        {
          _drillUp( id ); 
          return;
        }
    
        // Drill parameters come from the graph as an array whose first entry is the axis and whose
        // next two entries are the drill positions. A null array means the component cannot drill.
        int[] params = m_graph.getDrillParameters( id );
        if ( params == null )
          return;
        
        try
        {
          int type = 0;
          // Shift held during the click selects drill type 2; otherwise type 1 is used.
          if (m_shiftKey)
            type = 2;
          else
            type = 1;
          
          // Same guard as _drillUp: the axis must have layers and canDrill must agree before the
          // gesture happens.
          if ( m_model.getDataAccess().getLayerCount(params[0]) > 0 )
            if ( m_model.getControllerActions().canDrill(m_graph,params[0],
                                                         params[1],params[2],
                                                         type) )
              m_model.getControllerActions().drillGestureHappened(m_graph,
                                                                  params[0],
                                                                  params[1],
                                                                  params[2],
                                                                  type);
        }
        catch (DataException dex)
        {
          m_graph.getErrorHandler().error(dex,this.getClass().getName(),
                                          "_mouseClicked");
        }
      }
    }
  }

  private void _mouseReleased(TDGEvent event)
  {
    TDGMouseState state = (TDGMouseState) event.getDataObject();
    ComponentHandle id = m_graph.getGraphComponentHandle(state);
    mouseEvent = state.getMouseEvent();
    processViewMouseEvent(state.getMouseEvent(), id);
  }

  private void _mouseEntered(TDGEvent event)
  {
    TDGMouseState state = (TDGMouseState) event.getDataObject();
    ComponentHandle id = m_graph.getGraphComponentHandle(state);
    mouseEvent = state.getMouseEvent();
    processViewMouseEvent(state.getMouseEvent(), id);
  }

  private void _mouseExited(TDGEvent event)
  {
    TDGMouseState state = (TDGMouseState) event.getDataObject();
    ComponentHandle id = m_graph.getGraphComponentHandle(state);
    mouseEvent = state.getMouseEvent();
    processViewMouseEvent(state.getMouseEvent(), id);
  }

  private void _keyTyped(TDGEvent event)
  {
    KeyState state = (KeyState) event.getDataObject();
    processViewKeyEvent(state.getKeyEvent(), null);
  }

  private void _keyPressed(TDGEvent event)
  {
    KeyState state = (KeyState) event.getDataObject();
    // The flag is only true while the most recent key pressed was Shift itself; pressing any other
    // key clears it.
    if (state.getKeyEvent().getKeyCode() == KeyEvent.VK_SHIFT)
      m_shiftKey = true;
    else
      m_shiftKey = false;
    processViewKeyEvent(state.getKeyEvent(), null);
  }

  private void _keyReleased(TDGEvent event)
  {
    KeyState state = (KeyState) event.getDataObject();
    // Releasing any key clears the flag, even when Shift is still held.
    m_shiftKey = false;
    processViewKeyEvent(state.getKeyEvent(), null);
  }
  
  private void _afterSelect(TDGEvent event)
  {
    // Clearing the controller's selection first deselects titles and the paging item, so the
    // graph's own selection alone decides what is reported.
    setSelectedObject(null);
    event.getDataObject();
    ComponentHandle ch = m_graph.getSelectedObject();
    if (ch == null)
    {
      // When the graph has nothing selected, the sentinel 67 is stored, matching the field's
      // initial value.
      m_selectedComponentHandle = 67;
    }
    else
    {
      m_selectedComponentHandle = ch.getID();
    }
    // The cursor is only refreshed when the pointer is over the component that was just selected,
    // for example to show the move cursor on a newly selected legend.
    if (m_currentComponentHandle == m_selectedComponentHandle)
    {
      setGraphCursor(m_selectedComponentHandle);
    }
    // Listeners receive the graph's selection, which can be null.
    fireComponentSelected(m_graph, ch);
  }
  
  
  private void _updatePlacementFlags()
  {
    ComponentHandle handle = m_graph.getSelectedObject();
    // -1 stands for no selection and matches neither branch, so nothing changes.
    int component = -1;

    if (handle != null)
      component = handle.getID();

    // Dragging a component with ID 27 or 29 turns off automatic frame sizing, so the size left by
    // the drag is kept.
    if ((component == 29) || 
        (component == 27))
    {
      m_graph.setFrameSizeAutomatic(false);
    }
    else
    {
      if (component == 16)
      {
        // Dragging the legend (16) stops the legend layout from using its default rectangle.
        m_pfj.getLegendLayout().setRectDefault(false);
      }
    }
  }

  private void _resizeHandle()
  {
    // The flag is set first and only cleared by the default branch. For example, value 5 shows
    // m_seResizeCursor and leaves the flag true, while value 3 clears it without changing the
    // cursor.
    m_isCursorOnResizeHandle = true;
    switch (m_resizeCursorValue)
    {
      case 4:
        ((Component) m_graph.getThickPFJ()).setCursor(m_swResizeCursor);
        break;
      case 5:
        ((Component) m_graph.getThickPFJ()).setCursor(m_seResizeCursor);
        break;
      case 6:
        ((Component) m_graph.getThickPFJ()).setCursor(m_nwResizeCursor);
        break;
      case 7:
        ((Component) m_graph.getThickPFJ()).setCursor(m_neResizeCursor);
        break;
      case 8:
        ((Component) m_graph.getThickPFJ()).setCursor(m_nResizeCursor);
        break;
      case 9:
        ((Component) m_graph.getThickPFJ()).setCursor(m_sResizeCursor);
        break;
      case 10:
        ((Component) m_graph.getThickPFJ()).setCursor(m_wResizeCursor);
        break;
      case 11:
        ((Component) m_graph.getThickPFJ()).setCursor(m_eResizeCursor);
        break;
      default:
        m_isCursorOnResizeHandle = false;
    }
  }

  /**
   * Set the selected object into the Controller.
   * @param c The currently selected ComponentHandle.
   */
  @Override
  public void setSelectedObject(ComponentHandle c)
  {
    // While this method runs, _m_selectingPageItem makes propertyChange ignore selectedIndex
    // changes, such as the one caused by setSelectedItem(null) below.
    m_selectedObject = c;
    _m_selectingPageItem = true;
    // Titles are deselected first so that at most one title stays selected after this call.
    changeTitleSelectedState(false);
    if (c != null && c.getComponent() instanceof oracle.dss.dataView.BaseTitle)
    {
      ((oracle.dss.dataView.BaseTitle)c.getComponent()).setSelected(true);
      // Selecting a title or a page item clears the PFJ's own selection, so the two selections
      // never show at once.
      m_pfj.setSelection((IdentObj)null);
      fireComponentSelected(m_graph, c);
    }
    else if(c instanceof PageItemComponentHandle)
    {
      m_pfj.setSelection((IdentObj)null);
      fireComponentSelected(m_graph, c);
    }
    else
    {
      // Any other handle, or null, resets the selection ID to the sentinel and clears the paging
      // item, and no selection event is fired.
      m_selectedComponentHandle = 67;    
      if (m_graph.getPagingControl() != null && 
        m_graph.getPagingControl().getPagingComponent() != null)
      {
        m_graph.getPagingControl().getPagingComponent().setSelectedItem(null);
      }
    }
    _m_selectingPageItem = false;
  }

  /**
   * This should be called to obtain the object that is currently selected.
   * @return ComponentHandle of the currently selected object.
   */
  @Override
  public ComponentHandle getSelectedObject()
  {
    // Returns the handle stored by setSelectedObject, which can differ from the graph's own
    // selection that _afterSelect reads.
    return m_selectedObject;
  }

  /**
   * Sets the cursor for a cursor type. Valid types are 0 through 16.
   * 
   * This method only sets the PFJ's existing cursor to this new 
   * cursor if the old cursor matches the cursor type specified.
   *
   * @param cursor The cursor object.
   * @param type The cursor type.
   */
  @Override
  public void setCursorType(Cursor cursor, int type)
  {
    // Set the cursor to the one specified, only if the current
    // cursor matches the old cursor for that type.
    Cursor oldCursor = ((Component) m_graph.getThickPFJ()).getCursor();
    // The current cursor is compared with the cursor stored for this type before super replaces
    // it; doing it after would compare against the new cursor, and the live cursor would not
    // change.
    if (oldCursor!=null && oldCursor.equals(getCursorType(type)))
      ((Component) m_graph.getThickPFJ()).setCursor(cursor);
    // Only types 0 to 16 are stored; other types are logged and the stored cursors stay the same.
    if (type >= 0 && type <= 16)
    {  
      super.setCursorType(cursor, type);
    }    
    else
      m_graph.getErrorHandler().log("invalid cursor type", 
                                    this.getClass().getName(),
                                    "setCursorType(Cursor c, int type)"); 
  }
  
  /**
   * Set/resets whether or not the Cursor will remain forced to the
   * "Wait Cursor", and refreshes the graph cursor.
   *
   * @param yesNo If yesNo is true, the Cursor will be forced to the "Wait 
   * Cursor", if false, it is not forced to the "Wait Cursor".
   */
  @Override
  public void setWaitCursorForced(boolean yesNo)
  {
    // The cursor is recomputed right away for the component under the pointer, so turning the
    // forced wait cursor on or off shows without further mouse movement.
    super.setWaitCursorForced(yesNo);
    this.setGraphCursor(m_currentComponentHandle);
  }

  @Override
  @Concealed
  public void propertyChange(PropertyChangeEvent pce)
  {
  // Reacts to a user changing the selected page item, but not while setSelectedObject is changing
  // it.
  if (_m_selectingPageItem == false && pce.getSource() instanceof PagingComponent && 
    pce.getPropertyName() == "selectedIndex")
  {
    //Change selection of an item
    PagingComponent dpc = (PagingComponent)pce.getSource();
    PageItem pi =dpc.getSelectedItem();
    // An index of -1 means the selected item is not in the component, and nothing is selected.
    int index = dpc.getIndex(pi);
    if (index != -1)
    {
      // The page item becomes a component handle with ID 4 that holds the paging component and the
      // index, and is then selected through the graph.
      PageItemComponentHandle item = new 
        PageItemComponentHandle(4,
        "PageItem",dpc, index);
      m_graph.selectObject(item);
    }
  }
  }

  public void setGraphCursor(int ch)
  {
    // Cursor choice has a fixed priority: wait cursor, then the non-default mouse-action mode,
    // then drilling, then the move or resize cursor for the selected component, and otherwise the
    // default cursor.
    if (m_isWaitCursor)
    {
      if (!((Component) m_graph.getThickPFJ()).getCursor().equals(m_waitCursor))
        ((Component) m_graph.getThickPFJ()).setCursor(m_waitCursor);
      return;
    }
     
    // Any mouse-action mode other than 1 always shows the default cursor, whatever component is
    // under the pointer.
    if (m_graph.getMouseActions() != 1)
    {
      if ((((Component) m_graph.getThickPFJ()).getCursor()!=null) && !(((Component) m_graph.getThickPFJ()).getCursor().equals(m_defaultCursor)))
        ((Component) m_graph.getThickPFJ()).setCursor(m_defaultCursor);
      return;
    }

    if (m_model.isDrillingEnabled() && m_graph.isEnabled() && m_canDrill)
    {
      // For these data and series IDs, and the drill-up label 73, the cursor is left as it is.
      // Every other drillable component, such as a group label with ID 24, gets the drill cursor.
      switch (ch)
      {
        case 10:
        case 13:
        case 14:
        case 17:
        case 32:
        case 38:
        case 40:
        case 73:
          return;
        default:
          if (!((Component) m_graph.getThickPFJ()).getCursor().equals(m_drillCursor))
            ((Component) m_graph.getThickPFJ()).setCursor(m_drillCursor);
          return;
      }
    }
    if(ch == m_selectedComponentHandle)
    {
      // Only a selected, movable component with moving enabled gets the move cursor; a selected,
      // non-movable one gets the default cursor.
      if (_isMovableSubcomponent(ch))
      {
        if (m_graph.isMouseMovingEnabled())
        {
          if (m_isCursorOnResizeHandle)
          {
            _resizeHandle();
            return;
          }
          else if(!((Component) m_graph.getThickPFJ()).getCursor().equals(m_moveCursor))
            ((Component) m_graph.getThickPFJ()).setCursor(m_moveCursor);
        }
      }
      else if(!((Component) m_graph.getThickPFJ()).getCursor().equals(m_defaultCursor))
          ((Component) m_graph.getThickPFJ()).setCursor(m_defaultCursor);
    }
    else
    {
      // A pending resize handle takes priority over the default cursor on components that are not
      // selected.
      if (m_isCursorOnResizeHandle)
      {
        _resizeHandle();
        return;
      }
      ((Component) m_graph.getThickPFJ()).setCursor(m_defaultCursor);
    }
    // Paths that fall through here clear the resize flag; the earlier returns leave it as it was.
    m_isCursorOnResizeHandle =false;
  }
  
  // Handles PFJ GUI events
  @Override
  public void perspectiveEvent( TDGEvent event )
  {
    Object object = event.getSource();
    String msg = null;
    // The bit set describes the data: 2 for negative, 1 for zero and 4 for null. For example, 3
    // gives "negative and zero" and 7 gives "null, negative and zero". Only the 3992, 3994 and
    // 3996 messages append this text; the other cases replace it.
    int bitSet = event.getBitSet();
    // bit 2: negative, bit 1: zero, bit 4: null
    if ((bitSet&2) > 0 && (bitSet&1) > 0 && (bitSet&4) > 0)
      msg = "null, negative and zero";
    else if ((bitSet&2) > 0 && (bitSet&1) > 0)
      msg = "negative and zero";
    else if ((bitSet&2) > 0 && (bitSet&4) > 0)
      msg = "negative and null";
    else if ((bitSet&1) > 0 && (bitSet&4) > 0)
      msg = "zero and null";
    else if ((bitSet&1) > 0)
      msg = "zero";
    else if ((bitSet&4) > 0)
      msg = "null";
    else if ((bitSet&2) > 0)
      msg = "negative";
    // Events from any other source are ignored.
    if ( object == m_pfj )
    {
      // This is the pfj object that we added as a listener.
      switch ( event.getID() )
      {
        // Both IDs lead to the same selection update.
        case 3959:
          _afterSelect( event );
          break;
          
        case 3962:
          _afterSelect( event );
          break;

        case 3965:
          _mousePressed( event );
          break;
        
        case 3966:
          _mouseDragged( event );
          break;
        
        case 3967:
          _mouseReleased( event );
          break;
        
        case 3968:
          _mouseMoved( event );
          break;
        
        case 3969:
          _keyPressed( event );
          break;
        
        case 3970:
          _keyReleased( event );
          break;
        
        case 3971:
          _keyTyped( event );
          break;
          
        case 3972:
          _mouseExited( event );
          break;
          
        case 3973:
          _mouseEntered( event );
          break;
          
        case 3974:
          _mouseClicked( event );
          break;

        case 3975:
          // Handling is left to the graph's common graph, which receives the whole event.
          m_graph.getCommonGraph().notEnoughData(event);
          break;

        case 3976:
          // The data object must be an Integer. It is stored before _resizeHandle runs because
          // that method reads the field.
          m_resizeCursorValue = ((Integer)event.getDataObject()).intValue();
          _resizeHandle();
          break;

        case 3985:
          // Where present, the alert call passes the graph a code for the condition before the
          // message is logged.
          m_graph.processAlertEvent(3);
          msg = "inappropriate data: partial group";
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;
          
        case 3999:
          msg = "inappropriate data: dates have irregular interval";
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break; 
       case 3980: 
          m_graph.processAlertEvent(4);
          msg = "inappropriate data: stock high less than low";
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;
          
       case 3984: 
          m_graph.processAlertEvent(5);
          msg = "inappropriate data: stock open or close not between high and low";
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;
  
       case 3992: 
          m_graph.processAlertEvent(6);
          msg = "inappropriate data: all values are " + msg;
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;
  
       case 3993: 
          m_graph.processAlertEvent(7);
          msg = "inappropriate data: all data null";
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;

       case 3994: 
          m_graph.processAlertEvent(8);
          msg = "inappropriate data: partial data " + msg;
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;

        case 3995: 
          m_graph.processAlertEvent(9);
          msg = "inappropriate data: partial data is null";
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;

        case 3996: 
          m_graph.processAlertEvent(10);
          msg = "inappropriate data: all axis data " + msg;
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;

        case 3997: 
          m_graph.processAlertEvent(11);
          msg = "inappropriate data: axis data is null";
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;

        case 3998: 
          msg = "inappropriate data: dates are out of order";
          
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;
          
        case 4000:
          msg = "inappropriate data: dates are missing in the sequence";
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;
        case 4001:
          // legend rect is changed by legend layout
          // to set the position to rect
          m_pfj.getLegendLayout().setPositionForRect();
          break;
        case 4002:
          msg = "formats for all relevant time axis elements are NONE";
          m_graph.getErrorHandler().log(msg,this.getClass().getName(),m_method_perspectiveEvent);
          break;

        default:
          break;
      }
    }
  }

  /**
   *Cleans up the objects used by the Controller and removes listeners.
   */
  @Override
  public void cleanUp()
  {
    // The superclass cleans up first; this method then undoes each registration made by the
    // constructor, with the same null checks, so none of these sources keep a reference to this
    // controller.
    super.cleanUp();
    
    if (m_graph.getPagingControl() != null)
    {
      m_graph.getPagingControl().removeKeyListener(this);
      m_graph.getPagingControl().removeMouseListener(this);
      m_graph.getPagingControl().removeMouseMotionListener(this);
      m_graph.getPagingControl().removeFocusListener(this);
      m_graph.getPagingControl().getPagingComponent().removePropertyChangeListener(this);
      m_graph.getPagingControl().getPagingComponent().removePivotListener(this);
    }
    
    if (m_graph.getThickPFJ() != null)
      ((Component) m_graph.getThickPFJ()).removeFocusListener(this);
    m_pfj.removePerspectiveListener(this);
  }

  //
  // The graph this controller belongs to.
  //
  protected Graph m_graph = null;

  //
  // the graph model.
  //
  protected GraphModel m_model = null;

  //
  // the pfj of the graph.
  //
  protected PFJ m_pfj = null;

  // Represents the currently selected component, number is 67
  // when no component is currently selected.
  protected int m_selectedComponentHandle = 67;
  
  // Represents the component the mouse is currently over.
  protected int m_currentComponentHandle;
  
  // True while the cursor is on a resize handle of the PFJ.
  protected boolean m_isCursorOnResizeHandle;
  
  // The resize cursor type for the draggable corner/edge of 
  // the PFJ under the mouse.
  protected int m_resizeCursorValue;
  
  /**
   * The last non-null handle seen under the pointer; _mouseMoved compares new handles with it to
   * decide when to recompute m_canDrill and the cursor.
   */
  protected ComponentHandle m_currentHandle = null;
  
  /**
   * Set only by setSelectedObject and returned by getSelectedObject.
   */
  protected ComponentHandle m_selectedObject = null;
  
  /**
   * True only while setSelectedObject runs, so propertyChange can ignore paging changes it causes.
   */
  private boolean _m_selectingPageItem = false;
  
  /**
   * Set by _keyPressed and read by _mouseClicked to choose the drill type.
   */
  private boolean m_shiftKey = false;
  
  /**
   * Written by _mouseMoved and read by _mouseClicked and setGraphCursor, so clicking and the
   * cursor both depend on the last pointer move.
   */
  private boolean m_canDrill = false;

  // Used in Exception logs.
  private static final String m_method_perspectiveEvent = "public void perspectiveEvent( TDGEvent event )";
}
