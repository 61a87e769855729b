// Stand-in for the analytics screen view hit builder (shrunk name c.a.a.a.b.i).
package c.a.a.a.b;

import java.util.HashMap;
import java.util.Map;

public class i {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("type", "screenview");
        return hit;
    }
}
