/*
 * Part of the merchant server stand-in (see MerchantServer): the in-memory data store, seeded from
 * a JSON file whose top-level keys are tables (arrays of rows) and a "settings" object.
 */
package merchantserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class Store {
    private final JSONObject data;

    private Store(JSONObject data) {
        this.data = data;
    }

    public static Store load(String path) throws IOException, JSONException {
        return new Store(new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
    }

    /** The rows of a table, created empty when the seed has none. */
    JSONArray table(String name) throws JSONException {
        if (!data.has(name)) {
            data.put(name, new JSONArray());
        }
        return data.getJSONArray(name);
    }

    /** A value of the "settings" object, e.g. the app version the server expects. */
    String setting(String name) throws JSONException {
        return data.getJSONObject("settings").getString(name);
    }

    /** Every row whose column equals the value, compared as text. */
    List<JSONObject> where(String table, String column, String value) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = table(table);
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optString(column).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose column equals the value, or null. */
    JSONObject find(String table, String column, String value) throws JSONException {
        List<JSONObject> rows = where(table, column, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Appends a row, giving it the next whole-number id in the id column. */
    JSONObject insert(String table, String idColumn, JSONObject row) throws JSONException {
        long next = 1;
        JSONArray all = table(table);
        for (int i = 0; i < all.length(); i++) {
            next = Math.max(next, all.getJSONObject(i).optLong(idColumn) + 1);
        }
        row.put(idColumn, String.valueOf(next));
        all.put(row);
        return row;
    }

    /** Removes the rows whose column equals the value. */
    void delete(String table, String column, String value) throws JSONException {
        JSONArray kept = new JSONArray();
        JSONArray all = table(table);
        for (int i = 0; i < all.length(); i++) {
            if (!all.getJSONObject(i).optString(column).equals(value)) {
                kept.put(all.getJSONObject(i));
            }
        }
        data.put(table, kept);
    }
}
