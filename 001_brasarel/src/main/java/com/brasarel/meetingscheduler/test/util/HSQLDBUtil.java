package com.brasarel.meetingscheduler.test.util;

import java.io.InputStream;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dbunit.dataset.Column;
import org.dbunit.dataset.DataSetException;
import org.dbunit.dataset.DefaultTable;
import org.dbunit.dataset.ITable;
import org.dbunit.dataset.datatype.DataType;

/**
 * Every method opens its own connection to the same named in-memory database.
 */
public class HSQLDBUtil {

	private static final Log LOGGER = LogFactory.getLog(HSQLDBUtil.class);
	private static final String HSQL_DRIVER_NAME = "org.hsqldb.jdbcDriver";
	/**
	 * The mem: name is shared within the JVM, so this and the application must use the same
	 * database name to see each other's data.
	 */
	private static final String JDBC_URL = "jdbc:hsqldb:mem:mymemdb;shutdown=true";
	private static final String USER_NAME = "SA";
	private static final String PASSWORD = "";

	/**
	 * Push data onto hsqlDB
	 * @param sqlFileName
	 */
	public static void pushData(final String sqlFileName) {
		Connection connection = null;
		InputStream inputStream = null;
		try {
			// Loads the driver class before DriverManager is asked for a connection.
			Class.forName(HSQL_DRIVER_NAME);
			connection = DriverManager.getConnection(JDBC_URL, USER_NAME, PASSWORD);

			// Read script file from the classpath
			inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(sqlFileName);

			StringWriter writer = new StringWriter();
			IOUtils.copy(inputStream, writer);

			// Run SQL one by one
			String[] sqls = writer.toString().split(";");
			for (String sql : sqls) {
				// Skips the fragment after the last semicolon and any other blank pieces.
				if (ComUtil.isEmpty(sql))
					continue;
				LOGGER.debug("Executing sql [ " + sql + "; ] ");
				// The split removes the terminator, so it is added back before execution.
				try (PreparedStatement statement = connection.prepareStatement(sql + ";")) {
					statement.execute();
				}
			}

		} catch (Exception exception) {
			try {
				// If getConnection failed, connection is still null and there is nothing to roll back.
				if (connection != null)
					connection.rollback();
			} catch (SQLException e) {
			}
			// Errors are only logged, so a bad script leaves earlier statements applied and the
			// caller continues.
			LOGGER.error(exception.getMessage(), exception);
		} finally {
			close(inputStream, connection);
		}
		LOGGER.info("HSQL Database reset .. ");
	}
	
	/**
	 * use this method to get actual data from in memory database
	 * @param tableName
	 * @return the table read from the database, or null if reading failed early
	 */
	public static ITable getTable(String tableName) {
		Statement st = null;
		ResultSet rs = null;
		ResultSetMetaData rsmd = null;
		Connection connection = null;
		DefaultTable newITable = null;

		String selectString = "select * from " + tableName;
		// Any failure is logged, and the result is null or a partly filled table.
		try {
			Class.forName(HSQL_DRIVER_NAME);
			connection = DriverManager.getConnection(JDBC_URL, USER_NAME, PASSWORD);

			st = connection.createStatement();
			rs = st.executeQuery(selectString);
			rsmd = rs.getMetaData();

			// Creating column list
			List<Column> columnsList = new ArrayList<>();
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				// Throws for a column type with no DataTypeConvertor constant, which leaves the
				// result null.
				DataType dataType = DataTypeConvertor.valueOf(rsmd.getColumnTypeName(i)).getValue();
				columnsList.add(new Column(rsmd.getColumnName(i),dataType));
			}

			Column[] columns = columnsList.toArray(new Column[columnsList.size()]);
			newITable = new DefaultTable(tableName,columns);
			List<Object> objects ;
			// Reading rows
			while (rs.next()) {
				objects = new ArrayList<>();
				for (Column column : columns) {
					// Values are read by column name in metadata order, so each row lines up with
					// the columns array.
					objects.add(rs.getObject(column.getColumnName()));
				}
				newITable.addRow(objects.toArray());
			}
		} catch (Exception exception) {
			LOGGER.error(exception.getMessage(), exception);
		} finally {
			close(rs, st, connection);
		}
		return newITable;
	}

	/**
	 * This method will remove specified rows and return a new a DefaultTable object for you specify which rows to delete
	 * @param table
	 * @param rowNumber
	 * @return a copy of the table without the given rows
	 * @throws DataSetException
	 */
	public static DefaultTable removeRows(DefaultTable table, Integer[] rowNumber) throws DataSetException {

		// Builds a new table with the same name and columns; the input table is left unchanged.
		DefaultTable tempTable = new DefaultTable(table.getTableMetaData().getTableName(), table.getTableMetaData().getColumns());
		List<Object> objects ;
		try {

			for (int row = 0; row < table.getRowCount(); row++) {

				// Row numbers are zero-based; indexes outside the range are ignored.
				if (!Arrays.asList(rowNumber).contains(row)) {

					Column[] columns = table.getTableMetaData().getColumns();
					objects = new ArrayList<>();
					for (Column column : columns) {
						objects.add(table.getValue(row, column.getColumnName()));
					}
					tempTable.addRow(objects.toArray());
				}
			}
		} catch (Exception exception) {
			LOGGER.error(exception.getMessage(), exception);
		}
		LOGGER.info("HSQL Database reset .. ");
		return tempTable;
	}

	/** 
	   User has to give the table to update 
	   Primary key column name use to filter the rows
	   2-D array as 3rd parameter representing data to be changed,
	   each row holding primary key value, column name and new value. 
	 */
	public static void updateTable(DefaultTable tableToUpdate, String primaryKeyColumnName, Object[][] rowsToUpdate) throws DataSetException, Exception {

		try {
			List<Object[]> rowsToUpdateList = Arrays.asList(rowsToUpdate);
			for (Object[] o : rowsToUpdateList) {
				for (int i = 0; i < tableToUpdate.getRowCount(); i++) {
					// A null key in the table throws a NullPointerException here, which is logged
					// and rethrown. Each entry is {key value, column name, new value}, and every
					// row with a matching key is updated.
					if(tableToUpdate.getValue(i, primaryKeyColumnName).equals(o[0])) {
						tableToUpdate.setValue(i, o[1].toString(), o[2]);
					}
				}
			}
		} catch (DataSetException exception) {
			LOGGER.error(exception.getMessage());
			throw exception;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	public static void query(String param) {
		Statement st = null;
		ResultSet rs = null;
		Connection connection = null;
		try {
			Class.forName(HSQL_DRIVER_NAME);
			connection = DriverManager.getConnection(JDBC_URL, USER_NAME, PASSWORD);

			st = connection.createStatement();
			rs = st.executeQuery(param);
			dump(rs);

		} catch (Exception exception) {
			LOGGER.error(exception.getMessage(), exception);
		} finally {
			close(rs, st, connection);
		}
		LOGGER.info("HSQL Database reset .. ");
	}

	/**
	 * Closes each resource that was opened, skipping nulls; a failure to close is ignored.
	 */
	private static void close(AutoCloseable... resources) {
		for (AutoCloseable resource : resources) {
			try {
				if (resource != null)
					resource.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads every cell but keeps only the last one in o, so nothing is output.
	 */
	public static void dump(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		int colmax = meta.getColumnCount();
		int i;
		Object o = null;

		// the result set is a cursor into the data.  You can only
		// point to one row at a time
		// assume we are pointing to BEFORE the first row
		// rs.next() points to next row and returns true
		// or false if there is no next row, which breaks the loop
		for (; rs.next(); ) {
			for (i = 0; i < colmax; ++i) {
				o = rs.getObject(i + 1);    // In SQL the first column is indexed
				// with 1 rather than 0
			}
		}
	}
}
