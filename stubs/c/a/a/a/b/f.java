// Stand-in for the analytics event hit builder (shrunk name c.a.a.a.b.f).
package c.a.a.a.b;

import java.util.HashMap;
import java.util.Map;

public class f {
    private final Map<String, String> hit = new HashMap<>();

    public f() {
        hit.put("type", "event");
    }

    /** The event's category. */
    public f b(String category) {
        hit.put("category", category);
        return this;
    }

    /** The event's action. */
    public f a(String action) {
        hit.put("action", action);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
