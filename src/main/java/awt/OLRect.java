/*
 * Holds a rectangle split into a grid of cells, with the cell size kept in unitWidth and
 * unitHeight, and stores it in binary and text form. The cell size follows the shape through
 * clone, rotate, write and read, and both readers recompute controlPoint once all fields are
 * loaded. Binary write puts the type byte first while read starts at x; past that byte the two
 * must keep the same field order.
 */
package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import magus.srd.common.util.CoordinateTransform;
import magus.srd.common.util.ReadHandle;

/**
 * A DCSRect box ruled into cells of unitWidth by unitHeight standard units, drawn in the line
 * colour. Its binary form does not depend on the version, since the diagram reads it without one.
 */
public class OLRect extends DCSRect {

   /**
    * Type code that write puts as the first byte of the binary form.
    */
   public static  final byte OBJECT_TYPE=17;

   /**
    * Default cell size in standard units, kept by the no-argument constructor that newInstance and
    * the readers start from.
    */
   short unitWidth=500;
   short unitHeight=500;

public OLRect(){
}
public OLRect(int sx,int sy,int w,int h,int unitWidth,int unitHeight) {
	super(sx,sy,w,h);
	// The int sizes are narrowed to short, so values outside the short range wrap.
	this.unitWidth=(short)unitWidth;
	this.unitHeight=(short)unitHeight;
}

/** Keyword of the text form; the end line is "End" followed by it. */
String getKeyword() {
	return "OLRect";
}
public byte getType()
{
    return   OBJECT_TYPE;
}

/** The rectangle as DCSRect draws it, with the cell lines over its fill. */
public void draw(Graphics g, Dimension size, boolean bColor)
{
	// A hidden object draws neither its box nor its grid.
	if (!DCSLines.isShown(bColor,showType,isShowCondition))
		return;
	super.draw(g,size,bColor);
	// With no line width the fill and box from DCSRect stay, but no grid is drawn.
	if (lineWidth<=0)
		return;
	Color fgcolor=bColor? fgColor.getColor() : fgColor.getDefaultColor();
	g.setColor(fgcolor);
	GBLineStyle.setLine(g,lineStyle,1);
	int vy1=CoordinateTransform.Y_StandardToView(size, y);
	int vy2=CoordinateTransform.Y_StandardToView(size, y+height);
	int vx1=CoordinateTransform.X_StandardToView(size, x);
	int vx2=CoordinateTransform.X_StandardToView(size, x+width);
	// Lines start one unit in and stop before the far edge, so the border is not drawn twice; x=0,
	// width=1200, unitWidth=500 gives lines at 500 and 1000. A cell size of zero or less draws no
	// lines.
	for(int sx=x+unitWidth; unitWidth>0 && sx<x+width; sx+=unitWidth) {
		int vx=CoordinateTransform.X_StandardToView(size, sx);
		g.drawLine(vx,vy1,vx,vy2);
	}
	for(int sy=y+unitHeight; unitHeight>0 && sy<y+height; sy+=unitHeight) {
		int vy=CoordinateTransform.Y_StandardToView(size, sy);
		g.drawLine(vx1,vy,vx2,vy);
	}
}

/** The box turns as DCSRect's does, and so do the cells. */
public void rotate(byte direction,float m_scalex)
{
	super.rotate(direction,m_scalex);
	// The old width is saved because unitWidth is overwritten before unitHeight needs it.
	short u=unitWidth;
	// Width and height swap, scaled by m_scalex and rounded; unitWidth 500, unitHeight 300 and
	// m_scalex 2 give unitWidth 600 and unitHeight 250.
	unitWidth=(short)(unitHeight*m_scalex+0.5f);
	unitHeight=(short)(u/m_scalex+0.5f);
}

/** A new empty object of this class, filled by clone(). */
OLRect newInstance() {
	return new OLRect();
}
public Object clone()
{
	OLRect r=newInstance();
	r.version=version;
	r.setBounds(x,y,width,height);
	r.unitWidth=unitWidth;
	r.unitHeight=unitHeight;
	// Only fillMode is cloned here; the colours are passed as they are.
	r.setAttributes(fgColor, bgColor, lineStyle, lineWidth, fillMode.Clone());
	r.dcsEvent=dcsEvent;
	r.showType=showType;
	r.isShowCondition=isShowCondition;
	return r;
}

public void write(DataOutputStream s) throws IOException
{
    s.writeByte(getType());
    s.writeShort(x);
    s.writeShort(y);
    s.writeShort(width);
    s.writeShort(height);
    s.writeShort(unitWidth);
    s.writeShort(unitHeight);
    s.writeByte(lineStyle);
    s.writeByte(lineWidth);
    // The fill mode goes as a string, which read turns back into a FillMode with parseFillMode.
    s.writeUTF(fillMode.toString());
    fgColor.write(s);
    bgColor.write(s);
    // A flag byte, 0 or 1, tells read whether event data follows.
    if(dcsEvent==null)
       s.writeByte(0);
    else
    {
       s.writeByte(1);
       dcsEvent.write(s);
    }
}

public int read(DataInputStream s)  throws IOException
{
    x=s.readShort();
    y=s.readShort();
    width=s.readShort();
    height=s.readShort();
    unitWidth=s.readShort();
    unitHeight=s.readShort();
    lineStyle=s.readByte();
    lineWidth=s.readByte();
    fillMode=new FillMode();
    fillMode.parseFillMode(s.readUTF());
    fgColor=new DCSColor();
    fgColor.read(s);
    bgColor=new DCSColor();
    bgColor.read(s);
    // Any flag other than 1 leaves dcsEvent as it was.
    if(s.readByte()==1)
    {
       dcsEvent=new DCSEvent();
       dcsEvent.read(s);
    }
    controlPoint=getControlPoint();
    // Returns 0 on every completed read; a short stream ends in an IOException instead.
    return 0;
}

/** DCSRect's text lines plus "Unit w h"; no diagram reader asks for this keyword. */
public void write(PrintWriter s) {
    s.print(getKeyword()+"\n");
    s.print("Range "+x+" "+y+" "+width+" "+height+" "+GBLineStyle.styleToString(lineStyle)+" "+lineWidth+" $FM "+
    		     fillMode.toString()+"\n");
    s.print("Unit "+unitWidth+" "+unitHeight+"\n");
    s.print("Color $FG "+fgColor.toString()+" $BG "+bgColor.toString()+"\n");
    if(dcsEvent!=null)
    	s.print("Event "+dcsEvent.toString()+"\n");
    s.print("End"+getKeyword()+"\n");
}

public int read(BufferedReader s)
{
    String end="End"+getKeyword();
    while(true) {
    	try {
			String xline=s.readLine();
			// End of stream before the end line gives -1, with the fields read so far already set.
			if (xline==null)
				return -1;
			xline=xline.trim();
			// The end line is tested first; lines with no known keyword are skipped.
			if(xline.startsWith(end))
			   break;
			if(xline.startsWith("Range"))
				readRange(xline);
			else if(xline.startsWith("Unit")) {
				// "Unit 500 400" sets unitWidth to 500 and unitHeight to 400.
				String[] tokens=ReadHandle.sscan(xline, 3);
				unitWidth=(short)Integer.parseInt(tokens[1]);
				unitHeight=(short)Integer.parseInt(tokens[2]);
			} else if(xline.startsWith("Color"))
				readColor(xline);
			else if(xline.startsWith("Event"))
				readEvent(xline);
		} catch (IOException e) {
			return -1;
		}
    }
    controlPoint=getControlPoint();
    return 0;
}

public String getObjectInfo(){
	// The first four characters of DCSRect's text are replaced by this keyword.
	return getKeyword()+super.getObjectInfo().substring(4);
}
public String  getObjectDetailedInfo() {
	// Adds the cell size, as in "#unit:w=500,h=500".
	return getKeyword()+super.getObjectDetailedInfo().substring(4)+"#unit:w="+unitWidth+",h="+unitHeight;
}
}
