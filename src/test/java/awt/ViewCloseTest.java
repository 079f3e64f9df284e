/*
 * Drives the real main window through menus, tool bar buttons, frame close buttons and synthetic
 * mouse events. It covers preview, grid and refresh, the colour manager, the status bar, the save
 * prompts on close, close all and exit, and export of process points. Prompts that block the event
 * thread are opened through later. The test thread then answers them with answer and choose, and
 * done waits for the blocked click to return. The application is launched once and shared by all
 * tests. Frames are closed after each test. The exit test starts the program again, and a separate
 * JVM checks that Exit really ends the process.
 */
package awt;

import static awt.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import magus.io.oplist.OPList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * View and tools (preview, refresh, grid, colour manager, status bar), closing with the
 * save prompt, exit, and export of process points: driven from the menu bar, tool bar, window
 * buttons and mouse on the real main window (Xvfb).
 */
class ViewCloseTest {
    @BeforeAll
    static void start() throws Exception {
        launch();
    }

    @AfterEach
    void tidy() throws Exception {
        // Closes every diagram frame after each test, so frames left by one test do not change
        // which frame is active or how many prompts appear in the next.
        closeFrames();
    }

    @AfterAll
    static void close() throws Exception {
        shutDown();
    }

    // ---- helpers ----

    /** Picks name in the showing file chooser under its filter for ext; returns the file written. */
    static File choose(File dir, String name, String ext) throws Exception {
        // Picks the filter whose appendix equals ext, so the file is written in that format. Only
        // the bare name is set. The returned file adds the extension, which the program is
        // expected to append when it saves.
        JFileChooser c = showing(JFileChooser.class);
        edt(() -> {
            for (FileFilter f : c.getChoosableFileFilters())
                if (ext.equals(((magus.srd.common.util.GBFileFilter) f).getAppendix())) c.setFileFilter(f);
            c.setSelectedFile(new File(dir, name));
            c.approveSelection();
        });
        return new File(dir, name + "." + ext);
    }

    /** Answers Yes, the location prompt (local) and the chooser, for a new diagram. */
    static File yesAndSave(File dir, String name, String ext) throws Exception {
        // A new diagram first asks whether to save, then where to store it (OK keeps the default,
        // local), and then opens the file chooser.
        answer(JOptionPane.YES_OPTION);
        answer(JOptionPane.OK_OPTION);
        return choose(dir, name, ext);
    }

    /** A new diagram from the menu, holding one rectangle at about (100,100)-(300,300), modified. */
    static DiagramPanel newDiagram() throws Exception {
        edt(() -> item("NewFileMI").doClick());
        DiagramPanel dp = gb.getActiveFrame().getDiagramPanel();
        edt(() -> {
            // The rectangle makes the diagram non-empty, so a saved file holds exactly one object.
            // Setting the modified flag makes closing ask about saving.
            dp.getDiagram().addObject(new DCSRect(2006, 1600, 2133, 3200, 4266));
            dp.getDiagram().setModified(true);
        });
        return dp;
    }

    // ---- view and tools ----

    @Test
    void previewShowsRuleColoursAndTicksTheTime() throws Exception {
        DiagramPanel dp = newDiagram();
        DCSDiagram d = dp.getDiagram();
        DCSRect r = (DCSRect) d.getObjectLink().get(0);
        FillMode solid = new FillMode();
        solid.setStyle((byte) 1);
        // Every point reads 0 outside the plant, so the rule holds in the preview.
        r.setAttributes(new DCSColor(Color.black), new DCSColor(Color.white, new DCSConditionColor("AI1 == 0 : green")),
                (byte) 0, (byte) 1, solid);
        d.addObject(new DCSTime(d, (short) 8000, (short) 8000));
        BufferedImage editor = new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB);
        // Paints the editor panel off screen, to get the colour at (200,200) without rules
        // applied.
        edt(() -> dp.paint(editor.createGraphics()));
        assertEquals(Color.white.getRGB(), editor.getRGB(200, 200));

        // What each timer repaint of the preview panel paints.
        List<BufferedImage> shots = new CopyOnWriteArrayList<>();
        RepaintManager old = RepaintManager.currentManager(dp);
        // A replacement repaint manager records what a PreviewPanel paints each time it is marked
        // dirty. The paint is queued on the event thread after the dirty region is recorded.
        // Panels with no width yet are skipped, because they would give an empty image.
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                super.addDirtyRegion(c, x, y, w, h);
                if (c instanceof PreviewPanel) SwingUtilities.invokeLater(() -> {
                    if (c.getWidth() == 0) return;
                    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
                    c.paint(img.createGraphics());
                    shots.add(img);
                });
            }
        });
        PreviewFrame pf = null;
        try {
            edt(previewButton()::doClick);
            pf = PreviewFrame.getPreviewFrame(d);
            assertTrue(pf.isShowing());
            until(() -> !shots.isEmpty());
            BufferedImage first = shots.get(0);
            assertEquals(Color.green.getRGB(), first.getRGB(200, 200));
            // Only the timer repaints after the window has settled.
            Thread.sleep(1100);
            shots.clear();
            until(() -> !shots.isEmpty());
            assertFalse(TextObjectsTest.same(first, shots.get(0)), "the time did not advance");
        } finally {
            // The original repaint manager is restored even on failure, because it is a global
            // setting shared by every later test.
            RepaintManager.setCurrentManager(old);
            PreviewFrame f = pf;
            if (f != null) edt(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        }
        assertFalse(pf.isShowing());
    }

    static AbstractButton previewButton() {
        // Finds the preview button on the tool bar by its first action listener. Returns the first
        // button whose first listener is a PreviewAction.
        for (Component c : gb.getEditToolBar().getComponents())
            if (c instanceof AbstractButton && ((AbstractButton) c).getActionListeners().length > 0
                    && ((AbstractButton) c).getActionListeners()[0] instanceof PreviewAction) return (AbstractButton) c;
        throw new AssertionError("no preview button");
    }

    /** Pixels that stand out from the background in the panel's top-left 40x40 on screen, inside the border. */
    static int dots(DiagramPanel dp) throws Exception {
        // Flushes the event queue, then the native drawing, then waits for the robot to be idle.
        // Only after all three does the screen capture show the last paint.
        edt(() -> { });
        Toolkit.getDefaultToolkit().sync();
        Robot robot = new Robot();
        robot.waitForIdle();
        Point at = dp.getLocationOnScreen();
        // Starts one pixel inside the panel's top-left corner on screen, so the border is not
        // counted.
        BufferedImage img = robot.createScreenCapture(new Rectangle(at.x + 1, at.y + 1, 39, 39));
        int n = 0;
        for (int y = 0; y < 39; y++)
            for (int x = 0; x < 39; x++)
                if (far(new Color(img.getRGB(x, y)), dp.getDiagram().getBGColor())) n++;
        return n;
    }

    /**
     * Adds the absolute differences of the three channels and needs more than 96. For example, a
     * black dot on gray (128,128,128) differs by 384, while a slight shade from antialiasing does
     * not count.
     */
    static boolean far(Color a, Color b) {
        return Math.abs(a.getRed() - b.getRed()) + Math.abs(a.getGreen() - b.getGreen())
                + Math.abs(a.getBlue() - b.getBlue()) > 96;
    }

    @Test
    void gridDotsToggleAndRefreshWipesThem() throws Exception {
        DiagramPanel dp = newDiagram();
        assertEquals(0, dots(dp));
        edt(() -> item("GridMI").doClick());
        // With the grid on, that 39-by-39 corner holds exactly 9 dots. A second Grid click erases
        // them again.
        assertEquals(9, dots(dp));
        edt(() -> item("GridMI").doClick());
        assertEquals(0, dots(dp));
        edt(() -> item("GridMI").doClick());
        assertEquals(9, dots(dp));
        edt(() -> item("RefreshMI").doClick());
        assertEquals(0, dots(dp));
        // On a mid gray the dots still stand out and a second Grid still erases them.
        edt(() -> { dp.getDiagram().setBGColor(Color.gray); item("RefreshMI").doClick(); });
        assertEquals(0, dots(dp));
        edt(() -> item("GridMI").doClick());
        assertEquals(9, dots(dp));
        edt(() -> item("GridMI").doClick());
        assertEquals(0, dots(dp));
    }

    static String clipboard() throws Exception {
        // Reads the system clipboard as plain text. The copy button is expected to have placed a
        // string there.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    @Test
    void colourManagerFieldSpinnersAndCopy() throws Exception {
        edt(() -> item("ColorManagerMI").doClick());
        ColorManagerWindow w = null;
        // Takes the showing ColorManagerWindow from all open windows. If several are showing, the
        // last one in the list wins.
        for (Window x : Window.getWindows())
            if (x instanceof ColorManagerWindow && x.isShowing()) w = (ColorManagerWindow) x;
        ColorManagerWindow cm = w;
        try {
            // It opens on black, and the copy button puts the '#' back in front.
            edt(cm.RRGGBBCopyButton::doClick);
            assertEquals("#000000", clipboard());
            // The field takes six hex digits without a '#'. Setting ff8000 splits it into the
            // spinners as 255, 128 and 0, and it also colours the chooser button.
            edt(() -> cm.RRGGBBTextField.setText("ff8000"));
            assertEquals(255, ((Number) cm.RSpinner.getValue()).intValue());
            assertEquals(128, ((Number) cm.GSpinner.getValue()).intValue());
            assertEquals(0, ((Number) cm.BSpinner.getValue()).intValue());
            assertEquals(new Color(255, 128, 0), cm.colorChooserButton.getBackground());
            // ">" raises each channel below 255, and the field follows the spinners.
            edt(cm.RGBIncrement::doClick);
            // The increment leaves red at 255 and raises green and blue by one. So ff8000 becomes
            // FF8101, and the field now shows upper-case hex.
            assertEquals("FF8101", cm.RRGGBBTextField.getText());
            edt(cm.RRGGBBCopyButton::doClick);
            assertEquals("#FF8101", clipboard());
            // A spinner steps down (here by its accessible action) a channel that the field set.
            edt(() -> cm.RSpinner.getAccessibleContext().getAccessibleAction().doAccessibleAction(1));
            assertEquals("FE8101", cm.RRGGBBTextField.getText());
        } finally {
            edt(cm::dispose);
        }
    }

    @Test
    void statusBarShowsPositionAndSelection() throws Exception {
        DiagramPanel dp = newDiagram();
        DCSDiagram d = dp.getDiagram();
        DCSRect a = (DCSRect) d.getObjectLink().get(0);
        edt(() -> d.addObject(new DCSRect(2006, 8000, 8000, 2000, 2000)));
        GBStatusBar bar = gb.getStatusBar();
        // Child 4 of the status bar is the text field that shows what is selected.
        JTextField info = (JTextField) bar.getComponent(4);
        edt(() -> mouse(dp, MouseEvent.MOUSE_MOVED, 512, 384));
        // The middle of the panel maps to the middle of the diagram, which is 8192 of 16384 in
        // each axis.
        assertEquals("(8192, 8192)", bar.getPosition());
        edt(() -> mouse(dp, MouseEvent.MOUSE_CLICKED, 200, 200));
        assertEquals(a.getObjectInfo(), info.getText());
        // A shift-click at another point adds the second rectangle to the selection. The text then
        // gives the count in place of one object's info.
        edt(() -> mouse(dp, MouseEvent.MOUSE_CLICKED, 560, 440, MouseEvent.SHIFT_DOWN_MASK, 1, false));
        assertEquals("select 2 object", info.getText());
        // each block's own weight: edit info 1.5, file time 1.0, file size 0.8
        assertTrue(bar.getComponent(1).getWidth() > bar.getComponent(2).getWidth());
        assertTrue(bar.getComponent(2).getWidth() > bar.getComponent(3).getWidth());
    }

    // ---- closing ----

    @Test
    void closeFromMenuAndCloseButtonAskToSave() throws Exception {
        File dir = Files.createTempDirectory("gbclose").toFile();
        // getOwner returns the diagram frame that holds the new panel.
        DiagramFrame a = newDiagram().getOwner();
        CountDownLatch l = later(item("CloseMI")::doClick);
        // Cancel leaves the frame open and writes nothing.
        answer(JOptionPane.CANCEL_OPTION);
        done(l);
        assertFalse(a.isClosed());
        // Closing the prompt counts as Cancel.
        l = later(item("CloseMI")::doClick);
        answer(JOptionPane.CLOSED_OPTION);
        done(l);
        assertFalse(a.isClosed());
        l = later(item("CloseMI")::doClick);
        // Yes, followed by the location and chooser steps, saves in the ser format and then
        // closes. The saved file holds the one rectangle.
        File saved = yesAndSave(dir, "a", "ser");
        done(l);
        assertTrue(a.isClosed());
        assertEquals(1, read(saved).size());

        DiagramFrame b = newDiagram().getOwner();
        AbstractButton x = null;
        // Looks for the frame's own close button among the children of component 1, by its
        // accessible name "Close".
        for (Component c : ((Container) b.getComponent(1)).getComponents())
            if ("Close".equals(c.getAccessibleContext().getAccessibleName())) x = (AbstractButton) c;
        AbstractButton closeButton = x;
        l = later(closeButton::doClick);
        answer(JOptionPane.CANCEL_OPTION);
        done(l);
        assertFalse(b.isClosed());
        l = later(closeButton::doClick);
        answer(JOptionPane.CLOSED_OPTION);
        done(l);
        assertFalse(b.isClosed());
        l = later(closeButton::doClick);
        saved = yesAndSave(dir, "b", "dsp");
        done(l);
        assertTrue(b.isClosed());
        // After saving, the frame takes the chosen name with its extension.
        assertEquals("b.dsp", b.getFileName());
        assertEquals(1, read(saved).size());

        DiagramFrame c = newDiagram().getOwner();
        l = later(item("CloseMI")::doClick);
        // No closes without saving, so the folder still holds only a.ser and b.dsp.
        answer(JOptionPane.NO_OPTION);
        done(l);
        assertTrue(c.isClosed());
        assertEquals(2, dir.list().length);

        // Closing the overwrite question keeps the old file and the frame.
        DiagramFrame d = newDiagram().getOwner();
        l = later(item("CloseMI")::doClick);
        // Saving again as a.ser meets the existing file. Closing the overwrite question leaves the
        // old file alone and keeps the frame open.
        yesAndSave(dir, "a", "ser");
        answer(JOptionPane.CLOSED_OPTION);
        done(l);
        assertFalse(d.isClosed());

        // An opened text file is saved as text again.
        DiagramFrame e = newDiagram().getOwner();
        // Not new, a local location and a set path and name make Yes save straight into e.dsp,
        // with no location prompt or chooser. The file read back must hold the one rectangle.
        e.getDiagramPanel().getDiagram().setNew(false);
        e.getDiagramPanel().getDiagram().setLocale(true);
        e.setFilePath(dir.getPath());
        e.setFileName("e.dsp");
        l = later(item("CloseMI")::doClick);
        answer(JOptionPane.YES_OPTION);
        done(l);
        assertEquals(1, read(new File(dir, "e.dsp")).size());
    }

    @Test
    void closeAllStopsAtCancel() throws Exception {
        File dir = Files.createTempDirectory("gbcloseall").toFile();
        // The last selected frame comes first: p, then q (unmodified), then r.
        DiagramFrame r = newDiagram().getOwner();
        // q's flag is cleared, so close all closes it without asking.
        DiagramFrame q = newDiagram().getOwner();
        q.getDiagramPanel().getDiagram().setModified(false);
        DiagramFrame p = newDiagram().getOwner();
        CountDownLatch l = later(item("CloseAllMI")::doClick);
        // The first prompt must name p. It is saved as p.dsp, q closes silently, and Cancel at r's
        // prompt stops the run with r still open.
        assertTrue(answerSave(dir, p));
        assertTrue(answer(JOptionPane.CANCEL_OPTION).contains(r.getFileName()));
        done(l);
        assertTrue(p.isClosed());
        assertTrue(q.isClosed());
        assertFalse(r.isClosed());
        assertEquals(1, read(new File(dir, "p.dsp")).size());
        // Dismissing the prompt counts as Cancel, so r stays open. Only a later No closes it, and
        // the folder still holds p.dsp alone.
        l = later(item("CloseAllMI")::doClick);
        answer(JOptionPane.CLOSED_OPTION);
        done(l);
        assertFalse(r.isClosed());
        l = later(item("CloseAllMI")::doClick);
        answer(JOptionPane.NO_OPTION);
        done(l);
        assertTrue(r.isClosed());
        assertEquals(1, dir.list().length);
    }

    static boolean answerSave(File dir, DiagramFrame f) throws Exception {
        JOptionPane prompt = showing(JOptionPane.class);
        // Reads the prompt's message before answering, because answering closes the prompt.
        boolean his = String.valueOf(prompt.getMessage()).contains(f.getFileName());
        yesAndSave(dir, "p", "dsp");
        return his;
    }

    @Test
    void exitAsksThenDisposesEveryWindow() throws Exception {
        File dir = Files.createTempDirectory("gbexit").toFile();
        try {
            DiagramFrame f = newDiagram().getOwner();
            // The window's close button asks too; Cancel keeps everything.
            CountDownLatch l = later(() -> gb.dispatchEvent(new WindowEvent(gb, WindowEvent.WINDOW_CLOSING)));
            answer(JOptionPane.CANCEL_OPTION);
            done(l);
            assertFalse(f.isClosed());
            assertTrue(gb.isDisplayable());
            l = later(item("ExitMI")::doClick);
            File saved = yesAndSave(dir, "x", "dsp");
            done(l);
            assertTrue(f.isClosed());
            // Exit with Yes saves the diagram and then disposes the main window, so it is no
            // longer displayable.
            assertFalse(gb.isDisplayable());
            assertEquals(1, read(saved).size());
        } finally {
            // Starts the program again whatever happened, so the shared main window exists for the
            // tests that follow.
            GBFrame.main(new String[0]);
        }
    }

    /** Run in a JVM of its own: a modified diagram and an open preview, then Exit and No. */
    static class ExitMain {
        /**
         * Sets up the program state and then exits with No. A modified diagram and an open preview
         * frame must not keep the JVM running after Exit.
         */
        public static void main(String[] args) throws Exception {
            start();
            newDiagram();
            edt(previewButton()::doClick);
            CountDownLatch l = later(item("ExitMI")::doClick);
            answer(JOptionPane.NO_OPTION);
            done(l);
        }
    }

    @Test
    void exitEndsTheProgram() throws Exception {
        // Uses the class path that surefire supplies when it is set, and otherwise the current
        // JVM's own class path.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", cp, ExitMain.class.getName()).inheritIO().start();
        try {
            // Waits up to 60 seconds and then requires a normal exit code of 0. destroyForcibly in
            // finally ends a process that hung, so it does not outlive the test.
            assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the program is still running after Exit");
            assertEquals(0, p.exitValue());
        } finally {
            p.destroyForcibly();
        }
    }

    // ---- export ----

    static String lines(String... records) {
        // An expected export file is the list header, then one record per line, each ending in a
        // newline.
        StringBuilder b = new StringBuilder(OPList.HEADER).append('\n');
        for (String r : records) b.append(r).append('\n');
        return b.toString();
    }

    static String text(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    /**
     * Records are tab-separated: name, type, description, unit, and the low and high limits. DI7
     * has an empty unit.
     */
    static final String AI101 = "AI101.AV\tAI\tReactor inlet temperature\tdegC\t0\t200";
    static final String DI7 = "DI7\tDI\tFeed pump running\t\t0\t1";

    static DCSDasPoint point(DiagramPanel dp, String name, String condition) throws Exception {
        DCSDiagram d = dp.getDiagram();
        // Adds a DAS point with field AV whose colour rule names a second point, so the export
        // lists both names.
        DCSDasPoint p = new DCSDasPoint(d, 2006, name, (short) 10, (short) 10, (byte) 6, (byte) 2);
        p.setFD("AV");
        p.setColor(new DCSColor(Color.white, new DCSConditionColor(condition)), new DCSColor(Color.black));
        edt(() -> d.addObject(p));
        return p;
    }

    /** Picks the server in the location prompt and answers OK. */
    static void server() throws Exception {
        // Picks the second radio button in the location panel, which is the server choice.
        edt(all(showing(FileLocationPanel.class), JRadioButton.class).get(1)::doClick);
        answer(JOptionPane.OK_OPTION);
    }

    @Test
    void exportWritesTheActiveDiagramsPoints() throws Exception {
        File dir = Files.createTempDirectory("gbexport").toFile();
        DiagramPanel dp = newDiagram();
        point(dp, "AI101", "DI7 == 1 : #FF0000");
        CountDownLatch l = later(item("ExportMI")::doClick);
        answer(JOptionPane.OK_OPTION);
        File op = choose(dir, "pts", "op");
        done(l);
        // The export writes the point table records for AI101.AV and DI7. It also gives the frame
        // the export file's name and clears its modified flag.
        assertEquals(lines(AI101, DI7), text(op));
        assertEquals("pts.op", dp.getOwner().getFileName());
        assertFalse(dp.getDiagram().isModified());

        // A point the table lacks fails the export: the file is left empty and the frame unchanged.
        DiagramPanel bad = newDiagram();
        point(bad, "NOPE", "DI7 == 1 : #FF0000");
        l = later(item("ExportMI")::doClick);
        answer(JOptionPane.OK_OPTION);
        op = choose(dir, "bad", "op");
        done(l);
        // A name missing from the point table still leaves a file, but an empty one. The frame's
        // name and modified flag stay as they were.
        assertEquals("", text(op));
        assertNotEquals("bad.op", bad.getOwner().getFileName());
        assertTrue(bad.getDiagram().isModified());

        // The server choice writes nothing, so the diagram stays unsaved.
        l = later(item("ExportMI")::doClick);
        server();
        done(l);
        assertTrue(bad.getDiagram().isModified());
    }

    @Test
    void exportAllJoinsEveryDiagramsPoints() throws Exception {
        File dir = Files.createTempDirectory("gbexportall").toFile();
        // second is created last, so it is the active frame when Export All runs.
        DiagramPanel first = newDiagram(), second = newDiagram();
        point(first, "AI101", "DI7 == 1 : #FF0000");
        point(second, "AI101", "AI101.AV > 5 : #FF0000");
        CountDownLatch l = later(item("ExportAllMI")::doClick);
        answer(JOptionPane.OK_OPTION);
        File op = choose(dir, "all", "op");
        done(l);
        // In desktop order (the active one first); a point in both diagrams is listed twice.
        assertEquals(lines(AI101, AI101, DI7), text(op));
        // Only the active frame takes the file's name.
        assertEquals("all.op", second.getOwner().getFileName());
        // Only the active frame takes the file name. The other diagram stays modified.
        assertTrue(first.getDiagram().isModified());

        // A missing point fails the whole export: nothing is written and no frame changes.
        point(second, "NOPE", "DI7 == 1 : #FF0000");
        String name = second.getOwner().getFileName();
        // Sets the flag again, so the test can check that the failed export does not clear it.
        edt(() -> second.getDiagram().setModified(true));
        l = later(item("ExportAllMI")::doClick);
        answer(JOptionPane.OK_OPTION);
        op = choose(dir, "none", "op");
        done(l);
        assertEquals("", text(op));
        assertEquals(name, second.getOwner().getFileName());
        assertTrue(second.getDiagram().isModified());

        l = later(item("ExportAllMI")::doClick);
        // Choosing the server writes no file, so the diagram stays modified.
        server();
        done(l);
        assertTrue(second.getDiagram().isModified());
    }
}
