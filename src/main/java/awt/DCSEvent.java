package awt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An operator action on an object: a type code (see EventWindow.indexTypeList, e.g. 1 OpenWindow,
 * 3 ChangePage) and its argument text.
 * In the text form the argument is one token: plain when it has no whitespace, otherwise (or when
 * empty or starting with a quote) wrapped in double quotes with whitespace, '%' and '"' written as
 * %XX. The constructor reads such a quoted token back, so "open main page.dsp" survives.
 */
public class DCSEvent {

    byte type = 0;
    String text = "";

    public DCSEvent() {
    }

    /** text is the argument itself or its quoted token form. */
    public DCSEvent(byte type, String text) {
        this.type = type;
        this.text = decode(text == null ? "" : text);
    }

    public byte getType() {
        return type;
    }

    public String getString() {
        return text;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(type);
        out.writeUTF(text);
    }

    public int read(DataInputStream in) throws IOException {
        type = in.readByte();
        text = in.readUTF();
        return 0;
    }

    /** "<type> <token>", e.g. "3 page2.dsp" or "7 \"open%20main\"". */
    public String toString() {
        return type + " " + encode(text);
    }

    static String encode(String s) {
        boolean plain = s.length() > 0 && !s.startsWith("\"");
        for (int i = 0; plain && i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i)))
                plain = false;
        }
        if (plain)
            return s;
        StringBuffer sb = new StringBuffer("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' || c == '"' || c <= ' ' || Character.isWhitespace(c)) {
                String hex = Integer.toHexString(c).toUpperCase();
                sb.append(c < 0x100 ? "%" + (hex.length() < 2 ? "0" : "") + hex
                        : "%u" + "0000".substring(hex.length()) + hex);
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    static String decode(String s) {
        if (s.length() < 2 || !s.startsWith("\"") || !s.endsWith("\""))
            return s;
        StringBuffer sb = new StringBuffer();
        int end = s.length() - 1;
        try {
            for (int i = 1; i < end; i++) {
                char c = s.charAt(i);
                if (c == '%' && i + 5 < end && s.charAt(i + 1) == 'u') {
                    sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 5;
                } else if (c == '%' && i + 2 < end) {
                    sb.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                } else {
                    sb.append(c);
                }
            }
        } catch (NumberFormatException e) {
            // Typed text that only looks quoted is kept as it is.
            return s;
        }
        return sb.toString();
    }
}
