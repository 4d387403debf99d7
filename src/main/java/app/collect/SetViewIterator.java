/*
 * Filtering iterator: it pulls from the view's source set and yields only the elements the view
 * itself reports as contained, so the view's contains() defines what is returned.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over a set view: walks the view's source set and keeps what the view contains.
 */
public final class SetViewIterator<E> extends UnmodifiableIterator<E> {
    private final Sets.ImmutableSetBase<E> view;
    private final Iterator<E> source;
    private E next;
    private boolean ready;

    public SetViewIterator(Sets.ImmutableSetBase<E> view) {
        this.view = view;
        this.source = view.source.iterator();
    }

    @Override
    public boolean hasNext() {
        // hasNext() looks ahead and caches the match in next; ready stops a second call from
        // skipping past it.
        while (!ready && source.hasNext()) {
            E e = source.next();
            if (view.contains(e)) {
                next = e;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return next;
    }
}
