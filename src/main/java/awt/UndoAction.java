package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UndoAction implements ActionListener {
    GBFrame gbFrame;
    Object source;

    public UndoAction(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        source = null;
    }

    /**
     * Undoes the last edit on the active diagram. The diagram is then marked modified and the
     * model updated. Nothing happens without an active frame.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        System.out.println("Undo...");
        source = actionEvent.getSource();
        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        if (diagramFrame == null) return;
        DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
        Graphics g = diagramPanel.getGraphics();
        Dimension viewSize = diagramPanel.getSize();
        DCSDiagram diagram = diagramPanel.getDiagram();
        diagram.getUndoManager().undo(g, viewSize);
        diagram.setModified(true);
        gbFrame.getMMIModel().update();
    }

    public Object getSource() {
        return source;
    }
}
