package oracle.dss.pagingControl;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JComponent;

import oracle.bali.ewt.pivot.PagingPivotEvent;
import oracle.bali.ewt.pivot.PagingPivotListener;
import oracle.bali.ewt.pivot.PivotEvent;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.datatransfer.TransferUtils;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.ControllerAdapter;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.dataView.ViewKeyListener;
import oracle.dss.dataView.ViewMouseMotionListener;
import oracle.dss.util.DataException;

/**
 * The adapter class for the PagingControlController<p>
 * 
 * Drag/drop support in this adapter is provided using the standard
 * AWT Drag and Drop implementation.
 * <p>
 */
public class PagingControlControllerAdapter extends ControllerAdapter
		implements FocusListener, KeyListener, MouseListener, MouseMotionListener,
		           PagingControlController, PagingPivotListener
{
    /**
     * Needed because the class is serializable through ControllerAdapter. A fixed value keeps
     * serialized forms compatible across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Cached listener counts let the key and mouse-motion handlers return early without building a
     * ComponentHandle. They are recomputed from listenerList on every add or remove, so they must
     * only change through those methods.
     */
    protected int viewKeyListenerCount    = 0;  // number of keyListeners we're firing to
    protected int viewMouseMotionListenerCount = 0;  // number of mouseMotionListeners we're firing to

	// The PagingControl that we're controlling
	private PagingControl _pagingControl;
	
    // whether or not we are embedded inside a layout component
    private boolean _embedded;
    
    private PagingControlModel _pagingControlModel;
    
    private PagingComponent _pagingComponent;
	
    private ComponentHandle _selectedObject;

    // the drop and drag listeners
    private PagingControlDragListener _dragListener;
    private DropTargetListener _dropListener;

    // whether or not the PagingControl is in a selected state (i.e. draggable)
    private boolean _pagingControlSelected = false;
	
	// the component being dragged (most recently chosen)
    private PagingControl _dragComponent;

	/**
	 * Client-property key under which enableDrag stores the gesture recognizer. disableDrag looks
	 * it up again under the same key, so the two must match.
	 */
	private static final String _DRAG_GESTURE_RECOGNIZER =
       "oracle.dss.pagingControl.PagingControlController.DRAG_GESTURE_RECOGNIZER";

	/**
	 * Create a new PagingControlControllerAdapter for the passed-in paging control.
	 * 
	 * @param pc the PagingControl this adapter controls
	 * @param embedded true if the object is embedded in a layout component
	 * 
	 */
    public PagingControlControllerAdapter(PagingControl pc, boolean embedded)
    {
    	super(pc);
    	
    	_pagingControl = pc;
    	_embedded = embedded;   

    	_pagingControlModel = pc.getPagingControlModel();
    	
    	_pagingComponent = pc.getPagingComponent();
    	
        addPagingControlListeners();
    }    
        
    // Begin AWT listener handling methods
    
    private void  addPagingControlListeners()
    {
    	// An embedded control gets its events from the enclosing layout component, so no AWT,
    	// pivot or drag listeners are attached here. removePagingControlListeners repeats the same
    	// test so that it detaches only what was attached.
    	if (!_embedded)
    	{
		   _pagingControl.addFocusListener(this);
		   _pagingControl.addMouseListener(this);
		   _pagingControl.addMouseMotionListener(this);
		   _pagingControl.addKeyListener(this);
		   
		   // The paging component may be absent. In that case no pivot listener is registered.
		   if (_pagingComponent != null)
		   {
			   _pagingComponent.addPivotListener(this);
		   }
		   
  		  // enable drag and drop for this paging control if it
  		  // is enabled
  		  if (_pagingControl.isDragEnabled())
  		  {
  			 enableDrag();
  		  }
    	}
    }
    
    private void  removePagingControlListeners()
    {
    	// This mirrors addPagingControlListeners. If drag enablement changed between add and
    	// remove, the drag recognizer is not symmetrically torn down.
    	if (!_embedded)
    	{
		   _pagingControl.removeFocusListener(this);
		   _pagingControl.removeMouseListener(this);
		   _pagingControl.removeMouseMotionListener(this);
		   _pagingControl.removeKeyListener(this);
		   
		   if (_pagingComponent != null)
		   {
			   _pagingComponent.removePivotListener(this);
		   }
		   
  		  // disable drag and drop for this paging control if it
  		  // was previously enabled
  		  if (_pagingControl.isDragEnabled())
  		  {
  			 disableDrag();
  		  }
    	}
    }

    /**
     * Clean up this adapter.
     */
    public void cleanUp()
    {
    	removePagingControlListeners();
    }
	
	/**
	 * Page items get a PageItemComponentHandle carrying their index. Any other source is cast to
	 * ViewComponent, so a source that is neither a PageItem nor a ViewComponent throws
	 * ClassCastException.
	 */
	protected ComponentHandle getComponentFromPagingControl(Object source)
	{
		if( source instanceof oracle.bali.ewt.pivot.PageItem)
		{
			return createComponentFromPageItem(source);
		}
		else
		{
			return createComponentFromPagingControl((ViewComponent)source);
		}
	}
	
	protected ComponentHandle createComponentFromPageItem(Object source)
	{
		oracle.bali.ewt.pivot.PageItem pi = (oracle.bali.ewt.pivot.PageItem)source;
		PagingComponent pc = _pagingControl.getPagingComponent();
		// Handle id 4 and the index of the item within the paging component identify which page
		// was hit. A later setSelectedObject uses that index to select the item.
		return new PageItemComponentHandle(4, 
				    "PageItem", source, pc.getIndex(pi));
	}

	protected ComponentHandle createComponentFromPagingControl(ViewComponent c)
	{
		return new PagingControlComponentHandle(c.getID(), c.getComponentName(), c);
	}
    
    //
    // begin implement MouseMotionListener
    //
    /**
     * Fired by the MouseMotionListener when the mouse is dragged inside the
     * PagingControl. Fires a ViewEvent based on the source object
     * of the event.
     * 
     * @param e the mouse event to process
     */
    public void mouseDragged(MouseEvent e)
    {
    	// The last mouse event is recorded before the listener-count check, so it stays current
    	// even when no one is listening.
    	mouseEvent = e;
    	if (viewMouseMotionListenerCount == 0) return;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewMouseMotionEvent(e, ch);
    }

    /**
     * Fired by the MouseMotionListener when the mouse is moved inside the
     * PagingControl. Fires a ViewEvent based on the source object
     * of the event.
     * 
     * @param e the mouse event to process
     */
    public void mouseMoved(MouseEvent e)
    {
    	mouseEvent = e;
    	if (viewMouseMotionListenerCount == 0) return;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewMouseMotionEvent(e, ch);
    }

    // ViewMouseMotionListener add functionality
    
    /**
     * Add a ViewMouseMotionListener to this object
     * 
     * @param l the listener to add
     */
    public void addViewMouseMotionListener(ViewMouseMotionListener l)
    {
        super.addViewMouseMotionListener(l);
        // The count is refreshed from the list after the add, so adding the same listener twice is
        // reflected by whatever listenerList reports.
        viewMouseMotionListenerCount = listenerList.getListenerCount(ViewMouseMotionListener.class);
    }

    /**
     * Remove a ViewMouseMotionListener from this object
     * 
     * @param l the listener to remove
     */
    public void removeViewMouseMotionListener(ViewMouseMotionListener l)
    {
        super.removeViewMouseMotionListener(l);
        viewMouseMotionListenerCount = listenerList.getListenerCount(ViewMouseMotionListener.class);
    }

    //
    // end implement MouseMotionListener
    //
    
    //
    // begin implement KeyListener
    //
    /**
     * Fired when the KeyListener detects a keyTyped event.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the key event to process
     */
    public void keyTyped(KeyEvent e)
    {
    	// Skip building a handle when no ViewKeyListener is registered.
    	if (viewKeyListenerCount == 0) return;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewKeyEvent(e, ch);
    }

    /**
     * Fired when the KeyListener detects a keyPressed event.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the key event to process
     */
    public void keyPressed(KeyEvent e)
    {
    	if (viewKeyListenerCount == 0) return;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewKeyEvent(e, ch);
    }

    /**
     * Fired when the KeyListener detects a keyReleased event.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the key event to process
     */
    public void keyReleased(KeyEvent e)
    {
    	if (viewKeyListenerCount == 0) return;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewKeyEvent(e, ch);
    }

    // ViewKeyListener add functionality

    /**
     * Add a ViewKeyListener to this object
     * 
     * @param l the listener to add
     */
    public void addViewKeyListener(ViewKeyListener l)
    {
        super.addViewKeyListener(l);
        viewKeyListenerCount = listenerList.getListenerCount(ViewKeyListener.class);
    }

    /**
     * Remove a ViewKeyListener from this object
     * 
     * @param l the listener to remove
     */
    public void removeViewKeyListener(ViewKeyListener l)
    {
        super.removeViewKeyListener(l);
        viewKeyListenerCount = listenerList.getListenerCount(ViewKeyListener.class);
    }

    //
    // end implement KeyListener
    //
    
    /**
     * Fired when the MouseListener detects a mouseClicked event.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the mouse event to process
     */
    public void mouseClicked(MouseEvent e)
    {
    	mouseEvent = e;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewMouseEvent(e, ch);
    }
    
    /**
     * Fired when the MouseListener detects a mouseEntered event.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the mouse event to process
     */
    public void mouseEntered(MouseEvent e)
    {
    	mouseEvent = e;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewMouseEvent(e, ch);
    }

    /**
     * Fired when the MouseListener detects a mouseExited event.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the mouse event to process
     */
    public void mouseExited(MouseEvent e)
    {
    	mouseEvent = e;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewMouseEvent(e, ch);
    }
    
    /**
     * Fired when the MouseListener detects a mousePressed event.
     * Highlights the PagingControl if it can be dragged and dropped.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the mouse event to process
     */
    public void mousePressed(MouseEvent e)
    {
    	mouseEvent = e;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewMouseEvent(e, ch);

        // Selection is applied only if no selecting listener vetoed it. The view event above is
        // fired in either case.
        if (fireComponentSelecting(_pagingControl, ch))
        {
    	  setSelectedObject(ch);
        }
        
		// since we don't allow selecting individual pages in the PagingControl,
		// it makes sense to allow the control to be selected and moved every
		// time a page is selected
        if ((e.getSource() instanceof PagingControl) &&
        	_pagingControl.isDragEnabled())
        {
        	_pagingControlSelected = true;
        	_pagingControl.setBackground(_pagingComponent.getSelectionColor());
        	
        	// Focus goes to the first item so that a later permanent focus loss clears the
        	// selected highlight in focusLost. This assumes the paging component has at least one
        	// item.
        	_pagingComponent.getItem(0).requestFocus();
        }        
    }

    /**
     * Fired when the MouseListener detects a mouseReleased event.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the mouse event to process
     */
    public void mouseReleased(MouseEvent e)
    {
    	mouseEvent = e;
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewMouseEvent(e, ch);
        
    }

    /**
     * Fired when the FocusListener detects a focusGained event.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the focus event to process
     */
    public void focusGained(FocusEvent e)
    {
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewFocusEvent(e, ch);
    }
    
    /**
     * Fired when the FocusListener detects a focusLost event.
     * Fires a ViewEvent based on the source object.
     * 
     * @param e the focus event to process
     */
    public void focusLost(FocusEvent e)
    {
        ComponentHandle ch = getComponentFromPagingControl(e.getSource());
        processViewFocusEvent(e, ch);

        // deselect the PagingControl only when focus is lost permanently
        if (! e.isTemporary() && _pagingControlSelected)
        {
        	_pagingControlSelected = false;
        	_pagingControl.setOpaque(true);
        	_pagingControl.setBackground(null);
        }
    }

    /**
     * Set the selected object for the controller
     * 
     * @param c the selected object
     */
    public void setSelectedObject(ComponentHandle c)
    {
        _selectedObject = c;
        // A negative page index means no specific item, so the component's item selection is left
        // unchanged. The selected event is still fired.
        if (c instanceof PageItemComponentHandle)
        {
        	PageItemComponentHandle pic = (PageItemComponentHandle) c;
        	int pi = pic.getPageItem();
        	if (pi >= 0)
        	{
        		_pagingComponent.setSelectedItem(_pagingComponent.getItem(pi));
        	}
        }        
        fireComponentSelected(_pagingControl, c);
    }

    /**
     * Get the selected object for the controller
     * 
     * @return the selected object
     */
    public ComponentHandle getSelectedObject()
    {
        return _selectedObject;
    }

	/**
	 * Handles a pivot gesture on the paging component.
	 */
	public void pivot(PagingPivotEvent e)
	{
		PivotEvent pe = new PivotEvent(e.getSource(), e.getID(), e.getDestination(),
	                                   e.getSourceIndex(), e.getDestinationIndex());
		_pivot(pe);
	}

	/**
	 * Handles a swap gesture on the paging component.
	 */
	public void swap(PagingPivotEvent e)
	{
		PivotEvent pe = new PivotEvent(e.getSource(), e.getID(), e.getDestination(),
                							e.getSourceIndex(), e.getDestinationIndex());
        _swap(pe);
	}
	
    private void _pivot(PivotEvent e)
    {
        try
        {
            // The flag tells the controller actions which side of the destination the source moves
            // to: 3 when moving forward (sourceIndex < destinationIndex), and 2 otherwise,
            // including equal indexes. _swap passes 1 instead.
            int flags = 0;
            
            int sourceIndex = e.getSourceIndex();
            int destinationIndex = e.getDestinationIndex();
            if (sourceIndex < destinationIndex)
            {
                flags = 3;
            }
            else
            {
                flags = 2;
            }
            
            // The busy cursor is reset to cursor type 0 in the finally block, so it is restored
            // even when canPivot or pivotGestureHappened throws.
            setCursor(WindowUtils.getWindow(_pagingControl), getCursorType(2));
            // The gesture is carried out only if the controller actions approve it with exactly
            // the same arguments. Keep the two argument lists in sync.
            if (_pagingControlModel.getControllerActions().canPivot(_pagingControl, _getSourceEdge(e),
                                        2, sourceIndex,
                                        destinationIndex, flags) == true)
            {
                _pagingControlModel.getControllerActions().pivotGestureHappened(_pagingControl, _getSourceEdge(e),
                                       2, sourceIndex,
                                       destinationIndex, flags);
            }
        }
        catch (DataException exception)
        {
        	_pagingControl.getErrorHandler().error(exception, getClass().getName(), "pivot");
        }
        finally
        {
        	setCursor(WindowUtils.getWindow(_pagingControl), getCursorType(0));
        }
    }
    
    private void _swap(PivotEvent e)
    {
        try
        {
            int sourceIndex = e.getSourceIndex();
            int destinationIndex = e.getDestinationIndex();
            
            setCursor(WindowUtils.getWindow(_pagingControl), getCursorType(2));
            if (_pagingControlModel.getControllerActions().canPivot(_pagingControl, _getSourceEdge(e),
			                             2, sourceIndex,
			                             destinationIndex, 1) == true)
            {
                _pagingControlModel.getControllerActions().pivotGestureHappened(_pagingControl, _getSourceEdge(e),
			                             2, sourceIndex,
                                         destinationIndex, 1);
            }
        }
        catch (DataException exception)
        {
        	_pagingControl.getErrorHandler().error(exception, getClass().getName(), "swap");
        }
        finally
        {
        	setCursor(WindowUtils.getWindow(_pagingControl), getCursorType(0));
        }
    }
    
    /**
     * A paging component as source maps to edge 2. Otherwise the header orientation picks edge 0
     * for orientation 0 and edge 1 for anything else.
     */
    private int _getSourceEdge(PivotEvent e)
    {
        if (e.getSource() instanceof PagingComponent)
        {
            return 2;
        }
        return (e.getSourcePivotHeader().getOrientation() == 0 ?
                     0 : 1);
    }

    /**
     * Set the cursor icon for the specified component.
     * 
     * @param component the owner of the icon
     * @param c the icon
     */
    public void setCursor(Component component, Cursor c)
    {
        DataviewUtils.setCursor(component, c);
    }
    
    /**
     * Get a drop target listener which is used for handling drop events
     * for this paging control.
     * 
     * @return the drop target listener 
     */
    public DropTargetListener getDropTargetListener()
    {
        return(_dropListener);
    }
    
    /**
     * Enable dragging the paging control
     */
    public void enableDrag()
    {
   	    // New listener instances are created on every call. Calling this twice without disableDrag
   	    // in between leaves the first recognizer attached but unreferenced.
   	    _dragListener = new PagingControlDragListener();
        _dropListener = new PagingControlDropTargetListener();

        // Only a MOVE gesture starts a drag. The drag listener decides whether the control is
        // currently selected enough to actually start it.
        DragGestureRecognizer _recognizer = DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
     	       	     _pagingControl, DnDConstants.ACTION_MOVE, _dragListener);

        _pagingControl.putClientProperty(_DRAG_GESTURE_RECOGNIZER, _recognizer);
    }
    
    /**
     * Disable dragging the paging control
     */
    public void disableDrag()
    {
        // The recognizer is found through the client property rather than a field. A missing or
        // foreign value is skipped, but the property and listeners are still cleared.
        Object o = _pagingControl.getClientProperty(_DRAG_GESTURE_RECOGNIZER);

        if (o instanceof DragGestureRecognizer)
        {
            DragGestureRecognizer r = (DragGestureRecognizer) o;

     	   // Detaching the component stops the recognizer from receiving mouse events, which
     	   // releases the control.
     	   r.setComponent(null);
     	   r.removeDragGestureListener(_dragListener);
        }

        _pagingControl.putClientProperty(_DRAG_GESTURE_RECOGNIZER, null);

        _dragListener = null;
        _dropListener = null;
    }
    
    /**
     * Add a PagingControlListener to this object
     * 
     * @param l the listener to add
     */
    public void addPagingControlListener(PagingControlListener l)
    {
    	listenerList.add(PagingControlListener.class, l);
    }

    /**
     * Remove a PagingControlListener from this object
     * 
     * @param l the listener to remove
     */
    public void removePagingControlListener(PagingControlListener l)
    {
    	listenerList.remove(PagingControlListener.class, l);
    }	

    /**
     * Fire a Drop Event on this object
     * @param source the object which initiated the event
     * @param destination the object whose surface received the drop
     */
    protected void fireDropEvent(Object source, Object destination)
    {
        PagingControlEvent e = new PagingControlEvent(source, destination);

        // pass to all listeners; we don't have a new set of
        // listeners, so no need to do listenerList.clone()
        Object[] listeners = listenerList.getListenerList();

        // Standard EventListenerList layout: class and listener pairs, walked from the end so that
        // listeners added last are notified first.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == PagingControlListener.class)
            {
            	((PagingControlListener)listeners[i + 1]).dropEvent(e);
            }
        }
    }
    
    /**
     * Fire the component selecting event for the controller.  Interested classes
     * listening to these events are given the ability to alter the selected 
     * component.
     * 
     * @param source the source of the event
     * @param id the component for which the event is given
     */
    protected boolean fireComponentSelecting(Object source, ComponentHandle id)
	{
		return(super.fireComponentSelecting(source, id));
	}
	
    /**
     * Fire the component selected event for the controller.  Interested classes
     * listening to these events are given the ability to listen for the selected 
     * component.
     * 
     * @param source the source of the event
     * @param id the component for which the event is given
     */
	protected void fireComponentSelected(Object source, ComponentHandle id)
	{
		super.fireComponentSelected(source, id);
	}
	
	PagingControl getPagingControl(Component c)
	{
		if( c == null)
		{
			return(null);
		}
		else if( c instanceof PagingControl)
		{
			return((PagingControl)c);
		}
		else
		{
			return(null);
		}
	}

    /**
     * Starts drags of the owning paging control and clears its dragging state after a successful
     * move drop.
     */
    class PagingControlDragListener extends DragSourceAdapter
                                    implements DragGestureListener
    {
        private boolean _dragging;
        private int _dragAction = DnDConstants.ACTION_MOVE;

        /*
         * Starts a drag of the PagingControl only if the PagingControl
         * is in the selected state.
         */
        public void dragGestureRecognized(DragGestureEvent e)
        {
            Point origin = e.getDragOrigin();
            Component c = e.getComponent();

            PagingControl pc = getPagingControl(c);
            // No drag starts unless a mousePressed on the control has put it in the selected
            // state.
            if (pc != null && _pagingControlSelected)
            {
                // get the current drag image
                BufferedImage dragImage = pc.getDragImage();

                _dragComponent = pc;
                _dragComponent.setDragging( true );

                Transferable t = PagingControlTransferable.createTransferable(_dragComponent);

                try
                {
                    // launch the drag
                    e.startDrag(null, dragImage, new Point(-origin.x, -origin.y), t, _dragListener);

                }
                catch (InvalidDnDOperationException idoe)
                {
                	_pagingControl.getErrorHandler().log("invalid DnD operation", getClass().getName(), "dragGestureRecognized()");
                }
            }
        }

        public void dragEnter(DragSourceDragEvent dsde)
        {
        	//  nothing to do 
        }

        public void dragOver(DragSourceDragEvent dsde)
        {
        	// nothing to do
        }

        public void dragExit(DragSourceEvent dsde)
        {
        	// nothing to do
        }

        public void dropActionChanged(DragSourceDragEvent dsde)
        {
        	// nothing to do
        }

        public void dragDropEnd(DragSourceDropEvent dsde)
        {
            // On a failed or cancelled drop, _dragComponent and its dragging flag are left as they
            // are.
            if (! dsde.getDropSuccess())
            {
                return;
            }
           
            if (_dragComponent != null)
            {
            	if (dsde.getDropAction() == DnDConstants.ACTION_MOVE)
                {
                    _dragComponent.setDragging(false);
                    _dragComponent = null;
                }
            }
        }
    }

    /**
     * Accepts only drags offering the paging-control flavor, paints a ghost image while dragging,
     * and reports drops to PagingControlListeners.
     */
    class PagingControlDropTargetListener implements DropTargetListener
    {
        private Rectangle2D _raImage = new Rectangle2D.Float();
        private BufferedImage _image;

     
        public void dragEnter(DropTargetDragEvent e)
        {
            if (! acceptDrag(e))
            {
                e.rejectDrag();
                return;
            }

            e.acceptDrag(e.getDropAction());
        }

        public void dragExit(DropTargetEvent e)
        {
            Component c = e.getDropTargetContext().getComponent();
            // This assumes the drop target component is a JComponent. The repaint erases any ghost
            // image left by dragOver.
            JComponent jc = (JComponent) c;
            jc.repaint();
        }

        public void dragOver(DropTargetDragEvent e)
        {
            if (! acceptDrag(e))
            {
                e.rejectDrag();
                return;
            }

            e.acceptDrag(e.getDropAction());
            Component c = e.getDropTargetContext().getComponent();
            Point p = e.getLocation();

            JComponent jc = (JComponent) c;

            // Ghost drawing: first repaint the rectangle of the previous ghost to erase it, then
            // record and draw the new one at the pointer. The order matters; swapping these steps
            // would erase the new image.
            Graphics2D g2 = (Graphics2D) jc.getGraphics();

            BufferedImage _imgGhost = _pagingControl.getDragImage();

            jc.paintImmediately(_raImage.getBounds());

            // The rectangle matches the image size at the cursor. For example, a 40x20 image at
            // point (100,50) covers (100,50) to (140,70).
            _raImage.setRect( p.x, p.y, _imgGhost.getWidth(), _imgGhost.getHeight() );
            
            g2.drawImage(_imgGhost,
                         AffineTransform.getTranslateInstance(_raImage.getX(), _raImage.getY()),
                         null);
        }

        public void dropActionChanged(DropTargetDragEvent dtde)
        {
            if (! acceptDrag(dtde))
            {
                dtde.rejectDrag();
                return;
            }

            dtde.acceptDrag(dtde.getDropAction());
        }

        public void drop(DropTargetDropEvent e)
        {
            if (!acceptDrop(e))
            {
                e.rejectDrop();
                return;
            }

            e.acceptDrop(e.getDropAction());
            Component c = e.getDropTargetContext().getComponent();
            JComponent jc = (JComponent) c;

            jc.repaint();

            Transferable transfer = e.getTransferable();
            Object data = null;

            try
            {
                // An IOException or an unsupported flavor ends the drop as failed, without
                // notifying listeners.
                data = transfer.getTransferData(PagingControlTransferable.pagingControlFlavor);
            }
            catch (IOException ioe)
            {
                data = null;
                e.dropComplete(false);
                return;
            }
            catch (UnsupportedFlavorException ufe)
            {
                data = null;

                e.dropComplete(false);
                return;
            }

            boolean success = false;

            if (data != null)
            {
                if (data instanceof PagingControlTransferable)
                {
                    PagingControlTransferable pct = (PagingControlTransferable) data;

                    Object source = pct.getSource();
                    
                    // Listeners receive the dragged control as source and the drop target
                    // component as destination.
                    fireDropEvent(source, c);
                    
                    success = true;
                }
            }

            e.dropComplete(success);
        }

        /**
         * A null flavor array or no matching flavor rejects the drag. This check is repeated for
         * drops in acceptDrop.
         */
        protected boolean acceptDrag(DropTargetDragEvent e)
        {
            DataFlavor[] flavors = e.getCurrentDataFlavors();

            // no flavors for us to choose from - nothing to accept
            if (flavors == null)
            {
                return(false);
            }

            for (int i = 0; i < flavors.length; i++)
            {
            	if (TransferUtils.supportsDataFlavor(flavors[i], 
            			PagingControlTransferable.pagingControlFlavor))
            	{
                    return(true);
            	}
            }

            return(false);
        }

        protected boolean acceptDrop(DropTargetDropEvent e)
        {
            DataFlavor[] flavors = e.getCurrentDataFlavors();

            // no flavors for us to choose from - nothing to accept
            if (flavors == null)
            {
                return(false);
            }

            for (int i = 0; i < flavors.length; i++)
            {
            	if (TransferUtils.supportsDataFlavor(flavors[i], 
            			PagingControlTransferable.pagingControlFlavor))
            	{
                    return(true);
            	}
            }

            return(false);
        }
    }
}
