package awt;

import java.awt.Component;

/**
 * 
 * 通信接口
 * 
 */
public class NetFileHandle {

    /**
     * 将文件存入Net指定位置
     * 
     * @param dcsModel 要存入的模型
     * @param remoteFileName 远端存放的文件名
     * @param localPath 本地的缓存数据
     * @return 0
     */
    static public int saveNetFile(DCSDiagram dcsModel, String remoteFileName,
            String localPath) {

        return 0;
    }
    
    /**
     * 从Net指定位置打开文件
     * 
     * @param dcsModel 要打开的模型
     * @param remoteFileName 远端存放的文件名
     * @param localPath 本地的缓存数据
     * @return 0
     */
    static public int openNetFile(DCSDiagram dcsModel, String remoteFileName,
            String localPath) {

        return 0;
    }

    /**
     * 显示网络文件选择窗口
     * 
     * @param parent 父参数
     * @param title 标题
     * @param approveButtonText 确认按钮上显示的名称
     * @param mode 窗口模式
     * @return 返回用户选择的文件
     */
    static public String showNetFileDialog(Component parent, String title,
            String approveButtonText, int mode) {

        // Callers receive null here and must treat it as no file chosen.
        return null;
    }
}
