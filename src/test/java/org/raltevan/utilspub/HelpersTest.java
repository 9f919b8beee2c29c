/*
 * Exercises three helpers. Log4jUtils.getLogger must leave the root logger's stdout appender
 * letting INFO through but denying WARN. MapSorter reorders an existing map in place.
 * TextFileUtils writes, reads in lines and deletes files, stripping a leading byte order mark only
 * where the assertions show it.
 */
package org.raltevan.utilspub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Walks the appender's filter chain for a synthetic event and returns false at the first
	 * filter that answers DENY, true otherwise.
	 */
	private static boolean passes(Appender appender, Logger logger, Level level) {
		LoggingEvent event = new LoggingEvent(Logger.class.getName(), logger, level, "poruka", null);
		for (Filter f = appender.getFilter(); f != null; f = f.getNext()) {
			if (f.decide(event) == Filter.DENY) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void log4jLoggerCapsStdout() {
		// The test relies on the root logger already having an appender named stdout.
		Appender stdout = Logger.getRootLogger().getAppender("stdout");
		assertNotNull(stdout);
		Logger logger = Log4jUtils.getLogger(Level.INFO, HelpersTest.class);
		assertTrue(passes(stdout, logger, Level.INFO));
		// WARN being denied shows the stdout appender is capped at INFO for this logger.
		assertFalse(passes(stdout, logger, Level.WARN));
	}

	@Test
	public void mapSortedByComparator() {
		Map<String, Integer> map = new LinkedHashMap<String, Integer>();
		map.put("b", 2);
		map.put("c", 3);
		map.put("a", 1);
		map.put("d", 2);
		// The comparator sorts by descending value, and the map instance itself is reordered,
		// which its LinkedHashMap iteration order then shows.
		new MapSorter<String, Integer>(new Comparator<Map.Entry<String, Integer>>() {
			public int compare(Map.Entry<String, Integer> x, Map.Entry<String, Integer> y) {
				return y.getValue() - x.getValue();
			}
		}).sort(map);
		// b and d both hold 2 and keep their insertion order, so the sort is stable.
		assertEquals("{c=3, b=2, d=2, a=1}", map.toString());
	}

	@Test
	public void textFilesWrittenReadAndDeleted() throws Exception {
		String name = new File(folder.getRoot(), "t.txt").getPath();
		TextFileUtils.writeStringToFile("\ufeffпрви\ndrugi", name);
		// readFile returns the leading byte order mark unchanged.
		assertEquals("\ufeffпрви\ndrugi", TextFileUtils.readFile(name));
		// readFileLines drops the byte order mark from the first line.
		assertEquals(Arrays.asList("први", "drugi"), TextFileUtils.readFileLines(name));
		TextFileUtils.writeStringToFile("š", name, "ISO-8859-2");
		assertEquals("š", TextFileUtils.readFile(name, "ISO-8859-2"));
		// For a stream, only the mark at the very start is removed; the one opening the second
		// line stays.
		assertEquals(Arrays.asList("a", "\ufeffb"), TextFileUtils.readInputStreamLines(
				new ByteArrayInputStream("\ufeffa\n\ufeffb".getBytes("UTF-8"))));
		assertTrue(TextFileUtils.deleteFile(name));
		// Deleting a file that no longer exists returns false instead of throwing.
		assertFalse(TextFileUtils.deleteFile(name));
	}

}
