// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    /**
     * The default value is dropped, so clear() on a non-empty list throws here, while Minecraft
     * refills the slots with it.
     */
    protected NonNullList(List<E> list, E defaultValue) { this.list = list; }
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E value) { Object[] a = new Object[size]; Arrays.fill(a, Objects.requireNonNull(value)); return new NonNullList<>(Arrays.asList((E[]) a), value); }
    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
    @Override public int size() { return list.size(); }
}
