/*
 * Renders row-header cells with the table-header border, font and colours. A cell switches to the
 * selection colours of the referenced data table when the same row index is selected there.
 */
package awt;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a row-header cell like a table-header cell. The row selected in the data table is shown
 * in the selection colours.
 */
class IsRowHeaderRenderer extends JLabel implements TableCellRenderer {
    private static final long serialVersionUID = 1L;

    private JTable refTable;

    public IsRowHeaderRenderer(JTable refTable, JTable rowHeaderTable) {
        this.refTable = refTable;
        setOpaque(true);
        setHorizontalAlignment(CENTER);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setFont(UIManager.getFont("TableHeader.font"));
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The state is read from refTable, not from the table passed in, so the header follows the
        // data table's selection and isSelected is ignored.
        if (refTable.isRowSelected(row)) {
            setForeground(refTable.getSelectionForeground());
            setBackground(refTable.getSelectionBackground());
        } else {
            setForeground(UIManager.getColor("TableHeader.foreground"));
            setBackground(UIManager.getColor("TableHeader.background"));
        }
        // A null value shows as empty text.
        setText(value == null ? "" : value.toString());
        return this;
    }
}
