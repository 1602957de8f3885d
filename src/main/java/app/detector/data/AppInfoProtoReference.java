/*
 * Wraps DetectorQueries.loadAppInfo as a one-argument Kotlin function so that a Sequence can map
 * hashes to stored app info. The queries object passed to the constructor becomes the receiver
 * that runs each lookup.
 */
package app.detector.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import app.proto.DetectedItem;

public final class AppInfoProtoReference extends FunctionReference implements Function1 {

    @Override
    public Object invoke(Object hashArg) {

        // Callers must pass a boxed number; a null or non-Number argument fails at this cast.
        long hash = ((Number) hashArg).longValue();

        return ((DetectorQueries) this.receiver).loadAppInfo(hash);
    }

    @Override
    public final KDeclarationContainer getOwner() {

        return Reflection.getOrCreateKotlinClass(DetectorQueries.class);
    }

    @Override
    public final String getName() {
        return "getAppInfoProto";
    }

    @Override
    public final String getSignature() {
        return "getAppInfoProto(J)Lscm/detector/proto/DetectorProto$DetectorAppInfo;";
    }

    public AppInfoProtoReference(DetectorQueries queries) {
        super(1, queries);
    }
}
