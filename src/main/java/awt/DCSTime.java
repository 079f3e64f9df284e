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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import magus.srd.common.util.CoordinateTransform;
import magus.srd.common.util.ReadHandle;

/**
 * Current date and time, shown at (x, y) in standard coordinates in its display format (a
 * SimpleDateFormat pattern). TimePropertiesWindow edits: the display format (setFormat), the font
 * type (setFontType: 0 bitmap, 1 vector, 2 digit), the font (setFont, bitmap type), the character
 * size (setCharWidth/setCharHeight, other types) and the colours (setColor); a new time takes the
 * panel's attributes through setAttributes, then setFormat. createBounds re-measures after an edit.
 */
public class DCSTime implements TextObject {

   public static final byte OBJECT_TYPE=9;

   public static final String DEFAULT_FORMAT="yyyy-MM-dd HH:mm:ss";

   DCSDiagram parent;
   int version=1001;

   /** Top-left corner and measured size, in standard units. */
   short x;
   short y;
   short width;
   short height;

   String format=DEFAULT_FORMAT;

   byte  fontType=0;
   Font  font=new Font("Dialog", Font.PLAIN, 18);
   short charWidth=500;
   short charHeight=1000;

   DCSColor fgColor=new DCSColor(Color.black);
   DCSColor bgColor=new DCSColor(Color.white);

   DCSEvent dcsEvent=null;
   Vector   controlPoint=null;

public DCSTime(DCSDiagram parent) {
	this.parent=parent;
}
public DCSTime(DCSDiagram parent,short x,short y) {
	this.parent=parent;
	this.x=x;
	this.y=y;
	measure();
}

public void setAttributes(GraphicAttributes att) {
	fgColor=att.fgColor;
	bgColor=att.bgColor;
	fontType=att.fontType;
	font=att.font;
	charWidth=att.charWidth;
	charHeight=att.charHeight;
	measure();
}

/** The display format; it takes effect on the next draw. */
public void setFormat(String format) {
	this.format=format;
	measure();
}
public String getFormat() {
	return this.format;
}
/** The current date and time in the display format; an invalid pattern is shown as it is. */
public String getText() {
	try {
		return new SimpleDateFormat(format).format(new Date());
	} catch (IllegalArgumentException e) {
		return format;
	}
}

public void setFontType(byte fontType) {
	this.fontType=fontType;
	measure();
}
public byte getFontType() {
	return this.fontType;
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
	return this.font;
}
public void setCharWidth(short w) {
	this.charWidth=w;
	measure();
}
public void setCharHeight(short h) {
	this.charHeight=h;
	measure();
}
public short getCharWidth() {
	return this.charWidth;
}
public short getCharHeight() {
	return this.charHeight;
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
	return this.fgColor;
}
public DCSColor getBGColor() {
	return this.bgColor;
}

/** Measures the text shown now with the font on the given view, and rebuilds the control points. */
public void createBounds(Dimension size,Graphics g) {
	Dimension d=DCSText.standardSize(g, size, DCSText.refSize(parent), getText(), fontType, font, charWidth, charHeight, (byte)0);
	width=(short)d.width;
	height=(short)d.height;
	controlPoint=DCSText.boxPoints(x, y, width, height);
}
/** Measures without a view, against the diagram's own size. */
void measure() {
	createBounds(DCSText.refSize(parent), DCSText.scratch());
}

public byte getType() {
	return OBJECT_TYPE;
}
public void setVersion(int version) {
	this.version=version;
}
/** Only a fixed clock: no show condition. */
public byte getShowType() {
	return 0;
}
public DCSCondition getShowCondition() {
	return null;
}
public void setShowCondition(byte showType,DCSCondition showCondition) {
}
public void setEvent(DCSEvent e) {
	this.dcsEvent=e;
}
public DCSEvent getEvent() {
	return this.dcsEvent;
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
	String s=getText();
	Color fg=bColor ? fgColor.getColor() : fgColor.getDefaultColor();
	Color bg=bColor ? bgColor.getColor() : bgColor.getDefaultColor();
	Rectangle box=(Rectangle)getShape(size);
	g.setColor(bg);
	g.fillRect(box.x, box.y, box.width, box.height);
	g.setColor(fg);
	DCSText.drawString(g, size, DCSText.refSize(parent), s, fontType, font, charWidth, charHeight, (byte)0, box.x, box.y);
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
/** The size comes from the text and font, so reshape does nothing. */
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
	DCSTime t=new DCSTime(parent);
	t.version=version;
	t.x=x; t.y=y; t.width=width; t.height=height;
	t.format=format;
	t.fontType=fontType; t.font=font;
	t.charWidth=charWidth; t.charHeight=charHeight;
	t.fgColor=fgColor; t.bgColor=bgColor;
	t.dcsEvent=dcsEvent;
	t.controlPoint=DCSText.boxPoints(x, y, width, height);
	return t;
}

public void write(DataOutputStream s) throws IOException {
	s.writeByte(OBJECT_TYPE);
	s.writeShort(x);
	s.writeShort(y);
	s.writeUTF(format);
	DCSText.writeFont(s, fontType, font, charWidth, charHeight);
	fgColor.write(s);
	bgColor.write(s);
	DCSText.writeEvent(s, dcsEvent);
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	format=s.readUTF();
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
	s.print("Time\n");
	s.print("Position "+x+" "+y+"\n");
	s.print("Format "+format+"\n");
	s.print(DCSText.fontLine(fontType, font, charWidth, charHeight)+"\n");
	s.print("Color $FG "+fgColor.toString()+" $BG "+bgColor.toString()+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndTime\n");
}
public int read(BufferedReader s) {
	while(true) {
		try {
			String line=s.readLine();
			if (line==null)
				return -1;
			line=line.trim();
			if (line.startsWith("EndTime"))
				break;
			if (line.startsWith("Position")) {
				String[] t=ReadHandle.sscan(line, 3);
				x=Short.parseShort(t[1]);
				y=Short.parseShort(t[2]);
			} else if (line.startsWith("Format")) {
				format=DCSText.rest(line, "Format");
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
	return "Time ["+("("+x+","+y+")")+("-("+(x+width+1)+","+(y+height+1)+")")+"]";
}
public String getObjectDetailedInfo() {
	String d="#";
	String info="Time"+d+"bounds:x="+x+",y="+y+" w="+(width+1)+",h="+(height+1)+d;
	info=info+"format:"+format+d;
	info=info+DCSText.fontInfo(fontType, font, charWidth, charHeight)+d;
	info=info+"fg:"+fgColor.getText()+d+"bg:"+bgColor.getText()+d;
	info=info+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	return info;
}
}
