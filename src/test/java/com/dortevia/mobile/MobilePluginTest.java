package com.dortevia.mobile;

import static com.dortevia.mobile.Dialogs.answer;
import static com.dortevia.mobile.Dialogs.field;
import static com.dortevia.mobile.Dialogs.titles;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.dortevia.plugins.FishbowlPlugin;
import com.dortevia.sdk.constants.MenuGroupNameConst;
import com.evnt.util.Util;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobilePluginTest {
    @TempDir
    Path dir;

    @BeforeEach
    void pointDataAtTempFile() {
        System.setProperty(FishbowlPlugin.DATA_FILE_PROPERTY, dir.resolve("plugin-data.properties").toString());
    }

    /** A plug-in whose "save changes?" question is answered by the test. */
    static class AnsweredPlugin extends MobilePlugin {
        /**
         * Starts at 0, which is JOptionPane.YES_OPTION, until a test sets it.
         */
        int answer;
        int asked;

        @Override
        protected int checkForSave(Component parent) {
            asked++;
            return answer;
        }
    }

    /** The pay-wall answering paid: set in the tests alone. */
    static class PaidPlugin extends MobilePlugin {
        @Override
        protected String checkFeature(String feature) {
            return "1";
        }
    }

    private static <T extends MobilePlugin> T open(T plugin) {
        plugin.initModule();
        return plugin;
    }

    /**
     * Group "" holds the settings, returned with the module and group prefix removed.
     */
    private static Map<String, String> stored(MobilePlugin plugin) {
        return plugin.getPluginDataAll("");
    }

    private static JCheckBox box(MobilePlugin plugin, String name) throws Exception {
        // The named check box inside the plug-in's pnlSettings panel.
        return field(field(plugin, "pnlSettings"), name);
    }

    @Test
    void loadingRegistersTheModule() {
        MobilePlugin plugin = new MobilePlugin();
        // No initModule call comes first: these values are already set once the plug-in is
        // constructed.
        assertEquals(MobilePlugin.MODULE_NAME, plugin.getModuleName());
        assertEquals(MenuGroupNameConst.INTEGRATIONS, plugin.getMenuGroup());
        assertEquals("https://help.example/wiki/Mobile", plugin.getDefaultHelpPath());
        assertEquals(Arrays.asList(MobilePlugin.ACCESS_KEY_LIST), plugin.getAccessRights());
        assertEquals(22, plugin.getAccessRights().size());
    }

    @Test
    void firstOpenStoresTheTwoDefaults() throws Exception {
        MobilePlugin plugin = open(new MobilePlugin());
        // Map equality also checks that nothing else was stored.
        assertEquals(Map.of("rebuildFullCache", "true", "createDataWedgeProfile", "true"), stored(plugin));
        assertFalse(((JButton) field(plugin, "btnSave")).isEnabled());
    }

    @Test
    void reopenShowsWhatWasStoredUnmodified() throws Exception {
        // A second instance can store data before the plug-in opens: its constructor already set
        // the module name that prefixes each key, and both instances use the same file.
        new MobilePlugin().savePluginData(Map.of("addQty1", "7", "woShowAllOpen", "true", "pickScanEach", "true",
            "pickAdjustQuantity", "true"));
        MobilePlugin plugin = open(new MobilePlugin());
        Map<String, String> shown = ((SettingsPanel) field(plugin, "pnlSettings")).getSettings();
        assertEquals("7", shown.get("addQty1"));
        assertEquals("true", shown.get("woShowAllOpen"));
        assertEquals("true", shown.get("pickAdjustQuantity"));
        // Never stored, so the box shows unchecked.
        assertEquals("false", shown.get("shipIncludeEntered"));
        assertFalse(((JButton) field(plugin, "btnSave")).isEnabled());
    }

    @Test
    void saveStoresEverySettingAndKeepsTheActivationFlag() throws Exception {
        new MobilePlugin().savePluginData(Map.of(MobilePlugin.DATA_ACTIVATED, "1"));
        MobilePlugin plugin = open(new MobilePlugin());
        JButton save = field(plugin, "btnSave");
        box(plugin, "chkWoAllOpen").doClick();
        assertTrue(save.isEnabled());
        save.doClick();
        Map<String, String> stored = stored(plugin);
        for (FishbowlPref pref : FishbowlPref.values()) {
            assertTrue(stored.containsKey(pref.getKey()), pref.getKey());
        }
        assertEquals("true", stored.get("woShowAllOpen"));
        assertEquals("1", stored.get(MobilePlugin.DATA_ACTIVATED));
        assertFalse(save.isEnabled());

        // Ctrl+S anywhere in the module clicks Save.
        box(plugin, "chkShipIncludeEntered").doClick();
        KeyStroke ctrlS = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
        Object action = plugin.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(ctrlS);
        // The bound action is looked up and run directly with a null event, since the test has no
        // window to hold the focus that a real key press needs.
        plugin.getActionMap().get(action).actionPerformed(null);
        assertEquals("true", stored(plugin).get("shipIncludeEntered"));
        assertFalse(save.isEnabled());
    }

    @Test
    void leavingAsksOnlyWithChangesAndFollowsTheAnswer() throws Exception {
        AnsweredPlugin plugin = open(new AnsweredPlugin());
        // With no change yet, it returns true without asking.
        assertTrue(plugin.checkForSave());
        assertEquals(0, plugin.asked);

        box(plugin, "chkWoAllOpen").doClick();
        plugin.answer = JOptionPane.NO_OPTION;
        assertTrue(plugin.checkForSave());
        // No leaves without saving.
        assertNull(stored(plugin).get("woShowAllOpen"));
        plugin.answer = JOptionPane.CANCEL_OPTION;
        assertFalse(plugin.checkForSave());
        plugin.answer = JOptionPane.YES_OPTION;
        assertTrue(plugin.checkForSave());
        assertEquals("true", stored(plugin).get("woShowAllOpen"));
        // Cancel and Yes were still asked after No, so No left the module modified.
        assertEquals(3, plugin.asked);
    }

    @Test
    void activationOnlineIsRefusedUnpaid() throws Exception {
        assumeTrue(Util.isNetworkActive(), "the online pay-wall path needs a network interface up");
        MobilePlugin plugin = open(new MobilePlugin());
        // Registered first because activateModule shows modal dialogs on this thread and waits:
        // the helper answers Yes, then OK.
        var answers = answer("Yes", "OK");
        // A refused activation still returns true.
        assertTrue(plugin.activateModule());
        assertEquals(List.of("Activate Fishbowl GO", "Unable to Activate"), titles(answers));
        assertNull(plugin.getPluginData("", MobilePlugin.DATA_ACTIVATED));
        assertTrue(((JButton) field(plugin, "btnActivate")).isEnabled());
    }

    @Test
    void activationPaidIsStoredAndNotAskedAgain() throws Exception {
        assumeTrue(Util.isNetworkActive(), "the online pay-wall path needs a network interface up");
        PaidPlugin paid = open(new PaidPlugin());
        var answers = answer("OK");
        ((JButton) field(paid, "btnActivate")).doClick();
        assertEquals(List.of("Activated"), titles(answers));
        assertEquals("1", paid.getPluginData("", MobilePlugin.DATA_ACTIVATED));
        assertFalse(((JButton) field(paid, "btnActivate")).isEnabled());

        // A plain instance reads the stored flag from the shared file.
        MobilePlugin reopened = open(new MobilePlugin());
        assertFalse(((JButton) field(reopened, "btnActivate")).isEnabled());
        // Runs on another thread and fails after 5 seconds, so a dialog no one answers ends the
        // test instead of hanging it.
        assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(5), reopened::activateModule));
    }

    @Test
    void uninstallDeletesThePluginData() {
        MobilePlugin plugin = open(new MobilePlugin());
        plugin.uninstall();
        assertTrue(stored(plugin).isEmpty());
    }

    @Test
    void preferenceLookupsIgnoreCase() {
        // Lookups ignore case; an unknown key gives an empty default and no preference.
        assertEquals("5", FishbowlPref.getDefaultValue("ADDQTY2"));
        assertEquals(FishbowlPref.KEY_WO_SHOW_ALL_OPEN, FishbowlPref.getPreference("WoShowAllOpen"));
        assertEquals("", FishbowlPref.getDefaultValue("unknown"));
        assertNull(FishbowlPref.getPreference("unknown"));
    }
}
