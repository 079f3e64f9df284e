/*
 * Opens a new, non-resizable color window near the right edge of the screen each time the color
 * button fires, and remembers which component fired last.
 */
package awt;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>描述:当菜单或工具栏的颜色按钮按下后，将内部的颜色窗体初始化并显示</p>
 */

public class ColorManagerAction implements ActionListener {
  GBFrame parent;
  Object source;

  public ColorManagerAction(GBFrame frame) {
    parent = frame;
    source=null;
  }

  public void actionPerformed(ActionEvent e) {
    source=e.getSource();
    ColorManagerWindow colorWindow = new ColorManagerWindow(parent);
    colorWindow.pack();
    colorWindow.setResizable(false);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = colorWindow.getSize();
    // Example: a 1920x1080 screen and a 300x400 window give x = 1920-300-30 = 1590 and y = 540-200
    // = 340.
    colorWindow.setLocation(screenSize.width - frameSize.width-30,
                            screenSize.height / 2 - frameSize.height / 2);
    colorWindow.show();
  }

  public Object getSource(){
      if(source!=null)
          return source;
      return null;
  }
}
