/*
 * Menu action that aligns the bottom edges of the selected objects in the active diagram frame to
 * the last selected object, repaints them and marks the diagram modified before updating the MMI
 * model.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class AlignBottomAction 
implements ActionListener
{
	 GBFrame gbFrame;
	 Object source = null;
	public AlignBottomAction(GBFrame gbFrame)
	{
		this.gbFrame = gbFrame;
	}
	public void actionPerformed(ActionEvent e)
	{
		System.out.println("Align bottom...");
		source = e.getSource();
		// enquiry  SelectFrame
		DiagramFrame selectFrame = gbFrame.getActiveFrame();
		if (selectFrame == null)
			return;
		alignBottom(selectFrame.getDiagramPanel());

	}

	private void alignBottom(DiagramPanel dgpl)
	{
		Dimension d = dgpl.getSize();
		Graphics g = dgpl.getGraphics();
		DCSDiagram dg = dgpl.getDiagram();
		ActiveObject aobj = dg.getActiveObject();
		Vector v = aobj.getObjects();
		// With fewer than two selected objects nothing is drawn or marked modified.
		if (v.size() < 2)
			return;		
		aobj.mark(g, d);
		// Bounds are taken before aligning so refreshArea clears the old positions; redraw and
		// mark then paint the new ones.
		Rectangle rect = DCSDiagram.getObjectsViewBounds(d, v);
		aobj.alignBottom();
		dg.refreshArea(g, d, rect);
		aobj.redraw(g, d);
		aobj.mark(g, d);
		// mark the diagram as modified
		dg.setModified(true);
		gbFrame.getMMIModel().update();
	}

	public Object getSource()
	{
		return this.source;
	}
}
