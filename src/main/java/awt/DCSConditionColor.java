package awt;

import java.awt.Color;
import java.util.Vector;

import magus.srd.common.util.ColorParser;

/**
 * Condition colour rules, one a line: "<condition> : <colour>", e.g. "AI101 > 50 : red". The first
 * rule whose condition holds gives the colour. Rules may also be separated by ';' (one-line form).
 */
public class DCSConditionColor {

    /** Rules read; 0 when the text is empty or any rule is not valid. */
    int condNumber = 0;

    Vector conditions = new Vector();
    Vector colors = new Vector();
    String text = "";

    public DCSConditionColor() {
    }

    public DCSConditionColor(String s) {
        String[] lines = s.split("[\n\r;]");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0)
                continue;
            DCSCondition cond = new DCSCondition();
            int end = cond.parsePrefix(line, 0);
            Color c = null;
            if (end >= 0 && line.substring(end).trim().startsWith(":")) {
                try {
                    c = ColorParser.getColor(line.substring(line.indexOf(':', end) + 1).trim());
                } catch (RuntimeException e) {
                    c = null;
                }
            }
            if (c == null) {
                // One bad rule rejects the whole text.
                conditions.clear();
                colors.clear();
                condNumber = 0;
                text = "";
                return;
            }
            conditions.add(cond);
            colors.add(c);
            if (sb.length() > 0)
                sb.append('\n');
            sb.append(line);
        }
        condNumber = conditions.size();
        text = sb.toString();
    }

    public DCSConditionColor Clone() {
        DCSConditionColor c = new DCSConditionColor();
        if (condNumber > 0)
            c = new DCSConditionColor(text);
        return c;
    }

    /** The rules as editor text, one a line. */
    public String getText() {
        return text;
    }

    /** The colour of the first rule that holds, else def. */
    public Color getColor(Color def) {
        for (int i = 0; i < condNumber; i++) {
            if (((DCSCondition) conditions.elementAt(i)).getCondition() == 1)
                return (Color) colors.elementAt(i);
        }
        return def;
    }

    /** The point names of all rules, each once, in order of first appearance. */
    public Vector getProcessPoints() {
        Vector v = new Vector();
        for (int i = 0; i < condNumber; i++) {
            Vector p = ((DCSCondition) conditions.elementAt(i)).getProcessPoints();
            for (int k = 0; k < p.size(); k++) {
                if (!v.contains(p.elementAt(k)))
                    v.add(p.elementAt(k));
            }
        }
        return v;
    }

    public String toString() {
        return text;
    }
}
