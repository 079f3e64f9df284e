package awt;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import magus.srd.common.util.CoordinateTransform;

/**
 * A half-opaque tip that follows the mouse over a diagram panel and describes the object under
 * it: one line per '#'-separated part of its detailed info. The tip lives in the main window's
 * popup layer and takes no mouse events itself. Registered on every DiagramPanel by setDiagram.
 */
public class HalfOpaqueToolTip extends MouseAdapter implements MouseMotionListener {
    GBFrame gbFrame;
    TipPane tipPane = new TipPane();

    public HalfOpaqueToolTip(GBFrame frame) {
        gbFrame = frame;
        tipPane.setVisible(false);
        frame.getLayeredPane().add(tipPane, JLayeredPane.POPUP_LAYER);
    }

    /**
     * Shows the tip beside the cursor while it is over an object, hides it elsewhere. It stays
     * hidden while the panel draws, moves or reshapes, so it never covers the XOR outlines.
     */
    public void mouseMoved(MouseEvent e) {
        DiagramPanel dp = (DiagramPanel) e.getSource();
        if (dp.isDrawMode() || dp.isMoveMode() || dp.isReshapeMode()) {
            hideTip();
            return;
        }
        Point standardPoint = CoordinateTransform.pointViewToStandard(dp.getSize(), e.getPoint());
        DCSObject object = dp.getDiagram().getObject(standardPoint);
        if (object == null) {
            hideTip();
            return;
        }
        String info = object.getObjectDetailedInfo();
        if (info == null || info.length() == 0)
            info = object.getObjectInfo();
        JLayeredPane layeredPane = gbFrame.getLayeredPane();
        Point p = SwingUtilities.convertPoint(dp, e.getPoint(), layeredPane);
        tipPane.setText(info);
        int w = tipPane.getPreferredSize().width;
        int h = tipPane.getPreferredSize().height;
        // Below right of the cursor; flipped to the other side where the window would cut it.
        int x = p.x + 16;
        int y = p.y + 16;
        if (x + w > layeredPane.getWidth())
            x = Math.max(0, p.x - w - 4);
        if (y + h > layeredPane.getHeight())
            y = Math.max(0, p.y - h - 4);
        tipPane.setBounds(x, y, w, h);
        tipPane.setVisible(true);
        tipPane.repaint();
    }

    public void mouseDragged(MouseEvent e) {
        hideTip();
    }

    public void mousePressed(MouseEvent e) {
        hideTip();
    }

    public void mouseExited(MouseEvent e) {
        hideTip();
    }

    private void hideTip() {
        if (tipPane.isVisible())
            tipPane.setVisible(false);
    }

    /**
     * The tip itself: a pale yellow box at 60% opacity with the text drawn opaque on it.
     */
    static class TipPane extends JComponent {
        String[] lines = new String[0];

        TipPane() {
            setOpaque(false);
            setFont(new Font("Dialog", Font.PLAIN, 12));
        }

        void setText(String text) {
            lines = text.split("#");
            FontMetrics fm = getFontMetrics(getFont());
            int w = 0;
            for (int i = 0; i < lines.length; i++)
                w = Math.max(w, fm.stringWidth(lines[i]));
            setPreferredSize(new java.awt.Dimension(w + 8, lines.length * fm.getHeight() + 6));
        }

        protected void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D) g.create();
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f));
            g2d.setColor(new Color(255, 255, 200));
            g2d.fillRect(0, 0, getWidth(), getHeight());
            g2d.setColor(Color.gray);
            g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
            g2d.setComposite(AlphaComposite.SrcOver);
            g2d.setColor(Color.black);
            g2d.setFont(getFont());
            FontMetrics fm = g2d.getFontMetrics();
            for (int i = 0; i < lines.length; i++)
                g2d.drawString(lines[i], 4, 3 + fm.getAscent() + i * fm.getHeight());
            g2d.dispose();
        }
    }
}
