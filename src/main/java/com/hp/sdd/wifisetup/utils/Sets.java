/*
 * Static helpers over collections: find the first element of a given type, peek at or remove a
 * set's first element, fold elements with a combining callback, and drop elements that fail a
 * predicate. reduce is fold with a null seed. takeFirst and filterInPlace change the caller's
 * collection through its iterator, so that collection must support removal.
 */
package com.hp.sdd.wifisetup.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class Sets {

    @Nullable
    public static <T, U extends T> U firstInstanceOf(@Nullable Collection<T> c, @NonNull Class<U> klass) {
        if (c != null) {
            for (T t : c) {
                if (t != null) {
                    if (klass.isInstance(t)) {
                        return klass.cast(t);
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public static <V> V first(@NonNull Set<V> set) {
        // An empty set makes next() throw NoSuchElementException rather than return null, and
        // which element comes first follows the set's iteration order.
        return set.iterator().next();
    }

    @Nullable
    public static <V> V takeFirst(@NonNull Set<V> set) {
        Iterator<V> iter = set.iterator();
        V v = iter.next();
        // Removing through the iterator takes out exactly the element just returned.
        iter.remove();
        return v;
    }

    public interface Folder<V> {
        @NonNull
        V combine(@NonNull V acc, @NonNull V v);
    }

    @Nullable
    public static <V> V reduce(@Nullable Collection<V> coll, @Nullable Folder<V> folder) {
        return fold(coll, null, folder);
    }

    @Nullable
    public static <V> V fold(@Nullable Collection<V> coll, @Nullable V seed, @Nullable Folder<V> folder) {
        // A null accumulator is replaced by the next element instead of being combined. With seed
        // null, [3, 5, 7] and addition, acc goes 3, 8, 15. With a null folder, the result is the
        // seed or the first element.
        V acc = seed;
        if (coll != null) {
            for (V v : coll) {
                if (acc == null) {
                    acc = v;
                } else if (folder != null) {
                    acc = folder.combine(acc, v);
                }
            }
        }
        return acc;
    }

    public interface Filter<V> {
        boolean test(@NonNull V v);
    }

    public static <V, C extends Collection<V>> void filterInPlace(@NonNull C coll, @NonNull Filter<V> filter) {
        // Removing through the iterator rather than the collection avoids
        // ConcurrentModificationException during the loop.
        Iterator<V> iter = coll.iterator();
        while (iter.hasNext()) {
            V v = iter.next();
            if (!filter.test(v)) {
                iter.remove();
            }
        }
    }

}
