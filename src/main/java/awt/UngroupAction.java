package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class UngroupAction implements ActionListener {
	GBFrame gbFrame;
	Object source = null;

	public UngroupAction(GBFrame owner) {
		gbFrame = owner;
	}

	public void actionPerformed(ActionEvent e) {
		System.out.println("Ungroup object...");

		source = e.getSource();

		DiagramFrame diagramFrame = gbFrame.getActiveFrame();
		if (diagramFrame == null) return;
		ungroup(diagramFrame.getDiagramPanel());
	}

	/**
	 * Replaces every selected group with its members, which are then selected together with any
	 * other selected object. One undo entry regroups them all.
	 */
	private void ungroup(DiagramPanel drawPanel)
	{
		Dimension pnlSize = drawPanel.getSize();
		Graphics g = drawPanel.getGraphics();

		DCSDiagram diagram = drawPanel.getDiagram();
		ActiveObject activeObject = diagram.getActiveObject();
		// A copy, since clear and add change the live selection list.
		Vector selected = new Vector(activeObject.getObjects());
		Vector edits = new Vector();

		activeObject.mark(g, pnlSize);			// 清除前一个活动对象的标记
		activeObject.clear();
		for (int i = 0; i < selected.size(); i++) {
			DCSObject object = (DCSObject) selected.elementAt(i);
			if (object.getType() != DCSGroup.OBJECT_TYPE) {
				activeObject.add(object);
				continue;
			}
			DCSGroup dcsGroup = (DCSGroup) object;
			diagram.delete(dcsGroup);
			Vector members = dcsGroup.getObjects();
			for (int j = 0; j < members.size(); j++) {
				DCSObject member = (DCSObject) members.elementAt(j);
				diagram.addObject(member);
				activeObject.add(member);
			}
			edits.addElement(new GroupEdit(dcsGroup));
		}
		activeObject.mark(g, pnlSize);			// 标记新的活动对象

		// Nothing was ungrouped when no group was selected.
		if (edits.size() == 0)
			return;
		diagram.getUndoManager().addEdit(new UngroupEdit(edits));

		diagram.setModified(true);
		gbFrame.getMMIModel().update();
	}

	public Object getSource() {
		return source;
	}

	/**
	 * GroupEdit in reverse: undo regroups (GroupEdit.redo), redo ungroups again (GroupEdit.undo).
	 */
	static class UngroupEdit implements GBUndoableEdit {
		Vector groupEdits;

		UngroupEdit(Vector groupEdits) {
			this.groupEdits = groupEdits;
		}

		public void undo(DCSDiagram diagram, Graphics g, Dimension pnlSize) {
			for (int i = groupEdits.size() - 1; i >= 0; i--)
				((GroupEdit) groupEdits.elementAt(i)).redo(diagram, g, pnlSize);
		}

		public void redo(DCSDiagram diagram, Graphics g, Dimension pnlSize) {
			for (int i = 0; i < groupEdits.size(); i++)
				((GroupEdit) groupEdits.elementAt(i)).undo(diagram, g, pnlSize);
		}

		public boolean canUndo() {
			return true;
		}

		public boolean canRedo() {
			return true;
		}
	}
}
