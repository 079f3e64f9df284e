/*
 * Keeps one preview window for the whole program: getPreviewFrame builds it on the first call and
 * afterwards only swaps in the new diagram. The content is a scroll pane around a PreviewPanel
 * that repaints the diagram on a timer. Closing cancels that timer and disposes the frame, but the
 * instance stays in mySelf, so it is reused later and the caller has to restart the timer.
 */
package awt;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class PreviewFrame extends JFrame implements WindowListener {
    /**
     * The single instance; it is never reset to null, so it outlives dispose.
     */
    private static PreviewFrame mySelf = null;
    private DCSDiagram diagram;
    private JScrollPane srlPanel;
    private PreviewPanel prePanel;

    private PreviewFrame(DCSDiagram diagram) {
        super();
        setTitle("Preview window...");
        this.diagram = diagram;
        ImageIcon imageIcon = new ImageIcon(this.getClass().getResource("/image/gbuilder.gif"));
        setIconImage(imageIcon.getImage());
        // CreateScrollPanel also sets srlPanel and prePanel, which getPreviewFrame and
        // windowClosing read later.
        setContentPane(CreateScrollPanel());
        addWindowListener(this);
    }

    private JScrollPane CreateScrollPanel() {
        srlPanel = new JScrollPane();
        JViewport srlViewport = srlPanel.getViewport();
        prePanel = new PreviewPanel(diagram);
        // The panel becomes the scrolled view; because its preferred size equals the diagram's
        // size, scrollbars appear when the window is smaller.
        srlViewport.add(prePanel);
        return srlPanel;
    }

    public static PreviewFrame getPreviewFrame(DCSDiagram diagram) {
        if (mySelf == null) {
            mySelf = new PreviewFrame(diagram);
        } else {
            // Both the frame's field and the panel's copy are updated so they refer to the same
            // diagram.
            mySelf.diagram = diagram;
            mySelf.prePanel.setDiagram(diagram);
        }
        return mySelf;
    }

    public PreviewPanel getPreviewPanel() {
        return prePanel;
    }

    public void windowActivated(WindowEvent windowEvent) {

    }

    public void windowDeactivated(WindowEvent windowEvent) {

    }

    public void windowIconified(WindowEvent windowEvent) {

    }

    public void windowDeiconified(WindowEvent windowEvent) {

    }

    public void windowOpened(WindowEvent windowEvent) {

    }

    public void windowClosed(WindowEvent windowEvent) {

    }

    public void windowClosing(WindowEvent windowEvent) {
        System.out.println("End of preview...");
        // The timer is cancelled first so the repaint task stops before the window is disposed.
        prePanel.getTimer().cancel();
        dispose();
    }
}
