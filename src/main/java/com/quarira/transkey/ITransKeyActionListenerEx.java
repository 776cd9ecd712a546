package com.quarira.transkey;

/** Each key that changes the input, with the input's new length. */
public interface ITransKeyActionListenerEx {
    void input(int length);
}
