/*
 * Starts an interactive move of the current selection. The menu handler stores the point given at
 * construction as the panel's pick point, and the static move() switches the panel into move mode
 * with the move cursor. move() does nothing if the panel is already in move mode or nothing is
 * selected.
 */
package awt;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.CoordinateTransform;

/**
 * 移动已选择对象的菜单响应类
 * 
 */
public class MoveAction implements ActionListener {

	GBFrame gbFrame;
	Point mPoint;
	Object source;

	public MoveAction(GBFrame gbFrame, Point point)
	{

		this.gbFrame = gbFrame;
		this.mPoint = point;
		this.source = null;
	}
	
	public void actionPerformed(ActionEvent e)
	{

		source = e.getSource();
		System.out.println("Move object...");
		DiagramPanel dPanel = 
			gbFrame.getActiveFrame().getDiagramPanel();
		// The pick point is set before move() so it is already in place when move mode begins.
		dPanel.setPickPoint( mPoint );
		MoveAction.move( dPanel );
	}

	/**
	 * Static so that it can be called with just a panel, without a MoveAction.
	 */
	public static void move( DiagramPanel dPanel )
	{

		// Returning here keeps a second request from restarting a move that is already in
		// progress.
		if( dPanel.isMoveMode() )
			return;

		Dimension d = dPanel.getSize();
		ActiveObject activeObject = dPanel.getDiagram().getActiveObject();
		if( activeObject.getSize() == 0 ) 
			return;

		Rectangle bRectangle = activeObject.getBounds();
		CoordinateTransform.pointStandardToView( 
				d, new Point(bRectangle.x+bRectangle.width/2, 
						bRectangle.y+bRectangle.height/2) );
		dPanel.setMoveMode( true );
		DrawHandle.setMoveCursor( dPanel );
	}

	public Object getSource()
	{
		return source;
	}
}
