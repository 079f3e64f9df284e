package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import magus.srd.common.util.ReadHandle;

/**
 * Bitmap element: an image file from GBFrame.getXImagePath() drawn as a two-colour bitmap. Its
 * dark pixels are painted in the foreground colour (which may follow conditions at run time); the
 * rest stays transparent. A file that cannot be read is drawn as an outlined box. The box, its
 * control points, move and reshape are DCSRect's.
 */
public class DCSXImage extends DCSRect {

   public static final byte OBJECT_TYPE=15;

   String fileName="";
   /** The loaded file, null when it could not be read. */
   BufferedImage image=null;
   /** The bitmap painted in tintColor, rebuilt when the colour changes. */
   BufferedImage tinted=null;
   Color tintColor=null;

   { fgColor=new DCSColor(Color.black); }

public DCSXImage() {
}
public DCSXImage(String fileName,short x,short y,short w,short h) {
	super(x,y,w,h);
	this.fileName=fileName;
}

/** Sets the file name (no directory) and loads the file from the X image folder. */
public void loadImage(String fileName) {
	this.fileName=fileName;
	image=DCSImage.readImage(GBFrame.getXImagePath()+fileName);
	tinted=null;
}
public String getFileName() {
	return fileName;
}
public void setFileName(String fileName) {
	loadImage(fileName);
}

/** The bitmap in colour c: pixels darker than mid-grey take c, the others become transparent. */
BufferedImage getTinted(Color c) {
	if (tinted!=null && c.equals(tintColor))
		return tinted;
	int w=image.getWidth(), h=image.getHeight();
	BufferedImage out=new BufferedImage(w,h,BufferedImage.TYPE_INT_ARGB);
	int rgb=c.getRGB()|0xFF000000;
	for (int j=0;j<h;j++) {
		for (int i=0;i<w;i++) {
			int p=image.getRGB(i,j);
			int lum=(((p>>16)&0xFF)*299+((p>>8)&0xFF)*587+(p&0xFF)*114)/1000;
			if ((p>>>24)>=128 && lum<128)
				out.setRGB(i,j,rgb);
		}
	}
	tinted=out;
	tintColor=c;
	return out;
}

public Vector getProcessPoints() {
	Vector v=fgColor.getProcessPoints();
	return v==null ? new Vector() : v;
}
/** No show condition: it stays unset. */
public void setShowCondition(byte show,DCSCondition showCondition) {
}
public byte getType() {
	return OBJECT_TYPE;
}

public void draw(Graphics g,Dimension size,boolean bColor) {
	Color c=bColor ? fgColor.getColor() : fgColor.getDefaultColor();
	Rectangle box=(Rectangle)getShape(size);
	if (image!=null) {
		g.drawImage(getTinted(c),box.x,box.y,box.width,box.height,null);
	} else {
		g.setColor(c);
		GBLineStyle.setLine(g,0,1);
		g.drawRect(box.x,box.y,box.width,box.height);
	}
}
/** Rotating leaves the box as it is. */
public void rotate(byte direction,float scale) {
}

public Object clone() {
	DCSXImage copy=new DCSXImage(fileName,x,y,width,height);
	copy.image=image;
	copy.fgColor=fgColor;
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
	s.writeUTF(fileName);
	fgColor.write(s);
	DCSText.writeEvent(s,dcsEvent);
}
public int read(DataInputStream s) throws IOException {
	x=s.readShort();
	y=s.readShort();
	width=s.readShort();
	height=s.readShort();
	loadImage(s.readUTF());
	fgColor=new DCSColor();
	fgColor.read(s);
	dcsEvent=DCSText.readEvent(s);
	controlPoint=getControlPoint();
	return 0;
}

/** Text form: XImage, Range, File, Color, Event (when set), EndXImage. */
public void write(PrintWriter s) {
	s.print("XImage\n");
	s.print("Range "+x+" "+y+" "+width+" "+height+"\n");
	s.print("File "+fileName+"\n");
	s.print("Color $FG "+fgColor.toString()+"\n");
	if (dcsEvent!=null)
		s.print("Event "+dcsEvent.toString()+"\n");
	s.print("EndXImage\n");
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
		if (xline.startsWith("EndXImage"))
			break;
		if (xline.startsWith("Range")) {
			String[] t=ReadHandle.sscan(xline,5);
			x=(short)Integer.parseInt(t[1]);
			y=(short)Integer.parseInt(t[2]);
			width=(short)Integer.parseInt(t[3]);
			height=(short)Integer.parseInt(t[4]);
		} else if (xline.startsWith("File")) {
			loadImage(xline.substring(4).trim());
		} else if (xline.startsWith("Color")) {
			fgColor=new DCSColor();
			fgColor.parseDCSColor(xline.substring(xline.indexOf("$FG")+3));
		} else if (xline.startsWith("Event")) {
			dcsEvent=DCSText.parseEvent(xline);
		}
	}
	controlPoint=getControlPoint();
	return 0;
}

public String getObjectInfo() {
	Rectangle b=getBounds();
	return "XImage [("+b.x+","+b.y+")-("+(b.x+b.width)+","+(b.y+b.height)+")]";
}
public String getObjectDetailedInfo() {
	String d="#";
	Rectangle b=getBounds();
	String info="XImage"+d+"bounds:x="+b.x+",y="+b.y+" w="+b.width+",h="+b.height;
	info=info+d+"file:"+fileName;
	info=info+d+"fg:"+fgColor.getText();
	info=info+d+"event:"+(dcsEvent==null ? "" : dcsEvent.toString());
	info=info+DCSText.pointsInfo(getControlPoint(),d);
	return info;
}
}
