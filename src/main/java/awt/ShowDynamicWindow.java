/*
 * A modal dialog whose radio buttons pick the show type and whose text area holds the condition.
 * The constructor loads the object's current type and condition; OK parses the text, stores both
 * on the object, marks the active frame's diagram modified and updates the model. Radio clicks
 * fall to the last branch of actionPerformed, which enables the text area only for a conditional
 * type. Cancel and closing the window dispose it without changing the object.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Sets an object's show type and condition: 0 always shown, 1 shown while the condition holds,
 * 2 shown while it does not hold.
 */
class ShowDynamicWindow
extends JDialog
implements WindowListener, ActionListener {
  private GBFrame parent;
  private DCSObject dcsObject;
  private JButton okButton;
  private JButton cancelButton;
  private JRadioButton[] typeButtons;
  private JTextArea textArea;
  private Font font = new Font("Courier", Font.PLAIN, 13);

  public ShowDynamicWindow(GBFrame frame, DCSObject object) {
    // Modal, so show blocks the caller until the dialog is disposed.
    super(frame, true);
    parent = frame;
    dcsObject = object;
    setTitle("Show Dynamic");
    addWindowListener(this);

    // The index of each button is the show type.
    String[] names = { "Always", "When the condition holds", "When the condition does not hold" };
    JPanel typePanel = new JPanel();
    typePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    ButtonGroup group = new ButtonGroup();
    typeButtons = new JRadioButton[names.length];
    for (int i = 0; i < names.length; i++) {
      typeButtons[i] = new JRadioButton(names[i]);
      typeButtons[i].addActionListener(this);
      group.add(typeButtons[i]);
      typePanel.add(typeButtons[i]);
    }

    textArea = new JTextArea(8, 40);
    textArea.setFont(font);
    JScrollPane scrollPanel = new JScrollPane(textArea);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout());
    okButton = new JButton("  Ok  ");
    okButton.addActionListener(this);
    buttonPanel.add(okButton);
    cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(this);
    buttonPanel.add(cancelButton);
    getContentPane().add(typePanel, BorderLayout.NORTH);
    getContentPane().add(scrollPanel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    int type = dcsObject.getShowType();
    // An unknown stored type falls back to 0, keeping the index inside typeButtons.
    if (type < 0 || type > 2)
      type = 0;
    typeButtons[type].setSelected(true);
    DCSCondition condition = dcsObject.getShowCondition();
    // The old condition is shown even for type 0, in a disabled area, so switching type keeps it.
    if (condition != null)
      textArea.setText(condition.toString());
    textArea.setEnabled(type != 0);
  }

  public void actionPerformed(ActionEvent action) {
    Object obj = action.getSource();
    if (obj == okButton) {
      // On failure the dialog stays open and the object is unchanged.
      if (!setCondition(textArea.getText().trim())) {
        JOptionPane.showMessageDialog(this,
                                      "Please check the condition string!",
                                      "Condition Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      dispose();
      parent.getActiveFrame().getDiagramPanel().getDiagram().setModified(true);
      parent.getMMIModel().update();
    } else if (obj == cancelButton)
      dispose();
    else
      // The condition only matters for types 1 and 2.
      textArea.setEnabled(!typeButtons[0].isSelected());
  }

  /**
   * Type 0 clears the condition. Types 1 and 2 need a condition with at least one comparison;
   * otherwise nothing is changed and false is returned.
   */
  private boolean setCondition(String string) {
    byte type = 0;
    // The selected button's index becomes the type; the ButtonGroup keeps one button selected.
    for (byte i = 0; i < typeButtons.length; i++)
      if (typeButtons[i].isSelected())
        type = i;
    DCSCondition condition = null;
    if (type != 0) {
      // An empty text is refused before it is parsed.
      if (string.length() == 0)
        return false;
      condition = new DCSCondition(string);
      if (condition.numCond <= 0)
        return false;
    }
    // For type 0, condition is still null here, so null is stored.
    dcsObject.setShowCondition(type, condition);
    return true;
  }

  public void windowActivated(WindowEvent windowevent) {}

  public void windowDeactivated(WindowEvent windowevent) {}

  public void windowIconified(WindowEvent windowevent) {}

  public void windowDeiconified(WindowEvent windowevent) {}

  public void windowOpened(WindowEvent windowevent) {}

  public void windowClosed(WindowEvent windowevent) {}

  /**
   * Closing the window applies nothing, as Cancel does.
   */
  public void windowClosing(WindowEvent windowevent) {
    dispose();
  }
}
