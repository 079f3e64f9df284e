package magus.srd.common.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for one extension. Accepts directories and files whose extension equals
 * the given one, ignoring case.
 */
public class GBFileFilter extends FileFilter {

    private String appendix;
    private String description;

    /** ext is given without a dot, e.g. "dsp". */
    public GBFileFilter(String ext, String description) {
        this.appendix = ext;
        this.description = description;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) return true;
        String ext = getExtension(f);
        return ext != null && ext.equalsIgnoreCase(appendix);
    }

    public String getDescription() {
        return description;
    }

    /** The extension given to the constructor, without a dot. */
    public String getAppendix() {
        return appendix;
    }

    public static String getExtension(File f) {
        return getExtension(f.getName());
    }

    /**
     * The text after the last dot of fileName, or null when there is none. A dot counts only when
     * it is neither the first nor the last character: "plan.ser.dsp" gives "dsp", ".dsp" null.
     */
    public static String getExtension(String fileName) {
        int i = fileName.lastIndexOf('.');
        if (i > 0 && i < fileName.length() - 1) {
            return fileName.substring(i + 1);
        }
        return null;
    }
}
