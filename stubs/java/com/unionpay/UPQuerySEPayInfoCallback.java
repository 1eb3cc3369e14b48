// Stand-in for the UnionPay UPPay SDK (vendor jar, served by no registry): callback of the
// secure-element pay query.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
