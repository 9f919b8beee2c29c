/*
 * Registers a factory for the unqualified root element osoba so JAXB can wrap an Osoba in a
 * JAXBElement when reading and writing.
 */
package org.raltevan.utilspub.osoba;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	@XmlElementDecl(name = "osoba")
	public JAXBElement<Osoba> createOsoba(Osoba osoba) {
		return new JAXBElement<Osoba>(new QName("osoba"), Osoba.class, osoba);
	}

}
