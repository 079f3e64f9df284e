/*
 * Opens each element and diagram property window on one shared diagram panel, either from a popup
 * menu item or by double-clicking the element, and drives it as a user would. Most windows first
 * get a bad value and must stay open with the diagram unmodified; then valid values are entered,
 * OK is pressed and the element's new state is asserted. dbl places and double-clicks an element,
 * stays and ok check refusal and acceptance, and edit combines them for the element windows. The
 * last test reads screen pixels with a Robot to see that a thinner line and a removed fill are
 * repainted.
 */
package awt;

import static awt.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import magus.srd.common.util.CoordinateTransform;

/**
 * Line style, font, colour condition, event, blink, diagram properties and the element property
 * windows, each opened from its popup item or by a double-click on a real diagram, first given one
 * mistake its window refuses, then answered and checked on the element.
 */
class PropertiesTest {
    /**
     * Created once before all tests and shared by them; the elements are placed at different
     * positions so they do not overlap on this diagram.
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

    /** Adds o if given, selects it alone (or nothing) and double-clicks its centre (or a bare corner). */
    static CountDownLatch dbl(DCSObject o) throws Exception {
        // Filled inside the event-thread lambda and read afterwards to place the click.
        Point p = new Point();
        edt(() -> {
            DCSDiagram d = dp.getDiagram();
            Dimension v = dp.getSize();
            if (o == null) {
                // With nothing selected, a point 5 pixels in from the bottom-right corner is bare
                // diagram, so the double-click opens the diagram's own properties.
                d.getActiveObject().set(new Vector());
                p.setLocation(v.width - 5, v.height - 5);
            } else {
                d.addObject(o);
                d.getActiveObject().set(o);
                Rectangle b = o.getBounds();
                // The element's centre in standard coordinates is converted to view pixels for the
                // click.
                p.setLocation(CoordinateTransform.X_StandardToView(v, b.x + b.width / 2),
                        CoordinateTransform.Y_StandardToView(v, b.y + b.height / 2));
            }
            // Cleared so that ok can tell the window's OK is what marked the diagram modified.
            d.setModified(false);
        });
        // The double-click is sent later because the window it opens is modal; the returned latch
        // is what done waits on.
        return later(() -> mouse(dp, MouseEvent.MOUSE_CLICKED, p.x, p.y, 0, 2, false));
    }

    /** The window stays open after a refusal without a message (or with an exception). */
    static void stays(Window w) throws Exception {
        // Two empty event-thread rounds let events queued by the refused OK run before the window
        // is checked.
        edt(() -> { });
        edt(() -> { });
        assertTrue(w.isShowing());
        assertFalse(dp.getDiagram().isModified());
    }

    static void ok(Window w, CountDownLatch l) throws Exception {
        // The blink window labels its button "Ok"; the others use "OK".
        press(w, w instanceof BlinkConditionWindow ? "Ok" : "OK");
        done(l);
        assertTrue(dp.getDiagram().isModified());
    }

    @Test
    void lineStyleAndWidth() throws Exception {
        // A mixed selection: only the shape takes the line.
        DCSRect rect = new DCSRect(2006, 100, 100, 2000, 2000);
        DCSText t = new DCSText(dp.getDiagram(), 2006, "LINE", 100, 2500);
        CountDownLatch l = popup(dp, menu.getString("LineStyleMI"), rect, t);
        Window w = win(LineChooser.class);
        // Style index 3 and width index 4 come back as style 3 and width 4.
        edt(() -> { ((JComboBox) get(w, "lsCBX")).setSelectedIndex(3); ((JComboBox) get(w, "lwCBX")).setSelectedIndex(4); });
        ok(w, l);
        assertEquals(3, rect.getLineStyle());
        assertEquals(4, rect.getLineWidth());
        // The panel's default attributes take the new width too.
        assertEquals(4, dp.getGraphicAttributes().getLineWidth());
    }

    @Test
    void fontOfText() throws Exception {
        DCSText t = new DCSText(dp.getDiagram(), 2006, "FONT", 3000, 100);
        CountDownLatch l = popup(dp, menu.getString("FontMI"), t);
        Window w = win(FontChooser.class);
        // A non-numeric size is refused quietly and the font keeps its size of 18.
        text(get(w, "sizeText"), "big");
        press(w, "OK");
        stays(w);
        assertEquals(18, t.getFont().getSize());
        text(get(w, "sizeText"), "24");
        ok(w, l);
        assertEquals(24, t.getFont().getSize());
        assertEquals(24, dp.getGraphicAttributes().getFont().getSize());
    }

    @Test
    void colourCondition() throws Exception {
        DCSRect rect = new DCSRect(2006, 5000, 100, 2000, 2000);
        CountDownLatch l = popup(dp, menu.getString("ColorMI"), rect);
        ColorPropertiesWindow cw = (ColorPropertiesWindow) win(ColorPropertiesWindow.class);
        // Clicked later because the condition window is modal.
        later(((JButton) get(cw, "fgCondButton"))::doClick);
        Window c = win(ConditionWindow.class);
        JTextArea area = all(c, JTextArea.class).get(0);
        // Text with no comparison is refused with a message.
        edt(() -> area.setText("pump running : red"));
        press(c, "Ok");
        refused(c);
        edt(() -> area.setText("AI101 > 50 : red"));
        press(c, "Ok");
        // The colour window's OK is pressed only once the condition window has closed.
        until(() -> !c.isShowing());
        ok(cw, l);
        assertEquals("AI101 > 50 : red", rect.getFGColor().getConditionColor().getText());
    }

    @Test
    void eventOfObject() throws Exception {
        DCSRect rect = new DCSRect(2006, 8000, 100, 2000, 2000);
        CountDownLatch l = popup(dp, menu.getString("EventMI"), rect);
        Window w = win(EventWindow.class);
        // Type index 9 is stored as event type 30.
        edt(() -> ((JComboBox) get(w, "typeCBX")).setSelectedIndex(9));
        // The padded address is stored trimmed.
        text(get(w, "txtField"), " http://plant/ ");
        ok(w, l);
        assertEquals(30, rect.getEvent().getType());
        assertEquals("http://plant/", rect.getEvent().getString());
    }

    @Test
    void blinkOfGroup() throws Exception {
        DCSGroup g = new DCSGroup(2006, new Vector(Arrays.asList(new DCSRect(2006, 11000, 100, 1000, 1000),
                new DCSRect(2006, 12500, 100, 1000, 1000))));
        // The item is looked up by its label as the menu shows it.
        CountDownLatch l = popup(dp, "闪烁动态...", g);
        BlinkConditionWindow w = (BlinkConditionWindow) win(BlinkConditionWindow.class);
        JTextArea area = all(w, JTextArea.class).get(0);
        // The colour is valid here, so the refusal below comes from the incomplete condition.
        text(w.colorText, "#00FF00");
        edt(() -> area.setText("AI101 >"));
        press(w, "Ok");
        refused(w);
        assertNull(g.getIsBlinkCondition());
        edt(() -> area.setText("AI101 > 50"));
        // Now the condition is valid, but a colour name is refused; the field takes the hex form.
        text(w.colorText, "green");
        press(w, "Ok");
        refused(w);
        assertNull(g.getIsBlinkCondition());
        text(w.colorText, "#00FF00");
        ok(w, l);
        assertEquals(1, g.getIsBlinkCondition().numCond);
        // #00FF00 reads back equal to Color.green.
        assertEquals(Color.green, g.getBlinkColor().getColor());
    }

    @Test
    void diagramSizeAndBackground() throws Exception {
        DCSDiagram d = dp.getDiagram();
        CountDownLatch l = dbl(null);
        Window w = win(DiagramPropertiesWindow.class);
        // A non-numeric width is refused quietly.
        text(get(w, "wField"), "wide");
        press(w, "OK");
        stays(w);
        edt(() -> {
            ((JComboBox) get(w, "dimensionComboBox")).setSelectedIndex(1);
            ((ColorList) get(w, "bgCBX")).setSelectedColor(Color.blue);
        });
        ok(w, l);
        assertEquals(800, d.getWidth());
        assertEquals(600, d.getHeight());
        assertEquals(Color.blue, d.getBGColor());
    }

    /** Double-clicks o; the mistake in field is refused (with a message or quietly), then fix and OK. */
    static void edit(DCSObject o, Class<?> type, String field, String bad, boolean message, Consumer<Window> fix)
            throws Exception {
        CountDownLatch l = dbl(o);
        Window w = win(type);
        edt(() -> set(w, field, bad));
        press(w, "OK");
        // Windows that refuse with a message must show it before the window is checked as still
        // open.
        if (message) refused(w);
        stays(w);
        edt(() -> fix.accept(w));
        ok(w, l);
    }

    @Test
    void elementPropertyWindows() throws Exception {
        DCSDiagram d = dp.getDiagram();
        DCSText t = new DCSText(d, 2006, "TEXT1", 100, 6000);
        // A blank text is refused; clicking the vertical box then sets align to 1.
        edit(t, TextPropertiesWindow.class, "inputField", " ", false, w -> {
            set(w, "inputField", "PUMP");
            ((JCheckBox) get(w, "vertCBox")).doClick();
        });
        assertEquals("PUMP", t.getDefaultText());
        assertEquals(1, t.getAlign());

        DCSDasPoint das = new DCSDasPoint(d, 2006, "AI1", (short) 4000, (short) 6000, (byte) 6, (byte) 2);
        edit(das, DASPointPropertiesWindow.class, "ptField", "", false, w -> {
            set(w, "ptField", "AI101");
            set(w, "fwField", "8");
        });
        assertEquals("AI101", das.getPointName());
        assertEquals(8, das.getStrLen());

        CalcPoint calc = new CalcPoint(d, "A1", (short) 8000, (short) 6000, (byte) 6, (byte) 2);
        edit(calc, CALCPointPropertiesWindow.class, "ptField", "", false, w -> {
            set(w, "ptField", "AI1+AI2");
            set(w, "dnField", "3");
        });
        assertEquals("AI1+AI2", calc.getPointName());
        assertEquals(3, calc.getDotNum());

        DCSButton button = new DCSButton(d, (short) 12000, (short) 6000, (short) 3000, (short) 1500);
        // A non-numeric border is refused; the fix also sets the button text.
        edit(button, ButtonPropertiesWindow.class, "borderField", "thick", false, w -> {
            set(w, "borderField", "3");
            set(w, "txtField", "Start");
        });
        assertEquals("Start", button.getText());
        assertEquals(3, button.getBorder());

        DCSBar bar = new DCSBar("FT1", (short) 100, (short) 10000, (short) 1500, (short) 3000);
        // The bar window refuses a non-numeric low limit with a message.
        edit(bar, BarPropertiesWindow.class, "llField", "low", true, w -> {
            set(w, "llField", "10");
            set(w, "hlField", "90");
            set(w, "ptField", "FT101");
        });
        assertEquals("FT101", bar.getPointName());
        assertEquals(10f, bar.getLowLimit());
        assertEquals(90f, bar.getHighLimit());

        DCSGrid grid = new DCSGrid((short) 4000, (short) 10000, (short) 6000, (short) 4000);
        edit(grid, GridPropertiesWindow.class, "xgField", "many", true, w -> {
            set(w, "xgField", "4");
            set(w, "ygField", "3");
        });
        assertEquals(4, grid.getNumberOfXGrid());
        assertEquals(3, grid.getNumberOfYGrid());
    }

    /** The screen colour at view point (x, y) of panel p. */
    static Color pixel(DiagramPanel p, int x, int y) throws Exception {
        // The event queue is flushed, the toolkit synced and the Robot left to go idle, so the
        // pixel read reflects the last paint.
        edt(() -> { });
        java.awt.Toolkit.getDefaultToolkit().sync();
        java.awt.Robot robot = new java.awt.Robot();
        robot.waitForIdle();
        Point at = p.getLocationOnScreen();
        return robot.getPixelColor(at.x + x, at.y + y);
    }

    @Test
    void thinnerLineAndNoFillLeaveNoTrace() throws Exception {
        // A separate panel holding only this rectangle, so screen reads see nothing else.
        DiagramPanel p = newPanel();
        try {
        DCSRect rect = new DCSRect(2006, 300, 300, 1200, 1200);
        FillMode solid = new FillMode();
        solid.setStyle((byte) 1);
        // The border is black with width 9 and the fill is solid black, so both the edge and the
        // middle start black.
        rect.setAttributes(new DCSColor(Color.black), new DCSColor(Color.black), (byte) 0, (byte) 9, solid);
        Point edge = new Point(), mid = new Point();
        edt(() -> {
            p.getDiagram().addObject(rect);
            Dimension v = p.getSize();
            // The edge point is 3 pixels outside the rectangle's left edge, covered only by the
            // wide line; the middle point is inside the fill.
            edge.setLocation(CoordinateTransform.X_StandardToView(v, 300) - 3, CoordinateTransform.Y_StandardToView(v, 900));
            mid.setLocation(CoordinateTransform.X_StandardToView(v, 600), CoordinateTransform.Y_StandardToView(v, 900));
            p.repaint();
        });
        assertEquals(Color.black, pixel(p, edge.x, edge.y));
        CountDownLatch l = popup(p, menu.getString("LineStyleMI"), rect);
        Window w = win(LineChooser.class);
        // The dialog is moved off screen so it does not cover the sampled pixels; width index 0 is
        // the thinnest line.
        edt(() -> { w.setLocation(5000, 5000); ((JComboBox) get(w, "lwCBX")).setSelectedIndex(0); });
        pixel(p, 0, 0); // the screen under the moved dialog is painted again before OK
        press(w, "OK");
        done(l);
        // White outside the thinner line shows that the area the wide line covered was painted
        // again.
        assertEquals(Color.white, pixel(p, edge.x, edge.y)); // the wide line is gone
        assertEquals(Color.black, pixel(p, mid.x, mid.y));
        l = popup(p, menu.getString("ColorMI"), rect);
        ColorPropertiesWindow cw = (ColorPropertiesWindow) win(ColorPropertiesWindow.class);
        // Fill style index 0 removes the fill.
        edt(() -> { cw.setLocation(5000, 5000); cw.fsCBX.setSelectedIndex(0); });
        pixel(p, 0, 0);
        press(cw, "OK");
        done(l);
        assertEquals(Color.white, pixel(p, mid.x, mid.y)); // the fill is gone
        } finally {
            // The diagram is marked unmodified before its frame is disposed, and the shared
            // panel's frame is made active again for the other tests.
            edt(() -> { p.getDiagram().setModified(false); p.getOwner().dispose(); gb.setActiveFrame(dp.getOwner()); });
        }
    }
}
