/*
 * Menu listener that shows or hides the edit tool bar in the main frame's tool panel, following
 * the checked state of the check box menu item that fired the event.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;

public class EditBarAction implements ActionListener {
	GBFrame gbFrame;
	JCheckBoxMenuItem source;

	/*
	 * 此构造子负责创建EditBarAction类实例
	 */
	public EditBarAction(GBFrame gbFrame) {
		this.gbFrame = gbFrame;
		source = null;
	}

	/*
	 * actionPerformed()成员函数在用户选择菜单时被调用。
	 */
	public void actionPerformed(ActionEvent e) {
		// The cast expects a JCheckBoxMenuItem as the source; its state after the click decides
		// the action, and re-adding appends the bar after the panel's existing components.
		source = (JCheckBoxMenuItem) e.getSource();
		JPanel toolPanel = gbFrame.getToolPanel();
		if (!source.getState())
			toolPanel.remove(gbFrame.getEditToolBar());
		else
			toolPanel.add(gbFrame.getEditToolBar());
		toolPanel.repaint();
		gbFrame.show();
	}

	/*
	 * getSource()成员函数被业务逻辑层调用，用于获得用户选择的菜单所对应的按钮
	 */
	public Object getSource() {
		return (source);
	}
}
