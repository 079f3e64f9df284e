package awt;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import magus.srd.common.util.GBFileFilter;

/**
 * Opens a diagram into a new frame: SaveAction in reverse. The location is asked first; local
 * files are read as binary for .ser and as text for .dsp, any other extension is ignored.
 */
public class OpenAction extends AbstractAction {
    private GBFrame parent;
    DCSResource toolResource = new DCSResource("config/tool");

    /** Opened frames cascade in their own cycle of ten, as NewAction's do. */
    private static int openCount = 0;
    private static int pageStep = 20;
    private static int initWidth = 640;
    private static int initHeight = 480;

    public OpenAction(GBFrame f) {
        parent = f;
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(
                KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource("/image/open.gif")));
    }

    public void putNameValue(DCSResource res) {
        putValue(NAME, res.getString("OpenFileMI"));
        putValue(SHORT_DESCRIPTION, res.getString("OpenFileMI"));
    }

    public void actionPerformed(ActionEvent evt) {
        System.out.println("Open...");
        String title = toolResource.getString("GBFrameTitle");
        // The same key SaveAction gives the network file dialog and the network file calls.
        String key = "zhx";
        FileLocationPanel panel = new FileLocationPanel();
        if (JOptionPane.showConfirmDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            return;
        // Selection 0 opens a local file; any other choice opens one from the server.
        if (panel.getSelected() == 0) {
            File file = showOpenDialog(parent);
            if (file == null)
                return;
            open(parent, file);
        } else {
            // Mode 0 is the open dialog, as JFileChooser.OPEN_DIALOG; SaveAction passes 1.
            String netFileName = NetFileHandle.showNetFileDialog(parent, "diagram", key, 0);
            if (netFileName == null)
                return;
            // net files are always stored with the .ser extension
            String extension = GBFileFilter.getExtension(netFileName);
            if (extension == null || !extension.equalsIgnoreCase("ser"))
                netFileName = netFileName + ".ser";
            DiagramFrame frame = new DiagramFrame(parent, netFileName, 2006);
            DCSDiagram diagram = frame.getDiagramPanel().getDiagram();
            int err = NetFileHandle.openNetFile(diagram, netFileName, key);
            System.out.println("NetFile REV= " + err);
            if (err != 0) {
                discard(parent, frame);
                return;
            }
            diagram.setLocale(false);
            frame.setFileName(netFileName);
            showFrame(parent, frame);
        }
    }

    /**
     * Returns the chosen file, or null on cancel. Only .dsp and .ser files are offered.
     */
    public static File showOpenDialog(Component parent) {
        JFileChooser chooser = new JFileChooser();
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new GBFileFilter("dsp", "DSP File,  (*.dsp)"));
        chooser.addChoosableFileFilter(new GBFileFilter("ser", "SER File,  (*.ser)"));
        if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
            return chooser.getSelectedFile();
        return null;
    }

    /**
     * Reads a local .ser or .dsp file into a new frame and shows it. Returns 0 on success and -1
     * when the extension is neither or the file cannot be read; no frame is left then. Also used
     * for files dropped on the main window.
     */
    public static int open(GBFrame parent, File file) {
        String ext = GBFileFilter.getExtension(file);
        if (ext == null || !(ext.equalsIgnoreCase("ser") || ext.equalsIgnoreCase("dsp")))
            return -1;
        DiagramFrame frame = new DiagramFrame(parent, file.getName(), 2006);
        // Read into the frame's own diagram: setDiagram would add the tooltip listeners again.
        DCSDiagram diagram = frame.getDiagramPanel().getDiagram();
        try {
            if (ext.equalsIgnoreCase("ser")) {
                // The binary reader takes the file's version and appends to the empty diagram.
                DataInputStream in = new DataInputStream(new FileInputStream(file));
                diagram.read(in);
                in.close();
            } else {
                // Platform charset, as SaveAction's PrintWriter writes it.
                BufferedReader reader = new BufferedReader(new FileReader(file));
                diagram.read(reader);
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            discard(parent, frame);
            return -1;
        }
        // The text reader builds its objects at the old version: give them the diagram's, as a
        // later save writes the diagram's version in the header.
        diagram.setVersion(diagram.getVersion());
        // Marks the diagram as local, so a later save rebuilds the path from these parts.
        diagram.setLocale(true);
        frame.setFilePath(file.getParent());
        frame.setFileName(file.getName());
        showFrame(parent, frame);
        return 0;
    }

    /**
     * Clears the new and modified flags, sizes the panel to the diagram, then places, adds,
     * selects and shows the frame as NewAction does.
     */
    private static void showFrame(GBFrame parent, DiagramFrame frame) {
        DiagramPanel panel = frame.getDiagramPanel();
        DCSDiagram diagram = panel.getDiagram();
        diagram.setNew(false);
        diagram.setModified(false);
        panel.resetSize();
        panel.repaint();

        openCount++;
        int offset = (((openCount - 1) % 10) * pageStep) + 2;
        frame.setBounds(offset, offset, initWidth, initHeight);
        parent.getDesktop().add(frame);
        // A vetoed selection is ignored; the frame is still shown.
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException pve) {}
        frame.show();
        parent.getMMIModel().update();
    }

    /** A frame that was never shown: it stops observing the model and is disposed. */
    private static void discard(GBFrame parent, DiagramFrame frame) {
        parent.getMMIModel().deleteObserver(frame);
        frame.dispose();
    }
}
