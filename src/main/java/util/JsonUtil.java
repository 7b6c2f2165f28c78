package util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    /**
     * Puts the symbol that names the app or plug-in a version query is for.
     */
    public static void putSymbol(JSONObject json, String symbol) {
        try {
            json.put("symbol", symbol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
