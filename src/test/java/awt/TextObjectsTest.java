/*
 * Checks the text-like elements: plain text, a DAS point, a time display and a calculated point.
 * It tests that every attribute survives both the binary and the text file forms. It also checks
 * that each font type draws only inside the element's own bounds, and that a DAS point reports
 * every point its conditions name. A last test checks that runtime drawing picks the text of the
 * first rule that holds. Each test builds its own diagram, and render and same are also reused by
 * other test classes.
 */
package awt;

import static awt.GuiTestSupport.binary;
import static awt.GuiTestSupport.readBinary;
import static awt.GuiTestSupport.text;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** Text, DAS point, time and calc point: file forms, font types, process points, runtime text. */
public class TextObjectsTest {

    /**
     * All drawing here uses a 1024-by-768 view, so bounds and pixels are compared in one size.
     */
    static final Dimension VIEW = new Dimension(1024, 768);

    /**
     * Builds a version-2006 diagram with one of each of the four element types. Most attributes
     * are set to values other than their defaults, so a field that is lost or read back in the
     * wrong order shows up as a different info string.
     */
    static DCSDiagram sample() {
        DCSDiagram d = new DCSDiagram();
        d.setVersion(2006);
        DCSText t = new DCSText(d, 2006, "Pump 1", 1000, 2000);
        t.setConditionText(new DCSConditionText("P1 > 5 : High\nP1 <= 5 : Low"));
        t.setAlign((byte) 1);
        t.setOverstrike((byte) 1);
        t.setColor(new DCSColor(Color.red), new DCSColor(Color.yellow));
        t.setShowCondition((byte) 2, new DCSCondition("S1 == 1"));
        t.setEvent(new DCSEvent((byte) 3, "page2"));
        DCSDasPoint p = new DCSDasPoint(d, 2006, "AI101", (short) 3000, (short) 400, (byte) 8, (byte) 3);
        p.setFD("HL");
        p.setTrendPointNames("T1, T2");
        p.setDisplayName("Flow in");
        p.setScience(true);
        p.setQuality((byte) 1);
        p.setAdjust((byte) 2);
        p.setFontType((byte) 1);
        p.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 24));
        p.setShowCondition((byte) 1, new DCSCondition("S2 > 0"));
        DCSTime tm = new DCSTime(d, (short) 5000, (short) 600);
        tm.setFormat("HH:mm dd.MM");
        tm.setFontType((byte) 2);
        tm.setCharWidth((short) 300);
        CalcPoint c = new CalcPoint(d, "AI1.AV + AI2.AV", (short) 7000, (short) 800, (byte) 5, (byte) 1);
        c.setColor(new DCSColor(Color.green), new DCSColor(Color.blue));
        c.setFont((byte) 2, (byte) java.awt.Font.ITALIC);
        d.addObject(t);
        d.addObject(p);
        d.addObject(tm);
        d.addObject(c);
        return d;
    }

    /**
     * Describes each object as its type followed by its detailed info. Two diagrams are then
     * compared attribute by attribute through plain strings, in list order.
     */
    static String[] infos(DCSDiagram d) {
        Vector v = d.getObjectLink();
        String[] s = new String[v.size()];
        for (int i = 0; i < s.length; i++)
            s[i] = ((DCSObject) v.elementAt(i)).getType() + " " + ((DCSObject) v.elementAt(i)).getObjectDetailedInfo();
        return s;
    }

    @Test
    void attributesSurviveBinaryAndTextForms() throws IOException {
        DCSDiagram d = sample();
        String[] expected = infos(d);
        // Guards the sample itself: four objects must go in before the round trips are compared.
        assertEquals(4, expected.length);

        assertArrayEquals(expected, infos(readBinary(binary(d))));

        // The text reader needs a version set before read, so the same 2006 as the source is
        // given.
        DCSDiagram txt = new DCSDiagram();
        txt.setVersion(2006);
        txt.read(new BufferedReader(new StringReader(text(d))));
        assertArrayEquals(expected, infos(txt));
    }

    /** Pixels of the foreground colour, and whether all lie inside the element's view bounds. */
    static int[] drawn(DCSObject o) {
        BufferedImage img = new BufferedImage(VIEW.width, VIEW.height, BufferedImage.TYPE_INT_RGB);
        // Draws in edit mode (runtime false) onto a black image. Any pixel that is not black was
        // painted by the element.
        o.draw(img.createGraphics(), VIEW, false);
        Rectangle b = o.getShape(VIEW).getBounds();
        // The bounds are grown by one pixel, so antialiased edges right on the border do not count
        // as outside.
        b.grow(1, 1);
        int n = 0, outside = 0;
        for (int y = 0; y < VIEW.height; y++)
            for (int x = 0; x < VIEW.width; x++)
                if (img.getRGB(x, y) != Color.black.getRGB()) {
                    n++;
                    if (!b.contains(x, y)) outside++;
                }
        return new int[] { n, outside };
    }

    @Test
    void eachFontTypeDrawsWithinItsBounds() {
        DCSDiagram d = new DCSDiagram();
        // Goes through font types 0 to 2 and uses right alignment (1) only for type 1, so a second
        // alignment is also drawn. More than 20 painted pixels shows that something was drawn at
        // all.
        for (byte type = 0; type < 3; type++) {
            DCSText t = new DCSText(d, 2006, "12:3A", 2000, 2000);
            t.setColor(new DCSColor(Color.white), new DCSColor(Color.black));
            t.setFontType(type);
            t.setAlign((byte) (type == 1 ? 1 : 0));
            int[] r = drawn(t);
            assertTrue(r[0] > 20, "font type " + type + " drew " + r[0]);
            assertEquals(0, r[1], "font type " + type + " drew outside its bounds");
        }
    }

    @Test
    void dasPointListsItsProcessPoints() {
        DCSDiagram d = new DCSDiagram();
        DCSDasPoint p = new DCSDasPoint(d, 2006, "AI101", (short) 10, (short) 10, (byte) 6, (byte) 2);
        p.setFD("AV");
        p.setColor(new DCSColor(Color.white, new DCSConditionColor("DI7 == 1 : #FF0000")), new DCSColor(Color.black));
        p.setShowCondition((byte) 1, new DCSCondition("X1 > 5 && AI101.AV > 0"));
        d.addObject(p);
        // The point's own name with its field gives AI101.AV. The colour rule adds DI7, and the
        // show condition adds X1 and AI101.AV again. AI101.AV is listed only once.
        assertEquals(Arrays.asList("AI101.AV", "DI7", "X1"), d.getProcessPoints());
    }

    static BufferedImage render(DCSDiagram d, boolean runtime) {
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // Renders the whole diagram into a fresh 400-by-300 image, in either runtime or edit mode.
        d.draw(img.createGraphics(), new Dimension(400, 300), runtime);
        return img;
    }

    /**
     * Compares pixel by pixel and stops at the first difference. Both images must be at least as
     * large as a.
     */
    static boolean same(BufferedImage a, BufferedImage b) {
        for (int y = 0; y < a.getHeight(); y++)
            for (int x = 0; x < a.getWidth(); x++)
                if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
        return true;
    }

    @Test
    void runtimeDrawsTextOfFirstTrueRule() {
        // Every point reads 0 in the builder, so the second rule holds.
        DCSDiagram d = new DCSDiagram();
        DCSText t = new DCSText(d, 2006, "OFF", 1000, 1000);
        t.setConditionText(new DCSConditionText("P1 > 0 : RUN\nP1 == 0 : STOP"));
        d.addObject(t);
        DCSDiagram expect = new DCSDiagram();
        expect.addObject(new DCSText(expect, 2006, "STOP", 1000, 1000));
        // In runtime mode the diagram must look exactly like a diagram that simply holds the text
        // STOP. In edit mode it must differ, because it shows the text OFF instead.
        assertTrue(same(render(expect, false), render(d, true)));
        assertFalse(same(render(d, false), render(d, true)));
    }
}
