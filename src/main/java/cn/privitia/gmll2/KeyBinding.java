/*
 * Pairs a key name with a code and a pressed flag for list display.
 */
package cn.privitia.gmll2;

final class KeyBinding
{
	String key;
	int code;
	boolean pressed;

	@Override
	public final String toString()
	{
		return "Key: " + key + " | Code: " + code;
	}
}
