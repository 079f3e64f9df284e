package awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import magus.srd.common.util.CoordinateTransform;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The menu bar's items and the popup's Move item, driven on the real main window (Xvfb). */
class GBMenuBarTest {
	static GBFrame frame;
	static DCSResource res;

	interface Body { void run() throws Exception; }

	static void onEdt(Body b) throws Exception {
		try {
			SwingUtilities.invokeAndWait(() -> {
				try { b.run(); } catch (Exception e) { throw new RuntimeException(e); }
			});
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException && c.getCause() != null) c = c.getCause();
			if (c instanceof Error) throw (Error) c;
			throw (Exception) c;
		}
	}

	@BeforeAll
	static void open() throws Exception {
		onEdt(() -> {
			frame = GBFrame.getGBFrame();
			res = new DCSResource("config/menu");
			frame.setSize(900, 700);
			frame.setVisible(true);
		});
	}

	@AfterAll
	static void close() throws Exception {
		onEdt(() -> {
			for (JInternalFrame f : frame.getDesktop().getAllFrames()) f.dispose();
			frame.setActiveFrame(null);
			frame.dispose();
		});
	}

	/** The item whose text is the config/menu text of key, searched through the menu bar or a popup. */
	static JMenuItem item(Component c, String key) {
		String text = res.getString(key);
		Component[] kids = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof JMenuBar ? ((JMenuBar) c).getComponents()
				: ((JPopupMenu) c).getComponents();
		for (Component k : kids) {
			if (k instanceof JMenuItem && text.equals(((JMenuItem) k).getText())) return (JMenuItem) k;
			if (k instanceof JMenu) {
				JMenuItem m = item(k, key);
				if (m != null) return m;
			}
		}
		return null;
	}

	static JMenuItem item(String key) {
		return item(frame.getJMenuBar(), key);
	}

	static DiagramPanel newDiagram() {
		item("NewFileMI").doClick();
		return frame.getActiveFrame().getDiagramPanel();
	}

	@Test
	void itemsFollowTheFlagsAndStartTheirJobs() throws Exception {
		onEdt(() -> {
			frame.setActiveFrame(null);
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
			frame.getMMIModel().update();
			assertTrue(item("DeleteMI").isEnabled());
			item("DeleteMI").doClick();
			assertFalse(d.getObjectLink().contains(r));
			assertEquals(0, d.getActiveObject().getSize());
		});
	}

	@Test
	void viewItemsRemoveAndAppendTheBars() throws Exception {
		onEdt(() -> {
			JMenuItem editBar = item("EditBarMI");
			editBar.doClick();
			assertFalse(editBar.isSelected());
			assertNull(frame.getEditToolBar().getParent());
			editBar.doClick();
			assertSame(frame.getToolPanel(), frame.getEditToolBar().getParent());

			JMenuItem statusBar = item("StatusBarMI");
			statusBar.doClick();
			assertNull(frame.getStatusBar().getParent());
			statusBar.doClick();
			assertSame(frame.getContentPane(), frame.getStatusBar().getParent());
		});
	}

	@Test
	void popupMoveThenDragMovesTheSelection() throws Exception {
		onEdt(() -> {
			DiagramPanel dp = newDiagram();
			frame.getActiveFrame().validate();
			DCSDiagram d = dp.getDiagram();
			DCSRect r = new DCSRect(1000, 1000, 2000, 2000);
			d.addObject(r);
			d.getActiveObject().set(r);

			Point p = new Point(5, 5);
			JMenuItem move = item(new GBPopupMenu(dp, p), "MoveMI");
			move.doClick();
			assertTrue(dp.isMoveMode());
			assertEquals(p, dp.getPickPoint());

			// pressed away from the object, which alone would start a rubber band
			mouse(dp, MouseEvent.MOUSE_PRESSED, 400, 400);
			mouse(dp, MouseEvent.MOUSE_DRAGGED, 400, 400);
			mouse(dp, MouseEvent.MOUSE_DRAGGED, 420, 410);
			mouse(dp, MouseEvent.MOUSE_RELEASED, 450, 430);

			Dimension size = dp.getSize();
			assertEquals(1000 + CoordinateTransform.X_ViewToStandard(size, 50), r.getBounds().x);
			assertEquals(1000 + CoordinateTransform.Y_ViewToStandard(size, 30), r.getBounds().y);
			assertFalse(dp.isMoveMode());
			assertTrue(d.isModified());
		});
	}

	static void mouse(DiagramPanel dp, int id, int x, int y) {
		int mods = id == MouseEvent.MOUSE_RELEASED ? 0 : MouseEvent.BUTTON1_DOWN_MASK;
		dp.dispatchEvent(new MouseEvent(dp, id, System.currentTimeMillis(), mods, x, y, 1, false,
				MouseEvent.BUTTON1));
	}
}
