/*
 * Wraps a Class as a ClassBasedContainer whose equality and hash come from the wrapped class, so
 * two holders of the same class match as map keys; toString adds a fixed note after the class.
 */
package unnamed;

public final class ClassHolder implements ClassBasedContainer {
    
    
    public final Class jClass;
    
    
    public ClassHolder(final Class jClass) {
        this.jClass = jClass;
    }
    
    
    @Override
    public final Class getJClass() {
        return jClass;
    }
    
    
    @Override
    public final boolean equals(final Object other) {
        return other instanceof ClassHolder && jClass.equals(((ClassHolder)other).jClass);
    }
    
    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }
    
    @Override
    public final String toString() {
        return jClass + " (Kotlin reflection is not available)";
    }
        
}
