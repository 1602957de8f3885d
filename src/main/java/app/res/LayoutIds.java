package app.res;

/** Layout of the crop screen. */
public final class LayoutIds {
    /**
     * Alias of R.layout.fragment_image_crop. Renaming the layout breaks this line.
     */
    public static final int fragment_image_crop = R.layout.fragment_image_crop;
}
