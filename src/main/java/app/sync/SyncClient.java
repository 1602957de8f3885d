/*
 * Runs sync rounds between a local item list and the last state agreed with the server
 * (remoteItems), using a SyncEngine to compute and apply changes and a SyncTransport to exchange
 * JSON text. performSync sends the local changes, applies the ones the server acknowledged,
 * applies the server's own changes to both lists, and resends conflict resolutions until none
 * remain. When the server reports a mismatch, the shared list is cleared so that every local item
 * is sent again as an ADD. exchange builds the request, retries on I/O errors and splits the reply
 * into acknowledged, conflicting and server changes.
 */
package app.sync;

import app.core2.AppHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sync client for an instance of json item lists
 */
public class SyncClient {



    /**
     * Returned to the caller; on success, changedIds lists the ids touched by resolved conflicts
     * and by server changes, and hasLocalAdds is set if any round sent an ADD.
     */
    public static class SyncOutcome {
        public boolean success = false;
        public String errorMessage;
        public List<String> changedIds = new ArrayList<String>();


        public boolean hasLocalAdds = false;
    }

    /**
     * Reply of one exchange; the three change lists are filled only for a normal reply, not when
     * success is false or outOfSync is set.
     */
    public static class SyncResponse {
        public boolean success;
        public String errorMessage;
        public List<SyncEngine.Change> ackedChanges;
        public List<SyncEngine.Change> serverChanges;
        public List<SyncEngine.Change> resolvedChanges;

        public boolean outOfSync = false;
        public boolean needsRetry = false;
    }

    public JsonItemList remoteItems;
    public JsonItemList localItems;

    public interface SyncTransport {
        String send(String payload) throws IOException;
    }

    /**
     * Holds the transport that exchange sends each request through; the local variable named
     * engine in performSync is a different object.
     */
    public SyncTransport engine;

    public SyncClient(JsonItemList remote, JsonItemList local, SyncTransport transport) {
        remoteItems = remote;
        localItems = local;
        engine = transport;
    }

    /**
     * The SyncEngine built here uses remoteItems as its shared list and localItems as its local
     * list, so both lists are changed in place. Returns on the first error, after too many
     * out-of-sync replies, or when a round leaves nothing to resend.
     */
    public SyncOutcome performSync() {
        SyncOutcome outcome = new SyncOutcome();
        SyncEngine engine = new SyncEngine(remoteItems);
        engine.localItems = localItems;
        try {
            // Allows three slow-sync restarts; the fourth out-of-sync reply returns a failed
            // outcome.
            int times = 3;
            List<SyncEngine.Change> changes = engine.computeChanges();
            List<String> changedIds = new ArrayList<String>();

            // True only for the first request of this call; every later round sends false.
            boolean sendChanges = true;
            while (true) {
                for (SyncEngine.Change c : changes) {
                    if (c.type == SyncEngine.Change.ChangeType.ADD) {
                        outcome.hasLocalAdds = true;
                    }
                }
                SyncResponse resp = exchange(engine, changes, sendChanges);
                if (!resp.success) {
                    outcome.success = false;
                    outcome.errorMessage = resp.errorMessage;
                    return outcome;
                }
                if (resp.outOfSync) {
                    if (times <= 0) {
                        outcome.success = false;
                        return outcome;
                    }
                    times--;
                    // Clean up and start a fresh slow-sync
                    System.err.println("Out of sync, trying slow sync.");
                    // With the shared list empty, computeChanges turns every local item into an
                    // ADD, and the request hash becomes 0.
                    engine.sharedItems.items.clear();
                    changes = engine.computeChanges();
                    continue;
                }
                List<String> changedItemIds = new ArrayList<String>();
                // Ids are read before the acknowledged changes are applied, because applying them
                // can insert or remove shared items and shift the indexes these changes point at.
                for (int i=0; i<resp.resolvedChanges.size(); i++) {
                    String id = resp.resolvedChanges.get(i).resolveId(engine.sharedItems);
                    changedItemIds.add(id);
                    changedIds.add(id);
                }
                // applyChanges returns one entry per change, either an ACK or the conflicting
                // local change; the acknowledged changes came from this same local-versus-shared
                // difference, so any non-ACK makes verifyAcks throw.
                verifyAcks(engine.applyChanges(resp.ackedChanges));
                // Server change ids are likewise read before applying, while their indexes still
                // refer to the current shared list.
                for (int i=0; i<resp.serverChanges.size(); i++) {
                    String id = resp.serverChanges.get(i).resolveId(engine.sharedItems);
                    changedIds.add(id);
                }
                verifyAcks(engine.applyChanges(resp.serverChanges));
                // The resolved conflicts are sent again in the next round

                for (int i=0; i<resp.resolvedChanges.size(); i++) {
                    // ADD changes carry their item in the payload, so only index-based changes
                    // need to be pointed at the position their item now has after this round's
                    // inserts and removals.
                    SyncEngine.Change change = resp.resolvedChanges.get(i);
                    if (change.type != SyncEngine.Change.ChangeType.ADD) {
                        // Point the change at the item's current index
                        change.index = engine.sharedItems.indexOfId(changedItemIds.get(i));
                    }
                }
                changes = resp.resolvedChanges;

                // Done when nothing is left to resend
                if (resp.resolvedChanges.size() == 0 && !resp.needsRetry) {
                    outcome.success = true;
                    outcome.changedIds = changedIds;
                    return outcome;
                }
                // Later rounds only resend the resolved conflicts held in changes.
                sendChanges = false;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Throws IllegalArgumentException on the first change that is not an ACK; an empty list
     * passes.
     */
    public final void verifyAcks(List<SyncEngine.Change> ar) {
        for (SyncEngine.Change ch : ar) {
            if (ch.type != SyncEngine.Change.ChangeType.ACK)
                throw new IllegalArgumentException("items should be all ACKs");
        }
    }

    /**
     * Serializes the changes once, sends them through the transport, and parses the reply into a
     * SyncResponse; checked exceptions escape unwrapped through rethrow.
     */
    public final SyncResponse exchange(SyncEngine engine, List<SyncEngine.Change> changes, boolean sendChanges) {
        try {
            SyncResponse response = new SyncResponse();
            // A plain sum of per-item hashes, so it does not depend on item order and wraps on
            // long overflow.
            long hash = 0;
            for (JSONObject item: engine.sharedItems.items) {
                hash += AppHelpers.syncItemHash(item);
            }
            JSONObject req = new JSONObject();

            JSONArray ar = new JSONArray();
            for (int i=0; i<changes.size(); i++) {
                SyncEngine.Change change = changes.get(i);
                JSONObject chObj = new JSONObject();
                // Types travel as enum ordinals, so the order of ChangeType's constants is part of
                // the wire format shared with the server.
                chObj.put("t", change.type.ordinal());
                if (change.payload != null) {
                    chObj.put("ch", change.payload);
                }
                // An index is sent only for REMOVE and TRY_CHANGE, which matches what
                // Change.fromJson reads back.
                if (change.type != SyncEngine.Change.ChangeType.ADD &&
                        change.type != SyncEngine.Change.ChangeType.ACK)
                    chObj.put("idx", change.index);
                if (change.conflicted) {
                    chObj.put("oc", true);
                }
                ar.put(chObj);
            }
            req.put("updates", ar);
            req.put("hash", hash);
            req.put("sendChanges", sendChanges);
            // Up to three attempts; only an IOException from the transport leads to another
            // attempt, and other errors propagate.
            for (int times=0; times < 3; times++) {
                try {
                    String response2 = this.engine.send(req.toString());
                    JSONObject output = new JSONObject(response2);
                    // "oos" is checked before "error", so a reply that carries both counts as out
                    // of sync.
                    if (output.optBoolean("oos", false)) {
                        response.success = true;
                        response.outOfSync = true;
                        return response;
                    } else if (output.optBoolean("error", false)) {
                        response.success = false;
                        response.errorMessage = output.optString("msg");
                        return response;
                    }
                    response.success = true;
                    response.ackedChanges = new ArrayList<SyncEngine.Change>();
                    response.resolvedChanges = new ArrayList<SyncEngine.Change>(); // conflictos
                    response.serverChanges = new ArrayList<SyncEngine.Change>();
                    JSONArray resp = output.getJSONArray("resp");
                    // "resp" is read by position: entry i answers sent change i, so it must hold
                    // at least as many entries as changes were sent.
                    for (int i = 0; i < changes.size(); i++) {
                        SyncEngine.Change serverChange = SyncEngine.Change.fromJson(resp.getJSONObject(i));
                        if (serverChange.type != SyncEngine.Change.ChangeType.ACK) {
                            JSONObject srcItem = null;
                            SyncEngine.Change c = changes.get(i);
                            // An ADD has no shared item yet, so the resolver receives null as the
                            // old item.
                            if (c.type != SyncEngine.Change.ChangeType.ADD) {
                                srcItem = engine.sharedItems.getItem(c.index);
                            }
                            SyncEngine.Change conflictRes = this.resolver.resolve(srcItem, c, serverChange);
                            // A change marked conflicted is sent with "oc" in the next round, and
                            // applyChange applies it without checking local edits.
                            conflictRes.conflicted = true;
                            response.resolvedChanges.add(conflictRes);
                        } else {
                            response.ackedChanges.add(changes.get(i));
                        }
                    }

                    JSONArray chg = output.optJSONArray("chg");
                    if (chg != null) {
                        for (int i = 0; i < chg.length(); i++) {
                            SyncEngine.Change serverChange = SyncEngine.Change.fromJson(chg.getJSONObject(i));
                            response.serverChanges.add(serverChange);
                        }
                    }

                    return response;
                } catch (IOException e) {
                    try {
                        // Waits 1000, 1500 and then 3000 ms after the first, second and third
                        // failure.
                        Thread.sleep(1000 + times*times*500);
                    } catch (InterruptedException e1) {
                    }
                    response.success = false;
                    continue; // Reintentar...
                }
            }
            // Reached only after three I/O failures, returning success false with no errorMessage.
            return response;
        } catch (Throwable t) {throw rethrow(t);}
    }

    /** Rethrows any throwable unwrapped */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, is thrown as it
        // is; the RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }

    /**
     * resolve receives the shared item before the change (null for an ADD), the local change and
     * the server's reply entry, and returns the change to resend.
     */
    public static interface ChangeResolver {
        public SyncEngine.Change resolve(JSONObject old, SyncEngine.Change ch1, SyncEngine.Change ch2);
    }

    /**
     * The default keeps the local change (ch1) and ignores the server's entry.
     */
    public ChangeResolver resolver = new ChangeResolver() {
        @Override
        public SyncEngine.Change resolve(JSONObject old, SyncEngine.Change ch1, SyncEngine.Change ch2) {
            return ch1;
        }
    };
}
