/*
 * Implements the modal dialog that edits one XY plot object: its axis point names and aliases,
 * scale limits, colours, background image, track cache time and a list of named standard series.
 * The constructor builds the three tabs, then initVariable copies the plot's current values into
 * the widgets and wires every button, radio and the series combo to actionPerformed. Series
 * editing works on the working list curveList and on the table model, and getXYPlotObject turns
 * table rows into series points. Nothing is written back until confirmXYPlot validates every
 * field, pushes all values into the plot, redraws it and marks the diagram modified.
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
import java.io.File;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import magus.srd.common.util.ColorParser;
import magus.srd.common.util.GBFileFilter;
import magus.srd.swing.table.sort.SortTable;

// XY Plot属性Dialog
public class PlotPropertiesWindow
        extends JDialog implements WindowListener, ActionListener {
    private static final long serialVersionUID = 1967195786043703704L;

    // 定义字体
    private Font fnt = new Font("Dialog", Font.PLAIN, 12);
    /**
     * Owner of this modal dialog, parent of the validation messages, and the route to the active
     * diagram frame that confirmXYPlot draws into.
     */
    private GBFrame gbframe; // 主程序frame
    /**
     * The plot being edited; initVariable reads from it and confirmXYPlot writes into it, and it
     * also seeds the series combo and every new series point.
     */
    private DCSXYPlot dcsPlot; // 测点对象
    /**
     * Chooses the branch in confirmXYPlot: 0 adds the plot to the diagram with an undo entry, any
     * other value updates a plot already on the diagram in place.
     */
    private int state = 0; // Dialog状态,0=新增，其他=编辑

    /**
     * Stays null until OK is pressed; confirmXYPlot then fills it from the plot's point list and
     * expects entry 0 to be the X axis point and entry 1 the Y axis point.
     */
    public Vector axisList;
    /**
     * Holds XYPlotPoint series; add, modify, delete and import all change only this list, and
     * confirmXYPlot hands it to the plot.
     */
    public Vector curveList;

    /**
     * Supplies the localised captions of the OK and Cancel buttons.
     */
    private DCSResource toolResource = new DCSResource("config/tool");

    // Button
    public JButton okButton; // 确定按钮对象
    public JButton cancelButton; // 取消按钮对象
    public JButton addButton; // 增加按钮
    public JButton modifyButton; // 修改按钮
    public JButton deleteButton; // 删除按钮
    public JButton locButton; // 导入文件
    public JButton addRowButton; // 增加行
    public JButton subRowButton; // 减少行
    public JButton graphButton; // 导入图片

    // CheckBox
    public JCheckBox transparent; // 填充透明框
    public JCheckBox rangeBox; // 全局坐标
    /**
     * Checked when the plot's visiable flag is 1; confirmXYPlot maps checked back to 1 and
     * unchecked to 0.
     */
    public JCheckBox visiableBox;

    // Radio Button
    JRadioButton manualRadio, databaseRadio, adaptiveRadio;

    public JRadioButton lineButton;
    public JRadioButton barButton;
    /**
     * Shows the path of the last series file that importXYPlot loaded without error.
     */
    public JTextField locField;
    public JTextField graphField;
    /**
     * Track cache time in seconds; parsed as an integer on OK, and a blank field gives 0.
     */
    public JTextField cacheField;

    // TextField对象
    public JTextField x_field; // X Plot名称
    public JTextField y_field; // Y Plot名称
    public JTextField x_alias; // X Plot别名
    public JTextField y_alias; // Y Plot别名
    public JTextField x_high_scale; // X高限
    public JTextField x_low_scale; // X低限
    public JTextField y_high_scale; // Y高限
    public JTextField y_low_scale; // Y低限
    public JTextField x_grade; // X等分数
    public JTextField y_grade; // Y等分数

    // 颜色改变对象
    public ColorList bgList; // 图形背景颜色
    public ColorList rectList; // 矩形框颜色
    public ColorList inerRectList; // 内部矩形颜色
    public ColorList fillRectList; // 填充矩形颜色
    public ColorList gridList; // 栅格网格颜色
    public ColorList sampleList; // 采样颜色
    public ColorList markerList; // 轨迹颜色
    public LineWidthList widthList; // 曲线宽度

    // JComboBox
    public JComboBox serialComBox; // 标准系列
    /**
     * Backs the series table with two string columns, X then Y; every row with two valid numbers
     * becomes one data record of a series.
     */
    public DefaultTableModel model; // 表格模型
    public JTable dataTable; // 数据表格

    /**
     * PlotPropertiesWindow的构造函数
     *
     * @param gbframe GBFrame
     * @param dcsPlot 测点对象
     * @param state   状态
     */
    public PlotPropertiesWindow
    (GBFrame gbframe, DCSXYPlot dcsPlot, int state) {
        // The true flag makes the dialog modal, so showing it blocks the caller until it is
        // disposed.
        super(gbframe, true);
        // These UIManager defaults are set before any component exists so that the widgets built
        // below pick up the 12 point font; the defaults are global and also reach components
        // created later elsewhere.
        UIManager.put
                ("CheckBox.font", fnt);
        UIManager.put
                ("Label.font", fnt);
        UIManager.put
                ("Button.font", fnt);
        UIManager.put
                ("RadioButton.font", fnt);
        UIManager.put
                ("ComboBox.font", fnt);
        UIManager.put
                ("TextField.font", fnt);
        // 定义父窗口,测点,编辑状态
        this.gbframe = gbframe;
        // Both fields must be set before the build and fill steps below, because createDataPanel
        // reads dcsPlot for the series combo.
        this.dcsPlot = dcsPlot;
        this.state = state;
        // initWindow must run first: it creates every widget, and initVariable then fills and
        // wires those same fields.
        initWindow(); // 初始化
        initVariable(); // 初始化变量
    }

    /**
     * 窗口初始化
     */
    public void initWindow() {
        // 初始化Dialog
        setTitle("XY Plot\u5c5e\u6027");
        // Fixed size of 460 by 390 with resizing off, so the flow layouts in the tabs are laid out
        // for this width only.
        setResizable(false);
        addWindowListener(this); // 窗口侦听
        setSize(new Dimension(460, 390)); // 初始化大小

        // 生成选项面板
        JTabbedPane tabPanel = new JTabbedPane();
        // Tab order is point settings, style, then series; the first tab is selected on open.
        tabPanel.setFont(fnt);
        tabPanel.addTab("X Y\u5c5e\u6027", createPointPanel());
        tabPanel.addTab("\u6837\u5f0f", createStylePanel());
        tabPanel.addTab("X Y\u7cfb\u5217", createDataPanel());
        tabPanel.setSelectedIndex(0); // 选项卡中基本信息选项面板

        // 生成按钮面板
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout()); // 面板布局

        // 确定按钮
        okButton = new JButton(toolResource.getString("Ok"));
        // OK and Cancel both get a fixed 60 by 22 size so they line up in the centred flow panel.
        okButton.setPreferredSize(new Dimension(60, 22));
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalStrut(5));

        // 取消按钮
        cancelButton = new JButton(toolResource.getString("Cancel"));
        cancelButton.setPreferredSize(new Dimension(60, 22));
        buttonPanel.add(cancelButton);

        // 装配Dialog选项面板和按钮面板
        Container contentPane = getContentPane();
        contentPane.add(tabPanel, BorderLayout.CENTER);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * 变量初始化
     */
    public void initVariable() {
        // 基本信息选项面板
        x_field.setText(dcsPlot.x_name); // X Plot名称
        // Names come straight from the plot; if either is empty, OK refuses to apply and shows a
        // message.
        y_field.setText(dcsPlot.y_name); // Y Plot名称
        // 颜色改变对象
        bgList.setSelectedColor(dcsPlot.bgColor); // 图形背景颜色
        rectList.setSelectedColor(dcsPlot.rectColor); // 矩形框颜色
        inerRectList.setSelectedColor(dcsPlot.inerColor); // 内部矩形颜色
        fillRectList.setSelectedColor(dcsPlot.fillColor); // 填充矩形颜色
        gridList.setSelectedColor(dcsPlot.gridColor); // 栅格网格颜色
        markerList.setSelectedColor(dcsPlot.trackColor); // 轨迹颜色

        // The plot stores 1 for unchecked and any other value for checked; confirmXYPlot writes 0
        // for checked, so a plot with trans 0 reopens checked and trans 1 reopens unchecked.
        transparent.setSelected
                (dcsPlot.trans != 1);
        rangeBox.setSelected
                (dcsPlot.range != 1);

        // Unlike the two boxes above, this flag is direct: 1 means checked.
        visiableBox.setSelected
                (dcsPlot.visiable == 1); // 是否可见
        x_alias.setText(dcsPlot.x_alias); // X Plot别名
        y_alias.setText(dcsPlot.y_alias); // Y Plot别名

        // Limits are shown as Java's text form of the number, so a limit of 100 appears as "100.0"
        // and parses back to the same value on OK.
        x_high_scale.setText(dcsPlot.x_high_scale + ""); // X高限
        x_low_scale.setText(dcsPlot.x_low_scale + ""); // X低限
        y_high_scale.setText(dcsPlot.y_high_scale + ""); // Y高限
        y_low_scale.setText(dcsPlot.y_low_scale + ""); // Y低限

        // 数据源信息
        switch (dcsPlot.scaleSource) {
            // Manual scale makes the four limit fields editable; database scale makes them read
            // only, though their text is still parsed and saved on OK.
            case 0: // 手动设置
                manualRadio.setSelected(true);
                setScaleStatus(true);
                break;
            case 1: // 来源数据库
                databaseRadio.setSelected(true);

                setScaleStatus(false);
                break;
            // Adaptive only selects the radio and leaves the limit fields as they already are,
            // editable by default.
            case 2: // 自适应
                adaptiveRadio.setSelected(true);
                break;
        }
        x_grade.setText(dcsPlot.x_num + ""); // X等分数
        y_grade.setText(dcsPlot.y_num + ""); // Y等分数
        cacheField.setText(dcsPlot.trackCaches + "");
        graphField.setText(dcsPlot.imagePath);

        // 注册侦听事件
        serialComBox.addActionListener(this); // 标准系列
        // Listeners are attached only after the widgets hold the plot's values, and
        // actionPerformed dispatches on which of these sources fired.
        okButton.addActionListener(this); // 确定按钮
        cancelButton.addActionListener(this); // 取消按钮
        addButton.addActionListener(this); // 增加按钮
        modifyButton.addActionListener(this); // 修改按钮
        deleteButton.addActionListener(this); // 删除按钮
        graphButton.addActionListener(this); // 导入图片
        locButton.addActionListener(this); // 导入文件
        addRowButton.addActionListener(this); // 增加行
        subRowButton.addActionListener(this); // 减少行
        manualRadio.addActionListener(this);
        databaseRadio.addActionListener(this);
        adaptiveRadio.addActionListener(this);

        // curveList is the working list of standard series edited by this dialog. It is written
        // back to the plot only on OK, so the dialog works on a copy.
        curveList = new Vector(dcsPlot.getStandardVect());
        // Shows the series that the combo selects first; with no series the combo holds only the
        // empty entry, curveList is empty, and the table keeps its 30 blank rows.
        insertSampleData(serialComBox.getSelectedItem());
    }

    /**
     * 创建基本信息面板
     *
     * @return JPanel
     */
    public JPanel createPointPanel() {
        // 生成显示选项卡对象
        JPanel panel = new JPanel();
        // panelA holds the two name rows, panel4 the scale block and panelA1 the colour and image
        // rows; they end up in the north, centre and south of the tab.
        JPanel panelA = new JPanel();
        JPanel panelA1 = new JPanel();
        JPanel panelA2 = new JPanel();
        JPanel panelA3 = new JPanel();
        JPanel panelA4 = new JPanel();
        JPanel panel1 = new JPanel();
        JPanel panel2 = new JPanel();
        JPanel panel3 = new JPanel();
        JPanel panel4 = new JPanel();
        panel1.setLayout
                (new FlowLayout(FlowLayout.LEFT, 2, 1));
        panel2.setLayout
                (new FlowLayout(FlowLayout.LEFT, 2, 1));
        panel3.setLayout
                (new FlowLayout(FlowLayout.LEFT, 2, 1));
        panelA2.setLayout
                (new FlowLayout(FlowLayout.LEFT, 2, 2));
        panelA3.setLayout
                (new FlowLayout(FlowLayout.LEFT, 2, 2));
        panelA4.setLayout
                (new FlowLayout(FlowLayout.LEFT, 2, 2));

        // 初始化colorList
        bgList = new ColorList(); // 图形背景颜色
        rectList = new ColorList(); // 矩形框颜色
        inerRectList = new ColorList(); // 内部矩形颜色
        fillRectList = new ColorList(); // 填充矩形颜色
        gridList = new ColorList(); // 栅格网格颜色

        transparent = new JCheckBox("\u900f\u660e");
        rangeBox = new JCheckBox("\u5168\u5c40");
        visiableBox = new JCheckBox("\u53ef\u89c1");
        // Opens importImage, which writes the chosen file path into graphField.
        graphButton = new JButton("...");
        graphButton.setPreferredSize(new Dimension(35, 22));

        x_field = new JTextField(15); // x名称域
        y_field = new JTextField(15); // y名称域
        x_alias = new JTextField(8); // X Plot别名
        y_alias = new JTextField(8); // Y Plot别名
        x_field.setPreferredSize(new Dimension(30, 22));
        y_field.setPreferredSize(new Dimension(30, 22));
        x_alias.setPreferredSize(new Dimension(20, 22));
        y_alias.setPreferredSize(new Dimension(20, 22));

        // Background image path; it is saved to the plot as typed, trimmed, and may be empty.
        graphField = new JTextField(27);
        graphField.setPreferredSize(new Dimension(60, 22));

        x_high_scale = new JTextField(8); // X高限
        x_low_scale = new JTextField(8); // X低限
        y_high_scale = new JTextField(8); // Y高限
        y_low_scale = new JTextField(8); // Y低限

        // 单选钮
        manualRadio = new JRadioButton("\u624b\u52a8\u8bbe\u7f6e");
        databaseRadio = new JRadioButton("\u6765\u6e90\u6570\u636e\u5e93");
        adaptiveRadio = new JRadioButton("\u81ea\u9002\u5e94");

        // 默认设置为手动
        manualRadio.setSelected(true);
        // 将单选钮加入单选组
        ButtonGroup buttonGroup = new ButtonGroup();
        // The group makes the three scale source radios exclusive, so confirmXYPlot finds one of
        // them selected and sets the axis type from it.
        buttonGroup.add
                (manualRadio);
        buttonGroup.add
                (databaseRadio);
        buttonGroup.add
                (adaptiveRadio);

        // Grid layouts give the two name rows, the four colour and image rows and the three scale
        // rows equal heights.
        panelA.setLayout
                (new GridLayout(2, 1, 1, 1));
        panelA1.setLayout
                (new GridLayout(4, 1, 1, 1));
        panel4.setLayout
                (new GridLayout(3, 1, 1, 1));


        // 创建显示边框
        panel4.setBorder
                (new TitledBorder
                        (BorderFactory.createEtchedBorder(),
                                "\u91cf\u7a0b", TitledBorder.LEFT, TitledBorder.TOP, fnt));
        // Both titled borders reuse the dialog font so their captions match the UIManager font set
        // in the constructor.
        panelA1.setBorder
                (new TitledBorder
                        (BorderFactory.createEtchedBorder(),
                                "\u5176\u4ed6", TitledBorder.LEFT, TitledBorder.TOP, fnt));

        panel.setLayout
                (new BorderLayout());

        panelA2.add
                (Box.createHorizontalStrut(5));
        panelA2.add
                (new JLabel("X\u8f74\u70b9\u540d:"));
        panelA2.add
                (x_field);
        panelA2.add
                (Box.createHorizontalStrut(6));
        panelA2.add
                (new JLabel("\u6807\u8bc6"));
        panelA2.add
                (x_alias);

        panelA3.add
                (Box.createHorizontalStrut(5));
        panelA3.add
                (new JLabel("Y\u8f74\u70b9\u540d:"));
        panelA3.add
                (y_field);
        panelA3.add
                (Box.createHorizontalStrut(6));
        panelA3.add
                (new JLabel("\u6807\u8bc6"));
        panelA3.add
                (y_alias);
        panelA3.add
                (Box.createHorizontalStrut(6));
        panelA3.add
                (visiableBox);

        panel1.add
                (Box.createHorizontalStrut(3));
        panel1.add
                (new JLabel("\u80cc\u666f\u8272"));
        panel1.add
                (bgList);
        panel1.add
                (Box.createHorizontalStrut(3));
        panel1.add
                (new JLabel("\u586b\u5145\u8272"));
        panel1.add
                (fillRectList);
        panel1.add
                (Box.createHorizontalStrut(3));
        panel1.add
                (rangeBox);

        panel2.add
                (Box.createHorizontalStrut(3));
        panel2.add
                (new JLabel("\u5916\u6846\u8272"));
        panel2.add
                (rectList);
        panel2.add
                (Box.createHorizontalStrut(3));
        panel2.add
                (new JLabel("\u5185\u6846\u8272"));
        panel2.add
                (inerRectList);
        panel2.add
                (Box.createHorizontalStrut(3));
        panel2.add
                (transparent);

        panelA4.add
                (Box.createHorizontalStrut(3));
        panelA4.add
                (new JLabel("\u7f51\u683c\u8272"));
        panelA4.add
                (gridList);

        panel3.add
                (Box.createHorizontalStrut(3));
        panel3.add
                (new JLabel("\u80cc\u666f\u56fe"));
        panel3.add
                (graphField);
        panel3.add
                (Box.createHorizontalStrut(3));
        panel3.add
                (graphButton);


        panelA.add
                (panelA2);
        panelA.add
                (panelA3);
        panelA1.add
                (panel2);
        panelA1.add
                (panel1);
        panelA1.add
                (panelA4);
        panelA1.add
                (panel3);

        JPanel panelB = new JPanel();
        JPanel panelB1 = new JPanel();
        x_grade = new JTextField(2);
        y_grade = new JTextField(2);
        panelB.setLayout
                (new FlowLayout(FlowLayout.LEFT, 1, 1));
        panelB1.setLayout
                (new FlowLayout(FlowLayout.LEFT, 1, 1));

        panelB.add
                (Box.createHorizontalStrut(6));
        panelB.add
                (new JLabel("X\u8f74\u9ad8\u9650:"));
        panelB.add
                (x_high_scale);
        panelB.add
                (Box.createHorizontalStrut(6));
        panelB.add
                (new JLabel("X\u8f74\u4f4e\u9650:"));
        panelB.add
                (x_low_scale);
        panelB.add
                (Box.createHorizontalStrut(10));
        panelB.add
                (new JLabel("X\u7f51\u683c\u6570:"));
        panelB.add
                (x_grade);

        panelB1.add
                (Box.createHorizontalStrut(6));
        panelB1.add
                (new JLabel("Y\u8f74\u9ad8\u9650:"));
        panelB1.add
                (y_high_scale);
        panelB1.add
                (Box.createHorizontalStrut(6));
        panelB1.add
                (new JLabel("Y\u8f74\u4f4e\u9650:"));
        panelB1.add
                (y_low_scale);
        panelB1.add
                (Box.createHorizontalStrut(10));
        panelB1.add
                (new JLabel("Y\u7f51\u683c\u6570:"));
        panelB1.add
                (y_grade);

        JPanel panelB3 = new JPanel();
        panelB3.setLayout
                (new FlowLayout(FlowLayout.RIGHT, 1, 1));
        panelB3.add
                (manualRadio);
        panelB3.add
                (Box.createHorizontalStrut(6));
        panelB3.add
                (databaseRadio);
        panelB3.add
                (Box.createHorizontalStrut(6));

        panel4.add
                (panelB);
        panel4.add
                (panelB1);
        panel4.add
                (panelB3);

        // Name rows go north, scale limits in the centre and colour options south of the first
        // tab.
        panel.add
                (panelA, BorderLayout.NORTH);
        panel.add
                (panel4, BorderLayout.CENTER);
        panel.add
                (panelA1, BorderLayout.SOUTH);

        return panel;
    }

    /**
     * 创建样式选项卡
     *
     * @return JPanel
     */
    public JPanel createStylePanel() {
        // 生成显示选项卡对象
        JPanel panel = new JPanel();
        JPanel panel1 = new JPanel();
        JPanel panel2 = new JPanel();
        panel2.setLayout
                (new FlowLayout(FlowLayout.LEFT, 1, 1));

        // Only the cache field and the track colour list from this tab are read when OK is
        // pressed.
        cacheField = new JTextField(6);
        cacheField.setPreferredSize(new Dimension(20, 22));
        markerList = new ColorList(); // 轨迹颜色

        panel2.add
                (Box.createHorizontalStrut(6));
        panel2.add
                (new JLabel("\u7f13\u5b58\u65f6\u95f4:"));
        panel2.add
                (Box.createHorizontalStrut(6));
        panel2.add
                (cacheField);
        panel2.add
                (new JLabel("\u79d2"));

        panel2.add
                (Box.createHorizontalStrut(20));
        panel2.add
                (new JLabel("\u8f68\u8ff9\u989c\u8272:"));
        panel2.add
                (Box.createHorizontalStrut(6));
        panel2.add
                (markerList);
        // 创建边框
        panel2.setBorder
                (new TitledBorder
                        (BorderFactory.createEtchedBorder(),
                                "Plot\u8f68\u8ff9", TitledBorder.LEFT, TitledBorder.TOP, fnt));

        JButton colorButton = new JButton("...");
        colorButton.addActionListener(new ActionListener() {
            // 侦听处理
            public void actionPerformed(ActionEvent e) {
                ColorPropertiesWindow window = new ColorPropertiesWindow
                        (gbframe);
                window.pack();
                window.setVisible(true);
            }
        });

        panel.setLayout
                (new BorderLayout());

        panel.add
                (panel2, BorderLayout.NORTH);
        return panel;
    }

    /**
     * 创建系列选项卡
     *
     * @return JPanel
     */
    public JPanel createDataPanel() {
        // 生成显示选项卡对象
        JPanel panel = new JPanel();
        panel.setLayout
                (new BorderLayout());
        JPanel panel1 = new JPanel();
        panel1.setLayout
                (new BorderLayout());
        JPanel panelA = new JPanel();
        panelA.setLayout
                (new BorderLayout());
        JPanel panelA1 = new JPanel();
        JPanel panelA2 = new JPanel();
        JPanel panelA3 = new JPanel();
        panelA1.setLayout
                (new FlowLayout(FlowLayout.LEFT));
        panelA2.setLayout
                (new FlowLayout(FlowLayout.LEFT));
        panelA3.setLayout
                (new FlowLayout(FlowLayout.LEFT));
        panelA3.setBorder
                (new TitledBorder
                        (BorderFactory.createEtchedBorder(),
                                "\u7cfb\u5217", TitledBorder.LEFT, TitledBorder.TOP, fnt));

        panelA1.add
                (new JLabel("\u5bfc\u5165\u7cfb\u5217:"));
        locField = new JTextField(27);
        locField.setPreferredSize(new Dimension(50, 22));
        panelA1.add
                (locField);
        locButton = new JButton("...");
        locButton.setPreferredSize(new Dimension(40, 22));
        panelA1.add
                (locButton);
        panelA2.add
                (new JLabel("\u6807\u51c6\u7cfb\u5217:"));
        // 标准系列
        serialComBox = new JComboBox
                (getComboBox(dcsPlot.getStandardVect()));
        serialComBox.setPreferredSize(new Dimension(120, 22));
        // Editable so that a new series name can be typed; insertSampleData locks the combo when
        // an existing series is selected and unlocks it when nothing is selected.
        serialComBox.setEditable(true);
        panelA2.add
                (serialComBox);
        panelA2.add
                (Box.createHorizontalStrut(30));

        addButton = new JButton("\u65b0\u589e");
        modifyButton = new JButton("\u66f4\u65b0");
        deleteButton = new JButton("\u5220\u9664");
        // Delete stays off until insertSampleData finds a selected name in curveList.
        deleteButton.setEnabled(false);
        addButton.setPreferredSize(new Dimension(60, 22));
        modifyButton.setPreferredSize(new Dimension(60, 22));
        deleteButton.setPreferredSize(new Dimension(60, 22));
        panelA2.add
                (addButton);
        panelA2.add
                (modifyButton);
        panelA2.add
                (deleteButton);

        sampleList = new ColorList();
        // Default colour for new series, used until a loaded series sets its own.
        sampleList.setSelectedColor
                (ColorParser.getColor("YellowGreen"));
        widthList = new LineWidthList();
        widthList.setPreferredSize
                (new Dimension(80, 22));
        panelA3.add
                (new JLabel("\u989c\u8272:"));
        panelA3.add
                (sampleList);
        panelA3.add
                (Box.createHorizontalStrut(6));
        panelA3.add
                (new JLabel("\u7ebf\u5bbd:"));
        panelA3.add
                (widthList);
        panelA3.add
                (Box.createHorizontalStrut(6));
        panelA3.add
                (new JLabel("\u7c7b\u578b:"));
        LineStyleList lineList = new LineStyleList();
        lineList.setPreferredSize(new Dimension(80, 22));
        panelA3.add
                (lineList);


        panelA.add
                (panelA2, BorderLayout.NORTH);
        panelA.add
                (panelA3, BorderLayout.CENTER);
        panel1.add
                (panelA1, BorderLayout.NORTH);
        panel1.add
                (panelA, BorderLayout.CENTER);

        // Starts with 30 empty rows; rows whose cells stay blank are skipped when a series is
        // built.
        model = new DefaultTableModel(30, 2); // 表格模型
        String[] columnNames = {"X_axis", "Y_axis"}; // 域名称
        model.setColumnIdentifiers(columnNames);

        // SortTable is a JTable, so setModel here makes the sortable view read the same two column
        // model.
        dataTable = new SortTable();
        dataTable.setModel(model); // 采用Model

        // The row header is given the table and the same count of 30 that the model starts with.
        JScrollPane scrollPane = new JScrollPane(dataTable); // 滚动域
        // 设定行头
        scrollPane.setRowHeaderView
                (new RowHeaderTable(dataTable, 30));

        JPanel panelB = new JPanel();
        panelB.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // The row buttons load their icons from the classpath under /image.
        addRowButton = new JButton(new
                ImageIcon(getClass().getResource("/image/addRow.png")));
        subRowButton = new JButton(new
                ImageIcon(getClass().getResource("/image/subRow.png")));
        addRowButton.setPreferredSize(new Dimension(30, 18));
        subRowButton.setPreferredSize(new Dimension(30, 18));
        panelB.add(addRowButton);
        panelB.add(subRowButton);

        panel.add
                (panel1, BorderLayout.NORTH);
        panel.add
                (scrollPane, BorderLayout.CENTER);
        panel.add
                (panelB, BorderLayout.SOUTH);

        return panel;
    }

    /**
     * 事件处理函数
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Events are told apart by comparing the source with each stored component, so a component
        // not stored in a field, or not registered in initVariable, never reaches a branch.
        if (e.getSource() == okButton) { // 确定按钮
            confirmXYPlot(); // 确认对话框属性
        } else if (e.getSource() == cancelButton) // 取消确认
        {
            this.dispose(); // 销毁Dialog对象
        } else if (e.getSource() == serialComBox) // 根据系列设置状态
        {
            insertSampleData(serialComBox.getSelectedItem());
        } else if (e.getSource() == addButton) // 增加按钮
        {
            addSerialItem(); // 新增系列项
        } else if (e.getSource() == modifyButton) // 修改按钮
        {
            modifySerialItem(); // 修改系列项
        } else if (e.getSource() == deleteButton) // 删除按钮
        {
            deleteSerialItem(); // 删除系列项
        } else if (e.getSource() == graphButton) // 导入图片
        {
            importImage(); // 导入图片
        } else if (e.getSource() == locButton) { // 导入XY系列
            importXYPlot();
        } else if (e.getSource() == addRowButton) {
            addRowsItem();
        } else if (e.getSource() == subRowButton) {
            subRowsItem();
        } else if (e.getSource() == manualRadio) {
            setScaleStatus(true);
        } else if (e.getSource() == databaseRadio) {
            setScaleStatus(false);
        }
    }

    /**
     * Uses editability rather than enabling, so read only limits still show their values and are
     * still parsed on OK.
     */
    private void setScaleStatus(boolean status) {
        x_high_scale.setEditable(status);
        x_low_scale.setEditable(status);
        y_high_scale.setEditable(status);
        y_low_scale.setEditable(status);
    }

    /**
     * 将设置的XY Plot属性,应用到XY Plot中
     */
    public void confirmXYPlot() {
        // Locals start at 0 or empty so that a blank numeric field leaves its value at zero.
        String xName = "";
        String yName = "";

        // Scale limits. An empty field keeps 0.
        float xHigh = 0;
        float xLow = 0;
        float yLow = 0;
        float yHigh = 0;

        int xGridCount = 0;
        int yGridCount = 0;

        int axisType = 0;

        // Track cache seconds from cacheField; stays 0 if the field is blank.
        int tracks = 0;

        // 检测X,Y,X_alias,Y_alias字段值
        if (x_field.getText().length() == 0) {
            // Checks run in order X name, Y name, X alias, Y alias, grid counts, limits, cache;
            // the first failure shows one message and returns before the plot or axisList is
            // touched, leaving the dialog open.
            JOptionPane.showMessageDialog
                    (gbframe, "X Plot\u70b9\u540d\u4e0d\u80fd\u4e3a\u7a7a!");
            return; // 返回
        } else if (y_field.getText().length() == 0) {
            JOptionPane.showMessageDialog
                    (gbframe, "Y Plot\u70b9\u540d\u4e0d\u80fd\u4e3a\u7a7a!");
            return; // 返回
        } else if (x_alias.getText().length() == 0) {
            JOptionPane.showMessageDialog
                    (gbframe, "X Plot\u522b\u540d\u4e0d\u80fd\u4e3a\u7a7a!");
            return; // 返回
        } else if (y_alias.getText().length() == 0) {
            JOptionPane.showMessageDialog
                    (gbframe, "Y Plot\u522b\u540d\u4e0d\u80fd\u4e3a\u7a7a!");
            return; // 返回
        }

        // 输入字段参数检测
        if (x_grade != null) // X刻度等分
        {
            String value = x_grade.getText().trim(); // 获取刻度等分
            // Blank text is allowed and keeps 0; text such as "4" gives 4, while "4.5" or "a"
            // fails Integer.parseInt and aborts OK.
            if (value.length() > 0) // 字段有效
            {
                try {
                    xGridCount = Integer.parseInt(value); // 将字符转化为整型
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog
                            (this, "\u8bf7\u68c0\u67e5\u6240\u8f93\u5165\u7684X\u7b49\u5206\u503c!");
                    return; // 返回编辑
                }
            }
        }
        if (y_grade != null) // Y刻度等分
        {
            String value = y_grade.getText().trim(); // 获取刻度等分
            if (value.length() > 0) // 字段有效
            {
                try {
                    yGridCount = Integer.parseInt(value); // 将字符转化为整型
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog
                            (this, "\u8bf7\u68c0\u67e5\u6240\u8f93\u5165\u7684Y\u7b49\u5206\u503c!");
                    return; // 返回编辑
                }
            }
        }

        if (x_high_scale != null) // X高限值
        {
            String value = x_high_scale.getText().trim(); // 获取X高限
            if (value.length() > 0) // 字段有效
            {
                try {
                    xHigh = Float.parseFloat
                            (value); // 将字符转化为浮点型
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog
                            (this, "\u8bf7\u68c0\u67e5\u6240\u8f93\u5165\u7684X\u9ad8\u9650\u503c!");
                    return; // 返回编辑
                }
            }
        }

        if (x_low_scale != null) // X低限
        {
            String value = x_low_scale.getText().trim(); // 获取X低限
            if (value.length() > 0) // 字段有效
            {
                try {
                    xLow = Float.parseFloat
                            (value); // 将字符转化为浮点型
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog
                            (this, "\u8bf7\u68c0\u67e5\u6240\u8f93\u5165\u7684X\u4f4e\u9650\u503c!");
                    return; // 返回编辑
                }
            }
        }

        if (y_low_scale != null) // Y低限值
        {
            String value = y_low_scale.getText().trim(); // 获取Y低限
            if (value.length() > 0) // 字段有效
            {
                try {
                    yLow = Float.parseFloat
                            (value); // 将字符转化为浮点型
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog
                            (this, "\u8bf7\u68c0\u67e5\u6240\u8f93\u5165\u7684\u9650Y\u4f4e\u9650\u503c!");
                    return; // 返回编辑
                }
            }
        }

        if (y_high_scale != null) // Y高限
        {
            String value = y_high_scale.getText().trim(); // 获取Y高限
            if (value.length() > 0) // 字段有效
            {
                try {
                    yHigh = Float.parseFloat
                            (value); // 将字符转化为浮点型
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog
                            (this, "\u8bf7\u68c0\u67e5\u6240\u8f93\u5165\u7684\u9650Y\u9ad8\u9650\u503c!");
                    return; // 返回编辑
                }
            }
        }

        if (cacheField != null) {
            String value = cacheField.getText().trim(); // 获取轨迹缓存时间
            if (value.length() > 0) // 字段有效
            {
                try {
                    tracks = Integer.parseInt(value); // 将字符转化为整型
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog
                            (this, "\u8bf7\u68c0\u67e5\u6240\u8f93\u5165\u7684\u8f68\u8ff9\u7f13\u5b58\u65f6\u95f4!");
                    return; // 返回编辑
                }
            }
        }

        // 设置标尺类型: 0=手动, 1=数据库, 2=自适应
        if (manualRadio.isSelected()) {
            // Axis type codes are 0 for manual, 1 for database and 2 for adaptive, matching the
            // scaleSource switch in initVariable.
            axisType = 0;
        } else if (databaseRadio.isSelected()) {
            axisType = 1;
        } else if (adaptiveRadio.isSelected()) {
            axisType = 2;
        }

        // Cloning the plot's point list means the names set below change the listed point objects
        // while the plot's own list stays the same Vector until setPoints runs.
        if (axisList == null) {
            axisList = (Vector) dcsPlot.pointVect.clone();
        }
        // A plot without points gets a fresh pair, so the get(0) and get(1) calls below always
        // find an X and a Y entry in that case.
        if (axisList.size() == 0) {
            axisList.add(new
                    XYPlotPoint(dcsPlot));
            axisList.add(new
                    XYPlotPoint(dcsPlot));
        }
        // 如果全部符合条件,则读取对话框中的值
        xName = x_field.getText().trim(); // X轴名称
        yName = y_field.getText().trim(); // Y轴名称
        String x_al = x_alias.getText
                ().trim(); // X轴别名
        String y_al = y_alias.getText
                ().trim(); // Y轴别名
        // 其它参数设置
        Color bc = bgList.getSelectedColor(); // 背景颜色
        Color rc = rectList.getSelectedColor(); // 矩形颜色
        Color fc = fillRectList.getSelectedColor(); // 矩形填充颜色
        Color ic = inerRectList.getSelectedColor(); // 内矩形颜色
        Color gc = gridList.getSelectedColor(); // 网格颜色
        Color tc = markerList.getSelectedColor(); // 轨迹颜色

        // Checked boxes give 0 and unchecked give 1, the inverse of the visibility box just below.
        int tran = transparent.isSelected() ? 0 :
                1; // 填充透明框
        int scopes = rangeBox.isSelected() ? 0 :
                1;
        int visiable = visiableBox.isSelected() ? 1 : 0;
        String image = graphField.getText().trim();

        ((XYPlotPoint) axisList.get(0)).setName(xName);
        ((XYPlotPoint) axisList.get(1)).setName(yName);
        ((XYPlotPoint) axisList.get(0)).setAlias(x_al);
        ((XYPlotPoint) axisList.get(1)).setAlias(y_al);

        // The plot is drawn on the active frame's diagram panel, so a diagram frame must be active
        // when OK is pressed.
        DiagramFrame activeFrame = gbframe.getActiveFrame();
        DiagramPanel diagramPanel = activeFrame.getDiagramPanel();
        Dimension panelSize = diagramPanel.getSize();
        Graphics panelGraphics = diagramPanel.getGraphics();
        DCSDiagram mdiDiagram = diagramPanel.getDiagram();
        // The same attributes go into the plot on both branches; they differ only in how the
        // diagram and the selection mark are updated around them.
        if (state == 0) // 新增状态
        {
            dcsPlot.setPoints(axisList);
            dcsPlot.setStandardVect(curveList);
            // Limits are passed high then low on both axes.
            dcsPlot.setAttributes
                    (xName, yName,
                            x_al, y_al,
                            xGridCount, yGridCount,
                            xHigh, xLow,
                            yHigh, yLow, axisType,
                            bc, rc, ic, fc, gc, tc,
                            tran, scopes, visiable, image, tracks);
            // getXYPlotVect is called after setAttributes and before draw, so it runs with the new
            // names and series.
            dcsPlot.getXYPlotVect();
            dcsPlot.draw(panelGraphics, panelSize, false);
            // A new plot is drawn, added to the diagram, made the active object and recorded in
            // the undo manager as a DrawEdit.
            mdiDiagram.addObject(dcsPlot);
            ActiveObject aobject = mdiDiagram.getActiveObject();
            // mark is called on the active object once before and once after set hands it the new
            // plot.
            aobject.mark(panelGraphics, panelSize);
            aobject.set(dcsPlot);
            aobject.mark(panelGraphics, panelSize);
            // 加入撤销链表
            DrawEdit edit = new DrawEdit(dcsPlot);
            mdiDiagram.getUndoManager().addEdit(edit);
        } else { // 编辑状态
            // In edit mode mark is called once before any value changes and once after the redraw.
            dcsPlot.mark(panelGraphics, panelSize);
            dcsPlot.setPoints(axisList);
            dcsPlot.setStandardVect(curveList);
            dcsPlot.setAttributes
                    (xName, yName,
                            x_al, y_al,
                            xGridCount, yGridCount,
                            xHigh, xLow,
                            yHigh, yLow, axisType,
                            bc, rc, ic, fc, gc, tc,
                            tran, scopes, visiable, image, tracks);
            dcsPlot.getXYPlotVect();
            dcsPlot.draw(panelGraphics, panelSize, false);
            dcsPlot.mark(panelGraphics, panelSize);
        }

        // The Graphics object came from getGraphics above, so it is disposed here once both
        // branches have finished drawing.
        panelGraphics.dispose();
        this.dispose(); // 销毁Dialog
        // 设置该系统属性已经改变,确认是否保存
        mdiDiagram.setModified(true);
        // After the diagram is flagged modified, the owner frame's model is told to update.
        activeFrame.getOwner().getMMIModel().update();
    }


    /**
     * Returns the series names followed by one extra slot that is left null, which gives the combo
     * an empty entry; two series "A" and "B" yield {"A", "B", null}.
     */
    public String[] getComboBox(Vector v) {
        String[] list;
        // Length is size plus one, so an empty vector still yields an array of one null element.
        list = new
                String[v.size() + 1];
        for (int i = 0; i < v.size(); i++) {
            list[i] = ((XYPlotPoint) v.get(i)).getName();
        }
        return list;
    }

    /**
     * 插入系列数据
     */
    private void insertSampleData(Object serial) {
        // Returns before the combo's first events, which can fire while curveList is still null.
        if (curveList == null) return;
        for (int i = 0; i < curveList.size(); i++) {
            XYPlotPoint item = (XYPlotPoint)
                    curveList.get(i);
            // 未选择系列时清空表格
            if (serial == null) {
                // A null selection means no series is chosen: the name becomes editable, add is
                // allowed and delete is blocked.
                serialComBox.setEditable(true);
                addButton.setEnabled(true);
                deleteButton.setEnabled(false);
                // The data vector is cleared directly, so the model is then told that rows were
                // removed before the blank rows are added.
                model.getDataVector().clear();
                model.fireTableRowsDeleted
                        (0, model.getRowCount());
                // Gives the table 20 empty rows to type a new series into.
                for (int j = 0; j < 20; j++) {
                    String[] data = new String[2];
                    data[0] = "";
                    data[1] = "";
                    model.insertRow(j, data);
                }
            } else if (serial.equals(item.getName())) { // 如果找到对应项
                // A match restores the stored colour and width, locks the name against editing and
                // swaps add for delete.
                sampleList.setSelectedColor(item.getPlotColor());
                // The width list index is the plot width itself; getXYPlotObject stores it back
                // with getSelectedIndex.
                widthList.setSelectedIndex(item.getPlotWidth());
                serialComBox.setEditable(false);
                addButton.setEnabled(false);
                deleteButton.setEnabled(true);
                model.getDataVector().clear();
                model.fireTableRowsDeleted
                        (0, model.getRowCount());
                for (int j = 0; j < item.getSerialVect().size(); j++) {
                    DataRecord data = (DataRecord) item.getSerialVect().get(j);
                    String[] dat = new String[2];
                    dat[0] = data.getX_plot() + "";
                    dat[1] = data.getY_plot() + "";
                    model.insertRow(j, dat);
                }
            }
            // Drops any cell editor still open so that a half typed value is not written into the
            // rows that were just replaced.
            dataTable.removeEditor();
            model.fireTableDataChanged();
        }
    }

    /**
     * 新增系列项
     */
    private void addSerialItem() {
        // 检测输入系列是否符合要求
        if (serialComBox.getSelectedItem() != null &&
                !serialComBox.getSelectedItem().equals("")) {
            // The new series takes its points from the current table, its colour from sampleList
            // and its width from widthList, so the table must be filled before Add is pressed.
            XYPlotPoint object = getXYPlotObject((String)
                    serialComBox.getSelectedItem());
            curveList.add(object);
            // Reloads the table from the series just added and switches the buttons to the
            // selected series state.
            insertSampleData(serialComBox.getSelectedItem());
            // Adding the typed name to the combo lets the series be selected again later.
            serialComBox.addItem(serialComBox.getSelectedItem());
            return;
        }
        JOptionPane.showMessageDialog
                (this, "\u8bf7\u8f93\u5165\u6807\u51c6\u7cfb\u5217\u540d\u79f0!");
    }

    /**
     * 修改系列项
     */
    private void modifySerialItem() {
        // The first series with this name is removed and a new one is built from the table and
        // appended, so a modified series moves to the end of the list. If nothing matches, the new
        // series is still appended. The empty entry names no series, so nothing changes for it.
        String serial = (String) serialComBox.getSelectedItem();
        // Stops on a null selection; any other name is rebuilt from the current table.
        if (serial == null) return;
        // 移去第一个同名的系列项
        for (int i = 0; i < curveList.size(); i++) {
            XYPlotPoint item = (XYPlotPoint) curveList.get(i);
            // 如果找到对应项
            if (item.getName().equals(serial)) {
                curveList.remove(item);
                break; // 退出循环
            }
        }
        // The rebuilt series is created from the table as it stands, with the current colour and
        // width.
        XYPlotPoint object = getXYPlotObject(serial);
        curveList.add(object);
    }

    /**
     * 删除系列项
     */
    private void deleteSerialItem() {
        // The combo entry is removed first and then only the first series with that name; a second
        // series with the same name stays in curveList.
        String serial = (String) serialComBox.getSelectedItem();
        serialComBox.removeItem(serial);
        // 移去第一个同名的系列项
        for (int i = 0; i < curveList.size(); i++) {
            XYPlotPoint item = (XYPlotPoint) curveList.get(i);
            // 如果找到对应项
            if (item.getName().equals(serial)) {
                curveList.remove(item);
                break; // 退出循环
            }
        }
    }

    /**
     * 根据表格数据生成系列对象
     *
     * @return XYPlotPoint
     */
    private XYPlotPoint getXYPlotObject(String serial) {
        // New series are bound to the plot being edited and filled only from table rows.
        XYPlotPoint object = new
                XYPlotPoint(dcsPlot);
        object.setName(serial);
        object.setPlotColor(sampleList.getSelectedColor());
        object.setPlotWidth(widthList.getSelectedIndex());
        // Reads the model through the table, so rows are taken in model order, whatever the sort
        // shown in the view.
        DefaultTableModel tablemodel = (DefaultTableModel) dataTable.getModel();
        // 数据表
        java.util.Vector dataVect = tablemodel.getDataVector();
        for (int i = 0; i < dataVect.size(); i++) {
            java.util.Vector rowVect =
                    (java.util.Vector) dataVect.get(i);
            // Accepts an optional minus sign, digits and an optional fraction: "12", "-3.5" and
            // "0.25" pass, while "+2", ".5", "1e3" and "1," do not.
            String db = "^(-?\\d+)(\\.\\d+)?$";
            // Rows added through DefaultTableModel are padded to the column count with nulls, so
            // the null and empty checks skip those rows as well as blank ones.
            if ((rowVect.get(0) != null) && (rowVect.get(1) != null)
                    && (!rowVect.get(0).equals(""))
                    && (!rowVect.get(1).equals(""))) {
                if (Pattern.matches(db, rowVect.get(0).toString()) &&
                        Pattern.matches(db, rowVect.get(1).toString())) {
                    // 数据对应
                    DataRecord record = new
                            DataRecord();
                    // Each record keeps both the joined text and the parsed floats: row "1.5" and
                    // "-2" gives "1.5,-2", 1.5 and -2.0.
                    String serialPoint = rowVect.get(0) + "," + rowVect.get(1);
                    record.setPlot(serialPoint);
                    record.setX_plot
                            (Float.parseFloat(rowVect.get(0) + ""));
                    record.setY_plot
                            (Float.parseFloat(rowVect.get(1) + ""));
                    object.getSerialVect().add(record);
                }
            }
        }

        return object;
    }

    /**
     * 导入XY Plot
     */
    private void importXYPlot() {
        // Takes a snapshot of the names present before the import, including the trailing null, so
        // only names new to this dialog are shown afterwards.
        Vector serialList = new Vector();
        for (int j = 0; j < this.getComboBox(curveList).length; j++) {
            serialList.add(this.getComboBox(curveList)[j]);
        }

        GBFileFilter xmlFilter = new
                GBFileFilter("xml", "xml, (*.xml)");
        // The filter is added as a choice, and the chooser's own all files filter stays available.
        JFileChooser fileChooser = new JFileChooser();
        if (xmlFilter != null) // XML过滤器
        {
            fileChooser.addChoosableFileFilter(xmlFilter);
        }
        // The chooser is shown with no parent and a custom approve caption; the title is set after
        // the call returns.
        int returnValue = fileChooser.showDialog(null, "\u5bfc\u5165");
        fileChooser.setDialogTitle("\u5bfc\u5165");
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            File fileXY = fileChooser.getSelectedFile();
            String locPath = fileXY.getPath();
            XYPlotImport imp = new
                    XYPlotImport(this, "");
            // A negative result from loadData leaves curveList, the table and the path field
            // untouched.
            if (imp.loadData(locPath) < 0) return;
            // 设置路径
            locField.setText(locPath);
            // The imported list replaces the whole working list, so series added or edited before
            // the import are no longer kept.
            curveList = imp.getCurveList();
            for (int i = 0; i < curveList.size(); i++) {
                XYPlotPoint point = (XYPlotPoint)
                        curveList.get(i);
                // Each name missing from the snapshot is loaded into the table and selected in the
                // combo's model; when several are new, the last one processed stays selected.
                if (!serialList.contains(point.getName())) {
                    insertSampleData(point.getName());
                    serialComBox.getModel().setSelectedItem(point.getName());
                }
            }
        }
    }

    /**
     * 在表格末尾增加一行
     */
    private void addRowsItem() {
        // Appends at the end, whatever row is selected; the new row's cells are null until edited.
        int rowNo = model.getRowCount();
        model.insertRow(rowNo, new Vector()); // 添加一行
        model.fireTableDataChanged();
    }

    /**
     * 删除表格中选中的行
     */
    private void subRowsItem() {
        // The selected row is a view index passed to the model; with no selection the method does
        // nothing.
        int rowNo = dataTable.getSelectedRow(); // 当前行
        if (rowNo < 0) return;
        model.removeRow(rowNo);
        model.fireTableDataChanged();
    }

    // 导入图片
    private void importImage() {
        // The chooser starts in the application's image directory and offers JPG and GIF filters
        // with a preview accessory.
        File icondir = new File(GBFrame.getImagePath());
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(icondir);
        chooser.addChoosableFileFilter(new
                GBFileFilter("jpg", "JPG Files,  (*.jpg)"));
        chooser.addChoosableFileFilter(new
                GBFileFilter("gif", "GIF Files,  (*.gif)"));
        chooser.setAccessory(new
                ImagePreview(chooser));
        chooser.setPreferredSize
                (new Dimension(520, 360));
        // Only an approved choice changes graphField; cancelling keeps the previous path.
        int ret = chooser.showOpenDialog(null);
        if (ret == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            // 返回文件名
            String ipath = file.getPath();
            // The full path is stored as chosen and saved to the plot only when OK is pressed.
            graphField.setText(ipath);
            System.out.println("Image name = " + ipath);
        }
    }


    /**
     * 下面时实现WindowListener接口
     */
    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    /**
     * 窗口关闭事件处理
     *
     * @param e WindowEvent
     */
    public void windowClosing(WindowEvent e) {
        // Closing the window is handled like Cancel: the dialog is disposed and none of the edits
        // reach the plot.
        this.dispose(); // 销毁窗口
    }
}
