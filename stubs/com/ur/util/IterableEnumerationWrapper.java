package com.ur.util;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Stand-in for PolyScope's IterableEnumerationWrapper: an Iterable over the Enumeration it is built with.
 */
public class IterableEnumerationWrapper<T> implements Iterable<T> {

    private final Enumeration<T> enumeration;

    public IterableEnumerationWrapper(Enumeration<T> enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public Iterator<T> iterator() {
        return enumeration.asIterator();
    }
}
