// Stand-in for the host SDK's menu group names; only the group this plug-in uses.
package com.dortevia.sdk.constants;

public final class MenuGroupNameConst {
    public static final String INTEGRATIONS = "Integrations";

    private MenuGroupNameConst() {
    }
}
