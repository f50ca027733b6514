// Stand-in for the NumPad library's key enum (not served): digit keys and the clear key.
package cat.xojan.numpad;

public enum NumPadButton {
    NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9, CUSTOM_BUTTON_1, NUM_0
}
