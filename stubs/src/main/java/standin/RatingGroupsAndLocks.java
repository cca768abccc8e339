/*
 * Part of the stand-in core server (see CoreServer).
 */
package standin;

public class RatingGroupsAndLocks {

	public RatingGroupsAndLocks(CoreServer server) {
	}
}
