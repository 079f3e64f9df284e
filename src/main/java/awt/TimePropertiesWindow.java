package awt;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.SimpleDateFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import magus.srd.common.util.CoordinateTransform;

/**
 * Modal editor for a DCSTime: its display format (a SimpleDateFormat pattern), font type and
 * character size (used by the vector and digit font types). State 0 adds the time to the diagram
 * as a new, undoable object; any other state edits it in place.
 */
public class TimePropertiesWindow extends JDialog implements WindowListener, ActionListener {
	private GBFrame gbFrame;
	private DCSTime dcsTime;
	private byte state;

	private JComboBox formatCBX;
	private JComboBox typeCBX;
	private JTextField cwField;
	private JTextField chField;
	private JButton okButton;
	private JButton cancelButton;

	/** Formats offered; any other pattern can be typed. */
	private static final String[] formats = { DCSTime.DEFAULT_FORMAT, "HH:mm:ss", "HH:mm", "yyyy-MM-dd",
			"MM-dd HH:mm" };

	public TimePropertiesWindow(GBFrame frame, DCSTime time, byte state) {
		super(frame, true);
		gbFrame = frame;
		dcsTime = time;
		this.state = state;
		DCSResource resource = new DCSResource("config/tool");
		Font font = new Font("Dialog", Font.PLAIN, 12);
		// The index of each entry is the font type code.
		String[] typeItem = { resource.getString("Bitmap"), resource.getString("Vector"), resource.getString("Digit") };
		setTitle("Time Properties");
		addWindowListener(this);

		// A new time starts from the panel's drawing attributes, which it takes on OK.
		byte fontType = dcsTime.getFontType();
		short charWidth = dcsTime.getCharWidth();
		short charHeight = dcsTime.getCharHeight();
		if (state == 0) {
			GraphicAttributes attr = gbFrame.getActiveFrame().getDiagramPanel().getGraphicAttributes();
			fontType = attr.getFontType();
			charWidth = attr.getCharWidth();
			charHeight = attr.getCharHeight();
		}

		JPanel formatPane = new JPanel();
		formatPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel formatLabel = new JLabel("Format:");
		formatLabel.setFont(font);
		formatPane.add(formatLabel);
		formatPane.add(Box.createHorizontalStrut(10));
		formatCBX = new JComboBox(formats);
		formatCBX.setEditable(true);
		formatCBX.setFont(font);
		formatCBX.setSelectedItem(dcsTime.getFormat());
		formatPane.add(formatCBX);

		JPanel typePane = new JPanel();
		typePane.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel typeLabel = new JLabel(resource.getString("FontType") + ":");
		typeLabel.setFont(font);
		typePane.add(typeLabel);
		typePane.add(Box.createHorizontalStrut(10));
		typeCBX = new JComboBox(typeItem);
		typeCBX.setFont(font);
		typeCBX.setSelectedIndex(fontType);
		typePane.add(typeCBX);

		// Character size in standard units, for the vector and digit font types.
		JPanel sizePane = new JPanel();
		sizePane.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel cwLabel = new JLabel(resource.getString("Width") + ":");
		cwLabel.setFont(font);
		sizePane.add(cwLabel);
		cwField = new JTextField(String.valueOf(charWidth), 5);
		cwField.setFont(font);
		sizePane.add(cwField);
		sizePane.add(Box.createHorizontalStrut(10));
		JLabel chLabel = new JLabel(resource.getString("WindowHeight") + ":");
		chLabel.setFont(font);
		sizePane.add(chLabel);
		chField = new JTextField(String.valueOf(charHeight), 5);
		chField.setFont(font);
		sizePane.add(chField);

		JPanel okCancelPane = new JPanel();
		okCancelPane.setLayout(new FlowLayout());
		okButton = new JButton(resource.getString("Ok"));
		okButton.setFont(font);
		okButton.addActionListener(this);
		okCancelPane.add(okButton);
		okCancelPane.add(Box.createHorizontalStrut(10));
		cancelButton = new JButton(resource.getString("Cancel"));
		cancelButton.setFont(font);
		cancelButton.addActionListener(this);
		okCancelPane.add(cancelButton);

		Container contentPane = getContentPane();
		contentPane.setLayout(new GridLayout(4, 0));
		contentPane.add(formatPane);
		contentPane.add(typePane);
		contentPane.add(sizePane);
		contentPane.add(okCancelPane);
		setResizable(false);
	}

	public void windowActivated(WindowEvent e) {}

	public void windowDeactivated(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}

	public void windowClosed(WindowEvent e) {}

	public void windowClosing(WindowEvent e) {
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == okButton)
			ok_click();
		else if (source == cancelButton)
			dispose();
	}

	/**
	 * Reads a positive character size; shows a message and returns -1 for anything else.
	 */
	private short readSize(JTextField field, String name) {
		short value = -1;
		try {
			value = Short.parseShort(field.getText().trim());
		} catch (NumberFormatException ex) {
		}
		if (value <= 0)
			JOptionPane.showMessageDialog(this, name + " input error!");
		return value;
	}

	/**
	 * Checks the input and applies it. A rejected value leaves the dialog open and the time
	 * unchanged.
	 */
	private void ok_click() {
		Object item = formatCBX.getEditor().getItem();
		String format = item == null ? "" : item.toString().trim();
		// An empty format is ignored without a message, as an empty text is in the text dialog.
		if (format.length() == 0)
			return;
		try {
			new SimpleDateFormat(format);
		} catch (IllegalArgumentException ex) {
			JOptionPane.showMessageDialog(this, "Format input error!");
			return;
		}
		short charWidth = readSize(cwField, "Width");
		if (charWidth <= 0)
			return;
		short charHeight = readSize(chField, "Height");
		if (charHeight <= 0)
			return;
		byte fontType = (byte) typeCBX.getSelectedIndex();

		DiagramFrame diagramFrame = gbFrame.getActiveFrame();
		DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
		Dimension size = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes attr = diagramPanel.getGraphicAttributes();
		attr.setFontType(fontType);

		if (state == 0) {
			dcsTime.setAttributes(attr);
			dcsTime.setFormat(format);
			dcsTime.setCharWidth(charWidth);
			dcsTime.setCharHeight(charHeight);
			dcsTime.createBounds(size, g);
			dcsTime.draw(g, size, false);
			diagram.addObject(dcsTime);

			ActiveObject activeObject = diagram.getActiveObject();
			activeObject.mark(g, size);
			activeObject.set(dcsTime);
			activeObject.mark(g, size);

			// Only a new time records an undo edit.
			DrawEdit drawEdit = new DrawEdit(dcsTime);
			diagram.getUndoManager().addEdit(drawEdit);
		} else {
			// The old text is erased first, since the new one may be shorter.
			dcsTime.mark(g, size);
			Rectangle bounds = dcsTime.getBounds();
			int x = CoordinateTransform.X_StandardToView(size, bounds.x);
			int y = CoordinateTransform.Y_StandardToView(size, bounds.y);
			int width = CoordinateTransform.X_StandardToView(size, bounds.width);
			int height = CoordinateTransform.Y_StandardToView(size, bounds.height);
			g.setColor(diagram.getBGColor());
			g.fillRect(x, y, width, height);

			dcsTime.setFormat(format);
			dcsTime.setFontType(fontType);
			dcsTime.setCharWidth(charWidth);
			dcsTime.setCharHeight(charHeight);
			dcsTime.createBounds(size, g);
			dcsTime.draw(g, size, false);
			dcsTime.mark(g, size);
		}
		dispose();

		diagram.setModified(true);
		diagramFrame.getOwner().getMMIModel().update();
	}
}
