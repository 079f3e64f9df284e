/*
 * Opens the event editor for the one selected object of the active diagram, recording which
 * component fired the action.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

/**
 * <p>Title: </p> Event Action
 * <p>Description: Setting the event of target </p>
 *
 */
public class EventAction implements ActionListener {
	GBFrame gbFrame;
	Object source;

	public EventAction(GBFrame gbFrame) {
		this.gbFrame = gbFrame;
		source = null; // clear
	}

	public void actionPerformed(ActionEvent evt) {
		// Recorded before the early returns, so getSource reports the last trigger even when no
		// dialog opened.
		source = evt.getSource();
		DiagramFrame diagramFrame = gbFrame.getActiveFrame();
		if (diagramFrame == null) {
			return;
		}
		ActiveObject activeObject = diagramFrame.getDiagramPanel().getDiagram().
									  getActiveObject();
		// Zero or several selected objects are ignored.
		if (activeObject.getSize() != 1) {
			return;
		}
		// Get the target
		DCSObject dcsObject = (DCSObject) activeObject.getObjects().
							  elementAt(0);
		EventWindow eventWindow = new EventWindow(gbFrame, dcsObject);
		eventWindow.setSize(350, 200);
		GBToolkit.setToScreenCenter(eventWindow);

		// EventWindow is modal, so this blocks until OK or Cancel disposes it.
		eventWindow.show();
	}

	public Object getSource() {
		if (source != null) {
			return source;
		}
		return null;
	}
}
