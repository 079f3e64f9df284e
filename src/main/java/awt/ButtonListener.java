/*
 * Makes an enabled button show its border only while the mouse is over it: entering paints the
 * border and leaving hides it. Disabled buttons keep their border as it is, and clicks, presses
 * and releases are ignored.
 */
package awt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * <p>Title: ButtonListener</p>
 * <p>Description: To process the button's mouse events.</p>
 */

public class ButtonListener extends MouseAdapter
{
	AbstractButton source;

	public ButtonListener(AbstractButton bt)
	{
		source = bt;
	}

	public void mouseClicked(MouseEvent e)
	{
		; //do nothing
	}

	public void mouseEntered(MouseEvent e)
	{
		if( source.isEnabled() )
			source.setBorderPainted(true);
	}

	public void mousePressed(MouseEvent e)
	{
		;
	}

	public void mouseReleased(MouseEvent e)
	{
		;
	}

	public void mouseExited(MouseEvent e)
	{
		if( source.isEnabled() )
			source.setBorderPainted(false);

	}
}
