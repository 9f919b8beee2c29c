/*
 * Prints one sample each of Latin-to-Cyrillic conversion with an exception word, Cyrillic-to-Latin
 * conversion, a decimal amount in Serbian words and a two-digit control number.
 */
import org.raltevan.utilspub.Converter;
import org.raltevan.utilspub.KontrolniBrojUtils;
import org.raltevan.utilspub.NumberConverter;

public class Example {

	public static void main(String[] args) {
		// "injekcija" is in conversion-exceptions.txt: nj stays нј
		System.out.println(Converter.lat2cyr("Injekcijama i ljubav"));
		System.out.println(Converter.cyr2lat("Њива и џеп"));
		System.out.println(NumberConverter.getSerbianDecimalText(1234.5));
		System.out.println(KontrolniBrojUtils.kontrolniBroj("123-45"));
	}

}
