/*
 * Groups HTTP verb strings as implicitly static final constants, beside a method annotation kept
 * only in source and so invisible at runtime.
 */
package com.gallanor.network.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface HttpMethod {

	@Retention(RetentionPolicy.SOURCE)
	@Target({ElementType.METHOD})
	@interface Method{}

	String httpPost = "POST";
	String httpGet = "GET";
	String httpPut = "PUT";
}
