/*
 * Modal dialog that edits a button object's text and border width. The constructor stacks a text
 * row and a border row, filled from the button's current values, above an OK/Cancel row.
 * actionPerformed takes the active diagram panel's graphics for either button. OK writes the new
 * values, repaints the button between two mark calls, disposes the dialog, flags the diagram
 * modified and refreshes the MMI model. Cancel only disposes the dialog.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Description: 设置ButtonPropertiesWindow</p>
 */

public class ButtonPropertiesWindow
extends JDialog
implements ActionListener
{

	private GBFrame gbFrame;
	private DCSButton dcsButton;
	private JButton okButton;
	private JButton cancelButton;
	private JTextField borderField;
	private JTextField txtField;

	public ButtonPropertiesWindow(GBFrame frame, DCSButton dcsbtn)
	{
		super(frame, true);
		gbFrame = frame;
		dcsButton=dcsbtn;
		DCSResource resource = new DCSResource("config/tool");
		Font font = new Font("Dialog", Font.PLAIN, 12);
		setTitle(resource.getString("ButtonProperties"));
		JPanel panel = new JPanel();
		// The rows stack vertically.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createEtchedBorder());
		panel.add(Box.createVerticalStrut(5));
		final JPanel txtPanel = new JPanel();
		txtPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		txtPanel.add(Box.createHorizontalStrut(5));
		JLabel comLb = new JLabel((new StringBuffer(String.valueOf(resource.getString("Text")))).append(":").toString());
		comLb.setFont(font);
		txtPanel.add(comLb);
		txtPanel.add(Box.createHorizontalStrut(15));
		txtField = new JTextField(dcsButton.getText(), 15);
		txtPanel.add(txtField);
		panel.add(txtPanel);
		panel.add(Box.createVerticalStrut(10));
		JPanel borderPt = new JPanel();
		borderPt.setLayout(new FlowLayout(FlowLayout.LEFT));
		borderPt.add(Box.createHorizontalStrut(5));
		JLabel BorderLb = new JLabel((new StringBuffer(String.valueOf(resource.getString("Border")))).append(":").toString());
		BorderLb.setFont(font);
		borderPt.add(BorderLb);
		borderPt.add(Box.createHorizontalStrut(15));
		borderField = new JTextField(String.valueOf(dcsButton.getBorder()), 15);
		borderPt.add(borderField);
		panel.add(borderPt);
		panel.add(Box.createVerticalStrut(10));
		JPanel buttonPt = new JPanel();
		buttonPt.setLayout(new FlowLayout());
		okButton = new JButton(resource.getString("Ok"));
		okButton.setFont(font);
		okButton.addActionListener(this);
		buttonPt.add(okButton);
		buttonPt.add(Box.createHorizontalStrut(5));
		cancelButton = new JButton(resource.getString("Cancel"));
		cancelButton.setFont(font);
		cancelButton.addActionListener(this);
		buttonPt.add(cancelButton);
		Container contentPane = getContentPane();
		contentPane.add(panel, BorderLayout.CENTER);
		contentPane.add(buttonPt, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent actionEvent)
{
	Object obj = actionEvent.getSource();
	// The active frame is looked up before the pressed button is identified, so even Cancel needs
	// an active diagram frame.
	DiagramFrame dFrame=gbFrame.getActiveFrame();
	DiagramPanel dp=dFrame.getDiagramPanel();
	DCSDiagram dcsDiagram=dp.getDiagram();
	Graphics g=dp.getGraphics();
	Dimension d=dp.getSize();

	if(obj== okButton)
	  {
		  String str = txtField.getText().trim();
		  // Short.parseShort throws NumberFormatException for blank or non-numeric text, or for
		  // values outside -32768 to 32767. Because this runs before any setter, the button is
		  // left unchanged in that case.
		  short bdWidth=Short.parseShort(borderField.getText().trim());
		  dcsButton.mark(g,d);
		  dcsButton.setText(str);
		  dcsButton.setBorder(bdWidth);
		  dcsButton.draw(g,d,false);
		  dcsButton.mark(g,d);
		  dispose();
		  dcsDiagram.setModified(true);
		  dFrame.getOwner().getMMIModel().update();
	  }
	  else if(obj== cancelButton)
	  {
		  dispose();
	  }
	// Releases the graphics taken at the start, on both the OK and Cancel paths.
	g.dispose();
  }
}
