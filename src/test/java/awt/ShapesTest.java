/*
 * Covers lines, polygon, ellipse, arc, OL rectangles and nested groups: saving and rereading
 * through the binary and text forms, move, reshape, clone, mirror and rotate, grouping with undo,
 * and runtime drawing under show and blink conditions. sample builds one configured object of each
 * kind, and info turns an object into a string that includes the fill dynamic and the group
 * members, which detailed info leaves out. Round trips compare these strings before and after.
 */
package awt;

import static awt.GuiTestSupport.binary;
import static awt.GuiTestSupport.readBinary;
import static awt.GuiTestSupport.readText;
import static awt.GuiTestSupport.text;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** Lines, polygon, ellipse, arc, OL rectangles and groups: file forms, editing, grouping, runtime. */
public class ShapesTest {

    /**
     * The view size passed to the move and group undo, which take a graphics context and a view
     * size.
     */
    static final Dimension VIEW = new Dimension(1024, 768);

    /**
     * Each value is cast to short, so values above 32767 would wrap.
     */
    static short[] s(int... v) {
        short[] r = new short[v.length];
        for (int i = 0; i < v.length; i++) r[i] = (short) v[i];
        return r;
    }

    /**
     * A fill dynamic on one "AV" point with low limit 10 and a cyan background, so its settings
     * show up in the info strings.
     */
    static FillDynamic fill(String point) {
        FillDynamic fd = new FillDynamic();
        fd.getPoints().add(new FillPoint(point, "AV"));
        fd.setLoLimit(10);
        fd.setBGColor(Color.cyan);
        return fd;
    }

    /**
     * Seven objects in a fixed order; index 6, the group, is checked by position, and it holds a
     * rectangle and a nested group so members are saved recursively.
     */
    static DCSObject[] sample() {
        DCSLines l = new DCSLines(2006, s(100, 1100, 1100), s(100, 100, 600), 3);
        l.setAttributes(new DCSColor(Color.red, new DCSConditionColor("L1 > 5 : blue")), new DCSColor(Color.gray), (byte) 2, (byte) 3, new FillMode());
        l.setShowCondition((byte) 1, new DCSCondition("S1 == 0"));
        l.setEvent(new DCSEvent((byte) 3, "page2"));
        DCSPolygon p = new DCSPolygon(2006, s(2000, 3000, 2500), s(2000, 2000, 3000), 3);
        FillMode solid = new FillMode();
        solid.setStyle((byte) 1);
        p.setFillMode(solid);
        p.setFillDynamic(fill("F1"));
        DCSEllipse e = new DCSEllipse(2006, 4000, 4000, 800, 400);
        e.setShowCondition((byte) 2, new DCSCondition("S2 > 1"));
        DCSArc a = new DCSArc(2006, 5000, 5000, 600, 600, 30, 200);
        OLRect o = new OLRect(6000, 6000, 1000, 900, 250, 300);
        o.setEvent(new DCSEvent((byte) 1, "w"));
        DCSOLRect d = new DCSOLRect();
        d.setBounds((short) 7000, (short) 7000, (short) 500, (short) 500);
        Vector members = new Vector();
        members.add(new DCSRect(2006, 8000, 8000, 300, 300));
        members.add(new DCSGroup(2006, vec(new DCSEllipse(2006, 9000, 9000, 100, 200), new DCSLines(2006, s(9500, 9600), s(9500, 9700), 2))));
        DCSGroup g = new DCSGroup(2006, members);
        g.setIsBlinkCondition((byte) 1, new DCSCondition("B1 > 2 && B2 == 1"));
        g.setBlinkColor(new DCSColor(Color.orange));
        g.setFillDynamic(fill("G1"));
        g.setShowCondition((byte) 1, new DCSCondition("S3 != 4"));
        return new DCSObject[] { l, p, e, a, o, d, g };
    }

    static Vector vec(Object... o) {
        Vector v = new Vector();
        for (Object x : o) v.add(x);
        return v;
    }

    /** Detailed info plus what it leaves out: the fill dynamic and the group's members. */
    static String info(DCSObject o) {
        // Recursion into members lets nested groups appear in full, so a member lost in a file
        // form changes the string.
        String r = o.getType() + " " + o.getObjectDetailedInfo();
        FillDynamic fd = o instanceof DCSPolygon ? ((DCSPolygon) o).getFillDynamic()
                : o instanceof DCSGroup ? ((DCSGroup) o).getFillDynamic() : null;
        if (fd != null) r += " fd:" + fd;
        if (o instanceof DCSGroup)
            for (Object m : ((DCSGroup) o).getObjects()) r += " {" + info((DCSObject) m) + "}";
        return r;
    }

    static Vector infos(DCSDiagram d) {
        Vector v = new Vector();
        for (Object o : d.getObjectLink()) v.add(info((DCSObject) o));
        return v;
    }

    @Test
    void shapesSurviveBinaryAndTextForms() throws IOException {
        DCSDiagram d = new DCSDiagram();
        for (DCSObject o : sample()) d.addObject(o);
        d.setVersion(2006);
        Vector expected = infos(d);
        // The group's blink condition must appear in its string, so a dropped blink setting would
        // fail the comparisons.
        assertTrue(((String) expected.get(6)).contains("B1 > 2 && B2 == 1"));

        assertEquals(expected, infos(readBinary(binary(d))));

        DCSDiagram txt = readText(text(d));
        // The version is set on the diagram read from text, as on the original, before the strings
        // are compared.
        txt.setVersion(2006);
        assertEquals(expected, infos(txt));
    }

    @Test
    void moveReshapeCloneActOnEveryShape() {
        for (DCSObject o : sample()) {
            Rectangle b = o.getBounds();
            // The clone is moved by (30, -40) and only its bounds shift, so the original's bounds
            // prove the clone has its own geometry.
            DCSObject c = (DCSObject) o.clone();
            c.move(30, -40);
            assertEquals(new Rectangle(b.x + 30, b.y - 40, b.width, b.height), c.getBounds(), info(o));
            assertEquals(b, o.getBounds(), "clone is deep: " + info(o));

            // ReshapeEdit redoes and undoes with reshape(point, n): control point n follows it.
            Point old = (Point) o.getControlPoint().get(2);
            Point pt = new Point(old.x + 200, old.y - 100);
            o.reshape(pt, 2);
            Point now = (Point) o.getControlPoint().get(2);
            // A tolerance of one unit allows for rounding in the reshape.
            assertTrue(Math.abs(now.x - pt.x) <= 1 && Math.abs(now.y - pt.y) <= 1, info(o));
            o.reshape(old, 2);
            Rectangle back = o.getBounds();
            // Reshaping back must restore the width within 2 and the same left edge.
            assertTrue(Math.abs(back.width - b.width) <= 2 && back.x == b.x, info(o));
        }
    }

    @Test
    void mirrorAndRotateTurnTheFigure() {
        DCSLines l = new DCSLines(2006, s(100, 1100, 1100), s(100, 100, 600), 3);
        assertEquals(new Point(100, 100), l.getNeerPoint(1)); // Shift-snap partner of vertex 1
        l.mirror((byte) 0);
        // Control point 0 is the centre (600, 350) of bounds 100..1100 by 100..600, followed by
        // the vertices. A left-right mirror flips x about 600, so (100, 100), (1100, 100), (1100,
        // 600) become (1100, 100), (100, 100), (100, 600).
        assertEquals(vec(new Point(600, 350), new Point(1100, 100), new Point(100, 100), new Point(100, 600)), l.getControlPoint());
        l.mirror((byte) 1);
        // An up-down mirror then flips y about 350, so the first vertex (1100, 100) goes to (1100,
        // 600).
        assertEquals(new Point(1100, 600), l.getControlPoint().get(1));
        // A quarter turn forward is clockwise on screen: the vertex right of centre goes below it.
        DCSPolygon p = new DCSPolygon(2006, s(0, 1000, 0), s(0, 500, 1000), 3);
        p.rotate((byte) 0, 0.5f);
        assertEquals(new Point(500, 1500), p.getControlPoint().get(2));
        assertEquals(new Rectangle(0, 0, 1001, 1001), new DCSPolygon(2006, s(0, 1000, 0), s(0, 500, 1000), 3).getBounds());
        assertEquals(501, p.getBounds().width);
        p.rotate((byte) 1, 0.5f);
        assertEquals(new Point(1000, 500), p.getControlPoint().get(2));

        DCSArc a = new DCSArc(2006, 0, 0, 800, 400, 0, 120);
        a.mirror((byte) 0);
        // An arc starting at 0 with a 120 degree sweep starts at 60 after a left-right mirror and
        // at 180 after the following up-down mirror.
        assertEquals(60, a.startAngle);
        a.mirror((byte) 1);
        assertEquals(180, a.startAngle);
        a.rotate((byte) 0, 1f);
        assertEquals(90, a.startAngle);
        // A quarter turn leaves the start angle at 90 and swaps the 800 by 400 bounds to 400 by
        // 800 about the same centre (400, 200): x 200..600, y -200..600, with widths counted
        // inclusively.
        assertEquals(new Rectangle(200, -200, 401, 801), a.getBounds());

        OLRect o = new OLRect(0, 0, 1000, 500, 100, 50);
        o.rotate((byte) 0, 0.5f);
        assertEquals(25, o.unitWidth);
        assertEquals(200, o.unitHeight);

        // A group mirrors its members into each other's places and turns them about its centre.
        DCSRect left = new DCSRect(2006, 0, 0, 100, 100), right = new DCSRect(2006, 900, 0, 100, 100);
        DCSGroup g = new DCSGroup(2006, vec(left, right));
        // The two rectangles trade places: the left one moves to x 900 and the right one to x 0.
        g.mirror((byte) 0);
        assertEquals(900, left.getBounds().x);
        assertEquals(0, right.getBounds().x);
        g.rotate((byte) 0, 1f);
        assertEquals(new Rectangle(450, 450, 101, 101), left.getBounds());
        assertEquals(new Rectangle(450, -450, 101, 101), right.getBounds());
    }

    @Test
    void groupingKeepsMembersAndPointsAndMovesThem() {
        DCSDiagram d = new DCSDiagram();
        d.setVersion(2006);
        DCSLines l = new DCSLines(2006, s(100, 500), s(100, 100), 2);
        l.setShowCondition((byte) 1, new DCSCondition("P1 > 0"));
        DCSPolygon p = new DCSPolygon(2006, s(1000, 2000, 1500), s(1000, 1000, 2000), 3);
        p.setFillDynamic(fill("P2"));
        d.addObject(l);
        d.addObject(p);
        ActiveObject ao = d.getActiveObject();
        ao.add(l);
        ao.add(p);

        // As GroupAction.group does: the group gets the live selection, which set() then empties.
        Vector list = ao.getObjects();
        // The members are removed from the diagram before the group that holds them is added.
        d.delete(list);
        DCSGroup g = new DCSGroup(d.getVersion(), list);
        d.addObject(g);
        ao.set(g);
        assertEquals(vec(l, p), g.getObjects());
        // The diagram's process points still include the members' points: P1 from the show
        // condition and P2 from the fill dynamic.
        assertEquals(vec("P1", "P2"), d.getProcessPoints());

        Graphics2D gr = new BufferedImage(VIEW.width, VIEW.height, BufferedImage.TYPE_INT_RGB).createGraphics();
        // Moving the selection moves every member by (50, 60): the line's first vertex goes from
        // (100, 100) to (150, 160), and the group's bounds span 150..2050 by 160..2060.
        ao.move(gr, VIEW, 50, 60);
        assertEquals(new Point(150, 160), l.getControlPoint().get(1));
        assertEquals(new Rectangle(150, 160, 1901, 1901), g.getBounds());

        // Undo puts the moved members back into the diagram in place of the group.
        new GroupEdit(g).undo(d, gr, VIEW);
        assertEquals(vec(l, p), d.getObjectLink());
        // The polygon's first vertex (1000, 1000) stays where the move put it, at (1050, 1060).
        assertEquals(new Point(1050, 1060), p.getControlPoint().get(1));
    }

    @Test
    void runtimeHonoursShowAndBlinkConditions() throws Exception {
        // Every point reads 0 in the builder: "S == 1" is false, "B == 0" is true.
        DCSRect r = new DCSRect(2006, 0, 0, 16384, 16384);
        FillMode solid = new FillMode();
        solid.setStyle((byte) 1);
        r.setAttributes(new DCSColor(Color.white), new DCSColor(Color.green), (byte) 0, (byte) 0, solid);
        DCSGroup g = new DCSGroup(2006, vec(r, new DCSLines(2006, s(0, 10), s(0, 10), 2)));
        g.setIsBlinkCondition((byte) 1, new DCSCondition("B == 0"));
        g.setBlinkColor(new DCSColor(Color.magenta));
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Dimension size = new Dimension(40, 40);

        g.draw(img.createGraphics(), size, false);
        // At design time the blink condition is not evaluated, so the fill stays green.
        assertEquals(Color.green.getRGB(), img.getRGB(20, 20));
        // Start at the beginning of an odd second, so the next draws fall within it.
        while ((System.currentTimeMillis() / 1000) % 2 != 0) Thread.sleep(20);
        while ((System.currentTimeMillis() / 1000) % 2 != 1) Thread.sleep(20);
        g.draw(img.createGraphics(), size, false);
        assertEquals(Color.green.getRGB(), img.getRGB(20, 20));
        // At run time within an odd second the true blink condition paints the blink colour.
        g.draw(img.createGraphics(), size, true);
        assertEquals(Color.magenta.getRGB(), img.getRGB(20, 20));
        while ((System.currentTimeMillis() / 1000) % 2 != 0) Thread.sleep(20);
        g.draw(img.createGraphics(), size, true);
        // In an even second the group is drawn in its own colours again.
        assertEquals(Color.green.getRGB(), img.getRGB(20, 20));

        g.setShowCondition((byte) 1, new DCSCondition("S == 1"));
        img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        g.draw(img.createGraphics(), size, true);
        // A false show condition hides the whole group, so the new image keeps its initial black.
        assertEquals(Color.black.getRGB(), img.getRGB(20, 20));
    }
}
