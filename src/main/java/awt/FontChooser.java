/*
 * Modal dialog that lets the user pick a font family, style and size for the selected diagram
 * objects and previews it. The constructor reads the starting font from the active diagram, fills
 * three text fields and three lists from it, and wires a listener on each list. Every list
 * selection copies its entry into the matching text field and rebuilds gbFont from all three
 * fields, which the preview panel then paints. OK rebuilds gbFont the same way, applies it to the
 * selection and the global graphic attributes, and closes the dialog. Cancel or closing the window
 * disposes it without changes.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A dialog will appear after selecting 'Font' option
 * in format box. We can choose the font style for
 * the active object here.
 */
public class FontChooser extends JDialog implements WindowListener, ActionListener {

   private GBFrame           gbFrame;
   private JTextField        fontText;
   private JTextField        styleText;
   private JTextField        sizeText;
   private JList             fontList;
   private JList             styleList;
   private JList             sizeList;
   private JButton           okButton;
   private JButton           cancelButton;
   private DemoPanel         demoPanel;

   /**
    * The font being edited, shared by the list listeners, the preview panel and the OK handler;
    * each of them replaces it with a new Font built from the three text fields.
    */
   private Font              gbFont           = new Font("Dialog", Font.PLAIN, 16); /* any initial */
   private GraphicAttributes gattr;
   private GraphicsEnvironment   ge           = GraphicsEnvironment.getLocalGraphicsEnvironment();
   private DCSResource        toolResource    = new DCSResource("config/tool");
   /**
    * Fixed 12-point font for the dialog's own labels, fields, lists and buttons, so they stay
    * readable whatever font is being previewed.
    */
   private Font               fnt             = new Font("Dialog", Font.PLAIN, 12);
   private String[]            fontData        = ge.getAvailableFontFamilyNames();
   /**
    * Order matters: index 0 to 3 lines up with Font.PLAIN (0), BOLD (1), ITALIC (2) and
    * BOLD|ITALIC (3), so a Font style value can index this array directly and getStyle maps each
    * entry back to that value.
    */
   private String[]            styleData       = {
                                                  toolResource.getString("Normal"),
                                                  toolResource.getString("Bold"),
                                                  toolResource.getString("Italic"),
                                                  toolResource.getString("BoldItalic")
                                              };
   /**
    * Sizes offered in the list; a current size not in it leaves the list unselected while the size
    * text field still shows the real value.
    */
   private String[]            sizeData        = {"8", "9", "10", "11", "12", "14", "16", "18", "20",
                                                  "22", "24", "26", "28", "36", "48", "72"
                                              };

   public FontChooser(GBFrame gbFrame) {
      super(gbFrame, true);
      this.gbFrame = gbFrame;
      addWindowListener(this);
      setTitle(toolResource.getString("FontProperties"));

      DiagramFrame activeFrame = this.gbFrame.getActiveFrame();
      // With no active diagram the dialog is left with only its title and no content.
      if (activeFrame == null) return;

      DiagramPanel diagramPanel = activeFrame.getDiagramPanel();

      gattr  = diagramPanel.getGraphicAttributes();
      // Must run after gattr is set, since getCurrentFont falls back to gattr's font.
      gbFont = getCurrentFont(
               diagramPanel.getDiagram().getActiveObject().getObjects());

/* Setup the font chooser dialog */

      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      JPanel panel1 = new JPanel();
      panel1.setLayout(gbl);
      c.fill = GridBagConstraints.BOTH;
      c.gridx=0; c.gridy=0;
      // Row weights (0.5 labels, 0.2 text fields, 3.0 lists) give the lists most of any extra
      // height; columns 0, 2 and 4 hold family, style and size.
      c.weightx=1.0; c.weighty=0.5;
      JLabel fontLabel = new JLabel(toolResource.getString("FontFamily"));
      fontLabel.setFont(fnt);
      gbl.setConstraints(fontLabel, c); 
      panel1.add(fontLabel);
      c.gridx=1;
      panel1.add(Box.createHorizontalStrut(10));

      c.gridx=2;
      JLabel styleLabel = new JLabel(toolResource.getString("FontStyle"));
      styleLabel.setFont(fnt);
      gbl.setConstraints(styleLabel, c);
      panel1.add(styleLabel);
      c.gridx=3;
      panel1.add(Box.createHorizontalStrut(10));

      c.gridx=4;
      JLabel sizeLabel = new JLabel(toolResource.getString("FontSize"));
      sizeLabel.setFont(fnt);
      gbl.setConstraints(sizeLabel, c);
      panel1.add(sizeLabel);

      fontText = new JTextField("");
      fontText.setFont(fnt);
      fontText.setText(gbFont.getFamily()); //edit the font dialog
      c.gridx=0; c.gridy = 1;
      c.weighty=0.2;
      gbl.setConstraints(fontText, c);
      panel1.add(fontText);
      c.gridx = 2;

      styleText = new JTextField("");
      styleText.setFont(fnt);
      // The style value indexes styleData directly, e.g. a bold font (style 1) shows the localized
      // "Bold" entry.
      styleText.setText(styleData[gbFont.getStyle()]); //edit the font dialog
      gbl.setConstraints(styleText, c);
      panel1.add(styleText);
      c.gridx = 4;

      sizeText = new JTextField("");
      sizeText.setFont(fnt);
      sizeText.setText(String.valueOf(gbFont.getSize())); //edit the font dialog
      gbl.setConstraints(sizeText, c);
      panel1.add(sizeText);

      // The text fields are filled before the lists are created because selecting an initial list
      // entry fires its listener, which parses sizeText and would fail on an empty field.
      fontList = new JList(fontData);  //all fonts installed
      fontList.setFont(fnt);
      fontList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      fontList.getSelectionModel().addListSelectionListener(new fontListAction());
      // Fires fontListAction once during construction; demoPanel is still null then, which is why
      // the listeners guard their repaint call.
      fontList.setSelectedValue(gbFont.getFamily(), true);
      JScrollPane fontListPane = new JScrollPane(fontList);
      c.gridx = 0; c.gridy = 2;
      c.weighty=3.0;
      gbl.setConstraints(fontListPane, c);
      panel1.add(fontListPane);

      styleList = new JList(styleData);
      styleList.setFont(fnt);
      styleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      styleList.getSelectionModel().addListSelectionListener(new styleListAction());
      styleList.setSelectedIndex(gbFont.getStyle());
      JScrollPane styleListPane = new JScrollPane(styleList);
      c.gridx=2;     
      gbl.setConstraints(styleListPane, c);
      panel1.add(styleListPane);

      sizeList = new JList(sizeData);
      sizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      sizeList.getSelectionModel().addListSelectionListener(new sizeListAction());
      sizeList.setSelectedValue(String.valueOf(gbFont.getSize()), true);
      JScrollPane sizeListPane = new JScrollPane(sizeList);
      c.gridx=4;     
      gbl.setConstraints(sizeListPane, c);
      panel1.add(sizeListPane);

      JPanel panel2 = new JPanel();
      panel2.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(),
          toolResource.getString("Demo"), 
          TitledBorder.LEFT, TitledBorder.TOP, fnt));
      demoPanel = new DemoPanel();
      demoPanel.setPreferredSize(new Dimension(400, 80));
      panel2.add(demoPanel);

      JPanel panel3 = new JPanel();
      panel3.setLayout(new FlowLayout());
      okButton = new JButton(toolResource.getString("Ok"));
      okButton.setFont(fnt);
      okButton.addActionListener(this);
      panel3.add(okButton);
      cancelButton = new JButton(toolResource.getString("Cancel"));
      cancelButton.setFont(fnt);
      cancelButton.addActionListener(this);
      panel3.add(cancelButton);

      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(panel1, "North");
      getContentPane().add(panel2, "Center");
      getContentPane().add(panel3, "South");
   }

/* Panel that previews the currently chosen font. */
   private class DemoPanel extends JPanel {
      DemoPanel() {
         super();
      }

      public void paint(Graphics g) {
         // Paints a white box with a border and short horizontal ticks in the left and right
         // tenths at mid-height, then centres a sample string in the current gbFont.
         Dimension sz = demoPanel.getSize();

         g.setColor(Color.white);
         g.fillRect(0, 0, sz.width-1, sz.height-1);

         g.setColor(Color.black);
         g.drawRect(0, 0, sz.width-1, sz.height-1);
         g.drawLine(0, sz.height/2, sz.width/10, sz.height/2);
         g.drawLine(sz.width * 9 / 10, sz.height/2, sz.width, sz.height/2);
         
         g.setFont(gbFont); // key actions accomplished here
         FontMetrics fm = g.getFontMetrics();
         int         ascent, descent, width;
         ascent = fm.getAscent();
         descent = fm.getDescent();
         width = fm.charWidth('W');
         // Centres horizontally by the string's measured width and vertically by ascent plus
         // descent; for height 80, ascent 15, descent 4 the baseline is (80 - 19) / 2 + 15 = 30 +
         // 15 = 45.
         g.drawString("AaBbYyZz", (sz.width - fm.stringWidth("AaBbYyZz"))/2,
               (sz.height - (ascent+descent))/2 + ascent);
      }
   }

/* A private method to get the font before setting for an active
 * object. It returns the global font, unless exactly one text
 * object is selected, in which case that object's font is returned.
 */
   private Font getCurrentFont(Vector objs) {

      Font f = gattr.getFont();//global setting

      // Several or no selected objects keep the global font; only a single text or point object
      // can supply its own font.
      if (objs.size() == 1) { //active object in diagram
       
         DCSObject gbObj = (DCSObject)objs.elementAt( 0 );
         if( gbObj.getType() == DCSText.OBJECT_TYPE ||
             gbObj.getType() == DCSDasPoint.OBJECT_TYPE )
            {
               TextObject t = (TextObject)gbObj;
               // Only font type 0 returns the object's own font; any other type keeps the global
               // one.
               if (t.getFontType() == 0)       f = t.getFont();
               //other font types keep the global setting
            }
      }
      
      return f;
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
      Object s = e.getSource();
      
      if (s == okButton) {
         // A non-numeric size text makes Integer.parseInt throw NumberFormatException here, before
         // any object or the global font is changed.
         String fontFamily = fontText.getText();
         int fontStyle = getStyle(styleText.getText());
         int fontSize = Integer.parseInt(sizeText.getText());
         gbFont = new Font(fontFamily, fontStyle, fontSize); 

         // just apply font for changed object(s)
         DiagramFrame activeFrame = gbFrame.getActiveFrame();
         DiagramPanel diagramPanel = activeFrame.getDiagramPanel();
         Graphics g = diagramPanel.getGraphics();
         Dimension view = diagramPanel.getSize();
         DCSDiagram  diagram = diagramPanel.getDiagram();
   
         ActiveObject activeObject = diagram.getActiveObject();
         if( activeObject.getSize() != 0 ) {
            activeObject.mark(g, view);
            // The bounds are taken before setFont so the refreshed area covers the text at its old
            // size; redraw then paints it with the new font, and the two mark calls surround the
            // change.
            Rectangle bound = DCSDiagram.getObjectsViewBounds(view,
                             activeObject.getObjects());
            activeObject.setFont(g, view, gbFont);
            diagram.refreshArea(g, view, bound);
            activeObject.redraw(g, view);
            activeObject.mark(g, view);
         }
         // The global font is updated even when no object is selected, so later text picks up this
         // choice.
         gattr.setFont(gbFont);
         g.dispose();
         dispose();
         diagram.setModified(true);
         activeFrame.getOwner().getMMIModel().update();
      } 
      else if (s == cancelButton) {
         dispose();
      } 
   }

   private int getStyle(String fontStyle) {
       int value = Font.PLAIN;

       // Compares against the localized labels, so any text matching none of the four entries
       // falls back to Font.PLAIN.
       if (fontStyle.equals(styleData[0])) {
          value = Font.PLAIN;
       } else if (fontStyle.equals(styleData[1])) {
          value = Font.BOLD;
       } else if (fontStyle.equals(styleData[2])) {
          value = Font.ITALIC;
       } else if (fontStyle.equals(styleData[3])) {
           value = Font.BOLD + Font.ITALIC;
       }
       return value;
   }

   private class sizeListAction implements ListSelectionListener {
      /**
       * Copies the chosen size into its field, then rebuilds gbFont from family, style and size
       * text so the preview shows all three current choices; the style and family listeners below
       * do the same for their own field.
       */
      public void valueChanged(ListSelectionEvent le) {
         int index = sizeList.getSelectedIndex();
         sizeText.setText(sizeData[index]);
         String fontFamily = fontText.getText();
         String fontStyleString = styleText.getText();
         int fontStyle = getStyle(fontStyleString);
         int fontSize = Integer.parseInt(sizeText.getText());
         gbFont = new Font(fontFamily, fontStyle, fontSize); 
         if (demoPanel != null) demoPanel.repaint();
      }
   }

   private class styleListAction implements ListSelectionListener {
      public void valueChanged(ListSelectionEvent le) {
         int index = styleList.getSelectedIndex();
         styleText.setText(styleData[index]);
         String fontFamily = fontText.getText();
         String fontStyleString = styleText.getText();
         int fontStyle = getStyle(fontStyleString);
         int fontSize = Integer.parseInt(sizeText.getText());
         gbFont = new Font(fontFamily, fontStyle, fontSize); 
         if (demoPanel != null) demoPanel.repaint();
      }
   }

   private class fontListAction implements ListSelectionListener {
      public void valueChanged(ListSelectionEvent le) {
         int index = fontList.getSelectedIndex();
         fontText.setText(fontData[index]);
         String fontFamily = fontText.getText();
         String fontStyleString = styleText.getText();
         int fontStyle = getStyle(fontStyleString);
         int fontSize = Integer.parseInt(sizeText.getText());
         gbFont = new Font(fontFamily, fontStyle, fontSize); 
         if (demoPanel != null) demoPanel.repaint();
      }
   }

}
