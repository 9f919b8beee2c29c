/*
 * Drives XmlUtils against osoba.xsd from the classpath and the JAXB types in the osoba package. It
 * checks a DOM build that reads neither a missing DTD nor an external entity, and schema-validated
 * reads that throw on bad data. It also covers handler-based reads from a file or stream that
 * print the error location, a marshal-then-read round trip and SaxErrorHandler on malformed input.
 * Every test file is written into a temporary folder first.
 */
package org.raltevan.utilspub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.UnmarshalException;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.raltevan.utilspub.osoba.Osoba;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlUtilsTest {

	/**
	 * JAXB context path: the package holding ObjectFactory and Osoba.
	 */
	private static final String PAKET = "org.raltevan.utilspub.osoba";
	private static final String VALIDAN = "<osoba><ime>Ана</ime><godine>30</godine></osoba>";
	/**
	 * The non-numeric age fails schema validation.
	 */
	private static final String NEVALIDAN = "<osoba><ime>Ана</ime><godine>tri</godine></osoba>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Read from the classpath root; it is null if the schema is not on the test classpath.
	 */
	private final URL shema = getClass().getResource("/osoba.xsd");

	private String fajl(String ime, String sadrzaj) throws Exception {
		File f = new File(folder.getRoot(), ime);
		TextFileUtils.writeStringToFile(sadrzaj, f.getPath());
		return f.getPath();
	}

	@Test
	public void buildDomDocumentLoadsNoExternalEntityOrDtd() throws Exception {
		fajl("tajna.txt", "tajna");
		// The declared DTD does not exist and the entity points at tajna.txt next to this file.
		String xml = fajl("a.xml", "<!DOCTYPE r SYSTEM \"nema.dtd\" [<!ENTITY e SYSTEM \"tajna.txt\">]><r>x&e;</r>");
		Document doc = XmlUtils.buildDomDocument(xml, true);
		assertEquals("r", doc.getDocumentElement().getNodeName());
		// The text is only "x", so &e; expanded to nothing and the secret file's contents were
		// never pulled in, while the missing DTD caused no failure.
		assertEquals("x", doc.getDocumentElement().getTextContent());
	}

	@Test
	public void readXmlFileValidatesThenUnmarshals() throws Exception {
		JAXBElement<?> e = XmlUtils.readXmlFile(fajl("v.xml", VALIDAN), shema, PAKET);
		assertEquals("Ана", ((Osoba) e.getValue()).ime);
		try {
			XmlUtils.readXmlFile(fajl("n.xml", NEVALIDAN), shema, PAKET);
			fail();
		} catch (SAXException expected) {
			// The validation message names the offending value.
			assertTrue(expected.getMessage().contains("tri"));
		}
	}

	@Test
	public void customHandlerReadsValidAndStopsAtInvalidWithLocation() throws Exception {
		// The custom-handler read returns the same typed object for valid input.
		assertEquals(30, ((Osoba) XmlUtils.readXmlFileWithCustomHandler(fajl("v.xml", VALIDAN), shema, PAKET).getValue()).godine);
		PrintStream out = System.out;
		ByteArrayOutputStream ispis = new ByteArrayOutputStream();
		// Stdout is captured as UTF-8 because the handler prints its error report there before the
		// UnmarshalException is thrown.
		System.setOut(new PrintStream(ispis, true, "UTF-8"));
		try {
			XmlUtils.readXmlFileWithCustomHandler(fajl("n.xml", NEVALIDAN), shema, PAKET);
			fail();
		} catch (UnmarshalException expected) {
			// The report starts with the line number of the error, which is 1 here since the
			// document is one line.
			assertTrue(ispis.toString("UTF-8").startsWith("Greska u liniji 1, kolona "));
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void readXmlWithCustomHandlerReadsStream() throws Exception {
		// The stream variant validates the same way, failing with UnmarshalException on the bad
		// age.
		JAXBElement<?> e = XmlUtils.readXmlWithCustomHandler(new ByteArrayInputStream(VALIDAN.getBytes("UTF-8")), shema, PAKET);
		assertEquals("Ана", ((Osoba) e.getValue()).ime);
		try {
			XmlUtils.readXmlWithCustomHandler(new ByteArrayInputStream(NEVALIDAN.getBytes("UTF-8")), shema, PAKET);
			fail();
		} catch (UnmarshalException expected) {
		}
	}

	@Test
	public void marshalWritesWhatIsReadBack() throws Exception {
		JAXBElement<?> e = XmlUtils.readXmlFile(fajl("v.xml", VALIDAN), shema, PAKET);
		((Osoba) e.getValue()).godine = 31;
		String izlaz = new File(folder.getRoot(), "izlaz.xml").getPath();
		// marshal writes the changed element to a file, and reading it back through the schema
		// proves the output is valid and carries 31.
		XmlUtils.marshal(e, izlaz, PAKET);
		assertEquals(31, ((Osoba) XmlUtils.readXmlFile(izlaz, shema, PAKET).getValue()).godine);
	}

	@Test
	public void saxErrorHandlerRethrowsTheProblem() throws Exception {
		try {
			// SaxErrorHandler acts as the parser's handler, so the mismatched end tag reaches it
			// and comes back as a SAXParseException that keeps its line number and message.
			SAXParserFactory.newInstance().newSAXParser().parse(
					new ByteArrayInputStream("<a><b></a>".getBytes("UTF-8")), new SaxErrorHandler());
			fail();
		} catch (SAXParseException expected) {
			assertEquals(1, expected.getLineNumber());
			assertFalse(expected.getMessage().isEmpty());
		}
	}

}
