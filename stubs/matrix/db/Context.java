// Stand-in for the ENOVIA host's matrix.db.Context: a session on the client's
// stream, holding its database's admin properties in memory.
package matrix.db;

import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;

public class Context {
	private final PrintStream client;
	private final Map<String, String> adminProperties = new TreeMap<>();

	public Context(PrintStream client) {
		this.client = client;
	}// end of Context

	public PrintStream getClient() {
		return client;
	}

	/** "type|name|property" to value */
	public Map<String, String> getAdminProperties() {
		return adminProperties;
	}
}// end of Context
