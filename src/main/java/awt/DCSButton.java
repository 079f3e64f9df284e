/*
 * Push button element that can draw itself, copy itself, and save and load itself in binary and
 * keyword-text form. The binary record holds the type tag, box, text, border, font (name, style,
 * size), colours and event. The text reader goes through keyword lines until EndButton. Both
 * readers end by rebuilding the control points from the box that was read.
 */
package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import magus.srd.common.util.ReadHandle;

/**
 * Push button element: a raised box of border pixels, filled with the background colour, with its
 * text centred in the foreground colour and the button's font. The operator action is its event.
 * The box, its control points, colours, their process points, move and reshape are DCSRect's.
 */
public class DCSButton extends DCSRect {

   /**
    * This tag is written first by write(DataOutputStream); read(DataInputStream) starts at x, so
    * the caller consumes it.
    */
   public static final byte OBJECT_TYPE=11;

   /**
    * The owning diagram is only passed on to clones here; drawing does not use it.
    */
   DCSDiagram parent;

   String text="Button";
   /** Width of the raised edge in pixels. */
   short  border=2;
   Font   font=new Font("Dialog",Font.PLAIN,12);

   { fgColor=new DCSColor(Color.black); bgColor=new DCSColor(Color.lightGray); }

public DCSButton(DCSDiagram parent) {
	this.parent=parent;
}
public DCSButton(DCSDiagram parent,short x,short y,short w,short h) {
	super(x,y,w,h);
	this.parent=parent;
}

public String getText() {
	return text;
}
public void setText(String text) {
	this.text=text;
}
public short getBorder() {
	return border;
}
public void setBorder(short border) {
	this.border=border;
}
public Font getFont() {
	return font;
}
public void setFont(Font font) {
	this.font=font;
}
/** No show condition: it stays unset. */
public void setShowCondition(byte show,DCSCondition showCondition) {
}
public byte getType() {
	return OBJECT_TYPE;
}

/**
 * bColor chooses the conditional colours (getColor) over the plain defaults.
 */
public void draw(Graphics g,Dimension size,boolean bColor) {
	Color fg=bColor ? fgColor.getColor() : fgColor.getDefaultColor();
	Color bg=bColor ? bgColor.getColor() : bgColor.getDefaultColor();
	Rectangle box=(Rectangle)getShape(size);

	g.setColor(bg);
	g.fillRect(box.x,box.y,box.width,box.height);
	// raised edge: light top and left, dark bottom and right
	GBLineStyle.setLine(g,0,1);
	// Each pass draws one ring inset by i pixels, e.g. border=2 on a 40x20 box at (0,0): pass 0
	// draws the top at y=0 from x 0..39 and the bottom at y=19; pass 1 draws them at y=1 and y=18,
	// from x 1..38.
	for (int i=0;i<border;i++) {
		g.setColor(bg.brighter());
		g.drawLine(box.x+i,box.y+i,box.x+box.width-1-i,box.y+i);
		g.drawLine(box.x+i,box.y+i,box.x+i,box.y+box.height-1-i);
		g.setColor(bg.darker());
		g.drawLine(box.x+i,box.y+box.height-1-i,box.x+box.width-1-i,box.y+box.height-1-i);
		g.drawLine(box.x+box.width-1-i,box.y+i,box.x+box.width-1-i,box.y+box.height-1-i);
	}
	g.setColor(fg);
	g.setFont(font);
	FontMetrics fm=g.getFontMetrics();
	// Centring: box 100x30, string width 40, font height 15, ascent 12 gives an x offset of 30 and
	// a baseline 19 below the top; text wider than the box gets a negative offset and spills out
	// on both sides.
	g.drawString(text,box.x+(box.width-fm.stringWidth(text))/2,
			box.y+(box.height-fm.getHeight())/2+fm.getAscent());
}
/** Rotating leaves the box as it is. */
public void rotate(byte direction,float scale) {
}

public Object clone() {
	// Colours are shared, but the event is rebuilt, so a copy never shares the original's
	// DCSEvent.
	DCSButton copy=new DCSButton(parent,x,y,width,height);
	copy.text=text;
	copy.border=border;
	copy.font=font;
	copy.fgColor=fgColor;
	copy.bgColor=bgColor;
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
	s.writeUTF(text);
	s.writeShort(border);
	s.writeUTF(font.getName());
	// A style (PLAIN, BOLD, ITALIC or BOLD plus ITALIC) fits in a byte.
	s.writeByte(font.getStyle());
	s.writeShort(font.getSize());
	fgColor.write(s);
	bgColor.write(s);
	DCSText.writeEvent(s,dcsEvent);
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	width=s.readShort();
	height=s.readShort();
	text=s.readUTF();
	border=s.readShort();
	String name=s.readUTF();
	int style=s.readByte();
	font=new Font(name,style,s.readShort());
	fgColor=new DCSColor();
	fgColor.read(s);
	bgColor=new DCSColor();
	bgColor.read(s);
	dcsEvent=DCSText.readEvent(s);
	// The control points must be rebuilt from the box just read; the old ones would keep the
	// previous position.
	controlPoint=getControlPoint();
	return 0;
}

/** Text form: Button, Range (with the border), Text, Font, Color, Event (when set), EndButton. */
public void write(PrintWriter s) {
	s.print("Button\n");
	// The border is the fifth number on the Range line, which the reader takes as t[5].
	s.print("Range "+x+" "+y+" "+width+" "+height+" "+border+"\n");
	s.print("Text "+text+"\n");
	s.print("Font "+font.getStyle()+" "+font.getSize()+" "+font.getName()+"\n");
	s.print("Color $FG "+fgColor.toString()+" $BG "+bgColor.toString()+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndButton\n");
}
public int read(BufferedReader s) {
	while (true) {
		String xline;
		try {
			xline=s.readLine();
		} catch (IOException e) {
			// An IOException, like an early end of stream, returns -1; the fields read so far stay
			// set.
			return -1;
		}
		if (xline==null)
			return -1;
		xline=xline.trim();
		if (xline.startsWith("EndButton"))
			break;
		if (xline.startsWith("Range")) {
			String[] t=ReadHandle.sscan(xline,6);
			x=(short)Integer.parseInt(t[1]);
			y=(short)Integer.parseInt(t[2]);
			width=(short)Integer.parseInt(t[3]);
			height=(short)Integer.parseInt(t[4]);
			border=Short.parseShort(t[5]);
		} else if (xline.startsWith("Text")) {
			// Everything after the keyword is the text, trimmed; a bare "Text" line gives an empty
			// label.
			text=xline.substring(4).trim();
		} else if (xline.startsWith("Font")) {
			String[] t=ReadHandle.sscan(xline,4);
			// the name is the rest of the line, it may hold spaces
			String name=xline.substring(("Font "+t[1]+" "+t[2]+" ").length());
			font=new Font(name,Integer.parseInt(t[1]),Integer.parseInt(t[2]));
		} else if (xline.startsWith("Color")) {
			int iFG=xline.indexOf("$FG");
			int iBG=xline.indexOf("$BG");
			fgColor=new DCSColor();
			// $FG must come before $BG on the line; parseDCSColor trims, so the spaces around the
			// markers do not matter.
			fgColor.parseDCSColor(xline.substring(iFG+3,iBG));
			bgColor=new DCSColor();
			bgColor.parseDCSColor(xline.substring(iBG+3));
		} else if (xline.startsWith("Event")) {
			dcsEvent=DCSText.parseEvent(xline);
		}
	}
	controlPoint=getControlPoint();
	return 0;
}

public String getObjectInfo() {
	Rectangle b=getBounds();
	// Unlike CalcPoint, the end corner is x plus width of getBounds(), with no extra pixel.
	return "Button [("+b.x+","+b.y+")-("+(b.x+b.width)+","+(b.y+b.height)+")]";
}
public String getObjectDetailedInfo() {
	String d="#";
	Rectangle b=getBounds();
	String info="Button"+d+"bounds:x="+b.x+",y="+b.y+" w="+b.width+",h="+b.height;
	info=info+d+"text:"+text+" border="+border;
	info=info+d+"fg:"+fgColor.getText();
	info=info+d+"bg:"+bgColor.getText();
	info=info+d+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	// The control points are appended after the last field, using the same separator.
	info=info+DCSText.pointsInfo(getControlPoint(),d);
	return info;
}
}
