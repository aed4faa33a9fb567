/*
 * Null-safe emptiness test; a string of spaces counts as not empty.
 */
package tsou.lib.util;

public class HelpClass {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
