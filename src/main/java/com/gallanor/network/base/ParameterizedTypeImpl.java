/*
 * Builds a ParameterizedType from a raw class and its argument types, so a generic type can be
 * described without a subclass that declares it.
 */
package com.gallanor.network.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
	private final Class rawType;
	private final Type[] typeArguments;


	public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
		this.rawType = rawType;
		// Null becomes an empty array, so callers never get null back.
		this.typeArguments = typeArguments == null ? new Type[0] : typeArguments;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return typeArguments;
	}

	@Override
	public Type getOwnerType() {
		return null;
	}

	@Override
	public Type getRawType() {
		return rawType;
	}
}
