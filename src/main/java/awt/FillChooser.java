/*
 * Edits one part of a colour window's fill mode in a modal dialog: kind 0 picks the pattern from
 * FillMode.PATTERN_NAMES, any other kind the gradient direction from FillMode.DIRECTION_NAMES, and
 * both pick the second colour. Each change in either list repaints a demo, which getChoice builds
 * from a clone of the owner's fill mode, so the owner's mode stays untouched until OK copies
 * pattern, direction and second colour into it. Cancel and closing the window only dispose the
 * dialog.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Chooses the pattern (kind 0) or the gradient direction (kind 1) of the owner's fill mode, and
 * its second colour. OK writes them into the owner's fillMode; Cancel leaves it as it was.
 */
public class FillChooser extends JDialog implements WindowListener, ActionListener {
    /**
     * The colour window whose fillMode is edited and whose bgCBX gives the demo its first colour.
     */
    private ColorPropertiesWindow owner;
    /**
     * 0 edits the pattern; any other value edits the gradient direction.
     */
    private int kind;
    private JComboBox typeCBX;
    private ColorList color2CBX;
    private JButton okButton;
    private JButton cancelButton;
    private JPanel demoPanel;
    private DCSResource toolResource = new DCSResource("config/tool");
    private Font fnt = new Font("Dialog", Font.PLAIN, 12);

    public FillChooser(ColorPropertiesWindow owner, int kind) {
        // Modal: the owner repaints its preview as soon as show() returns.
        super(owner, true);
        this.owner = owner;
        this.kind = kind;
        addWindowListener(this);
        // The current mode preselects both lists, so its pattern or direction must be a valid
        // index into the names list shown.
        FillMode fillMode = owner.fillMode;
        JPanel typePanel = new JPanel();
        typePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        if (kind == 0) {
            setTitle(toolResource.getString("Pattern"));
            typeCBX = new JComboBox(FillMode.PATTERN_NAMES);
            typeCBX.setSelectedIndex(fillMode.pattern);
        } else {
            setTitle(toolResource.getString("Gradient"));
            typeCBX = new JComboBox(FillMode.DIRECTION_NAMES);
            typeCBX.setSelectedIndex(fillMode.direction);
        }
        typeCBX.setFont(fnt);
        // A selection in either list reaches actionPerformed, whose last branch repaints the demo.
        typeCBX.addActionListener(this);
        typePanel.add(typeCBX);

        // The pattern's ground colour, or the colour the gradient runs to.
        JPanel colorPanel = new JPanel();
        colorPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel label = new JLabel(toolResource.getString("Color") + ":");
        label.setFont(fnt);
        colorPanel.add(label);
        color2CBX = new ColorList();
        color2CBX.setSelectedColor(fillMode.color2);
        color2CBX.addActionListener(this);
        colorPanel.add(color2CBX);

        // Paints the current choice with the owner's selected background colour as the first
        // colour.
        demoPanel = new JPanel() {
            public void paintComponent(Graphics g) {
                super.paintComponent(g);
                FillMode demo = getChoice();
                demo.fill((Graphics2D) g, owner.bgCBX.getSelectedColor(), new Rectangle(1, 1, 80, 50));
            }
        };
        // The 80x50 sample sits 1 px inside this 82x52 panel.
        demoPanel.setPreferredSize(new Dimension(82, 52));
        JPanel demoPane = new JPanel();
        demoPane.add(demoPanel);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());
        okButton = new JButton(toolResource.getString("Ok"));
        okButton.setFont(fnt);
        okButton.addActionListener(this);
        buttonPanel.add(okButton);
        cancelButton = new JButton(toolResource.getString("Cancel"));
        cancelButton.setFont(fnt);
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);

        JPanel northPanel = new JPanel();
        // Two rows: the type list above the colour list.
        northPanel.setLayout(new GridLayout(2, 0));
        northPanel.add(typePanel);
        northPanel.add(colorPanel);
        getContentPane().add(northPanel, BorderLayout.NORTH);
        getContentPane().add(demoPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * A copy of the owner's fill mode with the choice made so far.
     */
    private FillMode getChoice() {
        // Working on a clone keeps the owner's fill mode unchanged while choices are tried.
        FillMode demo = owner.fillMode.Clone();
        // The list index is taken as the pattern or direction number, the same mapping the
        // constructor used to preselect it.
        byte index = (byte) typeCBX.getSelectedIndex();
        if (kind == 0)
            demo.setPattern(index);
        else
            demo.setDirection(index);
        Color color = color2CBX.getSelectedColor();
        // With no colour selected the clone keeps the owner's color2.
        if (color != null)
            demo.setColor2(color);
        return demo;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == okButton) {
            FillMode choice = getChoice();
            // Copying all three values leaves the one not edited as it was, since the clone still
            // holds the owner's value for it.
            owner.fillMode.setPattern(choice.pattern);
            owner.fillMode.setDirection(choice.direction);
            owner.fillMode.setColor2(choice.color2);
            dispose();
        } else if (source == cancelButton)
            dispose();
        else
            demoPanel.repaint();
    }

    public void windowActivated(WindowEvent e) {}

    public void windowDeactivated(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

    public void windowOpened(WindowEvent e) {}

    public void windowClosed(WindowEvent e) {}

    /**
     * Closing the window acts as Cancel.
     */
    public void windowClosing(WindowEvent e) {
        dispose();
    }
}
