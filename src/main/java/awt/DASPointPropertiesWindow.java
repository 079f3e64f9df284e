/*
 * Modal dialog that shows a DCSDasPoint's settings and writes the edited values back when OK is
 * pressed. The constructor fills text fields, combo boxes and check boxes from the point and
 * stacks nine row panels in a grid. ok_click validates the name and parses the numbers, then
 * copies everything into the point. It draws the point on the active diagram panel and either adds
 * it as a new object with an undo edit or redraws it in place. The state passed in chooses between
 * these two paths; the window then closes, the diagram is flagged modified and the owner's MMI
 * model is updated.
 */
package awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *DASPointPropertiesWindow displays a window with options for a DAS point.
 *It will create a new DAS point or edit an existing one.
 **/
public class DASPointPropertiesWindow extends JDialog implements WindowListener, ActionListener{
  /**
   * Owner frame; ok_click asks it for the active diagram frame, whose panel supplies the graphics,
   * size, diagram and attributes.
   */
  private GBFrame gbFrame;
  private DCSDasPoint dasPoint;

  /**
   * Compared only against NEW in ok_click; any other value, including EDIT, takes the edit path.
   */
  private byte state;
  private static byte NEW = 0, EDIT = 1;

  private JTextField ptField, fwField, dnField, displayField, trendsField;
  private JButton browseButton,okButton, cancelButton;
  private JComboBox fdCBX,orientCBX,adjustCBX,typeCBX;
  private JCheckBox qualityCBox,noQualityCBox;

  /**
   * Created at declaration, so it already exists when the constructor sets its checked state from
   * the point.
   */
  JCheckBox scienceField = new JCheckBox();

  public DASPointPropertiesWindow(GBFrame gbFrame, DCSDasPoint dasPoint, byte state){
    // true makes the dialog modal, blocking input to gbFrame until dispose is called.
    super(gbFrame, true);
    this.gbFrame = gbFrame;
    this.dasPoint = dasPoint;
    this.state = state;
    DCSResource resource= new DCSResource("config/tool");
    Font font = new Font("Dialog", Font.PLAIN, 12);
    // Item order is the adjust code: the point's adjust value selects by index and OK stores the
    // selected index, so 0 is Right, 1 is Left and 2 is Center.
    String[] adjustItems = {resource.getString("Right"),
    resource.getString("Left"),
    resource.getString("Center")};
    // Index is the font type code: 0 Bitmap, 1 Vector, 2 Digit; the edit path treats 0 specially
    // when measuring bounds.
    String[] typeItems = {resource.getString("Bitmap"),
    resource.getString("Vector"),
    resource.getString("Digit")};
    String[] fdItems = {"AV", "LL", "HL","BV","TV","EU","ED","KR","TM" };
    this.setTitle(resource.getString("DASProperties"));
    this.addWindowListener(this);

    JPanel nP = new JPanel();
    nP.setLayout(new FlowLayout(FlowLayout.LEFT));

    nP.add(Box.createHorizontalStrut(18));

    JLabel label= new JLabel(resource.getString("PointName2"));
    label.setFont(font);
    nP.add(label);

    nP.add(Box.createHorizontalStrut(5));
    ptField = new JTextField(dasPoint.getPointName(), 15);
    ptField.setFont(font);
    nP.add(ptField);

    fdCBX = new JComboBox(fdItems);
    fdCBX.setFont(font);
    // Selects by value, so the point's FD is matched against the fixed codes in fdItems.
    fdCBX.setSelectedItem(dasPoint.getFD());
    nP.add(fdCBX);

    browseButton = new JButton(resource.getString("Browse"));
    browseButton.setFont(font);
    browseButton.addActionListener(new ActionListener()
    {
	    public void actionPerformed(ActionEvent e)
	    {
	    }
     }
    );

    nP.add(browseButton);

     JPanel tP = new JPanel();
     tP.setLayout(new FlowLayout(FlowLayout.LEFT));
     JLabel label1 = new JLabel(resource.getString("trendPointName"));
     label1.setFont(font);
     // Shows the point's trend names as one string; OK passes the raw text back to
     // setTrendPointNames.
     trendsField = new JTextField(dasPoint.getTrendPointNamesString(),25);

     trendsField.setFont(font);
     tP.add(label1);
     tP.add(Box.createHorizontalStrut(2));
     tP.add(trendsField);

     JPanel dP = new JPanel();
     JLabel label2 = new JLabel(resource.getString("displayText"));
     label2.setFont(font);
     displayField = new JTextField(dasPoint.getDisplayName(),25);
     displayField.setFont(font);

     dP.add(label2);
     dP.add(Box.createHorizontalStrut(2));
     dP.add(displayField);


     JLabel label3 = new JLabel("科学计数法：");

     /**
      * 在一个DASPoint的对话框中，添加了一个是否使用科学计数法的复选框
      */

     boolean science = dasPoint.isScience();
     scienceField.setSelected(science);
     JPanel sP = new JPanel();
     sP.setLayout(new FlowLayout(FlowLayout.LEFT));
     sP.add(label3);
     sP.add(scienceField);

     JPanel fP = new JPanel();
     fP.setLayout(new FlowLayout(FlowLayout.LEFT));
     JLabel label4 = new JLabel(resource.getString("FieldWidth")+":");
     label4.setFont(font);
     fP.add(label4);
     fP.add(Box.createHorizontalStrut(4));
     // Holds the width as text; OK parses it back with Byte.parseByte, so only -128 to 127 is
     // accepted.
     fwField = new JTextField(String.valueOf(dasPoint.getStrLen()),3);
     fwField.setFont(font);

     fP.add(fwField);
     fP.add(Box.createHorizontalStrut(2));


     JLabel label5 = new JLabel(resource.getString("DotNumber")+":");
     label5.setFont(font);
     fP.add(label5);
     fP.add(Box.createHorizontalStrut(2));
     dnField = new JTextField(String.valueOf(dasPoint.getDotNum()),3);
     dnField.setFont(font);
     fP.add(dnField);

     JPanel qP = new JPanel();
     qP.setLayout(new FlowLayout(FlowLayout.LEFT));
     JLabel label6 = new JLabel(resource.getString("Pointquality"));
     label6.setFont(font);
     qP.add(label6);
     qP.add(Box.createHorizontalStrut(3));


      boolean quality = false;
       // Only a stored quality of 1 checks Yes; every other value starts with No checked.
       if(dasPoint.getQuality()==1)
           quality = true;

     qualityCBox = new JCheckBox(resource.getString("Yes"),quality);
     qualityCBox.setFont(font);
     qP.add(qualityCBox);
     qP.add(Box.createHorizontalStrut(5));
     // Inverting gives the No box the opposite state, so exactly one box starts selected; the
     // ButtonGroup keeps them exclusive afterwards.
     quality = !quality;
     noQualityCBox = new JCheckBox(resource.getString("No"),quality);
     noQualityCBox.setFont(font);
     qP.add(noQualityCBox);

     ButtonGroup q = new ButtonGroup();
     q.add(qualityCBox);
     q.add(noQualityCBox);

     JPanel aP = new JPanel();
     aP.setLayout(new FlowLayout(FlowLayout.LEFT));
     aP.add(Box.createHorizontalStrut(20));
     JLabel label8 = new JLabel(resource.getString("Adjust")+":");
     label8.setFont(font);
     aP.add(label8);
     aP.add(Box.createHorizontalStrut(5));
     adjustCBX = new JComboBox(adjustItems);
     adjustCBX.setFont(font);
    System.out.println("DASPoint adjust: " + dasPoint.getAdjust());
     // setSelectedIndex accepts only -1 to 2 here, so a stored adjust outside that range throws
     // IllegalArgumentException while the dialog is being built.
     adjustCBX.setSelectedIndex(dasPoint.getAdjust());
     aP.add(adjustCBX);

     JPanel tyP = new JPanel();
     tyP.setLayout(new FlowLayout(FlowLayout.LEFT));
     JLabel label9 = new JLabel(resource.getString("FontType")+":");
     label9.setFont(font);
     label9.setForeground(Color.black);
     tyP.add(label9);
     tyP.add(Box.createHorizontalStrut(5));
     typeCBX = new JComboBox(typeItems);
     typeCBX.setFont(font);

     typeCBX.setSelectedIndex(dasPoint.getFontType());
     tyP.add(typeCBX);

     JPanel bP = new JPanel();
     bP.setLayout(new FlowLayout());
     okButton = new JButton(resource.getString("Ok"));
     okButton.setFont(font);
     okButton.addActionListener(this);
     bP.add(okButton);
     bP.add(Box.createHorizontalStrut(10));
     cancelButton = new JButton(resource.getString("Cancel"));
     cancelButton.setFont(font);
     cancelButton.addActionListener(this);
     bP.add(cancelButton);

     Container co = this.getContentPane();
     // Nine rows match the nine panels added below; a zero column count lets the grid size columns
     // from the row count.
     co.setLayout(new GridLayout(9, 0));
     co.add(nP);
     co.add(dP);

     co.add(tP);
     co.add(sP);
     co.add(fP);
     co.add(qP);
     co.add(aP);
     co.add(tyP);
     co.add(bP);
  }



  public void windowActivated(WindowEvent e){}
  public void windowDeactivated(WindowEvent e){}
  public void windowIconified(WindowEvent e){}
  public void windowDeiconified(WindowEvent e) {}
  public void windowOpened(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  /**
   * Closing from the window frame discards edits, the same as Cancel.
   */
  public void windowClosing(WindowEvent e){ dispose();}

  public void actionPerformed(ActionEvent e){
    Object fSource = e.getSource();
    if(fSource == okButton){
     ok_click();
    }
    else
      if(fSource == cancelButton){
        dispose();
      }
  }

  /**
   * Called only for the OK button; a rejected name returns early and leaves the dialog open, while
   * every other path ends in dispose.
   */
  private void ok_click(){
    boolean science = scienceField.isSelected();
    String displayText = displayField.getText();
    String name = ptField.getText().trim();
    // After trimming, a name with an inner space such as "AB CD" gives index 2 and aborts without
    // a message.
    if( name.indexOf(" ")>0){
      return;
    }
    if( name.length() ==0){
      return;
    }
    String fd = (String) fdCBX.getSelectedItem();
    String trendPointNames=trendsField.getText();
    byte fontType;
    // Fallbacks used when a field is blank or its text fails to parse: width 1, no decimal places.
    byte fwd = 1, dotNum=0;
    String widthText = fwField.getText();
    if(widthText != null){
      widthText = widthText.trim();
      if(widthText.length() > 0){
        try{
          // Text such as "200" or "x" throws here; the message is shown, fwd keeps 1 and saving
          // continues.
          fwd = Byte.parseByte(widthText);
        }
        catch(NumberFormatException ex){
          JOptionPane.showMessageDialog(null, "Field Width input value error!");
        }
      }
    }
    String dotText = dnField.getText();
    if(dotText != null){
      dotText = dotText.trim();
      if(dotText.length() > 0){
        try{
          // On a parse failure dotNum stays 0 and saving continues after the message.
          dotNum = Byte.parseByte(dotText);
        }
        catch(NumberFormatException ex){
          JOptionPane.showMessageDialog(null, "Dot Number input value error!");
        }
      }
    }
    int quality;
        if(qualityCBox.isSelected())
          quality=1;
        else
          quality=0;
    // The index cast to a byte becomes the adjust code, matching the order of adjustItems.
    byte adjust = (byte)adjustCBX.getSelectedIndex();
    fontType = (byte)typeCBX.getSelectedIndex();

    DiagramFrame diagramFrame = gbFrame.getActiveFrame();
    DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
    Dimension dim = diagramPanel.getSize();
    // Drawing goes straight onto the panel's current Graphics rather than through a repaint.
    Graphics g = diagramPanel.getGraphics();
    DCSDiagram diagram = diagramPanel.getDiagram();
    GraphicAttributes attributes = diagramPanel.getGraphicAttributes();
    // The panel's shared attributes take the chosen font type and adjust; the NEW path hands this
    // object to the point through setAttributes.
    attributes.setFontType(fontType);
    attributes.setAdjust(adjust);

    if (state == NEW) {
      dasPoint.setPointName(name);
      dasPoint.setDisplayName(displayText);
      dasPoint.setTrendPointNames(trendPointNames);
      dasPoint.setFD(fd);
      dasPoint.setStrLen(fwd);
      dasPoint.setScience(science);
      dasPoint.setDotNum(dotNum);
      dasPoint.setQuality((byte)quality);
      dasPoint.setAttributes(attributes);
      // Drawn before being added to the diagram, so the new point appears at once.
      dasPoint.draw(g, dim, false);
      diagram.addObject(dasPoint);
	  ActiveObject activeObject = diagram.getActiveObject();
	  // mark is called once before set and once after it, so the marker is applied to the previous
	  // active object and then to the new point.
	  activeObject.mark(g, dim);
      activeObject.set(dasPoint);
	  activeObject.mark(g, dim);

      // add edit to undo manager
      DrawEdit drawEdit = new DrawEdit(dasPoint);
      // Registering a DrawEdit lets the diagram's undo manager undo the creation.
      diagram.getUndoManager().addEdit(drawEdit);
    }
    else {
      // The point is marked before its values change and again after redrawing, bracketing the
      // update.
      dasPoint.mark(g, dim);
      dasPoint.setPointName(name);
      dasPoint.setDisplayName(displayText);
      dasPoint.setTrendPointNames(trendPointNames);
      dasPoint.setFD(fd);
      dasPoint.setStrLen(fwd);
      dasPoint.setScience(science);
      dasPoint.setDotNum(dotNum);
      dasPoint.setQuality((byte)quality);
      dasPoint.setFontType(fontType);
      dasPoint.setAdjust(adjust);
      // For Bitmap (type 0), the point's font is put on the Graphics before createBounds, so the
      // bounds are measured with that font.
      if(dasPoint.getFontType() == 0)
         g.setFont(dasPoint.getFont());
      // Bounds are recomputed because a new name, width or decimal count can change the point's
      // size.
      dasPoint.createBounds(dim, g);
      dasPoint.draw(g, dim, false);
      dasPoint.mark(g, dim);
    }
    // After the dialog closes, the diagram is flagged as modified and the owner's MMI model is
    // told to update.
    dispose();
    diagram.setModified(true);
    diagramFrame.getOwner().getMMIModel().update();
  }
}
