package awt;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.StringTokenizer;

import magus.srd.common.util.ColorParser;

/**
 * How an area is filled: style 0 none, 1 solid, 2 pattern, 3 gradient. A pattern draws lines in
 * the fill colour over color2; a gradient runs from the fill colour to color2 in the given
 * direction. Mutable and shared, so copy with Clone().
 */
public class FillMode {

    public static final String[] STYLE_NAMES = {"None", "Solid", "Pattern", "Gradient"};
    public static final String[] PATTERN_NAMES = {"Horizontal", "Vertical", "Cross",
            "Diagonal /", "Diagonal \\", "Diagonal cross"};
    public static final String[] DIRECTION_NAMES = {"Left to right", "Top to bottom",
            "Top left to bottom right", "Bottom left to top right"};

    public byte style = 0;
    /** Index into PATTERN_NAMES. */
    public byte pattern = 0;
    /** Index into DIRECTION_NAMES. */
    public byte direction = 0;
    /** The pattern's ground and the gradient's end colour. */
    public Color color2 = Color.white;

    public FillMode() {
    }

    public void setStyle(byte style) {
        this.style = style;
    }

    public void setPattern(byte pattern) {
        this.pattern = pattern;
    }

    public void setDirection(byte direction) {
        this.direction = direction;
    }

    public void setColor2(Color c) {
        this.color2 = c;
    }

    public FillMode Clone() {
        FillMode f = new FillMode();
        f.style = style;
        f.pattern = pattern;
        f.direction = direction;
        f.color2 = color2;
        return f;
    }

    /** Fills area (view coordinates) with bg according to the style; style 0 paints nothing. */
    public void fill(Graphics2D g, Color bg, Shape area) {
        if (style == 0)
            return;
        Paint oldPaint = g.getPaint();
        if (style == 1) {
            g.setColor(bg);
        } else if (style == 2) {
            g.setPaint(new TexturePaint(patternImage(bg), new Rectangle(0, 0, 8, 8)));
        } else {
            Rectangle r = area.getBounds();
            int x1 = r.x, y1 = r.y, x2 = r.x + r.width, y2 = r.y + r.height;
            if (direction == 0)
                y2 = y1;
            else if (direction == 1)
                x2 = x1;
            else if (direction == 3) {
                y1 = y2;
                y2 = r.y;
            }
            g.setPaint(new GradientPaint(x1, y1, bg, x2, y2, color2));
        }
        g.fill(area);
        g.setPaint(oldPaint);
    }

    private BufferedImage patternImage(Color bg) {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color2);
        g.fillRect(0, 0, 8, 8);
        g.setColor(bg);
        Stroke s = new BasicStroke(1);
        g.setStroke(s);
        if (pattern == 0 || pattern == 2)
            g.drawLine(0, 0, 7, 0);
        if (pattern == 1 || pattern == 2)
            g.drawLine(0, 0, 0, 7);
        if (pattern == 3 || pattern == 5)
            g.drawLine(0, 7, 7, 0);
        if (pattern == 4 || pattern == 5)
            g.drawLine(0, 0, 7, 7);
        g.dispose();
        return img;
    }

    /** One line: "style pattern direction color2", e.g. "2 3 0 white". */
    public String toString() {
        return style + " " + pattern + " " + direction + " " + ColorParser.toString(color2);
    }

    /** Reads the form toString() writes; surrounding whitespace is ignored. */
    public void parseFillMode(String s) {
        StringTokenizer st = new StringTokenizer(s);
        if (st.hasMoreTokens())
            style = Byte.parseByte(st.nextToken());
        if (st.hasMoreTokens())
            pattern = Byte.parseByte(st.nextToken());
        if (st.hasMoreTokens())
            direction = Byte.parseByte(st.nextToken());
        if (st.hasMoreTokens())
            color2 = ColorParser.getColor(st.nextToken());
    }

    /** Readable text for the detailed info. */
    public String getText() {
        if (style == 2)
            return "Pattern " + PATTERN_NAMES[pattern];
        if (style == 3)
            return "Gradient " + DIRECTION_NAMES[direction];
        return STYLE_NAMES[style];
    }
}
