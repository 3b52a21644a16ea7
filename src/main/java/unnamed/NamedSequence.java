/*
 * Pairs a name with an element source and iterates it through a NamedIterator built over this
 * object.
 */
package unnamed;

import java.util.Iterator;

public final class NamedSequence implements ElementSet {
    public final String name;
    public final ElementSource source;

    public NamedSequence(String name, ElementSource source) {
        this.name = name;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new NamedIterator(this);
    }
}
