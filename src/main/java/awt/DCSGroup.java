package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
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
 * A group of elements. The members keep their own diagram coordinates, so ungrouping or undo puts
 * the same objects back unchanged; bounds is their union and controlPoint is built from it like
 * DCSRect's (centre, then the corners). At runtime, while the blink condition holds, every other
 * second the members are painted over in the blink colour.
 */
public class DCSGroup implements DCSObject {

   public static  final byte OBJECT_TYPE=30;

   Vector objects=new Vector();
   Rectangle bounds=new Rectangle(0,0,0,0);
   Vector controlPoint=null;

   /** 1 when isBlinkCondition is set, 0 when not. */
   byte blinkFlag=0;
   DCSCondition isBlinkCondition=null;
   DCSColor blinkColor=new DCSColor(Color.red);
   FillDynamic fillDynamic=null;
   DCSEvent  dcsEvent=null;

   /** From 2001 the binary form carries showType and its condition, as in DCSRect. */
   int     version=1001;
   byte  showType=0;
   DCSCondition  isShowCondition=null;

public DCSGroup(){
	refresh();
}
public DCSGroup(int version) {
	this.version=version;
	refresh();
}
/** Keeps a copy of the list, since the caller's list is the live selection. */
public DCSGroup(int version,Vector members) {
	this.version=version;
	objects=new Vector(members);
	for(int i=0;i<objects.size();i++)
		((DCSObject)objects.elementAt(i)).setVersion(version);
	refresh();
}

/** Recomputes bounds and control points after the members change. */
void refresh() {
	bounds=getBounds();
	controlPoint=getControlPoint();
}

public Vector getObjects() {
	return objects;
}
public void setFillDynamic(FillDynamic fd) {
	this.fillDynamic=fd;
}
public FillDynamic getFillDynamic() {
	return this.fillDynamic;
}
public DCSCondition getIsBlinkCondition() {
	return this.isBlinkCondition;
}
public void setIsBlinkCondition(byte flag,DCSCondition c) {
	this.blinkFlag=flag;
	this.isBlinkCondition=c;
}
public DCSColor getBlinkColor() {
	return this.blinkColor;
}
public void setBlinkColor(DCSColor c) {
	this.blinkColor=c;
}

/** The members' points, then those of the blink, show and fill conditions, each once. */
public Vector getProcessPoints()
{
	Vector retPoints=new Vector();
	for(int i=0;i<objects.size();i++)
		DCSLines.addPoints(retPoints,((DCSObject)objects.elementAt(i)).getProcessPoints());
	if (isBlinkCondition!=null)
		DCSLines.addPoints(retPoints,isBlinkCondition.getProcessPoints());
	DCSLines.addPoints(retPoints,blinkColor.getProcessPoints());
	if (isShowCondition!=null)
		DCSLines.addPoints(retPoints,isShowCondition.getProcessPoints());
	if (fillDynamic!=null)
		DCSLines.addPoints(retPoints,fillDynamic.getProcessPoints());
	return retPoints;
}

/** Members are written inside the group, so they take its version too. */
public void setVersion(int version) {
	this.version=version;
	for(int i=0;i<objects.size();i++)
		((DCSObject)objects.elementAt(i)).setVersion(version);
}
public byte getShowType() {
	return this.showType;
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
public byte getType()
{
    return   OBJECT_TYPE;
}

/** The union of the members' bounds. */
public Rectangle getBounds()
{
	Rectangle r=null;
	for(int i=0;i<objects.size();i++) {
		Rectangle b=((DCSObject)objects.elementAt(i)).getBounds();
		r=(r==null)? new Rectangle(b) : r.union(b);
	}
	return (r==null)? new Rectangle(0,0,0,0) : r;
}

/** Built from the bounds field: the centre, then the corners clockwise from top-left. */
public Vector getControlPoint()
{
	int x1=bounds.x, y1=bounds.y;
	int x2=bounds.x+bounds.width-1, y2=bounds.y+bounds.height-1;
	Vector points=new Vector();
	points.addElement(new Point((x1+x2)/2,(y1+y2)/2));
	points.addElement(new Point(x1,y1));
	points.addElement(new Point(x2,y1));
	points.addElement(new Point(x2,y2));
	points.addElement(new Point(x1,y2));
	return points;
}

public Shape getShape(Dimension size) {
	return CoordinateTransform.RECT_StandardToView(size, bounds);
}

/** A point hits the group when it hits one of its members. */
public boolean contains(Point pt)
{
	return contains(pt.x,pt.y);
}
public boolean contains(int x1, int y1)
{
	for(int i=0;i<objects.size();i++) {
		if (((DCSObject)objects.elementAt(i)).contains(x1,y1))
			return true;
	}
	return false;
}

public void draw(Graphics g, Dimension size, boolean bColor)
{
	if (!DCSLines.isShown(bColor,showType,isShowCondition))
		return;
	for(int i=0;i<objects.size();i++)
		((DCSObject)objects.elementAt(i)).draw(g,size,bColor);
	if (!bColor)
		return;

	Graphics2D g2d=(Graphics2D)g;
	if (fillDynamic!=null) {
		for(int i=0;i<objects.size();i++) {
			Shape s=((DCSObject)objects.elementAt(i)).getShape(size);
			if (s!=null)
				fillDynamic.fill(g2d,s);
		}
	}
	// the preview repaints once a second, so odd seconds show the blink colour
	if (blinkFlag==1 && isBlinkCondition!=null && isBlinkCondition.getCondition()==1
			&& (System.currentTimeMillis()/1000)%2==1) {
		g2d.setColor(blinkColor.getColor());
		for(int i=0;i<objects.size();i++) {
			Shape s=((DCSObject)objects.elementAt(i)).getShape(size);
			if (s!=null) {
				g2d.fill(s);
				g2d.draw(s);
			}
		}
	}
}
public void  drawClip(Graphics g,Dimension size,Shape clip)
{
	 g.setClip(clip);
	 this.draw(g,size,false);
	 g.setClip(null);
}
public void drawContour(Graphics g,Dimension size) {
	for(int i=0;i<objects.size();i++)
		((DCSObject)objects.elementAt(i)).drawContour(g,size);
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
	for(int i=0;i<objects.size();i++)
		((DCSObject)objects.elementAt(i)).move(dx,dy);
	refresh();
}

/** Drags a corner: the opposite corner stays and the members are scaled into the new box. */
public void  reshape(Point pt,int iControlPoint)
{
	if (iControlPoint<1 || iControlPoint>4)
		return;
	Point anchor=(Point)controlPoint.elementAt(iControlPoint<3? iControlPoint+2 : iControlPoint-2);
	setBounds((short)Math.min(anchor.x,pt.x),(short)Math.min(anchor.y,pt.y),
			(short)(Math.abs(anchor.x-pt.x)+1),(short)(Math.abs(anchor.y-pt.y)+1));
}

/**
 * Places the group at x1,y1. With the size unchanged (the align actions) the members are moved;
 * otherwise each member's bounds are scaled into the new box through its own setBounds.
 */
public void  setBounds(short x1,short y1,short w,short h)
{
	Rectangle old=bounds;
	if (w==old.width && h==old.height) {
		move(x1-old.x,y1-old.y);
		return;
	}
	double sx=(old.width>1)? (double)(w-1)/(old.width-1) : 1;
	double sy=(old.height>1)? (double)(h-1)/(old.height-1) : 1;
	for(int i=0;i<objects.size();i++) {
		DCSObject o=(DCSObject)objects.elementAt(i);
		Rectangle b=o.getBounds();
		o.setBounds((short)(x1+Math.round((b.x-old.x)*sx)),(short)(y1+Math.round((b.y-old.y)*sy)),
				(short)(Math.round((b.width-1)*sx)+1),(short)(Math.round((b.height-1)*sy)+1));
	}
	refresh();
}

/** Each member is mirrored and moved to the mirror place of its centre in the group. */
public void mirror(byte direction) {
	Rectangle g=bounds;
	for(int i=0;i<objects.size();i++) {
		DCSObject o=(DCSObject)objects.elementAt(i);
		Rectangle b=o.getBounds();
		o.mirror(direction);
		// doubled centres keep this in integers
		if (direction==0)
			o.move((2*g.x+g.width-1)-(2*b.x+b.width-1),0);
		else
			o.move(0,(2*g.y+g.height-1)-(2*b.y+b.height-1));
	}
	refresh();
}

/** Each member is turned and its centre turned about the group centre, as DCSLines turns points. */
public void rotate(byte direction,float m_scalex)
{
	float x0=bounds.x+(bounds.width-1)/2f, y0=bounds.y+(bounds.height-1)/2f;
	for(int i=0;i<objects.size();i++) {
		DCSObject o=(DCSObject)objects.elementAt(i);
		Rectangle b=o.getBounds();
		float dx=b.x+(b.width-1)/2f-x0, dy=b.y+(b.height-1)/2f-y0;
		float nx, ny;
		if (direction==0) {
			nx=-dy*m_scalex;  ny=dx/m_scalex;
		} else {
			nx=dy*m_scalex;   ny=-dx/m_scalex;
		}
		o.rotate(direction,m_scalex);
		b=o.getBounds();
		o.move(Math.round(x0+nx-(b.x+(b.width-1)/2f)),Math.round(y0+ny-(b.y+(b.height-1)/2f)));
	}
	refresh();
}

/** Deep: the members are cloned too. */
public Object clone()
{
	DCSGroup group=new DCSGroup(version);
	for(int i=0;i<objects.size();i++)
		group.objects.addElement(((DCSObject)objects.elementAt(i)).clone());
	group.blinkFlag=blinkFlag;
	group.isBlinkCondition=isBlinkCondition;
	group.blinkColor=blinkColor;
	group.fillDynamic=DCSPolygon.copyFillDynamic(fillDynamic);
	group.dcsEvent=dcsEvent;
	group.showType=showType;
	group.isShowCondition=isShowCondition;
	group.refresh();
	return group;
}

/**
 * Binary form: type byte, member count, blink flag (and condition), blink colour, fill dynamic
 * flag (and text), event flag (and event), from 2001 the show type (and condition), then each
 * member as it writes itself, type byte first.
 */
public void write(DataOutputStream s) throws IOException
{
	s.writeByte(OBJECT_TYPE);
	s.writeInt(objects.size());
	s.writeByte(blinkFlag);
	if (blinkFlag>0)
		s.writeUTF(isBlinkCondition.toString());
	blinkColor.write(s);
	if (fillDynamic==null)
		s.writeByte(0);
	else {
		s.writeByte(1);
		s.writeUTF(fillDynamic.toString());
	}
	if (dcsEvent==null)
		s.writeByte(0);
	else {
		s.writeByte(1);
		dcsEvent.write(s);
	}
	if (version>=2001) {
		s.writeByte(showType);
		if (showType>0)
			s.writeUTF(isShowCondition.toString());
	}
	for(int i=0;i<objects.size();i++)
		((DCSObject)objects.elementAt(i)).write(s);
}

/**
 * Reads what write wrote after the type byte. Members are built as DCSDiagram.read builds them,
 * with this group's version and the diagram d; an unknown member type gives -1.
 */
public int read(DataInputStream in,DCSDiagram d) throws IOException
{
	int count=in.readInt();
	blinkFlag=in.readByte();
	if (blinkFlag>0)
		isBlinkCondition=new DCSCondition(in.readUTF());
	blinkColor=new DCSColor();
	blinkColor.read(in);
	if (in.readByte()==1) {
		fillDynamic=new FillDynamic();
		fillDynamic.parseFillDynamic(in.readUTF());
	}
	if (in.readByte()==1) {
		dcsEvent=new DCSEvent();
		dcsEvent.read(in);
	}
	if (version>=2001) {
		showType=in.readByte();
		if (showType>0)
			isShowCondition=new DCSCondition(in.readUTF());
	}
	objects=new Vector();
	for(int i=0;i<count;i++) {
		DCSObject object=null;
		int ok;
		switch(in.readByte()) {
		case DCSLines.OBJECT_TYPE: { DCSLines o=new DCSLines(version);           ok=o.read(in); object=o; break; }
		case DCSRect.OBJECT_TYPE: { DCSRect o=new DCSRect(version);             ok=o.read(in); object=o; break; }
		case DCSPolygon.OBJECT_TYPE: { DCSPolygon o=new DCSPolygon(version);       ok=o.read(in); object=o; break; }
		case DCSEllipse.OBJECT_TYPE: { DCSEllipse o=new DCSEllipse(version);       ok=o.read(in); object=o; break; }
		case DCSArc.OBJECT_TYPE: { DCSArc o=new DCSArc(version);               ok=o.read(in); object=o; break; }
		case DCSText.OBJECT_TYPE: { DCSText o=new DCSText(d,version);           ok=o.read(in); object=o; break; }
		case DCSDasPoint.OBJECT_TYPE: { DCSDasPoint o=new DCSDasPoint(d,version);   ok=o.read(in); object=o; break; }
		case DCSTime.OBJECT_TYPE: { DCSTime o=new DCSTime(d);                   ok=o.read(in); object=o; break; }
		case DCSImage.OBJECT_TYPE: { DCSImage o=new DCSImage(version);           ok=o.read(in); object=o; break; }
		case DCSButton.OBJECT_TYPE: { DCSButton o=new DCSButton(d);               ok=o.read(in); object=o; break; }
		case DCSBar.OBJECT_TYPE: { DCSBar o=new DCSBar();                      ok=o.read(in); object=o; break; }
		case DCSTrend.OBJECT_TYPE: { DCSTrend o=new DCSTrend(version);           ok=o.read(in); object=o; break; }
		case CalcPoint.OBJECT_TYPE: { CalcPoint o=new CalcPoint(d);               ok=o.read(in); object=o; break; }
		case DCSXImage.OBJECT_TYPE: { DCSXImage o=new DCSXImage();                ok=o.read(in); object=o; break; }
		case DCSGrid.OBJECT_TYPE: { DCSGrid o=new DCSGrid();                    ok=o.read(in); object=o; break; }
		case OLRect.OBJECT_TYPE: { OLRect o=new OLRect();                      ok=o.read(in); object=o; break; }
		case DCSXYPlot.OBJECT_TYPE: { DCSXYPlot o=new DCSXYPlot(version);         ok=o.read(in); object=o; break; }
		case DCSOLRect.OBJECT_TYPE: { DCSOLRect o=new DCSOLRect();                ok=o.read(in); object=o; break; }
		case DCSGroup.OBJECT_TYPE: { DCSGroup o=new DCSGroup(version);           ok=o.read(in,d); object=o; break; }
		default:
			return -1;
		}
		// as in DCSDiagram, a member whose read fails is dropped
		if (ok==0)
			objects.addElement(object);
	}
	refresh();
	return 0;
}

/**
 * Text form: "Group", optional BlinkCondition, BlinkColor, optional FillDynamic, Event and
 * "Show type $SC condition" lines, each member's own block, then "EndGroup".
 */
public void write(PrintWriter s) {
	s.print("Group\n");
	if (blinkFlag>0)
		s.print("BlinkCondition "+DCSLines.conditionLine(isBlinkCondition)+"\n");
	s.print("BlinkColor "+blinkColor.toString()+"\n");
	if (fillDynamic!=null)
		s.print("FillDynamic "+fillDynamic.toString()+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	if (showType>0)
		s.print("Show "+showType+" $SC "+DCSLines.conditionLine(isShowCondition)+"\n");
	for(int i=0;i<objects.size();i++)
		((DCSObject)objects.elementAt(i)).write(s);
	s.print("EndGroup\n");
}

/** For readers without a diagram (library shapes); members get a new one. */
public int read(BufferedReader in) {
	return read(in,new DCSDiagram());
}

/** Reads up to EndGroup; members are built as DCSDiagram.read(BufferedReader) builds them. */
public int read(BufferedReader in,DCSDiagram d)
{
	objects=new Vector();
	try {
		while(true) {
			String line=in.readLine();
			if (line==null)
				return -1;
			line=line.trim();
			if (line.startsWith("EndGroup"))
				break;
			DCSObject object=null;
			int ok=-1;
			if (line.equals("Line"))          { DCSLines o=new DCSLines();               ok=o.read(in); object=o; }
			else if (line.equals("Rect"))     { DCSRect o=new DCSRect();                 ok=o.read(in); object=o; }
			else if (line.equals("Polygon"))  { DCSPolygon o=new DCSPolygon();           ok=o.read(in); object=o; }
			else if (line.equals("Ellipse"))  { DCSEllipse o=new DCSEllipse();           ok=o.read(in); object=o; }
			else if (line.equals("Arc"))      { DCSArc o=new DCSArc();                   ok=o.read(in); object=o; }
			else if (line.equals("Text"))     { DCSText o=new DCSText(d,d.getVersion()); ok=o.read(in); object=o; }
			else if (line.equals("DasPoint")) { DCSDasPoint o=new DCSDasPoint(d);        ok=o.read(in); object=o; }
			else if (line.equals("CalcPoint")){ CalcPoint o=new CalcPoint(d);            ok=o.read(in); object=o; }
			else if (line.equals("Time"))     { DCSTime o=new DCSTime(d);                ok=o.read(in); object=o; }
			else if (line.equals("Image"))    { DCSImage o=new DCSImage();               ok=o.read(in); object=o; }
			else if (line.equals("Button"))   { DCSButton o=new DCSButton(d);            ok=o.read(in); object=o; }
			else if (line.equals("Bar"))      { DCSBar o=new DCSBar();                   ok=o.read(in); object=o; }
			else if (line.equals("Trend"))    { DCSTrend o=new DCSTrend(d);              ok=o.read(in); object=o; }
			else if (line.equals("Grid"))     { DCSGrid o=new DCSGrid();                 ok=o.read(in); object=o; }
			else if (line.equals("XYPlot"))   { DCSXYPlot o=new DCSXYPlot(d);            ok=o.read(in); object=o; }
			else if (line.equals("XImage"))   { DCSXImage o=new DCSXImage();             ok=o.read(in); object=o; }
			else if (line.equals("OLRect"))   { OLRect o=new OLRect();                   ok=o.read(in); object=o; }
			else if (line.equals("DCSOLRect")){ DCSOLRect o=new DCSOLRect();             ok=o.read(in); object=o; }
			else if (line.equals("Group"))    { DCSGroup o=new DCSGroup();               ok=o.read(in,d); object=o; }
			else if (line.startsWith("BlinkCondition")) {
				isBlinkCondition=new DCSCondition(line.substring("BlinkCondition".length()).trim());
				blinkFlag=1;
			} else if (line.startsWith("BlinkColor")) {
				blinkColor=new DCSColor();
				blinkColor.parseDCSColor(line.substring("BlinkColor".length()));
			} else if (line.startsWith("FillDynamic")) {
				fillDynamic=new FillDynamic();
				fillDynamic.parseFillDynamic(line.substring("FillDynamic".length()));
			} else if (line.startsWith("Event")) {
				String[] tokens=ReadHandle.sscan(line, 3);
				dcsEvent=new DCSEvent(Byte.parseByte(tokens[1]),tokens[2]);
			} else if (line.startsWith("Show")) {
				showType=Byte.parseByte(ReadHandle.sscan(line, 2)[1]);
				isShowCondition=new DCSCondition(line.substring(line.indexOf("$SC")+3).trim());
			}
			if (object!=null && ok==0)
				objects.addElement(object);
		}
	} catch (IOException e) {
		return -1;
	}
	refresh();
	return 0;
}

public String getObjectInfo(){
	return "Group ["+objects.size()+" objects ("+bounds.x+","+bounds.y+")-("+(bounds.x+bounds.width)+","+(bounds.y+bounds.height)+")]";
}

public String  getObjectDetailedInfo() {
	String ldelim="#";
	String info="Group"+ldelim+"bounds:x="+bounds.x+",y="+bounds.y+" w="+bounds.width+",h="+bounds.height;
	info=info+ldelim+"objects:"+objects.size();
	info=info+ldelim+"blink:"+(blinkFlag>0? isBlinkCondition.toString() : "")+" color:"+blinkColor.getText();
	info=info+ldelim+"event:"+(dcsEvent==null? "" : dcsEvent.toString());
	if (version>=2001 && showType>0)
		info=info+ldelim+isShowCondition.toString();
	return info;
}
}
