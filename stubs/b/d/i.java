// Stand-in for the support library's simple array map (shrunk name b.d.i): hands on to the
// platform's android.util.ArrayMap, which is final and so is held, not extended.
package b.d;

import android.util.ArrayMap;

public class i<K, V> {
    private final ArrayMap<K, V> map;

    public i() {
        map = new ArrayMap<>();
    }

    public i(int capacity) {
        map = new ArrayMap<>(capacity);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public int size() {
        return map.size();
    }

    /** The key at an index. */
    public K b(int index) {
        return map.keyAt(index);
    }

    /** The value at an index. */
    public V d(int index) {
        return map.valueAt(index);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
