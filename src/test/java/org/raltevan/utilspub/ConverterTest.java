/*
 * Pins down Converter by example. It covers Latin/Cyrillic transliteration with digraphs and the
 * exception list, diacritic stripping and YUSCII mapping. It also covers script and case checks,
 * quote removal, XML escaping, URL slugs, wiki markup to HTML and text, and case-preserving
 * replacement.
 */
package org.raltevan.utilspub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConverterTest {

	@Test
	public void lat2cyrJoinsDigraphsAndSkipsTags() {
		// Lj, nj and DŽ each become one Cyrillic letter, text inside an HTML tag such as the class
		// value "lj" is left as is, and by default Dj stays two letters.
		assertEquals("Љубав њива ЏЕП <b class=\"lj\">Дјак</b>", Converter.lat2cyr("Ljubav njiva DŽEP <b class=\"lj\">Djak</b>"));
		// With true as the second argument, dj becomes the single letter ђ.
		assertEquals("Ђак ђак", Converter.lat2cyr("Djak djak", true));
		assertEquals("Ињекција", Converter.lat2cyr("Injekcija", false, null));
	}

	@Test
	public void lat2cyrDigraphRules() {
		// veliko L, N i D spajaju se i sa J, malo samo sa j
		assertEquals("ЉЊЂ лЈнЈдЈ", Converter.lat2cyr("LJNJDJ lJnJdJ", true));
		// '<' bez '>' ostavlja ostatak neprevedenim
		assertEquals("а <b", Converter.lat2cyr("a <b"));
		// Each Latin letter with a diacritic maps to exactly one Cyrillic letter, in both cases.
		assertEquals("ЧчЋћЖжШшЂђ", Converter.lat2cyr("ČčĆćŽžŠšĐđ"));
	}

	@Test
	public void conversionExceptionsComeFirstAndKeepCase() {
		// Exception keys are lowercase Latin words and values their Cyrillic spelling.
		assertEquals("инјекција", ConversionEcxeptions.getConversionExceptions().get("injekcija"));
		// Lines starting with '#' in the exceptions source never end up as keys.
		for (String latinica : ConversionEcxeptions.getConversionExceptions().keySet()) {
			assertFalse(latinica.startsWith("#"));
		}
		// The exception still applies to a capitalised, inflected form of the listed word, and the
		// capital is kept.
		assertEquals("Инјекцијама", Converter.lat2cyr("Injekcijama"));
		// Here DŽ is kept as two letters, Д and Ж, instead of Џ.
		assertEquals("НАДЖИВЕТИ", Converter.lat2cyr("NADŽIVETI"));
		// Even with dj-to-ђ enabled, this word keeps дј.
		assertEquals("подједнако", Converter.lat2cyr("podjednako", true));
	}

	@Test
	public void cyr2latTakesCaseOfSecondLetterFromNeighbours() {
		// The second Latin letter of Џ, Љ and Њ is upper case only when the neighbouring letters
		// are, giving Dž in "Џеп" but DŽ in "ЏЕП".
		assertEquals("Džep DŽEP LJUBA Njiva Đorđe", Converter.cyr2lat("Џеп ЏЕП ЉУБА Њива Ђорђе"));
		assertEquals("Džo", Converter.cyr2lat("Џо"));
		// A lone letter has no lowercase neighbour, so both letters come out upper case.
		assertEquals("NJ", Converter.cyr2lat("Њ"));
		assertNull(Converter.cyr2lat(null));
	}

	@Test
	public void diacriticsRemoved() {
		// lat2none spells Đ as Dj (DJ inside an all-caps word) and drops the marks from š, ć and
		// ž.
		assertEquals("Djordje DJURA Scz", Converter.lat2none("Đorđe ĐURA Šćž"));
		assertEquals("Djordje cevapi", Converter.cyr2none("Ђорђе ћевапи"));
	}

	@Test
	public void yusciiRoundTrip() {
		assertEquals("šđčćžŠĐČĆŽ", Converter.yusciiToUnicode("{|~}`[\\^]@"));
		assertEquals("{|~}`[\\^]@", Converter.unicodeToYuscii("šđčćžŠĐČĆŽ"));
	}

	@Test
	public void scriptAndCaseChecks() {
		// Digits, spaces and punctuation do not count against a script; a single Latin 'a' among
		// Cyrillic letters does.
		assertTrue(Converter.hasOnlyCyrilicLetters("Ћирилица (1), да!"));
		assertFalse(Converter.hasOnlyCyrilicLetters("Ћa"));
		assertTrue(Converter.hasOnlyBasicLatinLetters("abc 1!"));
		assertFalse(Converter.hasOnlyBasicLatinLetters("š"));
		assertTrue(Converter.hasOnlyLatinLetters("šđ 2"));
		assertFalse(Converter.hasOnlyLatinLetters("ш"));
		assertTrue(Converter.hasLowerCaseLetters("Ab"));
		assertFalse(Converter.hasUpperCaseLetters("ab"));
		assertTrue(Converter.hasOnlyUpperCaseLetters("AB 1"));
		assertFalse(Converter.hasOnlyLowerCaseLetters("aB"));
		assertTrue(Converter.hasEnglishCharacter("Wow"));
		assertFalse(Converter.hasEnglishCharacter(" "));
		// The digraph nj alone is enough to count as a Serbian character, while plain k, o and n
		// are not.
		assertTrue(Converter.hasSerbianCharacter("konj"));
		assertFalse(Converter.hasSerbianCharacter("kon"));
	}

	@Test
	public void quotesStripped() {
		assertEquals("x", Converter.removeApostrophes("'x'"));
		// A single apostrophe is not stripped, since stripping needs a matching character at both
		// ends.
		assertEquals("'", Converter.removeApostrophes("'"));
		// A quote at the end alone is kept.
		assertEquals("x\"", Converter.removeDoubleQuotes("x\""));
		assertEquals("x", Converter.removeGuillemets("«x»"));
		// Nested layers of different quote kinds are all removed.
		assertEquals("x", Converter.removeAllQuotes("'\"«x»\"'"));
	}

	@Test
	public void allWordsCapitalised() {
		// A hyphen starts a new word but an apostrophe does not, so "o'neil" becomes "O'neil".
		assertEquals("Ana-Marija O'neil", Converter.allWordsFirstCharToUppercase("ana-marija o'neil"));
	}

	@Test
	public void xmlEscaping() {
		assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&apos;", Converter.escapeXML("<a href=\"x\">&'"));
		// Space, tab, LF and CR become the numeric references 32, 9, 10 and 13.
		assertEquals("a&#32;b&#9;&#10;&#13;", Converter.escapeXMLWhitespace("a b\t\n\r"));
	}

	@Test
	public void asciiUrl() {
		// Cyrillic is transliterated, Đ becomes Dj, the run of two spaces and the single space
		// both become one hyphen, '!' is dropped and '/' is kept.
		assertEquals("Novi-Sad/Djordje-2", Converter.toAsciiUrl("Нови  Сад/Đorđe 2!"));
	}

	@Test
	public void wikiToHtml() {
		// "* " lines become a ul list and a blank line closes one paragraph and opens the next.
		// ''' gives strong and '' gives em. A web link gets target _blank, a mailto link without
		// text shows its address, and a "->" prefix right-aligns what follows.
		assertEquals("<ul>\n<li>a</li>\n<li>b</li>\n</ul>\n</p>\n<p>\n<strong>x</strong> <em>y</em> "
				+ "<a target=\"_blank\" href=\"http://a.rs/c\">tekst</a> <a href=\"mailto:a@b.rs\">a@b.rs</a>"
				+ "\n</p>\n<p style=\"text-align:right\">\nkraj",
				Converter.wikiToHtml("* a\n* b\n\n'''x''' ''y'' [http://a.rs/c tekst] [mailto:a@b.rs]\n\n->kraj"));
		// A single "# " line gives an ordered list with no paragraph markup around it.
		assertEquals("<ol>\n<li>a</li>\n</ol>", Converter.wikiToHtml("# a"));
	}

	@Test
	public void wikiToText() {
		// List markers and five-quote bold-italic are dropped. A link with text keeps only its
		// text, and a bare link keeps its URL.
		assertEquals("a\nb\nx y tekst http://a.rs Ana", Converter.wikiToText("* a\n# b\n\n'''''x''''' ''y'' [http://a.rs/c tekst] [http://a.rs] [mailto:a@b.rs Ana]"));
	}

	@Test
	public void unixLinebreaks() {
		assertEquals("a\nb\nc", Converter.unixLinebreaks("a\r\nb\rc"));
	}

	@Test
	public void replaceAllPreserveCase() {
		// The match ignores case, even inside a longer word, and the replacement copies each
		// match's casing: capitalised, all caps or lower case.
		assertEquals("Svet SVET sveta", Converter.replaceAllPreserveCase("World WORLD worlda", "world", "svet"));
	}

}
