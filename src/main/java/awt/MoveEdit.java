/*
 * Undo record for a translation of a set of objects by (x_bias, y_bias). undo moves each object by
 * the negated offset and redo moves it by the offset again. Both first empty the selection,
 * repaint the area the objects covered before moving, redraw them in their new place and make them
 * the selection again. The vector is kept by reference, so it must still list the moved objects
 * when undo or redo runs.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/** 
 * 平移对象的Undoable Edit
 */
public class MoveEdit implements GBUndoableEdit {
	/** 
	 * 由于移动而改变(Undoable)的对象引用
	 */
	Vector objectLink;
	/** 
	 * 对象的位移量
	 */
	int x_bias;
	/** 
	 * 对象的位移量
	 */
	int y_bias;

/**
 * 构造函数
 * objectLink对象的引用，也是改变的对象列表 x_bias,y_bias对象的位移量
 */
public MoveEdit(Vector objectLink, int x_bias, int y_bias) {

	this.objectLink = objectLink;
	this.x_bias = x_bias;
	this.y_bias = y_bias;
}

/** 
 * 撤销Undoable的命令
 * diagram窗口的引用
 */
public void undo(DCSDiagram diagram, Graphics g, Dimension d)
{
	// With a bias of (15,-10), undo moves each object by (-15,10) and redo moves it by (15,-10).
	ActiveObject active = diagram.getActiveObject();
	active.mark( g, d ); 
	// The selection is emptied and then rebuilt from objectLink, so afterwards exactly the moved
	// objects are selected, whatever was selected before.
	active.clear(); 

	// Bounds are taken before moving so the refresh erases the objects' old image.
	Rectangle oBound = DCSDiagram.getObjectsViewBounds( d, objectLink );

	//后退
	for( int i = 0; i < objectLink.size(); i++ ) 
		((DCSObject)objectLink.elementAt(i)).move(x_bias*-1, y_bias*-1);

	//重绘
	diagram.refreshArea( g, d, oBound );
	// Redrawing after the refresh keeps the objects' new image from being painted over by the
	// cleared area.
	diagram.redrawObjects( g, d, objectLink );
	
	//重建ActiveObject列表
	for( int i = 0; i < objectLink.size(); i++ ) 
		active.add( (DCSObject)objectLink.elementAt(i) );

	active.mark( g, d );
}

/** 
 * 重做Undoable的命令
 * diagram窗口的引用
 */
public void redo(DCSDiagram diagram, Graphics g, Dimension d)
{
	ActiveObject active = diagram.getActiveObject();
	active.mark( g, d ); 
	active.clear(); 

	// As in undo, the pre-move bounds are what get refreshed.
	Rectangle oBound = DCSDiagram.getObjectsViewBounds( d, objectLink );

	for( int i = 0; i < objectLink.size(); i++ ) 
		((DCSObject)objectLink.elementAt(i)).move(x_bias, y_bias);

	//重绘
	diagram.refreshArea( g, d, oBound );
	diagram.redrawObjects( g, d, objectLink );
	
	//重建ActiveObject列表
	for( int i = 0; i < objectLink.size(); i++ ) 
		active.add( (DCSObject)objectLink.elementAt(i) );

	active.mark( g, d );
}

/** 
 * 实现父类接口
 */
public boolean canUndo()
{
	// Always true, because each direction only applies the opposite offset, so an edit can be
	// undone and redone any number of times.
	return true;
}

/** 
 * 实现父类接口
 */
public boolean canRedo()
{
	return true;
}

}
