package kr.co.melnezo.app;

/** The status listener that {@link SasController} registers: {@link SasStatusListener}. */
public class SasStatusChangedHandler extends SasStatusListener {

    public SasStatusChangedHandler(SasController sasController) {
        super(sasController);
    }
}
