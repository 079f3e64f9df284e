/*
 * A modal dialog edits one trend chart object. It has two tabs: one for the list of plotted points
 * and the time range, and one for colors, grid, scales, legend and time labels. The constructor
 * builds both tabs and then calls initListener, which copies the trend's stored settings into the
 * widgets and attaches listeners. The point list is backed by the points vector, which getNameList
 * fills from a clone of the trend. Add and edit go through confirmButtonAction, which checks the
 * point editor fields before writing them into a TrendPoint. ok_click parses every field and
 * returns with a message on the first bad one. Otherwise it writes all settings to the trend in
 * one go, redraws it, and then adds it to the active diagram (state 0) or updates it in place.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 曲线属性设置框.
 */
public class TrendPropertiesWindow extends JDialog implements WindowListener, ActionListener{
	/**
	 * The gbFrame.
	 */
	private GBFrame gbFrame = null;
	/**
	 * The windows state.
	 */
	private byte state;
	/** 
	 * The trend being edited
	 */
	
	private DCSTrend dcsTrend = null;
	/**
	 * The trend interval text field
	 */
	private JTextField itField;
	/**
	 * The trend number of samples text field
	 */
	private JTextField nsField;
	/**
	 * The trend number of X axis text field
	 */
	private JTextField xgField;
	/**
	 * The trend number of Y axis text field
	 */
	private JTextField ygField;
	/**
	 * The text of trend time length text field
	 */
	private JTextField durationField;
	/**
	 * the values in left scale text field of trend
	 */
	private JTextField lfScaleField;
	/**
	 * the min values in left scale text field of trend
	 */
	private JTextField lfScaleInField;
	/**
	 * the values in right scale text field of trend
	 */
	private JTextField rgScaleField;
	/**
	 * the min values in right scale text field of trend
	 */
	private JTextField rgScaleInField;
	/**
	 * The browse button of trend diagram
	 */
	private JButton browseButton;
	/**
	 * The OK button of trend diagram
	 */
	private JButton okButton;
	/**
	 * The Cancel button of trend diagram
	 */
	private JButton cancelButton;
	/**	
	 * The list combo box of outer border color
	 */	
	private ColorList outBorderCBX;
	/**	
	 * The list combo box of inner border color
	 */	
	private ColorList inBorderCBX;
	/**	
	 * The list combo box of background color
	 */	
	private ColorList bgCBX;
	/**	
	 * The list combo box of foreground color
	 */	
	private ColorList fgCBX;
	/**	
	 * The list combo box of grid color
	 */	
	private ColorList gridCBX;
	/** 
	 * The line style list combo box
	 */
	private JComboBox lsCBX;
	/** 
	 * The unit combo box of trend time
	 */
	private JComboBox utCBX;
	/** 
	 * The time format combo box
	 */
	private JComboBox timeStyle;
	/** 
	 * The begin time field
	 */
	private JNumberField beginField;
	/** 
	 * The end time field
	 */
	private JNumberField endField;
	/**
	 * The current result box of trend diagram
	 */
	private JCheckBox currentCheck;
	/**
	 * The interval result box of trend diagram
	 */
	private JCheckBox intervalCheck;
	/**
	 * The left scale result box of trend diagram
	 */
	private JCheckBox leftScaleCheck;
	/**
	 * The right scale result box of trend diagram
	 */
	private JCheckBox rightScaleCheck;
	/**
	 * The time result box of trend diagram
	 */
	private JCheckBox timeCheck;
	/**
	 * The legend result box of trend diagram
	 */
	private JCheckBox legendCheck;
	
	/**
	 * Shows the description in the legend
	 */
	private JCheckBox descCheck;
	
	/**
	 * Shows the unit in the legend
	 */
	private JCheckBox unitCheck;
	/**
	 * The background gradient check box
	 */
	private JCheckBox backGradeBox;
    /**
	  * The foreground gradient check box
	  */
	private JCheckBox foreGradeBox;
	/**
	 * The static grid radio button
	 */
	private JRadioButton unmoveRadio;
	/**
	 * The dynamic grid radio button
	 */
	private JRadioButton moveRadio;
	/**
	 * The legend on right button of trend diagram
	 */
	private JRadioButton rightRadio;
	/**
	 * The legend on blow button of trend diagram
	 */
	private JRadioButton blowRadio;
	/*
	 * The point display list of trend
	 */
	private JList pointList;
	
	/**
	 * Working list of TrendPoint objects whose order matches the rows of pointList. It is null
	 * until the first getNameList call, which happens while the point tab is built. It is handed
	 * to the trend only when OK succeeds.
	 */
	private Vector points = null;
	/**
	 * Parses the begin and end times of a ZERO_TO_ZERO trend in ok_click; both use this one
	 * pattern, so their difference is a span within one day.
	 */
	private SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Every label, tab title and message in the dialog is looked up by key from this resource.
	 */
	private DCSResource toolResource = new DCSResource("config/tool");
	/**
	 * Installed as the UIManager default font in the constructor and passed to each titled border.
	 */
	private Font fnt = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * The fields from here to drawCList form the editor for a single point. selectPointDisplay
	 * fills them from the selected point, and confirmButtonAction reads them back.
	 */
	private JTextField pnField;
	private JTextField hlField;
	private JTextField llField;
	private JComboBox fdCBX;
	private JComboBox flwCBX;
	private ColorList drawCList;
	/**
	 * Choices offered by fdCBX. The combo is disabled, so its value changes only through
	 * selectPointDisplay, and a new point takes whichever entry it shows at that moment.
	 */
	private String[] fdString = new String[]{"AV", "LL", "HL", 
			"BV", "TV", "EU", "ED"};

	private TrendPoint trendPoint;

	/**
	 * Constructor of TrendPropertiesWindow
	 */
	public TrendPropertiesWindow(GBFrame gbFrame, DCSTrend dcsTrend, byte state) {
		// Modal over the main frame, so the caller is blocked until the dialog is disposed.
		super(gbFrame, true);
		// UIManager defaults affect only components created afterwards, so these puts must come
		// before any widget below is built; they stay in force for the rest of the application
		// too.
		UIManager.put("CheckBox.font", fnt);
		UIManager.put("Label.font", fnt);
		UIManager.put("Button.font", fnt);
		//设置显示字体
		UIManager.put("RadioButton.font", fnt);
		UIManager.put("ComboBox.font", fnt);
		UIManager.put("TextField.font", fnt);
		
		// These must be assigned before the panels are built, because createPointPanel and
		// createStylePanel read dcsTrend to seed their widgets.
		this.gbFrame = gbFrame;
		this.dcsTrend = dcsTrend;
		this.state = state;
		setTitle(toolResource.getString("TrendProperty"));
		setResizable(false);
		addWindowListener(this);
		setSize(new Dimension(520, 410));
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setFont(fnt);
		// Building the tabs creates every widget that initListener and ok_click touch, so both
		// tabs must exist before initListener runs at the end of the constructor.
		tabbedPane.addTab(toolResource.getString("Properties"), null, createPointPanel(), null);
		tabbedPane.addTab(toolResource.getString("TrendLayout"), null, createStylePanel(), null);
		tabbedPane.setSelectedIndex(0);
		
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		okButton = new JButton(toolResource.getString("Ok"));
		okButton.addActionListener(this);
		panel.add(okButton);
		panel.add(Box.createHorizontalStrut(5));
		cancelButton = new JButton(toolResource.getString("Cancel"));
		cancelButton.addActionListener(this);
		panel.add(cancelButton);
		
		Container container = getContentPane();
		container.add(tabbedPane, BorderLayout.CENTER);
		container.add(panel, BorderLayout.SOUTH);
		
		// Runs last, because it sets check boxes and radios on both tabs and registers the list
		// listener on pointList.
		initListener();
	}

	/**
	 * Returns one label per point, in points order, formed as name, a dot, the field code and a
	 * trailing space. For example, a point named P1 with field AV yields "P1.AV ". A new Vector is
	 * built on each call, and callers pass it to setListData to refresh the list.
	 */
	public Vector getNameList() {
		// On the first call only, the working list is taken from a clone of the trend, so later
		// add, edit and delete act on that list until OK hands it back with setPoints.
		if (points == null)
			points = ((DCSTrend) dcsTrend.clone()).getPoints();
		Vector nameList = new Vector();
		for (int i = 0; i < points.size(); i++) {
			TrendPoint trendPoint = (TrendPoint)points.elementAt(i);
			nameList.add(trendPoint.getName() + "." 
					+ trendPoint.getFD() + " ");			
		}
		return nameList;
	}
	/**
	 * 创建参数配置点panel.
	 * 
	 * @return the j panel
	 */
	public JPanel createPointPanel() {
		// Left column is the point editor from createAttPane. The right column stacks the point
		// list with its buttons, the duration row, the time-of-day row and the interval row.
		JPanel pointPanel = new JPanel();
		JPanel pointListPane = new JPanel();
		JPanel attPane = createAttPane();
		pointListPane.setLayout(new BoxLayout(pointListPane, BoxLayout.X_AXIS));
		pointPanel.setLayout(new GridLayout(1, 2, 2, 0));

		// Calling getNameList here is what first fills points, so pointList rows and points
		// indexes start aligned.
		pointList = new JList(getNameList());
		ListSelectionModel listSelectionModel = pointList.getSelectionModel();
		// Single selection lets selectPointDisplay, edit_Click and deletePoint work on one
		// getSelectedIndex value.
		listSelectionModel
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane listScollPane = new JScrollPane(pointList);
		listScollPane.setBorder(new TitledBorder(BorderFactory
				.createEtchedBorder(), toolResource.getString("TrendPoint"), TitledBorder.LEFT, TitledBorder.TOP, fnt));
		listScollPane.setAutoscrolls(true);
		pointListPane.add(listScollPane, BorderLayout.CENTER);

		JPanel buttonPannel = new JPanel();
		buttonPannel.setLayout(new BoxLayout(buttonPannel, BoxLayout.Y_AXIS));
		JButton addButton = new JButton(toolResource.getString("AddPoint"));
		addButton.setPreferredSize(new Dimension(60, 22));
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				add_Click();
			}
		});
		JButton editButton = new JButton(toolResource.getString("ModifyPoint"));
		editButton.setPreferredSize(new Dimension(60, 22));
		editButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				edit_Click();
			}
		});

		JButton deleteButton = new JButton(toolResource.getString("DeletePoint"));
		deleteButton.setPreferredSize(new Dimension(60, 22));
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deletePoint();
			}
		});

		buttonPannel.add(addButton);
		buttonPannel.add(editButton);
		buttonPannel.add(deleteButton);

		pointListPane.add(buttonPannel, BorderLayout.EAST);

		// A ButtonGroup over the two check boxes makes them mutually exclusive, like radio
		// buttons. ok_click then reads currentCheck alone to choose the trend type.
		ButtonGroup rgrpGroup = new ButtonGroup();
		JPanel panel4 = new JPanel();
		panel4.setLayout(new FlowLayout(FlowLayout.LEFT));

		String[] values = {
				toolResource.getString("UnitMinutes"),
				toolResource.getString("UnitHours"),
				toolResource.getString("UnitDays")
				};
		currentCheck = new JCheckBox(toolResource.getString("TimesLength"));
		// Default duration text is "30"; the stored begDesc replaces it below for a
		// CURRENT_REAL_TREND.
		durationField = new JTextField("30", 3);
		utCBX = new JComboBox(values);

		panel4.add(currentCheck);
		panel4.add(durationField);
		panel4.add(utCBX);

		JPanel panel5 = new JPanel();
		panel5.setLayout(new FlowLayout(FlowLayout.LEFT));
		beginField = new JNumberField();
		// The begin time defaults to midnight. The end field is disabled, so the user cannot edit
		// the end time; it is fixed by the branch below.
		beginField.timeTextField.setText("00:00:00");
		endField = new JNumberField();
		endField.setEnabled(false);
		beginField.setPreferredSize(new Dimension(70, 22));
		endField.setPreferredSize(new Dimension(70, 22));

		intervalCheck = new JCheckBox(toolResource.getString("CurrentDay"));

		panel5.add(intervalCheck);
		panel5.add(beginField);
		panel5.add(endField);

		rgrpGroup.add(currentCheck);
		rgrpGroup.add(intervalCheck);

		// For a CURRENT_REAL_TREND, begDesc holds the duration text and endDesc holds the unit
		// label. For any other type, they hold the begin and end times. Listeners are attached
		// only later, so these selections do not run the enable/disable steps in actionPerformed.
		if (dcsTrend.trendType == DCSTrend.CURRENT_REAL_TREND) {
			currentCheck.setSelected(true);
			durationField.setText(dcsTrend.begDesc);
			// setSelectedItem on this non-editable combo leaves the selection as it was if endDesc
			// matches none of the three unit labels.
			utCBX.setSelectedItem(dcsTrend.endDesc);
			endField.timeTextField.setText("23:59:59");
		} else {
			intervalCheck.setSelected(true);
			beginField.timeTextField.setText(dcsTrend.begDesc);
			utCBX.setSelectedIndex(1);
			endField.timeTextField.setText(dcsTrend.endDesc);
		}
		JPanel panel6 = new JPanel();
		panel6.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel itLabel = new JLabel(toolResource.getString("Interval"));
		// The interval is shown as text; ok_click parses it back with Integer.parseInt and uses 1
		// when blank.
		itField = new JTextField(String.valueOf(dcsTrend.getInterval()), 3);
		itField.setPreferredSize(new Dimension(30, 22));
		
		panel6.add(itLabel);
		panel6.add(itField);

		JPanel panel7 = new JPanel();
		panel7.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel nsLabel = new JLabel(toolResource.getString("SampleNumber"));
		panel7.add(nsLabel);
		nsField = new JTextField(String.valueOf(dcsTrend.getNumberOfSamples()),
				3);
		// Read-only, but ok_click still parses it, so the trend's stored sample count is written
		// back unchanged.
		nsField.setEditable(false);
		panel7.add(nsField);

		// Vertical stack: list with buttons, duration row, time-of-day row, then interval row.
		JPanel intervalPanel = new JPanel();
		JPanel panel2 = new JPanel();
		panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel2.add(panel6);
		intervalPanel.setLayout(new BoxLayout(intervalPanel, BoxLayout.Y_AXIS));
		intervalPanel.add(pointListPane);
		intervalPanel.add(panel4);
		intervalPanel.add(panel5);
		intervalPanel.add(panel2);
		JSeparator lineSepartor = new JSeparator();
		lineSepartor.setOrientation(SwingConstants.VERTICAL);

		JPanel tmpPane = new JPanel();
		tmpPane.setLayout(new BorderLayout());
		tmpPane.add(lineSepartor, BorderLayout.WEST);
		tmpPane.add(intervalPanel, BorderLayout.CENTER);

		pointPanel.add(attPane);
		pointPanel.add(tmpPane);

		return pointPanel;
	}

	/**
	 * 创建Style panel.
	 *
	 * @return the j panel
	 */
	public JPanel createStylePanel() {
		
		// Each color row pairs a label with a ColorList that is preset from the trend. ok_click
		// reads the lists back: out, in, fg and grid colors plus bg, split between setAttributes
		// and setAddAttributes.
		JPanel colorPanel1 = new JPanel();
		colorPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
		colorPanel1.add(Box.createHorizontalStrut(5));
		colorPanel1.add(new JLabel(toolResource.getString("OuterColor")));
		colorPanel1.add(Box.createHorizontalStrut(2));
		outBorderCBX = new ColorList();
		
		outBorderCBX.setSelectedColor(dcsTrend.getOutBorderColor());
		colorPanel1.add(outBorderCBX);
		
		JPanel colorPanel2 = new JPanel();
		colorPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		colorPanel2.add(Box.createHorizontalStrut(5));
		colorPanel2.add(new JLabel(toolResource.getString("InnerColor")));
		colorPanel2.add(Box.createHorizontalStrut(2));
		inBorderCBX = new ColorList();
		inBorderCBX.setSelectedColor(dcsTrend.getInBorderColor());
		colorPanel2.add(inBorderCBX);
		
		JPanel colorPanel3 = new JPanel();
		colorPanel3.setLayout(new FlowLayout(FlowLayout.LEFT));
		colorPanel3.add(Box.createHorizontalStrut(5));
		colorPanel3.add(new JLabel(toolResource.getString("BackColor")));
		colorPanel3.add(Box.createHorizontalStrut(2));
		// fgCBX carries the trend's FG color (written back through setAddAttributes) and sits
		// beside the gradient check box; its label key is BackColor.
		fgCBX = new ColorList();
		fgCBX.setSelectedColor(dcsTrend.getFGColor());
		backGradeBox = new JCheckBox(toolResource.getString("Gradient"));
		colorPanel3.add(fgCBX);
		colorPanel3.add(backGradeBox);
		
		JPanel colorPanel4 = new JPanel();
		colorPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));
		colorPanel4.add(Box.createHorizontalStrut(5));
		colorPanel4.add(new JLabel(toolResource.getString("FillColor")));
		colorPanel4.add(Box.createHorizontalStrut(2));
		// bgCBX carries the trend's BG color, written back through setAttributes; its label key is
		// FillColor.
		bgCBX = new ColorList();
		bgCBX.setSelectedColor(dcsTrend.getBGColor());
		colorPanel4.add(bgCBX);
		
		JPanel dcsStylePanel = new JPanel();
		dcsStylePanel.setLayout(new BoxLayout(dcsStylePanel,
				BoxLayout.Y_AXIS));
		dcsStylePanel.add(colorPanel1);
		dcsStylePanel.add(colorPanel2);
		dcsStylePanel.add(colorPanel3);
		dcsStylePanel.add(colorPanel4);
		JPanel panel1 = new JPanel();
		panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel1.add(Box.createHorizontalStrut(5));
		
		panel1.add(new JLabel(toolResource.getString("XGridNum")));
		// X and Y grid counts are shown as text; ok_click parses them and uses 0 when blank.
		xgField = new JTextField(String.valueOf(dcsTrend.getNumberOfXGrid()), 5);
	
		panel1.add(xgField);
		
		JPanel panel2 = new JPanel();
		panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel2.add(Box.createHorizontalStrut(5));
		JLabel ynLabel = new JLabel(toolResource.getString("YGridNum"));
		ynLabel.setFont(fnt);
		
		panel2.add(ynLabel);
		ygField = new JTextField(String.valueOf(dcsTrend.getNumberOfYGrid()), 5);
		
		panel2.add(ygField);
		
		//colorPanel5
		JPanel colorPanel5 = new JPanel();
		colorPanel5.setLayout(new FlowLayout(FlowLayout.LEFT));
		colorPanel5.add(Box.createHorizontalStrut(5));
		colorPanel5.add(new JLabel(toolResource.getString("GridModel")));
		// The selected index is the grid line style itself; ok_click casts it to a byte for
		// setAttributes.
		lsCBX = new LineStyleList();
		lsCBX.setSelectedIndex(dcsTrend.getLineStyleOfGrid());
		lsCBX.setPreferredSize(new Dimension(120, 22));
		colorPanel5.add(lsCBX);
		
		// colorPanel6
		JPanel colorPanel6 = new JPanel();
		colorPanel6.setLayout(new FlowLayout(FlowLayout.LEFT));
		colorPanel6.add(Box.createHorizontalStrut(5));
		colorPanel6.add(new JLabel(toolResource.getString("GridColor")));
		gridCBX = new ColorList();
		gridCBX.setSelectedColor(dcsTrend.getGridColor());
		colorPanel6.add(gridCBX);
		
		// Grid section order: X count, Y count, grid color, then line style.
		JPanel gridPanel = new JPanel();
		gridPanel.setLayout(new BoxLayout(gridPanel,
				BoxLayout.Y_AXIS));
		gridPanel.add(panel1);
		gridPanel.add(panel2);
		gridPanel.add(colorPanel6);
		gridPanel.add(colorPanel5);		
		
		// leftPanel
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BorderLayout());
		leftPanel.add(dcsStylePanel, BorderLayout.NORTH);
		leftPanel.add(gridPanel, BorderLayout.CENTER);
		
		JPanel stylePanel = new JPanel();
		stylePanel.setLayout(new GridLayout(1, 2, 2, 0));
		stylePanel.add(leftPanel);
		stylePanel.add(createLayoutPanel());
		return stylePanel;
	}
	
	/**
	 * 创建参数点属性设置panel.
	 * 
	 * @return the j panel
	 */
	public JPanel createAttPane() {

		// Point editor with defaults for a new point: empty name, high scale 100, low scale 0, red
		// curve and width index 1. selectPointDisplay overwrites these when a row is selected.
		JPanel panel1 = new JPanel();
		panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel1.add(Box.createHorizontalStrut(5));
		panel1.add(new JLabel(toolResource.getString("PointName")));		
		pnField = new JTextField("", 15);
		panel1.add(pnField);	
		
		JPanel panel2 = new JPanel();
		panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel2.add(Box.createHorizontalStrut(5));
		panel2.add(new JLabel(toolResource.getString("FieldName")));		
		fdCBX = new JComboBox(fdString);
		// "" is not among fdString and the combo is not editable, so this call leaves the
		// selection on its first entry.
		fdCBX.setSelectedItem("");
		fdCBX.setEnabled(false);
		panel2.add(fdCBX);	
		
		JPanel panel3 = new JPanel();
		panel3.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel3.add(Box.createHorizontalStrut(5));
		JLabel hlLabel = new JLabel(toolResource.getString("HighScale"));		
		JLabel defaultValue = new JLabel(toolResource.getString("DefaultValue"));
		panel3.add(hlLabel);		
		hlField = new JTextField(String.valueOf(100), 5);
		panel3.add(hlField);	
		panel3.add(defaultValue);
		
		JPanel panel4 = new JPanel();
		panel4.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel4.add(Box.createHorizontalStrut(5));
		panel4.add(new JLabel(toolResource.getString("LowScale")));		
		llField = new JTextField(String.valueOf(0), 5);
		panel4.add(llField);


		JPanel panel6 = new JPanel();
		panel6.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel6.add(Box.createHorizontalStrut(5));
		panel6.add(new JLabel(toolResource.getString("CurveColor")));		
		// The chosen color is copied into the point by confirmButtonAction.
		drawCList = new ColorList();
		drawCList.setSelectedColor(Color.RED);
		panel6.add(drawCList);

		
		
		//width
		JPanel panel7 = new JPanel();
		panel7.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel7.add(Box.createHorizontalStrut(5));
		panel7.add(new JLabel(toolResource.getString("CurveWidth")));		
		flwCBX = new LineWidthList();
		// The list index is used as the line width value in both directions: confirmButtonAction
		// stores getSelectedIndex as the width byte, and selectPointDisplay selects index
		// getLineWidth.
		flwCBX.setSelectedIndex(1);
		flwCBX.setPreferredSize(new Dimension(120, 22));
		panel7.add(flwCBX);		
		

		JPanel attPane = new JPanel();
		
		// Six rows, one per panel added below.
		attPane.setLayout(new GridLayout(6, 0));		
		attPane.add(panel1);
		attPane.add(panel2);
		attPane.add(panel3);
		attPane.add(panel4);		
		attPane.add(panel6);
		attPane.add(panel7);
		
		return attPane;
	}

	/**
	 * 创建layout panel.
	 * 
	 * @return the j panel
	 */
	public JPanel createLayoutPanel() {
		// The time label formats come from JNumberField. The chosen index is stored as the trend's
		// timeStyle, and initListener selects it again by index.
		String[] values = JNumberField.timeStyle;
		
		JPanel tsCaleP = new JPanel();
		tsCaleP.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
				toolResource.getString("TrendScale"), TitledBorder.LEFT, TitledBorder.TOP, fnt));
		tsCaleP.setLayout(new GridLayout(2, 1));
		JPanel lsCaleP = new JPanel();
		JPanel rsCaleP = new JPanel();
		lsCaleP.setLayout(new FlowLayout(FlowLayout.LEFT));
		rsCaleP.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Each scale row has an enable check box, a major count and a minor count. The counts are
		// filled by initListener from the trend, or with defaults when the box is checked.
		leftScaleCheck = new JCheckBox(toolResource.getString("LeftLegend"));
		rightScaleCheck = new JCheckBox(toolResource.getString("RightLegend"));
		JLabel lf = new JLabel(toolResource.getString("ScaleNumber"));
		JLabel glf = new JLabel(toolResource.getString("MinScaleNumber"));
		JLabel rt = new JLabel(toolResource.getString("ScaleNumber"));
		JLabel grt = new JLabel(toolResource.getString("MinScaleNumber"));
		lfScaleField = new JTextField();
		lfScaleInField = new JTextField();
		rgScaleField = new JTextField();
		rgScaleInField = new JTextField();
		lfScaleField.setPreferredSize(new Dimension(30, 20));
		rgScaleField.setPreferredSize(new Dimension(30, 20));
		lfScaleInField.setPreferredSize(new Dimension(30, 20));
		rgScaleInField.setPreferredSize(new Dimension(30, 20));
		lsCaleP.add(leftScaleCheck);
		lsCaleP.add(lf);
		lsCaleP.add(lfScaleField);
		lsCaleP.add(glf);
		lsCaleP.add(lfScaleInField);
		rsCaleP.add(rightScaleCheck);
		rsCaleP.add(rt);
		rsCaleP.add(rgScaleField);
		rsCaleP.add(grt);
		rsCaleP.add(rgScaleInField);
		tsCaleP.add(lsCaleP);
		tsCaleP.add(rsCaleP);
		// jTrendTime
		JPanel tTimeP = new JPanel();
		tTimeP.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
				toolResource.getString("TrendTime"), TitledBorder.LEFT, TitledBorder.TOP, fnt));
		tTimeP.setLayout(new FlowLayout(FlowLayout.LEFT));
		timeCheck = new JCheckBox(toolResource.getString("Calibration"));
		JLabel format = new JLabel(toolResource.getString("TrendFormat"));
		timeStyle = new JComboBox(values);
		timeStyle.setPreferredSize(new Dimension(120, 22));
		tTimeP.add(timeCheck);
		tTimeP.add(format);
		tTimeP.add(timeStyle);
		
		JPanel tLegendP = new JPanel();
		JPanel tLegendLocation = new JPanel();
		JPanel tLegendContent = new JPanel();
		tLegendLocation.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		tLegendContent.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		tLegendP.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
				toolResource.getString("TrendLegend"), TitledBorder.LEFT, TitledBorder.TOP, fnt));
		tLegendP.setLayout(new BoxLayout(tLegendP, BoxLayout.Y_AXIS));
		legendCheck = new JCheckBox(toolResource.getString("TrendLegend"));
		// Right and below are exclusive. ok_click encodes right as legendLocation 0 and below as
		// 1.
		ButtonGroup group = new ButtonGroup();
		rightRadio = new JRadioButton(toolResource.getString("ForwardRight"));
		blowRadio = new JRadioButton(toolResource.getString("ForwardBlow"));
		group.add(rightRadio);
		group.add(blowRadio);
		descCheck = new JCheckBox(toolResource.getString("TrendDescription"));
		unitCheck = new JCheckBox(toolResource.getString("TrendUnit"));
		tLegendLocation.add(legendCheck);
		tLegendLocation.add(rightRadio);
		tLegendLocation.add(blowRadio);
		tLegendContent.add(Box.createHorizontalStrut(50));
		tLegendContent.add(descCheck);
		tLegendContent.add(unitCheck);
		tLegendP.add(tLegendLocation);
		tLegendP.add(tLegendContent);

		JPanel tGridP = new JPanel();
		tGridP.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
				toolResource.getString("TrendGrid"), TitledBorder.LEFT, TitledBorder.TOP, fnt));
		tGridP.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JLabel status = new JLabel(toolResource.getString("GridState"));
		// Static and moving grid are exclusive. ok_click stores static as gridStatus 0 and moving
		// as 1.
		ButtonGroup rgrpGroup = new ButtonGroup();
		unmoveRadio = new JRadioButton(toolResource.getString("GridStatic"));
		moveRadio = new JRadioButton(toolResource.getString("GridDynamic"));
		rgrpGroup.add(unmoveRadio);
		rgrpGroup.add(moveRadio);
		tGridP.add(Box.createHorizontalStrut(10));
		tGridP.add(status);
		tGridP.add(Box.createHorizontalStrut(15));
		tGridP.add(unmoveRadio);
		tGridP.add(moveRadio);

		JSeparator lineSepartor = new JSeparator();
		lineSepartor.setOrientation(SwingConstants.VERTICAL);

		JPanel tmpPane = new JPanel();
		// Right column of the layout tab, top to bottom: scales, time labels, legend, grid.
		tmpPane.setLayout(new BoxLayout(tmpPane, BoxLayout.Y_AXIS));
		tmpPane.add(tsCaleP);
		tmpPane.add(tTimeP);
		tmpPane.add(tLegendP);
		tmpPane.add(tGridP);

		JPanel layoutPane = new JPanel();
		layoutPane.setLayout(new BorderLayout());
		layoutPane.add(lineSepartor, BorderLayout.WEST);
		layoutPane.add(tmpPane, BorderLayout.CENTER);
		return layoutPane;
	}

	/**
	 * 初始化事件处理.
	 */
	private void initListener() {
		
		// Any nonzero backGrade counts as gradient on; ok_click writes back only 0 or 1.
		if (dcsTrend.backGrade == 0) {
			backGradeBox.setSelected(false);
		} else {
			backGradeBox.setSelected(true);
		}
		
		// -1 is the "scale off" value. The scale shows as on only when both max and min are above
		// -1; for example, maxLS 10 and minLS 2 give a checked box with "10" and "2" in the
		// fields.
		if (dcsTrend.maxLS > -1 && dcsTrend.minLS > -1) {
			leftScaleCheck.setSelected(true);
			lfScaleField.setText("" + dcsTrend.maxLS);
			lfScaleInField.setText("" + dcsTrend.minLS);
		} else {
			leftScaleCheck.setSelected(false);
		}

		// Same rule for the right scale, using maxRS and minRS.
		if (dcsTrend.maxRS > -1 && dcsTrend.minRS > -1) {
			rightScaleCheck.setSelected(true);
			rgScaleField.setText("" + dcsTrend.maxRS);
			rgScaleInField.setText("" + dcsTrend.minRS);
		} else {
			rightScaleCheck.setSelected(false);

		}

		// A negative timeStyle means no time labels; otherwise it is the index into the time
		// format combo.
		if (dcsTrend.timeStyle > -1) {
			timeCheck.setSelected(true);
			timeStyle.setSelectedIndex(dcsTrend.timeStyle);
		} else {
			timeCheck.setSelected(false);

		}
		// The legend shows as on only when both its location and content are above -1; ok_click
		// writes both as -1 when the legend box is unchecked.
		if (dcsTrend.legendLocation > -1 && dcsTrend.legendContent > -1) {
			legendCheck.setSelected(true);

		} else {
			legendCheck.setSelected(false);
		}

		// Location 0 selects right and 1 selects below; any other value leaves both radios
		// unselected.
		if (dcsTrend.legendLocation == 0) {
			rightRadio.setSelected(true);
		} else {
			rightRadio.setSelected(false);
		}

		if (dcsTrend.legendLocation == 1) {
			blowRadio.setSelected(true);
		} else {
			blowRadio.setSelected(false);

		}
		// Content uses the same codes that ok_click writes: 1 is description only, 2 is unit only,
		// 3 is both, and anything else is neither.
		if (dcsTrend.legendContent == 1) {
			descCheck.setSelected(true);
			unitCheck.setSelected(false);
		} else if (dcsTrend.legendContent == 2) {
			descCheck.setSelected(false);
			unitCheck.setSelected(true);
		} else if (dcsTrend.legendContent == 3) {
			descCheck.setSelected(true);
			unitCheck.setSelected(true);
		} else {
			descCheck.setSelected(false);
			unitCheck.setSelected(false);
		}

		// Only 0 selects static; every other value selects moving.
		if (dcsTrend.gridStatus == 0) {
			unmoveRadio.setSelected(true);
		} else {
			moveRadio.setSelected(true);
		}
		// Listeners are attached after the initial state is set, so the state above reaches
		// actionPerformed only through later user clicks.
		currentCheck.addActionListener(this);
		intervalCheck.addActionListener(this);
		leftScaleCheck.addActionListener(this);
		rightScaleCheck.addActionListener(this);
		timeCheck.addActionListener(this);
		legendCheck.addActionListener(this);
		
		// Fires on user clicks and also on programmatic changes from setSelectedIndex and
		// setListData. After setListData clears the selection, the event carries index -1, which
		// selectPointDisplay ignores.
		pointList.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent event){
				selectPointDisplay();
			}
		});
	}

	/**
	 * windowActivated.
	 * 
	 * @param e
	 *            the e
	 */
	public void windowActivated(WindowEvent e) {
	}

	/**
	 * windowDeactivated.
	 * 
	 * @param e
	 *            the e
	 */
	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * windowIconified.
	 * 
	 * @param e
	 *            the e
	 */
	public void windowIconified(WindowEvent e) {
	}

	/**
	 * windowDeiconified.
	 * 
	 * @param e
	 *            the e
	 */
	public void windowDeiconified(WindowEvent e) {
	}

	/**
	 * windowOpened.
	 * 
	 * @param e
	 *            the e
	 */
	public void windowOpened(WindowEvent e) {
	}

	/**
	 * windowClosed.
	 * 
	 * @param e
	 *            the e
	 */
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * windowClosing.
	 * 
	 * @param e
	 *            the e
	 */
	public void windowClosing(WindowEvent e) {
		// Closing the window discards the dialog like Cancel; nothing is written to the trend.
		dispose();
	}

	/**
	 * Copies the selected point's name, field, limits, color and width into the point editor.
	 * Nothing changes when no row is selected.
	 */
	private void selectPointDisplay(){
		if (pointList.getSelectedIndex() < 0) return;
		// The list row index is used directly on points, which relies on both staying in the same
		// order.
		TrendPoint trendPoint = (TrendPoint)points.elementAt(pointList.getSelectedIndex());
		if (trendPoint != null){
			pnField.setText(trendPoint.getName());
			fdCBX.setSelectedItem(trendPoint.getFD());
			hlField.setText("" + trendPoint.getHighLimit());
			llField.setText("" + trendPoint.getLowLimit());
			drawCList.setSelectedColor(trendPoint.getColor());
			flwCBX.setSelectedIndex(trendPoint.getLineWidth());
		}
	}

	/**
	 * Add a point
	 */
	void addPoint(TrendPoint point) {
		// Appends the point, rebuilds the list labels and selects the new last row; the selection
		// listener then shows it in the editor.
		points.add(point);
		pointList.setListData(getNameList());
		pointList.setSelectedIndex(points.size() - 1);
	}
	
	private void add_Click() {
		// The number of points is capped at DCSTrend.MAX_POINT; at the cap a message is shown and
		// nothing is created.
		if (points.size() >= DCSTrend.MAX_POINT) {
			JOptionPane.showMessageDialog(gbFrame, toolResource.getString("MaxPointNumber"));
			return;
		}	
		// The new point is filled from the current editor fields. It is kept only when
		// confirmButtonAction accepts them; otherwise it is dropped.
		TrendPoint trendPoint = new TrendPoint(dcsTrend);
		if (confirmButtonAction(trendPoint)) {
			addPoint(trendPoint);
		}
	}	

	/**
	 * Delete a point
	 */
	void deletePoint() {
		// After a removal, the row before the deleted one is selected, or the new last row when
		// the first row was removed. For example, with four rows, deleting row 2 selects row 1,
		// and deleting row 0 selects row 2.
		int index = pointList.getSelectedIndex();
		if (index >= 0) {
           points.remove(index);
           pointList.setListData(getNameList());
		}
		// When the list becomes empty, the method returns here and the editor fields keep the
		// deleted point's values.
		if (points.size() <= 0 ) return;
		if (index > 0) pointList.setSelectedIndex(index - 1);
		else pointList.setSelectedIndex(points.size() - 1);
		// The listener has usually run already for the new selection; this call repeats the same
		// field fill.
		selectPointDisplay();
		
	}

	/**
	 * Writes the editor fields into the selected point in place. The boolean result is ignored, so
	 * the list is refreshed either way. On rejected input the point is unchanged, because
	 * confirmButtonAction checks everything before its first setter.
	 */
	void edit_Click(){
		int index = pointList.getSelectedIndex();
		if (index < 0) return;
		TrendPoint trendPoint = (TrendPoint)points.elementAt(index);
		confirmButtonAction(trendPoint);
		editPoint();
	}
	/**
	 * Edit a point
	 */
	void editPoint() {
		// setListData clears the selection, so the index is saved first and restored afterwards.
		// This keeps the same row selected with its label updated.
		int index = pointList.getSelectedIndex();
		pointList.setListData(getNameList());
		pointList.setSelectedIndex(index);

	}

	/**
	 * Copies the input fields into the point; returns false if the input is invalid.
	 */
	private boolean confirmButtonAction(TrendPoint trendPoint) {
		// The name is trimmed first, so a space can only be found inside it. Any inner space is
		// rejected with a message, and an empty name is rejected with no message.
		String name = pnField.getText().trim();
		if (name.indexOf(" ") > 0) {
			JOptionPane.showMessageDialog(this, new StringBuffer()
					.append(toolResource.getString("InputValueError"))
					.append(toolResource.getString("PointName")).toString());
			return false;
		}
		if (name.length() == 0) {
			return false;
		}
		String fd = (String)fdCBX.getSelectedItem();
		
		// The width list index is used as the width value itself; see flwCBX.
		byte lineWidth = (byte)flwCBX.getSelectedIndex();
		
		// A blank low or high scale counts as 0; text that is not a float is rejected with a
		// message naming the field.
		float llimit = 0;
		String tmp = llField.getText();
		if (tmp != null) {
			tmp = tmp.trim();
			if (tmp.length() > 0) {
				try {
					llimit = Float.parseFloat(tmp);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(this, new StringBuffer()
							.append(toolResource.getString("InputValueError"))
							.append(toolResource.getString("LowScale")).toString());
					return false;
				}
			}
		}
		float hlimit = 0;
		tmp = hlField.getText();
		if (tmp != null) {
			tmp = tmp.trim();
			if (tmp.length() > 0) {
				try {
					hlimit = Float.parseFloat(tmp);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(this, new StringBuffer()
							.append(toolResource.getString("InputValueError"))
							.append(toolResource.getString("HighScale")).toString());
					return false;
				}
			}
		}
		// Low must be strictly below high. Both blank gives 0 and 0, which is rejected; 0 and 100
		// is accepted.
		if (llimit >= hlimit) {
			JOptionPane.showMessageDialog(this, toolResource.getString("TrendScaleError"));
			return false;
		}	

		// All checks have passed by this point, so the point is changed only when the method
		// returns true.
		Color color = drawCList.getSelectedColor();		
		trendPoint.setName(name);	
		trendPoint.setFD(fd);
		trendPoint.setHighLimit(hlimit);
		trendPoint.setLowLimit(llimit);
		trendPoint.setColor(color);
		trendPoint.setLineWidth(lineWidth);
		return true;
	}
	
	
	
	/**
	 * actionPerformed.
	 * 
	 * @param e
	 *            the e
	 */
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the event source. OK saves, and Cancel closes without writing to the
		// trend. The check boxes enable or disable their related inputs.
		Object obj = e.getSource();
		if (obj == okButton) {
			ok_click();
		} else if (obj == cancelButton) {
			dispose();
		} else if (obj == currentCheck) {
			// Reacts only when this box becomes selected; the ButtonGroup clears the other box.
			// The unit is reset to index 0, the first entry of the unit list.
			if (currentCheck.isSelected() == true) {
				beginField.setEnabled(false);
				durationField.setEnabled(true);
				utCBX.setSelectedIndex(0);
				utCBX.setEnabled(true);
			}
		} else if (obj == intervalCheck) {
			// The time-of-day mode disables the duration inputs and enables the begin time.
			if (intervalCheck.isSelected() == true) {
				durationField.setEnabled(false);
				utCBX.setEnabled(false);
				beginField.setEnabled(true);
			}
		} else if (obj == leftScaleCheck) {
			// Checking a scale box overwrites both fields with the DCSTrend default counts,
			// replacing any values loaded by initListener.
			if (leftScaleCheck.isSelected() == true) {
				lfScaleField.setEnabled(true);
				lfScaleInField.setEnabled(true);
				lfScaleField.setText("" + DCSTrend.MAX_SCALE_NUM);
				lfScaleInField.setText("" + DCSTrend.MIN_SCALE_NUM);
			} else {
				lfScaleField.setEnabled(false);
				lfScaleInField.setEnabled(false);
			}
		} else if (obj == rightScaleCheck) {
			if (rightScaleCheck.isSelected() == true) {
				rgScaleField.setEnabled(true);
				rgScaleInField.setEnabled(true);
				rgScaleField.setText("" + DCSTrend.MAX_SCALE_NUM);
				rgScaleInField.setText("" + DCSTrend.MIN_SCALE_NUM);
			} else {
				rgScaleField.setEnabled(false);
				rgScaleInField.setEnabled(false);

			}
		} else if (obj == timeCheck) {
			if (timeCheck.isSelected() == true) {
				timeStyle.setEnabled(true);
			} else {
				timeStyle.setEnabled(false);
			}
		} else if (obj == legendCheck) {
			// Turning the legend on forces the location back to right.
			if (legendCheck.isSelected() == true) {
				rightRadio.setSelected(true);
				descCheck.setEnabled(true);
				unitCheck.setEnabled(true);
			} else {
				descCheck.setEnabled(false);
				unitCheck.setEnabled(false);
			}
		}
	}

	/**
	 * Ok_click.
	 */
	private void ok_click() {
		
		// The initial values are the "off" or default results. -1 marks a disabled scale, time
		// label or legend, and blank text fields keep these defaults. initListener reads the same
		// values when the dialog is opened again.
		byte trendType;
		String begDesc = null;
		String endDesc = null;
		int ts = 0;
		int interval = 1;
		int numberOfSamples = 30;
		int numberOfXGrid = 0;
		int numberOfYGrid = 0;
		int maxLS = -1;
		int minLS = -1;
		int maxRS = -1;
		int minRS = -1;
		int timeStyle = -1;
		int gridStatus = 0;
		int legendLocation = -1;
		int legendContent = -1;

		// The two check boxes are grouped, so the trend type depends on currentCheck alone.
		if (currentCheck.isSelected() == true) {
			trendType = DCSTrend.CURRENT_REAL_TREND;
		} else {
			trendType = DCSTrend.ZERO_TO_ZERO_TREND;
		}

		// Duration mode stores the raw duration text and the unit label, and computes ts in
		// seconds. A blank duration gives ts 0.
		if (trendType == DCSTrend.CURRENT_REAL_TREND) {
			begDesc = durationField.getText();
			endDesc = (String) utCBX.getSelectedItem();
			int unitIndex = utCBX.getSelectedIndex();
			String text = durationField.getText();
			if (text != null) {
				text = text.trim();
				if (text.length() > 0) {
					try {
						ts = Integer.parseInt(text);
					} catch (NumberFormatException e) {
						JOptionPane.showMessageDialog(gbFrame, new StringBuffer().append(toolResource.getString("InputValueError")).append(toolResource.getString("TimeLength")).toString());
						return;
					}
				}
			}
			// Unit index 0, 1 and 2 multiplies by 60, 3600 and 86400: "30" minutes gives 1800, and
			// "2" days gives 172800. The product is int arithmetic, so durations beyond
			// Integer.MAX_VALUE seconds (more than 24855 days) wrap around.
			switch (unitIndex) {
			case 0:
				ts *= 60;
				break;
			case 1:
				ts *= 3600;
				break;
			case 2:
				ts *= 86400;
				break;
			default:
				break;
			}
		} else if (trendType == DCSTrend.ZERO_TO_ZERO_TREND) {
			// The end field is disabled, so endDesc is the fixed end time set when the dialog was
			// built; a begin time later than it yields a negative ts.
			begDesc = beginField.timeTextField.getText();
			endDesc = endField.timeTextField.getText();

			try {
				Date endDate = dateformat.parse(endDesc);
				Date begDate = dateformat.parse(begDesc);
				// Both times are parsed with the same "HH:mm:ss" pattern on the same base day, so
				// their difference is the span in seconds. For example, "00:00:00" to "23:59:59"
				// gives 86399. If either time fails to parse, a message is shown and nothing is saved.
				ts = (int) (endDate.getTime() - begDate.getTime()) / 1000;
			} catch (ParseException e) {
				JOptionPane.showMessageDialog(gbFrame, new StringBuffer().append(toolResource.getString("InputValueError")).append(toolResource.getString("CurrentDay")).toString());
				return;
			}
		}

		// A blank field keeps -1, so filling only one of the two counts still makes initListener
		// treat the scale as off next time. On bad text, the field is reset to the trend's stored
		// value before the message.
		if (leftScaleCheck.isSelected() == true) {
			String text = lfScaleField.getText();
			if (text != null) {
				text = text.trim();
				if (text.length() > 0) {
					try {
						maxLS = Integer.parseInt(text);
					} catch (NumberFormatException e) {
						lfScaleField.setText(""+dcsTrend.maxLS);
						JOptionPane.showMessageDialog(gbFrame,toolResource.getString("LeftScaleError"));
						return;
					}
				}
			}
			text = lfScaleInField.getText();
			if (text != null) {
				text = text.trim();
				if (text.length() > 0) {
					try {
						minLS = Integer.parseInt(text);
					} catch (NumberFormatException e) {
						lfScaleInField.setText(""+dcsTrend.minLS);
						JOptionPane.showMessageDialog(gbFrame,toolResource.getString("LeftMinScaleError"));
						return;
					}
				}
			}
		}
		// Right scale counts are parsed with the same rules as the left ones.
		if (rightScaleCheck.isSelected() == true) {
			String text = rgScaleField.getText();
			if (text != null) {
				text = text.trim();
				if (text.length() > 0) {
					try {
						maxRS = Integer.parseInt(text);
					} catch (NumberFormatException e) {
						rgScaleField.setText(""+dcsTrend.maxRS);
						JOptionPane.showMessageDialog(gbFrame,toolResource.getString("RightScaleError"));
						return;
					}
				}
			}
			text = rgScaleInField.getText();
			if (text != null) {
				text = text.trim();
				if (text.length() > 0) {
					try {
						minRS = Integer.parseInt(text);
					} catch (NumberFormatException e) {
						rgScaleInField.setText(""+dcsTrend.minRS);
						JOptionPane.showMessageDialog(gbFrame,toolResource.getString("RightMinScaleError"));
						return;
					}
				}
			}
		}
		// An unchecked time box leaves timeStyle at -1.
		if (timeCheck.isSelected() == true) {
			timeStyle = this.timeStyle.getSelectedIndex();
		}
		if (unmoveRadio.isSelected() == true) {
			gridStatus = 0;
		} else {
			gridStatus = 1;
		}
		
		// Encodes the legend content as 1 for description only, 2 for unit only, 3 for both and 0
		// for neither. With the legend unchecked, location and content both stay -1.
		if (legendCheck.isSelected() == true) {
			if (rightRadio.isSelected() == true) {
				legendLocation = 0;
			} else {
				legendLocation = 1;
			}
			if (descCheck.isSelected() == true && unitCheck.isSelected() == true) {
				legendContent = 3;
			} else if (descCheck.isSelected() == true && unitCheck.isSelected() == false) {
				legendContent = 1;
			} else if (descCheck.isSelected() == false && unitCheck.isSelected() == true) {
				legendContent = 2;
			} else if (descCheck.isSelected() == false && unitCheck.isSelected() == false) {
				legendContent = 0;
			}
		}

		// A blank interval keeps 1, a blank sample count keeps 30, and blank grid counts keep 0;
		// non-numeric text aborts with a message naming the field.
		String text = itField.getText();
		if (text != null) {
			text = text.trim();
			if (text.length() > 0) {
				try {
					interval = Integer.parseInt(text);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(gbFrame, new StringBuffer().append(toolResource.getString("InputValueError")).append(toolResource.getString("Interval")).toString());
					return;
				}
			}
		}
		text = nsField.getText();
		if (text != null) {
			text = text.trim();
			if (text.length() > 0) {
				try {
					numberOfSamples = Integer.parseInt(text);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(gbFrame, new StringBuffer().append(toolResource.getString("InputValueError")).append(toolResource.getString("SampleNumber")).toString());
					return;
				}
			}
		}
		text = xgField.getText();
		if (text != null) {
			text = text.trim();
			if (text.length() > 0) {
				try {
					numberOfXGrid = Integer.parseInt(text);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(gbFrame, new StringBuffer().append(toolResource.getString("InputValueError")).append(toolResource.getString("XGridNum")).toString());
					return;
				}
			}
		}
		text = ygField.getText();
		if (text != null) {
			text = text.trim();
			if (text.length() > 0) {
				try {
					numberOfYGrid = Integer.parseInt(text);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(gbFrame, new StringBuffer().append(toolResource.getString("InputValueError")).append(toolResource.getString("YGridNum")).toString());
					return;
				}
			}
		}

		// fgColor and inBorderColor go to setAddAttributes; the outer border, bg and grid colors
		// go to setAttributes together with the line style.
		Color outBorderColor = outBorderCBX.getSelectedColor();
		Color inBorderColor = inBorderCBX.getSelectedColor();
		Color fgColor = fgCBX.getSelectedColor();
	    Color bgColor = bgCBX.getSelectedColor();		
	    Color gridColor = gridCBX.getSelectedColor();	
	    byte lineStyle = (byte) lsCBX.getSelectedIndex();
	    byte backGrade = 0;
	    // The gradient check box is stored as a byte flag, 1 when checked and 0 otherwise.
	    if (backGradeBox.isSelected()) backGrade = 1;
	    
	    
	    
		// Drawing goes to the active frame's diagram panel through a Graphics obtained from the
		// panel, which is disposed after use. The code expects an active frame to exist.
		DiagramFrame diagramFrame = gbFrame.getActiveFrame();
		DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
		Dimension size = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		// State 0 treats the trend as new. It is given the points and attributes, drawn, added to
		// the diagram, made the active object, and recorded as a DrawEdit so the addition can be
		// undone.
		if (state == 0) {
			// points was built by getNameList while the point tab was constructed, so it holds
			// every add, edit and delete made in this dialog.
			dcsTrend.setPoints(points);
			dcsTrend.setAttributes(interval, numberOfSamples, outBorderColor, bgColor, gridColor, numberOfXGrid, numberOfYGrid, lineStyle);
			dcsTrend.setAddAttributes(trendType, begDesc, endDesc, ts, maxLS, minLS, maxRS, minRS, timeStyle,gridStatus, legendLocation, legendContent, fgColor, inBorderColor, backGrade);
			dcsTrend.draw(g, size, false);
			diagram.addObject(dcsTrend);
			ActiveObject activeObject = diagram.getActiveObject();
			activeObject.mark(g, size);
			activeObject.set(dcsTrend);
			activeObject.mark(g, size);
			DrawEdit drawEdit = new DrawEdit(dcsTrend);
			diagram.getUndoManager().addEdit(drawEdit);
		} else {
			// The existing trend is marked before and after it is redrawn with the new attributes.
			// The new-trend branch above likewise marks the active object on each side of set().
			dcsTrend.mark(g, size);
			dcsTrend.setPoints(points);
			dcsTrend.setAttributes(interval, numberOfSamples, outBorderColor, bgColor, gridColor, numberOfXGrid, numberOfYGrid, lineStyle);
			dcsTrend.setAddAttributes(trendType, begDesc, endDesc, ts, maxLS, minLS, maxRS, minRS, timeStyle, gridStatus, legendLocation, legendContent, fgColor, inBorderColor, backGrade);
			dcsTrend.draw(g, size, false);
			dcsTrend.mark(g, size);
		}
		// Runs only after every field has parsed. The Graphics is released, the dialog closes, the
		// diagram is flagged as modified and the MMI model is told to update.
		g.dispose();
		dispose();
		diagram.setModified(true);
		diagramFrame.getOwner().getMMIModel().update();
	}
}
