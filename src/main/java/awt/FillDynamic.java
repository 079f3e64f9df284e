package awt;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.StringTokenizer;
import java.util.Vector;

import magus.srd.common.util.ColorParser;

/**
 * A fill dynamic for polygons and groups: the area is filled with bgColor, then each point fills
 * it from the bottom up to its value's level between loLimit and hiLimit, in the point's colour.
 * Stored by its owner as one line, toString(), read back with parseFillDynamic.
 */
public class FillDynamic {

    public static final int MAX_POINT = 5;

    Vector points = new Vector();
    float loLimit = 0;
    float hiLimit = 100;
    Color bgColor = Color.white;

    public FillDynamic() {
    }

    public Vector getPoints() {
        return points;
    }

    public void setPoints(Vector points) {
        this.points = points;
    }

    public float getLoLimit() {
        return loLimit;
    }

    public void setLoLimit(float lo) {
        loLimit = lo;
    }

    public float getHiLimit() {
        return hiLimit;
    }

    public void setHiLimit(float hi) {
        hiLimit = hi;
    }

    public Color getBGColor() {
        return bgColor;
    }

    public void setBGColor(Color c) {
        bgColor = c;
    }

    /** The point names, each once, in order. */
    public Vector getProcessPoints() {
        Vector v = new Vector();
        for (int i = 0; i < points.size(); i++) {
            String name = ((FillPoint) points.elementAt(i)).getName();
            if (name.length() > 0 && !v.contains(name))
                v.add(name);
        }
        return v;
    }

    /** Fills area (view coordinates) by the points' current values (0 in the builder). */
    public void fill(Graphics2D g, Shape area) {
        Rectangle r = area.getBounds();
        Shape oldClip = g.getClip();
        g.setColor(bgColor);
        g.fill(area);
        g.clip(area);
        for (int i = 0; i < points.size(); i++) {
            FillPoint p = (FillPoint) points.elementAt(i);
            float level = (DCSCondition.getValue(p.getName()) - loLimit) / (hiLimit - loLimit);
            int h = (int) (r.height * Math.max(0f, Math.min(1f, level)));
            g.setColor(p.getColor());
            g.fillRect(r.x, r.y + r.height - h, r.width, h);
        }
        g.setClip(oldClip);
    }

    /**
     * One line: "lo hi bgColor n" then "name fd colour" for each point, an empty name written as "".
     * Example: "0.0 100.0 white 1 AI101 AV red".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(loLimit).append(' ').append(hiLimit).append(' ')
                .append(ColorParser.toString(bgColor)).append(' ').append(points.size());
        for (int i = 0; i < points.size(); i++) {
            FillPoint p = (FillPoint) points.elementAt(i);
            sb.append(' ').append(p.getName().length() == 0 ? "\"\"" : p.getName())
                    .append(' ').append(p.getFD())
                    .append(' ').append(ColorParser.toString(p.getColor()));
        }
        return sb.toString();
    }

    /** Reads the form toString() writes. */
    public void parseFillDynamic(String s) {
        StringTokenizer st = new StringTokenizer(s);
        loLimit = Float.parseFloat(st.nextToken());
        hiLimit = Float.parseFloat(st.nextToken());
        bgColor = ColorParser.getColor(st.nextToken());
        int n = Integer.parseInt(st.nextToken());
        points = new Vector();
        for (int i = 0; i < n; i++) {
            String name = st.nextToken();
            FillPoint p = new FillPoint(name.equals("\"\"") ? "" : name, st.nextToken());
            p.setColor(ColorParser.getColor(st.nextToken()));
            points.add(p);
        }
    }
}
