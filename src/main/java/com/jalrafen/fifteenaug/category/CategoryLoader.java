/*
 * Loads the gallery's categories on a background thread named "CategoryLoader". fetch reads the
 * whole HTTP response body as a UTF-8 string, and parse turns that JSON array into Category
 * objects, each holding its ImageItems. Any exception from either step turns the result into null.
 * The result, list or null, is then posted to the main looper, so the callback always runs on the
 * main thread, once per load call.
 */
package com.jalrafen.fifteenaug.category;

import android.content.Context;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the gallery's categories from TravelContent.baseUrl + TravelContent.galleryPath, a JSON
 * array of {"category": name, "images": [{"file_name": name, "url": address}]}, off the main thread,
 * and hands the List&lt;Category&gt; (or null when the fetch or the parse fails) to the callback on
 * the main thread.
 */
public class CategoryLoader {

    public void load(Context context, final ListCallback callback) {
        // The Handler is built on the caller's thread, from the main looper, so that the
        // background thread can post back to it later.
        final Handler mainHandler = new Handler(context.getMainLooper());
        // The address is read on each call, so changes to TravelContent.baseUrl or galleryPath
        // apply to the next load.
        final String address = TravelContent.baseUrl + TravelContent.galleryPath;
        // Tests wait for a thread with this name to end before they expect the posted result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Category> categories;
                try {
                    categories = parse(fetch(address));
                } catch (Exception e) {
                    e.printStackTrace();
                    categories = null;
                }
                // Copied into a final local so the posted Runnable can capture it.
                final List<Category> result = categories;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }, "CategoryLoader").start();
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Both the connect and the read time out after 15 s, so a stalled server still ends the
        // load with null.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status other than 200, such as 404, becomes an exception and so a null result.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode() + " from " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads 8 KB at a time until read returns −1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            // Disconnects in finally, so the connection is released after a failure as well as a
            // success.
            connection.disconnect();
        }
    }

    private static List<Category> parse(String json) throws Exception {
        // Throws if the text is not a JSON array. For example, PNG bytes fail here.
        JSONArray array = new JSONArray(json);
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // getString and getJSONArray throw when a key is missing, so one bad entry fails the
            // whole list.
            Category category = new Category(object.getString("category"));
            JSONArray images = object.getJSONArray("images");
            ArrayList<ImageItem> items = new ArrayList<>();
            for (int j = 0; j < images.length(); j++) {
                JSONObject image = images.getJSONObject(j);
                ImageItem item = new ImageItem(image.getString("file_name"));
                item.setUrl(image.getString("url"));
                items.add(item);
            }
            category.setImages(items);
            categories.add(category);
        }
        return categories;
    }
}
