/*
 * Modal dialog that edits one DCSObject's event as a type chosen from a combo box plus a free text
 * string. The constructor fills both fields from the object's current event, or uses the first
 * entry and an empty string when there is none. OK replaces the object's event with a new
 * DCSEvent, marks the active diagram modified and refreshes the MMIModel so observers such as the
 * toolbar's Save button update. Cancel only closes the dialog.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Title: </p>
 * <p>Description: Show the event of one object.</p>
 *
 */
public class EventWindow extends JDialog implements ActionListener {
	private GBFrame gbFrame;
	/**
	 * Target object; its event is read in the constructor and replaced on OK.
	 */
	private DCSObject dcsObject;
	private JTextField txtField;
	private JComboBox typeCBX;
	private JButton okButton, cancelButton;
	private DCSResource toolResource = new DCSResource("config/tool");
	private Font fnt = new Font("Dialog", Font.PLAIN, 12);
	/**
	 * Display labels; their order must match indexTypeList entry by entry, because the combo
	 * position is used as the index into that list.
	 */
	private String[] typeString = {
			toolResource.getString("NoEvent"),
			toolResource.getString("OpenWindow"),
			toolResource.getString("CloseWindow"),
			toolResource.getString("ChangePage"),
			toolResource.getString("LastPage"),
			toolResource.getString("NextPage"),
			toolResource.getString("Print"),
			toolResource.getString("TargetString"),
			toolResource.getString("SetValue"),
			toolResource.getString("OpenWeb")
	};
	// event type codes, in the order of the combo box entries
	public static List indexTypeList = new ArrayList();

	static {
		// Codes 0 to 8 sit at their own positions, but the tenth entry holds code 30: a stored
		// code 30 selects index 9, and choosing index 9 stores 30.
		indexTypeList.add(new Byte((byte) 0));
		indexTypeList.add(new Byte((byte) 1));
		indexTypeList.add(new Byte((byte) 2));
		indexTypeList.add(new Byte((byte) 3));
		indexTypeList.add(new Byte((byte) 4));
		indexTypeList.add(new Byte((byte) 5));
		indexTypeList.add(new Byte((byte) 6));
		indexTypeList.add(new Byte((byte) 7));
		indexTypeList.add(new Byte((byte) 8));
		indexTypeList.add(new Byte((byte) 30));
	}

	public EventWindow(GBFrame gbFrame, DCSObject dcsObject) {
		// True makes the dialog modal to the frame.
		super(gbFrame, true);
		this.gbFrame = gbFrame;
		this.dcsObject = dcsObject;

		this.setTitle(toolResource.getString("EventProperties"));
		DCSEvent dcsEvent = this.dcsObject.getEvent();

		JPanel jp1 = new JPanel();
		jp1.setLayout(new BoxLayout(jp1, BoxLayout.Y_AXIS));
		jp1.setBorder(BorderFactory.createEtchedBorder());
		jp1.add(Box.createVerticalStrut(5));
		JPanel jp2 = new JPanel();
		jp2.setLayout(new FlowLayout(FlowLayout.LEFT));
		jp2.add(Box.createHorizontalStrut(5));
		JLabel jlb = new JLabel(toolResource.getString("EventType") + ":");
		jlb.setFont(fnt);
		jp2.add(jlb);
		jp2.add(Box.createHorizontalStrut(10));

		typeCBX = new JComboBox(typeString);
		typeCBX.setFont(fnt);
		if (dcsEvent == null) {
			typeCBX.setSelectedIndex(0);
		} else {
			byte eventType = dcsEvent.getType();
			// A stored code absent from the list makes indexOf return -1, which leaves the combo
			// with no selection.
			typeCBX.setSelectedIndex(indexTypeList.indexOf(new Byte(eventType)));
		}
		jp2.add(typeCBX);
		jp1.add(jp2);
		jp1.add(Box.createVerticalStrut(5));
		JPanel jp3 = new JPanel();
		jp3.setLayout(new FlowLayout(FlowLayout.LEFT));
		jp3.add(Box.createHorizontalStrut(5));
		jlb = new JLabel(toolResource.getString("EventString") + ":");
		jlb.setFont(fnt);
		jp3.add(jlb);
		jp3.add(Box.createHorizontalStrut(10));
		if (dcsEvent == null) {
			txtField = new JTextField("", 20);
		} else {
			// Pre-fills the field with the current event string; 20 is the column width, not a
			// length limit.
			txtField = new JTextField(dcsEvent.getString(), 20);
		}
		txtField.setFont(fnt);
		jp3.add(txtField);
		jp1.add(jp3);
		jp1.add(Box.createVerticalStrut(5));
		JPanel jp4 = new JPanel();
		jp4.setLayout(new FlowLayout());
		okButton = new JButton(toolResource.getString("Ok"));
		okButton.setFont(fnt);
		okButton.addActionListener(this);
		jp4.add(okButton);
		jp4.add(Box.createHorizontalStrut(5));
		cancelButton = new JButton(toolResource.getString("Cancel"));
		cancelButton.setFont(fnt);
		cancelButton.addActionListener(this);
		jp4.add(cancelButton);

		Container contentPane = this.getContentPane();
		contentPane.add(jp1, BorderLayout.CENTER);
		contentPane.add(jp4, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		// The active frame and its diagram are looked up before the source check, so this runs for
		// both OK and Cancel.
		DiagramFrame internalFrame = gbFrame.getActiveFrame();
		DiagramPanel diagramPanel = internalFrame.getDiagramPanel();
		DCSDiagram diagram = diagramPanel.getDiagram();
		diagramPanel.getGraphics().dispose();
		diagramPanel.getSize();

		if (source == okButton) {
			// The text is trimmed before it is stored, so leading and trailing spaces are dropped.
			String eventInfo = txtField.getText().trim();
			int index = typeCBX.getSelectedIndex();
			byte eventType;
			// Maps the combo position back to the stored type code through indexTypeList. With no
			// entry selected (a stored code missing from the list) the stored code is kept.
			eventType = index < 0 ? dcsObject.getEvent().getType() : ( (Byte) indexTypeList.get(index)).byteValue();
			DCSEvent event = new DCSEvent(eventType, eventInfo);
			// A new event object replaces the old one rather than changing it in place.
			dcsObject.setEvent(event);
			this.dispose();
			diagram.setModified(true);
			// Notifying the model after setModified lets observers such as the toolbar enable
			// Save.
			internalFrame.getOwner().getMMIModel().update();
		} else if (source == cancelButton) {
			this.dispose();
		}
	}
}
