// Stand-in for the Component router's lazy singleton (runtime not served): b() creates the
// instance, get() creates it once.
package com.xiaojinzi.component.support;

public abstract class SingletonCallable<T> {

    private volatile T instance;

    public abstract T b();

    public T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = b();
                }
            }
        }
        return instance;
    }
}
