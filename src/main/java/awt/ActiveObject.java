/*
 * Keeps the selected objects of one DCSDiagram and applies editing operations to them as a unit.
 * Selection changes through add, delete, set and clear notify Observers. Mouse points arrive in
 * view coordinates and are converted with CoordinateTransform to the standard space that object
 * bounds and control points use. pickControlPoint must run before reshape, since it stores the
 * handle index that reshape applies to the first selected object. move and reshape call mark on
 * each side of the change, repaint through the owner diagram and register an undo edit; the align
 * methods change bounds without repainting or undo edits.
 */
package awt;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Vector;

import magus.srd.common.util.CoordinateTransform;

public class ActiveObject
extends Observable
{
	private DCSDiagram ownerDiagram;
	/**
	 * Selected objects in the order they were added; the align methods use the last one as the
	 * reference.
	 */
	private Vector aobj_link;
	private int n_rsp;		// current selected reshape point
	private int n_obj;		// current selected object in active object
	/**
	 * Return codes of canGroup; CAN_GROUP_AND_UNGROUP is CAN_GROUP and CAN_UNGROUP combined as
	 * bits.
	 */
	public static final byte CAN_NO_GROUP_OR_UNGROUP  = 0;
	public static final byte CAN_GROUP               = 1;
	public static final byte CAN_UNGROUP    = 2;
	public static final byte CAN_GROUP_AND_UNGROUP	= 3;

	ActiveObject(DCSDiagram dg)
	{
		ownerDiagram = dg;
		aobj_link = new Vector();
		// -1 marks that no handle has been picked yet.
		n_rsp = -1;
		n_obj = -1;
	}
	/**
	 * Returns the live vector, so changes made by the caller alter the selection without notifying
	 * observers.
	 */
	public Vector getObjects()
	{
		return aobj_link;
	}
	/**
	 * No duplicate check is made, so an object already selected is appended again.
	 */
	public void add(DCSObject obj)
	{
		aobj_link.addElement(obj);
		setChanged();
		notifyObservers();
	}
	public void delete(DCSObject obj)
	{
		// Removes only the first occurrence, matched by equals.
		aobj_link.remove(obj);
		setChanged();
		notifyObservers();
	}

	/**
	 * Replaces the whole selection with the single object and sends one notification.
	 */
	public void set(DCSObject obj)
	{
		aobj_link.removeAllElements();
		aobj_link.addElement(obj);
		setChanged();
		notifyObservers();
	}
	public void set(Vector aobj)
	{
		// The old list is emptied before being replaced, so a caller still holding it from
		// getObjects sees it cleared, unless it is the given vector. The given vector is kept as
		// the selection, not copied.
		if (aobj != aobj_link)
			aobj_link.removeAllElements();
		aobj_link = aobj;
		setChanged();
		notifyObservers();
	}
	public void clear()
	{
		aobj_link.removeAllElements();
		setChanged();
		notifyObservers();
	}
	public boolean contains(DCSObject obj)
	{
		return aobj_link.contains(obj);
	}
	/**
	 * True if any selected object contains pt once it is mapped from view to standard coordinates
	 * with the panel size d.
	 */
	public boolean contains(Dimension d, Point pt)
	{
		getBounds();
		Point p = CoordinateTransform.pointViewToStandard(d, pt);
		for (int i = 0, n = aobj_link.size();i < n;i++)
		{
			if (((DCSObject)aobj_link.elementAt(i)).contains(p))
				return true;
		}
		return false;
	}
	public int getSize()
	{
		return aobj_link.size();
	}
	public int get_n_rsp()
	{
		return n_rsp;
	}
	public Rectangle getBounds()
	{
		// expand the bounds to surround the selection handles
		final int MAX = CoordinateTransform.STANDARD_SIZE;
		// The margin of 100 is added once around the whole selection. One object at (10,20,30,40)
		// gives (-90,-80,230,240). An empty selection gives (16284,16284) with width and height
		// -16184.
		int x1 = MAX, y1 = MAX, x2 = 0, y2 = 0;
		for (int i = 0, n = aobj_link.size();i < n;i++)
		{
			Rectangle bounds = ((DCSObject)aobj_link.elementAt(i)).getBounds();
			x1 = Math.min(x1, bounds.x);
			y1 = Math.min(y1, bounds.y);
			x2 = Math.max(x2, bounds.x + bounds.width);
			y2 = Math.max(y2, bounds.y + bounds.height);
		}
		return new Rectangle(x1 - 100, y1 - 100, x2 - x1 + 200, y2 - y1 + 200);
	}

	/**
	 * Only a single selection is checked; the loop starts at 1 to skip the move point at index 0,
	 * so only reshape handles count.
	 */
	public boolean inControlPoint(Dimension d, Point pt)
	{
		if (aobj_link.size() != 1)
			return false;
		Vector vcp = ((DCSObject)aobj_link.elementAt(0)).getControlPoint();
		for (int j = 1, m = vcp.size(); j < m; j++)
		{
			if (isAControlPoint(d, (Point)vcp.elementAt(j), pt))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans objects in selection order and their control points in order; the first handle within
	 * reach wins and its indices are stored. Handle 0 turns on move mode for any selection size;
	 * another handle turns on reshape mode only when one object is selected, otherwise the method
	 * returns with the indices stored but no mode set. If no handle is hit, nothing changes.
	 */
	public void pickControlPoint(DiagramPanel dgpl, Point pt)
	{
		if (aobj_link.size() == 0)
			return;
		Dimension d = dgpl.getSize();
		dgpl.getGraphics().dispose();
		for (int i = 0, n = aobj_link.size(); i < n; i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			Vector vcp = obj.getControlPoint();
			for (int j = 0, m = vcp.size(); j < m; j++)
			{
				if (isAControlPoint(d, (Point)vcp.elementAt(j), pt))
				{
					n_rsp = j;
					n_obj = i;
					if (n_rsp == 0) // move
					{
						dgpl.setMoveMode(true);
						DrawHandle.setMoveCursor(dgpl);
					}
					else
					{
						if (aobj_link.size() > 1) // reshape is invalid for activeobject 
							return;
						dgpl.setReshapeMode(true);
						DrawHandle.setEditCursor(dgpl);
					}
					return;
				}
			} // for
		} // for
	}

	// determine the group and ungroup menu item enabling
	public byte canGroup()
	{
		if (getSize() == 0)
			return CAN_NO_GROUP_OR_UNGROUP;
		if (getSize() == 1)
		{
			if (((DCSObject)aobj_link.elementAt(0)).getType() == DCSGroup.OBJECT_TYPE) // group
				return CAN_UNGROUP;
			return CAN_NO_GROUP_OR_UNGROUP;
		}
		if (getSize() > 1)
		{
			for(int i=0; i<getSize(); i++)
			{
				if(((DCSObject)aobj_link.elementAt(i)).getType() == DCSGroup.OBJECT_TYPE) // group
					return CAN_GROUP_AND_UNGROUP;
			}
			return CAN_GROUP;
		}
		return CAN_NO_GROUP_OR_UNGROUP;
	}
	/**
	 * p is converted to view coordinates and pt is a hit within 5 pixels either way, inclusive; a
	 * handle at view (50,60) accepts x 45 to 55 and y 55 to 65.
	 */
	public boolean isAControlPoint(Dimension d, Point p, Point pt)
	{
		p = CoordinateTransform.pointStandardToView(d, p);
		if (pt.x >= p.x-5 && pt.x <=p.x+5 && pt.y >= p.y-5 && pt.y <=p.y+5)
			return true;
		else
			return false;
	}

	public void mark(Graphics g, Dimension d)
	{
		for(int i=0; i<aobj_link.size(); i++)
		{
			((DCSObject)aobj_link.elementAt(i)).mark(g, d);
		}
	}

	public void move(Graphics g, Dimension d, int x, int y)
	{
		if (getSize() == 0) 
			return;
		// clear mark
		mark(g, d);
		// refresh screen
		Rectangle rect = getBounds();
		rect = CoordinateTransform.RECT_StandardToView(d, rect);

		// move the objects
		for(int i=0; i<aobj_link.size(); i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			obj.move(x, y);
		}

		ownerDiagram.refreshArea(g, d, rect);
		ownerDiagram.redrawObjects(g, d, aobj_link);
		mark(g, d);
		// undo/redo
		Vector v = new Vector();
		for(int i=0; i<aobj_link.size(); i++)
		{
			v.addElement((DCSObject)aobj_link.elementAt(i));
		}
		MoveEdit aEdit = new MoveEdit(v, x, y);
		ownerDiagram.getUndoManager().addEdit(aEdit);
	}

	/**
	 * Needs a prior pickControlPoint hit: n_rsp indexes the first object's control points, and
	 * elementAt throws while it is still -1.
	 */
	public void reshape(Graphics g, Dimension d, Point pt)
	{
		Point p = CoordinateTransform.pointViewToStandard(d, pt);
		DCSObject obj = (DCSObject)aobj_link.elementAt(0);
		Point q = (Point)obj.getControlPoint().elementAt(n_rsp);
		// undo/redo
		Point oldpt = new Point(q.x, q.y);
		obj.mark(g, d);
		Rectangle rect = obj.getBounds();
		// The 100 margin matches getBounds, so the old handles fall inside the refreshed area.
		rect = CoordinateTransform.RECT_StandardToView(d,
		new Rectangle(rect.x-100, rect.y-100, rect.width+200, rect.height+200));
		obj.reshape(p, n_rsp);
		ownerDiagram.refreshArea(g, d, rect);
		ownerDiagram.redrawObject(g, d, obj);
		obj.mark(g, d);
		// undo/redo
		ReshapeEdit aEdit = new ReshapeEdit(obj, n_rsp, oldpt, p);
		ownerDiagram.getUndoManager().addEdit(aEdit);
		// end undo/redo
	}

	public void redraw(Graphics g, Dimension d)
	{
		ownerDiagram.redrawObjects(g, d, aobj_link);
	}

	/**
	 * Moves every object except the last to the last one's left edge, keeping its own y and size.
	 * Fewer than two objects does nothing. Coordinates are cast to short, and no repaint or undo
	 * edit is made here.
	 */
	public void alignLeft()
	{
		int num = aobj_link.size();
		if (num < 2)
			return;
		DCSObject reference = (DCSObject)aobj_link.elementAt(num-1);
		Rectangle refRect = reference.getBounds();
		for (int i=0; i<num-1; i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			Rectangle rect = obj.getBounds();
			obj.setBounds((short)refRect.x, (short)rect.y, (short)rect.width, (short)rect.height);
		}
	}
	/**
	 * Right edges meet: a reference at x 100 width 50 and an object of width 20 give x 130.
	 */
	public void alignRight()
	{
		int num = aobj_link.size();
		if (num < 2)
			return;
		DCSObject reference = (DCSObject)aobj_link.elementAt(num-1);
		Rectangle refRect = reference.getBounds();
		for (int i=0; i<num-1; i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			Rectangle rect = obj.getBounds();
			obj.setBounds((short)(refRect.x+refRect.width-rect.width), (short)rect.y, (short)rect.width, (short)rect.height);
		}
	}
	public void alignTop()
	{
		int num = aobj_link.size();
		if (num < 2)
			return;
		DCSObject reference = (DCSObject)aobj_link.elementAt(num-1);
		Rectangle refRect = reference.getBounds();
		for (int i=0; i<num-1; i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			Rectangle rect = obj.getBounds();
			obj.setBounds((short)rect.x, (short)refRect.y, (short)rect.width, (short)rect.height);
		}
	}
	/**
	 * Bottom edges meet: a reference at y 200 height 40 and an object of height 10 give y 230.
	 */
	public void alignBottom()
	{
		int num = aobj_link.size();
		if (num < 2)
			return;
		DCSObject reference = (DCSObject)aobj_link.elementAt(num-1);
		Rectangle refRect = reference.getBounds();
		for (int i=0; i<num-1; i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			Rectangle rect = obj.getBounds();
			obj.setBounds((short)rect.x, (short)(refRect.y+refRect.height-rect.height), (short)rect.width, (short)rect.height);
		}
	}
	/**
	 * Centres horizontally on the reference: x 100 width 50 and an object of width 20 give 100 +
	 * 15 = 115; an odd difference is truncated toward zero.
	 */
	public void alignCenter()
	{
		int num = aobj_link.size();
		if (num < 2)
			return;
		DCSObject reference = (DCSObject)aobj_link.elementAt(num-1);
		Rectangle refRect = reference.getBounds();
		for (int i=0; i<num-1; i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			Rectangle rect = obj.getBounds();
			obj.setBounds((short)(refRect.x+(refRect.width-rect.width)/2), (short)rect.y, (short)rect.width, (short)rect.height);
		}
	}
	/**
	 * Same as alignCenter on the vertical axis, keeping x.
	 */
	public void alignMiddle()
	{
		int num = aobj_link.size();
		if (num < 2)
			return;
		DCSObject reference = (DCSObject)aobj_link.elementAt(num-1);
		Rectangle refRect = reference.getBounds();
		for (int i=0; i<num-1; i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			Rectangle rect = obj.getBounds();
			obj.setBounds((short)rect.x, (short)(refRect.y+(refRect.height-rect.height)/2),
							(short)rect.width, (short)rect.height);
		}
	}

	/**
	 * Works on the given vector rather than the selection and recurses into groups, so nested
	 * members are recoloured; types outside the listed cases are skipped, and images take only the
	 * foreground colour.
	 */
	public void setColor(Vector v, DCSColor fgcolor, DCSColor bgcolor)
	{
		for(int i=0; i<v.size(); i++)
		{
			DCSObject obj = (DCSObject)v.elementAt(i);
			byte nType = obj.getType();
			if ((nType > 0 && nType < 6) || nType == OLRect.OBJECT_TYPE)  // shape
			{
				((ShapeObject)obj).setColor(fgcolor, bgcolor);
			}
			else if (nType == DCSText.OBJECT_TYPE || nType == DCSDasPoint.OBJECT_TYPE
				|| nType == DCSTime.OBJECT_TYPE || nType == CalcPoint.OBJECT_TYPE) // text
			{
				((TextObject)obj).setColor(fgcolor, bgcolor);
			}
			else if (nType == DCSButton.OBJECT_TYPE) // button
			{
				((DCSButton)obj).setColor(fgcolor, bgcolor);
			}
			else if (nType == DCSBar.OBJECT_TYPE) // bar
			{
				((DCSBar)obj).setColor(fgcolor, bgcolor);
			}
			else if (nType == DCSXImage.OBJECT_TYPE)//ximage
			{
				((DCSXImage)obj).setFGColor(fgcolor);
			}
			else if (nType == DCSGroup.OBJECT_TYPE) // group
			{
				setColor(((DCSGroup)obj).getObjects(), fgcolor, bgcolor);
			}
		}
	}
	/**
	 * Only top-level shapes change; unlike setColor, groups are not entered.
	 */
	public void setLineStyle(byte linestyle)
	{
		for(int i=0; i<aobj_link.size(); i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			byte nType = obj.getType();
			if ((nType > 0 && nType < 6) || nType == OLRect.OBJECT_TYPE)  // shape
				((ShapeObject)obj).setLineStyle(linestyle);
		}
	}
	public void setLineWidth(byte linewidth)
	{
		for(int i=0; i<aobj_link.size(); i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			byte nType = obj.getType();
			if ((nType > 0 && nType < 6) || nType == OLRect.OBJECT_TYPE)  // shape
				((ShapeObject)obj).setLineWidth(linewidth);
		}
	}
	public void setFillMode(FillMode fillmode)
	{
		for(int i=0; i<aobj_link.size(); i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			byte nType = obj.getType();
			if ((nType > 0 && nType < 6) || nType == OLRect.OBJECT_TYPE)  // shape
				((ShapeObject)obj).setFillMode(fillmode);
		}
	}
	/**
	 * Text, number and calculation objects change only when getFontType returns 0, and then their
	 * bounds are rebuilt with g holding the new font; buttons and time objects always change and
	 * their bounds are not rebuilt. g keeps the last font set.
	 */
	public void setFont(Graphics g, Dimension d, Font font)
	{
		for(int i=0; i<aobj_link.size(); i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			byte nType = obj.getType();
			if (nType == DCSText.OBJECT_TYPE) // text
			{
				DCSText txt = (DCSText)obj;
				if (txt.getFontType() == 0)
				{
					txt.setFont(font);
					g.setFont(font);
					txt.createBounds(d, g);
				}
			}
			else if (nType == DCSDasPoint.OBJECT_TYPE) // number
			{
				DCSDasPoint das = (DCSDasPoint)obj;
				if (das.getFontType() == 0)
				{
					das.setFont(font);
					g.setFont(font);
					das.createBounds(d, g);
				}
			}
			else if (nType == CalcPoint.OBJECT_TYPE) // calculation point
			{
				CalcPoint calc = (CalcPoint) obj;
				if (calc.getFontType() == 0)
				{
					calc.setFont(font);
					g.setFont(font);
					calc.createBounds(d, g);
				}
			}
			else if (nType == DCSButton.OBJECT_TYPE) // button
			{
				((DCSButton)obj).setFont(font);
				g.setFont(font);
			}
			else if (nType == DCSTime.OBJECT_TYPE) // time
			{
				((DCSTime)obj).setFont(font);
				g.setFont(font);
			}
		}
	}
	/**
	 * Only top-level groups and polygons receive the fill dynamic; other types are skipped.
	 */
	public void setFillDynamic(FillDynamic fd)
	{
		for(int i=0;i<aobj_link.size();i++)
		{
			DCSObject obj=(DCSObject)aobj_link.elementAt(i);
			byte nType=obj.getType();
			if (nType == DCSGroup.OBJECT_TYPE) // group
			{
				((DCSGroup)obj).setFillDynamic(fd);
			}
			else if(nType==DCSPolygon.OBJECT_TYPE) // polygon
			{
				((DCSPolygon)obj).setFillDynamic(fd);
			}
		}
	}

	/**
	 * Returns a new vector of clones in selection order; the selection itself is not changed.
	 */
	public Vector Clone()
	{
		Vector clone_vobj = new Vector();
		for(int i=0; i<aobj_link.size(); i++)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(i);
			clone_vobj.addElement((DCSObject)obj.clone());
		}
		return clone_vobj;
	}

	/**
	 * An empty selection gives an empty string, one object gives its own info, and more give a
	 * count such as "select 3 object".
	 */
	public String getObjectInfo()
	{
		String info = "";
		int num = aobj_link.size();
		if (num == 0)
			return info;
		else if (num == 1)
		{
			DCSObject obj = (DCSObject)aobj_link.elementAt(0);
			info = obj.getObjectInfo();
		}
		else
		{
			StringBuffer strTemp = new StringBuffer("select ");
			strTemp.append(num).append(" object");
			info = strTemp.toString();
		}
		return info;
	}
}
