// Library internals (Jetpack Compose runtime/ui/foundation: text editing, scroll, drag-and-drop, focus, text toolbar; Navigation FragmentNavigator: kinds 0,1,3-8,10,13-18 and their constructors) cut UNCHANGED from EditorTask.java; this file is left out of the build.
// ----- cut from EditorTask.java, lines 45-555 -----
    /**
     * The node is stored in third and the target view in second. Case 0 reads them back in that
     * order.
     */
    public EditorTask(ViewHolderLayout holder, AttachedNode node, ViewHolderLayout target) {
        // Case 0 casts first to ViewHolderLayout, third to AttachedNode and second to the drawn
        // view, so the field order here must match those casts.
        this.kind = 0;
        this.first = holder;
        this.third = node;
        this.second = target;
    }

    /**
     * Kind 3 stores only the scroll state, job and scope. The animation argument is not kept.
     */
    public EditorTask(ScrollState scrollState, ScrollAnimation animation, CancellableJob job, ScrollScope scope) {
        // Case 3 casts first, second and third back to ScrollState, CancellableJob and
        // ScrollScope, so a scroll delta passed to invoke can cancel job when it is not fully
        // consumed.
        this.kind = 3;
        this.first = scrollState;
        this.second = job;
        this.third = scope;
    }

    /**
     * Handles one key-driven editor action. first holds the action, second the editor state, third
     * the result holder, and value the TextEditor the action works on. Clipboard, edit and undo
     * actions go through the editor state, cursor actions move the TextEditor's selection, and
     * each select variant follows its move with extendSelection. Every listed action returns Unit,
     * and case 16 of invoke is the only shown caller.
     */
    private final Object runEditorAction(Object value) {
        EditorAction editorAction = (EditorAction) first;
        EditorState editorState = (EditorState) second;
        BooleanHolder booleanHolder = (BooleanHolder) third;
        TextEditor textEditor = (TextEditor) value;
        // Stays null unless UNDO or REDO actually moves a stack entry. The null check at the end
        // of each of those branches depends on this starting value.
        PendingState pendingState = null;

        switch (editorAction) {
            // Clipboard actions go to the editor state's selection manager. Unlike the cursor
            // moves, they leave preferredX untouched.
            case COPY:
                editorState.selectionManager.copy(false);
                break;
            case PASTE:
                editorState.selectionManager.paste();
                break;
            case CUT:
                editorState.selectionManager.cut();
                break;
            case LEFT_CHAR:
                // preferredX is cleared first, so it is reset even when the text is empty and
                // nothing else happens.
                textEditor.cursorState.preferredX = null;
                // With empty text the branch ends here and the selection stays as it was.
                if (textEditor.buffer.text.length() > 0) {
                    // A collapsed cursor moves one character. A selection instead collapses to its
                    // visual left edge: the minimum offset in left-to-right text, the maximum in
                    // right-to-left text.
                    if (TextRange.isCollapsed(textEditor.selection)) {
                        textEditor.moveLeft();
                    } else if (textEditor.isLtr()) {
                        // For a selection from 3 to 7, left-to-right text collapses to 3 here, and
                        // the right-to-left branch below collapses to 7.
                        int i = TextRange.min(textEditor.selection);
                        textEditor.setSelection(i, i);
                    } else {
                        int i2 = TextRange.max(textEditor.selection);
                        textEditor.setSelection(i2, i2);
                    }
                }
                break;
            case RIGHT_CHAR:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    // Mirror of LEFT_CHAR: a selection collapses to its visual right edge.
                    if (TextRange.isCollapsed(textEditor.selection)) {
                        textEditor.moveRight();
                    } else if (textEditor.isLtr()) {
                        int i3 = TextRange.max(textEditor.selection);
                        textEditor.setSelection(i3, i3);
                    } else {
                        int i4 = TextRange.min(textEditor.selection);
                        textEditor.setSelection(i4, i4);
                    }
                }
                break;
            case LEFT_WORD: {
                textEditor.cursorState.preferredX = null;
                String str = textEditor.buffer.text;
                if (str.length() > 0) {
                    // In right-to-left text, "left" means the next word, so the previous and next
                    // offsets swap. A null offset leaves the cursor where it is.
                    if (textEditor.isLtr()) {
                        textEditor.cursorState.preferredX = null;
                        if (str.length() > 0) {
                            Number num = textEditor.previousWordOffset();
                            if (num != null) {
                                int intValue = num.intValue();
                                textEditor.setSelection(intValue, intValue);
                            }
                        }
                    } else {
                        textEditor.cursorState.preferredX = null;
                        if (str.length() > 0) {
                            Number num2 = textEditor.nextWordOffset();
                            if (num2 != null) {
                                int intValue2 = num2.intValue();
                                textEditor.setSelection(intValue2, intValue2);
                            }
                        }
                    }
                }
                break;
            }
            case RIGHT_WORD: {
                textEditor.cursorState.preferredX = null;
                String str2 = textEditor.buffer.text;
                if (str2.length() > 0) {
                    // Mirror of LEFT_WORD: right-to-left text moves to the previous word.
                    if (textEditor.isLtr()) {
                        textEditor.cursorState.preferredX = null;
                        if (str2.length() > 0) {
                            Number num3 = textEditor.nextWordOffset();
                            if (num3 != null) {
                                int intValue3 = num3.intValue();
                                textEditor.setSelection(intValue3, intValue3);
                            }
                        }
                    } else {
                        textEditor.cursorState.preferredX = null;
                        if (str2.length() > 0) {
                            Number num4 = textEditor.previousWordOffset();
                            if (num4 != null) {
                                int intValue4 = num4.intValue();
                                textEditor.setSelection(intValue4, intValue4);
                            }
                        }
                    }
                }
                break;
            }
            // Paragraph moves are delegated whole. This branch neither clears preferredX nor
            // checks for empty text, and leaves both to the TextEditor methods.
            case PREV_PARAGRAPH:
                textEditor.moveToPrevParagraph();
                break;
            case NEXT_PARAGRAPH:
                textEditor.moveToNextParagraph();
                break;
            case UP:
                // Unlike the horizontal moves, vertical moves do not clear preferredX. They also
                // do nothing until a layout exists.
                if (textEditor.buffer.text.length() > 0) {
                    LayoutResult layoutResult = textEditor.layoutResult;
                    if (layoutResult != null) {
                        // The second argument of lineOffset is the line step, -1 here and 1 in
                        // DOWN. The returned offset becomes a collapsed cursor.
                        int z = textEditor.lineOffset(layoutResult, -1);
                        textEditor.setSelection(z, z);
                    }
                }
                break;
            case DOWN:
                if (textEditor.buffer.text.length() > 0) {
                    LayoutResult layoutResult2 = textEditor.layoutResult;
                    if (layoutResult2 != null) {
                        int z2 = textEditor.lineOffset(layoutResult2, 1);
                        textEditor.setSelection(z2, z2);
                    }
                }
                break;
            case PAGE_UP:
                if (textEditor.buffer.text.length() > 0) {
                    PageLayout pageLayout = textEditor.pageLayout;
                    if (pageLayout != null) {
                        // Page moves need pageLayout rather than layoutResult, and with no
                        // pageLayout yet the cursor stays put. The step is -1 here and 1 in
                        // PAGE_DOWN.
                        int offset = textEditor.pageOffset(pageLayout, -1);
                        textEditor.setSelection(offset, offset);
                    }
                }
                break;
            case PAGE_DOWN:
                if (textEditor.buffer.text.length() > 0) {
                    PageLayout pageLayout2 = textEditor.pageLayout;
                    if (pageLayout2 != null) {
                        int offset2 = textEditor.pageOffset(pageLayout2, 1);
                        textEditor.setSelection(offset2, offset2);
                    }
                }
                break;
            // LINE_START and LINE_END move in logical order, while LINE_LEFT and LINE_RIGHT below
            // choose between them by text direction.
            case LINE_START:
                textEditor.moveToLineStart();
                break;
            case LINE_END:
                textEditor.moveToLineEnd();
                break;
            case LINE_LEFT:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    // In right-to-left text the visual left end of a line is its logical end, so
                    // the two moves swap.
                    if (textEditor.isLtr()) {
                        textEditor.moveToLineStart();
                    } else {
                        textEditor.moveToLineEnd();
                    }
                }
                break;
            case LINE_RIGHT:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    if (textEditor.isLtr()) {
                        textEditor.moveToLineEnd();
                    } else {
                        textEditor.moveToLineStart();
                    }
                }
                break;
            case HOME:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    // For the text "abc", HOME puts the cursor at 0 and END at 3. On empty text
                    // neither branch touches the selection.
                    textEditor.setSelection(0, 0);
                }
                break;
            case END:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    int length = textEditor.buffer.text.length();
                    textEditor.setSelection(length, length);
                }
                break;
            case DELETE_PREV_CHAR: {
                // deleteIfSelectedOr returns the edit operations to apply, or null when there is
                // nothing to apply, and only a non-null list reaches editorState.apply. The six
                // delete actions differ only in the operation object they pass.
                List q = textEditor.deleteIfSelectedOr(new EditOps(25));
                if (q != null) {
                    editorState.apply(q);
                }
                break;
            }
            case DELETE_NEXT_CHAR: {
                List q2 = textEditor.deleteIfSelectedOr(new EditOps(26));
                if (q2 != null) {
                    editorState.apply(q2);
                }
                break;
            }
            case DELETE_PREV_WORD: {
                List q3 = textEditor.deleteIfSelectedOr(new EditOps(27));
                if (q3 != null) {
                    editorState.apply(q3);
                }
                break;
            }
            case DELETE_NEXT_WORD: {
                List q4 = textEditor.deleteIfSelectedOr(new EditOps(28));
                if (q4 != null) {
                    editorState.apply(q4);
                }
                break;
            }
            case DELETE_FROM_LINE_START: {
                List q5 = textEditor.deleteIfSelectedOr(new EditOps(29));
                if (q5 != null) {
                    editorState.apply(q5);
                }
                break;
            }
            case DELETE_TO_LINE_END: {
                // This delete passes a MixerConfig instead of an EditOps instance, but its null
                // check and apply step match the other deletes.
                List q6 = textEditor.deleteIfSelectedOr(new MixerConfig(0));
                if (q6 != null) {
                    editorState.apply(q6);
                }
                break;
            }
            case NEW_LINE:
                // In a single-line field, Enter goes to the IME action, and the action's result is
                // reported through booleanHolder.
                if (editorState.singleLine) {
                    // a single-line field hands Enter to the IME action instead of inserting a line break
                    booleanHolder.value = (Boolean) editorState.textFieldState.onImeAction.invoke(ImeAction.box(editorState.imeAction));
                    break;
                } else {
                    // A multi-line field inserts the line break as a single InsertText edit,
                    // through the same apply path the deletes use.
                    editorState.apply(SingleItemList.of(new InsertText("\n", 1)));
                    break;
                }
            case TAB:
                if (editorState.singleLine) {
                    // In a single-line field, Tab inserts nothing and is reported as not handled.
                    booleanHolder.value = false;
                    break;
                } else {
                    // Multi-line fields insert a tab character the same way, and booleanHolder is
                    // left unchanged on this path.
                    editorState.apply(SingleItemList.of(new InsertText("\t", 1)));
                    break;
                }
            case SELECT_ALL:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    // Selects the whole text, so "abc" becomes the range 0 to 3. Empty text keeps
                    // the current selection.
                    textEditor.setSelection(0, textEditor.buffer.text.length());
                }
                break;
            case SELECT_LEFT_CHAR:
                // Unlike LEFT_CHAR, this branch has no collapse step and does not clear preferredX
                // itself. moveLeft runs whatever the current selection is.
                textEditor.moveLeft();
                // extendSelection runs after every move, including when the text is empty and
                // nothing moved.
                textEditor.extendSelection();
                break;
            case SELECT_RIGHT_CHAR:
                textEditor.moveRight();
                textEditor.extendSelection();
                break;
            case SELECT_LEFT_WORD: {
                textEditor.cursorState.preferredX = null;
                String str3 = textEditor.buffer.text;
                // The word move here is the same as in LEFT_WORD, including the swap for
                // right-to-left text.
                if (str3.length() > 0) {
                    if (textEditor.isLtr()) {
                        textEditor.cursorState.preferredX = null;
                        if (str3.length() > 0) {
                            Number num5 = textEditor.previousWordOffset();
                            if (num5 != null) {
                                int intValue5 = num5.intValue();
                                textEditor.setSelection(intValue5, intValue5);
                            }
                        }
                    } else {
                        textEditor.cursorState.preferredX = null;
                        if (str3.length() > 0) {
                            Number num6 = textEditor.nextWordOffset();
                            if (num6 != null) {
                                int intValue6 = num6.intValue();
                                textEditor.setSelection(intValue6, intValue6);
                            }
                        }
                    }
                }
                // extendSelection runs even when no word offset was found and the cursor did not
                // move.
                textEditor.extendSelection();
                break;
            }
            case SELECT_RIGHT_WORD: {
                textEditor.cursorState.preferredX = null;
                String str4 = textEditor.buffer.text;
                if (str4.length() > 0) {
                    if (textEditor.isLtr()) {
                        textEditor.cursorState.preferredX = null;
                        if (str4.length() > 0) {
                            Number num7 = textEditor.nextWordOffset();
                            if (num7 != null) {
                                int intValue7 = num7.intValue();
                                textEditor.setSelection(intValue7, intValue7);
                            }
                        }
                    } else {
                        textEditor.cursorState.preferredX = null;
                        if (str4.length() > 0) {
                            Number num8 = textEditor.previousWordOffset();
                            if (num8 != null) {
                                int intValue8 = num8.intValue();
                                textEditor.setSelection(intValue8, intValue8);
                            }
                        }
                    }
                }
                textEditor.extendSelection();
                break;
            }
            case SELECT_PREV_PARAGRAPH:
                textEditor.moveToPrevParagraph();
                textEditor.extendSelection();
                break;
            case SELECT_NEXT_PARAGRAPH:
                textEditor.moveToNextParagraph();
                textEditor.extendSelection();
                break;
            case SELECT_LINE_START:
                textEditor.moveToLineStart();
                textEditor.extendSelection();
                break;
            case SELECT_LINE_END:
                textEditor.moveToLineEnd();
                textEditor.extendSelection();
                break;
            case SELECT_LINE_LEFT:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    if (textEditor.isLtr()) {
                        textEditor.moveToLineStart();
                    } else {
                        textEditor.moveToLineEnd();
                    }
                }
                textEditor.extendSelection();
                break;
            case SELECT_LINE_RIGHT:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    if (textEditor.isLtr()) {
                        textEditor.moveToLineEnd();
                    } else {
                        textEditor.moveToLineStart();
                    }
                }
                textEditor.extendSelection();
                break;
            case SELECT_UP:
                if (textEditor.buffer.text.length() > 0) {
                    LayoutResult layoutResult3 = textEditor.layoutResult;
                    if (layoutResult3 != null) {
                        int z3 = textEditor.lineOffset(layoutResult3, -1);
                        textEditor.setSelection(z3, z3);
                    }
                }
                // Like UP and DOWN, the vertical select moves leave preferredX as it is before
                // extending.
                textEditor.extendSelection();
                break;
            case SELECT_DOWN:
                if (textEditor.buffer.text.length() > 0) {
                    LayoutResult layoutResult4 = textEditor.layoutResult;
                    if (layoutResult4 != null) {
                        int z4 = textEditor.lineOffset(layoutResult4, 1);
                        textEditor.setSelection(z4, z4);
                    }
                }
                textEditor.extendSelection();
                break;
            case SELECT_PAGE_UP:
                if (textEditor.buffer.text.length() > 0) {
                    PageLayout pageLayout3 = textEditor.pageLayout;
                    if (pageLayout3 != null) {
                        int offset3 = textEditor.pageOffset(pageLayout3, -1);
                        textEditor.setSelection(offset3, offset3);
                    }
                }
                textEditor.extendSelection();
                break;
            case SELECT_PAGE_DOWN:
                if (textEditor.buffer.text.length() > 0) {
                    PageLayout pageLayout4 = textEditor.pageLayout;
                    if (pageLayout4 != null) {
                        int offset4 = textEditor.pageOffset(pageLayout4, 1);
                        textEditor.setSelection(offset4, offset4);
                    }
                }
                textEditor.extendSelection();
                break;
            case SELECT_HOME:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    textEditor.setSelection(0, 0);
                }
                textEditor.extendSelection();
                break;
            case SELECT_END:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    int length2 = textEditor.buffer.text.length();
                    textEditor.setSelection(length2, length2);
                }
                textEditor.extendSelection();
                break;
            case DESELECT:
                textEditor.cursorState.preferredX = null;
                if (textEditor.buffer.text.length() > 0) {
                    long f = textEditor.selection;
                    // The selection collapses to the offset held in the low 32 bits of the packed
                    // selection.
                    int i5 = (int) (f & 4294967295L);
                    // For a packed value whose low 32 bits hold 5, the cursor collapses to 5,5
                    // whatever the high half holds.
                    textEditor.setSelection(i5, i5);
                }
                break;
            case UNDO: {
                // UNDO runs in two steps on the undo manager: first it records the current value,
                // then it pops. With no undo manager both steps are skipped and nothing changes.
                UndoManager undoManager = editorState.undoManager;
                if (undoManager != null) {
                    // The current value is recorded before popping, so the latest unrecorded edit
                    // becomes undoable too.
                    undoManager.record(PendingState.copyWith(textEditor.initialValue, textEditor.buffer, textEditor.selection, 4));
                }
                UndoManager undoManager2 = editorState.undoManager;
                if (undoManager2 != null) {
                    // node is the top entry and node.next the one below it. For a stack A, B, C
                    // with C on top, C moves to the redo stack, B becomes the top, size drops by
                    // the length of C's text, and B goes to onValueChange.
                    UndoManager.Node node = undoManager2.undoStack;
                    if (node != null) {
                        UndoManager.Node node2 = node.next;
                        // The top entry is popped only when another entry sits below it. The undo
                        // stack therefore never empties, and the entry underneath becomes the
                        // restored value.
                        if (node2 != null) {
                            undoManager2.undoStack = node2;
                            // size tracks the total text length held on the undo stack. It is
                            // reduced by the popped entry's length, and REDO adds that length
                            // back.
                            undoManager2.size -= node.value.buffer.text.length();
                            PendingState pendingState2 = node.value;
                            UndoManager.Node node3 = undoManager2.redoStack;
                            // The popped entry moves onto the redo stack so that REDO can push it
                            // back.
                            undoManager2.redoStack = new UndoManager.Node(node3, pendingState2);
                            // The entry now on top is the value restored to the field.
                            pendingState = node2.value;
                        }
                    }
                    // onValueChange fires only when an entry actually moved. An undo with a single
                    // entry, or a redo with an empty stack, changes nothing.
                    if (pendingState != null) {
                        editorState.onValueChange.invoke(pendingState);
                    }
                }
                break;
            }
            // Unlike UNDO, REDO records nothing first. It pops the top of the redo stack, pushes
            // that entry back onto the undo stack, adds its text length to size and restores it.
            // Continuing the UNDO example, REDO puts C back on top and returns size to its value
            // after the record step.
            case REDO: {
                UndoManager undoManager3 = editorState.undoManager;
                if (undoManager3 != null) {
                    UndoManager.Node node4 = undoManager3.redoStack;
                    if (node4 != null) {
                        // The redo stack's next node becomes its new top, so repeated REDO
                        // restores the most recently undone entry first.
                        undoManager3.redoStack = node4.next;
                        PendingState pendingState3 = node4.value;
                        UndoManager.Node node5 = undoManager3.undoStack;
                        undoManager3.undoStack = new UndoManager.Node(node5, pendingState3);
                        int d = undoManager3.size;
                        // size grows by the restored entry's text length, which cancels the
                        // reduction UNDO made when it popped the same entry.
                        undoManager3.size = node4.value.buffer.text.length() + d;
                        pendingState = node4.value;
                    }
                    if (pendingState != null) {
                        editorState.onValueChange.invoke(pendingState);
                    }
                }
                break;
            }
            // These actions are accepted but do nothing.
            case CHARACTER_PALETTE:
            case CENTER:
                break;
            // Any action outside the listed cases fails here and returns null instead of Unit.
            default:
                Errors.noWhenBranch();
                return null;
        }
        // Every listed action that does not return early ends here with Unit.
        return Unit.INSTANCE;
    }

// ----- cut from EditorTask.java, lines 563-600 -----
            case 0: {
                ViewHolderLayout holder = (ViewHolderLayout) arg1;
                AttachedNode node = (AttachedNode) arg3;
                View target = (ViewHolderLayout) arg2;
                ContentScope contentScope = (ContentScope) value;
                // The canvas comes from the content scope's draw context, so the view paints into
                // the same canvas as the surrounding composable content.
                DrawCanvas drawCanvas = contentScope.getDrawContext().getCanvas();
                // 8 is View.GONE. A gone view is not drawn at all.
                if (holder.view.getVisibility() != 8) {
                    // isDrawing is set only while the target is drawn into the converted native
                    // canvas. Drawing happens only when the owner is a ComposeOwnerView.
                    holder.isDrawing = true;
                    // With any other owner type nothing is drawn, but isDrawing is still set and
                    // cleared around the skipped draw.
                    Owner owner = node.owner;
                    ComposeOwnerView ownerView = owner instanceof ComposeOwnerView ? (ComposeOwnerView) owner : null;
                    if (ownerView != null) {
                        // The Compose canvas is converted to a native Canvas because View.draw
                        // takes only the native type.
                        Canvas canvas = CanvasConverter.toNativeCanvas(drawCanvas);
                        ownerView.getAndroidViewsHandler$ui();
                        target.draw(canvas);
                    }
                    holder.isDrawing = false;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 function1 = (Function1) arg1;
                MutableState valueState = (MutableState) arg2;
                MutableState textState = (MutableState) arg3;
                PendingState newValue = (PendingState) value;
                // valueState takes the whole new value on every call, selection included, while
                // textState keeps only the text string.
                valueState.setValue(newValue);
                // The old text is compared before textState is overwritten. The callback therefore
                // fires only when the text changed, and selection-only changes do not trigger it.
                boolean b = Intrinsics.areEqual((String) textState.getValue(), newValue.buffer.text);
                TextBuffer textBuffer = newValue.buffer;
                textState.setValue(textBuffer.text);
                if (!b) {
                    // For example, going from "ab" to "abc" calls function1 with "abc", while
                    // moving the cursor inside "ab" does not call it.
                    function1.invoke(textBuffer.text);
                }
                return Unit.INSTANCE;
            }
// ----- cut from EditorTask.java, lines 634-853 -----
            case 3: {
                ScrollState scrollState = (ScrollState) arg1;
                CancellableJob job = (CancellableJob) arg2;
                ScrollScope scrollScope = (ScrollScope) arg3;
                // n2 is the scroll amount passed to invoke, in the caller's direction.
                float n2 = (Float) value;
                // The delta is negated unless the direction is reversed, and the consumed amount
                // is multiplied by the same sign. This keeps n3 and n2 comparable.
                float f2 = scrollState.reverseDirection ? 1.0f : -1.0f;
                float f3 = f2 * n2;
                ScrollController controller = scrollState.scrollController;
                // The scroll controller turns the scalar into an offset and reverses it if needed.
                // The offset then goes to the outer nested scope with the default source, and
                // performScroll returns the consumed offset.
                long offset = controller.reverseIfNeeded(controller.toOffset(f3));
                ScrollController outer = ((ScrollController.NestedScope) scrollScope).outer;
                // f2 is applied to the request and again to the result, and f2 times f2 is 1. So
                // when the conversions return the offset that was sent, n3 equals n2: a request of
                // 10 is sent as -10, and a consumed -10 comes back as 10.
                float n3 = controller.toFloat(controller.reverseIfNeeded(outer.performScroll(outer.nestedScope, offset, ScrollSource.DEFAULT_SOURCE))) * f2;
                // If less was consumed than was requested, the animation job is cancelled. For
                // example, a request of 10 with 4 consumed cancels it. A request of 0 never
                // cancels.
                if (Math.abs(n3) < Math.abs(n2)) {
                    CancellationException cancellationException = new CancellationException("Scroll animation cancelled because scroll was not consumed (" + n3 + " < " + n2 + ")");
                    cancellationException.initCause(null);
                    job.cancel(cancellationException);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ItemState itemState = (ItemState) arg1;
                PendingState pendingState = (PendingState) arg2;
                Scope scope = (Scope) arg3;
                ContentScope contentScope = (ContentScope) value;
                // Without a layout proxy nothing is drawn, neither highlight nor text, and the
                // branch returns Unit.
                PageLayout pageLayout = itemState.getLayoutProxy();
                if (pageLayout != null) {
                    DrawCanvas canvas = contentScope.getDrawContext().getCanvas();
                    // Both ranges are read from state as packed longs each time this draw runs, so
                    // the highlight always follows their current values.
                    long j = ((TextRange) itemState.selectionRange.getValue()).packedValue;
                    long j2 = ((TextRange) itemState.previewRange.getValue()).packedValue;
                    LayoutResult layoutResult = pageLayout.layoutResult;
                    SelectionPaint selectionPaint = itemState.selectionPaint;
                    long j3 = itemState.selectionColor;
                    // Only one highlight is drawn, in this order of priority: the selection range,
                    // then the preview range, then the pending state's selection.
                    if (!TextRange.isCollapsed(j)) {
                        // The selection highlight and the pending-selection highlight share
                        // selectionColor. Only the preview uses a color derived from the text.
                        selectionPaint.setColor(j3);
                        TextPainter.Companion.drawHighlight(canvas, j, scope, layoutResult, selectionPaint);
                    } else if (!TextRange.isCollapsed(j2)) {
                        ColorValue textColor = ColorValue.box(layoutResult.input.style.getColor());
                        // 16 marks an unspecified color
                        long j4 = textColor.value != 16L ? textColor.value : ColorValue.FALLBACK;
                        // The preview highlight uses the text color at one fifth of its alpha. A
                        // fully opaque color drawn at alpha 1.0 gives a highlight at 0.2.
                        selectionPaint.setColor(ColorValue.withAlpha(j4, ColorValue.alpha(j4) * 0.2F));
                        TextPainter.Companion.drawHighlight(canvas, j2, scope, layoutResult, selectionPaint);
                    } else if (!TextRange.isCollapsed(pendingState.selection)) {
                        selectionPaint.setColor(j3);
                        TextPainter.Companion.drawHighlight(canvas, pendingState.selection, scope, layoutResult, selectionPaint);
                    }
                    long j5 = layoutResult.size;
                    Layout layout = layoutResult.multiParagraph;
                    // The high half of size is compared with the layout width and the low half
                    // with its height. Text that is wider or taller than the box, or that hit its
                    // line limit, counts as overflowing.
                    boolean overflows = (int) (j5 >> 32) < layout.width || layout.didExceedMaxLines || (int) (j5 & 4294967295L) < layout.height;
                    // paint is the layout input. Its overflow mode decides clipping, and its span
                    // style supplies the decoration, shadow, draw style and foreground used below.
                    Paint paint = layoutResult.input;
                    boolean clip = false;
                    // Overflowing text is clipped to the box unless its overflow mode is VISIBLE.
                    if (overflows && paint.overflow != OverflowMode.VISIBLE) {
                        clip = true;
                    }
                    if (clip) {
                        long j6 = layoutResult.size;
                        // packs the integer width and height as float bits into one size value
                        long widthBits = Float.floatToRawIntBits((int) (j6 >> 32));
                        // Width goes into the high 32 bits and height into the low 32 bits, each
                        // as float bits. A 100x50 size becomes the bits of 100.0f and 50.0f.
                        long packedSize = 4294967295L & Float.floatToRawIntBits((int) (j6 & 4294967295L)) | widthBits << 32;
                        Rect rect = Geometry.rectOf(0L, packedSize);
                        // save() before clipping lets the finally block undo the clip with a
                        // single restore.
                        canvas.save();
                        CanvasClip.clipRect(canvas, rect);
                    }
                    // A missing decoration, shadow or draw style falls back to a NONE or
                    // NoDecoration value, so the paint calls below always get non-null arguments.
                    Style style = paint.style.span;
                    TextStyle textStyle = style.textDecoration;
                    FloatSize foreground = style.foreground;
                    if (textStyle == null) {
                        textStyle = TextStyle.NONE;
                    }
                    Shadow shadow = style.shadow;
                    if (shadow == null) {
                        shadow = Shadow.NONE;
                    }
                    Decoration drawStyle = style.drawStyle;
                    Decoration decoration = drawStyle == null ? NoDecoration.INSTANCE : drawStyle;
                    try {
                        // A foreground with a brush is painted through paintWithBrush at the
                        // brush's alpha. Otherwise the text is painted in a solid color, which is
                        // the fallback color when the foreground is unspecified.
                        Shader shader = foreground.getBrush();
                        if (shader != null) {
                            // An unspecified brush is painted at full alpha.
                            float alpha = foreground != UnspecifiedBrush.INSTANCE ? foreground.getAlpha() : 1.0f;
                            Layout.paintWithBrush(layoutResult.multiParagraph, canvas, shader, alpha, shadow, textStyle, decoration);
                        } else {
                            long color;
                            if (foreground != UnspecifiedBrush.INSTANCE) {
                                color = foreground.getColor();
                            } else {
                                color = ColorValue.FALLBACK;
                            }
                            Layout.paintWithColor(layoutResult.multiParagraph, canvas, color, shadow, textStyle, decoration);
                        }
                    } finally {
                        // Because this runs in finally, the clip pushed by save() is popped even
                        // if painting throws, and save/restore stay paired.
                        if (clip) {
                            canvas.restore();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ItemList itemList = (ItemList) arg1;
                Context context = (Context) arg2;
                MenuCallbacks.Listener listener = (MenuCallbacks.Listener) arg3;
                ContainerScope containerScope = (ContainerScope) value;
                // Items are visited by index in list order, so the menu keeps the order of
                // itemList. An item of any other type adds nothing.
                List items = itemList.items;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    Item next = (Item) items.get(i);
                    if (next instanceof Option) {
                        Option option = (Option) next;
                        // Each option gets its own dispatcher and its own click action, and the
                        // click action is built from the option and the listener taken from arg3.
                        Dispatcher dispatcher = new Dispatcher(option, 9);
                        IconContent iconContent;
                        // An icon value of 0 means the option is shown without an icon.
                        if (option.icon == 0) {
                            iconContent = null;
                        } else {
                            IconRenderer iconRenderer = new IconRenderer(next);
                            iconContent = new IconContent(-1930700965, true, iconRenderer);
                        }
                        ContainerScope.addItem(containerScope, dispatcher, iconContent, new ItemClickAction(13, option, listener), 6);
                    } else if (next instanceof Divider) {
                        // Dividers are added only on API 28 and above. On older versions they are
                        // dropped.
                        if (Build.VERSION.SDK_INT >= 28) {
                            // Dividers are added through DividerHelper with the context taken from
                            // arg2.
                            DividerHelper.addDivider(containerScope, context, (Divider) next);
                        }
                    } else if (next instanceof Separator) {
                        // Every separator adds the same shared SPACER item instance.
                        containerScope.items.add(SpacerItems.SPACER);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                DragState dragState = (DragState) arg1;
                DropTarget dropTarget = (DropTarget) arg2;
                BooleanHolder booleanHolder = (BooleanHolder) arg3;
                // value is the node the traversal is visiting. dropTarget from arg2 is the node
                // whose owner's manager receives the accepted targets.
                DropTarget nativeDragTarget = (DropTarget) value;
                // A detached node is skipped together with its whole subtree.
                if (!nativeDragTarget.isAttached) {
                    return TraversalResult.SkipSubtreeAndContinueTraversal;
                }
                // A target left over from an earlier session violates the start-of-session rule
                // and fails here.
                if (nativeDragTarget.thisTarget != null) {
                    StateChecks.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                }
                Function1 function13 = nativeDragTarget.onStartTarget;
                // A node with no start callback is treated like one whose callback returned null:
                // thisTarget stays null and the node is not registered.
                PointerHandler pointerHandler = function13 != null ? (PointerHandler) function13.invoke(dragState) : null;
                nativeDragTarget.thisTarget = pointerHandler;
                // A target joins the drag-and-drop session only when its start callback returns a
                // handler. Accepted targets are registered with the owner's manager.
                boolean accepted = pointerHandler != null;
                // Only accepted nodes are added, so the manager's target list holds exactly the
                // nodes whose start callback returned a handler.
                if (accepted) {
                    ((DragDropManager) ConfigValidator.requireOwner(dropTarget).getDragAndDropManager()).targets.add(nativeDragTarget);
                }
                // The flag is ORed across the traversal. It becomes true once any target accepts
                // and stays true.
                booleanHolder.value = booleanHolder.value || accepted;
                // Whether or not this node accepted, the traversal goes on into its subtree and
                // beyond.
                return TraversalResult.ContinueTraversal;
            }
            case 7: {
                FocusNode focusNode = (FocusNode) arg1;
                FocusState focusState = (FocusState) arg2;
                Function1 function15 = (Function1) arg3;
                FocusNode candidate = (FocusNode) value;
                // value is the node the focus search is testing, and focusNode from arg1 is the
                // node where the search began.
                boolean result = false;
                // The starting node itself is never a match, and returns false. Reaching the root
                // means the search failed, which is raised as an error.
                if (!Intrinsics.areEqual(candidate, focusNode)) {
                    if (Intrinsics.areEqual(candidate, focusState.rootNode)) {
                        FocusChecks.fail("Focus search landed at the root.");
                        return null;
                    }
                    // For any other node the answer comes from function15 in arg3. It is unboxed
                    // to a boolean and returned boxed.
                    result = ((Boolean) function15.invoke(candidate)).booleanValue();
                }
                return result;
            }
            case 8: {
                androidx.navigation.fragment.b navigator = (androidx.navigation.fragment.b) arg1;
                HostFragment hostFragment = (HostFragment) arg2;
                BackStack backStack = (BackStack) arg3;
                HostActivity hostActivity = (HostActivity) value;
                // navigator.g holds entries as ValuePair values, and only their first values are
                // compared with the fragment's tag.
                ArrayList pendingOps = navigator.g;
                boolean contains = false;
                // The scan looks for an entry whose first value equals the fragment's tag.
                if (pendingOps == null || !pendingOps.isEmpty()) {
                    int size = pendingOps.size();
                    for (int i = 0; i < size; i++) {
                        if (Intrinsics.areEqual(((ValuePair) pendingOps.get(i)).first, hostFragment.tag)) {
                            contains = true;
                            break;
                        }
                    }
                }
                // The observer is added only when an activity is present, the fragment's tag was
                // not found, and the view lifecycle has reached at least CREATED.
                if (hostActivity != null && !contains) {
                    // initialize runs before lifecycleRegistry is read from the view lifecycle
                    // owner.
                    FragmentViewOwner viewOwner = hostFragment.getViewLifecycleOwner();
                    viewOwner.initialize();
                    androidx.lifecycle.o registry = viewOwner.lifecycleRegistry;
                    if (registry.i_2.a(androidx.lifecycle.i.b.CREATED)) {
                        // The observer is built by invoking navigator.i with the back stack, and
                        // it is added to the fragment's view lifecycle registry.
                        registry.a((StateObserver) navigator.i.invoke(backStack));
                    }
                }
                return Unit.INSTANCE;
            }
// ----- cut from EditorTask.java, lines 869-938 -----
            case 10: {
                Set set = (Set) arg1;
                ValueHolder valueHolder = (ValueHolder) arg2;
                AudioFormatHolder audioFormatHolder = (AudioFormatHolder) arg3;
                // Only values present in set are collected. Any other value leaves
                // audioFormatHolder untouched.
                if (set.contains(value)) {
                    // The stored scopes are either a single entry or a hashed set of entries. Both
                    // shapes add into one list, which is created on first use.
                    Object scopes = valueHolder.scopes.get(value);
                    if (scopes != null) {
                        if (scopes instanceof MutableHashedSet) {
                            HashedSet hashedSet = (MutableHashedSet) scopes;
                            Object[] elements = hashedSet.elements;
                            long[] metadata = hashedSet.metadata;
                            // metadata.length - 2 is the index of the last group scanned. An array
                            // of length 1 gives -1 and skips the walk entirely.
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int i = 0;
                                // walks the packed metadata groups and visits every occupied slot
                                while (true) {
                                    long slot = metadata[i];
                                    // Each long holds eight one-byte slot markers, and a byte
                                    // below 128 marks an occupied slot. The test equals the
                                    // all-0x80 mask only when no byte in the group is below 128,
                                    // so such a group has no entries and is skipped.
                                    if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Yields 8 for every group before lastIndex and 7 for the
                                        // last one. For i=3 and lastIndex=3, ~(0)>>>31 is 1, so
                                        // count is 7. For i=1 and lastIndex=3, ~(-2)>>>31 is 0, so
                                        // count is 8.
                                        int count = 8 - (~(i - lastIndex) >>> 31);
                                        for (int j = 0; j < count; j++) {
                                            if ((0xffL & slot) < 128L) {
                                                // Slot j of group i maps to element index i*8+j. For
                                                // example, group 2, byte 5 reads elements[21].
                                                ScopeEntry entry = (ScopeEntry) elements[(i << 3) + j];
                                                Object obj = audioFormatHolder.value;
                                                if (obj == null) {
                                                    // The list is created lazily, so
                                                    // audioFormatHolder.value stays null when nothing is
                                                    // collected. Once created, later additions,
                                                    // including those from later calls, append to the
                                                    // same list.
                                                    obj = new ArrayList<>();
                                                    audioFormatHolder.value = obj;
                                                }
                                                ((List) obj).add(entry);
                                            }
                                            // Shifting right by 8 brings the next slot's marker
                                            // into the low byte, so on iteration j the low byte is
                                            // marker j of the group.
                                            slot >>= 8;
                                        }
                                        // Only the shortened last group has count below 8, so this
                                        // ends the walk after it has been scanned.
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    // Groups with no occupied slot skip the inner walk but still
                                    // reach this check, so the walk stops once group lastIndex has
                                    // been considered.
                                    if (i == lastIndex) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                        } else {
                            // A single stored scope is added directly, with no metadata walk.
                            ScopeEntry entry = (ScopeEntry) scopes;
                            Object obj2 = audioFormatHolder.value;
                            if (obj2 == null) {
                                obj2 = new ArrayList<>();
                                audioFormatHolder.value = obj2;
                            }
                            ((List) obj2).add(entry);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
// ----- cut from EditorTask.java, lines 1001-1130 -----
            case 13: {
                Cache cache = (Cache) arg1;
                Object key = arg2;
                Slot slot = (Slot) arg3;
                // activeKeys holds the keys already claimed in this pass, each mapped to its slot.
                Table table = cache.activeKeys;
                // A key may be claimed only once per pass, and a second use fails. A claimed key
                // leaves the pending set before it is bound to its slot.
                if (table.contains(key)) {
                    Errors.failWith(key, "Key ", " was used multiple times ");
                    return null;
                }
                cache.pendingKeys.remove(key);
                table.put(key, slot);
                // The returned Entry ties the cache, key and slot together. Claiming key k with
                // slot s binds k to s in activeKeys and returns an Entry for that pair.
                return new Entry(cache, key, slot);
            }
            case 14: {
                Collector collector = (Collector) arg1;
                Element clip = (Element) arg2;
                BooleanHolder booleanHolder = (BooleanHolder) arg3;
                InputEvent event = (InputEvent) value;
                // A matching event is consumed and the hit is recorded. A non-matching event is
                // left as it is.
                if (collector.matches(event.position, clip)) {
                    event.consume();
                    booleanHolder.value = true;
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Resolver resolver = (Resolver) arg1;
                Function1 onEditChange = (Function1) arg2;
                AudioFormatHolder audioFormatHolder = (AudioFormatHolder) arg3;
                List ops = (List) value;
                // The token is read from the holder on every call, so a replaced or cleared token
                // affects later edits. A null token skips the session update.
                Token token = (Token) audioFormatHolder.value;
                // The new value is computed from the edit operations before the token check, so it
                // is produced even when the session update is skipped.
                PendingState newValue = resolver.apply(ops);
                // The session is updated only while this token is still the service's current
                // token. onEditChange always receives the new value.
                if (token != null && Intrinsics.areEqual((Token) token.service.currentToken.get(), token)) {
                    token.session.updateState(null, newValue);
                }
                onEditChange.invoke(newValue);
                return Unit.INSTANCE;
            }
            case 16:
                /**
                 * first, second and third hold the action, the editor state and the result holder,
                 * and value is the TextEditor.
                 */
                return runEditorAction(value);
            case 17: {
                ObservedState state = (ObservedState) arg1;
                DialogView view = (DialogView) arg2;
                MenuState menuState = (MenuState) arg3;
                // cs collects the toolbar entries. Each ToolbarAction is built on the same view
                // with its own number.
                ContainerScope cs = (ContainerScope) value;
                // Each flag bit enables one entry: 4 cut, 1 copy, 2 paste, 8 select all, 16
                // autofill. For example, flags 5 enable cut and copy. Entries are added in that
                // menu order.
                int intValue = ((Flags) state.getValue()).value;
                SelectionHandles.addMenuItem(cs, menuState, Mode.Cut, (intValue & 4) == 4, new ToolbarAction(view, 5));
                SelectionHandles.addMenuItem(cs, menuState, Mode.Copy, (intValue & 1) == 1, new ToolbarAction(view, 6));
                SelectionHandles.addMenuItem(cs, menuState, Mode.Paste, (intValue & 2) == 2, new ToolbarAction(view, 7));
                SelectionHandles.addMenuItem(cs, menuState, Mode.SelectAll, (intValue & 8) == 8, new ToolbarAction(view, 8));
                // The autofill entry exists only on API 26 and above.
                if (Build.VERSION.SDK_INT >= 26) {
                    SelectionHandles.addMenuItem(cs, menuState, Mode.Autofill, (intValue & 16) == 16, new ToolbarAction(view, 9));
                }
                return Unit.INSTANCE;
            }
            case 18: {
                DialogView view = (DialogView) arg1;
                TaskScope scope = (TaskScope) arg2;
                Context context = (Context) arg3;
                MenuScope menu = (MenuScope) value;
                // entries receives options in a fixed order: cut, copy, paste, select all, then
                // autofill.
                EntryList entries = menu.entries;
                Separator separator = Separator.INSTANCE;
                // The same separator instance brackets the entries, before and after them. The
                // separators are added even when no option passes its check.
                menu.entries.add(separator);

                Mode cut = Mode.Cut;
                boolean canCut = view.canCut();
                // Cut, copy and paste each wrap a job for the view in a LaunchAction together with
                // the task scope from arg2.
                CutJob cutJob = new CutJob(view, null);
                LaunchAction cutLaunch = new LaunchAction(12, scope, cutJob);
                // Resources are fetched for each mode and used only to resolve the option's label
                // from labelRes.
                Resources resources = context.getResources();
                MenuAction cutAction = new MenuAction(10, cutLaunch, null);
                // The action is built for every mode, but an option is added only when the view
                // reports it can perform that action.
                if (canCut) {
                    // The option carries the mode's key, resolved label and icon along with the
                    // action, so its label, key and icon come from the Mode constant.
                    entries.add(new Option(cut.key, resources.getString(cut.labelRes), cut.icon, cutAction));
                }

                Mode copy = Mode.Copy;
                boolean canCopy = view.canCopy();
                CopyJob copyJob = new CopyJob(view, null);
                LaunchAction copyLaunch = new LaunchAction(12, scope, copyJob);
                Resources resources1 = context.getResources();
                MenuAction copyAction = new MenuAction(10, copyLaunch, null);
                if (canCopy) {
                    entries.add(new Option(copy.key, resources1.getString(copy.labelRes), copy.icon, copyAction));
                }

                Mode paste = Mode.Paste;
                boolean canPaste = view.canPaste();
                PasteJob pasteJob = new PasteJob(view, null);
                LaunchAction pasteLaunch = new LaunchAction(12, scope, pasteJob);
                Resources resources2 = context.getResources();
                MenuAction pasteAction = new MenuAction(10, pasteLaunch, null);
                if (canPaste) {
                    entries.add(new Option(paste.key, resources2.getString(paste.labelRes), paste.icon, pasteAction));
                }

                Mode selectAll = Mode.SelectAll;
                boolean canSelectAll = view.canSelectAll();
                // Select all uses two ToolbarAction objects on the view instead of a wrapped job,
                // and both are passed to its MenuAction.
                ToolbarAction selectAllDone = new ToolbarAction(view, 10);
                ToolbarAction selectAllRun = new ToolbarAction(view, 11);
                Resources resources3 = context.getResources();
                MenuAction selectAllAction = new MenuAction(10, selectAllRun, selectAllDone);
                if (canSelectAll) {
                    entries.add(new Option(selectAll.key, resources3.getString(selectAll.labelRes), selectAll.icon, selectAllAction));
                }

                // Below API 26 no autofill option is built at all, so the menu holds at most four
                // options between the separators.
                if (Build.VERSION.SDK_INT >= 26) {
                    Mode autofill = Mode.Autofill;
                    boolean canAutofill = view.canAutofill();
                    ToolbarAction autofillRun = new ToolbarAction(view, 12);
                    Resources resources4 = context.getResources();
                    MenuAction autofillAction = new MenuAction(10, autofillRun, null);
                    if (canAutofill) {
                        entries.add(new Option(autofill.key, resources4.getString(autofill.labelRes), autofill.icon, autofillAction));
                    }
                }
                // The closing separator is the same instance that was added first.
                entries.add(separator);
                return Unit.INSTANCE;
            }
