/*
 * Builds locale-bound number and date formatters and turns dates and byte counts into text. Every
 * getter returns a new DecimalFormat or SimpleDateFormat, so callers never share a formatter
 * instance. Decimal formats go through getVariableDecimal, which uses the nested BigDecimalFormat
 * so that doubles are rounded from their shortest decimal text rather than from their binary
 * value.
 */
package org.raltevan.utilspub;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatters {
	
	public static final String SERBIAN_LANGUAGE = "sr";
	public static final Locale SERBIAN_LOCALE = new Locale(SERBIAN_LANGUAGE);
	
	public static final String ENGLISH_LANGUAGE = "en";
	public static final Locale ENGLISH_LOCALE = new Locale(ENGLISH_LANGUAGE);
	
	public static final String FRENCH_LANGUAGE = "fr";
	public static final Locale FRENCH_LOCALE = new Locale(FRENCH_LANGUAGE);
	
	// DECIMALE
	
	public static DecimalFormatSymbols getEnglishDecimalFormatSymbols() {
		return new DecimalFormatSymbols(Locale.ENGLISH);
	}
	
	public static DecimalFormatSymbols getSerbianDecimalFormatSymbols() {
		return new DecimalFormatSymbols(SERBIAN_LOCALE);
	}
	
	public static DecimalFormatSymbols getFrenchDecimalFormatSymbols() {
		return new DecimalFormatSymbols(FRENCH_LOCALE);
	}
	
	/**
	 * 0 decimalnih
	 */
	public static DecimalFormat getDecimal0() {
		return getVariableDecimal(0);
	}
	
	/**
	 * 1 decimalna
	 */
	public static DecimalFormat getDecimal1() {
		return getVariableDecimal(1);
	}
		
	/**
	 * 2 decimalne
	 */
	public static DecimalFormat getDecimal2() {
		return getVariableDecimal(2);
	}
	
	/**
	 * Format za ispis velicine fajlova u KB
	 */
	public static DecimalFormat getFileSize() {
		return new DecimalFormat("#,###,##0.## KB", getSerbianDecimalFormatSymbols());
	}
	
	/**
	 * Ispis velicine fajlova sa odgovarajucom jedinicom
	 */
	public static String humanReadableByteCount(long length, boolean si) {
	    int unit = si ? 1000 : 1024;
	    if (length < unit) return length + " B";
	    // exp is the highest power of the unit the value reaches. Example: 1536 with si false
	    // gives exp 1, prefix "Ki", and 1536/1024 = 1.5, printed with one decimal and Serbian
	    // symbols before " KiB". Values below one unit return early, so exp is at least 1 and
	    // charAt(exp-1) stays in range.
	    int exp = (int) (Math.log(length) / Math.log(unit));
	    String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
	    DecimalFormat f = new DecimalFormat("#,###,##0.0", getSerbianDecimalFormatSymbols());
	    return f.format(length / Math.pow(unit, exp)) + String.format(" %sB", pre);
	}
	
	
	
	
	// DATUMI
	
	public static DateFormat getDate() {
		return new SimpleDateFormat("d.M.yyyy.");
	}
	
	public static DateFormat getPaddedDate() {
		return new SimpleDateFormat("dd.MM.yyyy.");
	}
	
	public static DateFormat getFilenameDate() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
	
	public static DateFormat getDateForEnglish() {
		return new SimpleDateFormat("MMMMMMMMM d, yyyy", ENGLISH_LOCALE);
	}
	
	public static DateFormat getDateForFrench() {
		return new SimpleDateFormat("d MMMMMMMMM yyyy", FRENCH_LOCALE);
	}
	
	public static DateFormat getTime() {
		return new SimpleDateFormat("H:mm");
	}
	
	public static DateFormat getShortDateTime() {
		return new SimpleDateFormat("d.M.yyyy. H:mm");
	}
	
	public static DateFormat getMilisecondDateTime() {
		return new SimpleDateFormat("d.M.yyyy. H:mm:ss.SSS");
	}
	
	public static DateFormat getLongDateTime() {
		return new SimpleDateFormat("EEEEEEEEEEEEEE, dd. MMMMMMMMMMM yyyy. 'у' H:mm", SERBIAN_LOCALE);
	}
	
	public static DateFormat getLongDate() {
		return new SimpleDateFormat("d. MMMMMMMMMMM yyyy.", SERBIAN_LOCALE);
	}
	
	public static String getSerbianDateGenitiveCase(Date date) {
		if (date == null) {
			return null;
		}
		String result = getLongDate().format(date);
		// Turns the Serbian month name into its genitive form. Any text holding "бар" has it
		// replaced by "бра"; otherwise an "а" is added after every letter that precedes a space,
		// which in this pattern is the last letter of the month.
		if (result.indexOf("бар")>=0) {
			// oktobar -> oktobra
			result = result.replaceAll("бар", "бра");
		}
		else {
			result = result.replaceAll("(\\p{L}) ", "$1а "); // maj -> maja, jun -> juna
		}
		return result;
	}
	
	public static String getEnglishDate(Date date) {
		if (date == null) {
			return null;
		}
		return getDateForEnglish().format(date);
	}
	
	public static String getFrenchDate(Date date) {
		if (date == null) {
			return null;
		}
		return getDateForFrench().format(date);
	}
	
	
	// POMOCNE
	
	public static DecimalFormat getVariableDecimal(int decimalDigits) {
		return getVariableDecimal(decimalDigits, getSerbianDecimalFormatSymbols());
	}
	
	protected static DecimalFormat getVariableDecimal(int decimalDigits, DecimalFormatSymbols decimalFormatSymbols) {
		// Only a maximum fraction count is set, with no minimum, so 1234.5 at two decimals prints
		// grouped by thousands without a trailing zero; parsing yields BigDecimal.
		DecimalFormat result = new BigDecimalFormat();
		result.setDecimalFormatSymbols(decimalFormatSymbols);
		result.setParseBigDecimal(true);
		result.setGroupingUsed(true);
		result.setGroupingSize(3);
		result.setMaximumFractionDigits(decimalDigits);
		return result;
	}
	
	/**
	 * Only format(double) is overridden; long and BigDecimal values go straight to DecimalFormat,
	 * and so do NaN and the infinities, which have no BigDecimal.
	 */
	static class BigDecimalFormat extends DecimalFormat {
		private static final long serialVersionUID = 1L;
		
		@Override
		public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
			if (Double.isNaN(number) || Double.isInfinite(number)) {
				return super.format(number, result, fieldPosition);
			}
			// Rounding then applies to the BigDecimal. Example: 2.675 is stored slightly below
			// 2.675, but Double.toString gives "2.675", so the value becomes exactly 2.675 and
			// two-decimal HALF_EVEN yields 2.68.
			return this.format(this.convertDoubleToBigDecimal(number), result, fieldPosition);
		}
		
		private BigDecimal convertDoubleToBigDecimal(double number) {
			// Counts the significant digits Double.toString prints, with the sign removed by abs
			// and the point subtracted, and rounds the exact binary expansion to that many digits.
			String text = Double.toString(Math.abs(number));
			int numDigits = text.length();
			if (text.indexOf('.') != -1) {
				numDigits--;
			}
			return new BigDecimal(number).round(new MathContext(numDigits, RoundingMode.HALF_EVEN));
		}
	}
	
}
