/*
 * Listener that opens a modal TimePropertiesWindow on the given DCSTime with state byte 1, sized
 * to fit and centred on the screen.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

public class TimePropertiesAction implements ActionListener {

	GBFrame gbFrame;

	DCSTime dcsTime;

	Object source = null;

	public TimePropertiesAction(GBFrame gbFrame, DCSTime dcsTime) {
		this.gbFrame = gbFrame;
		this.dcsTime = dcsTime;
	}

	public void actionPerformed(ActionEvent e) {
        TimePropertiesWindow timePropertiesWindow = new
                TimePropertiesWindow(this.gbFrame, this.dcsTime,
                (byte) 1);
        timePropertiesWindow.pack();
        GBToolkit.setToScreenCenter(timePropertiesWindow);
        timePropertiesWindow.show();
	}

	public Object getSource() {return null;}
}
