/*
 * Builds one diagram holding an element of each type and checks three paths: the binary and text
 * forms round trip, AWTService lists the process points it uses, and library shapes saved to a
 * file read back equal. Elements are compared through info strings (type plus detailed info,
 * recursing into groups), and each read copy is written again and must give the same bytes or text
 * as the first write. The library test points GBFrame's private static glibPath at a temporary
 * directory by reflection and restores it afterwards.
 */
package awt;

import static awt.GuiTestSupport.binary;
import static awt.GuiTestSupport.readBinary;
import static awt.GuiTestSupport.readText;
import static awt.GuiTestSupport.text;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Whole diagrams of every element type in the binary and text forms, AWTService and library shapes. */
public class DiagramFilesTest {

    /**
     * Lets coordinate lists be written as int literals for the element constructors that take
     * short arrays; values outside the short range wrap.
     */
    static short[] s(int... v) {
        short[] r = new short[v.length];
        for (int i = 0; i < v.length; i++) r[i] = (short) v[i];
        return r;
    }

    /**
     * A new growable Vector of the arguments in order, unlike the fixed-size list Arrays.asList
     * returns.
     */
    static Vector vec(Object... o) {
        return new Vector(Arrays.asList(o));
    }

    /** One element of each type the binary reader knows, built as DrawHandle builds them. */
    static DCSDiagram sample(int w, int h) {
        DCSDiagram d = new DCSDiagram(w, h);
        d.setBGColor(new Color(10, 20, 30));
        // Conditions, events, fill dynamics and condition texts are set on some elements so the
        // optional parts of each form are written and read too.
        DCSLines l = new DCSLines(2006, s(100, 900, 900), s(100, 100, 500), 3);
        l.setShowCondition((byte) 1, new DCSCondition("S1 == 0"));
        DCSRect r = new DCSRect(2006, 1000, 1000, 400, 300);
        r.setShowCondition((byte) 2, new DCSCondition("AI1 > 5"));
        r.setEvent(new DCSEvent((byte) 3, "page2"));
        DCSPolygon p = new DCSPolygon(2006, s(2000, 3000, 2500), s(2000, 2000, 3000), 3);
        FillDynamic fd = new FillDynamic();
        fd.getPoints().add(new FillPoint("F1", "AV"));
        p.setFillDynamic(fd);
        DCSText t = new DCSText(d, 2006, "Pump", 4000, 1000);
        t.setConditionText(new DCSConditionText("P1 > 5 : High"));
        t.setShowCondition((byte) 1, new DCSCondition("S2 > 1"));
        DCSDasPoint dp = new DCSDasPoint(d, 2006, "AI101", (short) 5000, (short) 1000, (byte) 8, (byte) 2);
        dp.setFD("AV");
        dp.setShowCondition((byte) 1, new DCSCondition("S1 == 1"));
        DCSTime tm = new DCSTime(d, (short) 6000, (short) 1000);
        tm.setFormat("HH:mm");
        DCSImage img = new DCSImage(2006, "pic.png", (short) 10, (short) 20, (short) 300, (short) 400);
        img.setShowCondition((byte) 1, new DCSCondition("S3 != 2"));
        DCSButton b = new DCSButton(d, (short) 500, (short) 6000, (short) 700, (short) 400);
        b.setText("Start");
        DCSBar bar = new DCSBar("LT7", (short) 7000, (short) 1000, (short) 400, (short) 800);
        bar.setAttributes((byte) 2, -5.5f, 42f);
        // Two trend points share colour and field; AI2 is first seen here, AI1 already on the
        // rectangle's condition.
        DCSTrend tr = new DCSTrend(new Vector(), (short) 900, (short) 7000, (short) 3000, (short) 2000);
        for (String n : new String[] { "AI1", "AI2" }) {
            TrendPoint tp = new TrendPoint(tr);
            tp.setName(n);
            tp.setFD("AV");
            tp.setColor(Color.red);
            tr.getPoints().add(tp);
        }
        CalcPoint c = new CalcPoint(d, "AI1.AV + AI2.AV", (short) 8000, (short) 800, (byte) 5, (byte) 1);
        c.setColor(new DCSColor(Color.green, new DCSConditionColor("C1 > 0 : red")), new DCSColor(Color.blue));
        DCSXImage xi = new DCSXImage("bits.gif", (short) 1, (short) 2, (short) 3, (short) 4);
        xi.setFGColor(new DCSColor(Color.blue, new DCSConditionColor("X1 > 5 : red")));
        DCSGrid g = new DCSGrid((short) 9000, (short) 9000, (short) 900, (short) 1000);
        OLRect o = new OLRect(6000, 6000, 1000, 900, 250, 300);
        DCSXYPlot xy = new DCSXYPlot(new Vector(), (short) 10000, (short) 1000, (short) 2000, (short) 2000);
        xy.setAttributes("XY1", "AI1", "X", "Y", 5, 10, 100, 0, 50, -50, 0, Color.gray, Color.gray, Color.black,
                Color.white, Color.darkGray, Color.red, 1, 1, 1, "", 60);
        xy.getXYPlotVect(); // as PlotPropertiesWindow does
        DCSOLRect ol = new DCSOLRect();
        ol.setBounds((short) 7000, (short) 7000, (short) 500, (short) 500);
        DCSDasPoint member = new DCSDasPoint(d, 2006, "AI9", (short) 12000, (short) 12000, (byte) 6, (byte) 1);
        member.setFD("HL");
        // The group nests several kinds, including clones of the top-level XY plot, image and both
        // rectangle kinds, so grouped reading covers them as well.
        DCSGroup grp = new DCSGroup(2006, vec(new DCSEllipse(2006, 11000, 11000, 800, 400),
                new DCSArc(2006, 12000, 11000, 600, 600, 30, 200), member, new DCSBar("LT8", (short) 13000, (short) 11000, (short) 300, (short) 900),
                xy.clone(), xi.clone(), o.clone(), ol.clone()));
        grp.setShowCondition((byte) 1, new DCSCondition("G1 > 2"));
        // The order of these additions sets the first-seen order the service test expects.
        for (DCSObject e : new DCSObject[] { l, r, p, new DCSEllipse(2006, 3000, 4000, 800, 400),
                new DCSArc(2006, 5000, 5000, 600, 600, 30, 200), t, dp, tm, img, b, bar, tr, c, xi, g, o, xy, ol, grp })
            d.addObject(e);
        return d;
    }

    /**
     * Recursing into group members puts each member's info in braces, so a member that reads back
     * differently fails the comparison.
     */
    static String info(DCSObject o) {
        String r = o.getType() + " " + o.getObjectDetailedInfo();
        if (o instanceof DCSGroup)
            for (Object m : ((DCSGroup) o).getObjects()) r += " {" + info((DCSObject) m) + "}";
        return r;
    }

    static Vector infos(Vector objects) {
        Vector v = new Vector();
        for (Object o : objects) v.add(info((DCSObject) o));
        return v;
    }

    /**
     * Saved as SaveAction saves (version 2006 pushed to every element), and with no version set,
     * where the elements that the readers build without a version keep their own default.
     */
    @Test
    void everyTypeSurvivesBothFormsAtEachVersion() throws IOException {
        // The same checks run once with the diagram version set to 2006 and once left at its
        // default.
        for (boolean saveAction : new boolean[] { true, false }) {
            String version = saveAction ? "SaveAction" : "default";
            DCSDiagram d = sample(800, 600);
            if (saveAction) d.setVersion(2006);
            Vector expected = infos(d.getObjectLink());
            // Writing the read copy again must give identical bytes, which also catches fields
            // that the info strings do not show.
            byte[] bin = binary(d);
            DCSDiagram back = readBinary(bin);
            assertEquals(expected, infos(back.getObjectLink()), "binary " + version);
            assertArrayEquals(bin, binary(back), "binary " + version);
            assertEquals(800, back.getWidth());
            assertEquals(600, back.getHeight());
            assertEquals(new Color(10, 20, 30), back.getBGColor());

            // The text form gets the same checks as the binary one.
            String txt = text(d);
            DCSDiagram tb = readText(txt);
            tb.setVersion(d.getVersion()); // the text reader builds shapes at 1001; SaveAction resets it
            assertEquals(expected, infos(tb.getObjectLink()), "text " + version);
            assertEquals(txt, text(tb), "text " + version);
            assertEquals(800, tb.getWidth());
            assertEquals(new Color(10, 20, 30), tb.getBGColor());
        }
    }

    @Test
    void serviceListsEachPointOnceInFirstSeenOrder() throws IOException {
        DCSDiagram d = sample(800, 600);
        d.setVersion(2006);
        // The expected list holds each name once though AI1 and AI2 are used by several elements;
        // the das points carry their field, as AI101.AV and AI9.HL, while the bar and trend names
        // stand alone.
        Collection points = AWTService.getProcessPointsForSerFile(new ByteArrayInputStream(binary(d)));
        assertEquals(Arrays.asList("S1", "AI1", "F1", "P1", "S2", "AI101.AV", "S3", "LT7", "AI2", "C1", "X1", "XY1",
                "AI9.HL", "LT8", "G1"), points);
        // An empty diagram gives an empty list rather than null.
        assertEquals(Collections.emptyList(),
                AWTService.getProcessPointsForSerFile(new ByteArrayInputStream(binary(new DCSDiagram()))));
    }

    /** GLibBrowser.saveLib stores clones of the selection with GLibLeafModel.save; a leaf's selection loads it. */
    @Test
    void libraryShapesReadBackFromTheirFile(@TempDir Path dir) throws Exception {
        DCSDiagram d = sample(1024, 768); // library texts are measured on a default diagram
        d.setVersion(2006);
        ActiveObject ao = d.getActiveObject();
        for (Object o : d.getObjectLink()) {
            ((DCSObject) o).setShowCondition((byte) 0, null); // GBShape.read builds the 1001 form, which has none
            ao.add((DCSObject) o);
        }
        // glibPath is private and static, so it is set by reflection; the trailing separator makes
        // the library file land inside the temporary directory, and the finally block puts the old
        // value back for other tests.
        Field f = GBFrame.class.getDeclaredField("glibPath");
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, dir.toString() + File.separator);
        try {
            // The leaf takes the selection's clones, so the shapes it saves are apart from the
            // diagram's own elements.
            GLibLeafModel lib = new GLibLeafModel("mine.glb", "public", true);
            lib.add(new GBShape("all", ao.Clone()));
            lib.add(new GBShape("one", vec(new DCSRect(2006, 0, 0, 100, 100)))); // read after the first
            // save returns 0 when the file was written.
            assertEquals(0, lib.save());
            // A second leaf with the same name reads the file that the first one wrote.
            GLibLeafModel back = new GLibLeafModel("mine.glb", "public", true);
            back.loadShape();
            assertEquals(2, back.size());
            // Shapes are compared by position, which checks that the second shape is found after
            // the first and not instead of it.
            for (int i = 0; i < 2; i++) {
                GBShape a = (GBShape) lib.getData().get(i), b = (GBShape) back.getData().get(i);
                assertEquals(infos(a.getObject()), infos(b.getObject()));
                ByteArrayOutputStream x = new ByteArrayOutputStream(), y = new ByteArrayOutputStream();
                a.write(new DataOutputStream(x));
                b.write(new DataOutputStream(y));
                assertArrayEquals(x.toByteArray(), y.toByteArray()); // name and box too
            }
        } finally {
            f.set(null, old);
        }
    }
}
