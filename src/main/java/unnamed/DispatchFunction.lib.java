// Library cases cut from DispatchFunction.java, left out of the build (plain text): Kotlin collections toString (0, 1), Compose ui/foundation/text (2-8, 11-13, 18-21, 24, 27, 28, default), Firestore pipeline evaluator (22), Firebase Sessions DataStore (23), Navigation NavHostFragment (25), CancellationSignal on completion (14), lazily created platform service (15) and one-shot init flag (26) of unpinned SDKs.
// ---- lines 39-39 of DispatchFunction.java (first commit) ----
        boolean defaultResult = true;
// ---- lines 42-189 of DispatchFunction.java (first commit) ----
            case 0:
                // When a collection contains itself, it is printed as "(this Collection)" to avoid
                // endless recursion.
                return arg == (BaseCollection) captured ? "(this Collection)" : String.valueOf(arg);
            /**
             * Formats one entry of the captured map as key, '=', value; an entry with key "a" and
             * value 1 gives "a=1", and a null key gives "null=1" through String.valueOf.
             */
            case 1:
                {
                    // captured must be the map being printed, since its identity is what marks a
                    // self-reference.
                    BaseMap self = (BaseMap) captured;
                    Map.Entry entry = (Map.Entry) arg;
                    int marker = BaseMap.MARKER;
                    // getClass throws NullPointerException for a null entry before any field is
                    // read.
                    entry.getClass();
                    Object key;
                    // When a map contains itself as a key or value, it is printed as "(this Map)".
                    // Without this, building the string would recurse without end.
                    StringBuilder builder = new StringBuilder((key = entry.getKey()) == self ? "(this Map)"
                            : String.valueOf(key)).append('=');
                    Object value = entry.getValue();
                    // The value is tested by identity, as the key is, so only the very same map
                    // object prints as "(this Map)"; an equal but distinct map prints its
                    // contents.
                    return builder.append(value != self ? String.valueOf(value) : "(this Map)").toString();
                }
            /**
             * Renders the target given as arg with the captured host's renderer, passing the
             * context that ActivityUtils.resolveContext finds for the host under ContextKeys.HOST,
             * and returns Unit.
             */
            case 2:
                {
                    HostNode host = (HostNode) captured;
                    RenderTarget target = (RenderTarget) arg;
                    host.renderer.render(target, ActivityUtils.resolveContext(host, ContextKeys.HOST));
                    return Unit.INSTANCE;
                }
            /**
             * Copies one child owner's lines into the captured tracker: first each entry of the
             * child's lineMap at the child's inner coordinator, then the lines held by each
             * coordinator on the way up to the tracker owner's inner coordinator.
             */
            case 3:
                {
                    // captured is the tracker collecting lines, and arg is the child owner whose
                    // lines are merged into it.
                    LineTracker tracker = (LineTracker) captured;
                    LineOwner owner = (LineOwner) arg;
                    Unit result;
                    // An owner whose place order is Integer.MAX_VALUE adds no lines at all.
                    if (owner.placeOrder() == Integer.MAX_VALUE) {
                        result = Unit.INSTANCE;
                    } else {
                        // Layout is redone first when the lines are dirty, so that lineMap holds
                        // current positions before they are copied.
                        if (owner.getLines().dirty) {
                            owner.relayout();
                        }
                        // lineMap values are read as Number and cut to int with intValue, so each
                        // position reaches addLine as a whole number.
                        for (Map.Entry entry : (Set<Map.Entry>) owner.getLines().lineMap.entrySet()) {
                            tracker.addLine((LineKey) entry.getKey(), ((Number) entry.getValue()).intValue(),
                                    owner.innerCoordinator());
                        }
                        // Each coordinator between the child and this owner adds its own lines.
                        // The tracker owner's inner coordinator must be an ancestor; otherwise the
                        // walk reaches a null parent, and getClass throws NullPointerException.
                        Coordinator coordinator = owner.innerCoordinator().parent;
                        coordinator.getClass();
                        // Walk up from the child's inner coordinator to this owner's inner coordinator.
                        while (!coordinator.equals(tracker.owner.innerCoordinator())) {
                            // Each line key a coordinator holds is added again with the position
                            // the tracker reports for that coordinator, so one key can be added
                            // once per coordinator that holds it.
                            for (LineKey line : (Set<LineKey>) tracker.linesOf(coordinator).keySet()) {
                                tracker.addLine(line, tracker.positionOf(coordinator, line), coordinator);
                            }
                            // The step to the parent follows the adds and the loop test runs
                            // before the next pass, so the tracker owner's own inner coordinator
                            // is never visited.
                            coordinator = coordinator.parent;
                            coordinator.getClass();
                        }
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            /**
             * Provides ruler values from the host view's insets into the ruler scope: each ruler
             * in InsetsRulers.ALL gets its current and maximum values, plus source and target
             * while animating, and each rect state gives four edge rulers.
             */
            case 4:
                {
                    ComposeHostView.InsetsCallback callback = (ComposeHostView.InsetsCallback) captured;
                    RulerScope scope = (RulerScope) arg;
                    // this$0 is the ComposeHostView that encloses the callback, so every step
                    // reads that view's insets listener.
                    ComposeHostView view = callback.this$0;
                    // Nothing is provided to the rulers while the insets listener has no
                    // observers.
                    if (view.getInsetsListener().observers.size() > 0) {
                        RulerGroup rulers = InsetsRulers.DEFAULT;
                        RulerNode.Scope rulerScope = (RulerNode.Scope) scope;
                        // The scope is marked touched before the cached position is checked,
                        // whether or not a position was already cached.
                        rulerScope.touched = true;
                        RulerNode node = rulerScope.this$0;
                        LayoutCoords coords = node.coordinates();
                        long cached = rulerScope.cachedPosition;
                        IntPoint.COMPANION.getClass();
                        // The root position and size are cached only while the cached position is
                        // still UNSPECIFIED. After that they are kept until something resets them.
                        if (IntPoint.same(cached, IntPoint.UNSPECIFIED)) {
                            // Position and size are read from the same coords, so the cached pair
                            // describes one layout.
                            rulerScope.cachedPosition = OffsetMath.round(LayoutCoordsUtil.positionInRoot(coords));
                            rulerScope.cachedSize = coords.size();
                        }
                        // The owner's ruler state is invalidated on every pass that gets here,
                        // whether the cache was filled this time or earlier.
                        node.owner().rulerState.invalidate();
                        long size = coords.size();
                        // The insets table is read after the cache step and must hold one
                        // InsetsValues for each ruler in ALL.
                        InsetsTable insets = view.getInsetsListener().insetsTable;
                        // Size is packed as width in the high 32 bits and height in the low 32 bits.
                        int width = (int) (size >> 32);
                        // Example: a packed size of 0x0000019000000320 gives width 0x190 = 400 and
                        // height 0x320 = 800.
                        int height = (int) (size & 0xffffffffL);
                        for (InsetsRuler ruler : InsetsRulers.ALL) {
                            Object entry = insets.lookup(ruler);
                            // getClass throws NullPointerException when the table has no entry for
                            // a ruler, so every ruler in ALL must have one.
                            entry.getClass();
                            InsetsValues values = (InsetsValues) entry;
                            // Every apply gets the same width and height, so all rulers resolve
                            // against the full node size.
                            InsetsRulers.apply(scope, ruler.current(), values.current, width, height);
                            // The source and target rulers are provided only while the insets are
                            // animating. The current and maximum rulers are provided on every
                            // pass.
                            if ((Boolean) values.animating.getValue()) {
                                // Source and target values go to the rulers held in the values
                                // entry itself, not to rulers taken from ruler.
                                InsetsRulers.apply(scope, values.sourceRuler, values.source, width, height);
                                InsetsRulers.apply(scope, values.targetRuler, values.target, width, height);
                            }
                            // The maximum ruler is applied after any animation rulers, so it is
                            // the last one provided for each entry.
                            InsetsRulers.apply(scope, ruler.maximum(), values.maximum, width, height);
                        }
                        StateVector rectStates = view.getInsetsListener().rectStates;
                        // isNotEmpty guards the rect loop, so with no rect states rectRulers is
                        // never read.
                        if (rectStates.isNotEmpty()) {
                            RulerList rectRulers = view.getInsetsListener().rectRulers;
                            Object[] items = rectStates.items;
                            int count = rectStates.size;
                            // The rect states and rect rulers are read by the same index, so
                            // rectRulers must hold at least as many entries as rectStates.
                            for (int index = 0; index < count; index++) {
                                // Each state is cast to RectState and read with getValue, so the
                                // rect current on this pass is used.
                                ValueHolder state = (RectState) items[index];
                                RectRulers rulerSet = (RectRulers) rectRulers.get(index);
                                Rect rect = (Rect) state.getValue();
                                Ruler leftRuler = rulerSet.left();
                                float left = rect.left;
                                RulerNode.Scope target = (RulerNode.Scope) scope;
                                // The four edges are provided in the order left, top, right,
                                // bottom, all from the one rect read above.
                                target.provide(leftRuler, left);
                                target.provide(rulerSet.top(), rect.top);
                                target.provide(rulerSet.right(), rect.right);
                                target.provide(rulerSet.bottom(), rect.bottom);
                            }
                        }
                    }
                    // Unit is returned whether or not the listener had observers.
                    return Unit.INSTANCE;
                }
            /**
             * Loads the resource whose id the request carries through the captured loader and
             * returns what load returns, unchanged.
             */
            case 5:
                return ((ResourceLoader) captured).load(((ResourceRequest) arg).id);
            /**
             * Resolves the request against the captured Resources through ResourceUtils.resolve
             * and returns its result.
             */
            case 6:
                {
                    Resources resources = (Resources) captured;
                    return ResourceUtils.resolve((ResourceRequest) arg, resources);
                }
            /**
             * Sets HANDLE_INFO on the semantics receiver to a Cursor handle at the cursor's
             * position with the Middle anchor; position() is read on each call, so the info
             * follows the cursor.
             */
            case 7:
                {
                    CursorState cursor = (CursorState) captured;
                    ((SemanticsReceiver) arg).set(SemanticsKeys.HANDLE_INFO,
                            new HandleInfo(HandleKind.Cursor, cursor.position(), HandleAnchor.Middle, true, null));
                    return Unit.INSTANCE;
                }
            /**
             * Attaches the job given as arg to the captured target and returns Unit.
             */
            case 8:
                {
                    JobTarget target = (JobTarget) captured;
                    Job2 job = (Job2) arg;
                    NodeKind nodeKind = NodeKinds.JOB;
                    target.attach(job);
                    return Unit.INSTANCE;
                }
// ---- lines 220-553 of DispatchFunction.java (first commit) ----
            case 11:
                {
                    // Returns a new SourceDisposer over the captured state on every call, so each
                    // call gets its own disposer.
                    SourceState state = (SourceState) captured;
                    DisposableScope scope = (DisposableScope) arg;
                    return new SourceDisposer(state);
                }
            /**
             * Builds the border's draw result from the cache scope: it settles a stroke width in
             * pixels, then draws by outline kind (generic path, rounded rectangle or plain
             * rectangle), filling instead of stroking when the stroke would cover the box.
             */
            case 12:
                {
                    BorderNode border = (BorderNode) captured;
                    CacheScope drawScope = (CacheScope) arg;
                    // width is in dp, so the first test scales it by density before checking its
                    // sign.
                    float width = border.width;
                    DrawResult result;
                    // A border is drawn only when the stroke is non-negative and the box has a
                    // positive smaller side. Any other case takes the final else branch.
                    if (drawScope.getDensity() * width >= 0.0F && Size.minDimension(drawScope.context.size()) > 0.0F) {
                        // Example: at density 2 a width of 0 gives the 1-pixel hairline below,
                        // while a width of 1.2 gives ceil(2.4) = 3 before the cap.
                        float widthDp = border.width;
                        DpValue.COMPANION.getClass();
                        float strokePx;
                        if (DpValue.same(widthDp, 0.0F)) {
                            // Zero width means a one-pixel hairline.
                            strokePx = 1.0F;
                        } else {
                            float dpWidth = border.width;
                            strokePx = (float) Math.ceil(drawScope.getDensity() * dpWidth);
                        }
                        // The stroke is capped at half the smaller side, rounded up, so the border
                        // can never be thicker than the box allows; for example, a 1.5dp width at
                        // density 2.5 gives ceil(3.75) = 4, and a 6×20 box caps it at ceil(3) = 3.
                        float min = Math.min(strokePx,
                                (float) Math.ceil(Size.minDimension(drawScope.context.size()) / 2.0F));
                        // halfStroke is used both as the rectangle offset and as a value handed to
                        // the round-border draw.
                        float halfStroke = min / 2.0F;
                        long halfBits = Float.floatToRawIntBits(halfStroke);
                        // The same half-stroke is packed into both 32-bit halves, giving an offset
                        // of (halfStroke, halfStroke); for example, min 4 gives (2, 2).
                        long topLeft = Float.floatToRawIntBits(halfStroke) & 0xffffffffL | halfBits << 32;
                        OffsetValue.Companion offsetCompanion = OffsetValue.COMPANION;
                        // The size is shrunk by one full stroke so that a stroke of width min,
                        // centred on a rectangle at (halfStroke, halfStroke), stays inside the
                        // bounds; for example, 100×40 with min 4 gives 96×36 at (2, 2), and the
                        // stroke spans 0 to 100.
                        float insetWidth = Float.intBitsToFloat((int) (drawScope.context.size() >> 32)) - min;
                        float insetHeight = Float.intBitsToFloat((int) (drawScope.context.size() & 0xffffffffL)) - min;
                        long insetSize = (long) Float.floatToRawIntBits(insetWidth) << 32
                                | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                        // doubleStroke serves twice: as the fill test against the smaller side,
                        // and as the stroke width of the generic outline's offscreen draw.
                        float doubleStroke = min * 2.0F;
                        boolean fillArea;
                        // When twice the stroke is wider than the smaller side, the border would
                        // cover the whole area, so the shape is filled instead; for example, a
                        // 5×20 box with min 3 gives 6 > 5, so it fills.
                        if (doubleStroke > Size.minDimension(drawScope.context.size())) {
                            fillArea = true;
                        } else {
                            fillArea = false;
                        }
                        // The outline is created anew on every call from the current size and
                        // layout direction.
                        ShapeOutline outline = border.shape.createOutline(drawScope.context.size(),
                                drawScope.context.getLayoutDirection(), drawScope);
                        // Only generic outlines that are not filled use the offscreen bitmap
                        // below; rounded and rectangle outlines draw from their own geometry or a
                        // cached path.
                        if (outline instanceof ShapeOutline.Generic) {
                            BrushSpec brush = border.brush;
                            ShapeOutline.Generic generic = (ShapeOutline.Generic) outline;
                            PathSpec path = generic.path;
                            if (fillArea) {
                                // A filled generic outline goes to DrawLambda(9, ...) with the
                                // path and brush, skipping all cache and bitmap work.
                                result = drawScope.onDraw(new DrawLambda(9, generic, brush));
                            } else {
                                int format;
                                ColorFilterSpec tint;
                                // Solid brushes are drawn into an ALPHA8 bitmap and coloured later
                                // by a tint of the brush colour at full alpha. Other brushes use
                                // format 0 and no tint.
                                if (brush instanceof SolidBrushSpec) {
                                    BitmapFormat.COMPANION.getClass();
                                    format = BitmapFormat.ALPHA8;
                                    tint = ((ColorFilters.Factory) null).tint(ColorFilters.MODE,
                                            Colors.withAlpha(((SolidBrushSpec) brush).color, 1.0F));
                                } else {
                                    BitmapFormat.COMPANION.getClass();
                                    format = 0;
                                    tint = null;
                                }
                                // The path bounds set both the size of a new bitmap and the
                                // translation applied while painting into it.
                                Bounds bounds = ((AndroidPath) path).getBounds();
                                float top = bounds.top;
                                float left = bounds.left;
                                BorderCache cache = border.cache;
                                // The cache is created on first use and stored on the node, so
                                // later draws reuse its path and bitmap.
                                if (cache == null) {
                                    cache = new BorderCache(null, null, null, null, 15, null);
                                    border.cache = cache;
                                }
                                // cache.path is likewise created once and kept on the cache.
                                PathSpec cachePath = cache.path;
                                if (cachePath == null) {
                                    cachePath = Paths.create();
                                    cache.path = cachePath;
                                }
                                AndroidPath androidPath = (AndroidPath) cachePath;
                                // The cached path is reused across draws, so it is reset before it
                                // is rebuilt from the current bounds.
                                androidPath.reset();
                                // addBounds puts the bounds rectangle into the emptied path before
                                // op combines it with the outline.
                                PathUtils.addBounds(cachePath, bounds);
                                PathOps.COMPANION.getClass();
                                // op with mode 0 combines the rebuilt bounds rectangle with the
                                // outline into cachePath, the path drawn in the scaled second pass
                                // below.
                                androidPath.op(androidPath, path, 0);
                                // bitmapRef is the holder passed to CachedBorderDraw; it receives
                                // the bitmap only once the offscreen painting has finished.
                                AudioFormatHolder bitmapRef = new AudioFormatHolder();
                                // The bitmap size is the path bounds rounded up to whole pixels,
                                // width in the high 32 bits and height in the low 32 bits; for
                                // example, bounds 10.2 × 7.0 give 11 × 7.
                                long bitmapSize = (long) (int) (float) Math.ceil(bounds.right - left) << 32
                                        | (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL;
                                IntSizeValue.Companion sizeCompanion = IntSizeValue.COMPANION;
                                BorderCache borderCache = border.cache;
                                borderCache.getClass();
                                // bitmap and canvas come from border.cache, the same cache whose
                                // path was rebuilt above; both may still be null on first use.
                                ImageBitmapSpec bitmap = borderCache.bitmap;
                                DrawCanvas canvas = borderCache.canvas;
                                BitmapFormat currentFormat;
                                if (bitmap != null) {
                                    Bitmap.Config config = ((AndroidImageBitmap) bitmap).bitmap.getConfig();
                                    config.getClass();
                                    // currentFormat is derived from the existing bitmap's
                                    // Bitmap.Config through BitmapConfigs.toFormat.
                                    currentFormat = BitmapFormat.of(BitmapConfigs.toFormat(config));
                                } else {
                                    currentFormat = null;
                                }
                                int compatible;
                                // An existing bitmap whose format value is 0 is accepted for any
                                // requested format; any other existing format must equal the
                                // requested one, and a missing bitmap is never compatible.
                                if (currentFormat == null || currentFormat.value != 0) {
                                    BitmapFormat existingFormat;
                                    if (bitmap != null) {
                                        Bitmap.Config config = ((AndroidImageBitmap) bitmap).bitmap.getConfig();
                                        config.getClass();
                                        existingFormat = BitmapFormat.of(BitmapConfigs.toFormat(config));
                                    } else {
                                        existingFormat = null;
                                    }
                                    if (!Interpolator.isPresent(existingFormat) || format != existingFormat.value) {
                                        compatible = 0;
                                    } else {
                                        compatible = 1;
                                    }
                                } else {
                                    compatible = 1;
                                }
                                // Reuse the cached bitmap unless it is missing, too small or of another format.
                                reuse: {
                                    // The cached bitmap and canvas are kept only while the draw
                                    // area fits inside the bitmap in both directions and the
                                    // formats are compatible; otherwise a new bitmap sized to the
                                    // path bounds replaces both.
                                    if (bitmap != null && canvas != null) {
                                        // The fit test compares the draw area with the cached
                                        // bitmap's pixel size, not with the path bounds; for
                                        // example a 100 by 40 area with a 120 by 50 bitmap of a
                                        // compatible format keeps the old bitmap.
                                        float intBitsToFloat = Float.intBitsToFloat((int) (drawScope.context.size() >> 32));
                                        Bitmap rawBitmap = ((AndroidImageBitmap) bitmap).bitmap;
                                        if (!(intBitsToFloat > rawBitmap.getWidth()) && (!(Float.intBitsToFloat(
                                                (int) (drawScope.context.size() & 0xffffffffL)) > rawBitmap.getHeight())
                                                && compatible != 0)) {
                                            break reuse;
                                        }
                                    }
                                    // A new bitmap takes the rounded-up bounds size, 11 by 7 in
                                    // the example above, in the format chosen for the brush.
                                    AndroidImageBitmap created = Bitmaps.create((int) (bitmapSize >> 32),
                                            (int) (bitmapSize & 0xffffffffL), format);
                                    bitmap = created;
                                    borderCache.bitmap = bitmap;
                                    canvas = Canvases.wrap(created);
                                    borderCache.canvas = canvas;
                                }
                                // The CanvasScope is created once per cache and kept; only its
                                // params are swapped for each draw.
                                CanvasScope canvasScope = borderCache.scope;
                                if (canvasScope == null) {
                                    canvasScope = new CanvasScope();
                                    borderCache.scope = canvasScope;
                                }
                                CanvasScope.Context context = canvasScope.context;
                                CanvasScope.Params params = canvasScope.params;
                                long drawSize = IntSizes.toSize(bitmapSize);
                                Direction layoutDirection = drawScope.context.getLayoutDirection();
                                // The shared CanvasScope parameters are pointed at this bitmap
                                // only for the duration of the offscreen draw, and the old values
                                // are put back afterwards, so the scope is left as it was found.
                                Job2 oldDensity = params.density;
                                Direction oldDirection = params.direction;
                                DrawCanvas oldCanvas = params.canvas;
                                long oldSize = params.size;
                                params.density = drawScope;
                                params.direction = layoutDirection;
                                params.canvas = canvas;
                                params.size = drawSize;
                                // This save is paired with the restore that follows the translated
                                // drawing.
                                canvas.save();
                                Colors.COMPANION.getClass();
                                // The clear uses TRANSPARENT over the whole bitmap size from
                                // offset 0, before the translation below is applied.
                                long clear = Colors.TRANSPARENT;
                                BlendModes.COMPANION.getClass();
                                // The bitmap may be reused from an earlier draw, so it is cleared
                                // to transparent before anything new is painted.
                                DrawOps.drawRect(canvasScope, clear, 0L, drawSize, 58);
                                // The translation maps the top-left of the path bounds to the
                                // bitmap origin. The finally block undoes it even if drawing
                                // throws.
                                float dx = -left;
                                float dy = -top;
                                // After translating by (-left, -top), a path whose bounds start at
                                // (5, 3) is drawn from the bitmap's top-left pixel.
                                context.transform.translate(dx, dy);
                                try {
                                    // The outline is stroked at twice the border width. Because
                                    // the stroke is centred on the path, only about half of it
                                    // lies on each side of the outline.
                                    DrawOps.drawPath(canvasScope, generic.path, brush, 0.0F,
                                            new StrokeStyle(doubleStroke, 0.0F, 0, 0, null, 30, null), null, 0, 52);
                                    // The scale factors grow the drawing by one pixel about the
                                    // centre; for example, a 100-pixel width gives 101/100 = 1.01,
                                    // which adds half a pixel on each side.
                                    float scaleX = (Float.intBitsToFloat((int) (canvasScope.getSize() >> 32)) + 1.0F)
                                            / Float.intBitsToFloat((int) (canvasScope.getSize() >> 32));
                                    float scaleY = (Float.intBitsToFloat((int) (canvasScope.getSize() & 0xffffffffL)) + 1.0F)
                                            / Float.intBitsToFloat((int) (canvasScope.getSize() & 0xffffffffL));
                                    // center and savedSize are read before the scale, so the inner
                                    // finally block can put the size back.
                                    long center = canvasScope.getCenter();
                                    long savedSize = context.getSize();
                                    // The canvas save is paired with the restore in the finally
                                    // block, and the saved size is written back there, so the
                                    // scale never leaks into later drawing.
                                    context.getCanvas().save();
                                    try {
                                        // Scaling about the bitmap centre keeps the grown copy of
                                        // cachePath centred over the stroked outline.
                                        context.transform.scale(scaleX, scaleY, center);
                                        DrawOps.drawPath(canvasScope, cachePath, brush, 0.0F, null, null, 0, 28);
                                    } finally {
                                        context.getCanvas().restore();
                                        // setSize puts back the size saved before the scale, after
                                        // the canvas restore.
                                        context.setSize(savedSize);
                                    }
                                } finally {
                                    context.transform.translate(-dx, -dy);
                                }
                                // This restore pairs with canvas.save before the clear, and the
                                // four params are put back only after it.
                                canvas.restore();
                                params.density = oldDensity;
                                params.direction = oldDirection;
                                params.canvas = oldCanvas;
                                params.size = oldSize;
                                ((AndroidImageBitmap) bitmap).bitmap.prepareToDraw();
                                // The holder gets the bitmap only after prepareToDraw and after
                                // the params are restored.
                                bitmapRef.value = bitmap;
                                // CachedBorderDraw gets the path bounds, the holder with the
                                // bitmap, its pixel size and the tint, which is null for brushes
                                // that are not solid.
                                result = drawScope.onDraw(new CachedBorderDraw(bounds, bitmapRef, bitmapSize, tint));
                            }
                        } else if (outline instanceof ShapeOutline.Rounded) {
                            BrushSpec brush = border.brush;
                            RoundedBounds roundRect = ((ShapeOutline.Rounded) outline).roundRect;
                            // A round rect that RoundedBoundsUtil.isSimple accepts is drawn by
                            // RoundBorderDraw without a path, with only its top-left radius
                            // passed, along with stroke min, offset topLeft and size insetSize.
                            if (RoundedBoundsUtil.isSimple(roundRect)) {
                                long radius = roundRect.topLeftRadius;
                                // The stroke for the simple round rect is min wide, the same
                                // capped width a rectangle stroke uses.
                                StrokeStyle stroke = new StrokeStyle(min, 0.0F, 0, 0, null, 30, null);
                                result = drawScope.onDraw(new RoundBorderDraw(fillArea, brush, radius, halfStroke, min,
                                        topLeft, insetSize, stroke));
                            } else {
                                // Other round rects are drawn as a path kept on border.cache,
                                // reset and rebuilt from the current round rect on every draw.
                                BorderCache cache = border.cache;
                                if (cache == null) {
                                    cache = border.cache = new BorderCache(null, null, null, null, 15, null);
                                }
                                PathSpec cachePath = cache.path;
                                if (cachePath == null) {
                                    cachePath = Paths.create();
                                    cache.path = cachePath;
                                }
                                AndroidPath androidPath = (AndroidPath) cachePath;
                                androidPath.reset();
                                PathUtils.addRoundRect(androidPath, roundRect);
                                // Unless the area is filled, an inner rounded rectangle is
                                // combined with the outer one. It is inset by min on each side,
                                // and each corner radius is shrunk by min.
                                if (!fillArea) {
                                    AndroidPath inner = Paths.create();
                                    // Example: a 100 by 40 round rect with min 4 gives the inner
                                    // round rect the values 4, 4, 96 and 36.
                                    float innerWidth = roundRect.width() - min;
                                    float innerHeight = roundRect.height() - min;
                                    long shrunkTopLeft = BorderMath.shrink(roundRect.topLeftRadius, min);
                                    long shrunkTopRight = BorderMath.shrink(roundRect.topRightRadius, min);
                                    long shrunkBottomLeft = BorderMath.shrink(roundRect.bottomLeftRadius, min);
                                    long shrunkBottomRight = BorderMath.shrink(roundRect.bottomRightRadius, min);
                                    PathUtils.addRoundRect(inner, new RoundedBounds(min, min, innerWidth, innerHeight,
                                            shrunkTopLeft, shrunkTopRight, shrunkBottomRight, shrunkBottomLeft, null));
                                    PathOps.COMPANION.getClass();
                                    // op with mode 0 combines the outer round rect and the inner
                                    // one in androidPath, the path handed to DrawLambda(8, ...).
                                    androidPath.op(androidPath, inner, 0);
                                }
                                result = drawScope.onDraw(new DrawLambda(8, androidPath, brush));
                            }
                        } else if (outline instanceof ShapeOutline.Rectangle) {
                            BrushSpec brush = border.brush;
                            // A filled border covers the whole area from the origin, so the
                            // half-stroke offset and the inset size are not used.
                            if (fillArea) {
                                OffsetValue.COMPANION.getClass();
                                topLeft = 0L;
                            }
                            // Example: a 100 by 40 box with min 4 and no fill strokes a 96 by 36
                            // rectangle at (2, 2) with width 4; when filling, the full 100 by 40
                            // area is filled from (0, 0).
                            long rectSize = fillArea ? drawScope.context.size() : insetSize;
                            DrawStyleSpec style = fillArea ? FillStyle.INSTANCE
                                    : new StrokeStyle(min, 0.0F, 0, 0, null, 30, null);
                            result = drawScope.onDraw(new RectBorderDraw(brush, topLeft, rectSize, style));
                        } else {
                            // Any outline that is not Generic, Rounded or Rectangle reaches
                            // Errors.unreachable.
                            Errors.unreachable();
                            result = null;
                        }
                    } else {
                        // When the size and stroke test fails, the result is SimpleDrawLambda(4).
                        result = drawScope.onDraw(new SimpleDrawLambda(4));
                    }
                    return result;
                }
            /**
             * Asks the captured node to bring the bounds given as arg into view by launching a
             * RevealTask in the node's coroutine scope.
             */
            case 13:
                {
                    BringIntoViewNode node = (BringIntoViewNode) captured;
                    Bounds bounds = (Bounds) arg;
                    // Work is launched only while the node is attached. Otherwise the bounds are
                    // dropped.
                    if (node.isAttached) {
                        // The launch returns at once and the reveal runs later in the node's
                        // scope, so this call never waits for it.
                        Checks.launch(node.getCoroutineScope(), null, null,
                                new BringIntoViewNode.RevealTask(node, bounds, null), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // captured is the signal to cancel, and arg is the cause passed in on
                    // completion.
                    CancellationSignal signal = (CancellationSignal) captured;
                    // The signal is cancelled only when completion carries a throwable. Normal
                    // completion leaves it untouched.
                    if ((Throwable) arg != null) {
                        signal.cancel();
                    }
                    return Unit.INSTANCE;
                }
            /**
             * Returns the holder's service, making it on the first call: a PlatformService over
             * the holder's context when SdkFlags.SUPPORTED is set, otherwise the shared
             * FallbackService.INSTANCE.
             */
            case 15:
                {
                    ServiceHolder holder = (ServiceHolder) captured;
                    ServiceRequest request = (ServiceRequest) arg;
                    // service is read from the holder, so a later call returns the object stored
                    // by the first.
                    Service service = holder.service;
                    // The service is created once and stored on the holder. The request argument
                    // does not affect which service is returned.
                    if (service == null) {
                        if (SdkFlags.SUPPORTED) {
                            service = new PlatformService(holder.context);
                        } else {
                            service = FallbackService.INSTANCE;
                        }
                        holder.service = service;
                    }
                    return service;
                }
// ---- lines 603-782 of DispatchFunction.java (first commit) ----
            case 18:
                {
                    // Clears the active drop-target chain under a node for the captured event: an
                    // attached node first clears its active child, then drops its own activeChild
                    // and target.
                    DropEvent event = (DropEvent) captured;
                    DropTargetNode dropNode = (DropTargetNode) arg;
                    int marker = DropTargetNode.MARKER;
                    TraversalAction action;
                    // A detached node is not touched, and its subtree is skipped.
                    if (!dropNode.node.isAttached) {
                        action = TraversalAction.SkipSubtreeAndContinueTraversal;
                    } else {
                        // Only the active child is followed, not every child of the node.
                        DropTarget child = dropNode.activeChild;
                        if (child != null) {
                            DropTargetNode childNode = (DropTargetNode) child;
                            // The visitor repeats this same kind against the same event. As a
                            // result, the active child and its active descendants are cleared
                            // before this node's own fields are cleared.
                            DispatchFunction visitor = new DispatchFunction(event, 18);
                            // The child's descendants are visited only when the child itself
                            // answers ContinueTraversal; a detached child answers
                            // SkipSubtreeAndContinueTraversal, so its subtree is left alone.
                            if (visitor.invoke(childNode) == TraversalAction.ContinueTraversal) {
                                Traversals.traverseDescendants(childNode, visitor);
                            }
                        }
                        dropNode.activeChild = null;
                        dropNode.target = null;
                        action = TraversalAction.ContinueTraversal;
                    }
                    return action;
                }
            /**
             * Releases the captured object and returns Unit.
             */
            case 19:
                {
                    Releasable releasable = (Releasable) captured;
                    Listener2 listener = (Listener2) arg;
                    releasable.release();
                    return Unit.INSTANCE;
                }
            /**
             * Decides whether an input node passes: a KeyInputNode goes to the captured filter,
             * whose result must be a Boolean or the cast throws ClassCastException.
             */
            case 20:
                {
                    KeyFilter filter = (KeyFilter) captured;
                    InputNode node = (InputNode) arg;
                    // Nodes that are not key input nodes always yield true.
                    return node instanceof KeyInputNode ? ((Boolean) filter.invoke(node)).booleanValue() : defaultResult;
                }
            /**
             * Formats one edit command as a log line and marks the current one; for example a
             * current commit of "hello" with newCursorPosition 1 gives " >
             * CommitTextCommand(text.length=5, newCursorPosition=1)", and a backspace that is not
             * current gives "   BackspaceCommand()".
             */
            case 21:
                {
                    EditOp current = (EditOp) captured;
                    EditOp command = (EditOp) arg;
                    // The current command is marked with " > ", and every other command is padded
                    // to the same three-character width.
                    String prefix = current == command ? " > " : "   ";
                    int length;
                    int cursorPosition;
                    String label;
                    String description;
                    // Commit and composing commands print only their text length and cursor
                    // position; the other known kinds use their own toString or a fixed name.
                    if (command instanceof CommitTextOp) {
                        CommitTextOp commit = (CommitTextOp) command;
                        // Only the text length is logged, never the text itself.
                        length = commit.text.raw.length();
                        cursorPosition = commit.newCursorPosition;
                        label = "CommitTextCommand(text.length=";
                        description = LogUtil.concatInts(label, length, ", newCursorPosition=", cursorPosition, ")");
                    } else if (!(command instanceof SetComposingTextOp)) {
                        if (command instanceof SetComposingRegionOp) {
                            description = ((SetComposingRegionOp) command).toString();
                        } else if (command instanceof DeleteSurroundingOp) {
                            description = ((DeleteSurroundingOp) command).toString();
                        } else if (command instanceof DeleteSurroundingInCodePointsOp) {
                            description = ((DeleteSurroundingInCodePointsOp) command).toString();
                        } else if (command instanceof SetSelectionOp) {
                            description = ((SetSelectionOp) command).toString();
                        } else if (command instanceof FinishComposingOp) {
                            description = "FinishComposingTextCommand()";
                        } else if (command instanceof BackspaceOp) {
                            description = "BackspaceCommand()";
                        } else if (command instanceof MoveCursorOp) {
                            description = ((MoveCursorOp) command).toString();
                        } else if (command instanceof DeleteAllOp) {
                            description = "DeleteAllCommand()";
                        } else {
                            // The simple name comes from ClassRefs over the runtime class, so a
                            // subclass prints its own name.
                            String className = ClassRefs.of(command.getClass()).simpleName();
                            // When the class has no simple name, "{anonymous EditCommand}" is used
                            // in its place.
                            description = "Unknown EditCommand: ".concat(className == null ? "{anonymous EditCommand}" : className);
                        }
                    } else {
                        SetComposingTextOp composing = (SetComposingTextOp) command;
                        length = composing.text.raw.length();
                        cursorPosition = composing.newCursorPosition;
                        label = "SetComposingTextCommand(text.length=";
                        description = LogUtil.concatInts(label, length, ", newCursorPosition=", cursorPosition, ")");
                    }
                    // prefix.concat puts the three-character marker in front, so every line's
                    // description starts at the same column.
                    return prefix.concat(description);
                }
            /**
             * Turns an arriving evaluation result into an EvaluateResultValue holding the pending
             * entry's value.
             */
            case 22:
                {
                    Evaluator.Pending pending = (Evaluator.Pending) captured;
                    EvalResult result = (EvalResult) arg;
                    int marker = Evaluator.Pending.MARKER;
                    // The result is checked for null only. The returned value comes from the
                    // pending entry.
                    result.getClass();
                    // pending.value is read when the result arrives, not when the pending entry
                    // was made.
                    return new EvaluateResultValue(pending.value);
                }
            /**
             * Handles corrupt session data: it logs a warning with the error and returns a
             * replacement SessionData.
             */
            case 23:
                {
                    SessionDataSerializer serializer = (SessionDataSerializer) captured;
                    CodecIoException error = (CodecIoException) arg;
                    SessionLog log = SessionLog.INSTANCE;
                    // After the warning is logged, the corrupt data is replaced by a fresh
                    // SessionData built from the factory.
                    error.getClass();
                    // The error is passed to Log.w as the throwable, so its stack trace is logged
                    // with the message.
                    Log.w("FirebaseSessions", "CorruptionException in session data DataStore", error);
                    // The replacement wraps what serializer.factory.create(null) returns; the
                    // other arguments are passed as written.
                    return new SessionData(serializer.factory.create(null), null, null, 6, null);
                }
            /**
             * Resolves a typeface through the captured loader for a copy of the request whose
             * first field is null, and returns the current value of what resolve returns.
             */
            case 24:
                {
                    TypefaceLoader loader = (TypefaceLoader) captured;
                    TypefaceRequest request = (TypefaceRequest) arg;
                    // weight, style, synthesis and extra are read from the request before the copy
                    // is built.
                    WeightValue weight = request.weight;
                    int style = request.style;
                    int synthesis = request.synthesis;
                    Object extra = request.extra;
                    // The request is rebuilt with its first field set to null, while weight,
                    // style, synthesis and the extra value are kept.
                    return loader.resolve(new TypefaceRequest(null, weight, style, synthesis, extra, null)).getValue();
                }
            /**
             * Binds the captured object to the owner passed as arg in a new OwnerBinding(1, ...);
             * a null owner throws NullPointerException at getClass.
             */
            case 25:
                {
                    androidx.navigation.fragment.b navFragment = (androidx.navigation.fragment.b) captured;
                    NavOwner owner = (NavOwner) arg;
                    int marker = androidx.navigation.fragment.b.j;
                    owner.getClass();
                    return new OwnerBinding(1, navFragment, owner);
                }
            case 26:
                {
                    // The cast is to OneShotSink while the variable is a ResultSink, so captured
                    // must be a OneShotSink.
                    ResultSink sink = (OneShotSink) captured;
                    // The flag is shared and changed by compare-and-set, so at most one call
                    // across all instances and threads ever delivers.
                    if (InitFlags.started.compareAndSet(false, true)) {
                        // deliver runs after the flag is set, so if it throws the flag stays true
                        // and no later call retries.
                        sink.deliver(Unit.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            /**
             * Runs the node's draw block, if one is set, with the canvas and the layer of the
             * scope's draw context.
             */
            case 27:
                {
                    LayerNode layerNode = (LayerNode) captured;
                    LayerDrawScope scope = (LayerDrawScope) arg;
                    // The canvas is read before the draw block check, so it is fetched even when
                    // nothing is drawn.
                    DrawCanvas canvas = scope.getDrawContext().getCanvas();
                    Function2 block = layerNode.drawBlock;
                    // When no draw block is set, nothing is drawn.
                    if (block != null) {
                        // The block gets two arguments, canvas first and layer second.
                        block.invoke(canvas, scope.getDrawContext().layer);
                    }
                    return Unit.INSTANCE;
                }
            /**
             * Records a new layout result on the captured holder, then passes the same result to
             * the holder's listener if one is set.
             */
            case 28:
                {
                    LayoutCallbackHolder holder = (LayoutCallbackHolder) captured;
                    LayoutOutput layout = (LayoutOutput) arg;
                    // The holder is updated before the optional listener is notified.
                    holder.update(layout);
                    // listener is read after update runs, so a listener set during update is the
                    // one called.
                    Function1 listener = holder.listener;
                    if (listener != null) {
                        listener.invoke(layout);
                    }
                    return Unit.INSTANCE;
                }
            /**
             * Used for every kind not listed; it stops a traversal at the first matched candidate.
             */
            default:
                {
                    CollectorState state = (CollectorState) captured;
                    TraversalAction action;
                    // The first matched candidate clears searching and cancels the rest of the
                    // traversal.
                    if (((CandidateNode) arg).matched) {
                        state.searching = false;
                        action = TraversalAction.CancelTraversal;
                    } else {
                        // An unmatched candidate leaves searching as it was and lets the traversal
                        // go on.
                        action = TraversalAction.ContinueTraversal;
                    }
                    return action;
                }
