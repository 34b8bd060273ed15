/*
 * Keeps a Swing text field's content to an optional minus followed by digits. A document filter
 * checks every insert or replace before it lands, and getLongValue parses what was kept.
 */
package com.veldalor.cal;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * Text field for one whole number: an edit that would leave anything but digits after an optional
 * leading minus is refused.
 */
public class NumericTextField extends JTextField {

	public NumericTextField() {
		((PlainDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
				// An insert is a replace of zero characters, so a single check covers typing and
				// pasting alike.
				replace(fb, offset, 0, text, attr);
			}
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				String s = fb.getDocument().getText(0, fb.getDocument().getLength());
				// Builds the text the edit would leave: "-12" with "a" inserted at offset 3 gives
				// "-12a", which fails the pattern, so nothing changes. An empty text or a lone "-"
				// still passes.
				s = s.substring(0, offset) + (text == null ? "" : text) + s.substring(offset + length);
				if (s.matches("-?\\d*")) {
					super.replace(fb, offset, length, text, attrs);
				}
			}
		});
	}

	public Long getLongValue() throws ParseException {
		// Parses with the default locale's integer format; an empty text or a lone "-" throws
		// ParseException.
		return NumberFormat.getIntegerInstance().parse(getText()).longValue();
	}
}
