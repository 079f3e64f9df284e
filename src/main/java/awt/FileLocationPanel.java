/*
 * Radio panel shown inside confirm dialogs for choosing local (0) or server (1) storage, with
 * local selected by default.
 */
package awt;

import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <p>Title: </p> Panel for prompting the file location.
 * <p>Description:  </p>
 *
 */
public class FileLocationPanel extends JPanel
{
	private ButtonGroup grp;
	/**
	 * Grouped so that exactly one of the two is selected at a time.
	 */
	private JRadioButton lclButton, netButton;

	DCSResource toolResource = new DCSResource("config/tool");

	public FileLocationPanel() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		lclButton = new JRadioButton(toolResource.getString("SavetoLocal"));
		lclButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		lclButton.setSelected(true);
		this.add(lclButton);
		netButton = new JRadioButton(toolResource.getString("SavetoServer"));
		netButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.add(netButton);
		grp = new ButtonGroup();
		grp.add(lclButton);
		grp.add(netButton);
	}

	/**
	 * Zero selects local; any other value, including a negative one, selects server.
	 */
	public void setSelected(int n) {
		if (n == 0) {
			lclButton.setSelected(true);
		} else {
			netButton.setSelected(true);
		}
	}

	/**
	 * Returns 1 only when server is selected, otherwise 0.
	 */
	public int getSelected() {
		int retselected = 0;
		if (netButton.isSelected()) {
			retselected = 1;
		}
		return retselected;
	}
}
