/*
 * Closes every internal frame on the desktop in turn, giving each modified diagram the same save
 * prompt and save paths used when closing a single window. Frames are visited in the order
 * getAllFrames returns them. Each frame is disposed once its changes are saved, declined or
 * absent. A cancelled dialog or a failed save returns from the whole method, so that frame and
 * every frame after it stay open, while frames already handled stay closed.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class CloseAllAction implements ActionListener {
    GBFrame  gbFrame;

    public CloseAllAction(GBFrame frame) {
        gbFrame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        DCSResource rr=new DCSResource("config/tool");
        String  serviceName="diagram";
        String  userName="zhx";
        String  Title=rr.getString("GBFrameTitle");
        // Every internal frame is cast to DiagramFrame, so the desktop is expected to hold only
        // diagram windows.
        JInternalFrame frames[] = gbFrame.getDesktop().getAllFrames();
        for (int i = 0; i < frames.length; i++) {
            DiagramFrame diagramFrame = (DiagramFrame) frames[i];
            // Save current diagram
            DCSDiagram diagram = diagramFrame.getDiagramPanel().getDiagram();
            if (diagram.isModified()) {
                // 保存对图形的修改
                String message=rr.getString("IsSaveClose1")+" "+diagramFrame.getFileName()+rr.getString("IsSaveClose2");

                int answer = JOptionPane.showConfirmDialog(gbFrame, message,Title, JOptionPane.YES_NO_CANCEL_OPTION);
                // Yes saves before disposing; No skips straight to dispose; Cancel or closing the
                // prompt ends the whole loop.
                if (answer == JOptionPane.YES_OPTION) {
                    // "Save"选项
                    if (diagram.isNew()) {
                        FileLocationPanel filePanel=new FileLocationPanel();
                        answer = JOptionPane.showConfirmDialog(gbFrame, filePanel,Title, JOptionPane.OK_CANCEL_OPTION);
                        if (answer != JOptionPane.OK_OPTION)
                            return;
                        // For a new diagram, panel choice 0 selects a local save dialog, and any
                        // other choice selects a network file chosen under the service name
                        // diagram.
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
                        // Saved diagrams go back to their own location, built from the frame's
                        // directory, a slash and the file name.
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
}
