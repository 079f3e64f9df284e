/*
 * Sends the selected objects of the active diagram to the back. actionPerformed stores the event
 * source and, when a diagram frame is active, passes that frame's panel to goBackward. goBackward
 * calls mark on each selected object, takes it out of the diagram's object list and hands it to
 * addObject at index 0, then draws it again. It then repaints overlapping objects, marks the
 * selection, flags the diagram modified and refreshes the MMI model.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * It can put all active objects backward single-selected object.
 * z-order changed, z-order smaller for back, large for front.
 *
 * 后移一层
 */
public class BackwardAction implements ActionListener{
	GBFrame gbFrame;
	Object source;

	public BackwardAction(GBFrame frame){
		gbFrame = frame;
		source = null;
	}

	public void actionPerformed(ActionEvent event){
		source = event.getSource();
		System.out.println("Go backward...");
		if (gbFrame.getActiveFrame() == null) return;
		DiagramPanel dp = gbFrame.getActiveFrame().getDiagramPanel();
		goBackward(dp);
	}

	private void goBackward(DiagramPanel dp){
		DCSDiagram dcsDiagram = dp.getDiagram();
		ActiveObject activeObj = dcsDiagram.getActiveObject();

		Dimension d = dp.getSize();
		Graphics g = dp.getGraphics();

		// With nothing selected there is nothing to reorder, so the graphics context taken above
		// is released before leaving.
		if (activeObj.getSize() <= 0) {
			g.dispose();
			return;
		}

		Vector objects = dcsDiagram.getObjectLink();


		Vector activeObjectVector = activeObj.getObjects();

		for (int i = 0; i < activeObjectVector.size(); i++) {
			DCSObject object = (DCSObject) activeObjectVector.elementAt(i);
			object.mark(g, d);

			objects.remove(object); // 删除了在objects中的该元素引用
			dcsDiagram.addObject(0,object);

			object.draw(g, d, false);
		}

		Rectangle rect = activeObj.getBounds();
		// The count is taken after the reordering. Only objects that cross the selection's
		// bounding rectangle and are not selected themselves are repainted, so they are drawn over
		// the moved objects.
		int objSize = objects.size();
		for (int j = 0; j < objSize; j++) {
			DCSObject dcsObject = (DCSObject) objects.elementAt(j);
			if (rect.intersects(dcsObject.getBounds()) && !activeObj.contains(dcsObject))
				dcsObject.draw(g, d, false);
		}

		activeObj.mark(g, d);
		g.dispose();
		dcsDiagram.setModified(true);

		gbFrame.getMMIModel().update();
	}

	public Object getSource(){
		if (source != null)
			return source;
		else
			return null;
	}
}
