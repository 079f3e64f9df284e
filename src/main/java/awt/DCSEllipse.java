package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;

import magus.srd.common.util.CoordinateTransform;

/**
 * Ellipse inscribed in the DCSRect box. Geometry, control points, move, reshape, rotate and the
 * binary read are DCSRect's; the shape, drawing and the written forms are its own.
 */
public class DCSEllipse extends DCSRect {

   public static  final byte OBJECT_TYPE=4;

public DCSEllipse(){
}
public DCSEllipse(int version) {
	super(version);
}
public DCSEllipse(int version,int sx,int sy,int w,int h) {
	super(version,sx,sy,w,h);
}

/** Keyword of the text form; the end line is "End" followed by it. */
String getKeyword() {
	return "Ellipse";
}
public byte getType()
{
    return   OBJECT_TYPE;
}

/** The figure in the given box; arcType applies to arcs only. */
Shape makeShape(int bx,int by,int bw,int bh,int arcType) {
	return new Ellipse2D.Float(bx,by,bw,bh);
}
Shape viewShape(Dimension size,int arcType) {
	return makeShape(CoordinateTransform.X_StandardToView(size, x),
			CoordinateTransform.Y_StandardToView(size, y),
			CoordinateTransform.X_StandardToView(size, width),
			CoordinateTransform.Y_StandardToView(size, height),arcType);
}
/** The filled area in view coordinates. */
public Shape getShape(Dimension size) {
	return viewShape(size,Arc2D.PIE);
}

public boolean contains(Point pt)
{
	return contains(pt.x,pt.y);
}
public boolean contains(int x1, int y1)
{
	return makeShape(x,y,width+1,height+1,Arc2D.PIE).contains(x1,y1);
}

public void draw(Graphics g, Dimension size, boolean bColor)
{
	if (!DCSLines.isShown(bColor,showType,isShowCondition))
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
	fillMode.fill(g2d, bgcolor, getShape(size));
	if (lineWidth>0) {
		g2d.setColor(fgcolor);
		GBLineStyle.setLine(g,lineStyle,lineWidth);
		g2d.draw(viewShape(size,Arc2D.OPEN));
	}
}
public void drawContour(Graphics g,Dimension size) {
	((Graphics2D)g).draw(viewShape(size,Arc2D.OPEN));
}

/** Copies geometry and every attribute into e; the fill mode is cloned. */
void copyTo(DCSEllipse e) {
	e.version=version;
	e.setBounds(x,y,width,height);
	e.setAttributes(fgColor, bgColor, lineStyle, lineWidth, fillMode.Clone());
	e.dcsEvent=dcsEvent;
	e.showType=showType;
	e.isShowCondition=isShowCondition;
}
public Object clone()
{
	DCSEllipse e=new DCSEllipse();
	copyTo(e);
	return e;
}

public String getObjectInfo(){
	return getKeyword()+super.getObjectInfo().substring(4);
}
public String  getObjectDetailedInfo() {
	return getKeyword()+super.getObjectDetailedInfo().substring(4);
}
}
