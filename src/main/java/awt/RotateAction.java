/*
 * Rotates the single selected object of the active diagram using the mode this action was built
 * with. After the rotation it refreshes the old padded area, redraws and marks the object, flags
 * the diagram modified and updates the MMI model. A selection of zero or several objects is left
 * untouched.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import magus.srd.common.util.CoordinateTransform;

public class RotateAction implements ActionListener {
    GBFrame gbFrame;
    /**
     * Passed unchanged to DCSObject.rotate.
     */
    byte mode;
    Object source = null;

    public RotateAction(GBFrame gbFrame, byte mode) {
        this.gbFrame = gbFrame;
        this.mode = mode;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        System.out.println("Rotate...");
        source = actionEvent.getSource();
        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
        rotate(diagramPanel);
    }

    private void rotate(DiagramPanel diagramPanel) {
        Dimension viewSize = diagramPanel.getSize();
        Graphics g = diagramPanel.getGraphics();
        DCSDiagram diagram = diagramPanel.getDiagram();
        ActiveObject activeObject = diagram.getActiveObject();
        Vector objects = activeObject.getObjects();
        // Only a single selected object is rotated; any other count returns before anything is
        // drawn.
        if (objects.size() != 1)
            return;
        activeObject.mark(g, viewSize);
        // View height over width, for example 600 / 800 = 0.75; the 1.0f makes the division
        // floating point, where integer division would give 0.
        float scale = (1.0f * viewSize.height) / viewSize.width;
        DCSObject o = (DCSObject) objects.elementAt(0);
        // Bounds are taken before rotate, so the area padded by 100 standard units per side covers
        // the footprint before rotation.
        Rectangle bounds = o.getBounds();
        Rectangle stdBounds = new Rectangle(bounds.x - 100, bounds.y - 100, bounds.width + 200,
                bounds.height + 200);
        Rectangle viewBounds = CoordinateTransform.RECT_StandardToView(viewSize, stdBounds);
        o.rotate(mode, scale);
        diagram.refreshArea(g, viewSize, viewBounds);
        diagram.redrawObject(g, viewSize, o);
        // The object itself is marked here, not the selection as a whole.
        o.mark(g, viewSize);
        diagram.setModified(true);
        gbFrame.getMMIModel().update();
    }

    public Object getSource() {
        return source;
    }
}
