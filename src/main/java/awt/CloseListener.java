/*
 * Guards the closing of one diagram window by vetoing the internal frame's closed property change
 * until its edits are saved or discarded. For a modified diagram it asks Yes/No/Cancel. Yes saves
 * to a new local or network location, or back to the existing one, and then updates the diagram
 * and frame state so they describe the saved file. Throwing PropertyVetoException on any cancel or
 * failed save keeps the window open; returning normally lets the close go ahead.
 */
package awt;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;

import javax.swing.JOptionPane;

public class CloseListener implements VetoableChangeListener {
    DiagramFrame  parent;

    public CloseListener ( DiagramFrame frame ) {
        parent= frame;
    }

    public void vetoableChange(PropertyChangeEvent evt)  throws PropertyVetoException{
        String  serviceName="diagram";
        String  userName="zhx";
        String  Title="示例组态工具";
        // Title and prompt are fixed strings here, and the prompt embeds the frame's file name as
        // it stands each time an event arrives.
        String message="是否保存对 "+parent.getFileName()+"的修改?";

        if (evt.getPropertyName().equals("closed")) {
            Boolean oldValue = (Boolean)evt.getOldValue();
            Boolean newValue = (Boolean)evt.getNewValue();
            DCSDiagram diagram= parent.getDiagramPanel().getDiagram();
            // Only a change from open to closed on a modified diagram prompts; other vetoable
            // changes, such as the reverse transition, pass through unchanged.
            if (diagram.isModified() && oldValue==Boolean.FALSE && newValue==Boolean.TRUE ) {
                // 保存对图形的修改
                int answer = JOptionPane.showConfirmDialog(parent, message,Title, JOptionPane.YES_NO_CANCEL_OPTION);
                if (answer == JOptionPane.YES_OPTION) {
                    // "Save"选项
                    if (diagram.isNew()) {
                        FileLocationPanel filePanel=new FileLocationPanel();
                        answer = JOptionPane.showConfirmDialog(parent, filePanel,Title, JOptionPane.OK_CANCEL_OPTION);
                        if (answer != JOptionPane.OK_OPTION)
                            throw new PropertyVetoException("close cancelled", evt);
                        if (filePanel.getSelected() == 0) {
                            // 选择显示文件保存对话框
                            File timeFile = SaveAction.showSaveDialog(parent);
                            if (timeFile == null) // 建立文件又取消
                                throw new PropertyVetoException("close cancelled", evt);
                            if (SaveAction.saveLocalFile(timeFile.getPath(), diagram) != 0)
                                throw new PropertyVetoException("close cancelled", evt);
                            // After a local save the diagram is marked local, and the frame takes
                            // the chosen file's directory and name, so later saves reuse this
                            // location.
                            diagram.setLocale(true);
                            parent.setFilePath(timeFile.getParent());
                            parent.setFileName(timeFile.getName());
                        } else {
                            // 选择显示网络文件保存对话框
                            String fileName = NetFileHandle.showNetFileDialog(parent, serviceName, userName,1);
                            if (fileName == null)
                                throw new PropertyVetoException("close cancelled", evt);
                            fileName = SaveAction.netFileName(fileName);
                            if (NetFileHandle.saveNetFile(diagram, fileName, userName) != 0)
                                throw new PropertyVetoException("close cancelled", evt);
                            diagram.setLocale(false);
                            parent.setFileName(fileName);
                        }
                        // Both storage branches end here: the diagram is no longer new and has no
                        // unsaved changes.
                        diagram.setNew(false);
                        diagram.setModified(false);
                    }
                    else if (diagram.isLocale()) {
                        // Existing diagrams save back to the frame's directory plus a slash plus
                        // its file name, and the modified flag is cleared only on success.
                        if (SaveAction.saveLocalFile(parent.getFilePath()+"/"+parent.getFileName(), diagram) != 0)
                            throw new PropertyVetoException("close cancelled", evt);
                        diagram.setModified(false);
                    }
                    else{
                        if (NetFileHandle.saveNetFile(diagram,parent.getFileName(), userName) != 0)
                            throw new PropertyVetoException("close cancelled", evt);
                        diagram.setModified(false);
                    }

                }
                else if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
                    // "Cancel"选项
                    throw new PropertyVetoException("close cancelled", evt);
                }
            }

        }
    }

}
