package org.raltevan.utilspub;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.varia.LevelRangeFilter;

public class Log4jUtils {

	/**
	 * Pomocna metoda koja vraca logger i ogranicava nivoe koji se ispisuju na stdout appender-u.
	 */
	public static Logger getLogger(Level maxStdoutLevel, Class<?> clazz) {
		LevelRangeFilter filter = new LevelRangeFilter();
		filter.setLevelMin(Level.TRACE);
		filter.setLevelMax(maxStdoutLevel);
		
		Logger logger = Logger.getLogger(clazz);
		try {
			// Each call adds another filter to the parent's shared "stdout" appender. The lowest
			// max level across all calls therefore applies to every logger using it.
			logger.getParent().getAppender("stdout").addFilter(filter);
		}
		catch(NullPointerException npe) {
			// Reached when the parent has no appender named "stdout".
			logger.error("Greska u inicijalizaciji log sisitema");
		}
		return logger;
	}
	
}
