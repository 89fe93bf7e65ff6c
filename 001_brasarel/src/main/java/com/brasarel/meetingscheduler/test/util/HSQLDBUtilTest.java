package com.brasarel.meetingscheduler.test.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/**
 * HSQLDBUtil closes the connections it opens, on success and on failure, and logs a failed read.
 */
@ExtendWith(OutputCaptureExtension.class)
public class HSQLDBUtilTest {

	@Test
	public void closesConnectionsAndLogsFailedRead(CapturedOutput output) throws Exception {
		// This connection keeps mymemdb open while the helpers open and close their own.
		try (Connection connection = DriverManager.getConnection("jdbc:hsqldb:mem:mymemdb;shutdown=true", "SA", "")) {
			// The count must be the same afterwards; a connection a helper leaves open would add a
			// session.
			long sessions = countSessions(connection);
			HSQLDBUtil.pushData("TableScriptHSQL2.sql");
			HSQLDBUtil.query("select * from meeting");
			// A missing table gives null rather than an exception, and its error key is logged.
			Assertions.assertNull(HSQLDBUtil.getTable("no_such_table"));
			Assertions.assertEquals(sessions, countSessions(connection));
			Assertions.assertTrue(output.getOut().matches("(?s).*ERROR.*HSQLDBUtil.*NO_SUCH_TABLE.*"));
		}
	}

	private long countSessions(Connection connection) throws SQLException {
		// The count includes this connection's own session.
		try (ResultSet rs = connection.createStatement().executeQuery("select count(*) from information_schema.system_sessions")) {
			// count(*) always returns exactly one row.
			rs.next();
			return rs.getLong(1);
		}
	}
}
