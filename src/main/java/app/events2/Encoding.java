/*
 * Value type wrapping a required name. Equality, hashing and the text form all derive from that
 * name alone.
 */
package app.events2;

import app.ui2.StringBuilderUtils;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        super();
        // Rejecting null here lets equals and hashCode call the name's methods without checks.
        if (str == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = str;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof Encoding)) {
            return false;
        }

        return this.name.equals(((Encoding) object).name);
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the name. For example, the name "a" has hash 97, and 97 ^
        // 1000003 = 999970.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.build(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
