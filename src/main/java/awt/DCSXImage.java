package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import magus.srd.common.util.CoordinateTransform;
import magus.srd.common.util.ReadHandle;

/**
 * Bitmap element: an image file from GBFrame.getXImagePath() drawn as a two-colour bitmap. Its
 * dark pixels are painted in the foreground colour (which may follow conditions at run time); the
 * rest stays transparent. A file that cannot be read is drawn as an outlined box.
 */
public class DCSXImage implements DCSObject {

   public static final byte OBJECT_TYPE=15;

   short x;
   short y;
   short width;
   short height;

   String fileName="";
   /** The loaded file, null when it could not be read. */
   BufferedImage image=null;
   /** The bitmap painted in tintColor, rebuilt when the colour changes. */
   BufferedImage tinted=null;
   Color tintColor=null;

   DCSColor fgColor=new DCSColor(Color.black);

   DCSEvent dcsEvent=null;
   Vector   controlPoint=null;
   int      version=1001;

public DCSXImage() {
}
public DCSXImage(String fileName,short x,short y,short w,short h) {
	this.fileName=fileName;
	this.x=x;
	this.y=y;
	this.width=w;
	this.height=h;
	controlPoint=getControlPoint();
}

/** Sets the file name (no directory) and loads the file from the X image folder. */
public void loadImage(String fileName) {
	this.fileName=fileName;
	image=DCSImage.readImage(GBFrame.getXImagePath()+fileName);
	tinted=null;
}
public String getFileName() {
	return fileName;
}
public void setFileName(String fileName) {
	loadImage(fileName);
}
public void setFGColor(DCSColor color) {
	this.fgColor=color;
}
public DCSColor getFGColor() {
	return this.fgColor;
}

/** The bitmap in colour c: pixels darker than mid-grey take c, the others become transparent. */
BufferedImage getTinted(Color c) {
	if (tinted!=null && c.equals(tintColor))
		return tinted;
	int w=image.getWidth(), h=image.getHeight();
	BufferedImage out=new BufferedImage(w,h,BufferedImage.TYPE_INT_ARGB);
	int rgb=c.getRGB()|0xFF000000;
	for (int j=0;j<h;j++) {
		for (int i=0;i<w;i++) {
			int p=image.getRGB(i,j);
			int lum=(((p>>16)&0xFF)*299+((p>>8)&0xFF)*587+(p&0xFF)*114)/1000;
			if ((p>>>24)>=128 && lum<128)
				out.setRGB(i,j,rgb);
		}
	}
	tinted=out;
	tintColor=c;
	return out;
}

public Vector getProcessPoints() {
	Vector v=fgColor.getProcessPoints();
	return v==null ? new Vector() : v;
}
public void setVersion(int version) {
	this.version=version;
}
public byte getShowType() {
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
	return new Rectangle(x,y,(width+1),(height+1));
}
/** The centre, then the corners clockwise from top-left. */
public Vector getControlPoint() {
	Vector points=new Vector();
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
	return x1>=x && x1<=x+width && y1>=y && y1<=y+height;
}

public void draw(Graphics g,Dimension size,boolean bColor) {
	Color c=bColor ? fgColor.getColor() : fgColor.getDefaultColor();
	Rectangle box=(Rectangle)getShape(size);
	if (image!=null) {
		g.drawImage(getTinted(c),box.x,box.y,box.width,box.height,null);
	} else {
		g.setColor(c);
		GBLineStyle.setLine(g,0,1);
		g.drawRect(box.x,box.y,box.width,box.height);
	}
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
	if (controlPoint==null)
		controlPoint=getControlPoint();
	Point anchor=new Point();
	if (iControlPoint==1 || iControlPoint==2)
		anchor=(Point)controlPoint.elementAt(iControlPoint+2);
	else if (iControlPoint==3 || iControlPoint==4)
		anchor=(Point)controlPoint.elementAt(iControlPoint-2);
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
	DCSXImage copy=new DCSXImage(fileName,x,y,width,height);
	copy.image=image;
	copy.fgColor=fgColor;
	if (dcsEvent!=null)
		copy.dcsEvent=new DCSEvent(dcsEvent.getType(),dcsEvent.getString());
	return copy;
}

public void write(DataOutputStream s) throws IOException {
	s.writeByte(OBJECT_TYPE);
	s.writeShort(x);
	s.writeShort(y);
	s.writeShort(width);
	s.writeShort(height);
	s.writeUTF(fileName);
	fgColor.write(s);
	if (dcsEvent==null)
		s.writeByte(0);
	else {
		s.writeByte(1);
		dcsEvent.write(s);
	}
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	width=s.readShort();
	height=s.readShort();
	loadImage(s.readUTF());
	fgColor=new DCSColor();
	fgColor.read(s);
	if (s.readByte()==1) {
		dcsEvent=new DCSEvent();
		dcsEvent.read(s);
	}
	controlPoint=getControlPoint();
	return 0;
}

/**
 * Text form: XImage, Range, File, Color, Event (when set), EndXImage. DCSDiagram's text reader
 * has no XImage entry, so a text file drops it.
 */
public void write(PrintWriter s) {
	s.print("XImage\n");
	s.print("Range "+x+" "+y+" "+width+" "+height+"\n");
	s.print("File "+fileName+"\n");
	s.print("Color $FG "+fgColor.toString()+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndXImage\n");
}
public int read(BufferedReader s) {
	while (true) {
		String xline;
		try {
			xline=s.readLine();
		} catch (IOException e) {
			return -1;
		}
		if (xline==null)
			return -1;
		xline=xline.trim();
		if (xline.startsWith("EndXImage"))
			break;
		if (xline.startsWith("Range")) {
			String[] t=ReadHandle.sscan(xline,5);
			x=(short)Integer.parseInt(t[1]);
			y=(short)Integer.parseInt(t[2]);
			width=(short)Integer.parseInt(t[3]);
			height=(short)Integer.parseInt(t[4]);
		} else if (xline.startsWith("File")) {
			loadImage(xline.substring(4).trim());
		} else if (xline.startsWith("Color")) {
			fgColor=new DCSColor();
			fgColor.parseDCSColor(xline.substring(xline.indexOf("$FG")+3));
		} else if (xline.startsWith("Event")) {
			String[] t=ReadHandle.sscan(xline,3);
			dcsEvent=new DCSEvent(Byte.parseByte(t[1]),t[2]);
		}
	}
	controlPoint=getControlPoint();
	return 0;
}

public String getObjectInfo() {
	Rectangle b=getBounds();
	return "XImage [("+b.x+","+b.y+")-("+(b.x+b.width)+","+(b.y+b.height)+")]";
}
public String getObjectDetailedInfo() {
	String d="#";
	Rectangle b=getBounds();
	String info="XImage"+d+"bounds:x="+b.x+",y="+b.y+" w="+b.width+",h="+b.height;
	info=info+d+"file:"+fileName;
	info=info+d+"fg:"+fgColor.getText();
	info=info+d+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	info=info+d+"controlPoint";
	Vector cp=getControlPoint();
	for (int i=0;i<cp.size();i++) {
		Point p=(Point)cp.elementAt(i);
		info=info+d+"x="+p.x+",y="+p.y;
	}
	return info;
}
}
