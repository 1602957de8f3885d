/*
 * Builds a list dialog that offers each block type the app does not have now, saves the one the
 * user taps in the shared BlockTypeCache, and announces the change. showForPackage puts the
 * package name in the "Package" argument. onCreateDialog reads the current type from the cache to
 * choose the message and the offered entries. The click handler writes the choice back, sends a
 * local broadcast with actionName, then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.BlockType;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core2.AppHelpers;

import app.data.BlockTypeCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user change whether an app is public, private or hidden.
 */
public class AppBlockDialog extends AppCompatDialogFragment {
  /**
   * Local broadcast action sent after a new block type is saved, so listeners can refresh; the
   * intent carries no extras.
   */
  public static final String actionName = AppBlockDialog.class.getName() + ".ACTION";

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final String packageName = getArguments().getString("Package");
    final BlockTypeCache blockTypeCache = BlockTypeCache.getInstance(getActivity());
    final BlockType currentFilter = blockTypeCache.getBlockType(packageName);
    final List<BlockType> options = new ArrayList<BlockType>();
    int messageId = 0;
    switch (currentFilter.ordinal()) {
      case 0: messageId = R.string.description_public; break;
      case 1: messageId = R.string.description_private; break;
      case 2: messageId = R.string.description_hidden; break;
    }
    // For ordinals 0 to 2, each entry added to options gets a matching adapter row, so a tapped
    // position indexes options directly; with a current type of ordinal 1, options holds ordinal 0
    // then ordinal 2.
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.dialog_list_item, R.id.titleView);
    for (BlockType filter : BlockType.values()) {
      if (filter == currentFilter) {
        continue;
      }
      options.add(filter);
      int itemId = 0;
      switch (filter.ordinal()) {
        case 0: itemId = R.string.make_app_public; break;
        case 1: itemId = R.string.make_app_private; break;
        case 2: itemId = R.string.hide_app_completely; break;
        default: continue;
      }
      adapter.add(getString(itemId));
    }
    ListDialogHolder holder = AppHelpers.listDialog((Context) getActivity(), getString(messageId));
    holder.list.setAdapter(adapter);
    // The cache is written before the broadcast goes out, so a receiver that reads the cache sees
    // the new type.
    holder.list.setOnItemClickListener((parent, view, position, row) -> {
      BlockType filter = options.get(position);
      blockTypeCache.setBlockType(packageName, filter);
      LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(actionName));
      dismiss();
    });
    return holder.builder.create();
  }

  public static void showForPackage(FragmentManager manager, String packageName) {
    Bundle args = new Bundle();
    args.putString("Package", packageName);
    AppBlockDialog dialog = new AppBlockDialog();
    dialog.setArguments(args);
    dialog.show(manager, null);
  }
}
