package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import magus.srd.common.util.CoordinateTransform;
import magus.srd.common.util.ReadHandle;

/**
 * Text element: a default text at (x, y) (top-left, standard coordinates), optionally replaced at
 * run time by the first true rule of its DCSConditionText. Its size is measured from the text and
 * font and kept in standard units, so bounds are valid without a Graphics. The static helpers
 * below (measuring, the three font types, I/O pieces) are shared with DCSDasPoint, CalcPoint and
 * DCSTime.
 */
public class DCSText implements TextObject {

   public static final byte OBJECT_TYPE=6;

   DCSDiagram parent;
   int version=1001;

   short x;
   short y;
   /** Measured size in standard units. */
   short width;
   short height;

   String defaultText="";
   DCSConditionText conditionText=null;
   /** 0 horizontal, 1 vertical. */
   byte align=0;
   /** 1 paints the background colour behind the text. */
   byte overstrike=0;

   byte  fontType=0;
   Font  font=new Font("Dialog", Font.PLAIN, 18);
   short charWidth=500;
   short charHeight=1000;

   DCSColor fgColor=new DCSColor(Color.black);
   DCSColor bgColor=new DCSColor(Color.white);

   DCSEvent dcsEvent=null;
   Vector   controlPoint=null;

   byte showType=0;
   DCSCondition isShowCondition=null;

public DCSText(DCSDiagram parent) {
	this.parent=parent;
}
public DCSText(DCSDiagram parent,int version) {
	this.parent=parent;
	this.version=version;
}
public DCSText(DCSDiagram parent,int version,String text,int x,int y) {
	this.parent=parent;
	this.version=version;
	this.defaultText=text;
	this.x=(short)x;
	this.y=(short)y;
	measure();
}

public void setAttributes(GraphicAttributes att) {
	fgColor=att.fgColor;
	bgColor=att.bgColor;
	fontType=att.fontType;
	font=att.font;
	charWidth=att.charWidth;
	charHeight=att.charHeight;
	align=att.align;
	overstrike=att.overstrike;
	measure();
}

public byte getAlign() {
	return align;
}
public void setAlign(byte align) {
	this.align=align;
	measure();
}
public byte getOverstrike() {
	return overstrike;
}
public void setOverstrike(byte overstrike) {
	this.overstrike=overstrike;
}
public String getDefaultText() {
	return defaultText;
}
public void setDefaultText(String text) {
	this.defaultText=text;
	measure();
}
public DCSConditionText getConditionText() {
	return conditionText;
}
/** Null clears the condition. */
public void setConditionText(DCSConditionText conditionText) {
	this.conditionText=conditionText;
}

public void setFontType(byte fontType) {
	this.fontType=fontType;
	measure();
}
public byte getFontType() {
	return fontType;
}
public void setFont(Font font) {
	this.font=font;
	measure();
}
public void setFont(byte fontIndex,byte attributes) {
	this.font=toFont(this.font, fontIndex, attributes);
	measure();
}
public Font getFont() {
	return font;
}
public short getCharWidth() {
	return charWidth;
}
public short getCharHeight() {
	return charHeight;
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
	return fgColor;
}
public DCSColor getBGColor() {
	return bgColor;
}

/** Measures the default text with the font on the given view and rebuilds the control points. */
public void createBounds(Dimension size,Graphics g) {
	Dimension d=standardSize(g, size, refSize(parent), defaultText, fontType, font, charWidth, charHeight, align);
	width=(short)d.width;
	height=(short)d.height;
	controlPoint=boxPoints(x, y, width, height);
}
void measure() {
	createBounds(refSize(parent), scratch());
}

public byte getType() {
	return OBJECT_TYPE;
}
public void setVersion(int version) {
	this.version=version;
}
public byte getShowType() {
	return showType;
}
public DCSCondition getShowCondition() {
	return isShowCondition;
}
public void setShowCondition(byte show,DCSCondition showCondition) {
	this.showType=show;
	this.isShowCondition=showCondition;
}
public void setEvent(DCSEvent e) {
	this.dcsEvent=e;
}
public DCSEvent getEvent() {
	return dcsEvent;
}
/** The points of the colours, the condition text and the show condition, each once. */
public Vector getProcessPoints() {
	Vector ret=new Vector();
	addPoints(ret, fgColor.getProcessPoints());
	addPoints(ret, bgColor.getProcessPoints());
	if (conditionText!=null)
		addPoints(ret, conditionText.getProcessPoints());
	if (isShowCondition!=null)
		addPoints(ret, isShowCondition.getProcessPoints());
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

/** At run time the first true condition rule chooses the text and the show condition applies. */
public void draw(Graphics g,Dimension size,boolean bColor) {
	if (!isShown(bColor, showType, isShowCondition))
		return;
	String s=defaultText;
	if (bColor && conditionText!=null)
		s=conditionText.getText(defaultText);
	Color fg=bColor ? fgColor.getColor() : fgColor.getDefaultColor();
	Color bg=bColor ? bgColor.getColor() : bgColor.getDefaultColor();
	Rectangle box=(Rectangle)getShape(size);
	Dimension ref=refSize(parent);
	if (overstrike==1) {
		Dimension d=viewSize(g, size, ref, s, fontType, font, charWidth, charHeight, align);
		g.setColor(bg);
		g.fillRect(box.x, box.y, d.width, d.height);
	}
	g.setColor(fg);
	drawString(g, size, ref, s, fontType, font, charWidth, charHeight, align, box.x, box.y);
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
	markPoints(g, size, getControlPoint());
}
public void move(int dx,int dy) {
	x+=dx;
	y+=dy;
	controlPoint=boxPoints(x, y, width, height);
}
/** The size comes from the text and font, so reshape does nothing. */
public void reshape(Point p,int iControlPoint) {
}
public void setBounds(short x1,short y1,short w,short h) {
	x=x1;
	y=y1;
	controlPoint=boxPoints(x, y, width, height);
}
public void mirror(byte direction) {
}
public void rotate(byte direction,float scale) {
}

public Object clone() {
	DCSText t=new DCSText(parent, version);
	t.x=x; t.y=y; t.width=width; t.height=height;
	t.defaultText=defaultText;
	t.conditionText=conditionText;
	t.align=align; t.overstrike=overstrike;
	t.fontType=fontType; t.font=font;
	t.charWidth=charWidth; t.charHeight=charHeight;
	t.fgColor=fgColor; t.bgColor=bgColor;
	t.dcsEvent=dcsEvent;
	t.showType=showType;
	t.isShowCondition=isShowCondition;
	t.controlPoint=boxPoints(x, y, width, height);
	return t;
}

public void write(DataOutputStream s) throws IOException {
	s.writeByte(OBJECT_TYPE);
	s.writeShort(x);
	s.writeShort(y);
	s.writeUTF(defaultText);
	s.writeUTF(conditionText==null ? "" : conditionText.toString());
	s.writeByte(align);
	s.writeByte(overstrike);
	writeFont(s, fontType, font, charWidth, charHeight);
	fgColor.write(s);
	bgColor.write(s);
	writeEvent(s, dcsEvent);
	if (version>=2001)
		writeShow(s, showType, isShowCondition);
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	defaultText=s.readUTF();
	conditionText=toConditionText(s.readUTF());
	align=s.readByte();
	overstrike=s.readByte();
	fontType=s.readByte();
	font=readFont(s);
	charWidth=s.readShort();
	charHeight=s.readShort();
	fgColor=new DCSColor();
	fgColor.read(s);
	bgColor=new DCSColor();
	bgColor.read(s);
	dcsEvent=readEvent(s);
	if (version>=2001) {
		showType=s.readByte();
		if (showType>0)
			isShowCondition=new DCSCondition(s.readUTF());
	}
	measure();
	return 0;
}

public void write(PrintWriter s) {
	s.print("Text\n");
	s.print("Position "+x+" "+y+"\n");
	s.print("String "+defaultText+"\n");
	if (conditionText!=null)
		s.print("Condition "+conditionText.toString().replace('\n', ';')+"\n");
	s.print("Style "+align+" "+overstrike+"\n");
	s.print(fontLine(fontType, font, charWidth, charHeight)+"\n");
	s.print("Color $FG "+fgColor.toString()+" $BG "+bgColor.toString()+"\n");
	if (showType>0)
		s.print(showLine(showType, isShowCondition)+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndText\n");
}
public int read(BufferedReader s) {
	while(true) {
		try {
			String line=s.readLine();
			if (line==null)
				return -1;
			line=line.trim();
			if (line.startsWith("EndText"))
				break;
			if (line.startsWith("Position")) {
				String[] t=ReadHandle.sscan(line, 3);
				x=Short.parseShort(t[1]);
				y=Short.parseShort(t[2]);
			} else if (line.startsWith("String")) {
				defaultText=rest(line, "String");
			} else if (line.startsWith("Condition")) {
				conditionText=toConditionText(rest(line, "Condition"));
			} else if (line.startsWith("Style")) {
				String[] t=ReadHandle.sscan(line, 3);
				align=Byte.parseByte(t[1]);
				overstrike=Byte.parseByte(t[2]);
			} else if (line.startsWith("Font")) {
				Object[] f=parseFontLine(line);
				fontType=((Byte)f[0]).byteValue();
				font=(Font)f[1];
				charWidth=((Short)f[2]).shortValue();
				charHeight=((Short)f[3]).shortValue();
			} else if (line.startsWith("Color")) {
				DCSColor[] c=parseColorLine(line);
				fgColor=c[0];
				bgColor=c[1];
			} else if (line.startsWith("Show")) {
				String[] t=ReadHandle.sscan(line, 2);
				showType=Byte.parseByte(t[1]);
				isShowCondition=new DCSCondition(rest(line, "Show "+t[1]));
			} else if (line.startsWith("Event")) {
				dcsEvent=parseEvent(line);
			}
		} catch (IOException e) {
			return -1;
		}
	}
	measure();
	return 0;
}

public String getObjectInfo() {
	return "Text ["+("("+x+","+y+")")+("-("+(x+width+1)+","+(y+height+1)+")")+"]";
}
public String getObjectDetailedInfo() {
	String d="#";
	String info="Text"+d+"bounds:x="+x+",y="+y+" w="+(width+1)+",h="+(height+1)+d;
	info=info+"text:"+defaultText+d;
	info=info+"condition:"+(conditionText==null ? "" : conditionText.toString().replace('\n', ';'))+d;
	info=info+"align="+align+" overstrike="+overstrike+d;
	info=info+fontInfo(fontType, font, charWidth, charHeight)+d;
	info=info+"fg:"+fgColor.getText()+d+"bg:"+bgColor.getText()+d;
	info=info+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	if (showType>0)
		info=info+d+isShowCondition.toString();
	return info;
}

/*************************************************************************/
// Helpers shared by the text-like elements.

static final VectText vectText=new VectText();
static final String[] FAMILIES={"Dialog", "DialogInput", "Monospaced", "Serif", "SansSerif"};

/** The view size a bitmap font's point size refers to: the diagram's own size (1024x768 by default). */
static Dimension refSize(DCSDiagram p) {
	if (p==null || p.getWidth()<=0 || p.getHeight()<=0)
		return new Dimension(1024,768);
	return new Dimension(p.getWidth(), p.getHeight());
}
/** A graphics for measuring when no view is at hand. */
static Graphics scratch() {
	return new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB).createGraphics();
}
/** The bitmap font scaled with the view, so text zooms like every other element. */
static Font viewFont(Font font,Dimension size,Dimension ref) {
	if (size.height==ref.height)
		return font;
	return font.deriveFont(font.getSize2D()*size.height/ref.height);
}
/** A raw font index (into FAMILIES) and style bits give a font of the old size. */
static Font toFont(Font old,byte fontIndex,byte attributes) {
	String name=FAMILIES[Math.abs(fontIndex)%FAMILIES.length];
	return new Font(name, attributes & (Font.BOLD|Font.ITALIC), old.getSize());
}

/** Size in view pixels of s drawn in the given font type; dir 0 runs right, any other down. */
static Dimension viewSize(Graphics g,Dimension size,Dimension ref,String s,byte fontType,Font font,
		short cw,short ch,byte dir) {
	if (s.length()==0)
		s=" ";
	int n=s.length();
	if (fontType==0) {
		FontMetrics fm=g.getFontMetrics(viewFont(font, size, ref));
		if (dir==0)
			return new Dimension(fm.stringWidth(s), fm.getHeight());
		int w=0;
		for (int i=0;i<n;i++)
			w=Math.max(w, fm.charWidth(s.charAt(i)));
		return new Dimension(w, n*fm.getHeight());
	}
	int vw=CoordinateTransform.X_StandardToView(size, cw);
	int vh=CoordinateTransform.Y_StandardToView(size, ch);
	return dir==0 ? new Dimension(n*vw, vh) : new Dimension(vw, n*vh);
}
/** Size in standard units of s drawn in the given font type. */
static Dimension standardSize(Graphics g,Dimension size,Dimension ref,String s,byte fontType,Font font,
		short cw,short ch,byte dir) {
	if (fontType!=0) {
		int n=Math.max(1, s.length());
		return dir==0 ? new Dimension(n*cw, ch) : new Dimension(cw, n*ch);
	}
	Dimension d=viewSize(g, size, ref, s, fontType, font, cw, ch, dir);
	return new Dimension(CoordinateTransform.X_ViewToStandard(size, d.width),
			CoordinateTransform.Y_ViewToStandard(size, d.height));
}
/** Draws s with its top-left at view (vx, vy) in the graphics' colour: type 0 with the font, 1 as vector text, 2 as digits. */
static void drawString(Graphics g,Dimension size,Dimension ref,String s,byte fontType,Font font,
		short cw,short ch,byte dir,int vx,int vy) {
	if (fontType==0) {
		Font f=viewFont(font, size, ref);
		g.setFont(f);
		FontMetrics fm=g.getFontMetrics(f);
		if (dir==0) {
			g.drawString(s, vx, vy+fm.getAscent());
		} else {
			for (int i=0;i<s.length();i++)
				g.drawString(s.substring(i,i+1), vx, vy+i*fm.getHeight()+fm.getAscent());
		}
		return;
	}
	int vw=CoordinateTransform.X_StandardToView(size, cw);
	int vh=CoordinateTransform.Y_StandardToView(size, ch);
	if (fontType==1) {
		vectText.draw(g, s, vx, vy, vw, vh, dir);
		return;
	}
	for (int i=0;i<s.length();i++) {
		int cx=dir==0 ? vx+i*vw : vx;
		int cy=dir==0 ? vy : vy+i*vh;
		drawDigit(g, s.charAt(i), cx, cy, vw, vh);
	}
}
/** Seven segments, a to g: top, top right, bottom right, bottom, bottom left, top left, middle. */
static final String[] SEGMENTS={"abcdef","bc","abdeg","abcdg","bcfg","acdfg","acdefg","abc","abcdefg","abcdfg"};
/** One character as a seven-segment digit in a dx by dy cell; '-', '.', ':' and space have their own shapes, anything else is vector text. */
static void drawDigit(Graphics g,char c,int cx,int cy,int dx,int dy) {
	int x0=cx+dx/6, x1=cx+dx*5/6, y0=cy+dy/10, ym=cy+dy/2, y1=cy+dy*9/10;
	int r=Math.max(1, dx/10);
	String seg;
	if (c>='0' && c<='9')
		seg=SEGMENTS[c-'0'];
	else if (c=='-')
		seg="g";
	else if (c=='.') {
		g.fillRect(cx+dx/2-r/2, y1-r, r, r);
		return;
	} else if (c==':') {
		g.fillRect(cx+dx/2-r/2, cy+dy/3-r/2, r, r);
		g.fillRect(cx+dx/2-r/2, cy+dy*2/3-r/2, r, r);
		return;
	} else if (c==' ')
		return;
	else {
		vectText.draw(g, String.valueOf(c), cx, cy, dx, dy, 0);
		return;
	}
	if (seg.indexOf('a')>=0) g.drawLine(x0, y0, x1, y0);
	if (seg.indexOf('b')>=0) g.drawLine(x1, y0, x1, ym);
	if (seg.indexOf('c')>=0) g.drawLine(x1, ym, x1, y1);
	if (seg.indexOf('d')>=0) g.drawLine(x0, y1, x1, y1);
	if (seg.indexOf('e')>=0) g.drawLine(x0, ym, x0, y1);
	if (seg.indexOf('f')>=0) g.drawLine(x0, y0, x0, ym);
	if (seg.indexOf('g')>=0) g.drawLine(x0, ym, x1, ym);
}

/** Centre (the move handle) and the four corners clockwise from top-left. */
static Vector boxPoints(int x,int y,int w,int h) {
	Vector v=new Vector();
	v.addElement(new Point(x+w/2,y+h/2));
	v.addElement(new Point(x,y));
	v.addElement(new Point(x+w,y));
	v.addElement(new Point(x+w,y+h));
	v.addElement(new Point(x,y+h));
	return v;
}
/** "controlPoint", then each point as "x=..,y=..", each part after the delimiter d. */
static String pointsInfo(Vector points,String d) {
	String info=d+"controlPoint";
	for (int i=0;i<points.size();i++) {
		Point p=(Point)points.elementAt(i);
		info=info+d+"x="+p.x+",y="+p.y;
	}
	return info;
}
static void markPoints(Graphics g,Dimension size,Vector points) {
	for (int i=0;i<points.size();i++)
		DrawHandle.MarkPoint(g, CoordinateTransform.pointStandardToView(size, (Point)points.elementAt(i)));
}
/** Adds the names not yet in ret; null adds nothing. */
static void addPoints(Vector ret,Vector points) {
	if (points==null)
		return;
	for (int i=0;i<points.size();i++) {
		if (!ret.contains(points.elementAt(i)))
			ret.add(points.elementAt(i));
	}
}
/** Drawing is skipped at run time when the show condition says so, as in DCSRect. */
static boolean isShown(boolean bColor,byte showType,DCSCondition cond) {
	if (!bColor || showType==0 || cond==null)
		return true;
	if (showType==1)
		return cond.getCondition()==1;
	return cond.getCondition()!=1;
}
static DCSConditionText toConditionText(String s) {
	if (s.trim().length()==0)
		return null;
	DCSConditionText c=new DCSConditionText(s);
	return c.condNumber>0 ? c : null;
}

static void writeFont(DataOutputStream s,byte fontType,Font font,short cw,short ch) throws IOException {
	s.writeByte(fontType);
	s.writeUTF(font.getName());
	s.writeByte(font.getStyle());
	s.writeShort(font.getSize());
	s.writeShort(cw);
	s.writeShort(ch);
}
/** Reads the font name, style and size that writeFont puts after the font type. */
static Font readFont(DataInputStream s) throws IOException {
	String name=s.readUTF();
	int style=s.readByte();
	int sz=s.readShort();
	return new Font(name, style, sz);
}
static void writeEvent(DataOutputStream s,DCSEvent e) throws IOException {
	if (e==null)
		s.writeByte(0);
	else {
		s.writeByte(1);
		e.write(s);
	}
}
static DCSEvent readEvent(DataInputStream s) throws IOException {
	if (s.readByte()!=1)
		return null;
	DCSEvent e=new DCSEvent();
	e.read(s);
	return e;
}
static void writeShow(DataOutputStream s,byte showType,DCSCondition cond) throws IOException {
	s.writeByte(showType);
	if (showType>0)
		s.writeUTF(cond.toString());
}

/** "Font <type> <style> <size> <charWidth> <charHeight> <name>"; the name may hold spaces. */
static String fontLine(byte fontType,Font font,short cw,short ch) {
	return "Font "+fontType+" "+font.getStyle()+" "+font.getSize()+" "+cw+" "+ch+" "+font.getName();
}
/** Font type (Byte), Font, char width and height (Short) from a fontLine. */
static Object[] parseFontLine(String line) {
	String[] t=line.split("\\s+", 7);
	return new Object[] { Byte.valueOf(t[1]),
		new Font(t.length>6 ? t[6] : "Dialog", Integer.parseInt(t[2]), Integer.parseInt(t[3])),
		Short.valueOf(t[4]), Short.valueOf(t[5]) };
}
static String fontInfo(byte fontType,Font font,short cw,short ch) {
	return "font:type="+fontType+" "+font.getName()+" "+font.getStyle()+" "+font.getSize()+" char="+cw+"x"+ch;
}
/** Foreground and background from "Color $FG <fg> $BG <bg>", as DCSRect reads them. */
static DCSColor[] parseColorLine(String line) {
	int iStart=line.indexOf("$FG");
	int iEnd=line.indexOf("$BG");
	DCSColor fg=new DCSColor();
	fg.parseDCSColor(line.substring(iStart+4,iEnd));
	DCSColor bg=new DCSColor();
	bg.parseDCSColor(line.substring(iEnd+4));
	return new DCSColor[] { fg, bg };
}
static DCSEvent parseEvent(String line) {
	String[] t=ReadHandle.sscan(line, 3);
	return new DCSEvent(Byte.parseByte(t[1]), t[2]);
}
/** "Show <type> <condition>", the condition on one line. */
static String showLine(byte showType,DCSCondition cond) {
	return "Show "+showType+" "+cond.toString().replace('\n',' ').replace('\r',' ');
}
/** The text after a line's leading keyword and the one space that follows it. */
static String rest(String line,String keyword) {
	return line.length()>keyword.length() ? line.substring(keyword.length()+1) : "";
}
}
