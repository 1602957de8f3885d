package ads.view;

import android.view.View;

import app.core2.BackgroundTask;

/**
 * Gets the provider's view off the main thread; if this is still the view's current load, shows
 * it and schedules the next refresh.
 */
public class ProviderLoadTask extends BackgroundTask<Void, Void, ScmView.ProviderView> {
	public final ScmView scmView;
	public final AdProvider provider;
	public final AdProvider.AdSize adSize;

	public ProviderLoadTask(ScmView scmView, AdProvider provider, AdProvider.AdSize adSize) {
		this.scmView = scmView;
		this.provider = provider;
		this.adSize = adSize;
	}

	@Override
	public ScmView.ProviderView doInBackground2(Void... params) {
		return provider.createProviderView(scmView.getContext(), adSize, null);
	}

	@Override
	public void onPostExecute(ScmView.ProviderView result) {
		// loadTask no longer points at this task, so its result is dropped and it schedules no
		// refresh.
		if (scmView.loadTask != this) {
			return;
		}
		scmView.loadTask = null;
		if (result != null) {
			View view = result.createView();
			if (view != null) {
				scmView.addView(view);
				scmView.currentView = result;
			}
		}
		// The refresh is scheduled even when nothing was shown, so a load that gave no view is
		// tried again after refreshMillis.
		scmView.postDelayed(scmView.refreshRunnable, scmView.settings.refreshMillis);
	}
}
