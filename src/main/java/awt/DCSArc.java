package awt;

import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import magus.srd.common.util.ReadHandle;

/**
 * Elliptic arc in the DCSRect box. Angles are in degrees, counterclockwise from the positive x
 * axis, as Graphics.drawArc takes them; the outline is the arc, the fill the pie it bounds.
 */
public class DCSArc extends DCSEllipse {

   public static  final byte OBJECT_TYPE=5;

   short startAngle=0;
   short extentAngle=120;

public DCSArc(){
}
public DCSArc(int version) {
	super(version);
}
public DCSArc(int version,int sx,int sy,int w,int h,int startAngle,int extentAngle) {
	super(version,sx,sy,w,h);
	this.startAngle=(short)startAngle;
	this.extentAngle=(short)extentAngle;
}

String getKeyword() {
	return "Arc";
}
public byte getType()
{
    return   OBJECT_TYPE;
}

Shape makeShape(int bx,int by,int bw,int bh,int arcType) {
	return new Arc2D.Float(bx,by,bw,bh,startAngle,extentAngle,arcType);
}

/** Keeps an angle in 0..359. */
static short normalize(int angle) {
	return (short)(((angle%360)+360)%360);
}

/** 0 flips left to right, 1 top to bottom: the box stays, the angles are reflected. */
public void mirror(byte direction) {
	int end=startAngle+extentAngle;
	startAngle=normalize(direction==0? 180-end : -end);
}

/** The box turns as DCSRect's does; the arc turns with it, 0 clockwise on screen. */
public void rotate(byte direction,float m_scalex)
{
	super.rotate(direction,m_scalex);
	startAngle=normalize(direction==0? startAngle-90 : startAngle+90);
}

public Object clone()
{
	DCSArc a=new DCSArc();
	copyTo(a);
	a.startAngle=startAngle;
	a.extentAngle=extentAngle;
	return a;
}

/** The ellipse layout followed by the two angles. */
public void write(DataOutputStream s) throws IOException
{
	super.write(s);
	s.writeShort(startAngle);
	s.writeShort(extentAngle);
}
public int read(DataInputStream s)  throws IOException
{
	super.read(s);
	startAngle=s.readShort();
	extentAngle=s.readShort();
	return 0;
}

void writeExtra(PrintWriter s) {
	s.print("Angle "+startAngle+" "+extentAngle+"\n");
}
void readExtra(String s) {
	if (s.startsWith("Angle")) {
		String[] tokens=ReadHandle.sscan(s, 3);
		startAngle=(short)Integer.parseInt(tokens[1]);
		extentAngle=(short)Integer.parseInt(tokens[2]);
	}
}

public String  getObjectDetailedInfo() {
	return super.getObjectDetailedInfo()+"#angle:start="+startAngle+",extent="+extentAngle;
}
}
