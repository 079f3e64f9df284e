/*
 * Global keyboard hook registered with the focus manager that turns key presses into edits of the
 * active diagram. When focus is inside a dialog, only Esc is handled, by closing that dialog;
 * other keys are left alone there. Otherwise, on a key press with no modifiers, arrow keys move
 * the selected objects, R repaints the panel and Esc clears the selection. Except for the dialog
 * Esc case it returns false, so every event still goes on to normal delivery.
 */
package awt;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import magus.srd.common.util.CoordinateTransform;

/** 
 * Key-Action implementer. 
 * <br><br>Notice, all the response depends on the active Frame!
 */

public class GBKeyHandler implements KeyEventDispatcher {

/** so far as to implement key-actions: 
 * Up/Down/Left/Right/Esc/R<br>
 */

   public final static byte moveStep=1;
   GBFrame gbFrame;

   public GBKeyHandler(GBFrame gbFrame) { 
      this.gbFrame = gbFrame; 
   }

   public boolean dispatchKeyEvent( KeyEvent ke ) { // ESC disposes dialogs;
                                                    // other keys act on
                                                    // the active frame
      Container cp = KeyboardFocusManager.getCurrentKeyboardFocusManager().
                     getCurrentFocusCycleRoot();
                        
      int kc = ke.getKeyCode();
      // The dialog check runs for every event type, not just key presses, so dialogs never see
      // diagram moves.
      if (cp instanceof JDialog) {
         if(kc == KeyEvent.VK_ESCAPE) {
            ((JDialog)cp).dispose();
            return true;
         }
         return false;
      }

      if( ke.getID() == KeyEvent.KEY_PRESSED ) {
         DiagramFrame activeFrame = gbFrame.getActiveFrame();
         if( activeFrame == null ) return false;
         DiagramPanel diagramPanel = activeFrame.getDiagramPanel ();
         ActiveObject activeObject = diagramPanel.getDiagram().getActiveObject ();
         // getGraphics hands out a new context for the move and mark drawing; it is released at
         // the end of the key-press branch.
         Graphics g = diagramPanel.getGraphics ();
         Dimension view = diagramPanel.getSize ();
   
         int keyCode = ke.getKeyCode();
         ke.getKeyChar();
      
         if( ke.getModifiers() == 0 ) {
            	switch( keyCode ) {
               		case KeyEvent.VK_DOWN:
		  			// Arrow moves pass STANDARD_SIZE divided by the panel's pixel height or width,
		  			// so the step depends on the current view size.
		  			activeObject.move( g, view, 0, CoordinateTransform.STANDARD_SIZE/view.height ); 
		  			break;
               		case KeyEvent.VK_LEFT:
		  			activeObject.move( g, view, -CoordinateTransform.STANDARD_SIZE/view.width, 0 ); 
		  			break;
               		case KeyEvent.VK_RIGHT:
		  			activeObject.move( g, view, CoordinateTransform.STANDARD_SIZE/view.width, 0 ); 
		  			break;
               		case KeyEvent.VK_UP:
		  			activeObject.move( g, view, 0, -CoordinateTransform.STANDARD_SIZE/view.height ); 
		  			break;
               		case KeyEvent.VK_R:   // refresh
		  			diagramPanel.repaint();
		  			break;
               		case KeyEvent.VK_ESCAPE:   
		  			activeObject.mark( g, view );
		  			activeObject.clear();
		  			gbFrame.getMMIModel().update();
		  			DrawHandle.setDefaultCursor(diagramPanel);
		  			break;
			}
            	// The arrow keys moved the selection: mark the diagram modified as a mouse move does.
            	if (keyCode >= KeyEvent.VK_LEFT && keyCode <= KeyEvent.VK_DOWN && activeObject.getSize() > 0) {
            		diagramPanel.getDiagram().setModified(true);
            		gbFrame.getMMIModel().update();
            	}
                }
         g.dispose();
     }
     return false;
   }
}
