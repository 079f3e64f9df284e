/*
 * Covers several small GUI behaviours on one shared diagram panel that every test reuses: undo
 * history after a new edit, the modified flag after keyboard moves and library inserts, errors
 * from a library save, boxes dragged up and left, plot point names, thumbnail margins and full
 * view. The main window is launched once before all tests and shut down after them. Tests change
 * the panel in turn and are not isolated from each other. So each one first calls select, which
 * re-adds and selects its object and clears the modified flag, or checks only the last object it
 * drew.
 */
package awt;

import static awt.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import magus.srd.common.util.CoordinateTransform;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Slips in edit history, drawing, the modified flag, plot points, library thumbnails and full view. */
class SlipsTest {
    static DiagramPanel dp;
    static DCSDiagram d;

    @BeforeAll
    static void start() throws Exception {
        launch();
        dp = newPanel();
        d = dp.getDiagram();
    }

    @AfterAll
    static void close() throws Exception {
        shutDown();
    }

    /**
     * Clicks the menu item found under key on the event thread. Tests use it to run menu commands
     * exactly as a user click would.
     */
    static void mi(String key) throws Exception {
        edt(item(key)::doClick);
    }

    /**
     * Presses the edit tool bar's undo button, which the helper looks up by its field name
     * "undoButton".
     */
    static void undo() throws Exception {
        edt(((JButton) get(gb.getEditToolBar(), "undoButton"))::doClick);
    }

    /** Selects o alone with the modified flag cleared and the menus updated. */
    static void select(DCSObject o) throws Exception {
        // All four steps run in one event-thread task, so no repaint or listener sees a half-set
        // state. The object is added only if it is missing, so calling this twice never puts it in
        // the list twice.
        edt(() -> {
            if (!d.getObjectLink().contains(o)) d.addObject(o);
            d.getActiveObject().set(o);
            d.setModified(false);
            // Refreshes the menu model so its modified state matches the flag cleared just above.
            gb.getMMIModel().update();
        });
    }

    static void assertModified() {
        assertTrue(d.isModified());
        // Checks the menu model as well as the diagram, because the Save item follows the model
        // and not the diagram directly.
        assertTrue(gb.getMMIModel().isModified()); // Save enabled
    }

    @Test
    void deleteMarksModifiedAndANewEditDropsTheUndoneOne() throws Exception {
        DCSRect a = new DCSRect(1000, 1000, 1000, 1000), b = new DCSRect(3000, 1000, 1000, 1000);
        edt(() -> d.addObject(b));
        select(a);
        mi("DeleteMI");
        assertModified();
        undo();
        select(b);
        mi("DeleteMI");
        undo();
        undo(); // nothing left to undo: the delete of a was dropped
        assertEquals(1, Collections.frequency(d.getObjectLink(), a));
        assertTrue(d.getObjectLink().contains(b));
    }

    @Test
    void arrowKeyMoveAndLibraryInsertMarkModified() throws Exception {
        DCSRect r = new DCSRect(5000, 5000, 1000, 1000);
        select(r);
        // A right-arrow key press sent straight to the panel moves the selected object by one
        // screen pixel in standard units.
        edt(() -> dp.dispatchEvent(new KeyEvent(dp, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED)));
        // The diagram is 16384 units wide, so one pixel is 16384 divided by the panel width. On a
        // 1024-pixel panel, for example, x goes from 5000 to 5016.
        assertEquals(5000 + 16384 / dp.getWidth(), r.getBounds().x);
        assertModified();

        select(r);
        int before = d.size();
        Field images = GBFrame.class.getDeclaredField("imagePath");
        images.setAccessible(true);
        Object old = images.get(null);
        // Points the image path at a new empty temporary folder, so the browser builds an image
        // group with no entries. The old value is put back once the window is up.
        images.set(null, Files.createTempDirectory("noimages") + File.separator); // an empty image library group
        // The click runs through later because the browser window may block the caller. win then
        // waits until the browser is showing.
        later(item("InsertLibraryMI")::doClick);
        Window w = win(GLibBrowser.class);
        images.set(null, old);
        ShapeViewer viewer = all(w, ShapeViewer.class).get(0);
        edt(() -> {
            JTree tree = get(w, "libTree");
            // The root's second child is the image group built from the empty folder. Selecting it
            // first checks that an empty group can be selected without entries, before the "basic"
            // library is chosen.
            DefaultMutableTreeNode group = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getModel().getRoot()).getChildAt(1);
            assertEquals(0, group.getChildCount());
            tree.setSelectionPath(new TreePath(group.getPath()));
            DefaultMutableTreeNode lib = ((DefaultMutableTreeNode) tree.getModel().getRoot()).getFirstLeaf();
            assertEquals("basic", lib.toString());
            tree.setSelectionPath(new TreePath(lib.getPath()));
        });
        // Waits until exactly one thumbnail exists and has been laid out. A zero width would mean
        // it has not been sized yet.
        until(() -> all(w, Thumb.class).size() == 1 && all(w, Thumb.class).get(0).getWidth() > 0);
        viewer.currentShape = (GBShape) viewer.getData().get(0); // as the focused thumb sets it
        // Presses the browser's insert button, found by its label. The insert runs asynchronously,
        // so the test polls the object count rather than checking it at once.
        press(w, "插入文件");
        until(() -> d.size() > before);
        edt(w::dispose);
        assertModified();
    }

    @Test
    void libraryAddThatCannotBeWrittenSaysSo() throws Exception {
        select(new DCSRect(5000, 5000, 1000, 1000));
        later(item("AddLibraryMI")::doClick);
        Window w = win(GLibBrowser.class);
        edt(() -> {
            JTree tree = get(w, "libTree");
            tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) tree.getModel().getRoot()).getFirstLeaf().getPath()));
        });
        Field glib = GBFrame.class.getDeclaredField("glibPath");
        glib.setAccessible(true);
        Object old = glib.get(null);
        // Points the library folder at a subfolder that is never created, so writing the library
        // file must fail.
        glib.set(null, Files.createTempDirectory("glib") + File.separator + "gone" + File.separator); // no such folder
        try {
            press(w, "加入图库");
            // The button opens a name input dialog. Setting its input value and then OK closes it
            // the way a user entering "box" would.
            JOptionPane name = showing(JOptionPane.class);
            edt(() -> { name.setInputValue("box"); name.setValue(JOptionPane.OK_OPTION); });
            until(() -> !name.isShowing());
            // Expects the failure message in a further OK-only dialog. answer both dismisses that
            // dialog and returns its text.
            assertEquals("图形库保存失败!", answer(JOptionPane.OK_OPTION));
        } finally {
            // Restores the static path and closes the browser even if an assertion failed, so the
            // following tests see the normal library folder.
            glib.set(null, old);
            edt(w::dispose);
        }
    }

    @Test
    void boxesDraggedUpAndLeftSpanBothCorners() throws Exception {
        Dimension s = dp.getSize();
        // The expected size is the distance in standard units between the view points (100,150)
        // and (300,250). These are the release and press points below.
        Dimension box = new Dimension(CoordinateTransform.X_ViewToStandard(s, 300) - CoordinateTransform.X_ViewToStandard(s, 100),
                CoordinateTransform.Y_ViewToStandard(s, 250) - CoordinateTransform.Y_ViewToStandard(s, 150));
        for (byte type : new byte[] { DrawHandle.RECTANGLE, DrawHandle.ELLIPSE, DrawHandle.ARC }) {
            edt(() -> {
                // Each shape type is armed by its draw action and then dragged up and to the left,
                // from (300,250) through (200,200) to (100,150). The first drag event at the press
                // point makes a zero-size step.
                new DrawAction(gb, type).setDrawStatus();
                mouse(dp, MouseEvent.MOUSE_PRESSED, 300, 250);
                mouse(dp, MouseEvent.MOUSE_DRAGGED, 300, 250);
                mouse(dp, MouseEvent.MOUSE_DRAGGED, 200, 200);
                mouse(dp, MouseEvent.MOUSE_RELEASED, 100, 150);
            });
            Rectangle r = ((DCSObject) d.getObjectLink().lastElement()).getBounds();
            // Up to 1 unit of difference is allowed for rounding in the view-to-standard
            // conversion. The shape drawn last is checked, which is the one just created.
            assertEquals(box.width, r.width, 1, "type " + type);
            assertEquals(box.height, r.height, 1, "type " + type);
        }
    }

    static void axes(String x, String y) throws Exception {
        // Fills the plot properties window that the click or double-click opened. It sets the two
        // axis points and fixed aliases, then confirms with OK.
        PlotPropertiesWindow w = (PlotPropertiesWindow) win(PlotPropertiesWindow.class);
        text(w.x_field, x);
        text(w.y_field, y);
        text(w.x_alias, "X");
        text(w.y_alias, "Y");
        press(w, OK);
    }

    @Test
    void plotPointsAreTheNamesJustGiven() throws Exception {
        edt(() -> new DrawAction(gb, DrawHandle.XYPLOT).setDrawStatus());
        // The click that places the plot opens a properties window and waits on it. So the click
        // runs through later, the window is filled by axes, and done waits for the click to
        // finish.
        CountDownLatch l = later(() -> mouse(dp, MouseEvent.MOUSE_CLICKED, 600, 400));
        axes("AI1", "AI2");
        done(l);
        DCSXYPlot plot = (DCSXYPlot) d.getObjectLink().lastElement();
        assertEquals(Arrays.asList("AI1", "AI2"), plot.getProcessPoints());

        // A double click (click count 2) on the placed plot reopens its properties. Giving new
        // names replaces the old pair instead of adding to it.
        l = later(() -> mouse(dp, MouseEvent.MOUSE_CLICKED, 610, 410, 0, 2, false));
        axes("AI3", "AI4");
        done(l);
        assertEquals(Arrays.asList("AI3", "AI4"), plot.getProcessPoints());
        assertTrue(d.getProcessPoints().containsAll(plot.getProcessPoints()));
        // The diagram's point list is built from its objects, so the replaced AI1 no longer
        // appears in it.
        assertFalse(d.getProcessPoints().contains("AI1"));
    }

    @Test
    void thumbnailOfAWideShapeSitsAtTheTopMargin() {
        // A 4000-by-4000 square drawn into a 400-by-100 image is limited by the height, so it
        // leaves empty rows above and below it.
        Vector objs = new Vector();
        objs.add(new DCSRect(1000, 1000, 4000, 4000));
        BufferedImage img = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB);
        new GBShape("r", objs).draw(img.createGraphics(), new Dimension(400, 100));
        int top = 0;
        // Counts the rows that are pure black across all 400 pixels from the top. This gives the
        // top margin in pixels, checked to within 1.
        while (top < 100 && Arrays.stream(img.getRGB(0, top, 400, 1, null, 0, 400)).allMatch(p -> p == 0xff000000))
            top++;
        assertEquals(10, top, 1); // border / 2
    }

    @Test
    void fullViewFitsThePanelToTheFrame() throws Exception {
        // Makes the frame smaller than the panel, so the panel starts out wider than the frame
        // (500 pixels) before full view is applied.
        edt(() -> gb.getActiveFrame().setSize(500, 400));
        edt(() -> gb.getActiveFrame().validate());
        assertTrue(dp.getWidth() > 500);
        mi("FullViewMI");
        // An empty event-thread task waits until the resize queued by full view has been handled.
        edt(() -> { });
        JScrollPane sp = (JScrollPane) gb.getActiveFrame().getContentPane();
        // After full view the panel exactly fills the scroll pane's visible area, so no scrolling
        // is left.
        assertEquals(sp.getViewport().getExtentSize(), dp.getSize());
        assertTrue(dp.getWidth() < 500);
    }
}
