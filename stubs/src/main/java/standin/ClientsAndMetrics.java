/*
 * Part of the stand-in core server (see CoreServer).
 */
package standin;

public class ClientsAndMetrics {

	public ClientsAndMetrics(CoreServer server) {
	}
}
