package org.raltevan.utilspub;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * JAXB and DOM helpers. Every read path validates against an XML Schema loaded from a URL.
 */
public class XmlUtils {

	public static Logger logger = Logger.getLogger(XmlUtils.class);

	/**
	 * vraca DOM iz zadatog xml fajla
	 */
	public static Document buildDomDocument(String filename,
			boolean namespaceAware) throws SAXException, IOException,
			ParserConfigurationException {
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		// readXmlFile passes true because schema validation of the DOM matches elements by
		// namespace.
		documentBuilderFactory.setNamespaceAware(namespaceAware);
		// spoljni entiteti se ne ucitavaju
		documentBuilderFactory.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		documentBuilderFactory.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);
		// Without this the parser would still fetch a DOCTYPE's external DTD despite the two
		// features above. The feature name is Xerces-specific, and setFeature throws
		// ParserConfigurationException on a parser that does not recognise it.
		documentBuilderFactory.setFeature(
				"http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder documentBuilder = documentBuilderFactory
				.newDocumentBuilder();
		// The string is taken as a URI (system id), not strictly as a file path.
		return documentBuilder.parse(filename);
	}

	/**
	 * Kreira shemu na osnovu navedenog URL-a.
	 * 
	 * @param schemaUrl
	 * @return
	 * @throws SAXException
	 */
	private static Schema createSchema(URL schemaUrl) throws SAXException {
		// koji standard se koristi za shemu u fajlu
		String schemaLang = "http://www.w3.org/2001/XMLSchema";
		// napravi fabriku parsera za taj standard
		SchemaFactory factory = SchemaFactory.newInstance(schemaLang);
		// napravi shemu koristeci fabriku iz URL-a
		return factory.newSchema(schemaUrl);
	}

	/**
	 * Jaxb unmarshaller
	 * 
	 * @param filename
	 * @param schema
	 * @param jaxbPackageName
	 * @return
	 * @throws JAXBException
	 */
	private static JAXBElement<?> unmarshal(String filename, Schema schema,
			String jaxbPackageName) throws JAXBException {
		// A null handler leaves the unmarshaller's default event handling in place.
		return unmarshal(filename, schema, jaxbPackageName, null);
	}

	/**
	 * 
	 * Jaxb unmarshaler
	 * 
	 * @param filename
	 * @param schema
	 * @param jaxbPackageName
	 * @param validationEventHandler
	 * @return
	 * @throws JAXBException
	 */
	private static JAXBElement<?> unmarshal(String filename, Schema schema,
			String jaxbPackageName,
			ValidationEventHandler validationEventHandler) throws JAXBException {
		/*
		 * Kreirati JAXB kontekst za paket koji sadrzi generisane klase
		 * (stablo). paket je definisan nazivom direktorija u kome ga pravi
		 * JAXB, a u kojem direktoriju se nalaze fajlovi: javax.xml.bind.Element
		 * Factory I ObjectFactory
		 */
		JAXBContext context = JAXBContext.newInstance(jaxbPackageName);
		Unmarshaller um = context.createUnmarshaller();
		// validiraj XML na osnovu navedene sheme
		um.setSchema(schema);
		if (validationEventHandler != null) {
			// Podesi handler da ignoriše pojedine greške u validaciji
			um.setEventHandler(validationEventHandler);
		}
		// The cast holds only when the document root maps to a JAXBElement, as with ObjectFactory
		// element declarations. A root bound to an @XmlRootElement class comes back as that object
		// and fails here with ClassCastException.
		return (JAXBElement<?>) um.unmarshal(new File(filename));
	}

	/**
	 * Metoda koja konvertuje Java objekte u XML fajl. Ova metoda ne vrši
	 * validaciju XML dokumenta na osnovu XML šeme.
	 * 
	 * @param tree
	 *            - Java objekat koji se konvertuje.
	 * @param filename
	 *            - Naziv XML fajla u koji se vrši marshalling.
	 * @param jaxbPackageName
	 *            - Ime paketa u kojem se nalaze klase koje predstavljaju Java
	 *            objekte za XML fajl koji se konvertuje.
	 * @exception JAXBException
	 * @exception FileNotFoundException
	 */
	public static void marshal(Object tree, String filename,
			String jaxbPackageName) throws JAXBException, FileNotFoundException {
		// JAXB kontekst koji sadrži generisane klase (stablo)
		JAXBContext context = JAXBContext.newInstance(jaxbPackageName);
		Marshaller marshaller = context.createMarshaller();
		// Output is indented. No schema is set on the marshaller, so the tree is written without
		// validation.
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		FileOutputStream out = new FileOutputStream(filename);
		try {
			marshaller.marshal(tree, out);
		} finally {
			IOUtils.closeQuietly(out);
		}
	}

	/**
	 * 
	 * Jaxb unmarshaler
	 * 
	 * @param inputStream
	 * @param schema
	 * @param jaxbPackageName
	 * @param validationEventHandler
	 * @return
	 * @throws JAXBException
	 */
	private static JAXBElement<?> unmarshal(InputStream inputStream,
			Schema schema, String jaxbPackageName,
			ValidationEventHandler validationEventHandler) throws JAXBException {
		/*
		 * Kreirati JAXB kontekst za paket koji sadrzi generisane klase
		 * (stablo). paket je definisan nazivom direktorija u kome ga pravi
		 * JAXB, a u kojem direktoriju se nalaze fajlovi: javax.xml.bind.Element
		 * Factory I ObjectFactory
		 */
		JAXBContext context = JAXBContext.newInstance(jaxbPackageName);
		Unmarshaller um = context.createUnmarshaller();
		// validiraj XML na osnovu navedene sheme
		um.setSchema(schema);
		if (validationEventHandler != null) {
			// Podesi handler da ignoriše pojedine greške u validaciji
			um.setEventHandler(validationEventHandler);
		}
		return (JAXBElement<?>) um.unmarshal(inputStream);
	}

	/**
	 * Čita XML fajl i pretvara ga u Java objekat korišćenjem JAXB-a.
	 * 
	 * Prilikom čitanja vrši parsiranje XML fajla u DOM stablo. Zatim vrši
	 * validaciju DOM stabla u odnosu na XML šemu navedenu u URL-u. Ako validacija
	 * uspješno prođe vrši se konverzija DOM stabla u Java objektne predstave.
	 * 
	 * 
	 * @param filename
	 *            - naziv xml fajla
	 * @param schemaUrl
	 *            - URL na XML šemu
	 * @param jaxbPackageName
	 *            - naziv JAXB paketa u kome su Java klase definisane
	 * @return
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws JAXBException
	 */
	public static JAXBElement<?> readXmlFile(String filename, URL schemaUrl,
			String jaxbPackageName) throws SAXException, IOException,
			ParserConfigurationException, JAXBException {

		// The file is parsed twice: once into a DOM for the explicit validation below, then again
		// by the unmarshaller, which validates a second time because the same schema is set on it.
		logger.debug("Pravim DOM iz fajla " + filename);
		Document doc = buildDomDocument(filename, true);

		logger.debug("Pravim semu iz URL-a " + schemaUrl);
		Schema schema = createSchema(schemaUrl);

		// Validating first means an invalid file is logged with its name and the original
		// SAXException is rethrown before any object is built.
		try {
			logger.debug("Radim validaciju fajla");
			schema.newValidator().validate(new DOMSource(doc));
		} catch (SAXException ex) {
			logger.fatal(filename + " nije validan. Razlog: "
					+ ex.getMessage());
			throw ex;
		}

		return unmarshal(filename, schema, jaxbPackageName);
	}

	/**
	 * Cita konfiguraciju, obilježava greške prilikom parsiranja, ispisuje iste i
	 * baca izuzetak ako ima grešaka u konfiguraciji.
	 * 
	 * @param filename
	 *            naziv xml fajla
	 * @param schemaUrl
	 *            URL xml sheme
	 * @param jaxbPackageName
	 *            naziv paketa u kome su Java klase definisane
	 * @return JAXBelement koji predstavlja abstraktnu predstavu xml konfiguracije
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws JAXBException
	 */
	public static JAXBElement<?> readXmlFileWithCustomHandler(String filename,
			URL schemaUrl, String jaxbPackageName) throws SAXException,
			IOException, ParserConfigurationException, JAXBException {
		// There is no separate DOM pass here. Validation happens only inside the unmarshaller,
		// whose handler lets warnings through and stops at the first error or fatal error.
		return unmarshal(filename, createSchema(schemaUrl), jaxbPackageName,
				new XmlValidationEventHandler());
	}

	/**
	 * Cita konfiguraciju, obilježava greške prilikom parsiranja, ispisuje iste i
	 * baca izuzetak ako ima grešaka u konfiguraciji.
	 * 
	 * @param sourceXmlStream
	 *            ulazni tok sa xml sadrzajem
	 * @param schemaUrl
	 *            URL xml sheme
	 * @param jaxbPackageName
	 *            naziv paketa u kome su Java klase definisane
	 * @return JAXBelement koji predstavlja abstraktnu predstavu xml konfiguracije
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws JAXBException
	 */
	public static JAXBElement<?> readXmlWithCustomHandler(
			InputStream sourceXmlStream, URL schemaUrl, String jaxbPackageName)
			throws SAXException, IOException, ParserConfigurationException,
			JAXBException {
		// Behaves like readXmlFileWithCustomHandler but reads from the stream; schema errors stop
		// unmarshalling the same way.
		return unmarshal(sourceXmlStream, createSchema(schemaUrl),
				jaxbPackageName, new XmlValidationEventHandler());
	}
}
