/*
 * A subclass fixes T by extending with a concrete type argument and supplies both transforms;
 * request sends a Volley POST through the app's shared request queue, and the response listener
 * turns the answer into T with fastjson before calling the callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON request (its text passed through the request transform) and reads the answer, passed through the
 * answer transform, as the subclass's type argument.
 */
public abstract class BaseJsonRequest<T> {

    /** Applied to the answer's text, if any. */
    public abstract StringTransform getEncryptor();

    /** Applied to the request's text, if any. */
    public abstract StringTransform getSecondaryEncryptor();

    public void request(Context context, String url, String params, final ResultCallback2<T> callback) {
        StringTransform requestTransform = getSecondaryEncryptor();
        // Computed once, before the request is built; a null transform sends params unchanged, and
        // null params make getBody return null.
        final String body = requestTransform != null ? requestTransform.transform(params) : params;
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            StringTransform answerTransform = getEncryptor();
            T data;
            // A transform or parse failure goes to onError with the exception's message, so
            // onSuccess only ever sees parsed data.
            try {
                data = JSON.parseObject(answerTransform != null ? answerTransform.transform(response) : response, dataType());
            } catch (Exception e) {
                callback.onError(e.getMessage());
                return;
            }
            callback.onSuccess(data);
        }, error -> callback.onError(error.getMessage())) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }
        };
        RequestQueues.getRequestQueue(context).add(request);
    }

    private Type dataType() {
        // Climbs superclasses until a parameterized one appears: for B extends A and A extends
        // BaseJsonRequest<Item>, B's superclass A is a plain Class, so the loop moves on to A's
        // superclass and returns Item.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
