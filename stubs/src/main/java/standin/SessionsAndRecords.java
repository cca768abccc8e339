/*
 * Part of the stand-in core server (see CoreServer).
 */
package standin;

public class SessionsAndRecords {

	public SessionsAndRecords(CoreServer server) {
	}
}
