// Stand-in for the host's main toolbar button: a plain JButton with its text under the icon.
package com.dortevia.gui.button;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class FBMainToolbarButton extends JButton {
    public FBMainToolbarButton() {
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
    }
}
