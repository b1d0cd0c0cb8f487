package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database, which no registry here serves. The database is a JSON
 * document on this machine whose URL (file: or http:) the system property firebase.database.url
 * gives; see DatabaseReference.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
