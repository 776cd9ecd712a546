/*
 * Runs a JSON list of tasks through the shared SASManager in two phases. The constructor registers
 * completion and status listeners and sets the starting state: 0 if any task's field equals a
 * decoded value, otherwise 2. In state 0, runTasks starts only the first matching task and moves
 * to state 1. In state 2, it starts every non-matching task at once and moves to state 3.
 */
package kr.co.melnezo.app;

import kr.co.solledor.sasapi.SASManager;
import kr.co.solledor.sasapi.SASRunCompletedListener;
import kr.co.solledor.sasapi.SASRunStatusChangedListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class SasTaskRunner {
    public final SecurePluginHandler owner;
    // 0: 순차 실행 대기, 1: 순차 실행 중, 2: 일괄 실행 대기, 3: 일괄 실행 완료
    public int state = 0;
    public SASManager sasManager = null;
    public JSONArray tasks = null;
    public JSONArray pendingTasks = null;

    public SasTaskRunner(SecurePluginHandler p_owner, JSONArray p_tasks, SasCrypto p_cryptoMethod) {
        this.owner = p_owner;
        this.state = 0;
        this.sasManager = null;
        this.tasks = null;
        this.pendingTasks = null;
        try {
            // If getInstance or listener registration throws, state stays 0 and tasks stays null.
            // A later runTasks call then fails inside its own try and reports through the owner
            // again.
            this.sasManager = SASManager.getInstance();
			this.sasManager.setObject(p_cryptoMethod, ViewHelper.unscramble(""));
            // 비동기 작업의 완료결과 수신을 위해 listener 등록
            this.sasManager.addSASRunCompletedListener(this.completedListener);
            this.sasManager.addSASRunStatusChangedListener(this.statusListener);

            this.tasks = p_tasks;
            // Defaults to batch mode; the loop below drops back to sequential mode at the first
            // task whose field matches.
            this.state = 2;
            for (int i = 0; i < p_tasks.length(); i++) {
                // The cast expects every element to be a JSONObject; any other element throws and
                // lands in the catch.
                JSONObject zTask = (JSONObject) p_tasks.get(i);
                if (XorStrings.decodeString("").equals(zTask.get(ViewHelper.unscramble("")))) {
                    this.state = 0;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            owner.sendError(ex.toString());
        }
    }

    public void runTasks() {
        try {
            if (this.state == 0) {
                // 순차 실행: 조건에 맞는 첫 작업 하나만 실행
                for (int i = 0; i < this.tasks.length(); i++) {
                    JSONObject zTask = (JSONObject) this.tasks.get(i);
                    if (ViewHelper.unscramble("").equals(zTask.get(XorStrings.decodeString("")))) {
                        // Example: with tasks A (not matching), B and C (both matching), only B
                        // starts here and state becomes 1. Further calls then do nothing until
                        // state is changed elsewhere.
                        this.sasManager.asyncRun(i, zTask.toString());
                        Logger2.log(ViewHelper.unscramble(""), String.format(XorStrings.decodeString(""), zTask.get(ViewHelper.unscramble("")).toString(), i, zTask.get(XorStrings.decodeString("")).toString()));
                        this.state = 1;
                        return;
                    }
                }
            } else if (this.state == 2) {
                // 조건에 맞지 않는 작업을 모두 실행
                for (int i = 0; i < this.tasks.length(); i++) {
                    JSONObject zTask = (JSONObject) this.tasks.get(i);
                    // Example: for the same A, B and C in state 2, only A starts; matching tasks
                    // are skipped in this phase.
                    if (!ViewHelper.unscramble("").equals(zTask.get(XorStrings.decodeString("")))) {
                        this.sasManager.asyncRun(i, zTask.toString());
                        Logger2.log(ViewHelper.unscramble(""), String.format(XorStrings.decodeString(""), zTask.get(ViewHelper.unscramble("")).toString(), i, zTask.get(XorStrings.decodeString("")).toString()));
                    }
                }
                // In state 3, and also in state 1, runTasks matches neither branch and does
                // nothing.
                this.state = 3; // State to signify we are done
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            owner.sendError(ex.toString());
        }
    }

    /**
     * These field initializers run before the constructor body, so both listeners exist by the
     * time the constructor registers them.
     */
    private SASRunCompletedListener completedListener = new SasResponseListener(this);

    private SASRunStatusChangedListener statusListener = new SasStatusLogListener(this);

    public void cancelRun() {
        try {
            if (this.sasManager != null) {
                // Errors from cancel are printed but, unlike in the other methods, not sent to the
                // owner.
                this.sasManager.cancel();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
