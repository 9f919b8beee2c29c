/*
 * Spells numbers as words in Serbian Cyrillic and in English, and maps grades from 5 to 10 to
 * Serbian, English or French descriptions. Decimal amounts are rounded to two places, the whole
 * part is spelled by getSerbianText or getEnglishText, and the hundredths are appended as a
 * fraction over 100. Serbian spelling works on three-digit groups, choosing the noun form for
 * thousands, millions, billions and trillions from each group's last two digits.
 */
package org.raltevan.utilspub;

import java.text.DecimalFormat;

public class NumberConverter {
	
	public static String getSerbianDecimalText(double broj) {
		return getSerbianDecimalText(broj, true);
	}
	
	/**
	 * Zaokruzuje na 2 decimale i decimalni deo ispisuje kao razlomak /100
	 */
	public static String getSerbianDecimalText(double broj, boolean alwaysPrintDecimal) {
        // The words and the fraction both come from the value rounded to two decimals. Example:
        // 3.5 gives "три и 50/100".
        DecimalFormat df = new DecimalFormat(".##", Formatters.getEnglishDecimalFormatSymbols());
        // Formatting with ".##" and English symbols rounds to two decimals with a point separator
        // and no grouping, so Double.parseDouble can read the text back.
        broj = Double.parseDouble(df.format(broj));
        long x = (long)broj;
        String s = getSerbianText(x);
        // Hundredths come from the rounded value; the % 100 keeps only the fractional part of the
        // cents.
        long intBroj = Math.round(broj * 100.0);
        intBroj %= 100;
        // With alwaysPrintDecimal any non-zero amount gets a fraction, so 5 gives "пет и 0/100";
        // without it only amounts with non-zero hundredths do.
        if ((alwaysPrintDecimal && broj != 0) || (!alwaysPrintDecimal && intBroj!=0)) {
        	s += " и " + intBroj + "/100";
        }
        return s;
	}
	
	/**
	 * Ispisuje samo cele brojeve
	 */
	public static String getSerbianText(long x) {
		// Values above fifteen digits return a fixed word instead of being spelled, which also
		// keeps the trillions group below 1000.
		if (x>999999999999999L) {
			return "прекорачење";
		}
		String s = "";
        // Spells the last two digits first: below 20 from one table entry, otherwise tens plus
        // units, with the units word left out when it is empty.
        long i = x % 100;
        if (i < 20) {
        	s = getTextValue(i);
        } else {
        	s = getTextValue(i / 10 * 10) + (getTextValue(i % 10).equals("") ? "" : " " + getTextValue(i % 10));
        }
        // A round hundred replaces the tail with the hundreds word alone; otherwise the hundreds
        // word, if any, is prefixed. Example: 1234 gives "двеста тридесет четири", and the
        // thousands group 1 then adds "хиљаду" in front. For 0 every lookup is empty, so the
        // result is an empty string.
        if (x % 100 == 0) {
        	s = getTextValue(x % 1000 / 100 * 100);
        } else {
        	s = (getTextValue(x % 1000 / 100 * 100).equals("") ? "" : getTextValue(x % 1000 / 100 * 100) + " ") + s;
        }
        // Each later group is taken from x after dividing by 1000 and placed in front only when
        // non-zero, so 2000000 yields "два милиона" with nothing after it.
        x /= 1000;
        i = x % 1000;
        if (i > 0) {
        	s = getThousands(i) + (s.equals("") ? "" : " " + s);
        }
        x /= 1000;
        i = x % 1000;
        if (i > 0) {
        	s = getMillions(i) + (s.equals("") ? "" : " " + s);
        }
        x /= 1000;
        i = x % 1000;
        if (i > 0) {
        	s = getBillions(i) + (s.equals("") ? "" : " " + s);
        }
        x /= 1000;
        i = x % 1000;
        if (i > 0) {
        	s = getTrillion(i) + (s.equals("") ? "" : " " + s);
        }
        return s;
	}
	
    /**
     * Returns the word for 1-20, the tens 20-90 and the hundreds 100-900, and an empty string for
     * any other value, which callers test to drop missing parts.
     */
    private static String getTextValue(long x) {
        switch ( (int) x) {
            case 1: return "један";
            case 2: return "два";
            case 3: return "три";
            case 4: return "четири";
            case 5: return "пет";
            case 6: return "шест";
            case 7: return "седам";
            case 8: return "осам";
            case 9: return "девет";
            case 10: return "десет";
            case 11: return "једанаест";
            case 12: return "дванаест";
            case 13: return "тринаест";
            case 14: return "четрнаест";
            case 15: return "петнаест";
            case 16: return "шеснаест";
            case 17: return "седамнаест";
            case 18: return "осамнаест";
            case 19: return "деветнаест";
            case 20: return "двадесет";
            case 30: return "тридесет";
            case 40: return "четрдесет";
            case 50: return "педесет";
            case 60: return "шездесет";
            case 70: return "седамдесет";
            case 80: return "осамдесет";
            case 90: return "деведесет";
            case 100: return "сто";
            case 200: return "двеста";
            case 300: return "триста";
            case 400: return "четристо";
            case 500: return "петсто";
            case 600: return "шесто";
            case 700: return "седамсто";
            case 800: return "осамсто";
            case 900: return "деветсто";
        }
        return "";
	}
	
    private static String getThousands(long x) {
        if (x==1) return "хиљаду";
        long i = x % 100;
        // Picks the noun from the last digit of the group, and values 10 to 20 always take
        // "хиљада". A last digit 1 gives "једна хиљада" and 2 gives "две хиљаде", both in feminine
        // form, so the tens are spelled separately. Digits 3 and 4 give "хиљаде", and everything
        // else "хиљада". Example: 22 gives "двадесет две хиљаде", 13 gives "тринаест хиљада".
        if (((i>=10 && i<=20) || i % 10 != 1) && ((i>=10 && i<=20) || i % 10 != 2) && ((i>=10 && i<=20) || i % 10 != 3) && ((i>=10 && i<=20) || i % 10 != 4)) {
        	return getSerbianText(x % 1000) + " хиљада";
        } else if (((i>=10 && i<=20) || i % 10 != 1) && ((i>=10 && i<=20) || i % 10 != 2)) {
        	return getSerbianText(x % 1000) + " хиљаде";
        } else if ((i>=10 && i<=20) || i % 10 != 1) {
        	return (getSerbianText(x % 1000 / 10 * 10).equals("") ? "" : getSerbianText(x % 1000 / 10 * 10) + " ") + "две хиљаде";
        }
        return (getSerbianText(x % 1000 / 10 * 10).equals("") ? "" : getSerbianText(x % 1000 / 10 * 10) + " ") + "једна хиљада";
    }
    
    private static String getMillions(long x) {
        if (x==1) return "милион";
        long i = x % 100;
        // "милион" follows a last digit 1 outside 10-20, so 21 gives "двадесет један милион" and
        // 11 gives "једанаест милиона".
        return ((i>=10 && i<=20) || i % 10 != 1) ?
        		getSerbianText(x % 1000) + " милиона" : getSerbianText(x % 1000) + " милион";
    }

    private static String getBillions(long x) {
        if (x==1) return "милијарду";
        long i = x % 100;
        // Same case rule as getThousands with the "милијарда" forms; a last digit of 2 or 1 is
        // again spelled as "две" or "једна" after the tens.
        if (((i>=10 && i<=20) || i % 10 != 1) && ((i>=10 && i<=20) || i % 10 != 2) && ((i>=10 && i<=20) || i % 10 != 3) && ((i>=10 && i<=20) || i % 10 != 4)) {
        	return getSerbianText(x % 1000) + " милијарди";
        } else if (((i>=10 && i<=20) || i % 10 != 1) && ((i>=10 && i<=20) || i % 10 != 2)) {
        	return getSerbianText(x % 1000) + " милијарде";
        } else if ((i>=10 && i<=20) || i % 10 != 1) {
        	return (getSerbianText(x % 1000 / 10 * 10).equals("") ? "" : getSerbianText(x % 1000 / 10 * 10) + " ") + "две милијарде";
        }
        return (getSerbianText(x % 1000 / 10 * 10).equals("") ? "" : getSerbianText(x % 1000 / 10 * 10) + " ") + "једна милијарда";
    }

    private static String getTrillion(long x) {
        if (x==1) return "билион";
        long i = x % 100;
        // Same rule as getMillions: "билион" after a last digit of 1 outside 10-20, otherwise
        // "билиона".
        return ((i>=10 && i<=20) || i % 10 != 1) ?
        		getSerbianText(x % 1000) + " билиона" : getSerbianText(x % 1000) + " билион";
    }
	
	
    // OCENE
    /**
     * Vraca opis ocene (od 5 do 10) na srpskom.
     */
	public static String getOpisOcene(float ocena) {
		if (ocena>10 || ocena<5)
			throw new IllegalArgumentException("Ocena mora biti izmedju 5 i 10. Ocena: " + ocena);
		if(ocena<6)
			return "Није положио";
		if(ocena<7)
			return "Довољан";
		if(ocena<8)
			return "Добар";
		if(ocena<9)
			return "Врло добар";
		// Grades from 9 up to but not including 9.5 get their own word; 9.5 through 10 fall to the
		// last return.
		if(ocena<9.5)
			return "Изузетно добар";
		return "Одличан";
	}
	
	
	
	// ENG
	
	public static String getEnglishDecimalText(double broj) {
		return getEnglishDecimalText(broj, true);
	}
	
	/**
	 * Zaokruzuje na 2 decimale i decimalni deo ispisuje kao razlomak /100
	 */
	public static String getEnglishDecimalText(double broj, boolean alwaysPrintDecimal) {
        DecimalFormat df = new DecimalFormat(".##", Formatters.getEnglishDecimalFormatSymbols());
        broj = Double.parseDouble(df.format(broj));
        long x = (long)broj;
        String s = getEnglishText(x);
        long intBroj = Math.round(broj * 100.0);
        intBroj %= 100;
        if ((alwaysPrintDecimal && broj != 0) || (!alwaysPrintDecimal && intBroj!=0)) {
        	s += " and " + intBroj + "/100";
        }
        return s;
	}

	private static final String[] tens = {
		"",
		"ten",
		"twenty",
		"thirty",
		"forty",
		"fifty",
		"sixty",
		"seventy",
		"eighty",
		"ninety"
	};

	private static final String[] numbers = {
		"",
		"one",
		"two",
		"three",
		"four",
		"five",
		"six",
		"seven",
		"eight",
		"nine",
		"ten",
		"eleven",
		"twelve",
		"thirteen",
		"fourteen",
		"fifteen",
		"sixteen",
		"seventeen",
		"eighteen",
		"nineteen"
	};

	/**
	 * Spells 0-999 from the two tables. The tens word and the units word are joined without a
	 * hyphen, so 342 gives "three hundred forty two", and 0 gives an empty string.
	 */
	private static String getEnglishTextSmallNumber(int x) {
		StringBuilder result = new StringBuilder();
		int hundreds = x / 100;
		if (hundreds > 0) {
			result.append(numbers[hundreds]).append(" hundred");
		}
		x %= 100;
		if (x > 0 && hundreds > 0) {
			result.append(' ');
		}
		if (x < 20) {
			result.append(numbers[x]);
		} else {
			String lastDigit = numbers[x % 10];
			x /= 10;
			result.append(tens[x % 10]);
			if (lastDigit.length()>0) {
				if (result.length()>0) {
					result.append(' ');
				}
				result.append(lastDigit);
			}
		}
		return result.toString();
	}


	public static String getEnglishText(long x) {
		if (x==0) {
			return "zero";
		}
		// Splits into three-digit groups up to billions, spells what is left above them as
		// trillions, and skips empty groups without extra spaces.
		int rest = (int) (x % 1000);
		x /= 1000;
		int thousands = (int) (x % 1000);
		x /= 1000;
		int millions = (int) (x % 1000);
		x /= 1000;
		int billions = (int) (x % 1000);
		x /= 1000;

		StringBuilder result = new StringBuilder();
		if (x > 0) {
			// Whatever remains above the billions is spelled recursively, so 1500 trillion reads
			// "one thousand five hundred trillion".
			result.append(getEnglishText(x)).append(" trillion");
		}
		if (billions > 0) {
			if (result.length()>0) {
				result.append(' ');
			}
			result.append(getEnglishTextSmallNumber(billions)).append(" billion");
		}
		if (millions > 0) {
			if (result.length()>0) {
				result.append(' ');
			}
			result.append(getEnglishTextSmallNumber(millions)).append(" million");
		}
		if (thousands > 0) {
			if (result.length()>0) {
				result.append(' ');
			}
			result.append(getEnglishTextSmallNumber(thousands)).append(" thousand");
		}
		if (rest > 0) {
			if (result.length()>0) {
				result.append(' ');
			}
			result.append(getEnglishTextSmallNumber(rest));
		}
		return result.toString();
	}
    
    /**
     * Vraca opis ocene (od 5 do 10) na engleskom.
     */
	public static String getOpisOceneNaEngleskom(float ocena) {
		if (ocena>10 || ocena<5)
			throw new IllegalArgumentException("Ocena mora biti izmedju 5 i 10. Ocena: " + ocena);
		if(ocena<6)
			return "Fail";
		if(ocena<7)
			return "Sufficient";
		if(ocena<8)
			return "Good";
		if(ocena<9)
			return "Very good";
		if(ocena<9.5)
			return "Exceptionally good";
		return "Excellent";
	}
	
	/**
	 * Same thresholds as getOpisOcene, with French words; the range check rejects values outside 5
	 * to 10.
	 */
	public static String getOpisOceneNaFrancuskom(float ocena) {
		if (ocena>10 || ocena<5)
			throw new IllegalArgumentException("Ocena mora biti izmedju 5 i 10. Ocena: " + ocena);
		if(ocena<6)
			return "Insuffisant";
		if(ocena<7)
			return "Passable";
		if(ocena<8)
			return "Satisfaisant";
		if(ocena<9)
			return "Bien";
		if(ocena<9.5)
			return "Très bien";
		return "Excellent";
	}
	
}
