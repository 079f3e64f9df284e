/*
 * Opens the button properties dialog for one button at 260 by 160 pixels, centred on screen.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

/**
 * <p>Description: 属性设置点击按钮响应事件</p>
 */
public class ButtonPropertiesAction
	implements 	ActionListener
{
	GBFrame parent;
	DCSButton dcsButton;
	Object source;

	public ButtonPropertiesAction(GBFrame frame, DCSButton bt)
	{
		parent = frame;
		dcsButton = bt;
		source = null;
	}

	public void actionPerformed(ActionEvent event)
	{
		ButtonPropertiesWindow buttonPropertiesWindow = new ButtonPropertiesWindow(parent, dcsButton);
		buttonPropertiesWindow.setSize(260 , 160);
		GBToolkit.setToScreenCenter(buttonPropertiesWindow);
		buttonPropertiesWindow.show();
	}

	/**
	 * Returns null regardless of the source field.
	 */
	public Object getSource(){
			return null;

	}
}
