/*
 * STAND-IN. Replaces the network file server that awt.NetFileHandle talks to, which is not
 * available here. It keeps the files in a folder, one subfolder per owner, and answers one
 * request per TCP connection, all strings in DataOutputStream.writeUTF form:
 *   "LIST" owner        -> int count, then count names (sorted)
 *   "GET"  owner name   -> int length (-1 when there is no such file), then the bytes
 *   "PUT"  owner name int length bytes -> int 0, or -1 when the file cannot be written
 * Start it before the program:  java -cp target/classes magus.net.FileServer [folder] [port]
 * (defaults: netfiles, 7070; the port must match NetPort in config/gb.xml).
 */
package magus.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class FileServer implements Runnable {

    private File folder;
    private ServerSocket serverSocket;

    /** Serves the files under folder on serverSocket; run() returns when the socket is closed. */
    public FileServer(File folder, ServerSocket serverSocket) {
        this.folder = folder;
        this.serverSocket = serverSocket;
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "netfiles");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 7070;
        folder.mkdirs();
        System.out.println("File server: " + folder.getAbsolutePath() + " on port " + port);
        new FileServer(folder, new ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress())).run();
    }

    public void run() {
        while (!serverSocket.isClosed()) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return; // closed
            }
            try {
                serve(socket);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        String command = in.readUTF();
        File dir = new File(folder, plain(in.readUTF()));
        if (command.equals("LIST")) {
            String[] names = dir.list();
            if (names == null) names = new String[0];
            Arrays.sort(names);
            out.writeInt(names.length);
            for (int i = 0; i < names.length; i++) {
                out.writeUTF(names[i]);
            }
        } else if (command.equals("GET")) {
            File file = new File(dir, plain(in.readUTF()));
            if (!file.isFile()) {
                out.writeInt(-1);
            } else {
                byte[] data = new byte[(int) file.length()];
                DataInputStream fin = new DataInputStream(new FileInputStream(file));
                fin.readFully(data);
                fin.close();
                out.writeInt(data.length);
                out.write(data);
            }
        } else if (command.equals("PUT")) {
            File file = new File(dir, plain(in.readUTF()));
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            int result = 0;
            try {
                dir.mkdirs();
                FileOutputStream fout = new FileOutputStream(file);
                fout.write(data);
                fout.close();
            } catch (IOException e) {
                result = -1;
            }
            out.writeInt(result);
        }
        out.flush();
    }

    /** A name kept inside its folder: anything up to the last path separator is dropped. */
    private static String plain(String name) {
        return new File(name.replace('\\', '/')).getName();
    }
}
