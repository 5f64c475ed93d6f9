// Stand-in for the host's whole-number text field: it takes digits only, and an empty field reads as 0.
package com.dortevia.gui.textfield;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FBTextFieldInt extends JTextField {
    public FBTextFieldInt() {
        setDocument(new PlainDocument() {
            @Override
            public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
                if (text != null && text.chars().allMatch(Character::isDigit)) {
                    super.insertString(offset, text, attributes);
                }
            }
        });
    }

    public int getInt() {
        return getText().isEmpty() ? 0 : Integer.parseInt(getText());
    }

    public void setInt(int value) {
        setText(Integer.toString(value));
    }
}
