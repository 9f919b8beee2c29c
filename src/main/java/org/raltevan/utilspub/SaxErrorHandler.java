package org.raltevan.utilspub;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Every SAX warning, error and fatal error is logged with its line, column and message, then
 * rethrown. Parsing therefore stops at the first problem of any severity, warnings included.
 */
public class SaxErrorHandler extends DefaultHandler {

	Logger logger = Logger.getLogger(SaxErrorHandler.class);

	/**
	 * 
	 * Bilježi upozorenja prilikom SAX parsiranja XML dokumenta, log-uje
	 * upozorenje i baca izuzetak.
	 */
	@Override
	public void warning(SAXParseException e) throws SAXException {
		logger.warn("Upozorenje: ");
		logErrorMessage(Level.WARN, e);
		throw e;
	}

	/**
	 * 
	 * Bilježi greške prilikom SAX parsiranja XML dokumenta, log-uje greške i
	 * baca izuzetak.
	 */
	@Override
	public void error(SAXParseException e) throws SAXException {
		logger.error("Greska: ");
		logErrorMessage(Level.ERROR, e);
		throw e;
	}

	/**
	 * 
	 * Bilježi fatalne greške prilikom SAX parsiranja XML dokumenta, log-uje
	 * fatal i baca izuzetak.
	 */
	@Override
	public void fatalError(SAXParseException e) throws SAXException {
		logger.fatal("Fatalna greska: ");
		logErrorMessage(Level.FATAL, e);
		throw e;
	}

	/**
	 * Writes three lines at the caller's level, so one problem shows as one header plus three
	 * details.
	 */
	private void logErrorMessage(Level level, SAXParseException e) {
		logger.log(level, "  Linija: " + e.getLineNumber());
		logger.log(level, "  Kolona: " + e.getColumnNumber());
		logger.log(level, "  Greska: " + e.getMessage());	
	}

}
