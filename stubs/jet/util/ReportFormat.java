package jet.util;

import java.sql.Types;
import java.util.Vector;

import jet.connect.DbColDesc;

/** Stand-in for the host class jet.util.ReportFormat: the format patterns offered for a column type. */
public class ReportFormat {

    /** Returns the format patterns for a column (a DbColDesc), the default first; a single empty pattern otherwise. */
    public static Vector getMoreFormat(Object colDesc) {
        Vector formats = new Vector();
        int type = colDesc instanceof DbColDesc ? ((DbColDesc) colDesc).getSqlType() : Types.VARCHAR;
        switch (type) {
            case Types.DATE:
                formats.add("yyyy-MM-dd");
                formats.add("MM/dd/yyyy");
                break;
            case Types.TIME:
                formats.add("HH:mm:ss");
                break;
            case Types.TIMESTAMP:
                formats.add("yyyy-MM-dd HH:mm:ss");
                break;
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.BIGINT:
                formats.add("#,##0");
                break;
            case Types.DECIMAL:
            case Types.NUMERIC:
            case Types.DOUBLE:
            case Types.FLOAT:
            case Types.REAL:
                formats.add("#,##0.00");
                break;
            default:
                formats.add("");
        }
        return formats;
    }
}
