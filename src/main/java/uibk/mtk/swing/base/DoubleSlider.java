/*
 * Maps the slider's integer position linearly onto a double range from min to max in numticks
 * equal steps.
 */
package uibk.mtk.swing.base;

import javax.swing.JSlider;

public class DoubleSlider extends JSlider {
	
	double max = 1;
	double min = 0;
	int numticks = 100;

	public void setNumTicks(int num) {
		numticks = num;
		this.setMaximum(num);
	}
	
	public void setDoubleMaximum(double max) {
		this.max = max;
	}
	
	public void setDoubleMinimum(double min) {
		this.min = min;
	}
	
	public double getDoubleValue() {
		
		// With min 0, max 2, numticks 100, position 25 gives 0.5.
		return min + getValue()*(max - min)/numticks;
	}
	

}
