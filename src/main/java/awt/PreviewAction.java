/*
 * Opens the preview window for the active diagram. If no frame is active, it shows a message and
 * opens no window. Otherwise the one shared PreviewFrame is pointed at the diagram, its panel's
 * refresh timer is restarted, and the frame is sized by a 0.75 scale and shown.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import magus.srd.common.util.GBToolkit;

public class PreviewAction implements ActionListener {
    GBFrame gbFrame;
    Object source;

    public PreviewAction(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        source = null;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        source = actionEvent.getSource();
        System.out.println("Preview...");
        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        if (diagramFrame == null) {
            JOptionPane.showMessageDialog(gbFrame, "No Active Diagram!");
            return;
        }
        DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
        DCSDiagram diagram = diagramPanel.getDiagram();
        PreviewFrame previewFrame = PreviewFrame.getPreviewFrame(diagram);
        // Closing the preview cancels the timer, and a cancelled java.util.Timer cannot take new
        // tasks, so it must be restarted before each showing.
        previewFrame.getPreviewPanel().resetTimer();
        GBToolkit.setBoundsByScale(previewFrame, 0.75f);
        previewFrame.show();
    }

    public Object getSource() {
        if (source != null) return source;
        return null;
    }
}
