// Stand-in for the host's licence dialog. The licence check behind it can't be had, so this
// stand-in refuses every activation code.
package com.evnt.eve.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ExpiredDialog extends JDialog {
    private final String baseTitle;
    private boolean cancelled = true;

    /** The licence key and the last flag are the host's; the stand-in does not use them. */
    public ExpiredDialog(String licenseKey, String title, String message, boolean flag) {
        setModal(true);
        setTitle(title);
        baseTitle = title;
        JTextField txtCode = new JTextField(20);
        JButton btnOk = new JButton("OK");
        JButton btnCancel = new JButton("Cancel");
        btnOk.addActionListener(e -> {
            cancelled = false;
            dispose();
        });
        btnCancel.addActionListener(e -> dispose());
        JPanel pnlCode = new JPanel(new FlowLayout(FlowLayout.LEADING));
        pnlCode.add(new JLabel("Activation code:"));
        pnlCode.add(txtCode);
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        pnlButtons.add(btnOk);
        pnlButtons.add(btnCancel);
        JLabel lblMessage = new JLabel(message);
        lblMessage.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(lblMessage, BorderLayout.NORTH);
        add(pnlCode, BorderLayout.CENTER);
        add(pnlButtons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(btnOk);
        pack();
        setLocationRelativeTo(null);
    }

    public void setTitlePrefix(String prefix) {
        setTitle(prefix + " - " + baseTitle);
    }

    /** Cancel, or the window closed. */
    public boolean isCancelled() {
        return cancelled;
    }

    /** There is no licence check here: every code is refused. */
    public boolean isCodeValid() {
        return false;
    }
}
