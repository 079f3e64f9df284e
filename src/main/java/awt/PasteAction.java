/*
 * Pastes the clipboard contents into the active diagram as new copies and makes those copies the
 * selection. actionPerformed finds the active diagram frame and hands its panel to paste. paste
 * draws on the panel's Graphics, adds clones to the diagram and to the selection, then records a
 * PasteEdit holding those same clone instances for the undo manager. Nothing happens when no
 * diagram frame is active.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * PasteAction--the action for pasting objects.
 */

public class PasteAction implements ActionListener {
    GBFrame gbFrame;
    /**
     * Last event source, returned by getSource.
     */
    Object source;

    public PasteAction(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        source = null;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        source = actionEvent.getSource();
        System.out.println("Pasting object...");
        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        if (diagramFrame == null) return;
        DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
        paste(diagramPanel);
    }

    private void paste(DiagramPanel diagramPanel) {
        DCSDiagram diagram = diagramPanel.getDiagram();
        ActiveObject activeObject = diagram.getActiveObject();
        Dimension viewSize = diagramPanel.getSize();
        Graphics g = diagramPanel.getGraphics();
        // An empty selection is skipped; otherwise its marks are drawn once more before clear, so
        // the old selection is dropped on screen as well as in the model.
        if (activeObject.getSize() > 0) {
            activeObject.mark(g, viewSize);
            activeObject.clear();
        }
        Vector vector = GBClipboard.getContents();
        int n = vector.size();
        for (int i = 0; i < n; i++) {
            DCSObject pasteObject = (DCSObject) vector.elementAt(i);
            // move is applied to the clipboard entry itself before cloning, so the clone starts at
            // the moved position and the entry keeps the change for the next paste.
            pasteObject.move(500, 500);
            DCSObject cloneObject = (DCSObject) pasteObject.clone();
            cloneObject.setVersion(diagram.getVersion());
            cloneObject.draw(g, viewSize, false);
            diagram.addObject(cloneObject);
            activeObject.add(cloneObject);
        }
        activeObject.mark(g, viewSize);
        // The Graphics came from getGraphics, so it is released once all drawing is done.
        g.dispose();
        // The selection was cleared above, so its objects are now exactly the pasted clones.
        PasteEdit pasteEdit = new PasteEdit(activeObject.getObjects());
        diagram.getUndoManager().addEdit(pasteEdit);
        diagram.setModified(true);
        gbFrame.getMMIModel().update();
    }

    public Object getSource() {
        return source;
    }
}
