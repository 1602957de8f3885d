/*
 * Shows offer-wall content in a translucent, title-less dialog and keeps that content in a
 * BaseFragment.ContentState. The fragment's lifecycle callbacks (view creation, resume, pause,
 * stop, save, destroy) are passed on to that state. The back key goes to the content first. As
 * BaseFragmentArgs, the fragment lets the content ask to reopen full screen in AppBrainActivity
 * with the same arguments, or to close the dialog.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core2.UiUtils;

import com.appbrain.AppBrainActivity;

@TargetApi(14)
public class OfferWallDialogFragment extends DialogFragment implements BaseFragment.BaseFragmentArgs {
	public final BaseFragment.ContentState contentState = new BaseFragment.ContentState();

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Dialog dialog = getDialog();
		// The content exists only after createView has run, so a configuration change before that
		// leaves the dialog alone; otherwise the same view is wrapped again and set as the
		// dialog's content.
		View view = contentState.content == null ? null : contentState.content.getContentView();
		if (dialog != null && view != null) {
			dialog.setContentView(BaseFragment.wrapView(view));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stored in the same bundle as the content's own state, before super saves the fragment.
		outState.putLong("StartTime", contentState.startTime);
		if (contentState.content != null) {
			contentState.content.saveState(outState);
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onStop() {
		if (contentState.content != null) {
			BaseFragment.handleStop(contentState.content);
		}
		super.onStop();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar) {
			@Override
			public void onBackPressed() {
				// The content can consume the back key by returning true; only otherwise is the
				// dialog dismissed normally.
				if (!contentState.onBackPressed()) {
					super.onBackPressed();
				}
			}
		};
		DialogUtils.setup(dialog);
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return BaseFragment.wrapView(contentState.createView(this, savedInstanceState));
	}
	
	@Override
	public void onDestroy() {
		contentState.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		contentState.pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		contentState.resume();
	}


	@Override
	public Context getContext() {
		return getActivity();
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public boolean openFullScreen() {
		// Returns false without starting anything once the activity is destroyed, so the caller
		// knows the switch did not happen.
		if (!UiUtils.isActivityDestroyed(getActivity())) {
			AppBrainActivity.start(getActivity(), getArguments());
			return true;
		}
		return false;
	}

	@Override
	public void close() {
		// Allowing state loss lets close work even after onSaveInstanceState has run.
		dismissAllowingStateLoss();
	}

	@Override
	public boolean isClosed() {
		// Closed means the fragment is no longer attached to an activity, whether dismissed or
		// never added.
		return !isAdded();
	}
}
