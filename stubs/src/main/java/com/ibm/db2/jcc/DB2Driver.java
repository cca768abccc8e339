/*
 * Stand-in for IBM's DB2 JDBC driver: takes "jdbc:db2:" URIs and hands them to an embedded H2
 * database in DB2 mode (see standin.db.H2StandInDriver), with the catalog objects DBTool reads:
 * SYSCAT.TABLES, SYSCAT.CONSTDEP (foreign keys) and SYSIBMADM.DB2_CF (one row per pureScale
 * cluster caching facility), and the CURRENT SCHEMA register.
 */
package com.ibm.db2.jcc;

import java.sql.DriverManager;
import java.sql.SQLException;

import standin.db.H2StandInDriver;

public class DB2Driver extends H2StandInDriver {

	static {
		try {
			DriverManager.registerDriver(new DB2Driver());
		}
		catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public DB2Driver() {
		super("jdbc:db2:", "db2", "MODE=DB2");
	}

	@Override
	protected String[] catalogStatements() {
		return new String[] {
			"CREATE SCHEMA SYSCAT",
			"CREATE VIEW SYSCAT.TABLES AS SELECT T.TABLE_NAME TABNAME, T.TABLE_SCHEMA TABSCHEMA, S.SCHEMA_OWNER OWNER"
					+ " FROM INFORMATION_SCHEMA.TABLES T JOIN INFORMATION_SCHEMA.SCHEMATA S ON S.SCHEMA_NAME = T.TABLE_SCHEMA"
					+ " WHERE T.TABLE_TYPE = 'BASE TABLE' AND T.TABLE_SCHEMA NOT IN ('INFORMATION_SCHEMA', 'STANDIN', 'SYSCAT', 'SYSIBMADM')",
			"CREATE VIEW SYSCAT.CONSTDEP AS SELECT CONSTRAINT_NAME CONSTNAME, TABLE_SCHEMA TABSCHEMA, TABLE_NAME TABNAME"
					+ " FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'FOREIGN KEY'",
			"CREATE SCHEMA SYSIBMADM",
			"CREATE TABLE SYSIBMADM.DB2_CF(ID INT PRIMARY KEY, HOST_NAME VARCHAR(128))" };
	}

	/** DB2's CURRENT SCHEMA register is CURRENT_SCHEMA in H2. */
	@Override
	protected String translate(String sql) {
		return sql.replaceAll("(?i)\\bCURRENT\\s+SCHEMA\\b", "CURRENT_SCHEMA");
	}

	@Override
	protected SQLException logonDenied(String user) {
		return new SQLException("Connection authorization failure occurred. Reason: User ID or Password invalid.", "28000", -4214);
	}
}
