package kr.co.evbeno.dgbb.comm.pluginsLog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로그 목록에서 JSON 데이터를 들여쓰기 한 텍스트로 보여주는 뷰
 */
public class JsonViewer extends TextView {

    private static final int INDENT = 2;

    public JsonViewer(Context context) {
        super(context);
    }

    public JsonViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJson(JSONObject json) {
        setText(toText(json, true));
    }

    public void setJson(JSONArray json) {
        setText(toText(json, true));
    }

    /**
     * 입력/출력 값을 한 문자열로 만든다. 펼치지 않은 간단 모드는 한 줄로 보인다.
     */
    public static String formatJson(JsonViewer viewer, Object inArgs, Object outArgs,
                                    boolean compact, boolean expand, boolean pretty) {
        String text = toText(inArgs, pretty && expand);
        if (outArgs != null) {
            text = text + "\n" + toText(outArgs, pretty && expand);
        }
        if (compact && !expand) {
            text = text.replace('\n', ' ');
        }
        return text;
    }

    private static String toText(Object value, boolean pretty) {
        try {
            if (pretty && value instanceof JSONObject) {
                return ((JSONObject) value).toString(INDENT);
            }
            if (pretty && value instanceof JSONArray) {
                return ((JSONArray) value).toString(INDENT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.valueOf(value);
    }
}
