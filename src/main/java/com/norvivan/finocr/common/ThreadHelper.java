/*
 * Runs a background timer that adds 500 ms to nowTime on each tick. Once nowTime reaches
 * startTime, it posts messages to a handler bound to the constructing thread's Looper. The handler
 * passes the elapsed milliseconds to setOnTimer until nowTime passes stopTime, then calls
 * setOnFinish, which stops the timer; messages that arrive after stop are ignored. reset stops the
 * timer and clears nowTime, while start alone continues from the previous count.
 */
package com.norvivan.finocr.common;

import android.app.Activity;
import android.os.Message;

public abstract class ThreadHelper {

	private final String TAG = ThreadHelper.class.getSimpleName();
	private volatile boolean start;
	private long startTime;
	private long stopTime;
	private long nowTime;
	private volatile MyThread myThread;
	private ThreadHandler threadHandler;
	
	
	public ThreadHelper(Activity activity, int startTime, int stopTime){
		this.threadHandler = new ThreadHandler(activity) {
			@Override
			public void threadHandleMessage(Message msg) {
				LogUtil.d(TAG, "threadHandleMessage");
				if(start){
					if(msg.what == 0){
						setOnFinish();
					}else if(msg.what == 1){
						setOnTimer((long) msg.obj);
					}

				}
			}
		};
		this.startTime  = startTime;
		this.stopTime  	= stopTime;
		this.nowTime   	= 0;
		this.start 	    = false;
	}
	
	public synchronized void reset(){
		stop();
		this.nowTime = 0;
	}
	public boolean isStart(){
		return start;
	}
	
	public synchronized void start(){
		if( !start ){
			this.myThread = new MyThread();
			this.start = true;
			myThread.start();
		}
	}

	public synchronized void stop(){
		if( start ){

			this.start = false;
			this.myThread.interrupt();
			this.myThread = null;
		}

	}
  
	public void setOnFinish(){

		this.stop();
	}
	abstract public void setOnTimer(long sec);

	
	class MyThread extends Thread{
		@Override
		public void run() {
			while(isStart()){
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				synchronized (ThreadHelper.this) {
					// After stop, or a stop followed by start, this thread is no longer myThread
					// and exits without counting; e.g. startTime 1000 and stopTime 3000 give timer
					// calls from 1000 to 3000 ms and finish at 3500.
					if (myThread != this) break;
					nowTime += 500;

					if (nowTime >= startTime) {
						Message msg = new Message();
						msg.obj = nowTime;
						if (nowTime > stopTime) {
							msg.what = 0;
							threadHandler.sendMessage(msg);
						} else {
							msg.what = 1;
							threadHandler.sendMessage(msg);
						}
					}
				}
			}//while(start)
		}
	}
}
