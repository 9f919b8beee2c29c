package org.raltevan.utilspub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.List;

/**
 * Static helpers for whole-file text I/O. Every overload without an encoding argument uses
 * DEFAULT_ENCODING.
 */
public class TextFileUtils {

	public static final String DEFAULT_ENCODING = "UTF-8";

	public static final int BYTE_ORDER_MARK = 0xfeff;
	
	/**
	 * Sadrzaj fajla filename korisceci dati encoding.
	 * 
	 * @param filename
	 * @return
	 * @throws IOException
	 */
	public static String readFile(String filename, String encoding)
			throws IOException {
		int BUFFER_SIZE = 1024;
		char[] buffer = new char[BUFFER_SIZE];
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(filename), encoding));
		StringWriter stringWriter = new StringWriter();
		int charsRead;
		// read returns -1 only at end of stream. Each pass appends exactly the chars read, so a
		// short final read never copies stale buffer contents.
		while ((charsRead = in.read(buffer, 0, BUFFER_SIZE)) > -1) {
			stringWriter.write(buffer, 0, charsRead);
		}
		in.close();
		return stringWriter.toString();
	}

	/**
	 * Sadrzaj fajla filename.
	 * 
	 * Encoding koji se pretpostavlja je DEFAULT_ENCODING.
	 * 
	 * @param filename
	 * @return
	 * @throws IOException
	 */
	public static String readFile(String filename) throws IOException {
		return readFile(filename, DEFAULT_ENCODING);
	}

	/**
	 * Lista linija iz fajla filename.
	 * 
	 * @param filename
	 * @param encoding
	 * @return
	 * @throws IOException
	 */
	public static List<String> readFileLines(String filename, String encoding)
			throws IOException {
		return readInputStreamLines(new FileInputStream(filename), encoding);
	}

	/**
	 * Lista svih linija iz fajla filename.
	 * 
	 * Pretpostavlja se encoding DEFAULT_ENCODING.
	 * 
	 * @param filename
	 * @return
	 * @throws IOException
	 */
	public static List<String> readFileLines(String filename)
			throws IOException {
		return readFileLines(filename, DEFAULT_ENCODING);
	}

	/**
	 * Lista linija iz inputStream-a.
	 * 
	 * @param inputStream
	 * @param encoding
	 * @return
	 * @throws IOException
	 */
	public static List<String> readInputStreamLines(InputStream inputStream,
			String encoding) throws IOException {
		List<String> result = new LinkedList<String>();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				inputStream, encoding));
		String str = in.readLine();

		boolean isFirstLine = true;
		while (str != null) {
			// Only the first line can start with a BOM. Java decoders such as UTF-8 keep U+FEFF as
			// an ordinary char, so it is stripped here. A file holding only a BOM yields one empty
			// string, and an empty file yields an empty list.
			if (isFirstLine) {
				// obrise se BOM ako postoji
				if (str.length() > 0 && str.codePointAt(0) == BYTE_ORDER_MARK) {
					str = str.substring(1);
				}
				isFirstLine = false;
			}
			result.add(str);
			str = in.readLine();
		}
		in.close();
		return result;
	}

	/**
	 * Lista linija iz navedenog input stream-a.
	 * 
	 * @param inputStream
	 * @return
	 * @throws IOException
	 */
	public static List<String> readInputStreamLines(InputStream inputStream)
			throws IOException {
		return readInputStreamLines(inputStream, DEFAULT_ENCODING);
	}

	/**
	 * Upisuje string u fajl filename u zadatom encoding-u.
	 * 
	 * Eventualno prethodni sadrzaj fajla se gubi.
	 * 
	 * @param string
	 * @param filename
	 * @throws IOException
	 */
	public static void writeStringToFile(String string, String filename,
			String encoding) throws IOException {
		// The file is created or truncated before anything is written, so earlier content is lost
		// even if the encoding name is rejected on the next line.
		FileOutputStream fos = new FileOutputStream(filename);
		try {
			OutputStreamWriter out = new OutputStreamWriter(fos, encoding);
			out.write(string);
			out.close();
		} finally {
			fos.close();
		}
	}

	/**
	 * Upisuje string u fajl filename u encoding-u na osnovu DEFAULT_ENCODING-a
	 * 
	 * Eventualno prethodni sadrzaj fajla se gubi.
	 * 
	 * @param string
	 * @param filename
	 * @throws IOException
	 */
	public static void writeStringToFile(String string, String filename)
			throws IOException {
		writeStringToFile(string, filename, DEFAULT_ENCODING);
	}

	/**
	 * Brise navedeni fajl.
	 * 
	 * @param filename
	 * @return
	 */
	public static boolean deleteFile(String filename) {
		File f = new File(filename);
		// A missing or undeletable file gives false, not an exception.
		return f.delete();
	}

}
