package com.veldalor.cal;

public class Fraction {
	private long num;
	private long denom;
	private int operatorIndex;

	public Fraction(){
		
	}
	public Fraction(String[] strFrac){
		setNum(Long.parseLong(strFrac[0]));
		setDenom(Long.parseLong(strFrac[1]));
	}
	public Fraction(long num,long denom){
		setNum(num);
		setDenom(denom);
	}
	public long getDenom() {
		return denom;
	}

	public void setDenom(long denom) {
		this.denom = denom;
	}
	public long getNum() {
		return num;
	}
	public void setNum(long num) {
		this.num = num;
	}
	
	/**
	 * Divides both parts by getGCD, their greatest common divisor, and returns the
	 * same mutated object. Example: 6/8 has divisor 2, giving 3/4.
	 */
	public static Fraction Normalize(Fraction f){
		Operation o=new Operation();
		long gcd=o.getGCD(f.getNum(),f.getDenom());
		f.setNum(f.getNum()/gcd);
		f.setDenom(f.getDenom()/gcd);		
		return f;
	}
	public int getOperatorIndex() {
		return operatorIndex;
	}
	public void setOperatorIndex(int operatorIndex) {
		this.operatorIndex = operatorIndex;
	}
	
}
