package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import magus.srd.common.util.ReadHandle;

/**
 * Current date and time, shown at (x, y) in standard coordinates in its display format (a
 * SimpleDateFormat pattern). TimePropertiesWindow edits: the display format (setFormat), the font
 * type (setFontType: 0 bitmap, 1 vector, 2 digit), the font (setFont, bitmap type), the character
 * size (setCharWidth/setCharHeight, other types) and the colours (setColor); a new time takes the
 * panel's attributes through setAttributes, then setFormat. createBounds re-measures after an edit.
 * Position, font, colours, moving and the process points are DCSText's; it has no show condition.
 */
public class DCSTime extends DCSText {

   public static final byte OBJECT_TYPE=9;

   public static final String DEFAULT_FORMAT="yyyy-MM-dd HH:mm:ss";

   String format=DEFAULT_FORMAT;

public DCSTime(DCSDiagram parent) {
	super(parent);
}
public DCSTime(DCSDiagram parent,short x,short y) {
	super(parent);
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

public void setCharWidth(short w) {
	this.charWidth=w;
	measure();
}
public void setCharHeight(short h) {
	this.charHeight=h;
	measure();
}
/** Measures the text shown now with the font on the given view, and rebuilds the control points. */
public void createBounds(Dimension size,Graphics g) {
	Dimension d=DCSText.standardSize(g, size, DCSText.refSize(parent), getText(), fontType, font, charWidth, charHeight, (byte)0);
	width=(short)d.width;
	height=(short)d.height;
	controlPoint=DCSText.boxPoints(x, y, width, height);
}
public byte getType() {
	return OBJECT_TYPE;
}
/** Only a fixed clock: no show condition, it stays unset. */
public void setShowCondition(byte showType,DCSCondition showCondition) {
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
