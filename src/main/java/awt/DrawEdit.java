/*
 * Undoable edit for one drawn object. Undo removes the object from the diagram and repaints the
 * area around it; redo adds it back, draws it and makes it the active selection. canUndo and
 * canRedo both return true unconditionally.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import magus.srd.common.util.CoordinateTransform;

public class DrawEdit implements GBUndoableEdit {
	DCSObject editObject;

	public DrawEdit(DCSObject obj) {
		editObject = obj;
	}

	public void undo(DCSDiagram diagram, Graphics g, Dimension preferredSize) {
		// 清空活动区域
		ActiveObject activeObject = diagram.getActiveObject();
		// 擦除图形
		activeObject.mark(g, preferredSize);
		activeObject.clear();
		// 刷屏状态区域
		Rectangle bounds = editObject.getBounds();
		// The bounds grow by 100 on every side before conversion, so the repainted area extends
		// past the object; e.g. bounds (50,60,10,20) become (-50,-40,210,220).
		Rectangle activeArea = CoordinateTransform.RECT_StandardToView(preferredSize, new Rectangle(
				bounds.x - 100, bounds.y - 100, bounds.width + 200, bounds.height + 200));
		// 删除对象
		diagram.delete(editObject);
		// 将状态区域刷屏
		diagram.refreshArea(g, preferredSize, activeArea);
	}

	public void redo(DCSDiagram diagram, Graphics g, Dimension preferredSize) {
		// 清空活动区域
		ActiveObject activeObject = diagram.getActiveObject();
		// 显示图形
		activeObject.mark(g, preferredSize);
		// The object is added to the diagram and drawn before it becomes active, so the active
		// object marks a shape that is already in the diagram.
		diagram.addObject(editObject);
		editObject.draw(g, preferredSize, false);
		// 设置活动区域
		activeObject.set(editObject);
		activeObject.mark(g, preferredSize);
	}

	public boolean canUndo() {
		return true;
	}

	public boolean canRedo() {
		return true;
	}
}
