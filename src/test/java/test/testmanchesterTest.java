/*
 * Runs main with standard output redirected into a buffer, then checks that the text contains a
 * close answer of 0.
 */
package test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class testmanchesterTest {

	@Test
	public void printsTheAnswerOfTheClose() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			testmanchester.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The captured text is also the failure message, so a failing run shows what main printed.
		assertTrue(printed.toString(), printed.toString().contains("Respuesta del close: 0"));
	}
}
