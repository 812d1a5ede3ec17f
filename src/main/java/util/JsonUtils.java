package util;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Small shared helpers: Glide options with a placeholder, string builders, Gson parsing and list
 * building. The one class behind the JsonUtils/Outlines/RequestOptionsHelper imports.
 */
public class JsonUtils {

    /**
     * Image options showing the given drawable while the picture loads.
     */
    public static RequestOptions placeholderOptions(int placeholderRes) {
        return new RequestOptions().placeholder(placeholderRes);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
