/*
 * Modal dialog for a grid's frame colour, background colour, background on or off, frame line
 * width, column and row counts, grid colour, grid line style and grid line width. The controls
 * open with the grid's current values. OK parses the counts, applies everything through
 * setAttributes and draws the grid on the active diagram panel. With state 0 the grid is then
 * added to the diagram as a new, selected object with an undo entry. Any other state redraws a
 * grid already in the diagram. Cancel or closing the window applies nothing.
 */
package awt;

import java.awt.BorderLayout;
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

public class GridPropertiesWindow extends JDialog implements WindowListener, ActionListener {
	private GBFrame gbFrame;
	private DCSGrid dcsGrid;
	/**
	 * 0 adds the grid to the diagram on OK, and any other value edits it in place.
	 * GridPropertiesAction passes 1.
	 */
	private byte state;

	private JCheckBox bgCBox, noBGCBox;
	private JTextField xgField, ygField;
	private JButton browseButton;
	private JButton okButton, cancelButton;
	private ColorList fgCBX;
	private ColorList bgCBX;
	private ColorList gridCBX;
	private JComboBox flwCBX;
	private JComboBox lsCBX;
	private JComboBox lwCBX;
	
	private DCSResource toolResource = new DCSResource("config/tool");
	private Font fnt = new Font("Dialog", Font.PLAIN, 12);

	public GridPropertiesWindow(GBFrame gbFrame, DCSGrid dcsGrid, byte state) {
		// Modal to the main frame, so the caller's show() returns only after the dialog is
		// disposed.
		super(gbFrame, true);
		this.gbFrame = gbFrame;
		this.dcsGrid = dcsGrid;
		this.state = state;
		
		setTitle("网格属性");
		addWindowListener(this);

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout());
		okButton = new JButton(toolResource.getString("Ok"));
		okButton.setFont(fnt);
		okButton.addActionListener(this);
		btnPanel.add(okButton);
		
		btnPanel.add(Box.createHorizontalStrut(5));
		cancelButton = new JButton(toolResource.getString("Cancel"));
		cancelButton.setFont(fnt);
		cancelButton.addActionListener(this);
		btnPanel.add(cancelButton);
		
		Container contentPane = getContentPane();
		contentPane.add(createStylePanel(), BorderLayout.CENTER);
		contentPane.add(btnPanel, BorderLayout.SOUTH);
	}

	/**
	 * Each control is filled from dcsGrid here, so pressing OK without changes writes the current
	 * values back unchanged.
	 */
	private JPanel createStylePanel() {
		JPanel panel;
		
		panel = new JPanel();
	 	panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(Box.createHorizontalStrut(5));
		JLabel lb = new JLabel("边框色:");
 		lb.setFont(fnt);
		panel.add(lb);
		panel.add(Box.createHorizontalStrut(5));
		fgCBX = new ColorList();
		fgCBX.setSelectedColor(dcsGrid.getFGColor());
		panel.add(fgCBX);
		
		JPanel panel1 = new JPanel();
		panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel1.add(Box.createHorizontalStrut(5));
		lb = new JLabel(toolResource.getString("BGColor")+":");
		lb.setFont(fnt);
		panel1.add(lb);
		panel1.add(Box.createHorizontalStrut(5));
		bgCBX = new ColorList();
		bgCBX.setSelectedColor(dcsGrid.getBGColor());
		panel1.add(bgCBX);
		
		JPanel panel2 = new JPanel();
		panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel2.add(Box.createHorizontalStrut(15));
		lb = new JLabel(toolResource.getString("Background") + ":");
		lb.setFont(fnt);
		lb.setForeground(Color.black);
		panel2.add(lb);
		panel2.add(Box.createHorizontalStrut(5));
		// The two boxes act as a yes/no pair for the grid's overstrike value. They start at No and
		// flip to Yes only when that value is 1, so any other value shows as No.
		bgCBox = new JCheckBox(toolResource.getString("Yes"), false);
		bgCBox.setFont(fnt);
		bgCBox.addActionListener(this);
		panel2.add(bgCBox);
		panel2.add(Box.createHorizontalStrut(10));
		noBGCBox = new JCheckBox(toolResource.getString("No"), true);
		noBGCBox.setFont(fnt);
		noBGCBox.addActionListener(this);
		panel2.add(noBGCBox);
		if (dcsGrid.getOverstrike() == 1) {
			bgCBox.setSelected(true);
			noBGCBox.setSelected(false);
		}
		
		JPanel panel3 = new JPanel();
	 	panel3.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel3.add(Box.createHorizontalStrut(5));
		lb = new JLabel("边框线宽:");
 		lb.setFont(fnt);
		panel3.add(lb);
		panel3.add(Box.createHorizontalStrut(5));
		// The line width and line style lists are indexed by the stored value itself: the grid's
		// byte selects the entry, and ok_click stores the selected index back. A value outside the
		// list makes setSelectedIndex throw IllegalArgumentException.
		flwCBX = new LineWidthList();
		flwCBX.setSelectedIndex(dcsGrid.getLineWidthOfFrame());
		panel3.add(flwCBX);
		panel3.add(Box.createHorizontalStrut(5));

		JPanel northPnl = new JPanel();
		northPnl.setLayout(new GridLayout(4, 0));
		northPnl.add(panel2);			// 背景
		northPnl.add(panel1);			// 背景色
		northPnl.add(panel);			// 边框色
		northPnl.add(panel3);			// 边框线宽

		JPanel panel5 = new JPanel();
	 	panel5.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel5.add(Box.createHorizontalStrut(25));
		lb = new JLabel("列数:");
 		lb.setFont(fnt);
		panel5.add(lb);
		panel5.add(Box.createHorizontalStrut(10));
		xgField = new JTextField(String.valueOf((dcsGrid).getNumberOfXGrid()), 5);
		xgField.setFont(fnt);
		panel5.add(xgField);
	
		JPanel panel6 = new JPanel();
	 	panel6.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel6.add(Box.createHorizontalStrut(25));
		lb = new JLabel("行数:");
 		lb.setFont(fnt);
		panel6.add(lb);
		panel6.add(Box.createHorizontalStrut(10));
		ygField = new JTextField(String.valueOf(dcsGrid.getNumberOfYGrid()), 5);
		ygField.setFont(fnt);
		panel6.add(ygField);

		JPanel panel7 = new JPanel();
	 	panel7.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel7.add(Box.createHorizontalStrut(5));
		lb = new JLabel("网格线型:");
 		lb.setFont(fnt);
		panel7.add(lb);
		panel7.add(Box.createHorizontalStrut(5));
		lsCBX = new LineStyleList();
		lsCBX.setSelectedIndex(dcsGrid.getLineStyleOfGrid());
		panel7.add(lsCBX);
		panel7.add(Box.createHorizontalStrut(5));
		
		JPanel panel8 = new JPanel();
	 	panel8.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel8.add(Box.createHorizontalStrut(5));
		lb = new JLabel("网格线宽:");
 		lb.setFont(fnt);
		panel8.add(lb);
		panel8.add(Box.createHorizontalStrut(5));
		lwCBX = new LineWidthList();
		lwCBX.setSelectedIndex(dcsGrid.getLineWidthOfGrid());
		panel8.add(lwCBX);
		panel8.add(Box.createHorizontalStrut(5));

		JPanel panel9 = new JPanel();
	 	panel9.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel9.add(Box.createHorizontalStrut(5));
		lb = new JLabel("网格颜色:");
 		lb.setFont(fnt);
		panel9.add(lb);
		panel9.add(Box.createHorizontalStrut(5));
		gridCBX = new ColorList();
		gridCBX.setSelectedColor(dcsGrid.getGridColor());
		panel9.add(gridCBX);

		JPanel southPnl = new JPanel();
		southPnl.setLayout(new GridLayout(5, 0));
		southPnl.add(panel5);
		southPnl.add(panel6);
		southPnl.add(panel9);
		southPnl.add(panel7);
		southPnl.add(panel8);

		JPanel mainPnl = new JPanel();
		mainPnl.setLayout(new BorderLayout());
		mainPnl.add(northPnl, BorderLayout.NORTH);
		mainPnl.add(southPnl, BorderLayout.CENTER);
		
		return mainPnl;
	}

	public void windowActivated(WindowEvent e) {
	}
 
	public void windowDeactivated(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
 
	/**
	 * Closing from the title bar disposes the dialog the same way Cancel does, so nothing is
	 * applied.
	 */
	public void windowClosing(WindowEvent e) {
		dispose();
	}
 
	/**
	 * The check boxes are not in a ButtonGroup, so this handler keeps exactly one of them
	 * selected. Clicking the box that is already ticked leaves it ticked instead of clearing it.
	 */
	public void actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		if (object == bgCBox) {
			bgCBox.setSelected(true);
			noBGCBox.setSelected(false);
		} else if (object == noBGCBox) {
			noBGCBox.setSelected(true);
			bgCBox.setSelected(false);
		} else if (object == okButton) {
			ok_click();
		} else if (object == cancelButton) {
			dispose();
		}
	}
	
	private void ok_click() {
		int bg;
		// The Yes box becomes the overstrike value passed to setAttributes: 1 when ticked,
		// otherwise 0.
		if (bgCBox.isSelected()) {
			bg = 1;
		} else {
			bg = 0;
		}
		
		// A blank count field gives 0. Text that is not an integer shows a message and returns,
		// with the dialog still open and the grid untouched. For example, " 12 " gives 12, ""
		// gives 0 and "12a" stops here. Signs are accepted, so "-3" goes through as -3.
		int xgNum = 0;
		String xNum = xgField.getText();
		if (xNum != null) {
			xNum = xNum.trim();
			if (xNum.length() > 0) {
				try{
					xgNum = Integer.parseInt(xNum);
				}	catch (NumberFormatException ne) {
						JOptionPane.showMessageDialog(gbFrame, "请检查所输入的X方向的网格数!");
						return;
					}
			}
		}
		
		int ygNum = 0;
		String yNum = ygField.getText();
		if (yNum != null) {
			yNum = yNum.trim();
			if (yNum.length() > 0) {
				try{
					ygNum = Integer.parseInt(yNum);
				}	catch (NumberFormatException ne) {
						JOptionPane.showMessageDialog(gbFrame, "请检查所输入的Y方向的网格数!");
						return;
					}
			}
		}

		Color fgColor = fgCBX.getSelectedColor();
		Color bgColor = bgCBX.getSelectedColor();
		Color gridColor = gridCBX.getSelectedColor();
		
		// The selected indices are cast to byte, so a list with nothing selected yields -1.
		byte frameLineWidth = (byte)flwCBX.getSelectedIndex();
		byte gridLineStyle = (byte)lsCBX.getSelectedIndex();
		byte gridLineWidth = (byte)lwCBX.getSelectedIndex();

		DiagramFrame activeFrame = gbFrame.getActiveFrame();
		DiagramPanel drawPanel = activeFrame.getDiagramPanel();
		Dimension pnlSize = drawPanel.getSize();
		// The panel's graphics are taken directly for immediate drawing and are disposed after
		// either branch.
		Graphics g = drawPanel.getGraphics();
		
		DCSDiagram diagram = drawPanel.getDiagram();
		if (state == 0) {
			// The grid is drawn before it is added. Then the selection moves to it, and a DrawEdit
			// goes on the undo manager so the addition can be undone.
			dcsGrid.setAttributes(fgColor, bgColor, gridColor, (byte)bg, frameLineWidth, xgNum, ygNum, gridLineStyle, gridLineWidth);
			dcsGrid.draw(g, pnlSize, false);
			
			diagram.addObject(dcsGrid);

			ActiveObject activeObject = diagram.getActiveObject();
			activeObject.mark(g, pnlSize);			// 清除前一个活动对象的标记
			activeObject.set(dcsGrid);	// 设置新的 activeObject
			activeObject.mark(g, pnlSize);			// 标记新的活动对象
			
			DrawEdit undoItem = new DrawEdit(dcsGrid);
			diagram.getUndoManager().addEdit(undoItem);
			diagram.setModified(true);
		} else {
			// mark is called once before the attributes change and once after. The add branch uses
			// the same pairing to erase the old marker and draw the new one.
			dcsGrid.mark(g, pnlSize);
			dcsGrid.setAttributes(fgColor, bgColor, gridColor, (byte)bg, frameLineWidth, xgNum, ygNum, gridLineStyle, gridLineWidth);
			dcsGrid.draw(g, pnlSize, false);
			dcsGrid.mark(g, pnlSize);
		}
		
		g.dispose();
		dispose();						// 删除窗口

		// Runs for both states. It then updates the owner's MMI model, as the grouping action also
		// does after it changes the diagram.
		diagram.setModified(true);
		activeFrame.getOwner().getMMIModel().update();
	}
}
