/*
 * Fixed-size button that draws one GBShape scaled to its own size. When it paints while holding
 * keyboard focus it draws a thick border and stores its shape in the viewer's currentShape, the
 * field ShapeViewer.getCurrentShape returns.
 */
package awt;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JButton;

class Thumb extends JButton {
    /**
     * ShapeViewer.sizeChanged divides its width by this width to count thumbs per row.
     */
    static 	final Dimension THUMB_SIZE = new Dimension(120, 120);

    private ShapeViewer parent;

    private GBShape gbShape;

    private Thumb() {
    }

    Thumb(ShapeViewer parent, Object shape) {
        this.parent = parent;
        this.gbShape = (GBShape) shape;
        setPreferredSize(Thumb.THUMB_SIZE);
    }

    public void paint(Graphics graphics) {
        super.paint(graphics);
        Dimension shapeSize = this.getSize();

        Graphics2D graphcis2d = (Graphics2D) graphics;
        if (isFocusOwner()) {
            graphcis2d.setStroke(new BasicStroke(6));
            graphcis2d.drawRect(0, 0, shapeSize.width, shapeSize.height);
            parent.currentShape = gbShape;
        }
        gbShape.draw(graphics, shapeSize);
    }
}
