package app.data;

public class ColorPalette {
	/**
	 * RGB triples, each component 0 to 255.
	 */
	public static final int[] ORANGE = new int[] { 218, 87, 58 };
	public static final int[] AMBER = new int[] { 255, 182, 63 };
	public static final int[] GREEN = new int[] { 128, 175, 63 };

	/** The score colors of ScoreView: low, middle and high scores. */
	public static final int[] LOW = ORANGE, MID = AMBER, HIGH = GREEN;
}
