/*
 * Shows shape libraries in a non-modal dialog, with a tree on the left and a ShapeViewer on the
 * right. The tree is built from a root model, its node models and their leaf models. Selecting a
 * leaf loads its shapes into the viewer. The insert button copies the objects of the viewer's
 * current shape into the parent frame's active diagram. The save button stores the diagram's
 * active objects as a new named shape in the selected library and saves that library, and type
 * decides which of these two buttons is enabled.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class GLibBrowser
    extends JDialog
    implements TreeSelectionListener
{
    private GBFrame parent;
    private GLibRootModel glibModel;
    /**
     * Values other than 0 and 1 leave both insert and save enabled.
     */
    private byte type;
    //0 insert only, 1 save only

    private JSplitPane centerPane;
    private JTree libTree;

    public GLibBrowser(GBFrame f, GLibRootModel model, byte type)
    {
        // Passing false makes the dialog non-modal, so the frame stays usable while it is open.
        super(f, false);
        parent = f;
        glibModel = model;
        this.type = type;
        addWindowListener(new WindowAdapter()
                          {
                              public void windowClosing(WindowEvent e)
                              {
                                  GLibBrowser.this.dispose();
                              }
        });
        this.init();
    }

    private void init()
    {
        Font font = new Font("Dialog", Font.PLAIN, 14);
        setTitle("蓝星图形库");
        setSize(640, 480);
        JToolBar toolBar = new JToolBar();
        JButton insertButton = new JButton("插入文件");
        insertButton.setFont(font);
        // The insert and save buttons run insertShape and saveLib, and the exit button only
        // disposes the dialog.
        insertButton.addActionListener(new AbstractAction()
                                       {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                               insertShape();
                                           }
        });
        if (type == 1)
            insertButton.setEnabled(false);
        toolBar.add(insertButton);
        toolBar.addSeparator(new Dimension(5, 0));

        JButton saveButton = new JButton("加入图库");
        saveButton.setFont(font);
        saveButton.addActionListener(new AbstractAction()
                                       {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                               saveLib();
                                           }
        });
        if (type == 0)
            saveButton.setEnabled(false);
        toolBar.add(saveButton);
        toolBar.addSeparator(new Dimension(5, 0));

        JButton exitButton = new JButton("  退出  ");
        exitButton.setFont(font);
        exitButton.addActionListener(new AbstractAction()
                                       {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                               dispose();
                                           }
        });
        toolBar.add(exitButton);

        // The root node holds the model itself, so the tree shows whatever the model's toString
        // returns.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(glibModel);
        this.createNode(root);

        libTree = new JTree(root);
        libTree.setFont(new Font("Dialog", Font.PLAIN, 12));
        libTree.addTreeSelectionListener(this);
        // The viewer is the split pane's right component, and insertShape, saveLib and
        // valueChanged all fetch it from there.
        centerPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                    new JScrollPane(libTree), new ShapeViewer());
        Container contentPane = this.getContentPane();
        contentPane.add(toolBar, BorderLayout.NORTH);
        contentPane.add(centerPane, BorderLayout.CENTER);
    }

    /**
     * Builds a three-level tree: the root model, its node models, and each node's leaf models.
     * valueChanged and saveLib treat a node holding a GLibLeafModel as a library; a group may have none.
     */
    private void createNode(DefaultMutableTreeNode rootNode)
    {
        DefaultMutableTreeNode node;
        GLibNodeModel nodemodel;
        GLibLeafModel leafmodel;

        Vector childdata = glibModel.getData();
        Vector gdata;

        for (int i = 0; i < childdata.size(); i++)
        {
            nodemodel = (GLibNodeModel) childdata.elementAt(i);
            node = new DefaultMutableTreeNode(nodemodel);
            gdata = nodemodel.getData();
            for (int j = 0; j < gdata.size(); j++)
            {
                leafmodel = (GLibLeafModel) gdata.elementAt(j);
                node.add(new DefaultMutableTreeNode(leafmodel));
            }
            rootNode.add(node);
        }
    }

    /**
     * Does nothing when the viewer has no current shape. Each object is cloned, so the library
     * shape is left as it is, and each clone takes the diagram's version before it is added and
     * drawn.
     */
    private void insertShape()
    {
        ShapeViewer viewer = (ShapeViewer) centerPane.getRightComponent();
        GBShape shape = viewer.getCurrentShape();
        if ( (shape == null))
            return;
        DiagramPanel panel = parent.getActiveFrame().getDiagramPanel();
        DCSDiagram dd = panel.getDiagram();
        ActiveObject active = dd.getActiveObject();
        Graphics gs = panel.getGraphics();
        Dimension area = panel.getSize();
        Vector objLink = shape.getObject();
        active.mark(gs, area);
        DCSObject object, temp;
        for (int i = 0; i < objLink.size(); i++)
        {
            temp = (DCSObject) objLink.elementAt(i);
            object = (DCSObject) temp.clone();
            object.setVersion(dd.getVersion());
            dd.addObject(object);
            object.draw(gs, area, false);
            // Group clones have bounds and controlPoint recomputed from getBounds and
            // getControlPoint before they are made active.
            if (object.getType() == DCSGroup.OBJECT_TYPE)
            {
                ((DCSGroup) object).bounds = ((DCSGroup) object).getBounds();
                ((DCSGroup) object).controlPoint = ( (DCSGroup) object).getControlPoint();
            }
            active.set(object);
        }
        active.mark(gs, area);
        // The Graphics came from getGraphics and is disposed here. The diagram is then flagged as
        // modified and the model is told to update.
        gs.dispose();
        dd.setModified(true);
        parent.getMMIModel().update();
    }

    private void saveLib()
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) libTree.getLastSelectedPathComponent();
        if (node == null)
            return;
        // A leaf node must be selected; choosing a group or the root shows a message and saves
        // nothing.
        if (!(node.getUserObject() instanceof GLibLeafModel))
        {
            JOptionPane.showMessageDialog(parent, "请选择您要存入的图形库!");
            return;
        }
        String libName = JOptionPane.showInputDialog(this,
            "请输入图形的名称");
        // Cancelling the input dialog gives NONAME. An entered name is trimmed, and an empty one
        // stays empty.
        if (libName == null)
            libName = "NONAME";
        else
            libName = libName.trim();
        DiagramPanel diagramPanel = parent.getActiveFrame().getDiagramPanel();
        // The Vector returned by the active object's Clone becomes the shape's object list, and
        // the GBShape constructor computes the box from it.
        Vector objLink = diagramPanel.getDiagram().getActiveObject().Clone();

        GBShape data = new GBShape(libName, objLink);
        GLibLeafModel model = (GLibLeafModel) node.getUserObject();
        model.add(data);
        // A failed save is reported, but the viewer is still refreshed from the model's data.
        if (model.save() != 0)
            JOptionPane.showMessageDialog(this, "图形库保存失败!");
        ShapeViewer viewer = (ShapeViewer) centerPane.getRightComponent();
        viewer.setData(model.getData());
        viewer.resetLayout();
    }

    /**
     * Every selection of a library reloads that library's shapes before they are shown.
     */
    public void valueChanged(javax.swing.event.TreeSelectionEvent e)
    {
        // A cleared selection or a non-leaf node leaves the viewer unchanged.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) libTree.getLastSelectedPathComponent();
        if (node == null)
            return;
        Object nodeInfo = node.getUserObject();
        if (nodeInfo instanceof GLibLeafModel)
        {
            GLibLeafModel model = (GLibLeafModel) nodeInfo;
            model.loadShape();
            System.out.println("Lib name = " + model.toString());
            ShapeViewer viewer = (ShapeViewer) centerPane.getRightComponent();
            viewer.setData(model.getData());
            viewer.resetLayout();
        }
    }

    /**
     * Runs the browser on its own with demo libraries: a public group and a personal group under
     * one root, each with four leaves named from str plus the .glb extension. type is 0, so only
     * insert is enabled, and the parent is null.
     */
    public static void main(String args[])
    {
        final String owner = "demo";
        String ext = ".glb";
        String str[] = { "motors", "pipes", "pumps", "tanks"};
        GLibRootModel rootModel = new GLibRootModel("图形库");
        GLibNodeModel node;
        GLibLeafModel leaf;
        node = new GLibNodeModel("公共图库", false);
        for (int i = 0; i < 4; i++)
        {
            leaf = new GLibLeafModel(str[i] + ext, "public", false);
            node.add(leaf);
        }
        rootModel.add(node);

        node = new GLibNodeModel("我的图库", true);
        for (int i = 0; i < 4; i++)
        {
            leaf = new GLibLeafModel(str[i] + ext, owner, true);
            node.add(leaf);
        }
        rootModel.add(node);

        try
        {
            // If the system look and feel cannot be set, the exception is ignored and the default
            // look and feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {

        }
        JFrame f = new JFrame();

        GLibBrowser browser = new GLibBrowser(null, rootModel, (byte) 0);
        f.show();
        browser.show();
    }
}
