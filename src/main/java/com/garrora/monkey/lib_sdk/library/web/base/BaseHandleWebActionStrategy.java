/*
 * Strategy base adding pause and resume callbacks to IHandleWebActionStrategy.
 */
package com.garrora.monkey.lib_sdk.library.web.base;

public abstract class BaseHandleWebActionStrategy implements IHandleWebActionStrategy {


    public abstract void onPause();

    public abstract void onResume();

}
