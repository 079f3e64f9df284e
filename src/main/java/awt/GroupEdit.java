/*
 * Undo and redo for a grouping. Undo deletes the group, puts each member back into the diagram and
 * selects them all. Redo deletes the members again, re-adds the group and selects it. Both sides
 * call mark around the selection change, so the old marker is erased and the new one drawn.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

public class GroupEdit implements GBUndoableEdit		{
	DCSGroup dcsGroup;

	public GroupEdit(DCSGroup d) {
		dcsGroup = d;
	}

	public void undo(DCSDiagram diagram, Graphics g, Dimension pnlSize) {
		ActiveObject activeObject = diagram.getActiveObject();
		activeObject.mark(g, pnlSize);
		// The marker is toggled off before the selection is emptied, while it still refers to the
		// objects that carried it.
		activeObject.clear();

		DCSObject object;
		//Delete dcsGroup Object
		diagram.delete(dcsGroup);

  		Vector objectList = dcsGroup.getObjects();
  		for (int i=0; i<objectList.size(); i++) {
  			object = (DCSObject)objectList.elementAt(i);
  			diagram.addObject(object);
			activeObject.add(object);
  		}
 
		activeObject.mark(g, pnlSize);
	}
 
	public void redo(DCSDiagram diagram, Graphics g, Dimension pnlSize) {
  		Vector objectList = dcsGroup.getObjects();
  		for (int i=0; i<objectList.size(); i++) {
  			DCSObject object = (DCSObject)objectList.elementAt(i);
  			diagram.delete(object);
  		}
  		
  		diagram.addObject(dcsGroup);

		ActiveObject activeObject = diagram.getActiveObject();
		activeObject.mark(g, pnlSize);			// 清除前一个活动对象的标记
		activeObject.set(dcsGroup);	// 设置新的 activeObject
		activeObject.mark(g, pnlSize);			// 标记新的活动对象
	}
 
 	public boolean canUndo() {
 		return true;
 	}
 
 	public boolean canRedo() {
 		return true;
 	}
}
