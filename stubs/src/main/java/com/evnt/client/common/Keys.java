// Stand-in for the host client's licence: here no licence is installed and it is not a trial.
package com.evnt.client.common;

public final class Keys {
    private static final Keys INSTANCE = new Keys();

    private Keys() {
    }

    public static Keys getInstance() {
        return INSTANCE;
    }

    public boolean isTrial() {
        return false;
    }

    /** No licence is installed: there is no key. */
    public String getLicenseKey() {
        return null;
    }
}
