/*
 * Options menu for one Recommendation, built from the appOptionMenu string array. The item travels
 * through the static pendingItem field, not fragment arguments. show stores it, c builds the list
 * from its state, and d calls a(false) when it is null. Receiver matches the broadcast's chosen
 * label against the same array, calls one abstract handler with the item, and then clears the
 * field. Because the field is static and shared, a second show before the broadcast arrives
 * replaces the item that Receiver acts on.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.w;
import android.widget.ArrayAdapter;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.model.Recommendation;

public class AppOptionsDialog extends DialogFragment {

    public static final String ACTION = AppOptionsDialog.class.getName() + ".ACTION";
    /**
     * Shared by every instance and by Receiver; null means no item is pending.
     */
    static Recommendation pendingItem = null;

    public static void show(
            final w fm,
            final Recommendation pendingItem) {
        AppOptionsDialog.pendingItem = pendingItem;
        final AppOptionsDialog dlg = new AppOptionsDialog();
        dlg.a(fm,
                (String) null);
    }

    @Override
    public final Dialog c(final Bundle state) {
        Dialog dialog;
        // With no item, a bare dialog with no entries is returned, and d then calls a(false).
        if (pendingItem == null) {
            dialog = new AlertDialog.Builder(C).create();
        } else {
            final Resources res = e();
            final String[] actions = res.getStringArray(R.array.appOptionMenu);
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    C,
                    R.layout.dialog_list_item,
                    R.id.titleView);
            // Entries at indices 0, 6 and 7 are added for every item; the rest depend on
            // isRemovable and blockState.
            adapter.add(actions[0]);
            if (pendingItem.isRemovable()) {
                adapter.add(actions[1]);
            }
            // Example: a removable item with blockState 0 gets indices 0, 1, 2, 4, 5, 6 and 7,
            // plus 8 or 9 if it is blockable. A non-removable item with blockState 3 gets only 0,
            // 3, 6 and 7.
            if (pendingItem.blockState == 0) {
                adapter.add(actions[2]);
            }
            if (pendingItem.blockState == 1
                    || pendingItem.blockState == 3) {
                adapter.add(actions[3]);
            }
            if (pendingItem.blockState == 0
                    || pendingItem.blockState == 2) {
                adapter.add(actions[4]);
            }
            if (pendingItem.isRemovable()
                    || pendingItem.blockState == 1
                    || pendingItem.blockState == 2) {
                adapter.add(actions[5]);
            }
            adapter.add(actions[6]);
            adapter.add(actions[7]);
            if (pendingItem.blockState == 0) {
                if (pendingItem.isBlockable()) {
                    // Exactly one of the two toggle labels is added, chosen by isBlocked, and
                    // Receiver routes both to onToggleBlock.
                    adapter.add(pendingItem.isBlocked() ? actions[8] : actions[9]);
                }
            }

            final ListDialog builder = DialogHelper.createListBuilder(
                    C,
                    pendingItem.title,
                    0);
            builder.listView.setAdapter(adapter);
            // Adapter positions do not line up with appOptionMenu indices, since entries are
            // skipped; the listener is given the adapter itself.
            builder.listView.setOnItemClickListener(new AppOptionsClickListener(this, adapter));
            dialog = builder.builder.create();

        }
        return dialog;
    }

    @Override
    public final void d(final Bundle savedInstance) {
        super.d(savedInstance);

        if (pendingItem == null) {
            // Nothing to show without a pending item.
            a(false);
        }
    }

    /**
     * Subclasses supply one handler per menu entry. Each handler receives the item that was
     * pending when the broadcast arrived.
     */
    public static abstract class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context,
                              final Intent intent) {
            final String result = intent.getStringExtra("Result");
            // A missing Result extra, or no pending item, makes the broadcast do nothing and
            // leaves pendingItem unchanged. Labels are compared by string equality, so the first
            // equal entry in the array decides the branch.
            if (pendingItem != null && result != null) {

                final String[] actions = context.getResources().getStringArray(R.array.appOptionMenu);
                if (result.equals(actions[0])) {
                    onLaunch(pendingItem);
                } else if (result.equals(actions[1])) {
                    onRemove(pendingItem);
                } else if (result.equals(actions[2])) {
                    onPrivate(pendingItem);
                } else if (result.equals(actions[3])) {
                    onPublic(pendingItem);
                } else if (result.equals(actions[4])) {
                    onHide(pendingItem);
                } else if (result.equals(actions[5])) {
                    onShare(pendingItem);
                } else if (result.equals(actions[6])) {
                    onAppInfo(pendingItem);
                } else if (result.equals(actions[7])) {
                    onUninstall(pendingItem);
                } else if (result.equals(actions[8]) || result.equals(actions[9])) {
                    onToggleBlock(pendingItem);
                }

                // Cleared after any non-null result, even one that matches no label, so a repeated
                // broadcast finds nothing pending.
                pendingItem = null;
            }
        }

        public abstract void onLaunch(final Recommendation app);

        public abstract void onRemove(final Recommendation app);

        public abstract void onPrivate(final Recommendation app);

        public abstract void onPublic(final Recommendation app);

        public abstract void onHide(final Recommendation app);

        public abstract void onShare(final Recommendation app);

        public abstract void onAppInfo(final Recommendation app);

        public abstract void onUninstall(final Recommendation app);

        public abstract void onToggleBlock(final Recommendation app);
    }
}
