/*
 * Coroutine block that parses segments from a recording entity's musicJson. invoke builds a fresh
 * copy bound to the same entity and the given continuation, then runs that copy's invokeSuspend
 * with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ExportNameLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingEntity $entity;

    public ExportNameLoader(RecordingEntity $entity, Continuation continuation) {
        super(2, continuation);
        this.$entity = $entity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ExportNameLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ExportNameLoader(this.$entity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here before any parsing; otherwise the parsed
        // segments become the block's result.
        ResultKt.throwOnFailure(result);
        return RecordedMusicJson.parseSegments(this.$entity.musicJson);
    }
}
