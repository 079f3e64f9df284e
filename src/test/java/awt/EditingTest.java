/*
 * Exercises selection, dragging, handle reshaping, arrow keys, the popup menu, double-click and
 * the edit and draw tool bar commands. It does this by dispatching synthetic mouse and key events
 * straight to the panel, mostly inside edt. Before each test, open frames are closed and a new
 * panel is made. Shapes are placed in view pixels and converted through CoordinateTransform, so
 * expected positions are computed with the same conversion the tests feed in. The checks read the
 * diagram's object list, its active-object selection, its modified flag and undo state, and
 * whether tool bar buttons are enabled.
 */
package awt;

import static awt.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import magus.srd.common.util.CoordinateTransform;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Selection and direct manipulation by mouse and keys, the popup menu, double-click, and the edit
 * commands from their tool bar buttons, on a real diagram in the main window (Xvfb).
 */
class EditingTest {
    /**
     * Replaced before every test by newDiagram, together with d, which is always this panel's
     * diagram.
     */
    static DiagramPanel dp;
    static DCSDiagram d;

    @BeforeAll
    static void start() throws Exception {
        launch();
    }

    @AfterAll
    static void close() throws Exception {
        shutDown();
    }

    @BeforeEach
    void newDiagram() throws Exception {
        // Frames left by the previous test are closed before the new panel is made.
        closeFrames();
        dp = newPanel();
        d = dp.getDiagram();
    }

    // ---- helpers ----

    /** A rectangle given in view pixels, added to the diagram. */
    static DCSRect rect(int x, int y, int w, int h) {
        Dimension s = dp.getSize();
        // Width and height are passed through the same X and Y conversion used for the position,
        // as if they were coordinates.
        DCSRect r = new DCSRect(CoordinateTransform.X_ViewToStandard(s, x), CoordinateTransform.Y_ViewToStandard(s, y),
                CoordinateTransform.X_ViewToStandard(s, w), CoordinateTransform.Y_ViewToStandard(s, h));
        d.addObject(r);
        return r;
    }

    static void click(int x, int y, int mods) {
        // A single left click, with click count 1.
        GuiTestSupport.click(dp, x, y, mods, 1, false);
    }

    /** A left-button drag; the first drag event is where the press was, as a real drag starts. */
    static void drag(int x0, int y0, int x1, int y1, int mods) {
        mouse(dp, MouseEvent.MOUSE_PRESSED, x0, y0, mods, 1, false);
        mouse(dp, MouseEvent.MOUSE_DRAGGED, x0, y0, mods, 0, false);
        // A midpoint step uses integer division, for example 150 and 200 give 175.
        mouse(dp, MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2, mods, 0, false);
        mouse(dp, MouseEvent.MOUSE_DRAGGED, x1, y1, mods, 0, false);
        // The release carries click count 1, like the press.
        mouse(dp, MouseEvent.MOUSE_RELEASED, x1, y1, mods, 1, false);
    }

    static void key(int code, int mods) {
        // Only a KEY_PRESSED event is sent, with no typed or released event, so only handlers that
        // react to the press are exercised.
        dp.dispatchEvent(new KeyEvent(dp, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), mods, code,
                KeyEvent.CHAR_UNDEFINED));
    }

    static List<Object> selection() {
        // A copy, so later selection changes cannot alter a list that has already been taken for
        // comparison.
        return new ArrayList<Object>(d.getActiveObject().getObjects());
    }

    static void select(DCSObject... objs) {
        d.getActiveObject().clear();
        for (DCSObject o : objs) d.getActiveObject().add(o);
        // The model is refreshed after the selection is set directly, because several tests read
        // button enabled states right after select.
        gb.getMMIModel().update();
    }

    static Point view(Point std) {
        return CoordinateTransform.pointStandardToView(dp.getSize(), std);
    }

    static Point std(int x, int y) {
        return CoordinateTransform.pointViewToStandard(dp.getSize(), new Point(x, y));
    }

    // ---- selection and direct manipulation ----

    @Test
    void clickShiftClickAndBandSelect() throws Exception {
        edt(() -> {
            // a spans view pixels 100 to 200 and b spans 400 to 500 on x, both at y 100 to 200, so
            // clicks at 150 and 450 hit one shape each.
            DCSRect a = rect(100, 100, 100, 100), b = rect(400, 100, 100, 100);
            click(150, 150, 0);
            assertEquals(Arrays.asList(a), selection());
            click(450, 150, InputEvent.SHIFT_DOWN_MASK);
            assertEquals(Arrays.asList(a, b), selection());
            click(150, 150, InputEvent.SHIFT_DOWN_MASK); // Shift on a selected one removes it
            assertEquals(Arrays.asList(b), selection());
            click(700, 600, InputEvent.SHIFT_DOWN_MASK); // a Shift miss keeps the selection
            assertEquals(Arrays.asList(b), selection());
            click(700, 600, 0);
            assertTrue(selection().isEmpty());

            // the band selects what lies wholly inside it; Shift adds to the selection
            drag(80, 80, 250, 250, 0);
            assertEquals(Arrays.asList(a), selection());
            drag(600, 300, 380, 90, 0); // any direction; replaces
            assertEquals(Arrays.asList(b), selection());
            // The Shift band appends a after b, so the selection keeps the order in which shapes
            // were added.
            drag(80, 80, 250, 250, InputEvent.SHIFT_DOWN_MASK);
            assertEquals(Arrays.asList(b, a), selection());
            assertTrue(button(gb.getDrawToolBar(), "alignleft").isEnabled());
            drag(80, 80, 180, 180, 0); // a band that holds nothing whole clears
            assertTrue(selection().isEmpty());
            // Selecting alone, by click or band, does not mark the diagram modified.
            assertFalse(d.isModified());
        });
    }

    @Test
    void dragMovesTheSelectionAndShiftConstrains() throws Exception {
        edt(() -> {
            DCSRect a = rect(100, 100, 100, 100), b = rect(400, 100, 100, 100);
            Rectangle ra = a.getBounds(), rb = b.getBounds();
            select(a, b);
            // Moves 50 pixels right and 40 down, and both selected shapes must shift by the
            // converted amounts dx and dy.
            drag(150, 120, 200, 160, 0);
            Dimension s = dp.getSize();
            int dx = CoordinateTransform.X_ViewToStandard(s, 50), dy = CoordinateTransform.Y_ViewToStandard(s, 40);
            assertEquals(new Point(ra.x + dx, ra.y + dy), a.getBounds().getLocation());
            assertEquals(new Point(rb.x + dx, rb.y + dy), b.getBounds().getLocation());
            assertFalse(dp.isMoveMode());
            assertTrue(d.isModified());
            assertTrue(button(gb.getEditToolBar(), "undo").isEnabled());

            // with Shift the larger component wins, here the vertical one
            drag(460, 140, 470, 200, InputEvent.SHIFT_DOWN_MASK);
            // The drag of 10 right and 60 down keeps only the 60, so b's x is unchanged while its
            // y gains the converted 60.
            assertEquals(new Point(rb.x + dx, rb.y + dy + CoordinateTransform.Y_ViewToStandard(s, 60)),
                    b.getBounds().getLocation());
            assertEquals(Arrays.asList(a, b), selection());
        });
    }

    @Test
    void handleReshapesALineAndShiftSnapsTheVertex() throws Exception {
        edt(() -> {
            Point p0 = std(100, 100), p1 = std(300, 100), p2 = std(300, 300);
            DCSLines l = new DCSLines(2006, new short[] { (short) p0.x, (short) p1.x, (short) p2.x },
                    new short[] { (short) p0.y, (short) p1.y, (short) p2.y }, 3);
            d.addObject(l);
            // A click on the first segment, at 200,100 between the vertices at 100,100 and
            // 300,100, selects the line.
            click(200, 100, 0);
            assertEquals(Arrays.asList(l), selection());

            // Index 3 is the last of the three vertices and index 2 is the middle one, as the undo
            // check against p1 confirms.
            Point h = view((Point) l.getControlPoint().get(3)); // the last vertex
            drag(h.x, h.y, 320, 350, 0);
            assertEquals(std(320, 350), l.getControlPoint().get(3));
            assertFalse(dp.isReshapeMode());
            assertTrue(d.isModified());

            // Shift keeps the middle vertex level with the one before it
            h = view((Point) l.getControlPoint().get(2));
            drag(h.x, h.y, 400, 130, InputEvent.SHIFT_DOWN_MASK);
            // The Shift drag to 400,130 lands at 400,100, the view y of the vertex before it.
            assertEquals(std(400, view(p0).y), l.getControlPoint().get(2));

            // One undo reverts only the last reshape, putting the middle vertex back at p1.
            press(gb.getEditToolBar(), "undo");
            assertEquals(p1, l.getControlPoint().get(2));
        });
    }

    @Test
    void arrowKeysNudgeAndEscClears() throws Exception {
        edt(() -> {
            DCSRect a = rect(100, 100, 100, 100);
            Rectangle r = a.getBounds();
            select(a);
            Dimension s = dp.getSize();
            // One arrow step is 16384 divided by the panel size on that axis. For example, a width
            // of 800 gives a step of 20.
            int sx = 16384 / s.width, sy = 16384 / s.height;
            key(KeyEvent.VK_RIGHT, 0);
            key(KeyEvent.VK_DOWN, 0);
            key(KeyEvent.VK_DOWN, 0);
            key(KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK); // with a modifier: nothing
            // One step right and two down, while the Shift+Left press moved nothing.
            assertEquals(new Point(r.x + sx, r.y + 2 * sy), a.getBounds().getLocation());
            key(KeyEvent.VK_UP, 0);
            key(KeyEvent.VK_UP, 0);
            key(KeyEvent.VK_LEFT, 0);
            // Two steps up and one left return the shape exactly to where it started.
            assertEquals(r.getLocation(), a.getBounds().getLocation());
            assertTrue(d.isModified());
            assertTrue(d.getUndoManager().canUndo());

            key(KeyEvent.VK_ESCAPE, 0);
            assertTrue(selection().isEmpty());
            assertFalse(button(gb.getEditToolBar(), "copy").isEnabled());
        });
    }

    /** The labels of the popup a right click shows, with submenus' items after theirs. */
    static List<String> popupLabels(int x, int y) {
        // A right click, so the panel's popup should become the first element of the menu
        // selection path.
        GuiTestSupport.click(dp, x, y, 0, 1, true);
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        assertTrue(path.length > 0 && path[0] instanceof GBPopupMenu, "no popup shown");
        JPopupMenu pm = (JPopupMenu) path[0];
        assertTrue(pm.isShowing());
        List<String> labels = new ArrayList<>();
        collect(pm, labels);
        // Hidden and cleared so that the next right click starts with no popup already open.
        pm.setVisible(false);
        MenuSelectionManager.defaultManager().clearSelectedPath();
        return labels;
    }

    static void collect(MenuElement m, List<String> labels) {
        for (MenuElement e : m.getSubElements()) {
            // A JMenu is itself a JMenuItem, so a submenu's label is added before the recursion
            // adds its items.
            if (e instanceof JMenuItem) labels.add(((JMenuItem) e).getText());
            collect(e, labels);
        }
    }

    static List<String> labels(String... keys) {
        List<String> l = new ArrayList<>();
        // A key starting with "=" is a literal label. Any other key is looked up in menu.
        for (String k : keys) l.add(k.startsWith("=") ? k.substring(1) : menu.getString(k));
        return l;
    }

    @Test
    void popupShowsTheItemsForTheSelection() throws Exception {
        edt(() -> {
            DCSRect a = rect(100, 100, 100, 100), b = rect(400, 100, 100, 100), c = rect(100, 400, 100, 100);
            DCSText t = new DCSText(d, 2006, "tag", 9600, 12800);
            d.addObject(t);
            DCSGroup g = new DCSGroup(2006, new java.util.Vector<Object>(Arrays.asList(a, b)));
            // a and b are removed from the diagram, so they remain only inside the group g.
            d.delete(a);
            d.delete(b);
            d.addObject(g);
            Object[][] cases = {
                { new DCSObject[0], labels("PreviewMI", "UndoMI", "RedoMI", "ColorMI", "LineStyleMI", "FontMI",
                        "DiagramPropertiesMI") },
                { new DCSObject[] { c }, labels("CutMI", "CopyMI", "PasteMI", "MoveMI", "ColorMI", "LineStyleMI",
                        "FontMI", "OverlapMI", "ForewardMI", "BackwardMI", "EventMI", "ShowDynamic") },
                { new DCSObject[] { t }, labels("CutMI", "CopyMI", "PasteMI", "MoveMI", "ColorMI", "LineStyleMI",
                        "FontMI", "OverlapMI", "ForewardMI", "BackwardMI", "EventMI", "TextPropertiesMI", "ShowDynamic") },
                { new DCSObject[] { c, t }, labels("CutMI", "CopyMI", "PasteMI", "MoveMI", "ColorMI", "LineStyleMI",
                        "FontMI", "GroupMI") },
                { new DCSObject[] { g }, labels("CutMI", "CopyMI", "PasteMI", "MoveMI", "ColorMI", "LineStyleMI",
                        "FontMI", "UngroupMI", "=闪烁动态...", "OverlapMI", "ForewardMI", "BackwardMI", "EventMI",
                        "FillDynamic", "ShowDynamic") },
                { new DCSObject[] { g, c }, labels("CutMI", "CopyMI", "PasteMI", "MoveMI", "ColorMI", "LineStyleMI",
                        "FontMI", "GroupMI", "UngroupMI") },
            };
            for (Object[] k : cases) {
                select((DCSObject[]) k[0]);
                // Each case sets the selection directly and compares the whole label list in
                // order. The failure message shows the selected objects.
                assertEquals(k[1], popupLabels(700, 650), Arrays.toString((Object[]) k[0]));
            }
        });
    }

    /** Double-clicks at (x,y) and returns the dialog that opens, after closing it by Esc. */
    static Window doubleClick(int x, int y) throws Exception {
        // A single click first, as a real double-click brings, and then the click with count 2 is
        // queued with later because it opens a dialog.
        edt(() -> click(x, y, 0));
        later(() -> GuiTestSupport.click(dp, x, y, 0, 2, false));
        Window w = win(JDialog.class);
        JRootPane root = ((JDialog) w).getRootPane();
        // Esc is sent up to 600 times, 50 ms apart, which is about 30 seconds, until the dialog
        // hides.
        for (int j = 0; j < 600 && w.isShowing(); j++) {
            edt(() -> root.dispatchEvent(new KeyEvent(root, KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
            Thread.sleep(50);
        }
        assertFalse(w.isShowing(), "Esc leaves the dialog open");
        return w;
    }

    @Test
    void doubleClickOpensTheProperties() throws Exception {
        edt(() -> d.addObject(new DCSText(d, 2006, "tag", 9600, 12800)));
        // A point 50 standard units inside the text's anchor, converted to view pixels.
        Point p = view(new Point(9600 + 50, 12800 + 50));
        assertTrue(doubleClick(p.x, p.y) instanceof TextPropertiesWindow);
        assertTrue(doubleClick(800, 700) instanceof DiagramPropertiesWindow);
        // Neither double-click leaves anything selected.
        edt(() -> assertTrue(selection().isEmpty()));
    }

    // ---- edit commands ----

    @Test
    void copyPasteAndCutFromTheEditBar() throws Exception {
        edt(() -> {
            JToolBar bar = gb.getEditToolBar();
            DCSRect a = rect(100, 100, 100, 100);
            // An event is attached so the paste can be checked to carry it along.
            a.setEvent(new DCSEvent((byte) 1, "page2.dsp"));
            Rectangle r = a.getBounds();
            click(150, 150, 0);
            press(bar, "copy");
            assertFalse(d.isModified());
            press(bar, "paste");
            press(bar, "paste");
            assertEquals(3, d.size());
            DCSObject p1 = (DCSObject) d.getObjectLink().get(1), p2 = (DCSObject) d.getObjectLink().get(2);
            // Each paste adds 500 more standard units to x and y: the first copy lands at +500 and
            // the second at +1000.
            assertEquals(new Rectangle(r.x + 500, r.y + 500, r.width, r.height), p1.getBounds());
            assertEquals(new Rectangle(r.x + 1000, r.y + 1000, r.width, r.height), p2.getBounds());
            assertEquals(a.getEvent().toString(), String.valueOf(p1.getEvent())); // the event comes along
            // Only the last pasted copy ends up selected.
            assertEquals(Arrays.asList(p2), selection());
            assertEquals(r, a.getBounds());
            assertTrue(d.isModified());

            select(a, p1);
            press(bar, "cut");
            assertEquals(Arrays.asList(p2), d.getObjectLink());
            assertTrue(selection().isEmpty());
            assertFalse(button(bar, "cut").isEnabled());
            // The clipboard now holds a and p1, and the copy made from a lands at +500, at index 1
            // after p2.
            press(bar, "paste");
            assertEquals(3, d.size());
            assertEquals(new Rectangle(r.x + 500, r.y + 500, r.width, r.height),
                    ((DCSObject) d.getObjectLink().get(1)).getBounds());
            press(bar, "undo");
            press(bar, "undo");
            // The first undo removes the paste and the second restores the cut shapes, which come
            // back after p2 in the order a, p1.
            assertEquals(Arrays.asList(p2, a, p1), d.getObjectLink());
        });
    }

    @Test
    void frontAndBackChangeTheOrder() throws Exception {
        edt(() -> {
            // Three overlapping shapes in list order a, b, c, where later in the list means
            // further front.
            DCSRect a = rect(100, 100, 100, 100), b = rect(150, 150, 100, 100), c = rect(200, 200, 100, 100);
            select(a);
            press(gb.getEditToolBar(), "front");
            assertEquals(Arrays.asList(b, c, a), d.getObjectLink());
            assertEquals(Arrays.asList(a), selection());
            assertTrue(d.isModified());
            // the popup's Order > Send to Back
            select(c);
            // A popup built directly at (1,1), whose Send to Back item moves c to the start of the
            // list.
            item(new GBPopupMenu(dp, new Point(1, 1)), menu.getString("BackwardMI")).doClick();
            assertEquals(Arrays.asList(c, b, a), d.getObjectLink());
            select(b);
            press(gb.getEditToolBar(), "back");
            assertEquals(Arrays.asList(b, c, a), d.getObjectLink());
        });
    }

    @Test
    void mirrorAndRotateTurnTheOneSelected() throws Exception {
        edt(() -> {
            Dimension s = dp.getSize();
            // The panel's height divided by its width, passed to rotate so the expected turn
            // matches the button's.
            float scale = 1f * s.height / s.width;
            Object[][] cases = {
                { "mirrorh", (Function<DCSPolygon, Object>) p -> { p.mirror((byte) 0); return null; } },
                { "mirrorv", (Function<DCSPolygon, Object>) p -> { p.mirror((byte) 1); return null; } },
                { "rotatefore", (Function<DCSPolygon, Object>) p -> { p.rotate((byte) 0, scale); return null; } },
                { "rotateback", (Function<DCSPolygon, Object>) p -> { p.rotate((byte) 1, scale); return null; } },
            };
            DCSPolygon p = new DCSPolygon(2006, new short[] { 1000, 5000, 1000 }, new short[] { 1000, 3000, 6000 }, 3);
            d.addObject(p);
            for (Object[] k : cases) {
                @SuppressWarnings("unchecked")
                Function<DCSPolygon, Object> op = (Function<DCSPolygon, Object>) k[1];
                // The expected shape is the same operation applied to a clone of p's current
                // state. The polygon keeps each earlier turn, so each case starts from where the
                // previous one left it.
                DCSPolygon expected = (DCSPolygon) p.clone();
                op.apply(expected);
                select(p, rect(600, 600, 10, 10));
                // With two shapes selected, the button must be disabled.
                assertFalse(button(gb.getEditToolBar(), (String) k[0]).isEnabled(), "two selected");
                select(p);
                // Cleared so each button is shown to set the modified flag by itself.
                d.setModified(false);
                press(gb.getEditToolBar(), (String) k[0]);
                assertEquals(expected.getControlPoint(), p.getControlPoint(), (String) k[0]);
                assertTrue(d.isModified());
            }
        });
    }

    @Test
    void alignButtonsLineUpToTheLastSelected() throws Exception {
        edt(() -> {
            // ref is added second and selected second, so it is the shape the others line up to.
            DCSRect a = new DCSRect(1000, 1000, 2000, 1000), ref = new DCSRect(6000, 5000, 4000, 3000);
            d.addObject(a);
            d.addObject(ref);
            Rectangle r = ref.getBounds(), o = a.getBounds();
            // Expected places come from getBounds of both shapes, for example right alignment puts
            // a's x at ref's right edge minus a's width, and y stays as it was.
            Object[][] cases = {
                { "alignleft", new Point(r.x, o.y) },
                { "alignright", new Point(r.x + r.width - o.width, o.y) },
                { "aligntop", new Point(o.x, r.y) },
                { "alignbottom", new Point(o.x, r.y + r.height - o.height) },
                { "aligncenter", new Point(r.x + (r.width - o.width) / 2, o.y) },
                { "alignmiddle", new Point(o.x, r.y + (r.height - o.height) / 2) },
            };
            for (Object[] k : cases) {
                // a is reset to its starting box before every case, so each alignment starts from
                // the same place.
                a.setBounds((short) 1000, (short) 1000, (short) 2000, (short) 1000);
                select(a, ref);
                d.setModified(false);
                press(gb.getDrawToolBar(), (String) k[0]);
                assertEquals(k[1], a.getBounds().getLocation(), (String) k[0]);
                // The reference shape itself never moves.
                assertEquals(r, ref.getBounds());
                assertTrue(d.isModified());
            }
        });
    }
}
