/*
 * Groups the selected objects of the active diagram into one DCSGroup. The members are deleted
 * from the diagram and wrapped in the new group, which is then added and made the selection. A
 * GroupEdit is pushed for undo, and the diagram is marked modified.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class GroupAction implements ActionListener {
	GBFrame gbFrame;
	Object source = null;
	
 	public GroupAction(GBFrame owner) {
 		gbFrame = owner;
	}

	public void actionPerformed(ActionEvent e) {
		System.out.println("Group object...");

		source = e.getSource();

		group(gbFrame.getActiveFrame().getDiagramPanel());
		gbFrame.getMMIModel().update();	// Updates MMITree
	}

	private void group(DiagramPanel drawPanel)
	{
		Dimension pnlSize = drawPanel.getSize();
		Graphics g = drawPanel.getGraphics();

		DCSDiagram diagram = drawPanel.getDiagram();
		ActiveObject activeObject = diagram.getActiveObject();
		Vector objectList = activeObject.getObjects();
		// The graphics context is released on this early return as well, so it is disposed on
		// every path.
		if (objectList.size() < 2) {	// 少于两个对象时, 不执行组合操作
			g.dispose();
			return;
		}
		
		// Members are removed before the group is added, so no object sits in the diagram both on
		// its own and inside the group.
		diagram.delete(objectList);
		DCSGroup dcsGroup = new DCSGroup(diagram.getVersion(), objectList);	// 建立组合对象
		diagram.addObject(dcsGroup);	// 将新的组合对象加入图表

		activeObject.mark(g, pnlSize);			// 清除前一个活动对象的标记
		activeObject.set(dcsGroup);	// 设置新的 activeObject
		activeObject.mark(g, pnlSize);			// 标记新的活动对象
		g.dispose();

		GroupEdit undoItem = new GroupEdit(dcsGroup);
		diagram.getUndoManager().addEdit(undoItem);

		diagram.setModified(true);
		gbFrame.getMMIModel().update();
	}

	public Object getSource() {
		return source;
	}
}
