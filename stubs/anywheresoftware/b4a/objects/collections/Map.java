// Stand-in for the B4A runtime.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.HashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    /**
     * A HashMap here loses insertion order, which the B4A Map keeps.
     */
    public void Initialize() {
        setObject(new HashMap<>());
    }

    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }
}
