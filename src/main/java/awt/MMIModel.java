/*
 * Observable snapshot of which main-menu commands apply to the active diagram window. update()
 * resets every flag to false and, if a window is active, recomputes them from the panel's draw
 * mode, the diagram's modified flag, the selection, the shared clipboard and the undo manager. It
 * then notifies observers with itself as the argument. The setters are private, so update() is the
 * only way the flags change after construction. Actions such as LineChooser and MirrorAction call
 * update() after changing a diagram.
 */
package awt;

import java.util.Observable;

/** 
 * Main Menu Itemes状态(Model)的更新类
 */
public class MMIModel extends Observable {
	/** 
	 * 当前窗口能否画图元
	 */
	private boolean canDraw;
	/** 
	 * 当前窗口是否处于绘图状态
	 */
	private boolean isDrawing;
	/** 
	 * 当前窗口在上次存盘后是否被修改
	 */
	private boolean isModified;
	/** 
	 * 能否拷贝元素到剪贴板
	 */
	private boolean canCopy;
	/** 
	 * 能否将剪贴板中的元素粘贴进来
	 */
	private boolean canPaste;
	/** 
	 * 能否撤销上一步操作
	 */
	private boolean canUndo;
	/** 
	 * 能否恢复上次撤销的操作
	 */
	private boolean canRedo;
	/** 
	 * 当前选中的图元中能否重新组件成更复杂的图元
	 */
	private boolean canGroup;
	/** 
	 * 当前选中的图元中是否有已组合的图元
	 */
	private boolean canUngroup;
	/** 
	 * 旋转图元的命令状态更新
	 */
	private boolean canRotate;
	/** 
	 * 镜像变换图元的命令状态更新
	 */
	private boolean canMirror;

	/** 
	 * 主窗口的引用
	 */
	private GBFrame gbFrame = null;

	/** 
	 * 构造函数
	 */
MMIModel(GBFrame gbFrame) {
	
	this.gbFrame = gbFrame;
	// init does not call setChanged, so construction notifies no observer.
	init();
}

/** 
 * 初始化
 */
private void init()
{
	setCanDraw( false );
	setDrawing( false );
	setModified( false );
	setCanCopy( false );
	setCanPaste( false );
	setCanUndo( false );
	setCanRedo( false );
	setCanGroup( false );
	setCanUngroup( false );
	setCanRotate( false );
	setCanMirror( false );
}

/** 
 * 菜单命令状态的更新函数
 */
public void update()
{
	// Resetting first means any flag left unset below reads false, e.g. canRotate stays false when
	// two objects are selected.
	init();
	DiagramFrame df = gbFrame.getActiveFrame();
	// Without an active window every flag stays false, yet observers are still notified so they
	// can disable their menu items.
	if(df==null) {
		// notifyObservers does nothing unless setChanged was called first, so the pair appears at
		// both notify points.
		setChanged();
		notifyObservers( this );
		return;
	}
	DiagramPanel dp = df.getDiagramPanel();
	DCSDiagram diagram = dp.getDiagram();
	ActiveObject aObj = diagram.getActiveObject();
	GBUndoManager um = diagram.getUndoManager();
	
	// Any active window can be drawn in, whatever its selection.
	setCanDraw( true );
	setDrawing( dp.isDrawMode() );
	setModified( diagram.isModified() );
	if( aObj.getSize() > 0 ) setCanCopy( true );
	if( GBClipboard.getSize() > 0 ) setCanPaste( true );
	setCanUndo( um.canUndo() );
	setCanRedo( um.canRedo() );
	
	// canGroup returns a code: 1 enables group only, 2 ungroup only, 3 both, and any other value
	// leaves both false.
	switch( aObj.canGroup() ) {
		case 1:
			setCanGroup( true );
			break;
			
		case 2:
			setCanUngroup( true );
			break;
			
		case 3:
			setCanGroup( true );
			setCanUngroup( true );
			break;
			
		default:
			break;
	}

	// Rotate and mirror need exactly one selected object, the same condition MirrorAction checks
	// before acting.
	if( aObj.getSize() == 1 ) {

		setCanRotate( true );
		setCanMirror( true );
	}
	

	setChanged();
	notifyObservers( this );
}

/** 
 * 当前窗口能否画图元
 */
boolean isCanDraw()
{
	return canDraw;
}

/** 
 * 当前窗口能否画图元
 */
private void setCanDraw(boolean canDraw)
{
	this.canDraw = canDraw;
}

/** 
 * 当前窗口是否处于绘图状态
 */
boolean isDrawing()
{
	return isDrawing;
}

/** 
 * 当前窗口是否处于绘图状态
 */
private void setDrawing(boolean isDrawing)
{
	this.isDrawing = isDrawing;
}

/** 
 * 当前窗口在上次存盘后是否被修改
 */
boolean isModified()
{
	return isModified;
}

/** 
 * 当前窗口在上次存盘后是否被修改
 */
private void setModified(boolean isModified)
{
	this.isModified = isModified;
}

/** 
 * 能否拷贝元素到剪贴板
 */
boolean isCanCopy()
{
	return canCopy;
}

/** 
 * 能否拷贝元素到剪贴板
 */
private void setCanCopy(boolean canCopy)
{
	this.canCopy = canCopy;
}

/** 
 * 能否将剪贴板中的元素粘贴进来
 */
boolean isCanPaste()
{
	return canPaste;
}

/** 
 * 能否将剪贴板中的元素粘贴进来
 */
private void setCanPaste(boolean canPaste)
{
	this.canPaste = canPaste;
}

/** 
 * 能否撤销上一步操作
 */
boolean isCanUndo()
{
	return canUndo;
}

/** 
 * 能否撤销上一步操作
 */
private void setCanUndo(boolean canUndo)
{
	this.canUndo = canUndo;
}

/** 
 * 能否恢复上次撤销的操作
 */
boolean isCanRedo()
{
	return canRedo;
}

/** 
 * 能否恢复上次撤销的操作
 */
private void setCanRedo(boolean canRedo)
{
	this.canRedo = canRedo;
}

/** 
 * 当前选中的图元中能否重新组件成更复杂的图元
 */
boolean isCanGroup()
{
	return canGroup;
}

/** 
 * 当前选中的图元中能否重新组件成更复杂的图元
 */
private void setCanGroup(boolean canGroup)
{
	this.canGroup = canGroup;
}

/** 
 * 当前选中的图元中是否有已组合的图元
 */
boolean isCanUngroup()
{
	return canUngroup;
}

/** 
 * 当前选中的图元中是否有已组合的图元
 */
private void setCanUngroup(boolean canUngroup)
{
	this.canUngroup = canUngroup;
}

/** 
 * 旋转图元的命令状态更新
 */
boolean isCanRotate()
{
	return canRotate;
}

/** 
 * 旋转图元的命令状态更新
 */
private void setCanRotate(boolean canRotate)
{
	this.canRotate = canRotate;
}

/** 
 * 镜像变换图元的命令状态更新
 */
boolean isCanMirror()
{
	return canMirror;
}

/** 
 * 镜像变换图元的命令状态更新
 */
private void setCanMirror(boolean canMirror)
{
	this.canMirror = canMirror;
}

}
