package com.gallanor.htnetwork;

import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.htnetwork.signature.SignatureConfigEntity;

/**
 * Hosts of the cloud API by server environment (0 release, 1 dev, 2 st, as the debug server
 * switch numbers them) and the signing settings of the app. The keys and secrets are issued by
 * the service.
 */
public class ConstantNet {

    public static class XiaoMi {

        public static String getReleaseUrl() {
            return "https://api.print-vendor.example";
        }

        public static String getDevUrl() {
            return "https://dev-api.print-vendor.example";
        }

        public static String getStUrl() {
            return "https://st-api.print-vendor.example";
        }

        public static SignatureConfigEntity signatureConfig(int serverType) {
            String baseUrl = serverType == 1 ? getDevUrl() : serverType == 2 ? getStUrl() : getReleaseUrl();
            return new SignatureConfigEntity(baseUrl, "YOUR_PERMISSION_API_KEY", "YOUR_PERMISSION_API_SECRET",
                    "YOUR_USER_API_KEY", "YOUR_USER_API_SECRET", PackageInfoUtils.getVersionName(), "mi_print", "android");
        }
    }
}
