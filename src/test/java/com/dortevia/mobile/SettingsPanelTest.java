/*
 * Tests SettingsPanel alone, with a new panel for each test. Settings must come back as loaded,
 * missing keys take fixed defaults, each adjust-quantity box depends on its scan-each box, and a
 * quantity that is not a number fails the load.
 */
package com.dortevia.mobile;

import static com.dortevia.mobile.Dialogs.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class SettingsPanelTest {
    private final SettingsPanel panel = new SettingsPanel();

    @Test
    void settingsRoundTrip() {
        Map<String, String> settings = new HashMap<>();
        for (FishbowlPref pref : FishbowlPref.values()) {
            // Every ScanEach key is on, so no adjust flag is cleared on load; the other flags
            // alternate by ordinal.
            boolean on = pref.getKey().endsWith("ScanEach") || pref.ordinal() % 2 == 0;
            settings.put(pref.getKey(), String.valueOf(on));
        }
        // The quantity keys got "true" or "false" above and must be numbers, or setSettings throws
        // NumberFormatException.
        settings.put("addQty1", "3");
        settings.put("addQty2", "4");
        settings.put("addQty3", "6");
        panel.setSettings(settings);
        assertEquals(settings, panel.getSettings());
    }

    @Test
    void missingKeysTurnFlagsOffButDataWedgeOnAndQuantitiesToDefaults() {
        panel.setSettings(Map.of());
        Map<String, String> shown = panel.getSettings();
        for (FishbowlPref pref : FishbowlPref.values()) {
            // Quantities take their defaults, and every flag is false except the DataWedge profile
            // flag.
            String expected = pref.getKey().startsWith("addQty") ? pref.getDefaultValue()
                : String.valueOf(pref == FishbowlPref.KEY_CREATE_DATA_WEDGE_PROFILE);
            assertEquals(expected, shown.get(pref.getKey()), pref.getKey());
        }
    }

    @Test
    void adjustQuantityNeedsScanEach() throws Exception {
        String[][] pairs = {{"chkAddInvScanEach", "chkAddInvQtyAdj"}, {"chkCycleScanEach", "chkCycleQtyAdj"},
            {"chkPackScanEach", "chkPackQtyAdj"}, {"chkPickScanEach", "chkPickQtyAdj"},
            {"chkReceiveScanEach", "chkReceiveQtyAdj"}, {"chkScrapScanEach", "chkScrapQtyAdj"}};
        Map<String, String> allOn = new HashMap<>();
        for (FishbowlPref pref : FishbowlPref.values()) {
            // Quantities get "1" because a non-numeric one would throw.
            allOn.put(pref.getKey(), pref.getKey().startsWith("addQty") ? "1" : "true");
        }
        panel.setSettings(allOn);
        for (String[] pair : pairs) {
            JCheckBox scanEach = field(panel, pair[0]);
            JCheckBox adjust = field(panel, pair[1]);
            // All boxes were loaded on, so the first click turns scan each off, clearing and
            // disabling adjust; the second turns it back on, which enables adjust but leaves it
            // unchecked.
            scanEach.doClick();
            assertFalse(adjust.isSelected(), pair[1]);
            assertFalse(adjust.isEnabled(), pair[1]);
            scanEach.doClick();
            assertTrue(adjust.isEnabled(), pair[1]);
            assertFalse(adjust.isSelected(), pair[1]);
        }

        // A stored adjust = true with scan each = false loads cleared and disabled.
        panel.setSettings(Map.of("pickAdjustQuantity", "true", "scrapAdjustQuantity", "true"));
        assertEquals("false", panel.getSettings().get("pickAdjustQuantity"));
        assertEquals("false", panel.getSettings().get("scrapAdjustQuantity"));
        assertFalse(((JCheckBox) field(panel, "chkPickQtyAdj")).isEnabled());
    }

    @Test
    void nonNumericQuantityThrows() {
        assertThrows(NumberFormatException.class, () -> panel.setSettings(Map.of("addQty2", "five")));
    }
}
