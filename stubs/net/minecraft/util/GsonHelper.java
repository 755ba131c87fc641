// Stand-in for the game's GsonHelper (not the real class): typed reads from a JSON object.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static String m_13851_(JsonObject json, String key, String fallback) {
        JsonElement element = json.get(key);
        if (element == null) return fallback;
        if (!element.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string");
        return element.getAsString();
    }

    public static JsonObject m_13930_(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null || !element.isJsonObject()) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
        return element.getAsJsonObject();
    }

    public static JsonArray m_13933_(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null || !element.isJsonArray()) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
        return element.getAsJsonArray();
    }
}
