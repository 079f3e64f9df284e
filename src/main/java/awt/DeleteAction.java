/*
 * Runs the delete command on the diagram in the active frame. It removes the selected objects,
 * records an undo edit for them and repaints the area they covered. It then clears the selection,
 * marks the diagram modified and pushes an update to the main model.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DeleteAction implements ActionListener {
	 GBFrame gbFrame;
	 Object source;
  
	 public DeleteAction(GBFrame parent) {
 		this.gbFrame = parent;
 		this.source = null;
	 }
  
	 public void actionPerformed(ActionEvent event) {
 		System.out.println("Delete object...");
 		 
 		source = event.getSource();
 		DiagramFrame df = gbFrame.getActiveFrame();
 		// With no active frame (DiagramFrame sets it to null on deactivation) the command does
 		// nothing.
 		if (df == null) return;
 	      
 		DiagramPanel dp = df.getDiagramPanel();
 		delete(dp);
	 }
	 
	 public static void delete(DiagramPanel dp){
   		DCSDiagram d = dp.getDiagram();
   		ActiveObject a = d.getActiveObject();
   		// An empty selection returns before anything is deleted or any undo edit is recorded.
   		if (a.getSize() == 0) return;
   		d.delete(a.getObjects());

			// DeleteEdit copies the objects into its own vector, so clearing the selection below
			// does not empty the undo record.
			DeleteEdit edit=new DeleteEdit(a.getObjects());
   	 	d.getUndoManager().addEdit(edit);
       
   		Graphics g = dp.getGraphics();
   		Dimension dm = dp.getSize();
   		// The selection is marked once more before it is cleared, the same pairing DeleteEdit uses
   		// around clear.
   		a.mark(g, dm);
   		// Only the view bounds of the deleted objects are repainted, not the whole panel.
   		d.refreshArea(g, dm, DCSDiagram.getObjectsViewBounds(dm, a.getObjects()));
   		g.dispose();
   		a.clear();
   		DrawHandle.setDefaultCursor(dp);
   		d.setModified(true);
   		// DiagramFrame observes this model and adds "*" to its title once the diagram is modified.
   		dp.getOwner().getOwner().getMMIModel().update();
   }
   
   
	 public Object getSource() {
		return source;
	 }
}
