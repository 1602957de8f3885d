/*
 * Dialog listing the block types a package can be moved to. show puts the package name into the
 * arguments under "Package". c asks BlockManager for the current type, picks the title text from
 * it, and lists every other BlockType value in enum declaration order. possibleBlockTypes and the
 * adapter are filled in the same loop, so list position n matches element n of that list. Both are
 * handed to AppPrivacyClickListener together with the manager and the package name.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.w;
import android.widget.ArrayAdapter;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.logic.BlockManager;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.BlockType;

import java.util.ArrayList;
import java.util.List;

public class AppPrivacyDialog extends DialogFragment {

    public final static String ACTION = AppPrivacyDialog.class.getName() + ".ACTION";

    public static void show(final w fm,
                            final String packageName) {
        final Bundle args = new Bundle();
        args.putString("Package",
                packageName);
        final AppPrivacyDialog dlg = new AppPrivacyDialog();
        dlg.f(args);
        dlg.a(fm,
                (String) null);

    }

    @Override
    public final Dialog c(final Bundle state) {

        final String packageName = q.getString("Package");
        final BlockManager blockManager = BlockManager.getInstance(C);
        final BlockType blockType = blockManager.getBlockType(packageName);
        // Stays 0 for any current type outside the three cases below.
        int summaryResourceId = 0;
        switch (blockType) {
            case REMOVED:
                summaryResourceId = R.string.description_hidden;
                break;
            case FILTERED:
                summaryResourceId = R.string.description_private;
                break;
            case NOT_BLOCKED:
                summaryResourceId = R.string.description_public;
                break;
        }
        final List<BlockType> possibleBlockTypes = new ArrayList<BlockType>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                C,
                R.layout.dialog_list_item,
                R.id.titleView);
        // Example: if the current type is FILTERED, the entries are the hide option and the
        // make-public option, in enum declaration order. possibleBlockTypes then holds REMOVED and
        // NOT_BLOCKED in that same order.
        for (final BlockType potentialBlockType : BlockType.values()) {
            if (potentialBlockType != blockType) {
                possibleBlockTypes.add(potentialBlockType);
                switch (potentialBlockType) {
                    case REMOVED:
                        adapter.add(a(R.string.hide_app_completely));
                        break;
                    case FILTERED:
                        adapter.add(a(R.string.make_app_private));
                        break;
                    case NOT_BLOCKED:
                        adapter.add(a(R.string.make_app_public));
                        break;
                }
            }
        }

        final ListDialog builder = DialogHelper.createListBuilder(C, a(summaryResourceId), 0);
        builder.listView.setAdapter(adapter);
        builder.listView.setOnItemClickListener(
                new AppPrivacyClickListener(this, possibleBlockTypes, blockManager, packageName));
        return builder.builder.create();
    }

}
