/*
 * Runs the VPLMPosCreateAdminKey JPO the way the host's execute program would, on a Context whose
 * client stream is an in-memory buffer. Each test then checks what the client was sent and which
 * admin properties were stored. A successful run must print both banner lines, mask the password,
 * and echo and store the key. Bad arguments and failed generation must be reported in the output
 * and leave no property stored.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;

import matrix.db.Context;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VPLMPosCreateAdminKeyTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Kept so the test can check that the JPO leaves System.out as it found it, and so it can be
	 * put back after each test.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream client = new ByteArrayOutputStream();
	private final Context context = new Context(new PrintStream(client, true));

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	/** runs the JPO as ExecuteProgram does and answers what the client got */
	private String run(String... args) throws Exception {
		// Cleared on each call, since one test makes several runs on the same context and each
		// result must hold only that run's output.
		client.reset();
		// Every run must return 0, even one that reports a failure.
		assertEquals(0, new VPLMPosCreateAdminKey_mxJPO(context, args).mxMain(context, args));
		return client.toString();
	}

	@Test
	public void storesTheGeneratedKeyAsAdminKey() throws Exception {
		String out = run("-u", "admin", "-p", "secret", "-l", folder.getRoot().getPath(), "-d", "30", "-v");
		assertTrue(out.startsWith("VPLMPosCreateAdminKey JPO : starting ...\n"));
		assertTrue(out.endsWith("VPLMPosCreateAdminKey JPO : ending\n"));
		assertTrue(out.contains("key admin pwd  =********"));
		assertFalse(out.contains("secret"));
		String key = context.getAdminProperties().get("role|Service Administrator|Admin Key");
		assertTrue(out.contains("\n" + key + "\n"));
		// The third field of the key is the expiry date: with -d 30 it is today plus 30 days in
		// ISO form.
		assertEquals(LocalDate.now().plusDays(30).toString(), key.split(";")[2]);
		assertSame(stdout, System.out);
	}

	@Test
	public void rejectsBadArguments() throws Exception {
		// These runs give no -p, an -r option, a stray word, a lone dash, and -p with no value.
		assertTrue(run("-u", "admin", "-l", ".").contains("Arguments parsing failed"));
		assertTrue(run("-u", "admin", "-p", "secret", "-r", "uri", "-l", ".").contains("Arguments parsing failed"));
		assertTrue(run("-u", "admin", "-p", "secret", "-l", ".", "x").contains("Arguments parsing failed"));
		assertTrue(run("-u", "admin", "-p", "secret", "-l", ".", "-").contains("Arguments parsing failed"));
		assertTrue(run("-l", ".", "-u", "admin", "-p").contains("Arguments parsing failed"));
		assertTrue(context.getAdminProperties().isEmpty());
	}

	@Test
	public void reportsAFailedGeneration() throws Exception {
		String missing = folder.getRoot().getPath() + "/missing";
		// A directory that does not exist, and a day count that is not an integer.
		assertTrue(run("-u", "admin", "-p", "secret", "-l", missing).contains("Key generation failed"));
		assertTrue(run("-u", "admin", "-p", "secret", "-l", ".", "-d", "1.5").contains("Key generation failed"));
		assertTrue(context.getAdminProperties().isEmpty());
	}
}
