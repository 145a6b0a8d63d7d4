/*
 * Gathers static helpers for reading streams, checking and formatting numeric text, parsing and
 * formatting dates, joining and splitting comma lists, parsing and serializing XML, and a few
 * Android checks such as background state and cursor placement. The methods are independent and
 * keep no shared state, except getDeviceUuid, which keeps an encrypted id in private
 * SharedPreferences through AesUtil. Most numeric checks work on the characters of the text rather
 * than parsing it. Many helpers swallow errors and return a fallback such as null, "", "NA", "--"
 * or the input unchanged.
 */
package com.midalin.core.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.Time;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.midalin.core.utils.encryption.AesUtil;

public class CommonUtils {

	/**
	 * Copies the stream into memory 1024 bytes at a time until read returns -1, then closes it. On
	 * an IOException the stack trace is printed and whatever was read so far is returned, so a
	 * failed read yields a shorter array rather than an exception.
	 */
	public static byte[] readBytes(InputStream inputStream) {

		ByteArrayOutputStream byteArrayOutputStream = null;

		try {
			byteArrayOutputStream = new ByteArrayOutputStream();

			int len = 0;

			byte[] buffer = new byte[1024];

			while ((len = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, len);
			}

			inputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return byteArrayOutputStream.toByteArray();
	}

	/**
	 * Strips one trailing '0' or '.' per recursive call, but only while the string contains a dot.
	 * For example, "1.500" becomes "1.5", "2.00" passes through "2.0" and "2." to "2", and "100"
	 * stays as is. Null and empty strings come back unchanged.
	 */
	public static String trimTrailingZeros(String num) {
		try {
			if (num == null || "".equals(num)) {
				return num;
			}
			if (num.indexOf(".") != -1 && (num.lastIndexOf("0") == num.length() - 1 || num.lastIndexOf(".") == num.length() - 1)) {
				num = num.substring(0, num.length() - 1);
				return trimTrailingZeros(num);
			} else {
				return num;
			}
		} catch (Exception e) {
			return num;
		}
	}

	public static boolean hasAtMostDecimals(String num, String decimal) {
		// Compares the digit count after the dot with decimal read as an integer, so "3.14"
		// against "2" is true. A decimal that is not an integer throws NumberFormatException.
		return Integer.valueOf(CommonUtils.getDecimalPlaces(num)) <= Integer.valueOf(decimal);
	}

	public static String getDecimalPlaces(String num) {

		String decimalStr = "";

		int indexDot = 0;

		// Concatenating with "" turns null into "null", which has no dot, so null yields "0".
		// Otherwise the count is the characters after the first dot: "3.14" has its dot at index 1
		// and length 4, giving 4 - 1 - 1 = "2".
		if ((num + "").indexOf(".") != -1) {
			indexDot = (num + "").indexOf(".");
			int fnumLength = (num + "").length();
			if (fnumLength != 0) {
				decimalStr = String.valueOf(fnumLength - indexDot - 1);
			}

		} else {
			decimalStr = "0";
		}

		return decimalStr;
	}

	public static boolean isNumeric(String str) {
		// Accepts only unsigned plain numbers, made of digits and at most one dot, so "-1" and
		// "1e5" are rejected.
		if (str == null || str.startsWith(".") || str.endsWith(".")) {
			return false;
		}
		if (str.trim().equals("")) {
			return false;
		}
		str = str.trim();
		if (str.equals("0")) {
			return true;
		}
		boolean isCorrect = true;
		// dot stays true until the first '.' is seen; a second '.' or any other non-digit ends the
		// loop with isCorrect false.
		boolean dot = true;
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				if (str.charAt(i) == '.' && dot) {
					dot = !dot;
					continue;
				} else {
					isCorrect = false;
					break;
				}
			}
		}

		if (!isCorrect) {
			return false;
		} else if (str.length() == 1 && !dot) {
			return false;
		} else if (str.startsWith("0") && !str.contains(".")) {
			return false;
		} else if (str.startsWith("0") && str.contains(".") && str.indexOf(".") != 1) {
			return false;
		} else {
			return true;
		}

	}

	// 文本是否匹配正则表达式
	private static boolean matchesRegex(String regex, String text) {
		// Null or blank text is rejected before compiling. matches() requires the whole text to
		// fit the pattern.
		if (text == null || text.trim().equals("")) {
			return false;
		}
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(text);
		return m.matches();
	}

	// 是否整数
	public static boolean isInteger(String text) {
		// Zero with an optional sign is matched separately because the other two patterns need a
		// first digit of 1-9. So "+0" and "-0" pass while "007" fails.
		return matchesRegex("[+-]{0,1}0", text) || CommonUtils.isPositiveInteger(text) || CommonUtils.isNegativeInteger(text);
	}

	// 是否正整数
	public static boolean isPositiveInteger(String text) {
		return matchesRegex("^\\+{0,1}[1-9]\\d*", text);
	}

	// 是否负整数
	public static boolean isNegativeInteger(String text) {
		return matchesRegex("^-[1-9]\\d*", text);
	}

	// 是否小数
	public static boolean isDecimal(String text) {
		// A dot is required, with digits on at least one side and an optional sign, so "1.", ".5"
		// and "-2.25" match but "1" and "." do not.
		return matchesRegex("[-+]{0,1}\\d+\\.\\d*|[-+]{0,1}\\d*\\.\\d+", text);
	}

	// 是否数字
	public static boolean isNumber(String text) {
		// Signed forms such as "-1.5" pass here, unlike isNumeric.
		return CommonUtils.isInteger(text) || CommonUtils.isDecimal(text);
	}

	// Returns the stored device id, generating and storing an encrypted one on first use
	public static String getDeviceUuid(Context context) {
		String result;
		// The id is stored encrypted with AppConfig.ENCRYPT_KEY under "uuid". The default "0"
		// marks that nothing has been stored yet.
		SharedPreferences settings = context.getSharedPreferences("v3_midalin", Context.MODE_PRIVATE);

		String uuid = settings.getString("uuid", "0");

		if (uuid != null && !"0".equals(uuid)) {
			// If decryption throws, "NA" is returned and the stored value is kept, so the same
			// failure recurs on later calls.
			result = "NA";
			try {
				result = AesUtil.decryptFromHex(uuid, AppConfig.ENCRYPT_KEY);
			} catch (Exception e) {

			}
		} else {
			result = generateUuid();
			try {
				uuid = AesUtil.encryptToHex(result, AppConfig.ENCRYPT_KEY);
			} catch (Exception e1) {
				// When encryption fails nothing is stored, so the next call generates a fresh id
				// rather than reusing this one.
				return "NA";
			}
			// commit() writes synchronously, so the id is persisted before it is returned.
			settings.edit().putString("uuid", uuid).commit();
		}

		return result;
	}

	private static String generateUuid() {
		// Falls back to random letters when the UUID string is empty.
		String id = UUID.randomUUID().toString();
		if (id == null || "".equals(id)) {
			id = generateRandomLetters();
		}
		return id;
	}

	private static String generateRandomLetters() {
		String[] beforeShuffle = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "G", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		String afterShuffle = "";
		// The length of 36 matches that of a UUID string; each character is drawn from the array
		// with a new Random.
		int length = 36;
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < length; i++) {
			Random r = new Random();
			afterShuffle = beforeShuffle[r.nextInt(26)];
			result.append(afterShuffle);
		}
		return result.toString();

	}

	/**
	 * Replaces each '<', '&' and '>' with '0', then caps the result at 32 characters, so "a<b>"
	 * becomes "a0b0". Null or empty input returns "NA", and any exception returns "FORMATERROR".
	 */
	public static String sanitizeInput(String input) {
		try {
			if (input == null || "".equals(input)) {
				input = "NA";
				return input;
			}
			input = input.replaceAll("<", "0");
			input = input.replaceAll("&", "0");
			input = input.replaceAll(">", "0");
			if (input.length() >= 32) {
				input = input.substring(0, 32);
			}
			return input;
		} catch (Exception e) {
			return "FORMATERROR";
		}

	}

	/**
	 * Parses the UTF-8 bytes of the string and returns the document's root element. Any failure,
	 * including null input, is printed and null is returned.
	 */
	public static Element parseXmlString(String xmlString) {

		Element element = null;

		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

			DocumentBuilder builder = factory.newDocumentBuilder();

			ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));

			Document document = builder.parse(inputStream);

			element = document.getDocumentElement();

		} catch (Exception e) {

			e.printStackTrace();

		}

		return element;

	}

	/**
	 * Serializes the element without an XML declaration; returns "" if the transform fails.
	 */
	public static String elementToString(Element e) {
		String element = "";
		try {
			Transformer transformer = null;

			transformer = TransformerFactory.newInstance().newTransformer();

			StringWriter writer = new StringWriter();

			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

			transformer.transform(new DOMSource(e), new StreamResult(writer));

			element = writer.toString();

		} catch (Exception exception) {

			exception.printStackTrace();

		}

		return element;

	}

	public static String formatDateTime(long datetime) {
		// datetime is milliseconds since the epoch; the output uses the device's default time
		// zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String strTime = dateFormat.format(new Date(datetime));

		return strTime;
	}

	public static String formatDate(long datetime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		String strTime = dateFormat.format(new Date(datetime));

		return strTime;
	}

	/**
	 * Parses date with oldPattern, renders it again with newPattern and reads that text as a long.
	 * So newPattern must produce digits only; "yyyyMMdd", for example, gives an eight-digit
	 * number. Any null or empty argument returns 0.
	 */
	public static long reformatDateToLong(String date, String oldPattern, String newPattern) {
		if (newPattern == null || "".equals(newPattern) || oldPattern == null || "".equals(oldPattern) || date == null || "".equals(date)) {
			return 0;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat(oldPattern);
		Date d = null;
		try {
			d = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		dateFormat = new SimpleDateFormat(newPattern);
		long strTime = Long.valueOf(dateFormat.format(d));
		return strTime;
	}

	public static String formatDoubleWithScale(Double value, String decimal) {

		// The double goes through its string form, so BigDecimal sees the short decimal (0.1)
		// rather than its binary expansion.
		String doubleValue = "" + value;

		if (value.isNaN()) {
			return "--";
		}

		BigDecimal bigDecimal = new BigDecimal(doubleValue);

		// decimal is a sample whose scale sets the number of places: "0.01" has scale 2, so 2.345
		// becomes "2.35" with half-up rounding.
		decimal = new BigDecimal(decimal).scale() + "";

		bigDecimal = bigDecimal.setScale(Integer.valueOf(decimal), BigDecimal.ROUND_HALF_UP);

		return bigDecimal.toString();
	}

	/**
	 * Always gives two places with half-up rounding: "1.005" gives "1.01" and "3" gives "3.00".
	 * Invalid text throws NumberFormatException.
	 */
	public static String formatTwoDecimals(String value) {

		BigDecimal bigDecimal = new BigDecimal(value);
		bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bigDecimal.toString();
	}

	/**
	 * Uses the same scale rule as formatDoubleWithScale, but starts from text: "7.1" with decimal
	 * "0.000" gives "7.100".
	 */
	public static String formatDecimalWithScale(String value, String decimal) {

		BigDecimal bigDecimal = new BigDecimal(value);

		decimal = new BigDecimal(decimal).scale() + "";

		bigDecimal = bigDecimal.setScale(Integer.valueOf(decimal), BigDecimal.ROUND_HALF_UP);

		return bigDecimal.toString();
	}

	public static Date parseDate(String dateString, String pattern) {
		// An empty pattern falls back to "yyyy-MM-dd HH:mm:ss" and null text to a fixed default.
		// Text that does not parse yields the current time rather than null.
		if (pattern == null || "".equals(pattern)) {
			pattern = "yyyy-MM-dd HH:mm:ss";
		}

		if (dateString == null) {
			dateString = "1990-12-19";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		Date d = null;
		try {
			d = dateFormat.parse(dateString);
		} catch (ParseException e) {
			d = new Date();
		}

		return d;
	}

	public static String formatDateWithPattern(Date date, String pattern) {

		// An empty pattern returns "", and a null date is formatted as the current time.
		if (pattern == null || "".equals(pattern)) {
			return "";
		}

		if (date == null) {
			date = new Date();
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

		String strTime = dateFormat.format(date);

		return strTime;
	}

	/**
	 * Joins with commas and no trailing separator: ["a","b","c"] gives "a,b,c", and an empty list
	 * gives "".
	 */
	public static String joinWithComma(List<String> strings) {

		String result = "";

		if (strings.size() > 0) {

			String front = "";

			for (int i = 0; i < strings.size() - 1; i++) {
				front += strings.get(i) + ",";
			}

			result = front + strings.get(strings.size() - 1);
		}

		return result;

	}

	/**
	 * Empty pieces are skipped, so "a,,b," gives [a, b].
	 */
	public static ArrayList<String> splitByComma(String str) {
		ArrayList<String> list = new ArrayList<String>();

		String[] splitArray = str.split(",");
		for (int i = 0; i < splitArray.length; i++) {
			if (!splitArray[i].equals("")) {
				list.add(splitArray[i]);
			}
		}
		return list;
	}

	/**
	 * Zero-pads both parts to two digits as given, so (3, 7) gives "03/07". The month is not
	 * shifted, so callers pass the number they want shown.
	 */
	public static String formatMonthDay(int month, int day) {

		StringBuffer formatMonthDay = new StringBuffer();

		formatMonthDay.append("");

		if (month < 10) {
			formatMonthDay.append("0");
		}

		formatMonthDay.append(month).append("/");

		if (day < 10) {
			formatMonthDay.append("0");
		}

		formatMonthDay.append(day);

		return formatMonthDay.toString();
	}

	/**
	 * Decodes only this fixed set of entities, in this order; any other entity is left in place.
	 * replaceAll takes regexes, but these patterns contain no special characters.
	 */
	public static String unescapeXml(String text) {

		text = text.replaceAll("&amp;", "&");
		text = text.replaceAll("&lt;", "<");
		text = text.replaceAll("&gt;", ">");
		text = text.replaceAll("&apos;", "'");
		text = text.replaceAll("&quot;", "\"");
		text = text.replaceAll("&nbsp;", " ");
		text = text.replaceAll("&copy;", "@");
		text = text.replaceAll("&reg;", "?");

		return text;
	}

	// True only when current's date (year, month, day) is later than target's
	public static boolean isDateAfter(Calendar current, Calendar target) {

		// Fields are compared from year down to day, stopping at the first that differs. Time of
		// day is ignored, so two instants on the same date give false.
		if (current.get(Calendar.YEAR) - target.get(Calendar.YEAR) > 0) {
			return true;
		} else if (current.get(Calendar.YEAR) - target.get(Calendar.YEAR) < 0) {
			return false;
		} else if (current.get(Calendar.MONTH) - target.get(Calendar.MONTH) > 0) {
			return true;
		} else if (current.get(Calendar.MONTH) - target.get(Calendar.MONTH) < 0) {
			return false;
		} else if (current.get(Calendar.DAY_OF_MONTH) - target.get(Calendar.DAY_OF_MONTH) > 0) {
			return true;
		} else if (current.get(Calendar.DAY_OF_MONTH) - target.get(Calendar.DAY_OF_MONTH) < 0) {
			return false;
		} else {
			return false;
		}
	}

	public static boolean isAppInBackground(Context context) {

		// Looks for the process whose name equals the package name. The result is true only when
		// its importance is exactly IMPORTANCE_BACKGROUND, and false when the process is not found
		// or has any other importance.
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();

		Iterator<RunningAppProcessInfo> iterator = appProcesses.iterator();

		while (iterator.hasNext()) {
			RunningAppProcessInfo appProcess = iterator.next();
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					return true;
				} else {
					return false;
				}
			}
		}

		return false;
	}

	public static void moveCursorToEnd(EditText editText) {

		// Puts the cursor after the last character; an empty field is left untouched.
		String value = editText.getText().toString();

		if (value == null || "".equals(value)) {
			return;
		}

		char[] valueChars = value.toCharArray();

		editText.setSelection(valueChars.length);

	}

	public static String formatPercent(String percent) {

		// The input is treated as a fraction, so "0.1234" is shown as 12.34 percent with exactly
		// two decimals in the default locale's percent format. Empty or null input gives "", and
		// non-numeric text throws NumberFormatException.
		if(TextUtils.isEmpty(percent)){
			return "";
		}else{
			
			float f = Float.valueOf(percent);
			
			NumberFormat percentInstance = NumberFormat.getPercentInstance();
			percentInstance.setMaximumFractionDigits(2);
			percentInstance.setMinimumFractionDigits(2);
			return  percentInstance.format(f);
		}
		
	}

	public static int getTrendColor(Context context, int trend) {

		// Trends 1 and -1 map to two fixed color int values; any other trend returns -1.
		int color = -1;

		if (trend == 1) {
			color = -65536;
		} else if (trend == -1) {
			color = -16711936;
		}
		return color;
	}

	public static String formatRelativeDate(String strDate) {

		// Builds a zero-padded "MM-dd HH:mm" from text in "yyyy-MM-dd HH:mm:ss", then shortens it
		// against the current time in GMT+8. The same day gives only "HH:mm", the same year gives
		// "MM-dd HH:mm", and otherwise the year is prefixed. If parsing fails, null is returned
		// because dateStr has not been set yet.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String dateStr = null;

		try {
			Date oldDate = sdf.parse(strDate);
			Time nowtime = new Time("GMT+8"); // 获得手机现在的时间
			nowtime.setToNow();
			int month, day, hour, mini;
			int nowyear = nowtime.year;
			// Date months are zero-based, hence the +1 for display. Single-digit values get a
			// leading 0, so minute 5 becomes ":05".
			if (oldDate.getMonth() + 1 < 10) {
				month = 0;
				dateStr = month + "" + (oldDate.getMonth() + 1);
			} else {
				dateStr = (oldDate.getMonth() + 1) + "";
			}
			if (oldDate.getDate() < 10) {
				day = 0;
				dateStr += "-" + day + oldDate.getDate();
			} else {
				dateStr += "-" + oldDate.getDate();
			}
			if (oldDate.getHours() < 10) {
				hour = 0;
				dateStr += " " + hour + oldDate.getHours();
			} else {
				dateStr += " " + oldDate.getHours();
			}
			if (oldDate.getMinutes() < 10) {
				mini = 0;
				dateStr += ":" + mini + oldDate.getMinutes();
			} else {
				dateStr += ":" + oldDate.getMinutes();
			}

			// Time.month and getMonth() are both zero-based, and getYear() counts from 1900, so
			// these fields line up directly.
			if (nowyear == oldDate.getYear() + 1900 && (nowtime.month == oldDate.getMonth()) && (nowtime.monthDay == oldDate.getDate())) {
				// Same day: only the padded "HH:mm" part
				return dateStr.substring(dateStr.indexOf(" ") + 1);

			} else if (nowyear == oldDate.getYear() + 1900) {
				return dateStr;

			} else {
				return (oldDate.getYear() + 1900) + "-" + dateStr;

			}

		} catch (ParseException e) {
			e.printStackTrace();
			return dateStr;
		}

	}

}
