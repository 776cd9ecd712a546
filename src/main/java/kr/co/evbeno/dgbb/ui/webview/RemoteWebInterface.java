package kr.co.evbeno.dgbb.ui.webview;

public class RemoteWebInterface {
}
