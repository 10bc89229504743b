/*
 * An immutable name and version pair. Its equals accepts any LibraryVersion and compares through
 * the getters, and its hashCode mixes both strings with the multiplier 1000003.
 */
package app.libraryversion;

public final class LibraryVersionValue extends LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersionValue(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is rejected when null, so equals, hashCode and toString can rely on version
        // being non-null.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion that = (LibraryVersion) o;
        return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
    }

    @Override
    public final int hashCode() {
        // With n and v as the two string hashes, the result is ((1000003 ^ n) * 1000003) ^ v, and
        // int overflow wraps silently.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{" +
                "libraryName=" + libraryName + ", " +
                "version=" + version +
                "}";
    }
}
