/*
 * Holds a calculated value element and keeps it in two saved forms: a binary record tagged with
 * OBJECT_TYPE, and a keyword text block that ends with EndCalcPoint. Both readers fill the fields
 * first and then call measure(), so the size follows the format and font that were read. Drawing
 * always shows the value 0 through DCSDasPoint's field helpers. A clone copies every field and
 * shares the same colour objects.
 */
package awt;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import magus.srd.common.util.ReadHandle;

/**
 * A calculated value: pointName holds the calculation expression, shown as a number field like
 * DCSDasPoint (strLen characters, dotNum decimals) at (x, y), top-left in standard coordinates.
 * The builder does not evaluate the expression; at run time the value reads 0. The field, its
 * font, colours, measuring and moving are DCSDasPoint's; it has no show condition.
 */
public class CalcPoint extends DCSDasPoint {

   /**
    * write(DataOutputStream) puts this tag first, but read(DataInputStream) starts at x, so the
    * caller must consume the tag before it picks this class.
    */
   public static final byte OBJECT_TYPE=14;

public CalcPoint(DCSDiagram parent) {
	super(parent);
}
public CalcPoint(DCSDiagram parent,String pointName,short x,short y,byte strLen,byte dotNum) {
	super(parent,1001,pointName,x,y,strLen,dotNum);
}

public byte getType() {
	return OBJECT_TYPE;
}
/** No show condition for calculated points: it stays unset. */
public void setShowCondition(byte show,DCSCondition showCondition) {
}
/**
 * Only the points named in the colour rules are listed; the expression in pointName is not
 * searched for points.
 */
public Vector getProcessPoints() {
	Vector ret=new Vector();
	DCSText.addPoints(ret, fgColor.getProcessPoints());
	DCSText.addPoints(ret, bgColor.getProcessPoints());
	return ret;
}

public void draw(Graphics g,Dimension size,boolean bColor) {
	// The value is fixed at 0f in both modes; bColor only chooses between the conditional colours
	// (getColor) and the plain ones.
	String s=DCSDasPoint.fieldText(bColor, 0f, strLen, dotNum, false);
	DCSDasPoint.drawField(g, size, DCSText.refSize(parent), (Rectangle)getShape(size), s, adjust, fontType, font,
			charWidth, charHeight, bColor ? fgColor.getColor() : fgColor.getDefaultColor(),
			bColor ? bgColor.getColor() : bgColor.getDefaultColor());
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
	// The control points are rebuilt from the copied box rather than taken from the original.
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
	// read() takes these back as a fontType byte, then DCSText.readFont, then two shorts, so
	// writeFont must keep that order.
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
	// Must run after all fields are set, because the size depends on strLen, the font and the
	// character size just read.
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
	// The Event line is optional; when it is absent, the text reader leaves dcsEvent unchanged.
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndCalcPoint\n");
}
public int read(BufferedReader s) {
	while(true) {
		try {
			String line=s.readLine();
			// If the stream ends before EndCalcPoint, this returns -1 without measure(); the
			// fields read so far stay set.
			if (line==null)
				return -1;
			line=line.trim();
			// Lines whose keyword matches none of these are skipped; "Format" and "Font" share no
			// prefix, so startsWith keeps them apart.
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
	// The end corner is one past width and height, e.g. x=10, y=20, width=29, height=14 gives
	// "CalcPoint [(10,20)-(40,35)]".
	return "CalcPoint ["+("("+x+","+y+")")+("-("+(x+width+1)+","+(y+height+1)+")")+"]";
}
public String getObjectDetailedInfo() {
	// '#' separates the fields of the detailed info.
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
