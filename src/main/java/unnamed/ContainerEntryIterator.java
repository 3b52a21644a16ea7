/*
 * Iterates a SimpleMap by position and hands itself out as the Map.Entry for the current position,
 * so every entry returned is the same object. The entry methods read the map through keyAt,
 * valueAt and setValueAt at the current index. They work only between a next and a following
 * remove: outside that window, supports reports through ErrorReporter and the method returns null,
 * false or 0. remove deletes through removeAt and shifts the iterator's own bounds to match.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ContainerEntryIterator implements Iterator, Map.Entry {
    
    
    /**
     * Position of the current entry; -1 before the first next.
     */
    public int index;
	public int endIndex;
    public boolean valid;
    public final SimpleMap map;
    
    
    public ContainerEntryIterator(final SimpleMap map) {
        
        this.map = map;
        // Taken from the size at construction: for size 3, endIndex is 2, so next yields indices
        // 0, 1 and 2.
        endIndex = map.size - 1;
        index = -1;
        
    }
    
    
    /**
     * Guards every entry method; valid is set by next and cleared by remove.
     */
    private boolean supports() {
        
        if (valid)
            return true;
        
        else {
            ErrorReporter.reportUnsupported("This container does not support retaining Map.Entry objects");
            return false;
        }
        
    }
    
    
    @Override
    public final boolean equals(final Object other) {
        
        return supports() ?
            other instanceof Map.Entry &&
            Checks.areEqual(((Map.Entry)other).getKey(), map.keyAt(index)) &&
            Checks.areEqual(((Map.Entry)other).getValue(), map.valueAt(index)) : false;
        
    }
    
    @Override
    public final Object getKey() {
        return supports() ? map.keyAt(index) : null;
    }
    
    @Override
    public final Object getValue() {
        return supports() ? map.valueAt(index) : null;
    }
    
    @Override
    public final boolean hasNext() {
        return index < endIndex;
    }
    
    @Override
    public final int hashCode() {
        
        if (supports()) {
            
            final Object key = map.keyAt(index);
            final Object value = map.valueAt(index);
            
            // Key hash XOR value hash, with null counted as 0, as Map.Entry specifies.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
            
        }
        
        else return 0;
        
    }
    
    @Override
    public final Object next() {
        
        if (hasNext()) {
            index ++;
            valid = true;
            // Returning this means an entry kept by a caller follows the index as the iteration
            // moves on.
            return this;
        }
        
        else throw new NoSuchElementException();
        
    }
    
    @Override
    public final void remove() {
        
        if (!valid)
            throw new IllegalStateException();
        
        map.removeAt(index);
        // Both bounds step back together, so the number of steps left is unchanged: index 1 and
        // endIndex 2 become 0 and 1, leaving one more next.
        index --;
        endIndex --;
        // A second remove without a next in between throws IllegalStateException.
        valid = false;
        
    }
    
    @Override
    public final Object setValue(final Object value) {
        return supports() ? map.setValueAt(index, value) : null;
    }
    
    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
    
}
