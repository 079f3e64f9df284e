/*
 * Drives the property and dynamics dialogs against one diagram panel that is created once before
 * all tests. Each test builds or draws an element and opens its dialog from the popup menu or a
 * draw call. The popup or draw call returns a latch, which is passed to done once the dialog has
 * been answered. The test then checks the element itself and, through reread, the same element in
 * a binary save that has been read back. Several tests first press OK with a non-numeric or bad
 * entry, which must be refused, before they enter valid values.
 */
package awt;

import static awt.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The property and dynamics dialogs, opened from the popup menu (or the time draw tool), answered
 * through their own fields and buttons, then checked on the element and on a saved and re-read
 * copy of the diagram.
 */
class DialogsTest {
    /**
     * Assigned once in start and never replaced, so the diagram keeps whatever earlier tests added
     * to it.
     */
    static DiagramPanel dp;

    @BeforeAll
    static void start() throws Exception {
        launch();
        dp = newPanel();
    }

    @AfterAll
    static void close() throws Exception {
        shutDown();
    }

    // ---- helpers ----

    /** The object at o's place in a binary save of the diagram, read back. */
    static DCSObject reread(DCSObject o) throws Exception {
        DCSDiagram d = dp.getDiagram();
        // Fails unless the edit reached the diagram's modified flag, so every test that rereads
        // also checks that flag.
        assertTrue(d.isModified());
        DCSDiagram back = readBinary(binary(d));
        // The copy is found by o's index in the original object list, so o must be in that list
        // and the re-read list must keep the same order.
        return (DCSObject) back.getObjectLink().get(d.getObjectLink().indexOf(o));
    }

    static File file(String name, String content) throws Exception {
        // Each call makes a fresh temporary directory, so two calls with the same name never write
        // to the same file.
        File f = new File(Files.createTempDirectory("dlg").toFile(), name);
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    // ---- tests ----

    @Test
    void colourWithPatternFill() throws Exception {
        DCSRect rect = new DCSRect(2006, 100, 100, 2000, 2000);
        // Style 2 and pattern 2 are the starting values that the Cancel path below must leave in
        // place.
        rect.getFillMode().setStyle((byte) 2);
        rect.getFillMode().setPattern((byte) 2);
        // Cancel leaves the shape's fill as it was, whatever the style box and chooser set.
        CountDownLatch c = popup(dp, menu.getString("ColorMI"), rect);
        ColorPropertiesWindow cancelled = (ColorPropertiesWindow) win(ColorPropertiesWindow.class);
        // Queued with later rather than run through edt, because choosing a style opens the
        // FillChooser, and this thread must go on to find it with win.
        later(() -> cancelled.fsCBX.setSelectedIndex(3));
        FillChooser gradient = (FillChooser) win(FillChooser.class);
        press(gradient, OK);
        // The chooser must be gone before Cancel is pressed on the colour window behind it.
        until(() -> !gradient.isShowing());
        press(cancelled, CANCEL);
        done(c);
        // Still 2 after Cancel, even though the chooser's OK was pressed for style index 3.
        assertEquals(2, rect.getFillMode().style);
        assertEquals(2, rect.getFillMode().pattern);
        CountDownLatch l = popup(dp, menu.getString("ColorMI"), rect);
        ColorPropertiesWindow cw = (ColorPropertiesWindow) win(ColorPropertiesWindow.class);
        later(() -> cw.fsCBX.setSelectedIndex(2));
        FillChooser fc = (FillChooser) win(FillChooser.class);
        edt(() -> {
            ((JComboBox) get(fc, "typeCBX")).setSelectedIndex(3);
            ((ColorList) get(fc, "color2CBX")).setSelectedColor(Color.yellow);
        });
        press(fc, OK);
        until(() -> !fc.isShowing());
        // The "..." button opens the chooser again for the chosen style.
        later(((JButton) get(cw, "fillButton"))::doClick);
        FillChooser again = (FillChooser) win(FillChooser.class);
        // Type index 4 replaces the 3 chosen in the first chooser, so the pattern checked below
        // must be 4 and not 3.
        edt(() -> ((JComboBox) get(again, "typeCBX")).setSelectedIndex(4));
        press(again, OK);
        until(() -> !again.isShowing());
        edt(() -> cw.fgCBX.setSelectedColor(Color.red));
        press(cw, OK);
        done(l);
        // Both the live shape and its reread copy must show style 2 from the style box, pattern 4
        // from the second chooser, the yellow second colour and the red foreground.
        for (DCSRect r : new DCSRect[] { rect, (DCSRect) reread(rect) }) {
            assertEquals(2, r.getFillMode().style);
            assertEquals(4, r.getFillMode().pattern);
            assertEquals(Color.yellow, r.getFillMode().color2);
            assertEquals(Color.red, r.getFGColor().getDefaultColor());
        }
    }

    @Test
    void colourWindowFromItsMain() throws Exception {
        // The frame is remembered so that, after main's window is answered, the frame active at
        // that point can be disposed and this one made active again for later tests.
        DiagramFrame f = gb.getActiveFrame();
        CountDownLatch l = later(() -> ColorPropertiesWindow.main(new String[0]));
        press(win(ColorPropertiesWindow.class), OK);
        done(l);
        edt(() -> { gb.getActiveFrame().dispose(); gb.setActiveFrame(f); });
    }

    @Test
    void timeDrawnThenEdited() throws Exception {
        // Lets the refused OK be checked: no element may be added while the width is invalid.
        int before = dp.getDiagram().size();
        edt(() -> { dp.setDrawMode(true); dp.setDrawType((byte) 9); });
        // Run with later because the time dialog opens inside drawObject, and this thread must
        // reach it with win.
        CountDownLatch l = later(() -> DrawHandle.drawObject(dp, new Point(40, 40), false));
        TimePropertiesWindow w = (TimePropertiesWindow) win(TimePropertiesWindow.class);
        JComboBox format = get(w, "formatCBX");
        edt(() -> format.setSelectedItem("HH:mm"));
        // A non-numeric char width, so OK is refused and the dialog stays open.
        text(get(w, "cwField"), "wide");
        press(w, OK);
        refused(w);
        assertEquals(before, dp.getDiagram().size());
        text(get(w, "cwField"), "400");
        press(w, OK);
        done(l);
        // The drawn element is the last one in the object list.
        DCSTime time = (DCSTime) dp.getDiagram().getObjectLink().lastElement();
        assertEquals("HH:mm", time.getFormat());
        assertEquals(400, time.getCharWidth());

        l = popup(dp, menu.getString("TimePropertiesMI"), time);
        TimePropertiesWindow e = (TimePropertiesWindow) win(TimePropertiesWindow.class);
        JComboBox format2 = get(e, "formatCBX");
        // An unusable format pattern is refused the same way as the bad width.
        edt(() -> format2.setSelectedItem("bad"));
        press(e, OK);
        refused(e);
        // Type index 1 is what getFontType is expected to report below.
        edt(() -> { format2.setSelectedItem("yyyy-MM-dd"); ((JComboBox) get(e, "typeCBX")).setSelectedIndex(1); });
        press(e, OK);
        done(l);
        // The width of 400 set at drawing time must survive both the later edit and the save.
        for (DCSTime t : new DCSTime[] { time, (DCSTime) reread(time) }) {
            assertEquals("yyyy-MM-dd", t.getFormat());
            assertEquals(1, t.getFontType());
            assertEquals(400, t.getCharWidth());
        }
    }

    @Test
    void imageFilePickedAgain() throws Exception {
        DCSImage img = new DCSImage(2006, "blank.gif", (short) 3000, (short) 100, (short) 1000, (short) 1000);
        CountDownLatch l = popup(dp, menu.getString("ImagePropertiesMI"), img);
        // Answers the file chooser opened by the popup item. Only the bare name other.gif is
        // stored, not the temporary directory path.
        choose(file("other.gif", "x"));
        done(l);
        assertEquals("other.gif", img.getFileName());
        assertEquals("other.gif", ((DCSImage) reread(img)).getFileName());
    }

    @Test
    void xImageFileAndColour() throws Exception {
        DCSXImage x = new DCSXImage("blank.gif", (short) 5000, (short) 100, (short) 1000, (short) 1000);
        x.setFGColor(new DCSColor(Color.black));
        CountDownLatch l = popup(dp, menu.getString("XImagePropertiesMI"), x);
        choose(file("other.xbm", "x"));
        // The same popup action then opens a colour window, so the latch is only awaited after
        // both dialogs are answered.
        ColorPropertiesWindow cw = (ColorPropertiesWindow) win(ColorPropertiesWindow.class);
        edt(() -> cw.fgCBX.setSelectedColor(Color.blue));
        press(cw, OK);
        done(l);
        for (DCSXImage r : new DCSXImage[] { x, (DCSXImage) reread(x) }) {
            assertEquals("other.xbm", r.getFileName());
            assertEquals(Color.blue, r.getFGColor().getDefaultColor());
        }
    }

    @Test
    void showDynamic() throws Exception {
        DCSRect rect = new DCSRect(2006, 7000, 100, 1000, 1000);
        CountDownLatch l = popup(dp, menu.getString("ShowDynamic"), rect);
        Window w = win(ShowDynamicWindow.class);
        // All three choices lie inside the window, so the third can be seen and clicked.
        edt(() -> {
            for (JRadioButton b : all(w, JRadioButton.class))
                assertTrue(b.getY() + b.getHeight() <= b.getParent().getHeight());
        });
        // The third choice alone, with no condition text, is refused, and the show type stays 0.
        edt(() -> all(w, JRadioButton.class).get(2).doClick());
        press(w, "Ok");
        refused(w);
        assertEquals(0, rect.getShowType());
        // After a condition is entered, the third choice (index 2) gives show type 2, and one
        // comparison gives numCond 1.
        edt(() -> all(w, JTextArea.class).get(0).setText("AI101.AV > 50"));
        press(w, "Ok");
        done(l);
        for (DCSRect r : new DCSRect[] { rect, (DCSRect) reread(rect) }) {
            assertEquals(2, r.getShowType());
            assertEquals(1, r.getShowCondition().numCond);
        }
    }

    @Test
    void fillDynamicOfPolygon() throws Exception {
        DCSPolygon poly = new DCSPolygon(2006, new short[] { 9000, 10000, 9500 }, new short[] { 100, 100, 900 }, 3);
        CountDownLatch l = popup(dp, menu.getString("FillDynamic"), poly);
        Window w = win(FillPropertiesWindow.class);
        // A non-numeric low limit is refused before both limits are filled in.
        text(get(w, "llField"), "low");
        press(w, OK);
        refused(w);
        text(get(w, "llField"), "10");
        text(get(w, "hlField"), "90");
        press(w, OK);
        done(l);
        for (DCSPolygon p : new DCSPolygon[] { poly, (DCSPolygon) reread(poly) }) {
            // The limits are stored as floats, so "10" and "90" come back as 10f and 90f.
            assertEquals(10f, p.getFillDynamic().getLoLimit());
            assertEquals(90f, p.getFillDynamic().getHiLimit());
        }
    }

    @Test
    void trendProperties() throws Exception {
        DCSTrend trend = new DCSTrend(new Vector(), (short) 100, (short) 3000, (short) 4000, (short) 3000);
        CountDownLatch l = popup(dp, menu.getString("TrendProperty"), trend);
        Window w = win(TrendPropertiesWindow.class);
        // A non-numeric interval is refused.
        text(get(w, "itField"), "often");
        press(w, OK);
        refused(w);
        text(get(w, "itField"), "5");
        JNumberField begin = get(w, "beginField");
        // The begin time is typed into the number field's time text field, and begDesc keeps that
        // text as typed.
        text(begin.timeTextField, "08:30:00");
        press(w, OK);
        done(l);
        for (DCSTrend t : new DCSTrend[] { trend, (DCSTrend) reread(trend) }) {
            assertEquals(5, t.getInterval());
            assertEquals("08:30:00", t.begDesc);
        }
        // A point edited with the Edit button stays as it was on Cancel.
        TrendPoint p = new TrendPoint(trend);
        p.setName("AI1");
        trend.getPoints().add(p);
        l = popup(dp, menu.getString("TrendProperty"), trend);
        Window c = win(TrendPropertiesWindow.class);
        // The point must be selected first, so that the name typed next and the Modify button
        // apply to it.
        edt(() -> ((JList) get(c, "pointList")).setSelectedIndex(0));
        text(get(c, "pnField"), "AI2");
        edt(labelled(c, new DCSResource("config/tool").getString("ModifyPoint"))::doClick);
        press(c, CANCEL);
        done(l);
        // After Modify then Cancel, the point's name is still AI1, so Modify by itself did not
        // rename the point held by the trend.
        assertEquals("AI1", p.getName());
    }

    @Test
    void xyPlotDrawnThenSeriesImported() throws Exception {
        edt(() -> { dp.setDrawMode(true); dp.setDrawType((byte) 18); });
        CountDownLatch l = later(() -> DrawHandle.drawObject(dp, new Point(300, 200), false));
        PlotPropertiesWindow w = (PlotPropertiesWindow) win(PlotPropertiesWindow.class);
        // OK with the point fields still empty is refused.
        press(w, OK);
        refused(w);
        text(w.x_field, "AI1");
        text(w.y_field, "AI2");
        text(w.x_alias, "X");
        text(w.y_alias, "Y");
        press(w, OK);
        done(l);
        DCSXYPlot plot = (DCSXYPlot) dp.getDiagram().getObjectLink().lastElement();

        // The popup item is matched by its literal label, not through a menu key.
        l = popup(dp, "XY Plot属性...", plot);
        PlotPropertiesWindow e = (PlotPropertiesWindow) win(PlotPropertiesWindow.class);
        // A file that is not the layout is refused and changes nothing.
        later(e.locButton::doClick);
        // This series has a colour but no name and no points, and it must add no curve.
        choose(file("bad.xml", "<xyplot><series color='#FF0000'/></xyplot>"));
        // An empty edt call lets the queued import finish before the curve count is read.
        edt(() -> { });
        assertEquals(0, e.curveList.size());
        later(e.locButton::doClick);
        // One series S1, red, width 2, with two points whose second x is 2.5. These are the values
        // checked after the save.
        choose(file("s.xml", "<xyplot><series name='S1' color='#FF0000' width='2'>"
                + "<point x='0' y='1'/><point x='2.5' y='3'/></series></xyplot>"));
        until(() -> e.curveList.size() == 1);
        press(e, OK);
        done(l);
        for (DCSXYPlot p : new DCSXYPlot[] { plot, (DCSXYPlot) reread(plot) }) {
            // Series live in the standard vector, while the x/y point names typed at drawing time
            // live in getPoints.
            XYPlotPoint s = (XYPlotPoint) p.getStandardVect().get(0);
            assertEquals("S1", s.getName());
            assertEquals(Color.red, s.getPlotColor());
            assertEquals(2, s.getPlotWidth());
            assertEquals(2.5f, ((DataRecord) s.getSerialVect().get(1)).getX_plot());
            assertEquals("AI1", ((XYPlotPoint) p.getPoints().get(0)).getName());
        }

        // Cancel leaves the series as they were.
        l = popup(dp, "XY Plot属性...", plot);
        PlotPropertiesWindow c = (PlotPropertiesWindow) win(PlotPropertiesWindow.class);
        // Update on the empty entry adds no nameless series.
        edt(() -> { c.serialComBox.setSelectedIndex(1); c.modifyButton.doClick(); c.serialComBox.setSelectedIndex(0); });
        assertEquals(1, c.curveList.size());
        // The only series is deleted in the dialog, and then Cancel must leave the plot's one
        // series untouched.
        edt(c.deleteButton::doClick);
        assertEquals(0, c.curveList.size());
        later(c.cancelButton::doClick);
        done(l);
        assertEquals(1, plot.getStandardVect().size());
    }
}
