package awt;

import java.awt.Color;
import java.util.Vector;

import magus.srd.common.util.ColorParser;

/**
 * A point of an XY plot. As an axis it holds a process point name, alias, grade count and scale;
 * as a standard series it holds a name, colour, line width (a LineWidthList index) and its
 * DataRecords. toString()/parse carry the series.
 */
public class XYPlotPoint {

    DCSXYPlot owner;
    String name = "";
    String alias = "";
    short maxGrade;
    short high_scale;
    short low_scale;
    Color plotColor = Color.black;
    int plotWidth = 1;
    Vector serialVect = new Vector();

    public XYPlotPoint(DCSXYPlot owner) {
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setMaxGrade(short n) {
        maxGrade = n;
    }

    public void setHigh_scale(short v) {
        high_scale = v;
    }

    public void setLow_scale(short v) {
        low_scale = v;
    }

    public Color getPlotColor() {
        return plotColor;
    }

    public void setPlotColor(Color c) {
        plotColor = c;
    }

    public int getPlotWidth() {
        return plotWidth;
    }

    public void setPlotWidth(int w) {
        plotWidth = w;
    }

    public Vector getSerialVect() {
        return serialVect;
    }

    /**
     * "width colour n x,y ... name": the name comes last so it may hold spaces, e.g.
     * "1 red 2 0.0,1.0 2.0,3.5 flow A".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(plotWidth).append(' ').append(ColorParser.toString(plotColor))
                .append(' ').append(serialVect.size());
        for (int i = 0; i < serialVect.size(); i++) {
            DataRecord r = (DataRecord) serialVect.get(i);
            sb.append(' ').append(r.getX_plot()).append(',').append(r.getY_plot());
        }
        return sb.append(' ').append(name).toString();
    }

    /** Reads the form toString() writes. */
    public void parse(String s) {
        String[] t = s.trim().split("\\s+", 4);
        plotWidth = Integer.parseInt(t[0]);
        plotColor = ColorParser.getColor(t[1]);
        int n = Integer.parseInt(t[2]);
        String rest = t.length > 3 ? t[3] : "";
        serialVect = new Vector();
        for (int i = 0; i < n; i++) {
            String[] u = rest.split("\\s+", 2);
            DataRecord r = new DataRecord();
            r.setPlot(u[0]);
            int c = u[0].indexOf(',');
            r.setX_plot(Float.parseFloat(u[0].substring(0, c)));
            r.setY_plot(Float.parseFloat(u[0].substring(c + 1)));
            serialVect.add(r);
            rest = u.length > 1 ? u[1] : "";
        }
        name = rest;
    }
}
