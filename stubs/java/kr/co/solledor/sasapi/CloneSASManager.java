// Stand-in for the SAS script engine (kr.co.solledor.sasapi.CloneSASManager): the engine that runs a SAS task
// script through its own site modules, which can't be had. It takes the manager's settings and runs nothing: every
// script fails with an SASException, which SASManager reports as a failed run.
package kr.co.solledor.sasapi;

import android.content.Context;

import java.util.Map;

import kr.co.solledor.sasapi.common.Logger;
import kr.co.solledor.sasapi.common.SASException;

public class CloneSASManager {
	private static final CloneSASManager instance = new CloneSASManager();

	public static CloneSASManager getInstance() {
		return instance;
	}

	public void setContext(Context context) {
	}

	public void cancel(boolean cancelFlag) {
	}

	public void setScriptEngine(Map<String, Object> scriptEngine) {
	}

	public void setSasLogger(Logger sasLogger) {
	}

	public String run(int id, String script) throws SASException {
		throw new SASException("no SAS script engine here: task " + id + " not run");
	}
}
