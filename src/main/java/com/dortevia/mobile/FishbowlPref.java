/*
 * Maps each mobile preference to the string key it is stored under and the default text value used
 * when no stored value exists. Callers look up by key through the two static methods, which scan
 * all constants in declaration order and compare keys case-insensitively.
 */
package com.dortevia.mobile;

public enum FishbowlPref {
    KEY_REBUILD_FULL_CACHE("rebuildFullCache", "true"),
    KEY_CREATE_DATA_WEDGE_PROFILE("createDataWedgeProfile", "true"),   
    KEY_ADD_QTY_1("addQty1", "1"),
    KEY_ADD_QTY_2("addQty2", "5"),
    KEY_ADD_QTY_3("addQty3", "10"),
    KEY_ADD_INVENTORY_SCAN_EACH("addInventoryScanEach", "false"),
    KEY_ADD_INVENTORY_ADJUST_QTY("addInventoryAdjustQuantity", "false"),    
    KEY_CYCLE_SCAN_EACH("cycleScanEach", "false"),
    KEY_CYCLE_ADJUST_QTY("cycleAdjustQuantity", "false"),
    KEY_PACK_SHOW_EDIT_ALWAYS("packShowEditAlways", "false"),    
    KEY_PACK_SCAN_EACH("packScanEach", "false"),
    KEY_PACK_ADJUST_QTY("packAdjustQuantity", "false"),
    KEY_PART_UPDATE_PRODUCT_UPC("partUpdateProductUpc", "true"),
    KEY_PART_UPDATE_PRODUCT_IMAGE("partUpdateProductImage", "true"),
    KEY_PICK_SHOW_ONLY_IN_PROGRESS("pickShowOnlyInProgress", "false"),
    KEY_PICK_SHOW_EDIT_ALWAYS("pickShowEditAlways", "false"),    
    KEY_PICK_SHOW_ONLY_ASSIGNED("pickShowOnlyAssignedPicks", "false"),
    KEY_PICK_SHOW_ONLY_ENTIRELY_FULFILLABLE("pickShowOnlyEntirelyFulfillable", "false"),
    KEY_PICK_SCAN_EACH("pickScanEach", "false"),
    KEY_PICK_ADJUST_QTY("pickAdjustQuantity", "false"),
    KEY_RECEIVE_SHOW_EDIT_ALWAYS("receiveShowEditAlways", "false"),    
    KEY_RECEIVE_SCAN_EACH("receiveScanEach", "false"),
    KEY_RECEIVE_ADJUST_QTY("receiveAdjustQuantity", "false"),
    KEY_SCRAP_SCAN_EACH("scrapScanEach", "false"),
    KEY_SCRAP_ADJUST_QTY("scrapAdjustQuantity", "false"),
    KEY_SHIP_INCLUDE_ENTERED("shipIncludeEntered", "false"), 
    KEY_WO_SHOW_ALL_OPEN("woShowAllOpen", "false");
    
    
    /**
     * Stored key; no two constants share a key, even ignoring case, so the first match in the
     * lookups below is the only match.
     */
    private String key;
    private String defaultValue;
    
    FishbowlPref(String key, String defaultVal) {
        this.key = key;
        defaultValue = defaultVal;
    }
    
    public String getDefaultValue() {
        return defaultValue;
    }
    
    public String getKey() {
        return key;
    }
    
    /**
     * Returns an empty string, not null, for an unknown key, so callers cannot tell an unknown key
     * from an empty default; a null key throws NullPointerException because the comparison is
     * called on the key.
     */
    public static String getDefaultValue(String key) {
        for (FishbowlPref pref : values()) {
            if (key.equalsIgnoreCase(pref.getKey())) {
                return pref.getDefaultValue();
            }
        }
        return "";
    }
    
    /**
     * Same scan as getDefaultValue but returns the constant itself, or null when nothing matches;
     * for example, "PICKSCANEACH" resolves to KEY_PICK_SCAN_EACH.
     */
    public static FishbowlPref getPreference(String key) {
        for (FishbowlPref pref : values()) {
            if (key.equalsIgnoreCase(pref.getKey())) {
                return pref;
            }
        }
        return null;
    }
    
}
