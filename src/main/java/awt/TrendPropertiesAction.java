package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

public class TrendPropertiesAction implements ActionListener {
	GBFrame gbFrame;
	DCSTrend dcsTrend;
	Object source;

	public TrendPropertiesAction(GBFrame frame, DCSTrend trend) {
		source = null;
		gbFrame = frame;
		dcsTrend = trend;
	}

	public void actionPerformed(ActionEvent e) {
		source = e.getSource();
		// State 1 edits the trend in place. The window sets its own size (520x410), so there is
		// no pack, as in DrawHandle.drawTrend.
		TrendPropertiesWindow pW = new TrendPropertiesWindow(gbFrame, dcsTrend, (byte) 1);
		GBToolkit.setToScreenCenter(pW);
		pW.setVisible(true);
	}

	public Object getSource() {
		return source;
	}
}
