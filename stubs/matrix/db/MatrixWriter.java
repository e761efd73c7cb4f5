// Stand-in for the ENOVIA host's matrix.db.MatrixWriter: writes to the
// client stream held by the context.
package matrix.db;

import java.io.PrintStream;
import java.io.Writer;

public class MatrixWriter extends Writer {
	private final PrintStream client;

	public MatrixWriter(Context context) {
		client = context.getClient();
	}// end of MatrixWriter

	public void write(char[] cbuf, int off, int len) {
		client.print(new String(cbuf, off, len));
	}

	public void flush() {
		client.flush();
	}

	public void close() {
		client.flush();
	}
}// end of MatrixWriter
