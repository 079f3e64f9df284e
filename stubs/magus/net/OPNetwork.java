/*
 * STAND-IN. Replaces the client of the DCS point-database server, which is not available here.
 * Instead of a server it reads a point table, the text file stubs/points.txt under the folder the
 * URL names (the program passes ".", its working directory, which is the repository root). One
 * point a line, tab-separated: global name, type, description, unit, low, high. Blank lines and
 * lines starting with '#' are skipped.
 */
package magus.net;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class OPNetwork {

    /** Where the table lives, relative to the folder the URL names. */
    public static final String TABLE = "stubs/points.txt";

    /** Number of fields in a point record. */
    public static final int FIELDS = 6;

    /** The network opened last; lookups go to it. */
    private static OPNetwork current;

    /** Point records (String[FIELDS]) by global name. */
    private Map points = new HashMap();

    private OPNetwork() {
    }

    /**
     * Opens the point table under the folder url names and makes it the one later lookups use.
     * Throws OPException when the table cannot be read or a line has the wrong number of fields.
     */
    public static OPNetwork getNetworkByURL(String url) throws OPException {
        File file = new File(url, TABLE);
        OPNetwork network = new OPNetwork();
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                String line;
                int n = 0;
                while ((line = in.readLine()) != null) {
                    n++;
                    if (line.trim().length() == 0 || line.startsWith("#")) continue;
                    String[] fields = line.split("\t", -1);
                    if (fields.length != FIELDS) {
                        throw new OPException(file + " line " + n + ": " + fields.length
                                + " fields, " + FIELDS + " expected");
                    }
                    network.points.put(fields[0], fields);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new OPException("cannot read point table " + file + ": " + e.getMessage());
        }
        current = network;
        return network;
    }

    /**
     * Returns the records (String[]: name, type, description, unit, low, high) of the names
     * given, in the same order, one per name (a repeated name gives a repeated record). Throws
     * OPException naming every name the table lacks, or when no table has been opened.
     */
    public static Vector getPointByGlobalName(Vector globalNames) throws OPException {
        if (current == null) {
            throw new OPException("no point network opened");
        }
        Vector records = new Vector();
        StringBuffer missing = new StringBuffer();
        for (int i = 0; i < globalNames.size(); i++) {
            String name = (String) globalNames.get(i);
            String[] record = (String[]) current.points.get(name);
            if (record == null) {
                if (missing.length() > 0) missing.append(", ");
                missing.append(name);
            } else {
                records.add(record);
            }
        }
        if (missing.length() > 0) {
            throw new OPException("points not in the table: " + missing);
        }
        return records;
    }
}
