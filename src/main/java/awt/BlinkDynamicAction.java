/*
 * Opens the blink settings dialog for one object at 320 by 280 pixels, centred on screen. The
 * dialog casts the object to DCSGroup, so it must be a group.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

/**
 * <p>Description: 属性设置点击按钮响应事件</p>
 */
public class BlinkDynamicAction
	implements ActionListener
{
	GBFrame gbFrame;
	DCSObject obj;

	public BlinkDynamicAction(GBFrame gbFrame, DCSObject obj)
	{
		super();
		this.gbFrame = gbFrame;
		this.obj = obj;
	}
	public void actionPerformed(ActionEvent e)
	{
		BlinkConditionWindow blinkCon = new BlinkConditionWindow(gbFrame, obj);
		blinkCon.setSize(320,280);
		GBToolkit.setToScreenCenter(blinkCon);
		blinkCon.show();
	}
}
