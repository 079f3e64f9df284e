/*
 * Builds a right-click menu whose items depend on how many objects are in the diagram's active set
 * and, for a single object, on its type byte. An empty selection gets preview, undo, redo and
 * diagram properties, while a non-empty one gets cut, copy, paste and move. Every menu has color,
 * line style and font, plus grouping items chosen by canGroup. Each item's listener is an action
 * object holding the owning GBFrame, and some also hold the click point or the selected object.
 * The chosen property item is remembered so that openPropertyWindow can run it for a double-click
 * without the menu ever being shown.
 */
package awt;

import java.awt.Font;
import java.awt.Point;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class GBPopupMenu extends JPopupMenu {
    private int height;
    /**
     * One shared plain 12-point Dialog font is applied to every item and to the overlap submenu.
     */
    private Font menuFont = new Font("Dialog", Font.PLAIN, 12);
    /**
     * This is the item a double-click opens. It stays null unless the selection is empty or is one
     * object of a type with its own property item.
     */
    private JMenuItem propertyMenuItem;

    /**
     * The menu is built once from the current selection, so a new instance is needed after the
     * selection changes. The point p is used only by the move action.
     */
    GBPopupMenu(DiagramPanel dp, Point p) {
        super();
        GBFrame gbf = dp.getOwner().getOwner();
        // Most labels come from the config/menu resource, looked up by key.
        DCSResource res = new DCSResource("config/menu");
        DCSDiagram diagram = dp.getDiagram();
        JMenuItem menuItem = null;
        ActiveObject ao = diagram.getActiveObject();

        // With nothing selected the menu starts with preview, undo and redo.
        if (ao.getSize() == 0) {
            // preview menu item
            menuItem = new JMenuItem(res.getString("PreviewMI"));
            menuItem.addActionListener(new PreviewAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);
            // This separator splits preview from undo and redo; the separator before color is
            // added in every case.
            addSeparator();

            // undo menu item
            menuItem = new JMenuItem(res.getString("UndoMI"));
            menuItem.addActionListener(new UndoAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);

            // redo menu item
            menuItem = new JMenuItem(res.getString("RedoMI"));
            menuItem.addActionListener(new RedoAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);
        }

        // Editing commands appear only when at least one object is selected. Paste belongs to this
        // group, so it is absent on an empty selection.
        if (ao.getSize() > 0) {
            // cut menu item
            menuItem = new JMenuItem(res.getString("CutMI"));
            menuItem.addActionListener(new CutAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);

            // copy menu item
            menuItem = new JMenuItem(res.getString("CopyMI"));
            menuItem.addActionListener(new CopyAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);

            // paste menu item
            menuItem = new JMenuItem(res.getString("PasteMI"));
            menuItem.addActionListener(new PasteAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);

            // move menu item: a drag then moves the selection
            menuItem = new JMenuItem(res.getString("MoveMI"));
            // MoveAction receives the click point, not the pointer position at the time the item
            // is chosen.
            menuItem.addActionListener(new MoveAction(gbf, p));
            menuItem.setFont(menuFont);
            add(menuItem);
        }

        // Color, line style and font are added for every selection size.
        addSeparator();
        // color menu item
        menuItem = new JMenuItem(res.getString("ColorMI"));
        menuItem.addActionListener(new ColorAction(gbf));
        menuItem.setFont(menuFont);
        add(menuItem);

        // line style  menu item
        menuItem = new JMenuItem(res.getString("LineStyleMI"));
        menuItem.addActionListener(new LineStyleAction(gbf));
        menuItem.setFont(menuFont);
        add(menuItem);

        // font  menu item
        menuItem = new JMenuItem(res.getString("FontMI"));
        menuItem.addActionListener(new FontAction(gbf));
        menuItem.setFont(menuFont);
        add(menuItem);

        // canGroup decides the grouping items: 1 adds group, 2 adds ungroup and a blink item, 3
        // adds both group and ungroup, and any other value adds none. It may be called up to three
        // times.
        if (ao.canGroup() == 1) {
            addSeparator();
            // group menu item
            menuItem = new JMenuItem(res.getString("GroupMI"));
            menuItem.addActionListener(new GroupAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);
        } else if (ao.canGroup() == 2) {
            addSeparator();
            // ungroup menu item
            menuItem = new JMenuItem(res.getString("UngroupMI"));
            menuItem.addActionListener(new UngroupAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);

            // 对于组合图元给予闪烁动态
            menuItem = new JMenuItem("闪烁动态...");
            // The blink action is bound to the first selected object only.
            DCSObject object = (DCSObject) ao.getObjects().elementAt(0);
            menuItem.addActionListener(new BlinkDynamicAction(gbf, object));
            menuItem.setFont(menuFont);
            add(menuItem);

        } else if (ao.canGroup() == 3)
        {
            addSeparator();
            // group menu item
            menuItem = new JMenuItem(res.getString("GroupMI"));
            menuItem.addActionListener(new GroupAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);

            // ungroup menu item
            menuItem = new JMenuItem(res.getString("UngroupMI"));
            menuItem.addActionListener(new UngroupAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);
        }

        // The overlap submenu with forward and backward is offered only when exactly one object is
        // selected.
        if (ao.getSize() == 1) {
            // overlap menu
            JMenu overlapMenu = new JMenu(res.getString("OverlapMI"));
            overlapMenu.setFont(menuFont);

            // foreward menu item
            menuItem = new JMenuItem(res.getString("ForewardMI"));
            menuItem.addActionListener(new ForewardAction(gbf));
            menuItem.setFont(menuFont);
            overlapMenu.add(menuItem);

            // backward  menu item
            menuItem = new JMenuItem(res.getString("BackwardMI"));
            menuItem.addActionListener(new BackwardAction(gbf));
            menuItem.setFont(menuFont);
            overlapMenu.add(menuItem);

            add(overlapMenu);
        }

        // On an empty selection the diagram properties item becomes the double-click target, so
        // double-clicking empty space opens the diagram properties.
        if (ao.getSize() == 0) {
            addSeparator();
            // diagram properties menu item
            menuItem = new JMenuItem(res.getString("DiagramPropertiesMI"));
            menuItem.addActionListener(new DiagramAction(gbf));
            menuItem.setFont(menuFont);
            add(menuItem);
            propertyMenuItem = menuItem;
        }

        // The type checks that follow are separate ifs, not an else chain, and each casts o only
        // after its type byte has matched. The last matching property item is kept in
        // propertyMenuItem; the event, fill and show dynamic items never are.
        if (ao.getSize() == 1) {
            addSeparator();
            // event menu item
            menuItem = new JMenuItem(res.getString("EventMI"));

            menuItem.addActionListener(new EventAction(gbf));

            menuItem.setFont(menuFont);
            add(menuItem);

            // text properties menu item
            DCSObject o = (DCSObject) ao.getObjects().elementAt(0);
            // The type byte is read once and compared against each class's OBJECT_TYPE constant.
            byte aoType = o.getType();
            if (aoType == DCSText.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("TextPropertiesMI"));
                DCSText text = (DCSText) o;
                menuItem.addActionListener(new TextPropertiesAction(gbf, text));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }
            // button Properties
            if (aoType == DCSButton.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("ButtonPropertiesMI"));
                DCSButton btn = (DCSButton) o;
                menuItem.addActionListener(new ButtonPropertiesAction(gbf, btn));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }
            // DASPoint 右键菜单属性以打开属性对话框
            if (aoType == DCSDasPoint.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("DASPointPropertiesMI"));
                DCSDasPoint das = (DCSDasPoint) o;
                menuItem.addActionListener(
                        new DASPointPropertiesAction(gbf, das));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }
            // DCSTime 右键菜单属性以打开属性对话框
            if (aoType == DCSTime.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("TimePropertiesMI"));
                DCSTime time = (DCSTime) o;
                menuItem.addActionListener(new TimePropertiesAction(gbf, time));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }
            // DCSGrid 右键菜单属性以打开属性对话框
            if (aoType == DCSGrid.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("GridPropertiesMI"));
                DCSGrid grid = (DCSGrid) o;
                menuItem.addActionListener(new GridPropertiesAction(gbf, grid));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }

            // CalcPoint 右键菜单属性以打开属性对话框
            if (aoType == CalcPoint.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("CALCPointPropertiesMI"));
                CalcPoint calcpoint = (CalcPoint) o;
                menuItem.addActionListener(
                        new CALCPointPropertiesAction(gbf, calcpoint));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }

            if (aoType == DCSImage.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("ImagePropertiesMI"));
                DCSImage image = (DCSImage) o;
                menuItem.addActionListener(new ImageAction(gbf, image));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }

            // A DCSXImage gets the image dynamic action rather than the plain image action used
            // for DCSImage.
            if (aoType == DCSXImage.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("XImagePropertiesMI"));
                DCSXImage image = (DCSXImage) o;
                menuItem.addActionListener(new ImageDynamicAction(gbf, image));
                menuItem.setFont(menuFont);
                add(menuItem);

                propertyMenuItem = menuItem;
            }

            if (aoType == DCSBar.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("BarPropertiesMI"));
                DCSBar bar = (DCSBar) o;
                menuItem.addActionListener(new BarPropertiesAction(gbf, bar));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }

            if (aoType == DCSTrend.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("TrendProperty"));
                DCSTrend trend = (DCSTrend) o;
                menuItem.addActionListener(
                        new TrendPropertiesAction(gbf, trend));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }

            // XYPlot 右键属性显示
            if (aoType == DCSXYPlot.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem("XY Plot属性...");
                DCSXYPlot xyplot = (DCSXYPlot) o;
                menuItem.addActionListener(
                        new XYPlotPropertiesAction(gbf, xyplot));
                menuItem.setFont(menuFont);
                add(menuItem);
                propertyMenuItem = menuItem;
            }

            // 填充动态右键属性显示
            if (aoType == DCSGroup.OBJECT_TYPE || aoType == DCSPolygon.OBJECT_TYPE) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("FillDynamic"));
                menuItem.addActionListener(new FillDynamicAction(gbf, o));
                menuItem.setFont(menuFont);
                add(menuItem);
            }

            // 显示动态右键属性显示
            if (isShowDynamic(o)) {
                addSeparator();
                menuItem = new JMenuItem(res.getString("ShowDynamic"));
                menuItem.addActionListener(new ShowDynamicAction(gbf, o));
                menuItem.setFont(menuFont);
                add(menuItem);
            }
        }
    }

    // 检测哪些类型的图元具有显示动态，并且返回结果
    private boolean isShowDynamic(DCSObject o) {
        byte type = o.getType();
        boolean bRet = false;
        switch (type) {
            case DCSLines.OBJECT_TYPE:
            case DCSRect.OBJECT_TYPE:
            case DCSPolygon.OBJECT_TYPE:
            case DCSEllipse.OBJECT_TYPE:
            case DCSArc.OBJECT_TYPE:
            case DCSText.OBJECT_TYPE:
            case DCSDasPoint.OBJECT_TYPE:
            case DCSImage.OBJECT_TYPE:
            case DCSGroup.OBJECT_TYPE:
                bRet = true;
                break;
            default:
                bRet = false;
                break;
        }

        return bRet;
    }

    /**
     * doClick fires the stored item's action listeners as if the item were chosen, without showing
     * the menu. With two objects selected, or a single DCSLines object, no property item exists
     * and nothing happens.
     */
    void openPropertyWindow() {
        if (propertyMenuItem == null) {
            return;
        }
        propertyMenuItem.doClick();
    }

}
