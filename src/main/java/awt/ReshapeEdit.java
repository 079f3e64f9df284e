/*
 * Undo record for dragging one reshape handle of a single object. It stores the handle index and
 * the handle's point before and after the drag. undo applies the old point and redo the new one;
 * each clears the object's former area, redraws the object and makes it the only selected object.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import magus.srd.common.util.CoordinateTransform;

public class ReshapeEdit implements GBUndoableEdit {
    DCSObject editObject;
    Point point_old;
    Point point_new;
    /**
     * Handle index, passed back unchanged to reshape.
     */
    int n_rsp;

    public ReshapeEdit(DCSObject editObject, int n_rsp, Point point_old, Point point_new) {
        this.editObject = editObject;
        this.n_rsp = n_rsp;
        this.point_old = point_old;
        this.point_new = point_new;
    }

    public void undo(DCSDiagram dcsDiagram, Graphics g, Dimension viewSize) {
        ActiveObject activeObject = dcsDiagram.getActiveObject();
        activeObject.mark(g, viewSize);
        // Bounds are read before reshape, so the refreshed area covers where the object was drawn
        // before this step.
        Rectangle rct = editObject.getBounds();
        // Pads the area by 100 standard units on each side: bounds (1000, 2000, 300, 400) become
        // (900, 1900, 500, 600) before conversion to view coordinates.
        Rectangle stdBounds = new Rectangle(rct.x - 100, rct.y - 100, rct.width + 200, rct.height + 200);
        Rectangle viewBounds = CoordinateTransform.RECT_StandardToView(viewSize, stdBounds);
        editObject.reshape(point_old, n_rsp);
        // refreshArea wipes the old footprint first, and redrawObject then paints the object in
        // its current shape on top.
        dcsDiagram.refreshArea(g, viewSize, viewBounds);
        dcsDiagram.redrawObject(g, viewSize, editObject);
        // The selection is reset to this object alone and marked again, whatever was selected
        // before.
        activeObject.set(editObject);
        activeObject.mark(g, viewSize);
    }

    public void redo(DCSDiagram dcsDiagram, Graphics g, Dimension viewSize) {
        ActiveObject activeObject = dcsDiagram.getActiveObject();
        activeObject.mark(g, viewSize);
        Rectangle rct = editObject.getBounds();
        Rectangle stdBounds = new Rectangle(rct.x - 100, rct.y - 100, rct.width + 200,
                rct.height + 200);
        Rectangle viewBounds = CoordinateTransform.RECT_StandardToView(viewSize, stdBounds);
        // Same sequence as undo, applying the new point.
        editObject.reshape(point_new, n_rsp);
        dcsDiagram.refreshArea(g, viewSize, viewBounds);
        dcsDiagram.redrawObject(g, viewSize, editObject);
        activeObject.set(editObject);
        activeObject.mark(g, viewSize);

    }

    public boolean canUndo() {
        return true;
    }

    public boolean canRedo() {
        return true;
    }
}
