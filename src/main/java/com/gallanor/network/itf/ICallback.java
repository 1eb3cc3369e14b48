/*
 * Delivers a call's outcome: either a typed result or a failure string.
 */
package com.gallanor.network.itf;

public interface ICallback<T> {

	void onSuccess(T result);

	void onFailed(String failType);
}
