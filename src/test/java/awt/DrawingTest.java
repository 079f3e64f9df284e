package awt;

import static awt.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

import magus.srd.common.util.CoordinateTransform;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Each draw type from its draw tool bar button (or its Draw menu item), driven by mouse events
 * on the panel: the element ends up in the diagram, selected and undoable, the diagram modified;
 * a dialog's Cancel adds nothing.
 */
class DrawingTest {
    static DiagramPanel dp;

    @BeforeAll
    static void start() throws Exception {
        launch();
    }

    @BeforeEach
    void newDiagram() throws Exception {
        dp = newPanel();
    }

    @AfterEach
    void closeDiagram() throws Exception {
        closeFrames();
    }

    @AfterAll
    static void close() throws Exception {
        shutDown();
    }

    /** Clicks the draw tool bar button with this icon, or the menu item with this config/menu key. */
    static void tool(String entry) throws Exception {
        edt(() -> {
            if (entry.contains(".")) press(gb.getDrawToolBar(), entry);
            else { assertTrue(item(entry).isEnabled(), entry); item(entry).doClick(); }
        });
        assertTrue(dp.isDrawMode());
    }

    /** A move to (x,y) and a left click there (or a right click), as the toolkit sends them. */
    static void click(int x, int y, int mods, boolean right) {
        mouse(dp, MouseEvent.MOUSE_MOVED, x, y, mods, 1, false);
        GuiTestSupport.click(dp, x, y, mods, 1, right);
    }

    /** The element just drawn is the diagram's last, selected alone, the diagram modified; undo removes it. */
    static <T> void drawnThenUndone(Class<T> type, Consumer<T> check) throws Exception {
        DCSDiagram d = dp.getDiagram();
        assertEquals(1, d.size());
        Object o = d.getObjectLink().lastElement();
        assertInstanceOf(type, o);
        assertEquals(1, d.getActiveObject().getSize());
        assertTrue(d.getActiveObject().contains((DCSObject) o));
        assertTrue(d.isModified());
        assertFalse(dp.isDrawMode());
        check.accept(type.cast(o));
        edt(() -> press(gb.getEditToolBar(), "undo.gif"));
        assertEquals(0, d.size());
    }

    static Object[][] boxes() {
        return new Object[][] {
            { "rect.gif", DCSRect.class, true, 250, 190 },
            { "ellipse.gif", DCSEllipse.class, false, 180, 180 },
            { "arc.gif", DCSArc.class, true, 60, 30 },
            { "button.gif", DCSButton.class, false, 180, 140 },
            { "DrawOLRectMI", OLRect.class, true, 250, 190 },
        };
    }

    /** A click gives the default size from the click point; a drag gives the box it spans. */
    @ParameterizedTest
    @MethodSource("boxes")
    void boxTypesByClickOrDrag(String entry, Class<?> type, boolean drag, int x2, int y2) throws Exception {
        tool(entry);
        edt(() -> {
            if (drag) {
                mouse(dp, MouseEvent.MOUSE_PRESSED, 100, 100);
                mouse(dp, MouseEvent.MOUSE_DRAGGED, 100, 100);
                mouse(dp, MouseEvent.MOUSE_DRAGGED, x2 - 5, y2 + 5);
                mouse(dp, MouseEvent.MOUSE_RELEASED, x2, y2);
            } else
                click(100, 100, 0, false);
        });
        Dimension s = dp.getSize();
        int ax = CoordinateTransform.X_ViewToStandard(s, 100), bx = CoordinateTransform.X_ViewToStandard(s, x2);
        int ay = CoordinateTransform.Y_ViewToStandard(s, 100), by = CoordinateTransform.Y_ViewToStandard(s, y2);
        // bounds include the far edge, as every element's getBounds has it
        Rectangle want = new Rectangle(Math.min(ax, bx), Math.min(ay, by), Math.abs(ax - bx) + 1, Math.abs(ay - by) + 1);
        drawnThenUndone(type, o -> assertEquals(want, ((DCSObject) o).getBounds()));
    }

    @Test
    void linesAndPolygonsEndOnRightClick() throws Exception {
        tool("line.gif");
        edt(() -> {
            click(100, 100, 0, false);
            click(200, 110, MouseEvent.SHIFT_DOWN_MASK, false); // snapped to y = 100
            click(210, 200, 0, false);
            click(210, 200, 0, true);
        });
        drawnThenUndone(DCSLines.class, l -> {
            assertEquals(3, l.n);
            assertEquals(l.ay[0], l.ay[1]);
            assertNotEquals(l.ay[1], l.ay[2]);
        });

        // A polygon needs three corners: with two, the right click only leaves draw mode.
        tool("polygon.gif");
        edt(() -> { click(300, 100, 0, false); click(400, 100, 0, false); click(400, 100, 0, true); });
        assertEquals(0, dp.getDiagram().size());
        assertFalse(dp.isDrawMode());
        tool("polygon.gif");
        edt(() -> { click(300, 100, 0, false); click(400, 100, 0, false); click(350, 200, 0, false); click(350, 200, 0, true); });
        drawnThenUndone(DCSPolygon.class, p -> assertEquals(3, p.n));
    }

    /** The XY plot's value marker stays inside the plot box (it was placed at twice the box's x). */
    @Test
    void plotMarkerStaysInsideThePlot() {
        DCSXYPlot p = new DCSXYPlot(new Vector(), (short) 2000, (short) 2000, (short) 4000, (short) 4000);
        p.setAttributes("AI1", "AI2", "X", "Y", 5, 10, 100, 0, 100, 0, 0, Color.gray, Color.gray, Color.black,
                Color.white, Color.darkGray, Color.red, 1, 1, 1, "", 60);
        p.getXYPlotVect();
        BufferedImage img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 800, 600);
        p.draw(g, new Dimension(800, 600), false);
        int right = CoordinateTransform.X_StandardToView(new Dimension(800, 600), 6000) + 2;
        int top = CoordinateTransform.Y_StandardToView(new Dimension(800, 600), 2000) + 25; // below the value boxes
        for (int x = right; x < 800; x++)
            for (int y = top; y < 600; y++)
                assertEquals(0xffffffff, img.getRGB(x, y), x + "," + y);
    }

    /** The XOR outline of a dragged box does not stay on screen beside the box drawn (y rounds down a pixel). */
    @Test
    void dragOutlineIsNotLeftOnScreen() throws Exception {
        tool("rect.gif");
        edt(() -> {
            mouse(dp, MouseEvent.MOUSE_PRESSED, 20, 20);
            mouse(dp, MouseEvent.MOUSE_DRAGGED, 20, 20);
            mouse(dp, MouseEvent.MOUSE_DRAGGED, 60, 50);
            mouse(dp, MouseEvent.MOUSE_RELEASED, 60, 50);
        });
        assertEquals(19, CoordinateTransform.Y_StandardToView(dp.getSize(), ((DCSObject) dp.getDiagram().getObjectLink().lastElement()).getBounds().y));
        edt(() -> { });
        java.awt.Toolkit.getDefaultToolkit().sync();
        java.awt.Robot robot = new java.awt.Robot();
        robot.waitForIdle();
        java.awt.Point at = dp.getLocationOnScreen();
        assertEquals(Color.white.getRGB(), robot.getPixelColor(at.x + 40, at.y + 20).getRGB());
    }

    static Object[][] dialogs() {
        Consumer<Window> none = w -> { };
        return new Object[][] {
            { "text.gif", TextPropertiesWindow.class, none, DCSText.class },
            { "daspoint.gif", DASPointPropertiesWindow.class, (Consumer<Window>) w -> set(w, "ptField", "AI101"), DCSDasPoint.class },
            { "time.gif", TimePropertiesWindow.class, none, DCSTime.class },
            { "bar.gif", BarPropertiesWindow.class, (Consumer<Window>) w -> { set(w, "ptField", "AI101"); set(w, "hlField", "100"); }, DCSBar.class },
            { "trend.gif", TrendPropertiesWindow.class, none, DCSTrend.class },
            { "xyplot.png", PlotPropertiesWindow.class, (Consumer<Window>) w -> {
                PlotPropertiesWindow p = (PlotPropertiesWindow) w;
                for (JTextField f : new JTextField[] { p.x_field, p.y_field, p.x_alias, p.y_alias }) f.setText("AI1");
            }, DCSXYPlot.class },
            { "DrawCALCPointMI", CALCPointPropertiesWindow.class, (Consumer<Window>) w -> set(w, "ptField", "AI1+1"), CalcPoint.class },
            { "DrawGridMI", GridPropertiesWindow.class, none, DCSGrid.class },
            { "image.gif", JFileChooser.class, null, DCSImage.class },
            { "DrawXImageMI", JFileChooser.class, null, DCSXImage.class },
        };
    }

    /** The dialog (or file chooser) opened by a click: Cancel adds nothing, OK adds the element. */
    @ParameterizedTest
    @MethodSource("dialogs")
    void dialogTypesAddOnOkOnly(String entry, Class<?> window, Consumer<Window> answer, Class<?> type) throws Exception {
        for (boolean ok : new boolean[] { false, true }) {
            tool(entry);
            CountDownLatch l = later(() -> click(150, 150, 0, false));
            Window w = win(window);
            if (window == JFileChooser.class) {
                JFileChooser c = all(w, JFileChooser.class).get(0);
                File f = new File(entry.contains(".") ? GBFrame.getImagePath() : GBFrame.getXImagePath(), "blank.gif");
                edt(() -> { if (ok) { c.setSelectedFile(f); c.approveSelection(); } else c.cancelSelection(); });
            } else {
                if (ok) edt(() -> answer.accept(w));
                press(w, ok ? OK : CANCEL);
            }
            done(l);
            until(() -> !w.isShowing());
            if (!ok) {
                assertEquals(0, dp.getDiagram().size());
                assertFalse(dp.getDiagram().isModified());
                assertFalse(dp.isDrawMode());
            }
        }
        drawnThenUndone(type, o -> { });
    }
}
