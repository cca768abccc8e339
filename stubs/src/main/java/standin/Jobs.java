/*
 * Part of the stand-in core server (see CoreServer).
 */
package standin;

public class Jobs {

	public Jobs(CoreServer server) {
	}
}
