package com.quarira.transkey;

/** The input reached its maximum length, or was shorter than its minimum when done. */
public interface ITransKeyCallbackListener {
    void maxTextSizeCallback();

    void minTextSizeCallback();
}
