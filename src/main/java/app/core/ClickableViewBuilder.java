/*
 * Builds item views whose click handler first runs the factory's optional click action, if one is
 * set, and then passes the click to the item's own listener.
 */
package app.core;

import android.content.Context;
import android.view.View;

import app.proto.ItemAction;

public class ClickableViewBuilder extends ItemViews.ViewCreator {
  public final ItemViewFactory factory;

  public ClickableViewBuilder(ItemViewFactory factory, ItemAction dismissAction) {
    super(dismissAction);
    this.factory = factory;
  }

  @Override
  public View createView(Context context, final ItemModel.Entry data) {
    return factory.makeView(context, data.item, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The action is read at click time, so a clickAction set on the factory after the view was
        // built still runs.
        Runnable runnable = factory.clickAction;
        if (runnable != null) {
          runnable.run();
        }
        data.item.listener.onClick(view);
      }
    });
  }
}
