/*
 * Modal dialog, opened from a TextPropertiesWindow, for editing a text object's condition as plain
 * text. The text area starts with the parent's current condition string. Ok reads the whole text,
 * trims it and passes it to setCondition, which accepts it only if it is empty or parses to at
 * least one condition. Only an accepted string is written back to the parent and closes the
 * dialog; otherwise an error box is shown and the dialog stays open. Cancel and closing the window
 * dispose it without touching the parent.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Container;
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

class TextConditionWindow extends JDialog implements WindowListener, ActionListener {

    private TextPropertiesWindow parent;

    private JButton okButton, cancelButton;

    private JTextArea textArea;

    private Font font = new Font("Courier", Font.PLAIN, 13);

    /**
     * Modal, so the caller's show() blocks until this dialog is disposed.
     */
    TextConditionWindow(JDialog parent) {
        super(parent, true);
        // The owner must be a TextPropertiesWindow, or this cast throws ClassCastException.
        this.parent = (TextPropertiesWindow) parent;
        addWindowListener(this);

        // scrollPane
        JScrollPane scrollPane = new JScrollPane();
        JViewport viewport = scrollPane.getViewport();
        this.textArea = new JTextArea(8, 50);
        textArea.setFont(font);
        // getCondition returns an empty string when no condition is set, so the area then starts
        // empty.
        textArea.setText(this.parent.getCondition());
        viewport.add(textArea);

        JPanel bottomPane = new JPanel();
        bottomPane.setLayout(new FlowLayout());
        {
            okButton = new JButton("  Ok  ");
            okButton.addActionListener(this);
            bottomPane.add(okButton);

            cancelButton = new JButton("Cancel");
            cancelButton.addActionListener(this);
            bottomPane.add(cancelButton);
        }

        Container contentPane = getContentPane();
        contentPane.add(scrollPane, BorderLayout.CENTER);
        contentPane.add(bottomPane, BorderLayout.SOUTH);
    }

    public void actionPerformed(ActionEvent e) {
        String str = null;
        Object source = e.getSource();
        if (source == okButton) {
            Document document = textArea.getDocument();
            int length = document.getLength();
            try {
                str = document.getText(0, length);
            } catch (BadLocationException ex) {
            }

            // Trimming makes text of only spaces or newlines count as empty, which clears the
            // condition.
            if (setCondition(str.trim())) {
                dispose();
            } else {
                String pattern = "Please check the condition string!";
                JOptionPane.showMessageDialog(this, pattern,
                        "Condition Error", JOptionPane.ERROR_MESSAGE);
            }
        } else if (source == cancelButton) {
            dispose();
        }
    }

    /**
     * Returns true when the string was accepted and handed to the parent, false when it was
     * rejected.
     */
    public boolean setCondition(String str) {

        DCSConditionText conditionText = null;
        boolean indicator = false;
        // An empty string means no condition: the parent receives null.
        if (str.length() == 0) {
            conditionText = null;
            indicator = true;
        } else {
            conditionText = new DCSConditionText(str);
            // A parse that yields no conditions (condNumber 0 or less) is treated as an invalid
            // string.
            if (conditionText.condNumber <= 0) {
                indicator = false;
            } else {
                indicator = true;
            }
        }
        // On failure the parent keeps its previous condition.
        if (indicator) {
            parent.setCondition(conditionText);
        }
        return indicator;
    }

    // implementation of windowListener methods
    public void windowActivated(WindowEvent e) {}

    public void windowDeactivated(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

    public void windowOpened(WindowEvent e) {}

    public void windowClosed(WindowEvent e) {}

    public void windowClosing(WindowEvent e) {
        dispose();
    }
}
