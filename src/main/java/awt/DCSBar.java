package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import magus.srd.common.util.ReadHandle;

/**
 * Bar graph element: a box in the background colour, with a bar in the foreground colour whose
 * length shows the point value between the low and high limits. Direction codes are the entries of
 * BarPropertiesWindow: 0 up, 1 down, 2 left, 3 right, 4 vertical bias and 5 horizontal bias (bias
 * bars grow from the middle of the box, towards the high end above mid-range and the other way
 * below it). The box, its control points, colours, move and reshape are DCSRect's.
 */
public class DCSBar extends DCSRect {

   public static final byte OBJECT_TYPE=12;

   /** Share of the range shown in the editor, where no value is read. */
   static final float DESIGN_FRACTION=0.75f;

   String pointName="";
   float  lowLimit=0;
   float  highLimit=100;
   byte   direction=0;

   { fgColor=new DCSColor(Color.green); bgColor=new DCSColor(Color.darkGray); }

public DCSBar() {
}
public DCSBar(String pointName,short x,short y,short w,short h) {
	super(x,y,w,h);
	this.pointName=pointName;
}

public String getPointName() {
	return pointName;
}
public void setPointName(String pointName) {
	this.pointName=pointName;
}
public float getLowLimit() {
	return lowLimit;
}
public float getHighLimit() {
	return highLimit;
}
public byte getDirection() {
	return direction;
}
public void setAttributes(byte direction,float lowLimit,float highLimit) {
	this.direction=direction;
	this.lowLimit=lowLimit;
	this.highLimit=highLimit;
}

/** The bar's point, then the points of both colours, each once. */
public Vector getProcessPoints() {
	Vector ret=new Vector();
	if (pointName.length()>0)
		ret.add(pointName);
	Vector colours=super.getProcessPoints();
	for (int i=0;i<colours.size();i++) {
		if (!ret.contains(colours.elementAt(i)))
			ret.add(colours.elementAt(i));
	}
	return ret;
}
/** No show condition: it stays unset. */
public void setShowCondition(byte show,DCSCondition showCondition) {
}
public byte getType() {
	return OBJECT_TYPE;
}

/** The part of box the bar covers when it shows fraction f (0..1) of the range. */
Rectangle getBarRect(Rectangle box,float f) {
	int h=Math.round(box.height*f);
	int w=Math.round(box.width*f);
	switch (direction) {
	case 1:	// down
		return new Rectangle(box.x,box.y,box.width,h);
	case 2:	// left
		return new Rectangle(box.x+box.width-w,box.y,w,box.height);
	case 3:	// right
		return new Rectangle(box.x,box.y,w,box.height);
	case 4: {	// vertical bias
		int mid=box.y+box.height/2;
		int pos=box.y+box.height-h;
		return new Rectangle(box.x,Math.min(mid,pos),box.width,Math.abs(mid-pos));
	}
	case 5: {	// horizontal bias
		int mid=box.x+box.width/2;
		int pos=box.x+w;
		return new Rectangle(Math.min(mid,pos),box.y,Math.abs(mid-pos),box.height);
	}
	default:	// up
		return new Rectangle(box.x,box.y+box.height-h,box.width,h);
	}
}

/** In the editor a fixed share shows the direction; at run time the point value sets the length. */
public void draw(Graphics g,Dimension size,boolean bColor) {
	Color fg=bColor ? fgColor.getColor() : fgColor.getDefaultColor();
	Color bg=bColor ? bgColor.getColor() : bgColor.getDefaultColor();
	Rectangle box=(Rectangle)getShape(size);

	float f=DESIGN_FRACTION;
	if (bColor) {
		f=(DCSCondition.getValue(pointName)-lowLimit)/(highLimit-lowLimit);
		f=Math.max(0f,Math.min(1f,f));
	}
	g.setColor(bg);
	g.fillRect(box.x,box.y,box.width,box.height);
	Rectangle bar=getBarRect(box,f);
	g.setColor(fg);
	g.fillRect(bar.x,bar.y,bar.width,bar.height);
	GBLineStyle.setLine(g,0,1);
	g.drawRect(box.x,box.y,box.width,box.height);
}
/** Rotating leaves the box as it is. */
public void rotate(byte direction,float scale) {
}

public Object clone() {
	DCSBar copy=new DCSBar(pointName,x,y,width,height);
	copy.setAttributes(direction,lowLimit,highLimit);
	copy.setColor(fgColor,bgColor);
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
	s.writeUTF(pointName);
	s.writeFloat(lowLimit);
	s.writeFloat(highLimit);
	s.writeByte(direction);
	fgColor.write(s);
	bgColor.write(s);
	DCSText.writeEvent(s,dcsEvent);
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	width=s.readShort();
	height=s.readShort();
	pointName=s.readUTF();
	lowLimit=s.readFloat();
	highLimit=s.readFloat();
	direction=s.readByte();
	fgColor=new DCSColor();
	fgColor.read(s);
	bgColor=new DCSColor();
	bgColor.read(s);
	dcsEvent=DCSText.readEvent(s);
	controlPoint=getControlPoint();
	return 0;
}

/** Text form: Bar, Range, Point (name, direction, low, high), Color, Event (when set), EndBar. */
public void write(PrintWriter s) {
	s.print("Bar\n");
	s.print("Range "+x+" "+y+" "+width+" "+height+"\n");
	s.print("Point "+pointName+" "+direction+" "+lowLimit+" "+highLimit+"\n");
	s.print("Color $FG "+fgColor.toString()+" $BG "+bgColor.toString()+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndBar\n");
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
		if (xline.startsWith("EndBar"))
			break;
		if (xline.startsWith("Range")) {
			String[] t=ReadHandle.sscan(xline,5);
			x=(short)Integer.parseInt(t[1]);
			y=(short)Integer.parseInt(t[2]);
			width=(short)Integer.parseInt(t[3]);
			height=(short)Integer.parseInt(t[4]);
		} else if (xline.startsWith("Point")) {
			String[] t=ReadHandle.sscan(xline,5);
			pointName=t[1];
			direction=Byte.parseByte(t[2]);
			lowLimit=Float.parseFloat(t[3]);
			highLimit=Float.parseFloat(t[4]);
		} else if (xline.startsWith("Color")) {
			int iFG=xline.indexOf("$FG");
			int iBG=xline.indexOf("$BG");
			fgColor=new DCSColor();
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
	return "Bar [("+b.x+","+b.y+")-("+(b.x+b.width)+","+(b.y+b.height)+")]";
}
public String getObjectDetailedInfo() {
	String d="#";
	Rectangle b=getBounds();
	String info="Bar"+d+"bounds:x="+b.x+",y="+b.y+" w="+b.width+",h="+b.height;
	info=info+d+"point:"+pointName+" direction="+direction+" low="+lowLimit+" high="+highLimit;
	info=info+d+"fg:"+fgColor.getText();
	info=info+d+"bg:"+bgColor.getText();
	info=info+d+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	info=info+DCSText.pointsInfo(getControlPoint(),d);
	return info;
}
}
