/*
 * Stand-in database for DBTool: the vendors' database servers can't run here, so each stand-in
 * JDBC driver hands its connections to an embedded H2 file database, opened in that vendor's
 * compatibility mode, with the vendor catalog views that DBTool reads. The first connection to a
 * database creates it, and its user becomes the database's administrator; later connections must
 * give the same password. The folder comes from the system property "standin.db.dir" (default
 * target/standin-db).
 */
package standin.db;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class H2StandInDriver implements Driver {

	/** H2's error code for a wrong user name or password. */
	private static final int H2_WRONG_USER_OR_PASSWORD = 28000;

	private final String prefix;
	private final String vendor;
	private final String settings;

	protected H2StandInDriver(String prefix, String vendor, String settings) {
		this.prefix = prefix;
		this.vendor = vendor;
		this.settings = settings;
	}

	/** Statements that create the vendor's catalog objects, run once when the database is new. */
	protected abstract String[] catalogStatements();

	/** The exception the vendor's driver throws for a refused logon. */
	protected abstract SQLException logonDenied(String user);

	/** Rewrites vendor syntax that H2 does not know; by default none. */
	protected String translate(String sql) {
		return sql;
	}

	/** Statements run on every new connection; by default none. */
	protected String[] sessionStatements() {
		return new String[0];
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(prefix);
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Properties credentials = new Properties();
		for (String name : info.stringPropertyNames()) {
			if (name.equalsIgnoreCase("user") || name.equalsIgnoreCase("password")) {
				credentials.setProperty(name.toLowerCase(), info.getProperty(name));
			}
		}
		String folder = System.getProperty("standin.db.dir", "target/standin-db");
		String name = vendor + "-" + url.substring(prefix.length()).replaceAll("[^A-Za-z0-9]+", "_");
		String h2Url = "jdbc:h2:file:" + new File(folder, name).getAbsolutePath() + ";" + settings;
		Connection connection;
		try {
			connection = DriverManager.getConnection(h2Url, credentials);
		}
		catch (SQLException e) {
			if (e.getErrorCode() == H2_WRONG_USER_OR_PASSWORD) {
				throw logonDenied(credentials.getProperty("user"));
			}
			throw e;
		}
		prepare(connection);
		return wrap(connection);
	}

	private void prepare(Connection connection) throws SQLException {
		try (Statement statement = connection.createStatement()) {
			synchronized (H2StandInDriver.class) {
				if (!statement.executeQuery("SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = 'STANDIN'").next()) {
					statement.execute("CREATE SCHEMA STANDIN");
					for (String sql : catalogStatements()) {
						statement.execute(sql);
					}
				}
			}
			for (String sql : sessionStatements()) {
				statement.execute(sql);
			}
		}
	}

	/** Passes every SQL text given to the connection or its statements through translate. */
	private Connection wrap(Connection connection) {
		return (Connection) proxy(Connection.class, connection);
	}

	private Object proxy(Class<?> type, Object target) {
		InvocationHandler handler = (p, method, args) -> {
			if (args != null && args.length > 0 && args[0] instanceof String && method.getName().matches("execute.*|prepare.*|addBatch|nativeSQL")) {
				args[0] = translate((String) args[0]);
			}
			try {
				Object result = method.invoke(target, args);
				if (result instanceof Statement && method.getReturnType().isInterface()) {
					return proxy(method.getReturnType(), result);
				}
				return result;
			}
			catch (InvocationTargetException e) {
				throw e.getCause();
			}
		};
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, handler);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
