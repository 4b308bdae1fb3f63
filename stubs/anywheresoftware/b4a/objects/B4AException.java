// Stand-in for the B4A runtime.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
    public B4AException(Throwable throwable) {
        setObject(throwable);
    }
}
