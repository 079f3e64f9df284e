/*
 * Modal dialog that edits a FillDynamic: its fill points, low and high limits and background
 * color. Points are edited in a working copy that getNameList creates while the constructor builds
 * the panels. Add and edit open a FillPointWindow that calls back addPoint or editPoint, while
 * delete acts on the copy directly. On OK the limits are parsed, the copy and values are written
 * into fillDyn, and the result is applied to the active object of the active diagram frame, which
 * is marked modified. Cancel or closing discards everything.
 */
package awt;

import java.awt.BorderLayout;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import magus.srd.common.util.GBToolkit;

/*=========================填充动态窗口界面=================================*/
public class FillPropertiesWindow extends JDialog implements WindowListener, ActionListener {
    private GBFrame gbFrame;
    private FillDynamic fillDyn;

    private JTextField llField;           /* 低限 */
    private JTextField hlField;           /* 高限 */

    private JButton okButton;
    private JButton cancelButton;

    private ColorList bgCBX;              /* 背景色 */

    private JList pointList;              /* 填充点 */
    /**
     * Stays null until getNameList first runs during construction. It then holds a copy of the
     * FillDynamic list and its FillPoint objects, so adds, deletes and edits reach fillDyn only
     * on OK.
     */
    private Vector points=null;           /* 填充点集合 */

    /**
     * Supplies the background-color label and the OK and Cancel button texts by the keys BGColor,
     * Ok and Cancel.
     */
    private DCSResource toolResource= new DCSResource("config/tool");

    private Font fnt = new Font("Dialog", Font.PLAIN, 12);

    /*----------------------------------------------------------*
     * 填充动态窗口界面的构造函数
     *---------------------------------------------------------*/
    public FillPropertiesWindow(GBFrame gbFrame,FillDynamic fillDyn) {
        super(gbFrame,true);
        this.gbFrame=gbFrame;
        this.fillDyn = fillDyn;

        setTitle("填充动态");
        addWindowListener(this);

        Container dialog=getContentPane();
        dialog.add(createPointPanel(),BorderLayout.CENTER);
        dialog.add(createButtonPanel(),BorderLayout.SOUTH);
    }

    /*----------------------------------------------------*
     *  功能: 得到点清单项目        
     *-----------------------------------------------------*/
    private Vector getNameList() {
        // The copy is made once; later calls reuse the same vector, so adds, edits and deletes
        // accumulate in it until OK.
        if(points==null){
           points=DCSPolygon.copyFillDynamic(fillDyn).getPoints();
        }
        Vector nameList=new Vector();
        for(int i=0;i<points.size();i++){
            FillPoint fp=(FillPoint)points.elementAt(i);
            // Each entry is name, a dot and field code, then a run of spaces; e.g. a point "P1"
            // with field "AV" shows as "P1.AV" plus that padding.
            StringBuffer sb=new StringBuffer().append(fp.getName());
            sb.append(".").append(fp.getFD()).append(
                                  "                        ");
            nameList.add(sb.toString());
        }
        return nameList;
    }

    /*----------------------------------------------------*
     *  功能: 创建填充点页        
     *-----------------------------------------------------*/
    public JPanel createPointPanel(){
        JPanel pointPanel=new JPanel();
        pointPanel.setLayout(new BorderLayout());
        // List entries are built in the same order as points, so a selected list index is also the
        // index into points, which delete and edit rely on.
        pointList=new JList(getNameList());
        pointList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane cxScrollPane=new JScrollPane(pointList);
        cxScrollPane.setBorder(new TitledBorder(
                               BorderFactory.createEtchedBorder(),"动态点",TitledBorder.LEFT,TitledBorder.TOP,fnt));
        pointPanel.add(cxScrollPane,BorderLayout.CENTER);
        JPanel PointButtonPanel=new JPanel();
        PointButtonPanel.setLayout(new GridLayout(3,0));
        JButton addButton=new JButton("增加");
        addButton.setFont(fnt);
        addButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                add_Click();
            }
        });
        JButton editButton=new JButton("修改");
        editButton.setFont(fnt);
        editButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                edit_Click();
            }
        });
        JButton deleteButton=new JButton("删除");
        deleteButton.setFont(fnt);
        deleteButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                deletePoint();
            }
        });

        PointButtonPanel.add(addButton);
        PointButtonPanel.add(editButton);
        PointButtonPanel.add(deleteButton);
        pointPanel.add(PointButtonPanel,BorderLayout.EAST);

        JPanel loPanel=new JPanel();
        FlowLayout fl2=new FlowLayout(FlowLayout.LEFT);
        loPanel.setLayout(fl2);
        loPanel.add(Box.createHorizontalStrut(15));
        JLabel loLbl=new JLabel("低限:");
        loLbl.setFont(fnt);
        loPanel.add(loLbl);
        loPanel.add(Box.createHorizontalStrut(10));
        // The limit fields start from fillDyn's stored values; they are parsed back only in
        // ok_click.
        llField=new JTextField(String.valueOf(fillDyn.getLoLimit()),8);
        llField.setFont(fnt);
        loPanel.add(llField);

        JPanel hiPanel=new JPanel();
        FlowLayout fl3=new FlowLayout(FlowLayout.LEFT);
        hiPanel.setLayout(fl3);
        hiPanel.add(Box.createHorizontalStrut(15));
        JLabel hiLbl=new JLabel("高限:");
        hiLbl.setFont(fnt);
        hiPanel.add(hiLbl);
        hiPanel.add(Box.createHorizontalStrut(10));
        hlField=new JTextField(String.valueOf(fillDyn.getHiLimit()),8);
        hlField.setFont(fnt);
        hiPanel.add(hlField);

        JPanel bottomPanel=new JPanel();
        bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        bottomPanel.add(Box.createHorizontalStrut(5));
        JLabel bgLbl=new JLabel(toolResource.getString("BGColor")+":");
        bgLbl.setFont(fnt);
        bottomPanel.add(bgLbl);
        bottomPanel.add(Box.createHorizontalStrut(8));
        bgCBX=new ColorList();
        bgCBX.setSelectedColor(fillDyn.getBGColor());

        bottomPanel.add(bgCBX);

        JPanel mainPanel=new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
        mainPanel.add(pointPanel);
        mainPanel.add(loPanel);
        mainPanel.add(hiPanel);
        mainPanel.add(bottomPanel);
        return mainPanel;
    }

    /*----------------------------------------------------*
     *  功能: 创建按钮页        
     *-----------------------------------------------------*/
    private JPanel createButtonPanel(){
        JPanel buttonPanel=new JPanel();
        buttonPanel.setLayout(new FlowLayout());
        okButton=new JButton(toolResource.getString("Ok"));
        okButton.setFont(fnt);
        okButton.addActionListener(this);
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
        cancelButton=new JButton(toolResource.getString("Cancel"));
        cancelButton.setFont(fnt);
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);
        return buttonPanel;
    }

    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowClosing(WindowEvent e) { dispose(); }

    /**
     * Called by FillPointWindow on OK in ADD mode; rebuilds the list data and selects the new last
     * entry.
     */
    void addPoint(FillPoint fp){
        points.add(fp);
        pointList.setListData(getNameList());
        pointList.setSelectedIndex(points.size()-1);
    }

    /*----------------------------------------------------*
     *  功能: 增加填充点        
     *-----------------------------------------------------*/
    private void add_Click(){
        // The cap is checked against the working copy, not fillDyn, so points added in this
        // session count toward it.
        if(points.size()>=FillDynamic.MAX_POINT){
            /* 点清单满 */
            JOptionPane.showMessageDialog(gbFrame,"最多5个点!");
            return;
        }
        // A blank point defaulting to field "AV"; state 0 is ADD, so it reaches points only if the
        // user confirms, and a cancel simply drops it.
        FillPoint point=new FillPoint("","AV");
        FillPointWindow ppw=new FillPointWindow(this, point, 0);
        ppw.pack();
        GBToolkit.setToScreenCenter(ppw);
        // The modal dialog blocks here until it is disposed.
        ppw.show();
    }

    /*----------------------------------------------------*
     *  功能: 删除填充点        
     *-----------------------------------------------------*/
    private void deletePoint(){
        // Rebuilding the list data clears the selection, so one is set again below. E.g. with
        // three points and index 2 removed, index 1 is selected; if index 0 is removed, the new
        // last entry is.
        int index=pointList.getSelectedIndex();
        if(index>=0){
           points.remove(index);
           pointList.setListData(getNameList());
        }
        // With nothing selected, nothing is removed, but a non-empty list still gets its last
        // entry selected.
        if(points.size()<=0) return;
        if(index>0){
           pointList.setSelectedIndex(index-1);
        }
        else{
           pointList.setSelectedIndex(points.size()-1);
        }
    }

    /*----------------------------------------------------*
     *  功能: 修改填充点        
     *-----------------------------------------------------*/
    private void edit_Click(){
        int index=pointList.getSelectedIndex();
        if(index<0) return;

        // The element itself is passed with state 1 (EDIT), so FillPointWindow changes it in place
        // inside points.
        FillPoint point=(FillPoint)points.elementAt(index);
        FillPointWindow ppw=new FillPointWindow(this, point, 1);
        ppw.pack();
        ppw.show();
    }

    void editPoint(){
        // The index is read before setListData, which clears the selection, and restored
        // afterwards.
        int index=pointList.getSelectedIndex();
        pointList.setListData(getNameList());
        pointList.setSelectedIndex(index);
    }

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
        // An empty low-limit field means 0 and an empty high-limit field means 100; text such as "
        // 12.5 " parses to 12.5 after trimming. A bad number shows a message and returns with the
        // dialog open and fillDyn unchanged.
        float lolimit=0;
        String lli=llField.getText();
        if(lli!=null){
           lli=lli.trim();
            if(lli.length()>0){
                try{
                    lolimit=Float.parseFloat(lli);
                }
                catch(NumberFormatException ne){
                    JOptionPane.showMessageDialog(gbFrame,"请检查所输入的低限值!");
                    return;
                }
            }
        }

        float hilimit=100;
        String hli=hlField.getText();
        if(hli!=null){
           hli=hli.trim();
           if(hli.length()>0){
               try{
                   hilimit=Float.parseFloat(hli);
               }
               catch(NumberFormatException ne){
                   JOptionPane.showMessageDialog(gbFrame,"请检查所输入的高限值!");
                   return;
               }
           }
        }

        Color bgColor=bgCBX.getSelectedColor();

        // fillDyn takes the working vector itself as its point list.
        fillDyn.setPoints(points);
        fillDyn.setLoLimit(lolimit);
        fillDyn.setHiLimit(hilimit);
        fillDyn.setBGColor(bgColor);

        // Apply to current active object
        DiagramFrame dgframe   = gbFrame.getActiveFrame();
        // Expects an active diagram frame whose diagram has an active object; each of these is
        // used without a check.
        DiagramPanel panel     = dgframe.getDiagramPanel();
        Dimension  size        = panel.getSize();
        // The Graphics from getGraphics is released with dispose once marking and redrawing are
        // done.
        Graphics   g           = panel.getGraphics();
        DCSDiagram dia         = panel.getDiagram();
        ActiveObject activeobj = dia.getActiveObject();
        activeobj.mark(g, size);
        activeobj.setFillDynamic(fillDyn);
        activeobj.redraw(g, size);
        activeobj.mark(g, size);
        g.dispose();

        dispose();
        // The diagram is flagged modified and the MMI model updated only after the new fill
        // settings are on the active object.
        dia.setModified(true);
        dgframe.getOwner().getMMIModel().update();
    }
    /** Application Entry */
    public static void main(String[] args) {
        // Opens the dialog over the main frame with a default-constructed FillDynamic, so its
        // limits and points come from FillDynamic's defaults.
        GBFrame frame = GBFrame.getGBFrame();
        FillDynamic fd = new FillDynamic();
        FillPropertiesWindow tw = new FillPropertiesWindow(frame,fd);
        frame.show();
        tw.pack();
        tw.show();
    }
}
