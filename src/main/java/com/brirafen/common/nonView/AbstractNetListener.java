/*
 * Base network listener with an empty error handler, so subclasses need only handle success.
 */
package com.brirafen.common.nonView;

public abstract class AbstractNetListener<T> implements NetJavaListener<T> {

  @Override
  public void onError(Throwable throwable) {}
}
