/*
 * Shows a modal dialog for editing the active diagram's width, height and background color. The
 * constructor reads the active frame's diagram once to fill the fields, and actionPerformed
 * handles the OK button, the Cancel button and the size combo box, all of which use this dialog as
 * their listener. Choosing a preset only rewrites the two text fields. Nothing reaches the diagram
 * until OK parses the fields and writes them back, then repaints the panel and marks the diagram
 * modified.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * 此对话框用于显示图形文件的属性
 *
 */
public class DiagramPropertiesWindow extends JDialog implements ActionListener {
	private static final long serialVersionUID = 763572687372601042L;
	/*
	 * 引用主窗口类GBFrame
	 */
	private GBFrame gbFrame;
	/*
	 * 对话框中所有控件定义
	 */
	private JButton okButton, cancelButton;
	private JTextField wField, hField;
	private ColorList bgCBX;
	/**
	 * Preset sizes; when one is chosen, the entry is split on the asterisk into a width and a
	 * height.
	 */
	private JComboBox dimensionComboBox;
	// 下拉框的字符串分隔符
	private static final String DIMENSION_STR_SPLIT = "\\*";
	// 下拉框内容数组
	private static final String[] DIMENSION_CONTENT = { "1024 * 768", "800 * 600" };
	DCSResource toolResource = new DCSResource("config/tool");

	/*
	 * 此构造子用于创建图形属性对话框
	 */
	public DiagramPropertiesWindow(GBFrame gbFrame) {
		// Modal: input to the owner frame is blocked until the dialog is disposed.
		super(gbFrame, true);
		this.gbFrame = gbFrame;

		DCSResource res = new DCSResource("config/tool");

		Font f = new Font("Dialog", Font.PLAIN, 12);

		/*
		 * 设置本窗口属性
		 */
		setTitle(res.getString("DiagramProperties"));

		// The active frame is read here to fill the fields and read again in actionPerformed;
		// there is no null check here, so a frame must be active when the dialog is built.
		DiagramFrame activeFrame = gbFrame.getActiveFrame();
		DiagramPanel diagramPanel = activeFrame.getDiagramPanel();
		DCSDiagram diagram = diagramPanel.getDiagram();
		/*
		 * 建立属性内容面板
		 */
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.setBorder(BorderFactory.createEtchedBorder());

		/*
		 * 选择画板尺寸
		 */
		JPanel dimensionSelection = new JPanel();
		dimensionSelection.setLayout(new FlowLayout(FlowLayout.LEFT));
		dimensionSelection.add(Box.createHorizontalStrut(5));
		JLabel dimensionSelectionJLabel = new JLabel(res.getString("WindowSize"));
		dimensionSelectionJLabel.setFont(f);
		dimensionSelection.add(dimensionSelectionJLabel);
		dimensionSelection.add(Box.createHorizontalStrut(10));
		// The combo box starts on its first preset, but the fields below are filled from the
		// diagram's current size, so the two can disagree until the user picks an entry.
		dimensionComboBox = new JComboBox(DIMENSION_CONTENT);
		dimensionComboBox.addActionListener(this);
		dimensionSelection.add(dimensionComboBox);
		centerPanel.add(dimensionSelection);
		/*
		 * 图形文件画板的宽度
		 */
		JPanel western1 = new JPanel();
		western1.setLayout(new FlowLayout(FlowLayout.LEFT));
		western1.add(Box.createHorizontalStrut(5));
		JLabel l1 = new JLabel(res.getString("WindowWidth"));
		l1.setFont(f);
		western1.add(l1);
		western1.add(Box.createHorizontalStrut(10));
		wField = new JTextField(String.valueOf(diagram.getWidth()), 5);
		western1.add(wField);
		centerPanel.add(western1);
		/*
		 * 图形文件画板的高度
		 */
		JPanel western2 = new JPanel();
		western2.setLayout(new FlowLayout(FlowLayout.LEFT));
		western2.add(Box.createHorizontalStrut(5));
		JLabel l2 = new JLabel(res.getString("WindowHeight"));
		l2.setFont(f);
		western2.add(l2);
		western2.add(Box.createHorizontalStrut(10));
		hField = new JTextField(String.valueOf(diagram.getHeight()), 5);
		western2.add(hField);
		centerPanel.add(western2);
		/*
		 * 图形文件画板的颜色
		 */
		JPanel western3 = new JPanel();
		western3.setLayout(new FlowLayout(FlowLayout.LEFT));
		western3.add(Box.createHorizontalStrut(5));
		JLabel l3 = new JLabel(res.getString("WindowGBColor"));
		l3.setFont(f);
		western3.add(l3);
		western3.add(Box.createHorizontalStrut(10));
		bgCBX = new ColorList();
		// Preselects the diagram's current background, so pressing OK without touching the list
		// keeps the same color.
		bgCBX.setSelectedColor(diagram.getBGColor());
		western3.add(bgCBX);
		centerPanel.add(western3);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new FlowLayout());
		okButton = new JButton(res.getString("Ok"));
		okButton.setFont(f);
		okButton.addActionListener(this);
		bottomPanel.add(okButton);
		bottomPanel.add(Box.createHorizontalStrut(5));
		cancelButton = new JButton(res.getString("Cancel"));
		cancelButton.setFont(f);
		cancelButton.addActionListener(this);
		bottomPanel.add(cancelButton);

		Container cp = getContentPane();
		cp.add(centerPanel, BorderLayout.CENTER);
		cp.add(bottomPanel, BorderLayout.SOUTH);
	}

	/*
	 * 点击“确定”按钮时，保存用户所配置的属性，并关闭当前窗口；点击“取消”按钮时，
	 * 忽略用户所配置的属性，并关闭当前窗口；选择下拉框尺寸时，更新宽度和高度。
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		// Looked up again on each event rather than cached, so OK applies to whichever frame is
		// active at that moment.
		DiagramFrame activeFrame = gbFrame.getActiveFrame();
		DiagramPanel diagramPanel = activeFrame.getDiagramPanel();
		DCSDiagram diagram = diagramPanel.getDiagram();

		if (source == okButton) {
			// 获取画板宽度
			String widthStr = wField.getText().trim();
			// 获取画板高度
			String heightStr = hField.getText().trim();
			// If the text is not an integer, parseInt throws NumberFormatException here, before
			// any setter runs, so the diagram is left unchanged and the dialog stays open.
			int width = Integer.parseInt(widthStr);
			int height = Integer.parseInt(heightStr);
			// 获取画板颜色
			Color cr = bgCBX.getSelectedColor();
			// 设置属性
			diagram.setWidth(width);
			diagram.setHeight(height);
			diagram.setBGColor(cr);
			// 显示
			diagramPanel.resetSize();
			diagramPanel.repaint();
			dispose();
			// 已经修改
			diagram.setModified(true);
			// update() is called on the MMI model after the modified flag is set, so its observers
			// see the change.
			activeFrame.getOwner().getMMIModel().update();
		} else if (source == cancelButton) {
			dispose();
		} else if(source == dimensionComboBox){
			// 选择固定大小的画板
			String dimension = (String)dimensionComboBox.getSelectedItem();
			// 解析
			String[] content = dimension.split(DIMENSION_STR_SPLIT);
			String widthStr = content[0].trim();
			String heightStr = content[1].trim();
			// 更新获取画板宽度
			wField.setText(widthStr);
			// 更新获取画板高度
			hField.setText(heightStr);
		}
	}
}
