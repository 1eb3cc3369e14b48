/*
 * Recovers at runtime the type a concrete subclass binds to T, such as Foo for an anonymous new
 * Callback<Foo>() {}.
 */
package com.gallanor.network.base;

import com.gallanor.network.itf.ICallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class Callback<T> implements ICallback<T> {

	public Type getType() {
		Type superClass = getClass().getGenericSuperclass();
		if (superClass instanceof ParameterizedType) {
			return ((ParameterizedType) superClass).getActualTypeArguments()[0];
		}
		return superClass;
	}

}
