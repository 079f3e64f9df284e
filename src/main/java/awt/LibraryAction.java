/*
 * Handles a library menu command for the active diagram window. It lists the files in the
 * graphics-library and image-library directories, builds a two-branch tree model from their names
 * and opens a centered GLibBrowser with it. The type byte given at construction is passed through
 * to the browser. Type 1 also needs a non-empty selection in the active diagram and shows a
 * warning instead when there is none. Both name vectors are cleared and refilled on each action
 * that gets past the early returns.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;

import magus.srd.common.util.GBToolkit;

/** 
 * 显示图库的菜单响应类
 */

public class LibraryAction implements ActionListener
{
    GBFrame      gbFrame;
    byte         type;
    Vector       gbLib  = new Vector();
    Vector       imgLib = new Vector();
    Object       source = null;

    /** 构造函数 */
    public LibraryAction(GBFrame frame, byte type)
    {
        gbFrame = frame;
        this.type = type;
    }

    /** 菜单响应函数 */
    public void actionPerformed(ActionEvent ae)
    {

        // Kept so getSource can report the component that triggered the latest action, even after
        // the early returns below.
        source = ae.getSource();
        DiagramFrame dFrame = gbFrame.getActiveFrame();
        if (dFrame == null) {
            return;
        }
        Vector activeObjects = dFrame.getDiagramPanel().
                getDiagram().
                getActiveObject().
                getObjects();
        // Type 1 saves the selection as a library, so an empty selection stops here with a message
        // before any directory is read.
        if ((type == 1) && (activeObjects.size() == 0)) {
            JOptionPane.showMessageDialog(null,
                                          "Please select the object to save as a library!");
            return;
        }
        getGraphicsLib();
        getImageLib();
        //建立树
        GLibRootModel   rootModle     = new GLibRootModel("图形库");
        GLibNodeModel   gLibNodeModle = new GLibNodeModel("GLIB图库", false);
        // Each file name becomes one leaf under the GLIB branch, and every leaf gets the same
        // fixed "public" and false arguments.
        for (int i = 0; i < gbLib.size(); i++) {
            String libName = (String) gbLib.elementAt(i);
            gLibNodeModle.add(new GLibLeafModel(libName, "public", false));
        }
        rootModle.add(gLibNodeModle);
        gLibNodeModle = new GLibNodeModel("Image图库", false);
        for (int i = 0; i < imgLib.size(); i++) {
            String imgName = (String) imgLib.elementAt(i);
            gLibNodeModle.add(new GLibLeafModel(imgName, "public", false));
        }
        rootModle.add(gLibNodeModle);
        //调用图库窗口，参数为父窗口和输入的树
        GLibBrowser browser = new GLibBrowser(gbFrame, rootModle, type);
        GBToolkit.setToScreenCenter(browser);
        browser.show();
    }

    /** Get the event source */
    public Object getSource()
    {
        return source;
    }

    /**
     * Fills gbLib with the bare names, not full paths, of the entries in the graphics-library
     * directory. The result is 0 in every case, including an unreadable directory.
     */
    public int getGraphicsLib()
    {
        String path = GBFrame.getGLibPath();
        File   dir  = new File(path);
        File[] f    = dir.listFiles();
        gbLib.clear();
        // listFiles gives null when the path is not a readable directory. Clearing first means
        // that case leaves an empty list rather than the previous action's names.
        if (f == null) {
            return 0;
        }
        for (int i = 0; i < f.length; i++) {
            gbLib.addElement(f[i].getName());
        }
        return 0;
    }

    /**
     * Same as getGraphicsLib, but for the image directory and imgLib.
     */
    public int getImageLib()
    {
        String path = GBFrame.getImagePath();
        File   dir  = new File(path);
        File[] f    = dir.listFiles();
        imgLib.clear();
        if (f == null) {
            return 0;
        }
        for (int i = 0; i < f.length; i++) {
            imgLib.addElement(f[i].getName());
        }
        return 0;
    }

}
