// Stand-in for the UnionPay UPPay SDK (vendor jar, served by no registry): callback of the
// direct-app query.
package com.unionpay;

import android.os.Bundle;

public interface IUnionCallback {
    void onResult(Bundle data);

    void onError(String code, String msg);
}
