/*
 * Static handlers that turn mouse input on a DiagramPanel into diagram objects, and draw XOR
 * rubber-band previews while the user draws, moves or reshapes. A click in draw mode goes through
 * drawObject, which switches on the panel's draw type. Box-shaped types build their object from
 * the drag rectangle, or from a default size when there was no drag, then add it to the diagram,
 * select it and record a DrawEdit for undo; text, point, time, bar, trend, grid and plot types
 * only open a properties window. Lines and polygons collect one vertex per click and are built
 * later in endDrawObject. Between events, showDrawing, showMoving and showReshaping erase the
 * previous preview by repeating it in XOR mode at the panel's last point, then draw the new one
 * and store the new last point, so each preview call depends on the last point left by the one
 * before. Coordinates arrive in view pixels and are converted with CoordinateTransform before they
 * are stored in objects.
 */
package awt;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

import magus.srd.common.util.ColorParser;
import magus.srd.common.util.CoordinateTransform;
import magus.srd.common.util.GBFileFilter;
import magus.srd.common.util.GBToolkit;

/**
 * Every member is static, and no instance state exists; the shared mutable state is
 * showObjectLoction_lastPoint and the non-final public statics.
 */
public class DrawHandle
{
// static variables
	public static final byte NODRAW = 0;
	/**
	 * Draw-type codes, compared with DiagramPanel.getDrawType() in the switches below and with
	 * DCSObject.getType() in the reshape handlers. NODRAW and DATE have no case in drawObject, so
	 * selecting them creates nothing there.
	 */
	public static final byte LINE = 1;
	public static final byte RECTANGLE = 2;
	public static final byte POLYGON = 3;
	public static final byte ELLIPSE = 4;
	public static final byte ARC = 5;
	public static final byte TEXT = 6;
	public static final byte DASPOINT = 7;
	public static final byte DATE = 8;
	public static final byte TIME = 9;
	public static final byte IMAGE = 10;
	public static final byte BUTTON = 11;
	public static final byte BAR = 12;
	public static final byte TREND = 13;
	public static final byte CALCPOINT = 14;
	public static final byte XIMAGE = 15;
	public static final byte GRID = 16;
	public static final byte OLRECT = 17;
	public static final byte XYPLOT = 18;
	/**
	 * GROUP lies outside the consecutive 0 to 18 range, and no switch in this class has a case for
	 * it, so it always reaches their default branches.
	 */
	public static final byte GROUP = 30;

	public static int MAX_POINT = 100;

	/**
	 * Half the side of a vertex mark: MarkPoint fills a square of 2 * MARK_WIDTH by 2 *
	 * MARK_HEIGHT, so 6 gives a 12 by 12 pixel square centred on the point.
	 */
	private static int MARK_WIDTH = 6;  // mark point width
	private static int MARK_HEIGHT = 6; // mark point height
	private static int PICK_SPACE = 200;

	/**
	 * Start and extent in degrees, as Graphics.drawArc takes them: 0 is the three o'clock
	 * direction and a positive extent turns counterclockwise, so every new arc spans 0 to 120
	 * degrees, both in the preview and in the stored DCSArc.
	 */
	private static int ARC_ANGLE1 = 0;  // arc start angle
	private static int ARC_ANGLE2 = 120;// arc extent angle
	/**
	 * Line style for the dashed contours in the move and reshape previews and their erase passes;
	 * it is public and not final, so changing it changes every later preview, while
	 * EndReshapeObject uses style 1 instead.
	 */
	public static int DASH_LINE_STYLE = 2;

	/**
	 * Default size in view pixels for an object placed by a plain click with no drag point;
	 * buttons add only half the height, bars half the width, and trend, grid and XY plot three
	 * times the width and twice the height.
	 */
	private static int INIT_OBJ_WIDHT = 80;
	private static int INIT_OBJ_HEIGHT = 80;

	/**
	 * Written by showObjectLoction with the last view point it highlighted; being static, it is
	 * shared by every panel that calls it.
	 */
	static Point showObjectLoction_lastPoint = null;

	/**
	 * The five cursor helpers only swap the component's predefined AWT cursor; drawObject and
	 * endDrawObject use the default cursor when drawing stops.
	 */
	public static void setDefaultCursor(Component component)
	{
		component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public static void setEditCursor(Component component)
	{
		component.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	}

	public static void setMoveCursor(Component component)
	{
		component.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
	}

	public static void setWaitCursor(Component component)
	{
		component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void setHandCursor(Component component)
	{
		component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}// setHandCursor()



	/**
	 * Handles a click in draw mode by dispatching on the panel's draw type. viewPoint is in view
	 * pixels and may be changed in place by the line and polygon handlers.
	 */
	public static void drawObject(DiagramPanel diagramPanel, Point viewPoint, boolean isShiftDown)
	{
		// Only the types listed here create anything; NODRAW, DATE, GROUP and unknown codes reach
		// the default branch and leave everything but the cursor check unchanged.
		switch(diagramPanel.getDrawType())
		{
			case LINE:
				drawLine(diagramPanel, viewPoint, isShiftDown);
				break;
			case RECTANGLE:
				drawRectangle(diagramPanel, viewPoint);
				break;
			case POLYGON:
				drawPolygon(diagramPanel, viewPoint, isShiftDown);
				break;
			case ELLIPSE:
				drawEllipse(diagramPanel, viewPoint);
				break;
			case ARC:
				drawArc(diagramPanel, viewPoint);
				break;
			case TEXT:
				drawText(diagramPanel, viewPoint);
				break;
			case DASPOINT:
				drawDaspoint(diagramPanel, viewPoint);
				break;
			case TIME:
				drawTime(diagramPanel, viewPoint);
				break;
			case IMAGE:
				drawImage(diagramPanel, viewPoint);
				break;
			case BUTTON:
				drawButton(diagramPanel, viewPoint);
				break;
			case BAR:
				drawBar(diagramPanel, viewPoint);
				break;
			case TREND:
				drawTrend(diagramPanel, viewPoint);
				break;
			case CALCPOINT:
				drawCalcpoint(diagramPanel, viewPoint);
				break;
			case XIMAGE:
				drawXImage(diagramPanel, viewPoint);
				break;
			case GRID:
				drawGrid(diagramPanel, viewPoint);
				break;
			case OLRECT:
				drawOLRect(diagramPanel, viewPoint);
				break;
			case XYPLOT:
				drawXYPlot(diagramPanel, viewPoint);
				break;
			default:
				break;
		}//switch
		// The cursor is reset only when isDrawMode reports false after the handler has run, so
		// while the panel stays in draw mode the current cursor is kept.
		if (!diagramPanel.isDrawMode())
			setDefaultCursor(diagramPanel);
	}//drawObject()

	/*****************************************************************************/
	// end of drawing one object
	/*****************************************************************************/
	public static void endDrawObject(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Only LINE and POLYGON build their object here, from the vertices collected by earlier
		// clicks; all other types were completed in drawObject, so for them this call only resets
		// the panel and cursor.
		switch(diagramPanel.getDrawType())
		{
			case LINE:
				finishDrawLines(diagramPanel, viewPoint);
				break;
			case POLYGON:
				finishDrawPolygon(diagramPanel, viewPoint);
				break;
			default:
				break;
		}//switch

		// init runs after the finishers because they still read the panel's point count, point
		// arrays and last point.
		diagramPanel.init();
		setDefaultCursor(diagramPanel);
	}//endDrawObject()

	/*****************************************************************************/
	// draw multi line segment
	/*****************************************************************************/
	private static void drawLine(DiagramPanel diagramPanel, Point viewPoint, boolean isShiftDown)
	{
		Graphics g = diagramPanel.getGraphics();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();
		int n = diagramPanel.getNumberOfPoints();
		int[] xPoints = diagramPanel.getXPoints();
		int[] yPoints = diagramPanel.getYPoints();

		// Shift constrains the new segment to horizontal or vertical by copying one coordinate of
		// the previous vertex into viewPoint, chosen by the larger offset: previous (100,50) and
		// click (180,70) give 80 > 20, so y becomes 50 and the segment is horizontal; on a tie x
		// is copied and the segment is vertical. The caller's Point is changed in place.
		if (n > 0 && isShiftDown)
		{
			if (Math.abs(viewPoint.x - xPoints[n - 1]) > Math.abs(viewPoint.y - yPoints[n - 1]))
				viewPoint.y = yPoints[n - 1];
			else
				viewPoint.x = xPoints[n - 1];
		}//if

		// The point is recorded first; the count and arrays are fetched again afterwards, so the
		// segment below uses the state countPoints left behind.
		diagramPanel.countPoints(viewPoint);

		n = diagramPanel.getNumberOfPoints();
		xPoints = diagramPanel.getXPoints();
		yPoints = diagramPanel.getYPoints();

		// The first click only records a vertex; from the second on, the segment from the previous
		// vertex to the new one is painted in normal mode and stays on screen, because
		// finishDrawLines adds the finished DCSLines without painting it again.
		if (n > 1)
		{
			// set color and line pattern
			int x1 = xPoints[n - 2], y1 = yPoints[n - 2],
				x2 = xPoints[n - 1], y2 = yPoints[n - 1];
			g.setColor(curAttr.getFGColor().getDefaultColor());
			GBLineStyle.setLine(g, curAttr.lineStyle, curAttr.lineWidth);
			g.drawLine(x1, y1, x2, y2);
		}
	}//drawLine()

	/**
	 * Builds a DCSRect from the drag rectangle, or from a default 80 by 80 view-pixel box at the
	 * click when there was no drag, then paints, adds and selects it and records it for undo.
	 */
	private static void drawRectangle(DiagramPanel diagramPanel, Point viewPoint)
	{
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();

		Point dragPoint = diagramPanel.getDragPoint();
		int x1, y1, x2, y2;

		// Without a drag point the click is the top-left corner and the opposite corner lies
		// INIT_OBJ_WIDHT and INIT_OBJ_HEIGHT pixels further right and down; with one, the drag
		// start and the current point are the two corners in either order.
		if (dragPoint == null)
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT);
		}
		else
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
		}

		// The corners are converted to standard coordinates first and the box is normalised there,
		// so dragging up or left also works: corners at standard x 500 and 300 give px1 300 and
		// width 200.
		int px1 = Math.min(x1, x2);
		int py1 = Math.min(y1, y2);
		int width   = Math.abs(x1 - x2);
		int height  = Math.abs(y1 - y2);

		// Any current selection is marked once more before set() hands the selection to the new
		// object, which is then marked itself.
		ActiveObject curActiveObjects = diagram.getActiveObject();
		if (curActiveObjects.getSize() > 0)
			curActiveObjects.mark(g, dim);

		int version = diagram.getVersion();
		DCSRect rect = new DCSRect(version, px1, py1, width, height);
		rect.setAttributes(curAttr);
		// The new object is painted straight onto the panel's Graphics before it is added to the
		// diagram, so it shows without waiting for a repaint.
		rect.draw(g, dim, false);

		diagram.addObject(rect);
		// init is called only after the drag point has been read above and the object added; the
		// selection change follows it.
		diagramPanel.init();

		curActiveObjects.set(rect);
		rect.mark(g, dim);

		// A DrawEdit for the new object goes to the diagram's undo manager, and the diagram is
		// flagged modified so the change is known to be unsaved.
		DrawEdit newDE = new DrawEdit(rect);
		diagram.getUndoManager().addEdit(newDE);
		diagram.setModified(true);

	}//drawRectangle()

	/**
	 * Same corner and normalisation rules as drawRectangle, but builds an OLRect, which takes no
	 * diagram version.
	 */
	private static void drawOLRect(DiagramPanel diagramPanel, Point viewPoint)
	{
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();

		Point dragPoint = diagramPanel.getDragPoint();
		int x1, y1, x2, y2;

		if (dragPoint == null)
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT);
		}
		else
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
		}

		int px1 = Math.min(x1, x2);
		int py1 = Math.min(y1, y2);
		int width   = Math.abs(x1 - x2);
		int height  = Math.abs(y1 - y2);
		// Every OLRect created here gets a unit size of 500 by 500, whatever size was drawn.
		int unitWidth = 500;
		int unitHeight = 500;

		ActiveObject curActiveObjects = diagram.getActiveObject();
		if (curActiveObjects.getSize() > 0)
			curActiveObjects.mark(g, dim);

		OLRect rect = new OLRect(px1, py1, width, height, unitWidth, unitHeight);
		rect.setAttributes(curAttr);
		rect.draw(g, dim, false);

		diagram.addObject(rect);
		diagramPanel.init();

		curActiveObjects.set(rect);
		rect.mark(g, dim);

		DrawEdit newDE = new DrawEdit(rect);
		diagram.getUndoManager().addEdit(newDE);
		diagram.setModified(true);

	}//drawOLRect()

	/*****************************************************************************/
	// draw a polygon
	/*****************************************************************************/
	private static void drawPolygon(DiagramPanel diagramPanel, Point viewPoint, boolean isShiftDown)
	{
		// Adds one polygon vertex per click and paints the edge from the previous vertex; the
		// polygon object itself is built only in finishDrawPolygon.
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();
		Color c = curAttr.getFGColor().getDefaultColor();
		byte lineWidth = curAttr.getLineWidth();
		byte lineStyle = curAttr.getLineStyle();
		int n = diagramPanel.getNumberOfPoints();
		int[] xPoints = diagramPanel.getXPoints();
		int[] yPoints = diagramPanel.getYPoints();

		// Same Shift rule as in drawLine, so the stored vertex is the one the preview showed.
		if (n > 0 && isShiftDown)
		{
			if (Math.abs(viewPoint.x - xPoints[n - 1]) > Math.abs(viewPoint.y - yPoints[n - 1]))
				viewPoint.y = yPoints[n - 1];
			else
				viewPoint.x = xPoints[n - 1];
		}//if

		// Count and arrays are re-read after countPoints, as in drawLine, so the edge below uses
		// the vertex just recorded.
		diagramPanel.countPoints(viewPoint);
		n = diagramPanel.getNumberOfPoints();
		xPoints = diagramPanel.getXPoints();
		yPoints = diagramPanel.getYPoints();

		if (n > 1)
		{
			// set color and line pattern
			int x1 = xPoints[n - 2], y1 = yPoints[n - 2],
				x2 = xPoints[n - 1], y2 = yPoints[n - 1];
			g.setColor(c);
			GBLineStyle.setLine(g, lineStyle, lineWidth);
			g.drawLine(x1, y1, x2, y2);
		}

		// set to a special XOR-mode for overlapping sides
		// when the second point is determined

		if (n == 2)
		{
			// With exactly two vertices, the edge 0 to 1 that was just painted is drawn again in
			// XOR mode with the same colour, which turns those foreground pixels back to the
			// background colour; from then on that edge is shown by the closed XOR preview polygon
			// that showDrawing draws and erases.
			g.setXORMode(diagram.getBGColor());
			g.setColor(c);
			GBLineStyle.setLine(g, lineStyle, lineWidth);
			g.drawLine(xPoints[0], yPoints[0], xPoints[1], yPoints[1]);
			g.setPaintMode();	 // return to normal mode
		}
	}//drawPolygon()

	/**
	 * Same corner and normalisation rules as drawRectangle; the box becomes the bounding rectangle
	 * of a new DCSEllipse.
	 */
	private static void drawEllipse(DiagramPanel diagramPanel, Point viewPoint)
	{
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();

		Point dragPoint = diagramPanel.getDragPoint();
		int x1, y1, x2, y2;

		if (dragPoint == null)
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT);
		}
		else
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);

			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
		}

		int px1 = Math.min(x1, x2);
		int py1 = Math.min(y1, y2);
		int width   = Math.abs(x1 - x2);
		int height  = Math.abs(y1 - y2);

		ActiveObject curActiveObjects = diagram.getActiveObject();
		if (curActiveObjects.getSize() > 0)
			curActiveObjects.mark(g, dim);

		int version = diagram.getVersion();
		DCSEllipse ellipse = new DCSEllipse(version, px1, py1, width, height);
		ellipse.setAttributes(curAttr);
		ellipse.draw(g, dim, false);

		diagram.addObject(ellipse);
		diagramPanel.init();

		curActiveObjects.set(ellipse);
		ellipse.mark(g, dim);

		DrawEdit newDE = new DrawEdit(ellipse);
		diagram.getUndoManager().addEdit(newDE);
		diagram.setModified(true);

	}//drawEllipse()

	/**
	 * Like drawEllipse, but the normalised box bounds a DCSArc that starts at ARC_ANGLE1 and spans
	 * ARC_ANGLE2, the same arc showDrawing previews.
	 */
	private static void drawArc(DiagramPanel diagramPanel, Point viewPoint)
	{
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();

		Point dragPoint = diagramPanel.getDragPoint();
		int x1, y1, x2, y2;

		if (dragPoint == null)
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT);
		}
		else
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
		}

		int a1 = Math.min(x1, x2), b1 = Math.min(y1, y2),
			w  = Math.abs(x1 - x2), h  = Math.abs(y1 - y2);

		ActiveObject curActiveObjects = diagram.getActiveObject();
		if (curActiveObjects.getSize() > 0)
			curActiveObjects.mark(g, dim);

		int version = diagram.getVersion();
		DCSArc arc = new DCSArc(version, a1, b1, w, h, ARC_ANGLE1, ARC_ANGLE2);
		arc.setAttributes(curAttr);
		arc.draw(g, dim, false);

		diagram.addObject(arc);
		diagramPanel.init();

		curActiveObjects.set(arc);
		arc.mark(g, dim);

		DrawEdit newDE = new DrawEdit(arc);
		diagram.getUndoManager().addEdit(newDE);
		diagram.setModified(true);

	}//drawArc()

	/*****************************************************************************/
	// draw a text
	/*****************************************************************************/
	private static void drawText(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Creates a DCSText holding the placeholder TEXT1 at the click, in standard coordinates,
		// and hands it to a TextPropertiesWindow; this method adds nothing to the diagram or the
		// undo history, and init runs once show() returns.
		DCSDiagram diagram = diagramPanel.getDiagram();
		GBFrame f = diagramPanel.getOwner().getOwner();
		Point standardPoint = CoordinateTransform.pointViewToStandard(
			diagramPanel.getSize(), viewPoint);
		int version = diagram.getVersion();
		DCSText text = new DCSText(diagram, version, "TEXT1", standardPoint.x, standardPoint.y);
		TextPropertiesWindow tPW = new TextPropertiesWindow(f, text, (byte)0);
		tPW.pack();
		GBToolkit.setToScreenCenter(tPW);
		tPW.show();
		diagramPanel.init();
	}//drawText()

	/*****************************************************************************/
	// draw  DAS point
	/*****************************************************************************/
	private static void drawDaspoint(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Like drawText, for a DCSDasPoint with an empty name; the (short) casts keep only the low
		// 16 bits, so standard coordinates outside -32768 to 32767 wrap.
		DCSDiagram diagram = diagramPanel.getDiagram();
		GBFrame f = diagramPanel.getOwner().getOwner();
		Point standardPoint = CoordinateTransform.pointViewToStandard(diagramPanel.getSize(), viewPoint);
		int version = diagram.getVersion();
		DCSDasPoint dasPoint = new DCSDasPoint(diagram, version, "", (short)standardPoint.x, (short)standardPoint.y,
			(byte)6, (byte)2);
		DASPointPropertiesWindow dPW = new DASPointPropertiesWindow(f, dasPoint, (byte)0);
		dPW.pack();
		GBToolkit.setToScreenCenter(dPW);
		dPW.show();
		diagramPanel.init();
	}//drawDaspoint()

	/*****************************************************************************/
	// draw  Calculation point
	/*****************************************************************************/
	private static void drawCalcpoint(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Same as drawDaspoint for a CalcPoint, which takes no diagram version; again only the
		// window receives the new object.
		DCSDiagram diagram = diagramPanel.getDiagram();
		GBFrame f = diagramPanel.getOwner().getOwner();
		Point standardPoint = CoordinateTransform.pointViewToStandard(diagramPanel.getSize(), viewPoint);
		CalcPoint calcPoint = new CalcPoint(diagram, "", (short)standardPoint.x, (short)standardPoint.y,
			(byte)6, (byte)2);
		CALCPointPropertiesWindow cPW = new CALCPointPropertiesWindow(f, calcPoint, (byte)0);
		cPW.pack();
		GBToolkit.setToScreenCenter(cPW);
		cPW.show();
		diagramPanel.init();
	}//drawCalcpoint()

	/*****************************************************************************/
	// draw a gif image
	/*****************************************************************************/
	private static void drawImage(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Asks for a GIF file, starting in GBFrame.getImagePath(), then places a DCSImage over the
		// drag rectangle or the default box; cancelling the dialog only resets the panel.
		DCSDiagram diagram = diagramPanel.getDiagram();
		Graphics g = diagramPanel.getGraphics();
		Dimension dim = diagramPanel.getSize();

		File dir = new File(GBFrame.getImagePath());
		JFileChooser fileDialog = new JFileChooser();
		fileDialog.setCurrentDirectory(dir);
		fileDialog.addChoosableFileFilter(new GBFileFilter("gif", "GIF Files,  (*.gif)"));
		fileDialog.setAccessory(new ImagePreview(fileDialog));
		fileDialog.setPreferredSize(new Dimension(600, 350));
		// showOpenDialog with a null parent is modal and returns APPROVE_OPTION only when the user
		// confirmed a file.
		if (fileDialog.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			// Only the bare file name is kept, without its directory, so the image is stored and
			// later found by name alone.
			String fileName  = fileDialog.getSelectedFile().getName();
System.out.println("Image name = "+fileName);
			Point dragPoint = diagramPanel.getDragPoint();
			int x1, y1, x2, y2;

			if (dragPoint == null)
			{
				x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
				y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
				x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT);
				y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT);
			}
			else
			{
				x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
				y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);
				x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
				y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			}

			int px1 = Math.min(x1, x2);
			int py1 = Math.min(y1, y2);
			int width  = Math.abs(x1 - x2);
			int height = Math.abs(y1 - y2);

			int version = diagram.getVersion();
			// Position and size are narrowed to short here, so values outside the short range
			// wrap.
			DCSImage image = new DCSImage(version, fileName, (short)px1, (short)py1, (short)width, (short)height);
			image.draw(g, dim, false);
			diagram.addObject(image);
			diagramPanel.init();

			// Unlike the shape handlers, the selection swap happens after the image is added and
			// init has run, and the new selection is marked through ActiveObject rather than on
			// the image itself.
			ActiveObject curActiveObjects = diagram.getActiveObject();
			if (curActiveObjects.getSize() > 0)
				curActiveObjects.mark(g, dim);

			curActiveObjects.set(image);
			curActiveObjects.mark(g, dim);

			DrawEdit newDE = new DrawEdit(image);
			diagram.getUndoManager().addEdit(newDE);
			diagram.setModified(true);
		}// if()
		else  //cancel
		{
			diagramPanel.init();
		}// else
	}//drawImage()


	/*****************************************************************************/
	// draw an X image
	/*****************************************************************************/
	private static void drawXImage(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Same flow as drawImage for a DCSXImage from GBFrame.getXImagePath(), with no file filter
		// or preview; the image gets a black foreground and loads its file by bare name before it
		// is painted.
		DCSDiagram diagram = diagramPanel.getDiagram();
		Graphics g = diagramPanel.getGraphics();
		Dimension dim = diagramPanel.getSize();

		File dir = new File(GBFrame.getXImagePath());
		JFileChooser fileDialog = new JFileChooser();
		fileDialog.setCurrentDirectory(dir);
		fileDialog.setPreferredSize(new Dimension(600, 350));
		if (fileDialog.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			String fileName  = fileDialog.getSelectedFile().getName();
System.out.println("Image name = "+fileName);
			Point dragPoint = diagramPanel.getDragPoint();
			int x1, y1, x2, y2;

			if (dragPoint == null)
			{
				x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
				y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
				x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT);
				y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT);
			}
			else
			{
				x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
				y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);
				x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
				y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			}

			int px1 = Math.min(x1, x2);
			int py1 = Math.min(y1, y2);
			int width  = Math.abs(x1 - x2);
			int height = Math.abs(y1 - y2);

			DCSXImage xImage = new DCSXImage(fileName, (short)px1, (short)py1, (short)width, (short)height);
			xImage.setFGColor(new DCSColor(Color.black));
			xImage.loadImage(fileName);
			xImage.draw(g, dim, false);
			diagram.addObject(xImage);
			diagramPanel.init();

			ActiveObject curActiveObjects = diagram.getActiveObject();
			if (curActiveObjects.getSize() > 0)
				curActiveObjects.mark(g, dim);

			curActiveObjects.set(xImage);
			curActiveObjects.mark(g, dim);

			DrawEdit newDE = new DrawEdit(xImage);
			diagram.getUndoManager().addEdit(newDE);
			diagram.setModified(true);
		}// if()
		else  //cancel
		{
			diagramPanel.init();
		}// else
	}//drawXImage()


	/*****************************************************************************/
	// draw a Button
	/*****************************************************************************/
	private static void drawButton(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Builds a DCSButton directly from the box with no properties window; a plain click gives
		// an 80 by 40 view-pixel button because only half of INIT_OBJ_HEIGHT is added.
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();

		Point dragPoint = diagramPanel.getDragPoint();
		int x1, y1, x2, y2;

		if (dragPoint == null)
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT / 2);
		}
		else
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
		}

		int px1 = Math.min(x1, x2);
		int py1 = Math.min(y1, y2);
		int width   = Math.abs(x1 - x2);
		int height  = Math.abs(y1 - y2);

		ActiveObject curActiveObjects = diagram.getActiveObject();
		if (curActiveObjects.getSize() > 0)
			curActiveObjects.mark(g, dim);

		DCSButton button = new DCSButton(diagram, (short)px1, (short)py1, (short)width, (short)height);
		button.draw(g, dim, false);

		diagram.addObject(button);
		diagramPanel.init();

		curActiveObjects.set(button);
		curActiveObjects.mark(g, dim);

		DrawEdit newDE = new DrawEdit(button);
		diagram.getUndoManager().addEdit(newDE);
		diagram.setModified(true);

	}//drawButton()

	/*****************************************************************************/
	// draw BAR
	/*****************************************************************************/
	private static void drawBar(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Computes the box as the other handlers do, 40 by 80 view pixels for a plain click,
		// creates a DCSBar with an empty name and opens BarPropertiesWindow for it; this method
		// neither adds the bar to the diagram nor records an undo edit.
		GBFrame f = diagramPanel.getOwner().getOwner();
		Dimension dim = diagramPanel.getSize();
		Point dragPoint = diagramPanel.getDragPoint();

		int x1, y1, x2, y2;
		if (dragPoint == null)
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT/2);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT);
		}
		else
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);

			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
		}

		int px1 = Math.min(x1, x2);
		int py1 = Math.min(y1, y2);
		int width   = Math.abs(x1 - x2);
		int height  = Math.abs(y1 - y2);

		DCSBar bar = new DCSBar("", (short)px1, (short)py1, (short)width, (short)height);

		BarPropertiesWindow bW = new BarPropertiesWindow(f, bar, (byte)0);
		bW.pack();
		GBToolkit.setToScreenCenter(bW);
		bW.show();
		diagramPanel.init();
	}//drawBar()




	/*****************************************************************************/
	// draw trend.
	/*****************************************************************************/
	private static void drawTrend(DiagramPanel diagramPanel, Point viewPoint)
	{
		// A plain click gives a 240 by 160 view-pixel box. The DCSTrend starts with an empty
		// Vector and is handed to TrendPropertiesWindow, which is centred and shown without
		// pack(); the diagram and undo history are not touched here.
		GBFrame f = diagramPanel.getOwner().getOwner();
		Dimension dim = diagramPanel.getSize();
		Point dragPoint = diagramPanel.getDragPoint();

		int x1, y1, x2, y2;
		if (dragPoint == null)
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT * 3);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT * 2);
		}
		else
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);

			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
		}

		int px1 = Math.min(x1, x2);
		int py1 = Math.min(y1, y2);
		int width   = Math.abs(x1 - x2);
		int height  = Math.abs(y1 - y2);

		DCSTrend trend = new DCSTrend(new Vector(), (short)px1, (short)py1, (short)width, (short)height);
		TrendPropertiesWindow pW = new TrendPropertiesWindow(f, trend, (byte)0);
		GBToolkit.setToScreenCenter(pW);
		pW.setVisible(true);

		diagramPanel.init();
	}//drawTrend()


	/*****************************************************************************/
	// draw plot.
	/*****************************************************************************/
	private static void drawXYPlot(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Same box rule as drawTrend; the DCSXYPlot starts with an empty Vector, and its window is
		// packed and then set to 460 by 390 pixels, so the explicit size replaces the packed one.
		GBFrame f = diagramPanel.getOwner().getOwner();
		Dimension dim = diagramPanel.getSize();
		Point dragPoint = diagramPanel.getDragPoint();

		int x1, y1, x2, y2;
		if (dragPoint == null)
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT * 3);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT * 2);
		}
		else
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);

			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
		}

		int px1 = Math.min(x1, x2);
		int py1 = Math.min(y1, y2);
		int width   = Math.abs(x1 - x2);
		int height  = Math.abs(y1 - y2);

		DCSXYPlot xyPlot = new DCSXYPlot(new Vector(), (short)px1, (short)py1, (short)width, (short)height);
		PlotPropertiesWindow pW = new PlotPropertiesWindow(f, xyPlot, 0);
		pW.pack();
		pW.setSize(460, 390);
		GBToolkit.setToScreenCenter(pW);
		pW.setVisible(true);
		diagramPanel.init();
	}//drawXYPlot()


	/*****************************************************************************/
	// draw  Time
	/*****************************************************************************/
	private static void drawTime(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Places a DCSTime at the click in standard coordinates, cast to short, and opens
		// TimePropertiesWindow for it.
		DCSDiagram diagram = diagramPanel.getDiagram();
		GBFrame f = diagramPanel.getOwner().getOwner();
		Point standardPoint = CoordinateTransform.pointViewToStandard(diagramPanel.getSize(), viewPoint);
		DCSTime time = new DCSTime(diagram, (short)standardPoint.x, (short)standardPoint.y);
		TimePropertiesWindow tPW = new TimePropertiesWindow(f, time, (byte)0);
		tPW.pack();
		GBToolkit.setToScreenCenter(tPW);
		tPW.show();
		diagramPanel.init();
	}//drawTime()

	/*****************************************************************************/
	// draw Grid
	/*****************************************************************************/
	private static void drawGrid(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Same box rule as drawTrend; the result goes as a DCSGrid to GridPropertiesWindow, and
		// nothing is added to the diagram here.
		GBFrame f = diagramPanel.getOwner().getOwner();
		Dimension dim = diagramPanel.getSize();
		Point dragPoint = diagramPanel.getDragPoint();

		int x1, y1, x2, y2;
		if (dragPoint == null)
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x + INIT_OBJ_WIDHT * 3);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y + INIT_OBJ_HEIGHT * 2);
		}
		else
		{
			x1 = CoordinateTransform.X_ViewToStandard(dim, dragPoint.x);
			y1 = CoordinateTransform.Y_ViewToStandard(dim, dragPoint.y);

			x2 = CoordinateTransform.X_ViewToStandard(dim, viewPoint.x);
			y2 = CoordinateTransform.Y_ViewToStandard(dim, viewPoint.y);
		}

		int px1 = Math.min(x1, x2);
		int py1 = Math.min(y1, y2);
		int width   = Math.abs(x1 - x2);
		int height  = Math.abs(y1 - y2);

		DCSGrid grid = new DCSGrid((short)px1, (short)py1, (short)width, (short)height);
		GridPropertiesWindow gPW = new GridPropertiesWindow(f, grid, (byte)0);
		gPW.pack();
		GBToolkit.setToScreenCenter(gPW);
		gPW.show();
		diagramPanel.init();
	}//drawGrid()

	/******************************      end of DRAW        *****************************/
	/*****************************************************************************/
	// finish multi line segment draw
	// draw in standard coordinate system
	/*****************************************************************************/
	private static void finishDrawLines(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Ends a multi-segment line for endDrawObject: erases the last rubber-band segment, then,
		// with at least two vertices, converts them to standard coordinates and adds, selects and
		// records a DCSLines object.
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();
		Color c = curAttr.getFGColor().getDefaultColor();
		byte lineWidth = curAttr.getLineWidth();
		byte lineStyle = curAttr.getLineStyle();

		int n = diagramPanel.getNumberOfPoints();

		// With no vertex nothing was drawn and there is no rubber band to erase.
		if (n == 0)
			return;

		int[] xPoints = diagramPanel.getXPoints();
		int[] yPoints = diagramPanel.getYPoints();

		Point lastPoint = diagramPanel.getLastPoint();

		// erase the rubber-band segment drawn in XOR mode
		g.setXORMode(diagram.getBGColor());
		g.setColor(c);
		GBLineStyle.setLine(g, lineStyle, lineWidth);
		// Colour and line style match showDrawing's preview, which the second XOR pass needs to
		// cancel the first rather than leave traces.
		g.drawLine(xPoints[n - 1], yPoints[n - 1], lastPoint.x, lastPoint.y);
		g.setPaintMode();	 // return to normal mode

		// The old selection is marked again even when the line is dropped just below.
		ActiveObject curActiveObjects = diagram.getActiveObject();
		if (curActiveObjects.getSize() > 0)
			curActiveObjects.mark(g, dim);

		// A single vertex cannot form a segment, so the line is dropped once its preview is
		// erased.
		if (n <= 1)
			return;

		// Each vertex is converted from view to standard coordinates and narrowed to short, so
		// values outside the short range wrap.
		short[] ax = new short[n];
		short[] ay = new short[n];
		for (int i = 0; i < n; i ++)
		{
			ax[i] = (short)CoordinateTransform.X_ViewToStandard(dim, xPoints[i]);
			ay[i] = (short)CoordinateTransform.Y_ViewToStandard(dim, yPoints[i]);
		}
		int version = diagram.getVersion();
		// The segments painted by drawLine stay on screen, so the new object is only added,
		// selected and marked, not painted again.
		DCSLines lines = new DCSLines(version, ax, ay, n);
		lines.setAttributes(curAttr);
		diagram.addObject(lines);
		curActiveObjects.set(lines);
		curActiveObjects.mark(g, dim);

		DrawEdit newDE = new DrawEdit(lines);
		diagram.getUndoManager().addEdit(newDE);
		diagram.setModified(true);
	}//finishDrawLines()

	/*****************************************************************************/
	// finish drawing a polygon
	/*****************************************************************************/
	private static void finishDrawPolygon( DiagramPanel diagramPanel, Point viewPoint)
	{
		// Ends a polygon for endDrawObject: erases the XOR preview and, with three or more
		// vertices, builds, paints and selects a DCSPolygon and records it for undo.
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();
		Color c = curAttr.getFGColor().getDefaultColor();
		byte lineWidth = curAttr.getLineWidth();
		byte lineStyle = curAttr.getLineStyle();

		int n = diagramPanel.getNumberOfPoints();

		if (n == 0)
			return;

		int[] xPoints = diagramPanel.getXPoints();
		int[] yPoints = diagramPanel.getYPoints();

		Point lastPoint = diagramPanel.getLastPoint();

		// erase the rubber-band outline drawn in XOR mode
		g.setXORMode(diagram.getBGColor());
		g.setColor(c);
		GBLineStyle.setLine(g, lineStyle, lineWidth);
		// The erased shape matches showDrawing's polygon preview: a line for one vertex, otherwise
		// the closed outline through all vertices plus the last point.
		if (n == 1)
			g.drawLine(xPoints[0], yPoints[0], lastPoint.x, lastPoint.y);
		else
		{
			// The last point goes into slot n, one past the recorded vertices, so the point arrays
			// need at least n + 1 slots; that slot is left out when the polygon is built below.
			xPoints[n] = lastPoint.x;
			yPoints[n] = lastPoint.y;
			g.drawPolygon(new Polygon(xPoints, yPoints, n+1));
		}
		g.setPaintMode();	 // return to normal mode

		ActiveObject curActiveObjects = diagram.getActiveObject();
		if (curActiveObjects.getSize() > 0)
			curActiveObjects.mark(g, dim);

		// Fewer than three vertices cannot enclose an area, so the polygon is dropped after its
		// preview is erased.
		if (n <= 2)
			return;

		short[] ax = new short[n];
		short[] ay = new short[n];
		for (int i = 0; i < n; i ++)
		{
			ax[i] = (short)CoordinateTransform.X_ViewToStandard(dim, xPoints[i]);
			ay[i] = (short)CoordinateTransform.Y_ViewToStandard(dim, yPoints[i]);
		}
		int version = diagram.getVersion();
		DCSPolygon polygon = new DCSPolygon(version, ax, ay, n);
		polygon.setAttributes(curAttr);
		// Unlike finishDrawLines, the finished polygon is painted in normal mode before it is
		// added and selected.
		polygon.draw(g, dim, false);
		diagram.addObject(polygon);
		curActiveObjects.set(polygon);
		curActiveObjects.mark(g, dim);

		DrawEdit newDE = new DrawEdit(polygon);
		diagram.getUndoManager().addEdit(newDE);
		diagram.setModified(true);
	}//finishDrawPolygon()

//---------------------   end of drawing multi-line and polygon   ---------------------/

	private static void EndReshapeObject(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Erases a reshape contour left at the panel's last point: each selected object is
		// reshaped to that point for handle n_rsp and its contour drawn again in XOR mode, in
		// solid style 1 and width 1 rather than the dashed preview style. It draws no new shape.
		DCSDiagram diagram = diagramPanel.getDiagram();
		ActiveObject curActiveObjects = diagram.getActiveObject();
		int n_rsp = curActiveObjects.get_n_rsp();
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		Point lastPoint = diagramPanel.getLastPoint();
		g.setXORMode(diagram.getBGColor()); // old paint is via paint XOR mode
		// XORColor of the background is the drawing colour in every contour pass here and in the
		// previews, so a second pass over the same contour cancels the first.
		g.setColor(ColorParser.XORColor(diagram.getBGColor()));
		int style = 1;
		int width = 1;
		GBLineStyle.setLine(g, style, width);
		if (lastPoint != null)
		{
			Point standardPoint = CoordinateTransform.pointViewToStandard(dim, lastPoint);
			// Each pass iterates the Vector returned by Clone() rather than the ActiveObject
			// itself.
			Vector curActiveObjectListClone = curActiveObjects.Clone();
			int n = curActiveObjectListClone.size();
			for (int i = 0; i < n; i ++)
			{
				DCSObject dcsO = (DCSObject)curActiveObjectListClone.elementAt(i);
				dcsO.reshape(standardPoint, n_rsp);
				dcsO.drawContour(g, dim);
			}//for
		}//if lastPoint
		g.setPaintMode();	 // return to normal mode
	}//end_reshape

	/**
	 * Ends a drag-move: erases the dashed contour at the last previewed offset, then moves the
	 * selection through ActiveObject.move by the offset from the drag start to the release point,
	 * with Shift limiting it to one axis.
	 */
	public static void endMoveObject(DiagramPanel diagramPanel, MouseEvent e)
	{
		DCSDiagram diagram = diagramPanel.getDiagram();
		ActiveObject curActiveObjects = diagram.getActiveObject();
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		Point lastPoint = diagramPanel.getLastPoint();
		Point dragPoint = diagramPanel.getDragPoint();
		Point currentPoint = e.getPoint();

		//-------------------   delete old image  ----------------------/
		g.setXORMode(diagram.getBGColor()); // old paint is via paint XOR mode
		g.setColor(ColorParser.XORColor(diagram.getBGColor()));

		int style = DASH_LINE_STYLE;
		int width = 1;
		GBLineStyle.setLine(g, style, width);
		// With no preview drawn yet there is nothing to erase; whenever lastPoint is set,
		// dragPoint must be set too.
		if (lastPoint != null)
		{
			// Offsets are measured from the drag start, not from the previous preview, so this
			// pass repeats exactly the offset showMoving used for its last contour: drag start
			// (100,100) and last point (130,110) give dx 30 and dy 10.
			int dx = lastPoint.x - dragPoint.x;
			int dy = lastPoint.y - dragPoint.y;

			// The view-pixel offsets go through the same view-to-standard X and Y transforms as
			// positions do before they are passed to move.
			int nx = CoordinateTransform.X_ViewToStandard(dim, dx);
			int ny = CoordinateTransform.Y_ViewToStandard(dim, dy);

			Vector curActiveObjectListClone = curActiveObjects.Clone();
			int n = curActiveObjectListClone.size();

			for (int i = 0; i < n; i ++)
			{
				DCSObject dcsO = (DCSObject)curActiveObjectListClone.elementAt(i);
				dcsO.move(nx, ny);
				dcsO.drawContour(g, dim);
			}
		}//if lastPoint
		g.setPaintMode();	 // return to normal mode

		//-------------------   draw new image  ----------------------/
		int dx = currentPoint.x - dragPoint.x;
		int dy = currentPoint.y - dragPoint.y;

		// Shift keeps only the larger component; a tie keeps dx and zeroes dy, so an exact
		// diagonal drag moves horizontally.
		if (e.isShiftDown())
		{
			if (Math.abs(dx) >= Math.abs(dy))
				dy = 0;
			else
				dx = 0;
		}

		int nx = CoordinateTransform.X_ViewToStandard(dim, dx);
		int ny = CoordinateTransform.Y_ViewToStandard(dim, dy);
		// The final move goes through ActiveObject.move with the Graphics and size, not through
		// the per-object calls on the cloned list used for contours.
		curActiveObjects.move(g, dim, nx, ny);

		diagramPanel.init();
		diagram.setModified(true);
	}//end_move

	/**
	 * Ends a handle drag: erases the last dashed reshape contour, then applies the reshape at the
	 * release point through ActiveObject.reshape.
	 */
	public static void endReshapeObject(DiagramPanel diagramPanel, MouseEvent e)
	{
		DCSDiagram diagram = diagramPanel.getDiagram();
		ActiveObject curActiveObjects = diagram.getActiveObject();

		Graphics g = diagramPanel.getGraphics();
		Dimension dim = diagramPanel.getSize();
		Point lastPoint = diagramPanel.getLastPoint();
		Point currentPoint = e.getPoint();

		//-------------------   delete old image  ----------------------/
		int n_rsp = curActiveObjects.get_n_rsp();
		g.setXORMode(diagram.getBGColor()); // old paint is via paint XOR mode
		g.setColor(ColorParser.XORColor(diagram.getBGColor()));

		int style = DASH_LINE_STYLE;
		int width = 1;
		GBLineStyle.setLine(g, style, width);
		if (lastPoint != null)
		{
			Point standardPoint = CoordinateTransform.pointViewToStandard(dim, lastPoint);
			Vector curActiveObjectListClone = curActiveObjects.Clone();
			int n = curActiveObjectListClone.size();
			for (int i = 0; i < n; i ++)
			{
				DCSObject dcsO = (DCSObject)curActiveObjectListClone.elementAt(i);
				dcsO.reshape(standardPoint, n_rsp);
				dcsO.drawContour(g, dim);
			}
		}//if lastPoint
		g.setPaintMode();	 // return to normal mode

		//-------------------   draw new image  ----------------------/
		Vector curActiveObjectListClone = curActiveObjects.Clone();

		// Needs a non-empty selection, since elementAt(0) on an empty Vector throws
		// ArrayIndexOutOfBoundsException; only the first selected object decides whether the Shift
		// snap applies.
		DCSObject firstDCSO = (DCSObject)curActiveObjectListClone.elementAt(0);
		if ( firstDCSO.getType() == DrawHandle.LINE)
		{
			// For a line, Shift snaps the release point to horizontal or vertical relative to the
			// vertex from getNeerPoint(n_rsp - 1), converted back to view pixels; as in drawLine,
			// the larger offset wins and a tie copies x. n_rsp is the handle index read once
			// before the erase pass, and the event's Point is changed in place.
			if ( e.isShiftDown() )
			{
				DCSLines lines = (DCSLines)firstDCSO;
				Point neer_point = lines.getNeerPoint(n_rsp - 1);
				Point neer_point_v = CoordinateTransform.pointStandardToView(dim, neer_point);
				if (Math.abs(currentPoint.x-neer_point_v.x) > Math.abs(currentPoint.y-neer_point_v.y))
					currentPoint.y = neer_point_v.y;
				else
					currentPoint.x = neer_point_v.x;
			}//if
		}//if

		// ActiveObject.reshape receives the view-pixel point, whereas the contour passes above
		// give each object a standard point.
		curActiveObjects.reshape(g, dim, currentPoint);
		diagramPanel.init();
		diagram.setModified(true);
	}//end_reshape

	/*****************************************************************************/
	// show where you are going to draw an DCSObject
	// draw in view coordinate system
	/*****************************************************************************/
	public static void showDrawing(DiagramPanel diagramPanel, Point viewPoint, boolean isShiftDown)
	{
		// Each call erases the previous preview, drawn at lastPoint, by repeating it in XOR mode,
		// then draws the new one at viewPoint and stores viewPoint as the last point; drawing
		// twice in XOR with the same colour restores the pixels, so both passes must use the same
		// shape, colour and line style.
		int n = diagramPanel.getNumberOfPoints();
		int[] xPoints = diagramPanel.getXPoints();
		int[] yPoints = diagramPanel.getYPoints();
		Point lastPoint = diagramPanel.getLastPoint();
		Point dragPoint = diagramPanel.getDragPoint();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();
		Color c = curAttr.getFGColor().getDefaultColor();
		byte lineWidth = curAttr.getLineWidth();
		byte lineStyle = curAttr.getLineStyle();
		DCSDiagram diagram = diagramPanel.getDiagram();
		Graphics g = diagramPanel.getGraphics();

		// set line pattern
		GBLineStyle.setLine(g, lineStyle, lineWidth);
		// set to a special XOR-mode for overlapping sides
		// erase the previous rectangle, ellipse or line
		g.setXORMode(diagram.getBGColor());
		g.setColor(c);

		// delete old image
		if (lastPoint != null)
			switch(diagramPanel.getDrawType())
			{
				// A line preview exists only once a vertex is recorded: the segment from the last
				// vertex to the cursor.
				case LINE:
					if (n > 0)
						g.drawLine(xPoints[n - 1], yPoints[n - 1],
							lastPoint.x, lastPoint.y);
					break;
				case RECTANGLE:
				case IMAGE:
				case BUTTON:
				case BAR:
				case TREND:
				case XIMAGE:
				case GRID:
				case OLRECT:
				case XYPLOT:
					// Box-shaped types preview only while dragging, as the rectangle between the
					// drag start and the point; with no drag point nothing was drawn, so nothing
					// is erased.
					if (dragPoint == null)
						break;
					g.drawRect(Math.min(lastPoint.x, dragPoint.x), Math.min(lastPoint.y, dragPoint.y),
						Math.abs(lastPoint.x - dragPoint.x), Math.abs(lastPoint.y-dragPoint.y));
					break;
				// One vertex gives a line; otherwise the closed outline runs through all vertices
				// plus the point, which is written temporarily into slot n of the panel's arrays,
				// so they need n + 1 slots. n is decremented again so the Shift rule below uses
				// the real vertex count.
				case POLYGON:
					if (n == 1)
						g.drawLine(xPoints[0], yPoints[0], lastPoint.x, lastPoint.y);
					else
					{
						n++;
						xPoints[n-1] = lastPoint.x;
						yPoints[n-1] = lastPoint.y;
						g.drawPolygon(new Polygon(xPoints, yPoints, n));
						n--;
					}
					break;
				case ELLIPSE:
					if (dragPoint == null)
						break;
					g.drawOval(Math.min(lastPoint.x, dragPoint.x), Math.min(lastPoint.y, dragPoint.y),
						Math.abs(lastPoint.x - dragPoint.x), Math.abs(lastPoint.y-dragPoint.y));
					break;
				case ARC:
					if (dragPoint == null)
						break;
					g.drawArc(Math.min(lastPoint.x, dragPoint.x), Math.min(lastPoint.y, dragPoint.y),
						Math.abs(lastPoint.x - dragPoint.x), Math.abs(lastPoint.y-dragPoint.y),
						ARC_ANGLE1, ARC_ANGLE2);
					break;
				default:
					break;
			}//switch

		// check if shift-clicked
		if (n > 0 && isShiftDown)
		{
			// Shift is applied after the erase, which used the already snapped lastPoint, and
			// before drawing, so the preview shows the same snapped point that drawLine and
			// drawPolygon will record on the click.
			if (Math.abs(viewPoint.x - xPoints[n - 1]) > Math.abs(viewPoint.y - yPoints[n - 1]))
				viewPoint.y = yPoints[n - 1];
			else
				viewPoint.x = xPoints[n - 1];
		}//if

		// draw the new rectangle, ellipse, polygon or lines

		switch(diagramPanel.getDrawType())
		{
			case LINE:
				if (n > 0)
					g.drawLine(xPoints[n - 1], yPoints[n - 1], viewPoint.x, viewPoint.y);
				diagramPanel.setLastPoint(viewPoint);
				break;
			case RECTANGLE:
			case IMAGE:
			case BUTTON:
			case BAR:
			case TREND:
			case XIMAGE:
			case GRID:
			case OLRECT:
			case XYPLOT:
				// Box types draw and store lastPoint only once a drag point exists; before that
				// both steps are skipped.
				if (dragPoint == null)
					break;
				g.drawRect(Math.min(viewPoint.x, dragPoint.x), Math.min(viewPoint.y, dragPoint.y),
					Math.abs(viewPoint.x - dragPoint.x), Math.abs(viewPoint.y - dragPoint.y));
				diagramPanel.setLastPoint(viewPoint);
				break;
			case POLYGON:
				if (n == 1)
				{
					g.drawLine(xPoints[0], yPoints[0], viewPoint.x, viewPoint.y);
					diagramPanel.setLastPoint(viewPoint);
				}
				else
				{
					// The cursor position again fills slot n temporarily; n is a local copy, so
					// the panel's vertex count is not changed here.
					n++;
					xPoints[n-1] = viewPoint.x;
					yPoints[n-1] = viewPoint.y;
					g.drawPolygon(new Polygon(xPoints, yPoints, n));
					diagramPanel.setLastPoint(viewPoint);
				}
				break;
			case ELLIPSE:
				if (dragPoint == null)
					break;
				g.drawOval(Math.min(viewPoint.x, dragPoint.x), Math.min(viewPoint.y, dragPoint.y),
					Math.abs(viewPoint.x - dragPoint.x), Math.abs(viewPoint.y-dragPoint.y));
				diagramPanel.setLastPoint(viewPoint);
				break;
			case ARC:
				if (dragPoint == null)
					break;
				g.drawArc(Math.min(viewPoint.x, dragPoint.x), Math.min(viewPoint.y, dragPoint.y),
					Math.abs(viewPoint.x - dragPoint.x), Math.abs(viewPoint.y-dragPoint.y),
					ARC_ANGLE1, ARC_ANGLE2);
				diagramPanel.setLastPoint(viewPoint);
				break;
			default:
				break;
		}//switch
		g.setPaintMode();	 // return to normal mode
		// The Graphics obtained from getGraphics is disposed once the preview is finished.
		g.dispose();
	}//showDrawing()

	/**
	 * Drag-move preview: erases the dashed contours at the previous offset, draws them at the
	 * offset from the drag start to currentPoint, and stores currentPoint as the last point.
	 * dragPoint must be set before the first call.
	 */
	public static void showMoving(DiagramPanel diagramPanel, Point currentPoint)
	{
		DCSDiagram diagram = diagramPanel.getDiagram();
		ActiveObject curActiveObjects = diagram.getActiveObject();
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();

		Point lastPoint = diagramPanel.getLastPoint();
		Point dragPoint = diagramPanel.getDragPoint();

		//-------------------   delete old image  ----------------------/
		g.setXORMode(diagram.getBGColor()); // old paint via paint XOR mode
		g.setColor(ColorParser.XORColor(diagram.getBGColor()));

		int style = DASH_LINE_STYLE;
		int width = 1;
		GBLineStyle.setLine(g, style, width);
		if (lastPoint != null)
		{
			// As in endMoveObject, the offset is taken from the drag start, so the erase pass
			// reproduces the last contour exactly: drag start (40,40) and last point (55,60) give
			// dx 15 and dy 20.
			int dx = lastPoint.x - dragPoint.x;
			int dy = lastPoint.y - dragPoint.y;

			int nx = CoordinateTransform.X_ViewToStandard(dim, dx);
			int ny = CoordinateTransform.Y_ViewToStandard(dim, dy);

			Vector curActiveObjectListClone = curActiveObjects.Clone();
			int n = curActiveObjectListClone.size();

			for (int i = 0; i < n; i ++)
			{
				DCSObject dcsO = (DCSObject)curActiveObjectListClone.elementAt(i);
				dcsO.move(nx, ny);
				dcsO.drawContour(g, dim);
			}
		}//if lastPoint

		//-------------------   draw new image  ----------------------/
		int dx = currentPoint.x - dragPoint.x;
		int dy = currentPoint.y - dragPoint.y;

		int nx = CoordinateTransform.X_ViewToStandard(dim, dx);
		int ny = CoordinateTransform.Y_ViewToStandard(dim, dy);

		// A fresh list from Clone() is fetched for the new contours instead of reusing the one
		// from the erase pass.
		Vector curActiveObjectListClone = curActiveObjects.Clone();
		int n = curActiveObjectListClone.size();

		for (int i = 0; i < n; i ++)
		{
			DCSObject dcsO = (DCSObject)curActiveObjectListClone.elementAt(i);
			dcsO.move(nx, ny);
			dcsO.drawContour(g, dim);
		}

		diagramPanel.setLastPoint(currentPoint);
		g.setPaintMode();	 // return to normal mode
		g.dispose();

	}//end_showMoving

	/*****************************************************************************/
	// show how the active objects are going to be reshaped
	// draw in view coordinate system
	/*****************************************************************************/
	public static void showReshaping(DiagramPanel diagramPanel, Point currentPoint, boolean isShiftDown)
	{
		// Reshape preview: each selected object is reshaped to the previous point for handle n_rsp
		// and its contour XOR-drawn to erase it, then reshaped to the new point and drawn again;
		// currentPoint then becomes the last point.
		DCSDiagram diagram = diagramPanel.getDiagram();
		ActiveObject curActiveObjects = diagram.getActiveObject();
		int n_rsp = curActiveObjects.get_n_rsp();
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		Point lastPoint = diagramPanel.getLastPoint();

		//-------------------   delete old image  ----------------------/
		g.setXORMode(diagram.getBGColor()); // old paint is via paint XOR mode
		g.setColor(ColorParser.XORColor(diagram.getBGColor()));

		int style = DASH_LINE_STYLE;
		int width = 1;
		GBLineStyle.setLine(g, style, width);
		if (lastPoint != null)
		{
			Point standardPoint = CoordinateTransform.pointViewToStandard(dim, lastPoint);
			Vector curActiveObjectListClone = curActiveObjects.Clone();
			int n = curActiveObjectListClone.size();
			for (int i = 0; i < n; i ++)
			{
				DCSObject dcsO = (DCSObject)curActiveObjectListClone.elementAt(i);
				dcsO.reshape(standardPoint, n_rsp);
				dcsO.drawContour(g, dim);
			}//for
		}//if lastPoint

		//-------------------   draw new image  ----------------------/
		Vector curActiveObjectListClone = curActiveObjects.Clone();

		// As in endReshapeObject, the selection must not be empty, and only its first object
		// decides about the Shift snap.
		DCSObject firstDCSO = (DCSObject)curActiveObjectListClone.elementAt(0);
		if ( firstDCSO.getType() == DrawHandle.LINE)
		{
			// Same line snap as endReshapeObject, relative to the vertex from getNeerPoint(n_rsp -
			// 1) in view pixels; currentPoint is changed in place, so the stored last point is the
			// snapped one.
			if (isShiftDown)
			{
				DCSLines lines = (DCSLines)firstDCSO;
				Point neer_point = lines.getNeerPoint(n_rsp - 1);
				Point neer_point_v = CoordinateTransform.pointStandardToView(dim, neer_point);
				if (Math.abs(currentPoint.x-neer_point_v.x) > Math.abs(currentPoint.y-neer_point_v.y))
					currentPoint.y = neer_point_v.y;
				else
					currentPoint.x = neer_point_v.x;
			}//if
		}//if

		// The possibly snapped view point is converted once and used for every selected object.
		Point standardPoint = CoordinateTransform.pointViewToStandard(dim, currentPoint);

		curActiveObjectListClone = curActiveObjects.Clone();
		int n = curActiveObjectListClone.size();
		for (int i = 0; i < n; i ++)
		{
			DCSObject dcsO = (DCSObject)curActiveObjectListClone.elementAt(i);
			dcsO.reshape(standardPoint, n_rsp);
			dcsO.drawContour(g, dim);
		}//for

		diagramPanel.setLastPoint(currentPoint);
		g.setPaintMode();	 // return to normal mode
		g.dispose();

	}//showReshaping()

	/*****************************************************************************/
	// finish multi line segment draw
	// draw in standard coordinate system
	/*****************************************************************************/
	public static void FinishDrawLines(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Public form of finishDrawLines that builds DCSLines without a diagram version. It checks
		// neither count nor last point, so callers need at least one recorded vertex and a
		// non-null last point; a single vertex still yields a one-point DCSLines.
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();
		Color c = curAttr.getFGColor().getDefaultColor();
		byte lineWidth = curAttr.getLineWidth();
		byte lineStyle = curAttr.getLineStyle();
		int n = diagramPanel.getNumberOfPoints();
		int[] xPoints = diagramPanel.getXPoints();
		int[] yPoints = diagramPanel.getYPoints();
		Point lastPoint = diagramPanel.getLastPoint();

		g.setXORMode(diagram.getBGColor());
		g.setColor(c);
		GBLineStyle.setLine(g, lineStyle, lineWidth);
		// The erase uses the same colour and line style as the preview so the XOR pass cancels it.
		g.drawLine(xPoints[n - 1], yPoints[n - 1], lastPoint.x, lastPoint.y);
		g.setPaintMode();

		ActiveObject curActiveObjects = diagram.getActiveObject();
		if (curActiveObjects.getSize() > 0)
			curActiveObjects.mark(g, dim);

		short[] ax = new short[n];
		short[] ay = new short[n];
		for (int i = 0; i < n; i ++)
		{
			ax[i] = (short)CoordinateTransform.X_ViewToStandard(dim, xPoints[i]);
			ay[i] = (short)CoordinateTransform.Y_ViewToStandard(dim, yPoints[i]);
		}// for

		DCSLines lines = new DCSLines(ax, ay, n);
		lines.setAttributes(curAttr);
		diagram.addObject(lines);
		curActiveObjects.set(lines);
		curActiveObjects.mark(g, dim);

		DrawEdit newDE = new DrawEdit(lines);
		diagram.getUndoManager().addEdit(newDE);
		diagram.setModified(true);
	}//FinishDrawLines()

	/*****************************************************************************/
	// finish drawing a polygon
	/*****************************************************************************/
	public static void FinishDrawPolygon(DiagramPanel diagramPanel, Point viewPoint)
	{
		// Public form of finishDrawPolygon with the same guards for zero and for fewer than three
		// vertices; it builds DCSPolygon without a diagram version.
		Dimension dim = diagramPanel.getSize();
		Graphics g = diagramPanel.getGraphics();
		DCSDiagram diagram = diagramPanel.getDiagram();
		GraphicAttributes curAttr = diagramPanel.getGraphicAttributes();
		Color c = curAttr.getFGColor().getDefaultColor();
		byte lineWidth = curAttr.getLineWidth();
		byte lineStyle = curAttr.getLineStyle();
		int n = diagramPanel.getNumberOfPoints();
		if (n == 0)
			return;

		int[] xPoints = diagramPanel.getXPoints();
		int[] yPoints = diagramPanel.getYPoints();
		Point lastPoint = diagramPanel.getLastPoint();

		g.setXORMode(diagram.getBGColor());
		g.setColor(c);
		GBLineStyle.setLine(g, lineStyle, lineWidth);
		if (n == 1)
			g.drawLine(xPoints[0], yPoints[0], lastPoint.x, lastPoint.y);
		else
		{
			// The last point again occupies slot n, so the arrays need n + 1 slots; the polygon
			// below uses only the first n.
			xPoints[n] = lastPoint.x;
			yPoints[n] = lastPoint.y;
			g.drawPolygon(new Polygon(xPoints, yPoints, n + 1));
		}
		g.setPaintMode(); // return to normal mode

		ActiveObject curActiveObjects = diagram.getActiveObject();
		if (curActiveObjects.getSize() > 0)
			curActiveObjects.mark(g, dim);

		if (n <= 2)
			return;

		short[] ax = new short[n];
		short[] ay = new short[n];
		for (int i = 0; i < n; i ++)
		{
			ax[i] = (short)CoordinateTransform.X_ViewToStandard(dim, xPoints[i]);
			ay[i] = (short)CoordinateTransform.Y_ViewToStandard(dim, yPoints[i]);
		}

		DCSPolygon polygon = new DCSPolygon(ax, ay, n);
		polygon.setAttributes(curAttr);
		polygon.draw(g, dim, false);
		diagram.addObject(polygon);
		curActiveObjects.set(polygon);
		curActiveObjects.mark(g, dim);

		DrawEdit newDE = new DrawEdit(polygon);
		diagram.getUndoManager().addEdit(newDE);
		diagram.setModified(true);
	}//FinishDrawPolygon()

	/******************************************************************************/
	public static void MarkPoint(Graphics g, Point p)
	{
		// Fills a 2 * MARK_WIDTH by 2 * MARK_HEIGHT square centred on the point in XOR mode
		// against white: p = (50,40) fills from (44,34) to (56,46). A second call at the same
		// point restores the pixels, so repeating the call toggles the mark off.
		g.setXORMode(Color.white);
		g.setColor(Color.green);
		g.fillRect(p.x-MARK_WIDTH, p.y-MARK_HEIGHT, 2 * MARK_WIDTH, 2 * MARK_HEIGHT);
		g.setPaintMode(); // return to normal mode
	 }

	/**
	 * Same square as the Point overload, for bare coordinates.
	 */
	public static void MarkPoint(Graphics g, int x, int y)
	{
		g.setXORMode(Color.white);
		g.setColor(Color.green);
		g.fillRect(x-MARK_WIDTH,y-MARK_HEIGHT,2*MARK_WIDTH,2*MARK_HEIGHT);
		g.setPaintMode(); // return to normal mode
	}

	/*****************************************************************************/
	// highlight the location of an object under the given point
	/*****************************************************************************/
	public static void showObjectLoction(DiagramPanel diagramPanel, Point viewPoint) // show location by rectangle
	{
		// Highlights only when diagram.getObject finds an object at the point in standard
		// coordinates; otherwise it returns without drawing or updating the shared last point.
		Dimension dim = diagramPanel.getSize();
		DCSDiagram diagram = diagramPanel.getDiagram();
		Point standardPoint = CoordinateTransform.pointViewToStandard(dim, viewPoint);
		if (diagram.getObject(standardPoint) == null)
			return;
		Graphics g = diagramPanel.getGraphics();

		// The cast requires getGraphics to return a Graphics2D.
		Graphics2D g2d = (Graphics2D)g;
		g.setXORMode(diagram.getBGColor());
		// A yellow square at 20 percent opacity, 100 by 100 pixels, is filled with its top-left
		// corner at the point rather than centred on the object.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 0.2f));
		g2d.setColor(Color.YELLOW);
		g2d.fillRect(viewPoint.x, viewPoint.y, 100, 100);

		// The point goes into the shared static field, replacing the previous one.
		showObjectLoction_lastPoint =  viewPoint;

	}//showObjectLoction()


}//class DrawHandle
