package kr.co.solledor.sasapi;

public interface SASRunStatusChangedListener {
	void onSASRunStatusChanged(int status, int extra);
}
