/*
 * Builds two component definitions for LibraryVersion; each passes LibraryVersion.class to
 * Q4.a_2.b, sets e to 1 and finishes with b(). createFromContext also passes i_2.c(Context.class)
 * and leaves the version to a VersionReader run by LibraryVersionRegistrar. createConstant fixes
 * both strings at once in a LibraryVersionValue.
 */
package app.libraryversion;

import Q4.i_2;

import android.content.Context;

import app.account.ConstantValueFactory;

public final class LibraryVersionComponents {

    public interface VersionReader<T> {
        String readVersion(Context context);
    }

    public static Q4.a_2<?> createFromContext(String libraryName, VersionReader<Context> versionReader) {
        Q4.a_2.a_3 builderIntoSet = Q4.a_2.b(LibraryVersion.class);
        builderIntoSet.e = 1;
        builderIntoSet.a(i_2.c(Context.class));
        builderIntoSet.f = new LibraryVersionRegistrar(libraryName, versionReader);
        return builderIntoSet.b();
    }

    /**
     * A null version throws NullPointerException here, while the definition is being built, rather
     * than later.
     */
    public static Q4.a_2<?> createConstant(String libraryName, String version) {
        LibraryVersionValue libraryVersion = new LibraryVersionValue(libraryName, version);
        Q4.a_2.a_3 builderIntoSet = Q4.a_2.b(LibraryVersion.class);
        builderIntoSet.e = 1;
        builderIntoSet.f = new ConstantValueFactory(libraryVersion);
        return builderIntoSet.b();
    }
}
