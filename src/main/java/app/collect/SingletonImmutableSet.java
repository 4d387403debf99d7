/*
 * Holds one element and answers every set query from it directly, with no hash table. The hash
 * code is cached lazily, and a cached value of zero counts as not yet computed.
 */
package app.collect;

import com.google.errorprone.annotations.concurrent.LazyInit;

import java.util.Iterator;
import java.util.Objects;

/**
 * Implementation of {@link ImmutableSet} with exactly one element.
 *
 */
public final class SingletonImmutableSet<E> extends ImmutableSet<E> {
  public final transient E element;

  // Cached hash code; zero means it has not been computed yet.
  @LazyInit public transient int hash;

  public SingletonImmutableSet(E element) {
    this.element = Objects.requireNonNull(element);
  }

  /**
   * ImmutableSet.construct passes the summed hash of its single unique element here. The set
   * therefore starts with its hash cached and reports isHashCodeFast() as true, unless that hash
   * is zero.
   */
  public SingletonImmutableSet(E element, int hashCode) {
    // hashCode is the element's already computed hash code.
    this.element = element;
    this.hash = hashCode;
  }

  @Override
  public int size() {
    return 1;
  }

  @Override
  public UnmodifiableIterator<E> unmodifiableIterator() {
    return (UnmodifiableIterator<E>) new SingletonIterator(element);
  }

  @Override
  public Iterator iterator() {
    return unmodifiableIterator();
  }

  @Override
  public boolean contains(Object target) {
    return element.equals(target);
  }

  @Override
  public ImmutableList<E> createAsList() {
    return ImmutableList.of(element);
  }

  /**
   * Writes the element at dst[offset] and returns the next free index; e.g. offset 3 fills dst[3]
   * and returns 4.
   */
  @Override
  public int copyIntoArray(Object[] dst, int offset) {
    dst[offset] = element;
    return offset + 1;
  }

  @Override
  public boolean isPartialView() {
    return false;
  }

  @Override
  public boolean isHashCodeFast() {
    return hash != 0;
  }

  @Override
  public final int hashCode() {
    int code = hash;
    if (code == 0) {
      code = hash = element.hashCode();
    }
    return code;
  }

  @Override
  public String toString() {
    return '[' + element.toString() + ']';
  }
}
