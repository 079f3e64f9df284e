package awt;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A condition over process points: comparisons "<point> <op> <number>" joined by && or ||,
 * evaluated left to right without precedence, e.g. "AI101.AV > 50 && DI7 == 1".
 * The builder has no live point values, so every point reads 0 during preview.
 */
public class DCSCondition {

    static final Pattern COMPARE = Pattern.compile(
            "\\s*([A-Za-z0-9_.:]+)\\s*(>=|<=|==|!=|>|<)\\s*([-+]?(?:\\d+\\.?\\d*|\\.\\d+))");
    static final Pattern JOIN = Pattern.compile("\\s*(&&|\\|\\|)");

    /** Number of comparisons read; 0 when the text is not a condition. */
    int numCond = 0;

    String text = "";
    Vector names = new Vector();
    Vector ops = new Vector();
    Vector values = new Vector();
    /** The joins between comparisons: true for &&, false for ||. */
    Vector ands = new Vector();

    public DCSCondition() {
    }

    public DCSCondition(String s) {
        parse(s);
    }

    /** Reads the whole text as a condition; numCond is 0 when any of it is not one. */
    public int parse(String s) {
        text = s == null ? "" : s;
        int end = parsePrefix(text, 0);
        if (end < 0 || text.substring(end).trim().length() > 0) {
            clear();
        }
        return numCond;
    }

    /**
     * Reads a condition starting at from and returns the index after it, or -1 when none is there.
     * Rule lists (condition colours and texts) use it to find the ':' after the condition.
     */
    int parsePrefix(String s, int from) {
        clear();
        Matcher m = COMPARE.matcher(s);
        Matcher j = JOIN.matcher(s);
        int pos = from;
        while (true) {
            m.region(pos, s.length());
            if (!m.lookingAt()) {
                clear();
                return -1;
            }
            names.add(m.group(1));
            ops.add(m.group(2));
            values.add(Float.valueOf(m.group(3)));
            numCond++;
            pos = m.end();
            j.region(pos, s.length());
            if (!j.lookingAt())
                return pos;
            ands.add(Boolean.valueOf(j.group(1).equals("&&")));
            pos = j.end();
        }
    }

    private void clear() {
        numCond = 0;
        names.clear();
        ops.clear();
        values.clear();
        ands.clear();
    }

    /** 1 when the condition holds, 0 when not (or when there is no condition). */
    public int getCondition() {
        if (numCond <= 0)
            return 0;
        boolean result = compare(0);
        for (int i = 1; i < numCond; i++) {
            if (((Boolean) ands.elementAt(i - 1)).booleanValue())
                result = result && compare(i);
            else
                result = result || compare(i);
        }
        return result ? 1 : 0;
    }

    private boolean compare(int i) {
        float v = getValue((String) names.elementAt(i));
        float c = ((Float) values.elementAt(i)).floatValue();
        String op = (String) ops.elementAt(i);
        if (op.equals(">")) return v > c;
        if (op.equals(">=")) return v >= c;
        if (op.equals("<")) return v < c;
        if (op.equals("<=")) return v <= c;
        if (op.equals("==")) return v == c;
        return v != c;
    }

    /** The value of a point: no live values exist in the builder, so it is 0. */
    static float getValue(String point) {
        return 0f;
    }

    /** The point names, each once, in order of first appearance. */
    public Vector getProcessPoints() {
        Vector v = new Vector();
        for (int i = 0; i < names.size(); i++) {
            if (!v.contains(names.elementAt(i)))
                v.add(names.elementAt(i));
        }
        return v;
    }

    public String toString() {
        return text;
    }
}
