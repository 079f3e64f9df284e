/*
 * One-column table used as a row header beside another table; its model takes the row count from
 * the referenced table at construction, and its renderer receives both tables.
 */
package awt;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

class RowHeaderTable extends JTable {
    private static final long serialVersionUID = 1L;

    public JTable refTable;

    public RowHeaderTable(JTable t, int width) {
        super(new RowHeaderTableModel(t.getRowCount()));
        refTable = t;
        // Auto resize is off, so the column keeps the given width instead of stretching to the
        // viewport.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        TableColumn col = getColumnModel().getColumn(0);
        col.setPreferredWidth(width);
        setDefaultRenderer(Object.class, new IsRowHeaderRenderer(t, this));
        setPreferredScrollableViewportSize(new Dimension(width, 22));
        setRowHeight(20);
    }
}
