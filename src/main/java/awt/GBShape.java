/*
 * Groups drawing objects into a named shape that keeps a bounding box in standard coordinates, and
 * moves that shape between memory, a preview area and two file forms. initSize derives the box
 * from the objects' bounds, and draw scales and places clones of the objects inside a preview
 * area. The write and read pairs handle a binary form (marker int, name, box, count, tagged
 * objects) and a text form (a header line, the objects, then EndShape). Both readers append to the
 * current object list. The binary reader starts after the marker int. The text reader starts after
 * the Shape header line and does not set the name or box from it.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import magus.srd.common.util.CoordinateTransform;

public class GBShape
{
    /**
     * Marker written first by write(DataOutputStream). read(DataInputStream) does not read it, so
     * the caller must consume it before calling read.
     */
    public static int SHAPEMASK = 0x11223344;

    private String name;
    /**
     * Bounding box of all objects in standard coordinates. initSize or the binary read sets it,
     * both writers store it, and draw uses it to scale and place the preview.
     */
    private int x, y, width, height;
    //图形控制点
    private Vector obj_link;
    //组成图形的所有原始图形对象

    GBShape()
    {
        // The box stays at 0,0,0,0 until initSize or read sets it.
        name = "NONAME";
        obj_link = new Vector();
    }

    /**
     * The box is taken as given and is not checked against objects added later.
     */
    GBShape(String name, int x, int y, int w, int h)
    {
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        obj_link = new Vector();
    }

    public GBShape(String name, Vector object)
    {
        this.name = name;
        // The caller's Vector is kept, not copied, so later changes to it change this shape.
        // initSize then computes the box from its objects.
        obj_link = object;
        this.initSize();
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the live list. Adding to it, here or through addObject, leaves the box unchanged
     * until initSize runs again.
     */
    public Vector getObject()
    {
        return obj_link;
    }

    public void addObject(DCSObject object)
    {
        obj_link.addElement(object);
    }

    public void initSize()
    {
        int R, B;
        Rectangle rect;
        // The left and top edges start at the standard size (0x4000); with no objects they stay
        // there, and width and height come out as -0x4000.
        x = y = CoordinateTransform.STANDARD_SIZE;
        // R and B collect the largest right and bottom edges.
        R = B = 0x0;
        for (int i = 0; i < obj_link.size(); i++)
        {
            // Each element must be a DCSObject, or the cast throws ClassCastException.
            rect = ((DCSObject) obj_link.elementAt(i)).getBounds();
            x = Math.min(x, rect.x);
            y = Math.min(y, rect.y);
            R = Math.max(R, rect.x + rect.width);
            B = Math.max(B, rect.y + rect.height);
        }
        // Worked example: objects with bounds (100,200,50,30) and (300,100,40,40) give x=100,
        // y=100, R=340 and B=230, so width=240 and height=130.
        width = R - x;
        height = B - y;
    }

    /**
     * Fits the shape into area with a 20-pixel border, half of it on each side of the limiting
     * axis. It draws moved clones, so the stored objects keep their coordinates.
     */
    public void draw(Graphics gs, Dimension area)
    {

        int i;
        DCSObject object;
        int border = 20;

        //将图形按比例画入图形预览框中
        int L = CoordinateTransform.X_StandardToView(area, x);
        int T = CoordinateTransform.Y_StandardToView(area, y);
        int W = CoordinateTransform.X_StandardToView(area, width);
        int H = CoordinateTransform.Y_StandardToView(area, height);

        // Each factor says how much the shape's view size at area must grow to fill area less the
        // border.
        float scaleX = 1.0f * (area.width - border) / W;
        float scaleY = 1.0f * (area.height - border) / H;
        Dimension new_area = new Dimension();
        // The smaller factor is used so the shape fits both ways. For a 220x120 area with W=100
        // and H=25, scaleX=2.0 and scaleY=4.0, so new_area becomes 440x240.
        if (scaleX >= scaleY)
        { //宽度缩放的比例不十分重要
            new_area.width = (int) (area.width * scaleY + 0.5f);
            new_area.height = (int) (area.height * scaleY + 0.5f);
        }
        else
        {
            new_area.width = (int) (area.width * scaleX + 0.5f);
            new_area.height = (int) (area.height * scaleX + 0.5f);
        }

        // The box is converted again at the enlarged area, so new_L, new_T, new_W and new_H are
        // the shape's pixel position and size after scaling.
        int new_L = CoordinateTransform.X_StandardToView(new_area, this.x);
        int new_T = CoordinateTransform.Y_StandardToView(new_area, this.y);
        int new_W = CoordinateTransform.X_StandardToView(new_area, width);
        int new_H = CoordinateTransform.Y_StandardToView(new_area, height);
        int offset_x, offset_y;
        // Along the limiting axis the shape's near edge goes to border/2, which is 10 pixels;
        // along the other axis it is centred. In the example above scaleX is the smaller factor,
        // so offset_x = 10 - new_L and offset_y centres new_H within 120.
        if (scaleX >= scaleY)
        {
            offset_x = (area.width - new_W) / 2 - new_L;
            offset_y = border / 2 - new_T;
        }
        else
        {
            offset_x = border / 2 - new_L;
            offset_y = (area.height - new_H) / 2 - new_T;
        }

        // The pixel offsets are turned back into standard units at new_area, to match the
        // coordinates the objects keep and the area they are drawn in.
        offset_x = CoordinateTransform.X_ViewToStandard(new_area, offset_x);
        offset_y = CoordinateTransform.Y_ViewToStandard(new_area, offset_y);

        int obj_num = obj_link.size();
        for (i = 0; i < obj_num; i++)
        {
            // Each object is cloned so that moving it for the preview leaves the shape's own
            // objects in place.
            object = (DCSObject) ((DCSObject) obj_link.elementAt(i)).clone();
            object.move(offset_x, offset_y);
            object.draw(gs, new_area, false);
        }
    }

    public void write(DataOutputStream dos)
        throws IOException
    {
        // Binary layout: marker, UTF name, x, y, width, height, object count, then each object as
        // written by its own write.
        dos.writeInt(SHAPEMASK);
        dos.writeUTF(name);
        dos.writeInt(x);
        dos.writeInt(y);
        dos.writeInt(width);
        dos.writeInt(height);
        int obj_num = obj_link.size();
        dos.writeInt(obj_num);
        for (int i = 0; i < obj_num; i++)
        {
            // read builds each object at its default version (1001), as no version is stored
            ((DCSObject) obj_link.elementAt(i)).setVersion(1001);
            ((DCSObject) obj_link.elementAt(i)).write(dos);
        }
    }

    public int read(DataInputStream dis)
        throws IOException
    {
        // The stored box values are taken as they are, and initSize is not rerun.
        name = dis.readUTF();
        x = dis.readInt();
        y = dis.readInt();
        width = dis.readInt();
        height = dis.readInt();
        // obj_num counts the objects as written. An object whose read does not return 0 is left
        // out, so the list can end up shorter.
        int obj_num = dis.readInt();
        DCSObject object;
        for (int i = 0; i < obj_num; i++)
        {
            // each object is preceded by its type tag
            switch (dis.readByte())
            {
                case DCSLines.OBJECT_TYPE:
                    object = new DCSLines();
                    if (((DCSLines) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSRect.OBJECT_TYPE:
                    object = new DCSRect();
                    if (((DCSRect) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSPolygon.OBJECT_TYPE:
                    object = new DCSPolygon();
                    if (((DCSPolygon) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSEllipse.OBJECT_TYPE:
                    object = new DCSEllipse();
                    if (((DCSEllipse) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSArc.OBJECT_TYPE:
                    object = new DCSArc();
                    if (((DCSArc) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSText.OBJECT_TYPE:
                    // Text and the other types built with a DCSDiagram each get a new, separate
                    // diagram, not the one the shape may later be inserted into.
                    object = new DCSText(new DCSDiagram());
                    if (((DCSText) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSDasPoint.OBJECT_TYPE:
                    object = new DCSDasPoint(new DCSDiagram());
                    if (((DCSDasPoint) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSTime.OBJECT_TYPE:
                    object = new DCSTime(new DCSDiagram());
                    if (((DCSTime) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSImage.OBJECT_TYPE:
                    object = new DCSImage();
                    if (((DCSImage) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSButton.OBJECT_TYPE:
                    object = new DCSButton(new DCSDiagram());
                    if (((DCSButton) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSBar.OBJECT_TYPE:
                    object = new DCSBar();
                    if (((DCSBar) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSTrend.OBJECT_TYPE:
                    object = new DCSTrend(new DCSDiagram());
                    if (((DCSTrend) object).read(dis) == 0)
                        addObject(object);
                    break;

                case CalcPoint.OBJECT_TYPE:
                    object = new CalcPoint(new DCSDiagram());
                    if (((CalcPoint) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSXImage.OBJECT_TYPE:
                    object = new DCSXImage();
                    if (((DCSXImage) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSGrid.OBJECT_TYPE:
                    object = new DCSGrid();
                    if (((DCSGrid) object).read(dis) == 0)
                        addObject(object);
                    break;

                case OLRect.OBJECT_TYPE:
                    object = new OLRect();
                    if (((OLRect) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSXYPlot.OBJECT_TYPE:
                    object = new DCSXYPlot(new DCSDiagram());
                    if (((DCSXYPlot) object).read(dis) == 0)
                        addObject(object);
                    break;

                case DCSOLRect.OBJECT_TYPE:
                    object = new DCSOLRect();
                    if (((DCSOLRect) object).read(dis) == 0)
                        addObject(object);
                    break;
                case DCSGroup.OBJECT_TYPE:
                    object = new DCSGroup();
                    // A group's read takes the diagram as an extra argument, and here that is a
                    // new one as well.
                    if (((DCSGroup) object).read(dis, new DCSDiagram()) == 0)
                        addObject(object);
                    break;
            }
        }
        // Returns 0 whenever no IOException is thrown, even if objects were dropped.
        return 0;
    }

    public void write(PrintWriter out)
    {
        String tag = "Shape ";
        String seperator = " ";

        // Header line: the keyword Shape, then name, x, y, width and height, separated by single
        // spaces. The name is written as it is.
        out.print(tag + name + seperator + x + seperator + y + seperator + width + seperator + height + "\n");
        for (int i = 0; i < obj_link.size(); i++)
            ((DCSObject) obj_link.elementAt(i)).write(out);
        // EndShape closes the block, and read(BufferedReader) stops there.
        out.print("EndShape\n");
    }

    /**
     * Reads object blocks up to EndShape and appends each object whose read returns 0. Lines are
     * trimmed and must equal a keyword exactly; other lines are skipped. Only the twelve keywords
     * below are recognised, fewer than the types the binary reader handles.
     */
    public int read(BufferedReader in)
    {
        String line;
        DCSObject object;
        try
        {
            while ((line = in.readLine()) != null)
            {
                line = line.trim();
                // startsWith lets other text follow EndShape on the same line.
                if (line.startsWith("EndShape"))
                    return 0;
                else if ((line.compareTo("Line")) == 0)
                {
                    // Each object's own read continues from the next line of the same reader.
                    object = new DCSLines();
                    if (((DCSLines) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Rect")) == 0)
                {
                    object = new DCSRect();
                    if (((DCSRect) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Polygon")) == 0)
                {
                    object = new DCSPolygon();
                    if (((DCSPolygon) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Ellipse")) == 0)
                {
                    object = new DCSEllipse();
                    if (((DCSEllipse) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Arc")) == 0)
                {
                    object = new DCSArc();
                    if (((DCSArc) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Text")) == 0)
                {
                    object = new DCSText(new DCSDiagram());
                    if (((DCSText) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("DasPoint")) == 0)
                {
                    object = new DCSDasPoint(new DCSDiagram());
                    if (((DCSDasPoint) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Time")) == 0)
                {
                    object = new DCSTime(new DCSDiagram());
                    if (((DCSTime) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Image")) == 0)
                {
                    object = new DCSImage();
                    if (((DCSImage) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Button")) == 0)
                {
                    object = new DCSButton(new DCSDiagram());
                    if (((DCSButton) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Bar")) == 0)
                {
                    object = new DCSBar();
                    if (((DCSBar) object).read(in) == 0)
                        addObject(object);
                }
                else if ((line.compareTo("Group")) == 0)
                {
                    object = new DCSGroup();
                    if (((DCSGroup) object).read(in) == 0)
                        addObject(object);
                }
            }
        }
        catch (IOException ioe)
        {
            return -1;
        }
        // Reaching the end of the stream without EndShape returns -1, the same as the IOException
        // above.
        return -1;
    }

}
