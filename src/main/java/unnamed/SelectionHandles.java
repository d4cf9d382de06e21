/*
 * Compose helpers for a text selection handle: one draws a cursor or selection handle, one
 * registers a popup, and one tests whether a handle lies inside the text bounds. The drawing
 * function tracks changed parameters in a dirty bitmask and remembers drag, select and pointer
 * callbacks across recompositions. It computes the line height at the handle's offset before
 * passing everything to the handle layout. Whether it runs or skips, it installs a restart scope
 * so it can be rerun with the same arguments.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;

public abstract class SelectionHandles {
   public static final void showCursorHandle(boolean handlesCrossed, HandleType position, DialogView dialog, Composer $composer, int $changed) {
      ComposerImpl composer = (ComposerImpl)$composer;
      composer.startRestartGroup(-1344558920);
      int dirty;
      // Each parameter uses a three-bit slot of $changed. When the caller left a slot unknown, the
      // composer is asked: 4/32/256 mark a changed value and 2/16/128 an unchanged one.
      if (($changed & 6) == 0) {
         dirty = (composer.changed(handlesCrossed) ? 4 : 2) | $changed;
      } else {
         dirty = $changed;
      }

      if (($changed & 48) == 0) {
         dirty |= composer.changed(position.ordinal()) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         dirty |= composer.changed(dialog) ? 256 : 128;
      }

      // The body runs unless all three slots are marked unchanged (bits 2, 16, 128) with bit 0
      // clear.
      if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         Modifier modifier = ModifierDefaults.EMPTY;
         int startBits = dirty & 14;
         boolean invalid = startBits == 4 | composer.changedInstance(dialog);
         Object dragValue = composer.rememberedValue();
         ComposerCompanion companion = Composer.Companion;
         rememberDrag: {
            // The drag callback is rebuilt when handlesCrossed or the dialog instance changed;
            // otherwise the remembered one is reused.
            if (!invalid) {
               companion.getClass();
               if (dragValue != ComposerCompanion.EMPTY) {
                  break rememberDrag;
               }
            }

            dragValue = new HandleDragCallbackImpl(dialog, handlesCrossed);
            composer.updateRememberedValue(dragValue);
         }

         HandleDragCallback dragCallback = (HandleDragCallback)dragValue;
         invalid = startBits == 4 | composer.changed(dialog);
         Object selectValue = composer.rememberedValue();
         rememberSelect: {
            if (!invalid) {
               companion.getClass();
               if (selectValue != ComposerCompanion.EMPTY) {
                  break rememberSelect;
               }
            }

            selectValue = new HandleSelectCallbackImpl(dialog, handlesCrossed);
            composer.updateRememberedValue(selectValue);
         }

         HandleSelectCallback selectCallback = (HandleSelectCallback)selectValue;
         boolean collapsed = TextUtils.isCollapsed(dialog.getTextValue().selection);
         // The selection packs one offset in the high 32 bits and one in the low 32 bits; crossed
         // handles take the high half. For example, (5L << 32) | 9 gives 5 when crossed and 9
         // otherwise.
         int offset = (int)(handlesCrossed ? dialog.getTextValue().selection >> 32 : dialog.getTextValue().selection & 4294967295L);
         TextLayoutHolder layoutHolder = dialog.layoutState;
         float linePosition = 0.0F;
         if (layoutHolder != null) {
            LayoutResult layoutResult = layoutHolder.getLayout();
            if (layoutResult != null) {
               LayoutInfo info = layoutResult.value;
               // The line height stays 0 when any layout piece is missing, the offset is negative
               // or the text is empty.
               if (info != null && offset >= 0) {
                  LayoutInput layoutInput = info.input;
                  TextLayout layout = info.layout;
                  if (layoutInput.text.content.length() != 0) {
                     // The line is clamped to the last line and to maxLines - 1; an offset past
                     // that line's end leaves the height at 0.
                     int line = Math.min(layout.lineForOffset(offset), Math.min(layout.lineCount - 1, layout.maxLines - 1));
                     if (offset <= layout.lineEnd(line, false)) {
                        layout.checkLine(line);
                        ArrayList lines = layout.paragraphs;
                        // Finds the paragraph holding the line, then converts the line to an index
                        // local to that paragraph.
                        LineBox lineBox = (LineBox)lines.get(ParagraphSearch.indexOfLine(line, lines));
                        LineMeasure measure = lineBox.paragraph;
                        int localLine = line - lineBox.startLine;
                        linePosition = ((MeasureBase)measure).getLineHeight(localLine);
                     }
                  }
               }
            }
         }

         Alignment alignment = Alignments.CENTER;
         boolean handlerInvalid = composer.changed(dragCallback);
         Object handler = composer.rememberedValue();
         rememberHandler: {
            if (!handlerInvalid) {
               companion.getClass();
               if (handler != ComposerCompanion.EMPTY) {
                  break rememberHandler;
               }
            }

            handler = new HandlePointerHandler(dragCallback);
            composer.updateRememberedValue(handler);
         }

         // dirty << 3 & 1008 moves the handlesCrossed and position slots up one slot, since they
         // are the layout's second and third arguments.
         SelectionHandleLayout.draw(selectCallback, handlesCrossed, position, collapsed, 0L, linePosition, PointerModifiers.create(alignment, dragCallback, (PointerInputEventHandler)handler), composer, dirty << 3 & 1008);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeRecord scope = composer.endRestartGroup();
      if (scope != null) {
         // Lets the runtime rerun this function with the same arguments when its scope is
         // invalidated.
         scope.updateScope = new ShowCursorHandleScope(handlesCrossed, position, dialog, $changed);
      }
   }

   public static final void showPopup(ComposableContainer container, PopupHost host, PopupState state, boolean enabled, ActionCallback callback) {
      if (enabled) {
         ComposableContainer.register$default(container, new PopupContent(state), null, new PopupAction(callback, host), 14);
      }
   }

   /**
    * The handle position packs x float bits in the high half and y in the low half. The result is
    * true only when both fall within the layout bounds, edges included; missing layout or
    * coordinates give false.
    */
   public static final boolean isPositionVisible(DialogView dialog, boolean isStart) {
      TextLayoutHolder layoutHolder = dialog.layoutState;
      if (layoutHolder != null) {
         LayoutCoordinatesRef coordinates = layoutHolder.getCoordinates();
         if (coordinates != null) {
            BoundsRect bounds = BoundsUtils.toBounds(coordinates);
            long handle = dialog.getHandlePosition(isStart);
            float left = bounds.left;
            float right = bounds.right;
            float x = Float.intBitsToFloat((int)(handle >> 32));
            if (left <= x && x <= right) {
               float top = bounds.top;
               float bottom = bounds.bottom;
               float y = Float.intBitsToFloat((int)(handle & 4294967295L));
               if (top <= y && y <= bottom) {
                  return true;
               }
            }

            return false;
         }
      }

      return false;
   }
}
