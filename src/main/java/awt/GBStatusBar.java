/*
 * Builds a read-only status bar of five text fields in one GridBag row, with setters and getters
 * for their text.
 */
package awt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GBStatusBar
    extends JPanel
{
    private JTextField editInfoText;
    private JTextField fileTimeText;
    private JTextField fileSizeText;
    private JTextField objectInfoText;
    private JTextField positionText;

    GBStatusBar()
    {
        GridBagLayout layout = new GridBagLayout();
        // One constraints object is reused. Each addStatusBlock call overwrites fill, weightx and
        // gridwidth, while gridx and gridy stay RELATIVE, so fields are placed left to right in
        // call order.
        GridBagConstraints constraints = new GridBagConstraints();

        this.setLayout(layout);
        this.add(Box.createHorizontalStrut(5));

        // Extra width is shared by weightx. Of 460 spare pixels the five fields get 150, 100, 80,
        // 80 and 50, from weights 1.5, 1.0, 0.8, 0.8 and 0.5 out of 4.6.
        this.add(editInfoText = addStatusBlock("", layout, constraints, 1.5, 3));
        this.add(fileTimeText = addStatusBlock("  ", layout, constraints, 1.0, 1));
        this.add(fileSizeText = addStatusBlock("  ", layout, constraints, 0.8, 1));
        this.add(objectInfoText = addStatusBlock("  ", layout, constraints, 0.8, 1));
        this.add(positionText = addStatusBlock("  ", layout, constraints, 0.5, 6));
    }

    /**
     * Creates the field and registers its constraints on the layout but does not add it. The
     * caller adds it, and the stored constraints then apply.
     */
    private JTextField addStatusBlock(String text, GridBagLayout lGrid,
                                      GridBagConstraints constraints, double weightx,
                                      int gridwidth)
    {
        JTextField ts = new JTextField(text);
        ts.setEditable(false);
        ts.setBorder(BorderFactory.createLoweredBevelBorder());
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = weightx;
        constraints.gridwidth = gridwidth;
        lGrid.setConstraints(ts, constraints);
        return ts;
    }

    public void setEditInformation(String text)
    {
        editInfoText.setText(text);
    }

    public void setFileTime(String text)
    {
        fileTimeText.setText(text);
    }

    public void setFileSize(String text)
    {
        fileSizeText.setText(text);
    }

    public void setObjectInfo(String text)
    {
        objectInfoText.setText(text);
    }

    public void setPosition(String text)
    {
        positionText.setText(text);
    }

    public String getEditInformation()
    {
        return editInfoText.getText();
    }

    public String getFileTime()
    {
        return fileTimeText.getText();
    }

    public String getFileSize()
    {
        return fileSizeText.getText();
    }

    public String getPosition()
    {
        return positionText.getText();
    }
}
