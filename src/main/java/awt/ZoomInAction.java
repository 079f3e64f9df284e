package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ZoomInAction implements ActionListener {
    GBFrame gbFrame;
    Object source;

    public ZoomInAction(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        source = null;
    }

    /**
     * Zooms the active diagram panel in by the panel's factor (1.2). Only the view
     * changes: no undo entry, and the diagram is not marked modified.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        System.out.println("Zoom in...");
        source = actionEvent.getSource();
        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        if (diagramFrame == null) return;
        DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
        diagramPanel.zoomIn();
        diagramPanel.repaint();
    }

    public Object getSource() {
        return source;
    }
}
