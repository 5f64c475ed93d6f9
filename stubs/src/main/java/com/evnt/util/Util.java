// Stand-in for the host SDK's utilities; only the network check this plug-in calls.
package com.evnt.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class Util {
    private Util() {
    }

    /** True when a network interface other than loopback is up. */
    public static boolean isNetworkActive() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    return true;
                }
            }
        } catch (SocketException e) {
            return false;
        }
        return false;
    }
}
