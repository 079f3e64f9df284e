/*
 * Drives the menu bar and the popup's Move item on the single window from GBFrame.getGBFrame.
 * Every step runs on the EDT through edt, so Swing state is read right after each click. The
 * window is sized and shown once before all tests and disposed by shutDown after them. Each test
 * therefore opens its own diagram with newDiagram rather than relying on a clean window. Mouse
 * events are dispatched straight to the diagram panel, and the expected move distance is converted
 * from view pixels with the panel's own size.
 */
package awt;

import static awt.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import magus.srd.common.util.CoordinateTransform;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The menu bar's items and the popup's Move item, driven on the real main window (Xvfb). */
class GBMenuBarTest {
	@BeforeAll
	static void open() throws Exception {
		// gb is GuiTestSupport's shared field that item() and shutDown read, so it must be set
		// here before any test runs.
		edt(() -> {
			gb = GBFrame.getGBFrame();
			gb.setSize(900, 700);
			gb.setVisible(true);
		});
	}

	@AfterAll
	static void close() throws Exception {
		shutDown();
	}

	/**
	 * Relies on the New click making the new frame the active one, whose panel is then returned;
	 * must be called on the EDT.
	 */
	static DiagramPanel newDiagram() {
		item("NewFileMI").doClick();
		return gb.getActiveFrame().getDiagramPanel();
	}

	@Test
	void itemsFollowTheFlagsAndStartTheirJobs() throws Exception {
		edt(() -> {
			// Clearing the active frame puts the menu into its no-diagram state, whatever frames
			// earlier tests left open.
			gb.setActiveFrame(null);
			assertTrue(item("NewFileMI").isEnabled());
			assertFalse(item("SaveMI").isEnabled());
			assertFalse(item("CloseMI").isEnabled());
			assertFalse(item("DrawCALCPointMI").isEnabled());

			DiagramPanel dp = newDiagram();
			assertTrue(item("CloseMI").isEnabled());
			assertTrue(item("DrawCALCPointMI").isEnabled());
			assertFalse(item("DeleteMI").isEnabled());

			// the CALC point can be drawn only from this menu
			item("DrawCALCPointMI").doClick();
			assertTrue(dp.isDrawMode());
			assertEquals(DrawHandle.CALCPOINT, dp.getDrawType());
			dp.init();

			// Delete, with no key or popup item, follows the copy flag
			DCSDiagram d = dp.getDiagram();
			DCSRect r = new DCSRect(1000, 1000, 2000, 2000);
			d.addObject(r);
			d.getActiveObject().set(r);
			// The flags are asserted only after update, which refreshes them from the new
			// selection; without it DeleteMI would still show its earlier state.
			gb.getMMIModel().update();
			assertTrue(item("DeleteMI").isEnabled());
			item("DeleteMI").doClick();
			assertFalse(d.getObjectLink().contains(r));
			assertEquals(0, d.getActiveObject().getSize());
		});
	}

	@Test
	void viewItemsRemoveAndAppendTheBars() throws Exception {
		edt(() -> {
			JMenuItem editBar = item("EditBarMI");
			editBar.doClick();
			assertFalse(editBar.isSelected());
			// Clearing the check box detaches the bar from its parent rather than just hiding it,
			// so the parent is null.
			assertNull(gb.getEditToolBar().getParent());
			editBar.doClick();
			assertSame(gb.getToolPanel(), gb.getEditToolBar().getParent());

			JMenuItem drawBar = item("DrawBarMI");
			drawBar.doClick();
			assertFalse(drawBar.isSelected());
			assertNull(gb.getDrawToolBar().getParent());
			drawBar.doClick();
			Container tools = gb.getToolPanel();
			// Turned back on, the draw bar is appended as the last child of the tool panel.
			assertSame(gb.getDrawToolBar(), tools.getComponent(tools.getComponentCount() - 1));

			JMenuItem statusBar = item("StatusBarMI");
			statusBar.doClick();
			assertNull(gb.getStatusBar().getParent());
			statusBar.doClick();
			assertSame(gb.getContentPane(), gb.getStatusBar().getParent());
		});
	}

	@Test
	void popupMoveThenDragMovesTheSelection() throws Exception {
		edt(() -> {
			DiagramPanel dp = newDiagram();
			// validate gives the panel a real size, and the coordinate conversion in the asserts
			// below depends on that size.
			gb.getActiveFrame().validate();
			DCSDiagram d = dp.getDiagram();
			DCSRect r = new DCSRect(1000, 1000, 2000, 2000);
			d.addObject(r);
			d.getActiveObject().set(r);

			Point p = new Point(5, 5);
			// The popup is built at p, and Move is expected to store p as the panel's pick point.
			JMenuItem move = item(new GBPopupMenu(dp, p), menu.getString("MoveMI"));
			move.doClick();
			assertTrue(dp.isMoveMode());
			assertEquals(p, dp.getPickPoint());

			// pressed away from the object, which alone would start a rubber band
			mouse(dp, MouseEvent.MOUSE_PRESSED, 400, 400);
			mouse(dp, MouseEvent.MOUSE_DRAGGED, 400, 400);
			mouse(dp, MouseEvent.MOUSE_DRAGGED, 420, 410);
			mouse(dp, MouseEvent.MOUSE_RELEASED, 450, 430);

			// From the press at (400,400) to the release at (450,430) the drag is 50 by 30 view
			// pixels, so the rect's corner must move by those amounts converted to standard units.
			Dimension size = dp.getSize();
			assertEquals(1000 + CoordinateTransform.X_ViewToStandard(size, 50), r.getBounds().x);
			assertEquals(1000 + CoordinateTransform.Y_ViewToStandard(size, 30), r.getBounds().y);
			// The release must also end move mode and mark the diagram modified.
			assertFalse(dp.isMoveMode());
			assertTrue(d.isModified());
		});
	}
}
