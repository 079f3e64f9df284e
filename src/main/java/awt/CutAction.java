/*
 * Cuts the current selection. It removes the objects from the diagram, records a CutEdit for undo
 * and puts a clone on GBClipboard. It then clears their view area and the selection and flags the
 * diagram as modified.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CutAction implements java.awt.event.ActionListener {
    GBFrame gbFrame;
    Object source;

    public CutAction(GBFrame curFrame) {
        this.gbFrame = curFrame;
        source = null;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        System.out.println("Cutting object...");
        source = actionEvent.getSource();
        DiagramFrame df = gbFrame.getActiveFrame();
        if (df == null)
            return;
        cut(df.getDiagramPanel());
    }

    /**
     * CutEdit copies the objects into its own Vector, so clearing the selection later leaves the
     * undo data intact. The bounds are computed and the area refreshed before clear(), while
     * getObjects still lists the cut objects.
     */
    private void cut(DiagramPanel diagramPanel) {
        DCSDiagram diagram = diagramPanel.getDiagram();
        ActiveObject activeObject = diagram.getActiveObject();
        if (activeObject.getSize() == 0)
            return;
        diagram.delete(activeObject.getObjects());
        CutEdit cutEdit = new CutEdit(activeObject.getObjects());
        diagram.getUndoManager().addEdit(cutEdit);
        GBClipboard.setContents(activeObject.Clone());
        Graphics graphics = diagramPanel.getGraphics();
        Dimension dimension = diagramPanel.getSize();
        activeObject.mark(graphics, dimension);
        Rectangle rectangle = DCSDiagram.getObjectsViewBounds(dimension, activeObject.getObjects());
        diagram.refreshArea(graphics, dimension, rectangle);
        activeObject.clear();
        DrawHandle.setDefaultCursor(diagramPanel);
        diagram.setModified(true);
        gbFrame.getMMIModel().update();
    }

    public Object getSource() {
        return source;
    }
}
