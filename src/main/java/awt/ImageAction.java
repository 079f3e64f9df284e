package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import magus.srd.common.util.GBFileFilter;

/**
 * Picks the image file of a DCSImage again, with the same chooser as DrawHandle.drawImage.
 */
public class ImageAction implements ActionListener {
	GBFrame gbFrame;
	DCSImage dcsImage;
	Object source;

	public ImageAction(GBFrame frame, DCSImage image) {
		source = null;
		gbFrame = frame;
		dcsImage = image;
	}

	public void actionPerformed(ActionEvent e) {
		source = e.getSource();
		DiagramFrame diagramFrame = gbFrame.getActiveFrame();
		if (diagramFrame == null) return;

		JFileChooser fileDialog = new JFileChooser();
		fileDialog.setCurrentDirectory(new File(GBFrame.getImagePath()));
		fileDialog.addChoosableFileFilter(new GBFileFilter("gif", "GIF Files,  (*.gif)"));
		fileDialog.setAccessory(new ImagePreview(fileDialog));
		fileDialog.setPreferredSize(new Dimension(600, 350));
		// Cancel changes nothing.
		if (fileDialog.showOpenDialog(gbFrame) != JFileChooser.APPROVE_OPTION)
			return;
		// As when drawing, only the file name is kept; it is resolved against the image path.
		String fileName = fileDialog.getSelectedFile().getName();

		DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
		Graphics g = diagramPanel.getGraphics();
		Dimension size = diagramPanel.getSize();
		DCSDiagram diagram = diagramPanel.getDiagram();
		ActiveObject activeObject = diagram.getActiveObject();
		activeObject.mark(g, size);
		dcsImage.setFileName(fileName);
		activeObject.redraw(g, size);
		activeObject.mark(g, size);
		diagram.setModified(true);
		gbFrame.getMMIModel().update();
	}

	public Object getSource() {
		return source;
	}
}
