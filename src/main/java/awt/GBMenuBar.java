package awt;

import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Main menu bar: File, Edit, View, Draw and Tools. It carries the actions that no tool bar or
 * popup starts, and observes the MMI model as the tool bars do.
 */
public class GBMenuBar extends JMenuBar implements Observer {
	private GBFrame gbFrame;
	private DCSResource res = new DCSResource("config/menu");

	private SaveAction saveAction;
	private JMenuItem deleteItem, addLibraryItem;
	/** Items that need an active diagram (isCanDraw). */
	private Vector drawItems = new Vector();

	GBMenuBar(GBFrame gbFrame) {
		this.gbFrame = gbFrame;
		init();
	}

	private void init() {
		// File
		JMenu fileMenu = new JMenu(res.getString("FileMenu"));
		NewAction newAction = new NewAction(gbFrame);
		newAction.putNameValue(res);
		fileMenu.add(newAction);
		OpenAction openAction = new OpenAction(gbFrame);
		openAction.putNameValue(res);
		fileMenu.add(openAction);
		saveAction = new SaveAction(gbFrame);
		saveAction.putNameValue(res);
		fileMenu.add(saveAction);
		fileMenu.addSeparator();
		drawItems.add(addItem(fileMenu, "CloseMI", new CloseAction(gbFrame)));
		// Close All walks every frame, so it needs none active.
		addItem(fileMenu, "CloseAllMI", new CloseAllAction(gbFrame));
		fileMenu.addSeparator();
		drawItems.add(addItem(fileMenu, "ExportMI", new ExportAction(gbFrame)));
		drawItems.add(addItem(fileMenu, "ExportAllMI", new ExportAllAction(gbFrame)));
		fileMenu.addSeparator();
		addItem(fileMenu, "ExitMI", new ExitAction(gbFrame));
		add(fileMenu);

		// Edit
		JMenu editMenu = new JMenu(res.getString("EditMenu"));
		deleteItem = addItem(editMenu, "DeleteMI", new DeleteAction(gbFrame));
		add(editMenu);

		// View: the three bar items are check items, since their actions read the state.
		JMenu viewMenu = new JMenu(res.getString("ViewMenu"));
		addCheckItem(viewMenu, "EditBarMI", new EditBarAction(gbFrame));
		addCheckItem(viewMenu, "DrawBarMI", new DrawBarAction(gbFrame));
		addCheckItem(viewMenu, "StatusBarMI", new StatusBarAction(gbFrame));
		viewMenu.addSeparator();
		drawItems.add(addItem(viewMenu, "ResetSizeMI", new ResetAction(gbFrame)));
		drawItems.add(addItem(viewMenu, "FullViewMI", new FullViewAction(gbFrame)));
		drawItems.add(addItem(viewMenu, "RefreshMI", new RefreshAction(gbFrame)));
		drawItems.add(addItem(viewMenu, "GridMI", new GridAction(gbFrame)));
		add(viewMenu);

		// Draw: one item per draw type (8, DATE, has no handler).
		JMenu drawMenu = new JMenu(res.getString("DrawMenu"));
		addDrawItem(drawMenu, "DrawLineMI", DrawHandle.LINE);
		addDrawItem(drawMenu, "DrawRectMI", DrawHandle.RECTANGLE);
		addDrawItem(drawMenu, "DrawPolygonMI", DrawHandle.POLYGON);
		addDrawItem(drawMenu, "DrawEllipseMI", DrawHandle.ELLIPSE);
		addDrawItem(drawMenu, "DrawArcMI", DrawHandle.ARC);
		addDrawItem(drawMenu, "DrawTextMI", DrawHandle.TEXT);
		addDrawItem(drawMenu, "DrawDASPointMI", DrawHandle.DASPOINT);
		addDrawItem(drawMenu, "DrawTimeMI", DrawHandle.TIME);
		addDrawItem(drawMenu, "DrawImageMI", DrawHandle.IMAGE);
		addDrawItem(drawMenu, "DrawButtonMI", DrawHandle.BUTTON);
		addDrawItem(drawMenu, "DrawBarGraphMI", DrawHandle.BAR);
		addDrawItem(drawMenu, "DrawTrendMI", DrawHandle.TREND);
		addDrawItem(drawMenu, "DrawCALCPointMI", DrawHandle.CALCPOINT);
		addDrawItem(drawMenu, "DrawXImageMI", DrawHandle.XIMAGE);
		addDrawItem(drawMenu, "DrawGridMI", DrawHandle.GRID);
		addDrawItem(drawMenu, "DrawOLRectMI", DrawHandle.OLRECT);
		addDrawItem(drawMenu, "DrawXYPlotMI", DrawHandle.XYPLOT);
		add(drawMenu);

		// Tools
		JMenu toolsMenu = new JMenu(res.getString("ToolsMenu"));
		drawItems.add(addItem(toolsMenu, "InsertLibraryMI",
				new LibraryAction(gbFrame, (byte) 0)));
		// Adding to the library needs a selection.
		addLibraryItem = addItem(toolsMenu, "AddLibraryMI",
				new LibraryAction(gbFrame, (byte) 1));
		toolsMenu.addSeparator();
		addItem(toolsMenu, "ColorManagerMI", new ColorManagerAction(gbFrame));
		add(toolsMenu);

		// The starting state comes from the model's flags, all false until the first update.
		update(gbFrame.getMMIModel(), null);
		gbFrame.getMMIModel().addObserver(this);
	}

	private JMenuItem addItem(JMenu menu, String key, ActionListener l) {
		JMenuItem item = new JMenuItem(res.getString(key));
		item.addActionListener(l);
		menu.add(item);
		return item;
	}

	private void addCheckItem(JMenu menu, String key, ActionListener l) {
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(res.getString(key), true);
		item.addActionListener(l);
		menu.add(item);
	}

	private void addDrawItem(JMenu menu, String key, byte type) {
		drawItems.add(addItem(menu, key, new DrawAction(gbFrame, type)));
	}

	/**
	 * Called by the MMI model to update the enabled state of the items.
	 */
	public void update(Observable o, Object arg) {
		MMIModel mmi = (MMIModel) o;
		saveAction.setEnabled(mmi.isModified());
		deleteItem.setEnabled(mmi.isCanCopy());
		addLibraryItem.setEnabled(mmi.isCanCopy());
		for (int i = 0; i < drawItems.size(); i++)
			((JMenuItem) drawItems.elementAt(i)).setEnabled(mmi.isCanDraw());
	}
}
