/*
 * Modal text editor for one condition string of a ColorPropertiesWindow, chosen by index (0 for
 * line, 1 for fill). The constructor loads the current text through parent.getCondition. OK parses
 * the trimmed text and, only if it is accepted, hands the result back through parent.setCondition
 * before closing. Cancel and the window close box dispose without touching the parent.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

class ConditionWindow extends JDialog implements WindowListener, ActionListener {
    private ColorPropertiesWindow parent;
    private byte index;
    private JButton okButton;
    private JButton cancelButton;
    private JTextArea textArea;
    private java.awt.Font font = new java.awt.Font("Courier", Font.PLAIN, 13);

    /**
     * The owner must be a ColorPropertiesWindow, since it is cast to one in order to read and
     * write the condition.
     */
    ConditionWindow(JDialog dialog, byte i) {
        super(dialog, true);
        parent = (ColorPropertiesWindow)dialog;
        index = i;
        addWindowListener(this);
        JScrollPane scrollPane = new JScrollPane();
        JViewport viewPort = scrollPane.getViewport();
        textArea = new JTextArea(8, 50);
        textArea.setFont(font);
        textArea.setText(parent.getCondition(i));
        viewPort.add(textArea);
        JPanel panel1 = new JPanel();
        panel1.setLayout(new FlowLayout());
        okButton = new JButton("  Ok  ");
        okButton.addActionListener(this);
        panel1.add(okButton);
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);
        panel1.add(cancelButton);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(panel1, BorderLayout.SOUTH);
    }

    public void actionPerformed(ActionEvent actionEvent) {
        String s = null;
        Object object = actionEvent.getSource();
        if (object == okButton) {
            Document document = textArea.getDocument();
            int length = document.getLength();
            try {
                s = document.getText(0, length);
            } catch (BadLocationException badLocationException) {
            }
            // When the text is rejected, an error dialog is shown and the window stays open for
            // correction.
            if (!setCondition(s.trim())) {
                javax.swing.JOptionPane.showMessageDialog(this, "Please check the condition string!", "Condition Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            dispose();
        } else if (object == cancelButton)
            dispose();
    }

    /**
     * Empty text is accepted and clears the condition by passing null. Other text is parsed into a
     * DCSConditionColor and rejected when its condNumber is 0 or negative: text yielding
     * condNumber 2 is stored, while 0 is not. The parent is updated only when the text is valid.
     */
    public boolean setCondition(String string) {
        DCSConditionColor conditionColor = null;
        boolean valid;
        if (string.length() == 0) {
            conditionColor = null;
            valid = true;
        } else {
            conditionColor = new DCSConditionColor(string);
            if (conditionColor.condNumber <= 0)
                valid = false;
            else
                valid = true;
        }
        if (valid)
            parent.setCondition(conditionColor, index);
        return valid;
    }

    public void windowActivated(WindowEvent windowEvent) {
    }

    public void windowDeactivated(WindowEvent windowEvent) {
    }

    public void windowIconified(WindowEvent windowEvent) {
    }

    public void windowDeiconified(WindowEvent windowEvent) {
    }

    public void windowOpened(WindowEvent windowEvent) {
    }

    public void windowClosed(WindowEvent windowEvent) {
    }

    /**
     * Closing is the only window event handled; dispose here has the same effect as Cancel.
     */
    public void windowClosing(WindowEvent windowEvent) {
        dispose();
    }
}
