package com.galdetor.raqtan.utils;

/**
 * A dotted version number such as "2.10.1", ordered part by part as numbers, so "2.10" is newer
 * than "2.9". Missing trailing parts count as 0, so "1.2" equals "1.2.0".
 */
public class CompareVersion implements Comparable<CompareVersion> {

    private final String version;

    /**
     * @throws IllegalArgumentException when version is null or not digits separated by dots
     */
    public CompareVersion(String version) {
        if (version == null) {
            throw new IllegalArgumentException("Version can not be null");
        }
        String trimmed = version.trim();
        if (!trimmed.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format: " + version);
        }
        this.version = trimmed;
    }

    /**
     * -1 when this version is older than that one, 1 when newer, 0 when equal. Any version is newer
     * than null.
     */
    @Override
    public int compareTo(CompareVersion that) {
        if (that == null) {
            return 1;
        }
        String[] thisParts = this.version.split("\\.");
        String[] thatParts = that.version.split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            long thisPart = i < thisParts.length ? Long.parseLong(thisParts[i]) : 0;
            long thatPart = i < thatParts.length ? Long.parseLong(thatParts[i]) : 0;
            if (thisPart < thatPart) {
                return -1;
            }
            if (thisPart > thatPart) {
                return 1;
            }
        }
        return 0;
    }
}
