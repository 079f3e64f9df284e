/*
 * Declares what every diagram element must provide: hit testing and bounds in standard
 * coordinates, shape building and drawing for a given view size, editing by move, reshape, mirror
 * and rotate, and output as text or binary. Each element also carries runtime bindings: the
 * process points it reads, a show type with its condition, and an event. The view size is passed
 * to every drawing call, so one element can draw at any zoom.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * A diagram element. Geometry is in standard coordinates (0..16384); drawing converts to the view
 * size given. The binary form begins with the element's type byte.
 */
public interface DCSObject {
    public abstract byte getType();
    public abstract boolean contains(Point p);
    public abstract boolean contains(int x, int y);
    public abstract Rectangle getBounds();
    public abstract Vector getControlPoint();
    /**
     * Takes the view size so the returned outline is in view pixels, while getBounds stays in
     * standard units.
     */
    public abstract Shape getShape(Dimension size);
    public abstract void mark(Graphics g, Dimension size);
    public abstract void move(int dx, int dy);
    public abstract void reshape(Point p, int iControlPoint);
    public abstract void setBounds(short x, short y, short w, short h);
    public abstract Object clone();
    public abstract void draw(Graphics g, Dimension size, boolean bColor);
    public abstract void drawClip(Graphics g, Dimension size, Shape clip);
    public abstract void drawContour(Graphics g, Dimension size);
    public abstract void mirror(byte direction);
    public abstract void rotate(byte direction, float scale);
    public abstract void setVersion(int version);
    public abstract Vector getProcessPoints();
    public abstract String getObjectInfo();
    public abstract String getObjectDetailedInfo();
    public abstract byte getShowType();
    public abstract DCSCondition getShowCondition();
    public abstract void setShowCondition(byte showType, DCSCondition showCondition);
    public abstract void write(PrintWriter out);
    public abstract void write(DataOutputStream out) throws IOException;
    public abstract DCSEvent getEvent();
    public abstract void setEvent(DCSEvent e);
}
