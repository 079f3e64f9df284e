/*
 * Restores the active diagram panel to its reset size and fits the frame around it. The steps run
 * in order: resetSize changes the panel, repaint redraws it, and pack then recomputes the frame
 * from preferred sizes so the window follows the panel.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ResetAction implements ActionListener {
    GBFrame gbFrame;
    Object source;

    public ResetAction(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        source = null;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        source = actionEvent.getSource();
        System.out.println("Reset...");
        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        if (diagramFrame != null) {
            DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
            if (diagramPanel != null) {
                diagramPanel.resetSize();
                diagramPanel.repaint();
                diagramFrame.pack();
            }
        }
    }

    public Object getSource() {
        return source;
    }
}
