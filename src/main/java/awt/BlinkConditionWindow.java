/*
 * Modal dialog that sets a group object's blink condition and blink colour. The constructor shows
 * the current colour as a "#RRGGBB" string with a chooser button beside it, and the current
 * condition text in an editable area. On OK the colour text must parse through getColor and the
 * condition through setCondition. Either failure shows an error and keeps the dialog open. Success
 * disposes the dialog, flags the active diagram modified and refreshes the MMI model.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * <p>Description: 设置面板物件闪烁特征</p>
 */
class BlinkConditionWindow
extends JDialog
implements WindowListener, ActionListener {
  private GBFrame parent;
  private DCSObject dcsObject;
  private JButton okButton;
  private JButton cancelButton;
  private JTextArea textArea;
  private Font font;
  /**
   * Final because the colour button's anonymous listener writes the chosen colour into it.
   */
  final JTextField colorText;
  public BlinkConditionWindow(GBFrame frame, DCSObject object) {
    super(frame, true);
    font = new Font("Courier", Font.PLAIN, 13);
    colorText = new JTextField();
    setTitle("闪烁设置");
    parent = frame;
    dcsObject = object;
    addWindowListener(this);
    JPanel colorPanel = new JPanel();
    colorText.setColumns(10);
    colorPanel.add(colorText);
    JButton colorButton = new JButton("...");
    colorPanel.add(colorButton);

    JScrollPane scrollPanel = new JScrollPane();
    JViewport viewport = scrollPanel.getViewport();
    textArea = new JTextArea(8, 50);
    textArea.setFont(font);
    viewport.add(textArea);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout());
    okButton = new JButton("  Ok  ");
    okButton.addActionListener(this);
    buttonPanel.add(okButton);
    cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(this);
    buttonPanel.add(cancelButton);
    getContentPane().add(colorPanel, BorderLayout.NORTH);
    getContentPane().add(scrollPanel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    // The object is cast to DCSGroup here and in setCondition, so it must be a group or
    // construction throws ClassCastException.
    DCSGroup group = (DCSGroup) dcsObject;
    DCSCondition dcscondition = group.getIsBlinkCondition();
    if (dcscondition != null)
      textArea.setText(dcscondition.toString());
    Color color = group.getBlinkColor().getColor();
    colorText.setText(getColorHexString(color));
    colorButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionevent) {
        Color chosen = JColorChooser.showDialog(BlinkConditionWindow.this,
                                                "颜色选择", color);
        // the chooser returns null when it is cancelled
        if (chosen != null)
          colorText.setText(getColorHexString(chosen));
      }

    });

  }

  /**
   * Long.decode accepts forms such as "#112233" or "0x112233". Text longer than seven characters
   * is read as four bytes, so "#11223344" gives red 0x11, green 0x22, blue 0x33 and alpha 0x44.
   * Shorter text uses the low three bytes as red, green and blue, and bad text throws
   * NumberFormatException.
   */
  public static Color getColor(String colorString) {
    long colorLong = Long.decode(colorString).longValue();
    if (colorString.length() > 7)
      return new Color( (int) (colorLong >> 24 & 255L),
                       (int) (colorLong >> 16 & 255L),
                       (int) (colorLong >> 8 & 255L),
                       (int) (colorLong & 255L));
    else
      return new Color( (int) (colorLong >> 16 & 255L),
                       (int) (colorLong >> 8 & 255L), (int) (colorLong & 255L));
  }

  /**
   * Alpha is masked off and the hex digits are left-padded to six. Pure blue gives "ff", which is
   * prefixed with "#0000" to make "#0000FF".
   */
  public static String getColorHexString(Color color) {
    String s = Integer.toHexString(color.getRGB() & 16777215);
    return "#000000".substring(0, 7 - s.length()).concat(s).toUpperCase();
  }

  public void actionPerformed(ActionEvent action) {
    String s = null;
    Object obj = action.getSource();
    if (obj == okButton) {
      Document document = textArea.getDocument();
      int length = document.getLength();
      try {
        s = document.getText(0, length);
      } catch (BadLocationException _ex) {}
      try {
        // Parsed here only to check the text; the colour itself is stored by setCondition.
        getColor(colorText.getText());
      } catch (NumberFormatException e) {
        JOptionPane.showMessageDialog(this,
                                      "Please check the color string!",
                                      "Color Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (!setCondition(s.trim())) {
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
  }

  /**
   * Blank text clears the condition with flag 0. Otherwise a DCSCondition is parsed and accepted
   * only if numCond is positive, giving flag 1. The blink colour is written from the text field
   * whether or not the condition was accepted.
   */
  private boolean setCondition(String string) {
    byte blinkFlag = -1;
    boolean valid = false;
    DCSGroup dcsgroup = (DCSGroup) dcsObject;
    DCSCondition dcscondition = null;
    if (string.length() == 0) {
      dcscondition = null;
      valid = true;
    }
    else {
      dcscondition = new DCSCondition( string);
      if (dcscondition.numCond <= 0)
        valid = false;
      else
        valid = true;
    }
    if (valid) {
      if (dcscondition == null)
        blinkFlag = 0;
      else
        blinkFlag = 1;
      dcsgroup.setIsBlinkCondition(blinkFlag, dcscondition);
    }
    Color color = getColor(colorText.getText());
    dcsgroup.setBlinkColor(new DCSColor(color));
    return valid;
  }

  public void windowActivated(WindowEvent windowevent) {}

  public void windowDeactivated(WindowEvent windowevent) {}

  public void windowIconified(WindowEvent windowevent) {}

  public void windowDeiconified(WindowEvent windowevent) {}

  public void windowOpened(WindowEvent windowevent) {}

  public void windowClosed(WindowEvent windowevent) {}

  public void windowClosing(WindowEvent windowevent) {
    dispose();
  }

}
