/*
 * Drives a FractionCalculator through its input fields and buttons, reads its private result
 * fields and frame by reflection, and checks the file Log.txt that each successful calculation
 * appends to. Every touch of Swing state goes through onEdt, which runs the work on the event
 * dispatch thread with invokeAndWait and hands back its result or exception. setUp deletes the log
 * and builds a new calculator before each test, and tearDown disposes its frame and deletes the
 * log again.
 */
package com.veldalor.cal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FractionCalculatorTest {
	/**
	 * Relative path, so it resolves against the working directory the tests run in.
	 */
	private static final File LOG = new File("Log.txt");
	private FractionCalculator calc;

	@Before
	public void setUp() throws Exception {
		LOG.delete();
		calc = onEdt(FractionCalculator::new);
	}

	@After
	public void tearDown() throws Exception {
		onEdt(() -> frame().dispose());
		LOG.delete();
	}

	@Test
	public void calculateShowsTheResultAndLogsIt() throws Exception {
		calculate("1", "4", "+", "1", "6");
		assertArrayEquals(new String[] { "5/12", "0 5/12", "0.41666666" }, results());
		List<String> log = Files.readAllLines(LOG.toPath());
		// A log line holds both operands, the operator, then the three results, with "~" standing
		// for the space in the mixed fraction.
		assertEquals("1/4 1/6 + 5/12 0~5/12 0.41666666", log.get(log.size() - 1));
	}

	@Test
	public void otherOperators() throws Exception {
		// 3/4 - 9/4 = -6/4, reduced to -3/2, which is -1 1/2 as a mixed fraction.
		calculate("3", "4", "-", "9", "4");
		assertArrayEquals(new String[] { "-3/2", "-1 1/2", "-1.5" }, results());
		// 1/2 ÷ 3/4 = 4/6 = 2/3, and 2/3 x 3/4 = 6/12 = 1/2.
		calculate("1", "2", "÷", "3", "4");
		assertEquals("2/3", results()[0]);
		calculate("2", "3", "x", "3", "4");
		assertEquals("1/2", results()[0]);
	}

	@Test
	public void anEmptyOrZeroDenominatorShowsAMessageAndLogsNothing() throws Exception {
		assertMessageFor("1", "2", "1", "");
		assertMessageFor("1", "0", "1", "2");
		// Passes if the log was never created or is still empty.
		assertFalse(LOG.exists() && LOG.length() > 0);
	}

	private void assertMessageFor(String n1, String d1, String n2, String d2) throws Exception {
		onEdt(() -> {
			calc.txtNumerator1.setText(n1);
			calc.txtDenominator1.setText(d1);
			calc.txtNumerator2.setText(n2);
			calc.txtDenominator2.setText(d2);
		});
		JButton calculate = onEdt(() -> button("Calculate"));
		// The click is queued rather than waited for, so this thread stays free to find and close
		// a dialog the click may keep open.
		SwingUtilities.invokeLater(calculate::doClick);
		JDialog dialog = null;
		// Polls for a showing JDialog up to 100 times at 50 ms, so about five seconds.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialog = (JDialog) w;
				}
			}
		}
		if (dialog == null) {
			fail("no message shown");
		}
		// Expects the dialog's first content child to be the JOptionPane carrying the message.
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertTrue(pane.getMessage().toString().startsWith("fill the denominator(s)"));
		dialog.dispose();
		// An empty task waits until the events queued by the dispose have run.
		onEdt(() -> { });
	}

	@Test
	public void prevAndNextPageThroughTheLog() throws Exception {
		// With nothing logged yet, there is no earlier entry to step back to.
		assertFalse(calc.btnPrev.isEnabled());
		calculate("1", "4", "+", "1", "6");
		calculate("1", "2", "÷", "3", "4");
		onEdt(() -> {
			// After a reset, Prev shows the newest entry and disables Next.
			calc.doReset();
			calc.btnPrev.doClick();
		});
		assertArrayEquals(new String[] { "1", "2", "÷", "3", "4" }, inputs());
		assertArrayEquals(new String[] { "2/3", "0 2/3", "0.6666667" }, results());
		assertFalse(calc.btnNext.isEnabled());
		onEdt(() -> calc.goPrev());
		assertArrayEquals(new String[] { "1", "4", "+", "1", "6" }, inputs());
		assertEquals("0 5/12", results()[1]);
		assertFalse(calc.btnPrev.isEnabled());
		assertTrue(calc.btnNext.isEnabled());
		onEdt(() -> calc.btnNext.doClick());
		assertTrue(calc.btnPrev.isEnabled());
		assertArrayEquals(new String[] { "1", "2", "÷", "3", "4" }, inputs());
		assertFalse(calc.btnNext.isEnabled());
	}

	@Test
	public void theLogKeepsTheTwentyNewest() throws Exception {
		// Twenty-one calculations against a limit of twenty, so the first (1/1 + 1/1) is dropped
		// and the log begins at 2/1.
		for (int i = 1; i <= 21; i++) {
			calculate(String.valueOf(i), "1", "+", "1", "1");
		}
		List<String> log = Files.readAllLines(LOG.toPath());
		assertEquals(20, log.size());
		assertTrue(log.get(0).startsWith("2/1 "));
		assertTrue(log.get(19).startsWith("21/1 "));
	}

	@Test
	public void resetClearsTheWindow() throws Exception {
		calculate("1", "4", "x", "1", "6");
		onEdt(() -> button("Reset").doClick());
		// Reset leaves "+" as the selected operator.
		assertArrayEquals(new String[] { "", "", "+", "", "" }, inputs());
		assertArrayEquals(new String[] { "", "", "" }, results());
	}

	@Test
	public void numericTextFieldTakesOnlyAWholeNumber() throws Exception {
		NumericTextField field = new NumericTextField();
		field.setText("-12");
		// Goes through the document filter, which refuses "-12a".
		field.replaceSelection("a");
		assertEquals("-12", field.getText());
		assertEquals(-12L, field.getLongValue().longValue());
		field.setText("-");
		try {
			field.getLongValue();
			fail("a lone minus is no number");
		} catch (ParseException expected) {
		}
	}

	@Test
	public void rightClickOnAResultShowsTheMenu() throws Exception {
		List<String> menu = onEdt(() -> {
			frame().setVisible(true);
			JTextField result = textField("txtFraction");
			// The last boolean argument marks this release as a popup trigger, which is what opens
			// the menu.
			result.dispatchEvent(new MouseEvent(result, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			List<String> items = new ArrayList<>();
			for (Component c : ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getComponents()) {
				// The suffix records whether each item is enabled, so a single list comparison
				// checks both names and states.
				items.add(((JMenuItem) c).getText() + (c.isEnabled() ? "+" : "-"));
			}
			return items;
		});
		assertEquals(List.of("SelectAll+", "Copy-", "Cut-", "Paste-"), menu);
	}

	private void calculate(String n1, String d1, String op, String n2, String d2) throws Exception {
		onEdt(() -> {
			calc.txtNumerator1.setText(n1);
			calc.txtDenominator1.setText(d1);
			// The operator is chosen by its text, one of "+", "-", "x" or "÷".
			calc.ddlOperation.setSelectedItem(op);
			calc.txtNumerator2.setText(n2);
			calc.txtDenominator2.setText(d2);
			button("Calculate").doClick();
		});
	}

	private String[] inputs() throws Exception {
		return onEdt(() -> new String[] { calc.txtNumerator1.getText(), calc.txtDenominator1.getText(),
				(String) calc.ddlOperation.getSelectedItem(), calc.txtNumerator2.getText(), calc.txtDenominator2.getText() });
	}

	private String[] results() throws Exception {
		return onEdt(() -> new String[] { textField("txtFraction").getText(), textField("txtMixedFraction").getText(),
				textField("txtDecimal").getText() });
	}

	private Object field(String name) throws Exception {
		// Used for fields the test cannot reach directly, such as the result fields and the frame.
		Field f = FractionCalculator.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(calc);
	}

	private JTextField textField(String name) throws Exception {
		return (JTextField) field(name);
	}

	private JFrame frame() throws Exception {
		return (JFrame) field("frmFractionCalculator");
	}

	private JButton button(String text) throws Exception {
		// Searches only the direct children of the frame's content pane.
		for (Component c : frame().getContentPane().getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private interface Action {
		void run() throws Exception;
	}

	private static void onEdt(Action action) throws Exception {
		// Wraps a task with no result so both overloads share one path.
		onEdt(() -> {
			action.run();
			return null;
		});
	}

	private static <T> T onEdt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		SwingUtilities.invokeAndWait(future);
		// Rethrows any exception from the task, wrapped in an ExecutionException.
		return future.get();
	}
}
