/*
 * Holds string constants, each computed once by StringDecoder.decode when its interface is first
 * initialized. They are grouped as a nested Keys set plus one top-level rootKey.
 */
package unnamed;

public interface ConfigKeys2 {
	/**
	 * Fields of an interface are already public, static and final, so the explicit modifiers here
	 * change nothing.
	 */
	public static interface Keys {
		static public final String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		static public final String messageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		static public final String buttonKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		static public final String cancelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		static public final String confirmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		static public final String closeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		static public final String retryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		static public final String timeoutKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	}
	public static final String rootKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
