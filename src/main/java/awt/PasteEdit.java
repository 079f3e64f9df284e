/*
 * Undo record for a paste, which removes or restores the pasted objects as a group. undo deletes
 * them from the diagram and repaints the area they covered; redo draws them again, adds them back
 * and selects them.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

public class PasteEdit implements GBUndoableEdit {
    Vector objectLink;
    public PasteEdit(Vector vector) {
        objectLink = new Vector();
        // Only references are copied, so undo and redo act on the very instances that were pasted,
        // and later changes to the caller's Vector do not affect this list.
        for (int i = 0; i < vector.size(); i++) {
            DCSObject dcsObject = (DCSObject) vector.elementAt(i);
            objectLink.add(dcsObject);
        }
    }

    public void undo(DCSDiagram dcsDiagram, Graphics g, Dimension viewSize) {
        ActiveObject activeObject = dcsDiagram.getActiveObject();
        activeObject.mark(g, viewSize);
        activeObject.clear();
        dcsDiagram.delete(objectLink);
        // The repaint area comes from the objects just deleted, so the region redrawn is where
        // they used to sit.
        Rectangle stdBounds = DCSDiagram.getObjectsViewBounds(viewSize, objectLink);
        dcsDiagram.refreshArea(g, viewSize, stdBounds);
    }

    public void redo(DCSDiagram dcsDiagram, Graphics g, Dimension viewSize) {
        ActiveObject activeObject = dcsDiagram.getActiveObject();
        // As in PasteAction, the current selection is unmarked and cleared only when it has
        // members.
        if (activeObject.getSize() > 0) {
            activeObject.mark(g, viewSize);
            activeObject.clear();
        }
        for (int i = 0; i < objectLink.size(); i++) {
            DCSObject dcsObject = (DCSObject) objectLink.elementAt(i);
            dcsObject.draw(g, viewSize, false);
            dcsDiagram.addObject(dcsObject);
            activeObject.add(dcsObject);
        }
        activeObject.mark(g, viewSize);
    }

    public boolean canUndo() {
        return true;
    }

    public boolean canRedo() {
        return true;
    }
}
