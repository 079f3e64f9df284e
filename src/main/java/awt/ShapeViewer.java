package awt;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Scroll pane showing one Thumb per shape in a left-aligned flow. It listens to its own resizes so
 * the rows are refitted to the new width.
 */
public class ShapeViewer extends JScrollPane implements ComponentListener{

	private Vector shapeList = new Vector();

	private JPanel centerPane;

	GBShape currentShape;

	public ShapeViewer() {
		 JViewport port = getViewport();
		 centerPane = new JPanel();
		 centerPane.setBackground(java.awt.Color.white);
		 centerPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		 port.add(centerPane);
		 addComponentListener(this);
	}

	/**
	 * The previous list is emptied before being replaced, so any other holder of that Vector sees
	 * it empty afterwards. The list already held is kept as it is.
	 */
	public void setData(Vector shapeList) {
		if (this.shapeList != null && this.shapeList != shapeList) {
			this.shapeList.clear();
			this.shapeList = null;
		}
		this.shapeList = shapeList;
	}

	/**
	 * The shape of the focused thumb, or null before any thumb has had the focus.
	 */
	public GBShape getCurrentShape() {
		return currentShape;
	}

	public Vector getData() {
		return shapeList;
	}

	public void clear() {
		this.shapeList.clear();
	}

	/**
	 * Rebuilds every thumb from the current list, so call it after setData.
	 */
	public void resetLayout() {
		this.centerPane.removeAll();
		for (int i=0; i<shapeList.size(); i++) {
			Thumb thumb = new Thumb(this, (GBShape)shapeList.elementAt(i));
			this.centerPane.add(thumb);
		}
		sizeChanged();
		// Lay out and paint the new thumbs now, not at the next resize.
		this.centerPane.revalidate();
		this.centerPane.repaint();
	}

	/**
	 * Sets the preferred size of the thumbnail panel so that all thumbs fit
	 * in rows as wide as the scroll pane.
	 */
	void sizeChanged() {
		int shapeList_size = shapeList.size();
		System.out.println("Shape number = " + shapeList_size);
		// scroll pane's size
		Dimension scrollSize = this.getSize();

		// Columns are the scroll width divided by the thumb width, at least 1. Rows are rounded
		// up. Width 500 gives 4 columns, and 10 shapes give 3 rows. With FlowLayout's default gaps
		// of 5, the preferred size is 4*125 by 3*125, that is 500x375.
		int column_num = scrollSize.width / Thumb.THUMB_SIZE.width;
		if (column_num == 0) {
			column_num = 1;
		}

		int line_num = shapeList_size / column_num;
		if (shapeList_size % column_num > 0) {
			line_num ++;
		}

		FlowLayout layout = (FlowLayout) this.centerPane.getLayout();
		int hgap = layout.getHgap();
		int vgap = layout.getVgap();
		int width = column_num * (Thumb.THUMB_SIZE.width + hgap);
		int height = line_num * (Thumb.THUMB_SIZE.height + vgap);
		this.centerPane.setPreferredSize(new java.awt.Dimension(width, height));
	}

	public void componentHidden(ComponentEvent e) {}

	public void componentMoved(ComponentEvent e) {}

	public void componentShown(ComponentEvent e) {}

	public void componentResized(ComponentEvent e) {
		this.sizeChanged();
	}

}
