package magus.srd.common.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Window placement helpers.
 */
public class GBToolkit {

    private GBToolkit() {
    }

    /** Centres w on the screen at its current size. It does not show the window. */
    public static void setToScreenCenter(Window w) {
        Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
        w.setLocation((scr.width - w.getWidth()) / 2, (scr.height - w.getHeight()) / 2);
    }

    /**
     * Sizes w to scale times the screen size and centres it, e.g. 0.75 on a 1920x1080 screen
     * gives 1440x810 at (240,135).
     */
    public static void setBoundsByScale(Window w, float scale) {
        Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
        int width = (int) (scr.width * scale);
        int height = (int) (scr.height * scale);
        w.setBounds((scr.width - width) / 2, (scr.height - height) / 2, width, height);
    }
}
