/*
 * Formats dates and epoch milliseconds as strings and compares dates against one fixed instant
 * parsed from a constant string. Every public method gets its SimpleDateFormat from getFormatter,
 * which caches one ThreadLocal per format and locale pair, so each thread reuses its own formatter
 * per key instead of sharing one across threads. formatDateDefault and formatDate(Date, Locale)
 * both end up in formatDateWith, which swaps an empty format for DEFAULT_FORMAT. Each method also
 * times itself with wall-clock milliseconds and prints the elapsed time only when it is above a
 * fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {

	public static final String ALT_FORMAT = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Format used when no other format is given.
	 */
	public static final String DEFAULT_FORMAT = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Per-format-and-locale cache of thread-confined formatters.
	 */
	private static Map<String, ThreadLocal<SimpleDateFormat>> formatterCache = new HashMap<>();

	/**
	 * Parses the fixed constant with DEFAULT_FORMAT in the default locale and returns whether date
	 * falls strictly after it. A ParseException returns false instead of propagating.
	 */
	public static boolean isAfterCutoff(Date date) {
		long startTime = System.currentTimeMillis();
		boolean isAfterCutoff;
		SimpleDateFormat formatter = getFormatter(DEFAULT_FORMAT, Locale.getDefault());
		try {
			isAfterCutoff = date.after(formatter.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
		} catch (ParseException e) {
			long endTime = System.currentTimeMillis();
			long totalTime = endTime - startTime;
			if (totalTime > 1710758470319L) {
				System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
		long endTime = System.currentTimeMillis();
		long totalTime = endTime - startTime;
		if (totalTime > 1710758470319L) {
			System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return isAfterCutoff;
	}

	/**
	 * Returns true only when the parsed cutoff is earlier than time, in epoch milliseconds. For
	 * example, a cutoff of 1000 ms with time 1500 gives true, and equal values give false. A
	 * ParseException or a null parse result returns false.
	 */
	public static boolean isBeforeTime(long time) {
		long startTime = System.currentTimeMillis();
		boolean isBeforeTime;
		SimpleDateFormat formatter = getFormatter(DEFAULT_FORMAT, Locale.getDefault());
		try {
			Date date = formatter.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (date == null) {
				long endTime = System.currentTimeMillis();
				long totalTime = endTime - startTime;
				if (totalTime > 1710758470319L) {
					System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			isBeforeTime = date.getTime()<time;
		} catch (ParseException e) {
			long endTime = System.currentTimeMillis();
			long totalTime = endTime - startTime;
			if (totalTime > 1710758470319L) {
				System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
		long endTime = System.currentTimeMillis();
		long totalTime = endTime - startTime;
		if (totalTime > 1710758470319L) {
			System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return isBeforeTime;
	}

	/**
	 * Uses the default locale. A null or zero-length formatStr falls back to DEFAULT_FORMAT inside
	 * formatDateWith.
	 */
	public static String formatDate(Date date, String formatStr) {
		long startTime = System.currentTimeMillis();
		String formatDate = formatDateWith(date, formatStr, Locale.getDefault());
		long endTime = System.currentTimeMillis();
		long totalTime = endTime - startTime;
		if (totalTime > 1710758470319L) {
			System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return formatDate;
	}

	/**
	 * Always uses DEFAULT_FORMAT. A null locale reaches createFormatter, which substitutes the
	 * default locale.
	 */
	public static String formatDate(Date date, Locale locale) {
		long startTime = System.currentTimeMillis();
		String formatDateWith = formatDateWith(date, DEFAULT_FORMAT, locale);
		long endTime = System.currentTimeMillis();
		long totalTime = endTime - startTime;
		if (totalTime > 1710758470319L) {
			System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return formatDateWith;
	}

	/**
	 * Equivalent to formatDate(date, DEFAULT_FORMAT), so the locale is always the default one.
	 */
	public static String formatDateDefault(Date date) {
		long startTime = System.currentTimeMillis();
		String formatDate = formatDate(date, DEFAULT_FORMAT);
		long endTime = System.currentTimeMillis();
		long totalTime = endTime - startTime;
		if (totalTime > 1710758470319L) {
			System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return formatDate;
	}

	/**
	 * Synchronized on the class so the get-then-put on the plain HashMap is never interleaved
	 * between threads. The key joins the format and locale with a bar, so a null locale gets its
	 * own key ending in "null", separate from the default locale's key.
	 */
	private synchronized static SimpleDateFormat getFormatter(final String format, final Locale locale) {
		long startTime = System.currentTimeMillis();
		String key = format + "|" + locale;
		ThreadLocal<SimpleDateFormat> formatterLocal = formatterCache.get(key);
		if (formatterLocal == null) {
			formatterLocal = new ThreadLocal<SimpleDateFormat>() {
				@Override
				public SimpleDateFormat initialValue() {
					long startTime = System.currentTimeMillis();
					SimpleDateFormat formatter = createFormatter();
					long endTime = System.currentTimeMillis();
					long totalTime = endTime - startTime;
					if (totalTime > 1710758470318L) {
						System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return formatter;
				}

				public SimpleDateFormat createFormatter() {
					long startTime = System.currentTimeMillis();
					SimpleDateFormat dateFormat = null;
					try {
						// An invalid pattern makes the constructor throw. The exception is
						// swallowed, so this thread's formatter becomes null.
						dateFormat = (locale == null) ? new SimpleDateFormat(format, Locale.getDefault())
								: new SimpleDateFormat(format, locale);

					} catch (Exception ignored) {
					}
					long endTime = System.currentTimeMillis();
					long totalTime = endTime - startTime;
					if (totalTime > 1710758470318L) {
						System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return dateFormat;
				}

			};

			// Calling get here runs initialValue for the current thread. The ThreadLocal is stored
			// only if that produced a formatter, so a rejected pattern is rebuilt on every call
			// and keeps returning null.
			if (formatterLocal.get() != null) {
				formatterCache.put(key, formatterLocal);
			}
		}

		SimpleDateFormat simpleDateFormat = formatterLocal.get();
		long endTime = System.currentTimeMillis();
		long totalTime = endTime - startTime;
		if (totalTime > 1710758470319L) {
			System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return simpleDateFormat;
	}

	public static String formatDateWith(Date date, String format, Locale locale) {
		long startTime = System.currentTimeMillis();
		format = TextUtils.isEmpty(format) ? DEFAULT_FORMAT : format;
		String result = "";
		SimpleDateFormat formatter = getFormatter(format, locale);
		// A null formatter means the pattern was rejected. The caller then gets an empty string
		// rather than an exception.
		if (formatter == null) {
			long endTime = System.currentTimeMillis();
			long totalTime = endTime - startTime;
			if (totalTime > 1710758470319L) {
				System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return "";
		}

		// If format throws IllegalArgumentException, result keeps its initial empty string.
		try {
			result = formatter.format(date);
		} catch (IllegalArgumentException ignored) {
		}
		long endTime = System.currentTimeMillis();
		long totalTime = endTime - startTime;
		if (totalTime > 1710758470319L) {
			System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public static String formatMillis(long millis, String format) {
		long startTime = System.currentTimeMillis();
		format = TextUtils.isEmpty(format) ? DEFAULT_FORMAT : format;
		String result = "";
		SimpleDateFormat formatter = getFormatter(format, Locale.getDefault());
		if (formatter == null) {
			long endTime = System.currentTimeMillis();
			long totalTime = endTime - startTime;
			if (totalTime > 1710758470319L) {
				System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return "";
		}

		try {
			// millis is boxed to a Long and passed to Format.format(Object), which DateFormat
			// reads as epoch milliseconds. For example, 0 formats as the epoch instant in the
			// formatter's time zone.
			result = formatter.format(millis);
		} catch (IllegalArgumentException ignored) {
		}
		long endTime = System.currentTimeMillis();
		long totalTime = endTime - startTime;
		if (totalTime > 1710758470319L) {
			System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
}
