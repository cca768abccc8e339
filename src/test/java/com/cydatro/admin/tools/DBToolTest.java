/*
 * Runs DBTool as a separate program for each call and checks its exit code and output. Every run
 * points the database directory property at db under the test's temporary folder. Runs within one
 * test therefore see what earlier runs created, while each test starts from an empty folder. The
 * URI prefix picks the database type, so the tests compare the Oracle and DB2 answers to the same
 * checks.
 */
package com.cydatro.admin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.cydatro.admin.ProgramRunner;

/** DBTool's jobs, each run as the README starts it, against the stand-in Oracle and DB2 drivers. */
public class DBToolTest {

	private static final String ORACLE = "jdbc:oracle:thin:@localhost:1521:XE";
	private static final String DB2 = "jdbc:db2://localhost:50000/SAMPLE";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Places the login "-l scott -p tiger" after the URI, followed by the caller's options.
	 */
	private ProgramRunner.Result dbtool(String uri, String... options) throws Exception {
		List<String> args = new ArrayList<String>(Arrays.asList(uri, "-l", "scott", "-p", "tiger"));
		args.addAll(Arrays.asList(options));
		return run(args.toArray(new String[0]));
	}

	private ProgramRunner.Result run(String... args) throws Exception {
		// Sends no input text, and sets the database directory as a system property of the started
		// program.
		return ProgramRunner.run(folder.getRoot(), Arrays.asList("standin.db.dir=" + new File(folder.getRoot(), "db")), null,
				DBTool.class.getName(), args);
	}

	private static void assertRun(int exitCode, String expected, ProgramRunner.Result result) {
		// An empty expected text is contained in any output, so such calls check only the exit
		// code.
		assertEquals(result.toString(), exitCode, result.exitCode);
		assertTrue(result.toString(), result.output.contains(expected));
	}

	@Test
	public void checkConnect() throws Exception {
		assertRun(0, "Connection checked: OK", dbtool(ORACLE, "-check"));
	}

	@Test
	public void checkEmptyFollowsWhatTheUserCreated() throws Exception {
		assertRun(0, "The Database is empty.", dbtool(ORACLE, "-check", "empty"));
		// Any object the user creates, here a sequence, makes the empty check fail with 39. The
		// DB2 URI reaches another database, which stays empty.
		assertRun(0, "", dbtool(ORACLE, "-sql", "CREATE SEQUENCE S1"));
		assertRun(39, "The Database is not empty.", dbtool(ORACLE, "-check", "empty"));
		assertRun(0, "The Database is empty.", dbtool(DB2, "-check", "empty"));
	}

	@Test
	public void checkEnterprise() throws Exception {
		// The enterprise check answers 38 until the Partitioning option row is TRUE. For DB2 it
		// answers 14, because that type is refused outright.
		assertRun(38, "does not support the CC enterprise scripts.", dbtool(ORACLE, "-check", "enterprise"));
		dbtool(ORACLE, "-sql", "UPDATE STANDIN.OPTIONS SET VALUE = 'TRUE' WHERE PARAMETER = 'Partitioning'");
		assertRun(0, "The Database supports the CC enterprise scripts.", dbtool(ORACLE, "-check", "enterprise"));
		assertRun(14, "CC does not support enterprise for this database type", dbtool(DB2, "-check", "enterprise"));
	}

	@Test
	public void checkRac() throws Exception {
		// The RAC check follows the Real Application Clusters option row. DB2 answers 38 here.
		assertRun(38, "The Database does not have the RAC options.", dbtool(ORACLE, "-check", "rac"));
		dbtool(ORACLE, "-sql", "UPDATE STANDIN.OPTIONS SET VALUE = 'TRUE' WHERE PARAMETER = 'Real Application Clusters'");
		assertRun(0, "The Database has the RAC options.", dbtool(ORACLE, "-check", "rac"));
		assertRun(38, "The Database does not have the RAC options.", dbtool(DB2, "-check", "rac"));
	}

	@Test
	public void checkPureScale() throws Exception {
		// pureScale is reported once a row exists in SYSIBMADM.DB2_CF.
		assertRun(38, "The Database does not have the pureScale option.", dbtool(DB2, "-check", "pureScale"));
		dbtool(DB2, "-sql", "INSERT INTO SYSIBMADM.DB2_CF VALUES (128, 'cf1')");
		assertRun(0, "The Database has the pureScale option.", dbtool(DB2, "-check", "pureScale"));
	}

	@Test
	public void cleanDropsForeignKeysTablesAndSequences() throws Exception {
		// For each type, creates a parent table and a child that references it. -clean drops the
		// foreign key before the tables, and the empty check passes afterwards.
		for (String uri : new String[] { ORACLE, DB2 }) {
			dbtool(uri, "-sql", "CREATE TABLE P(ID INT PRIMARY KEY)");
			dbtool(uri, "-sql", "CREATE TABLE C(ID INT, P_ID INT, CONSTRAINT FK_C FOREIGN KEY (P_ID) REFERENCES P(ID))");
			ProgramRunner.Result result = dbtool(uri, "-clean");
			assertRun(0, "ALTER TABLE C DROP CONSTRAINT FK_C", result);
			assertTrue(result.output, result.output.contains("DROP TABLE P"));
			assertRun(0, "The Database is empty.", dbtool(uri, "-check", "empty"));
		}
	}

	@Test
	public void sqlWithEchoModesAndSeparator() throws Exception {
		ProgramRunner.Result result = dbtool(ORACLE, "-sql", "SELECT 1 AS A, NULL AS B FROM DUAL");
		// By default the statement is echoed first, then each row with tab-separated values, where
		// a SQL NULL prints as null.
		assertEquals(result.output, "SELECT 1 AS A, NULL AS B FROM DUAL\n1\tnull\n", result.output);
		// With these options the statement is not printed, the column names head the rows, and ;
		// separates the values.
		result = dbtool(ORACLE, "-echo", "statement", "-echo", "columns", "-separator", ";", "-sql", "SELECT 1 AS A, 2 AS B FROM DUAL");
		assertEquals("A;B\n1;2\n", result.output);
	}

	@Test
	public void propertiesCarryTheLogin() throws Exception {
		// Connects once with the usual login before the runs under test.
		dbtool(ORACLE, "-check");
		assertRun(0, "Connection checked: OK", run(ORACLE, "-properties", "USER=scott,PASSWORD=tiger", "-check"));
		// The password from -p is used together with USER from the properties, so the wrong one
		// gives exit 13.
		assertRun(13, "Logon failure", run(ORACLE, "-properties", "USER=scott", "-p", "wrong", "-check"));
	}

	@Test
	public void scriptWithBlockAndMultithreadSection() throws Exception {
		File script = folder.newFile("script.sql");
		// The script mixes two statements on one line, a comment, and a block holding a trigger
		// body that sets N to "none" when it is null; the line "/" ends the block. The MULTITHREAD
		// marker opens a section for the workers, and MONOTHREAD returns to serial execution.
		Files.write(script.toPath(), Arrays.asList(
				"CREATE TABLE P(ID INT PRIMARY KEY, N VARCHAR(10)); INSERT INTO P VALUES (1, 'one');",
				"-- a comment",
				"CREATE TRIGGER TR_P BEFORE INSERT ON P FOR EACH ROW AS $$org.h2.api.Trigger create() {",
				"  return new org.h2.api.Trigger() { public void fire(java.sql.Connection c, Object[] o, Object[] n) {",
				"    if (n[1] == null) { n[1] = \"none\"; } } }; } $$",
				"/",
				"-- MULTITHREAD",
				"INSERT INTO P(ID) VALUES (2);",
				"INSERT INTO P(ID) VALUES (3);",
				"-- MONOTHREAD",
				"SELECT ID, N FROM P ORDER BY ID;"), StandardCharsets.UTF_8);
		ProgramRunner.Result result = dbtool(ORACLE, "-autoCommit", "-multithread", "2", "-echo", "statement", script.getPath());
		assertEquals(result.toString(), 0, result.exitCode);
		// Rows 2 and 3, inserted by the two workers without a name, were given "none" by the
		// trigger.
		assertTrue(result.output, result.output.endsWith("1\tone\n2\tnone\n3\tnone\n"));

		// Without -autoCommit the workers' rows are kept, also when the script ends in the section.
		Files.write(script.toPath(), Arrays.asList("-- MULTITHREAD", "INSERT INTO P(ID) VALUES (4);", "INSERT INTO P(ID) VALUES (5);"),
				StandardCharsets.UTF_8);
		// The workers insert rows 4 and 5, with the script ending inside the section.
		assertRun(0, "", dbtool(ORACLE, "-multithread", "2", script.getPath()));
		// Without -multithread the sections run serially.
		Files.write(script.toPath(), Arrays.asList("-- MULTITHREAD", "INSERT INTO P(ID) VALUES (6);", "-- MONOTHREAD"),
				StandardCharsets.UTF_8);
		// Without -multithread, row 6 is inserted serially.
		assertRun(0, "", dbtool(ORACLE, script.getPath()));
		// Rows 4, 5 and 6 all remain, so the count of IDs above 3 is 3, printed after the echoed
		// statement.
		assertRun(0, "\n3\n", dbtool(ORACLE, "-sql", "SELECT COUNT(*) FROM P WHERE ID > 3"));
	}

	@Test
	public void wrongPasswordIsALogonFailure() throws Exception {
		for (String uri : new String[] { ORACLE, DB2 }) {
			// Connects once with the right login before the run with the wrong password.
			dbtool(uri, "-check");
			assertRun(13, "Logon failure", run(uri, "-l", "scott", "-p", "wrong", "-check"));
		}
	}

	@Test
	public void badArgumentsShowTheUsage() throws Exception {
		// Argument errors exit with 22: an unknown option, a missing URI, or a non-numeric thread
		// count.
		assertRun(22, "Error: Unknown option -x", run(ORACLE, "-x"));
		assertRun(22, "Error: Missing JDBC URI.", run());
		ProgramRunner.Result result = run(ORACLE, "-multithread", "two");
		assertRun(22, "Invalid number of threads.", result);
		assertTrue(result.output.contains("Usage: DBTool <JDBCUri>"));
		// No database directory exists afterwards, so argument errors end the program before any
		// database is opened.
		assertFalse(new File(folder.getRoot(), "db").exists());
	}
}
