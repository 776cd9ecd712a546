/*
 * Collects each SAS run result into the holder's pendingTasks array and starts the next run until
 * there are as many results as tasks. The listener shares pendingTasks, tasks, state and owner
 * with SasTaskRunner. Each call of runTasks ends in one onSASRunCompleted call, which either calls
 * runTasks again or sets state 4 and reports success to the owner. A JSON error reports its
 * message and ends the loop.
 */
package kr.co.melnezo.app;

import kr.co.solledor.sasapi.SASRunCompletedListener;
import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SAS 실행 결과를 모으고 남은 작업을 이어서 실행하는 리스너
 *
 * @see SASRunCompletedListener
 */
public class SasResponseListener implements SASRunCompletedListener {
    public final SasTaskRunner holder;

    public SasResponseListener(final SasTaskRunner holder) {
        this.holder = holder;
    }

    /**
     * SAS 실행 완료 콜백
     *
     * @param statusCode 실행 결과 코드
     * @param s          JSON 형식의 응답
     */
    @Override
    public void onSASRunCompleted(int statusCode, String s) {
        try {
            //응답 저장
            JSONObject responseObject = new JSONObject(s);
            // The results array is created on the first result.
            if (holder.pendingTasks == null) {
                holder.pendingTasks = new JSONArray();
            }
            holder.pendingTasks.put(responseObject);
            Logger2.log(ResultStringDecoder.decode(""),
                    String.format(CheckRegisteredStatusResponseContext.decodeString(""),
                    responseObject.get(ResultStringDecoder.decode("")).toString(), statusCode,
                    responseObject.get(CheckRegisteredStatusResponseContext.decodeString("")).toString()));
            // When one response field equals a fixed value, state becomes 2; nothing here resets
            // it, though reaching the end overwrites it with 4.
            if (ResultStringDecoder.decode("")
                    .equals(responseObject.get(CheckRegisteredStatusResponseContext.decodeString("")))) {
                holder.state = 2;
            }

            //루프 완료 확인
            if (holder.pendingTasks.length() < holder.tasks.length()) {
                holder.runTasks();
            } else {
                holder.state = 4;
                holder.owner.onSuccess();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            holder.owner.onSuccessMessage(e.toString());
        }
    }
}
