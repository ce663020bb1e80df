/*
 * Holds an immutable closed interval of reals; clone returns a new Interval with the same bounds.
 */
package uibk.mtk.math;

/**
 * Ein Intervall [start, end] reeller Zahlen.
 */
public class Interval implements Cloneable {

	public final double start;
	public final double end;

	public Interval(double start, double end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public Object clone() {
		return new Interval(start, end);
	}
}
