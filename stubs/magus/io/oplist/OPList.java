/*
 * STAND-IN. Replaces the .op list writer of the DCS point-database client, which is not
 * available here. Renders the records the stand-in OPNetwork returns as tab-separated text.
 */
package magus.io.oplist;

import java.util.Vector;

public class OPList {

    /** The header line of an .op file. */
    public static final String HEADER = "GlobalName\tType\tDescription\tUnit\tLow\tHigh";

    private OPList() {
    }

    /**
     * The whole .op text: the header line, then one line per record (String[] from
     * OPNetwork.getPointByGlobalName), fields tab-separated, each line ending in a newline.
     */
    public static String export(Vector points) {
        StringBuffer sb = new StringBuffer(HEADER).append('\n');
        for (int i = 0; i < points.size(); i++) {
            String[] record = (String[]) points.get(i);
            for (int j = 0; j < record.length; j++) {
                if (j > 0) sb.append('\t');
                sb.append(record[j]);
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
