/*
 * Concrete database that creates its single DAO lazily and describes itself through small factory
 * methods. These methods name the one table "audioRecords", return schema version 1 with two fixed
 * hash strings, and return empty collections except for the DAO map.
 */
package sound.recorder.widget.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Dao;
import unnamed.DaoImpl;
import unnamed.CounterHolder;
import unnamed.OpenHelperDelegate;
import unnamed.SchemaDelegate;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int $stable;
    /**
     * Volatile so that a thread reading the field without the lock sees a fully built DaoImpl
     * published by another thread.
     */
    public volatile DaoImpl _dao;

    static {
        $stable = 0;
    }

    // Creates the DAO once, guarded by double-checked locking.
    @Override
    public final Dao recordDao() {
        DaoImpl daoImpl;
        // The fast path skips the lock once the DAO exists; the second null check inside the lock
        // stops two racing threads from each creating one.
        if (this._dao != null) {
            return this._dao;
        }
        synchronized (this) {
            if (this._dao == null) {
                this._dao = new DaoImpl(this);
            }
            daoImpl = this._dao;
        }
        return daoImpl;
    }

    @Override
    public final CounterHolder d() {
        HashMap hashMap = new HashMap(0);
        HashMap map = new HashMap(0);
        // Both maps are empty, so the only table given to CounterHolder is "audioRecords".
        return new CounterHolder(this, hashMap, map, "audioRecords");
    }

    @Override
    public final OpenHelperDelegate e() {
        return new SchemaDelegate(this, 1, "ca265144e8e8577cbb304718ef835e3f", "47f1d6b1d3201a608672be44351b6b1b");
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set j() {
        return new HashSet();
    }

    @Override
    public final Map l() {
        HashMap map = new HashMap();
        // Dao.class is the only key, mapped to an empty list.
        map.put(Dao.class, Collections.emptyList());
        return map;
    }
}
