/*
 * Null and a zero-length string both count as empty.
 */
package br.com.draverex.crescer.respostas.manager;

public class Util {

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
