package app.detector.data;

import m.m.a.l_2;
import m.m.b.f_2;
import m.n.c_2;

import app.proto.DetectedItem;

/**
 * Adapts loadAppInfo to a one-argument function over Long hashes for filterHashes.
 */
public final class AppInfoProtoReference extends f_2 implements l_2<Long, DetectedItem> {

    @Override
    public Object a(Object hashArg) {

        // The argument must be a Number; it is unboxed to the long hash.
        long hash = ((Number) hashArg).longValue();

        // Returns null when no row exists for the hash.
        return ((DetectorQueries) this.e).loadAppInfo(hash);
    }

    @Override
    public final c_2 c() {

        if (m.m.b.j_2.a == null) {
            throw null;
        }

        return new m.m.b.c_2(DetectorQueries.class);
    }

    @Override
    public final String b() {
        return "getAppInfoProto";
    }

    @Override
    public final String d() {
        return "getAppInfoProto(J)Lscm/detector/proto/DetectorProto$DetectorAppInfo;";
    }

    public AppInfoProtoReference(DetectorQueries queries) {
        super(1, queries);
    }
}
