package magus.srd.swing.table.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * A table whose rows are sorted by a column when its header is clicked; a second click on the
 * same column reverses the order. The rows of the model itself are reordered, so getModel() is
 * the model that was set and view rows stay equal to model rows. Cells that parse as numbers
 * compare as numbers, others as text; empty cells go last.
 */
public class SortTable extends JTable {

    private static final long serialVersionUID = 1L;

    private int sortColumn = -1;
    private boolean ascending = true;

    public SortTable() {
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int col = columnAtPoint(e.getPoint());
                if (col >= 0) sortByColumn(convertColumnIndexToModel(col));
            }
        });
    }

    private void sortByColumn(final int column) {
        TableModel m = getModel();
        if (!(m instanceof DefaultTableModel)) return;
        if (isEditing()) getCellEditor().stopCellEditing();
        ascending = (column == sortColumn) ? !ascending : true;
        sortColumn = column;
        final int sign = ascending ? 1 : -1;
        DefaultTableModel model = (DefaultTableModel) m;
        Vector rows = model.getDataVector();
        Collections.sort(rows, new Comparator() {
            public int compare(Object a, Object b) {
                Object va = ((Vector) a).get(column);
                Object vb = ((Vector) b).get(column);
                String sa = va == null ? "" : va.toString().trim();
                String sb = vb == null ? "" : vb.toString().trim();
                if (sa.length() == 0 || sb.length() == 0) {
                    return sb.length() - sa.length();
                }
                try {
                    return sign * Double.compare(Double.parseDouble(sa), Double.parseDouble(sb));
                } catch (NumberFormatException ex) {
                    return sign * sa.compareTo(sb);
                }
            }
        });
        clearSelection();
        model.fireTableDataChanged();
    }
}
