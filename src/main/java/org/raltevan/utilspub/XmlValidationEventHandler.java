package org.raltevan.utilspub;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;

/**
 * Klasa koja ignoriše upozorenja, a zaustavlja parsiranje na greškama i
 * fatalnim greškama.
 */

public class XmlValidationEventHandler implements ValidationEventHandler {

	public XmlValidationEventHandler() {
	}

	/**
	 * Metod odluke za rješavanje događaja prilikom parsiranja xml
	 * dokumenta. Ako je događaj greška ili fatalna greška, metod ispisuje
	 * informacije o tom događaju i vraća false kako bi se zaustavilo parsiranje.
	 * 
	 * @return vraća true ako je događaj upozorenje. Vraća false ako se desila
	 *         greška ili fatalna greška.
	 */
	@Override
	public boolean handleEvent(ValidationEvent ve) {

		// Returning false makes JAXB abort the unmarshal with an exception, while true lets it
		// continue, so only warnings are passed over. Locator line and column may be -1 when
		// unknown.
		if ((ve.getSeverity() == ValidationEvent.FATAL_ERROR)
				|| (ve.getSeverity() == ValidationEvent.ERROR)) {
			ValidationEventLocator vel = ve.getLocator();
			System.out.println("Greska u liniji " + vel.getLineNumber()
					+ ", kolona " + vel.getColumnNumber() + ": "
					+ ve.getMessage());
			return false;
		} else {
			return true;
		}

	}
}
