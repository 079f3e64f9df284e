/*
 * Keeps an ordered list of edits and a cursor into it, and hands each undo or redo to the edit
 * along with the owner diagram. status records whether the last step was an undo, which decides
 * whether index must move before the next edit is used.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

public class GBUndoManager
{
    private DCSDiagram ownerDiagram;
    private Vector editLink;
    private int index;
    private boolean undoFlag;
    private boolean redoFlag;
    private byte STATUS_LAST_OPERATE_IS_UNDO = 1;
    private byte STATUS_LAST_OPERATE_IS_REDO = 2;
    private byte status;
    private int MAXEDIT = 20; //default limit

    public GBUndoManager(DCSDiagram diagram)
    {
        ownerDiagram = diagram;
        editLink = new Vector();
        index = 0;
        undoFlag = false;
        redoFlag = false;
    };

    public void addEdit(GBUndoableEdit edit)
    {
        // A new edit drops the edits already undone.
        editLink.setSize(Math.min(editLink.size(), status == STATUS_LAST_OPERATE_IS_UNDO ? index : index + 1));
        // Trimming happens before the limit check, so with MAXEDIT at 20 the list holds at most 21
        // edits.
        if (editLink.size() > MAXEDIT)
            editLink.removeElementAt(0);
        editLink.addElement(edit);
        index = editLink.size() - 1;
        undoFlag = true;
        redoFlag = false;
        status = STATUS_LAST_OPERATE_IS_REDO;
    }

    public boolean canUndo()
    {
        return undoFlag;
    }

    public boolean canRedo()
    {
        return redoFlag;
    }

    public void setLimit(int limit)
    {
        MAXEDIT = limit;
    }

    public int getLimit()
    {
        return MAXEDIT;
    }

    public void undo(Graphics gs, Dimension d)
    {
        if (undoFlag)
        {
            // After an undo, index already points at the undone edit, so it steps back; after an
            // add or a redo it points at the next edit to undo. Adding A and B and then undoing
            // twice undoes B at index 1, then A at index 0.
            if (status == STATUS_LAST_OPERATE_IS_UNDO)
                index--;
            ((GBUndoableEdit) editLink.elementAt(index)).undo(ownerDiagram, gs, d);
            if (index == 0)
                undoFlag = false;
            redoFlag = true;
            status = STATUS_LAST_OPERATE_IS_UNDO;
        }
    }

    public void redo(Graphics gs, Dimension d)
    {
        if (redoFlag)
        {
            if (status == STATUS_LAST_OPERATE_IS_REDO)
                index++;
            ((GBUndoableEdit) editLink.elementAt(index)).redo(ownerDiagram, gs, d);
            if (index == editLink.size() - 1)
                redoFlag = false;
            undoFlag = true;
            status = STATUS_LAST_OPERATE_IS_REDO;
        }
    }

}
