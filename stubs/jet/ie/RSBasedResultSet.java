package jet.ie;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Arrays;

import jet.dataengine.api.DSException;

/**
 * Stand-in for the host class jet.ie.RSBasedResultSet: a forward-only view of another result set
 * that keeps only the rows at the given 0-based positions (all rows when none are given). Column
 * reads and updates go to the base result set on its current row; the one-line members after
 * the cursor methods do only that.
 */
public class RSBasedResultSet implements ResultSet {

    private final ResultSet base;

    /** Sorted row positions to keep, or null for every row. */
    private final int[] rows;

    /** Position of the base cursor (-1 before the first row). */
    private int basePosition = -1;

    /** Number of rows of this view passed so far (the 1-based current row). */
    private int row = 0;

    /** Wraps a result set keeping every row; a null base throws DSException. */
    public RSBasedResultSet(ResultSet base) throws DSException {
        this(base, null);
    }

    /** Wraps a result set keeping only the rows at the given positions; a null base throws DSException. */
    public RSBasedResultSet(ResultSet base, int[] rows) throws DSException {
        if (base == null) {
            throw new DSException("No result set to wrap");
        }
        this.base = base;
        if (rows != null) {
            this.rows = (int[]) rows.clone();
            Arrays.sort(this.rows);
        } else {
            this.rows = null;
        }
    }

    /** Moves to the next kept row, moving the base cursor forward to it. */
    public boolean next() throws SQLException {
        int target = rows == null ? basePosition + 1 : (row < rows.length ? rows[row] : -1);
        if (target < 0) {
            return false;
        }
        while (basePosition < target) {
            if (!base.next()) {
                return false;
            }
            basePosition++;
        }
        row++;
        return true;
    }

    /** Closes the base result set. */
    public void close() throws SQLException {
        base.close();
    }

    /** Returns the 1-based number of the current kept row. */
    public int getRow() throws SQLException {
        return row;
    }

    /** Tells whether the cursor is before the first kept row. */
    public boolean isBeforeFirst() throws SQLException {
        return row == 0;
    }

    /** Tells whether the cursor is on the first kept row. */
    public boolean isFirst() throws SQLException {
        return row == 1;
    }

    /** Not supported: the view is forward only. */
    public boolean isLast() throws SQLException {
        throw new SQLFeatureNotSupportedException("forward only");
    }

    /** Not supported: the view is forward only. */
    public boolean isAfterLast() throws SQLException {
        throw new SQLFeatureNotSupportedException("forward only");
    }

    /** Not supported: the view is forward only. */
    public boolean absolute(int r) throws SQLException {
        throw new SQLFeatureNotSupportedException("forward only");
    }

    /** Not supported: the view is forward only. */
    public boolean relative(int r) throws SQLException {
        throw new SQLFeatureNotSupportedException("forward only");
    }

    /** Not supported: the view is forward only. */
    public boolean previous() throws SQLException {
        throw new SQLFeatureNotSupportedException("forward only");
    }

    /** Not supported: the view is forward only. */
    public boolean first() throws SQLException {
        throw new SQLFeatureNotSupportedException("forward only");
    }

    /** Not supported: the view is forward only. */
    public boolean last() throws SQLException {
        throw new SQLFeatureNotSupportedException("forward only");
    }

    /** Not supported: the view is forward only. */
    public void beforeFirst() throws SQLException {
        throw new SQLFeatureNotSupportedException("forward only");
    }

    /** Not supported: the view is forward only. */
    public void afterLast() throws SQLException {
        throw new SQLFeatureNotSupportedException("forward only");
    }

    /** Returns this view or the base when it is of the asked type. */
    public <T> T unwrap(Class<T> type) throws SQLException {
        return type.isInstance(this) ? type.cast(this) : base.unwrap(type);
    }

    /** Tells whether this view or the base is of the asked type. */
    public boolean isWrapperFor(Class<?> type) throws SQLException {
        return type.isInstance(this) || base.isWrapperFor(type);
    }

    public void cancelRowUpdates() throws java.sql.SQLException { base.cancelRowUpdates(); }
    public void clearWarnings() throws java.sql.SQLException { base.clearWarnings(); }
    public void deleteRow() throws java.sql.SQLException { base.deleteRow(); }
    public int findColumn(String p0) throws java.sql.SQLException { return base.findColumn(p0); }
    public java.sql.Array getArray(String p0) throws java.sql.SQLException { return base.getArray(p0); }
    public java.sql.Array getArray(int p0) throws java.sql.SQLException { return base.getArray(p0); }
    public java.io.InputStream getAsciiStream(String p0) throws java.sql.SQLException { return base.getAsciiStream(p0); }
    public java.io.InputStream getAsciiStream(int p0) throws java.sql.SQLException { return base.getAsciiStream(p0); }
    public java.math.BigDecimal getBigDecimal(String p0, int p1) throws java.sql.SQLException { return base.getBigDecimal(p0, p1); }
    public java.math.BigDecimal getBigDecimal(String p0) throws java.sql.SQLException { return base.getBigDecimal(p0); }
    public java.math.BigDecimal getBigDecimal(int p0, int p1) throws java.sql.SQLException { return base.getBigDecimal(p0, p1); }
    public java.math.BigDecimal getBigDecimal(int p0) throws java.sql.SQLException { return base.getBigDecimal(p0); }
    public java.io.InputStream getBinaryStream(String p0) throws java.sql.SQLException { return base.getBinaryStream(p0); }
    public java.io.InputStream getBinaryStream(int p0) throws java.sql.SQLException { return base.getBinaryStream(p0); }
    public java.sql.Blob getBlob(String p0) throws java.sql.SQLException { return base.getBlob(p0); }
    public java.sql.Blob getBlob(int p0) throws java.sql.SQLException { return base.getBlob(p0); }
    public boolean getBoolean(String p0) throws java.sql.SQLException { return base.getBoolean(p0); }
    public boolean getBoolean(int p0) throws java.sql.SQLException { return base.getBoolean(p0); }
    public byte getByte(String p0) throws java.sql.SQLException { return base.getByte(p0); }
    public byte getByte(int p0) throws java.sql.SQLException { return base.getByte(p0); }
    public byte[] getBytes(String p0) throws java.sql.SQLException { return base.getBytes(p0); }
    public byte[] getBytes(int p0) throws java.sql.SQLException { return base.getBytes(p0); }
    public java.io.Reader getCharacterStream(String p0) throws java.sql.SQLException { return base.getCharacterStream(p0); }
    public java.io.Reader getCharacterStream(int p0) throws java.sql.SQLException { return base.getCharacterStream(p0); }
    public java.sql.Clob getClob(String p0) throws java.sql.SQLException { return base.getClob(p0); }
    public java.sql.Clob getClob(int p0) throws java.sql.SQLException { return base.getClob(p0); }
    public int getConcurrency() throws java.sql.SQLException { return base.getConcurrency(); }
    public String getCursorName() throws java.sql.SQLException { return base.getCursorName(); }
    public java.sql.Date getDate(String p0, java.util.Calendar p1) throws java.sql.SQLException { return base.getDate(p0, p1); }
    public java.sql.Date getDate(String p0) throws java.sql.SQLException { return base.getDate(p0); }
    public java.sql.Date getDate(int p0, java.util.Calendar p1) throws java.sql.SQLException { return base.getDate(p0, p1); }
    public java.sql.Date getDate(int p0) throws java.sql.SQLException { return base.getDate(p0); }
    public double getDouble(String p0) throws java.sql.SQLException { return base.getDouble(p0); }
    public double getDouble(int p0) throws java.sql.SQLException { return base.getDouble(p0); }
    public int getFetchDirection() throws java.sql.SQLException { return base.getFetchDirection(); }
    public int getFetchSize() throws java.sql.SQLException { return base.getFetchSize(); }
    public float getFloat(String p0) throws java.sql.SQLException { return base.getFloat(p0); }
    public float getFloat(int p0) throws java.sql.SQLException { return base.getFloat(p0); }
    public int getHoldability() throws java.sql.SQLException { return base.getHoldability(); }
    public int getInt(String p0) throws java.sql.SQLException { return base.getInt(p0); }
    public int getInt(int p0) throws java.sql.SQLException { return base.getInt(p0); }
    public long getLong(String p0) throws java.sql.SQLException { return base.getLong(p0); }
    public long getLong(int p0) throws java.sql.SQLException { return base.getLong(p0); }
    public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException { return base.getMetaData(); }
    public java.io.Reader getNCharacterStream(String p0) throws java.sql.SQLException { return base.getNCharacterStream(p0); }
    public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException { return base.getNCharacterStream(p0); }
    public java.sql.NClob getNClob(String p0) throws java.sql.SQLException { return base.getNClob(p0); }
    public java.sql.NClob getNClob(int p0) throws java.sql.SQLException { return base.getNClob(p0); }
    public String getNString(String p0) throws java.sql.SQLException { return base.getNString(p0); }
    public String getNString(int p0) throws java.sql.SQLException { return base.getNString(p0); }
    public <T> T getObject(String p0, Class<T> p1) throws java.sql.SQLException { return base.getObject(p0, p1); }
    public Object getObject(String p0, java.util.Map p1) throws java.sql.SQLException { return base.getObject(p0, p1); }
    public Object getObject(String p0) throws java.sql.SQLException { return base.getObject(p0); }
    public <T> T getObject(int p0, Class<T> p1) throws java.sql.SQLException { return base.getObject(p0, p1); }
    public Object getObject(int p0, java.util.Map p1) throws java.sql.SQLException { return base.getObject(p0, p1); }
    public Object getObject(int p0) throws java.sql.SQLException { return base.getObject(p0); }
    public java.sql.Ref getRef(String p0) throws java.sql.SQLException { return base.getRef(p0); }
    public java.sql.Ref getRef(int p0) throws java.sql.SQLException { return base.getRef(p0); }
    public java.sql.RowId getRowId(String p0) throws java.sql.SQLException { return base.getRowId(p0); }
    public java.sql.RowId getRowId(int p0) throws java.sql.SQLException { return base.getRowId(p0); }
    public java.sql.SQLXML getSQLXML(String p0) throws java.sql.SQLException { return base.getSQLXML(p0); }
    public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException { return base.getSQLXML(p0); }
    public short getShort(String p0) throws java.sql.SQLException { return base.getShort(p0); }
    public short getShort(int p0) throws java.sql.SQLException { return base.getShort(p0); }
    public java.sql.Statement getStatement() throws java.sql.SQLException { return base.getStatement(); }
    public String getString(String p0) throws java.sql.SQLException { return base.getString(p0); }
    public String getString(int p0) throws java.sql.SQLException { return base.getString(p0); }
    public java.sql.Time getTime(String p0, java.util.Calendar p1) throws java.sql.SQLException { return base.getTime(p0, p1); }
    public java.sql.Time getTime(String p0) throws java.sql.SQLException { return base.getTime(p0); }
    public java.sql.Time getTime(int p0, java.util.Calendar p1) throws java.sql.SQLException { return base.getTime(p0, p1); }
    public java.sql.Time getTime(int p0) throws java.sql.SQLException { return base.getTime(p0); }
    public java.sql.Timestamp getTimestamp(String p0, java.util.Calendar p1) throws java.sql.SQLException { return base.getTimestamp(p0, p1); }
    public java.sql.Timestamp getTimestamp(String p0) throws java.sql.SQLException { return base.getTimestamp(p0); }
    public java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws java.sql.SQLException { return base.getTimestamp(p0, p1); }
    public java.sql.Timestamp getTimestamp(int p0) throws java.sql.SQLException { return base.getTimestamp(p0); }
    public int getType() throws java.sql.SQLException { return base.getType(); }
    public java.net.URL getURL(String p0) throws java.sql.SQLException { return base.getURL(p0); }
    public java.net.URL getURL(int p0) throws java.sql.SQLException { return base.getURL(p0); }
    public java.io.InputStream getUnicodeStream(String p0) throws java.sql.SQLException { return base.getUnicodeStream(p0); }
    public java.io.InputStream getUnicodeStream(int p0) throws java.sql.SQLException { return base.getUnicodeStream(p0); }
    public java.sql.SQLWarning getWarnings() throws java.sql.SQLException { return base.getWarnings(); }
    public void insertRow() throws java.sql.SQLException { base.insertRow(); }
    public boolean isClosed() throws java.sql.SQLException { return base.isClosed(); }
    public void moveToCurrentRow() throws java.sql.SQLException { base.moveToCurrentRow(); }
    public void moveToInsertRow() throws java.sql.SQLException { base.moveToInsertRow(); }
    public void refreshRow() throws java.sql.SQLException { base.refreshRow(); }
    public boolean rowDeleted() throws java.sql.SQLException { return base.rowDeleted(); }
    public boolean rowInserted() throws java.sql.SQLException { return base.rowInserted(); }
    public boolean rowUpdated() throws java.sql.SQLException { return base.rowUpdated(); }
    public void setFetchDirection(int p0) throws java.sql.SQLException { base.setFetchDirection(p0); }
    public void setFetchSize(int p0) throws java.sql.SQLException { base.setFetchSize(p0); }
    public void updateArray(String p0, java.sql.Array p1) throws java.sql.SQLException { base.updateArray(p0, p1); }
    public void updateArray(int p0, java.sql.Array p1) throws java.sql.SQLException { base.updateArray(p0, p1); }
    public void updateAsciiStream(String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException { base.updateAsciiStream(p0, p1, p2); }
    public void updateAsciiStream(String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { base.updateAsciiStream(p0, p1, p2); }
    public void updateAsciiStream(String p0, java.io.InputStream p1) throws java.sql.SQLException { base.updateAsciiStream(p0, p1); }
    public void updateAsciiStream(int p0, java.io.InputStream p1, int p2) throws java.sql.SQLException { base.updateAsciiStream(p0, p1, p2); }
    public void updateAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { base.updateAsciiStream(p0, p1, p2); }
    public void updateAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException { base.updateAsciiStream(p0, p1); }
    public void updateBigDecimal(String p0, java.math.BigDecimal p1) throws java.sql.SQLException { base.updateBigDecimal(p0, p1); }
    public void updateBigDecimal(int p0, java.math.BigDecimal p1) throws java.sql.SQLException { base.updateBigDecimal(p0, p1); }
    public void updateBinaryStream(String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException { base.updateBinaryStream(p0, p1, p2); }
    public void updateBinaryStream(String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { base.updateBinaryStream(p0, p1, p2); }
    public void updateBinaryStream(String p0, java.io.InputStream p1) throws java.sql.SQLException { base.updateBinaryStream(p0, p1); }
    public void updateBinaryStream(int p0, java.io.InputStream p1, int p2) throws java.sql.SQLException { base.updateBinaryStream(p0, p1, p2); }
    public void updateBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { base.updateBinaryStream(p0, p1, p2); }
    public void updateBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException { base.updateBinaryStream(p0, p1); }
    public void updateBlob(String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { base.updateBlob(p0, p1, p2); }
    public void updateBlob(String p0, java.io.InputStream p1) throws java.sql.SQLException { base.updateBlob(p0, p1); }
    public void updateBlob(String p0, java.sql.Blob p1) throws java.sql.SQLException { base.updateBlob(p0, p1); }
    public void updateBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException { base.updateBlob(p0, p1, p2); }
    public void updateBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException { base.updateBlob(p0, p1); }
    public void updateBlob(int p0, java.sql.Blob p1) throws java.sql.SQLException { base.updateBlob(p0, p1); }
    public void updateBoolean(String p0, boolean p1) throws java.sql.SQLException { base.updateBoolean(p0, p1); }
    public void updateBoolean(int p0, boolean p1) throws java.sql.SQLException { base.updateBoolean(p0, p1); }
    public void updateByte(String p0, byte p1) throws java.sql.SQLException { base.updateByte(p0, p1); }
    public void updateByte(int p0, byte p1) throws java.sql.SQLException { base.updateByte(p0, p1); }
    public void updateBytes(String p0, byte[] p1) throws java.sql.SQLException { base.updateBytes(p0, p1); }
    public void updateBytes(int p0, byte[] p1) throws java.sql.SQLException { base.updateBytes(p0, p1); }
    public void updateCharacterStream(String p0, java.io.Reader p1, int p2) throws java.sql.SQLException { base.updateCharacterStream(p0, p1, p2); }
    public void updateCharacterStream(String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { base.updateCharacterStream(p0, p1, p2); }
    public void updateCharacterStream(String p0, java.io.Reader p1) throws java.sql.SQLException { base.updateCharacterStream(p0, p1); }
    public void updateCharacterStream(int p0, java.io.Reader p1, int p2) throws java.sql.SQLException { base.updateCharacterStream(p0, p1, p2); }
    public void updateCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { base.updateCharacterStream(p0, p1, p2); }
    public void updateCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException { base.updateCharacterStream(p0, p1); }
    public void updateClob(String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { base.updateClob(p0, p1, p2); }
    public void updateClob(String p0, java.io.Reader p1) throws java.sql.SQLException { base.updateClob(p0, p1); }
    public void updateClob(String p0, java.sql.Clob p1) throws java.sql.SQLException { base.updateClob(p0, p1); }
    public void updateClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { base.updateClob(p0, p1, p2); }
    public void updateClob(int p0, java.io.Reader p1) throws java.sql.SQLException { base.updateClob(p0, p1); }
    public void updateClob(int p0, java.sql.Clob p1) throws java.sql.SQLException { base.updateClob(p0, p1); }
    public void updateDate(String p0, java.sql.Date p1) throws java.sql.SQLException { base.updateDate(p0, p1); }
    public void updateDate(int p0, java.sql.Date p1) throws java.sql.SQLException { base.updateDate(p0, p1); }
    public void updateDouble(String p0, double p1) throws java.sql.SQLException { base.updateDouble(p0, p1); }
    public void updateDouble(int p0, double p1) throws java.sql.SQLException { base.updateDouble(p0, p1); }
    public void updateFloat(String p0, float p1) throws java.sql.SQLException { base.updateFloat(p0, p1); }
    public void updateFloat(int p0, float p1) throws java.sql.SQLException { base.updateFloat(p0, p1); }
    public void updateInt(String p0, int p1) throws java.sql.SQLException { base.updateInt(p0, p1); }
    public void updateInt(int p0, int p1) throws java.sql.SQLException { base.updateInt(p0, p1); }
    public void updateLong(String p0, long p1) throws java.sql.SQLException { base.updateLong(p0, p1); }
    public void updateLong(int p0, long p1) throws java.sql.SQLException { base.updateLong(p0, p1); }
    public void updateNCharacterStream(String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { base.updateNCharacterStream(p0, p1, p2); }
    public void updateNCharacterStream(String p0, java.io.Reader p1) throws java.sql.SQLException { base.updateNCharacterStream(p0, p1); }
    public void updateNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { base.updateNCharacterStream(p0, p1, p2); }
    public void updateNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException { base.updateNCharacterStream(p0, p1); }
    public void updateNClob(String p0, java.io.Reader p1, long p2) throws java.sql.SQLException { base.updateNClob(p0, p1, p2); }
    public void updateNClob(String p0, java.io.Reader p1) throws java.sql.SQLException { base.updateNClob(p0, p1); }
    public void updateNClob(String p0, java.sql.NClob p1) throws java.sql.SQLException { base.updateNClob(p0, p1); }
    public void updateNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException { base.updateNClob(p0, p1, p2); }
    public void updateNClob(int p0, java.io.Reader p1) throws java.sql.SQLException { base.updateNClob(p0, p1); }
    public void updateNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException { base.updateNClob(p0, p1); }
    public void updateNString(String p0, String p1) throws java.sql.SQLException { base.updateNString(p0, p1); }
    public void updateNString(int p0, String p1) throws java.sql.SQLException { base.updateNString(p0, p1); }
    public void updateNull(String p0) throws java.sql.SQLException { base.updateNull(p0); }
    public void updateNull(int p0) throws java.sql.SQLException { base.updateNull(p0); }
    public void updateObject(String p0, Object p1, int p2) throws java.sql.SQLException { base.updateObject(p0, p1, p2); }
    public void updateObject(String p0, Object p1) throws java.sql.SQLException { base.updateObject(p0, p1); }
    public void updateObject(int p0, Object p1, int p2) throws java.sql.SQLException { base.updateObject(p0, p1, p2); }
    public void updateObject(int p0, Object p1) throws java.sql.SQLException { base.updateObject(p0, p1); }
    public void updateRef(String p0, java.sql.Ref p1) throws java.sql.SQLException { base.updateRef(p0, p1); }
    public void updateRef(int p0, java.sql.Ref p1) throws java.sql.SQLException { base.updateRef(p0, p1); }
    public void updateRow() throws java.sql.SQLException { base.updateRow(); }
    public void updateRowId(String p0, java.sql.RowId p1) throws java.sql.SQLException { base.updateRowId(p0, p1); }
    public void updateRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException { base.updateRowId(p0, p1); }
    public void updateSQLXML(String p0, java.sql.SQLXML p1) throws java.sql.SQLException { base.updateSQLXML(p0, p1); }
    public void updateSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException { base.updateSQLXML(p0, p1); }
    public void updateShort(String p0, short p1) throws java.sql.SQLException { base.updateShort(p0, p1); }
    public void updateShort(int p0, short p1) throws java.sql.SQLException { base.updateShort(p0, p1); }
    public void updateString(String p0, String p1) throws java.sql.SQLException { base.updateString(p0, p1); }
    public void updateString(int p0, String p1) throws java.sql.SQLException { base.updateString(p0, p1); }
    public void updateTime(String p0, java.sql.Time p1) throws java.sql.SQLException { base.updateTime(p0, p1); }
    public void updateTime(int p0, java.sql.Time p1) throws java.sql.SQLException { base.updateTime(p0, p1); }
    public void updateTimestamp(String p0, java.sql.Timestamp p1) throws java.sql.SQLException { base.updateTimestamp(p0, p1); }
    public void updateTimestamp(int p0, java.sql.Timestamp p1) throws java.sql.SQLException { base.updateTimestamp(p0, p1); }
    public boolean wasNull() throws java.sql.SQLException { return base.wasNull(); }
}
