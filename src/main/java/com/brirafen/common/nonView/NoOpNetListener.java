/*
 * Network listener that silently ignores both successful data and errors.
 */
package com.brirafen.common.nonView;

/** 空实现的网络回调接口 */
public class NoOpNetListener<T> implements NetJavaListener<T>{

  @Override
  public void onSuccess(T data) {}

  @Override
  public void onError(Throwable throwable) {}
}
