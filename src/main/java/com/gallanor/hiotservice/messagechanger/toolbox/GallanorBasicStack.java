/*
 * Stack that sends nothing and answers every request at once with the same one-byte response.
 */
package com.gallanor.hiotservice.messagechanger.toolbox;

import com.gallanor.hiotservice.messagechanger.GallanorRequest;

import java.io.IOException;

public class GallanorBasicStack implements GallanorInterfaceStack {
    @Override
    public RawResponse executeRequest(GallanorRequest<?> request) throws IOException {
        return new RawResponse(new byte[]{0x0f});
    }
}
