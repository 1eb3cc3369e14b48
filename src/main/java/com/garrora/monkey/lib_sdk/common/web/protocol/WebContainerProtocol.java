/*
 * Marker type for web containers; adds nothing beyond IWebClientStatusProtocol.
 */
package com.garrora.monkey.lib_sdk.common.web.protocol;

import com.garrora.monkey.lib_sdk.library.web.listener.IWebClientStatusProtocol;

public interface WebContainerProtocol extends IWebClientStatusProtocol {
}
