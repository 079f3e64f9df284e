/*
 * Shows or hides the frame's status bar to match the state of the check box menu item that fired
 * the event, then calls show() on the frame so it is displayed with the change.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

public class StatusBarAction implements ActionListener {

	GBFrame gbFrame;

	JCheckBoxMenuItem source;

	public StatusBarAction(GBFrame gbFrame) {
		this.gbFrame = gbFrame;
		source = null;
	}

	public void actionPerformed(ActionEvent e) {
		source = (JCheckBoxMenuItem)e.getSource();
		if ( !(source.getState()) )
			gbFrame.remove(gbFrame.getStatusBar());
		else gbFrame.getContentPane().add(gbFrame.getStatusBar(), BorderLayout.SOUTH);
		gbFrame.show();
 	}

 	public Object getSource() { return source; }
}
