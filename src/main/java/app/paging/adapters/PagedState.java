package app.paging.adapters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PagedState<T> implements Serializable {

    public final List<T> items;
    public String token;
    public boolean hasMore;

    public PagedState(String firstToken) {
        items = new ArrayList<T>();
        // Starts with hasMore true, so a PagedAdapter built on fresh state fetches the first page.
        hasMore = true;
        token = firstToken;
    }

    public int itemCount() {
        return items.size();
    }

}
