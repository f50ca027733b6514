// Stand-in for the NumPad library's click listener (not served).
package cat.xojan.numpad;

public interface OnNumPadClickListener {
    void onPadClicked(NumPadButton button);
}
