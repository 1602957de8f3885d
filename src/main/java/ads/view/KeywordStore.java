package ads.view;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keywords added to every mediation ad request; empty until someone sets them.
 */
public class KeywordStore {
	public static final KeywordStore shared = new KeywordStore();

	/**
	 * The reference starts as null, so readers must treat null as no keywords.
	 */
	public final AtomicReference<Set<String>> keywords = new AtomicReference<Set<String>>();
}
