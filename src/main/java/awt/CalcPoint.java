package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

import magus.srd.common.util.CoordinateTransform;
import magus.srd.common.util.ReadHandle;

/**
 * A calculated value: pointName holds the calculation expression, shown as a number field like
 * DCSDasPoint (strLen characters, dotNum decimals) at (x, y), top-left in standard coordinates.
 * The builder does not evaluate the expression; at run time the value reads 0.
 */
public class CalcPoint implements TextObject {

   public static final byte OBJECT_TYPE=14;

   DCSDiagram parent;
   int version=1001;

   short x;
   short y;
   /** Measured field size in standard units. */
   short width;
   short height;

   String pointName="";
   byte strLen=1;
   byte dotNum=0;
   /** 0 right, 1 left. */
   byte adjust=0;

   byte  fontType=0;
   Font  font=new Font("Dialog", Font.PLAIN, 18);
   short charWidth=500;
   short charHeight=1000;

   DCSColor fgColor=new DCSColor(Color.black);
   DCSColor bgColor=new DCSColor(Color.white);

   DCSEvent dcsEvent=null;
   Vector   controlPoint=null;

public CalcPoint(DCSDiagram parent) {
	this.parent=parent;
}
public CalcPoint(DCSDiagram parent,String pointName,short x,short y,byte strLen,byte dotNum) {
	this.parent=parent;
	this.pointName=pointName;
	this.x=x;
	this.y=y;
	this.strLen=strLen;
	this.dotNum=dotNum;
	measure();
}

public void setAttributes(GraphicAttributes att) {
	fgColor=att.fgColor;
	bgColor=att.bgColor;
	fontType=att.fontType;
	font=att.font;
	charWidth=att.charWidth;
	charHeight=att.charHeight;
	adjust=att.adjust;
	measure();
}

/** The calculation expression. */
public String getPointName() {
	return pointName;
}
public void setPointName(String name) {
	this.pointName=name;
}
public byte getStrLen() {
	return strLen;
}
public void setStrLen(byte strLen) {
	this.strLen=strLen;
	measure();
}
public byte getDotNum() {
	return dotNum;
}
public void setDotNum(byte dotNum) {
	this.dotNum=dotNum;
}
public byte getAdjust() {
	return adjust;
}

public void setFontType(byte fontType) {
	this.fontType=fontType;
	measure();
}
public byte getFontType() {
	return fontType;
}
public void setFont(Font font) {
	this.font=font;
	measure();
}
public void setFont(byte font,byte attributes) {
	this.font=DCSText.toFont(this.font, font, attributes);
	measure();
}
public Font getFont() {
	return font;
}
public short getCharWidth() {
	return charWidth;
}
public short getCharHeight() {
	return charHeight;
}
public void setFGColor(DCSColor fgColor) {
	this.fgColor=fgColor;
}
public void setBGColor(DCSColor bgColor) {
	this.bgColor=bgColor;
}
public void setColor(DCSColor fgColor,DCSColor bgColor) {
	this.fgColor=fgColor;
	this.bgColor=bgColor;
}
public DCSColor getFGColor() {
	return fgColor;
}
public DCSColor getBGColor() {
	return bgColor;
}

/** Measures a field of strLen digits with the font on the given view and rebuilds the control points. */
public void createBounds(Dimension size,Graphics g) {
	Dimension d=DCSDasPoint.fieldSize(g, size, DCSText.refSize(parent), strLen, fontType, font, charWidth, charHeight);
	width=(short)d.width;
	height=(short)d.height;
	controlPoint=DCSText.boxPoints(x, y, width, height);
}
void measure() {
	createBounds(DCSText.refSize(parent), DCSText.scratch());
}

public byte getType() {
	return OBJECT_TYPE;
}
public void setVersion(int version) {
	this.version=version;
}
/** No show condition for calculated points. */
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
	return dcsEvent;
}
public Vector getProcessPoints() {
	Vector ret=new Vector();
	DCSText.addPoints(ret, fgColor.getProcessPoints());
	DCSText.addPoints(ret, bgColor.getProcessPoints());
	return ret;
}

public Rectangle getBounds() {
	return new Rectangle(x,y,width+1,height+1);
}
public Vector getControlPoint() {
	if (controlPoint==null) measure();
	return controlPoint;
}
public boolean contains(Point p) {
	return contains(p.x,p.y);
}
public boolean contains(int px,int py) {
	return px>=x && px<=x+width && py>=y && py<=y+height;
}
public Shape getShape(Dimension size) {
	return CoordinateTransform.RECT_StandardToView(size, new Rectangle(x,y,width,height));
}

public void draw(Graphics g,Dimension size,boolean bColor) {
	String s=DCSDasPoint.fieldText(bColor, 0f, strLen, dotNum, false);
	DCSDasPoint.drawField(g, size, DCSText.refSize(parent), (Rectangle)getShape(size), s, adjust, fontType, font,
			charWidth, charHeight, bColor ? fgColor.getColor() : fgColor.getDefaultColor(),
			bColor ? bgColor.getColor() : bgColor.getDefaultColor());
}
public void drawClip(Graphics g,Dimension size,Shape clip) {
	g.setClip(clip);
	this.draw(g,size,false);
	g.setClip(null);
}
public void drawContour(Graphics g,Dimension size) {
	Rectangle box=(Rectangle)getShape(size);
	g.drawRect(box.x, box.y, box.width, box.height);
}
public void mark(Graphics g,Dimension size) {
	DCSText.markPoints(g, size, getControlPoint());
}
public void move(int dx,int dy) {
	x+=dx;
	y+=dy;
	controlPoint=DCSText.boxPoints(x, y, width, height);
}
/** The size comes from the field width and font, so reshape does nothing. */
public void reshape(Point p,int iControlPoint) {
}
public void setBounds(short x1,short y1,short w,short h) {
	x=x1;
	y=y1;
	controlPoint=DCSText.boxPoints(x, y, width, height);
}
public void mirror(byte direction) {
}
public void rotate(byte direction,float scale) {
}

public Object clone() {
	CalcPoint p=new CalcPoint(parent);
	p.version=version;
	p.x=x; p.y=y; p.width=width; p.height=height;
	p.pointName=pointName;
	p.strLen=strLen; p.dotNum=dotNum; p.adjust=adjust;
	p.fontType=fontType; p.font=font;
	p.charWidth=charWidth; p.charHeight=charHeight;
	p.fgColor=fgColor; p.bgColor=bgColor;
	p.dcsEvent=dcsEvent;
	p.controlPoint=DCSText.boxPoints(x, y, width, height);
	return p;
}

public void write(DataOutputStream s) throws IOException {
	s.writeByte(OBJECT_TYPE);
	s.writeShort(x);
	s.writeShort(y);
	s.writeUTF(pointName);
	s.writeByte(strLen);
	s.writeByte(dotNum);
	s.writeByte(adjust);
	DCSText.writeFont(s, fontType, font, charWidth, charHeight);
	fgColor.write(s);
	bgColor.write(s);
	DCSText.writeEvent(s, dcsEvent);
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	pointName=s.readUTF();
	strLen=s.readByte();
	dotNum=s.readByte();
	adjust=s.readByte();
	fontType=s.readByte();
	font=DCSText.readFont(s);
	charWidth=s.readShort();
	charHeight=s.readShort();
	fgColor=new DCSColor();
	fgColor.read(s);
	bgColor=new DCSColor();
	bgColor.read(s);
	dcsEvent=DCSText.readEvent(s);
	measure();
	return 0;
}

public void write(PrintWriter s) {
	s.print("CalcPoint\n");
	s.print("Position "+x+" "+y+"\n");
	s.print("Expression "+pointName+"\n");
	s.print("Format "+strLen+" "+dotNum+" "+adjust+"\n");
	s.print(DCSText.fontLine(fontType, font, charWidth, charHeight)+"\n");
	s.print("Color $FG "+fgColor.toString()+" $BG "+bgColor.toString()+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndCalcPoint\n");
}
public int read(BufferedReader s) {
	while(true) {
		try {
			String line=s.readLine();
			if (line==null)
				return -1;
			line=line.trim();
			if (line.startsWith("EndCalcPoint"))
				break;
			if (line.startsWith("Position")) {
				String[] t=ReadHandle.sscan(line, 3);
				x=Short.parseShort(t[1]);
				y=Short.parseShort(t[2]);
			} else if (line.startsWith("Expression")) {
				pointName=DCSText.rest(line, "Expression");
			} else if (line.startsWith("Format")) {
				String[] t=ReadHandle.sscan(line, 4);
				strLen=Byte.parseByte(t[1]);
				dotNum=Byte.parseByte(t[2]);
				adjust=Byte.parseByte(t[3]);
			} else if (line.startsWith("Font")) {
				Object[] f=DCSText.parseFontLine(line);
				fontType=((Byte)f[0]).byteValue();
				font=(Font)f[1];
				charWidth=((Short)f[2]).shortValue();
				charHeight=((Short)f[3]).shortValue();
			} else if (line.startsWith("Color")) {
				DCSColor[] c=DCSText.parseColorLine(line);
				fgColor=c[0];
				bgColor=c[1];
			} else if (line.startsWith("Event")) {
				dcsEvent=DCSText.parseEvent(line);
			}
		} catch (IOException e) {
			return -1;
		}
	}
	measure();
	return 0;
}

public String getObjectInfo() {
	return "CalcPoint ["+("("+x+","+y+")")+("-("+(x+width+1)+","+(y+height+1)+")")+"]";
}
public String getObjectDetailedInfo() {
	String d="#";
	String info="CalcPoint"+d+"bounds:x="+x+",y="+y+" w="+(width+1)+",h="+(height+1)+d;
	info=info+"expression:"+pointName+d;
	info=info+"format:len="+strLen+" dot="+dotNum+" adjust="+adjust+d;
	info=info+DCSText.fontInfo(fontType, font, charWidth, charHeight)+d;
	info=info+"fg:"+fgColor.getText()+d+"bg:"+bgColor.getText()+d;
	info=info+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	return info;
}
}
