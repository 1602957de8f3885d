package net.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.ApiException;
import app.core2.HttpClient;
import app.data.CacheAccessor;
import app.lists.AppCacheProvider;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppPageRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppPageResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestResponse;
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

  /** The app page of an app of the server's data file, asked for as LoadAppPageTask does. */
  @Test
  public void appPageOfKnownApp() throws Exception {
    AppPageResponse page = CacheAccessor.getInstance().client.request(
        AppPageRequest.newBuilder().setPackageName("org.example.trailmap").build(),
        "AppPageRequest", AppPageResponse.getDefaultInstance());
    assertEquals("Trail Map", page.getAppDetails().title);
    assertEquals(2, page.getRelatedAppsList().size());
    assertEquals(200, HttpClient.getInstance().get(page.getAppDetails().iconUrl).statusCode);
  }

  /** The server refuses an unknown package; the client raises ApiException with its text. */
  @Test
  public void unknownAppIsApiException() throws Exception {
    try {
      CacheAccessor.getInstance().getCachedMessage(
          AppPageRequest.newBuilder().setPackageName("org.example.nothing").build(),
          "AppPageRequest", AppPageResponse.getDefaultInstance());
      fail();
    } catch (ApiException e) {
      assertEquals("Unknown app: org.example.nothing", e.getMessage());
    }
  }

  /** Over https, in the background: the callback hears of the answer on the main thread. */
  @Test
  public void secureCallAnswersOnMainThread() throws Exception {
    assertTrue(AppCacheProvider.secureClient.settings.endpoint.isHttps);
    final SearchSuggestResponse[] answer = new SearchSuggestResponse[1];
    AppCacheProvider.secureClient.call(SearchSuggestRequest.newBuilder().setPrefix("ma").build(),
        "SearchSuggestRequest", SearchSuggestResponse.getDefaultInstance(),
        new RpcCallback<SearchSuggestResponse>(RuntimeEnvironment.getApplication()) {
          @Override
          public void onSuccess(SearchSuggestResponse response) {
            answer[0] = response;
          }
        });
    for (int i = 0; i < 100 && answer[0] == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, answer[0].getSuggestList().size());
    assertEquals("Trail Map", answer[0].getSuggestList().get(0).getSuggestion());
  }
}
