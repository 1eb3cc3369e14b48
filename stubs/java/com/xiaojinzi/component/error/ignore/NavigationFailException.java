// Stand-in for the Component router's navigation error (runtime not served).
package com.xiaojinzi.component.error.ignore;

public class NavigationFailException extends RuntimeException {
    public NavigationFailException(String message) {
        super(message);
    }
}
