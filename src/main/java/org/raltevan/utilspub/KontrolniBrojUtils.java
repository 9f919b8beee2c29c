package org.raltevan.utilspub;

/**
 * Klasa koja sadrzi sve pomocne metode u vezi kontrolnog broja u platnim uputstvima
 *
 */
public class KontrolniBrojUtils {

	/**
	 * Vraca kontrolni broj po pravilu 97-MOD. Kontrolni broj ima jednu ili dve cifre. Ako ima samo jednu, onda se dopunjuje sa 0 sleva.
	 */
	public static String kontrolniBroj(String pozivNaBroj) {
		pozivNaBroj = pozivNaBroj.replaceAll("-", "");
		// Only '-' is stripped; any other non-digit throws. Example: "123-45" gives 1234500, and
		// 1234500 % 97 = 78, so the result is 98 - 78 = 20.
		long medjukorak = Long.parseLong(pozivNaBroj) * 100;
		long kontrolniBrojMod97 = 98 - (medjukorak % 97);
		if (kontrolniBrojMod97<10) {
			return "0" + kontrolniBrojMod97;
		}
		else {
			return "" + kontrolniBrojMod97;
		}
	}
	
}
