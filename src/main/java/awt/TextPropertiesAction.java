/*
 * Listener that opens a modal TextPropertiesWindow on an existing DCSText, sized to fit and
 * centred on the screen.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

public class TextPropertiesAction implements ActionListener {

	GBFrame gbFrame;

	DCSText dcsText;

	Object source = null;

	public TextPropertiesAction(GBFrame gbFrame, DCSText dcsText) {
		this.gbFrame = gbFrame;
		this.dcsText = dcsText;
	}

	public void actionPerformed(ActionEvent e) {
        // State 1 sends the dialog's Ok down its edit-in-place path rather than the add-new-text
        // path used for state 0.
        TextPropertiesWindow txtPropertiesWindow = new
                TextPropertiesWindow(gbFrame, dcsText,
                (byte) 1);
        txtPropertiesWindow.pack();
        GBToolkit.setToScreenCenter(txtPropertiesWindow);
        txtPropertiesWindow.show();
    }

	public Object getSource() { return null; }

}
