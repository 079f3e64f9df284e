/*
 * Menu action that aligns the right edges of the selected objects in the active diagram frame to
 * the last selected object, repaints and marks the diagram modified.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class AlignRightAction 
implements ActionListener
{
	 GBFrame gbFrame;
	 Object source = null;
	public AlignRightAction(GBFrame gbFrame)
	{
		this.gbFrame = gbFrame;
	}
	public void actionPerformed(ActionEvent e)
	{
		System.out.println("Align right...");
		source = e.getSource();
		// enquiry  SelectFrame
		DiagramFrame selectFrame = gbFrame.getActiveFrame();
		if (selectFrame == null)
			return;
		alignRight(selectFrame.getDiagramPanel());

	}

	private void alignRight(DiagramPanel dgpl)
	{
		Dimension d = dgpl.getSize();
		Graphics g = dgpl.getGraphics();
		DCSDiagram dg = dgpl.getDiagram();
		ActiveObject aobj = dg.getActiveObject();
		Vector v = aobj.getObjects();
		// Needs at least two objects, since the last one serves as reference.
		if (v.size() < 2)
			return;		
		aobj.mark(g, d);
		// Old view bounds are captured first, so refreshArea erases the objects at their previous
		// places before redraw.
		Rectangle rect = DCSDiagram.getObjectsViewBounds(d, v);
		aobj.alignRight();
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
