/*
 * Runnable that runs one script by id through the shared CloneSASManager singleton, first loading
 * it with the owning manager's context, cancel flag, script engine and logger. Exceptions are only
 * printed and leave the result empty, while other Throwables also trigger onRunError. In every
 * case the finished count rises and onRunFinished is called, with "" if the run failed.
 */
package kr.co.solledor.sasapi;

final class ScriptTask implements Runnable {
	private SASManager manager;
	private final int id;
	private final String script;

	ScriptTask(SASManager manager, int id, String script) {
		this.manager = manager;
		this.id = id;
		this.script = script;
	}

	@Override
	public final void run() {
		String result = "";
		try {
			SASManager.startedTaskCount = SASManager.startedTaskCount + 1;
			CloneSASManager csm = CloneSASManager.getInstance();
			csm.setContext(SASManager.context);
			csm.cancel(this.manager.cancelFlag);
			csm.setScriptEngine(this.manager.scriptEngine);
			csm.setSasLogger(this.manager.sasLogger);

			result = csm.run(this.id, this.script);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable error) {
			error.printStackTrace();
			this.manager.onRunError(this.id, this.script);
		} finally {
			SASManager.finishedTaskCount = SASManager.finishedTaskCount + 1;
			this.manager.onRunFinished(this.id, result);
		}
	}
}
