package uibk.mtk.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rundet Zahlen fuer die Anzeige.
 */
public final class Rounder {

	private Rounder() {
	}

	/**
	 * Rundet auf die naechste Zahl mit <code>places</code> Nachkommastellen,
	 * z.B. 1/6 mit 3 Stellen auf 0.167.
	 */
	public static double roundNumPlacesNext(double value, int places) {
		// NaN and infinity are returned unchanged, because BigDecimal.valueOf throws
		// NumberFormatException on them.
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		// valueOf goes through the shortest decimal string, so 2.675 rounded to 2 places gives
		// 2.68 (half up).
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}
}
