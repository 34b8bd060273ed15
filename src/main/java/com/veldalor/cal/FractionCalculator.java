/*
 * Builds a fixed-layout Swing window that takes two fractions and an operator and shows the result
 * three ways: as a reduced fraction, as a mixed number and as a decimal. Calculate reads the four
 * numeric fields and passes them to Operation for the three result strings. It then appends one
 * history line through LogCal. Prev and Next move the localCount cursor over those lines and
 * refill every field from the entry read back. doOperation, goPrev and goNext keep the cursor and
 * both buttons' enabled states in step, and each re-reads the line count from the file before
 * deciding.
 */
package com.veldalor.cal;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.text.ParseException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

import org.eclipse.wb.swing.FocusTraversalOnArray;

public class FractionCalculator {

	private JFrame frmFractionCalculator;
	private JTextField txtFraction;
	private JTextField txtMixedFraction;
	private JTextField txtDecimal;

	/**
	 * Builds the window on the event dispatch thread. Any exception from construction, including
	 * an IOException while reading the log, is only printed, and the window is then never shown.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					FractionCalculator window = new FractionCalculator();
					window.frmFractionCalculator.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Field initializers run before initialize. These include the log line count for localCount,
	 * so construction can also fail with an IOException from the log file.
	 */
	public FractionCalculator() throws IOException {
		initialize();
	}
	final JComboBox ddlOperation = new JComboBox();
	final NumericTextField txtNumerator1 = new NumericTextField();
	final NumericTextField txtDenominator1 = new NumericTextField();
	final NumericTextField txtNumerator2 = new NumericTextField();
	final NumericTextField txtDenominator2 = new NumericTextField();
	final JButton btnPrev = new JButton("<");
	final JButton btnNext = new JButton(">");
/**
 * History cursor, set from the log's line count when the object is created, before initialize
 * runs. It stays between 0 and the line count and, once paged, is the index of the entry shown:
 * Prev is disabled at 0, Next at the newest entry.
 */
int localCount = LogCal.countLines(); 
	/**
	 * Places every component at absolute pixel bounds on a null layout, wires the buttons and sets
	 * the starting button states from the log. It is called once, from the constructor.
	 */
	private void initialize() throws IOException {
		frmFractionCalculator = new JFrame();
		frmFractionCalculator.setAlwaysOnTop(true);
		frmFractionCalculator.getContentPane().setFocusTraversalPolicyProvider(true);
		frmFractionCalculator.setBounds(100, 100, 357, 381);
		frmFractionCalculator.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// With a null layout nothing is sized automatically, so each component needs its own
		// setBounds call or it has zero size and does not show.
		frmFractionCalculator.getContentPane().setLayout(null);
		JPanel underline1 = new JPanel();
		underline1.setBackground(Color.BLACK);
		underline1.setForeground(Color.BLACK);
		underline1.setBounds(59, 80, 74, 3);
		frmFractionCalculator.getContentPane().add(underline1);
		JPanel underline2 = new JPanel();
		underline2.setForeground(Color.BLACK);
		underline2.setBackground(Color.BLACK);
		underline2.setBounds(216, 80, 75, 3);

		frmFractionCalculator.getContentPane().add(underline2);

		ddlOperation.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		ddlOperation.setFont(new Font("Bitstream Charter", Font.BOLD, 16));
		// These four strings must match the ones Operation compares against and the operator field
		// stored in the log, since goPrev and goNext reselect the item by its text.
		ddlOperation.setModel(new DefaultComboBoxModel(new String[] { "+", "-", "÷", "x" }));
		ddlOperation.setBounds(155, 67, 49, 24);
		frmFractionCalculator.getContentPane().add(ddlOperation);

		JButton btnCalculate = new JButton("Calculate");
		
		btnCalculate.setBounds(121, 138, 117, 25);
		frmFractionCalculator.getContentPane().add(btnCalculate);

		
		txtNumerator1.setFont(new Font("Dialog", Font.BOLD, 14));
		txtNumerator1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtNumerator1.setBounds(59, 49, 74, 19);
		frmFractionCalculator.getContentPane().add(txtNumerator1);

		
		txtDenominator1.setFont(new Font("Dialog", Font.BOLD, 14));
		txtDenominator1.setHorizontalAlignment(SwingConstants.RIGHT);
		txtDenominator1.setBounds(59, 95, 74, 19);
		frmFractionCalculator.getContentPane().add(txtDenominator1);

		
		txtNumerator2.setFont(new Font("Dialog", Font.BOLD, 14));
		txtNumerator2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtNumerator2.setBounds(217, 49, 74, 19);
		frmFractionCalculator.getContentPane().add(txtNumerator2);

		
		txtDenominator2.setFont(new Font("Dialog", Font.BOLD, 14));
		txtDenominator2.setHorizontalAlignment(SwingConstants.RIGHT);
		txtDenominator2.setBounds(217, 95, 74, 19);
		frmFractionCalculator.getContentPane().add(txtDenominator2);

		txtFraction = new JTextField();
		txtFraction.setFont(new Font("Dialog", Font.BOLD, 14));
		txtFraction.setEditable(false);
		txtFraction.setBackground(Color.WHITE);
		txtFraction.setDisabledTextColor(Color.BLACK);
		txtFraction.setBounds(56, 192, 114, 19);
		frmFractionCalculator.getContentPane().add(txtFraction);
		txtFraction.setColumns(10);

		txtMixedFraction = new JTextField();
		txtMixedFraction.setFont(new Font("Dialog", Font.BOLD, 14));
		txtMixedFraction.setBackground(Color.WHITE);
		txtMixedFraction.setEditable(false);
		txtMixedFraction.setDisabledTextColor(Color.BLACK);
		txtMixedFraction.setBounds(56, 240, 114, 19);
		frmFractionCalculator.getContentPane().add(txtMixedFraction);
		txtMixedFraction.setColumns(10);

		JLabel lblFraction = new JLabel("Fraction");
		lblFraction.setBounds(25, 175, 70, 15);
		frmFractionCalculator.getContentPane().add(lblFraction);

		JLabel lblMixed = new JLabel("Mixed");
		lblMixed.setBounds(25, 223, 70, 15);
		frmFractionCalculator.getContentPane().add(lblMixed);

		JLabel lblDecimal = new JLabel("Decimal");
		lblDecimal.setBounds(25, 271, 70, 15);
		frmFractionCalculator.getContentPane().add(lblDecimal);

		txtDecimal = new JTextField();
		txtDecimal.setFont(new Font("Dialog", Font.BOLD, 14));
		txtDecimal.setBackground(Color.WHITE);
		txtDecimal.setEditable(false);
		txtDecimal.setDisabledTextColor(Color.BLACK);
		txtDecimal.setBounds(56, 291, 114, 19);
		frmFractionCalculator.getContentPane().add(txtDecimal);
		txtDecimal.setColumns(10);

		
		btnPrev.setBounds(242, 291, 49, 25);
		frmFractionCalculator.getContentPane().add(btnPrev);

		
		btnNext.setBounds(292, 291, 49, 25);
		frmFractionCalculator.getContentPane().add(btnNext);
		
		JLabel lblEqualsFraction = new JLabel("=");
		lblEqualsFraction.setBounds(35, 194, 19, 15);
		frmFractionCalculator.getContentPane().add(lblEqualsFraction);
		
		JLabel lblEqualsMixed = new JLabel("=");
		lblEqualsMixed.setBounds(35, 242, 19, 15);
		frmFractionCalculator.getContentPane().add(lblEqualsMixed);
		
		JLabel lblEqualsDecimal = new JLabel("=");
		lblEqualsDecimal.setBounds(35, 293, 19, 15);
		frmFractionCalculator.getContentPane().add(lblEqualsDecimal);
		 
				JButton btnReset = new JButton("Reset");
				btnReset.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						doReset();
					}
				});
				btnReset.setBounds(242, 261, 99, 25);
				frmFractionCalculator.getContentPane().add(btnReset);		
		
		frmFractionCalculator.getContentPane().setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]{txtNumerator1, txtDenominator1, txtNumerator2, txtDenominator2, ddlOperation, btnCalculate, underline1, underline2}));
				// An empty log has nothing to page back to, so Prev starts disabled. Next always
				// starts disabled because the cursor begins one past the newest entry.
				if(LogCal.countLines()==0){
					btnPrev.setEnabled(false);
				}
		btnNext.setEnabled(false);
		btnCalculate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					doOperation();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});

		ddlOperation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});

		
		btnPrev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				goPrev();
			}
		});

		
		btnNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				goNext();
			}
		});

		// The walk only reaches components already added, so it has to run after the text fields
		// are placed; the header added below holds only labels.
		installContextMenu(frmFractionCalculator.getContentPane());

		JPanel header = new JPanel();
		header.setBackground(UIManager.getColor("OptionPane.errorDialog.titlePane.shadow"));
		header.setForeground(UIManager.getColor("CheckBox.foreground"));
		header.setBounds(0, 0, 353, 37);
		frmFractionCalculator.getContentPane().add(header);

		JLabel lblFractionCalculator = new JLabel("Fraction Calculator");
		lblFractionCalculator.setFont(new Font("Dialog", Font.BOLD, 14));
		lblFractionCalculator.setForeground(UIManager.getColor("MenuItem.background"));
		header.add(lblFractionCalculator);
		
		JLabel lblCopyright = new JLabel("© Sample-Apps.example");
		lblCopyright.setForeground(Color.GRAY);
		lblCopyright.setAlignmentX(0.5f);
		lblCopyright.setFont(new Font("Dialog", Font.PLAIN, 11));
		lblCopyright.setBounds(121, 328, 140, 15);
		frmFractionCalculator.getContentPane().add(lblCopyright);
		 
	}
	
	/**
	 * Steps the cursor back one entry and shows it. With three logged lines the cursor starts at
	 * 3. The first press shows entry 2 with Next still disabled, the second shows entry 1 and
	 * enables Next, and the third shows entry 0 and disables Prev.
	 */
	public void goPrev(){
		try {
			int currCount = LogCal.countLines();		
	    	localCount --;
	    	// Next is usable only while an entry newer than the one shown exists. The count is
	    	// read from the file on each press rather than cached.
	    	btnNext.setEnabled(localCount < currCount - 1);
	    	if(localCount == 0){
	    		btnPrev.setEnabled(false);
	    	}
			String s=LogCal.readLog(localCount);
			// A log line holds six space-separated fields: both operands as n/d, the operator, the
			// reduced result, the mixed number with its space stored as "~", and the decimal. For
			// example "1/2 1/3 + 5/6 0~5/6 0.8333333"; the "~" is turned back into a space for
			// display.
			String[] sArr=s.split(" ");
			Fraction f_a=new Fraction(sArr[0].split("/")); 
			Fraction f_b=new Fraction(sArr[1].split("/")); 
			String op=sArr[2]; 
			String strFraction=sArr[3]; 
			String strMixedFraction=sArr[4].replace("~", " "); 
			String strDecimal=sArr[5]; 
			
			txtNumerator1.setText(Long.toString(f_a.getNum()));
			txtDenominator1.setText(Long.toString(f_a.getDenom()));
			
			txtNumerator2.setText(Long.toString(f_b.getNum()));
			txtDenominator2.setText(Long.toString(f_b.getDenom()));
			
			ddlOperation.setSelectedItem(op);
			txtFraction.setText(strFraction);
			txtMixedFraction.setText(strMixedFraction);
			txtDecimal.setText(strDecimal);
		
		} catch (IOException e1) {
			e1.printStackTrace();
		}		
	}
	/**
	 * Advances the cursor the same way goPrev steps it back. It always re-enables Prev and
	 * disables Next on reaching the newest entry, at index count - 1.
	 */
	public void goNext(){
		try {
			int currCount = LogCal.countLines();
		localCount ++;			
	    btnPrev.setEnabled(true);
	    
	     if(localCount == currCount - 1){
	    	 btnNext.setEnabled(false);
	     }
	    
			// LogCal.readLog reloads the file on every call and picks the entry by index. The
			// fields are then parsed exactly as in goPrev.
			String s=LogCal.readLog(localCount);
			String[] sArr=s.split(" ");
			Fraction f_a=new Fraction(sArr[0].split("/")); 
			Fraction f_b=new Fraction(sArr[1].split("/")); 
			String op=sArr[2]; 
			String strFraction=sArr[3]; 
			String strMixedFraction=sArr[4].replace("~", " "); 
			String strDecimal=sArr[5]; 
			
			txtNumerator1.setText(Long.toString(f_a.getNum()));
			txtDenominator1.setText(Long.toString(f_a.getDenom()));
			
			txtNumerator2.setText(Long.toString(f_b.getNum()));
			txtDenominator2.setText(Long.toString(f_b.getDenom()));
			
			ddlOperation.setSelectedItem(op);
			txtFraction.setText(strFraction);
			txtMixedFraction.setText(strMixedFraction);
			txtDecimal.setText(strDecimal);
		
		} catch (IOException e1) {
			e1.printStackTrace();
		}		
	}
	public void doTest(ActionEvent e){
	
	
	System.out.println(e.getActionCommand());
	System.out.println(e.getID());
	}
	/**
	 * Clears inputs and results and reselects "+". The history cursor and the Prev/Next states are
	 * left as they are.
	 */
	public void doReset(){
		txtNumerator1.setText("");
		txtDenominator1.setText("");
		
		txtNumerator2.setText("");
		txtDenominator2.setText("");

		txtFraction.setText("");
txtMixedFraction.setText("");
txtDecimal.setText("");
ddlOperation.setSelectedIndex(0);

	}
	/**
	 * Calculates only when all four fields are non-empty. Otherwise, and whenever parsing or the
	 * arithmetic fails, the same dialog is shown and nothing is logged.
	 */
	public void doOperation() throws IOException {
		try {
			if(!txtNumerator1.getText().isEmpty() && !txtDenominator1.getText().isEmpty()
					&& !txtNumerator2.getText().isEmpty() && !txtDenominator2.getText().isEmpty()){
				
				String operator = (String) ddlOperation.getSelectedItem();
				
				// The checked ParseException caught below comes from these getLongValue reads.
				// When a zero denominator reaches a long division inside Operation, the
				// ArithmeticException thrown there is caught too.
				Fraction frac1 = new Fraction(txtNumerator1.getLongValue().longValue(),txtDenominator1.getLongValue().longValue());
				Fraction frac2 = new Fraction(txtNumerator2.getLongValue().longValue(),txtDenominator2.getLongValue().longValue());
				Operation operation = new Operation(frac1,frac2,operator);
				txtFraction.setText(operation.getStrFraction());
				txtMixedFraction.setText(operation.getStrMixedFraction());
				txtDecimal.setText(operation.getStrDecimalValue());
				// Creating a LogCal first makes Log.txt if it is absent. writeLog then rewrites
				// the file with this line added, using the strings just displayed.
				new LogCal().writeLog(frac1,frac2, ddlOperation.getSelectedItem().toString(), txtFraction.getText() , txtMixedFraction.getText(), txtDecimal.getText());
				int currCount = LogCal.countLines();
				// Parking the cursor at the line count, one past the newest entry, makes the next
				// Prev show the result just calculated. When the log is full the count stays at
				// the cap and the new entry sits at the last index.
				localCount = currCount;
				if(currCount > 0 && localCount>0 ){
					btnPrev.setEnabled(true);
				}
				btnNext.setEnabled(false);
				}
			else{
				JOptionPane.showMessageDialog(null,"fill the denominator(s) with valid value(s)\ndenominator shouldn't be empty or zero");
			}
		} catch (ParseException | ArithmeticException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,"fill the denominator(s) with valid value(s)\ndenominator shouldn't be empty or zero");
		}
	}

	/**
	 * Recursively walks the container tree and gives every text component a right-click menu. A
	 * text field matches JTextComponent before the Container branch, so its own children are not
	 * visited.
	 */
	private void installContextMenu(Container comp) {
		for (final Component c : comp.getComponents()) {
			if (c instanceof JTextComponent) {
				// The menu is rebuilt on each right-button release, so each item's enabled state
				// reflects the selection and editability at that moment. The read-only result
				// fields therefore only ever offer Select All and Copy.
				c.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						if (SwingUtilities.isRightMouseButton(e)) {
							JTextComponent component = (JTextComponent) e.getComponent();
							JPopupMenu menu = new JPopupMenu();
							
							
							JMenuItem item;
							
							item = new JMenuItem(component.getActionMap().get(DefaultEditorKit.selectAllAction));
							item.setText("SelectAll");
							item.setEnabled(true);
							menu.add(item);
							
							item = new JMenuItem(new DefaultEditorKit.CopyAction());
							item.setText("Copy");
							item.setEnabled(component.getSelectionStart() != component.getSelectionEnd());
							menu.add(item);
							
							item = new JMenuItem(new DefaultEditorKit.CutAction());
							item.setText("Cut");
							item.setEnabled(component.isEditable() && component.getSelectionStart() != component.getSelectionEnd());
							menu.add(item);
							
							item = new JMenuItem(new DefaultEditorKit.PasteAction());
							item.setText("Paste");
							item.setEnabled(component.isEditable());
							menu.add(item);
							
							menu.show(e.getComponent(), e.getX(), e.getY());
						}
					}
				});
			} else if (c instanceof Container) {
				installContextMenu((Container) c);
			}
		}
	}
}
