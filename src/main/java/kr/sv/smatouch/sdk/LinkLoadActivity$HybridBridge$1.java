/*
 * Runnable that, when run, reads one object through two nested field lookups (ids 984727091 then
 * 2082784074). It then invokes method -503792079 on that object with the object at field id
 * 1049542192 as its only argument.
 */
package kr.sv.smatouch.sdk;

class LinkLoadActivity$HybridBridge$1 implements Runnable
{
	final LinkLoadActivity.HybridBridge this$1;
	final String val$msg;
	
	LinkLoadActivity$HybridBridge$1(final LinkLoadActivity.HybridBridge bridge, final String msg) {
		super();
		this.this$1 = bridge;
		this.val$msg = msg;
	}
	
	@Override
	public void run() {
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 984727091), 2082784074), -503792079, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1049542192) });
	}
}
