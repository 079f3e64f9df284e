package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import magus.srd.common.util.ReadHandle;

/**
 * Picture element: an image file drawn into its box. Only the bare file name is stored; the file
 * is looked up in GBFrame.getImagePath(). A file that cannot be read is drawn as an outlined box.
 * The box, its control points, move, reshape and the show condition are DCSRect's.
 */
public class DCSImage extends DCSRect {

   public static final byte OBJECT_TYPE=10;

   String fileName="";
   /** The loaded picture, null when the file could not be read. */
   BufferedImage image=null;

public DCSImage() {
}
public DCSImage(int version) {
	super(version);
}
public DCSImage(int version,String fileName,short x,short y,short w,short h) {
	super(version,x,y,w,h);
	setFileName(fileName);
}

/**
 * Reads an image file; null when it is missing or not an image. Formats ImageIO lacks (such as
 * XBM) go through the AWT toolkit.
 */
static BufferedImage readImage(String path) {
	File f=new File(path);
	if (!f.isFile())
		return null;
	try {
		BufferedImage img=ImageIO.read(f);
		if (img!=null)
			return img;
	} catch (IOException e) {
		return null;
	}
	// ImageIcon waits until the toolkit has finished loading
	Image tkImage=new ImageIcon(Toolkit.getDefaultToolkit().createImage(path)).getImage();
	int w=tkImage.getWidth(null);
	int h=tkImage.getHeight(null);
	if (w<=0 || h<=0)
		return null;
	BufferedImage img=new BufferedImage(w,h,BufferedImage.TYPE_INT_ARGB);
	Graphics g=img.createGraphics();
	g.drawImage(tkImage,0,0,null);
	g.dispose();
	return img;
}

public String getFileName() {
	return fileName;
}
/** Sets the file name (no directory) and loads the picture from the image folder. */
public void setFileName(String fileName) {
	this.fileName=fileName;
	image=readImage(GBFrame.getImagePath()+fileName);
}

public Vector getProcessPoints() {
	if (isShowCondition!=null)
		return isShowCondition.getProcessPoints();
	return new Vector();
}
public byte getType() {
	return OBJECT_TYPE;
}

public void draw(Graphics g,Dimension size,boolean bColor) {
	// 显示条件
	if (bColor && this.showType!=0) {
		if (this.showType==1 && this.isShowCondition.getCondition()!=1)
			return;
		else if (this.showType==2 && this.isShowCondition.getCondition()==1)
			return;
	}
	Rectangle box=(Rectangle)getShape(size);
	if (image!=null) {
		g.drawImage(image,box.x,box.y,box.width,box.height,null);
	} else {
		g.setColor(Color.gray);
		GBLineStyle.setLine(g,0,1);
		g.drawRect(box.x,box.y,box.width,box.height);
	}
}
/** Rotating leaves the box as it is. */
public void rotate(byte direction,float scale) {
}

/** A full copy, version included, as DCSRect's copies are. */
public Object clone() {
	DCSImage copy=new DCSImage(version);
	copy.x=x;  copy.y=y;  copy.width=width;  copy.height=height;
	copy.fileName=fileName;
	copy.image=image;
	if (dcsEvent!=null)
		copy.dcsEvent=new DCSEvent(dcsEvent.getType(),dcsEvent.getString());
	copy.showType=showType;
	if (isShowCondition!=null)
		copy.isShowCondition=new DCSCondition(isShowCondition.toString());
	copy.controlPoint=copy.getControlPoint();
	return copy;
}

public void write(DataOutputStream s) throws IOException {
	s.writeByte(OBJECT_TYPE);
	s.writeShort(x);
	s.writeShort(y);
	s.writeShort(width);
	s.writeShort(height);
	s.writeUTF(fileName);
	DCSText.writeEvent(s,dcsEvent);
	if (this.version>=2001) {
		s.writeByte(showType);
		if (showType>0)
			s.writeUTF(isShowCondition.toString());
	}
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	width=s.readShort();
	height=s.readShort();
	setFileName(s.readUTF());
	dcsEvent=DCSText.readEvent(s);
	if (this.version>=2001) {
		showType=s.readByte();
		if (showType>0) {
			isShowCondition=new DCSCondition();
			isShowCondition.parse(s.readUTF());
		}
	}
	controlPoint=getControlPoint();
	return 0;
}

/** Text form: Image, Range, File, Show (when set), Event (when set), EndImage. */
public void write(PrintWriter s) {
	s.print("Image\n");
	s.print("Range "+x+" "+y+" "+width+" "+height+"\n");
	s.print("File "+fileName+"\n");
	if (showType>0)
		s.print("Show "+showType+" "+isShowCondition.toString()+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndImage\n");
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
		if (xline.startsWith("EndImage"))
			break;
		if (xline.startsWith("Range")) {
			String[] t=ReadHandle.sscan(xline,5);
			x=(short)Integer.parseInt(t[1]);
			y=(short)Integer.parseInt(t[2]);
			width=(short)Integer.parseInt(t[3]);
			height=(short)Integer.parseInt(t[4]);
		} else if (xline.startsWith("File")) {
			setFileName(xline.substring(4).trim());
		} else if (xline.startsWith("Show")) {
			String[] t=ReadHandle.sscan(xline,2);
			showType=Byte.parseByte(t[1]);
			isShowCondition=new DCSCondition(xline.substring(xline.indexOf(t[1])+t[1].length()).trim());
		} else if (xline.startsWith("Event")) {
			dcsEvent=DCSText.parseEvent(xline);
		}
	}
	controlPoint=getControlPoint();
	return 0;
}

public String getObjectInfo() {
	Rectangle b=getBounds();
	return "Image [("+b.x+","+b.y+")-("+(b.x+b.width)+","+(b.y+b.height)+")]";
}
public String getObjectDetailedInfo() {
	String d="#";
	Rectangle b=getBounds();
	String info="Image"+d+"bounds:x="+b.x+",y="+b.y+" w="+b.width+",h="+b.height;
	info=info+d+"file:"+fileName;
	info=info+d+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	if (showType>0)
		info=info+d+isShowCondition.toString();
	info=info+DCSText.pointsInfo(getControlPoint(),d);
	return info;
}
}
