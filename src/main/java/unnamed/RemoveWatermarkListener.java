/*
 * Called with the switch's new checked value; it records the choice in payToRemove, builds a new
 * OverlayStyle, gives it to both styleRef and the preview view, and relabels the start button.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The "remove the app watermark" switch of the tutorial-video options: checked, the video goes
 * without the app's watermark (brandText) and starting it costs price coins (SaveVideoStyleAction
 * spends them), which the start button shows.
 */
public final class RemoveWatermarkListener implements Function1 {
    public final Context context;
    public final int price;
    public final Ref.ObjectRef switchRef;
    public final Ref.BooleanRef payToRemove;
    public final Ref.ObjectRef startButtonRef;
    public final String startLabel;
    public final String brandText;
    public final Ref.ObjectRef styleRef;
    public final TutorialVideoPreview rowView;

    public RemoveWatermarkListener(Context context, int price, Ref.ObjectRef switchRef, Ref.BooleanRef payToRemove,
                                   Ref.ObjectRef startButtonRef, String startLabel, String brandText,
                                   Ref.ObjectRef styleRef, TutorialVideoPreview rowView) {
        this.context = context;
        this.price = price;
        this.switchRef = switchRef;
        this.payToRemove = payToRemove;
        this.startButtonRef = startButtonRef;
        this.startLabel = startLabel;
        this.brandText = brandText;
        this.styleRef = styleRef;
        this.rowView = rowView;
    }

    @Override
    public Object invoke(Object checked) {
        // The argument must be a non-null Boolean; unboxing a null would throw.
        boolean remove = (Boolean) checked;
        payToRemove.element = remove;
        // Keep mask 223: every field but brandText.
        OverlayStyle copy = OverlayStyle.copy((OverlayStyle) styleRef.element, false, false, false, null, 0,
                remove ? null : brandText, 0, false, 223);
        styleRef.element = copy;
        // The preview holds its own reference to the style, so it is set and redrawn separately
        // from styleRef.
        rowView.overlayStyle = copy;
        rowView.invalidate();
        TextView start = (TextView) startButtonRef.element;
        // The button may not exist yet; then only the style and flag change.
        if (start != null) {
            // With startLabel "Start" and price 50 the button reads "Start (" + symbol + " 50)";
            // unchecked it shows plain startLabel.
            start.setText(remove ? startLabel + " (" + CoinWallet.symbol() + " " + price + ")" : startLabel);
        }
        return Unit.INSTANCE;
    }
}
