/*
 * Iterates a sequence whose first element is a random int and each later element is the step
 * function applied to the previous one. The state field drives laziness: hasNext and next compute
 * a value only while the state is negative, and next marks the value consumed so the following
 * call computes the next element.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RandomSequenceIterator implements Iterator, MappedMarker {
    public Object currentValue;
    public final GeneratedSequence sequence;
    // -2: not started, -1: value consumed, 0: finished, 1: value ready
    public int state;

    public RandomSequenceIterator(GeneratedSequence sequence) {
        this.sequence = sequence;
        this.state = -2;
    }

    public final void computeNext() {
        Object nextValue;
        if (this.state == -2) {
            Platform platform = PlatformHelper.platform;
            // nextInt(2147418112) gives 0 to 2147418111, so the seed lies in 65536 to 2147483647.
            nextValue = PlatformHelper.platform.getRandom().nextInt(2147418112) + 65536;
        } else {
            StepFunction function = (StepFunction) this.sequence.nextFunction;
            Object obj = this.currentValue;
            // Throws NullPointerException if the previous value is null, before the step function
            // sees it.
            obj.getClass();
            nextValue = function.invoke(obj);
        }
        this.currentValue = nextValue;
        this.state = 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.state < 0) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state < 0) {
            computeNext();
        }
        if (this.state != 0) {
            Object obj = this.currentValue;
            obj.getClass();
            // Calling hasNext repeatedly without next keeps returning the same ready value,
            // because only this assignment makes the state negative again.
            this.state = -1;
            return obj;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
