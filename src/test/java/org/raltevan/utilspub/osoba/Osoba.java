package org.raltevan.utilspub.osoba;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Tip vezan za element osoba iz osoba.xsd, za testove XmlUtils-a.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osoba", propOrder = { "ime", "godine" })
public class Osoba {

	public String ime;

	public int godine;

}
