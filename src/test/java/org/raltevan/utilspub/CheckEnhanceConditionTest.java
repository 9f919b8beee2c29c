/*
 * Checks what CheckEnhanceCondition.main prints for a folder path and a number of seconds. Files
 * are created in a temporary folder and backdated, and stdout is captured for each run. An empty
 * folder gives "false" and a fresh root .class file gives "true". A large old .class file gives
 * "true" only once the seconds reach its age.
 */
package org.raltevan.utilspub;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckEnhanceConditionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Redirects System.out into a buffer for one call to main and restores it in finally, so a
	 * throwing main cannot leave later tests writing into the buffer; the exact match on
	 * "true"/"false" means main must print without a line break.
	 */
	private String run(String seconds) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			CheckEnhanceCondition.main(new String[] { folder.getRoot().getPath(), seconds });
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/**
	 * Fills the file with size NUL characters so its length follows size, then moves its
	 * modification time ageMillis into the past.
	 */
	private File classFile(String name, int size, long ageMillis) throws Exception {
		File f = folder.newFile(name);
		TextFileUtils.writeStringToFile(new String(new char[size]), f.getPath());
		f.setLastModified(System.currentTimeMillis() - ageMillis);
		return f;
	}

	@Test
	public void printsTrueForSmallNewClassAndFalseForEmptyFolder() throws Exception {
		assertEquals("false", run("60"));
		classFile("A.class", 100, 0);
		assertEquals("true", run("60"));
	}

	@Test
	public void largeClassCountsOnlyWhenNewerThanThreshold() throws Exception {
		classFile("Big.class", 6 * 1024, 3600 * 1000L);
		classFile("big.txt", 10, 0);
		folder.newFolder("sub");
		// Lands in a subfolder of the root, next to Big.class rather than beside it.
		classFile("sub/Small.class", 10, 0);
		// A fresh non-.class file in the root and a fresh small class in the subfolder still leave
		// the answer false, and Big.class is an hour old, older than the 60-second window.
		assertEquals("false", run("60"));
		// 7200 seconds is two hours, so the one-hour-old large class now falls inside the window.
		assertEquals("true", run("7200"));
		assertEquals("true", run("3000000"));
	}

}
