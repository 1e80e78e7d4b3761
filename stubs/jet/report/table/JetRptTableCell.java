package jet.report.table;

/** Stand-in for the host class jet.report.table.JetRptTableCell: a cell of a table band, spanning some columns and rows. */
public class JetRptTableCell extends jet.report.JetRptObject {

    private static final long serialVersionUID = 1L;

    /** The number of columns the cell spans. */
    private int colNum = 1;

    /** The number of rows the cell spans. */
    private int rowNum = 1;

    /** Returns the number of columns the cell spans. */
    public int getColNum() {
        return colNum;
    }

    /** Returns the number of rows the cell spans. */
    public int getRowNum() {
        return rowNum;
    }
}
