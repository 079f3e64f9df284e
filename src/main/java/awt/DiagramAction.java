/*
 * Menu action that opens the diagram properties window at 280 by 240 pixels, centred on the
 * screen.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

public class DiagramAction implements ActionListener {
	 GBFrame gbFrame ;
	 Object source;
  
	 /**
	  * The owning frame is passed in as the parent of every properties window this action opens.
	  */
	 public DiagramAction(GBFrame parent) {
 		this.gbFrame = parent;
 		this.source = null;
	 }
  
	 public void actionPerformed(ActionEvent event) {
 		DiagramPropertiesWindow dp = new DiagramPropertiesWindow(gbFrame);
 		dp.setSize(280,240);
 		GBToolkit.setToScreenCenter(dp);
 		dp.show();
	 }
  
	 public Object getSource() {
 		if (source != null) return source;
 		return null;
	 }
}
