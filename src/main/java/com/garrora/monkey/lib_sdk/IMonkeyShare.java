package com.garrora.monkey.lib_sdk;

/**
 * The host app's sharing, handed to the SDK through TMOPhotoCorrectionManager.
 */
public interface IMonkeyShare {
}
