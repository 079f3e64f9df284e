/*
 * Follows pointer motion over a DiagramPanel and shows the pointer's standard coordinates in the
 * frame's status bar. Plain moves either update the drawing preview in draw mode or choose the
 * cursor from where the pointer sits on the selection. Drags record the start point once and feed
 * each position to the preview for the panel's current mode.
 */
package awt;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JOptionPane;

import magus.srd.common.util.CoordinateTransform;

public class GBMouseMotionAdapter extends MouseMotionAdapter {

    public GBMouseMotionAdapter() {
    }

    public void mouseMoved(MouseEvent me) {
        DiagramPanel dp = (DiagramPanel) me.getSource();
        DCSDiagram diagram = dp.getDiagram();
        ActiveObject ao = diagram.getActiveObject();
        Dimension d = dp.getSize();
        Point p = me.getPoint();

        showPosition(dp, p);

        if (dp.isDrawMode()) {
            boolean shiftDown = me.isShiftDown();
            DrawHandle.showDrawing(dp, p, shiftDown);
            return;
        } else {
            // With nothing selected the cursor is left as it is.
            if (ao.getSize() > 0) {
                // Handles are tested first, so a control point inside the selection shows the edit
                // cursor rather than the move cursor.
                if (ao.inControlPoint(d, p)) {
                    DrawHandle.setEditCursor(dp);
                } else if (ao.contains(d, p)) {
                    DrawHandle.setMoveCursor(dp);
                } else {
                    DrawHandle.setDefaultCursor(dp);
                }
            }
        }
    }

    /**
     * Modes are tested in the order draw, reshape, move; with none of them set, the drag draws the
     * rubber-band selection rectangle.
     */
    public void mouseDragged(MouseEvent me) {
        DiagramPanel dp = (DiagramPanel) me.getSource();
        Point p = me.getPoint();

        showPosition(dp, p);

        // Only the first drag event records the start point; mouseReleased sets it back to null.
        if (dp.getDragPoint() == null) {
            System.out.println("22 setDragPoint " + p);
            dp.setDragPoint(p);
        }

        //绘制模式
        if (dp.isDrawMode()) {
            System.out.println("11 showDrawing " + p);
            boolean shiftDown = me.isShiftDown();
            DrawHandle.showDrawing(dp, p, shiftDown);
        }
        //重画模式
        else if (dp.isReshapeMode()) {
            System.out.println("55 showReshaping " + p);
            boolean shiftDown = me.isShiftDown();
            DrawHandle.showReshaping(dp, p, shiftDown);
        }
        //移动模式
        else if (dp.isMoveMode()) {
            System.out.println("44 showMoving " + p);
            DrawHandle.showMoving(dp, p);
        } else {
            System.out.println("33 showCliping " + p);
            dp.showCliping(p);
        }
    }

    /**
     * A NullPointerException from the conversion or from a null status bar is reported in a dialog
     * instead of escaping the listener.
     */
    private void showPosition(DiagramPanel dp, Point p) {
        GBFrame gbFrame = dp.getOwner().getOwner();
        GBStatusBar gbStatusBar = gbFrame.getStatusBar();
        Dimension d = dp.getSize();
        Point p1;
        try {
            p1 = CoordinateTransform.pointViewToStandard(d, p);
            gbStatusBar.setPosition("(" + p1.x + ", " + p1.y + ")");
        } catch (NullPointerException e) {
            JOptionPane.showMessageDialog(gbFrame,
                    "Show Position Error!");
        }
    }
}
