/*
 * Joins the recognised words of one dictation result into plain text by walking the JSON segment
 * array.
 */
package com.peltadex.cxbt.common.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析
 * A dictation result is {"ws":[{"cw":[{"w":"词"},...]},...]}: the text is the first candidate
 * word of each segment, in order. Text that is not such JSON gives "".
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                // 每个分段取第一个候选词
                JSONArray items = words.getJSONObject(i).optJSONArray("cw");
                if (items == null || items.length() == 0) {
                    continue;
                }
                // For {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"},{"w":"号"}]}]} this appends 你 and
                // then 好, giving 你好; later candidates are ignored.
                ret.append(items.getJSONObject(0).optString("w"));
            }
        } catch (JSONException e) {
            // A parse error stops the loop but keeps what was appended so far, so a bad segment
            // after good ones yields partial text.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
