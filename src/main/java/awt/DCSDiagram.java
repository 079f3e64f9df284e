/*
 * Keeps a drawing as an ordered list of shape objects, together with its position, size,
 * background color and status flags, and paints, hit-tests and saves that list. The list order is
 * the stacking order: draw paints from first to last so later objects cover earlier ones, and
 * getObject searches from last to first. The partial-redraw methods repaint a selection and then
 * repaint the objects above it inside a padded clip rectangle. Content is saved and loaded in two
 * formats: a line-based text form that starts with a "Diagram" header line, and a binary form that
 * starts with version, geometry and color. Each object reads and writes its own body, and the
 * readers pick the object class from a keyword line or a type byte.
 */
package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import magus.srd.common.util.ColorParser;
import magus.srd.common.util.CoordinateTransform;
import magus.srd.common.util.ReadHandle;

/**
 * The diagram owns the object list, and the ActiveObject and GBUndoManager it builds are handed
 * this diagram at construction.
 */
public class DCSDiagram
{
  /**
   * The format version written first by both writers; setVersion also pushes it into every object
   * already in the list.
   */
  private int version = 2006;

  /**
   * Stored as shorts, so every int passed to the constructors and setters is narrowed by a cast:
   * 40000, for example, wraps to -25536.
   */
  public short x, y, width, height;

  private Color bgColor = Color.white;
  private Color borderColor = Color.black;

  private boolean isNew;
  private boolean isModified;
  private boolean isLocale;

  /**
   * Index order is paint order: index 0 is drawn first and lies at the bottom, while the last
   * element is drawn on top and is hit-tested first.
   */
  private Vector objectLink; //of DCSObject
  private ActiveObject activeObject;

  private GBUndoManager undoManager;

  String indent_str = "";
  char indent_char = ' ';
  int indent_size = 2;
  int indent_depth = 0;



  /**
   * The default diagram sits at the origin and is 1024 by 768.
   */
  public DCSDiagram()
  { 
    this(0, 0, 1024, 768);
  }

  public DCSDiagram(int width, int height)
  {
    this(0, 0, width, height);
  }

  /**
   * A fresh diagram counts as new, unmodified and locale; the flags are only stored here and
   * changed through their setters.
   */
  public DCSDiagram(int x, int y, int width, int height)
  {
    this.x = (short)x;
    this.y = (short)y;
    this.width = (short)width;
    this.height = (short)height;

    isNew = true;
    isModified = false;
    isLocale = true;

    // Initial capacity 10, growing by 10 elements each time the vector fills; the list must exist
    // before ActiveObject and GBUndoManager receive this.
    objectLink = new Vector(10, 10);
    activeObject = new ActiveObject(this);

    undoManager = new GBUndoManager(this);
  }

  public short getX()
  {
    return x;
  }
  public short getY()
  {
    return y;
  }

  public short getWidth()
  {
    return width;
  }
  public short getHeight()
  {
    return height;
  }

  /**
   * Sets the diagram's version and then copies it into each object, so objects added later keep
   * whatever version they were built with.
   */
  public void setVersion(int version)
  {
    this.version = version;
    for(int i=0; i<objectLink.size(); i++)
      ((DCSObject)objectLink.elementAt(i)).setVersion(version);
  }
  public int getVersion()
  {
    return version;
  }


  public void setX(int x)
  {
    this.x = (short)x;
  }

  public void setY(int y)
  {
    this.y = (short)y;
  }

  public void setWidth(int width)
  {
    this.width = (short)width;
  }

  public void setHeight(int height)
  {
    this.height = (short)height;
  }

  public void setBGColor(Color newBGColor)
  {
    bgColor = newBGColor;
  }

  public Color getBGColor()
  {
    return bgColor;
  }

  public boolean isNew() { return isNew; }
  public void setNew(boolean isNew) { this.isNew = isNew; }

  public boolean isModified() { return isModified; }
  public void setModified(boolean isModified) { this.isModified = isModified; }

  public boolean isLocale() { return isLocale; }
  public void setLocale(boolean isLocale) { this.isLocale = isLocale; }

  public int size()
  {
    return objectLink.size();
  }

  public ActiveObject getActiveObject()
  {
    return activeObject;
  }

  /**
   * Returns the live list itself, so callers that add to or reorder it change the diagram's
   * contents and stacking order directly.
   */
  public Vector getObjectLink()
  {
    return objectLink;
  }

  public GBUndoManager getUndoManager()
  {
    return undoManager;
  }

  public void addObject(DCSObject somObject)
  {
    objectLink.addElement(somObject);
  }

  /**
   * Inserts at a stacking position: index 0 places the object under all others, and any index
   * outside 0..size() throws ArrayIndexOutOfBoundsException.
   */
  public void addObject(int index, DCSObject somObject)
  {
    objectLink.add(index, somObject);
  }

  /**
   * Removes only the first element equal to the argument; an object that is not in the diagram
   * leaves the list unchanged.
   */
  public void delete(DCSObject somObject)
  {
    objectLink.remove(somObject);
  }

  /**
   * Each selected object is removed by its first match; entries that are not in the diagram are
   * ignored.
   */
  public void delete(Vector selectedObjects)
  {
    DCSObject selectedObject;
    int i, count;

    count = selectedObjects.size();
    for(i=0; i<count; i++)
    {
      selectedObject = (DCSObject)selectedObjects.elementAt(i);
      objectLink.remove(selectedObject);
    }
  }
  
  /**
   * Empties the object list only; geometry, color and flags stay as they were.
   */
  public void clearAll()
  {
    objectLink.removeAllElements();
  }

  /**
   * Gathers the distinct process-point strings of all objects, keeping the order in which they are
   * first seen: objects giving [A, B] and then [B, C] produce [A, B, C].
   */
  public Vector getProcessPoints()
  {
    Vector processPoints = new Vector();
    DCSObject somObject;
    Vector pps;
    String pp;

    for(int i=0; i<objectLink.size(); i++)
    {
      somObject = (DCSObject)objectLink.elementAt(i);
      pps = somObject.getProcessPoints();
      // Objects that report no process points return null and are skipped.
      if( pps != null)
      {
        for(int j=0; j<pps.size(); j++)
        {
          pp = (String)pps.elementAt(j);
          // The linear contains check removes duplicates, so the cost grows with the square of the
          // number of points.
          if(!processPoints.contains(pp))
          {
            processPoints.add(pp);
          }
        }
      }
    }
    return processPoints;
  }


  /**
   * Returns the topmost object containing the point, or null when none does; the object's info is
   * printed to standard output.
   */
  public DCSObject getObject(Point point)
  {
    DCSObject somObject;
    // Walks from the end because later objects are painted over earlier ones, so the visible
    // object wins when shapes overlap.
    for(int i=objectLink.size()-1; i>=0; i--)
    {
      somObject = (DCSObject)objectLink.elementAt(i);
      if( somObject.contains(point) )
      {
        System.out.println( somObject.getObjectInfo() );
        return somObject;
      }
    }
    return null;
  }

  /**
   * Paints a full frame: background, then every object in list order, then the border, and finally
   * the object count printed to standard output.
   */
  public void draw(Graphics g, Dimension viewSize, boolean isRuntime)
  {
    DCSObject somObject;
    int i, count;

    //fill the whole view with the background color
    g.setColor(bgColor);
    // The fill covers the whole view, so nothing from the previous frame shows through.
    g.fillRect( 0, 0, viewSize.width, viewSize.height );

    count = objectLink.size();

    ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // The cast above requires g to be a Graphics2D; objects then paint in index order with
    // antialiasing on.
    for(i=0; i<count; i++)
    {
      somObject = (DCSObject)objectLink.elementAt(i);
      somObject.draw(g, viewSize, isRuntime);
    }

    // The border is drawn last so that no object can cover it.
    drawBorder(g, viewSize);

    System.out.println("Total Objects: " + count);
  }

  /**
   * Outlines the view edge in borderColor.
   */
  public void drawBorder(Graphics g, Dimension viewSize)
  {
    g.setColor(borderColor);
    // drawRect covers width+1 by height+1 pixels, so the minus one keeps the right and bottom
    // edges inside the view.
    g.drawRect( 0, 0, viewSize.width - 1, viewSize.height - 1 );
  }

  /**
   * Paints the background color over the given view rectangle, erasing whatever was there.
   */
  private void clearArea(Graphics g, Dimension viewSize, Rectangle viewRect)
  {
    g.setColor(bgColor);
    g.fillRect(viewRect.x, viewRect.y, viewRect.width, viewRect.height);
  }

  /**
   * Asks every object, in stacking order, to repaint only its part inside the bounding rectangle
   * of the given shape.
   */
  private void drawClip(Graphics g, Dimension  viewSize, Shape viewShape)
  {
    Rectangle viewRect = viewShape.getBounds();
    DCSObject obj;
    int i, count;
    count = size();
    for(i=0; i<count; i++)
    {
      obj = (DCSObject)objectLink.elementAt(i);
      obj.drawClip(g, viewSize, viewRect);
    }
  }

  /**
   * Erases the area first and then repaints the clipped objects; reversing the order would wipe
   * out what was just drawn.
   */
  public void refreshArea(Graphics g, Dimension viewSize, Rectangle viewRect)
  {
    clearArea(g, viewSize, viewRect);
    drawClip(g, viewSize, viewRect);
  }

  /**
   * Returns the union of the objects' standard-coordinate bounds, grown by 100 units on each side.
   */
  private static Rectangle getObjectsBounds(Vector selectedObjects)
  {
    // x1 and y1 start at STANDARD_SIZE and x2, y2 at 0, so the minimum never exceeds 16384 and
    // the maximum never drops below 0.
    int x1=CoordinateTransform.STANDARD_SIZE, y1=CoordinateTransform.STANDARD_SIZE, x2=0, y2=0;
    DCSObject somObj;
    Rectangle rect;
    int i;

    /* 获得在所有选中对象的标准边界 */
    for(i=0; i<selectedObjects.size(); i++)
    {
      somObj = (DCSObject)selectedObjects.elementAt(i);
      rect = somObj.getBounds();
      // One object at (10, 20) of size 30 by 40 gives x1=10, y1=20, x2=40, y2=60; after padding
      // this becomes Rectangle(-90, -80, 230, 240).
      x1 = Math.min(x1, rect.x);
      y1 = Math.min(y1, rect.y);
      x2 = Math.max(x2, (rect.x + rect.width));
      y2 = Math.max(y2, (rect.y + rect.height));
    }
    // The 100-unit margin makes the clip area reach a little past the objects' outlines; with an
    // empty selection the result has negative width and height.
    x1 -= 100;
    y1 -= 100;
    x2 += 100;
    y2 += 100;
    return new Rectangle(x1, y1, x2-x1, y2-y1);
  }

  /**
   * Converts the padded standard bounds of the selection into view coordinates for the given view
   * size.
   */
  public static Rectangle getObjectsViewBounds(Dimension viewSize, Vector selectedObjects)
  {
    return CoordinateTransform.RECT_StandardToView(viewSize, getObjectsBounds(selectedObjects));
  }

/**
 * Redraws the selected objects and repaints the clipped parts of
 * the objects stacked above the lowest selected one.
 */

  public void redrawObjects(Graphics g, Dimension  viewSize, Vector selectedObjects)
  {
    DCSObject somObj; //current instance object
    // The padded view rectangle is the clip area used for the unselected objects painted above the
    // selection.
    Rectangle rect = getObjectsViewBounds(viewSize, selectedObjects);
    int i, firstIndex;

    // Starts at size() so that an empty selection leaves the loop below with nothing to do.
    firstIndex = objectLink.size();
    for(i=0; i<selectedObjects.size(); i++)
    {
      somObj = (DCSObject)selectedObjects.elementAt(i);
      // Finds the lowest stacking position among the selected objects; every selected object must
      // be in the list, since indexOf returns -1 otherwise and elementAt(-1) throws.
      firstIndex = Math.min(firstIndex, objectLink.indexOf(somObj));
    }

    // Objects below the lowest selected one are not touched, and everything from it upward is
    // repainted in stacking order so overlaps come out right.
    for(i=firstIndex; i<size(); i++)
    {
      somObj = (DCSObject)objectLink.elementAt(i);
      if(selectedObjects.contains(somObj))
      {
        // Selected objects are redrawn in full.
        somObj.draw(g, viewSize, false);
      }
      else
      {
        // Unselected objects in this range are repainted only inside the clip rectangle, restoring
        // the parts that overlap the selection.
        somObj.drawClip(g, viewSize, rect);
      }
    }
  }

  /**
   * Redraws one object in full and then repaints the clipped parts of every object above it.
   */
  public void redrawObject(Graphics g, Dimension viewSize, DCSObject somObj)
  {
    DCSObject somObject;
    Rectangle rect = somObj.getBounds();

    // Pads the bounds by 100 on each side, hence 200 added to width and height: bounds (10, 20,
    // 30, 40) become (-90, -80, 230, 240) before conversion to view coordinates.
    rect = CoordinateTransform.RECT_StandardToView(viewSize,
        new Rectangle(rect.x - 100, rect.y - 100, rect.width + 200, rect.height + 200));

    // If the object is not in the list, indexOf gives -1 and the loop below clip-repaints every
    // object from index 0.
    int index = objectLink.indexOf(somObj);
    somObj.draw(g, viewSize, false);

    for(int i=index + 1; i<size(); i++)
    {
      somObject = (DCSObject)objectLink.elementAt(i);
      somObject.drawClip(g, viewSize, rect);
    }
  }

  /**
   * Delegates to the active object, which marks the current focus on the view.
   */
  void showFocus(Graphics g, Dimension viewSize)
  {
    activeObject.mark(g, viewSize);
  }

  /*************************************************************************/
  private void writeHeader(PrintWriter data)
  {
    // Writes seven space-separated tokens: the word Diagram, version, x, y, width, height and the
    // color text; readHeader reads the same seven tokens back.
    data.print("Diagram " + version + " " + x + " " + y + " " + width + " " + height);
    data.print(" " + ColorParser.toString(bgColor) + "\n");
  }

  /**
   * Splits the header into seven tokens; index 0 is the Diagram keyword, so the fields start at
   * index 1 in the order writeHeader wrote them.
   */
  private void readHeader(String msg)
  {
    String[] sar = ReadHandle.sscan(msg, 7);
    int i = 1;

    // the stored version is parsed but not applied
    Integer.parseInt(sar[i]);
    i++;         

    // The geometry tokens must fit in a short, or parseShort throws NumberFormatException.
    x = Short.parseShort(sar[i]);
    i++;         
    y = Short.parseShort(sar[i]);
    i++;         
    width = Short.parseShort(sar[i]);
    i++;         
    height = Short.parseShort(sar[i]);
    i++;         
    bgColor = ColorParser.getColor(sar[i]);
    i++;         
  }

  /**
   * Text form: the header line followed by each object's own section in stacking order, so reading
   * restores the same order.
   */
  public void write(PrintWriter data) throws IOException
  {
    DCSObject somObject;
    int i, count;

    writeHeader(data);
    count = size();
    for(i=0; i<count; i++)
    {
      somObject = (DCSObject)objectLink.elementAt(i);
      somObject.write(data);
    }
  }

  /**
   * Binary layout: an int version, four shorts for x, y, width and height, an int RGB, and then
   * each object's record, with no count and no end marker.
   */
  public void write(DataOutputStream out) throws IOException
  {
    DCSObject somObject;
    int i, count;

    out.writeInt(version);

    out.writeShort(x);
    out.writeShort(y);
    out.writeShort(width);
    out.writeShort(height);

    // getRGB includes the alpha byte, but read rebuilds the color with new Color(int), which
    // ignores alpha and gives an opaque color.
    out.writeInt(bgColor.getRGB());

    count = size();
    for(i=0; i<count; i++)
    {
      somObject = (DCSObject)objectLink.elementAt(i);
      somObject.write(out);
    }
  }
  
  /**
   * Reads the layout that the binary write produces and appends the objects to the current list
   * without clearing it first.
   */
  public void read(DataInputStream in) throws IOException
  {
    DCSObject object;
    DCSGroup group;
    byte objectType;
    int cnt;
    boolean stop = false;

    DCSLines line;
    DCSRect rect;
    DCSPolygon polygon;
    DCSEllipse ellipse;
    DCSArc arc;
    DCSText text;
    DCSDasPoint dasPoint;
    CalcPoint calcPoint;
    DCSTime time;
    DCSImage image;
    DCSButton button;
    DCSBar bar;
    DCSTrend trend;

    DCSXImage xImage;
    DCSXYPlot xyPlot;
    DCSGrid grid;

    OLRect olRect;
    DCSOLRect olDCSRect;
    
    // The stream's version is read first and handed to the object constructors that take one, so
    // each object parses its record according to that version.
    version = in.readInt();

    cnt = 0;
    objectType = -1;

    x = in.readShort();
    y = in.readShort();
    width = in.readShort();
    height = in.readShort();

    // The fields must be read in exactly the order write used: version, x, y, width, height and
    // then color.
    bgColor = new Color(in.readInt());
    System.out.println("Diagram BG: " + bgColor.toString());

    cnt = 0;
    try
    {
      do
      {
        // Each object record starts with a type byte that selects the class; the object's own read
        // then consumes the rest of its record.
        objectType = in.readByte();
        cnt ++;
        object = null;
        switch(objectType)
        {
        case DCSLines.OBJECT_TYPE: // line
          line = new DCSLines(version);
          // A read result other than 0 drops that object, but the loop goes on with the next type
          // byte from wherever that read stopped.
          if(line.read(in)==0)
          {
            object = line;
          }
          break;
        case DCSRect.OBJECT_TYPE: // rectangle
          rect = new DCSRect(version);
          if(rect.read(in)==0)
          {
            object = rect;
          }
          break;
        case DCSPolygon.OBJECT_TYPE: // polygon
          polygon = new DCSPolygon(version);
          if(polygon.read(in)==0)
          {
            object = polygon;
          }
          break;
        case DCSEllipse.OBJECT_TYPE: // ellipse
          ellipse = new DCSEllipse(version);
          if(ellipse.read(in)==0)
          {
            object = ellipse;
          }
          break;
        case DCSArc.OBJECT_TYPE: // arc
          arc = new DCSArc(version);
          if(arc.read(in)==0)
          {
            object = arc;
          }
          break;
        case DCSText.OBJECT_TYPE: // text
          text = new DCSText(this, version);
          if(text.read(in)==0)
          {
            object = text;
          }
          break;
        case DCSDasPoint.OBJECT_TYPE: // daspoint
          dasPoint = new DCSDasPoint(this, version);
          if(dasPoint.read(in)==0)
          {
            object = dasPoint;
          }
          break;
        case DCSTime.OBJECT_TYPE: // time
          time = new DCSTime(this);
          if(time.read(in)==0)
          {
            object = time;
          }
          break;
        case DCSImage.OBJECT_TYPE: // image
          image = new DCSImage(version);
          if(image.read(in)==0)
          {
            object = image;
          }
          break;
        case DCSButton.OBJECT_TYPE: // button
          button = new DCSButton(this);
          if(button.read(in)==0)
          {
            object = button;
          }
          break;
        case DCSBar.OBJECT_TYPE: // bar
          bar = new DCSBar();
          if(bar.read(in)==0)
          {
            object = bar;
          }
          break;
        case DCSTrend.OBJECT_TYPE: // trend
          trend = new DCSTrend(version);
          if(trend.read(in)==0)
          {
            object = trend;
          }
          break;
        case CalcPoint.OBJECT_TYPE: // calcpoint
          calcPoint = new CalcPoint(this);
          if(calcPoint.read(in)==0)
          {
            object = calcPoint;
          }
          break;
        case DCSXImage.OBJECT_TYPE: // ximage
          xImage = new DCSXImage();
          if(xImage.read(in)==0)
          {
            object = xImage;
          }
          break;
        case DCSGrid.OBJECT_TYPE: // grid
          grid = new DCSGrid();
          if(grid.read(in)==0)
          {
            object = grid;
          }
          break;
        case OLRect.OBJECT_TYPE: // olrect
          olRect = new OLRect();
          if(olRect.read(in)==0)
          {
            object = olRect;
          }
          break;
        case DCSXYPlot.OBJECT_TYPE: // xyplot
          xyPlot = new DCSXYPlot(version);
          if(xyPlot.read(in)==0)
          {
            object = xyPlot;
          }
          break;
        case DCSOLRect.OBJECT_TYPE: // dcs olrect
          olDCSRect = new DCSOLRect();
          if(olDCSRect.read(in)==0)
          {
            object = olDCSRect;
          }
          break;
        case DCSGroup.OBJECT_TYPE: // group
          group = new DCSGroup(version);
          // Groups are given this diagram while reading, as are the text, point, time, button and
          // calc-point objects built with this.
          if(group.read(in, this)==0)
          {
            object = group;
          }
          break;
        default:
          // Any unknown type byte ends the loop; after that byte nothing more is read from the
          // stream.
          stop = true;
          break;
        }

        // Objects are appended in the order they were read, which keeps the saved stacking order.
        if(object != null)
        {
          addObject(object);
        }
      }while(!stop);

      // Reached only when an unknown type byte stopped the loop, and it reports how many type
      // bytes were read and the last one; reaching the end of the stream instead throws
      // EOFException, which the catch below treats as the normal end.
      System.out.println(cnt + " ] error object type " + objectType);

    }catch(EOFException e)
    {
      // end of stream
    }
  }

  /**
   * Text reader: clears the diagram, then takes one trimmed line at a time and passes control to
   * the matching object's reader until the input ends.
   */
  public void read(BufferedReader reader) throws IOException
  {
    DCSObject object;
    DCSGroup group;
    byte objectType;
    int cnt;

    DCSLines line;
    DCSRect rect;
    DCSPolygon polygon;
    DCSEllipse ellipse;
    DCSArc arc;
    DCSText text;
    DCSDasPoint dasPoint;
    CalcPoint calcPoint;
    DCSTime time;
    DCSImage image;
    DCSButton button;
    DCSBar bar;
    DCSTrend trend;
    DCSXYPlot xyPlot;
    DCSGrid grid;
    DCSXImage xImage;
    OLRect olRect;
    String msg;

    cnt = 0;
    objectType = -1;

    // Clearing first makes this reader replace the diagram's contents instead of appending to
    // them.
    clearAll();

    // loop the stream until EOF occur
    while(true)
    {
      object = null;

      // A null line means the input has ended, and that is the only way this loop exits normally.
      msg = reader.readLine();
      if(msg == null)
      {
        // no more message, return
        return;
      }

      // Trimming lets keywords match even with leading or trailing spaces; a line matching no
      // keyword is skipped.
      msg = msg.trim();
      
      // header
      if(msg.startsWith("Diagram"))
      {
        // Any line starting with Diagram is treated as the header and overwrites geometry and
        // color.
        readHeader(msg);
        continue;
      }

      // line
      if(msg.compareTo("Line") == 0)
      {
        // Keywords are matched exactly; the object's reader consumes the lines that follow, and
        // only a result of 0 adds the object.
        line = new DCSLines();
        if(line.read(reader)==0)
        {
          object = line;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // rectangle
      if(msg.compareTo("Rect") == 0)
      {
        rect = new DCSRect();
        if(rect.read(reader)==0)
        {
          object = rect;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // polygon
      if(msg.compareTo("Polygon") == 0)
      {
        polygon = new DCSPolygon();
        if(polygon.read(reader)==0)
        {
          object = polygon;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // ellipse
      if(msg.compareTo("Ellipse") == 0)
      {
        ellipse = new DCSEllipse();
        if(ellipse.read(reader)==0)
        {
          object = ellipse;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // arc
      if(msg.compareTo("Arc") == 0)
      {
        arc = new DCSArc();
        if(arc.read(reader)==0)
        {
          object = arc;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // text
      if(msg.compareTo("Text") == 0)
      {
        // Text gets the diagram's current version field, while most other shapes in this reader
        // are built without one.
        text = new DCSText(this, version);
        if(text.read(reader)==0)
        {
          object = text;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // daspoint
      if(msg.compareTo("DasPoint") == 0)
      {
        dasPoint = new DCSDasPoint(this);
        if(dasPoint.read(reader)==0)
        {
          object = dasPoint;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // calcpoint
      if(msg.compareTo("CalcPoint") == 0)
      {
        calcPoint = new CalcPoint(this);
        if(calcPoint.read(reader)==0)
        {
          object = calcPoint;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // time
      if(msg.compareTo("Time") == 0)
      {
        time = new DCSTime(this);
        if(time.read(reader)==0)
        {
          object = time;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // image
      if(msg.compareTo("Image") == 0)
      {
        image = new DCSImage();
        if(image.read(reader)==0)
        {
          object = image;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // button
      if(msg.compareTo("Button") == 0)
      {
        button = new DCSButton(this);
        if(button.read(reader)==0)
        {
          object = button;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // bar
      if(msg.compareTo("Bar") == 0)
      {
        bar = new DCSBar();
        if(bar.read(reader)==0)
        {
          object = bar;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // trend
      if(msg.compareTo("Trend") == 0)
      {
        trend = new DCSTrend(this);
        if(trend.read(reader)==0)
        {
          object = trend;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // xyplot
      if(msg.compareTo("XYPlot") == 0)
      {
        xyPlot = new DCSXYPlot(this);
        if(xyPlot.read(reader)==0)
        {
          object = xyPlot;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }
      // grid
      if(msg.compareTo("Grid") == 0)
      {
        grid = new DCSGrid();
        if(grid.read(reader)==0)
        {
          object = grid;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // ximage
      if(msg.compareTo("XImage") == 0)
      {
        xImage = new DCSXImage();
        if(xImage.read(reader)==0)
        {
          object = xImage;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // olrect
      if(msg.compareTo("OLRect") == 0)
      {
        olRect = new OLRect();
        if(olRect.read(reader)==0)
        {
          object = olRect;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // dcs olrect
      if(msg.compareTo("DCSOLRect") == 0)
      {
        // A DCSOLRect is stored in the OLRect variable, which compiles because DCSOLRect is
        // assignable to OLRect.
        olRect = new DCSOLRect();
        if(olRect.read(reader)==0)
        {
          object = olRect;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }

      // group
      if(msg.compareTo("Group") == 0)
      {
        group = new DCSGroup();
        // Groups are given this diagram so their members can be read in its context.
        if(group.read(reader, this)==0)
        {
          object = group;
        }
        if(object != null)
        {
          addObject(object);
        }
        continue;
      }
    }
  }
}
