/*
 * Parses and compares dotted numeric version strings such as "1.10.2" component by component, as
 * integers. The constructor rejects null and anything other than dot-separated digit groups.
 * Missing trailing parts count as zero, so compareTo, equals and hashCode all treat "1.2" and
 * "1.2.0" as the same version.
 */
package uk.co.valroro.model;

import java.util.regex.Pattern;

import uk.co.valroro.logging.Logger2;

public class Version implements Comparable<Version> {

    private String version;

    public final String get() {
        return this.version;
    }

    /**
     * Needs at least one digit group, with no leading, trailing or doubled dots. Any number of
     * digits passes, so a part longer than int range only fails later, when Integer.parseInt
     * throws.
     */
    private static final Pattern VERSION = Pattern.compile("[0-9]+(\\.[0-9]+)*");

    public Version(String version) {
        Logger2.logInfo(version);
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        if (!VERSION.matcher(version).matches())
            throw new IllegalArgumentException("Invalid version format: " + version);
        this.version = version;
    }

    @Override
    public int compareTo(Version that) {
        // A null argument sorts below every version.
        if (that == null)
            return 1;
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            // Pads the shorter version with zeros and compares numerically. For example, "1.10"
            // versus "1.9" compares 10 with 9 and returns 1, and "1.2" versus "1.2.0" returns 0.
            int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (that == null) {
            return false;
        } else if (this.getClass() == that.getClass()) {
            return this.compareTo((Version) that) == 0;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String[] parts = this.get().split("\\.");
        int end = parts.length;
        // Drops trailing zero parts so that versions equal under compareTo hash alike. For
        // example, "1.2.0" and "1.2" both give 31×(31×1+1)+2 = 994.
        while (end > 0 && Integer.parseInt(parts[end - 1]) == 0)
            end--;
        int hash = 1;
        for (int i = 0; i < end; i++)
            hash = 31 * hash + Integer.parseInt(parts[i]);
        return hash;
    }

}
