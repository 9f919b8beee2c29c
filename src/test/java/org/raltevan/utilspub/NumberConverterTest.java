/*
 * Fixes the wording of numbers turned into Serbian Cyrillic and English words, with the cents
 * written as "и/and N/100". It covers the Serbian noun forms after thousands, millions and
 * billions, and the overflow result. It also checks grade descriptions in three languages with
 * their 5 to 10 range and two-digit control numbers from KontrolniBrojUtils.
 */
package org.raltevan.utilspub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class NumberConverterTest {

	@Test
	public void serbianNumbersInWords() {
		// One million is read as "милион" without a word for one, and 1000 inside it becomes
		// "хиљаде" after "четири".
		assertEquals("милион двеста тридесет четири хиљаде петсто шездесет седам", NumberConverter.getSerbianText(1234567));
		// The fraction is written as hundredths, so .5 shows as 50/100.
		assertEquals("хиљаду двеста тридесет четири и 50/100", NumberConverter.getSerbianDecimalText(1234.5));
		// Rounding to cents carries into the whole part: 2.999 becomes 3 and 0/100.
		assertEquals("три и 0/100", NumberConverter.getSerbianDecimalText(2.999));
		assertEquals("тридесет милиона и 25/100", NumberConverter.getSerbianDecimalText(30000000.25));
	}

	@Test
	public void serbianGroupForms() {
		// 1000 alone is "хиљаду", with no number word in front.
		assertEquals("хиљаду", NumberConverter.getSerbianText(1000));
		// The noun form follows the last digits: after 1 it is "хиљада" with feminine "једна",
		// after 2 to 4 "хиљаде", and after 11 to 19 "хиљада" again.
		assertEquals("двадесет једна хиљада", NumberConverter.getSerbianText(21000));
		assertEquals("двадесет две хиљаде", NumberConverter.getSerbianText(22000));
		assertEquals("три хиљаде", NumberConverter.getSerbianText(3000));
		assertEquals("једанаест хиљада", NumberConverter.getSerbianText(11000));
		// Million is masculine, so 21 million uses "један" where thousands used "једна".
		assertEquals("двадесет један милион", NumberConverter.getSerbianText(21000000));
		assertEquals("дванаест милиона", NumberConverter.getSerbianText(12000000));
		// Billion (10^9) follows the same pattern as thousand: "милијарду" alone, "милијарда"
		// after 1, "милијарде" after 2 to 4 and "милијарди" after 13.
		assertEquals("милијарду", NumberConverter.getSerbianText(1000000000L));
		assertEquals("двадесет једна милијарда", NumberConverter.getSerbianText(21000000000L));
		assertEquals("две милијарде", NumberConverter.getSerbianText(2000000000L));
		assertEquals("четири милијарде", NumberConverter.getSerbianText(4000000000L));
		assertEquals("тринаест милијарди", NumberConverter.getSerbianText(13000000000L));
		// Zero groups are skipped, so 10^12 + 100 reads as the 10^12 word followed by "сто".
		assertEquals("билион сто", NumberConverter.getSerbianText(1000000000100L));
		// 10^15 is past the supported range and yields a fixed word instead of throwing.
		assertEquals("прекорачење", NumberConverter.getSerbianText(1000000000000000L));
	}

	@Test
	public void decimalPartPrintedOnlyWhenAskedOrNonzero() {
		// The one-argument form always prints the fraction, even 0/100.
		assertEquals("пет и 0/100", NumberConverter.getSerbianDecimalText(5));
		assertEquals("пет", NumberConverter.getSerbianDecimalText(5, false));
		// With false only a zero fraction is hidden; five cents still print, as 5/100 without a
		// leading zero.
		assertEquals("пет и 5/100", NumberConverter.getSerbianDecimalText(5.05, false));
		assertEquals("five and 0/100", NumberConverter.getEnglishDecimalText(5));
		assertEquals("five", NumberConverter.getEnglishDecimalText(5, false));
	}

	@Test
	public void englishNumbersInWords() {
		assertEquals("one million two hundred thirty four thousand five hundred sixty seven", NumberConverter.getEnglishText(1234567));
		assertEquals("zero", NumberConverter.getEnglishText(0));
		assertEquals("twelve and 25/100", NumberConverter.getEnglishDecimalText(12.25, false));
		assertEquals("thirty million and 25/100", NumberConverter.getEnglishDecimalText(30000000.25));
		assertEquals("five billion", NumberConverter.getEnglishText(5000000000L));
	}

	@Test
	public void gradesInWords() {
		assertEquals("Није положио", NumberConverter.getOpisOcene(5));
		// 9.49 and 9.5 fall on either side of the boundary between the two highest descriptions.
		assertEquals("Изузетно добар", NumberConverter.getOpisOcene(9.49f));
		assertEquals("Одличан", NumberConverter.getOpisOcene(9.5f));
		assertEquals("Very good", NumberConverter.getOpisOceneNaEngleskom(8));
		assertEquals("Passable", NumberConverter.getOpisOceneNaFrancuskom(6));
	}

	@Test
	public void gradeOutsideFiveToTenRefused() {
		// Values just outside 5 to 10 throw IllegalArgumentException.
		for (float ocena : new float[] { 4.99f, 10.01f }) {
			try {
				NumberConverter.getOpisOcene(ocena);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void kontrolniBroj97Mod() {
		// Both results match 98 − (digits × 100 mod 97), padded to two digits and ignoring '-':
		// 1234500 mod 97 = 78 gives 20, and 3000 mod 97 = 90 gives 8, printed "08".
		assertEquals("20", KontrolniBrojUtils.kontrolniBroj("123-45"));
		assertEquals("08", KontrolniBrojUtils.kontrolniBroj("30"));
	}

}
