/*
 * Closes the desktop's active diagram window, first offering to save its changes. When the diagram
 * is modified, a Yes/No/Cancel prompt decides what happens. Yes saves through SaveAction for local
 * files or NetFileHandle for network files, and picks the target by whether the diagram is new
 * and, if not, whether it is local. A cancelled dialog or a save that returns a non-zero status
 * leaves the frame open. Only a completed save, a No answer or an unmodified diagram reaches
 * dispose.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

public class CloseAction implements ActionListener {
    GBFrame  gbFrame;

    public CloseAction(GBFrame frame) {
        gbFrame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        // Dialog title and prompt text come from this resource, under the keys GBFrameTitle,
        // IsSaveClose1 and IsSaveClose2.
        DCSResource rr=new DCSResource("config/tool");
        String  serviceName="diagram";
        String  userName="zhx";
        String  Title=rr.getString("GBFrameTitle");

        DiagramFrame diagramFrame = gbFrame.getActiveFrame();
        if (diagramFrame == null)
            return;
        // Save current diagram
        DCSDiagram diagram = diagramFrame.getDiagramPanel().getDiagram();
        if (diagram.isModified()) {
            // 保存对图形的修改
            String message=rr.getString("IsSaveClose1")+" "+diagramFrame.getFileName()+rr.getString("IsSaveClose2");

            int answer = JOptionPane.showConfirmDialog(gbFrame, message,Title, JOptionPane.YES_NO_CANCEL_OPTION);
            // Cancel, or closing the prompt, keeps the frame. The No answer falls through to dispose
            // without saving.
            if (answer == JOptionPane.YES_OPTION) {
                // "Save"选项
                if (diagram.isNew()) {
                    // A new diagram has no location yet, so the user first picks local or network
                    // storage; panel selection 0 means a local file.
                    FileLocationPanel filePanel=new FileLocationPanel();
                    answer = JOptionPane.showConfirmDialog(gbFrame, filePanel,Title, JOptionPane.OK_CANCEL_OPTION);
                    if (answer != JOptionPane.OK_OPTION)
                        return;
                    if (filePanel.getSelected() == 0) {
                        // 选择显示文件保存对话框
                        File timeFile = SaveAction.showSaveDialog(diagramFrame);
                        if (timeFile == null) // 建立文件又取消
                            return;
                        if (SaveAction.saveLocalFile(timeFile.getPath(), diagram) != 0)
                            return;
                    } else {
                        // 选择显示网络文件保存对话框
                        String fileName = NetFileHandle.showNetFileDialog(diagramFrame, serviceName, userName,1);
                        if (fileName == null)
                            return;
                        fileName = SaveAction.netFileName(fileName);
                        if (NetFileHandle.saveNetFile(diagram, fileName, userName) != 0)
                            return;
                    }
                }
                else if (diagram.isLocale()) {
                    // An existing local diagram is rewritten in place, at the frame's directory
                    // joined to its file name with a forward slash.
                    if (SaveAction.saveLocalFile(diagramFrame.getFilePath()+"/"+diagramFrame.getFileName(), diagram) != 0)
                        return;
                }
                else{
                    if (NetFileHandle.saveNetFile(diagram,diagramFrame.getFileName(), userName) != 0)
                        return;
                }
            }
            else if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
                // "Cancel"选项
                return;
            }
        }
        diagramFrame.dispose();
    }
}
