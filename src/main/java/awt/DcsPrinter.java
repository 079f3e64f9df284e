package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;

/**
 * Prints a diagram on one page: the diagram is painted into an image at its own size, and
 * PrintContent stretches that image over the page.
 */
public class DcsPrinter {
    DCSDiagram diagram;

    public DcsPrinter(DCSDiagram diagram) {
        this.diagram = diagram;
    }

    /**
     * Shows the print dialog and prints when it is accepted. A printer failure is only reported
     * on the console.
     */
    public void print() {
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat pageFormat = job.defaultPage();
        // A diagram wider than high goes on a landscape page.
        if (diagram.getWidth() > diagram.getHeight())
            pageFormat.setOrientation(PageFormat.LANDSCAPE);
        job.setPageable(getBook(pageFormat));
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A one-page book. PrintContent answers PAGE_EXISTS for every page index, so it is never
     * given to the job on its own.
     */
    Book getBook(PageFormat pageFormat) {
        Dimension size = new Dimension(diagram.getWidth(), diagram.getHeight());
        BufferedImage pageImage = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        Graphics g = pageImage.createGraphics();
        diagram.draw(g, size, false);
        g.dispose();
        // PrintContent takes the image's source area from its panel's size.
        JPanel panel = new JPanel();
        panel.setSize(size);
        Book book = new Book();
        book.append(new PrintContent(panel, pageImage), pageFormat);
        return book;
    }
}
