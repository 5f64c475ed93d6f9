/*
 * Builds the settings module for the mobile integration: a title bar, a settings panel, and a
 * toolbar with Activate and Save buttons. The constructor registers module metadata and access
 * rights; initModule then creates the components, loads stored plugin data into the panel and
 * binds Ctrl+S to Save. The stored settings and the activation flag live in the plugin-data group
 * named by the empty string, which loadData, checkActive and saveData share. The active and trial
 * fields are filled from that data and decide whether the Activate button is enabled or hidden,
 * and whether an activation prompt appears when the module is opened.
 */
package com.dortevia.mobile;

import com.evnt.client.common.Keys;
import com.evnt.eve.dialogs.ExpiredDialog;
import com.evnt.util.Util;
import com.dortevia.gui.button.FBMainToolbarButton;
import com.dortevia.gui.panel.TitlePanel;
import com.dortevia.gui.util.UtilGui;
import com.dortevia.plugins.FishbowlPlugin;
import com.dortevia.sdk.constants.MenuGroupNameConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

public class MobilePlugin extends FishbowlPlugin {
    public static final String MODULE_NAME = "Fishbowl GO";
    
    // Plugin Data
    public static final String DATA_ACTIVATED = "pluginActivated";
    
    // Plugin Access Keys
    public static final String ACCESS_SETTINGS_DEVICE = "Settings - Device";
    public static final String ACCESS_PICK = "Pick";
    public static final String ACCESS_PICK_OVERRIDE_SCAN_EACH = "Pick - Override scan each";
    public static final String ACCESS_PACK = "Pack";
    public static final String ACCESS_PART = "Part";
    public static final String ACCESS_PART_SAVE_PIC = "Part - Allow saving picture";
    public static final String ACCESS_PART_SAVE_UPC = "Part - Allow saving UPC";
    public static final String ACCESS_PART_VIEW_ON_HAND_INVENTORY = "Part - View on hand inventory";
    public static final String ACCESS_SHIP = "Ship";
    public static final String ACCESS_RECEIVE = "Receive";
    public static final String ACCESS_RECEIVE_OVER = "Receive - Allow over receiving";
    public static final String ACCESS_MOVE = "Move";
    public static final String ACCESS_CYCLE = "Cycle";
    public static final String ACCESS_SCRAP = "Scrap";
    public static final String ACCESS_ADD_INVENTORY = "Add Inventory";
    public static final String ACCESS_WO = "Work Order";
    public static final String ACCESS_WO_OVER_PICK = "Work Order - Allow over pick";
    public static final String ACCESS_DELIVERY = "Delivery";
    public static final String ACCESS_SO = "Sales Order";
    public static final String ACCESS_SO_PAYMENTS = "Sales Order - Payments";
    public static final String ACCESS_DASHBOARD = "Dashboard";
    public static final String ACCESS_LOCATION = "Location";

    /**
     * Each entry is registered as an access right in the constructor, in this order.
     */
    public static String[] ACCESS_KEY_LIST = new String[] {ACCESS_SETTINGS_DEVICE, ACCESS_PICK, 
        ACCESS_PICK_OVERRIDE_SCAN_EACH, ACCESS_PACK, ACCESS_PART, ACCESS_PART_SAVE_PIC, ACCESS_PART_SAVE_UPC,
        ACCESS_PART_VIEW_ON_HAND_INVENTORY, ACCESS_SHIP, ACCESS_RECEIVE, ACCESS_RECEIVE_OVER,
        ACCESS_MOVE, ACCESS_CYCLE, ACCESS_SCRAP, ACCESS_ADD_INVENTORY, ACCESS_WO,
        ACCESS_WO_OVER_PICK, ACCESS_DELIVERY, ACCESS_SO, ACCESS_SO_PAYMENTS, ACCESS_DASHBOARD,
        ACCESS_LOCATION};
    
    /**
     * Cached from stored plugin data by checkActive and refreshed each time the module is
     * activated.
     */
    private boolean active;
    /**
     * Set only in loadData when stored data already exists; on a first run it keeps its initial
     * false value.
     */
    private boolean trial;
    
    // GUI Members
    private TitlePanel pnlTitle;
    private SettingsPanel pnlSettings;
    private JToolBar barMain;
    private FBMainToolbarButton btnActivate;
    private FBMainToolbarButton btnSave;


    public MobilePlugin() {
        super();
        setModuleName(MODULE_NAME);
        setIconClassPath("/images/mobile48.png");
        setDefaultHelpPath("https://help.example/wiki/Mobile");
        setMenuGroup(MenuGroupNameConst.INTEGRATIONS);
        
        // The names of access rights for this plugin
        for (String accessRight : ACCESS_KEY_LIST) {
            addAccessRight(accessRight);
        }
    }
    
    @Override
    protected void initModule() {
        super.initModule();
        
        setButtonPrintVisible(false);
        setButtonEmailVisible(false);
        setButtonRefreshVisible(false);

        // initComponents must run first, because every later step here uses the fields it creates.
        initComponents();
        pnlSettings.initPanel(this);

        pnlTitle.setForeground(Color.BLACK);
        pnlTitle.repaint();
        
        setMainToolBar(barMain);
        
        registerCtrlKeyEvent(btnSave, KeyEvent.VK_S);
        
        // Runs last so the settings panel is initialized before stored values are pushed into it.
        loadData();
    }

    @Override
    public boolean activateModule() {
        boolean activateModule = super.activateModule();
        
        // Re-reads the activation flag so the prompt below sees the current stored data.
        enableActivateButton();
        
        // Prompts only a non-trial user whose stored flag is not "1"; the superclass result is
        // returned unchanged either way.
        if (!trial && !active) {
            int option = UtilGui.showConfirmDialog("Fishbowl GO is currently not active.\nWould you like to activate now?",  
                "Activate Fishbowl GO", JOptionPane.YES_NO_OPTION);
            if (option == JOptionPane.YES_OPTION) {
                btnActivateActionPerformed();
            }
        }
        
        return activateModule;
    }

    public boolean checkForSave() {
        // A disabled Save button is treated as nothing to save, so closing proceeds without
        // asking.
        if (!btnSave.isEnabled()) {
            return true;
        }
        int response = checkForSave(null);
        // Maps the inherited prompt's answer: YES saves and proceeds, CANCEL blocks, and NO or any
        // other answer proceeds without saving.
        switch (response) {
        case JOptionPane.YES_OPTION:
            return saveData();
        case JOptionPane.CANCEL_OPTION:
            return false;
        }
        return true;
    }

    @Override
    public void uninstall() {
        super.uninstall();
        // Clears this plugin's stored data after the superclass uninstall has run.
        deletePluginData();
    }

    /**
     * This method only ever disables the button; it never re-enables it when the flag is absent.
     */
    private void enableActivateButton() {
        checkActive();
        if (active) {
            btnActivate.setEnabled(false);
        }
    }
    
    private void loadData() {
        Map<String, String> dataMap = getPluginDataAll("");
        // An empty map marks a first run: defaults are stored but not loaded into the panel, and
        // trial and active keep their initial false values.
        if (dataMap.isEmpty()) {
            setDefaultValues();
        } else {
            Keys keys = Keys.getInstance();
            trial = keys.isTrial();
            if (trial) {
                btnActivate.setVisible(false);
            }
            enableActivateButton();
            pnlSettings.setSettings(dataMap);
            // Cleared after the panel is filled so the loaded values start out as unmodified.
            getController().setModified(false);
        }
    }
    
    private void setDefaultValues() {
        Map<String, String> dataMap = new HashMap<>();
        // Only these two keys are written here; every other preference is left absent from stored
        // data.
        dataMap.put(FishbowlPref.KEY_REBUILD_FULL_CACHE.getKey(), Boolean.TRUE.toString());
        dataMap.put(FishbowlPref.KEY_CREATE_DATA_WEDGE_PROFILE.getKey(), Boolean.TRUE.toString());
        // no need to set modified flag, not a manual save
        savePluginData(dataMap);
    }
    
    private void btnActivateActionPerformed() {

        // When online, the account's feature check decides; when offline, the user enters a code
        // in a license dialog instead.
        boolean networkActive = Util.isNetworkActive();
        if (networkActive) {
            // Pay-wall check
            String response = checkFeature("mobile_c");
            // Only the exact response "1" activates; any other response, including null, shows the
            // error.
            if ("1".equals(response)) {
                activate();
            } else {
                UtilGui.showMessageDialog("Fishbowl GO is not active for your account.\nPlease contact Fishbowl support.", "Unable to Activate", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            Keys keys = Keys.getInstance();
            ExpiredDialog activationDialog = new ExpiredDialog(keys.getLicenseKey(), "Fishbowl GO Activation", 
                "Unable to validate Fishbowl GO for your account.", false);
            activationDialog.setTitlePrefix("Activation");
            activationDialog.setVisible(true);
            if (activationDialog.isCodeValid()) {
                activate();
            } else if (!activationDialog.isCancelled()) { // dialog not cancelled, but the code was invalid
                UtilGui.showMessageDialog("Activation code is not valid.", "Code Not Valid", JOptionPane.ERROR_MESSAGE);
            }
        }
    } 
    
    private void activate() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(DATA_ACTIVATED, "1");
        // no need to set modified flag, not a manual save
        savePluginData(dataMap);
        // The Activate button is disabled only after the flag has been saved and the message
        // shown.
        UtilGui.showDisappearingMessageDialog("Fishbowl GO has been activated.", "Activated", 
            JOptionPane.INFORMATION_MESSAGE);
        btnActivate.setEnabled(false);
    }
    
    /**
     * Check Plugin data to see if activated has been set
     * @return true if the plugin has been activated
     */
    private boolean checkActive() {
        // Comparing from the constant side means a missing value yields false rather than an
        // exception.
        active = "1".equals(getPluginData("", DATA_ACTIVATED));
        return active;
    }

    private void btnSaveActionPerformed() {
        saveData();
    }
    
    private boolean saveData() {
        Map<String, Map<String, String>> dataMap = new HashMap<>();
        // All panel settings go into the empty-string group, the same group that loadData reads
        // back.
        dataMap.put("", pnlSettings.getSettings());
        savePluginDataByGroup(dataMap);
        getController().setModified(false);
        // Always reports success, so checkForSave proceeds after a YES answer.
        return true;
    }
    
    private void initComponents() {
        pnlTitle = new TitlePanel();
        pnlSettings = new SettingsPanel();
        barMain = new JToolBar();
        btnActivate = new FBMainToolbarButton();
        btnSave = new FBMainToolbarButton();

        setName("this");
        setLayout(new BorderLayout());

        pnlTitle.setModuleIcon(new ImageIcon(getClass().getResource("/images/mobile32.png")));
        pnlTitle.setModuleTitle("Fishbowl GO");
        pnlTitle.setName("pnlTitle");
        add(pnlTitle, BorderLayout.NORTH);

        pnlSettings.setName("pnlSettings");

        add(pnlSettings, BorderLayout.CENTER);

        barMain.setName("barMain");

        btnActivate.setText("Activate");
        btnActivate.setIcon(new ImageIcon(getClass().getResource("/icon24/status/check.png")));
        btnActivate.setToolTipText("Activate Fishbowl mobile.");
        btnActivate.setName("btnActivate");
        // Clicking Activate runs the same flow that activateModule offers in its prompt.
        btnActivate.addActionListener((ActionEvent evt) -> {
            btnActivateActionPerformed();
        });
        
        barMain.add(btnActivate);

        btnSave.setText("Save");
        btnSave.setIcon(new ImageIcon(getClass().getResource("/icon24/filesystem/disks/disk_gold.png")));
        btnSave.setToolTipText("Save mobile settings.");
        btnSave.setName("btnSave");
        
        // The same action is also bound to Ctrl+S in initModule.
        btnSave.addActionListener((ActionEvent evt) -> {
            btnSaveActionPerformed();
        });
        barMain.add(btnSave);

    }

}
