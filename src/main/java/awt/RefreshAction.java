/*
 * Repaints the active diagram panel on request. With no active frame or no panel, it does nothing
 * except record the event source.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RefreshAction implements ActionListener {
    GBFrame gbFrame;
    Object source;

    public RefreshAction(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        source = null;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        source = actionEvent.getSource();
        System.out.println("Refresh...");
        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        if (diagramFrame != null) {
            DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
            // repaint only queues a paint request; the diagram itself is left unchanged.
            if (diagramPanel != null) diagramPanel.repaint();

        }
    }

    public Object getSource() {
        if (source != null) return source;
        return null;
    }
}
