/*
 * Lazily opens one shared SphereDatabase held in a static field. The first call builds it under a
 * fixed file name, and later calls return that same instance and ignore their context.
 */
package com.galdetor.raqtan.data.room;

import android.content.Context;

import androidx.room.Room;

public class RoomBuilder {

    private static SphereDatabase sphereDatabase;

    public static SphereDatabase getSphereDatabase(Context context) {

        if (sphereDatabase == null) {

            sphereDatabase = Room.databaseBuilder(context, SphereDatabase.class, "com.hp.customerapp.d")
                    .allowMainThreadQueries()
                    .build();
        }

        return sphereDatabase;
    }
}
