package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Closed polygon: the DCSLines vertex scheme (control point 0 moves, 1..n are the vertices), filled
 * with fillMode in the background colour. At runtime a fill dynamic, when set, fills it instead.
 */
public class DCSPolygon extends DCSLines {

   public static  final byte OBJECT_TYPE=3;

   /** Nullable; stored after the DCSLines fields in both forms. */
   FillDynamic fillDynamic=null;

public DCSPolygon(){
}
public DCSPolygon(int version) {
	super(version);
}
public DCSPolygon(short[] ax,short[] ay,int n) {
	super(ax,ay,n);
}
public DCSPolygon(int version,short[] ax,short[] ay,int n) {
	super(version,ax,ay,n);
}

String getKeyword() {
	return "Polygon";
}
public byte getType()
{
    return   OBJECT_TYPE;
}

public void setFillDynamic(FillDynamic fd) {
	this.fillDynamic=fd;
}
public FillDynamic getFillDynamic() {
	return this.fillDynamic;
}

/** A copy made through the text form, so a clone shares nothing with the original. */
static FillDynamic copyFillDynamic(FillDynamic fd) {
	if (fd==null) return null;
	FillDynamic c=new FillDynamic();
	c.parseFillDynamic(fd.toString());
	return c;
}

public Vector getProcessPoints()
{
	Vector retPoints=super.getProcessPoints();
	if (fillDynamic!=null)
		addPoints(retPoints,fillDynamic.getProcessPoints());
	return retPoints;
}

public Shape getShape(Dimension size) {
	return new Polygon(viewX(size),viewY(size),n);
}

/** Inside the polygon, or near one of its edges. */
public boolean contains(int x1, int y1)
{
	Polygon p=new Polygon();
	for(int i=0;i<n;i++)
		p.addPoint(ax[i],ay[i]);
	return p.contains(x1,y1) || super.contains(x1,y1);
}

public void draw(Graphics g, Dimension size, boolean bColor)
{
	if (!isShown(bColor,showType,isShowCondition))
		return;
	Color fgcolor, bgcolor;
	if (bColor) {
		fgcolor=fgColor.getColor();
		bgcolor=bgColor.getColor();
	} else {
		fgcolor=fgColor.getDefaultColor();
		bgcolor=bgColor.getDefaultColor();
	}
	Graphics2D g2d=(Graphics2D)g;
	Shape shape=getShape(size);
	if (bColor && fillDynamic!=null)
		fillDynamic.fill(g2d, shape);
	else
		fillMode.fill(g2d, bgcolor, shape);
	if (lineWidth>0) {
		g2d.setColor(fgcolor);
		GBLineStyle.setLine(g,lineStyle,lineWidth);
		g2d.draw(shape);
	}
}
public void drawContour(Graphics g,Dimension size) {
	g.drawPolygon(viewX(size),viewY(size),n);
}

DCSLines newInstance() {
	return new DCSPolygon(version);
}
public Object clone()
{
	DCSPolygon p=(DCSPolygon)super.clone();
	p.fillDynamic=copyFillDynamic(fillDynamic);
	return p;
}

public void write(DataOutputStream s) throws IOException
{
	super.write(s);
	if (fillDynamic==null)
		s.writeByte(0);
	else {
		s.writeByte(1);
		s.writeUTF(fillDynamic.toString());
	}
}
public int read(DataInputStream s)  throws IOException
{
	super.read(s);
	if (s.readByte()==1) {
		fillDynamic=new FillDynamic();
		fillDynamic.parseFillDynamic(s.readUTF());
	}
	return 0;
}

void writeExtra(PrintWriter s) {
	if (fillDynamic!=null)
		s.print("FillDynamic "+fillDynamic.toString()+"\n");
}
void readExtra(String s) {
	if (s.startsWith("FillDynamic")) {
		fillDynamic=new FillDynamic();
		fillDynamic.parseFillDynamic(s.substring("FillDynamic".length()));
	}
}
}
