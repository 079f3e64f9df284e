/*
 * Turns clicks, presses and releases on a DiagramPanel into drawing, moving, reshaping and
 * selection of the diagram's active objects. A press picks a control point and may enter move
 * mode. The release then finishes whatever mode the panel is in, clears the drag point left by the
 * motion listener and updates the frame's model. Clicks are split by button: left clicks draw or
 * pick one object, and right clicks end a drawing or open a GBPopupMenu.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import magus.srd.common.util.CoordinateTransform;

public class GBMouseAdapter extends MouseAdapter {

    public GBMouseAdapter() {
    }

    public void mouseClicked(MouseEvent me) {
        // Every handler casts the event source to DiagramPanel, so this listener works only when
        // registered on DiagramPanel instances.
        DiagramPanel dp = (DiagramPanel) me.getSource();
        Point p = me.getPoint();

        // A double-click builds a popup menu only to fire its property item. The event still falls
        // through to the button handling below, so the same click also draws or picks.
        if (me.getClickCount() == 2) {
            // 双击打开属性窗口
            GBPopupMenu gbpm = new GBPopupMenu(dp, me.getPoint());
            gbpm.openPropertyWindow();
        }

        // In AWT the right button sets the meta flag, so left clicks go to Button1_Click and right
        // clicks to Button2_Click.
        if (!me.isMetaDown())
            Button1_Click(me);
        else
            Button2_Click(me);

        dp.getOwner().getOwner().getMMIModel().update();
    }

    public void mouseEntered(MouseEvent me) {
    }

    public void mouseExited(MouseEvent me) {
    }

    public void mousePressed(MouseEvent me) {
        DiagramPanel dp = (DiagramPanel) me.getSource();
        DCSDiagram diagram = dp.getDiagram();
        ActiveObject ao = diagram.getActiveObject();
        Dimension d = dp.getSize();
        Point p = me.getPoint();

        // The control point is picked before the mode test, so whatever that call prepares for a
        // handle hit wins over starting a move.
        ao.pickControlPoint(dp, p);

        if (dp.isReshapeMode()) {
            return;
        } else if (ao.contains(d, p)) {
            dp.setMoveMode(true);
        }
    }

    public void mouseReleased(MouseEvent me) {
        DiagramPanel dp = (DiagramPanel) me.getSource();
        DCSDiagram diagram = dp.getDiagram();
        GBFrame gbFrame = dp.getOwner().getOwner();
        ActiveObject ao = diagram.getActiveObject();
        Dimension d = dp.getSize();
        Graphics g = dp.getGraphics();
        Point p = me.getPoint();
        // The motion adapter sets the drag point on the first drag event; null here means the
        // button went up without any drag.
        Point p1 = dp.getDragPoint();

        if (dp.isDrawMode()) {
            System.out.println("mouseReleased: drawMode .");
            if (p1 != null) {
                // The creators draw over the XOR drag outline without erasing it: repaint drops it.
                if (dp.getDrawType() != DrawHandle.LINE && dp.getDrawType() != DrawHandle.POLYGON) dp.repaint();
                DrawHandle.drawObject(dp, p, me.isShiftDown());
            }
        } else if (dp.isMoveMode()) {
            System.out.println("mouseReleased: moveMode .");
            if (p1 != null) {
                DrawHandle.endMoveObject(dp, me);
            } else {
                dp.init();
            }
        } else if (dp.isReshapeMode()) {
            System.out.println("mouseReleased: reshapeMode .");
            if (p1 != null) {
                DrawHandle.endReshapeObject(dp, me);
            } else {
                dp.init();
            }

            DrawHandle.setDefaultCursor(dp);
        } else {
            System.out.println("mouseReleased: eraseLastDraw .");
            // In selection mode the rubber-band rectangle from showCliping is erased first.
            // Objects inside it are selected only if a drag took place.
            dp.eraseLastDraw();
            if (p1 != null) {
                System.out.println("mouseReleased: selectObject .");
                selectObject(dp, p, me.isShiftDown());
            }
            dp.init();
        }

        g.dispose();
        // Clearing the drag point lets the next drag record a fresh start in mouseDragged.
        dp.setDragPoint(null);
        gbFrame.getMMIModel().update();
    }

    /**
     * In draw mode each left click passes its point to drawObject; otherwise the object under the
     * pointer is picked.
     */
    private void Button1_Click(MouseEvent me) {
        DiagramPanel dp = (DiagramPanel) me.getSource();
        Point p = me.getPoint();
        System.out.println("Button1_Click");

        if (dp.isDrawMode()) {
            boolean shiftDown = me.isShiftDown();
            DrawHandle.drawObject(dp, p, shiftDown);
        } else {
            boolean shiftDown = me.isShiftDown();
            catchObject(dp, p, shiftDown);
        }
    }

    /**
     * In draw mode a right click ends the shape at the pointer, resets the panel and restores the
     * cursor; otherwise it shows the popup menu at the click.
     */
    private void Button2_Click(MouseEvent me) {
        DiagramPanel dp = (DiagramPanel) me.getSource();
        DCSDiagram diagram = dp.getDiagram();
        ActiveObject ao = diagram.getActiveObject();
        Dimension d = dp.getSize();
        Graphics g = dp.getGraphics();
        Point p = me.getPoint();
        System.out.println("Button1_Click");

        if (dp.isDrawMode()) {
            DrawHandle.endDrawObject(dp, p);
            dp.init();
            DrawHandle.setDefaultCursor(dp);
        } else {
            GBPopupMenu gbpm = new GBPopupMenu(dp, me.getPoint());
            gbpm.show(me.getComponent(), me.getX(), me.getY());
        }
        g.dispose();
    }

    /**
     * Selects every object whose whole bounds lie inside the dragged rectangle, with both corners
     * first converted to standard coordinates. For example, corners (50,80) and (10,20) give x 10,
     * y 20, width 40, height 60.
     */
    private void selectObject(DiagramPanel dp, Point p, boolean shiftDown) {
        DCSDiagram diagram = dp.getDiagram();
        ActiveObject ao = diagram.getActiveObject();
        Graphics g = dp.getGraphics();
        Dimension d = dp.getSize();
        Point p1 = CoordinateTransform.pointViewToStandard(d, dp.getDragPoint());
        Point p2 = CoordinateTransform.pointViewToStandard(d, p);
        Vector vDCSObject = null;
        DCSObject dcsobject = null;
        Rectangle r = new Rectangle(Math.min(p1.x, p2.x), Math.min(p1.y, p2.y), Math.abs(p1.x - p2.x), Math.abs(p1.y - p2.y));
        vDCSObject = diagram.getObjectLink();
        int n = vDCSObject.size();

        // Without shift the old selection is marked again and cleared before new members are
        // added; with shift the enclosed objects are added to it.
        if (!shiftDown) {
            ao.mark(g, d);
            ao.clear();
        }

        for (int i = 0; i < n; i++) {
            dcsobject = (DCSObject) vDCSObject.elementAt(i);
            if (r.contains(dcsobject.getBounds())) {
                dcsobject.mark(g, d);
                ao.add(dcsobject);
            }
        }
        g.dispose();

        if (ao.getSize() == 0) {
            DrawHandle.setDefaultCursor(dp);
            return;
        }
    }

    /**
     * Scans the object list from its end, so where shapes overlap the last listed object wins.
     * With shift the hit object is toggled in the selection, and without shift it replaces the
     * selection. A click on empty space without shift clears the selection.
     */
    private void catchObject(DiagramPanel dp, Point p, boolean shiftDown) {
        DCSDiagram diagram = dp.getDiagram();
        ActiveObject ao = diagram.getActiveObject();
        Vector vDCSObject = diagram.getObjectLink();
        DCSObject dcsobject = null;
        Dimension d = dp.getSize();
        Graphics g = dp.getGraphics();
        Point p1 = CoordinateTransform.pointViewToStandard(d, p);

        for (int i = vDCSObject.size() - 1; i >= 0; i--) {
            dcsobject = (DCSObject) vDCSObject.elementAt(i);

            if (dcsobject.contains(p1)) {
                if (shiftDown) {
                    if (ao.contains(dcsobject)) {
                        dcsobject.mark(g, d);
                        ao.delete(dcsobject);
                        g.dispose();
                        return;
                    }

                    ao.add(dcsobject);
                    dcsobject.mark(g, d);
                } else {
                    ao.mark(g, d);
                    ao.set(dcsobject);
                    ao.mark(g, d);
                }
                g.dispose();
                DrawHandle.setMoveCursor(dp);
                return;
            }
        }

        if (!shiftDown) {
            ao.mark(g, d);
            ao.clear();
        }
        g.dispose();
    }
}
