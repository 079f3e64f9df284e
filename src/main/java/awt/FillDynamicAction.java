package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

/**
 * Opens the fill dynamic window for a polygon (type 3) or a group (type 30).
 */
public class FillDynamicAction implements ActionListener {
	GBFrame gbFrame;
	DCSObject obj;
	Object source;

	public FillDynamicAction(GBFrame frame, DCSObject obj) {
		source = null;
		gbFrame = frame;
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent e) {
		source = e.getSource();
		FillDynamic fd = null;
		if (obj.getType() == DCSGroup.OBJECT_TYPE)
			fd = ((DCSGroup) obj).getFillDynamic();
		else if (obj.getType() == DCSPolygon.OBJECT_TYPE)
			fd = ((DCSPolygon) obj).getFillDynamic();
		// An object without a fill dynamic gets a new one; it reaches the object only on OK.
		if (fd == null)
			fd = new FillDynamic();
		FillPropertiesWindow fw = new FillPropertiesWindow(gbFrame, fd);
		fw.pack();
		GBToolkit.setToScreenCenter(fw);
		fw.show();
	}

	public Object getSource() {
		return source;
	}
}
