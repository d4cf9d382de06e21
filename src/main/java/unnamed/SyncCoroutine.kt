/*
 * Implements a cut command as a hand-written suspend state machine. invoke builds a fresh instance
 * bound to the same owner and runs invokeSuspend, which updates the owner's text value, selection
 * handles and progress handle before writing the removed text to the clipboard. label records
 * progress, so a resumption after a suspended clipboard write lands in the branch that only checks
 * the result.
 */
package unnamed

// Removes the selected text from the field and hands it to the clipboard
class SyncCoroutine(
    val owner: DialogView,
    originCompletion : Resumable?

) : SuspendBlock(
    2,
    originCompletion,
), Action2 {

    /**
     * 0 means not started; 1 means the clipboard write has been issued and may have suspended.
     */
    var label = 0

    /**
     * Each call copies this coroutine with p2 as its completion, so instances never share label
     * state, then starts the copy with Unit.
     */
    override fun invoke(p1: Any?, p2: Any?) : Any? {
        val scope = p1 as WorkScope
        return (this.create(
            p2 as Resumable,
            scope,
        ) as SyncCoroutine).invokeSuspend(
            UnitValue.INSTANCE
        )
    }

    /**
     * The value argument is ignored; only the owner carries over.
     */
    override fun create(
        completion: Resumable,
        value: Any?,
    ) : Resumable {
        return SyncCoroutine(
            this.owner,
            completion,
        )
    }

    override fun invokeSuspend(result: Any?) : Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var document: StyledText? = null

        when (this.label) {
            0 -> {
                Results.throwOnFailure(result)

                val manager = this.owner
                // If the selection is collapsed, the field is not editable or the input is masked,
                // nothing changes and document stays null.
                if (!TextRanges.isCollapsed(manager.file.selection) && manager.isEditable() && manager.inputMode !is MaskedInput) {
                    document = TextSlices.selectedText(manager.file)
                    val before = TextSlices.textBefore(manager.file, manager.file.content.text.length)
                    val after = TextSlices.textAfter(manager.file, manager.file.content.text.length)
                    val builder = StyledText.Builder(before)
                    builder.append(after)
                    val remaining = builder.build()

                    // A selection starting at index 2 yields the range 2..2 for the new value.
                    val cursor = TextRanges.start(manager.file.selection)
                    // The remaining text gets a collapsed cursor at the old selection's start index.
                    val newValue = DialogView.createValue(remaining, RangeFactory.of(cursor, cursor))

                    // The new value goes out through onValueChange before the handles are hidden
                    // and any progress handle is marked dismissed.
                    manager.onValueChange.invoke(newValue)
                    manager.setHandleState(HandleState.None)

                    val handle = manager.progressHandle
                    if (handle != null) {
                        handle.dismissed = true
                    }
                }

                if (document == null) {
                    return UnitValue.INSTANCE
                }

                // With no clipboard the text is still removed but not copied, and the method
                // returns Unit.
                val event = manager.clipboard
                if (event != null) {
                    val session = ClipPayloads.from(document)

                    // label is set before the call, so if setContent suspends, the resumption
                    // enters branch 1 instead of repeating the cut.
                    this.label = 1

                    if ((event as AndroidClipboardSink).setContent(session) == suspended) {
                        return suspended
                    }
                }
            }
            // Resumed after the clipboard write; a failure from that write is rethrown here, and
            // otherwise the result is Unit.
            1 -> {
                Results.throwOnFailure(result)
            }
            else -> {
                Failures.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        return UnitValue.INSTANCE
    }
}
