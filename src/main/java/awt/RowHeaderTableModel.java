/*
 * Keeps a row count fixed at construction and gives each row's number as text.
 */
package awt;

import javax.swing.table.AbstractTableModel;

/**
 * One read-only column of row numbers, 1 to rowCount, for RowHeaderTable.
 */
class RowHeaderTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private int rowCount;

    public RowHeaderTableModel(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return 1;
    }

    public Object getValueAt(int row, int column) {
        // Rows count from zero, so row 0 shows "1"; column is ignored.
        return String.valueOf(row + 1);
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
