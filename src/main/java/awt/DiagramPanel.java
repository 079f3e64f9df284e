/*
 * Swing panel that paints a DCSDiagram and holds the state of the current mouse interaction. That
 * state is the draw, reshape and move flags, the draw type, the points collected so far and the
 * last, pick and drag points. Zooming scales the panel by 1.2 and hands a new viewport to the
 * parent frame so the scroll pane resizes. A dashed XOR rectangle tracks a drag from dragPoint,
 * each call erasing the previous one. The panel observes the diagram's active object and writes
 * its info to the status bar.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;

import magus.srd.common.util.ColorParser;

public class DiagramPanel extends JPanel implements Scrollable,Observer{

  private DiagramFrame parent;
  /**
   * Zoom step: each zoomIn multiplies the current size by this and each zoomOut divides by it.
   */
  private float zoomFactor = 1.2f;
  private DCSDiagram diagram;

  private GraphicAttributes gAttributes = new GraphicAttributes();
  private boolean drawMode;
  private boolean reshapeMode;
  private boolean moveMode;
  private byte drawType;

  private int[] xpoints;
  private int[] ypoints;
  private int npoints;
  private Point lastPoint,pickPoint,dragPoint;

  /**
   * The parent is set before setDiagram runs, so this path also adds the tooltip listeners.
   */
  DiagramPanel(DiagramFrame owner) {
    parent = owner;
    setDiagram(new DCSDiagram());
    // Same size setDiagram has just set.
    setPreferredSize(new Dimension(diagram.getWidth(),diagram.getHeight()));

    addMouseListener(new GBMouseAdapter());
    addMouseMotionListener(new GBMouseMotionAdapter());
    init();
  }

  /**
   * parent stays null here, so no tooltip or mouse listeners are added, selection changes update no
   * status bar, and resetSize skips the viewport swap.
   */
  public DiagramPanel(DCSDiagram d) {
    setDiagram(d);
    init();
  }

  /** 初始化各个标志位和临时变量 **/
  public void init() {
    setDrawMode(false);
    setReshapeMode(false);
    setMoveMode(false);
    setDrawType((byte) 0);
    npoints = 0;
    // At most MAX_POINT points can be collected between calls to init; countPoints does no bounds
    // check and would throw ArrayIndexOutOfBoundsException past that.
    xpoints = new int[DrawHandle.MAX_POINT];
    ypoints = new int[DrawHandle.MAX_POINT];
    lastPoint = null;
    pickPoint = null;
    dragPoint = null;
  }

  public boolean isDrawMode() {
    return drawMode;
  }

  public void setDrawMode(boolean drawMode) {
    this.drawMode = drawMode;
  }

  public boolean isReshapeMode() {
    return reshapeMode;
  }

  public void setReshapeMode(boolean reshapeMode) {
    this.reshapeMode = reshapeMode;
  }

  public boolean isMoveMode() {
    return moveMode;
  }

  public void setMoveMode(boolean moveMode) {
    this.moveMode = moveMode;
  }

  public byte getDrawType() {
    return drawType;
  }

  public void setDrawType(byte drawType) {
    this.drawType = drawType;
  }

  /**
   * Appends at index npoints: the first point goes to index 0 and the count becomes 1.
   */
  public void countPoints(Point point) {
    npoints += 1;
    xpoints[npoints - 1] = point.x;
    ypoints[npoints - 1] = point.y;
  }

  public int getNumberOfPoints() {
    return npoints;
  }

  /**
   * Returns the live arrays; only the first getNumberOfPoints() entries are filled.
   */
  public int[] getXPoints() {
    return xpoints;
  }

  public int[] getYPoints() {
    return ypoints;
  }

  public Point getLastPoint() {
    return lastPoint;
  }

  public void setLastPoint(Point lastPoint) {
    this.lastPoint = lastPoint;
  }

  public Point getPickPoint() {
    return pickPoint;
  }

  public void setPickPoint(Point point) {
    pickPoint = point;
  }
  
  
  public Point getDragPoint() {
    return dragPoint;
  }

  public void setDragPoint(Point point) {
    dragPoint = point;
  }
  
  public GraphicAttributes getGraphicAttributes() {
    return gAttributes;
  }

  public DiagramFrame getOwner() {
    return parent;
  }

  public DCSDiagram getDiagram() {
    return diagram;
  }

  /**
   * Resizes the panel to the diagram and subscribes to its active object, so selection changes
   * reach update.
   */
  public void setDiagram(DCSDiagram dia) {
    diagram = dia;
    setPreferredSize(new Dimension(diagram.getWidth(),diagram.getHeight()  ) ) ;
    diagram.getActiveObject().addObserver(this);
    if(parent != null) {
      addMouseMotionListener(parent.getOwner().getHalfOpaqueToolTip());
      addMouseListener(parent.getOwner().getHalfOpaqueToolTip());
    }
  }

  
  /**
   * Scales the panel's current size, not the diagram size. Example: 500x400 becomes 600x480, since
   * 500*1.2+0.5 = 600.5 truncates to 600. It needs a parent frame.
   */
  public void zoomIn() {
    Dimension d = getSize();
    int w = (int) (d.width * zoomFactor + 0.5);
    int h = (int) (d.height * zoomFactor + 0.5);
    setPreferredSize(new Dimension(w,h));
    JViewport viewP=new JViewport();
    viewP.add(this);
    parent.setViewport(viewP);
    
  }

  
  public void zoomOut() {
    Dimension d = getSize();
    // Example: 600/1.2+0.5 = 500.5 truncates to 500; the +0.5 rounds to the nearest pixel, so
    // repeated steps can still drift by one.
    int w = (int) (d.width / zoomFactor + 0.5);
    int h = (int) (d.height / zoomFactor + 0.5);
    setPreferredSize(new Dimension(w,h));
    JViewport viewP=new JViewport();
    viewP.add(this);
    parent.setViewport(viewP);
  }
  
  
  
  /**
   * Goes back to the diagram's own width and height, whatever zoom steps came before.
   */
  public void resetSize() {
  	short w=diagram.getWidth();
    short h=diagram.getHeight();
    setPreferredSize(new Dimension(w,h));
    JViewport viewP=new JViewport();
    viewP.add(this);
    if(this.parent!=null)
      parent.setViewport(viewP);
  }

  public Dimension getPreferredScrollableViewportSize() {
    return getPreferredSize();
  }

  
  public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation,
                                        int direction) {
    // Both unit and block scrolling move a fixed 10 pixels in either direction.
    return 10;
  }

  
  public int getScrollableBlockIncrement(Rectangle visibleRect,
                                         int orientation, int direction) {
    return 10;
  }

  /**
   * False keeps the panel at its preferred size, so the scroll pane scrolls it instead of
   * stretching it to the viewport.
   */
  public boolean getScrollableTracksViewportWidth() {
    return false;
  }

  
  public boolean getScrollableTracksViewportHeight() {
    return false;
  }

  public void paint(Graphics g) {
      Dimension sz = getSize();
      diagram.draw(g, sz, false);
      diagram.showFocus(g, sz);
      // A full repaint has already wiped any XOR rectangle, so lastPoint is dropped; otherwise the
      // next showCliping would XOR a stale rectangle back onto the screen.
      if (isDrawMode() || isMoveMode() || isReshapeMode())
        lastPoint = null;
  }

  
  /**
   * True only for the LINE and POLYGON draw types.
   */
  private boolean isDrawPoly() {
    if (getDrawType() == DrawHandle.LINE || getDrawType() == DrawHandle.POLYGON)
      return true;
    return false;
  }

  /**
   * Drawing the same rectangle again in XOR mode with the same colours restores the pixels under
   * it; nothing happens unless both points are set.
   */
  public void eraseLastDraw() {
    if (dragPoint == null || lastPoint == null) return;
    Graphics g = getGraphics();
    g.setXORMode(diagram.getBGColor());
    g.setColor(ColorParser.XORColor(diagram.getBGColor()));
    GBLineStyle.setLine(g, DrawHandle.DASH_LINE_STYLE, 1);
    // min and abs normalise the corners, so dragging up and left works. Example: drag (50,50) and
    // last (20,80) give a rectangle at (20,50), 30 wide and 30 high.
    g.drawRect(Math.min(dragPoint.x, lastPoint.x),
               Math.min(dragPoint.y, lastPoint.y),
               Math.abs(lastPoint.x - dragPoint.x),
               Math.abs(lastPoint.y - dragPoint.y));
    g.setPaintMode();
    g.dispose();
  }

  /**
   * Order matters: the old rectangle is XOR-erased first, then the new one is drawn, then
   * currentPoint is saved for the next call to erase.
   */
  public void showCliping(Point currentPoint) {

    if(dragPoint == null)
      return;
    Graphics g = getGraphics();
    g.setXORMode(diagram.getBGColor());
    g.setColor(ColorParser.XORColor(diagram.getBGColor()));
    GBLineStyle.setLine(g, DrawHandle.DASH_LINE_STYLE, 1);
    // On the first move of a drag lastPoint is null, so there is nothing to erase yet.
    if (lastPoint != null)
      g.drawRect(Math.min(dragPoint.x, lastPoint.x),
                 Math.min(dragPoint.y, lastPoint.y),
                 Math.abs(lastPoint.x - dragPoint.x),
                 Math.abs(lastPoint.y - dragPoint.y));
    g.drawRect(Math.min(dragPoint.x, currentPoint.x),
               Math.min(dragPoint.y, currentPoint.y),
               Math.abs(currentPoint.x - dragPoint.x),
               Math.abs(currentPoint.y - dragPoint.y));
    setLastPoint(currentPoint);
    // Restores normal painting before the graphics object is released.
    g.setPaintMode();
    g.dispose();
  }

  /** 每次点选造成active object的变化时, 会向diagram的active object发送notify
  此时要把状态条上的信息修改掉
  */
  public void update(Observable o, Object arg) {
    System.out.println("DiagramPanel update(Observable, Object)");
    if(parent != null)
      showObjectInfo();
  }

  /** 在状态条上显示activeObject 信息**/
  private void showObjectInfo() {
    // Goes from panel to frame to main window; it needs a parent, which update checks first.
    GBFrame gbFrame = (GBFrame)getOwner().getOwner();
    GBStatusBar status=gbFrame.getStatusBar();
    // A null anywhere in this chain shows an error dialog instead of propagating out of the
    // observer call.
    try {
      status.setObjectInfo(getDiagram().getActiveObject().getObjectInfo());
    }catch(NullPointerException e) {
      JOptionPane.showMessageDialog(gbFrame, "Show ObjectInfo Error!");
    }
  }


}
