/*
 * Builder that gathers width, height and margin and turns them into a Bounds holding the size as a
 * two-element array, width first, with the margin stored as padding.
 */
package app.core;

public class BoundsFactory {
	public static Bounds.BoundsBuilder newBuilder() {
		return new Bounds.BoundsBuilder();
	}

	public static class Bounds {
		/**
		 * Width, Height.
		 */
		public final int[] size;

		public final int padding;

		public Bounds(BoundsBuilder builder) {
			this.size = new int[] { builder.width, builder.height };
			this.padding = builder.margin;
		}

		public static class BoundsBuilder {
			public int width, height, radius;
			public int margin;

			public BoundsBuilder() {
			}

			public Bounds build() {
				return new Bounds(this);
			}
		}
	}
}
