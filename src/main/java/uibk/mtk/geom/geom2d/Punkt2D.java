package uibk.mtk.geom.geom2d;

/**
 * Ein Punkt (x, y) der Ebene.
 */
public class Punkt2D {

	/**
	 * Both coordinates are final, so a point never changes after it is built.
	 */
	public final double x;
	public final double y;

	public Punkt2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
