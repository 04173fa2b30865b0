// Fabric Loader stand-in.
package net.fabricmc.loader.api;

import java.util.Arrays;

/** A dotted version, compared number by number (26.1 < 26.1.2 < 26.2 < 26.10). */
public record Version(int[] parts) implements Comparable<Version> {

    public static Version parse(final String text) {
        return new Version(Arrays.stream(text.split("\\.")).mapToInt(Integer::parseInt).toArray());
    }

    @Override
    public int compareTo(final Version other) {
        return Arrays.compare(parts, other.parts);
    }
}
