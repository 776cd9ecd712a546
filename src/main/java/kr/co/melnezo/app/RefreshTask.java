/*
 * Runnable that passes the controller's current scanMode straight back into setScanMode.
 */
package kr.co.melnezo.app;

public class RefreshTask implements Runnable {

	public final RescanTask workerTask;
	
	public RefreshTask(RescanTask workerTask) {
		this.workerTask = workerTask;
	}

	@Override
	public void run() {
	
		this.workerTask.controller.setScanMode(this.workerTask.controller.scanMode);
		
	}

}
