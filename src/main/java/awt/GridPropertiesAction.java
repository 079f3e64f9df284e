/*
 * Opens the grid properties dialog for the grid given at construction, packed and centred on
 * screen. It passes state 1, so the dialog edits that grid in place.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

public class GridPropertiesAction implements ActionListener {
	GBFrame gbFrame;
	DCSGrid dcsGrid;

	Object source = null;
	
 	public GridPropertiesAction(GBFrame owner, DCSGrid grid) {
 		gbFrame = owner;
 		dcsGrid = grid;
 	}
 	
	public void actionPerformed(ActionEvent e) {
		GridPropertiesWindow pw = new GridPropertiesWindow(gbFrame, dcsGrid, (byte) 1); 
		pw.pack();
		GBToolkit.setToScreenCenter(pw);
 		pw.show();
	}
	
	public Object getSource()
	{
		return null;
	}
}
