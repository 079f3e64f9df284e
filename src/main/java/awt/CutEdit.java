/*
 * Undo record for a cut, holding the cut objects in its own Vector filled at construction. undo
 * draws each object, adds it back to the diagram and makes the restored objects the selection.
 * redo deselects them, deletes them again and refreshes their area.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

public class CutEdit implements GBUndoableEdit {
    Vector objectLink = new Vector();

    public CutEdit(Vector vector) {
        for (int i = 0; i < vector.size(); i++) {
            DCSObject obj = (DCSObject)vector.elementAt(i);
            objectLink.add(obj);
        }
    }

    /**
     * The old selection is marked before clear() and the restored one after, the same pairing that
     * ok_click uses around its change.
     */
    public void undo(DCSDiagram diagram, Graphics graphics, Dimension dimension) {
        ActiveObject activeObject = diagram.getActiveObject();
        activeObject.mark(graphics, dimension);
        for (int i = 0; i < objectLink.size(); i++) {
            DCSObject obj = (DCSObject)objectLink.elementAt(i);
            obj.draw(graphics, dimension, false);
            diagram.addObject(obj);
        }
        activeObject.clear();
        for (int i = 0; i < objectLink.size(); i++)
            activeObject.add((DCSObject)objectLink.elementAt(i));
        activeObject.mark(graphics, dimension);
    }

    public void redo(DCSDiagram diagram, Graphics graphics, Dimension dimension) {
        ActiveObject activeObject = diagram.getActiveObject();
        activeObject.mark(graphics, dimension);
        activeObject.clear();
        diagram.delete(objectLink);
        Rectangle rectangle = DCSDiagram.getObjectsViewBounds(dimension, objectLink);
        diagram.refreshArea(graphics, dimension, rectangle);
    }

    /**
     * Undo and redo are always allowed; no state records which one was last applied.
     */
    public boolean canUndo() {
        return true;
    }

    public boolean canRedo() {
        return true;
    }
}
