/*
 * Holds a number field that shows one process value: the point name and field, trend names, a
 * display name and the number format (length, decimals, scientific, quality, alignment). At run
 * time draw reads the value keyed "pointName.fd" through DCSCondition, formats it with fieldText
 * and paints it with drawField. In the editor it paints a '#' placeholder instead. The field's
 * size comes from fieldSize, which measures strLen '#' characters, so createBounds, the
 * constructors and both readers keep the box in step with strLen and the font. The object goes to
 * and from a binary stream and a keyword-per-line text form, and each reader must take fields in
 * the order its writer puts them.
 */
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
import java.util.Vector;

import magus.srd.common.util.ReadHandle;

/**
 * A process point's value (pointName.FD) shown as a number in a field of strLen characters with
 * dotNum decimals, anchored at (x, y) (top-left, standard coordinates). The editor shows a
 * placeholder such as "###.##"; at run time the value is formatted (the builder has no live
 * values, so it reads 0 as conditions do). The static helpers here are shared with CalcPoint.
 * Position, font, colours, event, show condition and moving are DCSText's.
 */
public class DCSDasPoint extends DCSText {

   /**
    * write puts this byte first, and DCSGroup.read switches on it to choose the class, so it must
    * not clash with another element's code.
    */
   public static final byte OBJECT_TYPE=7;

   /**
    * When empty, getProcessPoints reports no key for the point itself.
    */
   String pointName="";
   /**
    * Joined to pointName with a dot to form the key, e.g. "AI101" and "AV" give "AI101.AV".
    */
   String fd="AV";
   /**
    * Both stream forms store these as one comma-joined string, and setTrendPointNames splits it
    * back.
    */
   Vector trendPointNames=new Vector();
   String displayName="";
   boolean science=false;
   /**
    * Field width in characters; fieldSize measures at least one cell even when this is 0 or
    * negative.
    */
   byte strLen=1;
   /**
    * fieldText treats a negative value as 0.
    */
   byte dotNum=0;
   byte quality=0;
   /** 0 right, 1 left, 2 centre. */
   byte adjust=0;

public DCSDasPoint(DCSDiagram parent) {
	super(parent);
}
public DCSDasPoint(DCSDiagram parent,int version) {
	super(parent,version);
}
/**
 * measure runs last, after x, y and strLen are set, because the box depends on them.
 */
public DCSDasPoint(DCSDiagram parent,int version,String pointName,short x,short y,byte strLen,byte dotNum) {
	super(parent,version);
	this.pointName=pointName;
	this.x=x;
	this.y=y;
	this.strLen=strLen;
	this.dotNum=dotNum;
	measure();
}

/**
 * Calls measure because the font and character size change the box; adjust is copied here but only
 * moves the text inside the box.
 */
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

public String getPointName() {
	return pointName;
}
public void setPointName(String name) {
	this.pointName=name;
}
public String getFD() {
	return fd;
}
public void setFD(String fd) {
	this.fd=fd;
}
/** The trend point names joined by commas. */
public String getTrendPointNamesString() {
	// An empty list gives "".
	String s="";
	for (int i=0;i<trendPointNames.size();i++)
		s=s+(i>0 ? "," : "")+trendPointNames.elementAt(i);
	return s;
}
/** Names separated by commas, semicolons or spaces. */
public void setTrendPointNames(String names) {
	// The old list is replaced, not extended. " a, b;c d " is trimmed and split to a, b, c, d. An
	// empty string splits to one empty token, which the length test drops, so the list ends up
	// empty.
	trendPointNames=new Vector();
	String[] t=names.trim().split("[,;\\s]+");
	for (int i=0;i<t.length;i++) {
		if (t[i].length()>0)
			trendPointNames.add(t[i]);
	}
}
public String getDisplayName() {
	return displayName;
}
public void setDisplayName(String name) {
	this.displayName=name;
}
public boolean isScience() {
	return science;
}
public void setScience(boolean science) {
	this.science=science;
}
public byte getStrLen() {
	return strLen;
}
public void setStrLen(byte strLen) {
	// Only strLen changes the measured size, so setDotNum and the other setters do not call
	// measure.
	this.strLen=strLen;
	measure();
}
public byte getDotNum() {
	return dotNum;
}
public void setDotNum(byte dotNum) {
	this.dotNum=dotNum;
}
public byte getQuality() {
	return quality;
}
public void setQuality(byte quality) {
	this.quality=quality;
}
public byte getAdjust() {
	return adjust;
}
public void setAdjust(byte adjust) {
	this.adjust=adjust;
}

/** Measures a field of strLen digits with the font on the given view and rebuilds the control points. */
public void createBounds(Dimension size,Graphics g) {
	// Measured against the parent diagram's reference size, then narrowed to short. The control
	// points are rebuilt from the new box.
	Dimension d=fieldSize(g, size, DCSText.refSize(parent), strLen, fontType, font, charWidth, charHeight);
	width=(short)d.width;
	height=(short)d.height;
	controlPoint=DCSText.boxPoints(x, y, width, height);
}
public byte getType() {
	return OBJECT_TYPE;
}
/** The point with its field (e.g. AI101.AV), then the colour and show-condition points, each once. */
public Vector getProcessPoints() {
	Vector ret=new Vector();
	// The point key is added only when a name is set. The two colours are always asked, and the
	// show condition only when one exists.
	if (pointName.length()>0)
		ret.add(pointName+"."+fd);
	DCSText.addPoints(ret, fgColor.getProcessPoints());
	DCSText.addPoints(ret, bgColor.getProcessPoints());
	if (isShowCondition!=null)
		DCSText.addPoints(ret, isShowCondition.getProcessPoints());
	return ret;
}

public void draw(Graphics g,Dimension size,boolean bColor) {
	// bColor true means run-time colours and values; DCSText.isShown may hide the field by its
	// show condition.
	if (!DCSText.isShown(bColor, showType, isShowCondition))
		return;
	// Uses the same key that getProcessPoints reports, so the value read is one of the points the
	// diagram subscribes to.
	String s=fieldText(bColor, DCSCondition.getValue(pointName+"."+fd), strLen, dotNum, science);
	drawField(g, size, DCSText.refSize(parent), (Rectangle)getShape(size), s, adjust, fontType, font,
			charWidth, charHeight, bColor ? fgColor.getColor() : fgColor.getDefaultColor(),
			bColor ? bgColor.getColor() : bgColor.getDefaultColor());
}
public Object clone() {
	// The trend list is cloned so editing the copy's names leaves this object's list alone.
	// Colours, font, event and condition objects are shared. The control points are rebuilt from
	// the copied box without measuring again.
	DCSDasPoint p=new DCSDasPoint(parent, version);
	p.x=x; p.y=y; p.width=width; p.height=height;
	p.pointName=pointName; p.fd=fd;
	p.trendPointNames=(Vector)trendPointNames.clone();
	p.displayName=displayName; p.science=science;
	p.strLen=strLen; p.dotNum=dotNum; p.quality=quality; p.adjust=adjust;
	p.fontType=fontType; p.font=font;
	p.charWidth=charWidth; p.charHeight=charHeight;
	p.fgColor=fgColor; p.bgColor=bgColor;
	p.dcsEvent=dcsEvent;
	p.showType=showType; p.isShowCondition=isShowCondition;
	p.controlPoint=DCSText.boxPoints(x, y, width, height);
	return p;
}

public void write(DataOutputStream s) throws IOException {
	// The type byte comes first here, but read(DataInputStream) does not read it, because the
	// caller consumes it to pick the class.
	s.writeByte(OBJECT_TYPE);
	s.writeShort(x);
	s.writeShort(y);
	s.writeUTF(pointName);
	s.writeUTF(fd);
	s.writeUTF(getTrendPointNamesString());
	s.writeUTF(displayName);
	s.writeBoolean(science);
	s.writeByte(strLen);
	s.writeByte(dotNum);
	s.writeByte(quality);
	s.writeByte(adjust);
	DCSText.writeFont(s, fontType, font, charWidth, charHeight);
	fgColor.write(s);
	bgColor.write(s);
	DCSText.writeEvent(s, dcsEvent);
	// From version 2001 on, the show type and condition follow, and read expects them under the
	// same test.
	if (version>=2001)
		DCSText.writeShow(s, showType, isShowCondition);
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	pointName=s.readUTF();
	fd=s.readUTF();
	// Passing through setTrendPointNames rebuilds the Vector from the comma-joined string.
	setTrendPointNames(s.readUTF());
	displayName=s.readUTF();
	science=s.readBoolean();
	strLen=s.readByte();
	dotNum=s.readByte();
	quality=s.readByte();
	adjust=s.readByte();
	fontType=s.readByte();
	font=DCSText.readFont(s);
	charWidth=s.readShort();
	charHeight=s.readShort();
	// Fresh colour objects are made so a clone that shares the old ones is not changed.
	fgColor=new DCSColor();
	fgColor.read(s);
	bgColor=new DCSColor();
	bgColor.read(s);
	dcsEvent=DCSText.readEvent(s);
	if (version>=2001) {
		showType=s.readByte();
		// With showType 0 no condition text follows, and isShowCondition keeps its previous value.
		if (showType>0)
			isShowCondition=new DCSCondition(s.readUTF());
	}
	// The box is not stored in the stream, so it is measured again from the loaded format and
	// font.
	measure();
	return 0;
}

public void write(PrintWriter s) {
	s.print("DasPoint\n");
	s.print("Position "+x+" "+y+"\n");
	// The field comes before the name, e.g. "Point AV AI101", so the reader can take one token and
	// treat the rest as the name.
	s.print("Point "+fd+" "+pointName+"\n");
	s.print("Trend "+getTrendPointNamesString()+"\n");
	s.print("Display "+displayName+"\n");
	s.print("Format "+strLen+" "+dotNum+" "+(science ? 1 : 0)+" "+quality+" "+adjust+"\n");
	s.print(DCSText.fontLine(fontType, font, charWidth, charHeight)+"\n");
	s.print("Color $FG "+fgColor.toString()+" $BG "+bgColor.toString()+"\n");
	if (showType>0)
		s.print(DCSText.showLine(showType, isShowCondition)+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndDasPoint\n");
}
public int read(BufferedReader s) {
	while(true) {
		try {
			// End of input before EndDasPoint gives -1; lines read until then have already been
			// applied.
			String line=s.readLine();
			if (line==null)
				return -1;
			line=line.trim();
			if (line.startsWith("EndDasPoint"))
				break;
			if (line.startsWith("Position")) {
				String[] t=ReadHandle.sscan(line, 3);
				x=Short.parseShort(t[1]);
				y=Short.parseShort(t[2]);
			} else if (line.startsWith("Point")) {
				// Only the field is taken as a token; the name is the remainder after "Point
				// <fd>".
				String[] t=ReadHandle.sscan(line, 2);
				fd=t[1];
				pointName=DCSText.rest(line, "Point "+fd);
			} else if (line.startsWith("Trend")) {
				setTrendPointNames(DCSText.rest(line, "Trend"));
			} else if (line.startsWith("Display")) {
				displayName=DCSText.rest(line, "Display");
			} else if (line.startsWith("Format")) {
				// For example "Format 8 2 0 0 1" gives strLen 8, dotNum 2, fixed notation, quality
				// 0, left-aligned.
				String[] t=ReadHandle.sscan(line, 6);
				strLen=Byte.parseByte(t[1]);
				dotNum=Byte.parseByte(t[2]);
				// Only the exact token "1" turns scientific notation on.
				science=t[3].equals("1");
				quality=Byte.parseByte(t[4]);
				adjust=Byte.parseByte(t[5]);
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
			} else if (line.startsWith("Show")) {
				String[] t=ReadHandle.sscan(line, 2);
				showType=Byte.parseByte(t[1]);
				isShowCondition=new DCSCondition(DCSText.rest(line, "Show "+t[1]));
			} else if (line.startsWith("Event")) {
				dcsEvent=DCSText.parseEvent(line);
			}
		} catch (IOException e) {
			return -1;
		}
	}
	// Recomputes the box, as the binary reader does, since the text form carries no size.
	measure();
	return 0;
}

public String getObjectInfo() {
	// The far corner is printed as x+width+1; x 10 with width 49 prints 60.
	return "DasPoint "+pointName+"."+fd+" ["+("("+x+","+y+")")+("-("+(x+width+1)+","+(y+height+1)+")")+"]";
}
public String getObjectDetailedInfo() {
	String d="#";
	String info="DasPoint"+d+"bounds:x="+x+",y="+y+" w="+(width+1)+",h="+(height+1)+d;
	info=info+"point:"+pointName+"."+fd+d+"trend:"+getTrendPointNamesString()+d+"display:"+displayName+d;
	info=info+"format:len="+strLen+" dot="+dotNum+" science="+science+" quality="+quality+" adjust="+adjust+d;
	info=info+DCSText.fontInfo(fontType, font, charWidth, charHeight)+d;
	info=info+"fg:"+fgColor.getText()+d+"bg:"+bgColor.getText()+d;
	info=info+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	// Assumes a condition exists whenever showType is above 0.
	if (showType>0)
		info=info+d+isShowCondition.toString();
	return info;
}

/*************************************************************************/
// Number field helpers shared with CalcPoint.

/** In the editor a placeholder such as "###.##"; at run time the value with dotNum decimals (scientific if asked). */
static String fieldText(boolean runtime,float value,byte strLen,byte dotNum,boolean science) {
	// Negative decimal counts clamp to 0.
	int dots=Math.max(0, dotNum);
	if (runtime)
		return String.format(science ? "%."+dots+"E" : "%."+dots+"f", value);
	String s="";
	// The integer part gets the remaining cells, less one for the point. strLen 6 with 2 decimals
	// gives "###.##". strLen 2 with 2 decimals would leave -1, so at least one '#' is kept, giving
	// "#.##".
	int ints=Math.max(1, strLen-dots-(dots>0 ? 1 : 0));
	for (int i=0;i<ints;i++) s=s+"#";
	if (dots>0) s=s+".";
	for (int i=0;i<dots;i++) s=s+"#";
	return s;
}
/** A field of strLen digit cells, in standard units. */
static Dimension fieldSize(Graphics g,Dimension size,Dimension ref,byte strLen,byte fontType,Font font,
		short cw,short ch) {
	String s="";
	// The size depends only on strLen, not dotNum, so runtime text longer than strLen can exceed
	// the box.
	for (int i=0;i<Math.max(1, (int)strLen);i++) s=s+"#"; // as wide as the design placeholder
	return DCSText.standardSize(g, size, ref, s, fontType, font, cw, ch, (byte)0);
}
/** Fills the field box with bg and draws s in it with fg: adjust 0 right, 1 left, 2 centre. */
static void drawField(Graphics g,Dimension size,Dimension ref,Rectangle box,String s,byte adjust,byte fontType,
		Font font,short cw,short ch,Color fg,Color bg) {
	// The box is filled before the text is drawn so the previous value is wiped.
	g.setColor(bg);
	g.fillRect(box.x, box.y, box.width, box.height);
	int w=DCSText.viewSize(g, size, ref, s, fontType, font, cw, ch, (byte)0).width;
	int vx=box.x;
	// Right alignment: the box at x 100, width 80 with text 50 wide starts the text at 130. Centre
	// gives 115, and adjust 1 or any other value keeps it at 100.
	if (adjust==0)
		vx=box.x+box.width-w;
	else if (adjust==2)
		vx=box.x+(box.width-w)/2;
	g.setColor(fg);
	DCSText.drawString(g, size, ref, s, fontType, font, cw, ch, (byte)0, vx, box.y);
}
}
