package sound.recorder.widget.recording.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.RecordingDao;
import unnamed.RecordingDaoImpl;
import unnamed.RecordingsOpenDelegate;
import unnamed.mt2;
import unnamed.s55;

public final class AppDatabase_Impl extends AppDatabase {

    public static final int version = 0;

    public volatile RecordingDaoImpl daoInstance;

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final s55 e() {
        // Version 6 matches the highest migration target (5→6).
        return new RecordingsOpenDelegate(this, 6, "5cd17ebcf59f1e802d7b84cc391b8c47", "4c60307d542c20f8b26c4115d2e0faae");
    }

    @Override
    public final mt2 d() {
        HashMap<String, String> mapNewHashMap = new HashMap<>(0);
        HashMap<String, Set<String>> mapNewHashMap2 = new HashMap<>(0);
        // The only table registered is `recordings`.
        return new mt2(this, mapNewHashMap, mapNewHashMap2, "recordings");
    }

    @Override
    public final Set j() {
        return new HashSet();
    }

    @Override
    public final Map l() {
        HashMap mapNewHashMap = new HashMap();
        mapNewHashMap.put(RecordingDao.class, Collections.EMPTY_LIST);
        return mapNewHashMap;
    }

    /**
     * The DAO is created once under the lock. The volatile field lets later calls skip locking.
     */
    @Override
    public final RecordingDao recordingDao() {
        RecordingDao recordingDao;
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        synchronized (this) {
            try {
                if (this.daoInstance == null) {
                    this.daoInstance = new RecordingDaoImpl(this);
                }
                recordingDao = this.daoInstance;
            } catch (Throwable th) {
                throw th;
            }
        }
        return recordingDao;
    }
}
