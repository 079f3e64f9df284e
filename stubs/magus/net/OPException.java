/*
 * STAND-IN. Replaces the exception of the DCS point-database client, which is not available
 * here. Thrown by the stand-in OPNetwork when its point table cannot be read, when no table has
 * been opened, or when names asked for are not in the table.
 */
package magus.net;

public class OPException extends Exception {

    private static final long serialVersionUID = 1L;

    public OPException(String message) {
        super(message);
    }
}
