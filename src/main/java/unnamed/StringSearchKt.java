/*
 * Helpers for string matching that can ignore case. They check a prefix, compare a whole string
 * against a region of any CharSequence one char at a time, and find the first start position where
 * a pattern matches.
 */
package unnamed;

public abstract class StringSearchKt extends StringBase
{
	/**
	 * When ignoreCase is true, a prefix longer than the string makes regionMatches return false
	 * rather than throw.
	 */
	public static boolean startsWithIgnoreCase(String string, String prefix, boolean ignoreCase) {
		string.getClass();
		if (!ignoreCase) {
			return string.startsWith(prefix);
		}
		int length = prefix.length();
		if (!ignoreCase) {
			return string.regionMatches(0, prefix, 0, length);
		}
		return string.regionMatches(ignoreCase, 0, prefix, 0, length);
	}

	public static final boolean regionMatchesImpl(String string, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
		string.getClass();
		// All of string is compared from index 0, and length must fit both inputs; for example
		// regionMatchesImpl("ab", "xAB", 1, 2, true) passes because 1 <= 3 - 2.
		if (otherOffset >= 0 && string.length() - length >= 0 && otherOffset <= other.length() - length) {
			for (int index = 0; index < length; index += 1)
			{
				final char charAt = string.charAt(index);
				final char otherChar = other.charAt(otherOffset + index);
				if (charAt == otherChar)
				{
					continue;
				}
				if (!ignoreCase) {
					return false;
				}
				// Chars are compared in upper case first and then in lower case, so pairs that
				// agree in only one case still match; in the example above, 'a' and 'A' match this
				// way.
				final char upperChar = Character.toUpperCase(charAt);
				final char otherUpperChar = Character.toUpperCase(otherChar);
				if (upperChar != otherUpperChar
						&& Character.toLowerCase(upperChar) != Character.toLowerCase(otherUpperChar)) {
					return false;
				}
			}

			return true;
		}
		return false;
	}

	public static final int indexOfIgnoreCase(CharSequence charSequence, String string, int startIndex, boolean ignoreCase)
	{
		string.getClass();
		// The plain String.indexOf path is used only when case matters and the text is a String.
		if (!ignoreCase && charSequence instanceof String)
			return ((String) charSequence).indexOf(string, startIndex);
		else
		{
			int length = charSequence.length();
			// A negative start is clamped to 0, and the scan then moves one position at a time up
			// to range.last.
			int first = startIndex < 0 ? 0 : startIndex;
			int sequenceLength = charSequence.length();
			IndexRange range = new IndexRange(first, length > sequenceLength ? sequenceLength : length, 1);
			int last = range.last;
			if (charSequence instanceof String)
			{
				if (first <= last) {
					while (true)
					{
						final String text = (String) charSequence;
						final int stringLength = string.length();
						boolean regionMatches;
						if (!ignoreCase) {
							regionMatches = string.regionMatches(0, text, first, stringLength);
						} else {
							regionMatches = string.regionMatches(ignoreCase, 0, text, first, stringLength);
						}

						if (regionMatches) {
							return first;
						}
						// Reaching range.last without a match ends the search with -1.
						if (first == last) {
							return -1;
						}

						first++;
					}
				}
			} else {
				if (first <= last) {
					// For a text that is not a String, each position is checked with
					// regionMatchesImpl, and the first position that matches is returned.
					for (; !regionMatchesImpl(string, charSequence, first, string.length(), ignoreCase); first++) {
						if (first == last) {
							return -1;
						}
					}
					return first;
				}
			}

			return -1;
		}
	}
}
