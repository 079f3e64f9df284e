/*
 * Drives the builder's save, open and close actions against a FileServer that serves a temporary
 * directory on a local socket, answering each dialog from the test thread while the actions run on
 * the event thread. dialogWith polls for a showing dialog, and answerServer chooses the server
 * location and then fills in the server file dialog. The test saves a new diagram as plant1, opens
 * it into a second frame, saves a change on close, saves a new diagram as plant2 on close, and
 * finally stops the server to show that a failed save leaves the diagram modified. Files land
 * under "zhx" in the directory with ".ser" appended.
 */
package awt;

import static awt.GuiTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import magus.net.FileServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Save to and open from the file server (the stand-in) through SaveAction and OpenAction. */
class NetFileHandleTest {

    /** Waits for the showing dialog that holds a k and no file chooser (title, when given). */
    static JDialog dialogWith(Class<?> k, String title) throws Exception {
        // A one-element array lets the polling lambda hand the matching dialog back; when several
        // dialogs match, the last one found is kept.
        JDialog[] r = new JDialog[1];
        until(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && find(w, k) != null
                        && find(w, JFileChooser.class) == null
                        && (title == null || title.equals(((JDialog) w).getTitle())))
                    r[0] = (JDialog) w;
            return r[0] != null;
        });
        return r[0];
    }

    /** Answers the location dialog with "server", then the server file dialog with name. */
    static void answerServer(String name, String approveKey) throws Exception {
        // The location dialog is the one holding a FileLocationPanel; item 1 is the server choice,
        // confirmed with the look-and-feel's OK label.
        JDialog where = dialogWith(FileLocationPanel.class, null);
        edt(() -> {
            find(where, FileLocationPanel.class).setSelected(1);
            labelled(where, UIManager.getString("OptionPane.okButtonText")).doClick();
        });
        // The server file dialog is found by its title and its list; approveKey names the
        // UIManager label of its save or open button.
        JDialog files = dialogWith(JList.class, "diagram");
        edt(() -> {
            JList list = find(files, JList.class);
            if (name == null) list.setSelectedIndex(0); // pick the listed file
            else find(files, JTextField.class).setText(name);
            labelled(files, UIManager.getString(approveKey)).doClick();
        });
        edt(() -> {}); // the action has finished
    }

    @Test
    void saveToServerOpenBackAndFailWhenStopped(@TempDir File dir) throws Exception {
        // Port 0 lets the system choose a free port, which is handed to NetFileHandle through its
        // static host and port fields, so every later server call in this test uses this server.
        ServerSocket socket = new ServerSocket(0);
        new Thread(new FileServer(dir, socket)).start();
        NetFileHandle.netHost = "localhost";
        NetFileHandle.netPort = socket.getLocalPort();
        GBFrame gb = GBFrame.getGBFrame();
        // The frames are kept in an array so the finally block can dispose every frame that was
        // created.
        DiagramFrame[] frames = new DiagramFrame[3];
        try {
            // A new diagram gets one rectangle and is marked modified, so the save has something
            // to write.
            edt(() -> {
                gb.setVisible(true);
                new NewAction(gb).actionPerformed(null);
                frames[0] = gb.getActiveFrame();
                DiagramPanel panel = frames[0].getDiagramPanel();
                DCSRect rect = new DCSRect(2006, 1000, 2000, 3000, 4000);
                rect.setAttributes(panel.getGraphicAttributes());
                panel.getDiagram().addObject(rect);
                panel.getDiagram().setModified(true);
            });
            DCSDiagram saved = frames[0].getDiagramPanel().getDiagram();

            // The action runs later on the event thread because it blocks in modal dialogs, which
            // answerServer answers from this thread.
            SwingUtilities.invokeLater(() -> new SaveAction(gb).actionPerformed(null));
            answerServer("plant1", "FileChooser.saveButtonText");
            // The name "plant1" is stored as zhx/plant1.ser in the served directory.
            assertTrue(new File(dir, "zhx/plant1.ser").isFile());
            // A successful server save clears both the new and modified flags.
            assertFalse(saved.isNew());
            assertFalse(saved.isModified());

            SwingUtilities.invokeLater(() -> new OpenAction(gb).actionPerformed(null));
            // A null name picks the first listed file, the one just saved.
            answerServer(null, "FileChooser.openButtonText");
            frames[1] = gb.getActiveFrame();
            assertNotSame(frames[0], frames[1]);
            assertEquals("plant1.ser", frames[1].getFileName());
            Vector a = saved.getObjectLink();
            Vector b = frames[1].getDiagramPanel().getDiagram().getObjectLink();
            assertEquals(a.size(), b.size());
            // Objects are compared one by one through their detailed info, since the opened
            // diagram holds different instances.
            for (int i = 0; i < a.size(); i++)
                assertEquals(((DCSObject) a.get(i)).getObjectDetailedInfo(),
                        ((DCSObject) b.get(i)).getObjectDetailedInfo());

            // Close prompts save to the same owner, a new diagram's name with .ser as Open looks for it.
            edt(() -> frames[1].getDiagramPanel().getDiagram().addObject(new DCSRect(2006, 1, 2, 3, 4)));
            frames[1].getDiagramPanel().getDiagram().setModified(true);
            SwingUtilities.invokeLater(() -> new CloseAction(gb).actionPerformed(null));
            // Yes to the save prompt writes straight back to the file the frame was opened from,
            // with no location dialog; the file then holds two objects.
            answer(JOptionPane.YES_OPTION);
            until(frames[1]::isClosed);
            assertEquals(2, read(new File(dir, "zhx/plant1.ser")).size());
            edt(() -> new NewAction(gb).actionPerformed(null));
            frames[2] = gb.getActiveFrame();
            frames[2].getDiagramPanel().getDiagram().setModified(true);
            // A never-saved diagram has no name, so yes to the close prompt leads to the location
            // and file dialogs.
            SwingUtilities.invokeLater(frames[2]::doDefaultCloseAction);
            answer(JOptionPane.YES_OPTION);
            answerServer("plant2", "FileChooser.saveButtonText");
            assertTrue(new File(dir, "zhx/plant2.ser").isFile());

            // With the server stopped a save of the server diagram fails and it stays modified.
            socket.close();
            edt(() -> {
                frames[0].setSelected(true);
                saved.setModified(true);
                // Run synchronously so the failed save has completed before the flag is checked.
                new SaveAction(gb).actionPerformed(null);
            });
            assertTrue(saved.isModified());
        } finally {
            // Closing an already closed ServerSocket has no effect, so the socket is closed here
            // even when the test got this far.
            socket.close();
            edt(() -> {
                for (DiagramFrame f : frames) if (f != null) f.dispose();
                gb.setActiveFrame(null);
                gb.dispose();
            });
        }
    }
}
