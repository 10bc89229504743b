/*
 * Holds two untyped fields whose meaning depends on which interface method runs. In b, they are a
 * library name and a VersionReader, and the method builds a LibraryVersionValue from the
 * container's Context. In l, they are an m_2 owner and an Iterable handed to owner.c.i, and the
 * method returns null.
 */
package app.libraryversion;

import Q4.d_2;
import Q4.q_2;

import android.content.Context;

import t3.m_2;

public final class LibraryVersionRegistrar implements d_2, v3.a_2.a_3 {
    public final Object target;
    public final Object argument;

    public LibraryVersionRegistrar(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object b(q_2 container) {
        Context context = container.a(Context.class);
        LibraryVersionComponents.VersionReader versionReader = (LibraryVersionComponents.VersionReader) this.argument;
        return new LibraryVersionValue((String) this.target, versionReader.readVersion(context));
    }

    @Override // v3.a_2.a_3
    public Object l() {
        m_2 owner = (m_2) this.target;
        owner.c.i((Iterable) this.argument);
        return null;
    }
}
