/*
 * Menu handler that mirrors the single selected object of the active diagram, using the mode byte
 * fixed at construction. mirror() repaints the area around the object, applies the transform,
 * redraws the object, marks the diagram modified and refreshes the menu-state model. With zero or
 * several selected objects it changes nothing.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import magus.srd.common.util.CoordinateTransform;

/** 
 * 镜像变换图元的菜单响应类
 */
public class MirrorAction implements ActionListener {
	/** 
	 * 父窗口GBFrame
	 */
	GBFrame gbFrame;
	/** 
	 * 镜像变换所用的模式
	 */
	byte mode;
	/** 
	 * 事件源
	 */
	Object source = null;

/**
 * 构造函数
 */
public MirrorAction(GBFrame frame, byte mode)
{
	gbFrame = frame;
	this.mode = mode;
}

/** 
 * ActionEvent响应函数
 */
public void actionPerformed(java.awt.event.ActionEvent e)
{
	System.out.println("Mirror...");
	source = e.getSource();
	DiagramFrame dFrame = gbFrame.getActiveFrame();
	// getActiveFrame must not be null here, because its panel is used without a check.
	mirror( dFrame.getDiagramPanel() );
}

/** 
 * 镜像变换当前选择的对象
 */
public void mirror(DiagramPanel dPanel)
{
	Dimension d = dPanel.getSize();
	Graphics g = dPanel.getGraphics();
	DCSDiagram activeDiagram = dPanel.getDiagram();
	ActiveObject aObj = activeDiagram.getActiveObject();

	Vector objects = aObj.getObjects();
	// Exactly one object is required; the Graphics is still disposed on this early return.
	if( objects.size() != 1 ) {
		g.dispose();
		return;
	}

	aObj.mark( g, d );
	DCSObject tObj = (DCSObject)objects.elementAt(0);

	Rectangle sBound = tObj.getBounds();
	// The repaint area is the object's standard bounds grown by 100 on every side, e.g.
	// 10,20,50x30 becomes -90,-80,250x230, then converted to view coordinates. It is taken before
	// mirroring so it covers where the object was drawn.
	Rectangle vBound = CoordinateTransform.RECT_StandardToView( d,
		new Rectangle( sBound.x-100, sBound.y-100, 
		sBound.width+200, sBound.height+200 ) );

	tObj.mirror( mode );
	activeDiagram.refreshArea( g, d, vBound );
	activeDiagram.redrawObject( g, d, tObj );
	tObj.mark( g, d );
	g.dispose();
	activeDiagram.setModified( true );
	gbFrame.getMMIModel().update();
}

/** 
 * 返回事件源
 */
public Object getSource()
{
	return source;
}

}
