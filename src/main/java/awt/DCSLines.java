package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import magus.srd.common.util.CoordinateTransform;
import magus.srd.common.util.ReadHandle;

/**
 * Polyline graphic element: n vertices stored in standard coordinates as shorts. Control point 0
 * is the centre of the bounds (the move handle); control points 1..n are the vertices in order.
 */
public class DCSLines implements ShapeObject {

   public static  final byte OBJECT_TYPE=1;

   /** Distance in standard units within which a click hits a segment. */
   static final int HIT_DISTANCE=100;

   short[] ax=new short[0];
   short[] ay=new short[0];
   int     n=0;
   byte  lineStyle=0;
   byte  lineWidth=1;

   DCSColor fgColor=new DCSColor(Color.white);
   DCSColor bgColor=new DCSColor(Color.black );

   FillMode       fillMode=new FillMode();
   DCSEvent  dcsEvent=null;
   Vector  controlPoint=null;

   /** From 2001 the binary form carries showType and its condition, as in DCSRect. */
   int     version=1001;

   byte  showType=0;
   DCSCondition  isShowCondition=null;

public DCSLines(){
}
public DCSLines(int version) {
	this.version=version;
}
public DCSLines(short[] ax,short[] ay,int n) {
	this.ax=ax;
	this.ay=ay;
	this.n=n;
	controlPoint=getControlPoint();
}
public DCSLines(int version,short[] ax,short[] ay,int n) {
	this(ax,ay,n);
	this.version=version;
}

/** Keyword of the text form; the end line is "End" followed by it. */
String getKeyword() {
	return "Line";
}

public void   setAttributes(GraphicAttributes att)
{
     fgColor = att.fgColor;
     bgColor = att.bgColor;
     lineStyle=att.lineStyle;
     lineWidth=att.lineWidth;
     fillMode=att.fillMode.Clone();
}
public void   setAttributes(DCSColor fgColor,DCSColor bgColor,byte lineStyle,byte lineWidth,FillMode fillMode)
{
     this.fgColor=fgColor;
     this.bgColor=bgColor;
     this.lineStyle=lineStyle;
     this.lineWidth=lineWidth;
     this.fillMode=fillMode;
}

/** Adds each name of points not yet in ret; points may be null. */
static void addPoints(Vector ret,Vector points) {
	if (points==null) return;
	for(int i=0;i<points.size();i++) {
		if (!ret.contains(points.elementAt(i)))
			ret.add(points.elementAt(i));
	}
}

/** Whether the show condition lets the object be drawn; it applies only at runtime. */
static boolean isShown(boolean bColor,byte showType,DCSCondition cond) {
	if (bColor && showType!=0) {
		if (showType==1 && cond.getCondition()!=1)
			return false;
		if (showType==2 && cond.getCondition()==1)
			return false;
	}
	return true;
}

/** One-line form of a condition for the text file. */
static String conditionLine(DCSCondition c) {
	return c.toString().replace('\n',' ').replace('\r',' ');
}

public Vector getProcessPoints()
{
	Vector retPoints=new Vector();
	addPoints(retPoints,fgColor.getProcessPoints());
	addPoints(retPoints,bgColor.getProcessPoints());
	if (isShowCondition!=null)
		addPoints(retPoints,isShowCondition.getProcessPoints());
	return retPoints;
}

public void setVersion(int version) {
	this.version=version;
}
public byte getShowType() {
	return this.showType;
}
public void setShowType(byte show) {
	this.showType=show;
}
public DCSCondition getShowCondition() {
	return this.isShowCondition;
}
public void setShowCondition(byte show,DCSCondition showCondition) {
    this.showType=show;
    this.isShowCondition=showCondition;
}
public void  setEvent(DCSEvent e) {
	this.dcsEvent=e;
}
public DCSEvent getEvent() {
	return this.dcsEvent;
}
public void setLineWidth(byte v) {
	this.lineWidth=v;
}
public void setLineStyle( byte v) {
	this.lineStyle=v;
}
public void setLine(byte style,byte w) {
	this.lineStyle=style;
	this.lineWidth=w;
}
public void setFillMode(FillMode mode) {
	this.fillMode=mode;
}
public void setFGColor( DCSColor color) {
	this.fgColor=color;
}
public void setBGColor( DCSColor color) {
	this.bgColor=color;
}
public void setColor(DCSColor fgcolor,DCSColor bgcolor)
{
   this.fgColor=fgcolor;
   this.bgColor=bgcolor;
}
public byte getLineWidth()
{
    return this.lineWidth;
}
public byte getLineStyle()
{
    return this.lineStyle;
}
public FillMode getFillMode()
{
    return this.fillMode;
}
public DCSColor getFGColor()
{
   return   this.fgColor;
}
public DCSColor getBGColor()
{
   return   this.bgColor;
}
public byte getType()
{
    return   OBJECT_TYPE;
}

/** The vertices in view coordinates, as an open path. */
public Shape getShape(Dimension size) {
	GeneralPath path=new GeneralPath();
	for(int i=0;i<n;i++) {
		int vx=CoordinateTransform.X_StandardToView(size, ax[i]);
		int vy=CoordinateTransform.Y_StandardToView(size, ay[i]);
		if (i==0)
			path.moveTo(vx, vy);
		else
			path.lineTo(vx, vy);
	}
	return path;
}

int[] viewX(Dimension size) {
	int[] vx=new int[n];
	for(int i=0;i<n;i++)
		vx[i]=CoordinateTransform.X_StandardToView(size, ax[i]);
	return vx;
}
int[] viewY(Dimension size) {
	int[] vy=new int[n];
	for(int i=0;i<n;i++)
		vy[i]=CoordinateTransform.Y_StandardToView(size, ay[i]);
	return vy;
}

/** Bounds of the vertices; like DCSRect, width and height include one extra unit. */
public Rectangle getBounds( )
{
	if (n==0) return new Rectangle(0,0,0,0);
	int x1=ax[0],y1=ay[0],x2=ax[0],y2=ay[0];
	for(int i=1;i<n;i++) {
		x1=Math.min(x1,ax[i]);  y1=Math.min(y1,ay[i]);
		x2=Math.max(x2,ax[i]);  y2=Math.max(y2,ay[i]);
	}
	return new Rectangle(x1,y1,x2-x1+1,y2-y1+1);
}

/** Point 0 is the centre of the bounds, points 1..n the vertices. */
public Vector getControlPoint()
{
	Vector points=new Vector();
	Rectangle b=getBounds();
	points.addElement(new Point(b.x+(b.width-1)/2,b.y+(b.height-1)/2));
	for(int i=0;i<n;i++)
		points.addElement(new Point(ax[i],ay[i]));
	return points;
}

/** The vertex next to vertex i: the one before it, or vertex 1 for vertex 0. */
public Point getNeerPoint(int i)
{
	int j=(i>0)? i-1 : 1;
	return new Point(ax[j],ay[j]);
}

public boolean contains(Point pt)
{
	return contains(pt.x,pt.y);
}
/** True when the point lies within HIT_DISTANCE of a segment. */
public boolean contains(int x1, int y1)
{
	for(int i=1;i<n;i++) {
		if (Line2D.ptSegDist(ax[i-1],ay[i-1],ax[i],ay[i],x1,y1)<=HIT_DISTANCE)
			return true;
	}
	return false;
}

public void draw(Graphics g, Dimension size, boolean bColor)
{
	if (!isShown(bColor,showType,isShowCondition))
		return;
	Color fgcolor=bColor? fgColor.getColor() : fgColor.getDefaultColor();
	Graphics2D g2d=(Graphics2D)g;
	g2d.setColor(fgcolor);
	GBLineStyle.setLine(g,lineStyle,lineWidth);
	g2d.drawPolyline(viewX(size),viewY(size),n);
}
public void  drawClip(Graphics g,Dimension size,Shape clip)
{
	 g.setClip(clip);
	 this.draw(g,size,false);
	 g.setClip(null);
}
public void drawContour(Graphics g,Dimension size) {
	g.drawPolyline(viewX(size),viewY(size),n);
}
public void mark(Graphics g,Dimension size)
{
	for(int i=0;i<controlPoint.size();i++)
	{
		Point vp = CoordinateTransform.pointStandardToView(size, (Point)controlPoint.elementAt(i));
		DrawHandle.MarkPoint(g, vp);
	}
}

public void move(int dx,int dy)
{
	for(int i=0;i<n;i++) {
		ax[i]+=dx;
		ay[i]+=dy;
	}
	this.controlPoint=this.getControlPoint();
}

/** Moves vertex iControlPoint-1 to pt; the move handle 0 is not a reshape point. */
public void  reshape(Point pt,int iControlPoint)
{
	if (iControlPoint>=1 && iControlPoint<=n) {
		ax[iControlPoint-1]=(short)pt.x;
		ay[iControlPoint-1]=(short)pt.y;
	}
	this.controlPoint=this.getControlPoint();
}

/** Places the bounds at x1,y1 and scales the vertices to the size w,h (the align actions keep it). */
public void  setBounds(short x1,short y1,short w,short h)
{
	Rectangle b=getBounds();
	for(int i=0;i<n;i++) {
		int dx=ax[i]-b.x, dy=ay[i]-b.y;
		if (b.width>1) dx=dx*(w-1)/(b.width-1);
		if (b.height>1) dy=dy*(h-1)/(b.height-1);
		ax[i]=(short)(x1+dx);
		ay[i]=(short)(y1+dy);
	}
	this.controlPoint=this.getControlPoint();
}

/** 0 flips left to right, 1 top to bottom, within the bounds. */
public void mirror(byte direction) {
	Rectangle b=getBounds();
	for(int i=0;i<n;i++) {
		if (direction==0)
			ax[i]=(short)(2*b.x+b.width-1-ax[i]);
		else
			ay[i]=(short)(2*b.y+b.height-1-ay[i]);
	}
	this.controlPoint=this.getControlPoint();
}

/**
 * Turns the vertices a quarter turn about the bounds centre, 0 clockwise and 1 anticlockwise as
 * seen on screen; m_scalex (view height/width) keeps the on-screen shape.
 */
public void rotate(byte direction,float m_scalex)
{
	Rectangle b=getBounds();
	float x0=b.x+(b.width-1)/2f, y0=b.y+(b.height-1)/2f;
	for(int i=0;i<n;i++) {
		float dx=ax[i]-x0, dy=ay[i]-y0;
		float nx, ny;
		if (direction==0) {
			nx=-dy*m_scalex;  ny=dx/m_scalex;
		} else {
			nx=dy*m_scalex;   ny=-dx/m_scalex;
		}
		ax[i]=(short)Math.round(x0+nx);
		ay[i]=(short)Math.round(y0+ny);
	}
	this.controlPoint=this.getControlPoint();
}

/** A new empty object of this class, filled by clone(). */
DCSLines newInstance() {
	return new DCSLines(version);
}

public Object clone()
{
	DCSLines lines=newInstance();
	lines.ax=ax.clone();
	lines.ay=ay.clone();
	lines.n=n;
	lines.setAttributes(fgColor, bgColor, lineStyle, lineWidth, fillMode.Clone());
	lines.dcsEvent=dcsEvent;
	lines.showType=showType;
	lines.isShowCondition=isShowCondition;
	lines.controlPoint=lines.getControlPoint();
	return lines;
}

public void write(DataOutputStream s) throws IOException
{
	s.writeByte(getType());
	s.writeShort(n);
	for(int i=0;i<n;i++) {
		s.writeShort(ax[i]);
		s.writeShort(ay[i]);
	}
	s.writeByte(lineStyle);
	s.writeByte(lineWidth);
	s.writeUTF(fillMode.toString());
	fgColor.write(s);
	bgColor.write(s);

	// flag byte 1 when an event follows, as in DCSRect
	if(dcsEvent==null)
		s.writeByte(0);
	else
	{
		s.writeByte(1);
		dcsEvent.write(s);
	}

	if (this.version>=2001) {
		s.writeByte(this.showType);
		if (this.showType>0)
			s.writeUTF(this.isShowCondition.toString());
	}
}

/** Reads what write wrote after the type byte. */
public int read(DataInputStream s)  throws IOException
{
	n=s.readShort();
	ax=new short[n];
	ay=new short[n];
	for(int i=0;i<n;i++) {
		ax[i]=s.readShort();
		ay[i]=s.readShort();
	}
	lineStyle=s.readByte();
	lineWidth=s.readByte();
	fillMode=new FillMode();
	fillMode.parseFillMode(s.readUTF());
	fgColor=new DCSColor();
	fgColor.read(s);
	bgColor=new DCSColor();
	bgColor.read(s);
	if(s.readByte()==1)
	{
		dcsEvent=new DCSEvent();
		dcsEvent.read(s);
	}
	if (this.version>=2001) {
		showType=s.readByte();
		if (showType>0) {
			isShowCondition=new DCSCondition();
			isShowCondition.parse(s.readUTF());
		}
	}
	controlPoint=getControlPoint();
	return 0;
}

/**
 * Text form: the keyword line, "Points n x1 y1 ... xn yn", "Style style width $FM fill", the
 * Color line, optional Event and "Show type $SC condition" lines, then the end line.
 */
public void write(PrintWriter s) {
	s.print(getKeyword()+"\n");
	StringBuffer sb=new StringBuffer("Points "+n);
	for(int i=0;i<n;i++)
		sb.append(" "+ax[i]+" "+ay[i]);
	s.print(sb.toString()+"\n");
	s.print("Style "+GBLineStyle.styleToString(lineStyle)+" "+lineWidth+" $FM "+fillMode.toString()+"\n");
	s.print("Color $FG "+fgColor.toString()+" $BG "+bgColor.toString()+"\n");
	if(dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	if(showType>0)
		s.print("Show "+showType+" $SC "+conditionLine(isShowCondition)+"\n");
	writeExtra(s);
	s.print("End"+getKeyword()+"\n");
}

/** Lines a subclass adds before the end line. */
void writeExtra(PrintWriter s) {
}
/** Reads a line a subclass added; other lines are skipped. */
void readExtra(String s) {
}

public int read(BufferedReader s)
{
	String end="End"+getKeyword();
	while(true) {
		try {
			String xline=s.readLine();
			if (xline==null)
				return -1;
			xline=xline.trim();
			if (xline.startsWith(end))
				break;
			if (xline.startsWith("Points"))
				readPoints(xline);
			else if (xline.startsWith("Style"))
				readStyle(xline);
			else if (xline.startsWith("Color"))
				readColor(xline);
			else if (xline.startsWith("Event"))
				readEvent(xline);
			else if (xline.startsWith("Show"))
				readShow(xline);
			else
				readExtra(xline);
		} catch (IOException e) {
			return -1;
		}
	}
	controlPoint=getControlPoint();
	return 0;
}

void readPoints(String s) {
	String[] tokens=ReadHandle.sscan(s, 2);
	n=Integer.parseInt(tokens[1]);
	tokens=ReadHandle.sscan(s, 2+2*n);
	ax=new short[n];
	ay=new short[n];
	for(int i=0;i<n;i++) {
		ax[i]=(short)Integer.parseInt(tokens[2+2*i]);
		ay[i]=(short)Integer.parseInt(tokens[3+2*i]);
	}
}
void readStyle(String s) {
	String[] tokens=ReadHandle.sscan(s, 3);
	lineStyle=GBLineStyle.getStyle(tokens[1]);
	lineWidth=(byte)Integer.parseInt(tokens[2]);
	fillMode=new FillMode();
	fillMode.parseFillMode(s.substring(s.indexOf("$FM")+3));
}
void readColor(String s) {
	int iStart=s.indexOf("$FG");
	int iEnd=s.indexOf("$BG");
	fgColor=new DCSColor();
	fgColor.parseDCSColor(s.substring(iStart+4,iEnd));
	bgColor=new DCSColor();
	bgColor.parseDCSColor(s.substring(iEnd+4));
}
void readEvent(String s) {
	String[] tokens=ReadHandle.sscan(s, 3);
	dcsEvent=new DCSEvent(Byte.parseByte(tokens[1]),tokens[2]);
}
void readShow(String s) {
	String[] tokens=ReadHandle.sscan(s, 2);
	showType=Byte.parseByte(tokens[1]);
	isShowCondition=new DCSCondition(s.substring(s.indexOf("$SC")+3).trim());
}

public String getObjectInfo() {
	Rectangle b=getBounds();
	return getKeyword()+" ["+n+" points ("+b.x+","+b.y+")-("+(b.x+b.width)+","+(b.y+b.height)+")]";
}

public String  getObjectDetailedInfo() {
	String ldelim="#";
	String info=getKeyword()+ldelim+"points:"+n;
	for(int i=0;i<n;i++)
		info=info+" x="+ax[i]+",y="+ay[i];
	info=info+ldelim+"line:style="+GBLineStyle.styleToString(lineStyle)+" width="+GBLineStyle.widthToString(lineWidth);
	info=info+ldelim+"fileMode:"+fillMode.getText();
	info=info+ldelim+"fg:"+fgColor.getText();
	info=info+ldelim+"bg:"+bgColor.getText();
	info=info+ldelim+"event:"+(dcsEvent==null? "" : dcsEvent.toString());
	if (version>=2001 && showType>0)
		info=info+ldelim+isShowCondition.toString();
	return info;
}
}
