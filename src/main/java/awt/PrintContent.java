/*
 * Prints a prepared image of a panel. print clears the printable area to white, then scales the
 * image region that matches the parent panel's current size so it fills that area.
 */
package awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

public class PrintContent implements Printable {
    JPanel parent;
    Image pageImage;
    public PrintContent(JPanel parent, Image pageImage) {
        this.parent = parent;
        this.pageImage = pageImage;
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        int x = (int) pageFormat.getImageableX();
        int y = (int) pageFormat.getImageableY();
        int w = (int) pageFormat.getImageableWidth();
        int h = (int) pageFormat.getImageableHeight();

        final Dimension d = parent.getSize();

        graphics.setColor(Color.white);
        graphics.fillRect(x, y, w, h);
        // Width and height are scaled separately: an 800x600 panel printed into a 468x648 area is
        // stretched to 468x648, so the aspect ratio follows the page, not the panel.
        graphics.drawImage(pageImage, x, y, w, h, 0, 0, d.width, d.height, parent);

        return Printable.PAGE_EXISTS;
    }
}
