/*
 * Opens the modal bar properties dialog for one bar, sized by pack and centred on screen. The
 * state 1 passed in makes the dialog edit the bar in place rather than add it as a new one.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

public class BarPropertiesAction
	implements 	ActionListener
{
	GBFrame gbFrame;
	DCSBar dcsBar;
	Object source;

	public BarPropertiesAction(GBFrame frame, DCSBar bar)
	{
		source = null;
		gbFrame = frame;
		dcsBar = bar;
	}

	public void actionPerformed(ActionEvent e)
	{
		BarPropertiesWindow barPem = new BarPropertiesWindow(gbFrame, dcsBar, (byte) 1);
		barPem.pack();
		GBToolkit.setToScreenCenter(barPem);
		barPem.show();
	}

	public Object getSource()
	{
		if(source != null)
			return source;
		else
			return null;
	}
}
