/*
 * Single-method callback through which code hands one String value to its receiver.
 */
package kr.co.melnezo.app;

public interface StringCallback {
  void deliver(String value);
}
