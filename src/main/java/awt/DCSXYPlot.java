/*
 * Draws an X–Y chart element for a diagram editor: a framed plot area with grid, axis labels, one
 * polyline per stored series, and a crosshair marker with a trail of its past positions. Geometry
 * is kept in standard units and mapped to pixels through CoordinateTransform on each draw. draw
 * runs drawXYBack, drawGrid, drawXYPlot and drawXYMarker in that order, and the marker uses the
 * real_x/real_y values that drawXYBack sets. The element loads and saves itself in a line-based
 * text form and a binary form, and both loaders end with getXYPlotVect, which rebuilds the axis
 * descriptors and the cached sample arrays that drawXYPlot reads. Control points for selection and
 * resizing are cached in controlPoint and rebuilt by each geometry change.
 */
package awt;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.GeneralPath;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.Vector;

import magus.srd.common.util.ColorParser;
import magus.srd.common.util.CoordinateTransform;

public class DCSXYPlot implements DCSObject
{

	int version = 2005;

	/**
	 * Type tag written as the first byte by write(DataOutputStream); read(DataInputStream) starts
	 * after it, so the caller must consume this byte before calling it.
	 */
	public static final byte OBJECT_TYPE = 0x12;

	//宽度 高度
	short x = 0;
	short y = 0;
	/**
	 * Default size in standard units; draw maps it to pixels with the same transform it uses for
	 * the position.
	 */
	short width = 6000;
	short height = 4000;

	//分法
	short x_num = 5;
	/**
	 * Grid divisions per axis; zero or a negative value turns off both the grid lines and the tick
	 * labels for that axis.
	 */
	short y_num = 10;
    /**
     * Axis ranges in data units; high must differ from low, because drawXYPlot divides by their
     * difference in integer arithmetic.
     */
    short x_high_scale = 100;
	short x_low_scale = 0;
    short y_high_scale = 100;
	short y_low_scale = 0;

	/**
	 * Flags are tested against 1 or 0: trans enables the background fills, range reserves the
	 * label margins and draws ticks, and visiable draws the axis names and value boxes.
	 */
	byte  trans = 1;  //透明
	byte  range = 1;  //标尺
	byte  visiable = 1;  //标题
	byte  track = 0;  //ZHUIZHONG
	/**
	 * scaleSource, like track, is only stored and serialized here and is not used when drawing.
	 */
	byte scaleSource =0;  //类型

	/**
	 * Axis descriptors, x first then y, rebuilt by getXYPlotVect; drawXYBack needs at least two
	 * entries when visiable is 1.
	 */
	Vector pointVect = new Vector();
	/**
	 * Plotted series, one XYPlotPoint each, whose DataRecords hold coordinates in axis units.
	 */
	Vector standardVect = new Vector();
	/**
	 * Pixel positions of past marker points, oldest first, trimmed in drawXYMarker.
	 */
	LinkedList tracksList = new LinkedList();
	int trackCaches = 60;
	/**
	 * Per-series int[2][n] arrays (x row, y row) from getSerialData; built on the first draw or by
	 * getXYPlotVect, then reused by later draws.
	 */
	Object[] samples;

	/**
	 * Cached corner and centre handles; null until first needed, then rebuilt by move, reshape and
	 * setBounds.
	 */
	Vector controlPoint = null;
	DCSEvent dcsEvent = null;

	String x_name;
	String y_name;
	String x_alias = "X_AXIS";
	String y_alias = "Y_AXIS";
	
	/**
	 * Current marker value in axis units, assigned by drawXYBack and read by drawXYMarker later in
	 * the same draw.
	 */
	float  real_x;
	float  real_y;

	/**
	 * Pixel margins cut from the element when range is 1, leaving room for the title, the value
	 * boxes and the tick labels.
	 */
	static int leftX = 60;
	static int rightX = 40;
	static int topY = 30;
	static int bottomY = 40;

	Font fnt  = new Font("Dialog", Font.BOLD,12);
	Font allFnt  = new Font("Dialog", Font.PLAIN,12);

	Color bgColor = ColorParser.getColor("lightGray");
	Color rectColor = Color.GRAY;

	//内部颜色
	Color inerColor = Color.BLACK;
	//填充颜色
	Color fillColor = ColorParser.getColor("beige");
	Color gridColor = Color.DARK_GRAY;

	Color trackColor = Color.RED;

	String imagePath;
	/**
	 * File name only; getXYPlotVect derives imagePath from it, and setAttributes derives it from a
	 * full path.
	 */
	String imageName = "";

	public DCSDiagram parent;
	public DCSXYPlot(DCSDiagram parent)
	{
		this.parent = parent;
	}

	public DCSXYPlot(int version)
	{
	    this.version = version;
	}

	public DCSXYPlot(Vector pointVect, short x, short y,
						short width, short height)
	{
		this.pointVect = pointVect;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	/**
	 * Float scales are cast to short, so fractions are dropped (42.7 becomes 42), and track is
	 * left unchanged. imageName keeps the text after the last backslash, or the whole path when
	 * there is none, since lastIndexOf then returns -1.
	 */
	public void setAttributes(String x_name,String y_name,String x_alias,String y_alias,
								   int x_num,int y_num,float x_high_scale,float x_low_scale,
								   float y_high_scale,float y_low_scale,int scaleSource,
								   Color bgColor,Color rectColor,Color inerColor,Color fillColor,
								   Color gridColor,Color trackColor,  int trans, int range,int  visiable,
								   String imagePath,int trackCaches)
	{
		this.x_name = x_name;
		this.y_name = y_name;
		this.x_alias = x_alias;
		this.y_alias = y_alias;
		this.x_num = (short) x_num;
		this.y_num = (short) y_num;
		this.x_high_scale = (short) x_high_scale;
		this.x_low_scale = (short) x_low_scale;
		this.y_high_scale = (short) y_high_scale;
		this.y_low_scale = (short) y_low_scale;
		this.scaleSource = (byte) scaleSource;
		this.bgColor=bgColor;
		this.rectColor=rectColor;
		this.inerColor=inerColor;
		this.fillColor=fillColor;
		this.gridColor=gridColor;
		this.trackColor=trackColor;
		this.trans =(byte) trans;
                
		this.range = (byte) range;
		this.visiable = (byte) visiable;
		this.trackCaches = trackCaches;
		
		this.imagePath = imagePath;
		if(this.imagePath != null){
		    imageName = this.imagePath.substring(this.imagePath.lastIndexOf("\\") + 1);
		}
	}

	/**
	 * Edges count as inside, so with x=0 and width=6000 both 0 and 6000 match; coordinates are in
	 * standard units, not pixels.
	 */
	public boolean contains(Point p)
	{

	    if((p.x >= x) && (p.x <= (x+width)) && (p.y >= y) && (p.y <= (y+height)))
			return true;
		else return false;
	}

	public boolean contains(int x1, int y1){
		if((x1 >= x) && (x1 <= (x+width)) && (y1 >= y) && (y1 <= (y+height)))
			return true;
		else return false;
	}

	/**
	 * The background pass assigns the marker value that drawXYMarker uses, and the grid fill is
	 * painted before the series and the marker so it lies beneath them. bColor is not used.
	 */
	public void draw(Graphics graphics, Dimension dimension, boolean bColor)
	{
	    Graphics2D g2D = (Graphics2D)graphics;

		int bounds_x = CoordinateTransform.X_StandardToView(dimension, x);
		int bounds_y = CoordinateTransform.Y_StandardToView(dimension, y);
		int bounds_width = CoordinateTransform.X_StandardToView(dimension, width);
		int bounds_height = CoordinateTransform.Y_StandardToView(dimension, height);
		
		drawXYBack(g2D,bounds_x,bounds_y,bounds_width, bounds_height);

		// Shrinks the area to the inner plot: a 600x400 pixel element becomes 500x330, starting 60
		// px right and 30 px down.
		if(range == 1){
		    bounds_x = bounds_x + leftX;
		    bounds_y = bounds_y + topY;
		    bounds_width = bounds_width - leftX - rightX;
		    bounds_height = bounds_height - topY - bottomY;
		}
		
		graphics.setFont(allFnt);
		drawGrid(graphics, bounds_x,bounds_y,bounds_width, bounds_height);

		drawXYPlot(graphics,bounds_x,bounds_y,bounds_width, bounds_height);
		drawXYMarker(g2D,bounds_x,bounds_y,bounds_width, bounds_height);
	}

	public void drawXYBack(Graphics2D g2D,int bounds_x,int bounds_y, int bounds_width, int bounds_height)
	{
		FontMetrics fm = g2D.getFontMetrics();
		int top_space = 20;
		// Each value box is a sixth of the width; x_start adds another sixth plus the spacing to
		// size the two labelled boxes as a group.
		int scaleWidth = bounds_width/6;
		int x_start = top_space + scaleWidth + bounds_width/6;
		
		String[] xy_str = new String[pointVect.size()];
		String[] xy_real = new String[pointVect.size()];
		// New marker values in the range [0,100) on every call.
		real_x = (float) (100*Math.random());
		real_y = (float) (100*Math.random());
		if(trans == 1){
		    g2D.setColor(bgColor);
		    g2D.fillRect(bounds_x +1 ,bounds_y +1,bounds_width -1,bounds_height -1);
		}
		
		// Without the margins there is no room for names, value boxes or the border, so only the
		// fill is drawn.
		if(range == 0){
		    return ;
		}

		if(visiable == 1){
			// Slots 0 and 1 hold the x and y axes; any further slots stay null and are skipped in
			// the loop below.
			xy_str[0] = x_alias;
			xy_real[0] = x_name;
			xy_str[1] = y_alias;
			xy_real[1] = y_name;
			int str_width = x_start + fm.stringWidth(xy_str[0] + xy_str[1]);

			//绘制坐标名称y
			g2D.setColor(Color.BLACK);
			int height = fm.stringWidth(xy_real[1]);
			
			// A quarter turn counter-clockwise about the anchor makes the y name read bottom to
			// top; the anchor sits one text-width below the top, so the turned text ends near the
			// top edge.
			g2D.rotate(-Math.PI/2d,bounds_x+18,bounds_y+height+13);
			g2D.drawString(xy_real[1], bounds_x+18,bounds_y+height+13);
			
			// Undoes the rotation about the same point; without it, everything drawn afterwards
			// would also be turned.
			g2D.rotate( Math.PI/2d,bounds_x+18,bounds_y+height+13);
			int strWidth = fm.stringWidth(xy_real[0]);
			
			g2D.drawString(xy_real[0], bounds_x+bounds_width-(strWidth+13),bounds_y + bounds_height -8);

			// Places the group so the second box ends about top_space pixels from the right edge;
			// each pass then advances x by its label, its box and the spacing.
			int x = bounds_x + (bounds_width - str_width) - top_space;

            //绘制实时值
			for(int i = 0; i < xy_str.length; i++){
			    g2D.setFont(allFnt);
    			g2D.setColor(Color.WHITE);
    			if(xy_str[i] != null){
    			    // The white fill sits one pixel inside the outline drawn next, so the black
    			    // frame stays visible.
    			    g2D.fillRect(x + fm.stringWidth(xy_str[i]) + 3,bounds_y + 3,scaleWidth -1,19);
    			    g2D.setColor(Color.BLACK);
    			    g2D.drawString(xy_str[i],x,bounds_y + 18);
    			    g2D.drawRect(x  + fm.stringWidth(xy_str[i]) + 2,bounds_y + 2,scaleWidth,20);
    			    g2D.setFont(fnt);
    			    if(i == 0){
    			        // The value uses the bold font, while the labels use allFnt, which is
    			        // reset at the start of each pass.
    			        g2D.drawString(""+ real_x,x + fm.stringWidth(xy_str[i]) + 6,bounds_y + 18);
    			    }else{
    			    	g2D.drawString(""+ real_y,x  + fm.stringWidth(xy_str[i]) + 6,bounds_y + 18);
    			    }
    			    x = x + fm.stringWidth(xy_str[i]) + scaleWidth + top_space;
    			}
			}
		}
		g2D.setColor(rectColor);
		g2D.drawRect(bounds_x,bounds_y,bounds_width - 1, bounds_height - 1);
	}

	/**
	 * Series i in samples takes its colour and line width from standardVect entry i, so both must
	 * have the same order and length.
	 */
	public void drawXYPlot(Graphics graphics,int bounds_x,int bounds_y, int bounds_width, int bounds_height)
	{
	    if(samples==null)
			samples=getSerialData();

	    for (int i = 0; i < samples.length; i++) {
			XYPlotPoint xyPlotPoint = (XYPlotPoint) standardVect.get(i);
			int[][] series=(int[][]) samples[i];
			int[] x_plot = series[0];
			int[] y_plot = series[1];
			int[] x_plot_screen = new int[x_plot.length];
			int[] y_plot_screen = new int[y_plot.length];
			for(int j = 0; j < x_plot.length; j++){
			    // Linear map into the plot area, with y flipped. Example: with bounds 100,50, size
			    // 400x300 and scales 0..100, the point (25,25) gives x = 100+25*400/100 = 200 and
			    // y = 50+300-25*300/100 = 275. Integer division truncates, and equal high and low
			    // scales throw ArithmeticException.
			    x_plot_screen[j] = bounds_x + (x_plot[j]-x_low_scale)*(bounds_width)/(x_high_scale-x_low_scale);
			    y_plot_screen[j] = bounds_y+bounds_height-(y_plot[j]-y_low_scale)*(bounds_height)/(y_high_scale-y_low_scale);

			    // Values outside the range are pinned to the frame edge, so lines never leave the
			    // plot area.
			    if( x_plot_screen[j] < bounds_x)
			       x_plot_screen[j] = bounds_x;
			    if( x_plot_screen[j] > bounds_x + bounds_width)
			       x_plot_screen[j] = bounds_x + bounds_width;

			    if( y_plot_screen[j] < bounds_y)
			       y_plot_screen[j] = bounds_y;
				
			    if( y_plot_screen[j] > bounds_y + bounds_height)
			       y_plot_screen[j] =  bounds_y + bounds_height;

			}

		    GBLineStyle.setLine(graphics,0,xyPlotPoint.getPlotWidth());
		    graphics.setColor(xyPlotPoint.getPlotColor());
		    graphics.drawPolyline(x_plot_screen,y_plot_screen,y_plot_screen.length);
		}
	}

	public void drawXYMarker(Graphics2D g2D,int bounds_x,int bounds_y, int bounds_width, int bounds_height)
	{
		// Offsets are measured from the plot origin, with y counted upward; they are computed in
		// float, truncated to int, then clamped to 0..width and 0..height.
		int screen_x = (int) ((real_x - x_low_scale)*(bounds_width)/(x_high_scale-x_low_scale));
		int screen_y = (int) ((real_y - y_low_scale)*(bounds_height)/(y_high_scale-y_low_scale));

		if(screen_x < 0)
		    screen_x = 0;
		if(screen_x > bounds_width)
		    screen_x = bounds_width;

		if(screen_y < 0)
		    screen_y = 0;

		if(screen_y > bounds_height)
		    screen_y = bounds_height;
		    
		// A zero or negative cache size turns the trail off, and nothing is added to tracksList.
		if(trackCaches > 0){
		    // Trimming happens before the append, so the list holds at most trackCaches+1 points;
		    // one point is added per draw, so the trail length follows the number of repaints.
		    if(tracksList.size() > trackCaches){
		        tracksList = new LinkedList(tracksList.subList(tracksList.size()-trackCaches,tracksList.size()));
		    }
		    
		    DataRecord record = new DataRecord();
		    record.setX_plot(bounds_x+screen_x);
		    record.setY_plot(bounds_y + bounds_height - screen_y);
		    tracksList.addLast(record);

			// Dots are 2x2 at their stored pixel positions, painted oldest first, so the newest
			// dot lands on top.
			for(int i = 0; i < tracksList.size(); i++){
			    DataRecord trackPoint = (DataRecord) tracksList.get(i);
			    g2D.setColor(trackColor);
			    g2D.fillOval((int)trackPoint.getX_plot(),(int)trackPoint.getY_plot(),2,2);
			}
		}
		
		//画虚线
		GBLineStyle.setLine(g2D,2,1);
		// Guide lines run from the left edge of the plot area to the marker, and from the marker
		// down to the bottom edge, in a colour derived from fillColor by ColorParser.XORColor.
		g2D.setColor(ColorParser.XORColor(fillColor));
		g2D.drawLine(bounds_x,bounds_y+bounds_height - screen_y,bounds_x+screen_x,bounds_y+bounds_height - screen_y);
		g2D.drawLine(bounds_x+screen_x,bounds_y+bounds_height - screen_y,bounds_x+screen_x,bounds_y+bounds_height);

		GBLineStyle.setLine(g2D,0,1);
		g2D.setColor(Color.RED);
		// Draws a thick red cross reaching crossSize pixels each way; the default stroke is
		// restored afterwards so the outline and later drawing are not thickened.
		g2D.setStroke(new BasicStroke(2.0f));
		int crossSize=18;
		g2D.drawLine(bounds_x+screen_x-crossSize,bounds_y+bounds_height - screen_y,bounds_x+screen_x+crossSize,bounds_y+bounds_height - screen_y);
		g2D.drawLine(bounds_x+screen_x,bounds_y+bounds_height - screen_y-crossSize,bounds_x+screen_x,bounds_y+bounds_height - screen_y+crossSize);
		g2D.setStroke(new BasicStroke());
		g2D.setColor(ColorParser.XORColor(fillColor));
		int size=20;
		// Closed outline of a plus sign centred on the marker, with arms 4 px thick that reach
		// size pixels out.
		GeneralPath p = new GeneralPath(GeneralPath.WIND_EVEN_ODD);

	    p.moveTo(bounds_x+screen_x-size,bounds_y+bounds_height - screen_y-2);
	    p.lineTo(bounds_x+screen_x-2,bounds_y+bounds_height - screen_y-2);
	    p.lineTo(bounds_x+screen_x-2,bounds_y+bounds_height - screen_y-size);
	    p.lineTo(bounds_x+screen_x+2,bounds_y+bounds_height - screen_y-size);
	    p.lineTo(bounds_x+screen_x+2,bounds_y+bounds_height - screen_y-2);
	    p.lineTo(bounds_x+screen_x+size,bounds_y+bounds_height - screen_y-2);
	    p.lineTo(bounds_x+screen_x+size,bounds_y+bounds_height - screen_y+2);
	    p.lineTo(bounds_x+screen_x+2,bounds_y+bounds_height - screen_y+2);
	    p.lineTo(bounds_x+screen_x+2,bounds_y+bounds_height - screen_y+size);
	    p.lineTo(bounds_x+screen_x-2,bounds_y+bounds_height - screen_y+size);
	    p.lineTo(bounds_x+screen_x-2,bounds_y+bounds_height - screen_y+2);
	    p.lineTo(bounds_x+screen_x-size,bounds_y+bounds_height - screen_y+2);
        p.closePath();
        g2D.draw(p);
	}

	private void drawGrid(Graphics graphics, int bounds_x,int bounds_y, int bounds_width, int bounds_height)
	{
	   FontMetrics fm = graphics.getFontMetrics();
	   //背景
	   graphics.setColor(inerColor);
	   // Frame of the plot area; the fill below starts one pixel in, so the frame stays visible.
	   graphics.drawRect(bounds_x,bounds_y,bounds_width,bounds_height);
	   
	   if(trans == 1){
	       graphics.setColor(fillColor);
	       graphics.fillRect(bounds_x +1 ,bounds_y +1,bounds_width -1,bounds_height -1);
	   }
	   
	   if(imagePath != null && ! imagePath.equals("")){
	       // The background image is scaled to the inner area, over the fill and under the grid;
	       // with a null observer, an image that is still loading may only show on a later
	       // repaint.
	       graphics.drawImage(Toolkit.getDefaultToolkit().getImage(imagePath),bounds_x +1,bounds_y +1, bounds_width -1,bounds_height -1,null);
	   }
	   
	   GBLineStyle.setLine(graphics,3,1);
	    
	   graphics.setColor(gridColor);
	   // Lines are drawn for i=1..x_num, because the i=0 line coincides with the frame.
	   if(x_num >0){
		    //绘制y方向网格
			for(int i =  1; i < x_num + 1; i++){
			    graphics.drawLine(bounds_x+i*(bounds_width)/x_num,bounds_y,bounds_x+i*(bounds_width)/x_num,bounds_y + bounds_height);
			}
		}

 	    if(y_num > 0){
		    //绘制x方向网格
			for(int i = 1 ; i < y_num + 1; i++){
			    graphics.drawLine(bounds_x,bounds_y+i*(bounds_height)/y_num,bounds_x + bounds_width,bounds_y+i*(bounds_height)/y_num);
			}
		}
 	    // Ticks and labels need the margins, so they are skipped when range is 0.
 	    if(range == 0){
	            return ;
	    }
	    GBLineStyle.setLine(graphics,0,1);
	    graphics.setColor(Color.BLACK);
	    if(x_num > 0){
			    for(int i =  0; i <= x_num; i++){
				// Labels use integer steps: scales 0..100 with x_num=3 give 0, 33, 66 and 100.
				String strValue =  ""+ (x_low_scale + i*(x_high_scale-x_low_scale)/x_num);
				graphics.drawLine(bounds_x+i*(bounds_width)/x_num,bounds_y + bounds_height,bounds_x+i*(bounds_width)/x_num,bounds_y+ bounds_height+5);
				graphics.drawString(strValue, bounds_x + i*(bounds_width)/x_num - fm.stringWidth(strValue)/2,bounds_y+ bounds_height+15);
			    }
	    }
	    if(y_num > 0){
			    for(int i = 0 ; i <= y_num; i++){
				// Y labels run from the high scale at the top down to the low scale at the bottom;
				// the +3 lowers each baseline toward its grid line.
				String strValue =  ""+(y_high_scale - i*(y_high_scale-y_low_scale)/y_num);
				int y = bounds_y+i*(bounds_height)/y_num + 3;
				graphics.drawString(strValue, bounds_x  - fm.stringWidth(strValue) - 2,y);
			    }
	    }
	}

	/**
	 * Sets the clip to shape, draws, then sets the clip to null, dropping any clip the caller had
	 * set.
	 */
	public void drawClip(Graphics graphics, Dimension dimension, Shape shape)
	{
		graphics.setClip(shape);
		draw(graphics, dimension, false);
		graphics.setClip(null);
	}

	public void drawContour(Graphics graphics, Dimension dimension)
	{
		graphics.drawRect(CoordinateTransform.X_StandardToView(dimension, x),
			CoordinateTransform.Y_StandardToView(dimension, y),
			CoordinateTransform.X_StandardToView(dimension, width),
			CoordinateTransform.Y_StandardToView(dimension, height));

	}

	/**
	 * Adds one unit to width and height so the right and bottom edges, which contains accepts,
	 * also fall inside the rectangle.
	 */
	public Rectangle getBounds()
	{
		return new Rectangle(x, y, width + 1, height + 1);
	}

	/**
	 * The order is 0 centre, 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left; reshape
	 * relies on it to find the opposite corner by index plus or minus 2.
	 */
	public Vector getControlPoint()
    {
		Point[] controlPoint = new Point[5];
		Vector controlPointVector = new Vector();
		// 中心
		controlPoint[0] = new Point(x + width / 2, y + height / 2);
		controlPoint[1] = new Point(x, y);
		controlPoint[2] = new Point(x + width, y);
		controlPoint[3] = new Point(x + width, y + height);
        controlPoint[4] = new Point(x, y + height);
		for(int idx = 0; idx < controlPoint.length; idx++)
		{
			controlPointVector.addElement(controlPoint[idx]);
		}
		return controlPointVector;
	}

	public DCSEvent getEvent()
	{
		return dcsEvent;
	}

	/**
	* 获得图形元素详细信息。
	 */
	public String getObjectDetailedInfo()
	{
		// Fields are joined with '#'; an unset event leaves nothing after 'event:', and the
		// control points are built and cached if they are still null.
		String ret = "Plot";
		String TAB = "#";
		Rectangle r = getBounds();
		if(r != null)
			ret += TAB + "bounds:" + "x=" + r.x + "," + "y=" + r.y + " " +
				   "w=" + r.width + "," + "h=" + r.height;

		ret += TAB + "event:";
		if(dcsEvent == null)
		{
			ret += "";
		}
		else
		{
			ret += dcsEvent.toString();
		}

		ret += TAB + "controlPoint";

		if(controlPoint == null)
		{
			controlPoint = getControlPoint();
		}
		for(int i = 0; i < controlPoint.size(); i++)
		{
			Point point = (Point)controlPoint.elementAt(i);
			ret += TAB + "x=" + point.x + "," + "y=" + point.y;
		}
		return ret;
	}
	
    /**
    * 返回图形元素信息
    */
   public String getObjectInfo()
   {
           // Gives the top-left and bottom-right corners in standard units, e.g. 'Plot
           // [(0,0)-(6001,4001)]' for the default size, since getBounds adds one.
           String ret = "";
           Rectangle r = getBounds();
           if(r == null) return "";
           ret = "Plot " + "[";
           ret += "(";
           ret += r.x + ",";
           ret += r.y;
           ret += ")";
           ret += "-";
           ret += "(";
           ret += r.x + r.width + ",";
           ret += r.y + r.height;
           ret += ")";
           ret += "]";
           return ret;
    }
	
	public Vector getProcessPoints(){
	    // Returns the names of the axis descriptors, x then y once getXYPlotVect has run.
	    Vector ret = new Vector();
	    for(int i = 0; i < pointVect.size(); i++)
		{
		    ret.add(((XYPlotPoint)pointVect.elementAt(i)).getName());
		}
		return ret;
	}
	
	public Shape getShape(Dimension dimension)
	{

		// Full element rectangle in pixels, margins included.
		int bounds_x = CoordinateTransform.X_StandardToView(dimension, x);
		int bounds_y = CoordinateTransform.Y_StandardToView(dimension, y);
		int bounds_width = CoordinateTransform.X_StandardToView(dimension, width);
		int bounds_height = CoordinateTransform.Y_StandardToView(dimension, height);

	    return new Rectangle(bounds_x,bounds_y,bounds_width, bounds_height);
	}

	public DCSCondition getShowCondition()
	{
		return null;
	}

	public byte getShowType(){ return 0; }

	public byte getType()
    {
        return OBJECT_TYPE;
    }

	public void mark(Graphics graphics, Dimension dimension)
	{
		// Handles are kept in standard units and converted to view points before they are marked.
		if(controlPoint == null)
		{
			controlPoint = getControlPoint();
		}
		int controlPointCount = controlPoint.size();
		for(int i = 0; i < controlPointCount; i++)
		{
		    Point viewPoint = CoordinateTransform.pointStandardToView(dimension, (Point)controlPoint.elementAt(i));
		    DrawHandle.MarkPoint(graphics,viewPoint);
		}
	}

	public void mirror(byte type){}

	/**
	 * 移动图形元素
	 * 在控制点的基础上直接移动外框。
	 * @param(int deltax) x方向的偏移量
	 * @param(int deltay) y方向的偏移量
	 */
	public void move(int deltax, int deltay)
    {
		// Compound assignment narrows to short, so values wrap past 32767; the handles are rebuilt
		// so later marks and reshapes use the new position.
		x += deltax;
		y += deltay;
		controlPoint = getControlPoint();
	}

	public void reshape(Point point, int controlPointIdx)
    {
		// Handles 1..4 anchor the diagonally opposite corner, and the box spans from the anchor to
		// point in any direction. Example: at the default 6000x4000 at 0,0, dragging handle 1 to
		// (1000,500) anchors (6000,4000) and gives x=1000, y=500, width=5000, height=3500. Any
		// other index leaves the anchor at (0,0).
		if(controlPoint == null)
		{
			controlPoint = getControlPoint();
		}
		Point anchor = new Point();
		switch(controlPointIdx)
		{
		case 1:
		case 2:
			anchor = (Point)controlPoint.elementAt(controlPointIdx + 2);
			break;
		case 3:
		case 4:
			anchor = (Point)controlPoint.elementAt(controlPointIdx - 2);
			break;
		}
		x = (short) Math.min(anchor.x, point.x);
		y = (short) Math.min(anchor.y, point.y);
		width =  (short) Math.abs(anchor.x - point.x);
		height =  (short) Math.abs(anchor.y - point.y);
		controlPoint = getControlPoint();
	}

	public void rotate(byte type, float levels){}

	public void setBounds(short x, short y, short width, short height)
	{
		// Also rebuilds the cached handles.
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		controlPoint = getControlPoint();
	}

	public void setEvent(DCSEvent dcsEvent)
	{
		this.dcsEvent = dcsEvent;
	}

	public void setShowCondition(byte type, DCSCondition condition){}

	public void setVersion(int version){
	    this.version = version;
	}

	public Object clone(){
	    // Copies geometry, colours, scales, names and the image path, with pointVect cloned
	    // shallowly; standardVect, the event, track and parent are not carried over, so the copy
	    // starts with no series.
	    DCSXYPlot xyPlot = new DCSXYPlot((Vector)pointVect.clone() ,x, y, width, height);

	    xyPlot.setAttributes(x_name,y_name,x_alias,y_alias,
                         (int)x_num,(int)y_num,(float)x_high_scale,
                         (float)x_low_scale,(float)y_high_scale,
                         (float)y_low_scale,(int)scaleSource,
                         bgColor,rectColor,inerColor,fillColor,
                         gridColor,trackColor,
				    (int)trans,(int)range,(int)visiable,imagePath,trackCaches);

	    return xyPlot;
	}

    public Vector getPoints(){
    	return pointVect;
    }
    
    public void setPoints(Vector pointVect){
    	this.pointVect = pointVect;
    }

    public Vector getStandardVect() {
        return standardVect;
    }

    public void setStandardVect(Vector standardVect) {
        this.standardVect = standardVect;
    }

	/** Reads the text form write(PrintWriter) writes, up to EndXYPlot. */
	public int read(BufferedReader in){
	    // Returns -1 on an I/O error or on end of input before EndXYPlot, and 0 otherwise. Lines
	    // are trimmed and dispatched by their leading keyword, and unknown lines, including the
	    // XYPlot header, are ignored. Missing tokens or bad numbers throw unchecked exceptions.
	    while(true){
	        String line;
	        try {
	            line = in.readLine();
	        } catch (IOException e) {
	            return -1;
	        }
	        if(line == null)
	            return -1;
	        line = line.trim();
	        if(line.startsWith("EndXYPlot"))
	            break;
	        String[] t = line.split("\\s+");
	        if(line.startsWith("Range")){
	            x = Short.parseShort(t[1]);
	            y = Short.parseShort(t[2]);
	            width = Short.parseShort(t[3]);
	            height = Short.parseShort(t[4]);
	        }else if(line.startsWith("Axis")){
	            x_num = Short.parseShort(t[1]);
	            y_num = Short.parseShort(t[2]);
	            x_high_scale = Short.parseShort(t[3]);
	            x_low_scale = Short.parseShort(t[4]);
	            y_high_scale = Short.parseShort(t[5]);
	            y_low_scale = Short.parseShort(t[6]);
	            scaleSource = Byte.parseByte(t[7]);
	        }else if(line.startsWith("Color")){
	            bgColor = ColorParser.getColor(t[1]);
	            rectColor = ColorParser.getColor(t[2]);
	            inerColor = ColorParser.getColor(t[3]);
	            fillColor = ColorParser.getColor(t[4]);
	            gridColor = ColorParser.getColor(t[5]);
	            trackColor = ColorParser.getColor(t[6]);
	        }else if(line.startsWith("Track")){
	            trackCaches = Integer.parseInt(t[1]);
	            track = Byte.parseByte(t[2]);
	            trans = Byte.parseByte(t[3]);
	            range = Byte.parseByte(t[4]);
	            visiable = Byte.parseByte(t[5]);
	        }else if(line.startsWith("XName")){
	            x_name = DCSText.rest(line, "XName");
	        }else if(line.startsWith("YName")){
	            y_name = DCSText.rest(line, "YName");
	        }else if(line.startsWith("XAlias")){
	            x_alias = DCSText.rest(line, "XAlias");
	        }else if(line.startsWith("YAlias")){
	            y_alias = DCSText.rest(line, "YAlias");
	        }else if(line.startsWith("Image")){
	            imageName = DCSText.rest(line, "Image");
	        }else if(line.startsWith("Serial")){
	            // Serial lines are appended to standardVect without clearing it first.
	            XYPlotPoint xyPoint = new XYPlotPoint(this);
	            xyPoint.parse(DCSText.rest(line, "Serial"));
	            standardVect.add(xyPoint);
	        }else if(line.startsWith("Event")){
	            dcsEvent = DCSText.parseEvent(line);
	        }
	    }
	    // As in read(DataInputStream): the axes and samples come from the fields read.
	    getXYPlotVect();
	    return 0;
	}

	/**
	 *二进制输入文件
	 *@param DataInputStream in 输入文件流。
	 */
	public int read(DataInputStream in)throws IOException{
	    // Field order mirrors write(DataOutputStream) after its type byte: geometry, names,
	    // scales, colours as packed RGB, flags, image name, series, then an event flag byte.
	    x = in.readShort();
	    y = in.readShort();
	    width = in.readShort();
	    height = in.readShort();
	    x_name = in.readUTF();
	    y_name = in.readUTF();
	    x_alias = in.readUTF();
	    y_alias = in.readUTF();
	    x_num = in.readShort();
	    y_num = in.readShort();
	    x_high_scale = in.readShort();
	    x_low_scale = in.readShort();
	    y_high_scale = in.readShort();
	    y_low_scale = in.readShort();
	    scaleSource = in.readByte();
	    // new Color(int) ignores the alpha byte that getRGB wrote, so colours come back opaque.
	    bgColor = new Color(in.readInt());
	    rectColor = new Color(in.readInt());
	    inerColor = new Color(in.readInt());
	    fillColor = new Color(in.readInt());
	    gridColor = new Color(in.readInt());
	    trackColor = new Color(in.readInt());
	    trackCaches = in.readInt();
	    track = in.readByte();
	    trans = in.readByte();
	    range = in.readByte();
	    visiable = in.readByte();
	    imageName = in.readUTF();
	    
        // Series must be read before getXYPlotVect so that the sample cache it builds includes
        // them.
        getInputPlotSerials(in);
        getXYPlotVect();

	    // A 1 byte means an event follows; any other value leaves dcsEvent as it was.
	    if(in.readByte()==1)
		{
		    dcsEvent = new DCSEvent();
			dcsEvent.read(in);
		}
		return 0;
	}

	/**
	 * Text form: XYPlot, Range, Axis (grades, scales, source), Color (back, border, inner, fill,
	 * grid, track), Track (caches, track, trans, range, title), XName, YName, XAlias, YAlias, Image,
	 * one Serial line a series, Event (when set), EndXYPlot.
	 */
	public void write(PrintWriter out)
	{
	    // Each field group goes on one line; null names or aliases are written as the text "null"
	    // by string concatenation.
	    out.print("XYPlot\n");
	    out.print("Range "+x+" "+y+" "+width+" "+height+"\n");
	    out.print("Axis "+x_num+" "+y_num+" "+x_high_scale+" "+x_low_scale+" "+y_high_scale+" "+y_low_scale+" "+scaleSource+"\n");
	    out.print("Color "+ColorParser.toString(bgColor)+" "+ColorParser.toString(rectColor)+" "+ColorParser.toString(inerColor)+" "
	            +ColorParser.toString(fillColor)+" "+ColorParser.toString(gridColor)+" "+ColorParser.toString(trackColor)+"\n");
	    out.print("Track "+trackCaches+" "+track+" "+trans+" "+range+" "+visiable+"\n");
	    out.print("XName "+x_name+"\n");
	    out.print("YName "+y_name+"\n");
	    out.print("XAlias "+x_alias+"\n");
	    out.print("YAlias "+y_alias+"\n");
	    out.print("Image "+imageName+"\n");
	    // One Serial line per series, from XYPlotPoint.toString, which read later passes to parse.
	    for(int i = 0; i < standardVect.size(); i++)
	        out.print("Serial "+standardVect.get(i)+"\n");
	    if(dcsEvent != null)
	        out.print("Event "+dcsEvent.toString()+"\n");
	    out.print("EndXYPlot\n");
	}

	/**
	 * 把DCSObject格式化为二进制格式。
	 */
	public void write(DataOutputStream out)throws IOException{
	    	// writeUTF throws NullPointerException on null, so x_name, y_name, both aliases and
	    	// imageName must be set before saving.
	    	out.writeByte(OBJECT_TYPE);
	    	out.writeShort(x);
	    	out.writeShort(y);
	    	out.writeShort(width);
	    	out.writeShort(height);
	    	out.writeUTF(x_name);
	    	out.writeUTF(y_name);
	    	out.writeUTF(x_alias);
	    	out.writeUTF(y_alias);
	    	out.writeShort(x_num);
	    	out.writeShort(y_num);
	        out.writeShort(x_high_scale);
	    	out.writeShort(x_low_scale);
	        out.writeShort(y_high_scale);
	    	out.writeShort(y_low_scale);
	    	out.writeByte(scaleSource);
	    	out.writeInt(bgColor.getRGB());
	    	out.writeInt(rectColor.getRGB());
	    	out.writeInt(inerColor.getRGB());
	    	out.writeInt(fillColor.getRGB());
	    	out.writeInt(gridColor.getRGB());
	    	out.writeInt(trackColor.getRGB());
	    	out.writeInt(trackCaches);
	    	out.writeByte(track);
	    	out.writeByte(trans);
	    	out.writeByte(range);
	    	out.writeByte(visiable);
	    	out.writeUTF(imageName);
	    	
	    	// The count comes before the series strings, which is the layout getInputPlotSerials
	    	// expects.
	    	out.writeInt(standardVect.size());
	    	
	    	setOutputPlotSerials(out);

			if(dcsEvent == null)
			{
				out.writeByte(0);
			}
			else
		    {
				out.writeByte(1);
				dcsEvent.write(out);
			}
	    }
	    
        /**
         * Called after loading: it resolves imagePath against GBFrame.getImagePath using only the
         * text after the last '/', rebuilds pointVect as two descriptors (x, then y) from the
         * loaded names and scales, and refreshes samples. imageName must not be null.
         */
        public void getXYPlotVect()
        {
            //绝对定位解决方法
            int index = imageName.lastIndexOf("/");
            imagePath = GBFrame.getImagePath() + imageName.substring(index + 1);
            
            pointVect.clear();
            XYPlotPoint xyPoint_x = new XYPlotPoint(this);
            xyPoint_x.setName(x_name);
            xyPoint_x.setAlias(x_alias);
            xyPoint_x.setMaxGrade(x_num);
            xyPoint_x.setHigh_scale(x_high_scale);
            xyPoint_x.setLow_scale(x_low_scale);
            pointVect.add(xyPoint_x);

            XYPlotPoint xyPoint_y = new XYPlotPoint(this);
            xyPoint_y.setName(y_name);
            xyPoint_y.setAlias(y_alias);
            xyPoint_y.setMaxGrade(y_num);
            xyPoint_y.setHigh_scale(y_high_scale);
            xyPoint_y.setLow_scale(y_low_scale);
            pointVect.add(xyPoint_y);
            
            samples = getSerialData();
        }
	    
	    public void getInputPlotSerials(DataInputStream in) throws IOException{
	        // Reads a count, then that many UTF series strings, trimming each before parsing and
	        // appending it to standardVect.
	        int size = in.readInt();
	        for(int i = 0; i < size; i++){
	            XYPlotPoint xyPoint = new XYPlotPoint(this);
	            String info = in.readUTF().trim();
	            xyPoint.parse(info);
	            standardVect.add(xyPoint);
	        } 
	    }
	    
	    /**
	     * Writes one UTF string per series; the caller writes the count first.
	     */
	    public void setOutputPlotSerials(DataOutputStream out) throws IOException{
	        for(int i = 0; i < standardVect.size(); i++){
	            XYPlotPoint xyPoint = (XYPlotPoint)standardVect.get(i);
	            out.writeUTF(xyPoint.toString());
	        }
	    }
	    
	    /**
	     * Copies each series' DataRecords into an int[2][n] array, truncating coordinates to int;
	     * an empty series gives two zero-length rows.
	     */
	    public Object[] getSerialData(){
	        Object[] sample = new Object[standardVect.size()];
	        for(int i = 0; i < standardVect.size(); i++){
		        XYPlotPoint xyPlotPoint = (XYPlotPoint) standardVect.get(i);
		        
		        int[][] series = new int[2][xyPlotPoint.getSerialVect().size()];
		        int[] x_plot = new int[xyPlotPoint.getSerialVect().size()];
			    int[] y_plot = new int[xyPlotPoint.getSerialVect().size()];
			    
			    for(int j = 0; j < xyPlotPoint.getSerialVect().size(); j++)
			    {
			        DataRecord record = (DataRecord) xyPlotPoint.getSerialVect().get(j);
				    
				    x_plot[j] = (int) record.getX_plot();
				    y_plot[j] = (int) record.getY_plot();
				}
			    
		        series[0] = x_plot;
		        series[1] = y_plot;
		        sample[i] = series;
	        }
	        return sample;
	    }
}
