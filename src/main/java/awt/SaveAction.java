/*
 * Saves the active diagram to a local file or through NetFileHandle. A diagram that was never
 * saved asks where to go: locally, a file chooser picks a .ser (binary) or .dsp (text) file;
 * otherwise a net name is chosen and forced to end in .ser. A diagram that was saved before goes
 * back to its last target with no dialog, and isLocale decides which kind. Each failure returns
 * before the modified flag is cleared.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import magus.srd.common.util.GBFileFilter;

public class SaveAction extends AbstractAction {
    private GBFrame parent;
    DCSResource toolResource = new DCSResource("config/tool");

    public SaveAction(GBFrame f) {
        parent = f;
        // Binds Ctrl+S as the accelerator for this action.
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(
                KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/image/save.gif")));
    }

    public void putNameValue(DCSResource res) {
        // Menu text and tooltip both come from the same resource key.
        putValue(NAME, res.getString("SaveMI"));
        putValue(SHORT_DESCRIPTION, res.getString("SaveMI"));
    }

    public void actionPerformed(ActionEvent evt) {
        DiagramFrame activeFrame = parent.getActiveFrame();
        if (activeFrame == null) {
            JOptionPane.showMessageDialog(parent, "No active diagram to save!");
            return;
        }
        int err = 0;
        DiagramPanel activePanel = activeFrame.getDiagramPanel();
        DCSDiagram diagram = activePanel.getDiagram();
        String title = toolResource.getString("GBFrameTitle");
        String defaultFileName = "diagram";
        String key = "zhx";
        // The version is set on every save before the target is known, so it changes even if the
        // user then cancels.
        diagram.setVersion(2006);
        if (diagram.isNew()) {
            FileLocationPanel panel = new FileLocationPanel();
            // Cancelling this dialog skips saving but still reaches the MMI update at the end.
            if (JOptionPane.showConfirmDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                // Selection 0 means a local file; any other value saves through NetFileHandle.
                if (panel.getSelected() == 0) {
                    File file = showSaveDialog(activeFrame);
                    if (file == null)
                        return;
                    // The extension picks the format: ser writes binary, dsp writes text, and any
                    // other extension returns without saving.
                    if (GBFileFilter.getExtension(file).equalsIgnoreCase("ser"))
                        err = saveBinaryFile(file.getPath(), diagram);
                    else if (GBFileFilter.getExtension(file).equalsIgnoreCase("dsp"))
                        err = saveAsciiFile(file.getPath(), diagram);
                    else
                        return;
                    if (err != 0)
                        return;
                    // Marks the diagram as file-based, so later saves take the isLocale branch and
                    // rebuild the path from the frame's stored directory and name.
                    diagram.setLocale(true);
                    activeFrame.setFilePath(file.getParent());
                    activeFrame.setFileName(file.getName());
                } else {
                    // Returns null on cancel, which ends the action with nothing saved.
                    String netFileName = NetFileHandle.showNetFileDialog(activeFrame, defaultFileName, key, 1);
                    if (netFileName == null)
                        return;
                    netFileName = netFileName(netFileName);
                    err = NetFileHandle.saveNetFile(diagram, netFileName, key);
                    System.out.println("NetFile REV= " + err);
                    if (err != 0)
                        return;
                    diagram.setLocale(false);
                    activeFrame.setFileName(netFileName);
                }
                // Reached only after a successful save; the diagram is no longer new, so the next
                // save goes straight to the stored target.
                diagram.setNew(false);
                diagram.setModified(false);
            }
        } else {
            if (diagram.isLocale()) {
                // Path rebuilt from the directory and file name stored at the first local save.
                String pathName = activeFrame.getFilePath() + "/" + activeFrame.getFileName();
                File file = new File(pathName);
                if (GBFileFilter.getExtension(file).equalsIgnoreCase("ser"))
                    err = saveBinaryFile(file.getPath(), diagram);
                else if (GBFileFilter.getExtension(file).equalsIgnoreCase("dsp"))
                    err = saveAsciiFile(file.getPath(), diagram);
                else
                    return;
                if (err != 0)
                    return;
            } else {
                // For net diagrams the stored file name is the full net name set at the first
                // save.
                String netFileName = activeFrame.getFileName();
                System.out.println("Save Net filename = " + netFileName);
                if ((err = NetFileHandle.saveNetFile(diagram, netFileName, key)) != 0)
                    return;
            }
            diagram.setModified(false);
        }
        parent.getMMIModel().update();
    }

    public static int saveAsciiFile(String path, DCSDiagram diagram) {
        // Autoflush is on, and try-with-resources closes the stream after write returns or throws.
        try (PrintWriter writer = new PrintWriter(new FileOutputStream(path), true)) {
            diagram.write(writer);
        } catch (IOException ioe) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns the chosen file with the filter's extension ensured. Returns null on cancel or when
     * the user does not answer YES to overwriting.
     */
    public static File showSaveDialog(DiagramFrame diagramFrame) {
        File selectedFile = null;
        JFileChooser chooser = new JFileChooser();
        // With the accept-all filter removed, the current filter is always one of the two
        // GBFileFilters, which the cast below needs.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new GBFileFilter("dsp", "DSP File,  (*.dsp)"));
        chooser.addChoosableFileFilter(new GBFileFilter("ser", "SER File,  (*.ser)"));
        // The chooser opens on the frame's current directory and file name.
        chooser.setSelectedFile(new File(diagramFrame.getFilePath(), diagramFrame.getFileName()));
        if (chooser.showSaveDialog(diagramFrame) == JFileChooser.APPROVE_OPTION) {
            selectedFile = chooser.getSelectedFile();
            String fileName = selectedFile.getPath();
            String ext1 = GBFileFilter.getExtension(selectedFile);
            GBFileFilter fileFilter = (GBFileFilter) chooser.getFileFilter();
            String ext2 = fileFilter.getAppendix();
            // Appends the filter's extension when the typed one differs: "plan" with the DSP
            // filter becomes "plan.dsp", and "plan.ser" with the DSP filter becomes
            // "plan.ser.dsp".
            if ((ext1 == null) || !ext1.equalsIgnoreCase(ext2)) {
                fileName = fileName + "." + ext2;
                selectedFile = new File(fileName);
            }
            if (selectedFile.exists()) {
                DCSResource toolResource = new DCSResource("config/tool");
                int r = JOptionPane.showConfirmDialog(diagramFrame, selectedFile.getName() + " " + toolResource.getString("IsExitSave"), toolResource.getString("GBFrameTitle"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                // Only YES keeps the file. NO, or closing the dialog, cancels.
                if (r != JOptionPane.YES_OPTION)
                    return null;
            }
        }
        return selectedFile;
    }

    /** Net files are always stored with the .ser extension. */
    public static String netFileName(String name) {
        String extension = GBFileFilter.getExtension(name);
        // "a.dsp" becomes "a.dsp.ser", while "b.SER" stays as it is because the test ignores case.
        return (extension == null || !extension.equalsIgnoreCase("ser")) ? name + ".ser" : name;
    }

    /** Saves a local file as File > Save does: text for .dsp, binary otherwise. */
    public static int saveLocalFile(String path, DCSDiagram diagram) {
        // Any extension other than dsp, including none, goes to the binary writer, whereas
        // actionPerformed saves only .ser and .dsp.
        return "dsp".equalsIgnoreCase(GBFileFilter.getExtension(path)) ? saveAsciiFile(path, diagram) : saveBinaryFile(path, diagram);
    }

    public static int saveBinaryFile(String path, DCSDiagram diagram) {
        // Calling diagram.write with a DataOutputStream here and a PrintWriter in saveAsciiFile
        // selects the binary or the text overload.
        try (DataOutputStream oos = new DataOutputStream(new FileOutputStream(path))) {
            diagram.write(oos);
        } catch (IOException e) {
            // The stack trace goes to standard error; the caller only receives -1.
            e.printStackTrace();
            return -1;
        }
        return 0;
    }
}
