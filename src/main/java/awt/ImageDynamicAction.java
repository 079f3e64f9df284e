package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import magus.srd.common.util.GBToolkit;

/**
 * Picks the file of an X image again, then opens the colour window on it. The colour window edits
 * the foreground colour and its colour conditions, which change the image's colour at run time.
 */
public class ImageDynamicAction implements ActionListener {
	GBFrame gbFrame;
	DCSXImage xImage;
	Object source;

	public ImageDynamicAction(GBFrame frame, DCSXImage image) {
		source = null;
		gbFrame = frame;
		xImage = image;
	}

	public void actionPerformed(ActionEvent e) {
		source = e.getSource();
		DiagramFrame diagramFrame = gbFrame.getActiveFrame();
		if (diagramFrame == null) return;

		// The same chooser as DrawHandle.drawXImage. Cancel keeps the current file.
		JFileChooser fileDialog = new JFileChooser();
		fileDialog.setCurrentDirectory(new File(GBFrame.getXImagePath()));
		fileDialog.setPreferredSize(new Dimension(600, 350));
		if (fileDialog.showOpenDialog(gbFrame) == JFileChooser.APPROVE_OPTION) {
			String fileName = fileDialog.getSelectedFile().getName();
			DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
			Graphics g = diagramPanel.getGraphics();
			Dimension size = diagramPanel.getSize();
			DCSDiagram diagram = diagramPanel.getDiagram();
			ActiveObject activeObject = diagram.getActiveObject();
			activeObject.mark(g, size);
			xImage.loadImage(fileName);
			activeObject.redraw(g, size);
			activeObject.mark(g, size);
			diagram.setModified(true);
			gbFrame.getMMIModel().update();
		}

		// The X image is the single selected object, so the colour window reads and sets its
		// foreground colour.
		ColorPropertiesWindow cw = new ColorPropertiesWindow(gbFrame);
		cw.pack();
		GBToolkit.setToScreenCenter(cw);
		cw.show();
	}

	public Object getSource() {
		return source;
	}
}
