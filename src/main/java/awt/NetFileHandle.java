package awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * 
 * 通信接口
 * 
 * Client of the file server. The server's host and port are the NetHost and NetPort elements of
 * config/gb.xml. Each request is one TCP connection; strings go in writeUTF form:
 * LIST owner, GET owner name, PUT owner name length bytes. Every caller passes the owner (user)
 * name as the last string argument, and the server keeps each owner's files apart.
 */
public class NetFileHandle {

    /** Server address, read from config/gb.xml on first use. */
    static String netHost;
    static int netPort;

    /**
     * 将文件存入Net指定位置
     * 
     * Sends the diagram's binary form (as SaveAction.saveBinaryFile writes it) to the server.
     * 
     * @param dcsModel 要存入的模型
     * @param remoteFileName 远端存放的文件名
     * @param owner the owner (user) name the server keeps the file under
     * @return 0, or -1 when the server cannot be reached or cannot store the file
     */
    static public int saveNetFile(DCSDiagram dcsModel, String remoteFileName,
            String owner) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            dcsModel.write(data);
            data.close();
            Socket socket = connect();
            try {
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.writeUTF("PUT");
                out.writeUTF(owner);
                out.writeUTF(remoteFileName);
                out.writeInt(bytes.size());
                bytes.writeTo(out);
                out.flush();
                return new DataInputStream(socket.getInputStream()).readInt();
            } finally {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }
    
    /**
     * 从Net指定位置打开文件
     * 
     * Reads the named file from the server into the diagram, as a local .ser file is read.
     * 
     * @param dcsModel 要打开的模型
     * @param remoteFileName 远端存放的文件名
     * @param owner the owner (user) name the server keeps the file under
     * @return 0, or -1 when the server cannot be reached, has no such file or the data is bad
     */
    static public int openNetFile(DCSDiagram dcsModel, String remoteFileName,
            String owner) {
        try {
            byte[] data;
            Socket socket = connect();
            try {
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.writeUTF("GET");
                out.writeUTF(owner);
                out.writeUTF(remoteFileName);
                out.flush();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                int length = in.readInt();
                if (length < 0) {
                    System.out.println("No file on the server: " + remoteFileName);
                    return -1;
                }
                data = new byte[length];
                in.readFully(data);
            } finally {
                socket.close();
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            dcsModel.read(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * 显示网络文件选择窗口
     * 
     * Lists the owner's files on the server; a file can be picked from the list or a name typed.
     * In save mode the name field starts with the title (callers pass "diagram").
     * 
     * @param parent 父参数
     * @param title 标题
     * @param owner the owner (user) name whose files are listed
     * @param mode 窗口模式 (0 open, 1 save, as JFileChooser.OPEN_DIALOG and SAVE_DIALOG)
     * @return 返回用户选择的文件; null on cancel, on an empty name or when the server cannot be
     *         reached
     */
    static public String showNetFileDialog(Component parent, String title,
            String owner, int mode) {
        Vector names;
        try {
            names = list(owner);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(parent, "File server " + netHost + ":" + netPort
                    + " cannot be reached: " + e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
            return null;
        }
        final JList fileList = new JList(names);
        final JTextField nameField = new JTextField(mode == 1 ? title : "");
        final String approve = UIManager.getString(mode == 1 ? "FileChooser.saveButtonText"
                : "FileChooser.openButtonText");
        fileList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (fileList.getSelectedValue() != null)
                    nameField.setText((String) fileList.getSelectedValue());
            }
        });
        // A double click chooses the file at once.
        fileList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && fileList.getSelectedValue() != null) {
                    JOptionPane pane = (JOptionPane) SwingUtilities.getAncestorOfClass(
                            JOptionPane.class, fileList);
                    pane.setValue(approve);
                }
            }
        });
        JScrollPane scroll = new JScrollPane(fileList);
        scroll.setPreferredSize(new Dimension(300, 200));
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(scroll, BorderLayout.CENTER);
        panel.add(nameField, BorderLayout.SOUTH);
        Object[] options = { approve, UIManager.getString("FileChooser.cancelButtonText") };
        int r = JOptionPane.showOptionDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        String name = nameField.getText().trim();
        if (r != 0 || name.length() == 0)
            return null;
        return name;
    }

    /** The names of the owner's files on the server, sorted. */
    private static Vector list(String owner) throws IOException {
        Socket socket = connect();
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeUTF("LIST");
            out.writeUTF(owner);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int n = in.readInt();
            Vector names = new Vector();
            for (int i = 0; i < n; i++) {
                names.add(in.readUTF());
            }
            return names;
        } finally {
            socket.close();
        }
    }

    private static Socket connect() throws IOException {
        if (netHost == null)
            loadConfig();
        return new Socket(netHost, netPort);
    }

    /** Reads NetHost and NetPort from config/gb.xml, as GBFrame.loadConfig reads its paths. */
    private static void loadConfig() throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse("config/gb.xml");
            String host = doc.getElementsByTagName("NetHost").item(0).getTextContent().trim();
            String port = doc.getElementsByTagName("NetPort").item(0).getTextContent().trim();
            netPort = Integer.parseInt(port);
            netHost = host;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("NetHost and NetPort not read from config/gb.xml: " + e);
        }
    }
}
