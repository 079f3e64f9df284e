/*
 * Action that opens a new empty diagram window. Each invocation increments a shared counter, names
 * the window "Edit" plus that count and adds it to the main frame's desktop at a cascading offset.
 * The counter is static, so numbering is shared by all NewAction instances and is never reset. The
 * accelerator key and icon are set at construction, while the label and tooltip come from
 * putNameValue.
 */
package awt;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class NewAction extends AbstractAction
{

	private GBFrame parent;
	private static int pageCount = 0;
	private static int pageStep = 20;
	private static int initWidth = 640;
	private static int initHeight = 480;
	
public NewAction(GBFrame parent)
{
	
	this.parent = parent;
	putValue( Action.ACCELERATOR_KEY, 
		KeyStroke.getKeyStroke( KeyEvent.VK_N, Event.CTRL_MASK) );
	putValue(Action.SMALL_ICON,new ImageIcon(getClass().getResource("/image/new.gif")));
}

public void putNameValue( DCSResource resource )
{

	putValue( Action.NAME,
                     	   resource.getString("NewFileMI") );
	putValue( Action.SHORT_DESCRIPTION,
                     	   resource.getString("NewFileMI") );
}
	
public void actionPerformed(ActionEvent ae)
{
	
	System.out.println("New window...");
	// Incremented before createFrame, so the first window is named Edit1.
	pageCount++;
	createFrame();
}

private void createFrame()
{

	String name = new StringBuffer("Edit").append(pageCount).toString();
	DiagramFrame frame = new DiagramFrame( parent,
			name, 2006 );
	// Offsets cascade in steps of 20 and wrap every 10 windows: window 1 sits at 2, window 10 at
	// 182 and window 11 back at 2.
	int offset = (((pageCount-1) % 10) *pageStep) + 2;
	frame.setBounds( offset, offset, initWidth, initHeight );
	parent.getDesktop().add(frame);
	try {
		// A vetoed selection is ignored, and the window is shown anyway.
		frame.setSelected( true );
	} catch (PropertyVetoException pve) {}
	frame.show();
}

}
