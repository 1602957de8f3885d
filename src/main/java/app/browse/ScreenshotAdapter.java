/*
 * Adapter over screenshot url strings that shows each one as an image in a recycled
 * screenshot_item view.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.appspot.swisscodemonkeys.apps.R;

import app.core2.ImageLoader;

public class ScreenshotAdapter extends ArrayAdapter<String> {
  /**
   * Width of a single image
   */
  public final int imageWidth;

  public ScreenshotAdapter(Context context) {
    super(context, 0);
    // Inflates the item layout once, only to read the image view's width from its layout params.
    View root = LayoutInflater.from(getContext()).inflate(R.layout.screenshot_item, null);
    View view = root.findViewById(R.id.imageView);
    imageWidth = view.getLayoutParams().width;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    View root;
    ImageView imageView;
    if (convertView == null) {
      root = LayoutInflater.from(getContext()).inflate(R.layout.screenshot_item, null);
      imageView = (ImageView) root.findViewById(R.id.imageView);
      // Storing the image view in the tag avoids a findViewById when the row is reused.
      root.setTag(imageView);
    } else {
      root = convertView;
      imageView = (ImageView) root.getTag();
    }

    // Clearing first stops a recycled view from keeping the previous screenshot.
    imageView.setImageDrawable(null);
    if (super.getCount() > 0) {
      ImageLoader.getInstance().load(imageView, getItem(position));
    }
    return root;
  }
}
