/*
 * Undo record for one deletion, holding its own list of the deleted objects. Undo draws each
 * object again, adds it back to the diagram and makes the restored objects the new selection. Redo
 * clears the selection and deletes the same objects again, repainting only their bounds.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

public class DeleteEdit implements GBUndoableEdit{
    /**
     * Filled once by the constructor and never changed, so undo and redo always work on the same
     * objects.
     */
    Vector objectLink = new Vector();

    public DeleteEdit(Vector v) {
			for (int i = 0; i < v.size(); i++) {
   			DCSObject o = (DCSObject)v.elementAt(i);
   			objectLink.add(o);
   		}
    }
    
    public void undo(DCSDiagram diagram, Graphics g, Dimension size) {
    	ActiveObject a = diagram.getActiveObject();
    	a.mark(g, size);
    	// Each object is drawn before it is added back, so it shows without a full repaint.
    	for(int i = 0; i < objectLink.size(); i++) {
    		DCSObject o = (DCSObject)objectLink.elementAt(i);
    		o.draw(g,size,false);
     		diagram.addObject(o);
    	}
    	
    	// The old selection is replaced, not extended, so afterwards only the restored objects are
    	// selected.
    	a.clear();
    	for(int i = 0; i < objectLink.size(); i++)
   	    	a.add((DCSObject)objectLink.elementAt(i));
   	    
   	    a.mark(g, size);
    }
    
    public void redo(DCSDiagram diagram, Graphics g, Dimension size) {
    	ActiveObject a = diagram.getActiveObject();
    	a.mark(g, size);
    	a.clear();
    	// The stored list is passed rather than the selection, which was cleared on the line
    	// above.
    	diagram.delete(objectLink);
    	diagram.refreshArea(g, size, DCSDiagram.getObjectsViewBounds(size,objectLink));
   }
    
    public boolean canUndo() {
			// undoable
		  return true;
    }

    public boolean canRedo() {
			// redoable
      return true;   
    }

}
