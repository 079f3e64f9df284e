/*
 * Builds a fixed, non-floating horizontal toolbar of twenty icon buttons for file, clipboard,
 * undo, zoom, print, grouping, ordering, mirror and rotate commands. Each button is wired to an
 * action object that receives the owning GBFrame. Only New and Open start enabled. After all
 * buttons exist, the toolbar registers as an observer of the frame's MMIModel. From then on each
 * model notification calls update, which sets every button's enabled state from the model's
 * capability flags, so update relies on init having assigned every button field.
 */
package awt;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * <p>Title: </p> Edit Tool Bar
 * <p>Description: Including New, Open, Save, Copy, Paste, Cut, Undo,
 * Redo, Zoom, Preview, Print, Group, Order, Mirror and Rotate buttons.</p>
 *
 */

class EditToolBar extends JToolBar implements Observer {
	/**
	 * Owner frame handed to every action and used to reach the MMIModel that drives the button
	 * states.
	 */
	private GBFrame gbFrame;

	private JButton newButton, openButton, saveButton,
			copyButton, pasteButton, cutButton,
			undoButton, redoButton, zoominButton, zoomoutButton,
			previewButton, printButton, groupButton,
			ungroupButton, frontButton, backButton, mirrorhButton,
			mirrorvButton, rotateforeButton, rotatebackButton;

	/**
	 * The bar is fully populated and registered with the model during construction, so callers
	 * never see a half-built toolbar.
	 */
	EditToolBar(GBFrame gbFrame) {
		super(SwingConstants.HORIZONTAL);
		this.gbFrame = gbFrame;
		init();
	}

	private void init() {
		setAlignmentX(Component.LEFT_ALIGNMENT);
		setFloatable(false);
		// newButton
		newButton = addButton("/image/new.gif", new NewAction(gbFrame), true);
		// openButton
		openButton = addButton("/image/open.gif", new OpenAction(gbFrame), true);
		// saveButton
		saveButton = add(new SaveAction(gbFrame));
		// set border
		saveButton.setEnabled(false);
		// Save is created through JToolBar.add with the action itself rather than through
		// addButton, so it gets the same flat look and hover listener by hand here, and it starts
		// disabled until the model reports a modification.
		saveButton.setBorderPainted(false);
		saveButton.setFocusPainted(false);
		saveButton.addMouseListener(new ButtonListener(saveButton));
		// Separators split the bar into file, edit, view and print, arrange, and transform groups.
		addSeparator();
		// copyButton
		copyButton = addButton("/image/copy.gif", new CopyAction(gbFrame),
							   false);
		// pasteButton
		pasteButton = addButton("/image/paste.gif", new PasteAction(gbFrame),
								false);
		// cutButton
		cutButton = addButton("/image/cut.gif", new CutAction(gbFrame), false);
		// undoButton
		undoButton = addButton("/image/undo.gif", new UndoAction(gbFrame),
							   false);
		// redoButton
		redoButton = addButton("/image/redo.gif", new RedoAction(gbFrame),
							   false);
		addSeparator();
		// zoominButton
		zoominButton = addButton("/image/zoomin.gif", new ZoomInAction(gbFrame),
								 false);
		// zoomoutButton
		zoomoutButton = addButton("/image/zoomout.gif",
								  new ZoomOutAction(gbFrame),
								  false);

		// previewButton
		previewButton = addButton("/image/preview.gif",
								  new PreviewAction(gbFrame),
								  false);
		// printButton
		printButton = addButton("/image/printer.gif",
								new PrintAction(gbFrame),
								false);
		addSeparator();
		// groupButton
		groupButton = addButton("/image/group.gif",
								new GroupAction(gbFrame),
								false);
		// ungroupButton
		ungroupButton = addButton("/image/ungroup.gif",
								  new UngroupAction(gbFrame),
								  false);
		// frontButton
		frontButton = addButton("/image/front.gif",
								new ForewardAction(gbFrame),
								false);
		// backButton
		backButton = addButton("/image/back.gif",
							   new BackwardAction(gbFrame),
							   false);
		// Mirror and rotate each share one action class; the byte argument 0 or 1 is what tells
		// each pair of buttons apart.
		addSeparator();
		// mirrorhButton
		mirrorhButton = addButton("/image/mirrorh.gif",
								  new MirrorAction(gbFrame, (byte) 0),
								  false);
		// mirrorvButton
		mirrorvButton = addButton("/image/mirrorv.gif",
								  new MirrorAction(gbFrame, (byte) 1),
								  false);
		// rotateforeButton
		rotateforeButton = addButton("/image/rotatefore.gif",
									 new RotateAction(gbFrame, (byte) 0),
									 false);
		// rotatebackButton
		rotatebackButton = addButton("/image/rotateback.gif",
									 new RotateAction(gbFrame, (byte) 1),
									 false);
		// Registering last means every button field is assigned before the model can call update,
		// which dereferences all of them.
		gbFrame.getMMIModel().addObserver(this);
	}

	/**
	 * Add a button to edit tool bar.
	 * @param iconPath String
	 * @param l ActionListener
	 * @param b boolean
	 * @return JButton
	 */
	private JButton addButton(String iconPath, ActionListener l, boolean b) {
		// Class.getResource treats a leading slash as the classpath root, so iconPath is resolved
		// independently of this class's package; b sets the initial enabled state, and each call
		// appends at the end of the bar, so the call order in init fixes the button order.
		JButton btn = new JButton(new ImageIcon(this.getClass().getResource(
				iconPath)));
		btn.setEnabled(b);
		btn.setBorderPainted(false);
		btn.setFocusPainted(false);
		btn.addMouseListener(new ButtonListener(btn));
		btn.addActionListener(l);
		this.add(btn);
		return btn;
	}

	/**
	 * Called by the MMI model to update the status of the buttons.
	 * @param o Observable
	 * @param arg Object
	 */
	public void update(Observable o, Object arg) {
		// Casts unconditionally, so this observer must only be registered on an MMIModel.
		MMIModel mmi = (MMIModel) o;
		// Each button's border is switched off again before its enabled state is set, so every
		// refresh leaves the buttons drawn flat.
		saveButton.setBorderPainted(false);
		saveButton.setEnabled(mmi.isModified());
		// add others
		copyButton.setBorderPainted(false);
		copyButton.setEnabled(mmi.isCanCopy());
		pasteButton.setBorderPainted(false);
		pasteButton.setEnabled(mmi.isCanPaste());
		cutButton.setBorderPainted(false);
		// Cut follows isCanCopy, and so do Front and Back further down.
		cutButton.setEnabled(mmi.isCanCopy());
		undoButton.setBorderPainted(false);
		undoButton.setEnabled(mmi.isCanUndo());
		redoButton.setBorderPainted(false);
		redoButton.setEnabled(mmi.isCanRedo());
		zoominButton.setBorderPainted(false);
		// Zoom in, zoom out, preview and print all follow the single isCanDraw flag.
		zoominButton.setEnabled(mmi.isCanDraw());
		zoomoutButton.setBorderPainted(false);
		zoomoutButton.setEnabled(mmi.isCanDraw());
		previewButton.setBorderPainted(false);
		previewButton.setEnabled(mmi.isCanDraw());
		printButton.setBorderPainted(false);
		printButton.setEnabled(mmi.isCanDraw());
		groupButton.setBorderPainted(false);
		groupButton.setEnabled(mmi.isCanGroup());
		ungroupButton.setBorderPainted(false);
		ungroupButton.setEnabled(mmi.isCanUngroup());
		frontButton.setBorderPainted(false);
		frontButton.setEnabled(mmi.isCanCopy());
		backButton.setBorderPainted(false);
		backButton.setEnabled(mmi.isCanCopy());
		mirrorhButton.setBorderPainted(false);
		mirrorhButton.setEnabled(mmi.isCanMirror());
		mirrorvButton.setBorderPainted(false);
		mirrorvButton.setEnabled(mmi.isCanMirror());
		rotateforeButton.setBorderPainted(false);
		rotateforeButton.setEnabled(mmi.isCanRotate());
		rotatebackButton.setBorderPainted(false);
		rotatebackButton.setEnabled(mmi.isCanRotate());
	}
}
