/*
 * A modal dialog for editing a CalcPoint's expression, field width, dot number, adjust setting and
 * font type, used both for a new point and for an existing one. The constructor fills the fields
 * from the point. OK runs ok_click, which parses the input and writes adjust and font type into
 * the active diagram panel's GraphicAttributes. It then either adds the point to the diagram with
 * an undo entry or updates and redraws the existing point. Cancel and the window's close button
 * only dispose the dialog, leaving the point untouched.
 */
package awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CALCPointPropertiesWindow extends JDialog implements WindowListener, ActionListener
{
	private GBFrame gbFrame;
	private CalcPoint calcPoint;
	/**
	 * ok_click compares this only with NEW, so any other value, including EDIT, takes the edit
	 * path.
	 */
	private byte state;
	private static byte NEW = 0;
	private static byte EDIT = 1;

	private JTextField ptField;
	private JTextField fwField;
	private JTextField dnField;
	private JButton browseButton;
	private JButton okButton;
	private JButton cancelButton;
	private JComboBox fdCBX;
	private JComboBox orientCBX;
	private JComboBox adjustCBX;
	private JComboBox typeCBX;
	private JCheckBox qualityCBox;
	private JCheckBox noQualityCBox;


	public CALCPointPropertiesWindow(GBFrame parentFrame, CalcPoint cp, byte s)
	{
		// Modal, so the dialog blocks input to its owner until dispose is called.
		super (parentFrame, true);

		gbFrame = parentFrame;
		calcPoint = cp;
		state = s;

		DCSResource rc = new DCSResource("config/tool");

		Font f = new Font("Dialog", Font.PLAIN, 12);
		// Item order fixes the index mapping. For adjust, index 0 is Right and 1 is Left. For font
		// type, 0 is Bitmap, 1 is Vector and 2 is Digit. The point's stored values select these
		// indexes, and ok_click stores the chosen indexes back.
		String[] adjustItem = {rc.getString("Right"), rc.getString("Left") };
		String[] typeItem = {rc.getString("Bitmap"), rc.getString("Vector"),
							rc.getString("Digit")};

		setTitle(rc.getString("CALCProperties"));
		

		addWindowListener(this);

		/**
		 * Expression Part.
		 */
		JPanel expressionPane = new JPanel();
		expressionPane.setLayout(new FlowLayout(FlowLayout.LEFT));


		JLabel ptLabel = new JLabel(rc.getString("CalcExpression")+":");
		ptLabel.setFont(f);
		expressionPane.add(ptLabel);
		expressionPane.add(Box.createHorizontalStrut(5));
		// The expression is held and edited as the point's name.
		ptField = new JTextField(calcPoint.getPointName(), 20);
		ptField.setFont(f);
		expressionPane.add(ptField);

		/**
		 * Size and Format Part.
		 */
		JPanel sizePane = new JPanel();
		sizePane.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel fwLabel = new JLabel(rc.getString("FieldWidth")+":");
		fwLabel.setFont(f);
		sizePane.add(fwLabel);
		sizePane.add(Box.createHorizontalStrut(4));
		fwField = new JTextField(String.valueOf(calcPoint.getStrLen()), 3);
		fwField.setFont(f);
		sizePane.add(fwField);
		sizePane.add(Box.createHorizontalStrut(2));
		JLabel dnLabel = new JLabel(rc.getString("DotNumber")+":");
		dnLabel.setFont(f);
		sizePane.add(dnLabel);
		sizePane.add(Box.createHorizontalStrut(2));
		dnField = new JTextField(String.valueOf(calcPoint.getDotNum()), 3);
		dnField.setFont(f);
		sizePane.add(dnField);

		/**
		 * Adjust Part.
		 */
		JPanel adjustPane = new JPanel();
		adjustPane.setLayout(new FlowLayout(FlowLayout.LEFT));

		adjustPane.add(Box.createHorizontalStrut(20));
		JLabel adjustLabel = new JLabel(rc.getString("Adjust")+":");
		adjustLabel.setFont(f);
		adjustPane.add(adjustLabel);
		adjustPane.add(Box.createHorizontalStrut(5));
		adjustCBX = new JComboBox(adjustItem);
		adjustCBX.setFont(f);
		// JComboBox.setSelectedIndex throws IllegalArgumentException for a stored value below -1
		// or above the last index, here 1.
		adjustCBX.setSelectedIndex(calcPoint.getAdjust());
		adjustPane.add(adjustCBX);
		/**
		 *	Font Type
		 */
		JPanel fontPane = new JPanel();
		fontPane.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel typeLabel = new JLabel(rc.getString("FontType")+":");
		typeLabel.setFont(f);
		typeLabel.setForeground(Color.black);
		fontPane.add(typeLabel);
		fontPane.add(Box.createHorizontalStrut(5));

		typeCBX = new JComboBox(typeItem);
		typeCBX.setFont(f);
		typeCBX.setSelectedIndex(calcPoint.getFontType());
		fontPane.add(typeCBX);

		/**
		 * Buttons Part.
		 */
		JPanel btContainer = new JPanel();
		btContainer.setLayout(new FlowLayout());
		okButton = new JButton(rc.getString("Ok"));
		okButton.setFont(f);
		okButton.addActionListener(this);
		btContainer.add(okButton);
		btContainer.add(Box.createHorizontalStrut(10));

		cancelButton = new JButton(rc.getString("Cancel"));
		cancelButton.setFont(f);
		cancelButton.addActionListener(this);
		btContainer.add(cancelButton);

		Container container = getContentPane();
		// Zero columns lets the row count rule, so the five panels stack one per row.
		container.setLayout(new GridLayout(5, 0));
		container.add(expressionPane);
		container.add(sizePane);
		container.add(adjustPane);
		container.add(fontPane);
		container.add(btContainer);
	}


	public void windowActivated(WindowEvent event){}
	public void windowDeactivated(WindowEvent event){}
	public void windowIconified(WindowEvent event){}
	public void windowDeiconified(WindowEvent event){}
	public void windowOpened(WindowEvent event){}
	public void windowClosed(WindowEvent event){}
	/**
	 * Closing the window behaves like Cancel: nothing is written back.
	 */
	public void windowClosing(WindowEvent event)
	{
		dispose();
	}


	public void actionPerformed(ActionEvent ae)
	{
		Object object = ae.getSource();

		if(object == okButton)
			ok_click();
		else if(object == cancelButton)
			dispose();
	}

	private void ok_click()
	{
		// These defaults apply when a field is blank: width 1, dot number 0.
		byte fieldWidth = 1;
		byte dotNum = 0;
		byte adjust, fontType;

		String pointName = ptField.getText().trim();
		// A blank expression returns with the dialog still open and nothing changed.
		if(pointName.length()==0)
			return;
		/**
		 * Read properties information.
		 */

		String string = fwField.getText();
		if(string != null)
		{
			string = string.trim();
			if(string.length()>0)
			{
				try
				{
					// Byte.parseByte only accepts -128..127, so "200" or "abc" throws. The message
					// is shown, width falls back to 1, and saving continues.
					fieldWidth = Byte.parseByte(string);
				}
				catch(NumberFormatException e)
				{
					fieldWidth = (byte)1;
					JOptionPane.showMessageDialog(null,	"Field Width input value error!");
				}
			}
		}
		else
			fieldWidth = (byte)1;

		string = dnField.getText();
		if(string != null)
		{
			string = string.trim();
			if(string.length()>0)
			{
				try
				{
					// On a parse failure or a blank field, dotNum stays 0 and saving continues.
					dotNum = Byte.parseByte(string);
				}
				catch(NumberFormatException e)
				{
					JOptionPane.showMessageDialog(null,	"Field Width input value error!");
				}
			}
		}
		// The indexes fit in a byte because the lists hold at most three items.
		adjust = (byte)adjustCBX.getSelectedIndex();
		fontType = (byte)typeCBX.getSelectedIndex();

		DiagramFrame activeFrame = gbFrame.getActiveFrame();
		DiagramPanel panel = activeFrame.getDiagramPanel();
		Dimension dim = panel.getSize();
		// This Graphics is used for all drawing below and released at the end of ok_click.
		Graphics g = panel.getGraphics();
		DCSDiagram diag = panel.getDiagram();
		GraphicAttributes attr = panel.getGraphicAttributes();
		/**
		 *	Set the properties information in the panel's GraphicAttributes.
		 */
		attr.setFontType(fontType);
		attr.setAdjust(adjust);

		if(state == NEW )
		{
			calcPoint.setPointName(pointName);
			calcPoint.setStrLen(fieldWidth);
			calcPoint.setDotNum(dotNum);

			calcPoint.setAttributes(attr);
			// The new point is drawn before it is added to the diagram.
			calcPoint.draw(g, dim,false);

			diag.addObject(calcPoint);
			ActiveObject activeObject = diag.getActiveObject();
			// The first mark runs while the active object still holds the previous selection, and
			// the second runs after it holds calcPoint.
			activeObject.mark(g, dim);
			activeObject.set(calcPoint);
			activeObject.mark(g, dim);

			DrawEdit drawEdit = new DrawEdit(calcPoint);
			// Only new points get an undo entry; the edit path records none.
			diag.getUndoManager().addEdit(drawEdit);
		}
		else
		{
			// The point is marked before any change and again after the redraw at the end of this
			// branch.
			calcPoint.mark(g,dim);
			calcPoint.setPointName(pointName);
			calcPoint.setStrLen(fieldWidth);
			calcPoint.setDotNum(dotNum);

		//	Keep the point's font (bitmap type) or its character size (other types).
			if(calcPoint.getFontType() == 0)
				attr.setFont(calcPoint.getFont());
			else
			{
				// getFontType is read before setAttributes, so the point's previous font type, not
				// the newly chosen one, decides what is kept.
				attr.setCharWidth(calcPoint.getCharWidth());
				attr.setCharHeight(calcPoint.getCharHeight());
			}
			calcPoint.setAttributes(attr);
			// Bounds are rebuilt because the new name, width and dot number can change the drawn
			// size.
			calcPoint.createBounds(dim, g);

			calcPoint.draw(g, dim,false);
			calcPoint.mark(g,dim);
		}
		g.dispose();
		dispose();
		diag.setModified(true);
		// Once the dialog is gone, the diagram is flagged as modified and the owner's MMI model is
		// refreshed.
		activeFrame.getOwner().getMMIModel().update();
	}
}
