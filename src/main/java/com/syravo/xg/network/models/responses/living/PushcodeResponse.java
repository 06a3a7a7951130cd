/*
 * Read-only response holding three strings: streamingAddress, baseStreamingAddress and pusherCode.
 * Each is returned as parsed, with no checks or defaults.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class PushcodeResponse implements Serializable {
    String streamingAddress;
    String baseStreamingAddress;
    String pusherCode;

    public String getStreamingAddress() {
        return streamingAddress;
    }

    public String getBaseStreamingAddress() {
        return baseStreamingAddress;
    }

    public String getPusherCode() {
        return pusherCode;
    }
}
