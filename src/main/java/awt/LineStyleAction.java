/*
 * Menu handler that opens a packed, screen-centered LineChooser for the active diagram window and
 * does nothing when no window is active.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

/** 
 * 设置线型菜单的响应类
 */
public class LineStyleAction implements ActionListener {

	/** 
	 * 父窗口GBFrame
	 */
	GBFrame gbFrame;

	/** 
	 * 事件源
	 */
	Object source;

/**
 * 构造函数
 */
public LineStyleAction(GBFrame frame) {
	
	gbFrame = frame;
	source = null;
}

/** 
 * ActionEvent响应函数
 */
public void actionPerformed(java.awt.event.ActionEvent e)
{
	// LineChooser reads the active frame in its constructor, so this check must come before it is
	// created.
	if(gbFrame.getActiveFrame()==null) return;
	LineChooser lChooser = new LineChooser(gbFrame);
	lChooser.pack();
	GBToolkit.setToScreenCenter(lChooser);
	lChooser.show();
}

/** 
 * 返回事件源
 */
public Object getSource()
{
	return source;
}

}
