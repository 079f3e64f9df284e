package awt;

import java.util.Vector;

/**
 * Condition text rules, one a line: "<condition> : <text>", e.g. "DI7 == 1 : Running". The first
 * rule whose condition holds gives the text. Rules may also be separated by ';' (one-line form).
 */
public class DCSConditionText {

    /** Rules read; 0 when the text is empty or any rule is not valid. */
    int condNumber = 0;

    Vector conditions = new Vector();
    Vector texts = new Vector();
    String text = "";

    public DCSConditionText(String s) {
        String[] lines = s.split("[\n\r;]");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0)
                continue;
            DCSCondition cond = new DCSCondition();
            int end = cond.parsePrefix(line, 0);
            if (end < 0 || !line.substring(end).trim().startsWith(":")) {
                // One bad rule rejects the whole text.
                conditions.clear();
                texts.clear();
                condNumber = 0;
                text = "";
                return;
            }
            conditions.add(cond);
            texts.add(line.substring(line.indexOf(':', end) + 1).trim());
            if (sb.length() > 0)
                sb.append('\n');
            sb.append(line);
        }
        condNumber = conditions.size();
        text = sb.toString();
    }

    /** The text of the first rule that holds, else def. */
    public String getText(String def) {
        for (int i = 0; i < condNumber; i++) {
            if (((DCSCondition) conditions.elementAt(i)).getCondition() == 1)
                return (String) texts.elementAt(i);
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

    /** The rules as editor text, one a line (join with ';' to keep them on one line). */
    public String toString() {
        return text;
    }
}
