// Stand-in for the IoT SDK's device-share states (outside SDK that no registry serves).
package com.lanvirel.common.share;

public enum ShareStatus {
    pending, accept
}
