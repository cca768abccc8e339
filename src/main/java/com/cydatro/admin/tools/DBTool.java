/*
 * Command-line database utility that takes a JDBC URI, picks a database type from its prefix and
 * loads the matching driver, then opens a connection through a thread-local factory. With -check
 * it runs one probe, prints the result and exits with a status code. Otherwise it can drop the
 * user's objects (-clean), run one -sql statement and then a script file, in that order, before a
 * final commit. The script reader splits the file into statements and runs them serially or hands
 * them to a thread pool, where each thread opens its own connection from the same thread-local.
 * Results are reported through System.exit with the EXIT_CODE constants.
 */
package com.cydatro.admin.tools;

import com.cydatro.hci.util.ThreadPool;
import com.cydatro.util.Utilities;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DBTool {

	/**
	 * Order matters here. parseArgs must fill the static fields first. dbType must be set from the
	 * URI before the thread-local factory reads its login and password property names and before
	 * any CLEAN_STATEMENTS row is chosen.
	 */
	public static void main(String... args) {
		try {
			parseArgs(args);		
		}
		catch (IllegalArgumentException e) {
			System.out.println("Error: " + e.getMessage());
			usage();
			System.exit(EXIT_CODE_EINVAL);
		}
		try {
			// dbType.ordinal() indexes CLEAN_STATEMENTS, ENTERPRISE_STATEMENT and
			// ENTERPRISE_EXPECTED. A URI matching none of these prefixes leaves dbType null.
			if (jdbcUri.startsWith("jdbc:oracle:")) {
				dbType = DatabaseType.ORACLE;
				Class.forName("oracle.jdbc.OracleDriver");
			}
			else if (jdbcUri.startsWith("jdbc:sqlserver:")) {
				dbType = DatabaseType.MSSQLSERVER;
				Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			}
			else if (jdbcUri.startsWith("jdbc:db2:")) {
				dbType = DatabaseType.DB2;
				Class.forName("com.ibm.db2.jcc.DB2Driver");
			}
			else if (jdbcUri.startsWith("jdbc:sybase:Tds:")) {
				dbType = DatabaseType.SYBASE_ASE;
		}
			else if (jdbcUri.startsWith("jdbc:sap:") ) {
				dbType = DatabaseType.SAPHANA;
				Class.forName("com.sap.db.jdbc.Driver");
			}
		}
		catch (ClassNotFoundException e) {
			System.out.println("Cannot find driver.");
			e.printStackTrace();
			System.exit(EXIT_CODE_EFAULT);

		}
		Connection conn = null;
		try {
			// Each thread that calls get() runs initialValue once and keeps its own connection:
			// main's thread gets conn below, and each pool thread in runInPool gets a separate
			// one. With -properties, login and password go into the property set under the
			// per-database key names instead of being passed as arguments.
			localConnection = new ThreadLocal<Connection>() {
				@Override
				protected Connection initialValue() {
					try {
						Connection connection;
						if (jdbcProperties != null) {
							if (login != null) {
								jdbcProperties.put(dbType.getLoginPropertyName(), login);
							}
							if (password != null) {
								jdbcProperties.put(dbType.getPasswordPropertyName(), password);
							}
							connection = DriverManager.getConnection(jdbcUri, jdbcProperties);
						}
						else {
							connection = DriverManager.getConnection(jdbcUri, login, password);
						}
						connection.setAutoCommit(autoCommit);
						return connection;
					}
					catch (SQLException e){
						// analyze prints the error and ends the process: exit code 13 for a
						// recognised logon failure, otherwise 14.
						analyze(e);
						return null;
					}
				}
			};
			conn = localConnection.get();
			conn.setAutoCommit(autoCommit);
			// Check mode
			String message = null;
			int exitCode = EXIT_CODE_OK;
			// Each branch only sets a message and an exit code. Any mode other than none exits
			// below, before clean, -sql or the file can run.
			switch (checkMode) {
			case connect:
				message = "Connection checked: OK";
				break;
			case empty:
				// The database counts as empty when the clean queries for this type return no rows
				// at all, i.e. when cleanDatabase would have nothing to drop.
				boolean isEmpty = isEmptyDatabase(conn, CLEAN_STATEMENTS[dbType.ordinal()]);
				if (isEmpty) {
					message = "The Database is empty.";
				}
				else {
					message = "The Database is not empty.";
					exitCode = EXIT_CODE_ENOTEMPTY;
				}
				break;
			case enterprise:
				// ENTERPRISE_STATEMENT has entries only for ORACLE (ordinal 0) and MSSQLSERVER
				// (1). SAPHANA, DB2 and SYBASE_ASE (ordinals 2 to 4) take this branch.
				if (dbType.ordinal() >= ENTERPRISE_STATEMENT.length) {
					message = "CC does not support enterprise for this database type";
					exitCode = EXIT_CODE_EFAULT;
				}
				else {
					// select returns an empty string when the query yields no row. That never
					// equals the expected "TRUE" or "3", so the missing row reports no support.
					String enterprise = select(conn, ENTERPRISE_STATEMENT[dbType.ordinal()]);
					if (enterprise.equals(ENTERPRISE_EXPECTED[dbType.ordinal()])) {
						message = "The Database supports the CC enterprise scripts.";
					}
					else {
						message = "The Database does not support the CC enterprise scripts.";
						exitCode = EXIT_CODE_ENOSYS;
					} 
				}
				break;
			case rac:
				// The break inside the if skips the negative message. A non-Oracle database, or
				// any value other than TRUE, falls through to it.
				if (dbType == DatabaseType.ORACLE) {
					String check = select(conn, "SELECT VALUE FROM V$OPTION WHERE PARAMETER='Real Application Clusters'");
					if (check.equals("TRUE")) {
						message = "The Database has the RAC options.";
						break;
					}
				}
				message = "The Database does not have the RAC options.";
				exitCode = EXIT_CODE_ENOSYS;
				break;
			case pureScale:
				if (dbType == DatabaseType.DB2) {
					String check = select(conn, "SELECT COUNT(*) FROM SYSIBMADM.DB2_CF");
					// A count above zero reports the option. A count of zero, or a database other
					// than DB2, falls through to exit code 38.
					if (Integer.parseInt(check) > 0) {
						message = "The Database has the pureScale option.";
						break;
					}
				}
				message = "The Database does not have the pureScale option.";
				exitCode = EXIT_CODE_ENOSYS;
				break;
			}
			// checkMode stays none unless -check was given. A check commits and closes the
			// connection itself, ignores errors in both steps, and exits with the code chosen
			// above.
			if (checkMode != CheckMode.none) {
				System.out.println(message);
				try	{
					conn.commit();
				}
				catch (SQLException e) {
					// ignore
				}
				try	{
					conn.close();
				}
				catch (SQLException e) {
					// ignore
				}
				System.exit(exitCode);
			}
			// Clean the database if needed
			if (clean) {
				cleanDatabase(conn, CLEAN_STATEMENTS[dbType.ordinal()]);
			}
			
			// Execute the provided SQL statement
			if (sql != null) {
				executeStatement(conn, sql);
			}
			// Execute the SQL file
			if (sqlFileName != null) {
				executeFile(conn, sqlFileName);
			}
			// With autoCommit off (the default), all work of this connection from clean, -sql and
			// the file becomes durable only at this commit.
			conn.commit();
			System.exit(EXIT_CODE_OK);
		}
		catch (SQLException e) {
			analyze(e);
		}
		catch (IOException e) {
			System.out.println("IO Error: " + e.getMessage());
			System.exit(EXIT_CODE_EFAULT);
		}
		finally {
			if (conn != null) {
				try {
					conn.close();
				}
				catch (SQLException e) {
					// ignore
				}
			}
		}
	}

	/**
	 * Maps vendor error codes to an exit status. Oracle 1017, SQL Server 18456 or 18488, and DB2
	 * -4214 print "Logon failure" and give 13. Every other error gives 14. Each code counts only
	 * with its own dbType, so the same number from another database is not a logon failure.
	 */
	private static void analyze(SQLException e) {
		int exitCode = EXIT_CODE_EFAULT;
		System.out.println("Error code : " + e.getErrorCode() + ", " + e.getSQLState() + ", " + e.getClass().getCanonicalName());
		// && binds tighter than ||, so each database type is paired only with its own codes.
		if ((dbType == DatabaseType.ORACLE) && (e.getErrorCode() == ORACLE_LOGON_DENIED) 
				|| ((dbType == DatabaseType.MSSQLSERVER) && ((e.getErrorCode() == MSSQLSERVER_LOGON_FAILED)
						|| (e.getErrorCode() == MSSQLSERVER_PASSWORD_EXPIRED)))
						|| ((dbType == DatabaseType.DB2) && (e.getErrorCode() == DB2_AUTHORIZATION_FAILURE))) {
			System.out.println("Logon failure");
			exitCode = EXIT_CODE_EACCES;
		}
		e.printStackTrace();
		System.exit(exitCode);
	}

	/**
	 * The first argument is always the JDBC URI. An option that takes a value consumes the next
	 * argument and throws when it is missing; main turns that into usage output and exit code 22.
	 * Repeating an option overwrites the earlier value. Example: URI -l user1 -clean script.sql
	 * sets login, clean and sqlFileName.
	 */
	private static void parseArgs(String... args) throws IllegalArgumentException {
		if (args.length < 1) {
			throw new IllegalArgumentException("Missing JDBC URI.");
		}
		jdbcUri = args[0];
		for (int i = 1; i < args.length; ++i) {
			if (args[i].equals("-l")) {
				++i;
				if (i >= args.length) {
					throw new IllegalArgumentException("Missing login.");
				}
				login = args[i];
				continue;
			}
			if (args[i].equals("-p")) {
				++i;
				if (i >= args.length) {
					throw new IllegalArgumentException("Missing password.");
				}
				password = args[i];
				continue;
			}
			if (args[i].equals("-properties")) {
				++i;
				if (i >= args.length) {
					throw new IllegalArgumentException("Missing properties.");
				}
				jdbcProperties = Utilities.parseCSVProperties(args[i]);
				continue;
			}
			if (args[i].equals("-separator")) {
				++i;
				if (i >= args.length) {
					throw new IllegalArgumentException("Missing separator.");
				}
				separator = args[i];				
				continue;
			}
			if (args[i].equals("-sql")) {
				++i;
				if (i >= args.length) {
					throw new IllegalArgumentException("Missing SQL.");
				}
				sql = args[i];
				continue;
			}
			if (args[i].equals("-multithread")) {
				++i;
				if (i >= args.length) {
					throw new IllegalArgumentException("Missing number of threads.");
				}
				// A value of 0 or a negative number is accepted here, but then executeFile creates
				// no pool.
				try {
					threads = Integer.parseInt(args[i]);
				} catch (NumberFormatException e) {
					throw new IllegalArgumentException("Invalid number of threads.");
				}
				continue;
			}
			if (args[i].equals("-clean")) {
				clean = true;
				continue;
			}
			if (args[i].equals("-autoCommit")) {
				autoCommit = true;
				continue;
			}
			// -echo flips one bit rather than setting it. With the default (statement and results
			// on), -echo statement turns statement echo off, and naming the same mode twice
			// restores it. An unknown name throws from valueOf. A trailing -echo with no value is
			// ignored.
			if (args[i].equals("-echo")) {
				if (i + 1 < args.length) {
					EchoMode em = EchoMode.valueOf(args[i + 1]);
					++i;
					echoMode = em.toggle(echoMode);
				}
				continue;
			}
			// -check alone means connect. The next argument is consumed only when it names a
			// CheckMode. Example: -check empty script.sql selects empty, while -check script.sql
			// selects connect and keeps script.sql as the file.
			if (args[i].equals("-check")) {
				checkMode = CheckMode.connect;
				if (i + 1 < args.length) {
					try { 
						checkMode = CheckMode.valueOf(args[i + 1]);
						++i;
					} catch (IllegalArgumentException ignored) {}
				}
				continue;
			}
			// Any other argument is the SQL file name. Only one is allowed.
			if (args[i].startsWith("-")) {
				throw new IllegalArgumentException("Unknown option " + args[i]);
			}
			if (sqlFileName != null) {
				throw new IllegalArgumentException("Too many arguments.");
			}
			sqlFileName = args[i];
		}
	}

	/**
	 * Works in two phases. Each catalog query yields one DROP or ALTER statement per row, and all
	 * of them are collected before any runs, so the drops do not change result sets still being
	 * read. After a commit, the statements run in query order, which lets constraints be dropped
	 * before their tables.
	 */
	private static void cleanDatabase(Connection c, String[] statements) throws SQLException {
		List<String> generatedStatementList = new ArrayList<String>();
		Statement s= c.createStatement();
		try {
			for (String statement: statements) {
				ResultSet rs = s.executeQuery(statement);
				try {
					while (rs.next()) {
						generatedStatementList.add(rs.getString(1));
					}
				}
				finally {
					rs.close();
				}
			}
		}
		finally {
			s.close();
		}
		c.commit();
		for (String generatedStatement: generatedStatementList) {
			s = c.createStatement();
			try {
				// Generated statements go through executeStatement, so they are echoed under the
				// current echo mode. The first failure stops the remaining drops and propagates.
				executeStatement(s, generatedStatement);
			}
			finally {
				s.close();
			}
		}
	}

	/**
	 * Uses the same catalog queries as cleanDatabase but only counts their rows without running
	 * them. Any row means there is an object to drop.
	 */
	private static boolean isEmptyDatabase(Connection c, String[] statements) throws SQLException {
		int objectToCleanCount = 0;
		Statement s= c.createStatement();
		for (String statement: statements) {
			ResultSet rs = s.executeQuery(statement);
			while (rs.next()) {
				objectToCleanCount++;
			}
			rs.close();
		}
		s.close();
		return objectToCleanCount == 0;
	}

	/**
	 * Returns column 1 of the first row only, or "" when the query returns no rows.
	 */
	private static String select(Connection c, String sql) throws SQLException {
		String value = "";
		Statement s= c.createStatement();
		ResultSet rs = s.executeQuery(sql);
		if (rs.next()) {
			value = rs.getString(1);
		}
		rs.close();
		s.close();
		return value;
	}
	
	private static void executeFile(Connection c, String fileName) throws SQLException, IOException {
		// The file is read in the platform default charset.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), Charset.defaultCharset()));
		StringBuilder sqlStatement = new StringBuilder();
		Statement statement = c.createStatement();
		// inBlock marks a procedural body, where semicolons belong to the code. Only a terminator
		// line (GO, /, !, or END; for SAP HANA) ends that statement.
		boolean inBlock = false;
		boolean multiThread = false;
		if (threads > 0) {
			pool = new ThreadPool(threads, threads, "dbtool", ThreadPool.EMPTY_TASK_HANDLER);
		}
		String line;
		while ((line = reader.readLine()) != null) {
			String trimmedLine = line.trim();
			// Blank lines are skipped even inside a block, so they never reach the statement text.
			// Lines starting with -- are skipped only outside a block, where they may be section
			// markers.
			if ((trimmedLine.length() == 0) || (!inBlock && trimmedLine.startsWith("--"))) {
				if (!inBlock) {
					if (trimmedLine.startsWith("-- MULTITHREAD")) {
						// Without -multithread there is no pool, and the section runs serially.
						multiThread = (pool != null);
					}
					else if (trimmedLine.startsWith("-- MONOTHREAD")) {
						multiThread = false;
						if (pool != null) {
							// Switching back to serial execution waits for queued pool statements,
							// so later serial statements run after them.
							pool.join();
						}
					}
				}
				continue;
			}
			// A line starting with one of these keywords opens a block. Its text is still appended
			// below, because the terminator check does not match it.
			if (   trimmedLine.startsWith("CREATE PROCEDURE") 
					|| trimmedLine.startsWith("CREATE TRIGGER") 
					|| trimmedLine.startsWith("CREATE OR REPLACE PACKAGE")
					|| trimmedLine.startsWith("DECLARE")
					|| trimmedLine.startsWith("BEGIN") 
					|| trimmedLine.startsWith("ALTER PROCEDURE")) {
				inBlock = true;
			}
			// The terminator line itself is not added to the statement, except for SAP HANA in
			// serial mode. The text buffered so far then runs as one statement.
			if (trimmedLine.startsWith("GO") 
					|| trimmedLine.equals("/")
					|| trimmedLine.equals("!")
					|| (dbType == DatabaseType.SAPHANA && trimmedLine.startsWith("END;"))) {
				inBlock = false;
				if (dbType == DatabaseType.SYBASE_ASE) {
					// Sybase ASE runs each block in its own transaction.
					c.commit();
				}
				if (multiThread) {
					runInPool(sqlStatement.toString().trim());
				}
				else {
					if (dbType == DatabaseType.SAPHANA) {
						// For SAP HANA the terminating line is part of the statement.
						sqlStatement.append(line).append('\n');
					}
					executeStatement(statement, sqlStatement.toString().trim());
				}
				sqlStatement.setLength(0);
				if (dbType == DatabaseType.SYBASE_ASE) {
					c.commit();
				}
				continue;
			}
			// Outside a block, a statement ends at the first semicolon on a line, and the rest of
			// that line starts the next statement. Example: "INSERT x; DELETE y" runs "INSERT x"
			// and keeps " DELETE y" buffered.
			if (!inBlock) {
				int index = line.indexOf(';');
				if (index < 0) {
					sqlStatement.append(line).append('\n');
					continue;
				}
				sqlStatement.append(line.substring(0, index));
				if (multiThread) {
					runInPool(sqlStatement.toString().trim());
				}
				else {
					executeStatement(statement, sqlStatement.toString().trim());
				}
				sqlStatement.setLength(0);
				sqlStatement.append(line.substring(index + 1)).append('\n');
				continue;
			}
			// Inside a block, lines are kept whole, semicolons included.
			sqlStatement.append(line).append('\n');
		}
		reader.close();
		// Text left after the last line, such as a final statement with no semicolon or an
		// unterminated block, still runs.
		String lastSqlStatement = sqlStatement.toString().trim();
		if (lastSqlStatement.length() > 0) {
			if (multiThread) {
				runInPool(lastSqlStatement);
			}
			else {
				executeStatement(statement, lastSqlStatement);
			}
		}
		// A script that ends inside a MULTITHREAD section still waits for its queued statements.
		if (multiThread) {
			pool.join();
		}
		statement.close();
	}

	/**
	 * Runs on the pool thread's own connection, which commits each statement, since main commits
	 * only its own connection. An SQLException there is only printed; it does not reach main or
	 * change the exit code.
	 */
	private static void runInPool(final String stmt) {
		pool.run(new Runnable() {
			@Override
			public void run() {
				// On a pool thread, the first get() opens that thread's connection, and later
				// statements on the same thread reuse it.
				Connection c = localConnection.get();
				try {
					Statement s = c.createStatement();
					executeStatement(s, stmt);
					s.close();
					c.commit();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Wraps one statement in a fresh Statement and closes it; main uses this for -sql.
	 */
	private static void executeStatement(Connection c, String sql) throws SQLException {
		Statement s = c.createStatement();
		executeStatement(s, sql);
		s.close();
	}
	
	/**
	 * The echo happens before the empty check, so an empty statement is still printed when
	 * statement echo is on. Output after execution needs columns or results echo.
	 */
	private static void executeStatement(Statement s, String sql) throws SQLException {
		if (EchoMode.statement.match(echoMode)) {
			System.out.println(sql);
		}
		if (Utilities.isEmpty(sql)) {
			return;
		}
		s.execute(sql);
		if (EchoMode.columns.match(echoMode) || EchoMode.results.match(echoMode)) {
			// -1 means no header has been read yet. The column count and header come from the
			// first result set only, and later result sets reuse that count.
			int columnCount = -1;
			StringBuffer buffer = new StringBuffer();
			while (true) {
				ResultSet rs = s.getResultSet();
				if (rs == null) {
					int updateCount = s.getUpdateCount();
					if (updateCount == -1) {
						return;
					}
					if (EchoMode.results.match(echoMode)) {
						System.out.printf("%d row(s) updated.%n", updateCount);
					}
				}
				else {
					if (columnCount == -1) {
						ResultSetMetaData rsmd = rs.getMetaData();
						columnCount = rsmd.getColumnCount();
						buffer.setLength(0);
						for (int col = 1; col <= columnCount; ++col) {
							if (col > 1) {
								buffer.append(separator);
							}
							buffer.append(rsmd.getColumnName(col));
						}
						if (EchoMode.columns.match(echoMode)) {
							System.out.println(buffer.toString());
						}
					}
					if (EchoMode.results.match(echoMode)) {
						while (rs.next()) {
							buffer.setLength(0);
							for (int col = 1; col <= columnCount; ++col) {
								if (col > 1) {
									buffer.append(separator);
								}
								// getString returns null for SQL NULL, which StringBuffer appends
								// as the text "null".
								buffer.append(rs.getString(col));
							}
							System.out.println(buffer.toString());
						}
					}
				}
				// Following JDBC, results are exhausted only when getMoreResults is false and the
				// update count is -1. Either condition alone can still leave an update count or
				// result set pending.
				if(!s.getMoreResults() && s.getUpdateCount() == -1) {
					return;
				}
			}
		}
	}

	/**
	 * Builds the mode lists by joining the enum names with '|', so new constants appear in the
	 * help text.
	 */
	private static void usage() {
		StringBuffer buffer = new StringBuffer();
		for (EchoMode em: EchoMode.values()) {
			if (buffer.length() > 0) {
				buffer.append('|');
			}
			buffer.append(em.name());
		}
		String echoModes = buffer.toString();
		buffer.setLength(0);
		for (CheckMode cm: CheckMode.values()) {
			if (buffer.length() > 0) {
				buffer.append('|');
			}
			buffer.append(cm.name());
		}
		String checkModes = buffer.toString();
		System.out.printf("Usage: DBTool <JDBCUri> [-l <login>] [-p <password>] [-properties <properties>] [-check [%s]] [-echo %s] [-sql <SQL>] [-clean] [-autoCommit] [SQL file]", checkModes, echoModes);
	}

	private static boolean clean = false;
	private static boolean autoCommit = false;
	/**
	 * Starts with the statement and results bits set: 2 | 8 = 10, with columns off.
	 */
	private static int echoMode = EchoMode.statement.toggle(EchoMode.results.toggle(0));
	private static CheckMode checkMode = CheckMode.none;
	private static String jdbcUri;
	private static String login;
	private static String password;
	private static String sqlFileName;
	private static String sql = null;
	private static Properties jdbcProperties;
	private static int threads = 0;
	private static ThreadPool pool = null;
	private static ThreadLocal<Connection> localConnection = null;
	private static String separator = "\t";
	/**
	 * Stays null until main matches the URI prefix.
	 */
	private static DatabaseType dbType = null;
	// Error codes. Those codes are a subset of Linux/Unix error codes.
	private static final int EXIT_CODE_OK = 0;
	private static final int EXIT_CODE_EACCES = 13;
	private static final int EXIT_CODE_EFAULT = 14;
	private static final int EXIT_CODE_EINVAL = 22;
	private static final int EXIT_CODE_ENOSYS = 38;
	private static final int EXIT_CODE_ENOTEMPTY = 39;
	// Oracle
	private static final int ORACLE_LOGON_DENIED = 1017;
	// Microsoft SQL Server
	private static final int MSSQLSERVER_LOGON_FAILED = 18456;
	private static final int MSSQLSERVER_PASSWORD_EXPIRED = 18488;
	// DB2
	private static final int DB2_AUTHORIZATION_FAILURE = -4214;

	/**
	 * Each constant owns the bit 1 << bitNum: statement 2, columns 4, results 8; bit 0 is unused.
	 * toggle flips its bit with XOR and match tests it, so several modes combine in one int.
	 */
	private enum EchoMode {
		statement(1),
		columns(2),
		results(3);

		private final int mask;

		private EchoMode(int bitNum) {
			this.mask = 1 << bitNum;
		}

		public int toggle(int modes) {
			return modes ^ this.mask;
		}

		public boolean match(int modes) {
			return (modes & this.mask) == this.mask;		
		}
	}

	private enum CheckMode {
		none,
		// Simple connection test.
		connect,
		// Checks if the database is empty.
		empty,
		// Checks if the database supports enterprise scripts.
		enterprise,
		// Oracle specific: Real Application Cluster installed ?
		rac,
		// DB2 specific: pureScale installed ?
		pureScale
	}

	/**
	 * The declaration order must match the rows of CLEAN_STATEMENTS (ORACLE 0 through SYBASE_ASE
	 * 4) and the enterprise arrays, since ordinal() indexes them. The flag picks USER/PASSWORD or
	 * lower-case user/password as connection property keys.
	 */
	private enum DatabaseType {
		ORACLE(true),
		MSSQLSERVER(true),
		SAPHANA(false),
		DB2(true),
		SYBASE_ASE(true);
		
		private final boolean upperCaseProperties;

		private DatabaseType(boolean upperCaseProperties) {
			this.upperCaseProperties = upperCaseProperties;
		}
		
		private String getLoginPropertyName() {
			return upperCaseProperties ? "USER" : "user";
		}
		
		private String getPasswordPropertyName() {
			return upperCaseProperties ? "PASSWORD" : "password";
		}
	}

	/**
	 * Each query returns a ready-to-run statement per row. cleanDatabase runs them in list order,
	 * so foreign-key constraints are dropped before tables.
	 */
	private static final String[] ORACLE_CLEAN_STATEMENTS = { "SELECT 'ALTER TABLE '||TABLE_NAME||' DROP CONSTRAINT '||CONSTRAINT_NAME FROM USER_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'R'"
		, "SELECT 'DROP TABLE '||TABLE_NAME FROM CAT WHERE TABLE_TYPE = 'TABLE'"
		, "SELECT 'DROP SEQUENCE '||TABLE_NAME FROM CAT WHERE TABLE_TYPE = 'SEQUENCE'" };

	private static final String[] MSSQLSERVER_CLEAN_STATEMENTS = { "SELECT 'DROP TRIGGER '+NAME FROM sysobjects WHERE XTYPE = 'TR'"
		, "SELECT 'DROP PROCEDURE '+NAME FROM sysobjects WHERE XTYPE = 'P'"
		, "SELECT DISTINCT 'ALTER TABLE '+C.NAME+' DROP CONSTRAINT '+A.NAME FROM sysobjects A, sysforeignkeys B, sysobjects C WHERE A.XTYPE = 'F' AND A.ID = B.CONSTID AND C.ID = B.FKEYID"
		, "SELECT 'DROP TABLE '+NAME FROM sysobjects WHERE XTYPE = 'U'"
		, "SELECT 'DROP PARTITION SCHEME '+name from sys.partition_schemes" 
		, "SELECT 'DROP PARTITION FUNCTION '+name from sys.partition_functions" };

	private static final String[] DB2_CLEAN_STATEMENTS = { "SELECT DISTINCT 'ALTER TABLE '||T.TABNAME||' DROP CONSTRAINT '||C.CONSTNAME FROM SYSCAT.TABLES T, SYSCAT.CONSTDEP C WHERE C.TABSCHEMA = T.TABSCHEMA AND C.TABNAME = T.TABNAME AND T.OWNER = USER AND T.TABSCHEMA = CURRENT SCHEMA"
		, "SELECT 'DROP TABLE '||TABNAME FROM SYSCAT.TABLES WHERE OWNER = USER AND TABSCHEMA = CURRENT SCHEMA" };

	private static final String[] SYBASE_ASE_CLEAN_STATEMENTS = { "SELECT 'DROP TABLE '+A.name FROM sysobjects A WHERE A.type = 'U'"
		, "SELECT 'DROP PROCEDURE '+A.name FROM sysobjects A WHERE A.type = 'P'" };

	private static final String[] SAPHANA_CLEAN_STATEMENTS = { "SELECT 'DROP TABLE ' || TABLE_NAME FROM TABLES WHERE IS_SYSTEM_TABLE = 'FALSE' AND IS_USER_DEFINED_TYPE = 'FALSE' AND SCHEMA_NAME NOT LIKE '%SYS%'"
		, "SELECT 'DROP PROCEDURE ' || PROCEDURE_NAME FROM PROCEDURES WHERE SCHEMA_NAME NOT LIKE '%SYS%'" };
	
	private static final String[][] CLEAN_STATEMENTS =  { ORACLE_CLEAN_STATEMENTS, MSSQLSERVER_CLEAN_STATEMENTS, SAPHANA_CLEAN_STATEMENTS, DB2_CLEAN_STATEMENTS, SYBASE_ASE_CLEAN_STATEMENTS };

	/**
	 * Entry i is compared with ENTERPRISE_EXPECTED[i]. Only ORACLE and MSSQLSERVER have entries.
	 */
	private static final String[] ENTERPRISE_STATEMENT = { "SELECT VALUE FROM V$OPTION WHERE PARAMETER='Partitioning'"
		, "SELECT convert(varchar(100), SERVERPROPERTY('EngineEdition'))" };

	private static final String[] ENTERPRISE_EXPECTED = { "TRUE"
		, "3" };
}
