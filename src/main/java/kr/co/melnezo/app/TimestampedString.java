/*
 * Holds a string with the wall-clock millisecond time of its construction.
 */
package kr.co.melnezo.app;

public class TimestampedString{
	public String text;
	public long timestamp;
	
	public TimestampedString(String text) {
		this.text = text;
		this.timestamp = System.currentTimeMillis();
	}
}
