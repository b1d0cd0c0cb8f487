package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a Firebase Realtime Database reference: a slash-separated path into the JSON
 * document that firebase.database.url names.
 */
public class DatabaseReference {
    private final String path;
    private final Handler main = new Handler(Looper.getMainLooper());

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the document and calls onDataChange with the node at this path on the main thread, or
     * onCancelled when the document can't be read or the path isn't there.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        try (Reader reader = new InputStreamReader(new URL(System.getProperty("firebase.database.url")).openStream(),
                StandardCharsets.UTF_8)) {
            JsonElement node = JsonParser.parseReader(reader);
            for (String key : path.split("/")) {
                node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                if (node == null) {
                    throw new FileNotFoundException("no data at " + path);
                }
            }
            DataSnapshot snapshot = new DataSnapshot(node);
            main.postAtTime(() -> listener.onDataChange(snapshot), listener, SystemClock.uptimeMillis());
        } catch (Exception e) {
            main.postAtTime(() -> listener.onCancelled(new DatabaseError(e)), listener, SystemClock.uptimeMillis());
        }
        return listener;
    }

    /**
     * Stops the listener: a value read for it that is not delivered yet is dropped.
     */
    public void removeEventListener(ValueEventListener listener) {
        main.removeCallbacksAndMessages(listener);
    }
}
