package uibk.mtk.math.polynom;

import java.util.Iterator;
import java.util.TreeSet;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;

public class Variables implements Iterable<Variable> {
	private static final String BUNDLE_NAME = "uibk.mtk.math.polynom.messages"; //$NON-NLS-1$
    public static final Variable ONE = new Variable();
	/**
	 * Sorted by Variable.compareTo, which equals, hashCode and toString rely on for a stable
	 * order.
	 */
	public TreeSet<Variable> vars = new TreeSet<Variable>();

	/**
	 * The empty product is represented by the ONE pseudo-variable.
	 */
	public Variables() {
		vars.add(ONE);
	}

	public Variables(String var) {
		vars.add(new Variable(var, 1));
	}
	
	Variables(TreeSet<Variable> vars){
		this.vars=vars;
	}
	
	public Variables(Variable var) {
		vars.add(var);
	}

	/**
	 * Refuses a variable equal to one already in the set and throws instead.
	 */
	public void addVariable(Variable var) throws PolynomException {
			if (vars.contains(var))
				throw new PolynomException(
						Messages.getString("uibk.mtk.math.polynom.messages", "Variables.0"), ExceptionLevel.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
			vars.add(var);
	}

	/**
	 * Compares element by element in sorted order; sizes must match first.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof Variables) {
			Variables variable2 = (Variables) obj;
			if (vars.size() != variable2.vars.size())
				return false;
			Object v1[] = vars.toArray();
			Object v2[] = variable2.vars.toArray();
			for (int i = 0; i < vars.size(); i++)
				if (!v1[i].equals(v2[i]))
					return false;
			return true;
		}
		return false;

	}

	/**
	 * A sum of element hashes, so it is independent of iteration order and consistent with equals.
	 */
	public int hashCode() {
		int hashCode = 0;
		for (Variable v : vars)
			hashCode += v.hashCode();
		return hashCode;
	}

	public Iterator<Variable> iterator() {
		return vars.iterator();
	}

	public boolean contains(Variable s) {
		return vars.contains(s);
	}

	/**
	 * Multiplies the equal variable of this set by var, so its exponent doubles: x·x = x^2,
	 * x^2·x^2 = x^4.
	 * 
	 * @param var
	 * @throws PolynomException
	 */
	public void incrementVariable(Variable var) throws PolynomException {
		// Multiplying by the constant ONE leaves the variables unchanged.
		if (var.bez.equals(Variable.ONE))
			return;
		for (Variable v : this) {
			if (v.equals(var)) {
				// Changes the exponent of the stored object itself, not of the argument. The
				// exponent is its sort key, so it leaves the set meanwhile; an equal power already
				// there joins it, as x·x^2 times x gives x^4.
				vars.remove(v);
				do
					v.exponent *= 2;
				while (vars.remove(v));
				vars.add(v);
				return;
			}
		}
		// Thrown when no variable equal to the argument is present.
		throw new PolynomException(
				Messages.getString("uibk.mtk.math.polynom.messages", "Variables.1"), ExceptionLevel.ERROR); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/**
	 * ONE is skipped, so a constant's variables print as "".
	 */
	public String toString() {
		String ret = ""; //$NON-NLS-1$
		for (Variable v : this) {
			if (!v.equals(ONE))
				ret += v;
		}
		return ret;
	}

	/**
	 * Deep copy, so exponent increments on the copy do not reach this set.
	 */
	public Variables clone() {
		TreeSet<Variable> var_tmp = new TreeSet<Variable>();
		for (Variable v : vars) {
			var_tmp.add(v.clone());
		}
		return new Variables(var_tmp);
	}

}
