/*
 * Contract for one reversible edit; GBUndoManager passes it its diagram, a Graphics and an area
 * size.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;

public interface GBUndoableEdit
{
    public boolean canUndo();
    public boolean canRedo();
    public void undo(DCSDiagram dd, Graphics gs, Dimension d);
    public void redo(DCSDiagram dd, Graphics gs, Dimension d);
}
