package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

/**
 * Opens the colour dialog for the selection, or for the drawing defaults when nothing is selected.
 */
public class ColorAction implements ActionListener {
	GBFrame gbFrame;
	Object source;

	public ColorAction(GBFrame frame) {
		gbFrame = frame;
		source = null;
	}

	public void actionPerformed(ActionEvent e) {
		source = e.getSource();
		// ColorPropertiesWindow reads the active frame in its constructor.
		if (gbFrame.getActiveFrame() == null) return;
		ColorPropertiesWindow cw = new ColorPropertiesWindow(gbFrame);
		cw.pack();
		GBToolkit.setToScreenCenter(cw);
		// Modal: OK applies the colours, marks the diagram modified and updates the model.
		cw.show();
	}

	public Object getSource() {
		return source;
	}
}
