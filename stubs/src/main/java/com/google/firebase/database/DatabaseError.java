// Stand-in for Firebase's DatabaseError, which no registry serves. The in-memory database never
// fails, so nothing creates one outside this package; the app only reads it in onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
