package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * Stand-in for Firebase's listener of a node's value.
 */
public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
