// Stand-in for the host's module title panel: the module's icon and title in one label.
package com.dortevia.gui.panel;

import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TitlePanel extends JPanel {
    private final JLabel lblTitle = new JLabel();

    public TitlePanel() {
        super(new FlowLayout(FlowLayout.LEADING));
        lblTitle.setFont(lblTitle.getFont().deriveFont(18f));
        add(lblTitle);
    }

    public void setModuleIcon(Icon icon) {
        lblTitle.setIcon(icon);
    }

    public void setModuleTitle(String title) {
        lblTitle.setText(title);
    }
}
