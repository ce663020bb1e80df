/*
 * One power of a named variable, where the name "1" is the constant factor and the constructors
 * give it exponent 1; equality, hashing and ordering all use name and exponent, so x and x^2 are
 * distinct set members.
 */
package uibk.mtk.math.polynom;

public class Variable implements Comparable<Variable> {
	public final static String ONE = "1";

	String bez = ONE;
	int exponent = 1;

	public Variable(){
		
	}
	
	public Variable(String bez, int exponent) {
		this.bez = bez;
		this.exponent = exponent;
		if (bez.equals(ONE))
			this.exponent = 1;

	}

	public boolean equals(Object obj) {
		if (obj instanceof Variable) {
			Variable var2 = (Variable) obj;
			if (exponent != var2.exponent)
				return false;
			return bez.equals(var2.bez);
		}
		return false;
	}

	public String toString() {
		if (bez.equals(ONE))
			return ""; //$NON-NLS-1$
		String ret = bez;
		if (exponent != 1) {
			// The trailing space means x^2 prints as "x^2 ".
			ret += "^" + exponent + " ";//$NON-NLS-1$ //$NON-NLS-2$
		}
		return ret;
	}

	public int compareTo(Variable o) {
		int ret;
		ret = bez.compareTo(o.bez);
		if (ret == 0)
			ret += this.exponent - o.exponent;
		return ret;
	}

	public Variable clone() {
		return new Variable(bez.substring(0, bez.length()), exponent);

	}

	public int hashCode() {
		return exponent + bez.hashCode();
	}

}
