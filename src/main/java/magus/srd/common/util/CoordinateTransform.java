package magus.srd.common.util;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Maps between standard coordinates (a square 16384 x 16384 space in which objects store their
 * geometry) and view coordinates (pixels of the painted component). The mapping is a pure scale,
 * separate for each axis: view = std * size / 16384 and std = view * 16384 / size. Deltas, widths
 * and heights go through the same functions.
 */
public class CoordinateTransform {

    /** Size of the standard space on each axis. */
    public static final int STANDARD_SIZE = 0x4000;

    private CoordinateTransform() {
    }

    public static int X_StandardToView(Dimension d, int x) {
        return x * d.width / STANDARD_SIZE;
    }

    public static int Y_StandardToView(Dimension d, int y) {
        return y * d.height / STANDARD_SIZE;
    }

    public static int X_ViewToStandard(Dimension d, int x) {
        return x * STANDARD_SIZE / d.width;
    }

    public static int Y_ViewToStandard(Dimension d, int y) {
        return y * STANDARD_SIZE / d.height;
    }

    /** Returns a new point; p is not changed. */
    public static Point pointViewToStandard(Dimension d, Point p) {
        return new Point(X_ViewToStandard(d, p.x), Y_ViewToStandard(d, p.y));
    }

    /** Returns a new point; p is not changed. */
    public static Point pointStandardToView(Dimension d, Point p) {
        return new Point(X_StandardToView(d, p.x), Y_StandardToView(d, p.y));
    }

    /** Scales x and width on the x axis, y and height on the y axis. Returns a new rectangle. */
    public static Rectangle RECT_StandardToView(Dimension d, Rectangle r) {
        return new Rectangle(X_StandardToView(d, r.x), Y_StandardToView(d, r.y),
                X_StandardToView(d, r.width), Y_StandardToView(d, r.height));
    }
}
