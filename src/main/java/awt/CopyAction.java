/*
 * Copies the active diagram's selection to GBClipboard. actionPerformed records the event source,
 * takes a Clone of the selection and stores it only if it is non-empty, then updates the MMI
 * model. Without an active frame, nothing happens.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class CopyAction implements java.awt.event.ActionListener {
    GBFrame gbFrame;
    Object source;

    public CopyAction(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        source = null;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        source = actionEvent.getSource();
        System.out.println("Copy object...");
        DiagramFrame df = gbFrame.getActiveFrame();
        if (df == null)
            return;
        copy(df.getDiagramPanel());
        gbFrame.getMMIModel().update();
    }

    private void copy(DiagramPanel panel) {
        Vector vector = panel.getDiagram().getActiveObject().Clone();
        if (vector.size() > 0)
            GBClipboard.setContents(vector);
    }

    public Object getSource() {
        return source;
    }
}
