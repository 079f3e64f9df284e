/*
 * Menu listener that puts the active frame's diagram panel into drawing mode for the shape type
 * fixed at construction, and remembers the component that fired the last event.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DrawAction implements ActionListener {
	GBFrame gbFrame;
	Object source;
	byte drawType;

	/*
	 * 此构造子负责创建DrawAction类实例
	 */
	public DrawAction(GBFrame gbFrame, byte drawType) {
		this.gbFrame = gbFrame;
		source = null;
		this.drawType = drawType;
	}

	/*
	 * actionPerformed()成员函数在用户选择菜单时被调用。
	 */
	public void actionPerformed(ActionEvent e) {
		source = e.getSource();
		setDrawStatus();
	}

	/*
	 * 此函数负责进入绘图状态
	 */
	public void setDrawStatus() {
		// With no active frame nothing happens; otherwise drawing mode, draw type and edit cursor
		// are set, in that order.
		DiagramFrame activeFrame = gbFrame.getActiveFrame();
		if (activeFrame == null)
			return;
		DiagramPanel diagramPanel = activeFrame.getDiagramPanel();
		diagramPanel.setDrawMode(true);
		diagramPanel.setDrawType(drawType);
		DrawHandle.setEditCursor(diagramPanel);
	}

	/*
	 * getSource()成员函数被业务逻辑层调用，用于获得用户选择的菜单所对应的按钮
	 */
	public Object getSource() {
		// Returns null until the first action event arrives.
		if (source != null)
			return (source);
		else
			return (null);
	}
}
