/*
 * SQLiteOpenHelper for the events.db database at schema version 1, holding a single events table
 * of timestamps. The clock and the retention config are kept for users of the store. getDatabase
 * opens the database on demand, or creates it and runs onCreate the first time.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stored events, each with its time in the timestamp_ms column. */
public class EventStore extends SQLiteOpenHelper {
    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final long retentionMs;

        public Config(long retentionMs) {
            this.retentionMs = retentionMs;
        }
    }

    public final Clock clock;
    public final Config config;

    public EventStore(Context context, Clock clock, Config config) {
        // Raising the version number makes the helper call onUpgrade on databases that already
        // exist.
        super(context, "events.db", null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (timestamp_ms INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }
}
