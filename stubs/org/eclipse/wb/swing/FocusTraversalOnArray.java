// Stand-in for WindowBuilder's FocusTraversalOnArray, which no package registry serves: a focus
// traversal policy that moves through the given components in the array's order, passing over
// those that Swing's own policy would not give focus to (hidden, disabled, or with no key
// bindings, such as a JPanel).
package org.eclipse.wb.swing;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.LayoutFocusTraversalPolicy;

public class FocusTraversalOnArray extends LayoutFocusTraversalPolicy {
	private final Component[] components;

	public FocusTraversalOnArray(Component[] components) {
		this.components = components;
	}

	// The next component from "from" in direction step (1 or -1) that can take focus now, wrapping
	// at the ends; from a component outside the array it starts at the first or the last.
	private Component next(Component from, int step) {
		int start = Arrays.asList(components).indexOf(from);
		if (start < 0) {
			start = step > 0 ? -1 : components.length;
		}
		for (int k = 1; k <= components.length; k++) {
			Component c = components[Math.floorMod(start + step * k, components.length)];
			if (accept(c)) {
				return c;
			}
		}
		return null;
	}

	public Component getComponentAfter(Container container, Component component) {
		return next(component, 1);
	}

	public Component getComponentBefore(Container container, Component component) {
		return next(component, -1);
	}

	public Component getFirstComponent(Container container) {
		return next(null, 1);
	}

	public Component getLastComponent(Container container) {
		return next(null, -1);
	}

	public Component getDefaultComponent(Container container) {
		return getFirstComponent(container);
	}
}
