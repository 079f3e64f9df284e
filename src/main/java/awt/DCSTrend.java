/*
 * Draws a trend chart element in the diagram builder and saves it in a binary and a text form.
 * draw makes a back, then an inset plot area whose margins depend on which scales, time labels and
 * legend are on, then paints grid lines, one flat line per pen at its current value, scales from
 * the first two pens' limits, time labels from getStartTime, and a legend. The pens live in points
 * as TrendPoint objects; clone, both write methods and both read methods walk that list in the
 * same order, so pen order survives copying and saving. Each write/read pair must list its fields
 * in matching order, and each read ends by rebuilding the control points from the box it read.
 */
package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import magus.srd.common.util.ColorParser;
import magus.srd.common.util.ReadHandle;

/**
 * Trend chart element: pens (TrendPoint) drawn over a grid, with optional left and right scales,
 * time labels and a legend. Its fields are read directly by TrendPropertiesWindow; -1 in a scale,
 * the time style or the legend fields means "not shown". The box, its control points, the colours,
 * grid counts and grid line style, move and reshape are DCSGrid's.
 */
public class DCSTrend extends DCSGrid {

   /**
    * Written as the first byte of the binary form and returned by getType; read starts at x, so
    * that byte is consumed before read is called.
    */
   public static final byte OBJECT_TYPE=13;

   /** Most pens a trend holds. */
   public static final int MAX_POINT=8;
   /** Default major and minor division counts put in when a scale is switched on. */
   public static final int MAX_SCALE_NUM=5;
   public static final int MIN_SCALE_NUM=2;
   /** Time types: the last ts seconds up to now, or the clock span begDesc..endDesc of today. */
   public static final byte CURRENT_REAL_TREND=9;
   public static final byte ZERO_TO_ZERO_TREND=0;

   /**
    * The diagram given to the diagram constructor; clone hands the same diagram to the copy.
    */
   DCSDiagram parent;

   /**
    * Index 0 is the first pen, whose limits drive the left scale; index 1 drives the right one.
    */
   Vector points=new Vector();

   int interval=1;
   int numberOfSamples=30;
   Color outBorderColor=Color.lightGray;
   Color inBorderColor=Color.white;
   /** fgColor is the back colour (under a gradient when backGrade is 1), bgColor the fill colour of
    *  the plot area. */
   { fgColor=Color.darkGray; bgColor=Color.black; }

   /** CURRENT_REAL_TREND: begDesc is the duration and endDesc its unit; else both are HH:mm:ss. */
   byte trendType=ZERO_TO_ZERO_TREND;
   String begDesc="00:00:00";
   String endDesc="23:59:59";
   /** The time span in seconds. */
   int ts=86399;
   /**
    * A scale's max field is its major division count and its min field its minor count; draw skips
    * a scale whose max is -1, and drawScale draws no minor ticks for a min of -1.
    */
   int maxLS=-1;
   int minLS=-1;
   int maxRS=-1;
   int minRS=-1;
   /** Index into JNumberField.timeStyle. */
   int timeStyle=-1;
   /** 0 static grid, 1 moving grid. */
   int gridStatus=0;
   /** 0 right, 1 below. */
   int legendLocation=-1;
   /** Bit 1 description, bit 2 unit. */
   int legendContent=-1;
   byte backGrade=0;

   static Font labelFont=new Font("Dialog",Font.PLAIN,10);

/**
 * Only the version is set; points start as an empty Vector and parent as null.
 */
public DCSTrend(int version) {
	this.version=version;
}
public DCSTrend(DCSDiagram parent) {
	this.parent=parent;
}
/**
 * The given Vector is kept as is, so later changes to it by the caller show in this trend.
 */
public DCSTrend(Vector points,short x,short y,short w,short h) {
	super(x,y,w,h);
	this.points=points;
}

public Vector getPoints() {
	return points;
}
public void setPoints(Vector points) {
	this.points=points;
}
public int getInterval() {
	return interval;
}
public int getNumberOfSamples() {
	return numberOfSamples;
}
public Color getOutBorderColor() {
	return outBorderColor;
}
public Color getInBorderColor() {
	return inBorderColor;
}
/**
 * bgColor here is the plot area's fill; the back colour fgColor goes through setAddAttributes.
 * clone calls both setters, so a new field needs adding to one of them and to all four persistence
 * methods.
 */
public void setAttributes(int interval,int numberOfSamples,Color outBorderColor,Color bgColor,Color gridColor,
		int numberOfXGrid,int numberOfYGrid,byte gridLineStyle) {
	this.interval=interval;
	this.numberOfSamples=numberOfSamples;
	this.outBorderColor=outBorderColor;
	this.bgColor=bgColor;
	this.gridColor=gridColor;
	this.numberOfXGrid=numberOfXGrid;
	this.numberOfYGrid=numberOfYGrid;
	this.lineStyleOfGrid=gridLineStyle;
}
public void setAddAttributes(byte trendType,String begDesc,String endDesc,int ts,int maxLS,int minLS,int maxRS,int minRS,
		int timeStyle,int gridStatus,int legendLocation,int legendContent,Color fgColor,Color inBorderColor,byte backGrade) {
	this.trendType=trendType;
	this.begDesc=begDesc;
	this.endDesc=endDesc;
	this.ts=ts;
	this.maxLS=maxLS;
	this.minLS=minLS;
	this.maxRS=maxRS;
	this.minRS=minRS;
	this.timeStyle=timeStyle;
	this.gridStatus=gridStatus;
	this.legendLocation=legendLocation;
	this.legendContent=legendContent;
	this.fgColor=fgColor;
	this.inBorderColor=inBorderColor;
	this.backGrade=backGrade;
}

/** The pens' point names, each once, in pen order. */
public Vector getProcessPoints() {
	// Two pens on the same point with different FD give one name: pens P1.PV and P1.SP yield just
	// P1.
	Vector ret=new Vector();
	for (int i=0;i<points.size();i++) {
		String name=((TrendPoint)points.elementAt(i)).getName();
		if (!ret.contains(name))
			ret.add(name);
	}
	return ret;
}
public byte getType() {
	return OBJECT_TYPE;
}

/** Start of the shown time span in milliseconds. */
long getStartTime() {
	// 1000L makes the product long, so a large ts cannot overflow int; ts 3600 gives now minus
	// 3,600,000 ms.
	if (trendType==CURRENT_REAL_TREND)
		return System.currentTimeMillis()-ts*1000L;
	// Otherwise the start is today at begDesc's clock time; b only lends hour, minute and second,
	// since parsing "HH:mm:ss" alone yields a date of 1 January 1970.
	Calendar c=Calendar.getInstance();
	try {
		Calendar b=Calendar.getInstance();
		b.setTime(new SimpleDateFormat("HH:mm:ss").parse(begDesc));
		c.set(Calendar.HOUR_OF_DAY,b.get(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE,b.get(Calendar.MINUTE));
		c.set(Calendar.SECOND,b.get(Calendar.SECOND));
	} catch (ParseException e) {
		// A begDesc that is not HH:mm:ss starts the span at today's midnight.
		c.set(Calendar.HOUR_OF_DAY,0);
		c.set(Calendar.MINUTE,0);
		c.set(Calendar.SECOND,0);
	}
	return c.getTimeInMillis();
}

/** Tick labels from low to high over the height of area, with minor ticks between them. */
void drawScale(Graphics g,Rectangle area,int major,int minor,float low,float high,boolean left) {
	// A major count of 0 draws nothing.
	if (major<=0)
		return;
	FontMetrics fm=g.getFontMetrics();
	// Ticks sit on the plot area's left or right edge and point outward: dir is -1 on the left and
	// +1 on the right.
	int edge=left ? area.x : area.x+area.width;
	int dir=left ? -1 : 1;
	// Math.max(minor,1) turns a minor count of -1 or 0 into one step per major division. With
	// major 5 and minor 2 there are 10 steps: even i are 5 px major ticks with labels, odd i 3 px
	// minor ticks.
	int steps=major*Math.max(minor,1);
	for (int i=0;i<=steps;i++) {
		// i=0 is the bottom edge and i=steps the top, so values rise upward; height 100 with 10
		// steps puts a tick every 10 px.
		int ty=area.y+area.height-i*area.height/steps;
		boolean isMajor=i%Math.max(minor,1)==0;
		g.drawLine(edge,ty,edge+dir*(isMajor ? 5 : 3),ty);
		if (isMajor) {
			// With low 0, high 100 and 10 steps the labels read 0.0, 20.0 up to 100.0, since the
			// float is turned to text unformatted.
			String label=""+(low+(high-low)*i/steps);
			// Left labels are right-aligned 7 px out, ending just past the 5 px tick.
			int lx=left ? edge-7-fm.stringWidth(label) : edge+7;
			g.drawString(label,lx,ty+fm.getAscent()/2);
		}
	}
}

/**
 * Draws back, plot area, grid, pens, scales, time labels and legend. There are no live values in
 * the builder, so every pen shows the value its point reads (0).
 */
public void draw(Graphics g,Dimension size,boolean bColor) {
	Rectangle box=(Rectangle)getShape(size);
	Graphics2D g2d=(Graphics2D)g;
	g.setFont(labelFont);
	FontMetrics fm=g.getFontMetrics();
	GBLineStyle.setLine(g,0,1);

	// back
	if (backGrade==1)
		g2d.setPaint(new GradientPaint(box.x,box.y,Color.white,box.x,box.y+box.height,fgColor));
	else
		g2d.setColor(fgColor);
	// With backGrade 1 the back runs from white at the top to fgColor at the bottom; any other
	// value fills it flat.
	g2d.fillRect(box.x,box.y,box.width,box.height);

	// plot area inside the room for scales, time labels and legend
	int left=maxLS>-1 ? 44 : 6;
	int right=maxRS>-1 ? 44 : 6;
	// Time labels need one text line under the plot area.
	int bottom=timeStyle>-1 ? fm.getHeight()+6 : 6;
	// A right legend adds an 80 px column; a legend below adds one more text line.
	if (legendLocation==0)
		right+=80;
	else if (legendLocation==1)
		bottom+=fm.getHeight()+4;
	// A 300x200 box with both scales and a right legend gives left 44, right 124 and a plot width
	// of 132; Math.max keeps a too-small box from giving a negative width or height.
	Rectangle area=new Rectangle(box.x+left,box.y+6,Math.max(0,box.width-left-right),Math.max(0,box.height-6-bottom));
	g.setColor(bgColor);
	g.fillRect(area.x,area.y,area.width,area.height);

	// grid
	g.setColor(gridColor);
	GBLineStyle.setLine(g,lineStyleOfGrid,1);
	// Lines go only between divisions: numberOfXGrid 4 on width 200 puts them at 50, 100 and 150
	// px, and a count of 0 or 1 draws none.
	for (int i=1;i<numberOfXGrid;i++) {
		int gx=area.x+i*area.width/numberOfXGrid;
		g.drawLine(gx,area.y,gx,area.y+area.height);
	}
	for (int i=1;i<numberOfYGrid;i++) {
		int gy=area.y+i*area.height/numberOfYGrid;
		g.drawLine(area.x,gy,area.x+area.width,gy);
	}

	// pens
	for (int i=0;i<points.size();i++) {
		TrendPoint p=(TrendPoint)points.elementAt(i);
		// f is the value's place between the pen's low and high limits: value 0 with limits -50
		// and 50 gives 0.5, a line at mid-height.
		float f=(DCSCondition.getValue(p.getName())-p.getLowLimit())/(p.getHighLimit()-p.getLowLimit());
		// Clamping keeps a value outside the limits on the area's top or bottom edge.
		f=Math.max(0f,Math.min(1f,f));
		int py=area.y+area.height-Math.round(f*area.height);
		g.setColor(p.getColor());
		// A pen width of 0 still draws 1 px.
		GBLineStyle.setLine(g,0,Math.max(1,(int)p.getLineWidth()));
		g.drawLine(area.x,py,area.x+area.width,py);
	}

	GBLineStyle.setLine(g,0,1);
	g.setColor(inBorderColor);
	g.drawRect(area.x,area.y,area.width,area.height);

	// scales: the left one follows the first pen, the right one the second (or the first)
	float low=0, high=100, low2=0, high2=100;
	// With no pens both scales run 0 to 100; with one pen both follow it.
	if (points.size()>0) {
		TrendPoint p=(TrendPoint)points.elementAt(0);
		low=low2=p.getLowLimit();
		high=high2=p.getHighLimit();
	}
	if (points.size()>1) {
		TrendPoint p=(TrendPoint)points.elementAt(1);
		low2=p.getLowLimit();
		high2=p.getHighLimit();
	}
	if (maxLS>-1)
		drawScale(g,area,maxLS,minLS,low,high,true);
	if (maxRS>-1)
		drawScale(g,area,maxRS,minRS,low2,high2,false);

	// time labels at the vertical grid lines
	if (timeStyle>-1) {
		SimpleDateFormat df=new SimpleDateFormat(JNumberField.timeStyle[timeStyle]);
		long start=getStartTime();
		// n is at least 1 so the division below holds with no vertical grid lines; the n+1 labels
		// fall on the area's two edges and on each grid line.
		int n=Math.max(numberOfXGrid,1);
		for (int i=0;i<=n;i++) {
			// Label i shows start plus i/n of ts seconds, in long arithmetic: ts 86399, n 4 and
			// start 00:00:00 put label 2 at 43,199,500 ms, shown as 11:59:59 by a style with
			// seconds.
			String label=df.format(new Date(start+(long)ts*1000L*i/n));
			// Subtracting half the text width centres each label on its line.
			int lx=area.x+i*area.width/n-fm.stringWidth(label)/2;
			g.drawString(label,lx,area.y+area.height+2+fm.getAscent());
		}
	}

	// legend: a swatch and name.FD per pen
	if (legendLocation>-1) {
		// A right legend starts past the right scale's 44 px (or the 6 px margin), at the 80 px
		// column reserved above; a legend below starts at the area's left edge.
		int lx=legendLocation==0 ? area.x+area.width+(maxRS>-1 ? 44 : 6) : area.x;
		// A legend below sits on the box's last text line, inside the extra height taken off the
		// plot area.
		int ly=legendLocation==0 ? area.y : box.y+box.height-fm.getHeight()-2;
		for (int i=0;i<points.size();i++) {
			TrendPoint p=(TrendPoint)points.elementAt(i);
			String label=p.getName()+"."+p.getFD();
			g.setColor(p.getColor());
			g.fillRect(lx,ly+2,8,8);
			g.setColor(inBorderColor);
			g.drawString(label,lx+11,ly+fm.getAscent());
			// Right legends stack one line per pen; legends below run left to right with 20 px
			// after each label.
			if (legendLocation==0)
				ly+=fm.getHeight();
			else
				lx+=fm.stringWidth(label)+20;
		}
	}

	g.setColor(outBorderColor);
	g.drawRect(box.x,box.y,box.width,box.height);
}
/**
 * Builds a new TrendPoint tied to owner with the same name, FD, limits, colour and width, so the
 * copy's pens are objects of its own.
 */
TrendPoint copyPoint(TrendPoint p,DCSTrend owner) {
	TrendPoint c=new TrendPoint(owner);
	c.setName(p.getName());
	c.setFD(p.getFD());
	c.setLowLimit(p.getLowLimit());
	c.setHighLimit(p.getHighLimit());
	c.setColor(p.getColor());
	c.setLineWidth(p.getLineWidth());
	return c;
}
public Object clone() {
	// A fresh Vector, so adding the copied pens leaves this trend's list alone.
	DCSTrend copy=new DCSTrend(new Vector(),x,y,width,height);
	copy.parent=parent;
	for (int i=0;i<points.size();i++)
		copy.points.add(copyPoint((TrendPoint)points.elementAt(i),copy));
	copy.setAttributes(interval,numberOfSamples,outBorderColor,bgColor,gridColor,numberOfXGrid,numberOfYGrid,lineStyleOfGrid);
	copy.setAddAttributes(trendType,begDesc,endDesc,ts,maxLS,minLS,maxRS,minRS,timeStyle,gridStatus,
			legendLocation,legendContent,fgColor,inBorderColor,backGrade);
	// The event is rebuilt from its type and string rather than shared.
	if (dcsEvent!=null)
		copy.dcsEvent=new DCSEvent(dcsEvent.getType(),dcsEvent.getString());
	return copy;
}

public void write(DataOutputStream s) throws IOException {
	// The field order here must match read(DataInputStream) exactly, since nothing in the stream
	// names the fields.
	s.writeByte(OBJECT_TYPE);
	s.writeShort(x);
	s.writeShort(y);
	s.writeShort(width);
	s.writeShort(height);
	s.writeInt(interval);
	s.writeInt(numberOfSamples);
	// Colours go out as getRGB ints; new Color(int) in read ignores the alpha byte, so they come
	// back opaque.
	s.writeInt(outBorderColor.getRGB());
	s.writeInt(inBorderColor.getRGB());
	s.writeInt(fgColor.getRGB());
	s.writeInt(bgColor.getRGB());
	s.writeInt(gridColor.getRGB());
	s.writeInt(numberOfXGrid);
	s.writeInt(numberOfYGrid);
	s.writeByte(lineStyleOfGrid);
	s.writeByte(trendType);
	s.writeUTF(begDesc);
	s.writeUTF(endDesc);
	s.writeInt(ts);
	s.writeInt(maxLS);
	s.writeInt(minLS);
	s.writeInt(maxRS);
	s.writeInt(minRS);
	s.writeInt(timeStyle);
	s.writeInt(gridStatus);
	s.writeInt(legendLocation);
	s.writeInt(legendContent);
	s.writeByte(backGrade);
	// The pen count precedes the pens so read knows how many to take.
	s.writeInt(points.size());
	for (int i=0;i<points.size();i++) {
		TrendPoint p=(TrendPoint)points.elementAt(i);
		s.writeUTF(p.getName());
		s.writeUTF(p.getFD());
		s.writeFloat(p.getLowLimit());
		s.writeFloat(p.getHighLimit());
		s.writeInt(p.getColor().getRGB());
		s.writeByte(p.getLineWidth());
	}
	DCSText.writeEvent(s,dcsEvent);
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	width=s.readShort();
	height=s.readShort();
	interval=s.readInt();
	numberOfSamples=s.readInt();
	outBorderColor=new Color(s.readInt());
	inBorderColor=new Color(s.readInt());
	fgColor=new Color(s.readInt());
	bgColor=new Color(s.readInt());
	gridColor=new Color(s.readInt());
	numberOfXGrid=s.readInt();
	numberOfYGrid=s.readInt();
	lineStyleOfGrid=s.readByte();
	trendType=s.readByte();
	begDesc=s.readUTF();
	endDesc=s.readUTF();
	ts=s.readInt();
	maxLS=s.readInt();
	minLS=s.readInt();
	maxRS=s.readInt();
	minRS=s.readInt();
	timeStyle=s.readInt();
	gridStatus=s.readInt();
	legendLocation=s.readInt();
	legendContent=s.readInt();
	backGrade=s.readByte();
	// A new Vector replaces any pens held before, so reading into a used trend does not append to
	// them.
	points=new Vector();
	int n=s.readInt();
	for (int i=0;i<n;i++) {
		TrendPoint p=new TrendPoint(this);
		p.setName(s.readUTF());
		p.setFD(s.readUTF());
		p.setLowLimit(s.readFloat());
		p.setHighLimit(s.readFloat());
		p.setColor(new Color(s.readInt()));
		p.setLineWidth(s.readByte());
		points.add(p);
	}
	dcsEvent=DCSText.readEvent(s);
	// Control points are rebuilt from the box just read, so the handles match it.
	controlPoint=getControlPoint();
	return 0;
}

/**
 * Text form: Trend, then Range, Sample, Color (out border, in border, back, fill, grid), Time,
 * BegDesc, EndDesc, Scale, one Point line a pen, Event (when set), and EndTrend.
 */
public void write(PrintWriter s) {
	// read matches each keyword line by prefix, so their order matters only for Point lines, which
	// set pen order.
	s.print("Trend\n");
	s.print("Range "+x+" "+y+" "+width+" "+height+"\n");
	s.print("Sample "+interval+" "+numberOfSamples+" "+numberOfXGrid+" "+numberOfYGrid+" "
			+GBLineStyle.styleToString(lineStyleOfGrid)+"\n");
	s.print("Color "+ColorParser.toString(outBorderColor)+" "+ColorParser.toString(inBorderColor)+" "
			+ColorParser.toString(fgColor)+" "+ColorParser.toString(bgColor)+" "+ColorParser.toString(gridColor)+"\n");
	s.print("Time "+trendType+" "+ts+" "+backGrade+"\n");
	// begDesc and endDesc get lines of their own and read keeps all text after the keyword, so
	// they may hold spaces.
	s.print("BegDesc "+begDesc+"\n");
	s.print("EndDesc "+endDesc+"\n");
	s.print("Scale "+maxLS+" "+minLS+" "+maxRS+" "+minRS+" "+timeStyle+" "+gridStatus+" "
			+legendLocation+" "+legendContent+"\n");
	for (int i=0;i<points.size();i++) {
		TrendPoint p=(TrendPoint)points.elementAt(i);
		s.print("Point "+p.getName()+" "+p.getFD()+" "+p.getLowLimit()+" "+p.getHighLimit()+" "
				+ColorParser.toString(p.getColor())+" "+p.getLineWidth()+"\n");
	}
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndTrend\n");
}
public int read(BufferedReader s) {
	// Pens are reset first; each Point line appends one pen, so file order becomes pen order.
	points=new Vector();
	while (true) {
		String xline;
		try {
			xline=s.readLine();
		} catch (IOException e) {
			// Returns -1 on a read error or on end of input before EndTrend, keeping the fields
			// read so far.
			return -1;
		}
		if (xline==null)
			return -1;
		xline=xline.trim();
		// EndTrend ends the loop; lines with no known keyword are skipped.
		if (xline.startsWith("EndTrend"))
			break;
		if (xline.startsWith("Range")) {
			// t[0] is the keyword, so values start at t[1]; a non-number makes parseInt throw
			// NumberFormatException out of read.
			String[] t=ReadHandle.sscan(xline,5);
			x=(short)Integer.parseInt(t[1]);
			y=(short)Integer.parseInt(t[2]);
			width=(short)Integer.parseInt(t[3]);
			height=(short)Integer.parseInt(t[4]);
		} else if (xline.startsWith("Sample")) {
			String[] t=ReadHandle.sscan(xline,6);
			interval=Integer.parseInt(t[1]);
			numberOfSamples=Integer.parseInt(t[2]);
			numberOfXGrid=Integer.parseInt(t[3]);
			numberOfYGrid=Integer.parseInt(t[4]);
			lineStyleOfGrid=GBLineStyle.getStyle(t[5]);
		} else if (xline.startsWith("Color")) {
			String[] t=ReadHandle.sscan(xline,6);
			outBorderColor=ColorParser.getColor(t[1]);
			inBorderColor=ColorParser.getColor(t[2]);
			fgColor=ColorParser.getColor(t[3]);
			bgColor=ColorParser.getColor(t[4]);
			gridColor=ColorParser.getColor(t[5]);
		} else if (xline.startsWith("Time")) {
			String[] t=ReadHandle.sscan(xline,4);
			trendType=Byte.parseByte(t[1]);
			ts=Integer.parseInt(t[2]);
			backGrade=Byte.parseByte(t[3]);
		} else if (xline.startsWith("BegDesc")) {
			// Everything after the 7-letter keyword, trimmed, is kept.
			begDesc=xline.substring(7).trim();
		} else if (xline.startsWith("EndDesc")) {
			endDesc=xline.substring(7).trim();
		} else if (xline.startsWith("Scale")) {
			String[] t=ReadHandle.sscan(xline,9);
			maxLS=Integer.parseInt(t[1]);
			minLS=Integer.parseInt(t[2]);
			maxRS=Integer.parseInt(t[3]);
			minRS=Integer.parseInt(t[4]);
			timeStyle=Integer.parseInt(t[5]);
			gridStatus=Integer.parseInt(t[6]);
			legendLocation=Integer.parseInt(t[7]);
			legendContent=Integer.parseInt(t[8]);
		} else if (xline.startsWith("Point")) {
			String[] t=ReadHandle.sscan(xline,7);
			TrendPoint p=new TrendPoint(this);
			p.setName(t[1]);
			p.setFD(t[2]);
			p.setLowLimit(Float.parseFloat(t[3]));
			p.setHighLimit(Float.parseFloat(t[4]));
			p.setColor(ColorParser.getColor(t[5]));
			p.setLineWidth(Byte.parseByte(t[6]));
			points.add(p);
		} else if (xline.startsWith("Event")) {
			dcsEvent=DCSText.parseEvent(xline);
		}
	}
	// As in the binary read, the handles are rebuilt from the box read.
	controlPoint=getControlPoint();
	return 0;
}

public String getObjectInfo() {
	// If getBounds is (10,20) with size 100x50, this reads "Trend [(10,20)-(110,70)]".
	Rectangle b=getBounds();
	return "Trend [("+b.x+","+b.y+")-("+(b.x+b.width)+","+(b.y+b.height)+")]";
}
public String getObjectDetailedInfo() {
	// Sections are joined with '#': bounds, the pens as name.FD separated by commas, the event
	// (empty when unset), then the control points.
	String d="#";
	Rectangle b=getBounds();
	String info="Trend"+d+"bounds:x="+b.x+",y="+b.y+" w="+b.width+",h="+b.height;
	info=info+d+"points:";
	for (int i=0;i<points.size();i++) {
		TrendPoint p=(TrendPoint)points.elementAt(i);
		info=info+(i>0 ? "," : "")+p.getName()+"."+p.getFD();
	}
	info=info+d+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	info=info+DCSText.pointsInfo(getControlPoint(),d);
	return info;
}
}
