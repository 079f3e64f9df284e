/*
 * Draws a diagram at its own width and height inside a scroll pane and redraws it once a second. A
 * java.util.Timer runs Refresher, which only requests a repaint; paint then draws the whole
 * diagram into the panel's current size. The frame cancels the timer when it closes, and
 * resetTimer replaces it with a new one.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;
import javax.swing.Scrollable;

public class PreviewPanel extends JPanel implements Scrollable {
    public DCSDiagram diagram;
    public Timer timer;

    public PreviewPanel(DCSDiagram diagram) {
        super();
        setDiagram(diagram);
        setPreferredSize(new Dimension(diagram.width, diagram.height));
        timer = new Timer();
        // Delay 0 and period 1000 ms give one repaint at once and then one per second until the
        // timer is cancelled.
        timer.schedule(new Refresher(), 0, 1000);
    }

    public void setDiagram(DCSDiagram diagram) {
        this.diagram = diagram;
        setPreferredSize(new Dimension(this.diagram.width, this.diagram.height));
    }

    public DCSDiagram getDiagram() {
        return diagram;
    }

    public Timer getTimer() {
        return timer;
    }

    public void resetTimer() {
        // A cancelled Timer throws IllegalStateException on schedule, so a new Timer is built
        // instead of reusing the old one.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new Refresher(), 0, 1000);
    }

    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle rectangle, int orientation, int direction) {
        // Both scroll increments are a fixed 10 pixels, whatever the orientation or direction.
        return 10;
    }

    public int getScrollableBlockIncrement(Rectangle rectangle, int orientation, int direction) {
        return 10;
    }

    /**
     * False for width and height keeps the panel at its preferred size instead of shrinking it to
     * the viewport, so the scroll pane scrolls it.
     */
    public boolean getScrollableTracksViewportWidth() {
        return false;
    }

    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

    public void paint(Graphics graphics) {
        Dimension size = getSize();
        diagram.draw(graphics, size, true);
    }

    class Refresher extends TimerTask {
        public void run() {
            // Runs on the timer's own thread; repaint only queues a paint request for the event
            // thread.
            repaint();
            Calendar.getInstance().getTime();
        }
    }
}
