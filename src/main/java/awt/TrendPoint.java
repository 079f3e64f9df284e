package awt;

import java.awt.Color;

/**
 * One pen of a trend: a process point name, its field code, the scale limits, the pen colour and
 * the line width (a LineWidthList index).
 */
public class TrendPoint {

    DCSTrend owner;
    String name = "";
    String fd = "AV";
    float highLimit = 100;
    float lowLimit = 0;
    Color color = Color.black;
    byte lineWidth = 1;

    public TrendPoint(DCSTrend owner) {
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFD() {
        return fd;
    }

    public void setFD(String fd) {
        this.fd = fd;
    }

    public float getHighLimit() {
        return highLimit;
    }

    public void setHighLimit(float v) {
        highLimit = v;
    }

    public float getLowLimit() {
        return lowLimit;
    }

    public void setLowLimit(float v) {
        lowLimit = v;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public byte getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(byte w) {
        lineWidth = w;
    }
}
