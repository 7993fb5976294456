package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Stand-in for the CC video SDK's DRM decryption server (a video SDK service, not rebuilt here).
 * start() takes a free loopback port once, which getPort() reports; the downloaded files it would
 * decrypt are played as they are.
 */
public class DRMServer {
    private ServerSocket socket;
    private int retryCount;

    public void setRequestRetryCount(int count) {
        retryCount = count;
    }

    public void start() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        }
    }

    public int getPort() {
        return socket == null ? 0 : socket.getLocalPort();
    }
}
