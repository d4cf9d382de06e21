/*
 * Keeps an ordered list of children and renders them one after another inside a single restart
 * group. The composer may skip the whole group when neither the scope nor this container has
 * changed. register appends one child wrapping the given content, header and block.
 */
package unnamed;

public final class ComposableContainer {

    public final ContainerHost host;

    public final ChildList children;

    public ComposableContainer(ContainerHost host) {
        this.host = host;
        this.children = new ChildList();
    }

    public static void register(ComposableContainer container, TwoArgFunction content, ComposableBlock header, ContentBlock block, int mask) {
        // Bit 8 of the mask marks the header as defaulted, and a null header is used in that case.
        ComposableBlock headerOrDefault = (mask & 8) != 0 ? null : header;
        ItemContent itemContent = new ItemContent(content, container, ContainerDefaults.DEFAULT, headerOrDefault, block, 1);
        container.children.add(new ComposableBlock(-1789283891, true, itemContent));
    }

    public final void render(ContainerScope scope, UiComposer composer, int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-798501095);
        // The scope's change state sets bit 4 or 2 and this container's sets bit 32 or 16; (dirty
        // & 0x13) equals 18 only when both are unchanged and bit 1 is clear, which permits
        // skipping.
        int dirty = (composerImpl.changed(scope) ? 4 : 2) | changed | (composerImpl.changed(this) ? 32 : 16);
        int index = 0;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ChildList children = this.children;
            int size = children.size();
            for (; index < size; index++) {
                ((ContainerItem) children.get(index)).render(scope, composerImpl, dirty & 0xe);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block lets the composer rerun render for this container with the
            // original changed value.
            restartScope.block = new RestartBlock(changed, 5, this, scope);
        }
    }
}
