/*
 * Builds, once at class initialisation, a list of providers holding a single DefaultFactory; a
 * failure while creating it becomes a ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public final static List providers;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new DefaultFactory[]{new DefaultFactory()}).iterator();
        } catch (Throwable e) {
            String message = e.getMessage();
            throw new ServiceConfigurationError(message, e);
        }

        providers = Sequences.toList(new SequenceWrapper(new IteratorWrapper(1, iterator)));
    }
}
