/*
 * Integer polynomial stored as a map from each term's variable set to the monomial carrying it, so
 * like terms share one entry. Every public constructor seeds exactly one entry. Arithmetic methods
 * leave this object unchanged: they work on a deep clone() and return it, merging a term into an
 * entry with equal variables or inserting it otherwise.
 */
package uibk.mtk.math.polynom;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Vector;

public class Polynom {
	private HashMap<Variables, Monom> p = new HashMap<Variables, Monom>();

	public Polynom() {
		Monom m = Monom.getZERO();
		p.put(m.variables, m);
	}

	private Polynom(HashMap<Variables, Monom> p) {
		this.p = p;
	}

	public Polynom(BigInteger i) {
		Monom m = new Monom(Variables.ONE,i);
		p.put(m.variables, m);
	}

	public Polynom(Monom m) {
		if (m == null) {
			m = Monom.getZERO();
		}else
			m=m.clone();
		p.put(m.variables, m);
	}

	public Polynom(String var){
		Monom m = new Monom(var,BigInteger.ONE);
		p.put(m.variables, m);
	}
	
	public Polynom multiply(BigInteger i) {
		Polynom ret = clone();
		for (Monom c : ret.p.values()) {
			c.multiply(i);
		}
		return ret;
	}

	public Polynom multiply(Monom m) throws PolynomException {
		Polynom ret = clone();
		m=m.clone();
		for (Monom c : ret.p.values()) {
			c.multiply(m);
		}
		return ret;
	}
	
	/**
	 * Forms every pairwise product of terms, then sums them through add so equal variable sets
	 * combine; e.g. (x+y)(x+y) yields x^2, xy, yx, y^2, and the two mixed products share one
	 * variable set and merge into 2xy.
	 */
	public Polynom multiply(Polynom pol) throws PolynomException {
		Vector<Monom> tmp = new Vector<Monom>();
		for (Monom m1 : p.values()) {
			for (Monom m2 : pol.p.values()) {
				Monom m3 = m1.clone();m3.multiply(m2.clone());
				tmp.add(m3);
			}
		}
		
		// tmp is never empty here, because each polynomial holds at least one entry.
		HashMap<Variables, Monom> p = new HashMap<Variables,Monom>();
		p.put(tmp.firstElement().variables, tmp.firstElement());
		Polynom ret = new Polynom(p);
		for(int i=1;i<tmp.size();i++){
			ret=ret.add(tmp.get(i));
		}
		return ret;
	}

	public Polynom divide(BigInteger i) {
		Polynom ret = clone();
		for (Monom c : ret.p.values()) {
			c.divide(i);
		}
		return ret;
	}
	
	public Polynom add(BigInteger i) throws PolynomException{
		return add(new Monom(Variables.ONE,i));
	}

	public Polynom add(Monom m) throws PolynomException {
		Polynom ret = clone();
		m=m.clone();
		if (ret.p.containsKey(m.variables)) {
			ret.p.get(m.variables).add(m);
		} else {
			ret.p.put(m.variables, m);
		}
		return ret;
	}
	
	public Polynom add(Polynom pol) throws PolynomException{
		Polynom ret = clone();
		for(Monom m : pol.p.values()){
			ret=ret.add(m);
		}
		return ret;
	}
	
	public Polynom subtract(BigInteger i) throws PolynomException{
		return subtract(new Monom(Variables.ONE,i));
	}
	
	public Polynom subtract(Monom m) throws PolynomException {
		Polynom ret = clone();
		m=m.clone();
		if (ret.p.containsKey(m.variables)) {
			ret.p.get(m.variables).subtract(m);
		} else {
			// A term with no matching entry goes in negated, e.g. subtracting 3x from 5 gives 5
			// and -3x.
			Monom c_tmp = new Monom(m.variables,m.coefficient.multiply(new BigInteger("-1")));//$NON-NLS-1$
			ret.p.put(c_tmp.variables, c_tmp);
		}
		return ret;
	}
	
	public String toString() {
		String ret = ""; //$NON-NLS-1$
		for (Monom c : p.values()) {
			// Negative terms already start with "-" and zero terms print empty, so "+" is only
			// placed between a term and a positive successor.
			if (ret.length() != 0 && c.coefficient.signum() == 1) {
				ret += "+"; //$NON-NLS-1$
			}
			ret += c.toString();
		}
		// When every coefficient is zero, each term prints empty, so the result falls back to 0.
		if (ret.length() == 0) {
			ret += "0"; //$NON-NLS-1$
		}
		return ret;
	}
	

	
	/**
	 * Folds BigInteger.gcd over the coefficients; a single term returns its coefficient unchanged,
	 * sign included, such as -4, while gcd(-4, 6) gives 2.
	 */
	public BigInteger getGcd() {
		BigInteger gcd = null;
		for (Monom c : p.values()) {
			if (gcd == null)
				gcd = c.coefficient;
			else
				gcd = c.coefficient.gcd(gcd);
		}
		return gcd;
	}
	
	public Polynom clone() {
		HashMap<Variables, Monom> p_tmp = new HashMap<Variables, Monom>();
		for (Monom c : p.values()) {
			c=c.clone();
			p_tmp.put(c.getVars(), c);
		}
		return new Polynom(p_tmp);
	}

}
