/*
 * Modal dialog that edits the line color, fill color and fill style of the current diagram
 * selection, and also the diagram panel's default graphic attributes. The constructor starts from
 * the panel's GraphicAttributes and, when exactly one object is selected, replaces them with that
 * object's own colors. It then builds three panels whose controls all report to actionPerformed.
 * Condition texts are held in fgCondColor and bgCondColor, which a child ConditionWindow reads
 * through getCondition and replaces through setCondition. Nothing reaches the diagram until
 * ok_click; cancel only disposes and drops the working state.
 */
package awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import magus.srd.common.util.GBToolkit;

public class ColorPropertiesWindow extends JDialog implements ActionListener {
    private GBFrame parent;
    private JButton fgCondButton;
    private JButton bgCondButton;
    private JButton fillButton;
    private JButton okButton;
    private JButton cancelButton;
    ColorList fgCBX;
    ColorList bgCBX;
    JComboBox fsCBX;
    private FillPanel demoPanel;
    /**
     * Working copy of the fill mode. Its style field (0 to 3) indexes styleNames, decides which
     * fill controls are enabled, and is what FillPanel paints from.
     */
    FillMode fillMode;
    /**
     * Condition colors for the line (index 0) and the fill (index 1); ConditionWindow may set
     * either one to null, meaning no condition.
     */
    private DCSConditionColor fgCondColor;
    private DCSConditionColor bgCondColor;
    private DCSResource toolResource = new DCSResource("config/tool");
    private Font fnt = new Font("Dialog", Font.PLAIN, 12);
    /**
     * Order matters: the combo box index is used directly as fillMode.style, so entry 0 means no
     * fill and entries 2 and 3 open a FillChooser.
     */
    private String[] styleNames = { toolResource.getString("NoFill"), toolResource.getString("Solid"),
            toolResource.getString("Pattern"), toolResource.getString("Gradient") };

    public ColorPropertiesWindow(Frame frame) {
        super(frame, true);
        parent = (GBFrame)frame;
        setTitle(toolResource.getString("ColorProperties"));
        DiagramPanel diagramPanel = parent.getActiveFrame().getDiagramPanel();
        ActiveObject activeObject = diagramPanel.getDiagram().getActiveObject();
        GraphicAttributes graphicAttributes = diagramPanel.getGraphicAttributes();
        // Cloned so that edits in the dialog do not alter the panel's attributes before OK.
        fillMode = graphicAttributes.getFillMode().Clone();
        DCSColor fgColor = graphicAttributes.getFGColor();
        DCSColor bgColor = graphicAttributes.getBGColor();
        // Only a single selection seeds the dialog; with none or several, the panel defaults are
        // shown. Type codes 1 to 5 are read as shapes, the only case that also supplies a fill
        // mode, and 6 to 9 as text. Button, bar and image types are matched by their OBJECT_TYPE
        // constants, and an image gives only a foreground color.
        if (activeObject.getSize() == 1) {
            DCSObject object = (DCSObject)activeObject.getObjects().elementAt(0);
            byte type = object.getType();
            if (type > 0 && type < 6) {
                ShapeObject shape = (ShapeObject)object;
                fgColor = shape.getFGColor();
                bgColor = shape.getBGColor();
                fillMode = shape.getFillMode().Clone();
            } else if (type > 5 && type < 10) {
                TextObject text = (TextObject)object;
                fgColor = text.getFGColor();
                bgColor = text.getBGColor();
            } else if (type == DCSButton.OBJECT_TYPE) {
                DCSButton button = (DCSButton)object;
                fgColor = button.getFGColor();
                bgColor = button.getBGColor();
            } else if (type == DCSBar.OBJECT_TYPE) {
                DCSBar bar = (DCSBar)object;
                fgColor = bar.getFGColor();
                bgColor = bar.getBGColor();
            } else if (type == DCSXImage.OBJECT_TYPE) {
                fgColor = ((DCSXImage)object).getFGColor();
            }
        }
        // The conditions are edited as clones, or as fresh empty ones when the color has none, so
        // ConditionWindow never works on the source color's condition.
        if (fgColor.getConditionColor() != null)
            fgCondColor = fgColor.getConditionColor().Clone();
		else
		    fgCondColor = new DCSConditionColor();
        if (bgColor.getConditionColor() != null)
            bgCondColor = bgColor.getConditionColor().Clone();
		else
		    bgCondColor = new DCSConditionColor();
        Container contentPane = getContentPane();
        contentPane.add(createNorthPanel(fgColor.getDefaultColor()), "North");
        contentPane.add(createCenterPanel(bgColor.getDefaultColor()), "Center");
        contentPane.add(createSouthPanel(), "South");
    }

    /**
     * Builds the Line group: a color list seeded with the foreground default color and a Condition
     * button, both routed to actionPerformed.
     */
    private JPanel createNorthPanel(Color color) {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel label = new JLabel(new StringBuffer().append(toolResource.getString("Color")).append(":").toString());
        label.setFont(fnt);
        panel.add(label);
        fgCBX = new ColorList();
        fgCBX.setSelectedColor(color);
        fgCBX.addActionListener(this);
        panel.add(fgCBX);
        fgCondButton = new JButton(toolResource.getString("Condition"));
        fgCondButton.setFont(fnt);
        fgCondButton.addActionListener(this);
        panel.add(fgCondButton);
        panel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), toolResource.getString("Line"), TitledBorder.LEFT, TitledBorder.TOP, fnt));
        return panel;
    }

    /**
     * Builds the Fill group as a two-row grid, with the style row above the color row. The initial
     * style sets which controls are enabled: style 0 disables the fill color and its Condition
     * button, and styles 0 and 1 disable the '...' button. These are the same rules style_click
     * applies later.
     */
    private JPanel createCenterPanel(Color color) {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel label = new JLabel(new StringBuffer().append(toolResource.getString("Color")).append(":").toString());
        label.setFont(fnt);
        panel.add(label);
        bgCBX = new ColorList();
        bgCBX.setSelectedColor(color);
        bgCBX.addActionListener(this);
		if (fillMode.style == 0)
            bgCBX.setEnabled(false);
        panel.add(bgCBX);
        bgCondButton = new JButton(toolResource.getString("Condition"));
        bgCondButton.setFont(fnt);
        bgCondButton.addActionListener(this);
        if (fillMode.style == 0)
            bgCondButton.setEnabled(false);
        panel.add(bgCondButton);
        JPanel panel1 = new JPanel();
        panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel label1 = new JLabel(new StringBuffer().append(toolResource.getString("Style")).append(":").toString());
        label1.setFont(fnt);
        panel1.add(label1);
        fsCBX = new JComboBox(styleNames);
        fsCBX.setFont(fnt);
        fsCBX.setSelectedIndex(fillMode.style);
        fsCBX.addActionListener(this);
        panel1.add(fsCBX);
        fillButton = new JButton("...");
        fillButton.addActionListener(this);
        if (fillMode.style < 2)
            fillButton.setEnabled(false);
        panel1.add(fillButton);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayout(2, 0));
        panel2.add(panel1);
        panel2.add(panel);
        panel2.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), toolResource.getString("Fill"), TitledBorder.LEFT, TitledBorder.TOP, fnt));
        return panel2;
    }

    /**
     * Builds the bottom strip: the FillPanel preview inside a Demo border, a 30-pixel gap, then
     * the Ok and Cancel buttons.
     */
    private JPanel createSouthPanel() {
        JPanel panel = new JPanel();
        demoPanel = new FillPanel();
        panel.add(demoPanel);
        panel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), toolResource.getString("Demo"), TitledBorder.LEFT, TitledBorder.TOP, fnt));
        JPanel panel1 = new JPanel();
        panel1.setLayout(new FlowLayout(FlowLayout.CENTER));
        okButton = new JButton(toolResource.getString("Ok"));
        okButton.setFont(fnt);
        okButton.addActionListener(this);
        panel1.add(okButton);
        cancelButton = new JButton(toolResource.getString("Cancel"));
        cancelButton.setFont(fnt);
        cancelButton.addActionListener(this);
        panel1.add(cancelButton);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel2.add(panel);
        panel2.add(Box.createHorizontalStrut(30));
        panel2.add(panel1);
        return panel2;
    }

    /**
     * Called by ConditionWindow to prefill its text. Index 0 gives the line condition and 1 the
     * fill condition; any other index, or a null condition, yields an empty string.
     */
    public String getCondition(byte index) {
        String s = "";
        if (index == 0 && fgCondColor != null)
            s = fgCondColor.getText();
        else if (index == 1 && bgCondColor != null)
            s = bgCondColor.getText();
        return s;
    }

    /**
     * Called by ConditionWindow after a valid edit. Index 0 replaces the line condition and every
     * other value replaces the fill condition. A null argument clears it, and ok_click then passes
     * that null into the new DCSColor.
     */
    public void setCondition(DCSConditionColor conditionColor, byte index) {
        if (index == 0)
            fgCondColor = conditionColor;
        else
            bgCondColor = conditionColor;
    }

    /**
     * Dispatches by event source. Changes in a color list only repaint the preview, and each
     * Condition button opens a modal ConditionWindow with index 0 or 1. The style combo and the
     * '...' button both go through style_click, so pressing '...' reapplies the current style and
     * reopens the chooser.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Object object = actionEvent.getSource();
        parent.getActiveFrame().getDiagramPanel().getDiagram();
        if (object == fgCBX || object == bgCBX)
            demoPanel.repaint();
        else if (object == fgCondButton) {
            ConditionWindow conditionWindow = new ConditionWindow(this, (byte)0);
            conditionWindow.setLocation(350, 100);
            conditionWindow.pack();
            conditionWindow.show();
        } else if (object == bgCondButton) {
            ConditionWindow conditionWindow = new ConditionWindow(this, (byte)1);
            conditionWindow.setLocation(350, 100);
            conditionWindow.pack();
            conditionWindow.show();
        } else if (object == fsCBX || object == fillButton)
            style_click();
        else if (object == okButton)
            ok_click();
        else if (object == cancelButton) {
            // Cancel discards the working state; the diagram and its graphic attributes are left
            // as they were.
            dispose();
            free();
        }
    }

    /**
     * Applies the combo index to fillMode and updates the controls. Example: index 3 enables the
     * fill color, its Condition button and '...', then opens a FillChooser with 3 - 2 = 1, while
     * index 2 passes 0. Index 1 enables the color controls but disables '...', and index 0
     * disables all three. The preview is repainted last so that it shows the chosen style.
     */
    private void style_click() {
        int index = fsCBX.getSelectedIndex();
        fillMode.setStyle((byte)index);
        if (index == 0) {
            bgCBX.setEnabled(false);
            bgCondButton.setEnabled(false);
        } else {
            bgCBX.setEnabled(true);
            bgCondButton.setEnabled(true);
        }
        if (index < 2)
            fillButton.setEnabled(false);
        else {
            fillButton.setEnabled(true);
            bgCBX.getSelectedColor();
            FillChooser fillChooser = new FillChooser(this, index - 2);
            fillChooser.pack();
            GBToolkit.setToScreenCenter(fillChooser);
            fillChooser.show();
        }
        demoPanel.repaint();
    }

    /**
     * Builds new line and fill DCSColors from the selected colors and the current conditions. It
     * applies them, with the fill mode, to every selected object, then stores them as the panel's
     * graphic attributes so that later drawing uses them too.
     */
    private void ok_click() {
        Color fgColor = fgCBX.getSelectedColor();
        Color bgColor = bgCBX.getSelectedColor();
        DCSColor fgDCSColor = new DCSColor(fgColor, fgCondColor);
        DCSColor bgDCSColor = new DCSColor(bgColor, bgCondColor);
        DiagramFrame diagramFrame = parent.getActiveFrame();
        DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
        Graphics graphics = diagramPanel.getGraphics();
        Dimension dimension = diagramPanel.getSize();
        DCSDiagram diagram = diagramPanel.getDiagram();
        ActiveObject activeObject = diagram.getActiveObject();
        // With nothing selected, only the graphic attributes change. The selection is marked
        // before the change and again after the redraw.
        if (activeObject.getSize() != 0) {
            activeObject.mark(graphics, dimension);
            // The old fill is cleared first: no fill or a pattern would not cover it.
            Rectangle bound = DCSDiagram.getObjectsViewBounds(dimension, activeObject.getObjects());
            activeObject.setColor(activeObject.getObjects(), fgDCSColor, bgDCSColor);
            // The objects receive fillMode itself, while the attributes below get a Clone of it.
            activeObject.setFillMode(fillMode);
            diagram.refreshArea(graphics, dimension, bound);
            activeObject.redraw(graphics, dimension);
            activeObject.mark(graphics, dimension);
        }
        GraphicAttributes graphicAttributes = diagramPanel.getGraphicAttributes();
        graphicAttributes.setFGColor(fgDCSColor);
        graphicAttributes.setBGColor(bgDCSColor);
        graphicAttributes.setFillMode(fillMode.Clone());
        // The Graphics obtained from getGraphics is disposed only after all drawing is done.
        graphics.dispose();
        dispose();
        diagram.setModified(true);
        diagramFrame.getOwner().getMMIModel().update();
    }

    private void free() {
        fillMode = null;
        fgCondColor = null;
        bgCondColor = null;
    }

    /**
     * Launcher: tries the system look and feel and ignores any failure, then shows the main frame.
     * It runs NewAction first because the constructor needs an active diagram frame with a panel.
     */
    public static void main(String[] args) {
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        GBFrame frame = GBFrame.getGBFrame();
        frame.show();
        new NewAction(frame).actionPerformed(null);
        ColorPropertiesWindow colorWindow = new ColorPropertiesWindow(frame);
        colorWindow.pack();
        colorWindow.show();
    }

    /**
     * Preview swatch drawn from the live selections: an 80 by 50 rectangle at (1,1) inside an 82
     * by 52 preferred size, which leaves one pixel around it for the outline.
     */
    private class FillPanel extends JPanel {
        int width = 80;
        int height = 50;

        public FillPanel() {
            setPreferredSize(new Dimension(width + 2, height + 2));
        }

        public void paint(Graphics graphics) {
            Color fgColor = fgCBX.getSelectedColor();
            Color bgColor = bgCBX.getSelectedColor();
            Graphics2D g2d = (Graphics2D)graphics;
            Rectangle rectangle = new Rectangle(1, 1, width, height);
            // Style 0 has no fill, so the swatch is painted in a fixed gray; the other styles
            // delegate to fillMode.fill with the chosen fill color. The outline is then drawn over
            // it in the line color.
            if (fillMode.style == 0) {
                graphics.setColor(new Color(212, 208, 200));
                graphics.fillRect(1, 1, width, height);
            } else
                fillMode.fill(g2d, bgColor, rectangle);
            g2d.setColor(fgColor);
            GBLineStyle.setLine(graphics, 0, 2);
            g2d.draw(rectangle);
        }
    }
}
