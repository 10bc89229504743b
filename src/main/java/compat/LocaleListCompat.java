package compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    final public LocaleListWrapper delegate;

    static {
        // Builds a wrapper around an empty locale list; the result is not kept.
        Locale[] locales = new Locale[]{};
        LocaleList emptyList = new LocaleList(locales);
        new LocaleListWrapper(emptyList);
    }

    /**
     * Creates the {@link LocaleListCompat} instance which delegates to the given {@link
     * LocaleListWrapper} instance.
     */
    public LocaleListCompat(final LocaleListWrapper delegate) {
        // The wrapper is kept as given. equals, hashCode and toString all depend on it.
        this.delegate = delegate;
    }


    @Override
    public final boolean equals(Object other) {
        // Returns false for null and for any other type.
        if (!(other instanceof LocaleListCompat)) {
            return false;
        }
        final LocaleListCompat otherLocaleList = (LocaleListCompat) other;
        return delegate.equals(otherLocaleList.delegate);
    }
    @Override
    public final int hashCode() {
        // equals goes through the wrapper itself, while hashCode and toString use its
        // platformList.
        return delegate.platformList.hashCode();
    }
    @Override
    public final String toString() {
        return delegate.platformList.toString();
    }
}
