package app.res;

/** Strings of the image picker and the camera photo folder. */
public final class ResourceIds2 {
    /**
     * Alias of R.string.fileprovider_image_folder. It must name an existing resource.
     */
    public static final int fileprovider_image_folder = R.string.fileprovider_image_folder;
    public static final int loading = R.string.loading;
}
