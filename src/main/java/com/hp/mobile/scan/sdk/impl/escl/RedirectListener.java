package com.hp.mobile.scan.sdk.impl.escl;

import java.net.URL;

/**
 * Receives the rebased scanner URL once a request has been redirected.
 */
interface RedirectListener {
    /**
     * Signals that printer redirected request to the given URL
     *
     * @param url URL to which request was redirected to
     */
    void onRedirect(URL url);
}
