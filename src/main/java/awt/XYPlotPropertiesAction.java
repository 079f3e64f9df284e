/*
 * Opens the properties dialog for the one XY plot given at construction, whichever control fires
 * it, and keeps the event's source for getSource().
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

public class XYPlotPropertiesAction implements ActionListener {
	GBFrame gbFrame;
	DCSXYPlot dcsPlot;
	Object source;

	public XYPlotPropertiesAction(GBFrame frame, DCSXYPlot plot) {
		source = null;
		gbFrame = frame;
		dcsPlot = plot;
	}

	public void actionPerformed(ActionEvent e) {
		source = e.getSource();
		// Any state other than 0 edits the plot in place. Sized as in DrawHandle.drawXYPlot.
		PlotPropertiesWindow pW = new PlotPropertiesWindow(gbFrame, dcsPlot, 1);
		// pack lays out the dialog first, then setSize replaces the packed size, so centring uses
		// the final 460 by 390.
		pW.pack();
		pW.setSize(460, 390);
		GBToolkit.setToScreenCenter(pW);
		pW.setVisible(true);
	}

	public Object getSource() {
		return source;
	}
}
