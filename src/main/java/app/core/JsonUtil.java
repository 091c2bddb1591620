/*
 * Static helpers for building key/value maps and string arrays and for turning org.json values
 * into Java collections. The collection helpers return new HashMap or ArrayList instances. The
 * array helpers allocate a new array of the exact result length and copy into it. The parse
 * methods print a JSONException and return null instead of throwing.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil
{
	/**
	 * Alternating arguments are read as key, value pairs. An odd trailing argument is dropped: for
	 * ("a", 1, "b") the loop runs only for i = 0 and yields {a=1}. A null key throws
	 * NullPointerException.
	 */
	public static Map<String, Object> mapOf(Object... pairs) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length - 1; i += 2) {
			map.put(pairs[i].toString(), pairs[i + 1]);
		}
		return map;
	}

	/**
	 * Produces key, value, key, value in the map's iteration order, so a HashMap gives no fixed
	 * order; the array is exactly twice the entry count.
	 */
	public static String[] flatten(Map<String, String> params) {
		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
		String[] array = new String[params.size() * 2];

		int len = 0;
		while(it.hasNext()) {
			Map.Entry<String, String> pair = (Map.Entry<String, String>)it.next();
			array[len++] = pair.getKey();
			array[len++] = pair.getValue();
		}
		return array;
	}

	/**
	 * Only nested objects and arrays are converted; strings, numbers, booleans and JSONObject.NULL
	 * pass through unchanged.
	 */
	private static Object convertJson(Object json) {
		Object obj;
		if (json instanceof JSONObject) {
			obj = jsonObjectToMap((JSONObject) json);
		} else if (json instanceof JSONArray) {
			obj = jsonArrayToList((JSONArray) json);
		} else {
			obj = json;
		}
		return obj;
	}

	/**
	 * Converts only the top level: nested JSONObject or JSONArray values are stored as they are,
	 * unlike jsonArrayToList, which converts them recursively.
	 */
	public static Map<String, Object> jsonObjectToMap(JSONObject obj) {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object json = obj.opt(key);
			map.put(key, json);
		}
		return map;
	}

	public static List<Object> newList() {
		return new ArrayList<Object>();
	}

	/**
	 * Same pairing rule as mapOf: an odd final element is dropped and a null key throws.
	 */
	public static Map<String, Object> pairsToMap(String[] pairs) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length - 1; i += 2) {
			map.put(pairs[i].toString(), pairs[i + 1]);
		}
		return map;
	}

	/**
	 * optString turns each value into its string form, so numbers and nested objects become text;
	 * the array holds key, value pairs in key iteration order.
	 */
	public static String[] jsonToStringPairs(JSONObject obj) {
		String[] out = new String[obj.length() * 2];
		int t=0;
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			out[t++] = k;
			out[t++] = obj.optString(k);
		}
		return out;
	}

	public static String[] toStringArray(Object... params) {
		String[] opt = new String[params.length];
		for (int i = 0; i < params.length; i++) {
			// A null element throws NullPointerException on toString.
			opt[i] = (params[i] instanceof String) ? (String) params[i] : params[i].toString();
		}
		return opt;
	}

	public static String[] concat(String[] arrays1, String[] arrays2) {
		int alen = arrays1.length;
		int blen = arrays2.length;
		String[] array = new String[alen + blen];
		System.arraycopy(arrays1, 0, array, 0, alen);
		System.arraycopy(arrays2, 0, array, alen, blen);
		return array;
	}

	/**
	 * Each element goes through convertJson, so nested objects become maps and nested arrays
	 * become lists at every depth.
	 */
	public static List<Object> jsonArrayToList(JSONArray arr) {
			List<Object> list = new ArrayList<Object>();
			for (int i = 0, size = arr.length(); i < size; i++) {
				Object json = arr.opt(i);
				list.add(convertJson(json));
			}
			return list;
	}

	public static String[] prepend(String s, String[] a) {
		int len = a.length;
		String[] output = new String[len + 1];
		output[0] = s;
		System.arraycopy(a, 0, output, 1, len);
		return output;
	}

	/**
	 * Returns null, not an empty list, when the text is not a valid JSON array.
	 */
	public static List<Object> parseJsonList(String text) {
		List<Object> list = null;
		try {
			JSONArray json = new JSONArray(text);
			list = jsonArrayToList(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns null, not an empty map, when the text is not a valid JSON object; nested values stay
	 * as org.json types.
	 */
	public static Map<String, Object> parseJsonMap(String text) {
		Map<String, Object> map = null;
		try {
			JSONObject json = new JSONObject(text);
			map = jsonObjectToMap(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	public static Map<String, Object> newMap() {
		return new HashMap<String, Object>();
	}

	/**
	 * The input array is left unchanged; the value goes in the new last slot.
	 */
	public static String[] append(String[] array, String value) {
		int len = array.length;
		String out[] = new String[len + 1];
		System.arraycopy(array, 0, out, 0, len);
		out[len] = value;
		return out;
	}

	/**
	 * Returns the varargs array itself, so a caller passing an existing array gets that same array
	 * back.
	 */
	public static String[] asArray(String... args) {
		return args;
	}

	// Walks the string from the end, XOR-ing characters with two alternating keys.
	public static String xorDecode(String data) {
		char[] chars = data.toCharArray();
		char[] dec = new char[chars.length];
		int k1 = 0x67;
		int k2 = 0x75;
		// Indices are paired from the end, so the last character always uses k2; index 0 uses k2
		// when the length is odd and k1 when it is even, and the break stops an odd-length string
		// at index 0.
		for(int i = chars.length-1; i >= 0; i-=2) {
			dec[i] = (char) (chars[i] ^ k2);
			if(i-1 < 0) break;
			dec[i-1] = (char) (chars[i-1] ^ k1);
		}
		return new String(dec);
	}
}
