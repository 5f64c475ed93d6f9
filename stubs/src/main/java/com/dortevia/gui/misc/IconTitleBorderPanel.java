// Stand-in for the host's section panel: a frame whose border shows the section's icon and title.
package com.dortevia.gui.misc;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;

public class IconTitleBorderPanel extends JPanel {
    public enum IconConst { Inventory, ShippingCarton, PartFilters, Shipping }

    private final JLabel lblHeader = new JLabel();

    public IconTitleBorderPanel() {
        lblHeader.setOpaque(true);
        setBorder(new AbstractBorder() {
            @Override
            public Insets getBorderInsets(Component c, Insets insets) {
                insets.set(lblHeader.getPreferredSize().height + 4, 8, 8, 8);
                return insets;
            }

            @Override
            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                Dimension header = lblHeader.getPreferredSize();
                g.setColor(Color.GRAY);
                g.drawRect(x, y + header.height / 2, width - 1, height - header.height / 2 - 1);
                lblHeader.setBackground(c.getBackground());
                SwingUtilities.paintComponent(g, lblHeader, (Container) c, x + 8, y, header.width, header.height);
            }
        });
    }

    public void setTitle(String title) {
        lblHeader.setText(title);
        revalidate();
    }

    public void setIcon(Icon icon) {
        lblHeader.setIcon(icon);
        revalidate();
    }

    // The host styles a section by its type; this stand-in draws every section alike.
    public void setType(IconConst type) {
    }
}
