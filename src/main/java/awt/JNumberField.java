package awt;

import java.awt.BorderLayout;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

/**
 * A clock-time field for the trend dialog. The text keeps the form HH:mm:ss; only digits can be
 * typed into it.
 */
public class JNumberField extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Time label formats offered by the trend dialog, as SimpleDateFormat patterns. A trend stores
     * the index into this array (-1 = no time labels).
     */
    public static String[] timeStyle = { "HH:mm:ss", "HH:mm", "MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss" };

    public JTextField timeTextField;

    public JNumberField() {
        setLayout(new BorderLayout());
        MaskFormatter mask = null;
        try {
            mask = new MaskFormatter("##:##:##");
            mask.setPlaceholderCharacter('0');
        } catch (ParseException e) {
            // The mask above is constant and valid.
        }
        timeTextField = new JFormattedTextField(mask);
        timeTextField.setText("00:00:00");
        add(timeTextField, BorderLayout.CENTER);
    }

    /**
     * JPanel.setEnabled does not reach its children, so the text field is switched too.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        timeTextField.setEnabled(enabled);
    }
}
