/*
 * Closes the application, asking about each modified diagram whether to save it first. Frames are
 * handled one at a time and disposed as each is resolved. Any Cancel, closed prompt, declined
 * location or non-zero save result returns at once, leaving that frame, the later frames and the
 * main window open. Only when every frame has been dealt with are preview windows closed and the
 * main frame disposed.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * <p>Title: </p>  File Exit action
 * <p>Description:  </p>
 *
 */
public class ExitAction implements ActionListener {
	/** user interface **/
	GBFrame parent;

	public ExitAction(GBFrame parent) {
		this.parent = parent;
	}

	public void actionPerformed(ActionEvent evt) {
		exitGB(parent);
	}

	// 关闭所有窗口
	public static void exitGB(GBFrame frame) {
		int result;
		DCSResource toolResource = new DCSResource("config/tool");
		String netFolder = "diagram";
		String netOwner = "zhx";
		String title = toolResource.getString("GBFrameTitle");
		JInternalFrame[] dformArray = frame.getDesktop().
									 getAllFrames();
		for (int i = 0; i < dformArray.length; i++) {
			// Every internal frame on the desktop is cast to DiagramFrame, so any other kind would
			// raise ClassCastException.
			DiagramFrame diagramFrame = (DiagramFrame) dformArray[
					i];
			DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
			DCSDiagram diagram = diagramPanel.getDiagram();
			if (diagram.isModified()) {
				result = JOptionPane.showConfirmDialog(frame,
						toolResource.getString("IsSaveClose1") + " " +
						diagramFrame.getFileName() +
						toolResource.getString("IsSaveClose2"), title,
						JOptionPane.YES_NO_CANCEL_OPTION);
				if (result == JOptionPane.YES_OPTION) {
					// yes
					if (diagram.isNew()) {
						// create file method
						FileLocationPanel llp = new FileLocationPanel();
						int res = JOptionPane.showConfirmDialog(frame, llp,
								title, JOptionPane.OK_CANCEL_OPTION);
						if (res != JOptionPane.OK_OPTION) {
							return;
						}
						if (llp.getSelected() == 0) {
							// local
							File chosen = SaveAction.showSaveDialog(
									diagramFrame);
							if (chosen == null) {
								return;
							}
							if (SaveAction.saveLocalFile(chosen.getPath(),
									diagram) != 0) {
								return;
							}
						} else {
							// net
							String netFile = NetFileHandle.showNetFileDialog(
									diagramFrame,
									netFolder, netOwner,
									1);
							if (netFile == null) {
								return;
							}
							netFile = SaveAction.netFileName(netFile);
							if (NetFileHandle.saveNetFile(diagram, netFile,
									netOwner) != 0) {
								return;
							}
						}
					} else { // exist File
						if (diagram.isLocale()) {
							// An existing local diagram is rewritten at its stored path and name
							// joined with a slash.
							String fileName = diagramFrame.getFilePath() + "/" +
											  diagramFrame.getFileName();
							if (SaveAction.saveLocalFile(fileName, diagram) != 0) {
								return;
							}
						} else {
							if (NetFileHandle.saveNetFile(diagram,
									diagramFrame.getFileName(),
									netOwner) != 0) {
								return;
							}
						}
					}
				} else if ( (result == JOptionPane.CANCEL_OPTION) || (result == JOptionPane.CLOSED_OPTION)) {
					return;
				}
			}
			// Reached for a saved, a declined (No) or an unmodified diagram; the frame is closed
			// before the loop moves on.
			diagramFrame.dispose();
		}
		// Reached only when every frame was saved, discarded or unmodified.
		// The preview is a window of its own: left open, it and its timer keep the program running.
		for (java.awt.Frame f : java.awt.Frame.getFrames())
			if (f instanceof PreviewFrame) ((PreviewFrame) f).windowClosing(null);
		frame.dispose();
	}

}
