/*
 * Non-modal dialog that keeps three views of one color in step: a six-digit hex text field, three
 * 0-255 RGB spinners, and a button whose background shows the color and which opens a color
 * chooser. Every edit is routed to updateColorUI with a mode naming its source widget; that method
 * repaints the button and rewrites every other widget. Rewriting the text field or spinners fires
 * their listeners, which call back into updateColorUI while the first call is still running, and
 * the updateInProgress flag breaks that loop. A copy button puts the hex value, prefixed with #,
 * on the system clipboard.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import magus.srd.common.util.ColorParser;

public class ColorManagerWindow extends JDialog
implements ActionListener, ChangeListener {

    GBFrame gbFrame;
    JColorChooser colorChooser;
    JButton colorChooserButton;
    /**
     * Action command of the chooser button; actionPerformed tests for it, and it is also the title
     * of the chooser dialog.
     */
    private final static String ACTION_COMMAND_COLOR_CHOOSER = "Color Chooser";
    JTextField RRGGBBTextField;
    JButton RRGGBBCopyButton;
    JSpinner RSpinner;
    JSpinner GSpinner;
    JSpinner BSpinner;
    JButton RGBIncrement;
    JButton RGBDecrement;

    private static final String  COLOR_HTML_BLACK="#000000";


    /**
     * Modes passed to updateColorUI to name the widget that started a change; that method compares
     * only against the RRGGBB and RGB modes.
     */
    final static int UPDATE_IN_PROGRESS_NO = 0;
    final static int UPDATE_IN_PROGRESS_COLOR_CHOOSER = 1;
    final static int UPDATE_IN_PROGRESS_COLOR_RRGGBB = 2;
    final static int UPDATE_IN_PROGRESS_COLOR_NAMEDCOLORS = 3;
    final static int UPDATE_IN_PROGRESS_COLOR_RGB = 4;

    /**
     * Document for the hex field that uppercases input and refuses insertions that would pass the
     * limit. With the first constructor it also listens to itself, pushing each edit into the
     * window.
     */
    private class JTextFieldLimit
    extends PlainDocument implements DocumentListener {

    private int limit;
    private ColorManagerWindow cmw;

    JTextFieldLimit(int limit,ColorManagerWindow cmw) {
        this.limit = limit;
        this.cmw=cmw;
        this.addDocumentListener(this);
    }

    /**
     * This constructor registers no listener and sets no window, so a document built with it only
     * limits and uppercases text.
     */
    JTextFieldLimit(int limit, boolean upper) {
        this.limit = limit;
    }


    public void insertString( int offset, String  str, AttributeSet attr ) throws BadLocationException {
        System.out.println("insertString");
        if (str == null) {
            return;
        }
        String upperStr=str.toUpperCase();// 转成大写
        // An insert that would overflow is dropped whole, not truncated: with FF00 present,
        // pasting 123 would give 7 > 6 characters, so nothing is inserted.
        if ((getLength() + upperStr.length()) <= limit) {
            super.insertString(offset, upperStr, attr);
        }
    }

    private void updateColorUI(DocumentEvent e){
        try{
            int offset=0;
            int length = e.getDocument().getLength();
            String  color_html="#"+e.getDocument().getText(offset,length);
            // An empty field counts as black. Shorter input is decoded as a number, so FF becomes
            // 0x0000FF, which is RGB(0,0,255). A non-hex character raises NumberFormatException,
            // which is logged and leaves the UI unchanged.
            if(length==0)
                color_html=COLOR_HTML_BLACK;
            Color newColor=Color.decode(color_html);
            System.out.println("color_html: "+color_html+" newColor: "+newColor);
            System.out.println("newColor: R "+ newColor.getRed()+" G: "+newColor.getGreen()+" B: "+newColor.getBlue());
            // The RRGGBB mode stops updateColorUI from rewriting this document, which Swing does
            // not allow from inside the document's own listener.
            cmw.updateColorUI(newColor,UPDATE_IN_PROGRESS_COLOR_RRGGBB);
        }
        catch(NumberFormatException ex){
            ex.printStackTrace();
        }
        catch(BadLocationException ex){
            ex.printStackTrace();
        }
    }


    public void changedUpdate(DocumentEvent e){
        System.out.println("changedUpdate(DocumentEvent e)  : "+ e);
        updateColorUI(e);
    }

    public void insertUpdate(DocumentEvent e){
        System.out.println("insertUpdate(DocumentEvent e)  : "+ e);
        updateColorUI(e);
    }

    public void removeUpdate(DocumentEvent e){
        System.out.println("removeUpdate(DocumentEvent e)  : "+ e);
        updateColorUI(e);
    }
}



    /**
     * True while updateColorUI is pushing a color into the widgets; nested calls triggered by
     * those writes return without doing anything.
     */
    boolean updateInProgress=false;

    Color nowColor; // current color



    // The ColorManagerWindow constructor -- creates all the UI
    public ColorManagerWindow(GBFrame gbFrame) {
        super(gbFrame, false);
        this.gbFrame = gbFrame;

        // Set up color chooser
        colorChooser = new JColorChooser();
        // stateChanged reacts only to the three spinners, so events from this selection model
        // reach it but change nothing.
        colorChooser.getSelectionModel().addChangeListener(this);
        getContentPane().add(createNorthPanel(), BorderLayout.NORTH);
        // Must follow createNorthPanel, which creates the text field. Setting its text to 000000
        // fires the document listener, which paints the button black and zeroes the spinners.
        setBlackColor();
    }

    // North UI is big buttons, textfields, and spinners to modify RGB
    private JPanel createNorthPanel() {
        JPanel panel0 = new JPanel();
        panel0.setLayout(new BoxLayout(panel0, BoxLayout.Y_AXIS));

        JPanel colorChooserPanel = new JPanel();
        colorChooserPanel.setBorder(new TitledBorder("Color Picker"));
        colorChooserButton = new JButton("颜色选择器");
        colorChooserButton.setActionCommand(ACTION_COMMAND_COLOR_CHOOSER);
        colorChooserButton.addActionListener(this);
        colorChooserPanel.add(colorChooserButton);
        panel0.add(colorChooserPanel);

        JPanel rrggbbPanel0 = new JPanel();
        rrggbbPanel0.setLayout(new BoxLayout(rrggbbPanel0, BoxLayout.Y_AXIS));

        JPanel rrggbbPanel1 = new JPanel();
        rrggbbPanel1.setBorder(new TitledBorder("RRGGBB"));

        rrggbbPanel1.add(new JLabel("#"));
        rrggbbPanel1.add(RRGGBBTextField = new JTextField(8));
        // Replacing the document caps the field at six uppercase characters and sends each edit to
        // updateColorUI.
        RRGGBBTextField.setDocument(new JTextFieldLimit(6,this));

        rrggbbPanel1.add(RRGGBBCopyButton=new JButton("复制颜色"));
        RRGGBBCopyButton.addActionListener(new CopyListener());

        rrggbbPanel0.add(rrggbbPanel1);
        panel0.add(rrggbbPanel0);

        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        JPanel rgbPanel = new JPanel();
        rgbPanel.setLayout(new BoxLayout(rgbPanel, BoxLayout.Y_AXIS));
        rgbPanel.setBorder(new TitledBorder("RGB"));
        JPanel rPanel = new JPanel();

        rPanel.add(new JLabel("R"));
        SpinnerNumberModel rModel = new SpinnerNumberModel(0, 0, 255, 1);
        RSpinner = new JSpinner(rModel);
        RSpinner.addChangeListener(this);
        rPanel.add(RSpinner);
        rgbPanel.add(rPanel);

        JPanel gPanel = new JPanel();
        gPanel.add(new JLabel("G"));
        SpinnerNumberModel gModel = new SpinnerNumberModel(0, 0, 255, 1);
        GSpinner = new JSpinner(gModel);
        GSpinner.addChangeListener(this);
        gPanel.add(GSpinner);
        rgbPanel.add(gPanel);

        JPanel bPanel = new JPanel();
        bPanel.add(new JLabel("B"));
        SpinnerNumberModel bModel = new SpinnerNumberModel(0, 0, 255, 1);
        BSpinner = new JSpinner(bModel);
        BSpinner.addChangeListener(this);
        bPanel.add(BSpinner);
        rgbPanel.add(bPanel);

        JPanel buttons = new JPanel();
        RGBDecrement = new JButton("<");
        RGBDecrement.addActionListener(this);
        buttons.add(RGBDecrement);

        rgbPanel.add(buttons);

        RGBIncrement = new JButton(">");
        RGBIncrement.addActionListener(this);
        buttons.add(RGBIncrement);

        panel1.add(rgbPanel);
        panel0.add(panel1);

        return panel0;
    }

    // Handle action events: color chooser, increment and decrement
    public void actionPerformed(ActionEvent evt) {
        String ac = evt.getActionCommand();
        System.out.println("actionPerformed.");
        if (ac.equals(ACTION_COMMAND_COLOR_CHOOSER)) {
            System.out.println("ACTION_COMMAND_COLOR_CHOOSER.");
            // The chooser starts from the button background, which tracks the current color;
            // cancelling returns null, which updateColorUI ignores.
            updateColorUI(JColorChooser.showDialog(this,ACTION_COMMAND_COLOR_CHOOSER,colorChooserButton.getBackground()),UPDATE_IN_PROGRESS_COLOR_CHOOSER);
        } else if (evt.getSource() == RGBIncrement) {
            incrementRGB();
        } else if (evt.getSource() == RGBDecrement) {
            decrementRGB();
        }
    }

    // The state of a spinner was changed
    public void stateChanged(ChangeEvent evt) {
        System.out.println("stateChanged. ");
        if (evt.getSource() == RSpinner || evt.getSource() == GSpinner || evt.getSource() == BSpinner) {
            // The spinners are the source here, so the RGB mode leaves them alone, and only the
            // button and hex field follow.
            updateColorUI(getUIRGBColor(),UPDATE_IN_PROGRESS_COLOR_RGB);
        }
    }

    // Get the UI's selected RGB color
    private Color getUIRGBColor() {
        // Values are read through Number; the models and updateColorUI store Integers.
        int r = ((Number) RSpinner.getValue()).intValue();
        int g = ((Number) GSpinner.getValue()).intValue();
        int b = ((Number) BSpinner.getValue()).intValue();
        return new Color(r,g,b);
    }

    // Increment the UI's RGB by one
    private void incrementRGB() {
        Color c = getUIRGBColor();
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();
        // A channel already at 255 stays put while the others still rise: (255,10,0) becomes
        // (255,11,1). Each setValue fires stateChanged, so the hex field updates after every
        // channel.
        if (r != 255)
            RSpinner.setValue(new Integer(r+1));
        if (g != 255)
            GSpinner.setValue(new Integer(g+1));
        if (b != 255)
            BSpinner.setValue(new Integer(b+1));
    }

    // Decrement the UI's RGB by one
    private void decrementRGB() {
        Color c = getUIRGBColor();
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();
        // Channels already at 0 stay there, mirroring incrementRGB: (0,10,5) becomes (0,9,4).
        if (r != 0)
            RSpinner.setValue(new Integer(r-1));
        if (g != 0)
            GSpinner.setValue(new Integer(g-1));
        if (b != 0)
            BSpinner.setValue(new Integer(b-1));
    }

    // Reinitialize the UI to black
    private void setBlackColor() {
        RRGGBBTextField.setText(COLOR_HTML_BLACK.substring(1));
    }

    // Update everything in the UI with the specified color
    // Use mod so that we don't update the command in which
    // we are selecting
    private void updateColorUI(Color newColor,int mod){
        // A null color, such as the result of a cancelled chooser, changes nothing.
        if(newColor==null || newColor.equals(nowColor))
            return;
        // The writes below fire the text field and spinner listeners; this flag makes those nested
        // calls return at once, so each change is applied in one pass.
        if(!updateInProgress){
            updateInProgress=true;

            colorChooserButton.setBackground(newColor);
            colorChooserButton.setForeground(newColor);
            if(mod!=UPDATE_IN_PROGRESS_COLOR_RRGGBB){
                String color_html=ColorParser.toStringHTML(newColor);
                // substring(1) drops the first character, the same step setBlackColor applies to
                // #000000, because the field holds only the digits and the # is a separate label.
                color_html=color_html.substring(1);
                RRGGBBTextField.setText(color_html);
            }
            if(mod!=UPDATE_IN_PROGRESS_COLOR_RGB){
                RSpinner.setValue(new Integer(newColor.getRed()));
                GSpinner.setValue(new Integer(newColor.getGreen()));
                BSpinner.setValue(new Integer(newColor.getBlue()));
            }

            updateInProgress=false;
        }

    }

    /**
     * This class adds the contents of the RRGGBBTextField to the clipboard when
     * the button RRGGBBCopyButton is clicked
     */
    private class CopyListener implements ActionListener,  ClipboardOwner {
        private Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        public void actionPerformed(ActionEvent evt) {
            // A char plus a String concatenates, so the clipboard gets the hex digits with a
            // leading #, for example #FF8000.
            StringSelection  selection=new StringSelection('#'+RRGGBBTextField.getText());
            clipboard.setContents(selection,this);
        }

        /**
         * Called when another owner replaces the clipboard contents; the event is only logged.
         */
        public void lostOwnership(Clipboard clipboard, Transferable contents) {
            System.out.println(" Lost wonership ");
        }


    }

}
