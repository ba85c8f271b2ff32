/*
 * Static string helpers used across the program: zero-padded IDs, number formatting, splitting,
 * regex search and replace, Base64, MD5 and hex encoding, and hex-string access to byte arrays.
 * The byte-array methods work in hex strings. read returns upper-case two-digit pairs, write and
 * the byte search take hex text, and hexPointer and hexOffset convert between a six-digit offset
 * and its byte-reversed form ending in "08". Upper-case pairs from read match the keys of the
 * character table, so fromPokemonHex can decode them, and toPokemonHex produces pairs that write
 * can store. The only shared state is that table, which the static block fills once.
 */
package com.mt.java;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;

public class Text {
	public static final String CR = "\r";
	public static final String LF = "\n";
	public static final String CRLF = "\r\n";
	
	/**
	 * Convert integer to ID. Example: id(4, 3) -> 004, id(44, 3) -> 044
	 * @param value to be converted
	 */
	public static String id(int value, int charCount) {
		return id((long) value, charCount);
	}
	/**
	 * Convert integer to ID. Example: id(4, 3) -> 004, id(44, 3) -> 044
	 * @param value to be converted
	 */
	public static String id(long value, int charCount) {
		// Only pads with leading zeros; a value as long as charCount or longer is returned
		// unchanged, so id(1234, 3) gives "1234".
		String result = String.valueOf(value);
		while (result.length() < charCount) {
			result = "0" + result;
		}
		return result;
	}
	/**
	 * Generate id from a list of IDs with the format = highest used ID (+1)
	 */
	public static String generateID(ArrayList<String> values, int charCount) {
		// Starts at 0, so a null or empty list yields id(1, charCount). For ["003", "010"] the
		// maximum is 10, and with charCount 3 the result is "011". Every entry must parse as an
		// int, or Integer.parseInt throws.
		int max = 0;
		if (values != null && values.size() > 0) {
			for (String value : values) {
				int v = Integer.parseInt(value);
				if (max < v) {
					max = v;
				}
			}
		}
		return id(max + 1, charCount);
	}
	/**
	 * Generate id from a list of IDs with the format = highest used ID (+1)
	 */
	public static String generateID(String[] values, int charCount) {
		// Same rule as the list form: null or empty input gives 1, otherwise the largest parsed
		// entry plus one, padded.
		int max = 0;
		if (values != null && values.length > 0) {
			for (int i = 0; i < values.length; i++) {
				int value = Integer.parseInt(values[i]);
				if (max < value) {
					max = value;
				}
			}
		}
		return id(max + 1, charCount);
	}
	/**
	 * Returns a decimal style XX.XX for for example X.XXXXX
	 * @param value to write
	 * @param decimal decimal places
	 */
	public static String decimal(float value, int decimal) {
		return decimal(value, decimal, false);
	}
	public static String decimal(float value, int decimal, boolean plusAndMinus) {
		return decimal(value, decimal, decimal, plusAndMinus);
	}
	public static String decimal(float value, int minDecimal, int maxDecimal) {
		return decimal(value, minDecimal, maxDecimal, false);
	}
	public static String decimal(float value, int minDecimal, int maxDecimal, boolean plusAndMinus) {
		// Builds "." followed by maxDecimal zeros, so 3 gives the pattern "0.000". With 0 the
		// pattern has no decimal point.
		String decimals = "";
		for (int i = 0; i < maxDecimal; i++) {
			if (decimals.isEmpty()) {
				decimals += ".";
			}
			decimals += "0";
		}
		String preResult;
		if (plusAndMinus) {
			// With a literal "+" prefix, DecimalFormat writes negatives as "-+", which is folded
			// to "-". The "+" left on positives becomes a space, so 1.5 and -1.5 line up as "
			// 1.5.." and "-1.5..". Commas become dots because the default locale may use a comma
			// decimal separator.
			preResult = new DecimalFormat("+0" + decimals).format(value).replace(",", ".").replace("-+", "-").replace("+", " ");
		} else {
			preResult = new DecimalFormat("0" + decimals).format(value).replace(",", ".");
		}
		// Without a decimal point in the output, as when maxDecimal is 0, only the integer part is
		// returned.
		String[] result = split(preResult,".");
		if (result.length < 2) {
			return result[0];
		}
		
		// Trims trailing zeros down to minDecimal digits. decimal(1.5f, 1, 3) formats "1.500" and
		// stops at "1.5". With minDecimal 0, the value 2 empties the fraction and returns "2".
		while (result[1].length() > minDecimal && result[1].endsWith("0")) {
			result[1] = result[1].substring(0, result[1].length() - 1);
		}
		if (result[1].length() == 0) {
			return result[0];
		} else {
			return result[0] + "." + result[1];
		}
	}
	
	public static String[] lines(String value) {
		// Splits on the JVM's line.separator as a regex, so text with other line endings stays in
		// one piece.
		return value.split(System.getProperty("line.separator"));
	}
	public static String[] split(String value) {
		return split(value, 1);
	}
	/**
	 * Cuts fixed-width chunks and drops a trailing partial chunk, so split("ABCDE", 2) gives
	 * ["AB", "CD"]. The one-argument form yields one string per char.
	 */
	public static String[] split(String value, int length) {
		String[] result = new String[value.length() / length];
		for (int i = 0; i < result.length; i++) {
			result[i] = value.substring(i * length, (i + 1) * length);
		}
		return result;
	}
	public static String[] split(String value, String seperator) {
		// The separator is quoted, so "." splits literally. String.split drops trailing empty
		// pieces.
		return value.split(Pattern.quote(seperator));
	}
	public static String encode(String value) {
		return Base64.encode(value.getBytes());
	}
	public static String decode(String value) {
		return new String(Base64.decode(value));
	}
	/**
	 * Search in the data with the given keyword. Returns a string array with the bracket (...) matches
	 */
	public static String[] search(String keyword, String data) {
		Pattern p = Pattern.compile(keyword);
		Matcher m = p.matcher(data);
		// Uses only the first match. Entry i holds capture group i+1, and a group that took no
		// part gives null. No match, or no groups, yields an empty array.
		if (m.find()) {
			String[] result = new String[m.groupCount()];
			for (int i = 0; i < result.length; i++) {
				result[i] = m.group(i + 1);
			}
			return result;
		}
		return new String[0];
	}
	public static boolean contains(String keyword, String data) {
		// Treats "*" as a wildcard: each piece must occur in order after the previous one.
		// contains("a*c", "abc") finds "a", then "c" in "bc", and returns true; "c*a" returns
		// false.
		for (String s : keyword.split("\\*")) {
			int index = data.indexOf(s);
			if (index == -1) return false;
			data = data.substring(index + s.length());
		}
		return true;
	}
	/**
	 * Replace string data with the given keyword
	 */
	public static String replace(String keyword, String replacement, String data) {
		Pattern p = Pattern.compile(keyword);
		Matcher m = p.matcher(data);
		// replaceAll resets the matcher, so every match is replaced, not only the one find
		// located.
		if (m.find()) {
			return m.replaceAll(replacement);
		}
		return data;
	}
	public static String trim(String value) {
		return value.trim();
	}
	public static String trim(String value, String chars) {
		// Strips whole copies of chars from both ends and trims whitespace after each cut, so
		// trim(" --a-- ", "-") gives "a".
		value = value.trim();
		while (value.startsWith(chars)) {
			value = value.substring(chars.length()).trim();
		}
		while (value.endsWith(chars)) {
			value = value.substring(0, value.length() - chars.length()).trim();
		}
		return value;
	}
	
	public static String md5(String value) {
		try {
			// Hashes the default-charset bytes into 32 lower-case hex digits. Any exception is
			// printed and "" is returned.
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(value.getBytes());
			byte byteData[] = md.digest();
			StringBuffer sb = new StringBuffer();
			for (byte b : byteData) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch(Exception ex) { ex.printStackTrace(); }
		return "";
	}
	
	public static String toBR(String value) { // replace \n with <br>
		return value.replaceAll("(\r\n|\n)", "<br>");
	}
	
	
	/**
	 * %02x prints a byte unsigned, so (byte) -1 gives "FF". The int and long forms are unpadded,
	 * and the String form stays lower case.
	 */
	public static String hex(byte value) {
		return String.format("%02x", value).toUpperCase();
	}
	public static String hex(int value) {
		return Integer.toHexString(value).toUpperCase();
	}
	public static String hex(long value) {
		return Long.toHexString(value).toUpperCase();
	}
	public static String hex(String value) {
		return Hex.encodeHexString(value.getBytes());
	}
	private static String[] POKE_CHARS;
	static {
		// Comma-separated code=character entries, each code two upper-case hex digits.
		POKE_CHARS = split("BB=A,BC=B,BD=C,BE=D,BF=E,C0=F,C1=G,C2=H,C3=I,C4=J,C5=K,C6=L,C7=M,C8=N,C9=O,CA=P,CB=Q,CC=R,CD=S,CE=T,CF=U,D0=V,D1=W,D2=X,D3=Y,D4=Z,D5=a,D6=b,D7=c,D8=d,D9=e,DA=f,DB=g,DC=h,DD=i,DE=j,DF=k,E0=l,E1=m,E2=n,E3=o,E4=p,E5=q,E6=r,E7=s,E8=t,E9=u,EA=v,EB=w,EC=x,ED=y,EE=z,A1=0,A2=1,A3=2,A4=3,A5=4,A6=5,A7=6,A8=7,A9=8,AA=9,F1=\u00ef\u00bf\u00bd,F2=\u00ef\u00bf\u00bd,F3=\u00ef\u00bf\u00bd,F4=\u00ef\u00bf\u00bd,F5=\u00ef\u00bf\u00bd,F6=\u00ef\u00bf\u00bd,15=\u00ef\u00bf\u00bd", ",");
	}
	private static String[][] getPokemonCharacters() {
		// Builds a fresh pair array on each call; each entry becomes [code, character] by
		// splitting on "=".
		String[][] result = new String[POKE_CHARS.length][2];
		for (int i = 0; i < POKE_CHARS.length; i++) {
			result[i] = split(POKE_CHARS[i], "=");
		}
		return result;
	}
	public static String fromPokemonHex(String value) {
		String[][] chars = getPokemonCharacters();
		String r = "";
		// Reads two digits at a time and matches them case-sensitively against the codes. The
		// first match wins, and an unknown pair becomes a space.
		for (String v : split(value, 2)) {
			boolean found = false;
			for (int i = 0; i < chars.length; i++) {
				if (v.equals(chars[i][0])) {
					r += chars[i][1];
					found = true;
					break;
				}
			}
			if (!found) {
				r += " ";
			}
		}
		return r;
	}
	public static String toPokemonHex(String value) {
		String[][] chars = getPokemonCharacters();
		String r = "";
		// Maps each char to the first code listing it, so where codes share a character the
		// earliest one is produced. A char with no entry becomes "00".
		for (String v : split(value)) {
			boolean found = false;
			for (int i = 0; i < chars.length; i++) {
				if (v.equals(chars[i][1])) {
					r += chars[i][0];
					found = true;
					break;
				}
			}
			if (!found) {
				r += "00";
			}
		}
		return r;
	}
	
	public static String read(byte[] data, String offset, int length) {
		// The end offset is start + length - 1, rebuilt as hex: offset "10" with length 3 reads
		// bytes 0x10 to 0x12 inclusive. A length of 0 puts start past end, so null is returned.
		return read(data, offset, hex(Decimal.hexToInt(offset) + length - 1));
	}
	public static String read(byte[] data, String startOffset, String endOffset) {
		int startIndex = Decimal.hexToInt(startOffset);
		int endIndex = Decimal.hexToInt(endOffset);
		if (startIndex > endIndex) return null;
		
		String result = "";
		for (int i = startIndex; i <= endIndex; i++) {
			result += hex(data[i]);
		}
		return result;
	}
	
	public static void write(byte[] data, String offset, String hex) {
		// Offsets longer than six hex digits write nothing. Each digit pair becomes one byte from
		// index on, and an odd final digit is dropped.
		if (offset.length() > 6) return;
		int index = Decimal.hexToInt(offset);
		
		for (int i = 0; i < hex.length() / 2; i++) {
			String value = hex.substring((i * 2), (i * 2) + 2);
			data[index + i] = Decimal.hexToByte(value);
		}
	}
	
	public static String hexPointer(String offset) {
		if (offset.length() > 6) return null;
		while (offset.length() < 6) {
			offset = "0" + offset;
		}
		
		// Pads to six digits, reverses the three bytes and appends "08": "1A2B3C" becomes
		// "3C2B1A08". Longer offsets give null.
		return offset.substring(4, 6) + offset.substring(2, 4) + offset.substring(0, 2) + "08";
	}
	public static String hexOffset(String pointer) {
		// Inverse of hexPointer: "3C2B1A08" loses its "08" and reverses to "1A2B3C".
		if (pointer.endsWith("08")) {
			pointer = pointer.substring(0, pointer.length() - 2);
		}
		if (pointer.length() > 6) return null;
		while (pointer.length() < 6) {
			pointer = "0" + pointer;
		}
		return pointer.substring(4, 6) + pointer.substring(2, 4) + pointer.substring(0, 2);
	}
	public static String[] search(String hex, byte[] data) {
		ArrayList<String> result = new ArrayList<>();
		byte[] search = Array.hexToByte(hex);
		// Tests every start index, so overlapping hits are all reported. A candidate running past
		// the end fails, and positions come back as unpadded upper-case hex.
		for (int i = 0; i < data.length; i++) {
			boolean found = true;
			for (int j = 0; j < search.length; j++) {
				if (i + j >= data.length || data[i + j] != search[j]) {
					found = false;
					break;
				}
			}
			if (found) {
				result.add(hex(i));
			}
		}
		return result.toArray(new String[result.size()]);
	}
	public static String addSpaceBetweenCapitals(String value) {
		// Inserts a space only where a lower-case letter precedes an upper-case one: "maxValue"
		// becomes "max Value", while "ABc" stays unchanged.
		return value.replaceAll("(\\p{Ll})(\\p{Lu})","$1 $2");
	}
	public static String path(String value) {
		return value.replace('/', '\\').replace("{time}", Time.now());
	}
	public static String removeLastChar(String value) {
		return removeLastChars(value, 1);
	}
	public static String removeLastChars(String value, int count) {
		return value.substring(0, value.length() - count);
	}
}
