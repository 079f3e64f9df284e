/*
 * Modal dialog for setting a text object's orientation, background, text and condition, then
 * applying them to the active diagram. Paired check boxes act as two-way choices and start from
 * the object's align and overstrike values. The Condition button opens TextConditionWindow, which
 * writes back through setCondition into a pending condition. Ok converts the choices to bytes:
 * with state 0 the object is added to the diagram as a new, active, undoable object; otherwise its
 * old drawing is erased and it is redrawn in place. Either way the diagram is then flagged
 * modified and the model updated.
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
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import magus.srd.common.util.CoordinateTransform;

public class TextPropertiesWindow extends JDialog implements WindowListener,
        ActionListener {

    private GBFrame gbFrame;
    private DCSText dcsText;
    /**
     * 0 means dcsText is new and gets added to the diagram on Ok; any other value edits it where
     * it is.
     */
    private byte state;
    private JCheckBox horzCBox, vertCBox, bmpCBox, vectorCBox, bgCBox, noBGCBox;
    private JButton condButton, okButton, cancelButton;
    private JTextField inputField;
    /**
     * Pending condition; copied into dcsText only on Ok, so Cancel discards any change made in the
     * condition dialog.
     */
    private DCSConditionText conditionText;

    public TextPropertiesWindow(GBFrame gbFrame, DCSText dcsText, byte state) {
        super(gbFrame, true);
        this.gbFrame = gbFrame;
        this.dcsText = dcsText;
        this.state = state;
        DCSResource resource = new DCSResource("config/tool");
        Font font = new Font("Dialog", Font.PLAIN, 12);

        setTitle(resource.getString("TextProperties"));
        addWindowListener(this);
        // -----------------
        JPanel orientPane = new JPanel();
        orientPane.setLayout(new FlowLayout(FlowLayout.LEFT));
        {
            JLabel textLabel = new JLabel(resource.getString("Orientation")
                    + ":");
            textLabel.setFont(font);
            textLabel.setForeground(Color.black);
            orientPane.add(textLabel);

            orientPane.add(Box.createHorizontalStrut(10));

            horzCBox = new JCheckBox(resource.getString("Horizental"), true);
            horzCBox.setFont(font);
            horzCBox.addActionListener(this);
            orientPane.add(horzCBox);

            orientPane.add(Box.createHorizontalStrut(10));

            vertCBox = new JCheckBox(resource.getString("Vertical"), false);
            vertCBox.setFont(font);
            vertCBox.addActionListener(this);
            orientPane.add(vertCBox);

            // Align 1 is vertical, the same value ok_click writes when the vertical box is
            // selected.
            if (this.dcsText.getAlign() == 1) {
                horzCBox.setSelected(false);
                vertCBox.setSelected(true);
            }
        }

        JPanel bgPane = new JPanel();
        bgPane.setLayout(new FlowLayout(FlowLayout.LEFT));
        {
            JLabel bgLabel = new JLabel(resource.getString("Background") + ":");
            bgLabel.setFont(font);
            bgLabel.setForeground(Color.black);
            bgPane.add(bgLabel);
            bgPane.add(Box.createHorizontalStrut(10));

            bgCBox = new JCheckBox(resource.getString("Yes"), false);
            bgCBox.setFont(font);
            bgCBox.addActionListener(this);
            bgPane.add(bgCBox);

            bgPane.add(Box.createHorizontalStrut(10));

            noBGCBox = new JCheckBox(resource.getString("No"), true);
            noBGCBox.setFont(font);
            noBGCBox.addActionListener(this);
            bgPane.add(noBGCBox);
            // Overstrike 1 means the text has a background; ok_click writes 1 when the Yes box is
            // selected.
            if (this.dcsText.getOverstrike() == 1) {
                bgCBox.setSelected(true);
                noBGCBox.setSelected(false);
            }
        }

        // northPanel
        JPanel propPane = new JPanel();
        // Two rows with as many columns as needed, giving one row per pane.
        propPane.setLayout(new GridLayout(2, 0));
        propPane.add(orientPane);
        propPane.add(bgPane);
        propPane.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
                resource.getString("Properties"), TitledBorder.LEFT,
                TitledBorder.TOP, font));

        // -----------------
        // centerpanel
        JPanel centerPane = new JPanel();
        centerPane.setLayout(new FlowLayout(FlowLayout.LEFT));
        {
            this.inputField = new JTextField(this.dcsText.getDefaultText(), 20);
            this.inputField.setFont(font);
            centerPane.add(this.inputField);

            this.condButton = new JButton(resource.getString("Condition"));
            this.condButton.setFont(font);
            this.condButton.addActionListener(this);
            centerPane.add(this.condButton);
        }
        centerPane.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
                resource.getString("Text"), TitledBorder.LEFT,
                TitledBorder.TOP, font));

        // Starts from the object's current condition so the condition dialog shows it and Ok keeps
        // it if unchanged.
        conditionText = dcsText.getConditionText();

        // -----------------
        JPanel bottomPane = new JPanel();
        bottomPane.setLayout(new FlowLayout());
        {
            this.okButton = new JButton(resource.getString("Ok"));
            this.okButton.setFont(font);
            this.okButton.addActionListener(this);
            bottomPane.add(this.okButton);

            this.cancelButton = new JButton(resource.getString("Cancel"));
            this.cancelButton.setFont(font);
            this.cancelButton.addActionListener(this);
            bottomPane.add(this.cancelButton);
        }

        Container contentPane = getContentPane();
        contentPane.add(propPane, BorderLayout.NORTH);
        contentPane.add(centerPane, BorderLayout.CENTER);
        contentPane.add(bottomPane, BorderLayout.SOUTH);
        this.setResizable(false);
    }

    public void windowActivated(WindowEvent e) {}

    public void windowDeactivated(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

    public void windowOpened(WindowEvent e) {}

    public void windowClosed(WindowEvent e) {}

    public void windowClosing(WindowEvent e) {
        dispose();
    }

    public void actionPerformed(ActionEvent e) {
        Object source = null;
        source = e.getSource();

        // A click can deselect an already selected box, so each branch forces the clicked box on
        // and its partner off; exactly one box of each pair stays selected.
        if (source == this.horzCBox) {
            this.horzCBox.setSelected(true);
            this.vertCBox.setSelected(false);
        } else if (source == this.vertCBox) {
            this.vertCBox.setSelected(true);
            this.horzCBox.setSelected(false);
        } else if (source == this.bgCBox) {
            this.bgCBox.setSelected(true);
            this.noBGCBox.setSelected(false);
        } else if (source == this.noBGCBox) {
            this.noBGCBox.setSelected(true);
            this.bgCBox.setSelected(false);
        } else if (source == this.condButton) {
            // Modal, so this blocks until it closes; on acceptance it has already called
            // setCondition on this window.
            TextConditionWindow dlg = new TextConditionWindow(this);
            dlg.setLocation(350, 100);
            dlg.pack();
            dlg.show();
        } else if (source == this.okButton) {
            ok_click();
        } else if (source == this.cancelButton) {
            dispose();
        }
    }

    /**
     * Applies the choices to dcsText and the active diagram, then closes the dialog.
     */
    private void ok_click() {
        int orientation;
        int font;
        int overstrike;

        if (this.horzCBox.isSelected()) {
            orientation = 0;
        } else {
            orientation = 1;
        }

        // Font type is always 0; the dialog has no font control.
        font = 0;

        if (this.bgCBox.isSelected()) {
            overstrike = 1;
        } else {
            overstrike = 0;
        }

        String str = this.inputField.getText().trim();
        // Empty or blank text leaves everything unchanged and the dialog open.
        if (str.length() == 0) {
            return;
        }

        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
        Dimension panelSize = diagramPanel.getSize();
        Graphics graphics = diagramPanel.getGraphics();
        DCSDiagram diagram = diagramPanel.getDiagram();
        ActiveObject activeObject = diagram.getActiveObject();

        // The panel's shared attributes are updated as well; in state 0 they are copied into the
        // new text.
        GraphicAttributes gAttr = diagramPanel.getGraphicAttributes();
        gAttr.setFontType((byte) font);
        gAttr.setAlign((byte) orientation);
        gAttr.setOverstrike((byte) overstrike);
        if (state == 0) {
            dcsText.setDefaultText(str);
            dcsText.setConditionText(conditionText);
            dcsText.setAttributes(gAttr);
            // Drawn before being added to the diagram.
            dcsText.draw(graphics, panelSize, false);
            diagram.addObject(dcsText);

            // The previous active object is marked, dcsText becomes the active object, and then it
            // is marked.
            activeObject.mark(graphics, panelSize);
            activeObject.set(dcsText);
            activeObject.mark(graphics, panelSize);

            // Records the insertion with the diagram's undo manager so it can be undone.
            DrawEdit edit = new DrawEdit(this.dcsText);
            diagram.getUndoManager().addEdit(edit);
        } else {
            // The object's mark is drawn before its area is erased.
            dcsText.mark(graphics, panelSize);
            Rectangle bounds = dcsText.getBounds();
            // Bounds are held in standard coordinates and are converted to view coordinates for
            // the current panel size before filling.
            int x = CoordinateTransform.X_StandardToView(panelSize, bounds.x);
            int y = CoordinateTransform.Y_StandardToView(panelSize, bounds.y);
            int width = CoordinateTransform.X_StandardToView(panelSize,
                    bounds.width);
            int height = CoordinateTransform.Y_StandardToView(panelSize,
                    bounds.height);
            // Erases the old rendering with the diagram background, since new text or orientation
            // may cover a different area.
            graphics.setColor(diagram.getBGColor());
            graphics.fillRect(x, y, width, height);

            dcsText.setDefaultText(str);
            dcsText.setConditionText(conditionText);
            dcsText.setFontType((byte) font);
            dcsText.setAlign((byte) orientation);
            dcsText.setOverstrike((byte) overstrike);
            dcsText.draw(graphics, panelSize, false);
            // Bounds are recomputed after drawing because the new text or orientation can change
            // its size, then the object is marked again.
            dcsText.createBounds(panelSize, graphics);
            dcsText.mark(graphics, panelSize);
        }
        // getGraphics returned a fresh Graphics that has to be released here.
        graphics.dispose();
        dispose();

        diagram.setModified(true);
        diagramFrame.getOwner().getMMIModel().update();
    }

    public void setCondition(DCSConditionText conditionText) {
        this.conditionText = conditionText;
    }

    /**
     * Empty string when no condition is set, which TextConditionWindow shows as an empty text
     * area.
     */
    public String getCondition() {
        String cond = "";
        if (conditionText != null) {
            cond = conditionText.toString();
        }
        return cond;
    }
}
