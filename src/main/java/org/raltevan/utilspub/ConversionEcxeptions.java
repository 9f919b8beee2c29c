/*
 * Loads, once at class initialization, a map from Latin spellings to Cyrillic spellings. It is
 * built from a classpath text file whose Cyrillic lines are converted with Converter.cyr2lat; any
 * read failure is rethrown unchecked, so the class fails to initialize.
 */
package org.raltevan.utilspub;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Izuzeci pri konverziji: latinicni oblik -> cirilicni oblik, ucitani iz /conversion-exceptions.txt
 * (linije koje pocinju sa # se preskacu).
 */
public class ConversionEcxeptions {

	private static Map<String, String> conversionExceptions = new LinkedHashMap<String, String>();
	
	static {
		try {
			InputStream inputStream = ConversionEcxeptions.class.getResourceAsStream("/conversion-exceptions.txt");
			List<String> correctionsText = TextFileUtils.readInputStreamLines(inputStream);
			for (String correctionCyr : correctionsText) {
				// The # test runs before trimming, so an indented # line is kept as an entry.
				if (!correctionCyr.startsWith("#")) {
					correctionCyr = correctionCyr.trim();
					if (correctionCyr.length()>0) {
						String correctionLat = Converter.cyr2lat(correctionCyr);
						// A repeated Latin key keeps its first position in the LinkedHashMap but
						// takes the later Cyrillic value.
						conversionExceptions.put(correctionLat, correctionCyr);
					}
				}
			}
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static Map<String, String> getConversionExceptions() {
		return conversionExceptions;
	}

	public static void setCorrections(Map<String, String> conversionExceptions) {
		ConversionEcxeptions.conversionExceptions = conversionExceptions;
	}
	
}
