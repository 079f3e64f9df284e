/*
 * Draws a rectangular grid element. The box is kept in standard coordinates and mapped to view
 * coordinates for drawing. Drawing may fill the background, then draws the interior column and row
 * lines, then the frame, and finally resets the line style. Editing goes through a five-point
 * control list (centre, then four corners), which every geometry change and both readers rebuild.
 * The element goes to and from a binary stream and a keyword-line text form. It has no show
 * condition or process points, and mirror and rotate leave it unchanged.
 */
package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import magus.srd.common.util.ColorParser;
import magus.srd.common.util.CoordinateTransform;
import magus.srd.common.util.ReadHandle;

/**
 * Grid element: a frame divided into columns and rows, with the background filled when
 * overstrike is 1. Line widths and the grid line style are LineWidthList / LineStyleList indices.
 */
public class DCSGrid implements DCSObject {

   /**
    * The type byte that starts the binary form; readers dispatch on it.
    */
   public static final byte OBJECT_TYPE=16;

   /**
    * x, y, width and height are in standard coordinates, and width and height are corner-to-corner
    * spans, so getBounds adds 1.
    */
   short x;
   short y;
   short width;
   short height;

   /** Frame colour. */
   Color fgColor=Color.black;
   Color bgColor=Color.white;
   Color gridColor=Color.gray;
   /** 1 fills the background, 0 leaves it open. */
   byte  overstrike=0;
   /**
    * A value of 0 skips the frame.
    */
   byte  lineWidthOfFrame=1;
   /** Columns and rows. */
   int   numberOfXGrid=4;
   int   numberOfYGrid=4;
   /**
    * A GBLineStyle index, written in the text form by name.
    */
   byte  lineStyleOfGrid=0;
   /**
    * A value of 0 skips all grid lines.
    */
   byte  lineWidthOfGrid=1;

   DCSEvent dcsEvent=null;
   /**
    * Null until set by the sized constructor, a geometry change or a read; mark and reshape build
    * it on demand.
    */
   Vector   controlPoint=null;
   /**
    * Stored through setVersion but not tested by this class's readers or writers.
    */
   int      version=1001;

public DCSGrid() {
}
public DCSGrid(short x,short y,short w,short h) {
	this.x=x;
	this.y=y;
	this.width=w;
	this.height=h;
	controlPoint=getControlPoint();
}

public Color getFGColor() {
	return fgColor;
}
public Color getBGColor() {
	return bgColor;
}
public Color getGridColor() {
	return gridColor;
}
public byte getOverstrike() {
	return overstrike;
}
public byte getLineWidthOfFrame() {
	return lineWidthOfFrame;
}
public int getNumberOfXGrid() {
	return numberOfXGrid;
}
public int getNumberOfYGrid() {
	return numberOfYGrid;
}
public byte getLineStyleOfGrid() {
	return lineStyleOfGrid;
}
public byte getLineWidthOfGrid() {
	return lineWidthOfGrid;
}
/**
 * Changes appearance only; the box and control points are untouched.
 */
public void setAttributes(Color fgColor,Color bgColor,Color gridColor,byte overstrike,byte frameLineWidth,
		int numberOfXGrid,int numberOfYGrid,byte gridLineStyle,byte gridLineWidth) {
	this.fgColor=fgColor;
	this.bgColor=bgColor;
	this.gridColor=gridColor;
	this.overstrike=overstrike;
	this.lineWidthOfFrame=frameLineWidth;
	this.numberOfXGrid=numberOfXGrid;
	this.numberOfYGrid=numberOfYGrid;
	this.lineStyleOfGrid=gridLineStyle;
	this.lineWidthOfGrid=gridLineWidth;
}

/** A grid shows no process points. */
public Vector getProcessPoints() {
	return new Vector();
}
public void setVersion(int version) {
	this.version=version;
}
public byte getShowType() {
	// Always 0, and setShowCondition ignores its input, so the grid is always drawn.
	return 0;
}
public DCSCondition getShowCondition() {
	return null;
}
public void setShowCondition(byte show,DCSCondition showCondition) {
}
public void setEvent(DCSEvent e) {
	this.dcsEvent=e;
}
public DCSEvent getEvent() {
	return this.dcsEvent;
}
public byte getType() {
	return OBJECT_TYPE;
}

public Shape getShape(Dimension size) {
	return new Rectangle(CoordinateTransform.X_StandardToView(size, x),
			CoordinateTransform.Y_StandardToView(size, y),
			CoordinateTransform.X_StandardToView(size, width),
			CoordinateTransform.Y_StandardToView(size, height));
}
public Rectangle getBounds() {
	// Adds 1 so the box includes both edge coordinates, matching contains.
	return new Rectangle(x,y,(width+1),(height+1));
}
/** The centre, then the corners clockwise from top-left. */
public Vector getControlPoint() {
	Vector points=new Vector();
	// The centre uses integer halves, so a width of 5 puts it 2 to the right of x.
	points.addElement(new Point(x+width/2,y+height/2));
	points.addElement(new Point(x,y));
	points.addElement(new Point(x+width,y));
	points.addElement(new Point(x+width,y+height));
	points.addElement(new Point(x,y+height));
	return points;
}
public boolean contains(Point pt) {
	return contains(pt.x,pt.y);
}
public boolean contains(int x1,int y1) {
	// Both edges are included, so a click on the frame line hits.
	return x1>=x && x1<=x+width && y1>=y && y1<=y+height;
}

/** The grid has no dynamic colours, so run time and design time look the same. */
public void draw(Graphics g,Dimension size,boolean bColor) {
	Rectangle box=(Rectangle)getShape(size);
	// Only exactly 1 fills; any other value leaves the background open.
	if (overstrike==1) {
		g.setColor(bgColor);
		g.fillRect(box.x,box.y,box.width,box.height);
	}
	if (lineWidthOfGrid>0) {
		g.setColor(gridColor);
		GBLineStyle.setLine(g,lineStyleOfGrid,lineWidthOfGrid);
		// Draws n-1 inner lines. A box at x 0, width 100, with 4 columns puts lines at 25, 50 and
		// 75. Multiplying before dividing places each line from the box edge rather than adding
		// rounded steps. A count of 1 or less draws no lines and never divides.
		for (int i=1;i<numberOfXGrid;i++) {
			int gx=box.x+i*box.width/numberOfXGrid;
			g.drawLine(gx,box.y,gx,box.y+box.height);
		}
		for (int i=1;i<numberOfYGrid;i++) {
			int gy=box.y+i*box.height/numberOfYGrid;
			g.drawLine(box.x,gy,box.x+box.width,gy);
		}
	}
	if (lineWidthOfFrame>0) {
		g.setColor(fgColor);
		// The frame is always solid, whatever the grid style.
		GBLineStyle.setLine(g,0,lineWidthOfFrame);
		g.drawRect(box.x,box.y,box.width,box.height);
	}
	// Resets to solid width 1 so the next element is not drawn with the frame's width.
	GBLineStyle.setLine(g,0,1);
}
public void drawClip(Graphics g,Dimension size,Shape clip) {
	g.setClip(clip);
	this.draw(g,size,false);
	g.setClip(null);
}
public void drawContour(Graphics g,Dimension size) {
	Rectangle box=(Rectangle)getShape(size);
	g.drawRect(box.x,box.y,box.width,box.height);
}
public void mark(Graphics g,Dimension size) {
	// Builds control points lazily for grids made by the no-argument constructor.
	if (controlPoint==null)
		controlPoint=getControlPoint();
	for (int i=0;i<controlPoint.size();i++)
		DrawHandle.MarkPoint(g,CoordinateTransform.pointStandardToView(size,(Point)controlPoint.elementAt(i)));
}
public void move(int dx,int dy) {
	x+=dx;  y+=dy;
	controlPoint=getControlPoint();
}
/** Drags corner iControlPoint (1..4) while the opposite corner stays. */
public void reshape(Point pt,int iControlPoint) {
	// Corners pair diagonally: 1 with 3, and 2 with 4. Any other index, including the centre,
	// leaves the anchor at (0,0), so the box then spans from the origin to the pointer.
	if (controlPoint==null)
		controlPoint=getControlPoint();
	Point anchor=new Point();
	if (iControlPoint==1 || iControlPoint==2)
		anchor=(Point)controlPoint.elementAt(iControlPoint+2);
	else if (iControlPoint==3 || iControlPoint==4)
		anchor=(Point)controlPoint.elementAt(iControlPoint-2);
	// Taking min and abs lets the drag pass the anchor; the box flips instead of getting a
	// negative size.
	x=(short)Math.min(anchor.x,pt.x);
	y=(short)Math.min(anchor.y,pt.y);
	width=(short)Math.abs(anchor.x-pt.x);
	height=(short)Math.abs(anchor.y-pt.y);
	controlPoint=getControlPoint();
}
public void setBounds(short x1,short y1,short w,short h) {
	x=x1;  y=y1;  width=w;  height=h;
	controlPoint=getControlPoint();
}
public void mirror(byte direction) {
}
public void rotate(byte direction,float scale) {
}

public Object clone() {
	// The event is rebuilt as a new DCSEvent so the copy does not share it.
	DCSGrid copy=new DCSGrid(x,y,width,height);
	copy.setAttributes(fgColor,bgColor,gridColor,overstrike,lineWidthOfFrame,numberOfXGrid,numberOfYGrid,
			lineStyleOfGrid,lineWidthOfGrid);
	if (dcsEvent!=null)
		copy.dcsEvent=new DCSEvent(dcsEvent.getType(),dcsEvent.getString());
	return copy;
}

/**
 * read(DataInputStream) expects this exact order after the type byte. Colours are 4-byte RGB ints
 * and the grid counts are 4-byte ints.
 */
public void write(DataOutputStream s) throws IOException {
	s.writeByte(OBJECT_TYPE);
	s.writeShort(x);
	s.writeShort(y);
	s.writeShort(width);
	s.writeShort(height);
	s.writeInt(fgColor.getRGB());
	s.writeInt(bgColor.getRGB());
	s.writeInt(gridColor.getRGB());
	s.writeByte(overstrike);
	s.writeByte(lineWidthOfFrame);
	s.writeInt(numberOfXGrid);
	s.writeInt(numberOfYGrid);
	s.writeByte(lineStyleOfGrid);
	s.writeByte(lineWidthOfGrid);
	DCSText.writeEvent(s,dcsEvent);
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	width=s.readShort();
	height=s.readShort();
	// new Color(int) ignores the alpha bits, so colours read back opaque.
	fgColor=new Color(s.readInt());
	bgColor=new Color(s.readInt());
	gridColor=new Color(s.readInt());
	overstrike=s.readByte();
	lineWidthOfFrame=s.readByte();
	numberOfXGrid=s.readInt();
	numberOfYGrid=s.readInt();
	lineStyleOfGrid=s.readByte();
	lineWidthOfGrid=s.readByte();
	dcsEvent=DCSText.readEvent(s);
	// Control points are rebuilt because the box has changed.
	controlPoint=getControlPoint();
	return 0;
}

/** Text form: Grid, Range, Color (frame, background, grid), Line, Event (when set), EndGrid. */
public void write(PrintWriter s) {
	s.print("Grid\n");
	// For example "Range 10 20 200 100".
	s.print("Range "+x+" "+y+" "+width+" "+height+"\n");
	s.print("Color "+ColorParser.toString(fgColor)+" "+ColorParser.toString(bgColor)+" "
			+ColorParser.toString(gridColor)+"\n");
	s.print("Line "+overstrike+" "+lineWidthOfFrame+" "+numberOfXGrid+" "+numberOfYGrid+" "
			+GBLineStyle.styleToString(lineStyleOfGrid)+" "+lineWidthOfGrid+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndGrid\n");
}
public int read(BufferedReader s) {
	while (true) {
		String xline;
		try {
			xline=s.readLine();
		} catch (IOException e) {
			return -1;
		}
		// End of input before EndGrid gives -1, and the control points are left as they were.
		if (xline==null)
			return -1;
		xline=xline.trim();
		if (xline.startsWith("EndGrid"))
			break;
		if (xline.startsWith("Range")) {
			String[] t=ReadHandle.sscan(xline,5);
			// Parsed as int, then cast to short, so values outside the short range wrap.
			x=(short)Integer.parseInt(t[1]);
			y=(short)Integer.parseInt(t[2]);
			width=(short)Integer.parseInt(t[3]);
			height=(short)Integer.parseInt(t[4]);
		} else if (xline.startsWith("Color")) {
			String[] t=ReadHandle.sscan(xline,4);
			fgColor=ColorParser.getColor(t[1]);
			bgColor=ColorParser.getColor(t[2]);
			gridColor=ColorParser.getColor(t[3]);
		} else if (xline.startsWith("Line")) {
			String[] t=ReadHandle.sscan(xline,7);
			overstrike=Byte.parseByte(t[1]);
			lineWidthOfFrame=Byte.parseByte(t[2]);
			numberOfXGrid=Integer.parseInt(t[3]);
			numberOfYGrid=Integer.parseInt(t[4]);
			lineStyleOfGrid=GBLineStyle.getStyle(t[5]);
			lineWidthOfGrid=Byte.parseByte(t[6]);
		} else if (xline.startsWith("Event")) {
			dcsEvent=DCSText.parseEvent(xline);
		}
	}
	// Rebuilt once after all lines are read, since Range may have changed the box.
	controlPoint=getControlPoint();
	return 0;
}

public String getObjectInfo() {
	Rectangle b=getBounds();
	// The end corner includes the +1 from getBounds; x 10 with width 99 prints 110.
	return "Grid [("+b.x+","+b.y+")-("+(b.x+b.width)+","+(b.y+b.height)+")]";
}
public String getObjectDetailedInfo() {
	String d="#";
	Rectangle b=getBounds();
	String info="Grid"+d+"bounds:x="+b.x+",y="+b.y+" w="+b.width+",h="+b.height;
	info=info+d+"grid:"+numberOfXGrid+"x"+numberOfYGrid;
	info=info+d+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	// Uses freshly built control points, so it works even when controlPoint is still null.
	info=info+DCSText.pointsInfo(getControlPoint(),d);
	return info;
}
}
