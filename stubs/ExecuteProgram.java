// Stand-in for the ENOVIA host's part of MQL's
// "execute program VPLMPosCreateAdminKey ARGS".
import java.io.PrintStream;

import matrix.db.Context;

public class ExecuteProgram {
	public static void main(String[] args) throws Exception {
		PrintStream out = System.out;
		Context context = new Context(out);
		int status = new VPLMPosCreateAdminKey_mxJPO(context, args).mxMain(context, args);
		context.getAdminProperties().forEach((property, value) -> out.println(property + " = " + value));
		System.exit(status);
	}// end of main
}// end of ExecuteProgram
