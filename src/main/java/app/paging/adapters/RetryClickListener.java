/*
 * Click handler that asks a paged adapter to load its next page.
 */
package app.paging.adapters;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final PagedAdapter adapter;

    public RetryClickListener(PagedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Has an effect only when the adapter's status allows a fetch, such as after a failure.
        adapter.loadNextPage();
    }
}
