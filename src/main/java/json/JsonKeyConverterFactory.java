package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;
import com.alibaba.fastjson.parser.deserializer.ExtraTypeProvider;
import com.alibaba.fastjson.util.FieldInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads responses with fastjson. A key that no field name matches goes to the field whose
 * {@link JsonKey} names it; fields without one are read under their own names.
 */
public final class JsonKeyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                return JSON.parseObject(body.string(), type, new KeyedFields(type), Feature.SupportNonPublicField);
            } finally {
                body.close();
            }
        };
    }

    /**
     * fastjson asks it for the type of each unmatched key, then hands it the parsed value.
     */
    static final class KeyedFields implements ExtraTypeProvider, ExtraProcessor {

        private final Type type;

        KeyedFields(Type type) {
            this.type = type;
        }

        private static Field find(Class<?> clazz, String key) {
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    JsonKey jsonKey = field.getAnnotation(JsonKey.class);
                    if (jsonKey != null && jsonKey.value().equals(key)) return field;
                }
            }
            return null;
        }

        @Override
        public Type getExtraType(Object object, String key) {
            Field field = find(object.getClass(), key);
            // A type variable such as GenericResult's T is resolved against the requested type.
            return field == null ? null : FieldInfo.getFieldType(object.getClass(), type, field.getGenericType());
        }

        @Override
        public void processExtra(Object object, String key, Object value) {
            Field field = find(object.getClass(), key);
            if (field == null) return;
            try {
                field.setAccessible(true);
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new JSONException("can not set " + key, e);
            }
        }
    }
}
