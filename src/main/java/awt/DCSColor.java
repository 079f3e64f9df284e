package awt;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import magus.srd.common.util.ColorParser;

/**
 * A colour with optional condition rules: getDefaultColor() is the plain colour, getColor() the
 * colour of the first rule that holds (else the plain one). Treated as immutable and shared.
 */
public class DCSColor {

    Color color = Color.black;
    /** Null when there are no rules; an empty rule set is stored as null. */
    DCSConditionColor condColor = null;

    public DCSColor() {
    }

    public DCSColor(Color c) {
        color = c;
    }

    public DCSColor(Color c, DCSConditionColor cond) {
        color = c;
        if (cond != null && cond.condNumber > 0)
            condColor = cond;
    }

    public Color getDefaultColor() {
        return color;
    }

    public Color getColor() {
        if (condColor == null)
            return color;
        return condColor.getColor(color);
    }

    public DCSConditionColor getConditionColor() {
        return condColor;
    }

    public Vector getProcessPoints() {
        if (condColor == null)
            return new Vector();
        return condColor.getProcessPoints();
    }

    /** Readable text for the detailed info, e.g. "255,0,0" or "255,0,0 if AI1 > 5 : blue". */
    public String getText() {
        String s = color.getRed() + "," + color.getGreen() + "," + color.getBlue();
        if (condColor != null)
            s = s + " if " + condColor.getText().replace('\n', ';');
        return s;
    }

    /** One line: the colour token, then the rules joined by ';', e.g. "red AI1 > 5 : blue". */
    public String toString() {
        String s = ColorParser.toString(color);
        if (condColor != null)
            s = s + " " + condColor.getText().replace('\n', ';');
        return s;
    }

    /** Reads the form toString() writes; surrounding whitespace is ignored. */
    public void parseDCSColor(String s) {
        s = s.trim();
        int i = s.indexOf(' ');
        if (i < 0) {
            color = ColorParser.getColor(s);
            condColor = null;
        } else {
            color = ColorParser.getColor(s.substring(0, i));
            DCSConditionColor cond = new DCSConditionColor(s.substring(i + 1));
            condColor = cond.condNumber > 0 ? cond : null;
        }
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeInt(color.getRGB());
        out.writeUTF(condColor == null ? "" : condColor.getText());
    }

    public int read(DataInputStream in) throws IOException {
        color = new Color(in.readInt(), true);
        String s = in.readUTF();
        condColor = null;
        if (s.length() > 0) {
            DCSConditionColor cond = new DCSConditionColor(s);
            if (cond.condNumber > 0)
                condColor = cond;
        }
        return 0;
    }
}
