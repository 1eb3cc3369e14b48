package jalrorix.booksdk.sdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import jalrorix.booksdk.bean.BookOpenEngineBean;

/**
 * Gson support for engine types, shared by the book openers and GsonUtil.
 */
public final class EngineTypeSupport {

    /**
     * Reads an engine type from its name, case-insensitively, for example "engine_cube_lesson".
     * Writes the name, so written values read back.
     */
    public static final class EngineTypeAdapter implements JsonDeserializer<BookOpenEngineBean.EngineType>, JsonSerializer<BookOpenEngineBean.EngineType> {
        @Override
        public BookOpenEngineBean.EngineType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            BookOpenEngineBean.EngineType type = null;
            try {
                // An unknown name is only logged and yields null. It does not fail parsing of the
                // whole object.
                type = BookOpenEngineBean.EngineType.valueOf(json.getAsString().toUpperCase());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return type;
        }

        @Override
        public JsonElement serialize(BookOpenEngineBean.EngineType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.name());
        }
    }
}
