/*
 * A Queue backed by a LinkedList in which offer keeps at most maxSize elements (8 by default) by
 * dropping the head first. Every other method forwards directly to the list, so add and addAll
 * append with no limit.
 */
package app.util2;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class LimitedQueue <E> implements Queue<E> {

    public int maxSize = 8;

    public LinkedList<E> delegate = new LinkedList<E>();

    public LimitedQueue() {
    }

    public LimitedQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    // 超出上限时先丢弃最早的元素
    @Override
    public boolean offer(E e) {
        // Example with maxSize 3 holding [a, b, c]: offer(d) polls a, leaving [b, c, d]. With
        // maxSize 0 or less, each offer first removes the head of a non-empty list, so the queue
        // holds at most one element.
        if (delegate.size() >= maxSize) {
            delegate.poll();
        }
        return delegate.offer(e);
    }

    @Override
    public E poll() {
        return delegate.poll();
    }

    @Override
    public boolean add(E e) {
        return delegate.add(e);
    }

    @Override
    public E element() {
        return delegate.element();
    }

    @Override
    public E peek() {
        return delegate.peek();
    }

    /**
     * On an empty queue this throws NoSuchElementException, as LinkedList does.
     */
    public E getLast() {
        return delegate.getLast();
    }

    @Override
    public boolean isEmpty() {
        return delegate.size() == 0;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public E remove() {
        return delegate.remove();
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return delegate.addAll(c);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return delegate.containsAll(c);
    }

    @Override
    public Iterator<E> iterator() {
        return delegate.iterator();
    }

    @Override
    public boolean remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return delegate.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return delegate.retainAll(c);
    }

    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return delegate.toArray(a);
    }

}
