package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Brings the selected objects to the front of the active diagram.
 */
public class ForewardAction implements ActionListener
{
   GBFrame  gbFrame;
   Object   source;

   /**
    * Constructor with GBFrame.
    * One source points the source of the action. 
    */
   public ForewardAction(GBFrame gbFrame) {
      this.gbFrame = gbFrame;
      source=null;
   }

   /**
    * What to do when the action happened.
    * One source points the source of the action. 
    */
   public void actionPerformed( ActionEvent  action ) {
      source= action.getSource();
      System.out.println("Pasting object...");
      goForeward(gbFrame.getActiveFrame().getDiagramPanel());
   }

   /**
    * Brings the selected objects to the front by removing them
    * from the diagram and adding them again, then redraws them.
    */
   private void goForeward( DiagramPanel diagramPanel ) {
      DCSDiagram  diagram        = diagramPanel.getDiagram();
      ActiveObject activeObject  = diagram.getActiveObject();
		Dimension   view           = diagramPanel.getSize();
   	Graphics    g              = diagramPanel.getGraphics();

      // With nothing selected, the diagram is left unmodified.
      if (activeObject.getSize() <= 0) { g.dispose(); return; }
	
      Vector objects = activeObject.getObjects();
      for( int i = 0; i < objects.size(); i++ ) {
         DCSObject gb = (DCSObject) objects.elementAt(i);
         gb.mark(g, view);
         // Removing and then re-adding is what brings the object to the front, so these two calls
         // must stay in this order.
         diagram.delete(gb);
         diagram.addObject(gb);
         gb.draw(g, view, false);
         gb.mark(g, view);
      }
      g.dispose();
      
      diagram.setModified(true);
      gbFrame.getMMIModel().update();	

   }  //end to goForeward

   /**
    * Returns the source of the last handled event, or null before any.
    */
   public Object getSource() 
   {
      if(source!=null)
      return source;
    return null;
  }
}
