package uibk.mtk.math.polynom;

import java.math.BigInteger;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;

/**
 * An instance of 'Monom' models a monomial with an integer coefficient.
 */
public class Monom {
	private static final String BUNDLE_NAME = "uibk.mtk.math.polynom.messages"; //$NON-NLS-1$

	/**
	 * These variables also serve as this monom's key inside a Polynom map; multiply(Monom) changes
	 * them in place.
	 */
	final Variables variables;
	BigInteger coefficient;

	public Monom(String var, BigInteger coefficient) {
		this.variables = new Variables( var);
		this.coefficient = coefficient;
	}

	public Monom(Variable var, BigInteger coefficient) {
		variables= new Variables(var);
		this.coefficient = coefficient;
	}

	public Monom(Variables variables, BigInteger coefficient) {
		this.variables = variables;
		this.coefficient = coefficient;
	}

	public Variables getVars() {
		return variables;
	}

	public BigInteger getCoefficient() {
		return coefficient;
	}

	public static Monom getZERO() {
		return new Monom(Variables.ONE, BigInteger.ZERO);
	}

	/**
	 * Add a Coefficient to this one.
	 */
	public void add(Monom c) throws PolynomException {
		// Only like terms, with equal variable sets, may be combined. Otherwise the coefficient
		// stays unchanged and an exception is thrown.
		if (c.variables.equals(variables)) {
			coefficient = coefficient.add(c.coefficient);
		} else
			throw new PolynomException(
					Messages.getString(BUNDLE_NAME, "Coefficient.0"), ExceptionLevel.ERROR); //$NON-NLS-1$
	}

	/**
	 * Subtract a Coefficient from this one.
	 */
	public void subtract(Monom c) throws PolynomException {
		if (c.variables.equals(variables)) {
			coefficient = coefficient.subtract(c.coefficient);
		} else
			throw new PolynomException(
					Messages.getString(BUNDLE_NAME, "Coefficient.0"), ExceptionLevel.ERROR); //$NON-NLS-1$
	}

	/**
	 * Multiply the constant of this Monom with a constant.
	 */
	public void multiply(BigInteger i) {
		coefficient = coefficient.multiply(i);
	}

	/**
	 * Multiplies the coefficients, then merges the other monom's variables into this one. A
	 * variable equal to one already present (same name and exponent) doubles that exponent; any
	 * other is added.
	 */
	public void multiply(Monom c) throws PolynomException {
		multiply(c.coefficient);
		for (Variable var : c.variables) {
			if(variables.contains(var))
				variables.incrementVariable(var);
			else
				variables.addVariable(var);
		}
	}

	/**
	 * Divide the constant of this monom through another constant.
	 */
	public void divide(BigInteger i) {
		coefficient = coefficient.divide(i);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		String ret = ""; //$NON-NLS-1$
		// A zero coefficient prints as an empty string, so Polynom.toString skips the term.
		if (coefficient.equals(BigInteger.ZERO)) {
			return ret;
		}
		// A coefficient of 1 is omitted and -1 prints as "-" before variables. A bare constant -1
		// keeps its digits, so it prints "-1" rather than "-".
		if (!coefficient.equals(BigInteger.ONE)) {
			if (coefficient.equals(BigInteger.valueOf(-1))
					&& !variables.equals(new Variables()))
				ret += "-"; //$NON-NLS-1$
			else
				ret += coefficient.toString();
		}
		ret += variables;

		// A constant 1 has no coefficient text and no variable text, so "1" is written explicitly.
		if (ret.length() == 0) {
			ret += "1"; //$NON-NLS-1$
		}
		return ret;
	}

	/**
	 * Deep copy, so the clone shares neither the variables nor the Variable objects with this
	 * monom.
	 */
	public Monom clone() {
		return new Monom(variables.clone(), coefficient);
	}
}
