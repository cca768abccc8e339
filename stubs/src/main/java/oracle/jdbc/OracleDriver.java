/*
 * Stand-in for Oracle's JDBC driver: takes "jdbc:oracle:" URIs and hands them to an embedded H2
 * database in Oracle mode (see standin.db.H2StandInDriver), with the catalog objects DBTool reads:
 * CAT, USER_CONSTRAINTS and V$OPTION, whose rows live in STANDIN.OPTIONS.
 */
package oracle.jdbc;

import java.sql.DriverManager;
import java.sql.SQLException;

import standin.db.H2StandInDriver;

public class OracleDriver extends H2StandInDriver {

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		}
		catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public OracleDriver() {
		super("jdbc:oracle:", "oracle", "MODE=Oracle;NON_KEYWORDS=VALUE");
	}

	@Override
	protected String[] catalogStatements() {
		return new String[] {
			"CREATE TABLE STANDIN.OPTIONS(PARAMETER VARCHAR(64) PRIMARY KEY, VALUE VARCHAR(64) NOT NULL)",
			"INSERT INTO STANDIN.OPTIONS VALUES ('Partitioning', 'FALSE'), ('Real Application Clusters', 'FALSE')",
			"CREATE VIEW STANDIN.V$OPTION AS SELECT PARAMETER, VALUE FROM STANDIN.OPTIONS",
			"CREATE VIEW STANDIN.CAT AS SELECT TABLE_NAME, 'TABLE' TABLE_TYPE FROM INFORMATION_SCHEMA.TABLES"
					+ " WHERE TABLE_SCHEMA = CURRENT_SCHEMA AND TABLE_TYPE = 'BASE TABLE'"
					+ " UNION ALL SELECT SEQUENCE_NAME, 'SEQUENCE' FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_SCHEMA = CURRENT_SCHEMA",
			"CREATE VIEW STANDIN.USER_CONSTRAINTS AS SELECT CONSTRAINT_NAME, TABLE_NAME, CASE CONSTRAINT_TYPE"
					+ " WHEN 'FOREIGN KEY' THEN 'R' WHEN 'PRIMARY KEY' THEN 'P' WHEN 'UNIQUE' THEN 'U' ELSE 'C' END CONSTRAINT_TYPE"
					+ " FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE TABLE_SCHEMA = CURRENT_SCHEMA" };
	}

	@Override
	protected String[] sessionStatements() {
		return new String[] { "SET SCHEMA_SEARCH_PATH PUBLIC, STANDIN" };
	}

	@Override
	protected SQLException logonDenied(String user) {
		return new SQLException("ORA-01017: invalid username/password; logon denied", "72000", 1017);
	}
}
