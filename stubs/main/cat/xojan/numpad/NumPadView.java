// Stand-in for the NumPad library's view (not served): a three-column grid with a button per key;
// CUSTOM_BUTTON_1 is the clear key.
package cat.xojan.numpad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;

public class NumPadView extends GridLayout {
    private OnNumPadClickListener listener;

    public NumPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (NumPadButton key : NumPadButton.values()) {
            Button button = new Button(context);
            button.setText(key == NumPadButton.CUSTOM_BUTTON_1 ? "C" : key.name().substring(4));
            button.setTag(key);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPadClicked(key);
                }
            });
            addView(button);
        }
    }

    public void setNumberPadClickListener(OnNumPadClickListener listener) {
        this.listener = listener;
    }
}
