package uibk.mtk.geom.geom2d;

/**
 * Ein achsenparalleler Rechteckbereich [xmin, xmax] x [ymin, ymax] der Ebene.
 */
public class CoordinateRect2D {

	/**
	 * Nothing checks that xmin <= xmax or that ymin <= ymax. The bounds are stored exactly as
	 * given.
	 */
	public final double xmin;
	public final double xmax;
	public final double ymin;
	public final double ymax;

	public CoordinateRect2D(double xmin, double xmax, double ymin, double ymax) {
		this.xmin = xmin;
		this.xmax = xmax;
		this.ymin = ymin;
		this.ymax = ymax;
	}
}
