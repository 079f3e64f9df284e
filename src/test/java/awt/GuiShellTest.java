/*
 * Exercises the main window that launch builds through GBFrame.main: bar layout, opening saved
 * diagrams through OpenAction's chooser and through the window's drop target, per-frame titles,
 * zoom, group, ungroup and undo, tooltips, printing, panel painting and the library viewer. Most
 * actions are built with gb and called straight from the test thread with ev(), and idle drains
 * the EDT before sizes are read. While an action blocks on a modal dialog, a second thread answers
 * it with answer and choose. All tests share the one window, which is shut down at the end.
 */
package awt;

import static awt.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The main window, open (by dialog and by drop), undo, zoom, ungroup, tip, print, library viewer. */
class GuiShellTest {
    @BeforeAll
    static void start() throws Exception {
        // launch sets gb, and idle then lets the events queued during startup run before the first
        // assertion.
        launch();
        idle();
    }

    @AfterAll
    static void close() throws Exception {
        shutDown();
    }

    /**
     * Two empty EDT round trips: the first drains the events already queued, and the second covers
     * events those handlers queued in turn.
     */
    static void idle() throws Exception {
        edt(() -> { });
        edt(() -> { });
    }

    /**
     * A plain action event sourced at the main window with an empty command, handed to the actions
     * in place of a menu click.
     */
    static ActionEvent ev() {
        return new ActionEvent(gb, ActionEvent.ACTION_PERFORMED, "");
    }

    @Test
    void mainWindowShowsWithBarsAndConfig() {
        assertTrue(gb.isShowing());
        assertTrue(gb.getJMenuBar().getMenuCount() > 0);
        assertSame(gb.getToolPanel(), gb.getEditToolBar().getParent());
        assertSame(gb.getToolPanel(), gb.getDrawToolBar().getParent());
        assertTrue(gb.getStatusBar().isShowing());
        assertNotNull(GBFrame.getImagePath());
    }

    /**
     * Compares the opened diagram object by object in list order, so a read that drops or reorders
     * objects fails on the bounds check.
     */
    static void assertOpened(String name, DCSDiagram saved) {
        DiagramFrame f = gb.getActiveFrame();
        assertEquals(name, f.getFileName());
        DCSDiagram d = f.getDiagramPanel().getDiagram();
        assertFalse(d.isNew());
        assertFalse(d.isModified());
        assertTrue(d.isLocale());
        assertEquals(saved.size(), d.size());
        for (int i = 0; i < d.size(); i++)
            assertEquals(((DCSObject) saved.getObjectLink().get(i)).getBounds(),
                    ((DCSObject) d.getObjectLink().get(i)).getBounds());
    }

    @Test
    void opensSerByDialogAndDspByDrop() throws Exception {
        File dir = Files.createTempDirectory("gbopen").toFile();
        DCSDiagram saved = newPanel().getDiagram();
        saved.addObject(new DCSRect(1000, 1000, 3000, 2000));
        saved.addObject(new DCSRect(6000, 5000, 2000, 4000));
        saved.setVersion(2006); // as SaveAction does before writing
        File ser = new File(dir, "d.ser"), dsp = new File(dir, "d.dsp");
        // Both save helpers return 0 on success, and the one diagram is written in both forms so
        // each read path is checked against the same source.
        assertEquals(0, SaveAction.saveBinaryFile(ser.getPath(), saved));
        assertEquals(0, SaveAction.saveAsciiFile(dsp.getPath(), saved));

        // Local location, then the file in the chooser, answered from another thread.
        Thread answer = new Thread(() -> {
            try {
                // The location prompt comes first and gets OK, then the chooser gets the .ser
                // file, matching the order in which the action opens them.
                answer(JOptionPane.OK_OPTION);
                choose(ser);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        answer.start();
        new OpenAction(gb).actionPerformed(ev());
        answer.join();
        assertOpened("d.ser", saved);
        // The frame keeps the chooser's directory as its path, apart from the file name.
        assertEquals(dir.getPath(), gb.getActiveFrame().getFilePath());

        // A drop goes through the main window's drop target.
        Transferable files = new Transferable() {
            // Only javaFileListFlavor is offered, and the data is the .dsp file whatever flavor is
            // asked for.
            public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { DataFlavor.javaFileListFlavor }; }
            public boolean isDataFlavorSupported(DataFlavor f) { return DataFlavor.javaFileListFlavor.equals(f); }
            public Object getTransferData(DataFlavor f) { return Arrays.asList(dsp); }
        };
        DropTarget target = gb.getDropTarget();
        boolean[] done = new boolean[1];
        // drop is called directly with an event whose acceptDrop does nothing and whose
        // dropComplete records the result, so no native drag session is involved.
        target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(5, 5),
                DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public boolean isDataFlavorSupported(DataFlavor f) { return files.isDataFlavorSupported(f); }
            public Transferable getTransferable() { return files; }
            public void acceptDrop(int action) { }
            public void dropComplete(boolean ok) { done[0] = ok; }
        });
        assertTrue(done[0]);
        assertOpened("d.dsp", saved);

        // Other extensions and unreadable files leave no frame behind.
        int frames = gb.getDesktop().getAllFrames().length;
        // An unknown extension and a missing file both return -1, and the unchanged frame count
        // shows no half-built frame is left.
        assertEquals(-1, OpenAction.open(gb, new File(dir, "d.txt")));
        assertEquals(-1, OpenAction.open(gb, new File(dir, "missing.ser")));
        assertEquals(frames, gb.getDesktop().getAllFrames().length);
    }

    @Test
    void eachTitleShowsItsOwnDiagramsState() throws Exception {
        DiagramPanel first = newPanel(), second = newPanel();
        // Only the second diagram is marked modified, so after update the asterisk must appear in
        // that frame's title alone.
        edt(() -> { second.getDiagram().setModified(true); gb.getMMIModel().update(); });
        assertTrue(second.getOwner().getTitle().contains("*"));
        assertFalse(first.getOwner().getTitle().contains("*"));
    }

    @Test
    void zoomChangesPanelSize() throws Exception {
        DiagramPanel dp = newPanel();
        // The exact widths before and after fix the zoom step, and zooming out must come back to
        // exactly the starting width.
        assertEquals(1024, dp.getWidth());
        new ZoomInAction(gb).actionPerformed(ev());
        idle();
        assertEquals(1229, dp.getWidth());
        new ZoomOutAction(gb).actionPerformed(ev());
        idle();
        assertEquals(1024, dp.getWidth());
    }

    @Test
    void ungroupRestoresMembersAndUndoRegroups() throws Exception {
        DiagramPanel dp = newPanel();
        DCSDiagram d = dp.getDiagram();
        DCSRect a = new DCSRect(1000, 1000, 2000, 2000), b = new DCSRect(5000, 5000, 2000, 2000);
        d.addObject(a);
        d.addObject(b);
        d.getActiveObject().add(a);
        d.getActiveObject().add(b);
        // Grouping the two selected rects leaves one object of type 30 at the head of the object
        // list.
        new GroupAction(gb).actionPerformed(ev());
        assertEquals(30, ((DCSObject) d.getObjectLink().get(0)).getType());

        new UngroupAction(gb).actionPerformed(ev());
        // Ungroup must restore the members in their original order and also make them the
        // selection.
        assertEquals(Arrays.asList(a, b), d.getObjectLink());
        assertEquals(Arrays.asList(a, b), d.getActiveObject().getObjects());
        assertTrue(d.isModified());

        // Undo reverts only the ungroup, leaving the group as the diagram's single object.
        new UndoAction(gb).actionPerformed(ev());
        assertEquals(1, d.size());
        assertEquals(30, ((DCSObject) d.getObjectLink().get(0)).getType());
    }

    @Test
    void tipShowsObjectUnderMouse() throws Exception {
        DiagramPanel dp = newPanel();
        DCSRect r = new DCSRect(1600, 2133, 3200, 4266); // about (100,100)-(300,300) at 1024x768
        dp.getDiagram().addObject(r);
        HalfOpaqueToolTip tip = gb.getHalfOpaqueToolTip();
        // (200,200) falls inside the rect, so the tip shows its detailed info split into lines,
        // which the assert rejoins with "#" to compare; (900,700) is outside it and hides the tip.
        mouse(dp, MouseEvent.MOUSE_MOVED, 200, 200);
        assertTrue(tip.tipPane.isVisible());
        assertEquals(r.getObjectDetailedInfo(), String.join("#", tip.tipPane.lines));
        mouse(dp, MouseEvent.MOUSE_MOVED, 900, 700);
        assertFalse(tip.tipPane.isVisible());
    }

    @Test
    void printerBuildsOnePageShowingTheDiagram() throws Exception {
        DCSDiagram d = new DCSDiagram();
        d.setBGColor(new Color(0, 128, 0));
        PageFormat pf = new PageFormat();
        Book book = new DcsPrinter(d).getBook(pf);
        assertEquals(1, book.getNumberOfPages());
        BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
        book.getPrintable(0).print(page.createGraphics(), book.getPageFormat(0), 0);
        // Samples the centre of the imageable area, so the assert checks that the diagram's
        // background colour is drawn on the page itself.
        int cx = (int) (pf.getImageableX() + pf.getImageableWidth() / 2);
        int cy = (int) (pf.getImageableY() + pf.getImageableHeight() / 2);
        assertEquals(new Color(0, 128, 0).getRGB(), page.getRGB(cx, cy));
    }

    @Test
    void panelShowsTheDiagramItIsGiven() {
        DCSDiagram d = new DCSDiagram();
        d.setBGColor(new Color(0, 128, 0));
        DiagramPanel p = new DiagramPanel(d);
        p.setSize(200, 150);
        BufferedImage img = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        // Painting into an off-screen image at 200x150 checks the centre pixel for the diagram's
        // background colour.
        p.paint(img.createGraphics());
        assertEquals(new Color(0, 128, 0).getRGB(), img.getRGB(100, 75));
        // This passes as long as setting the selection on a panel with no frame or status bar
        // throws nothing.
        d.getActiveObject().set(new DCSRect(2006, 0, 0, 100, 100)); // no frame, no status bar
    }

    @Test
    void viewerKeepsTheListItIsGivenAgain() {
        ShapeViewer viewer = new ShapeViewer();
        Vector shapes = new Vector();
        shapes.add(new GBShape());
        viewer.setData(shapes);
        viewer.setData(shapes); // as GLibBrowser.saveLib does after a save
        // Handing the viewer the same Vector twice must keep its single shape.
        assertEquals(1, shapes.size());
        GLibLeafModel lib = new GLibLeafModel("mine.glb", "public", true);
        lib.setData(shapes);
        // The library model fed its own data must likewise keep one entry.
        lib.setData(lib.getData());
        assertEquals(1, lib.size());
    }
}
