/*
 * Part of the stand-in core server (see CoreServer).
 */
package standin;

public class CachesAndLogs {

	public CachesAndLogs(CoreServer server) {
	}
}
