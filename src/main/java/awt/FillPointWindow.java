/*
 * Modal dialog that edits the name, field code and color of one FillPoint on behalf of a
 * FillPropertiesWindow. The constructor stores the owner, the point and the mode, builds four
 * equal-height rows from the point's current values, and listens for its own closing. On OK the
 * input is checked and written into the very FillPoint it was given. The owner is then told to
 * append that point (ADD) or just refresh its list (EDIT), and the dialog disposes. Cancel and
 * closing the window dispose without touching the point.
 */
package awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*===========================点填充宏框界面============================*/
public class FillPointWindow extends JDialog implements WindowListener, ActionListener {
    /**
     * Mode codes; FillPropertiesWindow passes the literals 0 and 1, which match ADD and EDIT, and
     * any state other than ADD takes the edit path in ok_click.
     */
    private static int ADD = 0;
    private static int EDIT = 1;
    private int state = ADD;
    private FillPropertiesWindow parent;
    private FillPoint fillPoint;

    private JTextField pnField;
    private JComboBox fdCBX;
    private ColorList fillCList;
    private JButton okButton;
    private JButton cancelButton;

    /**
     * Choices for the field combo; a point whose field is not among them leaves the uneditable
     * combo on its current selection, the first entry.
     */
    private String[] fdString={"AV","LL","HL","BV","TV"};

    private Font fnt = new Font("Dialog", Font.PLAIN, 12);

    FillPointWindow(FillPropertiesWindow parent, FillPoint fillPoint,int state) {
        super(parent,true);
        this.parent=parent;
        this.fillPoint = fillPoint;
        this.state=state;
        createPanel();
        addWindowListener(this);
    }

    private void createPanel() {
        JPanel pnPanel=new JPanel();
        FlowLayout fl=new FlowLayout(FlowLayout.LEFT);
        pnPanel.setLayout(fl);
        pnPanel.add(Box.createHorizontalStrut(5));
        JLabel pnLbl=new JLabel("点名:");
        pnLbl.setFont(fnt);
        pnPanel.add(pnLbl);
        pnPanel.add(Box.createHorizontalStrut(5));
        pnField=new JTextField(fillPoint.getName(),15);
        pnField.setFont(fnt);
        pnPanel.add(pnField);
        JPanel fdPanel=new JPanel();
        FlowLayout fl2=new FlowLayout(FlowLayout.LEFT);
        fdPanel.setLayout(fl2);
        fdPanel.add(Box.createHorizontalStrut(5));
        JLabel fdLbl=new JLabel("字段:");
        fdLbl.setFont(fnt);
        fdPanel.add(fdLbl);
        fdPanel.add(Box.createHorizontalStrut(5));
        fdCBX=new JComboBox(fdString);
        fdCBX.setFont(fnt);
        fdCBX.setSelectedItem(fillPoint.getFD());
        fdPanel.add(fdCBX);
        JPanel cPnl=new JPanel();
        cPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        cPnl.add(Box.createHorizontalStrut(5));
        JLabel fcLbl=new JLabel("颜色:");
        fcLbl.setFont(fnt);
        cPnl.add(fcLbl);
        cPnl.add(Box.createHorizontalStrut(5));
        fillCList=new ColorList();
        fillCList.setSelectedColor(fillPoint.getColor());
        cPnl.add(fillCList);
        JPanel bttnPnl=new JPanel();
        bttnPnl.setLayout(new FlowLayout());
        okButton=new JButton("确定");
        okButton.setFont(fnt);
        okButton.addActionListener(this);
        bttnPnl.add(okButton);
        bttnPnl.add(Box.createHorizontalStrut(10));
        cancelButton=new JButton("取消");
        cancelButton.setFont(fnt);
        cancelButton.addActionListener(this);
        bttnPnl.add(cancelButton);
        Container dialog=getContentPane();
        // Four rows in one column, so the name, field, color and button rows each get a quarter of
        // the dialog height.
        dialog.setLayout(new GridLayout(4,0));
        dialog.add(pnPanel);
        dialog.add(fdPanel);
        dialog.add(cPnl);
        dialog.add(bttnPnl);
    }

    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    /**
     * Closing the window behaves like Cancel: the point keeps its old values.
     */
    public void windowClosing(WindowEvent e) { dispose(); }

    public void actionPerformed(ActionEvent e) {
        Object source=e.getSource();
        if(source==okButton){
            ok_click();
        }
        else if(source==cancelButton){
            dispose();
        }
    }

    private void ok_click(){
        String pname=pnField.getText().trim();
        // After trim a space cannot be first, so this rejects any space inside the name, e.g. "P
        // 1" gives index 1 and a message, and the dialog stays open.
        if(pname.indexOf(" ")>0){
            JOptionPane.showMessageDialog(parent,
                                          "请检查所输入的点名!");
            return; 
        }

        // An empty name returns without a message, leaving the dialog open and the point
        // unchanged.
        if(pname.length()==0) return;
        String type=(String)fdCBX.getSelectedItem();
        Color color=fillCList.getSelectedColor();

        // Writes into the caller's object; in EDIT mode that object is already an element of the
        // owner's points vector, so editPoint only has to redraw the list.
        fillPoint.setName(pname);
        fillPoint.setFD(type);
        fillPoint.setColor(color);

        if(state==ADD){
            parent.addPoint(fillPoint);
        }
        else{
            parent.editPoint();
        }
        dispose();
    }

}
