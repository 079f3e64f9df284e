/*
 * A rectangle element held in standard coordinates, with line style, fill, foreground and
 * background colours, an optional event and an optional display condition. Every change to its
 * geometry (the coordinate constructors, move, reshape, setBounds, rotate and both read methods)
 * rebuilds the five-point controlPoint vector, which mark and reshape then read. draw, getShape
 * and drawContour convert to view coordinates through CoordinateTransform before painting. Two
 * persistence forms exist: a binary stream, where the show fields are present only for version
 * 2001 and later, and keyworded text lines closed by "End" plus getKeyword(), with writeExtra and
 * readExtra as hooks for subclasses.
 */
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

public class DCSRect implements ShapeObject {
 
   /**
    * Type code written first by the binary write and returned by getType.
    */
   public static  final byte OBJECT_TYPE=2;  
    
   /**
    * Coordinates are shorts; constructors and readers cast ints with (short), keeping only the low
    * 16 bits.
    */
   short x;
   short y;
   short width;
   short height;   
   byte  lineStyle=0;
   byte  lineWidth=1;
  
   DCSColor fgColor=new DCSColor(Color.white);
   DCSColor bgColor=new DCSColor(Color.black );
   
   FillMode       fillMode=new FillMode();
   DCSEvent  dcsEvent=null; 
   /**
    * Centre point followed by the four corners clockwise from top-left; stays null until a
    * coordinate constructor, setter or read fills it.
    */
   Vector  controlPoint=null;
   
   /**
    * Gates the show-type fields in binary write/read and in getObjectDetailedInfo; the default
    * 1001 leaves them out.
    */
   int     version=1001;
   
   /**
    * 0 means always drawn, 1 drawn only when the condition evaluates to 1, 2 drawn only when it
    * does not.
    */
   byte  showType=0;
   DCSCondition  isShowCondition=null;

public DCSRect(){ 
}
public DCSRect(int sx,int sy,int w,int h) {
  x=(short)sx;
  y=(short)sy;
  width=(short)w;
  height=(short)h;
   // 计算控制点
  controlPoint=getControlPoint();
}
public  DCSRect(int version) {
	 this.version=version;
}
public  DCSRect(int version,int sx,int sy,int w,int h) {
	this.version=version;
	x=(short)sx;
	y=(short)sy;
	width=(short)w;
	height=(short)h;
	   // 计算控制点
	  controlPoint=getControlPoint();
}
public void   setAttributes(GraphicAttributes att)
{
     fgColor = att.fgColor;
     bgColor = att.bgColor;
     lineStyle=att.lineStyle;
     lineWidth=att.lineWidth;
     // The fill mode is cloned, but the colour objects are shared with att.
     fillMode=att.fillMode.Clone();
}
public void   setAttributes(DCSColor fgColor,DCSColor bgColor,byte lineStyle,byte lineWidth,FillMode fillMode)
{
     this.fgColor=fgColor;
     this.bgColor=bgColor;
     this.lineStyle=lineStyle;
     this.lineWidth=lineWidth;
     this.fillMode=fillMode;
}


/**
 * Gathers distinct point strings from the foreground colour, the background colour and then the
 * show condition, skipping any already collected, so order follows first appearance.
 */
public Vector getProcessPoints()
{
        Vector retPoints=new Vector();

        // 前景颜色
        Vector points=this.fgColor.getProcessPoints(); 
        if (points!=null)
        { 
	        for(int i=0;i<points.size();i++) {
	        	String p=(String)points.elementAt(i);
	            if (!retPoints.contains(p)) {
	            	retPoints.add(p);
	            }
	        } 
        }
        
        // 背景颜色
        points=this.bgColor.getProcessPoints(); 
        if (points!=null)
        { 
	        for(int i=0;i<points.size();i++) {
	        	String p=(String)points.elementAt(i);
	            if (!retPoints.contains(p)) {
	            	retPoints.add(p);
	            }
	        } 
        }

        // 显示条件 
        if (isShowCondition!=null) {
        	points=this.isShowCondition.getProcessPoints(); 
	        if (points!=null)
	        { 
		        for(int i=0;i<points.size();i++) {
		        	String p=(String)points.elementAt(i);
		            if (!retPoints.contains(p)) {
		            	retPoints.add(p);
		            }
		        } 
	        }
        }
         
        return retPoints;
}

public void setVersion(int version) {
	this.version=version;
}
public byte getShowType() {
	return this.showType;
}
public void setShowType(byte show) {
	this.showType=show; 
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

public void setLineWidth(byte v) {
	this.lineWidth=v; 
}
public void setLineStyle( byte v) {
	this.lineStyle=v;
}
public void setLine(byte style,byte w) {
	this.lineStyle=style;
	this.lineWidth=w;
}
public void setFillMode(FillMode mode) {
	this.fillMode=mode;
}
/** 设置前景颜色*/
public void setFGColor( DCSColor color) {
	this.fgColor=color;
}
/** 设置背景颜色*/
public void setBGColor( DCSColor color) {
	this.bgColor=color;
}
public void setColor(DCSColor fgcolor,DCSColor bgcolor)
{
   this.fgColor=fgcolor;
   this.bgColor=bgcolor;
}
public Shape getShape(java.awt.Dimension size) {
	  
	  // Width and height go through the same X/Y conversions as positions, so they scale like
	  // lengths.
	  int vx=CoordinateTransform.X_StandardToView(size, x);
	  int vy=CoordinateTransform.Y_StandardToView(size, y);
	  int vwidth=CoordinateTransform.X_StandardToView(size, width);
	  int vheight=CoordinateTransform.Y_StandardToView(size, height);
	  
      return new Rectangle(vx,vy,vwidth,vheight);
}
public byte getLineWidth()
{ 
    return this.lineWidth;
}
public byte getLineStyle()
{ 
    return this.lineStyle;
}
public FillMode getFillMode()
{
    return this.fillMode;
}
/** 获得图素的前景颜色*/
public DCSColor getFGColor()
{
   return   this.fgColor;
}
/** 获得图素的背景颜色*/
public DCSColor getBGColor()
{
   return   this.bgColor;
}
/** 获得图素的类型*/
public byte getType()
{
    return   OBJECT_TYPE;
}

/** 获得图素的包围框*/
public Rectangle getBounds( )
{
      
	// Adds 1 so the box covers the right and bottom edges that contains treats as inside; x=10,
	// width=20 gives a Rectangle spanning 10 up to 31 exclusive.
	return new Rectangle(x,y,(width+1),(height+1));  
}

/** 获得图素的控制点 */
public Vector getControlPoint()
{
     // 图形角点
     Point[] corner=new Point[5];
     Vector points=new Vector(); 
     int i;
         
     // 第一个控制点是图素中心点
     
     corner[0]=new Point(x+width/2,y+height/2);
          
     corner[1]=new Point(x,y);
     corner[2]=new Point(x+width,y);
     corner[3]=new Point(x+width,y+height); 
     corner[4]=new Point(x,y+height);
    
    for(i=0;i<corner.length;i++)
      points.addElement(corner[i]);
         
    return points;
}
/** 判断包围框是否包含指定点*/
public boolean contains(Point pt)
{
    // Both edges are inclusive, so a point exactly on the border counts.
    if(pt.x >= x && pt.x <= x+width &&
       pt.y >= y && pt.y <= y+height)
           return true;
    return false;
}
/** 判断包围框是否包含指定点*/
public boolean contains(int x1, int y1)
{
   if(x1 >= x && x1 <= x+width &&
	  y1 >= y && y1 <= y+height)
		  return true;
   else 
	   return false;
}
  
/**绘出图素*/
public void draw(java.awt.Graphics g, java.awt.Dimension size, boolean bColor)
{    
     // 确定图素显示条件
     if (bColor && this.showType!=0) {
    	 // 根据条件确定是否显示该图素
    	 if (this.showType==1 &&  this.isShowCondition.getCondition()!=1) {
    		 // Conditions apply only when bColor is true; with showType 1 a condition value other
    		 // than 1 hides the rectangle, with showType 2 a value of 1 hides it.
    		 return;
    	 } else if (this.showType==2 && this.isShowCondition.getCondition()==1) {
    		 return; 
    	 }
     }
	 
 
	 int vx=CoordinateTransform.X_StandardToView(size, x);
	 int vy=CoordinateTransform.Y_StandardToView(size, y);
	 int vwidth=CoordinateTransform.X_StandardToView(size, width);
	 int vheight=CoordinateTransform.Y_StandardToView(size, height);
	 
     Rectangle  box  =new Rectangle(vx,vy,vwidth,vheight); 
     
     // 画矩形框
     java.awt.Color fgcolor;
     java.awt.Color bgcolor;
     
     // bColor selects the condition-driven colours; false uses each colour's default, as drawClip
     // does.
     if (bColor) {
	     fgcolor=fgColor.getColor();
	     bgcolor=bgColor.getColor();
     } else {
         // 普通颜色
    	 fgcolor=fgColor.getDefaultColor();
    	 bgcolor=bgColor.getDefaultColor();
     }
     
     Graphics2D g2d=(Graphics2D)g;
     
     // 填充背景色
     fillMode.fill((Graphics2D)g, bgcolor, box); 
      
     // 绘出轮廓线
     if(this.lineWidth>0) {       
		 // The outline is drawn after the fill so it stays on top; a line width of 0 leaves only
		 // the fill.
		 g2d.setColor(fgcolor); 
		 GBLineStyle.setLine(g,lineStyle,lineWidth);
		 g2d.draw(box);
     }
     
     g2d=null;
}
/** 限定在clip范围内画图像(白底黑线)*/
public void  drawClip(Graphics g,Dimension size,Shape clip)
{   
	 // The clip is reset to null afterwards rather than to whatever clip was set before.
	 g.setClip(clip);
	 this.draw(g,size,false); 
	 g.setClip(null);
}
/** 绘出轮廓线*/
public void drawContour(Graphics g,java.awt.Dimension size) {
    
	int vx=CoordinateTransform.X_StandardToView(size, x);
	int vy=CoordinateTransform.Y_StandardToView(size, y);
	int vwidth=CoordinateTransform.X_StandardToView(size, width);  
	int vheight=CoordinateTransform.Y_StandardToView(size, height);
    
	g.drawRect(vx,vy,vwidth,vheight);
     
}
public void mark(Graphics g,Dimension size)
{  
	
	// Needs controlPoint already built by a constructor with coordinates, a setter or a read.
	int i,sz=controlPoint.size();
	// 绘出控制点
	for(i=0;i<sz;i++)
	{
		Point p=(Point)controlPoint.elementAt(i); 
        // 转换到显示坐标
		Point vp = CoordinateTransform.pointStandardToView(size, p);	
         
		DrawHandle.MarkPoint(g, vp);
	}
	 
}

/** 移动图素 (同比例)*/
public void move(int dx,int dy)
{
    // Compound assignment narrows the sums back to short; control points are rebuilt so mark and
    // reshape see the new corners.
    x+=dx;     y+=dy;
    // 修改控制点
    this.controlPoint=this.getControlPoint();
}

/** 改变图素大小*/
public void  reshape(Point pt,int iControlPoint)
{
    // The opposite corner stays fixed: index 1 pairs with 3 and 2 with 4; any other index leaves
    // the anchor at (0,0). Dragging corner 3 to (50,40) with top-left (10,10) gives x=10, y=10,
    // width=40, height=30.
    Point anchor=new Point();
     
    // 根据控制点的序号确定不动点
    if(iControlPoint==1 || iControlPoint==2)
    	anchor=((Point)controlPoint.elementAt(iControlPoint+2));
    else if(iControlPoint==3 || iControlPoint==4)
    	anchor=((Point)controlPoint.elementAt(iControlPoint-2));
    
    // 计算新图素位置和大小
    x=(short)(Math.min(anchor.x, pt.x));
    // min and abs normalise the box, so dragging past the anchor flips it instead of producing a
    // negative size.
    y=(short)(Math.min(anchor.y, pt.y));
    width =(short)(Math.abs(anchor.x-pt.x));
    height=(short)(Math.abs(anchor.y-pt.y));
    
    // 更新控制点
    this.controlPoint=this.getControlPoint();
}
/** 改变图素大小*/
public void  setBounds(short x1,short y1,short w,short h)
{ 
    this.x=x1;
    this.y=y1;
    this.width =w;
    this.height=h;
    
    // 更新控制点
    this.controlPoint=this.getControlPoint();
}
/**
 * Mirroring leaves the rectangle unchanged.
 */
public void mirror(byte direction) {
    // 镜像操作不做处理
}
/** 旋转指定的角度*/
public void rotate(byte direction,float m_scalex)
{
   // Keeps the centre and swaps width and height, scaling by m_scalex with +0.5 rounding;
   // direction plays no part. With scale 1, a 40x20 box at (0,0) becomes 20x40 at (10,-10).
   int x0=x+width/2;      
   int y0=y+height/2;
   short oldWidth=width;
    
   // 交换长宽
   width =(short)(height*m_scalex+0.5f);      height=(short)((float)oldWidth/m_scalex+0.5f);
   // 重新确定出发点
   x=(short)((float)(x0-width/2));  		  y=(short)((float)(y0-height/2));
   
   // 更新控制点
   this.controlPoint=this.getControlPoint();
}

// 复制对象
public Object clone()
{
 
    // The constructor rebuilds control points; colours, event and condition are shared, only the
    // fill mode is copied.
    DCSRect rect=new DCSRect(x,y,width,height);
    rect.setAttributes(fgColor, bgColor, lineStyle, lineWidth, this.fillMode.Clone());
    rect.dcsEvent=dcsEvent; rect.showType=showType; rect.isShowCondition=isShowCondition; rect.version=version;
     
    return rect;
}

/** 保存图素*/
public void write(DataOutputStream s) throws IOException
{
    // 写数据
    s.writeByte(getType());
    // Field order must match read(DataInputStream), which starts at x, so the type byte is left
    // for the caller to consume.
    s.writeShort(x);
    s.writeShort(y);
    s.writeShort(width);
    s.writeShort(height);
    
    s.writeByte(lineStyle);
    s.writeByte(lineWidth);
    
    String sFillMode=this.fillMode.toString();
    s.writeUTF(sFillMode);
    fgColor.write(s);
    bgColor.write(s);
    
    // A 0/1 flag tells the reader whether event data follows.
    if(dcsEvent==null)
       s.writeByte(0);
    else
    {
       s.writeByte(1);
       this.dcsEvent.write(s);
    }
    
    // V2001 增加
    if (this.version>=2001) {
    	// The show type is written only for version 2001 and later, and the condition text only
    	// when the show type is positive; the reader must carry the same version to stay aligned.
    	s.writeByte(this.showType);
    	if (this.showType>0) {
    	   s.writeUTF(this.isShowCondition.toString());
    	} 
    }
 }

/** 读取图素*/
public int read(DataInputStream s)  throws IOException
{
    // 读数据
    x=s.readShort();
    y=s.readShort();
    width=s.readShort();
    height=s.readShort();
    
    lineStyle=s.readByte();
    lineWidth=s.readByte();
    
    // Fresh objects are created so shared references from a clone or from setAttributes are not
    // overwritten.
    this.fillMode=new FillMode();
    String sFillMode=s.readUTF();
    this.fillMode.parseFillMode(sFillMode);
    
    this.fgColor=new DCSColor();
    fgColor.read(s);
    
    this.bgColor=new DCSColor();
    bgColor.read(s);
    
    // Any code other than 1 leaves the existing dcsEvent untouched.
    int code=s.readByte();
    if(code==1)
    {
       this.dcsEvent=new DCSEvent();
       dcsEvent.read(s);
    }
    
    // V2001 读取
    if (this.version>=2001) {
    	 // 显示标志
    	this.showType=s.readByte();
    	if (this.showType>0) {
    		this.isShowCondition=new DCSCondition();
    		this.isShowCondition.parse(s.readUTF());
    	}
    }
    
    // 计算控制点
    controlPoint=this.getControlPoint();
    
    return 0;
}

/** Keyword of the text form; the end line is "End" followed by it. */
String getKeyword() {
	return "Rect";
}
/** Lines a subclass adds before the end line. */
void writeExtra(PrintWriter s) {
}
/** Reads a line a subclass added; other lines are skipped. */
void readExtra(String s) {
}

/** 保存图素*/
public void write(PrintWriter s) {
    
    // Produces, for example, "Rect", "Range 10 20 30 40 <style> 1 $FM <fill>", "Color $FG <fg> $BG
    // <bg>", optional Event and Show lines, any subclass lines, then "EndRect".
    s.print(getKeyword()+"\n");
    
    String sLineStyle=GBLineStyle.styleToString(this.lineStyle) ;
    s.print("Range "+x+" "+y+" "+width+" "+height+" "+sLineStyle+" "+lineWidth+" $FM "+
    		     fillMode.toString()+"\n");
    s.print("Color $FG "+fgColor.toString()+" $BG "+bgColor.toString()+"\n");
    
    if(dcsEvent!=null) {
    	s.write("Event "+this.dcsEvent.toString()+"\n");    	
    }
    if(showType>0)
    	s.print("Show "+showType+" $SC "+DCSLines.conditionLine(isShowCondition)+"\n");
    writeExtra(s);
     
    s.print("End"+getKeyword()+"\n");
 }

/** 读取图素*/
public int read(BufferedReader s)
{
    // 读数据
    while(true) {
    	
    	// Reaching end of file or an IOException before the end line returns -1 with the fields
    	// read so far kept and control points not rebuilt.
    	try {
			String xline=s.readLine();
			if (xline==null)  {   // 到达文件尾
				return -1;
            }
			xline=xline.trim();
			// The end line is tested first, and by prefix, so text after it on that line is
			// ignored.
			if(xline.startsWith("End"+getKeyword()))
			   break; 
			
			if(xline.startsWith("Range")) {
				this.readRange(xline);
			} else if(xline.startsWith("Color")) {
				this.readColor(xline);
			} else if(xline.startsWith("Event"))
				this.readEvent(xline);			 
			else if(xline.startsWith("Show"))
				this.readShow(xline);
			else
				this.readExtra(xline);
			
		} catch (IOException e) {
			return -1;
		}
    }
    
    // 计算控制点
    controlPoint=this.getControlPoint();
    
    return 0;
}

public void readRange(String s)
{  
       // Range x y w h style flag
       String[] tokens=ReadHandle.sscan(s, 7);
       // Token 0 is the keyword, tokens 1 to 4 the geometry, 5 the style name and 6 the line
       // width.
       this.x=(short)Integer.parseInt(tokens[1]);
       this.y=(short)Integer.parseInt(tokens[2]);
       this.width=(short)Integer.parseInt(tokens[3]);
       this.height=(short)Integer.parseInt(tokens[4]);
       this.lineStyle=GBLineStyle.getStyle(tokens[5]);
       this.lineWidth=(byte)Integer.parseInt(tokens[6]);
       
       // 读取填充类型
       int iStart=s.indexOf("$FM");  
       // Everything after "$FM", including its leading space, goes to parseFillMode.
       String sFillMode=s.substring(iStart+3);
       this.fillMode=new FillMode();
       this.fillMode.parseFillMode(sFillMode);           
}
    
public void readColor(String s)
{
    int iStart=s.indexOf("$FG");  
    int iEnd=s.indexOf("$BG");   
    
    // The +4 skips the marker and one space; the foreground text runs up to "$BG", so "$FG" must
    // come before "$BG".
    String sFG=s.substring(iStart+4,iEnd);
    String sBG=s.substring(iEnd+4);
    
    fgColor=new DCSColor();
    fgColor.parseDCSColor(sFG);
    
    bgColor=new DCSColor();
    bgColor.parseDCSColor(sBG);
}
/** 读取工程事件点*/
public void readEvent(String s)
{ 
     String[] tokens=ReadHandle.sscan(s, 3);
	   
	 // Token 1 is the event type byte and token 2 the event text.
	 byte type=Byte.parseByte(tokens[1]);
	 
	 this.dcsEvent=new DCSEvent(type,tokens[2]);
}

/** Reads "Show type $SC condition". */
public void readShow(String s)
{
	showType=Byte.parseByte(ReadHandle.sscan(s, 2)[1]);
	// The condition is all the text after "$SC", trimmed, so it may contain spaces.
	isShowCondition=new DCSCondition(s.substring(s.indexOf("$SC")+3).trim());
}

public String getObjectInfo(){
	   
	Rectangle bounds=this.getBounds() ;
	if (bounds==null) return ""; 
	
	// bounds.width already includes the +1, so the far corner is x+width+1; x=10, width=20 prints
	// 31.
	return "Rect ["+("("+bounds.x+","+bounds.y+")")+("-("+(this.x+bounds.width)+","+(this.y+bounds.height)+")")+"]";
}

public String  getObjectDetailedInfo() {
	// Fields are joined with '#' so the caller can split them apart.
	String ldelim="#";
	
	String info="Rect"+ldelim;
	    
	Rectangle bounds=this.getBounds(); 
	if (bounds!=null) {
		info=info+"bounds:x="+bounds.x+",y="+bounds.y+" w="+bounds.width+",h="+bounds.height;
	}
	info=info+ldelim;
    
	info=info+"line:style="+GBLineStyle.styleToString(this.lineStyle)+" width="+GBLineStyle.widthToString(this.lineWidth);
	info=info+ldelim;
    
	info=info+"fileMode:"+this.fillMode.getText();
	info=info+ldelim;
    
	info=info+"fg:"+this.fgColor.getText();
	info=info+ldelim;
    
	info=info+"bg:"+this.bgColor.getText();
	info=info+ldelim;
	
    if(this.dcsEvent==null)
			info=info+"event:";
	else { 
		info=info+"event:"+this.dcsEvent.toString();
	}
    
    // V2001 显示条件
    if (this.version>=2001 && this.showType>0) {
    	// The condition section appears only for version 2001 or later with a positive show type.
    	info=info+ldelim;	
		info=info+""+this.isShowCondition.toString();
    } 
	
	// 控制点位置
	info=info+ldelim;
	info=info+"controlPoint";
	
    int i;
    // One "x=..,y=.." entry per control point, the centre first.
    for(i=0;i<controlPoint.size();i++)
    {
		Point p=(Point)controlPoint.elementAt(i);
		
		info=info+ldelim+"x="+p.x+",y="+p.y;
    }
   
	return info;
 
 }
 
}
