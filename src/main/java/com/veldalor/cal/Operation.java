/*
 * Computes one result of two fractions in its constructor, choosing add, subtract, divide or
 * multiply by the operator symbol. It stores that result as three display strings. Each operation
 * reduces its result through Fraction.Normalize, which calls back into getGCD, and getLCM supplies
 * the common denominator for adding and subtracting.
 */
package com.veldalor.cal;

public class Operation {
	private String strFraction;
	private String strMixedFraction;
	private String strDecimalValue;

	public Operation(){
		
	}
	public Operation(Fraction f1,Fraction f2,String operator){
		Fraction f=new Fraction();
		if(operator.equals("+")){			
			f=this.add(f1,f2);
			
		}else if(operator.equals("-")){
			f=this.subtract(f1,f2);
				
		}else if(operator.equals("÷")){
			f=this.divide(f1,f2);		
				
		}else if(operator.equals("x")){
			f=this.multiply(f1,f2);	
				
		}
		setStrFraction(String.valueOf(f.getNum()) +"/"+ f.getDenom());
		// The float quotient drives both the sign test and the decimal string; 5/6 becomes
		// 0.8333333.
		float d=(float)f.getNum()/f.getDenom();
		// Long division truncates toward zero, so the sign is prefixed separately and each part is
		// shown as an absolute value. For -7/2 the whole part is -3 and the remainder -1, shown as
		// "-3 1/2".
		if(d<0){
			setStrMixedFraction("-" + Math.abs(f.getNum()/f.getDenom())+" "+Math.abs(f.getNum()%f.getDenom())+"/"+Math.abs(f.getDenom()));	
		}else{
			setStrMixedFraction(Math.abs(f.getNum()/f.getDenom())+" "+Math.abs(f.getNum()%f.getDenom())+"/"+Math.abs(f.getDenom()));
		}
		setStrDecimalValue(Float.toString(d));
	}
	private Fraction add(Fraction f1,Fraction f2){
		//calculate LCM
		long lcm = getLCM(f1.getDenom(), f2.getDenom());
		// getLCM yields the common denominator: 1/4 + 1/6 uses 12, giving 3 + 2 = 5, so 5/12.
		long num = ((lcm / f1.getDenom()) * f1.getNum())
				+ ((lcm / f2.getDenom()) * f2.getNum());
		return Fraction.Normalize(new Fraction(num,lcm));
	}
	private Fraction subtract(Fraction f1,Fraction f2){
		//calculate LCM
		long lcm = getLCM(f1.getDenom(), f2.getDenom());
		long num = ((lcm / f1.getDenom()) * f1.getNum())
				- ((lcm / f2.getDenom()) * f2.getNum());
		return Fraction.Normalize(new Fraction(num,lcm));
	}
	private Fraction multiply(Fraction f1,Fraction f2){
		long num = f1.getNum()* f2.getNum();
		long denom = f1.getDenom()*f2.getDenom();		
		return Fraction.Normalize(new Fraction(num,denom));
	}
	private Fraction divide(Fraction f1,Fraction f2){
		// Multiplies by the reciprocal: 1/2 ÷ 3/4 gives 4/6, reduced to 2/3.
		long num = f1.getNum()*f2.getDenom();
		long denom = f1.getDenom()*f2.getNum();		
		return Fraction.Normalize(new Fraction(num,denom));
	}
	// returns the least common multiple of the absolute values
	public long getLCM(long number1, long number2)
	{   		
		long gcd = getGCD(number1,number2);
		// Evaluated left to right: gcd*|a|/gcd is |a|, which is then multiplied by |b| and divided
		// by gcd. For 4 and 6 the gcd is 2, so 8/2 = 4, then 24, then 12.
		return gcd*Math.abs(number1)/gcd*Math.abs(number2)/gcd;
	}
	// returns the greatest common divisor, or 1 if either value is 0
	public long getGCD(long number1, long number2)
	{
		long minNum = Math.min(Math.abs(number1), Math.abs(number2));
	    // Tries each candidate downward from the smaller absolute value, so the first hit is the
	    // greatest: 12 and 18 fail from 12 down to 7 and succeed at 6.
	    for(long i = minNum;i >= 1; i--) if(number1 % i == 0 && number2 % i == 0) return i;
	    return 1;
	}
	public String getStrFraction() {
		return strFraction;
	}
	public void setStrFraction(String strFraction) {
		this.strFraction = strFraction;
	}
	public String getStrMixedFraction() {
		return strMixedFraction;
	}
	public void setStrMixedFraction(String strMixedFraction) {
		this.strMixedFraction = strMixedFraction;
	}
	public String getStrDecimalValue() {
		return strDecimalValue;
	}
	public void setStrDecimalValue(String strDecimalValue) {
		this.strDecimalValue = strDecimalValue;
	}
	
}
