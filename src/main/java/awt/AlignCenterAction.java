/*
 * Menu action that centres the selected objects horizontally on the last selected object in the
 * active diagram frame, repaints and marks the diagram modified.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class AlignCenterAction 
implements ActionListener
{
	 GBFrame gbFrame;
	 Object source = null;
	public AlignCenterAction(GBFrame gbFrame)
	{
		this.gbFrame = gbFrame;
	}
	public void actionPerformed(ActionEvent e)
	{
		System.out.println("Align Center...");
		source = e.getSource();
		// enquiry  SelectFrame
		DiagramFrame selectFrame = gbFrame.getActiveFrame();
		if (selectFrame == null)
			return;
		alignCenter(selectFrame.getDiagramPanel());

	}

	private void alignCenter(DiagramPanel dgpl)
	{
		Dimension d = dgpl.getSize();
		Graphics g = dgpl.getGraphics();
		DCSDiagram dg = dgpl.getDiagram();
		ActiveObject aobj = dg.getActiveObject();
		Vector v = aobj.getObjects();
		// Fewer than two selected objects leave the diagram untouched and unmodified.
		if (v.size() < 2)
			return;		
		aobj.mark(g, d);
		// Captured before alignCenter moves anything, so the repainted area covers where the
		// objects were.
		Rectangle rect = DCSDiagram.getObjectsViewBounds(d, v);
		aobj.alignCenter();
		dg.refreshArea(g, d, rect);
		aobj.redraw(g, d);
		aobj.mark(g, d);
		// mark the diagram as modified
		dg.setModified(true);
		gbFrame.getMMIModel().update();
	}

	/**
	 * Returns the source of the last handled event, or null before any.
	 */
	public Object getSource()
	{
		return this.source;
	}
}
