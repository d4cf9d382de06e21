package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Locale;

import taiko.virtual.instrument.R;

/**
 * Content lambda for the export sheet. It draws one of three bodies, picked from the current
 * ExportState: the idle or failed form, the running progress bar, or the finished actions. Every
 * state holder and callback it touches is captured here as a final field.
 */
public final class ExportSheet implements t72 {
    public final zv3 $exportProgress;
    public final zv3 $exportSelection;
    public final zv3 $exportState;
    public final zv3 $fileName;
    public final double $durationSeconds;
    public final boolean $canShare;
    public final l72 $onDismiss;
    public final zv3 $selectedFormat;
    public final zv3 $selectedRepeats;
    public final l72 $onExport;
    public final String $sharePath;
    public final zv3 $shareTarget;
    public final SoundExporter $exporter;
    public final yw0 $scope;
    public final Pattern2 $navigator;
    public final Context $context;

    /**
     * Each argument is stored unchanged. The parameter order differs from the field order, so
     * callers must follow this signature and not the field list.
     */
    public ExportSheet(
            double durationSeconds,
            zv3 exportState,
            zv3 fileName,
            zv3 selectedFormat,
            zv3 selectedRepeats,
            l72 onDismiss,
            l72 onExport,
            boolean canShare,
            yw0 scope,
            SoundExporter exporter,
            Pattern2 navigator,
            Context context,
            zv3 exportSelection,
            zv3 exportProgress,
            zv3 shareTarget,
            String sharePath) {
        $durationSeconds = durationSeconds;
        $exportState = exportState;
        $fileName = fileName;
        $selectedFormat = selectedFormat;
        $selectedRepeats = selectedRepeats;
        $onDismiss = onDismiss;
        $onExport = onExport;
        $canShare = canShare;
        $scope = scope;
        $exporter = exporter;
        $navigator = navigator;
        $context = context;
        $exportSelection = exportSelection;
        $exportProgress = exportProgress;
        $shareTarget = shareTarget;
        $sharePath = sharePath;
    }

    @Override
    public final Object g(Object scopeArg, Object composerArg, Object changedArg) {
        yi0 columnScope = (yi0) scopeArg;
        t82 composer = (t82) composerArg;
        int changed = (Integer) changedArg;
        // When bits 6 of the mask are clear, the scope's status is unknown. The composer is asked
        // whether the scope changed, and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            changed |= (composer.n(columnScope) ? 4 : 2);
        }
        // The body runs only when the composer says it must. Otherwise composer.Z() skips the
        // group and the earlier output stays.
        if (composer.W(changed & 1, (changed & 19) != 18)) {
            zk applier = composer.b_3;

            StudioScreenKt.StyledText(
                    qpb.z(R.string.studio_export_title, composer),
                    StudioScreenKt.colorSelected,
                    16,
                    true,
                    null,
                    false,
                    composer,
                    3456,
                    48);

            // Every branch below opens a group with e0 and closes it with x. This keeps the group
            // structure balanced when the state switches between compositions.
            ExportState stateValue = (ExportState) $exportState.getValue();
            // Idle and Failed share one form, so after a failure the user can change the name or
            // format and export again from the same sheet.
            if (ts2.a(stateValue, ExportIdle.INSTANCE)
                    || ts2.a(stateValue, ExportFailed.INSTANCE)) {
                composer.e0(333298539);
                // Both paths open exactly one group, including the empty one in the else branch,
                // and line 107 closes it. Dropping either e0 would unbalance the groups between
                // idle and failed.
                if (stateValue instanceof ExportFailed) {
                    composer.e0(1396224565);

                    StudioScreenKt.StyledText(
                            qpb.z(R.string.studio_export_failed, composer),
                            hi0.c(4294937216L),
                            12,
                            false,
                            null,
                            false,
                            composer,
                            432,
                            56);
                } else {
                    composer.e0(333359671);
                }

                composer.x(false);

                // The field shows the current name, and edits reach $fileName through the
                // StateSetter remembered below.
                String fileNameValue = (String) $fileName.getValue();
                gd6 textStyle = new gd6(
                        StudioScreenKt.colorText,
                        xia.u(15),
                        null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, null, 0, 0, 0L,
                        null, null, null, 0, 0, null, 16777212, null);

                kq5 colors = new kq5(StudioScreenKt.colorSelected, null);

                sp3 modifier = oo5.a(sp3.a_4, 1.0F);
                modifier = m41.e(
                        modifier,
                        j65.b(10.0F));
                modifier = co9.h(StudioScreenKt.colorIdle, modifier);
                modifier = y8.y(modifier, 12.0F);

                // The first pass finds qn0.b in the slot, creates the setter and stores it with
                // o0. Later passes get the same object back, so the field's callback keeps its
                // identity.
                Object keyboard = composer.R();
                if (keyboard == qn0.b) {
                    keyboard = new StateSetter(
                            2, $fileName);
                    composer.o0(keyboard);
                }

                wy.a(
                        fileNameValue,
                        (m72) keyboard,
                        modifier,
                        false,
                        textStyle,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        colors,
                        null,
                        composer,
                        100663344,
                        0);

                StudioScreenKt.SectionLabel(
                        qpb.z(R.string.studio_export_format, composer),
                        composer,
                        0);

                // Row node holding the three format chips.
                x65 formatPolicy = w65.a(
                        nm.g(6.0F),
                        i6.k,
                        composer,
                        6);
                // Folds the 64-bit key token into an int by XOR-ing its halves. For example, token
                // 0x0000000100000002 gives tag 1 ^ 2 = 3.
                long compressToken = composer.U;
                int compressTag = (int) (compressToken ^ (compressToken >>> 32));
                ve4 compLocals = composer.r();
                sp3 compModifier = qpb.v(composer, sp3.a_4);
                xo0 factory = jn0.b;
                if (applier == null) vz9.r();
                composer.h0();
                // When composer.T is set, a new node is created with the factory; otherwise the
                // existing node is reused. The setters that follow run in a fixed order: policy,
                // locals, tag, updater, modifier.
                if (composer.T) {
                    composer.q(factory);
                } else {
                    composer.r0();
                }
                pe pMeasure = jn0.e;
                jr6.b(composer, pMeasure, formatPolicy);
                pe pDensity = jn0.d;
                jr6.b(composer, pDensity, compLocals);
                pe pHash = jn0.f;
                jr6.b(composer, pHash, compressTag);
                yq updater = jn0.g;
                jr6.a(composer, updater);
                pe pModifier = jn0.c;
                jr6.b(composer, pModifier, compModifier);

                // Each chip compares $selectedFormat by reference to a ShareParams constant, so at
                // most one chip shows as selected.
                boolean m4aSelected = $selectedFormat.getValue() == ShareParams.AUDIO;
                Object chipCallback = composer.R();
                if (chipCallback == qn0.b) {
                    // The StateAction code differs per chip (2, 3, 4). Keep each code paired with
                    // its label when reordering the chips.
                    chipCallback = new StateAction(2, $selectedFormat);
                    composer.o0(chipCallback);
                }
                StudioScreenKt.StepNumberChip(
                        "M4A", m4aSelected, (l72) chipCallback, composer, 390);

                boolean mp3Selected = $selectedFormat.getValue() == ShareParams.MP3;
                chipCallback = composer.R();
                if (chipCallback == qn0.b) {
                    chipCallback = new StateAction(3, $selectedFormat);
                    composer.o0(chipCallback);
                }
                StudioScreenKt.StepNumberChip(
                        "MP3", mp3Selected, (l72) chipCallback, composer, 390);

                boolean midiSelected = $selectedFormat.getValue() == ShareParams.MIDI;
                chipCallback = composer.R();
                if (chipCallback == qn0.b) {
                    chipCallback = new StateAction(4, $selectedFormat);
                    composer.o0(chipCallback);
                }
                StudioScreenKt.StepNumberChip(
                        "MIDI", midiSelected, (l72) chipCallback, composer, 390);

                // Closes the format row node.
                composer.x(true);

                StudioScreenKt.SectionLabel(
                        qpb.z(R.string.studio_export_repeats, composer),
                        composer,
                        0);

                // Second row, with the same spacing and node sequence, for the repeat chips.
                x65 repeatPolicy = w65.a(
                        nm.g(6.0F),
                        i6.k,
                        composer,
                        6);
                long repeatToken = composer.U;
                int repeatTag = (int) (repeatToken ^ (repeatToken >>> 32));
                ve4 repeatLocals = composer.r();
                sp3 repeatModifier = qpb.v(composer, sp3.a_4);
                if (applier == null) vz9.r();
                composer.h0();
                if (composer.T) {
                    composer.q(factory);
                } else {
                    composer.r0();
                }
                jr6.b(composer, pMeasure, repeatPolicy);
                jr6.b(composer, pDensity, repeatLocals);
                jr6.b(composer, pHash, repeatTag);
                jr6.a(composer, updater);
                jr6.b(composer, pModifier, repeatModifier);

                // One chip per entry of DrumSamples.repeatCounts; an empty list leaves the row
                // empty. The label is built from the count and "×".
                composer.e0(439918936);
                Iterator itr = DrumSamples.repeatCounts.iterator();
                while (itr.hasNext()) {
                    int rep = ((Number) itr.next()).intValue();
                    var repLabel = kw0.r(rep, "×");
                    // A chip is highlighted only on an exact match. If $selectedRepeats holds a
                    // value outside repeatCounts, no chip shows as selected.
                    var repSelected = rep == ((Number) $selectedRepeats.getValue()).intValue();
                    // The count is a key for the remembered callback. A RepeatSelector is rebuilt
                    // whenever the count at this position changes, so it never holds an outdated
                    // count.
                    boolean repChanged = composer.b(rep);
                    Object repCallback = composer.R();
                    if (repChanged || repCallback == qn0.b) {
                        repCallback = new RepeatSelector(rep, $selectedRepeats);
                        composer.o0(repCallback);
                    }
                    StudioScreenKt.StepNumberChip(repLabel, repSelected, (l72) repCallback, composer, 0);
                }
                // Closes the loop group opened at line 241, then the repeat row node.
                composer.x(false);

                composer.x(true);

                // One decimal in the device locale, for example 12.345 seconds shows as "12.3", or
                // "12,3" where the locale uses a decimal comma.
                StudioScreenKt.StyledText(
                        qpb.A(R.string.studio_export_duration, new Object[] {
                                String.format(Locale.getDefault(), "%.1f", $durationSeconds) }, composer),
                        StudioScreenKt.colorMuted,
                        11,
                        false,
                        null,
                        false,
                        composer,
                        384,
                        56);

                // The action row is aligned inside the column with i6.o and spaced 8 apart.
                sp3 actionAlignment = yi0.a(sp3.a_4, i6.o);
                x65 actionPolicy = w65.a(
                        nm.g(8.0F),
                        i6.k,
                        composer,
                        6);
                long actionToken = composer.U;
                int actionTag = (int) (actionToken ^ (actionToken >>> 32));
                ve4 actionLocals = composer.r();
                sp3 actionModifier = qpb.v(composer, actionAlignment);
                factory = jn0.b;
                if (applier == null) vz9.r();
                composer.h0();
                if (composer.T) {
                    composer.q(factory);
                } else {
                    composer.r0();
                }
                jr6.b(composer, pMeasure, actionPolicy);
                jr6.b(composer, pDensity, actionLocals);
                jr6.b(composer, pHash, actionTag);
                jr6.a(composer, updater);
                jr6.b(composer, pModifier, actionModifier);

                StudioScreenKt.ActionButton(
                        qpb.z(R.string.studio_cancel, composer),
                        false,
                        false,
                        $onDismiss,
                        composer,
                        0,
                        6);

                String exportLabel = qpb.z(R.string.studio_export, composer);
                // Export is enabled only when dz5.t returns false for the current file name.
                boolean exportEnabled = !dz5.t((String) $fileName.getValue());
                // Bitwise | is used instead of || so every comparison runs. Each call occupies its
                // own composer slot, and short-circuiting would shift the later ones.
                boolean exportChanged = composer.n($onExport)
                        | composer.a($canShare)
                        | composer.d($scope)
                        | composer.d($exporter)
                        | composer.d($navigator)
                        | composer.d($context);
                Object exportCallback = composer.R();
                if (exportChanged || exportCallback == qn0.b) {
                    // The starter receives every state holder it may update: state, selection,
                    // progress and share target.
                    exportCallback = new ExportStarter(
                            $onExport,
                            $canShare,
                            $exportSelection,
                            $scope,
                            $exportState,
                            $exporter,
                            $navigator,
                            $context,
                            $selectedFormat,
                            $fileName,
                            $selectedRepeats,
                            $exportProgress,
                            $shareTarget);
                    composer.o0(exportCallback);
                }

                StudioScreenKt.ActionButton(
                        exportLabel,
                        exportEnabled,
                        true,
                        (l72) (e82) exportCallback,
                        composer,
                        384,
                        0);

                // Closes the action row node, then the group opened at line 89.
                composer.x(true);
                composer.x(false);

            } else if (stateValue instanceof ExportRunning) {
                // Running body: a full-width track 8 high with a filled bar on top of it.
                composer.e0(334981932);

                StudioScreenKt.StyledText(
                        qpb.z(R.string.studio_export_working, composer),
                        StudioScreenKt.colorText,
                        13,
                        false,
                        null,
                        false,
                        composer,
                        384,
                        56);

                sp3 progressModifier = oo5.a(
                        sp3.a_4, 1.0F);
                progressModifier = oo5.b(
                        progressModifier, 8.0F);
                progressModifier = m41.e(
                        progressModifier,
                        j65.a());

                progressModifier = co9.h(StudioScreenKt.colorIdle, progressModifier);

                al3 layout = k40.c(
                        i6.b,
                        false);

                long layoutToken = composer.U;
                int layoutTag = (int) (layoutToken ^ (layoutToken >>> 32));
                ve4 layoutLocals = composer.r();
                sp3 layoutModifier = qpb.v(composer, progressModifier);
                xo0 layoutFactory = jn0.b;
                if (applier == null) vz9.r();
                composer.h0();
                if (composer.T) {
                    composer.q(layoutFactory);
                } else {
                    composer.r0();
                }
                jr6.b(composer, jn0.e, layout);
                jr6.b(composer, jn0.d, layoutLocals);
                jr6.b(composer, jn0.f, layoutTag);
                jr6.a(composer, jn0.g);
                jr6.b(composer, jn0.c, layoutModifier);

                progressModifier = sp3.a_4;
                // The bar's width fraction comes from vt4.b applied to the progress, with bounds
                // 0.02 and 1.0.
                progressModifier = oo5.a(
                        progressModifier,
                        vt4.b(((ExportRunning) stateValue).progress, 0.02F, 1.0F));
                progressModifier = oo5.b(
                        progressModifier, 8.0F);
                progressModifier = co9.h(StudioScreenKt.colorSelected, progressModifier);

                k40.a(progressModifier, composer, 0);

                // Closes the box node, then the running group.
                composer.x(true);
                composer.x(false);
            } else if (stateValue instanceof ExportDone) {
                // Done body: share buttons, save, saved or failed notes, and close.
                composer.e0(335374020);

                StudioScreenKt.StyledText(
                        qpb.z(R.string.studio_export_done, composer),
                        StudioScreenKt.colorText,
                        14,
                        true,
                        null,
                        false,
                        composer,
                        3456,
                        48);

                x65 doneLevels = w65.a(
                        nm.g(8.0F),
                        i6.k,
                        composer,
                        6);

                long doneToken = composer.U;
                int doneTag = (int) (doneToken ^ (doneToken >>> 32));
                ve4 doneLocals = composer.r();
                sp3 doneModifier = qpb.v(composer, sp3.a_4);
                xo0 doneFactory = jn0.b;
                if (applier == null) vz9.r();
                composer.h0();
                if (composer.T) {
                    composer.q(doneFactory);
                } else {
                    composer.r0();
                }
                jr6.b(composer, jn0.e, doneLevels);
                jr6.b(composer, jn0.d, doneLocals);
                jr6.b(composer, jn0.f, doneTag);
                jr6.a(composer, jn0.g);
                jr6.b(composer, jn0.c, doneModifier);

                String whatsappLabel = qpb.z(R.string.studio_export_whatsapp, composer);
                // The task is rebuilt when the exporter, the done value or the share path changes.
                // A new ExportDone therefore never shares an old task.
                boolean shareChanged = composer.d($exporter)
                        | composer.d(stateValue)
                        | composer.n($sharePath);

                Object shareCallback = composer.R();
                if (shareChanged || shareCallback == qn0.b) {
                    shareCallback = new ShareFileTask(
                            y65.a,
                            $exporter,
                            (ExportDone) stateValue,
                            $sharePath,
                            0);
                    composer.o0(shareCallback);
                }
                StudioScreenKt.ActionButton(
                        whatsappLabel,
                        false,
                        false,
                        (l72) shareCallback,
                        composer,
                        0,
                        6);

                String shareLabel = qpb.z(R.string.studio_export_share, composer);
                shareChanged = composer.d($exporter)
                        | composer.d(stateValue)
                        | composer.n($sharePath);

                shareCallback = composer.R();
                if (shareChanged || shareCallback == qn0.b) {
                    // Same arguments as the first button except the trailing 1 instead of 0. That
                    // number is all that separates the two share actions.
                    shareCallback = new ShareFileTask(
                            y65.a,
                            $exporter,
                            (ExportDone) stateValue,
                            $sharePath,
                            1);
                    composer.o0(shareCallback);
                }
                StudioScreenKt.ActionButton(
                        shareLabel,
                        false,
                        false,
                        (l72) shareCallback,
                        composer,
                        0,
                        6);

                ExportDone done = (ExportDone) stateValue;
                // Save is enabled only while savedPath is null. After a save, the label switches
                // to the short saved text and the button is disabled.
                boolean saveEnabled = done.savedPath == null;
                String saveLabel = qpb.z(done.savedPath != null
                        ? R.string.studio_export_saved_short
                        : R.string.studio_export_save, composer);

                // Keyed on stateValue, so each new ExportDone gets its own RecordingTask along
                // with $exportState.
                boolean saveChanged = composer.d($scope)
                        | composer.d(stateValue)
                        | composer.d($exporter);

                Object saveCallback = composer.R();
                if (saveChanged || saveCallback == qn0.b) {
                    saveCallback = new RecordingTask(
                            $scope,
                            done,
                            $exporter,
                            $exportState,
                            2);
                    composer.o0(saveCallback);
                }
                StudioScreenKt.ActionButton(
                        saveLabel,
                        saveEnabled,
                        false,
                        (l72) saveCallback,
                        composer,
                        0,
                        4);

                // Closes the share and save row.
                composer.x(true);
                // The saved-path line shows only after a save. Both branches open one group, which
                // line 534 closes.
                if (done.savedPath != null) {
                    composer.e0(336459919);

                    StudioScreenKt.StyledText(
                            qpb.A(R.string.studio_export_saved, new Object[] { done.savedPath }, composer),
                            StudioScreenKt.colorMuted,
                            11,
                            false,
                            null,
                            false,
                            composer,
                            384,
                            56);

                } else {
                    composer.e0(336459918);
                }
                composer.x(false);

                // The failure note does not depend on savedPath and has its own balanced group.
                if (done.saveFailed) {
                    composer.e0(1396330330);

                    StudioScreenKt.StyledText(
                            qpb.z(R.string.studio_export_save_failed, composer),
                            hi0.c(4294937216L),
                            11,
                            false,
                            null,
                            false,
                            composer,
                            432,
                            56);
                } else {
                    composer.e0(336643191);
                }
                composer.x(false);

                sp3 closeModifier = yi0.a(
                        sp3.a_4,
                        i6.o);

                // The close row uses nm.b spacing and flag 0, unlike the other rows.
                x65 closeLevels = w65.a(
                        nm.b,
                        i6.k,
                        composer,
                        0);

                long closeToken = composer.U;
                int closeTag = (int) (closeToken ^ (closeToken >>> 32));
                ve4 closeLocals = composer.r();
                sp3 closeOptions = qpb.v(composer, closeModifier);
                if (applier == null) vz9.r();
                composer.h0();
                if (composer.T) {
                    // Reuses doneFactory, which is the same jn0.b factory as the row above.
                    composer.q(doneFactory);
                } else {
                    composer.r0();
                }
                jr6.b(composer, jn0.e, closeLevels);
                jr6.b(composer, jn0.d, closeLocals);
                jr6.b(composer, jn0.f, closeTag);
                jr6.a(composer, jn0.g);
                jr6.b(composer, jn0.c, closeOptions);

                String closeLabel = qpb.z(R.string.studio_close, composer);

                StudioScreenKt.ActionButton(
                        closeLabel,
                        false,
                        false,
                        $onDismiss,
                        composer,
                        0,
                        6);

                // Closes the close row node, then the done group.
                composer.x(true);
                composer.x(false);

            } else {
                // Any other ExportState subtype closes its group, calls bp2.r() and returns null
                // instead of cq6.a.
                composer.e0(1396224826);
                composer.x(false);
                bp2.r();
                return null;
            }
        } else {
            // Skip path: nothing is drawn again and the earlier output is kept.
            composer.Z();
        }
        return cq6.a;
    }
}
