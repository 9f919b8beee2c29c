/*
 * Checks the shared formats from Formatters against one fixed moment built with GregorianCalendar.
 * Number formats group with '.' and use ',' for decimals. Date formats come in Serbian Cyrillic,
 * English and French wording, and the genitive, English and French date helpers return null for
 * null.
 */
package org.raltevan.utilspub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class FormattersTest {

	private final Date datum = new GregorianCalendar(2020, Calendar.MAY, 5, 14, 7, 9).getTime();

	@Test
	public void decimalFormats() throws Exception {
		assertEquals("1.234.568", Formatters.getDecimal0().format(1234567.891));
		assertEquals("1.234.567,9", Formatters.getDecimal1().format(1234567.891));
		assertEquals("1.234.567,89", Formatters.getDecimal2().format(1234567.891));
		// BigDecimal.equals also compares scale, so the parse must return exactly scale 1 for
		// "1.234,5".
		assertEquals(new BigDecimal("1234.5"), Formatters.getVariableDecimal(3).parse("1.234,5"));
		assertEquals(',', Formatters.getSerbianDecimalFormatSymbols().getDecimalSeparator());
		assertEquals('.', Formatters.getEnglishDecimalFormatSymbols().getDecimalSeparator());
		// The French symbols also use ',' as the decimal separator.
		assertEquals(',', Formatters.getFrenchDecimalFormatSymbols().getDecimalSeparator());
	}

	@Test
	public void doublesRoundedAsTheyPrint() {
		// Rounding behaves like half-to-even on the printed digits: 2.675 goes up to 2,68 because
		// 7 is odd, and 2.665 stays at 2,66 because 6 is even.
		assertEquals("2,68", Formatters.getDecimal2().format(2.675));
		assertEquals("2,66", Formatters.getDecimal2().format(2.665));
		// NaN and negative infinity print as symbols instead of throwing.
		assertEquals("NaN", Formatters.getDecimal2().format(Double.NaN));
		assertEquals("-∞", Formatters.getDecimal0().format(Double.NEGATIVE_INFINITY));
	}

	@Test
	public void fileSizes() {
		// getFileSize keeps grouping and one decimal and appends " KB".
		assertEquals("1.234,5 KB", Formatters.getFileSize().format(1234.5));
		// Below one unit the count stays in plain bytes without decimals.
		assertEquals("999 B", Formatters.humanReadableByteCount(999, true));
		// SI mode divides by 1000 and binary mode by 1024: 1536 gives 1,536 rounded to 1,5 kB, and
		// exactly 1,5 KiB.
		assertEquals("1,5 kB", Formatters.humanReadableByteCount(1536, true));
		assertEquals("1,5 KiB", Formatters.humanReadableByteCount(1536, false));
		// 5 << 30 is exactly five binary gigabytes.
		assertEquals("5,0 GiB", Formatters.humanReadableByteCount(5L << 30, false));
	}

	@Test
	public void dateAndTimeFormats() {
		assertEquals("5.5.2020.", Formatters.getDate().format(datum));
		assertEquals("05.05.2020.", Formatters.getPaddedDate().format(datum));
		assertEquals("2020-05-05", Formatters.getFilenameDate().format(datum));
		assertEquals("14:07", Formatters.getTime().format(datum));
		assertEquals("5.5.2020. 14:07", Formatters.getShortDateTime().format(datum));
		assertEquals("5.5.2020. 14:07:09.000", Formatters.getMilisecondDateTime().format(datum));
		// The long form adds the weekday and the word "у" before the time.
		assertEquals("уторак, 05. мај 2020. у 14:07", Formatters.getLongDateTime().format(datum));
		assertEquals("5. мај 2020.", Formatters.getLongDate().format(datum));
		assertEquals("May 5, 2020", Formatters.getDateForEnglish().format(datum));
		assertEquals("5 mai 2020", Formatters.getDateForFrench().format(datum));
	}

	@Test
	public void datesInWords() {
		assertEquals("5. маја 2020.", Formatters.getSerbianDateGenitiveCase(datum));
		// Checks a second month's genitive ending and that a single-digit day is not padded.
		assertEquals("1. октобра 2020.", Formatters.getSerbianDateGenitiveCase(new GregorianCalendar(2020, Calendar.OCTOBER, 1).getTime()));
		assertEquals("May 5, 2020", Formatters.getEnglishDate(datum));
		assertEquals("5 mai 2020", Formatters.getFrenchDate(datum));
		assertNull(Formatters.getSerbianDateGenitiveCase(null));
		assertNull(Formatters.getEnglishDate(null));
		assertNull(Formatters.getFrenchDate(null));
	}

}
