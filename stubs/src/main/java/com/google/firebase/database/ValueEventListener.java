// Stand-in for Firebase's ValueEventListener, which no registry serves: the callbacks the app
// implements for reads of the in-memory database.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
