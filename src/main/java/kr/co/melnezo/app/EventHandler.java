/*
 * Declares a callback contract: a readiness query keyed by an int, plus six checks that each take
 * an int, a long and a double and answer with a boolean.
 */
package kr.co.melnezo.app;

public abstract interface EventHandler
{
  public abstract boolean isReady(int paramInt);

  public abstract boolean checkBitrate(int paramInt, long paramLong, double paramDouble);

  public abstract boolean checkLatency(int paramInt, long paramLong, double paramDouble);

  public abstract boolean checkThroughput(int paramInt, long paramLong, double paramDouble);

  public abstract boolean checkPacketLoss(int paramInt, long paramLong, double paramDouble);

  public abstract boolean checkRate(int paramInt, long paramLong, double paramDouble);

  public abstract boolean checkCapacity(int paramInt, long paramLong, double paramDouble);
}
