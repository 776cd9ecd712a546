package kr.co.solledor.sasapi.common;

public class SASException extends Exception {
	public SASException(String message) {
		super(message);
	}
}
