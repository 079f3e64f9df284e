package magus.srd.common.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Colour names and colour text. A colour is written as its name when it has one, otherwise as
 * "#RRGGBB"; getColor reads both (names ignoring case).
 */
public class ColorParser {

    /** Names in list order; no two share a colour, so name lookup and toString round trip. */
    private static final String[] NAMES = {
        "black", "white", "red", "green", "blue", "yellow", "cyan", "magenta",
        "gray", "lightGray", "darkGray", "orange", "pink", "brown", "maroon", "navy",
        "olive", "purple", "teal", "lime", "silver", "gold", "beige", "YellowGreen",
        "skyBlue", "darkGreen", "darkRed", "darkBlue", "violet", "khaki"
    };

    private static final int[] RGB = {
        0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x00FFFF, 0xFF00FF,
        0x808080, 0xC0C0C0, 0x404040, 0xFFC800, 0xFFAFAF, 0xA52A2A, 0x800000, 0x000080,
        0x808000, 0x800080, 0x008080, 0x32CD32, 0xB4B4B4, 0xFFD700, 0xF5F5DC, 0x9ACD32,
        0x87CEEB, 0x006400, 0x8B0000, 0x00008B, 0xEE82EE, 0xF0E68C
    };

    private ColorParser() {
    }

    /** The colour names, in the order a colour list shows them. */
    public static List getColorNames() {
        List list = new ArrayList();
        for (int i = 0; i < NAMES.length; i++) {
            list.add(NAMES[i]);
        }
        return list;
    }

    /**
     * A colour name (case ignored) or "#RRGGBB" text, e.g. "YellowGreen" or "#9ACD32".
     * Other text throws NumberFormatException.
     */
    public static Color getColor(String s) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(s)) return new Color(RGB[i]);
        }
        return new Color(Long.decode(s).intValue() & 0xFFFFFF);
    }

    /** One whitespace-free token: the colour's name, or "#RRGGBB" when it has none. */
    public static String toString(Color c) {
        int rgb = c.getRGB() & 0xFFFFFF;
        for (int i = 0; i < RGB.length; i++) {
            if (RGB[i] == rgb) return NAMES[i];
        }
        return toStringHTML(c);
    }

    /** "#RRGGBB" in upper case, alpha dropped. */
    public static String toStringHTML(Color c) {
        String s = Integer.toHexString(c.getRGB() & 0xFFFFFF).toUpperCase();
        return "#000000".substring(0, 7 - s.length()) + s;
    }

    /**
     * A colour that shows on c: a dark shade of a light colour, a light tint of a dark one. It is
     * not plain black or white because Java2D on X11 (XRender) keeps the XOR pixel of the last
     * colour drawn, so one colour under two XOR backgrounds would come out wrong.
     */
    public static Color XORColor(Color c) {
        int r = c.getRed(), g = c.getGreen(), b = c.getBlue();
        if ((299 * r + 587 * g + 114 * b) / 1000 < 128)
            return new Color(255 - (255 - r) / 4, 255 - (255 - g) / 4, 255 - (255 - b) / 4);
        return new Color(r / 4, g / 4, b / 4);
    }
}
