package awt;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Line style and width codes, 0..14 each. The style code is the index in LineStyleList, the width
 * code the index in LineWidthList and the stroke width in pixels.
 */
public class GBLineStyle {

    /** One token per style; the index is the style code. */
    private static final String[] STYLE_NAMES = {
        "solid", "densedot", "dash", "dot", "dashdot",
        "dashdotdot", "longdash", "longdashdot", "longdashdotdot", "shortdash",
        "sparsedot", "sparsedash", "sparselongdash", "dashdashdot", "longshortdash"
    };

    /** Dash patterns at width 1; null is solid. */
    private static final float[][] DASHES = {
        null, {1, 1}, {6, 4}, {1, 3}, {6, 3, 1, 3},
        {6, 3, 1, 3, 1, 3}, {12, 4}, {12, 3, 2, 3}, {12, 3, 2, 3, 2, 3}, {3, 3},
        {1, 6}, {6, 8}, {12, 8}, {6, 3, 6, 3, 1, 3}, {12, 3, 4, 3}
    };

    private GBLineStyle() {
    }

    /**
     * Sets a stroke of the given width and style on g. Dash lengths grow with the width so the
     * pattern stays visible on thick lines.
     */
    public static void setLine(Graphics g, int style, int width) {
        float[] dash = DASHES[style];
        if (dash == null) {
            ((Graphics2D) g).setStroke(new BasicStroke(width));
            return;
        }
        float k = Math.max(1, width);
        float[] scaled = new float[dash.length];
        for (int i = 0; i < dash.length; i++) {
            scaled[i] = dash[i] * k;
        }
        ((Graphics2D) g).setStroke(new BasicStroke(width, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 10f, scaled, 0f));
    }

    public static String styleToString(byte style) {
        return STYLE_NAMES[style];
    }

    /** Inverse of styleToString; an unknown token gives 0 (solid). */
    public static byte getStyle(String token) {
        for (int i = 0; i < STYLE_NAMES.length; i++) {
            if (STYLE_NAMES[i].equals(token)) return (byte) i;
        }
        return 0;
    }

    /** Display text for a width code, e.g. "3px". */
    public static String widthToString(byte width) {
        return width + "px";
    }
}
