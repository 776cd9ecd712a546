package kr.co.melnezo.app;

/** The completion listener that {@link SasController} registers: {@link SasRunListener}. */
public class SasRunCompletedHandler extends SasRunListener {

    public SasRunCompletedHandler(SasController sasController) {
        super(sasController);
    }
}
