// Stand-in for the host's dialog helpers, on JOptionPane.
package com.dortevia.gui.util;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public final class UtilGui {
    private static final int DISAPPEAR_MILLIS = 3000;

    private UtilGui() {
    }

    public static int showConfirmDialog(Object message, String title, int optionType) {
        return JOptionPane.showConfirmDialog(null, message, title, optionType);
    }

    public static void showMessageDialog(Object message, String title, int messageType) {
        JOptionPane.showMessageDialog(null, message, title, messageType);
    }

    /** A message dialog that closes itself after a few seconds. */
    public static void showDisappearingMessageDialog(Object message, String title, int messageType) {
        JDialog dialog = new JOptionPane(message, messageType).createDialog(title);
        Timer timer = new Timer(DISAPPEAR_MILLIS, e -> dialog.dispose());
        timer.setRepeats(false);
        timer.start();
        dialog.setVisible(true);
        timer.stop();
    }
}
