/*
 * Modal dialog that edits a bar's point name, low and high limits and direction. The constructor
 * fills five grid rows from the bar's current values and localized labels. OK runs ok_click, which
 * checks the input and writes it back, while Cancel or closing the window only disposes the
 * dialog. The state byte chosen by the caller decides whether ok_click adds the bar to the active
 * diagram as a new undoable object or repaints an existing one in place. On success the diagram is
 * flagged modified and the MMI model refreshed.
 */
package awt;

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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Description: 设置BarPropertiesBar</p>
 */

public class BarPropertiesWindow
extends JDialog
implements WindowListener, ActionListener
{
	private GBFrame gbFrame;
	private DCSBar dcsBar;
	/**
	 * 0 means the bar is new and must be added to the diagram on OK; any other value edits a bar
	 * already there.
	 */
	private byte state;

	private JTextField ptField;
	private JTextField llField;
	private JTextField hlField;
	private JButton browseButton;
	private JButton okButton;
	private JButton cancelButton;
	private JComboBox directCBX;

	public BarPropertiesWindow(GBFrame frame, DCSBar bar, byte state)
	{
		super(frame, true);
		gbFrame = frame;
		dcsBar = bar;
		this.state = state;
		DCSResource resource = new DCSResource("config/tool");
		Font font = new Font("Dialog", Font.PLAIN, 12);
		// The order of these names matches the bar's direction byte, because the combo index is
		// set from getDirection and read back as the direction. So direction 2 selects the third
		// entry, LeftBar.
		String directionNames[] =
		{
				resource.getString("UpBar"), resource.getString("DownBar"), resource.getString("LeftBar"), resource.getString("RightBar"),
				resource.getString("VBiasBar"), resource.getString("HBiasBar")
		};
		setTitle(resource.getString("BarProperties"));
		addWindowListener(this);
		JPanel ptPanel = new JPanel();
		ptPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		ptPanel.add(Box.createHorizontalStrut(5));
		JLabel ptLb = new JLabel((new StringBuffer(String.valueOf(resource.getString("PointName")))).append(":").toString());
		ptLb.setFont(font);
		ptPanel.add(ptLb);
		ptPanel.add(Box.createHorizontalStrut(10));
		ptField = new JTextField(dcsBar.getPointName(), 15);
		ptField.setFont(font);
		ptPanel.add(ptField);
		browseButton = new JButton(resource.getString("Browse"));
		browseButton.setFont(font);
		ptPanel.add(browseButton);
		JPanel lowLimitPt = new JPanel();
		lowLimitPt.setLayout(new FlowLayout(FlowLayout.LEFT));
		lowLimitPt.add(Box.createHorizontalStrut(5));
		JLabel lowLimitLb = new JLabel((new StringBuffer(String.valueOf(resource.getString("LowLimit")))).append(":").toString());
		lowLimitLb.setFont(font);
		lowLimitPt.add(lowLimitLb);
		lowLimitPt.add(Box.createHorizontalStrut(10));
		llField = new JTextField(String.valueOf(dcsBar.getLowLimit()), 8);
		llField.setFont(font);
		lowLimitPt.add(llField);
		JPanel highLimitPt = new JPanel();
		highLimitPt.setLayout(new FlowLayout(FlowLayout.LEFT));
		highLimitPt.add(Box.createHorizontalStrut(5));
		JLabel highLimitLb = new JLabel((new StringBuffer(String.valueOf(resource.getString("HighLimit")))).append(":").toString());
		highLimitLb.setFont(font);
		highLimitPt.add(highLimitLb);
		highLimitPt.add(Box.createHorizontalStrut(10));
		hlField = new JTextField(String.valueOf(dcsBar.getHighLimit()), 8);
		hlField.setFont(font);
		highLimitPt.add(hlField);
		JPanel directionPt = new JPanel();
		directionPt.setLayout(new FlowLayout(FlowLayout.LEFT));
		directionPt.add(Box.createHorizontalStrut(5));
		JLabel directionLb = new JLabel((new StringBuffer(String.valueOf(resource.getString("Direction")))).append(":").toString());
		directionLb.setFont(font);
		directionPt.add(directionLb);
		directionPt.add(Box.createHorizontalStrut(10));
		directCBX = new JComboBox(directionNames);
		directCBX.setFont(font);
		directCBX.setSelectedIndex(dcsBar.getDirection());
		directionPt.add(directCBX);
		JPanel okCanclPt = new JPanel();
		okCanclPt.setLayout(new FlowLayout());
		okButton = new JButton(resource.getString("Ok"));
		okButton.setFont(font);
		okButton.addActionListener(this);
		okCanclPt.add(okButton);
		okCanclPt.add(Box.createHorizontalStrut(10));
		cancelButton = new JButton(resource.getString("Cancel"));
		cancelButton.setFont(font);
		cancelButton.addActionListener(this);
		okCanclPt.add(cancelButton);
		Container contentPane = getContentPane();
		// Five rows with any number of columns: point name, low limit, high limit, direction and
		// the button row, in that order.
		contentPane.setLayout(new GridLayout(5, 0));
		contentPane.add(ptPanel);
		contentPane.add(lowLimitPt);
		contentPane.add(highLimitPt);
		contentPane.add(directionPt);
		contentPane.add(okCanclPt);
	}

	public void windowActivated(WindowEvent windowEvent){}

	public void windowDeactivated(WindowEvent windowEvent){}

	public void windowIconified(WindowEvent windowEvent){}

	public void windowDeiconified(WindowEvent windowEvent){}

	public void windowOpened(WindowEvent windowEvent){}

	public void windowClosed(WindowEvent windowEvent){}

	public void windowClosing(WindowEvent windowEvent)
	{
		dispose();
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		Object obj = actionEvent.getSource();
		if(obj == okButton)
			ok_click();
		else
			if(obj == cancelButton)
				dispose();
	}

	private void ok_click()
	{
//Get point name
		String ptname = ptField.getText().trim();
		// An empty point name shows no message and leaves the dialog open.
		if(ptname.length() == 0)
			return;

		//Get lowlimit
		float lowLimit = 0;

		// A blank limit field keeps the default of 0. Only text that Float.parseFloat rejects is
		// reported, and the dialog then stays open.
		String str = llField.getText();
		if(str != null)
		{
			str = str.trim();
			if(str.length()>0)
			{
				try
				{
					lowLimit = Float.parseFloat(str);
				}
				catch(NumberFormatException ex)
				{
					JOptionPane.showMessageDialog(null, "Low Limit input error!");
					return;
				}
			}
		}

		//Get highlimit
		float highLimit = 0;

		str = hlField.getText();
		if(str != null)
		{
			str = str.trim();
			if(str.length()>0)
			{
				try
				{
					highLimit = Float.parseFloat(str);
				}
				catch(NumberFormatException ex)
				{
					JOptionPane.showMessageDialog(null, "High Limit input error!");
					return;
				}
			}
		}

		// Equal limits are rejected too, so leaving both fields blank (0 and 0) fails here; low 0
		// with high 100 passes.
		if(lowLimit >= highLimit)
		{
			JOptionPane.showMessageDialog(null, "Limit input error!\nHigh limit must large than low limit!");
			return ;
		}

		//Get direction
		byte direct = (byte)directCBX.getSelectedIndex();
		System.out.println(ptname+" "+lowLimit+" "+highLimit+" "+direct);

		// The bar is drawn on the active diagram frame's panel, so a frame is expected to be
		// active while the dialog is open.
		DiagramFrame dFrame = gbFrame.getActiveFrame();
		DiagramPanel dp = dFrame.getDiagramPanel();
		Dimension d = dp.getSize();
		Graphics g = dp.getGraphics();
		DCSDiagram dcsDiagram = dp.getDiagram();

		// state 0: newly added bar, otherwise an existing bar is modified
		if(state == 0)
		{
			dcsBar.setPointName(ptname);
			dcsBar.setAttributes(direct, lowLimit, highLimit);

			// The new bar is drawn and added to the diagram. The selection is then marked,
			// replaced by the bar and marked again, and a DrawEdit is registered so the addition
			// can be undone.
			dcsBar.draw(g, d, false);
			dcsDiagram.addObject(dcsBar);

			ActiveObject activeObj=dcsDiagram.getActiveObject();
			activeObj.mark(g,d);
			activeObj.set(dcsBar);
			activeObj.mark(g,d);

			DrawEdit drawEdit=new DrawEdit(dcsBar);
			dcsDiagram.getUndoManager().addEdit(drawEdit);
		}
		else
		{
			// mark is called on the bar before its values change and again after the redraw,
			// wrapping the update of a bar already on the diagram.
			dcsBar.mark(g,d);

			dcsBar.setPointName(ptname);
			dcsBar.setAttributes(direct, lowLimit, highLimit);

			dcsBar.draw(g,d,false);
			dcsBar.mark(g,d);
		}

		dispose();

		dcsDiagram.setModified(true);
		dFrame.getOwner().getMMIModel().update();
	}
}
