/*
 * Opens a 450 by 400 FontChooser at screen center when a diagram frame is active, after first
 * recording the event source, which getSource returns; before any event that is null.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

public class FontAction implements ActionListener{
    GBFrame gbFrame;
    Object source;

	public FontAction(GBFrame gbFrame){
        this.gbFrame=gbFrame;
        source=null;
	}

    public void actionPerformed(ActionEvent e){
        source=e.getSource();

        DiagramFrame df=gbFrame.getActiveFrame();
		if(df==null) return;

		FontChooser fc = new FontChooser(gbFrame);
		fc.setSize(450, 400);

		GBToolkit.setToScreenCenter(fc);
		fc.show();
	}

	public Object getSource(){
		if(source!=null)
			return source;
		else
			return null;
	}
}
