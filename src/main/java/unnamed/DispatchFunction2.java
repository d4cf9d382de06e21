/*
 * Function5 whose kind field picks one of two jobs. For kinds 0 to 2 it builds a bit mask of which
 * of the three arguments changed, asks the composer whether to render, and then either calls
 * ItemContent.render with those bits or skips. The default kind reads its five arguments as a
 * context, target activity, read-only flag, text and selection, and launches an explicit
 * PROCESS_TEXT intent. Each path returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

/**
 * Kinds 0 to 2 render the item content; any other kind starts a PROCESS_TEXT activity
 * for the selected text.
 */
public final class DispatchFunction2 implements Function5 {
    public final int kind;

    public DispatchFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeRef, Object keyRef, Object actionRef, Object composerRef, Object flagsRef) {
        switch (kind) {
            case 0: {
                LayoutScope scope = (LayoutScope) scopeRef;
                ItemKey key = (ItemKey) keyRef;
                ActionCallback action = (ActionCallback) actionRef;
                ComposeContext composer = (ComposeContext) composerRef;
                int flags = (Integer) flagsRef;
                LambdaHolder holder = LambdaHolder.INSTANCE;

                int dirty;
                // Bits 2 and 4 report the scope as unchanged or changed; when the caller's flags
                // already carry either one, the check is skipped and the flags are kept as given.
                if ((flags & 6) == 0) {
                    int scopeBits;
                    // With bit 8 clear, the scope is compared by hasChangedInstance on the
                    // implementation; with bit 8 set, the interface's hasChanged is used.
                    if ((flags & 8) == 0) {
                        scopeBits = ((ComposeContextImpl) composer).hasChangedInstance(scope) ? 4 : 2;
                    } else {
                        scopeBits = composer.hasChanged(scope) ? 4 : 2;
                    }

                    dirty = flags | scopeBits;
                } else {
                    dirty = flags;
                }

                // The key follows the same scheme: bits 16 and 32 hold the result, and bit 64
                // picks the comparison method.
                if ((flags & 48) == 0) {
                    int keyBits;
                    if ((flags & 64) == 0) {
                        keyBits = ((ComposeContextImpl) composer).hasChangedInstance(key) ? 32 : 16;
                    } else {
                        keyBits = composer.hasChanged(key) ? 32 : 16;
                    }

                    dirty |= keyBits;
                }

                // The action always uses hasChanged; 256 marks it changed and 128 unchanged.
                if ((flags & 384) == 0) {
                    if (composer.hasChanged(action)) {
                        dirty |= 256;
                    } else {
                        dirty |= 128;
                    }
                }

                boolean active = false;
                // 1171 covers bits 1, 2, 16, 128 and 1024, and 1170 is that same set without bit
                // 1. So active is false only when bit 1 is clear and bits 2, 16, 128 and 1024 are
                // all set. Example: flags 1024 with nothing changed gives dirty 1024+2+16+128 =
                // 1170, so active is false; flags 0 gives 146, and 146 & 1171 = 146, so active is
                // true.
                if ((dirty & 1171) != 1170) {
                    active = true;
                }

                ComposeContextImpl impl = (ComposeContextImpl) composer;
                // shouldRender gets bit 1 of dirty and the active flag; render receives dirty &
                // 1022, which keeps bits 2 through 512 and drops bits 1 and 1024.
                if (impl.shouldRender(dirty & 1, active)) {
                    StyleToken token = StyleTokens.DEFAULT;
                    ItemContent.render((ScopeImpls.Default) scope, key, action, impl, dirty & 1022);
                } else {
                    impl.skipRender();
                }

                return Unit.INSTANCE;
            }
            // Kind 1 runs the same change checks and render call as kind 0.
            case 1: {
                LayoutScope scope = (LayoutScope) scopeRef;
                ItemKey key = (ItemKey) keyRef;
                ActionCallback action = (ActionCallback) actionRef;
                ComposeContext composer = (ComposeContext) composerRef;
                int flags = (Integer) flagsRef;
                LambdaHolder holder = LambdaHolder.INSTANCE;

                int dirty;
                if ((flags & 6) == 0) {
                    int scopeBits;
                    if ((flags & 8) == 0) {
                        scopeBits = ((ComposeContextImpl) composer).hasChangedInstance(scope) ? 4 : 2;
                    } else {
                        scopeBits = composer.hasChanged(scope) ? 4 : 2;
                    }

                    dirty = flags | scopeBits;
                } else {
                    dirty = flags;
                }

                if ((flags & 48) == 0) {
                    int keyBits;
                    if ((flags & 64) == 0) {
                        keyBits = ((ComposeContextImpl) composer).hasChangedInstance(key) ? 32 : 16;
                    } else {
                        keyBits = composer.hasChanged(key) ? 32 : 16;
                    }

                    dirty |= keyBits;
                }

                if ((flags & 384) == 0) {
                    if (composer.hasChanged(action)) {
                        dirty |= 256;
                    } else {
                        dirty |= 128;
                    }
                }

                boolean active = false;
                if ((dirty & 1171) != 1170) {
                    active = true;
                }

                ComposeContextImpl impl = (ComposeContextImpl) composer;
                if (impl.shouldRender(dirty & 1, active)) {
                    StyleToken token = StyleTokens.DEFAULT;
                    ItemContent.render((ScopeImpls.Default) scope, key, action, impl, dirty & 1022);
                } else {
                    impl.skipRender();
                }

                return Unit.INSTANCE;
            }
            // Kind 2 likewise repeats the kind 0 steps.
            case 2: {
                LayoutScope scope = (LayoutScope) scopeRef;
                ItemKey key = (ItemKey) keyRef;
                ActionCallback action = (ActionCallback) actionRef;
                ComposeContext composer = (ComposeContext) composerRef;
                int flags = (Integer) flagsRef;
                LambdaHolder holder = LambdaHolder.INSTANCE;

                int dirty;
                if ((flags & 6) == 0) {
                    int scopeBits;
                    if ((flags & 8) == 0) {
                        scopeBits = ((ComposeContextImpl) composer).hasChangedInstance(scope) ? 4 : 2;
                    } else {
                        scopeBits = composer.hasChanged(scope) ? 4 : 2;
                    }

                    dirty = flags | scopeBits;
                } else {
                    dirty = flags;
                }

                if ((flags & 48) == 0) {
                    int keyBits;
                    if ((flags & 64) == 0) {
                        keyBits = ((ComposeContextImpl) composer).hasChangedInstance(key) ? 32 : 16;
                    } else {
                        keyBits = composer.hasChanged(key) ? 32 : 16;
                    }

                    dirty |= keyBits;
                }

                if ((flags & 384) == 0) {
                    if (composer.hasChanged(action)) {
                        dirty |= 256;
                    } else {
                        dirty |= 128;
                    }
                }

                boolean active = false;
                if ((dirty & 1171) != 1170) {
                    active = true;
                }

                ComposeContextImpl impl = (ComposeContextImpl) composer;
                if (impl.shouldRender(dirty & 1, active)) {
                    StyleToken token = StyleTokens.DEFAULT;
                    ItemContent.render((ScopeImpls.Default) scope, key, action, impl, dirty & 1022);
                } else {
                    impl.skipRender();
                }

                return Unit.INSTANCE;
            }
            default: {
                // In this kind the five arguments carry other types: context, resolved activity,
                // read-only flag, full text and selection. A different type in any slot throws
                // ClassCastException.
                Context context = (Context) scopeRef;
                ResolveInfo resolveInfo = (ResolveInfo) keyRef;
                boolean isReadOnly = ((Boolean) actionRef).booleanValue();
                CharSequence charSequence = (CharSequence) composerRef;
                SelectionRange selection = (SelectionRange) flagsRef;

                Pools pools = Pools.INSTANCE;
                // Takes the text between the start and end decoded from the packed selection;
                // subSequence throws IndexOutOfBoundsException if start exceeds end or either lies
                // outside the text.
                String selectedText = charSequence.subSequence(SelectionRange.start(selection.packed), SelectionRange.end(selection.packed)).toString();
                pools.getClass();

                Intent intent = new Intent()
                        .setAction("android.intent.action.PROCESS_TEXT")
                        .setType("text/plain")
                        .putExtra("android.intent.extra.PROCESS_TEXT_READONLY", isReadOnly);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // setClassName returns the same Intent, so intent and namedIntent are one object,
                // now addressed explicitly to the resolved activity's package and class.
                Intent namedIntent = intent.setClassName(activityInfo.packageName, activityInfo.name);

                intent = namedIntent;
                // The selected text goes in the PROCESS_TEXT extra, beside the read-only flag set
                // above, before startActivity sends the intent.
                intent.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);

                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
