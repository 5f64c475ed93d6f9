// Stand-in for the host client's module base class, which can't be had: it keeps what a module
// registers, its modified state and its plug-in data, and does the host's part no further.
package com.dortevia.plugins;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class FishbowlPlugin extends JPanel {
    /** The real host keeps plug-in data on its server; here it is this properties file. */
    public static final String DATA_FILE_PROPERTY = "plugin.data.file";

    private String moduleName;
    private String iconClassPath;
    private String defaultHelpPath;
    private String menuGroup;
    private final List<String> accessRights = new ArrayList<>();
    private JToolBar mainToolBar;
    private AbstractButton saveButton;
    private final Controller controller = new Controller();

    /** Keeps the module's modified flag; the Save button is enabled exactly while it is set. */
    public class Controller {
        private boolean modified;

        public void setModified(boolean modified) {
            this.modified = modified;
            if (saveButton != null) {
                saveButton.setEnabled(modified);
            }
        }

        public boolean isModified() {
            return modified;
        }
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setIconClassPath(String iconClassPath) {
        this.iconClassPath = iconClassPath;
    }

    public String getIconClassPath() {
        return iconClassPath;
    }

    public void setDefaultHelpPath(String defaultHelpPath) {
        this.defaultHelpPath = defaultHelpPath;
    }

    public String getDefaultHelpPath() {
        return defaultHelpPath;
    }

    public void setMenuGroup(String menuGroup) {
        this.menuGroup = menuGroup;
    }

    public String getMenuGroup() {
        return menuGroup;
    }

    public void addAccessRight(String accessRight) {
        accessRights.add(accessRight);
    }

    public List<String> getAccessRights() {
        return accessRights;
    }

    protected void initModule() {
    }

    public boolean activateModule() {
        return true;
    }

    public boolean checkForSave() {
        return true;
    }

    /** Asks whether to save the changes; returns the JOptionPane answer (Yes, No or Cancel). */
    protected int checkForSave(Component parent) {
        return JOptionPane.showConfirmDialog(parent == null ? this : parent, "Save changes to " + moduleName + "?",
            moduleName, JOptionPane.YES_NO_CANCEL_OPTION);
    }

    public void uninstall() {
    }

    // The host's own print, email and refresh buttons are not part of this stand-in.
    protected void setButtonPrintVisible(boolean visible) {
    }

    protected void setButtonEmailVisible(boolean visible) {
    }

    protected void setButtonRefreshVisible(boolean visible) {
    }

    protected void setMainToolBar(JToolBar mainToolBar) {
        this.mainToolBar = mainToolBar;
    }

    /** The host shows this toolbar above the module. */
    public JToolBar getMainToolBar() {
        return mainToolBar;
    }

    /** Ctrl+key anywhere in the module clicks the button; the one bound to Ctrl+S is the Save button. */
    protected void registerCtrlKeyEvent(AbstractButton button, int keyCode) {
        String name = "ctrl-" + keyCode;
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(keyCode, InputEvent.CTRL_DOWN_MASK), name);
        getActionMap().put(name, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                button.doClick();
            }
        });
        if (keyCode == KeyEvent.VK_S) {
            saveButton = button;
            button.setEnabled(controller.isModified());
        }
    }

    public Controller getController() {
        return controller;
    }

    /** A user's edit of the control (a box toggled, text typed) sets the module modified. */
    public void addComponentListener(JComponent component) {
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).addActionListener(e -> controller.setModified(true));
        } else if (component instanceof JTextComponent) {
            ((JTextComponent) component).getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    controller.setModified(true);
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    controller.setModified(true);
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                }
            });
        }
    }

    /** The account pay-wall, a billing service: this stand-in always answers unpaid. */
    protected String checkFeature(String feature) {
        return "0";
    }

    public String getPluginData(String group, String key) {
        return load().getProperty(prefix(group) + key);
    }

    /** All keys of the group, without its prefix; an empty map when there are none. */
    public Map<String, String> getPluginDataAll(String group) {
        Map<String, String> dataMap = new HashMap<>();
        Properties data = load();
        String prefix = prefix(group);
        for (String name : data.stringPropertyNames()) {
            if (name.startsWith(prefix)) {
                dataMap.put(name.substring(prefix.length()), data.getProperty(name));
            }
        }
        return dataMap;
    }

    public void savePluginData(Map<String, String> dataMap) {
        savePluginDataByGroup(Map.of("", dataMap));
    }

    /** Updates the keys given and keeps every other one. */
    public void savePluginDataByGroup(Map<String, Map<String, String>> groupMap) {
        Properties data = load();
        groupMap.forEach((group, dataMap) -> dataMap.forEach((key, value) -> data.setProperty(prefix(group) + key, value)));
        store(data);
    }

    public void deletePluginData() {
        Properties data = load();
        data.stringPropertyNames().stream().filter(name -> name.startsWith(moduleName + "/")).forEach(data::remove);
        store(data);
    }

    private String prefix(String group) {
        return moduleName + "/" + group + "/";
    }

    private static Path dataFile() {
        return Path.of(System.getProperty(DATA_FILE_PROPERTY, "plugin-data.properties"));
    }

    private static Properties load() {
        Properties data = new Properties();
        if (Files.exists(dataFile())) {
            try (Reader reader = Files.newBufferedReader(dataFile())) {
                data.load(reader);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read plug-in data " + dataFile(), e);
            }
        }
        return data;
    }

    private static void store(Properties data) {
        try (Writer writer = Files.newBufferedWriter(dataFile())) {
            data.store(writer, "Plug-in data, by module/group/key");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write plug-in data " + dataFile(), e);
        }
    }
}
