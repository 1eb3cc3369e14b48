package com.gallanor.hiotservice.messagechanger.toolbox;

import com.gallanor.hiotservice.messagechanger.GallanorError;
import com.gallanor.hiotservice.messagechanger.GallanorRetryPolicy;

/**
 * 超时为0, 不进行重试的重试策略.
 */
public class NoRetryPolicy implements GallanorRetryPolicy {


    @Override
    public int getCurrentTimeout() {
        return 0;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public void retry(GallanorError error) throws GallanorError {
        // Rethrowing ends the retry loop in GallanorBasicNetwork.performRequest after the first
        // failure, so there is never a second attempt.
        throw error;
    }
}
