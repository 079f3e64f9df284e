package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

/**
 * Opens the show dynamic window: when the object is shown at run time.
 */
public class ShowDynamicAction
	implements ActionListener
{
	GBFrame gbFrame;
	DCSObject obj;
	Object source;

	public ShowDynamicAction(GBFrame gbFrame, DCSObject obj)
	{
		source = null;
		this.gbFrame = gbFrame;
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent e)
	{
		source = e.getSource();
		ShowDynamicWindow showCon = new ShowDynamicWindow(gbFrame, obj);
		showCon.pack();
		GBToolkit.setToScreenCenter(showCon);
		showCon.show();
	}

	public Object getSource()
	{
		return source;
	}
}
