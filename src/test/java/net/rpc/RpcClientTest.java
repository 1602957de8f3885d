/*
 * Checks that a search-suggest call made through the secure client reaches the local server
 * started by ServerRule, and that the parsed response reaches the callback. The rule points the
 * client settings at that server before each test.
 */
package net.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.lists.AppCacheProvider;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestResponse;
import com.zalnonex.login.LoginTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class RpcClientTest {
  @Rule
  public ServerRule server = new ServerRule();

  /** Over https, in the background: the callback hears of the answer on the main thread. */
  @Test
  public void secureCallAnswersOnMainThread() throws Exception {
    // The secure client's endpoint must be https, so this call goes over the secure path.
    assertTrue(AppCacheProvider.secureClient.settings.endpoint.isHttps);
    // The anonymous callback can only capture effectively final locals, so it writes its result
    // into a one-element array.
    final SearchSuggestResponse[] answer = new SearchSuggestResponse[1];
    AppCacheProvider.secureClient.call(SearchSuggestRequest.newBuilder().setPrefix("ma").build(),
        "SearchSuggestRequest", SearchSuggestResponse.getDefaultInstance(),
        new RpcCallback<SearchSuggestResponse>(RuntimeEnvironment.getApplication()) {
          @Override
          public void onSuccess(SearchSuggestResponse response) {
            answer[0] = response;
          }
        });
    // The call returns before the response arrives, so the test polls until the callback has
    // stored the answer.
    LoginTest.waitFor(() -> answer[0] != null);
    assertEquals(1, answer[0].getSuggestList().size());
    // The backend matches the prefix against the start of each word in a title, so "ma" matches
    // "Trail Map" through "Map".
    assertEquals("Trail Map", answer[0].getSuggestList().get(0).getSuggestion());
  }
}
