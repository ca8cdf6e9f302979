package org.n52.security.common.util;

import java.util.regex.Pattern;

/**
 * Matches paths or mime types against a pattern in which "*" stands for any characters, such as
 * "/files/*" or "text/*".
 */
public class PathWildcardMatcher {

	private final Pattern m_pattern;

	public PathWildcardMatcher(final String pattern, final boolean ignoreCase) {
		final StringBuilder regex = new StringBuilder();
		for (final String part : pattern.split("\\*", -1)) {
			if (regex.length() > 0) {
				regex.append(".*");
			}
			regex.append(Pattern.quote(part));
		}
		m_pattern = Pattern.compile(regex.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
	}

	public boolean matches(final String path) {
		return m_pattern.matcher(path).matches();
	}
}
