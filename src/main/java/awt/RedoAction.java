/*
 * Redoes the last undone edit in the active diagram. It gives the panel's Graphics and size to the
 * undo manager, which draws directly on screen, then releases the Graphics, flags the diagram
 * modified and updates the MMI model.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RedoAction implements ActionListener {
    GBFrame gbFrame;
    Object source;

    public RedoAction(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        source = null;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        System.out.println("Redo...");
        source = actionEvent.getSource();
        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
        Graphics g = diagramPanel.getGraphics();
        Dimension viewSize = diagramPanel.getSize();
        DCSDiagram diagram = diagramPanel.getDiagram();
        diagram.getUndoManager().redo(g, viewSize);
        // getGraphics returns a new context on each call, so it is disposed once the redo has
        // drawn with it.
        g.dispose();
        diagram.setModified(true);
        gbFrame.getMMIModel().update();
    }

    public Object getSource() {
        if (source != null) return source;
        return null;
    }
}
