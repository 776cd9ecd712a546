package net.jallanor.koinoavc;

public interface ReceiverEvent {
	void onReceiver(int networkState);
}
