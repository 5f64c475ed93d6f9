// Stand-in for the host client: does the host's part to start the plug-in and no more.
// Started with the argument "uninstall", it uninstalls the plug-in instead.
package com.dortevia.plugins;

import com.dortevia.mobile.MobilePlugin;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public final class HostExample {
    private HostExample() {
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            FishbowlPlugin plugin = new MobilePlugin();
            System.out.println("Loaded module " + plugin.getModuleName() + ", menu group " + plugin.getMenuGroup()
                + ", help " + plugin.getDefaultHelpPath() + ", access rights " + plugin.getAccessRights());
            if (args.length > 0 && "uninstall".equals(args[0])) {
                plugin.uninstall();
                return;
            }
            plugin.initModule();
            JFrame frame = new JFrame(plugin.getModuleName());
            frame.setIconImage(new ImageIcon(HostExample.class.getResource(plugin.getIconClassPath())).getImage());
            frame.add(plugin.getMainToolBar(), BorderLayout.NORTH);
            frame.add(plugin, BorderLayout.CENTER);
            frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowOpened(WindowEvent e) {
                    plugin.activateModule();
                }

                @Override
                public void windowClosing(WindowEvent e) {
                    if (plugin.checkForSave()) {
                        frame.dispose();
                    }
                }
            });
            frame.setSize(960, 720);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
