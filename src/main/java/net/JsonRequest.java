package net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.json.JSONObject;

/**
 * A request body that sends {@link #json} as UTF-8 JSON text.
 */
public final class JsonRequest extends RequestBody {

    public JSONObject json;

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/json; charset=utf-8");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8(String.valueOf(json));
    }
}
