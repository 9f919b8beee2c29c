/*
 * Static helpers for Serbian script handling and light text markup. lat2cyr applies a map of
 * exception strings through replaceAllPreserveCase and then maps Latin letters to Cyrillic one by
 * one, leaving anything between '<' and '>' as it is. cyr2lat maps the other way, and lat2none,
 * cyr2none and toAsciiUrl build on it to remove diacritics. cyr2lat and lat2none both call
 * secondLatinLetterUppercase to choose the case of the added letter when one letter becomes two.
 * The two wiki converters run escapeXML and unixLinebreaks before their regex rules, and both
 * build their link rules from the two public pattern strings, the only state the methods share.
 */
package org.raltevan.utilspub;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Methods for cyrilic to latin conversion.
 */
public class Converter {

    /**
     * Matches a URL with an http, https, ftp or file scheme. The last character class leaves out
     * '.', ',', ';', ':', '!' and '?', so a period that ends a sentence after a link is not taken
     * into the URL. The scheme is the pattern's one capturing group, and it shifts the group
     * numbers in the wiki link rules that embed this string.
     */
    public static String URL_REGEX_PATTERN = "\\b(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]";
    /**
     * Matches an e-mail address: a local part, '@', then a domain that ends in a dot and 2 to 8
     * ASCII letters. It has no capturing group, so once wrapped in one group the address is $1 and
     * whatever group follows is $2.
     */
    public static String MAIL_REGEX_PATTERN = "\\b[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,8}\\b";

    /**
     * Convert latin characters in text to cirilic. E.g. S is converted to С
     *
     * @param lat String text in latin text.
     * @returns Cirilic version of text.
     */
    public static String lat2cyr(String lat) {
        // Dj conversion is off here, so a plain "Dj" becomes "Дј" rather than Ђ.
        return lat2cyr(lat, false);
    }

    /**
     * Convert latin characters in text to cirilic. E.g. S is converted to С
     *
     * @param lat				 String text in latin text.
     * @param convertDJ convert Dj to Ђ or not
     * @returns Cirilic version of text.
     */
    public static String lat2cyr(String lat, boolean convertDJ) {
        // The exception entries from ConversionEcxeptions are applied to the text before any
        // letter is converted.
        return lat2cyr(lat, convertDJ, ConversionEcxeptions.getConversionExceptions());
    }

    /**
     * Convert latin characters in text to cirilic. E.g. S is converted to С
     *
     * @param lat				 String text in latin text.
     * @param convertDJ convert Dj to Ђ or not.
     * @returns Cirilic version of text.
     */
    public static String lat2cyr(String lat, boolean convertDJ, Map<String, String> conversionExceptions) {
        // Null in, null out. The exception map may be null or empty, and then only the letter
        // mapping runs.
        if (lat == null) {
            return null;
        }
        
        if(conversionExceptions != null && conversionExceptions.size()>0){
            // Each entry rewrites the Latin text before transliteration. Its key is matched
            // regardless of case, and the case of each matched character is copied onto the value.
            // Entries run in the map's iteration order, so a later key can match text that an
            // earlier value produced.
            Iterator<Entry<String, String>> it=conversionExceptions.entrySet().iterator();
            while(it.hasNext()){
                Entry<String, String> entry=it.next();
                lat=replaceAllPreserveCase(lat,  entry.getKey(), entry.getValue()); 
            }
        }

        // translate is false between a '<' and the next '>', so markup passes through:
        // "<b>Nada</b>" gives "<b>Нада</b>". After an unclosed '<' the rest of the text stays in
        // Latin.
        boolean translate = true;
        StringBuffer cyr = new StringBuffer();
        for (int i = 0; i < lat.length(); i++) {
            char ch = lat.charAt(i);
            // The brackets are copied as well. Only the characters between them bypass the switch.
            if (ch == '<') {
                translate = false;
                cyr.append(ch);
            } else if (ch == '>') {
                translate = true;
                cyr.append(ch);
            } else if (!translate) {
                cyr.append(ch);
            } else {

                // Each case appends one Cyrillic character. The digraph cases also advance i past
                // their second letter. Characters with no case, such as Q, W, X, Y and their
                // lowercase forms, digits and punctuation, are copied unchanged.
                switch (ch) {
                    case 'A':
                        cyr.append('А');
                        break;

                    case 'B':
                        cyr.append('Б');
                        break;

                    case 'C':
                        cyr.append('Ц');
                        break;

                    // skip is declared here but is in scope for the whole switch block, which is
                    // why case 'd' assigns it instead of declaring it again. With convertDJ, 'D'
                    // before 'j' or 'J' gives Ђ. Before 'ž' or 'Ž' it gives Џ whatever convertDJ
                    // is, so "DŽEP" becomes "ЏЕП".
                    case 'D':
                        boolean skip = false;
                        // The bounds check keeps a trailing 'D' from reading past the end. That
                        // 'D' then becomes a plain Д.
                        if ((i + 1) < lat.length()) {
                            char next = lat.charAt(i + 1);
                            if (convertDJ && next == 'j') {
                                skip = true;
                                cyr.append('Ђ');
                            } else if (convertDJ && next == 'J') {
                                skip = true;
                                cyr.append('Ђ');
                            } else if (next == 'ž') {
                                skip = true;
                                cyr.append('Џ');
                            } else if (next == 'Ž') {
                                skip = true;
                                cyr.append('Џ');
                            }
                        }
                        // This i++ and the loop's own increment together consume the second letter
                        // of the pair.
                        if (skip) {
                            i++;
                        } else {
                            cyr.append('Д');
                        }
                        break;

                    case 'E':
                        cyr.append('Е');
                        break;

                    case 'F':
                        cyr.append('Ф');
                        break;
                    case 'G':
                        cyr.append('Г');
                        break;
                    case 'H':
                        cyr.append('Х');
                        break;
                    case 'I':
                        cyr.append('И');
                        break;
                    case 'J':
                        cyr.append('Ј');
                        break;

                    case 'K':
                        cyr.append('К');
                        break;

                    case 'L':
                        // Both "Lj" and "LJ" give Љ, so the all-caps spelling "LJUBAV" and
                        // "Ljubav" both start with Љ.
                        if (((i + 1) < lat.length()) && ((lat.charAt(i + 1) == 'j')||(lat.charAt(i + 1) == 'J'))) {
                            i++;
                            cyr.append('Љ');
                        } else {
                            cyr.append('Л');
                        }
                        break;

                    case 'M':
                        cyr.append('М');
                        break;
                    case 'N':
                        if (((i + 1) < lat.length()) && ((lat.charAt(i + 1) == 'j')||(lat.charAt(i + 1) == 'J'))) {
                            i++;
                            cyr.append('Њ');
                        } else {
                            cyr.append('Н');
                        }
                        break;
                    case 'O':
                        cyr.append('О');
                        break;

                    case 'P':
                        cyr.append('П');
                        break;

                    case 'R':
                        cyr.append('Р');
                        break;

                    case 'S':
                        cyr.append('С');
                        break;

                    case 'T':
                        cyr.append('Т');
                        break;

                    case 'U':
                        cyr.append('У');
                        break;

                    case 'V':
                        cyr.append('В');
                        break;

                    case 'Z':
                        cyr.append('З');
                        break;

                    // The escapes name the Latin letters with diacritics: Č here, Ć and then č
                    // below. Each maps to its Cyrillic counterpart.
                    case '\u010C':
                        cyr.append('Ч');
                        break;

                    case '\u0106':
                        cyr.append('Ћ');
                        break;

                    case '\u010D':
                        cyr.append('ч');
                        break;
                    case 'a':
                        cyr.append('а');
                        break;

                    case 'b':
                        cyr.append('б');
                        break;

                    case 'c':
                        cyr.append('ц');
                        break;

                    // The lowercase case checks only lowercase followers. "dj" (with convertDJ)
                    // gives ђ and "dž" gives џ, but "dJ" gives "дЈ" and "dŽ" gives "дЖ".
                    case 'd':
                        // This is an assignment, not a declaration, because the variable belongs
                        // to case 'D', and jumping straight to this label skips its initialiser.
                        skip = false;
                        if ((i + 1) < lat.length()) {
                            char next = lat.charAt(i + 1);
                            if (convertDJ && next == 'j') {
                                skip = true;
                                cyr.append('ђ');
                            } else if (next == 'ž') {
                                skip = true;
                                cyr.append('џ');
                            }
                        }
                        if (skip) {
                            i++;
                        } else {
                            cyr.append('д');
                        }
                        break;

                    case 'e':
                        cyr.append('е');
                        break;

                    case 'f':
                        cyr.append('ф');
                        break;

                    case 'g':
                        cyr.append('г');
                        break;

                    case 'h':
                        cyr.append('х');
                        break;

                    case 'i':
                        cyr.append('и');
                        break;

                    case 'j':
                        cyr.append('ј');
                        break;

                    case 'k':
                        cyr.append('к');
                        break;

                    case 'l':
                        // Only a lowercase 'j' joins here: "lj" gives љ, while "lJ" gives "лЈ".
                        // Case 'n' below follows the same rule for њ.
                        if (((i + 1) < lat.length()) && (lat.charAt(i + 1) == 'j')) {
                            i++;
                            cyr.append('љ');
                        } else {
                            cyr.append('л');
                        }
                        break;

                    case 'm':
                        cyr.append('м');
                        break;

                    case 'n':
                        if (((i + 1) < lat.length()) && (lat.charAt(i + 1) == 'j')) {
                            i++;
                            cyr.append('њ');
                        } else {
                            cyr.append('н');
                        }
                        break;

                    case 'o':
                        cyr.append('о');
                        break;

                    case 'p':
                        cyr.append('п');
                        break;

                    case 'r':
                        cyr.append('р');
                        break;

                    case 's':
                        cyr.append('с');
                        break;

                    case 't':
                        cyr.append('т');
                        break;

                    case 'u':
                        cyr.append('у');
                        break;

                    case 'v':
                        cyr.append('в');
                        break;

                    case 'z':
                        cyr.append('з');
                        break;

                    case '\u0107':
                        cyr.append('ћ');
                        break;

                    case '\u017D':
                        cyr.append('Ж');
                        break;

                    case '\u017E':
                        cyr.append('ж');
                        break;

                    case '\u0110':
                        cyr.append('Ђ');
                        break;

                    case '\u0111':
                        cyr.append('ђ');
                        break;

                    case '\u0160':
                        cyr.append('Ш');
                        break;

                    case '\u0161':
                        cyr.append('ш');
                        break;

                    // Unmapped characters are copied, so Cyrillic that is already in the input
                    // stays as it is.
                    default:
                        cyr.append(ch);
                        break;

                }
            }
        }

        return (cyr.toString());
    }

    /**
     * Convert cirilic characters in text to latin. E.g. С is converted to S
     *
     * @param cyr String text in clirilic text.
     * @returns Latin version of text.
     */
    public static String cyr2lat(String cyr) {
        // Null in, null out. Each Cyrillic letter becomes one Latin letter, or two for Џ, Љ and Њ.
        // Every other character, Latin text included, is copied unchanged.
        if (cyr == null) {
            return null;
        }

        StringBuilder lat = new StringBuilder();

        for (int i = 0; i < cyr.length(); i++) {
            char ch = cyr.charAt(i);

            switch (ch) {
                // Ђ maps to the single Latin letter Đ. The two-letter spelling comes only from
                // lat2none.
                case 'Ђ':
                    lat.append('Đ');
                    break;

                case 'ђ':
                    lat.append('đ');
                    break;

                case 'А':
                    lat.append('A');
                    break;

                case 'а':
                    lat.append('a');
                    break;

                case 'Б':
                    lat.append('B');
                    break;

                case 'б':
                    lat.append('b');
                    break;

                case 'Ц':
                    lat.append('C');
                    break;

                case 'ц':
                    lat.append('c');
                    break;

                case 'Ч':
                    lat.append('Č');
                    break;

                case 'Ћ':
                    lat.append('Ć');
                    break;

                case 'ћ':
                    lat.append('ć');
                    break;

                case 'ч':
                    lat.append('č');
                    break;

                case 'Д':
                    lat.append('D');
                    break;

                case 'д':
                    lat.append('d');
                    break;

                case 'Џ':
                    // For the uppercase letter, the case of the second Latin letter follows its
                    // neighbours through secondLatinLetterUppercase. "ЏЕП" gives "DŽEP" because
                    // the next letter Е is uppercase, while "Џеп" gives "Džep".
                    lat.append('D').append((secondLatinLetterUppercase(cyr, i) ? '\u017D' : '\u017E'));
                    break;

                case 'џ':
                    // A lowercase џ always gives "dž". Only the uppercase digraph letters look at
                    // their neighbours, and the same holds for љ and њ below.
                    lat.append('d').append('\u017E');
                    break;

                case 'Е':
                    lat.append('E');
                    break;

                case 'е':
                    lat.append('e');
                    break;

                case 'Ф':
                    lat.append('F');
                    break;

                case 'ф':
                    lat.append('f');
                    break;

                case 'Г':
                    lat.append('G');
                    break;

                case 'г':
                    lat.append('g');
                    break;

                case 'Х':
                    lat.append('H');
                    break;

                case 'х':
                    lat.append('h');
                    break;

                case 'И':
                    lat.append('I');
                    break;

                case 'и':
                    lat.append('i');
                    break;

                case 'Ј':
                    lat.append('J');
                    break;

                case 'ј':
                    lat.append('j');
                    break;

                case 'К':
                    lat.append('K');
                    break;

                case 'к':
                    lat.append('k');
                    break;

                case 'Л':
                    lat.append('L');
                    break;

                case 'Љ':
                    // A lone "Љ" with nothing after it gives "LJ", because
                    // secondLatinLetterUppercase returns true when no character follows.
                    lat.append('L').append((secondLatinLetterUppercase(cyr, i) ? 'J' : 'j'));
                    break;

                case 'л':
                    lat.append('l');
                    break;

                case 'љ':
                    lat.append('l').append('j');
                    break;

                case 'М':
                    lat.append('M');
                    break;

                case 'м':
                    lat.append('m');
                    break;

                case 'Н':
                    lat.append('N');
                    break;

                case 'н':
                    lat.append('n');
                    break;

                case 'Њ':
                    lat.append('N').append((secondLatinLetterUppercase(cyr, i) ? 'J' : 'j'));
                    break;

                case 'њ':
                    lat.append('n').append('j');
                    break;

                case 'О':
                    lat.append('O');
                    break;

                case 'о':
                    lat.append('o');
                    break;

                case 'П':
                    lat.append('P');
                    break;

                case 'п':
                    lat.append('p');
                    break;

                case 'Р':
                    lat.append('R');
                    break;

                case 'р':
                    lat.append('r');
                    break;

                case 'С':
                    lat.append('S');
                    break;

                case 'с':
                    lat.append('s');
                    break;

                case 'Ш':
                    lat.append('Š');
                    break;

                case 'Т':
                    lat.append('T');
                    break;

                case 'т':
                    lat.append('t');
                    break;

                case 'У':
                    lat.append('U');
                    break;

                case 'у':
                    lat.append('u');
                    break;

                case 'ш':
                    lat.append('š');
                    break;

                case 'в':
                    lat.append('v');
                    break;

                case 'В':
                    lat.append('V');
                    break;

                case 'з':
                    lat.append('z');
                    break;

                case 'З':
                    lat.append('Z');
                    break;

                case 'ж':
                    lat.append('ž');
                    break;

                case 'Ж':
                    lat.append('Ž');
                    break;

                default:
                    lat.append(ch);
                    break;

            }
        }

        return (lat.toString());
    }

    /**
     *
     * @param latinString String text in Latin.
     * @returns Latin without diacritic characters
     */
    public static String lat2none(String latinString) {
        // Null in, null out. Only the ten Serbian Latin letters with diacritics are changed. All
        // other characters, other accented letters included, are copied.
        if (latinString == null) {
            return null;
        }

        StringBuilder lat = new StringBuilder();

        for (int i = 0; i < latinString.length(); i++) {
            char ch = latinString.charAt(i);

            switch (ch) {

                case 'Ć':
                    lat.append('C');
                    break;

                case 'ć':
                    lat.append('c');
                    break;

                case 'Č':
                    lat.append('C');
                    break;

                case 'č':
                    lat.append('c');
                    break;

                case 'š':
                    lat.append('s');
                    break;

                case 'Š':
                    lat.append('S');
                    break;

                case 'ž':
                    lat.append('z');
                    break;

                case 'Ž':
                    lat.append('Z');
                    break;

                case 'Đ':
                    // Đ becomes two letters, and secondLatinLetterUppercase picks the case of the
                    // added J: "Đorđe" gives "Djordje" and "ĐURO" gives "DJURO".
                    lat.append('D').append((secondLatinLetterUppercase(latinString, i) ? 'J' : 'j'));
                    break;

                case 'đ':
                    lat.append('d').append('j');
                    break;

                default:
                    lat.append(ch);
                    break;

            }
        }

        return (lat.toString());
    }

    /**
     * Yuscii encoding letters:
     *
     * * \ ^ { | } ~ - backslash circumflex left_curly_bracket
     * vertical_bar right_curly_bracket tilde ` [ ] @ backtick left_sq_bracket
     * right_sq_bracket at_sign
     * * *
     */
    public static String yusciiToUnicode(String ulaz) {
        // Null in, null out.
        if (ulaz == null) {
            return null;
        }
        String izlaz = ulaz;

        // Each step is a regex replaceAll, so the brace, bar, tilde, caret, bracket and backslash
        // are escaped in the pattern. The order of the steps does not change the result, because
        // every output is a letter that no later pattern matches. Every occurrence of these ten
        // ASCII symbols becomes a letter, so "[1]" comes out as "Š1Ć".
        izlaz = izlaz.replaceAll("\\{", "š");
        izlaz = izlaz.replaceAll("\\|", "đ");
        izlaz = izlaz.replaceAll("\\~", "č");
        izlaz = izlaz.replaceAll("\\}", "ć");
        izlaz = izlaz.replaceAll("\\`", "ž");

        izlaz = izlaz.replaceAll("\\[", "Š");
        // In this Java literal the regex gets two backslashes, which match one literal backslash.
        izlaz = izlaz.replaceAll("\\\\", "Đ");
        izlaz = izlaz.replaceAll("\\^", "Č");
        izlaz = izlaz.replaceAll("\\]", "Ć");
        izlaz = izlaz.replaceAll("\\@", "Ž");

        return (izlaz);
    }

    /**
     * Yuscii encoding letters:
     *
     * * \ ^ { | } ~ - backslash circumflex left_curly_bracket
     * vertical_bar right_curly_bracket tilde ` [ ] @ backtick left_sq_bracket
     * right_sq_bracket at_sign
     * * *
     */
    public static String unicodeToYuscii(String ulaz) {
        // Null in, null out.
        if (ulaz == null) {
            return null;
        }
        String izlaz = ulaz;

        // The letters are plain literals as regexes. The replacement strings, though, go through
        // replaceAll's replacement syntax, where only '\' and '$' are special, so the braces, bar,
        // tilde, caret, brackets, backtick and '@' are copied as written. Symbols already in the
        // input are left alone, so a later yusciiToUnicode call reads them as letters.
        izlaz = izlaz.replaceAll("š", "{");
        izlaz = izlaz.replaceAll("đ", "|");
        izlaz = izlaz.replaceAll("č", "~");
        izlaz = izlaz.replaceAll("ć", "}");
        izlaz = izlaz.replaceAll("ž", "`");

        izlaz = izlaz.replaceAll("Š", "[");
        // In a replacement string a backslash escapes the next character. The two backslashes in
        // this Java string therefore produce one backslash in the output.
        izlaz = izlaz.replaceAll("Đ", "\\\\");
        izlaz = izlaz.replaceAll("Č", "^");
        izlaz = izlaz.replaceAll("Ć", "]");
        izlaz = izlaz.replaceAll("Ž", "@");

        return (izlaz);
    }

    /**
     * Decides the case of the second Latin letter for Џ, Љ, Њ and Đ. An uppercase letter just
     * before index wins. Otherwise the next character decides, but only when a character
     * follows index; with none, the result is true. So "Ња" gives "Nja", "Њива" gives
     * "Njiva" and "ЉУБА" gives "LJUBA".
     */
    public static boolean secondLatinLetterUppercase(String cyrilicString, int index) {
        // Every path below sets result. determined records whether the preceding character has
        // already settled the answer.
        boolean result = false;
        boolean determined = false;

        // At index 0 there is no preceding character, so only the following one can decide. Both
        // callers pass their own loop index, which always points into the string.
        if (index > 0) {
            //provera pre slova
            char previousLetter = cyrilicString.charAt(index - 1);
            // A preceding lowercase letter, or a non-letter such as a space, does not decide, and
            // the check moves on to the next character. So in "аЉа" the result is false, and
            // cyr2lat gives "aLja".
            if (Character.isLetter(previousLetter) && (Character.isUpperCase(previousLetter))) {
                result = true;
                determined = true;
            }
        }
        if (!determined) {
            //provera posle slova
            if (index < cyrilicString.length() - 1) {
                // The next character gives true only if it is an uppercase letter. A digit, space
                // or punctuation mark counts as lowercase, so "Њ1" gives "Nj1".
                char nextLetter = cyrilicString.charAt(index + 1);
                if (Character.isLetter(nextLetter) && (Character.isUpperCase(nextLetter))) {
                    result = true;
                } else {
                    result = false;
                }
                determined = true;
            } else {
                // When index is the last position and the preceding character did not decide, the
                // result is uppercase, so "аЉ" gives "aLJ".
                result = true;
            }
        }
        return result;
    }

    /**
     * Transliterates to Latin and then removes diacritics, so Serbian letters end up as plain
     * ASCII. "Џеп" becomes "Džep" and then "Dzep", and "Ђорђе" becomes "Đorđe" and then "Djordje".
     */
    public static String cyr2none(String cyrString) {
        if (cyrString == null) {
            return null;
        }
        return lat2none(cyr2lat(cyrString));
    }

    public static boolean hasOnlyCyrilicLetters(String name) {
        // The pattern is compiled again on every call. The class is negated, so find() reports any
        // character that is not ASCII punctuation, a space or tab, an ASCII digit, or in the
        // Cyrillic block U+0400 to U+04FF. The parentheses inside it are literal characters. A
        // newline or a Latin letter therefore gives false, and an empty string gives true.
        Pattern nonCyrilicLetter = Pattern.compile("[^(\\p{Punct}\\p{Blank}\\p{Digit}\u0400-\u04ff)]");
        return !nonCyrilicLetter.matcher(name).find();
    }

    public static boolean hasOnlyBasicLatinLetters(String name) {
        Pattern nonBasicLatinLetter = Pattern.compile("[^\\p{InBasicLatin}]");
        // Non-letters are removed first, so digits, spaces and punctuation never count against the
        // result. The letters that remain must all be in the Basic Latin block. "Ana 12!" gives
        // true, "Šta" gives false, and a string with no letters gives true.
        return !nonBasicLatinLetter.matcher(name.replaceAll("[^\\p{L}]", "")).find();
    }

    public static boolean hasOnlyLatinLetters(String name) {
        Pattern nonLatinLetter = Pattern.compile("[^\\p{InBasicLatin}\\p{InLatinExtended-A}]");
        // This also accepts the Latin Extended-A block, which holds Š, Đ, Č, Ć and Ž. Serbian
        // Latin text therefore passes, and any Cyrillic letter fails.
        return !nonLatinLetter.matcher(name.replaceAll("[^\\p{L}]", "")).find();
    }

    public static boolean hasLowerCaseLetters(String name) {
        Pattern lowerCaseLetter = Pattern.compile("\\p{Ll}");
        // True as soon as one lowercase letter from any script is found.
        return lowerCaseLetter.matcher(name).find();
    }

    public static boolean hasUpperCaseLetters(String name) {
        Pattern upperCaseLetter = Pattern.compile("\\p{Lu}");
        return upperCaseLetter.matcher(name).find();
    }

    public static boolean hasOnlyUpperCaseLetters(String name) {
        Pattern nonUpperCaseLetter = Pattern.compile("[^\\p{Lu}]");
        // After non-letters are removed, every remaining letter must be in the uppercase category,
        // so titlecase and uncased letters fail. A string with no letters, such as "123", gives
        // true here and also from hasOnlyLowerCaseLetters.
        return !nonUpperCaseLetter.matcher(name.replaceAll("[^\\p{L}]", "")).find();
    }

    public static boolean hasOnlyLowerCaseLetters(String name) {
        Pattern nonLowerCaseLetter = Pattern.compile("[^\\p{Ll}]");
        // Works like hasOnlyUpperCaseLetters but with the lowercase category.
        return !nonLowerCaseLetter.matcher(name.replaceAll("[^\\p{L}]", "")).find();
    }

    public static boolean hasEnglishCharacter(String string) {

        // Null, empty and whitespace-only input give false before any search. Otherwise the
        // lowercased text is searched for x, y, q and w, letters the Serbian Latin alphabet does
        // not use.
        if (string == null || string.matches("\\p{Space}*")) {
            return false;
        }
        String lower = string.toLowerCase();
        return lower.contains("x")
                || lower.contains("y")
                || lower.contains("q")
                || lower.contains("w");
    }

    public static boolean hasSerbianCharacter(String string) {

        // Blank input is handled as in hasEnglishCharacter. Any listed letter or pair is enough.
        // The pairs are plain substrings, so "dz" anywhere gives true, and "NJ" counts because the
        // text is lowercased first.
        if (string == null || string.matches("\\p{Space}*")) {
            return false;
        }
        String lower = string.toLowerCase();
        return lower.contains("š")
                || lower.contains("ć")
                || lower.contains("č")
                || lower.contains("đ")
                || lower.contains("nj")
                || lower.contains("lj")
                || lower.contains("dz")
                || lower.contains("dž")
                || lower.contains("ž");
    }

    private static String trim(String input, String first, String last) {
        if (input == null) {
            return null;
        }
        // The markers are removed only when both are present. The length check keeps a single
        // quote character from counting as both ends. The substring call removes exactly one
        // character at each end, so both markers must be one character long. "'abc'" gives "abc",
        // "''" gives "", and "'" stays as it is.
        if ((input.length() >= 2) && input.startsWith(first) && input.endsWith(last)) {
            return input.substring(1, input.length() - 1);
        } else {
            return input;
        }
    }

    public static String removeApostrophes(String input) {
        return trim(input, "'", "'");
    }

    public static String removeDoubleQuotes(String input) {
        return trim(input, "\"", "\"");
    }

    public static String removeGuillemets(String input) {
        return trim(input, "«", "»");
    }

    public static String removeAllQuotes(String input) {
        if (input == null) {
            return null;
        }
        String output = input;
        String start = null;
        // Each pass removes one layer of guillemets, then double quotes, then apostrophes. The
        // loop repeats while a pass shortened the text, and it ends because every further pass
        // needs a shorter string. For "\"'«x»'\"", the first pass gives "«x»", the second gives
        // "x", and the third changes nothing and stops.
        do {
            start = output;
            output = removeGuillemets(start);
            output = removeDoubleQuotes(output);
            output = removeApostrophes(output);
        } while (output.length() < start.length());

        return output;
    }

    public static String allWordsFirstCharToUppercase(String string) {
        // Each match is a run of lowercase letters and apostrophes, optionally preceded by one
        // space or hyphen. Its first letter is uppercased, so "ana-marija o'neil" gives
        // "Ana-Marija O'neil". The separator is optional, so a lowercase run after a digit or an
        // uppercase letter is capitalised as well: "2nd" gives "2Nd".
        Pattern namePattern = Pattern.compile("([ -]?)(\\p{Ll})(['\\p{Ll}]*)");
        Matcher m = namePattern.matcher(string);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // appendReplacement treats '$' and '\' as special. The matched groups can hold only
            // letters, apostrophes, a space or a hyphen, so they are passed in without quoting.
            m.appendReplacement(sb, m.group(1) + m.group(2).toUpperCase() + m.group(3));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String escapeXML(String string) {
        // Null and empty strings are returned unchanged. Each of the five XML-special characters
        // becomes its named entity. The ampersand is escaped too, so escaped text is escaped
        // again: "&lt;" gives "&amp;lt;".
        if ((string == null) || (string.length() == 0)) {
            return string;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (c == '"') {
                sb.append("&quot;");
            } else if (c == '&') {
                sb.append("&amp;");
            } else if (c == '<') {
                sb.append("&lt;");
            } else if (c == '>') {
                sb.append("&gt;");
            } else if (c == '\'') {
                sb.append("&apos;");
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }
    
    public static String escapeXMLWhitespace(String string) {
        // Null and empty strings are returned unchanged. Tab, space, carriage return and line feed
        // become numeric character references, so "a b" gives "a&#32;b". Other characters are
        // copied.
        if ((string == null) || (string.length() == 0)) {
            return string;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (c == '\t') {
                sb.append("&#9;");
            } else if (c == ' ') {
                sb.append("&#32;");
            } else if (c == '\r') {
                sb.append("&#13;");
            } else if (c == '\n') {
                sb.append("&#10;");
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    public static String toAsciiUrl(String urlString) {
        if (urlString == null || urlString.length() == 0) {
            return urlString;
        }
        // Transliteration and diacritic removal come first, so Serbian letters keep an ASCII
        // spelling instead of becoming hyphens. Case is kept. "Њива и поље!" gives "Njiva i
        // polje!", then "Njiva-i-polje-", then "Njiva-i-polje".
        String s = cyr2none(urlString);
        // Slashes are kept, so "a/b c" becomes "a/b-c".
        s = s.replaceAll("[^A-Za-z0-9/]", "-");
        // Runs of hyphens collapse to one, so the two checks below only ever need to remove a
        // single hyphen at each end. Input made only of symbols, such as "!!", ends as an empty
        // string.
        s = s.trim().replaceAll("-+", "-");
        if (s.startsWith("-")) {
            s = s.substring(1);
        }
        if (s.endsWith("-")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public static String wikiToHtml(String wikiString) {
        // Null and empty input are returned unchanged.
        if (wikiString == null || "".equals(wikiString)) {
            return wikiString;
        }

        //ubacujemo \n pre stringa, za ispravnu regex zamenu u odnosu na pocetak teksta
        // The leading "\n" lets every line rule, which anchors on a preceding newline, match the
        // first line too; it is removed at the end.
        String htmlString = "\n" + wikiString;
        // Escaping comes before markup so the tags added below stay intact. From here on an
        // apostrophe is "&apos;" and "->" is "-&gt;", so the later patterns use the escaped forms.
        htmlString = escapeXML(htmlString);
        // Windows and old Mac line ends become "\n" here, because every later rule finds lines by
        // "\n" alone.
        htmlString = unixLinebreaks(htmlString);

        //listani tagovi
        htmlString = htmlString.replaceAll("(\n\\s*\\*[^\n]*)+", "\n<ul>$0\n</ul>");
        // The rule above wraps each block of consecutive '*' lines in one pair of ul tags. This
        // rule then turns each line into an li element and drops the star and the spaces around
        // it. "* a\n* b" ends as "<ul>\n<li>a</li>\n<li>b</li>\n</ul>". \s also matches "\n", so
        // blank lines between items do not split the block.
        htmlString = htmlString.replaceAll("\n\\s*\\*\\s*([^\n]*)", "\n<li>$1</li>");

        htmlString = htmlString.replaceAll("(\n\\s*\\#[^\n]*)+", "\n<ol>$0\n</ol>");
        // Ordered lists go through the same two steps with '#'. Lists are handled before links and
        // emphasis, so item text still gets those rules.
        htmlString = htmlString.replaceAll("\n\\s*\\#\\s*([^\n]*)", "\n<li>$1</li>");

        //linkovi
        htmlString = htmlString.replaceAll("\\[(" + URL_REGEX_PATTERN + ")\\]", "<a target=\"_blank\" href=\"$1\">$1</a>");
        // The rule above handles a bare "[URL]" and uses the URL as the link text. Here a label
        // follows the URL. URL_REGEX_PATTERN has its own scheme group, so the label is group 3.
        // Any '&' in a URL is already "&amp;", and the URL pattern accepts '&' and ';', so such
        // URLs still match and stay escaped in href.
        htmlString = htmlString.replaceAll("\\[(" + URL_REGEX_PATTERN + ")\\s*([^]]+)\\]", "<a target=\"_blank\" href=\"$1\">$3</a>");
        // Mail links need the "mailto:" prefix inside the brackets. The mail pattern has no group
        // of its own, so the label in the next rule is $2.
        htmlString = htmlString.replaceAll("\\[mailto:(" + MAIL_REGEX_PATTERN + ")\\]", "<a href=\"mailto:$1\">$1</a>");
        htmlString = htmlString.replaceAll("\\[mailto:(" + MAIL_REGEX_PATTERN + ")\\s*([^]]+)\\]", "<a href=\"mailto:$1\">$2</a>");

        //kurziv, bold
        htmlString = htmlString.replaceAll("&apos;&apos;&apos;&apos;&apos;(.*?)&apos;&apos;&apos;&apos;&apos;", "<strong><em>$1</em></strong>");
        // The five-apostrophe rule above runs before this three-apostrophe rule, and this runs
        // before the two-apostrophe rule, so a longer marker is not split by a shorter rule. The
        // lazy group stops at the nearest closing marker, and '.' does not cross a line end, so
        // "'''a''' and '''b'''" gives two separate strong elements.
        htmlString = htmlString.replaceAll("&apos;&apos;&apos;(.*?)&apos;&apos;&apos;", "<strong>$1</strong>");
        htmlString = htmlString.replaceAll("&apos;&apos;(.*?)&apos;&apos;", "<em>$1</em>");

        //paragrafi
        htmlString = htmlString.replaceAll("(\n\\s*\n-&gt;)", "\n</p>\n<p style=\"text-align:right\">\n");
        // The right-aligned rule above runs first, since this blank-line rule would otherwise
        // consume the break before "-&gt;".
        htmlString = htmlString.replaceAll("(\n\\s*\n)", "\n</p>\n<p>\n");

        //brise se ubaceni \n
        if (htmlString.startsWith("\n")) {
            // Every rule that can match at the start writes a "\n" back first, so the added
            // newline is still the first character here.
            htmlString = htmlString.substring(1);
        }
        return htmlString;
    }

    public static String wikiToText(String wikiString) {
        // Null and empty input are returned unchanged.
        if (wikiString == null || "".equals(wikiString)) {
            return wikiString;
        }

        //ubacujemo \n pre stringa, za ispravnu regex zamenu u odnosu na pocetak teksta
        String textString = "\n" + wikiString;
        // Output stays XML-escaped: an '&' in the input comes out as "&amp;".
        textString = escapeXML(textString);
        textString = unixLinebreaks(textString);

        //listani tagovi
        textString = textString.replaceAll("\n\\s*\\*\\s*([^\n]*)", "\n$1");
        // List items keep their text on their own line. The '*' or '#' and the spaces around it
        // are dropped, and no list structure is added.
        textString = textString.replaceAll("\n\\s*\\#\\s*([^\n]*)", "\n$1");

        //linkovi
        textString = textString.replaceAll("\\[(" + URL_REGEX_PATTERN + ")\\]", "$1");
        // A labelled URL keeps only its label, which is group 3 because of the scheme group inside
        // URL_REGEX_PATTERN. The rule above keeps a bare URL as it is.
        textString = textString.replaceAll("\\[(" + URL_REGEX_PATTERN + ")\\s*([^]]+)\\]", "$3");
        textString = textString.replaceAll("\\[mailto:(" + MAIL_REGEX_PATTERN + ")\\]", "$1");
        // For mail links the address has no inner group, so the label is $2.
        textString = textString.replaceAll("\\[mailto:(" + MAIL_REGEX_PATTERN + ")\\s*([^]]+)\\]", "$2");

        //kurziv, bold
        textString = textString.replaceAll("&apos;&apos;&apos;&apos;&apos;(.*?)&apos;&apos;&apos;&apos;&apos;", "$1");
        textString = textString.replaceAll("&apos;&apos;&apos;(.*?)&apos;&apos;&apos;", "$1");
        // Emphasis markers are removed in the same longest-first order as in wikiToHtml, and the
        // enclosed text is kept.
        textString = textString.replaceAll("&apos;&apos;(.*?)&apos;&apos;", "$1");

        //paragrafi
        textString = textString.replaceAll("(\n\\s*\n)", "\n");

        //brise se ubaceni \n
        if (textString.startsWith("\n")) {
            // By this point each run of blank lines has become one line break. The "->" alignment
            // marker has no rule here, so it stays as "-&gt;".
            textString = textString.substring(1);
        }
        return textString;
    }

    public static String unixLinebreaks(String string) {
        if (string == null || string.equals("")) {
            return string;
        }
        // Null and empty input are returned as they are. "\r\n" must be replaced before the lone
        // "\r", or each Windows line end would become two newlines. "a\r\nb\rc" gives "a\nb\nc".
        String result = string.replaceAll("\r\n", "\n"); // windows
        result = result.replaceAll("\r", "\n"); //mac
        return result;
    }

    /**
     * Replace all in a string, preserving of case (replaces upper case by upper
     * case).
     */
    public static String replaceAllPreserveCase(String s, String pattern, String replacement) {
        // If any argument is null, s is returned unchanged.
        if (s == null || pattern == null || replacement == null) {
            return s;
        }

        int pos = 0;
        // shift of positions in result caused by earlier replacements of different length
        int offset = 0;

        // Only the first length characters of the replacement take their case from the matched
        // text. A longer replacement has its extra characters appended as written. A shorter one
        // leaves the rest of the matched text dropped.
        int length = Math.min(pattern.length(), replacement.length());
        int addition = replacement.length() - length;

        // Matching runs on lowercased copies, so the pattern is found whatever its case, while pos
        // still indexes the original s, from which the case is read.
        String lowercaseInput = s.toLowerCase();
        String lowercasePattern = pattern.toLowerCase();

        StringBuilder result = new StringBuilder(s);

        // pos moves past the whole pattern after each hit, so matches do not overlap: "aaaa" with
        // pattern "aa" has two hits, at 0 and 2.
        while ((pos = lowercaseInput.indexOf(lowercasePattern, pos)) >= 0) {
            StringBuilder replacementWithCase = new StringBuilder(replacement.length());

            //replace for length of pattern
            for (int i = 0; i < length; i++) {
                char ch = s.charAt(pos + i);
                char replacementChar = replacement.charAt(i);

                // A lowercase source letter makes the replacement letter lowercase. Any other
                // letter, uppercase or titlecase, makes it uppercase. A non-letter leaves the
                // replacement character as given.
                if (Character.isLetter(ch)) {
                    if (Character.isLowerCase(ch)) {
                        replacementWithCase.append(Character.toLowerCase(replacementChar));
                    } else {
                        replacementWithCase.append(Character.toUpperCase(replacementChar));
                    }
                } else {
                    replacementWithCase.append(replacementChar);
                }
            }

            //append the remaining replacement characters if pattern is shorter
            for (int i = 0; i < addition; i++) {
                replacementWithCase.append(replacement.charAt(length + i));
            }
            // Positions found in s are shifted by offset, because result has already changed
            // length. For s "Hello HELLO", pattern "hello" and replacement "bye": the first hit at
            // 0 writes "Bye" and sets offset to 3 - 5 = -2. The second hit, at 6, is written at 4
            // as "BYE", giving "Bye BYE".
            result.replace(pos + offset, pos + offset + pattern.length(), replacementWithCase.toString());
            offset += replacementWithCase.length() - pattern.length();

            pos += pattern.length();
        }
        return result.toString();
    }
}
