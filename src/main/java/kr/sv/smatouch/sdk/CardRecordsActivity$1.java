package kr.sv.smatouch.sdk;

import android.view.View;

/**
 * Click listener bound to the enclosing activity: each click makes one dispatched call on a static
 * value, then a second call, with id -1995652674, on a value this listener reads by id; both calls
 * pass no arguments.
 */
class CardRecordsActivity$1 implements View.OnClickListener {
	final CardRecordsActivity this$0;
	CardRecordsActivity$1(CardRecordsActivity activity) {
		this$0 = activity;
	}
	@Override
	public void onClick(View v) {
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(1473299275),
				-1164788822, null);
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
				-1033781462), -1995652674, null);
	}
}
