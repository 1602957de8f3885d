package ads.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Type "Multi": the providers of the "providers" list are asked in order, and the first one that
 * gives a view is shown (a frequency-capped one gives none and passes to the next).
 */
public class MultiProvider extends AdProvider {
	public final List<AdProvider> providers = new ArrayList<AdProvider>();

	public MultiProvider(Context context) {
		super(context);
	}

	@Override
	public ScmView.ProviderView createProviderView(Context context, AdSize adSize, Runnable onClick) {
		// Earlier providers win. Every provider is asked with the same size and click handler.
		for (AdProvider provider : providers) {
			ScmView.ProviderView view = provider.createProviderView(context, adSize, onClick);
			if (view != null) {
				return view;
			}
		}
		// This is also the result when the list is empty.
		return null;
	}

	@Override
	public void configure(JSONObject config) throws JSONException {
		// Providers are appended rather than replaced, so calling configure twice asks both sets.
		// A missing "providers" array throws.
		JSONArray list = config.getJSONArray("providers");
		for (int i = 0; i < list.length(); i++) {
			providers.add(AdProvider.create(context, list.getJSONObject(i)));
		}
	}
}
