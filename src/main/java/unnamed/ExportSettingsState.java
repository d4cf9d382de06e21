/*
 * Publishes a text field's accessibility and editing semantics and offers a static helper that
 * replaces the whole text. applySemantics reports the current text, transformed text, selection
 * and content type, an autofill value when one exists, and a content hint chosen from the keyboard
 * kind. It then registers actions gated by three flags. canExport clears the disabled state,
 * canExport with !isLocked makes the field editable, and isReadOnly withholds copy and cut. Most
 * actions are lambdas that capture this node and tell their behaviour apart by an integer code.
 */
package unnamed;

import java.util.List;

public final class ExportSettingsState extends ModifierNode implements SemanticsProvider {
    public DialogView dialogView;
    public Owner owner;
    public PositionMapping options;
    public InputOptions config;
    public EditingState editingState;
    public TextResult value;
    /**
     * When false the node is reported as disabled and every text-changing action is withheld.
     */
    public boolean canExport;
    public DisplayedText displayedText;
    /**
     * When true the node gets the PASSWORD key, and copy and cut are not offered even with a
     * selection.
     */
    public final boolean isReadOnly;
    /**
     * When true, editing is blocked while the node still counts as enabled, provided canExport is
     * true.
     */
    public boolean isLocked;

    public ExportSettingsState(final DisplayedText displayedText, final TextResult value, final EditingState editingState, final boolean locked, final boolean canExport, final boolean readOnly, final PositionMapping options, final DialogView dialogView, final InputOptions config, final Owner owner) {
        this.displayedText = displayedText;
        this.value = value;
        this.editingState = editingState;
        this.isLocked = locked;
        this.canExport = canExport;
        this.isReadOnly = readOnly;
        this.options = options;
        this.dialogView = dialogView;
        this.config = config;
        this.owner = owner;
        // dialogView must be non-null, because its listener is replaced at once with a lambda
        // bound to this node.
        dialogView.listener = new FieldActionLambda(this, 4);
    }

    @Override
    public final void applySemantics(final PropertyReceiver receiver) {
        receiver.set(SemanticsKeys.EDITABLE_TEXT, this.value.text);
        receiver.set(SemanticsKeys.TRANSFORMED_TEXT, this.displayedText.text);
        receiver.set(SemanticsKeys.SELECTION_RANGE, SelectionRange.box(this.value.selection));
        receiver.set(SemanticsKeys.CONTENT_DATA_TYPE, ContentDataTypes.TEXT);
        // FillValues.forText may return null; in that case no fill value is published.
        final FillValue fillValue = FillValues.forText(this.value.text);
        if (fillValue != null) {
            receiver.set(SemanticsKeys.FILL_VALUE, fillValue);
        }
        receiver.set(SemanticsActionKeys.AUTOFILL_TEXT, new LabeledAction(null, new FieldReceiverLambda(this, 0)));
        // Email, password or number password, and phone keyboards map to EMAIL_ADDRESS, PASSWORD
        // and PHONE_NUMBER hints; any other kind gets no hint.
        final int keyboardKind = this.config.keyboardKind;
        if (keyboardKind == KeyboardKind.EMAIL) {
            Semantics.setContentHint(receiver, ContentHint.EMAIL_ADDRESS);
        }
        else if (keyboardKind == KeyboardKind.PASSWORD || keyboardKind == KeyboardKind.NUMBER_PASSWORD) {
            Semantics.setContentHint(receiver, ContentHint.PASSWORD);
        }
        else if (keyboardKind == KeyboardKind.PHONE) {
            Semantics.setContentHint(receiver, ContentHint.PHONE_NUMBER);
        }
        if (!this.canExport) {
            receiver.set(SemanticsKeys.DISABLED, Unit.INSTANCE);
        }
        if (this.isReadOnly) {
            receiver.set(SemanticsKeys.PASSWORD, Unit.INSTANCE);
        }
        // For example, canExport true and isLocked true gives editable false, yet no DISABLED key
        // is set, because that key depends only on canExport.
        final boolean editable = this.canExport && !this.isLocked;
        receiver.set(SemanticsKeys.EDITABLE, editable);
        Semantics.setLayoutResultAction(receiver, new FieldReceiverLambda(this, 1));
        // Set-text and insert-at-cursor are offered only while the field is editable.
        if (editable) {
            receiver.set(SemanticsActionKeys.SET_TEXT, new LabeledAction(null, new FieldReceiverLambda(this, 2)));
            receiver.set(SemanticsActionKeys.INSERT_TEXT_AT_CURSOR, new LabeledAction(null, new FieldReceiverLambda(this, receiver)));
        }
        receiver.set(SemanticsActionKeys.SET_SELECTION, new LabeledAction(null, new NodeLambda(this, 1)));
        receiver.set(SemanticsKeys.IME_ACTION, ImeActionKind.box(this.config.imeAction));
        receiver.set(SemanticsActionKeys.PERFORM_IME_ACTION, new LabeledAction(null, new FieldActionLambda(this, 6)));
        receiver.set(SemanticsActionKeys.ON_CLICK, new LabeledAction(null, new FieldActionLambda(this, 7)));
        receiver.set(SemanticsActionKeys.ON_LONG_CLICK, new LabeledAction(null, new FieldActionLambda(this, 1)));
        // Copy needs a non-collapsed selection and a field that is not read-only; cut also
        // requires editable.
        if (!SelectionRange.isCollapsed(this.value.selection) && !this.isReadOnly) {
            receiver.set(SemanticsActionKeys.COPY_TEXT, new LabeledAction(null, new FieldActionLambda(this, 2)));
            if (this.canExport && !this.isLocked) {
                receiver.set(SemanticsActionKeys.CUT_TEXT, new LabeledAction(null, new FieldActionLambda(this, 3)));
            }
        }
        // Paste depends only on editability, not on the selection.
        if (this.canExport && !this.isLocked) {
            receiver.set(SemanticsActionKeys.PASTE_TEXT, new LabeledAction(null, new FieldActionLambda(this, 5)));
        }
    }

    @Override
    public final boolean autoInvalidates() {
        return false;
    }

    @Override
    public final boolean mergesDescendants() {
        return true;
    }

    @Override
    public final boolean clearsDescendants() {
        return true;
    }

    // Replaces the whole text, going through the active input session when there is one.
    public static void replaceText(final EditingState state, final String text, final boolean locked, final boolean canExport) {
        // A locked or non-exportable field makes this call a no-op, with no value-change callback.
        if (!locked && canExport) {
            final InputSession session = state.inputSession;
            final ValueChangeHandler onValueChange = state.onValueChange;
            if (session != null) {
                // Clear-all comes before the commit so the new text replaces the old content
                // rather than being inserted into it.
                final List edits = CollectionHelpers.listOf(new TextEdit[]{new ClearAllEdit(), new CommitEdit(text, 1)});
                final TextResult textResult = state.editApplier.apply(edits);
                // The platform input is updated only if this session is still the service's
                // current one, but onValueChange fires either way.
                if (Intrinsics.areEqual(session.service.currentSession.get(), session)) {
                    session.platformInput.updateState(null, textResult);
                }
                onValueChange.onChange(textResult);
                return;
            }
            final int length = text.length();
            // With no session, the new value carries a collapsed selection at the end of the text,
            // e.g. "abc" gives range(3, 3).
            onValueChange.onChange(new TextResult(text, RangeUtil.range(length, length), null, 4, null));
        }
    }
}
