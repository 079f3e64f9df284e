package awt;

import java.awt.Color;

/**
 * One point of a fill dynamic: a process point name, its field code (AV, LL, HL, BV, TV) and the
 * colour its level is filled with.
 */
public class FillPoint {

    String name;
    String fd;
    Color color = Color.green;

    public FillPoint(String name, String fd) {
        this.name = name;
        this.fd = fd;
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

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
