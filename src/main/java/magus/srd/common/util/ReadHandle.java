package magus.srd.common.util;

import java.util.StringTokenizer;

/**
 * Helpers for reading the text file form.
 */
public class ReadHandle {

    private ReadHandle() {
    }

    /**
     * Splits line on whitespace and returns its first n tokens; further text is ignored. When the
     * line has fewer than n tokens the missing elements are empty strings.
     * Example: sscan("Range 1 2 3 4 solid 1 $FM 0", 7)[6] is "1".
     */
    public static String[] sscan(String line, int n) {
        String[] tokens = new String[n];
        StringTokenizer st = new StringTokenizer(line);
        for (int i = 0; i < n; i++) {
            tokens[i] = st.hasMoreTokens() ? st.nextToken() : "";
        }
        return tokens;
    }
}
