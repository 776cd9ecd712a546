package kr.co.solledor.sasapi;

public interface SASRunCompletedListener {
	void onSASRunCompleted(int errorCode, String result);
}
