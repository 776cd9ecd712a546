/*
 * Runnable that reads an object through two nested field lookups (ids -1624849586 then
 * -1550269609) and invokes method -1841314988 on it with one decoded string argument.
 */
package kr.sv.smatouch.sdk;

class LinkLoadActivity$MyWebViewClient$1$1 implements Runnable
{
	final LinkLoadActivity$MyWebViewClient$1 this$2;
	
	LinkLoadActivity$MyWebViewClient$1$1(final LinkLoadActivity$MyWebViewClient$1 outer) {
		super();
		this.this$2 = outer;
	}
	
	@Override
	public void run() {
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1624849586), -1550269609), -1841314988, new Object[] { Application.decodeString("") });
	}
}
