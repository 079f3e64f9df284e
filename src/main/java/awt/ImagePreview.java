/*
 * Shows a scaled preview of the file selected in a JFileChooser, as its accessory. The constructor
 * subscribes to the chooser's property changes. A new selection is stored and loaded at once only
 * while the preview is showing; otherwise paintComponent loads it while the thumbnail is still
 * null. A directory change drops both the file and the thumbnail.
 */
package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * File chooser accessory that shows a thumbnail of the selected image file.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {
    private static final long serialVersionUID = 1L;
    private static final int SIZE = 100;

    private ImageIcon thumbnail = null;
    private File file = null;

    public ImagePreview(JFileChooser fc) {
        setPreferredSize(new Dimension(SIZE + 10, SIZE + 10));
        fc.addPropertyChangeListener(this);
    }

    /**
     * Loads the selected file and scales it down to fit SIZE x SIZE, keeping its proportions.
     */
    private void loadImage() {
        thumbnail = null;
        if (file == null || !file.isFile()) return;
        ImageIcon icon = new ImageIcon(file.getPath());
        int w = icon.getIconWidth();
        int h = icon.getIconHeight();
        // A file that does not load as an image reports no positive size, so no thumbnail is made.
        if (w <= 0 || h <= 0) return;
        if (w > SIZE || h > SIZE) {
            // The longer side becomes SIZE and -1 keeps the ratio: 400x200 gives 100x50, and
            // 200x400 gives 50x100.
            if (w >= h)
                thumbnail = new ImageIcon(icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_DEFAULT));
            else
                thumbnail = new ImageIcon(icon.getImage().getScaledInstance(-1, SIZE, Image.SCALE_DEFAULT));
        } else
            thumbnail = icon;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
            file = (File) e.getNewValue();
            if (isShowing()) {
                loadImage();
                repaint();
            }
        } else if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
            file = null;
            thumbnail = null;
            repaint();
        }
    }

    protected void paintComponent(Graphics g) {
        if (thumbnail == null) loadImage();
        if (thumbnail != null) {
            // Centred in the accessory.
            int x = (getWidth() - thumbnail.getIconWidth()) / 2;
            int y = (getHeight() - thumbnail.getIconHeight()) / 2;
            // Clamped at 0 so an image larger than the accessory starts at its top left edge.
            thumbnail.paintIcon(this, g, Math.max(x, 0), Math.max(y, 0));
        }
    }
}
