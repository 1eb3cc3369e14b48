/*
 * Holds either a parsed result or a GallanorError and is built only through success or error.
 * isSuccess tests error alone, so success(null) still counts as success, with a null result.
 */
package com.gallanor.hiotservice.messagechanger;

/**
 * A parsed answer, or the error that stood in its way.
 */
public class GallanorResponse<T> {

    /**
     * The callback shapes for results and for failures.
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(GallanorError error);
    }

    public final T result;
    public final GallanorError error;

    private GallanorResponse(T result, GallanorError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> GallanorResponse<T> success(T result) {
        return new GallanorResponse<>(result, null);
    }

    public static <T> GallanorResponse<T> error(GallanorError error) {
        return new GallanorResponse<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
