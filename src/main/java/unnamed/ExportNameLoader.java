package unnamed;

/**
 * Coroutine body that returns RecordedMusicJson.parse of the entity's notesJson. It has no
 * suspension point.
 */
public final class ExportNameLoader extends a36 implements p72 {
    public final RecordingEntity $entity;

    public ExportNameLoader(RecordingEntity $entity, ou0 continuation) {
        super(2, continuation);
        this.$entity = $entity;
    }

    @Override
    public final Object r(Object scope, Object continuation) {
        yw0 coroutineScope = (yw0) scope;
        return ((ExportNameLoader) w((ou0) continuation, coroutineScope)).y(cq6.a);
    }

    @Override
    public final ou0 w(ou0 continuation, Object scope) {
        // Each launch gets a fresh copy bound to the new continuation, carrying the same entity.
        return new ExportNameLoader(this.$entity, continuation);
    }

    @Override
    public final Object y(Object result) {
        d35.b(result);
        return RecordedMusicJson.parse(this.$entity.notesJson);
    }
}
