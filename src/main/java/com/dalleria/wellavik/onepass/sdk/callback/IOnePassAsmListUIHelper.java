package com.dalleria.wellavik.onepass.sdk.callback;

/** The app's own ASM list screen, set by {@code OnePassManager.setASMListUIHelper}. */
public interface IOnePassAsmListUIHelper {
}
