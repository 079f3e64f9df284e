/*
 * Prints the active diagram by building a DcsPrinter for it and calling print. It returns without
 * printing when there is no active frame or the panel holds no diagram.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PrintAction implements ActionListener {
    GBFrame gbFrame;
    Object source;

    public PrintAction(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        source = null;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        System.out.println("Exiting...");
        // The source is recorded before any check, so getSource reflects the last event even when
        // nothing was printed.
        source = actionEvent.getSource();
        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        if (diagramFrame == null) return;
        DcsPrinter dcsPrinter = null;
        DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
        DCSDiagram diagram = diagramPanel.getDiagram();
        if (diagram == null) return;
        dcsPrinter = new DcsPrinter(diagram);
        dcsPrinter.print();
    }

    public Object getSource() {
        return source;
    }
}
