// Stand-in for the app's backend (which can't be had): the answers to the RPC actions, the update
// ping and the web pages, computed from the request and from state kept in memory. The apps and
// lists it starts with come from apps.json beside this class.
package stub.server;

import proto.model.PingMessage;
import proto.model.UpdateResponse;
import proto.net.wire.ProtoResult;
import sdkwire.WireMessage;

import app.events.InstallEvent;
import app.events.InstallEventType;
import app.proto.DetectedItem;
import app.proto.DetectionResult;
import app.proto.InstalledAppsRequest;
import app.proto.NodeList;
import app.proto.settings.AppDetails;
import app.proto.settings.PermissionGroup;
import app.proto.settings.PermissionInfo;
import app.proto.settings.Settings2;
import app.sync.JsonItemList;
import app.sync.SyncEngine;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.*;
import app.resources.proto.AccountStatusResponse;
import app.resources.proto.AuthInfoRequest;
import app.resources.proto.ChangePasswordRequest;
import app.resources.proto.CreateAccountRequest;
import app.resources.proto.CreatePasswordRequest;
import app.resources.proto.FetchAccountStatusRequest;
import app.resources.proto.InitPasswordResetRequest;
import app.resources.proto.PasswordChangeResult;
import app.resources.proto.PasswordResetResponse;
import app.resources.proto.SignedAccount;
import app.resources.proto.StoredAccountStatus;
import app.resources.proto.SyncRequest;
import app.resources.proto.SyncResponse;
import app.resources.proto.VerifyPasswordRequest;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import app.core2.AppHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
  /** A refused call: the client raises api.ApiException with this text. */
  public static class Failure extends Exception {
    public Failure(String message) {
      super(message);
    }
  }

  /** One RPC call: its action, request bytes and sync sections, and the sections to answer. */
  public static class Call {
    public final String action;
    public final byte[] message;
    public final Map<Integer, byte[]> sections;
    public final Map<Integer, MessageLite> replySections = new LinkedHashMap<>();
    /** The server as the client reached it, e.g. http://127.0.0.1:8080 (for image URLs). */
    public final String base;
    /** The signed-in account; set by the handler of section type 2, null when signed out. */
    public Account account;

    public Call(String action, byte[] message, Map<Integer, byte[]> sections, String base) {
      this.action = action;
      this.message = message;
      this.sections = sections;
      this.base = base;
    }

    @SuppressWarnings("unchecked")
    public <T extends MessageLite> T parse(T empty) throws IOException {
      return (T) empty.getParserForType().parseFrom(message);
    }
  }

  public interface Action {
    MessageLite handle(Call call) throws Exception;
  }

  /** Reads the section of its type that came with a call; returns the section to answer, or null. */
  public interface Section {
    MessageLite handle(Call call, byte[] request) throws Exception;
  }

  public static class Account {
    public final long id;
    public String email;
    public String passwordHash;
    public final List<String> emailsToVerify = new ArrayList<>();
    /** Set by CreateAccountRequest; until then the account is not valid. */
    public String username;
    public String website = "";
    /** The profile picture as the app sent it (JPEG), or null. */
    public byte[] avatar;
    /** How many password-reset mails were asked for. */
    public int passwordResets;

    public Account(long id, String email) {
      this.id = id;
      this.email = email;
      emailsToVerify.add(email);
    }
  }

  static class Note {
    final String text;
    final long time;
    final String permalink;
    boolean unread = true;

    Note(String text, long time, String permalink) {
      this.text = text;
      this.time = time;
      this.permalink = permalink;
    }
  }

  /** The RPC actions by name. */
  public final Map<String, Action> actions = new HashMap<>();
  /** The sync-handler sections by type (2: the signed-in account). */
  public final Map<Integer, Section> sections = new HashMap<>();

  public final Map<String, JSONObject> apps = new LinkedHashMap<>();
  public final Map<String, JSONObject> lists = new LinkedHashMap<>();
  public final List<Account> accounts = new ArrayList<>();
  /** Browser sign-ins: session id -> e-mail address, from /applogin. */
  public final Map<Long, String> browserLogins = new HashMap<>();
  final List<Note> notes = new ArrayList<>();
  public final JsonItemList syncedApps = new JsonItemList();
  public final JsonItemList syncedBlocks = new JsonItemList();
  final Set<Long> detected = new HashSet<>();
  public final Map<Long, String> detectedPackages = new HashMap<>();
  /** Update ping: app id -> package, the version the ping offers (0: none), the settings it hands on. */
  public final Map<String, String> pingApps = new HashMap<>();
  public int currentVersion = Integer.getInteger("stub.currentVersion", 0);
  public int minVersion = Integer.getInteger("stub.minVersion", 0);
  public final JSONObject settings;

  public Backend() throws IOException, JSONException {
    InputStream in = Backend.class.getResourceAsStream("apps.json");
    JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    in.close();
    JSONArray appArray = data.getJSONArray("apps");
    for (int i = 0; i < appArray.length(); i++) {
      JSONObject app = appArray.getJSONObject(i);
      apps.put(app.getString("pkg"), app);
    }
    settings = data.getJSONObject("settings");
    JSONArray listArray = data.getJSONArray("lists");
    for (int i = 0; i < listArray.length(); i++) {
      lists.put(listArray.getJSONObject(i).getString("name"), listArray.getJSONObject(i));
    }
    // The latest three updates are the notifications the user starts with.
    List<JSONObject> byTime = new ArrayList<>(apps.values());
    byTime.sort((a, b) -> Long.compare(a.optLong("updated"), b.optLong("updated")));
    for (JSONObject app : byTime.subList(byTime.size() - 3, byTime.size())) {
      notes.add(new Note(app.getString("title") + " " + app.getString("version") + " is out",
          app.getLong("updated"), "app-" + app.getString("pkg")));
    }
    pingApps.put("apps", "com.appspot.swisscodemonkeys.apps");

    actions.put("AppPageRequest", this::appPage);
    actions.put("AppListsRequest", this::appLists);
    actions.put("UpdateAppListRequest", this::updateAppList);
    actions.put("SearchSuggestRequest", this::searchSuggest);
    actions.put("NotificationsRequest", this::notifications);
    actions.put("FetchRecommendationsRequest", this::recommendations);
    actions.put("NewSyncRequest", call -> NewSyncResponse.newBuilder().setPayload(sync(syncedApps,
        call.parse(NewSyncRequest.newBuilder().build()).getPayload(), true)).build());
    actions.put("BlockSyncRequest", call -> BlockSyncResponse.newBuilder().setPayload(sync(syncedBlocks,
        call.parse(BlockSyncRequest.newBuilder().build()).getPayload(), false)).build());
    actions.put("FetchAppsRequest", this::fetchApps);
    actions.put("installed", this::detectorInstalled);
    actions.put("info", this::detectorInfo);
    actions.put("SkipEmailVerificationRequest", this::skipVerification);
    actions.put("SendNewEmailVerificationTokenRequest", this::sendToken);
    actions.put("ChangePwdEmailAndroidRequest", this::changePwdEmail);
    actions.put("ChangeCustomEmailRequest", this::changeCustomEmail);
    new SecureRandom().nextBytes(secret);
    sections.put(2, this::signIn);
    actions.put("FetchAccountStatusRequest", call -> status(signed(
        call.parse(FetchAccountStatusRequest.getDefaultInstance()).getClient()), call.base));
    actions.put("GetAuthInfoRequest", call -> status(accountByEmail(
        browserLogins.remove(call.parse(AuthInfoRequest.getDefaultInstance()).getSid())), call.base));
    actions.put("CreatePasswordRequest", this::createPassword);
    actions.put("VerifyPasswordRequest", this::verifyPassword);
    actions.put("InitPasswordResetRequest", this::initPasswordReset);
    actions.put("ChangePasswordAndroidRequest", this::changePassword);
    actions.put("CreateAccountRequest", this::createAccount);
    actions.put("GetUserDataRequest", this::getUserData);
    actions.put("SaveUserDataRequest", this::saveUserData);
    actions.put("SaveAvatarRequest", this::saveAvatar);
  }

  /** Reads the sections, then answers the action. */
  public synchronized MessageLite dispatch(Call call) throws Exception {
    for (Map.Entry<Integer, byte[]> entry : call.sections.entrySet()) {
      Section section = sections.get(entry.getKey());
      MessageLite reply = section == null ? null : section.handle(call, entry.getValue());
      if (reply != null) {
        call.replySections.put(entry.getKey(), reply);
      }
    }
    Action action = actions.get(call.action);
    if (action == null) {
      throw new Failure("Unknown action: " + call.action);
    }
    return action.handle(call);
  }

  JSONObject app(String pkg) throws Failure {
    JSONObject app = apps.get(pkg);
    if (app == null) {
      throw new Failure("Unknown app: " + pkg);
    }
    return app;
  }

  AppDetails details(JSONObject app, String base) throws JSONException {
    String pkg = app.getString("pkg");
    PermissionInfo.Builder permissions = PermissionInfo.newBuilder();
    JSONArray groups = app.getJSONArray("permissions");
    for (int i = 0; i < groups.length(); i++) {
      JSONObject group = groups.getJSONObject(i);
      permissions.addGroups(PermissionGroup.newBuilder().setName(group.getString("group"))
          .setPermissions(group.getString("permissions")).setDangerous(group.getBoolean("dangerous")).build());
    }
    AppDetails.Builder details = AppDetails.newBuilder().setPackageName(pkg)
        .setTitle(app.getString("title")).setDeveloper(app.getString("developer"))
        .setIconUrl(base + "/icon/" + pkg + ".png").setScore((int) Math.round(app.getDouble("rating") * 20))
        .setRating(app.getDouble("rating")).setRatingsCount(app.getInt("ratings"))
        .setSizeText(app.getString("size")).setDownloads(app.getInt("downloads"))
        .setUpdateTime(app.getLong("updated")).setDescription(app.getString("description"))
        .setVersionName(app.getString("version")).setPrice(app.getString("price"))
        .setPermissionInfo(permissions.build());
    for (int i = 0; i < app.getInt("screenshots"); i++) {
      details.addScreenshotUrls(base + "/shot/" + pkg + "/" + i + ".png");
    }
    return details.build();
  }

  /**
   * An app as the app's lists store it (AppHelpers.fillFromJson): "pkg", title, asset (icon URL), version
   * and lversion (version code), vstr, state 0, time (last update), size (bytes), f (flags), price,
   * downloads, rating, rcount and score (0-100, as on the app page).
   */
  JSONObject appJson(JSONObject app, String base) throws JSONException {
    JSONObject json = new JSONObject();
    json.put("pkg", app.getString("pkg"));
    for (String key : new String[] {"title", "price", "downloads", "rating"}) {
      json.put(key, app.get(key));
    }
    json.put("asset", base + "/icon/" + app.getString("pkg") + ".png");
    json.put("version", app.getInt("versionCode")).put("lversion", app.getInt("versionCode"));
    json.put("vstr", app.getString("version")).put("state", 0).put("time", app.getLong("updated"));
    json.put("size", (int) (Double.parseDouble(app.getString("size").split(" ")[0]) * 1024 * 1024));
    json.put("f", 0).put("rcount", app.getInt("ratings"));
    json.put("score", (int) Math.round(app.getDouble("rating") * 20));
    return json;
  }

  MessageLite appPage(Call call) throws Exception {
    JSONObject app = app(call.parse(AppPageRequest.newBuilder().build()).getPackageName());
    viewed.remove(app.getString("pkg"));
    viewed.add(0, app.getString("pkg"));
    AppPageResponse.Builder page = AppPageResponse.newBuilder().setAppDetails(details(app, call.base))
        .setApp(Settings2.newBuilder().addLabels(app.getString("category")).build());
    JSONArray related = app.getJSONArray("related");
    for (int i = 0; i < related.length(); i++) {
      if (apps.containsKey(related.getString(i))) {
        page.addRelatedApps(details(apps.get(related.getString(i)), call.base));
      }
    }
    return page.build();
  }

  AppList list(JSONObject list) throws JSONException {
    return AppList.newBuilder().setName(list.getString("name")).setTitle(list.getString("title"))
        .setPrivacy(AppListPrivacy.forNumber(list.getInt("privacy"))).build();
  }

  MessageLite appLists(Call call) throws Exception {
    AppListsResponse.Builder response = AppListsResponse.newBuilder();
    for (JSONObject list : lists.values()) {
      response.addAppLists(list(list));
    }
    return response.build();
  }

  /** Creates the named list (public) or renames it; answers with the list as stored. */
  MessageLite updateAppList(Call call) throws Exception {
    AppList sent = call.parse(UpdateAppListRequest.newBuilder().build()).getAppList();
    if (sent.getName().isEmpty()) {
      throw new Failure("The list has no name");
    }
    JSONObject list = lists.get(sent.getName());
    if (list == null) {
      list = new JSONObject().put("name", sent.getName()).put("title", sent.getName())
          .put("privacy", AppListPrivacy.PUBLIC.getNumber()).put("apps", new JSONArray());
      lists.put(sent.getName(), list);
    }
    if (!sent.title.isEmpty()) {
      list.put("title", sent.title);
    }
    return UpdateAppListResponse.newBuilder().setAppList(list(list)).build();
  }

  /** Titles of the apps that have a word starting with the prefix, at most five. */
  MessageLite searchSuggest(Call call) throws Exception {
    String prefix = call.parse(SearchSuggestRequest.newBuilder().build()).getPrefix().toLowerCase();
    SearchSuggestResponse.Builder response = SearchSuggestResponse.newBuilder();
    int count = 0;
    for (JSONObject app : apps.values()) {
      String title = app.getString("title");
      if (!prefix.isEmpty() && count < 5
          && (" " + title.toLowerCase()).contains(" " + prefix)) {
        response.addSuggest(SearchSuggestItem.newBuilder().setSuggestion(title).build());
        count++;
      }
    }
    return response.build();
  }

  /** The notifications, oldest first; MARK_READ first marks those up to latestTime as read. */
  MessageLite notifications(Call call) throws Exception {
    NotificationsRequest request = call.parse(NotificationsRequest.newBuilder().build());
    NotificationsResponse.Builder response = NotificationsResponse.newBuilder();
    for (Note note : notes) {
      if (request.getRequestType() == NotificationRequestType.NOTIFICATION_REQUEST_MARK_READ
          && note.time <= request.getLatestTime()) {
        note.unread = false;
      }
      response.addNotifications(Notification.newBuilder().setText(note.text).setTime(note.time)
          .setPermalink(note.permalink).setIsUnread(note.unread).build());
    }
    return response.build();
  }

  /**
   * The apps not installed (items "p_<package>" of the request's list), best first: those related
   * to installed apps before the others, then by rating. At most ten.
   */
  MessageLite recommendations(Call call) throws Exception {
    JSONObject request = new JSONObject(call.parse(FetchRecommendationsRequest.newBuilder().build()).getJson());
    JsonItemList items = new JsonItemList();
    items.fromJson(request);
    Map<String, Double> scores = new HashMap<>();
    for (JSONObject app : apps.values()) {
      if (items.find("p_" + app.getString("pkg")) == null) {
        scores.put(app.getString("pkg"), app.getDouble("rating"));
      }
    }
    for (JSONObject item : items.items) {
      JSONObject installed = apps.get(item.getString("id").substring(2));
      JSONArray related = installed == null ? new JSONArray() : installed.getJSONArray("related");
      for (int i = 0; i < related.length(); i++) {
        scores.computeIfPresent(related.getString(i), (pkg, score) -> score + 10);
      }
    }
    List<String> best = new ArrayList<>(scores.keySet());
    best.sort((a, b) -> Double.compare(scores.get(b), scores.get(a)));
    FetchRecommendationsResponse.Builder response = FetchRecommendationsResponse.newBuilder();
    for (String pkg : best.subList(0, Math.min(10, best.size()))) {
      response.addRecommendations(appJson(apps.get(pkg), call.base).toString());
    }
    return response.build();
  }

  /**
   * One round of the list sync: applies the client's updates to the server's copy of the list and
   * acknowledges each, or answers "oos" when the client's view (its hash) differs from that copy
   * or an update does not fit it. A client that starts afresh (hash 0) replaces the copy. For app
   * items the server then sends what it knows of the app (title, latest version) as changes.
   */
  String sync(JsonItemList list, String payload, boolean appInfo) throws JSONException {
    JSONObject request = new JSONObject(payload);
    long hash = 0;
    for (JSONObject item : list.items) {
      hash += AppHelpers.syncItemHash(item);
    }
    if (request.optLong("hash") != hash && request.optLong("hash") != 0) {
      return new JSONObject().put("oos", true).toString();
    }
    JsonItemList shared = new JsonItemList();
    JsonItemList local = new JsonItemList();
    if (request.optLong("hash") != 0) {
      shared.fromJson(list.toJson());
      local.fromJson(list.toJson());
    }
    List<SyncEngine.Change> changes = new ArrayList<>();
    JSONArray updates = request.getJSONArray("updates");
    for (int i = 0; i < updates.length(); i++) {
      changes.add(SyncEngine.Change.fromJson(updates.getJSONObject(i)));
    }
    SyncEngine engine = new SyncEngine(shared);
    engine.localItems = local;
    JSONArray acks = new JSONArray();
    try {
      for (SyncEngine.Change change : engine.applyChanges(changes)) {
        acks.put(new JSONObject().put("t", change.type.ordinal()));
      }
    } catch (RuntimeException e) {
      return new JSONObject().put("oos", true).toString();
    }
    JSONArray serverChanges = new JSONArray();
    for (int i = 0; appInfo && request.optBoolean("sendChanges", true) && i < shared.size(); i++) {
      JSONObject item = shared.getItem(i);
      JSONObject app = item.getString("id").startsWith("p_") ? apps.get(item.getString("id").substring(2)) : null;
      JSONObject change = new JSONObject();
      if (app != null) {
        for (String[] keys : new String[][] {{"title", "title"}, {"lversion", "versionCode"}, {"vstr", "version"}}) {
          Object value = app.get(keys[1]);
          if (!String.valueOf(value).equals(String.valueOf(item.opt(keys[0])))) {
            change.put(keys[0], value);
            item.put(keys[0], value);
          }
        }
      }
      if (change.length() > 0) {
        serverChanges.put(new JSONObject().put("t", SyncEngine.Change.ChangeType.TRY_CHANGE.ordinal())
            .put("ch", change).put("idx", i));
      }
    }
    list.items = shared.items;
    return new JSONObject().put("resp", acks).put("chg", serverChanges).toString();
  }

  /** The apps of the named list, or a page of a browse list (a URL); resultCode is their number. */
  MessageLite fetchApps(Call call) throws Exception {
    String name = call.parse(FetchAppsRequest.newBuilder().build()).getPayload();
    if (name.startsWith("/")) {
      return browse(name, call.base);
    }
    JSONObject list = lists.get(name);
    if (list == null) {
      throw new Failure("Unknown list: " + name);
    }
    FetchAppsResponse.Builder response = FetchAppsResponse.newBuilder();
    JSONArray pkgs = list.getJSONArray("apps");
    for (int i = 0; i < pkgs.length(); i++) {
      response.addAppJsons(appJson(app(pkgs.getString(i)), call.base).toString());
    }
    return response.setResultCode(pkgs.length()).build();
  }

  /** Packages whose app page was asked for, the latest first (the "live" list). */
  final List<String> viewed = new ArrayList<>();

  /**
   * A page of a browse list or search, from AppListQuery's URL plus "page=<n>" (ten apps a page):
   * /apps/<sort>/[<category>/][<filter>/], /browse/live or /search?q=<words>[&sort=..][&filter=..].
   * Filters: free and paid by price, other keys by the app's boolean of that name. The sort
   * slugs order by: hot number of ratings, hot-week downloads times rating, popular downloads,
   * highest-rated rating, latest update time, live latest viewed, country-* a mix per country;
   * a search without sort puts title matches first, then downloads.
   */
  MessageLite browse(String url, String base) throws Exception {
    String[] parts = url.split("\\?", 2);
    Map<String, String> params = new HashMap<>();
    for (String pair : parts.length > 1 ? parts[1].split("&") : new String[0]) {
      String[] keyValue = pair.split("=", 2);
      params.put(keyValue[0], java.net.URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", "UTF-8"));
    }
    String[] path = parts[0].replaceAll("^/|/$", "").split("/");
    String sort = path.length > 1 ? path[1] : params.get("sort");
    String filter = params.get("filter");
    String category = null;
    String query = params.get("q") == null ? null : params.get("q").toLowerCase();
    for (int i = 2; i < path.length; i++) {
      if (java.util.Arrays.asList("free", "paid", "new", "updated", "price-drop", "app2sd").contains(path[i])) {
        filter = path[i];
      } else {
        category = path[i];
      }
    }
    List<JSONObject> found = new ArrayList<>();
    for (JSONObject app : apps.values()) {
      boolean free = app.getString("price").equals("Free");
      String text = (app.getString("title") + " " + app.getString("developer") + " "
          + app.getString("description")).toLowerCase();
      if ((query == null || text.contains(query))
          && (category == null || app.getString("category").toLowerCase().replace("&", "and")
              .replace(" ", "-").equals(category))
          && (filter == null || (filter.equals("free") ? free : filter.equals("paid") ? !free
              : app.optBoolean(filter)))) {
        found.add(app);
      }
    }
    java.util.function.ToDoubleFunction<JSONObject> rank;
    if (sort == null) {
      rank = app -> (app.optString("title").toLowerCase().contains(query) ? 1e12 : 0) + app.optInt("downloads");
    } else if (sort.equals("hot")) {
      rank = app -> app.optInt("ratings");
    } else if (sort.equals("hot-week")) {
      rank = app -> app.optInt("downloads") * app.optDouble("rating");
    } else if (sort.equals("popular")) {
      rank = app -> app.optInt("downloads");
    } else if (sort.equals("highest-rated")) {
      rank = app -> app.optDouble("rating");
    } else if (sort.equals("latest")) {
      rank = app -> app.optLong("updated");
    } else if (sort.equals("live")) {
      rank = app -> -viewed.indexOf(app.optString("pkg")) - (viewed.contains(app.optString("pkg")) ? 0 : 1e6);
    } else if (sort.startsWith("country-")) {
      rank = app -> (sort + app.optString("pkg")).hashCode() % 1000 + app.optDouble("rating");
    } else {
      throw new Failure("Unknown list: " + url);
    }
    found.sort((a, b) -> Double.compare(rank.applyAsDouble(b), rank.applyAsDouble(a)));
    int page = Integer.parseInt(params.getOrDefault("page", "0"));
    FetchAppsResponse.Builder response = FetchAppsResponse.newBuilder();
    for (JSONObject app : found.subList(Math.min(found.size(), page * 10), Math.min(found.size(), page * 10 + 10))) {
      response.addAppJsons(appJson(app, base).toString());
    }
    return response.setResultCode(found.size()).build();
  }

  /** The detector asks which of its hashes the server wants details of: those it has none of. */
  MessageLite detectorInstalled(Call call) throws Exception {
    DetectionResult.Builder result = DetectionResult.newBuilder();
    for (long hash : call.parse(InstalledAppsRequest.getDefaultInstance()).packages) {
      if (!detected.contains(hash)) {
        result.addIds(hash);
      }
    }
    return result.build();
  }

  MessageLite detectorInfo(Call call) throws Exception {
    for (DetectedItem item : call.parse(NodeList.newBuilder().build()).items) {
      detected.add(item.hash);
      detectedPackages.put(item.hash, item.apk == null ? "" : item.apk.packageName);
    }
    return DetectionResult.getDefaultInstance();
  }

  public Account accountByEmail(String email) {
    for (Account account : accounts) {
      if (account.email.equals(email)) {
        return account;
      }
    }
    return null;
  }

  Account knownEmail(String email) throws Failure {
    Account account = accountByEmail(email);
    if (account == null) {
      throw new Failure("Unknown e-mail address: " + email);
    }
    return account;
  }

  MessageLite skipVerification(Call call) throws Exception {
    String email = call.parse(SkipEmailVerificationRequest.newBuilder().build()).getEmail();
    knownEmail(email).emailsToVerify.remove(email);
    return SkipEmailVerificationResponse.getDefaultInstance();
  }

  MessageLite sendToken(Call call) throws Exception {
    String email = call.parse(SendNewEmailVerificationTokenRequest.newBuilder().build()).getEmail();
    if (!knownEmail(email).emailsToVerify.contains(email)) {
      throw new Failure(email + " is already verified");
    }
    return SendNewEmailVerificationTokenResponse.getDefaultInstance();
  }

  /** New address with the password: the hashes of the old and the new address prove it. */
  MessageLite changePwdEmail(Call call) throws Exception {
    ChangePwdEmailRequest request = call.parse(ChangePwdEmailRequest.newBuilder().build());
    Account account = null;
    for (Account a : accounts) {
      if (request.getPreviousEmail().equals(a.passwordHash) && (call.account == null || call.account == a)) {
        account = a;
      }
    }
    if (account == null) {
      throw new Failure("Wrong password");
    }
    setEmail(account, request.getEmail());
    account.passwordHash = request.getNewEmail();
    return ChangeEmailResponse.getDefaultInstance();
  }

  MessageLite changeCustomEmail(Call call) throws Exception {
    if (call.account == null) {
      throw new Failure("Not signed in");
    }
    setEmail(call.account, call.parse(ChangeCustomEmailRequest.newBuilder().build()).getEmail());
    return ChangeEmailResponse.getDefaultInstance();
  }

  void setEmail(Account account, String email) throws Failure {
    if (accountByEmail(email) != null && accountByEmail(email) != account) {
      throw new Failure(email + " is used by another account");
    }
    account.email = email;
    account.emailsToVerify.clear();
    account.emailsToVerify.add(email);
  }

  /** Key of the signatures the server hands out with an account; new for each server run. */
  final byte[] secret = new byte[32];

  /** The signature of the account for one of the two clients ("s" secure, "i" insecure). */
  String signature(Account account, String transport) throws Exception {
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec(secret, "HmacSHA256"));
    byte[] sig = mac.doFinal((account.id + ":" + transport).getBytes(StandardCharsets.UTF_8));
    return Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
  }

  /** The account a signed account names, if its signature is one this server made; else null. */
  Account signed(SignedAccount client) throws Exception {
    for (Account account : accounts) {
      if (String.valueOf(account.id).equals(client.getAccountId())
          && (client.getSignature().equals(signature(account, "s"))
              || client.getSignature().equals(signature(account, "i")))) {
        return account;
      }
    }
    return null;
  }

  /**
   * Sync section 2: SyncRequest{client} names the signed-in account (sent once it is valid). A
   * client this server does not know, or whose signature fails, is told it is logged out.
   */
  MessageLite signIn(Call call, byte[] bytes) throws Exception {
    SyncRequest request = SyncRequest.parseFrom(bytes);
    if (!request.hasClient()) {
      return SyncResponse.getDefaultInstance();
    }
    call.account = signed(request.getClient());
    return SyncResponse.newBuilder().setLoggedOut(call.account == null).build();
  }

  /**
   * The account's status with its signatures; a failed status (no account) for null. Its picture, once
   * it has one, is at base/avatar/<id>.jpg.
   */
  AccountStatusResponse status(Account account, String base) throws Exception {
    if (account == null) {
      return refused("Not signed in");
    }
    StoredAccountStatus.Builder status = StoredAccountStatus.newBuilder()
        .setValid(account.username != null).setEmail(account.email)
        .setPasswordAccount(account.passwordHash != null);
    for (String email : account.emailsToVerify) {
      status.addEmailsToVerify(email);
    }
    if (account.username != null) {
      ByteString extra = AccountStatusExtra.newBuilder().setUsername(account.username)
          .setDisplayName(account.username).build().toByteString();
      if (account.avatar != null) {
        // The message's builder has no setter for the avatar URL (field 2): its wire bytes are added.
        ByteString.Output avatarUrl = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(avatarUrl);
        out.writeString(2, base + "/avatar/" + account.id + ".jpg");
        out.flush();
        extra = extra.concat(avatarUrl.toByteString());
      }
      status.setExtra(extra);
    }
    return AccountStatusResponse.newBuilder().setSuccess(true)
        .setAccountId(String.valueOf(account.id)).setSecureSig(signature(account, "s"))
        .setInsecureSig(signature(account, "i")).setStatus(status.build()).build();
  }

  static AccountStatusResponse refused(String message) {
    return refused(AccountStatusResponse.newBuilder(), message);
  }

  /** The response (e.g. a signed-in account's status, which the app keeps) as refused with the message. */
  static AccountStatusResponse refused(AccountStatusResponse.Builder response, String message) {
    return response.setSuccess(false)
        .setError(AccountStatusResponse.Error.newBuilder().setMessage(message).build()).build();
  }

  /** Sign-up with e-mail and password: a new account, not valid until it has a username. */
  MessageLite createPassword(Call call) throws Exception {
    CreatePasswordRequest request = call.parse(CreatePasswordRequest.getDefaultInstance());
    if (!request.getEmail().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
      return refused("Invalid e-mail address");
    }
    if (accountByEmail(request.getEmail()) != null) {
      return refused("There is already an account with this e-mail address");
    }
    Account account = new Account(accounts.size() + 1, request.getEmail());
    account.passwordHash = request.getPasswordHash();
    accounts.add(account);
    return status(account, call.base);
  }

  MessageLite verifyPassword(Call call) throws Exception {
    VerifyPasswordRequest request = call.parse(VerifyPasswordRequest.getDefaultInstance());
    Account account = accountByEmail(request.getEmail());
    if (account == null || !request.getPasswordHash().equals(account.passwordHash)) {
      return refused("Wrong e-mail address or password");
    }
    return status(account, call.base);
  }

  MessageLite initPasswordReset(Call call) throws Exception {
    Account account = knownEmail(call.parse(InitPasswordResetRequest.getDefaultInstance()).getEmail());
    if (account.passwordHash == null) {
      throw new Failure("This account signs in without a password");
    }
    account.passwordResets++;
    return PasswordResetResponse.getDefaultInstance();
  }

  /** The old and the new password, both hashed with the account's e-mail address. */
  MessageLite changePassword(Call call) throws Exception {
    ChangePasswordRequest request = call.parse(ChangePasswordRequest.getDefaultInstance());
    if (call.account == null) {
      throw new Failure("Not signed in");
    }
    if (!request.getOldPassword().equals(call.account.passwordHash)) {
      throw new Failure("Wrong password");
    }
    call.account.passwordHash = request.getNewPassword();
    return PasswordChangeResult.getDefaultInstance();
  }

  /** Gives the signed account (not valid yet) its username, which makes it valid. */
  MessageLite createAccount(Call call) throws Exception {
    CreateAccountRequest request = call.parse(CreateAccountRequest.getDefaultInstance());
    Account account = signed(request.getClient());
    String username = request.getUsername().trim();
    if (account == null) {
      return refused("Not signed in");
    }
    // A refusal carries the account's status too: the app keeps what comes back, and stays signed in.
    if (username.isEmpty()) {
      return refused(status(account, call.base).toBuilder(), "Please choose a username");
    }
    for (Account other : accounts) {
      if (other != account && username.equalsIgnoreCase(other.username)) {
        return refused(status(account, call.base).toBuilder(), "The username " + username + " is taken");
      }
    }
    account.username = username;
    return status(account, call.base);
  }

  /** A user's profile by account id; the e-mail address only to the user. */
  MessageLite getUserData(Call call) throws Exception {
    String id = call.parse(GetUserDataRequest.newBuilder().build()).getUserId();
    for (Account account : accounts) {
      if (String.valueOf(account.id).equals(id)) {
        return GetUserDataResponse.newBuilder().setUserData(UserData.newBuilder()
            .setEmail(account == call.account ? account.email : "").setWebsite(account.website)
            .setIconUrl(call.base + "/avatar/" + account.id + (account.avatar == null ? ".png" : ".jpg"))
            .build()).build();
      }
    }
    throw new Failure("Unknown user: " + id);
  }

  MessageLite saveUserData(Call call) throws Exception {
    UserData data = call.parse(SaveUserDataRequest.newBuilder().build()).getUserData();
    if (call.account == null) {
      throw new Failure("Not signed in");
    }
    if (!data.getEmail().equals(call.account.email)) {
      setEmail(call.account, data.getEmail());
    }
    call.account.website = data.getWebsite();
    return SaveUserDataResponse.getDefaultInstance();
  }

  MessageLite saveAvatar(Call call) throws Exception {
    byte[] bytes = call.parse(SaveAvatarRequest.newBuilder().build()).getBytes().toByteArray();
    if (call.account == null) {
      throw new Failure("Not signed in");
    }
    call.account.avatar = bytes;
    return SaveAvatarResponse.getDefaultInstance();
  }

  /** /avatar/<id>.jpg: the picture the user sent; null (a placeholder) when there is none. */
  public synchronized byte[] avatar(String path) {
    for (Account account : accounts) {
      if (path.equals("/avatar/" + account.id + ".jpg")) {
        return account.avatar;
      }
    }
    return null;
  }

  /**
   * The update ping's XML for the app id, or null for an unknown app: the version it offers (its
   * number is also the id of the dialog and of the notification that tell of it, which the app shows
   * once each), then the settings the app keeps: minver, the cross-promotion banner's (scmpconf, scmset
   * and scm_promotions, built from the data file's promoted apps) and the others of the data file.
   */
  public synchronized String ping(String appId, String base) throws JSONException {
    String pkg = pingApps.get(appId);
    if (pkg == null) {
      return null;
    }
    StringBuilder xml = new StringBuilder("<ping><info package=\"" + pkg + "\" currentVersion=\"" + currentVersion
        + "\" updateId=\"" + currentVersion + "\" notificationId=\"" + currentVersion
        + "\" text=\"Version " + currentVersion + " is available.\" update=\"market://details?id=" + pkg + "\"/>");
    if (minVersion > 0) {
      keyValue(xml, "minver", String.valueOf(minVersion));
    }
    JSONArray promoted = new JSONArray();
    JSONArray promotions = settings.getJSONArray("promotions");
    for (int i = 0; i < promotions.length(); i++) {
      JSONObject app = apps.get(promotions.getString(i));
      promoted.put(new JSONObject().put("pkg", app.getString("pkg")).put("name", app.getString("title"))
          .put("img", base + "/icon/" + app.getString("pkg") + ".png"));
    }
    keyValue(xml, "scm_promotions", new JSONObject().put("apps", promoted).toString());
    for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
      String key = keys.next();
      if (!key.equals("promotions")) {
        keyValue(xml, key, settings.get(key).toString());
      }
    }
    return xml.append("</ping>").toString();
  }

  static void keyValue(StringBuilder xml, String key, String value) {
    xml.append("<keyvalue key=\"").append(key).append("\" value=\"").append(escape(value)).append("\"/>");
  }

  /** Install tracking events by source (the last part of /api/event/<source>): their types, in order. */
  public final Map<String, List<String>> events = new HashMap<>();

  /** Keeps the type of the install event the app's tracker sent. */
  public synchronized void event(String source, byte[] body) throws IOException {
    InstallEvent event = InstallEvent.parser().parseFrom(body);
    events.computeIfAbsent(source, s -> new ArrayList<>())
        .add(InstallEventType.forNumber(event.type).name());
  }

  /** A web page of /trimmed, or null for an unknown view. */
  public synchronized String page(Map<String, String> params) throws JSONException {
    StringBuilder html = new StringBuilder("<html><body>");
    if ("privacySettings".equals(params.get("view"))) {
      JSONObject changed = params.containsKey("privacy") ? lists.get(params.get("list")) : null;
      if (changed != null) {
        changed.put("privacy", AppListPrivacy.valueOf(params.get("privacy")).getNumber());
      }
      html.append("<h1>Privacy of your lists</h1><ul>");
      for (JSONObject list : lists.values()) {
        AppListPrivacy privacy = AppListPrivacy.forNumber(list.getInt("privacy"));
        AppListPrivacy other = privacy == AppListPrivacy.PUBLIC ? AppListPrivacy.PRIVATE : AppListPrivacy.PUBLIC;
        html.append("<li>").append(escape(list.getString("title"))).append(": ").append(privacy)
            .append(" <a href=\"?view=privacySettings&list=").append(list.getString("name"))
            .append("&privacy=").append(other).append("\">make ").append(other).append("</a></li>");
      }
      html.append("</ul>");
    } else if ("permalink".equals(params.get("view"))) {
      html.append("<h1>Notification</h1>");
      for (Note note : notes) {
        if (note.permalink.equals(params.get("permalink"))) {
          html.append("<p>").append(escape(note.text)).append("</p>");
        }
      }
    } else {
      return null;
    }
    return html.append("</body></html>").toString();
  }

  /**
   * The browser sign-in page: asks for an e-mail address; once given, links the session id to it
   * (making the account if new) and returns null, so the server sends the app to its
   * <scheme>://login_success.
   */
  public synchronized String loginPage(Map<String, String> params) {
    String email = params.get("email");
    if (email == null || email.isEmpty() || !params.containsKey("sid")) {
      return "<html><body><h1>Sign in (" + escape(params.get("method")) + ")</h1><form action=\"/applogin\">"
          + "<input type=\"hidden\" name=\"sid\" value=\"" + escape(params.get("sid")) + "\">"
          + "<input type=\"hidden\" name=\"scheme\" value=\"" + escape(params.get("scheme")) + "\">"
          + "E-mail: <input name=\"email\"> <input type=\"submit\" value=\"Sign in\"></form></body></html>";
    }
    if (accountByEmail(email) == null) {
      accounts.add(new Account(accounts.size() + 1, email));
    }
    browserLogins.put(Long.parseLong(params.get("sid")), email);
    return null;
  }

  static String escape(String text) {
    return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }

  /** Pings the ad network's backend received ("up"), and what else it was sent, by action. */
  public final Map<String, Integer> adRequests = new HashMap<>();

  /**
   * The ad network's backend (the app's embedded ad SDK): the body is ProtoResult{1 data, 2 action}.
   * "up" (the update ping) is answered with settings the SDK stores: how many pings and events this
   * server got from it; every other action gets an empty answer (no ads, no tracking event).
   */
  public synchronized byte[] adBackend(String action, byte[] body) throws IOException {
    ProtoResult request = ProtoResult.parseFrom(body);
    adRequests.merge(request.key, 1, Integer::sum);
    if (!"up".equals(action)) {
      return new byte[0];
    }
    PingMessage ping = PingMessage.newBuilder().mergeFrom(request.data).build();
    UpdateResponse answer = WireMessage.create(UpdateResponse.class);
    answer.value.put("ping_count", String.valueOf(adRequests.get(request.key)));
    answer.value.put("ping_events", String.valueOf(ping.events.size()));
    return answer.toByteArray();
  }

  /** The offer wall page for the request in data (base64url of the gzipped envelope): no offers. */
  public synchronized String offerwall(String data) throws IOException {
    ProtoResult request = ProtoResult.parseFrom(new java.util.zip.GZIPInputStream(
        new java.io.ByteArrayInputStream(java.util.Base64.getUrlDecoder().decode(data))).readAllBytes());
    adRequests.merge(request.key, 1, Integer::sum);
    return "<html><body><p>No offers right now (" + request.data.size() + " bytes of request).</p>"
        + "<button onclick=\"adApi.close()\">Close</button>"
        + "</body></html>";
  }
}
